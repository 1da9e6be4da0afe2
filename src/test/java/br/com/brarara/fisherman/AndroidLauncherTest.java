/*
 * Checks, under Robolectric, that the first launch leaves a fresh database. The saved game points
 * at level 1 and that level is unlocked. The game listener must also have received its DAO
 * factory, service assistant and billing helper.
 */
package br.com.brarara.fisherman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void onCreateSeedsTheDatabaseAndHandsTheGameItsHelpers() {
        // setup() takes the activity through create, start and resume, so onCreate has run before
        // the database is read.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        GameBean game = launcher.getDaoFactory().getGameDAO().load();
        assertEquals(1L, game.getLevelId());
        assertEquals(Status.UNLOCK.id, launcher.getDaoFactory().getLevelDAO().load(1).getStatus());

        FishermanGame fishermanGame = (FishermanGame) launcher.getApplicationListener();
        assertNotNull(fishermanGame.getIDAOFactory());
        assertNotNull(fishermanGame.getIServiceAssistant());
        assertNotNull(fishermanGame.getGooglePlayBilling());
    }
}
