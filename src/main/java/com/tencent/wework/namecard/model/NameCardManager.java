/*
 * Wraps the card-recognition service of the current profile behind one shared instance, so screens
 * can list, search, fetch, create, update, delete and share name cards and manage their comments.
 * Most methods look up the service, forward their arguments, and adapt the service callback to a
 * local interface, turning card arrays into lists without null entries. Share operations serialize
 * a protobuf request and tag it with a numeric operation code from the nested enum.
 * requestSharedCardUrl builds a link message that carries a card extension;
 * getBusinessIdFromLinkMessage and jumpFrom read that extension back to open the card detail
 * screen. The only state is the lazily created instance and a bitmap slot.
 */
package com.tencent.wework.namecard.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.callback.IOperateHistoryCardCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload$_CC;
import com.tencent.wework.namecard.controller.NameCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.DownloadListener;
import unnamed.DownloadPathUtil;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.NameCardByIdCallback;
import unnamed.NameCardDetailParams;
import unnamed.NameCardUploadParams;
import unnamed.StringUtil;

public class NameCardManager {
    private static final String TAG = "NameCardManager";

    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile NameCardManager sInstance;
    /**
     * One bitmap slot shared by every caller of the single instance. It starts as null and only
     * setBitmap changes it, so the last writer wins.
     */
    private Bitmap bitmap = null;

    /**
     * Operation codes sent as the integer operation type of OperateSharedBusinessCard. The
     * explicit value is sent, not the ordinal, so SET_EXTRA goes out as 11 even though it is the
     * third constant.
     */
    enum OperateSharedCardOptType {
        /**
         * 分享
         */
        OperateSharedCardOptType_SHARE(1),
        /**
         * 取消分享
         */
        OperateSharedCardOptType_NON_SHARE(2),
        /**
         * 更新名片额外信息
         */
        OperateSharedCardReqType_SET_EXTRA(11);

        private int value = 0;

        OperateSharedCardOptType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup from a wire code to a constant. It overloads the built-in valueOf(String)
         * and returns null for an unknown code instead of throwing. For example, 11 gives the
         * SET_EXTRA constant and 3 gives null.
         */
        public static OperateSharedCardOptType valueOf(int value) {
            switch (value) {
                case 1:
                    return OperateSharedCardOptType_SHARE;
                case 2:
                    return OperateSharedCardOptType_NON_SHARE;
                case 11:
                    return OperateSharedCardReqType_SET_EXTRA;
                default:
                    return null;
            }
        }

        public int value() {
            return value;
        }
    }

    /**
     * Gets the raw service error code and the card, which may be null; the share wrappers log
     * whether it was null before forwarding.
     */
    public interface BusinessCardCallback {
        void onResult(int error, BusinessCard data);
    }

    /**
     * In requestSharedCardUrl, onStartRequestUrl fires once the input is valid and before the
     * async request, then exactly one of onError or onComplete follows. This class always passes 0
     * as serType.
     */
    public interface ShareUrlCallback {
        void onStartRequestUrl();
        void onError(int error, int serType);
        void onComplete(WwRichmessage.LinkMessage linkMsg);
    }

    /**
     * searchNameCards never passes null lists: a missing side arrives as an empty list.
     */
    public interface SearchResultCallback {
        void onSearchResult(int error, List<BusinessCard> localDataList, List<BusinessCard> cloudDataList);
    }

