/*
 * Shows a dismissible warning banner on the attendance screen and decides whether it is visible
 * from the state of the bound AttendanceFragment. bindFragment stores the fragment and runs
 * update. update picks one of two variants: a "locating" variant when the user is not logged in
 * and reporting is enabled, or a location variant when location can be shown, a notification is
 * needed and location check-in is enabled. Each variant logs one statistics event per instance.
 * Clicking close sets the dismissal flag for the variant currently shown and runs update again,
 * which then hides that variant.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

public final class AttendanceYellowBannerView extends FrameLayout {

    public ImageView yellowBannerIcon;
    public TextView yellowBannerText;

    public View close;

    /**
     * Set by update to record which variant it last made visible; the close listener reads it to
     * choose which dismissal flag to set. A hide does not reset it.
     */
    private boolean yellowBannerShowLocating;
    /**
     * Dismissal flags: once set, update keeps the matching variant hidden. Only their setters
     * clear them.
     */
    private boolean hasShownYellowBanner_locating_userClosed;
    private boolean hasShownYellowBanner_notInCorp_userClosed;

    private AttendanceFragment fragment;

    /**
     * Guards that keep each statistics event to one report while the flag stays true; setting it
     * back to false through its setter lets the next visible update report again.
     */
    private boolean report_checkin_tips_bad_location;
    private boolean report_checkin_tips_bad_network;

    public AttendanceYellowBannerView(Context context) {
        super(context);
        init();
    }

    public AttendanceYellowBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceYellowBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor. The layout is attached to this view, so the findViewById calls
     * below search its inflated children.
     */
    private final void init() {
        LayoutInflater.from(getContext()).inflate(2131493594, /*root*/this, /*attachToRoot*/true);

        View v = this;

        // v.yellow_banner_icon
        View iconView = v.findViewById(2131305609);
        this.yellowBannerIcon = (ImageView) iconView;

        // v.yellow_banner_text
        View textView = v.findViewById(2131305610);
        // The text child must be a ConfigurableTextView in the layout, or this cast throws
        // ClassCastException.
        this.yellowBannerText = (ConfigurableTextView) textView;

        // v.yellow_banner_close
        View closeView = v.findViewById(2131305608);
        this.close = (ImageView) closeView;

        View close = this.close;

        // Dismissal is per variant: closing the locating banner does not suppress the location
        // banner, and the reverse also holds.
        close.setOnClickListener(view -> {
            if (this.isYellowBannerShowLocating()) {
                setHasShownYellowBanner_locating_userClosed(true);
            } else {
                setHasShownYellowBanner_notInCorp_userClosed(true);
            }

            // Running update again lets the branch that just showed the banner see its new flag
            // and set the view to GONE.
            update();
        });
    }

    /**
     * Does nothing until a fragment is bound, so the banner keeps its inflated visibility until
     * then. Outside photo mode it always hides. Example: photo mode, logged in, canShowLocation
     * true, not dismissed, isNeedNotify true and location check-in enabled gives the location
     * variant and logs "checkin_tips_bad_location" once.
     */
    private final void update() {
        AttendanceFragment fragment = this.fragment;
        if (fragment == null) return;

        if (!fragment.isPhotoMode()) {
            this.setVisibility(View.GONE);
            return;
        }

        // The not-logged-in check comes before canShowLocation, so the locating variant wins
        // whenever both could apply.
        if (fragment.isNotLoggedIn()) {
            if (fragment.isReportEnabled()) {
                if (this.hasShownYellowBanner_locating_userClosed) {
                    this.setVisibility(View.GONE);
                } else {
                    this.yellowBannerShowLocating = true;
                    this.setVisibility(View.VISIBLE);

                    this.yellowBannerIcon.setImageResource(2131231235);
                    this.yellowBannerText.setText(ResourceUtil.getString(2131822668));

                    // The flag is set right after the first report, so later updates that show the
                    // same variant do not log again.
                    if (!this.report_checkin_tips_bad_network) {
                        SS.f(78502610,
                                "checkin_tips_bad_network", 1);
                        this.report_checkin_tips_bad_network = true;
                    }
                }
            } else {
                this.setVisibility(View.GONE);
            }
        } else if (fragment.canShowLocation()) {
            if (this.hasShownYellowBanner_notInCorp_userClosed) {
                this.setVisibility(View.GONE);
            } else {
                if (fragment.isNeedNotify() && fragment.getCheckinManager().isLocationCheckinEnabled()) {
                    this.yellowBannerShowLocating = false;
                    this.setVisibility(View.VISIBLE);

                    this.yellowBannerIcon.setImageResource(2131231234);
                    this.yellowBannerText.setText(ResourceUtil.getString(2131822667));

                    if (!this.report_checkin_tips_bad_location) {
                        SS.f(78502610,
                                "checkin_tips_bad_location", 1);
                        this.report_checkin_tips_bad_location = true;
                    }
                } else {
                    this.setVisibility(View.GONE);
                }
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public final void bindFragment(AttendanceFragment fragment) {
        this.fragment = fragment;

        update();
    }

    public final boolean isYellowBannerShowLocating() {
        return yellowBannerShowLocating;
    }

    public final View getClose() {
        return close;
    }

    public final AttendanceFragment getFragment() {
        return fragment;
    }

    public final boolean getHasShownYellowBanner_locating_userClosed() {
        return hasShownYellowBanner_locating_userClosed;
    }

    public final boolean getHasShownYellowBanner_notInCorp_userClosed() {
        return hasShownYellowBanner_notInCorp_userClosed;
    }

    public final ImageView getYellowBannerIcon() {
        return yellowBannerIcon;
    }

    public final TextView getYellowBannerText() {
        return yellowBannerText;
    }

    public final void setClose(View close) {
        this.close = close;
    }

    /**
     * Unlike bindFragment, this only stores the fragment without calling update. The banner keeps
     * its current visibility until bindFragment runs or close is clicked.
     */
    public final void setFragment(AttendanceFragment fragment) {
        this.fragment = fragment;
    }

    public final void setHasShownYellowBanner_locating_userClosed(boolean hasShownYellowBanner_locating_userClosed) {
        this.hasShownYellowBanner_locating_userClosed = hasShownYellowBanner_locating_userClosed;
    }

    public final void setHasShownYellowBanner_notInCorp_userClosed(boolean hasShownYellowBanner_notInCorp_userClosed) {
        this.hasShownYellowBanner_notInCorp_userClosed = hasShownYellowBanner_notInCorp_userClosed;
    }

    public final void setReport_checkin_tips_bad_location(boolean report_checkin_tips_bad_location) {
        this.report_checkin_tips_bad_location = report_checkin_tips_bad_location;
    }

    public final void setReport_checkin_tips_bad_network(boolean report_checkin_tips_bad_network) {
        this.report_checkin_tips_bad_network = report_checkin_tips_bad_network;
    }

    public final void setYellowBannerIcon(ImageView yellowBannerIcon) {
        this.yellowBannerIcon = yellowBannerIcon;
    }

    public final void setYellowBannerShowLocating(boolean yellowBannerShowLocating) {
        this.yellowBannerShowLocating = yellowBannerShowLocating;
    }

    public final void setYellowBannerText(TextView yellowBannerText) {
        this.yellowBannerText = yellowBannerText;
    }
}
