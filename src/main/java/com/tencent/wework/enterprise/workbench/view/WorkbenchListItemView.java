/*
 * Renders one app row of the group list as an icon, a title and a marker that shows for disabled
 * apps. init inflates the row layout once per constructor, and setData fills it from an AppInfo
 * whenever the list adapter binds the row.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.msg.api.IOpenApi$_CC;

import unnamed.AppInfo;

public class WorkbenchListItemView extends FrameLayoutForRecyclerItemView {
    private PhotoImageView photoView;
    private TextView titleView;
    private ImageView disabledIcon;

    private AppInfo app = null;

    public WorkbenchListItemView(Context context) {
        super(context);
        init();
    }

    public WorkbenchListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkbenchListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.workbench_list_group_item_cell, this);
        photoView = (PhotoImageView) findViewById(R.id.photo_img_view);
        titleView = (TextView) findViewById(R.id.title_view);
        disabledIcon = (ImageView) findViewById(R.id.disabled_icon);
    }

    public void setData(AppInfo data) {
        app = data;
        // A resource equal to getDefaultAppIconRes() means no bundled icon, so the image from
        // getImage() is loaded through setImageResized with common_app_icon; other resources are
        // set directly.
        if (IOpenApi$_CC.get().getDefaultAppIconRes() == app.getIconRes()) {
            //非本地图标，直接加载图片
            photoView.setImageResized(data.getImage(), R.drawable.common_app_icon, null);
        } else {
            photoView.setImageResource(app.getIconRes());
        }
        CharSequence title = app.getTitle();
        // The title is the same in both branches, and only the disabled marker changes, shown when
        // isEnable() is false. Setting the marker in both branches matters because a recycled row
        // can be bound to another app.
        if (app.isEnable()) {
            titleView.setText(title);
            disabledIcon.setVisibility(GONE);
        } else {
            titleView.setText(title);
            disabledIcon.setVisibility(VISIBLE);
        }
    }
}
