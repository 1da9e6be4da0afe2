/*
 * Holds fixed per-animal animation settings keyed by a region name: a grid size in columns and
 * lines, a photo-frame cell, a frame duration, a libGDX Animation.PlayMode and an axis value.
 * Constants are found by region name through getByName, which scans values() in declaration order.
 */
package br.com.brarara.fisherman.entity;

import com.badlogic.gdx.graphics.g2d.Animation;

public enum SwimmingTextureDef {

    /**
     * Arguments run regionName, columns, lines, photoFrameColumn, photoFrameLine, frameDuration,
     * mode, axis; so for TD1 the 15 is frameDuration and 0.4f is axis.
     */
    TD1("fish1", 2, 2, 1, 2, 15, Animation.PlayMode.LOOP_PINGPONG, 0.4f),
    TD2("fish2", 2, 2, 1, 2, 15, Animation.PlayMode.LOOP_PINGPONG, 0.4f),
    TD3("fish3", 2, 2, 1, 2, 15, Animation.PlayMode.LOOP_PINGPONG, 0.5f),
    TD4("fish4", 2, 2, 2, 1, 15, Animation.PlayMode.LOOP_PINGPONG, 0.4f),
    TD5("fish5", 2, 2, 2, 1, 15, Animation.PlayMode.LOOP_PINGPONG, 0.4f),
    TD6("fish6", 2, 2, 2, 1, 15, Animation.PlayMode.LOOP_PINGPONG, 0.37f),
    TD7("fish7", 2, 2, 1, 2, 15, Animation.PlayMode.LOOP_PINGPONG, 0.4f),
    TD8("fish8", 2, 2, 1, 2, 15, Animation.PlayMode.LOOP_PINGPONG, 0.5f),
    TD9("piranha", 2, 3, 3, 3, 7, Animation.PlayMode.LOOP_PINGPONG, 0.5f),
    TD10("electric_fish", 3, 4, 3, 1, 7, Animation.PlayMode.NORMAL, 0.5f),
    TD11("saw_fish", 2, 2, 1, 2, 7, Animation.PlayMode.LOOP_PINGPONG, 0.5f),
    TD12("turtle", 2, 4, 1, 2, 7, Animation.PlayMode.LOOP_PINGPONG, 0.5f);

    public final String regionName;
    public final int columns;
    public final int lines;
    public final int photoFrameColumn;
    public final int photoFrameLine;
    public final float frameDuration;
    public final Animation.PlayMode mode;
    public final float axis;

    private SwimmingTextureDef(String regionName, int columns, int lines, int photoFrameColumn, int photoFrameLine, float frameDuration, Animation.PlayMode mode, float axis) {
        this.regionName = regionName;
        this.columns = columns;
        this.lines = lines;
        this.photoFrameColumn = photoFrameColumn;
        this.photoFrameLine = photoFrameLine;
        this.frameDuration = frameDuration;
        this.mode = mode;
        this.axis = axis;
    }

    /**
     * The search is linear and compares regionName with equals, so a null name never matches. When
     * nothing matches it throws NullPointerException rather than returning null; for example,
     * getByName("shark") throws.
     */
    public static SwimmingTextureDef getByName(String name) {
        for (SwimmingTextureDef td : SwimmingTextureDef.values()) {
            if (td.regionName.equals(name)) {
                return td;
            }
        }
        throw new NullPointerException("Not exists" + SwimmingTextureDef.class.getSimpleName() + "  with name " + name);
    }
}
