// Stand-in for the Huawei game players client: the current player is made from the signed-in Huawei ID (no ID: fails with status 7018, not signed in).
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClient {

    private final AuthHuaweiId huaweiId;

    PlayersClient(AuthHuaweiId huaweiId) {
        this.huaweiId = huaweiId;
    }

    public Task<Player> getCurrentPlayer() {
        if (huaweiId == null || huaweiId.getOpenId() == null) {
            return Tasks.fromException(new ApiException(new Status(7018, null)));
        }
        return Tasks.fromResult(new Player("player_" + huaweiId.getOpenId(), huaweiId.getDisplayName()));
    }
}
