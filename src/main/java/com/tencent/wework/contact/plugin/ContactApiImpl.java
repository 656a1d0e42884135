/*
 * Implements the contact module's IContact interface by handing each request to the contact
 * package's activities, fragments, adapters and helpers, so other modules reach them only through
 * the interface. Many methods pass their arguments on unchanged, return Class objects or build
 * Intents. Others wrap choose data providers in anonymous subclasses that pass selection events to
 * a caller's callback, or fill a DetailActionBuilder before showing a call or action dialog. The
 * canShow methods answer field-visibility questions through a ContactAdapter that obtainAdapter
 * builds on each call. Casts from IContactItem, Object or Fragment turn interface values back into
 * the package's own classes, so a value of any other type fails or is ignored.
 */
package com.tencent.wework.contact.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.contact.api.BusinessCardInfoConfirmActivity_Param;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.CreateExternalGroupPreviewActivity_Param;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.ExternalCustomerServiceCustomerDetailActivity_Param;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.contact.controller.BusinessCardInfoConfirmActivity;
import com.tencent.wework.contact.controller.BusinessCardScanInfoActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactAddActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ContactDetailForWechatContactAppyActivity;
import com.tencent.wework.contact.controller.ContactDetailFromExternalAppActivity;
import com.tencent.wework.contact.controller.ContactEditHighlightActivity;
import com.tencent.wework.contact.controller.ContactListActivity;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.controller.ContactListTab;
import com.tencent.wework.contact.controller.ContactRemarkAndOtherInfoEditAutoAddInfoActivity;
import com.tencent.wework.contact.controller.CreateExternalGroupPreviewActivity;
import com.tencent.wework.contact.controller.CustomerBaseDetailActivity;
import com.tencent.wework.contact.controller.CustomerContactDetailActivity;
import com.tencent.wework.contact.controller.CustomerDetailActivity;
import com.tencent.wework.contact.controller.CustomerServiceRuleMemberSelectListActivity;
import com.tencent.wework.contact.controller.DepartmentSearchActivity;
import com.tencent.wework.contact.controller.DistributionServiceMemberSelectListActivity;
import com.tencent.wework.contact.controller.EnterpriseAdministratorListActivity;
import com.tencent.wework.contact.controller.EnterpriseAdministratorListWithoutSearchActivity;
import com.tencent.wework.contact.controller.EnterpriseContactActivity;
import com.tencent.wework.contact.controller.EnterpriseCustomerServerSelectActivity;
import com.tencent.wework.contact.controller.ExternalAddContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalApplyContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalContactGroupSearchActivity;
import com.tencent.wework.contact.controller.ExternalContactSearchActivity;
import com.tencent.wework.contact.controller.ExternalCustomerServiceCustomerDetailActivity;
import com.tencent.wework.contact.controller.ExternalCustomerServiceServerDetailActivity;
import com.tencent.wework.contact.controller.ExternalGroupContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalGroupSendMailSelectActivity;
import com.tencent.wework.contact.controller.ExternalWechatContactAddDetailActivity;
import com.tencent.wework.contact.controller.ExternalWechatContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalWechatContactFromConversationDetailActivity;
import com.tencent.wework.contact.controller.ExternalWechatFromScanContactDetailActivity;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.contact.controller.GroupCategorySearchActivity;
import com.tencent.wework.contact.controller.GroupMemberRemoveActivity;
import com.tencent.wework.contact.controller.GroupSavedSearchActivity;
import com.tencent.wework.contact.controller.InnerCustomerServiceContactListFragment;
import com.tencent.wework.contact.controller.InnerCustomerServiceStaffDetailActivity;
import com.tencent.wework.contact.controller.MailContactDetailActivity;
import com.tencent.wework.contact.controller.MessageSearchActivity;
import com.tencent.wework.contact.controller.NormalInternalSelectActivity;
import com.tencent.wework.contact.controller.PersonalCardSelectActivity;
import com.tencent.wework.contact.controller.PhoneFriendListAdapter;
import com.tencent.wework.contact.controller.ScanBusinessCardActivity;
import com.tencent.wework.contact.controller.SelfWechatContactDetailActivity;
import com.tencent.wework.contact.controller.SubAdminEnterpriseContactActivity;
import com.tencent.wework.contact.controller.WechatContactInfoActivity;
import com.tencent.wework.contact.controller.WechatFriendAddApplicationAcceptActivity;
import com.tencent.wework.contact.controller.WechatFriendAddApplicationAcceptDialog;
import com.tencent.wework.contact.controller.WechatFriendAddApplicationAcceptFromRecommendContactListActivity;
import com.tencent.wework.contact.controller.WorkMateRecommendActivity;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.model.CustomerFriendItem;
import com.tencent.wework.contact.model.HomeSchoolParentAttentionSelectItem;
import com.tencent.wework.contact.model.WechatFriendItem;
import com.tencent.wework.contact.views.AbsCommonListItemView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.ContactSummaryView;
import com.tencent.wework.contact.views.InviteMultiContactSelectHListView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import unnamed.IPhoneContact;
import unnamed.ContactEntity;
import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.ChooseItem;
import unnamed.ContactProfileType;
import unnamed.SelectResultCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.MultiLineTitleDialog;
import unnamed.ContactAdapter;
import unnamed.ContactUpdateListener;
import unnamed.ContactInfoItem;
import unnamed.ContactTimeComparator;
import unnamed.Converter;
import unnamed.ContactHost;
import unnamed.DataSearchListener;
import unnamed.ContactSelectView;
import unnamed.ChooseDataCallback;
import unnamed.ContactChooseCallback;
import unnamed.CommonSelectAdapter;
import unnamed.DataSearchHelper;
import unnamed.ContactLoadCallback;
import unnamed.ExternalContactSearchParam;
import unnamed.PhoneContactProxy;
import unnamed.AttendanceRuleChooseDataProvider;
import unnamed.CloudDiskMemberChooseDataProvider;
import unnamed.CommonSpecifiedRangeChooseDataProvider;
import unnamed.ContactNode;
import unnamed.CommonChooseDataProvider;
import unnamed.CustomerServiceScopeChooseDataProvider;
import unnamed.DepartmentChooseDataProvider;
import unnamed.EmergencyNotificationChooseDataProvider;
import unnamed.GroupConversationChooseDataProvider;
import unnamed.MomentScopeChooseDataProvider;
import unnamed.ContactListAdapter;
import unnamed.ContactAdapter;
import unnamed.BaseContactAdapter;
import unnamed.ExternalFriendContactAdapter;
import unnamed.WeixinXidContactAdapter;
import unnamed.ContactPicker;
import unnamed.AttendanceRuleWhiteListHelper;
import unnamed.ContactItemHelper;
import unnamed.ContactListSorter;
import unnamed.ContactDetailHelper;
import unnamed.ContactSearchHelper;
import unnamed.PhoneContactProxyImpl;
import unnamed.ContactUtil;
import unnamed.WorkMateRecommendHelper;
import unnamed.DetailActionHelper;
import unnamed.DetailActionHelper.DetailActionBuilder;
import unnamed.ContactAdapter;
import unnamed.ContactDetailItem;
import unnamed.UserInfo;
import unnamed.ConversationItem;
import unnamed.ShareManager;
import unnamed.ShareManager.WxShareCallback;

/**
 * Instances are interchangeable because nothing is stored between calls. Adapters, views,
 * providers, builders and fragments made here are new on each call and belong to the caller once
 * returned.
 */
public class ContactApiImpl implements IContact {
    @Override
    public String formatCustomerSource(User loginUser, UserInfo userInfo) {
        // Delegates to the static formatter on ContactAdapter, so no adapter instance is created
        // for this call.
        return ContactAdapter.formatCustomerSource(loginUser, userInfo);
    }

    @Override
    public Class<?> getClassExternalGroupContactDetailActivity() {
        // Returned as a Class so callers can start or compare against the activity without
        // importing the controller package.
        return ExternalGroupContactDetailActivity.class;
    }

    @Override
    public SuperFragment initContactListTab(ContactHost host) {
        // Builds a new ContactListTab around the given host on every call. Nothing is cached, so
        // holding and reusing the fragment is up to the caller.
        return new ContactListTab(host);
    }

    @Override
    public CharSequence getRemarkWithDefaultPicRemark(String remarkInAddressBook, String remarkPic) {
        return ContactManager.getRemarkWithDefaultPicRemark(remarkInAddressBook, remarkPic);
    }

    @Override
    public void loadUsersAndDepartments(long[] userIds, long[] departmentIds, ContactLoadCallback loadCallback) {
        // Both id arrays go straight to ContactListSorter, which reports through loadCallback. Any
        // load result comes from that callback, not from this method.
        ContactListSorter.loadUsersAndDepartments(userIds, departmentIds, loadCallback);
    }

    @Override
    public boolean isContactItemArray(Object object) {
        // Checks the array's runtime component type, not its elements. An IContactItem[] created
        // elsewhere is false here even if every slot holds a ContactItem, while an array from
        // initContactItems is true.
        return object instanceof ContactItem[];
    }

    @Override
    public boolean isContactDetailActivity(Activity activity) {
        // Plain type test. A null activity gives false, because instanceof is false for null.
        return activity instanceof ContactDetailActivity;
    }

    @Override
    public IContactItem initContactItem(int type, Object object, boolean isMine) {
        // The three-argument constructor leaves the out-user flag to ContactItem's own default;
        // use the four-argument overload below to set it.
        return new ContactItem(type, object, isMine);
    }

    @Override
    public IContactItem initContactItem(int type, Object object, boolean isMine, boolean isOutUser) {
        return new ContactItem(type, object, isMine, isOutUser);
    }

    @Override
    public IContactItem[] initContactItems(int length) {
        // Returns a real ContactItem[] typed as IContactItem[]. The array passes
        // isContactItemArray, but storing any other IContactItem implementation in it throws
        // ArrayStoreException. A length of zero gives an empty array, and a negative length throws
        // NegativeArraySizeException.
        return new ContactItem[length];
    }

