/*
 * Implements the INameCard service by passing each call straight on to one of three places: the
 * NameCardManager singleton for fetching, counting, jumping and uploading; NameCardTextUtil for
 * image handling and link-message checks; or the static intent factories of the name card
 * activities. It holds no state of its own, so results, threading and callback timing are whatever
 * those targets provide. Arguments are forwarded in the order received, so parameter positions
 * here must line up with the target signatures, whatever the interface calls them.
 */
package com.tencent.wework.namecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.namecard.controller.NameCardDeleteTipActivity;
import com.tencent.wework.namecard.controller.NameCardDetailActivity;
import com.tencent.wework.namecard.controller.NameCardEditActivity;
import com.tencent.wework.namecard.controller.NameCardSelectTagActivity;
import com.tencent.wework.namecard.controller.NameCardStackActivity;
import com.tencent.wework.namecard.controller.NameCardUpLoadActivity;
import com.tencent.wework.namecard.controller.NameCardWallListActivity;
import com.tencent.wework.namecard.model.NameCardManager;

import unnamed.MessageItem;
import unnamed.NameCardByIdCallback;
import unnamed.NameCardDetailParams;
import unnamed.NameCardUploadParams;
import unnamed.NameCardTextUtil;

public class NameCardApiImpl implements INameCard {
    @Override
    public void getNameCardById(WwBusinesscard.BusinessCardId businessCardId, boolean update, NameCardByIdCallback nameCardByIdCallback) {
        // The outcome arrives through nameCardByIdCallback, not a return value; update goes to the
        // manager unchanged.
        NameCardManager.getInstance().getNameCardById(businessCardId, update, nameCardByIdCallback);
    }

    @Override
    public Class<?> getNameCardDeleteTipActivityClass() {
        // Returns the class itself rather than an Intent, so the caller builds the Intent or
        // compares against it.
        return NameCardDeleteTipActivity.class;
    }

    @Override
    public Intent getNameCardListIntent() {
        // The Intent and any extras come from the wall list activity's own static factory.
        return NameCardWallListActivity.getNameCardListIntent();
    }

    @Override
    public int getWallNameCardUnreadCount() {
        // Read from NameCardManager on each call; nothing is cached here.
        return NameCardManager.getInstance().getWallNameCardUnreadCount();
    }

    @Override
    public Bitmap handleCardImage(BitmapDrawable bitmapDrawable, int degrees) {
        // bitmapDrawable and degrees pass through unchanged; all image work happens in
        // NameCardTextUtil.
        return NameCardTextUtil.handleCardImage(bitmapDrawable, degrees);
    }

    @Override
    public boolean isNameCardLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        return NameCardTextUtil.isNameCardLinkMessage(linkMessage);
    }

    /**
     * Both overloads of each check go to the matching NameCardTextUtil overload, so a LinkMessage
     * and a MessageItem are judged by that class alone.
     */
    @Override
    public boolean isNameCardLinkMessage(MessageItem messageItem) {
        return NameCardTextUtil.isNameCardLinkMessage(messageItem);
    }

    @Override
    public boolean isNameCardStackLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        return NameCardTextUtil.isNameCardStackLinkMessage(linkMessage);
    }

    @Override
    public boolean isNameCardStackLinkMessage(MessageItem messageItem) {
        return NameCardTextUtil.isNameCardStackLinkMessage(messageItem);
    }

    @Override
    public boolean jumpFrom(Activity activity, boolean isShareMsg, WwRichmessage.LinkMessage linkMessage) {
        // The boolean result is the manager's own; isShareMsg is passed as given.
        return NameCardManager.getInstance().jumpFrom(activity, isShareMsg, linkMessage);
    }

    @Override
    public Intent obtainIntent_NameCardDetailActivity(Context context, NameCardDetailParams params) {
        return NameCardDetailActivity.createIntent(context, params);
    }

    @Override
    public Intent obtainIntent_NameCardEditActivity(Activity context, BusinessCard businessCard, String photoPath, int openType, boolean showPrivateGroup) {
        // Takes an Activity rather than a Context, matching NameCardEditActivity.createIntent.
        return NameCardEditActivity.createIntent(context, businessCard, photoPath, openType, showPrivateGroup);
    }

    @Override
    public Intent obtainIntent_NameCardSelectTagActivity(Context context, BusinessCard card) {
        return NameCardSelectTagActivity.createIntent(context, card);
    }

    @Override
    public Intent obtainIntent_NameCardStackActivity(Context context, String cardId, int cardType) {
        // cardId and cardType go to createIntent in this order.
        return NameCardStackActivity.createIntent(context, cardId, cardType);
    }

    /**
     * Argument order binds here, not names: the interface calls the two booleans shouldUpload and
     * removeCardWhenFinish.
     */
    @Override
    public Intent obtainIntent_NameCardUpLoadActivity(Context context, String filePath, boolean willParseCardInfo, boolean showTips, int sourceForm) {
        return NameCardUpLoadActivity.createIntent(context, filePath, willParseCardInfo, showTips, sourceForm);
    }

    /**
     * Same as the five-argument overload, plus from passed to the activity.
     */
    @Override
    public Intent obtainIntent_NameCardUpLoadActivity(Context context, String filePath, boolean willParseCardInfo, boolean showTips, int sourceForm, int from) {
        return NameCardUpLoadActivity.createIntent(context, filePath, willParseCardInfo, showTips, sourceForm, from);
    }

    /**
     * update corresponds to the interface's b.
     */
    @Override
    public void uploadImage(String path, boolean update, NameCardUploadParams uploadParams, IGetBusinessCardCallback iGetBusinessCardCallback) {
        NameCardManager.getInstance().uploadImage(path, update, uploadParams, iGetBusinessCardCallback);
    }
}
