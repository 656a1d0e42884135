/*
 * Shows one confirm item as a row. The title is the student name. The subtitle lists every
 * parent's relation, two spaces apart, with a check mark after each parent whose bConfirm is 1.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ConfirmItem;

import unnamed.StringUtil;

/** A student of a notice and, per parent, the relation and whether that parent confirmed. */
public class ConfirmItemRow extends NoticeTextRow<ConfirmItem> {

    public ConfirmItemRow(ConfirmItem data, Object key) {
        super(data, key);
    }

    @Override
    CharSequence rowTitle() {
        return StringUtil.toText(getData().studentName);
    }

    @Override
    CharSequence rowSubtitle() {
        StringBuilder sb = new StringBuilder();
        // With no parent data the subtitle is an empty builder, not null.
        if (getData().parentData != null) {
            for (ConfirmItem.ParentData parent : getData().parentData) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                // The separator is added only once something is already written, so there is no
                // leading space. Example: relations "Mom" (bConfirm 0) then "Dad" (bConfirm 1)
                // give "Mom  Dad ✓".
                sb.append(StringUtil.toText(parent.parentRelation)).append(parent.bConfirm == 1 ? " \u2713" : "");
            }
        }
        return sb;
    }
}
