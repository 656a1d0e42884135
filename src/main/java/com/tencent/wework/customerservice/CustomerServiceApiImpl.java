/*
 * Implements the customer-service module's public interface mostly by forwarding each call to the
 * helpers behind it: CustomerServiceManager, CustomerTagManageHelper, WelcomePageHelper,
 * GroupManagementHelper, MemberPresenter and CrmRoomNameHelper. Launcher methods fill a Param or
 * Intent and then start an activity or return the Intent for the caller to start. Several getters
 * hand out fixed string keys, so callers outside the module can read extras and event topics
 * without depending on the controller classes. A debug folder at the end exposes shortcuts and
 * switches, and those switches write straight into static fields that the managers read.
 */
package com.tencent.wework.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param;
import com.tencent.wework.customerservice.api.HomeSchoolServiceNotificationTeacherSettingActivity_Params;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.controller.AllEnterpriseCustomeFilterActivity;
import com.tencent.wework.customerservice.controller.CommonPeopleDisplayListActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceBehaviorDataMemberAnalysisActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceContactStaffPluginActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceCreateEnterpriseGroupSendMsgActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceCreateGroupSendMsgActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceCreatePersonalGroupSendMsgActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivityV2;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivityV2_Param;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCreateWebActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceRetailWelcomeActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeMessageIntroActivity;
import com.tencent.wework.customerservice.controller.CustomerTagFilterActivity;
import com.tencent.wework.customerservice.controller.CustomerTagListActivity;
import com.tencent.wework.customerservice.controller.CustomerTagMarkSettingActivity;
import com.tencent.wework.customerservice.controller.CustomerTagSelectConfigNewStyleActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerEnterpriseMassMessageDetailActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerListBaseFragment;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerManagerGuideActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerEditScopeRuleActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerGroupManageActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerManageFragment;
import com.tencent.wework.customerservice.controller.EnterpriseDistributableCustomerListActivity;
import com.tencent.wework.customerservice.controller.EnterpriseGrpWelcomeMessageDetailConfirmActivity;
import com.tencent.wework.customerservice.controller.EnterpriseMomentsVisualRangeEditActivity;
import com.tencent.wework.customerservice.controller.GroupSendGuideActivity;
import com.tencent.wework.customerservice.controller.MedicalNewNotificationFragment;
import com.tencent.wework.customerservice.controller.MyEnterpriseCustomerSelectListActivity;
import com.tencent.wework.customerservice.controller.PersonQuickReplyActivity;
import com.tencent.wework.customerservice.controller.PersonQuickReplyFromToolPanelActivity;
import com.tencent.wework.customerservice.controller.QuickReplyActivity;
import com.tencent.wework.customerservice.controller.ResignationDistributedListActivity;
import com.tencent.wework.customerservice.controller.WeChatCustomerTagMarkActivity;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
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
import com.tencent.wework.homeschool.controller.HomeSchoolNoticeManageFragment;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationSendGuideFragment;
import com.tencent.wework.homeschool.controller.HomeSchoolParentCollectionInfoSelectListActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolServiceNotificationTeacherSettingActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolTagFilterActivity;
import com.tencent.wework.homeschool.controller.HomeSchoolWindowFragment;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.Callback3;
import unnamed.Pair2;
import unnamed.ResultCallback2;
import unnamed.ConfigFactory;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ItemPickCallback;
import unnamed.CustomerRefreshCallback;
import unnamed.CustomerListCallback;
import unnamed.GroupDataChangeListener;
import unnamed.CustomerTagCallback;
import unnamed.DataRefreshListener;
import unnamed.CustomerItem;
import unnamed.CustomerServerManageHelper;
import unnamed.CorpTagGroupListCallback;
import unnamed.LabelCacheCallback;
import unnamed.CustomerTagPresenter;
import unnamed.CrmRoomNameHelper;
import unnamed.CustomerServiceManager;
import unnamed.CustomerTagManageHelper;
import unnamed.MemberPresenter;
import unnamed.WelcomePageHelper;
import unnamed.GroupManagementHelper;
import unnamed.CorpDetailItem;
import unnamed.PendingParam;
import unnamed.MassMessageItem;
import unnamed.MessageItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no fields, so no state lives in this object. Anything that persists between calls sits
 * in the helpers' singletons, in static fields such as the debug switches, or in the static
 * pending-parameter holders used by the detail launchers.
 */
public class CustomerServiceApiImpl implements ICustomerService
{
  /**
   * Registers activity classes in a map the caller owns; nothing is returned.
   */
  @Override
  public void put_DrawerManager(HashMap<Class<? extends Activity>, Long> drawerMap)
  {
    // Each of the four entries gets the same value, 10067L. HashMap.put overwrites an existing
    // mapping for the same class, so a value another module registered for one of these classes
    // earlier is replaced.
    drawerMap.put(CustomerServiceWelcomeActivity.class, 10067L);
    drawerMap.put(CustomerServiceMainActivity.class, 10067L);
    drawerMap.put(GroupSendGuideActivity.class, 10067L);
    drawerMap.put(EnterpriseDistributableCustomerListActivity.class, 10067L);
  }

  /**
   * Creates a new presenter on each call and returns it as a plain Object. That same instance is
   * what startMemberChooseActivity expects back, so callers must keep it rather than create a
   * fresh one per choose.
   */
  @Override
  public Object initCustomerTagPresenter(Context context) {
    return new CustomerTagPresenter(context);
  }

  /**
   * Takes the presenter as Object, so the caller gets no compile-time check that it came from
   * initCustomerTagPresenter.
   */
  @Override
  public void startMemberChooseActivity(Object presenter, Activity activity, IContactItem[] orginal, int maxCount, int selectType, String selectExtra, WwUserLabelid.ContactCustomerLabelId param, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
    // Only a CustomerTagPresenter starts the chooser. Null or any other object falls through
    // silently, and in that case this method never invokes the callback.
    if (presenter instanceof CustomerTagPresenter) {
      ((CustomerTagPresenter) presenter).startChoose(activity, orginal, maxCount, selectType, selectExtra, param, callback);
    }
  }

  /**
   * Returns a literal key for the selected input text in a result. Callers read or write with this
   * value, so changing the literal changes the key on both sides at once.
   */
  @Override
  public String get_HomeSchoolParentCollectionInfoSelectListFragment_ResultKey_SELECT_INPUT_TEXT() {
    return "select_input_text";
  }

  /**
   * Literal bundle key for the app list; it works the same way as the key getter above.
   */
  @Override
  public String get_HomeSchoolWindowFragment_KEY_APP_LIST() {
    return "key_app_list";
  }

  /**
   * Literal bundle key for the school config, paired with the app-list key above.
   */
  @Override
  public String get_HomeSchoolWindowFragment_KEY_SCHOOL_CONFIG() {
    return "key_school_config";
  }

