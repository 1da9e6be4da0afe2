/*
 * Base loading screen that queues the game's assets and sounds in the shared AssetManager while it
 * shows a background, an animated fisherman, a progress bar and an optional logo. show builds the
 * HUD stage and calls the two abstract hooks: configureMoreGames before the fisherman and play
 * button are added, and loadAssets last. Each render advances the manager, draws the bar from its
 * progress and, after everything is loaded and a short wait has passed, makes the fisherman jump
 * and reveals the hidden play button, which opens the game screen.
 */
package br.com.brarara.fisherman.screen.loading;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.anim.Fisherman;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.AssetPaths;
import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.GdxUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Locale;

public abstract class AbstractLoading extends ScreenAdapter {
  private static final Logger logger = new Logger(AbstractLoading.class.getSimpleName(), Logger.DEBUG);
  private static final float PROGRESS_BAR_WIDTH = 540f;
  private static final float PROGRESS_BAR_HEIGHT = 10f;

  protected static final int BOTTOM_POSITION = -1;
  protected static final int MIDDLE_POSITION = 0;
  protected static final int TOP_POSITION = 1;

  protected final FishermanGame game;
  protected final AssetManager assetManager;

  private TextureRegion background;
  private OrthographicCamera camera;
  protected Stage hudStage;
  protected Viewport hudViewport;

  private ShapeRenderer shapeRenderer;

  private boolean finished;
  private float progress;
  private final float progressBarX = 270f;
  private final float progressBarY = 955f;

  private TextureRegion logo;
  private float initialPositionY;
  private float initialPositionX;
  /**
   * One of BOTTOM, MIDDLE or TOP, set through setPosition; only configProgressBar reads it, during
   * show, so it must be set before the screen is shown.
   */
  private int position = MIDDLE_POSITION;
  private Fisherman fisherman;

  /**
   * Seconds to keep waiting after the manager reports everything loaded, before finished is
   * raised.
   */
  private float waitTime = 0.25f;
  /**
   * Subclasses can clear this so render skips drawing the logo.
   */
  protected boolean drawLogo = true;

  public AbstractLoading(FishermanGame game) {
    this.game = game;
    assetManager = game.getAssetManager();
  }

