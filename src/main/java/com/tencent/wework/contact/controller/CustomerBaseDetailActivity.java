/*
 * Shows the detail screen for one external customer. initData reads the user, caller type, scene
 * and serialized relation info from the launching Intent, builds customerData and asks for a fresh
 * copy of the relation info; initView then calls refreshView, which fills the top bar, info card,
 * remark section, detail list and record rows in that order. onCustomerRefreshed and
 * setUserAndData change state and recompute flags on the calling thread, then post refreshView to
 * the UI thread. Taps and long-presses on list rows go by the row's action type to call dialogs,
 * direct calls, mail, copy, external pages or the enterprise info screen. Subclasses change
 * behaviour through overridable hooks such as shouldShowCorpName, isSubTitle3Hidden, canEditRemark
 * and canDeleteCustomer.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ScrollInnerListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.views.CustomerDetailMarkView;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer.CustomerRelationInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallParams;
import unnamed.CallUtil;
import unnamed.CommonCallback;
import unnamed.ContactDetailHelper;
import unnamed.ContactDetailItem;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ContactUtil;
import unnamed.CommonDialog;
import unnamed.CustomerItem;
import unnamed.DateFormatter;
import unnamed.DetailActionHelper;
import unnamed.DetailActionHelper.DetailActionBuilder;
import unnamed.CustomerRefreshCallback;
import unnamed.DetailListAdapter;
import unnamed.DeviceUtil;
import unnamed.DialogUtil;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * The activity is itself the listener for dialog dismissal, clicks, list taps, card events,
 * top-bar buttons, customer refresh results and user-info callbacks, so every such event arrives
 * at a method of this class.
 */
