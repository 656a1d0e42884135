/*
 * Renders one notification row: a title, an unread badge, a hint marker, a current tag, optional
 * top and bottom dividers, and a content area with rounded corners. The constructor inflates the
 * layout and looks up each child once. Each setter then only changes text, corners or visibility.
 * setUnreadCount decides between a mute state and a badge that shows a count.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.uitest.RoundedRelativeLayout;

import unnamed.ViewUtils;

public class MultiCorpNotificationItemView extends BaseRelativeLayout {
    private Context mContext;
    private TextView mMainTitle;
    private RedPoint unreadBadge;
    private View hintView;
    private View currTagView;
    private RoundedRelativeLayout contentLayout;
    private View topDivider;
    private View bottomDivider;

    public MultiCorpNotificationItemView(Context context) {
        // Delegates so that inflation and view lookup happen in one constructor only.
        this(context, null);
    }

    public MultiCorpNotificationItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.msg_multi_corp_notification_item_view, this, true);
        mMainTitle = (TextView) findViewById(R.id.em0);
        unreadBadge = (RedPoint) findViewById(R.id.da6);
        hintView = findViewById(R.id.ekf);

        topDivider = findViewById(R.id.cgje);
        bottomDivider = findViewById(R.id.abs);
        contentLayout = (RoundedRelativeLayout) findViewById(R.id.ah8);
        currTagView = findViewById(R.id.shy);
    }

    /**
     * Gives callers the rounded content area, for example to attach click handling or change its
     * styling.
     */
    public View getContentLayout() {
        return contentLayout;
    }

    public void setHintVisible(boolean visible) {
        hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCurrTagViewVisible(boolean visible) {
        currTagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The four branches work out to: top divider shown exactly when isTop, and bottom divider
     * shown exactly when isBottom.
     */
    public void setIsTopOrBottom(boolean isTop, boolean isBottom) {
        if (isTop && isBottom) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else if (isTop) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        } else if (isBottom) {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public void setMainTitle(CharSequence title) {
        mMainTitle.setText(title);
    }

    /**
     * The arguments are passed straight through in the order left-top, left-bottom, right-top,
     * right-bottom.
     */
    public void setRoundCorner(float roundLeftTopCorner, float roundLeftBottomCorner, float roundRightTopCorner, float roundRightBottomCorner) {
        contentLayout.setCorners(roundLeftTopCorner, roundLeftBottomCorner, roundRightTopCorner, roundRightBottomCorner);
    }

    /**
     * The mention label is looked up on every call and is hidden in both branches. When muted, the
     * da5 view and the badge are hidden whatever the count is. Otherwise da5 is shown, a count of
     * 0 hides the badge, and any other count shows it. For example, count 3 with isShowAsMentionMe
     * true draws 3 on the pa background.
     */
    public void setUnreadCount(int count, boolean isShowAsMentionMe, boolean isShowAsMute) {
        TextView mentionLV = (TextView) findViewById(R.id.da7);

        if (isShowAsMute) {
            // Muted rows put the rm drawable at the start of the label.
            mentionLV.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.rm, 0, 0, 0);
            mentionLV.setVisibility(View.GONE);
            findViewById(R.id.da5).setVisibility(View.GONE);
            unreadBadge.setVisibility(View.GONE);
        } else {
            // Clears the mute drawable in case this row was shown as muted before.
            mentionLV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mentionLV.setVisibility(View.GONE);
            findViewById(R.id.da5).setVisibility(View.VISIBLE);
            if (count == 0) {
                ViewUtils.hide(unreadBadge);
            } else {
                ViewUtils.show(unreadBadge);
                unreadBadge.setUnreadNumber(count, isShowAsMentionMe ? R.drawable.pa : R.drawable.yf, 0);
            }
        }
    }
}
