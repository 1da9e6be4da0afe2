/*
 * Runs a background loop that generates pending orders for served clients, sleeping 30 seconds
 * between passes and reporting each saved order through the callback. process stores the kind of
 * work and the callback in fields shared with the loop, starts a new thread and interrupts the
 * previous one. In ORDER mode, order() reads counts and lists from the launcher's DAO factory,
 * builds orders of randomly chosen preys, saves them and marks each client as waiting.
 */
package br.com.brarara.fisherman.threads;

import br.com.brarara.fisherman.AndroidLauncher;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.entity.ClientBean;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.thread.IThreadCallback;
import br.com.brarara.fisherman.thread.IUIThreadAssistant;
import br.com.brarara.fisherman.thread.What;
import br.com.brarara.fisherman.util.RandomUtil;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

public class UIThreadAssistant implements IUIThreadAssistant {

    private static final Logger logger = new Logger(UIThreadAssistant.class.getSimpleName(), Logger.DEBUG);

    private boolean running = true;
    private final AndroidLauncher activity;
    private final HandlerAssistant handler;
    private Thread thread;
    private What what;
    private IThreadCallback callback;

    public UIThreadAssistant(AndroidLauncher androidLauncher, HandlerAssistant handler) {
        this.activity = androidLauncher;
        this.handler = handler;
    }

    @Override
    public void process(final What what, final IThreadCallback callback) {
        this.what = what;
        this.callback = callback;
        // A new call replaces the running loop: the previous thread is woken and ends.
        Thread previous = thread;
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The identity check is what ends a replaced loop: once process has assigned a
                // newer thread, the old one fails this test on its next pass.
                while (running && thread == Thread.currentThread()) {
                    switch (what) {
                        case ORDER:
                            order();
                            break;
                        case REJECTED:
                            rejected();
                            break;
                    }
                    try {
                        Thread.sleep(30000);
                        logger.debug("Thread vai Processar novo pedido");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (previous != null) {
            previous.interrupt();
        }
        thread.start();
    }

    /**
     * Builds new orders only while at most two clients are waiting; the tutorial also requires
     * that none is waiting, and uses three clients and one unit per item.
     */
    private void order() {
        int waiting = activity.getDaoFactory().getClientDAO().count(Status.WAITING.id);
        int numOfClients = 3;
        int amount = 1;
        // In the tutorial the game is marked finished when exactly 3 clients are served, but
        // orders are still generated on that same pass.
        if (activity.getDaoFactory().getGameDAO().isTutorial()) {
            if (waiting > 0) {
                return;
            }
            int totalClients = activity.getDaoFactory().getClientDAO().count(Status.SERVED.id);

            if (totalClients == 3) {
                logger.debug("Tutorial finished!!!");
                activity.getDaoFactory().getGameDAO().finishedTutorial();
            }
        } else {
            // Outside the tutorial both the client count and the amount are random each pass; one
            // amount is shared by every item of every order built in this pass.
            numOfClients = RandomUtil.rangeIntInclusiveMax(1, 3);
            amount = RandomUtil.rangeIntInclusiveMax(1, 2);
        }

        if (waiting <= 2) {
            Array<AquaticAnimal> preys = activity.getDaoFactory().getAnimalsDAO().listPreysUntilLevel(callback.getLevelId());
            // Only clients with the served status are fetched, so a client that just got an order
            // is now waiting and is not picked again until its status changes.
            final Array<ClientBean> clients = activity.getDaoFactory().getClientDAO().list(callback.getLevelId(), Status.SERVED.id, true, numOfClients);
            for (ClientBean bean : clients) {
                // Each client gets its own copy of the prey list, so removing picked animals
                // prevents duplicates within one order but not across orders.
                Array<AquaticAnimal> array = new Array<AquaticAnimal>(preys);
                Order order = new Order();
                order.setClient(bean);
                order.setStatus(Status.PENDING);
                int size = 0;
                // Item count: 1 to 3 with three or more preys, 1 to 2 with two, 1 with one, and
                // zero with an empty list, in which case the order is saved with no items.
                if (array.size >= 3) {
                    size = RandomUtil.rangeIntInclusiveMax(1, 3);
                } else if (array.size == 2) {
                    size = RandomUtil.rangeIntInclusiveMax(1, array.size);
                } else if (array.size == 1) {
                    size = 1;
                }
                for (int i = 0; i < size; i++) {
                    // Picking by random index and then removing draws without replacement; with 4
                    // preys and size 2, the second animal is chosen from the remaining 3.
                    int index = RandomUtil.getIndex(array.size);
                    AquaticAnimal aquaticAnimal = array.get(index);
                    array.removeValue(aquaticAnimal, false);
                    OrderItem item = new OrderItem(order, aquaticAnimal, amount);
                    order.add(item);
                }
                long createdId = activity.getDaoFactory().getOrderDAO().save(order);
                // Only a positive saved id flips the client to waiting and calls the callback,
                // which runs on this background thread.
                if (createdId > 0) {
                    activity.getDaoFactory().getClientDAO().changeStatus(bean.getId(), Status.WAITING.id);
                    callback.process();
                }
            }
        }
    }

    private void rejected() {

    }

}
