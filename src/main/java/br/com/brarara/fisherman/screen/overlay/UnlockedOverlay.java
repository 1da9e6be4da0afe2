/*
 * Builds a celebration overlay: a spinning shine image with an item picture centred on it, a gold
 * title set diagonally and a gold subtitle under the item. The Builder collects the asset manager,
 * callback, translation keys, image source and scale, and build() passes the whole builder to the
 * private constructor. That constructor keeps the builder, calls createUi() and plays
 * GameSound.dialogUnlock. createContent() reads every visual option from the stored builder, and
 * remove() calls the callback's hide() before the overlay is detached.
 */
package br.com.brarara.fisherman.screen.overlay;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.interfaces.IDialogCallback;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Logger;

public class UnlockedOverlay extends OverlayAbstract {

    private static final Logger logger = new Logger(UnlockedOverlay.class.getSimpleName(), Logger.DEBUG);

    private Table content;
    private Builder builder;

    /**
     * Java allows the super call only as the first statement of a constructor, so assetManager and
     * callback are unpacked here and passed on through this(...).
     */
    private UnlockedOverlay(Builder builder) {
        this(builder.assetManager, builder.callback, builder);
    }

    private UnlockedOverlay(AssetManager assetManager, IDialogCallback callback, Builder builder) {
        super(assetManager, callback, 1080f, 1080f, false);
        // The builder is stored before createUi() runs, so content built during that call can read
        // the title, image and scale options.
        this.builder = builder;
        createUi();
        GameSound.dialogUnlock.play();
    }

    @Override
    protected Table createContent() {
        content = new Table();

        TextureAtlas atlas = assetManager.get(AssetDescriptors.getTextureAtlas(AssetNames.ANIMATIONS));
        // The shine region's size frames the whole composition: the item is centred on it, and the
        // outer group takes its size.
        TextureRegion animation = atlas.findRegion("shine");
        Image shine = new Image(animation);
        // With the origin at the centre, the shine spins in place. rotateBy without a duration
        // finishes at once, so forever repeats it on each act and the image turns 0.8 degrees per
        // frame.
        shine.setOrigin(shine.getWidth() / 2f, shine.getHeight() / 2f);
        shine.addAction(Actions.forever(Actions.rotateBy(0.8f)));

        Image item;
        // A supplied drawable takes priority. Only when it is null are atlasName,
        // textureRegionName and index used, so one of the two sources must be set. In a libGDX
        // atlas, index -1 matches a region packed without an index, and an index never set on the
        // builder stays 0.
        if (builder.textureRegionDrawable != null) {
            item = new Image(builder.textureRegionDrawable);
        } else {
            TextureAtlas.AtlasRegion itemRegion = assetManager.get(AssetDescriptors.getTextureAtlas(builder.atlasName)).findRegion(builder.textureRegionName, builder.index);
            item = new Image(itemRegion);
        }

        // A scale of exactly 1 skips this step. The actor size is scaled, so the image draws at
        // the scaled size and the centring below uses it. For example, 200x100 at 0.5 becomes
        // 100x50.
        if (builder.scale != 1) {
            item.setSize(item.getWidth() * builder.scale, item.getHeight() * builder.scale);
        }

        // Centres the item on the shine region using its possibly scaled size. For example, a
        // 512x512 region and a 100x50 item give position (206, 231).
        item.setPosition(animation.getRegionWidth() / 2f - item.getWidth() / 2f, animation.getRegionHeight() / 2f - item.getHeight() / 2f);

        // Title and subtitle are translation keys, resolved through GameTranslation.getString.
        Label labelTitle = new Label(GameTranslation.getString(builder.title), getSkin(), "title-primary-font", Color.GOLD);
        labelTitle.setFontScale(0.75f);
        // Font scale alone does not resize the actor, so width and height are multiplied by 0.75
        // to match the drawn text; for example, 200x40 becomes 150x30. The origin is then set at
        // that scaled centre.
        labelTitle.setSize(labelTitle.getWidth() * labelTitle.getFontScaleX(), labelTitle.getHeight() * labelTitle.getFontScaleY());
        labelTitle.setOrigin(labelTitle.getWidth() / 2f, labelTitle.getHeight() / 2f);

        // The label sits in its own group so the group can be rotated 45 degrees. The group's
        // origin stays at (0,0), so it turns about its lower-left corner. That corner is placed
        // one label width left of the shine's centre, at mid-height; a 600x600 shine and a 150x30
        // label put it at (150, 300).
        Group groupTitle = new Group();
        groupTitle.setSize(labelTitle.getWidth(), labelTitle.getHeight());
        groupTitle.setPosition(shine.getWidth() / 2f - labelTitle.getWidth(), shine.getHeight() / 2f);
        groupTitle.addActor(labelTitle);
        groupTitle.setRotation(45);

        Label labelSubtitle = new Label(GameTranslation.getString(builder.subTitle), getSkin(), "title-primary-font", Color.GOLD);
        labelSubtitle.setFontScale(0.75f);
        // Only the font scale changes here, so centring uses the label's unscaled width. The y
        // value puts the label directly under the item's bottom edge.
        labelSubtitle.setPosition(shine.getWidth() / 2f - labelSubtitle.getWidth() / 2f, item.getY() - labelSubtitle.getHeight());

        // Children are drawn in the order they are added, so the shine stays behind the title, the
        // item and the subtitle.
        Group group = new Group();
        group.addActor(shine);
        group.addActor(groupTitle);
        group.addActor(item);
        // A plain Group has no preferred size, so the Table cell takes this explicit size, which
        // is the shine region's width and height.
        group.setSize(animation.getRegionWidth(), animation.getRegionHeight());
        group.addActor(labelSubtitle);

        content.add(group);

        setVisible(true);
        addAction(EffectUtils.shine());

        return content;
    }

    @Override
    public boolean remove() {
        // The callback is told before the overlay detaches, so its owner learns of the removal. A
        // callback must have been set on the builder, or this call meets null.
        callback.hide();
        return super.remove();
    }

    /**
     * Each setter returns this so calls can chain, and build() hands the builder itself to the
     * overlay, which reads the fields while building its content.
     */
    public static class Builder {
        private AssetManager assetManager;
        private IDialogCallback callback;
        private String title;
        private String subTitle;
        private String atlasName;
        private String textureRegionName;
        private TextureRegionDrawable textureRegionDrawable;
        private int index;
        /**
         * The default of 1 keeps the image at its natural size; createContent() skips resizing in
         * that case.
         */
        private float scale = 1;

        public Builder(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        public Builder setCallback(IDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTextureAtlas(String atlasName) {
            this.atlasName = atlasName;
            return this;
        }

        public Builder setTextureRegionName(String textureRegionName) {
            this.textureRegionName = textureRegionName;
            // -1 selects the atlas region that has no index; the overload below chooses a numbered
            // frame instead.
            this.index = -1;
            return this;
        }

        public Builder setTextureRegionName(String textureRegionName, int index) {
            this.textureRegionName = textureRegionName;
            this.index = index;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTextureRegionDrawable(TextureRegionDrawable textureRegionDrawable) {
            this.textureRegionDrawable = textureRegionDrawable;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public UnlockedOverlay build() {
            return new UnlockedOverlay(this);
        }
    }
}
