/*
 * Builds the shared menu screen: a HUD stage with a top bar (a bucket fill gauge, or coin and star
 * bars) above a body that the subclass supplies, plus a full-screen loading overlay. Each show()
 * rebuilds the stage by calling createMenuOptions, then the abstract createUI and addAdsDialog,
 * and routes input to this screen before the stage. keyDown handles Back: it ignores the key while
 * either wait flag is set, and otherwise plays a click, may show an interstitial, and switches to
 * the game screen. Subclasses refresh the bars through updateCoinsLabel and updateStarProgressBar,
 * which both need the bars that show() built.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.LevelBean;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.interfaces.ads.AdInterstitialUnit;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.interfaces.ads.IAdsController;
import br.com.brarara.fisherman.interfaces.ads.IInterstitialCallback;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.screen.overlay.OverlayAds;
import br.com.brarara.fisherman.screen.tutorial.TutorialManager;
import br.com.brarara.fisherman.ui.UIProgressBar;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.GdxUtils;
import br.com.brarara.fisherman.util.StringFormatUtils;
import br.com.brarara.fisherman.util.ViewportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class MenuBaseScreen implements Screen, Disposable, InputProcessor {

    @SuppressWarnings("UnusedDeclaration")
    private static final Logger logger = new Logger(MenuBaseScreen.class.getName(), Logger.DEBUG);
    /**
     * Chooses which top bar createMenuOptions builds: BUCKET gets a fill gauge, SHOP and MARKET
     * get coin and star bars.
     */
    private final Option menuOption;
    protected final FishermanGame game;
    protected final TutorialManager tutorialManager;
    protected final AssetManager assetManager;
    protected final IAdsController adsController;
    protected OverlayAds overlayAds;
    protected UIProgressBar starProgressBar;
    protected ProgressBar uiProgressBarIndicator;
    protected Label coinsLabel;
    private Group groupCoins;
    private Image imageCoinBar;
    protected Table root, loading;
    private OrthographicCamera hudCamera;
    protected Viewport hudViewport;
    protected Stage hudStage;
    private Texture loadingTexture;
    /**
     * When waitingLoadingVideo or awaitingOrderProcessing is true, keyDown ignores Back and
     * returns false, so the key passes on to the stage.
     */
    protected boolean waitingLoadingVideo;
    protected boolean awaitingOrderProcessing;
    /**
     * While true, a Back press may show an interstitial before leaving. It is cleared once an
     * interstitial is shown.
     */
    protected boolean showInterstitial;
    private final IInterstitialCallback interstitialCallback;

    public MenuBaseScreen(FishermanGame game, Option option) {
        this.game = game;
        this.tutorialManager = game.getTutorialManager();
        this.assetManager = game.getAssetManager();
        this.adsController = game.getAdsController();
        this.menuOption = option;

        // onShow clears showInterstitial so a later Back press does not show a second
        // interstitial, and it switches the controller's display type to reward.
        this.interstitialCallback = new IInterstitialCallback() {
            @Override
            public void onShow() {
                showInterstitial = false;
                MenuBaseScreen.this.game.getAdsController().setDisplay(AdType.REWARD);
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onFailed() {
            }
        };
    }

    /**
     * act runs before draw so that actions (the coin effect, the animated loading indicator)
     * advance before the frame is drawn.
     */
    private void renderUi() {
        hudStage.act();
        hudStage.draw();
    }

    @Override
    public void show() {
        // Each call builds a new camera, viewport and stage; the previous show's stage and
        // loading texture are released first.
        if (hudStage != null) {
            hudStage.dispose();
            loadingTexture.dispose();
        }
        hudCamera = new OrthographicCamera();
        hudViewport = ViewportUtils.createViewport(hudCamera);
        // The stage draws with the game's shared sprite batch. A Stage given a batch does not own
        // it, so disposing the stage leaves the batch alive.
        hudStage = new Stage(hudViewport, game.getSpriteBatch());

        Skin skin = assetManager.get(AssetDescriptors.MENU_SKIN);

        Table table = new Table(skin);
        table.defaults().expand().fill();
        table.setFillParent(true);
        // The top bar expands only horizontally. The body goes on the next row with 50 units of
        // padding left and right.
        table.add(createMenuOptions(skin)).expand(true, false).row();
        table.add(createUI()).pad(0, 50, 0, 50).center();
        table.pack();

        hudStage.addActor(table);

        // A subclass that returns null adds no dialog.
        Table dialog = addAdsDialog();
        if (dialog != null) {
            hudStage.addActor(dialog);
        }

        // The loading overlay is added to the stage last, so it sits above everything. Because it
        // is touchable and fills the parent, it catches touches meant for the widgets under it
        // while visible. It starts hidden.
        loading = new Table(skin);

        // create a bitmap
        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        // changes bitmap colours
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT_2);
        // fill image with colour
        pixmap.fill();
        // changes actor background
        loadingTexture = new Texture(pixmap);
        // The pixmap is only a source for the texture and can be freed right away. The texture
        // must live until dispose() or the next show().
        loading.setBackground(new Image(loadingTexture).getDrawable());
        // image is no longer needed
        pixmap.dispose();

        loading.setFillParent(true);
        loading.setTouchable(Touchable.enabled);

        TextureRegion textureRegion = assetManager.get(AssetDescriptors.ADS_SKIN).getRegion("loading");
        AnimatedImage indicator = new AnimatedImage(textureRegion, 8, 1, 0.1f);
        // 540 and 960 are half of the pixmap's 1080 by 1920 size, so the indicator is centred in
        // that area.
        indicator.setPosition(540f - indicator.getImageWidth() / 2, 960f - indicator.getImageHeight() / 2);

        loading.addActor(indicator);

        loading.setVisible(false);

        hudStage.addActor(loading);

        // This screen is first in the multiplexer, so keyDown sees Back before the stage does.
        // Returning false lets the stage handle the event.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(this);
        inputMultiplexer.addProcessor(hudStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        GdxUtils.clearScreen(GameConfig.MENU_BACKGROUND_COLOR);
        renderUi();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument re-centres the camera on the new viewport.
        hudViewport.update(width, height, true);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * This expects show() to have run at least once, since show() is what creates the stage and
     * the loading texture.
     */
    @Override
    public void dispose() {
        hudStage.dispose();
        loadingTexture.dispose();
    }

    protected Table createMenuOptions(Skin skin) {
        Table table = new Table(skin);
        table.defaults().pad(30, 0, 30, 0).expandX();

        // The SHOP branch differs from the default (MARKET) branch only by the awning background.
        if (menuOption.equals(Option.BUCKET)) {
            Array<AquaticAnimal> animals = game.getIDAOFactory().getBucketDAO().list();
            // The gauge starts with range 0 to INITIAL_CAPACITY, step 1, and its value is the
            // number of animals stored. A subclass can widen the range later with setRange.
            uiProgressBarIndicator = new ProgressBar(0, Bucket.INITIAL_CAPACITY, 1, false, skin, "progress_bar_indicator");
            uiProgressBarIndicator.setValue(animals.size);
            table.add(uiProgressBarIndicator).size(820, 72);

        } else if (menuOption.equals(Option.SHOP)) {
            table.setBackground(skin.getDrawable("awning"));

            Group coinProgressBar = createCoinBar(skin);
            table.add(coinProgressBar).right();

            Group starBar = createStarBar(skin);
            table.add(starBar);

        } else {
            Group coinProgressBar = createCoinBar(skin);
            table.add(coinProgressBar).right();

            Group starBar = createStarBar(skin);
            table.add(starBar);
        }

        return table;
    }

    private Group createCoinBar(Skin skin) {
        Image iconImage = new Image(skin.getDrawable("coins"));
        imageCoinBar = new Image(skin.getDrawable("text box"));
        // The icon is moved left by half its width, so it hangs half outside the box's left edge,
        // and it is centred vertically on the box.
        iconImage.setPosition(-iconImage.getWidth() / 2, imageCoinBar.getHeight() / 2 - iconImage.getHeight() / 2);

        String coins = StringFormatUtils.formatCoins(game.getIDAOFactory().getGameDAO().load().getCoins());

        coinsLabel = new Label(coins, skin, "title-primary-font", Color.CORAL);
        // The origin is set at the unscaled centre, before scaling.
        coinsLabel.setOrigin(coinsLabel.getWidth() / 2, coinsLabel.getHeight() / 2);
        // Setting the font scale does not resize the actor, so width and height are multiplied by
        // the scale by hand. For example, a label 200 wide becomes 125 wide at 0.625.
        coinsLabel.setFontScale(0.625f);
        coinsLabel.setWidth(coinsLabel.getWidth() * coinsLabel.getFontScaleX());
        coinsLabel.setHeight(coinsLabel.getHeight() * coinsLabel.getFontScaleY());
        // This centres the label in the text box. updateCoinsLabel repeats the same formula after
        // the text changes.
        coinsLabel.setPosition(imageCoinBar.getWidth() / 2 - coinsLabel.getWidth() / 2, imageCoinBar.getHeight() / 2 - coinsLabel.getHeight() / 2);

        groupCoins = new Group();
        groupCoins.setSize(imageCoinBar.getWidth(), imageCoinBar.getHeight());
        groupCoins.addActor(imageCoinBar);
        groupCoins.addActor(iconImage);
        groupCoins.addActor(coinsLabel);

        return groupCoins;
    }

    private Group createStarBar(Skin skin) {
        // The bar ranges from 0 to the current level's maximum score and shows the saved points,
        // so it fills as points approach that maximum.
        GameBean gameBean = game.getIDAOFactory().getGameDAO().load();
        LevelBean levelBean = game.getIDAOFactory().getLevelDAO().load(gameBean.getLevelId());
        starProgressBar = new UIProgressBar(0, levelBean.getMaximumScore(), 1, false, skin);
        starProgressBar.setValue(gameBean.getPoints());
        starProgressBar.setLevel(levelBean.getNumber());
        return starProgressBar;
    }

    /**
     * Supplies the body table that show() puts below the top bar. It is called on every show().
     */
    protected abstract Table createUI();

    /**
     * May return null, in which case no dialog is added.
     */
    protected abstract Table addAdsDialog();


    @Override
    public boolean keyDown(int keycode) {

        if (keycode == Input.Keys.BACK) {
            if (waitingLoadingVideo) {
                return false;
            } else if (awaitingOrderProcessing) {
                return false;
            }
            GameSound.clickButton.play();

            // The ad is only attempted when the flag is set and the controller's display type is
            // interstitial. It tries the SPLASH unit, then COMPENSATION, and if neither is loaded
            // it requests a COMPENSATION load for later.
            if (showInterstitial && adsController.getDisplay().isInterstitial()) {
                if (adsController.isAdLoaded(AdType.INTERSTITIAL, AdInterstitialUnit.SPLASH.unitId)) {
                    adsController.showInterstitial(AdInterstitialUnit.SPLASH, interstitialCallback);
                } else if (adsController.isAdLoaded(AdType.INTERSTITIAL, AdInterstitialUnit.COMPENSATION.unitId)) {
                    adsController.showInterstitial(AdInterstitialUnit.COMPENSATION, interstitialCallback);
                } else {
                    adsController.loadInterstitial(AdInterstitialUnit.COMPENSATION);
                }
            }

            // The switch to the game screen happens whatever the ad branch did; it does not wait
            // for the ad to close.
            game.setScreen(GameScreenManager.EnumScreen.GAME);

            return true;
        }

        return false;
    }

    /**
     * @param keycode of the key released
     * @return <code>true</code> to prevent this input from being propagated to lower input processors
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    /**
     * @return <code>true</code> to prevent this input from being propagated to lower input processors
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * @param pointer the pointer for the event.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * @param pointer the pointer for the event.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * @param pointer the pointer for the event.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /**
     * @param amountX the horizontal scroll amount, negative or positive depending on the direction the wheel was scrolled.
     * @param amountY the vertical scroll amount, negative or positive depending on the direction the wheel was scrolled.
     * @return whether the input was processed
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    protected void updateCoinsLabel() {
        // Reloads saved state first, so the label shows coins written since this screen was built,
        // then re-centres the label in the box.
        game.loadSavedState();
        coinsLabel.setText(StringFormatUtils.formatCoins(game.getGameBean().getCoins()));
        coinsLabel.setPosition(imageCoinBar.getWidth() / 2 - coinsLabel.getWidth() / 2, imageCoinBar.getHeight() / 2 - coinsLabel.getHeight() / 2);
    }

    protected void updateStarProgressBar() {
        // This uses the game's current beans without reloading them, so call it after the state is
        // fresh, for example after updateCoinsLabel. It needs the star bar, which is only built
        // for the SHOP and MARKET options.
        starProgressBar.setValue(game.getGameBean().getPoints());
        starProgressBar.setLevel(game.getLevelBean().getNumber());
        starProgressBar.setRangeValue(0, game.getLevelBean().getMaximumScore());
    }

    protected void effectCoins() {
        // The effect is an action on the coin group, so it plays over the frames that follow as
        // renderUi calls act.
        groupCoins.addAction(EffectUtils.bold());
    }

    enum Option {SHOP, MARKET, BUCKET}

    private void createAdsDialogTemporary() {
    }
}
