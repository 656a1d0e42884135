/*
 * A tile that shows an ID document image with an IdentityCardRecognitionStateView over it. The
 * image comes from the image source attribute, the tile dims to half opacity while pressed, and a
 * click reports the tile's view id to a weakly held RecognitionClickListener. setState passes the
 * state and message to the state view and shows the mask view for any state other than 0.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.AttrIds;
import unnamed.ViewUtils;

/**
 * 证件照识别展示View
 */
public class IdentityCardRecognitionDisplayView extends BaseRelativeLayout implements View.OnClickListener{
	private ImageView mImageView;
	private IdentityCardRecognitionStateView stateView;
	private View maskView;

	/**
	 * Held weakly, so the caller must keep its own strong reference, or clicks stop being
	 * delivered once the listener is collected.
	 */
	private WeakReference<RecognitionClickListener> callbackRef;

	private int imageResId;

	public IdentityCardRecognitionDisplayView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public void bindView() {
		super.bindView();
		stateView = (IdentityCardRecognitionStateView)findViewById(R.id.identity_card_state_view);
		mImageView = (ImageView)findViewById(R.id.identity_card_image);
		maskView = findViewById(R.id.identity_card_mask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			// Alpha is only a press cue: the event still goes to super below, so children and the
			// click listener receive it.
			case MotionEvent.ACTION_DOWN:
				this.setAlpha(0.5f);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				this.setAlpha(1.0f);
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public int getState(){
		return stateView.getState();
	}
	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.IdentityCardRecognitionDisplayView);
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			// If the layout doesn't set the image attribute, the loop never visits it and
			// imageResId stays 0, which initView then passes to setImageResource.
			int attr = typedArray.getIndex(i);
			switch (attr) {
				case 0: // image source
					imageResId = typedArray.getResourceId(attr, R.drawable.ic_cell_license_front);
					break;
			}
		}
		typedArray.recycle();
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.identity_card_recognition_display_view, this);
	}

	@Override
	public void initView() {
		super.initView();
		// Needs mImageView from bindView and imageResId from initData.
		mImageView.setImageResource(imageResId);
		setOnClickListener(this);
		this.setBackgroundResource(R.drawable.bg_interval_line_top);
	}

	@Override
	public void onClick(View v) {
		// The listener may have been collected; the click is then ignored.
		if(null == callbackRef || null == callbackRef.get()){
			return;
		}

		// Passing getId lets one listener serve several tiles and tell them apart.
		callbackRef.get().onViewClicked(this.getId());
	}

	public void setCallback(RecognitionClickListener callback){
		callbackRef = new WeakReference<RecognitionClickListener>(callback);
	}

	public void setImage(int imgSrc){
		mImageView.setImageResource(imgSrc);
	}

	public void setImageView(Drawable imgDrawable){
		mImageView.setImageDrawable(imgDrawable);
	}

	public void setState(int state){
		setState(state, null);
	}

	public void setState(int state, String msg){
		stateView.setState(state, msg);
		// Example: state 1 shows the mask and state 0 hides it; the state view draws its own icon
		// and text either way.
		if(state != 0){
			ViewUtils.setVisible(maskView, true);
		}else{
			ViewUtils.setVisible(maskView, false);
		}
	}

	public interface RecognitionClickListener{
		public void onViewClicked(int viewId);
	}
}
