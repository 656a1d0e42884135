/*
 * Runs a per-contact settings screen that shows or hides rows for remarks, tags, recommending, VIP
 * and star toggles, adding to phone, editing, deleting, complaints, sharing a customer and
 * confirming a customer, then reports the changes back to its caller. A launcher builds the
 * intent: launch-time flags travel in a Serializable DataHolder extra, while the User goes through
 * the static pendingUser, which the next initData picks up. If the current account is an
 * enterprise sub-admin, the intent is pointed at SubAdminContactDetailSettingActivity instead.
 * initData reads the extras and attaches a weakly held observer to the user, initView runs
 * setupListeners and refreshItems to set visibility from the flags and the user, and onClick
 * dispatches on view ids to the action methods. Changes collect in resultHolder, which is returned
 * with RESULT_CODE_USER_UPDATE on back or after an edit, while deletions return
 * RESULT_CODE_DELETE.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import unnamed.ContactDetailHelper;
import unnamed.ContactPicker;
import unnamed.UserInfo;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

public class ContactDetailSettingActivity extends CommonActivity implements
    View.OnClickListener {

  /**
   * Request codes that onActivityResult tells apart: 100 for the member edit screen and 101 for
   * the remark editors.
   */
  private static final int REQUEST_CODE_EDIT = 100;
  private static final int REQUEST_CODE_REMARKS = 101;

  /**
   * Intent extra keys; KEY_RESULT_DATA_HOLDER is used only on the result intent sent back to the
   * caller, never on the launch intent.
   */
  private static final String KEY_DEPARTMENT_ID = "extra_key_department_id";
  private static final String KEY_USER_SCENE_TYPE = "extra_key_user_scene_type";
  private static final String KEY_DATA_HOLDER = "extra_key_data_holder";
  private static final String KEY_RESULT_DATA_HOLDER = "extra_key_result_data_holder";

  /**
   * Result codes for the caller; the friend-delete path in onDelete passes the literal 1, which
   * equals RESULT_CODE_DELETE.
   */
  public static final int RESULT_CODE_DELETE = 1;
  public static final int RESULT_CODE_USER_UPDATE = 2;

  // User handed over from buildIntent to the next created instance
  private static User pendingUser = null;

  /**
   * Read in initData with a default of -1 when the extra is missing, then passed on to member edit
   * and contact select.
   */
  protected long departmentId;
  /**
   * Never null after initData, which falls back to an empty Param, so sourceTag may be null but
   * param itself is safe to dereference.
   */
  private Param param;
  /**
   * May be null, so most action methods return early on null; it is replaced in place when the
   * observer or updateRemarkItem delivers a newer User.
   */
  protected User mUser;
  private UserSceneType sceneType;
  /**
   * Launch-time flags read straight from the intent; refreshItems and setupListeners dereference
   * it without a null check, so launchers must supply one.
   */
  private DataHolder dataHolder;
  /**
   * A fresh holder created in initData that collects only what this screen changed
   * (mHasModification, mIsVip, mIsStar) and goes back to the caller.
   */
  private DataHolder resultHolder;

  /**
   * Created once in initData and re-registered on every new mUser, so there is at most one
   * registration to remove in onDestroy.
   */
  private IUserObserver userObserver;

  protected CommonItemView remarkItem;
  protected CommonItemView tagItem;
  protected CommonItemView groupItem;
  protected TextView groupHint;
  protected CommonItemView recommendToContactItem;
  protected CommonItemView recommendToWechatItem;
  protected CommonItemView vipItem;
  protected CommonItemView starItem;
  protected View footerView;
  protected CommonItemView addToPhoneItem;
  protected View editView;
  protected TextView deleteView;
  protected View circleView;
  protected CommonItemView debugItem;

  protected CommonItemView customerServiceItem;
  protected TextView customerServiceHint;

  /**
   * Instance helper used only by addToPhone; the other ContactDetailHelper calls here are static.
   */
  private ContactDetailHelper actionHelper;

  /**
   * Serializable so it can travel as an intent extra; the flags are Boolean wrappers, and every
   * reader here treats null the same as false.
   */
  public static class DataHolder implements Serializable {
    /**
     * Set to true here only when a remark or member edit comes back with RESULT_OK.
     */
    boolean mHasModification;

    Boolean mIsVip;
    Boolean mIsStar;

    Boolean mCanRecommendToContact;
    Boolean mCanRecommendToWechat;
    Boolean mCanAddToPhone;
    Boolean mCanAddTag;
    Boolean mCanEdit;
    Boolean mCanDelete;
    Boolean mCanAddDescription;

    /**
     * Passed unchanged to ContactRemarkEditActivity when the contact is outside the current corp
     * and not in a circle or group.
     */
    int mFriendTypeCome;
    boolean isFromSearchAdd;
  }

  /**
   * Optional launch parameters obtained through getParam; complaintType feeds complaintUser and
   * sourceTag feeds member edit, remark edit and addToPhone.
   */
  public static class Param implements Parcelable {
    int complaintType;
    String sourceTag;

    public Param() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(complaintType);
      dest.writeString(sourceTag);
    }

    /**
     * Must read the fields in the same order writeToParcel writes them, an int and then a String,
     * or the values shift.
     */
    protected Param(Parcel in) {
      complaintType = in.readInt();
      sourceTag = in.readString();
    }

    public static final Creator<Param> CREATOR = new Creator<Param>() {
      @Override
      public Param createFromParcel(Parcel parcel) {
        return new Param(parcel);
      }

      @Override
      public Param[] newArray(int size) {
        return new Param[size];
      }
    };
  }

  /**
   * Holds the activity through a WeakReference so the registration on the User does not keep a
   * finished activity reachable.
   */
  static class ActivityUserObserver implements IUserObserver {
    private WeakReference<ContactDetailSettingActivity> mWeakReference;

    public ActivityUserObserver(ContactDetailSettingActivity contactDetailSettingActivity) {
      mWeakReference = new WeakReference<>(contactDetailSettingActivity);
    }

    @Override
    public void onPropertyChanged(User newUser) {
      ContactDetailSettingActivity activity = mWeakReference.get();
      // Returns when the activity has been collected or has no user, so there is no observer
      // registration to move.
      if (activity == null || activity.mUser == null) {
        return;
      }

      Logger.d(TAG, "UserObserver", "onPropertyChanged", UserInfo.toLogString(newUser));
      // Moves the registration from the old User to newUser so exactly one instance is observed,
      // then refreshes the remark label and the delete text.
      activity.mUser.RemoveObserver(activity.userObserver);
      activity.mUser = newUser;
      activity.mUser.AddObserver(activity.userObserver);

      activity.updateRemarkContent();
      activity.updateDeleteText();
    }

    @Override
    public void onOnlineStatusChange(User user, int status) {

    }

    @Override
    public void onWorkStatusChange(User user) {

    }
  }

  /**
   * Launches for a result with the scene type and Param added to the intent from buildIntent; the
   * sub-admin redirect is applied again, and setClass makes a second call harmless.
   */
  public static void launchForResult(Context context, long departmentId, User user, DataHolder dataHolder, int requestCode, UserSceneType sceneType,
                                     Param param) {
    Intent intent = buildIntent(context, departmentId, user, dataHolder);
    intent.putExtra(KEY_USER_SCENE_TYPE, sceneType);
    intent.putExtra("extra_key_param", param);
    ResourceUtil.startActivityForResult(context, requestCode, withSubAdminRedirect(context, intent));
  }

  /**
   * Swaps the target class when the current account is an enterprise sub-admin; a null intent is
   * returned unchanged.
   */
  private static Intent withSubAdminRedirect(Context context, Intent intent) {
    if (intent != null && IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
      intent.setClass(context, SubAdminContactDetailSettingActivity.class);
    }
    return intent;
  }

  /**
   * The User is not put in the intent but stored in the static pendingUser, which initData of the
   * next created instance reads; a second call before that instance exists replaces the first
   * user.
   */
  protected static Intent buildIntent(Context context, long departmentId, User user, DataHolder dataHolder) {
    Intent intent = new Intent(context, ContactDetailSettingActivity.class);
    intent.putExtra(KEY_DATA_HOLDER, dataHolder);
    intent.putExtra(KEY_DEPARTMENT_ID, departmentId);
    pendingUser = user;
    return withSubAdminRedirect(context, intent);
  }

  /**
   * Asks for confirmation before sharing the viewed customer with the picked colleague; an empty
   * selection shows nothing.
   */
  private void showShareCustomConfirmDialog(final Activity activity, final ContactItem items[]) {

    Logger.d(TAG, "showShareCustomConfirmDialog()", ResourceUtil.size(items));

    if (ResourceUtil.size(items) <= 0) {
      return;
    }
    UserInfo.fromUser(mUser);
    // The message is the generic text unless the first picked user has a display name, which is
    // then formatted in, with a separate wording for education-industry corps.
    String message = ResourceUtil.getString(2131825046);
    String displayName = MK.service(IUser.class).getDisplayName(items[0].getUser());
    if (!StringUtil.isEmpty(displayName)) {
      message = ResourceUtil.getString(2131825047, displayName);
      if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
        message = ResourceUtil.getString(2131828777, displayName);
      }
    }
    DialogUtil.showConfirmDialog(activity, null, message, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              doCustomerShareRequest(activity, items);
            }
          }
        });
  }

  /**
   * Opens the customer-service picker for the current account; a confirmed selection leads to
   * showShareCustomConfirmDialog and then doCustomerShareRequest.
   */
  private void shareToOthers() {
    SS.reportEvent(79505336, "share_to_others", 1);
    ContactPicker.openCustomerServiceSelectPage(this, MK.service(IAccount.class).getVid(), 1,
        new SelectFactoryConstant.SelectResultBooleanAdapter() {
          @Override
          public boolean onSelectFilter(final Activity activity, boolean canceled, boolean ok, final IContactItem[] iContactItems) {
            Logger.d(TAG, "handleShareCustom mCustomerServiceSelectCallback-->onSelectReulst:", canceled, ResourceUtil.size(iContactItems));
            // Returning false on cancel and true once the confirm dialog is shown is the picker
            // adapter's signal of whether the selection was handled.
            if (canceled) {
              return false;
            }

            ContactItem[] items = ContactItem.toContactItemArray(iContactItems);

            showShareCustomConfirmDialog(activity, items);
            return true;
          }
        });
  }

  /**
   * Sends one share request that links the viewed contact (customerId) with the current account
   * (followVid) and handles the target user in the callback.
   */
  private void doCustomerShareRequest(Activity activity, ContactItem[] items) {
    if (mUser == null) {
      return;
    }
    Logger.d(TAG, "doCustomerShareRequest()", ResourceUtil.size(items));

    if (ResourceUtil.size(items) <= 0) {
      return;
    }
    // Skips null items and items without a user; the break at the end of the body stops after the
    // first usable item, so at most one request is sent.
    for (ContactItem item : items) {
      if (item == null || item.getUser() == null) {
        continue;
      }
      final Activity finalActivity = activity;
      final User user = item.getUser();
      final WwCustomer.CustomerRelationInfo customerRelationInfo = new WwCustomer.CustomerRelationInfo();
      customerRelationInfo.customerId = mUser.getRemoteId();
      customerRelationInfo.followVid = MK.service(IAccount.class).getVid();

      ICustomerService$_CC.get().shareCustomerToServer(customerRelationInfo, user, new ICommonStringCallback() {
        @Override
        public void onResult(int errorCode, String errMsg) {
          Logger.d(TAG, "handleShareCustom errorCode: ", errorCode, " msg: ", errMsg, " CustomerRelationInfo: ", customerRelationInfo.customerId,
              " user: ", user == null ? 0L : user.getRemoteId());
          // 0 closes the picker activity and shows the success toast; 215, 216 and 219 open their
          // own dialogs (216 only when the picker is a SuperActivity), and any other code goes to
          // showTransferError.
          if (errorCode == 0) {
            if (finalActivity != null) {
              finalActivity.finish();
            }
            showShareSuccess();
          } else if (errorCode == 215) {
            ICustomerService$_CC.get().showCustomerAtTheLimitToOperateDialog(finalActivity, errMsg, null);
          } else if (errorCode == 216) {
            if (finalActivity instanceof SuperActivity) {
              IFriends$_CC.get().showExpandCustomerLimitDialog(
                  ((SuperActivity) ResourceUtil.cast(finalActivity)), errMsg);
            }
          } else if (errorCode == 219) {
            DialogUtil.showAlertDialog(finalActivity, null, errMsg, ResourceUtil.getString(2131823745), null, null, null);
          } else {
            showTransferError(finalActivity, errMsg);
          }
        }
      });
      break;
    }
  }

  /**
   * Checks whether the viewed contact, mUser, belongs to the corp circle or the corp group, not
   * the account holder; it returns false without a user or without a loaded profile.
   */
  private boolean isCurrentUserCircleCorpUser() {
    if (mUser == null || !MK.service(IAccount.class).isProfileExist()) {
      return false;
    }

    boolean isCircleCorpUser = CorpService.getService().IsExistInCircle(mUser);
    boolean isGroupCorpUser = CorpGroupService.getService().IsExistInGroup(mUser);
    Logger.d(TAG, "isCurrentUserCircleCorpUser()", mUser.getRemoteId(), isCircleCorpUser, isGroupCorpUser);
    return isCircleCorpUser || isGroupCorpUser;
  }

  /**
   * Records a count report for sub-admins, then opens member edit under REQUEST_CODE_EDIT, whose
   * result onActivityResult handles.
   */
  private void openMemberEdit() {
    if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
      SS.countReport(SS.EmCountReportItem.SUBADMIN_MEMBER_EDIT, 1);
    }
    ContactDetailHelper.startMemberEdit(this, UserInfo.fromUser(mUser),
        REQUEST_CODE_EDIT, departmentId, sceneType, param.sourceTag);
  }

  private void openCustomerTagMarkSettings() {
    ICustomerService$_CC.get().start_CustomerTagMarkSettingActivity(this, mUser);
  }

  /**
   * Any Throwable from reporting or toasting is swallowed, so a failure here does not disturb the
   * share callback that called it.
   */
  private void showShareSuccess() {
    try {
      SS.reportEvent(79505336, "share_to_others_suc", 1);
      ToastUtil.showToast(ResourceUtil.getString(2131824827), 0);
    } catch (Throwable e) {
      // ignored
    }
  }

  /**
   * Asks for confirmation before marking the contact as a customer, with an education-industry
   * wording; only the positive button goes on.
   */
  private void showConfirmToCustomerDialog() {
    String message = ResourceUtil.getString(2131827360);
    if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
      message = ResourceUtil.getString(2131827361);
    }

    DialogUtil.showConfirmDialog(this, null, message, ResourceUtil.getString(2131822855), ResourceUtil.getString(2131822854), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          doConfirmToCustomer();
        }
      }
    });
  }

  /**
   * Marks the single contact through MarkClient; on result 0 it calls refreshItems, because the
   * customer checks used by updateGroupItem and updateCustomerServiceItem may now give different
   * answers.
   */
  private void doConfirmToCustomer() {
    if (mUser == null) {
      return;
    }

    Logger.d(TAG, "doConfirmToCustomer()", mUser.getRemoteId());

    SS.reportEvent(79505336, "history_single_confirm", 1);
    ContactService.getService().MarkClient(new long[]{mUser.getRemoteId()}, new IMarkClientCallback() {
      @Override
      public void onResult(int result, String[] remoteRefIds, String errorMsg) {
        Logger.d(TAG, "doConfirmToCustomer() -->MarkClient onResult", result);
        if (result == 0) {
          ToastUtil.showMessage(ResourceUtil.getString(2131824675));
          refreshItems();
        } else if (result == 215) {
          ICustomerService$_CC.get().showCustomerAtTheLimitToOperateDialog(ContactDetailSettingActivity.this, errorMsg, null);
        } else if (result == 216) {
          IFriends$_CC.get().showExpandCustomerLimitDialog(ContactDetailSettingActivity.this, errorMsg);
        } else if (result == 219) {
          DialogUtil.showAlertDialog(ContactDetailSettingActivity.this, null, errorMsg, ResourceUtil.getString(2131823745), null, null, null);
        } else {
          ToastUtil.showMessage(ResourceUtil.getString(2131823869));
        }
      }
    });
  }

  @Override
  public String logTag() {
    return "ContactDetailSettingActivity";
  }

  /**
   * Fetches a current copy of the user for the scene type and swaps it in only on errorCode 0 and
   * when the result is a different, non-null instance, moving the observer registration as it does
   * so.
   */
  private void updateRemarkItem() {
    Logger.d(TAG, "updateRemarkItem");
    UserInfo.fetchUser(mUser, sceneType, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errorCode, User[] users) {
        Logger.d(TAG, "updateRemarkItem", "errorCode", errorCode, "users size", ResourceUtil.size(users));
        if (errorCode == 0) {
          User user = ResourceUtil.first(users);

          if (user != null && mUser != null && mUser != user) {
            Logger.d(TAG, "updateRemarkItem", "LEC_OK");
            mUser.RemoveObserver(userObserver);
            mUser = user;
            mUser.AddObserver(userObserver);
            updateRemarkContent();
          }
        }
      }
    });
  }

  /**
   * The label depends only on ContactService.IsSupportGroupFtFlag, so it is the same for every
   * contact shown.
   */
  private void updateRemarkContent() {
    boolean enable = ContactService.getService().IsSupportGroupFtFlag();
    int resId = enable ? 2131823760 : 2131823758;
    String remark = ResourceUtil.getString(resId);

    remarkItem.setContentInfo(remark);
  }

  /**
   * Workmates get one delete label and everyone else the other; it is called again whenever mUser
   * changes through the observer.
   */
  public void updateDeleteText() {
    if (IFriends$_CC.get().isWorkMate(mUser)) {
      deleteView.setText(2131831675);
    } else {
      deleteView.setText(2131825339);
    }
  }

  /**
   * True only when the current account is a self customer server, mUser is a customer, and mUser
   * is in neither the circle nor the group corp.
   */
  protected boolean isExternalCustomer() {
    if (mUser == null) {
      return false;
    }

    boolean isExteranlCustom = ICustomerService$_CC.get().isSelfCustomerServer()
        && ContactManager.isCustomer(mUser) && !isCurrentUserCircleCorpUser();

    return isExteranlCustom;
  }

  /**
   * Compares the current account's corp id with the contact's corp id; openRemarkEdit uses this to
   * pick the colleague remark editor.
   */
  public boolean isSameCorp() {
    if (mUser == null) {
      return false;
    }

    IAccount account = MK.service(IAccount.class);
    return account.getCorpId() == mUser.getCorpId();
  }

  /**
   * For an external customer it shows the group row and its hint and hides recommendToContactItem;
   * refreshItems calls this after setting that row's visibility, so this hiding wins.
   */
  private void updateGroupItem() {
    if (isExternalCustomer()) {
      if (groupItem != null) {
        groupItem.setVisibility(View.VISIBLE);
      }

      if (groupHint != null) {
        groupHint.setVisibility(View.VISIBLE);
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
          groupHint.setText(ResourceUtil.getString(2131824194));
        } else {
          groupHint.setText(ResourceUtil.getString(2131824193));
        }
      }

      if (recommendToContactItem != null) {
        recommendToContactItem.setVisibility(View.GONE);
      }
    } else {
      if (groupItem != null) {
        groupItem.setVisibility(View.GONE);
      }
      if (groupHint != null) {
        groupHint.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Does nothing unless both the row and its hint were found in the layout, and sets their texts
   * before deciding visibility.
   */
  private void updateCustomerServiceItem() {
    if (customerServiceItem != null && customerServiceHint != null) {

      String serviceText = ResourceUtil.getString(2131827418);
      String hintText = ResourceUtil.getString(2131827419);
      if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
        serviceText = ResourceUtil.getString(2131827420);
        hintText = ResourceUtil.getString(2131827421);
      }

      customerServiceItem.setContentInfo(serviceText);
      customerServiceHint.setText(hintText);

      // Shown for a friend who is not yet a customer while the account is a self customer server;
      // in education-industry corps it is hidden again when the user is not isWeixinXidUser.
      boolean isExternCustomer = ICustomerService$_CC.get().isSelfCustomerServer()
          && IEnterpriseMgr$_CC.get().isFriend(mUser) && !ContactManager.isCustomer(mUser);

      if (isExternCustomer) {

        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() &&
            (mUser != null && !mUser.isWeixinXidUser())) {
          customerServiceItem.setVisibility(View.GONE);
          customerServiceHint.setVisibility(View.GONE);
        } else {
          customerServiceItem.setVisibility(View.VISIBLE);
          customerServiceHint.setVisibility(View.VISIBLE);
        }
      } else {
        customerServiceItem.setVisibility(View.GONE);
        customerServiceHint.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Recomputes row visibility and dividers from dataHolder and mUser; called at setup and after a
   * contact is confirmed as a customer.
   */
  protected void refreshItems() {
    ViewUtils.setVisible(remarkItem, dataHolder.mCanAddDescription != null && dataHolder.mCanAddDescription);
    updateRemarkItem();

    // Without a user the recommendToContactItem visibility is left as the layout or the previous
    // refresh set it.
    if (mUser != null) {
      ViewUtils.setVisible(recommendToContactItem,
          (dataHolder.mCanRecommendToContact != null &&
              dataHolder.mCanRecommendToContact)
              && !IEnterpriseMgr$_CC.get().isTencentExecutive(mUser.getRemoteId())
      );
    }

    ViewUtils.setVisible(recommendToWechatItem, dataHolder.mCanRecommendToWechat != null &&
        dataHolder.mCanRecommendToWechat
        && !IConversation$_CC.get().isSameCorp(mUser));

    // The star row is hidden for inner customer-service users; setupListeners may hide it for
    // limited-search contacts as well.
    if (mUser != null && mUser.isInnerCustomerServer()) {
      starItem.setVisibility(View.GONE);
    } else {
      starItem.setVisibility(View.VISIBLE);
    }

    vipItem.setChecked(dataHolder.mIsVip != null && dataHolder.mIsVip);
    starItem.setChecked(dataHolder.mIsStar != null && dataHolder.mIsStar);

    ViewUtils.setVisible(addToPhoneItem, dataHolder.mCanAddToPhone != null &&
        dataHolder.mCanAddToPhone);
    ViewUtils.setVisible(editView, dataHolder.mCanEdit != null &&
        dataHolder.mCanEdit);
    ViewUtils.setVisible(deleteView, dataHolder.mCanDelete != null &&
        dataHolder.mCanDelete);

    // This divider choice is made before updateGroupItem can hide recommendToContactItem, so it
    // reflects the visibility from just above.
    if (ViewUtils.isVisible(recommendToContactItem)) {
      recommendToContactItem.setBottomDividerType(0);
    } else {
      recommendToWechatItem.setTopDividerShown(true);
    }

    if (mUser != null) {
      // The complaint row needs a complainable user who is neither a circle-corp friend nor a
      // group-corp friend.
      ViewUtils.setVisible(circleView, UserInfo.isComplainable(mUser) && !mUser.isCircleCorpFriend() && !mUser.isGroupCorpFriend());
    }

    // The debug row is hidden on every refresh, whatever the flags say.
    ViewUtils.setVisible(debugItem, false);
    updateDeleteText();
    updateGroupItem();
    updateCustomerServiceItem();

    // The remark and recommend dividers below depend on whether the next row down (tag, then
    // wechat recommend) ended up visible.
    ViewUtils.setVisible(tagItem, dataHolder.mCanAddTag != null &&
        dataHolder.mCanAddTag);
    if (ViewUtils.isVisible(tagItem)) {
      remarkItem.setBottomDividerType(1);
    } else {
      remarkItem.setBottomDividerType(0);
    }
    if (ViewUtils.isVisible(recommendToWechatItem)) {
      recommendToContactItem.setBottomDividerType(1);
    } else {
      recommendToContactItem.setBottomDividerType(0);
    }
  }

  /**
   * Colleagues, meaning the same corp or circle or group members, get the colleague remark editor;
   * others get the full editor with the friend-source fields from dataHolder and an empty
   * sourceTag when there is no param.
   */
  private void openRemarkEdit() {
    if (isSameCorp() || isCurrentUserCircleCorpUser()) {
      ContactRemarkColleagueEditActivity.start(this, mUser, REQUEST_CODE_REMARKS);
    } else {
      String sourceTag = "";
      if (param != null) {
        sourceTag = param.sourceTag;
      }
      ContactRemarkEditActivity.startEditActivity(this, mUser, dataHolder.mFriendTypeCome,
          dataHolder.isFromSearchAdd, false, false, REQUEST_CODE_REMARKS, sourceTag);
    }
  }

  /**
   * Protected hook that by default opens the select screen with no specific class.
   */
  protected void openRecommendToContactInternal() {
    startSelectActivity(null);
  }

  /**
   * Final so every path into the select screen passes the same user info and departmentId; only
   * the activity class differs.
   */
  protected final void startSelectActivity(Class<? extends CommonSelectActivity> selectClass) {
    ContactDetailHelper.startSelect(this, selectClass, UserInfo.fromUser(mUser), departmentId);
  }

  private void openRecommendToWechat() {
    ContactDetailHelper.recommendToWechat(this, UserInfo.fromUser(mUser));
  }

  /**
   * Overrides the user info sourceTag only when param carries a non-empty one, so an empty tag
   * does not replace a value fromUser may have set.
   */
  private void addToPhone() {
    UserInfo userInfo = UserInfo.fromUser(mUser);
    if (StringUtil.isNullOrEmpty(param.sourceTag) == false) {
      userInfo.sourceTag = param.sourceTag;
    }
    actionHelper.addToPhone((Context) this, userInfo);
  }

  /**
   * Posts the dialog to the UI thread so it can be called from the share callback; an empty
   * message falls back to a generic resource text, and any Throwable while showing is only logged.
   */
  private void showTransferError(final Activity activity, final String message) {
    Logger.d(TAG, "showTransferErrorTips ", message);
    if (!TextUtils.isEmpty(message)) {
      ThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            DialogUtil.showConfirmDialog(activity, "", message, ResourceUtil.getString(2131822855), "", null);
          } catch (Throwable t) {
            Logger.d(TAG, "showTransferErrorTips ", t);
          }
        }
      });
    } else {
      ThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            DialogUtil.showConfirmDialog(activity, "", ResourceUtil.getString(2131825048), ResourceUtil.getString(2131822855), "", null);
          } catch (Throwable t) {
            Logger.d(TAG, "showTransferErrorTips ", t);
          }
        }
      });
    }
  }

  /**
   * Builds a list of the contact's vid, corp id and info; performClick(which) runs the runnable
   * added at that position, so index 0 copies the vid, 1 the corp id and 2 the info.
   */
  private void showDebugInfo() {
    if (mUser == null) {
      Logger.warn(TAG, "showDebugInfo mUser == null");
      return;
    }

    final ActionSheetBuilder copyDialog = new ActionSheetBuilder();
    copyDialog.addItem("vid:" + mUser.getRemoteId(), new Runnable() {
      @Override
      public void run() {
        StringUtil.copyToClipboard(String.valueOf(mUser.getRemoteId()));
      }
    });
    copyDialog.addItem("corpid:" + mUser.getCorpId(), new Runnable() {
      @Override
      public void run() {
        StringUtil.copyToClipboard(String.valueOf(mUser.getCorpId()));
      }
    });
    copyDialog.addItem("xid:" + mUser.getInfo(), new Runnable() {
      @Override
      public void run() {
        StringUtil.copyToClipboard(String.valueOf(mUser.getInfo()));
      }
    });
    DialogUtil.showListDialog(
        this,
        "点击复制对应信息到剪贴板",
        copyDialog.getItems(),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            copyDialog.performClick(which);
          }
        });

  }

  /**
   * Uses complaint type 0 when there is no Param; param is never null after initData, so in
   * practice it is param.complaintType.
   */
  private void complaintUser() {
    Logger.info(TAG, "onComplaint");
    int complaintType = 0;
    if (param != null) {
      complaintType = param.complaintType;
    }
    ContactManager.complaint(this, mUser, 0L, complaintType);
  }

  /**
   * Relies on bindView having set every view field, because everything here dereferences them;
   * refreshItems runs before the click listeners are attached.
   */
  private void setupListeners() {
    updateRemarkContent();
    refreshItems();
    remarkItem.setOnClickListener(this);
    tagItem.setOnClickListener(this);
    deleteView.setOnClickListener(this);
    groupItem.setOnClickListener(this);
    customerServiceItem.setOnClickListener(this);
    recommendToContactItem.setOnClickListener(this);
    recommendToWechatItem.setOnClickListener(this);

    if (mUser != null) {
      // A gender value of 2 picks one VIP label and any other value picks the other; there is no
      // label change without a user.
      if (2 == mUser.getInfo().gender) {
        vipItem.setContentInfo(ResourceUtil.getString(2131832196));
      } else {
        vipItem.setContentInfo(ResourceUtil.getString(2131832194));
      }
    }
    // A null mIsVip is read as false, both when binding and in the click handler.
    vipItem.setAccessoryChecked(dataHolder.mIsVip != null && dataHolder.mIsVip, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The new state is the inverse of the stored flag, not of the view, and the chained
        // assignment records it in dataHolder for later refreshes and in resultHolder for the
        // caller.
        vipItem.setChecked(!(dataHolder.mIsVip != null && dataHolder.mIsVip));
        dataHolder.mIsVip = resultHolder.mIsVip = vipItem.isChecked();
      }
    });

    // For contacts with limited search the star row is hidden and its accessory listener is never
    // attached.
    if (DepartmentService.getDepartmentService().IsLimitSearchContact(mUser)) {
      starItem.setVisibility(View.GONE);
    } else {
      starItem.setVisibility(View.VISIBLE);
      // Same rule as the VIP toggle: a null mIsStar is read as false.
      starItem.setAccessoryChecked(dataHolder.mIsStar != null && dataHolder.mIsStar, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          starItem.setChecked(!(dataHolder.mIsStar != null && dataHolder.mIsStar));
          dataHolder.mIsStar = resultHolder.mIsStar = starItem.isChecked();
        }
      });
    }

    addToPhoneItem.setOnClickListener(this);
    editView.setOnClickListener(this);
    circleView.setOnClickListener(this);
    debugItem.setOnClickListener(this);
  }

  /**
   * Friends are removed through confirmDelete, which returns 1 and finishes when it completes;
   * anyone else is removed as a department member and finishes with RESULT_CODE_DELETE only on
   * result 0.
   */
  private void onDelete() {
    if (mUser == null) {
      return;
    }
    // The confirm dialog type is 8 for workmates and 4 otherwise, and only workmate removal sends
    // the member_remove event.
    final int title = IFriends$_CC.get().isWorkMate(mUser) ? 8 : 4;
    if (title == 8) {
      SS.reportEvent(78502868, "member_remove", 1);
    }
    if (IEnterpriseMgr$_CC.get().isFriend(mUser)) {

      ContactDetailHelper.confirmDelete(this, title, UserInfo.fromUser(mUser), isExternalCustomer(), new Runnable() {
        @Override
        public void run() {
          setResult(1);
          finish();
        }
      });
      return;
    }

    WwUser.User user = new WwUser.User();
    user.remoteId = mUser.getRemoteId();
    DepartmentService.getDepartmentService().managerMember(2, user, false, new IDepartmentManagerCallback() {
      @Override
      public void onResult(int result) {
        Logger.d(TAG, "doDeleteMember() --> onResut():", result);
        DialogUtil.dismissProgress(ContactDetailSettingActivity.this);
        if (result != 0) {
          ToastUtil.showResource(2131825348);
        } else {
          setResult(RESULT_CODE_DELETE);
          finish();
        }
      }
    });
  }

  /**
   * Only sets RESULT_CODE_USER_UPDATE with resultHolder; it does not finish, and callers invoke it
   * before the superclass handler so the result is already in place.
   */
  private void onBack() {
    Intent data = new Intent();
    data.putExtra(KEY_RESULT_DATA_HOLDER, resultHolder);
    setResult(RESULT_CODE_USER_UPDATE, data);
  }

  @Override
  public void onBackClick() {
    onBack();
    super.onBackClick();
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int btnId) {
    // Only button id 1 records the result; every button still reaches the superclass handler.
    if (btnId == 1) {
      onBack();
    }
    super.onTopBarViewButtonClicked(view, btnId);
  }

  /**
   * A remark result refetches the user and stays open, while a member edit result always finishes,
   * returning RESULT_CODE_DELETE when the editor reports a deletion and RESULT_CODE_USER_UPDATE
   * with resultHolder otherwise.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE_REMARKS:
        if (resultCode == RESULT_OK) {
          resultHolder.mHasModification = true;
          updateRemarkItem();
        }
        break;
      case REQUEST_CODE_EDIT:
        if (resultCode == RESULT_OK) {
          final boolean deleted = ContactDetailHelper.isDeleted(data);
          if (deleted) {
            setResult(RESULT_CODE_DELETE);
          } else {
            resultHolder.mHasModification = true;
            Intent r = new Intent();
            r.putExtra(KEY_RESULT_DATA_HOLDER, resultHolder);
            setResult(RESULT_CODE_USER_UPDATE, r);
          }
          finish();
        }
        break;
    }
  }

  /**
   * Unregisters the observer from whichever User is current, which the swaps elsewhere keep at a
   * single registration.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mUser != null) {
      mUser.RemoveObserver(userObserver);
    }
  }

  @Override
  public int baseContentLayout() {
    return 2131493908;
  }

  @Override
  public void bindView() {
    super.bindView();
    remarkItem = (CommonItemView) findViewById(2131298070);
    tagItem = (CommonItemView) findViewById(2131298077);
    groupItem = (CommonItemView) findViewById(2131298074);
    groupHint = (TextView) findViewById(2131298075);
    recommendToContactItem = (CommonItemView) findViewById(2131298072);
    recommendToWechatItem = (CommonItemView) findViewById(2131298073);
    vipItem = (CommonItemView) findViewById(2131298078);
    starItem = (CommonItemView) findViewById(2131298076);
    footerView = findViewById(2131298099);
    addToPhoneItem = (CommonItemView) findViewById(2131298064);
    editView = findViewById(2131298071);
    deleteView = (TextView) findViewById(2131298069);
    circleView = findViewById(2131298065);
    debugItem = (CommonItemView) findViewById(2131298068);
    customerServiceItem = (CommonItemView) findViewById(2131298066);
    customerServiceHint = (TextView) findViewById(2131298067);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
    // mUser comes from the static pendingUser rather than the intent, and pendingUser is not
    // cleared here.
    departmentId = getIntent().getLongExtra(KEY_DEPARTMENT_ID, -1);
    mUser = pendingUser;
    sceneType = ((UserSceneType) getIntent().getSerializableExtra(KEY_USER_SCENE_TYPE));
    dataHolder = (DataHolder) getIntent().getSerializableExtra(KEY_DATA_HOLDER);
    actionHelper = new ContactDetailHelper();
    resultHolder = new DataHolder();
    userObserver = new ActivityUserObserver(this);
    if (mUser != null) {
      mUser.AddObserver(userObserver);
    }
    // Falls back to a default Param, so later code can read param.sourceTag and complaintType
    // without a null check.
    param = (Param) getParam();
    if (param == null) {
      param = new Param();
    }
  }

  @Override
  public void initView() {
    super.initView();
    // The group row title uses an education-industry variant, set before setupListeners runs the
    // first refresh.
    getTopBar().setDefaultStyle(2131824196);
    if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
      groupItem.setBlackTitle(ResourceUtil.getString(2131828780));
    } else {
      groupItem.setBlackTitle(ResourceUtil.getString(2131827434));
    }
    setupListeners();
    deleteView.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    ResourceUtil.onActivityResumed(this);
  }

  /**
   * Ids match those found in bindView; the group row starts a customer share and the
   * customer-service row starts customer confirmation.
   */
  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == 2131298070) {
      openRemarkEdit();
    } else if (id == 2131298077) {
      openCustomerTagMarkSettings();
    } else if (id == 2131298072) {
      openRecommendToContactInternal();
    } else if (id == 2131298073) {
      openRecommendToWechat();
    } else if (id == 2131298064) {
      addToPhone();
    } else if (id == 2131298071) {
      openMemberEdit();
    } else if (id == 2131298069) {
      onDelete();
    } else if (id == 2131298065) {
      complaintUser();
    } else if (id == 2131298068) {
      showDebugInfo();
    } else if (id == 2131298074) {
      shareToOthers();
    } else if (id == 2131298066) {
      showConfirmToCustomerDialog();
    }
  }
}
