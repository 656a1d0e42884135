/*
 * Refresh header for QMUIPullRefreshLayout that forwards pull progress, stop and touch events to
 * an optional ActionListener; each call is ignored when no listener is set. Only the constructor
 * taking a layout resource inflates content into this view.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;

public class WwPullActionView extends RelativeLayout implements QMUIPullRefreshLayout.IRefreshView {

    ActionListener actionListener;
    int layoutResId = 0;
    View inflatedView = null;

    public WwPullActionView(Context context) {
        super(context);
    }

    public WwPullActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WwPullActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With this as root and attaching, inflate adds the layout as children and returns this view.
     */
    private void inflateActionView() {
        inflatedView = LayoutInflater.from(getContext()).inflate(layoutResId,this);
    }

    @Override
    public void onPull(int offset, int total, int action) {
        if (actionListener != null) {
            actionListener.onPull(offset, total, action);
        }
    }

    @Override
    public void doRefresh() {

    }

    /**
     * layoutResId is assigned before inflateActionView because that method reads it; the other
     * constructors leave it at 0 and inflate nothing.
     */
    public WwPullActionView(Context context, int layoutResId){
        super(context);

        this.layoutResId = layoutResId;
        this.inflateActionView();
    }

    @Override
    public void stop() {
        if (actionListener != null) {
            actionListener.onStop();
        }
    }

    @Override
    public void setColorSchemeResources(int... ids) {

    }

    @Override
    public void setColorSchemeColors(int... colors) {

    }

    /**
     * onPull receives the offset, total and action from the refresh layout unchanged.
     */
    public interface ActionListener{
        void onTouch(MotionEvent evt);
        void onPull(int offset, int total, int action);
        void onStop();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Not part of IRefreshView; touch events reach the listener only if the owning code calls
     * this.
     */
    public void onTouch(MotionEvent evt){
        if (actionListener != null) {
            actionListener.onTouch(evt);
        }
    }


}
