/*
 * Computes angles and per-frame steps toward a target with static scratch vectors shared by all
 * methods. The public overloads load src and dst. calculateNextMovement then builds the step into
 * mov, and applyNextMovement advances src. The returned Vector2 is one of these fields and is
 * overwritten by the next call.
 */
package br.com.brarara.fisherman.util;

import com.badlogic.gdx.math.Vector2;

public class KMathUtils {
    private static final Vector2 dir = new Vector2();
    private static final Vector2 src = new Vector2();
    private static final Vector2 dst = new Vector2();
    private static final Vector2 sinCos = new Vector2();
    private static final Vector2 vel = new Vector2();
    private static final Vector2 mov = new Vector2();

    public static float calculateAngle(final Vector2 origin, final Vector2 target) {
        src.set(origin);
        dst.set(target);

        return calculateAngle();
    }

    public static float calculateAngle(float x,float y, float targetX, float targetY) {
        src.set(x, y);
        dst.set(targetX, targetY);

        return calculateAngle();
    }

    /**
     * The angle is in degrees, counterclockwise from the positive x axis: (0,0) to (0,1) gives 90.
     */
    private static float calculateAngle() {
        return dir.set(dst)
                .sub(src)
                .angleDeg();
    }

    public static Vector2 move(float dt, float speed, float originX, float originY, float targetX, float targetY) {
        src.set(originX, originY);
        dst.set(targetX, targetY);

        calculateNextMovement(dt, speed);
        return applyNextMovement();
    }

    public static Vector2 move(float dt, float speed, Vector2 origin, Vector2 target) {
        src.set(origin);
        dst.set(target);

        calculateNextMovement(dt, speed);
        return applyNextMovement();
    }

    public static Vector2 nextMovement(float dt, float speed, float originX, float originY, float targetX, float targetY) {
        src.set(originX, originY);
        dst.set(targetX, targetY);

        return calculateNextMovement(dt, speed);
    }

    /**
     * The step is the unit direction times speed times dt: (0,0) to (3,4) with speed 10 and dt 0.1
     * gives (0.6, 0.8).
     */
    private static Vector2 calculateNextMovement(float dt, float speed) {
        //direction
        dir.set(dst).sub(src);
        sinCos.set(dir).nor();
        vel.set(sinCos).scl(speed);
        mov.set(vel).scl(dt);
        return mov;
    }

    /**
     * If the step would overshoot, src is set to (0, 0) instead of advanced. For example, a
     * squared distance of 0.25 left against a step of squared length 1 gives (0, 0).
     */
    private static Vector2 applyNextMovement() {
        float squareDistance = src.dst2(dst.x, dst.y);

        return (squareDistance >= mov.len2()) ?
                src.add(mov) :
                src.set(0, 0);
    }
}
