// Stand-in for the JOSdk pay screen: it answers at once as its activity result, resultCode 9 (pay failed) with the order in extra "params", or 0 (paid) when a test set JOSdk.nextPayPaid.
package com.iplay.josdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iplay.josdk.JOSdk;

public class JOPayActivity extends Activity {

    public static final int REQUEST_CODE = 10000;
    public static final int RESULT_PAY_SUCCESS = 0;
    public static final int RESULT_PAY_FAIL = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = JOSdk.nextPayPaid;
        JOSdk.nextPayPaid = false;
        Intent out = new Intent();
        out.putExtra("params", "{\"cp_order\":\"" + getIntent().getStringExtra("cp_order")
                + "\",\"price\":\"" + getIntent().getStringExtra("price")
                + "\",\"status\":\"" + (paid ? "success" : "fail") + "\"}");
        setResult(paid ? RESULT_PAY_SUCCESS : RESULT_PAY_FAIL, out);
        finish();
    }
}