  /**
   * Answers from WelcomePageHelper's static check; this class adds no caching.
   */
  @Override
  public boolean isCustomerServiceNeedShowTencentApplyH5() {
    return WelcomePageHelper.isCustomerServiceNeedShowTencentApplyH5();
  }

  /**
   * Forwards the context and type unchanged to the static MemberPresenter entry.
   */
  @Override
  public void goToExpansion(Context context, int type) {
    MemberPresenter.goToExpansion(context,type);
  }

  /**
   * Static delegation. It is typically read before deciding between startMainPageOrWelcomePage and
   * startCustomerServiceMainActivity.
   */
  @Override
  public boolean isNeedShowWelcomePage() {
    return WelcomePageHelper.isNeedShowWelcomePage();
  }

  /**
   * Lets WelcomePageHelper choose between the main page and a welcome page.
   */
  @Override
  public void startMainPageOrWelcomePage(Context context, WwOpenapi.WSNewCorpAppDetail detail) {
    // Always passes a freshly built, default CustomerServiceMainActivity.Params plus the fixed
    // argument 3. Any non-default main-page options therefore cannot be set through this entry.
    WelcomePageHelper.start(context,new CustomerServiceMainActivity.Params(),detail,3);
  }

  /**
   * Applies the tag manager's input filter to the given EditText. The manager is fetched through
   * getManager on every call here and below, so no reference to it is held.
   */
  @Override
  public void setFilterForInput(EditText nameEdit) {
    CustomerTagManageHelper.getManager().setFilterForInput(nameEdit);
  }

  /**
   * Builds the tag label cache from the given names and reports through the callback.
   * clearCustomerTagLabelDataCache is its counterpart.
   */
  @Override
  public void makeCustomerTagLabelDataCache(ArrayList names, LabelCacheCallback callback) {
    CustomerTagManageHelper.getManager().makeCustomerTagLabelDataCache(names,callback);
  }

  /**
   * Asynchronous fetch of the corp tag groups; the result arrives only through the callback.
   */
  @Override
  public void getCustomerCorpTagGrpListAsync(CorpTagGroupListCallback callback) {
    CustomerTagManageHelper.getManager().getCustomerCorpTagGrpListAsync(callback);
  }

  /**
   * Looks up one corp tag group by its boxed id and returns the manager's result directly.
   */
  @Override
  public CustomerCorpTagGroupItem getCustomerCorpTagById(Long id) {
    return CustomerTagManageHelper.getManager().getCustomerCorpTagById(id);
  }

  /**
   * Reads tag names from the local cache only, for the given label ids and query count.
   */
  @Override
  public ArrayList getCustomerTagNameFromLocalCache(ArrayList labelIds, int queryTotalCount) {
    return CustomerTagManageHelper.getManager().getCustomerTagNameFromLocalCache(labelIds,queryTotalCount);
  }

  /**
   * Converts local tag items into the protobuf label list.
   */
  @Override
  public WwUserLabel.WWContactCustomerLabelList converLocalTagListToCustomerLabelList(ArrayList<CustomerTagItem> items) {
    return CustomerTagManageHelper.getManager().converLocalTagListToCustomerLabelList(items);
  }

  /**
   * Converts one local tag group into the protobuf label group.
   */
  @Override
  public WwUserLabel.WWContactCustomerLabelGroup convertLocalTagGroupToCustomerLabelGroup(CustomerCorpTagGroupItem group) {
    return CustomerTagManageHelper.getManager().convertLocalTagGroupToCustomerLabelGroup(group);
  }

  /**
   * Forwards to the tag manager. Together with hasPersonTag, it lets callers check the two tag
   * kinds separately.
   */
  @Override
  public boolean hasCorpTag() {
    return CustomerTagManageHelper.getManager().hasCorpTag();
  }

  @Override
  public boolean hasPersonTag() {
    return CustomerTagManageHelper.getManager().hasPersonTag();
  }

  /**
   * Static check on CustomerServiceManager itself rather than on its singleton instance.
   */
  @Override
  public boolean checkNotHasEnterpriseGrpRightForDissloveModNameAndModNotification() {
    return CustomerServiceManager.checkNotHasEnterpriseGrpRightForDissloveModNameAndModNotification();
  }

  /**
   * Passes the result list through to the tag manager; any change happens on the list the caller
   * passed in.
   */
  @Override
  public void handleTagSameName(ArrayList result) {
    CustomerTagManageHelper.getManager().handleTagSameName(result);
  }

  /**
   * Drops the label cache built by makeCustomerTagLabelDataCache.
   */
  @Override
  public void clearCustomerTagLabelDataCache() {
    CustomerTagManageHelper.getManager().clearCustomerTagLabelDataCache();
  }

  /**
   * Returns whatever string the tag manager produces for the given name.
   */
  @Override
  public String trimNameInfo(String name) {
    return CustomerTagManageHelper.getManager().trimNameInfo(name);
  }

  /**
   * Resolves a display name through the manager singleton, keyed by vid.
   */
  @Override
  public String getUserDisplayNameByVid(long vid) {
    return CustomerServiceManager.getManager().getUserDisplayNameByVid(vid);
  }

  @Override
  public void startCustomerServiceWelcomeActivity(Context context) {
    // Always goes to the welcome activity, unlike startMainPageOrWelcomePage, which lets the
    // helper decide.
    CustomerServiceWelcomeActivity.start(context);
  }

  @Override
  public void startCustomerServiceMainActivity(Context context) {
    // Launches the main activity directly with default Params, skipping the welcome-page decision.
    CustomerServiceMainActivity.launch(context, new CustomerServiceMainActivity.Params());
  }

  @Override
  public void startMyCustomerServiceConversation(int scene) {
    // Routed to the message module through IMsg$_CC.get(), not handled inside this module.
    IMsg$_CC.get().startMyCustomerServiceConversation(scene);
  }

  @Override
  public void startMyCustomerServiceConversationFromOperationEntry(int scene) {
    // Same routing as above, for the operation-entry variant; the scene is passed through
    // unchanged.
    IMsg$_CC.get().startMyCustomerServiceConversationFromOperationEntry(scene);
  }

  /**
   * Overload with five arguments; the call resolves to the other overload only when the extra
   * trailing boolean is supplied.
   */
  @Override
  public Intent obtainIntent_CustomerTagSelectConfigNewStyleActivity(Context context, ArrayList selectedItems, boolean isCard, boolean isServer, int memberCount) {
    // The three flags are passed positionally, so their order is all that maps them. For example,
    // isCard=true and isServer=false reach createIntent as its third and fourth arguments in that
    // order.
    return CustomerTagSelectConfigNewStyleActivity.createIntent(context, selectedItems, isCard, isServer, memberCount);
  }

