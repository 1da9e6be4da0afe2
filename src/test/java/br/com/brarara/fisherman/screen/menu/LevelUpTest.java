/*
 * Checks the level-up path. A saved game sits one point below level 4's maximum and sells the
 * first pending order. The sale completes level 4, makes level 5 the current level, and unlocks
 * clients 5 and 6 and the line upgrades whose minimum level is 5. The points above the maximum
 * carry into the new level.
 */
package br.com.brarara.fisherman.screen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Line;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {

    @Test
    public void pointsReachingTheMaximumOpenTheNextLevelWithItsClientsAndTools() {
        // A saved game at level 4, one point short of its maximum.
        DAOFactory saved = Games.saveAtLevel(4);
        int maximum = saved.getLevelDAO().load(4).getMaximumScore();
        saved.getGameDAO().updatePoints(maximum - 1);

        Host host = Games.startPastTutorial();
        IDAOFactory dao = Games.game(host).getIDAOFactory();
        // Waits until the order loop has created at least one order.
        assertTrue(host.runUntil(() -> dao.getOrderDAO().list().size > 0, 10));
        Order order = dao.getOrderDAO().list().first();
        // Saves exactly each item's amount of its animal, so the sale has the whole catch.
        for (OrderItem item : order.getItems()) {
            for (int i = 0; i < item.getAmount(); i++) {
                dao.getBucketDAO().save(item.getAnimal());
            }
        }
        host.tap("market");
        host.run(1);
        host.tap("sell_button");
        host.run(1);

        assertEquals(5, Games.game(host).getLevelBean().getNumber());
        assertEquals(Status.COMPLETED.id, dao.getLevelDAO().load(4).getStatus());
        assertEquals(Status.UNLOCK.id, dao.getLevelDAO().load(5).getStatus());
        assertEquals(dao.getLevelDAO().load(5).getId(), dao.getGameDAO().load().getLevelId());
        // Points become maximum - 1 + order points, less the maximum. For example, a maximum of
        // 100, 99 points and an order worth 10 give 109, which leaves 9 at level 5.
        assertEquals(order.getPoints() - 1, dao.getGameDAO().load().getPoints());
        assertEquals(Status.UNLOCK, dao.getClientDAO().loadStatus(5));
        assertEquals(Status.UNLOCK, dao.getClientDAO().loadStatus(6));
        // Only line upgrades with a minimum level of 5 are checked; the others may stay locked.
        for (UpgradeBarItem upgrade : dao.getToolDAO().loadUpgrades(Line.number)) {
            if (upgrade.getMinLevel() == 5) {
                assertEquals(Status.UNLOCK, upgrade.getStatus());
            }
        }
    }
}
