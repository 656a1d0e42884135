// Stand-in for com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension (the maker's X5 web view SDK):
// the X5 core's extra calls; the stand-in WebView has no X5 core and hands out none.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
