package br.com.brarara.fisherman;

import br.com.brarara.fisherman.assets.AssetDescriptors;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.upgrades.LineUpgrade;
import br.com.brarara.fisherman.screen.game.GameController;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import host.Host;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Test helpers: a saved game to start from, and a look into the game's private parts. */
public final class Games {

    private Games() {
    }

    /** The game's own DAOs on this test's app storage, as the launcher will open them. */
    public static DAOFactory saved() {
        return new DAOFactory(RuntimeEnvironment.getApplication());
    }

    /** A saved game that reached the given level, as each level up leaves it. */
    public static DAOFactory saveAtLevel(int number) {
        DAOFactory saved = saved();
        for (int level = 1; level <= number; level++) {
            saved.getLevelDAO().updateStatus(level, level < number ? Status.COMPLETED : Status.UNLOCK);
            saved.getToolDAO().updateStatus(level, Status.UNLOCK);
            saved.getClientDAO().updateStatus(level, Status.UNLOCK);
        }
        saved.getGameDAO().updateLevel(saved.getLevelDAO().load(number).getId());
        return saved;
    }

    /**
     * A saved game past the tutorial: its last step bought the first line upgrade, which lets the
     * hook down into the band of level 2 (fishing tests save that level too).
     */
    public static void savePastTutorial() {
        saved().getToolDAO().purchaseUpgrade(Line.number, LineUpgrade.UP1.number);
        saved().getGameDAO().finishedTutorial();
    }

    /** The game saved past the tutorial, started and playing. */
    public static Host startPastTutorial() {
        savePastTutorial();
        return enterGame(new Host());
    }

    /** Waits for loading to end, then taps Play and lets the game screen settle. */
    public static Host enterGame(Host host) {
        host.waitForLoading();
        host.tap(GameTranslation.getString("play"));
        host.run(1);
        return host;
    }

    /** Taps the first visible button drawn in the given style of the menu skin. */
    public static void tapButtonStyled(Host host, String style) {
        ImageButton.ImageButtonStyle wanted = game(host).getAssetManager().get(AssetDescriptors.MENU_SKIN)
                .get(style, ImageButton.ImageButtonStyle.class);
        for (Actor actor : host.visibleActors()) {
            if (actor instanceof ImageButton && ((ImageButton) actor).getStyle() == wanted) {
                host.tap(actor);
                return;
            }
        }
        throw new AssertionError("No " + style + " button\n" + host.show());
    }

    public static FishermanGame game(Host host) {
        return (FishermanGame) host.game();
    }

    public static GameController controller(Host host) {
        return get(host.screen(), "controller");
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
