/*
 * Custom view that lets the user pick an appointment time with day, hour, minute and, in 12-hour
 * mode, am/pm wheels. It keeps the result in chosenTime as epoch seconds and shows whether the
 * current conversation's members are busy in the hour that follows. Wheel listeners write
 * dayIndex, hour, min and amPm, then updateChosenTime rebuilds chosenTime, notifies the
 * AppointmentListener and starts a busy query. In the other direction, applyTime splits a
 * timestamp into those fields and refreshPickers moves the wheels to match. BusyHelper carries the
 * busy query through the calendar service, the user lookup and message building, back to the busy
 * text.
 */
package com.tencent.wework.enterprise.todo.calendarchat;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.todo.calendarchat.freebusy.AppointmentFreeBusyActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.picker.view.WheelView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import unnamed.AppointmentListener;
import unnamed.CalendarDateUtil;
import unnamed.ChosenTimeCallback;
import kotlin.collections.CollectionsKt;
import unnamed.ConversationItem;
import unnamed.DayWheelAdapter;
import unnamed.ListWheelAdapter;
import unnamed.OnItemSelectedListener;
import unnamed.ResourceUtil;
import kotlin.text.StringsKt;

public final class AppointmentTimeLayout extends RelativeLayout {

    /**
     * Static, so every instance shares it; the busy callback classes call its static forwarding
     * methods with this instance.
     */
    public static final BusyHelper helper = new BusyHelper();
    /**
     * Length in seconds of the busy-query window that starts at chosenTime.
     */
    private static final int ONE_HOUR = 60 * 60;
    /**
     * Minute wheel granularity; the wheel holds four entries, for 0, 15, 30 and 45 minutes.
     */
    private static final int minuteStep = 15;
    private final String TAG = "AppointmentTimeLayout";
    /**
     * Absolute day index from CalendarDateUtil; the day wheel position is this value minus today's
     * index, so position 0 means today.
     */
    private int dayIndex = CalendarDateUtil.INSTANCE.getTodayIndex();
    /**
     * hour is 0-23 in 24-hour mode and 0-11 otherwise, where 0 stands for 12; amPm is -1 in
     * 24-hour mode, else the Calendar.AM_PM value 0 or 1.
     */
    private int hour = 8, min, amPm;
    /**
     * Selected time in epoch seconds, not milliseconds; it is multiplied by 1000 before being
     * given to Calendar.
     */
    private long chosenTime;
    private long conversationId;
    /**
     * Stays null until setConversationId finds the conversation, and loadBusyStatus skips the
     * query while it is null.
     */
    private Collection<Long> conversationMembers;

    private AppointmentListener appointmentListener;

    public AppointmentTimeLayout(Context context) {
        super(context);
        init();
    }

    public AppointmentTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters here: the click listeners are set first, applyTime fills the fields from the
     * current time rounded up to a half hour, initPickers installs the adapters and wheel
     * listeners, refreshPickers moves the wheels to the fields, and updateChosenTime computes
     * chosenTime and starts the first busy query.
     */
    private void init() {
        inflate(getContext(), 2131494730, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.dipToPx(383)));
        setBackgroundColor(ResourceUtil.getColor(2131100297));
        // tapping the busy state text opens the free/busy page
        ((TextView) findViewById(2131297375)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "chosedTime: " + chosenTime);

