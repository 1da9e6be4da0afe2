/*
 * Builds a full-screen overlay that offers the scuba diver for ScubaDiver.COST coins. A panel
 * shows a title, an icon-equals-price-coins row, a buy button group and a close button. isDisabled
 * compares the game's current coins with the cost, and that result drives the buy button's
 * disabled look, its rubbery animation and what a click does. The setVisible override runs the
 * check again each time the dialog is shown. Buying sends LAUNCH_SCUBA_DIVER and closing calls
 * hide with HIDE_SCUBA_DIVER; either way, the window then hides itself and removes itself from its
 * parent.
 */
package br.com.brarara.fisherman.screen.menu.overlay;

import br.com.brarara.fisherman.anim.services.ScubaDiver;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.screen.CallbackScreen;
import br.com.brarara.fisherman.screen.OverlayWindow;
import br.com.brarara.fisherman.screen.OverlayWindowAction;
import br.com.brarara.fisherman.util.EffectUtils;
import br.com.brarara.fisherman.util.StringFormatUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.utils.Logger;

/**
 * Dialog to buy the scuba diver.
 *
 */
public class ScubaDiverDialog extends OverlayWindow {
    private static final Logger logger = new Logger(ScubaDiverDialog.class.getName(), Logger.DEBUG);
    private static final float WIDTH_TABLE = 864;
    private static final float HEIGHT_TABLE = 768;
    /**
     * This field is assigned by payButton while the constructor builds the UI, and the setVisible
     * override reads it to refresh the button.
     */
    private Group groupSellButton;

    public ScubaDiverDialog(CallbackScreen callbackScreen) {
        super(callbackScreen, ScubaDiverDialog.class.getSimpleName());
        setSkin(callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));
        createUi();
    }


    @Override
    protected void createUi() {
        // Expanding the defaults centers the single panel cell in the full-screen window.
        defaults().expand();

        //Create a transparent color pixel
        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        // The backdrop is a full-screen fill in the translucent background color, laid behind the
        // panel.
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT);
        pixmap.fill();
        //Create a Table Background using pixmap image
        setBackground(new Image(new Texture(pixmap)).getDrawable());
        //The pixmap is no longer needed
        pixmap.dispose();
        setFillParent(true);
        setTouchable(Touchable.enabled);//Enabled to accept click events anywhere within this window

        add(createTable()).size(WIDTH_TABLE, HEIGHT_TABLE);
        pack();
    }

    private Table createTable() {
        Table table = new Table(getSkin());
        table.defaults().expand();
        table.setBackground(new NinePatchDrawable(getSkin().getAtlas().createPatch("dialog")));
        table.setPosition(270, 13920);
        table.setSize(WIDTH_TABLE, HEIGHT_TABLE);

        Label label = new Label(GameTranslation.getString("dialog_polluted_river_title"), getSkin());
        label.setFontScale(0.7F);
        label.setName("title");

        // The price text is ScubaDiver.COST passed through the shared coin formatter.
        Label costLabel = new Label(StringFormatUtils.formatCoins(ScubaDiver.COST), callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));

        // The title spans four columns to match the row below: icon, " = ", price and coin image.
        table.add(label).colspan(4).row();
        final Image scubaDiverIconImage = new Image(getSkin(), "scuba_diver_icon");
        scubaDiverIconImage.setName("scuba_diver_icon");
        Image coinsImage = new Image(getSkin(), "coins");
        coinsImage.setName("coins");
        coinsImage.setScale(0.9F);
        // The size is multiplied by the 0.9 scale so the table cell reserves the smaller area.
        coinsImage.setSize(coinsImage.getScaleX() * coinsImage.getWidth(), coinsImage.getScaleY() * coinsImage.getHeight());
        table.add(scubaDiverIconImage).right();
        // These two cells do not expand. They stay tight between the right-aligned icon and the
        // left-aligned coin image, so the row reads as one group.
        table.add(" = ").expand(false, false);
        table.add(costLabel).expand(false, false);
        table.add(coinsImage).left().padLeft(10).row();
        table.add(payButton()).colspan(4);

        Button closeDialogButton = new Button(getSkin().getDrawable("button_close"));
        closeDialogButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameSound.clickButton.play();
                callbackScreen.hide(OverlayWindowAction.HIDE_SCUBA_DIVER);
                // setVisible(false) goes through the override, which does nothing extra when
                // hiding. remove() then detaches the window, so it has to be added again before it
                // can be shown.
                setVisible(false);
                remove();
            }
        });
        // The close button's lower-left corner is set back by half the button's size from the
        // panel's top-right corner. For example, a 100 by 100 button in the 864 by 768 panel sits
        // at (814, 718), straddling that corner.
        closeDialogButton.setPosition(table.getWidth() - closeDialogButton.getWidth() * 0.5F, table.getHeight() - closeDialogButton.getHeight() * 0.5F);
        table.addActor(closeDialogButton);
        return table;
    }


    private Group payButton() {
        ImageButton payButton = new ImageButton(callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN), "sell_button");
        payButton.setName("sell_button");
        // The initial disabled look comes from the coins the player has when the dialog is built.
        payButton.setDisabled(isDisabled());
        payButton.setScale(0.9F);
        payButton.setSize(payButton.getWidth() * 0.9F, payButton.getHeight() * 0.9F);
        Label labelSell = new Label(GameTranslation.getString("buy"), callbackScreen.getGame().getAssetManager().get(AssetDescriptors.MENU_SKIN));
        // The offset is taken from the unscaled width W, so x = buttonWidth/2 - 0.35W. That
        // centers text drawn at scale 0.7, whose width is 0.7W. For example, a 300-wide button
        // with W = 200 gives x = 150 - 70 = 80.
        float offsetSubtract = labelSell.getWidth() * 0.3F;
        labelSell.setFontScale(0.7F);
        labelSell.setPosition(payButton.getWidth() / 2 - ((labelSell.getWidth() - offsetSubtract) / 2)
                , payButton.getHeight() / 2 - (labelSell.getHeight() / 2));
        groupSellButton = new Group();
        groupSellButton.setSize(payButton.getWidth(), payButton.getHeight());
        groupSellButton.setOrigin(groupSellButton.getWidth() / 2, groupSellButton.getHeight() / 2);
        groupSellButton.addActor(payButton);
        groupSellButton.addActor(labelSell);

        // The listener sits on the group, not the button, so clicks still arrive while the button
        // looks disabled. Coins are checked again at click time to choose between the disabled
        // sound and the purchase.
        groupSellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(isDisabled()){
                    GameSound.clickButtonDisable.play();
                }else{
                    GameSound.clickButton.play();
                    callbackScreen.doAction(OverlayWindowAction.LAUNCH_SCUBA_DIVER);
                    setVisible(false);
                    remove();
                }
            }
        });

        if (!isDisabled()) {
            // The rubbery attention effect runs only when the player can afford the diver.
            groupSellButton.addAction(EffectUtils.rubbery());
        }

        return groupSellButton;
    }

    private boolean isDisabled() {
        // The comparison is strict, so coins exactly equal to the cost leave the button enabled.
        return callbackScreen.getGame().getGameBean().getCoins() < ScubaDiver.COST;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            ImageButton payButton = groupSellButton.findActor("sell_button");
            payButton.setDisabled(isDisabled());
            // Clearing the actions before adding the effect again stops effects from piling up on
            // repeated shows. It also ends the effect if the player can no longer afford the
            // diver.
            groupSellButton.clearActions();

            if (!isDisabled()) {
                groupSellButton.addAction(EffectUtils.rubbery());
            }

        }
    }
}
