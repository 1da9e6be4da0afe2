/*
 * Pairs each rewarded ad slot with its ad unit ID and the reward amount that slot grants.
 */
package br.com.brarara.fisherman.interfaces.ads;

public enum AdRewardUnit {
    GET_3X("YOUR_GET_3X_REWARD_AD_UNIT_ID", 3),
    GET_5X("YOUR_GET_5X_REWARD_AD_UNIT_ID", 5),
    BUCKET_SPACE_7("YOUR_BUCKET_SPACE_7_REWARD_AD_UNIT_ID", 1),
    BUCKET_SPACE_8("YOUR_BUCKET_SPACE_8_REWARD_AD_UNIT_ID", 1),
    BUCKET_SPACE_9("YOUR_BUCKET_SPACE_9_REWARD_AD_UNIT_ID", 1);

    public String id;
    /**
     * Reward amount for the slot: 3 for GET_3X, 5 for GET_5X, and 1 for each of the three
     * bucket-space slots.
     */
    public int rewardItem;

    AdRewardUnit(String id, int rewardItem) {
        this.id = id;
        this.rewardItem = rewardItem;
    }

    public boolean isGet3x() {
        return this == GET_3X;
    }

    public boolean isGet5x() {
        return this == GET_5X;
    }
}
