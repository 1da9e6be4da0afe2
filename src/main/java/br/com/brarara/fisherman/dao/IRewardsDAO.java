/*
 * Declares reward access: loading every RewardBean, loading the one for a Reward, and updating a
 * Reward.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.Reward;
import br.com.brarara.fisherman.entity.RewardBean;

import com.badlogic.gdx.utils.Array;

public interface IRewardsDAO {
    Array<RewardBean> loadAll();

    RewardBean load(Reward reward);

    void update(Reward reward);
}
