/*
 * Declares the name card service: fetching a card by id, counting unread wall cards, recognising
 * name card and card stack link messages, rotating card images, uploading images, and building
 * intents for the detail, edit, tag selection, stack, upload and delete-tip screens. Callers
 * obtain the implementation through get(), which delegates to INameCard$_CC.
 */
package com.tencent.wework.namecard.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.MessageItem;
import unnamed.NameCardByIdCallback;
import unnamed.NameCardDetailParams;
import unnamed.NameCardUploadParams;

/**
 * The implementing class is named by a plain string, so the compiler does not check it against
 * that class's actual name.
 */
@ImplApi(name = "com.tencent.wework.namecard.NameCardApiImpl")
public interface INameCard extends IApi {
    /** The registered implementation, from MK. */
    static INameCard get() {
        return INameCard$_CC.get();
    }

    void getNameCardById(WwBusinesscard.BusinessCardId businessCardId, boolean update, NameCardByIdCallback nameCardByIdCallback);

    Class<?> getNameCardDeleteTipActivityClass();

    Intent getNameCardListIntent();

    int getWallNameCardUnreadCount();

    Bitmap handleCardImage(BitmapDrawable bitmapDrawable, int degrees);

    /**
     * Each link-message check has two overloads, one taking the raw link message and one taking a
     * MessageItem.
     */
    boolean isNameCardLinkMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isNameCardLinkMessage(MessageItem messageItem);

    boolean isNameCardStackLinkMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isNameCardStackLinkMessage(MessageItem messageItem);

    boolean jumpFrom(Activity activity, boolean isShareMsg, WwRichmessage.LinkMessage linkMessage);

    Intent obtainIntent_NameCardDetailActivity(Context context, NameCardDetailParams params);

    Intent obtainIntent_NameCardEditActivity(Activity context, BusinessCard businessCard, String photoPath, int openType, boolean showPrivateGroup);

    Intent obtainIntent_NameCardSelectTagActivity(Context context, BusinessCard card);

    Intent obtainIntent_NameCardStackActivity(Context context, String cardId, int cardType);

    /**
     * The two upload-intent overloads differ only in their parameter lists; the second adds a from
     * argument after sourceForm.
     */
    Intent obtainIntent_NameCardUpLoadActivity(Context context, String filePath, boolean shouldUpload, boolean removeCardWhenFinish, int sourceForm);

    Intent obtainIntent_NameCardUpLoadActivity(Context context, String filePath, boolean willParseCardInfo, boolean showTips, int sourceForm, int from);

    void uploadImage(String path, boolean b, NameCardUploadParams uploadParams, IGetBusinessCardCallback iGetBusinessCardCallback);
}
