/*
 * Read-only coupon item with amounts in cents. For example, cost 500 with min_amount 3000 means
 * 5.00 off an order of at least 30.00.
 */
package com.elrevan.paysdk.beans;

/**
 * 优惠券（filter/coupon/list 返回的列表项），由Gson按字段名解析；金额单位为分
 */
public class CouponBean {
    private String couponId;
    private String title;
    /** 展示用的有效期文字 */
    private String deadline;
    /** 使用说明 */
    private String condition;
    /** 面值 */
    private int cost;
    /** 满多少可用 */
    private int min_amount;
    private int endTime;
    /** 服务端给出的是否可用 */
    private boolean valid;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getCondition() {
        return condition;
    }

    public int getCost() {
        return cost;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public int getEndTime() {
        return endTime;
    }

    public boolean isValid() {
        return valid;
    }
}
