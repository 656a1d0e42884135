/*
 * Incoming random red-envelope card that binds the wishing text, icons, title and praise line from
 * the envelope message. For type 3 it asks the user manager for the receivers with this view as
 * the callback. onResult then stores their head URLs and a receivers caption, and refreshReceivers
 * shows the first avatar and puts the caption into the praise view. The base class reaches the
 * praise view through getPraiseInfoTextView. The title is filled with a default and then may be
 * replaced by the type wording or the type-5 name.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListRandomRedEnvelopeIncomingView extends MessageListRandomRedEnvelopeBaseView implements IGetUserByIdCallback {
    private final String TAG = "MessageListRandomRedEnvelopeIncomingView";

    private TextView wishingTextView;
    private ImageView receiverIcon;
    private TextView praiseInfoView;
    private TextView titleTextView;
    private ImageView envelopeIcon;
    private PhotoImageView receiverAvatar;
    private ImageView receiversIcon;

    private UserSceneType sceneType;

    /**
     * Filled only by a successful onResult and read by refreshReceivers. It keeps the last
     * successful result across rebinds.
     */
    private ArrayList<String> headUrls;
    private  String receiversText;

    @Override
    protected TextView getPraiseInfoTextView() {
        return praiseInfoView;
    }

    public MessageListRandomRedEnvelopeIncomingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the layout into this view as its parent.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aiq, this);
    }

    @Override
    public void bindView() {
      wishingTextView = (TextView) findViewById(R.id.dlp);
      receiverIcon = (ImageView) findViewById(R.id.cr5);
      titleTextView = (TextView) findViewById(R.id.c3e);
      receiverAvatar = (PhotoImageView) findViewById(R.id.c3h);
      envelopeIcon = (ImageView) findViewById(R.id.c3f);
      praiseInfoView = (TextView) findViewById(R.id.cj1);
      receiversIcon = (ImageView) findViewById(R.id.c3i);
    }

    @Override
    public void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent msg, UserSceneType sceneType, boolean isEnterprise) {
        // A null message leaves every view as it was.
        if (msg == null) {
            Logger.w("MessageListRandomRedEnvelopeIncomingView", "setRedEnvelope, invalid msg");
            return;
        }

        this.sceneType = sceneType;

        receiverIcon.setVisibility(View.VISIBLE);

        String wishingWord = StringUtil.safeString(msg.wishing);
        wishingTextView.setText(wishingWord);
        envelopeIcon.setImageResource(isEnterprise ? R.drawable.enterprise_message_item_random_red_envelope_icon_background : R.drawable.message_item_random_red_envelope_icon_background);

        // Default title, which the checks after the type branches may replace.
        String content = ResourceUtil.getString(R.string.czw);

        // Type 1 clears the praise text, so the following line always hides it.
        if (msg.hongbaotype == 1) {
            receiverAvatar.setVisibility(View.GONE);
            receiversIcon.setVisibility(View.GONE);
            envelopeIcon.setVisibility(View.VISIBLE);
            praiseInfoView.setText("");
            ViewUtils.setVisibleIf(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
        } else if (msg.hongbaotype == 3) {
            receiverAvatar.setVisibility(View.VISIBLE);
            receiversIcon.setVisibility(View.VISIBLE);
            envelopeIcon.setVisibility(View.GONE);
            long[] receivers = msg.tovidlist;
            if (sceneType != null) {
                IUserManager.get().getUserByIdWithScene(receivers, sceneType , this);
            }
        } else if (msg.hongbaotype == 5) {
            // Type 5 sets the extra wishing but does not change the praise view's visibility.
            praiseInfoView.setText(msg.extrawishing);
            receiverAvatar.setVisibility(View.GONE);
            receiversIcon.setVisibility(View.GONE);
            envelopeIcon.setVisibility(View.VISIBLE);
        } else {
            praiseInfoView.setText("");
            ViewUtils.setVisibleIf(praiseInfoView, !TextUtils.isEmpty(praiseInfoView.getText()));
            receiverAvatar.setVisibility(View.GONE);
            receiversIcon.setVisibility(View.GONE);
            envelopeIcon.setVisibility(View.VISIBLE);
        }


        // Title precedence: the default first, then the type wording when the subtype is 10 and
        // the wording is not blank, and the type-5 name last.
        titleTextView.setText(content);
        if (msg.subhongbaotype == 10) {
            String typeWording = StringUtil.safeString(msg.typeWording);
            if (!StringUtil.isBlankText(typeWording)) {
                titleTextView.setText(typeWording);
            }
        }
        if (msg.hongbaotype == 5) {
            titleTextView.setText(IRedenvelope.get().getItilRedEnvelopeName(true));
        }

        Logger.i(TAG, "setRedEnvelopeItem", "wishingWord", wishingWord, "mPraiseInfo", praiseInfoView.getText());
    }

    public void onResult(int errCode, User[] users) {
        if (errCode == 0) {
            // Head URLs are kept in the order the users are returned.
            headUrls = new ArrayList<>(users.length);
            for (User user : users) {
                headUrls.add(user.getHeadUrl());
            }
            // The first user is compared with the signed-in account. Someone else gives the
            // formatted name string, and the account's own user gives the other string.
            if (users[0].getRemoteId() !=  MK.service(IAccount.class).getVid()) {
                receiversText = String.format(ResourceUtil.getString(R.string.bol), IRedenvelope.get().getRedEnvDisplayName(users[0]));
            } else {
                receiversText = ResourceUtil.getString(R.string.bok);
            }
           refreshReceivers();
        } else {
            // On error, headUrls and receiversText keep their earlier values and nothing is
            // refreshed.
            Logger.e(TAG, "receivers", "get user by id error", errCode);
        }
    }

    private void refreshReceivers() {
        // Null until the first successful lookup, so nothing is drawn before then.
        if (headUrls == null) {
            return;
        }
        receiverIcon.setVisibility(View.VISIBLE);
        // Only the first receiver's avatar is shown.
        receiverAvatar.setContact(headUrls.get(0));
        praiseInfoView.setText(receiversText);
    }
}
