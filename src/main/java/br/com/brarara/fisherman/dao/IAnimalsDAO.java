/*
 * Declares data access for aquatic animals: listing them by status or by level, loading one by id,
 * and unlocking free animals for a level. The two list overloads are told apart by a Status versus
 * a long level id.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.entity.AnimalBean;
import br.com.brarara.fisherman.entity.Status;

import com.badlogic.gdx.utils.Array;

public interface IAnimalsDAO {

    Array<AquaticAnimal> list(Status status);

    int unlockFreeAnimals(long levelId);

    AnimalBean load(long animalId);

    Array<AnimalBean> list(long levelId);

    Array<AquaticAnimal> listUntilLevel(long levelId);

    Array<AquaticAnimal> listPreysUntilLevel(long levelId);

    Array<AquaticAnimal> listLimitedByLevel(long levelId);
}
