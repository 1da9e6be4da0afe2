/*
 * Keeps one instance per screen kind in a map, creates each one the first time it is requested,
 * reuses it after that, and hands the chosen one to the game. The constructor builds only the
 * loading screen and shows it at once. update forwards the frame time to the game screen once that
 * screen exists, and dispose releases every screen created so far.
 */
package br.com.brarara.fisherman.screen;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.screen.game.GameScreen;
import br.com.brarara.fisherman.screen.loading.LoadingScreen;
import br.com.brarara.fisherman.screen.menu.CopyRight;
import br.com.brarara.fisherman.screen.menu.MenuBucketScreen;
import br.com.brarara.fisherman.screen.menu.MenuMarketScreen;
import br.com.brarara.fisherman.screen.menu.MenuShopScreen;

import com.badlogic.gdx.Screen;

import java.util.HashMap;

public class GameScreenManager {

    private final FishermanGame game;
    private HashMap<EnumScreen, Screen> gameScreens;
    /**
     * Set in the same step that adds the GAME map entry, so a GAME key in the map means this field
     * is non-null, which update relies on.
     */
    private GameScreen mainScreen;

    public enum EnumScreen {
        LOADING, GAME, MARKET, SHOP, BUCKET, COPY_RIGHT,
    }

    public GameScreenManager(final FishermanGame game) {
        this.game = game;
        this.gameScreens = new HashMap<>();
        this.gameScreens.put(EnumScreen.LOADING, new LoadingScreen(this.game));

        this.setScreen(EnumScreen.LOADING);
    }

    public void setScreen(EnumScreen screen) {
        // A second request for the same kind finds the key and reuses the earlier instance along
        // with its state. LOADING needs no case because the constructor already adds it.
        if (!gameScreens.containsKey(screen)) {
            switch (screen) {
                case GAME:
                    mainScreen = new GameScreen(game);
                    gameScreens.put(EnumScreen.GAME, mainScreen);
                    break;
                case MARKET:
                    gameScreens.put(EnumScreen.MARKET, new MenuMarketScreen(game));
                    break;
                case SHOP:
                    gameScreens.put(EnumScreen.SHOP, new MenuShopScreen(game));
                    break;
                case BUCKET:
                    gameScreens.put(EnumScreen.BUCKET, new MenuBucketScreen(game));
                    break;
                case COPY_RIGHT:
                    gameScreens.put(EnumScreen.COPY_RIGHT, new CopyRight(game));
                    break;
            }
        }

        this.game.setScreen(gameScreens.get(screen));
    }

    public void dispose() {
        for (Screen screen : this.gameScreens.values()) {
            screen.dispose();
        }
    }

    public void update(float delta) {
        if (this.gameScreens.containsKey(EnumScreen.GAME)) {
            this.mainScreen.update(delta);
        }
    }
}
