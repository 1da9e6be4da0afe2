/*
 * Runs background work of a given What kind, reporting back through an IThreadCallback.
 */
package br.com.brarara.fisherman.thread;

public interface IUIThreadAssistant {

    void process(What what, IThreadCallback callback);

}
