/*
 * Scrolls a single TextView child sideways as an endless marquee. On the first layout with changed
 * set, onLayout checks for exactly one TextView child, and initView moves it into a ScrollView.
 * Text narrower than the screen is simply shown there, while longer text gets a TextWatcher.
 * Re-setting the text fires that watcher twice. The first call repeats the text plus separator and
 * sets the result. The second call sees its own repeated text, rebuilds the animations, widens the
 * TextView and posts startScroll. Two translate animations then keep chaining into each other,
 * with startDelay before each one.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.ResourceUtil;

/**
 * 支持跑马灯显示的文本
 */
public class MarqueeView extends LinearLayout {

    private static final String TAG = "MarqueeView";
    
    /**
     * firstScrollAnimation runs from scrollStartX, and secondScrollAnimation runs from loopStartX.
     * Their end listeners hand off to each other, so the loop keeps going.
     */
    private Animation firstScrollAnimation = null;
    private Animation secondScrollAnimation = null;
    
    /**滚动速度*/
    private int scrollSpeed = 15;
    /**开始间隔时间*/
    private int startDelay = 0;
    
    private TextView textView;
    /**每次的重复文字*/
    private String repeatedText = "";
    /**文字分隔符*/
    private String separator = "          ";
    /**文字片段*/
    private String segment = "";
    /**文字分段宽度*/
    private float segmentWidth = 0;
    /**总共重复后的文字总长度*/
    private float totalWidth = 0;
    
    /**
     * Horizontal translation bounds in pixels, computed by setupAnimations from the measured text
     * and view widths; for the long text this view scrolls, all four are zero or negative.
     */
    private float scrollStartX = 0;
    private float scrollEndX = 0;
    private float loopStartX = 0;
    private float loopEndX = 0;
    
    private Interpolator mInterpolator = new LinearInterpolator();;
    
    private ScrollView mScrollView;
    private Paint mPaint;
    
    /**
     * Kept so reset can remove a pending restart before it fires; reset also treats null here as
     * "scrolling never started".
     */
    private Runnable restartRunnable;
    
    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * Creates a new runnable on each call and posts it after startDelay; when it runs, the first
     * animation starts again from scrollStartX.
     */
    private void scheduleScroll() {
    	restartRunnable = new Runnable() {
    		
			@Override
			public void run() {
				textView.startAnimation(firstScrollAnimation);
			}
		};
		postDelayed(restartRunnable, startDelay);
    }
    
