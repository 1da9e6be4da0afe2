/*
 * Base fish behaviour that moves an animal along its route and reacts to sensor contacts. The
 * swim, listen, avoidCollision and follow methods all go through calculateNextMovement, which
 * steps toward a target, reverses direction on arrival and sets the facing angle. update only
 * refreshes sensors, so the caller must call the state methods and switch states itself, using the
 * elapsed-time counters with their isStop and reset pairs. A hook's sensor in the listen area
 * switches a swimming fish to LISTEN, while view contacts make the route recalculate.
 */
package br.com.brarara.fisherman.anim;

import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.sensor.CircleSensor;
import br.com.brarara.fisherman.sensor.IRouteListener;
import br.com.brarara.fisherman.sensor.ISensor;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.KIntersector;
import br.com.brarara.fisherman.util.KMathUtils;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public abstract class AbstractFish extends AquaticAnimal implements IFish, IRouteListener {

    /**
     * Seconds of biting before isStopBiting and isStopAttack report true; both read the same
     * counter against this value.
     */
    public static final float BITING_TIME = 4;
    private static final float WAITING_TIME = 4;

    /**
     * listen and avoidCollision both add delta to listenElapsedTime, and isStopListen turns true
     * once it reaches 1.8.
     */
    private static final float LISTEN_TIME = 1.8f;
    private static final float SWIM_SPEED = 180;
    /**
     * FOLLOW_SPEED and LISTEN_SPEED are fixed for every fish, unlike the swimSpeed and listenSpeed
     * fields set per animal.
     */
    private static final float FOLLOW_SPEED = 300;
    private static final float LISTEN_SPEED = 800;
    protected static final float LISTEN_WIDTH = 0.8f;
    protected static final float LISTEN_HEIGHT = 0.7f;
    protected static final float MOUTH_WIDTH = 20;
    protected static final float MOUTH_HEIGHT = 30;
    protected static final float MOUTH_START_X = 0;
    protected static final float MOUTH_START_Y = 0;

    private final KIntersector kIntersector = new KIntersector();
    protected Vector2 sinCos = new Vector2();
    protected MyAnimation listenAnimation;
    protected MyAnimation swimmingAnimation;
    protected float listenElapsedTime = 0;
    protected float waitingElapsedTime = 0;
    protected float bitingElapsedTime = 0;

    public AbstractFish(long levelIdentity, long id, String name, String typeAnimal, float swimSpeed, float listenSpeed, long price, int points) {
        super(levelIdentity, id, name, typeAnimal, swimSpeed, listenSpeed, price, points);
    }

    /**
     * Moves one delta step toward the target. A zero vector from KMathUtils.move is treated as
     * arrival: the fish snaps to the target and reverses direction, so swim heads for the other
     * route end on the next frame. The angle is then taken from the new position to the target and
     * turned by 180 when the fish faces left.
     */
    protected void calculateNextMovement(float delta, float targetX, float targetY, float speed) {
        Vector2 position = KMathUtils.move(delta, speed, getX(), getY(), targetX, targetY);
        if (position.isZero()) {
            setPosition(targetX, targetY);
            changeDirection(getDirection().reverse());
        } else {
            setPosition(position.x, position.y);
        }
        angle = KMathUtils.calculateAngle(getX(), getY(), targetX, targetY);
        if (getDirection().isLeft()) {
            angle += 180;
        }
    }

    @Override
    public void swim(float delta) {
        // Right-moving fish head for route.end and left-moving ones for route.start; a direction
        // that is neither leaves the fish in place.
        if (getDirection().toRight()) {
            calculateNextMovement(delta, route.end.x, route.end.y, swimSpeed);
        } else if (getDirection().toLeft()) {
            calculateNextMovement(delta, route.start.x, route.start.y, swimSpeed);
        }
    }

    @Override
    public void follow(float delta, float targetX, float targetY) {
        // Uses the constant FOLLOW_SPEED of 300, not the animal's swimSpeed.
        calculateNextMovement(delta, targetX, targetY, FOLLOW_SPEED);
    }

    @Override
    public void avoidCollision(float delta) {
        // Shares listenElapsedTime with listen, so isStopListen also ends avoidance after 1.8
        // accumulated seconds; movement uses the per-animal listenSpeed field, not LISTEN_SPEED.
        listenElapsedTime += delta;
        if (getDirection().toRight()) {
            calculateNextMovement(delta, route.end.x, route.end.y, listenSpeed);
        } else if (getDirection().toLeft()) {
            calculateNextMovement(delta, route.start.x, route.start.y, listenSpeed);
        }
    }

    @Override
    public void listen(float delta) {
        // Same path as avoidCollision, but at the constant LISTEN_SPEED of 800.
        listenElapsedTime += delta;
        if (getDirection().toRight()) {
            calculateNextMovement(delta, route.end.x, route.end.y, LISTEN_SPEED);
        } else if (getDirection().toLeft()) {
            calculateNextMovement(delta, route.start.x, route.start.y, LISTEN_SPEED);
        }
    }

    @Override
    public void hooked(float delta) {

    }

    @Override
    public void waiting(float delta) {
        // Only the timer advances; the fish does not move while waiting.
        waitingElapsedTime += delta;
    }

    protected void updateState() {

    }

    @Override
    public void update(float delta) {
        // Movement is left to the state methods, which the caller picks by state.
        updateAllSensors();
    }

    @Override
    protected void updateAllSensors() {
        // Bounds are refreshed first, then the route sensors follow the current position, then
        // body, view, mouth and listen are repositioned from getX and getY.
        super.updateAllSensors();
        route.updateSensors(getX(), getY());
        updateBody();
        updateView();
        updateMouth();
        updateListen();
    }

    @Override
    protected void updateBody() {
        // Centres the body horizontally on the fish and offsets it by axis times its height; a
        // 40-high body with axis 0.5 has its bottom 20 below getY. Rotation uses the angle from
        // the latest movement.
        getBody().setPosition(getX() - (getBody().getWidth() / 2), getY() - (getBody().getHeight() * swimmingTextureDef.axis));
        getBody().setRotation(angle);
    }

    @Override
    public void setSwimAnimation(MyAnimation swimmingAnimation) {
        this.swimmingAnimation = swimmingAnimation;
    }

    @Override
    public void setListenAnimation(MyAnimation listenAnimation) {
        this.listenAnimation = listenAnimation;
    }

    @Override
    public boolean detectCollision(ISensor sensor) {
        // Only the listen sensor is tested here. It must be a PolygonSensor and the argument a
        // CircleSensor, or the casts throw ClassCastException.
        if (getListen().getLayer().isCollide(sensor.getLayer().getLayerSettings().number)) {
            PolygonSensor listen = (PolygonSensor) getListen();
            CircleSensor circleSensor = (CircleSensor) sensor;
            if (kIntersector.overlaps(listen, circleSensor)) {
                // Only a swimming fish reacts, and only to a sensor whose listener is a Hook; true
                // is returned only for this switch from SWIMMING to LISTEN.
                if (getState().isSwimming() && sensor.getListener() instanceof Hook) {
                    changeState(AnimalState.LISTEN);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void detectCollision(Array<ISensor> sensors) {
        for (ISensor sensor : sensors) {
            // Sensors on a layer the view collides with must be PolygonSensors. On overlap the
            // route checks this obstacle and rebuilds itself when it asks to, unless the fish is
            // already avoiding a collision.
            if (getView().getLayer().isCollide(sensor.getLayer().getLayerSettings().number)) {
                PolygonSensor polygonSensor = (PolygonSensor) sensor;
                if (kIntersector.overlaps(polygonSensor, getView())) {
                    if (!getState().isAvoidCollision()) {
                        route.checkForCollisions(sensor);
                        if (route.isRecalculate()) {
                            route.calculateNewRoute();
                        }
                    }
                }
            } else if (getListen().getLayer().isCollide( sensor.getLayer().getLayerSettings().number)) {
                // collisions on the listen layer are ignored here
            } else {
                getBody().getLayer().isCollide(sensor.getLayer().getLayerSettings().number);
            }
        }
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        // Debug drawing: the route from the current position, then each sensor's outline.
        route.draw(renderer, getX(), getY());
        for (ISensor sensor : getSensors()) {
            sensor.draw(renderer);
            if (sensor instanceof PolygonSensor) {
                if (((PolygonSensor)sensor).getName().equals("mouth")) {
                    sensor.draw(renderer);
                }
            }
        }
    }

    @Override
    public void switchToReverseDirection() {
        // Non-prey types ignore the request; prey turn around and enter AVOID_COLLISION, whose
        // movement uses listenSpeed.
        if (type.isPrey()) {
            changeDirection(getDirection().reverse());
            changeState(AnimalState.AVOID_COLLISION);
        }
    }

    /**
     * Each timer keeps growing until its reset method is called, so callers poll the threshold and
     * then reset before the next phase.
     */
    public boolean isStopListen() {
        return listenElapsedTime >= LISTEN_TIME;
    }

    public void resetListenElapsedTime() {
        listenElapsedTime = 0;
    }

    public boolean isStopWaiting() {
        return waitingElapsedTime >= WAITING_TIME;
    }

    public void resetWaitingElapsedTime() {
        waitingElapsedTime = 0;
    }

    public boolean isStopBiting() {
        return bitingElapsedTime >= BITING_TIME;
    }

    /**
     * Uses the same counter and threshold as isStopBiting, so biting and attacking share one
     * timer, and resetAttacking clears it too.
     */
    public boolean isStopAttack() {
        return bitingElapsedTime >= BITING_TIME;
    }

    public void resetBiting() {
        bitingElapsedTime = 0;
    }
    public void resetAttacking() {
        bitingElapsedTime = 0;
    }
}
