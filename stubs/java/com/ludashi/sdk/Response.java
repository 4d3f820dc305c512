// Stand-in for the Ludashi game SDK answers: an error code (1 success, 0 cancel, negative failure) and one subclass per kind.
package com.ludashi.sdk;

public class Response {
    private final int errorCode;

    Response(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + "}";
    }

    public static class InitializeResponse extends Response {
        InitializeResponse(int errorCode) {
            super(errorCode);
        }
    }

    public static class LoginResponse extends Response {
        private final String token;
        private final String fid;
        private final boolean adult;
        private final boolean guest;

        LoginResponse(int errorCode, String token, String fid, boolean adult, boolean guest) {
            super(errorCode);
            this.token = token;
            this.fid = fid;
            this.adult = adult;
            this.guest = guest;
        }

        public String getToken() {
            return token;
        }

        public String getFid() {
            return fid;
        }

        public boolean getAdult() {
            return adult;
        }

        public boolean getGuest() {
            return guest;
        }
    }

    public static class LogOutResponse extends Response {
        LogOutResponse(int errorCode) {
            super(errorCode);
        }
    }

    public static class RechargeResponse extends Response {
        private final String orderId;

        RechargeResponse(int errorCode, String orderId) {
            super(errorCode);
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    public static class RealNameResponse extends Response {
        RealNameResponse(int errorCode) {
            super(errorCode);
        }
    }
}
