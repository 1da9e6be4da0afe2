/*
 * Steers a moving object between a start and an end point by sweeping five triangular sensors
 * fanned out from its position and bending the route toward an unobstructed one. Each frame,
 * updateSensors re-centres and re-angles the fan and clears collision marks. checkForCollisions
 * then marks sensors that overlap another fish's polygon sensor, and sets the recalculate flag
 * when the active one is hit. calculateNewRoute moves the end (or the start when returning) along
 * a free sensor's angle, and tells the colliding routes to avoid that sensor. createPathsSensors
 * must run before reset, recalculation or drawing, since they all read the sensor list.
 */
package br.com.brarara.fisherman.util;

import br.com.brarara.fisherman.anim.AbstractFish;
import br.com.brarara.fisherman.sensor.IRouteListener;
import br.com.brarara.fisherman.sensor.ISensor;
import br.com.brarara.fisherman.sensor.LayerSettings;
import br.com.brarara.fisherman.sensor.PolygonSensor;
import br.com.brarara.fisherman.sensor.RouteChangeListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Route {

    public static final String PATH_1_NAME = "Path_1";
    public static final String PATH_2_NAME = "Path_2";
    public static final String PATH_3_NAME = "Path_3";
    public static final String PATH_4_NAME = "Path_4";
    public static final String PATH_5_NAME = "Path_5";

    private static final int TOTAL_PATHS = 5;
    /**
     * Half-width of a steering sector in degrees: reset activates the first two sensors for angles
     * in (8, 40], the last two for [-40, -8], and the middle one otherwise.
     */
    private static final float ANGLE = 16.0f;

    private Array<PolygonSensor> paths;
    private Array<PolygonSensor> avoidPaths;
    private IRouteListener listener;

    private boolean delimited;
    /**
     * Only indices 1 and 3, the minimum and maximum y, are read, by delimit; setBounds fills it as
     * minx, miny, maxx, maxy.
     */
    private float[] bounds;
    private boolean recalculate;
    /**
     * Kept unchanged so reset can restore start and end after steering has moved them.
     */
    public final Vector2 startOriginal;
    public final Vector2 endOriginal;
    public Vector2 start;
    public Vector2 end;
    private float widthPath;
    private float heightPath;
    /**
     * True while travelling from start toward end; it decides whether steering moves end or start,
     * and whether sensor angles are mirrored by 180 degrees.
     */
    private boolean going = true;

    private Array<RouteChangeListener> changeListeners;
    /**
     * Routes of fish whose polygons currently overlap this fan; they are told which sensor this
     * route picked so they avoid it.
     */
    private Array<Route> routeListeners;

    public Route(float sx, float sy, float ex, float ey) {
        super();
        this.startOriginal = new Vector2(sx, sy);
        this.endOriginal = new Vector2(ex, ey);
        this.start = startOriginal.cpy();
        this.end = endOriginal.cpy();
        this.changeListeners = new Array<>();
        this.routeListeners = new Array<>();
        this.avoidPaths = new Array<>();
    }

    public Route(Vector2 s, Vector2 e) {
        this(s.x, s.y, e.x, e.y);
    }

    /**
     * Projects the sensor's angle over the horizontal distance to the far endpoint. Going with x =
     * 0, end.x = 10 and angle 20, tan(20°) ≈ 0.364 gives an offset of 3.64, so end.y becomes y +
     * 3.64, clamped to the y bounds when delimited; x never changes.
     */
    private void changeStartOrEndRoute(float x, float y, float angle) {
        double size1;
        if (going) {
            size1 = end.x - x;
        } else {
            size1 = x - start.x;
        }
        float size2 = (float) (size1 * Math.tan(Math.toRadians(angle)));

        if (going) {
            if (delimited) {
                delimit(end, size2 + y);
            } else {
                end.y = size2 + y;
            }
        } else {
            if (delimited) {
                delimit(start, size2 + y);
            } else {
                start.y = size2 + y;
            }
        }
        // Clearing the flag here means a later collision with the active sensor is needed to
        // trigger steering again.
        recalculate = false;
    }

    /**
     * Clamps size into [bounds[1], bounds[3]] before writing it as the point's y; with y bounds 0
     * to 50, a target of 63 becomes 50.
     */
    private void delimit(Vector2 routePoint, float size) {
        if (size < bounds[1]) {
            size = bounds[1];
        } else if (size > bounds[3]) {
            size = bounds[3];
        }
        routePoint.y = size;
    }

    public void createPathsSensors(LayerSettings layerSettings, float x, float y,
                                   float widthPath, float heightPath) {
        this.widthPath = widthPath;
        this.heightPath = heightPath;
        // One triangle shared by all five sensors: apex at (x, y), base widthPath ahead and
        // heightPath tall; the sensors differ only by the rotation updateSensors gives them.
        float[] verticesPath1 = new float[]{
                x, y,
                x + widthPath, y - heightPath / 2,
                x + widthPath, y + heightPath / 2};
        this.paths = new Array<>();
        for (int i = 1; i <= TOTAL_PATHS; i++) {
            // Names Path_1 to Path_5 match the PATH_n_NAME constants, which avoidPath maps back to
            // list indices.
            PolygonSensor path = new PolygonSensor.Builder(layerSettings)
                    .setPosition(x, y)
                    .setVertices(verticesPath1)
                    .setName("Path_" + i)
                    .build();
            paths.add(path);

            // Only the middle sensor, pointing straight ahead, starts active.
            if (i == 3) {
                paths.get(paths.size - 1).setActive(true);
            }
        }
    }

    public void addToStart(float x, float y) {
        start.x += x;
        start.y += y;
    }

    public void addToEnd(float x, float y) {
        end.x += x;
        end.y += y;
    }

    public void add(float sx, float sy, float ex, float ey) {
        addToStart(sx, sy);
        addToEnd(ex, ey);
    }

    public void changeRouteStart(float x, float y) {
        start.x = x;
        start.y = y;
    }

    public void changeRouteEnd(float x, float y) {
        end.x = x;
        end.y = y;
    }

    /**
     * Restores the original endpoints and picks active sensors from the angle between the fan's
     * apex and the far endpoint. Going, with end 30 ahead of and 10 above the apex, atan2 gives
     * about 18.4 degrees, which activates the first two sensors.
     */
    public void reset() {
        start.set(startOriginal);
        end.set(endOriginal);
        float angle3 = 0;
        Vector2 result = new Vector2();
        if (going) {
            angle3 = result.set(end)
                    .sub(paths.get(0).getX(), paths.get(0).getY())
                    .angleRad() * MathUtils.radiansToDegrees;
        } else {
            // Returning, the angle to start is mirrored by 180 so the same sector limits apply to
            // the flipped fan; angleDeg lies in [0, 360), so the result lies in (-180, 180].
            angle3 = 180 - result.set(start)
                    .sub(paths.get(0).getX(), paths.get(0).getY())
                    .angleDeg();
        }

        activePaths(angle3);
    }

    private void activePaths(float angle3) {
        if (angle3 > (ANGLE / 2) && angle3 <= 2 * ANGLE + (ANGLE / 2)) {
            paths.get(0).setActive(true);
            paths.get(1).setActive(true);
            paths.get(2).setActive(false);
            paths.get(3).setActive(false);
            paths.get(4).setActive(false);
        } else if (angle3 <= -(ANGLE / 2) && angle3 >= -(2 * ANGLE + ANGLE / 2)) {
            paths.get(0).setActive(false);
            paths.get(1).setActive(false);
            paths.get(2).setActive(false);
            paths.get(3).setActive(true);
            paths.get(4).setActive(true);
        } else {
            paths.get(0).setActive(false);
            paths.get(1).setActive(false);
            paths.get(2).setActive(true);
            paths.get(3).setActive(false);
            paths.get(4).setActive(false);
        }
    }

    public boolean isRecalculate() {
        return recalculate;
    }

    /**
     * Walks every sensor that is neither collided nor avoided, activating each one and re-aiming
     * the route along it. The last free sensor in list order therefore decides the route. With no
     * free sensor the listener is asked to reverse. The avoid list is cleared at the end, so an
     * avoidance request lasts for one recalculation.
     */
    public void calculateNewRoute() {
        PolygonSensor hadRoutePlaying = null;
        for (PolygonSensor alternativePath : getAlternativePaths()) {
            hadRoutePlaying = alternativePath;
            hadRoutePlaying.setActive(true);
            float aux = hadRoutePlaying.getRotation();
            if (!going) {
                // Returning sensors are rotated to 180 minus their angle, so this restores the
                // slope relative to the reverse direction.
                aux = 180 - aux;
            }
            changeStartOrEndRoute(
                    hadRoutePlaying.getX(), hadRoutePlaying.getY(),
                    aux);
        }

        if (hadRoutePlaying == null) {
            // Needs setListener to have been called first, otherwise this call hits a null
            // reference.
            listener.switchToReverseDirection();
        } else {
            for (Route r : routeListeners) {
                r.avoidPath(hadRoutePlaying.getName());
            }
        }
        deactivateOthers(hadRoutePlaying);

        avoidPaths.clear();
    }

    private Array<PolygonSensor> getAlternativePaths() {
        Array<PolygonSensor> alternativesPaths = new Array<>();
        for (PolygonSensor path : paths) {
            // The identity lookup (true) matches the exact sensor objects that avoidPath added.
            if (!path.isCollided() && !avoidPaths.contains(path, true)) {
                alternativesPaths.add(path);
            }
        }
        return alternativesPaths;
    }

    private void deactivateOthers(PolygonSensor sensor) {
        for (PolygonSensor path1 : paths) {
            if (!path1.equals(sensor)) {
                path1.setActive(false);
            }
        }
    }

    /**
     * Each fan sensor overlapping the other polygon is marked collided, and the other fish's route
     * is registered once, by identity; a hit on an active sensor requests recalculation. When
     * nothing overlaps, that fish's route is dropped from routeListeners. The sensor's listener
     * must be an AbstractFish or the cast fails.
     */
    public void checkForCollisions(ISensor sensor) {
        if (sensor instanceof PolygonSensor) {
            Route route = null;
            for (PolygonSensor path : paths) {
                if (Intersector.overlapConvexPolygons(path, (PolygonSensor) sensor)) {
                    route = ((AbstractFish) sensor.getListener()).getRoute();
                    if (!routeListeners.contains(route, true)) {
                        routeListeners.add(route);
                    }
                    if (path.isActive()) {
                        recalculate = true;
                    }
                    path.setCollided(true);
                }
            }
            if (route == null) {
                Route fishRoute = ((AbstractFish) sensor.getListener()).getRoute();
                routeListeners.removeValue(fishRoute, true);
            }
        }
    }

    private void resetCollisionsInPaths() {
        for (ISensor o : paths) {
            o.setCollided(false);
        }
    }

    /**
     * Collision marks are cleared first so the following checkForCollisions reflects only this
     * frame. Rotations run 40, 20, 0, -20, -40 going and 140, 160, 180, 200, 220 returning,
     * turning the fan to face left.
     */
    public void updateSensors(float x, float y) {
        resetCollisionsInPaths();
        int angle = 40;
        for (PolygonSensor path : paths) {
            path.setPosition(x, y);
            if (!going) {
                path.setRotation(180 - angle);
            } else {
                path.setRotation(angle);
            }
            angle -= 20;
        }
    }

    public void draw(ShapeRenderer shaper, float pixelsPerMeter, float factor) {
        // Copied so the caller's colour can be restored after the sensors are drawn in their own
        // colours.
        Color previousColor = new Color(shaper.getColor());
        shaper.line(start.x, start.y,
                end.x, end.y);

        for (PolygonSensor path : paths) {
            drawPaths(shaper, path);
        }
        shaper.setColor(previousColor);
    }

    /**
     * Collided outranks active: red first, then blue, else light grey.
     */
    private void drawPaths(ShapeRenderer shaper, PolygonSensor path) {
        Color color = Color.LIGHT_GRAY;
        if (path.isCollided()) {
            color = Color.RED;
        } else {
            if (path.isActive()) {
                color = Color.BLUE;
            }
        }

        shaper.setColor(color);
        shaper.polygon(path.getTransformedVertices());
    }

    /**
     * reset runs before the toggle, so its sensor choice uses the direction in effect before the
     * flip.
     */
    public void flipPathSensors() {
        reset();
        going = !going;
    }

    public void addChangeListener(RouteChangeListener changeListener) {
        if (!changeListeners.contains(changeListener, true)) {
            changeListeners.add(changeListener);
        }
    }

    /**
     * Unknown names are ignored; the same sensor may be added twice, which the identity lookup in
     * getAlternativePaths tolerates.
     */
    public void avoidPath(String sensorName) {
        if (PATH_1_NAME.equals(sensorName)) {
            avoidPaths.add(paths.get(0));
        } else if (PATH_2_NAME.equals(sensorName)) {
            avoidPaths.add(paths.get(1));
        } else if (PATH_3_NAME.equals(sensorName)) {
            avoidPaths.add(paths.get(2));
        } else if (PATH_4_NAME.equals(sensorName)) {
            avoidPaths.add(paths.get(3));
        } else if (PATH_5_NAME.equals(sensorName)) {
            avoidPaths.add(paths.get(4));
        }
    }

    public void setListener(IRouteListener listener) {
        this.listener = listener;
    }

    /**
     * Any positive value turns clamping on, and nothing here turns it back off; bounds is stored
     * either way.
     */
    public void setBounds(float minx, float miny, float maxx, float maxy) {
        if (minx > 0 || miny > 0 || maxx > 0 || maxy > 0) {
            delimited = true;
        }
        this.bounds = new float[]{minx, miny, maxx, maxy};
    }

}
