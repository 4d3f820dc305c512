/*
 * Callback for a login request: start, success carrying user data, or error.
 */
package com.elrevan.login.utils;

import com.elrevan.login.beans.UserDataResponse;

public interface LoginCallback2 {
     void onStart();

     void onSuccess(UserDataResponse bean);

     void onError();
}
