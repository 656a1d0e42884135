/** Stand-in for the callback interface of the maker's QQ open SDK (com.tencent.tauth.IUiListener). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
