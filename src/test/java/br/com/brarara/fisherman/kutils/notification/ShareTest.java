/*
 * Checks that the menu's share button starts a chooser wrapping a send intent. The subject must be
 * the app description. The text must open with the invite line and end with the store label
 * followed by the game's store page link.
 */
package br.com.brarara.fisherman.kutils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.R;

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
        // The button is found by its style in the menu skin rather than by a label.
        Games.tapButtonStyled(host, "share-button");

        Intent chooser = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent itself under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(host.launcher.getString(R.string.app_description), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(host.launcher.getString(R.string.app_invite_download)));
        assertTrue(text, text.endsWith(host.launcher.getString(R.string.app_playstore)
                + ": https://play.google.com/store/apps/details?id=br.com.brarara.fisherman"));
    }
}
