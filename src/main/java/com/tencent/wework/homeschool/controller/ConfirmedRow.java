/*
 * Shows one confirm item as a row titled with the student name. Unlike ConfirmItemRow, the
 * subtitle names only the parents whose bConfirm is 1, two spaces apart, with no check mark.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ConfirmItem;

import unnamed.StringUtil;

/** A student whose notice was confirmed, with the relations of the parents who confirmed it. */
public class ConfirmedRow extends NoticeTextRow<ConfirmItem> {

    public ConfirmedRow(ConfirmItem data, Object key) {
        super(data, key);
    }

    @Override
    CharSequence rowTitle() {
        return StringUtil.toText(getData().studentName);
    }

    @Override
    CharSequence rowSubtitle() {
        StringBuilder sb = new StringBuilder();
        if (getData().parentData != null) {
            for (ConfirmItem.ParentData parent : getData().parentData) {
                // Parents that have not confirmed are skipped entirely. Because the separator
                // depends on the builder's length, it only ever sits between printed relations.
                // Example: relations "Mom" (0) and "Dad" (1) give just "Dad".
                if (parent.bConfirm == 1) {
                    if (sb.length() > 0) {
                        sb.append("  ");
                    }
                    sb.append(StringUtil.toText(parent.parentRelation));
                }
            }
        }
        return sb;
    }
}
