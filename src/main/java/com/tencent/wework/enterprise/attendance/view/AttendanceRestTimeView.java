/*
 * Shows a rest-period setting as a switch row, two time rows for start and end, and a tip line,
 * all inflated from one layout by init in each constructor. bind copies the data's allowRest flag
 * into the switch and installs a click handler that edits the same CheckinTime object in place, so
 * the caller's data changes as the user toggles. updateRestTimeViews then derives visibility, time
 * text, colors and permission styling from the switch state. An optional listener is told of each
 * toggle 100 ms later. The four child views must be found before any getter is used, and init does
 * this.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.setting.views.CommonListTipView;

import unnamed.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class AttendanceRestTimeView extends LinearLayout {
    /**
     * Set once in init; the public getters throw instead of returning null if a field is read
     * before that.
     */
    public CommonItemView enableRestTime;
    /**
     * Called after a toggle; may be null, in which case the delayed callback does nothing.
     */
    private View.OnClickListener mClickListener;
    public CommonItemView restTimeEnd;
    public CommonItemView restTimeStart;
    public CommonListTipView tip;

    public AttendanceRestTimeView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Each constructor ends with init, so the child views exist as soon as the view is built.
        init();
    }

    public AttendanceRestTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }

    public AttendanceRestTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }

    public final CommonItemView getEnableRestTime() {
        CommonItemView commonItemView = this.enableRestTime;
        if (commonItemView != null) {
            return commonItemView;
        }
        // Throws when init has not yet set the field; the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("enableRestTime");
        return null;
    }

    public final void setEnableRestTime(CommonItemView commonItemView) {
        // Null is rejected by throwing, so the field stays non-null once set.
        Intrinsics.checkNotNullParameter(commonItemView, "<set-?>");
        this.enableRestTime = commonItemView;
    }

    public final CommonItemView getRestTimeStart() {
        CommonItemView commonItemView = this.restTimeStart;
        if (commonItemView != null) {
            return commonItemView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("restTimeStart");
        return null;
    }

    public final void setRestTimeStart(CommonItemView commonItemView) {
        Intrinsics.checkNotNullParameter(commonItemView, "<set-?>");
        this.restTimeStart = commonItemView;
    }

    public final CommonItemView getRestTimeEnd() {
        CommonItemView commonItemView = this.restTimeEnd;
        if (commonItemView != null) {
            return commonItemView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("restTimeEnd");
        return null;
    }

    public final void setRestTimeEnd(CommonItemView commonItemView) {
        Intrinsics.checkNotNullParameter(commonItemView, "<set-?>");
        this.restTimeEnd = commonItemView;
    }

    public final CommonListTipView getTip() {
        CommonListTipView commonListTipView = this.tip;
        if (commonListTipView != null) {
            return commonListTipView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tip");
        return null;
    }

    public final void setTip(CommonListTipView commonListTipView) {
        Intrinsics.checkNotNullParameter(commonListTipView, "<set-?>");
        this.tip = commonListTipView;
    }

    /**
     * startActive and endActive pick the text color of the start and end rows; hasPermission gates
     * editing and styling. The click handler keeps data and changes it in place on every toggle,
     * so the caller's object holds the new allowRest and rest times without any callback carrying
     * them.
     */
    public final void bind(final WwAdminAttendance.CheckinTime data, final boolean startActive, final boolean endActive, final boolean hasPermission) {
        Intrinsics.checkNotNullParameter(data, "data");
        CommonItemView enableRestTime = getEnableRestTime();
        // The switch shows data.allowRest at bind time; afterwards the switch's own checked state
        // is read back and copied into data.
        enableRestTime.setAccessoryChecked(data.allowRest, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without permission a click leaves both the switch and data untouched, and the
                // listener is not notified.
                if (!hasPermission) {
                    return;
                }
                getEnableRestTime().setChecked(!getEnableRestTime().isChecked());
                data.allowRest = getEnableRestTime().isChecked();
                // The default applies only when turning on with both times still zero; a stored
                // range such as 43200 to 45000 is kept as is.
                if (data.allowRest && data.restBeginTime == 0 && data.restEndTime == 0) {
                    // Default rest period: 12:00 to 13:00, in seconds of the day
                    data.restBeginTime = 43200;
                    data.restEndTime = 46800;
                }
                updateRestTimeViews(data, startActive, endActive, hasPermission);
                // The listener runs 100 ms after the views are refreshed and receives the switch
                // row as its view; mClickListener is read when the runnable runs, so a listener
                // replaced within that delay is the one called.
                AttendanceRestTimeView.this.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        View.OnClickListener mClickListener = getMClickListener();
                        if (mClickListener != null) {
                            mClickListener.onClick(getEnableRestTime());
                        }
                    }
                }, 100L);
            }
        });
        // Initial refresh so the rows match data before any click.
        updateRestTimeViews(data, startActive, endActive, hasPermission);
    }

    public final View.OnClickListener getMClickListener() {
        return this.mClickListener;
    }

    public final void setMClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Sets the same field as setMClickListener, but null is rejected here.
     */
    public final void setSwitchChangeListener(View.OnClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.mClickListener = clickListener;
    }

    /**
     * Visibility follows the switch's checked state, which bind has already synced to
     * data.allowRest. The boolean parameters only choose colors, styling and icons; none of them
     * changes visibility.
     */
    private final void updateRestTimeViews(WwAdminAttendance.CheckinTime checkinTime, boolean teamActive, boolean isUserActive, boolean hasPermission) {
        CommonItemView enableRestTime = getEnableRestTime();
        // The toggle's bottom divider is hidden only while
        // the rows below it show.
        if (enableRestTime.isChecked()) {
            getEnableRestTime().setBottomDividerShown(false);
            getRestTimeStart().setVisibility(View.VISIBLE);
            getRestTimeEnd().setVisibility(View.VISIBLE);
            getTip().setVisibility(View.VISIBLE);
            getRestTimeStart().setRightText(formatTime(checkinTime.restBeginTime));
            // Each row's time color depends on its own flag: teamActive for the start row,
            // isUserActive for the end row.
            getRestTimeStart().setRightTextColor(teamActive ? ResourceUtil.getColor(2131100012) : ResourceUtil.getColor(2131100803));
            getRestTimeEnd().setRightText(formatTime(checkinTime.restEndTime));
            getRestTimeEnd().setRightTextColor(isUserActive ? ResourceUtil.getColor(2131100012) : ResourceUtil.getColor(2131100803));
        } else {
            getEnableRestTime().setBottomDividerShown(true);
            getRestTimeStart().setVisibility(View.GONE);
            getRestTimeEnd().setVisibility(View.GONE);
            getTip().setVisibility(View.GONE);
        }
        // Styling and icon type run in both branches, so hidden rows are already updated when they
        // show again; the icon type is 1 with permission and 0 without.
        Attendances.ItemViewStyler.apply(getEnableRestTime(), hasPermission);
        Attendances.ItemViewStyler.apply(getRestTimeStart(), hasPermission);
        getRestTimeStart().setRightIconType(hasPermission ? 1 : 0);
        Attendances.ItemViewStyler.apply(getRestTimeEnd(), hasPermission);
        getRestTimeEnd().setRightIconType(hasPermission ? 1 : 0);
    }

    // Times beyond one day are shown with the "tomorrow" prefix
    private final String formatTime(int time) {
        String prefixStr = "";
        // Example: 90000 is over 86400, so it gets the prefix and DateFormatter.formatClock(3600)
        // follows it; a value of 86400 or below is formatted unchanged with no prefix.
        if (time > 86400) {
            prefixStr = ResourceUtil.getString(2131822604);
            Intrinsics.checkNotNullExpressionValue(prefixStr, "WwUtil.getString(R.string.attendance_tomorrow_2)");
        }
        StringBuilder sb = new StringBuilder();
        if (time > 86400) {
            time -= 86400;
        }
        return sb.append(prefixStr).append(DateFormatter.formatClock(time)).toString();
    }

    private final void init() {
        // The layout is attached to this view, so the lookups below must come after
        // inflating.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(2131493574, this, true);
        View view = this;
        // Each lookup is checked for null before it reaches a setter, so a layout that lacks one
        // of these ids fails here rather than on later use.
        CommonItemView enableRestTime = (CommonItemView) view.findViewById(2131299170);
        Intrinsics.checkNotNullExpressionValue(enableRestTime, "v.enableRestTime");
        setEnableRestTime(enableRestTime);
        CommonItemView restTimeStart = (CommonItemView) view.findViewById(2131303085);
        Intrinsics.checkNotNullExpressionValue(restTimeStart, "v.restTimeStart");
        setRestTimeStart(restTimeStart);
        CommonItemView restTimeEnd = (CommonItemView) view.findViewById(2131303084);
        Intrinsics.checkNotNullExpressionValue(restTimeEnd, "v.restTimeEnd");
        setRestTimeEnd(restTimeEnd);
        CommonListTipView tipView = (CommonListTipView) view.findViewById(2131304455);
        Intrinsics.checkNotNullExpressionValue(tipView, "v.tip");
        setTip(tipView);
        CommonListTipView tip = getTip();
        // The tip text is set once here; bind and updateRestTimeViews only toggle its visibility.
        tip.setText(ResourceUtil.getString(2131822414));
    }
}
