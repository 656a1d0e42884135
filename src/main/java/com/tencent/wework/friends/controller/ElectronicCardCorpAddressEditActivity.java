/*
 * Screen for editing the user's company address. The user types the address directly or picks it
 * from candidates: the last check-in place, the enterprise's stored address, server-recommended
 * addresses and the current location. Typing starts a map search. afterTextChanged records the
 * input time and starts SearchDelayChecker on a worker thread. Once input has been idle long
 * enough, the checker posts a message to SearchHandler, which calls requestSearch on the main
 * thread. Results accumulate in the shared searchResults list, and bottom-scroll loads further
 * pages. Confirming sends the text through modifyCorpAddress, and a successful save hands it to
 * the caller's ResultCallback and closes the screen.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.BottomLoadListView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConfigService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import unnamed.ActivityTransitionHelper;
import unnamed.CallbackCodec;
import unnamed.GeoUtil;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.RangeMapper;
import unnamed.ResultCallback;
import unnamed.ScrollPositionListener;
import unnamed.StringUtil;
import unnamed.LocationHelper;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CheckInDataCallback;
import unnamed.ContactAddressParams;
import unnamed.LocationResultAdapter;

/**
 * onClick handles two view ids, back and submit. The top bar buttons are handled separately by the
 * listener installed in initTopBar.
 */