  @Override
  public Intent obtainIntent_CustomerTagSelectConfigNewStyleActivity(Context context, ArrayList<CustomerTagItem> customerTagItems, boolean isFilterMode, boolean isCache, int count, boolean isFromTabTagSetting) {
    // This overload names its flags differently (filter mode, cache, from tab tag setting), but
    // they are still matched purely by position in createIntent.
    return CustomerTagSelectConfigNewStyleActivity.createIntent(context, customerTagItems, isFilterMode, isCache, count, isFromTabTagSetting);
  }

  /**
   * Returns the class instead of an Intent, so the caller builds and starts the Intent itself.
   */
  @Override
  public Class getCustomerTagFilterActivityClass() {
    return CustomerTagFilterActivity.class;
  }

  @Override
  public Class getCustomerServiceContactStaffPluginActivityClass() {
    return CustomerServiceContactStaffPluginActivity.class;
  }

  @Override
  public void startCustomerServiceGroupSendCreateWebActivity(Context context, int requestCode, String intentData) {
    // The Param is built fresh each time, so only the title is set and the rest keep their
    // defaults.
    CustomerServiceGroupSendCreateWebActivity.Param param = new CustomerServiceGroupSendCreateWebActivity.Param();
    // The incoming string is stored as the page title, despite its parameter name.
    param.title = intentData;
    // Started for a result; the caller's requestCode comes back with the result.
    CustomerServiceGroupSendCreateWebActivity.startForResult(context, requestCode, param);
  }

  /**
   * Result extra key for the description. This getter and the three below name the four values the
   * create-web activity returns, and callers read the result Intent with them.
   */
  @Override
  public String get_RESULT_EXTRA_DESC_STR_CustomerServiceGroupSendCreateWebActivity() {
    return "result_extra_desc_str";
  }

  @Override
  public String get_RESULT_EXTRA_TITLE_STR_CustomerServiceGroupSendCreateWebActivity() {
    return "result_extra_title_str";
  }

  @Override
  public String get_RESULT_EXTRA_IMAGE_STR_CustomerServiceGroupSendCreateWebActivity() {
    return "result_extra_image_str";
  }

  @Override
  public String get_RESULT_EXTRA_URL_STR_CustomerServiceGroupSendCreateWebActivity() {
    return "result_extra_url_str";
  }

  @Override
  public void startHomeSchoolTagFilterActivity(Context context, ArrayList<CustomerTagItem> selectTagItems, boolean isSingleSelect, boolean isFilterMode, long[] selectParentVids,boolean isSendNotification, int maxSelectCount){
    // All seven arguments pass straight through to the filter activity's static launch.
    HomeSchoolTagFilterActivity.launch(context, selectTagItems, isSingleSelect, isFilterMode, selectParentVids, isSendNotification, maxSelectCount);
  }

  @Override
  public WwCustomer.GroupSendData[] buildMockData() {
    // Returns the manager's mock group-send data array unchanged.
    return CustomerServiceManager.buildMockData();
  }

  @Override
  public void startCustomerServiceCreatePersonalGroupSendMsgActivity(Context context, WwRichmessage.LinkMessage linkMessage, boolean isIncludeUnassigned, int requestCode) {
    // A fresh Param per call. Its sendMode is only touched when a link message is given.
    CustomerServiceCreateGroupSendMsgActivity_Param param = new CustomerServiceCreateGroupSendMsgActivity_Param();
    // With a null linkMessage, both linkMessage and sendMode keep the Param's defaults and the
    // activity still starts.
    if (linkMessage != null) {
      param.linkMessage = linkMessage;
      // Example: a non-null link with isIncludeUnassigned true yields sendMode 2, and with false
      // it yields 1.
      if (isIncludeUnassigned) {
        param.sendMode = 2;
      } else {
        param.sendMode = 1;
      }
    }
    // Start is reached on every path, including the null-link case above.
    CustomerServiceCreatePersonalGroupSendMsgActivity.start(context, requestCode, param);
  }

  @Override
  public void startCustomerServiceCreatePersonalGroupSendMsgActivityFromWeAppMessage(Context context, WwRichmessage.LinkMessage params, int defaultReq) {
    // Same shape as the method above, but a non-null message always selects sendMode 4.
    CustomerServiceCreateGroupSendMsgActivity_Param param = new CustomerServiceCreateGroupSendMsgActivity_Param();
    if (params != null) {
      param.linkMessage = params;
      param.sendMode = 4;
    }
    // The caller's defaultReq is used as the request code. With a null message the activity starts
    // with a default Param.
    CustomerServiceCreatePersonalGroupSendMsgActivity.start(context, defaultReq, param);
  }

  @Override
  public void FetchWelcomeMsgV2List(int chatType,int en_welcome_msg_status,IGetWelcomeMessageV2ListCallback callback) {
    // Static forward; the chat type and status filter are not checked here.
    CustomerServiceManager.FetchWelcomeMsgV2List(chatType,en_welcome_msg_status,callback);
  }

  @Override
  public void startGroupAppAssignRetiredGroupFragment(Activity activity) {
    // Starts the fragment host through its static start with only the activity.
    com.tencent.wework.customerservice.controller.GroupAppAssignRetiredGroupFragment.start(activity);
  }

  @Override
  public void startFromFragment_HomeSchoolTagFilterActivity(FragmentActivity activity, Fragment fragment, ArrayList<CustomerTagItem> selectTagItem, boolean isSingleSelect, boolean isFilterMode, long[] selectParentVid, boolean selectTeacherVid, int requestCodeHomeSchoolServiceNotificationTeacherSettingActivity) {
    // Fragment-based variant of the filter launch; the last argument is the request code the
    // fragment receives back.
    HomeSchoolTagFilterActivity.launchFromFragment(activity, fragment, selectTagItem, isSingleSelect, isFilterMode, selectParentVid, selectTeacherVid, requestCodeHomeSchoolServiceNotificationTeacherSettingActivity);
  }

  @Override
  public void startEnterpriseGrpWelcomeMsgConfirmActivity(Activity activity, int msgId, long relId) {
    // Started for a result from the given activity, carrying the message id and the related id.
    EnterpriseGrpWelcomeMessageDetailConfirmActivity.startForResult(activity, msgId, relId);
  }

  @Override
  public boolean enableGroupManagement() {
    // Static flag read from GroupManagementHelper.
    return GroupManagementHelper.enableGroupManagement();
  }

  @Override
  public void goWelcomePage(Context context) {
    // Unconditional jump to the welcome page.
    WelcomePageHelper.goWelcomePage(context);
  }

  @Override
  public void showCustomerAtTheLimitToAddDialog(Context context, String customerExtra, Callback3 callback) {
    // Both limit dialogs pass the same three arguments to MemberPresenter. The callback is how the
    // caller learns the user's choice.
    MemberPresenter.showCustomerAtTheLimitToAddDialog(context,customerExtra,callback);
  }