    @Override
    public void startContactDetailActivity(Context context, int sceneType, int sceneId, long userId) {
        // Opens the profile by scene type and scene id rather than by a User object. Only userId
        // identifies the person.
        ContactDetailActivity.openUserProfileByScene(context, sceneType, sceneId, userId);
    }

    @Override
    public Class getContactDetailActivityClass() {
        return ContactDetailActivity.class;
    }

    @Override
    public Class getDepartmentSearchActivityClass() {
        return DepartmentSearchActivity.class;
    }

    @Override
    public void getChildDepartments(Department department, IGetChildDepartmentsCallback callback) {
        // Children arrive through the callback. Nothing is returned here, so callers must not
        // expect the department to be filled in after this line.
        ContactListSorter.getChildDepartments(department, callback);
    }

    @Override
    public String getDepartmentDisplayName(Department department) {
        return ContactUtil.getDepartmentDisplayName(department);
    }

    @Override
    public String getExternalContactDisplayName(UserInfo userInfo) {
        // The display name and sub-name below come from the same static ContactAdapter helpers, so
        // both lines of an external contact are formatted by one class.
        return ContactAdapter.getExternalContactDisplayName(userInfo);
    }

    @Override
    public String getExternalContactDisplaySubName(UserInfo userInfo) {
        return ContactAdapter.getExternalContactDisplaySubName(userInfo);
    }



