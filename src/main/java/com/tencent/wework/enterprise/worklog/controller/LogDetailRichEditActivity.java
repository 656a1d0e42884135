package com.tencent.wework.enterprise.worklog.controller;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;

import unnamed.ResourceUtil;
import unnamed.WorkLogUtils;

/**
 * The detail of a work log written in the rich editor: its text shown from the log's HTML, with
 * the comments below. Editing opens the rich editor on the log.
 */
public class LogDetailRichEditActivity extends LogDetailActivity {

    private TextView contentView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        contentView = new TextView(this);
        int padding = ResourceUtil.dip2px(16);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setTextIsSelectable(true);
        return contentView;
    }

    @Override
    protected void bindContent() {
        if (state.entry == null) {
            return;
        }
        contentView.setText(Html.fromHtml(WorkLogUtils.getContentHtml(state.entry), Html.FROM_HTML_MODE_LEGACY));
        updateTopBarView();
        updateCommentEnabled();
        refreshCommentList();
        // The text is shown at once, so comments may be shown with it.
        enableCommentDelivery();
        deliverPendingComments();
    }

    @Override
    protected void onEditLog() {
        if (state.entry == null) {
            return;
        }
        startActivity(LogEditActivity.getEditIntent(JournalEntryId.fromEntry(state.entry)));
    }

    @Override
    protected String getLogTitle() {
        return ResourceUtil.getString(R.string.public_report);
    }
}
