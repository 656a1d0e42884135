/*
 * Hosts a month calendar above a child statistics fragment and folds it between a full month
 * (Expanded) and a single week row (Collected) by animating the height and top margin of
 * fragmentContainer. CalendarState holds the selected and displayed dates, the week row and the
 * fold status, and both animations and the ViewHolder read it. ViewHolder owns the views and
 * receives calendar and list-scroll callbacks, which call animateExpand or animateCollect. Picking
 * a date passes the start of that day to the child through refreshForTime. onCreateView must run
 * calendarState.init before viewHolder.init, because the adapter and the child's start time are
 * built from that state.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.attendance.view.AttendanceStatisticsPageRootLinearLayout;
import com.tencent.wework.statistics.SS;

import java.util.GregorianCalendar;

import unnamed.DateFormatter;
import unnamed.CalendarUtils;
import unnamed.CalendarDay;
import unnamed.CalendarLayoutAnimation;
import unnamed.CalendarAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.AttendanceManager;
import android.support.v4.app.FragmentTransaction;

public class AttendanceStatisticsFragment3 extends SuperFragment {
    /**
     * Fold state of the calendar. Animating is set in each animation's onAnimationStart, and the
     * scroll and expand triggers check for exactly Collected or Expanded, so none of them starts a
     * second animation mid-run.
     */
    enum CalendarStatus {
        Collected, // 折叠
        Expanded, // 展开
        Animating, // 动画中
    }

    /**
     * Grows the container from its current layout height to the displayed month's height, which is
     * read once at construction, while any negative top margin returns linearly to zero.
     */
    class ExpandAnimation extends Animation {
        private int startHeight = 0;
        private int targetHeight = 0;
        private int startTopMargin = 0;

        public ExpandAnimation() {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.fragmentContainer.getLayoutParams();
            startTopMargin = lp.topMargin;
            startHeight = lp.height;
            CalendarScrollView calendarScrollView = viewHolder.calendarScrollView;
            // 使用当前的
            int startMonthHeight = calendarScrollView.getCurrentMonthHeight();
            targetHeight = startMonthHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.fragmentContainer.getLayoutParams();
            // Linear interpolation: with startHeight 100, targetHeight 500 and interpolatedTime
            // 0.25 the height is 100 + 400 * 0.25 = 200; the int cast truncates.
            lp.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            // A margin left by a collapse shrinks toward 0, e.g. -200 becomes -150 at 0.25 and 0
            // at the end.
            lp.topMargin = (int) (startTopMargin * (1 - interpolatedTime));
            viewHolder.fragmentContainer.setLayoutParams(lp);
        }

    }

    /**
     * Shrinks the container to weekRowCount rows and pulls it up by weekRowCount - 1 rows, so only
     * the selected week's row is left below the top edge; both targets come from calendarState at
     * construction.
     */
    class CollapseAnimation extends Animation {
        private int startHeight = 0;
        private int targetHeight = 0;
        private int topMarginOffset = 0;

        /**
         * Replaces the start height read from the layout params; collectCalendar uses it to
         * collapse without animation from the precomputed month height.
         */
        public CollapseAnimation(int startHeight) {
            this();
            this.startHeight = startHeight;

        }

        public CollapseAnimation() {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.fragmentContainer.getLayoutParams();
            startHeight = lp.height;
            // Example: weekRowCount 3 and rowHeight 40 give a target of 120 and an offset of 80,
            // leaving 40 px, one row, in view.
            targetHeight = calendarState.weekRowCount * CalendarUtils.rowHeight;
            topMarginOffset = (calendarState.weekRowCount - 1) * CalendarUtils.rowHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            setProgress(interpolatedTime);
        }

        /**
         * Also called directly with 1 by collectCalendar to jump to the end state without running
         * the animation.
         */
        public void setProgress(float progress) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.fragmentContainer.getLayoutParams();
            lp.height = (int) (startHeight - (startHeight - targetHeight) * progress);
            // The margin always starts from 0 here, not from the current margin, and ends at
            // -topMarginOffset.
            lp.topMargin = (int) (-topMarginOffset * progress);
            viewHolder.fragmentContainer.setLayoutParams(lp);
        }
    }

    /**
     * Launch arguments stored in the fragment's arguments Bundle under the key "data"; time is a
     * millisecond timestamp, and -1 means unset, which CalendarState.init replaces with the
     * current time.
     */
    public static class Param implements Parcelable {

        long time = -1;

        /**
         * Reads fields in the same order writeToParcel writes them, so adding a field means
         * changing both together.
         */
        protected Param(Parcel in) {
            time = in.readLong();
        }

        public Param() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creates a Bundle when given null and returns the Bundle it used, so a caller passing
         * null must keep the return value.
         */
        public Bundle putInto(Bundle bundle) {
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putParcelable("data", this);

            return bundle;
        }

        /**
         * Never returns null: a missing Bundle or missing entry gives a default Param whose time
         * is -1.
         */
        public static Param fromBundle(Bundle bundle) {
            Param result = null;
            if (bundle != null) {
                result = (Param) bundle.getParcelable("data");
            }
            if (result == null) {
                result = new Param();
            }

            return result;
        }

        /**
         * Used by Bundle.getParcelable to rebuild a Param; the Parcelable contract requires a
         * static field named CREATOR.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    /**
     * Holds the views and listens to calendar clicks, calendar scrolling and the child list's
     * scrolling. collapseCount and expandCount count qualifying scroll events, accumulatedScrollY
     * sums raw finger movement in pixels, and allowCollectExpand permits one expand or collapse
     * per touch gesture until onTouchUp resets it.
     */
    class ViewHolder implements View.OnClickListener, CalendarScrollView.DateActionListener, CalendarScrollView.Listener, AttendanceStatisticsFragment.ScrollListener {
        AttendanceStatisticsPageRootLinearLayout rootLayout;
        View fragmentContainer;
        CalendarScrollView calendarScrollView;
        CalendarAdapter calendarAdapter;
        CalendarLayoutAnimation calendarLayoutAnimation;
        View containerAnchor;
        /**
         * Height of the initially selected month, used as the start height for the collapse
         * without animation.
         */
        int monthHeight = 0;
        private int collapseCount = 0;
        private int expandCount = 0;
        private boolean allowCollectExpand = true;

        private int accumulatedScrollY = 0;

        private float lastEventRawY = -1;

        /**
         * Minimum accumulated finger movement, 80 dp converted to pixels, before a scroll may fold
         * or unfold the calendar.
         */
        final int scrollThreshold = ResourceUtil.dp2px(80);

        @Override
        public void onSelectDate(int year, int month, CalendarDay calendarDay, View view) {
            Logger.v("AttendanceStatisticsFragment3", "ViewHolder.onSelectDate", year, month, calendarDay.getDay());
            calendarState.selectedYear = year;
            calendarState.selectedMonth = month;
            calendarState.selectedDay = calendarDay.getDay();
            CalendarUtils.getWeekRowOfDate(year, month, calendarDay.getDay());

            long[] timeRange = DateFormatter.getDayRange(year, month, calendarDay.getDay());
            refreshForTime(timeRange[0]);
            SS.f(78502610, "check_count_data_click", 1);
        }

        @Override
        public void onDateUnbound(int year, int month, CalendarDay calendarDay, View view) {

        }

        @Override
        public void onDateBound(int year, int month, CalendarDay calendarDay, View view, int weekRows) {
            // Updated as cells bind, so CollapseAnimation later sizes itself from the latest row
            // value.
            calendarState.weekRowCount = CalendarUtils.toWeekRowCount(weekRows);
        }

        @Override
        public void onDateLongPress(CalendarDay calendarDay, View view) {

        }

        @Override
        public void onYearMonthChanged(int month, int year) {
            calendarState.displayedMonth = month;
            calendarState.displayedYear = year;
            calendarLayoutAnimation.startLayoutAnimation();
            CalendarUtils.setCurrentMonth(year, month);
            updateActivityMonth();
        }

        @Override
        public boolean onTouchDown() {
            return false;
        }

        @Override
        public boolean onTouchUp() {
            final boolean needRollback = !allowCollectExpand;
            allowCollectExpand = true;
            accumulatedScrollY = 0;
            lastEventRawY = -1;
            statisticsFragment.setScrollEnabled(false);
            return needRollback;
        }

        @Override
        public void onScrollChange(int scrollStatus, int dy, int source, final float eventRawY) {
            Logger.v("AttendanceStatisticsFragment3", "ViewHolder.onScroll", scrollStatus, dy, calendarState.status, "allowCollectExpand:", allowCollectExpand, "eventRawY", eventRawY);
            // -1 marks that there is no previous sample, so the first event of a gesture only
            // records a baseline.
            if (lastEventRawY == -1){
                lastEventRawY = eventRawY;
            } else {
                float delta = eventRawY - lastEventRawY;
                // The compound assignment casts back to int, so the fractional part of each delta
                // is dropped.
                accumulatedScrollY += delta;
                lastEventRawY = eventRawY;
            }

            Logger.v("AttendanceStatisticsFragment3", "ViewHolder.onScroll", "accumulatedScrollYDelta", accumulatedScrollY);

            // While dragging, each event with dy 0 counts toward expanding; expansion needs at
            // least five such events, a Collected calendar, the threshold distance in either
            // direction and no earlier toggle in this gesture.
            if (scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                if (dy == 0) {
                    collapseCount++;
                    if (collapseCount >= 5 && calendarState.status == CalendarStatus.Collected
                            && Math.abs(accumulatedScrollY) >= scrollThreshold
                            && allowCollectExpand) {
                        animateExpand(source);
                        collapseCount = 0;
                        // Blocks further toggles until onTouchUp, or until the animation ends when
                        // source is 2.
                        allowCollectExpand = false;
                    }
                }
            } else if (scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                // During a fling, events with dy >= 0 count toward collapsing, which needs more
                // than five of them (six at least), an Expanded calendar and the same distance and
                // per-gesture rules.
                if (dy >= 0) {
                    expandCount++;
                    if (expandCount > 5 && calendarState.status == CalendarStatus.Expanded
                            && Math.abs(accumulatedScrollY) >= scrollThreshold
                            && allowCollectExpand) {
                        animateCollect(source, true);
                        expandCount = 0;
                        allowCollectExpand = false;
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Needs rootLayout set and calendarState initialised. Binds the calendar to an adapter
         * that starts on the selected date, schedules a collapse without animation, optionally
         * plays a one-time expand-then-collapse guide, and adds the statistics fragment.
         */
        void init() {
            rootLayout.setListener(new AttendanceStatisticsPageRootLinearLayout.OnExpandListener() {
                @Override
                public void onExpand() {
                    // Only a Collected calendar expands; with source 1, the end of the animation
                    // leaves allowCollectExpand unchanged.
                    if (calendarState.status == CalendarStatus.Collected) {
                        animateExpand(1);
                    }
                }
            });
            fragmentContainer = rootLayout.findViewById(2131297439);
            calendarScrollView = (CalendarScrollView) rootLayout.findViewById(2131297498);
            containerAnchor = rootLayout.findViewById(2131299883);

            calendarAdapter = new CalendarAdapter(getActivity());
            calendarAdapter.setOnItemClickListener(calendarScrollView);
            calendarAdapter.setType(4);
            // GregorianCalendar months are zero-based while calendarState months are one-based,
            // hence the -1; setSelectedDate takes the one-based value.
            calendarAdapter.setCalendar(new GregorianCalendar(calendarState.selectedYear, calendarState.selectedMonth - 1, calendarState.selectedDay));
            calendarAdapter.setSelectedDate(calendarState.selectedYear, calendarState.selectedMonth, calendarState.selectedDay);
            calendarScrollView.setAdapter(calendarAdapter);
            calendarScrollView.setDateActionListener(this);
            calendarScrollView.setSeletedDayChangeAuto(false);
            calendarScrollView.setListener(this);

            calendarLayoutAnimation = new CalendarLayoutAnimation(fragmentContainer, calendarScrollView, new int[]{
                    calendarState.selectedYear, calendarState.selectedMonth, calendarState.selectedDay,
            });
            monthHeight = CalendarUtils.getMonthHeight(calendarState.selectedYear, calendarState.selectedMonth);
            // Starting row for the selected date; onDateBound overwrites it as cells bind.
            calendarState.weekRowCount = CalendarUtils.getWeekRowOfDate(calendarState.selectedYear, calendarState.selectedMonth, calendarState.selectedDay);

            // About 100 ms after creation the calendar snaps to its collapsed state, so status
            // moves from the initial Expanded to Collected.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateCollect(2, false);
                }
            }, 100);
            if (Attendances.AttendancePrefs.shouldShowCalendarGuide()) {
                calendarScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself on the first layout, so the guide runs once:
                        // it expands 500 ms later and collapses with animation 500 ms after that.
                        calendarScrollView.removeOnLayoutChangeListener(this);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateExpand(2);

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateCollect(2, true);
                                    }
                                }, 500);
                            }
                        }, 500);
                    }
                });
            }

            // The child starts at the same time as this page, and its scroll events come back to
            // this holder through setScrollListener.
            AttendanceStatisticsFragment.Param fragmentParam = new AttendanceStatisticsFragment.Param();
            fragmentParam.time = param.time;
            statisticsFragment = AttendanceStatisticsFragment.newInstance(fragmentParam);
            statisticsFragment.setScrollListener(this);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(2131299883, statisticsFragment);
            ft.show(statisticsFragment);
            ft.commit();
        }
    }

    /**
     * status starts Expanded and becomes Collected once the initial collapse from ViewHolder.init
     * has run.
     */
    class CalendarState {
        int weekRowCount = 1;
        int selectedMonth;
        int selectedYear;
        int selectedDay;
        int displayedMonth;
        int displayedYear;
        CalendarStatus status = CalendarStatus.Expanded;
        long startTime;
        /**
         * Makes onStart refresh the child only the first time it runs.
         */
        boolean needsRefresh = true;
        boolean unusedFlag = false;

        /**
         * ymd is indexed year, month, day; the displayed fields must be set before
         * updateActivityMonth, which reads only them.
         */
        void init() {
            param = Param.fromBundle(getArguments());
            if (param.time == -1) {
                param.time = System.currentTimeMillis();
            }
            startTime = param.time;

            AttendanceManager.getInstance().setCurrentTime(startTime);

            final int[] ymd = DateFormatter.getYearMonthDay(param.time);
            selectedYear = ymd[0];
            selectedMonth = ymd[1];
            displayedMonth = selectedMonth;
            displayedYear = selectedYear;
            updateActivityMonth();
            selectedDay = ymd[2];
        }
    }


    /**
     * Created in ViewHolder.init; animateExpand and onTouchUp call it without a null check, so
     * they rely on init having run.
     */
    private AttendanceStatisticsFragment statisticsFragment = null;
    private ViewHolder viewHolder = new ViewHolder();
    private Handler mHandler = new Handler();
    private CalendarState calendarState = new CalendarState();
    private Param param = null;
    private boolean fragmentTopApplied = false;

    public AttendanceStatisticsFragment3() {

    }

    /**
     * Runs 300 ms; status is Animating during the run and Expanded afterwards, when calendar
     * scrolling is allowed again. Source 2 re-enables toggling at the end, while other sources
     * leave that to onTouchUp.
     */
    private void animateExpand(final int source) {
        final Animation l = new ExpandAnimation();

        l.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                calendarState.status = CalendarStatus.Animating;
                // The child list may scroll while the calendar opens; onTouchUp turns this off
                // again.
                statisticsFragment.setScrollEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                calendarState.status = CalendarStatus.Expanded;
                viewHolder.calendarScrollView.setAllowScroll(true);
                if (source == 2) {
                    viewHolder.allowCollectExpand = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        l.setDuration(300);
        viewHolder.fragmentContainer.startAnimation(l);
    }

    /**
     * If the user paged away from the selected month, first scrolls back to the selected date on
     * the next loop pass, then collapses 100 ms later, after the scroll-back has been queued;
     * otherwise collapses at once.
     */
    private void animateCollect(final int source, final boolean trueAnimation) {
        if (calendarState.displayedMonth != calendarState.selectedMonth) {
            Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.animateCollect", "month is not same");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateActivityMonth();
                    CalendarUtils.scrollToDate(calendarState.selectedYear, calendarState.selectedMonth, calendarState.selectedDay, viewHolder.calendarAdapter, viewHolder.calendarScrollView);
                    viewHolder.calendarLayoutAnimation.startLayoutAnimation();
                }
            }, 0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectCalendar(source, trueAnimation);

                }
            }, 100);
        } else {
            Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.animateCollect", "month is same");
            collectCalendar(source, trueAnimation);
        }
    }

    /**
     * trueAnimation picks a 300 ms CollapseAnimation from the current height, or a jump posted to
     * the handler that starts from the month height. Both end with status Collected and calendar
     * scrolling disabled.
     */
    private void collectCalendar(final int source, final boolean trueAnimation) {
        if (trueAnimation) {
            final Animation l = new CollapseAnimation();

            l.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    calendarState.status = CalendarStatus.Animating;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.onAnimationEnd", viewHolder.containerAnchor.getY());
                    calendarState.status = CalendarStatus.Collected;
                    viewHolder.calendarScrollView.setAllowScroll(false);
                    if (source == 2) {
                        viewHolder.allowCollectExpand = true;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            l.setDuration(300);
            viewHolder.fragmentContainer.startAnimation(l);
        } else {
            // The constructor reads weekRowCount now, before the posted jump runs.
            final CollapseAnimation l = new CollapseAnimation(viewHolder.monthHeight);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.setProgress(1);

                    calendarState.status = CalendarStatus.Collected;
                    viewHolder.calendarScrollView.setAllowScroll(false);
                }
            });
        }
    }

    /**
     * Stores param in a new arguments Bundle; param must not be null because putInto is called on
     * it.
     */
    public static AttendanceStatisticsFragment3 newInstance(Param param) {
        final AttendanceStatisticsFragment3 fragment = new AttendanceStatisticsFragment3();
        final Bundle result = new Bundle();
        param.putInto(result);
        fragment.setArguments(result);
        return fragment;
    }

    private void updateActivityMonth() {
        final FragmentActivity activity = getActivity();
        // Does nothing when the fragment is detached or hosted by another activity; instanceof
        // already rules out null.
        if (activity != null && activity instanceof AttendanceActivity2) {
            ((AttendanceActivity2) activity).setStatisticsYearMonth(calendarState.displayedYear, calendarState.displayedMonth);
        }
    }

    private void refreshForTime(long time) {
        // Does nothing until the child exists; otherwise sets the shared current time, then has
        // the child reload for it and play its update animation.
        if (statisticsFragment != null) {
            AttendanceManager.getInstance().setCurrentTime(time);
            statisticsFragment.changeTime(time);
            statisticsFragment.updateAnimation();
        }
    }

    public void onDateChanged(int year, int month, int day) {

    }

    public int[] getSelectedDate() {
        // Returns a new array of year, one-based month and day each time.
        return new int[]{calendarState.selectedYear, calendarState.selectedMonth, calendarState.selectedDay};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: state first, then inflation, then init, which reads both.
        calendarState.init();
        viewHolder.rootLayout = (AttendanceStatisticsPageRootLinearLayout) inflater.inflate(2131494434, null);

        viewHolder.init();
        return viewHolder.rootLayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.onHiddenChanged", "hidden:", hidden);
        if (!hidden) {
            Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.onHiddenChanged", "really show!");
            SS.f(78503139, "daka_tab2_admin", 1);

            if (!fragmentTopApplied) {
                viewHolder.rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.v("AttendanceStatisticsFragment3", "ViewHolder.delay get fragmentContainer Y", viewHolder.containerAnchor.getY());
                        viewHolder.rootLayout.setFragmentContainerTop((int) viewHolder.containerAnchor.getY());
                        fragmentTopApplied = true;
                    }
                }, 300);
            }
        } else {
            Logger.v("AttendanceStatisticsFragment3", "AttendanceStatisticsFragment3.onHiddenChanged", "really hidden!");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the child with the launch time once; later starts keep whatever date the user
        // picked.
        if (calendarState.needsRefresh) {
            refreshForTime(param.time);
            calendarState.needsRefresh = false;
        }
    }
}
