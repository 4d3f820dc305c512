// Stand-in for the UC game SDK's order info handed to the pay events: the CP order id it was made for.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String cpOrderId;

    public OrderInfo(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "OrderInfo{cpOrderId=" + cpOrderId + "}";
    }
}
