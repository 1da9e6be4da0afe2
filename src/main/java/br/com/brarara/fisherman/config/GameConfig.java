/*
 * Holds the game's shared constants: the screen size read from libGDX, camera, world and HUD
 * sizes, colours, font scales, a few gameplay limits and the vertical bands of eight levels. Every
 * member is static and the private constructor stops instances being made. WIDTH and HEIGHT are
 * the only fields assigned in the static block.
 */
package br.com.brarara.fisherman.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class GameConfig {
    public static final float WIDTH;
    public static final float HEIGHT;

    public static final float SINKING_SPEED = 11f;
    public static final float BACKGROUND_SPEED = 1f;
    public static final int MINIMUM_WAITING_CLIENTS = 2;

    /**
     * Channels are 0–255 values divided by 255 to give the 0–1 floats Color takes;
     * BACKGROUND_COLOR_TRANSPARENT repeats these channels with alpha 120/255.
     */
    public static final Color BACKGROUND_COLOR = new Color(245f / 255f, 238f / 255f, 240f / 255f, 1);
    public static final Color BACKGROUND_COLOR_TRANSPARENT = new Color(245f / 255f, 238f / 255f, 240f / 255f, 120f / 255f);
    public static final Color BACKGROUND_COLOR_TRANSPARENT_2 = new Color(95f / 255f, 95f / 255f, 95f / 255f, 200f / 255f);
    public static final Color MENU_BACKGROUND_COLOR = new Color(254f / 255f, 245f / 255f, 212f / 255f, 1);

    public static final Color BOUND_COLOR = Color.GREEN;

    public static final float TEXT_PRIMARY_FONT_SCALE = 0.75f;
    public static final float TEXT_SECONDARY_FONT_SCALE = 0.625f;
    public static final float CAMERA_WIDTH = 1080f;
    public static final float CAMERA_HEIGHT = 1920f;
    public static final float WORLD_WIDTH = 1080f;
    private static final float TITLE_PRIMARY_FONT_SIZE = 128f;
    public static final float HUD_WIDTH = 1080f;
    public static final float HUD_HEIGHT = 1920f;
    public static final float COINS_LABEL_BAR_SIZE = .78f;
    public static final float LEVEL_WATER = 14690f;
    public static final float WORLD_HEIGHT = 15360f;
    /**
     * Each level is a {start, end} pair placed one camera height above the previous one, so these
     * lines must stay in this order: LEVEL_8 spans 0–1920, LEVEL_7 1920–3840, and so on up to
     * LEVEL_2 at 11520–13440. LEVEL_1 starts at 13440 but ends at 14590 instead of adding another
     * 1920.
     */
    public static final float[] LEVEL_8 = {0f, CAMERA_HEIGHT};
    public static final float[] LEVEL_7 = {LEVEL_8[1], LEVEL_8[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_6 = {LEVEL_7[1], LEVEL_7[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_5 = {LEVEL_6[1], LEVEL_6[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_4 = {LEVEL_5[1], LEVEL_5[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_3 = {LEVEL_4[1], LEVEL_4[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_2 = {LEVEL_3[1], LEVEL_3[1] + CAMERA_HEIGHT};
    public static final float[] LEVEL_1 = {LEVEL_2[1], 14590f};

    public static final int FREE_SETTINGS = 3;
    public static final int MAX_UPGRADE_TOOL = 7;
    public static final float SPACE_BANNER = 120f;
    public static final int[] BANNER_MEDIUM_RECTANGLE = {300, 250};

    static {
        // Gdx.graphics is only set once the libGDX application is running, so the first use of
        // this class must come after that or these reads fail.
        WIDTH = Gdx.graphics.getWidth();
        HEIGHT = Gdx.graphics.getHeight();
    }

    private GameConfig() {
    }
}