public class CustomerBaseDetailActivity extends SuperActivity
    implements DialogInterface.OnDismissListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CommonInfoCardView.CardClickListener, TopBarView.OnTopBarButtonClickListener, CustomerRefreshCallback, UserInfoCallback {

  /**
   * Log tag for every Logger call in this class, including those in the static helpers.
   */
  private static String TAG = "CustomerDetailActivity";
  /**
   * Intent extra keys read in initData; the relation-info extra holds serialized bytes that are
   * parsed with CustomerRelationInfo.parseFrom.
   */
  public static String EXTRA_KEY_USER = "extra_key_user";
  public static String EXTRA_KEY_FROM_TYPE = "extra_key_from_type";
  public static String EXTRA_KEY_CUSTOMER_RELATION_INFO = "extra_key_customerrelationinfo";
  public static String EXTRA_KEY_USER_SCENE_TYPE = "extra_key_user_scene_type";

  /**
   * Caller kinds for EXTRA_KEY_FROM_TYPE. initData falls back to FROM_TYPE_ADMIN when the extra is
   * absent, and canEditRemark can return true only for FROM_TYPE_ADMIN.
   */
  public static int FROM_TYPE_ADMIN = 1;
  public static int FROM_TYPE_MEMBER = 2;

  protected int fromType = FROM_TYPE_ADMIN;

  protected TopBarView mTopBarView;
  protected CommonInfoCardView infoCardView;
  protected TextView tipView;
  private CustomerDetailMarkView markView;
  private DetailListAdapter adapter;
  private ScrollInnerListView listView;
  private PrivacySettingHelper privacyHelper;

  protected ViewGroup container;

  private CommonItemView shiftTimeItem;
  private CommonItemView followUserItem;

  private CommonItemView extraItem;
  private ContactDetailHelper presenter;

  /**
   * Recomputed on every updateData call; it decides whether bindRecordItem fills any rows and is
   * also passed to the list adapter when that adapter is created.
   */
  protected boolean isAdmin;
  protected boolean isFlagged;
  protected boolean isContactAdded;

  /**
   * Both flags are set from mUser in updateData and keep their old values while mUser is null;
   * together they decide whether the detail list is shown and how subtitle 3 is drawn.
   */
  protected boolean isWeixinUser;
  private boolean isInnerUser;

  public UserSceneType sceneType;

  /**
   * Set only inside the follow-user lookup in bindRecordItem, so it stays false until that lookup
   * succeeds; canEditRemark and canDeleteCustomer depend on it.
   */
  protected boolean isFollowUserResigned;
  /**
   * Stays null when the Intent extra is missing or fails to parse, so every reader checks it for
   * null first.
   */
  protected CustomerRelationInfo customerRelationInfo;
  /**
   * The first user from the follow-user lookup that has a non-empty display name; it is written on
   * the callback's thread and read in the posted UI runnable.
   */
  protected User followUser;

  protected User mUser;
  protected UserInfo customerData;

  /**
   * Returns after logging when there is no external info or no app info. Otherwise it converts the
   * byte fields to strings and hands them to the launcher, together with the fixed numeric
   * arguments shown.
   */
  public static void openExternalApp(Context context, ContactDetailItem info) {
    if (info.mExternalInfo == null || info.mExternalInfo.appInfo == null) {
      Logger.e(TAG, "onSeeExternalApp info == null");
      return;
    }
    IWxAppApi iWxAppApi = IWxAppApi.get();
    iWxAppApi.AppBrandLauncher_launch(context,
        StringUtil.bytesToString(info.mExternalInfo.appInfo.username),
        StringUtil.bytesToString(info.mExternalInfo.appInfo.appId),
        StringUtil.bytesToString(info.mExternalInfo.appInfo.pagePath),
        0,
        0,
        1123,
        IdKey_78503230.FromScene.PROFILE,
        null);
  }

  /**
   * Reused on every refresh for the same row views, so each visual property is set explicitly in
   * both branches; otherwise an icon or colour from an earlier call would stay on the row.
   */
  private void fillItemView(CommonItemView commonItemView, String title, String content, int iconResId, boolean hasMargin, Boolean showDivider, boolean isArrow) {
    commonItemView.setVisibility(View.VISIBLE);
    commonItemView.setTitleColor(this.getResources().getColor(2131100024));
    commonItemView.setTitle(title);
    commonItemView.setTitleVisible(true);
    // Only arrow rows get the button drawable and this activity as their click listener; non-arrow
    // rows keep whatever listener they already had.
    if (isArrow) {
      commonItemView.setButtonOne(this.getResources().getDrawable(2131236057));
      commonItemView.setOnClickListener(this);
    }

    // The title width is the device scale times one of two dimensions, picked by whether the
    // content is empty.
    commonItemView.setTitleWidth(((int) (DeviceUtil.getInstance().getScale() * ResourceUtil.getDimension(TextUtils.isEmpty(content) ? 2131165944 : 2131165943))));
    commonItemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dip2px(30.0f), 0);
    commonItemView.setContentInfo(content);

    // A positive resource id puts an icon to the right of the content with 8dp padding. Zero or a
    // negative id clears both the icon and the padding.
    if (iconResId > 0) {
      commonItemView.getContentInfoTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
      commonItemView.getContentInfoTv().setCompoundDrawablePadding(ResourceUtil.dip2px(8.0f));
    } else {
      commonItemView.getContentInfoTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      commonItemView.getContentInfoTv().setCompoundDrawablePadding(0);
    }

    // Arrow rows and plain rows get different content colours, so a tappable value looks different
    // from a static one.
    int contentColor = isArrow ? ResourceUtil.getColor(2131101159) : ResourceUtil.getColor(2131100024);
    commonItemView.setContentTextColor(contentColor);

    commonItemView.setBottomDividerShownWithType(true, showDivider);
    commonItemView.setTopDividerShown(hasMargin);
  }

  private void closeActivity() {
    finish();
  }

  /**
   * The corp name comes from the customer's user only when the caller asks for it or the user is
   * in a different corp. If the result is still blank, the masked short corp name is used instead.
   * For example, a same-corp user with isOpenSrcUser false skips the first step and gets the
   * masked short name. A null customerData yields "", never null.
   */
  private static String getDisplayCorpName(UserInfo customerData, boolean isOpenSrcUser) {
    String corpName = "";
    if (customerData != null && (isOpenSrcUser || !IConversation.get().isSameCorp(customerData.mUser)) && customerData.mUser != null) {
      corpName = customerData.mUser.getCorpName();
    }
    if (customerData != null && StringUtil.isBlank(corpName)) {
      corpName = IEnterpriseMgr.get().getMaskedCorpShortName(customerData.mUser);
    }

    return StringUtil.nullToEmpty(corpName);
  }

  /**
   * Returns after logging when there is no URL info. Otherwise it opens the URL in the web
   * launcher, with the URL info's name as the title.
   */
  public static void openExternalUrl(Context context, ContactDetailItem info) {
    if (info.mExternalInfo == null || info.mExternalInfo.urlInfo == null) {
      Logger.e(TAG, "onSeeExternalUrl info == null");
      return;
    }

    String url = StringUtil.bytesToString(info.mExternalInfo.urlInfo.url);
    JsWebLauncher.launch(context, StringUtil.bytesToString(info.mExternalInfo.urlInfo.name), url);
  }

  /**
   * True only when tag info exists and its labelId array has at least one element; initListView
   * uses this to show the list even for users it would otherwise hide it for.
   */
  private boolean hasCustomerTags() {
    return (customerRelationInfo != null && customerRelationInfo.curTagInfo != null && customerRelationInfo.curTagInfo.labelId != null
        && customerRelationInfo.curTagInfo.labelId.length > 0);
  }

  /**
   * Each remark string falls back to "" when there is no relation or tag info, so markView always
   * gets non-null text.
   */
  private void bindTagInfo() {
    String customerRemark = (customerRelationInfo != null && customerRelationInfo.curTagInfo != null ? StringUtil.bytesToString(customerRelationInfo.curTagInfo.customerRemark) : "");
    String customerDesc = (customerRelationInfo != null && customerRelationInfo.curTagInfo != null ? StringUtil.bytesToString(customerRelationInfo.curTagInfo.customerDesc) : "");
    String customerRemarkUrl = (customerRelationInfo != null && customerRelationInfo.curTagInfo != null ? StringUtil.bytesToString(customerRelationInfo.curTagInfo.remarkUrl) : "");
    String companyRemark = (customerRelationInfo != null && customerRelationInfo.curTagInfo != null ? StringUtil.bytesToString(customerRelationInfo.curTagInfo.companyRemark) : "");

    // Null and zero-length mobile entries are skipped. For example, three entries where the middle
    // one is empty give a list of two numbers, in their original order.
    ArrayList<String> mobiles = new ArrayList<>();
    if (customerRelationInfo != null && customerRelationInfo.curTagInfo != null) {
      mobiles = new ArrayList<>();
      byte[][] list = customerRelationInfo.curTagInfo.mobiles;
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          if (list[i] == null || list[i].length == 0) {
            continue;
          }
          mobiles.add(StringUtil.bytesToString(list[i]));
        }
      }
    }
    markView.setMarkInfo(customerRemark, mobiles, customerDesc, customerRemarkUrl, companyRemark, false);
  }

  /**
   * Precondition: the list must already have an adapter. Each row is built and measured with an
   * unspecified size, so the total is the natural height of all rows. Divider space is added only
   * when the stored height differs from the summed row height. For example, three rows of 100px
   * with a 2px divider give 300 + 2×2 = 304.
   */
  public static void adjustListViewHeight(ListView listView) {
    ListAdapter listAdapterObj = listView.getAdapter();
    int totalHeight = 0;
    for (int i = 0; i < listAdapterObj.getCount(); i++) {
      View item = listAdapterObj.getView(i, null, listView);
      if (item != null) {
        item.measure(View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        totalHeight += item.getMeasuredHeight();
        Logger.t("HEIGHT" + i, "currHeight: ", item.getMeasuredHeight(), "total:", String.valueOf(totalHeight));
      }
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    if (params.height != totalHeight) {
      params.height = totalHeight
          + (listView.getDividerHeight() * (listAdapterObj.getCount() - 1));
      listView.setLayoutParams(params);
      Logger.v(TAG, "ContactDetailActivity.getTotalHeightofListView", "!!!!!!!! height changed! setLayoutParams !!!!!!!!");
    }
  }

  /**
   * Shown for inner users who are not Weixin users, or for any customer with tags; all other cases
   * hide the list.
   */
  private void initListView() {
    if ((isInnerUser && !isWeixinUser) || hasCustomerTags()) {
      // The adapter and its listeners are set up only once; later refreshes only push new data
      // into the same adapter.
      if (adapter == null) {
        adapter = new DetailListAdapter(this, false, isAdmin);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
      }
      adapter.setExternJob(getUserExternJob());
      adapter.setCustomerRelationInfo(customerRelationInfo);
      adapter.setUserInfo(customerData, false, true);

      // Hidden when the adapter ends up with no rows, so an empty list takes no space.
      listView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    } else {
      listView.setVisibility(View.GONE);
    }
  } // end method ...initListView

  /**
   * Shows the call dialog for the given phone number.
   */
  public static void showCallDialog(Activity context, UserSceneType sceneType, String phoneNum) {
    // Scene 1 is used here, against scene 2 in the tap handlers. When PSTN is enabled the dialog
    // offers call types 6 and 5 and shows the PSTN option; otherwise it offers only 5. Any
    // exception while building or showing the dialog is logged and swallowed, so callers never see
    // one.
    try {
      CallParams callParams = new DetailActionBuilder(sceneType);
      callParams.setScene(1);
      callParams.setPhoneNumber(phoneNum);
      callParams.setUserInfo(CallUtil.buildUserInfo(context, phoneNum, true));

      if (IPstn.get().isPstnEnabled()) {
        callParams.setShowPstn(true);
        callParams.setCallTypes(new int[]{6, 5});
      } else {
        callParams.setCallTypes(new int[]{5});
      }

      DetailActionHelper.showDialog(context, callParams);
    } catch (Throwable e) {
      Logger.t(TAG, "ACTION_CUSTOM_CALL ", e);
    }
  }

  /**
   * errorCode is not checked. If reading the relation info from cm throws, the previous relation
   * info is kept and the screen is still refreshed. Flags are recomputed on the callback's thread,
   * while refreshView is posted to the UI thread because it touches views.
   */
  @Override
  public void onCustomerRefreshed(int errorCode, CustomerItem cm) {
    try {
      customerRelationInfo = cm.getRelationInfo();
    } catch (Throwable e) {
      Logger.t(TAG, "refreshCustomer ", e);
    }

    updateData();
    ThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        refreshView();
      }
    });
  }

  /**
   * Replaces both the user and its derived data, then follows the same pattern as
   * onCustomerRefreshed: flags now, view refresh on the UI thread.
   */
  public void setUserAndData(User user, UserInfo ui) {
    mUser = user;
    customerData = ui;
    updateData();
    ThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        refreshView();
      }
    });
  }

  /**
   * Uses customerData's display name as the recipient name and the row value as the address;
   * customerData must be non-null.
   */
  protected void sendMail(ContactDetailItem info) {
    // 邮箱
    IMail.get().checkAndSendMail(this, customerData.getDisplayName(false), info.mValue);
  }

  /**
   * Button 1 is the one onTopBarViewButtonClicked handles, closing the screen. Button 2's text is
   * picked by whether the current corp is in the education industry, and its clicks fall through
   * the switch there.
   */
  protected void setupTopBar() {
    mTopBarView.setButton(1,
        2131236417,
        null);
    String confirmStr = ResourceUtil.getString(2131824844);
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      confirmStr = ResourceUtil.getString(2131828172);
    }
    mTopBarView.setButton(2, 0, confirmStr);

    mTopBarView.setOnButtonClickedListener(this);
  }

  /**
   * Handles a click on an item of the detail list according to its action type.
   *
   * @param info
   */
  public void handleDetailItemAction(ContactDetailItem info) {
    // Action types 98/100 and 99 share one flow. They return early when both phone and value are
    // empty or the row is not callable. They offer call types 6 and 5 when single PSTN is enabled
    // and only 5 otherwise. With a phone they show a titled dialog; without one they call IPstn
    // directly. 98/100 also turn on the PSTN option, while 99 first reports a work-number click.
    switch (info.mActionType) {
      case 98:
      case 100: {
        // 呼出
        if (StringUtil.isEmpty(info.mPhone) && StringUtil.isEmpty(info.mValue)) {
          return;
        }

        if (!info.mCallable) {
          return;
        }

        CallParams callParams = new DetailActionBuilder(null, sceneType);
        callParams.setUserInfo(customerData);
        callParams.setScene(2);

        // Both branches below show the same dialog; the flag only decides whether the extra "both
        // options" count is reported.
        boolean isShowPstnDialog = true;
        if (!IPstn.get().isSinglePstnEnabled()) {
          callParams.setCallTypes(new int[]{5});
          isShowPstnDialog = false;
        } else {
          callParams.setCallTypes(new int[]{6, 5});
          isShowPstnDialog = true;
        }

        if (!TextUtils.isEmpty(info.mPhone)) {
          callParams.setTitle(getCallTitle(info.mPhone));
          callParams.setPhoneNumber(info.mPhone);
          callParams.setShowPstn(true);

          CommonDialog dialog = null;
          if (isShowPstnDialog) {
            dialog = DetailActionHelper.showDialogMultiLineTitle(this, callParams);
            SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
          } else {
            dialog = DetailActionHelper.showDialogMultiLineTitle(this, callParams);
          }

          // Registers this activity for the dismissal; showDialogMultiLineTitle must return a
          // non-null dialog here.
          dialog.setOnDismissListener(this);

          presenter.onCallStarted(customerData, false);
        } else {
          Logger.d(TAG, "onItemClick", "detailListData.mActionType", info.mActionType);

          // Maps the action type to the call type passed to IPstn: 98→2, 99→1, any other→0. So a
          // type-100 row with no phone but with a value is called with type 0.
          int callType = 0;
          switch (info.mActionType) {
            case 98:
              callType = 2;
              break;
            case 99:
              callType = 1;
              break;
            default:
              callType = 0;
              break;
          }
          IPstn.get().call(this, customerData, this.sceneType, callType, 2, false, null);
        }
      }
      break;

      case 99: {
        Logger.d(TAG, "onItemClick", "ACTION_GENERAL_CALL", info.mValue, sceneType);
        SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_CLICK, 1);
        // 呼出
        if (StringUtil.isEmpty(info.mPhone) && StringUtil.isEmpty(info.mValue)) {
          return;
        }

        if (!info.mCallable) {
          return;
        }

        boolean isShowPstnDialog = true;
        // 初始化参数
        CallParams callParams = new DetailActionBuilder(null, sceneType);
        callParams.setUserInfo(customerData);
        callParams.setScene(2);

        if (!IPstn.get().isSinglePstnEnabled()) {
          callParams.setCallTypes(new int[]{5});
          isShowPstnDialog = false;
        } else {
          isShowPstnDialog = true;
          callParams.setCallTypes(new int[]{6, 5});
        }

        if (!TextUtils.isEmpty(info.mPhone)) {
          callParams.setTitle(getCallTitle(info.mPhone));
          callParams.setPhoneNumber(info.mPhone);

          CommonDialog dialog = null;
          if (isShowPstnDialog) {
            dialog = DetailActionHelper.showDialogMultiLineTitle(this, callParams);
            SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
          } else {
            dialog = DetailActionHelper.showDialogMultiLineTitle(this, callParams);
          }

          dialog.setOnDismissListener(this);

          presenter.onCallStarted(customerData, false);
        } else {
          Logger.d(TAG, "onItemClick", "detailListData.mActionType", info.mActionType);
          int callType = 0;
          switch (info.mActionType) {
            case 98:
              callType = 2;
              break;
            case 99:
              callType = 1;
              break;
            default:
              callType = 0;
              break;
          }
          IPstn.get().call(this, customerData, this.sceneType, callType, 2, false, null);
        }
      }
      break;

      // The remaining types each go to one helper: 102 mail, 113 external URL, 114 external app,
      // 108 the generic call dialog for the row value, 105 the enterprise info screen. Any other
      // type is ignored.
      case 102:
        sendMail(info);

        break;
      case 113:
        openExternalUrl(this, info);

        break;
      case 114:
        openExternalApp(this, info);
        break;
      case 108:
        showCallDialog(this, sceneType, info.mValue);

        break;
      case 105:
        SS.reportKv(78502730, "ExternalContact_profile_qyData", 1);
        IEnterpriseMgr.get().startEnterpriseInfoActivity(this, customerData.mUser);

        break;
      default:
        break;
    } // end `switch case`
  } // end method ...handleDetailItemAction

  @Override
  public void bindView() {
    // Must run before refreshView, because every refresh step dereferences these view fields
    // without null checks.
    mTopBarView = findViewById(R.id.ajb);
    infoCardView = findViewById(R.id.p1);
    markView = findViewById(R.id.x9);

    listView = findViewById(R.id.p2);

    shiftTimeItem = findViewById(R.id.aes);
    followUserItem = findViewById(R.id.aet);

    extraItem = findViewById(R.id.owq);
    container = findViewById(R.id.pj);
    tipView = findViewById(R.id.o9);
  }

  /**
   * Used as the success callback after the masked corp name has been fetched, and redraws the
   * subtitle with the now-available name. The badge is the verified icon when the corp info is
   * verified, the licence icon when the corp is licensed, and none otherwise.
   */
  protected void refreshCorpSubTitle() {
    String corpName = CustomerBaseDetailActivity.getDisplayCorpName(customerData, shouldShowCorpName());
    infoCardView.setSubTitle3(corpName);
    infoCardView.setSubTitle3ArrowVisible(!StringUtil.isEmpty(corpName));

    if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(customerData.getCorpId())) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233369);
    } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(customerData)) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233359);
    } else {
      infoCardView.setmSubtitle3TextViewDrawable(0);
    }
  }

  /**
   * Hook for subclasses; when true, subtitle 3 shows a fixed placeholder style and
   * onSubTitle3Click does nothing.
   */
  protected boolean isSubTitle3Hidden() {
    return false;
  }

  /**
   * Title choice: a non-empty customer remark always wins as the title, and the name moves to
   * subtitle 0. For an xid user the name is the Chinese name, with a prefix string when shown as
   * subtitle. For others the English name is used when the nickname is available and non-empty,
   * else the real name. For example, remark "VIP" and English name "Tom" give title "VIP" and
   * subtitle 0 "Tom".
   */
  public void refreshInfoCard() {
    infoCardView.setPhotoImage(mUser != null ? mUser.getHeadUrl() : "");
    infoCardView.setPhotoImageState(-1);

    String name = "";
    String tag = "";
    if (customerRelationInfo != null && customerRelationInfo.curTagInfo != null) {
      tag = StringUtil.bytesToString(customerRelationInfo.curTagInfo.customerRemark);
    }
    if (mUser != null) {
      if (mUser.isWeixinXidUser()) {
        name = mUser.getZhName();
        if (TextUtils.isEmpty(tag)) {
          infoCardView.setTitle(name);
        } else {
          infoCardView.setTitle(tag);
          infoCardView.setSubTitle0(ResourceUtil.getString(2131824124) + name);

        }
      } else {
        String engName = "";
        if (mUser.isNickAvailable()) {
          engName = mUser.getEnglishName();
        }
        String realName = mUser.getUserRealName();

        if (TextUtils.isEmpty(tag)) {
          if (TextUtils.isEmpty(engName)) {
            infoCardView.setTitle(realName);
          } else {
            infoCardView.setTitle(engName);
          }
        } else {
          infoCardView.setTitle(tag);
          if (TextUtils.isEmpty(engName)) {
            infoCardView.setSubTitle0(realName);
          } else {
            infoCardView.setSubTitle0(engName);
          }
        }
      }
    }
    // Gender value 2 turns on the gender flag; a null user or any other value turns it off.
    infoCardView.setGender(mUser != null && (2 == mUser.getGender()));
    infoCardView.updateTitlePhotoMargin();

    if (customerData != null && IConversation.get().isUserDeleted(customerData.mVid)) {
      infoCardView.setDeleteIconVisible(true);
    } else {
      infoCardView.setDeleteIconVisible(false);
    }
    // Subtitle 3 is refreshed last because it may start an async corp-name fetch that redraws it
    // later.
    refreshSubTitle3Status();
  } // end method ...refreshInfoCard

  /**
   * For the user's own profile the job is shown only when the privacy setting allows it; for
   * anyone else it is always taken. It returns "" when customerData is null or the job is null.
   */
  protected String getUserExternJob() {
    String job = "";

    if (this.customerData != null && IConversation.get().isSelf(this.customerData.mUser)) {
      if (privacyHelper.isExternJobVisible(false)) {
        job = this.customerData.getNewUserExternJob();
      }
    } else if (this.customerData != null) {
      job = this.customerData.getNewUserExternJob();
    }
    return StringUtil.nullToEmpty(job);
  }

  /**
   * Hook for subclasses, passed to getDisplayCorpName as isOpenSrcUser so that same-corp users can
   * still show their corp name.
   */
  protected boolean shouldShowCorpName() {
    return false;
  }

  public void refreshListHeight() {
    adjustListViewHeight(listView);
  }

  /**
   * Depends on mUser and sceneType, so initData must read the Intent extras before calling this.
   */
  protected void initCustomerData() {
    customerData = UserInfo.create(mUser, this, sceneType);
  }

  /**
   * Only runs when relation info exists. The result arrives later through onCustomerRefreshed, and
   * any exception while starting the request is logged and swallowed.
   */
  protected void requestCustomerRefresh() {
    try {
      if (customerRelationInfo != null) {
        ICustomerService.get().refreshCustomer(ICustomerService.get().initCustomerManageDefine_Customer(customerRelationInfo), this);
      }
    } catch (Throwable e) {
      Logger.t(TAG, "refreshCustomer ", e);
    }
  }

  /**
   * Fills nothing without relation info, and only admins get the record rows.
   */
  protected void bindRecordItem() {

    if (customerRelationInfo == null) {
      return;
    }
    Logger.d(TAG, "updateRecord mIsAdmin: ", isAdmin, " myVid: ", MK.service(IAccount.class).getVid(),
        customerRelationInfo.toString());

    if (isAdmin) {
      // The shift time is used when positive, else the creation time. The value is in seconds and
      // is multiplied by 1000 for the formatter, so 1000 becomes 1000000 ms. The divider under
      // this row is shown only when there is no follow user, since no follow row is drawn below it
      // then.
      fillItemView(shiftTimeItem, ResourceUtil.getString(2131824837),
          DateFormatter.format((customerRelationInfo.shiftTime > 0 ? customerRelationInfo.shiftTime : customerRelationInfo.createTime) * 1000L), 0, true, customerRelationInfo.followVid <= 0L, false);

      if (customerRelationInfo.followVid > 0) {
        long vid = customerRelationInfo.followVid;

        // Errors and empty results are logged and leave the follow row untouched. On success the
        // row update is posted to the UI thread because the lookup callback may come on another
        // thread.
        IGetUserByIdCallback callback = new IGetUserByIdCallback() {
          @Override
          public void onResult(int errCode, User[] list) {
            if (errCode != 0) {
              Logger.t(TAG, "getUserByIdWithScene errorCode: ", errCode, " mCustomerRelationInfo.followVid: ", customerRelationInfo.followVid);
              return;
            }

            if (list == null || list.length == 0) {
              Logger.t(TAG, "getUserByIdWithScene users is null mCustomerRelationInfo.followVid: ", customerRelationInfo.followVid);
              return;
            }

            for (User user : list) {
              if (user != null && !TextUtils.isEmpty(user.getDisplayName())) {
                followUser = user;
                break;
              }
            }
            ThreadUtil.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                String followUserName = ResourceUtil.getString(2131824839);
                String name = followUser == null ? "" : followUser.getDisplayName();

                // A resigned follow user gets an icon next to the name. The arrow and click
                // handler are added only when the name is non-empty, so an unnamed row cannot be
                // tapped through to an empty profile.
                isFollowUserResigned = followUser == null ? false : followUser.isUserResignation();
                fillItemView(followUserItem, followUserName, name, isFollowUserResigned ? 2131231846 : 0, false, true, !StringUtil.isEmpty(name));
                if (!StringUtil.isEmpty(name)) {
                  followUserItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      SS.reportKv(79503205, "corpclient_member_profile", 1);

                      // Opens the follow user's own detail screen, only when createIntent returns
                      // an intent.
                      Intent intent = ContactDetailActivity.createIntent(CustomerBaseDetailActivity.this, followUser, -1L, sceneType);
                      if (null != intent) {
                        startActivity(intent);
                      }

                    }
                  });
                } // end `if`
              }
            });
          } // end method ...onResult
        };

        long followUserIds[] = new long[]{vid};
        ContactUtil.getUserByIdWithScene(followUserIds, 4, 0L, callback);
      } // end `if`
    } // end `if`
  }

  /**
   * There are three display modes. Weixin users get a fixed label, an icon and no card item
   * listener. When the hook hides subtitle 3, it gets a placeholder style. Otherwise the corp name
   * is shown, with its badge.
   */
  protected void refreshSubTitle3Status() {


    if (isWeixinUser) {
      infoCardView.setSubTitle3(2131824121);
      infoCardView.setSubTitle3ArrowVisible(false);
      infoCardView.setmSubtitle3TextViewLeftDrawable(2131234398);
      infoCardView.setmSubtitle3TextViewDrawable(0);
      infoCardView.setOnItemClickListener(null);
    } else {
      infoCardView.setOnItemClickListener(this);

      if (isSubTitle3Hidden()) {
        infoCardView.setSubTitle3(ResourceUtil.getString(2131824339));
        infoCardView.setSubTitle3TextSize(15);
        infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100570));
        infoCardView.setmSubtitle3TextViewLeftDrawable(2131236765);
        infoCardView.setSubTitle3ArrowVisible(false);
        infoCardView.setSubTitle3Highlight(false);
      } else {

        infoCardView.setSubTitle3TextSize(16);
        infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100873));
        infoCardView.setSubTitle3Highlight(false);
        infoCardView.setSubTitle3ArrowVisible(true);

        String corpName = CustomerBaseDetailActivity.getDisplayCorpName(customerData, shouldShowCorpName());
        // With no corp name available locally, the masked name is fetched and refreshCorpSubTitle
        // redraws the subtitle only on success; until then the subtitle keeps its previous text.
        if (StringUtil.isEmpty(corpName)) {
          IEnterpriseMgr.get().getMaskedCorpName(customerData.mUser, false, "", new CommonCallback() {
            @Override
            public void commonCallback(int errCode, int cmdId, int reqId, String extraMsg, Object object) {
              if (errCode == 0) {
                refreshCorpSubTitle();
              }
            }
          });
        } else {
          infoCardView.setSubTitle3(corpName);
          infoCardView.setSubTitle3ArrowVisible(!StringUtil.isEmpty(corpName));
        }

        if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(customerData.getCorpId())) {
          infoCardView.setmSubtitle3TextViewDrawable(2131233369);
        } else if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(customerData)) {
          infoCardView.setmSubtitle3TextViewDrawable(2131233359);
        } else {
          infoCardView.setmSubtitle3TextViewDrawable(0);
        }
      }
    }

  } // end method ...refreshSubTitle3Status

  /**
   * True only when the owner/admin authority check for 32 passes, the screen was opened by an
   * admin caller and the follow user is known to be resigned.
   */
  protected boolean canEditRemark() {
    if (!ICustomerManager.get().checkOwnerAdminAuthorityInGroup(32)) {
      return false;
    }

    if (fromType == FROM_TYPE_ADMIN && isFollowUserResigned) {
      return true;
    }

    return false;
  }

  /**
   * Requires the owner/admin authority check for 8, and refuses while the follow user is known to
   * be resigned. Because that flag is false until the lookup finishes, the answer can change after
   * bindRecordItem's callback runs.
   */
  protected boolean canDeleteCustomer() {


    if (!ICustomerManager.get().checkOwnerAdminAuthorityInGroup(8)) {
      return false;
    }
    if (isFollowUserResigned) {
      return false;
    }
    return true;
  }

  /**
   * Order matters. The extras are read first; a parse failure leaves relation info null without
   * any error. The presenter and privacy helper exist before any refresh uses them. customerData
   * is built before the refresh request, and updateData sets the flags that initView's refreshView
   * reads.
   */
  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    mUser = getIntent().getParcelableExtra(EXTRA_KEY_USER);
    fromType = getIntent().getIntExtra(EXTRA_KEY_FROM_TYPE, FROM_TYPE_ADMIN);
    sceneType = (UserSceneType) getIntent().getSerializableExtra(EXTRA_KEY_USER_SCENE_TYPE);

    try {
      customerRelationInfo = CustomerRelationInfo.parseFrom(getIntent().getByteArrayExtra(EXTRA_KEY_CUSTOMER_RELATION_INFO));
    } catch (Throwable e) {

    }
    presenter = new ContactDetailHelper();

    privacyHelper = ISetting.get().initPrivacySettingHelper();

    initCustomerData();
    requestCustomerRefresh();

    updateData();
  }

  /**
   * The content view is set before the superclass inflation step runs.
   */
  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(2131493971);

    return super.initLayout(inflater);
  }

  /**
   * The first full draw happens here, after initData has filled the fields.
   */
  @Override
  public void initView() {
    super.initView();
    refreshView();
  }

  @Override
  public void onClick(View view) {


  }

  @Override
  public void onDismiss(DialogInterface dialog) {


  }

  @Override
  public void onInviteBtnClick(View view) {


  }

  /**
   * Positions include header rows, so they are shifted by the header count. Anything outside the
   * adapter range, such as a header tap, is ignored.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    int int_pos = position - this.listView.getHeaderViewsCount();
    if (int_pos < 0 || int_pos >= this.adapter.getCount()) { // 头部itemView点击直接过
      Logger.d(TAG, "onItemClick", "header can not clicked");
      return;
    }

    Object uncastingObj = this.adapter.getItem(int_pos);
    // Rows that are not ContactDetailItem are logged with their class name and ignored.
    if (!(uncastingObj instanceof ContactDetailItem)) {
      String className = (uncastingObj == null) ? "null" : uncastingObj.getClass().getSimpleName();
      Logger.t(TAG, "onItemClick", "invalid data",  className);
      return;
    }
    ContactDetailItem info = (ContactDetailItem) uncastingObj;
    handleDetailItemAction(info);
  }

  /**
   * Returns false only for header or invalid rows and for empty values. Every other row, including
   * types with no action, reports the long-press as consumed.
   */
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


    int pos = position - this.listView.getHeaderViewsCount();
    if (pos < 0 || pos >= this.adapter.getCount()) { // 头部itemView点击直接过
      Logger.d(TAG, "onItemClick", "header can not clicked");
      return false;
    }
    Object object = this.adapter.getItem(pos);
    if (!(object instanceof ContactDetailItem)) {
      Logger.t(TAG, "onItemClick", "invalid data", (object == null) ? "null" : object.getClass().getSimpleName());
      return false;
    }
    final ContactDetailItem info = (ContactDetailItem) object;
    switch (info.mActionType) {
      case 102:
      // Mail (102) and type 106 rows offer copying. Rows whose value is empty or equals a
      // placeholder string are skipped.
      case 106: {
        // Offer to copy the value
        if (StringUtil.isEmpty(info.mValue) || info.mValue.equals(ResourceUtil.getString(2131824190))) {
          return false;
        }
        ArrayList<ListItem> dataList = new ArrayList<>();
        dataList.add(new ListItem(ResourceUtil.getString(2131829821), ListItemType.COPY));
        DialogUtil.showListDialog(this, null, dataList, new ListItemClickListener() {
          @Override
          public void onListItemClick(ListItem listItem) {


            if (listItem != null) {
              if (listItem.mType == ListItemType.COPY) {
                // Copies with the row title as the clip label and the value as its text, then
                // shows a toast.
                ResourceUtil.copyToClipboard(info.mTitle, info.mValue);
                ToastUtil.show(ResourceUtil.getString(2131828129), 1);
              } // end `if`
            } // end `if`
          }

        });
      }

      break;
      // Long-press call types use call type 7; type 99 always dials the row value.
      case 99: {
        CallParams callParams = new DetailActionBuilder(null, sceneType);
        callParams.setUserInfo(customerData);
        callParams.setCallTypes(new int[]{7});
        callParams.setPhoneNumber(info.mValue);
        DetailActionHelper.showDialog(this, callParams);
      }
      break;
      case 98:
      case 100:
      case 108: {
        if (StringUtil.isEmpty(info.mPhone) && StringUtil.isEmpty(info.mValue)) {
          return false;
        }
        // 初始化参数
        CallParams callParams = new DetailActionBuilder(null, sceneType);

        callParams.setUserInfo(customerData);
        callParams.setCallTypes(new int[]{7});

        // The phone field is preferred over the value, so a row with both dials mPhone.
        if (!TextUtils.isEmpty(info.mPhone)) {
          callParams.setPhoneNumber(info.mPhone);
        } else {
          callParams.setPhoneNumber(info.mValue);
        }

        DetailActionHelper.showDialog(this, callParams);
      }
      break;
      default:
        break;
    } // end `switch`

    return true;
  }

  @Override
  public void onMyQrcodeItemClick(View view) {


  }

  @Override
  public void onPhotoImageViewClick(View view) {


  }

  @Override
  public void onShareIconClick(View view) {


  }

  @Override
  public void onStatusClick(View view) {


  }

  @Override
  public void onSubTitle1Click(View view) {


  }

  @Override
  public void onSubTitle2Click(View view) {


  }

  /**
   * Does nothing when the hook hides subtitle 3. An unlicensed corp reports an extra event before
   * the common report, then the enterprise info screen opens for customerData's user.
   */
  @Override
  public void onSubTitle3Click(View view) {

    if (isSubTitle3Hidden()) {
      return;
    }
    if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(customerData)) {
      SS.reportKv(78502730, "ExternalContact_profile_notIndentityVerify", 1);
    }
    SS.reportKv(78502730, "ExternalContact_profile_qyData", 1);
    IEnterpriseMgr.get().startEnterpriseInfoActivity(this, customerData.mUser);
  }

  @Override
  public void onTitleArrawClick(View view) {


  }

  @Override
  public void onTitleClick(View view) {


  }

  /**
   * Only button 1 is handled; it closes the screen.
   */
  @Override
  public void onTopBarViewButtonClicked(View top_bar_view, int which_btn) {
    switch (which_btn) {
      case 1:
        closeActivity();
        break;
    } // end `switch`
  } // end method ...onTopBarViewButtonClicked

  public void onTopTitleClick(View view) {


  }

  /**
   * Order: the top bar and info card first, then the remark section, the list and finally the
   * admin-only record rows, whose follow-user lookup completes asynchronously.
   */
  @Override
  public void refreshView() {
    super.refreshView();
    setupTopBar();
    refreshInfoCard();
    bindTagInfo();
    initListView();
    bindRecordItem();
  }

  /**
   * Builds the title of the call dialog for the given phone number.
   *
   * @param title
   * @return String
   */
  final protected String getCallTitle(String title) {
    // Short form inserts only the number. The long form also inserts the line count for
    // customerData.mId, so customerData must be non-null when that form is used.
    String cVoip = UserInfo.useShortCallTitle()
        ? ResourceUtil.getString(2131824394, title)
        : ResourceUtil.getString(2131824395,
        UserInfo.getLineCount(customerData.mId),
        title);
    return cVoip;
  }

  /**
   * Contact, Weixin and inner-user flags are refreshed only when mUser is non-null. isAdmin is
   * recomputed each time and is true for an enterprise admin or the owner of the self rule group.
   */
  @Override
  public void updateData() {
    if (this.mUser != null) {
      this.isContactAdded = ContactService.getService().IsContactAdded(mUser.getRemoteId());
      this.isWeixinUser = this.mUser.isWeixinXidUser();
      this.isInnerUser = UserInfo.isInnerUser(mUser);
    }
    boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || ICustomerService.get().isSelfRuleGroupOwner();
    this.isAdmin = isAdmin;

  }

}
