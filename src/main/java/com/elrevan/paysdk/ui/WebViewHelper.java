/*
 * Creates WebViews with one fixed set of settings: JavaScript, DOM storage, database and file
 * access, automatic images and script-opened windows, zoom gestures without zoom buttons, and a
 * wide viewport in overview mode. createWebView builds the view and applySettings configures it;
 * exceptions are caught and printed, so a partly configured view can still be returned.
 */
package com.elrevan.paysdk.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView相关的辅助工具类
 */
public class WebViewHelper {
    /**
     * Static and not assigned by either method shown; whatever WebView is stored here stays
     * referenced, along with the Activity it was built on.
     */
    public static WebView sharedWebView;

    /**
     * 创建一个新的WebView
     */
    public static WebView createWebView(Activity context) {
        WebView webView = new WebView(context);
        applySettings(webView);
        return webView;
    }

    /**
     * 应用WebView的设置参数
     */
    private static void applySettings(WebView webView) {
        // A null view is skipped without error.
        if (webView == null) {
            return;
        }

        try {

            // 滚动条不占用空间，直接覆盖在网页上
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            // 获取WebSettings对象
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");

            // 隐藏WebView的缩放控制组件
            settings.setBuiltInZoomControls(false);
            // 能够执行Javascript脚本
            settings.setJavaScriptEnabled(true);
            settings.setGeolocationEnabled(true);
            // 设置WebView可以触摸进行缩放
            settings.setSupportZoom(true);
            settings.setSaveFormData(true);
            // This inner catch lets the remaining settings still apply if one of these three
            // setters throws.
            try {
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setAllowFileAccess(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            settings.setPluginState(WebSettings.PluginState.ON);
            // 允许JavaScript自动打开窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 设置自动加载图片
            settings.setLoadsImagesAutomatically(true);
            // setMediaPlaybackRequiresUserGesture is only called from API 17 up; with false, media
            // can start without a tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }

            // 不保存密码
            settings.setSavePassword(false);
            // load image related.
            settings.setLoadsImagesAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 允许加载网络图片
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // 设置网页内容加载模式
            settings.setLoadWithOverviewMode(true);

            settings.setUseWideViewPort(true);
            // Mixed content modes exist from API 21; compatibility mode lets secure pages load
            // some insecure content, such as images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
