/*
 * Declares the customer service API as an interface, so other modules can call it without a
 * compile-time link to its implementation. ICustomerService.get() gets the registered object
 * through ICustomerService$_CC and MK.service, and every call then goes to that object. Only the
 * two default methods have bodies here: each turns an EnterpriseMassMessageItem into a
 * MassMessageItem and forwards to the abstract overload. Most methods that take a callback return
 * void and deliver their result through it, while others return a value, Intent, Class or
 * SuperFragment directly. CustomerTagItem lists and the shown param classes carry data into the
 * tag, selection and settings pages.
 */
package com.tencent.wework.customerservice.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.Callback3;
import unnamed.CorpTagGroupListCallback;
import unnamed.CustomerItem;
import unnamed.CustomerListCallback;
import unnamed.CustomerRefreshCallback;
import unnamed.CustomerServerManageHelper;
import unnamed.DataRefreshListener;
import unnamed.GroupDataChangeListener;
import unnamed.CorpDetailItem;
import unnamed.MassMessageItem;
import unnamed.ItemPickCallback;
import unnamed.MessageItem;
import unnamed.Pair2;
import unnamed.ResultCallback2;
import unnamed.CustomerTagCallback;
import unnamed.LabelCacheCallback;

/**
 * Implementation of this API, reached through MK.service in ICustomerService$_CC. The implementing
 * class is named here only as a string, so the compiler will not catch a rename or move of that
 * class.
 */
@ImplApi(name = "com.tencent.wework.customerservice.CustomerServiceApiImpl")
public interface ICustomerService extends IApi {
    /** The registered implementation, from MK. */
    static ICustomerService get() {
        // Lets callers write ICustomerService.get() without naming the helper class. The lookup
        // itself happens in the helper.
        return ICustomerService$_CC.get();
    }

    /**
     * Takes and returns ids as List<Long>, but refreshDepartmentCache below takes a primitive
     * long[]. A caller that chains them must unbox into an array, and a null element throws
     * NullPointerException during unboxing.
     */
    List<Long> EnterpriseCustomerManageEngine_filterNotCachedDeptIds(List<Long> deptIds);

    /**
     * The departments arrive as a Department[] through ResultCallback2, not as a return value.
     * updateDepartmentCache near the end takes the same array type, so this result can be passed
     * to it without conversion.
     */
    void EnterpriseCustomerManageEngine_refreshDepartmentCache(long[] deptIds, ResultCallback2<Department[]> callback);

    void FetchConversationByRoomInfo(WwCrmRoom.ServiceRoomData roomData, ICreateConversationCallback callback);

    /**
     * offset and limit are plain ints. The page of welcome messages comes back only through the
     * callback.
     */
    void FetchWelcomeMsgV2List(int offset, int limit, IGetWelcomeMessageV2ListCallback callback);

    /**
     * The two batch resign methods differ in shape. This one takes a List of customers plus a
     * Collection of target ids, and the next takes any Collection of customers with no targets.
     * Both report through ICommonStringCallback.
     */
    void batchResignCustomerToKf(List<WwCustomer.CustomerRelationInfo> customers, Collection<Long> targetIds, User user, ICommonStringCallback callback);

    void batchResignCustomerToServer(Collection<WwCustomer.CustomerRelationInfo> customers, User user, ICommonStringCallback callback);

    WwCustomer.GroupSendData[] buildMockData();

    boolean checkAndShowGrpExceedDialog(Activity activity);

    boolean checkNotHasEnterpriseGrpRightForDissloveModNameAndModNotification();

    boolean checkOwnerAdminAuthorityInGroup(int authorityType);

    void clear();

    void clearCustomerTagLabelDataCache();

    void clearMessage();

    /**
     * Returns nothing and takes no callback, so any outcome shows only through what the
     * implementation does.
     */
    void contactManager(Context context, boolean option, int scene, long firstId, long secondId);

    /**
     * Requires an ArrayList, while convertLabelFullInfoListFromTagItem below accepts any List. A
     * caller holding some other List type must copy it into an ArrayList first.
     */
    WwUserLabel.WWContactCustomerLabelList converLocalTagListToCustomerLabelList(ArrayList<CustomerTagItem> tagItems);

    WwUserLabel.WWContactCustomerLabelFullInfoList convertLabelFullInfoListFromTagItem(List<CustomerTagItem> tagItems);

    WwUserLabelid.ContactCustomerLabelIdList convertLabelIdListToPb(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds);

    WwUserLabel.WWContactCustomerLabelGroup convertLocalTagGroupToCustomerLabelGroup(CustomerCorpTagGroupItem tagGroup);

