/*
 * Checks the bucket screen. With two saved fish, releasing one frees a slot. Rewarded videos then
 * unlock the extra bucket slots one by one, and each unlocked reward counts toward the extra
 * capacity. The "2 X" slot stays locked until the "1 X" button is tapped again.
 */
package br.com.brarara.fisherman.screen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.entity.Reward;
import br.com.brarara.fisherman.entity.tools.Bucket;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BucketTest {

    @Test
    public void releasingFreesASlotAndRewardedVideosOpenTheExtraSlots() {
        DAOFactory saved = Games.saved();
        AquaticAnimal fish = saved.getAnimalsDAO().listLimitedByLevel(1).first();
        saved.getBucketDAO().save(fish);
        saved.getBucketDAO().save(fish);
        Host host = Games.startPastTutorial();
        IDAOFactory dao = Games.game(host).getIDAOFactory();
        host.tap("bucketImgBtn");
        host.run(1);

        Games.tapButtonStyled(host, "release_button");
        host.run(1);
        // Two fish saved, one released, leaves one slot taken.
        assertEquals(1, dao.getBucketDAO().allocateSpace());

        // The first "1 X" tap unlocks BUCKET_SPACE_7, giving one extra slot.
        host.tap("1 X");
        host.run(2);
        assertFalse(dao.getRewardsDAO().load(Reward.BUCKET_SPACE_7).isLock());
        assertEquals(1, Bucket.calculateExtraCapacity(dao.getRewardsDAO()));

        // Tapping "2 X" alone leaves BUCKET_SPACE_8 locked; the next "1 X" tap opens it, for two
        // extra slots.
        host.tap("2 X");
        host.run(2);
        assertTrue(dao.getRewardsDAO().load(Reward.BUCKET_SPACE_8).isLock());
        host.tap("1 X");
        host.run(2);
        assertFalse(dao.getRewardsDAO().load(Reward.BUCKET_SPACE_8).isLock());
        assertEquals(2, Bucket.calculateExtraCapacity(dao.getRewardsDAO()));
    }
}
