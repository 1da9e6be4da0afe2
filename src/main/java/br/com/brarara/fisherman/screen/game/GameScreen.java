/*
 * Runs the main fishing screen. Each frame it asks the GameController to advance the game, then
 * draws the world background and waves, then the scene stage (fish shadows, garbage, scuba diver),
 * then the gameplay stage (fisherman, hook, fish, predators, reel), then the HUD stage, and
 * finally moves the game camera. Input goes through a multiplexer that tries this screen's key
 * handler, the HUD stage, a gesture detector that feeds tap and fling back here, and the gameplay
 * stage, in that order. The render passes read and change shared state every frame: the
 * controller's game state, the hook and fisherman states, and the tutorial manager. Overlay
 * dialogs report back through the CallbackScreen methods hide and doAction, and garbage spawning
 * with its point labels only takes effect once the tutorial is finished.
 */
package br.com.brarara.fisherman.screen.game;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Fisherman;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.anim.services.ScubaDiver;
import br.com.brarara.fisherman.anim.shadow.FishShadow;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameState;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.common.NotificationPool;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.garbage.Garbage;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.garbage.SpawnGarbage;
import br.com.brarara.fisherman.interfaces.IDialogCallback;
import br.com.brarara.fisherman.interfaces.IViewportListener;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.screen.menu.overlay.FullBucketDialog;
import br.com.brarara.fisherman.screen.menu.overlay.MenuOptionsOverlay;
import br.com.brarara.fisherman.screen.menu.overlay.ScubaDiverDialog;
import br.com.brarara.fisherman.screen.overlay.OverlayExitDialog;
import br.com.brarara.fisherman.screen.overlay.UnlockedOverlay;
import br.com.brarara.fisherman.screen.parallax.ParallaxLayer;
import br.com.brarara.fisherman.screen.tutorial.Step;
import br.com.brarara.fisherman.screen.tutorial.TutorialDialog;
import br.com.brarara.fisherman.util.Direction;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.GdxUtils;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Serves as the libGDX Screen and, through the multiplexer, as its own key and gesture listener.
 * The GameController supplies the line, hook, fisherman, fish, predators and game state it draws.
 */
public class GameScreen implements Screen, InputProcessor, GestureDetector.GestureListener, CallbackScreen {

    // Debug flag.
    public static final boolean DEBUG = false;
    private static final boolean DEBUG_PREYS = false;
    private static final boolean DEBUG_PREDATORS = false;
    private static final boolean DEBUG_SERVICE = false;

    // Logger.
    private static final Logger logger = new Logger(GameScreen.class.getSimpleName(), Logger.DEBUG);

    // Reference to global context object.
    private final FishermanGame game;

    // Rendering stuffs.
    private final SpriteBatch spriteBatch;
    private final ShapeRenderer shapeRenderer;

    // Game cameras.
    private OrthographicCamera gameCamera;
    private OrthographicCamera hudCamera;

    // Camera viewports.
    private Viewport gameViewport;
    private Viewport hudViewport;

    // Game stages.
    private Stage hudStage;
    /**
     * Holds the fisherman, hook, fish, predators, rod reel, countdown, exit dialog and unlock
     * overlays. It is drawn after the scene stage, so these actors appear in front of it.
     */
    private Stage gameStage;
    /**
     * Shares the game viewport and sprite batch with gameStage but is drawn first in render. That
     * keeps shadows, garbage and the scuba diver behind the gameplay actors.
     */
    private Stage sceneStage;

    /**
     * Built at the end of init and installed in show. Processors are tried in the order they were
     * added until one returns true.
     */
    private InputMultiplexer inputMultiplexer;

    /**
     * Created in the constructor with this screen. Supplies the line, hook, fisherman, shoal,
     * predators, shadows, bucket, notifications and game state that rendering and input read.
     */
    private final GameController controller;
    /**
     * The same object as controller, seen only through its viewport callback; resize forwards the
     * new world size through it.
     */
    private final IViewportListener iViewportListener;

    private MenuOptionsOverlay menuOptionsOverlay;

    private OverlayExitDialog exitDialog;

    /**
     * Holds the reel button and hand crank. updateRodReel pins it to the bottom of the game
     * camera's view on every playing frame, and launchScubaDiver hides it while the diver works.
     */
    private Group reelGroup;

    // background stuffs
    private TextureRegion textureRegionMenuBackground;

    private TextureRegion textureRegionWorldBackground;
    private TextureRegion textureRegionWorldBottom;

    private TextureRegion waveBackTextureRegion;

    private TextureRegion waveFrontTextureRegion;

    /**
     * Y at which the top background strip starts: the world height minus that strip's height, set
     * once in init.
     */
    private float worldBackgroundHeight;

    /**
     * Scroll state for the two copies of the back wave drawn in renderWaves; configured once in
     * createWaves.
     */
    private final ParallaxLayer waveBackBounds;

    private final ParallaxLayer waveFrontBounds;
    /**
     * Colour of the hook end of the line while resistance is shown. updateLineColor rewrites its
     * red, green and blue on each such frame and never changes alpha.
     */
    private final Color color = new Color(255, 255, 255, 255);

    /**
     * Fraction of the reel group's own size used as its margin from the left and bottom edges of
     * the camera view.
     */
    private final float offSetReel = 0.3f;

    /**
     * Kept as a field so updateRodReel can spin it while the hook asks for the crank to rotate.
     */
    private Image handCrankImg;

    private Label countdownLabel;
    /**
     * Spans the world width with the label held at its top. renderUi moves it to the top edge of
     * the camera view while the fishing countdown runs.
     */
    private Container<Label> countdownContainer;

    /**
     * Wraps splashMessage; whether it is on a stage tells renderGamePlay if a splash is still
     * showing.
     */
    private Container<Label> splashContainer;

    private Label pointGarbageLabel;

    private Label splashMessage;

    /**
     * Flips on every frame of the camera shake, so the two cameras alternate up and down by 5
     * units.
     */
    private boolean rotateCamera = false;

    // To calculate colors of the line graduated.
    private int reduce = -5;

    /**
     * Red stays at 255. Only green and blue move, in steps of reduce, which updateLineColor flips
     * between -5 and +5.
     */
    private float red = 255;

    private float green = 0;

    private float blue = 0;
    /**
     * Blue value at which updateLineColor flips the step direction; green reaching 0 also flips
     * it.
     */
    private final float limit = 130;

    /**
     * Only created in init when the tutorial manager reports the tutorial in progress. The
     * non-running branch of renderUi checks it for null.
     */
    private TutorialDialog tutorialDialog;

    /**
     * Created once in init but added to the HUD stage only when it must show: by the scuba alert
     * in renderGamePlay or by the SHOW_OVERLAY_SCUBA_DIVER action.
     */
    private ScubaDiverDialog scubaDiverDialog;

