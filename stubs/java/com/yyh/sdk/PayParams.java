// Stand-in for the YingYongHui SDK's pay order: ware id, the game's order id, price in yuan and ware name.
package com.yyh.sdk;

public class PayParams {
    public int waresId;
    public String cpOrderId;
    public float price;
    public String waresName;
}
