// Stand-in for the Coolpad cloud account SDK's result listener: told the outcome of login.
package com.coolcloud.uac.android.api;

import android.os.Bundle;

public interface OnResultListener {
    void onResult(Bundle result);

    void onError(ErrInfo error);

    void onCancel();
}
