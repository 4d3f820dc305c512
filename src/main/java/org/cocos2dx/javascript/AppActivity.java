/*
 * Hosts the Cocos2d-x game and connects it to the SDK layer. onCreate publishes the instance,
 * initialises OGSDKUtils, and attaches the loading splash and the log panel to the game's frame
 * layout. Each lifecycle step is forwarded to ElrevanSDK after the framework's own handling. A
 * deep link's URI is copied into MKSystem.startPar on creation and on each new intent, and back
 * and key presses pass through the log panel and the SDK before they reach the game.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elrevan.Config;
import com.elrevan.ElrevanSDK;
import com.og.base.log.ValvaNix;
import com.yy.common.MKSystem;
import com.yy.ogkit.OGSDKUtils;
import com.yy.ui.YYSplash;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the SDK, shows the loading splash and the on-screen log, and hands
 * every lifecycle, result, permission and key event to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and never cleared, so getInstance returns null until the first creation and
     * the latest created instance after that.
     */
    private static AppActivity sInstance;

    public static AppActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        OGSDKUtils.init(this);
        // The splash and the log panel both attach to mFrameLayout, so they come after
        // super.onCreate has set up the Cocos2d-x view.
        YYSplash.getInstance().create(this, mFrameLayout);
        ValvaNix.getInstance().initLogger(this, mFrameLayout, Config.IS_OPEN_LOG);
        setStartPar(getIntent());
    }

    /** A deep link's data becomes the start parameter the game asks for. */
    private void setStartPar(Intent intent) {
        // An intent without data leaves the previous start parameter in place rather than clearing
        // it.
        if (intent != null && intent.getData() != null) {
            MKSystem.startPar = intent.getData().toString();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ElrevanSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ElrevanSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElrevanSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElrevanSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ElrevanSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ElrevanSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first makes later getIntent calls return this one.
        setIntent(intent);
        setStartPar(intent);
        ElrevanSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ElrevanSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // The SDK sees every result, but the account dialog handler runs only for results that
        // carry data.
        if (data != null) {
            OGSDKUtils.onAccountDialogResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElrevanSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElrevanSDK.onConfigurationChanged(this, newConfig);
    }

    /** Back first closes the open log panel; otherwise the SDK, then the game, get it. */
    @Override
    public void onBackPressed() {
        if (ValvaNix.getInstance().onKeyBack(this)) {
            return;
        }
        if (!ElrevanSDK.getInstance().onBackPressed(this)) {
            MKSystem.onKeyBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits, so when the SDK returns true the framework's default key handling
        // is skipped.
        return ElrevanSDK.getInstance().onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
