/*
 * Drives a diver actor that waits while IDLE and, once put in GO_SWIMMING, crosses the region in
 * horizontal passes. Each pass ends one edge further and three body heights higher, until the
 * diver's top reaches the region's end Y. It then switches to COME_SWIMMING, turns around and
 * descends by the same step per pass, entering FINISH and calling remove() once it is off the left
 * or right edge. update() runs the transitions, moves the diver and keeps the polygon sensor in
 * step. setBounds must be called before update() runs in any non-IDLE state, and setRegionLimits
 * before swimming starts. finish() restores the idle start setup.
 */
package br.com.brarara.fisherman.anim.services;

import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.Direction;
import br.com.brarara.fisherman.util.KMathUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Logger;

public class ScubaDiver extends AnimatedImage {
    public static final int COST = 30;
    private static final Logger logger = new Logger(ScubaDiver.class.getSimpleName(), Logger.DEBUG);
    /**
     * Body heights added or subtracted per pass. For example, with a height of 40 each pass moves
     * the target Y by 120.
     */
    private static final float ADD_Y = 3F;
    private static final float SWIM_SPEED = 600F;
    private final Vector2 startPosition;
    private final RegionLimits regionLimits;
    private final Vector2 destPosition;
    /**
     * True only when the last changeState call actually switched to a new state.
     */
    protected boolean stateChanged;
    private PolygonSensor bounds;
    private Direction direction = Direction.RIGHT;
    /**
     * Tracks whether the frames are currently mirrored, so they are toggled only when the facing
     * and the mirroring disagree.
     */
    private boolean flip = false;
    private State state = State.IDLE;

    public ScubaDiver(TextureRegion textureRegion, int columns, int rows, float frameDuration) {
        super(textureRegion, columns, rows, frameDuration);
        this.startPosition = new Vector2();
        this.regionLimits = new RegionLimits();
        this.destPosition = new Vector2();
    }

    /**
     * Runs only after changeDirection sees a real change. It toggles the horizontal mirroring to
     * face left or right, then aims at the next pass's target.
     */
    protected void directionChanged() {
        boolean directionLeft = direction.isLeft();

        if (directionLeft && !flip) {
            flip = true;
            flipFrames(true, false);
        } else if (!directionLeft && flip) {
            flip = false;
            flipFrames(true, false);
        }

        nextDestination();
    }

    private void stateChanged() {
        if (state.isFinish()) {
            remove();
        }
    }

    /**
     * A zero vector from KMathUtils.move is treated as arrival. The diver snaps onto the target
     * and reverses, and that reversal computes the next target through directionChanged.
     */
    private void swim(float delta) {
        Vector2 swimPos = KMathUtils.move(delta, SWIM_SPEED, getX(), getY(), destPosition.x, destPosition.y);

        if (swimPos.isZero()) {
            setPosition(destPosition.x, destPosition.y);
            changeDirection(getDirection().reverse());
        } else {
            setPosition(swimPos.x, swimPos.y);
        }

        float angle = KMathUtils.calculateAngle(getX(), getY(), destPosition.x, destPosition.y);
        // When facing left the sprite is mirrored, so 180 degrees are added to keep it pointing
        // along the path toward the target.
        setRotation(getDirection().isLeft() ? angle + 180F : angle);
    }

    /**
     * Y rises by ADD_Y heights while going and falls while coming; other states keep the previous
     * Y.
     */
    private void nextDestination() {
        if (state.isGoSwimming()) {
            // A zero target Y, as left by startPosition(), makes the first climb count from the
            // region's start Y. For example, with startY 100 and height 40, the target Y becomes
            // 220.
            if (destPosition.y == 0F) {
                destPosition.y = regionLimits.getStartY() + getHeight() * ADD_Y;
            } else {
                destPosition.y = getY() + getHeight() * ADD_Y;
            }
        } else if (state.isComeSwimming()) {
            destPosition.y = getY() - getHeight() * ADD_Y;
        }

        if (direction.isRight()) {
            destPosition.x = regionLimits.getEndX();
        } else {
            // The left target puts the right edge at x = 0, which is exactly where isOffLeft
            // becomes true. Likewise the right target endX matches isOffRight.
            destPosition.x = getWidth() * -1F;
        }
    }

    private boolean isOverTop() {
        return getY() + getHeight() >= regionLimits.getEndY();
    }

    private boolean isBelowBottom() {
        return getY() <= regionLimits.getStartY();
    }

    private boolean isOffLeft() {
        return getX() + getWidth() <= 0;
    }

