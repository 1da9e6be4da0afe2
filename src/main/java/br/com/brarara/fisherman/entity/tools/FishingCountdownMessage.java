/*
 * Grades a catch time in milliseconds as NOTHING, GOOD, EXCELLENT or PERFECT, each with a message
 * key and a colour. Each constant holds an upper time limit. Both lookups test the limits from
 * tightest to loosest, so the first limit the time fits under wins.
 */
package br.com.brarara.fisherman.entity.tools;

import com.badlogic.gdx.graphics.Color;

public enum FishingCountdownMessage {

    NOTHING(0, "", Color.WHITE),
    GOOD(2000, "splash_message_good", Color.RED),
    EXCELLENT(1200, "splash_message_excellent", Color.YELLOW),
    PERFECT(500, "splash_message_perfect", Color.LIME);

    private String message;
    private Color color;
    private long time;

    private FishingCountdownMessage(long time, String message, Color color) {
        this.time = time;
        this.message = message;
        this.color = color;
    }

    public boolean isNothing() {
        return this == NOTHING;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The result depends only on the argument, not on the constant it is called on; for example,
     * 1500 ms gives GOOD's red.
     */
    public Color getColor(long timeCatchingFish) {
        if (timeCatchingFish <= PERFECT.time) {
            return PERFECT.color;
        }
        else if (timeCatchingFish <= EXCELLENT.time) {
            return EXCELLENT.color;
        }
        else if (timeCatchingFish <= GOOD.time) {
            return GOOD.color;
        }
        return NOTHING.color;
    }

    /**
     * Boundaries are inclusive: 500 gives PERFECT, 501 gives EXCELLENT and 2001 gives NOTHING.
     * Negative times also count as PERFECT.
     */
    public static FishingCountdownMessage getMessage(long timeMilliseconds) {
        if (timeMilliseconds <= PERFECT.time) {
            return PERFECT;
        }
        else if (timeMilliseconds <= EXCELLENT.time) {
            return EXCELLENT;
        }
        else if (timeMilliseconds <= GOOD.time) {
            return GOOD;
        }
        return NOTHING;
    }
}
