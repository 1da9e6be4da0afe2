/*
 * Extends Firebase's messaging service without overriding anything, so its default handling
 * applies.
 */
package br.com.brarara.fisherman.kutils.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFCM extends FirebaseMessagingService {
}
