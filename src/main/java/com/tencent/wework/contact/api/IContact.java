/*
 * Declares the contact module's service contract. Callers get the registered implementation
 * through the static get, which goes through IContact$_CC to MK.service(IContact.class), and then
 * call it. The members return Intents, Class objects, adapters, views, dialogs and IContactItem
 * values, or are void methods that take listeners and callbacks. Nearly every member is abstract.
 * The only bodies are get and one showDialog_SysContactUtil overload, which wraps a
 * ListDialog.OnListItemClickListener in a ListItemClickListener and forwards to the abstract
 * five-argument overload. A void method that takes a callback can hand its data back only through
 * that callback, so callers read results there and not from the call itself.
 */
package com.tencent.wework.contact.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.contact.views.AbsCommonListItemView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import unnamed.ChooseItem;
import unnamed.ContactEntity;
import unnamed.ChooseCallback;
import unnamed.SelectResultCallback;
import unnamed.ListItemClickListener;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.OptionItem;
import unnamed.MultiLineDialog;
import unnamed.ContactUpdateListener;
import unnamed.ContactHost;
import unnamed.DataSearchListener;
import unnamed.ContactSelectView;
import unnamed.ContactLoadCallback;
import unnamed.UserInfo;
import unnamed.IPhoneContact;
import unnamed.ContactProfileType;
import unnamed.ContactAdapter;
import unnamed.ContactInfoItem;
import unnamed.Converter;
import unnamed.ContactDetailHelper;
import unnamed.ChooseDataCallback;
import unnamed.ContactChooseCallback;
import unnamed.CommonSelectAdapter;
import unnamed.DataSearchHelper;
import unnamed.ExternalContactSearchParam;
import unnamed.PhoneContactProxy;
import unnamed.PhoneFriendListAdapter;
import unnamed.DetailActionHelper.DetailActionBuilder;
import com.tencent.wework.contact.views.ContactSummaryView;

/**
 * The implementing class is named here only as a string, not as a class literal, so javac itself
 * does not check that such a class exists. Moving or renaming that class leaves this string
 * pointing at the old name.
 */
@ImplApi(name = "com.tencent.wework.contact.plugin.ContactApiImpl")
public interface IContact extends IApi{
    /** The registered implementation, from MK. */
    static IContact get() {
        // A static interface method is not inherited by implementing classes or subinterfaces, so
        // callers always write IContact.get() and cannot reach it through an implementing type.
        return IContact$_CC.get();
    }


