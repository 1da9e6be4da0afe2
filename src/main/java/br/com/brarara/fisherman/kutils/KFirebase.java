/*
 * Sends game analytics to Firebase Analytics through the one instance it fetches at construction.
 * The enum-based calls turn event and parameter names into lower-case strings and wrap a single
 * value in a Bundle. The map-based call copies every entry into the Bundle as a string and passes
 * the event name through unchanged.
 */
package br.com.brarara.fisherman.kutils;

import android.os.Bundle;

import br.com.brarara.fisherman.AndroidLauncher;
import br.com.brarara.fisherman.firebase.KFirebaseEvent;
import br.com.brarara.fisherman.firebase.KFirebaseParam;
import br.com.brarara.fisherman.interfaces.IFirebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

public class KFirebase implements IFirebase {
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * The launcher activity serves as the Context passed to getInstance.
     */
    public KFirebase(AndroidLauncher context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logEvent(KFirebaseEvent event, KFirebaseParam key, String value) {
        Bundle bundle = new Bundle();
        // An enum name ABC_DEF becomes abc_def, whatever the device's locale.
        bundle.putString(key.name().toLowerCase(Locale.ROOT), value);
        firebaseAnalytics.logEvent(event.name().toLowerCase(Locale.ROOT), bundle);
    }

    @Override
    public void logEvent(KFirebaseEvent event, KFirebaseParam key, Boolean value) {
        Bundle bundle = new Bundle();
        // The value must be non-null: putBoolean takes a primitive, so a null Boolean throws
        // NullPointerException when it is unboxed.
        bundle.putBoolean(key.name().toLowerCase(Locale.ROOT), value);
        firebaseAnalytics.logEvent(event.name().toLowerCase(Locale.ROOT), bundle);
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters) {
        Bundle bundle = new Bundle();
        // Keys and values go into the Bundle as given, with no lower-casing as in the enum
        // overloads; an empty map still logs the event, with an empty Bundle.
        for (String key : parameters.keySet()) {
            bundle.putString(key, parameters.get(key));
        }

        firebaseAnalytics.logEvent(eventName, bundle);
    }

}
