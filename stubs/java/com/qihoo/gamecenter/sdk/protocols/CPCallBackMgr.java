// Stand-in for the 360 SDK's callback holder: only the nested callback through which the SDK reports init and floating-window actions.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String result);
    }
}
