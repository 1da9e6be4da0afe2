/*
 * Social and store actions: rating, sharing, signing in, and viewing or updating leaderboards for
 * each difficulty level.
 */
package br.com.brarara.fisherman.interfaces.base;

import br.com.brarara.fisherman.config.DifficultyLevel;

public interface SocialMedia {

    void rate();

    void share();

    void showLeaderboard();

    void signIn();

    void updatePlayGamesLeaderBoard(final DifficultyLevel level, final long newScore);
}
