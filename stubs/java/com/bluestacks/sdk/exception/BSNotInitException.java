// Stand-in for the BlueStacks SDK exception thrown when a call comes before init.
package com.bluestacks.sdk.exception;

public class BSNotInitException extends Exception {
    public BSNotInitException(String message) {
        super(message);
    }
}
