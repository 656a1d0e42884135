/*
 * Member-info block that inflates its layout into itself and caches the header, member grid,
 * arrow, divider, name, avatar, count and title views once at construction. The grid is switched
 * to expandable right away; setTitle is the only outside entry point and writes into the cached
 * title view.
 */
package com.tencent.wework.qydisk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.common.views.PhotoImageView;

public class QyDiskMemberInfoView extends RelativeLayout
{
    private Context mContext;

    private View contentView = null;
    private RelativeLayout headerLayout = null;
    private RelativeLayout memberLayout = null;
    private GroupSettingGridView memberGrid = null;
    private ImageView arrowIcon = null;

    private View dividerView = null;

    private TextView nameView = null;
    private TextView mTitleView;
    private PhotoImageView avatarView = null;
    private TextView countView = null;

    private boolean expanded = false;

    public QyDiskMemberInfoView(Context context)
    {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true puts the layout's views under this RelativeLayout, which
     * bindView then searches.
     */
    public QyDiskMemberInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.qy_disk_member_info_view, this, true);
        bindView();
    }

    /**
     * Looks up views once so later calls avoid repeated tree searches; the casts assume the layout
     * declares these ids with these widget types.
     */
    private void bindView()
    {
        this.contentView = findViewById(R.id.layout_member_info_content);
        this.headerLayout = (RelativeLayout) findViewById(R.id.layout_member_info_header);
        this.nameView = (TextView) findViewById(R.id.member_info_header_name);
        this.memberGrid = (GroupSettingGridView) findViewById(R.id.group_setting_grid_view);
        // Made expandable here so the grid starts in that state before any member data reaches it.
        this.memberGrid.setExpandable(true);

        this.arrowIcon = (ImageView) findViewById(R.id.group_setting_icon_arrow);

        this.memberLayout = (RelativeLayout) findViewById(R.id.layout_member_info_member_header);
        this.avatarView = (PhotoImageView) findViewById(R.id.member_info_header_photo_avatar_image);
        this.countView = (TextView) findViewById(R.id.member_info_header_member_count);

        this.dividerView = findViewById(R.id.layout_member_info_divider);
        this.mTitleView = (TextView) findViewById(R.id.member_setting_item_title);
    }

    /**
     * Relies on bindView having found member_setting_item_title in the inflated layout.
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }
}
