/*
 * Shows one fragment page per day in a three-page pager: the day before, the chosen day and the
 * day after. The user can step between days, pick a day from a calendar or a wheel picker, and
 * switch a use type. DateState holds the three day timestamps, always built around index 1.
 * ViewHolder owns the views, the pager adapter and the fragment cache. When a swipe settles on an
 * outer page, shiftPages rotates the cache and re-centres the dates so the viewed day returns to
 * the middle page; a submitted calendar date reaches the same method through onDateSelected.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mm.ui.widget.picker.YADatePicker;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateFormatter;
import unnamed.CalendarHeightAnimation;
import unnamed.CalendarHelper;
import unnamed.CalendarDay;
import unnamed.CalendarAdapter;
import unnamed.TimeFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.WheelDatePicker;
import unnamed.PickerHelper;
import unnamed.PickerItem;

public class EnterpriseMemberAnalysisFormActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Intent extra holding how many days before today the first shown day is; initLayout reads it
     * back into dateState.
     */
    private static final String KEY_DAYS_AGO = "key_days_ago";

    private ViewHolder holder;
    private DateState dateState = new DateState();
    /**
     * Built lazily on the first top-bar tap and reused afterwards; null until then.
     */
    private PickerHelper useTypePicker;

    /**
     * Returns null when from is null. params must not be null, since its daysAgo is read without a
     * check.
     */
    public static Intent createIntent(Activity from, LaunchParams params) {
        if (from == null) {
            return null;
        }

        Intent intent = new Intent(from, EnterpriseMemberAnalysisFormActivity.class);
        intent.putExtra(KEY_DAYS_AGO, params.daysAgo);
        return intent;
    }

    /**
     * seletedPage true makes the fragment reload its data; false only redraws it from what it
     * already holds. An index with no fragment yet is skipped. An index outside 0 to 2, such as
     * currentIndex + 1 on the last page, throws and is logged by the catch instead of crashing the
     * screen.
     */
    private void updatePage(int index, boolean seletedPage) {
        Logger.d("EnterpriseMemberAnalysisFormActivity", "updatePageData:" + index);
        try {
            if (holder.fragments[index] == null) {
                return;
            }
            if (seletedPage) {
                holder.fragments[index].loadData();
            } else {
                holder.fragments[index].updateView();
            }

        } catch (Exception e) {
            Logger.e("EnterpriseMemberAnalysisFormActivity", e);
        }
    }

    /**
     * Shows a fixed label when the viewed day is today and a formatted date otherwise. It then
     * passes the same timestamp to updateDate, so the calendar and title follow the pager.
     */
    private void refreshDateText() {
        String date;

        if (TimeFormatter.isToday(dateState.dayTimes.get(holder.currentIndex))) {
            date = ResourceUtil.getString(2131822602);
        } else {
            date = TimeFormatter.format(ResourceUtil.getString(2131823923), dateState.dayTimes.get(holder.currentIndex) );
        }

        holder.dateText.setText(date);

        holder.updateDate(dateState.dayTimes.get(holder.currentIndex));
    }

    /**
     * Disables next when the viewed timestamp plus 24 h is still later than now. Example: today's
     * entry plus 24 h is in the future, so next is off; an entry a full day old plus 24 h is not
     * later than now, so next is on.
     */
    private void updateNextButton() {
        if (dateState.dayTimes.get(holder.currentIndex) + 24 * 60 * 60 * 1000 > System.currentTimeMillis()) {
            holder.nextButton.setEnabled(false);
        } else {
            holder.nextButton.setEnabled(true);
        }
    }

    /**
     * Disables previous once the viewed timestamp is earlier than exactly seven 24-hour spans
     * before now.
     */
    private void updatePreButton() {
        if (dateState.dayTimes.get(holder.currentIndex) < getOneWeekAgo()) {
            holder.preButton.setEnabled(false);
        } else {
            holder.preButton.setEnabled(true);
        }
    }

    /**
     * Builds the three-item picker on first use, then toggles it. A second tap dismisses it;
     * otherwise it opens with the use type stored in IOpenApi preselected.
     */
    private void showUseTypePicker() {
        if (useTypePicker == null) {
            // 注意不要随便调整顺序,使用1,2,3表示使用类型
            final LinkedHashMap<Integer, String> infoIds = new LinkedHashMap<>();
            infoIds.put(1, ResourceUtil.getString(2131826434));
            infoIds.put(2, ResourceUtil.getString(2131826435));
            infoIds.put(3, ResourceUtil.getString(2131826439));

            final ArrayList<PickerItem> itemList = new ArrayList<>();
            for (final Map.Entry<Integer, String> entry : infoIds.entrySet()) {
                final String label = entry.getValue();
                // Each runnable captures its own map entry. Choosing an item stores that key (1, 2
                // or 3) as the use type, then redraws the current page and both neighbours from
                // their held data without reloading.
                itemList.add(new PickerItem(entry.getKey(), label, new Runnable() {
                    @Override
                    public void run() {
                        useTypePicker.dismiss();
                        IOpenApi.get().setmMemberAnalysisUseType(entry.getKey());
                        // 刷新当前页
                        updatePage(holder.currentIndex, false);
                        // 刷新右边页
                        updatePage(holder.currentIndex + 1, false);
                        // 刷新左边页
                        updatePage(holder.currentIndex - 1, false);

                        SS.report(78502730, "managecorp_contactuse_details_screen", 1);
                    }
                }));
            }

            PickerItem[] inits = itemList.toArray(new PickerItem[itemList.size()]);
            // attach binds the picker into pickerContainer, which holder.init looks up, so this
            // needs the layout to be initialised first.
            useTypePicker = ISetting.get().initPickerHelper(EnterpriseMemberAnalysisFormActivity.this).setItems(inits);

            useTypePicker.attach(holder.pickerContainer);
            useTypePicker.setListener(new PickerHelper.Listener() {
                @Override
                public void onShow() {

                    TopBarView topBarView = holder.topBarView;
                }

                @Override
                public void onDismiss() {
                    TopBarView topBarView = holder.topBarView;
                }

                @Override
                public void onCancel() {
                    // Cancelling only dismisses the picker; the stored use type is left unchanged.
                    useTypePicker.dismiss();
                }
            });
        }

        if (useTypePicker.isShow()) {
            useTypePicker.dismiss();
        } else {
            int mContactManageType = IOpenApi.get().getmMemberAnalysisUseType();
            useTypePicker.show(mContactManageType);
        }
    }

    /**
     * Exactly seven 24-hour spans before the current time, not the start of that day.
     * 7*24*60*60*1000 is 604,800,000, which still fits in an int.
     */
    private long getOneWeekAgo() {
        return System.currentTimeMillis() - 7*24*60*60*1000;
    }

    /**
     * Index of the middle page, which holds the chosen day. dayTimes, the pager's default start
     * page and shiftPages all treat index 1 as the centre.
     */
    private static int getTodayIndex() {
        return 1;
    }

    /**
     * Button 1 closes the screen and button 16 opens the use-type picker, as routed in
     * onTopBarViewButtonClicked; button 2 only carries a title string.
     */
    private void initTopBarView() {
        holder.topBarView.setButton(1, 2131236417, -1);
        holder.topBarView.setButton(2, -1, ResourceUtil.getString(2131826440));
        holder.topBarView.setButton(16, 2131233314, -1);
        holder.topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Re-centres the three days on the picked date first, so the pages rebuilt by
     * notifyDataSetChanged read the new times. The date text, both buttons and a full reload of
     * the current page follow.
     */
    public void onDateSelected(int year, int month, int day) {
        dateState.setBaseTime(DateFormatter.getTimeInMillis(year, month, day));
        holder.pagerAdapter.notifyDataSetChanged();
        refreshDateText();
        updateNextButton();
        updatePreButton();
        updatePage(holder.currentIndex, true);
    }

    @Override
    public void bindView() {

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        holder = new EnterpriseMemberAnalysisFormActivity.ViewHolder();

        if (getIntent() != null) {
            dateState.daysAgo = getIntent().getIntExtra(KEY_DAYS_AGO, 0);
        }

        dateState.init();

        holder.root = (ViewGroup) inflater.inflate(2131495690, null);
        holder.init();
        setContentView(holder.root);

        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Sets the use type back to 1 each time initData runs, so the picker opens on the first
        // entry.
        IOpenApi.get().setmMemberAnalysisUseType(1);
    }

    @Override
    public void initView() {
        initTopBarView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1: {
                finish();
                break;
            }
            case 16: {
                showUseTypePicker();
                break;
            }
        }
    }

    /**
     * Options for createIntent. daysAgo 0 starts on today and 7 on the day a week back. Values 1
     * to 6 centre on that many days back; larger values other than 7 are capped at 6 by
     * DateState.init.
     */
    public static class LaunchParams {
        public int daysAgo = 0;
    }

    /**
     * Holds the pending calendar fields, the chosen timestamp and the three page timestamps.
     * Calendar clicks rewrite year, month and day before a submit applies them.
     */
    class DateState {

        int year;
        int month;
        int day;
        long selectedTime;
        int daysAgo;
        private List<Long> dayTimes = null; // 三个需要展示的日期时间戳

        /**
         * Publishes the time through IOpenApi, then rebuilds dayTimes as time minus (1 - i) days
         * for i = 0..2. Example: time T gives T - 86,400,000, T, T + 86,400,000, so index 1 is
         * always the chosen day. After the first call the list is cleared and refilled, not
         * replaced.
         */
        void setBaseTime(long time) {
            selectedTime = time;
            IOpenApi.get().setmCurrentFragmentTime(selectedTime);

            if (dayTimes == null) {
                dayTimes = new ArrayList<Long>();
            } else {
                dayTimes.clear();
            }

            for(int i = 0; i < 3 ; i++) {
                dayTimes.add(selectedTime -
                        (getTodayIndex() - i) * 24 * 60 * 60 * 1000);
            }
        }

        void init() {
            // Starts min(daysAgo, 6) whole days before now. Example: daysAgo 3 gives now minus
            // 259,200,000 ms. daysAgo 7 gives now minus six days; its left page is then the day a
            // week back, which holder.init selects.
            setBaseTime(System.currentTimeMillis() - Math.min(daysAgo, 6) * 60 * 60 * 24L * 1000);
        }
    }

    /**
     * Owns the views, the day pager and its fragment cache, and answers page, click, picker and
     * handler callbacks. Most of its methods read and write the outer dateState.
     */
    class ViewHolder implements Handler.Callback, ViewPager.OnPageChangeListener, View.OnClickListener,
            WheelDatePicker.DateListener, WheelDatePicker.ResultListener, WheelDatePicker.IconListener {
        /**
         * Used only as the Message.what code for re-showing the date picker, not as a delay;
         * checkPickerDate passes the 500 ms delay.
         */
        private static final int DELAY_SHOW_DATE_PICKER = 100;
        /**
         * Last known calendar height in pixels. The height animation keeps it updated, so each new
         * animation starts from the current size.
         */
        int calendarHeight = 0;
        boolean firstLayout = true;
        // 用于计算日历高度的View
        View calendarContainer;

        ViewGroup root;
        TopBarView topBarView;
        View maskView;
        CalendarScrollView calendarView;
        CalendarAdapter calendarAdapter;
        CalendarHeightAnimation calendarAnimator;

        WheelDatePicker datePicker;
        ConfigurableTextView titleText;
        View bottomView;
        ViewGroup footer;
        View submitButton;

        TextView dateText;
        View preButton;
        View nextButton;
        ViewGroup pickerContainer;
        private Handler mHandler;

        /**
         * Fragment shown at each pager position. instantiateItem fills it and shiftPages rotates
         * it; an entry stays null until its page has been created.
         */
        private EnterpriseMemberAnalysisFormFragment[] fragments = new EnterpriseMemberAnalysisFormFragment[3];
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Two pages when the centre day is today, so no page exists for tomorrow; three
                // otherwise.
                boolean isToday = DateFormatter.isSameDay(dateState.dayTimes.get(getTodayIndex()), System.currentTimeMillis());
                boolean isOneWeek = DateFormatter.isSameDay(dateState.dayTimes.get(getTodayIndex()), getOneWeekAgo());

                int textCount;
                if (isToday) {
                    textCount = getTodayIndex() + 1;
                } else {
                    textCount = 3;
                }

                return textCount;
            }

            @Override
            public int getItemPosition(Object object) {
                // -2 is PagerAdapter.POSITION_NONE. It makes every notifyDataSetChanged rebuild
                // all pages, so each page is instantiated again and given the re-centred times.
                return -2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page's fragment is re-attached by its tag without getItem, so its day is set here.
                EnterpriseMemberAnalysisFormFragment fragment = (EnterpriseMemberAnalysisFormFragment) super.instantiateItem(container, position);
                if (fragment.isDetached()) {
                    fragment.onTimeChanged(dateState.dayTimes.get(position));
                }
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                // Called only while no fragment holds this page's tag, so a new one is made for it.
                Logger.v("EnterpriseMemberAnalysisFormActivity", "new EnterpriseMemberAnalysisFormFragment");
                EnterpriseMemberAnalysisFormFragment.PageArgs inArgs = new EnterpriseMemberAnalysisFormFragment.PageArgs();
                inArgs.time = dateState.dayTimes.get(position);
                inArgs.pageMode = true;
                return EnterpriseMemberAnalysisFormFragment.newInstance(inArgs);
            }
        };
        ViewPager viewPager;
        /**
         * Pager position the user is on; shiftPages moves it back to 1 after each settled swipe.
         */
        int currentIndex = getTodayIndex();
        boolean pageChanged = false;

        /**
         * Does nothing until the current page has a fragment, so a submit before the pager has
         * built its pages is ignored.
         */
        private void selectDate(int year, int month, int day) {
            EnterpriseMemberAnalysisFormFragment selectedFragment = fragments[currentIndex];

            if (selectedFragment == null) {
                return;
            }

            onDateSelected(year, month, day);
        }

        private void showMask() {
            maskView.setVisibility(View.VISIBLE);
        }

        private void hideMask() {
            maskView.setVisibility(View.GONE);
        }

        /**
         * Creates the animation once; its listener writes every intermediate height back to
         * calendarHeight. Each run lasts 300 ms, from that height to the height of the month now
         * shown.
         */
        private void animateCalendar() {
            if (calendarAnimator == null) {
                calendarAnimator = new CalendarHeightAnimation(calendarContainer, new CalendarHeightAnimation.HeightListener() {
                    @Override
                    public void onHeightChanged(int h) {
                        calendarHeight = h;
                    }
                });
            }
            calendarAnimator.setDuration(300);
            calendarAnimator.setHeightRange(calendarHeight, calendarView.getCurrentMonthHeight());
            calendarView.startAnimation(calendarAnimator);
        }

        /**
         * Animates one page left. onPageSelected, and then shiftPages once scrolling is idle,
         * finish the step; onNextDay works the same way to the right.
         */
        private void onPreDay() {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onPreDay");
            SS.report(78502730, "managecorp_contactuse_details_time_switch", 1);
            viewPager.setCurrentItem(currentIndex - 1, true);
        }

        /**
         * Tapping the date text only shows the mask; a chosen day is applied later by the submit
         * button.
         */
        private void onCurDay() {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onCurDay");
            SS.report(78502730, "managecorp_contactuse_details_time", 1);
            showMask();

        }

        private void onNextDay() {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onNextDay");
            SS.report(78502730, "managecorp_contactuse_details_time_switch", 1);
            viewPager.setCurrentItem(currentIndex + 1, true);
        }

        private int[] getTodayDate() {
            return DateFormatter.splitDate(System.currentTimeMillis());
        }

        /**
         * Scrolls every created page back to its top, so a page that now shows another day does
         * not keep its old scroll position.
         */
        private void scrollToTop() {
            if (fragments != null){
                for (int i = 0; i < fragments.length; ++i) {
                    if (fragments[i] != null){
                        fragments[i].scrollToTop();
                    }
                }
            }
        }

        /**
         * Compares the picker's year, then month, then day with today's. If the picked date is
         * after today, the picker is scheduled to show again in 500 ms. Any pending show is
         * removed first, so only the latest check counts. Example: the same year and month with a
         * later day reaches the third branch.
         */
        public void checkPickerDate(YADatePicker picker) {
            Logger.log("EnterpriseMemberAnalysisFormActivity", "onWheelDatePickerResult");
            int today[] = DateFormatter.splitDate(System.currentTimeMillis());

            mHandler.removeMessages(DELAY_SHOW_DATE_PICKER);
            if (picker.getYear() > today[0]) {
                mHandler.sendEmptyMessageDelayed(DELAY_SHOW_DATE_PICKER, 50L * 10);//500ms
            } else if (picker.getYear() == today[0] && picker.getMonth() > today[1]) {
                mHandler.sendEmptyMessageDelayed(DELAY_SHOW_DATE_PICKER, 50L * 10);
            } else if (picker.getYear() == today[0] && picker.getMonth() == today[1] && picker.getDayOfMonth() > today[2]) {
                mHandler.sendEmptyMessageDelayed(DELAY_SHOW_DATE_PICKER, 50L * 10);
            }
        }

        @Override
        public void onWheelDatePickerResult(boolean hasResult, YADatePicker picker) {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onWheelDatePickerResult hasResult", hasResult);
            if (hasResult) {
                onDateSelected(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }

            datePicker.hide();
        }

        @Override
        public void setDateIconActive() {
            dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231229, 0);
        }

        @Override
        public void setDateIconInactive() {
            dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231226, 0);
        }

        /**
         * Builds the title from dateState's year, month and day rather than a page timestamp, so
         * calendar clicks show up here before submit. titleText is still null when refreshDateText
         * runs early in init.
         */
        void updateTitle() {
            long time = DateFormatter.getTimeInMillis(dateState.year, dateState.month, dateState.day);
            if (titleText != null){
                titleText.setText(DateFormatter.formatDate(ResourceUtil.getString(2131827569), time));
            }
        }

        @Override
        public boolean handleMessage(Message msg){
            boolean ret = false;

            switch (msg.what) {
                case DELAY_SHOW_DATE_PICKER:
                    ret = true;
                    datePicker.show();
                    break;
            }
            return ret;
        }

        /**
         * Splits time into year, month and day and stores them in dateState. The calendar scroll
         * is skipped while calendarView or calendarAdapter is still null, as happens when page
         * selection fires during init.
         */
        public void updateDate(long time) {
            int[] dates = DateFormatter.splitDate(time);
            dateState.year = dates[0];
            dateState.month = dates[1];
            dateState.day = dates[2];

            if (calendarView != null && calendarAdapter != null) {
                CalendarHelper.scrollToDate(dateState.year, dateState.month, dateState.day, calendarAdapter, calendarView);
            }
            updateTitle();
        }

        /**
         * The pager is attached and moved to its start page before the calendar and title views
         * are looked up. updateDate and updateTitle must therefore tolerate null views.
         */
        void init() {
            pickerContainer = (ViewGroup) root.findViewById(2131303201);

            viewPager = (ViewPager) root.findViewById(2131305065);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);

            topBarView = (TopBarView) root.findViewById(2131304652);
            // Main-looper handler with this holder as its callback; it only serves the delayed
            // re-show of the date picker.
            mHandler = new Handler(Looper.getMainLooper(), this);

            preButton = root.findViewById(2131302546);
            preButton.setOnClickListener(this);

            dateText = (TextView) root.findViewById(2131298355);
            dateText.setOnClickListener(this);

            nextButton = root.findViewById(2131302053);
            nextButton.setOnClickListener(this);
            nextButton.setEnabled(false);

            datePicker = new WheelDatePicker(EnterpriseMemberAnalysisFormActivity.this, (ViewGroup) getWindow().getDecorView().findViewWithTag(ResourceUtil.getString(2131827246)), this, this);
            datePicker.setIconListener(this);
            // dayTimes is already built by DateState.init, so the page count computed here
            // reflects the start day.
            pagerAdapter.notifyDataSetChanged();

            // daysAgo 0 centres on today, so getCount gives two pages and item 2 lies past the
            // end. daysAgo 7 starts on the left page, the day a week back.
            if (dateState.daysAgo == 0) {
                viewPager.setCurrentItem(2, false);

            } else if (dateState.daysAgo == 7) {
                viewPager.setCurrentItem(0, false);
                currentIndex = 0;

                refreshDateText();
                updateNextButton();
                updatePreButton();
                // For the day a week back, shiftPages returns at once. The pager therefore stays
                // on page 0 with no earlier page, and currentIndex is set by hand to match.
                shiftPages(true);

            } else {
                viewPager.setCurrentItem(getTodayIndex(), false);
            }

            maskView = root.findViewById(2131297485);

            calendarView = (CalendarScrollView) root.findViewById(2131297498);
            calendarAdapter = new CalendarAdapter(EnterpriseMemberAnalysisFormActivity.this);
            calendarView.setAdapter(calendarAdapter);
            calendarAdapter.setType(1);

            // The calendar always opens on today's date, replacing any fields that refreshDateText
            // set from the start page.
            int[] dates = getTodayDate();
            dateState.year = dates[0];
            dateState.month = dates[1];
            dateState.day = dates[2];
            // GregorianCalendar counts months from 0, so the stored month is lowered by one.
            calendarAdapter.setCurrentDate(new GregorianCalendar(dateState.year, dateState.month - 1, dateState.day));

            calendarAdapter.setOnItemClickListener(calendarView);
            calendarAdapter.setSelectedDate(dateState.year, dateState.month, dateState.day);
            calendarView.setDateActionListener(new CalendarScrollView.DateActionListener() {

                @Override
                public void onMonthChange(int year, int month) {
                    // Resizes the calendar to the height of the month just shown.
                    animateCalendar();
                }

                @Override
                public void onDayItemClick(CalendarDay item, View view) {

                }

                @Override
                public void onDayClick(int year, int month, CalendarDay dateItem, View view) {
                    // A day click only marks the selection and updates the pending date and title;
                    // the pages change only on submit.
                    calendarAdapter.setSelectedDate(year, month, dateItem.getDay());
                    dateState.year = year;
                    dateState.month = month;
                    dateState.day = dateItem.getDay();
                    updateTitle();
                }

                @Override
                public void onDayLongClick(int year, int month, CalendarDay dateItem, View view) {

                }
            });
            calendarView.setSeletedDayChangeAuto(false);
            footer = (ViewGroup) root.findViewById(2131297438);

            footer.setOnClickListener(this);

            titleText = (ConfigurableTextView) root.findViewById(2131298490);
            updateTitle();

            submitButton = root.findViewById(2131298486);
            submitButton.setOnClickListener(this);

            bottomView = root.findViewById(2131298270);
            bottomView.setOnClickListener(this);

            calendarContainer = root.findViewById(2131297439);
            // Runs once: on the first layout it records the month height, fixes the container to
            // that height after 200 ms, and removes itself.
            calendarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    calendarHeight = calendarView.getCurrentMonthHeight();
                    if (firstLayout) {
                        holder.calendarContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup.LayoutParams params = calendarContainer.getLayoutParams();
                                params.height = calendarHeight;
                                calendarContainer.setLayoutParams(params);
                            }
                        }, 200);
                        firstLayout = false;
                        calendarContainer.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }

        /**
         * Brings the viewed day back to the middle page. Example: with currentIndex 0, fragments
         * [a, b, c] become [c, a, b], so a sits at index 1; with currentIndex 2 they become [b, c,
         * a]. It returns early when already in the middle, and also when the viewed day is the day
         * a week back, which stays on the left page.
         */
        void shiftPages(boolean recenterDates) {

            boolean isOneWeek = DateFormatter.isSameDay(dateState.dayTimes.get(currentIndex), getOneWeekAgo());
            if (isOneWeek){
                return;
            }

            int todayIndex = getTodayIndex();

            if (currentIndex == todayIndex) {
                return;
            }

            // currentIndex is 0, 1 or 2, and 1 has already returned, so shift is always 1.
            int shift = Math.abs(todayIndex - currentIndex);

            if (currentIndex < todayIndex) {
                EnterpriseMemberAnalysisFormFragment[] array = Arrays.copyOfRange(fragments, fragments.length - shift, fragments.length);
                for (int m = fragments.length - 1; m > shift - 1; m--) {
                    fragments[m] = fragments[m - shift];
                }
                for (int m = 0; m < array.length; m++) {
                    fragments[m] = array[array.length - 1 - m];
                }
            } else if (currentIndex > 1) {
                EnterpriseMemberAnalysisFormFragment[] array = Arrays.copyOfRange(fragments, 0, shift);
                for (int m = 0; m < fragments.length - shift; m++) {
                    fragments[m] = fragments[m + shift];
                }
                for (int m = 0; m < array.length; m++) {
                    fragments[fragments.length - shift + m] = array[array.length - 1 - m];
                }
            }

            scrollToTop();

            // When recenterDates is true, the dates are re-centred on the day being viewed. The submit path
            // passes false because onDateSelected has already centred them on the picked day.
            if (recenterDates) {
                dateState.setBaseTime(dateState.dayTimes.get(currentIndex));
            }
            // Rebuilds every page with the current times, then jumps to the middle with the
            // listener removed, so the jump is not handled as another page selection.
            pagerAdapter.notifyDataSetChanged();
            viewPager.removeOnPageChangeListener(this);
            currentIndex = todayIndex;
            viewPager.setCurrentItem(todayIndex, false);
            viewPager.addOnPageChangeListener(this);
        }

        @Override
        public void onClick(View view){
            // Routes by view id: previous, date text, next, the bottom view (which closes the
            // mask) and submit.
            int id = view.getId();

            if (id == 2131302546) {
                onPreDay();
            } else if (id == 2131298355) {
                onCurDay();
            } else if (id == 2131302053) {
                onNextDay();
            } else if (id == 2131298270) {
                hideMask();
            } else if (id == 2131298486) {
                // Submit accepts the calendar date only from one week plus one day before now up
                // to now. Outside that range the date is dropped and only the mask closes.
                // Example: a day five days back passes; a day ten days back is dropped.
                long time = DateFormatter.getTimeInMillis(dateState.year, dateState.month, dateState.day);

                if (time >= getOneWeekAgo() - (60*60*24*1000) &&
                        time <= System.currentTimeMillis()) {
                    selectDate(dateState.year, dateState.month, dateState.day);
                    shiftPages(false);
                    refreshDateText();
                    updateNextButton();
                    updatePreButton();
                    // Reloads the middle page after shiftPages has moved the pager there.
                    updatePage(currentIndex, true);
                }
                hideMask();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onPageScrollStateChanged", state, pageChanged);

            // Waits for the idle state after a page change, so pages are rebuilt and re-centred
            // only once the swipe has settled.
            if (state == ViewPager.SCROLL_STATE_IDLE && pageChanged) {
                shiftPages(true);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Logger.d("EnterpriseMemberAnalysisFormActivity", "onPageScrolled", position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int page) {
            // Records whether the page really changed, then updates currentIndex, the date text
            // and both buttons at once, so they show the new day before shiftPages re-centres it.
            if (currentIndex == page) {
                pageChanged = false;
            } else {
                pageChanged = true;
            }

            Logger.v("EnterpriseMemberAnalysisFormActivity", "onPageSelected", page, pageChanged);

            currentIndex = page;

            refreshDateText();

            updateNextButton();
            updatePreButton();

            scrollToTop();
        }
    }
}
