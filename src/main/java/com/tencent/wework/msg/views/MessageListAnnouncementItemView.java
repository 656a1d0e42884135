/*
 * Shows an announcement as a picture-and-text card in the message list. Data arrives by one of two
 * routes. bindConversationItem reads the fields from the message item, while
 * setAnnouncementInfo(IAnnounceItem) also stores the item for click handling when no message is
 * bound. Both routes end in the five-argument setAnnouncementInfo, which lays out title, subtitle,
 * info, image and attachment icon. A URL click opens the announcement detail, and a long click
 * builds an action sheet whose entries depend on whether the announcement is restricted.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.setting.api.IAnnounceItem;
import com.tencent.wework.setting.api.IAnnouncement;

import unnamed.AnnouncementMessageItem;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ActionSheetBuilder;

public class MessageListAnnouncementItemView extends
        MessageListPicTxtCardItemView {
    /**
     * Set only by setAnnouncementInfo(IAnnounceItem). onUrlClick uses it only when getMessageItem
     * returns null.
     */
    private IAnnounceItem announceItem;

    public MessageListAnnouncementItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
            MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setAnnouncementInfo(messageItem.getAnnouncementTitle(), messageItem.getAnnouncementSubTitle(),
                messageItem.getAnnouncementInfo(), messageItem.getAnnouncementImageUrl(),
                messageItem.getAnnouncementAttachmentCount());
    }

    public void setAnnouncementInfo(CharSequence title,
            CharSequence subTitle, CharSequence info, String imageUrl,
            int fileCount) {
        boolean noImage = TextUtils.isEmpty(imageUrl);
        // DebugFlags.newCardLayout places the subtitle as a main-title suffix instead of the
        // subtitle line.
        if(DebugFlags.newCardLayout){
            getPicTxtView().setMainSuffix(subTitle);
        }else {
            getPicTxtView().setSubTitle(subTitle);
        }
        // Without an image, the info text goes to the sub-info area and is then cleared, so
        // setPicTxtInfo receives "" as its second argument.
        if (TextUtils.isEmpty(imageUrl)) {
            getPicTxtView().setSubTitleDividerVisible(false);
            getPicTxtView().setSubInfo(info, View.GONE, 15);
            if(DebugFlags.newCardLayout){
                getPicTxtView().setImageVisible(false);
            }
            info = "";
        }

        // The two-line limit is applied before and again after setPicTxtInfo.
        this.getPicTxtView().setMainTitleMaxLines(2);
        setPicTxtInfo(title, info, ResourceUtil.getString(R.string.akd), imageUrl,
                "", null);
        // The image visibility comes from noImage, computed from the original imageUrl at the
        // start.
        this.getPicTxtView().setImageVisible(!noImage);
        int imageResID = 0;
        // The attachment icon appears only with one or more attachments; a count of 0 passes
        // resource id 0.
        if (fileCount > 0) {
            imageResID = R.drawable.b8j;
        }
        this.getPicTxtView().setMainTitleSuffixIcon(imageResID);

        this.getPicTxtView().setMainTitleMaxLines(2);

        // This view receives URL clicks, which are routed to onUrlClick.
        this.getPicTxtView().setOnUrlClickListener(this);
        if (TextUtils.isEmpty(imageUrl)) {
            this.getPicTxtView().setSubTitleDividerVisible(false);
        }
    }

    /***
     * 设置公告信息
     * @param item
     */
    public final void setAnnouncementInfo(final IAnnounceItem item) {
        // Stored before the layout call, so later clicks can fall back to this item when no
        // message item exists.
        this.announceItem = item;
        setAnnouncementInfo(item.getSummary(), item.getAuthorName(),
                item.getContent(), item.getPicUrl(),
                item.getAttachmentCount());
    }

    @Override
    public boolean isEllipsizeEnabled() {
        return true;
    }

    @Override
    protected boolean isSubWrapEnabled() {
        return false;
    }

    @Override
    public void onUrlClick(String url, String annotateData) {
        super.onUrlClick(url, annotateData);
        // A bound message item takes precedence. An empty detail URL opens the detail by
        // announcement id; otherwise the URL and its extra are passed along.
        MessageItem messageItem = getMessageItem();
        if (messageItem != null) {
            Logger.d("MessageListAnnouncementItemView", "onUrlClick1");
            if (TextUtils.isEmpty(messageItem.getAnnouncementDetailUrl())) {//需要请求
                IAnnouncement.get().openAnnounceDetail(messageItem.getAnnouncementId());
            } else {

                IAnnouncement.get().openAnnounceDetailByUrl(getContext(),
                        messageItem.getAnnouncementDetailUrl(), messageItem.getAnnouncementUrlExtra());
            }
        } else if (this.announceItem != null) {
            Logger.d("MessageListAnnouncementItemView", "onUrlClick2");

            // In the fallback, a non-empty detail URL is opened by URL. Otherwise the item's
            // getAuthorAvatarUrl value is passed to openAnnounceDetail.
            if (TextUtils.isEmpty(announceItem.getDetailUrl())) {
                IAnnouncement.get().openAnnounceDetail(announceItem.getAuthorAvatarUrl());
            } else {
                IAnnouncement.get().openAnnounceDetailByUrl(getContext(),
                        announceItem.getDetailUrl());
            }

        }
    }

    @Override
    public void onItemLongClicked(final int index, final String title, final String desc,
            final String imageUrl) {
        final ActionSheetBuilder builder = new ActionSheetBuilder();
        // Only messages that are AnnouncementMessageItem instances get a menu; any other message
        // type returns without showing one.
        final AnnouncementMessageItem msg = this.getMessageItem() instanceof AnnouncementMessageItem ? (AnnouncementMessageItem) this.getMessageItem() : null;

        if (msg == null) {
            return;
        }
        // Restricted announcements skip forward, favorite and more. For them the menu has only the
        // delete entry; otherwise it lists four entries.
        if (!msg.isAnnouncementRestricted()) {
            builder.addItem(ResourceUtil.getString(R.string.azv), new Runnable() {
                @Override
                public void run() {
                    forwardMessage(index);
                }
            });
            builder.addItem(ResourceUtil.getString(R.string.bez), new Runnable() {
                @Override
                public void run() {
                    // The favorite saves the announcement's share URL as a link message, using the
                    // card's title and image.
                    String url = msg.getAnnouncementShareUrl();
                    ICollectionFile.get().addSingleFavoriteItemAsLinkMessage(
                            (Activity)getContext(),
                            conversationLocalId, title,
                            "", url, imageUrl, senderId);
                }
            });
        }
        // Delete is always offered, and it acts only after confirmation.
        builder.addItem(ResourceUtil.getString(R.string.bia), new Runnable() {
            @Override
            public void run() {
                DialogUtil.showConfirm(getContext(),
                        null, ResourceUtil.getString(R.string.dzl),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(R.string.a6x), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button acts: it asks IAnnouncement to delete
                                // the announcement, then removes this message locally from the
                                // conversation.
                                if(which == DialogInterface.BUTTON_POSITIVE){
                                    IAnnouncement.get().doDeleteAnnouncement(0,msg.getAnnouncementId());
                                    MessageManager.getInstance().removeMessage(conversationLocalId,messageLocalId);
                                }
                            }
                        });
            }
        });

        if (!msg.isAnnouncementRestricted()) {
            builder.addItem(ResourceUtil.getString(R.string.btb), new Runnable() {
                @Override
                public void run() {
                    onMoreOperation(true);
                }
            });
        }
        // The menu titles follow the order of addItem calls, so the clicked index maps directly to
        // the matching runnable through runItem.
        DialogUtil.showMenu(getContext(),
                null, builder.getItemTitles(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.runItem(which);
                    }
                });

    }

}
