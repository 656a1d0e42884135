/*
 * Declares the single service contract that callers use, through the static get(), for message
 * building, parsing and type checks, and also for sending and forwarding, image and video viewers,
 * message-list views and activity intents. Apart from get, every member is abstract except three
 * default methods. Those three only reshape their arguments and then call an abstract overload: a
 * dialog listener becomes a ForwardCallback, or a list of paid-verification pictures becomes app
 * store image items. Inputs come in as foundation Message, MessageItem or nano protobuf types.
 * Results come back as Intents, Parcelables, Views, MessageItems or built messages, which callers
 * often pass on to other members here.
 */
package com.tencent.wework.msg.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppStoreProtos;
import unnamed.BaseItemData;
import unnamed.FileIdItem;
import unnamed.MessageItem;
import unnamed.CommonMemberGridAdapter;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.CustomerConversation;
import unnamed.EnterpriseManageAppListCallback;
import unnamed.ExpressionSource;
import unnamed.ExpressionSpan;
import unnamed.ForwardCallback;
import unnamed.HistoryMessageCallback;
import unnamed.ImageLoadCallback;
import unnamed.InnerCustomerServiceItem;
import unnamed.LastMessageListener;
import unnamed.ListViewSnapshotHelper;
import unnamed.MailRecvListAdapter;
import unnamed.MarkdownListener;
import unnamed.MarkdownStyle;
import unnamed.ImageMediaData;
import unnamed.MessageLinkClickListener;
import unnamed.MessageSendCallback;
import unnamed.Pair2;
import unnamed.AlbumPagerAdapter;
import unnamed.MessageFilter;
import unnamed.ShowImageData;
import unnamed.AppStoreProtos;
import unnamed.MultiHeadParams;
import unnamed.ShareResultCallback;
import unnamed.TempConversation;
import unnamed.UserAbstract;
import unnamed.VoiceTransformCallback;

/**
 * The implementation is named by a string literal in the annotation, not by a class literal, so
 * this source holds no compile-time reference to that class.
 */
@ImplApi(name = "com.tencent.wework.msg.temp.MsgApiImpl")
public interface IMsg extends IApi {
    /** The registered implementation, from MK. */
    static IMsg get() {
        // As a static interface method, get is called as IMsg.get() and is not inherited by
        // implementing classes. What it returns, null included, is decided entirely by
        // IMsg$_CC.get().
        return IMsg$_CC.get();
    }


    /**
     * users and wxFriends are both List<User>, so passing them in swapped order still compiles.
     */
    void AddMemebersMergeWxFriend(List<User> users, List<User> wxFriends, String name, ConversationService.IConversationAddMemberOperateCallback iConversationAddMemberOperateCallback);

    /**
     * CancelMessageAlert and the other upper-case-initial names at the top are ordinary abstract
     * instance methods. Java attaches no meaning to the capital letter.
     */
    void CancelMessageAlert(Message message, ICancelMessageAlertCallback iCancelMessageAlertCallback);

    int CheckMessageDownloadedForAlert(Message message, Conversation[] conversations, User[] users, boolean flag);

    /**
     * The _obtainIntent suffix here, like the obtain... methods further down, marks a method whose
     * declared result is an Intent. The start... methods return void or boolean instead.
     */
    Intent CommonImagePagerActivity_obtainIntent(Activity activity, String imagePath, boolean flag);

    /**
     * This returns void and reports through DecryptMsgCallback. IsMessageDecryptFail and
     * IsMessageDecryptSucc, by contrast, answer at once with a boolean.
     */
    void DecryptMessage(Message message, DecryptMsgCallback decryptMsgCallback);

    void ExpressionPreviewAcitivty_start(Context context, int type, String path);

    /**
     * IsEncryptMessage(Message) and isEncryptMessage(MessageItem) differ in the case of one
     * letter, so they are two separate methods, not overloads. Pick the one that matches the type
     * you hold.
     */
    boolean IsEncryptMessage(Message message);

    /**
     * Fail and Succ are separate methods, and the signatures allow both to return false for the
     * same message, so do not treat one as the negation of the other.
     */
    boolean IsMessageDecryptFail(Message message);

    boolean IsMessageDecryptSucc(Message message);

    boolean IsOver200Member();

    /**
     * This builds a foundation Message from a path string alone. buildFileMessage returns a
     * WwRichmessage.FileMessage instead and also takes a type, width and height.
     */
    Message MessageManager_buildImageMessage(String imagePath);

    boolean ParseAndJump(Activity activity, String url);

    boolean SightVideoJava_isLoadedSo();

    /**
     * url and key are adjacent Strings, so swapping them compiles. Since the method is void, the
     * translated result can only arrive through VoiceTransformCallback.
     */
    void TranslateVoiceText(String url, String key, long id, VoiceTransformCallback voiceTransformCallback);

    /**
     * Any Collection is accepted, such as a Set or a List. The no-argument
     * getForwardMessageItemList and getForwardMessageList return List types.
     */
    void addForwardMessage(Collection<MessageItem> items);

    /**
     * extra is a plain Object. The Step1 and Step2 suffixes name an order, but the signatures do
     * not enforce it, because either method can be called on its own.
     */
    void addMemberToConversationAndFinishStep1(Activity activity, ConversationItem conversationItem, int requestCode, Object extra);

    /**
     * results is a plain Object[], so element types are checked only when the implementation casts
     * them.
     */
    void addMemberToConversationAndFinishStep2(Activity activity, Object[] results);

    /**
     * Removal takes both the type and the delegate, so undo a registration with the same type it
     * was added under.
     */
    void addSendMessageDelegate(int type, MessageFilter sendMessageDelegate);

    /**
     * The getter with the matching suffix is getBackUpIntent_ShowImageEngine, spelled with a
     * capital U, so a search for one name will not find the other.
     */
    void backupIntent_ShowImageEngine(Intent intent);

    /**
     * The view is typed only as View and the data only as Object. A view not made by
     * initMessageListAnnouncementItemView, or the wrong data, still compiles.
     */
    void bindMessageListAnnouncementItemView(View view, Object data);

    /**
     * title and content are adjacent Strings, and style and maxLines are adjacent ints, so a swap
     * within either pair compiles.
     */
    void bindMessageListIncomingTextItemView(View view, String title, String content, int style, int maxLines);

    /**
     * title, content and iconUrl are three adjacent Strings, followed by an int and another
     * String, so an ordering mistake among the Strings compiles.
     */
    void bindMessageListSimpleAppAdminIncomingItemView(View view, String title, String content, String iconUrl, int type, String extra);

    /**
     * A List comes back, so one Message can yield any number of items. conversationId and type
     * come first, ahead of the message.
     */
    List<MessageItem> build(long conversationId, int type, Message message);

    /**
     * Three builders return the same WwRichmessage.FileMessage type from different inputs. This
     * one takes a FileIdItem, buildFileMessage takes a path with type and sizes, and
     * buildQyDiskFileMessage takes fileId, fileName and path strings.
     */
    WwRichmessage.FileMessage buildCloudDiskFileMessage(FileIdItem cloudDiskFileInfo, String fileName, long size);

