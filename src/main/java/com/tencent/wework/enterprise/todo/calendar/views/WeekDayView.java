/*
 * Shows one calendar day in a RelativeLayout: a month label, weekday and day-number texts, and a
 * horizontal RecyclerView of that day's schedules fed by a DayAdapter. setData fills the labels,
 * sorts the list in place, gives it to the adapter and may scroll to a position worked out by
 * ScheduleUtil. The right-side layout is faded to match scrolling. initSlideBar decides whether
 * the cards can overflow the screen, and updateRightLayoutAlpha then sets an alpha from how much
 * of the final card is cut off. This is worked out again on scroll-state changes, on the adapter's
 * refresh callback, and after a tap on the right layout moves the list forward.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ScheduleSorter;
import unnamed.ScheduleFilter;
import unnamed.DayAdapter;
import unnamed.ScheduleUtil;
import unnamed.CalendarDay;
import unnamed.ScheduleData;
import unnamed.DayClickListener;
import android.support.annotation.Keep;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeekDayView extends RelativeLayout {
    public static final Companion Companion = new Companion(null);
    private static final int DAYS_PER_WEEK = 7;
    /**
     * Pixel sizes computed once in the static block from fixed dp values and the screen at class
     * load, so they do not follow later screen changes.
     */
    private static final int footerHeight;
    /**
     * Screen width minus 59dp, the same threshold initSlideBar recomputes inline.
     */
    private static final int maxSlideWidth;
    private static final int statusBarHeight;
    private static final int topBarHeight;
    private final DayAdapter dayAdapter = new DayAdapter();
    /**
     * getContext() works here because field initializers run after the RelativeLayout constructor
     * has set the context.
     */
    private final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    /**
     * Assigned the same value in every constructor and used as the log tag.
     */
    private final String TAG;

    /**
     * Gives static access to maxSlideWidth; the constructor taking a DefaultConstructorMarker only
     * forwards to the private one.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public final int getMaxSlideWidth() {
            return WeekDayView.getMaxSlideWidth();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        footerHeight = ResourceUtil.dip2px(50.0f);
        topBarHeight = ResourceUtil.dip2px(48.0f);
        maxSlideWidth = ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(59.0f);
        statusBarHeight = ResourceUtil.getStatusBarHeight();
    }

    public WeekDayView(Context context) {
        super(context);
        this.TAG = "WeekDayView";
        init();
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.TAG = "WeekDayView";
        init();
    }

    public WeekDayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.TAG = "WeekDayView";
        init();
    }

    /**
     * Static bridges let the anonymous listeners in setData reach the private layout manager and
     * the private initSlideBar.
     */
    public static final LinearLayoutManager getLayoutManager(WeekDayView view) {
        return view.linearLayoutManager;
    }

    public static final void initSlideBar(WeekDayView view, int size, CalendarDay dayItemData) {
        view.initSlideBar(size, dayItemData);
    }

    public static final int getMaxSlideWidth() {
        return maxSlideWidth;
    }

    private final void initRecyclerView() {
        // The schedule cards scroll sideways.
        this.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Relies on init having inflated the layout first; without it findViewById returns null
        // and the check throws.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(this.linearLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.dayAdapter);
    }

    /**
     * Visible window height without the top bar and the footer.
     */
    private final int getContentHeight() {
        Rect statusBarFrame = new Rect();
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return 0;
        }
        Window window = ((Activity) context).getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            decorView.getWindowVisibleDisplayFrame(statusBarFrame);
        }
        return (statusBarFrame.height() - topBarHeight) - footerHeight;
    }

    /**
     * The order matters: the inflate attaches the child views to this layout, and initRecyclerView
     * and every later findViewById look them up.
     */
    private final void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackground(ResourceUtil.getDrawable(R.drawable.bg_top_gradient_windows5));
        View.inflate(getContext(), 2131493675, this);
        initRecyclerView();
    }

    /**
     * Below 0.1 the view becomes GONE, otherwise VISIBLE. A nearly transparent indicator
     * therefore takes no space and gets no clicks.
     */
    public final void setAlphaValue(View view, float value) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setAlphaValue");
        view.setAlpha(value);
        view.setVisibility(value < 0.1f ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes only alpha, so a label that setData made GONE stays hidden whatever value is passed.
     */
    public final void setMonthTxtAlpha(final float alpha) {
        TextView monthTxt = (TextView) findViewById(R.id.monthTxt);
        Intrinsics.checkExpressionValueIsNotNull(monthTxt, "monthTxt");
        monthTxt.setAlpha(alpha);
    }

    public final void setData(boolean showMonth, ArrayList<ScheduleData> list, CalendarDay dayItemData, int selectedIndex, ScheduleFilter filter) {
        ArrayList<ScheduleData> checkedList = list;
        Intrinsics.checkParameterIsNotNull(checkedList, "list");
        Intrinsics.checkParameterIsNotNull(dayItemData, "dayItemData");
        final ArrayList<ScheduleData> schedules = checkedList;
        // The month label is shown only on the first day of a month and is GONE on every other
        // day.
        if (dayItemData.getDate().getDayOfMonth() == 1) {
            TextView monthTxt = (TextView) findViewById(R.id.monthTxt);
            Intrinsics.checkExpressionValueIsNotNull(monthTxt, "monthTxt");
            monthTxt.setText(dayItemData.getDate().getMonthText());
            TextView textView2 = (TextView) findViewById(R.id.monthTxt);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "monthTxt");
            textView2.setVisibility(View.VISIBLE);
        } else {
            TextView monthTxt = (TextView) findViewById(R.id.monthTxt);
            Intrinsics.checkExpressionValueIsNotNull(monthTxt, "monthTxt");
            monthTxt.setVisibility(View.GONE);
        }
        // With showMonth the label keeps its place but is transparent until setMonthTxtAlpha
        // raises it.
        if (showMonth) {
            TextView monthTxt = (TextView) findViewById(R.id.monthTxt);
            Intrinsics.checkExpressionValueIsNotNull(monthTxt, "monthTxt");
            monthTxt.setAlpha(0.0f);
        } else {
            TextView monthTxt = (TextView) findViewById(R.id.monthTxt);
            Intrinsics.checkExpressionValueIsNotNull(monthTxt, "monthTxt");
            monthTxt.setAlpha(1.0f);
        }
        // The weekday and day-number texts get one color when this day's index equals
        // selectedIndex and another color otherwise.
        if (selectedIndex == dayItemData.getDayIndex()) {
            ((TextView) findViewById(R.id.weekdayTxt)).setTextColor(ResourceUtil.getColor(2131100117));
            ((TextView) findViewById(R.id.sonarDayTxt)).setTextColor(ResourceUtil.getColor(2131100117));
        } else {
            ((TextView) findViewById(R.id.weekdayTxt)).setTextColor(ResourceUtil.getColor(2131100024));
            ((TextView) findViewById(R.id.sonarDayTxt)).setTextColor(ResourceUtil.getColor(2131100024));
        }
        TextView sonarDayTxt = (TextView) findViewById(R.id.sonarDayTxt);
        Intrinsics.checkExpressionValueIsNotNull(sonarDayTxt, "sonarDayTxt");
        sonarDayTxt.setText(String.valueOf(dayItemData.getDate().getDayOfMonth()));
        TextView weekdayTxt = (TextView) findViewById(R.id.weekdayTxt);
        Intrinsics.checkExpressionValueIsNotNull(weekdayTxt, "weekdayTxt");
        weekdayTxt.setText(ResourceUtil.getString(dayItemData.getDate().getWeekdayResId()));
        // schedules is the caller's list itself, so the sort reorders the caller's list, and the
        // adapter receives it already sorted.
        CollectionsKt.sortWith((List) schedules, ScheduleSorter.INSTANCE.getComparator());
        this.dayAdapter.setData(list, dayItemData.getDayIndex());
        this.dayAdapter.setFilter(filter);
        this.dayAdapter.notifyDataSetChanged();
        // Scrolls only for a position above 0; for 0 the layout manager keeps whatever offset it
        // had before.
        Integer num = ScheduleUtil.getScrollPosition(schedules, dayItemData.getDayIndex());
        if (num.intValue() > 0) {
            this.linearLayoutManager.scrollToPositionWithOffset(num.intValue(), 0);
        }
        // Replaces any earlier listener, so a refresh recomputes with this call's list size and
        // day.
        this.dayAdapter.setListener(new DayClickListener() {
            public void onRefresh() {
                WeekDayView.initSlideBar(WeekDayView.this, list.size(), dayItemData);
            }
        });
        // Sets the initial state of the right layout before any scrolling happens.
        initSlideBar(list.size(), dayItemData);
        if (!ResourceUtil.isEmpty((Collection) schedules)) {
            ((RecyclerView) findViewById(R.id.recyclerView)).setOnClickListener(null);
        }
        ((RecyclerView) findViewById(R.id.recyclerView)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                WeekDayView weekDayView = WeekDayView.this;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Uses the adapter's current item count, or 0 when no adapter is set, which hides
                // the right layout.
                WeekDayView.initSlideBar(weekDayView, adapter != null ? adapter.getItemCount() : 0, dayItemData);
            }
        });
        ((LinearLayout) findViewById(R.id.rightLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Puts the item after the last fully visible one at the left edge. For example,
                // with items 0 to 2 fully visible, item 3 becomes the first card.
                WeekDayView.getLayoutManager(WeekDayView.this).scrollToPositionWithOffset(WeekDayView.getLayoutManager(WeekDayView.this).findLastCompletelyVisibleItemPosition() + 1, 0);
                // scrollToPositionWithOffset only requests a layout, so the visible positions are
                // read later, in a runnable passed to ThreadUtil.post.
                ThreadUtil.post(new Runnable() {
                    @Override
                    public final void run() {
                        WeekDayView weekDayView = WeekDayView.this;
                        RecyclerView recyclerView = (RecyclerView) WeekDayView.this.findViewById(R.id.recyclerView);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        WeekDayView.initSlideBar(weekDayView, adapter != null ? adapter.getItemCount() : 0, dayItemData);
                    }
                });
            }
        });
    }

    private final void initSlideBar(int size, CalendarDay dayItemData) {
        // The right layout is hidden when the list is empty or when the gaps between cards, at
        // 70dp per card, fit within the screen minus 59dp. On a 360dp-wide screen the limit is
        // 301dp: 5 cards give 280dp and are hidden, while 6 cards give 350dp and go on to be
        // measured.
        if (size == 0 || (size - 1) * ResourceUtil.dip2px(70.0f) < ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(59.0f)) {
            LinearLayout rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
            Intrinsics.checkExpressionValueIsNotNull(rightLayout, "rightLayout");
            setAlphaValue(rightLayout, 0.0f);
            Log.d(this.TAG, "initSlideBar " + size + "    " + dayItemData.getDate().getMonthText() + dayItemData.getDate().getDayOfMonth());
            return;
        }
        int firstItem = this.linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = this.linearLayoutManager.findLastVisibleItemPosition();
        // A negative position means no items are laid out yet, and the right layout is then left
        // as it is.
        if (firstItem < 0) {
            return;
        }
        updateRightLayoutAlpha(size, lastItemPosition);
    }

    private final void updateRightLayoutAlpha(int size, int lastItemPosition) {
        if (lastItemPosition < 0) {
            return;
        }
        // The final item is not visible yet, so more cards lie to the right and the right layout
        // is fully shown.
        if (lastItemPosition < size - 1) {
            LinearLayout rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
            Intrinsics.checkExpressionValueIsNotNull(rightLayout, "rightLayout");
            setAlphaValue(rightLayout, 1.0f);
            return;
        }
        View childView = this.linearLayoutManager.findViewByPosition(lastItemPosition);
        int[] location = new int[2];
        if (childView != null) {
            childView.getLocationOnScreen(location);
        }
        // With no view bound at that position, the right layout is left unchanged.
        if (childView == null) {
            return;
        }
        // The distance from the card's left edge to the screen's right edge is the visible part of
        // a card that starts on screen.
        float width = (float) (ResourceUtil.getScreenWidth() - location[0]);
        Log.d(this.TAG, "#####: WwUtil.getScreenWidth(): " + ResourceUtil.getScreenWidth() + " location[0]: " + location[0] + "  width: " + childView.getWidth());
        // Alpha is the fraction of the card that is hidden. A 300px card at x=900 on a 1080px
        // screen shows 180px, which gives an alpha of 0.4. At x=780 the alpha is 0, and
        // setAlphaValue makes the layout GONE.
        if (width <= ((float) childView.getWidth())) {
            float alpha = (childView.getWidth() - width) / ((float) childView.getWidth());
            String tag = this.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("right: x: ");
            sb.append(location[0]);
            sb.append("  width: ");
            sb.append(width);
            sb.append("  width: ");
            sb.append(childView.getWidth());
            sb.append(" alpha: ");
            sb.append(alpha);
            Log.d(tag, sb.toString());
            LinearLayout rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
            Intrinsics.checkExpressionValueIsNotNull(rightLayout, "rightLayout");
            setAlphaValue(rightLayout, alpha);
            return;
        }
        // The last card is fully on screen with room to spare, so nothing remains to reveal.
        LinearLayout rightLayout = (LinearLayout) findViewById(R.id.rightLayout);
        Intrinsics.checkExpressionValueIsNotNull(rightLayout, "rightLayout");
        setAlphaValue(rightLayout, 0.0f);
    }
}
