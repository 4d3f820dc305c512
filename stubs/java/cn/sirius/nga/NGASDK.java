// Stand-in for Alibaba's NGA ad SDK: init answers success; a load answers request and ready with a controller whose show answers shown, completed and closed, once. Answers come on the main looper; nothing is drawn.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public class NGASDK {
    NGASDK() {
    }

    public void init(Activity activity, Map config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    /**
     * Requests nothing over the network: the request and ready answers come on the next main-loop
     * turn with a local controller. The real SDK fetches an ad first.
     */
    public void loadAd(NGAVideoProperties properties) {
        final NGAVideoListener listener = properties.getListener();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestAd();
                listener.onReadyAd(new VideoController(listener));
            }
        });
    }

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private static class VideoController implements NGAVideoController {
        private final NGAVideoListener listener;
        private boolean shown = false;

        VideoController(NGAVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void showAd() {
            if (shown) {
                return;
            }
            shown = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowAd();
                    listener.onCompletedAd();
                    listener.onCloseAd();
                }
            });
        }
    }
}
