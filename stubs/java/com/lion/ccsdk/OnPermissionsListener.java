// Stand-in for the ChongChong (CCPlay) SDK's permission listener: told the outcome of requestPermission.
package com.lion.ccsdk;

public interface OnPermissionsListener {
    void onSuccess(int requestCode);

    void onFail(int requestCode);

    boolean onShowTipDialog();

    String getPermissionTip();

    void onCancel();
}