    ConversationItem buildEnterpriseAppSearchItem(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    /**
     * type, width and height are three adjacent ints, so any order among them compiles.
     */
    WwRichmessage.FileMessage buildFileMessage(String path, int type, int width, int height);

    /**
     * This takes proto ForwardMessage entries, while buildForwardMessageItem takes MessageItem
     * entries. Both return a single foundation Message with a title.
     */
    Message buildForwardMessage(List<WwRichmessage.ForwardMessage> forwardMessages, String title, boolean oneByOne);

    /**
     * merge and trim are adjacent booleans, so passing them in reverse compiles.
     */
    Message buildForwardMessageItem(List<MessageItem> items, String title, boolean merge, boolean trim);

    /**
     * url, title, description and imageUrl are four adjacent Strings ahead of a byte[], so any
     * reordering of the Strings compiles.
     */
    WwRichmessage.LinkMessage buildLinkMessage(String url, String title, String description, String imageUrl, byte[] extra);

    /**
     * The content is typed only as MessageNano, so nothing at compile time ties it to type. A
     * mismatch between the two can only show up at run time.
     */
    Message buildMessage(int type, MessageNano content);

    /**
     * id is a long and content is any MessageNano subtype, so the same run-time-only match between
     * content and kind applies as for buildMessage.
     */
    MessageItem buildMessageItemForCollection(long id, MessageNano content);

    WwRichmessage.FileMessage buildQyDiskFileMessage(String fileId, String fileName, String path, long size);

    /**
     * buildTemp(5, null) will not compile: the (int, MessageNano) and (int, byte[]) forms both
     * accept it, and neither type is more specific than the other.
     */
    MessageItem buildTemp(int type, MessageNano content);

    MessageItem buildTemp(int type, byte[] content);

    MessageItem buildTemp(Message message);

    /**
     * conversationId is a boxed Long here, so null compiles and a primitive long argument is
     * autoboxed. The same holds for the next overload.
     */
    MessageItem buildTemp(Long conversationId, int type, byte[] content);

    MessageItem buildTemp(Long conversationId, WwMessage.Message message);

    /**
     * The text is a CharSequence, so a Spanned or Spannable carrying markup can be passed, not
     * only a String.
     */
    WwRichmessage.RichMessage buildTextualMessage(CharSequence text);

    /**
     * SendExtraInfo has no import, and neither do ConversationID, LocationDataItem,
     * AddMemberShareMessageHelperDefine and MessageListActivity_LocatePositionAction. Java
     * therefore resolves these names from this same package.
     */
    WwRichmessage.RichMessage buildTextualMessage(CharSequence text, SendExtraInfo sendExtraInfo);

    WwRichmessage.RichMessage buildTextualMessage(CharSequence text, SendExtraInfo sendExtraInfo, boolean flag, int type);

    /**
     * videoPath and thumbnailPath are adjacent Strings, so swapping them compiles.
     */
    WwRichmessage.VideoMessage buildVideoMessage(String videoPath, String thumbnailPath);

    /**
     * The result is an android.graphics.Point, whose public int fields x and y carry the two
     * values. width, height and maxSize are adjacent ints, so their order is not checked.
     */
    Point calculateContentScalSize(int width, int height, int maxSize, boolean flag);

    boolean calendarEnabled();

    void changeFloatingViewOnForegroundChanged_ToolPanelFloatingHelper(Activity activity, boolean foreground);

    /**
     * These close-button methods differ only in the _ToolPanel and _ToolPanelFloatingHelper
     * suffixes, so check the suffix before calling. The WithTopBar form also takes the TopBarView
     * explicitly.
     */
    void checkAndInjectCloseButtonOnTopBar_ToolPanel(Activity activity);

    void checkAndInjectCloseButtonOnTopBar_ToolPanelFloatingHelper(Activity activity);

    void checkAndInjectCloseButtonWithTopBar_ToolPanel(Activity activity, TopBarView topBarView);

    /**
     * The Class parameter is bounded to Activity subclasses, so a class literal for anything else
     * is rejected at compile time.
     */
    void checkAndRecordDrawerActivity_DrawerManager(Class<? extends Activity> activityClass, int taskId);

    /**
     * This and the next method are the abstract ForwardCallback forms. The DialogButtonListener
     * defaults below convert their listener and call these.
     */
    boolean checkAndShowAddRobotConfirm(Activity activity, Intent intent, List<? extends Object> selected, ForwardCallback forwardCallback);

    /**
     * flag and confirm are booleans separated by the list and title, so exchanging their values
     * compiles.
     */
    boolean checkAndShowMsgForwardMultiConfirm(Activity activity, Intent intent, boolean flag, List<? extends Object> selected, String title, boolean confirm, ForwardCallback forwardCallback);

    /** As above, for a caller that listens like a common dialog's listener. */
    default boolean checkAndShowMsgForwardMultiConfirm(Activity activity, Intent intent, boolean flag, List<? extends Object> selected, String title, boolean confirm, unnamed.DialogButtonListener listener) {
        // Only the listener is converted, through ForwardResultData.toForwardCallback. Every other
        // argument passes through unchanged, and the boolean returned is whatever the
        // ForwardCallback overload returns, so an implementation that overrides only that overload
        // also serves listener callers.
        return checkAndShowMsgForwardMultiConfirm(activity, intent, flag, selected, title, confirm, unnamed.ForwardResultData.toForwardCallback(listener));
    }

    default boolean checkAndShowAddRobotConfirm(Activity activity, Intent intent, List<? extends Object> selected, unnamed.DialogButtonListener listener) {
        // This uses the same conversion as the forward-confirm default above, for the robot
        // confirm. The boolean is returned as the ForwardCallback overload gives it.
        return checkAndShowAddRobotConfirm(activity, intent, selected, unnamed.ForwardResultData.toForwardCallback(listener));
    }

    boolean checkFileSendalbe(Context context, long conversationId);

    /**
     * Unlike the boolean check... methods, this one returns void, so its outcome reaches the
     * caller only through ICommonResultCallback.
     */
    void checkFileStatus(Activity activity, MessageItem messageItem, ICommonResultCallback iCommonResultCallback);

    boolean checkGroupAddMemberFromWx(Activity activity, long conversationId);

    /**
     * A boolean return and a callback are both part of this contract, and the signature does not
     * tie one to the other.
     */
    boolean checkInviteMemberForExternalConversation(Context context, long conversationId, Collection<User> users, ICommonResultCallback iCommonResultCallback);

    /**
     * This check and the two interflow-group checks below return a String rather than a boolean,
     * alongside an int member count.
     */
    String checkMemberRestrictionForCreateWechatInterflowGroup(Context context, int memberCount);

    /**
     * These take ConversationID rather than the long conversationId most methods here use. The two
     * types cannot stand in for each other at compile time.
     */
    String checkMemberRestrictionForInviteWechatInterflowGroup(Context context, ConversationID conversationID, int memberCount);

    String checkMemberRestrictionForWechatInterflowGroup(Context context, ConversationID conversationID, int memberCount);

    /**
     * checkMessageSendValidity, checkSelfExit and checkFileSendalbe share the (Context, long)
     * shape and a boolean result, so calling the wrong one compiles.
     */
    boolean checkMessageSendValidity(Context context, long conversationId);

    boolean checkSelfExit(Context context, long conversationId);

    /**
     * The result comes through MessageSendCallback, a different callback type from the
     * ISendMessageCallback that the sendMessage and forwardMessage methods take.
     */
    void checkSendMessage(Context context, Conversation conversation, Message message, SendExtraInfo sendExtraInfo, MessageSendCallback messageSendCallback);

    /**
     * Like checkInviteMemberForExternalConversation, this both returns a boolean and takes an
     * ICommonResultCallback.
     */
    boolean checkShareHistoryMessages(Context context, List<MessageItem> items, ICommonResultCallback iCommonResultCallback);

    void checkUserForCreateExternalGroupOnClick(Context context, long conversationId, Collection<User> users, ICommonResultCallback iCommonResultCallback);

    /**
     * users and conversations are Collections of different element types, so they cannot be
     * swapped at compile time. The boolean flag follows them.
     */
    void check_MessageForwardHelper(Context context, Collection<User> users, Collection<Conversation> conversations, boolean flag, MessageSendCallback messageSendCallback);

    void clearAllTransform_VoiceMessageTransformHelper();

    /**
     * clearCache and clearCache_CustomerMessageManager take nothing and differ only by suffix, so
     * the caller chooses what gets cleared by the name alone.
     */
    void clearCache();

    void clearCache_CustomerMessageManager();

    void clear_AddMemberShareMessageHelper();

    String convertToCH_ExpressionManager(String text);

    MessageItem copyBaseItem(MessageItem messageItem);

    MessageItem createCloudDiskMessageItemNew(WwRichmessage.FileMessage fileMessage, int type);

    /**
     * conversationId, collectionId and time are longs, and collectionId and time are adjacent, so
     * swapping those two compiles. Both a MessageItem and a WwMessage.Message are taken.
     */
    MessageItem createCollectionMessageItem(MessageItem messageItem, long conversationId, WwMessage.Message message, int type, long collectionId, long time);

    MessageItem createForwardMessageItem(CustomerConversation customerConversation, Message message);

    MessageItem createLocationMessageBaseItemForForward(WwRichmessage.LocationMessage locationMessage);

    Object createNoRecvApiMsgTimeInternalTimeShotItem();

    MessageItem createRichTextMessageItem(Message message);

    /**
     * The create...Item factories, like the one above, return Object, so callers must cast, and a
     * wrong cast fails only at run time with ClassCastException. The non-ASCII identifiers are
     * legal Java but need the source compiled with its real encoding.
     */
    Object create会话相关Item();

    Object create动态表情开关Item();

    Object create工作小结Item();

    Object create效率托盘Item();

    Object create消息相关Item();

    void dealSwitchInherit(Activity activity, long conversationId, User user);

    void debugClearSavedData_MessageListToolPanelHelper();

    /**
     * This returns a boolean and also reports through ICommonResultCallback.
     */
    boolean deleteMessage(Context context, Conversation conversation, Message message, ICommonResultCallback iCommonResultCallback);

    void doForceGetAllCorpAppDetailList();

    /**
     * The leading (Activity, ConversationItem, int) order matches
     * addMemberToConversationAndFinishStep1, followed here by a url String and a ForwardCallback.
     */
    void doSelectToSend_WeDocListActivity(Activity activity, ConversationItem conversationItem, int requestCode, String url, ForwardCallback forwardCallback);

    void doUsePicInAlbum(Activity activity, int requestCode);

    /**
     * This has the same parameter list and return type as fillRealMessage, so picking the wrong
     * name compiles.
     */
    Message fillConversationIdRealMessage(long conversationId, Message message);

    /**
     * target comes first and source second. Both have the same type, so passing them in reverse
     * compiles.
     */
    void fillForwardMessage(WwRichmessage.ForwardMessage target, WwRichmessage.ForwardMessage source);

    Message fillRealMessage(long conversationId, Message message);

    /**
     * Any Collection goes in and a List comes out.
     */
    List<MessageItem> filterOneByOneForwardMessageItem(Collection<MessageItem> items);

    /**
     * Of the three overloads, only the String form returns a value, a CharSequence. The two
     * Spannable forms are void: one puts a ConfigurableTextView after the Spannable and the other
     * puts an ExpressionSource before it.
     */
    CharSequence formatExpressionText(String text);

    void formatExpressionText(Spannable spannable, ConfigurableTextView configurableTextView);

    void formatExpressionText(ExpressionSource expressionSource, Spannable spannable);

    /**
     * The file form takes a List of paths, and forwardImageMessageByLocalPath takes a single path.
     * Both address their targets as a User[].
     */
    boolean forwardFileMessageByLocalPath(Context context, User[] users, List<String> paths, SendExtraInfo sendExtraInfo, ICommonConversationOperateCallback iCommonConversationOperateCallback);

    void forwardHelperReset();

    boolean forwardImageMessageByLocalPath(Context context, User[] users, String path, SendExtraInfo sendExtraInfo, ICommonConversationOperateCallback iCommonConversationOperateCallback);

    /**
     * The forwardMessage overloads differ in how the target is given: an Intent, a User array or a
     * long conversationId. They also differ in whether a list or a single item is sent.
     */
    boolean forwardMessage(Activity activity, Intent intent, List<MessageItem> items, boolean flag, int type);

    boolean forwardMessage(Activity activity, User[] users, List<MessageItem> items, SendExtraInfo sendExtraInfo);

    boolean forwardMessage(Context context, long conversationId, MessageItem messageItem, long messageId, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    boolean forwardMessage(Context context, User[] users, MessageItem messageItem, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    /**
     * This has the same parameters as the Intent-based forwardMessage except for one MessageItem
     * in place of a list. It is under a separate name, so it is not an overload.
     */
    boolean forwardMessageSingle(Activity activity, Intent intent, MessageItem messageItem, boolean flag, int type);

    /**
     * Html.ImageGetter is the standard android.text.Html interface, whose getDrawable supplies a
     * Drawable for each image source. The result is a Spanned.
     */
    Spanned fromMarkdown(String markdown, TextView textView, Html.ImageGetter imageGetter, MarkdownStyle markdownStyle, MarkdownListener markdownListener);

    /**
     * The generate... methods return CharSequence, so the summary can carry spans rather than
     * plain text.
     */
    CharSequence generateForwardMessageSummaryForMulti(List<MessageItem> items, boolean flag);

    CharSequence generateForwardSingleMessageSummaryForMulti(long conversationId, MessageItem messageItem);

    CharSequence generateSummary(WwRichmessage.LinkMessage linkMessage);

    /**
     * The raw Class return type means assigning it to a Class<? extends Activity> produces an
     * unchecked warning. The same holds for the other get...ActivityClass methods.
     */
    Class getAlbumPreviewActivityClass();

    /**
     * getAppInfo and getFakeCollectionMsgAppinfo share the MessageItem-to-byte[] shape, so calling
     * the wrong one compiles.
     */
    byte[] getAppInfo(MessageItem messageItem);

    MessageItem getAppointMessageItem(long conversationId, Message message);

    Class getAvatarSelectAlbumActivityClass();

    Intent getBackUpIntent_ShowImageEngine();

    /**
     * This one returns the detail directly. getOneCorpAppDetailByAppId takes the same long appId
     * and delivers its result through a callback instead.
     */
    WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId);

    String getCanonicalName_EmergencyAppNotificationDetailFragment();

    View getCollectionMultipleMessageView(Context context);

    String getCompressVideoPath();

    /**
     * No conversation id is passed, so the result depends on state held by the implementation. The
     * same applies to getConversationUserById, getGroupConversationCreatorId, getMemberNumber,
     * IsOver200Member and isGroupAdmin. setConversation(long) is the plain conversation setter in
     * this interface.
     */
    List<WwConversation.ConvMember> getConversationMembers();

    User getConversationUserById(long userId);

    void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback callback);

    int getCount_AddMemberShareMessageHelper();

    Class getCustomAlbumActivityClass();

    CustomerConversation getCustomerConversationItem(ConversationID conversationID);

    long getCustomerServiceId(MessageItem messageItem);

    /**
     * The result is a boxed Boolean and can be null, and unboxing a null into a boolean throws
     * NullPointerException. setDebugForceReadState takes a primitive boolean, so once set, this
     * value cannot be brought back to null through this interface.
     */
    Boolean getDebugForceReadState();

    /**
     * This has the same null rule as getDebugForceReadState. Unlike that pair,
     * setDebugImageSizeLimitByExtName takes a Boolean, so null can be written back.
     */
    Boolean getDebugImageSizeLimitByExtName();

    int getDefaultAppIconRes();

    /**
     * Compared with getDialogUtilParamsForDoc, this adds one trailing boolean. In both, title,
     * description, url and iconUrl are four adjacent Strings.
     */
    Parcelable getDialogUtilParamsForCloudDisk(ConversationItem conversationItem, String title, String description, String url, String iconUrl, boolean flag);

    Parcelable getDialogUtilParamsForDoc(ConversationItem conversationItem, String title, String description, String url, String iconUrl);

    WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    String getDocumentMessageShowTitle(WwRichmessage.LinkMessage linkMessage);

    EmojiInfo getEmojiInfo(MessageItem messageItem);

    WwRichmessage.EmotionMessage getEmotionMsg(MessageItem messageItem);

    void getEnterpriseManageAppList(EnterpriseManageAppListCallback enterpriseManageAppListCallback);

    ExpressionSpan getExpressionSpan(CharSequence text, int size);

    byte[] getFakeCollectionMsgAppinfo(MessageItem messageItem);

    /**
     * With two reference-typed overloads, a bare null argument is ambiguous and will not compile,
     * so cast it to the intended message type.
     */
    long getFileEncryptSize(WwRichmessage.FileMessage fileMessage);

    long getFileEncryptSize(WwRichmessage.VideoMessage videoMessage);

    /**
     * Both type arguments of the pair are String, so the compiler cannot catch a caller that reads
     * the two parts in reversed order.
     */
    Pair2<String, String> getFileIdAndAesKey(String uri);

    String getFileMsgLocalPath(WwRichmessage.FileMessage fileMessage, int type, boolean flag);

    String getFileSizeDesc(long size);

    long getFileSizeLimit();

    String getFileTypeStr(MessageItem messageItem);

    int getFlag(MessageItem messageItem);

    /**
     * getForwardMessageItemList returns MessageItem entries, while getForwardMessageList returns
     * foundation Message entries.
     */
    List<MessageItem> getForwardMessageItemList();

    List<Message> getForwardMessageList();

    CharSequence getForwardMessageShareSummary(MessageItem messageItem);

    String getForwardMessageTitle(String name, boolean flag);

    WwRichmessage.ForwardMessages getForwardMessages(MessageItem messageItem);

    /**
     * The result is a ResourceBaseKey, not text. initResourceKey returns the same type.
     */
    ResourceBaseKey getForwardSummary(MessageItem messageItem);

    long getFromCorp(MessageItem messageItem);

    String getFullInfoSummaryContent(MessageItem messageItem);

    int getGroupAdminCountLimit();

    long getGroupConversationCreatorId();

    int getGroupMemberMaxLimit();

    String getInfodbPath_ConvBgHelper();

    /**
     * Its setter is setIsSupportForwardMessageMergeForward, and both sides use a primitive
     * boolean, so through these two the flag has no unset state.
     */
    boolean getIsSupportForwardMessageMergeForward();

    Class getJumpEmptyActivityClass();

    /**
     * getLocationDataItem and getLocationMessage have the same parameter and return type, so
     * exchanging them compiles.
     */
    LocationDataItem getLocationDataItem(MessageItem messageItem);

    LocationDataItem getLocationMessage(MessageItem messageItem);

    /**
     * getMailDocumentMessage, getTcntDocumentMessage and getTcnt2DocumentMessage share one
     * signature and return type, so using the wrong one compiles.
     */
    WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    Intent getMailListStartIntent(long mailId, WwMail.NewMailTips newMailTips, int type);

    int getMarkdownDefaultColor();

    SuperFragment getMedicalNewNotificationFragment();

    int getMemberNumber();

    String getMergeForwardMessageName(long conversationId);

    /**
     * setMessage(MessageItem, Message) is the setter that takes the matching pair of types.
     */
    Message getMessage(MessageItem messageItem);

    /**
     * The entity comes back as plain MessageNano, so callers downcast, and the wrong subtype fails
     * with ClassCastException at run time.
     */
    MessageNano getMessageEntity(MessageItem messageItem);

    WwMessage.MessageExtras getMessageExtra(MessageItem messageItem);

    /**
     * As with getFileEncryptSize, a bare null is ambiguous between the two overloads. The same
     * applies to getMessageRemoteId.
     */
    long getMessageId(Message message);

    long getMessageId(WwMessage.Message message);

    WwMessage.Message getMessageInfo(MessageItem messageItem);

    /**
     * Overloads are picked by arity here. getMessageItem(1, 2, 3) selects the (long, long, int)
     * form with type 3. Adding a remoteId such as getMessageItem(1, 2, 3L, 4) selects the
     * four-argument form, whose int comes last.
     */
    MessageItem getMessageItem(long conversationId, long messageId);

    MessageItem getMessageItem(long conversationId, long messageId, int type);

    MessageItem getMessageItem(long conversationId, long messageId, long remoteId, int type);

    /**
     * Being void with a List parameter, its output can only reach the caller through the list
     * passed in or through state kept by the implementation.
     */
    void getMessageItemList(MessageItem messageItem, List<MessageItem> items);

    Class getMessageListActivityClass();

    List<WwRichmessage.ForwardMessage> getMessageListByCustomerMessageManager();

    long getMessageRemoteId(Message message);

    long getMessageRemoteId(WwMessage.Message message);

    void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback);

