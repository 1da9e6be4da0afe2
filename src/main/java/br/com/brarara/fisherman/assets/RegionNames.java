/*
 * Holds the string keys used to look up texture regions by name in the game's atlases, grouped by
 * atlas and screen area as the block comments show. Each value is matched against a region name in
 * a packed atlas, so a constant can be renamed freely but its string must change only together
 * with the atlas. NotificationFactory, for example, passes LINE and LEAD as image names that a
 * skin resolves later.
 */
package br.com.brarara.fisherman.assets;

/**
 * Has only static constants and a private constructor, so it is used purely through its fields.
 */
public class RegionNames {
    /**
     * Fisherman atlas
     */
    public static final String IDLE_FISHERMAN = "fisherman_idle";
    public static final String IDLE_WITH_ROD_FISHERMAN = "";
    public static final String THINKING_FISHERMAN = "thinking";
    public static final String HAPPY_FISHERMAN = "fisherman_happy";
    /**
     * Most fisherman regions share the fisherman_ prefix, but THINKING_FISHERMAN uses the bare key
     * thinking, so a search by prefix will not find every fisherman region.
     */
    public static final String WALK_FISHERMAN = "fisherman_walk";
    public static final String CAST_HOOK_FISHERMAN = "fisherman_rod_cast";
    public static final String STRIKE_HOOK_FISHERMAN = "fisherman_rod_strike";
    public static final String CATCH_FISH_FISHERMAN = "fisherman_rod_catch_fish";
    public static final String JUMP_FISHERMAN = "fisherman_jump";

    /**
     * Market atlas
     */
    public static final String MARKET_POLLUTED_RIVER = "market_polluted_river";

    /**
     * Menu atlas.
     */
    public static final String BUTTON_CLOSE = "button_close";
    /**
     * Menu regions use short lowercase names, and some keep unusual characters, such as the space
     * in the BAR_MENU value text box; lookups need the string exactly as written.
     */
    public static final String PANEL = "panel";
    public static final String STAND = "stand";
    public static final String HOOK = "hook";
    public static final String LEAD = "lead";
    public static final String BOARD = "board";
    public static final String TIMER = "timer";
    public static final String BUCKET = "bucket";
    public static final String SHINE = "shine";
    public static final String LINE = "line";
    public static final String ROD = "rod";
    public static final String WORM = "worm";
    public static final String BACKGROUND = "back";
    /**
     * Placed notification in top.
     * Game state playing / pause.
     */
    public static final String BAR_MENU = "text box";
    /**
     * Menu options pause
     */
    public static final String PAUSE_MENU = "pause";
    /**
     * Setting menu in portrait.
     */
    public static final String PLUS_MENU = "more";
    /**
     * Play menu in main menu
     */
    public static final String PLAY = "play";
    /**
     * Button regions come in pairs that differ only by a camelCase Pressed suffix (play and
     * playPressed, highscore and highscorePressed, options and optionsPressed, back and
     * backPressed), unlike the snake_case used elsewhere in this class.
     */
    public static final String PLAY_PRESSED = "playPressed";
    /**
     * Shop menu in main menu
     */
    public static final String SHOP_MENU = "shop";
    /**
     * Highscore menu in main menu
     */
    public static final String HIGH_SCORE = "highscore";
    public static final String HIGH_SCORE_PRESSED = "highscorePressed";
    /**
     * Options menu in main menu
     */
    public static final String OPTIONS = "options";
    public static final String OPTIONS_PRESSED = "optionsPressed";
    /**
     * To back scene
     */
    public static final String BACK = "back";
    public static final String BACK_PRESSED = "backPressed";
    /**
     * Market menu in pause
     */
    public static final String MARKET_MENU = "market";
    /**
     * Tool box menu in pause
     */
    public static final String TOOL_BOX_MENU = "tool_box";
    /**
     * Food menu in pause
     */
    public static final String FOOD_MENU = "food";
    /**
     * BUCKET_MENU and FULL_BUCKET_MENU differ only by the full_ prefix, which tells the two bucket
     * regions apart.
     */
    public static final String COINS_MENU = "coins";
    public static final String BUCKET_MENU = "bucket";
    public static final String FULL_BUCKET_MENU = "full_bucket";
    /**
     * Information menu in pause
     */
    public static final String INFO_MENU = "info";
    public static final String STAR_MENU = "star";
    public static final String DIALOG = "dialog";
    /**
     * GIFT dialog button in menu
     */
    public static final String GIFT = "gift";
    /**
     * Waves
     */
    public static final String WAVE_BACK = "wave_back";
    /**
     * The three wave layers share the wave_ prefix and differ only by the suffixes back, middle
     * and front.
     */
    public static final String WAVE_MIDDLE = "wave_middle";
    public static final String WAVE_FRONT = "wave_front";
    /**
     * ICON
     */
    public static final String LOGO = "brarara";
    /**
     * Label button difficulty.
     */
    public static final String EASY = "easy";
    /**
     * These are label regions only; GameManager stores the chosen difficulty as the
     * DifficultyLevel constant name, not as these strings.
     */
    public static final String MEDIUM = "medium";
    public static final String HARD = "hard";
    /**
     * Layers of scene game
     */
    public static final String TOP_SCENE = "back_top";
    /**
     * All scene layers share the back_ prefix; FULL_SCENE and MENU_SCENE sit beside the three
     * stacked layers top, middle and bottom.
     */
    public static final String MIDDLE_SCENE = "back_middle";
    public static final String BOTTOM_SCENE = "back_bottom";
    public static final String FULL_SCENE = "back_full";
    public static final String MENU_SCENE = "back_menu";
    /**
     * Highlight region
     */
    public static final String HIGHLIGHT = "highlight";
    /**
     * HIGHLIGHT_SELECTED is the highlight key plus a _selected suffix, while
     * BACKGROUND_NUMBER_BUTTON uses the shortened bg_ prefix as stored in the atlas.
     */
    public static final String HIGHLIGHT_SELECTED = "highlight_selected";
    public static final String BACKGROUND_NUMBER_BUTTON = "bg_number_button";
    /**
     * Hook
     */
    public static final String SHOCK_HOOK = "shock_hook";
    public static final String ROASTED_HOOK = "roasted_hook";
    /**
     * Egg
     */
    public static final String EGG = "egg";
    /**
     * ad boxes
     */
    public static final String AD_APP_KASSA = "ad_box_kassa";
    /**
     * Each ad box region is ad_box_ followed by a short name, even though the constants use the
     * AD_APP_ prefix.
     */
    public static final String AD_APP_SUDOKU = "ad_box_sudoku";
    public static final String AD_APP_MEMORY = "ad_box_memory";
    /**
     * Lock region
     */
    public static final String ADS_LOCK = "padlock";
    /**
     * The gesture regions click and swipe sit under the lock heading after the padlock.
     */
    public static final String GESTURE_CLICK = "click";
    public static final String GESTURE_SWIPE = "swipe";

