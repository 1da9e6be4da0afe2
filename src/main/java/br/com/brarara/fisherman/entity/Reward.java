package br.com.brarara.fisherman.entity;

/**
 * Lists bucket space rewards, each carrying an expense value.
 */
public enum Reward {
    BUCKET_SPACE_7(1),
    BUCKET_SPACE_8(2),
    BUCKET_SPACE_9(3),
    ;
    public int expense;

    Reward(int expense) {
        this.expense = expense;
    }
}
