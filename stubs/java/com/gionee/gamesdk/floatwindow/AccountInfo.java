// Stand-in for the Gionee online game SDK account: player id, token and user id.
package com.gionee.gamesdk.floatwindow;

public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mUserId;

    @Override
    public String toString() {
        return "AccountInfo{mPlayerId=" + mPlayerId + ", mUserId=" + mUserId + "}";
    }
}
