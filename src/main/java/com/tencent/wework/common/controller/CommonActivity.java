/*
 * Base for screens built from a shared frame with a top bar, into which each subclass inflates its
 * own content layout. onCreate records the subclass's log tag. initData reads the Parcelable that
 * obtainIntent stored under EXTRA_KEY_PARAM, and initLayout builds the frame and the content.
 * finish marks the screen as finished, so onDestroy can tell a normal close from destruction
 * without finish and call onDestroyWithoutFinish. onFirstResume runs once, on the first onResume.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;

import unnamed.TopBarProvider;
import unnamed.Logger;
import unnamed.ViewUtils;

public abstract class CommonActivity extends SuperActivity implements
        TopBarView.OnTopBarButtonClickListener, TopBarProvider {
    public static final String EXTRA_KEY_PARAM = "extra_key_param";

    /**
     * Static, so each onCreate overwrites it with that subclass's tag, and all instances log under
     * the tag of the screen created most recently.
     */
    public static String TAG = "CommonActivity";

    private View mRootLayout;
    private TopBarView mTopBarView;
    private boolean mInitiActive;
    private boolean mIsFirstResume = true;

    private View mContentView;
    private Parcelable mParam;

    protected abstract String logTag();

    /** Layout of the content under the top bar. */
    protected abstract int baseContentLayout();

    protected int getRootLayoutBackgroundResId()
    {
        return 0;
    }

    public static Intent obtainIntent(Context context,
            Class<?> cls, Parcelable param)
    {
        final Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.putExtra(EXTRA_KEY_PARAM, param);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = logTag();
        super.onCreate(savedInstanceState);
    }

    protected int getBaseLayout()
    {
        return R.layout.frame_base_content;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mParam = getIntent().getParcelableExtra(EXTRA_KEY_PARAM);
    }

    protected boolean isBaseContentViewMatchParent(){
        return false;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The frame must be set before inflating, because the content goes into the frame's
        // container, which is found from the window's root view.
        setContentView(getBaseLayout());
        mContentView = ViewUtils
                .inflateContent(getWindow().getDecorView().getRootView(),
                        R.id.container, 2131297077, baseContentLayout());

        if(isBaseContentViewMatchParent()){
            ViewUtils.setLayoutWidth(mContentView, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The default of 0 means no background is applied.
        if (getRootLayoutBackgroundResId() > 0) {
            getRootLayout().setBackgroundResource(getRootLayoutBackgroundResId());
        }
        View contentView = mContentView;
        // Falls back to the base class's layout when nothing was inflated into the frame.
        if (contentView == null) {
            contentView = super.initLayout(inflater);
        }
        return contentView;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        // Closes through onFinish so subclasses can step in; every other button is ignored here.
        if (whichButton == 1)
            onFinish();
    }

    public void onFinish() {
        finish();
    }

    /** The top bar's search button was tapped; screens that search override this. */
    protected void onSearchClicked() {
    }

    @Override
    public void finish() {
        super.finish();
        Logger.debug(TAG, "finish");
        mInitiActive = true;
    }

    public TopBarView getTopBar() {
        // Looked up, styled and given this activity as its listener only on the first call, so it
        // depends on the frame layout already being set.
        if (mTopBarView == null) {
            mTopBarView = (TopBarView) ViewUtils.findView(getWindow()
                    .getDecorView().getRootView(), R.id.top_bar_base);
            mTopBarView.setDefaultStyle("");
            mTopBarView.setOnButtonClickedListener(this);
        }
        return mTopBarView;
    }

    public View getRootLayout() {
        if (mRootLayout == null) {
            mRootLayout = findViewById(R.id.base_root);
        }
        return mRootLayout;
    }

    public View getBaseContentView() {
        return mContentView;
    }

    /**
     * 是否已调用过 finish
     */
    protected boolean isFinished() {
        return mInitiActive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // True only when finish() was called on this instance, so destruction by the system or by
        // a configuration change takes this path.
        if (!mInitiActive) {
            Logger.debug(TAG, "onDestroyWithoutFinish");
            onDestroyWithoutFinish();
        }
    }

    protected void onDestroyWithoutFinish() {

    }

    protected void onFirstResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstResume) {
            onFirstResume();
            mIsFirstResume = false;
        }
    }

    public final Parcelable getParam() {
        return mParam;
    }
}
