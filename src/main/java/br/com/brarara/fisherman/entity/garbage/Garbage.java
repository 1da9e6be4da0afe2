/*
 * An image actor for a garbage piece that keeps a polygon sensor in step with its geometry. It
 * also holds a state, a background or foreground type, and horizontal and vertical directions that
 * can be flipped. Each size change builds a fresh sensor on layer FOUR, sized to the actor with
 * its origin at the centre. Each position change copies position and rotation onto the current
 * sensor. A size must be set before getBounds or debug can rely on a sensor.
 */
package br.com.brarara.fisherman.entity.garbage;

import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.util.Direction;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Garbage extends Image {
    private long id;
    private Type type;
    private GarbageState state = GarbageState.UNUSED;
    private PolygonSensor bounds;
    private Direction directionHorizontal = Direction.LEFT;
    private Direction directionVertical = Direction.DOWN;

    public enum Type {BACKGROUND, FOREGROUND}

    public Garbage() { }

    /**
     * Type and state come from enum names through valueOf, so a name that matches no constant
     * throws IllegalArgumentException. For example, typeName "FOREGROUND" gives a foreground
     * garbage.
     */
    public Garbage(long id, String name, String typeName, String stateName) {
        this();

        this.id = id;
        setName(name);
        this.type = Type.valueOf(typeName);
        this.state = GarbageState.valueOf(stateName);
    }

    public void setBounds(PolygonSensor bounds) {
        this.bounds = bounds;
    }

    public long getId() {
        return id;
    }

    public GarbageState getState() {
        return state;
    }

    public void setState(GarbageState state) {
        this.state = state;
    }

    public Type getType() {
        return type;
    }

    public boolean isBackground() {
        return type == Type.BACKGROUND;
    }

    public boolean isForeground() {
        return type == Type.FOREGROUND;
    }

    public Direction getDirectionHorizontal() {
        return directionHorizontal;
    }

    public Direction getDirectionVertical() {
        return directionVertical;
    }

    public void reverseDirectionHorizontal() {
        this.directionHorizontal = directionHorizontal.reverse();
    }

    public void reverseDirectionVertical() {
        this.directionVertical = directionVertical.reverse();
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // No sensor exists until sizeChanged or setBounds has run, so moves made before then are
        // not forwarded.
        if (bounds != null) {
            bounds.setPosition(getX(), getY());
            bounds.setRotation(getRotation());
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The sensor is replaced rather than resized, which drops any sensor passed to setBounds
        // earlier. To stick, setBounds must come after the last size change.
        bounds = new PolygonSensor.Builder(LayerSettings.FOUR)
                .setName(getName())
                .setSize(getWidth(), getHeight())
                .build();
        // Centring the origin makes the sensor rotate about the actor's middle. Position and
        // rotation are copied now so the new sensor matches the actor without waiting for the next
        // move.
        bounds.setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
        bounds.setPosition(getX(), getY());
        bounds.setRotation(getRotation());
    }

    public PolygonSensor getBounds() {
        return bounds;
    }

    public void debug(ShapeRenderer renderer) {
        bounds.draw(renderer);
    }
}
