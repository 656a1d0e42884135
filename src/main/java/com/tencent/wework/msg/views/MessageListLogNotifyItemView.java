/*
 * Renders work-log notification cards. Binding casts the message content to a journal app message,
 * keeps it in a holder built on first bind, and picks a binder by its subtype: 2 for a real-time
 * notify, 3 for a create notify. Other subtypes and null content set no text. Both binders show a
 * title with a delimiter appended and a sub text fixed at two lines. A click on the right space
 * view hands the stored content to the work-log service, a photo click opens the conversation
 * menu, and each long click is consumed with no action.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.List;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.Separators;
import unnamed.StringSplitter;
import unnamed.StringUtil;

public class MessageListLogNotifyItemView extends MessageListBaseItemView {
    private Holder                 notifyHolder;

    public MessageListLogNotifyItemView(final Context context) {
        super(context);
    }

    /**
     * A null create notify leaves the views untouched. Otherwise the content and the link text
     * become the two parts of the multi-part sub text.
     */
    private void bindCreateNotify(final WwJournal.JournalCreatNotifyContent creatnotify) {
        if(creatnotify == null) {
            return;
        }

        String titleText = "";
        if(creatnotify.title == null) {
            titleText = "";
        } else {
            // E.g. a title "Weekly" shows as "Weekly" followed by TITLE_DELIMITER; a null title
            // shows as empty text with no delimiter.
            titleText = StringUtil.clean(creatnotify.title) + Separators.TITLE_DELIMITER;
        }
        notifyHolder.titleView.setText(titleText);
        notifyHolder.titleView.setMaxLines(2);

        // Setting both the minimum and the maximum to two lines fixes the sub text at two lines,
        // so cards keep the same height whatever the content length.
        notifyHolder.subTextView.setMinLines(2);
        notifyHolder.subTextView.setMaxLines(2);
        notifyHolder.subTextView.setMultiText(new CharSequence[] {
                StringUtil.clean(creatnotify.content),
                StringUtil.clean(creatnotify.linktext)
        });
    }

    private void bindRTNotify(final WwJournal.JournalRTNotifyContent rtnotify) {
        if(rtnotify == null) {
            return;
        }

        String titleText = "";
        if(rtnotify.title == null) {
            titleText = "";
        } else {
            titleText = StringUtil.clean(rtnotify.title) + Separators.TITLE_DELIMITER;
        }
        notifyHolder.titleView.setText(titleText);
        notifyHolder.titleView.setMaxLines(2);
        notifyHolder.subTextView.setMinLines(2);
        notifyHolder.subTextView.setMaxLines(2);

        // A null description becomes an empty string, so the regex and the split below never see
        // null.
        String desc = rtnotify.desc == null ? "" : StringUtil.clean(rtnotify.desc);
        try {
            // Subtype 2 and rich-edit entries are shown as one running line: each run of CR/LF
            // characters collapses to a single space, e.g. "a\r\n\nb" becomes "a b".
            if(rtnotify.subtype == 2) {
                desc = desc.replaceAll("[\\r\\n]+", " ");
                notifyHolder.subTextView.setText(desc);
                return;
            }
            if(rtnotify.entry != null
                    && IWorkLog$_CC.get().isDetailRichEdit(rtnotify.entry.eventType)) {
                desc = desc.replaceAll("[\\r\\n]+", " ");
                notifyHolder.subTextView.setText(desc);
                return;
            }
            // In every other case each newline-separated line becomes its own part of the multi
            // text, e.g. "x\ny" gives the parts "x" and "y".
            List<String> list = StringSplitter.forDelimiter("\n").build().split(desc);
            notifyHolder.subTextView.setMultiText(list.toArray(new String[list.size()]));
        } catch(final Exception e) {
            notifyHolder.subTextView.setText(desc);
        }
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        if(notifyHolder == null) {
            notifyHolder = new Holder();
            notifyHolder.titleView   = (TextView) findViewById(R.id.messagelist_item_text_line1_textview_id);
            final View view = findViewById(R.id.messagelist_item_text_line2_textview_id);
            notifyHolder.subTextView = (CommonApplySubTextView) view;
            view.setClickable(false);
            getContentView2().setOnClickListener(this);
            getContentView2().setOnLongClickListener(this);
        }

        // The content is kept in the holder because onClick later passes it to the work-log
        // service.
        notifyHolder.appContent  = (WwJournal.JournalAppMsgContent) messageItem.getMessageContent();
        if(notifyHolder.appContent != null) {
            switch (notifyHolder.appContent.subtype) {
                case 2: {
                    bindRTNotify(notifyHolder.appContent.rtnotify);
                    break;
                }
                case 3: {
                    bindCreateNotify(notifyHolder.appContent.createnotify);
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_log_notify;
    }

    @Override
    public int getType() {
        return 78;
    }

    @Override
    public void onClick(final View v) {
        // Forwards the content stored by the last bind, which is null if that message had no
        // content.
        if(v.getId() == ViewIds.rightSpaceViewId) {
            IWorkLog$_CC.get().msgClick_notify(notifyHolder.appContent);
        } else if(v.getId() == ViewIds.photoViewId) {
            CommonAppConvMenuActivity.launch((Activity)v.getContext(), 10041L, 100);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returning true marks the long click as handled, so nothing else runs for it.
     */
    @Override
    public boolean onLongClick(final View v) {
        return true;
    }

    /**
     * Holds the views found on first bind and the last bound content, which click handling reads.
     */
    static class Holder {
        TextView                          titleView;
        CommonApplySubTextView            subTextView;
        WwJournal.JournalAppMsgContent    appContent;
    }
}
