// Stand-in for the MCH SDK login result: code (1 success, -1 failure), account number, account name and token.
package com.mchsdk.open;

public class GPUserResult {
    private final int mErrCode;
    private final String accountNo;
    private final String account;
    private final String token;

    GPUserResult(int mErrCode, String accountNo, String account, String token) {
        this.mErrCode = mErrCode;
        this.accountNo = accountNo;
        this.account = account;
        this.token = token;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
