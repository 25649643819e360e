/* Stand-in for the QQ open SDK (not served here): sharing reports that QQ is not installed. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
