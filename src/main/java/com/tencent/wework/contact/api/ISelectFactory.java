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
 * The implementing class is named here as a string, so a rename is not checked by the compiler.
 * Callers reach the implementation through SelectFactoryAccessor.
 */
@ImplApi(name = "com.tencent.wework.contact.plugin.SelectFactoryApiImpl")
public interface ISelectFactory extends IApi {
    /** The registered implementation, from MK. */
    static ISelectFactory get() {
        return ISelectFactory$_CC.get();
    }


    boolean isMergeForward(Intent intent);

    boolean isFromMessageList(Intent intent);

    /**
     * The result is a boxed Boolean. Unboxing it into a boolean throws NullPointerException if the
     * value is null.
     */
    Boolean isConversationSelected(Intent intent);

    int getForwardOpTypeFromIntent(Intent intent);

    Intent fillForwardIntent(Intent intent, ResourceBaseKey resourceBaseKey);

    WwRichmessage.RichMessage getForwardInputTextFromIntent(Intent intent);

    IContactItem[] getSelectedResultFromIntent(Intent intent);

    /**
     * The obtain* methods return an Intent to the caller, while the open* methods return nothing.
     */
    Intent obtainSelectForWxaMsgForward(Activity activity, int forwardType, int opType, String title, long receiverId, long convId, String text, CharSequence content, CharSequence subContent, String appId, String urlPath, Intent intent, int happenType, ArrayResultCallback arrayResultCallback);

