package br.com.brarara.fisherman.screen.menu.callback;

/**
 * Brackets a request: onStart runs before it begins, onFinish once it has ended.
 */
public interface ICallback {
    /**
     * Call method when a request start.
     */
    void onStart();

    /**
     * Call method to finish a request.
     */
    void onFinish();
}
