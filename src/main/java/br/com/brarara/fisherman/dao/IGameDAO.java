/*
 * Declares game record access: loading it as a GameBean, reading level, coins and tutorial state,
 * and updating coins, points, level, tutorial completion and a garbage timer.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.GameBean;

public interface IGameDAO {
    GameBean load();

    int getLevel();

    int getCoins();

    boolean isTutorial();

    int saveTimerFromGarbage(long milliseconds);

    void updateCoins(long amount);

    void updatePoints(int points);

    void finishedTutorial();

    int updateLevel(long levelId);

    boolean save();
}
