package br.com.brarara.fisherman.screen.menu.callback;

/**
 * Answers to the scuba diver offer: launch the diver, or hide the view.
 */
public interface IServiceProviderCallback {
    /**
     * Launch the scuba diver.
     */
    void launchScubaDiver();

    /**
     * Hide the view.
     */
    void hide();
}