    /**
     * filePath is computed before the download starts, so the same path is reported whatever the
     * result code.
     */
    public interface DownloadCallback {
        void onResult(int error, String filePath);
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private NameCardManager() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two racing threads from each creating an instance.
     */
    public static NameCardManager getInstance() {
        if (sInstance == null) {
            synchronized (NameCardManager.class) {
                if (sInstance == null) {
                    sInstance = new NameCardManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Reads back the card identity that requestSharedCardUrl attaches to a link message. It
     * returns null when the message is null, its link URL converts to null, or the card-share
     * extension is absent. Only id and gid are copied into a fresh BusinessCardId.
     */
    public static WwBusinesscard.BusinessCardId getBusinessIdFromLinkMessage(WwRichmessage.LinkMessage msg) {
        if (msg == null) {
            return null;
        }

        // linkUrl is only used for logging here, but a null result still rejects the message
        // before the extension is read.
        String linkUrl = StringUtil.asString(msg.linkUrl);
        if (linkUrl == null) {
            return null;
        }

        // Uses the same extension key that requestSharedCardUrl sets, which is what makes the
        // round trip work.
        WwRichmessage.BusinessCardShareMessage cardMsg = msg.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
        Logger.info(TAG, "getBusinessIdFromLinkMessage link=", linkUrl, " params=", cardMsg);
        if (cardMsg == null) {
            return null;
        }

        Logger.info(TAG, "getBusinessIdFromLinkMessage link=", linkUrl, " postid=", cardMsg.cardId);
        WwBusinesscard.BusinessCardId cardId = new WwBusinesscard.BusinessCardId();
        cardId.id = cardMsg.cardId;
        cardId.gid = cardMsg.gid;
        return cardId;
    }

    /**
     * 获取搜索所需的时间标签
     */
    public ArrayList<WwBusinesscard.TimeTag> GetSearchTagList() {
        // Synchronous, unlike most methods here: it returns the service's list directly, with no
        // copy made in this class.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetSearchTagList();
    }

    /**
     * 从缓存中获取本人所在企业在名片夹中的全部名片列表
     */
    public void GetCachedCorpAllBusinessCards(final ICommonBusinessCardCallback callback) {
        // The service is resolved through the current profile on every call, so each request goes
        // to whichever profile is current at that moment.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetCachedCorpAllBusinessCards(callback);
    }

    /**
     * 获取本人所在企业在名片夹中的全部名片列表
     */
    public void GetCorpAllBusinessCards(final boolean bPullCloud, final ICommonBusinessCardCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetCorpAllBusinessCards(bPullCloud, callback);
    }

    /**
     * 获取默认标签列表
     */
    public void GetDefaultTagList(final IGetTagListCallback callback) {
        VcardrecognizeService.getService().GetDefaultTagList(callback);
    }

    /**
     * 刷新默认标签列表
     */
    public void RefreshDefaultTagList(final IGetTagListCallback callback) {
        VcardrecognizeService.getService().RefreshDefaultTagList(callback);
    }

    /**
     * 新建名片时是否默认分享
     */
    public void GetIsShareWhenCreateCard(final ISuccessCallback callback) {
        VcardrecognizeService.getService().GetIsShareWhenCreateCard(callback);
    }

    /**
     * 设置新建名片时是否默认分享
     */
    public void SetIsShareWhenCreateCard(final boolean bIsShareWhenCreateCard) {
        VcardrecognizeService.getService().SetIsShareWhenCreateCard(bIsShareWhenCreateCard);
    }

    /**
     * 标记名片夹为已读
     */
    public void MarkCardHolderRead() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().MarkCardHolderRead();
    }

    /**
     * 获取名片夹中的历史记录
     */
    public void GetHistoryCards(final IOperateHistoryCardCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetHistoryCards(callback);
    }

    /**
     * 删除名片夹中的历史记录
     */
    public void DeleteHistoryCards(final IOperateHistoryCardCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().DeleteHistoryCards(callback);
    }

    /**
     * 录入名片夹中的历史记录
     */
    public void InputHistoryCards(final IOperateHistoryCardCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().InputHistoryCards(callback);
    }

    /**
     * 获取名片的评论
     */
    public void getSharedCardComments(WwBusinesscard.BusinessCardId cardId,
                                      IGetSharedCardCommentListCallback callback) {
        // A null cardId returns silently, and the callback is never invoked in that case.
        if (cardId == null) {
            return;
        }

        VcardrecognizeService.getService().GetSharedCardAllCommentList(cardId, callback);
    }

    /**
     * 设置名片的额外信息
     */
    public void setSharedCardExtra(BusinessCard card,
                                   WwBusinesscard.SharedCardExtra info, final BusinessCardCallback callback) {
        // The extra info is serialized twice. First the SharedCardExtra becomes the byte field
        // extraInfo, then the whole request is serialized as the operation payload. card must be
        // non-null because its id is read immediately.
        WwBusinesscard.GetOrSetExtraInfo orSetExtraInfo = new WwBusinesscard.GetOrSetExtraInfo();
        orSetExtraInfo.cardId = card.getBusinessCardId();
        orSetExtraInfo.extraInfo = MessageNanoWrapper.toByteArray(info);

        // Sent with operation code 11 (SET_EXTRA). The service callback is adapted to
        // BusinessCardCallback, and callback may be null.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().OperateSharedBusinessCard(card,
                OperateSharedCardOptType.OperateSharedCardReqType_SET_EXTRA.value(), MessageNanoWrapper.toByteArray(orSetExtraInfo),
                new IGetBusinessCardCallback() {

                    @Override
                    public void onResult(int error, BusinessCard data) {
                        Logger.info(TAG, "SetExtraInfoOperateSharedBusinessCard", error,
                                data != null);
                        if (callback != null) {
                            callback.onResult(error, data);
                        }
                    }
                });

    }

    /**
     * Shares a card by sending a ShareCardInfo that holds only the card id, with operation code 1.
     * cardBean must be non-null.
     */
    public void shareBusinessCard(BusinessCard cardBean, final BusinessCardCallback callback) {
        WwBusinesscard.ShareCardInfo info = new WwBusinesscard.ShareCardInfo();
        info.cardId = cardBean.getBusinessCardId();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().OperateSharedBusinessCard(cardBean, OperateSharedCardOptType.OperateSharedCardOptType_SHARE.value(),
        		MessageNanoWrapper.toByteArray(info), new IGetBusinessCardCallback() {
            @Override
            public void onResult(int errorCode, BusinessCard businessCard) {
                Logger.info(TAG, "doShareSharedBusinessCard", errorCode, businessCard != null);
                if (callback != null) {
                    callback.onResult(errorCode, businessCard);
                }
            }
        });
    }

    /**
     * Identical to shareBusinessCard except for operation code 2, which withdraws the share.
     */
    public void noShareBusinessCard(BusinessCard cardBean, final BusinessCardCallback callback) {
        WwBusinesscard.ShareCardInfo info = new WwBusinesscard.ShareCardInfo();
        info.cardId = cardBean.getBusinessCardId();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().OperateSharedBusinessCard(cardBean, OperateSharedCardOptType.OperateSharedCardOptType_NON_SHARE.value(),
        		MessageNanoWrapper.toByteArray(info), new IGetBusinessCardCallback() {
            @Override
            public void onResult(int errorCode, BusinessCard businessCard) {
                Logger.info(TAG, "noShareSharedBusinessCard", errorCode, businessCard != null);
                if (callback != null) {
                    callback.onResult(errorCode, businessCard);
                }
            }
        });
    }

    /**
     * Pure pass-through to the service. Any null handling is left to the service.
     */
    public void deleteSharedCardComment(WwBusinesscard.BusinessCardId cardId, WwBusinesscard.SharedCardCommentId commentId, final ISharedCardCommentCallback delBusinessCardCommentCallback) {
        VcardrecognizeService.getService().DelCommentBusinessCard(cardId, commentId, delBusinessCardCommentCallback);
    }

    public void addSharedCardComment(WwBusinesscard.SharedCardComment comment,
                                     final ISharedCardCommentCallback callback) {
        VcardrecognizeService.getService().AddCommentBusinessCard(comment, callback);
    }

    /**
     * Converts the service array into a list and drops null entries. For example, [a, null, b]
     * becomes [a, b]. localCode is passed as both codes of NameCardByIdCallback, so callers that
     * check both codes are really checking only this one.
     */
    public void getAllNameCards(final NameCardByIdCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetAllBusinessCardsNew(new ICommonBusinessCardCallback() {

            @Override
            public void onResult(int localCode, BusinessCard[] cards) {
                Logger.info(TAG, "GetAllBusinessCards localErrorCode: ", localCode, " cards length: ", cards == null ? 0 : cards.length);
                List<BusinessCard> nameCardList = new ArrayList<>();
                if (cards == null || cards.length == 0) {
                    Logger.warn(TAG, "GetAllBusinessCards card is null");
                    if (callback != null) {
                        // A null or empty array still produces a callback with an empty, non-null
                        // list.
                        callback.onResult(localCode, localCode, nameCardList);
                    }
                    return;
                }

                for (BusinessCard card : cards) {
                    if (card != null) {
                        nameCardList.add(card);
                    }
                }

                if (callback != null) {
                    callback.onResult(localCode, localCode, nameCardList);
                }
            }
        });
    }

    /**
     * The service returns a two-row array: row 0 holds local matches and row 1 holds cloud
     * matches. Each row is filtered for nulls into its own list.
     */
    public void searchNameCards(String key, boolean bCloud, final SearchResultCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().searchBusinessCardByKey(key, bCloud, new ISearchBusinessCardCallback() {
            @Override
            public void onResult(int localCode, BusinessCard[][] cards) {
                Logger.info(TAG, "searchNameCard localErrorCode: ", localCode);
                List<BusinessCard> localList = new ArrayList<>();
                List<BusinessCard> cloudList = new ArrayList<>();
                if (cards == null || cards.length == 0) {
                    Logger.warn(TAG, "searchNameCard card is null");
                    if (callback != null) {
                        callback.onSearchResult(localCode, localList, cloudList);
                    }
                    return;
                }

                // A null local row leaves localList empty without skipping the cloud row.
                if (cards[0] != null) {
                    for (BusinessCard localCard : cards[0]) {
                        if (localCard != null) {
                            localList.add(localCard);
                        }
                    }
                }

                // A length check guards row 1, so a one-row result such as [[a]] gives local [a]
                // and an empty cloud list.
                if (cards.length > 1 && cards[1] != null) {
                    for (BusinessCard cloudCard : cards[1]) {
                        if (cloudCard != null) {
                            cloudList.add(cloudCard);
                        }
                    }
                }

                if (callback != null) {
                    callback.onSearchResult(localCode, localList, cloudList);
                }
            }
        });
    }

    /**
     * Runs only when DebugFlags.enabled is false. When it is true, nothing is requested and the
     * callback is never called. Otherwise the list has either zero or one card.
     */
    public void getNameCardById(WwBusinesscard.BusinessCardId cardId, boolean bCloud, final NameCardByIdCallback callback) {
        if (!DebugFlags.enabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getBusinessCardByCardId(cardId,
                    bCloud, new IGetBusinessCardCallback() {
                        @Override
                        public void onResult(int localCode, BusinessCard card) {
                            Logger.info(TAG, "getNameCardByIds localErrorCode: ", localCode);
                            List<BusinessCard> nameCardList = new ArrayList<>();
                            if (card == null) {
                                Logger.warn(TAG, "getNameCardByIds card is null");
                                if (callback != null) {
                                    callback.onResult(localCode, localCode, nameCardList);
                                }
                                return;
                            }

                            nameCardList.add(card);
                            if (callback != null) {
                                callback.onResult(localCode, localCode, nameCardList);
                            }
                        }
                    });
        }
    }

    /**
     * When DebugFlags.enabled is true, the single id is wrapped in a one-element array for the
     * batch delete call. Otherwise the single-id call is used. Both branches turn the returned
     * cards into a list in the same way.
     */
    public void deleteNameCard(WwBusinesscard.BusinessCardId cardId, boolean bCloud, final NameCardByIdCallback callback) {
        if (DebugFlags.enabled) {
            WwBusinesscard.BusinessCardId cardIds[] = new WwBusinesscard.BusinessCardId[1];
            cardIds[0] = cardId;

            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().deleteBusinessCardByCardIds(cardIds,
                    bCloud, new ICommonBusinessCardCallback() {
                        @Override
                        public void onResult(int localCode, BusinessCard[] cards) {
                            Logger.info(TAG, "deleteNameCard localErrorCode: ", localCode);
                            List<BusinessCard> nameCardList = new ArrayList<>();
                            if (cards == null || cards.length == 0) {
                                Logger.warn(TAG, "deleteNameCard card is null");
                                if (callback != null) {
                                    callback.onResult(localCode, localCode, nameCardList);
                                }
                                return;
                            }

                            for (BusinessCard card : cards) {
                                if (card != null) {
                                    nameCardList.add(card);
                                }
                            }

                            if (callback != null) {
                                callback.onResult(localCode, localCode, nameCardList);
                            }
                        }
                    });
        } else {
            // Single-id path: same result handling as the batch branch above, including an empty
            // list for a null or empty result.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().deleteBusinessCardByCardId(cardId,
                    bCloud, new ICommonBusinessCardCallback() {
                        @Override
                        public void onResult(int localCode, BusinessCard[] cards) {
                            Logger.info(TAG, "deleteNameCard localErrorCode: ", localCode);
                            List<BusinessCard> nameCardList = new ArrayList<>();
                            if (cards == null || cards.length == 0) {
                                Logger.warn(TAG, "deleteNameCard card is null");
                                if (callback != null) {
                                    callback.onResult(localCode, localCode, nameCardList);
                                }
                                return;
                            }

                            for (BusinessCard card : cards) {
                                if (card != null) {
                                    nameCardList.add(card);
                                }
                            }

                            if (callback != null) {
                                callback.onResult(localCode, localCode, nameCardList);
                            }
                        }
                    });
        }
    }

    /**
     * Same array-to-list handling as getAllNameCards, but it reads only the service's cache call.
     */
    public void getAllNameCardsInCache(final NameCardByIdCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetAllBusinessCardsInCache(new ICommonBusinessCardCallback() {

            @Override
            public void onResult(int localCode, BusinessCard[] cards) {
                Logger.info(TAG, "GetAllBusinessCardsInCache localErrorCode: ", localCode, " cards length: ", cards == null ? 0 : cards.length);
                List<BusinessCard> nameCardList = new ArrayList<>();
                if (cards == null || cards.length == 0) {
                    Logger.warn(TAG, "GetAllBusinessCardsInCache card is null");
                    if (callback != null) {
                        callback.onResult(localCode, localCode, nameCardList);
                    }
                    return;
                }

                for (BusinessCard card : cards) {
                    if (card != null) {
                        nameCardList.add(card);
                    }
                }

                if (callback != null) {
                    callback.onResult(localCode, localCode, nameCardList);
                }
            }
        });
    }

    /**
     * Returns false only when the message yields no card id. Otherwise it returns true as soon as
     * the lookup starts, before any result arrives. isFromShare does two jobs: it is the cloud
     * flag of the lookup and a detail-screen parameter. When DebugFlags.enabled is true,
     * getNameCardById does nothing, so true is returned but no screen opens.
     */
    public boolean jumpFrom(Activity activity, boolean isFromShare, WwRichmessage.LinkMessage msg) {
        WwBusinesscard.BusinessCardId id = getBusinessIdFromLinkMessage(msg);
        // Logs an empty id when extraction failed, before the false return.
        Logger.warn(TAG, "jumpFrom card id:", (id == null ? "" : id.id));
        if (id == null) {
            return false;
        }

        getNameCardById(id, isFromShare, new NameCardByIdCallback() {
            @Override
            public void onResult(int localCode, int syncCode, List<BusinessCard> nameCardList) {
                Logger.info(TAG, "localCode", localCode, "serverCode", syncCode, "list size",
                        nameCardList == null ? 0 : nameCardList.size());
                // Because getNameCardById passes localCode twice, this reduces to localCode == 0
                // plus a non-empty list. Any failure simply opens nothing.
                if (localCode == 0 && syncCode == 0 && nameCardList != null
                        && nameCardList.size() > 0) {

                    NameCardDetailParams params = new NameCardDetailParams();
                    // getNameCardById returns at most one card, so the first element is the
                    // requested card.
                    params.card = nameCardList.get(0);
                    params.isFromShare = isFromShare;

                    ResourceUtil.startActivity(
                            activity,
                            NameCardDetailActivity.createIntent(activity,
                                    params));
                }
            }
        });

        return true;
    }

    /**
     * Stores the reference and does not copy the bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Does nothing unless a profile exists, and then neither callback runs. After the upload it
     * reports to uploadCallback, which must be non-null. It then starts recognition with the
     * returned fileId, calling newCardRecognizeByFtnFileId when isNew is true and
     * cardRecognizeByFtnFileId otherwise. Upload progress is ignored.
     */
    public void uploadImage(String filePath, final boolean isNew, final NameCardUploadParams uploadCallback, final IGetBusinessCardCallback callback) {
        if (MK.service(IAccount.class).isProfileExist()){
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, filePath, new IFtnUploadCallback() {
                        @Override
                        public void onResult(int error, String fileId, String fileKey) {
                            Logger.info(TAG, "FtnUploadFileOnPath", error, fileId, fileKey);
                            // The local path is linked to the uploaded fileId only on success. The
                            // third argument is true only when fileId is non-empty.
                            if (error == 0) {
                                ImageLoader2.getInstance().putFilePath(filePath, fileId, !TextUtils.isEmpty(fileId));
                            }
                            // Called before recognition starts, and for both success and failure.
                            // Recognition below is then requested with whatever fileId came back.
                            uploadCallback.onResult(error, fileId, fileKey);
                            if (isNew) {
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().newCardRecognizeByFtnFileId(fileId, callback);
                            } else {
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().cardRecognizeByFtnFileId(fileId, callback);
                            }
                        }
                    },
                    new IFtnProgressCallback() {
                        @Override
                        public void onProgress(String fileKey, int progress, int fileSize) {
                        }
                    });
        }

    }

