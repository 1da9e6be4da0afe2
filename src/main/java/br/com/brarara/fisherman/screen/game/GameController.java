/*
 * Runs one fishing screen. At start it loads the tools, the fish, the predators and the fish
 * shadows of every level up to the current one from the DAOs, then update() steps the fisherman,
 * the hook and the animals once per frame according to gameState. The hook's state drives most of
 * the flow: casting puts it into SINKING, then FISHING, then HOOKED, UNCONTROLLED, SHOCK, EMPTY,
 * ROASTED or PULL_UP, and it ends back at OFF_WATER, storing any hooked fish in the bucket when
 * they reach the rod. All tools are reached through toolsMap, and the notification field holds
 * whichever notification the latest step raised. The constructor runs init, onShow refreshes the
 * saved data each time the screen appears, and resize must be called before worldWidth stops being
 * zero.
 */
package br.com.brarara.fisherman.screen.game;

import br.com.brarara.fisherman.anim.AbstractFish;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Fisherman;
import br.com.brarara.fisherman.anim.MyAnimationListener;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.anim.services.ScubaDiver;
import br.com.brarara.fisherman.anim.shadow.AquaticAnimalShadow;
import br.com.brarara.fisherman.anim.shadow.FishShadow;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameState;
import br.com.brarara.fisherman.common.Notification;
import br.com.brarara.fisherman.common.NotificationFactory;
import br.com.brarara.fisherman.common.NotificationPool;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.Animal;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.entity.tools.Lead;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.Rod;
import br.com.brarara.fisherman.entity.tools.Tool;
import br.com.brarara.fisherman.interfaces.IDialogCallback;
import br.com.brarara.fisherman.interfaces.IViewportListener;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.GameScreenManager;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.screen.menu.callback.IFullBucketCallback;
import br.com.brarara.fisherman.screen.tutorial.Step;
import br.com.brarara.fisherman.screen.tutorial.TutorialManager;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.thread.IThreadCallback;
import br.com.brarara.fisherman.thread.What;
import br.com.brarara.fisherman.util.Direction;
import br.com.brarara.fisherman.util.KIntersector;
import br.com.brarara.fisherman.util.KMathUtils;
import br.com.brarara.fisherman.util.RandomUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements IViewportListener only through resize, which records the world size; the width bounds
 * the hook's area and decides when a fish has swum off screen.
 */
public class GameController implements IViewportListener {

    private static final Logger logger = new Logger(GameController.class.getName(), Logger.DEBUG);

    /**
     * Every DAO, asset, tutorial manager, ad controller and screen switch used in this class is
     * reached through this callback's game object.
     */
    private final CallbackScreen callback;

    /**
     * PLAYING steps the fisherman, the tools and the scene. SUSPENDED steps only the scene, the
     * animals and the services. Any other value, such as PAUSED when the bucket is full, freezes
     * all of these, although rejected clients still expire.
     */
    private GameState gameState;

    /**
     * Handles the polygon overlap tests: a fish body against the rod bounds, and a polygon listen
     * sensor against the hook bounds.
     */
    private final KIntersector kIntersector = new KIntersector();

    private long elapsedTimeMilliseconds;

    private String elapsedTimeString;

    // in water
    private Array<Fish> shoal;
    private Array<Predator> predators;
    /**
     * Keyed by animal name, with one list of ten shadows per fish species. A name is filled at
     * most once.
     */
    private Map<String, Array<FishShadow>> shadows;

    /**
     * Taken from shadows.keySet(), which is a live view of the HashMap, so names that loadShadow
     * adds later are also iterated by updateShadows.
     */
    private Set<String> keysShadows;

    private Fisherman fisherman;
    /**
     * Keyed by each tool's getNumber(). The typed getters look tools up by the static number of
     * each tool class and cast the result.
     */
    private final HashMap<Long, Tool> toolsMap = new HashMap<>();
    private Array<Order> ordersList;

    /**
     * Starts as the factory's none(), so the isStarted and isReel checks in updateHook always have
     * an object. Each step that raises a notification overwrites it, and clearNotification resets
     * it.
     */
    private Notification notification;
    private NotificationFactory notificationFactory;
    private final TutorialManager tutorialManager;

    private IThreadCallback threadCallback;

    /**
     * Each row is read as {client id, expiry time in milliseconds}. Index 0 goes to changeStatus
     * and delete, and index 1 is compared with System.currentTimeMillis().
     */
    private long[][] rejectedClients;

    /**
     * Holds this starting value until onShow replaces it with the lower bound of the current
     * level's depth band.
     */
    private float limitCameraForLevel = 13440f;

    private boolean isNewAvailableUpgrade;
    private boolean isNewOrderReached;

    private long fishingTime;
    private long pausedTime;
    private long startTime;
    private long elapsedPausedTime;

    /**
     * Stays zero until resize is called. Until then updateListenState and Hook.limitArea work
     * against a zero width.
     */
    private float worldHeight;
    private float worldWidth;

    public Bucket getBucket() {
        return (Bucket) toolsMap.get(Bucket.number);
    }

    /**
     * One flag per Level constant, indexed by level number minus one. A set flag makes
     * loadAnimals(int) skip that level, so the repeated loading in onShow adds only levels that
     * are newly reached.
     */
    private final boolean[] loadedAnimals = new boolean[Level.values().length];

    /**
     * Set when a fish is saved to the bucket. This class never clears it; only a caller can,
     * through setFishCaught.
     */
    private boolean fishCaught = false;

    /**
     * Set by the order thread callback's process(). It is never reset here.
     */
    protected boolean pendingOrder;

    /**
     * tutorialManager must be assigned before init runs, because init → loadTools →
     * checkBucketCapacity reads it.
     */
    public GameController(CallbackScreen callback) {
        this.callback = callback;
        this.tutorialManager = callback.getGame().getTutorialManager();
        init();
    }

