/*
 * Runs a search screen for animated expressions. It first shows a grid of hot keywords. Typing a
 * query or tapping a keyword fetches results from EmojiUtil in pages of 30, shown in a
 * three-column grid that ends in a footer row. Keyword taps and search progress go through a
 * main-looper Handler: message 100 starts a search, 101 refreshes and reveals the result list, and
 * 102 shows the empty state. The fields results, keyword and mState are shared by the search
 * callbacks, the adapter and the scroll listener; mState sets the footer's look and whether
 * dragging at the bottom loads another page. Each bound result records its doc id, and the ids are
 * reported with the keyword before the data is cleared for a new search or a reset.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.ExpressionPanelPreviewView;
import com.tencent.wework.msg.views.ExpressionSearchFooterView;
import com.tencent.wework.msg.views.ExpressionSearchItem;
import com.tencent.wework.msg.views.ExpressionSearchKeyInPageItem;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.EmojiCacheManager;
import unnamed.DebugFlags;
import unnamed.ActivityConfig;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ResultGridDecoration;
import unnamed.EmojiUtil;

@ActivityConfig(1)
public class SearchDynamicExpressionActivity extends SuperActivity {
    /**
     * True while the top bar is in search mode; exitSearch uses it to choose between going back to
     * the keyword page and finishing the activity.
     */
    boolean inSearchMode = false;
    // 0: idle, 1: loading, 2: no more results
    int mState;
    /**
     * Hot keywords from EmojiUtil, loaded in initData and shown by KeywordAdapter; a null list
     * gives an empty grid.
     */
    ArrayList<String> keywords;
    /**
     * Result items for the current keyword. ResultAdapter shows one cell per entry plus a footer
     * at index results.size(), and pages from loadMore are appended here.
     */
    ArrayList<EmojiUtil.ResultItem> results;
    RecyclerView resultList;
    EmptyViewStub mEmptyView = null;
    ControlScrollLayoutManager layoutManager;
    Handler mHandler;
    View clearButton;
    View historyPanel;
    View mRootView;
    RecyclerView keywordList;
    /**
     * Doc ids of results bound since the last report; because it is a set, an item bound several
     * times while scrolling is counted once.
     */
    HashSet<String> exposedDocIds;
    TopBarView topBar;
    /**
     * Keyword of the current result set, used by loadMore to fetch the next page and by the
     * exposure and click reports.
     */
    String keyword;
    private ExpressionPanelPreviewView previewView;
    private GestureDetector mGestureDetector = null;
    int pressedPosition = -1;
    boolean previewShown;
    private boolean isLoading = false;

    public SearchDynamicExpressionActivity() {
        mState = 0;
    }

    /**
     * Starts a fresh search. The previous keyword's exposures are reported and its data cleared
     * before keyword is replaced, because both steps read the old keyword. State 1 plus an
     * immediate message 101 shows the list with a loading footer. The callback appends up to 30
     * items, and a page shorter than 30 sets state 2 so no further page is requested: 30 items
     * leave state 0, 12 items set state 2. A null or empty reply sets state 2 and shows the empty
     * view through message 102.
     */
    private void search(final String text, boolean autoScroll) {
        if (StringUtil.isEmpty(text)) return;
        reportExposure();
        clearData();
        keyword = text;
        mState = 1;
        mHandler.sendEmptyMessage(101);
        EmojiUtil.getInstance().search(text, 30, new EmojiUtil.SearchCallback() {
            public void onSearchResult(ArrayList<EmojiInfo> infos) {
                if (infos != null && infos.size() > 0) {
                    ArrayList<EmojiUtil.ResultItem> items = new ArrayList<EmojiUtil.ResultItem>();
                    if (!ResourceUtil.isEmpty(infos)) {
                        for (EmojiInfo info : infos) {
                            items.add(new EmojiUtil.EmojiResultItem(info));
                        }
                    }
                    results.addAll(items);
                    if (infos.size() < 30) {
                        mState = 2;
                    } else {
                        mState = 0;
                    }
                    // Any pending refresh is dropped and a new one is queued 200 ms later, so
                    // several quick updates lead to a single notifyDataSetChanged.
                    mHandler.removeMessages(101);
                    mHandler.sendEmptyMessageDelayed(101, 200);
                } else {
                    mState = 2;
                    mHandler.sendEmptyMessage(102);
                }
            }
        });
    }

    /**
     * The footer is hidden when there are no results or the state is idle. It shows the hint text
     * once no more results remain (state 2) and a spinner while loading (state 1).
     */
    private void updateFooter(ExpressionSearchFooterView expressionSearchFooterView) {
        if (expressionSearchFooterView == null) return;
        if (results == null || results.size() <= 0 || mState == 0) {
            expressionSearchFooterView.setVisibility(View.GONE);
        } else if (mState == 2) {
            expressionSearchFooterView.setVisibility(View.VISIBLE);
            expressionSearchFooterView.progressBar.setVisibility(View.GONE);
            expressionSearchFooterView.hintText.setVisibility(View.VISIBLE);
        } else if (mState == 1) {
            expressionSearchFooterView.setVisibility(View.VISIBLE);
            expressionSearchFooterView.progressBar.setVisibility(View.VISIBLE);
            expressionSearchFooterView.hintText.setVisibility(View.GONE);
        }
    }
    /**
     * Maps a touch point to the adapter position of the cell beneath it; any exception during the
     * lookup yields -1.
     */
    private int findPositionAt(float x, float y) {
        try {
            View view = resultList.findChildViewUnder(x, y);
            return resultList.getChildAdapterPosition(view);
        } catch (Throwable e) {
        }
        return -1;
    }

    private View findViewAt(float x, float y) {
        try {
            return resultList.findChildViewUnder(x, y);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Back from search mode restores the normal top bar and returns to the keyword page; back from
     * the keyword page closes the activity.
     */
    private void exitSearch() {
        if (inSearchMode) {
            inSearchMode = false;
            topBar.setNoneSearchMode();
            initTopBar();
            resetSearch();
            showEmptyState(false);
        } else {
            finish();
        }
    }

    /**
     * Clears EmojiUtil's search state for the current keyword and the emoji cache, then empties
     * results and notifies the adapter so the list keeps no positions for removed items. Callers
     * that change keyword call this before replacing it.
     */
    private void clearData() {
        EmojiUtil.getInstance().clearSearch(keyword);
        EmojiCacheManager.getInstance().clearCache();
        results.clear();
        resultList.getAdapter().notifyDataSetChanged();
    }

    /**
     * The clear button opens an empty search box and hides the hot keyword grid.
     */
    private void bindClearButton() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSearchMode("");
                keywordList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A keyword tap switches to search mode with the keyword filled in, then posts message 100 to
     * run the search 10 ms later. Earlier 100 messages are removed first, so rapid taps run only
     * the last keyword. An arg1 of 0 reaches search as autoScroll false.
     */
    private void initKeywordList() {
        keywordList.setLayoutManager(new GridLayoutManager(this, 3));
        KeywordAdapter adapter = new KeywordAdapter(new OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                if (!StringUtil.isEmpty(keyword)) {
                    keywordList.setVisibility(View.GONE);
                    showEmptyState(false);
                    enterSearchMode(keyword);
                    Message message = mHandler.obtainMessage();
                    message.what = 100;
                    message.obj = keyword;
                    message.arg1 = 0;
                    mHandler.removeMessages(100);
                    mHandler.sendMessageDelayed(message, 10);
                }
            }
        });
        keywordList.setAdapter(adapter);
        // Spacing 0 leaves no side gaps; the 25 dp offset goes above the first row and below every
        // row.
        keywordList.addItemDecoration(new GridSpacingDecoration(3, 0, ResourceUtil.dp(25.0F), true));
        keywordList.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the normal top bar with back, search hint and edit buttons and shows the keyword
     * panel; exitSearch calls it again after leaving search mode.
     */
    private void initTopBar() {
        historyPanel.setVisibility(View.VISIBLE);
        topBar.setButton(1, R.drawable.wework_topbar_back_selector, 0);
        topBar.setButton(2, 0,
                ResourceUtil.getString(R.string.common_search_hint));
        topBar.setButton(128,
                0, ResourceUtil.getString(R.string.dynamic_expression_edit_button_text));
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Button 1 leaves search or the screen, button 16 opens the search box, and button
                // 128 opens the custom expression screen with request code 121.
                if (buttonId == 1) {
                    exitSearch();
                } else if (buttonId == 16) {
                    enterSearchMode("");
                } else if (buttonId == 128) {
                    CustomDynamicExpressionDisplayActivity.startForResult(SearchDynamicExpressionActivity.this, 121);
                }

            }
        });
    }

    /**
     * Returns to the keyword page. Exposures are reported while keyword still names the shown
     * results, then the data is cleared and the result list hidden.
     */
    private void resetSearch() {
        reportExposure();
        keywordList.setVisibility(View.VISIBLE);
        clearData();
        resultList.setVisibility(View.GONE);
    }

    /**
     * Fetches the next page for the same keyword and appends it, using the same 30-item page rule
     * as search; it returns at once while isLoading is set. An empty reply only sets state 2 and,
     * unlike search, does not show the empty view, so results already listed stay visible.
     */
    private void loadMore() {
        if (isLoading) return;
        mState = 1;
        mHandler.sendEmptyMessage(101);
        EmojiUtil.getInstance().search(keyword, 30, new EmojiUtil.SearchCallback() {
            public void onSearchResult(ArrayList<EmojiInfo> infos) {
                if (infos != null && infos.size() > 0) {
                    ArrayList<EmojiUtil.ResultItem> items = new ArrayList<EmojiUtil.ResultItem>();
                    if (!ResourceUtil.isEmpty(infos)) {
                        for (EmojiInfo info : infos) {
                            items.add(new EmojiUtil.EmojiResultItem(info));
                        }
                    }
                    results.addAll(items);
                    if (infos.size() < 30) {
                        mState = 2;
                    } else {
                        mState = 0;
                    }
                    mHandler.removeMessages(101);
                    mHandler.sendEmptyMessageDelayed(101, 200);
                } else {
                    mState = 2;
                }
            }
        });
    }

    /**
     * The Handler runs on the main looper, so the view changes it makes happen on the UI thread
     * whichever thread sends the message.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 100:
                        // Message 100 clears any search state left for the keyword in obj before
                        // searching it; an arg1 of 1 means autoScroll.
                        EmojiUtil.getInstance().clearSearch((String) message.obj);
                        search((String) message.obj, message.arg1 == 1);
                        break;
                    case 101:
                        // Message 101 swaps the keyword grid for the result list and rebinds every
                        // cell, footer included.
                        if (resultList != null && resultList.getAdapter() != null) {
                            keywordList.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            resultList.getAdapter().notifyDataSetChanged();
                        }
                        break;
                    case 102:
                        showEmptyState(true);
                }
            }
        };
    }
    private void initSearchView() {
        // Three columns. The span lookup gives any position at or past results.size(), which is
        // the footer, all 3 spans so it fills a row.
        layoutManager = new ControlScrollLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= results.size()) {
                    //Footer占3个宽度
                    return 3;
                }
                return 1;
            }
        });
        resultList.setLayoutManager(layoutManager);
        ResultAdapter adapter = new ResultAdapter();
        resultList.setAdapter(adapter);

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page is requested when a drag starts while the state is idle and the list
                // cannot scroll further down, that is, the user pulls at the bottom; states 1 and
                // 2 block the request.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mState == 0 && !resultList.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            }
        });
        // Splits the width left after three 102 dp cells into four equal gaps: left, two between,
        // and right. E.g. a 1080 px screen where 102 dp is 306 px gives (1080 - 918) / 4 = 40 px.
        int horizontalMargin = (ResourceUtil.getScreenWidth() - ResourceUtil.dp(102.0F) * 3) / 4;
        resultList.addItemDecoration(new ResultGridDecoration(3, horizontalMargin, true));
        // A single tap on the grid opens the full preview of the item under the finger.
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            public void onLongPress(MotionEvent motionEvent) {
                try {
                    pressedPosition = findPositionAt(motionEvent.getX(), motionEvent.getY());
                    EmojiUtil.ResultItem resultItem = results.get(pressedPosition);
                    Logger.d("SearchDynamicExpressionActivity", new Object[]{"onLongPress", Integer.valueOf(pressedPosition), resultItem});
                    if (resultItem != null && !resultItem.isAddIcon()) {
                        Rect rect = ViewUtils.getViewRect(findViewAt(motionEvent.getX(), motionEvent.getY()));
                        layoutManager.setScrollEnabled(false);
                        previewShown = true;
                        showPreview(true, rect, resultItem.getEmojiInfo());
                    }
                } catch (Throwable e) {
                }
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            public void onShowPress(MotionEvent motionEvent) {
            }

            // Returns false so the tap is not consumed and the RecyclerView still receives it.
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                openPreviewAt(findPositionAt(motionEvent.getX(), motionEvent.getY()));
                return false;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
        resultList.setOnTouchListener(new View.OnTouchListener() {

            // The detector's result stays false while its callbacks return false, so the events
            // stay with the RecyclerView for scrolling.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
        resultList.setVisibility(View.GONE);
    }

    /**
     * Opens the search screen so the caller gets a result back under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchDynamicExpressionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Looks up the preview view only when force is true and keeps it afterwards; the hide path
     * passes false so it never looks the view up just to hide it.
     */
    private ExpressionPanelPreviewView getPreviewView(boolean force) {
        if (previewView == null && force) {
            previewView = (ExpressionPanelPreviewView) ViewUtils.findView(mRootView, R.id.search_expression_preview, R.id.search_expression_preview_view);
        }
        return previewView;
    }

    /**
     * Switches between the empty view and the result list: showing the empty state hides the list,
     * and hiding it shows the list.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setTextRes(R.id.desc_text_view, R.string.no_data_to_show);
            mEmptyView.setImageRes(R.id.desc_icon_view, R.drawable.weui_none_icon);
            resultList.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the set if needed; a doc id already present is not added twice.
     */
    private void recordDocId(String docId) {
        if (exposedDocIds == null) {
            exposedDocIds = new HashSet<String>();
        }
        exposedDocIds.add(docId);
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.container);
        topBar = (TopBarView) findViewById(R.id.common_expression_search_searchbar);
        resultList = (RecyclerView) findViewById(R.id.common_expression_search_searchlist);
        mEmptyView = (EmptyViewStub) this.findViewById(R.id.empty_view);
        keywordList = (RecyclerView) findViewById(R.id.keyword_list);
        clearButton = findViewById(R.id.keywords_clear_btn);
        historyPanel = findViewById(R.id.keywords_panel);
    }

    /**
     * Sends the doc ids bound for the current keyword to EmojiUtil as a list and empties the set
     * so they are not sent twice. With no keyword nothing is sent and the ids are kept. Runs
     * before keyword or results change.
     */
    public void reportExposure() {
        if (StringUtil.isEmpty(keyword)) return;
        if (exposedDocIds != null && exposedDocIds.size() > 0) {
            ArrayList<String> exposedList = new ArrayList<String>();
            for (String docId : exposedDocIds) {
                exposedList.add(docId);
            }
            EmojiUtil.getInstance().recordExposure(keyword, exposedList);
            exposedDocIds.clear();
        }
    }

    /**
     * Loads hot keywords and creates the result list and exposure set; the adapters read these
     * when first asked for counts.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        keywords = EmojiUtil.getHotKeywords();
        results = new ArrayList<EmojiUtil.ResultItem>();
        exposedDocIds = new HashSet<String>();
    }

    /**
     * Switches the top bar to a search box; emptying the box returns to the keyword page through
     * resetSearch. A non-empty text is written into the box with the cursor at its end; this does
     * not trigger a reset, since the watcher only reacts to empty text.
     */
    private void enterSearchMode(String text) {
        inSearchMode = true;
        historyPanel.setVisibility(View.GONE);
        topBar.setButton(1, R.drawable.wework_topbar_back_selector, -1);
        topBar.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(s.toString())) {
                    resetSearch();
                }

            }
        }, "", -1);
        topBar.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the unspecified and search editor actions are handled. A null event or any
                // key action other than ACTION_DOWN is ignored, so one key press runs one search
                // rather than two for down and up.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    String text = topBar.getEditText().getText().toString();
                    // An empty box clears the current results without searching.
                    if (StringUtil.isEmpty(text)) {
                        clearData();
                        return false;
                    }
                    // isLoading is reset before a new search so that loadMore's guard does not
                    // carry over to the new keyword.
                    isLoading = false;
                    showEmptyState(false);
                    search(text, false);
                    keywordList.setVisibility(View.GONE);
                    // Counts the search in statistics, then hides the keyboard.
                    SS.reportCount(SS.EmCountReportItem.EMOTION_COLLECTION_SEARCH, 1);
                    ResourceUtil.hideKeyboard(topBar.getEditText());
                    return true;
                }
                return false;
            }
        });
        if (!StringUtil.isEmpty(text)) {
            topBar.getEditText().setText(text);
            topBar.getEditText().setSelection(text.length());
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.search_dynamic_expression_activity);
        return null;
    }

    /**
     * The Handler is created last; the earlier steps only use mHandler inside listeners that run
     * later.
     */
    @Override
    public void initView() {
        initTopBar();
        bindClearButton();
        initKeywordList();
        initSearchView();
        initHandler();

        showEmptyState(false);
    }

    @Override
    public void onBackClick() {
        exitSearch();
    }

    /**
     * Clears the emoji cache on the way out, as clearData does between searches.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EmojiCacheManager.getInstance().clearCache();
    }

    /**
     * Positions at or past results.size(), such as the footer, are ignored. A -1 from
     * findPositionAt makes results.get throw, which the catch swallows. The click is recorded with
     * keyword, position and doc id after the preview screen is started.
     */
    public void openPreviewAt(int position) {
        try {
            if (position >= results.size()) {
                return;
            }
            EmojiUtil.ResultItem resultItem = results.get(position);
            ExpressionPreviewAcitivty.startSearchedPreview(this, null, resultItem.getEmojiInfo(), null, true, keyword);
            EmojiUtil.getInstance().recordClick(keyword, position, resultItem.getEmojiInfo().getDocId());
        } catch (Throwable e) {
        }
    }

    /**
     * Places the floating preview above the pressed cell, centred on it and kept inside the root
     * view: x = max(0, centerX - width / 2), then min(x, rootWidth - width). E.g. for width 300 in
     * a 1080 root, centerX 100 gives 0, and centerX 1000 gives 850, clamped to 780. The top is the
     * cell top minus the preview height and the status bar height.
     */
    public void showPreview(boolean show, Rect rect, EmojiInfo emojiInfo) {
        if (show && emojiInfo != null) {
            ExpressionPanelPreviewView previewView = getPreviewView(true);
            if (previewView == null) {
                return;
            }
            int width = ViewUtils.getViewWidth(previewView);
            int height = ViewUtils.getViewHeight(previewView);
            int x = Math.max(0, rect.centerX() - width / 2);
            int right = Math.min(x, mRootView.getWidth() - width);
            int top = rect.top;
            int statusBarHeight = ResourceUtil.getStatusBarHeight(this);
            String key = ImageCache.hashKeyForDisk(emojiInfo.getCoverUrl());
            Logger.d("SearchDynamicExpressionActivity", new Object[]{"onExpressionPreview rect", rect, "width", Integer.valueOf(width), "height",
                    Integer.valueOf(height), emojiInfo.getCoverUrl(), key});
            // Debug builds show the cover's disk cache key as a toast.
            if (DebugFlags.isDebug) {
                ToastUtil.show(key);
            }
            ViewUtils.setBounds(previewView, right, top - height - statusBarHeight, -1, -1);
            if (emojiInfo != null && !emojiInfo.isAddIcon()) {
                previewView.setEmojiInfo(emojiInfo);
            }
            ViewUtils.setClickable(previewView, emojiInfo != null && !emojiInfo.isAddIcon());
        } else {
            Logger.d("SearchDynamicExpressionActivity", new Object[]{"onExpressionPreview show", Boolean.valueOf(show)});
            // Hiding uses getPreviewView(false), so a preview that was never shown is not looked
            // up.
            ViewUtils.hideView(getPreviewView(false));
        }
    }


    /**
     * Callback from KeywordAdapter with the tapped keyword text.
     */
    interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    /**
     * Adapter for the hot keyword grid, with one cell per entry of keywords.
     */
    public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        OnKeywordClickListener listener = null;

        public KeywordAdapter(OnKeywordClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            if (keywords == null) {
                return 0;
            }
            return keywords.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A stale position past the end of the list is skipped.
            if (position >= keywords.size()) return;
            String keyword = keywords.get(position);
            KeywordHolder keywordHolder = (KeywordHolder) holder;
            keywordHolder.label.setText(keyword);
            // The click listener reads this stored position, so it is updated on every bind.
            keywordHolder.mPosition = position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            ExpressionSearchKeyInPageItem item = new ExpressionSearchKeyInPageItem(SearchDynamicExpressionActivity.this);
            final KeywordHolder holder = new KeywordHolder(item);
            // Without a listener the cells are not clickable.
            if (listener != null) {
                item.mRoot.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        int position = holder.mPosition;
                        // mPosition is -1 until the holder is bound, so clicks before binding, or
                        // after the list shrinks, are ignored.
                        if (position < 0 || position >= getItemCount()) return;
                        listener.onKeywordClick(keywords.get(position));
                    }

                });
            }
            return holder;
        }
    }

    /**
     * Holds one grid cell. For result cells it keeps the gif view and spinner; for the footer both
     * stay null.
     */
    class ResultHolder extends RecyclerView.ViewHolder {
        View rootView;
        EmojiGifView gifView;
        ProgressBar mProgressBar;

        public ResultHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            if (rootView instanceof ExpressionSearchItem) {
                ExpressionSearchItem item = (ExpressionSearchItem) rootView;
                gifView = item.emojiView;
                mProgressBar = item.mProgressBar;
                // When decoding ends, whether it succeeded or not, the spinner is hidden and the
                // gif view shown.
                gifView.setDecodeCallback(new EmojiGifView.DecodeCallback() {
                    @Override
                    public void onDecodeFinish(boolean success, EmojiInfo emojiInfo) {
                        mProgressBar.setVisibility(View.GONE);
                        gifView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Adapter for the result grid: results.size() cells of type 0 followed by one footer of type
     * 1.
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            Logger.t("SearchDynamicExpressionActivity", new Object[]{"SearchResultViewAdapter", Integer.valueOf(results.size())});
            // The +1 is the footer row, present even when results is empty; e.g. 30 results give
            // 31 items, with the footer at 30.
            return results.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == results.size()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            try {
                // Positions beyond the footer are ignored; at the footer position only its look is
                // refreshed from mState.
                if (results.size() < position) return;
                if (position == results.size()) {
                    updateFooter((ExpressionSearchFooterView) viewHolder.itemView);
                    return;
                }

                ResultHolder holder = (ResultHolder) viewHolder;
                if (holder == null) return;
                Logger.t("SearchDynamicExpressionActivity", new Object[]{"onBindViewHolder bindexpression ", Integer.valueOf(position), ((ResultHolder) viewHolder).rootView == null ? "null" : ((ResultHolder) viewHolder).rootView.getTag()});
                if (position < results.size()) {
                    EmojiUtil.ResultItem resultItem = results.get(position);
                    if (StringUtil.isEmpty(resultItem.getUrl()) || holder == null) {
                        Logger.t("SearchDynamicExpressionActivity", new Object[]{"ExpressionSearchRecyclerViewAdapter nourl"});
                    } else {
                        // The gif starts hidden behind the spinner until the decode callback swaps
                        // them.
                        holder.gifView.setVisibility(View.GONE);
                        holder.mProgressBar.setVisibility(View.VISIBLE);
                        // The tag holds the bound position, which the log line above prints on
                        // later binds.
                        holder.rootView.setTag(Integer.valueOf(position));
                        holder.gifView.setEmojiInfo(resultItem.getEmojiInfo());
                    }
                    // Every bound result counts as exposed, even one without a URL.
                    recordDocId(resultItem.getEmojiInfo().getDocId());
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Type 1 builds the footer view and type 0 a result cell; both are wrapped in
            // ResultHolder.
            ResultHolder holder = null;
            if (type == 1) {
                ExpressionSearchFooterView footerView = new ExpressionSearchFooterView(SearchDynamicExpressionActivity.this);
                holder = new ResultHolder(footerView);
            } else if (type == 0) {
                ExpressionSearchItem item = new ExpressionSearchItem(SearchDynamicExpressionActivity.this);
                holder = new ResultHolder(item);
            }
            return holder;
        }
    }


    /**
     * Keeps the label and clickable root of a keyword cell, plus the position last bound to it.
     */
    public class KeywordHolder extends RecyclerView.ViewHolder {
        View mRoot;
        TextView label;
        int mPosition = -1;
        public KeywordHolder(View itemView) {
            super(itemView);
            if (itemView instanceof ExpressionSearchKeyInPageItem) {
                ExpressionSearchKeyInPageItem item = (ExpressionSearchKeyInPageItem) itemView;
                label = item.keyText;
                mRoot = item.mRoot;
            }
        }
    }

    /**
     * Grid layout manager whose vertical scrolling can be switched off with setScrollEnabled.
     */
    public class ControlScrollLayoutManager
            extends GridLayoutManager {
        private boolean scrollEnabled = true;

        public ControlScrollLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }


        @Override
        public boolean canScrollVertically() {
            // With scrolling disabled, the list ignores vertical drags even if its content
            // overflows.
            return scrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean enabled) {
            scrollEnabled = enabled;
        }
    }

    /**
     * Spaces grid cells so the gaps add up evenly across a row; with includeEdge, the outer edges
     * also get the full spacing.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        private int edgeOffset;

        public GridSpacingDecoration(int spanCount, int spacing, int edgeOffset, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.edgeOffset = edgeOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the adapter position, which assumes every item takes one span.
            int pos = parent.getChildAdapterPosition(view);
            int column = pos % spanCount;

            if (includeEdge) {
                // Example with 3 columns and spacing 30: column 0 gets left 30 and right 10,
                // column 1 left 20 and right 20, column 2 left 10 and right 30. Each inner gap and
                // each edge is therefore 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets the top offset while every row gets it at the bottom, so
                // rows are separated by edgeOffset once.
                if (pos < spanCount) {
                    outRect.top = edgeOffset;
                }
                outRect.bottom = edgeOffset;
            } else {
                // Without edges and with spacing 30: column 0 gets left 0 and right 20, column 1
                // left 10 and right 10, column 2 left 20 and right 0. Every row after the first
                // gets edgeOffset on top.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (pos >= spanCount) {
                    outRect.top = edgeOffset;
                }
            }
        }
    }
}
