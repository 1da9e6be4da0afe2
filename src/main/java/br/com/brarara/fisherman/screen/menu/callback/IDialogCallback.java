package br.com.brarara.fisherman.screen.menu.callback;

/**
 * Receives the user's answer from a yes/no dialog.
 */
public interface IDialogCallback {
    /**
     * Execute the code if the answer is Yes.
     */
    void yes();

    /**
     * Execute the "No" action.
     */
    void no();
}
