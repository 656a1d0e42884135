// Stand-in for com.tencent.lbssearch.httpresponse.HttpResponseListener (Tencent location search SDK, outside SDK, not served by a registry).
package com.tencent.lbssearch.httpresponse;

import org.apache.http.Header;

public interface HttpResponseListener {
    void onSuccess(int statusCode, Header[] headers, BaseObject object);

    void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);
}
