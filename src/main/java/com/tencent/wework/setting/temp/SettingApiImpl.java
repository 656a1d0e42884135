/*
 * Implements the ISetting interface for the settings module and keeps no state of its own. Nearly
 * every method forwards to a helper or singleton (AppContext and its prefs,
 * EnterpriseAppItemPool.pool, EnterpriseAppManager, RemindManager, IdentityRecognitionManager,
 * UpdateFlagHelper, CleanManager), or builds an Intent for one of the module's screens. All state
 * these methods read or write belongs to those helpers' static fields and singletons. The methods
 * with real logic are the debug-menu item builders, the check for encrypted messages behind
 * reminder alerts, the rest-mode dialog, the debug-entry dialog and the face-recognition flow
 * started from a JS call. That flow ties a recognition callback to the host activity's lifecycle
 * and settles the caller's result at most once.
 */
package com.tencent.wework.setting.temp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.View;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.LifecycleActivity;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ClickDebugItem;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.DebugItemFactory;
import com.tencent.wework.setting.api.EnterpriseAppSelectActivity_Params;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.LiveCompareParam;
import com.tencent.wework.setting.api.ShareCardGuideActivity_Param;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;
import com.tencent.wework.setting.controller.AnnouncementListActivity;
import com.tencent.wework.setting.controller.ConversationTransferCodeActivity;
import com.tencent.wework.setting.controller.ConversationTransferringInActivity;
import com.tencent.wework.setting.controller.DebugDockerListActivity;
import com.tencent.wework.setting.controller.DebugInfoActivity;
import com.tencent.wework.setting.controller.EnterpriseAdministrationSendAnnouncementActivity;
import com.tencent.wework.setting.controller.EnterpriseAdministrationSendMessageActivity;
import com.tencent.wework.setting.controller.EnterpriseAppActivity;
import com.tencent.wework.setting.controller.EnterpriseAppFragment;
import com.tencent.wework.setting.controller.EnterpriseAppSelectActivity;
import com.tencent.wework.setting.controller.GenderSelectActivity;
import com.tencent.wework.setting.controller.IdentityCardRecognitionActivity;
import com.tencent.wework.setting.controller.IdentityCardRecognitionConfirmActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionAgreementActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionRecordActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionRecordGuideActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionResultActivity;
import com.tencent.wework.setting.controller.InternationalIdentityActivity;
import com.tencent.wework.setting.controller.InternationalIdentityReviewActivity;
import com.tencent.wework.setting.controller.LivenessCompareActivity;
import com.tencent.wework.setting.controller.LivenessCompareGuideActivity;
import com.tencent.wework.setting.controller.MainSettingFragment;
import com.tencent.wework.setting.controller.MoreApplicationActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyActivity;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.tencent.wework.setting.controller.RtxSendSmsActivity;
import com.tencent.wework.setting.controller.SettingAccountActivity;
import com.tencent.wework.setting.controller.SettingCommonEditTextFragment;
import com.tencent.wework.setting.controller.SettingCommonPickerActivity;
import com.tencent.wework.setting.controller.SettingExternalInfoActivity;
import com.tencent.wework.setting.controller.SettingLanguageListActivity;
import com.tencent.wework.setting.controller.SettingPrivateOldActivity;
import com.tencent.wework.setting.controller.ShareCardGuideActivity;
import com.tencent.wework.setting.controller.SubAdminEnterpriseAdministrationSendAnnouncementActivity;
import com.tencent.wework.setting.controller.SubAdminEnterpriseAdministrationSendMessageActivity;
import com.tencent.wework.setting.controller.TencentPhoneNumberModifyActivity;
import com.tencent.wework.setting.controller.UserExternalInfoEditActivity;
import com.tencent.wework.setting.controller.UserInfoEditActivity;
import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.tencent.wework.setting.controller.UserRealNameCheckActivity;
import com.tencent.wework.setting.controller.UserRealNameUploadIdActivity;
import com.tencent.wework.setting.controller.UserRealNameWaitingApplyActivity;
import com.tencent.wework.setting.controller.VoiceprintAuthRecordActivity;
import com.tencent.wework.setting.controller.WorkStatusCommonListActivity;
import com.tencent.wework.setting.controller.debugswitch.DebugDocPreviewToolPanelActivity;
import com.tencent.wework.setting.controller.debugswitch.DebugFlagSettingActivity3;
import com.tencent.wework.setting.utils.FilePathAdapter;
import com.tencent.wework.setting.views.AppMessageLoadMoreView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtil;
import unnamed.DebugFlags;
import unnamed.ActivityLifecycleAdapter;
import unnamed.CancelableResultCallback;
import unnamed.EnterpriseAppMainHelper;
import unnamed.Callback3;
import unnamed.AccountInfo;
import unnamed.DialogUtil;
import unnamed.DialogUtil.Params;
import unnamed.EncryptConfig;
import unnamed.ResultCallback2;
import unnamed.ConfigFactory;
import unnamed.DateFormatter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConfigurableViewHelper;
import unnamed.IconRequest;
import unnamed.InputDialog.InputDialogCallback;
import unnamed.InputDialog.InputFinishListener;
import unnamed.ListItemClickListener;
import unnamed.RemindListDialog;
import unnamed.ConversationItem;
import unnamed.AppItemData;
import unnamed.VoicePrintInfoCallback;
import unnamed.IdentityRecognitionBundle;
import unnamed.RemindItem;
import unnamed.IdentityRecognitionManager;
import unnamed.IdentityRecognitionManager.IdentityRecognitionCallback;
import unnamed.AnnounceManager;
import unnamed.BbsManager;
import unnamed.NameEditor;
import unnamed.RelaxModeHelper;
import unnamed.AppContext;
import unnamed.VideoPreviewItem;
import unnamed.CleanManager;
import unnamed.UpdateFlagHelper;
import unnamed.StatisticsHelper;
import com.alibaba.fastjson.JSON;
import unnamed.CalEventRemindItem;
import unnamed.CardPrivacySettingHelper;
import unnamed.ElectronicPrivacySettingHelper;
import unnamed.SettingHelper;
import unnamed.EnterpriseAppMainCallback;
import unnamed.EnterpriseAppMainHelperImpl;
import unnamed.RemindAlertListCallback;
import unnamed.LocationPickerView;
import unnamed.LocationPickerViewImpl;
import unnamed.TextEditListener;
import unnamed.PickerHelper;
import unnamed.PickerHelperImpl;
import unnamed.PrivacySettingHelper;
import unnamed.UpdateCheckCallback;
import unnamed.TimeConvertUtil;
import unnamed.BioassayChecker;
import unnamed.AppItemHelper;
import unnamed.AppDetail;
import unnamed.EnterpriseAppManagerData;
import unnamed.EnterpriseAppManager;
import unnamed.EnterpriseAppSelectHelper;
import unnamed.AppDataHelper;
import unnamed.StickedGidHelper;
import unnamed.RemindManager;
import unnamed.RestTimeHelper;
import unnamed.RestDialog;
import unnamed.RestDialog.RestDialogCallback;
import unnamed.AppBrandTestCase;
import unnamed.EnterpriseAppItemPool;
import unnamed.FontSizeManager;
import unnamed.ResultErrorCallback;
import unnamed.ValueHolder;

/**
 * The class declares no fields, so any instance behaves the same. What differs between calls comes
 * only from the static helpers and singletons it delegates to.
 */
public class SettingApiImpl implements ISetting {
  @Override
  public void CheckCredName(int credType, String name, String credNumber, ISuccessCallback callback) {
    // The callback goes to the identity-recognition singleton unchanged, so that manager decides
    // when and how success or failure is reported.
    IdentityRecognitionManager.getInstance().CheckCredName(credType, name, credNumber, callback);
  }
  
  @Override
  public AppItemData EnterpriseAppItemPool_Handlers_transform(WwOpenapi.WSNewCorpAppDetail detail) {
    // EnterpriseAppItemPool.pool is a single shared static instance, so this call and the others
    // that go through the pool work on the same object.
    return EnterpriseAppItemPool.pool.transform(detail);
  }
  
  @Override
  public AppItemData EnterpriseAppItemPool_Handlers_transformFromDefaultApplication(Corpinfo.DefaultApplication application) {
    // Same pool as the method above, but the source is a corp default application instead of an
    // app detail message.
    return EnterpriseAppItemPool.pool.transformFromDefaultApplication(application);
  }
  
  @Override
  public void GetVoicePrintInfo(String key, VoicePrintInfoCallback callback) {
    // The key and callback go unchanged to the recognition singleton; the result arrives
    // asynchronously through the callback.
    IdentityRecognitionManager.getInstance().GetVoicePrintInfo(key, callback);
  }
  
  @Override
  public String SettingExternalInfoActivity_getLoginUserCorpName() {
    // The logged-in user is read from IAccount at call time, so the result follows whichever
    // account is current. The shown name text is converted to a String before it is returned.
    return SettingExternalInfoActivity.getNameShowText(IAccount.get().getLoginUserInfo()).toString();
  }
  
  @Override
  public String SettingExternalInfoActivity_getLoginUserDisplayName(Context context) {
    // Reads the login user at call time, like the method above, but gives the given Context to
    // SettingExternalInfoActivity to build the display text.
    return SettingExternalInfoActivity.getNameShowForContext(context, IAccount.get().getLoginUserInfo());
  }
  
  @Override
  public boolean ShouldDisplayRedPoint(String key) {
    return AppContext.ShouldDisplayRedPoint(key);
  }
  
  @Override
  public void UpdateHolidayClickInfo() {
    StatisticsHelper.UpdateHolidayClickInfo();
  }
  
  @Override
  public long addAndGetId_StorageCleanListHelper() {
    // Post-increment on a shared static counter: it returns the current value and stores the next
    // one. With the counter at 7, this call returns 7 and leaves 8 for the next caller.
    long id = CleanManager.localIdCounter;
    CleanManager.localIdCounter = 1L + id;
    return id;
  }
  
  @Override
  public void addDebugItem(DebugItem item) {
    // Adds the item to the static list that the debug-flag screen shows; the overload below adds a
    // whole list in one call.
    DebugFlagSettingActivity3.addDebugItem(item);
  }
  
  @Override
  public void addDebugItem(List<DebugItem> items) {
    DebugFlagSettingActivity3.addDebugItem(items);
  }
  
  @Override
  public void animateHighlight(View view) {
    StatisticsHelper.animateHighlight(view);
  }
  
  @Override
  public void animateUp_WorkStatusCommonListActivity(View view, float distance) {
    // The distance is passed straight to the work-status list screen's static animation helper.
    WorkStatusCommonListActivity.animateUp(view, distance);
  }
  