    /**
     * The order of steps matters. The fisherman must exist before loadTools places the hook at the
     * rod tip. loadAnimals creates the shadows map that keysShadows is taken from.
     */
    private void init() {

        // This can be overridden a few calls later by checkBucketCapacity, which pauses the game
        // if the bucket is already full.
        this.gameState = GameState.PLAYING;

        this.ordersList = callback.getGame().getIDAOFactory().getOrderDAO().list();
        this.fisherman = new Fisherman(callback.getGame().getAssetManager());

        this.fisherman.setPosition(30f, 14760f);
        // While the cast animation plays, frames reported through onCurrentFrame carry the hook
        // along with the rod tip, frames reported through onIgnored move only the rod, and onFrame
        // releases the hook into SINKING. MyAnimationListener decides which callback each frame
        // reaches, based on these constructor arguments.
        this.fisherman.getCastRodAnimation()
                .setListener(new MyAnimationListener(9, fisherman.getCastRodAnimation().getTotalFrames() - 1, new int[]{10, 11}) {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCurrentFrame(int i) {
                        final Vector2 vector = fisherman.updateRodPosition(i);
                        getHook().setPosition(vector.x, vector.y);
                    }

                    @Override
                    public void onFrame(int i) {
                        getHook().changeState(HookState.SINKING);
                    }

                    @Override
                    public void onIgnored(int i) {
                        fisherman.updateRodPosition(i);
                    }

                    @Override
                    public void onFinish() {
                    }
                });

        // The strike animation restarts itself when it finishes, so it keeps looping for as long
        // as the fisherman stays in STRIKE_ROD.
        this.fisherman.getStrikeRodAnimation()
                .setListener(new MyAnimationListener(0, fisherman.getStrikeRodAnimation().getTotalFrames() - 1) {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCurrentFrame(int i) {
                        fisherman.updateRodPosition(i);
                    }

                    @Override
                    public void onFrame(int i) {
                        // Nothing.
                    }

                    @Override
                    public void onFinish() {
                        fisherman.getStrikeRodAnimation().restart();
                    }
                });

        // Like the strike animation, the catch animation restarts when it finishes and keeps
        // looping while the fisherman is in CATCH_FISH.
        this.fisherman.getCatchFishAnimation()
                .setListener(new MyAnimationListener(0, fisherman.getCatchFishAnimation().getTotalFrames() - 1) {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCurrentFrame(int i) {
                        fisherman.updateRodPosition(i);
                    }

                    @Override
                    public void onFrame(int i) {
                        // Nothing.
                    }

                    @Override
                    public void onFinish() {
                        fisherman.getCatchFishAnimation().restart();
                    }
                });

        // Notifications are built from the menu skin, which must already be loaded in the asset
        // manager.
        this.notificationFactory = new NotificationFactory(callback.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));
        this.notification = notificationFactory.none();

        this.loadTools();

        this.startTime = System.currentTimeMillis();

        this.loadAnimals();

        this.keysShadows = shadows.keySet();

