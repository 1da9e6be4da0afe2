/*
 * Tests whether a circle touches any edge of a polygon's transformed outline, reusing three
 * scratch vectors held by the instance.
 */
package br.com.brarara.fisherman.util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class KIntersector {

    private final Vector2 s = new Vector2();
    private final Vector2 e = new Vector2();
    private final Vector2 c = new Vector2();

    public boolean overlaps(Polygon polygon, Circle circle) {
        float[] transformedVertices = polygon.getTransformedVertices();
        c.set(circle.x, circle.y);

        final float squareRadius = circle.radius * circle.radius;
        // Each step checks the edge ending at vertex i, and at i = 0 the start is the last vertex.
        // A circle lying wholly inside without touching an edge gives false.
        for (int i = 0; i < transformedVertices.length; i += 2) {
            if (i == 0) {
                s.set(transformedVertices[transformedVertices.length - 2], transformedVertices[transformedVertices.length - 1]);
            } else {
                s.set(transformedVertices[i - 2], transformedVertices[i - 1]);
            }
            e.set(transformedVertices[i], transformedVertices[i + 1]);
            if (Intersector.intersectSegmentCircle(s, e, c, squareRadius))
                return true;
        }
        return false;
    }
}
