/*
 * Shows a full-screen credits page and returns to the loading screen on the BACK key. The
 * constructor builds its own stage on an extended HUD viewport, shares the game's sprite batch,
 * and fills the stage with one table of centered labels. show sends input first to the stage and
 * then to this class, where keyDown is the only handler that consumes anything. render clears to
 * the background color, then updates and draws the stage each frame.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.util.GdxUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class CopyRight implements Screen, InputProcessor {

    private Table ui;
    private FishermanGame game;
    private Viewport viewport;
    private final AssetManager assetManager;
    private Stage stage;

    public CopyRight(FishermanGame game) {
        this.game = game;
        this.assetManager = game.getAssetManager();
        // ExtendViewport keeps at least HUD_WIDTH by HUD_HEIGHT in view and extends one side on
        // other aspect ratios.
        this.viewport = new ExtendViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT);
        // The batch belongs to the game, and disposing a stage does not dispose a batch it was
        // handed.
        this.stage = new Stage(this.viewport, game.getSpriteBatch());
        createUi();
    }
    private void createUi(){
        this.ui = new Table(this.assetManager.get(AssetDescriptors.MENU_SKIN));
        this.ui.setFillParent(true);
        // expand and fill on the defaults give each label row an equal share of the screen height.
        this.ui.defaults().expand().fill();

        final Label lblCredits = new Label(GameTranslation.getString("credits"), ui.getSkin(), "default-gray");
        lblCredits.setAlignment(Align.center);

        //sound
        final Label lblSound = new Label(GameTranslation.getString("sounds_and_music"), ui.getSkin(), "default-gray");
        lblSound.setAlignment(Align.center);
        lblSound.setFontScale(0.75f);
        final Label lblSoundOrigin = new Label("www.zapsplat.com", ui.getSkin(), "default-gray");
        // Wrapping lets a long credit line break inside the cell width on narrow screens.
        lblSoundOrigin.setWrap(true);
        lblSoundOrigin.setFontScale(0.525f);
        lblSoundOrigin.setAlignment(Align.center);

        //Images
        final Label lblImage = new Label(GameTranslation.getString("images"), ui.getSkin(), "default-gray");
        lblImage.setAlignment(Align.center);

        final Label lblImageGame = new Label("www.gamedeveloperstudio.com", ui.getSkin(), "default-gray");
        lblImageGame.setWrap(true);
        lblImageGame.setFontScale(0.525f);
        lblImageGame.setAlignment(Align.center);

        final Label lblImageVec = new Label("Vecteezy.com", ui.getSkin(), "default-gray");
        lblImageVec.setWrap(true);
        lblImageVec.setFontScale(0.525f);
        lblImageVec.setAlignment(Align.center);

        // Rows appear on screen top to bottom in the order they are added here.
        ui.add(lblCredits).row();
        ui.add(lblSound).row();
        ui.add(lblSoundOrigin).row();
        ui.add(lblImage).row();
        ui.add(lblImageGame).row();
        ui.add(lblImageVec).row();
        this.stage.addActor(ui);
    }

    @Override
    public void show() {
        // The stage receives events first, so this class only sees what the stage did not handle.
        final InputMultiplexer multiplexer = new InputMultiplexer(this.stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching BACK stops the system from acting on it, so keyDown can handle it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        GdxUtils.clearScreen(GameConfig.BACKGROUND_COLOR);
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centers the camera, so the table stays in view after a resize.
        this.viewport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The stage is the only resource this screen creates.
        this.stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK returns to the loading screen, whose info button opens this page.
        if(keycode == Input.Keys.BACK){
            this.game.setScreen(GameScreenManager.EnumScreen.LOADING);
            return true;
        }
        return false;
    }

    /**
     * The remaining InputProcessor methods return false, so events pass through unhandled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
