/*
 * Describes one on-screen notification as a value built through the nested Builder: a Message
 * kind, an ALERT or MSG Type, and an optional title, image or image name, skin and two scale
 * factors. The constructor copies the builder's fields and substitutes 1 for any scale that is
 * zero or negative. Equality and hashing look only at the message kind, so two notifications with
 * the same kind compare equal whatever their title or image.
 */
package br.com.brarara.fisherman.common;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Notification {

    private final Message message;

    private final Type type;

    private final String title;

    private final String imageName;

    private final Image image;

    private Skin skin;

    private final float scale;

    private final float scaleImage;


    /**
     * Private, so instances come only from Builder.build().
     */
    private Notification(Builder builder) {
        this.message = builder.message;
        this.type = builder.type;
        this.title = builder.title;
        this.imageName = builder.imageName;
        this.image = builder.image;
        this.skin = builder.skin;
        // Builder scales default to 0, so an unset scale becomes 1f; setScale(0.4f) stays 0.4f,
        // while setScale(0f) or setScale(-2f) also gives 1f.
        this.scale = builder.scale > 0 ? builder.scale : 1f;
        this.scaleImage = builder.scaleImage > 0 ? builder.scaleImage : 1f;
    }

    /**
     * Represents value NONE.
     *
     * @return true if the message is none.
     */
    public boolean isNone() {
        return this.message == Message.NONE;
    }

    /**
     * Represents value STARTED.
     *
     * @return true if the message is started.
     */
    public boolean isStarted() {
        return this.message == Message.STARTED;
    }

    /**
     * Represents value LINE.
     *
     * @return true if the message is line.
     */
    public boolean isLine() {
        return this.message == Message.LINE;
    }

    /**
     * Represents value REEL.
     *
     * @return true if the message is reel.
     */
    public boolean isReel() {
        return this.message == Message.REEL;
    }

    /**
     * Represents value LEAD.
     *
     * @return true if the message is lead.
     */
    public boolean isLead() {
        return this.message == Message.LEAD;
    }

    /**
     * Represents value OUTBREAK.
     *
     * @return true if the message is outbreak.
     */
    public boolean isOutbreak() {
        return this.message == Message.OUTBREAK;
    }

    /**
     * NotificationPool lets ORDER and OUTBREAK notifications repeat, while every other kind is
     * shown once per history.
     */
    public boolean isOrder() {
        return this.message == Message.ORDER;
    }

    /**
     * Get message kind {@link Notification.Message}
     *
     * @return message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Get type kind {@link Notification.Type}
     *
     * @return type
     */
    public Type getType() {
        return type;
    }

    /**
     * Get title
     *
     * @return title (String)
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get image name.
     *
     * @return imageName
     */
    public String getImageName() {
        return imageName;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Get Skin.
     *
     * @return skin
     */
    public Skin getSkin() {
        return skin;
    }

    /**
     * Get scale.
     *
     * @return scale
     */
    public float getScale() {
        return scale;
    }


    /**
     * Retrieves the scale of the image.
     *
     * @return image scaling value.
     */
    public float getScaleImage() {
        return scaleImage;
    }

    @Override
    public int hashCode() {
        int result = 1;
        int prime = 31;

        // Since result starts at 1, this equals 31 times the hash of the message name; only the
        // message contributes, which keeps it consistent with equals.
        result *= prime * this.message.name().hashCode();

        return result;
    }

    @Override
    public boolean equals(Object obj) {

        // Checks run in the order null, exact class, identity, so a subclass instance never equals
        // a Notification.
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;


        if (this == obj)
            return true;

        Notification other = (Notification) obj;

        // Only the message kind is compared, so two LINE notifications with different titles,
        // images or scales are equal.
        if (this.message.equals(other.getMessage())) {
            return true;
        }

        return false;
    }


    /**
     * Kinds of notification; NotificationPool keys its shown history by these values.
     */
    public enum Message {

        NONE, STARTED, LINE, REEL, LEAD, OUTBREAK, ORDER;

        public boolean isNone() {
            return this == NONE;
        }

        public boolean isStarted() {
            return this == STARTED;
        }

        public boolean isLine() {
            return this == LINE;
        }

        public boolean isReel() {
            return this == REEL;
        }

        public boolean isLead() {
            return this == LEAD;
        }

        public boolean isOutbreak() {
            return this == OUTBREAK;
        }

        public boolean isOrder() {
            return this == ORDER;
        }
    }

    /**
     * Decides how NotificationPool schedules a notification: an ALERT takes the front of its queue
     * and goes on stage at once, while a MSG waits at the back.
     */
    public enum Type {

        ALERT,

        MSG;

        public boolean isAlert() {
            return this == ALERT;
        }

        public boolean isMsg() {
            return this == MSG;
        }
    }

    /**
     * Mutable builder whose setters return this for chaining; unset fields stay null or 0 and pass
     * straight to the Notification, except the scales, which are normalised there.
     */
    static public class Builder {
        private Message message;

        private Type type;

        private String title;

        private String imageName;

        private Image image;

        private Skin skin;

        private float scale;

        private float scaleImage;


        public Builder setMessage(Message message) {
            this.message = message;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImage(Image image) {
            this.image = image;
            return this;
        }

        public Builder setImageName(String imageName) {
            this.imageName = imageName;
            return this;
        }

        public Builder setSkin(Skin skin) {
            this.skin = skin;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setScaleImage(float scaleImage) {
            this.scaleImage = scaleImage;
            return this;
        }

        /**
         * Each call makes a new Notification from the current builder values, so one builder can
         * produce several.
         */
        public Notification build() {
            return new Notification(this);
        }
    }
}
