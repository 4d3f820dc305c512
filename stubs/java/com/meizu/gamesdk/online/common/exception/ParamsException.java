// Stand-in for the Meizu online SDK exception for invalid parameters.
package com.meizu.gamesdk.online.common.exception;

public class ParamsException extends Exception {
    public ParamsException(String message) {
        super(message);
    }
}