public class ElectronicCardCorpAddressEditActivity extends SuperActivity
        implements View.OnClickListener {

    private View mRootView;
    private TopBarView mTopBarView = null;

    private EditText editText;
    private TextView resultTitleView;
    private RecyclerView recyclerView;
    private ImageView topShadowView;
    /**
     * Shows the candidate addresses built by buildAddressItems in recyclerView. It is the list
     * shown while the edit box is empty.
     */
    private ElectronicCardCorpAddressListAdapter addressListAdapter;
    private BottomLoadListView listView = null;
    /**
     * Renders the shared searchResults list inside listView while a search keyword is present.
     */
    private LocationResultAdapter locationResultAdapter = null;
    private ConfigurableTextView adminEntryView;
    private View loadingView = null;

    private View confirmView;

    /**
     * Starts as an empty instance. initData overwrites its callback, initial text and scene from
     * the launching intent.
     */
    private ContactAddressParams params = new ContactAddressParams();
    /**
     * Candidate sources for buildAddressItems. An empty string or a null array means that source
     * adds no row.
     */
    private String lastCheckInAddress = "";
    private String corpAddress = "";
    private String selectedLocation = "";
    private String[] recommendAddresses = null;

    private TencentSearch tencentSearch = null;
    /**
     * 3 routes requests to the suggestion API and 2 to a nearby search around the stored
     * coordinates. Any other value uses a city-bounded POI search. No method here assigns it, so
     * requests take the suggestion path.
     */
    private int searchType = 3;
    /**
     * Blocks a second bottom-load page request while one is in flight. It is cleared on both
     * success and failure.
     */
    private boolean isLoading = false;
    /**
     * One-based page number. SearchHandler resets it to 1 for each new keyword, and each bottom
     * load increments it.
     */
    private int pageIndex = 1;
    /**
     * A response holding fewer raw items than this marks the end of the results.
     */
    private int mPageSize = 20;

    /**
     * Filled by applyLocation. mRadius is used both as the nearby-search radius and as the
     * distance cutoff in parseResults.
     */
    private double latitude = 0;
    private double longitude = 0;
    private float mRadius = 1000;

    private SearchHandler searchHandler = new SearchHandler();
    /**
     * Region used for suggestion and region searches. It starts from a string resource and is
     * replaced by the located city in applyLocation.
     */
    private String city = ResourceUtil.getString(R.string.app_city);

    /**
     * Uptime in milliseconds of the last user edit, or -1 before any edit. SearchDelayChecker
     * compares it against the clock from its worker thread.
     */
    private long lastInputTime = -1;
    private SearchDelayChecker delayChecker = null;
    /**
     * The live Editable of the edit box. It is read only when a search fires, so the search always
     * uses the latest text rather than the text at the moment of scheduling.
     */
    private Editable keywordEditable = null;

    /**
     * List owned by IAttendance and shared with locationResultAdapter. It is cleared when the
     * screen starts and when it is destroyed.
     */
    private ArrayList<LocationDataItem> searchResults = null;
    /**
     * An empty keyword sends no request and switches back to the candidate list. needClear is true
     * for a fresh keyword (page 1), so old results are replaced; it is false for appended pages.
     */
    private void requestSearch(String keyword, boolean needClear) {
        Logger.v("ElectronicCardCorpAddressEditActivity", "requestSearch: keyword: " + keyword + " needClear: " + needClear + " index: " + pageIndex + " size:" + mPageSize);

        if (keyword.equals("")) {
            switchListMode(false);
        } else {
            locationResultAdapter.setKey(keyword);
            switchListMode(true);

            if (searchType == 3) {
                requestSuggestion(keyword, needClear);
            } else {
                requestPoiSearch(keyword, needClear);
            }
        }
    }

    /**
     * Suggestions are limited to the current city. Success and failure both feed the same handlers
     * as the POI search, so the paging and loading state behave the same for either API.
     */
    private void requestSuggestion(String keyword, final boolean needClear) {
        SuggestionParam suggestionParam = new SuggestionParam();
        suggestionParam.keyword(keyword).region(city);

        tencentSearch.suggestion(suggestionParam, new HttpResponseListener() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onSearchFailed();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseObject obj) {
                onSearchResult(obj, needClear);
            }
        });
    }

    /**
     * Type 2 searches a circle of mRadius around the stored coordinates. Other types search within
     * the city by name, with autoExtend set on the region. Both variants carry the current page
     * index and size.
     */
    private void requestPoiSearch(String keyword, final boolean needClear) {
        SearchParam searchParam = null;
        if (searchType != 2) {
            SearchParam.Region boundary = new SearchParam.Region();
            boundary.poi(city);
            boundary.autoExtend(true);

            searchParam = new SearchParam()
                    .keyword(keyword)
                    .boundary(boundary)
                    .page_index(pageIndex)
                    .page_size(mPageSize);
        } else {
            SearchParam.Nearby boundary = new SearchParam.Nearby();
            boundary.point(new Location((float) latitude, (float) longitude));
            boundary.r((int) mRadius);

            searchParam = new SearchParam()
                    .keyword(keyword)
                    .boundary(boundary)
                    .page_index(pageIndex)
                    .page_size(mPageSize);
        }

        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                onSearchFailed();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseObject obj) {

                onSearchResult(obj, needClear);
            }
        });
    }

    /**
     * count is taken from the raw response before parseResults filters by distance, so the
     * end-of-data decision follows what the server returned. For example, 12 items with a page
     * size of 20 means no more data. A full page of 20 keeps loading enabled even if the radius
     * filter later drops some items. A null response only clears isLoading.
     */
    private void onSearchResult(BaseObject bo, boolean needClear) {
        isLoading = false;
        if (bo != null) {
            int count = 0;
            if (bo instanceof SuggestionResultObject) {
                SuggestionResultObject suggestionResult = (SuggestionResultObject) bo;
                if (suggestionResult.data != null) {
                    count = suggestionResult.data.size();
                }
            } else if (bo instanceof SearchResultObject) {
                SearchResultObject searchResult = (SearchResultObject) bo;
                if (searchResult.data != null) {
                    count = searchResult.data.size();
                }
            }
            if (count < mPageSize) {
                listView.noMoreData();
            } else {
                listView.hasMoreData();
            }
            // Clearing must happen before the new items are appended. Otherwise a new keyword
            // would show its results after the previous keyword's results.
            if (needClear) {
                searchResults.clear();
            }
            Logger.v("ElectronicCardCorpAddressEditActivity", "onSuccess search result", count);

            ArrayList<LocationDataItem> list = parseResults(bo);
            searchResults.addAll(list);

            // A fresh result set invalidates the adapter. An appended page only reports a data
            // change.
            if (needClear) {
                locationResultAdapter.notifyDataSetInvalidated();
            } else {
                locationResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Converts either response type into LocationDataItem rows and always returns a non-null list,
     * which is empty for null input. For nearby searches (type 2), items farther than mRadius from
     * the stored position are dropped; with a radius of 1000, an item at distance 1500 is skipped.
     */
    private ArrayList<LocationDataItem> parseResults(BaseObject source) {
        ArrayList<LocationDataItem> ret = new ArrayList<>();
        if (source == null) {
            return ret;
        }
        if (source instanceof SuggestionResultObject) {
            SuggestionResultObject suggestionResult = (SuggestionResultObject) source;
            for (SuggestionResultObject.SuggestionData data : suggestionResult.data) {
                LocationDataItem item = LocationDataItem.fromSuggestionData(data);
                if (searchType == 2) {
                    double dstDistance = GeoUtil.distance(item.getLatitude(), item.getLongitude(), latitude, longitude);
                    if (dstDistance > mRadius) {
                        Logger.v("ElectronicCardCorpAddressEditActivity", "onSuccess search location too far, exceed:", mRadius, "skip");
                        continue;
                    }
                }
                ret.add(item);
            }
        } else if (source instanceof SearchResultObject) {
            SearchResultObject searchResult = (SearchResultObject) source;
            for (SearchResultObject.SearchResultData data : searchResult.data) {
                LocationDataItem item = LocationDataItem.fromSearchData(data);
                if (searchType == 2) {
                    double dstDistance = GeoUtil.distance(item.getLatitude(), item.getLongitude(), latitude, longitude);
                    if (dstDistance > mRadius) {
                        Logger.v("ElectronicCardCorpAddressEditActivity", "onSuccess search location too far, exceed:", mRadius, "skip");
                        continue;
                    }
                }
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Stopping bottom loading keeps the list from retriggering a load after a failed request.
     */
    private void onSearchFailed() {
        isLoading = false;
        listView.noMoreData();
    }

    /**
     * Created during field initialization of the activity, so it binds to the main thread's
     * Looper. Message 1 therefore runs the search on the UI thread.
     */
    class SearchHandler extends Handler {
        private SearchHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A message means a new keyword settled, so paging restarts at page 1 and the
                // result list is replaced.
                pageIndex = 1;
                requestSearch(keywordEditable.toString(), true);
                delayChecker.cancel();
            }
        }
    }

    // Waits until the input has been idle for a while before posting a search request.
    class SearchDelayChecker implements Runnable {
        /**
         * Set by start and cleared by cancel on the main thread, and read by the worker loop.
         */
        private boolean running = false;

        private SearchDelayChecker() {
        }

        public void cancel() {
            running = false;
        }

        @Override
        public void run() {
            // Polls the idle time instead of rescheduling on every keystroke. start() runs right
            // after lastInputTime is set, so the first check sees about 0 ms and sleeps 500 ms.
            // The next check sees about 500 ms, which exceeds 400, and fires. Keystrokes during
            // the sleep push lastInputTime forward and postpone the firing by one more 500 ms
            // round.
            while (running) {
                if (SystemClock.uptimeMillis() - lastInputTime > 400) {
                    // The search touches views and adapters, so it is handed to the main-thread
                    // handler rather than run here.
                    searchHandler.obtainMessage(1).sendToTarget();
                    // Clearing the flag ends this thread. The next start() after an edit can then
                    // spawn a fresh one.
                    cancel();
                    return;
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void start() {
            // While a checker thread is alive, later edits only refresh lastInputTime and reuse
            // that thread.
            if (running) return;

            running = true;
            Logger.t("SearchLocationActivity", "start new thread");
            Thread thread = new Thread(this, "ElectronicCard.check");
            thread.start();
        }
    }

    /**
     * Extras are written only when a result callback is given. Without them, initData falls back
     * to scene 1 and a null initial text. The extra keys must match the ones read in initData.
     */
    public static Intent createIntent(final Context context, ContactAddressParams params) {
        Intent intent = new Intent(context, ElectronicCardCorpAddressEditActivity.class);
        if (params.resultCallback != null) {
            intent.putExtra("extra_key_intent_callback", CallbackCodec.encode(params.resultCallback));
            intent.putExtra("extra_key_init_text_value", params.initText);
            intent.putExtra("extra_key_from_sence", params.fromScene);
        }
        return intent;
    }

    @Override
    public void bindView() {
        // The views looked up through mRootView require initLayout to have inflated it first.
        editText = (EditText) mRootView.findViewById(R.id.aea);
        resultTitleView = (TextView) mRootView.findViewById(R.id.b_y);
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.eow);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.cwz);
        topShadowView = (ImageView) mRootView.findViewById(R.id.d63);
        listView = (BottomLoadListView) findViewById(R.id.b_6);
        adminEntryView = (ConfigurableTextView) findViewById(R.id.asy);
    }

    /**
     * Reads the raw text (not getInputAddress's normalized form) and sends an empty string when
     * the box is empty. The server result arrives asynchronously. Error code 0 hands the same
     * captured text to onAddressModified, and any other code only shows a toast and keeps the
     * screen open.
     */
    protected void modifyCorpAddress() {
        if (editText == null) {
            return;
        }
        String address = editText.getText().toString();
        if (StringUtil.isEmpty(address)) {
            address = "";
        }
        Logger.t("ElectronicCardCorpAddressEditActivity", "modifyCorpAddress()", address);

        SS.report(78503087, "ecard_address_edit", 1);

        final String finalAddress = address;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserCorpAddress(address, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.t("ElectronicCardCorpAddressEditActivity", "modifyCorpAddress()-->onResult:", errorCode, finalAddress);
                if (errorCode == 0) {
                    onAddressModified(finalAddress);
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.ccg), 1);
                }
            }
        });
    }

    /**
     * Returns an empty string when the view is not bound yet. Otherwise it returns the text passed
     * through StringUtil.normalize.
     */
    protected String getInputAddress() {
        if (editText == null) {
            return "";
        }
        return StringUtil.normalize(editText.getText().toString());
    }

    /**
     * Scene 1 slides out to the bottom, matching the slide-in applied in onCreate.
     */
    @Override
    public void finish() {
        super.finish();

        if(params.fromScene == 1) {
            overridePendingTransition(R.anim.slide_static, R.anim.slide_out_to_bottom);
        }
    }

    public int getTopBarBackgroundColor() {
        return ResourceUtil.getColor(R.color.m);
    }

    /**
     * Intent values override the defaults, and a missing scene extra means scene 1. The search
     * client, the shared result list and the debounce checker are created here because initView's
     * helpers and the text watcher use them.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (params == null) {
            params = new ContactAddressParams();
        }
        if (getIntent() != null) {
            params.resultCallback = (ResultCallback) PendingMethod.fromIntent(getIntent(), "extra_key_intent_callback");
            params.initText = getIntent().getStringExtra("extra_key_init_text_value");
            params.fromScene = getIntent().getIntExtra("extra_key_from_sence", 1);
        }

        tencentSearch = new TencentSearch(this);
        searchResults = IAttendance.get().getSearchResultList();
        // The shared list may still hold results from an earlier use, so it is emptied before this
        // screen shows it.
        searchResults.clear();
        delayChecker = new SearchDelayChecker();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and keeps the inflated root in mRootView for bindView.
        mRootView = layoutInflater.inflate(R.layout.rm, null);
        setContentView(mRootView);
        return null;
    }

    /**
     * Order matters here. initTopBar must run before initEditText, because setting the initial
     * text fires the watcher, which toggles top-bar button 32. initCheckinLocation runs before
     * initRecyclerView, so bindData has to tolerate a null addressListAdapter.
     */
    @Override
    public void initView() {
        super.initView();

        initTopBar();
        initEditText();
        initAdminEntry();
        initCheckinLocation();
        initRecyclerView();
        initListView();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.esb){
            onBackClick();
        }else if(id == R.id.esh){
            modifyCorpAddress();
        }
    }

    /**
     * For scene 1, the entry animation is applied here and paired with the exit animation in
     * finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(params.fromScene == 1) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_static);
            ActivityTransitionHelper.applyTransition(this);
        }
    }

    /**
     * cancel lets a running checker thread leave its loop at its next check. Clearing the shared
     * list leaves no results for the next user of IAttendance's list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v("ElectronicCardCorpAddressEditActivity", "onDestroy");
        delayChecker.cancel();
        searchResults.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        ResourceUtil.hideSoftInput(this);
    }

    /**
     * Scene 1 uses button 128 as confirm and applies custom colors to both buttons and the status
     * bar. Other scenes use button 32 as confirm, which starts disabled and is enabled only by the
     * text watcher. The listener sends both 128 and 32 to modifyCorpAddress and 1 to back.
     */
    private void initTopBar() {
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.ag7));

        boolean isFromShareMyLocation = params.fromScene == 1;
        if (isFromShareMyLocation) {
            mTopBarView.setButton(128, 0, R.string.fes);
            mTopBarView.setButton(1, R.drawable.aj0, 0);
            mTopBarView.setButtonBackground(1, R.drawable.bf3);
            mTopBarView.setButtonBackground(128, R.drawable.bf3);
            mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(R.color.a2u));
            mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.n));
            mTopBarView.setButtonColor(1, ResourceUtil.getColor(R.color.jm));
            mTopBarView.setButtonColor(128, ResourceUtil.getColor(R.color.jm));
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.n));
        } else {
            mTopBarView.setButton(32, 0, R.string.fes);
            mTopBarView.setButton(1, R.drawable.agj, 0);
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.jm));

            mTopBarView.setButtonEnabled(32, false);
        }

        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
                switch (buttonId) {
                    case 128:
                    case 32:
                        modifyCorpAddress();
                        break;
                    case 1:
                        onBackClick();
                        break;
                }
            }
        });
    }

    private void initEditText() {
        // Limits input to 128 characters and rejects line breaks. Rejections are silently ignored.
        ViewUtils.setInputFilter(editText, InputFilterBuilder.create(new InputFilterBuilder.InputFilterCallback() {
            @Override
            public void onInputRejected(int messageId) {

            }
        }).maxLength(128).pattern("[^\n]*", true).build());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.v("ElectronicCardCorpAddressEditActivity", "afterTextChanged [UO] keyword: " + s.toString());
                // Without initial text, confirm is enabled when the field is editable and
                // non-empty. With initial text, it is enabled only when the text differs from it;
                // with initial "A", retyping "A" keeps confirm disabled.
                boolean enable = true;
                if (StringUtil.isEmpty(params.initText)) {
                    enable = isEditable() && !StringUtil.isEmpty(s.toString());
                } else {
                    enable = isEditable() && !s.toString().equals(params.initText);
                }
                mTopBarView.setButtonEnabled(32, enable);

                // Text set programmatically does not trigger a search.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                // Stamps the edit time and ensures the debounce thread is running. The search
                // itself fires later from SearchHandler.
                lastInputTime = SystemClock.uptimeMillis();
                keywordEditable = s;
                delayChecker.start();
            }
        });
        // Editable mode shows the keyboard and prefills the initial text. Read-only mode disables
        // and greys the field and shows a placeholder string when there is no initial text.
        // Otherwise it puts the cursor at the start, so the beginning of a long address is
        // visible.
        if (isEditable()) {
            ResourceUtil.showSoftInput(editText);
            editText.setEnabled(true);
            editText.setTextColor(ResourceUtil.getColor(R.color.bb));
            setEditText(params.initText);
        } else {
            editText.setEnabled(false);
            editText.setTextColor(ResourceUtil.getColor(R.color.al));
            if (StringUtil.isEmpty(params.initText)) {
                setEditText(ResourceUtil.getString(R.string.aks));
            } else {
                setEditText(params.initText);
                editText.setSelection(0);
            }
        }
    }

    /**
     * The admin-contact entry appears only when the user cannot edit the address. It shows the
     * server's warning text, or a formatted fallback string when that text is empty.
     */
    private void initAdminEntry() {
        if (isEditable()) {
            adminEntryView.setVisibility(View.GONE);
        } else {
            adminEntryView.setVisibility(View.VISIBLE);
            String inAdminUse = IUserManager.get().getSpecialCorpUserInfoModificationWarning(15, ResourceUtil.getString(R.string.ag7));
            if (TextUtils.isEmpty(inAdminUse)) {
                inAdminUse = ResourceUtil.getString(R.string.esv, ResourceUtil.getString(R.string.ag7));
            }
            IEnterpriseMgr.get().setContactAdminiatratorEntry(adminEntryView, 15, ResourceUtil.getString(R.string.ag7), "", inAdminUse);
        }
    }

    private void initRecyclerView() {
        addressListAdapter = new ElectronicCardCorpAddressListAdapter(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressListAdapter);
        addressListAdapter.setClickListener(itemClickListener);
    }

    /**
     * Field initializers run before initView, so this listener exists when initRecyclerView
     * registers it. Tapping a candidate fills the box without starting a search.
     */
    private ElectronicCardCorpAddressListAdapter.ItemClickListener itemClickListener = new ElectronicCardCorpAddressListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, ElectronicCardCorpAddressListAdapter.ItemData data) {
            if (data == null) {
                return;
            }
            setEditText(data.content);
        }
    };

    private void initListView() {
        locationResultAdapter = new LocationResultAdapter(this);

        loadingView = LayoutInflater.from(this).inflate(R.layout.rt, null);
        // This local params is list layout params and shadows the ContactAddressParams field of
        // the same name within this method.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(params);

        listView.setOnScrollListener(new ScrollPositionListener(listView) {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Hides the keyboard as soon as the user drags the result list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    ResourceUtil.hideSoftInput(ElectronicCardCorpAddressEditActivity.this);
                }
            }

            @Override
            public void onScrollY(int scrollY) {
                Logger.d("ElectronicCardCorpAddressEditActivity", "onScrollY", scrollY);
                // The shadow is visible only after scrolling down. Its alpha is mapped from a
                // scroll range of 0 to 154 onto 0 to 0.05.
                topShadowView.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
                final float shadowAlpha = RangeMapper.map(scrollY,
                        0.0f, 154.0f, 0.0f, 0.05f);
                topShadowView.setAlpha(shadowAlpha);
            }
        });
        listView.setBottomLoadingView(loadingView);
        listView.setAdapter(locationResultAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResourceUtil.hideSoftInput(ElectronicCardCorpAddressEditActivity.this);

                // The bounds check guards against a position outside the current results. A picked
                // result is merged into one address string, written without triggering a search,
                // and the list closes back to the candidates.
                if (searchResults != null && searchResults.size() > position) {
                    LocationDataItem item = searchResults.get(position);

                    final String finalRet = mergeAddress(item.getName(), item.getAddress());
                    setEditText(finalRet);

                    searchResults.clear();
                    locationResultAdapter.notifyDataSetChanged();
                    switchListMode(false);
                }
            }
        });

        listView.setTriggerMode(1);
        listView.setListener(new BottomLoadListView.OnTriggerLoadListener() {
            @Override
            public void onTriggerLoad() {
                Logger.v("ElectronicCardCorpAddressEditActivity", "onTriggerLoad");

                // The isLoading guard keeps repeated bottom triggers from skipping pages. The next
                // page is appended (needClear false) using the current keyword.
                if (!isLoading) {
                    isLoading = true;
                    pageIndex++;
                    requestSearch(keywordEditable.toString(), false);
                }
            }
        });

    }

    /**
     * Set only when non-empty text is written programmatically, and consumed by the next
     * afterTextChanged. Clearing the box through setEditText does not set it, so the debounced
     * search runs and requestSearch("") switches back to the candidate list.
     */
    private boolean ignoreTextChange = false;

    /**
     * Moves the cursor to the end of the written text so the user can keep typing.
     */
    private void setEditText(String tmpTxt) {
        if (!StringUtil.isEmpty(tmpTxt)) {
            ignoreTextChange = true;
            editText.setText(tmpTxt);
            String text = editText.getText().toString();
            if (!StringUtil.isEmpty(text)) {
                editText.setSelection(text.length());
            }
        } else {
            editText.setText("");
        }
    }

    /**
     * Runs only in editable mode. It gathers four candidate sources: check-in data, location and
     * recommended addresses arrive through callbacks, while the corp address is read at once. Each
     * source calls bindData when its value is set, so the candidate list is rebuilt as results
     * come in. The title stays hidden until bindData finds at least one item.
     */
    private void initCheckinLocation() {
        resultTitleView.setVisibility(View.GONE);
        if (isEditable()) {
            IAttendance.get().getLastCheckInData(new CheckInDataCallback() {
                @Override
                public void onResult(WwAttendance.CheckinData checkinData) {
                    onCheckinData(checkinData);
                }
            });
            loadCorpAddress();
            LocationHelper.requestLocation(new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                    // Only error code 0 updates the coordinates, the city and the location
                    // candidate.
                    if (error == 0) {
                        LocationDataItem item = IAttendance.get().newInstance_LocationListManager(tencentLocation);
                        if (tencentLocation != null) {
                            applyLocation(item);
                        }
                    }
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                }
            });

            requestRecommendAddress();
        }
    }

    private void loadCorpAddress() {
        corpAddress = IEnterpriseMgr.get().getCorpAddress();
        bindData();
    }

    private void updateConfirmState() {
        if (editText == null || confirmView == null) {
            return;
        }
        String text = editText.getText().toString();
        confirmView.setEnabled(true);
    }

    /**
     * Rebuilds the whole candidate list from the stored fields each time, so calling it repeatedly
     * from different callbacks is harmless. The title row is shown only when there is at least one
     * item.
     */
    private void bindData() {
        List<ElectronicCardCorpAddressListAdapter.ItemData> addrs = buildAddressItems();
        if (addressListAdapter != null) {
            if (addrs.size() > 0) {
                resultTitleView.setVisibility(View.VISIBLE);
            } else {
                resultTitleView.setVisibility(View.GONE);
            }
            addressListAdapter.bindData(addrs);
        }

        Logger.d("ElectronicCardCorpAddressEditActivity", "bindData()", addrs == null ? "null" : addrs.size());
        refreshView();
    }

    /**
     * Keeps the first occurrence of each item, as judged by ItemData equality, and preserves the
     * order.
     */
    private List<ElectronicCardCorpAddressListAdapter.ItemData> removeDuplicates(List<ElectronicCardCorpAddressListAdapter.ItemData> addressItems) {
        List<ElectronicCardCorpAddressListAdapter.ItemData> copy = new ArrayList<>();
        for (ElectronicCardCorpAddressListAdapter.ItemData data : addressItems) {
            if (!copy.contains(data)) {
                copy.add(data);
            }
        }
        return copy;
    }

    /**
     * A non-zero error code keeps the previous recommendations. A successful result may be null,
     * which buildAddressItems skips.
     */
    private void requestRecommendAddress() {
        Logger.d("ElectronicCardCorpAddressEditActivity", "requestRecommendCompanyAddress()");
        ConfigService service = ConfigService.getService();
        service.GetRecommendCompanyAddress(new ICommonStringsCallback() {
            @Override
            public void onResult(int errorCode, String[] address) {
                Logger.d("ElectronicCardCorpAddressEditActivity", "requestRecommendCompanyAddress()", errorCode, address == null ? "null" : address.length);
                if (errorCode != 0) {
                    return;
                }
                recommendAddresses = address;
                bindData();
            }
        });
    }

    /**
     * Candidate order is last check-in, enterprise address, each non-empty recommendation, then
     * the current location, followed by duplicate removal. If the check-in and enterprise address
     * produce equal items, only the check-in row remains.
     */
    private List<ElectronicCardCorpAddressListAdapter.ItemData> buildAddressItems() {
        List<ElectronicCardCorpAddressListAdapter.ItemData> addressItems = new ArrayList<>();
        if (!StringUtil.isEmpty(lastCheckInAddress)) {
            ElectronicCardCorpAddressListAdapter.ItemData data = new ElectronicCardCorpAddressListAdapter.ItemData();
            data.content = lastCheckInAddress;
            addressItems.add(data);
        }
        if (!StringUtil.isEmpty(corpAddress)) {
            ElectronicCardCorpAddressListAdapter.ItemData data = new ElectronicCardCorpAddressListAdapter.ItemData();
            data.content = corpAddress;
            addressItems.add(data);
        }
        if (recommendAddresses != null && recommendAddresses.length > 0) {
            for (String address : recommendAddresses) {
                if (StringUtil.isEmpty(address)) {
                    continue;
                }
                ElectronicCardCorpAddressListAdapter.ItemData data = new ElectronicCardCorpAddressListAdapter.ItemData();
                data.content = address;
                addressItems.add(data);
            }
        }
        if (!StringUtil.isEmpty(selectedLocation)) {
            ElectronicCardCorpAddressListAdapter.ItemData data = new ElectronicCardCorpAddressListAdapter.ItemData();
            data.content = selectedLocation;
            addressItems.add(data);
        }

        return removeDuplicates(addressItems);
    }

    /**
     * Stores the coordinates for nearby searches, the city for region searches and the merged
     * address as a candidate, then rebuilds the list.
     */
    private void applyLocation(final LocationDataItem item) {
        if (item == null) {
            return;
        }
        latitude = item.getLatitude();
        longitude = item.getLongitude();
        selectedLocation = mergeAddress(item.getName(), item.getAddress());
        city = item.getCity();
        bindData();
    }

    /**
     * Only one of the two lists is visible at a time. Returning to candidates also hides the
     * scroll shadow.
     */
    private void switchListMode(boolean isShowResult) {
        if (isShowResult) {
            ViewUtils.setVisible(listView);
            ViewUtils.setGone(recyclerView);
            ViewUtils.setGone(resultTitleView);
        } else {
            ViewUtils.setVisible(recyclerView);
            ViewUtils.setGone(listView);
            ViewUtils.setVisible(resultTitleView);
            ViewUtils.setGone(topShadowView);
        }
    }

    private void onCheckinData(WwAttendance.CheckinData checkinData) {
        if (checkinData == null || checkinData.location == null) {
            return;
        }
        // The title is passed through toPlainString and the detail through toDisplayString before
        // merging.
        lastCheckInAddress = mergeAddress(StringUtil.toPlainString(checkinData.location.locationTitle), StringUtil.toDisplayString(checkinData.location.locationDetail));
        bindData();
    }

    /**
     * Puts the address first and appends the name unless the address already contains it, with no
     * separator. Name "Tower B" and address "1 Main St" give "1 Main StTower B". Address "1 Main
     * St Tower B" with the same name stays unchanged. An empty address yields just the name, and
     * both empty yield "".
     */
    private String mergeAddress(String name, String address) {
        Logger.d("ElectronicCardCorpAddressEditActivity", "updateCheckItemState", name, address);
        if (StringUtil.isEmpty(address) && StringUtil.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(address)) {
            sb.append(address);
            if (!StringUtil.isEmpty(name) && !address.contains(name)) {
                sb.append(name);
            }
        } else if (!StringUtil.isEmpty(name)) {
            sb.append(name);
        }
        if (sb.length() <= 0) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Scene 3 is always editable. Otherwise the address is editable only when setting item 15
     * allows editing and the special-user warning for item 15 is empty.
     */
    private boolean isEditable() {
        return params.fromScene == 3 || (ISetting.get().isItemEditable(15) && TextUtils.isEmpty(IUserManager.get().getSpecialCorpUserInfoModificationWarning(15, "")));
    }

    /**
     * The saved address goes to the caller as a one-element array. The screen closes even when no
     * callback was supplied.
     */
    protected void onAddressModified(String address) {
        if (params != null && params.resultCallback != null) {
            params.resultCallback.onCallback(this, new String[]{address});
        }
        finish();
    }
}