  @Override
  public boolean areContentsTheSame_EnterpriseAppItemPool(Object item, WwOpenapi.WSNewCorpAppDetail detail) {
    boolean bool;
    // instanceof is false for null and for any other type, so those arguments return false without
    // reaching the pool.
    if (item instanceof ConversationItem) {
      bool = EnterpriseAppItemPool.pool.areContentsTheSame((ConversationItem)item, detail);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public void backToMobileConfirmPage(Activity activity) {
    // Opens the confirm page first, then reports the modify-success statistic with zero counters
    // and no extra payload.
    ResourceUtil.startActivity(activity, PhoneNumberModifyConfirmActivity.newLaunchIntent(activity));
    ResourceUtil.getStatistics().report("mobile_phone_number_modify_success", 0, 0, 0, null);
  }
  
  @Override
  public AppItemData buildSystemApp(int businessId, String name, boolean isOpen) {
    return AppItemHelper.buildSystemApp(businessId, name, isOpen);
  }
  
  @Override
  public boolean calendarEnabled() {
    return AppContext.calendarEnabled();
  }
  
  @Override
  public boolean canStartCustomerService() {
    return EnterpriseAppMainHelperImpl.canStartCustomerService();
  }
  
  @Override
  public void checkAndJumpBindMailCard(Context context) {
    AppDataHelper.checkAndJumpBindMailCard(context);
  }
  
  @Override
  public void checkAndJumpConvTransfer() {
    // An empty Param is used, so the transfer-code screen starts with its defaults.
    ConversationTransferCodeActivity.Param param = new ConversationTransferCodeActivity.Param();
    // startActivityByIntent takes no Activity, which is why this method needs no Activity
    // argument.
    ResourceUtil.startActivityByIntent(ConversationTransferCodeActivity.launcher.createIntent(param));
  }
  
  @Override
  public void checkAndRescheduleReminder() {
    RemindManager.getInstance().checkAndRescheduleReminder();
  }
  
  @Override
  public void checkContentEncrypt(final Callback3<String> callback, final WwRemind.Alert alert) {
    // Looks up the alert's conversation by type and id. When no conversation matches, the method
    // answers with an empty string.
    ConversationItem conversationItem = IConversation.get().getConversationItem(alert.convtype, alert.conversationid, 0L);
    if (conversationItem != null) {
      long msgId = alert.msgId;
      long localId = conversationItem.getId();
      // pickMessage answers through a callback, so the caller's Callback3 is invoked from onResult
      // and not before this method returns.
      IMsg.get().pickMessage(localId, msgId, new IPickMessageCallback() {
            public void onResult(int errorCode, Message message) {
              // A non-zero error code gives the same empty text as a readable message, so callers
              // cannot tell a failed lookup from a normal one.
              if (errorCode != 0) {
                callback.call("");
              } else if (EncryptConfig.IsEncryptEnable() && IMsg.get().IsEncryptMessage(message) && 
                !IMsg.get().IsMessageDecryptSucc(message)) {
                callback.call(ResourceUtil.getString(2131825891));
              } else {
                callback.call("");
              } 
            }
          });
    } else {
      // Without a conversation there is no message to pick, so the callback is answered
      // immediately on the calling thread with empty text.
      callback.call("");
    } 
  }
  
  @Override
  public boolean checkControlOpenState(boolean isOpen, Corpinfo.DefaultApplication application) {
    return AppItemHelper.checkControlOpenState(isOpen, application);
  }
  
  @Override
  public boolean checkEmailAddress(String email) {
    // The static check on the edit screen also validates email input there, so both places use the
    // same rule.
    return UserInfoEditActivity.checkEmailAddress(email);
  }
  
  @Override
  public boolean checkUrl(Context context, String url, DialogInterface.OnClickListener listener) {
    return IdentityRecognitionManager.checkUrl(context, url, listener);
  }
  
  @Override
  public void checkVersionUpdate(UpdateCheckCallback callback, boolean manual) {
    // The manual flag is passed through; the callback receives the result from UpdateFlagHelper.
    UpdateFlagHelper.checkVersionUpdate(callback, manual);
  }
  
  @Override
  public void cleanImageCache() {
    CleanManager.cleanImageCache();
  }
  
  @Override
  public void cleanSpecifiedPath() {
    CleanManager.cleanSpecifiedPath();
  }
  
  @Override
  public void clearCache_AnnouncementDataManager() {
    AnnounceManager.getInstance().clearCache();
  }
  
  @Override
  public void clearSystemConfig() {
    AppContext.clearSystemConfig();
  }
  
  @Override
  public ClickDebugItem createClickDebugItem_文件路径适配值() {
    // On click, this debug item reads VoIP adapter config slot 5, shows the raw string in a toast,
    // parses it as JSON into AdapterInfos, shows that in a second toast, and finally shows a
    // dialog.
    return ClickDebugItemFactory.createClickDebugItem("文件路径适配值", new ClickDebugItemFactory.IOnItemClickCallback() {
          @Override
          public void onClick(Activity activity) {
            byte[] config = IVoip.get().getAdapterConfig(5);
            String message;
            try {
              // The bytes become a String before parsing, and the same variable is later shown in
              // the dialog.
              message = StringUtil.bytesToString(config);
              ToastUtil.show(message);
              FilePathAdapter.AdapterInfos adapterInfos = JSON.parseObject(message, FilePathAdapter.AdapterInfos.class);
              ToastUtil.show(adapterInfos.toString());
            } catch (Exception exception) {
              // If conversion or parsing throws, message is replaced by the exception text. When
              // only parsing fails, the raw string has already been toasted, and the dialog shows
              // the error instead.
              message = exception.toString();
            } 
            // Runs after the try in both outcomes, so the dialog shows either the raw config
            // string or the exception text.
            DialogUtil.showMessageDialog(activity, null, message, ResourceUtil.getString(2131823994), null);
          }
        });
  }
  
  @Override
  public ClickDebugItem createClickDebugItem_文件路径适配转换() {
    return ClickDebugItemFactory.createClickDebugItem("文件路径适配转换", new ClickDebugItemFactory.IOnItemClickCallback() {
          @Override
          public void onClick(Activity activity) {
            // The input dialog is pre-filled with "raw:(.+),1". The user enters the fields
            // separated by commas: first the regular expression, then the group number.
            DialogUtil.showInputDialog(activity, null, "字段用英文逗号隔开", "复制", "取消", "", "raw:(.+),1", 1, new InputFinishListener() {
                  public boolean onInputFinish(boolean confirmed, String text) {
                    // Every comma splits, so the regex itself cannot contain one. The pre-filled
                    // "raw:(.+),1" splits into "raw:(.+)" and "1", which gives regEx "raw:(.+)"
                    // and group 1.
                    String[] fields = StringUtil.trim(text).split(",");
                    FilePathAdapter.AdapterInfos.AdapterInfo adapterInfo = new FilePathAdapter.AdapterInfos.AdapterInfo();
                    // The length checks cover input with fewer fields. An input without a comma
                    // sets only regEx, and group keeps the AdapterInfo default.
                    if (ResourceUtil.getLength(fields) > 0)
                      adapterInfo.regEx = StringUtil.trim(fields[0]); 
                    if (ResourceUtil.getLength(fields) > 1)
                      adapterInfo.group = ResourceUtil.parseInt(fields[1]); 
                    String json;
                    try {
                      FilePathAdapter.AdapterInfos adapterInfos = new FilePathAdapter.AdapterInfos();
                      // The single entry is wrapped in an array, so the stored JSON has the same
                      // AdapterInfos shape that the value item above parses.
                      adapterInfos.adapterInfos = new FilePathAdapter.AdapterInfos.AdapterInfo[] { adapterInfo };
                      json = JSON.toJSONString(adapterInfos);
                    } catch (Exception exception) {
                      // If serialization throws, the entry's toString is stored instead of JSON.
                      json = adapterInfo.toString();
                    } 
                    ToastUtil.show(json);
                    // The result is saved under the "adapter_info" preference whether or not it is
                    // JSON. The listener returns true on every input, confirmed or not.
                    ResourceUtil.setStringPref("adapter_info", json);
                    return true;
                  }
                });
          }
        });
  }
  
  @Override
  public DebugItemFactory.FolderDebugItem createFolderDebugItem_身份识别() {
    // Builds one folder of click items, each opening a single identity-recognition screen for
    // manual testing. The result-based launches pass -1 as the request code, and the liveness
    // screen gets a null parameter.
    return FolderDebugItemFactory.createFolderDebugItem("身份识别", new DebugItem[] { ClickDebugItemFactory.createClickDebugItem("身份证识别", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                IdentityCardRecognitionActivity.launch(activity, IdentityCardRecognitionActivity.createIntent(activity));
              }
            }), ClickDebugItemFactory.createClickDebugItem("身份证识别确认", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Confirm screen launched with request code -1 and its default intent.
                IdentityCardRecognitionConfirmActivity.launch(activity, -1, IdentityCardRecognitionConfirmActivity.createIntent(activity));
              }
            }), ClickDebugItemFactory.createClickDebugItem("活体识别引导", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                IdentityRecognitionRecordGuideActivity.launch(activity, IdentityRecognitionRecordGuideActivity.createIntent(activity));
              }
            }), ClickDebugItemFactory.createClickDebugItem("录制视频", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // launchForResult with -1, so no specific request code is given.
                IdentityRecognitionRecordActivity.launchForResult(activity, -1);
              }
            }), ClickDebugItemFactory.createClickDebugItem("识别结果", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                IdentityRecognitionResultActivity.launchForResult(activity, -1, IdentityRecognitionResultActivity.createIntent(activity));
              }
            }), ClickDebugItemFactory.createClickDebugItem("实名认证页面", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // A null argument is passed when the waiting-apply intent is built.
                activity.startActivity(UserRealNameWaitingApplyActivity.createIntent(activity, null));
              }
            }), ClickDebugItemFactory.createClickDebugItem("人脸认证前置页面", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                activity.startActivity(new Intent(activity, IdentityRecognitionAgreementActivity.class));
              }
            }), SwitchDebugItemFactory.createSwitchDebugItem("人脸失败必然失败到上传身份证", IdentityRecognitionManager.faceFailToUploadEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
              @Override
              public void onSwitchChange(Activity activity, boolean enabled) {
                IdentityRecognitionManager.faceFailToUploadEnabled = enabled;
              }
            }), ClickDebugItemFactory.createClickDebugItem("清空今天的人脸识别失败次数", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Clears the stored count of face-recognition failures through ConfigFactory.
                ConfigFactory.clearFailCount();
              }
            }), ClickDebugItemFactory.createClickDebugItem("海外实名认证", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Starts with a fresh, empty Param.
                InternationalIdentityActivity.start(activity, new InternationalIdentityActivity.Param());
              }
            }), ClickDebugItemFactory.createClickDebugItem("腾讯云视频活体识别", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Passes request code -1 and no LiveCompareParam.
                LivenessCompareActivity.start(activity, -1, null);
              }
            }), ClickDebugItemFactory.createClickDebugItem("闪屏页面", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                Intent intent = new Intent();
                // The splash activity is named by its class-name string, so no compile-time
                // reference to it is needed. If that class is renamed, the error appears only at
                // run time.
                intent.setClassName(activity, "com.tencent.wework.launch.LaunchSplashActivity");
                ResourceUtil.startActivity(activity, intent);
              }
            }), ClickDebugItemFactory.createClickDebugItem("关注家长测试页面", new ClickDebugItemFactory.IOnItemClickCallback() {
              @Override
              public void onClick(Activity activity) {
                // Delegates to the home-school module to open its parent-attention list.
                IHomeSchool.get().startHomeSchoolParentAttentionListActivity(activity);
              }
            }) });
  }
  
  @Override
  public SuperFragment createSettingCommonEditTextFragment(String title, String text, int maxLength, TextEditListener callback) {
    // Title, initial text, maximum length and listener are passed through to the fragment factory
    // unchanged.
    return SettingCommonEditTextFragment.newInstance(title, text, maxLength, callback);
  }
  
  @Override
  public void debugInfo() {
    AppContext.debugInfo();
  }
  
  @Override
  public String debugInfo_UpdateHelper() {
    return UpdateFlagHelper.getDebugInfo();
  }
  
  @Override
  public boolean doCheckNotifyFavoriteInfo(Context context) {
    // The check runs against the prefs object, with the given Context.
    return AppContext.getPrefs().doCheckNotifyFavoriteInfo(context);
  }
  
  @Override
  public void doDeleteAnnouncement(String announcementId) {
    AnnounceManager.getInstance().doDeleteAnnouncement(announcementId);
  }
  
  @Override
  public void doSeeSelfQRCode(Activity activity, int requestCode) {
    // fromType is set to 5 before the share-card intent is built.
    FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
    params.fromType = 5;
    // The result returns to the caller's onActivityResult under the requestCode it supplied.
    activity.startActivityForResult(IFriends.get().obtainIntent_FriendsShareWxCardActicity(activity, params), requestCode);
  }
  
  @Override
  public boolean enableStarRobot() {
    return AppContext.enableStarRobot();
  }
  
  @Override
  public List<AppDetail> filterInVisibleAppList(List<AppDetail> list) {
    return EnterpriseAppManager.filterInVisibleAppList(list);
  }
  
  @Override
  public List<AppDetail> filterMessageFilterAppList(List<AppDetail> list) {
    return EnterpriseAppManager.filterMessageFilterAppList(list);
  }
  
  @Override
  public List<AppDetail> filterSendMessageAppList(List<AppDetail> list) {
    return EnterpriseAppManager.filterSendMessageAppList(list);
  }
  
  @Override
  public AppDetail findData(long id, Collection<AppDetail> collection) {
    return EnterpriseAppManager.findData(id, collection);
  }
  
  @Override
  public AppDetail findDataByAppId(long appId, Collection<AppDetail> collection) {
    return EnterpriseAppManager.findDataByAppId(appId, collection);
  }
  
  @Override
  public Object findData_EnterpriseAppManagerHelper(long id, Collection collection) {
    return EnterpriseAppManager.findData(id, collection);
  }
  
  @Override
  public Intent getAnoucementIntent() {
    return AnnouncementListActivity.getAnoucementIntent();
  }
  
  @Override
  public DebugItem[] getAppBrandTestCaseList() {
    // Builds the fixed list of mini-program test cases. Each one becomes a click debug item with
    // an icon and launches its app when tapped.
    ArrayList<AppBrandTestCase> testCases = new ArrayList<>();
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WWBIZ_TESTCASE_CORP_WX_WORK, "CorpWxWork", "http://mmbiz.qpic.cn/mmbiz_png/tTanvU182Ow8m1ZMfIgrWiaX7WbkdZCJicjBlVdW1m1ycia1vgO5459a8xyahkgvvx8UCNZ4jQALH2WF7k2lYlSyg/0?wx_fmt=png", false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_TESTCASE_COMPONENT_DEMO, "组件测试demo", "", false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_TESTCASE_API_DEMO, "api测试demo", "", false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_TESTCASE_JONYQIN, "demouser的测试14号", "", false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_TESTCASE_WEIQI, "sampleuser的测试号", "", false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_TESTCASE_DEMO, "微信小程序示例", "", false));
    // Titles for the last three entries come from string resources instead of literals.
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WXBIZ_PAYBILL, ResourceUtil.getString(2131825160), "", false));
    // These two entries use the five-argument constructor, with an extra value from IRedenvelope,
    // so the same WWBIZ_HONGBAO app is listed twice with different extra values.
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WWBIZ_HONGBAO, ResourceUtil.getString(2131825171), "", IRedenvelope.get().get_WELCOME_HONGBAO_INDEX_1_SUFFIX(), false));
    testCases.add(new AppBrandTestCase(AppBrandPreInstall.WWBIZ_HONGBAO, ResourceUtil.getString(2131825172), "", IRedenvelope.get().get_WELCOME_HONGBAO_RANK_SUFFIX(), false));
    ArrayList<DebugItem> debugItems = new ArrayList<>();
    // 32dp is converted to pixels once, outside the loop, and used for both width and height of
    // every icon.
    int iconSize = ResourceUtil.dipToPx(32.0F);
    // The loop variable is final so that each anonymous click callback captures its own test case.
    for (final AppBrandTestCase appItem : testCases) {
      debugItems.add(ClickDebugItemFactory.createClickDebugItem(appItem.title, null, new IconRequest(appItem.url, iconSize, iconSize), new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(final Activity activity) {
              // When needClean is set, the app's local data is cleared first, and the launch
              // happens only in onComplete.
              if (appItem.needClean) {
                IWxAppApi.get().AppBrandLauncher_clean(appItem.appInfo.username, appItem.appInfo.appid, appItem.appInfo.versionType, new FutureCallback() {
                      public void onComplete() {
                        // The clean finishes asynchronously, so the activity may already be
                        // finishing or gone; in that case nothing is launched.
                        if (activity != null && !activity.isFinishing()) {
                          IWxAppApi.get().AppBrandLauncher_launch(activity, appItem.appInfo, 1047, appItem.path, IdKey_78503230.FromScene.DEBUG);
                        } 
                      }
                      
                      // A clean error is dropped, so nothing launches and no message is shown.
                      public void onError(int errorCode, String errorMessage) {}
                    });
              } else {
                // Same launch arguments as the clean path: scene 1047, the entry's path and the
                // DEBUG origin.
                IWxAppApi.get().AppBrandLauncher_launch(activity, appItem.appInfo, 1047, appItem.path, IdKey_78503230.FromScene.DEBUG);
              } 
            }
          }));
    } 
    // The array is sized exactly to the list, so toArray fills it and returns it.
    return debugItems.toArray(new DebugItem[debugItems.size()]);
  }
  
  @Override
  public boolean getAttendanceAutoCheckInEnable() {
    // This and the next two getters read attendance flags from the prefs object held by
    // AppContext.
    return AppContext.getPrefs().getAttendanceAutoCheckInEnable();
  }
  
  @Override
  public boolean getAttendanceOffAutoCheckInEnable() {
    return AppContext.getPrefs().getAttendanceOffAutoCheckInEnable();
  }
  
  @Override
  public boolean getAttendanceShowOutCheckInFirst() {
    return AppContext.getPrefs().getAttendanceShowOutCheckInFirst();
  }
  
  @Override
  public String getAuthCodeFromIntentData(Intent intent) {
    // Extracting the auth code from the result intent is left to the voiceprint screen.
    return VoiceprintAuthRecordActivity.getAuthCodeFromIntentData(intent);
  }
  
  @Override
  public AppDetail getCachedData(long id) {
    // Reads from the manager singleton's cache by id, without a fetch here.
    return EnterpriseAppManager.getInstance().getById(id);
  }
  
  @Override
  public boolean getCalendarEntranceShow() {
    return AppContext.getCalendarEntranceShow();
  }
  
  @Override
  public Class getClassSubAdminEnterpriseAdministrationSendAnnouncementActivity() {
    // Returns the class itself, so callers can build their own Intent or compare classes without
    // importing the screen.
    return SubAdminEnterpriseAdministrationSendAnnouncementActivity.class;
  }
  
  @Override
  public Class getClassSubAdminEnterpriseAdministrationSendMessageActivity() {
    return SubAdminEnterpriseAdministrationSendMessageActivity.class;
  }
  
  @Override
  public long getCloudDiskFileConversationLocalID() {
    // Asks CleanManager's cloud-disk conversation for its local id; get_CLOUD_DISK_CONV_LOC_ID
    // below returns the constant -4 without that lookup.
    return CleanManager.getCloudDiskConv().getConversationLocalId();
  }
  
  @Override
  public String getConfigOption(String key) {
    return AppContext.getOption(key);
  }
  
  @Override
  public String getConfigThirdJumpPageByOaType(String oaType) {
    return AppContext.getConfigThirdJumpPageByOaType(oaType);
  }
  
  @Override
  public String getContentPath_SettingStorageShowImageData(Object item) {
    String contentPath;
    // A content path is returned only for VideoPreviewItem. Any other type, or null, gives null;
    // isSettingStorageShowImageData performs the same type test.
    if (item instanceof VideoPreviewItem) {
      contentPath = ((VideoPreviewItem)item).getContentItem().getContentPath();
    } else {
      contentPath = null;
    } 
    return contentPath;
  }
  
  @Override
  public String getCorpConfigOption(String key) {
    return AppContext.getCorpOption(key);
  }
  
  @Override
  public Corpinfo.CorpConfig getCorpInfo(boolean refresh) {
    return AppItemHelper.getCorpInfo(refresh);
  }
  
  @Override
  public int getDefaultAppIconResFromBusinessId(int businessId) {
    // Overloaded pool call: this one takes an int business id, the next one a long app id.
    return EnterpriseAppItemPool.pool.getDefaultAppIconRes(businessId);
  }
  
  @Override
  public int getDefaultBigWorkbenchAppIconRes_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.getDefaultAppIconRes(appId);
  }
  
  @Override
  public String getDefaultName(long appId) {
    return AppContext.getDefaultName(appId);
  }
  
  @Override
  public String getDefaultUrl(long appId) {
    return AppContext.getDefaultUrl(appId);
  }
  
  @Override
  public int getEmergencyNotificationSenderLimit() {
    return AppContext.getEmergencyNotificationSenderLimit();
  }
  
  @Override
  public Class getEnterpriseAppActivityClass() {
    return EnterpriseAppActivity.class;
  }
  
  @Override
  public long getFavConversationLocalID() {
    // Favorites conversation local id from CleanManager; the fixed value -3 is available from
    // get_FAV_CONV_LOC_ID.
    return CleanManager.getFavConv().getConversationLocalId();
  }
  
  @Override
  public int getFontEngineFontSize() {
    return FontSizeManager.getFontEngineFontSize();
  }
  
  @Override
  public String getGDTAccessToken() {
    return AppContext.getGDTAccessToken();
  }
  
  @Override
  public Common.GlobalOtherCorpMsgList getGlobalOtherCorpMsgList() {
    return AppContext.getGlobalOtherCorpMsgList();
  }
  
  @Override
  public String getImportantContactVoiceUri() {
    return AppContext.getPrefs().getImportantContactVoiceUri();
  }
  
  @Override
  public boolean getIsToDoFirstCreate() {
    return AppContext.getPrefs().getIsToDoFirstCreate();
  }
  
  @Override
  public String getLocalDefaultName_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.getLocalDefaultName(appId);
  }
  
  @Override
  public long getMailConversationLocalID() {
    // Mail conversation local id from CleanManager; the fixed value -2 is available from
    // get_MAIL_CONV_LOC_ID.
    return CleanManager.getMailConv().getConversationLocalId();
  }
  
  @Override
  public String getMarkDownStyle(String key) {
    return AppContext.getMarkDownStyle(key);
  }
  
  @Override
  public int getMobileNotice() {
    return AppContext.getPrefs().getMobileNotice();
  }
  
  @Override
  public long getOfflineLimitTime() {
    return AppContext.getOfflineLimitTime();
  }
  
  @Override
  public boolean getOnlyImportantContactNotify() {
    return AppContext.getOnlyImportantContactNotify();
  }
  
  @Override
  public int getProfileLookupLimitNum() {
    return AppContext.getProfileLookupLimitNum();
  }
  
  @Override
  public ProfileSettings getProfileSetting() {
    // Other methods here, such as isSupportTextReceiptStyle and setSupportTextReceiptStyle, call
    // this getter on the current instance.
    return AppContext.getProfileSetting();
  }
  
  @Override
  public boolean getRcvNewNotice() {
    return AppContext.getPrefs().getRcvNewNotice();
  }
  
  @Override
  public int getRelaxEndTime() {
    return AppContext.getRelaxEndTime();
  }
  
  @Override
  public void getRemindAlertList(RemindAlertListCallback listener) {
    RemindManager.getInstance().getRemindAlertList(listener);
  }
  
  @Override
  public long getRemindConfigActionTimeInMillis(int type) {
    return RemindManager.getInstance().getRemindConfigActionTimeInMillis(type);
  }
  
  @Override
  public String getRestEndTimeInfo(long time, boolean flag, Integer first, Integer second) {
    // The time, flag and two optional Integers are passed unchanged to RestTimeHelper, which
    // formats the end-time text.
    return RestTimeHelper.getRestEndTimeInfo(time, flag, first, second);
  }
  
  @Override
  public int getRestTime() {
    return RestDialog.getRestTime();
  }
  
  @Override
  public int getRestType() {
    return RestTimeHelper.getRestType();
  }
  
  @Override
  public byte[] getResultAttrInfo_UserInfoEditActivity(Activity activity, Intent data) {
    // The activity argument is not read. getByteArrayExtra returns null when the result carries no
    // attribute info.
    return data.getByteArrayExtra("result_key_external_attr_info");
  }
  
  @Override
  public int getSettingTimeZone() {
    return AppContext.getSettingTimeZone();
  }
  
  @Override
  public int getShortTimeHour() {
    return AppContext.getShortTimeHour();
  }
  
  @Override
  public boolean getShowMsgDetail() {
    return AppContext.getPrefs().getShowMsgDetail();
  }
  
  @Override
  public Object getSingleInstance_EnterpriseAppSelectHelper() {
    return EnterpriseAppSelectHelper.getInstance();
  }
  
  @Override
  public boolean getSoundEnable() {
    return AppContext.getPrefs().getSoundEnable();
  }
  
  @Override
  public Class getSubAdminEnterpriseAdministrationSendAnnouncementActivityClass() {
    return SubAdminEnterpriseAdministrationSendAnnouncementActivity.class;
  }
  
  @Override
  public Class getSubAdminEnterpriseAdministrationSendMessageActivityClass() {
    return SubAdminEnterpriseAdministrationSendMessageActivity.class;
  }
  
  @Override
  public WwAllconfig.systemconfig getSystemConfig() {
    // Reads the system config with no profile check; the proxy variant below adds one.
    return AppContext.getSystemConfig();
  }
  
  @Override
  public WwAllconfig.systemconfig getSystemconfig_Proxy() {
    // Returns null unless a profile manager exists and it has a current profile. This avoids
    // reading the system config before login.
    return (Application.getInstance().GetProfileManager() != null && Application.getInstance().GetProfileManager().GetCurrentProfile() != null) ? AppContext.getSystemConfig() : null;
  }
  
  @Override
  public int getTencentGroupHeadMode() {
    return AppContext.getPrefs().getTencentGroupHeadMode();
  }
  
  @Override
  public int getTencentHeadMode() {
    return AppContext.getPrefs().getTencentHeadMode();
  }
  
  @Override
  public Class getTencentPhoneNumberModifyActivityClass() {
    return TencentPhoneNumberModifyActivity.class;
  }
  
  @Override
  public String getTimeDescForType(int type) {
    // Static call on RemindManager, used with types 1 to 3 by onAddRemind_todoDetailActivity.
    return RemindManager.getTimeDescForType(type);
  }
  
  @Override
  public boolean getToDoEntranceShow() {
    return AppContext.getToDoEntranceShow();
  }
  
  @Override
  public SettingHelper getTransedSettingHelper(PrivacySettingHelper helper) {
    // The helper must be a CardPrivacySettingHelper, such as one from
    // initCardPrivacySettingHelper; any other type throws ClassCastException.
    return ((CardPrivacySettingHelper)helper).getHelper();
  }
  
  @Override
  public WwAllconfig.systemconfig getUpdateInfo() {
    return UpdateFlagHelper.getUpdateInfo();
  }
  
  @Override
  public boolean getVibrationEnable() {
    return AppContext.getPrefs().getVibrationEnable();
  }
  
  @Override
  public int[] getWorkTimeHourMinArray(int[] workTime) {
    // The work-time array is converted by AppContext; its layout is defined there.
    return AppContext.getWorkTimeHourMinArray(workTime);
  }
  
  @Override
  public int getWorkbenchAppIconResFromBusinessId(int businessId) {
    return EnterpriseAppItemPool.pool.getWorkbenchAppIconRes(businessId);
  }
  
  @Override
  public String getYoutuPoseVideoTestPath() {
    return IdentityRecognitionManager.getYoutuPoseVideoTestPath();
  }
  
  @Override
  public long get_CLOUD_DISK_CONV_LOC_ID() {
    // Fixed local id of the cloud-disk conversation, matching the CleanManager lookup above; mail
    // is -2 and favorites -3.
    return -4L;
  }
  
  @Override
  public long get_FAV_CONV_LOC_ID() {
    return -3L;
  }
  
  @Override
  public String get_LEFT_AVAILABLE_STORE_EVENT() {
    // Event name used when the storage-warning event is published; callers must use the same
    // string to listen for it.
    return "left_available_store_event";
  }
  
  @Override
  public int get_LENGTH_LIMIT_UserInfoEditActivity() {
    // 32 is the length limit callers apply to the user-info edit field.
    return 32;
  }
  
  @Override
  public long get_MAIL_CONV_LOC_ID() {
    return -2L;
  }
  
  @Override
  public String get_TAB_CONFIG_CHANGE_EVENT() {
    // Event name for a tab-config change; callers compare against this exact string.
    return "tab_config_change_event";
  }
  
  @Override
  public void gotoSettingAccountActivity(Activity activity) {
    Intent intent = new Intent(activity, SettingAccountActivity.class);
    // With FLAG_ACTIVITY_CLEAR_TOP, if the account screen is already in the task, the activities
    // above it are finished and it is brought to the front, so no second copy is stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ResourceUtil.startActivity(activity, intent);
  }
  
  @Override
  public List<AppDetail> groupData_EnterpriseAppManagerHelper(List<AppDetail> list) {
    return EnterpriseAppManager.groupData(list);
  }
  
  @Override
  public boolean handleConvTransferScheme(String scheme) {
    // Returns whether the transfer screen accepted the scheme.
    return ConversationTransferringInActivity.handleConvTransferScheme(scheme);
  }
  
  @Override
  public boolean hasSupported_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.hasSupported(appId);
  }
  
  @Override
  public int iconForMsgListMore_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.getIconForMsgListMore(appId);
  }
  
  @Override
  public AppMessageLoadMoreView initAppMessageLoadMoreView(Context context) {
    return new AppMessageLoadMoreView(context);
  }
  
  @Override
  public CalEventRemindItem initCalEventRemindItem(WwCalendar.CalOccurrence occurrence, long time) {
    return new CalEventRemindItem(occurrence, time);
  }
  
  @Override
  public PrivacySettingHelper initCardPrivacySettingHelper(Object helper) {
    // Pairs with initElectronicPrivacySettingHelper: the argument must be an
    // ElectronicPrivacySettingHelper, or the cast throws ClassCastException.
    return new CardPrivacySettingHelper((ElectronicPrivacySettingHelper)helper);
  }
  
  @Override
  public Object initConfigurableViewHelper(View view) {
    // Returned as Object so the interface does not expose ConfigurableViewHelper.
    return new ConfigurableViewHelper(view);
  }
  
  @Override
  public String initContent_RemindUiItem(WwRemind.Alert alert, WwRichmessage.RichMessage message) {
    // The rich message is parsed in the context of the alert's conversation and flattened to plain
    // text with toString.
    return IMsg.get().parseRichMessage(alert.conversationid, message, null).toString();
  }
  
  @Override
  public String initDate_RemindUiItem(Time now, Time time) {
    // Time.month counts from zero, hence the +1. Example: 5 March of the current year uses the
    // short format with (3, 5); 5 March of another year uses the long format with (year, 3, 5).
    return DateFormatter.isSameYear(now, time) ? ResourceUtil.getString(2131831652, new Object[] { Integer.valueOf(time.month + 1), Integer.valueOf(time.monthDay) }) : ResourceUtil.getString(2131831653, new Object[] { Integer.valueOf(time.year), Integer.valueOf(time.month + 1), Integer.valueOf(time.monthDay) });
  }
  
  @Override
  public SettingHelper initElectronicPrivacySettingHelper() {
    return new ElectronicPrivacySettingHelper();
  }
  
  @Override
  public SuperFragment initEnterpriseAppFragment() {
    return new EnterpriseAppFragment();
  }
  
  @Override
  public EnterpriseAppMainHelper initEnterpriseAppMainHelper(EnterpriseAppMainCallback listener) {
    // Each call creates a new helper bound to the given listener; nothing is shared between calls.
    return new EnterpriseAppMainHelperImpl(listener);
  }
  
  @Override
  public AppDetail initEnterpriseAppManagerData() {
    // Same construction as newEnterpriseAppManagerData below; both return a fresh empty
    // EnterpriseAppManagerData.
    return new EnterpriseAppManagerData();
  }
  
  @Override
  public LocationPickerView initLocationPickerView() {
    return new LocationPickerViewImpl();
  }
  
  @Override
  public SuperFragment initMainSettingFragment() {
    return new MainSettingFragment();
  }
  
  @Override
  public PickerHelper initPickerHelper(Activity activity) {
    return new PickerHelperImpl(activity);
  }
  
  @Override
  public PrivacySettingHelper initPrivacySettingHelper() {
    // The privacy helper returned here is a NameEditor, unlike the card variant, which wraps an
    // electronic helper.
    return new NameEditor();
  }
  
  @Override
  public void initRemindDataManager() {
    // Initializes the reminder singleton; later RemindManager calls rely on this having run.
    RemindManager.getInstance().init();
  }
  
  @Override
  public String initTime_RemindUiItem(Time time) {
    // Hour and minute are boxed as Integers for the format string; zero-padding depends on that
    // resource.
    return ResourceUtil.getString(2131831671, new Object[] { Integer.valueOf(time.hour), Integer.valueOf(time.minute) });
  }
  
  @Override
  public boolean isAddMemberShareHistoryMessageDefaultSelected() {
    return AppContext.isAddMemberShareHistoryMessageDefaultSelected();
  }
  
  @Override
  public boolean isAllowGeneralNumber() {
    return AppContext.isAllowGeneralNumber();
  }
  
  @Override
  public boolean isAllowStarContactPush() {
    return AppContext.isAllowStarContactPush();
  }
  
  @Override
  public boolean isAppConvEnterDisable_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.isAppConvEnterDisabled(appId);
  }
  
  @Override
  public boolean isAppOpen(int businessId) {
    return AppItemHelper.isAppOpen(businessId);
  }
  
  @Override
  public boolean isAppOpenWithControlState(int businessId) {
    return AppItemHelper.isAppOpenWithControlState(businessId);
  }
  
  @Override
  public boolean isAtNightAndNoDisturb() {
    return AppContext.getPrefs().isAtNightAndNoDisturb();
  }
  
  @Override
  public boolean isAutoSaveImage() {
    boolean bool;
    try {
      // If reading the image-and-video setting throws, the result falls back to true, so a missing
      // profile counts as auto-save on.
      bool = AppContext.getProfileSetting().getValue(Common.cMDIMAGEANDVIDEO).autoSaveImage;
    } catch (Exception exception) {
      bool = true;
    } 
    return bool;
  }
  
  @Override
  public boolean isAutoSaveVideo() {
    boolean bool;
    try {
      // Same fallback as isAutoSaveImage: any exception gives true. The field name autoSaveVedio
      // is the one the setting object declares.
      bool = AppContext.getProfileSetting().getValue(Common.cMDIMAGEANDVIDEO).autoSaveVedio;
    } catch (Exception exception) {
      bool = true;
    } 
    return bool;
  }
  
  @Override
  public boolean isCloseRecommendWechatWorkmate() {
    return AppContext.getPrefs().isCloseRecommendWechatWorkmate();
  }
  
  @Override
  public boolean isCorpConfigEditable(int item) {
    // This and isItemEditable below take an int item id and check it against the prefs.
    return AppContext.getPrefs().isCorpConfigEditable(item);
  }
  
  @Override
  public boolean isCorpHideAddThirdAppEntry() {
    return AppItemHelper.isCorpHideAddThirdAppEntry();
  }
  
  @Override
  public boolean isDocumentEnable() {
    return AppContext.isDocumentEnable();
  }
  
  @Override
  public boolean isDocumentUseFastUrl() {
    return AppContext.isDocumentUseFastUrl();
  }
  
  @Override
  public boolean isDocumentUseOfflineResource() {
    return AppContext.isDocumentUseOfflineResource();
  }
  
  @Override
  public boolean isEngNameMode() {
    return AppContext.getPrefs().isEngNameMode();
  }
  
  @Override
  public boolean isEnterpriseManagerFirstUser() {
    return EnterpriseAppManager.isEnterpriseManagerFirstUser();
  }
  
  @Override
  public boolean isFourMainTab() {
    return AppContext.getPrefs().isFourMainTab();
  }
  
  @Override
  public boolean isGeneralNumberPrivacyEntryVisible() {
    return NameEditor.isGeneralNumberPrivacyEntryVisible();
  }
  
  @Override
  public boolean isGoHomeNoDisturbMode() {
    return AppContext.isGoHomeNoDisturbMode();
  }
  
  @Override
  public boolean isHideSeeRTXAvatarBubble() {
    return AppContext.getPrefs().isHideSeeRTXAvatarBubble();
  }
  
  @Override
  public boolean isInRestMode() {
    return AppContext.isInRestMode();
  }
  
  @Override
  public boolean isItemEditable(int item) {
    return AppContext.getPrefs().isItemEditable(item);
  }
  
  @Override
  public boolean isJobSummaryRankListHidden() {
    return AppContext.getPrefs().isJobSummaryRankListHidden();
  }
  
  @Override
  public boolean isMergedShieldConversation() {
    return AppContext.getPrefs().isMergedShieldConversation();
  }
  
  @Override
  public boolean isMomentsTestFinish() {
    return AppContext.isMomentsTestFinish();
  }
  
  @Override
  public boolean isOpenBlockMonitor() {
    return AppContext.isOpenBlockMonitor();
  }
  
  @Override
  public boolean isOpenEncryptedClientCheckDataReport() {
    return AppContext.isOpenEncryptedClientCheckDataReport();
  }
  
  @Override
  public boolean isOpenWxVoipMode() {
    return AppContext.isOpenWxVoipMode();
  }
  
  @Override
  public boolean isOtherCorpSessionDisable() {
    return AppContext.getPrefs().isOtherCorpSessionDisable();
  }
  
  @Override
  public boolean isRcvNewNoticeWhenAppOff() {
    return AppContext.getPrefs().isRcvNewNoticeWhenAppOff();
  }
  
  @Override
  public boolean isSettingStorageShowImageData(Object item) {
    // Pure type test, which lets callers check an item before asking for its content path.
    return item instanceof VideoPreviewItem;
  }
  
  @Override
  public boolean isShortcutDockCustomerServiceSupport() {
    return AppContext.isShortcutDockCustomerServiceSupport();
  }
  
  @Override
  public boolean isShortcutDockSupport() {
    return AppContext.isShortcutDockSupport();
  }
  
  @Override
  public boolean isShowConvWeappEntrance() {
    return AppContext.getPrefs().isShowConvWeappEntrance();
  }
  
  @Override
  public boolean isShowItemRed(String key) {
    return AppContext.getPrefs().isShowItemRed(key);
  }
  
  @Override
  public boolean isShowRemindAlert() {
    return RemindManager.getInstance().isShowRemindAlert();
  }
  
  @Override
  public boolean isSilent() {
    boolean bool;
    // Silent only when the mobile-notice value is exactly -2; any other value, including 0, is not
    // silent.
    if (AppContext.getPrefs().getMobileNotice() == -2) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public boolean isStickiedGid() {
    return StickedGidHelper.isStickiedGid();
  }
  
  @Override
  public boolean isSupportAddMemberShareMessage() {
    return AppContext.isSupportAddMemberShareMessage();
  }
  
  @Override
  public boolean isSupportAppointment() {
    return AppContext.isSupportAppointment();
  }
  
  @Override
  public boolean isSupportBbs() {
    return BbsManager.isSupportBbs();
  }
  
  @Override
  public boolean isSupportBizMail() {
    return AppContext.isSupportBizMail();
  }
  
  @Override
  public boolean isSupportClassGroup() {
    return AppContext.isClassGroupSupported();
  }
  
  @Override
  public boolean isSupportConversationForceReceipt() {
    return AppContext.isSupportConversationForceReceipt();
  }
  
  @Override
  public boolean isSupportQQMail() {
    return AppContext.isSupportQQMail();
  }
  
  @Override
  public boolean isSupportTextReceiptStyle() {
    // The result defaults to false. It becomes true only when a profile exists, the setting is
    // present, and its value is true.
    Common.GlobalBool globalBool;
    boolean fallback = false;
    boolean result = fallback;
    // Without a profile the setting is not read at all, so the method returns false.
    if (AccountInfo.isProfileExist()) {
      // getValueNoThrow with a null default gives null instead of throwing when the setting is
      // absent; the null case is handled below.
      globalBool = getProfileSetting().getValueNoThrow(Common.cMDBOOLUSETEXTRECEIPTICON, null);
      result = fallback;
      if (globalBool != null) {
        result = fallback;
        if (globalBool.value)
          result = true; 
      } 
    } 
    return result;
  }
  
  @Override
  public boolean isThirdParty(WwOpenapi.WSNewCorpAppDetail detail) {
    return EnterpriseAppManagerData.isThirdParty(detail);
  }
  
  @Override
  public boolean isUpdateFlagShow(int flag) {
    // The int flag selects which update marker is checked; setUpdateFlagShow writes the same flag.
    return UpdateFlagHelper.isUpdateFlagShow(flag);
  }
  
  @Override
  public boolean isVoicePlayReceiverMode() {
    return AppContext.getPrefs().isVoicePlayReceiverMode();
  }
  
  @Override
  public boolean isWechatAddFriendApplicationEnabled() {
    return StickedGidHelper.isWechatAddFriendApplicationEnabled();
  }
  
  @Override
  public void jumpToAppPage(Activity activity, AppItemData item, int from) {
    EnterpriseAppMainHelperImpl.jumpToAppPage(activity, item, from);
  }
  
  @Override
  public void jumpToApproval(String key, boolean flag, Runnable runnable) {
    // The key, flag and runnable are passed through; the runnable is handed to the approval jump
    // and is not run here.
    EnterpriseAppMainHelperImpl.jumpToApproval(key, flag, runnable);
  }
  
  @Override
  public boolean meetingEnabled() {
    return AppContext.meetingEnabled();
  }
  
  @Override
  public boolean needCreatSpecialConvForAppConvAction_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.needCreateSpecialConv(appId);
  }
  
  @Override
  public boolean needHideMsgListEditBar_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.needHideMsgListEditBar(appId);
  }
  
  @Override
  public boolean needMockSpecialConvItem_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.needMockSpecialConvItem(appId);
  }
  
  @Override
  public AppMessageLoadMoreView newAppMessageLoadMoreView(Activity activity) {
    return new AppMessageLoadMoreView(activity);
  }
  
  @Override
  public AppDetail newEnterpriseAppManagerData() {
    return new EnterpriseAppManagerData();
  }
  
  @Override
  public void notifyAvailableStoreWaringEvent() {
    AppContext.notifyAvailableStoreWaringEvent();
  }
  
  @Override
  public void notifyMainTabChange() {
    AppContext.notifyMainTabChange();
  }
  
  @Override
  public Intent obtainIntent_DebugDockerListActivity(Activity activity) {
    return DebugDockerListActivity.newIntent(activity);
  }
  
  @Override
  public Intent obtainIntent_DebugFlagSettingActivity2(Activity activity) {
    // Despite the method name, this builds an Intent for DebugFlagSettingActivity3.
    return new Intent(activity, DebugFlagSettingActivity3.class);
  }
  
  @Override
  public Intent obtainIntent_DebugFlagSettingActivity3(Context context, String key) {
    // Opens the debug-flag screen on the folder identified by key.
    return DebugFlagSettingActivity3.newFolderIntent(context, key);
  }
  
  @Override
  public Intent obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(Context context, long appId) {
    // The two-argument overload uses newIntentForId; the three-argument one also passes a type.
    return EnterpriseAdministrationSendAnnouncementActivity.newIntentForId(context, appId);
  }
  
  @Override
  public Intent obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(Context context, long appId, int type) {
    return EnterpriseAdministrationSendAnnouncementActivity.newIntent(context, appId, type);
  }
  
  @Override
  public Intent obtainIntent_EnterpriseAdministrationSendMessageActivity(Context context, long appId) {
    return EnterpriseAdministrationSendMessageActivity.newIntentForId(context, appId);
  }
  
  @Override
  public Intent obtainIntent_EnterpriseAdministrationSendMessageActivity(Context context, long appId, int type) {
    return EnterpriseAdministrationSendMessageActivity.newIntent(context, appId, type);
  }
  
  @Override
  public Intent obtainIntent_EnterpriseAppSelectActivity(Activity activity, EnterpriseAppSelectActivity_Params params, CancelableResultCallback<Integer> callback) {
    // The callback is handed to createIntent, which ties the selection result to it.
    return EnterpriseAppSelectActivity.createIntent(activity, params, callback);
  }
  
  @Override
  public Intent obtainIntent_GenderSelectActivity(Activity activity, int gender) {
    Intent intent = new Intent(activity, GenderSelectActivity.class);
    // The gender extra key matches the one obtainIntent_UserInfoEditActivity writes.
    intent.putExtra("extra_key_edit_gender", gender);
    return intent;
  }
  
  @Override
  public Intent obtainIntent_IdentityCardRecognitionActivity(Context context) {
    return IdentityCardRecognitionActivity.createIntent(context);
  }
  
  @Override
  public Intent obtainIntent_PhoneNumberModifyActivity(Context context, int mode, int source) {
    return PhoneNumberModifyActivity.newIntent(context, mode, source);
  }
  
  @Override
  public Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context) {
    return PhoneNumberModifyConfirmActivity.newLaunchIntent(context);
  }
  
  @Override
  public Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context, int source) {
    return PhoneNumberModifyConfirmActivity.newIntent(context, source);
  }
  
  @Override
  public Intent obtainIntent_RtxSendSmsActivity(Context context, Object conversationId, Object messageId) {
    // Ids arrive as Object, so the interface does not depend on the message types.
    RtxSendSmsActivity.Param param = new RtxSendSmsActivity.Param();
    // Null or wrong-type arguments leave the corresponding Param field at its default, with no
    // exception.
    if (conversationId instanceof ConversationID)
      param.mConversationID = (ConversationID)conversationId; 
    if (messageId instanceof MessageID)
      param.messageId = (MessageID)messageId; 
    return RtxSendSmsActivity.newIntent(context, param);
  }
  
  @Override
  public Intent obtainIntent_SettingExternalInfoActivity(Context context, CancelableResultCallback<Integer> callback) {
    SettingExternalInfoActivity.Params params = new SettingExternalInfoActivity.Params();
    params.pageType = 1;
    // The page title comes from a string resource.
    params.title = ResourceUtil.getString(2131830939);
    params.enabledFlags = -1;
    return SettingExternalInfoActivity.start(context, params, callback);
  }
  
  @Override
  public Intent obtainIntent_SettingLanguageListActivity(Activity activity) {
    return SettingLanguageListActivity.createIntent(activity);
  }
  
  @Override
  public Intent obtainIntent_SettingPrivateOldActivity(Context context) {
    return SettingPrivateOldActivity.createIntent(context);
  }
  
  @Override
  public Intent obtainIntent_ShareCardGuideActivity(Context context, ShareCardGuideActivity_Param param) {
    return ShareCardGuideActivity.newIntent(context, param);
  }
  
  @Override
  public Intent obtainIntent_UserExternalInfoEditActivity(Activity activity, int editType, byte[] externalInfo, boolean nonModifiable) {
    // The extra keys must match what UserExternalInfoEditActivity reads. "extra_key_edit_type" is
    // also used by the user-info editor below.
    Intent intent = new Intent(activity, UserExternalInfoEditActivity.class);
    intent.putExtra("extra_key_edit_type", editType);
    intent.putExtra("extra_key_edit_external_info", externalInfo);
    intent.putExtra("extra_key_edit_external_field_non_modifiable", nonModifiable);
    return intent;
  }
  
  @Override
  public Intent obtainIntent_UserInfoEditActivity(Activity activity, String name, String mobile, String phone, String email, int gender, int editType) {
    // Six extras are set, one per field. Null strings are stored as null extras, so the editor
    // must handle them.
    Intent intent = new Intent(activity, UserInfoEditActivity.class);
    intent.putExtra("extra_key_edit_type", editType);
    intent.putExtra("extra_key_edit_mobile", mobile);
    intent.putExtra("extra_key_edit_phone", phone);
    intent.putExtra("extra_key_edit_email", email);
    intent.putExtra("extra_key_edit_gender", gender);
    intent.putExtra("extra_key_edit_name", name);
    return intent;
  }
  
  @Override
  public Intent obtainIntent_UserRealNameCheckActivity(Context context) {
    return UserRealNameCheckActivity.createIntent(context, new UserRealNameCheckActivity.Params());
  }
  
  @Override
  public Intent obtainIntent_UserRealNameUploadIdActivity(Context context, String key) {
    return UserRealNameUploadIdActivity.newIntent(context, key);
  }
  
  @Override
  public void onAddRemind_todoDetailActivity(Activity activity, ListItemClickListener listener) {
    ArrayList<ListItem> items = new ArrayList<>();
    // Items 1 to 3 are labelled by RemindManager's descriptions for those types; item 4 has a
    // fixed resource label. The listener receives the tapped item.
    items.add(new ListItem(RemindManager.getTimeDescForType(1), 1));
    items.add(new ListItem(RemindManager.getTimeDescForType(2), 2));
    items.add(new ListItem(RemindManager.getTimeDescForType(3), 3));
    items.add(new ListItem(ResourceUtil.getString(2131831637), 4));
    DialogUtil.showListDialog(activity, null, items, listener);
  }
  
  @Override
  public boolean onAppConvEnterClick_EnterpriseAppItemPool(Activity activity, long appId, int from) {
    // The pool handles the click and returns whether it did.
    return EnterpriseAppItemPool.pool.onAppConvEnterClick(activity, appId, from);
  }
  
  @Override
  public boolean onMsgListMoreClick_EnterpriseAppItemPool(Activity activity, long appId, int from) {
    return EnterpriseAppItemPool.pool.onMsgListMoreClick(activity, appId, from);
  }
  
  @Override
  public boolean onProfileClick_EnterpriseAppItemPool(Activity activity, WwOpenapi.WSNewCorpAppDetail detail, int from) {
    return EnterpriseAppItemPool.pool.onProfileClick(activity, detail, from);
  }
  
  @Override
  public void onRest_ConversationListFragment(Fragment fragment, final ICommonCallback callback) {
    // The dialog is built from the fragment; selecting a rest option triggers the callback below.
    RestDialog restDialog = new RestDialog(fragment);
    restDialog.setCallback(new RestDialogCallback() {
          public void onRestSelected(long time, int type) {
            // Only the selected time is passed to RelaxModeHelper, with 0 and null for the other
            // arguments.
            RelaxModeHelper.setRelaxTime(time, 0, null);
            // The caller's callback is optional; when present it receives zeros and null.
            if (callback != null)
              callback.call(0, 0L, 0L, null); 
            // Statistics are reported only when the general-number entry can be shown. The "set
            // on" count is added only when rest is enabled after setRelaxTime.
            if (IPstn.get().canShowGeneralNumberEntry()) {
              SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_DISTURB_SET_SHOW, 1);
              if (AppContext.isRestEnabled())
                SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_DISTURB_SET_ON, 1); 
            } 
          }
        });
    // An exception from show or from setCanceledOnTouchOutside is logged under the
    // ConversationListFragment tag and not rethrown, so the caller continues.
    try {
      restDialog.show();
      restDialog.setCanceledOnTouchOutside(true);
    } catch (Exception exception) {
      Logger.log("ConversationListFragment", new Object[] { "onRest e:", exception });
    } 
  }
  
  @Override
  public void onWorkbenchClick(Activity activity, AppItemData item, int from) {
    EnterpriseAppItemPool.pool.onWorkbenchClick(activity, item, from);
  }
  
  @Override
  public void openWxApp(Context context, Object scene, WwOpenapi.CorpAppWxaInfo info) {
    // The scene must be an IdKey_78503230.FromScene; any other object, or null, makes this method
    // do nothing. An empty string is passed as the last argument.
    if (scene instanceof IdKey_78503230.FromScene)
      EnterpriseAppMainHelperImpl.openWxApp(context, (IdKey_78503230.FromScene)scene, info, ""); 
  }
  
  @Override
  public void prepareAppData() {
    // Uses the static instance field of AppDataHelper, not a getInstance call.
    AppDataHelper.instance.prepareAppData();
  }
  
  @Override
  public void prepareSystemConfig() {
    AppContext.prepareSystemConfig();
  }
  
  @Override
  public AppItemData queryAppItemData(String key) {
    return AppItemHelper.getAppItemData(key);
  }
  
  @Override
  public void refreshRedPointWithReport(SuperFragment fragment) {
    // Only MainSettingFragment has red points to refresh; any other fragment is ignored.
    // updateItemState below follows the same pattern.
    if (fragment instanceof MainSettingFragment)
      ((MainSettingFragment)fragment).refreshAllRedPoints(); 
  }
  
  @Override
  public void reportRedPointEvent(boolean clicked, String key) {
    AppContext.getPrefs().reportRedPointEvent(clicked, key);
  }
  
  @Override
  public void run_JsFuncBioassayAuthentication(final LifecycleActivity activity, final ResultErrorCallback<Map<String, Object>, CgiError, Void> callback, final String referUrl, final String appId, Bundle bundle) {
    // bundle must not be null. Both values are read before any validation.
    final String name = bundle.getString("name");
    final String idcard = bundle.getString("idcard");
    // Validation order: an empty name or id card gives -100, a short name gives -100, a badly
    // formed id card gives -97. Each case rejects and returns before recognition starts.
    if (StringUtil.isEmpty(name) || StringUtil.isEmpty(idcard)) {
      callback.reject(CgiError.makeReturn(-100, "empty name or idcard"));
      return;
    } 
    // Length is measured after trim: " A " becomes "A" (length 1) and is rejected, while "AB"
    // passes.
    if (name.trim().length() < 2) {
      callback.reject(CgiError.makeReturn(-100, "bad length of name, must >= 2"));
      return;
    } 
    // The manager's state is reset and the canceled flag cleared before the id-card check, so this
    // happens even when the check then rejects.
    IdentityRecognitionManager.getInstance().reset();
    IdentityRecognitionManager.getInstance().setCanceled(false);
    if (!new BioassayChecker().isValidIdCard(idcard)) {
      // The message for -97 is looked up from the manager with the true flag, the same way the
      // onFail path builds its message.
      callback.reject(CgiError.makeReturn(-97, IdentityRecognitionManager.getErrorMessage(-97, Boolean.valueOf(true))));
      return;
    } 
    // One callback object serves both the manager and the lifecycle adapter below. hasNotify makes
    // sure only the first of onDone or onFail settles the caller's result.
    final IdentityRecognitionCallback identityRecognitionCallback = new IdentityRecognitionCallback() {
        private boolean hasNotify = false;
        
        // Unregisters this callback from the manager, then, 500 ms later on a posted Runnable,
        // closes the host activity if it is still in the launch stack.
        private void clear() {
          IdentityRecognitionManager.getInstance().removeCallback(this);
          ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                  // The index check skips the removal when the activity has already left the stack
                  // during those 500 ms.
                  if (ILaunch.get().indexOfActivity(activity) >= 0)
                    ILaunch.get().removeActivity(activity.getClass(), false, false, true); 
                }
              },  500L);
        }
        
        public void onPrepareDone(String seq) {
          Logger.log("JsFuncBioassayAuthentication", new Object[] { "onPrepareDone seqc=", seq });
        }
        
        public void onPinCodeReady(String pinCode) {
          Logger.log("JsFuncBioassayAuthentication", new Object[] { "onPinCodeReady pinCode=", pinCode });
        }
        
        // Any later onDone or onFail returns early, so the result is resolved at most once.
        @Override
        public void onDone() {
          if (this.hasNotify)
            return; 
          this.hasNotify = true;
          clear();
          // The state is read only for the log line; the caller receives only the code.
          int state = IdentityRecognitionManager.getInstance().getState();
          String code = IdentityRecognitionManager.getInstance().getCode();
          Logger.log("JsFuncBioassayAuthentication", new Object[] { "onDone state=", Integer.valueOf(state) });
          // The resolved map holds a single "code" entry, with the value taken from the manager.
          LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
          result.put("code", code);
          callback.resolve(result);
        }
        
        @Override
        public void onFail() {
          if (this.hasNotify)
            return; 
          this.hasNotify = true;
          Logger.log("JsFuncBioassayAuthentication", new Object[] { "onFail state=", Integer.valueOf(IdentityRecognitionManager.getInstance().getState()) });
          clear();
          // If recognition never started, the rejection is -101 with the state appended to the
          // text. For example, state 3 gives "not start yet: 3". Otherwise the manager's own error
          // code and message are used.
          if (!IdentityRecognitionManager.getInstance().isStarted()) {
            ResultErrorCallback jsCallback = callback;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("not start yet: ");
            stringBuilder.append(IdentityRecognitionManager.getInstance().getState());
            jsCallback.reject(CgiError.makeReturn(-101, stringBuilder.toString()));
          } else {
            int errorCode = IdentityRecognitionManager.getInstance().getErrorCode();
            callback.reject(CgiError.makeReturn(errorCode, IdentityRecognitionManager.getErrorMessage(errorCode, Boolean.valueOf(true))));
          } 
        }
      };
    // true while the window is not attached yet, so the first resume is ignored
    final ValueHolder<Boolean> windowDetached = new ValueHolder<>();
    try {
      boolean bool;
      // A null window token means the decor view is not attached yet.
      if (activity.getWindow().getDecorView().getWindowToken() == null) {
        bool = true;
      } else {
        bool = false;
      } 
      windowDetached.value = bool;
    } catch (Exception exception) {
      // If the window cannot be inspected, the flag is false, so the next resume is treated as a
      // real return.
      windowDetached.value = false;
    } 
    activity.addLifecycleComponent(new ActivityLifecycleAdapter() {
          @Override
          public void onActivityPaused(Activity pausedActivity) {
            super.onActivityPaused(pausedActivity);
            // A pause clears the flag, so the first resume after leaving the activity counts.
            // Trace: not attached, so flag true; first resume ignored; agreement screen opens,
            // pause sets false; coming back resumes and settles the result.
            windowDetached.value = false;
          }
          
          @Override
          public void onActivityResumed(Activity resumedActivity) {
            super.onActivityResumed(resumedActivity);
            if (windowDetached.value)
              return; 
            // The adapter removes itself before dispatching, so it handles only one resume.
            activity.removeLifecycleComponent(this);
            // Whether the manager reports flag bit 1048576 decides between resolving with the code
            // and rejecting with the failure path.
            if (IdentityRecognitionManager.getInstance().hasFlag(1048576)) {
              identityRecognitionCallback.onDone();
            } else {
              identityRecognitionCallback.onFail();
            } 
          }
        });
    IdentityRecognitionBundle identityRecognitionBundle = new IdentityRecognitionBundle();
    // recognitionType 2 is used. Null referUrl and appId become empty strings, so the bundle never
    // holds null for them.
    identityRecognitionBundle.recognitionType = 2;
    String url = referUrl;
    if (referUrl == null)
      url = ""; 
    identityRecognitionBundle.referUrl = url;
    String id = appId;
    if (appId == null)
      id = ""; 
    identityRecognitionBundle.appid = id;
    // Only the face step is requested; id card, pin code and voice are turned off.
    identityRecognitionBundle.needFace = true;
    identityRecognitionBundle.needIdCard = false;
    identityRecognitionBundle.needPinCode = false;
    identityRecognitionBundle.needVoice = false;
    // Order: bundle stored, callback added, recognition started, and only then the agreement
    // screen opened.
    IdentityRecognitionManager.getInstance().setIdentityRecognitionBundle(identityRecognitionBundle);
    IdentityRecognitionManager.getInstance().addCallback(identityRecognitionCallback);
    IdentityRecognitionManager.getInstance().startRecognition(name, idcard, "");
    activity.startActivity(new Intent(activity, IdentityRecognitionAgreementActivity.class));
  }
  
  @Override
  public void setAppLanguage() {
    AppContext.setAppLanguage();
  }
  
  @Override
  public void setAttendanceAutoCheckInEnable(boolean enabled) {
    AppContext.getPrefs().setAttendanceAutoCheckInEnable(enabled);
  }
  
  @Override
  public void setAttendanceOffAutoCheckInEnable(boolean enabled) {
    AppContext.getPrefs().setAttendanceOffAutoCheckInEnable(enabled);
  }
  
  @Override
  public void setAttendanceShowOutCheckInFirst(boolean enabled) {
    AppContext.getPrefs().setAttendanceShowOutCheckInFirst(enabled);
  }
  
  @Override
  public void setDebugSupportAppointment(boolean enabled) {
    AppContext.setDebugSupportAppointment(enabled);
  }
  
  @Override
  public void setDebugSupportBizMail(boolean enabled) {
    AppContext.setDebugSupportBizMail(enabled);
  }
  
  @Override
  public void setDebugSupportQQMail(boolean enabled) {
    AppContext.setDebugSupportQQMail(enabled);
  }
  
  @Override
  public void setEnterpriseManagerFirstUser() {
    EnterpriseAppManager.setEnterpriseManagerFirstUser();
  }
  
  @Override
  public void setGlobalOtherCorpMsg(Common.GlobalOtherCorpMsgList list) {
    AppContext.setGlobalOtherCorpMsg(list);
  }
  
  @Override
  public void setGoHomeNoDisturbMode(boolean enabled) {
    AppContext.setGoHomeNoDisturbMode(enabled);
  }
  
  @Override
  public void setIdentityRecognitionBundle(IdentityRecognitionBundle recognitionBundle) {
    IdentityRecognitionManager.getInstance().setIdentityRecognitionBundle(recognitionBundle);
  }
  
  @Override
  public void setIsCloseRecommendWechatWorkmate(boolean enabled) {
    AppContext.getPrefs().setIsCloseRecommendWechatWorkmate(enabled);
  }
  
  @Override
  public void setIsHideSeeRTXAvatarBubble(boolean enabled) {
    AppContext.getPrefs().setIsHideSeeRTXAvatarBubble(enabled);
  }
  
  @Override
  public void setIsShortcutDockCustomerServiceSupport(boolean enabled) {
    // This setter and the next one write AppContext's static fields directly; their getters read
    // those same fields through AppContext.
    AppContext.shortcutCustomerServiceSupport = enabled;
  }
  
  @Override
  public void setIsShortcutDockSupport(boolean enabled) {
    AppContext.shortcutDockSupport = enabled;
  }
  
  @Override
  public void setItemRedClicked(String key) {
    AppContext.getPrefs().setItemRedClicked(key);
  }
  
  @Override
  public void setItemRedClickedNoReport(String key) {
    // Unlike setItemRedClicked, this goes through AppContext itself.
    AppContext.setItemRedClickedNoReport(key);
  }
  
  @Override
  public void setJobSummaryRankListHidden(boolean enabled) {
    AppContext.getPrefs().setJobSummaryRankListHidden(enabled);
  }
  
  @Override
  public void setOtherCorpSessionDisable(boolean enabled) {
    AppContext.getPrefs().setOtherCorpSessionDisable(enabled);
  }
  
  @Override
  public void setRcvNewNoticeWhenAppOff(boolean enabled) {
    AppContext.getPrefs().setRcvNewNoticeWhenAppOff(enabled);
  }
  
  @Override
  public void setRelaxModeEnabled(boolean enabled) {
    RelaxModeHelper.setRelaxModeEnabled(enabled);
  }
  
  @Override
  public void setSettingTimeZone(int timeZone) {
    AppContext.setSettingTimeZone(timeZone);
  }
  
  @Override
  public void setShowConvWeappEntrance(boolean enabled) {
    AppContext.getPrefs().setShowConvWeappEntrance(enabled);
  }
  
  @Override
  public void setStickiedGid(boolean enabled) {
    StickedGidHelper.setStickiedGid(enabled);
  }
  
  @Override
  public void setSupportAddMemberShareMessage(boolean enabled) {
    AppContext.setSupportAddMemberShareMessage(enabled);
  }
  
  @Override
  public void setSupportConversationForceReceipt(boolean enabled) {
    AppContext.setSupportConversationForceReceipt(enabled);
  }
  
  @Override
  public void setSupportTextReceiptStyle(boolean value) {
    // Without a profile, nothing is written and the value is dropped.
    if (AccountInfo.isProfileExist()) {
      // Reads the existing setting and creates a new GlobalBool if it is absent, then writes the
      // value back.
      Common.GlobalBool globalBool = getProfileSetting().getValueNoThrow(Common.cMDBOOLUSETEXTRECEIPTICON, null);
      Common.GlobalBool setting = globalBool;
      if (globalBool == null)
        setting = new Common.GlobalBool(); 
      setting.value = value;
      getProfileSetting().setValueNoThrow(Common.cMDBOOLUSETEXTRECEIPTICON, setting);
    } 
  }
  
  @Override
  public void setTodoEntranceStick(boolean enabled) {
    AppContext.getPrefs().setTodoEntranceStick(enabled);
  }
  
  @Override
  public void setUpdateFlagShow(int flag) {
    UpdateFlagHelper.setUpdateFlagShow(flag);
  }
  
  @Override
  public void setVoicePlayReceiverMode(boolean enabled) {
    AppContext.getPrefs().setVoicePlayReceiverMode(enabled);
  }
  
  @Override
  public void setWechatAddFriendApplicationEnabled(boolean enabled) {
    StickedGidHelper.setWechatAddFriendApplicationEnabled(enabled);
  }
  
  @Override
  public void set_DEBUG_CALENDAR_ENABLED(boolean enabled) {
    // These three setters write debug fields on AppContext directly, with no persistence here.
    AppContext.debugCalendarEnabled = enabled;
  }
  
  @Override
  public void set_s_gdh_mode(int mode) {
    AppContext.debugGdhMode = mode;
  }
  
  @Override
  public void set_s_wxh_mode(int mode) {
    AppContext.s_wxh_mode = mode;
  }
  
  @Override
  public RemindListDialog showRemindListDialog(Context context, List<RemindItem> items) {
    return RemindManager.showRemindListDialog(context, items);
  }
  
  @Override
  public void showUpdateDialog(Context context, boolean force, boolean manual) {
    UpdateFlagHelper.showUpdateDialog(context, force, manual);
  }
  
  @Override
  public void showValuePicker_SettingCommonPickerActivity(String title, String[] names, int[] values, int selectedValue, String key, ResultCallback2<Integer> callback) {
    SettingCommonPickerActivity.launch(title, names, values, selectedValue, key, callback);
  }
  
  @Override
  public void showValuePicker_SettingCommonPickerActivity(String title, String[] names, int[] values, int selectedValue, String key, boolean cloudSave, ResultCallback2<Integer> callback) {
    SettingCommonPickerActivity.launchWithCloudySave(title, names, values, selectedValue, key, cloudSave, callback);
  }
  
  @Override
  public void startActivityByValueType_UserInfoEditActivity(String title, String value, String hint, int valueType, int limit) {
    UserInfoEditActivity.startEditActivity(title, value, hint, valueType, limit);
  }
  
  @Override
  public void startDebugActivity(final Context context) {
    // In debug mode, a code-entry dialog is shown; otherwise the debug-flag screen opens directly.
    if (DebugFlags.isDebugMode()) {
      Params dialogOptions = new Params();
      // The entry time is set only while still unset (below 1), so the time window is measured
      // from the first opening and not reset by later ones.
      if (DebugHelperProxy.DebugFlag.debugEntryTime < 1L)
        DebugHelperProxy.DebugFlag.debugEntryTime = System.currentTimeMillis(); 
      // Input type 2 is set on the dialog options along with the button texts.
      dialogOptions.inputType = 2;
      dialogOptions.positiveBtnText = "OK";
      dialogOptions.negativeBtnText = "Close";
      dialogOptions.inputCallback = new InputDialogCallback() {
          public boolean onDialogResult(boolean cancelled, String input, String extra) {
            // A result more than 5000 ms after the entry time is ignored, and the dialog closes.
            // Example: entry at t, answer at t+6000, nothing opens.
            if (Math.abs(System.currentTimeMillis() - DebugHelperProxy.DebugFlag.debugEntryTime) > 5000L)
              return true; 
            if (!cancelled)
              if (input.equals("130181")) {
                // context is cast to Activity here, so this path needs an Activity context. The
                // intent is built through ISetting.get(), not this instance.
                context.startActivity(ISetting.get().obtainIntent_DebugDockerListActivity((Activity)context));
              } else {
                ToastUtil.show("error");
              }  
            return true;
          }
          
          public boolean onViewClick(View view) {
            // Returning false leaves view clicks to the dialog's default handling.
            return false;
          }
        };
      DialogUtil.showDialog(context, dialogOptions);
    } else {
      context.startActivity(DebugFlagSettingActivity3.newIntent(context));
    } 
  }
  
  @Override
  public void startDebugDocPreviewToolPanelActivity(Activity activity) {
    DebugDocPreviewToolPanelActivity.start(activity);
  }
  
  @Override
  public void startDebugInfoActivity(Context context, String info) {
    DebugInfoActivity.start(context, info);
  }
  
  @Override
  public void startEnterpriseAdministrationSendAnnouncementActivity(Context context, int requestCode, Intent intent) {
    // The first overload passes a request code; the others launch without one or start for a
    // result from a fragment.
    EnterpriseAdministrationSendAnnouncementActivity.launchWithResultCode(context, requestCode, intent);
  }
  
  @Override
  public void startEnterpriseAdministrationSendAnnouncementActivity(Context context, Intent intent) {
    EnterpriseAdministrationSendAnnouncementActivity.launchIntent(context, intent);
  }
  
  @Override
  public void startEnterpriseAdministrationSendAnnouncementActivity(Fragment fragment, Intent intent) {
    EnterpriseAdministrationSendAnnouncementActivity.startForResultDefault(fragment, intent);
  }
  
  @Override
  public void startEnterpriseAdministrationSendMessageActivity(Context context, int requestCode, Intent intent) {
    EnterpriseAdministrationSendMessageActivity.launchWithResultCode(context, requestCode, intent);
  }
  
  @Override
  public void startEnterpriseAdministrationSendMessageActivity(Context context, Intent intent) {
    EnterpriseAdministrationSendMessageActivity.launchIntent(context, intent);
  }
  
  @Override
  public void startIdentityCardRecognitionActivity(Context context, Intent intent) {
    IdentityCardRecognitionActivity.launch(context, intent);
  }
  
  @Override
  public void startInternationalIdentityReviewActivity(Context context) {
    // Both overloads pass a fresh empty Param; the second also supplies a request code.
    InternationalIdentityReviewActivity.start(context, new InternationalIdentityReviewActivity.Param());
  }
  
  @Override
  public void startInternationalIdentityReviewActivity(Context context, int requestCode) {
    InternationalIdentityReviewActivity.start(context, requestCode, new InternationalIdentityReviewActivity.Param());
  }
  
  @Override
  public void startLivenessCompareActivity(Activity activity, int requestCode, LiveCompareParam param) {
    LivenessCompareActivity.start(activity, requestCode, param);
  }
  
  @Override
  public void startLivenessCompareGuideActivity(Activity activity, int requestCode, LiveCompareParam param) {
    LivenessCompareGuideActivity.start(activity, requestCode, param);
  }
  
  @Override
  public void startMoreApplicationActivity(Context context, Intent intent) {
    MoreApplicationActivity.launch(context, intent);
  }
  
  @Override
  public void startUserRealNameCardIdCheckActivity(Activity activity) {
    // Starts with an empty Param, so the check screen uses its defaults.
    UserRealNameCardIdCheckActivity.start(activity, new UserRealNameCardIdCheckActivity.Param());
  }
  
  @Override
  public void startVoiceprintAuthRecordActivity(Activity activity, int requestCode) {
    // The request-code variant uses an empty Param; the key variant below sets only param.key.
    VoiceprintAuthRecordActivity.start(activity, requestCode, new VoiceprintAuthRecordActivity.Param());
  }
  
  @Override
  public void startVoiceprintAuthRecordActivity(Context context, String key) {
    VoiceprintAuthRecordActivity.Param param = new VoiceprintAuthRecordActivity.Param();
    param.key = key;
    VoiceprintAuthRecordActivity.start(context, param);
  }
  
  @Override
  public void stopRest(IModifyUserInfoCallback callback) {
    // The callback receives the result of stopping rest from RelaxModeHelper.
    RelaxModeHelper.stopRest(callback);
  }
  
  @Override
  public String titleForAppConvName_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.titleForAppConvName(appId);
  }
  
  @Override
  public String titleForAppConvTopBar_EnterpriseAppItemPool(long appId) {
    return EnterpriseAppItemPool.pool.titleForAppConvTopBar(appId);
  }
  
  @Override
  public String toFilePath(String value) {
    // This and toLocalId use the same select-helper singleton to convert the value in opposite
    // directions.
    return EnterpriseAppSelectHelper.getInstance().toFilePath(value);
  }
  
  @Override
  public String toLocalId(String value) {
    return EnterpriseAppSelectHelper.getInstance().toLocalId(value);
  }
  
  @Override
  public int toSeconds(int hour, int minute) {
    // Conversion is done by TimeConvertUtil. The array overload below takes the time in array
    // form.
    return TimeConvertUtil.toSeconds(hour, minute);
  }
  
  @Override
  public int toSeconds(int[] time) {
    return TimeConvertUtil.toSeconds(time);
  }
  
  @Override
  public boolean toolPanelEnabled() {
    return AppContext.toolPanelEnabled();
  }
  
  @Override
  public AppItemData transform(WwOpenapi.WSNewCorpAppDetail detail) {
    return AppItemHelper.transform(detail);
  }
  
  @Override
  public List<AppDetail> transformData(List<WwOpenapi.WSNewCorpAppDetail> details) {
    // The external-app-select variant below uses a separate transform on the same manager
    // singleton.
    return EnterpriseAppManager.getInstance().transformData(details);
  }
  
  @Override
  public List<AppDetail> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> details) {
    return EnterpriseAppManager.getInstance().transformDataForExternalAppSelect(details);
  }
  
  @Override
  public void updateEngNameMode() {
    AppContext.getPrefs().updateEngNameMode();
  }
  
  @Override
  public void updateItemState(SuperFragment fragment) {
    // Only MainSettingFragment items are refreshed; other fragment types, or null, are ignored.
    if (fragment instanceof MainSettingFragment)
      ((MainSettingFragment)fragment).refreshItems(); 
  }
  
  @Override
  public void updateRemindAlertRef(RemindListDialog ref) {
    // Hands the dialog to the reminder singleton, which keeps it as its current alert reference.
    RemindManager.getInstance().updateRemindAlertRef(ref);
  }
  
  @Override
  public boolean useCacheInWedoc() {
    return AppContext.useCacheInWedoc();
  }
  
  @Override
  public boolean voipConferenceEnable() {
    return AppContext.voipConferenceEnable();
  }
}
