// Stand-in for 360's Torch ad SDK entry: init succeeds; it hands out reward ad loaders.
package com.ak.torch.shell;

import android.app.Activity;
import android.content.Context;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchAd {
    public static void initSdk(Context context, String appKey, boolean debug, boolean test) {
    }

    public static TorchRenderRewardAdLoader getRenderRewardAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
        return new TorchRenderRewardAdLoader(activity, adSpace, listener);
    }
}
