/*
 * Renders a list row for a school notice "all confirmed" message and opens its detail screen when
 * tapped. bindConversationItem reads the confirm message from the bound item, sets the title and a
 * fixed head text, builds a reference preview from the embedded web message, and sets the folding
 * icon and label from its status flags. That web message is kept in mWebMsg, which onContentClick
 * later reads to choose between two detail activities, so a successful bind must come before any
 * click. The outer and content layouts and the type value come from the base class overrides.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import android.support.annotation.Keep;
import unnamed.MessageItem;
import unnamed.SchoolNoticeAllConfirmMessageItem;
import unnamed.StringUtil;

@Keep
public final class MessageListSchoolNoticeAllConfirmItemView extends MessageListBaseItemView<SchoolNoticeAllConfirmMessageItem>
{

    /**
     * Embedded web message from the last bind; null until bindConversationItem reaches its
     * assignment, and read by onContentClick.
     */
    private WwWebmsg.WebMsg mWebMsg;

    public MessageListSchoolNoticeAllConfirmItemView(Context context)
    {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem)
    {
        // A null item or confirm message gives a title built from null, and then fails the web
        // message check below.
        SchoolNoticeAllConfirmMessageItem message = getMessageItem();
        WwWebmsg.SchoolNoticeAllConfirmMsg confirmMsg = message != null ? message.getSchoolNoticeAllConfirmMsg() : null;

        //set title
        ((ConfigurableTextView) findViewById(R.id.content_text_view)).setText(StringUtil.utf8String(confirmMsg != null ? confirmMsg.title : null));

        //set head text
        ((ConfigurableTextView) findViewById(R.id.head_text_view)).setText(R.string.all_confirm_notice_head_msg);

        //set content
        WwWebmsg.WebMsg webMsg = confirmMsg != null ? confirmMsg.msg : null;
        // Binding stops here with no preview or folding state set, and mWebMsg keeps its previous
        // value.
        if (webMsg == null) {
            throw new NullPointerException();
        }
        this.mWebMsg = webMsg;
        String content = StringUtil.utf8String(mWebMsg.msg != null && mWebMsg.msg.richText != null ? mWebMsg.msg.richText.content : null);
        // non-empty image texts, or null when the message has no image list
        List<String> images = null;
        if (mWebMsg.msg != null && mWebMsg.msg.richText != null && mWebMsg.msg.richText.images != null) {
            images = new ArrayList<>();
            for (byte[] image : mWebMsg.msg.richText.images) {
                String imageText = StringUtil.utf8String(image);
                // Empty image entries are dropped, so a list holding only empty entries still
                // counts as having no images.
                if (imageText.length() > 0) {
                    images.add(imageText);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        if (mWebMsg.msg != null && mWebMsg.msg.richText != null && mWebMsg.msg.richText.attach != null) {
            for (WwOpenapi.RichTextMsgAttach attach : mWebMsg.msg.richText.attach) {
                // Each recognised attachment type appends its placeholder once per attachment, in
                // attachment order; any other type adds nothing.
                switch (attach.type) {
                    case 2:
                        sb.append(ResourceUtil.getString(R.string.detail_media_image_placeholder_name));
                        break;
                    case 29:
                        sb.append(ResourceUtil.getString(R.string.detail_media_file_placeholder_name));
                        break;
                    case 7:
                        sb.append(ResourceUtil.getString(R.string.detail_media_link_placeholder_name));
                        break;
                    case 30:
                        sb.append(ResourceUtil.getString(R.string.detail_media_miniapp_placeholder_name));
                        break;
                }
            }
        }
        final String result = sb.toString();

        // images null or empty
        String media_holder = images == null || images.isEmpty()? "" : ResourceUtil.getString(R.string.detail_media_image_placeholder_name);
        // Attachment placeholders come first, then at most one image placeholder, then the text;
        // e.g. attachments of types 2 and 7, one non-empty image and content "hi" give the image,
        // link and image placeholders followed by "hi".
        String prefix = result + media_holder;
        ((ConfigurableTextView) findViewById(R.id.reference_text_view)).setText(prefix + content);

        // set folding status
        if ((this.mWebMsg.status & 32) == 32) {
            ((ImageView) findViewById(R.id.reference_folding_image_view)).setImageDrawable(ResourceUtil.getDrawable(R.drawable.msg_reference_unfolding_icon));
            ((ConfigurableTextView) findViewById(R.id.reference_folding_text_view)).setText(R.string.reference_unfold);
        } else {
            ((ImageView) findViewById(R.id.reference_folding_image_view)).setImageDrawable(ResourceUtil.getDrawable(R.drawable.msg_reference_folding_icon));
            ((ConfigurableTextView) findViewById(R.id.reference_folding_text_view)).setText(R.string.reference_fold);
        }
    }

    @Override
    protected int getLayoutRes() {
        // The outer frame comes from ViewIds, while getContentLayoutRes supplies the notice body.
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.conversation_activity_detail_school_notice_all_confirm_layout;
    }

    @Override
    protected void onContentClick() {
        // An absent or zero-length sendMsgfid selects the first detail activity; any non-empty
        // value selects the second.
        if (mWebMsg.sendMsgfid == null || mWebMsg.sendMsgfid.length == 0) {
            IHomeSchool.get().startHomeSchoolNoticeDetailActivity(getContext(), this.mWebMsg);
        } else {
            IHomeSchool.get().startHomeSchoolNoticeDetailActivity2(getContext(), this.mWebMsg);
        }
        // One count is reported per tap, after the detail screen has been started.
        SS.reportCount(SS.EmCountReportItem.CHECK_ALL_CONFIRMED_PUSH, 1);
    }

    @Override
    public int getType() {
        return 187;
    }
}
