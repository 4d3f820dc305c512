/*
 * Response carrying an integer code, a message and a nested token payload.
 */
package com.elrevan.init.common.net.response;

public class RefreshTokenResponse {
    public int code;
    public String message;
    public TokenData data;

    public static class TokenData{
        public String token;
    }
}
