/*
 * Declares tool and upgrade access: listing tools, updating tool status by level, loading a tool's
 * upgrade bar items, purchasing an upgrade, checking whether one was purchased, and checking for a
 * newly available upgrade from a status, a level and the player's coins.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Tool;

import com.badlogic.gdx.utils.Array;

public interface IToolDAO {
    int isNewAvailableUpgrade(Status status, int levelId, long playerCoins);

    Array<Tool> list();

    int updateStatus(int levelId, Status status);

    Array<UpgradeBarItem> loadUpgrades(long toolId);

    int purchaseUpgrade(long toolId, int upgradeBarItemId);

    boolean isUpgradePurchased(long toolId, int upgradeBarItemId);
}
