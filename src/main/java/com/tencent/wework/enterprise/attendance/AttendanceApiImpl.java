/*
 * Implements IAttendance as a thin facade over the attendance and location code. Most methods
 * forward to Attendances, AttendanceManager, LocationHelper, LocationConverter, AttendanceService
 * or an activity's static intent factory, or they return fixed constants. Only a few methods have
 * flow of their own. startRecordFaceInfo observes a FaceViewModel once, then opens the face detail
 * screen or checks manage info for upload permission. saveRule copies free-checkin dates onto a
 * Rule and sends it through requestModify, which reports the server error code and then calls the
 * caller's callback. The class has no fields, so all state lives in the singletons and preference
 * stores it calls.
 */
package com.tencent.wework.enterprise.attendance;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.api.ShareLocationActivity_Param;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.attendance.controller.AttendanceAdminMonthReportActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonTextListActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDemoStatisticsActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDeviceDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDeviceListFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceNoPermissionFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFacePrivacyFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceMockCheckinFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRecordActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceWifiGuideActivity;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.enterprise.attendance.controller.MultipleMessageShowLocationActivity;
import com.tencent.wework.enterprise.attendance.controller.ShareLocationActivity;
import com.tencent.wework.enterprise.attendance.controller.ShowLocationActivity;
import com.tencent.wework.enterprise.attendance.locationtool.AttendanceLocationToolActivity;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.enterprise.attendance.view.MessageListLocationContentItemView;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.enterprise.attendance.wifitool.AttendanceWifiInfoActivity;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.LoadingDialog;
import unnamed.AttendanceDeviceParams;
import unnamed.RecordParam;
import unnamed.WifiInfoParam;
import unnamed.GlobalConfig;
import unnamed.CheckInDataCallback;
import unnamed.MessageItemContent;
import unnamed.LocationSearchCallback;
import unnamed.AttendanceManager;
import unnamed.LocationConverter;
import unnamed.AttendanceFaceRouter;
import unnamed.LocationMessageData;
import unnamed.MessageItem;
import kotlin.Unit;

/**
 * Stateless, so one instance can serve any caller; every result comes from the static helpers and
 * singletons it calls.
 */
public class AttendanceApiImpl implements IAttendance {

    @Override
    public WwAttendance.WifiInfo buildWifiInfo () {

        return Attendances.buildWifiInfo();
    }

    @Override
    public List<User> getReportPeople() {
        return AttendanceManager.getInstance().getReportPeople();
    }

    @Override
    public String getTempFilePath() {
        return AttendanceManager.getTempFilePath();
    }

    @Override
    public String getMapScreenShotUrl(Intent data) {

        return ShareLocationActivity.getMapScreenShotUrl(data);
    }

    @Override
    public LocationDataItem parseFromIntent_ShareLocationActivity(Intent intent) {
        return ShareLocationActivity.getLocationItem(intent);
    }