  @Override
  public void showCustomerAtTheLimitToOperateDialog(Context context, String customerExtra, Callback3 callback) {
    // Operate-limit counterpart of the add-limit dialog above.
    MemberPresenter.showCustomerAtTheLimitToOperateDialog(context,customerExtra,callback);
  }

  @Override
  public Intent obtainIntent_HomeSchoolServiceNotificationTeacherSettingActivity(Context context, HomeSchoolServiceNotificationTeacherSettingActivity_Params params, WwHomeschool.SendMsgAuthRule currentAuthRule, HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback teacherSettingCallback) {
    // Returns the Intent without starting it; the auth callback travels with the params.
    return HomeSchoolServiceNotificationTeacherSettingActivity.newIntent(context,
            params,
            currentAuthRule,teacherSettingCallback);
  }

  @Override
  public void startEnterpriseCustomerEnterpriseMassMessageDetailActivity(Context context, MassMessageItem key, long sendId) {
    // A fresh Param that ends up carrying only sendId.
    EnterpriseCustomerEnterpriseMassMessageDetailActivity.Param param = new EnterpriseCustomerEnterpriseMassMessageDetailActivity.Param();
    // Called on the Param class, not on the instance, so the pending message is held in static
    // state rather than inside param. It must be set before start, and a second call replaces it.
    EnterpriseCustomerEnterpriseMassMessageDetailActivity.Param.setPendingMsg(key);
    // Only the send id travels inside the Param object itself.
    param.sendId = sendId;
    EnterpriseCustomerEnterpriseMassMessageDetailActivity.start(context, param);
  }

  @Override
  public void startCustomerServiceGroupSendCorpDetailActivityV2(Context context, CorpDetailItem pendingEntity, long seqId) {
    CustomerServiceGroupSendCorpDetailActivityV2_Param param = new CustomerServiceGroupSendCorpDetailActivityV2_Param();
    // Same pattern as the mass-message launcher: the entity is wrapped in a PendingParam and
    // stored on the static holder, and only seqId goes into param.
    CustomerServiceGroupSendCorpDetailActivityV2_Param.holder.setPendingParam(new PendingParam(pendingEntity));
    param.setSeqId(seqId);
    CustomerServiceGroupSendCorpDetailActivityV2.start(context, param);
  }

  @Override
  public void startCustomerServiceGroupSendCorpDetailActivity(Context context, MassMessageItem item) {
    // The Key starts empty and only ever gets mId set.
    CustomerServiceGroupSendCorpDetailActivity.Param param = new CustomerServiceGroupSendCorpDetailActivity.Param();
    CustomerManageDefine.GroupSendListCommonItem.Key key = new CustomerManageDefine.GroupSendListCommonItem.Key();
    // With a null item, nothing is started and the Param and Key are discarded; the caller gets no
    // signal.
    if (item != null) {
      // Example: an item whose getId returns 42 produces a Key with mId 42 before the activity
      // starts.
      key.mId = item.getId();
      param.setKey(key);
      CustomerServiceGroupSendCorpDetailActivity.start(context, param);
    }
  }

  @Override
  public boolean isGroupManagementNeedShowTencentApplyH5() {
    // Static flag, as with enableGroupManagement.
    return GroupManagementHelper.isGroupManagementNeedShowTencentApplyH5();
  }

  @Override
  public boolean checkOwnerAdminAuthorityInGroup(int key) {
    // Checks authority for the given key through the manager's static method.
    return CustomerServiceManager.checkOwnerAdminAuthorityInGroup(key);
  }

  @Override
  public void startCustomerServiceRetailWelcomeActivity(Context context, boolean run_async) {
    // A fresh Param; only the retail flag is set.
    CustomerServiceRetailWelcomeActivity.Param param = new CustomerServiceRetailWelcomeActivity.Param();
    // The boolean argument is passed unchanged to setRetail.
    param.setRetail(run_async);
    CustomerServiceRetailWelcomeActivity.start(context, param);
  }

  @Override
  public Intent obtainIntent_EnterpriseCustomerServerEditScopeRuleActivity(Context context, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData originalGroupData) {
    // The third argument is passed as null, and the class argument is fixed to the scope-rule
    // activity itself.
    return EnterpriseCustomerServerEditScopeRuleActivity.createIntent(context, EnterpriseCustomerServerEditScopeRuleActivity.class, null, groupData, originalGroupData);
  }

  @Override
  public Intent obtainIntent_EnterpriseCustomerServerGroupManageActivity(Context context, Class activityClass, WwCustomer.ServiceGroupData serviceGroup, WwCustomer.ServiceGroupData originalGroup, WwCustomer.ServiceGroupData editedGroup) {
    // Unlike the method above, the class argument comes from the caller, so one factory can build
    // Intents for different targets.
    return EnterpriseCustomerServerGroupManageActivity.createIntent(context, activityClass, serviceGroup, originalGroup, editedGroup);
  }

  @Override
  public Intent obtainIntent_EnterpriseMomentsVisualRangeActivity(Context context) {
    // Returns the start Intent; the caller starts it.
    return EnterpriseMomentsVisualRangeEditActivity.getStartIntent(context);
  }

  @Override
  public String get_EnterpriseCustomerServerManageHelper_EventTopic_CUSTOMER_SERVER_LIST_OPERATION() {
    // Event topic key for server-list operations; publishers and subscribers must both use this
    // exact value.
    return "customer_server_list_operation";
  }

  @Override
  public CustomerServerManageHelper initEnterpriseCustomerServerManageHelper(DataRefreshListener customerFragment) {
    // Returns a new MemberPresenter bound to the given listener. Each call creates a separate
    // instance.
    return new MemberPresenter(customerFragment);
  }

  @Override
  public void contactManager(Context context, boolean isSuperManager, int conversationType, long conversationId, long conversationRemoteId) {
    // Built as an explicit Intent to the guide activity, with its extras added below.
    final Intent intent = new Intent();
    intent.setClass(context, EnterpriseCustomerManagerGuideActivity.class);
    // The four extras use literal keys; the guide activity reads these same strings, so they must
    // change together.
    intent.putExtra("user_is_supermanager", isSuperManager);
    intent.putExtra("conversation_type", conversationType);
    intent.putExtra("conversation_id", conversationId);
    intent.putExtra("conversation_remote_id", conversationRemoteId);
    // Started through ResourceUtil with the fixed argument 136 rather than through
    // context.startActivity.
    ResourceUtil.startActivity(context, 136, intent);
  }

  @Override
  public void refreshMyCustomerStat(ICommonCallback2 onPreComplete) {
    // The caller's callback is passed through to the manager's refresh.
    CustomerServiceManager.getManager().refreshMyCustomerStat(onPreComplete);
  }

  @Override
  public void clear() {
    // Clears the manager singleton's state; no other helper is cleared here.
    CustomerServiceManager.getManager().clear();
  }

