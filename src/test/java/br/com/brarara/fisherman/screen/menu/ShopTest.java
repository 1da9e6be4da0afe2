/*
 * Checks the shop. A line upgrade is refused one coin short of its price and bought once the coins
 * cover it. The purchase unlocks more fish and shows an unlock dialog back in the game, with the
 * fish photo scaled once. A bought rod upgrade makes the next one the rod's own. An upgrade that
 * is not saved costs no coins.
 */
package br.com.brarara.fisherman.screen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.database.dao.ToolUpdatesDAO;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.upgrades.LineUpgrade;
import br.com.brarara.fisherman.entity.tools.upgrades.RodUpgrade;
import br.com.brarara.fisherman.screen.menu.callback.IShopCallback;
import br.com.brarara.fisherman.screen.game.GameScreen;
import br.com.brarara.fisherman.screen.overlay.UnlockedOverlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Returns the status of the line upgrade numbered as LineUpgrade.UP2. It fails the test if the
     * line has no such upgrade.
     */
    private static Status secondLineUpgrade(IDAOFactory dao) {
        for (UpgradeBarItem upgrade : dao.getToolDAO().loadUpgrades(Line.number)) {
            if (upgrade.getNumber() == LineUpgrade.UP2.number) {
                return upgrade.getStatus();
            }
        }
        throw new AssertionError("no second line upgrade");
    }

    @Test
    public void aLineUpgradeIsBoughtOnlyWithTheCoinsAndBringsTheLevelsFish() {
        // A level-5 save holding one coin less than the upgrade's price.
        Games.saveAtLevel(5).getGameDAO().updateCoins(LineUpgrade.UP2.price - 1);
        Host host = Games.startPastTutorial();
        IDAOFactory dao = Games.game(host).getIDAOFactory();
        int fishBefore = dao.getAnimalsDAO().list(Status.UNLOCK).size;

        host.tap("shop");
        host.run(1);
        // The purchase is refused: the coins are unchanged and the upgrade is still UNLOCK.
        host.tap(GameTranslation.getString("buy"));
        host.run(1);
        assertEquals(LineUpgrade.UP2.price - 1, dao.getGameDAO().getCoins());
        assertEquals(Status.UNLOCK, secondLineUpgrade(dao));

        // The price plus 10 leaves exactly 10 coins after the purchase.
        dao.getGameDAO().updateCoins(LineUpgrade.UP2.price + 10);
        host.back();
        host.run(1);
        host.tap("shop");
        host.run(1);
        host.tap(GameTranslation.getString("buy"));
        host.run(1);
        assertEquals(10, dao.getGameDAO().getCoins());
        assertEquals(Status.PURCHASED, secondLineUpgrade(dao));
        assertTrue(dao.getAnimalsDAO().list(Status.UNLOCK).size > fishBefore);

        host.back();
        host.run(1);
        assertTrue(host.show(), host.screen() instanceof GameScreen);
        boolean dialog = false;
        // Scans the visible actors for the unlock overlay and for the image drawing the fish
        // photo.
        for (Actor actor : host.visibleActors()) {
            dialog |= actor instanceof UnlockedOverlay;
            if (actor instanceof Image && ((Image) actor).getDrawable() == Games.game(host).getFishPhoto()) {
                // The new fish's photo shows at the overlay's scale of 1.5, scaled once.
                assertEquals(Games.game(host).getFishPhoto().getRegion().getRegionWidth() * 1.5f,
                        actor.getWidth() * actor.getScaleX(), 0.01f);
            }
        }
        assertTrue(host.show(), dialog);
    }

    @Test
    public void theNextRodUpgradeIsTheRodsOwn() {
        DAOFactory saved = Games.saveAtLevel(5);
        // After rod upgrade UP1 is bought for tool 2, the database helper reads UP2 as the next
        // rod upgrade.
        saved.getToolDAO().purchaseUpgrade(2L, RodUpgrade.UP1.number);
        assertEquals(RodUpgrade.UP2, new ToolUpdatesDAO(Games.get(saved, "sqLiteHelper")).loadRodUpgrade());
        // getUp maps the numbers 6 and 7 to UP6 and UP7.
        assertEquals(RodUpgrade.UP6, RodUpgrade.getUp(6));
        assertEquals(RodUpgrade.UP7, RodUpgrade.getUp(7));
    }

    @Test
    public void anUpgradeThatIsNotSavedCostsNoCoins() {
        Games.saved().getGameDAO().updateCoins(100);
        Host host = Games.startPastTutorial();
        host.tap("shop");
        host.run(1);
        IShopCallback shop = Games.get(host.screen(), "iShopCallback");
        IDAOFactory dao = Games.game(host).getIDAOFactory();

        // The shop's callback is given a newly built upgrade item that was never saved. It returns
        // -1 and leaves the 100 coins as they were.
        assertEquals(-1, shop.upgrade(dao.getToolDAO().list().first(), new UpgradeBarItem(99, 1, 0, 10, Status.UNLOCK)));
        assertEquals(100, dao.getGameDAO().getCoins());
    }
}
