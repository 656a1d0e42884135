/*
 * Renders the check-in button of the attendance screen: a rotating view, a status icon, a cover
 * whose background changes, a tip, the current server hour and minute with a blinking text, and
 * the button label. setData hands in an AttendanceFragment whose mode and state flags drive
 * refreshViews, which recomputes each part in turn. The rotate animator's start and end callbacks
 * rerun that refresh with the rotating flag flipped, so setData must supply a fragment before
 * rotation starts. Taps on the button go to a CheckinClickListener, and the first time the button
 * shows with a usable location, the location accuracy is reported once.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttendanceManager;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class AttendanceCheckinButtonView extends FrameLayout {
    /**
     * Child views are found once in init from the inflated layout; every update method writes to
     * them and relies on init having run.
     */
    View checkinButton = null;
    View rotateView = null;
    ImageView statusIcon = null;
    View checkinCoverView = null;
    View tipView = null;
    ConfigurableTextView hourText = null;
    ConfigurableTextView blinkText = null;
    ConfigurableTextView minuteText = null;
    ConfigurableTextView buttonText = null;
    
    private AttendanceFragment fragment = null;
    /**
     * Drawable id last applied to the cover, starting at 0 so that a first computed value of 0
     * causes no call; updateCoverBackground compares against it to skip redundant background
     * changes.
     */
    private int lastCoverBgRes = 0;
    ObjectAnimator rotateAnimator = null;
    ObjectAnimator blinkAnimator = null;
    /**
     * Attached only to rotateAnimator. Start sets rotating to true and end sets it to false, each
     * followed by a full refresh, so the rotate drawable, the tip and the other views follow the
     * spinner without the caller refreshing them.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animator) {
        }
        public void onAnimationEnd(Animator animator) {
            if(animator == rotateAnimator){
                AttendanceCheckinButtonView.this.rotating = false;
                refreshViews();
            }

        }
        public void onAnimationRepeat(Animator animator) {
        }
        public void onAnimationStart(Animator animator){
            if(animator == rotateAnimator) {
                AttendanceCheckinButtonView.this.rotating = true;
                refreshViews();
            }
        }
    };
    /**
     * True between the rotate animator's start and end callbacks; read by updateRotateBackground
     * and updateTipVisibility.
     */
    private boolean rotating = false;

    private CheckinClickListener listener = null;

    public interface CheckinClickListener {
        void onClick();
    }

    public AttendanceCheckinButtonView(Context context) {
        super(context);
        init();
    }

    public AttendanceCheckinButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceCheckinButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after init has found rotateView and blinkText, since each animator is bound to its
     * target here. The rotation turns rotateView from 0 to 360 degrees once every 666 ms at
     * constant speed and repeats indefinitely (repeat count -1); it is not started here, only
     * through startRotateAnimation.
     */
    private void initAnimators(){
        rotateAnimator = new ObjectAnimator();
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setPropertyName("rotation");
        rotateAnimator.setDuration(666);
        rotateAnimator.setFloatValues(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setTarget(rotateView);
        rotateAnimator.addListener(animatorListener);

        // The blink fades the text from opaque to transparent and back over 1000 ms, repeats
        // indefinitely and starts at once, so it runs from inflation until stopBlinkAnimation.
        blinkAnimator = new ObjectAnimator();
        blinkAnimator.setRepeatCount(-1);
        blinkAnimator.setPropertyName("alpha");
        blinkAnimator.setFloatValues(1,0,1);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setTarget(blinkText);
        blinkAnimator.start();
    }

    /**
     * Attached to checkinButton in init; the listener field is read at tap time, and a tap with no
     * listener set does nothing.
     */
    OnClickListener mOnClickListener = new OnClickListener() {
        public void onClick(final View v) {
            if (AttendanceCheckinButtonView.this.listener != null) {
                AttendanceCheckinButtonView.this.listener.onClick();
            }
        }
    };

    /**
     * Each step reads the fragment directly, so this must run only after setData has stored a
     * fragment; setData itself skips the call when the fragment or its check-in manager is null.
     */
    private void refreshViews() {
        updateRotateBackground();
        updateStatusIcon();
        updateCoverBackground();
        updateTipVisibility();
        updateButtonVisibility();
        updateTimeTexts();
        updateButtonText();
    }

    /**
     * While spinning the view shows ai_weixinxiao; when rotation has ended or never started it
     * shows ai_weixinxiao_fold.
     */
    private void updateRotateBackground() {
        if(rotating == true){
            rotateView.setBackgroundResource(R.drawable.ai_weixinxiao);
        }else{
            rotateView.setBackgroundResource(R.drawable.ai_weixinxiao_fold);
        }
    }

    /**
     * Later checks overwrite earlier ones, so the last matching condition wins. Example: photo
     * mode, out of time range, optionOutRange 1 and exceptionType containing flag 4 sets
     * aj_go_next, then afu, then afn. Outside location-only and photo modes the icon is left
     * unchanged.
     */
    private void updateStatusIcon() {
        if (this.fragment.isLocationOnlyMode()) {
            this.statusIcon.setImageResource(R.drawable.aj_go_next);
            return;
        }
        if (this.fragment.isPhotoMode()) {
            this.statusIcon.setImageResource(R.drawable.aj_go_next);
            if (this.fragment.isOutOfTimeRange()) {
                if (this.fragment.getCheckinManager().getManageInfo().optionOutRange == 1) {
                    this.statusIcon.setImageResource(R.drawable.afu);
                } else {
                    this.statusIcon.setImageResource(R.drawable.afn);
                }

            }
            if(this.fragment.isAbnormalLocation()){
                this.statusIcon.setImageResource(R.drawable.afu);
            }
            if(this.fragment.isLocationException()){
                this.statusIcon.setImageResource(R.drawable.afu);
            }
            // This flag check runs last and is guarded against null check-in data, so it overrides
            // the abnormal-location and location-exception icons.
            if ((this.fragment.getCheckinData() != null) && (ResourceUtil.hasFlag(this.fragment.getCheckinData().exceptionType, 4L))) {
                this.statusIcon.setImageResource(R.drawable.afn);
            }

        }
    }

    /**
     * Same last-wins order as updateStatusIcon, with one more step: isOutRangeAsOuter resets the
     * cover to agj after every other check. Example: out of time range (agl) plus abnormal
     * location (agi) plus isOutRangeAsOuter yields agj. In neither mode cBg stays 0.
     */
    private void updateCoverBackground() {
        int cBg = 0;
        if(this.fragment.isLocationOnlyMode()){
            cBg = R.drawable.agj;
        }
        else if (this.fragment.isPhotoMode()) {
            cBg = R.drawable.agj;

            if (this.fragment.isOutOfTimeRange()) {
                cBg = R.drawable.agl;
            }
            if(this.fragment.isAbnormalLocation()) {
                cBg = R.drawable.agi;
            }
            if(this.fragment.isLocationException()){
                cBg = R.drawable.agi;
            }
            if(this.fragment.getCheckinData() != null
                    && ResourceUtil.hasFlag(this.fragment.getCheckinData().exceptionType, 4)){
                cBg = R.drawable.agl;
            }
            if(this.fragment.getCheckinData() != null
                    && this.fragment.getCheckinData().isOutRangeAsOuter){
                cBg = R.drawable.agj;
            }

        }

        // The cache avoids resetting the same drawable on every refresh; a change to 0 clears the
        // cover, since setBackgroundResource(0) removes the background.
        if (cBg != this.lastCoverBgRes) {
            this.checkinCoverView.setBackgroundResource(cBg);
            this.lastCoverBgRes = cBg;
            Logger.log("AttendanceCheckinButtonView", new Object[]{"updateView_checkInBtnCoverBg really update"});
        } else {
            Logger.log("AttendanceCheckinButtonView", new Object[]{"updateView_checkInBtnCoverBg same skip!"});
        }

    }

    /**
     * Location-only mode shows the tip only while not logged
     * in, locating or locked. Photo mode shows it by default, including when there is no check-in
     * rule. It is hidden only when the user is logged in, not locating, not locked and not
     * rotating, or when photo check-in is required and supported and the location is not ready or
     * raises no exception.
     */
    private void updateTipVisibility() {
        // Trace: in photo mode with a rule, logged in, not locating and not locked, the tip is
        // VISIBLE while rotating and becomes GONE once the rotate animator's end callback
        // refreshes with rotating false. When needsLocationRetry holds, the rule checks are not
        // consulted. Outside both modes the tip stays GONE.
        int v = View.GONE;
        if (this.fragment.isLocationOnlyMode()) {
            if (this.fragment.isNotLoggedIn()) {
                v = View.VISIBLE;
            } else if (this.fragment.isLocating()) {
                v = View.VISIBLE;
            } else if (this.fragment.isCheckinLocked()) {
                v = View.VISIBLE;
            } else {
                v = View.GONE;
            }
        } else if (this.fragment.isPhotoMode()) {
            if (this.fragment.needsLocationRetry()) {
                v = View.VISIBLE;
            } else {
                v = View.VISIBLE;
                if (this.fragment.getCheckinManager().hasCheckinRule()) {
                    if (this.fragment.getCheckinManager().isCheckinDisabled()) {
                        v = View.VISIBLE;
                    } else if (!this.fragment.isNotLoggedIn() && !this.fragment.isLocating()) {
                        if (this.fragment.isCheckinLocked()) {
                            v = View.VISIBLE;
                        } else if(this.rotating){
                            v = View.VISIBLE;
                        }else {
                            v = View.GONE;
                        }
                    } else if (this.fragment.isLocating()) {
                        v = View.VISIBLE;
                    } else if ((this.fragment.isPhotoRequired()) && (this.fragment.getCheckinManager().supportsPhotoCheckin())) {
                        if (!this.fragment.isLocationException()) {
                            v = View.GONE;
                        } else if (this.fragment.getCheckinManager().isLocationReady()) {
                            v = View.VISIBLE;
                        } else {
                            v = View.GONE;
                        }
                    }
                }
            }
        }
        ViewUtils.setVisibility(this.tipView, v);

    }

    private void updateButtonVisibility() {
        // Starts visible and is narrowed by later checks; in a mode that is neither location-only
        // nor photo the button stays visible.
        boolean s = true;
        if (this.fragment.isLocationOnlyMode()) {
            // Location-only: hidden once check-in data exists or leaving work is pending, and also
            // whenever location cannot be shown, the user is not logged in or check-in is locked.
            if (this.fragment.isLeaveWorkPending()) {
                s = false;
            } else if (this.fragment.getCheckinData() != null) {
                s = false;
            }
            if ((!this.fragment.canShowLocation()) || (this.fragment.isNotLoggedIn()) || (this.fragment.isCheckinLocked())) {
                s = false;
            }
        } else if (this.fragment.isPhotoMode()) {
            if (!this.fragment.getCheckinManager().isPrepared()) {
                s = false;
            } else {
                // Base decision for a prepared photo mode: out-of-area or photo punch shows the
                // button outright; otherwise the manager must allow check-in without restriction
                // or out-of-range state, and the user must not already be checked in.
                if (this.fragment.isOutAreaAllowed()) {
                    s = true;
                } else if (this.fragment.isPhotoPunchEnabled()) {
                    s = true;
                } else if (this.fragment.getCheckinManager().canCheckin()) {
                    if ((this.fragment.getCheckinManager().isCheckinRestricted()) || (this.fragment.getCheckinManager().isOutOfCheckinRange())) {
                        s = false;
                    } else {
                        if(this.fragment.isCheckedIn()){
                            s = false;
                        }else {
                            s = true;
                        }
                    }
                } else {
                    s = false;
                }

                // Blocking states override the base decision: with no location display, no login,
                // a lock or an ongoing locate, the button shows only if a photo is required, photo
                // check-in is supported and locating has finished. Example: not logged in, photo
                // required and supported, not locating gives true even if the base decision was
                // false.
                if ((!this.fragment.canShowLocation()) || (this.fragment.isNotLoggedIn()) || (this.fragment.isCheckinLocked()) || (this.fragment.isLocating())) {
                    if ((!this.fragment.isPhotoRequired()) || (this.fragment.isLocating()) || (!this.fragment.getCheckinManager().supportsPhotoCheckin())) {
                        s = false;
                    } else {
                        s = true;
                    }
                }

                // Blocked, disabled and retry-needed states run last, so any of them hides the
                // button whatever the earlier result.
                if (this.fragment.getCheckinManager().isCheckinBlocked()) {
                    s = false;
                }
                if(this.fragment.getCheckinManager().isCheckinDisabled()){
                    s = false;
                }
                if(this.fragment.needsLocationRetry()){
                    s = false;
                }
            }
        }
        // The report method keeps its own once-only flag, so calling it on every refresh that
        // leaves the button visible still sends at most one report per view.
        if(s){
            reportFirstEnableAccuracy();
        }
        ViewUtils.setVisible(this.checkinButton, s);
    }

    private void updateTimeTexts() {
        // Hour and minute come from the manager's current server time in the formatter's time
        // zone, not the device clock, and change only when refreshViews runs.
        ViewUtils.setText(this.hourText, DateFormatter.format("HH", AttendanceManager.getInstance().getCurrentServerTime(), DateFormatter.getTimeZone()));
        ViewUtils.setText(this.minuteText, DateFormatter.format("mm", AttendanceManager.getInstance().getCurrentServerTime(), DateFormatter.getTimeZone()));
    }

    private void updateButtonText() {
        String txt = "";
        // An unprepared manager takes priority over every mode and shows string a_u. When prepared
        // but in neither mode, txt stays empty and the label is cleared.
        if (!this.fragment.getCheckinManager().isPrepared()) {
            txt = ResourceUtil.getString(R.string.a_u);
        } else {
            if (this.fragment.isLocationOnlyMode()) {
                txt = this.fragment.getCheckinManager().getLocationOnlyCheckinBtnText();
            } else {
                if (this.fragment.isPhotoMode()) {
                    if (this.fragment.isOutAreaAllowed()) {
                        // overTimeCheckInType 8 selects bdq; any other value selects bdp.
                        if (this.fragment.getMode().overTimeCheckInType == 8) {
                            txt = ResourceUtil.getString(R.string.bdq);
                        } else {
                            txt = ResourceUtil.getString(R.string.bdp);
                        }
                    } else if (this.fragment.isPhotoPunchEnabled()) {
                        // A pending check-in shows bun; otherwise the retry count chooses the
                        // text, and the exceeded test runs before the retrying test, giving buy,
                        // buz or the default c28.
                        if(this.fragment.getCheckinManager().hasPendingCheckin()){
                            txt = ResourceUtil.getString(R.string.bun);
                        }else {
                            if(Attendances.isRetryExceeded(fragment.getRetryCount())){
                                txt = ResourceUtil.getString(R.string.buy);
                            }
                            else if(Attendances.isRetrying(fragment.getRetryCount())){
                                txt = ResourceUtil.getString(R.string.buz);
                            }else {
                                txt = ResourceUtil.getString(R.string.c28);
                            }
                        }
                    } else {
                        txt = this.fragment.getCheckinManager().getNormalDutyCheckinBtnText();
                        

                        Logger.d("AttendanceCheckinButtonView", new Object[]{"getNormalDutyCheckinBtnText:" + txt});
                    }
                }
            }
        }
        ViewUtils.setText(this.buttonText, txt);
    }

    /**
     * Once-only flag for the accuracy report, kept for the life of this view instance and never
     * reset.
     */
    boolean accuracyReported = false;
    private void reportFirstEnableAccuracy() {
        // Every condition must hold: photo mode, no earlier report, a prepared manager, a retry
        // count other than -1, a ready location and a non-null current location. The report
        // carries the accuracy rounded to the nearest whole number, so 23.6 is sent as 24.
        if ((this.fragment.isPhotoMode())
                && (!this.accuracyReported)
                && (this.fragment.getCheckinManager().isPrepared())
                && (this.fragment.getRetryCount() != -1)
                && (this.fragment.getCheckinManager().isLocationReady())
                && (this.fragment.getCurrentLocation2() != null)) {
            Logger.v("AttendanceCheckinButtonView", new Object[]{"AttendanceCheckinButtonView.report_locationAccuracyWhenFirstCheckInBtnEnable", "report it", this.fragment.getAccuracy()});
            SS.report(78502610, "location_ready_state_accuracy", Math.round(this.fragment.getAccuracy()));
            this.accuracyReported = true;
        }
    }

    /**
     * end() jumps the repeating rotation to its final value and fires onAnimationEnd, which clears
     * rotating and refreshes the views.
     */
    public void stopRotateAnimation(){
        if(rotateAnimator != null) {
            rotateAnimator.end();
        }
    }

    /**
     * Starting fires onAnimationStart, which sets rotating and refreshes, so the fragment must
     * already be set through setData.
     */
    public void startRotateAnimation(){
        if(rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    public void stopBlinkAnimation(){
        if(blinkAnimator != null){
            blinkAnimator.end();
        }
    }


    /**
     * initAnimators runs last because it binds the animators to rotateView and blinkText, which
     * are found just above.
     */
    void init() {
        View.inflate(getContext(), R.layout.vs, this);


        this.checkinButton = findViewById(R.id.bhn);
        this.checkinButton.setOnClickListener(mOnClickListener);

        this.rotateView = findViewById(R.id.bhy);

        this.statusIcon = (ImageView) findViewById(R.id.bho);
        this.checkinCoverView = findViewById(R.id.bhp);
        this.tipView = findViewById(R.id.bhq);
        this.hourText = (ConfigurableTextView) findViewById(R.id.bic);
        this.blinkText = (ConfigurableTextView) findViewById(R.id.bie);
        this.minuteText = (ConfigurableTextView) findViewById(R.id.bid);
        this.buttonText = (ConfigurableTextView) findViewById(R.id.bhr);

        initAnimators();
    }

    /**
     * Builds but does not start the entrance animators; the caller decides how to play them. A
     * first entrance snaps scaleX to full size with duration 0 and leaves scaleY alone; later
     * entrances grow both axes to 1.1 over 300 ms and settle back to 1.0 after a 200 ms delay.
     * Both cases fade in the status icon and the cover, which keep the animator's default
     * duration.
     */
    public List<Animator> createEnterAnimators( boolean isFrist) {

        List<Animator> animators = new ArrayList();
        ObjectAnimator statusIconAlpha = ObjectAnimator.ofFloat(this.statusIcon, "alpha",new float[]{0.0F, 1.0F});
        animators.add(statusIconAlpha);
        if (isFrist) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.statusIcon, "scaleX", new float[]{0.0F, 1.0F});
            // Inside this branch isFrist is true, so the duration is always 0.
            scaleXAnimator.setDuration(isFrist ? 0 : 300);
            animators.add(scaleXAnimator);
        } else {
            ObjectAnimator overshootX = ObjectAnimator.ofFloat(this.statusIcon, "scaleX", new float[]{0.0F, 1.1F});
            overshootX.setDuration(300);
            animators.add(overshootX);

            ObjectAnimator overshootY = ObjectAnimator.ofFloat(this.statusIcon, "scaleY", new float[]{0.0F, 1.1F});
            overshootY.setDuration(300);
            animators.add(overshootY);

            ObjectAnimator settleX = ObjectAnimator.ofFloat(this.statusIcon, "scaleX", new float[]{1.1F, 1.0F});
            settleX.setStartDelay(200);
            settleX.setDuration(300);
            animators.add(settleX);

            ObjectAnimator settleY = ObjectAnimator.ofFloat(this.statusIcon, "scaleY", new float[]{1.1F, 1.0F});
            settleY.setStartDelay(200);
            settleY.setDuration(300);
            animators.add(settleY);
        }

        ObjectAnimator coverAlpha = ObjectAnimator.ofFloat(this.checkinCoverView, "alpha",
                new float[]{0.0F, 1.0F});
        animators.add(coverAlpha);

        return animators;
    }

    // 拿最新的数据填充UI
    public void setData(AttendanceFragment fragment) {
        // The fragment is stored before the null checks, so a null argument replaces the stored
        // reference; with a null fragment or manager the views are not refreshed.
        this.fragment = fragment;
        
        if ((this.fragment == null) || (this.fragment.getCheckinManager() == null)) {
            return;
        }
        refreshViews();
    }

    public void setListener(CheckinClickListener listener) {
        this.listener = listener;
    }

}
