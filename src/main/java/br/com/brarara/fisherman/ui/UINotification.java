/*
 * Builds a fixed-size notification card from a Notification: an image, an optional translated
 * title below it, and a blinking exclamation mark for alert types. show and hide run action
 * sequences that slide the card horizontally, report start and end through the INotification
 * callback and then remove the card from its parent.
 */
package br.com.brarara.fisherman.ui;

import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.common.Notification;
import br.com.brarara.fisherman.interfaces.INotification;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;

public class UINotification extends Group {

    private static final Logger logger = new Logger(UINotification.class.getSimpleName(), Logger.DEBUG);
    
    private final INotification callback;
    private final Notification notification;


    public UINotification(INotification callback, Notification notification) {
        this.callback = callback;
        this.notification = notification;
        init();
    }

    private void init() {
        // The size is fixed at 216 by 213.33 whatever the image, and the layout below centres
        // content within it.
        setSize(216, 213 + (1f / 3f));

        Image image = notification.getImage();
        // A ready Image from the notification is used first; otherwise the skin drawable named by
        // getImageName is loaded.
        if (image == null) {
            Drawable drawable = notification.getSkin().getDrawable(notification.getImageName());
            image = new Image(drawable);
        }
        if (notification.getScaleImage() != 1) {
            image.setSize(image.getWidth() * notification.getScaleImage(), image.getHeight() * notification.getScaleImage());
        }
        if (notification.getTitle() != null) {
            Label label = new Label(GameTranslation.getString(notification.getTitle()), notification.getSkin(), "title-primary-font", Color.WHITE);
            label.setFontScale(0.75f);
            label.setFontScale(notification.getScale());
            label.setSize(getWidth(), label.getHeight() * notification.getScale());
            label.setAlignment(Align.center);

            // With a title, the label stays at the bottom at y 0 and the image starts just above
            // it, both centred horizontally.
            image.setPosition(getWidth() * 0.5f - image.getWidth() * 0.5f, label.getHeight());
            label.setX(getWidth() * 0.5f - label.getWidth() * 0.5f);

            addActor(image);
            addActor(label);
        } else {
            image.setPosition(getWidth() * 0.5f - image.getWidth() * 0.5f, getHeight() * 0.5f - image.getHeight() * 0.5f);
            addActor(image);
        }
        if (notification.getType().isAlert()) {
            // Alert types add a "!" near the image's right edge that fades to red and back to
            // white every 0.6 s until the card is removed.
            Label label = new Label("!", notification.getSkin(), "default-white");
            label.setPosition(image.getX() + image.getWidth() - label.getWidth() * 0.5f, image.getHeight() - label.getHeight() * 0.5f);
            label.addAction(Actions.forever(Actions.sequence(Actions.color(Color.RED, 0.6f), Actions.color(Color.WHITE, 0.6f))));
            addActor(label);
        }
    }

    public void hide() {
        logger.debug("Hide!...");
        // Slides left by one card width in 0.15 s, hides, calls onFinish and removes the card; the
        // target x is taken when hide() is called, not when the action runs.
        addAction(
                Actions.sequence(
                        Actions.moveTo(getX() - getWidth(), getY(), 0.15f),
                        Actions.hide(),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFinish();
                            }
                        }),
                        Actions.removeActor()
                )
        );
    }


    public void show() {
        // The target positions are computed when show() is called: a card at x 0 with width 216
        // moves to 216, waits 5 s, then moves to -216, one width left of where it began.
        addAction(Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                }),
                Actions.show(),
                Actions.moveTo(getX() + getWidth(), getY(), 0.3f),
                Actions.delay(5),
                Actions.moveTo(getX() - getWidth(), getY(), 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                }),
                Actions.removeActor()
        ));

    }
}
