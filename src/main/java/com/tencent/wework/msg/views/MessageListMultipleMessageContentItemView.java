/*
 * Vertical linear layout that keeps a pool of removed children. removeAllViews copies the current
 * children into the pool before detaching them. obtainView then takes the first pooled view whose
 * class name matches exactly, or builds a new one when none matches. The pool only exists after
 * the first obtainView call, so an earlier removeAllViews pools nothing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.Logger;

/**
 * Vertical container that pools removed children and hands them back out through obtainView.
 */
public class MessageListMultipleMessageContentItemView extends BaseLinearLayout{

	/**
	 * Null until the first obtainView; removeAllViews skips pooling while it is null.
	 */
	private List<View> cachedViews = null;

	@SuppressWarnings("unchecked")
	public <T> T obtainView(Class<T> cls) {
		if(cachedViews == null){
			cachedViews = new ArrayList<View>(20);
		}
		View returnedView = null;
		if(cls != null){
			Iterator<View> iterator = cachedViews.iterator();
			while(iterator.hasNext()){
				View tmp = iterator.next();
				// Names must match exactly, so a pooled subclass instance is not handed out for a
				// request for its parent class.
				if(tmp.getClass().getName().contentEquals(cls.getName())){
					returnedView = ResourceUtil.nonNull(tmp);
					// Taken out of the pool so the same view is never handed out twice.
					iterator.remove();
					break;
				}
			}
		}
		// Only MessageItemTextView and PhotoImageView can be created new; other classes, or a null
		// cls, return null when the pool has no match.
		if(cls != null && returnedView == null) {
			Logger.debug(MessageListMultipleMessageContentItemView.class.getSimpleName(), "obtainView cls", cls, "ret", returnedView);
			if(cls.getName().contentEquals(MessageItemTextView.class.getName())){
				returnedView = ResourceUtil.nonNull((MessageItemTextView) LayoutInflater.from(getContext()).inflate(R.layout.message_list_incoming_text_item_view, null));
			}
			if(cls.getName().contentEquals(PhotoImageView.class.getName())){
				returnedView = ResourceUtil.nonNull(new PhotoImageView(getContext()));
			}
		}
		return (T)returnedView;
	}


	public MessageListMultipleMessageContentItemView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void initView() {
		super.initView();
		setOrientation(VERTICAL);
	}


	@Override
	public void removeAllViews() {
		if(cachedViews != null){
			// The pool grows without a cap; 20 is only the starting capacity of the list.
			for(int n = 0; n < getChildCount(); ++n){
				cachedViews.add(getChildAt(n));
			}
		}
		super.removeAllViews();
	}

}
