// Stand-in for the Downjoy (Dangle) SDK's result listener: told the outcome of submitGameRoleData.
package com.downjoy;

public interface ResultListener {
    void onResult(Object result);
}
