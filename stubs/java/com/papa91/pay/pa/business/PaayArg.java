// Stand-in for the papa91 (WuFan) SDK's pay order: public fields the game fills.
package com.papa91.pay.pa.business;

public class PaayArg {
    public String APP_NAME;
    public String APP_ORDER_ID;
    public String APP_USER_ID;
    public String APP_USER_NAME;
    public String NOTIFY_URI;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    public String MONEY_AMOUNT;
    public String GAME_SERVER;
    public int PA_OPEN_UID;
}
