package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Tool;

import com.badlogic.gdx.utils.Array;

/**
 * The shop's access to tools, coins and the fisherman level. upgrade applies the change for the
 * given bar item and returns its price.
 */
public interface IShopCallback {

    /**
     * Upgrades that tool item.
     *
     * @param tool           the Tool item.
     * @param upgradeBarItem the Tool's upgrade bar item.
     * @return the price.
     */
    int upgrade(Tool tool, UpgradeBarItem upgradeBarItem);

    /**
     * Get {@link br.com.brarara.fisherman.entity.GameBean} coins.
     *
     * @return the coins value.
     */
    int getCoins();

    /**
     * Get Fisherman level.
     *
     * @return the fisherman level.
     */
    int getLevel();

    /**
     * Load tools from data base.
     *
     * @return the list of {@link Tool}.
     */
    Array<Tool> loadToolsFromDataBase();
}
