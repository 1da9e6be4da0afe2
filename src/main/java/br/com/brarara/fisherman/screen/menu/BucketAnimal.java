/*
 * Draws one fixed-size slot card for the bucket screen, choosing its state from the animal and the
 * slot's sequence number. A card with an animal shows the animal's photo and a release button;
 * that button deletes the animal from storage and turns the card into an empty slot. An empty slot
 * within the initial capacity shows the empty label. Slots 7 to 9 read their reward record and
 * show either the empty label or a padlock with an ad-unlock button. Both buttons report back
 * through the CallbackScreen, with REFRESH_BUCKET_BAR, or with SHOW_LOADING plus the slot's ad
 * reward unit.
 */
package br.com.brarara.fisherman.screen.menu;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.entity.Reward;
import br.com.brarara.fisherman.entity.RewardBean;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;

public class BucketAnimal extends Table {

    /**
     * Card size in world units. init applies it, and both buttons use CARD_WIDTH to center
     * themselves on the card.
     */
    public static final int CARD_WIDTH = 300;

    public static final int CARD_HEIGHT = 300;

    private static final Logger logger = new Logger(BucketAnimal.class.getSimpleName(), Application.LOG_DEBUG);
    private final AquaticAnimal aquaticAnimal;
    /**
     * Slot number, which picks the empty-card state, the reward record and the ad unit. Only 7, 8
     * and 9 have unlock handling.
     */
    private final int sequence;
    /**
     * Screen that holds the card. It gives access to the asset manager, the DAO factory and the
     * overlay actions.
     */
    private final CallbackScreen callback;

    public BucketAnimal(AquaticAnimal aquaticAnimal, int sequence, CallbackScreen callback) {
        super();
        this.aquaticAnimal = aquaticAnimal;
        this.sequence = sequence;
        this.callback = callback;
        // The menu skin is set before init, because the getSkin calls inside init depend on it.
        this.setSkin(callback.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));

