// Stand-in for the TongBuTui SDK's pay request: the game's order serial, description and amount in whole yuan.
package com.tongbu.sdk.configs;

public class TbPayInfo {
    String serial;
    String payDescription;
    int needPayRMB;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setPayDescription(String payDescription) {
        this.payDescription = payDescription;
    }

    public void setNeedPayRMB(int needPayRMB) {
        this.needPayRMB = needPayRMB;
    }
}
