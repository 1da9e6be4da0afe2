/*
 * Builds the menu's right-aligned column: a star progress bar, a coin counter, and then market,
 * shop, bucket and scuba diver buttons. Each button plays a click sound and sends an
 * OverlayWindowAction to the callback screen. The bar and counter read points, coins, level and
 * maximum score from the game's GameBean and LevelBean when built, and updateProgress reads them
 * again. moveUp bounces the window, glides it to a third of the screen height, requests
 * CHANGE_FISHERMAN_STATE and hides it; moveDown slides it back to y 0. animateBucket pulses the
 * bucket button after a delay.
 */
package br.com.brarara.fisherman.screen.menu.overlay;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindow;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.ui.UIProgressBar;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Logger;

/**
 * Class that creates the buttons to redirect
 * to most important functionality, for example: Fish Bucket(Storage),
 * Market and Shop.
 *
 */
public class MenuOptionsOverlay extends OverlayWindow {
    private static final Logger logger = new Logger(MenuOptionsOverlay.class.getSimpleName(), Logger.DEBUG);
    /**
     * groupCoins, imageCoinBar and coinsLabel are assigned in createCoinBar; starProgressBar is
     * assigned in createStarBar. updateProgress reuses them to refresh the values and re-center
     * the coin text.
     */
    private Group groupCoins;
    private Image imageCoinBar;
    private Label coinsLabel;
    private UIProgressBar starProgressBar;
    private float screenWidth;
    private float screenHeight;

