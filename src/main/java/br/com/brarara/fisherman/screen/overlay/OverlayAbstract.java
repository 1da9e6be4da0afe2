/*
 * Base for full-screen modal overlays built from the menu skin: a subclass supplies the dialog
 * body through createContent and calls createUi to assemble it. No constructor calls createUi, so
 * the subclass decides when. It must call it only after anything createContent reads is set,
 * because createContent runs inside createUi. createUi can paint a translucent backdrop, then
 * hides the table and parks it off-screen, leaving the owner to move and show it.
 */
package br.com.brarara.fisherman.screen.overlay;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.interfaces.IDialogCallback;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class OverlayAbstract extends Table {
        protected final AssetManager assetManager;
        protected final IDialogCallback callback;
        private float contentWidth;
        private float contentHeight;
        private boolean transparentBackground;

    public OverlayAbstract(AssetManager assetManager, IDialogCallback callback) {
        // Falls back to a 540x960 content cell with the translucent backdrop.
        this(assetManager, callback,540.0f,960.0f);
    }

    public OverlayAbstract(AssetManager assetManager, IDialogCallback callback, float contentWidth, float contentHeight){
        this(assetManager, callback, contentWidth, contentHeight,true);
    }

    public OverlayAbstract(AssetManager assetManager, IDialogCallback callback,float contentWidth, float contentHeight, boolean transparentBackground) {
        super(assetManager.get(AssetDescriptors.MENU_SKIN));
        this.assetManager = assetManager;
        this.callback = callback;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.transparentBackground = transparentBackground;
    }

    protected void createUi() {
        defaults().expand();
        setVisible(false);

        if (transparentBackground){
            // The 1080x1920 pixmap only supplies the backdrop texture, so it is disposed once the
            // Texture has copied its pixels.
            Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
            pixmap.setColor(GameConfig.BACKGROUND_COLOR_TRANSPARENT);
            pixmap.fill();

            Image bgImg = new Image(new Texture(pixmap));
            setBackground(bgImg.getDrawable());
            pixmap.dispose();
        }

        setFillParent(true);
        setTouchable(Touchable.enabled);
        // start far off-screen until shown
        setPosition(0, 13440.0f);

        // The cell's size() fixes the content at contentWidth by contentHeight, whatever its own
        // preferred size is.
        add(createContent()).size(contentWidth, contentHeight);
        pack();
    }

    protected abstract Table createContent();
}
