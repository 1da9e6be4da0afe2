/*
 * Checks selling at the market. The order loop gives pending orders to level clients. A sale with
 * the full catch pays coins and points and marks the client served. A sale short of the catch is
 * refused. A rewarded ad multiplies the coins, and closing that ad sells at once. A rejected
 * client comes back when its reject timer has run out. The helpers share the host, dao and order
 * fields, so startWithAnOrder must run first in each test.
 */
package br.com.brarara.fisherman.screen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.screen.game.GameScreen;
import br.com.brarara.fisherman.screen.overlay.OverlayAds;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Set by startWithAnOrder; the other helpers read it.
     */
    private Host host;
    private IDAOFactory dao;
    /**
     * Stays null unless a visible client card matches a pending order.
     */
    private Order order;

    /**
     * The game past the tutorial, once the order loop has given level clients pending orders; the
     * order is the one on the market's first card.
     */
    private void startWithAnOrder() {
        host = Games.startPastTutorial();
        dao = Games.game(host).getIDAOFactory();
        assertTrue(host.runUntil(() -> dao.getOrderDAO().list().size > 0, 10));
        host.tap("market");
        host.run(1);
        // The first visible actor named "client_" plus the id of a pending order's client picks
        // the order. The null check skips later cards.
        for (Actor actor : host.visibleActors()) {
            if (order == null && actor.getName() != null && actor.getName().startsWith("client_")) {
                for (Order pending : dao.getOrderDAO().list()) {
                    if (actor.getName().equals("client_" + pending.getClient().getId())) {
                        order = pending;
                    }
                }
            }
        }
        // Returns to the game, so each test opens the market itself.
        host.back();
        host.run(1);
    }

    /** Catches what the order asks for, times the given factor. */
    private void fillBucket(int times) {
        for (OrderItem item : order.getItems()) {
            // The amounts are scaled by times: an item of 3 with times 2 saves six animals.
            for (int i = 0; i < item.getAmount() * times; i++) {
                dao.getBucketDAO().save(item.getAnimal());
            }
        }
    }

    /**
     * The sum of the amounts over all of the order's items.
     */
    private int ordered() {
        int amount = 0;
        for (OrderItem item : order.getItems()) {
            amount += item.getAmount();
        }
        return amount;
    }

    /**
     * How many slots the bucket has taken.
     */
    private int inBucket() {
        return dao.getBucketDAO().allocateSpace();
    }

    private void tapSell() {
        host.tap("market");
        host.run(1);
        host.tap("sell_button");
        host.run(1);
    }

    private void assertSoldAt(int factor) {
        // The coins are counted up one at a time by a thread of the market's, at the phone's pace.
        host.realTime = true;
        // Coins must reach the price times the factor, for example 40 × 3 = 120, within the limit
        // of 60.
        boolean paid = host.runUntil(() -> dao.getGameDAO().getCoins() == order.getPrice() * factor, 60);
        assertTrue(dao.getGameDAO().getCoins() + " coins for " + factor + " x " + order.getPrice(), paid);
        host.realTime = false;
        // Points are checked both in the game bean and in the saved game.
        assertEquals(order.getPoints(), Games.game(host).getGameBean().getPoints());
        assertEquals(order.getPoints(), dao.getGameDAO().load().getPoints());
        assertEquals(Status.SERVED, dao.getClientDAO().loadStatus(order.getClient().getId()));
    }

    @Test
    public void theLoopOrdersForLevelClientsAndASaleTakesTheCatchAndPays() {
        startWithAnOrder();
        for (Order pending : dao.getOrderDAO().list()) {
            assertEquals(Status.WAITING, dao.getClientDAO().loadStatus(pending.getClient().getId()));
            // Each pending client waits, and has an id of 3 or less.
            assertTrue(pending.getClient().getId() <= 3);
        }
        int ordered = order.getItems().first().getAmount();
        fillBucket(1);

        tapSell();

        assertSoldAt(1);
        assertEquals(0, inBucket());
        // The sale takes the catch but leaves the order's amounts as they were.
        assertEquals(ordered, order.getItems().first().getAmount());
    }

    @Test
    public void aRejectTappedWhileTheSoldCardFadesLeavesBackWorking() {
        startWithAnOrder();
        fillBucket(1);
        tapSell();
        // Reject is tapped at once after the sale; backing out afterwards must still reach the
        // game screen.
        host.tap("reject_button");
        host.run(2);

        host.back();
        host.run(1);
        assertTrue(host.screen() instanceof GameScreen);
    }

    @Test
    public void aSaleShortOfTheCatchIsRefused() {
        startWithAnOrder();
        // Nothing was saved into the bucket, so this sale is short of the catch.
        tapSell();
        host.run(1);

        assertEquals(0, dao.getGameDAO().getCoins());
        assertEquals(0, Games.game(host).getGameBean().getPoints());
        assertEquals(Status.WAITING, dao.getClientDAO().loadStatus(order.getClient().getId()));
    }

    @Test
    public void watchingTheRewardedOfferMultipliesTheCoins() {
        startWithAnOrder();
        fillBucket(2);
        // With REWARD display, selling first offers the rewarded ad.
        Games.game(host).getAdsController().setDisplay(AdType.REWARD);
        tapSell();
        // The multiplier is read from the screen's overlayAds before the ad is watched.
        AdRewardUnit unit = ((OverlayAds) Games.get(host.screen(), "overlayAds")).getRewardUnit();

        host.tap(GameTranslation.getString("ads_dialog_button"));
        host.run(2);

        // A bucket filled twice over keeps one order's worth after the sale.
        assertSoldAt(unit.rewardItem);
        assertEquals(ordered(), inBucket());
    }

    @Test
    public void closingTheRewardedOfferSellsAtOnce() {
        startWithAnOrder();
        fillBucket(1);
        Games.game(host).getAdsController().setDisplay(AdType.REWARD);
        tapSell();
        // The first visible actor whose class is exactly Button, not a subclass, is tapped to
        // close the offer.
        for (Actor actor : host.visibleActors()) {
            if (actor.getClass() == Button.class) {
                host.tap(actor);
                break;
            }
        }
        host.run(1);

        assertSoldAt(1);
        assertEquals(0, inBucket());
    }

    @Test
    public void aRejectedClientLeavesWithItsOrderAndComesBackAfterTheRejectTime() {
        startWithAnOrder();
        long client = order.getClient().getId();
        host.tap("market");
        host.run(1);
        host.tap("reject_button");
        host.run(1);

        assertEquals(Status.REJECTED, dao.getClientDAO().loadStatus(client));
        for (Order pending : dao.getOrderDAO().list()) {
            // The rejected client's order is no longer pending.
            assertFalse(pending.getId() == order.getId());
        }
        host.back();
        host.run(1);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(Status.REJECTED, dao.getClientDAO().loadStatus(client));

        // The reject time runs out: its saved timer is moved into the past and the game reads it.
        dao.getRejectedClientsDAO().delete(client);
        // The timer is set one millisecond in the past. Opening and leaving the market lets the
        // game read it, so the client ends served and no rejected clients are listed.
        dao.getRejectedClientsDAO().save(client, System.currentTimeMillis() - 1);
        host.tap("market");
        host.run(1);
        host.back();
        host.run(1);
        assertEquals(Status.SERVED, dao.getClientDAO().loadStatus(client));
        assertNull(dao.getRejectedClientsDAO().list());
    }
}
