/*
 * A paging footer that shows a spinning loading icon, an optional progress caption and a content
 * text that doubles as a button. The layout is inflated into this view itself, and child views are
 * found there before the rotation is built and attached. setProgress starts or stops the rotation
 * and the caption, and setTextContent sets the content text and whether it can be tapped.
 * setVisible shows or collapses every part at once. Taps on the content text reach the
 * ButtonClickListener only while it is tappable and a listener is set.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**  用来实现分页，加载更多 */  
public class CollectionFileListLoadMoreView extends RelativeLayout
{
    /**
     * Tag passed to Logger by setProgress and setVisible.
     */
    private static String TAG = "CollectionFileListLoadMoreView";
    
    private View footerLayout;
    
    private View progressLayout;
    private View loadingIcon;
    private TextView progressText;
    
     
    private TextView contentText = null;
    
	private RotateAnimation rotateAnimation = null;
	
	private ButtonClickListener btnClickListener = null;
	
	
    /**
     * Each constructor runs the same four steps in order: the layout must be inflated before
     * bindView can find children, and initData must build the animation before initView attaches
     * it to the icon.
     */
    public CollectionFileListLoadMoreView(Context context)
    {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public CollectionFileListLoadMoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public CollectionFileListLoadMoreView(Context context, AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView()
    {
        // The content text acts as the footer's button; a tap is forwarded only when a listener
        // has been set, so with none, taps do nothing.
        contentText = (TextView)this.findViewById(R.id.common_text_txt_id_);
        loadingIcon = findViewById(R.id.round_progress_icon_id_);
        progressLayout =  this.findViewById(R.id.load_more_layout_id_);
        contentText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(btnClickListener!=null){
					btnClickListener.onButtonClick(view);
				}
			}
		});
        
        footerLayout = progressLayout;
        progressText = ((TextView)findViewById(R.id.progress_txt_id_));
    }

    /**
     * One full turn around the icon's own centre (0.5 of its width and height) every 500 ms,
     * repeated without end, so the icon spins until clearAnimation stops it. The attrs argument is
     * not read.
     */
    public void initData(Context context, AttributeSet attrs)
    {
    	//创建旋转动画
    	rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
    			Animation.RELATIVE_TO_SELF, 0.5f);
    	
    	rotateAnimation.setDuration(500);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    public View initLayout(LayoutInflater inflater)
    {
        // Passing this as the root attaches the inflated children directly under this
        // RelativeLayout, so findViewById on this view finds them.
        return inflater.inflate(R.layout.collection_file_list_load_more_view, this);
    }

    public void initView()
    {
        // The minimum height comes from a resource lookup in pixels, so the footer keeps some
        // height even when all its parts are hidden.
        setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.integer.base_150));
        // Only attaches the animation; setProgress(true) is what starts it through startAnimation.
        loadingIcon.setAnimation(rotateAnimation);         
    }

    
    /** 设置点击按钮的监听器 */
    public void setBtnClickListener(ButtonClickListener listener)
    {
        this.btnClickListener = listener;
    }

    /** 设置进度显示 */
    public void setProgress(boolean show)
    {
        setProgress(show, 0);
    }

    /** 设置进度显示，并设置进度文字 */
    public void setProgress(boolean show, int textResId)
    {
    	Logger.d(TAG, "startAnimation",show);

    	if (show){
    		ViewUtils.show(loadingIcon);
    		// startAnimation restarts the rotation from 0 degrees on every call, even if it is
    		// already spinning.
    		loadingIcon.startAnimation(rotateAnimation);
    		
    	}else{
    		// The rotation repeats forever, so it is cleared before the icon is hidden, or it
    		// would keep running.
    		loadingIcon.clearAnimation();
    		ViewUtils.hide(loadingIcon);
    	}
    	
        // textResId is a string resource id, not a number to display. Zero or below hides the
        // progress text, so setProgress(boolean) always hides it.
        if (textResId > 0)
        {
        	 
                progressText.setText(textResId);
                setProgressTxtShow(true);

        } else{
        	
                setProgressTxtShow(false);
            
        }

        
    }

    /** 显示或隐藏进度文字 */
    public void setProgressTxtShow(boolean show)
    {
        if (show)
            ViewUtils.show(progressText);
        else
            ViewUtils.hide(progressText);
    }

    /** 设置显示的text内容 */
    public void setTextContent(int resId){
        // A resource id of zero or less blanks the text and hides it rather than calling setText
        // with an invalid id.
        if (resId <= 0){
            contentText.setText("");
        	setTextVisible(false);
        }else{
        	
        	// While one of the two loading strings is shown, the text is drawn in colour s3 and
        	// made unclickable, so taps do not reach the listener. Any other string uses the s1
        	// colour state list and becomes tappable again.
        	if(resId == R.string.all_collection_msg_is_loading || resId == R.string.common_loading_txt ){
        		contentText.setTextColor(getResources().getColor(R.color.s3));
        		contentText.setClickable(false);
        	}else{
        		contentText.setTextColor(getResources().getColorStateList(R.color.s1));
        		contentText.setClickable(true);
        	}

	        contentText.setText(resId);
	        setTextVisible(true);
        }
        
    }


    public void setTextSize(int unit , int size){
    	// Size is only applied once bindView has found the content text.
    	if(contentText!=null){ 
    		contentText.setTextSize(unit, size);   		
    	}
    }
    
    
    /** 显示或隐藏text */
    public void setTextVisible(boolean visible){
    	
        if (visible){
            ViewUtils.show(contentText);
        }else{
            ViewUtils.hide(contentText);
        }
    }
    
    /** 显示或隐藏view */
    public void setVisible(boolean visible){
    	Logger.d(TAG, "setVisible",visible);
        if (visible){
        	ViewUtils.show(progressLayout);
        	ViewUtils.show(loadingIcon);
        	ViewUtils.show(contentText);
        	ViewUtils.show(progressText);
        	setVisibility(View.VISIBLE);
        }else{
        	//关闭加载图片动画
        	setProgress(false);
        	
        	ViewUtils.hide(progressLayout);
            
            ViewUtils.hide(contentText);
            ViewUtils.hide(loadingIcon);
            ViewUtils.hide(progressText);
            // GONE rather than INVISIBLE, so the hidden footer takes no space in its parent.
            setVisibility(View.GONE);
        }
    }
 
    /** 文本按钮点击监听器 */
    public interface ButtonClickListener {
    	/**
    	 * Receives the content text view that was tapped.
    	 */
    	public void onButtonClick(View btnView);
    }


}
