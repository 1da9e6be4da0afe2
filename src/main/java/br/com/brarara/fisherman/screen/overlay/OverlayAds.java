/*
 * Builds the reward-video offer: a translucent full-screen layer holding a nine-patch dialog with
 * a reward amount, a coin picture with cycling shines, a clapperboard, a close button and a
 * pulsing watch button. Pressing the watch button swaps the dialog for a loading image and asks
 * the callback to show the reward video, and showDialog swaps them back. Closing hides the layer
 * and reports HIDE_REWARD_OFFER. setRewardUnit fills the amount label and keeps the unit for
 * getRewardUnit.
 */
package br.com.brarara.fisherman.screen.overlay;

import br.com.brarara.fisherman.anim.AnimatedImage;
import br.com.brarara.fisherman.anim.MyAnimation;
import br.com.brarara.fisherman.anim.MyAnimationListener;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.assets.AssetNames;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindow;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;

public class OverlayAds extends OverlayWindow {

    private static final Logger logger = new Logger(OverlayAds.class.getSimpleName(), Logger.DEBUG);

    private final float scaleWidth = .9F;
    private final float scaleHeight = .4F;
    private final float padV = 96.0f;
    private final float padH = 54.0f;

    private Table dialogTable;

    private final CallbackScreen callback;
    private Label rewardAmountLabel;
    private AdRewardUnit rewardUnit;
    private NinePatchDrawable ninePatchDrawable;
    private AnimatedImage loadingImg;


    public OverlayAds(CallbackScreen callback){
        super(callback, OverlayAds.class.getSimpleName());

        this.callback = callback;

        // The ADS skin must be set before createUi, because every label, drawable and the loading
        // region below are read from getSkin().
        setSkin(callback.getGame().getAssetManager().get(AssetDescriptors.ADS_SKIN));

        createUi();
    }

    @Override
    protected void createUi() {
        defaults().expand();

        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT_2);
        pixmap.fill();

        Image bgImg = new Image(new Texture(pixmap));
        setBackground(bgImg.getDrawable());
        pixmap.dispose();

        setTouchable(Touchable.enabled);
        setFillParent(true);
        setPosition(0, 0);

        // The dialog and loading image are built only on the first call, so a later createUi
        // reuses them and keeps the same reward label.
        if (dialogTable == null) {
            createTable();

            loadingImg = new AnimatedImage(getSkin().getRegion("loading"),8,1, .1f);
            // Centres the loading image on 540,960, the middle of the 1080x1920 layer.
            loadingImg.setPosition(
                    540.0f - (loadingImg.getImageWidth() / 2),
                    960.0f - (loadingImg.getImageHeight() / 2)
            );
        }

        // 972x768 is 0.9 of 1080 wide and 0.4 of 1920 high.
        add(dialogTable)
                .size(972.0f, 768.0f);

