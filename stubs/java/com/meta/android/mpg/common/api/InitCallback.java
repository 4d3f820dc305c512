// Stand-in for the 233 (Meta) game SDK init callback.
package com.meta.android.mpg.common.api;

import com.meta.android.mpg.common.EventResult;

public interface InitCallback {
    void onInitialized(EventResult result);
}
