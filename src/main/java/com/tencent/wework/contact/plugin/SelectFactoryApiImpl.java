/*
 * Routes contact and conversation picker requests made through ISelectFactory to static
 * ContactPicker methods, mostly passing every argument on in the same order. Where a caller hands
 * in IContactItem arrays or lists, some methods first convert them with
 * ContactItem.toContactItemArray or ContactItem.toContactItems, while others pass them on
 * unconverted. The class holds no fields, so its methods share no state and need no particular
 * call order, and results come back either as a returned value or through the caller's callback.
 * The four red-envelope invite helpers also read invite state from IRedenvelope, and for WeChat
 * from IAccount, at the moment the picker opens. Their filters later hand each non-empty selection
 * back to IRedenvelope and send statistics through SS.
 */
package com.tencent.wework.contact.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant.ForwardParam;
import com.tencent.wework.contact.api.SelectFactoryConstant.SelectResultBooleanAdapter;
import com.tencent.wework.contact.api.SelectFactoryConstant.SelectResultCallbackAdapter;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.ArrayResultCallback;
import unnamed.MessageItem;
import unnamed.Logger;
import unnamed.SelectResultCallback;
import unnamed.VoipCallExtra;
import unnamed.ContactPicker;

/**
 * Implements ISelectFactory by forwarding each call to the static ContactPicker overload with the
 * same name. The only local logic is in the four red-envelope invite helpers, which build their
 * own SelectResultBooleanAdapter callbacks. Java picks each ContactPicker overload at compile time
 * from the static argument types, so changing a parameter type here can silently bind a different
 * overload.
 */
public class SelectFactoryApiImpl implements ISelectFactory {
    /**
     * Callers keep the returned Intent reference, because this method does not show whether
     * ContactPicker fills the given Intent or builds another one.
     */
    @Override
    public Intent fillForwardIntent(Intent intent, ResourceBaseKey resourceBaseKey) {
        return ContactPicker.fillForwardIntent(intent, resourceBaseKey);
    }

    /**
     * The Intent readers from here to getSelectedResultFromIntent add no defaults of their own, so
     * any null or fallback value a caller sees comes from ContactPicker.
     */
    @Override
    public WwRichmessage.RichMessage getForwardInputTextFromIntent(Intent intent) {
        return ContactPicker.getForwardInputTextFromIntent(intent);
    }

    /**
     * The return type is a primitive int, so this method itself can never return null. How a
     * missing value in the Intent maps to a number is decided by ContactPicker.
     */
    @Override
    public int getForwardOpTypeFromIntent(Intent intent) {
        return ContactPicker.getForwardOpTypeFromIntent(intent);
    }

    /**
     * The returned array is the IContactItem[] from ContactPicker, handed back with no conversion,
     * unlike the input arrays that several openers below run through
     * ContactItem.toContactItemArray.
     */
    @Override
    public IContactItem[] getSelectedResultFromIntent(Intent intent) {
        return ContactPicker.getSelectedResultFromIntent(intent);
    }

    /**
     * Opens the phone-contact picker for red-envelope invites. Anyone already invited is passed in
     * as a fixed member, and each non-empty selection goes to IRedenvelope before the two success
     * reports are sent.
     */
    @Override
    public void handleAddMemberFromPhone(final Activity it, final int nRequestCode) {
        // The invited list is read once, when the picker opens. Members invited while the page is
        // showing are not in this array.
        long[] alreadyInvitedList = IRedenvelope.get().getInvitedMembersForPhone();
        // From the fourth argument on, these line up by position with the alreadyUins, canRemove,
        // needIndicate, invited_status and showOutFriend parameters of
        // openPhoneFriendSelectPageWithFixedMembers below. So canRemove and showOutFriend are
        // fixed to true, and the invite limit and icon come from IRedenvelope at open time.
        ContactPicker.openPhoneFriendSelectPageWithFixedMembers(it,
                nRequestCode,
                new SelectResultBooleanAdapter() {

                    // Every path returns false, including the success path, so this filter never
                    // returns true to the picker.
                    @Override
                    public boolean onSelectFilter(Activity activity, boolean isCancel, boolean onPreChoose, IContactItem[] selected) {
                        // The count is logged as 0 for both a null and an empty selection, so the
                        // log cannot throw before the guard runs.
                        Log.d("SelectFactoryApiImpl", "handleAddMemberFromPhone()-->onSelectReulst(): %d", selected == null ? 0 : selected.length);

                        // A null or empty selection stops here. Nothing is passed to IRedenvelope
                        // and neither counter is reported.
                        if (selected == null || selected.length <= 0) return false;

                        // This passes the outer Activity captured from the method, not the
                        // activity argument of the callback. That capture is why it is declared
                        // final. The trailing false, false are the same in all four invite
                        // helpers.
                        IRedenvelope.get().onAddMemeberFromPhoneContacts(it, ContactItem.toContactItemArray(selected), onPreChoose, false, false);
                        // The success reports run only after onAddMemeberFromPhoneContacts
                        // returns. If that call throws, neither report is sent. The same id and
                        // key are also reported by
                        // openWechatFriendSelectPageWithFixedMembers_fuli, so both invite sources
                        // add to one counter.
                        SS.reportById(78502928, "yj_hongbao_sucinvited", 1);
                        // This second report runs only after reportById returns. If the id-based
                        // report throws, YJ_ACS_SUCC is not counted for this selection.
                        SS.reportCount(
                                SS.EmCountReportItem.YJ_ACS_SUCC,
                                1);
                        // This is reached only after IRedenvelope has taken the selection and both
                        // reports have been sent.
                        return false;
                    }
                },
                alreadyInvitedList,
                true,
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(),
                true);
    }

