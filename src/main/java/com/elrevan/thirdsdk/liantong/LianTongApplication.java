package com.elrevan.thirdsdk.liantong;

import com.unicom.shield.UnicomApplicationWrapper;

/**
 * 联通SDK
 */

public class LianTongApplication extends UnicomApplicationWrapper {

}
