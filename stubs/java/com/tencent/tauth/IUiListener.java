// Stand-in for the Tencent QQ open SDK's IUiListener: the result callback of QQ login and of the user-info request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