    /**
     * This has the same picker setup and guard as handleAddMemberFromPhone. The only difference is
     * that it reports FULI_JS_MEMBER_INVITEFINISH instead of the id-based report and YJ_ACS_SUCC.
     */
    @Override
    public void handleAddMemberFromPhone2(final Activity it, final int nRequestCode) {
        // IRedenvelope.get() is called three times before the picker opens: here, then for the
        // limit and icon arguments. Java evaluates those two left to right, after it has created
        // the anonymous filter.
        long[] alreadyInvitedList = IRedenvelope.get().getInvitedMembersForPhone();
        // The second argument is nRequestCode. It goes in the slot that this class's own
        // openPhoneFriendSelectPageWithFixedMembers names nMaxMemberCount, and it is passed
        // unchanged.
        ContactPicker.openPhoneFriendSelectPageWithFixedMembers(it,
                nRequestCode,
                new SelectResultBooleanAdapter() {

                    // onPreChoose goes through to IRedenvelope unchanged, and this filter does not
                    // branch on it or on isCancel.
                    @Override
                    public boolean onSelectFilter(Activity activity, boolean isCancel, boolean onPreChoose, IContactItem[] selected) {
                        // This logs through Logger.d rather than Log.d, with the same tag and
                        // message text as handleAddMemberFromPhone. The two helpers therefore
                        // cannot be told apart by log text.
                        Logger.d("SelectFactoryApiImpl", "handleAddMemberFromPhone()-->onSelectReulst(): %d", selected == null ? 0 : selected.length);

                        // A null or empty selection returns before the report below, so
                        // FULI_JS_MEMBER_INVITEFINISH counts only non-empty selections.
                        if (selected == null || selected.length <= 0) return false;

                        // This report is sent before IRedenvelope is notified. It is therefore
                        // counted even if onAddMemeberFromPhoneContacts throws afterwards.
                        SS.reportCount(SS.EmCountReportItem.FULI_JS_MEMBER_INVITEFINISH, 1);
                        // The captured outer Activity is passed here, as in
                        // handleAddMemberFromPhone, and the interface-typed selection is converted
                        // first with ContactItem.toContactItemArray.
                        IRedenvelope.get().onAddMemeberFromPhoneContacts(it, ContactItem.toContactItemArray(selected), onPreChoose, false, false);
                        // false is returned both after the hand-off and at the guard, so the
                        // return value carries no success signal.
                        return false;
                    }
                },
                alreadyInvitedList,
                true,
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(),
                true);
    }

    /**
     * The return is a boxed Boolean, so a null from ContactPicker reaches the caller as null.
     * Unboxing it into a boolean at the call site would throw NullPointerException.
     */
    @Override
    public Boolean isConversationSelected(Intent dataIntent) {
        return ContactPicker.isConversationSelected(dataIntent);
    }

    /**
     * The answer comes from the Intent through ContactPicker alone, because this class has no
     * state to consult.
     */
    @Override
    public boolean isFromMessageList(Intent intent) {
        return ContactPicker.isFromMessageList(intent);
    }

    /**
     * Like isFromMessageList, this returns a primitive boolean straight from ContactPicker, so the
     * caller never sees null here.
     */
    @Override
    public boolean isMergeForward(Intent intent) {
        return ContactPicker.isMergeForward(intent);
    }

    /**
     * The two obtainIntent overloads differ only by the trailing callback. Passing an untyped null
     * there would make the call ambiguous.
     */
    @Override
    public Intent obtainIntent(Context context, CommonSelectFragment_CommonSelectParams commonSelectParams) {
        // This two-argument form binds to ContactPicker's two-argument obtainIntent, so no
        // callback is supplied from here.
        return ContactPicker.obtainIntent(context, commonSelectParams);
    }

    /**
     * The Context parameter is named time, but it goes in the first position exactly as context
     * does in the overload above.
     */
    @Override
    public Intent obtainIntent(Context time,CommonSelectFragment_CommonSelectParams commonSelectParams,SelectResultCallbackAdapter callback) {
        return ContactPicker.obtainIntent(time, commonSelectParams, callback);
    }

    /**
     * convId and nRequestCode keep their order from the caller to ContactPicker, with nothing
     * added or converted in between.
     */
    @Override
    public Intent obtainIntentGroupSettingRemove(Activity it, long convId, int nRequestCode) {
        return ContactPicker.obtainIntentGroupSettingRemove(it, convId, nRequestCode);
    }

    /**
     * The three obtainSelectForMsgForward overloads take eleven, nine and four parameters. Each
     * call here matches the ContactPicker overload with the same count and types, and every
     * argument keeps its position.
     */
    @Override
    public Intent obtainSelectForMsgForward(Activity it, int nAction, int msgType, String shareContent, long forwardId, long userFromId, String userFromAlias, CharSequence userFromName, CharSequence forwardText, Intent intent, int nRequestCode) {
        return ContactPicker.obtainSelectForMsgForward(it, nAction, msgType, shareContent, forwardId, userFromId, userFromAlias, userFromName, forwardText, intent, nRequestCode);
    }

    /**
     * chatId and chatFromId are both long, so swapping them in this call would still compile but
     * forward the wrong ids.
     */
    @Override
    public Intent obtainSelectForMsgForward(Activity it, int nAction, long chatId, long chatFromId, String userFromAlias, CharSequence userFromName, CharSequence forwardText, Intent intent, int nRequestCode) {
        return ContactPicker.obtainSelectForMsgForward(it, nAction, chatId, chatFromId, userFromAlias, userFromName, forwardText, intent, nRequestCode);
    }

    /**
     * feedId and title are both CharSequence and could be swapped without a compile error. The
     * Intent named image goes last, as given.
     */
    @Override
    public Intent obtainSelectForMsgForward(Activity it, CharSequence feedId, CharSequence title, Intent image) {
        return ContactPicker.obtainSelectForMsgForward(it, feedId, title, image);
    }

    /**
     * The caller's callback and processIntent go to ContactPicker as the same objects. This class
     * wraps neither one, so ContactPicker calls the caller's callback directly.
     */
    @Override
    public Intent obtainSelectForMsgMultiForward(Context context, CommonSelectFragment_CommonSelectParams selectParams, SelectResultCallback callback, Intent processIntent) {
        return ContactPicker.obtainSelectForMsgMultiForward(context, selectParams, callback, processIntent);
    }