        generateOrders();
    }

    /**
     * Creates the order callback once and reuses it on later calls. The UI thread assistant
     * receives it with What.ORDER; when it calls process(), pendingOrder is set and
     * isNewOrderReached is re-read from the DAO.
     */
    private void generateOrders() {
        if (threadCallback == null) {
            threadCallback = new IThreadCallback() {

                private long level;

                @Override
                public long getLevelId() {
                    return callback.getGame().getGameBean().getLevelId();
                }

                @Override
                public void setLevel(long level) {
                    this.level = level;
                }

                @Override
                public void process() {
                    pendingOrder = true;
                    checkOrderReached();
                }
            };
        }

        threadCallback.setLevel(callback.getGame().getGameBean().getLevelId());
        callback.getGame().getIUIThreadAssistant().process(What.ORDER, threadCallback);
    }

    private void loadRejectedClients() {
        this.rejectedClients = callback.getGame().getIDAOFactory().getRejectedClientsDAO().list();
    }

    /**
     * Loads the assets of every stored tool and indexes each tool by its number. It then fixes the
     * bucket space, and finally gives the hook the water level and creates it at the rod tip,
     * which requires the fisherman to exist already.
     */
    private void loadTools() {
        for (Tool tool : callback.getGame().getIDAOFactory().getToolDAO().list()) {
            tool.loadAssets(callback.getGame().getAssetManager());
            toolsMap.put(tool.getNumber(), tool);
        }

        this.checkBucketCapacity();

        getHook().setLevelWater(GameConfig.LEVEL_WATER);
        getHook().create(fisherman.getRodPosition().x, fisherman.getRodPosition().y);
    }

    /**
     * Clears each tool's bar items before adding the upgrades again, so the repeated calls from
     * onShow replace the list rather than append to it.
     */
    private void loadToolUpgrades() {
        for (Tool tool : toolsMap.values()) {
            tool.getBarItems().clear();
            tool.getBarItems().addAll(callback.getGame().getIDAOFactory().getToolDAO().loadUpgrades(tool.getNumber()));
        }
    }

    /**
     * The bucket gets extra capacity from rewards and its free space from the bucket DAO. A full
     * bucket pauses the game. Otherwise the game switches to PLAYING only when the tutorial is
     * finished or suspended, so during an active tutorial the state is left unchanged.
     */
    private void checkBucketCapacity() {
        int extraCapacity = Bucket.calculateExtraCapacity(callback.getGame().getIDAOFactory().getRewardsDAO());
        getBucket().addExtraCapacity(extraCapacity);
        getBucket().setSpace(callback.getGame().getIDAOFactory().getBucketDAO().allocateSpace());

        if (getBucket().isFull()) {
            gameState = GameState.PAUSED;
        } else if (tutorialManager.isFinished() || tutorialManager.isSuspended()) {
            gameState = GameState.PLAYING;
        }
    }

    /**
     * Recreates the three animal containers and loads every level from 1 up to the current one.
     * For example, level 3 loads levels 1, 2 and 3. A level number greater than the number of
     * Level constants throws, because loadedAnimals is indexed by number minus one.
     */
    private void loadAnimals() {
        this.shoal = new Array<>();
        this.predators = new Array<>();
        this.shadows = new HashMap<>();

        if (callback.getGame().getLevelBean().getNumber() > Level.values().length)
            throw new IllegalStateException("Level (" + callback.getGame().getLevelBean().getNumber() + ") exceeded the number of levels.");

        for (int level = 1; level <= callback.getGame().getLevelBean().getNumber(); level++)
            loadAnimals(level);
    }

    /**
     * Skips levels that are already flagged. A null list returns before the flag is set, so that
     * level is tried again on the next onShow. Fish and predators are initialised hidden and
     * sorted into shoal or predators, and only fish get a breeding check.
     */
    private void loadAnimals(int number) {
        if (loadedAnimals[number - 1]) {
            return;
        }

        Array<AquaticAnimal> list = callback.getGame().getIDAOFactory().getAnimalsDAO().listLimitedByLevel(number);

        if (list == null)
            return;

        for (AquaticAnimal animal : list) {
            if (animal instanceof Fish) {
                Fish fish = (Fish) animal;
                fish.init(callback.getGame().getAssetManager());
                fish.setVisible(false);
                shoal.add(fish);
                checkBreeding(fish);
            } else if (animal instanceof Predator) {
                Predator predator = (Predator) animal;
                predator.init(callback.getGame().getAssetManager());
                predator.setVisible(false);
                predators.add(predator);
            }

            // The depth level must be set before loadShadow runs, because the shadows are placed
            // in the depth band of this animal.
            animal.setDepthLevel(number);
            calculateRoutePositionOrigin(animal, number);
            animal.changeDirection(RandomUtil.nextBoolean() ? Direction.RIGHT : Direction.LEFT);
            loadShadow(animal);
        }

        loadedAnimals[number - 1] = true;
    }

    /**
     * x ranges from two animal widths left of the screen to two widths past the world width. For
     * example, an animal 100 wide gets originX -200 and destinyX WORLD_WIDTH+200. Each y is drawn
     * between the band's bottom and its top minus the animal's height, so the animal fits inside
     * its band. The route's last two points are the band's corners.
     */
    private void calculateRoutePositionOrigin(AquaticAnimal animal, int level) {
        float[] boundsLevel = getBoundsOfLevel(level);
        int originX = (int) (animal.getWidth() * -2f);
        int destinyX = (int) (animal.getWidth() * 2f + GameConfig.WORLD_WIDTH);
        animal.setPosition(RandomUtil.rangeIntInclusiveMax(originX, destinyX), RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], (int) (boundsLevel[1] - animal.getHeight())));
        float originY = RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], (int) (boundsLevel[1] - animal.getHeight()));
        float destinyY = RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], (int) (boundsLevel[1] - animal.getHeight()));
        animal.defineRoute(new Vector2(originX, originY), new Vector2(destinyX, destinyY), new Vector2(originX, boundsLevel[0]), new Vector2(destinyX, boundsLevel[1]));
    }

    /**
     * The shadow version limits how high a shadow can go. For example, with a band of [100, 500]
     * and a shadow 20 tall, level 1 caps y at 100+200-20 = 280, keeping the shadow in the lower
     * half; any other level caps y at 500-20 = 480.
     */
    private void calculateRoutePositionOrigin(AquaticAnimalShadow animal, int level) {
        float[] boundsLevel = getBoundsOfLevel(level);
        int originX = (int) (animal.getWidth() * -2f);
        int destinyX = (int) (animal.getWidth() * 2f + GameConfig.WORLD_WIDTH);
        int originY = level == 1 ? (int) (boundsLevel[0] + (boundsLevel[1] - boundsLevel[0]) / 2 - animal.getHeight()) : (int) (boundsLevel[1] - animal.getHeight());
        animal.setPosition(RandomUtil.rangeIntInclusiveMax(originX, destinyX), RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], originY));
        float newOriginY = RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], originY);
        float newDestinyY = RandomUtil.rangeIntInclusiveMax((int) boundsLevel[0], originY);
        animal.defineRoute(new Vector2(originX, newOriginY), new Vector2(destinyX, newDestinyY), new Vector2(originX, boundsLevel[0]), new Vector2(destinyX, boundsLevel[1]));
    }

    /**
     * Maps a level number to one of eight depth bands. Index 0 is used as the lower y bound and
     * index 1 as the upper y bound. Number 1 is checked first, and any number past L29's falls
     * through to LEVEL_8.
     */
    protected float[] getBoundsOfLevel(int index) {
        if (index == 1) {
            return GameConfig.LEVEL_1;
        } else if (index >= Level.L1.number && index <= Level.L4.number) {
            return GameConfig.LEVEL_2;
        } else if (index >= Level.L5.number && index <= Level.L9.number) {
            return GameConfig.LEVEL_3;
        } else if (index >= Level.L10.number && index <= Level.L14.number) {
            return GameConfig.LEVEL_4;
        } else if (index >= Level.L15.number && index <= Level.L19.number) {
            return GameConfig.LEVEL_5;
        } else if (index >= Level.L20.number && index <= Level.L24.number) {
            return GameConfig.LEVEL_6;
        } else if (index >= Level.L25.number && index <= Level.L29.number) {
            return GameConfig.LEVEL_7;
        }

        return GameConfig.LEVEL_8;
    }

    /**
     * Builds at most one shadow set per animal name, and only for fish. The species picks which
     * fish_shadow region is used; A2 and A7 share region 2, and species not listed use region 1.
     */
    private void loadShadow(AquaticAnimal animal) {
        if (shadows.containsKey(animal.getName())) {
            return;
        }

        if (animal instanceof Fish) {
            final Animal anml = Animal.getByName(animal.getName());
            switch (anml) {
                case A2, A7 -> loadDefinitionTexture(animal, anml, 2);
                case A3 -> loadDefinitionTexture(animal, anml, 3);
                case A4 -> loadDefinitionTexture(animal, anml, 4);
                case A5 -> loadDefinitionTexture(animal, anml, 5);
                case A6 -> loadDefinitionTexture(animal, anml, 6);
                case A8 -> loadDefinitionTexture(animal, anml, 8);
                default -> loadDefinitionTexture(animal, anml, 1);
            }
        }
    }

    /**
     * Creates ten hidden shadows from the same atlas region, sliced with the species' swimming
     * grid. Each gets its own random route and direction within the source animal's depth band.
     */
    private void loadDefinitionTexture(AquaticAnimal animal, Animal anml, int def) {
        final TextureAtlas.AtlasRegion texture = callback.getGame().getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS)).findRegion("fish_shadow", def);
        Array<FishShadow> fishShadowArray = new Array<>();
        for (int i = 0; i < 10; i++) {
            FishShadow shadow = new FishShadow(texture, anml.swimmingTextureDef.columns, anml.swimmingTextureDef.lines, 0.35f);
            calculateRoutePositionOrigin(shadow, animal.getDepthLevel());
            shadow.changeDirection(RandomUtil.nextBoolean() ? Direction.RIGHT : Direction.LEFT);
            shadow.setVisible(false);

            fishShadowArray.add(shadow);
        }
        shadows.put(animal.getName(), fishShadowArray);
    }

    /**
     * A positive breeding time from the DAO means a stored breeding record exists. If the outbreak
     * moment has already passed, the record is deleted and the fish swims normally. Otherwise the
     * fish resumes BREEDING and takes the breeding animation's frame size.
     */
    private void checkBreeding(Fish fish) {
        fish.setBreedingTime(callback.getGame().getIDAOFactory().getBreedingDAO().isBreeding(fish.getLevelIdentity()));
        if (fish.getBreedingTime() > 0) {
            if (fish.isOutbreak(System.currentTimeMillis())) {
                callback.getGame().getIDAOFactory().getBreedingDAO().delete(fish.getLevelIdentity());
            } else {
                fish.changeState(AquaticAnimal.AnimalState.BREEDING);
                fish.setSize(fish.getBreedingAnimation().getWidthFromFrame(), fish.getBreedingAnimation().getHeightFromFrame());
            }
        }
    }

    public void setGameState(GameState state) {
        this.gameState = state;
    }

    public Array<Fish> getShoal() {
        return shoal;
    }

    public Array<Predator> getPredators() {
        return predators;
    }

    public Map<String, Array<FishShadow>> getShadows() {
        return shadows;
    }

    public void setShowAds(boolean show) {
        callback.getGame().getAdsController().setShowAds(show);
    }

    /**
     * Runs each time the screen is shown. It moves the camera limit to the current level's lower
     * bound, loads any newly reached levels, then refreshes the bucket, tool upgrades, rejected
     * clients, the order flag and the upgrade flag. The ad banner appears only once the tutorial
     * is finished.
     */
    public void onShow() {
        limitCameraForLevel = getBoundsOfLevel(callback.getGame().getLevelBean().getNumber())[0];
        for (int level = 1; level <= callback.getGame().getLevelBean().getNumber(); level++)
            loadAnimals(level);
        checkBucketCapacity();
        loadToolUpgrades();
        loadRejectedClients();
        checkOrderReached();
        checkAvailableUpgrade();
        if (callback.getGame().getTutorialManager().isFinished()) {
            callback.getGame().getAdsController().showAdaptiveBanner();
        }
    }

    public void update(float delta) {
        switch (gameState) {
            case PLAYING:
                updateStatusFisherman(delta);
                updateTools(delta);
                // falls through: the scene also runs while playing
            case SUSPENDED:
                updateScene(delta);
                updateAnimals(delta);
                updateServices(delta);
                break;
            default:
                break;
        }

        // Runs in every game state, including PAUSED, so rejected clients keep expiring while the
        // game is frozen.
        updateRejectedClients();
    }

    private void updateScene(float delta) {
        updateShadows(delta);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fisherman                                                             //
    ///////////////////////////////////////////////////////////////////////////

    private void updateStatusFisherman(float delta) {

        fisherman.update(delta);

        if (fisherman.getState().isCastRod()) {
            return;
        } else if (fisherman.getState().isJump()) {
            return;
        }

        if (getHook().getState().isEmpty()) {
            fisherman.changeState(Fisherman.FishermanState.STRIKE_ROD);
        } else if (getHook().getState().isHooked()) {
            fisherman.changeState(Fisherman.FishermanState.CATCH_FISH);
        } else if (getHook().getState().isOffWater()) {
            fisherman.changeState(Fisherman.FishermanState.IDLE);
        }
    }

    private void updateTools(float delta) {
        updateHook(delta);
    }

    /**
     * Advances the hook according to its state, then calls getHook().update. The tutorial branch's
     * early returns are the only paths that skip that final update.
     */
    private void updateHook(float delta) {
        // While the hook is out of the water it sticks to the rod tip, and the notification pool's
        // history is cleared on every such frame.
        if (getHook().getState().isOffWater()) {
            getHook().setPosition(fisherman.getRodPosition().x, fisherman.getRodPosition().y);
            NotificationPool.getInstance().clearHistory();
        } else if (getHook().getState().isSinking()) {

            if (getHook().isTouchWaterLevel())
                GameSound.castHook.play(0.3f);

            getHook().setRotation(0f);

            // During tutorial step one (previous step) or step two, a hook that sinks below y
            // 14400 is held at 14400 and the step is set to TWO. In step two the hook stops here,
            // so it cannot sink further until the tutorial moves on.
            if ((tutorialManager.getPreviousStep().isOne() || tutorialManager.getStep().isTwo())) {
                if (getHook().getY() < 14400f) {
                    getHook().setY(14400f);
                    tutorialManager.setStep(Step.TWO);
                    return;
                } else if (tutorialManager.getStep().isTwo()) {
                    return;
                }
            }

            // Line length is compared as a y coordinate. For example, with y 1000 and height 50,
            // 1000-30 = 970; the hook keeps sinking while 970 exceeds the line length, by the
            // lead's depth-dependent speed times delta.
            if ((getHook().getY() - (getHook().getHeight() * 0.6f)) > getLine().getLength()) {

                getHook().setY(getHook().getY() - (getLead().getSpeedDown(getHook().getY()) * delta));

                // A lead that sinks slower than the base SINKING_SPEED at this depth raises the
                // lead notification on every sinking frame.
                if (Lead.SINKING_SPEED > getLead().getSpeedDown(getHook().getY())) {
                    notification = notificationFactory.createNotificationLead();
                }

            } else {
                // When the line runs out, the line is set to maximum, the hook starts FISHING with
                // its countdown, and the fisherman strikes the rod. The line notification follows
                // if the line is still shorter than the hook's depth.
                getLine().maxLength();
                getHook().changeState(HookState.FISHING);

                fisherman.changeState(Fisherman.FishermanState.STRIKE_ROD);

                getHook().startFishingCountdown();

                if (getLine().getLength() < getHook().getY()) {
                    notification = notificationFactory.createNotificationLine();
                }
            }

        } else if (getHook().getState().isFishing()) {

            // While fishing, the hook drifts by its velocity and braking slows it down. When
            // limitArea reports the hook at the edge of the line or of the world width, the line
            // stays at maximum; otherwise it returns to normal length.
            getHook().setPosition(getHook().getX() + getHook().getVelocity().x * delta
                    , getHook().getY() + getHook().getVelocity().y * delta);
            getHook().braking(delta);

            if (getHook().limitArea(getLine().getLength(), worldWidth)) {
                getLine().maxLength();
                if (getLine().getLength() < getHook().getY())
                    notification = notificationFactory.createNotificationLine();
            } else {
                getLine().normalLength();
            }

            getHook().setRotation(getHookAngle());

        } else if (getHook().getState().isHooked() && getHook().isAnimalHooked()) {

            // Return to the fisherman!!!
            pullingUpHook(delta);

            getLine().normalLength();

            // Raises the reel notification only when no notification has started, the current one
            // is not already the reel notice, and the hooked load's resistance brings the rod's
            // pull-up speed below its initial speed.
            if (!notification.isStarted() && !notification.isReel() && Rod.INITIAL_SPEED_UP > subtractSpeedResistance()) {
                notification = notificationFactory.createNotificationReel();
            }
        } else if (getHook().getState().isUnControlled()) {

            // A predator holds the hook. Once it stops biting, any attached fish are dropped and
            // the hook takes the predator's chosen hook state. For A12 the hook is pinned near its
            // mouth, a quarter of its width behind the mouth on the side it is swimming from.
            getHook().setRotation(0f);
            if (getHook().getPredator().isStopBiting()) {
                getHook().getFishArray().clear();
                getLine().normalLength();
                getHook().changeState(getHook().getPredator().getHookState());
            } else if (getHook().getPredator().getName().equals(Animal.A12.name)) {
                if (getHook().getPredator().getDirection().isRight()) {
                    getHook().setPosition(getHook().getPredator().getMouth().getX() - (getHook().getPredator().getWidth() / 4), getHook().getPredator().getMouth().getY() + (getHook().getHeight() * 0.7f));
                } else {
                    getHook().setPosition(getHook().getPredator().getMouth().getX() + (getHook().getPredator().getWidth() / 4), getHook().getPredator().getMouth().getY() + (getHook().getHeight() * 0.7f));
                }
            }

        } else if (getHook().getState().isShock()) {

            // When the shock ends, the hook becomes ROASTED and loses its fish, so the next frame
            // pulls it up as an empty hook.
            if (getHook().isStopShock()) {
                getHook().changeState(HookState.ROASTED);
                getHook().getFishArray().clear();
                getLine().normalLength();
            }
        } else if (getHook().getState().isRoasted() || getHook().getState().isEmpty()) {

            pullingUpEmptyHook(delta);

            getLine().normalLength();
            getHook().setRotation(getHookAngle());

        } else if (getHook().getState().isPullUp()) {

            pullingUpHook(delta);
        }

        getHook().update(delta);
    }

    /**
     * The angle from the hook to the rod tip, which keeps the hook sprite pointing along the line.
     */
    private float getHookAngle() {
        return KMathUtils.calculateAngle(getHook().getX(), getHook().getY(), fisherman.getRodPosition().x, fisherman.getRodPosition().y);
    }

    /**
     * An empty hook is pulled up at the rod's speed with zero resistance. A zero vector from
     * KMathUtils.move is taken as arrival: the hook snaps to the rod tip and goes OFF_WATER.
     */
    private void pullingUpEmptyHook(float delta) {

        final Vector2 goal = KMathUtils.move(delta, getRod().getSpeedUp(0), getHook().getX(), getHook().getY(), fisherman.getRodPosition().x, fisherman.getRodPosition().y);

        if (goal.isZero()) {
            GameSound.fishermanHMM.play(0.5f);

            getHook().changeState(HookState.OFF_WATER);
            getHook().setPosition(fisherman.getRodPosition().x, fisherman.getRodPosition().y);
        } else {
            getHook().setPosition(goal.x, goal.y);
            getHook().setRotation(getHookAngle());
        }
    }

    private boolean overlapFishBodyAndRod(AbstractFish fish) {
        return kIntersector.overlaps(fish.getBody(), fisherman.getRodBounds());
    }

    /**
     * Speed is the rod's pull-up speed reduced by the hook's resistance. In PULL_UP, arrival
     * simply returns the hook to OFF_WATER. With a catch, either arrival or the first fish's body
     * touching the rod ends the pull: the fish are stored, the tutorial may advance, the fish
     * array is cleared and the order flag is re-read.
     */
    private void pullingUpHook(float delta) {

        final float speedUp = subtractSpeedResistance();
        final Vector2 goal = KMathUtils.move(delta, speedUp, getHook().getX(), getHook().getY(), fisherman.getRodPosition().x, fisherman.getRodPosition().y);

        if (getHook().getState().isPullUp()) {
            if (goal.isZero()) {
                getHook().setPosition(fisherman.getRodPosition().x, fisherman.getRodPosition().y);
                getHook().changeState(HookState.OFF_WATER);
            } else {
                getHook().setPosition(goal.x, goal.y);
                getHook().setRotation(getHookAngle());
            }
        } else {
            // Reads element 0 of the fish array, so this path relies on a fish still being on the
            // hook; the HOOKED branch of updateHook checks isAnimalHooked before calling.
            if (goal.isZero() || overlapFishBodyAndRod((AbstractFish) getHook().getFishArray().get(0))) {
                getHook().setPosition(fisherman.getRodPosition().x, fisherman.getRodPosition().y);
                updateBucket(getHook().getFishArray());

                if (GameManager.INSTANCE.showTutorial()) {
                    // The first fish in the bucket (allocated space 1) after tutorial step two
                    // moves the tutorial to step three and unlocks client 3 if it is still locked.
                    if (tutorialManager.getPreviousStep().isTwo() && getBucket().getAllocatedSpace() == 1) {
                        tutorialManager.setStep(Step.THREE);
                        if (callback.getGame().getIDAOFactory().getClientDAO().loadStatus(3L).isLock()) {
                            callback.getGame().getIDAOFactory().getClientDAO().changeStatus(3L, Status.UNLOCK.id);
                        }
                    }
                }

                getHook().getFishArray().clear();
                getHook().setRotation(0f);
                checkOrderReached();
            } else {
                getHook().setPosition(goal.x, goal.y);
                getHook().setRotation(getHookAngle());
            }
        }

        // Hooked fish ride with the hook. Their angle toward the rod tip is mirrored by adding 180
        // degrees when the fish faces left.
        for (AbstractFish aFish : getHook().getFishArray()) {
            aFish.setHookedSpeed(speedUp);
            aFish.getBaitPosition().set(getHook().getBaitPosition());
            aFish.setPosition(getHook().getX(), getHook().getY());
            float angle = KMathUtils.calculateAngle(aFish.getX(), aFish.getY(), fisherman.getRodPosition().x, fisherman.getRodPosition().y);
            aFish.setAngle(aFish.getDirection().isLeft() ? angle + 180 : angle);
        }
    }

    private float subtractSpeedResistance() {
        return getRod().getSpeedUp(getHook().getResistance());
    }

    /**
     * True once the top of the hook is above the water level.
     */
    public boolean isOffWater() {
        return getHook().getY() + getHook().getHeight() > GameConfig.LEVEL_WATER;
    }

    /**
     * All or nothing. For example, with 2 free spaces and 3 fish on the hook, nothing is saved and
     * the hook state stays the same. Only fish that the DAO reports as saved (>0) play the sound,
     * set fishCaught and respawn through procreate. The hook then returns to the rod, and a
     * now-full bucket pauses the game.
     */
    private void updateBucket(Array<Fish> fishArray) {
        if (getBucket().getSpace() >= fishArray.size) {
            for (Fish fish : fishArray) {
                if (callback.getGame().getIDAOFactory().getBucketDAO().save(fish) > 0) {
                    GameSound.fishermanFishCaught.play(0.45f);
                    fishCaught = true;
                    procreate(fish);
                }
            }

            getHook().changeState(HookState.OFF_WATER);
            getBucket().setSpace(callback.getGame().getIDAOFactory().getBucketDAO().allocateSpace());

            fisherman.stopAllSounds();
            fisherman.changeState(Fisherman.FishermanState.IDLE_ROD);

            final Vector2 vector2 = fisherman.updateRodPosition(0);
            getHook().setPosition(vector2.x, vector2.y);

            if (getBucket().isFull()) {
                gameState = GameState.PAUSED;
            }
        }
    }

    /**
     * The caught Fish object stays in shoal and is reused. It is moved just past the left or right
     * edge, inside its band, and enters BREEDING until now plus the species' breeding timer. The
     * time is saved so checkBreeding can restore it after a reload.
     */
    private void procreate(Fish fish) {
        float[] array = getBoundsOfLevel(fish.getDepthLevel());
        float x1 = (int) (fish.getWidth() * -2f);
        float x2 = (int) ((fish.getWidth() * 2f) + GameConfig.WORLD_WIDTH);
        fish.setPosition(RandomUtil.nextBoolean() ? x1 : x2, RandomUtil.rangeIntInclusiveMax((int) array[0], (int) (array[1] - fish.getHeight())));

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) Animal.getByName(fish.getName()).breeding.timer);
        fish.setBreedingTime(calendar.getTimeInMillis());
        callback.getGame().getIDAOFactory().getBreedingDAO().save(fish.getLevelIdentity(), fish.getBreedingTime());
        fish.changeState(AquaticAnimal.AnimalState.BREEDING);
        fish.setSize(fish.getBreedingAnimation().getWidthFromFrame(), fish.getBreedingAnimation().getHeightFromFrame());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Animals
    ///////////////////////////////////////////////////////////////////////////

    private void updateAnimals(float delta) {
        // Collisions are checked after both the prey and the predators have moved in this frame.
        updatePreys(delta);
        updatePredators(delta);
        detectCollisionBetweenAnimals();
    }

    private void updateShadows(float delta) {
        for (String key : keysShadows) {
            for (FishShadow shadow : shadows.get(key)) {
                shadow.update(delta);
            }
        }
    }

    /**
     * Dispatches each fish by state, then updates it whatever the state. A waiting fish resumes
     * SWIMMING on a newly calculated route once its wait expires.
     */
    private void updatePreys(float delta) {

        for (Fish fish : shoal) {

            if (fish.getState().isSwimming()) {
                updateSwimmingState(fish);
            } else if (fish.getState().isFollowing()) {
                updateFollowingState(fish);
            } else if (fish.getState().isListen() || fish.getState().isAvoidCollision()) {
                updateListenState(fish);
            } else if (fish.getState().isWaiting()) {
                if (fish.isStopWaiting()) {
                    fish.getRoute().calculateNewRoute();
                    fish.resetWaitingElapsedTime();
                    fish.changeState(AquaticAnimal.AnimalState.SWIMMING);
                }
            } else if (fish.getState().isBreeding()) {
                updateBreeding(fish);
            }

            fish.update(delta);
        }
    }

    /**
     * A predator that is biting or attacking calls stopAttack once either its bite timer or its
     * attack timer runs out.
     */
    private void updatePredators(float delta) {
        for (Predator predator : predators) {

            if (predator.getState().isSwimming()) {
                updateSwimmingState(predator);
            } else if (predator.getState().isFollowing()) {
                updateFollowingState(predator);
            } else if (predator.getState().isListen() || predator.getState().isAvoidCollision()) {
                updateListenState(predator);
            } else if (predator.getState().isBiting() || predator.getState().isAttacking()) {
                if (predator.isStopBiting() || predator.isStopAttack()) {
                    predator.stopAttack();
                }
            }

            predator.update(delta);
        }
    }

    /**
     * Checks run in priority order. First, a fish in the hook's band that is attracted to a
     * followable hook starts FOLLOWING. Next, a listen sensor on a colliding layer that overlaps
     * the hook makes it LISTEN. Otherwise A10 shocks a fishing hook it touches. In every other
     * case the bait target is cleared.
     */
    private void updateSwimmingState(AbstractFish fish) {
        if (onLimit(fish.getDepthLevel()) && fish.isAttracted(getHook().getBounds()) && getHook().canBeFollowed()) {
            fish.changeState(AquaticAnimal.AnimalState.FOLLOWING);
            fish.getBaitPosition().set(getHook().getBaitPosition());
        } else if (fish.getListen().getLayer().isCollide(getHook().getBounds().getLayer().getLayerSettings().number)) {
            if (fish.getListen() instanceof PolygonSensor) {
                if (kIntersector.overlaps((PolygonSensor) fish.getListen(), getHook().getBounds())) {
                    fish.changeState(AquaticAnimal.AnimalState.LISTEN);
                }
            } else if (fish.getListen() instanceof CircleSensor) {
                if (Intersector.overlaps((CircleSensor) fish.getListen(), getHook().getBounds())) {
                    fish.changeState(AquaticAnimal.AnimalState.LISTEN);
                }
            }
        } else if (fish.getType().isPredator() && fish.getName().equals(Animal.A10.name)) {
            if (getHook().getState().isFishing() && kIntersector.overlaps(fish.getBody(), getHook().getBounds()))
                getHook().changeState(HookState.SHOCK);
        } else {
            fish.getBaitPosition().set(0f, 0f);
        }
    }

    /**
     * A fish that would swallow the bait acts by type. A predator starts biting and hands the hook
     * its attack state. A prey fish is hooked only if the hook accepts it; if addFish fails, the
     * fish keeps following. Losing attraction or the band sends the fish back to SWIMMING.
     */
    private void updateFollowingState(AbstractFish fish) {
        if (onLimit(fish.getDepthLevel()) && fish.isAttracted(getHook().getBounds()) && getHook().canBeFollowed()) {
            if (fish.isToSwallow(getHook().getBait())) {
                if (fish.getType().isPredator()) {
                    fish.changeState(AquaticAnimal.AnimalState.BITING);
                    getHook().setPredator(fish);
                    getHook().changeState(fish.getAttackState());
                } else if (getHook().addFish((Fish) fish)) {
                    getHook().changeState(HookState.HOOKED);
                    fish.changeState(AquaticAnimal.AnimalState.HOOKED);
                    fish.getBaitPosition().set(getHook().getBaitPosition());
                }
            } else {
                fish.getBaitPosition().set(getHook().getBaitPosition());
            }
        } else {
            fish.changeState(AquaticAnimal.AnimalState.SWIMMING);
        }
    }

    /**
     * Both checks can fire in the same frame. For example, a fish that is off screen when its
     * listen timer expires is first set to WAITING and then ends in SWIMMING.
     */
    private void updateListenState(AbstractFish fish) {
        if (fish.getX() + fish.getWidth() < 0 || fish.getX() - fish.getWidth() > worldWidth) {
            fish.changeState(AquaticAnimal.AnimalState.WAITING);
        }

        if (fish.isStopListen()) {
            fish.getRoute().calculateNewRoute();
            fish.resetListenElapsedTime();
            fish.changeState(AquaticAnimal.AnimalState.SWIMMING);
        }
    }

    /**
     * Strict bounds on the hook's centre. For example, with a band of [100, 500], a hook at y 480
     * that is 40 tall has centre 500, which is not below 500, so the result is false.
     */
    private boolean onLimit(int currentLevel) {
        float[] bounds = getBoundsOfLevel(currentLevel);
        return getHook().getY() + (getHook().getHeight() / 2) > bounds[0] && getHook().getY() + (getHook().getHeight() / 2) < bounds[1];
    }

    /**
     * Hooked, avoiding and breeding fish take no part in collision tests. Only the prey are
     * tested, against the predators.
     */
    private void detectCollisionBetweenAnimals() {

        for (AbstractFish fish : shoal) {
            if (fish.getState().isHooked() || fish.getState().isAvoidCollision() || fish.getState().isBreeding())
                continue;
            detectCollisionWithPredators(fish);
        }
    }

    private void detectCollisionSwimming(AbstractFish currentFish, AbstractFish anotherFish) {
        if (currentFish.getState().isSwimming() && anotherFish.getState().isSwimming()) {
            currentFish.detectCollision(anotherFish.getSensors());
        }
    }

    private void detectCollisionWithPredators(AbstractFish fish) {
        for (Predator predator : predators) {
            // A predator that is following, biting or attacking and whose listen circle overlaps a
            // fish's view turns that fish around. Otherwise the pair falls back to the sensor
            // test, which applies only when both are swimming.
            if ((predator.getState().isFollowing() || predator.getState().isBiting() || predator.getState().isAttacking()) && Intersector.overlaps(fish.getView(), (Circle) predator.getListen())) {
                fish.switchToReverseDirection();
            } else {
                detectCollisionSwimming(fish, predator);
            }
        }
    }

    /**
     * The outbreak fires only when the DAO actually deletes the breeding row, so it cannot repeat
     * for the same record. The animation is offset down and left by its frame size, and an
     * outbreak notification replaces the current one.
     */
    private void updateBreeding(Fish fish) {
        if (fish.isOutbreak(System.currentTimeMillis()) && callback.getGame().getIDAOFactory().getBreedingDAO().delete(fish.getLevelIdentity()) > 0) {
            fish.getOutbreakAnimation().setPosition(fish.getX() - fish.getOutbreakAnimation().getWidthFromFrame(), fish.getY() - fish.getOutbreakAnimation().getHeightFromFrame());
            fish.changeState(AquaticAnimal.AnimalState.OUTBREAK);
            notification = notificationFactory.createNotificationOutbreak(new Image(fish.getPhoto()), "notification_outbreak");
        }
    }

    /**
     * Each expired row sets its client to SERVED and deletes the row. The array is reloaded once
     * after the loop, not during it.
     */
    private void updateRejectedClients() {
        if (rejectedClients == null)
            return;

        boolean change = false;
        for (long[] rejectedClient : rejectedClients) {
            if (System.currentTimeMillis() > rejectedClient[1]) {
                callback.getGame().getIDAOFactory().getClientDAO().changeStatus(rejectedClient[0], Status.SERVED.id);
                callback.getGame().getIDAOFactory().getRejectedClientsDAO().delete(rejectedClient[0]);
                change = true;
            }
        }

        if (change)
            loadRejectedClients();
    }

    public float getLimitCameraForLevel() {
        return limitCameraForLevel;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters / Setters                                                     //
    ///////////////////////////////////////////////////////////////////////////

    public GameState getGameState() {
        return gameState;
    }

    public Fisherman getFisherman() {
        return fisherman;
    }

    /**
     * Returns a new callback on each call. Each navigation method switches the game's screen, and
     * exit does nothing.
     */
    public IFullBucketCallback getFullBucketCallback() {
        return new IFullBucketCallback() {

            @Override
            public void goMarketScreen() {
                callback.getGame().setScreen(GameScreenManager.EnumScreen.MARKET);
            }

            @Override
            public void goBucketScreen() {
                callback.getGame().setScreen(GameScreenManager.EnumScreen.BUCKET);
            }

            @Override
            public void goShopScreen() {
                callback.getGame().setScreen(GameScreenManager.EnumScreen.SHOP);
            }

            @Override
            public void exit() {
            }
        };
    }

    /**
     * The full-bucket dialog is due only when the game is paused, the bucket is full, and the
     * fisherman has come to rest in IDLE or IDLE_ROD.
     */
    public boolean isShowFullBucketDialog() {
        return gameState.isPaused() && getBucket().isFull() && (fisherman.getState().isIdle() || fisherman.getState().isIdleRod());
    }

    /**
     * The same comparison that raises the reel notification: the hook's resistance brings the
     * rod's pull-up speed below its initial speed.
     */
    public boolean isResistance() {
        return getRod().getSpeedUp(getHook().getResistance()) < Rod.INITIAL_SPEED_UP;
    }

    public boolean isNewAvailableUpgrade() {
        return isNewAvailableUpgrade;
    }

    /**
     * The flag is true when the DAO counts more than zero upgrades that match UNLOCK status, the
     * current level and the current coin balance.
     */
    public void checkAvailableUpgrade() {
        isNewAvailableUpgrade = false;
        isNewAvailableUpgrade = callback.getGame().getIDAOFactory().getToolDAO().isNewAvailableUpgrade(Status.UNLOCK, callback.getGame().getLevelBean().getNumber(), callback.getGame().getGameBean().getCoins()) > 0;
    }

    public void checkOrderReached() {
        isNewOrderReached = callback.getGame().getIDAOFactory().getOrderDAO().isNewOrderReached();
    }

    public boolean isNewOrderReached() {
        return isNewOrderReached;
    }

    public Hook getHook() {
        return (Hook) toolsMap.get(Hook.number);
    }

    public Line getLine() {
        return (Line) toolsMap.get(Line.number);
    }

    public Lead getLead() {
        return (Lead) toolsMap.get(Lead.number);
    }

    public Rod getRod() {
        return (Rod) toolsMap.get(Rod.number);
    }

    /**
     * Deducts the diver's cost from the coin balance, saves the balance, reloads the saved state,
     * resumes play and tells the overlay the diver is READY.
     */
    public void payScubaDiver() {
        callback.getGame().getGameBean().addCoins(-ScubaDiver.COST);
        callback.getGame().getIDAOFactory().getGameDAO().updateCoins(callback.getGame().getGameBean().getCoins());
        callback.getGame().loadSavedState();
        gameState = GameState.PLAYING;
        callback.doAction(OverlayWindowAction.SCUBA_CHANGE_STATE, ScubaDiver.State.READY);
    }

    private void updateServices(float delta) {
    }

    /**
     * Closing the dialog resumes play, and confirming quits the application.
     */
    public IDialogCallback getExitDialogCallback() {
        return new IDialogCallback() {

            @Override
            public void hide() {
                setGameState(GameState.PLAYING);
            }

            @Override
            public void confirm() {
                Gdx.app.exit();
            }

            @Override
            public void onLoad() {
            }
        };
    }

    public boolean isFishCaught() {
        return fishCaught;
    }

    public void setFishCaught(boolean fishCaught) {
        this.fishCaught = fishCaught;
    }

    /**
     * The width set here is the one the hook's area limit and the off-screen check in
     * updateListenState use. The height is stored but not read in this class.
     */
    @Override
    public void resize(float width, float height) {
        worldWidth = width;
        worldHeight = height;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Replaces any current notification with the factory's none(), so the notification field is
     * not left null.
     */
    public void clearNotification() {
        this.notification = notificationFactory.none();
    }

}
