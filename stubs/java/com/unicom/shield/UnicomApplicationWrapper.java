// Stand-in for the China Unicom shield Application wrapper: a plain Application (the shield's protection is not rebuilt).
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