  @Override
  public void fetchMyCustomerList(CustomerListCallback listCallback) {
    // Asynchronous list fetch; results arrive only through listCallback.
    CustomerServiceManager.getManager().fetchMyCustomerList(listCallback);
  }

  @Override
  public void getAllCustomerList(Integer limit, int offset, long filterDimension, WwCustomer.KFMemInfo filterWith, boolean offsetMode, CustomerListCallback listCallback) {
    // Paging and filter arguments pass through unchanged; limit is boxed, so the caller may pass
    // null.
    CustomerServiceManager.getManager().getAllCustomerList(limit, offset, filterDimension, filterWith, offsetMode, listCallback);
  }

  @Override
  public Class getEnterpriseCustomerToolPanelGuideActivityClass() {
    // Returns the class reference only.
    return com.tencent.wework.customerservice.controller.EnterpriseCustomerToolPanelGuideActivity.class;
  }

  @Override
  public boolean isEnterpriseToolsPanelSupport() {
    // Static flag. The debug switch further down writes toolsPanelSupport and reads this same
    // check for its initial state.
    return CustomerServiceManager.isEnterpriseToolsPanelSupport();
  }

  @Override
  public boolean isEnterpriseCustomerServiceEnabled() {
    return CustomerServiceManager.isEnterpriseCustomerServiceEnabled();
  }

  @Override
  public Class getEnterpriseDistributableCustomerListActivityClass() {
    // Same class as the one registered in put_DrawerManager, referenced here by its full name.
    return com.tencent.wework.customerservice.controller.EnterpriseDistributableCustomerListActivity.class;
  }

  @Override
  public String getDepartmentNameByDepartmentId(long localDeptId) {
    // Both department lookups are local-id based and go through the manager singleton.
    return CustomerServiceManager.getManager().getDepartmentNameByDepartmentId(localDeptId);
  }

  @Override
  public Department getDepartmentByDepartmentId(long localDeptId) {
    return CustomerServiceManager.getManager().getDepartmentByDepartmentId(localDeptId);
  }

  @Override
  public void updateDepartmentCache(Department[] deptList) {
    // Pushes departments into the manager's cache. filterNotCachedDeptIds and
    // refreshDepartmentCache further down work with the same cache.
    CustomerServiceManager.getManager().updateDepartmentCache(deptList);
  }

  @Override
  public List getAssignableCustomerList() {
    // Synchronous overload; the one below takes a callback instead.
    return CustomerServiceManager.getManager().getAssignableCustomerList();
  }

  @Override
  public void getAssignableCustomerList(CustomerListCallback listCallback) {
    CustomerServiceManager.getManager().getAssignableCustomerList(listCallback);
  }

  @Override
  public List<CustomerManageDefine_Customer> getAllCustomerList() {
    // Synchronous read of the manager's full list.
    return CustomerServiceManager.getManager().getAllCustomerList();
  }

  @Override
  public void refreshCustomer(CustomerItem customerItem, CustomerRefreshCallback callback) {
    // The refresh result is reported through the callback.
    CustomerServiceManager.getManager().refreshCustomer(customerItem, callback);
  }

  @Override
  public void deleteCustomer(WwCustomer.CustomerRelationInfo customer, ICommonResultCallback callback) {
    // Static delete; the outcome comes back only through the callback.
    CustomerServiceManager.deleteCustomer(customer, callback);
  }

  @Override
  public void createEnterpriseMassMessage(WwCustomer.CreateGroupMsgReq request, ICommonStringLongCallback callback) {
    // Static create; the callback carries a string and a long result.
    CustomerServiceManager.createEnterpriseMassMessage(request, callback);
  }

  @Override
  public List<Long> EnterpriseCustomerManageEngine_filterNotCachedDeptIds(List<Long> allDepartmentIdList) {
    // Returns the ids the manager reports as not yet cached. Callers can pass these to the refresh
    // method below.
    return CustomerServiceManager.getManager().filterNotCachedDeptIds(allDepartmentIdList);
  }

  @Override
  public void EnterpriseCustomerManageEngine_refreshDepartmentCache(long[] deptIds, ResultCallback2<Department[]> callback) {
    // Refreshes the given department ids; the departments come back through the callback.
    CustomerServiceManager.getManager().refreshDepartmentCache(deptIds, callback);
  }

  @Override
  public void startMarkForResult_CustomerTagMarkSettingActivity(Activity activity, boolean isFilterMode, boolean isMultiFilterMode, boolean isModifyMode, ArrayList markFMTagList, User customer, int requestCode) {
    // All seven arguments are passed through in order to the picker, started for a result.
    CustomerTagMarkSettingActivity.startPickerForResult(activity, isFilterMode, isMultiFilterMode, isModifyMode, markFMTagList, customer, requestCode);
  }

  @Override
  public CustomerItem getCustomer(CustomerManageDefine_Key key) {
    // Looks up a customer by key through the manager singleton.
    return CustomerServiceManager.getManager().getCustomerByKey(key);
  }

  @Override
  public boolean isFowardGroupSendPersonalEnable() {
    return CustomerServiceManager.isFowardGroupSendPersonalEnable();
  }

  @Override
  public void requestAssignableCustomerList(Integer shareType, CustomerListCallback listCallback) {
    // Requests the assignable list for a given share type; the result arrives through the
    // callback.
    CustomerServiceManager.getManager().requestAssignableCustomerList(shareType, listCallback);
  }

  /**
   * Event topic key for quick replies.
   */
  @Override
  public String get_EventTopic_QUICK_REPLY() {
    return "quick_reply";
  }

  @Override
  public ConfigurableTextView getTagFilterSectionView(Context context) {
    // Builds a view from the context; this method holds no reference to it.
    return CustomerTagManageHelper.getTagFilterSectionView(context);
  }

  @Override
  public void updateList_CommonPeopleDisplayListActivity(Activity activity, List<IContactItem> selectedItems) {
    // Only updates when the activity really is the display list. Any other activity, or null, is
    // ignored.
    if (activity instanceof CommonPeopleDisplayListActivity) {
      ((CommonPeopleDisplayListActivity) activity).onContactsSelected(selectedItems);
    }
  }

  @Override
  public void startCommonPeopleDisplayListActivity(Activity activity, String buttonName, List<IContactItem> selectedItems, int reqCode) {
    // This shorter overload sets only the button text and items and leaves search, confirm and
    // hints at their defaults.
    CommonPeopleDisplayListActivity.Param param = new CommonPeopleDisplayListActivity.Param();
    param.buttonText = buttonName;
    param.contactItems = selectedItems;
    // Starts from the caller's activity, so the result returns to it with reqCode.
    activity.startActivityForResult(CommonPeopleDisplayListActivity.createIntent(activity, param),reqCode);
  }

