// Stand-in for com.tencent.smtt.export.external.interfaces.IX5WebChromeClient (the maker's X5 web view SDK).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
