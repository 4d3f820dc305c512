// Stand-in for the Huawei ID sign-in service: gives the intent of the sign-in screen.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public interface HuaweiIdAuthService {
    Intent getSignInIntent();
}
