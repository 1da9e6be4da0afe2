/*
 * Builds the loading screen's HUD and queues the game's sounds, textures and particle effects.
 * configureMoreGames places a share button, a credits button and the more-games overlay on
 * hudStage, and loadAssets fills the asset manager queue; both override hooks of AbstractLoading.
 * The screen also serves as the CallbackScreen for OverlayMoreGames, which takes the game,
 * hudViewport and hudStage from it. The overlay sizes and centers itself from that viewport, so
 * hudViewport has to exist before configureMoreGames builds the overlay.
 */
package br.com.brarara.fisherman.screen.loading;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.screen.OverlayWindowAction;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

public class LoadingScreen extends AbstractLoading implements CallbackScreen {

    private OverlayMoreGames overlayMoreGames;

    /**
     * The base constructor runs first, so the position and logo flag set here replace any values
     * it assigned.
     */
    public LoadingScreen(FishermanGame game) {
        super(game);
        this.setPosition(BOTTOM_POSITION);
        this.drawLogo = false;
    }

    @Override
    protected void configureMoreGames() {
        ImageButton webLink = new ImageButton(this.assetManager.get(AssetDescriptors.MENU_SKIN).getDrawable("info"));
        webLink.setName("bucketImgBtn");
        webLink.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                LoadingScreen.this.game.setScreen(GameScreenManager.EnumScreen.COPY_RIGHT);
            }
        });

        // The container fills the whole stage and pins the button to its bottom-left corner with
        // 20 units of padding. Sizing the cell to the button keeps the container from stretching
        // it.
        Container<ImageButton> webLinkContainer = new Container<>();
        webLinkContainer.pad(20);
        webLinkContainer.size(webLink.getWidth(), webLink.getHeight());
        webLinkContainer.setFillParent(true);
        webLinkContainer.setActor(webLink);
        webLinkContainer.setPosition(0, 0);
        webLinkContainer.align(Align.bottomLeft);

        // The overlay is built with this screen as its callback, so it reads hudViewport for its
        // size and position.
        this.overlayMoreGames = new OverlayMoreGames(this);
        this.overlayMoreGames.setVisible(true);

        ImageButton btnShared = new ImageButton(
                this.assetManager.get(AssetDescriptors.MENU_SKIN),
                "share-button"
        );

        // The button sits at the top left. Its x is 30% of its own width, and its y leaves a gap
        // of 20% of its height above it. For example, a 100-high button on a 1280-high world sits
        // at y 1160, so its top is at 1260.
        btnShared.setPosition(
                btnShared.getWidth() * 0.30f,
                hudViewport.getWorldHeight() - (btnShared.getHeight() * 1.2f)
        );
        btnShared.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                game.socialMedia.share();
            }
        });

        // Order matters where actors overlap: later actors draw on top and receive touches first,
        // so the overlay sits above both buttons.
        this.hudStage.addActor(btnShared);
        this.hudStage.addActor(webLinkContainer);
        this.hudStage.addActor(this.overlayMoreGames);
    }

    @Override
    protected void loadAssets() {
        // Sounds go through the GameSound singleton, not through this screen's asset manager.
        GameSound.getInstance().load(AssetSound.CLICK_BUTTON_DISABLED_SOUND);
        GameSound.getInstance().load(AssetSound.FISHING_SOUND);
        GameSound.getInstance().load(AssetSound.PIRANHA_SOUND);
        GameSound.getInstance().load(AssetSound.ELECTRIC_SOUND);
        GameSound.getInstance().load(AssetSound.SAW_FISH_SOUND);
        GameSound.getInstance().load(AssetSound.LISTEN_FISH_SOUND);
        GameSound.getInstance().load(AssetSound.HOOKED_SOUND);
        GameSound.getInstance().load(AssetSound.STRETCHED_LINE_SOUND);
        GameSound.getInstance().load(AssetSound.CAST_HOOK_SOUND);

        // The gestures atlas is queued only while showTutorial returns true.
        if (GameManager.INSTANCE.showTutorial()) {
            this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.GESTURES));
        }

        this.assetManager.load(AssetDescriptors.COINS_SELL_PARTICLE_EFFECT);
        this.assetManager.load(AssetDescriptors.COINS_PARTICLE_EFFECT);
        this.assetManager.load(AssetDescriptors.STAR_PARTICLE_EFFECT);
        this.assetManager.load(AssetDescriptors.GARBAGE_STAR_PARTICLE_EFFECT);
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.PARTICLE_EFFECTS));

        // finishLoading blocks until everything queued so far in this asset manager is ready. That
        // covers the particle effects, their atlas and, when queued, the gestures atlas.
        this.assetManager.finishLoading();
        // The atlases below are only queued, because finishLoading has already returned, so this
        // method does not wait for them.
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.ADS));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.SCENE_1));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.HOOK));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.GAME_PLAY));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.CLIENTS));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.ANIMATIONS));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.GARBAGE));
        this.assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.SERVICES));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void hide(OverlayWindowAction action) {

    }

    @Override
    public void doAction(OverlayWindowAction action) {

    }

    @Override
    public void doAction(OverlayWindowAction action, Object o) {

    }

    @Override
    public FishermanGame getGame() {
        return this.game;
    }

    /**
     * OverlayMoreGames reads its world width and height from this viewport when it lays itself
     * out.
     */
    @Override
    public Viewport getViewport() {
        return this.hudViewport;
    }

    @Override
    public Stage getStage() {
        return this.hudStage;
    }
}
