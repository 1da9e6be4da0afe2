/*
 * Builds a confirm-or-cancel dialog showing the exit message: a translucent full-screen layer
 * holding a nine-patch box with the message above two buttons. It starts hidden and parked
 * off-screen. Either button plays the click sound and hides the layer, then calls
 * callback.confirm() or callback.hide().
 */
package br.com.brarara.fisherman.screen.overlay;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameSound;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.interfaces.IDialogCallback;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class OverlayExitDialog extends Table {

    private final AssetManager assetManager;
    private final IDialogCallback callback;

    public OverlayExitDialog(AssetManager assetManager, IDialogCallback callback) {
        super(assetManager.get(AssetDescriptors.MENU_SKIN));
        this.assetManager = assetManager;
        this.callback = callback;
        createUi();
    }

    private void createUi() {
        defaults().expand();

        // The pixmap only supplies the backdrop texture and is disposed once the Texture holds its
        // pixels.
        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT);
        pixmap.fill();

        Image bgImg = new Image(new Texture(pixmap));
        setBackground(bgImg.getDrawable());
        pixmap.dispose();

        setFillParent(true);
        setTouchable(Touchable.enabled);
        // start far off-screen until shown
        setPosition(0, 13440.0f);

        // The 972x768 cell sets the dialog box's size, whatever its own preferred size is.
        add(createContent()).size(972.0f, 768.0f);
        setVisible(false);
        pack();
    }

    private Table createContent() {
        Table table = new Table(getSkin());
        table.defaults().expand().fill();
        table.setBackground(new NinePatchDrawable(getSkin().getAtlas().createPatch("dialog")));
        // 13920 is 13440 + 480: the same off-screen offset as the overlay, plus a 480 inset.
        table.setPosition(270.0f, 13920.0f);

        Label messageLabel = new Label(GameTranslation.getString("dialog_exit_message"), getSkin());
        messageLabel.setFontScale(0.6F);
        messageLabel.setAlignment(Align.center);
        // The message spans both columns, so the two buttons sit side by side below it.
        table.add(messageLabel).colspan(2).row();

        ImageButton confirmButton = new ImageButton(getSkin());
        Label confirmLabel = new Label(GameTranslation.getString("button_confirm"), getSkin());
        Group confirmGroup = createButton(confirmButton, confirmLabel);
        // setScale only changes drawing, so the group's size is also shrunk by 0.7. That way the
        // table cell reserves the scaled footprint.
        confirmGroup.setScale(0.7f);
        confirmGroup.setSize(confirmButton.getWidth() * .7f, confirmButton.getHeight() * .7f);
        confirmGroup.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    GameSound.clickButton.play();
                    setVisible(false);
                    callback.confirm();
                }
            }
        });
        table.add(confirmGroup).center();

        // The cancel button uses the skin's negative_button and default-white styles and, unlike
        // confirm, is not scaled.
        ImageButton cancelButton = new ImageButton(getSkin(), "negative_button");
        Label cancelLabel = new Label(GameTranslation.getString("button_cancel"), getSkin(), "default-white");
        Group cancelGroup = createButton(cancelButton, cancelLabel);
        cancelGroup.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (event.getType().equals(InputEvent.Type.touchUp)) {
                    GameSound.clickButton.play();
                    setVisible(false);
                    callback.hide();
                }
            }
        });
        table.add(cancelGroup).center();

        return table;
    }

    /**
     * Wraps a button and its label in a Group of the button's size and centres the label over it.
     * The label is added second so it draws on top. Listeners go on the group, so a touch on
     * either the button or the label bubbles up to them.
     */
    private Group createButton(ImageButton button, Label label) {
        label.setPosition(
                (button.getWidth() / 2.0f) - (label.getWidth() / 2.0f), (button.getHeight() / 2.0f) - (label.getHeight() / 2.0f));
        final Group group = new Group();
        group.setSize(button.getWidth(), button.getHeight());
        group.addActor(button);
        group.addActor(label);
        return group;
    }
}
