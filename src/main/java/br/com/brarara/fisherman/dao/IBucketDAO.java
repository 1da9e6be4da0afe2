/*
 * Declares bucket storage: listing AquaticAnimal entries overall or for one animal id, loading the
 * Bucket itself, counting, saving, updating and deleting entries, one delete overload also taking
 * an int limit.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.entity.tools.Bucket;

import com.badlogic.gdx.utils.Array;

public interface IBucketDAO {
    Array<AquaticAnimal> list(long aquaticAnimalId);

    Array<AquaticAnimal> list();

    Bucket load();

    int allocateSpace();

    int count(long animalId);

    void delete(long animalId);

    void delete(long animalId, int limit);

    long save(AquaticAnimal aquaticAnimal);

    int update(AquaticAnimal animal);
}
