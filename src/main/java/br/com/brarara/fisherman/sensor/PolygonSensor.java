/*
 * A polygon-shaped sensor: a libGDX Polygon with the same layer, flag and listener state as
 * CircleSensor, created only through its Builder. The builder takes explicit local vertices or,
 * when none are given, a width-by-height rectangle anchored at the local origin, plus an optional
 * position that moves the polygon. draw outlines the transformed vertices in the layer color and
 * then restores the renderer's prior color. Two sensors count as equal when their names match, and
 * hashCode follows the name, so hash sets and maps agree with equals.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class PolygonSensor extends Polygon implements ISensor {

    private final Array<ICollisionListener> collisionListeners = new Array<>();
    private Object listener;
    private String name;
    private boolean active;
    private boolean collided;
    private final Layer layer;
    /**
     * Width and height are only stored from the builder; when explicit vertices are given they
     * need not match the polygon's real extent.
     */
    private final float width;
    private final float height;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isCollided() {
        return collided;
    }

    @Override
    public void setCollided(boolean collided) {
        this.collided = collided;
    }

    @Override
    public Layer getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    @Override
    public void draw(ShapeRenderer renderer) {
        // Copied first because getColor returns the renderer's live Color, which setColor
        // overwrites.
        Color c = new Color(renderer.getColor());
        renderer.setColor(layer.getLayerSettings().color);
        // Transformed vertices include position, rotation and scale, so the outline is drawn where
        // the sensor sits in the world.
        renderer.polygon(this.getTransformedVertices());
        renderer.setColor(c);
    }

    @Override public void updateSensorBounds() {}

    @Override public Object getListener() {
        return listener;
    }

    @Override public void setListener(Object listener) {
        this.listener = listener;
    }

    @Override
    public void addCollisionListener(ICollisionListener listener) {
        this.collisionListeners.add(listener);
    }

    @Override public Array<ICollisionListener> getCollisionListeners() {
        return collisionListeners;
    }

    private PolygonSensor(Builder builder) {
        // build fills in rectangle vertices when none were set, so a vertex array is always passed
        // here.
        super(builder.verticesBounds);
        this.layer = new Layer(builder.layerSettings);
        this.width = builder.width;
        this.height = builder.height;
        this.listener = builder.listener;
        this.name = builder.name;
        // Position is optional; without it the polygon keeps its default position at 0,0 and the
        // vertices are used as given.
        if (builder.position != null) setPosition(builder.position.x, builder.position.y);
    }

    public static class Builder {

        private float[] verticesBounds;
        private Object listener;
        private String name;
        private final LayerSettings layerSettings;
        private Vector2 position;
        private float width;
        private float height;

        public Builder(LayerSettings layerSettings) {
            this.layerSettings = layerSettings;
        }

        public Builder setVertices(float[] verticesBounds) {
            this.verticesBounds = verticesBounds;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setPosition(float x, float y) {
            this.position = new Vector2(x, y);
            return this;
        }

        public Builder setListener(Object listener) {
            this.listener = listener;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public PolygonSensor build() {
            // Without explicit vertices, use a rectangle of the given size
            if (this.verticesBounds == null) {
                // Example: setSize(4, 2) gives the corners (0,0), (4,0), (4,2) and (0,2).
                this.verticesBounds = new float[]{
                        0f, 0f,
                        width, 0f,
                        width, height,
                        0f, height};
            }
            return new PolygonSensor(this);
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, so an instance of a subclass is never equal to a
        // PolygonSensor.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (this == obj) return true;

        PolygonSensor p = (PolygonSensor) obj;
        // Only names are compared; vertices, position and layer play no part.
        return this.getName().equals(p.getName());
    }

    @Override
    public int hashCode() {
        // Derived from the name alone to stay consistent with equals.
        return getName().hashCode();
    }

    @Override public boolean isCircleShape() {
        return false;
    }

    @Override public boolean isPolygonShape() {
        return true;
    }
}
