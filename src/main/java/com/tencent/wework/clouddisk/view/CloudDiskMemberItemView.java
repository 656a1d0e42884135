/*
 * One member row in a cloud disk list: an avatar, a name with optional right-hand text, a
 * subtitle, a description with a trailing icon, an arrow and a divider. The constructor inflates
 * the layout into this view, and bindView looks up the children once. Each public setter then
 * changes one of them.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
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

public class CloudDiskMemberItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private TextView mSubtitleView;

    private PhotoImageView avatarView;
    private CommonExternalContactDisplayView nameView;
    private TextView descView;
    private View arrowView;
    private View dividerView;

    public CloudDiskMemberItemView(Context context) {
        // Goes through the two-argument constructor, which does the inflating and the lookups.
        this(context, null);
    }

    public CloudDiskMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With attachToRoot true, inflate returns the root it was given, so mRootView is this row
        // itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.cloud_disk_member_item_view, this, true);
        bindView();
    }

    private void bindView() {
        avatarView = (PhotoImageView) mRootView.findViewById(R.id.cloud_disk_member_avatar);
        nameView = (CommonExternalContactDisplayView) mRootView.findViewById(R.id.cloud_disk_name_display_view);
        mSubtitleView = (TextView) mRootView.findViewById(R.id.cloud_disk_work_member_prindipal_tv);
        descView = (TextView) mRootView.findViewById(R.id.cloud_disk_member_desc);
        arrowView = mRootView.findViewById(R.id.cloud_disk_contact_arrow);
        dividerView = mRootView.findViewById(R.id.cloud_disk_divider);
    }

    public View getRoot() {
        return mRootView;
    }

    public void setBackground(int res) {
        mRootView.setBackgroundResource(res);
    }

    public void setDescIcon(int res) {
        // Puts the resource on the right of the description. A 0 in the other three slots means no
        // drawable there.
        descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public void setDescStr(String text) {
        descView.setText(text);
    }

    public void setDividerVisible(boolean visible) {
        // A hidden divider uses GONE, so it takes no space.
        dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置名称
     *
     * @param rightText      右边显示文字
     * @param rightTextColor 右边字符串颜色
     */
    public void setName(CharSequence text, CharSequence rightText, int rightTextColor) {
        // The texts are set only when setVisibleIf, given whether text is non-empty, returns true.
        // A color resource id above 0 is resolved and applied to the right text; 0 or less leaves
        // that color unchanged.
        if (ViewUtils.setVisibleIf(nameView, !TextUtils.isEmpty(text))) {
            nameView.setText(text, rightText);
            if (rightTextColor > 0) {
                nameView.setRightTextColor(ResourceUtil.getColor(rightTextColor));
            }
        }
    }

    // 设置名称
    public void setName(String text) {
        nameView.setText(text);
    }

    // 设置头像图像
    public void setPhotoImageView(String avatarUrl, int defaultResId) {
        avatarView.setContact(avatarUrl, defaultResId);
    }

    public void setSubTitle(String subTitle) {
        // An empty subtitle, as judged by StringUtil.isEmpty, hides the view with GONE instead of
        // showing blank text.
        if (!StringUtil.isEmpty(subTitle)) {
            mSubtitleView.setText(subTitle);
            mSubtitleView.setVisibility(VISIBLE);
        } else {
            mSubtitleView.setVisibility(GONE);
        }
    }

}
