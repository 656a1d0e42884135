/*
 * Renders one app cell of the grid as an icon and the app title. init inflates the cell layout
 * once per constructor, and setData fills it from an AppInfo each time the grid adapter binds the
 * cell.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.msg.api.IOpenApi$_CC;

import unnamed.AppInfo;

public class WorkbenchGridItemView extends FrameLayoutForRecyclerItemView {
    private PhotoImageView photoView;
    private TextView titleView;

    private AppInfo app = null;

    public WorkbenchGridItemView(Context context) {
        super(context);
        init();
    }

    public WorkbenchGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkbenchGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.workbench_grid_group_item_cell, this);
        photoView = (PhotoImageView) findViewById(R.id.photo_img_view);
        titleView = (TextView) findViewById(R.id.title_view);
    }

    public void setData(AppInfo data) {
        app = data;
        // An icon resource equal to getDefaultAppIconRes() means the app has no bundled icon, so
        // its image from getImage() is loaded through setImageResized along with common_app_icon;
        // any other resource id is set directly.
        if (IOpenApi$_CC.get().getDefaultAppIconRes() == app.getIconRes()) {
            //非本地图标，直接加载图片
            photoView.setImageResized(data.getImage(), R.drawable.common_app_icon, null);
        } else {
            photoView.setImageResource(app.getIconRes());
        }
        titleView.setText(app.getTitle());
    }
}
