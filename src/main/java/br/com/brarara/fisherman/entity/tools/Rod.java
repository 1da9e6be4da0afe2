/*
 * Gives the rod reel's upward speed: full speed unless fish resistance outweighs what the current
 * upgrade allows, in which case a quarter of it.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.assets.Region;
import br.com.brarara.fisherman.entity.UpgradeBarItem;

import com.badlogic.gdx.assets.AssetManager;

public class Rod extends Tool {

    public static final long number = 2;
    public static final String name = Region.ROD_REEL.name();

    public static final float INITIAL_SPEED_UP = 1600;
    private static final int INITIAL_RESISTANCE = 1;

    private float speedUp = INITIAL_SPEED_UP;
    private int resistance = INITIAL_RESISTANCE;

    private final float divisor = 4.0f;

    public Rod() {
        super(number, name);
    }

    /**
     * @param resistance The resistance of fish
     * @return Returns the speed up
     */
    public float getSpeedUp(int resistance) {
        // Zero resistance, as from an empty hook, always gets full speed.
        if (resistance == 0)
            return speedUp;

        UpgradeBarItem currentUpgrade = getCurrentUpgrade();
        if (currentUpgrade != null) {
            // Full speed unless resistance exceeds growth; growth 3 with resistance 4 gives 1600 /
            // 4 = 400. Without an upgrade, any non-zero resistance gives 400.
            return (currentUpgrade.getGrowth() - resistance < 0) ? speedUp / divisor : speedUp;
        }

        return speedUp / divisor;
    }

    @Override
    public void loadAssets(AssetManager assetManager) {

    }
}
