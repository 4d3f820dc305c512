/*
 * Robolectric tests that drive the game-facing OGSDKUtils and MKSystem calls the way the JS side
 * would, then check what comes back: captured JS callback lines, toasts, started intents, stored
 * preferences, launcher component states and the on-screen log. Most tests start the game through
 * GameHost.startGame(), make one call, and then either pump the main looper with GameHost.pump or
 * wait for a callback prefix with GameHost.awaitJs before asserting. The logTab helper reads one
 * tab of the on-screen log by clicking its buttons. The install helper registers a bare package
 * with the shadow PackageManager so that checkGame and startApk can find it.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.elrevan.ElrevanSDK;
import com.elrevan.share.ShareDestination;
import com.elrevan.share.ShareEntry;
import com.elrevan.share.ShareListener;
import com.elrevan.share.ShareType;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.yy.common.MKSystem;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sdkbackend.BackendState;

@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class GameJobsTest {

    /** A guest logged in as the game does it; the user JSON JS got. */
    static JSONObject guest() throws Exception {
        OGSDKUtils.loginGuest();
        // The decoded JS line has the form onLoginCallback(200,'<json>'); the first replaceFirst
        // strips everything up to the opening quote and the second strips the closing quote, paren
        // and semicolon, which leaves bare JSON. This method does not start the game itself, so
        // callers start it first.
        return new JSONObject(GameHost.decoded(GameHost.awaitJs("onLoginCallback(200,"))
                .replaceFirst("^.*onLoginCallback\\(200,'", "").replaceFirst("'\\);$", ""));
    }

    @Test
    public void sendWXSubscribeMsgWithoutWeChatAnswersNotInstalled() {
        GameHost.startGame();
        // No WeChat package is registered with the Robolectric package manager, so the callback
        // carries -7 and the install toast is shown.
        OGSDKUtils.sendWXSubscribeMsg("openid", "tmpl-1", "10000001", "{}", "page");
        assertTrue(GameHost.awaitJs("onWXSubscribeMsgCallBack(").contains("onWXSubscribeMsgCallBack(-7,"));
        assertEquals("您未安装微信客户端，请安装后绑定", ShadowToast.getTextOfLatestToast());

        // This call changes only the template id. Because the answer is -1 rather than -7, the
        // blank-template check runs ahead of the WeChat check.
        OGSDKUtils.sendWXSubscribeMsg("openid", "", "10000001", "{}", "page");
        assertTrue("an empty template is refused first", GameHost.awaitJs("onWXSubscribeMsgCallBack(").contains("onWXSubscribeMsgCallBack(-1,"));
    }

    @Test
    public void weChatShareOnlyLogsAndTheSharersAnswerWithoutWeChatIsNotInstalled() {
        AppActivity activity = GameHost.startGame();
        // weChatShare itself only writes a line to the second log tab (index 1). The share through
        // the SDK's sharer is checked separately below.
        OGSDKUtils.weChatShare("title", "content", "http://localhost/", 0, "", "p", 0, 0, 0);
        assertTrue(logTab(activity, 1).contains("[weChatShare]title=title/content=content"));

        // answers collects every listener call in order. A final value of [fail 2] therefore shows
        // that only onShareFail fired, with code 2, and that onStartShare never ran.
        final List<String> answers = new ArrayList<>();
        ElrevanSDK.getInstance().elreVanShare(activity, ShareDestination.SHARE_DEST_WEIXIN, new ShareEntry(activity, ShareType.SHARE_WEBPAGE), new ShareListener() {
            public void onShareFail(int code, String failInfo, ShareEntry info) {
                answers.add("fail " + code);
            }

            public void onShareSuccess(ShareEntry info) {
                answers.add("ok");
            }

            public void onStartShare(Activity a, ShareEntry info) {
                answers.add("start");
            }
        });
        // Pumping lets any posted work finish before answers is read.
        GameHost.pump(200);
        assertEquals("[fail 2]", answers.toString());
        assertEquals("您未安装微信客户端，请安装后分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadPhotoFromTheGalleryCropsAndUploadsTheAvatar() throws Exception {
        AppActivity activity = GameHost.startGame();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String uid = guest().getString("weuser_id");
        ShadowActivity screen = shadowOf(activity);

        // With true, uploadPhoto takes the gallery path: it starts an ACTION_GET_CONTENT picker
        // for a result, and the picked URI then feeds a crop request.
        OGSDKUtils.uploadPhoto(true);
        GameHost.pump(100);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering the picker with a content URI makes the SDK start the crop action on that same
        // URI, as the next two asserts check.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));
        GameHost.pump(100);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.parse("content://gallery/images/7"), crop.getData());

        // the crop app writes its picture where the SDK asked
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 40x40 PNG is written to the EXTRA_OUTPUT path before the crop result is delivered, so
        // the file exists when the SDK goes on to upload it.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload reaches the fake backend. The callback must carry the head image URL stored
        // on the user record, and that record's headimgStatus must be 1.
        String line = GameHost.awaitJs("onUploadPhotoCallback(");
        BackendState.User user = GameHost.backend().users.get(uid);
        assertTrue(line, line.contains("onUploadPhotoCallback(200,"));
        assertTrue(line, line.contains(user.head_img_url));
        assertEquals(1, user.headimgStatus);
    }

    @Test
    public void setServiceTelKeepsThePhoneThePayScreenShows() {
        AppActivity activity = GameHost.startGame();
        // The number is stored under payPhone in the private "configure" preferences. The second
        // call, with an empty number, checks that a blank value does not overwrite it.
        OGSDKUtils.setServiceTel("400-000-5678");
        OGSDKUtils.setServiceTel("");
        assertEquals("an empty number keeps the last one", "400-000-5678",
                WSSharedPreferencesHelper.getInstance(activity, "configure", Context.MODE_PRIVATE).get("payPhone", ""));
    }

    @Test
    public void writeUILogShowsTheLineInItsTab() {
        AppActivity activity = GameHost.startGame();
        // Level 4 is expected on the fourth tab (index 3). Level 9 has no tab of its own.
        OGSDKUtils.writeUILog("shop opened", 4);
        OGSDKUtils.writeUILog("level 9", 9);
        assertTrue(logTab(activity, 3).contains("shop opened ("));
        assertTrue("an unknown level goes to the first tab", logTab(activity, 0).contains("level 9 ("));
    }

    @Test
    public void setIconSwitchesTheLauncherAlias() {
        AppActivity activity = GameHost.startGame();
        PackageManager pm = activity.getPackageManager();
        ComponentName icon = new ComponentName(activity, "com.yy.knife.Icon");
        ComponentName icon1 = new ComponentName(activity, "com.yy.knife.Icon1");
        // The alias name is given relative to the package. Awaiting the JS callback ensures both
        // component changes are done before they are read.
        OGSDKUtils.setIcon(".Icon1", "");
        GameHost.awaitJs("onSetIconCallback()");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(icon1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(icon));

        // Switching back passes only the new name, so the old alias has to be found from the
        // component states.
        OGSDKUtils.setIcon(".Icon", "");
        GameHost.awaitJs("onSetIconCallback()");
        assertEquals("the enabled alias is found as the old one", PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(icon1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(icon));
    }

    @Test
    public void checkGameAnswersForEachPackage() {
        GameHost.startGame();
        install("com.other.game");
        // Package names are joined with '_', and each gets its own callback: 1 for the installed
        // package and 0 for the absent one.
        OGSDKUtils.checkGame("com.other.game_com.absent.game");
        GameHost.awaitJs("onCheckGameCallback(1,'com.other.game')");
        GameHost.awaitJs("onCheckGameCallback(0,'com.absent.game')");
    }

    @Test
    public void startApkLaunchesTheGameAndAnAbsentOneIsCheckedInstead() {
        AppActivity activity = GameHost.startGame();
        install("com.other.game");
        // startApk builds an explicit launcher intent for the given package and class, as the
        // asserts below check.
        OGSDKUtils.startApk("com.other.game", "com.other.game.Main");
        GameHost.pump(100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.other.game", "com.other.game.Main"), started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));

        // With activity checking on, starting an uninstalled package fails, and startApk instead
        // reports it through the checkGame callback with 0.
        shadowOf(activity.getApplication()).checkActivities(true);
        OGSDKUtils.startApk("com.absent.game", "com.absent.game.Main");
        GameHost.awaitJs("onCheckGameCallback(0,'com.absent.game')");
    }

    @Test
    public void getMoreGameVaildIsTrueFromApi24() {
        GameHost.startGame();
        // The test name ties the true answer to API level 24 and above, so the Robolectric level
        // in use must be at least that.
        OGSDKUtils.getMoreGameVaild();
        GameHost.awaitJs("onMoreGameValid(true)");
    }

    @Test
    public void showPermissionSetupOpensTheAppsSettingsPage() {
        AppActivity activity = GameHost.startGame();
        // The settings intent carries a package: URI for this app, so the app's own details page
        // opens.
        OGSDKUtils.showPermissionSetup("1", "text");
        GameHost.pump(100);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.yy.knife"), settings.getData());
    }

    @Test
    public void getPermissionListNamesTheGroupsTheManifestAsksFor() {
        GameHost.startGame();
        OGSDKUtils.getPermissionList();
        // Permission groups reach JS as JSON objects keyed by permissionsKey. Only groups the
        // manifest requests appear.
        String line = GameHost.awaitJs("onPrivateDataCallback(0,");
        assertTrue(line, line.contains("\"permissionsKey\":\"CAMERA\""));
        assertTrue(line, line.contains("\"permissionsKey\":\"PHONE\""));
        assertTrue(line, line.contains("\"permissionsKey\":\"STORAGE\""));
        assertTrue("groups not asked for are left out", !line.contains("CALENDAR") && !line.contains("LOCATION"));
    }

    @Test
    public void jumpToThirdAppOpensWeChat() {
        AppActivity activity = GameHost.startGame();
        // Argument 1 selects WeChat, which the SDK starts by explicit component. Robolectric
        // records that start without resolving it.
        OGSDKUtils.jumpToThirdApp(1);
        GameHost.pump(100);
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), wx.getComponent());

        // With activity checking on, the WeChat component no longer resolves, so the start fails
        // and the toast is shown instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        OGSDKUtils.jumpToThirdApp(1);
        GameHost.pump(100);
        assertEquals("without WeChat the user is told", "检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getLogoutUrlHandsJsTheAccountDeletionPage() {
        GameHost.startGame();
        // The expected URL is the account deletion page on the local test backend.
        OGSDKUtils.getLogoutUrl();
        GameHost.awaitJs("onLogoutUrlCallback('http://localhost:18080/h5/account/delete')");
    }

    @Test
    public void exitgameOnTheOwnChannelAsksJs() {
        GameHost.startGame();
        // On the game's own channel, exitgame does not close anything; it hands JS the code 100.
        OGSDKUtils.exitgame();
        GameHost.awaitJs("onExitQueryCallBack(100)");
    }

    @Test
    public void mkSystemGivesTheDeepLinkOnceAndBackGoesToJs() {
        // This test skips startGame because it launches the activity itself with a deep-link
        // intent, so backend() is called first.
        GameHost.backend();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("knife://open?room=12&from=share"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, link).setup().get();
        GameHost.pump(300);
        GameHost.markJs();
        // The first read hands JS the deep link URL-encoded, and the second read gets an empty
        // string, so the start parameter is given out only once.
        MKSystem.getFromStartParm();
        GameHost.awaitJs("onGetStartParm('knife%3A%2F%2Fopen%3Froom%3D12%26from%3Dshare')");
        MKSystem.getFromStartParm();
        GameHost.awaitJs("onGetStartParm('')");

        // A back press is not handled natively; it is forwarded to JS as onBackPressedCB().
        activity.onBackPressed();
        GameHost.awaitJs("onBackPressedCB()");
    }

    @Test
    public void mkSystemClipboardCopiesAndReadsBackShortText() {
        AppActivity activity = GameHost.startGame();
        // The text goes onto the primary clip, and the second argument is shown as a toast.
        MKSystem.copyToClipBoard("ROOM 12", "已复制");
        GameHost.pump(100);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ROOM 12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Reading the clipboard back form-encodes the text for JS, so the space arrives as '+'.
        MKSystem.getFromClipBoard();
        GameHost.awaitJs("onGetClipBoard('ROOM+12')");
    }

    /** Opens the on-screen log on a tab (0-5) and returns what it shows. */
    private static String logTab(AppActivity activity, int tab) {
        // The buttons are listed in tab order, so tab must be 0 to 5 or the array index fails.
        int[] buttons = {R.id.log_btn_log1, R.id.log_btn_log2, R.id.log_btn_log3, R.id.log_btn_log4, R.id.log_btn_log5, R.id.log_btn_log6};
        // another tab first: a tab clicked twice in a row clears its log
        activity.findViewById(buttons[(tab + 1) % 6]).performClick();
        activity.findViewById(buttons[tab]).performClick();
        // The text view shows the log of whichever tab was clicked last.
        return ((TextView) activity.findViewById(R.id.log_textview)).getText().toString();
    }

    private static void install(String packageName) {
        // The package name is set on both the PackageInfo and its ApplicationInfo, so lookups by
        // name find the package in the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
