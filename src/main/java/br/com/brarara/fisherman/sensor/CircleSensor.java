/*
 * A circular sensor: a libGDX Circle that carries a collision Layer, active and collided flags, an
 * optional listener object and a list of collision listeners. Instances come only from the nested
 * Builder, which collects the layer settings, position, radius, name and listener; build then
 * hands the builder to the private constructor. draw outlines the circle in its layer's color and
 * then puts the renderer's previous color back. isCircleShape and isPolygonShape report true and
 * false, so code holding an ISensor can tell the shape.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class CircleSensor extends Circle implements ISensor {

    private final Array<ICollisionListener> collisionListeners = new Array<>();
    private Object listener;
    private String name;
    private boolean active;
    private boolean collided;
    private final Layer layer;

    private CircleSensor(Builder builder) {
        // The new Layer starts with no collision layers enabled, and its constructor rejects
        // settings whose number is outside the mask range.
        this.layer = new Layer(builder.layer);
        this.listener = builder.listener;
        this.name = builder.name;
        this.setPosition(builder.position);
        // A zero radius is rejected with IllegalArgumentException; zero is also the builder's
        // default when setRadius is never called.
        if (builder.radius == 0f) throw new IllegalArgumentException("Radius not be zero");
        this.setRadius(builder.radius);
    }

    @Override public boolean isActive() {
        return active;
    }

    @Override public void setActive(boolean active) {
        this.active = active;
    }

    @Override public boolean isCollided() {
        return collided;
    }

    @Override public void setCollided(boolean collided) {
        this.collided = collided;
    }

    @Override public Layer getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    @Override public void draw(ShapeRenderer renderer) {
        // getColor returns the renderer's own Color object, which setColor overwrites in place, so
        // a copy is kept to restore the caller's color afterwards.
        Color c = new Color(renderer.getColor());
        renderer.setColor(layer.getLayerSettings().color);
        renderer.circle(this.x, this.y, this.radius);
        renderer.setColor(c);
    }

    /**
     * Nothing to refresh here: the circle's own x, y and radius are the bounds used for drawing.
     */
    @Override public void updateSensorBounds() {}

    @Override public Object getListener() {
        return listener;
    }

    @Override public void setListener(Object listener) {
        this.listener = listener;
    }

    @Override public Array<ICollisionListener> getCollisionListeners() {
        return collisionListeners;
    }

    @Override public void addCollisionListener(ICollisionListener listener) {
        this.collisionListeners.add(listener);
    }

    @Override public boolean isCircleShape() {
        return true;
    }

    @Override public boolean isPolygonShape() {
        return false;
    }

    /**
     * Fluent builder: every setter returns this so calls chain, and each build call makes a new
     * sensor from the current values.
     */
    public static class Builder {

        private Object listener;
        private String name;
        private Vector2 position;
        private float radius;
        private final LayerSettings layer;

        public Builder(LayerSettings layer) {
            this.layer = layer;
        }

        /**
         * Keeps the caller's vector reference; its x and y are only read when build runs, so
         * changes made to it before then affect the sensor.
         */
        public Builder setPosition(Vector2 position) {
            this.position = position;
            return this;
        }

        public Builder setPosition(float x, float y) {
            this.position = new Vector2(x, y);
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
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

        public CircleSensor build() {
            return new CircleSensor(this);
        }

    }

}
