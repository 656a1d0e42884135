/*
 * Binds one ScheduleData item to a fixed-width card. setData picks the card colour and resets the
 * alphas to normal, switching to the dimmed set for dimmed items. It can swap in a tinted
 * left-line background, then fills the subject, info and day-state texts. currentAlpha and
 * currentPressedAlpha are state shared by setData and setPressed, so press feedback follows
 * whichever set the latest bind chose. The card width is a class-wide constant read through
 * Companion.getViewWidth or getScheduleWidth.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ScheduleUtil;
import unnamed.ScheduleData;
import unnamed.ColorUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One schedule card with a fixed width and full height. Its background alpha switches between
 * normal, pressed and dimmed variants.
 */
@Keep
public final class WeekViewScheduleView extends RelativeLayout {
    /**
     * Holder for static access. Its no-argument constructor is private; the marker overload is the
     * one this field uses.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Same 70dp step that WeekDayView.initSlideBar uses to decide whether a row overflows; change
     * both together.
     */
    private static final int scheduleWidth = ResourceUtil.dip2px(70.0f);
    private final int dimmedAlpha;
    private final int dimmedPressedAlpha;
    /**
     * Background alpha while not pressed. Constructors set it to normalAlpha, setData sets it to
     * normal or dimmed, and setPressed and the end of setData apply it.
     */
    private int currentAlpha;
    /**
     * Background alpha while pressed, kept in step with currentAlpha: pressedAlpha for normal
     * items, dimmedPressedAlpha for dimmed ones.
     */
    private int currentPressedAlpha;
    /**
     * Holds the item from the most recent setData call.
     */
    private ScheduleData scheduleItem;
    private final int pressedAlpha;
    private final int normalAlpha;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public final int getViewWidth() {
            return WeekViewScheduleView.getScheduleWidth();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The final alpha fields have no initializers, so each constructor must assign all four and
     * start in the normal state before init, as the three here do.
     */
    public WeekViewScheduleView(Context context) {
        super(context);
        // Drawable alphas on the 0-255 scale: pressed 102, normal 76, dimmed 38, dimmed pressed
        // 63, with the casts truncating.
        this.pressedAlpha = (int) (((float) 255) * 0.4f);
        this.normalAlpha = (int) (((float) 255) * 0.3f);
        this.dimmedAlpha = (int) (((float) 255) * 0.15f);
        this.dimmedPressedAlpha = (int) (((float) 255) * 0.25f);
        this.currentAlpha = this.normalAlpha;
        this.currentPressedAlpha = this.pressedAlpha;
        init();
    }

    public WeekViewScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pressedAlpha = (int) (((float) 255) * 0.4f);
        this.normalAlpha = (int) (((float) 255) * 0.3f);
        this.dimmedAlpha = (int) (((float) 255) * 0.15f);
        this.dimmedPressedAlpha = (int) (((float) 255) * 0.25f);
        this.currentAlpha = this.normalAlpha;
        this.currentPressedAlpha = this.pressedAlpha;
        init();
    }