    /**
     * shareContent and contentType are both String, and shareTitle and shareGroupId both
     * CharSequence, so either pair could be swapped without the compiler noticing.
     */
    @Override
    public Intent obtainSelectForRobotCardShare(Activity it, String shareContent, String contentType, CharSequence shareTitle, CharSequence shareGroupId) {
        return ContactPicker.obtainSelectForRobotCardShare(it, shareContent, contentType, shareTitle, shareGroupId);
    }

    /**
     * Fourteen arguments pass in identical order. Neighbours of the same type include extId and
     * scheduleId (long), desc and iconUrl (CharSequence), and imgUrl and extraInfo (String), so a
     * reordering there would still compile.
     */
    @Override
    public Intent obtainSelectForWxaMsgForward(Activity it, int msgType, int chatType, String shareLink, long extId, long scheduleId, String title, CharSequence desc, CharSequence iconUrl, String imgUrl, String extraInfo, Intent urls, int nRequestCode, ArrayResultCallback callback) {
        return ContactPicker.obtainSelectForWxaMsgForward(it, msgType, chatType, shareLink, extId, scheduleId, title, desc, iconUrl, imgUrl, extraInfo, urls, nRequestCode, callback);
    }

    /**
     * uin is already a long array and goes through as is. The callback and voipExtra are passed on
     * as the caller's objects.
     */
    @Override
    public Intent obtainVoipCallSelectForMulti(Activity it, long[] uin, long currentVid, SelectResultCallbackAdapter callback, VoipCallExtra voipExtra) {
        return ContactPicker.obtainVoipCallSelectForMulti(it, uin, currentVid, callback, voipExtra);
    }

    /**
     * activityToJump is an unbounded Class<?>, so any class type-checks here. Which classes
     * actually work is up to ContactPicker.
     */
    @Override
    public void openAddEnterpriseAdminSelect(Activity it, long[] canUin, long[] defaultUin, SelectResultCallback callback, Class<?> activityToJump) {
        ContactPicker.openAddEnterpriseAdminSelect(it, canUin, defaultUin, callback, activityToJump);
    }

    /**
     * exculdeUins and alreadyUins are both long arrays, and nLowMemberCount and nHighMemberCount
     * both int. Each pair goes by position only, so swapping either one compiles.
     */
    @Override
    public void openAppStoreInstallAppSelect(final Activity it, long[] exculdeUins, long[] alreadyUins, int nLowMemberCount, int nHighMemberCount, int pickType, String pickContent, final SelectResultCallbackAdapter callback) {
        ContactPicker.openAppStoreInstallAppSelect(it, exculdeUins, alreadyUins, nLowMemberCount, nHighMemberCount, pickType, pickContent, callback);
    }

    /**
     * pickType and nPickContent are adjacent ints, so the compiler does not check their order.
     * exclude_all is a String placed just before the callback.
     */
    @Override
    public void openAppStoreInstallAppSelect(final Activity it, IContactItem[] alreadyUins, int nMaxMemberCount, int pickType, int nPickContent, String exclude_all, SelectResultCallbackAdapter callback) {
        // The already-selected items go through ContactItem.toContactItemArray before reaching the picker.
        // The same applies to every overload here that takes IContactItem[] and converts it.
        ContactPicker.openAppStoreInstallAppSelect(it, ContactItem.toContactItemArray(alreadyUins), nMaxMemberCount, pickType, nPickContent, exclude_all, callback);
    }

    /**
     * nMaxMemberCount and pickType are adjacent ints, passed in this order after the converted
     * array.
     */
    @Override
    public void openAppStoreInstallAppSelect(Activity it, IContactItem[] alreadyUins, int nMaxMemberCount, int pickType, SelectResultCallbackAdapter callback) {
        ContactPicker.openAppStoreInstallAppSelect(it, ContactItem.toContactItemArray(alreadyUins), nMaxMemberCount, pickType, callback);
    }

    /**
     * Only the converted already-selected items and the callback are passed, and no count or pick
     * type is supplied from here.
     */
    @Override
    public void openAppStoreInstallAppSelect(final Activity it, IContactItem[] alreadyUins, SelectResultCallbackAdapter callback) {
        ContactPicker.openAppStoreInstallAppSelect(it, ContactItem.toContactItemArray(alreadyUins), callback);
    }

    /**
     * department is passed as given, including null. exculdeUin and includeDeptIds are long arrays
     * that go through without any conversion.
     */
    @Override
    public void openAttendaceStatisticDeptSelect(final Activity it, Department department, boolean canESSPositionIsAdmin, int maxVisibleCount, long[] exculdeUin, long[] includeDeptIds, final SelectResultCallbackAdapter callback) {
        ContactPicker.openAttendaceStatisticDeptSelect(it, department, canESSPositionIsAdmin, maxVisibleCount, exculdeUin, includeDeptIds, callback);
    }

    @Override
    public void openCustomerServicePluginSelectPage(Activity it, IContactItem[] alreadyUins, SelectResultCallback callback) {
        // alreadyUins reaches the picker as the interface-typed array, with no
        // ContactItem.toContactItemArray conversion.
        ContactPicker.openCustomerServicePluginSelectPage(it, alreadyUins, callback);
    }

    /**
     * id is a single long here, not an array, and nMaxMemberCount follows it.
     */
    @Override
    public void openCustomerServiceSelectPage(Activity it, long id, int nMaxMemberCount, SelectResultCallback callback) {
        ContactPicker.openCustomerServiceSelectPage(it, id, nMaxMemberCount, callback);
    }

    /**
     * totalDeptIds is passed as a raw long array. No department list conversion runs here, unlike
     * in openDepartmentSelect.
     */
    @Override
    public void openCustomerServiceStatisticDeptSelect(final Activity it, boolean canESSPositionIsAdmin, int maxVisibleCount, long[] totalDeptIds, final SelectResultCallbackAdapter callback) {
        ContactPicker.openCustomerServiceStatisticDeptSelect(it, canESSPositionIsAdmin, maxVisibleCount, totalDeptIds, callback);
    }

