// Stand-in for the Nox (YeShen) SDK's user entity: the uid and access token of a logged-in player.
package com.bignox.sdk.export.entity;

public class KSUserEntity {
    private final String uid;
    private final String accessToken;

    public KSUserEntity(String uid, String accessToken) {
        this.uid = uid;
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
