/*
 * Shows a list in a container that slides up from below when the screen opens and slides down,
 * while the root fades out, before the activity finishes. bindView fills the view fields, and
 * initView then wires them, so bindView must run first. Downward drags are detected in two ways.
 * Move events on the list or container go through DragTracker and handleTouchMove. The title bar
 * uses its own raw-coordinate listener. Each dismissal path ends in animateDown, which finishes
 * the activity when its animator ends. Subclasses supply the title, items and empty-view settings
 * through the protected getters.
 */
package com.tencent.wework.setting.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.BackClickListener;
import unnamed.WorkStatusListAdapter;
import unnamed.Logger;
import unnamed.ViewHolder;

/**
 * Every adapter callback below is left empty or returns a neutral value here.
 */
@ActivityConfig(1)
public class WorkStatusCommonListActivity extends SuperActivity implements
        View.OnClickListener, View.OnTouchListener, TopBarView.OnTopBarButtonClickListener,
        BackClickListener, WorkStatusListAdapter.ItemEventListener {
    protected RelativeLayout mRoot;
    private LinearLayout mContainer;
    private RecyclerView mRecyclerView;
    private EmptyViewStub mEmptyView;
    private ImageView backButton;

    private RelativeLayout titleBar;
    private TextView titleText;

    protected WorkStatusListAdapter listAdapter;

    /**
     * Set when the dismissal animator starts and cleared when it ends, so repeated drags or clicks
     * during the 200 ms slide start no second animation.
     */
    private boolean isInAnimateDown = false;

    /**
     * Base type of the entries handed to the adapter through getListItems; this base always
     * reports type 0.
     */
    public static class ListItem {
        public int getType() {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onItemClick(int index, View viewHolder, View view) {
    }

    @Override
    public boolean onItemLongClick(int index, View viewHolder, View view) {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        // Only top-bar button id 1 dismisses; any other id is ignored.
        if (id == 1) {
            dismissWithAnimation();
        }
    }

    @Override
    public void bindView() {
        mRoot = (RelativeLayout) findViewById(2131303201);
        mContainer = (LinearLayout) findViewById(2131298126);
        mRecyclerView = (RecyclerView) findViewById(2131302909);
        mEmptyView = (EmptyViewStub) findViewById(2131299151);

        titleBar = (RelativeLayout) findViewById(2131304619);
        titleText = (TextView) findViewById(2131304650);

        backButton = (ImageView) findViewById(2131297540);
    }

    private DragTracker dragTracker = new DragTracker();

    /**
     * Holds what trackMove measured from the most recent move event; handleTouchMove reads only
     * deltaY and isDraggingDown.
     */
    static class DragTracker {
        public float viewOffsetY;
        public float startTranslationY;
        public float deltaY;
        public boolean isDraggingDown;

        private DragTracker() {
        }

        /**
         * Returns false, and leaves the fields unchanged, when the event carries no batched
         * history or the motion is more horizontal than vertical. Example: pointer now at (110,
         * 300), oldest batched sample at (100, 240), so deltaX 10 and deltaY 60; the move is
         * vertical, isDraggingDown becomes true and the method returns true.
         */
        public boolean trackMove(View view, MotionEvent ev) {
            int historySize = ev.getHistorySize();
            if (historySize == 0) {
                return false;
            }

            // Historical index 0 is the oldest sample batched into this MOVE event, so the delta
            // covers only this batch, not the whole gesture since ACTION_DOWN.
            float deltaY = (ev.getY(0) - ev.getHistoricalY(0, 0));
            float deltaX = (ev.getX(0) - ev.getHistoricalX(0, 0));
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                return false;
            }

            startTranslationY = view.getTranslationY();
            this.deltaY = deltaY;
            viewOffsetY = view.getY() - ev.getY(0);
            isDraggingDown = deltaY > 0;
            return true;
        }
    }

    /**
     * When the empty view is showing, the list may be hidden, so the container is measured and any
     * strong downward move dismisses. Otherwise the recycler view is measured, and dismissal also
     * needs the list scrolled to its top, so that a drag down inside a scrolled list still scrolls
     * it. With deltaY 60 the 50 px threshold is passed and the event is consumed; with deltaY 30
     * it returns false.
     */
    private boolean handleTouchMove(MotionEvent ev) {
        if (mEmptyView.isVisible()) {
            if (!dragTracker.trackMove(mContainer, ev)) {
                return false;
            }

            Logger.m("WorkStatusCommonListActivity", "handleMoveTouchEvent", dragTracker.deltaY);

            if (dragTracker.isDraggingDown && Math.abs(dragTracker.deltaY) > 50) {
                animateDown();
                return true;
            }
        } else {
            if (!dragTracker.trackMove(mRecyclerView, ev)) {
                return false;
            }

            Logger.m("WorkStatusCommonListActivity", "handleMoveTouchEvent", dragTracker.deltaY);

            if (isListAtTop() && dragTracker.isDraggingDown && Math.abs(dragTracker.deltaY) > 50) {
                animateDown();
                return true;
            }
        }

        return false;
    }

    /**
     * canScrollVertically(-1) is false when nothing is left above, that is, at the top.
     */
    private boolean isListAtTop() {
        return !mRecyclerView.canScrollVertically(-1);
    }

    private void animateDown() {
        if (isInAnimateDown) {
            return;
        }

        if (mContainer == null) {
            return;
        }

        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101677)));

        AnimatorSet set = new AnimatorSet();
        // Moves from the current translation by the container's full height, so it ends just below
        // its resting place: translation 0 and height 800 animate from 0 to 800, accelerating,
        // while mRoot fades from 1 to 0 over the same 200 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), mContainer.getTranslationY() + mContainer.getHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mRoot, "alpha", 1.0f, 0.0f);
        set.setDuration(200);
        set.playTogether(translationY, alpha);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isInAnimateDown = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isInAnimateDown = false;
                // The activity closes only once the container has left view; finish also applies
                // the custom exit transition.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Single protected entry point for every dismissal: top bar, back, clicks and drags.
     */
    protected void dismissWithAnimation() {
        animateDown();
    }

    @Override
    public void onBackClick() {
        dismissWithAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the given enter/exit animations replace the default closing
        // transition.
        overridePendingTransition(2130771986, 2130772063);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Root, back button and title bar all dismiss; clicks on the container reach this method
        // but match no id, so nothing happens.
        if (id == 2131303201) {
            dismissWithAnimation();
        } else if (id == 2131297540 || id == 2131304619) {
            dismissWithAnimation();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only MOVE events are inspected; returning false for the rest leaves normal scrolling and
        // clicks to the views.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        return handleTouchMove(event);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);

        // Applies the opening transition for this screen; finish uses the same pair when closing.
        overridePendingTransition(2130771986, 2130772063);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493210);
        return null;
    }

    private void initEmptyView() {
        mEmptyView.setStyle(EmptyViewStub.STYLE_NORMAL);

        mEmptyView
                .setShowIcon(false)
                .setIntAttr(EmptyViewStub.ATTR_MARGIN_TOP, getEmptyViewMarginTop())
                .setTextAttr(EmptyViewStub.ATTR_TEXT, getEmptyTextResId());

        mEmptyView.setVisibility(View.GONE);
    }

    protected int getEmptyViewMarginTop() {
        return 0;
    }

    /**
     * listAdapter exists only after this runs, so updateListData must not be called before
     * initView.
     */
    private void initRecyclerView() {
        listAdapter = new WorkStatusListAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setWillNotDraw(false);
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setOnTouchListener(this);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listAdapter.setListener((WorkStatusListAdapter.ItemEventListener) this);

        updateListData();
    }

    private void initTopBar() {
        titleBar.setOnClickListener(this);
        // This listener returns false, so the title bar's click listener still receives the
        // gesture.
        titleBar.setOnTouchListener(new SwipeDownTouchListener());

        titleText.setText(getTitleText());

        backButton.setOnClickListener(this);
    }

    protected String getTitleText() {
        return "";
    }

    @Override
    public void initView() {
        // Status bar colour for the open screen; animateDown switches it to another colour when
        // dismissal starts.
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131100827)));

        mRoot.setOnClickListener(this);

        initRecyclerView();
        initTopBar();
        initEmptyView();

        // Making the container clickable lets it take taps inside itself, so only taps outside it
        // reach mRoot and dismiss.
        mContainer.setOnClickListener(this);
        mContainer.setOnTouchListener(this);
        // Starts the container one screen height down so it slides up into view.
        animateUp(mContainer, ResourceUtil.getScreenHeight());
    }

    /**
     * Uses raw screen Y, which stays the same while the container it moves is translated. Example:
     * down at 500 and move to 560 translate the container by 60; release at 520 gives a delta of
     * 20, which is positive, so it dismisses.
     */
    class SwipeDownTouchListener implements View.OnTouchListener {
        int lastY;

        public SwipeDownTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastY = (int) event.getRawY();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int moveY = (int) event.getRawY();
                    int deltaY = moveY - lastY;
                    if (deltaY > 0) {
                        mContainer.setTranslationY(deltaY);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    int moveY = (int) event.getRawY();
                    int deltaY = moveY - lastY;
                    if (deltaY > 0) {
                        animateDown();
                    }
                }
                break;
            }
            return false;
        }
    }

    /**
     * A view animation that runs from offset down to 20 dp, with the fade-in on top. It changes
     * only how the view is drawn; translationY and layout stay untouched, which is why animateDown
     * reads the real translation. A null view is ignored.
     */
    public static void animateUp(View view, float offset) {
        if (view == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, offset, Animation.ABSOLUTE, ResourceUtil.dip2px(20.0f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillEnabled(true);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(set);
    }

    /**
     * Default false keeps the empty view hidden even for an empty list.
     */
    protected boolean shouldShowEmptyView() {
        return false;
    }

    protected int getEmptyTextResId() {
        return 2131823987;
    }

    /**
     * With the default hook, isEmpty true hides both the empty view and the list; isEmpty false
     * shows the list and hides the empty view.
     */
    protected final void showEmptyView(boolean isEmpty) {
        mEmptyView.setVisibility((isEmpty && shouldShowEmptyView()) ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks getListItems for a fresh list on every call and hands it to the adapter with this
     * activity.
     */
    protected final void updateListData() {
        listAdapter.setItems(getListItems(), this);
    }

    protected List<ListItem> getListItems() {
        return new ArrayList<>();
    }
}
