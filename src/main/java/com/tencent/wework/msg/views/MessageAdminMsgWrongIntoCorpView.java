/*
 * Renders an admin card for content type 1022 with a title, a description, up to four member
 * avatars, a member-count line and a button that opens the card's web link. Binding draws the card
 * at once from the message. When the message lists member ids, binding also asks the user manager
 * for those users, and the callback stores their avatars and the first user's name and then
 * redraws. avatarUrls, mUserName and wrongIntoCorpMsg are fields shared by the bind path and that
 * callback, so each redraw reads whatever the latest result left in them.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdminCardMessage;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageAdminMsgWrongIntoCorpView extends MessageListBaseItemView<AdminCardMessage>{

    private WrongIntoCorpView wrongIntoCorpView = null;
    private WwRichmessage.WrongIntoCorpMsg wrongIntoCorpMsg = null;
    private String h5Url;
    private List<String> avatarUrls = new ArrayList<>();
    private IGetUserByIdCallback userCallback;

    public MessageAdminMsgWrongIntoCorpView(Context context) {
        super(context);
        // Built once in this constructor and reused for every lookup; after a failed lookup
        // (non-zero errCode) it still redraws from the current fields.
        userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                if (errCode == 0) {
                    updateUserInfo(users);
                }
                updateView();
            }
        };
    }

    private String mUserName = "";
    private void updateUserInfo(User[] users) {
        // A null or empty result keeps the previous avatars and name instead of clearing them.
        if (users == null || users.length == 0) {
            return;
        }
        // A fresh list is built, so the list passed to setAvatarUrls earlier is left unchanged.
        avatarUrls = new ArrayList<>();
        int index = 0;
        for (User user : users) {
            if (index == 4) {//头像数目,最多显示4个
                break;
            }
            avatarUrls.add(user.getHeadUrl());
            if (index == 0) {//第一个人的姓名
                mUserName = user.getName();
            }
            index++;
        }
        // Names longer than 10 characters are cut to their first 10 and given a suffix string; for
        // example, a 12-character name keeps characters 0 to 9 plus that suffix, while a name of
        // exactly 10 stays as it is.
        if (!StringUtil.isEmpty(mUserName) && mUserName.length() > 10) {
            mUserName = mUserName.substring(0, 10);
            mUserName = mUserName.concat(ResourceUtil.getString(2131823857));
        }
    }

    private void updateView(){
        wrongIntoCorpView.setText1(wrongIntoCorpMsg.title);
        wrongIntoCorpView.setText2(wrongIntoCorpMsg.description);
        wrongIntoCorpView.setAvatarUrls(avatarUrls);
        // The member line needs the first user's name, so it is set only once at least one avatar
        // is present; a memberCnt of 1 selects one format string and any other count selects the
        // other, and both are filled with the name and the count.
        if (avatarUrls.size() > 0) {
            if (wrongIntoCorpMsg.memberCnt == 1) {
                wrongIntoCorpView.setText3(ResourceUtil.getString(2131834321, mUserName, wrongIntoCorpMsg.memberCnt));
            } else {
                wrongIntoCorpView.setText3(ResourceUtil.getString(2131834322, mUserName, wrongIntoCorpMsg.memberCnt));
            }
        }
        wrongIntoCorpView.setBtnText(wrongIntoCorpMsg.btnText);
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        wrongIntoCorpView = (WrongIntoCorpView) this.getContentView2();
        wrongIntoCorpView.setOnButtonClickListener(this);
        if (message instanceof AdminCardMessage) {
               AdminCardMessage avMessage = (AdminCardMessage) message;
               WwRichmessage.AdminMessage adminMessage = (WwRichmessage.AdminMessage) ResourceUtil.parseMessage(avMessage.getMessageContent());
               // The web link is read for every admin message, before the content-type check.
               h5Url = StringUtil.bytesToString(adminMessage.h5Link);
               if (adminMessage.contentType == 1022) {
                   wrongIntoCorpMsg = adminMessage.getExtension(WwRichmessage.wrongIntoCorpMsg);
               }
        }
        // The updateView call below draws without the looked-up users; the callback redraws once
        // they arrive.
        if (wrongIntoCorpMsg.vidlist != null && wrongIntoCorpMsg.vidlist.length > 0) {
            // 头像URL数组
            IUserManager$_CC.get().getUserByIdWithScene(wrongIntoCorpMsg.vidlist, new UserSceneType(3, 0L), userCallback);
        }
        updateView();
        // Counts one page view per bind.
        SS.report(SS.EmCountReportItem.MISREGISTE_JOIN_CARD_PV, 1);
    }


    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494865;
    }

    @Override
    public int getType() {
        return 23;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == 2131297290){
            // Opens the link taken from the bound message, with an empty title.
            JsWebLauncher.startWebActivityDefault(getContext(), "", h5Url);
        }
    }

}
