/*
 * One row of an announcement list, built from an avatar, title, author name, content, time and
 * divider. The bindView, initLayout and initView hooks inflate the row, find its children and set
 * its background. setAnnouncementItem then fills every field at once, showing the avatar only when
 * a URL is given. setDividerVisible changes the divider's height rather than its visibility.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class AnnouncementListItemView
        extends BaseRelativeLayout
{
    private PhotoImageView avatarView;
    /**
     * Holds the parsed form of the last content text set, not the raw string.
     */
    private CharSequence content;
    private ConfigurableTextView contentView;
    private View dividerView;
    private TextView nameView;
    private TextView timeView;
    private ConfigurableTextView titleView;

    public AnnouncementListItemView(Context context)
    {
        super(context);
    }

    public void bindView()
    {
        this.avatarView = ((PhotoImageView)findViewById(2131296611));
        this.titleView = ((ConfigurableTextView)findViewById(2131300745));
        this.nameView = ((TextView)findViewById(2131300743));
        this.contentView = ((ConfigurableTextView)findViewById(2131300681));
        this.timeView = ((TextView)findViewById(2131300730));
        this.dividerView = findViewById(2131300712);
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(2131493266, this);
        // Rows get full width and a fixed height from a dimension resource, so long content cannot
        // make a row taller.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165524)));
        return null;
    }

    public void initView()
    {
        setBackgroundResource(2131231825);
    }

    public void refreshView() {}

    public void setAnnouncementItem(String title, String name, String content, String time, String avatarUrl)
    {
        // XOR with true negates the test, so the avatar is visible only when avatarUrl is not
        // blank.
        ViewUtils.setVisible(this.avatarView, StringUtil.isBlank(avatarUrl) ^ true);
        // The image is loaded only after the visibility check, so a blank URL never reaches
        // setMiddleImage.
        if (ViewUtils.isVisible(this.avatarView)) {
            this.avatarView.setMiddleImage(avatarUrl, PhotoImageView.DEFAULT_IMAGE, null);
        }
        // The title is set with a width of 324 dp converted to pixels, which ConfigurableTextView
        // uses when laying out the text.
        this.titleView.setText(title, ResourceUtil.dip2px(324.0F));
        this.nameView.setText(name);
        // Content goes through parseText before display, and the parsed result is kept in the
        // content field.
        this.content = StringUtil.parseText(content);
        this.contentView.setText(this.content);
        this.timeView.setText(time);
    }

    public void setDividerVisible(boolean visible)
    {
        View divider = this.dividerView;
        int height;
        if (visible) {
            height = ResourceUtil.getDimensionPixelSize(2131165523);
        } else {
            // Hiding uses a height of 1 pixel rather than 0, so the divider never disappears
            // entirely.
            height = 1;
        }
        ViewUtils.setHeight(divider, height);
    }
}
