/*
 * Gives Java code access to a native conversation engine, covering the conversation list, group
 * settings and membership, messages, document drafts, file transfer and reporting. The constructor
 * sets mNativeHandle once, and each public instance method hands it to a private native
 * counterpart. Nano protobuf arguments are turned into byte arrays with MessageNano.toByteArray on
 * the way. Results come back as return values or through the callback objects passed in.
 * Conversation-list observers are kept in mOutObservers, while this class registers a single relay
 * object with native, created on the first AddObserver. Callers usually reach the instance through
 * getService, which walks the current profile and yields null on failure; two static accessors let
 * other classes in the package reach the observer list and the download call.
 */
package com.tencent.wework.foundation.logic;

import java.util.List;
import java.util.Map;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;

import unnamed.Logger;

/**
 * Java front of the native conversation service. Each call forwards to native with mNativeHandle
 * first; results come back through the given callback.
 */
public class ConversationService extends NativeHandleHolder {
    /**
     * Log tag used by parseMultiRoomTipsList when parsing fails; it is the only method here that
     * logs.
     */
    private static final String TAG = "ConversationService";

    /**
     * Result type for the AddConversationMembers overload that accepts it. Its onResult carries a
     * tips list and a user array besides the error code, conversation and message.
     */
    public interface IConversationAddMemberOperateCallback {
        /**
         * tipsList is set only for error code 47, where message is empty. users may be null.
         */
        void onResult(int errorCode, Conversation conversation, String message, WwRichmessage.MultiRoomTipsList tipsList, User[] users);
    }

    /**
     * Base for conversation-list observers handed to native code. It carries a native handle through
     * NativeHandleHolder.
     */
    abstract static class ConversationListObserverInternal extends NativeHandleHolder implements IConversationListObserver {
    }

    /**
     * These are int constants, not an enum. Each value from 0 to 5 is used once.
     */
    public static final class PermissionType {
        /**
         * The numbering does not follow declaration order (Phone is 1, MAIL is 5), so code should
         * compare against these names rather than rely on their position in the class.
         */
        public static final int Type_Chat = 0;
        public static final int Type_MAIL = 5;
        public static final int Type_Phone = 1;
        public static final int Type_VOIP_Singe = 4;
        public static final int Type_VOIP_Video = 2;
        public static final int Type_VOIP_Voice = 3;
    }

    /**
     * Only AddObserver adds to this list and only RemoveObserver removes from it. The package
     * accessor _access$100 hands out this same list object, not a copy.
     */
    private WeakObserverList<IConversationListObserver> mOutObservers = new WeakObserverList<IConversationListObserver>();

