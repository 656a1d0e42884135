/*
 * Guide bar built on NoNetworkWordingView that shows a fixed text and icon. setVisible collapses
 * or restores its height, content view and visibility together.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.wework.msg.views.NoNetworkWordingView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class RTXMessageSyncGuideBar extends NoNetworkWordingView {

    public RTXMessageSyncGuideBar(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Runs the parent setup first, so iconView exists before its image is set.
        super.initView();

        setText(ResourceUtil.getString(2131829117));
        iconView.setImageResource(2131234565);
    }

    public void setVisible(boolean visible) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // The height is adjusted only when layout params exist. When hidden the height is 0, and
        // when visible it comes from a dimension resource.
        if (null != params) {
            int height = visible ? ResourceUtil.getDimensionPixelSize(2131167172) : 0;
            params.height = height;
            this.setLayoutParams(params);
        }

        if (visible) {
            showContentView();
        } else {
            hideContentView();
        }

        ViewUtils.setViewVisible(this, visible);
    }
}
