/*
 * Base activity that colours the system status bar from getStatusBarColor, can play a fixed exit
 * animation when finishing, and passes status-bar foreground drawables on to the SwipeBackLayout
 * in its content. The layout is looked up by id only once, in onStart, so both
 * setAppStatusBarForegroundDrawable methods do nothing before the first onStart or when the
 * content has no such view. The exit animation stays off until enableExitTransition is called.
 */
package com.tencent.wework.common.controller;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.swipeback.widget.SwipeBackLayout;

import unnamed.ResourceUtil;
import unnamed.StatusBarUtil;
import unnamed.SwipeBackHandler;

public abstract class SwipeBackStatBarActivity extends SuperActivity implements SwipeBackHandler {
	public void setStatusBarTransparent() {
		// A transparent colour goes to adjustSystemStatusBar, while StatusBarUtil separately
		// receives the normal status-bar colour.
		adjustSystemStatusBar(null, Color.TRANSPARENT);
		StatusBarUtil.applyStatusBarColor(this, getStatusBarColor());
	}
	private boolean exitTransitionEnabled;

	public SwipeBackStatBarActivity() {
        exitTransitionEnabled = false;
	}
	public void enableExitTransition() {
		exitTransitionEnabled = true;
	}
	/** Hook for a screen to tidy up before it closes; does nothing here. */
	public void onPrepareExit() {
	}
	/**
	 * recover the original status bar color.
	 */
	public void restoreStatusBarColor(){
	            adjustSystemStatusBar(null, getStatusBarColor());

	            StatusBarUtil.restoreStatusBar(this);
	}
	protected final void overrideExitTransition() {
		overridePendingTransition(2130772063, 2130771989);
	}
	protected final boolean isExitTransitionEnabled() {
		return exitTransitionEnabled;
	}
	/** Colours the system status bar with getStatusBarColor. */
	public void initStatusBar() {
		adjustSystemStatusBar(null, getStatusBarColor());
	}

	/*
	 * 获取状态栏颜色
	 */
	protected int getStatusBarColor() {
		// Subclasses override this for their own colour; initStatusBar, restoreStatusBarColor and
		// setStatusBarTransparent all read it.
		return ResourceUtil.getColor(2131101669);
	}

	@Override
	public void finish() {
		super.finish();
		// The override must come after super.finish, because overridePendingTransition only
		// affects the transition that has just been started.
		if (exitTransitionEnabled) {
			overrideExitTransition();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		if (swipeBackLayout == null) {
			swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipeBackLayout);
		}
	}
	private SwipeBackLayout swipeBackLayout;

	public final void setAppStatusBarForegroundDrawable(Drawable statusBarForegroundDrawable, int leftInset) {
		if (swipeBackLayout == null) {
			return;
		}
		swipeBackLayout.setAppStatusBarForegroundDrawable(statusBarForegroundDrawable, leftInset);
	}

    public final void setAppStatusBarForegroundDrawableColor(int color, int leftInset){
        if (swipeBackLayout == null) {
			return;
		}
		swipeBackLayout.setAppStatusBarForegroundDrawableColor(color, leftInset);
    }
}
