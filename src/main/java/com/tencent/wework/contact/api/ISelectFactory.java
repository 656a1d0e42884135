/*
 * Declares the contact and conversation selection contract. Intent readers pull forward options
 * and the selected IContactItem array out of an Intent. The obtain methods return an Intent. The
 * open methods take a host, mostly an Activity, Fragment, SuperFragment or Context, and return
 * either nothing or a boolean; toSelectItemIds splits selected items into ids. Callers reach an
 * implementation through the static get() here or through SelectFactoryAccessor.get(). Methods
 * take a requestCode, a SelectResultCallback, a SelectResultCallbackAdapter, an
 * ArrayResultCallback or a mix, varying per method, and many overloads differ only in argument
 * count or in the type at one position.
 */
package com.tencent.wework.contact.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.SelectResultCallback;
import unnamed.MessageItem;
import unnamed.ArrayResultCallback;
import unnamed.VoipCallExtra;

/**
 * The implementing class is named only by this string, so the compiler does not check that it
 * exists or implements ISelectFactory.
 */
@ImplApi(name = "com.tencent.wework.contact.plugin.SelectFactoryApiImpl")
public interface ISelectFactory extends IApi {
    /** The registered implementation, from MK. */
    static ISelectFactory get() {
        // Delegates to ISelectFactory$_CC.get, while SelectFactoryAccessor.get calls MK.service;
        // static interface methods are not inherited, so call it as ISelectFactory.get().
        return ISelectFactory$_CC.get();
    }


    boolean isMergeForward(Intent intent);

    boolean isFromMessageList(Intent intent);

    /**
     * Returns the boxed Boolean, so assigning the result straight to a boolean unboxes it and
     * throws NullPointerException if an implementation returns null.
     */
    Boolean isConversationSelected(Intent intent);

    int getForwardOpTypeFromIntent(Intent intent);

    Intent fillForwardIntent(Intent intent, ResourceBaseKey resourceBaseKey);

    WwRichmessage.RichMessage getForwardInputTextFromIntent(Intent intent);

    IContactItem[] getSelectedResultFromIntent(Intent intent);

    /**
     * Fourteen parameters with same-typed neighbours: msgType and chatType are ints, extId and
     * scheduleId longs, desc and iconUrl CharSequences, imgUrl and extraInfo Strings, so a swapped
     * pair compiles. It takes both a requestCode and an ArrayResultCallback.
     */
    Intent obtainSelectForWxaMsgForward(Activity activity, int msgType, int chatType, String shareLink, long extId, long scheduleId, String title, CharSequence desc, CharSequence iconUrl, String imgUrl, String extraInfo, Intent intent, int requestCode, ArrayResultCallback arrayResultCallback);

