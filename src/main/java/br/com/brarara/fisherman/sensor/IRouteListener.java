/*
 * Callback with one method telling an implementer to reverse direction.
 */
package br.com.brarara.fisherman.sensor;

public interface IRouteListener {
    void switchToReverseDirection();
}
