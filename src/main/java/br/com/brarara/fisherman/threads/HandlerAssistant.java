/*
 * Android Handler subclass that keeps the launcher activity it was built with for message
 * handling.
 */
package br.com.brarara.fisherman.threads;

import android.os.Handler;
import android.os.Message;

import br.com.brarara.fisherman.AndroidLauncher;

public class HandlerAssistant extends Handler {

    private final AndroidLauncher activity;

    public HandlerAssistant(AndroidLauncher activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