    private FullBucketDialog fullBucketDialog;
    /**
     * Owns the queued garbage, the scuba diver, the alert colour and the star and clean effects.
     * show configures it the first time the screen appears after the tutorial.
     */
    private SpawnGarbage spawnGarbage;

    /**
     * The spawner and controller must exist before init runs, because init reads the controller's
     * line, fisherman, hook, shoal, predators and dialog callbacks.
     */
    public GameScreen(FishermanGame game) {
        this.game = game;
        this.spriteBatch = game.getSpriteBatch();
        this.shapeRenderer = game.getShapeRenderer();
        this.spawnGarbage = new SpawnGarbage(this);
        this.waveBackBounds = new ParallaxLayer();
        this.waveFrontBounds = new ParallaxLayer();
        this.controller = new GameController(this);
        this.iViewportListener = controller;

        /* Setup stage. */
        init();
    }

    /**
     * Runs each time the screen becomes current. It reinstalls input and re-adds any hidden
     * shadows, fish and predators; actors that are already visible count as staged and are
     * skipped, so repeated shows add no duplicates.
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Stops the Android back key from leaving the app, so keyDown can open the exit dialog
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        this.controller.onShow();
        this.loadScenes();
        this.addAnimalActors();

        this.menuOptionsOverlay.updateProgress();

        // Garbage is set up only after the tutorial. The isReady guard makes configure and restore
        // run once, while the region limit below is refreshed on every show from the current line
        // length.
        if (this.game.getTutorialManager().isFinished()) {
            if (!this.spawnGarbage.isReady()) {
                this.spawnGarbage.configure(
                        0,
                        GameConfig.WORLD_WIDTH,
                        this.controller.getLine().getLength(),
                        GameConfig.LEVEL_1[1]
                );
                this.spawnGarbage.restore();
                this.spawnGarbage.setReady(true);
            }

            // Update limits.
            this.spawnGarbage.updateRegionLimit(
                    0,
                    GameConfig.WORLD_WIDTH,
                    this.controller.getLine().getLength(),
                    GameConfig.LEVEL_1[1]
            );
        }
    }

    /**
     * Order matters. Controller state advances first; background and waves go in one batch under
     * the game camera; the scene, gameplay and HUD stages then draw back to front. The camera
     * moves last, so its new position shows from the next frame.
     */
    @Override
    public void render(float delta) {
        // Update states.
        this.controller.update(delta);

        // Clear screen.
        GdxUtils.clearScreen(GameConfig.BACKGROUND_COLOR);

        // 1 - Render world background.
        this.spriteBatch.setProjectionMatrix(this.gameCamera.combined);
        this.spriteBatch.begin();

        // The top strip is drawn at worldBackgroundHeight at its own region height, stretched to
        // the viewport's world width.
        this.spriteBatch.draw(
                this.textureRegionMenuBackground,
                0,
                this.worldBackgroundHeight,
                this.gameViewport.getWorldWidth(),
                this.textureRegionMenuBackground.getRegionHeight()
        );

        // The middle image fills from y 0 up to the top strip, plus 2 units that run under it so
        // no gap shows where the two meet.
        this.spriteBatch.draw(
                this.textureRegionWorldBackground,
                0,
                0,
                this.gameViewport.getWorldWidth(),
                (GameConfig.WORLD_HEIGHT - this.textureRegionMenuBackground.getRegionHeight()) + 2
        );

        // The bottom strip is drawn at the origin at its native size, over the middle image.
        this.spriteBatch.draw(this.textureRegionWorldBottom, 0, 0, this.textureRegionWorldBottom.getRegionWidth(), this.textureRegionWorldBottom.getRegionHeight());

        this.renderWaves(this.spriteBatch, delta);

        // The spawner can report no star effect, so this draw is skipped while it is null.
        if (null != this.spawnGarbage.getStarEffect()) {
            this.spawnGarbage.getStarEffect().draw(this.spriteBatch);
        }

        this.spriteBatch.end();

        // 2 - Render scene.
        this.renderScene();

        // 3 - Render gameplay.
        this.renderGamePlay(delta);

        // 4 - Render the heads up display (HUD).
        this.renderUi();

        // 5 - Update game camera.
        this.updateCamera();
    }

    /**
     * Example: if the game viewport's world width becomes 1080, the camera's x becomes 540 and its
     * top edge is set at the world height. The HUD camera is simply centred on its own world.
     */
    @Override
    public void resize(int width, int height) {
        this.gameViewport.update(width, height);
        this.hudViewport.update(width, height);
        this.gameCamera.position.x = gameViewport.getWorldWidth() / 2;
        this.gameCamera.position.y = (GameConfig.WORLD_HEIGHT - (this.gameCamera.viewportHeight / 2));
        this.gameCamera.update();
        this.hudCamera.position.x = hudViewport.getWorldWidth() / 2;
        this.hudCamera.position.y = hudViewport.getWorldHeight() / 2;
        this.hudCamera.update();
        // The controller receives the new game world width and height through its viewport
        // listener.
        this.iViewportListener.resize(this.gameViewport.getWorldWidth(), this.gameViewport.getWorldHeight());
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
        this.hudStage.dispose();
        this.gameStage.dispose();
        this.spawnGarbage.getStarEffect().dispose();
    }

    /**
     * Builds the cameras, viewports, stages, dialogs, background, actors and input chain once per
     * screen instance. The game stage gets its actors in draw order: fisherman, hook, animals,
     * reel, countdown container, then exit dialog.
     */
    private void init() {
        /* Setup game camera. */
        this.gameCamera = new OrthographicCamera();

        /* Setup hud camera. */
        this.hudCamera = new OrthographicCamera();

        /* Setup extends viewport. */
        this.gameViewport = new ExtendViewport(GameConfig.CAMERA_WIDTH, GameConfig.CAMERA_HEIGHT, this.gameCamera);

        /* Setup extends viewport. */
        this.hudViewport = new ExtendViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, this.hudCamera);

        /* Setup game stage. */
        this.gameStage = new Stage(this.gameViewport, this.spriteBatch);

        /* Setup scene stage. */
        this.sceneStage = new Stage(this.gameViewport, this.spriteBatch);

        // Places the game camera so its top edge meets the world top. resize repeats this once the
        // viewport has its real size.
        this.gameCamera.position.y = GameConfig.WORLD_HEIGHT - (this.gameCamera.viewportHeight / 2);
        this.gameCamera.update();

        /* Setup hud stage. */
        this.hudStage = new Stage(this.hudViewport, this.spriteBatch);
        this.scubaDiverDialog = new ScubaDiverDialog(this);

