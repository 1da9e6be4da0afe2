/*
 * Sets up and drives a predator fish. `init` loads a bite sound chosen by the animal's name and
 * builds swimming, listening and biting animations from the animals atlas. It then sizes the actor
 * from one frame and creates its body, view, mouth and listen sensors. Each `update` first applies
 * any pending state change (animation swap, bite sound) and then runs the behaviour for the
 * current state before the superclass update. `defineRoute` must run before any direction change,
 * because `directionChanged` and `stopAttack` both use the route it creates.
 */
package br.com.brarara.fisherman.anim;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.entity.Animal;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.HookedTextureDef;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.Route;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Predator extends AbstractFish implements IMenace {

    /**
     * The view radius is scaled by 1.7 when the view is created, so the view circle has radius 150
     * * 1.7 = 255.
     */
    private static final float VIEW_RADIUS = 150;
    private static final float LISTEN_RADIUS = 450;

    /**
     * Toggled on every direction change.
     */
    private boolean flip;

    private MyAnimation hookedAnimation;
    private MyAnimation bitingAnimation;
    private MyAnimation followingAnimation;

    public Predator(long id, String name, String typeAnimal, float swimSpeed, float listenSpeed, long price, int points) {
        // Delegates with a level identity of -1.
        this(-1L, id, name, typeAnimal, swimSpeed, listenSpeed, price, points);
    }

    public Predator(long levelIdentity, long id, String name, String typeAnimal, float swimSpeed, float listenSpeed, long price, int points) {
        super(levelIdentity, id, name, typeAnimal, swimSpeed, listenSpeed, price, points);
    }

    /**
     * Expects `swimmingTextureDef` to be set and the animals atlas to be loaded in the asset
     * manager; the sensors are created last because they read the size set below.
     */
    public void init(AssetManager assetManager) {

        if (Animal.A9.name.equals(getName())) {
            GameSound.getInstance().load(AssetSound.PIRANHA_SOUND);
        } else if (Animal.A10.name.equals(getName())) {
            GameSound.getInstance().load(AssetSound.ELECTRIC_SOUND);
        } else if (Animal.A11.name.equals(getName())) {
            GameSound.getInstance().load(AssetSound.SAW_FISH_SOUND);
        } else if (Animal.A12.name.equals(getName())) {
            GameSound.getInstance().load(AssetSound.TURTLE_SOUND);
        }

        TextureAtlas.AtlasRegion textureAtlasRegion = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS)).findRegion(swimmingTextureDef.regionName);

        // The state is set before any sensor exists, so the overridden `changeState` returns early
        // here because the listen sensor is still null.
        changeState(AquaticAnimal.AnimalState.SWIMMING);

        MyAnimation swimmingAnimation = new MyAnimation(textureAtlasRegion, swimmingTextureDef.columns, swimmingTextureDef.lines, swimmingTextureDef.frameDuration, swimmingTextureDef.mode);
        swimmingAnimation.setOffSetX(0.5f);
        swimmingAnimation.setOffSetY(swimmingTextureDef.axis);
        setSwimAnimation(swimmingAnimation);
        changeAnimation(swimmingAnimation);

        // Frame size is the region size divided by the frame grid, for example a 600x200 region
        // with 3 columns and 2 lines gives a 200x100 actor.
        setSize(textureAtlasRegion.getRegionWidth() / (float) swimmingTextureDef.columns, textureAtlasRegion.getRegionHeight() / (float) swimmingTextureDef.lines);
        // The origin sits at the horizontal centre and at the `axis` fraction of the height,
        // matching the animation offsets.
        setOrigin(getWidth() /2, getHeight() * swimmingTextureDef.axis);

        // Uses the same frames as swimming but with a fixed frame duration of 2.0, so it plays
        // much slower.
        MyAnimation listenAnimation = new MyAnimation(textureAtlasRegion, swimmingTextureDef.columns, swimmingTextureDef.lines, 2.0f, swimmingTextureDef.mode);
        listenAnimation.setOffSetX(0.5f);
        listenAnimation.setOffSetY(swimmingTextureDef.axis);
        setListenAnimation(listenAnimation);

        // The biting animation uses the hooked texture definition looked up by the animal's name.
        HookedTextureDef hookedTextureDef = Animal.getByName(getName()).hookedTextureDef;
        TextureAtlas.AtlasRegion hookedAtlasRegion = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS)).findRegion(hookedTextureDef.regionName);

        MyAnimation bitingAnimation = new MyAnimation(hookedAtlasRegion, hookedTextureDef.columns, hookedTextureDef.lines, hookedTextureDef.frameDuration);
        bitingAnimation.setOffSetX(0.5f);
        bitingAnimation.setOffSetY(0.5f);

        // For the A12 name the biting animation is flipped and plays once; `biting` restarts it
        // when `isStopBiting` reports true.
        if (Animal.A12.name.equals(getName())) {
            this.swimmingAnimation.setFlip(true);
            bitingAnimation.setFlip(true);
            bitingAnimation.setLooping(false);
        }

        setBitingAnimation(bitingAnimation);

        // The order matters only in that every sensor is built from the size and position already
        // set.
        createBody();
        createView();
        createMouth();
        createListen();
    }

    @Override
    public void choosePhoto(TextureRegion region) {
        // Cuts the texture into frame-sized cells; `photoFrameLine` and `photoFrameColumn` are
        // 1-based, hence the -1 on each index.
        TextureRegion[][] split = TextureRegion.split(
                region.getTexture(),
                region.getRegionWidth() / swimmingTextureDef.columns,
                region.getRegionHeight() / swimmingTextureDef.lines);
        photo = new TextureRegionDrawable(split[swimmingTextureDef.photoFrameLine - 1][swimmingTextureDef.photoFrameColumn - 1]);
    }

    @Override
    protected void createBody() {
        float width = getWidth();
        float height = getHeight();

        // For the A10 name the body is 70% as wide and a third as tall as the actor.
        if (Animal.A10.name.equals(getName())) {
            width *= 0.7f;
            height /= 3;
        }

        // Rectangle body on layer ONE that also collides with layer ZERO, where the view sensor
        // lives; collisions are reported to this fish.
        setBody(new PolygonSensor.Builder(LayerSettings.ONE).setName("body").setSize(width, height).setVertices(new float[] {0, 0, width, 0, width, height, 0, height}).setListener(this).build());
        getBody().setOrigin(width / 2, height * swimmingTextureDef.axis);
        getBody().getLayer().addCollisionLayer(LayerSettings.ZERO.number);
    }

    @Override
    protected void createMouth() {
        float width = getWidth();
        if (Animal.A10.name.equals(getName())) {
            width *= .7f;
        }

        // A 20x30 mouth whose vertices run from x -20 to 0, so the shape extends to the left of
        // its position.
        setMouth(new PolygonSensor.Builder(LayerSettings.THREE).setName("mouth").setSize(20, 30).setPosition(getX() - width / 2f, getY() - 15).setVertices(new float[] {-20, 0, 0, 0, 0, 30, -20, 30}).build());
    }

    @Override
    protected void createView() {
        float width = getWidth();
        if (Animal.A10.name.equals(getName())) {
            width *= .7f;
        }

        // The view circle on layer ZERO, colliding with layer ONE bodies, is centred one scaled
        // radius beyond the body width, e.g. width 200 gives a centre at x + 455.
        setView(new CircleSensor.Builder(LayerSettings.ZERO).setName("view").setRadius(VIEW_RADIUS * 1.7f).setPosition(getX() + width + VIEW_RADIUS * 1.7f, getY()).build());
        getView().getLayer().addCollisionLayer(LayerSettings.ONE.number);
    }

    @Override
    protected void createListen() {
        // A 450-radius listen circle on layer FOUR, centred on the actor.
        setListen(new CircleSensor.Builder(LayerSettings.FOUR).setName("listen").setPosition(getX() + getWidth() / 2f, getY() + getHeight() / 2f).setRadius(LISTEN_RADIUS).build());
    }

    @Override
    protected void updateView() {
        float width = getWidth();
        if (Animal.A10.name.equals(getName())) {
            width *= .7f;
        }

        // Keeps the view centre one radius past half the width on the facing side, e.g. width 200
        // facing right puts it at x + 100 + 255.
        if (getDirection().isRight()) {
            getView().setPosition(getX() + width / 2f + getView().radius, getY());
        } else {
            getView().setPosition(getX() - width / 2f - getView().radius, getY());
        }
    }

    @Override
    protected void updateMouth() {
        if (getDirection().isRight()) {
            // The mouth goes to the front edge, and its origin is set back to the actor's centre
            // so that rotating by `angle` pivots it around the fish.
            getMouth().setPosition(getX() + getWidth() / 2f, getY() - getMouth().getHeight() / 2f);
            getMouth().setOrigin(getWidth() * -.5f, getMouth().getHeight() / 2f);
        } else {
            getMouth().setPosition(getX() - getWidth() / 2f + getMouth().getWidth(), getY() - getMouth().getHeight() / 2f);
            getMouth().setOrigin(getWidth() * .5f, getMouth().getHeight() / 2f);
        }

        getMouth().setRotation(angle);
    }

    @Override
    protected void updateListen() {
        // A polygon listener is centred on the actor, e.g. a 400-wide polygon and 200-wide actor
        // give offsetX 100; a circle listener just follows x and y.
        if (getListen() instanceof PolygonSensor) {
            PolygonSensor polygon = (PolygonSensor) getListen();
            float offsetX = polygon.getWidth() / 2f - getWidth() / 2f;
            float offsetY = polygon.getHeight() / 2f - getHeight() / 2f;
            polygon.setPosition(getX() - offsetX, getY() - offsetY );
            polygon.setRotation(angle);
        } else if (getListen() instanceof CircleSensor) {
            CircleSensor circle = (CircleSensor) getListen();
            circle.setPosition(getX(), getY());
        }
    }

    @Override
    public void update(float delta) {
        // Pending state changes are applied first so the animation matches the state whose
        // behaviour runs below.
        updateState();

        if (state.isSwimming()) {
            swim(delta);
        } else if (state.isHooked()) {
            hooked(delta);
        } else if (state.isFollowing()) {
            follow(delta, getBaitPosition().x, getBaitPosition().y);
        } else if (state.isAvoidCollision()) {
            avoidCollision(delta);
        } else if (state.isListen()) {
            listen(delta);
        } else if (state.isBiting()) {
            biting(delta);
        } else if (state.isAttacking()) {
            attacking(delta);
        }

        // The superclass update runs after the state behaviour.
        super.update(delta);
    }

    @Override
    public void defineRoute(Vector2 routeStartPoint, Vector2 routeGoalPoint, Vector2 newRouteMaxBounds, Vector2 newRouteMinBounds) {

        // Path sensor width is half the actor width plus the view diameter, e.g. 100 + 2 * 255 =
        // 610 for a 200-wide actor.
        float pathSensorsWidth = getWidth() / 2 + (getView().radius * 2);
        route = new Route(routeStartPoint.x, routeStartPoint.y, routeGoalPoint.x, routeGoalPoint.y);
        route.setListener(this);
        route.createPathsSensors(getBody().getLayer().getLayerSettings(), 0, 0, pathSensorsWidth, getHeight());
        route.setBounds(newRouteMaxBounds.x, newRouteMaxBounds.y, newRouteMinBounds.x, newRouteMinBounds.y);
        route.updateSensors(getOriginX(), getOriginY());
    }

    @Override
    protected void directionChanged() {
        flip = !flip;
        // Requires a route already set by `defineRoute`.
        route.flipPathSensors();
    }

    private void flipMouth() {
        float width = getWidth();

        if (Animal.A10.name.equals(getName())) {
            width *= .7f;
        }

        if (getDirection().isRight()) {
            getMouth().setPosition(getX() + getWidth() / 2f, width / 2f - 0);
        } else {
            getMouth().setPosition(getX() - getWidth() / 2f, 0 - width / 2f + 20);
        }
    }

    @Override
    protected void updateState() {
        // Runs only once per state change; the flag is cleared before the work so later frames
        // skip it.
        if (!stateChanged) {
            return;
        }

        stateChanged = false;
        // Rotation is reset on every state change.
        resetRotation();

        if (state.isSwimming() || state.isWaiting()) {
            changeAnimation(swimmingAnimation);
        } else if (state.isHooked()) {
            // NORMAL play mode makes the current animation stop on its last frame instead of
            // looping.
            getCurrentAnimation().getAnimation().setPlayMode(Animation.PlayMode.NORMAL);
        } else if (state.isFollowing()) {
            changeAnimation(swimmingAnimation);
        } else if (state.isBiting()) {

            // Each bite plays the sound loaded in `init` for the same name; the A9 sound plays at
            // 0.4 volume.
            if (Animal.A9.name.equals(getName())) {
                GameSound.piranha.play(0.4f);
            } else if (Animal.A10.name.equals(getName())) {
                GameSound.electric.play();
            } else if (Animal.A11.name.equals(getName())) {
                GameSound.sawFish.play();
            } else if (Animal.A12.name.equals(getName())) {
                GameSound.turtle.play();
            }


            changeAnimation(bitingAnimation);
        } else if (state.isAvoidCollision()) {
            changeAnimation(listenAnimation);
        }
    }

    @Override
    public void changeState(AnimalState newState) {
        super.changeState(newState);

        // Skips the rest while the listen sensor does not exist yet, as during `init`.
        if (getListen() == null) {
            return;
        }

        newState.isFollowing();
    }

    @Override
    public void biting(float delta) {
        // The same counter also advances while attacking.
        bitingElapsedTime += delta;

        // The A10 bite ends at once, the A12 keeps swimming while biting, and every other name is
        // pinned to the bait position.
        if (getName().equals(Animal.A10.name)) {
            changeState(AnimalState.SWIMMING);
        } else if (getName().equals(Animal.A12.name)) {
            swim(delta);

            if (isStopBiting()) {
                bitingAnimation.restart();
            }
        } else {
            setPosition(getBaitPosition().x, getBaitPosition().y);
        }
    }

    @Override
    public void attacking(float delta) {
        bitingElapsedTime += delta;
    }

    public HookState getHookState() {
        // Only the A10 name gives ROASTED; every other name gives EMPTY.
        if (getName().equals(Animal.A9.name)) {
            return HookState.EMPTY;
        } else if (getName().equals(Animal.A10.name)) {
            return HookState.ROASTED;
        } else if (getName().equals(Animal.A11.name)) {
            return HookState.EMPTY;
        } else {
            return HookState.EMPTY;
        }
    }

    @Override
    public HookState getAttackState() {
        // The A10 name gives SHOCK; every other name gives UNCONTROLLED.
        if (getName().equals(Animal.A9.name)) {
            return HookState.UNCONTROLLED;
        } else if (getName().equals(Animal.A10.name)) {
            return HookState.SHOCK;
        } else if (getName().equals(Animal.A11.name)) {
            return HookState.UNCONTROLLED;
        } else {
            return HookState.UNCONTROLLED;
        }
    }

    @Override
    public void setBitingAnimation(MyAnimation bitingAnimation) {
        // Stores the animation in this class's field, which `updateState` and `biting` use.
        this.bitingAnimation = bitingAnimation;
    }

    public void stopAttack() {
        // Stops the bite sound started in `updateState`, then resets biting and plans a new route
        // before returning to swimming, so a route must already exist.
        if (Animal.A9.name.equals(getName())) {
            GameSound.piranha.stop();
        } else if (Animal.A10.name.equals(getName())) {
            GameSound.electric.stop();
        } else if (Animal.A11.name.equals(getName())) {
            GameSound.sawFish.stop();
        } else if (Animal.A12.name.equals(getName())) {
            GameSound.turtle.stop();
        }

        resetBiting();
        route.calculateNewRoute();
        changeState(AnimalState.SWIMMING);
    }
}
