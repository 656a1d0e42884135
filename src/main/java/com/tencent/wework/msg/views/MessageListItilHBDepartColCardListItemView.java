/*
 * Binds a department red-envelope card message to a full-width list row. It copies the
 * rich-message fields into a card view and asks the user manager for the listed users. The user
 * records arrive later in onResult, which fills the card's avatar row. A tap on the card's button
 * starts an invitation flow for the department. That flow can go on to load the department's
 * non-activated contacts, notify them and show a toast for the outcome. Long click is disabled for
 * this row type, and statistics are counted on each bind and each button tap.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.NonactivatedContactItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListItilHBDepartColCardListItemView extends MessageListBaseItemView implements IGetUserByIdCallback {

    private MessageListItilHBDepartColCardView cardView;
    private String departTitle;
    private String content1;
    private long[] userIds;
    private List<String> avatarUrls;
    private String content2;
    private String btnText;
    private String btnTextColor;
    private String btnBgColor;
    private String btnHighlightColor;
    private long departId = 0;
    private int  activeThreshold = 0;
    private String inviteSceneTag = "";

    public MessageListItilHBDepartColCardListItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        WwRichmessage.ItilHBDepartColCardMsg cardMsg = (WwRichmessage.ItilHBDepartColCardMsg) messageItem.getRichContent();
        // If there is no rich content, the method returns after base binding and the card keeps
        // whatever the last bind set.
        if (cardMsg == null) {
            return;
        }
        departTitle = StringUtil.toSafeString(cardMsg.title);
        userIds = cardMsg.vidlist;
        // A fresh list is made before the request so that onResult has a list to clear and fill.
        avatarUrls = new ArrayList<>();

        // The request is asynchronous, and this view is its callback, so the avatars show up only
        // after onResult runs.
        IUserManager.get().getUserByIdWithScene(userIds, 4, 0, this);
        content1 = StringUtil.toSafeString(cardMsg.activeHbTxt);
        content2 = StringUtil.toSafeString(cardMsg.unactiveHbTxt);
        String avatarVoidText = StringUtil.toSafeString(cardMsg.vidlistTxt);
        btnText = StringUtil.toSafeString(cardMsg.btnTxt);
        btnTextColor = StringUtil.toSafeString(cardMsg.btnTextColor);
        btnBgColor = StringUtil.toSafeString(cardMsg.btnBgColor);
        btnHighlightColor = StringUtil.toSafeString(cardMsg.btnBghlColor);
        departId = cardMsg.departid;
        activeThreshold = cardMsg.activeThreshold;

        cardView.setDepartTitle(departTitle);
        cardView.setContent1(content1);
        cardView.setContent2(content2);
        cardView.setBtnText(btnText);
        cardView.setBtnColorAbout(btnTextColor, btnBgColor, btnHighlightColor);
        cardView.setAvatarVoidText(avatarVoidText);
        cardView.setCardType(cardMsg.cardtype);

        // The view count is reported on every bind, so a recycled row that is bound again reports
        // again.
        SS.countReport(SS.EmCountReportItem.BMHB_CARD_VIEW, 1);
    }

    @Override
    public void bindView() {
        super.bindView();
        // The card is the content view inflated from getContentLayoutRes. It has to be set here
        // before initView adds the button listener.
        cardView = (MessageListItilHBDepartColCardView) this.getContentView2();
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected boolean isClickEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494975;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public int getType() {
        return 138;
    }

    @Override
    public void initView() {
        super.initView();
        cardView.setButtonClickListenr(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.countReport(SS.EmCountReportItem.BMHB_CARD_CLICK, 1);
                // departId is read when the tap happens, so the invite targets the message bound
                // most recently. inviteSceneTag keeps its initial empty value because this class
                // never assigns it.
                IContactManager.get()
                        .startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(
                                getActivity(),
                                departId,
                                inviteSceneTag,
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        IContactManager ContactManager = IContactManager.get();
                                        // This loads the department's non-activated contacts and,
                                        // once they arrive, reports their count and notifies them.
                                        ContactManager.getNonactivatedContact(departId, new ContactManagerDefine.ContactsCallback() {

                                            @Override
                                            public void onContactsLoaded(List<NonactivatedContactItem> list) {
                                                SS.reportKeyValue(78502730, "contact_batchInvite_notJoin_manage", 1);
                                                SS.reportKeyValue(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));

                                                IContactManager ContactManager = IContactManager.get();
                                                IUserManager UserManager = IUserManager.get();
                                                ContactManager.notifyNonactivatedMember(
                                                        UserManager.toUserIds(NonactivatedContactItem.toIdList(list)),
                                                        new ISuccessCallback() {

                                                            @Override
                                                            public void onResult(int result) {
                                                                // A result of 0 shows one toast and any other value
                                                                // shows the other.
                                                                if (result != 0) {
                                                                    ToastUtil.showToast(2131826455);
                                                                } else {
                                                                    ToastUtil.showToast(2131827302);
                                                                }
                                                            }
                                                        }
                                                );
                                            }
                                        });
                                    }
                                },
                                1);
            }
        });
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        // The log records the error code and whether a user array came back.
        Logger.d("MessageListItilHBDepartColCardListItemView", new Object[]{"getUserByIdWithScene", Integer.valueOf(errorCode), (users == null ? false : true)});
        if (errorCode == 0 && users != null) {
            avatarUrls.clear();
            for (User user : users) {
                avatarUrls.add(user.getHeadUrl());
            }
        } else {
            avatarUrls = new ArrayList<>();
        }
        cardView.setAvatarList(avatarUrls);
    }
}
