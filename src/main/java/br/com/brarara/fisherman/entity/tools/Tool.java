/*
 * Base actor for the purchasable tools, holding a fixed number and name, a price, a status and an
 * ordered list of upgrade bar items. The current upgrade is derived from that list. Subclasses
 * load their own assets through loadAssets.
 */
package br.com.brarara.fisherman.entity.tools;

import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public abstract class Tool extends Actor {

    private final String name;
    private final long number;
    private long price;
    private Status status;
    private UpgradeBarItem currentUpgrade;
    private final Array<UpgradeBarItem> barItems = new Array<UpgradeBarItem>();
    private AssetManager assetManager;

    public Tool(long number, String name) {
        this.number = number;
        this.name = name;
    }

    public Tool(AssetManager assetManager, long number, String name) {
        this(number, name);
        this.assetManager = assetManager;
    }

    public long getNumber() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Array<UpgradeBarItem> getBarItems() {
        return barItems;
    }

    public UpgradeBarItem getCurrentUpgrade() {
        // Runs getNextUpgrade for its side effect; if no item is purchased, the value from an
        // earlier call is returned, and that starts as null.
        getNextUpgrade();
        return currentUpgrade;
    }

    /**
     * Scans in list order and stops at the first purchased item, which becomes the current
     * upgrade. It returns the item just before that one, or null when the first item is purchased
     * or the list is empty. Example: with A, B, C and only C purchased, current is C and next is
     * B; with none purchased it returns C.
     */
    public UpgradeBarItem getNextUpgrade() {
        UpgradeBarItem nextUpgrade = null;
        for (UpgradeBarItem upgradeBarItem : barItems) {
            if (upgradeBarItem.getStatus().isPurchased()) {
                currentUpgrade = upgradeBarItem;
                break;
            }
            nextUpgrade = upgradeBarItem;
        }
        return nextUpgrade;
    }

    public abstract void loadAssets(AssetManager assetManager);
}
