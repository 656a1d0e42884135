/*
 * Fills a reply-style card for a cloud-disk comment message, but only for messages whose
 * cardVersion is 1; other versions leave the card untouched. The three row texts go to the
 * primary, main content and sub content slots. The first row can be highlighted over a range taken
 * from the first item of the message item's extra link data. An icon is looked up only for type
 * 12, using the third row as a file name. Jumpable types get a jump strategy, which a content tap
 * runs after reporting a statistic. The card view is cast from the content view once and cached.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.views.CommonReplyCardMsgView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.CloudDiskJumpStrategy;
import unnamed.CloudDiskProto.CloudDiskMessage;
import unnamed.Logger;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListCloudDiskCommentReplyItemView extends MessageListBaseItemView {

    private CommonReplyCardMsgView replyCardView;
    /**
     * Assigned only for jumpable version-1 messages; onContentClick skips both the report and the
     * jump while it is null.
     */
    private CloudDiskJumpStrategy jumpStrategy = null;

    public MessageListCloudDiskCommentReplyItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495043;
    }

    @Override
    protected void onContentClick() {
        if (jumpStrategy != null) {
            SS.report(78502971, "netdisc_hh_notice_click", 1);
            jumpStrategy.jump();
        }
    }

    protected CommonReplyCardMsgView getCloudDiskHelperView() {
        if (replyCardView == null) {
            replyCardView = (CommonReplyCardMsgView) getContentView2();
        }
        return replyCardView;
    }

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public void initData(Context context, AttributeSet attribute) {
        super.initData(context, attribute);

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void bindConversationItem(ConversationItem convItem,
                                     MessageItem msgItem) {
        super.bindConversationItem(convItem, msgItem);

        setCloudDiskHelperMsg(msgItem.getCloudDiskMessage());
    }

    public void setCloudDiskHelperMsg(CloudDiskMessage csMessage) {
        if (csMessage == null) {
            Logger.e("MessageListBaseItemView", "setCloudDiskHelperMsg null");
            return;
        }

        // Messages with any other cardVersion pass this check without filling the card or setting
        // a jump strategy.
        if (csMessage.cardVersion == 1) {
            String row1Text = StringUtil.asString(csMessage.row1Text);
            String row2Text = StringUtil.asString(csMessage.row2Text);
            String row3Text = StringUtil.asString(csMessage.row3Text);


            getCloudDiskHelperView().reset();

            // Only type 13 trims spaces from the third row, and only when that row is non-empty.
            if (csMessage.msgtype == 13
                    && !StringUtil.isEmpty(row3Text)) {
                row3Text = StringUtil.trim(row3Text, " ");
            }

            boolean highlighted = false;
            // The link data is parsed on every bind from the message item held by the base view,
            // and only its first item is used.
            WwRichmessage.ExtraMessageLink extraMessageLink = MessageItem.parseExtraMessageLink(getMessageItem().getExtraLinkData());
            if (extraMessageLink != null && extraMessageLink.items != null && extraMessageLink.items.length >= 1) {
                WwRichmessage.ExtraMessageLink.Item item = extraMessageLink.items[0];
                if (item != null) {
                    int titleExMaxLength = StringUtil.length(row1Text);
                    int highlightStartPos = item.startPos;

                    // endPos is treated as inclusive, hence +1.
                    int highlightEndPos = Math.min(item.endPos + 1, titleExMaxLength);

                    // A start of 0 or an empty range is never highlighted. Example: a 10-char row
                    // with startPos 2 and endPos 5 gives end min(6, 10) = 6, so chars 2 to 5 are
                    // marked; endPos 20 would clamp the end to 10.
                    if (highlightStartPos > 0 && highlightStartPos < highlightEndPos) {
                        // codePointCount over the first startPos chars is smaller than startPos
                        // when that prefix holds surrogate pairs, and both ends then shift right
                        // by the gap. Example: startPos 3 with one two-char emoji in the prefix
                        // counts 2 code points, so the range moves by 1.
                        int realLatinCharPos = row1Text.codePointCount(0, item.startPos);
                        if (item.startPos > realLatinCharPos) {
                            highlightStartPos += item.startPos - realLatinCharPos;
                            highlightEndPos += item.startPos - realLatinCharPos;
                        }

                        highlighted = true;
                        getCloudDiskHelperView().setHighlightText(row1Text, highlightStartPos, highlightEndPos,
                                1);
                    }
                }
            }

            // Without a valid range the first row is set as plain text, so exactly one of the two
            // title setters runs per bind.
            if (!highlighted) {
                getCloudDiskHelperView().setPrimaryText(row1Text, 1);
            }
            getCloudDiskHelperView().setMainContentText(row2Text,
                    1);
            getCloudDiskHelperView().setSubContent(row3Text, 1);

            // The id is passed even when 0, which getIconResId returns for every type except 12.
            int iconResId = getIconResId(csMessage);
            getCloudDiskHelperView().setIconResource(iconResId);

            boolean jumpable = isJumpable(csMessage);
            if (jumpable) {
                jumpStrategy = ICloudDisk.get().generateJumpStrategy(getContext(), csMessage);
            }
        }
    }

    private boolean isJumpable(CloudDiskMessage csMessage) {
        // Fifteen types are jumpable; any other msgtype, such as 2, leaves no jump strategy.
        if (csMessage.msgtype == 1
                || csMessage.msgtype == 4
                || csMessage.msgtype == 5
                || csMessage.msgtype == 6
                || csMessage.msgtype == 8
                || csMessage.msgtype == 9
                || csMessage.msgtype == 11
                || csMessage.msgtype == 12
                || csMessage.msgtype == 13
                || csMessage.msgtype == 14
                || csMessage.msgtype == 17
                || csMessage.msgtype == 18
                || csMessage.msgtype == 3
                || csMessage.msgtype == 7
                || csMessage.msgtype == 10) {
            return true;
        }

        return false;
    }

    private int getIconResId(CloudDiskMessage csMessage) {
        if (csMessage == null) {
            return 0;
        }

        int resId = 0;
        // Only type 12 has an icon, looked up from the third row read as a file name; every other
        // type returns 0.
        switch (csMessage.msgtype) {
            case 12:
                String filename = StringUtil
                        .asString(csMessage.row3Text);
                resId = ICollectionFile.get().getPopFileTypeImageResource(
                        filename);
                break;
        }

        return resId;
    }

}
