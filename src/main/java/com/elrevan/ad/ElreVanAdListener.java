/*
 * Callback interfaces for splash, banner and interstitial ads. The host app passes a
 * SplashAdListener to the first ElreVanSpashDialog constructor. Adapters report to a
 * SplashAdDialogListener, which has the same four methods. ElreVanSpashDialog implements it and
 * relays each call to the host listener.
 */
package com.elrevan.ad;

/**
 * 用于处理广告请求过程中的各种回调
 */
public interface ElreVanAdListener {
    /**
     * 开屏广告的回调接口
     */
    interface SplashAdListener {

        /**
         * 广告点击回调
         *
         */
        void onSplashClicked();

        /**
         * 广告关闭回调,用户手动关闭或者倒计时结束,关闭开屏页面
         */
        void onSplashDismissed();

        /**
         * 广告展示回调
         *
         */
        void onSplashShow();

        /**
         * 广告展示错误
         * @param code
         * @param msg
         */
        void onError(int code, String msg);

    }
    /**
     * Adapters call this one. The dialog's implementation dismisses the dialog and runs pending
     * logins before it relays to the host.
     */
    interface SplashAdDialogListener {

        /**
         * 广告点击回调
         *
         */
        void onSplashClicked();

        /**
         * 广告关闭回调,用户手动关闭或者倒计时结束,关闭开屏页面
         */
        void onSplashDismissed();

        /**
         * 广告展示回调
         *
         */
        void onSplashShow();

        /**
         * 广告展示错误
         * @param code
         * @param msg
         */
        void onError(int code, String msg);

    }
    /**
     * banner广告的回调接口
     */
    interface BannerAdListener {
        void onBannerShow();

        void onBannerClicked();

        void onBannerClosed();

        void onError(int errorCode, String msg);
    }

    /**
     * 插屏广告的回调接口
     */
    interface InterstitialListener {

        void onInterstitiaShow();

        void onInterstitiaClicked();

        void onInterstitiaClosed();

        void onError(int errorCode, String msg);




    }
}