    /* Scuba diver */
    public static final String SCUBA_DIVER_ICON = "scuba_diver_icon";

    /* Shop tag */
    public static final String SHOP_TAG = "shop_tag";


    /**
     * Garbage region
     */
    public static final String GARBAGE_BOTTLE_BLUE = "bottle_blue";
    /**
     * Every garbage item has two regions, a base name and the same string with a _water suffix;
     * all eight pairs below follow this rule.
     */
    public static final String GARBAGE_BOTTLE_BLUE_WATER = "bottle_blue_water";

    public static final String GARBAGE_BOTTLE_BROWN = "bottle_brown";
    public static final String GARBAGE_BOTTLE_BROWN_WATER = "bottle_brown_water";

    public static final String GARBAGE_BOTTLE_GREEN = "bottle_green";
    public static final String GARBAGE_BOTTLE_GREEN_WATER = "bottle_green_water";

    public static final String GARBAGE_CAR_PLATE_SILVER = "car_plate_silver";
    public static final String GARBAGE_CAR_PLATE_SILVER_WATER = "car_plate_silver_water";

    public static final String GARBAGE_CAR_PLATE_YELLOW = "car_plate_yellow";
    public static final String GARBAGE_CAR_PLATE_YELLOW_WATER = "car_plate_yellow_water";

    public static final String GARBAGE_SHOE = "shoe";
    public static final String GARBAGE_SHOE_WATER = "shoe_water";

    public static final String GARBAGE_TIN = "tin";
    public static final String GARBAGE_TIN_WATER = "tin_water";

    public static final String GARBAGE_TIRE = "tire";
    public static final String GARBAGE_TIRE_WATER = "tire_water";

    /* Animation */

    public static final String ENGINES = "engines";


    /* Loading */

    public static final String LOADING_BACKGROUND = "background";
    /**
     * Loading regions use mixed spellings (load, bgload, bg_loading_transparent), and
     * LOADING_BACKGROUND is simply background, so match each one literally.
     */
    public static final String BAR_LOADING = "load";
    public static final String BG_LOADING = "bgload";
    public static final String BUBBLES = "bubbles";
    public static final String ICON_WAIT_LOADING = "loading";
    public static final String BG_WAIT_LOADING = "bg_loading_transparent";

    /* Story */

    public static final String OWL = "owl";


    /**
     * In this group the constant name and the stored string can differ: OUTBREAK resolves the
     * region smoke, and CHECK_MARK keeps a hyphen.
     */
    public static final String PLAYER = "player";
    public static final String SUDOKU = "sudoku";
    public static final String CHECK_MARK = "check-mark";
    public static final String OUTBREAK = "smoke";
    public static final String OBSTACLE = "obstacle";

    /* Fishes */
    public static final String FISH_1 = "fish1";
    /**
     * Fish regions are numbered fish1 to fish3 with no separator.
     */
    public static final String FISH_2 = "fish2";
    public static final String FISH_3 = "fish3";


    /**
     * Private and empty, so no instance can be created.
     */
    private RegionNames() {

    }
}
