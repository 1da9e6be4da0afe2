/*
 * Each entry gives a sprite sheet's region name, grid size, photo-frame cell, frame duration and
 * libGDX playback mode for a creature on the hook. getByName looks up an entry by region name.
 */
package br.com.brarara.fisherman.entity;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Hook biting texture definitions
 */
public enum HookedTextureDef {

    /**
     * The eight fish sheets are 2 by 2 grids played ping-pong at a frame duration of 15.
     */
    TD1("fish1", 2, 2, 1, 2, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD2("fish2", 2, 2, 1, 2, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD3("fish3", 2, 2, 1, 2, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD4("fish4", 2, 2, 2, 1, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD5("fish5", 2, 2, 2, 1, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD6("fish6", 2, 2, 2, 1, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD7("fish7", 2, 2, 1, 2, 15f, Animation.PlayMode.LOOP_PINGPONG),
    TD8("fish8", 2, 2, 1, 2, 15f, Animation.PlayMode.LOOP_PINGPONG),
    /**
     * Predator attacks play faster than fish, with a frame duration of 5 instead of 15.
     */
    TD9("piranha_biting", 2, 2, 1, 2, 5f, Animation.PlayMode.LOOP_PINGPONG),
    TD10("shock_hook", 3, 4, 3, 1, 5f, Animation.PlayMode.LOOP_PINGPONG),
    TD11("saw_fish_attack", 2, 2, 1, 2, 5f, Animation.PlayMode.LOOP_PINGPONG),
    /**
     * The turtle bite uses PlayMode.NORMAL, so it runs once and stops instead of looping. It is
     * also the slowest sheet, with 2 lines per column and a duration of 2.
     */
    TD12("turtle_bite", 2, 3, 1, 2, 2f, Animation.PlayMode.NORMAL),
    ;

    public final String regionName;
    public final int columns;
    public final int lines;
    public final int photoFrameColumn;
    public final int photoFrameLine;
    public final float frameDuration;
    public final Animation.PlayMode mode;

    HookedTextureDef(
            String regionName,
            int column,
            int line,
            int photoFrameColumn,
            int photoFrameLine,
            float frameDuration,
            Animation.PlayMode mode) {
        this.regionName = regionName;
        this.columns = column;
        this.lines = line;
        this.photoFrameColumn = photoFrameColumn;
        this.photoFrameLine = photoFrameLine;
        this.frameDuration = frameDuration;
        this.mode = mode;
    }

    /**
     * The search is a linear scan by exact region name. An unmatched or null name throws
     * NullPointerException.
     */
    public static HookedTextureDef getByName(String regionName) {
        for (HookedTextureDef td : HookedTextureDef.values()) {
            if (td.regionName.equals(regionName)) {
                return td;
            }
        }
        throw new NullPointerException("Not exists" + HookedTextureDef.class.getSimpleName() + "  with name " + regionName);
    }

}