    /**
     * Stores the handle without checking it, and every instance method later passes this exact
     * value to native, so it must stay valid for as long as the object is used.
     */
    protected ConversationService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing when any step of the chain fails.
     */
    public static ConversationService getService() {
        // A null returned by any link of this chain raises NullPointerException, and catching
        // Throwable turns that, or any error, into a null return, so callers must null-check the
        // result.
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetConversationService();
        } catch (Throwable tr) {
            return null;
        }
    }

    /**
     * Same as getService: nothing is cached, so each call walks the profile chain again and may
     * return null.
     */
    public static ConversationService getInstance() {
        return getService();
    }

    /**
     * Package-level accessor to the private observer list. It returns the field itself, so changes
     * made through it affect this service's observers, and a null service throws
     * NullPointerException.
     */
    static WeakObserverList<IConversationListObserver> _access$100(ConversationService service) {
        return service.mOutObservers;
    }

    /**
     * Static form of FtnDownloadFile for other classes holding a service reference. It reads that
     * service's mNativeHandle, so a null service throws before native is reached.
     */
    static void _access$200(ConversationService service, String fileId, String md5, String fileUrl,
            boolean useWeworkFtn, long fileSize, String filePath, byte[] encryptKey, byte[] randomKey,
            byte[] sessionId, String checkCode, IFtnDownloadCallback completeCallback,
            IFtnProgressCallback progressCallback) {
        service.nativeFtnDownloadFile(service.mNativeHandle, fileId, md5, fileUrl, useWeworkFtn, fileSize, filePath,
            encryptKey, randomKey, sessionId, checkCode, completeCallback, progressCallback);
    }

    /** Downloads a file of the file transfer network to filePath; the callbacks hear progress and the end. */
    public void FtnDownloadFile(String fileId, String md5, String fileUrl, boolean useWeworkFtn, long fileSize,
            String filePath, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode,
            IFtnDownloadCallback completeCallback, IFtnProgressCallback progressCallback) {
        // Arguments reach native in the order received; fileSize, the key arrays and checkCode are
        // not inspected on the Java side.
        nativeFtnDownloadFile(mNativeHandle, fileId, md5, fileUrl, useWeworkFtn, fileSize, filePath,
            encryptKey, randomKey, sessionId, checkCode, completeCallback, progressCallback);
    }

    /**
     * Returns null for empty data or data that is not a tips list.
     */
    public static WwRichmessage.MultiRoomTipsList parseMultiRoomTipsList(byte[] data) {
        // Checked first because parsing zero bytes with protobuf succeeds and yields a message
        // with every field at its default. Without this check, empty data would give a non-null,
        // empty tips list instead of null.
        if (data == null || data.length == 0) {
            return null;
        }
        // Catching Throwable means malformed bytes and any runtime error during parsing both end
        // in a logged error with the exception message and a null result, never an exception for
        // the caller.
        try {
            return WwRichmessage.MultiRoomTipsList.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"parseMultiRoomTipsList", e.getMessage()});
            return null;
        }
    }

    /**
     * The one relay this service registers with native. It is null until the first AddObserver;
     * nothing in this class resets it afterwards, and the field keeps the relay reachable from
     * Java.
     */
    private ConversationListObserverInternal mListObserver;

    /** Registers an observer of the conversation list; the relay to native is set up on first use. */
    public void AddObserver(IConversationListObserver observer) {
        // Once the relay exists this check fails, so native registration happens at most once per
        // service, however many observers are added, removed and added again.
        if (mListObserver == null) {
            // ConversationService$3 must be a ConversationListObserverInternal to fit this field;
            // it receives this service when constructed.
            mListObserver = new ConversationService$3(this);
            nativeAddObserver(mNativeHandle, mListObserver);
        }
        // Nothing here checks for a null or repeated observer; how those are handled is left to
        // WeakObserverList.
        mOutObservers.addObserver(observer);
    }

    public void RemoveObserver(IConversationListObserver observer) {
        // Removal only touches the Java list. The relay stays registered with native and
        // mListObserver stays set, so a later AddObserver does not register again.
        mOutObservers.removeObserver(observer);
    }

    public Conversation[] GetConversationList() {
        // Returns whatever array native produces, with no copying or null handling in Java.
        return nativeGetConversationList(mNativeHandle);
    }

    public void CreateConversation(int type, String name, User[] users, long referenceId,
            ICommonConversationOperateCallback callback) {
        // type and referenceId go to native unchanged; this class gives neither value any meaning
        // of its own.
        nativeCreateConversation(mNativeHandle, type, name, users, referenceId, callback);
    }

    /**
     * Creates a conversation of the users and the WeChat users for the business biz, bound to
     * bindInfo, with the read receipt setting and the staff info of the new chat.
     */
    public void CreateConversationWithInfo(int type, String biz, String bindInfo, User[] users, User[] wechatUsers,
            long readReceipt, byte[] stafferInfo, ICommonConversationOperateCallback callback) {
        // readReceipt is a long here, while SetReadReceipt takes a boolean; either way the value
        // is passed through as given.
        nativeCreateConversationWithInfo(mNativeHandle, type, biz, bindInfo, users, wechatUsers, readReceipt,
                stafferInfo, callback);
    }

    public void ModifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback) {
        nativeModifyConversationName(mNativeHandle, conversation, name, callback);
    }

    /** Renames the group with the ticket of the corp's group management (its QR code ticket). */
    public void ModifyConversationNameWithTicket(Conversation conversation, String name, String ticket,
            IModifyConversationNameCallback callback) {
        // ticket is passed as given, with no check for null or empty on the Java side.
        nativeModifyConversationNameWithTicket(mNativeHandle, conversation, name, ticket, callback);
    }

    public void AddConversationMembers(Conversation conversation, User[] users,
            IConversationAddMemberOperateCallback callback) {
        // The native method only accepts an IConversationAddMemberCallback, so the caller's
        // callback is wrapped in a ConversationService$2 holding both this service and that
        // callback. Native only ever sees the wrapper.
        nativeAddConversationMembers(mNativeHandle, conversation, users, new ConversationService$2(this, callback));
    }

    public void AddConversationMembers(Conversation conversation, User[] users, IConversationAddMemberCallback callback) {
        // Hands the caller's callback to native without wrapping; both overloads end in the same
        // native method.
        nativeAddConversationMembers(mNativeHandle, conversation, users, callback);
    }

    public void SetWholeStaffConversationOpen(boolean open, SetConversationOpenCallback callback) {
        // Only sends the new setting. IsWholeStaffConversationOpen reads it back by asking native
        // on each call; no value is cached on the Java side.
        nativeSetWholeStaffConversationOpen(mNativeHandle, open, callback);
    }

    public boolean IsWholeStaffConversationOpen() {
        return nativeIsWholeStaffConversationOpen(mNativeHandle);
    }

    /** Reports the click of a button on an app's task card. */
    public void ReportTaskcardBtnClick(Conversation conversation, WwOpenapi.ClickTaskcardBtn btn, Message message,
            ICommonStringCallback callback) {
        // btn is serialized here because the native method takes bytes. MessageNano.toByteArray
        // needs a message to size, so, unlike UpdateConversationsFromSvr, there is no null path
        // and btn must be supplied.
        nativeReportTaskcardBtnClick(mNativeHandle, conversation, MessageNano.toByteArray(btn), message, callback);
    }

    public void ModifyGroupNickName(Conversation conversation, String nickName, ICoversationOperateCallback callback) {
        nativeModifyGroupNickName(mNativeHandle, conversation, nickName, callback);
    }

    public void SetReadReceipt(Conversation conversation, boolean open, ICoversationOperateCallback callback) {
        nativeSetReadReceipt(mNativeHandle, conversation, open, callback);
    }

    public void RemoveConversationMembers(Conversation conversation, User[] users,
            com.tencent.wework.foundation.callback.IRemoveMembersCallback callback) {
        nativeRemoveConversationMembers(mNativeHandle, conversation, users, callback);
    }

    /** Sets the group's notice; the flag is passed to the core as the caller gives it. */
    public void UpdateGroupNotification(Conversation conversation, String notification, boolean flag, String ticket,
            ICoversationOperateCallback callback) {
        // ticket goes through as given, null included; no overload of this method fills it in.
        nativeUpdateGroupNotification(mNativeHandle, conversation, notification, flag, ticket, callback);
    }

    public void DismissConversation(Conversation conversation, IDismissConversationCallback callback) {
        // Shorthand for the three-argument overload with no ticket; both end in the same native
        // call.
        DismissConversation(conversation, null, callback);
    }

    /** Dismisses the group; the ticket is the corp's group-management one, null for the owner's own. */
    public void DismissConversation(Conversation conversation, String ticket, IDismissConversationCallback callback) {
        nativeDismissConversation(mNativeHandle, conversation, ticket, callback);
    }

    public void ExitConversation(Conversation conversation, IExitConversationCallback callback) {
        nativeExitConversation(mNativeHandle, conversation, callback);
    }

    public void SetCollect(Conversation conversation, boolean collected, ICommonConversationOperateCallback callback) {
        nativeSetCollect(mNativeHandle, conversation, collected, callback);
    }

    /** Hands the group over to the member with the remote id. */
    public void TransferOwner(Conversation conversation, long vid, ICommonConversationOperateCallback callback) {
        // vid is passed unchanged; nothing on the Java side checks that it belongs to a member of
        // the conversation.
        nativeTransferOwner(mNativeHandle, conversation, vid, callback);
    }

    public void GetWxRoomInviteInfo(Conversation conversation, GetWxRoomInviteInfoCallback callback) {
        nativeGetWxRoomInviteInfo(mNativeHandle, conversation, callback);
    }

    public void InviteMemberFromWx(Conversation conversation, String mobilePhone, String name, String corpName,
            ICommonResultCallback callback) {
        // The phone number, name and corp name go to native as plain strings with no format checks
        // here.
        nativeInviteMemberFromWx(mNativeHandle, conversation, mobilePhone, name, corpName, callback);
    }

    public Conversation GetCacheConversationByKey(int type, long key) {
        // Returns native's lookup result as is; this method adds no handling for a key that is not
        // cached.
        return nativeGetCacheConversationByKey(mNativeHandle, type, key);
    }

    public void MarkReaded(Conversation conversation) {
        // No callback and no return value, so the caller gets no confirmation that the mark took
        // effect.
        nativeMarkReaded(mNativeHandle, conversation);
    }

    public void UnmarkAllConversations(ICommonResultCallback callback) {
        // Acts on all conversations at once, so it takes no Conversation; the outcome arrives only
        // through callback.
        nativeUnmarkAllConversations(mNativeHandle, callback);
    }

    public void HideConversation(Conversation conversation, IHideConversationCallback callback) {
        nativeHideConversation(mNativeHandle, conversation, callback);
    }

    public void DeleteMsg(Conversation conversation, Message message) {
        // Like MarkReaded, this returns nothing and takes no callback, so a failed delete is not
        // reported to the caller.
        nativeDeleteMsg(mNativeHandle, conversation, message);
    }

    /** Deletes every message of the conversation; callback gets the result code. */
    public void ClearConvMsgs(Conversation conversation, ICommonResultCallback callback) {
        nativeClearConvMsgs(mNativeHandle, conversation, callback);
    }

    public void GetConversationQRCode(Conversation conversation, ICommonResultDataISBsCallback callback) {
        // Fills in an empty ticket and forwards to the three-argument overload, whereas the
        // DismissConversation shorthand passes null.
        GetConversationQRCode(conversation, "", callback);
    }

    public void GetConversationQRCode(Conversation conversation, String ticket, ICommonResultDataISBsCallback callback) {
        nativeGetConversationQRCode(mNativeHandle, conversation, ticket, callback);
    }

    public void ReportStateAppTask(byte[] reportAppEventReq, Message message, ISuccessCallback callback) {
        // reportAppEventReq arrives already serialized from the caller, unlike
        // ReportTaskcardBtnClick, which serializes its protobuf here.
        nativeReportStateAppTask(mNativeHandle, reportAppEventReq, message, callback);
    }

    /**
     * Finds the original message by its app info, send time and sender.
     */
    public void GetMessageByAppInfo(String appInfo, long sendTime, long senderVid, IPickMessageCallback callback) {
        nativeGetMessageByAppInfo(mNativeHandle, appInfo, sendTime, senderVid, callback);
    }

    /**
     * Static natives take no handle, so these conversions work without a service instance.
     * convertToModelMessage builds a Message from a local id and bytes, and
     * convertToProtocolMessage turns a Message into bytes.
     */
    public static native Message convertToModelMessage(long localId, byte[] data);

    public static native byte[] convertToProtocolMessage(Message message);

    /**
     * Also static and handle-free, so it can be called even when getService returns null.
     */
    public static native void nativeRollbackSynckeyForDebug();

    public void AppReportLogForLoginFailure(String reportTag) {
        nativeAppReportLogForLoginFailure(mNativeHandle, reportTag);
    }

    public String FTNDownloadScaleImageFileId(String fileId, String spec) {
        // Returns the native string directly; fileId and spec fill the two string parameters of
        // the native method in that order.
        return nativeFTNDownloadScaleImageFileId(mNativeHandle, fileId, spec);
    }

    public void FetchProcessedConvKeyListInTimeRange(long vid, long startTime, long endTime, ITwoLongArrCallback callback) {
        // vid, startTime and endTime fill the three long parameters of the native method in that
        // order; the range is not checked for order or sign here.
        nativeFetchProcessedConvKeyListInTimeRange(mNativeHandle, vid, startTime, endTime, callback);
    }

    public void FetchSessionList(IFetchSessionListCallback callback) {
        nativeFetchSessionList(mNativeHandle, callback);
    }

    public void FtnUploadFileOnPath(boolean flag, String filePath, IFtnUploadCallback callback, IFtnProgressCallback progressCallback) {
        // flag and filePath reach native unchanged; completion and progress of the upload arrive
        // on two separate callbacks.
        nativeFtnUploadFileOnPath(mNativeHandle, flag, filePath, callback, progressCallback);
    }

    public void GetRecentSearchDatas(ICommonResultDataCallback callback) {
        nativeGetRecentSearchDatas(mNativeHandle, callback);
    }

    /** The messages of the user's other corps (OtherCorpMsg.CorpMsgList) for the vids; null: every corp. */
    public void GetOtherCorpMsgInfo(long[] vids, ICommonResultDataCallback callback) {
        nativeGetOtherCorpMsgInfo(mNativeHandle, vids, callback);
    }

    /** Asks the server for the unread counts of the other corps; 0 when they changed. */
    public void RefreshCorpMsgUnreadCount(ICommonResultCallback callback) {
        nativeRefreshCorpMsgUnreadCount(mNativeHandle, callback);
    }

    /** Marks the messages of the other corps with the vids as read. */
    public void OtherCorpMsgMarkRead(long[] vids, ICommonResultCallback callback) {
        nativeOtherCorpMsgMarkRead(mNativeHandle, vids, callback);
    }

    public void GetShieldAndTopConversations(IConversationListCallback shieldCallback, IConversationListCallback topCallback) {
        // One native call serves two lists: shielded conversations go to shieldCallback and top
        // conversations to topCallback.
        nativeGetShieldAndTopConversations(mNativeHandle, shieldCallback, topCallback);
    }

    public int GetSyncState() {
        // Returns native's int sync state directly; this class defines no constants for its
        // values.
        return nativeGetSyncState(mNativeHandle);
    }

    public void GetTopMessage(Conversation conversation, IGetHistoryMessageCallback callback) {
        nativeGetTopMessage(mNativeHandle, conversation, callback);
    }

    /** Loads the conversation's latest messages from the local store. */
    public void GetHistoryMessages(Conversation conversation, IGetHistoryMessageCallback callback) {
        nativeGetHistoryMessages(mNativeHandle, conversation, callback);
    }

    public boolean HasTopMessage(Conversation conversation) {
        // A direct yes-or-no query, whereas GetTopMessage delivers the message itself through a
        // callback.
        return nativeHasTopMessage(mNativeHandle, conversation);
    }

    public void PickMessage(long id, IPickMessageCallback callback) {
        nativePickMessage(mNativeHandle, id, callback);
    }

    /** Gives back the message with its app info filled in. */
    public void GetMessageWithAppInfo(Message message, IPickMessageCallback callback) {
        nativeGetMessageWithAppInfo(mNativeHandle, message, callback);
    }

    public void ReportEnterFeedbackConversation(int value) {
        nativeReportEnterFeedbackConversation(mNativeHandle, value);
    }

    public void ReportLog(Map<String, ?> logInfo, int type) {
        // logInfo is handed to native as a Java Map; neither its keys nor its value types are
        // checked here.
        nativeReportLog(mNativeHandle, logInfo, type);
    }

    public void ReportUnreadCount() {
        nativeReportUnreadCount(mNativeHandle);
    }

    public void ResetDebugFlags() {
        nativeResetDebugFlags(mNativeHandle);
    }

    public void ResetHasCreatedConversationContainWechat() {
        nativeResetHasCreatedConversationContainWechat(mNativeHandle);
    }

    public void SetShield(Conversation conversation, boolean flag, ISetShieldCallback callback) {
        nativeSetShield(mNativeHandle, conversation, flag, callback);
    }

    public void SetShieldWithRemainTime(Conversation conversation, int value, ISetShieldCallback callback) {
        // value is an int, unlike the boolean of SetShield; it goes to native unchanged.
        nativeSetShieldWithRemainTime(mNativeHandle, conversation, value, callback);
    }

    public void SetTop(Conversation conversation, boolean flag, ISetConversationTopCallback callback) {
        nativeSetTop(mNativeHandle, conversation, flag, callback);
    }

    public void UpdateConversationsFromSvr(LocalJNI.ConversationKeyList conversationKeyList, IConversationListCallback callback) {
        // A null key list is sent as null bytes instead of being serialized, so callers may omit
        // it.
        nativeUpdateConversationsFromSvr(mNativeHandle, conversationKeyList == null ? null : MessageNano.toByteArray(conversationKeyList), callback);
    }

    public void checkChatPermission(List<User> users, int scene, ICheckChatPermissionCallback callback) {
        // The users go to native as a List, not converted to an array like the User[] arguments of
        // the other methods.
        nativeCheckChatPermission(mNativeHandle, users, scene, callback);
    }

    public void convertToWXOpenSDKForwardMsg(Conversation conversation, Message message, ICommonPbDataCallback callback) {
        nativeConvertToWXOpenSDKForwardMsg(mNativeHandle, conversation, message, callback);
    }

    public void createOneExternalGroup(String groupName, long id, GetWxRoomInviteInfoCallback callback) {
        // Reports back through GetWxRoomInviteInfoCallback, the same callback type that
        // GetWxRoomInviteInfo uses.
        nativeCreateOneExternalGroup(mNativeHandle, groupName, id, callback);
    }

    /** Sets a state of the group's way of joining; state 1: the QR code of memberKey stops working. */
    public void UpdateGroupState(Conversation conversation, int state, String memberKey, ICommonStringCallback callback) {
        nativeUpdateGroupState(mNativeHandle, conversation, state, memberKey, callback);
    }

    public boolean ConvSupportOfflineMsgAndDoHavePendingMember(Conversation conversation) {
        return nativeConvSupportOfflineMsgAndDoHavePendingMember(mNativeHandle, conversation);
    }

    public void GetMsgCalendarInConversation(Conversation conversation, IGetHistoryMessageCallback callback) {
        nativeGetMsgCalendarInConversation(mNativeHandle, conversation, callback);
    }

    /** Searches the messages of the content types in the conversation for the key. */
    public void SearchTypedMessagesInConversation(String key, Conversation conversation, long[] contentTypes, IGetHistoryMessageCallback callback) {
        // contentTypes is passed as given; an empty or null array gets no special handling on the
        // Java side.
        nativeSearchTypedMessagesInConversation(mNativeHandle, key, conversation, contentTypes, callback);
    }

    /** The messages the member with the remote id sent in the conversation. */
    public void SearchMemberMessagesInConversation(Conversation conversation, long senderVid, IGetHistoryMessageCallback callback) {
        nativeSearchMemberMessagesInConversation(mNativeHandle, conversation, senderVid, callback);
    }

    /** Searches the messages of every conversation for the key; the result holds them by conversation. */
    public SearchMessageResult SearchMessages(String key) {
        // The only search here that returns its result directly; the in-conversation searches
        // deliver theirs through callbacks.
        return nativeSearchMessages(mNativeHandle, key);
    }

    /** The conversation's messages newer than those the caller holds (all of them for a new list). */
    public void GetNewerMessages(Conversation conversation, IGetNewerMessageCallback callback) {
        nativeGetNewerMessages(mNativeHandle, conversation, callback);
    }

    /** Sends the message into the conversation; the callback hears its progress and its end. */
    public void SendMessage(Conversation conversation, Message message, ISendMessageCallback callback) {
        nativeSendMessage(mNativeHandle, conversation, message, callback);
    }

    public void SendChatArchiveAgreeNotify(Conversation conversation, ICommonResultCallback callback) {
        nativeSendChatArchiveAgreeNotify(mNativeHandle, conversation, callback);
    }

    public void SendFinancialGuideLine(Conversation conversation, ICommonResultCallback callback) {
        nativeSendFinancialGuideLine(mNativeHandle, conversation, callback);
    }

    /** Creates the conversation of the given special type with the object it is about (an app's id). */
    public void CreateSpecialConversation(int type, long referenceId, ICreateConversationCallback callback) {
        nativeCreateSpecialConversation(mNativeHandle, type, referenceId, callback);
    }

    public void SetActivateGreet(Conversation conversation, boolean activate, ICreateConversationCallback callback) {
        nativeSetActivateGreet(mNativeHandle, conversation, activate, callback);
    }

    /** Only the owner and the admins manage the group, or everyone does. */
    public void SetOwnerManagerOnly(Conversation conversation, boolean ownerOnly, ICoversationOperateCallback callback) {
        nativeSetOwnerManagerOnly(mNativeHandle, conversation, ownerOnly, callback);
    }

    /** New members wait for a manager's confirmation, or come in at once. */
    public void SetConfirmAddMember(Conversation conversation, boolean confirm, ICreateConversationCallback callback) {
        nativeSetConfirmAddMember(mNativeHandle, conversation, confirm, callback);
    }

    /** Makes the group its department's group, or an ordinary group again. */
    public void SetDepartmentRoom(Conversation conversation, boolean enabled, ICreateConversationCallback callback) {
        nativeSetDepartmentRoom(mNativeHandle, conversation, enabled, callback);
    }

    /** Makes the users the group's admins (operation 0) or takes the role from them (1). */
    public void SetConversationAdmins(Conversation conversation, User[] users, int operation,
            ICoversationOperateCallback callback) {
        // operation goes to native unchanged; values other than the two named above are not
        // rejected on the Java side.
        nativeSetConversationAdmins(mNativeHandle, conversation, users, operation, callback);
    }

    /** Forbids the users to speak (operation 1, 2 while everyone is forbidden) or lets them (0). */
    public void SetMembersForbidSpeak(Conversation conversation, User[] users, int operation,
            ICoversationOperateCallback callback) {
        nativeSetMembersForbidSpeak(mNativeHandle, conversation, users, operation, callback);
    }

    /** Forbids everyone but the managers to speak, or lifts it. */
    public void SetAllForbidSpeak(Conversation conversation, boolean forbid, ICoversationOperateCallback callback) {
        nativeSetAllForbidSpeak(mNativeHandle, conversation, forbid, callback);
    }

    /** Only the owner may mention everyone, or every member may. */
    public void SetOnlyOwnerAtAll(Conversation conversation, boolean onlyOwner, ICreateConversationCallback callback) {
        nativeSetOnlyOwnerAtAll(mNativeHandle, conversation, onlyOwner, callback);
    }

    /**
     * The callback gets the key of the new draft document.
     */
    public void CreateDocumentMessageDraft(Conversation conversation, int type, ICommonStringCallback callback) {
        nativeCreateDocumentMessageDraft(mNativeHandle, conversation, type, callback);
    }

    public void UpdateDocumentMessageDraft(Conversation conversation, String docKey, int type, String title,
            String summary, ISuccessCallback callback) {
        nativeUpdateDocumentMessageDraft(mNativeHandle, conversation, docKey, type, title, summary, callback);
    }

    public void DeleteDocumentMessageDraft(Conversation conversation, String docKey, int type, ISuccessCallback callback) {
        nativeDeleteDocumentMessageDraft(mNativeHandle, conversation, docKey, type, callback);
    }

    /**
     * A null draft goes to native as null bytes, which clears the local draft.
     */
    public void SaveDocumentMessageDraft(Conversation conversation, WwConversation.DocumentDraft draft, String reason,
            boolean isLocalDraft) {
        // reason and isLocalDraft pass through unchanged, and there is no callback, so the caller
        // gets no result for the save.
        nativeSaveDocumentMessageDraft(mNativeHandle, conversation, draft == null ? null : MessageNano.toByteArray(draft),
            reason, isLocalDraft);
    }

    public void NotifyDocumentMessageContentUpdate(Conversation conversation, String docKey, int type, String title,
            String summary, ISuccessCallback callback) {
        nativeNotifyDocumentMessageContentUpdate(mNativeHandle, conversation, docKey, type, title, summary, callback);
    }

    public void NotifyDocumentMessagePermissionUpdate(Conversation conversation, String docKey, int type, String title,
            String summary, long permission, ISuccessCallback callback) {
        // Takes the same arguments as NotifyDocumentMessageContentUpdate plus permission, a long
        // passed unchanged.
        nativeNotifyDocumentMessagePermissionUpdate(mNativeHandle, conversation, docKey, type, title, summary,
            permission, callback);
    }

    /**
     * Takes ConversationListObserverInternal, not IConversationListObserver, so only
     * NativeHandleHolder-based relays reach native; plain observers stay in mOutObservers.
     */
    private native void nativeAddObserver(long handle, ConversationListObserverInternal observer);

    private native Conversation[] nativeGetConversationList(long handle);

    private native void nativeCreateConversation(long handle, int type, String name, User[] users, long referenceId,
            ICommonConversationOperateCallback callback);

    private native void nativeCreateConversationWithInfo(long handle, int type, String biz, String bindInfo,
            User[] users, User[] wechatUsers, long readReceipt, byte[] stafferInfo,
            ICommonConversationOperateCallback callback);

    private native void nativeModifyConversationNameWithTicket(long handle, Conversation conversation, String name,
            String ticket, IModifyConversationNameCallback callback);

    private native void nativeModifyConversationName(long handle, Conversation conversation, String name,
            IModifyConversationNameCallback callback);

    /**
     * Also the target of the wrapping AddConversationMembers overload, which passes its
     * ConversationService$2 here.
     */
    private native void nativeAddConversationMembers(long handle, Conversation conversation, User[] users,
            IConversationAddMemberCallback callback);

    private native void nativeSetWholeStaffConversationOpen(long handle, boolean open, SetConversationOpenCallback callback);

    private native boolean nativeIsWholeStaffConversationOpen(long handle);

    private native void nativeTransferOwner(long handle, Conversation conversation, long vid,
            ICommonConversationOperateCallback callback);

    private native void nativeSetCollect(long handle, Conversation conversation, boolean collected,
            ICommonConversationOperateCallback callback);

    private native void nativeModifyGroupNickName(long handle, Conversation conversation, String nickName,
            ICoversationOperateCallback callback);

    /**
     * state and memberKey arrive unchanged from UpdateGroupState.
     */
    private native void nativeUpdateGroupState(long handle, Conversation conversation, int state, String memberKey,
            ICommonStringCallback callback);
    private native void nativeSetReadReceipt(long handle, Conversation conversation, boolean open,
            ICoversationOperateCallback callback);

    private native void nativeRemoveConversationMembers(long handle, Conversation conversation, User[] users,
            com.tencent.wework.foundation.callback.IRemoveMembersCallback callback);

    private native void nativeUpdateGroupNotification(long handle, Conversation conversation, String notification,
            boolean flag, String ticket, ICoversationOperateCallback callback);

    private native void nativeDismissConversation(long handle, Conversation conversation, String ticket,
            IDismissConversationCallback callback);

    private native void nativeExitConversation(long handle, Conversation conversation, IExitConversationCallback callback);

    /**
     * btn arrives here as the bytes produced in ReportTaskcardBtnClick.
     */
    private native void nativeReportTaskcardBtnClick(long handle, Conversation conversation, byte[] btn, Message message,
            ICommonStringCallback callback);

    private native void nativeGetWxRoomInviteInfo(long handle, Conversation conversation, GetWxRoomInviteInfoCallback callback);

    private native void nativeInviteMemberFromWx(long handle, Conversation conversation, String mobilePhone, String name,
            String corpName, ICommonResultCallback callback);

    private native Conversation nativeGetCacheConversationByKey(long handle, int type, long key);

    private native void nativeMarkReaded(long handle, Conversation conversation);

    private native void nativeUnmarkAllConversations(long handle, ICommonResultCallback callback);

    private native void nativeHideConversation(long handle, Conversation conversation, IHideConversationCallback callback);

    /**
     * Neither this nor nativeMarkReaded has a callback parameter, so both give the Java caller
     * nothing back.
     */
    private native void nativeDeleteMsg(long handle, Conversation conversation, Message message);
    private native void nativeClearConvMsgs(long handle, Conversation conversation, ICommonResultCallback callback);

    private native void nativeGetConversationQRCode(long handle, Conversation conversation, String ticket,
            ICommonResultDataISBsCallback callback);

    private native void nativeReportStateAppTask(long handle, byte[] reportAppEventReq, Message message,
            ISuccessCallback callback);

    private native void nativeGetMessageByAppInfo(long handle, String appInfo, long sendTime, long senderVid,
            IPickMessageCallback callback);

    /**
     * Reached both from FtnDownloadFile and from the static _access$200, each passing the handle
     * of its own service.
     */
    private native void nativeFtnDownloadFile(long handle, String fileId, String md5, String fileUrl,
            boolean useWeworkFtn, long fileSize, String filePath, byte[] encryptKey, byte[] randomKey,
            byte[] sessionId, String checkCode, IFtnDownloadCallback completeCallback,
            IFtnProgressCallback progressCallback);

    /**
     * str carries the reportTag given to AppReportLogForLoginFailure.
     */
    private native void nativeAppReportLogForLoginFailure(long handle, String str);

    /**
     * str is the file id and str2 the spec, in the order FTNDownloadScaleImageFileId passes them.
     */
    private native String nativeFTNDownloadScaleImageFileId(long handle, String str, String str2);

    /**
     * id, id2 and id3 receive vid, startTime and endTime, in that order.
     */
    private native void nativeFetchProcessedConvKeyListInTimeRange(long handle, long id, long id2, long id3, ITwoLongArrCallback callback);

    private native void nativeFetchSessionList(long handle, IFetchSessionListCallback callback);

    /**
     * flag and str receive the wrapper's flag and filePath; callback2 is the progress callback.
     */
    private native void nativeFtnUploadFileOnPath(long handle, boolean flag, String str, IFtnUploadCallback callback, IFtnProgressCallback callback2);

    private native void nativeGetRecentSearchDatas(long handle, ICommonResultDataCallback callback);

    private native void nativeGetOtherCorpMsgInfo(long handle, long[] vids, ICommonResultDataCallback callback);

    private native void nativeRefreshCorpMsgUnreadCount(long handle, ICommonResultCallback callback);

    private native void nativeOtherCorpMsgMarkRead(long handle, long[] vids, ICommonResultCallback callback);

    private native void nativeGetShieldAndTopConversations(long handle, IConversationListCallback shieldCallback, IConversationListCallback topCallback);

    private native int nativeGetSyncState(long handle);

    private native void nativeGetTopMessage(long handle, Conversation conversation, IGetHistoryMessageCallback callback);
    private native void nativeSendMessage(long handle, Conversation conversation, Message message, ISendMessageCallback callback);

    private native void nativeGetHistoryMessages(long handle, Conversation conversation, IGetHistoryMessageCallback callback);

    private native boolean nativeHasTopMessage(long handle, Conversation conversation);

    private native void nativePickMessage(long handle, long id, IPickMessageCallback callback);

    private native void nativeGetMessageWithAppInfo(long handle, Message message, IPickMessageCallback callback);

    private native void nativeReportEnterFeedbackConversation(long handle, int value);

    private native void nativeReportLog(long handle, Map<String, ?> logInfo, int type);

    private native void nativeReportUnreadCount(long handle);

    private native void nativeResetDebugFlags(long handle);

    private native void nativeResetHasCreatedConversationContainWechat(long handle);

    private native void nativeSetShield(long handle, Conversation conversation, boolean flag, ISetShieldCallback callback);

    private native void nativeSetShieldWithRemainTime(long handle, Conversation conversation, int value, ISetShieldCallback callback);

    private native void nativeSetTop(long handle, Conversation conversation, boolean flag, ISetConversationTopCallback callback);

    /**
     * Receives null when UpdateConversationsFromSvr was given no key list.
     */
    private native void nativeUpdateConversationsFromSvr(long handle, byte[] conversationKeyList, IConversationListCallback callback);

    private native void nativeCheckChatPermission(long handle, List<User> users, int scene, ICheckChatPermissionCallback callback);

    private native void nativeConvertToWXOpenSDKForwardMsg(long handle, Conversation conversation, Message message, ICommonPbDataCallback callback);

    /**
     * str is the group name and id the long passed by createOneExternalGroup.
     */
    private native void nativeCreateOneExternalGroup(long handle, String str, long id, GetWxRoomInviteInfoCallback callback);

    private native boolean nativeConvSupportOfflineMsgAndDoHavePendingMember(long handle, Conversation conversation);

    private native void nativeGetMsgCalendarInConversation(long handle, Conversation conversation, IGetHistoryMessageCallback callback);
    private native void nativeSearchTypedMessagesInConversation(long handle, String key, Conversation conversation, long[] contentTypes, IGetHistoryMessageCallback callback);
    private native void nativeSearchMemberMessagesInConversation(long handle, Conversation conversation, long senderVid, IGetHistoryMessageCallback callback);
    /**
     * The one search native here without a callback parameter; it returns its result object
     * directly.
     */
    private native SearchMessageResult nativeSearchMessages(long handle, String key);
    private native void nativeGetNewerMessages(long handle, Conversation conversation, IGetNewerMessageCallback callback);

    private native void nativeSendChatArchiveAgreeNotify(long handle, Conversation conversation, ICommonResultCallback callback);

    private native void nativeSendFinancialGuideLine(long handle, Conversation conversation, ICommonResultCallback callback);

    private native void nativeSetActivateGreet(long handle, Conversation conversation, boolean activate, ICreateConversationCallback callback);

    private native void nativeCreateSpecialConversation(long handle, int type, long referenceId, ICreateConversationCallback callback);

    private native void nativeSetOwnerManagerOnly(long handle, Conversation conversation, boolean ownerOnly,
            ICoversationOperateCallback callback);

    private native void nativeSetDepartmentRoom(long handle, Conversation conversation, boolean enabled,
            ICreateConversationCallback callback);
    private native void nativeSetConfirmAddMember(long handle, Conversation conversation, boolean confirm,
            ICreateConversationCallback callback);

    private native void nativeSetOnlyOwnerAtAll(long handle, Conversation conversation, boolean onlyOwner,
            ICreateConversationCallback callback);

    private native void nativeSetMembersForbidSpeak(long handle, Conversation conversation, User[] users, int operation,
            ICoversationOperateCallback callback);

    private native void nativeSetConversationAdmins(long handle, Conversation conversation, User[] users, int operation,
            ICoversationOperateCallback callback);

    private native void nativeSetAllForbidSpeak(long handle, Conversation conversation, boolean forbid,
            ICoversationOperateCallback callback);

    private native void nativeCreateDocumentMessageDraft(long handle, Conversation conversation, int type, ICommonStringCallback callback);

    private native void nativeUpdateDocumentMessageDraft(long handle, Conversation conversation, String docKey, int type,
            String title, String summary, ISuccessCallback callback);

    private native void nativeDeleteDocumentMessageDraft(long handle, Conversation conversation, String docKey, int type,
            ISuccessCallback callback);

    /**
     * draft is null when SaveDocumentMessageDraft was given a null DocumentDraft.
     */
    private native void nativeSaveDocumentMessageDraft(long handle, Conversation conversation, byte[] draft, String reason,
            boolean isLocalDraft);

    private native void nativeNotifyDocumentMessageContentUpdate(long handle, Conversation conversation, String docKey, int type,
            String title, String summary, ISuccessCallback callback);

    /**
     * permission is the only parameter beyond those of nativeNotifyDocumentMessageContentUpdate.
     */
    private native void nativeNotifyDocumentMessagePermissionUpdate(long handle, Conversation conversation, String docKey,
            int type, String title, String summary, long permission, ISuccessCallback callback);
}