    Intent obtainSelectForRobotCardShare(Activity activity, String shareContent, String contentType, CharSequence title, CharSequence groupId);

    Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams, SelectResultCallback selectResultCallback, Intent intent);

    Intent obtainIntentGroupSettingRemove(Activity activity, long convId, int requestCode);

    /**
     * Here msgType is the third argument and requestCode comes last. In the nine-argument
     * overload below, requestCode is the last argument. Java tells the two apart only by argument
     * count, so check argument positions when switching between them.
     */
    Intent obtainSelectForMsgForward(Activity activity, int forwardType, int msgType, String shareContent, long forwardId, long fromId, String fromAlias, CharSequence fromName, CharSequence forwardText, Intent intent, int requestCode);

    Intent obtainVoipCallSelectForMulti(Activity activity, long[] fixedIds, long currentVid, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallback, VoipCallExtra voipCallExtra);

    /**
     * Unlike the eleven-argument form, there is no msgType or shareContent: forwardType is
     * followed directly by the two long ids, chatId and chatFromId.
     */
    Intent obtainSelectForMsgForward(Activity activity, int forwardType, long chatId, long chatFromId, String fromAlias, CharSequence fromName, CharSequence forwardText, Intent intent, int requestCode);

    /**
     * The only obtainSelectForMsgForward form whose id, feedId, is a CharSequence rather than a
     * long; it takes no requestCode.
     */
    Intent obtainSelectForMsgForward(Activity activity, CharSequence feedId, CharSequence title, Intent intent);

    Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams);

    void openLeaderDepartmentSelectPage(Activity activity, IContactItem[] disabledItems, long[] selectedDepartmentIds, SelectResultCallback callback);

    void openCustomerServiceSelectPage(Activity activity, long selectedDepartmentId, int maxCount, SelectResultCallback selectResultCallback);

    void openCustomerServicePluginSelectPage(Activity activity, IContactItem[] originalSelectedItems, SelectResultCallback callback);

    void openWechatFriendSelectPageWithFixedMembers_fuli(Activity activity, int wxFriendSelectCount, long[] fixedUserIds);

    /**
     * _fuli and _fuli2 have identical parameter lists, so a call moves between them without any
     * compile error.
     */
    void openWechatFriendSelectPageWithFixedMembers_fuli2(Activity activity, int wxFriendSelectCount, long[] fixedUserIds);

    /**
     * Eleven parameters with runs of one type: showWeChatContacts and canRemove are booleans,
     * needIndicate and invitedStatus are ints, and the last three are booleans, so a positional
     * slip compiles.
     */
    void openWechatFriendSelectPageWithFixedMembers(Activity activity, int maxCount, SelectResultCallback callback, long[] fixedIds, boolean showWeChatContacts, boolean canRemove, int needIndicate, int invitedStatus, boolean showRedEnvelopeBar, boolean redEnvelopeConfirm, boolean confirmAdd);

    /**
     * Same order as the WeChat form but without showWeChatContacts and the red-envelope flags,
     * ending with showOutFriend.
     */
    void openPhoneFriendSelectPageWithFixedMembers(Activity activity, int maxCount, SelectResultCallback callback, long[] fixedIds, boolean canRemove, int needIndicate, int invitedStatus, boolean showOutFriend);

    void openPhoneFriendSelectPage(Activity activity, int maxCount, SelectResultCallback callback);

    void openWechatFriendSelectPage(Activity activity, int maxCount, SelectResultCallback callback);

    /**
     * pickContent is an int here but a String in the eight-argument overload; excludeAll, a
     * String, sits right before the adapter.
     */
    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, int maxCount, int pickType, int pickContent, String excludeAll, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * Drops excludeAll and pickContent from the seven-argument form; the three-argument form below
     * also drops maxCount and pickType.
     */
    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, int maxCount, int pickType, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * Unlike the other three overloads, this one takes excluded and preselected id lists instead of
     * preselected items.
     */
    void openAppStoreInstallAppSelect(Activity activity, long[] excludedIds, long[] selectedIds, int minCount, int maxCount, int pickType, String pickContent, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openForSelectSingleConversation(Activity activity, String title, SelectResultCallback callback);

    void openDocRemindSelectPage(Activity activity, IContactItem[] originalSelectedItems, IContactItem[] alreadySelectedConv, SelectResultCallback callback);

    void openGrpConvSelectPage(Activity activity, IContactItem[] disabledItems, SelectResultCallback callback);

    /**
     * This has the same argument count as the next overload. Only the eighth parameter differs,
     * MessageItem here and ArrayResultCallback there. A bare null in that position can make the
     * call ambiguous, so cast it to the intended type.
     */
    boolean openSelectForMsgForward(Context context, int imageCount, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedName, MessageItem message, int imageCounts, SelectFactoryConstant.ForwardParam forwardParam);

    /**
     * Both forms carry two int counts, imageCount second and imageCounts ninth, so the compiler
     * does not catch a swap between them.
     */
    boolean openSelectForMsgForward(Context context, int imageCount, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedName, ArrayResultCallback callback, int imageCounts, SelectFactoryConstant.ForwardParam forwardParam);

    /**
     * Fourteen parameters, with both a requestCode and an ArrayResultCallback. msgIds is a long[]
     * here, whereas the openSelectForMsgForward forms take a CharSequence and
     * openSelectForMailForward takes a String[]; shareLink and contentType are adjacent Strings.
     */
    boolean openSelectForMsgForwardEx(Activity activity, int forwardType, long chatId, long chatFromId, String fromAlias, boolean needImage, long[] msgIds, CharSequence fromName, CharSequence title, int requestCode, boolean needCloudFile, String shareLink, String contentType, ArrayResultCallback callback);

    void openSelectForDocDiscussForward(Activity activity, int forwardType, int msgType, long chatId, String docId, String title, int requestCode);

    void openSelectForDocMsgForward(Activity activity, String docId, int requestCode);

    void openSelectForWxaMsgForward(Activity activity, int forwardType, int msgType, long chatId, String shareLink, String title, int requestCode);

    void openJournalSelect(Activity activity, IContactItem[] originalSelectedItems, Department rootDepartmentContainer, SelectFactoryConstant.SelectResultCallbackAdapter callback);

    void openJournalSelect(Activity activity, IContactItem[] originalSelectedItems, SelectFactoryConstant.SelectResultCallbackAdapter callback);

    /**
     * includeSelf follows the int pageIndex, and originalSelectedVids and
     * originalSelectedDepartmentIds are adjacent long[] arrays, so swapping those two compiles.
     */
    void openJsApiContactSelect(Activity activity, Department rootDepartment, boolean singleDepartment, int pageIndex, boolean includeSelf, long[] originalSelectedVids, long[] originalSelectedDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * cls is bounded to SuperActivity subclasses, unlike the Class<?> parameters of the other open
     * methods, so other classes do not compile here.
     */
    void openOneUserPicker(Activity activity, Class<? extends SuperActivity> cls, String title, IContactItem[] originalSelectedItems, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAddEnterpriseAdminSelect(Activity activity, long[] enterpriseVids, long[] originalSelectedIds, SelectResultCallback callback, Class<?> cls);

    /**
     * fixedVids, selectedConvIds and selectedVids are three long[] in a row, here and in the
     * doc-member methods below, so their meaning rests on position alone.
     */
    void openMailDocMemberSelect(Activity activity, long[] fixedVids, long[] selectedConvIds, long[] selectedVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, Class<?> cls, boolean showOutFriendGroup);

    void openDocAtMemberSelect(Activity activity, long[] fixedVids, long[] selectedConvIds, long[] selectedVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean multiSelect);

    void openTcntDocMemberSelect(Activity activity, long[] fixedVids, long[] selectedConvIds, long[] selectedVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean showOutFriendGroup);

    /**
     * Same parameter list as openTcntDocMemberSelect; only the name differs.
     */
    void openTcntDocMemberSelect_old(Activity activity, long[] fixedVids, long[] selectedConvIds, long[] selectedVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean showOutFriendGroup);

    void openSelectForMsgForwardFromFragment(SuperFragment superFragment, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias, CharSequence msgIds, CharSequence fromName, Intent intent);

    /**
     * Identical parameters to openSelectForMsgForwardFromFragment above; the Activity overload
     * below changes only the host type.
     */
    void openSelectForMsgForwardSurpportMulti(SuperFragment superFragment, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias, CharSequence msgIds, CharSequence fromName, Intent intent);

    void openSelectForMsgForwardSurpportMulti(Activity activity, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias, CharSequence msgIds, CharSequence fromName, Intent intent);

    void openSelectForMsgForwardWithinContacts(Activity activity, SelectResultCallback callback, IContactItem[] originalSelectedItems, String title, int maxSelectCount);

    void openCustomerServiceStatisticDeptSelect(Activity activity, boolean isAdmin, int maxVisibleCount, long[] selectedHRDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * excludedIds and selectedDepartmentIds are adjacent long[] arrays; superDepartment and
     * excludedIds are what this adds over the customer-service statistic selector.
     */
    void openAttendaceStatisticDeptSelect(Activity activity, Department superDepartment, boolean isAdmin, int maxVisibleCount, long[] excludedIds, long[] selectedDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openNewCloudDiskFolderSelect(Activity activity, long[] fixedVids, long[] selectedConvIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, Class<?> cls, boolean showOutFriendGroup);

    /**
     * Starts with a String[] msgIds and an int msgType in place of the single leading imageCount
     * of openSelectForMsgForward, then keeps the same order, with one trailing imageCount before
     * forwardParam.
     */
    boolean openSelectForMailForward(Context context, String[] msgIds, int msgType, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedName, ArrayResultCallback callback, int imageCount, SelectFactoryConstant.ForwardParam forwardParam);

    void openSelectForMail(Activity activity, int requestCode, IContactItem[] originalSelectedItems);

    /**
     * discuss, conv and conversation are three booleans in a row, and capacity is a long, not an
     * int.
     */
    void openSelectForGroupVoip(Activity activity, int requestCode, long capacity, boolean discuss, boolean conv, boolean conversation);

    void openSelectForGroupMail(Activity activity, int requestCode, long capacity);

    void openSelectForGroupMail(Activity activity, Class<?> cls, int requestCode, long capacity);

    /**
     * Fragment here is the support-library android.support.v4.app.Fragment from the imports, so a
     * platform android.app.Fragment does not match; the same holds for every Fragment overload in
     * this interface.
     */
    void openSelectForGroupMail(Fragment fragment, int requestCode, long capacity);

    void openSelectForGroupPstn(Activity activity, int requestCode, long capacity);

    void openSelectForIncentiveRedEnvelope(Activity activity, int requestCode, long maxMembers, IContactItem[] originalSelectedItems);

    /**
     * The only open method here with no Activity, Fragment or Context parameter; its two ints and
     * its two booleans each form an adjacent pair.
     */
    void openShareSelect(int requestCode, int maxCount, boolean addExternalPhoneFriend, boolean isForward);

    void openShareSelect(Activity activity, String[] disabledConvMembers, int requestCode);

    /**
     * Five booleans follow convId in a fixed order, canDiscuss, canPrivate, canClone, canShare and
     * returnContact, so a misplaced flag still compiles.
     */
    void openGroupSettingSelect(Activity activity, int maxCount, long convId, boolean canDiscuss, boolean canPrivate, boolean canClone, boolean canShare, boolean returnContact);

    void openGroupMgrForbidSpeakMemberSelect(Activity activity, int maxCount, long[] originalSelectedVids, long groupId, int forbiddenState, int selectAll);

    void openDepartmentSelect(Activity activity, int tcntDocGlobalItem, long[] selectedDepartmentIds, boolean singleDepartment, List<IContactItem> availableDepartments);

    void handleAddMemberFromPhone2(Activity activity, int flag);

    void handleAddMemberFromPhone(Activity activity, int flag);

    void openSelectForShare(Activity activity, int requestCode, CharSequence title, CharSequence rightText, Intent intent);

    void openSelectForMsgForward(Fragment fragment, int requestCode);

    /**
     * Takes a SuperFragment, no msgType, and fromName as a String, whereas the Activity forms
     * below take fromName as a CharSequence.
     */
    void openSelectForMsgForward(SuperFragment fragment, int forwardType, long chatId, long chatFromId, String fromAlias, String fromName);

    void openSelectForMsgRemainder(Fragment fragment, int requestCode, long capacity);

    void openSelectForResignationDistribution(Activity activity, SelectResultCallback callback);

    void openImportantContactMultiSel(Activity activity, int maxCount, long[] originalSelectedVids, SelectResultCallback callback);

    void openImportantContactMultiSelFromFragment(Fragment fragment, int requestCode, long[] originalSelectedVids, SelectResultCallback callback, boolean chooseDepartment);

    void openOutFriendContactMultiSelForMark(Activity activity, int maxCount, long[] vidsSelectedInit, boolean addExternalPhoneFriend, int markId, SelectResultCallback callback);

    /**
     * openOutFriendContactMultiSelForMark above has the same parameters plus an int markId before
     * the callback.
     */
    void openOutFriendContactMultiSel(Activity activity, int maxCount, long[] vidsSelectedInit, boolean addExternalPhoneFriend, SelectResultCallback callback);

    /**
     * Returns void and takes caller-supplied id collections; the overload below takes id-keyed
     * maps and a long[][] instead.
     */
    void toSelectItemIds(IContactItem[] originalSelectedItems, Collection<Long> outUserIds, Collection<Long> outDepartmentIds);

    /**
     * A callee can fill or replace the rows of the passed long[][] and the caller sees them, but
     * it cannot replace the outer array the caller holds.
     */
    void toSelectItemIds(IContactItem[] originalSelectedItems, Map<Long, IContactItem> outUsers, Map<Long, IContactItem> outDepartments, long[][] outDepartmentAndUserIds);

    /**
     * Six arguments like the SuperFragment form above, but with an Activity host and msgType after
     * forwardType, so chatId and chatFromId sit one place further right.
     */
    void openSelectForMsgForward(Activity activity, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias);

    void openSelectForMsgForward(Activity activity, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias, CharSequence msgIds, CharSequence fromName);

    /**
     * Adds only a trailing Intent to the eight-argument form above.
     */
    void openSelectForMsgForward(Activity activity, int forwardType, int msgType, long chatId, long chatFromId, String fromAlias, CharSequence msgIds, CharSequence fromName, Intent intent);

    /**
     * This is the only Activity forward overload without msgType. It is chosen purely by its
     * five-argument count.
     */
    void openSelectForMsgForward(Activity activity, int forwardType, long chatId, long chatFromId, String fromAlias);

    void openNewConversationSelect(Activity activity, int requestCode);

    void openNewConversationSelect(Activity activity, int requestCode, boolean onlyReturnUin);

    /**
     * Same parameters as the three-argument openNewConversationSelect above; only the name
     * differs.
     */
    void openNewConversationSelectForActivity(Activity activity, int requestCode, boolean onlyReturnUin);

    void openNewVipConversationSelectForActivity(Activity activity, int requestCode);

    void openNewConversationSelect(Activity activity, int requestCode, boolean onlyReturnUin, boolean removeContacts, boolean needConv);

    /**
     * requestCode comes after the String[] here but second in every other
     * openNewConversationSelect form.
     */
    void openNewConversationSelect(Activity activity, String[] checkedDepartmentsArray, int requestCode);

    void openNewConversationSelect(Fragment fragment, int requestCode, boolean needExternalGroup, boolean needNewGroup);

    void openPstnCallSelect(Activity activity, int requestCode);

    void openPstnCallSelectForMulti(Activity activity, int maxCount);

    void openPstnCallSelectForMulti(Activity activity, int maxCount, boolean removeMembers, IContactItem[] members);

    /**
     * onlyReturnId comes first after the Activity and requestCode sixth here, while the
     * three-argument form below takes requestCode right after the Activity.
     */
    void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnId, String title, boolean allowContact, int contactType, int requestCode, SelectResultCallback callback);

    void openOnlyConversationSelectForActivity(Activity activity, int requestCode, SelectResultCallback callback);

    /**
     * Seventeen parameters: title and multiChoiceExt are adjacent Strings, popBackStack,
     * pushBackStack and showSelectTextParam are three booleans in a row, and fRspFailedEnum is a
     * String followed by the int resultText, so a slip inside these runs compiles.
     */
    void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnId, String title, String multiChoiceExt, boolean allowContact, int contactType, boolean allowHeader, int requestCode, IContactItem[] originalSelectedItems, int maxSelectCount, String sureText, boolean popBackStack, boolean pushBackStack, boolean showSelectTextParam, String fRspFailedEnum, int resultText, SelectResultCallback callback);
}
