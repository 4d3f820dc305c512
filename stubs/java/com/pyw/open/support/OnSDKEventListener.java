// Stand-in for the PengYouWan SDK's event listener: every SDK result arrives here as an event code and a Bundle.
package com.pyw.open.support;

import android.os.Bundle;

public interface OnSDKEventListener {
    void onEvent(int event, Bundle bundle);
}
