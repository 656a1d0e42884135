/*
 * Shows a type 55 message built from a LiShiMsgContent. Its wishing text goes in the inherited
 * content text view; when the payload has a url, a link text view opens that url in the web
 * launcher with a vid cookie. bindConversationItem passes the message's content to
 * setLishiContent, and setContent is left empty so the inherited text path cannot replace that
 * text. A long-press menu offers copy, forward, favorite (when allowed) and more operations.
 * Favoriting rebuilds the content as a single-text rich message before handing it to the
 * collection module.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.TextMessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageItemImpl;
import unnamed.MessageManager;
import unnamed.ConversationItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

public class MessageListLishiItemView extends MessageListTextBaseItemView {
    private MessageItemTextView linkTextView = null;
    public MessageListInfoItemView infoView = null;
    /**
     * Set by setLishiContent and read later by collectMessage and by the link click listener; null
     * until the first bind.
     */
    public WwRedenvelopes.LiShiMsgContent lishiContent = null;


    public MessageListLishiItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // setLishiContent reads fields of its argument without a null check.
        setLishiContent(messageItem.getLishiContent());
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        // After the inherited copy, the visible text of the content view is copied again under the
        // "message_text" label, and a toast is shown.
        String msg = getMessageContentTV().getText().toString();

        ResourceUtil.copyText("message_text", msg);
        ToastUtil.show(R.string.df5, 1);
    }


    @Override
    protected void collectMessage() {
        super.collectMessage();
        SS.reportCount(SS.EmCountReportItem.LISHI_ENV_QY_REDBAG_COLLECT, 1);

        MessageItem msg = getMessageItem();
        // The wrapper always receives msg, but its other fields, and the favorite call, are set
        // only when msg is non-null.
        MessageItemImpl i = new MessageItemImpl();
        i.setMessageItem(msg);
        if (msg != null) {
            i.setSenderId(msg.getSenderVid());
            i.setContentType(2);
            i.setContent(MessageManager.toLishiContent(lishiContent));

            StringBuilder s = new StringBuilder();
            s.append(i.getContent());

            Message msgc = new Message();
            TextMessage tmc = new TextMessage();
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
            tmc.content = s.toString().getBytes();
            msgc.contentType = 0;
            // The text message is encoded with protobuf nano and becomes the only entry of the
            // RichMessage set on the wrapper.
            msgc.data = MessageNano.toByteArray(tmc);

            Message[] messages = new Message[1];
            messages[0] = msgc;
            RichMessage mc = new RichMessage();
            mc.messages = messages;
            i.setRichMessage(mc);
            // An Activity is passed only when the view's context is one; otherwise null is passed.
            ICollectionFile.get().addSingleFavoriteItem(i, (getContext() instanceof Activity) ? (Activity) getContext() : null, null);
        }
    }

    @Override
    protected void showMoreMenu() {
        // No menu is shown at all unless right mouse is enabled.
        if (!isRightMouseEnabled()) {
            return;
        }
        // Menu labels come from the builder in the order they are added. The favorite entry exists
        // only when canFavorite is true, and the clicked index is handed back to the same builder.
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(R.string.efv), new Runnable() {

            @Override
            public void run() {
                SS.reportCount(SS.EmCountReportItem.LISHI_ENV_QY_REDBAG_COPY, 1);
                doCopy();
            }
        });

        builder.addItem(ResourceUtil.getString(R.string.e4h), new Runnable() {

            @Override
            public void run() {
                SS.reportCount(SS.EmCountReportItem.LISHI_ENV_QY_REDBAG_QYWXFORWARD, 1);
                forwardSingle();
            }
        });

        if (canFavorite()) {
            builder.addItem(ResourceUtil.getString(R.string.dw_), new Runnable() {

                @Override
                public void run() {
                    collectMessage();
                }
            });
        }

        builder.addItem(ResourceUtil.getString(R.string.e7p), new Runnable() {

            @Override
            public void run() {
                onMoreOperation(true);
            }
        });

        DialogUtil.showList(getContext(), null, builder.build(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.selectItem(which);
                    }
                });
    }


    /**
     * Found on first access; this view is registered as its touch listener only then.
     */
    public final MessageItemTextView getMessageLinkTV() {
        if (linkTextView == null) {
            linkTextView = (MessageItemTextView) findViewById(R.id.a23_);
            linkTextView.setOnTouchListener(this);
        }
        return linkTextView;
    }

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.anj, this);
    }

    /**
     * Intentionally empty: the text is shown through setLishiContent.
     */
    @Override
    public void setContent(CharSequence content) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int clickId = v.getId();
    }

    public void setTitle(String title) {
        if (StringUtil.isBlank(title)) {
            ViewUtils.hideView(this.getNewTitleView());
        } else {
            this.setTitle(title);
        }

    }

    @Override
    public void setTime(String time) {
        super.setTime(time);

        // The info view is found on the first setTime call and gets the same time string after the
        // inherited setTime.
        if (infoView == null) {
            infoView = (MessageListInfoItemView) this.findViewById(R.id.b2h);
        }

        infoView.setContent(time);
    }

    public void setLishiContent(WwRedenvelopes.LiShiMsgContent lishi) {
        lishiContent = lishi;
        // Wishing text is written only when the content view is empty, so text from an earlier
        // bind is kept; the view is also made non-clickable.
        if (ViewUtils.isEmptyText(getMessageContentTV())) {
            getMessageContentTV().setText(StringUtil.toSafeString(lishiContent.wishing));
            getMessageContentTV().setClickable(false);
        }

        // The link row is set up only for a non-empty url; otherwise the link view's text and
        // listener are left as they were.
        if ((lishiContent.url != null) && (lishiContent.url.length() > 0)) {
            // The cookie is built once at bind time from the current account vid; for example, vid
            // 12345 gives "vid=12345".
            String cookie = String.format("vid=%1$s",
                    MK.service(IAccount.class).getVid());

            getMessageLinkTV().setText(ResourceUtil.getString(R.string.dg6));
            getMessageLinkTV().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Logger.t("MessageListLishiItemView", "LishiMsgFlow LishiContent clicked", lishiContent.url);
                        // Records statistics and then launches with the application context; any
                        // Throwable is logged and the click does nothing more.
                        SS.addCommonRecordByVid(78502492, "lishimsgflow_msgclick", String.format("MsgClick,%s", lishiContent.url));
                        JsWebLauncher.launchWithCookie(ResourceUtil.appContext, "", lishiContent.url, "", false, null, cookie);
                    } catch (Throwable ex) {
                        Logger.t("MessageListLishiItemView", "LishiMsgFlow LishiContent err", ex.getMessage());
                    }
                }
            });
        }
    }

}
