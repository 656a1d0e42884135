/*
 * Shows the paid or virtual state of an app and starts order flows from that page.
 * requestServiceInfo fetches the service info and parses it into serviceInfo, using
 * virtualPaidAppInfo when paidAppInfo is absent, then calls refreshView. refreshView hides every
 * section, fills either the virtual section or the paid section, and rebuilds the option list. The
 * action rows built there call startOrder with a type code; it, or startSolutionOrder for industry
 * solutions, chains app store requests and opens an order screen with request code 103. When such
 * a screen returns, onActivityResult reloads the page, and the switch button asks for confirmation
 * and then deletes the app.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.AppStoreProtos.PromotionCaseRequest;
import unnamed.AppStoreProtos.StandardPriceRequest;
import unnamed.AppStoreProtos.PaidSolutionInfo;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.KeyValueStore;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.AppStoreProtos.ThirdAppOrder;
import unnamed.AppStoreProtos.ActionParam;
import unnamed.AppStoreProtos.CaseResponse;
import unnamed.ResourceUtil;
import unnamed.AppStoreProtos.StandardPriceResponse;
import unnamed.ToastUtil;
import unnamed.ViewHolder;
import unnamed.ViewUtils;

public class EnterpriseThirdPartyAppManagerDetailActivity
    extends EnterpriseCustomAppManagerActivity
{
  /**
   * The adapter is bound to this list once in bindView, and refreshOptions refills it in place, so
   * the adapter always holds the same list reference.
   */
  private final List<ListItem> optionItems;
  /**
   * Starts as true and is overwritten only when a response carries isCanAddOrderInfo.
   */
  private boolean canAddOrder = true;
  /**
   * Holds the last parsed response. It stays null until the first successful load, and every
   * refresh and order path reads it.
   */
  private WwOpenapi.GetCorpAppServiceInfoRsp serviceInfo = null;
  private final ItemAdapter adapter = new ItemAdapter();
  /**
   * editionItem, expireItem and actionItem are working references. They start as the default rows,
   * and refreshPaidInfo may point them at other rows for industry solutions, which is why the
   * default fields below keep the original views.
   */
  private CommonItemView editionItem;
  private CommonItemView expireItem;
  private CommonItemView userCountItem;
  private CommonItemView actionItem;
  private TextView userCountTips;
  private CommonItemView renewalItem;
  private CommonItemView rebuyItem;
  private TextView extraTips;
  private CommonItemView solutionNameItem;
  private CommonItemView solutionEditionItem;
  private CommonItemView solutionActionItem;
  private CommonItemView defaultEditionItem;
  private CommonItemView defaultExpireItem;
  private CommonItemView defaultActionItem;
  /**
   * Stays null until bindView runs, so refreshOptions must not be called before it.
   */
  private RecyclerView optionList = null;
  /**
   * Makes the virtual-trial event fire once per activity instance instead of on every refresh.
   */
  private boolean virtualTryReported;
  
  public EnterpriseThirdPartyAppManagerDetailActivity()
  {
    this.optionItems = new ArrayList();
    this.virtualTryReported = false;
  }
  
  /**
   * Order types come from the action rows: -1 from the update-to-paid and change rows, 2 from
   * renewal, -3 from rebuy, and -4 from the virtual upgrade paths. serviceInfo and its paidAppInfo
   * must be present, because thirdappId is read from them before any request is made.
   */
  private void startOrder(final int type)
  {
    // Apps flagged as industry solutions go through the case-based flow, so they never reach the
    // standard-price lookup below.
    if (isIndustrySolution())
    {
      startSolutionOrder(type);
      return;
    }
    // Each branch below that handles a fresh result dismisses this progress, either before it
    // shows a dialog or when it opens the order screen.
    showProgress("");
    AppStoreService.getService().GetAppInfo(this.serviceInfo.paidAppInfo.thirdappId, new IAppStoreService.GetAppInfoCallBack()
    {
      @Override
      public void callback(int errorCode, boolean fromCache, final AppInfo appInfo, final VendorInfo appInfoPlaceholder, List<AppInfo> appInfoList, AppListInfo appDetailInfo2, final AppInfoExtra appDetailInfo)
      {
        Logger.d(TAG, new Object[] { "GetAppInfo callback", fromCache, errorCode });
        // Cached results are ignored, and only a result with fromCache false drives the order
        // flow.
        if (fromCache) {
          return;
        }
        if (errorCode != 0)
        {
          EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
          DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, ResourceUtil.getString(2131823869), ResourceUtil.getString(2131823994), null);
          return;
        }
        // A non-empty text means ordering is blocked. The positive button opens
        // appDetailInfo.unpaidOrder with the scene from getOrderScene and request code 103, so
        // returning from it also reloads the page.
        CharSequence blockOrderErrStr = IAppStore.get().getBlockOrderErrStr(appDetailInfo);
        if (!TextUtils.isEmpty(blockOrderErrStr))
        {
          Logger.d(TAG, new Object[] { "GetAppInfo unpaid order" });
          EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
          DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, blockOrderErrStr, ResourceUtil.getString(2131823792), ResourceUtil.getString(2131823745), new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              if (which == DialogInterface.BUTTON_POSITIVE) {
                IAppStore.get().openOrder(EnterpriseThirdPartyAppManagerDetailActivity.this, null, EnterpriseThirdPartyAppManagerDetailActivity.this.getOrderScene(appDetailInfo.unpaidOrder), appDetailInfo.unpaidOrder, 103);
              }
            }
          });
          return;
        }
        // Type -1 becomes -2 when payStatus is 1, 2 or 5, the same codes isVirtualTrial tests. For
        // example, -1 with payStatus 2 becomes -2, skips both price lookups and goes straight to
        // the final branch.
        int orderType = type;
        if ((orderType == -1) && ((serviceInfo.paidAppInfo.payStatus == 1) || (serviceInfo.paidAppInfo.payStatus == 2) || (serviceInfo.paidAppInfo.payStatus == 5))) {
          orderType = -2;
        }
        // This branch tests the original type, not orderType. A renewal asks for the price of the
        // current edition and passes the first returned price entry to the order screen.
        if (type == 2)
        {
          StandardPriceRequest request = new StandardPriceRequest();
          request.editionId = serviceInfo.paidAppInfo.editionId;
          request.thirdappId = serviceInfo.paidAppInfo.thirdappId;
          Logger.d(TAG, new Object[] { "GetStandardPriceInfo" });
          AppStoreService.getService().GetStandardPriceInfo(request, new ICommonResultDataISBsCallback()
          {
            @Override
            public void onResult(int resultCode, String errMsg, byte[] data)
            {
              Logger.d(TAG, new Object[] { "GetStandardPriceInfo", resultCode });
              EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
              try
              {
                if (resultCode != 0)
                {
                  String message = errMsg;
                  if (TextUtils.isEmpty(errMsg)) {
                    message = ResourceUtil.getString(2131823869);
                  }
                  DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, message, ResourceUtil.getString(2131823994), null);
                  return;
                }
                StandardPriceResponse rsp = StandardPriceResponse.parseFrom(data);
                // Copies serviceInfo's paidAppInfo onto the fetched app when GetAppInfo left it
                // empty, so the order screen sees the installed edition.
                if (appInfo.paidAppInfo == null) {
                  appInfo.paidAppInfo = serviceInfo.paidAppInfo;
                }
                // With an empty price list the index access throws. The catch then ends the
                // handler without opening the order screen, after the progress has already been
                // dismissed.
                AppOderActivity_Params params = new AppOderActivity_Params(appInfo, null, 2, appInfoPlaceholder, rsp.priceInfo.priceList[0], null);
                ResourceUtil.startActivityForResult(EnterpriseThirdPartyAppManagerDetailActivity.this, 103, IAppStore.get().obtainIntent_AppOderActivity(params));
              }
              catch (Throwable e)
              {
                // failures here are silently ignored
              }
            }
          });
        }
        else if (orderType == -1)
        {
          // Unlike the renewal request, this one sets no editionId, so the response can list
          // prices for all editions before the filtering below.
          StandardPriceRequest request = new StandardPriceRequest();
          request.thirdappId = serviceInfo.paidAppInfo.thirdappId;
          Logger.d(TAG, new Object[] { "GetStandardPriceInfo2" });
          AppStoreService.getService().GetStandardPriceInfo(request, new ICommonResultDataISBsCallback()
          {
            @Override
            public void onResult(int resultCode, String errMsg, byte[] data)
            {
              Logger.d(TAG, new Object[] { "GetStandardPriceInfo2", resultCode });
              EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
              try
              {
                if (resultCode != 0)
                {
                  String message = errMsg;
                  if (TextUtils.isEmpty(errMsg)) {
                    message = ResourceUtil.getString(2131823869);
                  }
                  DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, message, ResourceUtil.getString(2131823994), null);
                  return;
                }
                StandardPriceResponse rsp = StandardPriceResponse.parseFrom(data);
                if (appInfo.paidAppInfo == null) {
                  appInfo.paidAppInfo = serviceInfo.paidAppInfo;
                }
                List<ActionParam> priceItems = new ArrayList<>(Arrays.asList(rsp.priceInfo.priceList));
                // drop items of price type 1 and the edition already in use
                for (int index = 0; index < priceItems.size(); index++)
                {
                  if ((priceItems.get(index).priceType == 1) || (priceItems.get(index).editionId == appInfo.paidAppInfo.editionId))
                  {
                    priceItems.remove(index);
                    index--;
                  }
                }
                // The filtered list replaces the response's price list. The order screen then
                // receives the whole price info, type -1 and no preselected price entry.
                rsp.priceInfo.priceList = priceItems.toArray(new ActionParam[0]);
                AppOderActivity_Params params = new AppOderActivity_Params(appInfo, rsp.priceInfo, -1, appInfoPlaceholder, null, null);
                ResourceUtil.startActivityForResult(EnterpriseThirdPartyAppManagerDetailActivity.this, 103, IAppStore.get().obtainIntent_AppOderActivity(params));
              }
              catch (Throwable e)
              {
                Logger.d(TAG, new Object[] { "GetStandardPriceInfo2 onResult", e });
              }
            }
          });
        }
        else
        {
          // Every other type, including -2, -3 and -4, opens the order screen at once with no
          // price info.
          EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
          AppOderActivity_Params params = new AppOderActivity_Params(appInfo, null, orderType, appInfoPlaceholder, null, null);
          ResourceUtil.startActivityForResult(EnterpriseThirdPartyAppManagerDetailActivity.this, 103, IAppStore.get().obtainIntent_AppOderActivity(params));
        }
      }
    });
  }
  
  /**
   * Runs the same GetAppInfo checks as startOrder. It then chains GetPromotionCaseDetail and
   * GetPromotionCasePaidInfo and opens the industry order screen with request code 103. Failures
   * at each step dismiss the progress, and network failures also show a dialog.
   */
  private void startSolutionOrder(final int type)
  {
    showProgress("");
    AppStoreService.getService().GetAppInfo(this.serviceInfo.paidAppInfo.thirdappId, new IAppStoreService.GetAppInfoCallBack()
    {
      @Override
      public void callback(int errorCode, boolean fromCache, AppInfo appInfo, final VendorInfo appInfoPlaceholder, List<AppInfo> appInfoList, AppListInfo appDetailInfo2, final AppInfoExtra appDetailInfo)
      {
        Logger.d(TAG, new Object[] { "GetAppInfo callback", fromCache, errorCode });
        if (fromCache) {
          return;
        }
        if (errorCode != 0)
        {
          EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
          DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, ResourceUtil.getString(2131823869), ResourceUtil.getString(2131823994), null);
          return;
        }
        CharSequence blockOrderErrStr = IAppStore.get().getBlockOrderErrStr(appDetailInfo);
        if (!TextUtils.isEmpty(blockOrderErrStr))
        {
          Logger.d(TAG, new Object[] { "GetAppInfo unpaid order" });
          EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
          DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, blockOrderErrStr, ResourceUtil.getString(2131823792), ResourceUtil.getString(2131823745), new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              if (which == DialogInterface.BUTTON_POSITIVE) {
                IAppStore.get().openOrder(EnterpriseThirdPartyAppManagerDetailActivity.this, null, EnterpriseThirdPartyAppManagerDetailActivity.this.getOrderScene(appDetailInfo.unpaidOrder), appDetailInfo.unpaidOrder, 103);
              }
            }
          });
          return;
        }
        // The detail request is keyed by the case id in paidAppInfo. The paid-info request is
        // keyed by the openCaseId of the returned case, so the two calls must run in this order.
        PromotionCaseRequest detailRequest = new PromotionCaseRequest();
        detailRequest.openCaseId = serviceInfo.paidAppInfo.openCaseId;
        AppStoreService.getService().GetPromotionCaseDetail(detailRequest, new ICommonResultDataISBsCallback()
        {
          @Override
          public void onResult(int resultCode, String errMsg, byte[] data)
          {
            Logger.d(TAG, new Object[] { "GetPromotionCaseList", resultCode, errMsg });
            if (resultCode != 0)
            {
              EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
              String message = errMsg;
              if (TextUtils.isEmpty(errMsg)) {
                message = ResourceUtil.getString(2131823869);
              }
              DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, message, ResourceUtil.getString(2131823994), null);
              return;
            }
            try
            {
              final SolutionOrderActivity_Params params = new SolutionOrderActivity_Params();
              params.cartInfo = CaseResponse.parseFrom(data).caseInfo;
              PromotionCaseRequest paidInfoRequest = new PromotionCaseRequest();
              paidInfoRequest.openCaseId = params.cartInfo.openCaseId;
              AppStoreService.getService().GetPromotionCasePaidInfo(paidInfoRequest, new ICommonResultDataISBsCallback()
              {
                @Override
                public void onResult(int paidResultCode, String paidErrMsg, byte[] paidData)
                {
                  // Dismissing first closes the progress whether the paid-info call succeeds,
                  // fails or cannot be parsed.
                  EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
                  if (paidResultCode != 0)
                  {
                    String message = paidErrMsg;
                    if (TextUtils.isEmpty(paidErrMsg)) {
                      message = ResourceUtil.getString(2131823869);
                    }
                    DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, message, ResourceUtil.getString(2131823994), null);
                    return;
                  }
                  // Applies the same -1 to -2 rule as startOrder, but here the result only sets
                  // params.type.
                  int orderType = type;
                  if ((type == -1) && ((serviceInfo.paidAppInfo.payStatus == 1) || (serviceInfo.paidAppInfo.payStatus == 2) || (serviceInfo.paidAppInfo.payStatus == 5))) {
                    orderType = -2;
                  }
                  try
                  {
                    params.solution = PaidSolutionInfo.parseFrom(paidData);
                    // The params combine the case from the detail call, the paid solution,
                    // serviceInfo's paidAppInfo and orderEntryControl, and the VendorInfo from
                    // GetAppInfo as orderInfo.
                    params.paidAppInfo = serviceInfo.paidAppInfo;
                    params.orderInfo = appInfoPlaceholder;
                    params.orderEntryControl = serviceInfo.orderEntryControl;
                    params.type = orderType;
                    ResourceUtil.startActivityForResult(EnterpriseThirdPartyAppManagerDetailActivity.this, 103, IAppStore.get().obtainIntent_IndustryOderActivity(params));
                  }
                  catch (Throwable e)
                  {
                    EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
                  }
                }
              });
            }
            catch (Throwable e)
            {
              EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
            }
          }
        });
      }
    });
  }
  
  /**
   * For a sub-admin, only the intent's target class changes, so the same extras reach the subclass
   * screen.
   */
  public static void launch(Context context, int requestCode, EnterpriseCustomAppManagerActivity_Param param)
  {
    Intent intent = obtainIntent(context, EnterpriseThirdPartyAppManagerDetailActivity.class, param);
    if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
      intent.setClass(context, SubAdminEnterpriseThirdPartyAppManagerDetailActivity.class);
    }
    ResourceUtil.startActivityForResult(context, requestCode, intent);
  }
  
  /**
   * Rebuilds the option rows from serviceInfo.options. With no options, or before any response,
   * the list is hidden.
   */
  private void refreshOptions()
  {
    if ((this.serviceInfo != null) && (this.serviceInfo.options != null) && (this.serviceInfo.options.length > 0))
    {
      // Clearing happens only in the non-empty branch. When options become empty the old items
      // stay in the list, but the list is hidden.
      this.optionItems.clear();
      // shared position counter, so only the first option gets index 0
      int[] counter = new int[] { 0 };
      for (WwOpenapi.AppServiceOption option : this.serviceInfo.options) {
        this.optionItems.add(new AppServiceOptionItem(option, counter));
      }
      this.adapter.notifyDataSetChanged();
      this.optionList.setVisibility(View.VISIBLE);
      // The list height is the option count times one row dimension, so every row fits. For
      // example, 3 options with 48 px rows give 144 px.
      ViewUtils.setHeight(this.optionList, this.serviceInfo.options.length * ResourceUtil.getDimensionPixelSize(2131165877));
      return;
    }
    this.optionList.setVisibility(View.GONE);
  }
  
  /**
   * Nothing is shown when paid info is missing or payStatus is 0. Otherwise it fills the edition,
   * expiry and user-count rows and picks the action rows from orderEntryControl.
   */
  private void refreshPaidInfo()
  {
    if ((this.serviceInfo == null) || (this.serviceInfo.paidAppInfo == null) || (this.serviceInfo.paidAppInfo.payStatus == 0)) {
      return;
    }
    // For industry solutions the working references are pointed elsewhere: the default edition row
    // now shows the expiry, and the solution rows take over edition and action. The switch also
    // gets a solution-specific label.
    if (isIndustrySolution())
    {
      this.expireItem = this.defaultEditionItem;
      this.editionItem = this.solutionEditionItem;
      this.actionItem = this.solutionActionItem;
      this.solutionNameItem.setContentInfo(ResourceUtil.getString(2131821712));
      this.solutionNameItem.setRightText(this.serviceInfo.paidAppInfo.solutionName);
      this.solutionNameItem.setVisibility(View.VISIBLE);
      this.switchButton.setText(2131821715);
      this.editionItem.setContentInfo(ResourceUtil.getString(2131821710));
      this.editionItem.setRightText(this.serviceInfo.paidAppInfo.solutionEditionName);
    }
    else
    {
      this.editionItem.setRightText(this.serviceInfo.paidAppInfo.editionName);
      this.editionItem.setContentInfo(ResourceUtil.getString(2131821709));
    }
    this.editionItem.setVisibility(View.VISIBLE);
    this.expireItem.setContentInfo(ResourceUtil.getString(2131821716));
    this.expireItem.setVisibility(View.VISIBLE);
    // payStatus 2 and 4 share one fixed text, 1 shows the trial expiry, and 5 shows another fixed
    // text. Any other status shows expireTime. Both times are in seconds and multiplied by 1000
    // for milliseconds, so 1700000000 becomes 1700000000000.
    if (this.serviceInfo.paidAppInfo.payStatus == 2) {
      this.expireItem.setRightText(ResourceUtil.getString(2131821717));
    } else if (this.serviceInfo.paidAppInfo.payStatus == 4) {
      this.expireItem.setRightText(ResourceUtil.getString(2131821717));
    } else if (this.serviceInfo.paidAppInfo.payStatus == 1) {
      this.expireItem.setRightText(IAppStore.get().getTimeDesc_AppOderFragment(this.serviceInfo.paidAppInfo.trialExpireTime * 1000L));
    } else if (this.serviceInfo.paidAppInfo.payStatus == 5) {
      this.expireItem.setRightText(ResourceUtil.getString(2131821900));
    } else if (this.serviceInfo.paidAppInfo.payStatus == 0) {
      this.expireItem.setRightText(ResourceUtil.getString(2131821900));
    } else {
      this.expireItem.setRightText(IAppStore.get().getTimeDesc_AppOderFragment(this.serviceInfo.paidAppInfo.expireTime * 1000L));
    }
    this.userCountItem.setContentInfo(ResourceUtil.getString(2131821719));
    // There are three cases. Status 0 shows the count against a fixed text. Statuses other than 1,
    // 2 and 5 show the count against userLimit. Statuses 1, 2 and 5 show the bare count under
    // another label, plus any trial-limit tips.
    if (this.serviceInfo.paidAppInfo.payStatus == 0)
    {
      this.userCountItem.setRightText(ResourceUtil.getString(2131821721, new Object[] { Integer.valueOf(this.serviceInfo.paidAppInfo.userCount), ResourceUtil.getString(2131821900) }));
    }
    else if ((this.serviceInfo.paidAppInfo.payStatus != 1) && (this.serviceInfo.paidAppInfo.payStatus != 5) && (this.serviceInfo.paidAppInfo.payStatus != 2))
    {
      String limitText;
      // userLimit is shown as a number only when limitMode is not 1 and userLimit is not -1. For
      // example, limitMode 0, userLimit 50 and userCount 60 show 60 against 50, and because 60 >
      // 50 the over-limit tip appears.
      if ((this.serviceInfo.paidAppInfo.limitMode != 1) && (this.serviceInfo.paidAppInfo.userLimit != -1)) {
        limitText = String.valueOf(this.serviceInfo.paidAppInfo.userLimit);
      } else {
        limitText = ResourceUtil.getString(2131821900);
      }
      this.userCountItem.setRightText(ResourceUtil.getString(2131821721, new Object[] { Integer.valueOf(this.serviceInfo.paidAppInfo.userCount), limitText }));
      if ((this.serviceInfo.paidAppInfo.userLimit > 0) && (this.serviceInfo.paidAppInfo.userCount > this.serviceInfo.paidAppInfo.userLimit))
      {
        this.userCountTips.setText(ResourceUtil.getString(2131821635));
        this.userCountTips.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      this.userCountItem.setContentInfo(ResourceUtil.getString(2131821720));
      this.userCountItem.setRightText(String.valueOf(this.serviceInfo.paidAppInfo.userCount));
      // Tips appear only with limitEnabled 1. With maxUserCount 10, a userCount of 12 picks the
      // text carrying both max and extra counts, while 8 picks the text with the max only.
      if ((this.serviceInfo.paidAppInfo.trialUserLimit != null) && (this.serviceInfo.paidAppInfo.trialUserLimit.limitEnabled == 1))
      {
        if (this.serviceInfo.paidAppInfo.userCount > this.serviceInfo.paidAppInfo.trialUserLimit.maxUserCount) {
          this.userCountTips.setText(ResourceUtil.getString(2131821630, new Object[] { Integer.valueOf(this.serviceInfo.paidAppInfo.trialUserLimit.maxUserCount), Integer.valueOf(this.serviceInfo.paidAppInfo.trialUserLimit.extraUserCount) }));
        } else {
          this.userCountTips.setText(ResourceUtil.getString(2131821631, new Object[] { Integer.valueOf(this.serviceInfo.paidAppInfo.trialUserLimit.maxUserCount) }));
        }
        this.userCountTips.setVisibility(View.VISIBLE);
      }
    }
    this.userCountItem.setVisibility(View.VISIBLE);
    // The flags are checked in priority order: update-to-paid first, then change, and each puts
    // startOrder(-1) on the action row. Only when neither is set are renewal (type 2) and rebuy
    // (type -3) considered, and both rows can show together.
    if ((this.serviceInfo.orderEntryControl != null) && (this.serviceInfo.orderEntryControl.isShowUpdateToPaid))
    {
      this.actionItem.setContentInfo(ResourceUtil.getString(2131821705));
      this.actionItem.setVisibility(View.VISIBLE);
      this.actionItem.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-1);
        }
      });
    }
    else if ((this.serviceInfo.orderEntryControl != null) && (this.serviceInfo.orderEntryControl.isShowChange))
    {
      this.actionItem.setContentInfo(ResourceUtil.getString(2131821539));
      this.actionItem.setVisibility(View.VISIBLE);
      this.actionItem.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-1);
        }
      });
    }
    else
    {
      if ((this.serviceInfo.orderEntryControl != null) && (this.serviceInfo.orderEntryControl.isShowRenewal))
      {
        this.renewalItem.setVisibility(View.VISIBLE);
        this.renewalItem.setContentInfo(ResourceUtil.getString(2131821622));
        this.renewalItem.setContentTextColor(Color.parseColor("#537fb1"));
        this.renewalItem.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(2);
          }
        });
      }
      if ((this.serviceInfo.orderEntryControl != null) && (this.serviceInfo.orderEntryControl.isShowRebuy))
      {
        this.rebuyItem.setVisibility(View.VISIBLE);
        this.rebuyItem.setContentInfo(ResourceUtil.getString(2131821706));
        this.rebuyItem.setContentTextColor(Color.parseColor("#537fb1"));
        // When renewal is shown above it, rebuy drops its top margin and divider to join it. On
        // its own, rebuy copies renewal's top margin and draws a type 0 top divider. The params
        // are changed in place and set again so the view picks up the change.
        if (this.serviceInfo.orderEntryControl.isShowRenewal)
        {
          ((LinearLayout.LayoutParams) this.rebuyItem.getLayoutParams()).topMargin = 0;
          this.rebuyItem.setLayoutParams(this.rebuyItem.getLayoutParams());
          this.rebuyItem.showTopDivider(false);
        }
        else
        {
          ((LinearLayout.LayoutParams) this.rebuyItem.getLayoutParams()).topMargin = ((LinearLayout.LayoutParams) this.renewalItem.getLayoutParams()).topMargin;
          this.rebuyItem.setLayoutParams(this.rebuyItem.getLayoutParams());
          this.rebuyItem.showTopDivider(true);
          this.rebuyItem.setTopDividerType(0);
        }
        this.rebuyItem.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-3);
          }
        });
      }
    }
  }
  
  /**
   * refreshView calls this only when the virtual info is purchased or in trial, and both checks
   * ensure serviceInfo and virtualPaidAppInfo are present. When neither branch below applies, only
   * the edition row is shown.
   */
  private void refreshVirtualInfo()
  {
    this.editionItem.setContentInfo(ResourceUtil.getString(2131821709));
    this.editionItem.setRightText(this.serviceInfo.virtualPaidAppInfo.editionName);
    this.editionItem.setVisibility(View.VISIBLE);
    if (isVirtualPurchased())
    {
      this.expireItem.setContentInfo(ResourceUtil.getString(2131821716));
      this.expireItem.setVisibility(View.VISIBLE);
      // Among the purchased statuses 3, 4, 6 and 7, status 4 shows a fixed text and the others
      // show expireTime converted from seconds.
      if (this.serviceInfo.virtualPaidAppInfo.payStatus == 4) {
        this.expireItem.setRightText(ResourceUtil.getString(2131821717));
      } else {
        this.expireItem.setRightText(IAppStore.get().getTimeDesc_AppOderFragment(this.serviceInfo.virtualPaidAppInfo.expireTime * 1000L));
      }
      this.actionItem.setContentInfo(ResourceUtil.getString(2131821540));
      this.actionItem.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // A per-app preference remembers that the notice was shown; thirdappId 42, for instance,
          // uses the key appmgr_42. The first tap stores 1 before showing the dialog, so even
          // dismissing the dialog counts, and later taps go straight to order type -4.
          KeyValueStore prefs = ConfigFactory.getInstance().getPrefs();
          StringBuilder keyBuilder = new StringBuilder();
          keyBuilder.append("appmgr_");
          keyBuilder.append(serviceInfo.virtualPaidAppInfo.thirdappId);
          if (prefs.getInt(keyBuilder.toString(), 0) > 0)
          {
            EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-4);
            return;
          }
          KeyValueStore writePrefs = ConfigFactory.getInstance().getPrefs();
          StringBuilder writeKeyBuilder = new StringBuilder();
          writeKeyBuilder.append("appmgr_");
          writeKeyBuilder.append(serviceInfo.virtualPaidAppInfo.thirdappId);
          writePrefs.setInt(writeKeyBuilder.toString(), 1);
          DialogUtil.showDialog(EnterpriseThirdPartyAppManagerDetailActivity.this, null, ResourceUtil.getString(2131821541), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              if (which == DialogInterface.BUTTON_POSITIVE) {
                EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-4);
              }
            }
          }).setCanceledOnTouchOutside(false);
        }
      });
      this.actionItem.setVisibility(View.VISIBLE);
      return;
    }
    if (isVirtualTrial())
    {
      if (!this.virtualTryReported)
      {
        this.virtualTryReported = true;
        SS.reportEvent(79505328, "third_pay_virtualtry_managepage", 1);
      }
      // The trial panel was hidden by refreshView and is shown again here. simpleVerifyRecord must
      // be present. Any nonzero verifyStatus changes one label, and the values 2 and 1 pick
      // different texts for a second label.
      findViewById(2131305085).setVisibility(View.VISIBLE);
      if (this.serviceInfo.simpleVerifyRecord.verifyStatus != 0) {
        ((TextView) findViewById(2131296296)).setText(2131821931);
      }
      if (this.serviceInfo.simpleVerifyRecord.verifyStatus == 2) {
        ((TextView) findViewById(2131296292)).setText(2131821934);
      } else if (this.serviceInfo.simpleVerifyRecord.verifyStatus == 1) {
        ((TextView) findViewById(2131296292)).setText(2131821935);
      }
      findViewById(2131297037).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SS.reportEvent(79505328, "third_pay_virtualtry_upgrade_m", 1);
          EnterpriseThirdPartyAppManagerDetailActivity.this.startOrder(-4);
        }
      });
      findViewById(2131296287).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // the verify record page reads the current app id, restore the original afterwards
          long savedAppId = serviceInfo.virtualPaidAppInfo.appId;
          // The swapped id is in place only while openVerifyRecord runs, and the following line
          // puts the saved id back.
          serviceInfo.virtualPaidAppInfo.appId = EnterpriseThirdPartyAppManagerDetailActivity.this.getAppData().getAppId();
          IAppStore store = IAppStore.get();
          store.openVerifyRecord(EnterpriseThirdPartyAppManagerDetailActivity.this, serviceInfo, 103);
          serviceInfo.virtualPaidAppInfo.appId = savedAppId;
          SS.reportEvent(79505328, "third_pay_virtualtry_identify_m", 1);
        }
      });
    }
  }
  
  /**
   * True only for a virtual version that has virtualPaidAppInfo with payStatus 1, 2 or 5. It is
   * false while serviceInfo is still null.
   */
  private boolean isVirtualTrial()
  {
    if ((this.serviceInfo != null) && (this.serviceInfo.isVirtualVersion) && (this.serviceInfo.virtualPaidAppInfo != null)) {
      return (this.serviceInfo.virtualPaidAppInfo.payStatus == 1) || (this.serviceInfo.virtualPaidAppInfo.payStatus == 2) || (this.serviceInfo.virtualPaidAppInfo.payStatus == 5);
    }
    return false;
  }
  
  /**
   * Uses the same guard as isVirtualTrial, but with payStatus 3, 4, 6 or 7. The two sets do not
   * overlap, so at most one of the two checks is true.
   */
  private boolean isVirtualPurchased()
  {
    if ((this.serviceInfo != null) && (this.serviceInfo.isVirtualVersion) && (this.serviceInfo.virtualPaidAppInfo != null)) {
      return (this.serviceInfo.virtualPaidAppInfo.payStatus == 3) || (this.serviceInfo.virtualPaidAppInfo.payStatus == 4) || (this.serviceInfo.virtualPaidAppInfo.payStatus == 7) || (this.serviceInfo.virtualPaidAppInfo.payStatus == 6);
    }
    return false;
  }
  
  /**
   * Tests flag 1L in paidAppInfo.flags. Because paidAppInfo falls back to virtualPaidAppInfo on
   * load, the flag can come from either one.
   */
  private boolean isIndustrySolution()
  {
    return (this.serviceInfo != null) && (this.serviceInfo.paidAppInfo != null) && (ResourceUtil.hasFlag(this.serviceInfo.paidAppInfo.flags, 1L));
  }
  
  /**
   * Asks for confirmation, then calls operateCorpApp with operation 1. Success shows a toast and
   * finishes the activity, and failure shows a different toast and stays. For industry solutions
   * both texts name the solution instead of the app title.
   */
  private void onDelete()
  {
    Logger.d(TAG, new Object[] { "onDelete" });
    String title = ResourceUtil.getString(2131826057, new Object[] { getAppData().getTitle() });
    String message = ResourceUtil.getString(2131826059);
    if (isIndustrySolution())
    {
      SS.reportEvent(79505648, "mobile_manage_apps_industry_scheme_delete_click", 1);
      title = ResourceUtil.getString(2131826057, new Object[] { this.serviceInfo.paidAppInfo.solutionName });
      message = ResourceUtil.getString(2131826060, new Object[] { this.serviceInfo.paidAppInfo.solutionName });
    }
    DialogUtil.showDialog(this, title, message, ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
          EnterpriseThirdPartyAppManagerDetailActivity.this.showProgress(ResourceUtil.getString(2131824120));
          SS.reportCorpEvent(78502730, "ManageCorp_app_delete", 1);
          if (EnterpriseThirdPartyAppManagerDetailActivity.this.isIndustrySolution()) {
            SS.reportEvent(79505648, "mobile_manage_apps_industry_scheme_delete_confirm_click", 1);
          }
          IOpenApi.get().operateCorpApp(EnterpriseThirdPartyAppManagerDetailActivity.this.getAppData().getCorpAppInfo(), 1, new OpenApiEngineKey.CorpAppDetailCallback()
          {
            public void onResult(int resultCode, WwOpenapi.WSNewCorpAppDetail detail)
            {
              Logger.d(TAG, new Object[] { "onDelete operateCorpApp onGetOneAppDetailList" });
              EnterpriseThirdPartyAppManagerDetailActivity.this.dismissProgress();
              if (resultCode != 0)
              {
                ToastUtil.show(2131826058);
              }
              else
              {
                ToastUtil.show(2131826062);
                EnterpriseThirdPartyAppManagerDetailActivity.this.finish();
              }
            }
          });
        }
      }
    });
  }
  
  @Override
  public int baseContentLayout()
  {
    return 2131494185;
  }
  
  /**
   * Must run before any refresh. It resolves every row, records the default rows before
   * refreshPaidInfo can point the working references elsewhere, and binds the adapter to
   * optionItems once.
   */
  @Override
  public void bindView()
  {
    super.bindView();
    this.editionItem = ((CommonItemView)findViewById(2131296770));
    this.defaultEditionItem = this.editionItem;
    this.expireItem = ((CommonItemView)findViewById(2131296780));
    this.defaultExpireItem = this.expireItem;
    this.userCountItem = ((CommonItemView)findViewById(2131296782));
    this.actionItem = ((CommonItemView)findViewById(2131296768));
    this.defaultActionItem = this.actionItem;
    this.userCountTips = ((TextView)findViewById(2131296783));
    this.renewalItem = ((CommonItemView)findViewById(2131296776));
    this.rebuyItem = ((CommonItemView)findViewById(2131296767));
    this.extraTips = ((TextView)findViewById(2131296781));
    this.solutionNameItem = ((CommonItemView)findViewById(2131296766));
    this.solutionEditionItem = ((CommonItemView)findViewById(2131296765));
    this.solutionActionItem = ((CommonItemView)findViewById(2131296764));
    this.optionList = ((RecyclerView)findViewById(2131302240));
    this.optionList.setLayoutManager(new LinearLayoutManager(this));
    this.optionList.setAdapter(this.adapter);
    this.adapter.bindData(this.optionItems);
    // Clicking an option row opens its url in a web page. Rows whose url is empty do nothing,
    // which matches the type 0 icon they show.
    this.adapter.setOnItemClickListener(new ItemClickListener()
    {
      public void onItemClick(int position, int viewType, View itemView, View clickedView, ViewHolder holder, ListItem item)
      {
        if ((item.getData() != null) && ((item.getData() instanceof WwOpenapi.AppServiceOption)) && (!TextUtils.isEmpty(((WwOpenapi.AppServiceOption)item.getData()).url))) {
          JsWebLauncher.open(EnterpriseThirdPartyAppManagerDetailActivity.this, null, ((WwOpenapi.AppServiceOption)item.getData()).url);
        }
      }
      
      public boolean onItemLongClick(int position, int viewType, View itemView, View clickedView, ViewHolder holder, ListItem item)
      {
        return false;
      }
    });
  }
  
  /**
   * refreshView and refreshPaidInfo change this button's label, but a click always leads to the
   * delete confirmation.
   */
  @Override
  protected void onSwitchClicked()
  {
    onDelete();
  }
  
  /**
   * Reloads the service info for the current app, and does nothing when getAppData returns null.
   */
  @Override
  public void updateData()
  {
    super.updateData();
    if (getAppData() != null) {
      requestServiceInfo(getAppData().getAppId());
    }
  }

  public void loadData() { updateData(); }
  
  /**
   * Gives scene 1 when orderType is 1 or 2, and 0 otherwise, including for null. For example,
   * orderType 3 gives 0.
   */
  public long getOrderScene(ThirdAppOrder order)
  {
    if (order == null) {
      return 0L;
    }
    if ((order.orderType != 1) && (order.orderType != 2)) {
      return 0L;
    }
    return 1L;
  }
  
  /**
   * A nonzero result code leaves serviceInfo and the view unchanged. A parse failure also skips
   * the refresh, because the catch covers both the parsing and refreshView.
   */
  public void requestServiceInfo(long appId)
  {
    IOpenApi.get().getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback()
    {
      @Override
      public void call(int resultCode, long arg1, long arg2, byte[] data)
      {
        Logger.v(TAG, new Object[] { "EnterpriseThirdPartyAppManagerDetailActivity.call", resultCode });
        if (resultCode == 0)
        {
          try
          {
            serviceInfo = WwOpenapi.GetCorpAppServiceInfoRsp.parseFrom(data);
            if (serviceInfo != null)
            {
              // Without paid info the field is pointed at virtualPaidAppInfo, so order flows and
              // isIndustrySolution have something to read. It is still null when both are absent.
              if (serviceInfo.paidAppInfo == null) {
                serviceInfo.paidAppInfo = serviceInfo.virtualPaidAppInfo;
              }
              if (serviceInfo.isCanAddOrderInfo != null) {
                canAddOrder = serviceInfo.isCanAddOrderInfo.canAdd;
              }
              Object optionCount;
              if (serviceInfo.options != null) {
                optionCount = serviceInfo.options.length;
              } else {
                optionCount = "null";
              }
              Logger.v(TAG, new Object[] { "EnterpriseThirdPartyAppManagerDetailActivity.call", optionCount, canAddOrder });
              if (serviceInfo.orderEntryControl != null) {
                Logger.d(TAG, new Object[] { "orderEntryControl", serviceInfo.orderEntryControl.isShowChange, serviceInfo.orderEntryControl.isShowExpand, serviceInfo.orderEntryControl.isShowRebuy, serviceInfo.orderEntryControl.isShowRenewal, serviceInfo.orderEntryControl.isShowUpdateToPaid });
              }
            }
            else
            {
              Logger.v(TAG, new Object[] { "EnterpriseThirdPartyAppManagerDetailActivity.call", "paid info is null" });
            }
            // Runs even when serviceInfo parsed to null, since refreshView and its helpers already
            // guard against null serviceInfo.
            EnterpriseThirdPartyAppManagerDetailActivity.this.refreshView();
          }
          catch (Throwable e)
          {
            // parse or refresh failure is ignored
          }
        }
      }
    });
  }
  
  @Override
  public String logTag()
  {
    return "EnterpriseThirdPartyAppManagerDetailActivity";
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Every order, unpaid-order and verify-record screen started here uses request code 103, so
    // any of them returning reloads the service info whatever its result code.
    if (requestCode == 103) {
      loadData();
    }
  }
  
  /**
   * Hides every section first, including the default views behind swapped
   * references. Then it fills either the virtual or the paid section and the options. Virtual info
   * wins whenever it is purchased or in trial.
   */
  @Override
  public void refreshView()
  {
    super.refreshView();
    // The subtitle and switch label are reset on every refresh, which undoes the relabel that
    // refreshPaidInfo applies for industry solutions.
    getTopBar().setSubTitle("");
    this.switchButton.setText(2131823825);
    this.editionItem.setVisibility(View.GONE);
    this.expireItem.setVisibility(View.GONE);
    this.actionItem.setVisibility(View.GONE);
    this.defaultEditionItem.setVisibility(View.GONE);
    this.defaultExpireItem.setVisibility(View.GONE);
    this.defaultActionItem.setVisibility(View.GONE);
    this.userCountItem.setVisibility(View.GONE);
    this.userCountTips.setVisibility(View.GONE);
    this.renewalItem.setVisibility(View.GONE);
    this.rebuyItem.setVisibility(View.GONE);
    this.extraTips.setVisibility(View.GONE);
    this.solutionNameItem.setVisibility(View.GONE);
    this.solutionEditionItem.setVisibility(View.GONE);
    this.solutionActionItem.setVisibility(View.GONE);
    // The virtual trial panel starts hidden, and only the trial branch of refreshVirtualInfo shows
    // it again.
    findViewById(2131305085).setVisibility(View.GONE);
    if ((!isVirtualPurchased()) && (!isVirtualTrial())) {
      refreshPaidInfo();
    } else {
      refreshVirtualInfo();
    }
    // Options are rebuilt after either section, whatever the payment state.
    refreshOptions();
  }
}
