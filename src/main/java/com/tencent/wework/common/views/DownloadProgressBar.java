/*
 * Shows download progress with a stop button, inflated into this RelativeLayout. The constructor
 * reads the stop-button visibility attribute and inflates the layout. onFinishInflate then finds
 * the bar and the button and applies the visibility and the click listener, so those child views
 * are bound only once inflation from XML finishes. Progress is kept as a fraction from 0 to 1 and
 * scaled to the bar's max, and a tap on stop is passed to the listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.StyleableAttrs;

public class DownloadProgressBar extends RelativeLayout implements View.OnClickListener{

    private ProgressBar mProgressBar = null;
    private ImageView stopButton = null;

    private ProgressBarListener progressBarListener = null;

    private boolean stopButtonVisible = true;
    /**
     * Fraction from 0 to 1, as clamped by setProgress.
     */
    float mProgress = 0;

    public DownloadProgressBar(Context context,AttributeSet set){
        super(context,set);
        initData(getContext(),set);
        initLayout(LayoutInflater.from(context));
    }

    public void initData(Context context, AttributeSet set) {

        parseAttributes( context, set );
    }
    private void parseAttributes(Context context,AttributeSet attributeSet) {
        // Without attributes or a context, the default of a visible stop button stays.
        if(attributeSet == null || context == null)
            return;
        
        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableAttrs.downloadProgressBarAttrs);
        try {
            for ( int i = 0 ; i < ta.getIndexCount(); ++i ) {
                int index = ta.getIndex(i);
                // Styled index 0 holds the stop-button visibility, defaulting to true.
                if ( index == 0 )
                    stopButtonVisible = ta.getBoolean( index, true );
            }

        } catch( Exception exception ) {
            Logger.error("DownloadProgressBar", "initAttributeSet", exception );
        }
        // Recycled after the try, whether reading succeeded or failed and was logged.
        ta.recycle();
        Logger.info("DownloadProgressBar", "initAttributeSet", stopButtonVisible );
    }
    public View initLayout(LayoutInflater layoutInflater) {
        // The inflated layout is attached to this view as its parent.
        return layoutInflater.inflate(R.layout.custom_views_simple_download_progress_bar, this);
    }

    public void initView() {
        if ( stopButtonVisible)
            ViewUtils.show(stopButton);
        else
            ViewUtils.hide(stopButton);

        stopButton.setOnClickListener(this);
    }

    public void bindView() {
        mProgressBar = (ProgressBar) this.findViewById(  R.id.simpleDownloadProgressBar_pb );
        stopButton = (ImageView) this.findViewById( R.id.simpleDownloadProgressBar_stop );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initView();
    }

    public float getProgress(){
        return mProgress;
    }

    public void setProgress(float progress){
        Logger.debug("DownloadProgressBar","setProgress",progress);
        // Clamps the value, then scales it to the bar's max: with max 100, 0.456 becomes 46 and
        // 1.7 becomes 100.
        mProgress = Math.max(Math.min(progress,1),0);
        mProgressBar.setProgress(Math.round(mProgressBar.getMax()*mProgress));
    }

    public void setProgressBarListener(ProgressBarListener progressBarListener) {
        this.progressBarListener = progressBarListener;
    }

    @Override
    public void onClick(View view) {

        // Only the stop button's id reaches the listener; with no listener set, the tap is
        // ignored.
        if ( view.getId() == R.id.simpleDownloadProgressBar_stop )
            if( progressBarListener != null )
            {
                progressBarListener.onStopClicked();
            }
    }

    public void setStopButtonVisible(boolean visible) {
        this.stopButtonVisible = false;
        // INVISIBLE keeps the button's layout space while it is hidden.
        this.stopButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setProgressBarColor( int color ) {
        // The argument goes to getDrawable, so it must be a drawable resource id rather than a
        // color value.
        mProgressBar.setProgressDrawable(getResources().getDrawable(color));
    }

    public interface ProgressBarListener{
        /**
         * 点击停止按钮监听
         */
        public void onStopClicked();
    }

}
