/*
 * Declares client data access: loading a ClientBean or its Status by id, listing clients by level,
 * status, random order and limit or by a limit alone, counting, and changing statuses singly or in
 * bulk.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.ClientBean;
import br.com.brarara.fisherman.entity.Status;

import com.badlogic.gdx.utils.Array;

public interface IClientDAO {
    int changeStatus(long id, long statusId);

    int updateStatus(int limit, Status statusNew);

    ClientBean load(long id);

    Status loadStatus(long id);

    Array<ClientBean> list(long levelId, long statusId, boolean random, int limit);

    Array<ClientBean> list(long limit);

    int count(long id);
}
