// Stand-in for the Huawei games entry: gives the float window client and the players client.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Games {

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId huaweiId) {
        return new PlayersClient(huaweiId);
    }
}