    WwRichmessage.LocationMessage getPbLocationMessage(MessageItem messageItem);

    WwRichmessage.VideoMessage getPbVideoMessage(MessageItem messageItem);

    String getPstnCardNoticeDescription(WwMessage.Message message);

    List<MessageItem> getSelectMessageItemList_MessageListSelectActivity();

    AddMemberShareMessageHelperDefine.SelectType getSelectType_AddMemberShareMessageHelper();

    /**
     * The ids are boxed Longs. Assigning an element to a primitive long unboxes it, and a null
     * element would then throw NullPointerException.
     */
    Collection<Long> getSelfInnerCustomerServiceIds();

    long getSendTime(MessageItem messageItem);

    long getSeqence(MessageItem messageItem);

    long getShareWechatFileSizeLimit();

    List<MessageItem> getSortedList_AddMemberShareMessageHelper();

    /**
     * Long ids and booleans sit side by side, so swapping conversationId, messageId and remoteId,
     * or clearTop, fromSearch and locate, still compiles. Here fromNotification follows source,
     * while in the longest startActivityById_MessageListActivity it comes before source.
     */
    Intent getStartIntent(long conversationId, long messageId, long remoteId, Message message, boolean clearTop, boolean fromSearch, boolean locate, int source, boolean fromNotification);