    @Override
    public void openDepartmentSelect(Activity it, int nMaxMemberCount, long[] alreadyUins, boolean singleDepartment, List<IContactItem> availableDepartments) {
        // The department list is converted with ContactItem.toContactItems, the list form of the array
        // conversion used elsewhere.
        ContactPicker.openDepartmentSelect(it, nMaxMemberCount, alreadyUins, singleDepartment, ContactItem.toContactItems(availableDepartments));
    }

    /**
     * accounts, availableConIds and selectAccounts are three long arrays in a row, so the compiler
     * cannot catch a reordering among them. The same shape recurs in openMailDocMemberSelect and
     * in both openTcntDocMemberSelect methods.
     */
    @Override
    public void openDocAtMemberSelect(Activity it, long[] accounts, long[] availableConIds, long[] selectAccounts, final SelectResultCallbackAdapter callback, boolean enableSelectDoc) {
        ContactPicker.openDocAtMemberSelect(it, accounts, availableConIds, selectAccounts, callback, enableSelectDoc);
    }

    /**
     * Each of the two IContactItem arrays is converted by its own toContactItemArray call before
     * ContactPicker sees it.
     */
    @Override
    public void openDocRemindSelectPage(Activity it, IContactItem[] alreadyUins, IContactItem[] alreadySelectUins, SelectResultCallback callback) {
        ContactPicker.openDocRemindSelectPage(it, ContactItem.toContactItemArray(alreadyUins), ContactItem.toContactItemArray(alreadySelectUins), callback);
    }

    @Override
    public void openForSelectSingleConversation(Activity it, String title, SelectResultCallback callback) {
        ContactPicker.openForSelectSingleConversation(it, title, callback);
    }

    /**
     * groupId is a long. nMaxCount, curGroupForbiddenSpeakingState and selectAll are all ints, so
     * selectAll travels as an int rather than a boolean.
     */
    @Override
    public void openGroupMgrForbidSpeakMemberSelect(Activity it, int nMaxCount, long[] selectList, long groupId, int curGroupForbiddenSpeakingState, int selectAll) {
        ContactPicker.openGroupMgrForbidSpeakMemberSelect(it, nMaxCount, selectList, groupId, curGroupForbiddenSpeakingState, selectAll);
    }

    /**
     * Five booleans in a row, from canDiscuss to hasRetureContact, go by position only, so
     * exchanging any two of them still compiles.
     */
    @Override
    public void openGroupSettingSelect(Activity activity, int nMaxCount, long convId, boolean canDiscuss, boolean canPrivate, boolean canClone, boolean canShare, boolean hasRetureContact) {
        ContactPicker.openGroupSettingSelect(activity, nMaxCount, convId, canDiscuss, canPrivate, canClone, canShare, hasRetureContact);
    }

    /**
     * noUserSelection reaches ContactPicker unconverted, while openLeaderDepartmentSelectPage
     * converts its array of the same name.
     */
    @Override
    public void openGrpConvSelectPage(Activity activity, IContactItem[] noUserSelection, SelectResultCallback callback) {
        ContactPicker.openGrpConvSelectPage(activity, noUserSelection, callback);
    }

    @Override
    public void openImportantContactMultiSel(final Activity it, int nMaxCount, long[] alreadyUins, SelectResultCallback callback) {
        ContactPicker.openImportantContactMultiSel(it, nMaxCount, alreadyUins, callback);
    }

    /**
     * This variant takes a support Fragment and an explicit requestCode instead of an Activity,
     * and passes chooseDepartment last.
     */
    @Override
    public void openImportantContactMultiSelFromFragment(final Fragment it, int requestCode, long[] alreadyUins, SelectResultCallback callback, boolean chooseDepartment) {
        ContactPicker.openImportantContactMultiSelFromFragment(it, requestCode, alreadyUins, callback, chooseDepartment);
    }

    @Override
    public void openJournalSelect(final Activity it, IContactItem[] alreadyUins, final SelectResultCallbackAdapter callback) {
        ContactPicker.openJournalSelect(it, ContactItem.toContactItemArray(alreadyUins), callback);
    }

    /**
     * This is the overload above with a Department inserted between the converted array and the
     * callback.
     */
    @Override
    public void openJournalSelect(final Activity it, IContactItem[] alreadyUins, Department department, final SelectResultCallbackAdapter callback) {
        ContactPicker.openJournalSelect(it, ContactItem.toContactItemArray(alreadyUins), department, callback);
    }

    /**
     * singleDepartment and includeSelf are booleans separated by the int nPageIdx. alreadyUins and
     * nDepartment are adjacent long arrays, so swapping them compiles.
     */
    @Override
    public void openJsApiContactSelect(final Activity it, Department department, boolean singleDepartment, int nPageIdx, boolean includeSelf, long[] alreadyUins, long[] nDepartment, final SelectResultCallbackAdapter callback) {
        ContactPicker.openJsApiContactSelect(it, department, singleDepartment, nPageIdx, includeSelf, alreadyUins, nDepartment, callback);
    }

    @Override
    public void openLeaderDepartmentSelectPage(Activity it, IContactItem[] noUserSelection, long[] alreadySelectDepartmentids, SelectResultCallback callback) {
        ContactPicker.openLeaderDepartmentSelectPage(it, ContactItem.toContactItemArray(noUserSelection), alreadySelectDepartmentids, callback);
    }

    /**
     * This has the same three long arrays as openDocAtMemberSelect, followed by the callback,
     * activityToJump and showOutFriendGroup.
     */
    @Override
    public void openMailDocMemberSelect(final Activity it, long[] accounts, long[] availableConIds, long[] selectAccounts, SelectResultCallbackAdapter callback, Class<?> activityToJump, boolean showOutFriendGroup) {
        ContactPicker.openMailDocMemberSelect(it, accounts, availableConIds, selectAccounts, callback, activityToJump, showOutFriendGroup);
    }