    /**
     * screenHeight sets where moveUp parks the window.
     */
    public MenuOptionsOverlay(CallbackScreen callbackScreen, float screenWidth, float screenHeight) {
        super(callbackScreen, MenuOptionsOverlay.class.getSimpleName());
        // The skin has to be set before createUi, which reads every drawable and the bar styles
        // from getSkin().
        setSkin(callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        createUi();
    }

    @Override
    protected void createUi() {
        ImageButton shopImageButton = new ImageButton(getSkin().getDrawable("shop"));
        shopImageButton.setName("shop");
        shopImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_SHOP_SCREEN);
            }
        });

        ImageButton marketImageButton = new ImageButton(getSkin().getDrawable("market"));
        marketImageButton.setName("market");
        marketImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_MARKET_SCREEN);
            }
        });

        ImageButton bucketImageButton = new ImageButton(getSkin().getDrawable("bucket"));
        // animateBucket finds this button by this name.
        bucketImageButton.setName("bucketImgBtn");
        bucketImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_BUCKET_SCREEN);
            }
        });

        final Image scubaDiverIconImage = new Image(getSkin().getDrawable("scuba_diver_icon"));
        ImageButton scubaDiverImageButton = new ImageButton(scubaDiverIconImage.getDrawable());
        scubaDiverImageButton.setName("scubaDiverImgBtn");
        scubaDiverImageButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The parent touchUp runs first so the listener's pressed state is reset before
                // the action is sent.
                super.touchUp(event, x, y, pointer, button);
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_OVERLAY_SCUBA_DIVER);
            }
        });
        // The scuba diver button is added to the layout but starts hidden.
        scubaDiverImageButton.setVisible(false);


        // Both calls work through side effects: they assign starProgressBar and groupCoins, and
        // their return values are ignored. They must run before the scaling lines below, which
        // dereference those fields.
        createStarBar(getSkin());
        createCoinBar(getSkin());
        float scale = 0.85f;

        starProgressBar.setScale(scale);
        // setScale changes only how the bar is drawn. Shrinking its size by the same factor makes
        // the layout reserve the matching box; for example, a 400 by 80 bar reserves 340 by 68.
        starProgressBar.setSize(starProgressBar.getWidth() * scale, starProgressBar.getHeight() * scale);
        groupCoins.setScale(scale);
        groupCoins.setSize(groupCoins.getWidth() * scale, groupCoins.getHeight() * scale);
        // Every cell is aligned to the top, with 30 units of padding above it and 50 from the
        // right edge.
        defaults().top().padTop(30).padRight(50);
        setFillParent(true);
        top();
        // expandX with right alignment pushes each row against the right edge, and row() stacks
        // the widgets vertically in the order they are added.
        add(starProgressBar).expandX().fill().right().row();
        add(groupCoins).expandX().fill().right().row();
        // Buttons are scaled through their cell size, which is 85% of each button's natural width
        // and height.
        add(marketImageButton).size(marketImageButton.getWidth() * scale, marketImageButton.getHeight() * scale).expandX().right().row();
        add(shopImageButton).size(shopImageButton.getWidth() * scale, shopImageButton.getHeight() * scale).expandX().right().row();
        add(bucketImageButton).size(bucketImageButton.getWidth() * scale, bucketImageButton.getHeight() * scale).expandX().right().row();
        add(scubaDiverImageButton).size(scubaDiverImageButton.getWidth() * scale, scubaDiverImageButton.getHeight() * scale).expandX().right().row();

        pack();
        setVisible(true);
    }


    private Group createCoinBar(final Skin skin) {
        final Image coinsImg = new Image(skin.getDrawable("coins"));
        imageCoinBar = new Image(skin.getDrawable("text box"));
        // The coin icon sits with half its width outside the text box's left edge and is centered
        // vertically on it.
        coinsImg.setPosition(-coinsImg.getWidth() / 2, (imageCoinBar.getHeight() / 2) - (coinsImg.getHeight() / 2));
        String coinsFormatted = StringFormatUtils.formatCoins(callbackScreen.getGame().getGameBean().getCoins());
        this.coinsLabel = new Label(coinsFormatted, skin, "title-primary-font", Color.CORAL);
        coinsLabel.setOrigin(coinsLabel.getWidth() / 2, coinsLabel.getHeight() / 2);
        coinsLabel.setFontScale(0.625f);
        //Used to calculate the correct position, that is needed by the font scale
        coinsLabel.setWidth(coinsLabel.getWidth() * coinsLabel.getFontScaleX());
        coinsLabel.setHeight(coinsLabel.getHeight() * coinsLabel.getFontScaleY());
        // With the scaled size, centering works on what is drawn. For example, a 160-wide label
        // becomes 100 at scale 0.625, so in a 300-wide box it starts at 150 - 50 = 100.
        coinsLabel.setPosition(imageCoinBar.getWidth() / 2 - (coinsLabel.getWidth() / 2), (imageCoinBar.getHeight() / 2) - (coinsLabel.getHeight() / 2));
        groupCoins = new Group();
        groupCoins.setSize(imageCoinBar.getWidth(), imageCoinBar.getHeight());
        groupCoins.addActor(imageCoinBar);
        groupCoins.addActor(coinsImg);
        groupCoins.addActor(coinsLabel);

        return groupCoins;
    }

    private Group createStarBar(final Skin skin) {
        // The bar runs from 0 to the current level's maximum score in steps of 1 and is
        // horizontal, because vertical is false.
        starProgressBar = new UIProgressBar(0f, callbackScreen.getGame().getLevelBean().getMaximumScore(), 1, false, skin);
        starProgressBar.setValue(callbackScreen.getGame().getGameBean().getPoints());
        starProgressBar.setLevel(callbackScreen.getGame().getLevelBean().getNumber());
        return starProgressBar;
    }

    /**
     * Animate up the Overlay Window, then change the fisherman state and hide it.
     */
    public void moveUp() {
        // getY() is read once when moveUp is called, so from y 0 the window bounces to 60, then to
        // -60, then glides to screenHeight / 3 (640 for a 1920 height). Only after it arrives does
        // it request the fisherman state change and hide.
        this.addAction(Actions.sequence(
                Actions.moveTo(0, getY() + 60, 0.08f), Actions.moveTo(0, getY() - 60, 0.11f)
                ,
                Actions.moveTo(0, screenHeight / 3, 0.2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        callbackScreen.doAction(OverlayWindowAction.CHANGE_FISHERMAN_STATE);
                    }
                }), Actions.hide()));
    }

    /**
     * Animate down the Overlay Window.
     */
    public void moveDown() {
        // Moves back to y 0 but does not make the window visible, so the hide from moveUp stays in
        // effect.
        this.addAction(Actions.sequence(
                Actions.moveTo(0, 0, 0.2f)));
    }

    /**
     * Update the progress bar.
     */
    public void updateProgress() {
        starProgressBar.setValue(callbackScreen.getGame().getGameBean().getPoints());
        starProgressBar.setLevel(callbackScreen.getGame().getLevelBean().getNumber());
        // The range is reset because the level, and with it the maximum score, may have changed
        // since the bar was built.
        starProgressBar.setRangeValue(0, callbackScreen.getGame().getLevelBean().getMaximumScore());
        coinsLabel.setText(StringFormatUtils.formatCoins(callbackScreen.getGame().getGameBean().getCoins()));
        // The coin text is re-centered in the text box using the label's current width and height.
        coinsLabel.setPosition(imageCoinBar.getWidth() / 2 - (coinsLabel.getWidth() / 2), (imageCoinBar.getHeight() / 2) - (coinsLabel.getHeight() / 2));
    }

    /**
     * Animate the bucket button by calling a pulse effect.
     */
    public void animateBucket() {
        ImageButton bucketBtn = findActor("bucketImgBtn");
        // findActor returns null when no descendant has that name, so the pulse is skipped rather
        // than failing.
        if (null != bucketBtn) {
            bucketBtn.setTransform(true);
            bucketBtn.setOrigin(bucketBtn.getWidth() / 2, bucketBtn.getHeight() / 2);
            // The pulse starts after a 1.1-second delay.
            bucketBtn.addAction(Actions.sequence(Actions.delay(1.1f),EffectUtils.pulse()));
        }
    }

}