  @Override
  public void startCommonPeopleDisplayListActivity(Activity activity, String buttonName, List<IContactItem> selectedItems, boolean showSearch, boolean showConfirmButton, String searchHint, String emptyHint, ItemPickCallback callback, int reqCode) {
    // Full overload: every option, including the pick callback, is copied into the Param before
    // the Intent is built.
    CommonPeopleDisplayListActivity.Param param = new CommonPeopleDisplayListActivity.Param();
    param.buttonText = buttonName;
    param.contactItems = selectedItems;
    param.showSearch = showSearch;
    param.confirmEnabled = showConfirmButton;
    param.searchHint = searchHint;
    param.callback = callback;
    // The empty hint goes into emptyText.
    param.emptyText = emptyHint;
    activity.startActivityForResult(CommonPeopleDisplayListActivity.createIntent(activity, param),reqCode);
  }

  @Override
  public long[] parseRemainVidsFromResultIntent_CommonPeopleDisplayListActivity(Intent intent) {
    // Reads the remaining vids from a result Intent produced by the display list activity.
    return CommonPeopleDisplayListActivity.getRemainVids(intent);
  }

  @Override
  public Intent obtainIntent_MyEnterpriseCustomerSelectListActivity(Context context, EnterpriseCustomerSelectListActivity_Param param) {
    // The class-based factory builds the Intent first, and the param is added afterwards under a
    // literal key.
    Intent intent = MyEnterpriseCustomerSelectListActivity.createIntent(context, MyEnterpriseCustomerSelectListActivity.class);
    intent.putExtra("extra_key_param", param);
    return intent;
  }

  @Override
  public Intent obtainIntent_PersonQuickReplyActivity(Context context, boolean flag) {
    // Built with the regular quick-reply factory so the extras are filled from QuickReplyParams.
    Intent intent = PersonQuickReplyActivity.IntentFactory.buildIntent(context, new QuickReplyActivity.QuickReplyParams(flag));
    // setClass replaces only the target component, so the extras set above are kept and now reach
    // the tool-panel subclass.
    intent.setClass(context, PersonQuickReplyFromToolPanelActivity.class);
    return intent;
  }

  @Override
  public Intent obtainIntent_ResignationDistributedListActivity(Activity activity, int reportDe031Form) {
    // The Kotlin null check fails fast when activity is null, before any Params are built.
    Intrinsics.checkNotNullParameter(activity, "activity");
    ResignationDistributedListActivity.Params params = new ResignationDistributedListActivity.Params();
    // The incoming int becomes pageType unchanged. The debug entry below uses 0 for the same
    // field.
    params.pageType = reportDe031Form;
    return ResignationDistributedListActivity.createIntent(activity, params);
  }

  @Override
  public Intent obtainIntent_CustomerServiceIntroActivity(Context context) {
    // Returns the intro Intent built by the intro activity.
    return com.tencent.wework.customerservice.controller.CustomerServiceIntroActivity.newIntent(context);
  }

  @Override
  public void previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(Context context, MessageItem message, boolean flag) {
    // Static preview; the context, message and flag pass straight through.
    CustomerServiceCreateGroupSendMsgActivity.previewMessageItem(context, message, flag);
  }

  @Override
  public void start_WeChatCustomerTagMarkActivity(Activity activity, int requestCode, User user, boolean isFilterMode, boolean isMultiFilterMode) {
    // Reuses the mark-setting picker but targets the WeChat tag activity class, started for a
    // result from the activity.
    CustomerTagMarkSettingActivity.startPickerWithClass(activity, WeChatCustomerTagMarkActivity.class, requestCode, user, isFilterMode, false);
  }

  @Override
  public void start_CustomerTagMarkSettingActivity(Context context, int requestCode, User customer, boolean isFilterMode, boolean isMultiFilterMode) {
    // Context-based variant; the flags pass through in order.
    CustomerTagMarkSettingActivity.startPickerWithContext(context, requestCode, customer, isFilterMode, isMultiFilterMode);
  }

  @Override
  public void setSendInviteCustomer(long localConversationId) {
    // Records the conversation id on the manager singleton.
    CustomerServiceManager.getManager().setSendInviteCustomer(localConversationId);
  }

  @Override
  public Class getEnterpriseCustomerServerGroupManageActivityClass() {
    return com.tencent.wework.customerservice.controller.EnterpriseCustomerServerGroupManageActivity.class;
  }

  @Override
  public CustomerItem initCustomerManageDefine_Customer(WwCustomer.CustomerRelationInfo relationInfo) {
    // Wraps the relation info in a new customer object and returns it as a CustomerItem.
    return new CustomerManageDefine_Customer(relationInfo);
  }

  @Override
  public boolean isSupportForwardGroupSend(MessageItem message) {
    // Static check on whether the message can be forwarded.
    return CustomerServiceManager.isSupportForwardGroupSend(message);
  }

  @Override
  public void sync() {
    // Triggers the manager's sync; no callback is involved.
    CustomerServiceManager.getManager().sync();
  }

  @Override
  public void start_CustomerServiceCreatePersonalGroupSendMsgActivity(Context context, int requestCode, CustomerServiceCreateGroupSendMsgActivity_Param params) {
    // Two overloads: with a request code it is started for a result, and without one it is a plain
    // start.
    CustomerServiceCreatePersonalGroupSendMsgActivity.start(context,requestCode,params);
  }

  @Override
  public void start_CustomerServiceCreatePersonalGroupSendMsgActivity(Context context, CustomerServiceCreateGroupSendMsgActivity_Param params) {
    CustomerServiceCreatePersonalGroupSendMsgActivity.start(context,params);
  }

  @Override
  public void clearMessage() {
    // Clears messages on the manager singleton only.
    CustomerServiceManager.getManager().clearMessage();
  }

  @Override
  public void modifyCorpLabelPerson(ArrayList corpTagValues, ArrayList selectedRemoveIds, ArrayList currentSelectMemberIds, ICommonStringCallback callback) {
    // The three lists and the callback pass through unchanged to the tag manager.
    CustomerTagManageHelper.getManager().modifyCorpLabelPerson(corpTagValues,selectedRemoveIds,currentSelectMemberIds,callback);
  }

  @Override
  public boolean isSelfCustomerServer() {
    return CustomerServiceManager.isSelfCustomerServer();
  }

  @Override
  public boolean isSelfRuleGroupOwner () {
    // Static check on the manager, alongside isSelfCustomerServer above.
    return CustomerServiceManager.isSelfRuleGroupOwner();
  }

  @Override
  public void markInvitation(long localConversationId) {
    // Marks an invitation for the local conversation id.
    CustomerServiceManager.getManager().markInvitation(localConversationId);
  }

  @Override
  public void shareCustomerToServer(WwCustomer.CustomerRelationInfo customer, User contactUser, ICommonStringCallback serverShareCallback) {
    // Static share; the outcome is reported through serverShareCallback.
    CustomerServiceManager.shareCustomerToServer(customer,contactUser,serverShareCallback);
  }

