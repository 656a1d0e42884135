package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import unnamed.AdminSelectCallback;
import unnamed.BlueToothChecker;
import unnamed.ClickableLinkSpan;
import unnamed.DateFormatter;
import unnamed.EventListener;
import unnamed.Logger3;
import unnamed.ResourceUtil;

/**
 * Fragment that renders one check-in screen from checkinState and re-renders through updateView()
 * when location, Bluetooth or service callbacks change that state.
 */
public class AttendanceFragment extends SuperFragment
    implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener,
        AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener,
        IAttendanceServiceObserver, EventListener {
  /**
   * Static, so every fragment instance shares these; they must be assigned before
   * updateCheckinStatus or updateAdminPanel runs.
   */
  static ColorStateList checkedTextColor;
  static ClickableLinkSpan highlightSpan;
  String LOG_TAG = "AttendanceFragment:";
  ViewHolder viewHolder = new ViewHolder();
  public CheckinState checkinState = new CheckinState();

  public interface TakePhotoCallback {
    void onTakePhotoFinished(final boolean success, final String photoPath);
  }

  static final class AnimatorHolder {
    /**
     * Start offsets in milliseconds: the first animation starts at once, the next after 200 ms,
     * then each 50 ms later, up to 450 ms.
     */
    static final long[] animDelays = new long[] {0, 200, 250, 300, 350, 400, 450};

    static long animDuration = 300;

    AnimatorSet fadeInSet = null;
    AnimatorSet fadeOutSet = null;
    AnimatorSet animatorSet2 = null;
    AnimatorSet animatorSet3 = null;
    AnimatorSet animatorSet4 = null;
    AnimatorSet animatorSet5 = null;
    AnimatorSet animatorSet6 = null;
    AnimatorSet transitionSet = null;
    AnimatorSet expandSet = null;
    AnimatorSet collapseSet = null;

    ObjectAnimator pulseAnimator = null;
    AnimatorSet animatorSet10 = null;
    int animationState = 0;
  }

  final class ViewHolder {
    View root = null;

    private int addressIconState;

    private boolean isExpanded;

    private boolean appStatusReported;

    View contentView;

    View footerContainer;
    View footerView;
    ImageView navigateIcon;
    View adminPanel;
    ImageView adminIcon;
    TextView adminTitle;
    TextView contactManagerButton;
    TextView exceptionText;
    TextView clockTimeText;
    TextView actionText;
    ConfigurableTextView actionText2;
    View.OnClickListener checkinTimeClickListener;
    View.OnClickListener actionClickListener;

    View addressContainerView;
    ConfigurableTextView addressText;
    View avatarLayout;
    ImageView avatarImage;
    PhotoImageView photoImage;

    /**
     * Stores the computed state before rendering so reportAppStatus reads the value actually
     * shown; an unknown state still gets stored but leaves the views as they were.
     */
    private void updateAddressTitle() {
      int state = computeAddressIconState();
      ColorStateList colorDefault =
          getAppResources().getColorStateList(R.color.app_text_color_h2_n2);
      ColorStateList colorHint =
          getAppResources().getColorStateList(R.color.app_text_color_h2_bold);
      ColorStateList colorError = getAppResources().getColorStateList(R.color.app_color_cr);

      ViewHolder.this.addressIconState = state;
      switch (state) {
        // Each case sets text, color, line limit, trailing icon and which of avatarImage or
        // avatarLayout is visible, because the previous state's settings otherwise stay on the
        // view.
        case 1:
          Logger3.v(LOG_TAG, "ViewHolder.updateView_addressTitle_locationIcon", "show locating");
          viewHolder.addressText.setTextColor(colorHint);
          viewHolder.addressText.setText(R.string.attendance_00125);
          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          viewHolder.addressText.setClickable(false);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_photo_dark);
          break;
        case 2:
          Logger3.v(LOG_TAG, "ViewHolder.updateView_addressTitle_locationIcon", "show locate fail");
          viewHolder.addressText.setTextColor(colorError);
          viewHolder.addressText.setText(R.string.attendance_00120);
          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_refresh_location, 0);
          viewHolder.addressText.setClickable(true);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          // Only the locate-failed state picks its icon from the punch mode: a camera in photo
          // mode, a map pin otherwise.
          if (isPhotoMode()) {
            viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
          } else {
            viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin);
          }
          break;
        case 3:
          viewHolder.addressText.setText(R.string.attendance_04012);

          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          viewHolder.addressText.setClickable(false);
          viewHolder.addressText.setTextColor(colorDefault);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          if (checkinState.args.isUpdateCheckIn) {
            viewHolder.addressText.setTextColor(ResourceUtil.getColor(R.color.app_color_cg));
          }
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin_dark);

          break;
        // State 4 shows the contact name and may need two lines; no-rule check-in keeps the pin,
        // other modes show the user's avatar with a drop-down hint.
        case 4:
          viewHolder.addressText.setTextColor(colorDefault);
          viewHolder.addressText.setClickable(true);
          viewHolder.addressText.setText(checkinState.contact.getName());
          if (checkinState.args.isNoRuleCheckIn) {
            viewHolder.avatarImage.setVisibility(View.VISIBLE);
            viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin_dark);
            viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.avatarLayout.setVisibility(View.GONE);
          } else {
            viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.drawable.attendance_drop_down, 0);
            viewHolder.avatarImage.setVisibility(View.GONE);
            viewHolder.photoImage.setCircularMode(true);
            viewHolder.photoImage.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
            viewHolder.avatarLayout.setVisibility(View.VISIBLE);
          }

          viewHolder.addressText.setMaxLines(2);
          viewHolder.addressText.setSingleLine(false);
          break;
        case 5:
          viewHolder.addressText.setTextColor(colorHint);
          viewHolder.addressText.setText(R.string.attendance_00140);
          viewHolder.addressText.setMaxLines(2);
          viewHolder.addressText.setSingleLine(false);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_photo_dark);
          break;
        case 6:
          viewHolder.addressText.setTextColor(colorError);
          viewHolder.addressText.setText(R.string.attendance_04001);
          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_drop_down_circle, 0);
          viewHolder.addressText.setClickable(true);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
          break;
        // Renders exactly like state 6; the two differ only in the value reportAppStatus sends (2
        // versus 3).
        case 7:
          viewHolder.addressText.setTextColor(colorError);
          viewHolder.addressText.setText(R.string.attendance_04001);
          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_drop_down_circle, 0);
          viewHolder.addressText.setClickable(true);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
          break;
        case 8:
          viewHolder.addressText.setTextColor(colorError);
          viewHolder.addressText.setText(R.string.attendance_00118);
          viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(
              0, 0, R.drawable.attendance_refresh_location, 0);
          viewHolder.addressText.setClickable(true);
          viewHolder.addressText.setMaxLines(1);
          viewHolder.addressText.setSingleLine(true);
          viewHolder.avatarImage.setVisibility(View.VISIBLE);
          viewHolder.avatarLayout.setVisibility(View.GONE);
          viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
          break;
        default:
          break;
      }
    }

    // Reports the shown status once; retries every second until a reportable state is reached
    private void reportAppStatus() {
      // Polling only runs in mode 1; if the mode changes, the next retry returns without
      // rescheduling, which ends the loop.
      if (checkinState.args.mode == 1) {
        if (appStatusReported) {
          return;
        }

        if (addressIconState == 3) {
          SS.report(78502610,
              "checkin_app_status_show", 1);

          appStatusReported = true;
        } else if (addressIconState == 6) {
          SS.report(78502610,
              "checkin_app_status_show", 2);

          appStatusReported = true;
        } else if (addressIconState == 7) {
          SS.report(78502610,
              "checkin_app_status_show", 3);

          appStatusReported = true;
        } else {
          // Any other state, including still locating, is retried after 1000 ms on the root view
          // until state 3, 6 or 7 appears.
          viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
              reportAppStatus();
            }
          }, 1000);
        }
      }
    }

    // 更新下班卡/打卡结果/打卡文案
    private void updateCheckinStatus() {
      // Reset first so only the not-checkin-time branch shows the down arrow; otherwise a previous
      // call's arrow would stay.
      viewHolder.navigateIcon.setImageResource(R.drawable.attendance_button_middle);

      switch (checkinState.args.mode) {
        case 1:
          viewHolder.clockTimeText.setText(R.string.attendance_00168);

          // Branch order sets priority: photo punch hides the bar even when the time bar or
          // not-checkin-time would show it.
          if (isPhotoPunchEnabled()) {
            viewHolder.addressContainerView.setVisibility(View.GONE);
          } else if (getCheckinManager().shouldShowTimeBar()) {
            viewHolder.addressContainerView.setVisibility(View.VISIBLE);
          } else if (getCheckinManager().isNotCheckinTime()) {
            // isExpanded only gates this report, so it fires once per ViewHolder however often the
            // view refreshes.
            if (isExpanded == false) {
              SS.report(78502610,
                  "checkin_not_check_time_show", 3);
              isExpanded = true;
            }

            viewHolder.addressContainerView.setVisibility(View.VISIBLE);
            viewHolder.clockTimeText.setText(R.string.attendance_00096);
            viewHolder.navigateIcon.setImageResource(R.drawable.attendance_button_down);
          } else {
            viewHolder.addressContainerView.setVisibility(View.GONE);
          }

          break;
        case 2:
          viewHolder.addressContainerView.setVisibility(View.GONE);
          break;
        default:
          break;
      }

      // Cleared and recolored first so a listener or color from a previous mode or branch never
      // survives into this one.
      viewHolder.actionText.setOnClickListener(null);
      viewHolder.actionText.setTextColor(ResourceUtil.getColor(R.color.attendance_text_color_forth));
      switch (checkinState.args.mode) {
        case 1:
          if (getCheckinManager().isNotCheckinTime()) {
            viewHolder.actionText.setVisibility(View.VISIBLE);
            viewHolder.actionText.setText(R.string.attendance_00110);
            viewHolder.actionText.setOnClickListener(actionClickListener);

            viewHolder.actionText.setTextColor(checkedTextColor);
          } else if (getCheckinManager().shouldShowLastCheckinTime()) {
            if (checkinState.checkinData != null) {
              viewHolder.actionText.setVisibility(View.VISIBLE);

              // Scaled by 1000 as a long so large values do not overflow int, e.g. 1,700,000,000
              // gives 1,700,000,000,000.
              String timeBeginText = DateFormatter.format(
                  ResourceUtil.getString(R.string.attendance_00177),
                  1000L * checkinState.checkinData.checkinTime, DateFormatter.getDefaultLocale());
              String beginText = ResourceUtil.getString(R.string.attendance_00178) + timeBeginText;
              String endText = ResourceUtil.getString(R.string.attendance_00179);

              SpannableStringBuilder ssb = new SpannableStringBuilder(beginText + endText);
              // Highlights only the trailing part: with a 10-character beginText and a 4-character
              // endText the span covers [10, 14); 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
              // at either edge does not extend it.
              ssb.setSpan(AttendanceFragment.highlightSpan, beginText.length(), beginText.length() + endText.length(), 0x21);
              viewHolder.actionText.setText(ssb);
              viewHolder.actionText.setOnClickListener(checkinTimeClickListener);
            } else {
              // Without check-in data there is no time to format, so the line is hidden rather
              // than left with old text.
              viewHolder.actionText.setVisibility(View.GONE);
            }
          } else {
            viewHolder.actionText.setVisibility(View.GONE);
          }
          break;
        case 2:
          viewHolder.actionText.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }

    private void updateAdminPanel() {
      // The panel appears only when no rule exists and the mode is not 2; otherwise it is hidden.
      if (getCheckinManager().hasNoRule() && checkinState.args.mode != 2) {
        viewHolder.adminPanel.setVisibility(View.VISIBLE);

        viewHolder.adminIcon.setImageResource(2131231197);
        viewHolder.adminTitle.setText(R.string.attendance_00202);

        viewHolder.contactManagerButton.setTextColor(checkedTextColor);

        // Read once here; the click listener captures this value, so a click acts on the admin
        // status at render time.
        boolean isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin();

        if (isAdmin) {
          viewHolder.contactManagerButton.setText(R.string.attendance_00189);
        } else {
          viewHolder.contactManagerButton.setText(R.string.attendance_00055);
          // For non-admins the button's visibility follows the service flag.
          viewHolder.contactManagerButton.setVisibility(AttendanceService.getService().noRuleShowContactManagerButton() ? View.VISIBLE : View.GONE);
        }

        viewHolder.contactManagerButton.setOnClickListener(v -> {
          if (isAdmin) {
            onAddRuleClick();
          } else {
            onContactManagerClick();
          }
        });

        viewHolder.exceptionText.setVisibility(AttendanceService.getService().noRuleShowMakeCheckin() ? View.VISIBLE : View.GONE);
        viewHolder.exceptionText.setOnClickListener(v -> refreshView());
      } else {
        viewHolder.adminPanel.setVisibility(View.GONE);
      }
    }

    private void refreshView() {
      // Enters the fragment's no-rule check-in flow.
      AttendanceFragment.this.onClickNoRuleCheckInEntry();
    }

    private void onAddRuleClick() {
      // Reports and resets only when hosted by AttendanceActivity2; any other host makes the click
      // do nothing.
      if (AttendanceFragment.this.getActivity() instanceof AttendanceActivity2) {
        SS.report(78502610,
            "checkin_app_no_rule_add_rule_click", 1);
        ((AttendanceActivity2) AttendanceFragment.this.getActivity()).resetRuleSubPage();
      }
    }

    private void onContactManagerClick() {
      // Returns before reporting when the fragment is detached, so the cast below never sees a
      // null activity.
      if (AttendanceFragment.this.getActivity() == null) {
        return;
      }
      SS.report(78502610,
          "checkin_app_no_rule_contact_mnger_click", 1);
      IAppStore
          .get()
          .openSelectOneAdminAndDoSomething(
              (SuperActivity) AttendanceFragment.this.getActivity(),
              new AdminSelectCallback() {
                @Override
                public int getMsgType() {
                  return 0;
                }

                @Override
                public void onClickStart() {

                }

                @Override
                public void onFetchAdminUserFailNoPerm() {

                }

                @Override
                public void onSendStart() {

                }

                @Override
                public void onSelectAdmin() {

                }

                @Override
                public void onClickReason() {

                }

                @Override
                public void onRecommendSucc() {

                }

                @Override
                public void onComplete() {

                }
              }, () -> updateView());
    }

    private void updateFooterVisibility() {
      // Content and footer are mutually exclusive: the footer, its container and actionText2 show
      // whenever content is hidden, including before the manager is prepared and always in mode 2.
      switch (checkinState.args.mode) {
        case 1:
          if (getCheckinManager().isPrepared() == false) {
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.footerView.setVisibility(View.VISIBLE);
            viewHolder.footerContainer.setVisibility(View.VISIBLE);
            viewHolder.actionText2.setVisibility(View.VISIBLE);
          } else if (getCheckinManager().shouldShowContent()) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.footerView.setVisibility(View.GONE);
            viewHolder.footerContainer.setVisibility(View.GONE);
            viewHolder.actionText2.setVisibility(View.GONE);
          } else {
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.footerView.setVisibility(View.VISIBLE);
            viewHolder.footerContainer.setVisibility(View.VISIBLE);
            viewHolder.actionText2.setVisibility(View.VISIBLE);
          }

          break;
        case 2:
          viewHolder.contentView.setVisibility(View.GONE);
          viewHolder.footerView.setVisibility(View.VISIBLE);
          viewHolder.footerContainer.setVisibility(View.VISIBLE);
          viewHolder.actionText2.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    }
  }

  class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {

    /**
     * 蓝牙打卡的回调方法
     *
     * @param triggerResult 结果
     * @param kjqInfo 蓝牙信息
     */
    @Override
    public void onResult(final int triggerResult, final WwAttendance.kjqInfo kjqInfo) {
      Logger3.v(LOG_TAG, "BlueToothCheckCallback.onResult", triggerResult);

      // Both fields are stored before updateView() so the re-render sees the result and its
      // Bluetooth info together.
      checkinState.resultCode = triggerResult;
      checkinState.bluetoothInfo = kjqInfo;

      updateView();
    }
  }
}