    /**
     * Only accounts and availableConIds are passed, with no selected-accounts array.
     */
    @Override
    public void openNewCloudDiskFolderSelect(Activity it, long[] accounts, long[] availableConIds, SelectResultCallbackAdapter callback, Class<?> activityToJump, boolean showOutFriendGroup) {
        ContactPicker.openNewCloudDiskFolderSelect(it, accounts, availableConIds, callback, activityToJump, showOutFriendGroup);
    }

    @Override
    public void openNewConversationSelect(Activity it, int nRequestCode) {
        ContactPicker.openNewConversationSelect(it, nRequestCode);
    }

    /**
     * onlyReturnUin is forwarded as given. The two-argument overload above passes no such flag.
     */
    @Override
    public void openNewConversationSelect(Activity it, int nRequestCode, boolean onlyReturnUin) {
        ContactPicker.openNewConversationSelect(it, nRequestCode, onlyReturnUin);
    }

    @Override
    public void openNewConversationSelect(Activity activity, int requestCode, boolean onlyReturnUin, boolean removeContacts, boolean needConv) {
        // This delegates to the wider ContactPicker overload. It passes null in the second
        // position and fixes the two trailing arguments to 0 and false, so callers cannot set them
        // through this method.
        ContactPicker.openNewConversationSelect(activity, null, requestCode, onlyReturnUin, removeContacts, needConv, 0, false);
    }

    /**
     * showOnlyTypes is a String array passed unchanged, so a null array reaches ContactPicker as
     * null.
     */
    @Override
    public void openNewConversationSelect(Activity it, String[] showOnlyTypes, int nRequestCode) {
        ContactPicker.openNewConversationSelect(it, showOnlyTypes, nRequestCode);
    }

    /**
     * This Fragment form passes needExternalGroup and needNewGroup, two adjacent booleans, after
     * the request code.
     */
    @Override
    public void openNewConversationSelect(Fragment it, int nRequestCode,boolean needExternalGroup, boolean needNewGroup) {
        ContactPicker.openNewConversationSelect(it, nRequestCode, needExternalGroup, needNewGroup);
    }

    @Override
    public void openNewConversationSelectForActivity(Activity activity, int requestCode, boolean onlyReturnUin) {
        ContactPicker.openNewConversationSelectForActivity(activity, requestCode, onlyReturnUin);
    }

    @Override
    public void openNewVipConversationSelectForActivity(Activity activity, int requestCode) {
        ContactPicker.openNewVipConversationSelectForActivity(activity, requestCode);
    }


    /**
     * activityToJump is bounded to subclasses of SuperActivity, which is tighter than the Class<?>
     * used by the other openers here.
     */
    @Override
    public void  openOneUserPicker(final Activity it, Class<? extends SuperActivity> activityToJump, String pickerTitle,IContactItem[] alreadyUins, final SelectResultCallbackAdapter callback) {
        ContactPicker.openOneUserPicker(it, activityToJump, pickerTitle, ContactItem.toContactItemArray(alreadyUins), callback);
    }

    @Override
    public void openOnlyConversationSelectForActivity(Activity activity, int requestCode, SelectResultCallback callback) {
        ContactPicker.openOnlyConversationSelectForActivity(activity, requestCode, callback);
    }

