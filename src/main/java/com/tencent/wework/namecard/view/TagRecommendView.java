/*
 * Builds a horizontal row of recommended tags, each an inflated text view whose clicks are routed
 * back to this view. setRecommendTag creates the tag views and registers this view as their click
 * listener. onClick reads the clicked text and passes it to the listener given to setListener.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

public class TagRecommendView extends LinearLayout implements View.OnClickListener{
	public interface OnTagClickListener{
		void onTagClick(String msg);
	}
	private OnTagClickListener listener = null;
	public TagRecommendView(Context context) {
		super(context);
		init();
	}

	public TagRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	public void onClick(View view) {
		// Only the tag text views carry this id, so other clicks are ignored, and with no listener
		// set a tag click does nothing.
		if(view.getId() == R.id.v_rn_tag_recommend_text) {
			String msg = ((TextView)view).getText().toString();
			if(listener != null){
				listener.onTagClick(msg);
			}
		}
	}

	public void setListener(OnTagClickListener listener){
		this.listener = listener;
	}

	/**
	 * Appends without clearing, so a second call shows both sets of tags.
	 */
	public void setRecommendTag(String[] tags){
		for (String tag : tags) {
			View tagView = LayoutInflater.from(getContext()).inflate(R.layout.v_rn_tag_recommend_view, null);
			TextView tvTag = (TextView) tagView.findViewById(R.id.v_rn_tag_recommend_text);
			tvTag.setText(tag);
			tvTag.setOnClickListener(this);
			addView(tagView);
		}
	}
}