    /**
     * Must run after the watcher has set the repeated text and computed segmentWidth, because both
     * the measured width and the modulo below depend on them.
     */
    private void setupAnimations() {
    	
        mPaint.setTextSize(textView.getTextSize());
        mPaint.setTypeface(textView.getTypeface());
    	// 文本长度
    	float textWidth = mPaint.measureText(textView.getText().toString());
    	float viewWidth = getMeasuredWidth();

    	// Example: a 300 px view, a 200 px segment and 800 px of repeated text give scrollStartX =
    	// -500 % 200 = -100 and scrollEndX = -500. That is a travel of 400 px, exactly two
    	// segments, so the last frame shows the same characters as the first. Java's % keeps the
    	// sign of the dividend, so the start never lies right of zero.
    	scrollStartX = -(textWidth - viewWidth) % segmentWidth;
    	scrollEndX = -textWidth + viewWidth;
    	
    	// scrollStartX already lies within one segment width, so loopStartX equals it and the
    	// second animation repeats the same travel.
    	loopStartX = scrollStartX % segmentWidth;
    	loopEndX = scrollEndX;
    	
    	int scrollLen = (int) Math.abs(scrollStartX - scrollEndX);
    	
    	int speed = scrollSpeed;
    	
    	firstScrollAnimation = new TranslateAnimation(scrollStartX, scrollEndX, 0, 0);
    	// The duration is scrollSpeed milliseconds per pixel of travel; for the 400 px example it
    	// is 400 × 15 = 6000 ms.
    	firstScrollAnimation.setDuration(scrollLen * speed);
    	firstScrollAnimation.setInterpolator(mInterpolator);
    	firstScrollAnimation.setFillAfter(true);

    	secondScrollAnimation = new TranslateAnimation(loopStartX, loopEndX, 0, 0);
    	secondScrollAnimation.setDuration(scrollLen * speed);
    	// The second animation waits startDelay before moving, which matches the delay
    	// scheduleScroll puts before the first.
    	secondScrollAnimation.setStartOffset(startDelay);
    	secondScrollAnimation.setInterpolator(mInterpolator);
    	secondScrollAnimation.setFillAfter(true);    	
    	
    	
    	firstScrollAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				textView.startAnimation(secondScrollAnimation);            			
			}
		});
    	
    	secondScrollAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				scheduleScroll();     			
			}
		});    	
    	
    }
    
    /**
     * Replaces the 2000 px width set in initView with the measured width of the repeated text plus
     * 5 px, so the TextView is at least as wide as that text.
     */
    private void adjustTextWidth() {
    	ViewGroup.LayoutParams layout = textView.getLayoutParams();
    	layout.width = (int) totalWidth + 5;
    	textView.setLayoutParams(layout);
    }
    
    private void init(Context context) {
        // 初始化paint
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // 设置线的宽度和线头的样式
        mPaint.setStrokeWidth(1f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);    
        // 初始化interpolator
        mInterpolator = new LinearInterpolator();
    }

    /**
     * Runs once, from onLayout. It detaches the TextView from this layout and re-adds it inside a
     * new ScrollView, so afterwards this layout's only child is the ScrollView.
     */
    private void initView(Context context) {
    	
    	LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
    			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	layoutParam.gravity = Gravity.CENTER;
    	
    	mScrollView = new ScrollView(context);
    	textView = (TextView) getChildAt(0);
        this.removeView(textView);
        
        mPaint.setTextSize(textView.getTextSize());
        mPaint.setTypeface(textView.getTypeface());
        
    	
    	// 如果文本宽度小于屏幕宽度，直接显示此文本
    	if (mPaint.measureText(textView.getText().toString()) < ResourceUtil.getScreenWidth()) {
    		// The threshold is the screen width from ResourceUtil, not this view's width. Text
    		// below it is added without the watcher, so it never scrolls.
    		mScrollView.addView(textView, new ScrollView.LayoutParams(
                            ScrollView.LayoutParams.MATCH_PARENT,
                            ScrollView.LayoutParams.WRAP_CONTENT));
    		
    		addView(mScrollView, layoutParam);
    		return;
    	} else {
    		
    		// The fixed 2000 px width holds until adjustTextWidth replaces it after the first
    		// repetition pass.
    		mScrollView.addView(textView, new ScrollView.LayoutParams(
    				2000,
    				ScrollView.LayoutParams.WRAP_CONTENT));
    	}
    	
    	addView(mScrollView, layoutParam);
    	
    	// 动态设置宽度
        textView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// 如果已经设置过新的文本，重设动画，重新滚动
				if (!repeatedText.equals(s.toString())) {
					
					// First pass of the watcher: the new text plus the separator becomes one
					// segment, measured with the paint that initView set to the TextView's size
					// and typeface.
					segment = s.toString() + separator;
					segmentWidth = mPaint.measureText(segment);
					
					repeatedText = segment;
					totalWidth = segmentWidth;
					
					// 如果文字短，重新设置文字重复次数，保证较长的viewWidth
					while (totalWidth <= getMeasuredWidth() * 2) {
						// Example: in a 300 px view, a 200 px segment is appended until the total
						// passes 600 px. The total goes 200, 400, 600, then 800, so four copies
						// are set.
						repeatedText += segment;
						totalWidth = mPaint.measureText(repeatedText);
					}
					
	 				// Setting the repeated text fires this watcher again, and that second call
	 				// takes the else branch because the text now equals repeatedText.
	 				textView.setText(repeatedText);
				} else {
					// Any running scroll is stopped before the animations are rebuilt for the new
					// widths.
					reset();
					setupAnimations();
					adjustTextWidth();
					// startScroll is posted to the view's message queue, so it runs after this
					// watcher returns rather than inside it.
					post(new Runnable() {
						
						@Override
						public void run() {
							startScroll();
						}
					});
				}
			}
		});
    }
    
    public void startScroll() {
    	scheduleScroll();
    }
    
    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Checked on every layout pass; after initView the single child is the ScrollView, which
        // still passes this count check.
        if (getChildCount() == 0 || getChildCount() > 1) {
            throw new RuntimeException("MarqueeView must have exactly one child element.");
        }
        //设置内容后第一次初始化布局时changed为true
        if (changed && mScrollView == null) {
            // While mScrollView is still null, child 0 is the original TextView; this type check
            // runs only on that first pass.
            if (!(getChildAt(0) instanceof TextView)) {
                throw new RuntimeException("The child view of this MarqueeView must be a TextView instance.");
            }
            initView(getContext());
            textView.setText(textView.getText()); // 重新设置文本以触发TextWatcher
        }
    }
    
    public void reset() {
    	// Before the first scheduleScroll there is nothing to cancel and the animations may not
    	// exist yet, so reset returns early.
    	if (restartRunnable == null) {
    		return;
    	} 
     	removeCallbacks(restartRunnable);
     	this.textView.clearAnimation();
     	firstScrollAnimation.reset();
     	secondScrollAnimation.reset();
     	this.invalidate();
    }
    
}
