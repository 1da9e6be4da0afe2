/*
 * A tool whose capacity starts at six and can be raised by a count of unlocked rewards; it tracks
 * how much space is taken and how much is left. setSpace derives free space from the current
 * maximum, so addExtraCapacity must be called before setSpace for space to reflect the new
 * maximum. Two static helpers tally animals per instance into a map and count unlocked rewards
 * from the rewards DAO.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.assets.Region;
import br.com.brarara.fisherman.dao.IRewardsDAO;
import br.com.brarara.fisherman.entity.RewardBean;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class Bucket extends Tool {

    public static final long number = 5L;
    public static final String name = Region.BUCKET.name();
    public static final int INITIAL_CAPACITY = 6;
    private int maximumCapacity = INITIAL_CAPACITY;
    private int space;
    private int allocatedSpace;

    public Bucket() {
        super(number, name);
    }

    public int getMaximumCapacity() {
        return maximumCapacity;
    }

    public void addExtraCapacity(int capacity) {
        // Capacity is always rebased on INITIAL_CAPACITY, so repeated calls replace rather than
        // add up: addExtraCapacity(2) then addExtraCapacity(3) leaves 9, not 11.
        maximumCapacity = INITIAL_CAPACITY + capacity;
    }

    public int getSpace() {
        return space;
    }

    public boolean isFull() {
        // Space starts at 0, so a bucket reports full until setSpace has been called.
        return space == 0;
    }

    public void setSpace(int allocatedSpace) {
        // For example, with maximum 8 and 5 allocated, space becomes 3; an allocation above the
        // maximum gives a negative space.
        space = maximumCapacity - allocatedSpace;
        this.allocatedSpace = allocatedSpace;
    }

    @Override
    public void loadAssets(AssetManager assetManager) {

    }

    public int getAllocatedSpace() {
        return allocatedSpace;
    }

    // Counts how many times each animal occurs in the array
    public static void fill(Array<AquaticAnimal> allocatedAquaticAnimal, HashMap<AquaticAnimal, Integer> map) {
        // Keys are matched by the animal's equals and hashCode. Counts are added to whatever the
        // map already holds, so passing a non-empty map adds up across calls.
        var iterator = allocatedAquaticAnimal.iterator();

        while (iterator.hasNext()) {
            var aquaticAnimal = iterator.next();

            if (map.containsKey(aquaticAnimal)) {
                var quantity = map.get(aquaticAnimal).intValue();
                map.put(aquaticAnimal, ++quantity);
            }
            else {
                map.put(aquaticAnimal, 1);
            }
        }
    }

    // One extra slot per unlocked reward
    public static int calculateExtraCapacity(final IRewardsDAO rewardsDAO) {
        // Each bean whose isLock() is false adds one; for example, three rewards with one unlocked
        // yields 1.
        var rewards = rewardsDAO.loadAll();
        int count = 0;

        for (RewardBean reward : rewards) {
            if (!reward.isLock()) {
                count ++;
            }
        }

        return count;
    }
}
