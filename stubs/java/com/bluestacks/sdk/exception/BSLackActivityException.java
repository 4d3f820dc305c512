// Stand-in for the BlueStacks SDK exception thrown when a call is given no activity.
package com.bluestacks.sdk.exception;

public class BSLackActivityException extends Exception {
    public BSLackActivityException(String message) {
        super(message);
    }
}
