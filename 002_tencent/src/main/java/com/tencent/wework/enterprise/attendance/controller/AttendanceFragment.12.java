package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.statistics.SS;
import unnamed.BlueToothChecker;
import unnamed.ClickableLinkSpan;
import unnamed.EventListener;
import unnamed.GlobalConfig;
import unnamed.Log2;
import unnamed.LinkMovementHelper;
import unnamed.ResUtil;
import unnamed.StringUtil3;
import unnamed.AttendanceManager;

/**
 * Check-in page fragment. Location, bluetooth, refresh and service callbacks write into
 * checkinState, and the ViewHolder refresh methods read it to set views.
 */
public class AttendanceFragment extends SuperFragment
        implements Animator.AnimatorListener, View.OnClickListener,
        TencentLocationListener,
        AttendanceMainFragment.ModeVisibilityListener,
        Attendances.OnRefreshListener, IAttendanceServiceObserver,
        EventListener {
    /**
     * Static, so one span instance is shared by every fragment. It marks the trailing clickable
     * field of the mode-switch tip.
     */
    static ClickableLinkSpan highlightSpan;
    String LOG_TAG = "AttendanceFragment:";
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();

    // 蓝牙考勤的回调类
    class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {
        @Override
        public void onResult3(int status, WwAttendance.kjqInfo bluetoothInfo) {
            Log2.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", status});

            // Stored before updateView so the address icon is computed from the new bluetooth
            // status and info.
            checkinState.bluetoothResult = status;
            checkinState.bluetoothInfo = bluetoothInfo;
            updateView();
        }
    }

    // 打卡页顶部引导条的类型
    enum GuideBannerType {
        OutsideCheckInSummaryMsg,
        Nothing,
        OpenWifiForLocate
    }

    final class ViewHolder {
        View buttonContainerView;
        View addressView2;
        ConfigurableTextView actionText2;
        /**
         * Holds 9999 until the value has been fetched from IApply.
         */
        private int demoExperienceFlag;
        View.OnClickListener clickListener;
        /**
         * Last code returned by getAddressTitleIconShowWhat.
         */
        private int addressIconState;
        View bannerContainerView;
        View checkInButton;
        View divider;
        TextView dateText;
        TextView guideSubtitle;
        View checkinTypeContainerView;
        View checkinTypeView;
        TextView checkinTypeText;
        TextView checkinTypeSubText;

        /**
         * Picks the icon code for the address title and stores it in addressIconState as a side
         * effect, so each call also changes that field. In mode 1 the checks run in priority
         * order: location retry, readiness, blocked, bluetooth, then location state. Mode 2 yields
         * 1, 4 or 2, and any other mode yields 1.
         */
        private int getAddressTitleIconShowWhat() {
            int result;
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    // Checked before readiness, so a pending location retry shows 8 even while the
                    // manager is not ready. When the manager is not ready the result is 5.
                    if (needsLocationRetry()) {
                        // Each log entry carries a branch number and then the code chosen, so a
                        // trace shows which path decided the icon.
                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 4, 8});
                        result = 8;
                    } else if (getCheckinManager().isCheckinReady()) {
                        if (getCheckinManager().isCheckinBlocked()) {
                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 5, 5});
                            result = 5;
                        } else if (getCheckinManager().isBluetoothCheckin()) {
                            // Status stored by the bluetooth callback: -2 and -1 give 6, 0 gives
                            // 3, and any other value gives 1.
                            switch (checkinState.bluetoothResult) {
                                case -2:
                                case -1:
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 6, 6});
                                    result = 6;
                                    break;
                                case 0:
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 7, 3});
                                    result = 3;
                                    break;
                                default:
                                    result = 1;
                                    break;
                            }

                        } else if (isNotLoggedIn()) {
                            if (isLocating() == true) {
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 8, 1});
                                result = 1;
                            } else if (checkinState.locationReady) {
                                if (getCheckinManager().hasLocationRange()) {
                                    if (checkinState.isInRange) {
                                        if (getCheckinManager().isRangeMatched()) {
                                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 9, 1});
                                            result = 1;
                                        } else {
                                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 10, 7});
                                            result = 7;
                                        }
                                    } else {
                                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 11, 3});
                                        result = 3;
                                    }
                                } else {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 12, 1});
                                    result = 1;
                                }
                            } else {
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 13, 1});
                                result = 1;
                            }
                        } else if (isLocating() == true) {
                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 14, 1});
                            result = 1;
                        } else if (canShowLocation()) {
                            if (getCheckinManager().isAreaLimited()) {
                                if (checkinState.isInRange) {
                                    if (getCheckinManager().isRangeMatched()) {
                                        // Being in range with a matched range is not enough: if
                                        // isOutsideRange is also set, that flag wins and the icon
                                        // is 6.
                                        if (checkinState.isOutsideRange) {
                                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 15, 6});
                                            result = 6;
                                        } else {
                                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 16, 3});
                                            result = 3;
                                        }
                                    } else {
                                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 17, 7});
                                        result = 7;
                                    }
                                } else {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 18, 3});
                                    result = 3;
                                }
                            } else if (checkinState.hasLocationError) {
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 19, 2});
                                result = 2;
                            } else if (checkinState.locationReady) {
                                if (checkinState.isOutsideRange) {
                                    // currentLocation must be non-null whenever locationReady and
                                    // isOutsideRange both hold here. StringBuilder appends the
                                    // text "null" for a null part, so only two empty strings fall
                                    // through to 2.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(checkinState.currentLocation.getAddress());
                                    stringBuilder.append(checkinState.currentLocation.getName());
                                    if (!StringUtil3.isEmpty(stringBuilder.toString())) {
                                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 20, 6});
                                        result = 6;
                                    } else {
                                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 21, 2});
                                        result = 2;
                                    }
                                } else if (getCheckinManager().hasLocationRange() && checkinState.isInRange) {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 32, 7});
                                    result = 7;
                                } else {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 22, 3});
                                    result = 3;
                                }
                            } else {
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 23, 1});
                                result = 1;
                            }
                        } else if (getCheckinManager().hasLocationRange()) {
                            if (checkinState.isInRange) {
                                if (isNotLoggedIn()) {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 24, 1});
                                    result = 1;
                                } else {
                                    Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 25, 7});
                                    result = 7;
                                }
                            } else {
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 26, 3});
                                result = 3;
                            }
                        } else if (isNotLoggedIn()) {
                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 27, 1});
                            result = 1;
                        } else {
                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 28, 2});
                            result = 2;
                        }
                    } else {
                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 29, 5});
                        result = 5;
                    }

                    // The no-rule check-in turns 3 into 4. This runs before the out-of-range
                    // override below, so that override can still replace it.
                    if (checkinState.checkinArgs.isNoRuleCheckIn && result == 3) {
                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 30, 4});
                        result = 4;
                    }

                    // 区域外记录按管理配置覆盖图标
                    boolean isUpdateCheckIn = checkinState.checkinArgs.isUpdateCheckIn;
                    // Applies only when showing an existing record, not when updating one. With
                    // manage option 1, a record flagged out-of-range-as-outer shows 7 for a normal
                    // detail and 6 otherwise. This replaces any earlier result, including 5 or 8.
                    if (!isUpdateCheckIn && checkinState.checkinData != null) {
                        if (checkinState.checkinData.isOutRangeAsOuter) {
                            if (getCheckinManager().getManageInfo().optionOutRange == 1) {
                                if (AttendanceRecordDetailActivity.isNormalDetail(checkinState.checkinData)) {
                                    result = 7;
                                } else {
                                    result = 6;
                                }
                                Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 31, result});
                            }
                        }
                    }

                    break;
                case 2:
                    if (isNotLoggedIn()) {
                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 1, 1});
                        result = 1;
                    } else if (canShowLocation()) {
                        if (checkinState.currentLocation != null) {
                            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 2, 4});
                            result = 4;
                        } else {
                            // With location shown but no current location yet, the result is 1 and
                            // nothing is logged.
                            result = 1;
                        }
                    } else {
                        Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 3, 2});
                        result = 2;
                    }
                    break;
                default:
                    result = 1;
                    break;
            }

            // Stored on every path, so addressIconState always matches the last returned code.
            addressIconState = result;

            Log2.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", "result", result});
            return result;
        }

        /**
         * 刷新顶部的引导条
         */
        private void refreshGuideBanner() {
            // The wifi guide wins in every mode. Otherwise mode 2 falls back to the outside
            // check-in summary and other modes to no banner.
            if (checkinState.checkinArgs.mode == 2) {
                if (shouldShowWifiGuide()) {
                    checkinState.guideBannerType = GuideBannerType.OpenWifiForLocate;
                } else {
                    checkinState.guideBannerType = GuideBannerType.OutsideCheckInSummaryMsg;
                }
            } else {
                if (shouldShowWifiGuide()) {
                    checkinState.guideBannerType = GuideBannerType.OpenWifiForLocate;
                } else {
                    checkinState.guideBannerType = GuideBannerType.Nothing;
                }
            }

            switch (checkinState.guideBannerType) {
                case Nothing:
                    viewHolder.divider.setVisibility(View.GONE);
                    break;
                case OpenWifiForLocate:
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) viewHolder.checkinTypeContainerView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                    viewHolder.dateText.setText(R.string.attendance_geo_guide_banner_title13);
                    viewHolder.guideSubtitle.setVisibility(View.GONE);
                    viewHolder.checkinTypeView.setVisibility(View.VISIBLE);

                    // guideTipShown makes the no-wifi count report at most once per checkinState,
                    // however often the banner refreshes.
                    if (checkinState.guideTipShown == false) {
                        SS.reportCount(78502610, "checkin_tips_no_wifi", 1);
                        checkinState.guideTipShown = true;
                    }

                    break;
                case OutsideCheckInSummaryMsg:
                    ((RelativeLayout.LayoutParams) viewHolder.checkinTypeContainerView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    viewHolder.checkinTypeView.setVisibility(View.GONE);
                    viewHolder.dateText.setText(R.string.attendance_checkin_fragment_text_date_outside_record);
                    viewHolder.guideSubtitle.setVisibility(View.VISIBLE);
                    viewHolder.guideSubtitle.setText(R.string.attendance_checkin_fragment_text_date_outside_record_sub);
                    // forceGuideBanner shows the divider without the demo-flag and admin checks.
                    if (GlobalConfig.forceGuideBanner) {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                    } else {
                        // The flag is fetched from IApply only while it holds 9999. Any other
                        // value is reused as it stands.
                        if (demoExperienceFlag == 9999) {
                            demoExperienceFlag = IApply.get().GetAppDemoExperienceFlag(3);
                        }

                        // The divider shows only for demo flag 0, an admin of the current
                        // enterprise, and IApply allowing the banner. The show event is reported
                        // on every refresh that reaches this point.
                        if (demoExperienceFlag == 0 && IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                            if (IApply.get().isShowAttendanceBanner()) {
                                SS.reportEvent(78502254, "app_guide_bannershow", 1);
                                viewHolder.divider.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.divider.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.divider.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        }

        /**
         * 刷新位置提示信息
         */
        private void refreshLocationTip() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.isOutsideRange || checkinState.isInRange || checkinState.isRetrying) {
                        viewHolder.buttonContainerView.setVisibility(View.GONE);
                    } else {
                        if (checkinState.hasCheckinStatus) {
                            if (hasValidCheckin()) {
                                viewHolder.buttonContainerView.setVisibility(View.GONE);
                            } else {
                                viewHolder.buttonContainerView.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.buttonContainerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.buttonContainerView.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * 刷新打卡按钮
         */
        private void refreshCheckInButton() {
            // Mode 1 hides both the button and the banner container. Mode 2 only toggles enabled
            // from checkInEnabled. Other modes leave the button untouched.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    viewHolder.checkInButton.setVisibility(View.GONE);
                    viewHolder.bannerContainerView.setVisibility(View.GONE);
                    break;
                case 2:
                    if (checkinState.checkInEnabled) {
                        viewHolder.checkInButton.setEnabled(true);
                    } else {
                        viewHolder.checkInButton.setEnabled(false);
                    }
                    break;
            }
        }

        /**
         * 刷新地址显示
         */
        private void refreshAddressViews() {
            // Visibility set here can still be overridden at the end of this method when a
            // check-in type text is visible.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.checkinArgs.isUpdateCheckIn) {
                        viewHolder.addressView2.setVisibility(View.GONE);
                    } else {
                        if (getCheckinManager().shouldHideAddress()) {
                            viewHolder.addressView2.setVisibility(View.GONE);
                        } else {
                            viewHolder.addressView2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.addressView2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            switch (checkinState.checkinArgs.mode) {
                case 1: {

                    // Cleared first so that only the mode-switch tip path ends up with a click
                    // listener. Without this, a listener from an earlier refresh would stay on the
                    // text.
                    viewHolder.actionText2.setOnClickListener(null);

                    // An unprepared manager hides the text and leaves the case before any text is
                    // set.
                    if (!getCheckinManager().isPrepared()) {
                        viewHolder.actionText2.setVisibility(View.GONE);
                        break;
                    }

                    // Default text. The no-rule branch and the mode-switch tip replace it, and the
                    // remaining branches keep it.
                    viewHolder.actionText2.setText(getCheckinManager().getActionText());

                    if (checkinState.checkinArgs.isOverTimeCheckIn) {
                        viewHolder.actionText2.setVisibility(View.GONE);
                    } else if (checkinState.checkinArgs.isNoRuleCheckIn) {
                        viewHolder.actionText2.setVisibility(View.VISIBLE);
                        viewHolder.actionText2.setText(R.string.attendance_not_use_rule_msg);
                    } else {

                        // Shared by state 0 and by state 1 when mode switching is off. Disabled or
                        // unavailable check-in, or action text not allowed, hides it. Otherwise
                        // the text is visible exactly when check-in is not enabled.
                        Runnable runChange = new Runnable() {
                            @Override
                            public void run() {

                                if (getCheckinManager().canShowActionText()) {
                                    if (getCheckinManager().isCheckinDisabled() || getCheckinManager().isCheckinUnavailable()) {
                                        viewHolder.actionText2.setVisibility(View.GONE);
                                        return;
                                    } else if (Attendances.isGroupOneType(checkinState.groupType)) {
                                        if (checkinState.checkInEnabled) {
                                            viewHolder.actionText2.setVisibility(View.GONE);
                                        } else {
                                            viewHolder.actionText2.setVisibility(View.VISIBLE);
                                        }
                                    } else if (checkinState.checkInEnabled) {
                                        viewHolder.actionText2.setVisibility(View.GONE);
                                    } else {
                                        viewHolder.actionText2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    viewHolder.actionText2.setVisibility(View.GONE);
                                }
                            }
                        };

                        // 0 applies the default rules, 1 shows the mode-switch tip when allowed,
                        // and 2 hides the text. Any other value leaves visibility as the earlier
                        // steps set it.
                        switch (checkinState.actionTextState) {
                            case 0:
                                runChange.run();
                                break;
                            case 1:

                                if (AttendanceManager.getInstance().isModeSwitchEnabled()) {
                                    viewHolder.actionText2.setVisibility(View.VISIBLE);
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                    spannableStringBuilder.append(getCheckinManager().getModeTipText());
                                    spannableStringBuilder.append(" ");
                                    String clickField = ResUtil.getString(R.string.attendance_mode_position2);
                                    spannableStringBuilder.append(clickField);
                                    // The span covers only the appended clickable field. For
                                    // example, a 3-char tip, a space and a 4-char field give
                                    // length 8, so the span runs from 4 to 8.
                                    spannableStringBuilder.setSpan(highlightSpan, spannableStringBuilder.length() - clickField.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    viewHolder.actionText2.setText(spannableStringBuilder);
                                    // Span, movement method and listener are set together only on
                                    // this path.
                                    viewHolder.actionText2.setMovementMethod(LinkMovementHelper.getInstance());
                                    viewHolder.actionText2.setOnClickListener(clickListener);
                                } else {
                                    runChange.run();
                                }
                                break;
                            case 2:
                                viewHolder.actionText2.setVisibility(View.GONE);
                                break;
                        }

                    }


                    break;
                }
                case 2:
                    viewHolder.actionText2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            // Runs last so that a visible check-in type text always hides the address view,
            // whatever the mode branches set above.
            if (viewHolder.checkinTypeSubText.getVisibility() == View.VISIBLE || viewHolder.checkinTypeText.getVisibility() == View.VISIBLE) {
                viewHolder.addressView2.setVisibility(View.GONE);
            }
        }

    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean succ, String path);
    }

}
