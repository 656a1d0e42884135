package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.view.AttendanceAutoCheckinOpenBannerView;
import com.tencent.wework.enterprise.attendance.view.AttendanceCheckinButtonView;
import com.tencent.wework.enterprise.attendance.view.AttendanceNavigateMapView;
import com.tencent.wework.enterprise.attendance.view.AttendanceOutsideAddCommentView;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import java.util.List;
import unnamed.AppConfig;
import unnamed.BluetoothChecker;
import unnamed.DialogUtil;
import unnamed.EventListener;
import unnamed.GlobalConfig;
import unnamed.InvalidCheckinDialog;
import unnamed.LocationConverter;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.Unit;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {
    String LOG_TAG = "AttendanceFragment:";

    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    private AnimatorHolder animators = new AnimatorHolder();
    private AttendanceAutoCheckinOpenBannerView.BannerListener bannerCallback;

    private CheckExceptionRequest checkExceptionCallback;
    private CheckExceptionRequest cameraListener;
    private CreateAttendanceListener createAttendanceCallback;

    static final class AnimatorHolder {
        static long animDuration = 300L;
        /**
         * These are per-step start delays in milliseconds, used to stagger views during the enter
         * and exit animations.
         */
        static final long animDelays[] = {0L, 200L, 250L, 300L, 350L, 400L, 450L};

        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet expandSet = null;
        AnimatorSet collapseSet = null;
        AnimatorSet animatorSet9 = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;
        int animationState = 0;
    }

    /**
     * The Bluetooth result replaces the stored code and info, then the whole view is redrawn.
     */
    class BlueToothCheckCallback implements BluetoothChecker.BlueToothCallback {
        @Override
        public void onResult3(int i, WwAttendance.kjqInfo info) {
            Logger3.v(LOG_TAG, "BlueToothCheckCallback.onResult", i);

            checkinState.resultCode = i;
            checkinState.resultInfo = info;

            updateView();
        }
    }

    interface DoneCallback<T> {
        void onDone(T param);
    }

    public interface ClickCallback {
        void onClick(int confirmToken, boolean fromAutoCheckin);
    }

    private void showCancelConfirmDialog() {
        DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(2131822057), ResourceUtil.getString(2131822283), ResourceUtil.getString(2131824024), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The negative button cancels the pending create request and refreshes the view.
                // The positive button sends the create request again, and any other button does
                // nothing.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        createAttendanceCallback.cancel();
                        updateView();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        doRequestCreateAttendance();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Records count as present when the check-in text is non-empty or the item list has at least
     * one entry. Null check-in data gives false.
     */
    private boolean hasAttendanceRecords() {
        if (checkinState.checkinData != null) {
            if (!TextUtils.isEmpty(Attendances.CheckinDataUtils.getCheckinText(checkinState.checkinData))) {
                return true;
            }
            List p = Attendances.CheckinDataUtils.getCheckinItems(checkinState.checkinData);
            if (p != null && p.size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void stopRestTimer() {
        ISetting.get().stopRest(null);
    }

    private boolean isActivityAlive() {
        boolean destroyed;
        try {
            if (getActivity() == null) {
                return false;
            }
            if (getActivity().isFinishing()) {
                return false;
            }
            // isDestroyed is only available from API 17. Below that, an activity that exists and
            // is not finishing counts as alive.
            if (ResourceUtil.getSdkInt() < 17) {
                return true;
            }

            destroyed = getActivity().isDestroyed();
        } catch (Throwable tr) {
            Logger3.v(LOG_TAG, "AttendanceFragment.isActivityAlive", tr);
            return true;
        }

        if (destroyed) {
            return false;
        }
        return true;
    }

    private boolean shouldShowWifiGuide() {
        boolean shouldShow = false;
        // The guide needs a location, an accuracy value of 100 or more, and no Wi-Fi connection.
        // Mode 1 also needs hasWifiFlag, mode 2 needs nothing more, and any other mode never shows
        // it unless forced.
        if (checkinState.locationItem != null && checkinState.accuracy >= 100f && !NetworkUtil.isWifiConnected(getActivity())) {
            switch (checkinState.args.mode) {
                case 1:
                    if (checkinState.hasWifiFlag) {
                        shouldShow = true;
                    }
                    break;

                case 2:
                    shouldShow = true;
                    break;

                default:
                    break;
            }
        }

        // The forced flag overrides every condition above, even when there is no location yet.
        if (GlobalConfig.forceWifiGuide) {
            shouldShow = true;
        }

        // Deciding to show the guide also records it, so callers must not call this just to peek
        // at the result.
        if (shouldShow) {
            markWifiGuideShown();
        }

        return shouldShow;
    }

    /**
     * The toast is shown at most once while hintShown stays true.
     */
    private void showAttendanceHint() {
        if (checkinState.hintShown) {
            return;
        }
        checkinState.hintShown = true;
        Attendances.showNoAuthToast(getActivity(), 1);
    }

    /**
     * The statistics event is sent only the first time the guide is shown for this state.
     */
    private void markWifiGuideShown() {
        if (!checkinState.wifiGuideShown) {
            SS.e(78502610, "wifi_guide_show", 1);
            checkinState.wifiGuideShown = true;
        }
    }

    /**
     * A retry re-enters the normal check-in click path with a null argument. The null Unit return
     * only satisfies the callback type.
     */
    private Unit onFaceRecogRetryClick() {
        Logger3.v(LOG_TAG, "AttendanceFragment.take_face_recg_photo_callback.onRetryClick");
        onCheckInButtonClicked(null);
        return null;
    }

    private static void reportAbnormalLocOrWifiPunch() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void emptyReportFirst() {
    }

    private static void reportGoOutCheckPunch() {
        SS.f(78502610, "checkin_go_out_check_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAlt() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAltTwo() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void emptyReportSecond() {
    }

    private static void reportGoOutCheckPunchAlt() {
        SS.f(78502610, "checkin_go_out_check_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAltThree() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private void showLocationExceptionDialog(ClickCallback callback) {
        Logger3.v(LOG_TAG, "AttendanceFragment.showDialog_wifiException");

        if (getActivity() != null) {
            InvalidCheckinDialog.DialogTextHolder dialogText;
            Runnable onStart;
            // Unknown exception types fall back to the same text and pop-up event as case 0.
            switch (getCheckinManager().getCheckinExceptionType()) {
                case 0:
                    dialogText = InvalidCheckinDialog.DialogTextHolder.forLocationOrWifiException();
                    SS.f(78502610, "checkin_abnormal_loc_or_wifi_pop", 1);
                    onStart = AttendanceFragment::reportAbnormalLocOrWifiPunch;
                    break;

                case 1:
                    dialogText = InvalidCheckinDialog.DialogTextHolder.forGoOutCheck();
                    SS.f(78502610, "checkin_go_out_check_pop", 1);
                    onStart = AttendanceFragment::reportGoOutCheckPunch;
                    break;

                case 2:
                    dialogText = InvalidCheckinDialog.DialogTextHolder.forLocationForbidden();
                    SS.f(78502610, "checkin_abnormal_loc_forbidden_pop", 1);
                    onStart = AttendanceFragment::emptyReportFirst;
                    break;

                default:
                    dialogText = InvalidCheckinDialog.DialogTextHolder.forLocationOrWifiException();
                    SS.f(78502610, "checkin_abnormal_loc_or_wifi_pop", 1);
                    onStart = AttendanceFragment::reportAbnormalLocOrWifiPunchAlt;
                    break;
            }

            InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(), dialogText);
            // The chosen report runs first and the caller's callback second, and only when a
            // dialog button goes through setupDialogButtons. In case 2 the report does nothing.
            final Runnable reportPunch = onStart;
            setupDialogButtons(dialog, 0, (confirmToken, fromAutoCheckin) -> {
                reportPunch.run();
                callback.onClick(confirmToken, fromAutoCheckin);
            });
            dialog.show();
        }
    }

    /**
     * This only acts in photo mode when the parent is an AttendanceWorkFragment. Errors from the
     * parent are logged, not rethrown.
     */
    private void updateWorkFragmentState(WwAttendanceModel.NextCheckState state) {
        if (isPhotoMode()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                try {
                    if (parentFragment instanceof AttendanceWorkFragment) {
                        ((AttendanceWorkFragment) parentFragment).showFragment2(state);
                    }
                } catch (Throwable t) {
                    Logger3.t(LOG_TAG, "AttendanceFragment.changeWorkAttendanceFragment", t);
                }
            }
        }
    }

    /*
     定位回调
     */
    private void onLocationResultDuty(final LocationDataItem item) {
        // This has to be read before locationItem is overwritten below. The first fix sets up the
        // navigation map, and later fixes only rerun a pending local exception check.
        boolean firstTry = checkinState.locationItem == null;

        Logger3.v(LOG_TAG, "AttendanceFragment.onLocationResult_Duty", "param",
                LocationDataItem.toDebugString(item));

        checkinState.locationItem = item;
        logLocationAssign("onLocationResult_Duty");

        // 获取是否弹出打卡异常弹窗
        if (!checkinState.pendingAutoCheckin && (!getCheckinManager().isFreeMode()
                || getCheckinManager().needsExceptionCheck(getActivity()))) {
            tryStartCheckException("onLocationResult");
        }

        if (firstTry) {
            handleNavigateMap();
        } else if (checkinState.locationExceptionPending) {
            handleLocalLocationExceptionCheck();
        }

        updateMapView(checkinState.locationItem);

        updateView();
    }

    /**
     * The address is preferred, with the name as a fallback. A null item gives an empty string.
     */
    static String getLocationDisplayText(LocationDataItem item) {
        String addr = "";
        if (item != null) {
            addr = item.getAddress();
            if (StringUtils.isEmpty(addr)) {
                addr = item.getName();
            }
        }
        return addr;
    }

    /*
     用户选择地址
      */
    private void onLocationSelectedByUser(LocationDataItem item) {
        // A null selection is only logged, and the current location is kept.
        if (item != null) {
            checkinState.locationItem = item;
            logLocationAssign("onLocationSelected");

            WwAttendanceModel.RamdonCheckLocationItem selectedItem = Attendances.toCheckLocationItem(
                    item);

            if (selectedItem != null) {
                AttendanceService.getService().setOutsideCheckinLocationByUserSelect(selectedItem);
            }

            Logger3.v(LOG_TAG, "AttendanceFragment.onLocationSelected",
                    LocationDataItem.toDebugString(item));
            // The map and views below are touched directly, so this must run on the main thread.
            Check.assertTrue(ThreadUtil.isMainThread(),
                    "onLocationSelected 不在主线程执行！");

            // The map can be absent outside location-only mode, so centering is skipped then.
            if (mapView() != null && mapView().getMap() != null) {
                mapView().getMap()
                        .setCenter(LocationConverter.toLatLng(item));
            }

            updateView();
        } else {
            Logger3.t(LOG_TAG, "AttendanceFragment.onLocationSelected",
                    "param is null");
        }
    }

    private void initUI() {
        // viewsReady stays false until every view below is bound. If binding throws, it stays
        // false.
        checkinState.viewsReady = false;

        // The map stub is inflated only in location-only mode. Otherwise mapContainerView and
        // mapView stay unset and mapView() callers must check for null.
        if (isLocationOnlyMode()) {
            ((ViewStub) viewHolder.root.findViewById(2131302286)).inflate();
            viewHolder.mapContainerView = viewHolder.root.findViewById(2131301317);
            viewHolder.mapView = viewHolder.root.findViewById(2131301316);
            // 不显示地图的比例尺
            viewHolder.mapView.getUiSettings().setScaleControlsEnabled(false);
            viewHolder.mapView.setTouchMode(3);
        }
        viewHolder.addressText = viewHolder.root.findViewById(2131296468);
        viewHolder.addressText.setOnClickListener(this);
        viewHolder.addressView = viewHolder.root.findViewById(2131296461);
        viewHolder.addressView.setOnClickListener(this);
        viewHolder.addressView2 = viewHolder.root.findViewById(2131304455);
        viewHolder.checkinButton = viewHolder.root.findViewById(2131297684);
        viewHolder.checkinButton.setListener(new AttendanceCheckinButtonView.CheckinClickListener() {
            @Override
            public void onClick() {
                onCheckInButtonClicked(null);
            }
        });
        viewHolder.noticeText = (ConfigurableTextView) viewHolder.root.findViewById(2131296588);
        viewHolder.wifiContainerView = viewHolder.root.findViewById(2131296602);
        viewHolder.checkinTimeText = viewHolder.root.findViewById(2131296590);
        viewHolder.locationText = viewHolder.root.findViewById(2131296589);
        viewHolder.outsideCommentView = viewHolder.root.findViewById(2131302283);
        viewHolder.outsideCommentView.setListener(new AttendanceOutsideAddCommentView.CommentListener() {
            @Override
            public void onAddCommentClick() {
                openModifyPage();
            }

            @Override
            public void onCommentAreaClick() {
                openModifyCommentPage();
            }
        });
        viewHolder.buttonHintText = viewHolder.root.findViewById(2131296600);
        viewHolder.buttonHintText.setOnClickListener(this);
        viewHolder.bottomDivider = viewHolder.root.findViewById(2131303069);
        viewHolder.extraContainerView = viewHolder.root.findViewById(2131303024);
        viewHolder.legacyTimeText = viewHolder.root.findViewById(2131296601);
        viewHolder.avatarImage = viewHolder.root.findViewById(2131301079);
        viewHolder.photoImage = viewHolder.root.findViewById(2131301080);
        viewHolder.avatarLayout = viewHolder.root.findViewById(2131301081);
        viewHolder.contentView = viewHolder.root.findViewById(2131305536);
        viewHolder.footerView = viewHolder.root.findViewById(2131301269);
        // The debug page is reachable only in non-publish builds. Returning false leaves the long
        // click unconsumed.
        if (!AppConfig.IS_PUBLISH) {
            viewHolder.footerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!AppConfig.IS_PUBLISH) {
                        AttendanceDebugInfoActivity.start(getActivity(), buildDiagnosticInfo());
                    }
                    return false;
                }
            });
        }
        viewHolder.footerContainer = viewHolder.root.findViewById(2131296593);
        viewHolder.addressContainerView = viewHolder.root.findViewById(2131297690);
        viewHolder.clockTimeText = viewHolder.root.findViewById(2131297692);
        viewHolder.locationContainerView = viewHolder.root.findViewById(2131296591);
        viewHolder.remarkContainerView = viewHolder.root.findViewById(2131296596);
        viewHolder.photoContainer = viewHolder.root.findViewById(2131296599);
        viewHolder.checkinPhotoImage = viewHolder.root.findViewById(2131296598);
        viewHolder.bottomContainerView = viewHolder.root.findViewById(2131296603);
        viewHolder.shiftContainerView = viewHolder.root.findViewById(2131296587);
        viewHolder.shiftContainerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect shiftRect = new Rect();
                Rect buttonRect = new Rect();

                viewHolder.shiftContainerView.getGlobalVisibleRect(shiftRect);
                viewHolder.checkinButton.getGlobalVisibleRect(buttonRect);

                // Vertical offset between the top of the shift container and the top of the
                // check-in button, both in screen coordinates. For example, a container top at 900
                // and a button top at 600 give 300. It is read inside a layout callback because
                // both rects are still empty before the first layout pass.
                animators.animationState = shiftRect.top - buttonRect.top;

                initEnterAnimators();

                // The listener removes itself, so the offset and the enter animators are computed
                // once. Later layout changes do not rebuild them.
                viewHolder.shiftContainerView.removeOnLayoutChangeListener(this);

                // A pending auto check-in in photo mode starts its animation here. This has to
                // come after initEnterAnimators, because it plays the sets built there.
                if (checkinState.pendingAutoCheckin && isPhotoMode()) {
                    playAnimations(true);
                }
            }
        });
        viewHolder.bannerContainerView = viewHolder.root.findViewById(2131296604);
        viewHolder.checkInButton = viewHolder.root.findViewById(2131296595);
        viewHolder.checkInButton.setOnClickListener(this);

        initPulseAnimator();

        viewHolder.divider = viewHolder.root.findViewById(2131300157);
        viewHolder.divider.setOnClickListener(this);
        viewHolder.buttonContainerView = viewHolder.root.findViewById(2131296594);
        viewHolder.actionText = viewHolder.root.findViewById(2131304901);
        viewHolder.actionText2 = viewHolder.root.findViewById(2131304458);
        viewHolder.checkinTypeText = viewHolder.root.findViewById(2131302291);
        viewHolder.checkinTypeSubText = viewHolder.root.findViewById(2131303440);
        viewHolder.divider2 = viewHolder.root.findViewById(2131303441);
        viewHolder.selectorLayout = viewHolder.root.findViewById(2131303442);
        viewHolder.checkinTypeText.setOnClickListener(this);
        viewHolder.checkinTypeSubText.setOnClickListener(this);

        viewHolder.dateText = viewHolder.root.findViewById(2131300149);
        viewHolder.guideSubtitle = viewHolder.root.findViewById(2131300148);

        viewHolder.checkinTypeContainerView = viewHolder.root.findViewById(2131300150);
        viewHolder.checkinTypeView = viewHolder.root.findViewById(2131300152);
        viewHolder.selectorArrowView = viewHolder.root.findViewById(2131302306);
        viewHolder.bannerView = viewHolder.root.findViewById(2131297146);

        viewHolder.titleView = viewHolder.root.findViewById(2131300413);
        viewHolder.yellowBanner = viewHolder.root.findViewById(2131305607);
        viewHolder.bannerText = viewHolder.root.findViewById(2131296592);
        viewHolder.bannerText.setOnClickListener(this);
        viewHolder.noticeContainerView = viewHolder.root.findViewById(2131296479);
        viewHolder.noticeSubText = viewHolder.root.findViewById(2131296480);
        viewHolder.buttonHintContainer = viewHolder.root.findViewById(2131303070);
        viewHolder.autoCheckinStub = viewHolder.root.findViewById(2131302011);
        // The navigation map view exists only in photo mode without a custom rule. In every other
        // case navigateMapView stays unset.
        if (isPhotoMode() && !isCustomRuleEnabled()) {
            viewHolder.autoCheckinStub.inflate();
            viewHolder.navigateMapView = viewHolder.root.findViewById(2131302010);
            viewHolder.navigateMapView.setListener(new AttendanceNavigateMapView.NavigateListener() {
                @Override
                public void onTipClick() {
                    showNotInCorpGuide();
                }

                @Override
                public void onTipTimeout() {
                    refreshLocationAccuracy();
                }
            });
        }
        // mapView() is null when the map stub was not inflated.
        if (mapView() != null) {
            Logger3.v(LOG_TAG, "AttendanceFragment.initUI", "tencentMap version:",
                    mapView().getMap().getVersion());
        }
        viewHolder.navigateIcon = viewHolder.root.findViewById(2131297691);
        viewHolder.autoCheckinBanner = viewHolder.root.findViewById(2131296994);
        viewHolder.autoCheckinBanner.setListener(bannerCallback);

        viewHolder.adminPanel = viewHolder.root.findViewById(2131302074);
        viewHolder.adminIcon = viewHolder.root.findViewById(2131302076);
        viewHolder.adminTitle = viewHolder.root.findViewById(2131302077);
        viewHolder.contactManagerButton = viewHolder.root.findViewById(2131302075);
        viewHolder.exceptionText = viewHolder.root.findViewById(2131302073);
        viewHolder.bottomBar = viewHolder.root.findViewById(2131301263);

        checkinState.viewsReady = true;
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkConnected();
    }

    private boolean isSelected() {
        return checkinState.isSelected;
    }

    /**
     * Check-in is allowed only when the manager is prepared and available and the location has not
     * changed. A changed location always blocks it.
     */
    private boolean canPerformCheckin(boolean locationChanged) {
        if (!getCheckinManager().isPrepared()) {
            return false;
        }

        if (!getCheckinManager().isCheckinAvailable()) {
            return false;
        }

        if (locationChanged) {
            return false;
        }

        return true;
    }

    /**
     * Each flag value keeps its own request field, so starting one kind of request does not
     * replace the reference to the other kind.
     */
    private void startCheckTask(boolean canLocationChanged) {
        if (canLocationChanged) {
            cameraListener = new CheckExceptionRequest(canLocationChanged);
            cameraListener.start();
        } else {
            checkExceptionCallback = new CheckExceptionRequest(canLocationChanged);
            checkExceptionCallback.start();
        }
    }
}