    Intent getStartIntent_MessageListActivity(long conversationId);

    int getStatus(MessageItem messageItem);

    float getStorageCleanMockProgress_StorageCleanMockProgressEngine();

    Class getSubAdminEnterpriseAppManagerSelectActivityClass();

    /**
     * conversationId, messageId and subMessageId are three adjacent longs, so an ordering mistake
     * compiles.
     */
    MessageItem getSubMessageItem(long conversationId, long messageId, long subMessageId);

    WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMessage);

    WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    /**
     * quality and maxSize are ints separated by a boolean, so swapping the two ints compiles.
     */
    String getTempCompressImg(String path, int quality, boolean flag, int maxSize);

    /**
     * With no arguments, this returns state kept by the implementation. setTempMessageItem is the
     * only setter for it here, so the value seen depends on the last caller to set it.
     */
    MessageItem getTempMessageItem();

    String getTextWatermark();

    String getTimeDesc(MessageItem messageItem);

    String getVideoDurationDesc(MessageItem messageItem);

    /**
     * This returns a String array, where getFileMsgLocalPath returns a single String. The
     * signature does not fix the array length.
     */
    String[] getVideoMsgLocalPath(WwRichmessage.VideoMessage videoMessage, int type);

    String getVideoName(String path);

    String getVideoThumbnailPath(String videoPath, String name);

    /**
     * A bare null is ambiguous between the LinkMessage and MessageItem overloads, and the
     * same holds for isWeAppMessage and isWechatVideo below.
     */
    WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage linkMessage);

    WwRichmessage.WeAppMessage getWeAppMessage(MessageItem messageItem);

    /**
     * The key and hash getters are split by type. getWechatVideoAuthKey and
     * getWechatVideoPreviewImgAesKey return byte[], while getWechatAuthKey,
     * getWechatCdnLdPicAeskey and the Md5 getters return String, so any conversion between the two
     * is left to the caller.
     */
    String getWechatAuthKey(MessageItem messageItem);

    String getWechatCdnLdPicAeskey(MessageItem messageItem);

    String getWechatCdnLdPicMd5(MessageItem messageItem);

    String getWechatCdnLdPicUrl(MessageItem messageItem);

    String getWechatImageMessageItemAuthKey(MessageItem messageItem);

    byte[] getWechatVideoAuthKey(MessageItem messageItem);

    byte[] getWechatVideoPreviewImgAesKey(MessageItem messageItem);

    String getWechatVideoPreviewMd5(MessageItem messageItem);

    String getWechatVideoUrl(MessageItem messageItem);

    /**
     * These get_ accessors hand out values through method calls on the implementation rather than
     * as interface constants, so callers read them at run time.
     */
    String get_CustomCameraActivity_ResultExtra_EXTRA_VIDEO_URL();

    int get_FORWARD_DEEPTH();

    String get_JumpEmptyActivity_JUMP_EXTRA_AUTO_FINISH();

    int get_LARGE_VERTIAL_MARGIIN();

    int get_ToolPanelFloatingHelper_eventCodePreBackToMsg();

    String get_ToolPanelFloatingHelper_eventTopic();

    int get_message_item_image_content_max_width_ResId();

    /**
     * This takes proto ForwardMessage entries plus a type. updateImageDataList takes ShowImageData
     * entries instead.
     */
    void globalUpdateImageDataList(List<WwRichmessage.ForwardMessage> forwardMessages, int type);

    void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robotProfile, int source, int requestCode);

    void goNameCardAlbumPage(Activity activity, int requestCode);

    void handleConvOpen(SuperFragment superFragment, ConversationItem conversationItem, Message message, boolean flag);

    boolean handleThirdShareSelectConfirmNew(Activity activity, Object data, Object[] selected, int type, ShareResultCallback thirdShareCallback);

    boolean hasChanged_AddMemberShareMessageHelper();

    boolean hasCreatedConversationContainWechat();

    boolean hasDetail_EnterpriseCustomerMassMessageDetialHeaderView(MessageItem messageItem);

    boolean hasReceiption(MessageItem messageItem);

    void hideFloatingView_ToolPanelFloatingHelper(boolean animate);

    void imageAsyncLoad(ImageView imageView, String url, ImageLoadCallback imageLoadCallback);

    boolean inTaskList(int taskId);

    /**
     * The parameter is ArrayList, not List, so a List of any other implementation must be copied
     * into an ArrayList first.
     */
    AlbumPagerAdapter initAlbumViewPagerAdapter(Activity activity, ArrayList<ImageMediaData> mediaItems);

    CommonMemberGridAdapter initCommonMemberGridAdapter(Activity activity);

    DebugHelperProxy.DebugHelper initDebugHelperProxyImpl();

    SuperFragment initDebugMessageListItemViewFragment();

    InnerCustomerServiceItem initInnerCustomerServiceContactItem(UserAbstract userAbstract);

    MailRecvListAdapter initMailRecvListAdapter(Context context, long mailId);

    ShowImageData initMessageItemShowImageData(MessageItem messageItem, int width, int height);

    /**
     * The initMessageList...View factories return plain View, and the matching set... and
     * isInstanceOf... methods also take View. Passing a view from one family to another family's
     * setter therefore compiles.
     */
    View initMessageListAnnouncementItemView(Context context);

    View initMessageListDynamicExpressionContentView(Context context);

    View initMessageListFileView(Context context);

    View initMessageListIncomingTextItemView(Context context);

    View initMessageListInfoItemView(Context context);

    View initMessageListLinkContentItemView(Context context);

    View initMessageListReferenceContentView(Context context);

    View initMessageListSimpleAppAdminIncomingItemView(Context context);

    MessageItem initMsgItem();

    /**
     * conversationId, messageId, remoteId and sendTime are four adjacent longs, in the same order
     * as in obtainIntentByImageMsgId.
     */
    ShowImageData initPathShowImageData(String path, long conversationId, long messageId, long remoteId, long sendTime, int type);

    /**
     * The two overloads place the int differently: (int, CharSequence) and (Mail, int). The
     * argument types alone pick between them.
     */
    ResourceBaseKey initResourceKey(int type, CharSequence text);

    ResourceBaseKey initResourceKey(Mail mail, int type);

    SuperFragment initSettingFontSizeFragment();

    MessageLinkClickListener initSimpleOnMessageLinkClickListener(Activity activity);

    /**
     * This returns TempConversation, not UserAbstract. initInnerCustomerServiceContactItem is the
     * method that takes a UserAbstract.
     */
    TempConversation initUserAbstract();

    ShowImageData initVideoMessageShowImageData(WwRichmessage.VideoMessage videoMessage, int width, int height);

    boolean initWXVideoSoLib();

    Object initWeDebugItem();

    /**
     * Only init_ takes a conversation. The other _AddMemberShareMessageHelper calls take no
     * arguments, so they work on state the implementation keeps between calls.
     */
    void init_AddMemberShareMessageHelper(ConversationID conversationID);

    void injectMsgUI();

    boolean isAppBrandSubType(WwRichmessage.LinkMessage linkMessage);

    boolean isApplyForwardMsg(WwRichmessage.LinkMessage linkMessage);

    boolean isCanGifPicEmojiSend(String path);

    /**
     * isCodeMessage(null) will not compile, because it is ambiguous between the
     * WwRichmessage.Message and MessageItem overloads.
     */
    boolean isCodeMessage(WwRichmessage.Message message);

    boolean isCodeMessage(MessageItem messageItem);

    boolean isCurrentDrawerTask_DrawerManager(int taskId);

    boolean isCustomerServiceEnabled();

    boolean isDocument(WwRichmessage.LinkMessage linkMessage);

    boolean isDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    /**
     * The parameter is plain Object, so any value compiles and any type check happens only at run
     * time. isVisibleApp has the same shape.
     */
    boolean isDrawerBottom(Object data);

    /**
     * The int-typed predicates, such as this one, isFileMessage and isVideoMessage, accept any int
     * at compile time, and the types do not express which values are meaningful.
     */
    boolean isDynamicExpression(int type);

    boolean isEmptyReplyMsg(MessageItem messageItem);

    boolean isEncryptFail(MessageItem messageItem);

    boolean isEncryptMessage(MessageItem messageItem);

    boolean isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled();

    boolean isExpiredImageUrl(String url);

    boolean isFileIdModePic(int type);

    boolean isFileIdModeVideoThumbnailPic(int type);

    boolean isFileMessage(int type);

    boolean isFileViewType(MessageItem messageItem);

    boolean isForwardMessage(int type);

    boolean isFtnPic(int type);

    boolean isFtnVideoThumbnailPic(int type);

    boolean isGroupAdmin();

    boolean isGroupSubAdmin(long userId);

    boolean isHistoryForwarMessages(MessageItem messageItem);

    boolean isHomePage(String url, String host);

    /**
     * Here a bare null compiles and selects the FileMessage overload, because an int parameter
     * cannot take null.
     */
    boolean isImageMessage(int type);

    boolean isImageMessage(WwRichmessage.FileMessage fileMessage);

    boolean isImageViewType(MessageItem messageItem);

    /**
     * Each isInstanceOf... method takes a MessageItem or a View and returns a boolean, so callers
     * can test the kind through this interface alone.
     */
    boolean isInstanceOfDynamicExpressionMessageItem(MessageItem messageItem);

    boolean isInstanceOfFileMessageItem(MessageItem messageItem);

    boolean isInstanceOfForwardMessage(MessageItem messageItem);

    boolean isInstanceOfImageItem(MessageItem messageItem);

    boolean isInstanceOfLinkMessageItem(MessageItem messageItem);

    boolean isInstanceOfLocationMessageIem(MessageItem messageItem);

    boolean isInstanceOfMessageListDynamicExpressionContentView(View view);

    boolean isInstanceOfMessageListFileView(View view);

    boolean isInstanceOfMessageListLinkContentItemView(View view);

    boolean isInstanceOfMessageListReferenceContentView(View view);

    boolean isInstanceOfMessageListVideContentView(View view);

    boolean isInstanceOfQuoteTextMessageItem(MessageItem messageItem);

    boolean isInstanceOfRichTxtMessageItem(MessageItem messageItem);

    boolean isInstanceOfVideoMessageItem(MessageItem messageItem);

    boolean isInstanceOfWechatFileMessageItem(MessageItem messageItem);

    boolean isInstanceOfWechatImageMessageItem(MessageItem messageItem);

    boolean isJournalLinkMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isLink(int type);

    boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isMarkDownMessage(MessageItem messageItem);

    boolean isMessageListActivity(Context context);

    boolean isMessageListAppAdminIncomingItemView(View view);

    boolean isMessageListIncomingTextItemView(View view);

    boolean isMessageListToolPanelSupport();

    boolean isNewUserItem(int type);

    boolean isOpenEncrypt();

    boolean isP2PImage(int type);

    boolean isPicTxtMessage(int type);

    /**
     * The parameter is an array, so a single message must be wrapped, as in isSelfMessage(new
     * Message[] { m }).
     */
    boolean isSelfMessage(Message[] messages);

    boolean isSpecialWechatGroupSupported();

    boolean isSupportAddFromWechatEntry();

    boolean isSystemItem(int type);

    boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isTcntDocMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isTcntDocumentMessage(WwRichmessage.LinkMessage linkMessage);

    boolean isTextMessage(int type);

    boolean isVideoMessage(int type);

    boolean isVisibleApp(Object app);

    boolean isVoiceMessage(int type);

    boolean isWeAppMessage(int type);

    boolean isWeAppMessage(MessageItem messageItem);

    boolean isWechatAddMemberV3Enable();

    boolean isWechatAppMessage(int type);

    boolean isWechatBetaTestClosed();

    boolean isWechatFile(int type);

    boolean isWechatGroupSupported();

    boolean isWechatID(String id);

    boolean isWechatImage(int type);

    boolean isWechatInterflowGroupTries();

    boolean isWechatUrl(String url);

    boolean isWechatVideo(int type);

    boolean isWechatVideo(MessageItem messageItem);

    boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage);

    boolean ismIsHasHd(MessageItem messageItem);

    /**
     * This returns a BitmapDrawable and also takes a callback. imageAsyncLoad, by contrast, is
     * void and targets an ImageView.
     */
    BitmapDrawable loadImageWithSrcUrl(MessageItem messageItem, ImageLoadCallback imageLoadCallback);

    /**
     * After the Object data, title, description, url and iconUrl follow in the same order as the
     * Strings of getDialogUtilParamsForDoc.
     */
    Parcelable makeForwardParam(Object data, String title, String description, String url, String iconUrl);

    Parcelable makeForwardParam_JSFuncWWSelectContactAndShareMsg(Object data, String json);

    Parcelable makeForwardParam_RemotePullTask(long conversationId, String content);

    Parcelable makeForwardParam_SendMessageToConvIPC(ConversationItem conversationItem, String title, String content, long id);

    Parcelable makeForwardParam_openEnterpriseChatId(ConversationItem conversationItem, String chatId, String content, boolean flag, String extra);

    Parcelable makeFowardParam_AppStore(List<String> paths, int type, String title, String content);

    /**
     * This has the same parameters as the _AppStore form plus one trailing String.
     */
    Parcelable makeFowardParam_FaceRecord(List<String> paths, int type, String title, String content, String extra);

    /**
     * markMsgRead and markVoiceMsgRead share the same parameter list, so calling the wrong one
     * still compiles.
     */
    void markMsgRead(long conversationId, long messageId, int type);

    void markRead(long conversationId);

    void markVoiceMsgRead(long conversationId, long messageId, int type);

    void moveBindTaskToFront_ToolPanelFloatingHelper(Context context);

    /**
     * needCreateExternalConversation and needCreateNewConversation share one signature, so picking
     * the wrong name compiles.
     */
    boolean needCreateExternalConversation(long conversationId, Collection<User> users);

    boolean needCreateNewConversation(long conversationId, Collection<User> users);

    /**
     * The sixteen no-argument new...MessageItem factories all return the base MessageItem type.
     * The concrete kind is known only from which factory was called or from the isInstanceOf...
     * checks.
     */
    MessageItem newDynamicExpressionMessageItem();

    MessageItem newFileMessageItem();

    MessageItem newForwardMessageItem();

    MessageItem newImageMessageItem();

    MessageItem newLinkMessageItem();

    MessageItem newLocationMessageItem();

    MessageItem newMarkDownMessageItem();

    MessageItem newMessageItem();

    MessageItem newMultipleMessageItem();

    MessageItem newRichTextMessageItem();

    MessageItem newVideoMessageItem();

    MessageItem newVoiceMessageItem();

    MessageItem newWechatDynamicExpressionMessageItem();

    MessageItem newWechatFileMessageItem();

    MessageItem newWechatImageMessageItem();

    MessageItem newWechatVideoMessageItem();

    ListViewSnapshotHelper new_ListViewSnapshotHelper();

    View new_MessageCombinationListFooterView(Activity activity);

    View new_MessageCombinationListHeaderView(Activity activity);

    WwRichmessage.RichMessage normalizeMessage(WwRichmessage.RichMessage richMessage);

    /**
     * This takes and returns nothing. refreshWechatInterflowGroupTries reports through an
     * ICommonLongArrayCallback instead.
     */
    void notifyRefreshWechatInterflowGroupTries();

    /**
     * fileId, fileName and path are adjacent Strings, and type, width and height are adjacent
     * ints, so transpositions within either group compile.
     */
    Intent obtainCloudDiskImageFileIntent(Activity activity, String fileId, String fileName, String path, long size, int type, int width, int height, boolean flag);

    Intent obtainConversationIntent_CustomCameraActivity(Context context);

    Intent obtainFaceRecognitionIntent(Context context, boolean flag);

    Intent obtainIntentByImageFileId_ShowImageController(String fileId);

    Intent obtainIntentByImageMsgId(long conversationId, long messageId, long remoteId, long sendTime, int type);

    /**
     * This takes a String[] and obtainIntentByImagePathOrVideoId takes a List<ShowImageData>. Both
     * put index before type, and both are ints.
     */
    Intent obtainIntentByImagePath(String[] paths, int index, int type);

    Intent obtainIntentByImagePathOrVideoId(List<ShowImageData> imageDataList, int index, int type);

    Intent obtainIntentForChatRecordDetailActivity(Activity activity);

    /**
     * The four ConvData intent builders share (Context, Conversation, String, byte[]). The
     * TwoGrpOwner form adds two trailing Strings.
     */
    Intent obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(Context context, Conversation conversation, String title, byte[] data);

    Intent obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingTwoGrpOwnerActivity(Context context, Conversation conversation, String title, byte[] data, String ownerName, String secondOwnerName);

    Intent obtainIntentForConvData_ExternalGroupManagerEntranceSettingActivity(Context context, Conversation conversation, String title, byte[] data);

    Intent obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(Context context, Conversation conversation, String title, byte[] data);

    Intent obtainIntent_AppConversationMenuActivity(Context context, long conversationId);

    Intent obtainIntent_CloudDiskAppDetailActivity(Activity activity, long appId);

    /**
     * The same CustomCameraActivity_Param type is taken by this builder and by the cut-video and
     * preview-video intent builders.
     */
    Intent obtainIntent_CustomCameraActivity(Context context, CustomCameraActivity_Param customCameraActivity_Param);

    Intent obtainIntent_CutVideoActivity(Context context, CustomCameraActivity_Param customCameraActivity_Param);

    Intent obtainIntent_EnterpriseAppManagerSelectActivity(Context context);

    Intent obtainIntent_GroupMemberActivity(Context context, long conversationId, int type);

    Intent obtainIntent_GroupSavedListActivity(Activity activity);

    Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, MultiHeadParams showParam);

    /**
     * Overload choice is made at compile time. A MultiHeadParams held in a variable of type Object comes
     * here, while a bare null goes to the MultiHeadParams overload as the more specific one.
     */
    Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, Object data);

    Intent obtainIntent_InnerCustomerServiceServerEditActivity(Activity activity, long id);

    Intent obtainIntent_MeetingAppIntroActivity(Context context, long id);

    Intent obtainIntent_MessageListAddMemberShareMessageActivity(Context context, ConversationID conversationID, Message message);

    Intent obtainIntent_PreviewVideoActivity(Context context, CustomCameraActivity_Param customCameraActivity_Param);

    Intent obtainIntent_ShowHighLightCodeActivity(Activity activity, String code, int type);

    /**
     * The two overloads share their first sixteen parameters, and the longer adds showOriginal and
     * extra. The byte[] keys and md5 are adjacent, as are size and conversationId and messageId
     * and remoteId, so a transposition still compiles.
     */
    Intent obtainIntent_ShowImageByImageFileId(String fileId, String url, String path, long size, long conversationId, String aesKey, boolean flag, long messageId, long remoteId, int width, int height, byte[] encryptKey, byte[] randomKey, byte[] sessionKey, byte[] md5, int type);

    Intent obtainIntent_ShowImageByImageFileId(String fileId, String url, String path, long size, long conversationId, String aesKey, boolean flag, long messageId, long remoteId, int width, int height, byte[] encryptKey, byte[] randomKey, byte[] sessionKey, byte[] md5, int type, boolean showOriginal, String extra);

    /**
     * This shares path, conversationId, messageId, remoteId, sendTime and type, in that order,
     * with the first startActivityByImagePath. This one returns an Intent and ends with a boolean,
     * while that one is void and ends with an Intent.
     */
    Intent obtainIntent_ShowImageByImagePath(Context context, String path, long conversationId, long messageId, long remoteId, long sendTime, int type, boolean flag);

    Intent obtainIntent_ShowMultiHeadActivity(Context context, MultiHeadParams showParam);

    /**
     * maxCount, type and requestCode are ints, and showCamera and showVideo are booleans,
     * interleaved among them. An order mistake within the same type compiles.
     */
    Intent obtainSelectMediaIntent_NameCardAlbumActivity(Activity activity, String title, String path, int maxCount, boolean showCamera, int type, boolean showVideo, int requestCode);

    List<String> obtainSelectedImagePathList(Intent data);

    /**
     * showSave, showForward and showEdit are three adjacent booleans, in the same order as in the
     * last two startCommonImagePagerActivity overloads.
     */
    Intent obtainShowImageIntent(Activity activity, String path, int index, int type, boolean showSave, boolean showForward, boolean showEdit);

    /**
     * There are thirteen parameters: four Strings, two longs, the aesKey String, two ints, then
     * three byte[] keys. The byte[] trio follows the encryptKey, randomKey, sessionKey order of
     * obtainIntent_ShowImageByImageFileId.
     */
    Intent obtainVideoIntent_ShowImageController(Context context, String fileId, String url, String path, String thumbnailPath, long size, long duration, String aesKey, int width, int height, byte[] encryptKey, byte[] randomKey, byte[] sessionKey);

    Intent obtainWebImageFileIntent_ShowImageController(Activity activity, String url, String path, int type);

    /**
     * resultCode follows data here, whereas Activity.onActivityResult takes requestCode,
     * resultCode and then data.
     */
    void onActivityResult_CollectionPreviewActivity(Activity activity, Intent data, int resultCode, WwRichmessage.FileMessage fileMessage, String path);

    /**
     * selected is Object[], so element types are checked only at run time.
     */
    void onForward(Activity activity, Object[] selected, int type, ICommonConversationOperateCallback iCommonConversationOperateCallback);

    boolean onclick_EnterpriseCustomerMassMessageDetialHeaderView(Context context, MessageItem messageItem);

    /**
     * parseAsEmojiMessage and parseAsFileMessage take WwMessage.Message.
     * parseAsTextMessageForMessageContent takes WwRichmessage.Message, a different type with the
     * same simple name.
     */
    WwRichmessage.EmotionMessage parseAsEmojiMessage(WwMessage.Message message);

    WwRichmessage.FileMessage parseAsFileMessage(WwMessage.Message message);

    CharSequence parseAsTextMessageForMessageContent(WwRichmessage.Message message);

    CharSequence parseAtMessage(WwRichmessage.AtMessage atMessage, Paint paint);

    String parseMultiRoomTipsToErrorMsg(WwRichmessage.MultiRoomTipsList multiRoomTipsList, long conversationId);

    String parsePhotoUrlFromIntent_CustomCameraActivity(Intent data);

    /**
     * A bare null is ambiguous between the Intent and byte[] overloads. The third overload also
     * takes a conversationId and a Paint and returns a CharSequence rather than a RichMessage.
     */
    WwRichmessage.RichMessage parseRichMessage(Intent intent);

    WwRichmessage.RichMessage parseRichMessage(byte[] data);

    CharSequence parseRichMessage(long conversationId, WwRichmessage.RichMessage richMessage, Paint paint);

    void pickMessage(long conversationId, long messageId, IPickMessageCallback iPickMessageCallback);

    void playVideoByPath(String path);

    void preRequestFileMessageList(long conversationId, Message message, int count, boolean flag, LastMessageListener lastMessageListener);

    void preTaskActivityBack_DrawerManager(Activity activity);

    void previewCharRecordFromMixedView(Activity activity, MessageItem messageItem);

    void previewDynamicExpressionFromMixedDetailView(Activity activity, MessageItem messageItem);

    void previewImageByFileMessage(Context context, WwRichmessage.FileMessage fileMessage);

    void previewLinkMessageFromMixedView(Activity activity, MessageItem messageItem);

    void previewLocationFromMultiMessage(Activity activity, MessageItem messageItem);

    /**
     * This returns a boolean and takes an Activity. startActivityByMailImageAttachment takes a
     * Context with the same Mail, index and path, and returns void.
     */
    boolean previewMailAttachment(Activity activity, Mail mail, int index, String path);

    void previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(Context context, MessageItem messageItem, boolean flag);

    /**
     * parentItem and item are both MessageItem, so swapping them compiles.
     */
    boolean previewMultiMessageImage(Context context, MessageItem parentItem, MessageItem item);

    void previewVideoForCollection(Context context, WwRichmessage.VideoMessage videoMessage, int width, int height, boolean flag, String fileId, String url, String path, String aesKey, String md5);

    /**
     * This adds autoPlay and source to the shorter overload. In both, fileId, url, path, aesKey
     * and md5 are adjacent Strings, so a wrong order is not caught by the compiler.
     */
    void previewVideoForCollection(Context context, WwRichmessage.VideoMessage videoMessage, int width, int height, boolean flag, String fileId, String url, String path, String aesKey, String md5, boolean autoPlay, int source);

    /**
     * data is a plain Object, so its type is checked only at run time.
     */
    void previewVideoForMail(Activity activity, Object data);

    void previewWxApp_CustomerServiceCreateGroupSendMsgActivity(Context context, WwRichmessage.LinkMessage linkMessage);

    /**
     * With an int taskId and a long reportId, the call recordDrawerActivityReportId(taskId,
     * reportId) does not compile. If both are ints, the swapped call compiles, because int widens
     * to long.
     */
    void recordDrawerActivityReportId(long reportId, int taskId);

    void recordMainTaskId_DrawerManager(int taskId);

    void refreshCachedMessage();

    void refreshMessageContent(long conversationId);

    void refreshMessageItemContent(MessageItem messageItem);

    void refreshMultipleMessageItemInfo(MessageItem messageItem);

    void refreshWechatInterflowGroupTries(ICommonLongArrayCallback iCommonLongArrayCallback);

    void removeSendMessageDelegate(int type, MessageFilter sendMessageDelegate);

    void remove_StorageCleanMockProgressEngine();

    /**
     * The ForwardMessages overload returns a ForwardMessages and the list overload returns a list.
     * A bare null argument matches both and will not compile.
     */
    WwRichmessage.ForwardMessages replaceForwardMessage(WwRichmessage.ForwardMessages forwardMessages);

    List<WwRichmessage.ForwardMessage> replaceForwardMessage(List<WwRichmessage.ForwardMessage> forwardMessageList);

    CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean flag);

    /**
     * A bare null as the first argument is ambiguous between Conversation and
     * CustomerConversation.
     */
    void requestHistoryMessage(Conversation conversation, boolean flag, HistoryMessageCallback historyMessageCallback);

    void requestHistoryMessage(CustomerConversation customerConversation, boolean flag, HistoryMessageCallback historyMessageCallback);

    void reset();

    void reset_WeChatFileListEngine();

    /**
     * The File and Image revert methods share one signature, so exchanging them compiles.
     */
    List<ShowImageData> revertForwardMessageToShowImageDataFile(List<WwRichmessage.ForwardMessage> forwardMessages, int index);

    List<ShowImageData> revertForwardMessageToShowImageDataImage(List<WwRichmessage.ForwardMessage> forwardMessages, int index);

    boolean sIsMixedMessageItem(MessageItem messageItem);

    void selectContactAndDepartmentFromH5(Context context, int type, OpenApiEngineKey.VisualRange visualRange, OpenApiEngineKey.SelectContactAndDepartmentCallback callback);

    boolean sendCollectionMessage(Context context, long conversationId, RTXReplaceProtocol.CollectDetail collectDetail);

    /**
     * This adds a trailing long collectionId to the parameters of sendCollectionMessage.
     */
    boolean sendCollectionOpMessage(Context context, long conversationId, RTXReplaceProtocol.CollectDetail collectDetail, long collectionId);

    /**
     * All four overloads start with (Context, long) and end with SendExtraInfo. A call passing a
     * boolean as the fourth argument reaches the five-parameter path form. sendFileMessage(ctx,
     * id, "a", "b", 10L, info) picks the String fileId form, but with null and null in place of
     * "a" and "b" the byte[] and String forms tie and the call will not compile.
     */
    boolean sendFileMessage(Context context, long conversationId, Message message, String path, String fileName, SendExtraInfo sendExtraInfo);

    boolean sendFileMessage(Context context, long conversationId, String path, boolean flag, SendExtraInfo sendExtraInfo);

    /**
     * fileId and aesKey are both byte[] and adjacent, so swapping them compiles.
     */
    boolean sendFileMessage(Context context, long conversationId, byte[] fileId, byte[] aesKey, long size, SendExtraInfo sendExtraInfo);

    boolean sendFileMessage(Context context, long conversationId, String fileId, String fileName, long size, SendExtraInfo sendExtraInfo);

    /**
     * The seven-parameter form adds type, a boolean and an ISendMessageCallback. The
     * four-parameter form has no callback parameter.
     */
    boolean sendImageMessage(Context context, long conversationId, String path, int type, boolean flag, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    boolean sendImageMessage(Context context, long conversationId, String path, SendExtraInfo sendExtraInfo);

    /**
     * sendMeetingMessage and sendOnlineMeetingMessage share one signature, so calling the wrong
     * one compiles.
     */
    boolean sendMeetingMessage(Context context, long conversationId, RTXReplaceProtocol.MeetingInfo meetingInfo);

    /**
     * The Conversation and User[] overloads differ only in the second parameter, so a bare null
     * there will not compile. The five-parameter form takes a built Message instead of content
     * plus type.
     */
    void sendMessage(Context context, Conversation conversation, MessageNano content, int type, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    void sendMessage(Context context, Conversation conversation, Message message, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    void sendMessage(Context context, User[] users, MessageNano content, int type, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    boolean sendOnlineMeetingMessage(Context context, long conversationId, RTXReplaceProtocol.MeetingInfo meetingInfo);

    /**
     * The RichMessage form takes SendExtraInfo and a callback. The CharSequence form below takes
     * neither, only a boolean.
     */
    boolean sendTextualMessage(Context context, long conversationId, WwRichmessage.RichMessage richMessage, SendExtraInfo sendExtraInfo, ISendMessageCallback iSendMessageCallback);

    boolean sendTextualMessage(Context context, long conversationId, CharSequence text, boolean flag);

    void setConversation(long conversationId);

    /**
     * The View comes last here, while most set... methods below that take a View put it first.
     */
    void setDataToCollectionMultipleMessageView(MessageItem messageItem, int position, View view);

    void setDebugForceReadState(boolean enabled);

    /**
     * The limit is a boxed Integer, so null compiles here.
     */
    void setDebugImageSizeLimit(Integer limit);

    void setDebugImageSizeLimitByExtName(Boolean enabled);

    /**
     * This is the only set... method in this interface that returns a value, a boolean.
     */
    boolean setDebugIsWechatInterflowGroupTries(boolean enabled);

    void setDebugVideoNotCompress(boolean enabled);

    /**
     * The four View parameters are adjacent, as are position, width and color, so reordering any
     * of them still compiles.
     */
    void setDetial_EnterpriseCustomerMassMessageDetialHeaderView(MessageItem messageItem, View headerView, View titleView, View contentView, View detailView, int position, int width, int color);

    void setEmojiInfo(MessageItem messageItem, EmojiInfo emojiInfo);

    void setForwardMessage(MessageItem messageItem);

    /**
     * resId is a plain int, so any int compiles, and passing the wrong kind of resource shows up
     * only at run time.
     */
    void setImageResource(View view, int resId);

    /**
     * isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled is the reader with the same name stem,
     * and both sides use a primitive boolean.
     */
    void setIsEnterpriseAppLinkWechatVisbleInFirstPositionEnabled(boolean enabled);

    void setIsFromDebug_DebugHelper(boolean fromDebug);

    void setIsSupportAddFromWechatEntry(boolean enabled);

    void setIsSupportForwardMessageMergeForward(boolean enabled);

    void setIsWechatBetaTestClosed(boolean closed);

    void setMessage(MessageItem messageItem, Message message);

    /**
     * headerView and footerView are adjacent Views, and title and subtitle are adjacent Strings,
     * so a swap within either pair compiles.
     */
    void setMessageCombinationListHeaderAndFooterStyle(MessageItem messageItem, View headerView, View footerView, boolean flag, String title, String subtitle);

    void setMessageCombinationListHeaderViewContent(View view, String content);

    /**
     * This pairs with getMessageEntity. content is any MessageNano, so nothing at compile time
     * ties it to the item's kind.
     */
    void setMessageEntity(MessageItem messageItem, MessageNano content);

    void setMessageItemSenderName(MessageItem messageItem, String name);

    void setMessageListBaseItemViewImageContent(View view, MessageItem messageItem, int maxWidth);

    void setMessageListDynamicExpressionContentViewInfo(View view, MessageItem messageItem);

    void setMessageListFileViewInfos(View view, MessageItem messageItem);

    void setMessageListImageBaseItemViewVideoContent(View view, MessageItem messageItem);

    void setMessageListInfoItemViewContent(View view, String content);

    void setMessageListLinkContentItemViewData(View view, MessageItem messageItem);

    void setMessageListRefrenceContentViewInfos(View view, MessageItem messageItem);

    void setMessageListToolPanelSupport(boolean supported);

    void setRichTextViewContent(View view, MessageItem messageItem);

    void setShowChooseWXRoomTips(boolean show);

    void setTempMessageItem(MessageItem messageItem);

    void setVideoContent(MessageItem messageItem, WwRichmessage.VideoMessage videoMessage);

    /**
     * Its setter is setShowChooseWXRoomTips, and both use a primitive boolean.
     */
    boolean shouldShowChooseWXRoomTips();

    void showActivity_MultiCorpNotificationActivity(FragmentActivity fragmentActivity);

    void showConfirmDialog_HomeSchoolParentCollectionInfoSelectListFragment(Activity activity, Collection<BaseItemData> items, ForwardCallback forwardCallback);

    void showFloatingView_ToolPanelFloatingHelper(boolean animate);

    /**
     * params is typed only as Parcelable, so any Parcelable compiles. The makeForwardParam...,
     * makeFowardParam... and getDialogUtilParamsFor... methods are the ones in this interface that
     * return Parcelable. The same applies to showForwardDialogUtil.
     */
    void showForwardDialog(Activity activity, Parcelable params, ForwardCallback forwardCallback);

    void showForwardDialogUtil(Context context, Parcelable params, ForwardCallback forwardCallback);

    /**
     * images is a raw List, so its element type is not checked at compile time.
     */
    void showImageFromFeed_CloudDisk(Activity activity, String fileId, String path, List images, boolean flag, int index, int type);

    /**
     * aesKey, authKey and md5 are adjacent byte[] values, url, thumbnailUrl and path are adjacent
     * Strings, and messageId and remoteId are adjacent longs. A transposition in any of these
     * groups still compiles.
     */
    void showImagePagerActivity(Context context, String fileId, byte[] aesKey, byte[] authKey, byte[] md5, String url, String thumbnailUrl, String path, long size, long conversationId, boolean flag, int type, byte[] extra, int width, int height, long messageId, long remoteId, int source);

    /**
     * conversationId, messageId, remoteId and sendTime are four adjacent longs, in the same order
     * as in obtainIntentByImageMsgId and initPathShowImageData.
     */
    void showImagePagerForUrlShowImageData(Context context, MessageItem messageItem, int index, String url, long conversationId, long messageId, long remoteId, long sendTime, Intent intent, int type);

    /**
     * conversationId, messageId and collectionId are adjacent longs, so a transposition compiles.
     */
    void showImageProxyFromCollection(Context context, long conversationId, long messageId, long collectionId, int index, boolean flag, List<MessageItem> items);

    void showMessageDeletedPrompt(Context context);

    /**
     * Most methods here take the Context or Activity first, but in this one conversationId leads
     * and the Activity comes second.
     */
    void showSendDialog_PreviewMoreMenuHelper(long conversationId, Activity activity, boolean flag, String title, String url, Tcntdoc.ShareCodeInfo shareCodeInfo, Tcntdoc.QQDocItem docItem, String extra, ForwardCallback forwardCallback);

    void showUnverifiedCorpWarningForWechatGroup(Context context);

    /**
     * Both overloads end with clearTop. This one takes an int source and no Context, and the other
     * takes a Context and no source.
     */
    void startActivityByConversation_MessageListActivity(long conversationId, int source, boolean clearTop);

    void startActivityByConversation_MessageListActivity(Context context, long conversationId, boolean clearTop);

    void startActivityByConversation_MessageListJobSummaryActivity(long conversationId, boolean clearTop);

    /**
     * This has the same parameter list as the five-argument
     * startMessageListActivityByIdWithoutClearTop, under a different name.
     */
    void startActivityByIdWithoutClearTop_MessageListActivity(long conversationId, long messageId, long remoteId, boolean flag, MessageListActivity_LocatePositionAction messageListActivity_LocatePositionAction);

    /**
     * One five-argument form ends with an int source and takes no Context. The other starts with a
     * Context and takes no source.
     */
    void startActivityById_MessageListActivity(long conversationId, long messageId, Message message, boolean flag, int source);

    void startActivityById_MessageListActivity(Context context, long conversationId, long messageId, Message message, boolean flag);

    void startActivityById_MessageListActivity(Context context, long conversationId, long messageId, Message message, boolean clearTop, boolean fromSearch, boolean locate, boolean readOnly, Integer source, Integer flags);

    /**
     * This inserts fromNotification between readOnly and source, so it has five booleans in a row.
     * source and flags are boxed Integers in both overloads, so null compiles for them.
     */
    void startActivityById_MessageListActivity(Context context, long conversationId, long messageId, Message message, boolean clearTop, boolean fromSearch, boolean locate, boolean readOnly, boolean fromNotification, Integer source, Integer flags);

    void startActivityByImagePath(Context context, String path, long conversationId, long messageId, long remoteId, long sendTime, int type, Intent intent);

    void startActivityByImagePath(String path);

    void startActivityByImagePath(String path, CharSequence title, boolean flag);

    /**
     * Only this array overload returns a boolean, and the other startActivityByImagePath forms
     * return nothing.
     */
    boolean startActivityByImagePath(String[] paths, int index, int type);

    void startActivityByMailImageAttachment(Context context, Mail mail, int index, String path);

    /**
     * This has the same parameter list as the single-User startActivityByUser_MessageListActivity.
     * In every user-based entry point the int source comes last.
     */
    boolean startActivityByUserForOnlineReaders_MessageListActivity(User user, ConversationCallback messageListParam, boolean flag, int source);

    void startActivityByUserFromSearch_MessageListActivity(SuperFragment superFragment, User user, ConversationCallback conversationCallback, boolean flag, int source);

    boolean startActivityByUser_MessageListActivity(Context context, String name, User[] users, long conversationId, ConversationCallback messageListParam, int source);

    boolean startActivityByUser_MessageListActivity(User user, ConversationCallback messageListParam, boolean flag, int source);

    boolean startActivityByUser_MessageListActivity(User[] users, ConversationCallback messageListParam, int source);

    boolean startActivityByUser_MessageListActivity(User[] users, String name, String extra, ConversationCallback messageListParam, int source);

    /**
     * The ForResult form adds an int requestCode to the parameters of
     * startActivity_CommonAppConvMenuActivity.
     */
    void startActivityForResult_CommonAppConvMenuActivity(Activity activity, long conversationId, int requestCode);

    void startActivity_CommonAppConvMenuActivity(Activity activity, long conversationId);

    void startAnnouncementSettingActivity(Context context, long conversationId);

    void startChatRecordDetailActivity(Context context, MessageItem messageItem, long conversationId, boolean flag);

    /**
     * The first two overloads share their first five parameters and then differ: a flag and a
     * Bundle here, three booleans in the next. The third takes urls instead of encryptPacks and no
     * requestCode.
     */
    boolean startCommonImagePagerActivity(Activity activity, int requestCode, String[] paths, ImageEncryptPack[] encryptPacks, int index, boolean flag, Bundle extras);

    boolean startCommonImagePagerActivity(Activity activity, int requestCode, String[] paths, ImageEncryptPack[] encryptPacks, int index, boolean showSave, boolean showForward, boolean showEdit);

    boolean startCommonImagePagerActivity(Activity activity, String[] paths, String[] urls, int index, boolean showSave, boolean showForward, boolean showEdit);

    void startFeedbackConversation_MessageListActivity();

    void startImageEditActivity(Context context, ConversationID conversationID, String path, int requestCode);

    void startMailMessageListActivity(long mailId);

    /**
     * This is the five-argument form without the trailing LocatePositionAction.
     */
    void startMessageListActivityByIdWithoutClearTop(long conversationId, long messageId, long remoteId, boolean flag);

    void startMessageListActivityByIdWithoutClearTop(long conversationId, long messageId, long remoteId, boolean flag, MessageListActivity_LocatePositionAction messageListActivity_LocatePositionAction);

    boolean startMessageListSelectActivity(Activity activity, ConversationID conversationID, User user, int requestCode);

    /**
     * This and startMyCustomerServiceConversationFromOperationEntry share the single int source
     * parameter, so calling the wrong one compiles.
     */
    void startMyCustomerServiceConversation(int source);

    void startMyCustomerServiceConversationFromOperationEntry(int source);

    /**
     * url, title and appId are adjacent Strings, so an ordering mistake compiles. appId is a
     * String, while corpAppId is a long.
     */
    void startOpenApiUrl(Context context, String url, String title, String appId, boolean flag, long corpAppId);

    void startQrScanResultActivity(Context context, String result);

    void startShowImageControllerForAppstore(Context context, ArrayList<AppStoreProtos.Gallery.AppstoreImageItem> images);

    /**
     * This is the ArrayList overload that the PicInfo default below delegates to.
     */
    void startShowImageControllerForAppstore(Context context, ArrayList<AppStoreProtos.Gallery.AppstoreImageItem> images, int index, int type);

    /**
     * Shows the pictures of a paid verification record: each goes to the viewer as the app store
     * image of the same idx, with its file id as the url, its size, AES key and md5.
     */
    default void startShowImageControllerForAppstore(Context context, List<unnamed.OpenApiProto.PaidVerifyRecord.PicInfo> pics, int index, int type) {
        // A new ArrayList is built because the overload it delegates to requires an ArrayList, not
        // a List.
        ArrayList<AppStoreProtos.Gallery.AppstoreImageItem> images = new ArrayList<>();
        // A null pics list throws NullPointerException here, before any image is built.
        for (unnamed.OpenApiProto.PaidVerifyRecord.PicInfo pic : pics) {
            // Null entries are skipped, which shifts positions in the built list. For pics [p0,
            // null, p2], images holds two items with p2 at position 1, while index is passed on
            // unchanged.
            if (pic == null) {
                continue;
            }
            // Each pic gets its own new item, so no AppstoreImageItem is shared between entries.
            AppStoreProtos.Gallery.AppstoreImageItem image = new AppStoreProtos.Gallery.AppstoreImageItem();
            // idx is copied from the pic, so it keeps the pic's own value even when skipped null
            // entries have moved the item to an earlier list position.
            image.idx = pic.idx;
            image.url = pic.fileId;
            image.size = pic.fileSize;
            image.aesKey = pic.aesKey;
            image.md5 = pic.md5;
            images.add(image);
        }
        // The built list goes to the four-argument ArrayList overload. If every entry was null,
        // that overload receives an empty list.
        startShowImageControllerForAppstore(context, images, index, type);
    }

    void startShowImageControllerForPrint(Activity activity, AppStoreProtos.PrintRequest showImagePrintParam);

    /**
     * The Activity form adds conversationId and a UserSceneType. The Context form takes only the
     * user.
     */
    void startVipMemberInfoActivity(Activity activity, User user, long conversationId, UserSceneType userSceneType);

    void startVipMemberInfoActivity(Context context, User user);

    void startWexinWorkCustomerServiceConversation(int source);

    /**
     * This adds a LocatePositionAction, the same type taken by the five-argument
     * startMessageListActivityByIdWithoutClearTop.
     */
    void startWexinWorkCustomerServiceConversationWithAction(int source, MessageListActivity_LocatePositionAction messageListActivity_LocatePositionAction);

    void start_EnterpriseAppManagerMessageListActivity(Context context);

    String toFileidURI(String fileId);

    String toWechatContactComplaintMessageJasonString(Collection<MessageItem> items);

    boolean toolPanelEnabled();

    int transformImageMessageType(WwRichmessage.FileMessage fileMessage);

    /**
     * The _StorageCleanMockProgressEngine trigger, progress getter and remove_ take no engine
     * object, so they act on whatever the implementation holds.
     */
    void trigger_StorageCleanMockProgressEngine(long size);

    void trimForwardMessage(WwRichmessage.ForwardMessages forwardMessages);

    /**
     * depth is a plain int, so any value, zero or negative included, compiles.
     */
    void trimForwardMessage(WwRichmessage.ForwardMessages forwardMessages, int depth);

    void updateImageDataList(List<ShowImageData> imageDataList);

    void updateImageDataList(List<ShowImageData> imageDataList, int index);

    /**
     * showTime and force are adjacent booleans, so swapping them compiles.
     */
    void updateTimeDesc(MessageItem messageItem, long time, boolean showTime, boolean force);
}
