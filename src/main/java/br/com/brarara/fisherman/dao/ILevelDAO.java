/*
 * Declares level lookup by long id or by int number, plus status updates by number; an int
 * argument selects the number overload.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.LevelBean;
import br.com.brarara.fisherman.entity.Status;

public interface ILevelDAO {
    LevelBean load(long levelId);

    LevelBean load(int number);

    int updateStatus(int number, Status status);
}
