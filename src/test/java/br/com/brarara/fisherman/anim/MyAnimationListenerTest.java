/*
 * Checks that MyAnimationListener.process calls onFinish only once, even when the finished flag
 * repeats on the last frame.
 */
package br.com.brarara.fisherman.anim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyAnimationListenerTest {

    @Test
    public void theFinishedReportOnTheLastFrameFinishesOnce() {
        // A one-element array lets the anonymous listener increment a counter declared outside it.
        int[] finished = {0};
        MyAnimationListener listener = new MyAnimationListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFrame(int keyFrame) {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        };
        listener.process(0, false);
        listener.process(1, false);
        listener.process(1, true);
        // A repeated finished report on frame 1 would push the counter to 2.
        listener.process(1, true);
        assertEquals(1, finished[0]);
    }
}
