/*
 * A card that switches among five display states: logged in, binding, guest, avatar prompt and
 * text hint prompt. Each state is set by toggling the visibility of shared child views and
 * changing the title text. The avatar and name come from the IAccount service obtained through
 * MK.service. Each show method touches only some views, so what appears can depend on the state
 * shown before it. For example, showBinding leaves guestInfoView, loginActionView, cardAvatar and
 * textHintView as the earlier call set them.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;

public class CustomerServicePluginCardView extends FrameLayout {

    TextView nameText;
    PhotoImageView avatarView;
    PhotoImageView cardAvatar;
    PhotoImageView bindAvatar;
    TextView descText;
    private View userInfoLayout;
    View hintLayout;
    View loginActionView;
    View textHintView;
    View guestInfoView;
    View bottomLayout;
    private TextView titleText;

    public CustomerServicePluginCardView(Context context) {
        super(context);
        init();
    }

    public CustomerServicePluginCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerServicePluginCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the card into this FrameLayout and binds every child view once. The show methods
     * rely on these fields being non-null.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(2131494008, this);

        titleText = this.findViewById(2131297254);
        userInfoLayout = this.findViewById(2131301773);
        avatarView = this.findViewById(2131302482);
        nameText = this.findViewById(2131304374);
        guestInfoView = this.findViewById(2131302484);
        loginActionView = this.findViewById(2131298096);
        hintLayout = this.findViewById(2131302755);
        cardAvatar = this.findViewById(2131302483);
        textHintView = this.findViewById(2131302754);
        descText = this.findViewById(2131297255);
        bottomLayout = this.findViewById(2131302683);
        bindAvatar = this.findViewById(2131302644);
    }

    /**
     * When getLoginUser returns null, the name falls back to the account's login user name.
     * Otherwise the user's external display name is shown.
     */
    public void showLoggedIn(){
        userInfoLayout.setVisibility(VISIBLE);

        avatarView.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
        avatarView.setCircularMode(true);

        User user = MK.service(IAccount.class).getLoginUser();
        if (user != null) {
            nameText.setText(user.getExternalDisplayName("", false));
        } else {
            nameText.setText(MK.service(IAccount.class).getLoginUserName());
        }

        titleText.setText(2131832151);

        guestInfoView.setVisibility(GONE);
        loginActionView.setVisibility(VISIBLE);
        hintLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Only the bottom section is left visible; the user info and hint areas are hidden. bindAvatar
     * gets the login head URL, but circular mode is not set here.
     */
    public void showBinding(){
        bindAvatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());

        titleText.setText(2131832143);
        descText.setText(2131830502);
        userInfoLayout.setVisibility(GONE);
        hintLayout.setVisibility(GONE);
        bottomLayout.setVisibility(VISIBLE);
    }

    /**
     * Uses a local placeholder image and a fixed resource string in place of the account's avatar
     * and name.
     */
    public void showGuest(){
        userInfoLayout.setVisibility(VISIBLE);

        titleText.setText(2131832150);
        avatarView.setImageResource(2131235175);
        avatarView.setCircularMode(true);

        guestInfoView.setVisibility(VISIBLE);
        nameText.setText(ResourceUtil.getString(2131832113));
        loginActionView.setVisibility(GONE);
        hintLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Within hintLayout this shows the square, non-circular card avatar and hides the text hint.
     * showHintPrompt below does the reverse.
     */
    public void showAvatarPrompt(){
        userInfoLayout.setVisibility(GONE);

        titleText.setText(2131832153);
        guestInfoView.setVisibility(GONE);
        loginActionView.setVisibility(GONE);
        hintLayout.setVisibility(VISIBLE);
        cardAvatar.setVisibility(VISIBLE);
        cardAvatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
        cardAvatar.setCircularMode(false);
        bottomLayout.setVisibility(GONE);
        textHintView.setVisibility(GONE);
    }

    public void showHintPrompt(){
        userInfoLayout.setVisibility(GONE);

        titleText.setText(2131832152);
        guestInfoView.setVisibility(GONE);
        loginActionView.setVisibility(GONE);
        hintLayout.setVisibility(VISIBLE);
        cardAvatar.setVisibility(GONE);
        textHintView.setVisibility(VISIBLE);
        bottomLayout.setVisibility(GONE);
    }
}
