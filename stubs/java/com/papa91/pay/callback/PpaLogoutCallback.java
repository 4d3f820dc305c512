// Stand-in for the papa91 (WuFan) SDK's exit callback: told the exit result (1001 done).
package com.papa91.pay.callback;

import com.papa91.pay.pa.dto.LogoutResult;

public interface PpaLogoutCallback {
    void onLoginOut(LogoutResult logoutResult);
}