  @Override
  public Intent obtainIntent_AllEnterpriseCustomeFilterActivity(Context context) {
    // A plain explicit Intent with no extras.
    return new Intent(context,AllEnterpriseCustomeFilterActivity.class);
  }

  @Override
  public void batchResignCustomerToServer(Collection customers, User currentServer, ICommonStringCallback serverShareCallback) {
    // Static batch variant on the manager class. The Kf variant below goes through the singleton
    // instead.
    CustomerServiceManager.batchResignCustomerToServer(customers, currentServer, serverShareCallback);
  }

  @Override
  public void batchResignCustomerToKf(List customers, Collection users, User server, ICommonStringCallback resignCustomerCallback) {
    // Forwards the customers, users, server and callback to the singleton.
    CustomerServiceManager.getManager().batchResignCustomerToKf(customers,users, server,resignCustomerCallback);
  }

  @Override
  public int getRoomCustomerMaxCount() {
    // Static read of the room customer maximum.
    return GroupManagementHelper.getRoomCustomerMaxCount();
  }

  @Override
  public void startCustomerTagListActivity(Context context, int requestCode) {
    // Launches through the Launcher helper with the request code.
    CustomerTagListActivity.Launcher.startWithType(context, requestCode);
  }

  @Override
  public Class getHomeSchoolParentCollectionInfoSelectListActivityClass() {
    return HomeSchoolParentCollectionInfoSelectListActivity.class;
  }

  @Override
  public void start_CustomerTagMarkSettingActivity(Context context, User customer) {
    // Plain start with only the customer; no result is expected.
    CustomerTagMarkSettingActivity.start(context,customer);
  }

  @Override
  public void markCRMRooms(Collection<Conversation> allSafetyConversations, ICommonStringWithReturnCallback crmCallback) {
    // Static marking over the given conversations, reported through the callback.
    CrmRoomNameHelper.markCRMRooms(allSafetyConversations,crmCallback);
  }

  @Override
  public void FetchConversationByRoomInfo(WwCrmRoom.ServiceRoomData room, ICreateConversationCallback fetchConversationCallback) {
    // Unlike markCRMRooms, this goes through the helper's singleton instance.
    CrmRoomNameHelper.getInstance().FetchConversationByRoomInfo(room,fetchConversationCallback);
  }

  @Override
  public long getDefaultOwnerAdminGroupId() {
    // Static read of the default group id.
    return CustomerServiceManager.getDefaultOwnerAdminGroupId();
  }

  /**
   * Takes Object, so a non-IContactItem argument throws ClassCastException at the cast below.
   */
  @Override
  public WwCustomer.CustomerRelationInfo getCustomInfoFromCustomerFriendItem(Object customerFriendItem) {
    // Convert customerKey
    final IContactItem item = (IContactItem) customerFriendItem;
    // The key pairs the item id with its create time. Both must equal what the manager keyed the
    // customer on, or the lookup below finds nothing.
    final CustomerManageDefine_Key key = new CustomerManageDefine_Key(
            item.getItemId(), item.getCreateTime());
    // When the lookup returns null, the method returns null rather than throwing.
    CustomerManageDefine_Customer memberCustomer = CustomerServiceManager.getManager().getCustomerByKey(key);
    WwCustomer.CustomerRelationInfo customer = null;
    if (memberCustomer != null) {
      customer = memberCustomer.toRelationInfo();
    }

    return customer;
  }

