/*
 * A row view that inflates its layout with attachToRoot true and, in init, looks up its icon,
 * name, extra image and divider children once. Both constructors reach init.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class EnterpriseAppItemView extends RelativeLayout {
    private View divider;
    private PhotoImageView iconView;
    private TextView mAppName;
    private ImageView mExtraImage;

    public EnterpriseAppItemView(Context context) {
        this(context, null);
    }

    public EnterpriseAppItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131494212, this, true);
        this.iconView = (PhotoImageView) findViewById(2131299213);
        this.mAppName = (TextView) findViewById(2131299243);
        this.mExtraImage = (ImageView) findViewById(2131299250);
        this.divider = findViewById(2131299212);
    }

    public void setAppName(String name) {
        this.mAppName.setText(name);
    }

    /**
     * Applies the resource as the icon's background rather than through setImage, so it is kept
     * apart from what setIconUri loads.
     */
    public void setIconRes(int iconRes) {
        this.iconView.setBackgroundResource(iconRes);
    }

    public void setIconUri(String uri) {
        this.iconView.setImage(uri, null);
    }
}
