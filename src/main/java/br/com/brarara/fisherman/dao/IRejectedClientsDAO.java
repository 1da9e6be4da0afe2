/*
 * Declares saving, deleting and listing rejected clients, each saved with a millisecond value.
 */
package br.com.brarara.fisherman.dao;

public interface IRejectedClientsDAO {
    long[][] list();

    long save(long clientId, long milliseconds);

    int delete(long clientId);
}
