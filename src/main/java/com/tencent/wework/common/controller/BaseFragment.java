/*
 * Base for fragments whose screen is a shared frame with a top bar above a content area.
 * initLayout inflates the frame and fills its container with the subclass's baseContentLayout.
 * getTopBar finds the bar on first use and routes its clicks back to this fragment, where button 1
 * ends the screen through onFinish. newContentIntent names a fragment class for
 * BaseContentActivity to host.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.TopBarProvider;
import unnamed.ViewUtils;

public abstract class BaseFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener, TopBarProvider
{
	protected TopBarView mTopBarView;
	protected View mRootLayout;
	protected View mContentView;

	public View getRootLayout()
	{
		return mRootLayout;
	}

	public TopBarView getTopBar()
	{
		if (mTopBarView == null)
		{
			// Looked up under getRootView() only on the first call; later calls reuse the cached
			// bar and its listener.
			mTopBarView = (TopBarView) ViewUtils.findView(getRootView(), R.id.top_bar_base);
			mTopBarView.setOnButtonClickedListener(this);
		}
		return mTopBarView;
	}

	@Override
	public View initLayout(LayoutInflater inflater)
	{
		mRootLayout = LayoutInflater.from(getActivity()).inflate(R.layout.frame_base_content, null);
		mContentView = ViewUtils.inflateContent(mRootLayout, R.id.container, 2131297077, baseContentLayout());

		return mRootLayout;
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int whichButton)
	{
		if (whichButton == 1)
			onFinish();
	}

	protected void onFinish()
	{
		this.finish();
	}

	protected View findViewById(int resId)
	{
		// Needs initLayout to have set mRootLayout first; before that, getRootLayout() returns
		// null and this call throws.
		return getRootLayout().findViewById(resId);
	}

	public View getBaseContentView()
	{
		return mContentView;
	}

	/** The layout inflated into the content area below the top bar. */
	public abstract int baseContentLayout();

	public static Intent newContentIntent(Context context, Class<? extends Fragment> fragmentClass)
	{
		Intent intent = new Intent(context, BaseContentActivity.class);
		intent.putExtra("fragment_class", fragmentClass.getName());
		return intent;
	}
}