    private boolean isOffRight() {
        return getX() >= regionLimits.getEndX();
    }

    /**
     * A null state or the current state leaves everything unchanged and clears stateChanged. Only
     * a real change to FINISH detaches the diver.
     */
    public void changeState(State state) {
        if (state == null || this.state.equals(state)) {
            stateChanged = false;
            return;
        }

        this.state = state;
        stateChanged = true;
        stateChanged();
    }

    public State getState() {
        return state;
    }

    public Direction getDirection() {
        return direction;
    }

    public void changeDirection(Direction direction) {
        if (this.direction.equals(direction)) {
            return;
        }
        this.direction = direction;
        directionChanged();
    }

    public void startPosition(float x, float y) {
        destPosition.setZero();
        startPosition.set(x, y);
        setPosition(x, y);
    }

    public Vector2 getStartPosition() {
        return startPosition;
    }

    /**
     * Seeds the target at startY, on the edge the diver currently faces.
     */
    public void setRegionLimits(float startX, float endX, float startY, float endY) {
        regionLimits.setRegionLimits(startX, endX, startY, endY);

        if (direction.isLeft()) {
            destPosition.set(startX, startY);
        } else {
            destPosition.set(endX, startY);
        }
    }

    /**
     * In IDLE nothing moves and the sensor is not touched. READY and CATCH skip swimming but still
     * sync the sensor.
     */
    public void update(float delta) {
        if (state == State.IDLE) {
            return;
        }

        if (state.isGoSwimming() && isOverTop()) {
            logger.debug("Chegou no topo!!!!");
            // The state switch must come before the reversal. That way nextDestination already
            // sees COME_SWIMMING and sets a target Y below the current one.
            changeState(State.COME_SWIMMING);
            changeDirection(getDirection().reverse());
        } else if (state.isComeSwimming() && (isOffLeft() || isOffRight())) {
            changeState(State.FINISH);
        }

        if (state == State.GO_SWIMMING || state == State.COME_SWIMMING) {
            swim(delta);
        }

        bounds.setPosition(getX(), getY());
        bounds.setRotation(getRotation());
    }

    @Override
    public void drawDebug(ShapeRenderer shapeRenderer) {
        shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
        bounds.draw(shapeRenderer);
    }

    public PolygonSensor getBounds() {
        return bounds;
    }

    public void setBounds(PolygonSensor bounds) {
        this.bounds = bounds;
    }

    /**
     * The direction is reset first, and its destination recomputation is then overwritten by
     * setRegionLimits. That call re-seeds the target at the right edge and start Y from the stored
     * limits.
     */
    public void finish() {
        changeDirection(Direction.RIGHT);
        changeState(State.IDLE);
        setPosition(startPosition.x, startPosition.y);
        setRegionLimits(regionLimits.getStartX(), regionLimits.getEndX(), regionLimits.getStartY(), regionLimits.getEndY());
    }

    public enum State {
        IDLE, READY, GO_SWIMMING, COME_SWIMMING, CATCH, FINISH;

        public boolean isGoSwimming() {
            return this == GO_SWIMMING;
        }

        public boolean isComeSwimming() {
            return this == COME_SWIMMING;
        }

        public boolean isFinish() {
            return this == FINISH;
        }

        public boolean isReady() {
            return this == READY;
        }
    }

    /**
     * Index 0 of each array holds the start and index 1 the end, for X and Y respectively.
     */
    private static class RegionLimits {
        private final float[] regionWidth = new float[2];
        private final float[] regionHeight = new float[2];

        private float getStartX() {
            return regionWidth[0];
        }

        private float getEndX() {
            return regionWidth[1];
        }

        private float getStartY() {
            return regionHeight[0];
        }

        private float getEndY() {
            return regionHeight[1];
        }

        private void setStartX(float startX) {
            regionWidth[0] = startX;
        }

        private void setEndX(float endX) {
            regionWidth[1] = endX;
        }

        private void setRegionLimits(float startX, float endX, float startY, float endY) {
            regionWidth[0] = startX;
            regionWidth[1] = endX;
            regionHeight[0] = startY;
            regionHeight[1] = endY;
        }

        private void setX(float startX, float endX) {
            regionWidth[0] = startX;
            regionWidth[1] = endX;
        }

        private void setStartY(float startY) {
            regionHeight[0] = startY;
        }

        private void setEndY(float endY) {
            regionHeight[1] = endY;
        }

        private void setY(float startY, float endY) {
            regionHeight[0] = startY;
            regionHeight[1] = endY;
        }
    }
}
