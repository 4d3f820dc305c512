/*
 * Plain holder for an order number and its description.
 */
package com.elrevan.paysdk.beans;

public class OrderResponse {

    public String description;
    public String order_number;

}
