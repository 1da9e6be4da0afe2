/*
 * Fish is a prey animal that loads its swimming, listening, breeding and smoke animations from
 * texture atlases and sizes itself from one frame of the swimming sheet. It also builds body,
 * view, mouth and listen sensors around that frame. Each update first applies any pending state
 * change to pick the current animation, then moves the alert label and runs the behaviour for the
 * current state before handing over to the superclass. draw picks what to render from the same
 * state. init must run before update or draw, because the labels, animations and sensors are
 * created there, and defineRoute must run before any direction change.
 */
package br.com.brarara.fisherman.anim.fish;

import br.com.brarara.fisherman.anim.AbstractFish;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.IPrey;
import br.com.brarara.fisherman.anim.MyAnimation;
import br.com.brarara.fisherman.anim.MyAnimationListener;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.entity.Animal;
import br.com.brarara.fisherman.entity.BreedingTextureDefinition;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.Route;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Logger;

public class Fish extends AbstractFish implements IPrey {

    private static final Logger logger = new Logger(Fish.class.getSimpleName(), Application.LOG_DEBUG);

    /**
     * Shared by every Fish because it is static. It starts fully transparent, and draw tints the
     * breeding timer with it, falling back to white while it still equals CLEAR.
     */
    public static final Color alertColor = new Color(Color.CLEAR);

    /**
     * Starting font colour of each fish's breeding timer label; draw overwrites it on every
     * breeding frame.
     */
    private static final Color breedingColor = new Color(Color.WHITE);
    /**
     * Radius of the view circle. Its centre sits one radius past the body edge, so the circle
     * starts at that edge.
     */
    private static final float VIEW_RADIUS = 120f;

    /**
     * Speed passed to calculateNextMovement while breeding, in place of the normal swim speed.
     */
    private static final float BREEDING_SPEED = 50f;
    private MyAnimation breedingAnimation;
    private MyAnimation outbreakAnimation;
    /**
     * Copied from the Animal definition that matches this fish's name during init.
     */
    private int resistance;

    private Label alertLabel;

    /**
     * Delegates with a level identity of -1.
     */
    public Fish(long id, String name, String typeAnimal, float swimSpeed, float listenSpeed, long price, int points) {
        this(-1, id, name, typeAnimal, swimSpeed, listenSpeed, price, points);
    }

    public Fish(long levelIdentity, long id, String name, String typeAnimal, float swimSpeed, float listenSpeed, long price, int points) {
        super(levelIdentity, id, name, typeAnimal, swimSpeed, listenSpeed, price, points);
    }

