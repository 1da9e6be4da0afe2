/*
 * Logs analytics events in two ways: as one enum-keyed parameter holding either a string or a
 * boolean value, or as an event with a free-form name and a map of string parameters.
 */
package br.com.brarara.fisherman.interfaces;

import br.com.brarara.fisherman.firebase.KFirebaseEvent;
import br.com.brarara.fisherman.firebase.KFirebaseParam;

import java.util.HashMap;

public interface IFirebase {
    void logEvent(KFirebaseEvent event, KFirebaseParam key, String value);

    void logEvent(KFirebaseEvent event, KFirebaseParam key, Boolean value);

    void logEvent(String eventName, HashMap<String, String> params);

}