  @Override
  public void show() {
    I18NBundleLoader.I18NBundleParameter i18NBundleParameter =
      new I18NBundleLoader.I18NBundleParameter(Locale.getDefault(), "UTF-8");
    assetManager.load(AssetPaths.BUNDLE, I18NBundle.class, i18NBundleParameter);

    // load assets for game
    assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.LOADING_BACKGROUND));
    assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.LOADING));
    assetManager.load(AssetDescriptors.LOADING_SKIN);
    assetManager.load(AssetDescriptors.ADS_SKIN);
    assetManager.load(AssetDescriptors.MENU_SKIN);
    assetManager.load(AssetDescriptors.GARBAGE_SKIN);
    assetManager.load(AssetDescriptors.getTextureAtlas(AssetNames.FISHERMAN));

    GameSound.getInstance().load(AssetSound.PULL_HOOK_SOUND);
    GameSound.getInstance().load(AssetSound.FISHERMAN_HMM_SOUND);
    GameSound.getInstance().load(AssetSound.FISHERMAN_FISH_CAUGHT_SOUND);
    GameSound.getInstance().load(AssetSound.DIALOG_UNLOCK_SOUND);
    GameSound.getInstance().load(AssetSound.UNLOCKED_LEVEL_SOUND);
    GameSound.getInstance().load(AssetSound.HAPPY_SOUND);
    GameSound.getInstance().load(AssetSound.COIN_SOUND);
    GameSound.getInstance().load(AssetSound.CLICK_BUTTON_SOUND);

    // The load calls above only queue assets, and AssetManager.get returns only finished ones, so
    // these two atlases and the bundle must already be in the manager when show runs.
    TextureAtlas atlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.LOADING_BACKGROUND));
    background = atlas.findRegion("background");

    TextureAtlas textureAtlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.LOADING));
    logo = textureAtlas.findRegion("brarara");
    progressBarBackground = textureAtlas.findRegion("bgload");
    progressBar = textureAtlas.findRegion("load");

    camera = new OrthographicCamera();
    hudViewport = new ExtendViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, camera);
    hudStage = new Stage(hudViewport, game.getSpriteBatch());

    I18NBundle i18NBundle = assetManager.get(AssetDescriptors.BUNDLE);
    // The translation bundle must be set before createPlayButton calls
    // GameTranslation.getString("play").
    GameTranslation.setI18NBundle(i18NBundle);

    fisherman = new Fisherman(game.getAssetManager(), Fisherman.FishermanState.IDLE);
    // x puts the fisherman's right edge on the horizontal centre: with a 1080-wide world and a
    // 200-wide fisherman, x = 340 and the right edge lands at 540; y is one seventh of the world
    // height.
    fisherman.setPosition(hudViewport.getWorldWidth() * .5f - fisherman.getWidth(),
      hudViewport.getWorldHeight() / 7f);

    // Called before the fisherman and the play button are added, so any actors it adds come first
    // in the stage order that render indexes into.
    configureMoreGames();

    hudStage.addActor(fisherman);
    hudStage.addActor(createPlayButton());

    Gdx.input.setInputProcessor(hudStage);

    configProgressBar();
    loadAssets();
  }

  protected abstract void configureMoreGames();

  protected abstract void loadAssets();

  TextureRegion progressBarBackground;
  TextureRegion progressBar;

  TextureRegion progressBarStart;
  TextureRegion progressBarBody;
  TextureRegion progressBarEnd;

  private void configProgressBar() {
    // x centres the background on 540, e.g. a 400-wide background starts at x 340.
    initialPositionX = 540f - progressBarBackground.getRegionWidth() / 2f;
    // TOP places the bar two bar heights below the HUD top and BOTTOM two heights above the
    // bottom; MIDDLE centres it on y 960, so a 40-high bar starts at 940.
    switch (position) {
      case TOP_POSITION:
        initialPositionY = GameConfig.HUD_HEIGHT - progressBarBackground.getRegionHeight() * 2f;
        break;
      case BOTTOM_POSITION:
        initialPositionY = progressBarBackground.getRegionHeight() * 2f;
        break;
      case MIDDLE_POSITION:
      default:
        initialPositionY = 960f - progressBarBackground.getRegionHeight() / 2f;
    }

    // split the bar into a 20px start cap, a stretchable body and a 20px end cap
    int barWidth = progressBar.getRegionWidth() - 40;
    // Example: a 500-wide bar gives a 460-wide body running from x 20 to 480 and an end cap from
    // 480 to 500; the bar region must be at least 40 wide.
    progressBarStart = new TextureRegion(progressBar, 0, 0, 20, progressBar.getRegionHeight());
    progressBarBody = new TextureRegion(progressBar, 20, 0, barWidth, progressBar.getRegionHeight());
    progressBarEnd = new TextureRegion(progressBar, barWidth + 20, 0, 20, progressBar.getRegionHeight());
  }

  @Override
  public void render(float delta) {
    GdxUtils.clearScreen(GameConfig.BACKGROUND_COLOR);
    update(delta);
    hudViewport.apply();

    //Draw screen
    drawBackground();
    hudStage.act();
    hudStage.draw();

    // Drawn after the stage, so the bar and the logo appear on top of the fisherman and the play
    // button.
    drawLoadingBar();

    if (drawLogo) {
      drawLogo();
    }

    if (finished) {
      finished = false;
      fisherman.changeState(Fisherman.FishermanState.JUMP);
      // Index 4 is the play button only when configureMoreGames added exactly three actors, since
      // the button comes after those and the fisherman; actors added in loadAssets come later and
      // do not shift it.
      hudStage.getActors().get(4).setVisible(true);
    }
  }

  private void update(float delta) {
    // Read before update is called, so this frame shows the progress from the previous loading
    // step.
    progress = assetManager.getProgress();

    // update returns true once every queued asset is loaded, and the wait counts down only on
    // those frames; at 60 fps the 0.25 s wait lasts about 15 frames.
    if (assetManager.update()) {
      waitTime -= delta;
      if (waitTime <= 0) {
        finished = true;
      }
    }
    fisherman.update(delta);
  }

  private void drawBackground() {
    game.getSpriteBatch().begin();
    // Stretched over the whole world size, using whatever projection matrix the batch holds at
    // this point.
    game.getSpriteBatch().draw(background, 0f, 0f, hudViewport.getWorldWidth
      (), hudViewport.getWorldHeight());
    game.getSpriteBatch().end();
  }

  private void draw() {
    if (shapeRenderer == null) {
      shapeRenderer = new ShapeRenderer();
    }
    shapeRenderer.rect(progressBarX, progressBarY, progress * PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT);
  }

  @Override
  public void resume() {
  }

  @Override
  public void resize(int width, int height) {
    hudViewport.update(width, height, true);
  }

  @Override
  public void hide() {
    // Leaving the screen disposes it, which frees the shape renderer if one was created.
    dispose();
  }

  @Override
  public void dispose() {
    if (shapeRenderer != null) {
      shapeRenderer.dispose();
    }
  }

  private void drawLoadingBar() {
    SpriteBatch spriteBatch = game.getSpriteBatch();
    spriteBatch.setProjectionMatrix(hudViewport.getCamera().combined);
    spriteBatch.begin();
    // Layers: the full background, the start cap, the body stretched by progress, then the end cap
    // just past the stretched body. With progress 0.5 and a 460-wide body, the body is drawn 230
    // wide at x + 20 and the end cap at x + 250.
    spriteBatch.draw(progressBarBackground, initialPositionX, initialPositionY);
    spriteBatch.draw(progressBarStart, initialPositionX, initialPositionY);
    spriteBatch.draw(progressBarBody, initialPositionX + progressBarStart.getRegionWidth(),
      initialPositionY, progress * progressBarBody.getRegionWidth(), progressBarBody.getRegionHeight());
    spriteBatch.draw(progressBarEnd, initialPositionX + progressBarStart.getRegionWidth() + progressBarBody
      .getRegionWidth() * progress, initialPositionY);
    game.getSpriteBatch().end();
  }

  private void drawLogo() {
    SpriteBatch spriteBatch = game.getSpriteBatch();
    hudViewport.apply();
    spriteBatch.setProjectionMatrix(hudViewport.getCamera().combined);
    spriteBatch.begin();
    Vector2 middle = getMiddle(logo);
    // The logo is centred on x 540 and drawn one bar height above y 970, so a 300-wide logo starts
    // at x 390.
    spriteBatch.draw(logo, middle.x, middle.y + progressBarBackground.getRegionHeight());
    spriteBatch.end();
  }

  private Vector2 getMiddle(TextureRegion logo) {
    float x = 540f - logo.getRegionWidth() / 2f;
    return new Vector2(x, 970f);
  }

  protected void setPosition(int position) {
    this.position = position;
  }

  private Group createPlayButton() {
    Skin skin = assetManager.get(AssetDescriptors.ADS_SKIN);
    ImageButton nextButton = new ImageButton(skin);
    Label nextLabel = new Label(GameTranslation.getString("play"), skin);
    nextLabel.setFontScale(0.8f);
    // The label's size is scaled by the same 0.8 as its font, then the label is centred inside the
    // button's bounds.
    nextLabel.setSize(nextLabel.getWidth() * 0.8f, nextLabel.getHeight() * 0.8f);
    nextLabel.setPosition(nextButton.getWidth() / 2f - nextLabel.getWidth() / 2f,
      nextButton.getHeight() / 2f - nextLabel.getHeight() / 2f);
    Group group = new Group();
    group.setSize(nextButton.getWidth(), nextButton.getHeight());
    // The origin is set to the centre so the heartZoom action scales the button around its middle.
    group.setOrigin(group.getWidth() / 2f, group.getHeight() / 2f);
    group.setPosition(hudViewport.getWorldWidth() * .5f - group.getWidth() * .5f, hudViewport.getWorldHeight
      () * .5f - group.getHeight() * .5f);
    group.addActor(nextButton);
    group.addActor(nextLabel);
    group.addAction(EffectUtils.heartZoom());
    group.addListener(new ClickListener() {
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The parent handler runs first so ClickListener updates its pressed state, then the click
        // sound plays and the game screen opens.
        super.touchUp(event, x, y, pointer, button);
        GameSound.clickButton.play();
        game.setScreen(GameScreenManager.EnumScreen.GAME);
      }
    });
    // Stays hidden until render sees that loading has finished and makes it visible.
    group.setVisible(false);
    return group;
  }
}
