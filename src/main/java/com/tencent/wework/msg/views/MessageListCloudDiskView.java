/*
 * A linear layout that inflates a layout holding a title and a description text view and exposes
 * both. bindView looks them up after inflation. The getters repeat the lookup whenever a field is
 * still null, so they also work before bindView has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

public class MessageListCloudDiskView extends BaseLinearLayout {
    private ConfigurableTextView titleTv = null;
    private ConfigurableTextView despTv = null;

    public MessageListCloudDiskView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflating with this layout as root attaches the inflated views directly to it, which is
        // what lets findViewById in the bind methods reach them.
        return layoutInflater.inflate(
                2131494882, this);
    }

    @Override
    public void bindView() {
        bindTitleTv();
        bindDespTv();
    }

    private void bindTitleTv() {
        titleTv = (ConfigurableTextView) findViewById(2131297816);
    }

    private void bindDespTv() {
        despTv = (ConfigurableTextView) findViewById(2131297812);
    }

    @Override
    public void initData(Context context, AttributeSet attribute) {
        super.initData(context, attribute);

    }

    public ConfigurableTextView getDespTv() {
        // A null field triggers a fresh lookup, which finds nothing until the layout has been
        // inflated.
        if (despTv == null) {
            bindDespTv();
        }
        return despTv;
    }

    public ConfigurableTextView getTitleTv() {
        if (titleTv == null) {
            bindTitleTv();
        }
        return titleTv;
    }

    @Override
    public void initView() {
        super.initView();
    }

}
