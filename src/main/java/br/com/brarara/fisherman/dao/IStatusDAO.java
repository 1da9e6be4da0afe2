/*
 * Declares a single operation that lists Status values as a libGDX Array.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.Status;

import com.badlogic.gdx.utils.Array;

public interface IStatusDAO {
    Array<Status> list();
}
