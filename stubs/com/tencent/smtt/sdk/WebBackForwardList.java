// Stand-in for com.tencent.smtt.sdk.WebBackForwardList (the maker's X5 web view SDK):
// the stand-in WebView's history, read from the platform's list.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    public int getSize() {
        return mList.getSize();
    }

    public WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem item = mList.getCurrentItem();
        return item == null ? null : new WebHistoryItem(item);
    }

    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = mList.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
