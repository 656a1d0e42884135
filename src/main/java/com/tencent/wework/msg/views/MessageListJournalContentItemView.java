/*
 * Shows a journal entry extracted from a link message: a title, a time digest and a content digest
 * in a line-limited sub-text view. A click opens the entry's detail activity. bindView caches the
 * child views and fixes the digest height, and setData then fills them from the message. setData
 * therefore depends on bindView having run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.StringSplitter;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class MessageListJournalContentItemView extends BaseRelativeLayout implements View.OnClickListener{

    private WwJournal.JournalEntry entry;
    private ConfigurableTextView titleView;
    private String title = "";
    private String linkUrl = "";


    private ConfigurableTextView timeView;
    private CommonApplySubTextView digestView;
    /**
     * Line count for the digest, taken from getContentMinLines so subclasses can change it.
     */
    protected int lines;


    public MessageListJournalContentItemView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494983, this);
    }

    @Override
    public void bindView() {
        titleView = findViewById(R.id.msglist_item_view_journal_content_title);
        digestView = findViewById(R.id.message_list_item_view_journal_content_digest);
        // Setting both the minimum and maximum lines to the same value, 2 by default, gives the
        // digest a fixed height whatever its content.
        lines = getContentMinLines();
        digestView.setMinLines(lines);
        digestView.setMaxLines(lines);

        timeView = findViewById(R.id.msglist_item_view_journal_content_time);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshView() {
    }

    public void setData(WwRichmessage.LinkMessage linkMessage) {
        entry = IWorkLog.get().getJournalEntryFromLinkMsg(linkMessage);
        // Null link URL and title become empty strings, so the title view never receives null.
        this.linkUrl = StringUtil.nullToEmpty(linkMessage.linkUrl);
        this.title = StringUtil.nullToEmpty(linkMessage.title);
        titleView.setText(title);
        String timeDigest = IWorkLog.get().getTimeDigest(entry);
        timeView.setText(timeDigest);

        // The digest is split on newlines with empty pieces dropped. "a\n\nb" gives [a, b] and
        // goes to setMultiText, "a" is set as a single line block, and "" or "\n" gives an empty
        // list and clears the view.
        List<String> lists = StringSplitter.on("\n").omitEmptyStrings().splitToList(IWorkLog.get().getContentDigest(entry));
        if (lists.size() == 0) {
            digestView.setText("", lines);

        } else if (lists.size() == 1) {
            digestView.setText(lists.get(0), lines);
        } else {
            digestView.setMultiText(lists.toArray(new String[lists.size()]));
        }
    }

    protected int getContentMinLines() {
        return 2;
    }

    @Override
    public void onClick(View v) {
        // With no extracted entry, or before any setData, a click does nothing.
        if (entry == null) {
            return;
        }
        ResourceUtil.startActivity(IWorkLog.get().obtainIntent_LogDetailActivity(entry, true));
    }
}
