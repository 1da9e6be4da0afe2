package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.anim.AquaticAnimal;

import com.badlogic.gdx.utils.Array;

/**
 * Gives the bucket view its stored fish and takes back each single-unit sale.
 */
public interface IBucketCallback {
    /**
     * Sell unit of this animal.
     *
     * @param aquaticAnimal the aquatic animal unit.
     */
    void sellUnit(AquaticAnimal aquaticAnimal);

    /**
     * Load fish list from database.
     *
     * @return the list of {@link AquaticAnimal}'s {@link Array}.
     */
    Array<AquaticAnimal> loadFishFromDataBase();

}
