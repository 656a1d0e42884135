/*
 * Narrows the parent's expression preview. Adding and sending also require DynamicExpressionItem
 * to allow the current emojiInfo. When an emoji is present, the footer gets a title, an icon and a
 * color.
 */
package com.tencent.wework.msg.controller;

import unnamed.ResourceUtil;
import unnamed.DynamicExpressionItem;
import unnamed.ViewUtils;

public class WechatExpressionPreviewPopularizationFragment extends ExpressionPreviewPopularizationFragment {
    @Override
    protected boolean isAddable() {
        return super.isAddable() && DynamicExpressionItem.canAdd(this.emojiInfo);
    }

    @Override
    protected boolean isSendEnabled() {
        return super.isSendEnabled() && DynamicExpressionItem.canSend(this.emojiInfo);
    }

    @Override
    public void initView() {
        super.initView();
        // Both conditions must hold; with a null emojiInfo the footer is left as the parent set
        // it.
        if (this.emojiInfo != null && ViewUtils.isVisibleOrDefault(getFooterView(false), false)) {
            getFooterView(true).setTitle(ResourceUtil.getString(2131826670), 2131233517);
            getFooterView(true).setTitleColor(ResourceUtil.getColor(2131100525));
        }
    }
}
