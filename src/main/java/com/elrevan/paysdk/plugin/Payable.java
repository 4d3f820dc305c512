/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.elrevan.paysdk.plugin;

public interface Payable {
}
