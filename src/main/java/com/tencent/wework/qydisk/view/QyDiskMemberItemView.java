/*
 * Single row of a member-info page that inflates its layout into itself, caches the avatar,
 * contact name, subtitle, description, arrow and divider views, and exposes setters that fill
 * them. Several setters also toggle visibility, so a row hides its subtitle or name area when
 * given empty text and hides or shows the divider on request.
 */
package com.tencent.wework.qydisk.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

/**
 * 成员信息页条目.
 */
public class QyDiskMemberItemView extends RelativeLayout {
    private Context mContext;

    private View mRootView;
    private View iconView;
    private TextView descView;
    private PhotoImageView photoView;
    private CommonExternalContactDisplayView contactView;

    private View dividerView;

    private TextView mSubtitleView;

    public QyDiskMemberItemView(Context context) {
        this(context, null);
    }

    public QyDiskMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // With attachToRoot true, inflate returns the root it was given, so mRootView is this view
        // itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.qy_disk_member_item_view, this, true);
        bindView();
    }

    private void bindView() {
        this.photoView = (PhotoImageView) mRootView.findViewById(R.id.member_setting_item_photo_avatar_image);
        this.contactView = (CommonExternalContactDisplayView) mRootView.findViewById(R.id.member_setting_item_external_title);
        this.mSubtitleView = (TextView) mRootView.findViewById(R.id.member_setting_item_subtitle);
        this.descView = (TextView) mRootView.findViewById(R.id.member_setting_item_desc);
        this.iconView = mRootView.findViewById(R.id.member_setting_item_arrow);
        this.dividerView = mRootView.findViewById(R.id.settings_item_divider);
    }

    public View getRoot(){
        return mRootView;
    }
    /**
     * Replaces the whole row background with the given drawable resource.
     */
    public void setBackground(@DrawableRes int drawable){
        mRootView.setBackgroundResource(drawable);
    }

    /**
     * Puts the icon on the right side of the description text and clears the other three sides;
     * passing 0 removes the icon.
     */
    public void setDescIcon(@DrawableRes int icon) {
        descView.setCompoundDrawablesWithIntrinsicBounds(0,0,icon,0);
    }
    public void setDescStr(String desc){
        descView.setText(desc);
    }
    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The contact view's visibility follows whether name is non-empty, and text and color are
     * applied only when ViewUtils.setVisible returns true; color is treated as a color resource
     * id, and 0 or below keeps the existing right-hand color.
     */
    public void setName(CharSequence name, CharSequence corp, int color){
        if (ViewUtils.setVisible(contactView, !TextUtils.isEmpty(name))) {
            contactView.setText(name, corp);
            if(color > 0){
                contactView.setRightTextColor(ResourceUtil.getColor(color));
            }
        }
    }
    /**
     * Sets the name without touching visibility or corp text, unlike the three-argument overload.
     */
    public void setName(String name){
        contactView.setText(name);
    }

    public void setPhotoImageView(String vid, int cid){
        photoView.setContact(vid, cid);
    }
    /**
     * An empty subtitle uses GONE rather than INVISIBLE, so the row gives up the subtitle's space.
     */
    public void setSubTitle(String subTitle) {
        if (!StringUtil.isEmpty(subTitle)) {
            mSubtitleView.setText(subTitle);
            mSubtitleView.setVisibility(View.VISIBLE);
        } else {
            mSubtitleView.setVisibility(View.GONE);
        }
    }

}
