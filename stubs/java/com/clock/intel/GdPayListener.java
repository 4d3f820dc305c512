// Stand-in for the YouYi (GdPay) SDK's pay listener: told the pay result as an activity result (100 paid) with the order in the extras.
package com.clock.intel;

import android.content.Intent;

public interface GdPayListener {
    void onPayResult(int requestCode, int resultCode, Intent data);
}
