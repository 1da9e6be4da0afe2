/*
 * Shows a full-screen layer that captures touches and plays a looping loading animation centred on
 * the game area, and lets the player back out of it. The layer starts hidden, and its owner makes
 * it visible. When the pointer leaves the layer, close() plays the click sound through the
 * callback, hides the layer and then asks the callback to cancel.
 */
package br.com.brarara.fisherman.screen.menu.overlay;

import br.com.brarara.fisherman.anim.Animator;
import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.config.GameConfig;
import br.com.brarara.fisherman.interfaces.base.ISoundCallback;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class WaitLoadOverlay extends Table {

    private static final float volume = 0.5F;
    private final IWaitLoadCallback callback;

    public WaitLoadOverlay(Skin skin, IWaitLoadCallback callback) {
        super(skin);
        this.callback = callback;
        init();
    }

    private void init() {
        setTouchable(Touchable.enabled);
        setBackground("bg_loading_transparent");
        setFillParent(true);
        setVisible(false);

        Animator animator = new Animator(getSkin().getRegion("loading"), 8, 1, .15f);
        // Centres the animation from the size reported for one frame, measured against the
        // GameConfig width and height.
        animator.setPosition(
                (GameConfig.WIDTH - animator.getWidthFromFrame()) / 2.0f,
                (GameConfig.HEIGHT - animator.getHeightFromFrame()) / 2.0f
        );
        add(animator);

        // Only exit is overridden, so the layer closes as soon as the pointer leaves it. Calling
        // super.exit keeps ClickListener's hover tracking up to date.
        addListener(new ClickListener() {
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                close();
            }
        });
    }

    /**
     * Order matters here: the sound and the hiding happen before cancel() hands control back to
     * the callback.
     */
    public void close() {
        callback.playSound(AssetDescriptors.CLICK_BUTTON_SOUND, volume);
        setVisible(false);
        callback.cancel();
    }

    public interface IWaitLoadCallback extends ISoundCallback {
        void cancel();
    }
}
