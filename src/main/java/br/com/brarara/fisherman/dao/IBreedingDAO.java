package br.com.brarara.fisherman.dao;

/**
 * Ids and timers are long, and save takes its duration in minutes.
 */
public interface IBreedingDAO {
    long isBreeding(long animalLevelId);

    long save(long animalLevelId, long minutes);

    int delete(long id);
}
