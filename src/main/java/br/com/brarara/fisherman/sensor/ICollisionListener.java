/*
 * Marker type with no methods, held in each sensor's collision-listener list.
 */
package br.com.brarara.fisherman.sensor;

public interface ICollisionListener {
}