    /**
     * A null card returns without calling the callback. The update is forwarded only when
     * DebugFlags.enabled is false.
     */
    public void updateBusinessCard(BusinessCard card, boolean bIsAdd, IUpdateBusinessCardCallback callback) {
        if (card == null) {
            return;
        }

        if (!DebugFlags.enabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().updateBusinessCard(card, bIsAdd, callback);
        }
    }

    /**
     * 标记为已读
     */
    public void markRead() {
        VcardrecognizeService.getService().MarkRead();
    }

    /**
     * 获取未读名片数量
     */
    public int getWallNameCardUnreadCount() {
        // Synchronous: the count comes straight from the service.
        return VcardrecognizeService.getService().GetUnReadCardsCount();
    }

    /**
     * 请求名片的分享链接
     */
    public boolean requestSharedCardUrl(final BusinessCard vcardData,
                                        final boolean isFromShare, final ShareUrlCallback callback) {
        // Returns false without touching callback when the card, its info or its card id is
        // missing. requestBusinessCardInfo() is called again at each later use, including inside
        // the async callback.
        if (vcardData == null || vcardData.requestBusinessCardInfo() == null
                || vcardData.requestBusinessCardInfo().cardId == null) {
            return false;
        }

        // callback is required, because it is invoked directly here and in every outcome below.
        callback.onStartRequestUrl();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getSharedCardUrl(vcardData
                        .requestBusinessCardInfo().cardId.gid, vcardData
                        .requestBusinessCardInfo().cardId.id,
                new ISharedBusinessCardUrlCallback() {
                    @Override
                    public void onResult(int localCode, byte[] url) {
                        // A nonzero service code ends the request with onError(code, 0) and builds
                        // no message.
                        if (localCode != 0) {
                            Logger.warn(TAG, "BusinessCardSharedInfo fail localErrorCode:", localCode);
                            callback.onError(localCode, 0);
                            return;
                        }

                        WwBusinesscard.BusinessCardSharedInfo info = null;
                        // A parse failure is only logged and leaves info null. For example,
                        // localCode 0 with malformed bytes reaches onError(0, 0).
                        try {
                            info = WwBusinesscard.BusinessCardSharedInfo.parseFrom(url);
                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.warn(TAG, "BusinessCardSharedInfo parseFrom: ", e);
                        }

                        if (info == null) {
                            callback.onError(localCode, 0);
                            return;
                        }

                        // Copies the server's URL, title, description and thumbnail into a chat
                        // link message.
                        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                        linkMessage.linkUrl = info.url;
                        linkMessage.title = info.title;
                        linkMessage.description = info.description;
                        linkMessage.imageUrl = info.thumbUrl;

                        WwRichmessage.BusinessCardShareMessage cardParam = new WwRichmessage.BusinessCardShareMessage();
                        cardParam.cardId = vcardData.requestBusinessCardInfo().cardId.id;
                        cardParam.gid = vcardData.requestBusinessCardInfo().cardId.gid;
                        // When the shared info has no image, the angle becomes 0 and the image URL
                        // becomes an empty byte array, so neither field is null.
                        cardParam.imageAngle = info.image == null ? 0 : info.image.imageAngle;
                        // Records where the share started: 2 when isFromShare is true, otherwise
                        // 1.
                        cardParam.from = isFromShare ? 2 : 1;
                        cardParam.imageUrl = info.image == null ? new byte[0]
                                : info.image.imageUrl;

                        // The extension carries id and gid so that getBusinessIdFromLinkMessage
                        // can rebuild the card id from the message.
                        linkMessage.setExtension(WwRichmessage.cARDSHAREDMESSAGE, cardParam);
                        Logger.warn(TAG, "BusinessCardSharedInfo linkUrl: ", StringUtil.toLogString(linkMessage.linkUrl),
                                " title: ", StringUtil.toLogString(linkMessage.title),
                                " description: ", StringUtil.toLogString(linkMessage.description),
                                " cardId: ", cardParam.cardId, " gid: ", cardParam.gid,
                                " imageAngle: ", cardParam.imageAngle, " imageUrl: ",
                                StringUtil.toLogString(linkMessage.imageUrl));
                        callback.onComplete(linkMessage);
                    }

                });

        return true;
    }

