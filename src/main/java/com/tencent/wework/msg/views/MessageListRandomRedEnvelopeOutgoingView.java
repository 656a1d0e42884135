/*
 * Renders the card of a sent random red envelope inside a message row. bindView must run before
 * setRedEnvelopeItem, because that method writes to the child views that bindView looks up.
 * setRedEnvelopeItem fills in the wishing text, the title and the icons from the message content.
 * For hongbaotype 3 it also asks the user manager for the receivers, passing this view as the
 * callback. onResult then turns the returned users into head URLs and a praise line, which
 * refreshReceiverInfo shows.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * 手气红包 发出的消息 消息页面布局视图
 */
public class MessageListRandomRedEnvelopeOutgoingView extends MessageListRandomRedEnvelopeBaseView implements IGetUserByIdCallback {
    private final String TAG = MessageListRandomRedEnvelopeOutgoingView.class.getSimpleName();

    // 发出的手气红包上显示的祝福语
    private TextView wishingView;
    // 红包小图标
    private ImageView receiverIconView;
    // 红包标题
    private TextView titleView;
    // 红包领取者头像
    private PhotoImageView avatarView;
    /**
     * Second avatar slot, shown and hidden together with avatarView; nothing in this class loads
     * an image into it.
     */
    private ImageView secondAvatarView;
    // 查看手气图标
    private ImageView luckyIconView;
    // 红包领取者
    private TextView praiseInfoView;
    // 红包领取者头像地址
    private ArrayList<String> headUrls;
    // 获取用户头像和姓名时,需要Scene
    private UserSceneType sceneType;
    // 手气红包领取后显示的信息
    private String praiseInfo;

    public MessageListRandomRedEnvelopeOutgoingView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新领取者信息
     */
    private void refreshReceiverInfo() {
        // headUrls stays null until a successful onResult, so nothing is refreshed before the user
        // lookup answers.
        if (headUrls == null) {
            return;
        }

        receiverIconView.setVisibility(View.VISIBLE);
        // Only the first receiver's head URL is shown; any further users fetched in onResult do
        // not appear here.
        avatarView.setContact(headUrls.get(0));
        praiseInfoView.setText(praiseInfo);
    }

    @Override
    public void bindView() {
        wishingView = (TextView) findViewById(R.id.bu5);
        receiverIconView = (ImageView) findViewById(R.id.av2);
        titleView = (TextView) findViewById(R.id.c0m);
        avatarView = (PhotoImageView) findViewById(R.id.c0p);
        luckyIconView = (ImageView) findViewById(R.id.c0n);
        praiseInfoView = (TextView) findViewById(R.id.byf);
        secondAvatarView = (ImageView) findViewById(R.id.c0q);
    }

    @Override
    protected TextView getPraiseInfoTextView() {
        return praiseInfoView;
    }

    @Override
    public View initLayout(final LayoutInflater mLayoutInflater) {
        // Passing this view as the root attaches the inflated layout to it and returns this
        // container, so bindView can then find the children with findViewById.
        return mLayoutInflater.inflate(2131495001, this);
    }

    @Override
    public void onResult(final int errCode, final User[] users) {
        // 获取红包领取者信息
        if (errCode == 0) {
            // The list is rebuilt on each successful result, replacing the URLs from any earlier
            // lookup.
            headUrls = new ArrayList<>(users.length);
            for (User user : users) {
                headUrls.add(user.getHeadUrl());
            }

            // The praise text depends only on the first user. If that user is someone other than
            // the logged-in account, their display name, cut to 18 characters by ellipsize, is put
            // into a formatted string; if it is the account itself, a fixed string is used.
            if (users[0].getRemoteId() != MK.service(IAccount.class).getVid()) {
                praiseInfo = String.format(ResourceUtil.getString(2131830026), StringUtil.ellipsize(IRedenvelope.get().getRedEnvDisplayName(users[0]), 18));
            } else {
                praiseInfo = ResourceUtil.getString(2131830024);
            }

            refreshReceiverInfo();
        } else {
            // On failure, headUrls and praiseInfo keep their old values and the views are left
            // unchanged.
            Logger.e(TAG, new Object[]{"receivers", "get user by id error", errCode});
        }
    }

    /**
     * 设置红包具体信息
     *
     * @param msg              消息红包类型消息体
     * @param sceneType        会话场景类型
     * @param isRp2RpAvailable 决定查看手气按钮的图标
     */
    @Override
    public void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent msg, final UserSceneType sceneType, boolean isRp2RpAvailable) {
        // A null message leaves every view untouched, including the stored sceneType.
        if (msg == null) {
            Logger.warn(TAG, new Object[]{"setRedEnvelope, invalid msg"});
            return;
        } else {
            // Kept for the receiver lookup below; a null scene skips that lookup entirely.
            this.sceneType = sceneType;

            receiverIconView.setVisibility(View.VISIBLE);

            // 设置祝福语
            String wishingWord = StringUtil.asString(msg.wishing);

            wishingView.setText(wishingWord);
            // 设置查看手气的按钮icon
            luckyIconView.setImageResource(isRp2RpAvailable ? 2131234335 : 2131234336);

            String titleText = ResourceUtil.getString(2131831294);

            // Type 1 and every type other than 3, including 5, get the same layout: avatars
            // hidden, luck icon shown, praise text cleared.
            if (msg.hongbaotype == 1) {
                avatarView.setVisibility(View.GONE);
                secondAvatarView.setVisibility(View.GONE);
                luckyIconView.setVisibility(View.VISIBLE);

                praiseInfoView.setText("");
                // The text has just been set to empty, so setVisible receives false and the praise
                // line is hidden.
                ViewUtils.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
            } else if (msg.hongbaotype == 3) {
                // Only type 3 shows receiver avatars. The avatar and praise text are filled later,
                // when onResult arrives for these ids.
                final long[] receiverIds = msg.tovidlist;
                if (this.sceneType != null) {
                    IUserManager.get().getUserByIdWithScene(receiverIds, this.sceneType, this);
                }

                avatarView.setVisibility(View.VISIBLE);
                secondAvatarView.setVisibility(View.VISIBLE);
                luckyIconView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.GONE);
                secondAvatarView.setVisibility(View.GONE);
                luckyIconView.setVisibility(View.VISIBLE);

                praiseInfoView.setText("");
                ViewUtils.setVisible(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
            }

            // The default title is applied first so the checks below can override it. When both
            // checks apply, the type 5 name is written last and wins.
            titleView.setText(titleText);

            // For subtype 10, a non-empty typeWording replaces the default title; an empty one
            // keeps the default.
            if (msg.subhongbaotype == 10) {
                String itilTitle = StringUtil.asString(msg.typeWording);
                if (!StringUtil.isEmpty(itilTitle)) {
                    // 使用typeWording作为标题
                    titleView.setText(itilTitle);
                }
            }

            // itil通道发的红包使用itil红包名称作为标题
            if (msg.hongbaotype == 5) {
                titleView.setText(IRedenvelope.get().getItilRedEnvelopeName(true));
            }

            Logger.info(TAG, new Object[]{"setRedEnvelopeItem", "wishingWord", wishingWord, "mPraiseInfo", praiseInfoView.getText()});
        }
    }
}
