/*
 * Lets the user type a place keyword, waits for typing to pause, runs a location search and
 * returns the tapped result to the caller. Each edit in afterTextChanged stamps lastInputTime and
 * starts a SearchCheckTask thread. Once input has been idle for INTERVAL_MS, that thread posts to
 * SearchHandler, which resets pageIndex to 1 and calls requestSearch. requestSearch routes to
 * either TencentSearch suggestions or LocationHelper's HTTP search. Results go through
 * onSearchResult into the shared searchResults list, and reaching the list footer calls
 * onTriggerLoad to fetch the next page. Callers build the launch intent with createIntent and read
 * the pick with getResultItem.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BottomLoadListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import unnamed.Logger;
import unnamed.GeoUtil;
import unnamed.ResourceUtil;
import unnamed.LocationSearchCallback;
import unnamed.LocationAdapter;
import unnamed.LocationConverter;

public class SearchLocationActivity extends SuperActivity implements TextWatcher, AdapterView.OnItemClickListener, BottomLoadListView.OnTriggerLoadListener, TopBarView.OnTopBarButtonClickListener {
    private static final String TAG = "SearchLocationActivity";
    private static final String INTENT_KEY_LAT = "INTENT_KEY_LAT";
    private static final String INTENT_KEY_LNG = "INTENT_KEY_LNG";
    private static final String INTENT_KEY_RAD = "INTENT_KEY_RAD";
    private static final String INTENT_KEY_CITY = "INTENT_KEY_CITY";
    private static final String INTENT_KEY_SEARCH_MODE = "INTENT_KEY_SEARCH_MODE";
    private static final String INTENT_KEY_IS_IN_CHINA = "INTENT_KEY_IS_IN_CHINA";
    /**
     * Idle time in milliseconds before a search fires. The check thread sleeps 200 ms less than
     * this, so 500 ms, between checks.
     */
    private static final long INTERVAL_MS = 700;
    /**
     * Message code SearchHandler treats as "search now"; SearchCheckTask sends the literal 1,
     * which matches it.
     */
    private static final int UPDATE_KEYWORD_MESSAGE = 1;
    private TopBarView mTopBarView = null;
    private BottomLoadListView listView = null;
    private View loadingView = null;
    private RelativeLayout emptyView = null;
    private View footerView = null;
    private LocationAdapter adapter = null;
    private TencentSearch tencentSearch = null;
    private SearchCheckTask checkTask = null;
    private SearchHandler handler = new SearchHandler();
    private ArrayList<LocationDataItem> searchResults = null;
    private Editable searchText = null;
    /**
     * One-based page number passed to the HTTP search. It is reset to 1 for each new keyword and
     * incremented by each bottom load.
     */
    private int pageIndex = 1;
    /**
     * A returned page smaller than this disables further bottom loading.
     */
    private int mPageSize = 20;
    /**
     * Picks the backend in requestSearch and enables radius filtering in parseResults when it is
     * 2. onCreate overwrites it with the intent extra, falling back to 1.
     */
    private int searchMode = 1;
    private String city = ResourceUtil.getString(R.string.cal);
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float mRadius = 1000.0f;
    /**
     * Uptime in ms of the most recent edit, or -1 before any typing.
     */
    private long lastInputTime = -1;
    private boolean firstResume = true;
    /**
     * Stops onTriggerLoad from starting a second page request while one is pending. A result or a
     * failure clears it.
     */
    private boolean isLoading = false;
    private boolean isInChina = true;

    /**
     * Holder whose fields createIntent copies into extras. Its default searchMode of 2 differs
     * from the fallback of 1 that onCreate uses when no extra is present.
     */
    public static final class SearchParams {
        public double latitude;
        public double longitude;
        public float radius;
        public String city;
        public int searchMode;
        public boolean inChina;

        public SearchParams() {
            latitude = 0.0;
            longitude = 0.0;
            radius = 0;
            city = "";
            searchMode = 2;
            inChina = true;
        }
    }

    // Waits until the input has been idle long enough, then triggers a search.
    class SearchCheckTask implements Runnable {
        /**
         * True while a check thread is live. Because start() returns early when it is set, a burst
         * of keystrokes shares one thread.
         */
        private boolean running = false;

        private SearchCheckTask() {
        }

        public void reset() {
            running = false;
        }

        /**
         * Polls idle time. For example, input at t=0 starts the thread: diff 0 sleeps to 500, diff
         * 500 is not over 700 so it sleeps to 1000, then diff 1000 sends the message. A keystroke
         * in between moves lastInputTime and extends the wait.
         */
        public void run() {
            while (running) {
                long now = SystemClock.uptimeMillis();
                long timeDiff = now - lastInputTime;
                if (timeDiff > INTERVAL_MS) {
                    // Sends through the handler so requestSearch runs on the handler's thread, not
                    // on this worker thread.
                    handler.obtainMessage(1).sendToTarget();
                    // Cleared before returning so the next edit's start() launches a fresh thread.
                    reset();
                    return;
                } else {
                    try {
                        Thread.sleep(INTERVAL_MS - 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void start() {
            if (running) {
                return;
            }
            running = true;
            Logger.debug(TAG, "start new thread");
            Thread t = new Thread(this, "SearchLocation.Check");
            t.start();
        }
    }

    /**
     * An empty keyword hides the loading view and sends nothing. needClear shows the full-screen
     * loading view only for a first page, so bottom loads keep the list visible. Outside China the
     * HTTP search always runs with its wifi flag false; in China mode 3 uses suggestions, mode 2
     * the HTTP search with the flag true.
     */
    private void requestSearch(String keyword, boolean needClear) {
        Logger.info(TAG, "requestSearch: keyword: " + keyword + " needClear: " + needClear + " index: " + pageIndex +
                " size:" + mPageSize + " mIsInChina: " + isInChina);
        if (keyword.equals("")) {
            showLoading(false);
            return;
        } else if (needClear) {
            showLoading(true);
        }

        if (isInChina) {
            if (searchMode == 3) {
                requestSuggestion(keyword, needClear);
            } else if (searchMode == 2) {
                searchOverSea(keyword,needClear,true);
            } else {
                searchOverSea(keyword,needClear,false);
            }
        } else {
            searchOverSea(keyword,needClear,false);
        }
    }

    /**
     * Queries suggestions for the keyword within the current city. The request carries no page
     * index or size, unlike searchOverSea.
     */
    private void requestSuggestion(String keyword, boolean needClear) {
        SuggestionParam param = new SuggestionParam();
        param.keyword(keyword).region(city);
        tencentSearch.suggestion(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseObject baseObject) {
                onSearchResult(toLocationList(baseObject), needClear);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onSearchFailed();
            }
        });
    }

    /**
     * A null param yields an intent with only the target class set, so onCreate falls back to its
     * defaults.
     */
    public static Intent createIntent(Context context, SearchParams param)
    {
        Intent intent = new Intent();
        if (param != null) {
            intent.putExtra(INTENT_KEY_LAT, param.latitude);
            intent.putExtra(INTENT_KEY_LNG, param.longitude);
            intent.putExtra(INTENT_KEY_RAD, param.radius);
            intent.putExtra(INTENT_KEY_CITY, param.city);
            intent.putExtra(INTENT_KEY_SEARCH_MODE,param.searchMode);
            intent.putExtra(INTENT_KEY_IS_IN_CHINA,param.inChina);
        }
        intent.setClass(context, SearchLocationActivity.class);
        return intent;
    }

    /**
     * Turns a null response into an empty list, so onSearchResult gets an empty page instead of
     * null.
     */
    private List<LocationDataItem> toLocationList(BaseObject baseObject) {
        List<LocationDataItem> list = new ArrayList<LocationDataItem>();
        if (null != baseObject) {
            list.addAll(parseResults(baseObject));
        }
        return list;
    }

    /**
     * Converts either suggestion or search results into LocationDataItems; any other response type
     * gives an empty list. In mode 2, items farther than mRadius from the activity's latitude and
     * longitude are dropped: with mRadius 1000, an item at distance 1200 is skipped.
     */
    private ArrayList<LocationDataItem> parseResults(BaseObject baseObject){
        ArrayList<LocationDataItem> results = new ArrayList<LocationDataItem>();
        if(baseObject == null){
            return results;
        }
        if(baseObject instanceof SuggestionResultObject){
            SuggestionResultObject suggestionResultObject = (SuggestionResultObject) baseObject;
            List<SuggestionResultObject.SuggestionData> suggestions = suggestionResultObject.data;
            for (SuggestionResultObject.SuggestionData item : suggestions) {
                LocationDataItem dataItem = LocationDataItem.fromSuggestionData(item);
                if (searchMode == 2) {
                    double distance = GeoUtil.getDistance(dataItem.getLatitude(), dataItem.getLongitude(),latitude, longitude);
                    if (distance > mRadius) {
                        Logger.info(TAG, "onSuccess search location too far, exceed:", mRadius, "skip");
                        continue;
                    }
                }
                results.add(dataItem);
            }
        }else if(baseObject instanceof SearchResultObject){
            SearchResultObject searchResultObject = (SearchResultObject) baseObject;
            List<SearchResultObject.SearchResultData> searchDataList = searchResultObject.data;
            for (SearchResultObject.SearchResultData item : searchDataList) {
                LocationDataItem dataItem = LocationDataItem.fromSearchData(item);
                if (searchMode == 2) {
                    double distance = GeoUtil.getDistance(dataItem.getLatitude(),dataItem.getLongitude(),latitude, longitude);
                    if (distance > mRadius) {
                        Logger.info(TAG, "onSuccess search location too far, exceed:", mRadius, "skip");
                        continue;
                    }
                }
                results.add(dataItem);
            }
        }
        return results;
    }

    /**
     * Clears isLoading so a later trigger can retry, and turns off bottom loading for this result
     * set.
     */
    private void onSearchFailed() {
        isLoading = false;
        showLoading(false);
        listView.disableBottomLoad();
    }

    /**
     * One second after a page is shown, loads the next page if the footer is the last child on
     * screen. A short list cannot be scrolled to trigger loading on its own.
     */
    private void checkBottomLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView == null || listView.getChildCount() <= 0) {
                    return;
                }
                int pos = listView.getChildCount() - 1;
                View view = listView.getChildAt(pos);
                if (view == footerView) {
                    onTriggerLoad();
                }
            }
        }, 1000);
    }

    /**
     * Reads back the item that onItemClick wrote into the result intent.
     */
    public static LocationDataItem getResultItem(Intent data) {
        return LocationDataItem.fromIntent(data);
    }

    /**
     * Passes the current pageIndex and mPageSize. Result code 1 with a non-null list counts as
     * success, anything else as failure. The radius is truncated to int, so 1000.7f is sent as
     * 1000.
     */
    private void searchOverSea(String keyword,boolean needClear,boolean isWifi){
        Logger.info(TAG, "SearchLocationActivity.searchOverSea", "");
        LocationHelper.INSTANCE.searchWithHttp(latitude,longitude,(int)mRadius,isWifi,pageIndex,mPageSize,keyword,new LocationSearchCallback(){
            @Override
            public void onResult(int result, boolean isOk, List<LocationDataItem> list) {
                if(result == 1 && list != null) {
                    SearchLocationActivity.this.onSearchResult(list, needClear);
                } else {
                    SearchLocationActivity.this.onSearchFailed();
                }
            }
        });
    }

    /**
     * Must run after setContentView and after adapter is created, since it looks up views and
     * hands adapter to the list; onCreate keeps that order.
     */
    private void initUI() {
        mTopBarView = (TopBarView) this.findViewById(R.id.nl);
        mTopBarView.setSearchMode(this);
        mTopBarView.setOnButtonClickedListener(this);

        emptyView = (RelativeLayout) findViewById(R.id.ba4);

        footerView = LayoutInflater.from(this).inflate(R.layout.af5, null);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);

        listView = (BottomLoadListView) findViewById(R.id.ba8);
        listView.setBottomLoadingView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(emptyView);
        listView.setTriggerMode(1);
        listView.setListener(this);

        loadingView = findViewById(R.id.ba5);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the isLoading field; this method only toggles view visibility.
     */
    private void showLoading(boolean isLoading)
    {
        if (isLoading)
        {
            loadingView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
        else
        {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list clears isLoading but leaves the views unchanged. With mPageSize 20, a 20-item
     * page keeps bottom loading on and a 7-item page turns it off. A first page replaces the
     * contents and invalidates the adapter; later pages append and only notify a change.
     */
    private void onSearchResult(List<LocationDataItem> list, boolean needClear) {
        isLoading = false;
        if (list != null) {
            showLoading(false);
            int resultSize = list.size();
            if (resultSize < mPageSize) {
                listView.disableBottomLoad();
            } else {
                listView.enableBottomLoad();
            }
            if(needClear){
                searchResults.clear();
            }
            Logger.info(TAG, "onSuccess search result", resultSize);

            searchResults.addAll(list);
            if(needClear){
                adapter.notifyDataSetInvalidated();
            }else{
                adapter.notifyDataSetChanged();
            }

            checkBottomLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");

        // Coordinates default to 0.0 when absent. city takes the extra directly, so a missing
        // extra leaves it null instead of the field's initial string.
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra(INTENT_KEY_LAT, 0.0);
        longitude = intent.getDoubleExtra(INTENT_KEY_LNG, 0.0);
        mRadius = intent.getFloatExtra(INTENT_KEY_RAD, mRadius);
        city = intent.getStringExtra(INTENT_KEY_CITY);
        searchMode = intent.getIntExtra(INTENT_KEY_SEARCH_MODE, 1);
        isInChina = intent.getBooleanExtra(INTENT_KEY_IS_IN_CHINA,isInChina);

        adapter = new LocationAdapter(this, 2);
        // The list comes from the LocationConverter instance and is cleared here and in onDestroy,
        // so this screen starts and ends with it empty.
        searchResults = LocationConverter.getInstance().getSearchResultList();
        searchResults.clear();
        checkTask = new SearchCheckTask();
        setContentView(R.layout.oz);
        initUI();
        tencentSearch = new TencentSearch(this);
        firstResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the empty view on the first resume only, so nothing shows as empty before the user
        // has searched.
        if (firstResume) {
            emptyView.setVisibility(View.GONE);
            firstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // Makes the check thread exit at its next loop test.
        checkTask.reset();
        searchResults.clear();
    }

    class SearchHandler extends Handler {
        private SearchHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_KEYWORD_MESSAGE) {
                // pageIndex is reset before the request because searchOverSea reads it for the
                // page to fetch.
                pageIndex = 1;
                requestSearch(searchText.toString(), true);
                checkTask.reset();
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch, then dispatches normally.
        ResourceUtil.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder builder = new StringBuilder();
        builder.append("afterTextChanged [UO] keyword: ");
        builder.append(s.toString());
        Logger.info(TAG, builder.toString());
        // The timestamp is set before start() so a running check thread sees the newest edit.
        lastInputTime = SystemClock.uptimeMillis();
        // Keeps the live Editable, so the handler and onTriggerLoad read the current text when
        // they run.
        searchText = s;
        checkTask.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info(TAG, "onItemClick", position);
        // Taps at or past the result count, such as on the footer row, are ignored.
        if (null != searchResults && position >= searchResults.size()) {
            return;
        }
        ResourceUtil.hideSoftInput(this);
        Intent intent = new Intent();
        if (null != searchResults && searchResults.size() > position) {
            searchResults.get(position).writeToIntent(intent);
        }
        // Returns RESULT_OK and closes the screen; the caller extracts the item with
        // getResultItem.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTriggerLoad() {
        Logger.info(TAG, "onTriggerLoad");
        // Returns early while a page request is pending. Otherwise pageIndex is bumped before
        // requesting, since searchOverSea reads it.
        if (isLoading) {
            return;
        }
        isLoading = true;
        pageIndex++;
        requestSearch(searchText.toString(), false);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnType) {
        // Only button type 1 is handled, as back; other types do nothing.
        if (btnType == 1) {
            Logger.info(TAG, "onTopBarViewButtonClicked back");
            ResourceUtil.hideSoftInput(this);
            finish();
        }
    }
}