        this.setName(BucketAnimal.class.getName());
        init();
    }

    private void init(){
        // The nine-patch lets the card background stretch to 300 by 300 without distorting its
        // corners.
        final NinePatch patch = getSkin().getAtlas().createPatch("bucket_card");
        this.setBackground(new NinePatchDrawable(patch));
        this.setSize(CARD_WIDTH, CARD_HEIGHT);
        this.defaults().expand().center();

        // A non-null animal takes priority over the sequence, so a filled slot is never shown as
        // locked.
        if(this.aquaticAnimal != null) {
            this.add(this.getPhoto()).center().row();
            // The release button is added as a free actor, not a table cell, so its own x and y
            // place it.
            this.addActor(createReleaseButton());
        }else{
            // A null-animal slot past INITIAL_CAPACITY that is not 7, 8 or 9 gets only the
            // background.
            if(this.sequence <= Bucket.INITIAL_CAPACITY){
                Label label = new Label(GameTranslation.getString("bucket_sequence"), this.getSkin(), "bucket_sequence");
                label.setFontScale(0.5f);
                add(label).center();
            }else if(this.sequence == 7 || this.sequence == 8 || this.sequence == 9){
                // Each of the three slots loads its own reward record, which means one DAO read
                // per card built.
                switch (sequence){
                    case 9:
                        configureExtraBucket(callback.getGame().getIDAOFactory().getRewardsDAO().load(Reward.BUCKET_SPACE_9));
                        break;
                    case 8:
                        configureExtraBucket(callback.getGame().getIDAOFactory().getRewardsDAO().load(Reward.BUCKET_SPACE_8));
                        break;
                    case 7:
                        configureExtraBucket(callback.getGame().getIDAOFactory().getRewardsDAO().load(Reward.BUCKET_SPACE_7));
                        break;
                }

            }
        }
        // pack resizes the table to its preferred size from its content and background, which can
        // replace the 300 by 300 set above.
        this.pack();
    }

    /**
     * A locked slot shows the padlock and the number of ad views still needed, which is the record
     * type's expense minus the views already counted. For example, expense 5 with 2 views shows "3
     * X". An unlocked extra slot looks like any other empty slot.
     */
    private void configureExtraBucket(RewardBean rewardBean){
        if(rewardBean.isLock()){
            addBlockDescription();
            this.addUnlockButton(rewardBean.getType().expense - rewardBean.getViews());
        }else{
            Label label = new Label(GameTranslation.getString("bucket_sequence"), this.getSkin(), "bucket_sequence");
            label.setFontScale(0.5f);
            add(label).center();
        }
    }

    private void addBlockDescription(){
        Image imageLock = new Image(
                this.callback.getGame().getAssetManager().get(
                        AssetDescriptors.ADS_SKIN).getDrawable("padlock"));
        // The padlock is scaled to 60% around its top, and its actor size is set to match so the
        // table cell fits the drawn image.
        imageLock.setScale(0.6f);
        imageLock.setOrigin(Align.top);
        imageLock.setWidth(imageLock.getWidth() * imageLock.getScaleX());
        imageLock.setHeight(imageLock.getHeight() * imageLock.getScaleY());
        this.add(imageLock).row();
    }

    /**
     * Adds a clapperboard image as a table cell, tilted 25 degrees around its center, and returns
     * it so the caller can place it.
     */
    private Image addImageClip(float scale){
        final Drawable drawable = this.callback.getGame().getAssetManager().get(AssetDescriptors.ADS_SKIN).getDrawable("clapperboard");
        final Image image = new Image(drawable);
        image.setScale(scale);
        image.setWidth(image.getWidth() * image.getScaleX());
        image.setHeight(image.getHeight() * image.getScaleY());
        image.setOrigin(Align.center);
        image.setRotation(25);
        this.add(image).center();
        return image;
    }

    private ImageButton createReleaseButton() {
        final ImageButton releaseButton = new ImageButton(getSkin(), "release_button");
        releaseButton.setScale(0.9f);
        releaseButton.setWidth(releaseButton.getWidth() * releaseButton.getScaleX());
        releaseButton.setHeight(releaseButton.getHeight() * releaseButton.getScaleY());
        // A negative y hangs half the button below the card's bottom edge. x uses CARD_WIDTH, so
        // the button is centered even before pack runs.
        releaseButton.setY( - (releaseButton.getHeight() * 0.5f));
        releaseButton.setX(CARD_WIDTH * 0.5f - (releaseButton.getWidth() * 0.5f));

        releaseButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Reacts only when the event is a touch release.
                if(event.getType().equals(InputEvent.Type.touchUp)){
                    // The stored animal is deleted by id first. The card is then cleared and
                    // refilled with the empty-slot label, so it matches storage without being
                    // rebuilt. Last, the callback is asked to refresh the bucket bar.
                    callback.getGame().getIDAOFactory().getBucketDAO().delete(aquaticAnimal.getId());
                    GameSound.castHook.play(0.3f);
                    clearChildren();
                    Label label = new Label(GameTranslation.getString("bucket_sequence"), getSkin(), "bucket_sequence");
                    label.setFontScale(0.5f);
                    add(label).center();
                    callback.doAction(OverlayWindowAction.REFRESH_BUCKET_BAR);
                }
            }
        });
        return releaseButton;
    }

    private Image getPhoto() {
        // The photo is drawn 20% larger, with the actor size matched so the table cell reserves
        // the enlarged area.
        Image imageAnimal = new Image(aquaticAnimal.getPhoto());
        imageAnimal.setOrigin(Align.center);
        imageAnimal.setScale(1.2f);
        imageAnimal.setWidth(imageAnimal.getWidth() * imageAnimal.getScaleX());
        imageAnimal.setHeight(imageAnimal.getHeight() * imageAnimal.getScaleY());
        return imageAnimal;
    }

    /**
     * Builds the ad-unlock badge: a default-style ads button with an "amount X" label and a
     * clapperboard side by side. The badge pulses and hangs half below the card, like the release
     * button.
     */
    private void addUnlockButton(int amount){
        final Skin adsSkin = this.callback.getGame().getAssetManager().get(AssetDescriptors.ADS_SKIN);
        final ImageButton button = new ImageButton(adsSkin);
        button.setScale(0.5f);
        button.setWidth(button.getWidth() * button.getScaleX());
        button.setHeight(button.getHeight() * button.getScaleY());
        final Group group = new Group();
        group.setSize(button.getWidth(), button.getHeight());
        group.setOrigin(Align.center);
        group.addActor(button);
        group.setY( - (button.getHeight() * 0.5f));
        group.setX(CARD_WIDTH * 0.5f - (group.getWidth() * 0.5f));

        group.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if(event.getType().equals(InputEvent.Type.touchUp)){
                    GameSound.clickButton.play();
                    // Each slot number maps to one ad reward unit, which SHOW_LOADING carries to
                    // the callback. Any other sequence only plays the sound.
                    switch (sequence){
                        case 7:
                            callback.doAction(OverlayWindowAction.SHOW_LOADING, AdRewardUnit.BUCKET_SPACE_7);
                            break;
                        case 8:
                            callback.doAction(OverlayWindowAction.SHOW_LOADING, AdRewardUnit.BUCKET_SPACE_8);
                            break;
                        case 9:
                            callback.doAction(OverlayWindowAction.SHOW_LOADING, AdRewardUnit.BUCKET_SPACE_9);
                            break;
                    }
                }
            }
        });

        // amount is the number of remaining views worked out in configureExtraBucket.
        final Label label = new Label(amount + " X", getSkin(), "bucket_sequence");
        label.setFontScale(0.5f);
        label.setWidth(label.getWidth() * label.getFontScaleX());
        label.setHeight(label.getHeight() * label.getFontScaleY());
        label.setOrigin(Align.center);
        label.setAlignment(Align.center);


        final Image imageClip = addImageClip(0.7f);
        final Group groupClip = new Group();
        // The label's right edge and the clip's left edge both meet at the group's middle. With a
        // 40-wide label and a 60-wide clip, the group is 100 wide, the label starts at 10 and the
        // clip starts at 50.
        groupClip.setWidth(label.getWidth() + imageClip.getWidth());
        groupClip.setHeight(button.getHeight());
        label.setX(groupClip.getWidth() * 0.5f - label.getWidth());
        label.setY(groupClip.getHeight() * 0.5f - label.getHeight() * 0.5f);

        groupClip.addActor(label);
        imageClip.setX(groupClip.getWidth() * 0.5f);
        imageClip.setY(groupClip.getHeight() * 0.5f - imageClip.getHeight() * 0.5f);

        groupClip.addActor(imageClip);
        groupClip.setX(group.getWidth() * 0.5f - groupClip.getWidth() * 0.5f);
        group.addActor(groupClip);

        // The heartZoom effect runs on the whole badge group, so the button, label and clip pulse
        // together.
        group.addAction(EffectUtils.heartZoom());
        addActor(group);
    }
}
