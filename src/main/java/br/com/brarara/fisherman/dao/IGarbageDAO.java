/*
 * Declares garbage data access: loading all garbage or only the entries of one Garbage.Type or
 * GarbageState, loading one by state, and updating one item or all items with a state.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.garbage.Garbage;
import br.com.brarara.fisherman.entity.garbage.GarbageState;

import com.badlogic.gdx.utils.Array;

public interface IGarbageDAO {
    Array<Garbage> loadAll();

    Array<Garbage> loadAll(Garbage.Type type);

    Array<Garbage> loadAll(GarbageState state);

    int updateAll(GarbageState state);

    Garbage load(GarbageState state);

    int update(Garbage garbage);
}
