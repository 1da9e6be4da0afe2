/*
 * Shares an invitation to the app from the given activity. `share` builds a plain-text
 * `ACTION_SEND` intent. Its text is the invite line plus a store listing address built from the
 * package name.
 */
package br.com.brarara.fisherman.kutils.notification;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.config.DifficultyLevel;
import br.com.brarara.fisherman.interfaces.base.SocialMedia;

public class SocialMediaHelper implements SocialMedia {

    private static final String ACTION_PICKER = "ACTION_PICKER";

    private static final int RC_LEADERBOARD_UI = 9004;

    private Activity activity;

    public SocialMediaHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_description));

        // The message is the invite text, a blank line, then the store label and the listing
        // address for this package.
        String msgShareApp = activity.getString(R.string.app_invite_download) + " \n\n" +
                activity.getString(R.string.app_playstore) + ": " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

        sendIntent.putExtra(Intent.EXTRA_TEXT, msgShareApp);

        sendIntent.setType("text/plain");

        // From API 22 on, the chooser gets an `IntentSender`, and the system fires it once the
        // user picks a target. Here it is a broadcast carrying only the action `ACTION_PICKER`,
        // with no component set. Older versions start the send intent directly, so the system
        // offers its own picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent sendActionPickerSelection = new Intent();
            sendActionPickerSelection.setAction(ACTION_PICKER);

            PendingIntent chooserPickerIntent = PendingIntent.getBroadcast(
                    activity, 0, sendActionPickerSelection, PendingIntent.FLAG_UPDATE_CURRENT);

            // A null title leaves the chooser's default heading.
            Intent chooser = Intent.createChooser(sendIntent, null, chooserPickerIntent.getIntentSender());
            activity.startActivity(chooser);
        } else {
            // Call regular Intent to share the link.
            activity.startActivity(sendIntent);
        }
    }

    @Override
    public void signIn() {

    }

    @Override
    public void rate() {

    }

    @Override
    public void showLeaderboard() {

    }

    @Override
    public void updatePlayGamesLeaderBoard(DifficultyLevel difficulty, long score) {

    }

}
