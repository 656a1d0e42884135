/*
 * Shows a list of WwBusinesscard.TagItem entries as chips followed by an add button. setTagItems
 * replaces the data and calls updateView, which reuses pooled chips in the same way as
 * TagInputView. Each chip's background cycles through three styles by position, and a chip counts
 * as selected, with a trailing icon, when the current account's vid appears in its vids. Tapping a
 * selected chip, or the add button, is passed on to the OnTagListener, which has no null check and
 * so must be set before any click.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class TagListView extends FrameLayout implements View.OnClickListener {

	private List<TagItemView> mTagViewPool = new ArrayList<TagItemView>();

	private QMUIFloatLayout mTagFlowLayout = null;
	private View mAddView = null;
	private ConfigurableTextView mTitleView = null;

	private List<WwBusinesscard.TagItem> mData = new ArrayList<WwBusinesscard.TagItem>();
	private OnTagListener mListener;

	static class TagItemView {
		boolean mInUse = false;

		View mView = null;

		boolean isSelected = false;

		TextView textView = null;

		/**
		 * Must be set before updateView runs, because the selection check reads its vids.
		 */
		WwBusinesscard.TagItem mTagItem = null;

		/**
		 * Chooses one of three backgrounds; values outside 0 to 2 keep the existing background.
		 */
		int mColorIndex = 0;

		public TagItemView(View view, boolean inuse) {
			mView = view;
			textView = (TextView) mView.findViewById(2131304342);
			mInUse = inuse;
		}

		public void updateView() {
			boolean isMy = false;

			// a tag is selected when the current account is among its vids
			for (int i = 0; i < mTagItem.vids.length; i++) {
				if (mTagItem.vids[i] == MK.service(IAccount.class).getVid()) {
					isMy = true;
					break;
				}
			}

			textView.setTextColor(ResourceUtil.getColor(2131101760));

			switch (mColorIndex) {
				case 0:
					textView.setBackgroundResource(2131235198);
					break;
				case 1:
					textView.setBackgroundResource(2131235199);
					break;
				case 2:
					textView.setBackgroundResource(2131235200);
					break;
				default:
					break;
			}

			// Selection here comes from the data, not from taps, and it is recomputed on every
			// call.
			if (isMy) {
				isSelected = true;
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131235196, 0);
			} else {
				isSelected = false;
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	public TagListView(Context context) {
		super(context);
		init();
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private TagItemView createTagView() {
		Logger.v("TagListView", "TagInputView.createTagView new one");
		// tag item layout
		View view = LayoutInflater.from(getContext()).inflate(2131495303, null);
		view.setOnClickListener(this);
		TagItemView tagView = new TagItemView(view, true);
		view.setTag(tagView);
		mTagViewPool.add(tagView);

		return tagView;
	}

	private TagItemView getNextViewFromPool() {
		for (TagItemView tagView : mTagViewPool) {
			if (tagView.mInUse == false) {
				Logger.v("TagListView", "TagInputView.getNextViewFromPool get old one");
				tagView.mInUse = true;
				return tagView;
			}
		}
		Logger.v("TagListView", "TagInputView.getNextViewFromPool no old one can use :(");
		return null;
	}

	private TagItemView getTagView() {
		TagItemView tagView = getNextViewFromPool();
		if (tagView == null) {
			tagView = createTagView();
		}

		return tagView;
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(2131495306, this);
		mTagFlowLayout = view.findViewById(2131299813);
		// The add button is created once and re-added at the end of each rebuild.
		mAddView = LayoutInflater.from(getContext()).inflate(2131495277, null);
		((TextView) mAddView.findViewById(2131296405)).setBackgroundResource(2131235242);
		mAddView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.onAddTagClick();
			}
		});
		updateView();
	}

	private void recycle() {
		for (TagItemView tagView : mTagViewPool) {
			tagView.mInUse = false;
			tagView.isSelected = false;
		}
	}

	private void updateView() {
		recycle();
		mTagFlowLayout.removeAllViews();

		for (int i = 0; i < mData.size(); i++) {
			TagItemView tagView = getTagView();
			tagView.textView.setText(new String(mData.get(i).name));

			tagView.mTagItem = mData.get(i);

			// Cycles the three styles by position: for example, the fifth tag (index 4) gets style
			// 1.
			tagView.mColorIndex = i % 3;

			tagView.updateView();
			mTagFlowLayout.addView(tagView.mView);
		}
		mTagFlowLayout.addView(mAddView);
	}

	/**
	 * Copies the entries into this view's own list, so later changes to the caller's list do not
	 * affect it.
	 */
	public void setTagItems(ArrayList<WwBusinesscard.TagItem> tagList) {
		mData.clear();
		mData.addAll(tagList);

		updateView();
	}

	/**
	 * Returns the live internal list, not a copy.
	 */
	public List<WwBusinesscard.TagItem> getTagList() {
		return mData;
	}

	@Override
	public void onClick(View view) {
		TagItemView tagItemView = (TagItemView) view.getTag();
		// Taps on chips that are not marked as the current account's tags are ignored.
		if (tagItemView.isSelected) {
			mListener.onTagSelected(tagItemView.mTagItem);
		}
	}

	public static interface OnTagListener {
		void onAddTagClick();

		void onTagSelected(WwBusinesscard.TagItem tag);
	}

	public void setListener (OnTagListener listener) {
		mListener = listener;
	}
}
