/*
 * Callbacks a dialog invokes when it is confirmed, hidden or loaded.
 */
package br.com.brarara.fisherman.interfaces;

public interface IDialogCallback {
    void confirm();

    void hide();

    void onLoad();
}
