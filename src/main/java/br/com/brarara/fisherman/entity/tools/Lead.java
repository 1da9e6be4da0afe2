/*
 * Supplies the lead's sinking speed, halved while the given screen y value is below the level
 * threshold that follows the current upgrade.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.assets.Region;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.upgrades.LeadUpgrade;

import com.badlogic.gdx.assets.AssetManager;

public class Lead extends Tool {

    public static final long number = 3;
    public static final String name = Region.LEAD.name();

    public static final float IDLE_SPEED = 80;
    public static final float SINKING_SPEED = 1200;

    private float speedDown = SINKING_SPEED;

    private LeadUpgrade upgrade;

    public Lead() {
        super(number, name);
    }

    public LeadUpgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(LeadUpgrade upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Example: with the default 1200, a slow reading returns 600.
     */
    public float getSpeedDown(float screenSizeY) {

        if (isSlowLeadSpeed(screenSizeY)) {
            return speedDown / 2;
        }

        return speedDown;
    }

    /**
     * With no upgrade the threshold is LEVEL_1[0]; upgrade n compares with the next level's first
     * value, so upgrade 2 is slow below LEVEL_3[0]. Any number outside 1 to 6 is never slow.
     */
    public boolean isSlowLeadSpeed(float screenSizeY) {
        UpgradeBarItem currentUpgrade = getCurrentUpgrade();

        if (currentUpgrade == null) {
            return screenSizeY < GameConfig.LEVEL_1[0];
        }

        switch (currentUpgrade.getNumber()) {
            case 1:
                return screenSizeY < GameConfig.LEVEL_2[0];
            case 2:
                return screenSizeY < GameConfig.LEVEL_3[0];
            case 3:
                return screenSizeY < GameConfig.LEVEL_4[0];
            case 4:
                return screenSizeY < GameConfig.LEVEL_5[0];
            case 5:
                return screenSizeY < GameConfig.LEVEL_6[0];
            case 6:
                return screenSizeY < GameConfig.LEVEL_7[0];
            default:
                return false;
        }
    }

    @Override
    public void loadAssets(AssetManager assetManager) {

    }
}
