/*
 * A fish shadow that swims back and forth along a straight Route at speed 80, from defineRoute's
 * start point to its finish point and back. defineRoute must run before update, because swim reads
 * the route's endpoints. Each update steers toward route.end while the direction is toRight and
 * toward route.start while it is toLeft. On arrival the shadow snaps to the point and reverses,
 * and directionChanged then mirrors the frames exactly while it faces right. The shadow registers
 * itself as the route's listener; the remaining fish behaviours are empty here.
 */
package br.com.brarara.fisherman.anim.shadow;

import br.com.brarara.fisherman.anim.IFish;
import br.com.brarara.fisherman.anim.MyAnimation;
import br.com.brarara.fisherman.sensor.IRouteListener;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.util.KMathUtils;
import br.com.brarara.fisherman.util.Route;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Logger;

public class FishShadow extends AquaticAnimalShadow implements IFish, IRouteListener {
    protected static final Logger logger = new Logger(FishShadow.class.getSimpleName(), Logger.DEBUG);
    /**
     * Default for the inherited swimSpeed, assigned in the constructor and changeable through
     * setSwimSpeed.
     */
    private static final float SWIM_SPEED = 80F;
    private boolean flip;

    public FishShadow(TextureRegion textureRegion, int columns, int rows, float frameDuration) {
        super(textureRegion, columns, rows, frameDuration);
        this.swimSpeed = SWIM_SPEED;
    }

    @Override
    public void setSwimAnimation(MyAnimation swimAnimation) {

    }

    @Override
    public void setListenAnimation(MyAnimation listenAnimation) {

    }

    @Override
    public void swim(float delta) {
        if (getDirection().toRight()) {
            calculateNextMovement(delta, route.end.x, route.end.y, swimSpeed);
        } else if (getDirection().toLeft()) {
            calculateNextMovement(delta, route.start.x, route.start.y, swimSpeed);
        }
    }

    /**
     * A zero vector from KMathUtils.move counts as arrival. The shadow is placed exactly on the
     * target and turns around, so the next call heads for the opposite route end.
     */
    protected void calculateNextMovement(float delta, float x, float y, float speed) {
        Vector2 swimPos = KMathUtils.move(delta, speed, getX(), getY(), x, y);

        if (swimPos.isZero()) {
            setPosition(x, y);
            changeDirection(getDirection().reverse());
        } else {
            setPosition(swimPos.x, swimPos.y);
        }

        float angle = KMathUtils.calculateAngle(getX(), getY(), x, y);
        // The mirrored left-facing frames need 180 degrees added so the shadow still points along
        // the path.
        setRotation(getDirection().isLeft() ? angle + 180F : angle);
    }

    @Override
    public void avoidCollision(float delta) {

    }

    @Override
    public void switchToReverseDirection() {
        changeDirection(getDirection().reverse());
    }

    @Override
    public void hooked(float delta) {

    }

    @Override
    public void defineRoute(Vector2 start, Vector2 finish, Vector2 leftTop, Vector2 rightBottom) {
        // A new Route replaces any earlier one.
        route = new Route(start.x, start.y, finish.x, finish.y);
        route.setListener(this);
        // The path sensors are sized from the current width and height, so the shadow's size must
        // be final before this is called.
        route.createPathsSensors(LayerSettings.ZERO, 0, 0, getWidth(), getHeight());
        route.setBounds(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
        // Sensors are positioned from the actor's origin only after the bounds are set.
        route.updateSensors(getOriginX(), getOriginY());
    }

    @Override
    public void update(float delta) {
        swim(delta);
    }

    @Override
    protected void directionChanged() {
        super.directionChanged();
        boolean directionRight = getDirection().isRight();

        if (directionRight && !flip) {
            flip = true;
            flipFrames(true, false);
        } else if (!directionRight && flip) {
            flip = false;
            flipFrames(true, false);
        }
    }

    @Override
    public void listen(float delta) {

    }

    public void draw(ShapeRenderer shapeRenderer) {

    }

    @Override
    public void follow(float delta, float targetX, float targetY) {

    }

    @Override
    public void biting(float delta) {

    }

    @Override
    public void waiting(float delta) {

    }
}
