/*
 * A horizontal emoji search bar. Typing plus the editor's search action, or a tapped suggested
 * key, schedules a search through a 200 ms main-thread Handler message. search then asks EmojiUtil
 * for a page of up to 32 results and posts them back to the UI thread into items. A four-value
 * loadState decides which of the list, empty text, spinner and key view is visible. Starting a
 * drag at the right end of the list calls loadMore, which appends the next response until a short
 * page sets noMoreData. Doc ids of bound cells collect in recordedDocIds and are reported as
 * exposure for the current keyword before the next search or clear.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.R;
import com.tencent.wework.common.views.ButtonAndScrollKeyView;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ChatPageCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EmojiUtil;
import unnamed.EmojiUtil.EmojiItem;
import unnamed.EmojiUtil.EmojiSearchItem;

public class ExpressionSearchEditBar extends LinearLayout {
    private static final String TAG = "ExpressionSearchEditBar";
    private static final int MSG_SEARCH = 1;
    /**
     * Results requested per call; a shorter response marks the end, e.g. 20 results set noMoreData
     * while exactly 32 leave further loading open.
     */
    private static final int SEARCH_PAGE_SIZE = 32;

    /**
     * Values of loadState, each mapped by updateViewState to one visibility layout of the child
     * views.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_FULL = 3;

    /**
     * hasMore shows the footer spinner; noMoreData stops loadMore on drag and, once hasMore is
     * false, shows the footer's no-more text.
     */
    boolean hasMore = true;
    boolean noMoreData = false;

    ClearableEditText searchEdit;
    CustomLinearLayoutManager layoutManager;
    TextView clearButton;
    RecyclerView recyclerView;
    TextView emptyText;
    ProgressBar progressBar;
    ButtonAndScrollKeyView keyboardKeyView;

    /**
     * Current results in display order; the adapter shows one extra footer slot after them.
     */
    ArrayList<EmojiItem> items;
    /**
     * Keyword of the last started search; clearSearch keeps it, and exposure reports and loadMore
     * read it.
     */
    String keyword;
    /**
     * Adapter position under the last long press; -1 until one happens.
     */
    int longPressPosition = -1;
    boolean isDragging;

    /**
     * Doc ids of cells bound since the last flush; the set holds each id once however often its
     * cell scrolls back into view.
     */
    HashSet<String> recordedDocIds;

    private int loadState = STATE_INIT;
    private GestureDetector mGestureDetector = null;
    ChatPageCallback selectListener;
    /**
     * Built on the main looper, so search and the view changes it makes run on the UI thread.
     */
    Handler mHandler;
    ExpressionSearchBarListener searchBarListener;

    public ExpressionSearchEditBar(Context context) {
        super(context);
        initView();
    }

    public ExpressionSearchEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpressionSearchEditBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Debounces searches: any pending MSG_SEARCH is removed before the new one is queued for 200
     * ms, so several calls within that window run only the last text. The message from
     * obtainMessage is not queued yet, so removeMessages does not drop it.
     */
    private void sendSearchDelayed(String text) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SEARCH;
        msg.obj = text;
        mHandler.removeMessages(MSG_SEARCH);
        mHandler.sendMessageDelayed(msg, 200);
    }

    /**
     * Hands the emoji at pos to the select listener, then reports the send with keyword, position
     * and doc id. Any failure is swallowed and the steps after it are skipped; e.g. a tap on the
     * footer gives items.size() and a failed lookup gives NO_POSITION (-1), and both make
     * items.get throw.
     */
    private void sendEmojiAt(int pos) {
        try {
            selectListener.onEmojiClick(items.get(pos).getEmojiInfo(), pos);
            EmojiUtil.getInstance().reportSend(keyword, pos, items.get(pos).getEmojiInfo().getDocId());

            SS.report(SS.EmCountReportItem.SEND_EMOTION_FROM_SEARCH, 1);
        } catch (Throwable tr) {

        }
    }

    private EmojiItem getItem(int pos) {
        return items.get(pos);
    }

    /**
     * INIT shows only the suggested key view and rewinds the list to the start, LOADING only the
     * spinner, EMPTY only the empty text with its no-result message, FULL only the list; any other
     * value leaves the views unchanged.
     */
    private void updateViewState() {
        switch (loadState) {
            case STATE_INIT:
                recyclerView.setVisibility(GONE);
                recyclerView.scrollToPosition(0);
                emptyText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                emptyText.setText(ResourceUtil.getString(R.string.search_expression_init_hint0));
                keyboardKeyView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                recyclerView.setVisibility(GONE);
                emptyText.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                keyboardKeyView.setVisibility(GONE);
                break;
            case STATE_EMPTY:
                recyclerView.setVisibility(GONE);
                emptyText.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                emptyText.setText(ResourceUtil.getString(R.string.search_expression_result_empty));
                keyboardKeyView.setVisibility(GONE);
                break;
            case STATE_FULL:
                recyclerView.setVisibility(VISIBLE);
                emptyText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                keyboardKeyView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Adapter position of the child under the touch point, or NO_POSITION when the lookup throws.
     */
    private int getPositionAt(float x, float y) {
        try {
            View view = recyclerView.findChildViewUnder(x, y);
            return recyclerView.getChildAdapterPosition(view);
        } catch (Throwable e) {

        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Same lookup as getPositionAt but returns the child view itself, or null when the lookup
     * throws.
     */
    private View getViewAt(float x, float y) {
        try {
            return recyclerView.findChildViewUnder(x, y);
        } catch (Throwable e) {

        }

        return null;
    }

    /**
     * The adapter created in setupRecyclerView reads items, so initData must already have run.
     */
    private void bindViews(View view) {
        searchEdit = (ClearableEditText) view.findViewById(R.id.edit_text);
        clearButton = (TextView) view.findViewById(R.id.clear_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        progressBar = (ProgressBar) view.findViewById(R.id.search_progress_bar);
        keyboardKeyView = (ButtonAndScrollKeyView) view.findViewById(R.id.key_view);

        setupSearchInput();
        setupRecyclerView();
        updateViewState();
        setupClearButton();
        setupKeyboardKeyView();
    }

    /**
     * Drops EmojiUtil's cached result for the current keyword and empties the list; callers flush
     * exposure first, because that also depends on keyword.
     */
    private void clearData() {
        EmojiUtil.getInstance().clearSearchResult(keyword);
        items.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void setupClearButton() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text inside clearSearch also moves the state back to INIT through
                // the text watcher.
                clearSearch();

                if (searchBarListener != null) {
                    searchBarListener.onClearRequested();
                }
            }
        });
    }

    private void setupSearchInput() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field changes state here, back to INIT so the suggested keys
                // show again; typing alone never starts a search.
                if (StringUtil.isEmpty(s.toString())) {
                    loadState = STATE_INIT;
                    updateViewState();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on IME_NULL or the search action, and only with a non-null key event;
                // an empty field returns false so the editor handles the key itself, while a
                // scheduled search consumes it.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        String searchTxt = searchEdit.getText().toString();
                        if (StringUtil.isEmpty(searchTxt)) {
                            return false;
                        }

                        sendSearchDelayed(searchTxt);

                        SS.report(SS.EmCountReportItem.EMOTION_SEARCH_MANUAL, 1);

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 8 dp on each side of every cell, so neighbouring cells sit 16 dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = ResourceUtil.dpToPx(8);
                outRect.right = ResourceUtil.dpToPx(8);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging trigger: when a drag starts and the list cannot scroll further right, its
                // end is showing, so the next page is requested; once noMoreData is set nothing
                // more is requested.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (noMoreData) {
                        return;
                    }

                    if (!(ExpressionSearchEditBar.this.recyclerView.canScrollHorizontally(1))) {
                        loadMore();
                    }
                }
            }
        });

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                sendEmojiAt(getPositionAt(motionEvent.getX(), motionEvent.getY()));
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                // Only with a bar listener set: list scrolling is turned off and isDragging set,
                // then the cell's screen rect and emoji go to the select listener.
                if (searchBarListener != null) {
                    longPressPosition = getPositionAt(motionEvent.getX(), motionEvent.getY());
                    EmojiItem item = getItem(longPressPosition);
                    Logger.d(TAG, "onLongPress", longPressPosition, item);
                    if (item != null && !item.isAddIcon()) {
                        View view = getViewAt(motionEvent.getX(), motionEvent.getY());
                        Rect rect = ViewUtils.getViewRect(view);
                        layoutManager.setScrollEnabled(false);
                        isDragging = true;
                        selectListener.onEmojiLongPress(true, rect, item.getEmojiInfo());
                    }
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
        // Touches reach the detector first; when it returns false the RecyclerView still handles
        // the event, so scrolling keeps working alongside tap detection.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
        ExpressionSearchAdapter adapter = new ExpressionSearchAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupKeyboardKeyView() {
        keyboardKeyView.bind(null, null, EmojiUtil.getSearchKeys(), new ButtonAndScrollKeyView.OnTagClickListener() {
            @Override
            public void onTagClick(String key) {
                // A tap writes the key into the field with the caret at its end and schedules a
                // search; the key equal to the search_point string does nothing.
                if (!StringUtil.equals(key, ResourceUtil.getString(R.string.search_point))) {
                    searchEdit.setText(key);
                    searchEdit.setSelection(key.length());
                    sendSearchDelayed(key);

                    EmojiUtil.getInstance().onSearchKeyClicked(keyword);
                }
            }
        });
    }

    /**
     * Requests another page for the current keyword and appends it; hasMore is set and the list
     * refreshed first so the footer shows its spinner while the request runs. An empty or null
     * response sets EMPTY and ends paging.
     */
    private void loadMore() {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }

        hasMore = true;
        recyclerView.getAdapter().notifyDataSetChanged();

        EmojiUtil.getInstance().search(keyword, SEARCH_PAGE_SIZE, new EmojiUtil.EmojiSearchCallback() {
            @Override
            public void onSearchResult(final ArrayList<EmojiInfo> infos) {
                // items and the views are only changed on the UI thread, so the result is posted
                // there.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (infos != null && infos.size() > 0) {
                            ArrayList<EmojiItem> list = new ArrayList<>();

                            if (!ResourceUtil.isEmpty(infos)) {
                                Iterator iterator = infos.iterator();
                                while (iterator.hasNext()) {
                                    list.add(new EmojiSearchItem((EmojiInfo) iterator.next()));
                                }
                            }

                            // E.g. 32 entries keep paging open; 31 set both flags so the footer
                            // switches to its no-more text.
                            if (list.size() < SEARCH_PAGE_SIZE) {
                                noMoreData = true;
                                hasMore = false;
                            }

                            items.addAll(list);
                            loadState = STATE_FULL;
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            loadState = STATE_EMPTY;
                            noMoreData = true;
                            hasMore = false;
                        }
                        updateViewState();
                    }
                });
            }
        });
    }

    /**
     * Runs before the views are bound, because the adapter sizes itself from items.
     */
    private void initData() {
        items = new ArrayList<>();
        recordedDocIds = new HashSet<>();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SEARCH) {
                    search((String) msg.obj);
                }
            }
        };
    }

    private void initView() {
        initData();
        initHandler();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expression_search_bar, this);
        bindViews(view);
    }

    /**
     * Marks only newCurrentView among the attached children as selected and pressed and clears the
     * rest; if it is not attached, all are cleared.
     */
    private void setItemSelected(View newCurrentView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            boolean selected = view == newCurrentView;
            view.setSelected(selected);
            view.setPressed(selected);
        }
    }

    /**
     * Order matters: exposure is flushed and the cached result cleared while keyword still holds
     * the previous value, and only then is keyword replaced. Empty keywords are ignored.
     */
    private void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }

        flushRecordedDocIds();
        clearData();

        this.keyword = keyword;
        noMoreData = false;
        // LOADING hides the list and shows the spinner until the result arrives.
        loadState = STATE_LOADING;
        updateViewState();

        EmojiUtil.getInstance().search(keyword, SEARCH_PAGE_SIZE, new EmojiUtil.EmojiSearchCallback() {
            @Override
            public void onSearchResult(final ArrayList<EmojiInfo> infos) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (infos != null && infos.size() > 0) {
                            ArrayList<EmojiItem> list = new ArrayList<>();
                            if (!ResourceUtil.isEmpty(infos)) {
                                Iterator iterator = infos.iterator();
                                while (iterator.hasNext()) {
                                    list.add(new EmojiSearchItem((EmojiInfo) iterator.next()));
                                }
                            }

                            if (list.size() < SEARCH_PAGE_SIZE) {
                                noMoreData = true;
                                hasMore = false;
                            }

                            // clearData already emptied the list; clearing again here keeps only
                            // this response in it.
                            items.clear();
                            items.addAll(list);
                            loadState = STATE_FULL;
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            // nothing found
                            loadState = STATE_EMPTY;
                            noMoreData = true;
                            hasMore = false;
                        }
                        updateViewState();
                    }
                });
            }
        });
    }

    /**
     * Recreates the set if it is null, then adds; a repeated id leaves the set unchanged.
     */
    private void addRecordedDocId(String docId) {
        if (recordedDocIds == null) {
            recordedDocIds = new HashSet<>();
        }

        recordedDocIds.add(docId);
    }

    public void showKeyboard() {
        ResourceUtil.showSoftInput(searchEdit);
    }

    /**
     * Flushes exposure before emptying the field and the list; the empty text moves the state to
     * INIT via the text watcher, while keyword itself is kept.
     */
    public void clearSearch() {
        flushRecordedDocIds();

        searchEdit.setText("");
        clearData();
    }

    public void hideKeyboard() {
        ResourceUtil.hideSoftInput(searchEdit);
    }

    /**
     * Sends the collected ids as one exposure report for keyword, then empties the set so the next
     * flush starts fresh; without a keyword or ids it does nothing.
     */
    public void flushRecordedDocIds() {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }

        if (recordedDocIds != null && recordedDocIds.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (String id : recordedDocIds) {
                ids.add(id);
            }
            EmojiUtil.getInstance().reportExposure(keyword, ids);

            recordedDocIds.clear();
        }
    }

    /**
     * Without this listener long presses are ignored and the clear button only clears.
     */
    public void setExpressionSearchBarListener(ExpressionSearchBarListener listener) {
        this.searchBarListener = listener;
    }

    /**
     * Receives taps and long presses on emoji cells.
     */
    public void setExpressionSearchBarSelectListener(ChatPageCallback chatPageCallback) {
        selectListener = chatPageCallback;
    }

    /**
     * Adapter over items plus one trailing footer: type 1 is the footer at position items.size(),
     * type 2 an emoji cell. E.g. 32 items give 33 positions with the footer at 32; a null list
     * gives 0.
     */
    class ExpressionSearchAdapter extends RecyclerView.Adapter<ExpressionSearchViewHolder> {

        @Override
        public ExpressionSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ExpressionSearchViewHolder holder, int position) {
            bindView(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return position == items.size() ? 1 : 2;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size() + 1;
        }

        /**
         * Both kinds are 72 dp high with 15 dp top and bottom margins; emoji cells are also 72 dp
         * wide, while the footer wraps its width.
         */
        public ExpressionSearchViewHolder createItemViewHolder(final ViewGroup parent, int type) {
            ExpressionSearchViewHolder holder;

            if (type == 1) {
                ExpressionSearchEditBarFooterView footerView = new ExpressionSearchEditBarFooterView(getContext());
                int size = ResourceUtil.dpToPx(72);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.height = size;
                lp.topMargin = ResourceUtil.dpToPx(15);
                lp.bottomMargin = ResourceUtil.dpToPx(15);
                footerView.setLayoutParams(lp);
                holder = new ExpressionSearchViewHolder(footerView);
            } else {
                ExpressionSearchBarItem itemView = new ExpressionSearchBarItem(getContext());
                int size = ResourceUtil.dpToPx(72);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.height = size;
                lp.width = size;
                lp.topMargin = ResourceUtil.dpToPx(15);
                lp.bottomMargin = ResourceUtil.dpToPx(15);
                itemView.setLayoutParams(lp);
                holder = new ExpressionSearchViewHolder(itemView);
            }

            return holder;
        }

        public void bindView(ExpressionSearchViewHolder holder, int position) {
            // Only holders built from the footer view have footerProgressBar. The spinner shows
            // while hasMore; otherwise the no-more text shows if noMoreData; with neither flag
            // both stay hidden.
            if (position >= items.size()) {
                if (holder.footerProgressBar == null) {
                    return;
                }

                holder.footerView.setVisibility(VISIBLE);
                holder.footerProgressBar.setVisibility(GONE);
                holder.footerNoMoreText.setVisibility(GONE);
                if (hasMore) {
                    holder.footerProgressBar.setVisibility(VISIBLE);
                } else if (noMoreData) {
                    holder.footerNoMoreText.setVisibility(VISIBLE);
                }
                return;
            }

            if (items.size() < position) {
                return;
            }

            EmojiItem item = items.get(position);

            // With a url the cell shows its spinner and hides the gif until the decode callback in
            // the view holder swaps them; the tag stores the bound position.
            if (!StringUtil.isEmpty(item.getUrl())) {
                if (holder.gifView != null) {
                    holder.itemProgressBar.setVisibility(VISIBLE);
                    holder.gifView.setVisibility(GONE);
                    holder.gifView.setEmojiInfo(item.getEmojiInfo());
                    holder.gifView.setTag(position);
                }
            } else {
                Logger.log(TAG, "ExpressionSearchRecyclerViewAdapter nourl");
            }

            // Each bind records the doc id for the next exposure report, with or without a url.
            addRecordedDocId(item.getEmojiInfo().getDocId());
        }
    }

    /**
     * Fills only the fields that match its view: gif and spinner for an emoji cell, or footer
     * view, spinner and hint text for the footer; the other fields stay null.
     */
    class ExpressionSearchViewHolder extends RecyclerView.ViewHolder {
        EmojiGifView gifView;
        ProgressBar itemProgressBar;

        ExpressionSearchEditBarFooterView footerView;
        ProgressBar footerProgressBar;
        TextView footerNoMoreText;

        public ExpressionSearchViewHolder(View itemView) {
            super(itemView);

            if (itemView instanceof ExpressionSearchBarItem) {
                ExpressionSearchBarItem barItem = (ExpressionSearchBarItem) itemView;
                gifView = barItem.gifView;
                itemProgressBar = barItem.progressBar;
                // Decoding, whether it succeeded or not, hides the spinner and shows the gif.
                gifView.setDecodeCallback(new EmojiGifView.DecodeCallback() {
                    @Override
                    public void onDecoded(boolean success, EmojiInfo info) {
                        itemProgressBar.setVisibility(GONE);
                        gifView.setVisibility(VISIBLE);
                    }
                });
            } else if (itemView instanceof ExpressionSearchEditBarFooterView) {
                ExpressionSearchEditBarFooterView footerView = (ExpressionSearchEditBarFooterView) itemView;
                this.footerView = footerView;

                footerProgressBar = footerView.progressBar;
                footerNoMoreText = footerView.hintText;
            }
        }
    }


    /**
     * Layout manager whose horizontal scrolling can be switched off; a long press switches it off
     * so the list holds still.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollHorizontally() {
            return scrollEnabled && super.canScrollHorizontally();
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }
    }

    /**
     * Told after the clear button has cleared the search.
     */
    public interface ExpressionSearchBarListener {
        void onClearRequested();
    }
}