        // Sized to the HUD camera's viewport. It carries the buttons named shop, market and
        // scubaDiverImgBtn, which renderUi and renderGamePlay look up by name.
        this.menuOptionsOverlay = new MenuOptionsOverlay(this, this.hudCamera.viewportWidth, this.hudCamera.viewportHeight);
        this.hudStage.addActor(this.menuOptionsOverlay);

        if (this.game.getTutorialManager().inProgress()) {
            this.tutorialDialog = new TutorialDialog(
                    this.game.getAssetManager(),
                    this.controller.getFullBucketCallback(),
                    this.hudStage.getViewport().getWorldWidth(),
                    this.hudStage.getViewport().getWorldHeight()
            );
            this.hudStage.addActor(this.tutorialDialog);
        }

        // The line length starts as the HUD world height. show later passes the current length to
        // the garbage spawner, and updateCamera uses it as a floor for the camera's y.
        this.controller.getLine().setLength(this.hudStage.getViewport().getWorldHeight());

        /* Load game background. */
        TextureAtlas atlas = this.game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.SCENE_1));
        // findRegion returns null for an unknown name, so these region names must exist in the
        // SCENE_1 atlas.
        this.textureRegionMenuBackground = atlas.findRegion("back_top");
        this.textureRegionWorldBackground = atlas.findRegion("back_middle");
        this.textureRegionWorldBottom = atlas.findRegion("back_bottom");
        // Example: with a 15360-unit world and a top strip 600 units tall, the strip starts at y
        // 14760.
        this.worldBackgroundHeight = GameConfig.WORLD_HEIGHT - this.textureRegionMenuBackground.getRegionHeight();

        this.createWaves(atlas);

        /* Load scenes. */
        this.loadScenes();

        /* Create fisherman actor. */
        this.gameStage.addActor(this.controller.getFisherman());

        /* Add hook actor. */
        this.gameStage.addActor(this.controller.getHook());

        // Fish and predators are added after the hook, so they draw over it; the reel group added
        // next stays on top of them.
        this.addAnimalActors();

        /* Create rod reel actor. */
        this.gameStage.addActor(this.createRodReel());

        this.countdownLabel = new Label(
                "0",
                this.game.getAssetManager().get(AssetDescriptors.MENU_SKIN),
                "title-primary-font",
                Color.WHITE
        );

        this.countdownLabel.setAlignment(Align.center);

        // Transform is enabled so the end-of-countdown scale actions in renderUi take effect. The
        // container first gets the full world size, its height then shrinks to the label's, and
        // top() keeps the label at its top.
        this.countdownContainer = new Container<>();
        this.countdownContainer.setTransform(true);
        this.countdownContainer.setSize(this.gameViewport.getWorldWidth(), this.gameViewport.getWorldHeight());
        this.countdownContainer.setHeight(this.countdownLabel.getHeight());
        this.countdownContainer.setActor(this.countdownLabel);
        this.countdownContainer.top();
        this.countdownContainer.setVisible(false);
        this.gameStage.addActor(this.countdownContainer);

        // The label's text is replaced before every showing, because the splash is only staged
        // after setText is called with the hook's translated message.
        this.splashMessage = new Label(
                "Perfect!",
                this.game.getAssetManager().get(AssetDescriptors.MENU_SKIN),
                "title-primary-font",
                Color.GOLD
        );

        this.splashMessage.setFontScale(0.9f);

        this.splashMessage.setName("splashMessage");
        this.splashMessage.setAlignment(Align.center);
        this.splashMessage.setWrap(true);

        // Given 60% of the world width so wrapped text fits. Transform lets the splash effect
        // scale it around the origin set before each showing. It is not added to any stage here.
        this.splashContainer = new Container<>();
        this.splashContainer.setWidth(this.gameViewport.getWorldWidth() * 0.6f);
        this.splashContainer.prefWidth(this.gameViewport.getWorldWidth() * 0.6f);
        this.splashContainer.setTransform(true);
        this.splashContainer.setActor(this.splashMessage);

        // Notifications launched from renderUi appear on the HUD stage.
        NotificationPool.getInstance().setStage(this.hudStage);

        // Lives on the game stage, so keyDown places it in world coordinates at the bottom-left
        // corner of the camera's view.
        this.exitDialog = new OverlayExitDialog(this.game.getAssetManager(), this.controller.getExitDialogCallback());
        this.gameStage.addActor(this.exitDialog);

        this.fullBucketDialog = new FullBucketDialog(this);
        this.hudStage.addActor(this.fullBucketDialog);

        /* Setup gdx input processor. */
        this.inputMultiplexer = new InputMultiplexer();
        // This screen goes first so the back key reaches keyDown. The HUD stage comes before the
        // gesture detector, so a touch the HUD handles is not also read as a tap or fling. The
        // game stage comes last.
        this.inputMultiplexer.addProcessor(this);
        this.inputMultiplexer.addProcessor(this.hudStage);
        this.inputMultiplexer.addProcessor(new GestureDetector(this));
        this.inputMultiplexer.addProcessor(this.gameStage);
    }

    /**
     * Each wave scrolls as a two-copy parallax layer. The back wave's top sits 2% of its height
     * above the water level and moves at speed 25. The front wave's top meets the water level
     * exactly, and it moves right at speed 95.
     */
    private void createWaves(TextureAtlas atlas) {
        this.waveBackTextureRegion = atlas.findRegion("wave_back");
        this.waveBackBounds.setSize(this.waveBackTextureRegion.getRegionWidth(), this.waveBackTextureRegion.getRegionHeight());
        this.waveBackBounds.setStartPosition(0, GameConfig.LEVEL_WATER - (this.waveBackBounds.getFirstRegionBounds().getHeight() * 0.98f));
        this.waveBackBounds.setSpeed(25);

        this.waveFrontTextureRegion = atlas.findRegion("wave_front");

        this.waveFrontBounds.setDirection(Direction.RIGHT);

        this.waveFrontBounds.setSize(this.waveFrontTextureRegion.getRegionWidth(), this.waveFrontTextureRegion.getRegionHeight());
        this.waveFrontBounds.setStartPosition(0, GameConfig.LEVEL_WATER - this.waveFrontBounds.getFirstRegionBounds().getHeight());
        this.waveFrontBounds.setSpeed(95);
    }

    /**
     * Adds every hidden shadow from each array in the controller's shadow map to the scene stage
     * and marks it visible. Visible shadows count as already staged and are skipped.
     */
    private void loadScenes() {
        for (String key : this.controller.getShadows().keySet()) {
            Array<FishShadow> array = this.controller.getShadows().get(key);

            for (FishShadow shadow : array) {
                if (!shadow.isVisible()) {
                    shadow.setVisible(true);
                    this.sceneStage.addActor(shadow);
                }
            }
        }
    }

    /**
     * Uses the same visible-means-staged rule as loadScenes for fish and predators. Each fish's
     * outbreak animation is staged right after that fish, hidden, so it draws over the fish once
     * renderGamePlay shows it.
     */
    private void addAnimalActors() {
        for (Fish fish : this.controller.getShoal()) {
            if (!fish.isVisible()) {
                fish.setVisible(true);
                fish.getOutbreakAnimation().setVisible(false);
                this.gameStage.addActor(fish);
                this.gameStage.addActor(fish.getOutbreakAnimation());
            }
        }

        for (Predator predator : this.controller.getPredators()) {
            if (!predator.isVisible()) {
                predator.setVisible(true);
                this.gameStage.addActor(predator);
            }
        }
    }

    /**
     * Builds the reel button with the hand crank laid over it, places it at the bottom-left of the
     * camera's view, and scales the group by 1.2.
     */
    private Group createRodReel() {
        this.handCrankImg = new Image(this.game.getAssetManager().get(AssetDescriptors.MENU_SKIN).getDrawable("hand_crank"));
        // Sets the crank's rotation pivot, so rotateBy in updateRodReel spins it in place.
        this.handCrankImg.setOrigin(79f, 79f);
        // Disabled so touches on the crank fall through to the reel button underneath.
        this.handCrankImg.setTouchable(Touchable.disabled);

        ImageButton reel = new ImageButton(this.game.getAssetManager().get(AssetDescriptors.MENU_SKIN).getDrawable("reel"));
        reel.setName("reel");

        this.reelGroup = new Group();

        this.reelGroup.setSize(reel.getWidth(), reel.getHeight());
        // Example: with a reel 200 by 200 and the camera's bottom edge at 13440, the group sits at
        // x 60 and y 13440 + 60 = 13500.
        this.reelGroup.setPosition(
                this.reelGroup.getWidth() * offSetReel,
                (this.gameCamera.position.y - (this.gameCamera.viewportHeight / 2))
                        + (this.reelGroup.getHeight() * offSetReel)
        );

        this.reelGroup.addActor(reel);
        this.reelGroup.addActor(this.handCrankImg);

        /* Add listener to check rod reel click. */
        this.reelGroup.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // If the state of the hook is FISHING and the reel was pressed.
                if (GameScreen.this.controller.getHook().getState().isFishing() && "reel".equals(actor.getName())) {
                    GameSound.clickButton.play();

                    // Set the max length.
                    GameScreen.this.controller.getLine().normalLength();

                    // Pull up hook.
                    GameScreen.this.controller.getHook().changeState(HookState.PULL_UP);

                    GameSound.pullHook.play(0.2f);
                    GameSound.pullHook.loop(0.2f);
                }
            }
        });

        this.reelGroup.setScale(1.2f);

        return this.reelGroup;
    }

    /**
     * Looks up the image matching the garbage's name in the GARBAGE atlas, sizes the actor to that
     * image's minimum size and centres its origin, so the piece rotates and scales about its
     * middle.
     */
    private void configureGarbage(Garbage garbage) {
        TextureRegion region = this.game.getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.GARBAGE)).findRegion(garbage.getName());
        garbage.setDrawable(new TextureRegionDrawable(region));
        garbage.setSize(garbage.getDrawable().getMinWidth(), garbage.getDrawable().getMinHeight());
        garbage.setOrigin(garbage.getWidth() * .5f, garbage.getHeight() * .5f);
    }

    /**
     * Each call moves green and blue by reduce. From green 0 and blue 0, the first call flips
     * reduce to +5, and green climbs 5 per frame to 100. Green and blue then rise together. Once
     * blue passes 120, green is pinned at 255 until blue reaches the limit of 130, where reduce
     * flips back to -5.
     */
    private void updateLineColor() {
        // Reverse the counter (negative or positive) when the green color is at 0 or blue color is
        // at the limit.
        if (0 == this.green || this.blue == this.limit) {
            reduce = reduce * -1;
        }

        // Update the colors of the line.
        if (this.green < 100 && this.blue <= 0) {
            this.green = this.green + reduce;
            this.blue = 0;
        } else if (this.blue > 120) {
            this.green = 255;
            this.blue = this.blue + reduce;
        } else {
            this.green = this.green + reduce;
            this.blue = this.blue + reduce;
        }

        // Calculate the color with the values of red, green and blue.
        this.color.r = this.red / 255;
        this.color.g = this.green / 255;
        this.color.b = this.blue / 255;
    }

    /**
     * Only the playing and suspended states move the camera. While playing, the camera follows the
     * hook but stays put if centring on the hook would push the view past the world top or below
     * the level's camera limit. The line length acts as a floor for the centre.
     */
    private void updateCamera() {
        if (this.controller.getGameState().isPlaying()) {
            if ((this.controller.getHook().getY() + (this.gameCamera.viewportHeight / 2)) > GameConfig.WORLD_HEIGHT) {
                return;
            }

            if ((this.controller.getHook().getY() - (this.gameCamera.viewportHeight / 2)) < this.controller.getLimitCameraForLevel()) {
                return;
            }

            this.gameCamera.position.y = Math.max(this.controller.getHook().getY(), this.controller.getLine().getLength());
        } else if (this.controller.getGameState().isSuspended()) {
            // While suspended, the camera is centred vertically on the scuba diver and updated at
            // once.
            this.gameCamera.position.y = this.spawnGarbage.getScubaDiver().getY();
            this.gameCamera.update();
        }
    }

    private void renderDebug() {
        this.shapeRenderer.setProjectionMatrix(this.gameCamera.combined);
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        // Render line 1st level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_1[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_1[1]);

        // Render line 2nd level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_2[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_2[1]);

        // Render line 3rd level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_3[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_3[1]);

        // Render line 4th level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_4[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_4[1]);

        // Render line 5th level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_5[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_5[1]);

        // Render line 6th level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_6[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_6[1]);

        // Render line 7th level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_7[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_7[1]);

        // Render line 8th level.
        this.shapeRenderer.line(0, GameConfig.LEVEL_8[1], this.gameViewport.getWorldWidth(), GameConfig.LEVEL_8[1]);

        shapeRenderer.end();
    }

    /**
     * Advances both layers by delta, then draws two copies of each wave at the positions the layer
     * reports. The back wave is drawn first so the front wave covers it.
     */
    private void renderWaves(SpriteBatch batch, float delta) {
        this.waveBackBounds.update(delta);
        this.waveFrontBounds.update(delta);

        batch.draw(this.waveBackTextureRegion, this.waveBackBounds.getFirstRegionBounds().getX(), this.waveBackBounds.getFirstRegionBounds().getY());
        batch.draw(this.waveBackTextureRegion, this.waveBackBounds.getSecondRegionBounds().getX(), this.waveBackBounds.getSecondRegionBounds().getY());

        batch.draw(this.waveFrontTextureRegion, this.waveFrontBounds.getFirstRegionBounds().getX(), this.waveFrontBounds.getFirstRegionBounds().getY());
        batch.draw(this.waveFrontTextureRegion, this.waveFrontBounds.getSecondRegionBounds().getX(), this.waveFrontBounds.getSecondRegionBounds().getY());
    }

    /**
     * Brings the scene stage up to date before it acts and draws: queued garbage, floating point
     * labels, and the start and end of the scuba diver's run.
     */
    private void renderScene() {
        if (this.game.getTutorialManager().isFinished()) {
            if (this.spawnGarbage.isWaiting()) {
                // Each waiting piece of garbage gets its texture and size and joins the scene
                // stage. The queue is then cleared so no piece is added twice.
                for (Garbage garbage : this.spawnGarbage.getQueue()) {
                    this.configureGarbage(garbage);
                    this.sceneStage.addActor(garbage);
                }

                this.spawnGarbage.clearQueue();
            }

            if (this.spawnGarbage.isShowPoint()) {
                // Example: a point at (300, 5000) shows a "+1" that rises to y 5450 over 0.9
                // seconds and then removes itself from the stage.
                final Label pointLabel = new Label(
                        "+1",
                        this.game.getAssetManager().get(AssetDescriptors.GARBAGE_SKIN),
                        "point"
                );

                pointLabel.setX(spawnGarbage.getPointPosition().x);
                pointLabel.setY(spawnGarbage.getPointPosition().y);
                pointLabel.addAction(Actions.sequence(Actions.moveBy(0, 450f, .9f), Actions.removeActor()));
                this.sceneStage.addActor(pointLabel);
                this.spawnGarbage.getPointPosition().set(0, 0);
            }
        }

        // A ready diver is handed to launchScubaDiver, which does nothing unless the game is not
        // already suspended and the hook is off the water.
        if (this.spawnGarbage.getScubaDiver().getState().isReady()) {
            this.launchScubaDiver();
        }

        // When the diver finishes, the changes made by launchScubaDiver are undone. The spawner
        // restarts, the scuba button is stopped and hidden, and the menu, reel and hook come back.
        // The state returns to PLAYING with the fisherman idle, the clean effect images join the
        // HUD, and a shine sound plays.
        if (this.spawnGarbage.getScubaDiver().getState().isFinish()) {
            this.spawnGarbage.getScubaDiver().finish();
            this.spawnGarbage.restart();
            this.menuOptionsOverlay.updateProgress();
            this.menuOptionsOverlay.findActor("scubaDiverImgBtn").clearActions();
            this.menuOptionsOverlay.findActor("scubaDiverImgBtn").setVisible(false);
            this.menuOptionsOverlay.setVisible(true);
            this.menuOptionsOverlay.moveDown();
            this.reelGroup.setVisible(true);
            this.controller.getHook().setVisible(true);
            this.controller.setGameState(GameState.PLAYING);
            this.controller.getFisherman().changeState(Fisherman.FishermanState.IDLE);

            // Add animated image to hudStage.
            for (AnimatedImage image : this.spawnGarbage.getCleanEffect()) {
                this.hudStage.addActor(image);
            }

            GameSound.shine.play();

            // The camera's top edge on the top of the 15360-unit world is the surface position
            // (14400 for a 1920-tall view). Half the hook height is taken off that.
            this.gameCamera.position.y = GameConfig.WORLD_HEIGHT - (this.gameCamera.viewportHeight / 2) - (this.controller.getHook().getHeight() * .5f);
        }

        this.sceneStage.act();
        this.sceneStage.draw();
    }

    /**
     * The line is drawn first with the shape renderer, so the gameplay actors drawn at the end
     * cover it. The PLAYING branch syncs the reel, menu, scuba alert, actor visibility, splash
     * message, unlock dialog and camera shake; in any other state, only the full bucket dialog may
     * be shown.
     */
    private void renderGamePlay(float delta) {
        this.renderLine();

        if (this.controller.getGameState().isPlaying()) {
            this.updateRodReel();

            // During tutorial steps three and four the full bucket dialog is left as it is; in
            // every other step it is hidden while playing.
            if (!(this.game.getTutorialManager().getStep().isThree()) && !(this.game.getTutorialManager().getStep().isFour())) {
                this.fullBucketDialog.setVisible(false);
            }

            // putFishInBucket clears the caught flag, so the bucket animation starts once per
            // catch.
            if (this.controller.isFishCaught()) {
                this.putFishInBucket();
            }

            // With the fisherman idle, a hidden menu slides back down, unless an animation is
            // still running on it.
            if (!(this.game.getTutorialManager().getStep().isThree()) && !(this.game.getTutorialManager().getStep().isFour())) {
                if (this.controller.getFisherman().getState().isIdle()) {
                    if (!this.menuOptionsOverlay.isVisible() && !this.menuOptionsOverlay.hasActions()) {
                        this.menuOptionsOverlay.setVisible(true);
                        this.menuOptionsOverlay.moveDown();
                    }
                }
            }

            // Update color to serve the indicators.
            Fish.alertColor.set(this.spawnGarbage.getAlert().color);

            // While any alert is raised, the scuba button is revealed with a zoom and shake; the
            // hasActions check keeps the effect from restarting. If GameManager reports that the
            // scuba diver should be shown, play pauses and the dialog is added to the HUD.
            if (this.spawnGarbage.getAlert().isAnyone()) {
                ImageButton scubaBtn = this.menuOptionsOverlay.findActor("scubaDiverImgBtn");

                if (!scubaBtn.isVisible()) {
                    if (!scubaBtn.hasActions()) {
                        scubaBtn.setVisible(true);
                        scubaBtn.setTransform(true);
                        scubaBtn.setOrigin(scubaBtn.getWidth() / 2f, scubaBtn.getHeight() / 2f);
                        scubaBtn.addAction(EffectUtils.zoomAndShake());
                    }
                }

                if (GameManager.INSTANCE.showScubaDiver()) {
                    this.controller.setGameState(GameState.PAUSED);
                    this.scubaDiverDialog.setVisible(true);
                    this.hudStage.addActor(this.scubaDiverDialog);
                }
            }

            // Render all fishes.
            for (Fish fish : this.controller.getShoal()) {
                // A fish outside the camera's vertical range is hidden, and shown again when it
                // comes back into range.
                if (this.isOffCamera(fish)) {
                    fish.setVisible(false);
                } else {
                    fish.setVisible(true);
                }

                // The outbreak animation shows only while the fish is in outbreak and on camera.
                // Otherwise it is hidden and rewound only once it has finished, so a running
                // outbreak plays to its end.
                if (fish.getState().isOutbreak() && !this.isOffCamera(fish)) {
                    fish.getOutbreakAnimation().setVisible(true);
                } else {
                    if (fish.getOutbreakAnimation().isAnimationFinished()) {
                        fish.getOutbreakAnimation().setVisible(false);
                        fish.getOutbreakAnimation().restart();
                    }
                }
            }

            // Render predators.
            for (Predator predator : this.controller.getPredators()) {
                if (this.isOffCamera(predator)) {
                    predator.setVisible(false);
                } else {
                    predator.setVisible(true);
                }
            }

            this.controller.isOffWater();

            // getStage returns null when the container is on no stage, so a new splash starts only
            // when none is staged. consumesMessage hands the message key to the translation
            // lookup.
            if (null == this.splashContainer.getStage()) {
                if (!this.controller.getHook().getFishingCountdownMessage().isNothing()) {
                    this.splashMessage.setText(GameTranslation.getString(this.controller.getHook().consumesMessage()));

                    this.splashContainer.setOrigin(this.splashContainer.getWidth() / 2f, this.splashContainer.getHeight() / 2f);

                    // Centred on the camera position. For example, a 648-wide container with the
                    // camera at x 540 starts at x 216.
                    this.splashContainer.setPosition(
                            this.gameCamera.position.x - (this.splashContainer.getWidth() / 2),
                            this.gameCamera.position.y - (this.splashContainer.getHeight() / 2)
                    );

                    this.splashContainer.addAction(EffectUtils.splashMessage(2.2f, 2.2f, 4f));

                    this.gameStage.addActor(this.splashContainer);
                }
            }

            // The new-fish flag is cleared before the overlay opens, so the unlock overlay appears
            // once each time the flag is set.
            if (this.game.isNewFish() && this.game.getTutorialManager().isFinished()) {
                this.game.setNewFish(false);
                this.showUnlockFishDialog();
            }

            // Zoom in and shake the camera while the hook is uncontrolled or shocked.
            if (this.controller.getHook().getState().isUnControlled() || this.controller.getHook().getState().isShock()) {
                // Zoom is set to 0.8 only when it is exactly 1. The game and HUD cameras then
                // shift 5 units in opposite directions, swapping direction each frame.
                if (this.gameCamera.zoom == 1) {
                    this.gameCamera.zoom = 0.8f;
                }

                if (this.rotateCamera) {
                    this.gameCamera.position.y = this.gameCamera.position.y + 5;
                    this.hudCamera.position.y = this.hudCamera.position.y - 5;
                } else {
                    this.gameCamera.position.y = this.gameCamera.position.y - 5;
                    this.hudCamera.position.y = this.hudCamera.position.y + 5;
                }

                this.rotateCamera = !this.rotateCamera;
            } else {
                // Outside those hook states, the zoom returns to 1.
                if (this.gameCamera.zoom != 1) {
                    this.gameCamera.zoom = 1;
                }
            }
        } else {
            if (this.controller.isShowFullBucketDialog()) {
                this.fullBucketDialog.setVisible(true);
                this.menuOptionsOverlay.setVisible(false);
            }
        }

        this.gameStage.act();
        this.gameStage.draw();
    }

    /**
     * Called when the diver reports ready and from the LAUNCH_SCUBA_DIVER action. It hides the
     * reel, hook and menu, stages the diver, sets it swimming and suspends the game. Nothing
     * happens if the game is already suspended or the hook is not off the water.
     */
    private void launchScubaDiver() {
        if (!this.controller.getGameState().isSuspended()) {
            if (this.controller.getHook().getState().isOffWater()) {
                this.reelGroup.setVisible(false);

                this.sceneStage.addActor(this.spawnGarbage.getScubaDiver());

                this.controller.getHook().setVisible(false);
                this.menuOptionsOverlay.setVisible(false);

                this.spawnGarbage.getScubaDiver().changeState(ScubaDiver.State.GO_SWIMMING);

                this.controller.setGameState(GameState.SUSPENDED);
            }
        }
    }

    /**
     * Compares the animal's vertical span with the camera's visible band; x is not checked.
     * Example: camera y 1000 and view height 800 give a band from 600 to 1400, so an animal at y
     * 500 that is 80 tall (top at 580) is off camera.
     */
    private boolean isOffCamera(AquaticAnimal animal) {
        return ((this.gameCamera.position.y - (this.gameCamera.viewportHeight / 2)) > (animal.getY() + animal.getHeight())) ||
                ((this.gameCamera.position.y + (this.gameCamera.viewportHeight / 2)) < animal.getY());
    }

    /**
     * Keeps the reel at the bottom of the current view with the same margin used in createRodReel.
     * The crank turns 10 degrees on each frame the hook asks for it.
     */
    private void updateRodReel() {
        this.reelGroup.setY(
                (this.gameCamera.position.y - (this.gameCamera.viewportHeight / 2))
                        + (this.reelGroup.getHeight() * offSetReel)
        );

        if (this.controller.getHook().isRotateHandCrank()) {
            this.handCrankImg.rotateBy(10);
        }
    }

    /**
     * Draws the line from the rod tip to the hook, plus a small cross of size 4 at the hook, in
     * game camera coordinates.
     */
    private void renderLine() {
        this.shapeRenderer.setProjectionMatrix(this.gameCamera.combined);
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        // Under resistance, the line fades from Line.NORMAL_COLOR at the rod to the animated
        // colour at the hook. Otherwise it uses the line's current single colour.
        if (this.controller.isResistance()) {
            /* Update gradient line. */
            this.updateLineColor();

            /* Render gradient line. */
            this.shapeRenderer.line(
                    this.controller.getFisherman().getRodPosition().x,
                    this.controller.getFisherman().getRodPosition().y,
                    this.controller.getHook().getX(),
                    this.controller.getHook().getY(),
                    Line.NORMAL_COLOR,
                    this.color
            );
        } else {
            this.shapeRenderer.setColor(this.controller.getLine().getCurrentColor());

            /* Render line. */
            this.shapeRenderer.line(
                    this.controller.getFisherman().getRodPosition().x,
                    this.controller.getFisherman().getRodPosition().y,
                    this.controller.getHook().getX(),
                    this.controller.getHook().getY()
            );
        }

        /* Render center hook. */
        this.shapeRenderer.x(this.controller.getHook().getX(), this.controller.getHook().getY(), 4f);

        this.shapeRenderer.end();
    }

    private void renderDebug(boolean fish, boolean predator, boolean service) {
        this.shapeRenderer.setProjectionMatrix(this.gameCamera.combined);
        this.controller.getFisherman().debug(this.shapeRenderer);
        this.controller.getHook().debug(this.shapeRenderer);

        if (fish) {
            for (Fish f : this.controller.getShoal()) {
                f.draw(this.shapeRenderer);

                this.shapeRenderer.rect(
                        f.getAlert().getX(),
                        f.getAlert().getY(),
                        f.getAlert().getWidth(),
                        f.getAlert().getHeight()
                );
            }
        }

        if (predator) {
            for (Predator p : this.controller.getPredators()) {
                p.draw(this.shapeRenderer);
            }
        }

        if (service) {
            this.spawnGarbage.getScubaDiver().drawDebug(this.shapeRenderer);

            for (Garbage g : this.spawnGarbage.getUsedArray()) {
                g.debug(this.shapeRenderer);
            }
        }
    }

    /**
     * While the tutorial runs, keeps the tutorial dialog in step with the tutorial manager.
     * Afterwards, handles the shop and market highlights, the fishing countdown and notifications.
     * The HUD stage acts and draws in both cases.
     */
    private void renderUi() {
        if (this.game.getTutorialManager().isRunning()) {
            // Step two shows the dialog. Steps three and four only refresh its step, and only
            // while it is hidden. Each of these three steps hides the menu.
            if (this.game.getTutorialManager().getStep().isTwo() && !this.tutorialDialog.isVisible()) {
                this.menuOptionsOverlay.setVisible(false);
                this.tutorialDialog.setVisible(true);
                this.tutorialDialog.changeStep(this.game.getTutorialManager().getStep());
            } else if (this.game.getTutorialManager().getStep().isThree() && !this.tutorialDialog.isVisible()) {
                this.menuOptionsOverlay.setVisible(false);
                this.tutorialDialog.changeStep(this.game.getTutorialManager().getStep());
            } else if (this.game.getTutorialManager().getStep().isFour() && !this.tutorialDialog.isVisible()) {
                this.menuOptionsOverlay.setVisible(false);
                this.tutorialDialog.changeStep(this.game.getTutorialManager().getStep());
            } else if (!this.game.getTutorialManager().getStep().isFive() || this.tutorialDialog.isVisible()) {
                // A hidden dialog at step five stays hidden.
                if (!this.tutorialDialog.isVisible()) {
                    this.tutorialDialog.setVisible(true);
                    this.tutorialDialog.changeStep(this.game.getTutorialManager().getStep());
                } else if (this.game.getTutorialManager().getStep().isFinish()) {
                    // When the dialog is visible and the step is finished, the step is set to WAIT
                    // and the dialog leaves the stage.
                    this.game.getTutorialManager().setStep(Step.WAIT);
                    this.tutorialDialog.remove();
                }
            }
        } else {
            // The dialog is null if the tutorial was not in progress when the screen was built.
            if (null != this.tutorialDialog) {
                this.tutorialDialog.setVisible(false);
            }

            ImageButton shopButton = this.menuOptionsOverlay.findActor("shop");

            // A new upgrade gives the shop button a zoom and shake, started once thanks to the
            // hasActions guard. Otherwise any effect is cleared and rotation and scale are reset,
            // so the button is not left mid-shake.
            if (this.controller.isNewAvailableUpgrade()) {
                if (!shopButton.hasActions()) {
                    shopButton.setTransform(true);
                    shopButton.setOrigin(shopButton.getWidth() / 2f, shopButton.getHeight() / 2f);
                    shopButton.addAction(EffectUtils.zoomAndShake());
                }
            } else {
                shopButton.clearActions();
                shopButton.setRotation(0);
                shopButton.setScale(1);
            }

            ImageButton marketButton = this.menuOptionsOverlay.findActor("market");

            // The market button follows the same rule, driven by a newly reached order.
            if (this.controller.isNewOrderReached()) {
                if (!marketButton.hasActions()) {
                    marketButton.setTransform(true);
                    marketButton.setOrigin(marketButton.getWidth() / 2f, marketButton.getHeight() / 2f);
                    marketButton.addAction(EffectUtils.zoomAndShake());
                }
            } else {
                marketButton.clearActions();
                marketButton.setRotation(0);
                marketButton.setScale(1);
            }

            // While the countdown runs, the label shows the formatted seconds and takes its colour
            // from the countdown message for the elapsed time. The container sits at the top edge
            // of the view: camera y 14400, view height 1920 and label height 100 give y 15260.
            if (this.controller.getHook().isFishingCountdown()) {
                this.countdownLabel.setText(StringFormatUtils.formatSeconds(this.controller.getHook().getFishingCountdown()));

                this.countdownLabel.setOrigin(this.countdownLabel.getWidth() * .5f, this.countdownLabel.getHeight() * .5f);

                this.countdownLabel.setColor(
                        this.controller.getHook().getFishingCountdownMessage().getColor(this.controller.getHook().getElapsedFishingCountdown())
                );

                this.countdownContainer.setY(
                        (this.gameCamera.position.y + (this.gameCamera.viewportHeight * .5f))
                                - this.countdownLabel.getHeight()
                );
                this.countdownContainer.setVisible(true);
                this.countdownContainer.setOrigin(this.countdownContainer.getWidth() * .5f, this.countdownContainer.getHeight() * .5f);
            } else {
                // When the countdown stops, a visible container pops to 1.4, shrinks to 0, hides
                // and returns to scale 1 for next time. The hasActions guard queues this only
                // once.
                if (this.countdownContainer.isVisible()) {
                    if (!this.countdownContainer.hasActions()) {
                        this.countdownContainer.addAction(
                                Actions.sequence(
                                        Actions.scaleTo(1.4f, 1.4f, 0.1f),
                                        Actions.scaleTo(0, 0, 0.17f),
                                        Actions.visible(false),
                                        Actions.scaleTo(1, 1)
                                )
                        );
                    }
                }
            }

            // Each notification is launched once and then cleared on the controller.
            if (!this.controller.getNotification().isNone()) {
                NotificationPool.launch(this.controller.getNotification());
                this.controller.clearNotification();
            }
        }

        this.hudStage.act();
        this.hudStage.draw();
    }

    /**
     * Back opens the exit dialog at the bottom-left of the current view and pauses the game,
     * unless the full bucket dialog is showing. Returning true stops the key from reaching the
     * other processors.
     */
    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;

        // back button.
        if (Input.Keys.BACK == keycode) {
            if (!this.fullBucketDialog.isVisible()) {
                this.menuOptionsOverlay.setVisible(false);
                this.controller.setGameState(GameState.PAUSED);
                this.exitDialog.setPosition(
                        this.gameCamera.position.x - (this.gameCamera.viewportWidth / 2),
                        this.gameCamera.position.y - (this.gameCamera.viewportHeight / 2)
                );
                this.exitDialog.setVisible(true);
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    /**
     * Returning true while suspended means the processors after the gesture detector do not
     * receive that touch. In every other case the result is false.
     */
    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (this.controller.getGameState().isSuspended()) {
            return true;
        }

        if (this.game.getTutorialManager().isRunning()) {
            // Any tap ends tutorial step one: the menu slides up, the dialog hides and the step
            // becomes WAIT.
            if (this.game.getTutorialManager().getStep().isOne()) {
                this.menuOptionsOverlay.moveUp();
                this.tutorialDialog.setVisible(false);
                this.game.getTutorialManager().setStep(Step.WAIT);
            }
        } else {
            if (this.controller.getGameState().isPlaying()) {
                // Taps are ignored while the bucket is full or the scuba dialog is showing.
                if (this.controller.getBucket().isFull()) {
                    return false;
                }

                if (this.scubaDiverDialog.isVisible()) {
                    return false;
                }

                // A tap while the hook sinks sets the hook to fishing, makes the fisherman strike
                // and starts the fishing countdown.
                if (this.controller.getHook().getState().isSinking()) {
                    /* Change hook state. */
                    this.controller.getHook().changeState(HookState.FISHING);

                    /* Change state of the fisherman. */
                    this.controller.getFisherman().changeState(Fisherman.FishermanState.STRIKE_ROD);

                    /* Start countdown of fish. */
                    this.controller.getHook().startFishingCountdown();
                }

                // A tap with the fisherman idle also slides a visible, settled menu up.
                if (this.controller.getFisherman().getState().isIdle()) {
                    if (this.menuOptionsOverlay.isVisible() && !this.menuOptionsOverlay.hasActions()) {
                        this.menuOptionsOverlay.moveUp();
                    }
                }
            } else {
                if (this.controller.getGameState().isSuspended()) {
                    if (this.controller.getFisherman().getState().isIdle() && this.menuOptionsOverlay.isVisible() && !this.menuOptionsOverlay.hasActions()) {
                        this.menuOptionsOverlay.moveUp();
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * In tutorial step two, a fling ends the step and casts the hook with the fling's velocity.
     * Outside the tutorial, a sinking hook switches to fishing with a strike, and the velocity is
     * set on every fling. The y velocity is negated because gesture velocities use screen
     * coordinates, where y points down, while world y points up.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (this.game.getTutorialManager().isRunning()) {
            if (this.game.getTutorialManager().getStep().isTwo()) {
                this.tutorialDialog.changeStep(Step.WAIT);
                this.tutorialDialog.setVisible(false);
                this.game.getTutorialManager().setStep(Step.WAIT);

                // Change hook state.
                this.controller.getHook().changeState(HookState.FISHING);

                // Change state of the fisherman.
                this.controller.getFisherman().changeState(Fisherman.FishermanState.STRIKE_ROD);

                this.controller.getHook().setVelocity(velocityX, velocityY * -1);
            }
        } else {
            // If state of hook is sinking and the screen is flung then cast line.
            if (this.controller.getHook().getState().isSinking()) {

                // Change hook state.
                this.controller.getHook().changeState(HookState.FISHING);

                // Change state of the fisherman.
                this.controller.getFisherman().changeState(Fisherman.FishermanState.STRIKE_ROD);
            }

            this.controller.getHook().setVelocity(velocityX, velocityY * -1);
        }

        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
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

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Starts the menu's bucket animation and clears the caught flag, so renderGamePlay does not
     * repeat it next frame.
     */
    private void putFishInBucket() {
        this.menuOptionsOverlay.animateBucket();
        this.controller.setFishCaught(false);
    }

    /**
     * Calls the game's unlock callback's onLoad first, then builds an unlocked overlay from the
     * game's fish photo with that callback and adds it to the game stage.
     */
    public void showUnlockFishDialog() {
        IDialogCallback unlockDialogCallback = this.game.getUnlockDialogCallback();
        unlockDialogCallback.onLoad();

        UnlockedOverlay unlockedOverlay = new UnlockedOverlay.Builder(this.game.getAssetManager())
                .setCallback(unlockDialogCallback)
                .setTextureRegionDrawable(this.game.getFishPhoto())
                .setScale(1.5f)
                .setTitle("dialog_unlock_new")
                .setSubTitle("dialog_unlock_fish")
                .build();

        this.gameStage.addActor(unlockedOverlay);
    }

    @Override
    public Stage getStage() {
        return null;
    }

    @Override
    public Viewport getViewport() {
        return null;
    }

    @Override
    public FishermanGame getGame() {
        return this.game;
    }

    /**
     * Only HIDE_SCUBA_DIVER is handled. It calls GameManager's hideScubaDiver, shows the menu
     * again and resumes play; other actions are ignored.
     */
    @Override
    public void hide(OverlayWindowAction action) {
        switch (action) {
            case HIDE_SCUBA_DIVER:
                GameManager.INSTANCE.hideScubaDiver();
                this.menuOptionsOverlay.setVisible(true);
                this.controller.setGameState(GameState.PLAYING);
                break;
        }
    }

    /**
     * Any action not listed raises IllegalStateException. LAUNCH_SCUBA_DIVER calls payScubaDiver
     * on the controller and then launchScubaDiver.
     */
    @Override
    public void doAction(OverlayWindowAction action) {
        switch (action) {
            case CHANGE_FISHERMAN_STATE:
                this.controller.getFisherman().changeState(Fisherman.FishermanState.CAST_ROD);
                break;
            case SHOW_SHOP_SCREEN:
                this.game.setScreen(GameScreenManager.EnumScreen.SHOP);
                break;
            case SHOW_MARKET_SCREEN:
                this.game.setScreen(GameScreenManager.EnumScreen.MARKET);
                break;
            case SHOW_BUCKET_SCREEN:
                this.game.setScreen(GameScreenManager.EnumScreen.BUCKET);
                break;
            case LAUNCH_SCUBA_DIVER:
                this.controller.payScubaDiver();
                this.launchScubaDiver();
                break;
            case SHOW_OVERLAY_SCUBA_DIVER:
                this.scubaDiverDialog.setVisible(true);
                this.hudStage.addActor(this.scubaDiverDialog);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + action);
        }
    }

    /**
     * For SCUBA_CHANGE_STATE, data must be a ScubaDiver.State, or the cast throws
     * ClassCastException. Other actions are ignored.
     */
    @Override
    public void doAction(OverlayWindowAction action, Object data) {
        switch (action) {
            case SCUBA_CHANGE_STATE:
                this.spawnGarbage.getScubaDiver().changeState((ScubaDiver.State) data);
                break;
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * Advances the garbage spawner by delta, but only once the tutorial has finished.
     */
    public void update(float delta) {
        if (this.game.getTutorialManager().isFinished()) {
            this.spawnGarbage.update(delta);
        }
    }
}
