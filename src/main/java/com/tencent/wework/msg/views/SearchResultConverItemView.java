/*
 * Shows one message as a row in a search result list, with a photo, title, info text and time.
 * Every constructor ends in init, which inflates the layout, binds the four child views, and then
 * runs initData and initView, both empty here. The displayed values come from one static
 * ViewInjector shared by all instances, which bindMessage reads.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.Message;

import unnamed.ViewInjector;

public class SearchResultConverItemView extends RelativeLayout {
    /**
     * Shared by every instance and set through setViewInjector; bindMessage uses it without a
     * check, so it must be set before any message is bound.
     */
    private static ViewInjector viewInjector = null;
    private TextView timeTv = null;
    private TextView titleTv = null;
    private Context mContext = null;
    private PhotoImageView photoView = null;
    private TextView mInfoTv = null;


    public SearchResultConverItemView(final Context context) {
        this(context, null);
    }

    public SearchResultConverItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultConverItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static void setViewInjector(final ViewInjector inject) {
        viewInjector = inject;
    }

    private void init(final Context context) {
        mContext = context;
        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(mContext, null);
        initView();
    }

    public View initLayout(final LayoutInflater mInflater) {
        mInflater.inflate(2131495655, this);
        // Gives the row AbsListView layout params that wrap content in both directions, so it can
        // sit in a list; the method returns null rather than the inflated view.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(2131231825);
        return null;
    }

    public void bindView() {
        photoView = (PhotoImageView) findViewById(2131302447);
        mInfoTv = (TextView) findViewById(2131304432);
        titleTv = (TextView) findViewById(2131301278);
        timeTv = (TextView) findViewById(2131304067);
    }

    public void initData(final Context context, final AttributeSet attrs) {
    }

    public void initView() {

    }

    public void bindMessage(final Message msg) {
        // A null message or null info skips binding and leaves the previous content, which stays
        // visible when a list reuses the row.
        if ((msg != null) && (msg.getInfo() != null)) {
            mInfoTv.setText(viewInjector.getInfoText(msg));
            // Group messages pass an extra resource id along with the contact; other messages use
            // the one-argument form.
            if (viewInjector.isGroupMessage(msg)) {
                photoView.setContact(viewInjector.getContact(msg), 2131235779);
            } else {
                photoView.setContact(viewInjector.getContact(msg));
            }
            titleTv.setText(viewInjector.getTitle(msg));
            timeTv.setText(viewInjector.getTime(msg));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
