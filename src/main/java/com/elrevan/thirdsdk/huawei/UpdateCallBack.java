/*
 * Receives the result of the update check started in HuaWeiSdk.checkUpdate. When upgrade info is
 * present, it shows the HMS update dialog on the activity passed to the constructor; the other
 * callbacks only log.
 */
package com.elrevan.thirdsdk.huawei;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.elrevan.utils.WSLog;

import java.io.Serializable;

public class UpdateCallBack implements CheckUpdateCallBack {
    /**
     * Used both to get the AppUpdateClient and to host the update dialog.
     */
    private Activity apiActivity;

    public UpdateCallBack(Activity activity) {
        apiActivity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // Both codes default to 0 when the intent has no such extra.
            int status = intent.getIntExtra("status", 0);
            int rtnCode = intent.getIntExtra("failcause", 0);
            String rtnMessage = intent.getStringExtra("failreason");
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // instanceof is false for null, so the dialog appears only when upgrade info is
            // actually present.
            if (info instanceof ApkUpgradeInfo) {
                AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                // A value of 1 makes the dialog compulsory; any other value, such as 0, shows it
                // as optional.
                client.showUpdateDialog(apiActivity, (ApkUpgradeInfo)info, ((ApkUpgradeInfo) info).getIsCompulsoryUpdate_() == 1);
            }
            WSLog.i("elreVanSdk", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        WSLog.i("elreVanSdk", "onMarketInstallInfo : ");
    }

    @Override
    public void onMarketStoreError(int i) {
        WSLog.i("elreVanSdk", "onUpdateStoreError status: " + i);
    }


    @Override
    public void onUpdateStoreError(int i) {
        WSLog.i("elreVanSdk", "onUpdateStoreError status: " + i);
    }
}
