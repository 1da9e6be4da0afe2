/*
 * Fishing line tool that gives the line's maximum length, from the current upgrade or a stored
 * value, and tracks a colour flagging a fully stretched line. maxLength and normalLength switch
 * that colour between white and red, and the switch to red plays the stretch sound.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.assets.AssetSound;
import br.com.brarara.fisherman.assets.Region;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.tools.upgrades.LineUpgrade;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.utils.Logger;

public class Line extends Tool {

    public static final long number = 1;
    public static final String name = Region.LINE.name();
    private static final Logger logger = new Logger(Line.class.getSimpleName(), Logger.DEBUG);

    public static final float LINE_DEFAULT_HEIGHT = 1920f;

    public static final Color RESISTANCE_COLOR = Color.MAGENTA;
    public static final Color MAX_LENGTH_COLOR = Color.RED;
    public static final Color NORMAL_COLOR = Color.WHITE;

    private LineUpgrade upgrade;
    private Color currentColor = NORMAL_COLOR;
    private ColorAction colorAction;

    private final float timerTransitionColor = 1f;
    private float currentTimerTransition;


    private float length;

    private float screenHeight;

    public Line() {
        super(number,  name);
        // The default equals seven LINE_DEFAULT_HEIGHT steps, 7 × 1920.
        length = 13440f;
    }

    @Override
    public void loadAssets(AssetManager assetManager) {
        // Registers the stretch sound that maxLength plays, so this must run before maxLength.
        GameSound.getInstance().load(AssetSound.STRETCHED_LINE_SOUND);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

    }

    public LineUpgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(LineUpgrade upgrade) {
        this.upgrade = upgrade;
    }

    public float getLength() {
        // Any current upgrade overrides the stored length: upgrade n gives 13440 - n × 1920, so
        // upgrade 2 yields 9600.
        if (getCurrentUpgrade() != null) {
            return (13440f - (getCurrentUpgrade().getNumber() * LINE_DEFAULT_HEIGHT));
        }

        return length;
    }

    public void setLength(float screenHeight) {
        // Stores the world height minus the argument; getLength ignores it while an upgrade is
        // current.
        this.length = GameConfig.WORLD_HEIGHT - screenHeight;
    }

    public Color getCurrentColor() {
        return currentColor;
    }

    public void maxLength() {
        // Acts only from the normal colour, so the sound plays once per stretch until normalLength
        // resets it; a magenta colour is left alone.
        if (currentColor.equals(NORMAL_COLOR)) {
            currentColor = MAX_LENGTH_COLOR;
            GameSound.stretchedLine.play(0.5f);
            logger.debug("stretched !!!");
        }
    }

    public void normalLength() {
        if (currentColor.equals(MAX_LENGTH_COLOR)) {
            currentColor = NORMAL_COLOR;
        }
    }
}
