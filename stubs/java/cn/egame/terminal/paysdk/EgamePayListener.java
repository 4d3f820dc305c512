// Stand-in for the China Telecom EGame pay SDK's pay listener: the three outcomes EgamePay.pay reports.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorInt);

    void payCancel(Map<String, String> params);
}
