/*
 * Stand-in for Firebase Cloud Messaging, which no reachable registry serves: a plain Service that
 * receives no messages here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
