/*
 * An Android ListView that adds pull-to-expand header and footer views, a loading footer, a
 * scrolling watermark, touch and click hooks, and several ways to size itself. Touch events record
 * the finger direction and per-event slip distance in dispatchTouchEvent, and onOverScrolled uses
 * these to grow the header or footer. The scroll listener set in init measures how far rows moved,
 * adds it to a running total that the watermark drawing reads, and posts delayed main-thread
 * messages. Those messages report a settled scroll, request a layout, or collapse an expanded
 * header or footer. Callers plug in behaviour through the listener and filter interfaces declared
 * at the end.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.os.Build;

import java.util.LinkedList;

import unnamed.AdapterViewStateListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;
import unnamed.WaterMarkDrawable;

public class SuperListView extends ListView {
    /**
     * Receives initialization, layout-done, pull-height and scroll-settled notifications; every
     * call site checks it for null.
     */
    private AdapterViewStateListener adapterViewStateListener;

    /**
     * Header and footer max heights double as enable switches: a value of 0 or less means the pull
     * view is never attached or grown.
     */
    private int footerMaxHeight;
    private boolean footerDisabled;
    private View footerView;
    /**
     * Loading footer created by setCommonListFooterViewHeight, separate from the pull footer in
     * footerView.
     */
    private CommonListFooterView footerLoadingView;
    private int footerHeight = 0;

    private long mLastTouchDownTime = 0;
    private int mMaxHeight = 0;
    private boolean measureByItems = false;
    /**
     * Used only when hasFixedHeight is true, and then onMeasure ignores the parent's height spec
     * entirely.
     */
    private int fixedHeight;
    private boolean hasFixedHeight = false;
    /**
     * Computed once per process from the device model; when true, each return to idle also posts a
     * delayed relayout.
     */
    private static final boolean isMeizu = ResourceUtil.getDeviceModel().toLowerCase().contains("mx");

    /**
     * Guards notifyListViewInitialized so the listener hears it once per view instance.
     */
    private boolean initReported = false;
    private boolean layoutDone;
    private boolean isDrawingCache = false;
    private boolean isChildrenDrawingCache = false;

    private CustomScrollListener customScrollListener = null;
    private TouchEventFilter interceptListener;
    private TouchEventFilter dispatchListener;
    private OverScrollListener overScrollListener;
    private ItemClickInterceptor performItemClickListener;
    private int headerMaxHeight;
    private boolean headerDisabled;
    private View headerView;

    /**
     * Starts at -1 so the first touch event leaves the direction at 0; after that it always holds
     * the Y of the previous dispatched event.
     */
    private float lastY = -1;
    /**
     * 1 when the finger moved down since the last event, 2 when it moved up, 0 before any previous
     * Y exists.
     */
    private int mScrollDirection = 0;
    private int mScrollState = 0; // 0: idle; 1: touch scroll; 2: fling
    private boolean hideInputOnTouch = true;
    /**
     * Signed Y change between the last two dispatched events; onOverScrolled uses half of it as
     * the pull step.
     */
    private float slipDistance = 0;
    private PointF touchDownPoint;
    private ScrollTracer scrollTracer;
    private Handler mHandler;

    /**
     * Last global top of each child, keyed by the child's hashCode, so the next onScroll can tell
     * how far that row moved.
     */
    private SparseIntArray childTops = new SparseIntArray();
    /**
     * Set to null while idle and recreated on each non-idle state, so recordScrollDistance only
     * measures during touch scrolls and flings.
     */
    private LinkedList<Integer> scrollDistances = new LinkedList<>();
    /**
     * Distance gathered during the current scroll; folded into accumulatedScrollDistance when the
     * list goes idle.
     */
    private int pendingScrollDistance;
    private int accumulatedScrollDistance;

    public SuperListView(Context context) {
        this(context, null);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Main-looper handler so the delayed messages run on the UI thread: 100 reports a settled
        // scroll, 101 requests layout, 102 collapses a pulled header or footer.
        mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (adapterViewStateListener != null) {
                            adapterViewStateListener.onScrollSettled();
                        }
                        break;
                    case 101:
                        relayout();
                        break;
                    case 102:
                        notifyHeaderFooterState();
                        break;
                }
            }
        };
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SUPER_LIST_VIEW);
            // Styleable index 1 sets the fixed height, 2 the max height and 0 the loading-footer
            // height; an absent fixed height leaves fixedHeight at 0, which keeps hasFixedHeight
            // false.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                if (attr == 1) {
                    fixedHeight = typedArray.getDimensionPixelSize(attr, -1);
                } else if (attr == 2) {
                    mMaxHeight = typedArray.getDimensionPixelSize(attr, -1);
                } else if (attr == 0) {
                    footerHeight = typedArray.getDimensionPixelSize(attr, footerHeight);
                }
            }
            hasFixedHeight = (fixedHeight > 0);
            typedArray.recycle();
        }
        // Runs after the attributes are read, because init adds the loading footer using
        // footerHeight.
        init();
    }

    /**
     * The header is checked first, so if both are expanded only the header collapses on this call.
     * The listener then gets onPullHeightChanged with true for header or false for footer and a
     * height of 0; nothing is reported when neither was expanded.
     */
    private void notifyHeaderFooterState() {
        Boolean visibleType = null;
        if (headerMaxHeight > 0 && ViewUtils.getHeight(headerView) > 0) {
            ViewUtils.setHeight(headerView, 0);
            visibleType = true;
        } else if (footerMaxHeight > 0 && ViewUtils.getHeight(footerView) > 0) {
            ViewUtils.setHeight(footerView, 0);
            visibleType = false;
        }
        if (null != visibleType && adapterViewStateListener != null) {
            adapterViewStateListener.onPullHeightChanged(visibleType, 0);
        }
    }

    private void relayout() {
        requestLayout();
    }

    private void notifyListViewInitialized() {
        Logger.info("SuperListView", "doListViewInitialized",
                getContext().getClass().getSimpleName(), getFirstVisiblePosition(), getLastVisiblePosition());
        if (adapterViewStateListener != null) {
            adapterViewStateListener.onListViewInitialized();
        }
    }

    /**
     * Each child's current global top is compared with its stored top. A non-zero difference is
     * pushed when it equals the list head (or the list is empty); otherwise the head is popped.
     * For example, three rows each moving by -12 leave -12 on top, and -12 is added to
     * pendingScrollDistance. Rows reporting -12 and then -30 push and pop, leaving the list empty,
     * so 0 is added.
     */
    private void recordScrollDistance() {
        if (scrollDistances != null) {
            scrollDistances.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                // SparseIntArray returns 0 for an unknown key, so rows seen for the first time, or
                // last recorded at a top of 0 or less, are skipped by the check below.
                int top = childTops.get(v.hashCode());
                if (top > 0) {
                    int diff = rect.top - top;
                    if (0 != diff) {
                        if (scrollDistances.isEmpty()) {
                            scrollDistances.push(diff);
                        } else if (scrollDistances.getFirst() == diff) {
                            scrollDistances.push(diff);
                        } else {
                            scrollDistances.pop();
                        }
                    }
                }
                // Stored even when skipped above, so the row can be compared on the next scroll
                // callback.
                childTops.put(v.hashCode(), rect.top);
            }
            pendingScrollDistance += getOnceScrollDistance();
        }
    }

    private void init() {
        // A transparent selector hides the platform's pressed-row highlight.
        setSelector(android.R.color.transparent);
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The first onScroll where the last visible position is at or past the first
                // reports initialization, which needs laid-out rows.
                if (!initReported && getLastVisiblePosition() >= firstVisibleItem) {
                    notifyListViewInitialized();
                    initReported = true;
                }
                recordScrollDistance();
                // Removing and reposting message 100 makes it fire only 400 ms after the last
                // onScroll, giving one settled callback per burst of scrolling.
                mHandler.removeMessages(100);
                mHandler.sendEmptyMessageDelayed(100, 400);
                if (customScrollListener != null) {
                    customScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    // Going idle commits the pending distance to the running total. Nulling the
                    // list stops recordScrollDistance until a new touch scroll or fling starts.
                    accumulatedScrollDistance += pendingScrollDistance;
                    scrollDistances = null;
                    pendingScrollDistance = 0;
                } else {
                    scrollDistances = new LinkedList<>();
                }
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    // The header or footer collapses 300 ms after going idle. Any new scroll state
                    // cancels that in the else branch, so a list that is pulled and still moving
                    // stays expanded.
                    mHandler.removeMessages(102);
                    mHandler.sendEmptyMessageDelayed(102, 300);
                    if (isMeizu) {
                        mHandler.removeMessages(101);
                        Message msg = mHandler.obtainMessage(101);
                        mHandler.sendMessageDelayed(msg, 50);
                    }
                } else {
                    mHandler.removeMessages(102);
                    if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                        // The keyboard is hidden when a finger drag starts, but not when a fling
                        // starts.
                        ResourceUtil.hideSoftInput(view);
                    }
                }
                if (customScrollListener != null) {
                    customScrollListener.onScrollStateChanged(view, scrollState);
                }
            }
        });
        // Returns false for every event so the list keeps its normal touch handling. It only
        // records the down point and reports it with the up or cancel point to the scroll tracer.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownPoint = new PointF(event.getX(), event.getY());
                        if (hideInputOnTouch) {
                            ResourceUtil.hideSoftInput(v);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (scrollTracer != null) {
                            scrollTracer.onScrollTrace(touchDownPoint, new PointF(event.getX(), event.getY()));
                        }
                        break;
                }
                return false;
            }
        });

        // Platform over-scroll glow is turned off; pulling is shown through header and footer
        // heights instead.
        if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Adds the loading footer at construction when the footerHeight attribute was positive.
        setCommonListFooterViewHeight(footerHeight);
    }

    private void drawWaterMark(Canvas canvas) {
        if (waterMask != null) {
            waterMask.setSize(getMeasuredWidth(), getMeasuredHeight());
            // The watermark is sized to the whole view and offset by the total scroll distance, so
            // it moves with the rows.
            waterMask.draw(canvas, 0, getTotalScrollDistance());
        }
    }

    private int keepWidthSpec(int widthSpec) {
        return widthSpec;
    }

    /**
     * With an EXACTLY spec, the size becomes the sum of all adapter rows measured unconstrained
     * plus dividers between them. For example, three rows of 50 px with a 2 px divider give 154
     * px, still EXACTLY. AT_MOST passes the spec through, and UNSPECIFIED gets size 0.
     */
    private int measureItemsHeight(int heightSpec) {
        int specMode = MeasureSpec.getMode(heightSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                ListAdapter adapter = getAdapter();
                if (adapter != null) {
                    int height = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // Each row is inflated fresh with no convert view, so the cost grows with
                        // the adapter count on every measure.
                        View item = adapter.getView(i, null, this);
                        if (item != null) {
                            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                            height += item.getMeasuredHeight();
                        }
                    }
                    heightSpec = height + getDividerHeight() * Math.max(0, adapter.getCount() - 1);
                }
                break;
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                heightSpec = 0;
                break;
        }
        return MeasureSpec.makeMeasureSpec(heightSpec, specMode);
    }

    /**
     * The absolute step grows the header only while the finger moves down and the footer only
     * while it moves up. The cap is checked before adding, so header height 90, max 100 and step
     * 15 give 105.
     */
    private void updateOverScrollPadding(int offset) {
        offset = Math.abs(offset);
        // scroll direction 1: finger moving down, 2: finger moving up
        if (!headerDisabled && headerMaxHeight > 0 && headerView != null
                && 1 == getScrollDirection()) {
            int height = ViewUtils.getHeight(headerView);
            if (height < headerMaxHeight) {
                ViewUtils.setHeight(headerView, (height += offset));
                if (adapterViewStateListener != null) {
                    adapterViewStateListener.onPullHeightChanged(true, height);
                }
            }
        } else if (!footerDisabled && footerMaxHeight > 0 && footerView != null
                && 2 == getScrollDirection()) {
            int height = ViewUtils.getHeight(footerView);
            if (height < footerMaxHeight) {
                ViewUtils.setHeight(footerView, (height += offset));
                if (adapterViewStateListener != null) {
                    adapterViewStateListener.onPullHeightChanged(false, height);
                }
            }
        }
    }

    /**
     * Header, layout params and background are only set up when maxHeight is positive. Otherwise
     * only the max is stored, and the existing header stays attached but is no longer grown.
     */
    public void setHeaderView(View headerView, int maxHeight) {
        headerMaxHeight = maxHeight;
        if (headerMaxHeight > 0) {
            this.headerView = headerView;
            ViewUtils.setLayoutParams(this, this.headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.headerView.setBackgroundColor(ResourceUtil.getColor(android.R.color.transparent));
            addHeaderView(this.headerView);
        }
    }

    public void setFooterView(View footerView, int maxHeight) {
        footerMaxHeight = maxHeight;
        if (footerMaxHeight > 0) {
            this.footerView = footerView;
            ViewUtils.setLayoutParams(this, this.footerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addFooterView(this.footerView);
        }
    }

    /**
     * True whenever row 0 is at least partly visible, even if scrolled part-way; isScrolledToTop
     * also checks the row's top edge.
     */
    public boolean isAtTop() {
        return getFirstVisiblePosition() == 0;
    }

    public boolean isAtBottom() {
        ListAdapter adapter = getAdapter();
        // An empty adapter gives a last visible position of -1 or more against a count minus one
        // of -1, so empty lists count as at the bottom.
        if (adapter == null || getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            return true;
        }
        return false;
    }

    public boolean isLayoutDone() {
        return layoutDone;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A filter returning true consumes the event before the list or its children see it, and
        // direction tracking is skipped for that event.
        if (dispatchListener != null && dispatchListener.filter(ev)) {
            return true;
        }
        mLastTouchDownTime = ev.getDownTime();
        if (lastY >= 0) {
            if (ev.getY() > lastY) {
                mScrollDirection = 1;
            } else if (ev.getY() < lastY) {
                mScrollDirection = 2;
            }
            // Computed before super.dispatchTouchEvent, so any onOverScrolled caused by this event
            // reads this event's slip.
            slipDistance = ev.getY() - lastY;
        } else {
            mScrollDirection = 0;
        }
        lastY = ev.getY();

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // Cache flags are reapplied on every draw, so changes made through the setm setters take
        // effect on the next frame.
        setDrawingCacheEnabled(isDrawingCache);
        setChildrenDrawingCacheEnabled(isChildrenDrawingCache);
        setChildrenDrawnWithCacheEnabled(isChildrenDrawingCache);
        try {
            super.draw(canvas);
        } catch (Throwable e) {
            // Any error from super.draw is logged and swallowed, and that frame is left as far as
            // it got.
            Logger.error("SuperListView", "draw error", e.getMessage());
        }
    }

    public void setHeaderShown(boolean shown) {
        ViewUtils.setHeight(headerView, shown ? headerMaxHeight : 0);
    }

    public void setFooterShown(boolean shown) {
        ViewUtils.setHeight(footerView, shown ? footerMaxHeight : 0);
    }

    public void setFooterDisabled(boolean footerDisabled) {
        this.footerDisabled = footerDisabled;
    }

    public long getLastTouchDownTime() {
        return mLastTouchDownTime;
    }

    public int getOnceScrollDistance() {
        // The head of the list is the difference most recently agreed by consecutive rows; outside
        // a scroll the list is null and this returns 0.
        return scrollDistances != null && !scrollDistances.isEmpty() ? scrollDistances.getFirst() : 0;
    }

    public int getScrollDirection() {
        return mScrollDirection;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public float getSlipDistance() {
        return slipDistance;
    }

    public int getTotalScrollDistance() {
        return accumulatedScrollDistance + pendingScrollDistance;
    }

    /**
     * Every row is measured against a 32767 px AT_MOST width. Any error returns 0 rather than a
     * partial maximum.
     */
    public int getWidthByLargestChildWidth() {
        ListAdapter adpater = getAdapter();
        if (adpater == null) {
            return 0;
        }
        int maxWidth = 0;
        try {
            for (int i = 0; i < adpater.getCount(); i++) {
                View child = adpater.getView(i, null, this);
                int widthSpec = MeasureSpec.makeMeasureSpec(32767, MeasureSpec.AT_MOST);
                int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
                int tempWidth = child.getMeasuredWidth();
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
            }
        } catch (Throwable e) {
            Logger.error("SuperListView", "getWithLargestChildWidth", e);
            return 0;
        }
        return maxWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWaterMark(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A filter returning true steals the gesture from the children; otherwise the list's own
        // intercept logic decides.
        boolean intercept = interceptListener != null && interceptListener.filter(ev);
        if (!intercept) {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed height wins over the max height, which wins over measureByItems; only one sizing
        // rule applies per measure.
        if (hasFixedHeight) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), fixedHeight);
        } else {
            if (mMaxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            } else if (measureByItems) {
                heightMeasureSpec = measureItemsHeight(heightMeasureSpec);
                widthMeasureSpec = keepWidthSpec(widthMeasureSpec);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Half the last slip is the pull step, e.g. a 30 px finger move grows the header or footer
        // by 15 px.
        updateOverScrollPadding(Math.round(slipDistance / 2));
        if (overScrollListener != null) {
            overScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.info("SuperListView", "onSizeChanged", w, h, oldw, oldh);
        // Layout is marked done on the first size with a non-zero width and height. A listener can
        // defer it by returning true from deferLayoutDone, and then later size changes try again
        // until one is accepted.
        if (!layoutDone && w * h > 0) {
            if (adapterViewStateListener == null) {
                layoutDone = true;
            } else if (!adapterViewStateListener.deferLayoutDone(w, h)) {
                layoutDone = true;
                adapterViewStateListener.onLayoutDone();
            }
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        try {
            boolean handled = true;
            if (performItemClickListener != null) {
                handled = performItemClickListener.onPerformItemClick(view, position, id);
            }
            if (handled) {
                return super.performItemClick(view, position, id);
            }
        } catch (Exception e) {
            Logger.error("SuperListView", "performItemClick e: ", e);
        }
        return false;
    }

    public void setAdapterViewStateListener(AdapterViewStateListener listener) {
        adapterViewStateListener = listener;
    }

    /**
     * The loading footer is created and added on the first positive height; later positive heights
     * are ignored while it exists. A height below 1 removes it from the list.
     */
    public void setCommonListFooterViewHeight(int height) {
        if (height > 0 && this.footerLoadingView == null) {
            footerLoadingView = new CommonListFooterView(getContext());
            this.footerHeight = height;
            footerLoadingView.setMinimumHeight(this.footerHeight);
            addFooterView(footerLoadingView);
        } else if (height < 1 && footerLoadingView != null) {
            removeFooterView(footerLoadingView);
        }
    }

    public void setHideInuputOntouch(boolean hide) {
        hideInputOnTouch = hide;
    }

    /**
     * Sets a fixed layout height equal to all rows plus dividers. For example, three 40 px rows
     * with a 1 px divider give 122 px. The view is reused as convertView across rows, and any
     * error is logged with the height left unchanged.
     */
    public void setListViewHeightBasedOnChildren() {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null) {
            return;
        }
        try {
            int totalHeight = 0;
            View listItem = null;
            // The current width is used as a spec, and also stored as the first row's layout
            // width.
            int cw = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cw, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                listItem = listAdapter.getView(i, listItem, this);
                if (i == 0) {
                    listItem.setLayoutParams(params);
                }
                listItem.measure(cw, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams listParams = getLayoutParams();
            listParams.height = totalHeight + (getDividerHeight() * (listAdapter.getCount() - 1));
            setLayoutParams(listParams);
            requestLayout();
        } catch (Throwable e) {
            Logger.error("SuperListView", "setListViewHeightBasedOnChildren", e);
        }
    }

    public void setListViewWidthBasedOnChildren() {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Needs layout params already set; the width comes from the widest measured row, or 0 on
        // failure.
        params.width = getWidthByLargestChildWidth();
        setLayoutParams(params);
        requestLayout();
    }

    public void setMaxHeight(int heightPx) {
        mMaxHeight = heightPx;
    }

    public void setMeasureByItems(boolean measureByItems) {
        this.measureByItems = measureByItems;
    }

    public void setOnListViewDispatchTouchEventListener(TouchEventFilter listener) {
        dispatchListener = listener;
    }

    public void setOnListViewInterceptTouchEventListener(TouchEventFilter listener) {
        interceptListener = listener;
    }

    public void setOnOverScrolledListener(OverScrollListener listener) {
        overScrollListener = listener;
    }


    public interface ScrollReportCallback {
        void onReport(long start, long end, String func, Object obj);

        void onReportError(long start, long end, String func, Object obj);
    }

    public void setOnScrollListener(CustomScrollListener listener) {
        customScrollListener = listener;
    }

    public void setOnScrollTracer(ScrollTracer tracer) {
        scrollTracer = tracer;
    }

    public void setPerformItemClickListener(ItemClickInterceptor listener) {
        performItemClickListener = listener;
    }

    private WaterMarkDrawable waterMask;

    public void setWaterMask(CharSequence text) {
        setWaterMask(text, true);
    }

    /**
     * The drawable is created only for non-empty text. Once it exists, later calls, including with
     * empty text, update it in place and redraw.
     */
    public void setWaterMask(CharSequence text, boolean canScroll) {
        if (!TextUtils.isEmpty(text)) {
            if (waterMask == null) {
                waterMask = new WaterMarkDrawable();
            }
        }
        if (waterMask != null) {
            waterMask.setText(text);
            waterMask.setScrollEnabled(canScroll);
            invalidate();
        }
    }

    public void setmIsChildrenDrawingCache(boolean isChildrenDrawingCache) {
        this.isChildrenDrawingCache = isChildrenDrawingCache;
    }

    public void setmIsDrawingCache(boolean isDrawingCache) {
        this.isDrawingCache = isDrawingCache;
    }

    /**
     * Receives every scroll callback after the list has done its own distance, timer and keyboard
     * handling.
     */
    public interface CustomScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * Return true to let the default click handling run; false cancels the click.
     */
    public interface ItemClickInterceptor {
        boolean onPerformItemClick(View view, int position, long id);
    }

    public interface OverScrollListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    /**
     * Given the down point and the up or cancel point of each touch gesture; the down point can be
     * null if no down event was seen.
     */
    public interface ScrollTracer {
        void onScrollTrace(PointF down, PointF up);
    }

    /**
     * Returning true consumes the event at the point where the filter is installed: dispatch or
     * intercept.
     */
    public interface TouchEventFilter {
        boolean filter(MotionEvent ev);
    }


    /** Whether a further upward swipe has nothing left to show: the last row is fully in view. */
    public boolean isScrollHandled() {
        return isScrolledToBottom();
    }

    /** Answers a downward pull: brings the first row back into view. */
    public void handleScroll() {
        if (!isScrolledToTop()) {
            smoothScrollToPosition(0);
        }
    }

    /** Whether the first row is fully in view (or there are no rows). */
    public boolean isScrolledToTop() {
        if (getChildCount() == 0) {
            return true;
        }
        // The top is compared with the top padding, so a first row partly hidden under the padding
        // does not count as fully in view.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    /** Whether the last row is fully in view (or there are no rows). */
    public boolean isScrolledToBottom() {
        int count = getChildCount();
        if (count == 0) {
            return true;
        }
        // Both the last adapter position and the last child's bottom edge within the bottom
        // padding must hold.
        return getLastVisiblePosition() == getCount() - 1
                && getChildAt(count - 1).getBottom() <= getHeight() - getPaddingBottom();
    }
}
