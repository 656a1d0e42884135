/*
 * Implements an app top bar as a RelativeLayout that inflates its own child layout and drives a
 * fixed set of title and action buttons, each picked by an integer id. The constructor reads the
 * extra-view attribute, builds the shared gesture listener and inflates the children;
 * onFinishInflate then binds the child views and creates the gesture detectors, so a touch on the
 * bar or on the title button becomes a single tap, double tap, long press or tap-up callback. The
 * setButton family and the red-point, subtitle and style helpers all resolve ids through
 * buttonIDToButton. Clicks return through onClick and onButtonClicked to a single listener, using
 * the same ids. Search mode inflates a search view from a stub on first use, and global layout
 * passes refit the title text to the width left over and record the soft keyboard height.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.AppConfig;
import unnamed.NumberUtil;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.StyleableAttrs;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class TopBarView extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "TopBarView";
    /**
     * Inflated lazily by setUpWechatAnimView the first time startAddWechatAnim runs; it stays null
     * until then, which is why endAddWechatAnim checks it.
     */
    private ConversationListAddWechatAnimView mAddWechatAnimView;
    private View mBetaSignView;
    private TopBarView.OnTopBarButtonClickListener mButtonClickedListener;
    private TopBarView.OnTopBarClickListener mClickedListener;
    /**
     * Receives touches on the bar's own background through onTouchEvent; created in initView, so
     * it is null until onFinishInflate has run.
     */
    private GestureDetector mDetector;
    /**
     * A second detector sharing mSimpleListener, fed only by the title button's touch listener, so
     * that button's event stream keeps its own tap timing apart from the bar's.
     */
    private GestureDetector mDetector2;
    /**
     * Kept so enableDoubleClickToTop can tell whether the list it is given is the one already
     * wired up, and skip building a new adapter when it is.
     */
    private TopBarView.DoubleClickToTopListener mDoubleClickToTopAdapter;
    private TopBarView.OnTopBarDoubleClickListener mDoubleClickedListener;
    /**
     * Resource id read from the view's XML attributes in initData; 0 means none, and initView only
     * shows the beta sign when this is positive.
     */
    private int mExtraViewLayout;
    /**
     * Copied into the search view only inside internSetSearchMode, so it must be set before
     * setSearchMode to have any effect.
     */
    private boolean mIsAutoShowSoftInput;
    private ConfigurableTextView mLeftButton1;
    private ConfigurableTextView mLeftButton2;
    /**
     * Both extra views beside the title are inflated on first demand by their getters and count
     * against the title width in getTitleContentWidth while shown.
     */
    private ConfigurableTextView mLeftButton2Extra1;
    private ConfigurableTextView mLeftButton2Extra2;
    private ConfigurableTextView mLeftButton3;
    private ViewGroup mMainTitleContainer;
    private ConfigurableTextView mRightButton0;
    private View mRightButton0Container;
    /**
     * Each red point stays null until getButtonRedPoint is asked to create it, so code reading
     * these fields must allow for null.
     */
    private RedPoint mRightButton0RedPoint;
    private ConfigurableTextView mRightButton1;
    private ConfigurableTextView mRightButton11;
    private RedPoint mRightButton11RedPoint;
    private RedPoint mRightButton1RedPoint;
    private ConfigurableTextView mRightButton2;
    private RedPoint mRightButton2RedPoint;
    private ConfigurableTextView mRightButton3;
    private View mRightButton3Container;
    private RedPoint mRightButton3RedPoint;
    private ConfigurableTextView mRightButton4;
    private RedPoint mRightButton4RedPoint;
    private ConfigurableTextView mRightButton5;
    private View mRightButton5Container;
    private TopBarSearchView mSearchView;
    private SimpleOnGestureListener mSimpleListener;
    private TopBarView.OnTopBarTapUpListener mSimpleTapUpCallback;
    private ConfigurableTextView mSubTitleButton;
    private View mTitleContentContainer;
    /**
     * Holds the listener given to the overridden setOnLongClickListener; it fires from the gesture
     * listener's onLongPress rather than from View's own long-click handling.
     */
    private OnLongClickListener onLongClickListener;

    /**
     * Runs initData before initLayout because initData builds mSimpleListener, which initView
     * later needs when it creates the detectors after inflation.
     */
    public TopBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mLeftButton1 = null;
        this.mLeftButton2 = null;
        this.mLeftButton3 = null;
        this.mRightButton1 = null;
        this.mRightButton11 = null;
        this.mRightButton1RedPoint = null;
        this.mRightButton11RedPoint = null;
        this.mRightButton2 = null;
        this.mRightButton2RedPoint = null;
        this.mRightButton3Container = null;
        this.mRightButton3 = null;
        this.mRightButton3RedPoint = null;
        this.mRightButton0Container = null;
        this.mRightButton0 = null;
        this.mRightButton0RedPoint = null;
        this.mRightButton4 = null;
        this.mRightButton4RedPoint = null;
        this.mSubTitleButton = null;
        this.mMainTitleContainer = null;
        this.mTitleContentContainer = null;
        this.mRightButton5Container = null;
        this.mRightButton5 = null;
        this.mSearchView = null;
        this.mDetector = null;
        this.mDetector2 = null;
        this.mSimpleListener = null;
        this.mExtraViewLayout = 0;
        this.mBetaSignView = null;
        this.mLeftButton2Extra1 = null;
        this.mLeftButton2Extra2 = null;
        this.mButtonClickedListener = null;
        this.mDoubleClickedListener = null;
        this.mClickedListener = null;
        // Defaults to showing the soft keyboard when search mode opens, unless
        // setIsAutoShowSoftInput changes it first.
        this.mIsAutoShowSoftInput = true;
        this.initData(context, attributeSet);
        this.initLayout((LayoutInflater) null);
        // The keyboard tracker needs an Activity window to measure the visible frame, so it is
        // registered only for an Activity context, and the context is checked again on each pass.
        if (this.getContext() instanceof Activity) {
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Context currentContext = TopBarView.this.getContext();
                    if (currentContext instanceof Activity) {
                        Rect visibleFrame = new Rect();
                        ((Activity) currentContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                        // Height covered below the visible frame, i.e. the soft keyboard
                        int keyboardHeight = ResourceUtil.getScreenHeight() - visibleFrame.bottom;
                        // Only heights above the minimum are stored, so a small gap such as a
                        // navigation bar does not overwrite the last real keyboard height; for
                        // example screen 2340 and frame bottom 1500 give 840, which is stored if
                        // it passes the minimum.
                        if (keyboardHeight > KeyboardHelper.MIN_KEYBOARD_HEIGHT) {
                            KeyboardHelper.setKeyboardHeight(keyboardHeight);
                        }

                        // Written on every layout pass, so the shared flag turns false again as
                        // soon as the gap drops back under the minimum.
                        boolean keyboardShowing = keyboardHeight > KeyboardHelper.MIN_KEYBOARD_HEIGHT ? true : false;
                        ResourceUtil.isKeyboardShown = keyboardShowing;
                    }
                }
            });
        }
    }

    /**
     * Maps an exact id to its button view; ids are mostly powers of two, but 48 is its own value
     * and is matched whole, never as bits. Any other id, or a button not yet bound, yields null,
     * and every caller in this class checks for that.
     */
    private ConfigurableTextView buttonIDToButton(int buttonId) {
        ConfigurableTextView button;
        switch (buttonId) {
            case 1: {
                button = this.mLeftButton1;
                break;
            }
            case 2: {
                button = this.mLeftButton2;
                break;
            }
            case 4: {
                button = this.mLeftButton3;
                break;
            }
            case 48: {
                button = this.mSubTitleButton;
                break;
            }
            case 128: {
                button = this.mRightButton0;
                break;
            }
            case 32: {
                button = this.mRightButton3;
                break;
            }
            case 16: {
                button = this.mRightButton2;
                break;
            }
            case 64: {
                button = this.mRightButton4;
                break;
            }
            case 8: {
                button = this.mRightButton1;
                break;
            }
            case 256: {
                button = this.mRightButton11;
                break;
            }
            // Unknown ids fall here, which makes the setters silently do nothing for them.
            default: {
                button = null;
                break;
            }
        }

        return button;
    }

    /**
     * Inflates the beta sign only when create is true, so hiding it before it ever existed never
     * builds the view.
     */
    private View getBetaSignView(boolean create) {
        if(this.mBetaSignView == null && create) {
            // Uses mExtraViewLayout as the layout to inflate, which is why initView refuses to
            // show the sign when that id is not positive.
            this.mBetaSignView = ViewUtils.inflateOnce((ViewGroup) this, 2131305388, 2131304620, this.mExtraViewLayout);
        }

        return this.mBetaSignView;
    }

    /**
     * Inflates the first extra view beside the title once, on demand; later calls return the same
     * instance.
     */
    private ConfigurableTextView getLeftButton2Extra1(boolean create) {
        if(this.mLeftButton2Extra1 == null && create) {
            this.mLeftButton2Extra1 = ((ConfigurableTextView)ViewUtils.inflateOnce((ViewGroup) this, 2131305390, 
                    2131304624, 2131495843));
        }

        return this.mLeftButton2Extra1;
    }

    private ConfigurableTextView getLeftButton2Extra2(boolean create) {
        if(this.mLeftButton2Extra2 == null && create) {
            this.mLeftButton2Extra2 = ((ConfigurableTextView)ViewUtils.inflateOnce((ViewGroup) this, 2131305391, 
                    2131304625, 2131495843));
        }

        return this.mLeftButton2Extra2;
    }

    /**
     * Width left for title text: the title container's measured width minus the content
     * container's side margins, minus each shown extra view and the loading view with their
     * margins. For example 600 - (16 + 16) - (8 + 8 + 40) = 512 when only one extra is shown.
     */
    private int getTitleContentWidth() {
        int width = 0;
        ViewGroup mainTitleContainer = this.mMainTitleContainer;
        if(mainTitleContainer != null) {
            width = mainTitleContainer.getMeasuredWidth();
        }

        // Without the content container nothing is subtracted and the full container width is
        // returned.
        if(this.mTitleContentContainer != null) {
            try {
                MarginLayoutParams containerParams = ((MarginLayoutParams)this.mTitleContentContainer.getLayoutParams());
                // The cast assumes margin-type layout params; if a cast or lookup throws, the
                // catch below logs and returns whatever has been subtracted so far.
                width -= containerParams.leftMargin + containerParams.rightMargin;
                // Hidden or not-yet-inflated extras take no space, so they are skipped instead of
                // subtracted.
                if(ViewUtils.isViewShown(((View)this.mLeftButton2Extra1))) {
                    MarginLayoutParams extra1Params = ((MarginLayoutParams)this.mLeftButton2Extra1.getLayoutParams());
                    width -= extra1Params.leftMargin + extra1Params.rightMargin + this.mLeftButton2Extra1.getMeasuredWidth();
                }

                if(ViewUtils.isViewShown(((View)this.mLeftButton2Extra2))) {
                    MarginLayoutParams extra2Params = ((MarginLayoutParams)this.mLeftButton2Extra2.getLayoutParams());
                    width -= extra2Params.leftMargin + extra2Params.rightMargin + this.mLeftButton2Extra2.getMeasuredWidth();
                }

                // getLoadingView does a fresh lookup on each of these three calls; a missing
                // loading view is treated as not shown.
                if(ViewUtils.isViewShown(this.getLoadingView())) {
                    MarginLayoutParams loadingParams = ((MarginLayoutParams)this.getLoadingView().getLayoutParams());
                    width -= loadingParams.leftMargin + loadingParams.rightMargin + this.getLoadingView().getMeasuredWidth();
                }
            }
            catch(Exception e) {
                // Logging here keeps a layout pass from failing; the caller still gets a width,
                // possibly a partial one.
                Logger.e("TopBarView", new Object[]{"getTitleContentWidth", e});
            }
        }

        return width;
    }

    /**
     * Shared body of the setSearchMode overloads; switches the bar into search mode with the given
     * back icon, search text and option.
     */
    private void internSetSearchMode(TextWatcher watcher, String searchKey, int searchOption, int backIconResId) {
        // A null watcher leaves the bar untouched, so search mode is never entered without a text
        // watcher.
        if(watcher == null) {
            return;
        }

        // Clears every button first so only the back button and the search view remain visible.
        this.resetTopBar();
        // Id 1 gets the back icon with no text, which gives it the icon-only symmetric padding in
        // setButton.
        this.setButton(1, backIconResId, 0);
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the stub
        // lookup runs only while mSearchView has not been found yet.
        if(this.mSearchView == null) {
            ((ViewStub) this.findViewById(2131305398)).setVisibility(View.VISIBLE);
            this.mSearchView = ((TopBarSearchView)this.findViewById(2131304648));
        }

        // The key is applied before the watcher is attached.
        this.mSearchView.setSearchKey(searchKey);
        // Passes the flag on each call, so a setIsAutoShowSoftInput made after this call reaches
        // the search view only on the next setSearchMode.
        this.mSearchView.setIsAutoShowSoftInput(this.mIsAutoShowSoftInput);
        this.mSearchView.setTextWatcher(watcher, searchOption);
        this.mSearchView.setVisibility(View.VISIBLE);
    }

    /**
     * True only for ids 1 and 2.
     */
    private boolean isLeftButton(int buttonId) {
        boolean isLeft;
        switch (buttonId) {
            case 1:
            case 2: {
                isLeft = true;
                break;
            }
            default: {
                isLeft = false;
                break;
            }
        }

        return isLeft;
    }

    /**
     * Logs each click, then forwards it with the numeric id; with no listener set the click is
     * just logged.
     */
    private void onButtonClicked(View view, int buttonId) {
        Logger.d("TopBarView", new Object[]{"onButtonClicked", buttonId});
        if(this.mButtonClickedListener != null) {
            this.mButtonClickedListener.onTopBarViewButtonClicked(view, buttonId);
        }
    }

    /**
     * Finds the animation view or inflates it from its stub on first use, then caches it.
     */
    private void setUpWechatAnimView() {
        if(this.mAddWechatAnimView == null) {
            this.mAddWechatAnimView = ((ConversationListAddWechatAnimView)ViewUtils.findOrInflate(((View)this), 2131305402, 2131305453));
        }
    }

    /**
     * Caches the child views after inflation; it must run before any setter, since they read these
     * fields and buttonIDToButton returns them.
     */
    public void bindView() {
        this.mLeftButton1 = ((ConfigurableTextView)this.findViewById(2131304622));
        this.mLeftButton2 = ((ConfigurableTextView)this.findViewById(2131304623));
        this.mLeftButton3 = ((ConfigurableTextView)this.findViewById(2131304627));
        this.mRightButton1 = ((ConfigurableTextView)this.findViewById(2131304633));
        this.mRightButton11 = ((ConfigurableTextView)this.findViewById(2131304634));
        this.mRightButton2 = ((ConfigurableTextView)this.findViewById(2131304638));
        this.mRightButton0 = ((ConfigurableTextView)this.findViewById(2131304630));
        this.mRightButton3 = ((ConfigurableTextView)this.findViewById(2131304640));
        this.mRightButton4 = ((ConfigurableTextView)this.findViewById(2131304643));
        this.mRightButton0Container = this.findViewById(2131304631);
        this.mRightButton3Container = this.findViewById(2131304641);
        this.mSubTitleButton = ((ConfigurableTextView)this.findViewById(2131304649));
        this.mMainTitleContainer = ((ViewGroup)this.findViewById(2131304629));
        this.mTitleContentContainer = this.findViewById(2131304505);
        // Lets the title button report double taps and long presses through the second detector
        // while still handling its own clicks.
        this.mLeftButton2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                TopBarView.this.mDetector2.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the button's own click listener
                // still fires after the detector has seen the touch.
                return false;
            }
        });
        this.mRightButton5 = ((ConfigurableTextView)this.findViewById(2131304645));
        this.mRightButton5Container = this.findViewById(2131304646);
    }

    /**
     * Needs mSearchView, which is set only by search mode or setSearchTextOnTouchListener; before
     * either it is null.
     */
    public void changeSearchDeleteIcon(int resId) {
        this.mSearchView.getDeleteView().setImageResource(resId);
    }

    /**
     * Same precondition as changeSearchDeleteIcon: the search view must already have been
     * inflated.
     */
    public void changeSearchTextColor(int color) {
        this.mSearchView.setEditTextColor(color);
    }

    /**
     * A no-op until search mode has created the search view.
     */
    public void clearSearchBarFocus() {
        if(this.mSearchView != null) {
            this.mSearchView.clearInputFocus();
        }
    }

    /**
     * Resets the text to empty rather than hiding the search view; use setNoneSearchMode to leave
     * search mode.
     */
    public void clearSearchKey() {
        if(this.mSearchView != null) {
            this.mSearchView.setSearchKey("");
        }
    }

    /**
     * A new adapter is installed when none exists or when isDifferentList returns true. A call
     * with the stored list keeps the current adapter.
     */
    public void enableDoubleClickToTop(ListView listView) {
        if((this.mDoubleClickToTopAdapter == null) || (this.mDoubleClickToTopAdapter.isDifferentList(listView))) {
            this.mDoubleClickToTopAdapter = new TopBarView.DoubleClickToTopListener(listView);
            this.setOnDoubleClickedListener(this.mDoubleClickToTopAdapter);
        }
    }

    /**
     * Stops the animation now but hides the view 200 ms later on the main thread; nothing happens
     * if the view was never started.
     */
    public void endAddWechatAnim() {
        if(this.mAddWechatAnimView != null) {
            this.mAddWechatAnimView.stopAnim();
            ThreadUtil.runOnMainThread(new Runnable() {
                public void run() {
                    TopBarView.this.mAddWechatAnimView.setVisibility(GONE);
                }
            }, 200L);
        }
    }

    /**
     * Public lookup by id; returns null for unknown ids or buttons not yet bound.
     */
    public TextView getButton(int buttonId) {
        return this.buttonIDToButton(buttonId);
    }

    /**
     * Finds or inflates the red point for one of six right-hand ids when create is true; with
     * create false an existing one is returned and none is made. Ids outside these six return
     * null, so the red-point setters do nothing for them.
     */
    public RedPoint getButtonRedPoint(int buttonId, boolean create) {
        RedPoint redPoint;
        switch (buttonId) {
            case 8: {
                if(this.mRightButton1RedPoint == null && create) {
                    this.mRightButton1RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305394, 
                            2131304636));
                }

                redPoint = this.mRightButton1RedPoint;
                break;
            }
            case 16: {
                if(this.mRightButton2RedPoint == null && create) {
                    this.mRightButton2RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305395, 
                            2131304639));
                }

                redPoint = this.mRightButton2RedPoint;
                break;
            }
            case 64: {
                if(this.mRightButton4RedPoint == null && create) {
                    this.mRightButton4RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305397, 
                            2131304644));
                }

                redPoint = this.mRightButton4RedPoint;
                break;
            }
            case 32: {
                if(this.mRightButton3RedPoint == null && create) {
                    this.mRightButton3RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305396, 
                            2131304642));
                }

                // For id 32 the surrounding container's visibility follows create, so a hide
                // request also hides that container.
                ViewUtils.setVisibleIf(this.mRightButton3Container, create);
                redPoint = this.mRightButton3RedPoint;
                break;
            }
            case 128: {
                if(this.mRightButton0RedPoint == null && create) {
                    this.mRightButton0RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305392, 
                            2131304632));
                }

                // Same container rule as id 32, applied to the container of id 128.
                ViewUtils.setVisibleIf(this.mRightButton0Container, create);
                redPoint = this.mRightButton0RedPoint;
                break;
            }
            case 256: {
                if(this.mRightButton11RedPoint == null && create) {
                    this.mRightButton11RedPoint = ((RedPoint)ViewUtils.findOrInflate(((View)this), 2131305393, 
                            2131304635));
                }

                redPoint = this.mRightButton11RedPoint;
                break;
            }
            // Left-side ids and the subtitle have no red point and land here.
            default: {
                redPoint = null;
                break;
            }
        }

        return redPoint;
    }

    /**
     * Needs the search view to exist, as with the other unguarded search helpers.
     */
    public EditText getEditText() {
        return this.mSearchView.getEditText();
    }

    /**
     * Looks the view up by id on each call and returns null when it is missing or is not a
     * ProgressBar.
     */
    public ProgressBar getLoadingView() {
        ProgressBar loadingView;
        View view = this.findViewById(2131304626);
        if((view != null) && ((view instanceof ProgressBar))) {
            loadingView = ((ProgressBar)view);
        }
        else {
            loadingView = null;
        }

        return loadingView;
    }

    /**
     * Returns an empty string instead of null when search mode was never entered.
     */
    public String getSearchKey() {
        String searchKey;
        if(this.mSearchView == null) {
            searchKey = "";
        }
        else {
            searchKey = this.mSearchView.getSearchKey();
        }

        return searchKey;
    }

    public TopBarSearchView getSearchView() {
        return this.mSearchView;
    }

    /**
     * Does nothing when the layout has no loading view.
     */
    public void hideLoadingView() {
        ProgressBar loadingView = this.getLoadingView();
        if(loadingView == null) {
            return;
        }

        loadingView.setVisibility(GONE);
    }

    /**
     * Reads the extra-view layout id from the XML attributes, then builds the gesture listener
     * that both detectors share; with a null context or attribute set only the listener is built.
     */
    public void initData(Context context, AttributeSet attributeSet) {
        if((context != null) && (attributeSet != null)) {
            try {
                // getIndexCount and getIndex cover only attributes actually set in XML, so
                // mExtraViewLayout keeps 0 when the attribute is absent.
                TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS);
                int i = 0;
                while(i < array.getIndexCount()) {
                    int index = array.getIndex(i);
                    // Only attribute index 0 in StyleableAttrs.ATTRS is read; any other index is
                    // ignored.
                    if(index == 0) {
                        this.mExtraViewLayout = array.getResourceId(index, this.mExtraViewLayout);
                    }

                    ++i;
                }

                // Recycled only on success; a failure is logged and the previous value of
                // mExtraViewLayout stays.
                array.recycle();
            }
            catch(Throwable e) {
                Logger.e("TopBarView", new Object[]{"initData", e});
            }
        }

        // Built here, before the constructor inflates children, so initView can pass it to both
        // detectors.
        this.mSimpleListener = new SimpleOnGestureListener() {
            // Returns true only when a double-click listener is set, marking the gesture handled;
            // otherwise it reports it unhandled.
            public boolean onDoubleTap(MotionEvent event) {
                Logger.i("TopBarView", new Object[]{"onDoubleTap", TopBarView.this.mDoubleClickedListener});
                if(TopBarView.this.mDoubleClickedListener == null) {
                    return false;
                }

                TopBarView.this.mDoubleClickedListener.onTopBarDoubleClicked();
                return true;
            }

            // Passes the bar itself to the stored listener, not the view that was touched.
            public void onLongPress(MotionEvent event) {
                super.onLongPress(event);
                if(TopBarView.this.onLongClickListener != null) {
                    TopBarView.this.onLongClickListener.onLongClick(((View)TopBarView.this));
                }
            }

            // Called only once the detector has ruled out a double tap, so single and double tap
            // listeners never both fire for one gesture.
            public boolean onSingleTapConfirmed(MotionEvent event) {
                Logger.i("TopBarView", new Object[]{"onSingleTapConfirmed", TopBarView.this.mDoubleClickedListener});
                if(TopBarView.this.mClickedListener == null) {
                    return false;
                }

                TopBarView.this.mClickedListener.onTopBarClicked();
                return true;
            }

            // Fires on every tap-up, including the first tap of a double tap, and does not change
            // the detector's return value.
            public boolean onSingleTapUp(MotionEvent event) {
                if(TopBarView.this.mSimpleTapUpCallback != null) {
                    TopBarView.this.mSimpleTapUpCallback.onTopBarTapUp(TopBarView.this.getContext());
                }

                return super.onSingleTapUp(event);
            }
        };
    }

    /**
     * The inflater argument is ignored; the bar inflates its fixed layout into itself with its own
     * context and always returns null.
     */
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(this.getContext()).inflate(2131495842, this);
        return null;
    }

    /**
     * Second step after bindView: sets the background, creates the detectors, registers this as a
     * layout listener for title refitting, and decides the beta sign.
     */
    public void initView() {
        boolean showBetaSign = true;
        // Skipped in the layout editor, where the resource helper is not called.
        if(!this.isInEditMode()) {
            this.setBackgroundColor(ResourceUtil.getColor(2131101669));
        }

        // Creating the detectors here means touches before onFinishInflate would find mDetector
        // null; normal inflation finishes first.
        this.mDetector = new GestureDetector(this.getContext(), this.mSimpleListener);
        this.mDetector2 = new GestureDetector(this.getContext(), this.mSimpleListener);
        // Registers a second global layout listener next to the keyboard tracker from the
        // constructor; this one calls onGlobalLayout below.
        this.getViewTreeObserver().addOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener)this));
        // The sign shows only with a positive extra layout id and a dev build or beta package; for
        // example a release build with a layout id still hides it.
        if((this.mExtraViewLayout <= 0) || (!AppConfig.isDevBuild && !AppConfig.isBetaPackage())) {
            showBetaSign = false;
        }

        this.setBetaSignVisible(showBetaSign);
    }

    /**
     * Search mode means the search view exists and is VISIBLE; setNoneSearchMode sets it GONE,
     * which ends the mode.
     */
    public boolean isSearchMode() {
        boolean searchMode;
        if((this.mSearchView != null) && (this.mSearchView.getVisibility() == View.VISIBLE)) {
            searchMode = true;
        }
        else {
            searchMode = false;
        }

        return searchMode;
    }

    /**
     * Translates a clicked child's view id back into the button ids used by setButton, then
     * forwards through onButtonClicked; clicks from views with any other id are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if(id == 2131304622) {
            this.onButtonClicked(view, 1);
        }
        else if(id == 2131304623) {
            this.onButtonClicked(view, 2);
        }
        else if(id == 2131304627) {
            this.onButtonClicked(view, 4);
        }
        else if(id == 2131304630) {
            this.onButtonClicked(view, 128);
        }
        else if((id == 2131304633) || (id == 2131304636)) {
            this.onButtonClicked(view, 8);
        }
        else if(id == 2131304634) {
            this.onButtonClicked(view, 256);
        }
        else if(id == 2131304638) {
            this.onButtonClicked(view, 16);
        }
        else if(id == 2131304640) {
            this.onButtonClicked(view, 32);
        }
        else if(id == 2131304643) {
            this.onButtonClicked(view, 64);
        }
    }

    /**
     * Inflation of the children is complete here, so binding and view setup must run in this
     * order: initView's layout listener reads fields bindView sets.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bindView();
        this.initView();
    }

    /**
     * Refits the title text on each layout pass to the width left after margins and side views;
     * skipped until the title button and its container are bound.
     */
    public void onGlobalLayout() {
        if((this.mLeftButton2 != null) && (this.mMainTitleContainer != null)) {
            this.mLeftButton2.relayoutText(this.getTitleContentWidth());
        }
    }

    /**
     * Returning true claims the whole gesture, which the detector needs to see the later events of
     * a double tap or long press; touches on the bar background do not reach views behind it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        this.mDetector.onTouchEvent(event);
        return true;
    }

    public void refreshView() {
    }

    public void requestSearchBarFocus() {
        if(this.mSearchView != null) {
            this.mSearchView.requestSearchFocus();
        }
    }

    /**
     * Clears every button the bar manages: each left button, button 5, the subtitle and both
     * extras beside the title, then the right-hand set.
     */
    public void resetTopBar() {
        this.setButton(1, 0, 0);
        this.setButton(2, 0, 0);
        this.setButton(4, 0, 0);
        this.setButton5(null, "", null);
        this.setButton(48, 0, 0);
        this.setLeftButton2MultiDrawable1(0, 0, 0, null);
        this.setLeftButton2MultiDrawable2(0, 0, 0, null);
        // Ids 1, 2 and 4 have no red point, so getButtonRedPoint returns null and these three
        // calls change nothing.
        this.showButtonRedPoint(1, false);
        this.showButtonRedPoint(2, false);
        this.showButtonRedPoint(4, false);
        this.resetTopBarRightButtons();
    }

    /**
     * Clears the six right-hand id buttons and hides their red points; hiding the red point for
     * ids 32 and 128 also hides their containers.
     */
    public void resetTopBarRightButtons() {
        this.setButton(128, 0, 0);
        this.setButton(8, 0, 0);
        this.setButton(256, 0, 0);
        this.setButton(16, 0, 0);
        this.setButton(32, 0, 0);
        this.setButton(64, 0, 0);
        this.showButtonRedPoint(128, false);
        this.showButtonRedPoint(8, false);
        this.showButtonRedPoint(256, false);
        this.showButtonRedPoint(16, false);
        this.showButtonRedPoint(32, false);
        this.showButtonRedPoint(64, false);
    }

    /**
     * Passing visible as the create flag means the sign is inflated only when it is to be shown.
     */
    public void setBetaSignVisible(boolean visible) {
        ViewUtils.setVisibleIf(this.getBetaSignView(visible), visible);
    }

    /**
     * Text ids below 1 mean no text, so the target String overload gets null and the background
     * stays unchanged via -1.
     */
    public void setButton(int buttonId, int iconResId, int textResId) {
        String text = textResId < 1 ? null : ResourceUtil.getString(textResId);
        this.setButton(buttonId, iconResId, text, null, -1);
    }

    /**
     * Same text rule as above; backgroundResId is applied only when positive.
     */
    public void setButton(int buttonId, int iconResId, int textResId, int backgroundResId) {
        String text = textResId < 1 ? null : ResourceUtil.getString(textResId);
        this.setButton(buttonId, iconResId, text, null, backgroundResId);
    }

    /**
     * Adjusts the button's size before delegating. wrapContent gives a minimum width and a width
     * fitting the content with 10 dp side margins; otherwise a fixed 48 dp width, no margins and a
     * fixed background.
     */
    public void setButton(int buttonId, int iconResId, int textResId, boolean wrapContent) {
        RelativeLayout.LayoutParams layoutParams;
        TextView button = this.getButton(buttonId);
        if(button != null) {
            // Both branches assume RelativeLayout params, since this bar is a RelativeLayout and
            // the button is its child.
            if(wrapContent) {
                button.setMinWidth(this.getResources().getDimensionPixelSize(2131165918));
                layoutParams = ((RelativeLayout.LayoutParams)button.getLayoutParams());
                // MATCH_PARENT height and WRAP_CONTENT width, with a minimum width and
                // 10 dp side margins.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins(ResourceUtil.dpToPx(10f), 0, ResourceUtil.dpToPx(10f), 0);
                button.setLayoutParams(layoutParams);
            }
            else {
                button.setMinWidth(0);
                button.setBackgroundResource(2131236425);
                layoutParams = ((RelativeLayout.LayoutParams)button.getLayoutParams());
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ResourceUtil.dpToPx(48f);
                layoutParams.setMargins(0, 0, 0, 0);
                button.setLayoutParams(layoutParams);
            }
        }

        // Delegates with background -1 so the size change above is not followed by a background
        // change.
        this.setButton(buttonId, iconResId, textResId, -1);
    }

    /**
     * Passes an empty subText rather than null to the full overload.
     */
    public void setButton(int buttonId, int iconResId, String text) {
        this.setButton(buttonId, iconResId, text, "", -1);
    }

    public void setButton(int buttonId, int iconResId, String text, String subText) {
        this.setButton(buttonId, iconResId, text, subText, -1);
    }

    /**
     * Converts the icon id through ResourceUtil.getDrawable; the Drawable overload then decides
     * visibility from whether an icon resulted.
     */
    public void setButton(int buttonId, int iconResId, String text, String subText, int backgroundResId) {
        this.setButton(buttonId, ResourceUtil.getDrawable(iconResId), text, subText, backgroundResId);
    }

    /**
     * Core setter that every other setButton overload reaches. Sets background, icon, visibility,
     * click handling and text, with special layout for the title (2), subtitle (48) and the
     * container-wrapped ids 32 and 128.
     */
    public void setButton(int buttonId, Drawable icon, String text, String subText, int backgroundResId) {
        ConfigurableTextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        // Zero or negative keeps the current background, which is how -1 from the other overloads
        // leaves it alone.
        if(backgroundResId > 0) {
            button.setBackgroundResource(backgroundResId);
        }

        // With an icon and no text the button is padded by half the icon's width on each side,
        // e.g. a 48 px icon gives 24 px left and right.
        if(icon != null) {
            if((TextUtils.isEmpty(text)) && (icon != null)) {
                int horizontalPadding = icon.getIntrinsicWidth() / 2;
                button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }

            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        else {
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A button with neither icon nor text is GONE, which is how resetTopBar hides buttons it
        // clears.
        int visibility = icon == null && (TextUtils.isEmpty(text)) ? View.GONE : View.VISIBLE;
        button.setVisibility(visibility);
        // Each set button reports to onClick, which maps its view id back to the button id.
        button.setOnClickListener(this);
        // The title button is sized against the remaining width and indented only when the left
        // button is hidden.
        if(buttonId == 2) {
            int leftPadding = ViewUtils.isViewShown(this.mLeftButton1) ? 0
                    : ResourceUtil.getDimensionPixel(2131167017);
            this.mLeftButton2.setPadding(leftPadding, 0, 0, 0);
            // Calls ConfigurableTextView's three-argument setText with the width measured now;
            // onGlobalLayout refits it on later layout passes.
            button.setText(text, subText, this.getTitleContentWidth());
        }
        else {
            boolean defaultVisible = true;
            // The subtitle is shown only when it has text or an icon.
            if(buttonId == 48) {
                boolean subTitleVisible = !TextUtils.isEmpty(text) || icon != null ? true : false;
                ViewUtils.setVisibleIf(((View)button), subTitleVisible);
            }

            // Starts true and becomes false only when there is no text and no icon, the same rule
            // as visibility above.
            boolean hasContent = defaultVisible;
            if(TextUtils.isEmpty(text)) {
                hasContent = icon != null ? true : false;
            }

            // Ids 32 and 128 sit inside containers, so the container's visibility must follow the
            // button's content as well.
            if(32 == buttonId) {
                ViewUtils.setVisibleIf(this.mRightButton3Container, hasContent);
            }
            else if(128 == buttonId) {
                ViewUtils.setVisibleIf(this.mRightButton0Container, hasContent);
            }

            // The subtitle keeps its padding; other buttons with text get 16 dp sides, replacing
            // any icon-only padding set above.
            if(buttonId == 48) {
                button.setText(text);
            }
            else if(TextUtils.isEmpty(text)) {
                button.setText("");
            }
            else {
                button.setText(text);
                button.setPadding(ResourceUtil.dpToPx(16f), button.getPaddingTop(), ResourceUtil.dpToPx(16f), button.getPaddingBottom());
            }
        }
    }

    /**
     * Right button 5 takes its click listener directly instead of going through onClick; a null
     * icon and empty text hide its container.
     */
    public void setButton5(Drawable icon, String text, View.OnClickListener listener) {
        if(icon != null) {
            if(TextUtils.isEmpty(text)) {
                int horizontalPadding = icon.getIntrinsicWidth() / 2;
                this.mRightButton5.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }

            this.mRightButton5.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        else {
            this.mRightButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Visibility is applied to the container, not the button itself.
        boolean visible = !TextUtils.isEmpty(text) || icon != null ? true : false;
        ViewUtils.setVisibleIf(this.mRightButton5Container, visible);
        this.mRightButton5.setText(text);
        // The given listener replaces any earlier one; null removes click handling.
        this.mRightButton5.setOnClickListener(listener);
    }

    public void setButtonAlpha(int buttonId, float alpha) {
        ConfigurableTextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        button.setAlpha(alpha);
    }

    public void setButtonBackground(int buttonId, int backgroundResId) {
        TextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        button.setBackgroundResource(backgroundResId);
    }

    public void setButtonColor(int buttonId, int color) {
        TextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        button.setTextColor(color);
    }

    public void setButtonDrawable(int buttonId, int left, int top, int right, int bottom, int drawablePadding) {
        ConfigurableTextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        button.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        button.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Changes only the look: alpha 1 when enabled and 0.4 otherwise, without touching the enabled
     * state.
     */
    public void setButtonEnableStyle(int buttonId, boolean enabled) {
        TextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        float alpha = enabled ? 1f : 0.4f;
        button.setAlpha(alpha);
    }

    /**
     * The counterpart of setButtonEnableStyle: changes the enabled state but leaves alpha as it
     * is.
     */
    public void setButtonEnabled(int buttonId, boolean enabled) {
        TextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        button.setEnabled(enabled);
    }

    public void setButtonExtraDrawable(int buttonId, int drawableResId) {
        this.setButtonExtraDrawable(buttonId, drawableResId, false);
    }

    /**
     * Adds a drawable on the left or right of a button and makes it visible; the body runs only
     * when ViewUtils.setVisibleIf returns true.
     */
    public void setButtonExtraDrawable(int buttonId, int drawableResId, boolean atLeft) {
        TextView button = this.buttonIDToButton(buttonId);
        if(ViewUtils.setVisibleIf(button, true)) {
            button.setCompoundDrawablePadding(0);
            if(atLeft) {
                // Array index 0 is the left compound drawable and 2 the right; placing at the left
                // keeps the existing right drawable and drops top and bottom.
                button.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(drawableResId), null, button.getCompoundDrawables()[2], null);
            }
            else {
                // Padding is added only when a left drawable already exists, so a lone right
                // drawable sits flush against the text.
                if(button.getCompoundDrawables()[0] != null) {
                    button.setCompoundDrawablePadding(ResourceUtil.getDimensionPixel(2131167015));
                }

                button.setCompoundDrawablesWithIntrinsicBounds(button.getCompoundDrawables()[0], null, ResourceUtil.getDrawable(drawableResId), null);
            }
        }
    }

    /**
     * A negative margin selects the default dimension; zero and above are used as given in pixels.
     */
    public void setButtonLeftMargin(int buttonId, int leftMargin) {
        TextView button = this.buttonIDToButton(buttonId);
        if(button == null) {
            return;
        }

        MarginLayoutParams layoutParams = ((MarginLayoutParams)button.getLayoutParams());
        if(leftMargin < 0) {
            layoutParams.leftMargin = ResourceUtil.getDimensionPixel(2131167016);
        }
        else {
            layoutParams.leftMargin = leftMargin;
        }
    }

    /**
     * Middle ellipsizing keeps both ends of a long label and cuts the center.
     */
    public void setButtonMiddleEllipsize(int buttonId) {
        TextView button = this.getButton(buttonId);
        if(button == null) {
            return;
        }

        button.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setCloseStyle(int titleResId) {
        this.setCloseStyle(ResourceUtil.getString(titleResId));
    }

    /**
     * Close style puts a close icon on button 1 and the title on button 2; other buttons are left
     * as they are.
     */
    public void setCloseStyle(String title) {
        // Passing -1 as the text id yields null text, so button 1 shows the icon alone with
        // icon-only padding.
        this.setButton(1, 2131236456, -1);
        this.setButton(2, -1, title);
    }

    public void setDefaultStyle(int titleResId) {
        this.setDefaultStyle(ResourceUtil.getString(titleResId));
    }

    public void setDefaultStyle(int titleResId, boolean showMore) {
        this.setDefaultStyle(ResourceUtil.getString(titleResId), showMore);
    }

    public void setDefaultStyle(String title) {
        this.setDefaultStyle(title, false);
    }

    /**
     * Back icon on button 1 and title on button 2; button 8 is set only for a positive icon id,
     * otherwise it keeps its current state.
     */
    public void setDefaultStyle(String title, int rightIconResId) {
        this.setButton(1, 2131236417, 0);
        this.setButton(2, 0, title);
        if(rightIconResId > 0) {
            this.setButton(8, rightIconResId, 0);
        }
    }

    /**
     * Same left side as the other default styles, with right button 0 given rightText, or an empty
     * string when rightText is empty.
     */
    public void setDefaultStyle(String title, String rightText) {
        this.setButton(1, 2131236417, 0);
        this.setButton(2, 0, title);
        if(TextUtils.isEmpty(((CharSequence)rightText))) {
            this.setButton(128, 0, "");
        }
        else {
            this.setButton(128, 0, rightText);
        }
    }

    /**
     * Chain of default-style overloads ends here: showMore picks the more icon, and false gives 0,
     * which leaves button 8 untouched.
     */
    public void setDefaultStyle(String title, boolean showMore) {
        int rightIconResId = showMore ? 2131236421 : 0;
        this.setDefaultStyle(title, rightIconResId);
    }

    /**
     * Stored only; read the next time search mode is entered.
     */
    public void setIsAutoShowSoftInput(boolean isAutoShowSoftInput) {
        this.mIsAutoShowSoftInput = isAutoShowSoftInput;
    }

    /**
     * Shows the first extra view beside the title when any id is positive and hides it otherwise,
     * inflating it only when showing.
     */
    public void setLeftButton2MultiDrawable1(int leftResId, int middleResId, int rightResId, Rect padding) {
        // Zero or negative ids count as absent, so all three at 0 hides the view, as resetTopBar
        // does.
        boolean visible = leftResId > 0 || middleResId > 0 || rightResId > 0 ? true : false;
        TextView extraButton = this.getLeftButton2Extra1(visible);
        if(ViewUtils.setVisibleIf(((View)extraButton), visible)) {
            if(padding != null) {
                extraButton.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }

            // The middle text is built by NumberUtil.formatCount from middleResId and the text
            // size rounded to whole pixels.
            extraButton.setText(NumberUtil.formatCount(middleResId, Math.round(extraButton.getTextSize())));
            extraButton.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
        }
    }

    public void setLeftButton2MultiDrawable2(int leftResId, int middleResId, int rightResId, Rect padding) {
        this.setLeftButton2MultiDrawable2(leftResId, middleResId, rightResId, padding, null);
    }

    /**
     * Same rules as the first extra view, plus a click listener; the four-argument overload passes
     * null, clearing any earlier listener.
     */
    public void setLeftButton2MultiDrawable2(int leftResId, int middleResId, int rightResId, Rect padding, View.OnClickListener listener) {
        boolean visible = leftResId > 0 || middleResId > 0 || rightResId > 0 ? true : false;
        TextView extraButton = this.getLeftButton2Extra2(visible);
        if(ViewUtils.setVisibleIf(((View)extraButton), visible)) {
            if(padding != null) {
                extraButton.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }

            extraButton.setText(NumberUtil.formatCount(middleResId, Math.round(extraButton.getTextSize())));
            extraButton.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
            extraButton.setOnClickListener(listener);
        }
    }

    /**
     * Applies to the three left buttons only; the extras beside the title keep their backgrounds.
     */
    public void setLeftButtonBackground(int backgroundResId) {
        this.mLeftButton1.setBackgroundResource(backgroundResId);
        this.mLeftButton2.setBackgroundResource(backgroundResId);
        this.mLeftButton3.setBackgroundResource(backgroundResId);
    }

    /**
     * Leaves search mode by hiding and clearing the search view, then clears every button, so
     * callers must set the normal style again.
     */
    public void setNoneSearchMode() {
        if(this.mSearchView != null) {
            this.mSearchView.setVisibility(GONE);
            this.mSearchView.clear();
        }

        this.resetTopBar();
    }

    public void setOnButtonClickedListener(TopBarView.OnTopBarButtonClickListener listener) {
        this.mButtonClickedListener = listener;
    }

    public void setOnDoubleClickedListener(TopBarView.OnTopBarDoubleClickListener listener) {
        this.mDoubleClickedListener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if(this.mSearchView != null) {
            this.mSearchView.setOnEditorActionListener(listener);
        }
    }

    /**
     * Stores the listener without passing it to View, so the bar becomes long-clickable only
     * through the gesture listener's onLongPress, which calls it with this bar.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setOnTopBarClickListener(TopBarView.OnTopBarClickListener listener) {
        this.mClickedListener = listener;
    }

    /**
     * Covers right buttons 1 to 5 only; buttons 0 and 11 keep their backgrounds.
     */
    public void setRightButtonBackground(int backgroundResId) {
        this.mRightButton1.setBackgroundResource(backgroundResId);
        this.mRightButton2.setBackgroundResource(backgroundResId);
        this.mRightButton3.setBackgroundResource(backgroundResId);
        this.mRightButton4.setBackgroundResource(backgroundResId);
        this.mRightButton5.setBackgroundResource(backgroundResId);
    }

    public void setSearchKey(String searchKey) {
        if(this.mSearchView != null) {
            this.mSearchView.setSearchKey(searchKey);
        }
    }

    /**
     * Uses no preset key, option -1 and the default back icon.
     */
    public void setSearchMode(TextWatcher watcher) {
        this.setSearchMode(watcher, null, -1);
    }

    public void setSearchMode(TextWatcher watcher, String searchKey, int searchOption) {
        this.internSetSearchMode(watcher, searchKey, searchOption, 2131236417);
    }

    public void setSearchMode(TextWatcher watcher, String searchKey, int searchOption, int backIconResId) {
        this.internSetSearchMode(watcher, searchKey, searchOption, backIconResId);
    }

    /**
     * Inflates the search view if needed without entering search mode, so a touch listener can be
     * attached before the view is shown.
     */
    public void setSearchTextOnTouchListener(View.OnTouchListener listener) {
        if(this.mSearchView == null) {
            ((ViewStub) this.findViewById(2131305398)).setVisibility(View.VISIBLE);
            this.mSearchView = ((TopBarSearchView)this.findViewById(2131304648));
        }

        this.mSearchView.setSearchTextOnTouchListener(listener);
    }

    public void setSimpleTapUpCallback(TopBarView.OnTopBarTapUpListener callback) {
        this.mSimpleTapUpCallback = callback;
    }

    /**
     * Extends the bar under the status bar: the top inset is a fixed dimension plus the status bar
     * height, and the top padding is the status bar height. For example a 144 px dimension and a
     * 72 px status bar give 216 px and 72 px.
     */
    public void setStatusBarPadding() {
        ViewUtils.setTopInset(this, ResourceUtil.getDimensionPixel(2131167022) + ResourceUtil.getStatusBarHeight());
        this.setPadding(this.getPaddingLeft(), ResourceUtil.getStatusBarHeight(), this.getPaddingRight(), this
                .getPaddingBottom());
    }

    /**
     * Shows the subtitle with text and side drawables, hiding it only when the text is empty and
     * both drawable ids are 0 or below.
     */
    public void setSubTitle(int leftResId, CharSequence text, int rightResId) {
        TextView subTitle = this.buttonIDToButton(48);
        boolean visible = TextUtils.isEmpty(text) && leftResId <= 0 && rightResId <= 0 ? false : true;
        if(ViewUtils.setVisibleIf(((View)subTitle), visible)) {
            subTitle.setText(text);
            subTitle.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
        }
    }

    /**
     * Text only; empty text hides the subtitle and leaves its previous text in place.
     */
    public void setSubTitle(CharSequence text) {
        TextView subTitle = this.buttonIDToButton(48);
        if(ViewUtils.setVisibleIf(((View)subTitle), !TextUtils.isEmpty(text))) {
            subTitle.setText(text);
        }
    }

    /**
     * Builds the subtitle as a formatted prefix, a space and the text; when formatCount yields
     * empty text no space is added and only the text shows.
     */
    public void setSubTitleButton(int iconResId, CharSequence text) {
        TextView subTitle = this.buttonIDToButton(48);
        if(ViewUtils.setVisibleIf(((View)subTitle), !TextUtils.isEmpty(text))) {
            CharSequence content = NumberUtil.formatCount(iconResId, Math.round(subTitle.getTextSize()));
            if(!TextUtils.isEmpty(content)) {
                content = TextUtils.concat(new CharSequence[]{content, " "});
            }

            content = TextUtils.concat(new CharSequence[]{content, text});
            // Indents the subtitle only when left button 1 is hidden, the same rule as the title
            // button.
            int leftPadding = ViewUtils.isViewShown(this.mLeftButton1) ? 0 : ResourceUtil.getDimensionPixel(2131167017);
            subTitle.setPadding(leftPadding, 0, 0, 0);
            subTitle.setText(content);
        }
    }

    /**
     * Shows the subtitle with a leading icon scaled to the text size; empty text hides it and
     * leaves the icon unchanged.
     */
    public void setSubTitleButton(Drawable icon, CharSequence text) {
        TextView subTitle = this.buttonIDToButton(48);
        // The icon is made square at the text size rounded, e.g. 14.6 px text gives a 15 by 15
        // icon.
        int iconSize = Math.round(subTitle.getTextSize());
        if(ViewUtils.setVisibleIf(((View)subTitle), !TextUtils.isEmpty(text))) {
            Drawable scaledIcon = icon;
            // Only a BitmapDrawable is copied and resized; other drawables are used with their
            // current bounds, because setCompoundDrawables does not set bounds itself.
            if((icon instanceof BitmapDrawable)) {
                try {
                    scaledIcon = new BitmapDrawable(ResourceUtil.getResources(), ((BitmapDrawable)icon).getBitmap());
                    scaledIcon.setBounds(0, 0, iconSize, iconSize);
                }
                catch(Exception e) {
                    Logger.e("TopBarView", new Object[]{"setSubTitleButton1", e});
                    scaledIcon = icon;
                }
            }

            subTitle.setText(text);
            try {
                Drawable[] compoundDrawables = subTitle.getCompoundDrawables();
                // Replaces only the left drawable and keeps the other three in place.
                subTitle.setCompoundDrawables(scaledIcon, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            }
            catch(Exception e) {
                Logger.e("TopBarView", new Object[]{"setSubTitleButton2", e});
            }
        }
    }

    /**
     * Needs layout params already present, so it must run after the bar is attached to a parent.
     */
    public void setSubTitleButtonStyle() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = this.getResources().getDimensionPixelSize(2131167023);
        this.setLayoutParams(layoutParams);
        this.invalidate();
    }

    /**
     * Colors only the title button and right button 1.
     */
    public void setTitleColor(int color) {
        this.mLeftButton2.setTextColor(color);
        this.mRightButton1.setTextColor(color);
    }

    /**
     * Needs the search view to exist, as with the other unguarded search helpers.
     */
    public void setTopBarIconClickListener(TopBarSearchView.OnTopBarIconClickListener listener) {
        this.mSearchView.setOnTopBarIconClickListener(listener);
    }

    /**
     * Any nonzero count, negative included, shows the red point with a number and routes its
     * clicks to onClick; zero hides it without inflating one.
     */
    public void showButtonRedPoint(int buttonId, int unreadCount) {
        boolean show = unreadCount != 0 ? true : false;
        RedPoint redPoint = this.getButtonRedPoint(buttonId, show);
        if(redPoint == null) {
            return;
        }

        if(unreadCount != 0) {
            redPoint.setVisibility(View.VISIBLE);
            redPoint.setUnreadNumber(unreadCount);
            redPoint.setOnClickListener(((View.OnClickListener)this));
        }
        else {
            redPoint.setVisibility(GONE);
        }
    }

    /**
     * Shows the small dot form when show is true; false hides it, and for ids 32 and 128 also
     * hides the button's container.
     */
    public void showButtonRedPoint(int buttonId, boolean show) {
        RedPoint redPoint = this.getButtonRedPoint(buttonId, show);
        if(redPoint == null) {
            return;
        }

        if(show) {
            redPoint.setVisibility(View.VISIBLE);
            redPoint.setShowSmallRedPoint(show);
        }
        else {
            redPoint.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when the layout has no loading view.
     */
    public void showLoadingView() {
        ProgressBar loadingView = this.getLoadingView();
        if(loadingView == null) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Finds or inflates the animation view on first use, then shows it and starts the animation.
     */
    public void startAddWechatAnim() {
        this.setUpWechatAnimView();
        if(this.mAddWechatAnimView != null) {
            this.mAddWechatAnimView.setVisibility(View.VISIBLE);
            this.mAddWechatAnimView.startAnim();
        }
    }

    public void updateData() {
    }

    /**
     * Double-tap handler that scrolls a list back to the top, holding the list weakly so the bar
     * does not keep it alive.
     */
    public static class DoubleClickToTopListener implements TopBarView.OnTopBarDoubleClickListener {
        WeakReference<ListView> listRef;

        public DoubleClickToTopListener(ListView listView) {
            super();
            this.listRef = new WeakReference<>(listView);
        }

        /**
         * False when the given list is the stored one; once the stored list has been collected,
         * any non-null list counts as different.
         */
        public boolean isDifferentList(ListView listView) {
            boolean different;
            if((this.listRef == null) || (this.listRef.get() == listView)) {
                different = false;
            }
            else {
                different = true;
            }

            return different;
        }

        /**
         * Does nothing once the list has been collected.
         */
        public final void onTopBarDoubleClicked() {
            if(this.listRef.get() == null) {
                return;
            }

            // Far down the list, beyond the first 20 positions, it jumps with a fixed 200 ms
            // scroll to the top; closer, it uses the default smooth scroll.
            if(this.listRef.get().getFirstVisiblePosition() > 20) {
                this.listRef.get().smoothScrollToPositionFromTop(0, 0, 200);
            }
            else {
                this.listRef.get().smoothScrollToPosition(0);
            }
        }
    }

    /** The ids of the bar's buttons, as setButton, getButton and the click listener take them. */
    public static final class ButtonID {
        /**
         * Values match buttonIDToButton: 4 selects mLeftButton3 and 128 selects mRightButton0.
         */
        public static final int LEFT_BUTTON3 = 4;
        public static final int RIGHT_BUTTON0 = 128;

        private ButtonID() {
        }
    }

    /**
     * Receives the clicked view together with the id that onClick resolved for it.
     */
    public static interface OnTopBarButtonClickListener {
        void onTopBarViewButtonClicked(View view, int buttonId);
    }

    public static interface OnTopBarClickListener {
        void onTopBarClicked();
    }

    public static interface OnTopBarDoubleClickListener {
        void onTopBarDoubleClicked();
    }

    /**
     * Called with the bar's context on every single tap-up, before the detector decides between
     * single and double tap.
     */
    public static interface OnTopBarTapUpListener {
        void onTopBarTapUp(Context context);
    }

}
