/*
 * Fills a cloud-disk notification card from the CloudDiskMessage attached to a message item. For
 * message types that allow it, it also builds a jump strategy, which a tap on the content runs
 * after reporting a statistic. bindConversationItem hands the message to setCloudDiskHelperMsg,
 * which resets the card, picks title and content with fallbacks, and sets icon, summary and
 * subtitle only when present. The msgtype code drives three lookups: the wording style of the
 * content, whether the item is jumpable or downloadable, and which icon to show. The card view is
 * cast from the content view once and then cached.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.view.CloudDiskCardMsgView;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.CloudDiskJumpStrategy;
import unnamed.CloudDiskProto.CloudDiskMessage;
import unnamed.Logger;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListCloudDiskBaseItemView extends MessageListBaseItemView {

    private CloudDiskCardMsgView cloudDiskHelperView;

    private CloudDiskMessage cloudDiskMsg;
    /**
     * Assigned only when a jumpable message is bound; while it is null onContentClick does
     * nothing, not even the statistic report.
     */
    private CloudDiskJumpStrategy jumpStrategy = null;

    public MessageListCloudDiskBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494883;
    }

    @Override
    protected void onContentClick() {
        if (jumpStrategy != null) {
            SS.report(78502971, "netdisc_hh_notice_click", 1);
            jumpStrategy.jump();
        }
    }


    protected CloudDiskCardMsgView getCloudDiskHelperView() {
        // The cast is done on first use and reused, so the content layout's root must be a
        // CloudDiskCardMsgView.
        if (cloudDiskHelperView == null) {
            cloudDiskHelperView = (CloudDiskCardMsgView) getContentView2();
        }
        return cloudDiskHelperView;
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
        // A null message is logged and the method returns before touching the card or any field.
        if (csMessage == null) {
            Logger.e("MessageListBaseItemView", "setCloudDiskHelperMsg null");
            return;
        }
        this.cloudDiskMsg = csMessage;

        // headline wins when non-empty, otherwise fallbackTitle is used; content falls back to
        // wording in the same way.
        String title = StringUtil.asString(csMessage.headline);
        if (StringUtil.isEmpty(title)) {
            title = StringUtil.asString(csMessage.fallbackTitle);
        }

        String contentText = StringUtil.asString(csMessage.content);
        if (StringUtil.isEmpty(contentText)) {
            contentText = StringUtil.asString(csMessage.wording);
        }

        String htmlText = StringUtil.asString(csMessage.subtitle);
        String summarytext = StringUtil.asString(csMessage.summary);

        // The card is reset before filling because content, summary and subtitle below are set
        // only when their text is non-empty, so nothing else would clear them.
        getCloudDiskHelperView().reset();
        getCloudDiskHelperView().setTitle(title, 1);

        // Only a positive id is applied; types without an icon in getIconResId give 0 and the card
        // keeps its reset state.
        int iconResId = getIconResId(csMessage);
        if (iconResId > 0) {
            getCloudDiskHelperView().setMainImageIcon(iconResId);
        }

        if (!StringUtil.isEmpty(contentText)) {
            getCloudDiskHelperView().setContentText(contentText,
                    getWordingStyle(csMessage));
        }

        if (!StringUtil.isEmpty(summarytext)) {
            getCloudDiskHelperView().setSummaryText(summarytext, 1);
        }

        if (!StringUtil.isEmpty(htmlText)) {
            getCloudDiskHelperView().showSubtitleView();
            getCloudDiskHelperView().setSubtitle(htmlText);
        }

        // Types 3, 7 and 10 count as downloadable and are also jumpable, so for them the item is
        // disabled while a jump strategy is still built; other jumpable types stay enabled.
        if (isJumpable(csMessage)) {
            getCloudDiskHelperView().setItemEnable(!isDownloadable(csMessage));
            jumpStrategy = ICloudDisk.get().generateJumpStrategy(getContext(), csMessage);
        }
    }

    private int getWordingStyle(CloudDiskMessage csMessage) {
        if (csMessage == null) {
            return 2;
        }

        // A null message and types 12, 13, 4 and 1 give style 2; every other type gives 1. For
        // example msgtype 5 yields 1.
        if (csMessage.msgtype == 12
                || csMessage.msgtype == 13
                || csMessage.msgtype == 4
                || csMessage.msgtype == 1) {
            return 2;
        }
        return 1;
    }

    private boolean isDownloadable(CloudDiskMessage csMessage) {
        if (csMessage.msgtype == 3
                || csMessage.msgtype == 7
                || csMessage.msgtype == 10) {
            return true;
        }

        return false;
    }

    private boolean isJumpable(CloudDiskMessage csMessage) {
        // Fifteen types are jumpable; any other msgtype, such as 2, builds no jump strategy.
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
        // Types 3 and 14 share one icon, 6 and 7 share another, and 17 has its own. Types 10, 11
        // and 18 take a file-type icon looked up from the content text read as a file name. Any
        // other type returns 0.
        switch (csMessage.msgtype) {
            case 3:
            case 14:
                resId = 2131231674;
                break;
            case 6:
            case 7:
                resId = 2131231665;
                break;
            case 10:
            case 11:
            case 18:
                String filename = StringUtil
                        .asString(csMessage.content);
                resId = ICollectionFile.get().getPopFileTypeImageResource(
                        filename);
                break;
            case 17:
                resId = 2131231659;
                break;
        }
        return resId;
    }
}
