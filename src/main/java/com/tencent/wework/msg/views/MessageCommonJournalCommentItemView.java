/*
 * Shows a work-log comment or notification message as a reply card and hands taps to the work-log
 * module. bindConversationItem stores the JournalAppMsgContent in a field, resets the card, then
 * binds row 1, row 2 and row 3 in that order, and onContentClick reads the same field. How row 2
 * is laid out depends on the subtype and on whether the event type belongs to a system template.
 * For system templates, a missing notify, and other subtypes, row 2 becomes one text with line
 * breaks turned into spaces; otherwise its first two lines fill the main and sub content
 * separately.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.CommonReplyCardMsgView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.model.pb.WwJournal;

import unnamed.StringUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageCommonJournalCommentItemView extends MessageListBaseItemView {
    /**
     * Replaced on every bind and read by onContentClick. While it is null, nothing is bound and a
     * tap does nothing extra.
     */
    private WwJournal.JournalAppMsgContent journalContent = null;

    public MessageCommonJournalCommentItemView(Context context) {
        super(context);
    }

    public MessageCommonJournalCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    private void bindRow1(CommonReplyCardMsgView v) {
        v.setPrimaryText(StringUtil.bytesToString(journalContent.row1Text), 1);
    }
    
    /**
     * Line breaks are flattened to spaces. When row 3 exists, the main content may take one or two
     * lines; without row 3 it is set to two lines.
     */
    private void bindRow2(CommonReplyCardMsgView v, boolean hasRow3) {
        v.setMainContent(StringUtil.replaceLineBreaks(StringUtil.bytesToString(journalContent.row2Text), " "), 2);
        if (hasRow3) {
            v.getMainContentTextView().setMinLines(1);
            v.getMainContentTextView().setMaxLines(2);
        } else {
            v.setMainContentLines(2);
        }
    }

    private void bindRow2Lines(CommonReplyCardMsgView v, boolean hasRow3) {
        // Line breaks are normalized to "\n" before splitting, and only the first two lines are
        // shown. For example, "A\nB\nC" puts "A" in the main content and "B" in the sub content,
        // and drops "C". An empty row gives one empty main line.
        String line = StringUtil.replaceLineBreaks(StringUtil.bytesToString(journalContent.row2Text), "\n");
        String[] lines = line.split("\n");

        if (lines!=null) {
            if (lines.length>0) {
                v.setMainContent(lines[0], 1);

                v.setMainContentLines(1);
                if (lines.length > 1) {
                    v.setSubContent(lines[1], 1);
                   v.setSubContentLines(1);
                }
            }
        }
    }

    private void bindRow3(CommonReplyCardMsgView v) {
        // Row 3 is set only when it has bytes, so an empty row leaves the reset card's second main
        // text untouched.
        if (journalContent.row3Text != null && journalContent.row3Text.length > 0) {
            v.setMainContentText2(StringUtil.replaceLineBreaks(StringUtil.bytesToString(journalContent.row3Text), " "), 1);
        }
    }
    
    private void bindSubtypeContent(CommonReplyCardMsgView v) {
        // Worked out once, so row 2 can size itself around row 3 before row 3 is bound.
        boolean hasRow3 = journalContent.row3Text != null && journalContent.row3Text.length > 0;
        switch (journalContent.subtype) {
            case 1: {
                // Subtype 1 takes the event type from notify, and subtype 2 takes it from
                // rtnotify.entry. If that holder is missing, row 2 falls back to the flattened
                // layout.
                if (journalContent.notify != null) {

                    if (IWorkLog.get().isSystemTpl(journalContent.notify.eventType)){
                        bindRow2(v, hasRow3);
                    } else {
                        bindRow2Lines(v, hasRow3);
                    }
                } else {
                    bindRow2(v, hasRow3);
                }
            }
            break;
            case 2: {
                if (journalContent.rtnotify != null) {

                    if (IWorkLog.get().isSystemTpl(journalContent.rtnotify.entry.eventType)){
                        bindRow2(v, hasRow3);
                    } else {
                        bindRow2Lines(v, hasRow3);
                    }
                } else {
                    bindRow2(v, hasRow3);
                }
            }
            break;
            default: {
                bindRow2(v, hasRow3);
            }
        }
        
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        CommonReplyCardMsgView v = (CommonReplyCardMsgView) getContentView2();
        // The view is reset after the content is read and before the null check, so null content
        // leaves an empty card.
        journalContent = (WwJournal.JournalAppMsgContent) message.getMessageContent();
        v.reset();

        if (journalContent != null) {
            bindRow1(v);
            bindSubtypeContent(v);
            bindRow3(v);
        }
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }
    
    @Override
    protected int getContentLayoutRes() {
        return 2131495043;
    }
    
    @Override
    protected void onContentClick() {
        super.onContentClick();

        // The stored content is passed as a whole to msgClick_notify; subtype is not checked here.
        if(journalContent != null) {
            IWorkLog.get().msgClick_notify(journalContent);
        }
    }
    
    @Override
    public int getType() {
        return 85;
    }
}
