// Stand-in for the ChongChong (CCPlay) SDK's logged-in user: uid and token.
package com.lion.ccsdk;

public class SdkUser {
    private final String uid;
    private final String token;

    public SdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
