package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.anim.Fisherman;
import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.LevelBean;

/**
 * Actions the main menu asks of its screen: open the sub-screens, offer the scuba diver, expose
 * game and level state, and switch the fisherman state.
 */
public interface IMenuOptionsCallback {

    /**
     * Call to show bucket screen.
     */
    void showBucketScreen();

    /**
     * Call to show market screen.
     */
    void showMarketScreen();

    /**
     * Call to show shop screen.
     */
    void showShopScreen();

    /**
     * Call to show the copy right screen.
     */
    void showCopyRightScreen();

    /**
     * Call to show the scuba diver for sale.
     */
    void showScubaDiverDialog();

    GameBean getGameBean();

    LevelBean getLevelBean();

    /**
     * Call to change the fisherman state.
     */
    void changeFishermanState(Fisherman.FishermanState state);

}
