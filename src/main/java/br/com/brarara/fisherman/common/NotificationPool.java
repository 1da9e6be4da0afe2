/*
 * Shows notifications on one libGDX Stage by wrapping each in a UINotification and keeping it in a
 * shared queue. All state is static, so the singleton and the static launch share one stage,
 * history, queue and busy flag, and setStage must run before launch. Alerts go straight onto the
 * stage ahead of everything else, while messages wait until nothing is showing. onStart and
 * onFinish, the INotification callbacks, set the busy flag, and onFinish moves the next queued
 * notification onto the stage.
 */
package br.com.brarara.fisherman.common;

import br.com.brarara.fisherman.interfaces.INotification;
import br.com.brarara.fisherman.ui.UINotification;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.Queue;

import java.util.Iterator;

public class NotificationPool implements INotification {

    private static Stage stage;

    private static final NotificationPool INSTANCE = new NotificationPool();

    /**
     * Kinds already launched; launch skips any kind found here unless it is ORDER or OUTBREAK.
     */
    private static Array<Notification.Message> history = new Array<Notification.Message>();

    private static Vector2 position = null;

    private static int align = Align.topLeft;

    private static boolean busy = false;

    private static Queue<UINotification> queue = new Queue<UINotification>();

    private NotificationPool() {

    }

    public static NotificationPool getInstance() {
        return INSTANCE;
    }

    public static void launch(Notification notification) {

        if (stage == null) {
            throw new IllegalArgumentException("Stage not be null");
        }

        // Verifica se já foi mostrada a mensagem.
        if (!notification.isOrder() && !notification.isOutbreak()) {
            if (history.contains(notification.getMessage(), true)) {
                return;
            }
        }

        // Kinds are recorded even for order and outbreak, and clearHistory keeps those entries.
        history.add(notification.getMessage());

        UINotification uiActor = new UINotification(NotificationPool.getInstance(), notification);

        align(uiActor);

        uiActor.show();

        // An alert hides whatever sits at the front of the queue and takes its place, leaving the
        // hidden one second in the queue.
        if (notification.getType().isAlert()) {
            if (queue.notEmpty()) {
                logger.debug("Busy...");
                UINotification previous = queue.first();
                previous.clearActions();
                previous.hide();
            }

            queue.addFirst(uiActor);
            stage.addActor(uiActor);
        } else {
            queue.addLast(uiActor);
        }

        logger.debug("Add in state? " + !busy);

        // Stage.addActor sets an actor's stage, so an alert skips this step; a message goes on
        // stage only when nothing is busy, and it is the queue's head that is added, which can be
        // an earlier waiting message rather than this one.
        if (uiActor.getStage() == null && !busy) {
            stage.addActor(queue.first());
        }
    }

    public void setAlign(int align) {
    }

    public void setPosition(float x, float y) {
        if (position == null) {
            position = new Vector2();
        }
        position.set(x, y);
    }

    private static void align(final UINotification actor) {

        // Top left placement, slightly off the left edge.
        if (Align.topLeft == align) {
            // x is minus (width minus 20), so only 20 units show at the left edge; for a width of
            // 300, x is -280, and y puts the actor's top 50 units below the top of the world.
            actor.setPosition((actor.getWidth() - 20f) * (-1f), stage.getViewport().getWorldHeight() - actor.getHeight() - 50f);
        }
    }

    public void setStage(Stage stage) {
        NotificationPool.stage = stage;
    }

    /**
     * Removes every kind except outbreak and order, so alerts such as line can be launched again.
     */
    public void clearHistory() {
        Iterator<Notification.Message> iterator = history.iterator();
        while (iterator.hasNext()) {
            Notification.Message message = iterator.next();
            if (!message.isOutbreak() && !message.isOrder()) {
                iterator.remove();
            }
        }

    }

    private static final Logger logger = new Logger(NotificationPool.class.getSimpleName(), Logger.DEBUG);

    @Override
    public void onStart() {
        logger.debug("onStart!");
        busy = true;
    }

    @Override
    public void onFinish() {
        logger.debug("onFinish!");
        busy = false;
        if (queue.notEmpty()) {
            // Drops the notification that just finished before the next one is promoted.
            queue.removeFirst();
        }
        if (queue.size > 0) {
            stage.addActor(queue.first());
        }

    }
}
