/*
 * Callback for background order processing: reports a processed item and supplies the current
 * level id.
 */
package br.com.brarara.fisherman.thread;

public interface IThreadCallback {

    void process();

    void setLevel(long level);

    long getLevelId();

}
