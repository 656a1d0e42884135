/*
 * Base class for doc discussion cards. bindView looks up the description, title and summary text
 * views in the content view, and setTcntDocContent fills them from the document message. The
 * preview URL is the link URL plus the document main id and a conversation id whose form depends
 * on whether the chat is single or group. Each URL build also reports a card-enter statistic. Doc
 * confirm is off, and the more-operations menu lists three codes for a failed message and one
 * otherwise.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc$_CC;

import unnamed.AppBrandUtil;
import unnamed.StringUtil;
import unnamed.UrlParamBuilder;

/**
 * 微文档卡片消息：讨论微文档
 */
public abstract class MessageListMailDocDiscussBaseItemView extends MessagelistMailDocBaseItemView {

    /**
     * Assigned in bindView; bindDocContent uses these views, so bindView has to run first.
     */
    private TextView descView;
    private TextView titleView;
    private TextView summaryView;

    public MessageListMailDocDiscussBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        descView = (TextView) getContentView2().findViewById(R.id.messagelist_item_text_line2_textview_id);
        titleView = (TextView) (getContentView2().findViewById(R.id.messagelist_mail_doc_title_id));
        summaryView = (TextView) (getContentView2().findViewById(R.id.messagelist_mail_doc_summary_id));
    }

    @Override
    protected boolean isDocConfirmSupported() {
        return false;
    }

    @Override
    protected String getDocPreviewUrl() {
        // Without a main id there is no preview: the method returns an empty string and skips the
        // statistic report.
        if (tcntDocMessage == null || tcntDocMessage.mainid == null || tcntDocMessage.mainid.length <= 0) {
            return "";
        }
        final UrlParamBuilder builder = UrlParamBuilder.create(StringUtil.safeString(linkMessage.linkUrl));
        builder.addParam("mainid", StringUtil.safeString(tcntDocMessage.mainid));
        if (getConversationItem() != null && getConversationItem().isSingleChat()) {
            // A single chat id joins the current account vid and the remote id, e.g. vid 5 and
            // remote 9 give "Person:5:9". Group chats use "Room:" plus the remote id, and with no
            // conversation no convid is added.
            builder.addParam("convid", "Person:" + IAccount$_CC.get().getCurrentVid() + ":" + getConversationItem().getRemoteId());
        } else if (getConversationItem() != null && getConversationItem().isGroupChat()) {
            builder.addParam("convid", "Room:" + getConversationItem().getRemoteId());
        }
        // The statistic is reported on every call that builds a URL, so building the URL twice
        // counts twice.
        SS.report(IWeDoc$_CC.get().getWeDocUtil().getReportId(), IWeDoc$_CC.get().get_REPORT_CARD_ENTER_DOC(), 1);

        // Every %3A in the URL becomes a colon again, so an encoded "Person%3A5%3A9" reads
        // "Person:5:9".
        return builder.toString().replace("%3A", ":");
    }

    @Override
    public int[] getMoreOperationTypes() {
        // A failed message gets three operation codes and any other message gets one; the codes
        // are returned unchanged.
        if (isFailedStatus()) {
            return new int[]{
                    105,
                    109,
                    108

            };
        } else {
            return new int[]{
                    109
            };
        }
    }

    @Override
    protected void setTcntDocContent(WwRichmessage.TcntDocumentMessage docMessage) {
        bindDocContent(docMessage);
    }

    private void bindDocContent(WwRichmessage.TcntDocumentMessage docMessage) {
        if (docMessage == null) {
            return;
        }

        try {
            String desc = StringUtil.safeString(docMessage.mainidDesc);
            // Drops one trailing newline, e.g. "notes\n" becomes "notes" while "notes\n\n" keeps
            // one newline.
            if (!StringUtil.isBlank(desc) && desc.lastIndexOf("\n") == desc.length() - 1) {
                desc = desc.substring(0, desc.length() - 1);
            }
            descView.setText(desc);
            titleView.setText(StringUtil.safeString(docMessage.title));
            String summary = AppBrandUtil.getSummary(docMessage);
            summaryView.setText(summary);
        }catch (Throwable e){

        }
    }
}
