/*
 * Tab view with a padded, single-line title ellipsized in the middle, a visible bottom line and a
 * divider that stays visible in both selection states.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class EnterpriseCustomerSwitchTabView extends FileTitleTabView {
    public EnterpriseCustomerSwitchTabView(Context context) {
        super(context);
    }

    private void showDivider() {
        dividerView.setVisibility(View.VISIBLE);
        dividerView.setBackgroundColor(getContext().getResources().getColor(2131100792));
    }

    @Override
    public void setTabSelected(boolean select) {
        // showDivider runs after the superclass method: it undoes the hiding of the unselected
        // divider and replaces the selected color, so the divider looks the same whether selected
        // or not.
        super.setTabSelected(select);
        showDivider();
    }

    @Override
    public void initView() {
        super.initView();
        int dp26 = ResourceUtil.getDimensionPixels(2131165882);
        mContentTv.setPadding(dp26, 0, dp26, 0);
        mContentTv.setSingleLine();
        mContentTv.setMaxLines(1);
        mContentTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setBottomLineVisible(true);
        showDivider();
    }

    public void setContentTvGravityLeft() {
        mContentTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setTitle(String title, int cnt) {
        // Shows the title, then two spaces, then cnt as formatted by StringUtil.formatNumber.
        mContentTv.setText(SpannableStringBuilder.valueOf(title).append("  ").append(StringUtil.formatNumber(cnt, " ", 1)));
    }
}
