/*
 * Receives start and finish signals from an operation it observes.
 */
package br.com.brarara.fisherman.interfaces;

public interface INotification {
    void onStart();

    void onFinish();
}
