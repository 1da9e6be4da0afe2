package br.com.brarara.fisherman.dao;

/**
 * Ids and timers are long; a timer is the time in milliseconds at which the breeding ends.
 */
public interface IBreedingDAO {
    long isBreeding(long animalLevelId);

    long save(long animalLevelId, long timer);

    int delete(long id);
}