    /**
     * The two convertToTagItem overloads are chosen at compile time by the declared type of the
     * argument, not by its runtime type.
     */
    CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabel label);

    CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabelFullInfo labelFullInfo);

    void createEnterpriseMassMessage(WwCustomer.CreateGroupMsgReq request, ICommonStringLongCallback callback);

    void deleteCustomer(WwCustomer.CustomerRelationInfo customer, ICommonResultCallback callback);

    boolean enableGroupManagement();

    void fetchMyCustomerList(CustomerListCallback callback);

    /**
     * Synchronous overload returning a list. The overload below delivers its result through a
     * callback instead.
     */
    List<CustomerManageDefine_Customer> getAllCustomerList();

    /**
     * filter is a boxed Integer and can be passed as null, unlike the primitive scene and vid.
     * requestAssignableCustomerList further down takes its filter the same way.
     */
    void getAllCustomerList(Integer filter, int scene, long vid, WwCustomer.KFMemInfo kfMemInfo, boolean forceRefresh, CustomerListCallback callback);

    /**
     * Raw List return type, so element types are unchecked and callers cast on use. The callback
     * overload below is the asynchronous form.
     */
    List getAssignableCustomerList();

    void getAssignableCustomerList(CustomerListCallback callback);

    /**
     * Accepts any Object, so a wrong argument type is not caught at compile time.
     */
    WwCustomer.CustomerRelationInfo getCustomInfoFromCustomerFriendItem(Object item);

    /**
     * The key is the same CustomerManageDefine_Key type that
     * EnterpriseCustomerSelectListActivity_Param keeps in its selected list.
     */
    CustomerItem getCustomer(CustomerManageDefine_Key key);

    /**
     * groupId is a boxed Long, so a null argument compiles here.
     */
    CustomerCorpTagGroupItem getCustomerCorpTagById(Long groupId);

    /**
     * Asynchronous counterpart of the lookup above: it returns the whole group list through the
     * callback rather than one group as a return value.
     */
    void getCustomerCorpTagGrpListAsync(CorpTagGroupListCallback callback);

    /**
     * The Class getters in this group return raw Class values for starting activities without
     * compile-time dependence on the implementing classes.
     */
    Class getCustomerServiceContactStaffPluginActivityClass();

    Class getCustomerTagFilterActivityClass();

    /**
     * Raw ArrayList return type. Callers must cast the elements.
     */
    ArrayList getCustomerTagNameFromLocalCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, int scene);

    long getDefaultOwnerAdminGroupId();

    Department getDepartmentByDepartmentId(long departmentId);

    String getDepartmentNameByDepartmentId(long departmentId);

    Class getEnterpriseCustomerServerGroupManageActivityClass();

    Class getEnterpriseCustomerToolPanelGuideActivityClass();

    Class getEnterpriseDistributableCustomerListActivityClass();

    Class getHomeSchoolParentCollectionInfoSelectListActivityClass();

    int getRoomCustomerMaxCount();

    ConfigurableTextView getTagFilterSectionView(Context context);

    String getUserDisplayNameByVid(long vid);

    /**
     * Takes the same labelIds and scene as getCustomerTagNameFromLocalCache above, but with scene
     * first and the result sent to a callback. Swapping the argument order from one call to the
     * other does not compile, because the types differ.
     */
    void getUserTagFullInfoByIdsAndScene(int scene, ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, CustomerTagCallback callback);

    /**
     * The get_ methods in this group return string values held by the implementation. Use the
     * returned value rather than a copied literal so both sides stay in step.
     */
    String get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED();

    String get_EnterpriseCustomerServerManageHelper_EventTopic_CUSTOMER_SERVER_LIST_OPERATION();

    String get_EventTopic_QUICK_REPLY();

    String get_HomeSchoolParentCollectionInfoSelectListFragment_ResultKey_SELECT_INPUT_TEXT();

    String get_HomeSchoolWindowFragment_KEY_APP_LIST();

    String get_HomeSchoolWindowFragment_KEY_SCHOOL_CONFIG();

    String get_RESULT_EXTRA_DESC_STR_CustomerServiceGroupSendCreateWebActivity();

    String get_RESULT_EXTRA_IMAGE_STR_CustomerServiceGroupSendCreateWebActivity();

    String get_RESULT_EXTRA_TITLE_STR_CustomerServiceGroupSendCreateWebActivity();

    String get_RESULT_EXTRA_URL_STR_CustomerServiceGroupSendCreateWebActivity();

    void goToExpansion(Context context, int type);

    void goWelcomePage(Context context);

    /**
     * Returns nothing, so the caller sees any result only through changes to the list it passed or
     * its items.
     */
    void handleTagSameName(ArrayList<CustomerTagItem> tagItems);

    boolean hasCorpTag();

    boolean hasPersonTag();

    /**
     * Produces the same CustomerItem type that getCustomer returns and refreshCustomer accepts.
     */
    CustomerItem initCustomerManageDefine_Customer(WwCustomer.CustomerRelationInfo relationInfo);

    /**
     * Returns a plain Object, so callers cast it to the expected type.
     */
    Object initCustomerTagPresenter(Context context);

    /**
     * The listener is handed over when the helper is created, so the helper is built per listener.
     */
    CustomerServerManageHelper initEnterpriseCustomerServerManageHelper(DataRefreshListener listener);

    /**
     * Returns a plain Object, so callers cast it to the expected type.
     */
    Object initFolderDebugItem();

    /**
     * These four fragment factories take no arguments and each returns a SuperFragment for the
     * caller to attach.
     */
    SuperFragment initHomeSchoolNoticeManageFragment();

    SuperFragment initHomeSchoolNotificationSendGuideFragment();

    SuperFragment initHomeSchoolWindowFragment();

    SuperFragment initMedicalNewNotificationFragment();

    /**
     * The boolean queries from here to isSelfRuleGroupOwner take no arguments, so their answers
     * come only from state the implementation holds.
     */
    boolean isButtonClicked_CustomerServiceWelcomeActivity();

    boolean isButtonClicked_GroupManagementWelcomeActivity();

    boolean isCustomerServiceNeedShowTencentApplyH5();

    boolean isEnterpriseCustomerServiceEnabled();

    boolean isEnterpriseToolsPanelSupport();

    boolean isFowardGroupSendPersonalEnable();

    boolean isGroupManagementNeedShowTencentApplyH5();

    boolean isNeedShowWelcomePage();

    boolean isSelfCustomerServer();

    boolean isSelfRuleGroupOwner();

    boolean isSupportForwardGroupSend(MessageItem messageItem);

    /**
     * Shares the labelIds argument with getUserTagFullInfoByIdsAndScene above, but takes no scene
     * and reports through LabelCacheCallback.
     */
    void makeCustomerTagLabelDataCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, LabelCacheCallback callback);

    void markCRMRooms(Collection<Conversation> conversations, ICommonStringWithReturnCallback callback);

    void markInvitation(long id);

    /**
     * All three lists share one element type, so passing them in the wrong order still compiles.
     * Keep them in parameter order: tagItems, then addedTagItems, then removedTagItems.
     */
    void modifyCorpLabelPerson(ArrayList<CustomerTagItem> tagItems, ArrayList<CustomerTagItem> addedTagItems, ArrayList<CustomerTagItem> removedTagItems, ICommonStringCallback callback);

    /**
     * The obtainIntent_ methods hand back an Intent, so the caller decides how to start it, for
     * example with or without a request code.
     */
    Intent obtainIntent_AllEnterpriseCustomeFilterActivity(Context context);

    Intent obtainIntent_CustomerServiceIntroActivity(Context context);

    /**
     * Same as the overload below without its final boolean argument.
     */
    Intent obtainIntent_CustomerTagSelectConfigNewStyleActivity(Context context, ArrayList<CustomerTagItem> selectedTags, boolean multiSelect, boolean showPersonTag, int scene);

    /**
     * Differs from the overload above only in the trailing extraOption flag.
     */
    Intent obtainIntent_CustomerTagSelectConfigNewStyleActivity(Context context, ArrayList<CustomerTagItem> selectedTags, boolean multiSelect, boolean showPersonTag, int scene, boolean extraOption);

    /**
     * Both group arguments have the same type, so the compiler cannot catch a swap. groupData
     * comes before originalGroupData.
     */
    Intent obtainIntent_EnterpriseCustomerServerEditScopeRuleActivity(Context context, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData originalGroupData);

    /**
     * Takes three ServiceGroupData arguments in the order groupData, parentGroupData,
     * originalGroupData, plus the activity Class. Any swap among the three still compiles.
     */
    Intent obtainIntent_EnterpriseCustomerServerGroupManageActivity(Context context, Class<?> activityClass, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData parentGroupData, WwCustomer.ServiceGroupData originalGroupData);

    Intent obtainIntent_EnterpriseMomentsVisualRangeActivity(Context context);

    Intent obtainIntent_GroupManagementMainActivity(Context context);

    Intent obtainIntent_GroupManagementWelcomeActivity(Context context);

    /**
     * The params object is Parcelable and travels in the Intent. The auth rule and the
     * AuthResultCallback are separate arguments, and the callback reports through onAuthRuleResult
     * as defined in that class.
     */
    Intent obtainIntent_HomeSchoolServiceNotificationTeacherSettingActivity(Context context, HomeSchoolServiceNotificationTeacherSettingActivity_Params params, WwHomeschool.SendMsgAuthRule authRule, HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback callback);

    /**
     * When this param is parceled, its selected keys go through ExtraDataStore and only its two
     * booleans go into the parcel.
     */
    Intent obtainIntent_MyEnterpriseCustomerSelectListActivity(Context context, EnterpriseCustomerSelectListActivity_Param param);

    Intent obtainIntent_PersonQuickReplyActivity(Context context, boolean selectMode);

    /**
     * Takes an Activity, not a Context like the other Intent builders.
     */
    Intent obtainIntent_ResignationDistributedListActivity(Activity activity, int type);

    /**
     * Returns a primitive long[] read out of the given Intent.
     */
    long[] parseRemainVidsFromResultIntent_CommonPeopleDisplayListActivity(Intent intent);

    void previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(Context context, MessageItem messageItem, boolean personal);

    /**
     * The map is keyed by Activity subclasses, each mapped to a Long.
     */
    void put_DrawerManager(HashMap<Class<? extends Activity>, Long> drawerMap);

    void refreshCustomer(CustomerItem customer, CustomerRefreshCallback callback);

    void refreshMyCustomerStat(ICommonCallback2 callback);

    void refreshServiceGroupData(WwCustomer.ServiceGroupData groupData, GroupDataChangeListener listener);

    /**
     * The filter is a boxed Integer, as in getAllCustomerList, and results come through
     * CustomerListCallback.
     */
    void requestAssignableCustomerList(Integer filter, CustomerListCallback callback);

    /**
     * Returns nothing and acts on the EditText that is passed in.
     */
    void setFilterForInput(EditText editText);

    void setReportItem_EnterpriseCustomerServerManageFragment(int itemId, String itemName, int itemValue);

    void setSendInviteCustomer(long vid);

    void shareCustomerToServer(WwCustomer.CustomerRelationInfo relationInfo, User user, ICommonStringCallback callback);

    /**
     * This dialog method and the next share the same signature, so choosing the wrong one still
     * compiles. The answer arrives as a Boolean through Callback3.
     */
    void showCustomerAtTheLimitToAddDialog(Context context, String message, Callback3<Boolean> callback);

    void showCustomerAtTheLimitToOperateDialog(Context context, String message, Callback3<Boolean> callback);

    /**
     * Shorter overload of the display list launcher below, without the editable, count, button
     * text and pick callback options.
     */
    void startCommonPeopleDisplayListActivity(Activity activity, String title, List<IContactItem> contacts, int requestCode);

    /**
     * The two String arguments are the left and then the right button text, and the boolean flags
     * are editable then showCount. All of these are easy to swap at a call site.
     */
    void startCommonPeopleDisplayListActivity(Activity activity, String title, List<IContactItem> contacts, boolean editable, boolean showCount, String leftButtonText, String rightButtonText, ItemPickCallback callback, int requestCode);

    void startCustomerServiceCreatePersonalGroupSendMsgActivity(Context context, WwRichmessage.LinkMessage linkMessage, boolean fromForward, int scene);

    void startCustomerServiceCreatePersonalGroupSendMsgActivityFromWeAppMessage(Context context, WwRichmessage.LinkMessage linkMessage, int scene);

    void startCustomerServiceGroupSendCorpDetailActivity(Context context, MassMessageItem groupSendItem);

    /** The detail of the corp's mass message a chat notice tells of. */
    default void startCustomerServiceGroupSendCorpDetailActivity(Context context, unnamed.EnterpriseMassMessageItem notice) {
        // A null notice is forwarded as a null MassMessageItem. Otherwise toMassMessageItem
        // converts it, so implementations only handle the MassMessageItem overload.
        startCustomerServiceGroupSendCorpDetailActivity(context, notice == null ? null : notice.toMassMessageItem());
    }

    void startCustomerServiceGroupSendCorpDetailActivityV2(Context context, CorpDetailItem detailData, long msgId);

    void startCustomerServiceGroupSendCreateWebActivity(Context context, int requestCode, String url);

    void startCustomerServiceMainActivity(Context context);

    void startCustomerServiceRetailWelcomeActivity(Context context, boolean fromGuide);

    void startCustomerServiceWelcomeActivity(Context context);

    void startCustomerTagListActivity(Context context, int tagType);

    void startEnterpriseCustomerEnterpriseMassMessageDetailActivity(Context context, MassMessageItem groupSendItem, long msgId);

    default void startEnterpriseCustomerEnterpriseMassMessageDetailActivity(Context context, unnamed.EnterpriseMassMessageItem notice, long msgId) {
        // Same forwarding as the corp detail default above. msgId passes through unchanged, and a
        // null notice becomes a null MassMessageItem.
        startEnterpriseCustomerEnterpriseMassMessageDetailActivity(context, notice == null ? null : notice.toMassMessageItem(), msgId);
    }

    void startEnterpriseGrpWelcomeMsgConfirmActivity(Activity activity, int requestCode, long id);

    /**
     * Takes the same tag arguments as startHomeSchoolTagFilterActivity below, but starts from a
     * FragmentActivity and Fragment pair rather than a Context.
     */
    void startFromFragment_HomeSchoolTagFilterActivity(FragmentActivity fragmentActivity, Fragment fragment, ArrayList<CustomerTagItem> selectedTags, boolean multiSelect, boolean showAll, long[] ids, boolean readOnly, int requestCode);

    void startGroupAppAssignRetiredGroupFragment(Activity activity);

    void startHomeSchoolTagFilterActivity(Context context, ArrayList<CustomerTagItem> selectedTags, boolean multiSelect, boolean showAll, long[] ids, boolean readOnly, int requestCode);

    void startMainPageOrWelcomePage(Context context, WwOpenapi.WSNewCorpAppDetail appDetail);

    /**
     * Has three booleans in a row, editable, showCorpTag and showPersonTag, followed by the
     * selected tags. A swap among the booleans compiles without error.
     */
    void startMarkForResult_CustomerTagMarkSettingActivity(Activity activity, boolean editable, boolean showCorpTag, boolean showPersonTag, ArrayList<CustomerTagItem> selectedTags, User user, int requestCode);

    /**
     * caller is a plain Object and the selection is reported through SelectResultCallbackAdapter.
     * limit and requestCode are adjacent ints, so swapping them still compiles.
     */
    void startMemberChooseActivity(Object caller, Activity activity, IContactItem[] selectedItems, int limit, int requestCode, String title, WwUserLabelid.ContactCustomerLabelId labelId, SelectFactoryConstant.SelectResultCallbackAdapter callback);

    void startMyCustomerServiceConversation(int scene);

    void startMyCustomerServiceConversationFromOperationEntry(int scene);

    /**
     * Overload taking a request code. The one below starts without it.
     */
    void start_CustomerServiceCreatePersonalGroupSendMsgActivity(Context context, int requestCode, CustomerServiceCreateGroupSendMsgActivity_Param param);

    void start_CustomerServiceCreatePersonalGroupSendMsgActivity(Context context, CustomerServiceCreateGroupSendMsgActivity_Param param);

    /**
     * Longer form of the overload below, adding a request code and the editable and showCorpTag
     * flags.
     */
    void start_CustomerTagMarkSettingActivity(Context context, int requestCode, User user, boolean editable, boolean showCorpTag);

    void start_CustomerTagMarkSettingActivity(Context context, User user);

    /**
     * Has the same parameter list as the longer start_CustomerTagMarkSettingActivity, except that
     * it requires an Activity rather than a Context.
     */
    void start_WeChatCustomerTagMarkActivity(Activity activity, int requestCode, User user, boolean editable, boolean showCorpTag);

    void sync();

    /**
     * Both overloads return a raw List, so callers cast the elements.
     */
    List transformMemberDataFromContactItem(Collection<? extends IContactItem> contactItems);

    /**
     * Array form of the Collection overload above, with the same raw List result.
     */
    List transformMemberDataFromContactItem(IContactItem[] contactItems);

    /**
     * Returns a pair whose first part is a collection of ids and whose second part is a string.
     */
    Pair2<Collection<Long>, String> transformTagResult(List<CustomerTagItem> tagItems);

    String trimNameInfo(String name);

    /**
     * Accepts the same Department[] type that refreshDepartmentCache delivers to its callback.
     */
    void updateDepartmentCache(Department[] departments);

    /**
     * Takes the same List<IContactItem> type as the display list launchers above, and the Activity
     * to update.
     */
    void updateList_CommonPeopleDisplayListActivity(Activity activity, List<IContactItem> contacts);
}
