/*
 * Builds scene2d Actions for actor effects: squash, shake, zoom and tint loops, pulses, fade or
 * shrink exits and a splash message. The forever-wrapped ones never finish, so they run until the
 * actor's actions are cleared. Shine, putFishInBucket and splashMessage end by removing the actor
 * from its stage.
 */
package br.com.brarara.fisherman.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class EffectUtils {

    /**
     * One cycle lasts 2.34 s: a 0.7 s squash, a 0.1 s restore, three 0.18 s wobbles and a 1 s
     * pause.
     */
    public static Action rubbery() {
        return Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.09f, 0.8f, 0.7f), Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.repeat(3, Actions.sequence(
                                Actions.scaleTo(1.02f, 0.98f, 0.09f),
                                Actions.scaleTo(0.98f, 1.02f, 0.09f))),
                Actions.delay(1f)));
    }

    public static RepeatAction shake() {
        return shake(.7f);
    }

    /**
     * Five 0.1 s rotations take 0.5 s, so the default 0.7 s pause gives a 1.2 s cycle.
     */
    public static RepeatAction shake(float delay) {
        return Actions.forever(
                Actions.sequence(
                        Actions.rotateTo(10f, 0.1f), Actions.rotateTo(-10, 0.1f),
                        Actions.rotateTo(10f, 0.1f), Actions.rotateTo(-10, 0.1f),
                        Actions.rotateTo(0f, 0.1f), Actions.delay(delay))
        );
    }

    /**
     * The actor grows for 0.5 s, shakes for 0.5 s while enlarged and shrinks for 0.5 s: a 1.5 s
     * cycle with no pause.
     */
    public static RepeatAction zoomAndShake() {
        return Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.15f, 1.15f, .5f),
                        Actions.rotateTo(10f, 0.1f), Actions.rotateTo(-10, 0.1f),
                        Actions.rotateTo(10f, 0.1f), Actions.rotateTo(-10, 0.1f),
                        Actions.rotateTo(0f, 0.1f),
                        Actions.scaleTo(1f, 1f, .5f))
        );
    }

    public static SequenceAction pulse() {
        return Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f));
    }

    public static RepeatAction heartZoom() {
        return heartZoom(.7f);
    }

    /**
     * Each beat takes twice the given duration.
     */
    public static RepeatAction heartZoom(float duration) {
        return Actions.forever(Actions.sequence(Actions.scaleTo(1.04f, 1.04f, duration),
                Actions.scaleTo(1f, 1f, duration)));
    }

    /**
     * Alpha is forced to 0 first so the fade-in starts invisible; the whole effect takes 3.6 s
     * before the actor is removed.
     */
    public static SequenceAction shine() {
        return Actions.sequence(
                Actions.alpha(0f),
                Actions.alpha(1f, .8f),
                Actions.delay(2f),
                Actions.alpha(0f, .8f),
                Actions.hide(),
                Actions.removeActor());
    }

    public static SequenceAction bold() {
        return Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.7f),
                Actions.scaleTo(1f, 1f, 0.7f));
    }

    public static Action putFishInBucket(float newX, float newY) {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(newX, newY, 1.1f),
                        Actions.sizeTo(0, 0, 1.1f)),
                Actions.removeActor()
        );
    }

    /**
     * The actor is not removed and stays fully transparent at the target.
     */
    public static Action comingUp(float newX, float newY) {
        return new SequenceAction(
                Actions.parallel(
                    Actions.moveTo(newX, newY, 1f),
                    Actions.alpha(0, 1f)
                )
        );
    }

    /**
     * Scale and alpha are reset first so a reused actor starts at full size and opaque. The fade
     * always takes 1 s whatever the duration, and removal waits for the longer of the two.
     */
    public static Action splashMessage(float scaleByX, float scaleByY, float duration) {
        return new SequenceAction(
                Actions.scaleTo(1, 1),
                Actions.alpha(1),
                Actions.parallel(
                        Actions.scaleBy(scaleByX, scaleByY, duration),
                        Actions.alpha(0, 1f)
                ),
                Actions.removeActor()
        );
    }

    public static Action alertColor() {
        return Actions.forever(
                Actions.sequence(
                        Actions.color(Color.RED, 0.6f),
                        Actions.color(Color.WHITE, 0.6f)
                )
        );
    }
}
