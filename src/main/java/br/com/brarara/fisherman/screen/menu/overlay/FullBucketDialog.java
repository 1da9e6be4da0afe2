/*
 * Builds a hidden full-screen overlay: a translucent backdrop with a centered nine-patch panel
 * that holds a wrapped title and two buttons, which play a click sound and send SHOW_MARKET_SCREEN
 * or SHOW_BUCKET_SCREEN to the callback screen. The constructor sets the skin and then calls
 * createUi, which calls createTable. Later, showTutorial uses findActor to fetch widgets by the
 * names createTable gave them. It changes the title, hides the bucket button, animates the market
 * button and then makes the window visible.
 */
package br.com.brarara.fisherman.screen.menu.overlay;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindow;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.util.EffectUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;

/**
 * Dialog for full bucket.
 *
 */
public class FullBucketDialog extends OverlayWindow {
    private static final Logger logger = new Logger(FullBucketDialog.class.getName(), Logger.DEBUG);

    public FullBucketDialog(CallbackScreen callbackScreen) {
        super(callbackScreen, FullBucketDialog.class.getSimpleName());
        // The skin must be set before createUi runs, because createTable builds every widget and
        // the nine-patch from getSkin().
        setSkin(callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));
        createUi();
    }


    @Override
    protected void createUi() {
        // Every cell added to the window expands, so the single panel cell is centered in the
        // full-screen window.
        defaults().expand();

        //Create a transparent color pixel
        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        // The backdrop is a full-screen fill in the translucent background color. Together with
        // fill-parent and enabled touch, it covers the screen behind the panel.
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT);
        pixmap.fill();
        //Create a Table Background using pixmap image
        setBackground(new Image(new Texture(pixmap)).getDrawable());
        //The pixmap is no longer needed
        pixmap.dispose();
        setFillParent(true);
        setTouchable(Touchable.enabled);//Enabled to accept click events anywhere within this window

        // This cell size, 864 by 768, is what the layout gives the panel inside the window.
        add(createTable()).size(864, 768);
        pack();
        // The dialog starts hidden. In this class, only showTutorial makes it visible.
        setVisible(false);
    }

    private Table createTable() {
        Table table = new Table(getSkin());
        table.defaults().expand();
        table.setBackground(new NinePatchDrawable(getSkin().getAtlas().createPatch("dialog")));
        table.setPosition(270, 13920);
        table.setSize(864, 960);

        Label label = new Label(GameTranslation.getString("full_bucket"), getSkin());
        // The names set here are the keys showTutorial passes to findActor. If a name changes here
        // but not there, the lookup returns null.
        label.setName("title");
        label.setAlignment(Align.top);
        label.setWrap(true);
        Container<Label> labelContainer = new Container<Label>();
        labelContainer.padTop(20);
        labelContainer.prefWidth(table.getWidth());
        labelContainer.setWidth(table.getWidth());
        labelContainer.setActor(label);
        // The title spans both columns, so the market and bucket buttons sit side by side in the
        // next row.
        table.add(labelContainer).colspan(2).row();

        ImageButton marketImageButton = new ImageButton(getSkin(), "market_button");
        marketImageButton.setName("market_button");
        marketImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A ChangeListener fires when the button is clicked. It plays the sound first and
                // then hands navigation to the callback screen.
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_MARKET_SCREEN);
            }
        });
        table.add(marketImageButton);

        ImageButton bucketImageButton = new ImageButton(getSkin(), "full_bucket_button");
        bucketImageButton.setName("bucket_button");
        bucketImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                callbackScreen.doAction(OverlayWindowAction.SHOW_BUCKET_SCREEN);
            }
        });
        table.add(bucketImageButton);

        return table;
    }

    /**
     * Show tutorial for the full bucket dialog.
     */
    public void showTutorial() {
        Label label = findActor("title");
        label.setFontScale(0.6f);
        label.setText(GameTranslation.getString("full_bucket_tutorial_title"));
        // The width is set to the window background's minimum width so the smaller, wrapped
        // tutorial text lays out across it.
        label.setSize(getBackground().getMinWidth(), label.getHeight());

        ImageButton bucketImageButton = findActor("bucket_button");
        // Hiding the bucket button leaves the market button as the only choice during the
        // tutorial.
        bucketImageButton.setVisible(false);

        ImageButton marketImageButton = findActor("market_button");
        marketImageButton.setTransform(true);//Give the marketImageButton operation transformation
        // The origin at the button's center makes the zoom-and-shake effect scale and rotate
        // around the middle. This needs the transform enabled on the line above.
        marketImageButton.setOrigin(marketImageButton.getWidth() / 2, marketImageButton.getHeight() / 2);
        marketImageButton.addAction(EffectUtils.zoomAndShake());

        setVisible(true);
    }
}
