/*
 * Links the settings overlay to game logic: it reads and switches each option, checks the no-ads
 * state, starts a purchase, closes the overlay, and inherits sound playback.
 */
package br.com.brarara.fisherman.interfaces;

import br.com.brarara.fisherman.interfaces.base.ISoundCallback;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

public interface SettingsOverlayCallback extends ISoundCallback {

    boolean isNoAds();

    boolean enableEqualsDetection(CheckBox checkBox);

    /**
     * Unlike the other enable methods, this one takes no CheckBox argument.
     */
    boolean enableConflictDetection();

    boolean isEqualsDetection();

    boolean enableCellHighlight(CheckBox checkBox);

    boolean isCellHighlight();

    boolean enableExcludeDraftAutomatically(CheckBox checkBox);

    boolean isExcludeDraftAutomatically();

    void launchBillingFlow();

    void close();

}
