package br.com.brarara.fisherman.screen.parallax;

import br.com.brarara.fisherman.util.Direction;

import com.badlogic.gdx.math.Rectangle;

/**
 * Two copies of a region side by side that scroll sideways; a copy that leaves the layer's width
 * moves behind the other, so the strip never ends.
 */
public class ParallaxLayer {

    private final Rectangle firstRegionBounds = new Rectangle();
    private final Rectangle secondRegionBounds = new Rectangle();
    private float startX;
    private float speed;
    private Direction direction = Direction.LEFT;

    public void setSize(float width, float height) {
        firstRegionBounds.setSize(width, height);
        secondRegionBounds.setSize(width, height);
        placeSecond();
    }

    public void setStartPosition(float x, float y) {
        startX = x;
        firstRegionBounds.setPosition(x, y);
        placeSecond();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        placeSecond();
    }

    public void update(float delta) {
        float step = speed * delta * (direction.isRight() ? 1 : -1);
        firstRegionBounds.x += step;
        secondRegionBounds.x += step;
        wrap(firstRegionBounds, secondRegionBounds);
        wrap(secondRegionBounds, firstRegionBounds);
    }

    public Rectangle getFirstRegionBounds() {
        return firstRegionBounds;
    }

    public Rectangle getSecondRegionBounds() {
        return secondRegionBounds;
    }

    /** The second copy trails the first, on the side the layer scrolls away from. */
    private void placeSecond() {
        float offset = direction.isRight() ? -firstRegionBounds.width : firstRegionBounds.width;
        secondRegionBounds.setPosition(firstRegionBounds.x + offset, firstRegionBounds.y);
    }

    /** A copy that has scrolled a whole width past the start goes behind the other one. */
    private void wrap(Rectangle moved, Rectangle other) {
        if (direction.isRight() && moved.x >= startX + moved.width) {
            moved.x = other.x - moved.width;
        } else if (!direction.isRight() && moved.x + moved.width <= startX) {
            moved.x = other.x + moved.width;
        }
    }
}
