/*
 * Models the fishing hook as a scene2d actor whose position is the hook tip. It keeps a velocity,
 * a HookState, a small bait polygon and a circular bounds sensor centred on the rotated bait, plus
 * a two-second fishing countdown. An asset manager, from the constructor or loadAssets, must be
 * set before create builds the animations and sensors. loadAssets must also run before draw,
 * because it supplies the still textures. changeState sets the state and then changeAnimation
 * adjusts the animation and countdown flags, while update runs each frame to move the sensors, add
 * up shock time and advance the countdown.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.anim.AbstractFish;
import br.com.brarara.fisherman.anim.MyAnimation;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.Region;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

public class Hook extends Tool {

    public static final long number = 4;
    public static final String name = Region.HOOK.name();
    private static final Logger logger = new Logger(Hook.class.getName(), Logger.DEBUG);
    private static final float BOUND_X = 10.35f;
    private static final float BOUND_Y = 31.5f;
    public static final float IDLE_TIME = 0.4f;
    private static final float BAIT_X = 10.35f;
    private static final float BAIT_Y = 45f;
    /**
     * Radius of the circular bounds sensor, which is centred on the rotated bait centre.
     */
    private static final float RADIUS = 45f;

    private static final int INITIAL_CAPACITY = 1; // initial capacity of array of fishes
    /**
     * Compared with elapsed wall-clock milliseconds in updateFishingCountDownTime;
     * getFishingCountdown reports what is left of it.
     */
    private static final long FISHING_COUNTDOWN_TIME = 2 * 1000; // 2 seconds
    /**
     * setRotation subtracts this from every non-zero angle, so 120 becomes 30 and 90 becomes 0.
     */
    private static final float ROTATION = 90;
    /**
     * Per-axis speed cap applied by limitMaximumVelocity, in both directions.
     */
    public static final float LIMIT_VELOCITY_X = 300;
    public static final float LIMIT_VELOCITY_Y = 300;
    /**
     * Negative divisor used by braking: each call adds v / -0.8 * delta, so v = 200 with delta 0.1
     * becomes 175.
     */
    private static final float BREAK = -0.8f;
    /**
     * isSlow is true only while both velocity components lie within plus or minus this value.
     */
    private static final float SLOW = 80;

    /**
     * braking sets any component whose magnitude is 40 or less straight to 0 instead of decaying
     * it further.
     */
    private static final float STOP = 40;


    private AssetManager assetManager;

    private Vector2 velocity;

    private float idleTime = 0;
    private float angle = 0;
    private float resistance = -1;
    /**
     * Origin used to rotate the hook
     */
    private Vector2 hookTip = new Vector2();

    /**
     * Small polygon sensor, a quarter of the hook size, kept half a hook height below the tip and
     * rotated with the hook.
     */
    private PolygonSensor bait;
    /**
     * Circle sensor that updateSensors recentres on getBaitPosition; this hook is its listener.
     */
    private CircleSensor bounds;

    private HookState state = HookState.OFF_WATER;
    /**
     * Maximum number of fish that addFish accepts.
     */
    private int capacity = INITIAL_CAPACITY;
    private final Array<Fish> fishArray = new Array<Fish>(INITIAL_CAPACITY);
    /**
     * Scratch vector reused by getBaitPosition and getBaitPositionY; each call overwrites it, so a
     * returned vector changes on the next call.
     */
    private Vector2 calculateRotate = new Vector2();
    public MyAnimation shockAnimation;
    public MyAnimation fishingAnimation;
    public MyAnimation currentAnimation;

    private final Color oldColor = new Color(Color.WHITE);
    public TextureAtlas.AtlasRegion emptyHookTextureRegion;
    public TextureAtlas.AtlasRegion roastedTextureRegion;
    /**
     * Delta accumulated by update while in SHOCK; reset to 0 in the roasted branch of
     * changeAnimation.
     */
    private float shockTimer;
    /**
     * True when the latest changeState call passed a state different from the current one, so the
     * water latch is re-armed only on a real transition.
     */
    private boolean stateChanged;
    private float levelWater;
    /**
     * Wall-clock start of the countdown in milliseconds; 0 means armed but not yet stamped, and
     * the next update stamps it.
     */
    private long startFishingCountdown;
    private FishingCountdownMessage fishingCountdownMessage = FishingCountdownMessage.NOTHING;
    private boolean startedCount;
    /**
     * Latch that lets isTouchWaterLevel report a water contact once per entry into FISHING.
     */
    private boolean touchedWater;
    private Predator predator;
    /**
     * Copy of the position taken in create; nothing in this class updates it afterwards.
     */
    private Vector2 pullPosition;
    private long elapsedFishingCountdown;
    /**
     * True when the latest setPosition raised y; setY and setX leave it unchanged.
     */
    private boolean rotateHandCrank;

    /**
     * Leaves the asset manager unset, so loadAssets must supply it before create is called.
     */
    public Hook() {
        super(number, name);
    }

    /**
     * The position arguments are not applied here; create places the hook.
     */
    public Hook(AssetManager assetManager, float x, float y) {
        super(assetManager, number, name);
        this.assetManager = assetManager;
    }

    /**
     * Order matters here. The animations must exist before changeAnimation picks one, and the size
     * is read from currentAnimation, so the starting state must lead changeAnimation to assign it.
     * The sensors are sized from that size and must exist before setPosition, which calls
     * updateSensors.
     */
    public void create(float x, float y) {

        TextureAtlas.AtlasRegion atlasRegion =
                assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS)).findRegion("shock_hook");

        TextureAtlas.AtlasRegion fishingRegion =
                assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.HOOK)).findRegion("worm");

        shockAnimation = new MyAnimation(atlasRegion, 2, 1, 2, Animation.PlayMode.LOOP_PINGPONG);
        shockAnimation.setOffSetX(1 * 0.27f);
        shockAnimation.setOffSetY(1 * 0.27f);

        fishingAnimation = new MyAnimation(fishingRegion, 4, 3, 8, Animation.PlayMode.LOOP_PINGPONG);

        changeAnimation();

        setWidth(currentAnimation.getWidth());
        setHeight(currentAnimation.getHeight());
        createSensors(x, y);
        setPosition(x, y);

        pullPosition = new Vector2(getX(), getY());
        velocity = new Vector2(0 ,0);

        // Tip point in local coordinates, 8 units left of the horizontal centre and 10 below the
        // top; it becomes the rotation origin and the draw offset.
        hookTip.set(getWidth() / 2 - 8, getHeight() - 10);
        setOrigin(hookTip.x, hookTip.y);

    }

    private void createSensors(float x, float y) {

        bait = new PolygonSensor.Builder(LayerSettings.THREE)
                .setSize(getWidth() / 4, getHeight() / 4)
                .setPosition(x, y - getHeight() / 2).build();
        // The origin is the vertical distance from the bait corner back up to y, so rotating the
        // bait pivots it around the hook position.
        bait.setOrigin(0, y - bait.getY());

        bounds = new CircleSensor.Builder(LayerSettings.ZERO)
                .setPosition(getBaitPosition())
                .setRadius(RADIUS)
                .setListener(this).build();
    }

    /**
     * Does nothing until startFishingCountdown arms it. Example: stamped at 10000 ms and called at
     * 12001 ms, the elapsed 2001 exceeds 2000, so the countdown stops and the message resets;
     * elapsedFishingCountdown keeps 2001, so getFishingCountdown then reports -1.
     */
    private void updateFishingCountDownTime() {
        if (!startedCount)
            return;

        if (startFishingCountdown == 0L)
            startFishingCountdown = System.currentTimeMillis();

        elapsedFishingCountdown = System.currentTimeMillis() - startFishingCountdown;

        if (elapsedFishingCountdown > FISHING_COUNTDOWN_TIME) {
            startFishingCountdown = 0L;
            startedCount = false;
            fishingCountdownMessage = FishingCountdownMessage.NOTHING;
            logger.debug("Countdown finished ......");
        }
    }

    /**
     * Also stores the asset manager, which lets the no-argument constructor reach create; the two
     * regions are the still images that draw uses.
     */
    @Override
    public void loadAssets(AssetManager assetManager) {
        this.assetManager = assetManager;
        emptyHookTextureRegion = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.HOOK)).findRegion("hook");
        roastedTextureRegion = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.HOOK)).findRegion("roasted_hook");
    }

    /**
     * Each branch draws at the position minus hookTip, with hookTip as the origin, so the actor
     * position is where the tip lands and the pivot of rotation. States not handled by the three
     * still-image branches play currentAnimation, which receives the second argument as its time
     * step.
     */
    @Override
    public void draw(Batch batch, float delta) {

        if (state.isHooked()) {
            oldColor.set(batch.getColor());
            // A zero-alpha tint hides the hook; the saved colour is restored right after so later
            // draws are unaffected.
            batch.setColor(0, 0, 0, 0);

            batch.draw(emptyHookTextureRegion,
                    getX() - hookTip.x,
                    getY() - hookTip.y,
                    hookTip.x, // Rotate around X
                    hookTip.y, // Rotate around Y
                    getWidth(),
                    getHeight(),
                    1f, 1f,
                    getRotation());

            batch.setColor(oldColor);
        } else if (state.isUnControlled() || state.isEmpty()) {

            batch.draw(emptyHookTextureRegion,
                    getX() - hookTip.x,
                    getY() - hookTip.y,
                    hookTip.x, // Rotate around X
                    hookTip.y, // Rotate around Y
                    getWidth(),
                    getHeight(),
                    1f, 1f,
                    getRotation());
        } else if (state.isRoasted()) {

            batch.draw(roastedTextureRegion,
                    getX() - hookTip.x,
                    getY() - hookTip.y,
                    hookTip.x, // Rotate around X
                    hookTip.y, // Rotate around Y
                    getWidth(),
                    getHeight(),
                    1f, 1f,
                    getRotation());
        } else {
            currentAnimation.draw(batch, delta,
                    getX() - hookTip.x,
                    getY() - hookTip.y,
                    hookTip.x, // Rotate around X
                    hookTip.y, // Rotate around Y
                    false,
                    false, 1f, 1f,
                    getRotation());
        }

    }

    /**
     * Zero is kept as is, so a resting hook reads 0 rather than -90.
     */
    @Override
    public void setRotation(float degrees) {
        // force 0 degrees status
        if (degrees != 0) {
            degrees -= ROTATION;
        } else {
            degrees = 0;
        }
        super.setRotation(degrees);
    }

    @Override
    public void setPosition(float x, float y) {
        // Compared with the old y before the superclass moves the actor; both sensors then follow
        // the hook.
        rotateHandCrank = y > getY();
        super.setPosition(x, y);
        updateSensors();
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        updateSensors();
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    /**
     * Ignored unless the hook is IDLE or FISHING; either of those switches to FISHING and caps the
     * new values. A call while already FISHING still re-runs changeAnimation, which stops the
     * fishing animation again.
     */
    public void setVelocity(float x, float y) {
        if (state.isIdle() || state.isFishing()) {
            changeState(HookState.FISHING);

            this.velocity.x = x;
            this.velocity.y = y;

            limitMaximumVelocity();
        }
    }

    public Vector2 getHookTip() {
        return hookTip;
    }

    public CircleSensor getBounds() {
        return bounds;
    }

    public PolygonSensor getBait() {
        return bait;
    }

    public HookState getState() {
        return state;
    }

    public float getLevelWater() {
        return levelWater;
    }

    public void setLevelWater(float levelWater) {
        this.levelWater = levelWater;
    }

    public float getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(float idleTime) {
        this.idleTime = idleTime;
    }

    public Array<Fish> getFishArray() {
        return fishArray;
    }

    /**
     * Clamps each component separately, so (450, -500) becomes (300, -300) and (120, 40) is
     * unchanged.
     */
    public void limitMaximumVelocity() {

        if (velocity.x == 0f && velocity.y == 0f)
            return;

        if (velocity.x > 0) {
            if (velocity.x >= LIMIT_VELOCITY_X)
                velocity.x = LIMIT_VELOCITY_X;
        } else {
            if (velocity.x <= -LIMIT_VELOCITY_X) {
                velocity.x = -LIMIT_VELOCITY_X;
            }
        }

        if (velocity.y > 0) {
            if (velocity.y >= LIMIT_VELOCITY_Y)
                velocity.y = LIMIT_VELOCITY_Y;
        } else {
            if (velocity.y <= -LIMIT_VELOCITY_Y) {
                velocity.y = -LIMIT_VELOCITY_Y;
            }
        }
    }

    public void braking(float delta) {
        if (velocity.x > STOP  || velocity.x < -STOP) {
            velocity.x += (velocity.x / BREAK) * delta;
        } else {
            velocity.x = 0;
        }

        if (velocity.y > STOP  || velocity.y < -STOP) {
            velocity.y += (velocity.y / BREAK) * delta;
        } else {
            velocity.y = 0;
        }
    }

    public boolean isSlow() {
        return velocity.x >= -SLOW && velocity.x <= SLOW &&
                velocity.y >= -SLOW && velocity.y <= SLOW;
    }

    /**
     * Prevents the hook go out of bounds
     *
     * @param minY The minimum y position
     * @param maxX The maximum x position
     * @return True if the hook reached the minimum y position while fishing, false otherwise
     */
    public boolean limitArea(float minY, float maxX) {
        // horizontal limits take the hook tip offset into account
        if (getX() - (getWidth() * 0.6f) <= 0f) {
            // Keeps 0.6 of the width left of the position and 0.8 right of it inside 0 to maxX;
            // setX is not overridden, so the sensors catch up on the next updateSensors call.
            setX(getWidth() * 0.6f);
        }

        if (getX() + (getWidth() * 0.8f) >= maxX) {
            setX(maxX - (getWidth() * 0.8f));
        }

        // Vertical limits apply only while FISHING. Example: with height 100 and minY 200, y = 250
        // gives 250 - 60 = 190, which is at or below 200, so y becomes 260 and true is returned.
        // Hitting the water ceiling clamps without returning true.
        if (state.isFishing()) {
            if (getY() + getHeight() * 0.6f >= GameConfig.LEVEL_WATER) {
                setY(GameConfig.LEVEL_WATER - getHeight() * 0.6f);
            } else if (getY() - getHeight() * 0.6f <= minY) {
                setY(minY + getHeight() * 0.6f);
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the levelWater given to setLevelWater, not GameConfig.LEVEL_WATER. Sinking counts as
     * off water while the top edge is above it, pulling up only once y itself is, and every other
     * state counts as off water.
     */
    public boolean isOffWater() {
        if (state.isSinking()) {
            return getY() + getHeight() > (levelWater);
        } else if (state.isPullUp()) {
            return getY() > levelWater;
        }

        return true;
    }

    /**
     * The bait moves first because getBaitPosition reads the bait's current position.
     */
    public void updateSensors() {
        bait.setPosition(getX(), getY() - getHeight() / 2);
        bait.setRotation(getRotation());
        bounds.setPosition(getBaitPosition());
    }

    public boolean addFish(Fish fish) {
        // Accepts while size < capacity; returns false once full.
        if (fishArray.size < capacity) {
            fishArray.add(fish);
            return true;
        }
        return false;
    }

    public boolean canBeFollowed() {
        return state.isFishing() || state.isIdle();
    }

    /**
     * Draws the bounds circle and a 50-unit cross at the position, then restores the previous
     * colour before the bait draws itself.
     */
    public void debug(ShapeRenderer shapeRenderer) {
        Color old = new Color(shapeRenderer.getColor());

        shapeRenderer.setColor(GameConfig.BOUND_COLOR);
        shapeRenderer.circle(getBounds().x, getBounds().y, getBounds().radius);

        shapeRenderer.x(getX(), getY(), 50);

        shapeRenderer.setColor(old);
        getBait().draw(shapeRenderer);
    }

    /**
     * Offsets the bait centre from the hook position, rotates that offset counterclockwise by the
     * hook rotation and adds the position back. Example: hook at (100, 100), rotation 90, bait
     * centre (100, 60): the offset (0, -40) becomes (40, 0), giving (140, 100).
     */
    public Vector2 getBaitPosition() {
        return calculateRotate
                .set(bait.getX() + bait.getWidth() / 2, bait.getY() + bait.getHeight() / 2)
                .sub(getX(), getY())
                .rotateDeg(getRotation())
                .add(getX(), getY());
    }

    public float getBaitPositionY() {
        return calculateRotate
                .set(bait.getX() + bait.getWidth() / 2, bait.getY() + bait.getHeight() / 2)
                .sub(getX(), getY())
                .rotateDeg(getRotation())
                .add(getX(), getY()).y;
    }

    public Vector2 getPullPosition() {
        return pullPosition;
    }

    /**
     * The state always ends equal to the argument, and changeAnimation runs even when nothing
     * changed.
     */
    public void changeState(HookState state) {
        stateChanged = !this.state.equals(state);
        if (stateChanged)
            this.state = state;

        changeAnimation();
    }

    /**
     * Only the first matching branch runs, and only the shock branch and the final else assign
     * currentAnimation. A hooked state with no countdown running skips its branch and continues
     * down the chain.
     */
    private void changeAnimation() {
        if (state.isEmpty()) {
            startedCount = false;
        } else if (state.isUnControlled()) {
            startedCount = false;
        } else if (state.isShock()) {
            startedCount = false;
            currentAnimation = shockAnimation;
        } else if (state.isReleasing() || state.isSinking()) {
            // nothing to do
        } else if (state.isFishing()) {
            fishingAnimation.setLooping(false);
            fishingAnimation.stopped();
            // Entering FISHING re-arms isTouchWaterLevel so it can report once more.
            if (stateChanged)
                touchedWater = false;
        } else if (state.isRoasted()) {
            shockTimer = 0;
        } else if (state.isIdle()) {
            fishingAnimation.setLooping(true);
            fishingAnimation.restart();
        } else if (state.isHooked() && startedCount) {
            startedCount = false;
            // The message is chosen from the milliseconds elapsed at the moment of hooking.
            fishingCountdownMessage = FishingCountdownMessage.getMessage(elapsedFishingCountdown);
            logger.debug(fishingCountdownMessage.getMessage());
        } else if (state.isPullUp()) {
            // Clears the stamp as well, so a later startFishingCountdown starts from a fresh
            // timestamp.
            startedCount = false;
            startFishingCountdown = 0L;
        } else {
            currentAnimation = fishingAnimation;
        }
    }

    public void update(float delta) {
        // Sensors are refreshed first, so the bounds follow the latest position and rotation
        // before the timers advance.
        updateSensors();

        if (state.isShock()) {
            shockTimer += delta;
        }

        updateFishingCountDownTime();
    }

    /**
     * True once 4 units of delta have accumulated in SHOCK; the timer is reset only through the
     * roasted branch.
     */
    public boolean isStopShock() {
        return shockTimer >= 4;
    }

    /**
     * Reports true once, when y lies strictly between LEVEL_WATER and LEVEL_WATER plus a sixth of
     * the height (0 to 20 above it for height 120). After that it returns false until a real
     * change into FISHING clears the latch.
     */
    public boolean isTouchWaterLevel() {
        if (touchedWater)
            return false;

        touchedWater = getY() > GameConfig.LEVEL_WATER &&
                getY() < GameConfig.LEVEL_WATER + (getHeight() / 6);
        return touchedWater;
    }

    public boolean isAnimalHooked() {
        for (AbstractFish abstractFish : fishArray) {
            if (abstractFish.getState().isHooked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty hook sums to 0, which Rod.getSpeedUp treats as full speed.
     */
    public int getResistance() {
        int sum = 0;

        for (Fish fish : fishArray) {
            sum += fish.getResistance();
        }

        return sum;
    }

    /**
     * The cast means any AbstractFish that is not a Predator throws ClassCastException; null is
     * stored as is.
     */
    public void setPredator(AbstractFish predator) {
        this.predator = (Predator) predator;
    }

    public Predator getPredator() {
        return predator;
    }

    public boolean isRotateHandCrank() {
        return rotateHandCrank;
    }

    /**
     * Only arms the countdown; the next update stamps the start time.
     */
    public void startFishingCountdown() {
        startedCount = true;
        startFishingCountdown = 0L;
    }

    public boolean isFishingCountdown() {
        return startedCount;
    }

    public FishingCountdownMessage getFishingCountdownMessage() {
        return fishingCountdownMessage;
    }

    /**
     * Returns the pending message once and resets it to NOTHING, so a second call returns
     * NOTHING's message.
     */
    public String consumesMessage() {
        String message = fishingCountdownMessage.getMessage();
        fishingCountdownMessage = FishingCountdownMessage.NOTHING;
        return message;
    }

    /**
     * Remaining milliseconds: 2000 before any tick, and 1500 after 500 ms have elapsed.
     */
    public long getFishingCountdown() {
        return FISHING_COUNTDOWN_TIME - elapsedFishingCountdown;
    }

    public long getElapsedFishingCountdown() {
        return elapsedFishingCountdown;
    }
}
