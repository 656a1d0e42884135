package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.attendance.view.AttendanceNavigateMapView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import unnamed.DateFormatter;
import unnamed.StringUtils;
import unnamed.EventListener;
import unnamed.ResultCallback2;
import unnamed.Logger3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.AttendanceManager;
import unnamed.BlueToothCallback;

public class AttendanceFragment extends SuperFragment
        implements Animator.AnimatorListener, View.OnClickListener,
        TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener,
        IAttendanceServiceObserver, EventListener {

    /**
     * This is static, so every fragment instance shares one color list for the hint and banner
     * text.
     */
    static ColorStateList checkedTextColor;
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();

    static final class AnimatorHolder {
        /**
         * There are seven start delays. The first item starts at 0, the next at 200, and each
         * later one 50 more, up to 450.
         */
        static final long[] animDelays = new long[]{0, 200, 250, 300, 350, 400, 450};
        /**
         * This is static and non-final, so a change applies to every holder.
         */
        static long animDuration = 300;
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
     * A Bluetooth result overwrites the stored code and info and then redraws the whole view, not
     * only the Bluetooth parts.
     */
    class BlueToothCheckCallback implements BlueToothCallback {

        @Override
        public void onResult3(int code, WwAttendance.kjqInfo info) {
            Logger3.v(LOG_TAG, "BlueToothCheckCallback.onResult", code);

            checkinState.blueToothCode = code;
            checkinState.blueToothInfo = info;
            updateView();
        }

    }

    /**
     * This is an inner class, so its methods read the enclosing fragment's checkinState and
     * helpers directly.
     */
    final class ViewHolder {
        TextView noticeText;
        TextView noticeSubText;
        ConfigurableTextView buttonHintText;
        ConfigurableTextView addressView;
        ConfigurableTextView locationText;
        PhotoImageView checkinPhotoImage;
        ConfigurableTextView checkinTimeText;
        TextView bannerText;
        View bottomDivider;
        View remarkDivider;
        View photoContainer;
        AttendanceNavigateMapView navigateMapView;

        private boolean sendRuleGuideLink(IContactItem contactItem, Activity activity) {
            String senderName = IAccount.get().getLoginUserName();
            try {
                // The name is URL-encoded only for the link query. If encoding throws, the raw
                // name is used. UTF-8 is a charset every Java runtime must support.
                senderName = URLEncoder.encode(senderName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String linkUrl = String.format("https://work.weixin.qq.com/wework_admin/attendance/guide/settingRule?senderName=%s", senderName);
            // Title and description take the unencoded login name, because they are display text
            // rather than part of the URL.
            IAppStore.get().sendLinkMessageWithDialog(contactItem, activity,
                    ResourceUtil.getString(2131822095, IAccount.get().getLoginUserName()),
                    ResourceUtil.getString(2131822094, IAccount.get().getLoginUserName()),
                    linkUrl,
                    "http://p.qpic.cn/pic_wework/468769143/71778a7ea31305f06dfe0330bdb14b3d8f5557be70751e2b/0",
                    new ResultCallback2<Boolean>() {
                        @Override
                        public boolean onResult(Boolean ret) {
                            // Only a true result is reported and toasted. Nothing is shown when
                            // the send fails or is cancelled.
                            if (ret) {
                                SS.report(78502610, "checkin_app_no_rule_contact_mnger_msg_send", 1);
                                ToastUtil.show(2131828134, 0);
                            }
                            return false;
                        }
                    }
            );
            // This always returns false, whatever the send outcome, and so does the callback
            // above.
            return false;
        }

        private void updateLocationText() {
            int locationTextColor = ResourceUtil.getColor(2131099966);
            int locationTextColorWhite = ResourceUtil.getColor(2131100012);
            if (checkinState.checkinData != null) {
                // Only modes 1 and 2 are handled. Any other mode leaves the location text
                // untouched.
                switch (checkinState.checkinArgs.mode) {
                    case 1:
                        if (checkinState.checkinData != null) {
                            // Branch order sets precedence. Unknown location wins first, then
                            // exception flag 4, wifi, location, no-rule and out-of-range. Only the
                            // first match applies.
                            if (Attendances.CheckinDataUtils.isLocationUnknown(checkinState.checkinData)) {
                                // This returns without setting a color, so the text keeps whatever
                                // color it had from an earlier call.
                                viewHolder.locationText.setText(2131822237);
                                return;
                            } else if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                                viewHolder.locationText.setText(ResourceUtil.getString(2131823987));
                                viewHolder.locationText.setTextColor(ResourceUtil.getColor(2131100012));
                                return;
                            } else if (checkinState.isWifiMode) {
                                String wifiName;
                                // When wifi and location modes are both on, the location detail is
                                // shown instead of the SSID.
                                if (checkinState.isLocationMode) {
                                    if (checkinState.checkinData == null || checkinState.checkinData.location == null) {
                                        wifiName = "";
                                    } else {
                                        wifiName = StringUtils.toSafeString(checkinState.checkinData.location.locationDetail);
                                    }
                                    viewHolder.locationText.setText(wifiName);
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    return;
                                }
                                String ssid = "";
                                //wifi模式
                                if (checkinState.checkinData != null && checkinState.checkinData.wifiInfo != null) {
                                    ssid = StringUtils.toSafeString(checkinState.checkinData.wifiInfo.wifiname);
                                }
                                // An empty or missing SSID falls back to a fixed string. Both
                                // branches use the same color.
                                if (TextUtils.isEmpty(ssid)) {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    viewHolder.locationText.setText(2131822316);
                                } else {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    viewHolder.locationText.setText(ssid);
                                }
                                return;
                            } else if (checkinState.isLocationMode) {
                                if (checkinState.checkinData != null && checkinState.checkinData.location != null) {
                                    viewHolder.locationText.setText(StringUtils.toSafeString(checkinState.checkinData.location.locationDetail));
                                } else {
                                    viewHolder.locationText.setText("");
                                }

                                if (checkinState.checkinData != null && checkinState.checkinData.isOutRangeAsOuter) {
                                    viewHolder.locationText.setTextColor(locationTextColor);
                                } else {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                }
                            } else if (checkinState.checkinArgs.isNoRuleCheckIn && checkinState.checkinData.location != null) {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(StringUtils.toSafeString(checkinState.checkinData.location.locationTitle));
                            } else if (checkinState.checkinData != null && checkinState.checkinData.isOutRangeAsOuter
                                    && checkinState.checkinData.location != null) {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(StringUtils.toSafeString(checkinState.checkinData.location.locationTitle));
                            } else {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(2131822237);
                            }
                        }
                        break;
                    // Mode 2 always shows locationTitle in the default color, or empty text when
                    // location is absent.
                    case 2:
                        if (checkinState.checkinData != null && checkinState.checkinData.location != null) {
                            viewHolder.locationText.setText(StringUtils.toSafeString(checkinState.checkinData.location.locationTitle));
                        } else {
                            viewHolder.locationText.setText("");
                        }
                        viewHolder.locationText.setTextColor(locationTextColor);
                        break;
                }
            }
        }

        private void updatePhotoView() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                case 2:
                    // Without check-in data, photo visibility is left unchanged.
                    if (checkinState.hasCheckinData) {
                        // The photo stays hidden until the manager is prepared, even if a URL is
                        // known.
                        if (!getCheckinManager().isPrepared()) {
                            viewHolder.photoContainer.setVisibility(View.GONE);
                            return;
                        }
                        if (!hasAttendanceRecords()) {
                            viewHolder.photoContainer.setVisibility(View.GONE);
                        } else {
                            String photoUrl = Attendances.CheckinDataUtils.getPhotoUrl(checkinState.checkinData);
                            // The URL from the check-in data takes priority. The state's photoUrl
                            // is only a fallback.
                            if (TextUtils.isEmpty(photoUrl)) {
                                photoUrl = checkinState.photoUrl;
                            }
                            if (!TextUtils.isEmpty(photoUrl)) {
                                viewHolder.photoContainer.setVisibility(View.VISIBLE);
                                AttendanceManager.loadPhoto(photoUrl, viewHolder.checkinPhotoImage);
                            } else {
                                // With records but no URL, the container stays visible and shows
                                // the cell image instead of the photo.
                                viewHolder.photoContainer.setVisibility(View.VISIBLE);
                                viewHolder.checkinPhotoImage.setImage(getCellImageUrl(), null);
                            }
                        }
                    }
                    break;
            }
        }

        private void updateStatusText() {
            ShowWhat_AddressDetail detail = getAddressDetail();
            switch (detail) {
                case SHOW_ERROR_WIFI_AND_LOCATION:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText(2131822317);
                    int red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_ERROR_WIFI:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(2131231231, 0, 0, 0);
                    viewHolder.addressView.setText(2131822644);
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_WIFI_NAME:
                    String wifiName = NetworkUtil.getWifiName(ResourceUtil.getString(2131822045));
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(2131231231, 0, 0, 0);
                    viewHolder.addressView.setText(wifiName);

                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_CURRENT_LOCATION:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // This reads locationItem without a null check, so this case relies on it
                    // being set whenever this detail is chosen.
                    viewHolder.addressView.setText(checkinState.locationItem.getAddress());
                    viewHolder.addressView.setTextColor(getAppResources().getColor(2131099957));
                    break;
                case SHOW_PLS_CLOSE_KQJ:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    // With the int overload, 0 means no drawable, which matches passing null in
                    // the Drawable overload.
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.addressView.setText(ResourceUtil.getString(2131822379));
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_PLS_OPEN_BLUE_TOOTH:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.addressView.setText(ResourceUtil.getString(2131822380));
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_CORP_NAME:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText(getCorpShortName());
                    viewHolder.addressView.setTextColor(getAppResources().getColor(2131099957));
                    break;
                case SHOW_GONE:
                    // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views
                    // do not shift.
                    viewHolder.addressView.setVisibility(View.INVISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText("");
                    break;


            }


        }


        private void updateTitleAndSubtitle() {
            int gray = ResourceUtil.getColor(2131099977);
            String statusText = ResourceUtil.getString(2131822076);
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    int darkGray = getAppResources().getColor(2131099977);
                    String checkinTypeText = ResourceUtil.getString(2131822512);
                    if (checkinState.checkinData != null) {
                        String checkinType;
                        switch (checkinState.checkinData.checkinType) {
                            case 1 /*1*/:
                            case 4 /*4*/:
                            case 6 /*6*/:
                            case 8 /*8*/:
                            case 13 /*13*/:
                                checkinType = ResourceUtil.getString(2131822334);
                                break;
                            case 2 /*2*/:
                            case 5 /*5*/:
                            case 7 /*7*/:
                            case 9 /*9*/:
                            case 14 /*14*/:
                                checkinType = ResourceUtil.getString(2131822323);
                                break;
                            default:
                                checkinType = ResourceUtil.getString(2131822058);
                                break;
                        }
                        String autoStr;
                        String msg_1 = "";
                        if (checkinState.checkinData.isAutoBinary) {
                            autoStr = ResourceUtil.getString(2131821996);
                        } else {
                            autoStr = "";
                        }
                        if (checkinState.isWifiMode || checkinState.isLocationMode) {
                            darkGray = getAppResources().getColor(2131100024);
                            msg_1 = ResourceUtil.getString(2131822344);
                        }
                        // Out-of-range replaces the wifi/location text instead of adding to it,
                        // and it does not switch to the highlight color on its own.
                        if (checkinState.checkinData.isOutRangeAsOuter) {
                            msg_1 = ResourceUtil.getString(2131822073);
                        }
                        String statusTextType = msg_1;
                        // Exception flag 4 appends to msg_1 instead of replacing it, so an earlier
                        // wifi/location or out-of-range text stays in front.
                        if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                            darkGray = getAppResources().getColor(2131100024);
                            msg_1 = msg_1 + ResourceUtil.getString(2131822561);
                            statusTextType = msg_1;
                        }
                        // The late suffix is built from msg_1, so it keeps any flag-4 text. Types
                        // 13 and 14 share labels with 1 and 2 above but get no late suffix, so
                        // they keep the previous statusTextType.
                        if (checkinState.isLate) {
                            darkGray = getAppResources().getColor(2131100024);
                            switch (checkinState.checkinData.checkinType) {
                                case 1 /*1*/:
                                case 4 /*4*/:
                                case 6 /*6*/:
                                case 8 /*8*/:
                                    statusTextType = msg_1 + ResourceUtil.getString(2131822562);
                                    break;
                                case 2 /*2*/:
                                case 5 /*5*/:
                                case 7 /*7*/:
                                case 9 /*9*/:
                                    statusTextType = msg_1 + ResourceUtil.getString(2131822560);
                                    break;
                            }
                        }
                        // A no-rule check-in discards every status built above, including late and
                        // flag-4 text.
                        if (checkinState.checkinArgs.isNoRuleCheckIn) {
                            statusTextType = ResourceUtil.getString(2131822305);
                        }

                        String statusRight = statusTextType;
                        // An empty status falls back to a default string, so the label never ends
                        // with an empty status part.
                        if (TextUtils.isEmpty(statusTextType)) {
                            statusRight = ResourceUtil.getString(2131822559);
                        }
                        // Label order is type, optional auto marker, fixed middle text, then
                        // status. For type 4, not auto, wifi mode, not late, flag 4 clear, the
                        // parts are the type-4 label, "", the middle text, and the wifi/location
                        // string.
                        statusText = checkinType + autoStr + checkinTypeText + statusRight;
                    }
                    gray = darkGray;
                    break;
                case 2:
                    // Mode 2 reassigns the same defaults the method started with, so its label
                    // never depends on check-in data.
                    gray = getAppResources().getColor(2131099977);
                    statusText = ResourceUtil.getString(2131822076);
                    break;
            }
            // The same color is used for title and subtitle. In mode 1 it becomes the highlight
            // color if wifi/location, flag 4 or lateness applied.
            viewHolder.noticeText.setTextColor(gray);
            viewHolder.noticeText.setText(statusText);

            viewHolder.noticeSubText.setTextColor(gray);
            // Both checks run in order. If a mode counts as both photo and location-only, the
            // later GONE wins. If neither applies, subtitle visibility is left as it was.
            if (isPhotoMode()) {
                // 拍照模式
                viewHolder.noticeSubText.setVisibility(View.VISIBLE);
                viewHolder.noticeSubText.setText(getCheckinManager().getSubTitle());
            }
            if (isLocationOnlyMode()) {
                // 简易模式
                viewHolder.noticeSubText.setVisibility(View.GONE);
                viewHolder.noticeSubText.setText("");
            }
        }

        private void updateCheckinTime() {
            switch (checkinState.checkinArgs.mode) {
                case 2:
                    if (checkinState.checkinData != null) {
                        // checkinTime is in seconds; the 1000L multiplier makes the product a long
                        // before the value reaches millisecond range. For example, 1,700,000,000 s
                        // times 1000 is 1.7e12, which is far past the int limit of about 2.1e9.
                        viewHolder.checkinTimeText.setText(DateFormatter.format("HH:mm", checkinState.checkinData.checkinTime * 1000L, DateFormatter.currentTimeZone()));
                        int color = ResourceUtil.getColor(2131099966);
                        viewHolder.checkinTimeText.setTextColor(color);
                    }
                    break;
                case 1:
                    if (checkinState.checkinData != null) {
                        // With flag 4 set, the time is replaced by a fixed string in the highlight
                        // color.
                        if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                            viewHolder.checkinTimeText.setText(ResourceUtil.getString(2131823987));
                            int color = ResourceUtil.getColor(2131100012);
                            viewHolder.checkinTimeText.setTextColor(color);
                        } else {
                            // Same seconds-to-milliseconds conversion as mode 2. The long literal
                            // keeps the product from overflowing int.
                            viewHolder.checkinTimeText.setText(DateFormatter.format("HH:mm", checkinState.checkinData.checkinTime * 1000L, DateFormatter.currentTimeZone()));
                            int color = ResourceUtil.getColor(2131099966);
                            viewHolder.checkinTimeText.setTextColor(color);
                            // A late check-in keeps the formatted time but is recolored with the
                            // highlight color.
                            if (checkinState.isLate) {
                                color = ResourceUtil.getColor(2131100012);
                                viewHolder.checkinTimeText.setTextColor(color);
                            }
                        }
                    }
                    break;
            }
        }


        private void updateNavigateMap() {
            // The map view may be absent, and then binding is skipped.
            if (viewHolder.navigateMapView != null) {
                viewHolder.navigateMapView.bindState(checkinState.checkinArgs, checkinState.isNavigating, getCheckinManager(), checkinState.hasCheckinData, checkinState.isLocationMode);
            }
        }

        private void updateRemarkView() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    // In mode 1 the divider is hidden when photo punch is enabled, and mode 2
                    // always hides it.
                    if (isPhotoPunchEnabled()) {
                        viewHolder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    viewHolder.bottomDivider.setVisibility(View.GONE);
                    break;
            }

            // and button hint
            viewHolder.buttonHintText.setTextColor(checkedTextColor);
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.hasCheckinData) {
                        // This reads checkinData directly, so hasCheckinData being true is relied
                        // on to mean checkinData is non-null.
                        if (checkinState.isLate || checkinState.isLocationMode
                                || checkinState.isWifiMode
                                || checkinState.isBlocked || checkinState.checkinData.isOutRangeAsOuter
                                || checkinState.isPendingSync) {
                            viewHolder.buttonHintText.setVisibility(View.VISIBLE);
                            // Which text is shown depends on whether the supply-check-in apply
                            // flow is in use, not on which condition made the hint visible.
                            if (isUseSupplyCheckinApplyLogic()) { // 如果需要走补卡申请逻辑
                                if (Attendances.isSupplyCheckinApply(checkinState.checkinData)) {
                                    viewHolder.buttonHintText.setText(2131822260);
                                } else {
                                    viewHolder.buttonHintText.setText(2131822082);
                                }
                            } else {
                                if (hasValidCheckin()) {
                                    viewHolder.buttonHintText.setText(2131822261);
                                } else {
                                    viewHolder.buttonHintText.setText(2131822429);

                                }
                            }
                        } else {
                            // 正常打卡状态, 无补卡申请等若干提示
                            viewHolder.buttonHintText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.buttonHintText.setVisibility(View.GONE);
                    break;
            }
            // The banner is reset to GONE on every call, so it only shows when all four conditions
            // below hold.
            bannerText.setVisibility(View.GONE);
            bannerText.setTextColor(checkedTextColor);
            if(isPhotoMode() && !isPhotoPunchEnabled() && !checkinState.isPhotoHidden && getCheckinManager().shouldShowBanner()){
                bannerText.setVisibility(View.VISIBLE);
                // With no check-in data, the banner is made visible but keeps whatever text it had
                // before.
                if (checkinState.checkinData != null) {
                    switch (checkinState.checkinData.checkinType) {
                        case 1 /*1*/:
                        case 6 /*6*/:
                            bannerText.setText(2131822620);
                            break;
                        case 2 /*2*/:
                        case 7 /*7*/:
                            bannerText.setText(2131822619);
                            break;
                        default:
                            // Other check-in types get an empty banner. The divider check below
                            // then hides the divider because the text is blank.
                            String temp="";
                            bannerText.setText(temp);
                            break;
                    }
                }
            }
            // The divider is shown only when both the hint and the banner are visible and the
            // banner has non-blank text. A visible but empty banner gives no divider.
            if (buttonHintText.getVisibility() == View.VISIBLE && bannerText.getVisibility() == View.VISIBLE) {
                if (bannerText.getText().toString().trim().isEmpty()) {
                    remarkDivider.setVisibility(View.GONE);
                } else {
                    remarkDivider.setVisibility(View.VISIBLE);
                }
            } else {
                remarkDivider.setVisibility(View.GONE);
            }
        }

    }

}