    /**
     * 下载文件
     */
    public boolean downloadFileToPath(final String fileId, final DownloadCallback callback) {

        // The target path comes only from fileId and is fixed before the download starts. The
        // method always returns true, whatever the download's outcome.
        final String filePath = IFileDownload$_CC.get().getDownloadFilePath(fileId);
        // Only fileId, filePath and the listener vary between calls; the other arguments are fixed
        // values passed through as they stand. Progress updates are ignored.
        DownloadPathUtil.getInstance().download(fileId, 101, 0L, filePath, null, null, null, null, "", null, new DownloadListener() {
            @Override
            public void onFinished(String fileId, int resultCode) {
                Logger.info(TAG, "FtnDownloadFileToPath", resultCode, fileId);
                if (callback != null) {
                    // The download result code is forwarded as the error, together with the
                    // precomputed path, even when the download failed.
                    callback.onResult(resultCode, filePath);
                }
            }

            @Override
            public void onProgressChanged(String fileId, int percent, int completed) {

            }
        });

        return true;
    }

    /**
     * Forwards the service's code and card unchanged whatever the code. callback must be non-null
     * because it is called without a check.
     */
    public void createBusinessCard(BusinessCard card, final boolean isFromManualCreate, final BusinessCardCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().createBusinessCard(card,
                isFromManualCreate, new ICreateBusinessCardCallback() {
                    @Override
                    public void onResult(int localCode, BusinessCard businessCard) {
                        if (localCode == 0) {
                            callback.onResult(localCode, businessCard);
                        } else {
                            callback.onResult(localCode, businessCard);
                        }
                    }
                });
    }
}