        pack();
    }

    private void createTable() {

        dialogTable = new Table(getSkin());
        dialogTable.defaults().expand();

        ninePatchDrawable = new NinePatchDrawable(getSkin().getAtlas().createPatch("dialog"));
        dialogTable.setBackground(ninePatchDrawable);

        // The size is set before any child is placed, because the coin group, close button and
        // clapper read dialogTable's width and height. For example, the coin group becomes
        // 437.4x345.6.
        dialogTable.setPosition(270.0f, 480.0f);
        dialogTable.setSize(972.0f, 768.0f);

        Label getLabel = new Label(GameTranslation.getString("ads_dialog_get"), getSkin());
        getLabel.setFontScale(0.8F);
        getLabel.setAlignment(Align.center);

        rewardAmountLabel = new Label("", getSkin());
        rewardAmountLabel.setFontScale(1.5f);
        rewardAmountLabel.setAlignment(Align.center);

        Label moreLabel = new Label(GameTranslation.getString("ads_dialog_more"), getSkin());
        moreLabel.setFontScale(0.8F);
        moreLabel.setAlignment(Align.center);

        // The three text lines stack in one column, each stretched to the column width and
        // centred.
        Table textTable = new Table(getSkin());
        textTable.defaults().expandX().fillX().center();
        textTable.add(getLabel).row();
        textTable.add(rewardAmountLabel).row();
        textTable.add(moreLabel);

        TextureAtlas textureAtlas = callback.getGame().getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ADS));

        TextureRegion manyCoins = textureAtlas.findRegion("many_coins");
        Image manyCoinImg = new Image(manyCoins);
        manyCoinImg.setName("very_coins");
        // Sized to the atlas region's pixel size so that the shine positions, given as fractions
        // of this image's width and height, land on the picture.
        manyCoinImg.setSize(manyCoins.getRegionWidth(), manyCoins.getRegionHeight());

        Group coinImgGroup = new Group();
        coinImgGroup.setSize(dialogTable.getWidth() * .45f, dialogTable.getHeight() * .45f);
        coinImgGroup.addActor(manyCoinImg);
        shines(coinImgGroup, manyCoinImg);


        Button buttonClose = new Button(getSkin().getDrawable("button_close"));
        buttonClose.pad(10.0f);
        // Centres the close button on the dialog's top-right corner, with half of it sticking out:
        // x = 972 - width/2 and y = 768 - height/2.
        buttonClose.setX(dialogTable.getWidth()- buttonClose.getWidth() * .5f);
        buttonClose.setY(dialogTable.getHeight()- buttonClose.getHeight() * .5f);

        // Closing hides this whole overlay before telling the callback. The dialog itself stays
        // attached.
        buttonClose.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                logger.debug("Close Clicked");
                setVisible(false);
                callback.hide(OverlayWindowAction.HIDE_REWARD_OFFER);
            }
        });

        Image clapper = new Image(callback.getGame().getAssetManager().get(AssetDescriptors
                .getTextureAtlas(AssetNames.ADS)).findRegion("clapperboard"));
        // Rotation and the 0.7 scale pivot on the image centre. x uses the unscaled width, which
        // places the unscaled box against the dialog's right edge.
        clapper.setOrigin(clapper.getWidth() / 2.0f, clapper.getHeight() / 2.0f);
        clapper.setRotation(30.0f);
        clapper.setScale(0.7f);
        clapper.setX(dialogTable.getWidth() - clapper.getWidth());

        dialogTable.add(textTable).align(Align.top);
        dialogTable.add(coinImgGroup);
        // These three are added with addActor rather than add, so they get no cell and keep the
        // absolute coordinates set on them, relative to the dialog.
        dialogTable.addActor(clapper);
        dialogTable.addActor(buttonClose);
        dialogTable.addActor(createAdsButton());
    }

    private Group createAdsButton() {
        ImageButton button = new ImageButton(getSkin());
        Label buttonLabel = new Label(GameTranslation.getString("ads_dialog_button"), getSkin());
        buttonLabel.setFontScale(0.8F);
        // The label's size is shrunk to match the 0.8 font scale, so the centring below uses the
        // scaled size.
        buttonLabel.setSize(buttonLabel.getWidth() * .8f, buttonLabel.getHeight() * .8f);
        buttonLabel.setPosition(
                (button.getWidth() / 2) - (buttonLabel.getWidth() / 2),
                ((button.getHeight() / 2) - (buttonLabel.getHeight() / 2))
        );

        Group buttonGroup = new Group();
        buttonGroup.setSize(button.getWidth(), button.getHeight());
        // The origin is the group's centre, so any scale or rotation applied by the heartZoom
        // action pivots around the middle.
        buttonGroup.setOrigin(buttonGroup.getWidth() / 2.0f, buttonGroup.getHeight() / 2.0f);
        // An x of 486 is half the 972-wide dialog, which centres the button. A y of minus half its
        // height makes it straddle the dialog's bottom edge.
        buttonGroup.setPosition(
                486.0f - buttonGroup.getWidth() / 2.0f,
                button.getHeight() * -.5f
        );
        buttonGroup.addActor(button);
        buttonGroup.addActor(buttonLabel);
        buttonGroup.addAction(EffectUtils.heartZoom());
        buttonGroup.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    GameSound.clickButton.play();
                    // Swaps the dialog for the loading image while the video is requested.
                    // showDialog undoes this swap.
                    removeActor(dialogTable);
                    addActor(loadingImg);
                    callback.doAction(OverlayWindowAction.SHOW_REWARD_VIDEO);
                }
            }
        });

        return buttonGroup;
    }

    private void shines(Group coinImgGroup, Image manyCoinImg) {
        TextureAtlas atlas = callback.getGame().getAssetManager().get(AssetDescriptors.getTextureAtlas(AssetNames.ADS));
        TextureAtlas.AtlasRegion shineAtlasRegion = atlas.findRegion("shine");

        // Three copies of the same shine animation take turns. Each one's onFinish hides it,
        // restarts the next one and shows it, so shine1 leads to shine2, shine2 to shine3 and
        // shine3 back to shine1. Only shine1 starts visible.
        final MyAnimation shine1 = new MyAnimation(shineAtlasRegion, 3, 3, 0.1f);
        final MyAnimation shine2 = new MyAnimation(shineAtlasRegion, 3, 3, 0.1f);
        final MyAnimation shine3 = new MyAnimation(shineAtlasRegion, 3, 3, 0.1f);

        // Each shine is centred on a point given as a fraction of the coin image: shine1 at 51%
        // across and 80% up, shine2 at 47% and 50%, shine3 at 50% and 10%.
        shine1.setX(manyCoinImg.getWidth() * .51F - shine1.getWidth() * .5F);
        shine1.setY(manyCoinImg.getHeight() * .8F - shine1.getHeight() * .5F);
        shine1.setListener(new MyAnimationListener(0, 8) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                shine1.setVisible(false);
                shine2.restart();
                shine2.setVisible(true);
            }

            @Override
            public void onFrame(int currentFrame) {

            }
        });

        shine2.setVisible(false);
        shine2.setX(manyCoinImg.getWidth() * .47F - shine2.getWidth() * .5F);
        shine2.setY(manyCoinImg.getHeight() * .5F - shine2.getHeight() * .5F);
        shine2.setListener(new MyAnimationListener(0, 8) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                shine2.setVisible(false);
                shine3.restart();
                shine3.setVisible(true);
            }

            @Override
            public void onFrame(int currentFrame) {

            }
        });

        shine3.setVisible(false);
        shine3.setX(manyCoinImg.getWidth() * .5F - shine3.getWidth() * .5F);
        shine3.setY(manyCoinImg.getHeight() * .1F - shine3.getHeight() * .5F);
        shine3.setListener(new MyAnimationListener(0, 8) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                shine3.setVisible(false);
                shine1.restart();
                shine1.setVisible(true);
            }

            @Override
            public void onFrame(int currentFrame) {

            }
        });

        coinImgGroup.addActor(shine1);
        coinImgGroup.addActor(shine2);
        coinImgGroup.addActor(shine3);


    }

    /**
     * rewardUnit must be non-null, since its rewardItem is read straight away. The label shows
     * that value followed by x, so 5 becomes 5x. This relies on the label the constructor builds
     * through createUi.
     */
    public void setRewardUnit(AdRewardUnit rewardUnit){
        this.rewardUnit = rewardUnit;
        rewardAmountLabel.setText(String.format("%sx", rewardUnit.rewardItem));
    }

    public AdRewardUnit getRewardUnit(){
        return rewardUnit;
    }

    /**
     * Undoes the watch button's swap; removing the loading image does nothing when it is not a
     * child. Table.removeActor also drops the dialog's cell, so addActor brings the dialog back as
     * a plain child at its own position and size, not into a layout cell.
     */
    public void showDialog() {
        removeActor(loadingImg);
        addActor(dialogTable);
        setVisible(true);
    }
}
