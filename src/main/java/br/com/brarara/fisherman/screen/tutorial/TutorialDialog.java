/*
 * Full-screen tutorial layer that shows gesture hints and then a dialog pointing at a market
 * button and then a shop button. The constructor first builds the click and swipe animations, then
 * the background layer that adds them, then the dialog, which is centred using the size the
 * background step sets; everything starts hidden. Callers drive it through changeStep(). It
 * records the step and, depending on the step, shows the click hint, the swipe hint, the market
 * button or the shop button, or hides the layer. Button taps go to the IFullBucketCallback, and
 * clickIn() moves the click hint to a touch point.
 */
package br.com.brarara.fisherman.screen.tutorial;

import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.MyAnimation;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.menu.callback.IFullBucketCallback;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;

/**
 * Tutorial overlay driven by the {@link Step} enum:
 *
 * <ol>
 * <li>Shows an animation of a screen touch (ONE).</li>
 * <li>Shows an animation of a screen swipe (TWO).</li>
 * <li>Shows a dialog with a message and a button (THREE and FOUR).</li>
 * <li>Hides itself (FINISH).</li>
 * </ol>
 */
public class TutorialDialog extends Group {

    private static final Logger logger = new Logger(TutorialDialog.class.getSimpleName(), Logger.DEBUG);

    private AnimatedImage clickAnimation;
    private MyAnimation swipeAnimation;
    private Group dialog;

    private final AssetManager assetManager;
    private final IFullBucketCallback callback;
    private final float widthScreen;
    private final float heightScreen;

    /**
     * Null until changeStep() is first called; getStep() returns it as it is.
     */
    private Step step = null;
    private Vector2 localCoordinates = new Vector2();
    private final Skin skin;

    public TutorialDialog(AssetManager assetManager, IFullBucketCallback callback, float widthScreen, float heightScreen) {
        this.skin = assetManager.get(AssetDescriptors.MENU_SKIN);
        this.assetManager = assetManager;
        this.callback = callback;
        this.widthScreen = widthScreen;
        this.heightScreen = heightScreen;
        // Order matters. createUi() adds both animations, so they must already exist.
        // createDialog() centres the dialog using the size createUi() sets; run earlier, that size
        // would be 0 by 0 and the dialog would land at a negative offset.
        createGestureAnimations();
        createUi();
        createDialog();
    }

    private void createGestureAnimations() {
        createClickAnimation();
        createSwipeAnimation();
    }

    private void createUi() {
        // A screen-sized pixmap filled with GameConfig.BACKGROUND_COLOR_TRANSPARENT becomes a
        // texture behind every other child. The pixmap can be disposed right after, because the
        // Texture constructor uploads its pixels.
        Pixmap pixmap = new Pixmap((int) widthScreen, (int) heightScreen, Pixmap.Format.RGBA8888);
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT);
        pixmap.fill();
        addActor(new Image(new Texture(pixmap)));
        pixmap.dispose();

        // Sizes the group to the screen; createDialog() relies on this size for centring.
        setSize(widthScreen, heightScreen);

        addActor(clickAnimation);
        addActor(swipeAnimation);

