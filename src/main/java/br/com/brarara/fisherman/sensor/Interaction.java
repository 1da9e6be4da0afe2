/*
 * Declares interaction with one AquaticAnimal or with an array of sensors.
 */
package br.com.brarara.fisherman.sensor;

import br.com.brarara.fisherman.anim.AquaticAnimal;

import com.badlogic.gdx.utils.Array;

public interface Interaction {
    void interact(AquaticAnimal entity);
    void interact(Array<ISensor> sensors);
}
