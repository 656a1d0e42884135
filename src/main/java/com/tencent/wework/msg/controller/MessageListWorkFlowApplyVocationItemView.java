/*
 * Fills the approval item layout for leave requests: a type row with the leave kind and length, a
 * start-date row and an end-date row. The base updateViews calls these getters after setApplyInfo
 * has stored applyMessage. getType returns 27, so the base click handler requires app 10018 to be
 * open first.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.StringUtil;

public class MessageListWorkFlowApplyVocationItemView extends MessageListWorkFlowApplyItemView {

    public MessageListWorkFlowApplyVocationItemView(Context context) {
        super(context);
    }

    public MessageListWorkFlowApplyVocationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourceId() {
        return 2131495080;
    }

    @Override
    protected CharSequence getApplyStartTime() {
        // startTime is in seconds and is multiplied by 1000 to get milliseconds for DateFormatter;
        // the long literal keeps the product from overflowing int.
        String val = DateFormatter.formatDate(applyMessage.startTime * 1000L);
        String title = ResourceUtil.getString(2131834311);
        String info = String.format(ResourceUtil.getString(2131834310), title, val);
        return new SpannableString(info);
    }


    /**
     * The base class shows this text in the detail row, which here holds the end date.
     */
    @Override
    protected CharSequence getApplyDetailInfo() {

        String endTime = DateFormatter.formatDate(applyMessage.endTime * 1000L);
        String title = ResourceUtil.getString(2131834300);
        String info = String.format(ResourceUtil.getString(2131834299), title, endTime);
        return new SpannableString(info);
    }

    @Override
    protected CharSequence getApplyTypeInfo() {
        String startTime = DateFormatter.formatDate(applyMessage.startTime * 1000L);
        String endTime = DateFormatter.formatDate(applyMessage.endTime * 1000L);
        // duration divided by 24 with one decimal, e.g. a duration of 36 gives 1.5 and prints as
        // "1.5".
        float hour = (float) applyMessage.duration / 24;
        String hourStr = String.format("%.1f", hour);

        String format = ResourceUtil.getString(2131834298);

        int approvalType = applyMessage.innerType;
        String approvalTypeName = applyMessage.innerTypeName;
        int approvalTypeNameResId = 0;
        // Only inner types 1 to 3 have a fallback name; for other types an empty innerTypeName
        // stays empty.
        switch (approvalType) {
            case 1:
                approvalTypeNameResId = 2131834308;
                break;
            case 2:
                approvalTypeNameResId = 2131834304;
                break;
            case 3:
                approvalTypeNameResId = 2131834306;
                break;
        }
        // The fallback name is used only when the server sent no name.
        if (approvalTypeNameResId > 0 && StringUtil.isEmpty(approvalTypeName)) {
            approvalTypeName = ResourceUtil.getString(approvalTypeNameResId);
        }


        String val = String.format(format, approvalTypeName, hourStr);
        return new SpannableString(val);
    }

    @Override
    public int getType() {
        return 27;
    }
}