    Intent obtainSelectForRobotCardShare(Activity activity, String title, String subTitle, CharSequence content, CharSequence subContent);

    Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams, SelectResultCallback selectResultCallback, Intent intent);

    Intent obtainIntentGroupSettingRemove(Activity activity, long convId, int type);

    /**
     * Here opType is the third argument and a trailing int comes last. In the nine-argument
     * overload below, opType is the last argument. Java tells the two apart only by argument
     * count, so check argument positions when switching between them.
     */
    Intent obtainSelectForMsgForward(Activity activity, int forwardType, int opType, String title, long receiverId, long convId, String text, CharSequence content, CharSequence subContent, Intent intent, int type);

    Intent obtainVoipCallSelectForMulti(Activity activity, long[] excludedIds, long convId, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallback, VoipCallExtra voipCallExtra);

    Intent obtainSelectForMsgForward(Activity activity, int forwardType, long receiverId, long convId, String text, CharSequence content, CharSequence subContent, Intent intent, int opType);

    Intent obtainSelectForMsgForward(Activity activity, CharSequence title, CharSequence downloadUrl, Intent intent);

    Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * This is the same as the overload above, but with no SelectResultCallbackAdapter.
     */
    Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams);

    void openLeaderDepartmentSelectPage(Activity activity, IContactItem[] originalSelectedItems, long[] excludedDepartmentLists, SelectResultCallback callback);

    void openCustomerServiceSelectPage(Activity activity, long selectedDepartmentId, int flag1, SelectResultCallback selectResultCallback);

    void openCustomerServicePluginSelectPage(Activity activity, IContactItem[] originalSelectedItems, SelectResultCallback callback);

    void openWechatFriendSelectPageWithFixedMembers_fuli(Activity activity, int wxFriendSelectCount, long[] fixedUserIds);

    void openWechatFriendSelectPageWithFixedMembers_fuli2(Activity activity, int wxFriendSelectCount, long[] fixedUserIds);

    /**
     * This is the full form behind the shorter friend-select overloads. Several boolean and int
     * parameters sit next to each other, so swapping two of them still compiles.
     */
    void openWechatFriendSelectPageWithFixedMembers(Activity activity, int wxFriendSelectCount, SelectResultCallback callback, long[] fixedVidList, boolean enableTransmitDetail, boolean hideNonWxFriend, int transmitDetailType, int maxInviteCount, boolean hasInNumText, boolean showRemarkFriendTag, boolean nonUseRemarkFriendTag);

    void openPhoneFriendSelectPageWithFixedMembers(Activity activity, int wxFriendSelectCount, SelectResultCallback callback, long[] fixedVidList, boolean enableTransmitDetail, int transmitDetailType, int maxInviteCount, boolean hasInNumText);

    void openPhoneFriendSelectPage(Activity activity, int wxFriendSelectCount, SelectResultCallback callback);

    void openWechatFriendSelectPage(Activity activity, int wxFriendSelectCount, SelectResultCallback callback);

    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, int selectedChatGroupType, int noSelectedChatGroupType, int indexOfExternalSelectOpenRange, String title, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, int selectedChatGroupType, int noSelectedChatGroupType, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAppStoreInstallAppSelect(Activity activity, IContactItem[] originalSelectedItems, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * Unlike the other three overloads, this one takes excluded department and id lists instead of
     * preselected items.
     */
    void openAppStoreInstallAppSelect(Activity activity, long[] excludedDepartmentLists, long[] excludedIdLists, int selectedChatGroupType, int noSelectedChatGroupType, int indexOfExternalSelectOpenRange, String title, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openForSelectSingleConversation(Activity activity, String title, SelectResultCallback callback);

    void openDocRemindSelectPage(Activity activity, IContactItem[] originalSelectedItems, IContactItem[] alreadySelectedConv, SelectResultCallback callback);

    void openGrpConvSelectPage(Activity activity, IContactItem[] originalSelectedItems, SelectResultCallback callback);

    /**
     * This has the same argument count as the next overload. Only the eighth parameter differs,
     * MessageItem here and ArrayResultCallback there. A bare null in that position can make the
     * call ambiguous, so cast it to the intended type.
     */
    boolean openSelectForMsgForward(Context context, int forwardType, long receiverId, long selectedChatGroupId, String title, CharSequence excludeCateList, CharSequence knownChatIdList, MessageItem excludeCateListItem, int selectedInIndex, SelectFactoryConstant.ForwardParam duration);

    boolean openSelectForMsgForward(Context context, int forwardType, long receiverId, long convId, String user, CharSequence text, CharSequence title, ArrayResultCallback arrayResultCallback, int type, SelectFactoryConstant.ForwardParam forwardParam);

    boolean openSelectForMsgForwardEx(Activity activity, int forwardType, long receiverId, long convId, String user, boolean flag1, long[] excludedIds, CharSequence mainTitle, CharSequence subTitle, int type, boolean flag2, String title, String text, ArrayResultCallback arrayResultCallback);

    /**
     * This has the same parameter types, in the same order, as openSelectForWxaMsgForward.
     */
    void openSelectForDocDiscussForward(Activity activity, int chatInfo, int opType, long convId, String title, String text, int appmsgId);

    void openSelectForDocMsgForward(Activity activity, String text, int type);

    void openSelectForWxaMsgForward(Activity activity, int chatInfo, int opType, long convId, String title, String text, int appmsgId);

    void openJournalSelect(Activity activity, IContactItem[] originalSelectedItems, Department rootDepartmentContainer, SelectFactoryConstant.SelectResultCallbackAdapter callback);

    /**
     * This is the same as the overload above, but without a root Department.
     */
    void openJournalSelect(Activity activity, IContactItem[] originalSelectedItems, SelectFactoryConstant.SelectResultCallbackAdapter callback);

    void openJsApiContactSelect(Activity activity, Department rootDepartment, boolean flag1, int flag2, boolean flag3, long[] originalSelectedVids, long[] originalSelectedDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    /**
     * Here cls must be a SuperActivity subclass. The add-admin and mail-doc overloads below accept
     * any Class.
     */
    void openOneUserPicker(Activity activity, Class<? extends SuperActivity> cls, String title, IContactItem[] vidsToHide, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAddEnterpriseAdminSelect(Activity activity, long[] enterpriseVids, long[] originalSelectedIds, SelectResultCallback callback, Class<?> cls);

    void openMailDocMemberSelect(Activity activity, long[] excludedVidList, long[] originalSelectedVids, long[] hiddenVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, Class<?> cls, boolean showOutFriendGroup);

    void openDocAtMemberSelect(Activity activity, long[] excludedVidList, long[] originalSelectedVids, long[] hiddenVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean multiSelect);

    /**
     * This has the same parameter list as openTcntDocMemberSelect_old, so a call compiles against
     * either name.
     */
    void openTcntDocMemberSelect(Activity activity, long[] excludedVidList, long[] originalSelectedVids, long[] hiddenVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean showOutFriendGroup);

    void openTcntDocMemberSelect_old(Activity activity, long[] excludedVidList, long[] originalSelectedVids, long[] hiddenVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, boolean showOutFriendGroup);

    /**
     * These three forward methods take the same arguments. They differ only in the host
     * (SuperFragment or Activity) and in the method name.
     */
    void openSelectForMsgForwardFromFragment(SuperFragment superFragment, int chatInfo, int opType, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle, Intent intent);

    void openSelectForMsgForwardSurpportMulti(SuperFragment superFragment, int chatInfo, int opType, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle, Intent intent);

    void openSelectForMsgForwardSurpportMulti(Activity activity, int chatInfo, int opType, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle, Intent intent);

    void openSelectForMsgForwardWithinContacts(Activity activity, SelectResultCallback callback, IContactItem[] originalSelectedItems, String title, int maxSelectCount);

    void openCustomerServiceStatisticDeptSelect(Activity activity, boolean flag1, int flag2, long[] selectedHRDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openAttendaceStatisticDeptSelect(Activity activity, Department superDepartment, boolean flag1, int flag2, long[] selectedHRDepartmentIds, long[] needHideDepartmentIds, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter);

    void openNewCloudDiskFolderSelect(Activity activity, long[] excludedVidList, long[] originalSelectedVids, SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallbackAdapter, Class<?> cls, boolean showOutFriendGroup);

    boolean openSelectForMailForward(Context context, String[] title, int chatInfo, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle, ArrayResultCallback arrayResultCallback, int type, SelectFactoryConstant.ForwardParam forwardParam);

    void openSelectForMail(Activity activity, int requestCode, IContactItem[] originalSelectedItems);

    /**
     * The last three parameters are adjacent booleans, so passing them in the wrong order still
     * compiles.
     */
    void openSelectForGroupVoip(Activity activity, int wxFriendSelectCount, long earliestErrCode, boolean excludeBotSelf, boolean excludeSelf, boolean excludeDuplicate);

    void openSelectForGroupMail(Activity activity, int wxFriendSelectCount, long earliestErrCode);

    void openSelectForGroupMail(Activity activity, Class<?> cls, int wxFriendSelectCount, long earliestErrCode);

    /**
     * Fragment in this file is the support-library android.support.v4.app.Fragment, not
     * android.app.Fragment. A framework fragment does not match these overloads.
     */
    void openSelectForGroupMail(Fragment fragment, int requestCode, long convId);

    void openSelectForGroupPstn(Activity activity, int wxFriendSelectCount, long earliestErrCode);

    void openSelectForIncentiveRedEnvelope(Activity activity, int requestCode, long convId, IContactItem[] originalSelectedItems);

    /**
     * This is the only open* method that takes no Activity, Context or Fragment.
     */
    void openShareSelect(int selectedChatGroupType, int noSelectedChatGroupType, boolean isShowRobot, boolean includeVoteLink);

    void openShareSelect(Activity activity, String[] disabledConvMembers, int maxSelectCount);

    /**
     * This method takes five adjacent booleans, so a swapped pair still compiles.
     */
    void openGroupSettingSelect(Activity activity, int max_select_count, long earliestErrCode, boolean hasSelectPositon2, boolean fooSelectPosition3, boolean hideCurrentUserItem, boolean hiddenSelectButton, boolean includeVoteLink);

    void openGroupMgrForbidSpeakMemberSelect(Activity activity, int requestCode, long[] originalSelectedVids, long convId, int maxSelectCount, int type);

    void openDepartmentSelect(Activity activity, int tcntDocGlobalItem, long[] header, boolean addGroupIds, List<IContactItem> listenerForMail);

    void handleAddMemberFromPhone2(Activity activity, int flag);

    void handleAddMemberFromPhone(Activity activity, int flag);

    void openSelectForShare(Activity activity, int chatInfo, CharSequence mainTitle, CharSequence knownChatIdList, Intent intent);

    void openSelectForMsgForward(Fragment fragment, int forwardType);

    void openSelectForMsgForward(SuperFragment fragment, int forwardType, long userId, long convId, String user, String text);

    void openSelectForMsgRemainder(Fragment fragment, int chatInfo, long convId);

    void openSelectForResignationDistribution(Activity activity, SelectResultCallback callback);

    void openImportantContactMultiSel(Activity activity, int flag1, long[] originalSelectedVids, SelectResultCallback callback);

    void openImportantContactMultiSelFromFragment(Fragment fragment, int flag1, long[] originalSelectedVids, SelectResultCallback callback, boolean chooseDepartment);

    void openOutFriendContactMultiSelForMark(Activity activity, int flag1, long[] vidsSelectedInit, boolean supportTransimit, int markType, SelectResultCallback callback);

    void openOutFriendContactMultiSel(Activity activity, int flag1, long[] vidsSelectedInit, boolean supportTransimit, SelectResultCallback callback);

    void toSelectItemIds(IContactItem[] originalSelectedItems, Collection<Long> outUserIds, Collection<Long> outDepartmentIds);

    /**
     * Unlike the overload above, this one takes maps keyed by Long and a long[][] instead of two
     * id collections.
     */
    void toSelectItemIds(IContactItem[] originalSelectedItems, Map<Long, IContactItem> outUsers, Map<Long, IContactItem> outDepartments, long[][] outDepartmentAndUserIds);

    void openSelectForMsgForward(Activity activity, int chatInfo, int opType, long convId, long userId, String text);

    void openSelectForMsgForward(Activity activity, int chatInfo, int opType, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle);

    void openSelectForMsgForward(Activity activity, int chatInfo, int opType, long convId, long userId, String text, CharSequence mainTitle, CharSequence subTitle, Intent intent);

    /**
     * This is the only Activity forward overload without opType. It is chosen purely by its
     * five-argument count.
     */
    void openSelectForMsgForward(Activity activity, int chatInfo, long convId, long userId, String text);

    void openNewConversationSelect(Activity activity, int mainContainerId);

    void openNewConversationSelect(Activity activity, int flag, boolean bStartedFrmomMain);

    /**
     * This has the same parameter types as the openNewConversationSelect overload with a boolean
     * third argument.
     */
    void openNewConversationSelectForActivity(Activity activity, int flag, boolean bStartedFrmomMain);

    void openNewVipConversationSelectForActivity(Activity activity, int mainContainerId);

    void openNewConversationSelect(Activity activity, int inviteScene, boolean addAppCatsList, boolean isForceShowEmail, boolean needConv);

    void openNewConversationSelect(Activity activity, String[] checkedDepartmentsArray, int ccResponse);

    void openNewConversationSelect(Fragment fragment, int mainContainerId, boolean isShowCreateInOneConversation, boolean enableVidCard);

    void openPstnCallSelect(Activity activity, int mainContainerId);

    void openPstnCallSelectForMulti(Activity activity, int mainContainerId);

    void openPstnCallSelectForMulti(Activity activity, int mainContainerId, boolean openAddAppSelect, IContactItem[] mNumCouldBeSelect);

    void openOnlyConversationSelectForActivity(Activity activity, boolean openAddAppSelect, String supportInviteFromActivity, boolean supportInviteFromActivity2, int flag2, int maxSelectCount, SelectResultCallback callback);

    void openOnlyConversationSelectForActivity(Activity activity, int flag, SelectResultCallback callback);

    /**
     * This method has seventeen parameters with many adjacent Strings, booleans and ints. Swapping
     * two of the same type compiles silently, so match arguments by position carefully.
     */
    void openOnlyConversationSelectForActivity(Activity activity, boolean openAddAppSelect, String showKeepUnchange, String hasNickName, boolean fChatSwitchSelectPattern, int showKeepUnchange2, boolean supportInviteFromActivity, int flag2, IContactItem[] fChatSetupParam, int maxSelectCount, String fChatSwitchInfo, boolean disableSelfWXFriendItem, boolean fChatSetupReq, boolean showSelectTextParam, String fRspFailedEnum, int resultText, SelectResultCallback callback);
}
