/*
 * Callback receiving whatever object a detection reports, typed only as Object.
 */
package br.com.brarara.fisherman.sensor;

public interface ISensorListener {
    void detected(Object aquaticEntity);
}
