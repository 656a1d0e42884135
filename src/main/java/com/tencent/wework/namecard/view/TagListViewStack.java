/*
 * Shows a list of tag strings as a wrapping row of selected NameCardTagView chips followed by one
 * add-tag view, inside a layout inflated into this frame. Construction inflates the container,
 * finds the float layout, hides a spare view and then draws the empty list. setTagList replaces
 * the stored strings and redraws every chip from scratch.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIFloatLayout;
import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

public class TagListViewStack extends FrameLayout {
	private Context mContext;
	private List<String> mData = new ArrayList<String>();
	private QMUIFloatLayout flowLayout = null;
	private View addTagView = null;
	private List<NameCardTagView> tagViews = new ArrayList<NameCardTagView>();
	private View hiddenView;

	public TagListViewStack(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public TagListViewStack(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public TagListViewStack(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		init();
	}

	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.v_namecard_tag_container, this);
		flowLayout = (QMUIFloatLayout) findViewById(R.id.namecard_taglist_view);
		// Inflated without a parent and kept in a field, so the same view can be added again after
		// each removeAllViews in updateView.
		addTagView = LayoutInflater.from(getContext()).inflate(R.layout.v_namecard_tag_add, null);
		hiddenView = findViewById(R.id.vw_namecard_tag_hide_view);
		// INVISIBLE rather than GONE, so the view still takes up its layout space.
		hiddenView.setVisibility(INVISIBLE);
		TextView tvAdd = (TextView)addTagView.findViewById(R.id.vw_namecard_tag_tvd);
		tvAdd.setBackgroundResource(R.drawable.namecard_sl_jiarn_on);
		updateView();
	}

	// Rebuilds the tag views, always ending with the "add" view
	private void updateView(){
		flowLayout.removeAllViews();
		for(int i=0;i<mData.size();i++){
			NameCardTagView tagView = new NameCardTagView(mContext);
			tagView.setContent(mData.get(i));
			tagView.setSelected(true);
			flowLayout.addView(tagView);
		}
		flowLayout.addView(addTagView);
	}

	public void setTagList(ArrayList<String> mStringTagList) {
		this.mData.clear();
		// Copies the caller's strings, so later changes to that list do not reach these chips.
		this.mData.addAll(mStringTagList);
		updateView();
	}

	/**
	 * Returns the live internal list; editing it changes no chips until setTagList runs again.
	 */
	public List<String> getTagList(){
		return this.mData;
	}
}