                SS.Reporter.reportEvent("booktime_busymap_click");
                // The page opens at the current chosenTime for this conversation; a time chosen
                // there comes back through setChosenTime, which moves the wheels and queries busy
                // status again.
                AppointmentFreeBusyActivity.Companion.start(getContext(), chosenTime, conversationId,
                        new ChosenTimeCallback() {
                            @Override
                            public void onTimeChosen(Activity activity, long time) {
                                setChosenTime(time);
                            }
                        });
            }
        });

        // resends the current time to the listener
        ((ImageView) findViewById(2131297671)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppointmentListener listener = appointmentListener;
                if (listener != null) {
                    listener.onTimeChanged(chosenTime,
                            CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(chosenTime));
                }
            }
        });

        applyTime(BusyHelper.roundTime(helper, System.currentTimeMillis() / 1000));

        initPickers();
        refreshPickers();
        updateChosenTime();

    }

    /**
     * Both branches restyle the same background, text colour and tinted icon, so a later call with
     * the other flag fully undoes the previous look.
     */
    private void updateBusyHighlight(boolean isBusy) {
        if (isBusy) {
            View midBg = findViewById(2131301733);
            midBg.setBackground(ResourceUtil.getDrawable(2131231066));
            TextView busyState = findViewById(2131297375);
            busyState.setTextColor(ResourceUtil.getColor(2131099947));
            ImageView img = findViewById(2131297373);
            img.setImageDrawable(ResourceUtil.getTintedDrawable(2131236057,
                    ResourceUtil.getColor(2131099947)));
        } else {
            View midBg = findViewById(2131301733);
            midBg.setBackground(ResourceUtil.getDrawable(2131231065));
            TextView busyState = findViewById(2131297375);
            busyState.setTextColor(ResourceUtil.getColor(2131099946));
            ImageView img = findViewById(2131297373);
            img.setImageDrawable(ResourceUtil.getTintedDrawable(2131236057,
                    ResourceUtil.getColor(2131099946)));
        }
    }

    /**
     * Common wheel setup that starts each wheel as non-cyclic; initPickers later makes the hour
     * and minute wheels cyclic.
     */
    private void styleWheel(WheelView wheelView) {
        wheelView.setCurrentItem(0);
        wheelView.setIsOptions(true);
        wheelView.setDividerType(WheelView.DividerType.NONE);
        wheelView.setTextColorCenter(ResourceUtil.getColor(2131101760));
        wheelView.setVisibleItemCount(7);
        wheelView.setCyclic(false);
    }

    /**
     * Moves each wheel to the stored fields and rebuilds the hour labels for the current mode; it
     * does not recompute chosenTime.
     */
    private void refreshPickers() {
        // day picker
        ((WheelView) findViewById(2131298505)).setCurrentItem(dayIndex - CalendarDateUtil.INSTANCE.getTodayIndex());

        List<String> list = new ArrayList<>();
        // a negative amPm means 24-hour format, so the am/pm picker is hidden
        if (amPm < 0) {
            ((WheelView) findViewById(2131296565)).setVisibility(View.GONE);

            for (int i = 0; i <= 23; i++) {
                list.add(String.valueOf(i));
            }
            ((WheelView) findViewById(2131300374)).setAdapter(new ListWheelAdapter(list));
            ((WheelView) findViewById(2131300374)).setCurrentItem(hour);

        } else {
            ((WheelView) findViewById(2131296565)).setCurrentItem(amPm);
            ((WheelView) findViewById(2131296565)).setVisibility(View.VISIBLE);

            // The 12-hour labels start at 1, so the item index is hour - 1.
            for (int i = 1; i <= 12; i++) {
                list.add(String.valueOf(i));
            }
            ((WheelView) findViewById(2131300374)).setAdapter(new ListWheelAdapter(list));
            // hour 0 means 12 o'clock in 12-hour mode and selects the last label, index 11; for
            // example, hour 3 selects index 2, label "3".
            if (hour == 0) {
                ((WheelView) findViewById(2131300374)).setCurrentItem(11);
            } else {
                ((WheelView) findViewById(2131300374)).setCurrentItem(hour - 1);
            }

        }

        // minute picker
        ((WheelView) findViewById(2131301745)).setCurrentItem(min / minuteStep);
    }

    /**
     * Installs adapters and selection listeners. Each listener updates one field and calls
     * updateChosenTime, so every wheel change notifies the listener and queries busy status again.
     */
    private void initPickers() {
        WheelView hourPicker = (WheelView) findViewById(2131300374);
        styleWheel(hourPicker);
        WheelView minPicker = (WheelView) findViewById(2131301745);
        styleWheel(minPicker);
        WheelView dayPicker = (WheelView) findViewById(2131298505);
        styleWheel(dayPicker);
        WheelView amPicker = (WheelView) findViewById(2131296565);
        styleWheel(amPicker);

        ((WheelView) findViewById(2131298505)).setAdapter(new DayWheelAdapter());

        ((WheelView) findViewById(2131298505)).setMaxTextWidth(ResourceUtil.dipToPx(170));

        ((WheelView) findViewById(2131298505)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "#######dayPicker: " + index);
                // Wheel positions count from today; for example, position 2 is today's index plus
                // two.
                dayIndex = CalendarDateUtil.INSTANCE.getTodayIndex() + index;
                updateChosenTime();
            }
        });

        // Starts with 12-hour labels; refreshPickers replaces this adapter with 0-23 when amPm is
        // negative.
        ArrayList<String> hours_24 = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            hours_24.add(String.valueOf(i));
        }
        ((WheelView) findViewById(2131300374)).setAdapter(new ListWheelAdapter(hours_24));
        ((WheelView) findViewById(2131300374)).setOnExtItemSelectedListener(new WheelView.OnExtItemSelectedListener() {
            @Override
            public void onExtItemSelected(int index, String hourText) {
                // Hour comes from the label; the index is used only when StringsKt.toIntOrNull returns
                // null.
                Integer parsedHour = StringsKt.toIntOrNull(hourText);
                hour = parsedHour != null ? parsedHour : index;

                // In 12-hour mode the label 12 becomes 0 because the am/pm wheel adds the 12
                // hours: 12 with the second item gives 0 + 12 hours, which is noon, and with the
                // first item gives midnight.
                if (hour == 12 && !is24HourFormat()) {
                    hour = 0;
                }
                updateChosenTime();
                Log.d(TAG, "#######inde: " + hour);
            }
        });
        ((WheelView) findViewById(2131300374)).setCyclic(true);

        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 3; i++) {
            minutes.add(CalendarDateUtil.INSTANCE.formatMinute(i * minuteStep));
        }
        ((WheelView) findViewById(2131301745)).setAdapter(new ListWheelAdapter(minutes));
        ((WheelView) findViewById(2131301745)).setOnExtItemSelectedListener(new WheelView.OnExtItemSelectedListener() {
            @Override
            public void onExtItemSelected(int index, String minText) {
                Integer parsedMin = StringsKt.toIntOrNull(minText);
                // If the label does not parse, index * 15 gives the minutes; for example, index 3
                // gives 45.
                min = parsedMin != null ? parsedMin : index * minuteStep;
                updateChosenTime();
                Log.d(TAG, "#######inde: " + min);
            }
        });
        ((WheelView) findViewById(2131301745)).setCyclic(true);

        ((WheelView) findViewById(2131296565)).setAdapter(new ListWheelAdapter(
                CollectionsKt.mutableListOf(new String[]{
                        ResourceUtil.getString(2131821470),
                        ResourceUtil.getString(2131821472)}
                )));

        ((WheelView) findViewById(2131296565)).setOnExtItemSelectedListener(new WheelView.OnExtItemSelectedListener() {
            @Override
            public void onExtItemSelected(int index, String amPmText) {
                Integer parsedAmPm = StringsKt.toIntOrNull(amPmText);
                // A non-numeric label falls back to the item index: 0 for the first entry, 1 for
                // the second.
                amPm = parsedAmPm != null ? parsedAmPm : index;
                updateChosenTime();
                Log.d(TAG, "#######amPmPicker: " + amPm);
            }
        });
    }

    /**
     * Builds chosenTime from the start of the chosen day in seconds, plus 12 hours when the am/pm
     * wheel is on its second item, plus hour and minutes. Example: second item, hour 3 and min 15
     * add 43200 + 10800 + 900 = 54900 seconds, which is 15:15.
     */
    private void updateChosenTime() {
        int amOffset = ((WheelView) findViewById(2131296565)).getCurrentItem() == 1 ? 12 * 3600 : 0;
        chosenTime = CalendarDateUtil.INSTANCE.getDayStartMillis(dayIndex) / 1000 + amOffset
                + hour * 3600 + min * 60;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(chosenTime * 1000);

        // Every recompute notifies the listener and starts a new busy query.
        if (appointmentListener != null) {
            appointmentListener.onTimeChanged(chosenTime,
                    CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(chosenTime));
        }
        loadBusyStatus();
    }

    private boolean is24HourFormat() {
        return DateFormat.is24HourFormat(ResourceUtil.appContext);
    }

    /**
     * Splits an epoch-seconds time into dayIndex, hour, amPm and min without touching the wheels
     * or the listener. Example: 15:20 gives hour 3, amPm 1 and min 20 in 12-hour mode, or hour 15
     * and amPm -1 in 24-hour mode.
     */
    private void applyTime(long newTime) {
        chosenTime = newTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(chosenTime * 1000);
        dayIndex = (int) CalendarDateUtil.INSTANCE.getDayIndex(chosenTime * 1000);

        if (is24HourFormat()) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            amPm = -1;
        } else {
            hour = calendar.get(Calendar.HOUR);
            amPm = calendar.get(Calendar.AM_PM);
        }

        min = calendar.get(Calendar.MINUTE);
    }

    /**
     * Used for times chosen on the free/busy page. It does not call updateChosenTime, so
     * chosenTime keeps the exact value passed in, even when its minutes are not on a 15-minute
     * step.
     */
    private void setChosenTime(long newTime) {
        applyTime(newTime);
        chosenTime = newTime;
        refreshPickers();

        if (appointmentListener != null) {
            appointmentListener.onTimeChanged(chosenTime,
                    CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(chosenTime));
        }
        loadBusyStatus();
    }

    public long getChosedTime() {
        return chosenTime;
    }

    /**
     * A new listener is told the current time right away, so it starts in sync without waiting for
     * a wheel change.
     */
    public void setAppointmentListener(AppointmentListener listener) {
        appointmentListener = listener;

        if (appointmentListener != null) {
            appointmentListener.onTimeChanged(chosenTime,
                    CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(chosenTime));
        }
    }

    /**
     * If the conversation is not found, conversationMembers keeps its previous value, possibly
     * null, and the query below uses that value.
     */
    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
        ConversationItem item = IConversation.get().getConversationItem(conversationId);
        if (item != null) {
            conversationMembers = item.getMemberIds();
        }
        loadBusyStatus();
    }

    /**
     * Copies the member ids into a long array and asks for busy status over [chosenTime,
     * chosenTime + 3600]. The callback writes the resulting message into the busy text and
     * switches the highlight.
     */
    private void loadBusyStatus() {
        if (conversationMembers != null) {
            long[] memberlist = new long[conversationMembers.size()];
            int i = 0;
            for (long user : conversationMembers) {
                memberlist[i++] = user;
            }

            helper.queryBusyStatus(memberlist, chosenTime, chosenTime + ONE_HOUR, new BusyHelper.BusyInfoCallback() {
                @Override
                public void onBusyInfo(String info, boolean isBusy) {
                    TextView busyState = findViewById(2131297375);
                    busyState.setText(info);
                    updateBusyHighlight(isBusy);
                }
            });
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Each time the view becomes visible, the selection resets to the current time rounded up
        // to the next half hour, dropping any earlier choice.
        if (visibility == View.VISIBLE) {
            applyTime(BusyHelper.roundTime(helper, System.currentTimeMillis() / 1000));
            refreshPickers();
            updateChosenTime();
        }
    }

    /**
     * Holds the busy-status chain: queryBusyStatus calls the calendar service, BusyStatusCallback
     * picks the busy vids, filterAndFetchUsers orders them and loads the users, and
     * UsersBusyCallback builds the message. The static methods forward to private instance methods
     * so the callback classes can reach them.
     */
    public static final class BusyHelper {
        private BusyHelper() {
        }

        public static long roundTime(BusyHelper helper, long time) {
            return helper.roundToHalfHour(time);
        }

        public static String getUserName(BusyHelper helper, User user) {
            return helper.getUserDisplayName(user);
        }

        public static void fetchBusyUsers(BusyHelper helper, ArrayList<Long> busyIds, BusyInfoCallback callback) {
            helper.filterAndFetchUsers(busyIds, callback);
        }

        public interface BusyInfoCallback {
            void onBusyInfo(String info, boolean isBusy);
        }

        /**
         * The signed-in account's own user is shown with a fixed resource string instead of its
         * display name.
         */
        private String getUserDisplayName(User user) {
            String displayName;
            if (user.getRemoteId() == IAccount.get().getVid()) {
                displayName = ResourceUtil.getString(2131821486);
            } else {
                displayName = user.getDisplayName();
            }
            return displayName;
        }

        // starred contacts are put first
        private void filterAndFetchUsers(ArrayList<Long> busyIds, BusyInfoCallback callback) {
            ArrayList<Long> starList = new ArrayList<>();
            ArrayList<Long> leftList = new ArrayList<>();

            for (Long item: busyIds) {
                if (isContactStar(item)) {
                    starList.add(item);
                } else {
                    leftList.add(item);
                }
            }
            // When every id is starred, leftList is empty and skipping the append changes nothing.
            // Otherwise the unstarred ids follow the starred ones in their original order; for
            // example, [a, b, c] with only c starred requests [c, a, b].
            if (starList.size() < busyIds.size()) {
                starList.addAll(leftList);
            }
            IUserManager.get().getUserByIdWithScene(CollectionsKt.toLongArray(starList), 4, 0L,
                    new AppointmentTimeLayout$BusyHelper$UsersBusyCallback(callback));
        }

        /**
         * Rounds up to the next half hour and leaves exact half hours alone. Example: 14:10 gives
         * Calendar.HOUR 2 and minute 10, so time = 130, which rounds to 150. Setting HOUR to 0
         * keeps the PM half, and adding 150 minutes gives 14:30 with seconds zeroed.
         */
        private long roundToHalfHour(long inTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(inTime * 1000);

            int time = calendar.get(Calendar.HOUR) * 60 + calendar.get(Calendar.MINUTE);
            if (time % 30 != 0)
                time = (time / 30 + 1) * 30;

            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, time);

            // Milliseconds are not cleared, but the division by 1000 drops them.
            return calendar.getTimeInMillis() / 1000;
        }

        /**
         * Linear scan of the current profile's starred-contact list, done once for each busy id.
         */
        private boolean isContactStar(long remoteId) {
            boolean isStar = false;
            final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            final ProfileSettings p = profile.getSettings();
            final long[] contactStarList = p.getContactStarList();
            for (long contactStar : contactStarList) {
                if (contactStar == remoteId) {
                    isStar = true;
                    break;
                }
            }
            return isStar;
        }

        /**
         * Times are epoch seconds. The result reaches callback only after the service reply and,
         * when someone is busy, after a user lookup.
         */
        public void queryBusyStatus(long[] userList, long beginTime, long endTime, BusyInfoCallback callback) {
            CalendarService.getService().GetBusyStatus(userList, beginTime, endTime,
                    new AppointmentTimeLayout$BusyHelper$BusyStatusCallback(callback));
        }
    }
}
