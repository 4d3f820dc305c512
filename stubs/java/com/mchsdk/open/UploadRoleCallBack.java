// Stand-in for the MCH SDK callback of the role upload result ("1" success).
package com.mchsdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String resultCode);
}