    @Override
    public Intent obtainIntent_ContactItemChooseDataProvider(Activity activity, CommonChooseParams params, final ContactItemChooseDataProvider_Params dataParams, final ChooseCallback callback) {
        // The anonymous CommonChooseDataProvider overrides only onSelectReulst and passes the
        // final selection to callback. Loading and searching keep the provider's defaults.
        // callback is used without a null check, so a null callback throws NullPointerException
        // once the selection finishes.
        return MK.service(ICommonChoose.class).obtainIntent(activity, params,
                new CommonChooseDataProvider(activity, dataParams) {
                    @Override
                    public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                        // The parameters cancel and sort, and the list of ContactNode items, reach
                        // the caller exactly as the chooser passed them.
                        return callback.onSelectReulst(activity, cancel, sort, selectItemList);
                    }
                });
    }


    @Override
    public Intent obtainIntent_ContactItemChooseDataProvider(Activity activity, CommonChooseParams params, final ContactItemChooseDataProvider_Params dataParams, final ContactChooseCallback callback) {

        // Unlike the ChooseCallback overload above, every hook here checks callback for null
        // first. Loading, item selection, result handling and search are all routed to the
        // ContactChooseCallback, so the caller supplies the list data.
        return MK.service(ICommonChoose.class).obtainIntent(activity, params,
                new CommonChooseDataProvider(activity, dataParams) {

                    // With no callback, newDataList is left as the chooser passed it, so the page
                    // shows nothing new for that parent and pageNo.
                    public void loadDataListInternal(ContactNode parent, List<ContactNode> oldDataList, List<ContactNode> newDataList, int pageNo, ChooseHolder<ContactNode> holder) {
                        // The typed ContactNode parameters let the callback avoid raw ChooseItem
                        // casts. The raw loadDataList override below is what reaches this method.
                        if (callback != null) {
                            callback.loadDataList(parent, oldDataList, newDataList, pageNo, holder);
                        }
                    }

                    // Returns the callback's answer, or false when callback is null, so the
                    // chooser gets its own false result in that case.
                    public boolean handleItemSelectedInternal(Activity context, ContactNode item, List<ContactNode> selectItemList, ChooseHolder<ContactNode> holder) {
                        if (callback != null) {
                            return callback.handleItemSelected(context, item, selectItemList, holder);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onSelectReulst(Activity context, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                        // Null callback gives false here too, the same fallback
                        // handleItemSelectedInternal uses.
                        if (callback != null) {
                            return callback.onSelectReulst(context, cancel, sort, selectItemList);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void doSearchData(String searchKey) {
                        // Only search falls back to the provider's own behaviour when callback is
                        // null. The other hooks simply do nothing or return false.
                        if (callback != null) {
                            callback.doSearchData(searchKey);
                        } else {
                            super.doSearchData(searchKey);
                        }
                    }

                    // Bridges the raw ChooseItem signature the chooser calls to the typed method
                    // above. The cast throws ClassCastException if the chooser ever passes a
                    // ChooseItem that is not a ContactNode.
                    @Override
                    public boolean handleItemSelected(Activity context, ChooseItem item, List selectItemList, ChooseHolder holder) {
                        return handleItemSelectedInternal(context, (ContactNode) item, selectItemList, holder);
                    }

                    // Same raw-to-typed bridge for loading. Both parent and the lists are expected
                    // to hold ContactNode values.
                    @Override
                    public void loadDataList(ChooseItem parent, List oldDataList, List newDataList, int pageNo, ChooseHolder holder) {
                        loadDataListInternal((ContactNode) parent, oldDataList, newDataList, pageNo, holder);
                    }
                });
    }



    @Override
    public Intent obtainIntent_DepartmentChooseDataProvider(Activity activity, CommonChooseParams params, final ContactItemChooseDataProvider_Params dataParams, final ChooseCallback callback) {
        // Same single-override pattern as the first ContactItem overload, but the data come from
        // DepartmentChooseDataProvider. callback must be non-null by the time the selection
        // completes.
        return MK.service(ICommonChoose.class).obtainIntent(activity, params,
                new DepartmentChooseDataProvider(activity, dataParams) {
                    @Override
                    public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                        return callback.onSelectReulst(activity, cancel, sort, selectItemList);
                    }
                });
    }

    @Override
    public void startByFriendType_ContactDetailActivity(Context context, User user, int friendType) {
        ContactDetailActivity.startWithFriendType(context, user, friendType);
    }

    @Override
    public void startScanBusinessCardActivity(Context context) {
        // A fresh default Param is passed each time, so this entry point can't preset any scan
        // options.
        ScanBusinessCardActivity.launch(context,new ScanBusinessCardActivity.Param());
    }

    @Override
    public void start_BusinessCardScanInfoActivity(Activity activity) {
        // Takes an Activity rather than a Context, unlike startScanBusinessCardActivity, and again
        // launches with a default Param.
        BusinessCardScanInfoActivity.launch(activity,new BusinessCardScanInfoActivity.Param());
    }

    @Override
    public void SendNotifyToContactsWithItilInviteInfo(long[] vids, int eType, ISuccessCallback callback, int inviteInfo) {
        // Forwards to the ContactService singleton. vids, eType and inviteInfo go through
        // unchanged, and success or failure is reported only through callback.
        ContactService.getService().SendNotifyToContactsWithItilInviteInfo(vids, eType, callback, inviteInfo);
    }

    @Override
    public void SendNotifyToContactsWithOtherVids(long[] vids, final int eType, ISuccessCallback callback, long[] otherVids) {
        // Same service call family, with otherVids instead of invite info. The final on eType has
        // no effect on the call.
        ContactService.getService().SendNotifyToContactsWithOtherVids(vids, eType, callback, otherVids);
    }

    @Override
    public void checkTopRecommandWXFriendsData(ICommonCallback2 callback) {
        // Uses the shared WorkMateRecommendHelper.instance, so any state the check keeps lives in
        // that singleton and not here.
        WorkMateRecommendHelper.instance.checkTopRecommandWXFriendsData(callback);
    }

    @Override
    public void checkImportContacts() {
        WorkMateRecommendActivity.checkImportContacts();
    }

    @Override
    public void checkTopRecommandWXFriends(Context context, ICommonCallback2 callback) {
    }

    @Override
    public void checkAndShowWorkMateRecommendUI(Context context, ICommonCallback2 callback) {
        // Shares the helper singleton with checkTopRecommandWXFriendsData. The callback tells the
        // caller whether anything was shown.
        WorkMateRecommendHelper.instance.checkAndShowWorkMateRecommendUI(context, callback);
    }

    /**
     * 添加通讯录好友申请接受页面,返回Intent
     */
    @Override
    public Intent obtainIntent_WechatFriendAddApplicationAcceptActivity(Context context) {
        return WechatFriendAddApplicationAcceptActivity.createIntent(context);
    }

    @Override
    public Class getWechatFriendAddApplicationAcceptActivityClass() {
        return WechatFriendAddApplicationAcceptActivity.class;
    }

    @Override
    public Class getWechatFriendAddApplicationAcceptFromRecommendContactListActivityClass() {
        return WechatFriendAddApplicationAcceptFromRecommendContactListActivity.class;
    }

    @Override
    public void startWechatFriendAddApplicationAcceptDialog(Context context) {
        // Starts the dialog through its static start method. No Intent is returned, unlike
        // obtainIntent_WechatFriendAddApplicationAcceptActivity.
        WechatFriendAddApplicationAcceptDialog.start(context);
    }

    @Override
    public boolean isForeigner(UserInfo userModel) {
        // Takes a UserInfo, not a User. Callers holding a User build one with UserInfo.fromUser
        // first, as the methods below do.
        return ContactAdapter.isForeigner(userModel);
    }

    @Override
    public <T> List<T> getUserExternalInfo(User user) {
        // The adapter class depends on the kind of user (see obtainAdapter). A node of type 102 is
        // then built for a fresh UserInfo of the same user, and the adapter's external info list
        // for that node is returned. T is unchecked, so the element type the caller asks for is
        // not verified.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        ContactInfoItem node = adapter.createNode(info, 102, false);
        return adapter.getUserExternalInfoList(node,info);
    }

    @Override
    public ContactSelectView initMultiSelectView(Context context) {
        // The concrete view is an InviteMultiContactSelectHListView, returned as the
        // ContactSelectView interface.
        return new InviteMultiContactSelectHListView(context);
    }

    @Override
    public CommonSelectAdapter newCommonSelectAdapter(Context context) {
        // A ContactListAdapter satisfies CommonSelectAdapter. updateDataListToAdapter below later
        // casts such adapters to BaseContactAdapter.
        return new ContactListAdapter(context);

    }

    @Override
    public long getReportId_ContactListFragment(Fragment fragment) {
        // Any fragment that is not a ContactListFragment, null included, yields 0 instead of
        // throwing.
        if (fragment != null && fragment instanceof ContactListFragment) {
            return ((ContactListFragment) fragment).getReportId();
        }
        return 0;
    }

    @Override
    public void clearSingleSelect_CommonSelectActivity(Context context) {
        // Acts on the CommonSelectActivity found by peekActivity through the launch service. When
        // no such activity is found, nothing happens.
        CommonSelectActivity ctx = ILaunch$_CC.get().peekActivity(CommonSelectActivity.class);
        if (ctx != null) {
            ctx.clearSingleSelection();
        }
    }

    @Override
    public void requestDisallowFinish(Activity activity) {
        // Only a CommonSelectActivity is marked to skip finishing. Any other activity is left as
        // it is, without notice.
        if (activity instanceof CommonSelectActivity) {
            ((CommonSelectActivity) activity).markSkipFinish();
        }
    }

    @Override
    public boolean isCommonSelectActivity(Activity activity) {
        return activity instanceof CommonSelectActivity;
    }

    @Override
    public Class<?> getClassCommonSelectActivity() {
        return CommonSelectActivity.class;
    }

    @Override
    public boolean copyNumberOnLongPressed(Context context, CharSequence phoneNumber) {
        // Returns the helper's boolean, so the caller learns whether the long press was handled.
        return DetailActionHelper.copyNumberOnLongPressed(context,phoneNumber);
    }

    @Override
    public void showDialog_SysContactUtil(Activity activity,DetailActionBuilder builder) {
        // Shows a dialog from a builder the caller has already filled. The overloads further down
        // build the DetailActionBuilder themselves.
        DetailActionHelper.showDialog(activity,builder);
    }

    @Override
    public MultiLineTitleDialog showDialogMultiLineTitle(Activity activity, DetailActionBuilder builder) {
        // Returns the dialog without showing it. showCallSelectDailog calls show() on the same
        // helper's result itself.
        return DetailActionHelper.showDialogMultiLineTitle(activity,builder);
    }

    @Override
    public void showPhoneCallDialog(Activity activity,UserSceneType sceneType, String phone) {
        // Same call as showCallDialog further down. Both reach
        // ContactDetailActivity.showCallDialog with identical arguments.
        ContactDetailActivity.showCallDialog(activity,sceneType,phone);
    }

    @Override
    public Intent obtainIntent_ContactDetailActivity(Context context, User user, long corpId, UserSceneType userSceneType) {
        // Builds the intent only. Starting it and any request code are left to the caller.
        return ContactDetailActivity.createIntent(context, user, corpId, userSceneType);
    }

    @Override
    public void startBusinessCardInfoConfirmActivity(Context context, BusinessCardInfoConfirmActivity_Param param) {
        BusinessCardInfoConfirmActivity.launch(context, param);
    }

    @Override
    public String getInvitedWording(boolean isOuter, boolean isDept) {
        return ContactListSorter.getInvitedWording(isOuter, isDept);
    }

    @Override
    public unnamed.PhoneFriendListAdapter initPhoneFriendListAdapter(FragmentActivity fragmentActivity) {
        return new PhoneFriendListAdapter(fragmentActivity);
    }

    @Override
    public int fetchAttrInfoLanguageTypeFromLocale() {
        return ContactManager.fetchAttrInfoLanguageTypeFromLocale();
    }

    @Override
    public String fetchCustomAttrFieldName(String defaultName, Corpinfo.CorpSelfAttrInfoList corpSelfAttrInfoList, int attrLanguageType) {
        return ContactManager.fetchCustomAttrFieldName(defaultName, corpSelfAttrInfoList, attrLanguageType);
    }

    @Override
    public char getContactItemIndexChar(IContactItem item) {
        // asContactItem turns the interface value into the ContactItem that ContactListSorter
        // expects before the index character is taken.
        return ContactListSorter.getIndexChar(ContactItem.asContactItem(item));
    }

    @Override
    public Class<?> getGroupCategorySearchActivity() {
        return GroupCategorySearchActivity.class;
    }

    @Override
    public Class getEnterpriseAdministratorListActivityClass() {
        return EnterpriseAdministratorListActivity.class;
    }

    @Override
    public Class getEnterpriseAdministratorListWithoutSearchActivityClass() {
        return EnterpriseAdministratorListWithoutSearchActivity.class;
    }

    @Override
    public String getExtraContactRecommendDisplayName(User user) {
        return ContactItem.getExtraContactRecommendDisplayName(user);
    }

    @Override
    public int getCorpSuffixColor(User user) {
        return ContactItem.getCorpSuffixColor(user);
    }

    @Override
    public boolean isInstanceOfCustomerFriendItem(IContactItem item) {
        // A plain type test. A CustomerFriendItem created by initCustomerFriendItem below is true
        // here.
        return item instanceof CustomerFriendItem;
    }

    @Override
    public IContactItem initCustomerFriendItem(int type, Object data, long outKey, boolean isMine) {
        // outKey is stored with the item. The other ContactItem factories here have no such key.
        return new CustomerFriendItem(type, data, outKey, isMine);
    }

    @Override
    public void editCurrentContact(Uri contactUri, UserInfo userModel) {
        DetailActionHelper.editCurrentContact(contactUri, userModel);
    }

    @Override
    public IContactItem initContactItem(int type, int position, String displayName) {
        return new ContactItem(type, position, displayName);
    }

    @Override
    public IContactItem initContactItem(int type, int position) {
        return new ContactItem(type, position);
    }

    @Override
    public IContactItem initContactItem(Parcel source) {
        // Rebuilds an item from a Parcel. The parcel must sit at data written in ContactItem's
        // Parcelable format.
        return new ContactItem(source);
    }

    @Override
    public boolean isSearchItem(IContactItem item) {
        // Converts to ContactItem before the static check, like the other IContactItem helpers in
        // this class.
        return ContactItem.isSearchResult(ContactItem.asContactItem(item));
    }

    @Override
    public void writeTypedList_ContactItem(List<IContactItem> list, Parcel dest) {
        // The list is converted so the Parcel writes ContactItem's Parcelable form. Reading must
        // mirror it with readTypedList_ContactItem at the same point in the parcel.
        dest.writeTypedList(ContactItem.toContactItemList(list));
    }

    @Override
    public void readTypedList_ContactItem(List<IContactItem> list, Parcel src) {
        // Reads with ContactItem.CREATOR, so the parcel must hold a list written by
        // writeTypedList_ContactItem. The reads also have to follow the same order as the writes.
        src.readTypedList(ContactItem.toContactItemList(list), ContactItem.CREATOR);
    }

    @Override
    public IContactItem initContactItemForCollectionSearch(Object user) {
        // The item is built with type 6 and isMine true, and setType(6, null) then sets the type
        // again through setType. The value is used by the collection search path named in this
        // method.
        ContactItem item = new ContactItem(6, user, true);
        item.setType(6, null);
        return item;
    }

    @Override
    public boolean contains(List<IContactItem> list, IContactItem item, boolean checkSearchType) {
        // checkSearchType is passed through, so whether search-result type counts toward equality
        // is decided by ContactItem.containsItem.
        return ContactItem.containsItem(ContactItem.toContactItemList(list), ContactItem.asContactItem(item), checkSearchType);
    }

    @Override
    public boolean remove(List<IContactItem> list, IContactItem item, boolean checkSearchType) {
        // Returns the helper's result. As with contains, checkSearchType decides whether the
        // search-result type is compared.
        return ContactItem.removeItem(ContactItem.toContactItemList(list), ContactItem.asContactItem(item), checkSearchType);
    }

    @Override
    public <T, S> ArrayList<T> toArray_ContactItem(S[] data, Converter<T, S> conv) {
        // Three overloads share a name. Java picks this one for an array source, the next for an
        // array copied into an existing dest array, and the last for any Collection.
        return ContactItem.convertArray(data, conv);
    }

    @Override
    public <T, S> T[] toArray_ContactItem(T[] dest, S[] source, Converter<T, S> conv) {
        return ContactItem.convertArrayInto(dest, source, conv);
    }

    @Override
    public <T, S> ArrayList<T> toArray_ContactItem(Collection<S> data, Converter<T, S> conv) {
        return ContactItem.convertCollection(data, conv);
    }

    @Override
    public boolean equalConversation(IContactItem conv1, IContactItem conv2) {
        // Both items are converted first. The comparison rule is ContactItem's isSameConversation,
        // not object identity.
        return ContactItem.isSameConversation(ContactItem.asContactItem(conv1), ContactItem.asContactItem(conv2));
    }

    @Override
    public boolean isSpecialItem(IContactItem item, int itemId) {
        // itemId is the special id to test against. The helper gets the item already converted to
        // ContactItem.
        return ContactItemHelper.checkSpecialItem(ContactItem.asContactItem(item), itemId);
    }

    @Override
    public boolean isMsgRemainderForAllContact(IContactItem item) {
        return ContactItemHelper.isMsgRemainderForAllContact(item);
    }

    @Override
    public ChooseCallback initMomentScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int type, WwCustomer.ServiceGroupData serviceGroupData, boolean hasGroup, ChooseCallback callback) {
        // The provider's own handlePreItemSelected is asked first, and callback only when it
        // returns false. For example, a provider result of true returns true without calling
        // callback, and a false result with a null callback returns false. asChooseCallback hands
        // back the provider as a ChooseCallback, and onSelectReulst uses callback without a null
        // check.
        return new MomentScopeChooseDataProvider(activity, params, type, serviceGroupData, hasGroup) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return callback.onSelectReulst(activity,cancel,sort,selectItemList);
            }

            @Override
            public boolean handlePreItemSelected(Activity context, ContactNode item, boolean canShowDialog, List<ContactNode> selectItemList) {
                // super runs first so the provider's own rules take precedence over the caller's
                // pre-select hook.
                boolean ret = super.handlePreItemSelected(context, item, canShowDialog, selectItemList);
                if (ret) {
                    return ret;
                }
                if (callback != null) {
                    ret = callback.onPreItemSelected(context, item, canShowDialog, selectItemList);
                }
                return ret;

            }
        }.asChooseCallback();
    }

    @Override
    public ChooseCallback initCommonSpecifiedRangeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int multiMaxCount, long[] vids, long[] depIDs, long[] subAdminDepIDs, ChooseCallback callback) {
        // Unlike the moment-scope provider, the pre-select check here never asks the provider's
        // own logic: every pre-select goes straight to callback. A null callback therefore throws
        // on the first item tapped, as well as on the result.
        return new CommonSpecifiedRangeChooseDataProvider(activity, params, multiMaxCount, vids, depIDs, subAdminDepIDs) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return callback.onSelectReulst(activity, cancel, sort, selectItemList);
            }

            // No @Override here. The raw onPreItemSelected override below is the entry the chooser
            // uses, and it casts to ContactNode before arriving here.
            public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean canShowDialog, List<ContactNode> selectItemList) {
                return callback.onPreItemSelected(activity, item, canShowDialog, selectItemList);
            }

            @Override
            public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean canShowDialog, List selectItemList) {
                // The cast throws ClassCastException for any ChooseItem that is not a ContactNode.
                return handlePreItemSelected(activity, (ContactNode) item, canShowDialog, selectItemList);
            }
        }.asChooseCallback();
    }

    @Override
    public ChooseCallback initCustomerServiceScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int multiMaxCount, WwCustomer.ServiceGroupData serviceGroupData, boolean isLoadGroup, boolean isSharingRecord, ChooseCallback callback) {
        // Same ordering as the moment-scope provider: the provider's own pre-select check wins,
        // and callback is consulted only after a false result. multiMaxCount, serviceGroupData,
        // isLoadGroup and isSharingRecord configure the provider itself.
        return new CustomerServiceScopeChooseDataProvider(activity, params, multiMaxCount, serviceGroupData, isLoadGroup, isSharingRecord) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return callback.onSelectReulst(activity, cancel, sort, selectItemList);
            }

            @Override
            public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean canShowDialog, List<ContactNode> selectItemList) {
                // Returning early on true means callback.onPreItemSelected never sees items the
                // provider already handled.
                boolean ret = super.handlePreItemSelected(activity, item, canShowDialog, selectItemList);
                if (ret) {
                    return ret;
                }
                if (callback != null) {
                    ret = callback.onPreItemSelected(activity, item, canShowDialog, selectItemList);
                }
                return ret;
            }
        }.asChooseCallback();
    }

    @Override
    public ChooseCallback initCloudDiskMemberChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, ChooseCallback callback) {
        // Only the final result is forwarded, with pre-select left to
        // CloudDiskMemberChooseDataProvider's own rules.
        return new CloudDiskMemberChooseDataProvider(activity, params) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return callback.onSelectReulst(activity, cancel, sort, selectItemList);
            }
        }.asChooseCallback();
    }

    @Override
    public ContactSummaryView initContactSummaryView(Context context) {
        return new ContactSummaryView(context);
    }

    @Override
    public AbsCommonListItemView initCommonListItemView(Context context) {
        return new CommonListItemView(context);
    }

    @Override
    public boolean isLoginContact(IContactItem item) {
        return DetailActionHelper.isLoginContact(ContactItem.asContactItem(item));
    }

    @Override
    public ContactDetailHelper initContactDetailSettingHelper() {
        // A fresh helper is returned per call, so no detail settings are shared between callers.
        return new ContactDetailHelper();
    }

    @Override
    public ContactAdapter initContactAdapter() {
        // Uses the application context from ResourceUtil rather than a caller's context, so the
        // adapter is not tied to any activity.
        return new ContactAdapter(ResourceUtil.appContext);
    }

    @Override
    public ChooseCallback initEmergencyNotificationChooseDataProvider(
            Activity activity,
            ContactItemChooseDataProvider_Params params,
            int multiMaxCount, ChooseCallback callback) {
        // Same single-override pattern as the cloud disk provider. multiMaxCount caps the
        // selection inside the provider.
        return new EmergencyNotificationChooseDataProvider(activity, params, multiMaxCount) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return callback.onSelectReulst(activity, cancel, sort, selectItemList);
            }
        }.asChooseCallback();
    }

    @Override
    public Intent obtainIntent_GroupConversationChooseDataProvider(Activity activity,
                                                                   CommonChooseParams params,
                                                                   ContactItemChooseDataProvider_Params dataParams,
                                                                   Object groupItem,
                                                                   int multiMaxCount,
                                                                   final ChooseCallback callback) {
        // groupItem is typed Object in the interface. Only a ConversationItem is passed on;
        // anything else, null included, reaches the provider as null.
        return MK.service(ICommonChoose.class).obtainIntent(activity, params,
                new GroupConversationChooseDataProvider(activity, dataParams,
                        (groupItem instanceof ConversationItem ? (ConversationItem) groupItem : null),
                        multiMaxCount) {
                    @Override
                    public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                        return callback.onSelectReulst(activity, cancel, sort, selectItemList);
                    }
                });
    }

    @Override
    public ChooseItem build_ContactChooseItemData(int vId, Object user, long id, boolean isEnabled) {
        // Wraps a ContactItem of type 1 with isMine false in a ContactNode, then sets the node id
        // from id.
        ContactItem item = new ContactItem(1, user, false);
        ContactNode node = new ContactNode(item);
        node.setId(id);
        return node;
    }

    @Override
    public SelectResultCallback initIOnSelectResult(final SelectFactoryConstant.SelectResultListener listener) {
        // Adapts the listener to SelectResultCallback by overriding only onSelectReulst. listener
        // is not null-checked and is called on each result.
        return new SelectFactoryConstant.SelectResultCallbackAdapter() {
            @Override
            public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] itemArray) {
                listener.onSelectReulst(activity, cancel, itemArray);
            }
        };
    }

    @Override
    public void showDialog_SysContactUtil(Activity context, String phoneNumber, ContactEntity contactEntity, int[] type) {
        // A builder with phone number, contact entity and call types is enough for
        // DetailActionHelper.showDialog. No scene type is given, since the no-argument constructor
        // is used.
        DetailActionBuilder builder = new DetailActionBuilder();
        builder.setPhoneNumber(phoneNumber);
        builder.setContactEntity(contactEntity);
        if (IPstn$_CC.get().isSinglePstnEnabled()) {
            builder.setCallTypes(type);
        } else {
            builder.setCallTypes(type);
        }

        DetailActionHelper.showDialog(context, builder);
    }

    @Override
    public void showDialog_SysContactUtil(Activity context, String phoneNumber, ContactEntity contactEntity, int[] type, ListItemClickListener listener) {
        // Same as the previous overload but sets the click listener, so the caller learns which
        // dialog entry was chosen.
        DetailActionBuilder builder = new DetailActionBuilder();
        builder.setPhoneNumber(phoneNumber);
        builder.setContactEntity(contactEntity);
        builder.setClickListener(listener);
        if (IPstn$_CC.get().isSinglePstnEnabled()) {
            builder.setCallTypes(type);
        } else {
            builder.setCallTypes(type);
        }

        DetailActionHelper.showDialog(context, builder);
    }

    @Override
    public void showDialog_NameCardDetail(Activity context, long adminVid, long outVid, String strMobile, User user) {
        // The scene type is built from the fixed value 17 plus the two vids, and the builder scene
        // is fixed at 2. With single PSTN enabled the call types become {6, 5}, otherwise only
        // {5}. The mobile number is set last, after the call types.
        UserSceneType sceneType = new UserSceneType(17, adminVid, outVid);
        DetailActionBuilder builder = new DetailActionBuilder(sceneType);
        builder.setUser(user);
        builder.setScene(2);
        if (IPstn$_CC.get().isSinglePstnEnabled()) {
            builder.setCallTypes(new int[]{6, 5});
        } else {
            builder.setCallTypes(new int[]{5});
        }
        builder.setPhoneNumber(strMobile);
        DetailActionHelper.showDialog(context, builder);
    }

    @Override
    public void checkTopRecommandWXFriends(Context context, boolean isCancelable, ICommonCallback2 callback) {
    }

    @Override
    public boolean instanceofInnerCustomerServiceContactListFragment(Fragment fragment) {
        // null is handled before the type test, so the method returns false for it.
        if (fragment != null) {
            return fragment instanceof InnerCustomerServiceContactListFragment;
        }

        return false;
    }

    @Override
    public void startContactDetailActivity(Context context, User user, long otherInfo, UserSceneType scene) {
        // otherInfo is passed as the department id argument of startWithDeptId.
        ContactDetailActivity.startWithDeptId(context, user, otherInfo, scene);
    }

    @Override
    public void start_ContactAddActivity(Fragment fragment, Department department, Intent intent) {
        // Starts from a Fragment, so any result comes back to that fragment. The caller's intent
        // goes along with the department.
        ContactAddActivity.startAddContact(fragment, department, intent);
    }

    @Override
    public DataSearchHelper initDataSearchHelper(DataSearchListener listener) {
        // ContactSearchHelper is the DataSearchHelper given back. Search results go to listener.
        return new ContactSearchHelper(listener);
    }

    @Override
    public ChooseItem initContactChooseItemData(IContactItem item) {
        // The node id is copied from item.getItemId(), so item must not be null; a null item
        // throws here.
        ContactNode node = new ContactNode(item);
        node.setId(item.getItemId());
        return node;
    }


    @Override
    public DetailActionBuilder initSysContactUtil_Builder(Activity activity,UserSceneType sceneType) {
        // Unlike the builders made below with only a scene type, this one is also given the
        // activity.
        return new DetailActionBuilder(activity,sceneType);
    }

    @Override
    public void showCallSelectDailog(Activity activity, UserInfo userInfo, UserSceneType sceneType, int callType, int scene, boolean needGAT, ListItemClickListener listener) {
        // userInfo is dereferenced at once, so it must not be null. The builder gets a UserInfo
        // rebuilt from userInfo.mUser, while userInfo itself is used only for the number fallbacks
        // below.
        User user = userInfo.mUser;
        DetailActionBuilder builder = new DetailActionBuilder(sceneType);
        builder.setScene(scene);
        builder.setUserInfo(UserInfo.fromUser(user));
        builder.setCallType(callType);
        // PSTN is enabled only for scene 2 or 4. Scene 4 offers call type 6 alone and every other
        // scene offers {6, 5}. For example, scene 2 gives enabled with {6, 5}, scene 4 gives
        // enabled with {6}, and scene 1 gives disabled with {6, 5}.
        builder.setPstnEnabled(2 == scene || 4 == scene);
        if(4 == scene) {
            builder.setCallTypes(new int[]{ 6});
        }else {
            builder.setCallTypes(new int[]{ 6, 5});
        }
        builder.setNeedConfirm(needGAT);
        builder.setClickListener(listener);
        // The default label is written first but Java still matches case 2 and case 1 by value.
        // Any other callType, 0 included, takes the mobile branch.
        switch (callType) {
            default: {
                // The conversation service's mobile number wins. userInfo.mobile is used only when
                // it is empty, and the result then gets an international prefix from
                // checkAndAddInternationalCode.
                String number = IConversation$_CC.get().getMobilePhone(user);
                if (TextUtils.isEmpty(number)) {
                    number = userInfo.mobile;
                }
                builder.setPhoneNumber(checkAndAddInternationalCode(user, number));
                break;
            }
            case 2: {
                // Telephone numbers take the same fallback to userInfo.telephone, but no
                // international prefix is added. getTelephone is called a second time when its
                // first result is not empty.
                String number = StringUtil.isEmpty(IConversation$_CC.get()
                        .getTelephone(user))? userInfo.telephone : IConversation$_CC.get().getTelephone(user);
                builder.setPhoneNumber(number);
                break;
            }
            case 1: {
                // callType 1 uses the general number with commas as returned, with no fallback and
                // no prefix.
                String number = IConversation$_CC.get().getGeneralNumberUseComma(user);
                builder.setPhoneNumber(number);
                break;
            }
        }
        // The dialog is shown first. The PSTN profile count is reported only when the caller is a
        // ContactDetailActivity.
        DetailActionHelper.showDialogMultiLineTitle(activity, builder).show();
        if (activity instanceof ContactDetailActivity) {
            SS.reportCount(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
        }
    }

    @Override
    public String checkAndAddInternationalCode(User user, String tel) {
        // A null user, a user without info or an empty number returns tel unchanged, so callers
        // can pass raw values.
        if (user == null || user.getInfo() == null || StringUtil.isEmpty(tel)) {
            return tel;
        }
        String internationalCode = user.getInfo().internationCode;
        // An empty code or the code "86" leaves the number as it is. Any other code is put in
        // front, for example code "1" and tel "5551234" give "+1 5551234".
        if (StringUtil.isEmpty(internationalCode) || internationalCode.equals("86")) {
            return tel;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            tel = stringBuilder.append("+").append(internationalCode).append(" ").append(tel).toString();
        }
        return tel;
    }

    @Override
    public String replacePhoneAsStarHidden_SysContactUtil(String phoneNumber) {
        // The masking rule lives in DetailActionHelper.hidePhoneNumber. This method only exposes
        // it under the interface's name.
        String hiddenPhoneNumber = DetailActionHelper.hidePhoneNumber(phoneNumber);
        return hiddenPhoneNumber;
    }

    @Override
    public String replaceDisplayNameAsStarHidden_SysContactUtil(String displayName) {
        String hiddenDisplayName = DetailActionHelper.hideDisplayName(displayName);
        return hiddenDisplayName;
    }


    @Override
    public void SendNotifyToEmailContacts(Contact.BatchInviteMemberAppReq req, ISuccessCallback callback) {
        ContactService.getService().SendNotifyToEmailContacts(req, callback);
    }

    @Override
    public Intent obtainIntent_ExternalContactSearchActivity(Activity activity, ExternalContactSearchParam listener) {
        ExternalContactSearchActivity.Params params = new ExternalContactSearchActivity.Params();
        // fromPage is fixed at 1 and popupAnimation at true, so callers of this entry point can't
        // choose either.
        params.fromPage = 1;
        params.popupAnimation = true;
        return ExternalContactSearchActivity.createIntent(activity, params, listener);
    }

    @Override
    public Class getExternalContactSearchActivityClass() {
        return ExternalContactSearchActivity.class;
    }

    @Override
    public void getUserByIdWithScene(long[] vids, UserSceneType sceneType, IGetUserByIdCallback callback) {
        // Users arrive through callback. sceneType is passed so the lookup is made for that scene.
        ContactUtil.getUserByIdWithScene(vids, sceneType, callback);
    }

    @Override
    public View initCommonListFooterItemView(Context context, boolean visible, String label) {
        CommonListFooterItemView footer = new CommonListFooterItemView(context);
        // Visibility and label are applied before the view is returned, so the caller can add the
        // footer directly.
        footer.showFooter(visible);
        footer.setMoreText(label);
        return footer;
    }

    @Override
    public PhoneContactProxy initPhoneContactProxy(int uid, Object source) {
        // source must be a IPhoneContact, or the cast throws. The parameters here are in the
        // order (uid, source), while the constructor takes (item, uid).
        return new PhoneContactProxyImpl((IPhoneContact) source, uid);
    }

    @Override
    public PhoneContactProxy initPhoneContactProxy(IPhoneContact item, int uid) {
        // Matches the constructor's own argument order; compare the Object overload above.
        return new PhoneContactProxyImpl(item,uid);
    }

    @Override
    public boolean doImportContactToDepartment(Activity activity, long deptId, Common.ImportMemberItem[] items,
                                            boolean syncExternal, boolean needNotify, boolean showProgress, boolean finishOnDone) {
        // Returns the sorter's boolean. showProgress and finishOnDone tell it how to treat the
        // given activity while the import runs and after it is done.
        return ContactListSorter.doImportContactToDepartment(activity, deptId, items, syncExternal, needNotify, showProgress, finishOnDone);
    }

    /**
     * Picks the adapter class by user kind. A null user gets a plain ContactAdapter, a user for
     * which isWeixinXidUser is true a WeixinXidContactAdapter, an external user who isFriend an
     * ExternalFriendContactAdapter, and anyone else a plain ContactAdapter. Every adapter is built
     * with false as its second argument.
     */
    private ContactAdapter obtainAdapter(Context context, User user) {
        ContactAdapter adapter;
        if (user == null) {
            adapter = new ContactAdapter(context, false);
        } else {
            // The xid test runs before the external-friend test, so an xid user who is also an
            // external friend still gets a WeixinXidContactAdapter.
            if (user.isWeixinXidUser()) {
                adapter = new WeixinXidContactAdapter(context, false);
            } else {
                if (UserInfo.isExternal(user) && IEnterpriseMgr$_CC.get().isFriend(user)) {
                    adapter = new ExternalFriendContactAdapter(context, false);
                    ExternalFriendContactAdapter contactAdapter = (ExternalFriendContactAdapter) adapter;
                    boolean isExternalNode = UserInfo.isExternal(user);
                    // The external node always gets parent vid 0. isExternalNode is always true in
                    // this branch because the enclosing test already required UserInfo.isExternal.
                    long parentVid = 0;
                    UserInfo contactUserInfo = UserInfo.fromUser(user);
                    contactAdapter.setExternalNode(ContactAdapter.createExternalNode(isExternalNode, parentVid, contactUserInfo));
                } else {
                    adapter = new ContactAdapter(context, false);
                }
            }
        }
        boolean isRealNameVisible = UserInfo.isExternal(user);
        UserInfo contactUserInfo = UserInfo.fromUser(user);
        boolean isDeptNode = false;
        // The root node is set to what formatDisplayRealName returns for this user, with real
        // names shown only for external users, call type 0 and no suffix.
        adapter.setRootNode(ContactAdapter.formatDisplayRealName(isRealNameVisible, contactUserInfo, 0, isDeptNode));
        boolean isSearchMode = false;
        boolean isContactListMode = true;
        UserInfo boundUserInfo = UserInfo.fromUser(user);
        // Bound in list mode, not search mode. A new UserInfo is built from the same user
        // at each step instead of one being shared.
        adapter.bindUser(boundUserInfo, isSearchMode, isContactListMode);
        return adapter;
    }


    @Override
    public boolean canShowRealName(User user) {
        // obtainAdapter already bound the user in list mode. bindUser runs again with both flags
        // false, so the check below sees the adapter bound outside search and outside list mode.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        adapter.bindUser(info, false, false);
        // Node type 102 is the same one getUserExternalInfo uses. The five canShow methods differ
        // only in which isXxxVisible query runs on this node.
        ContactInfoItem contactNode = adapter.createNode(info, 102, false);
        boolean ret = adapter.isRealNameVisible(contactNode, info);
        return ret;
    }

    @Override
    public boolean canShowMobile(User user) {
        // A new adapter and new UserInfo objects are made on each call, so asking several canShow
        // questions for one user repeats all of this work.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        adapter.bindUser(info, false, false);
        ContactInfoItem contactNode = adapter.createNode(info, 102, false);
        boolean ret = adapter.isMobileVisible(contactNode, info);
        return ret;
    }

    @Override
    public boolean canShowAddress(User user) {
        // Same binding and node as canShowRealName; only the address query differs.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        adapter.bindUser(info, false, false);
        ContactInfoItem contactNode = adapter.createNode(info, 102, false);
        boolean ret = adapter.isAddressVisible(contactNode, info);
        return ret;
    }

    @Override
    public boolean canShowEmail(User user) {
        // Same pattern; the answer comes from isEmailVisible for the same node and info.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        adapter.bindUser(info, false, false);
        ContactInfoItem contactNode = adapter.createNode(info, 102, false);
        boolean ret = adapter.isEmailVisible(contactNode, info);
        return ret;
    }

    @Override
    public boolean canShowJob(User user) {
        // Same pattern, ending in isJobVisible.
        ContactAdapter adapter = obtainAdapter(ResourceUtil.appContext, user);
        UserInfo info = UserInfo.fromUser(user);
        adapter.bindUser(info, false, false);
        ContactInfoItem contactNode = adapter.createNode(info, 102, false);
        boolean ret = adapter.isJobVisible(contactNode, info);
        return ret;
    }

    @Override
    public boolean isVerifiedEmail(User user, String externalEmail) {
        // Unlike the canShow methods, the adapter keeps obtainAdapter's list-mode binding, with no
        // second bindUser. The email is normalized before the check, and a ContactDetailItem with
        // two empty strings, false and true is passed as the item.
        return obtainAdapter(ResourceUtil.appContext, user)
                .isEmailVerified(new ContactDetailItem("", "", false, true), StringUtil.normalizeEmail(externalEmail), UserInfo.fromUser(user));
    }

    @Override
    public void updateDataListToAdapter(CommonSelectAdapter adapter, List<IContactItem> dataList) {
        // Every element is cast to ContactItem, so one item of another IContactItem type throws
        // ClassCastException before the adapter is touched. An empty dataList clears the adapter.
        List<ContactItem> newList = new ArrayList<>();
        for (IContactItem item : dataList) {
            // adapter must be a BaseContactAdapter, such as one from newCommonSelectAdapter.
            // setItems runs before notifyDataSetChanged so the views redraw with the new list.
            newList.add((ContactItem) item);
        }
        ((BaseContactAdapter) adapter).setItems(newList);
        ((BaseContactAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public ContactInfoItem checkUserInfo(Context context, Class<ContactProfileType> sourceClass, User user) {
        // Always a plain ContactAdapter with no bindUser call, unlike obtainAdapter, so external
        // or xid users are not given their special adapter here. The node uses type 102 as
        // elsewhere.
        ContactAdapter contactAdapter = new ContactAdapter(context, false);
        UserInfo contactUserInfo = UserInfo.fromUser(user);
        ContactInfoItem contactInfoItem = contactAdapter.createNode(contactUserInfo, 102, false);
        return contactInfoItem;
    }

    @Override
    public void updateListViewHeight_CustomerBaseDetailActivity(Context context) {
        // A context that is not a CustomerBaseDetailActivity is ignored, without notice.
        if (context instanceof CustomerBaseDetailActivity) {
            ((CustomerBaseDetailActivity) context).refreshListHeight();
        }
    }

    @Override
    public void forceReLoadRootData_ContactListFragment(Fragment fragment) {
        // Reload happens only on a ContactListFragment. Other fragments and null are skipped.
        if (fragment != null && fragment instanceof ContactListFragment) {
            ((ContactListFragment) fragment).reloadFromRoot();
        }
    }

    @Override
    public void getContactListOfConv(long convId, boolean onlySelf, boolean withExternal, boolean forceRefresh, ContactUpdateListener callback) {
        // Contacts arrive through callback. forceRefresh is passed so the helper can skip any
        // cached list.
        ContactItemHelper.getContactListOfConv(convId, onlySelf, withExternal, forceRefresh, callback);
    }

    @Override
    public void updateSummaryView_ContactDetailActivity(LeaveInheritCardView leaveInheritCardView, UserInfo contactUserInfo, GrandLogin.CorpBriefInfo corpBriefInfo) {
        // Writes into the given LeaveInheritCardView through a static ContactDetailActivity
        // method, so no activity instance is needed.
        ContactDetailActivity.updateSummaryView3(leaveInheritCardView, contactUserInfo, corpBriefInfo);
    }

    @Override
    public boolean isHomeOnBackClicked_ContactListFragment(Fragment fragment) {
        if (fragment != null && fragment instanceof ContactListFragment) {
            // Returns false for null or for any other fragment type, so callers can treat false as
            // not handled.
            return ((ContactListFragment) fragment).isHomeOnBackClicked();
        }
        return false;
    }

    @Override
    public boolean instanceofCustomerBaseDetailActivity(Context context) {
        // The explicit null test gives false for null, the same result instanceof alone would
        // give.
        return context != null && context instanceof CustomerBaseDetailActivity;
    }

    @Override
    public boolean instanceofContactListFragment(Fragment fragment) {
        if (fragment != null) {
            // The checks for ContactListFragment and ContactListTab are separate, so a fragment
            // can pass one and fail the other.
            return fragment instanceof ContactListFragment;
        }
        return false;
    }

    @Override
    public boolean instanceofContactListTab(Fragment fragment) {
        if (fragment != null) {
            return fragment instanceof ContactListTab;
        }
        return false;
    }

    /**
     * 共享企业名片
     */
    @Override
    public boolean sendEnterpriseCardToWX(final String logParam) {
        // Sharing needs both the share switch and a version code of at least 1380. When either
        // fails the method returns false and sends no request.
        boolean bShareSwitch = ShareManager.getInstance().isSwitchOn(620889344);
        if (ResourceUtil.getVersionCode() >= 1380 && bShareSwitch) {
            // The start event is reported with logParam before the request. A success report later
            // adds "_suc" to the same event id.
            SS.reportEvent(79505361, logParam, 1);
            // The card fetched belongs to the logged-in account, whose vid comes from the IAccount
            // service.
            long vid = MK.service(IAccount.class).getVid();
            ContactService.getService().GetNameCardShareInfo(vid, new ICommonResultDataCallback() {
                @Override
                public void onResult(int errCode, byte[] data) {
                    // Any error code, or a null body, is logged and ends the flow. Nothing is
                    // shown to the user and the earlier true return stays as it was.
                    if (data == null || errCode != 0) {
                        Logger.debug("ContactApiImpl", "GetNameCardShareInfo ", errCode);
                        return;
                    }

                    Contact.GetNameCardInfoRsp rsp = null;

                    try {
                        rsp = Contact.GetNameCardInfoRsp.parseFrom(data);
                    } catch (Throwable throwable) {
                        // an unparsable response leaves rsp null and nothing is shared
                    }

                    if (rsp != null) {
                        // The parsed card type and content go to ShareManager. The reply comes
                        // later through WxShareCallback.
                        ShareManager.getInstance().shareCard(rsp.cardType, rsp.cardContent, new WxShareCallback() {
                            public void onWxSdkRespCallback(int errCode, String openId) {
                                // For example, logParam "menu" reports "menu_suc". The report does
                                // not look at errCode, which is only logged.
                                String log = logParam + "_suc";
                                SS.reportEvent(79505361, log, 1);
                                Logger.debug("ContactApiImpl", "sendEnterpriseCardToWX ", errCode);
                            }
                        });
                    }
                }
            });
            // true means only that the request was sent. The share itself finishes later, in the
            // callbacks above.
            return true;
        }
        return false;
    }

    /**
     * 显示单独的拨打电话Dialog
     */
    @Override
    public void showCallDialog(Activity activity, UserSceneType sceneType, String telNum) {
        // Identical to showPhoneCallDialog: both call ContactDetailActivity.showCallDialog with
        // the same three arguments.
        ContactDetailActivity.showCallDialog(activity, sceneType, telNum);

    }

    @Override
    public String getDisplayRealName(boolean canShowRealName, UserInfo userInfo, int callType, boolean addSuffix) {
        // The same formatter obtainAdapter uses for the root node, here with every argument
        // supplied by the caller.
        return ContactAdapter.formatDisplayRealName(canShowRealName, userInfo, callType, addSuffix);
    }

    @Override
    public <T> void viewUserExternalAppInfo(Context context, T externalInfo) {
        // Only ContactDetailItem values are handled, and they are unwrapped before the cast. Any
        // other value is ignored without notice.
        if (externalInfo instanceof ContactDetailItem) {
            CustomerBaseDetailActivity.openExternalApp(context, (ContactDetailItem) ResourceUtil.unwrap(externalInfo));
        }
    }

    @Override
    public <T> void viewUserExternalUrlInfo(Context context, T externalInfo) {
        // Same rule as viewUserExternalAppInfo: only ContactDetailItem opens a URL.
        if (externalInfo instanceof ContactDetailItem) {
            CustomerBaseDetailActivity.openExternalUrl(context, (ContactDetailItem) ResourceUtil.unwrap(externalInfo));
        }
    }

    @Override
    public void goSearchPageForMail(Activity activity) {
        // Search type 6 is the one initGlobalSearchFragmentForMailSetting also sets, so the
        // full-screen page and the embedded fragment search the same way.
        Intent intent = new Intent(activity, GlobalSearchActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("GLOBAL_SEARCH_ACTIVITY_TYPE", 6);
        activity.startActivity(intent);
    }

    @Override
    public void startMailContactDetailActivity(Context context, WwMail.Contact contact) {
        // The mail contact is handed to the activity's own launch method; no intent is returned.
        MailContactDetailActivity.launch(context, contact);
    }



    @Override
    public String getKeyword_GlobalSearchFragment() {
        // A static read from GlobalSearchFragment, so the keyword is whatever that class holds at
        // the time of the call.
        return GlobalSearchFragment.getKeyword();
    }



    @Override
    public Class<?> getClassGlobalSearchActivity() {
        return GlobalSearchActivity.class;
    }

    @Override
    public ChooseCallback initAttendanceRulePersonInChargeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int type, final ChooseCallback low) {
        // The provider's own pre-select check wins. When it returns false and low is set, low's
        // answer is returned directly, otherwise false. onSelectReulst uses low without a null
        // check.
        return new AttendanceRuleChooseDataProvider(activity, params, type) {
            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean sort, List<ContactNode> selectItemList) {
                return low.onSelectReulst(activity, cancel, sort, selectItemList);
            }

            @Override
            public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean canShowDialog, List<ContactNode> selectItemList) {
                boolean ret = super.handlePreItemSelected(activity, item, canShowDialog, selectItemList);
                if (ret) {
                    return true;
                }
                if (low != null) {
                    return low.onPreItemSelected(activity, item, canShowDialog, selectItemList);
                }
                return ret;
            }
        }.asChooseCallback();
    }

    @Override
    public Class<?> getClassPersonalCardSelectActivity() {
        return PersonalCardSelectActivity.class;
    }


    @Override
    public void startByFriendType_ExternalApplyContactDetailActivity(Context context, User user, int scene, int state, boolean needOptConfirmMsg, UserSceneType sceneType) {
        // scene, state and needOptConfirmMsg pass straight to startWithParams. The same set of
        // values appears in the ContactDetailActivity and ExternalAddContactDetailActivity
        // variants below.
        ExternalApplyContactDetailActivity.startWithParams(context, user, scene, state, needOptConfirmMsg, sceneType);
    }

    @Override
    public Class<?> getClassNormalInternalSelectActivity() {
        return NormalInternalSelectActivity.class;
    }

    @Override
    public void updateUsersRemark(User[] userList, BusinessCardItem item) {
        // Applies the scanned card's remark to every user in userList through
        // ScanBusinessCardActivity's static helper.
        ScanBusinessCardActivity.updateUsersRemark(userList, item);
    }


    @Override
    public void startContactDetail_ContactDetailActivity(Context context, Class<?> sourceClass, UserSceneType scene, FriendAddType ft, User user) {
        // sourceClass and FriendAddType decide how ContactDetailActivity presents the user.
        ContactDetailActivity.startDetailWithType(context, sourceClass, scene, ft, user);
    }

    @Override
    public void startByFriendType_ContactDetailActivity(Context context, User user, int scene, int state, boolean needOptConfirmMsg, UserSceneType sceneType) {
        ContactDetailActivity.startWithParams(context, user, scene, state, needOptConfirmMsg, sceneType);
    }

    @Override
    public void startContactEditHighlightActivity(Context context, long iti, int varray, String text,String refParam) {
        // Arguments pass through in the same order to startHighlightForUserId.
        ContactEditHighlightActivity.startHighlightForUserId(context, iti, varray, text,refParam);
    }


    @Override
    public void startByFriendType_ContactDetailActivity(Context context, User user, Object friendType, int sceneType, Class<?> openClass, UserSceneType loginUserSceneType, ContactDetailActivity_Params param) {
        // friendType is typed Object in the interface and cast to FriendAddType here; any other
        // type throws ClassCastException.
        ContactDetailActivity.startByFriendType(context, user, (FriendAddType) friendType, sceneType, openClass, loginUserSceneType, param);
    }

    @Override
    public void startByFriendType_ExternalAddContactDetailActivity(Context context, User user, int scene, int state, boolean needOptConfirmMsg, UserSceneType sceneType) {
        ExternalAddContactDetailActivity.startWithParams(context, user, scene, state, needOptConfirmMsg, sceneType);
    }

    @Override
    public void startActivity_ExternalWechatFromScanContactDetailActivity(Context context, User user, ContactDetailActivity_Params params) {
        // Launch uses the scan path of ExternalWechatFromScanContactDetailActivity, carrying
        // params.
        ExternalWechatFromScanContactDetailActivity.launchFromScan(context, user, params);
    }


    @Override
    public void startForResultInnerCustomerServiceStaffDetailActivity(Context context, int requestCode, User user) {
        // requestCode is passed so a result can come back to context when it is an activity.
        InnerCustomerServiceStaffDetailActivity.start(context, requestCode, user);
    }

    @Override
    public void startByHasWechatInfoUser_ExternalWechatContactDetailActivity(Context activity, User user, User wechatInfoUser, int scene, int state, UserSceneType sceneType, String xid, ContactDetailActivity_Params params) {
        // Both the user and the user carrying chat-app info are passed, together with xid and
        // params.
        ExternalWechatContactDetailActivity.startByFriendType(activity, user, wechatInfoUser, scene, state, sceneType, xid, params);
    }

    @Override
    public Intent obtainIntent_ContactDetailActivity(Context context, User realUser, ContactDetailActivity_Params param,
            UserSceneType loginUserSceneType, Object friendType, Class<?> openClass, boolean finishSend) {
        // Same FriendAddType cast as above. finishSend is passed through to buildIntent.
        return ContactDetailActivity.buildIntent(context, realUser, param, loginUserSceneType, (FriendAddType) friendType, openClass, finishSend);
    }

    @Override
    public void startByFriendTypeWithSearchKey_ContactDetailActivity(Context context, User realUser, Object friendType, int sceneType,
            Class<?> openClass, UserSceneType loginUserSceneType, ContactDetailActivity_Params param, String readyToSendMsg) {
        // readyToSendMsg is the extra compared with startByFriendType_ContactDetailActivity.
        // friendType gets the same cast.
        ContactDetailActivity.startByFriendTypeWithSearchKey(context, realUser, (FriendAddType) friendType, sceneType, openClass, loginUserSceneType, param, readyToSendMsg);
    }

    @Override
    public Intent obtainIntent_ContactAddActivity(Context context) {
        return ContactAddActivity.createIntent(context);
    }

    @Override
    public void startBySearchFriend_ContactDetailActivity(Context context, User user, int scene, int state, UserSceneType sceneType, boolean needOptConfirmMsg, BusinessCardItem businessCardItem) {
        // The business card item travels with the user so the detail page can show card data.
        ContactDetailActivity.startWithSearchType(context, user, scene, state, sceneType, needOptConfirmMsg, businessCardItem);
    }

    @Override
    public void startExternalCustomerServiceServerDetailActivity(Context context, User user, UserSceneType sceneType) {
        ExternalCustomerServiceServerDetailActivity.startWithScene(context, user, sceneType);
    }

    @Override
    public void startContactDetailActivity(Context context, int type, final User user, long deptId, boolean isShowChat, boolean isSearchResult, BusinessCardItem item, UserSceneType userSceneType) {
        ContactDetailActivity.startWithBusinessCard(context, type, user, deptId, isShowChat, isSearchResult, item, userSceneType);
    }

    @Override
    public void startExternalCustomerServiceCustomerDetailActivity(Context context, ExternalCustomerServiceCustomerDetailActivity_Param param) {
        // Two overloads: this one passes no type, the next puts the caller's type before the
        // activity class.
        ExternalCustomerServiceCustomerDetailActivity.start(context, ExternalCustomerServiceCustomerDetailActivity.class, param);
    }

    @Override
    public void startExternalCustomerServiceCustomerDetailActivity(Context context, int type,ExternalCustomerServiceCustomerDetailActivity_Param param) {
        ExternalCustomerServiceCustomerDetailActivity.start(context, type, ExternalCustomerServiceCustomerDetailActivity.class, param);
    }

    @Override
    public void start_ExternalWechatContactFromConversationDetailActivity(Context context, User user, int type, UserSceneType userSceneType) {
        // Launches from the conversation path with the caller's type and scene.
        ExternalWechatContactFromConversationDetailActivity.launchFromConversation(context, user, type, userSceneType);
    }

    @Override
    public boolean startMessageSearchActivity(Activity activity, long convId) {
        // Returns the activity's own result, so the caller can tell whether the search page was
        // opened.
        return MessageSearchActivity.startMessageSearchActivity(activity, convId);
    }

    @Override
    public void startAutoAddInfoRemarkEidtActivity(Context context, User user, Contact.ContactRemarkInfo info, int scene, String state) {
        ContactRemarkAndOtherInfoEditAutoAddInfoActivity.start(context, user, info, 2, 110, "");
    }

    @Override
    public void startContactDetailForWechatContactAppyActivity(Context context, User user, byte[] phoneNum, int scene) {
        // phoneNum arrives as bytes and is passed unchanged to the verify screen.
        ContactDetailForWechatContactAppyActivity.navAddVerifyForResult(context, user, phoneNum, scene);
    }

    @Override
    public CommonSelectFragment_CommonSelectParams AttendanceRuleWhiteListSet(IContactItem[] alreadyInWhiteList) {
        // Builds select params that already know the members in alreadyInWhiteList.
        return AttendanceRuleWhiteListHelper.AttendanceRuleWhiteListSet(alreadyInWhiteList);
    }

    @Override
    public Intent obtainIntent_ExternalContactGroupSearchActivity(Activity activity, long vid) {
        // A plain explicit intent: the id goes in under key_group_id and popup animation is turned
        // on, as in the other search entry points here.
        Intent intent = new Intent();
        intent.setClass(activity, ExternalContactGroupSearchActivity.class);
        intent.putExtra("key_group_id", vid);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    @Override
    public Intent obtainIntent_ContactListActivity(Context context, Department department, ContactListActivity_Params contactListActivity_params) {
        // Only builds the intent. department and the params object decide which list opens.
        return ContactListActivity.newIntent(context, department, contactListActivity_params);
    }

    @Override
    public void addNewContact(String name, String phone, String remark, String mail) {
        // The next four methods add to the phone's address book through DetailActionHelper: a new
        // contact, an existing contact, or several numbers at once for either.
        DetailActionHelper.addNewContact(name, phone, remark, mail);
    }

    @Override
    public void addExistContact(String name, String phone, String remark, String mail) {
        DetailActionHelper.addExistContact(name, phone, remark, mail);
    }

    @Override
    public void addExistContactMulitNumber(String id, List<String> phoneList) {
        DetailActionHelper.addExistContactMulitNumber(id, phoneList);
    }


    @Override
    public void addNewContactMulitNumber(String name, List<String> phoneList) {
        DetailActionHelper.addNewContactMulitNumber(name, phoneList);
    }

    @Override
    public Class<?> getClassSubAdminEnterpriseContactActivity() {
        return SubAdminEnterpriseContactActivity.class;
    }


    @Override
    public Class<?> getClassWechatFriendAddApplicationAcceptFromRecommendContactListActivity() {
        return WechatFriendAddApplicationAcceptFromRecommendContactListActivity.class;
    }

    @Override
    public void openDocAtMemberSelect(final Activity activity, long[] userIds, long[] pickIdArray, long[] controlArray, final SelectFactoryConstant.SelectResultCallbackAdapter callback, final boolean multiSelect) {
        // Member picking for docs is fully handled by ContactPicker; results come back through
        // callback.
        ContactPicker.openDocAtMemberSelect(activity, userIds, pickIdArray, controlArray, callback, multiSelect);
    }

    @Override
    public Class<?> getClassExternalContactDetailActivity() {
        return ExternalContactDetailActivity.class;
    }

    @Override
    public Class<?> getClassExternalGroupSendMailSelectActivity() {
        return ExternalGroupSendMailSelectActivity.class;
    }

    @Override
    public Class<?> getClassGroupMemberRemoveActivity() {
        return GroupMemberRemoveActivity.class;
    }


    @Override
    public Intent obtainIntent_WechatContactInfoActivity(Context context, WechatContactInfoActivity_Params param, User bindWechatUser) {
        // bindWechatUser goes along with param so the info page knows which bound account to show.
        return WechatContactInfoActivity.getStartIntent(context, param, bindWechatUser);
    }

    @Override
    public Class<?> getClassExternalWechatContactAddDetailActivity() {
        return ExternalWechatContactAddDetailActivity.class;
    }

    @Override
    public void getSupportOutFriendContacts(ContactUpdateListener callback) {
        // Out-friend contacts arrive through callback, as with getContactListOfConv.
        ContactItemHelper.getSupportOutFriendContacts(callback);
    }

    @Override
    public void checkAndPreLoadRecentContacts() {
        // Preloading is started here but nothing is returned; results live in ContactItemHelper.
        ContactItemHelper.checkAndPreLoadRecentContacts();
    }

    @Override
    public Object getCollectionItem(IContactItem item) {
        // Casts without a check, so any IContactItem that is not a ContactItem throws
        // ClassCastException here, unlike getContactItemUser, which returns null.
        return ((ContactItem) item).collectionEntity;
    }

    @Override
    public Comparator getContactItemCreateTimeComparator() {
        // A new comparator per call; it is returned raw, so callers sort ContactItem lists without
        // generic type checks.
        return new ContactTimeComparator();
    }

    @Override
    public List<String> buildIndexTitlesByOutCustomerCreateTime(List<IContactItem> dataList) {
        // Index titles are worked out from creation time, matching the comparator above for the
        // same list.
        return ContactItemHelper.buildIndexTitlesByOutCustomerCreateTime(dataList);
    }

    @Override
    public void clearOutFriendIdsCache() {
        // Clears the helper's cached out-friend ids so the next fetch rebuilds them.
        ContactItemHelper.clearOutFriendIdsCache();
    }


    @Override
    public void startByFriendType_ContactDetailFromExternalAppActivity(Context context, User user, int type) {
        ContactDetailFromExternalAppActivity.startWithFriendType(context, user, type);

    }

    @Override
    public boolean isSelfLeader() {
        // The answer comes from ContactListSorter; nothing here caches it.
        return ContactListSorter.isSelfLeader();
    }

    @Override
    public User getContactItemUser(Object object) {
        // null or any non-ContactItem object returns null, so callers may pass any object safely
        // typed as Object.
        if (object instanceof ContactItem) {
            return ((ContactItem) object).mUser;
        }
        return null;
    }

    @Override
    public Fragment initGlobalSearchFragmentForMailSetting() {
        // Search type 6 matches goSearchPageForMail. The fragment is embedded, does not pop up the
        // keyboard, and takes its title and container from fixed resource ids.
        GlobalSearchFragment fragment = new GlobalSearchFragment();
        fragment.setSearchType(6);
        fragment.setEmbedded(true);
        fragment.mAutoShowKeyboard = false;
        fragment.mTitleResId = 2131833149;
        fragment.setFragmentContainer(2131299883);
        return fragment;
    }

    @Override
    public IContactItem initHomeSchoolParentItem(WwHomeschool.SchoolParentData parentData) {
        // The school parent data is wrapped so it can sit in lists typed as IContactItem.
        return new HomeSchoolParentAttentionSelectItem(parentData);
    }

    @Override
    public IWechatFriendItem initWechatFriendItem(int type, Object data, boolean isMine) {
        return new WechatFriendItem(type, data, isMine);
    }

    @Override
    public void notifyDepartmentChildrenUpdated() {
        // Listeners subscribed to this topic string are told that department children changed. The
        // numeric arguments are fixed at 1, 0, 0 and null.
        ResourceUtil.getEventBus().post("event_topic_department_children_updated", 1, 0, 0, null);
    }

    @Override
    public Intent obtainIntentByFriendType_CustomerContactDetailActivity(Context context, User user, FriendAddType friendAddType,
            UserSceneType sceneType, ContactDetailActivity_Params params) {
        // opens the card of the passed user with the given friend type and scene
        return CustomerContactDetailActivity.buildIntent(context, user,
                params, sceneType, friendAddType, CustomerContactDetailActivity.class, false);
    }

    @Override
    public Intent obtainIntent_CreateExternalGroupPreviewActivity(Context context,
            CreateExternalGroupPreviewActivity_Param param) {
        return CreateExternalGroupPreviewActivity.createIntent(context, CreateExternalGroupPreviewActivity.class, param);
    }

    @Override
    public Intent obtainIntent_CustomerDetailActivity_From_CustomerList(Context context, User user,
            WwCustomer.CustomerRelationInfo relationInfo) {
        // The two customer-detail intents differ only in the origin constant: FROM_TYPE_MEMBER
        // here and FROM_TYPE_ADMIN for the resignation list.
        return CustomerDetailActivity.createIntent(context, user, relationInfo, CustomerBaseDetailActivity.FROM_TYPE_MEMBER);
    }

    @Override
    public Intent obtainIntent_CustomerDetailActivity_From_ResignationList(Context context, User user,
            WwCustomer.CustomerRelationInfo relationInfo) {
        return CustomerDetailActivity.createIntent(context, user, relationInfo, CustomerBaseDetailActivity.FROM_TYPE_ADMIN);
    }

    @Override
    public Intent obtainIntent_CustomerServiceRuleMemberSelectListActivity(Context context,
            CommonSelectFragment_CommonSelectParams params, int multiMaxCount, WwCustomer.ServiceGroupData serviceGroupData) {
        // multiMaxCount and serviceGroupData go along with the select params.
        return CustomerServiceRuleMemberSelectListActivity.createIntent(context, params, multiMaxCount, serviceGroupData);
    }

    @Override
    public Intent obtainIntent_EnterpriseContactActivity(Context context, EnterpriseContactActivity_Params params) {
        return EnterpriseContactActivity.createIntent(context, params);
    }

    @Override
    public Intent obtainIntent_EnterpriseCustomerServerSelectActivity(Context context, Collection<Long> selectedIds,
            Collection<Long> disabledIds, SelectResultCallback callback) {
        // Both id collections are passed as given; the activity decides how selected and disabled
        // ids are shown.
        return EnterpriseCustomerServerSelectActivity.createIntent(context, selectedIds, disabledIds, callback);
    }

    @Override
    public Intent obtainIntent_GroupChatSelectActivity(Activity activity, GroupChatSelectActivity_UiParam param,
            SelectFactoryConstant.SelectCallback callback) {
        // A null callback stays null. Otherwise toBooleanAdapter converts it to the form
        // GroupChatSelectActivity accepts.
        return GroupChatSelectActivity.createIntent(activity, param, callback == null ? null : callback.toBooleanAdapter());
    }

    @Override
    public Intent obtainIntent_GroupSavedSearchActivity(Activity activity) {
        // Opens the saved-search page with no extras, unlike the other search intents here, which
        // set popupAnimation.
        return new Intent(activity, GroupSavedSearchActivity.class);
    }

    @Override
    public CommonSelectFragment_CommonSelectParams obtainParam_DistributionServiceMemberSelectListActivity(IContactItem[] items,
            SelectResultCallback callback) {
        // items are converted to ContactItem values before the select params are built.
        return DistributionServiceMemberSelectListActivity.createSelectParams(ContactItem.toContactItems(items), callback);
    }

    @Override
    public void scanQrCode(Context context, Bitmap bitmap, BusinessCardItem item, ICommonStringCallback callback) {
        // The decode result comes back as a string through callback, after the business card item
        // has been passed along.
        ScanBusinessCardActivity.scanQrCode(context, bitmap, item, callback);
    }

    @Override
    public void startByFriendType_ExternalWechatContactDetailActivity(Context context, User user, int friendType) {
        ExternalWechatContactDetailActivity.startWithFriendType(context, user, friendType);
    }

    @Override
    public void startByHasWechatInfoUser_SelfWechatContactDetailActivity(Context context, User user, User wechatInfoUser, int scene,
            int state, UserSceneType sceneType) {
        // Both the user and the user carrying chat-app info are passed to the self detail page.
        SelfWechatContactDetailActivity.startSelfWechatDetail(context, user, wechatInfoUser, scene, state, sceneType);
    }

    @Override
    public void startContactDetailActivity(Context context, User user, UserSceneType scene) {
        // The simplest start: just the user and scene, with none of the friend-type or card
        // arguments the other overloads take.
        ContactDetailActivity.startWithScene(context, user, scene);
    }

}