    @Override
    public Intent obtainIntent_ShareLocationActivity(Context context, ShareLocationActivity_Param param) {
        return ShareLocationActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_ShareLocationActivity(Context context, int singleLineLength) {

        return ShareLocationActivity.createIntentWithSource(context, singleLineLength);
    }

    @Override
    public Intent obtainIntent_ShowLocationActivity(Activity activity, ShowLocationActivity_OpenLocation openLocationParam) {
        // The 4 is passed through to ShowLocationActivity.newIntent unchanged, together with the
        // caller's open-location parameters.
        return ShowLocationActivity.newIntent(activity, 4, openLocationParam);
    }

    @Override
    public Intent obtainIntent_ShowLocationActivity(Activity activity, String locationName, String locationAddr, double lat, double lng) {
        // Wraps the plain name, address and coordinates in a fresh LocationDataItem, so callers
        // that hold no item can still open the map screen.
        ShowLocationActivity.LaunchParams param = new ShowLocationActivity.LaunchParams();
        param.locationItem = new LocationDataItem();
        param.locationItem.setName(locationName);
        param.locationItem.setAddress(locationAddr);
        param.locationItem.setLatitude(lat);
        param.locationItem.setLongitude(lng);
        return ShowLocationActivity.newIntent(activity, param);
    }

    @Override
    public int stringStatus2intStatus(String stringStatus) {
        return Attendances.stringStatus2intStatus(stringStatus);
    }

    @Override
    public Class getShareLocationActivityClass() {
        return ShareLocationActivity.class;
    }

    @Override
    public Class getShowLocationActivityClass() {
        return ShowLocationActivity.class;
    }

    @Override
    public void startShowLocationActivity(Context context, long sentServerTmMs, long msgId, long curAccountConvId, int convType, LocationDataItem locationDataItem) {
        ShowLocationActivity.start(context, sentServerTmMs, msgId, curAccountConvId, convType, locationDataItem);
    }

    @Override
    public void startMultipleMessageShowLocationActivity(Context context, LocationMessageData locationMessageData, int topViewEssentialHeight, LocationDataItem initCenterLocation) {
        MultipleMessageShowLocationActivity.launch(context, locationMessageData, topViewEssentialHeight, initCenterLocation);
    }

    @Override
    public void startLocationActivity(Context context, long sentServerTmMs, long msgId, long curAccountConvId, int convType, LocationDataItem locationDataItem, WwRichmessage.LocationMessage locationMessage) {
        ShowLocationActivity.start(context, sentServerTmMs, msgId, curAccountConvId, convType, locationDataItem, locationMessage);
    }

    @Override
    public ArrayList<LocationDataItem> getSearchResultList() {
        return LocationConverter.getInstance().getSearchResultList();
    }

    @Override
    public void setHaveShowStatisticsBubble(boolean isShowed) {
        Attendances.Prefs.setHaveShowStatisticsBubble(isShowed);
    }

    @Override
    public MessageItemContent initMessageListLocationContentItemView(Context context) {
        // Each call builds a new view bound to the given context; the matching type check and data
        // binding are isInstanceOfMessageListLocationContentItemView and
        // setMessageListLocationContentItemViewInfos.
        return new MessageListLocationContentItemView(context);
    }

    @Override
    public boolean isInstanceOfMessageListLocationContentItemView(View v) {
        return v instanceof MessageListLocationContentItemView;
    }

    @Override
    public void startAttendanceCommonEditTextActivity(Activity activity, String topBarTitle, String initText, int requestCode) {
        // The top-bar button is always enabled here, and the screen is launched for a result under
        // requestCode. The result text is then read back with
        // parseFromResultData_AttendanceCommonEditTextActivity.
        CommonEditTextActivity.IntentParams params = new CommonEditTextActivity.IntentParams();
        params.topBarTitle = topBarTitle;
        params.name = initText;
        params.useRightTopBarButton = true;
        activity.startActivityForResult(CommonEditTextActivity.createIntent(activity, params), requestCode);
    }

    @Override
    public Intent obtainIntent_AttendanceCommonEditTextActivity(Context context, String topBarTitle, String initText, boolean useRightTopBarButton) {
        // Same parameters as startAttendanceCommonEditTextActivity, except the caller chooses
        // whether the top-bar button is used and launches the returned Intent itself.
        CommonEditTextActivity.IntentParams params = new CommonEditTextActivity.IntentParams();
        params.topBarTitle = topBarTitle;
        params.name = initText;
        params.useRightTopBarButton = useRightTopBarButton;
        return CommonEditTextActivity.createIntent(context, params);
    }

    @Override
    public Intent obtainIntent_AttendanceWifiInfoActivity(Context context, WifiInfoParam param) {
        return AttendanceWifiInfoActivity.newIntent(context, param);
    }

    @Override
    public String parseFromResultData_AttendanceCommonEditTextActivity(Intent intent) {
        return CommonEditTextActivity.getResultText(intent);
    }

    @Override
    public ArrayList<Integer> parseSelectedIndexFromData_AttendanceCommonTextListActivity(Intent intent) {
        return AttendanceCommonTextListActivity.getSelectedIndexes(intent);
    }

    @Override
    public void startAttendanceCommonTextListActivity(SuperActivity superActivity, String[] textOptions, int selectedIndex, String topBarTitle, int requestCode) {
        // Builds a single-choice list: the one selected index is wrapped in a one-element array
        // and multiSelect is off. The caller's topBarTitle is stored as param.buttonText. The
        // chosen indexes come back through
        // parseSelectedIndexFromData_AttendanceCommonTextListActivity.
        AttendanceCommonTextListActivity.Param param = new AttendanceCommonTextListActivity.Param();
        param.texts = textOptions;
        param.selectedIndexes = new int[]{selectedIndex};
        param.buttonText = topBarTitle;
        param.multiSelect = false;
        superActivity.startActivityForResult(SuperActivity.obtainIntent(superActivity, AttendanceCommonTextListActivity.class, param), requestCode);
    }

    @Override
    public Intent obtainIntent_AttendanceDemoStatisticsActivity(Activity activity) {
        return AttendanceDemoStatisticsActivity.createIntent(activity);
    }

    @Override
    public boolean isGPSSettingOpen() {
        return LocationHelper.isGPSSettingOpen();
    }

    @Override
    public void setNeedShowInviteGuider (boolean isFirst) {
        Attendances.Prefs.setNeedShowInviteGuider(isFirst);
    }

    @Override
    public void setMessageListLocationContentItemViewInfos(View v, MessageItem messageItem) {
        // Both casts go through ResourceUtil.cast. The view must be a
        // MessageListLocationContentItemView and the item must be LocationMessageData;
        // isInstanceOfMessageListLocationContentItemView checks the view side.
        MessageListLocationContentItemView messageListLocationContentItemView = (MessageListLocationContentItemView)ResourceUtil.cast(v);
        LocationMessageData locationMessageData = (LocationMessageData) ResourceUtil.cast(messageItem);
        // View type 0 and the zero ids and flag are passed as they stand, so the view shows only
        // the location data. The 200 dp minimum height is converted to pixels for the current
        // screen density.
        messageListLocationContentItemView.setViewType(0);
        messageListLocationContentItemView.setData(locationMessageData, 0L, 0L, 0);
        messageListLocationContentItemView.setMinimumHeight(ResourceUtil.dip2px(200.0f));
    }

    @Override
    public SuperFragment createAttendanceDeviceListFragment() {
        return new AttendanceDeviceListFragment();
    }

    @Override
    public void startAttendanceAdminMonthReportActivity(Activity activity, int year, int month) {
        AttendanceAdminMonthReportActivity.LAUNCHER.startAttendanceAdminMonthReportActivity(activity, year, month);
    }

    @Override
    public String getDebugInfo_DebugAttendanceLocalpushEggActivity() {
        // Reports the cached reminder rules. A null list yields the literal text "null". Otherwise
        // the result is one header line, a resource string followed by the formatted recent-rule
        // time, and then one line per rule, each ending in a newline. An empty array gives only
        // the header line.
        WwAttendance.CheckinReminderRule[] ruleList = AttendanceManager.getInstance().debug_getRecentRuleList();
        if(ruleList==null){
            return "null";
        }

        StringBuilder stringBuilder = new StringBuilder();
        String time = DateFormatter.format(AttendanceManager.getInstance().getRecentRuleTime());
        stringBuilder.append(ResourceUtil.getString(2131822590));
        stringBuilder.append(time);
        stringBuilder.append("\n");
        for (WwAttendance.CheckinReminderRule checkinReminderRule : ruleList) {
            stringBuilder.append(Attendances.Printer.toString_CheckinReminderRule(checkinReminderRule));
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }

    @Override
    public void attendances_onLogout() {
        // Same effect as onLogout below; both entry points call Attendances.onLogout.
        Attendances.onLogout();
    }

    @Override
    public void attendances_onLogin() {
        // Same effect as onLogin below; both entry points call Attendances.onLogin.
        Attendances.onLogin();
    }

    @Override
    public WwAttendance.CheckinReminderRule[] debug_getRecentRuleList() {
        return AttendanceManager.getInstance().debug_getRecentRuleList();
    }

    @Override
    public boolean sGetScheduleJSAPITestEgg() {
        // Reads a global config flag directly, so the value reflects the flag at the moment of the
        // call.
        return GlobalConfig.scheduleJsApiTestEgg;
    }

    @Override
    public void reportBluetoothAppStart () {
        Attendances.reportBluetooth(Attendances.Scene.AppStart);
    }

    @Override
    public Intent getAttendanceIntentForNotification() {
        return AttendanceManager.getInstance().getAttendanceIntentForNotification();
    }

    @Override
    public int getAttendanceActivity2_INDEX_MAIN() {
        // Fixed tab index handed to callers of AttendanceActivity2; paired with
        // getAttendanceActivity2_INDEX_SETTING, which returns 2.
        return 0;
    }

    @Override
    public int getAttendanceActivity2_INDEX_SETTING() {
        return 2;
    }

    @Override
    public Intent obtainIntent_AttendanceActivity2(Context context, AttendanceActivity2_Param param) {
        return AttendanceActivity2.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_AttendanceRecordActivity(Context activity, RecordParam param) {
        return AttendanceRecordActivity.buildIntent(activity, param);
    }

    @Override
    public Intent obtainIntent_AttendanceDeviceDetailActivity(Context context, AttendanceDeviceParams params) {
        return AttendanceDeviceDetailActivity.createIntent(context, params);
    }

    @Override
    public Object create打卡请求重复次数Item() {
        // Debug click item labelled "check-in request repeat count". Tapping it opens an input
        // dialog whose message shows the count currently held by AttendanceService.
        return ClickDebugItemFactory.createClickDebugItem("打卡请求重复次数", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                StringBuilder msg = new StringBuilder();
                msg.append("打卡请求重复次数:");
                msg.append(AttendanceService.getService().getAddCheckinReqRepeatCount());

                DialogUtil.showInputDialog(activity, "", msg.toString(), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), "", 0, new InputFinishListener() {
                    @Override
                    public boolean onInputFinish(boolean isCancel, String text) {
                        // A cancelled dialog changes nothing. Otherwise the entered text is parsed
                        // as an int and stored in the service.
                        if (!isCancel) {
                            int inputRepeatCount = Integer.parseInt(text);

                            AttendanceService.getService().setAddCheckinReqRepeatCount(inputRepeatCount);

                            // The toast reads the count back from the service rather than echoing
                            // the input, so it shows the value the service actually holds after
                            // the set.
                            StringBuilder toastMsg = new StringBuilder();
                            toastMsg.append("打卡请求重复次数:");
                            toastMsg.append(AttendanceService.getService().getAddCheckinReqRepeatCount());
                            ToastUtil.show(toastMsg.toString(), 1);
                        }
                        // Returns true on both the cancel path and the confirm path.
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public Object create强制打卡失败Item() {
        // Debug switch labelled "force check-in failure". Its initial state is read from
        // AttendanceService when the item is created, and each toggle writes straight back to the
        // service.
        return SwitchDebugItemFactory.createSwitchDebugItem("强制打卡失败", AttendanceService.getService()
                .getAddCheckinResqForceFail(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                AttendanceService.getService().setAddCheckinResqForceFail(isChecked);
            }
        });
    }

    @Override
    public void searchWithHttp(double lat, double lng, int radius, boolean isReverseQuery, int pageIndex, int pageSize, String areaCityId, LocationSearchCallback callback) {
        // Delegates to the LocationHelper singleton. Results arrive asynchronously through
        // callback, paged by pageIndex and pageSize within radius of the point.
        LocationHelper.INSTANCE.searchWithHttp(lat, lng, radius, isReverseQuery, pageIndex, pageSize, areaCityId, callback);
    }

    @Override
    public void suggestionWithHttp(String keyWords, double lat, double lng, int radius, boolean isReverseQuery, int pageIndex, int pageSize, String city, LocationSearchCallback callback) {
        // Same as searchWithHttp, but also passes the keyword text and a city name to the helper's
        // suggestion query.
        LocationHelper.INSTANCE.suggestionWithHttp(keyWords, lat, lng, radius, isReverseQuery, pageIndex, pageSize, city, callback);
    }

    @Override
    public LocationDataItem newInstance_LocationListManager(TencentLocation tencentLocation) {
        return LocationConverter.fromTencentLocation(tencentLocation);
    }

    @Override
    public int mapZoomMapController2TencentMap(int mapZoomMapController) {
        return ShowLocationActivity.mapZoomMapController2TencentMap(mapZoomMapController);
    }

    @Override
    public String get_ACTION_CHECK_IN_LOCAL_PUSH() {
        // Fixed action string; it must stay identical to the one used wherever the check-in local
        // push is sent or received.
        return "com.tencent.wework.action.ACTION_CHECK_IN_LOCAL_PUSH";
    }

    @Override
    public String get_KEY_isNeedCalendarAnimation() {
        return "KEY_isNeedCalendarAnimation";
    }

    @Override
    public void onLogout() {
        // Same effect as attendances_onLogout; both names reach Attendances.onLogout.
        Attendances.onLogout();
    }

    @Override
    public void onLogin() {
        // Same effect as attendances_onLogin; both names reach Attendances.onLogin.
        Attendances.onLogin();
    }

    @Override
    public void startRecordFaceInfo(Activity activity, long vid, boolean isFromFaceReviewCardNotify, Integer integer) {
        // Records the click statistic before any loading. activity must be a SuperActivity,
        // because it is cast to one for the view model, the progress dialog and observation.
        SS.report(78502610, "checkin_app_face_notify_upload_click", 1);
        FaceViewModel faceViewModel = ViewModelProviders.of((SuperActivity)activity).get(FaceViewModel.class);
        LoadingDialog loading = ((SuperActivity)activity).showProgress("");
        long corpId = IAccount.get().getCorpId();
        // Requests the face for this single vid in the current corp. The result is delivered later
        // through getUserFaceMap, which is why the observer below is registered right after the
        // request.
        faceViewModel.getUserFace2(new long[]{vid}, corpId, false, true);
        faceViewModel.getUserFaceMap().observe((SuperActivity)activity, new Observer<HashMap<Long, String>>() {

            @Override
            public void onChanged(HashMap<Long, String> longStringHashMap) {
                handleFaceMap(longStringHashMap);
            }

            private void handleFaceMap(HashMap<Long, String> longStringHashMap) {
                // Removes itself on the first delivery, so later map updates cannot reopen screens
                // or dismiss the loading dialog again.
                faceViewModel.getUserFaceMap().removeObserver(this);
                String faceUrl = null;
                // faceUrl stays null when the map is null or lacks this vid. TextUtils.isEmpty
                // then treats null and "" alike, so both lead to the permission check.
                if (longStringHashMap != null && longStringHashMap.containsKey(vid)) {
                    faceUrl = longStringHashMap.get(vid);
                }
                if (TextUtils.isEmpty(faceUrl)) {
                    // No face recorded yet: check the manage info for face-upload permission
                    AttendanceService.getService().RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
                        @Override
                        public void onResult(int errCode, int rspLen, byte[] rsp) {
                            loading.dismiss();
                            // Branching uses the cached manage info read after the refresh;
                            // errCode is only logged.
                            WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
                            StringBuilder logMsg = new StringBuilder();
                            logMsg.append("RefreshManagerInfo,err:");
                            logMsg.append(errCode);
                            logMsg.append(",manageInfo:");
                            logMsg.append(Attendances.Printer.toString_ManageInfo(manageInfo));
                            Log.i("checkGoToFaceUpload", logMsg.toString());
                            // Either the top-level useFaceDetect flag or the one in generalSetting
                            // grants upload. The generalSetting flag is read only when
                            // generalSetting is non-null, and a null manageInfo goes to the
                            // no-permission page.
                            if (manageInfo != null && (manageInfo.useFaceDetect || (manageInfo.generalSetting != null && manageInfo.generalSetting.useFaceDetect))) {
                                Log.i("checkGoToFaceUpload", "有人脸录入权限，跳转录入");
                                // Opens the privacy fragment for the logged-in account's own vid,
                                // not for the vid passed in. Its result callback is adapted
                                // through toNullResult.
                                AttendanceFacePrivacyFragment.Companion.show((SuperActivity) activity, IAccount.get().getVid(), true,
                                        integer -> toNullResult(integer)
                                );
                            } else {
                                AttendanceFaceNoPermissionFragment.companion.start((SuperActivity) activity);
                                Log.i("checkGoToFaceUpload", "无人脸录入权限，跳转提示页");

                            }
                        }
                    });
                    // Ends here so the non-empty path below does not also run. Without the return,
                    // an empty faceUrl would dismiss the dialog early and open the detail screen
                    // with no image.
                    return;
                }

                // A face already exists: drop the loading dialog and show the detail screen for
                // that vid and URL.
                loading.dismiss();
                AttendanceFaceDetailActivity.Companion.start(activity, vid, faceUrl, false);
            }

        });
    }

    /**
     * Adapts an Integer callback to a Kotlin function returning Unit; the argument is ignored.
     */
    static Unit toNullResult(Integer ignored){
        return null;
    }

    @Override
    public String toString_FreeCheckinRuleExtra(WwAdminAttendance.FreeCheckinRuleExtra extra) {
        // Pure pass-through to the attendance printer, used for text output of the free-checkin
        // extra.
        return Attendances.Printer.toString_FreeCheckinRuleExtra(extra);
    }

    /**
     * Shows a progress dialog, builds a CheckinRule from rule, and sends it to
     * AttendanceService.ModAttendOption. The callback dismisses the progress dialog, gives
     * feedback by error code, and always calls callback with err. Callers need a SuperActivity,
     * which supplies the progress dialog and the message dialog.
     */
    private void requestModify(final SuperActivity activity, Rule rule, final ICommonCallback callback) {
        final String TAG = "requestModify";
        Log.d(TAG, TAG);

        activity.showProgress(ResourceUtil.getString(2131822460));

        // The rule is converted to the protocol object here, so changes made to rule after this
        // line are not part of the request.
        WwAdminAttendance.CheckinRule checkinRule = Rule.buildCheckinRule(rule, true);
        AttendanceService.getService().ModAttendOption(checkinRule, true, new AttendanceService.IAttendOptionCallback() {
            @Override
            public void onResult(int err, long[] vid, long[] partid, long[] failDeviceids) {
                // Dismissed before the error handling so every branch, including default, leaves
                // no progress dialog behind.
                activity.dismissProgress();

                Logger.trace(TAG + " ModAttendOptionReq", err);
                switch (err) {
                    case 0:
                        // Success path: shows the success toast and publishes an event on the
                        // "event_topic_attendance" topic with code 3, so listeners on that topic
                        // can react to the saved rule.
                        ToastUtil.show(ResourceUtil.getString(2131822461), 0);
                        ResourceUtil.getEventCenter().publishEvent("event_topic_attendance", 3, 0, 0, null);
                        break;
                    case 902:
                        // For 902 the feedback is a message dialog with one confirm button, not a
                        // toast.
                        String msg = ResourceUtil.getString(2131822150);
                        String yes = ResourceUtil.getString(2131824089);
                        DialogUtil.showMessageDialog(activity, null, msg, yes, null);
                        break;
                    case 903:
                        // The range names are fetched asynchronously from vid and partid. The toast
                        // can therefore appear after callback has already run.
                        Rule.fetchRangeNames(vid, partid, new Callback<String>() {
                            @Override
                            public void onResult(String text) {
                                String msg = ResourceUtil.getString(2131822442, text);
                                ToastUtil.show(msg, 0);
                            }
                        });
                        break;
                    default:
                        // Any other nonzero code, or an error not listed above, shows the generic
                        // failure toast.
                        ToastUtil.show(ResourceUtil.getString(2131822459), 0);
                        break;
                }

                // Runs for every err value, after the branch's own feedback, so the caller always
                // learns the server result.
                callback.call(err, 0, 0, null);
            }
        });
    }

    @Override
    public void saveRule(SuperActivity activity, Object rule, Object extra, ICommonCallback callback) {
        // Acts only when rule is a Rule and extra is a FreeCheckinRuleExtra. Other types,
        // including null, return without a request and without calling callback.
        if (rule instanceof Rule && extra instanceof WwAdminAttendance.FreeCheckinRuleExtra) {
            Rule attendanceRule = (Rule) rule;
            // The free-checkin dates from extra overwrite those on the Rule before sending, so the
            // saved rule carries the extra's dates.
            attendanceRule.setFreeCheckinDates(((WwAdminAttendance.FreeCheckinRuleExtra) extra).freecheckindate);

            requestModify(activity, attendanceRule, callback);
        }
    }

    @Override
    public void startAttendanceMockCheckinFragment(Context activity) {
        AttendanceMockCheckinFragment.Companion.start(activity);
    }

    @Override
    public Object initJumpFromAppBrand() {
        // Returns a new launch action object each call; the caller decides when to run it.
        return new AttendanceRecordActivity.AppLaunchAction();
    }

    @Override
    public Intent obtainIntent_AttendanceLocationToolActivity(Context activity) {
        // Passes null as the second argument, so the tool screen is created without extra launch
        // parameters.
        return AttendanceLocationToolActivity.createIntent(activity, null);
    }

    @Override
    public boolean hasWebRule(int type){
        return Attendances.hasWebRule(type);
    }

    @Override
    public boolean isFirstGuide(){
        return Attendances.isFirstGuide();
    }
    @Override
    public void setIsFirstGuide(boolean isFirstGuide) {
        Attendances.setIsFirstGuide(isFirstGuide);
    }

    @Override
    public boolean isAttendanceMessage(long convLocalId) {
        // Three overloads, for a local conversation id, a Message and a protocol message, all
        // forward to Attendances.isAttendanceMessage with the same argument.
        return Attendances.isAttendanceMessage(convLocalId);
    }

    @Override
    public boolean isAttendanceMessage(Message message) {
        return Attendances.isAttendanceMessage(message);
    }

    @Override
    public boolean isAttendanceMessage(WwMessage.Message message) {
        return Attendances.isAttendanceMessage(message);
    }

    @Override
    public boolean isCheckInResultShareLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        return Attendances.isCheckInResultShareLinkMessage(linkMessage);
    }

    @Override
    public boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage mLink){
        // The face router decides from the link message whether to go to face upload; its boolean
        // result is returned unchanged.
        return AttendanceFaceRouter.INSTANCE.checkGoToFaceUpload(activity, mLink);
    }

    @Override
    public void getLastCheckInData(CheckInDataCallback callback){
        // The last check-in data arrives asynchronously through callback, not as a return value.
        AttendanceManager.getInstance().getLastCheckInData(callback);
    }

    @Override
    public Intent obtainIntent_AttendanceWifiGuideActivity(Activity activity){
        // Like the location tool intent above, this passes null for the extra launch argument.
        return AttendanceWifiGuideActivity.createIntent(activity, null);
    }

    @Override
    public void getRangeAsVisualRange(long[] vids, long[] rangeIds, long[] msgIds, WwAttendanceCommon.CheckinRangeTag[] tags, Callback<OpenApiEngineKey.VisualRange> callback) {
        // The range is resolved asynchronously. The four arrays and the tags go to RangeHelper
        // unchanged, and the VisualRange is delivered through callback.
        Attendances.RangeHelper.getRangeAsVisualRange(vids, rangeIds, msgIds, tags, callback);
    }

    @Override
    public boolean getDebugAutoCheckinToast() {
        // Missing preference defaults to false. The key must match the one written by
        // setDebugAutoCheckinToast below.
        return ConfigFactory.getInstance().getPreferences().getBoolean("DebugAutoCheckinToast", false);
    }

    @Override
    public void setDebugAutoCheckinToast(boolean DebugAutoCheckinToast){
        // Writes the same "DebugAutoCheckinToast" key that getDebugAutoCheckinToast reads, so a
        // set value is seen by the next get.
        ConfigFactory.getInstance().getPreferences().setBoolean("DebugAutoCheckinToast", DebugAutoCheckinToast);
    }
}