    public WeekViewScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pressedAlpha = (int) (((float) 255) * 0.4f);
        this.normalAlpha = (int) (((float) 255) * 0.3f);
        this.dimmedAlpha = (int) (((float) 255) * 0.15f);
        this.dimmedPressedAlpha = (int) (((float) 255) * 0.25f);
        this.currentAlpha = this.normalAlpha;
        this.currentPressedAlpha = this.pressedAlpha;
        init();
    }

    public static final int getScheduleWidth() {
        return scheduleWidth;
    }

    private final void init() {
        // 70dp wide, full height.
        setLayoutParams(new RelativeLayout.LayoutParams(scheduleWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // setPressed runs a not-null check on getBackground, which throws on null, so this first
        // background lets a press before any setData pass.
        setBackgroundColor(ResourceUtil.getColor(2131101760));
        // The inflated layout supplies the subject, infoTxt, dayState and bariier_line children
        // that setData looks up by id.
        View.inflate(getContext(), 2131493660, this);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            Drawable background = getBackground();
            Intrinsics.checkExpressionValueIsNotNull(background, "background");
            background.setAlpha(this.currentPressedAlpha);
            return;
        }
        Drawable background = getBackground();
        Intrinsics.checkExpressionValueIsNotNull(background, "background");
        background.setAlpha(this.currentAlpha);
    }

    /**
     * itemCnt is passed only to showDefaultInfo and showDayState, which decide which info and
     * day-state text the card shows.
     */
    public final void setData(ScheduleData data, int itemCnt) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.scheduleItem = data;
        // A colour int is negative only when its alpha byte is 0x80 or more. Any other item
        // colour, including 0, falls back to the default card colour.
        int weekCardColor = data.getColor() < 0 ? data.getColor() : ResourceUtil.getColor(2131100218);
        findViewById(R.id.bariier_line).setBackgroundColor(weekCardColor);
        // setBackgroundColor resets the background to a plain colour, so a left-line drawable from
        // an earlier bind is dropped unless hasLeftLine sets it again below.
        setBackgroundColor(weekCardColor);
        ((TextView) findViewById(R.id.subject)).setTextColor(ResourceUtil.getColor(2131099678));
        View barrierLine = findViewById(R.id.bariier_line);
        Intrinsics.checkExpressionValueIsNotNull(barrierLine, "bariier_line");
        barrierLine.setAlpha(1.0f);
        ((TextView) findViewById(R.id.infoTxt)).setTextColor(ResourceUtil.getColor(2131101130));
        // Reset before the dim check, so a card bound earlier to a dimmed item does not keep the
        // dimmed alphas.
        this.currentAlpha = this.normalAlpha;
        this.currentPressedAlpha = this.pressedAlpha;
        // Any alpha or colour set here overrides the normal values set just above, for this bind
        // only.
        if (ScheduleUtil.isDimmed(data)) {
            View dimmedBarrierLine = findViewById(R.id.bariier_line);
            Intrinsics.checkExpressionValueIsNotNull(dimmedBarrierLine, "bariier_line");
            dimmedBarrierLine.setAlpha(0.6f);
            ((TextView) findViewById(R.id.subject)).setTextColor(ResourceUtil.getColor(2131100213));
            this.currentAlpha = this.dimmedAlpha;
            this.currentPressedAlpha = this.dimmedPressedAlpha;
            ((TextView) findViewById(R.id.infoTxt)).setTextColor(ResourceUtil.getColor(2131100961));
        }
        // When hasLeftLine is false, the plain colour background from above stays.
        if (ScheduleUtil.hasLeftLine(data)) {
            // The tint carries currentAlpha as a fraction, for example 76/255 ≈ 0.3. The
            // drawable's own alpha is then set again below.
            Drawable backgroundLeftLine = ResourceUtil.getTintedDrawable(R.drawable.bg_scindule_left_line_v5, ColorUtil.applyAlpha(((float) this.currentAlpha) / ((float) 255), weekCardColor), PorterDuff.Mode.SRC_OUT);
            setBackground(backgroundLeftLine);
        }
        // Must run after any setBackground above, so the new drawable also gets currentAlpha.
        Drawable background = getBackground();
        Intrinsics.checkExpressionValueIsNotNull(background, "background");
        background.setAlpha(this.currentAlpha);
        // Unreadable items show a fixed string instead of the subject.
        if (data.isReadable()) {
            TextView subject = (TextView) findViewById(R.id.subject);
            Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
            CalendarCgi.ScheduleDetail scheduleDetail = data.getScheduleInfo().event;
            // The subject comes from the event detail's raw subject; a null event passes null to
            // bytesToString.
            subject.setText(StringUtil.bytesToString(scheduleDetail != null ? scheduleDetail.subject : null));
        } else {
            TextView subject = (TextView) findViewById(R.id.subject);
            Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
            subject.setText(ResourceUtil.getString(2131823029));
        }
        // A null event hides infoTxt. The showDefaultInfo branch sets text only and leaves
        // visibility as the previous bind left it; the last branch sets both.
        CalendarCgi.ScheduleDetail scheduleDetail = data.getScheduleInfo().event;
        if (scheduleDetail == null) {
            TextView infoTxt = (TextView) findViewById(R.id.infoTxt);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setVisibility(View.GONE);
        } else if (ScheduleUtil.showDefaultInfo(data, itemCnt)) {
            TextView infoTxt = (TextView) findViewById(R.id.infoTxt);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setText(ResourceUtil.getString(2131823181));
        } else {
            TextView infoTxt = (TextView) findViewById(R.id.infoTxt);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setText(ScheduleUtil.getInfoText(data));
            TextView infoTxt4 = (TextView) findViewById(R.id.infoTxt);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt4, "infoTxt");
            infoTxt4.setVisibility(View.VISIBLE);
        }
        TextView dayStateView = (TextView) findViewById(R.id.dayState);
        TextView infoTxtView = (TextView) findViewById(R.id.infoTxt);
        Intrinsics.checkExpressionValueIsNotNull(infoTxtView, "infoTxt");
        // Copies infoTxt's colours, so it must follow the normal/dimmed colour choice above.
        dayStateView.setTextColor(infoTxtView.getTextColors());
        // The day-state check runs after the info text is chosen, so in its branch the day-state
        // text replaces whatever infoTxt got above.
        TextView dayState;
        // With a day state, infoTxt's text is replaced by the day-state text and the subject is
        // capped at 2 lines. Without one, the subject gets 3 lines.
        if (ScheduleUtil.showDayState(data, itemCnt)) {
            // The same dayState view is fetched again before each call. Both fetches return the
            // dayState child, so this branch sets its text and makes it visible.
            dayState = (TextView) findViewById(R.id.dayState);
            Intrinsics.checkExpressionValueIsNotNull(dayState, "dayState");
            dayState.setText(ResourceUtil.getString(2131834144));
            dayState = (TextView) findViewById(R.id.dayState);
            Intrinsics.checkExpressionValueIsNotNull(dayState, "dayState");
            dayState.setVisibility(View.VISIBLE);
            TextView infoTxt = (TextView) findViewById(R.id.infoTxt);
            Intrinsics.checkExpressionValueIsNotNull(infoTxt, "infoTxt");
            infoTxt.setText(ScheduleUtil.getDayStateText(data));
            TextView subject = (TextView) findViewById(R.id.subject);
            Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
            subject.setMaxLines(2);
            // Returning here skips the GONE and 3-line settings below, so the two branches never
            // both apply.
            return;
        }
        // Without a day state the view is hidden, so a recycled card does not keep one shown by an
        // earlier bind.
        dayState = (TextView) findViewById(R.id.dayState);
        Intrinsics.checkExpressionValueIsNotNull(dayState, "dayState");
        dayState.setVisibility(View.GONE);
        TextView subject = (TextView) findViewById(R.id.subject);
        Intrinsics.checkExpressionValueIsNotNull(subject, "subject");
        subject.setMaxLines(3);
    }
}