        // The layer stays hidden until a step or an animate method shows it.
        setVisible(false);
    }

    private void createClickAnimation() {
        TextureAtlas.AtlasRegion region = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.GESTURES)).findRegion("click");

        clickAnimation = new AnimatedImage(region, 2, 2, 0.25f);
        // Centred on the fixed point (540, 960) until clickIn() moves it.
        clickAnimation.setPosition(540f - clickAnimation.getWidth() / 2f, 960f - clickAnimation.getHeight() / 2f);
    }

    private void createSwipeAnimation() {
        TextureAtlas.AtlasRegion region = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.GESTURES)).findRegion("swipe");

        swipeAnimation = new MyAnimation(region, 3, 5, 0.1f);
        swipeAnimation.setVisible(false);
        // Centring uses the animation's frame size rather than an actor size.
        swipeAnimation.setPosition(540f - swipeAnimation.getWidthFromFrame() / 2f, 960f - swipeAnimation.getHeightFromFrame() / 2f);
    }

    private void createDialog() {
        // The dialog is 70% of the screen width and 35% of its height. On a 1080x1920 screen that
        // is 756x672, placed so its centre matches the group's centre.
        float width = widthScreen * 0.7f;
        float height = heightScreen * 0.35f;

        dialog = new Group();
        dialog.setSize(width, height);

        // The nine-patch keeps the borders of the "dialog" region unstretched while the background
        // fills the full dialog size.
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(skin.getAtlas().createPatch("dialog"));

        Image background = new Image(ninePatchDrawable);
        background.setSize(width, height);
        dialog.addActor(background);
        dialog.setPosition(getWidth() / 2f - dialog.getWidth() / 2f, getHeight() / 2f - dialog.getHeight() / 2f);

        Label labelMarket = new Label(GameTranslation.getString("dialog_tutorial_title_market"), skin);
        // These names are how the animate methods find the labels and buttons later with
        // findActor.
        labelMarket.setName("title_market");
        labelMarket.setFontScale(0.6f);
        // The size is multiplied by 0.6 as well, because font scale alone leaves the actor size
        // unchanged. The label is then centred horizontally, with its bottom 1.5 label heights
        // below the dialog top, which leaves half a label height of margin above it.
        labelMarket.setSize(labelMarket.getWidth() * 0.6f, labelMarket.getHeight() * 0.6f);
        labelMarket.setPosition(dialog.getWidth() / 2f - labelMarket.getWidth() / 2f, dialog.getHeight() - labelMarket.getHeight() * 1.5f);
        dialog.addActor(labelMarket);

        ImageButton imageButtonMarket = new ImageButton(skin, "market_button");
        imageButtonMarket.setName("market_button");
        // Transform is enabled and the origin set at the centre, so actions that scale or rotate
        // the button are drawn and pivot on its middle.
        imageButtonMarket.setTransform(true);
        imageButtonMarket.setOrigin(imageButtonMarket.getWidth() / 2f, imageButtonMarket.getHeight() / 2f);
        // Both buttons sit at the same centred spot; the step methods show only one at a time.
        imageButtonMarket.setPosition(dialog.getWidth() / 2f - imageButtonMarket.getWidth() / 2f, dialog.getHeight() / 2f - imageButtonMarket.getHeight() / 2f);
        // The ChangeListener fires when the button is clicked, and the tap goes straight to the
        // callback.
        imageButtonMarket.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                callback.goMarketScreen();
            }
        });
        dialog.addActor(imageButtonMarket);

        Label labelShop = new Label(GameTranslation.getString("dialog_tutorial_title_shop"), skin);
        labelShop.setName("title_shop");
        // Wrapping lets the text break across lines. The label starts hidden, and only the shop
        // step shows it.
        labelShop.setWrap(true);
        labelShop.setFontScale(0.6f);
        labelShop.setWidth(labelShop.getWidth() * labelShop.getFontScaleX());
        labelShop.setHeight(labelShop.getHeight() * labelShop.getFontScaleY());
        labelShop.setAlignment(Align.top);
        labelShop.setVisible(false);

        // The container spans the whole dialog with 20 of top padding, so the wrapped text is laid
        // out near the top edge. findActor still reaches the label, because it searches nested
        // groups.
        Container container = new Container<>();
        container.padTop(20f);
        container.setSize(dialog.getWidth(), dialog.getHeight());
        container.prefSize(dialog.getWidth(), dialog.getHeight());
        container.setActor(labelShop);
        dialog.addActor(container);

        ImageButton imageButtonShop = new ImageButton(skin, "shop_button");
        imageButtonShop.setName("shop_button");
        imageButtonShop.setTransform(true);
        imageButtonShop.setOrigin(imageButtonShop.getWidth() / 2f, imageButtonShop.getHeight() / 2f);
        imageButtonShop.setPosition(dialog.getWidth() / 2f - imageButtonShop.getWidth() / 2f, dialog.getHeight() / 2f - imageButtonShop.getHeight() / 2f);
        imageButtonShop.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                callback.goShopScreen();
            }
        });
        dialog.addActor(imageButtonShop);

        // The dialog stays hidden until the market or shop step.
        dialog.setVisible(false);
        addActor(dialog);
    }

    private void animateSwipeGesture() {
        clickAnimation.setVisible(false);
        swipeAnimation.setVisible(true);
    }

    public void animateMarketGesture() {
        // Both gesture animations are detached rather than hidden. From here on they are no longer
        // drawn, even if an earlier step is set again.
        clickAnimation.remove();
        swipeAnimation.remove();
        ImageButton imageButtonMarket = dialog.findActor("market_button");
        imageButtonMarket.addAction(EffectUtils.zoomAndShake());
        // Hides the shop button that shares the market button's spot, leaving only the market
        // choice.
        Actor actor = dialog.findActor("shop_button");
        actor.setVisible(false);
        dialog.setVisible(true);
        setVisible(true);
    }

    public void animateShopGesture() {
        // Removes the market title and button for good, so this must run at most once: a second
        // call gets null from findActor and fails on remove().
        Actor actor = dialog.findActor("title_market");
        actor.remove();
        Actor imageButtonMarket = dialog.findActor("market_button");
        imageButtonMarket.remove();

        // Reveals the shop text that was hidden inside its container.
        actor = dialog.findActor("title_shop");
        actor.setVisible(true);

        ImageButton imageButtonShop = dialog.findActor("shop_button");
        imageButtonShop.addAction(EffectUtils.zoomAndShake());
        imageButtonShop.setVisible(true);

        dialog.setVisible(true);
        setVisible(true);
    }

    public Step getStep() {
        return step;
    }

    public void changeStep(Step step) {
        this.step = step;

        // Switching on a null step throws. Any constant not listed here only updates the stored
        // step.
        switch (step) {
            case ONE:
                // reset gestures
                swipeAnimation.setVisible(false);
                clickAnimation.setVisible(true);
                break;
            case TWO:
                animateSwipeGesture();
                break;
            case THREE:
                animateMarketGesture();
                break;
            case FOUR:
                animateShopGesture();
                break;
            case FINISH:
                // Hides the whole layer, background included, but detaches nothing.
                setVisible(false);
                break;
        }
    }

    public void clickIn(float x, float y) {
        // Centres the hint horizontally on x and puts its top edge at y. For example, a 100x100
        // image for a touch at (300, 500) moves to (250, 400).
        clickAnimation.setPosition(x - clickAnimation.getWidth() / 2f, y - clickAnimation.getHeight());
    }
}
