package br.com.brarara.fisherman.entity;

/**
 * A rewards row: the reward stays locked until its rewarded videos reach the expense.
 */
public class RewardBean {

    private Reward type;
    private int views;
    private long modified;

    public Reward getType() {
        return type;
    }

    public void setType(Reward type) {
        this.type = type;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public boolean isLock() {
        return views < type.expense;
    }
}
