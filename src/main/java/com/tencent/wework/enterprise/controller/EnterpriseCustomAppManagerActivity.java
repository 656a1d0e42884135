/*
 * Shows the management page for one enterprise app. It loads the managed app list and picks the
 * entry matching param.mId, then requests that app's visible range and circle visible range. The
 * activity is its own callback, so onAppListLoaded and the two onResult overloads fill appData,
 * visibleRange and circleVisibleRange, and refreshView draws from whatever has arrived so far. The
 * switch button enables, disables or deletes the app through operateCorpApp, with a confirm dialog
 * for disable and delete. The edit, range and attachment screens start for a result, and a return
 * reloads the list (from the edit screen only on RESULT_OK).
 */
package com.tencent.wework.enterprise.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.EnterpriseAppBrandListEditActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.setting.views.CommonHighlightItemView;
import com.tencent.wework.setting.views.CommonItemButton;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.AppDetail;
import unnamed.AppManagerCallback;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class EnterpriseCustomAppManagerActivity
  extends CommonActivity
  implements View.OnClickListener, OpenApiEngineKey.AppVisibleRangeCallback, OpenApiEngineKey.CircleVisibleCallback, AppManagerCallback
{
  protected CommonSummaryView summaryView;
  private CommonDescriptionView descriptionView;
  protected com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param param;
  /**
   * This is null until the first successful list load, and again if a reloaded list no longer
   * holds param.mId; refreshView and onSwitchClicked return early while it or its corp detail is
   * null.
   */
  private AppDetail appData;
  /**
   * Filled only by a successful onResult; refreshView passes it to toDescription as it is, null
   * included.
   */
  private WwOpenapi.AppVisibleRangeData visibleRange;
  private List<WwOpenapi.CircleVisibleMetaData> circleVisibleRange;
  protected CommonItemView visibleRangeView;
  protected CommonItemButton switchButton;
  protected CommonItemView privilegeItem;
  protected CommonHighlightItemView weappShortcutView;
  protected TextView weappShortcutLabel;
  /**
   * Separates the first list load from reloads: only on a reload does a missing app bring up the
   * closing dialog.
   */
  private boolean hasLoaded = false;
  
  /**
   * Builds the intent for this class, then for a sub-admin swaps the target to the sub-admin
   * subclass; setClass keeps the extras already attached.
   */
  public static void launch(Context context, int requestCode, com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param launchParam)
  {
    Intent intent = obtainIntent(context, EnterpriseCustomAppManagerActivity.class, launchParam);
    if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
      intent.setClass(context, SubAdminEnterpriseCustomAppManagerActivity.class);
    }
    ResourceUtil.startActivityForResult(context, requestCode, intent);
  }
  
  /**
   * Maps an operation code and outcome to toast text; for example, operation 4 with success false
   * returns the second string of that pair. Any other code returns an empty string, and appDetail
   * is not read.
   */
  private static String getOperateResultText(int operation, AppDetail appDetail, boolean success)
  {
    if (operation == 1)
    {
      if (success) {
        return ResourceUtil.getString(2131823742);
      }
      return ResourceUtil.getString(2131823741);
    }
    if (operation == 4)
    {
      if (success) {
        return ResourceUtil.getString(2131826051);
      }
      return ResourceUtil.getString(2131826050);
    }
    if (operation == 6)
    {
      if (success) {
        return ResourceUtil.getString(2131826049);
      }
      return ResourceUtil.getString(2131826048);
    }
    return "";
  }
  
  /**
   * Opens the edit screen under request code 100, and onActivityResult reloads only if it comes
   * back with RESULT_OK.
   */
  private void onEditClicked()
  {
    Logger.d(TAG, new Object[] { "onEdit" });
    SS.reportEvent(78502730, "ManageCorp_app_editInfo", 1);
    EnterpriseAppDetailManagerEditActivity.Param editParam = new EnterpriseAppDetailManagerEditActivity.Param();
    editParam.mId = this.param.mId;
    EnterpriseAppDetailManagerEditActivity.launch(this, 100, editParam);
  }
  
  public int baseContentLayout()
  {
    return 2131494193;
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.summaryView = ((CommonSummaryView)findViewById(2131296777));
    this.descriptionView = ((CommonDescriptionView)findViewById(2131296769));
    this.visibleRangeView = ((CommonItemView)findViewById(2131296771));
    this.switchButton = ((CommonItemButton)findViewById(2131296779));
    this.privilegeItem = ((CommonItemView)findViewById(2131296773));
    this.weappShortcutView = ((CommonHighlightItemView)findViewById(2131296774));
    this.weappShortcutLabel = ((TextView)findViewById(2131296775));
  }
  
  /**
   * Gives subclasses the loaded app, which may be null before loading or after the app drops out
   * of a reload.
   */
  protected final AppDetail getAppData()
  {
    return this.appData;
  }
  
  protected void onSwitchClicked()
  {
    if ((this.appData == null) || (this.appData.getCorpAppDetail() == null))
    {
      Logger.d(TAG, new Object[] { "onSwitch null" });
      return;
    }
    Logger.d(TAG, new Object[] { "onSwitch" });
    // Disabling or deleting an enabled app asks for confirmation first; enabling a disabled app
    // falls through to doSwitch at once.
    if (this.appData.isEnabled())
    {
      String title = ResourceUtil.getString(2131826063, new Object[] { this.appData.getTitle() });
      String message = ResourceUtil.getString(2131826064);
      String confirmText = ResourceUtil.getString(2131823833);
      String cancelText = ResourceUtil.getString(2131823783);
      // Id 10004 only changes the message; the title and button texts are set to the same values
      // as before.
      if (this.appData.getCorpAppDetail().id == 10004L)
      {
        title = ResourceUtil.getString(2131826063, new Object[] { this.appData.getTitle() });
        message = ResourceUtil.getString(2131826065);
        confirmText = ResourceUtil.getString(2131823833);
        cancelText = ResourceUtil.getString(2131823783);
      }
      // Only a removable weapp is deleted (doSwitch), so only it gets the delete text; later checks
      // overwrite earlier text, and the cancel label is never changed.
      if ((this.appData.isRemovable()) && (this.appData.isWeapp()))
      {
        title = ResourceUtil.getString(2131826057, new Object[] { this.appData.getTitle() });
        message = ResourceUtil.getString(2131826059);
        confirmText = ResourceUtil.getString(2131823825);
      }
      if ((this.appData.isWeapp()) && (this.appData.isRemovable()))
      {
        title = ResourceUtil.getString(2131826057, new Object[] { this.appData.getTitle() });
        message = ResourceUtil.getString(2131826061);
        confirmText = ResourceUtil.getString(2131823825);
      }
      DialogUtil.showDialog(this, title, message, confirmText, cancelText, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // Only the positive button goes on to doSwitch; cancelling or dismissing leaves the app
          // unchanged.
          if (which == DialogInterface.BUTTON_POSITIVE) {
            EnterpriseCustomAppManagerActivity.this.doSwitch();
          }
        }
      });
      return;
    }
    doSwitch();
  }
  
  /**
   * Serialises the whole corp app detail to bytes for the attachment editor. Request code 102
   * makes onActivityResult reload whatever result comes back.
   */
  protected void onAttachmentClicked()
  {
    // Without wxaInfo there is nothing to edit, so nothing is launched and no count is reported.
    if (this.appData.getCorpAppDetail().wxaInfo == null) {
      return;
    }
    byte[] detailBytes = WwOpenapi.WSNewCorpAppDetail.toByteArray(this.appData.getCorpAppDetail());
    EnterpriseAppBrandListEditActivity_Params editParams = new EnterpriseAppBrandListEditActivity_Params();
    editParams.dataBytes = detailBytes;
    ResourceUtil.startActivityForResult(this, 102, EnterpriseAppBrandListEditActivity.newIntent(this, editParams));
    SS.reportCount(SS.EmCountReportItem.MINIPROGRAM_MANAGE_ATTACHMENT_CLICK, 1);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 101 and 102 reload whatever resultCode comes back, while code 100 reloads only on
    // RESULT_OK.
    switch (requestCode)
    {
    case 100:
      if (resultCode == Activity.RESULT_OK) {
        updateData();
      }
      break;
    case 101:
      // This event is reported on every return from the range screen, even when nothing was
      // changed there.
      SS.reportEvent(78502730, "ManageCorp_app_editSeenRange", 1);
      updateData();
      break;
    case 102:
      updateData();
      break;
    default:
      break;
    }
  }
  
  /**
   * The switch shows only when a corp detail exists, the open API allows modifying it, and flag
   * 131072 is not set in appFlag.
   */
  protected boolean canShowSwitchButton()
  {
    if (this.appData.getCorpAppDetail() == null) {
      return false;
    }
    if (!IOpenApi.get().canModifyApp(this.appData.getCorpAppDetail())) {
      return false;
    }
    return !ResourceUtil.hasFlag(this.appData.getCorpAppDetail().appFlag, 131072L);
  }
  
  /**
   * Same rules as the switch, except that app id 10074 is always hidden and the flag checked is
   * 8192.
   */
  protected boolean canShowVisibleRangeItem()
  {
    if (this.appData.getCorpAppDetail() == null) {
      return false;
    }
    if (this.appData.getCorpAppDetail().id == 10074L) {
      return false;
    }
    if (!IOpenApi.get().canModifyApp(this.appData.getCorpAppDetail())) {
      return false;
    }
    return !ResourceUtil.hasFlag(this.appData.getCorpAppDetail().appFlag, 8192L);
  }
  
  // Operation codes: 1 deletes, 4 disables, 6 enables the app
  private void doSwitch()
  {
    // The progress shown here is dismissed first thing in the callback, whatever the error code.
    showProgress(ResourceUtil.getString(2131824120));
    int operation;
    // Enabled apps are turned off and disabled ones on. For example, an enabled removable weapp
    // starts as 4 and becomes 1, so it is deleted rather than disabled.
    if (this.appData.isEnabled()) {
      operation = 4;
    } else {
      operation = 6;
    }
    if ((operation == 4) && (this.appData.isWeapp()) && (this.appData.isRemovable())) {
      operation = 1;
    }
    if (operation == 1) {
      SS.reportEvent(78502730, "ManageCorp_app_delete", 1);
    } else if (operation == 4) {
      SS.reportEvent(78502730, "ManageCorp_app_close", 1);
    } else if (operation == 6) {
      SS.reportEvent(78502730, "ManageCorp_app_open", 1);
    }
    // A final copy is needed because the anonymous callback cannot capture the reassigned local
    // operation.
    final int finalOperation = operation;
    IOpenApi.get().operateCorpApp(this.appData.getCorpAppDetail(), operation, new OpenApiEngineKey.CorpAppDetailCallback()
    {
      public void onResult(int errorCode, WwOpenapi.WSNewCorpAppDetail detail)
      {
        EnterpriseCustomAppManagerActivity.this.dismissProgress();
        // On failure appData keeps its old state and only the failure toast appears.
        if (errorCode != 0)
        {
          ToastUtil.show(EnterpriseCustomAppManagerActivity.getOperateResultText(finalOperation, EnterpriseCustomAppManagerActivity.this.appData, false));
        }
        else if (EnterpriseCustomAppManagerActivity.this.appData != null)
        {
          EnterpriseCustomAppManagerActivity.this.appData.update(detail);
          ToastUtil.show(EnterpriseCustomAppManagerActivity.getOperateResultText(finalOperation, EnterpriseCustomAppManagerActivity.this.appData, true));
          EnterpriseCustomAppManagerActivity.this.refreshView();
          // A delete closes the screen after the refresh. An enable closes it, with result code 1,
          // only when the launch param set finishOnSuccess.
          if (finalOperation == 1) {
            EnterpriseCustomAppManagerActivity.this.finish();
          }
          if ((finalOperation == 6) && (EnterpriseCustomAppManagerActivity.this.param.finishOnSuccess))
          {
            EnterpriseCustomAppManagerActivity.this.setResult(1);
            EnterpriseCustomAppManagerActivity.this.finish();
          }
        }
      }
    });
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    // The onAppListLoaded callback reads param.mId, so param must be set before the list load
    // answers.
    this.param = ((com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param)getParam());
    Logger.d(TAG, new Object[] { "initData mId", this.param.mId, "mAppId", this.param.appId });
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // The list load answers through onAppListLoaded; the shortcut row gets its click listener
    // later, in refreshView, only when it is clickable.
    updateData();
    this.visibleRangeView.setOnClickListener(this);
    this.switchButton.setOnClickListener(this);
    this.privilegeItem.setOnClickListener(this);
  }
  
  protected void loadVisibleRange()
  {
    // Both requests answer through the onResult overloads, and each success triggers its own
    // refreshView.
    if (this.appData != null)
    {
      IOpenApi.get().GetAppVisibleRange(this.appData.getCorpAppDetail(), this);
      IOpenApi.get().GetCircleAppVisibleRange(this.appData.getCorpAppDetail(), this);
    }
  }
  
  public String logTag()
  {
    return "EnterpriseCustomAppManagerActivity";
  }
  
  public void onAppListLoaded(int errorCode, List<AppDetail> list)
  {
    // A failed load keeps the current appData. Every successful reload replaces it, possibly with null.
    if (errorCode != 0)
    {
      Logger.d(TAG, new Object[] { "onAppListLoaded errorCode", errorCode });
      return;
    }
    // A failed load returns above, so only a fresh list can replace appData here.
    this.appData = IEnterpriseAppManagerHelper.get().findData(this.param.mId, list);
    // On the first load, a missing app just leaves the page undrawn. On a later load, a dialog
    // that cannot be cancelled makes the user close the screen.
    if ((this.appData == null) && (this.hasLoaded))
    {
      DialogUtil.showDialog(this, "", ResourceUtil.getString(2131827633), ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          EnterpriseCustomAppManagerActivity.this.finish();
        }
      }).setCancelable(false);
    }
    else
    {
      loadVisibleRange();
      refreshView();
    }
    // This is set after either branch, so only the very first successful load skips the dialog.
    this.hasLoaded = true;
  }
  
  public void onResult(int errorCode, WwOpenapi.AppVisibleRangeData range)
  {
    // A failure is dropped without notice, and the range shown before stays on screen.
    if (errorCode == 0)
    {
      this.visibleRange = range;
      refreshView();
    }
  }
  
  public void onResult(int errorCode, List<WwOpenapi.CircleVisibleMetaData> list)
  {
    // As with the app range, a failure keeps the previous circle data.
    if (errorCode == 0)
    {
      this.circleVisibleRange = list;
      refreshView();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131296771)
    {
      EnterpriseAppManagerVisualRangeActivity_Param rangeParam = new EnterpriseAppManagerVisualRangeActivity_Param();
      rangeParam.mId = this.param.mId;
      rangeParam.appId = this.param.appId;
      // The range screen gets appFlag only when a corp detail is loaded; otherwise that field
      // keeps its default.
      if ((this.appData != null) && (this.appData.getCorpAppDetail() != null)) {
        rangeParam.appFlag = this.appData.getCorpAppDetail().appFlag;
      }
      EnterpriseAppManagerVisualRangeActivity.launchSubAdminAware(this, 101, rangeParam);
    }
    else if (id == 2131296779)
    {
      onSwitchClicked();
    }
    else if (id == 2131296773)
    {
      // The title matches the label refreshView gives the privilege item for the same app type.
      String title;
      if (this.appData.isWeapp()) {
        title = ResourceUtil.getString(2131826402);
      } else {
        title = ResourceUtil.getString(2131826401);
      }
      // privilegeItem is only visible when privilegeUrl is non-empty, so a click here comes with a
      // URL.
      JsWebLauncher.openUrl(this, title, this.appData.getCorpAppDetail().privilegeUrl);
    }
    else if (id == 2131296774)
    {
      onAttachmentClicked();
    }
  }
  
  @Override
  public void onTopBarViewButtonClicked(View view, int button)
  {
    super.onTopBarViewButtonClicked(view, button);
    // The base class handles the button first; only button code 128 opens the editor.
    if (button == 128) {
      onEditClicked();
    }
  }
  
  @Override
  public void refreshView()
  {
    super.refreshView();
    // Nothing is drawn until a corp detail is loaded, so range callbacks that arrive earlier only
    // store their data.
    if ((this.appData == null) || (this.appData.getCorpAppDetail() == null)) {
      return;
    }
    String title = StringUtil.toDisplayString(this.appData.getCorpAppDetail().name);
    getTopBar().setDefaultStyle(title, ResourceUtil.getString(2131823855));
    this.summaryView.setPhoto(this.appData.getImage(), this.appData.getDefaultImage());
    this.summaryView.setTitle(title);
    String subTitle;
    // An enabled removable weapp's switch shows the delete text, matching the operation doSwitch
    // will pick. A disabled app shows the enable text with color type 0.
    if (this.appData.isEnabled())
    {
      subTitle = ResourceUtil.getString(2131823860);
      this.switchButton.setTextColorType(1);
      this.switchButton.setText(2131823833);
      if ((this.appData.isWeapp()) && (this.appData.isRemovable())) {
        this.switchButton.setText(2131823825);
      }
    }
    else
    {
      subTitle = ResourceUtil.getString(2131823836);
      this.switchButton.setTextColorType(0);
      this.switchButton.setText(2131823859);
    }
    this.summaryView.setSubTitle(subTitle);
    this.descriptionView.setTitle(ResourceUtil.getString(2131830756));
    this.descriptionView.setContent(StringUtil.toDisplayString(this.appData.getCorpAppDetail().desc));
    this.visibleRangeView.setContentInfo(ResourceUtil.getString(2131826082));
    this.visibleRangeView.setButtonTwoMaxWidth(ResourceUtil.dip2px(230.0F));
    this.visibleRangeView.setRightText(IOpenApi.get().toDescription(this.visibleRange, this.circleVisibleRange));
    // Caps the right text at the screen width minus the label width, the icon width and 44dp. For
    // example, a 1080px screen with a 200px label, a 40px icon and 132px for 44dp at density 3
    // leaves 708px. Before layout, getWidth returns 0, so the first pass allows more.
    this.visibleRangeView.getRightTextView().setMaxWidth(ResourceUtil.getScreenWidth() - this.visibleRangeView.getContentInfoTv().getWidth() - this.visibleRangeView.getRightIcon().getWidth() - ResourceUtil.dip2px(44.0F));
    int visibility;
    if (canShowVisibleRangeItem()) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    this.visibleRangeView.setVisibility(visibility);
    if (canShowSwitchButton()) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    this.switchButton.setVisibility(visibility);
    if (TextUtils.isEmpty(this.appData.getCorpAppDetail().privilegeUrl))
    {
      this.privilegeItem.setVisibility(View.GONE);
    }
    else
    {
      this.privilegeItem.setVisibility(View.VISIBLE);
      if (this.appData.isWeapp()) {
        this.privilegeItem.setContentInfo(ResourceUtil.getString(2131826402));
      } else {
        this.privilegeItem.setContentInfo(ResourceUtil.getString(2131826401));
      }
    }
    // The shortcut row needs the feature switch, a weapp and wxaInfo; otherwise both the row and
    // its label are hidden.
    if ((IEnterpriseMgr.get().IsWeappShortcutEnable()) && (this.appData.isWeapp()) && (this.appData.getCorpAppDetail().wxaInfo != null))
    {
      this.weappShortcutView.setVisibility(View.VISIBLE);
      this.weappShortcutLabel.setVisibility(View.VISIBLE);
      this.weappShortcutView.setBlackTitle(ResourceUtil.getString(2131833830));
      this.weappShortcutView.setRightIconType(1);
      // With the chat panel config disabled, the row gets another title color and no click
      // listener, so onAttachmentClicked cannot be reached from it.
      if (IOpenApi.get().IsWeappDisableConfigChatPannel(this.appData.getCorpAppDetail()))
      {
        this.weappShortcutView.setTitleColor(ResourceUtil.getColor(2131100803));
        this.weappShortcutView.setOnClickListener(null);
        this.weappShortcutLabel.setText(2131833824);
      }
      else
      {
        // The count shows only when shortcuts are on and the array is non-empty; for example, 3
        // items formats the count string with 3. Otherwise the fallback text is shown.
        if ((this.appData.getCorpAppDetail().wxaInfo.bChatShortcut) && (this.appData.getCorpAppDetail().wxaInfo.shortcutItems != null) && (this.appData.getCorpAppDetail().wxaInfo.shortcutItems.length > 0)) {
          this.weappShortcutView.setRightText(ResourceUtil.getString(2131833825, new Object[] { Integer.valueOf(this.appData.getCorpAppDetail().wxaInfo.shortcutItems.length) }));
        } else {
          this.weappShortcutView.setRightText(ResourceUtil.getString(2131833826));
        }
        this.weappShortcutView.setOnClickListener(this);
        this.weappShortcutLabel.setText(2131833823);
      }
      // The guide is marked as shown for this gid on the first refresh that reaches here, even
      // when highlightShortcut is false. Once that is stored, later refreshes skip the highlight.
      if (!ConfigFactory.isWeappShortcutGuideShown(IAccount.get().getGid()))
      {
        if (this.param.highlightShortcut) {
          // The highlight runs 200 ms later on the UI thread, and clearing highlightShortcut there
          // stops a later call from highlighting again.
          ThreadUtil.runOnUiThreadDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              EnterpriseCustomAppManagerActivity.this.weappShortcutView.setHighlight(true);
              EnterpriseCustomAppManagerActivity.this.param.highlightShortcut = false;
            }
          }, 200L);
        }
        ConfigFactory.setWeappShortcutGuideShown(true, IAccount.get().getGid());
      }
    }
    else
    {
      this.weappShortcutView.setVisibility(View.GONE);
      this.weappShortcutLabel.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void updateData()
  {
    Logger.d(TAG, new Object[] { "updateData" });
    // Each reload ends in onAppListLoaded, which also requests the two ranges again.
    IOpenApi.get().getEnterpriseManageAppList(this);
  }
}
