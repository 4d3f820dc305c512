// Stand-in for the YouYi (GdPay) SDK's login listener: told the login result.
package com.clock.intel;

public interface OnLoginListener {
    void onReslut(LgResult result);
}
