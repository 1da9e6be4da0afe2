/*
 * Declares the preset notifications a factory must build: an empty one, three fixed alerts, and
 * two messages that take a caller's image and text.
 */
package br.com.brarara.fisherman.common;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class AbstractNotificationFactory {


    public abstract Notification none();

    public abstract Notification createNotificationLine();

    public abstract Notification createNotificationReel();

    public abstract Notification createNotificationLead();

    public abstract Notification createNotificationOutbreak(Image iArrow, String message);

    public abstract Notification createNotificationOrder(Image iActorRegion, String message);
}
