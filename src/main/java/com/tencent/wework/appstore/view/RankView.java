/*
 * Draws a five-star rating and lets taps set it. The float score and the star drawables live in
 * fields, and every setter that changes them calls updateView. updateView either rounds the score
 * to whole stars or, in half-star mode, fills the whole stars below the score and picks empty,
 * half or full for the next star from the fraction. Tapping star n sets the score to n and then
 * notifies the ScoreListener; calling setScore directly does not notify it. getScoreText is a
 * static helper that maps a rank to a label string.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class RankView extends FrameLayout implements OnClickListener {
    
    private int fullStarResId = R.drawable.hk;
    private int emptyStarResId = R.drawable.hc;
    private int halfStarResId = R.drawable.he;//半星
    /**
     * False by default, so the half drawable is unused until setHalfStarMode(true) is called.
     */
    private boolean halfStarMode = false;
    private boolean useBigImage = false;
    
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    
    /**
     * The five stars in the order star1 to star5, as assigned in init; updateView and setStarDiv
     * index them 0 to 4.
     */
    ImageView[] stars;
    
    /**
     * The score starts at 5, but the stars keep their layout images until a setter triggers
     * updateView.
     */
    private float score = 5.0f;
    private ScoreListener listener = null;
    
    public RankView(Context context) {
        super(context);
        init();
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ald,this);
        this.stars = new ImageView[5];
        this.star1 = (ImageView) this.findViewById(R.id.gau);
        this.star2 = (ImageView) this.findViewById(R.id.gav);
        this.star3 = (ImageView) this.findViewById(R.id.gaw);
        this.star4 = (ImageView) this.findViewById(R.id.gax);
        this.star5 = (ImageView) this.findViewById(R.id.gay);
        this.stars[0] = this.star1;
        this.stars[1] = this.star2;
        this.stars[2] = this.star3;
        this.stars[3] = this.star4;
        this.stars[4] = this.star5;
        for (final ImageView star: this.stars) {
            // All stars share this view as their listener, and onClick tells them apart by id.
            star.setOnClickListener(this);
        }
    }
    
    private void updateView(){
        if(!this.halfStarMode) { //整星展示
            // Math.round rounds half up: 3.5 gives four full stars and one empty, and 2.4 gives
            // two full and three empty.
            int score = Math.round(this.score);
            for (int i = 0; i < 5; ++i) {
                if(score >= (i + 1)) {
                    if(this.useBigImage)
                        this.stars[i].setImageResource(this.fullStarResId);
                    else
                        this.stars[i].setImageResource(this.fullStarResId);
                } else {
                    if(this.useBigImage)
                        this.stars[i].setImageResource(this.emptyStarResId);
                    else
                        this.stars[i].setImageResource(this.emptyStarResId);
                }
            }
        } else { //半星展示
            // For 3.45, centerPos is 3 and percentage is about 0.45. Stars 0 to 2 are full, and
            // this first pass leaves star 3 empty.
            int centerPos = (int) Math.floor(this.score);
            float percentage = this.score - centerPos;
            Logger.v("RankView", new Object[]{"RankView.updateView", percentage});
            for (int i = 0; i < 5; ++i) {
                if(centerPos >= (i + 1)) {
                    this.stars[i].setImageResource(this.fullStarResId);
                } else {
                    this.stars[i].setImageResource(this.emptyStarResId);
                }
            }
            
            // Only the star right after the whole ones is adjusted: below 0.3 it stays empty, from
            // 0.3 up to 0.6 it is half, and 0.6 or more is full. So 3.45 shows a half fourth star
            // and 4.7 a full fifth. A score of 5 or more skips this step. A negative score would
            // make the index negative and the array access throw, so the score must be at least 0.
            if(centerPos <= 4) {
                centerPos = Math.min(centerPos, 4);
                
                if(percentage < 0.3) {
                    this.stars[centerPos].setImageResource(this.emptyStarResId);
                } else if(0.3 <= percentage && percentage < 0.6){
                    this.stars[centerPos].setImageResource(this.halfStarResId);
                } else {
                    this.stars[centerPos].setImageResource(this.fullStarResId);
                }
            }
        }
    }
    
    public static String getScoreText(final int rank, final String engName){
        String value = "";
        // A non-empty engName is returned as is, skipping the rank lookup.
        if(!StringUtil.isNullOrEmpty(engName)){
            return engName;
        }
        // Out-of-range ranks are clamped first: 0 maps to 1 and 9 maps to 5.
        switch (Math.max(1, Math.min(5, rank))) {
            case 1:{
                value = ResourceUtil.getString(R.string.ckb);
                
                break;
            }
            case 2:{
                value = ResourceUtil.getString(R.string.ckc);
                
                break;
            }
            case 3:{
                value = ResourceUtil.getString(R.string.ckd);
                
                break;
            }
            case 4:{
                value = ResourceUtil.getString(R.string.cke);

                break;
            }
            case 5:{
                value = ResourceUtil.getString(R.string.ckf);
                
                break;
            }
            default:{
                value = "";
                break;
            }
        }
        return value;
    }
    
    public void setHalfStarMode(final boolean halfStarMode){
        this.halfStarMode = halfStarMode;
        this.updateView();
    }

    public float getScore() {
        return this.score;
    }

    @Override
    public void onClick(View view) {
        // Disabled views ignore taps completely, without changing the score or notifying the
        // listener.
        if(!this.isEnabled()) {
            return ;
        }
        
        final int vid = view.getId();
        if(vid == R.id.gau){
            // The score is set before the listener runs, so getScore inside the callback already
            // returns the new value.
            this.setScore(1f);
            if(this.listener != null){
                this.listener.onScoreChanged(1f);
            }
        } else if(vid == R.id.gav){
            this.setScore(2f);
            if(this.listener != null){
                this.listener.onScoreChanged(2f);
            }
        } else if(vid == R.id.gaw){
            this.setScore(3f);
            if(this.listener != null){
                this.listener.onScoreChanged(3f);
            }
        } else if(vid == R.id.gax){
            this.setScore(4f);
            if(this.listener != null){
                this.listener.onScoreChanged(4f);
            }
        } else if(vid == R.id.gay){
            this.setScore(5f);
            if(this.listener != null){
                this.listener.onScoreChanged(5f);
            }
        }
    }

    public void setListener(final ScoreListener listener){
        this.listener = listener;
    }

    public void setScore(final float score){
        // Does not call the listener; only taps in onClick do.
        this.score = score;
        this.updateView();
    }

    /**
     *
     * <br>Title:设置 star 之间的间距</br>
     * <br>Description:设置 star 之间的间距</br>
     *
     */
    public void setStarDiv(final int leftMargin){
        ViewGroup.MarginLayoutParams params;
        for (int i = 0; i < 5; ++i) {
            // The first star keeps its margin, so leftMargin becomes the gap between neighbours.
            // The stars' layout params must be MarginLayoutParams, or the cast fails.
            if(i > 0){
                params = (ViewGroup.MarginLayoutParams) this.stars[i].getLayoutParams();
                params.leftMargin = leftMargin;
                this.stars[i].setLayoutParams(params);
            }
        }
    }
    
    /**
     *
     * <br>Title:设置图片资源Id</br>
     * <br>Description:设置图片资源Id</br>
     *
     */
    public void setStarResId(final int full,final int empty,final int half){
        // All three drawables are replaced at once and the stars redrawn, so the half drawable
        // must be supplied even when half-star mode is off.
        this.fullStarResId = full;
        this.emptyStarResId = empty;
        this.halfStarResId = half;
        this.updateView();
    }

    public void setStarSize(final int size){
        for (final ImageView img : this.stars) {
            // Changes only width and height and does not call updateView; it needs
            // MarginLayoutParams, as setStarDiv does.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            params.width = size;
            params.height = size;
            img.setLayoutParams(params);
        }
    }
    
    /**
     *
     * <br>Title:设置是否使用大图</br>
     * <br>Description:设置是否使用大图</br>
     *
     */
    public void setUseBigImage(final boolean userBigImage){
        this.useBigImage = userBigImage;
        this.updateView();
    }
    
    /**
     *
     * <br>ClassName:RankView.ScoreListener</br>
     * <br>Description:分数监听器</br>
     */
    public interface ScoreListener{
        
        /**
         * Called only from onClick, with a whole score from 1 to 5.
         */
        void onScoreChanged(float score);
        
    }
    
}
