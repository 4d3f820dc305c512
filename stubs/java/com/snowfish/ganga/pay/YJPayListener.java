// Stand-in for the Snowfish (YJ) pay listener: success, or failure with a kind (2 cancel, 3 fail).
package com.snowfish.ganga.pay;

public interface YJPayListener {
    void paySuccess(String result);

    void payFail(int critical, String errorMsg);
}
