/*
 * Full-screen chooser for rest modes. initView hides the top bar and routes the three rest
 * options, the work-status row, the end-rest view and the overlay to onClick. It also fills the
 * option labels from RelaxModeHelper and draws the current status and rest state. Each rest
 * choice, and ending rest, reports a count, calls RelaxModeHelper and closes; tapping the overlay
 * just closes. The work-status row opens RelaxModeSettingStatusActivity with request code 100, and
 * a RESULT_OK return fetches the login user info again. Opening and closing both use the same pair
 * of rest-mode animations.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ImageLoadCallback;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.RelaxModeHelper;
import unnamed.StatisticsHelper;
import unnamed.ViewUtils;

public class RelaxModeSettingActivity extends CommonActivity implements View.OnClickListener, IModifyUserInfoCallback, ImageLoadCallback, UserInfoCallback
{

    private View overlayView;
    private PhotoImageView avatarView;
    private TextView coffeeText;
    private TextView offDutyText;
    private TextView vacationText;
    private TextView restInfoText;
    private TextView statusText;
    private View endRestView;
    private View workSignView;

    /**
     * Parcelable launch parameter with no fields: writeToParcel writes nothing and the parcel
     * constructor reads nothing, so only its type travels.
     */
    public static class Param implements Parcelable
    {
        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
        }

        public Param()
        {
        }

        protected Param(Parcel in)
        {
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
        {
            @Override
            public Param createFromParcel(Parcel source)
            {
                Param params = new Param(source);
                return params;
            }

            @Override
            public Param[] newArray(int size)
            {
                return new Param[size];
            }
        };
    }

    @Override
    public int baseContentLayout()
    {
        return R.layout.setting_activity_rest_mode;
    }

    @Override
    public String logTag()
    {
        return "RelaxModeSettingActivity";
    }

    /**
     * Puts param into an intent through obtainIntent and starts the screen for a result under the
     * caller's request code.
     */
    public static void start(Context context, Param param, int requestCode)
    {
        Intent intent = obtainIntent(context, RelaxModeSettingActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    @Override
    public void bindView()
    {
        super.bindView();
        overlayView = findViewById(R.id.activity_rest_mode_overlay_view);
        coffeeText = (TextView) findViewById(R.id.activity_rest_mode_coffee_text);
        offDutyText = (TextView) findViewById(R.id.activity_rest_mode_off_duty_text);
        vacationText = (TextView) findViewById(R.id.activity_rest_mode_vacation_text);
        restInfoText = (TextView) findViewById(R.id.activity_rest_mode_rest_info_text);
        avatarView = (PhotoImageView) findViewById(R.id.activity_rest_mode_avatar_view);
        endRestView = findViewById(R.id.activity_rest_mode_end_rest_view);
        workSignView = findViewById(R.id.activity_rest_mode_work_sign);
        statusText = (TextView) findViewById(R.id.activity_rest_mode_work_status);
    }

    @Override
    public void initView()
    {
        super.initView();

        // The screen draws its own chrome: the status bar is tinted from a colour resource and the
        // common top bar is hidden.
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.car_ey_skin3_black), true);

        ViewUtils.hide(getTopBar());

        overlayView.setOnClickListener(this);
        coffeeText.setOnClickListener(this);
        offDutyText.setOnClickListener(this);
        vacationText.setOnClickListener(this);

        // Options 1, 2 and 3 label the coffee, off-duty and vacation views, whose handlers call
        // the matching RelaxModeHelper actions.
        coffeeText.setText(RelaxModeHelper.getRelaxModeInfo(1));
        offDutyText.setText(RelaxModeHelper.getRelaxModeInfo(2));
        vacationText.setText(RelaxModeHelper.getRelaxModeInfo(3));

        workSignView.setOnClickListener(this);
        endRestView.setOnClickListener(this);

        // Passes this activity, which implements UserInfoCallback, together with a true flag. The
        // return value is ignored, and updateWorkStatusView reads the info again on its own.
        MK.service(IAccount.class).getLoginUserInfo(this, true);

        updateWorkStatusView();
        updateRestModeView();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.activity_rest_mode_overlay_view)
        {
            finish();
        }
        else if (id == R.id.activity_rest_mode_coffee_text)
        {
            onRelaxClicked();
        }
        else if (id == R.id.activity_rest_mode_off_duty_text)
        {
            onOffDutyClicked();
        }
        else if (id == R.id.activity_rest_mode_vacation_text)
        {
            onVacationClicked();
        }
        else if (id == R.id.activity_rest_mode_work_sign)
        {
            onWorkSignClicked();
        }
        else if (id == R.id.activity_rest_mode_end_rest_view)
        {
            onEndRestClicked();
        }
    }

    /**
     * The transition is overridden after super.finish so that closing uses the rest-mode animation
     * pair.
     */
    @Override
    public void finish()
    {
        super.finish();

        this.overridePendingTransition(R.anim.rest_mode_push_in, R.anim.rest_mode_push_out);
    }

    /**
     * Applying the same pair while the layout is built makes opening the screen use it too.
     */
    @Override
    public View initLayout(LayoutInflater inflater)
    {
        overridePendingTransition(R.anim.rest_mode_push_in, R.anim.rest_mode_push_out);
        return super.initLayout(inflater);
    }

    /**
     * Every rest handler follows the same order: report the count, call the helper with this
     * activity, then close.
     */
    private void onRelaxClicked()
    {
        SS.reportCount(SS.EmCountReportItem.NEW_COFFEE_CLICK, 1);

        RelaxModeHelper.doRelax(this);
        finish();
    }

    private void onOffDutyClicked()
    {
        SS.reportCount(SS.EmCountReportItem.NEW_ZZZ_CLICK, 1);

        RelaxModeHelper.doOffDuty(this);
        finish();
    }

    private void onVacationClicked()
    {
        SS.reportCount(SS.EmCountReportItem.NEW_TRIP_CLICK, 1);

        RelaxModeHelper.doVacation(this);
        finish();
    }

    private void onEndRestClicked()
    {
        SS.reportCount(SS.EmCountReportItem.END_REST_CLICK, 1);

        RelaxModeHelper.stopRest(this);
        finish();
    }

    /**
     * Does nothing when there is no login user info. Otherwise it builds the status-editor intent
     * from the holiday status, the icon URL for its icon index and the description. setClass then
     * retargets the intent to RelaxModeSettingStatusActivity while keeping its extras.
     */
    private void onWorkSignClicked()
    {
        SS.reportCount(SS.EmCountReportItem.WORKSIGN_CLICK, 1);

        IAccount iAccount = MK.service(IAccount.class);
        UserInfo userInfo = iAccount.getLoginUserInfo(null);
        if (userInfo != null)
        {
            Logger.d(TAG, "onEditWorkStatus userInfo getHolidayStatus", userInfo.getHolidayStatus(),
                    "getHolidayIconIndex", userInfo.getHolidayIconIndex());
            Intent intent = SettingStatusActivity.createIntent(this, userInfo.getHolidayStatus(),
                    StatisticsHelper.getIconUrl(userInfo.getHolidayIconIndex()), userInfo.getHolidayStatusDesc().toString());
            intent.setClass(this, RelaxModeSettingStatusActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 100 is handled here without calling super. RelaxModeSettingStatusActivity
        // returns RESULT_OK on both save and cancel, so the user info is fetched again whenever
        // that editor closes itself.
        if (requestCode == 100)
        {
            if (resultCode == RESULT_OK)
            {
                IAccount iAccount = MK.service(IAccount.class);
                iAccount.getLoginUserInfo(this);
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the status line is redrawn here; the rest-mode view is drawn once, in initView.
     */
    @Override
    public void onUserInfoUpdate(User user, UserInfo extraInfo)
    {
        Logger.d(TAG, "onUserInfoUpdate");
        updateWorkStatusView();
    }

    /**
     * Result of a user-info change: the error code is ignored and only the progress dialog is
     * closed.
     */
    @Override
    public void onResult(int errorCode)
    {
        dismissProgress();
    }

    private void updateWorkStatusView()
    {
        Logger.d(TAG, "updateWorkStatusView");

        IAccount iAccount = MK.service(IAccount.class);
        UserInfo userInfo = iAccount.getLoginUserInfo(null);
        // With no user info, no user, or an empty status description, the text is cleared and the
        // default drawable is set on the left.
        if (userInfo == null || userInfo.mUser == null || TextUtils.isEmpty(userInfo.mUser.getUserStatusDesc()))
        {
            statusText.setText("");
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.relax_mode_work_status_default, 0, 0, 0);
        }
        else
        {
            statusText.setText(userInfo.mUser.getUserStatusDesc());
            // The activity also implements ImageLoadCallback, whose onCallBack passes a loaded
            // drawable to setStatusIcon as well.
            setStatusIcon(StatisticsHelper.getWorkStatusIcon(userInfo.mUser, this));
        }
    }

    /**
     * Acts only on a BitmapDrawable; any other drawable leaves the current ones in place. The
     * bitmap is wrapped in a new drawable sized to a 20 dp square (60 px at density 3), placed at
     * the start, with the arrow at its intrinsic size at the end.
     */
    private void setStatusIcon(Drawable icon)
    {
        if (icon instanceof BitmapDrawable)
        {
            Drawable icDrawable = new BitmapDrawable(ResourceUtil.getResources(), ((BitmapDrawable) icon).getBitmap());
            int ic_size = ResourceUtil.dp2px(20.0F);
            icDrawable.setBounds(0, 0, ic_size, ic_size);
            Drawable arrowDrawable = ResourceUtil.getDrawable(R.drawable.mainitem_arrow);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            statusText.setCompoundDrawablesRelative(icDrawable, null, arrowDrawable, null);
        }
    }

    /**
     * Image-load callback. status is ignored, and a null drawable leaves the icon unchanged.
     */
    @Override
    public void onCallBack(Object key, int status, BitmapDrawable drawable)
    {
        setStatusIcon(drawable);
    }

    /**
     * Called only from initView. Outside rest mode the end-rest view is hidden and the avatar is
     * not set.
     */
    private void updateRestModeView()
    {
        if (AppContext.isInRestMode())
        {
            ViewUtils.show(endRestView);
            avatarView.setContact(RelaxModeHelper.getSelfHeadUrl());
        }
        else
        {
            ViewUtils.hide(endRestView);
        }
    }
}