    /**
     * The Animal lookup must succeed for this name, since its resistance and breeding texture are
     * read without a null check.
     */
    public void init(AssetManager assets) {
        final Animal animal = Animal.getByName(getName());
        resistance = animal.resistance;

        //Use a texture atlas which contains all animations that can be used by an animal
        TextureAtlas animalsAtlas = assets.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMALS));
        // This swimming region is reused for the listen animation and the photo; it is only
        // replaced later for breeding and smoke.
        TextureRegion region = animalsAtlas.findRegion(swimmingTextureDef.regionName);

        //Default state
        changeState(AquaticAnimal.AnimalState.SWIMMING);

        //Animal swimming animation
        MyAnimation animation = new MyAnimation(region, swimmingTextureDef.columns, swimmingTextureDef.lines, swimmingTextureDef.frameDuration, Animation.PlayMode.LOOP_PINGPONG);
        // Offsets place the drawing anchor at the horizontal centre and at the swimming axis
        // fraction of the height.
        animation.setOffSetX(0.5f);
        animation.setOffSetY(swimmingTextureDef.axis);
        setSwimAnimation(animation);

        changeAnimation(animation);

        //Set default size and origin
        setSize(
                (float) region.getRegionWidth() / swimmingTextureDef.columns,
                (float) region.getRegionHeight() / swimmingTextureDef.lines
        );

        // The origin matches the animation offsets, so the sprite and the sensors rotate about the
        // same point. For example, a 100x60 frame with axis 0.5 gives an origin of (50, 30).
        setOrigin(getWidth() * 0.5f, getHeight() * swimmingTextureDef.axis);

        //Choose the photo frame
        choosePhoto(region);

        //Alert Label which appears when a fish is alarmed
        alertLabel = new Label("!", assets.get(AssetDescriptors.MENU_SKIN), "title-primary-font", alertColor);
        alertLabel.setFontScale(0.5f);
        // The size is halved to match the 0.5 font scale.
        alertLabel.setSize(alertLabel.getWidth() * 0.5f, alertLabel.getHeight() * 0.5f);

        //Listen Animation
        animation = new MyAnimation(region, swimmingTextureDef.columns, swimmingTextureDef.lines, swimmingTextureDef.frameDuration, Animation.PlayMode.LOOP_PINGPONG);
        animation.setOffSetX(0.5f);
        animation.setOffSetY(swimmingTextureDef.axis);
        setListenAnimation(animation);
        /*Breeding start*/
        //Breeding animation
        BreedingTextureDefinition breedingTextureDefinition = animal.breeding.textureDefinition;
        region = animalsAtlas.findRegion(breedingTextureDefinition.regionName);
        // Each frame lasts 5 time units and the sheet loops; the vertical offset comes from the
        // swimming axis, not from the breeding definition.
        animation = new MyAnimation(region, breedingTextureDefinition.columns, breedingTextureDefinition.lines, 5, Animation.PlayMode.LOOP);
        animation.setOffSetX(0.5f);
        animation.setOffSetY(swimmingTextureDef.axis);
        setBreedingAnimation(animation);

        //Timer label
        breedingTimerLabel = new Label("", assets.get(AssetDescriptors.MENU_SKIN), "default-font", breedingColor);
        breedingTimerLabel.setFontScale(0.8f);

        //Breeding end

        /*Outbreak*/
        //Animation
        TextureAtlas gameplayAtlas = assets.get(AssetDescriptors.getTextureAtlas(AssetNames.GAME_PLAY));
        region = gameplayAtlas.findRegion("smoke");
        // The smoke sheet is split into 4 columns and 3 rows, with 0.1 per frame.
        animation = new MyAnimation(region, 4, 3, 0.1f);
        animation.setOffSetX(0.5f);
        animation.setOffSetY(swimmingTextureDef.axis);
        // The listener receives 5 and the index of the last frame. When onFrame fires, the fish
        // returns to swimming and takes the swimming frame size again.
        MyAnimationListener outbreakListener = new MyAnimationListener(5, animation.getTotalFrames() - 1) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFrame(int frame) {
                changeState(AquaticAnimal.AnimalState.SWIMMING);
                setSize(
                        swimmingAnimation.getWidthFromFrame(),
                        swimmingAnimation.getHeightFromFrame()
                );
            }

            @Override
            public void onFinish() {
            }
        };
        animation.setListener(outbreakListener);
        setOutBreakAnimation(animation);
        /*End outbreak*/

        createBody();
        createView();
        createMouth();
        createListen();
    }

    @Override
    public void choosePhoto(TextureRegion region) {
        // The region is cut into the same grid as the animation.
        TextureRegion[][] frames = region.split(
                region.getRegionWidth() / swimmingTextureDef.columns,
                region.getRegionHeight() / swimmingTextureDef.lines
        );
        photo = new TextureRegionDrawable(frames[swimmingTextureDef.photoFrameLine - 1][swimmingTextureDef.photoFrameColumn - 1]);
    }

    @Override
    protected void createBody() {
        // The body is a rectangle covering the whole frame on layer ONE, and this fish is its
        // listener.
        setBody(new PolygonSensor.Builder(LayerSettings.ONE)
                .setName("body")
                .setSize(getWidth(), getHeight())
                .setVertices(new float[]{
                        0, 0,
                        getWidth(), 0,
                        getWidth(), getHeight(),
                        0, getHeight()
                })
                .setListener(this)
                .build()
        );

        // The origin is the same as the sprite origin, so the body turns with the drawing.
        getBody().setOrigin(
                getWidth() * 0.5f,
                getHeight() * swimmingTextureDef.axis
        );
    }

    @Override
    protected void createMouth() {
        //Mouth
        setMouth(new PolygonSensor.Builder(LayerSettings.THREE)
                .setName("mouth")
                .setSize(20, 30)
                .setPosition(getX() - getWidth() * 0.5f, getY() - 15)
                .setVertices(new float[]{
                        getWidth() - 0 - 20, 0,
                        getWidth() - 0, 0,
                        getWidth() - 0, 30,
                        getWidth() - 0 - 20, 30,
                })
                .build()
        );
        // Origin at the left edge and half height.
        getMouth().setOrigin(0, getMouth().getHeight() * 0.5f);

        // Overwrites the x vertices set above with values relative to the fish centre, for the
        // current direction.
        flipMouth();
    }

    @Override
    protected void createListen() {
        // 80% of the frame width and 70% of its height.
        PolygonSensor polygonSensor = new PolygonSensor.Builder(LayerSettings.THREE)
                .setName("listen")
                .setSize(getWidth() * 0.8f, getHeight() * 0.7f)
                .build();

        // Besides its own layer THREE, listen also collides with layers ZERO and FOUR.
        polygonSensor.getLayer().addCollisionLayer(LayerSettings.ZERO.number);
        polygonSensor.getLayer().addCollisionLayer(LayerSettings.FOUR.number);

        // Centred horizontally and aligned to the swimming axis, the same way updateListen places
        // it each time.
        polygonSensor.setPosition(getX() - polygonSensor.getWidth() * 0.5f, getY() - polygonSensor.getHeight() * swimmingTextureDef.axis);
        polygonSensor.setOrigin(polygonSensor.getWidth() * 0.5f, polygonSensor.getHeight() * swimmingTextureDef.axis);

        setListen(polygonSensor);
    }

    @Override
    protected void createView() {
        setView(new CircleSensor.Builder(LayerSettings.ZERO)
                .setName("view")
                .setPosition(getX() + getWidth() + VIEW_RADIUS, getY())
                .setRadius(VIEW_RADIUS)
                .build());

        // The view on layer ZERO is set to collide with layer ONE, which the body sensor uses.
        getView().getLayer().addCollisionLayer(LayerSettings.ONE.number);
    }

    @Override
    protected void updateView() {
        // Example: with width 100, facing right puts the centre at x+170 and the circle spans
        // x+50..x+290; facing left mirrors it to x-170.
        if (getDirection().isRight())
            getView().setPosition(getX() + getWidth() * 0.5f + VIEW_RADIUS, getY());
        else
            getView().setPosition(getX() - getWidth() * 0.5f - VIEW_RADIUS, getY());
    }

    @Override
    protected void updateMouth() {
        // Centres the mouth vertically on the fish position; its x extent comes from the vertices
        // written by flipMouth.
        getMouth().setPosition(getX(), getY() - getMouth().getHeight() * 0.5f);
        getMouth().setRotation(angle);
    }

    @Override
    protected void updateListen() {
        final PolygonSensor listen = (PolygonSensor) getListen();
        listen.setPosition(getX() - listen.getWidth() * 0.5f, getY() - listen.getHeight() * swimmingTextureDef.axis);
        // The listen sensor rotates with the fish angle, as the mouth does.
        listen.setRotation(angle);
    }

    //Generate each path and how big it is
    @Override
    public void defineRoute(Vector2 p1, Vector2 p2, Vector2 min, Vector2 max) {
        // Needs init first, because it reads the view radius and the body layer. Example: width
        // 100 with radius 120 gives 50 + 360 = 410 per path.
        final float pathWidth = getWidth() * 0.5f + getView().radius * 3f;
        //Define main route
        route = new Route(p1.x, p1.y, p2.x, p2.y);
        // The fish listens to its own route.
        route.setListener(this);

        //Configure each path
        route.createPathsSensors(
                getBody().getLayer().getLayerSettings(),
                0,
                0,
                pathWidth,
                getHeight()
        );

        //Define map bounds
        route.setBounds(min.x, min.y, max.x, max.y);
    }

    /**
     * route must already exist, because the path sensors are flipped here.
     */
    @Override
    protected void directionChanged() {
        super.directionChanged();
        flipMouth();
        route.flipPathSensors();
    }

    /**
     * Only the x coordinates at even indices change; the y values stay 0 and 30 from createMouth.
     */
    private void flipMouth() {
        // Example width 100: facing right the mouth spans x 30..50, facing left -50..-30, always
        // 20 wide at the front.
        final float bodyHalfWidth = getWidth() * 0.5f;
        if (getDirection().isRight()) {
            getMouth().getVertices()[0] = bodyHalfWidth - 0 - 20;
            getMouth().getVertices()[2] = bodyHalfWidth - 0;
            getMouth().getVertices()[4] = bodyHalfWidth - 0;
            getMouth().getVertices()[6] = bodyHalfWidth - 0 - 20;
        } else {
            getMouth().getVertices()[0] = 0 - bodyHalfWidth;
            getMouth().getVertices()[2] = 0 - bodyHalfWidth + 20;
            getMouth().getVertices()[4] = 0 - bodyHalfWidth + 20;
            getMouth().getVertices()[6] = 0 - bodyHalfWidth;
        }
    }

    @Override
    public void breeding(float delta) {
        //Nao tentar morder a isca enquanto esta no periodo de reproduçao
        getBaitPosition().set(0, 0);

        // Heading right moves toward the route end and heading left toward its start. If neither
        // test holds, the fish does not move this frame.
        if (getDirection().toRight()) {
            calculateNextMovement(delta, route.end.x, route.end.y, BREEDING_SPEED);
        } else if (getDirection().toLeft()) {
            calculateNextMovement(delta, route.start.x, route.start.y, BREEDING_SPEED);
        }

        breedingTimerLabel.setText(getFormattedTimer());
        // The timer sits half a breeding frame left of the fish and one frame height above it.
        breedingTimerLabel.setPosition(
                getX() - breedingAnimation.getWidthFromFrame() * 0.5f,
                getY() + breedingAnimation.getHeightFromFrame());
    }

    @Override
    protected void updateState() {
        // The stateChanged flag makes the animation switch happen once per state change instead of
        // on every frame.
        if (!stateChanged) return;
        stateChanged = false;

        // Rotation is reset on every state change, before the new animation is chosen.
        resetRotation();

        // Hooked, following and waiting reuse the swimming animation. A state not handled here
        // keeps whatever animation was set before.
        if (state.isSwimming() || state.isWaiting())
            changeAnimation(swimmingAnimation);
        else if (state.isHooked())
            changeAnimation(swimmingAnimation);
        else if (state.isFollowing())
            changeAnimation(swimmingAnimation);
        else if (state.isBreeding())
            changeAnimation(breedingAnimation);
        else if (state.isListen() || state.isAvoidCollision())
            changeAnimation(listenAnimation);
        else if (state.isBiting()) {
            //Biting keeps the current animation
        }
    }

    public MyAnimation getOutbreakAnimation() {
        return outbreakAnimation;
    }

    @Override
    public void setOutBreakAnimation(MyAnimation outbreakAnimation) {
        this.outbreakAnimation = outbreakAnimation;
    }

    public MyAnimation getBreedingAnimation() {
        return breedingAnimation;
    }

    @Override
    public void setBreedingAnimation(MyAnimation breedingAnimation) {
        this.breedingAnimation = breedingAnimation;
    }

    @Override
    public void update(float delta) {
        // State is settled first, so the label position and the behaviour below use the current
        // animation.
        updateState();

        // The label leads the fish by 0.1 frame width when facing right and sits 0.3 frame width
        // to the left when facing left; its height is also taken from the frame width.
        if (getDirection().isLeft())
            alertLabel.setX(getX() - getCurrentAnimation().getWidthFromFrame() * 0.3f);
        else if (getDirection().isRight())
            alertLabel.setX(getX() + getCurrentAnimation().getWidthFromFrame() * 0.1f);
        alertLabel.setY(getY() + getCurrentAnimation().getWidthFromFrame() * 0.35f);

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
        } else if (state.isBreeding()) {
            breeding(delta);
        } else if (state.isOutbreak()) {
            // While the smoke plays, the fish does not move; only its breeding timer is cleared.
            breedingTime = 0;
        } else if (state.isWaiting()) {
            waiting(delta);
        } else if (state.isBiting())
            biting(delta);

        // The superclass runs last, after this frame's movement has been worked out.
        super.update(delta);
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Every state except breeding, listening and collision avoidance draws the swimming
        // animation, mirrored by direction and rotated by angle.
        if (state.isSwimming() || state.isWaiting())
            swimmingAnimation.draw(batch, delta, getX(), getY(), getOriginX(), getOriginY(), getDirection().isRight(), false, 1, 1, angle);
        else if (state.isHooked() || state.isBiting())
            swimmingAnimation.draw(batch, delta, getX(), getY(), getOriginX(), getOriginY(), getDirection().isRight(), false, 1, 1, angle);
        else if (state.isFollowing())
            swimmingAnimation.draw(batch, delta, getX(), getY(), getOriginX(), getOriginY(), getDirection().isRight(), false, 1, 1, angle);
        else if (state.isBreeding()) {
            breedingAnimation.draw(batch, delta, getX(), getY(), getOriginX(), getOriginY(), getDirection().isRight(), false, 1, 1, angle);

            // The shared style's font colour is set on each draw, so a non-clear alertColor tints
            // the timer for every fish using it.
            breedingTimerLabel.getStyle().fontColor.set(alertColor.equals(Color.CLEAR) ? Color.WHITE : alertColor);
            breedingTimerLabel.draw(batch, delta);
        } else if (state.isListen() || state.isAvoidCollision()) {
            listenAnimation.draw(batch, delta, getX(), getY(), getOriginX(), getOriginY(), getDirection().isRight(), false, 1, 1, angle);
        }

        // The "!" label is hidden while hooked or breeding and drawn in every other state, with
        // its colour set by alertColor.
        if (!getState().isHooked() && !getState().isBreeding())
            alertLabel.draw(batch, delta);
    }

    @Override
    public void biting(float delta) {
        //Do nothing for now, just overriding AbstractFish.biting(delta)
    }

    /**
     * The value read from the Animal definition in init; it is 0 before init runs.
     */
    public int getResistance() {
        return resistance;
    }

    public Label getAlert() {
        return alertLabel;
    }
}
