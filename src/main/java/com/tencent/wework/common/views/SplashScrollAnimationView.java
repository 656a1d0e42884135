/*
 * Hosts a HorizontalScrollPagerView of splash pages. initView fills it with one
 * SplashAnimationView whose image is set and whose title and description are empty. A locked flag
 * read from XML in initData switches paging and the page indicator off together. As the pager's
 * page listener, it calls start or stop on a SplashAnimationView for every page index on each
 * selection.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StyleableAttrs;

public class SplashScrollAnimationView extends BaseRelativeLayout implements HorizontalScrollPagerView.PageListener {

	private HorizontalScrollPagerView mPager;
	private boolean mLocked;

	public SplashScrollAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the view at the pager's current item. Every page added in initView is a
	 * SplashAnimationView, so the cast holds for them.
	 */
	private SplashAnimationView getSplashView(int viewPos) {
		return (SplashAnimationView) mPager.getView(mPager.getCurrentItem());
	}

	@Override
	public void bindView() {
		super.bindView();
		mPager = (HorizontalScrollPagerView) findViewById(2131303285);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// Only attributes present in XML are visited. Index 0 is the locked flag, and when it is
		// absent mLocked keeps its default of false.
		TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.SplashScrollAnimationView);
		int count = arr.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = arr.getIndex(i);
			if (attr == 0) {
				mLocked = arr.getBoolean(i, mLocked);
			}
		}
		arr.recycle();
		Logger.d("SplashScrollAnimationView", "initData", "mLocked", mLocked);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(2131495769, this);
	}

	@Override
	public void initView() {
		super.initView();

		List<View> views = new ArrayList<>();
		SplashAnimationView animationView = null;

		// A single page, so the pager's view count is one.
		animationView = new SplashAnimationView(getContext());
		animationView.setContent(2131236153, "", "");
		views.add(animationView);
		mPager.setOnPageChangeListener(this);
		mPager.setViewList(views);

		// Applies the lock using mLocked as read in initData.
		setScrollLocked(mLocked);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With the one page, the loop runs once, and position 0 gets start.
		for (int i = 0, count = mPager.getViewCount(); i < count; i++) {
			SplashAnimationView view = getSplashView(i);
			if (i == position) {
				view.start();
			} else {
				view.stop();
			}
		}
	}

	@Override
	public void onFirstPageScrolled() {
		Logger.d("SplashScrollAnimationView", "onAdapterViewInitialized");
	}

	/**
	 * Locked (true) disables scrolling and hides the indicator; false enables both.
	 */
	public void setScrollLocked(boolean scrollLocked) {
		mPager.setScrollEnabled(!scrollLocked);
		mPager.setIndicatorVisible(!scrollLocked);
	}
}
