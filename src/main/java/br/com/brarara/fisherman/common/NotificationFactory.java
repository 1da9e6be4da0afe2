/*
 * Builds the preset notifications and attaches the skin given to the constructor to every one
 * except none(). Line, reel and lead are ALERTs that name an atlas region for their picture and
 * shrink it to 0.7, 0.7 and 0.5. Outbreak and order are MSGs that carry the caller's Image and use
 * the text as title, and outbreak is also scaled to 0.4 overall.
 */
package br.com.brarara.fisherman.common;

import br.com.brarara.fisherman.assets.RegionNames;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class NotificationFactory extends AbstractNotificationFactory {

    private final Skin skin;

    public NotificationFactory(Skin skin) {
        this.skin = skin;
    }

    @Override
    public Notification none() {
        // Sets only the message, so skin, type, title and images are null and both scales fall
        // back to 1.
        return new Notification.Builder().setMessage(Notification.Message.NONE).build();
    }

    @Override
    public Notification createNotificationLine() {
        return new Notification.Builder()
                .setSkin(skin)
                .setImageName(RegionNames.LINE)
                .setMessage(Notification.Message.LINE)
                .setType(Notification.Type.ALERT)
                .setScaleImage(0.7f).build();
    }

    @Override
    public Notification createNotificationReel() {
        // Uses the literal region name rod_reel rather than a RegionNames constant, so a change to
        // that atlas region must be matched here.
        return new Notification.Builder()
                .setSkin(skin)
                .setImageName("rod_reel").setScaleImage(0.7f)
                .setMessage(Notification.Message.REEL)
                .setType(Notification.Type.ALERT).build();
    }

    @Override
    public Notification createNotificationLead() {
        return new Notification.Builder()
                .setSkin(skin)
                .setImageName(RegionNames.LEAD)
                .setMessage(Notification.Message.LEAD)
                .setType(Notification.Type.ALERT)
                .setScaleImage(0.5f).build();
    }

    @Override
    public Notification createNotificationOutbreak(Image iArrow, String message) {
        return new Notification.Builder()
                .setSkin(skin)
                .setImage(iArrow)
                .setMessage(Notification.Message.OUTBREAK)
                .setTitle(message)
                .setType(Notification.Type.MSG).setScale(0.4f).build();
    }

    @Override
    public Notification createNotificationOrder(Image iActorRegion, String message) {
        // Unlike outbreak, no scale is set, so scale and image scale both become 1.
        return new Notification.Builder()
                .setSkin(skin)
                .setImage(iActorRegion)
                .setMessage(Notification.Message.ORDER)
                .setTitle(message)
                .setType(Notification.Type.MSG).build();
    }
}