    ContactSummaryView initContactSummaryView(Context pContext);
    SuperFragment initContactListTab(ContactHost pContactHost);
    void startContactDetailForWechatContactAppyActivity(Context pContext, User pUser, byte[] pBytes, int type);
    void startWechatFriendAddApplicationAcceptDialog(Context context);
    void startBusinessCardInfoConfirmActivity(Context context, BusinessCardInfoConfirmActivity_Param businessCardInfoConfirmActivity_Param);
    void startScanBusinessCardActivity(Context context);
    /**
     * activityClass is Class<?>, so any class literal type-checks here. Nothing at compile time
     * limits it to an Activity subclass.
     */
    void startContactDetail_ContactDetailActivity(Context context, Class<?> activityClass, UserSceneType userSceneType, FriendAddType friendAddType, User pUser);
    Intent obtainIntent_GroupSavedSearchActivity(Activity pActivity);
    void start_ExternalWechatContactFromConversationDetailActivity(Context context, User user, int type, UserSceneType userSceneType);
    MultiLineDialog showDialogMultiLineTitle(Activity pActivity, DetailActionBuilder pSysContactBuilder);
    void startExternalCustomerServiceServerDetailActivity(Context context, User pUser, UserSceneType userSceneType);
    /**
     * This overload and the next take the same parameter object and differ only by this leading
     * int. A call with (context, param) picks the next one, and (context, 2, param) picks this
     * one.
     */
    void startExternalCustomerServiceCustomerDetailActivity(Context context, int type, ExternalCustomerServiceCustomerDetailActivity_Param param);
    void startExternalCustomerServiceCustomerDetailActivity(Context context, ExternalCustomerServiceCustomerDetailActivity_Param param);
    Class<?> getClassWechatFriendAddApplicationAcceptFromRecommendContactListActivity();
    String formatCustomerSource(User pUser, UserInfo pContactUserInfo);
    String getExternalContactDisplayName(UserInfo pContactUserInfo);
    String getExternalContactDisplaySubName(UserInfo pContactUserInfo);
    void scanQrCode(Context pContext, Bitmap pBitmap, BusinessCardItem pBusinessCardItem, ICommonStringCallback pICommonStringCallback);
    /**
     * The method returns void, so the child departments can reach the caller only through the
     * IGetChildDepartmentsCallback.
     */
    void getChildDepartments(Department pDepartment, IGetChildDepartmentsCallback pIGetChildDepartmentsCallback);
    boolean isInstanceOfCustomerFriendItem(IContactItem pIContactItem);
    /**
     * The three id arrays are matched by position, and all are long[], so passing department ids
     * where user ids belong still compiles. The multiSelect flag comes after the callback.
     */
    void openDocAtMemberSelect(Activity pActivity,long[] userIds, long[] departmentIds, long[] conversationIds, SelectFactoryConstant.SelectResultCallbackAdapter callback, boolean multiSelect);
    Intent obtainIntent_CreateExternalGroupPreviewActivity(Context pContext, CreateExternalGroupPreviewActivity_Param pCreateExternalGroupPreviewActivity_Param);
    /**
     * This differs from the next overload only in its last parameter. If neither
     * ChooseDataCallback nor ChooseCallback extends the other, a bare null there is ambiguous and
     * needs a cast to pick one.
     */
    Intent obtainIntent_ContactItemChooseDataProvider(Activity pActivity, CommonChooseParams pCommonChooseParams, ContactItemChooseDataProvider_Params pContactItemChooseDataProvider_Params, ContactChooseCallback pChooseDataCallback);
    Intent obtainIntent_ContactItemChooseDataProvider(Activity pActivity, CommonChooseParams pCommonChooseParams, ContactItemChooseDataProvider_Params pContactItemChooseDataProvider_Params, ChooseCallback pChooseCallback);
    Intent obtainIntent_CustomerDetailActivity_From_ResignationList(Context pContext, User pUser, WwCustomer.CustomerRelationInfo pCustomerRelationInfo);
    Intent obtainIntent_CustomerDetailActivity_From_CustomerList(Context pContext, User pUser, WwCustomer.CustomerRelationInfo pCustomerRelationInfo);
    boolean isHomeOnBackClicked_ContactListFragment(Fragment pFragment);
    /**
     * data is plain Object, so the compiler accepts any reference here, and a primitive passed
     * there is boxed. The id and selected flag follow it by position.
     */
    ChooseItem build_ContactChooseItemData(int type, Object data, long id, boolean selected);
    ContactAdapter initContactAdapter();
    /**
     * Three boolean flags sit in a row and are matched by position only. Swapping withSelf and
     * withExternal, or either with forceRefresh, still compiles.
     */
    void getContactListOfConv(long conversationId, boolean withSelf, boolean withExternal, boolean forceRefresh, ContactUpdateListener pContactUpdateListener);
    CharSequence getRemarkWithDefaultPicRemark(String remark, String picRemark);
    long getReportId_ContactListFragment(Fragment pFragment);
    String getKeyword_GlobalSearchFragment();
    Class<?> getGroupCategorySearchActivity();
    boolean isContactDetailActivity(Activity pActivity);
    boolean instanceofInnerCustomerServiceContactListFragment(Fragment pFragment);
    boolean instanceofContactListFragment(Fragment pFragment);
    void forceReLoadRootData_ContactListFragment(Fragment pFragment);
    boolean instanceofContactListTab(Fragment pFragment);
    String replaceDisplayNameAsStarHidden_SysContactUtil(String displayName);
    String replacePhoneAsStarHidden_SysContactUtil(String phone);
    /**
     * This is the four-argument form. The five-argument overloads further down add a click
     * listener of one of two listener types.
     */
    void showDialog_SysContactUtil(Activity activity, String phone, ContactEntity contact, int[] types);
    void showDialog_SysContactUtil(Activity activity, DetailActionBuilder builder);
    DetailActionBuilder initSysContactUtil_Builder(Activity activity, UserSceneType userSceneType);
    Class<?> getClassExternalGroupSendMailSelectActivity();
    Class<?> getClassGroupMemberRemoveActivity();
    void startActivity_ExternalWechatFromScanContactDetailActivity(Context pContext, User pUser, ContactDetailActivity_Params pContactDetailActivity_Params);
    void startByFriendType_ExternalWechatContactDetailActivity(Context pContext, User pUser, int type);
    boolean equalConversation(IContactItem conv1, IContactItem conv2);
    void editCurrentContact(Uri uri, UserInfo pContactUserInfo);
    Class<?> getClassExternalGroupContactDetailActivity();
    String getDisplayRealName(boolean showRealName, UserInfo pContactUserInfo, int type, boolean withSuffix);
    Class<?> getClassExternalContactDetailActivity();
    boolean instanceofCustomerBaseDetailActivity(Context pContext);
    Class<?> getClassPersonalCardSelectActivity();
    /**
     * This overload and the next differ in argument order, with the IPhoneContact first here and
     * the int first there. A call with (null, 1) resolves here, since null cannot become the
     * other's int; (1, null) resolves to the other.
     */
    PhoneContactProxy initPhoneContactProxy(IPhoneContact pPhoneContactInfo, int type);
    PhoneContactProxy initPhoneContactProxy(int type, Object data);
    void getSupportOutFriendContacts(ContactUpdateListener pContactUpdateListener);
    Class<?> getClassNormalInternalSelectActivity();
    <T> void viewUserExternalUrlInfo(Context pContext, T info);
    <T> void viewUserExternalAppInfo(Context pContext, T info);
    void getUserByIdWithScene(long[] userIds, UserSceneType userSceneType, IGetUserByIdCallback pIGetUserByIdCallback);
    /**
     * The return type is Object, so callers must cast, and a cast to the wrong type fails at
     * runtime with ClassCastException.
     */
    Object getCollectionItem(IContactItem pIContactItem);
    Class<?> getClassGlobalSearchActivity();
    boolean isSpecialItem(IContactItem pIContactItem, int type);
    Class<?> getClassCommonSelectActivity();
    List<String> buildIndexTitlesByOutCustomerCreateTime(List<IContactItem> list);
    String fetchCustomAttrFieldName(String fieldId, Corpinfo.CorpSelfAttrInfoList corpSelfAttrInfoList, int languageType);
    int fetchAttrInfoLanguageTypeFromLocale();
    String getInvitedWording(boolean invited, boolean external);
    int getCorpSuffixColor(User pUser);
    boolean isLoginContact(IContactItem pIContactItem);
    void notifyDepartmentChildrenUpdated();
    /**
     * This method takes a ChooseCallback and returns one. The other init...ChooseDataProvider
     * methods below share this shape, with the incoming ChooseCallback always last and extra
     * arguments between.
     */
    ChooseCallback initEmergencyNotificationChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int type, ChooseCallback chooseDataProvider);
    void checkAndPreLoadRecentContacts();
    void loadUsersAndDepartments(long[] userIds, long[] departmentIds, ContactLoadCallback pContactLoadCallback);
    boolean remove(List<IContactItem> list, IContactItem pIContactItem, boolean compareById);
    boolean contains(List<IContactItem> list, IContactItem pIContactItem, boolean compareById);
    String getDepartmentDisplayName(Department pDepartment);
    void SendNotifyToContactsWithOtherVids(long[] vids, int type, ISuccessCallback pISuccessCallback, long[] otherVids);
    void SendNotifyToContactsWithItilInviteInfo(long[] vids, int type, ISuccessCallback pISuccessCallback, int inviteType);
    /**
     * After the Common.ImportMemberItem array come four boolean flags in a row (sendNotify,
     * checkExist, showProgress, finishOnDone). They compile in any order, so each call has to
     * follow this declared order.
     */
    boolean doImportContactToDepartment(Activity activity, long departmentId, Common.ImportMemberItem[] importMemberItems, boolean sendNotify, boolean checkExist, boolean showProgress,boolean finishOnDone);
    char getContactItemIndexChar(IContactItem iContactItem);
    boolean copyNumberOnLongPressed(Context context, CharSequence number);
    void addExistContactMulitNumber(String name, List<String> numbers);
    void addNewContactMulitNumber(String name, List<String> numbers);
    void addExistContact(String name, String mobile, String email, String company);
    void addNewContact(String name, String mobile, String email, String company);
    Class<?> getClassSubAdminEnterpriseContactActivity();
    /**
     * This is a raw Comparator. Sorting a List<IContactItem> with it compiles with only an
     * unchecked warning, and the compiler does not check what element type it compares.
     */
    Comparator getContactItemCreateTimeComparator();
    CommonSelectFragment_CommonSelectParams AttendanceRuleWhiteListSet(IContactItem[] contactItems);
    /**
     * A Parcel is read back in the order it was written, so the matching readTypedList_ContactItem
     * call must sit at the same point in the read sequence as this write sat in the write
     * sequence.
     */
    void writeTypedList_ContactItem(List<IContactItem> list, Parcel pParcel);
    void readTypedList_ContactItem(List<IContactItem> list, Parcel pParcel);
    <T, S> ArrayList<T> toArray_ContactItem(Collection<S> collection, Converter<T, S> pContactConverter);
    <T, S> ArrayList<T> toArray_ContactItem(S[] sources, Converter<T, S> pContactConverter);
    <T, S> T[] toArray_ContactItem(T[] targets, S[] sources, Converter<T, S> pContactConverter);
    Intent obtainIntent_WechatFriendAddApplicationAcceptActivity(Context pContext);
    void SendNotifyToEmailContacts(Contact.BatchInviteMemberAppReq pBatchInviteMemberAppReq, ISuccessCallback pISuccessCallback);
    Class<?> getClassExternalWechatContactAddDetailActivity();
    boolean isVerifiedEmail(User pUser, String email);
    void clearOutFriendIdsCache();
    void updateUsersRemark(User[] users, BusinessCardItem pBusinessCardItem);
    /**
     * final on parameters of an abstract method binds neither callers nor implementations, which
     * may declare these parameters with or without final.
     */
    void showCallSelectDailog(final Activity activity, final UserInfo pContactUserInfo, final UserSceneType userSceneType, final int callType, final int scene, boolean showCancel, final ListItemClickListener pListItemClickListener);
    void startContactEditHighlightActivity(Context pContext, long contactId, int highlightType, String title, String content);
    void startAutoAddInfoRemarkEidtActivity(Context pContext, User pUser, Contact.ContactRemarkInfo pContactRemarkInfo, int type, String text);
    /**
     * This returns a raw Class, unlike the Class<?> of other getters here. Assigning it to a
     * Class<? extends Activity> compiles with only an unchecked warning.
     */
    Class getEnterpriseAdministratorListWithoutSearchActivityClass();
    Class getEnterpriseAdministratorListActivityClass();
    SelectResultCallback initIOnSelectResult(SelectFactoryConstant.SelectResultListener handler);
    /**
     * Ids come as Collection<Long>, so a caller holding a long[] must box them into a collection
     * first. The two collections are matched by position.
     */
    Intent obtainIntent_EnterpriseCustomerServerSelectActivity(Context context, Collection<Long> selectedIds, Collection<Long> disabledIds, SelectResultCallback selectResultCallback);
    Intent obtainIntent_EnterpriseContactActivity(Context context, EnterpriseContactActivity_Params enterpriseContactActivity_Params);
    Intent obtainIntent_GroupChatSelectActivity(Activity activity, GroupChatSelectActivity_UiParam groupChatSelectActivity_UiParam, SelectFactoryConstant.SelectCallback callback);
    DataSearchHelper initDataSearchHelper(DataSearchListener pDataSearchListener);
    ContactDetailHelper initContactDetailSettingHelper();
    void requestDisallowFinish(Activity pActivity);
    CommonSelectFragment_CommonSelectParams obtainParam_DistributionServiceMemberSelectListActivity(IContactItem[] contactItems, SelectResultCallback selectResultCallback);
    @Deprecated
    Intent obtainIntent_CustomerServiceRuleMemberSelectListActivity(Context context, CommonSelectFragment_CommonSelectParams commonSelectFragment_CommonSelectParams, int type, WwCustomer.ServiceGroupData serviceGroupData);
    void start_BusinessCardScanInfoActivity(Activity activity);
    void checkAndShowWorkMateRecommendUI(Context context, ICommonCallback2 callback);
    /**
     * This checkTopRecommandWXFriends overload takes a force flag before the callback. The
     * overload two lines down omits it, so a call without the boolean resolves there.
     */
    void checkTopRecommandWXFriends(Context context, boolean force, ICommonCallback2 callback);
    void checkTopRecommandWXFriendsData(ICommonCallback2 callback);
    void checkTopRecommandWXFriends(Context context, ICommonCallback2 callback);
    PhoneFriendListAdapter initPhoneFriendListAdapter(FragmentActivity pFragmentActivity);
    ChooseItem initContactChooseItemData(IContactItem pIContactItem);
    Class getDepartmentSearchActivityClass();
    Intent obtainIntent_DepartmentChooseDataProvider(Activity activity, CommonChooseParams commonChooseParams, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, ChooseCallback chooseDataProvider);
    Intent obtainIntent_GroupConversationChooseDataProvider(Activity activity, CommonChooseParams commonChooseParams, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, Object data, int type, ChooseCallback chooseDataProvider);
    Intent obtainIntent_ExternalContactGroupSearchActivity(Activity pActivity, long id);
    CommonSelectAdapter newCommonSelectAdapter(Context pContext);
    void updateListViewHeight_CustomerBaseDetailActivity(Context pContext);
    boolean startMessageSearchActivity(Activity pActivity, long conversationId);
    Intent obtainIntent_ExternalContactSearchActivity(Activity pActivity, ExternalContactSearchParam pExternalContactSearchParam);
    Class getExternalContactSearchActivityClass();
    Intent obtainIntent_ContactListActivity(Context pContext, Department pDepartment, ContactListActivity_Params pContactListActivity_Params);
    Intent obtainIntentByFriendType_CustomerContactDetailActivity(Context pContext, User pUser, FriendAddType pFriendAddType, UserSceneType userSceneType, ContactDetailActivity_Params pContactDetailActivity_Params);
    Class getContactDetailActivityClass();
    ContactSelectView initMultiSelectView(Context pContext);
    void updateDataListToAdapter(CommonSelectAdapter pCommonSelectAdapter, List<IContactItem> list);
    void updateSummaryView_ContactDetailActivity(LeaveInheritCardView pLeaveInheritCardView, UserInfo pContactUserInfo, GrandLogin.CorpBriefInfo pCorpBriefInfo);
    Intent obtainIntent_WechatContactInfoActivity(Context context, WechatContactInfoActivity_Params wechatContactInfoActivity_Params, User pUser);
    void showPhoneCallDialog(Activity activity, UserSceneType userSceneType, String phone);
    void startByHasWechatInfoUser_SelfWechatContactDetailActivity(Context context, User user, User wechatUser, int type, int source, UserSceneType userSceneType);
    void startByHasWechatInfoUser_ExternalWechatContactDetailActivity(Context context, User user, User wechatUser, int type, int source, UserSceneType userSceneType, String searchKey, ContactDetailActivity_Params contactDetailActivity_Params);
    boolean canShowJob(User pUser);
    boolean canShowAddress(User pUser);
    boolean canShowEmail(User pUser);
    boolean canShowRealName(User pUser);
    boolean canShowMobile(User pUser);
    <T> List<T> getUserExternalInfo(User pUser);
    String checkAndAddInternationalCode(User pUser, String phone);
    /**
     * Generics are invariant here: only ContactProfileType.class itself type-checks, not the Class
     * of a subclass, unless it is cast.
     */
    ContactInfoItem checkUserInfo(Context pContext, Class<ContactProfileType> activityClass, User pUser);
    boolean isForeigner(UserInfo pContactUserInfo);
    Class getWechatFriendAddApplicationAcceptActivityClass();
    Class getWechatFriendAddApplicationAcceptFromRecommendContactListActivityClass();
    String getExtraContactRecommendDisplayName(User pUser);
    /**
     * This has the same parameter list as showPhoneCallDialog above, so the two are told apart
     * only by name and not by overload resolution.
     */
    void showCallDialog(Activity activity, UserSceneType userSceneType, String phone);
    boolean sendEnterpriseCardToWX(String pContent);
    /**
     * Four startContactDetailActivity overloads share this name and differ in count and types, for
     * example (Context, int, int, long) here and (Context, User, long, UserSceneType) two lines
     * down. Each call picks one by its argument list at compile time.
     */
    void startContactDetailActivity(Context context, int type, int source, long id);
    /**
     * fromSearch and showCard are two booleans side by side and are matched only by position. type
     * comes before the User and id after it.
     */
    void startContactDetailActivity(Context context, int type, User pUser, long id, boolean fromSearch, boolean showCard, BusinessCardItem pBusinessCardItem, UserSceneType userSceneType);
    void startContactDetailActivity(Context context, User pUser, long id, UserSceneType userSceneType);
    void startContactDetailActivity(Context pContext, User pUser, UserSceneType userSceneType);
    Intent obtainIntent_ContactAddActivity(Context pContext);
    void start_ContactAddActivity(Fragment fragment, Department department, Intent intent);
    /**
     * The five initContactItem overloads are told apart by arity and types. initContactItem(1, 2)
     * with two ints picks the (int, int) form, and a trailing boolean after (int, Object, boolean)
     * picks this four-argument one.
     */
    IContactItem initContactItem(int type, Object object, boolean needByParcelable, boolean checked);
    ChooseCallback initMomentScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int type, WwCustomer.ServiceGroupData serviceGroupData, boolean editable, ChooseCallback chooseDataProvider);
    ChooseCallback initAttendanceRulePersonInChargeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int type, ChooseCallback chooseDataProvider);
    ChooseCallback initCustomerServiceScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int type, WwCustomer.ServiceGroupData serviceGroupData, boolean editable, boolean multiSelect, ChooseCallback chooseDataProvider);
    IContactItem[] initContactItems(int count);
    IContactItem initContactItem(int type, Object object, boolean needByParcelable);
    /**
     * Compared with the (int, Object, boolean) overload, a call whose second argument is an int
     * and third a String or null resolves here, because null cannot become that overload's
     * boolean.
     */
    IContactItem initContactItem(int type, int subType, String email);
    IContactItem initContactItem(int type, int subType);
    /**
     * The Parcel must be positioned where the item's data begins, since Parcel reads follow the
     * order of the writes.
     */
    IContactItem initContactItem(Parcel pParcel);
    ChooseCallback initCloudDiskMemberChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, ChooseCallback chooseDataProvider);
    IWechatFriendItem initWechatFriendItem(int type, Object data, boolean needByParcelable);
    IContactItem initContactItemForCollectionSearch(Object data);

    ChooseCallback initCommonSpecifiedRangeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int type, long[] userIds, long[] departmentIds, long[] tagIds, ChooseCallback chooseDataProvider);

    boolean isContactItemArray(Object object);

    Intent obtainIntent_ContactDetailActivity(Context context, User user, long id, UserSceneType userSceneType);

    /**
     * activityClass is Class<?> and data is Object, so the compiler checks neither beyond being a
     * class and a reference. newTask is the only flag and comes last.
     */
    Intent obtainIntent_ContactDetailActivity(Context context, User user, ContactDetailActivity_Params contactDetailActivity_Params, UserSceneType userSceneType, Object data, Class<?> activityClass, boolean newTask);

    void startByFriendTypeWithSearchKey_ContactDetailActivity(Context context, User user, Object data, int type, Class<?> activityClass, UserSceneType userSceneType, ContactDetailActivity_Params contactDetailActivity_Params, String searchKey);

    /**
     * There are three startByFriendType_ContactDetailActivity overloads, with seven, six and three
     * parameters. Only this one takes both a data Object and an activity Class.
     */
    void startByFriendType_ContactDetailActivity(Context context, User pUser, Object data, int type, Class<?> activityClass, UserSceneType userSceneType, ContactDetailActivity_Params pContactDetailActivity_Params);

    void startBySearchFriend_ContactDetailActivity(Context context, User pUser, int type, int source, UserSceneType userSceneType, boolean fromScan, BusinessCardItem pBusinessCardItem);

    void startByFriendType_ContactDetailActivity(Context context, User pUser,  int type, int source, boolean readOnly, UserSceneType userSceneType);

    void startByFriendType_ContactDetailActivity(Context context, User pUser, int type);

    void startByFriendType_ContactDetailFromExternalAppActivity(Context context, User pUser, int type);

    void startMailContactDetailActivity(Context context, WwMail.Contact contact);

    void startByFriendType_ExternalApplyContactDetailActivity(Context context, User pUser, int type, int source, boolean readOnly, UserSceneType userSceneType);

    void startByFriendType_ExternalAddContactDetailActivity(Context context, User pUser, int type, int source, boolean readOnly, UserSceneType userSceneType);

    /**
     * This is the abstract form that the default overload below forwards to. Implementations
     * supply only this one, and the default adapts the other listener type to it.
     */
    void showDialog_SysContactUtil(Activity activity, String phone, ContactEntity contact, int[] types, ListItemClickListener listener);

    /** The same dialog, its picked entry told to a list dialog's listener. */
    default void showDialog_SysContactUtil(Activity activity, String phone, ContactEntity contact, int[] types, final ListDialog.OnListItemClickListener listener) {
        // The argument is an anonymous ListItemClickListener, so this call resolves to the
        // abstract five-argument overload and not back to this default method.
        showDialog_SysContactUtil(activity, phone, contact, types, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                // With a null listener the dialog call still happens, and each click stops at this
                // check.
                if (listener != null) {
                    // Only an OptionItem reaches the listener as itself. Any other ListItem, or a
                    // null item, arrives as null, so the listener has to accept null.
                    listener.onListItemClick(item instanceof OptionItem ? (OptionItem) item : null);
                }
            }
        });
    }

    void showDialog_NameCardDetail(Activity activity, long userId, long corpId, String name, User user);

    boolean isSelfLeader();

    boolean isSearchItem(IContactItem pIContactItem);

    void checkImportContacts();

    void startForResultInnerCustomerServiceStaffDetailActivity(Context context, int requestCode, User user);

    Fragment initGlobalSearchFragmentForMailSetting();

    IContactItem initHomeSchoolParentItem(WwHomeschool.SchoolParentData schoolParentData);

    IContactItem initCustomerFriendItem(int type, Object data, long id, boolean needByParcelable);

    void clearSingleSelect_CommonSelectActivity(Context pContext);

    boolean isCommonSelectActivity(Activity pActivity);

    void goSearchPageForMail(Activity pActivity);

    boolean isMsgRemainderForAllContact(IContactItem pIContactItem);

    View initCommonListFooterItemView(Context context, boolean showDivider, String text);

    AbsCommonListItemView initCommonListItemView(Context pContext);

    User getContactItemUser(Object item);

}
