/*
 * Abstract list row that shows a check box, avatar, title, subtitle and action view for one data
 * item. initLayout inflates the row, bindView then looks the children up, and initView styles the
 * row and wires the action view; because initView dereferences actionView, bindView must run
 * before it. The adapter supplies the data, position and callback through the setters, and a tap
 * on the action view reports the current position and item to the callback.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import unnamed.DataItem;
import unnamed.DataItemView;
import unnamed.ItemCallback;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public abstract class FileListManageItemView<T extends DataItem> extends BaseLinearLayout implements DataItemView<T> {

    private CommonListCheckBox checkBox;
    protected PhotoImageView avatarView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected View actionView;

    protected T data;

    private int mPos;

    private ItemCallback<T> callback;

    public FileListManageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        checkBox    = (CommonListCheckBox)   findViewById(2131299723);
        avatarView  = (PhotoImageView)       findViewById(2131299725);
        titleView   = (TextView)          findViewById(2131299727);
        subtitleView = (TextView)          findViewById(2131299724);
        actionView  = findViewById(2131299726);
    }

    public ItemCallback<T> getCallback() {
        return callback;
    }

    public int getPostion() {
        return mPos;
    }

    public int getViewType() {
        return 0;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Attaches the row layout to this view; with a non-null root, LayoutInflater.inflate
        // returns that root, which is this.
        return inflater.inflate(2131494405, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(2131231825);

        setDivider(0, 0, 0, ResourceUtil.getDimensionPixels(2131165917));
        setBottomDividerPadding(ResourceUtil.getDimensionPixels(2131165882));

        // callback, mPos and data are read at tap time, so a recycled row reports whatever was set
        // last; without a callback, a tap does nothing.
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onItemClick(getPostion(), data);
                }
            }
        });
    }

    public void setCallback(ItemCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void setData(T dataIn) {
        data = dataIn;
    }

    public void setPosition(int pos) {
        mPos = pos;
    }

    public void setSelect(boolean select) {
        // The check box changes only when ViewUtils.isAttached accepts it.
        if(ViewUtils.isAttached(checkBox)) {
            checkBox.setChecked(select);
        }
    }

    public void setSelectable(boolean selectable) {
        ViewUtils.setViewEnabled(checkBox, selectable);
    }

    /**
     * Does nothing; getViewType always reports 0.
     */
    public void setViewType(int type) {

    }
}
