/*
 * Fills the approval item layout for expense requests: the type row, the amount row and a reason
 * row. The base class calls these getters from updateViews after setApplyInfo has stored
 * applyMessage, so each getter reads the current message. getType returns 28, which makes the base
 * click handler check app 10019 before opening the request.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class MessageListWorkFlowApplyExpenseItemView extends MessageListWorkFlowApplyItemView {

    public MessageListWorkFlowApplyExpenseItemView(Context context) {
        super(context);
    }

    public MessageListWorkFlowApplyExpenseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourceId() {
        return 2131495081;
    }

    @Override
    protected CharSequence getApplyDetailInfo() {
        // sum is in hundredths, e.g. 12345 becomes 123.45 and prints as "123.45" with two
        // decimals.
        double val = applyMessage.sum / 100.0D;
        String expense = String.format("%.2f", val);
        String title = ResourceUtil.getString(2131834294);
        String text = String.format(ResourceUtil.getString(2131834283), title, expense);

        return text;
    }

    @Override
    protected CharSequence getApplyReason() {
        String title = ResourceUtil.getString(2131834284);
        String format = ResourceUtil.getString(2131834285);
        // reason bytes are decoded with the platform default charset.
        String text = new String(applyMessage.reason);
        // An empty reason returns "", which makes the base updateViews hide the reason row.
        if (!StringUtil.isEmpty(text)) {
            return String.format(format, title, text);
        } else {
            return "";
        }
    }

    @Override
    protected CharSequence getApplyTypeInfo() {

        int approvalType = applyMessage.innerType;
        String approvalTypeName = applyMessage.innerTypeName;

        int titleResId = 0;
        // Only inner types 1 to 4 have a fallback name; any other type keeps innerTypeName even
        // when it is empty.
        switch (approvalType) {
            case 1:
                titleResId = 2131834286;
                break;
            case 2:
                titleResId = 2131834289;
                break;
            case 3:
                titleResId = 2131834287;
                break;
            case 4:
                titleResId = 2131834288;
                break;
        }

        // The server's innerTypeName wins, and the fallback resource is used only when it is
        // empty.
        if (titleResId > 0 && StringUtil.isEmpty(approvalTypeName)) {
            approvalTypeName = ResourceUtil.getString(titleResId);
        }

        String typeTitle = ResourceUtil.getString(2131834293);
        String typeInfo = String.format(ResourceUtil.getString(2131834292), typeTitle, approvalTypeName);
        return typeInfo;
    }

    @Override
    public int getType() {
        return 28;
    }
}
