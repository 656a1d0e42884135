// Stand-in for com.tencent.lbssearch.TencentSearch (the maker's location search SDK):
// the client of the location search server. No such server is reachable here, so every request
// fails, reported on the main thread as the SDK reports its results.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;

public class TencentSearch {
    /** Status passed to onFailure: the search service can't be reached. */
    public static final int STATUS_NO_SERVICE = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        fail(listener);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        fail(listener);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        fail(listener);
    }

    public void address2geo(Address2GeoParam param, HttpResponseListener listener) {
        fail(listener);
    }

    private void fail(final HttpResponseListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(STATUS_NO_SERVICE, null, "location search service not available", null);
            }
        });
    }
}
