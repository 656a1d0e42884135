package com.tencent.wework.homeschool.controller;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwHomeschool.SchoolNoticeItem;

import unnamed.StringUtil;

/**
 * A parent who confirmed a notice (version 0 notices).
 * The screen passed in is not needed to draw the row.
 */
public class SchoolConfirmedRow extends NoticeTextRow<SchoolNoticeItem> {
    public SchoolConfirmedRow(SchoolNoticeItem data, Object key, Context context) {
        super(data, key);
    }

    @Override
    CharSequence rowTitle() {
        return StringUtil.toText(getData().parentName);
    }

    @Override
    CharSequence rowSubtitle() {
        return "";
    }
}
