/*
 * Fills an invite-member card on top of the card base. The base call first sets the button, icon,
 * title, picture and description. Then one of three branches restyles the card, chosen by
 * extraContentType and by whether itilHbInviteMessage or memberEnterMessage is present. Each
 * branch hides the title and sets the picture container to a 16:9 height taken from the screen
 * width minus the container margins and twice the padding. The branches read state that this class
 * does not define: extraContentType, the two message objects and conversationRemoteId.
 * applyCardLayout always runs last.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView.ScaleType;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

/**
 * Invite-member card (type 20) built on the card item. The branch taken depends on
 * extraContentType.
 */
public class MessageListAppAdminInviteMemberItemView extends MessageListAppAdminCardItemView {

    public MessageListAppAdminInviteMemberItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public void setAppAdminContent(ApplicationRecord data, CharSequence title, String titleIconUrl, boolean titleIconSquare, CharSequence subject, CharSequence description, String appLogoUrl, CharSequence btnName, String buyUrl) {
        // The base call must come first. It sets the half-width picture height and the button text
        // and icon, and the branches below override some of them.
        super.setAppAdminContent(data, title, titleIconUrl, titleIconSquare, subject, description, appLogoUrl, btnName, buyUrl);

        // For type 1016, the corp remaining amount is refreshed before the card is filled. If
        // itilHbInviteMessage is present, its text, colours and image are used; otherwise bundled
        // defaults apply.
        if (extraContentType == 1016) {
            IRedenvelope$_CC.get().updateRedEnvelopeCorpRemain();

            Logger.info("MessageListAppAdminInviteMemberItemView", new Object[]{"mItilHBInviteMessage != null", itilHbInviteMessage != null});
            if (itilHbInviteMessage != null) {
                getButton().setText(StringUtil.nullToEmpty(itilHbInviteMessage.btnText));
                // Missing colours become empty strings. An empty background colour leaves the
                // current background, and an empty text colour keeps the current text colour.
                setButtonBackgroundColor(StringUtil.nullToEmpty(itilHbInviteMessage.btnBgColor), StringUtil.nullToEmpty(itilHbInviteMessage.btnBghlColor));
                setButtonTextColor(StringUtil.nullToEmpty(itilHbInviteMessage.btnTextColor));
            }else {
                getButton().setText(btnName);
                getButton().setTextColor(ResourceUtil.getColor(R.color.ay0));
                getButtonLayout().setBackground(ResourceUtil.getDrawable(R.drawable.bcw));
            }

            getTitleTextView().setVisibility(View.GONE);
            // The margins are read from the container's current layout params and are not changed
            // here, so the height below uses the layout's own side margins.
            MarginLayoutParams contentViewLayoutParams = (MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
            if (itilHbInviteMessage != null) {
                // This two-argument setContact omits the boolean flag that the base call passed
                // with titleIconUrl.
                getPictureImageView().setContact(StringUtil.nullToEmpty(itilHbInviteMessage.imgUrl), R.drawable.bkg);
            } else {
                getPictureImageView().setImageResource(R.drawable.bbk);
            }

            getPictureImageView().setScaleType(ScaleType.CENTER_CROP);

            getDescriptionTextView().setVisibility(View.GONE);
            int marginLeft = contentViewLayoutParams.leftMargin;
            int marginRight = contentViewLayoutParams.rightMargin;
            int padding = ResourceUtil.getDimenPx(R.dimen.me);
            // 16:9 picture height
            int loadHeight = (int) ((ResourceUtil.getScreenWidth() - marginLeft - marginRight - padding * 2) * 1.0f * 9.0f / 16.0f);
            // For example, screen 1080, margins 30 and 30, and padding 24 give (1080 - 108) * 9 /
            // 16 = 546.75, which truncates to 546. This replaces the half-width height the base
            // call set.
            ViewUtils.setViewHeight(getPictureImageViewContainer(), loadHeight);
        } else if (extraContentType == 1005 && memberEnterMessage != null) {
            if (memberEnterMessage != null) {
                // Text and colours come from memberEnterMessage. Because the content type is 1005,
                // the base call has already shown the bundled button icon.
                getButton().setText(StringUtil.nullToEmpty(memberEnterMessage.btnText));
                setButtonBackgroundColor(StringUtil.nullToEmpty(memberEnterMessage.btnBgColor), StringUtil.nullToEmpty(memberEnterMessage.btnBghlColor));
                setButtonTextColor(StringUtil.nullToEmpty(memberEnterMessage.btnTextColor));
            }
            getTitleTextView().setVisibility(View.GONE);

            MarginLayoutParams contentViewLayoutParams = (MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
            if (memberEnterMessage != null) {
                // The picture reuses titleIconUrl, the same URL the base call loaded, but here
                // without the boolean flag.
                getPictureImageView().setContact(titleIconUrl, R.drawable.bkg);
            } else {
                getPictureImageView().setScaleType(ScaleType.CENTER_CROP);
                getPictureImageView().setImageResource(R.drawable.bbk);
            }
            getDescriptionTextView().setVisibility(View.GONE);
            int marginLeft = contentViewLayoutParams.leftMargin;
            int marginRight = contentViewLayoutParams.rightMargin;
            int padding = ResourceUtil.getDimenPx(R.dimen.me);
            int loadHeight = (int) ((ResourceUtil.getScreenWidth() - marginLeft - marginRight - padding * 2) * 1.0f * 9.0f / 16.0f);

            ViewUtils.setViewHeight(getPictureImageViewContainer(), loadHeight);

        } else {
            // Admins get a fixed label with the icon hidden. Everyone else gets btnName with the
            // icon shown.
            boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
            // This branch also covers type 1005 when memberEnterMessage is null. For that type the
            // base call made the bundled icon visible, and the admin case hides it again here.
            if (isAdmin) {
                getButtonIcon().setVisibility(View.GONE);
                getButton().setText(ResourceUtil.getString(R.string.b55));
            } else {
                getButton().setText(btnName);
                getButtonIcon().setVisibility(View.VISIBLE);
            }

            getTitleTextView().setVisibility(View.GONE);
            MarginLayoutParams contentViewLayoutParams = (MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();

            int marginLeft = contentViewLayoutParams.leftMargin;
            int marginRight = contentViewLayoutParams.rightMargin;
            int padding = ResourceUtil.getDimenPx(R.dimen.me);
            int loadHeight = (int) ((ResourceUtil.getScreenWidth() - marginLeft - marginRight - padding * 2) * 1.0f * 9.0f / 16.0f);

            ViewUtils.setViewHeight(getPictureImageViewContainer(), loadHeight);

            // The third argument is true only when conversationRemoteId is not a remote
            // conversation.
            getPictureImageView().setContact(titleIconUrl, R.drawable.bkg, !ConversationItem.isRemoteConversation(conversationRemoteId));
            getPictureImageView().setScaleType(ScaleType.CENTER_CROP);

            getDescriptionTextView().setVisibility(View.GONE);

            // Unlike the 1016 and 1005 branches, no message colours apply here. The bundled text
            // colour and background drawable are used every time.
            getButton().setTextColor(ResourceUtil.getColor(R.color.ay0));
            getButtonLayout().setBackground(ResourceUtil.getDrawable(R.drawable.bcw));
        }

        // This runs after every branch. In debug builds, its 2.35:1 height and zeroed margins
        // replace the 16:9 height set above.
        applyCardLayout();
    }

    @Override
    protected boolean isLongClickEnabled() {
        // Long click is disabled for this card, as it is for the join-application card.
        return false;
    }
}