    /**
     * Seventeen arguments pass in order, and alreadyUins stays IContactItem[] with no conversion.
     * The adjacent booleans popBackStack, pushBackStack and enableDrive, and the adjacent Strings
     * topbarTitle and multiChoiceExt, rely on position alone.
     */
    @Override
    public void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnId, String topbarTitle, String multiChoiceExt, boolean bAllowContact, int nContactType, boolean bAllowHeader, int nRequestCode, IContactItem[] alreadyUins, int nTotalMax, String topbarSure, boolean popBackStack, boolean pushBackStack, boolean enableDrive, String fingerCategory, int rpid, SelectResultCallback callback) {
        ContactPicker.openOnlyConversationSelectForActivity(activity, onlyReturnId, topbarTitle, multiChoiceExt, bAllowContact, nContactType, bAllowHeader, nRequestCode, alreadyUins, nTotalMax, topbarSure, popBackStack, pushBackStack, enableDrive, fingerCategory, rpid, callback);
    }

    /**
     * This shorter form has onlyReturnUin in place of onlyReturnId and drops the header, limit and
     * back-stack arguments.
     */
    @Override
    public void openOnlyConversationSelectForActivity(Activity activity, boolean onlyReturnUin, String topbarTitle, boolean bAllowContact, int nContactType, int nRequestCode, SelectResultCallback callback) {
        ContactPicker.openOnlyConversationSelectForActivity(activity, onlyReturnUin, topbarTitle, bAllowContact, nContactType, nRequestCode, callback);
    }

    @Override
    public void openOutFriendContactMultiSel(final Activity it, int nMaxCount, long[] alreadyClid, boolean addExterPhoneFriend, SelectResultCallback callback) {
        ContactPicker.openOutFriendContactMultiSel(it, nMaxCount, alreadyClid, addExterPhoneFriend, callback);
    }

    /**
     * markClid is an int while alreadyClid is a long array. Both go through unchanged, with
     * markClid just before the callback.
     */
    @Override
    public void openOutFriendContactMultiSelForMark(final Activity it, int nMaxCount, long[] alreadyClid, boolean addExterPhoneFriend, int markClid, SelectResultCallback callback) {
        ContactPicker.openOutFriendContactMultiSelForMark(it, nMaxCount, alreadyClid, addExterPhoneFriend, markClid, callback);
    }

    @Override
    public void openPhoneFriendSelectPage(final Activity it, int nMaxMemberCount, SelectResultCallback callback) {
        ContactPicker.openPhoneFriendSelectPage(it, nMaxMemberCount, callback);
    }

    /**
     * This takes the same argument list that the phone invite helpers pass to ContactPicker. Here
     * the caller supplies every value, including the callback.
     */
    @Override
    public void openPhoneFriendSelectPageWithFixedMembers(final Activity it, int nMaxMemberCount, SelectResultCallback callback, long[] alreadyUins, boolean canRemove, int needIndicate, int invited_status, boolean showOutFriend) {
        ContactPicker.openPhoneFriendSelectPageWithFixedMembers(it, nMaxMemberCount, callback, alreadyUins, canRemove, needIndicate, invited_status, showOutFriend);
    }

    @Override
    public void openPstnCallSelect(Activity it, int nRequestCode) {
        ContactPicker.openPstnCallSelect(it, nRequestCode);
    }

    /**
     * uList is converted, and the boolean rMemberList is passed just before it.
     */
    @Override
    public void openPstnCallSelectForMulti(Activity it, int nMaxCount, boolean rMemberList, IContactItem[] uList) {
        ContactPicker.openPstnCallSelectForMulti(it, nMaxCount, rMemberList, ContactItem.toContactItemArray(uList));
    }

    @Override
    public void openPstnCallSelectForMulti(Activity it, int nMaxCount) {
        ContactPicker.openPstnCallSelectForMulti(it, nMaxCount);
    }

    /**
     * docId and title are both String and sit next to each other, so swapping them would compile
     * without error.
     */
    @Override
    public void openSelectForDocDiscussForward(Activity it, int nAction, int msgType, long chatId, String docId, String title, int nRequestCode) {
        ContactPicker.openSelectForDocDiscussForward(it, nAction, msgType, chatId, docId, title, nRequestCode);
    }

    @Override
    public void openSelectForDocMsgForward(Activity it, String docId, int nRequestCode) {
        ContactPicker.openSelectForDocMsgForward(it, docId, nRequestCode);
    }

    @Override
    public void openSelectForGroupMail(Activity it, int nRequestCode, long capacity) {
        ContactPicker.openSelectForGroupMail(it, nRequestCode, capacity);
    }

    /**
     * This is the Activity form above with a Class<?> target inserted second. capacity stays a
     * long in last position.
     */
    @Override
    public void openSelectForGroupMail(Activity it, Class<?> activityToJump, int nRequestCode, long capacity) {
        ContactPicker.openSelectForGroupMail(it, activityToJump, nRequestCode, capacity);
    }

    @Override
    public void openSelectForGroupMail(Fragment it, int nRequestCode, long capacity) {
        ContactPicker.openSelectForGroupMail(it, nRequestCode, capacity);
    }

    @Override
    public void openSelectForGroupPstn(Activity it, int nRequestCode, long capacity) {
        ContactPicker.openSelectForGroupPstn(it, nRequestCode, capacity);
    }

    /**
     * The three booleans discuss, conv and conversation travel by position only.
     */
    @Override
    public void openSelectForGroupVoip(Activity it, int nRequestCode, long capacity, boolean discuss, boolean conv, boolean conversation) {
        ContactPicker.openSelectForGroupVoip(it, nRequestCode, capacity, discuss, conv, conversation);
    }

    @Override
    public void openSelectForIncentiveRedEnvelope(final Activity it, final int code, long maxMembers, IContactItem[] uListSelected) {
        // uListSelected is forwarded as the interface-typed array without conversion, and code and
        // maxMembers keep their positions.
        ContactPicker.openSelectForIncentiveRedEnvelope(it, code,  maxMembers, uListSelected);
    }

    @Override
    public void openSelectForMail(Activity it, int nRequestCode, IContactItem[] usersSelected) {
        ContactPicker.openSelectForMail(it, nRequestCode, ContactItem.toContactItemArray(usersSelected));
    }

    @Override
    public boolean openSelectForMailForward(Context it, String[] OutGoingMsgIds, int msgType, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedNameForSelect, ArrayResultCallback callback, int imageCount,ForwardParam forwardParam) {
        // A null is inserted after the context, so every caller argument moves one place to the
        // right in the ContactPicker call.
        return ContactPicker.openSelectForMailForward(it, null, OutGoingMsgIds, msgType, feedId, msgTime, digest, userName, feedNameForSelect, callback, imageCount,forwardParam);
    }

    /**
     * globalMsgIds is a CharSequence here, while openSelectForMsgForwardEx takes a long array
     * under the same name. Each is forwarded in its own type.
     */
    @Override
    public void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias, CharSequence globalMsgIds, CharSequence userFromName) {
        ContactPicker.openSelectForMsgForward(it, nAction, msgType, chatId, chatFromId, userFromAlias, globalMsgIds, userFromName);
    }

    /**
     * This is the overload above with a trailing Intent added.
     */
    @Override
    public void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias, CharSequence globalMsgIds, CharSequence userFromName, Intent intent) {
        ContactPicker.openSelectForMsgForward(it, nAction, msgType, chatId, chatFromId, userFromAlias, globalMsgIds, userFromName, intent);
    }

    @Override
    public void openSelectForMsgForward(Activity it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias) {
        ContactPicker.openSelectForMsgForward(it, nAction, msgType, chatId, chatFromId, userFromAlias);
    }

    /**
     * This form has no msgType, and chatId and chatFromId remain adjacent longs.
     */
    @Override
    public void openSelectForMsgForward(Activity it, int nAction, long chatId, long chatFromId, String userFromAlias) {
        ContactPicker.openSelectForMsgForward(it, nAction, chatId, chatFromId, userFromAlias);
    }

    @Override
    public void openSelectForMsgForward(final Fragment it, final int code) {
        ContactPicker.openSelectForMsgForward(it, code);
    }

    /**
     * userFromName is a String here, while the Activity-based forward overloads take it as
     * CharSequence.
     */
    @Override
    public void openSelectForMsgForward(SuperFragment it, int nAction, long chatId, long chatFromId, String userFromAlias, String userFromName) {
        ContactPicker.openSelectForMsgForward(it, nAction, chatId, chatFromId, userFromAlias, userFromName);
    }

    /**
     * imageCount and imageCounts are separate parameters forwarded in different positions.
     * Swapping them type-checks, because both are int.
     */
    @Override
    public boolean openSelectForMsgForward(Context it, int imageCount, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedNameForSelect,MessageItem forwardMessage,int imageCounts, ForwardParam forwardParam) {
        return ContactPicker.openSelectForMsgForward(it, imageCount, feedId, msgTime, digest, userName, feedNameForSelect, forwardMessage,imageCounts,forwardParam);
    }

    @Override
    public boolean openSelectForMsgForward(Context it, int imageCount, long feedId, long msgTime, String digest, CharSequence userName, CharSequence feedNameForSelect, ArrayResultCallback callback, int imageCounts,ForwardParam forwardParam) {
        // As in openSelectForMailForward, a null is inserted after the context. This
        // ArrayResultCallback overload and the MessageItem one above differ only in the eighth
        // argument's type.
        return ContactPicker.openSelectForMsgForward(it, null, imageCount, feedId, msgTime, digest, userName, feedNameForSelect, callback, imageCounts,forwardParam);
    }

    /**
     * needImage and needIntegralCloudFile are separate booleans far apart in the list. shareLink
     * and contentType are adjacent Strings that the compiler cannot tell apart by position.
     */
    @Override
    public boolean openSelectForMsgForwardEx(Activity it, int nAction, long chatId, long chatFromId, String userFromAlias, boolean needImage, long[] globalMsgIds, CharSequence userFromName, CharSequence title, int nRequestCode, boolean needIntegralCloudFile, String shareLink, String contentType, ArrayResultCallback callback) {
        return ContactPicker.openSelectForMsgForwardEx(it, nAction, chatId, chatFromId, userFromAlias, needImage, globalMsgIds, userFromName, title, nRequestCode, needIntegralCloudFile, shareLink, contentType, callback);
    }

    @Override
    public void openSelectForMsgForwardFromFragment(SuperFragment it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias, CharSequence globalMsgIds, CharSequence userFromName, Intent intent) {
        ContactPicker.openSelectForMsgForwardFromFragment(it, nAction, msgType, chatId, chatFromId, userFromAlias, globalMsgIds, userFromName, intent);
    }

    @Override
    public void openSelectForMsgForwardSurpportMulti(Activity it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias, CharSequence globalMsgIds, CharSequence userFromName, Intent intent) {
        ContactPicker.openSelectForMsgForwardSurpportMulti(it, nAction, msgType, chatId, chatFromId, userFromAlias, globalMsgIds, userFromName, intent);
    }

    /**
     * These are the same nine parameters as the Activity overload above, with a SuperFragment as
     * host.
     */
    @Override
    public void openSelectForMsgForwardSurpportMulti(final SuperFragment it, int nAction, int msgType, long chatId, long chatFromId, String userFromAlias, CharSequence globalMsgIds, CharSequence userFromName, Intent intent) {
        ContactPicker.openSelectForMsgForwardSurpportMulti(it, nAction, msgType, chatId, chatFromId, userFromAlias, globalMsgIds, userFromName, intent);
    }

    /**
     * uList is passed without conversion, and nSingleMax comes last, after the title.
     */
    @Override
    public void openSelectForMsgForwardWithinContacts(Activity it, SelectResultCallback callback, IContactItem[] uList, String title, int nSingleMax) {
        ContactPicker.openSelectForMsgForwardWithinContacts(it, callback, uList, title, nSingleMax);
    }

    @Override
    public void openSelectForMsgRemainder(Fragment it, int nRequestCode, long capacity) {
        ContactPicker.openSelectForMsgRemainder(it, nRequestCode, capacity);
    }

    @Override
    public void openSelectForResignationDistribution(final Activity it, final SelectResultCallback callback) {
        ContactPicker.openSelectForResignationDistribution(it, callback);
    }

    /**
     * actionBarTitle and actionBarRightText are both CharSequence, so swapping them would compile.
     */
    @Override
    public void openSelectForShare(Activity it, int nRequestCode, CharSequence actionBarTitle, CharSequence actionBarRightText, Intent arguments) {
        ContactPicker.openSelectForShare(it, nRequestCode, actionBarTitle, actionBarRightText, arguments);
    }

    @Override
    public void openSelectForWxaMsgForward(Activity it, int nAction, int msgType, long chatId, String shareLink, String title, int nRequestCode) {
        ContactPicker.openSelectForWxaMsgForward(it, nAction, msgType, chatId, shareLink, title, nRequestCode);
    }

    /**
     * Unlike every other open method in this class, this one passes no Activity, Fragment or
     * Context to ContactPicker.
     */
    @Override
    public void openShareSelect(int nRequestCode, int nMaxCount, boolean addExterPhoneFriend, boolean isForward) {
        ContactPicker.openShareSelect(nRequestCode, nMaxCount, addExterPhoneFriend, isForward);
    }

    @Override
    public void openShareSelect(Activity it, String[] showOnlyTypes, int nRequestCode) {
        ContactPicker.openShareSelect(it, showOnlyTypes, nRequestCode);
    }

    @Override
    public void openTcntDocMemberSelect(final Activity it, long[] accounts, long[] availableConIds, long[] selectAccounts, final SelectResultCallbackAdapter callback, boolean showOutFriendGrp) {
        ContactPicker.openTcntDocMemberSelect(it, accounts, availableConIds, selectAccounts, callback, showOutFriendGrp);
    }

    /**
     * This forwards to ContactPicker.openTcntDocMemberSelectOld, a differently named method, with
     * the same arguments as openTcntDocMemberSelect.
     */
    @Override
    public void openTcntDocMemberSelect_old(Activity it, long[] accounts, long[] availableConIds, long[] selectAccounts, SelectResultCallbackAdapter callback, boolean showOutFriendGrp) {
        ContactPicker.openTcntDocMemberSelectOld(it, accounts, availableConIds, selectAccounts, callback, showOutFriendGrp);
    }

    @Override
    public void openWechatFriendSelectPage(Activity it, int nMaxCount, SelectResultCallback callback) {
        ContactPicker.openWechatFriendSelectPage(it, nMaxCount, callback);
    }

    /**
     * After alreadyUins come two booleans, two ints and then three booleans, all in the order the
     * caller gives them.
     */
    @Override
    public void openWechatFriendSelectPageWithFixedMembers(Activity it, int nMaxCount, SelectResultCallback callback, long[] alreadyUins, boolean showWeChatContacts, boolean canRemove, int needIndicate, int invited_status, boolean needShowRedenEvelopeBar, boolean needRedEvelopeConfirm, boolean confirmAdd) {
        ContactPicker.openWechatFriendSelectPageWithFixedMembers(it, nMaxCount, callback, alreadyUins, showWeChatContacts, canRemove, needIndicate, invited_status, needShowRedenEvelopeBar, needRedEvelopeConfirm, confirmAdd);
    }

    /**
     * Opens the WeChat-friend picker for red-envelope invites. Each non-empty selection goes to
     * IRedenvelope, followed by the same id-based and YJ_ACS_SUCC reports as
     * handleAddMemberFromPhone.
     */
    @Override
    public void openWechatFriendSelectPageWithFixedMembers_fuli(Activity it, int nMaxCount, long[] alreadyUins) {
        // Positionally, the arguments after alreadyUins line up with the parameters of
        // openWechatFriendSelectPageWithFixedMembers above. showWeChatContacts is the negated
        // admin check. canRemove is the negated IsNormalUserNeedVerify. needIndicate and
        // invited_status are the invite limit and icon. needShowRedenEvelopeBar is the admin check
        // itself. The confirm flags are both true. The admin check is made by two separate
        // MK.service calls, so the two flags are opposite only while both calls return the same
        // answer. If MK.service returns null, the method call on it throws NullPointerException
        // before the picker opens.
        ContactPicker.openWechatFriendSelectPageWithFixedMembers(it,
                nMaxCount,
                new SelectResultBooleanAdapter() {

                    @Override
                    public boolean onSelectFilter(Activity activity, boolean isCancel, boolean onPreChoose, IContactItem[] selected) {
                        // Logged as 0 for a null or empty selection, before the guard below.
                        Log.d("SelectFactoryApiImpl", "handleAddMemberFromWechat()-->onSelectReulst(): %d", selected == null ? 0 : selected.length);

                        if (selected == null || selected.length <= 0) return false;

                        // Unlike the phone helpers, this passes the activity given to the
                        // callback, not the captured one.
                        IRedenvelope.get().onAddMemeberFromWechatFriend(activity, ContactItem.toContactItemArray(selected), onPreChoose, false, false);
                        // The two reports run in this order after the hand-off returns. Neither is
                        // sent if onAddMemeberFromWechatFriend throws, and YJ_ACS_SUCC is skipped
                        // if reportById throws.
                        SS.reportById(78502928, "yj_hongbao_sucinvited", 1);
                        SS.reportCount(
                                SS.EmCountReportItem.YJ_ACS_SUCC,
                                1);

                        return false;
                    }
                },
                alreadyUins,
                !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                !IRedenvelope.get().IsNormalUserNeedVerify(),
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(),
                MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                true,
                true
        );
    }

    /**
     * This has the same picker arguments as openWechatFriendSelectPageWithFixedMembers_fuli. Only
     * the reporting differs.
     */
    @Override
    public void openWechatFriendSelectPageWithFixedMembers_fuli2(Activity it, int nMaxCount, long[] alreadyUins) {
        // The anonymous filter is created before any of the IAccount and IRedenvelope arguments
        // are evaluated, because Java evaluates arguments left to right.
        ContactPicker.openWechatFriendSelectPageWithFixedMembers(it,
                nMaxCount,
                new SelectResultBooleanAdapter() {

                    @Override
                    public boolean onSelectFilter(Activity activity, boolean isCancel, boolean onPreChoose, IContactItem[] selected) {
                        // The tag and message are the same as in the _fuli helper, so the two
                        // cannot be told apart by log text.
                        Log.d("SelectFactoryApiImpl", "handleAddMemberFromWechat()-->onSelectReulst(): %d", selected == null ? 0 : selected.length);

                        // A null or empty selection returns before the report, so only non-empty
                        // selections are counted.
                        if (selected == null || selected.length <= 0) return false;

                        // This report is sent before IRedenvelope is notified. It is counted even
                        // if onAddMemeberFromWechatFriend throws.
                        SS.reportCount(
                                SS.EmCountReportItem.FULI_JS_MEMBER_INVITEFINISH,
                                1);
                        // The callback's activity is passed, as in the _fuli helper and unlike the
                        // two phone helpers.
                        IRedenvelope.get().onAddMemeberFromWechatFriend(activity, ContactItem.toContactItemArray(selected), onPreChoose, false, false);
                        return false;
                    }
                },
                alreadyUins,
                !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                !IRedenvelope.get().IsNormalUserNeedVerify(),
                IRedenvelope.get().getInviteMaxNumForRedEnv(),
                IRedenvelope.get().getInvitedFixedIcon(),
                MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                true,
                true
        );
    }

    /**
     * The two collections are output parameters that ContactPicker fills from the converted
     * selection. The caller owns them and must pass them in writable.
     */
    @Override
    public void toSelectItemIds(IContactItem[] selected, Collection<Long> outContactUins, Collection<Long> outDepartmentIds) {
        ContactPicker.toSelectItemIds(ContactItem.toContactItemArray(selected), outContactUins, outDepartmentIds);
    }

    /**
     * This overload passes the selection through without ContactItem.toContactItemArray. It returns results
     * through two maps keyed by id and the outDepartmentAndContactIds array of arrays.
     */
    @Override
    public void toSelectItemIds(IContactItem[] selected, Map<Long, IContactItem> outContactUins, Map<Long, IContactItem> outDepartmentIds, long[][] outDepartmentAndContactIds) {
        // Writes that ContactPicker makes to the two maps or to the elements of
        // outDepartmentAndContactIds are visible to the caller, because the same objects are
        // passed.
        ContactPicker.toSelectItemIds(selected, outContactUins, outDepartmentIds, outDepartmentAndContactIds);
    }
}
