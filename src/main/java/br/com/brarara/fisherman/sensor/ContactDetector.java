/*
 * Declares collision detection over many sensors or one, plus sensor access.
 */
package br.com.brarara.fisherman.sensor;

import com.badlogic.gdx.utils.Array;

public interface ContactDetector {
    void detectCollision(Array<ISensor> sensors);
    boolean detectCollision(ISensor sensor);
    Array<ISensor> getSensors();
}
