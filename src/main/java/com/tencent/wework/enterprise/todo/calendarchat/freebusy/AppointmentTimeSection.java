/*
 * Builds one half-day column of hour rows. Two hour lists are built once when the class loads:
 * morning runs 0 to 12 and afternoon runs 1 to 12. setSectionMode picks one list by its mode
 * number, clears the row container, sets the half-day label and icon, and adds one
 * AppointmentTimeRow per hour. Calling setSectionMode again rebuilds the rows instead of adding to
 * them.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.IntIterator;
import unnamed.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.ResourceUtil;

@Metadata
public final class AppointmentTimeSection extends RelativeLayout
{
    private static final int AM_END_HOUR = 12;
    private static final int AM_START_HOUR = 0;
    /**
     * The mode values are also the indexes into timeRanges, so MODE_AM must stay 0 and MODE_PM
     * must stay 1.
     */
    private static final int MODE_AM = 0;
    private static final int MODE_PM = 1;
    private static final int PM_END_HOUR = 12;
    private static final int PM_START_HOUR = 1;
    public static final Companion Companion;
    private static final Integer[][] timeRanges;
    /**
     * Every constructor reads both colours from resources before init runs.
     */
    private final int GRAY;
    private final int WHITE;
    
    static {
        // Companion is assigned first because building timeRanges calls through it; in the other
        // order the range builder would run on a null companion.
        Companion = new Companion(null);
        // Entry 0 holds 13 hours (0 through 12) and entry 1 holds 12 hours (1 through 12).
        timeRanges = new Integer[][] { AppointmentTimeSection.Companion.toIntegerArray(AppointmentTimeSection.Companion, AppointmentTimeSection.AM_START_HOUR, AppointmentTimeSection.AM_END_HOUR), AppointmentTimeSection.Companion.toIntegerArray(AppointmentTimeSection.Companion, AppointmentTimeSection.PM_START_HOUR, AppointmentTimeSection.PM_END_HOUR) };
    }
    
    public AppointmentTimeSection(final Context context) {
        super(context);
        this.GRAY = ResourceUtil.getColor(2131099696);
        this.WHITE = ResourceUtil.getColor(2131101760);
        this.init();
    }
    
    public AppointmentTimeSection(final Context context, final AttributeSet set) {
        super(context, set);
        this.GRAY = ResourceUtil.getColor(2131099696);
        this.WHITE = ResourceUtil.getColor(2131101760);
        this.init();
    }
    
    public AppointmentTimeSection(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.GRAY = ResourceUtil.getColor(2131099696);
        this.WHITE = ResourceUtil.getColor(2131101760);
        this.init();
    }
    
    /**
     * Returns the shared static array itself, so any change a caller makes to it shows up in every
     * later setSectionMode call.
     */
    public static final Integer[][] accessTimeRanges() {
        return AppointmentTimeSection.timeRanges;
    }
    
    private final void init() {
        View.inflate(this.getContext(), 2131494728, (ViewGroup)this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With clipping turned off, child views can draw past this section's bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }
    
    public final void setSectionMode(final int mode) {
        // A mode outside 0 to 1 is ignored and leaves the current rows and label in place.
        if (mode >= AppointmentTimeSection.MODE_AM && mode <= AppointmentTimeSection.MODE_PM) {
            ((BaseLinearLayout)this.findViewById(2131298142)).removeAllViews();
            if (mode == AppointmentTimeSection.MODE_AM) {
                final TextView amPmTxt = (TextView)this.findViewById(2131296566);
                Intrinsics.checkNotNullExpressionValue(amPmTxt, "amPmTxt");
                amPmTxt.setText(ResourceUtil.getString(2131821471));
                ((ImageView)this.findViewById(2131296564)).setImageResource(2131231440);
            }
            else if (mode == AppointmentTimeSection.MODE_PM) {
                final TextView amPmTxt = (TextView)this.findViewById(2131296566);
                Intrinsics.checkNotNullExpressionValue(amPmTxt, "amPmTxt");
                amPmTxt.setText(ResourceUtil.getString(2131821469));
                ((ImageView)this.findViewById(2131296564)).setImageResource(2131231430);
            }
            // Example: mode 1 walks 1, 2, ... 12 and adds twelve rows below the afternoon label.
            for (final Integer hour : AppointmentTimeSection.timeRanges[mode]) {
                if (hour == null) {
                    continue;
                }
                hour.intValue();
                final AppointmentTimeRow appointmentTimeRow = new AppointmentTimeRow(this.getContext());
                // PM_END_HOUR is an int, so hour is unboxed and compared by value. Only the last
                // afternoon row, hour 12, gets the second height dimension; every other row keeps
                // the standard row height.
                if (mode == AppointmentTimeSection.MODE_PM && hour == AppointmentTimeSection.PM_END_HOUR) {
                    appointmentTimeRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165653)));
                }
                else {
                    appointmentTimeRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165648)));
                }
                appointmentTimeRow.setTime((int)hour);
                ((BaseLinearLayout)this.findViewById(2131298142)).addView((View)appointmentTimeRow);
            }
        }
    }
    
    @Metadata
    public static final class Companion
    {
        private Companion() {
        }
        
        /**
         * This public constructor ignores its marker argument, and the static initializer passes
         * null to it.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
        
        public static final Integer[] toIntegerArray(final Companion companion, final int start, final int end) {
            return companion.buildIntegerRange(start, end);
        }
        
        /**
         * Fills an array of end - start + 1 boxed ints from start to end inclusive; for example,
         * (1, 12) gives twelve entries, 1 to 12. The size is computed before iterating, so it has
         * to match the number of values the range yields.
         */
        private final Integer[] buildIntegerRange(final int start, final int end) {
            final Integer[] array = new Integer[end - start + 1];
            final Iterator iterator = new IntRange(start, end).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                array[index] = ((IntIterator)iterator).nextInt();
                ++index;
            }
            return array;
        }
        
        public final Integer[][] getTimeRanges() {
            return AppointmentTimeSection.accessTimeRanges();
        }
    }
}
