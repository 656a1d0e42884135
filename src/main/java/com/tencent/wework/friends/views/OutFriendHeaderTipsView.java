/*
 * A header view for external-friend tips, holding a title and a row of photos. The constructor
 * inflates the layout into itself, looks up the child views, then runs the empty initData and
 * initView hooks. The setters forward straight to the child views, so both need bindView to have
 * run.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.List;

public class OutFriendHeaderTipsView extends RelativeLayout {
    private View contentView = null;
    private SimpleImageListView photoListView;
    private TextView mTitleTv = null;

    public OutFriendHeaderTipsView(Context context) {
        // Inflation has to come first, because bindView's lookups find children only after the
        // layout is attached.
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        contentView = findViewById(R.id.fkj);
        mTitleTv = (TextView) findViewById(R.id.ezw);
        photoListView = (SimpleImageListView) findViewById(R.id.aog);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    /**
     * The layout is attached to this view, and null is returned instead of the root.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.arf, this);
        return null;
    }

    public void initView() {
    }

    /**
     * Passes the URL list straight to the photo row; any empty-list handling is left to that row.
     */
    public void setPhotoList(List<String> imageUrls) {
        photoListView.setPhotoImage(imageUrls);
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }
}
