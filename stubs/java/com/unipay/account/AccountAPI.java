// Stand-in for the China Unicom (Wo) account SDK's listener interfaces and its "busy" exception.
package com.unipay.account;

public class AccountAPI {

    public interface OnInitResultListener {
        void onResult(int code, String info);
    }

    public interface OnLoginResultListener {
        void onLoginResult(int resultCode);
    }

    public interface OnLogoutResultListener {
        void onLogoutResult(int resultCode, String resultInfo);
    }

    public static class BusyException extends Exception {
        public BusyException(String message) {
            super(message);
        }
    }
}
