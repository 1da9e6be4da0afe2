package br.com.brarara.fisherman.kutils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.assets.AssetDescriptors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theShareButtonOffersTheInviteWithTheStoreLink() {
        Host host = new Host();
        host.waitForLoading();
        ImageButton.ImageButtonStyle shareStyle = ((FishermanGame) host.game()).getAssetManager()
                .get(AssetDescriptors.MENU_SKIN).get("share-button", ImageButton.ImageButtonStyle.class);
        for (Actor actor : host.visibleActors()) {
            if (actor instanceof ImageButton && ((ImageButton) actor).getStyle() == shareStyle) {
                float[] r = Host.screenRect(actor);
                host.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
            }
        }

        Intent chooser = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(host.launcher.getString(R.string.app_description), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(host.launcher.getString(R.string.app_invite_download)));
        assertTrue(text, text.endsWith(host.launcher.getString(R.string.app_playstore)
                + ": https://play.google.com/store/apps/details?id=br.com.brarara.fisherman"));
    }
}
