/*
 * Common contract for circle and polygon sensors: activity and collision flags, a Layer, drawing,
 * listener storage, and shape queries that let callers branch on circle versus polygon.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

public interface ISensor {
    boolean isActive();
    void setActive(boolean active);
    boolean isCollided();
    void setCollided(boolean collided);
    Layer getLayer();
    void draw(ShapeRenderer renderer);
    void updateSensorBounds();
    Object getListener();
    void setListener(Object listener);
    void addCollisionListener(ICollisionListener listener);
    Array<ICollisionListener> getCollisionListeners();
    boolean isCircleShape();
    boolean isPolygonShape();
}