  @Override
  public CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabel customerLabel) {
    // Instance conversion through the singleton; the overload below uses a static helper instead.
    return CustomerTagManageHelper.getManager().
            convertToTagItem(customerLabel);
  }

  @Override
  public CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabelFullInfo param) {
    // Static conversion from the full-info label.
    return CustomerTagManageHelper.convertToTagItem(param);
  }

  @Override
  public WwUserLabel.WWContactCustomerLabelFullInfoList convertLabelFullInfoListFromTagItem(List<CustomerTagItem> markItems) {
    // Converts tag items back into the full-info protobuf list, the reverse direction of the
    // method above.
    return CustomerTagManageHelper.convertLabelFullInfoListFromTagItem(markItems);
  }

  @Override
  public List transformMemberDataFromContactItem(IContactItem[] datas) {
    // The array and Collection overloads both go to the same static manager method.
    return CustomerServiceManager.transformMemberDataFromContactItem(datas);
  }

  @Override
  public List transformMemberDataFromContactItem(Collection datas) {
    return CustomerServiceManager.transformMemberDataFromContactItem(datas);
  }

  @Override
  public Pair2<Collection<Long>,String> transformTagResult(List<CustomerTagItem> allCustomerTagInfo) {
    // Reuses the list fragment's static transform, which pairs a collection of ids with a string.
    return EnterpriseCustomerListBaseFragment.transformTagResult(allCustomerTagInfo);
  }

  @Override
  public String get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED() {
    // Extra key under which selected tag items are passed.
    return "extra_data_customer_tag_item_selected";
  }

  @Override
  public WwUserLabelid.ContactCustomerLabelIdList convertLabelIdListToPb(ArrayList labelIds) {
    // Converts a raw id list to its protobuf form through the singleton.
    return CustomerTagManageHelper.getManager().convertLabelIdListToPb(labelIds);
  }

  @Override
  public void getUserTagFullInfoByIdsAndScene(int scene, ArrayList corpTagIds, CustomerTagCallback callback) {
    // Asynchronous fetch by scene and ids; the result arrives through the callback.
    CustomerTagManageHelper.getManager().getUserTagFullInfoByIdsAndScene(scene,corpTagIds,callback);
  }

  /**
   * Builds the whole debug folder anew on each call. The switch items' initial states are read at
   * that moment, so a value changed elsewhere later is not reflected until the folder is rebuilt.
   */
  @Override
  public Object initFolderDebugItem() {
    return FolderDebugItemFactory.createFolderDebugItem("客户服务", new DebugItem[]{
            ClickDebugItemFactory.createClickDebugItem("客户服务主入口", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Same default-Params launch as startCustomerServiceMainActivity.
                CustomerServiceMainActivity.launch(activity, new CustomerServiceMainActivity.Params());
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("分配离职人员客服", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                final com.tencent.wework.customerservice.controller.ResignationDistributedListActivity.Params param =
                        new com.tencent.wework.customerservice.controller.ResignationDistributedListActivity.Params();
                // Fixed page type 0 for the debug shortcut.
                param.pageType = 0;

                activity.startActivity(com.tencent.wework.customerservice.controller.ResignationDistributedListActivity.createIntent(activity, param));
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("快捷回复", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Starts the plain quick-reply page, not the tool-panel subclass.
                activity.startActivity(PersonQuickReplyActivity.createIntent(activity));
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("清除快捷回复首次使用的标记", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Clears the first-use mark for the current account's vid only.
                ConfigFactory.clearFirstUseMark(IAccount.get().getVid());
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("客服工具：欢迎语", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Opens the intro activity through SuperActivity's factory with null as the last
                // argument.
                activity.startActivity(SuperActivity.obtainIntent(activity, CustomerServiceWelcomeMessageIntroActivity.class, null));
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("清理空白页的首次使用标记", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Sets the first-use key to false. The same key is read through
                // CustomerServiceManager.getFirstUseKey, so the two must stay in sync.
                ConfigFactory.getInstance().getPreferences().setBoolean(CustomerServiceManager.getFirstUseKey(), false);
                // Confirms with a toast after the preference write.
                ToastUtil.show("clear");
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("重置客户联系欢迎页", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // The key concatenates a fixed prefix with the login user id, so only the current
                // user's warning flag is reset.
                ConfigFactory.getInstance().getPreferences().setBoolean(
                        "CUSTOMER_SERVICE_SHOW_ADD_CUSTOMER_WARNING"
                                + MK.service(IAccount.class).getLoginUserId(), false);
                // Also clears the welcome-shown state that
                // isButtonClicked_CustomerServiceWelcomeActivity reads.
                CustomerServiceWelcomeActivity.setWelcomeShown(false);
                ToastUtil.show("clear", 0);
              }
            }),
            SwitchDebugItemFactory.createSwitchDebugItem("客户服务开关", CustomerServiceToolService.getService().IsCustomerServiceEnabled(), new com.tencent.wework.setting.api.SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean checked) {
                CustomerServiceToolService.sIsCustomerServiceEnabled = checked;
                // The refresh runs only after the static flag has been set.
                IConversation$_CC.get().debugRefreshAllConversation();
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("企业群发详情", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Opens the detail page with an empty Param, so no Key is set, unlike the real
                // launcher above.
                CustomerServiceGroupSendCorpDetailActivity.start(activity, new CustomerServiceGroupSendCorpDetailActivity.Param());
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("新建企业群发", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Uses launch with a default Param; the personal variant below uses start.
                CustomerServiceCreateEnterpriseGroupSendMsgActivity.launch(activity, new CustomerServiceCreateGroupSendMsgActivity_Param());
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("新建个人群发", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // A default Param, so linkMessage and sendMode stay unset.
                CustomerServiceCreatePersonalGroupSendMsgActivity.start(activity, new CustomerServiceCreateGroupSendMsgActivity_Param());
              }
            }),
            SwitchDebugItemFactory.createSwitchDebugItem("群发功能总开关", CustomerServiceManager.isGroupSendSwitchOn(), new com.tencent.wework.setting.api.SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean checked) {
                CustomerServiceManager.groupSendSwitch = checked;
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("离职分配限制跟进人阈值", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Shows the current threshold and the backend threshold side by side.
                ToastUtil.show("当前值：" + CustomerServiceManager.getLeaveThreshold() + " 后台值:" + CustomerServiceManager.getBackendLeaveThreshold());
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("员工数据行为分析详情页", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Opens the analysis page with a default Param.
                CustomerServiceBehaviorDataMemberAnalysisActivity.start(activity, new CustomerServiceBehaviorDataMemberAnalysisActivity.Param());
              }
            }),
            SwitchDebugItemFactory.createSwitchDebugItem("旧/新企业客户消息群发选人", CustomerServiceManager.legacyPickEnabled, new com.tencent.wework.setting.api.SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean checked) {
                CustomerServiceManager.legacyPickEnabled = checked;
              }
            }),
            SwitchDebugItemFactory.createSwitchDebugItem("支持客服面板", CustomerServiceManager.isEnterpriseToolsPanelSupport(), new com.tencent.wework.setting.api.SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean checked) {
                CustomerServiceManager.toolsPanelSupport = checked;
              }
            }),
            ClickDebugItemFactory.createClickDebugItem("重置第一次进入客户联系顶部展示行业方案", new com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Sets the preference to true, the opposite of the first-use clears above, which
                // write false.
                ConfigFactory.getInstance().getPreferences().setBoolean("key_customer_service_pull_action_panel_to_show_first", true);// 重置成第一次
              }
            }),
            SwitchDebugItemFactory.createSwitchDebugItem("强制开起客户联系群管理", AppConfig.forceCustomerGroupManage, new com.tencent.wework.setting.api.SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean checked) {
                AppConfig.forceCustomerGroupManage = checked;
              }
            })
    });
  }

  @Override
  public void refreshServiceGroupData(WwCustomer.ServiceGroupData serviceGroup, GroupDataChangeListener callback) {
    // Refreshes the given service group; changes come back through the listener.
    CustomerServiceManager.getManager().refreshServiceGroupData(serviceGroup, callback);
  }

  @Override
  public boolean checkAndShowGrpExceedDialog(Activity activity) {
    // Returns the helper's result after it may have shown the dialog on the activity.
    return GroupManagementHelper.checkAndShowGrpExceedDialog(activity);
  }

  @Override
  public boolean isButtonClicked_CustomerServiceWelcomeActivity() {
    // Reads the same welcome-shown state that the debug reset clears with setWelcomeShown(false).
    return CustomerServiceWelcomeActivity.hasShownWelcome();
  }

  @Override
  public boolean isButtonClicked_GroupManagementWelcomeActivity() {
    // Reached through the Kotlin Companion object.
    return com.tencent.wework.customerservice.controller.GroupManagementWelcomeActivity.Companion.hasShownWelcome();
  }

  @Override
  public Intent obtainIntent_GroupManagementWelcomeActivity(Context context) {
    // Both group-management Intents come from the activities' own factories.
    return com.tencent.wework.customerservice.controller.GroupManagementWelcomeActivity.createIntent(context);
  }

  @Override
  public Intent obtainIntent_GroupManagementMainActivity(Context context) {
    return com.tencent.wework.customerservice.controller.GroupManagementMainActivity.createIntent(context);
  }

  @Override
  public SuperFragment initMedicalNewNotificationFragment() {
    // Each init method returns a new fragment instance typed as SuperFragment.
    return new MedicalNewNotificationFragment();
  }

  @Override
  public SuperFragment initHomeSchoolWindowFragment() {
    return new HomeSchoolWindowFragment();
  }

  @Override
  public SuperFragment initHomeSchoolNoticeManageFragment() {
    return new HomeSchoolNoticeManageFragment();
  }

  @Override
  public void setReportItem_EnterpriseCustomerServerManageFragment(int reportItem, String key, int value) {
    // Static setter on the fragment class; the three arguments pass through unchanged.
    EnterpriseCustomerServerManageFragment.setStatistics(reportItem,key,value);
  }

  @Override
  public SuperFragment initHomeSchoolNotificationSendGuideFragment() {
    // A new guide fragment is created on every call.
    return new HomeSchoolNotificationSendGuideFragment();
  }
}
