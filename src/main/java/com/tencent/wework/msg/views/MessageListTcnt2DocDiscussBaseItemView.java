/*
 * Shows a document discussion card. Instead of the inherited file view, it fills a main-id
 * description, a title and a summary from the document message. It also builds a preview url that
 * carries the document's main id and the current conversation. Opening the document additionally
 * sends a statistics event.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.UrlParamBuilder;
import unnamed.AppBrandUtil;

public abstract class MessageListTcnt2DocDiscussBaseItemView extends MessagelistTcnt2DocBaseItemView {

    private TextView mainIdDescTv, docTitleTv, summaryTv;

    public MessageListTcnt2DocDiscussBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();

        mainIdDescTv = getContentView2().findViewById(R.id.c8v);
        docTitleTv   = getContentView2().findViewById(R.id.cvd);
        summaryTv    = getContentView2().findViewById(R.id.b8l);
    }

    private void bindDocInfo(WwRichmessage.TcntDocumentMessage doc) {
        if (doc == null) return;

        // Any exception while decoding or setting text is swallowed, so fields set before it show
        // the new text and the rest keep their old text.
        try {
            String mainIdDesc = StringUtil.bytesToString(doc.mainidDesc);
            // drop a single trailing line break
            if (!StringUtil.isBlank(mainIdDesc) && mainIdDesc.lastIndexOf("\n") == mainIdDesc.length() - 1) {
                // Only one trailing newline is removed: "a\n" becomes "a", and "a\n\n" becomes
                // "a\n".
                mainIdDesc = mainIdDesc.substring(0, mainIdDesc.length() - 1);
            }

            mainIdDescTv.setText(mainIdDesc);

            String docTitle = doc.title;
            docTitleTv.setText(StringUtil.bytesToString(docTitle));

            String summaryText = AppBrandUtil.getSummaryText(doc);
            summaryTv.setText(summaryText);

        } catch (Throwable ignored) {
        }
    }

    @Override
    protected boolean isDocConfirmSupported() {
        return false;
    }

    @Override
    protected void openDocument() {
        super.openDocument();
        SS.e(79505456, "doc_entry_workwx_quote", 1);
    }

    @Override
    protected String getDocPreviewUrl() {
        // Without a main id there is no preview url, and the empty string is returned.
        if (tcntDocMessage == null || tcntDocMessage.mainid == null || tcntDocMessage.mainid.length <= 0) return "";

        UrlParamBuilder urlParamBuilder = UrlParamBuilder.from(StringUtil.bytesToString(linkMessage.linkUrl));
        urlParamBuilder.appendParam("mainid", StringUtil.bytesToString(tcntDocMessage.mainid));
        if (getConversationItem() != null && getConversationItem().isSingleChat()) {
            // convid is "Person:<current vid>:<remote id>" for a single chat and "Room:<remote
            // id>" for a group chat; it is left out for any other conversation.
            urlParamBuilder.appendParam("convid", "Person:" + IAccount.get().getCurrentVid() + ":" + getConversationItem().getRemoteId());
        } else if (getConversationItem() != null && getConversationItem().isGroupChat()) {
            urlParamBuilder.appendParam("convid", "Room:" + getConversationItem().getRemoteId());
        }
        // Every %3A in the built url, such as an escaped colon in convid, is turned back into ':'.
        return urlParamBuilder.toString().replace("%3A", ":");
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Operations from the base class are not merged in here; a failed message gets three
        // types, and any other message gets only 109.
        return (isFailedStatus() ? new int[] {
                105,
                109,
                108,
        } : new int[] {
                109,
        });
    }

    @Override
    protected void setTcntDocContent(WwRichmessage.TcntDocumentMessage tcntDocMessage) {
        // Replaces the inherited content binding with the discussion fields.
        bindDocInfo(tcntDocMessage);
    }

}
