/*
 * Names two Firebase parameter keys, TUTORIAL_FINISHED and REMOVE_ADS_BUTTON, with no attached
 * data.
 */
package br.com.brarara.fisherman.firebase;

public enum KFirebaseParam {

    TUTORIAL_FINISHED, REMOVE_ADS_BUTTON

}
