// Stand-in for the Downjoy (Dangle) SDK's dialog callback: a status (2000 ok, 2001 failed, 2002 cancelled) and the result.
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int status, T data);
}
