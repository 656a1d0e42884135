/*
 * Shows a list of reminder-time settings in one of two modes, chosen by the "extra_setting_type"
 * intent extra. Mode 0x10 shows a "remind later" row plus morning and afternoon rows, each
 * displaying the time stored in the current profile's RemindSetting. Any other mode shows six hour
 * choices (1 to 6), with the stored one marked selected. The PickerAdapter calls back
 * createItemView and bindItemView, which dispatch on each PickerItem's viewType. A tap reopens
 * this activity in mode 0x20, saves an hour count through RemindManager, or opens a shared
 * time-picker popup whose onTimeSet saves the time for the row held in selectedItem.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RemindSetting;
import com.tencent.wework.setting.views.FontSizeSettingItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.PickerAdapter;
import unnamed.PickerItem;
import unnamed.RemindManager;

public class RemindSetingActivity extends SuperActivity implements AdapterView.OnItemClickListener, DatePickerViewGroup.DatePickerListener, TopBarView.OnTopBarButtonClickListener, PickerAdapter.PickerItemListener {

    private TopBarView topBar = null;

    private SuperListView listView = null;
    private PickerAdapter adapter = null;

    private List<PickerItem> mDataList = null;

    /**
     * Created on the first showDatePicker call and reused after that; its content view is always
     * the DatePickerViewGroup built at that moment.
     */
    private PopupFrame popupFrame = null;

    /**
     * The row whose picker is open, set in onItemClick just before showDatePicker; showDatePicker
     * and onTimeSet read its id to choose RemindManager slot 2 (id 0x20) or slot 3 (id 0x30).
     */
    private PickerItem selectedItem = null;
    /**
     * 0x10 builds the later/morning/afternoon list and any other value builds the hour-choice
     * list; initData overwrites it from the intent, defaulting to 0x10.
     */
    private int settingType = 0x10;

    public RemindSetingActivity() {
    }

    /**
     * Writes to RemindManager slot 1, the slot used by the hour-choice rows, then redraws the
     * visible rows so the selected mark moves.
     */
    private void saveRemindSeconds(int seconds) {
        RemindManager.getInstance().setRemindConfigTime(seconds, 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * The extra key must match the one initData reads back, or the screen falls back to mode 0x10.
     */
    public static void start(Context context, int settingType) {
        Intent intent = new Intent(context, RemindSetingActivity.class);
        intent.putExtra("extra_setting_type", settingType);
        context.startActivity(intent);
    }

    /**
     * Ids 16, 32 and 48 get a title and time text; any other id leaves both null, which are then
     * passed to the view as is.
     */
    private void bindRemindItem(PickerItem pickerItem, CommonItemView commonItemView) {
        commonItemView.setButtonOne(ResourceUtil.getDrawable(R.drawable.setting_reminder_clockicon));
        RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();
        String title = null;
        String timeText = null;
        switch (pickerItem.id) {
            case 16: {
                title = ResourceUtil.getString(R.string.str_time_remind_later_title);
                // A stored value that is zero or negative shows the default of 1 hour. Otherwise
                // integer division gives whole hours, e.g. 7200 becomes 2 and 5400 becomes 1, with
                // the remainder dropped.
                int hour= 1;
                if(remindSetting.secondsLater>0){
                    hour = remindSetting.secondsLater/3600;
                }
                timeText = ResourceUtil.getString(R.string.str_time_remind_later_text, hour);
            }
            break;
            case 32: {
                title = ResourceUtil.getString(R.string.str_time_remind_morry_title);
                // Defaults to 9:00 when secMorning is not positive. Otherwise it splits into hours
                // and leftover minutes, e.g. 30600 gives 8 h and (30600 − 28800) / 60 = 30 min.
                int hour = 9;
                if(remindSetting.secMorning>0){
                    hour = remindSetting.secMorning/3600;
                }
                int minuts = 0;
                if(remindSetting.secMorning>0){
                    minuts = (remindSetting.secMorning - hour*3600)/60;
                }

                timeText = ResourceUtil.getString(R.string.str_time_remind_morry_text, hour, minuts);
            }
            break;
            case 48: {
                title = ResourceUtil.getString(R.string.str_time_remind_afternoon_title);
                // Same split with a 14:00 default, e.g. 52200 gives 14 h and (52200 − 50400) / 60
                // = 30 min.
                int hour = 14;
                if(remindSetting.secAfternoon>0){
                    hour = remindSetting.secAfternoon/3600;
                }
                int minuts = 0;
                if(remindSetting.secAfternoon>0){
                    minuts = (remindSetting.secAfternoon - hour*3600)/60;
                }
                timeText = ResourceUtil.getString(R.string.str_time_remind_morry_text, hour, minuts);
            }
            break;
        }


        commonItemView.setContentInfo(title);
        commonItemView.setButtonTwo(timeText);

    }

    /**
     * Subtracting 0x10 from ids 0x11–0x16 gives 1–6 hours. The row is selected when that hour
     * equals the stored secondsLater in whole hours, e.g. 10800 selects id 0x13.
     */
    private void bindFontSizeItem(PickerItem pickerItem, FontSizeSettingItemView fontSizeSettingItemView) {
        int hour = pickerItem.id - 0x10;
        String timeText = ResourceUtil.getString(R.string.str_time_remind_later_text, hour);
        RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();
        fontSizeSettingItemView.setText(timeText);
        boolean selected = false;
        // Stays 1 when remindSetting is null or secondsLater is not positive, so the 1-hour row is
        // selected in those cases.
        int currSelcetTime = 1;
        if(remindSetting != null) {
            if (remindSetting.secondsLater > 0) {
                currSelcetTime = remindSetting.secondsLater / 3600;
            } else {
                currSelcetTime = 1;
            }
        }
        if (currSelcetTime == hour) {
            selected = true;
        }

        fontSizeSettingItemView.setSelected(selected);
    }

    /**
     * Built for the id 0 item (viewType 0x10), which loadItems always puts first.
     */
    private View createFooterView() {
        CommonListFooterItemView commonListFooterItemView = new CommonListFooterItemView(this);
        commonListFooterItemView.showFooter(true);
        commonListFooterItemView.setMoreText(null);
        return commonListFooterItemView;
    }

    /**
     * Both row builders use full width and setting_common_item_view_height; list rows take
     * AbsListView.LayoutParams.
     */
    private View createCommonItemView() {
        CommonItemView commonItemView = new CommonItemView(this);
        commonItemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.setting_common_item_view_height)));
        return commonItemView;
    }

    /**
     * Rebuilds the item list from settingType, so settingType must already be read; called from
     * initData and again on each onResume. PickerItem is built as (id, viewType), matching how
     * bindItemView and bindRemindItem read it back.
     */
    private void loadItems() {
        List<PickerItem> list = new ArrayList<>();
        list.add(new PickerItem(0, 0x10));
        if (settingType == 0x10) {
            list.add(new PickerItem(0x10, 0x20));
            list.add(new PickerItem(0x20, 0x20));
            list.add(new PickerItem(0x30, 0x20));
        } else {
            for (int i = 0x11; i <= 0x16; i++) {
                list.add(new PickerItem(i, 0x30));
            }
        }

        adapter.setData(list);

    }

    private View createFontSizeItemView() {
        FontSizeSettingItemView fontSizeSettingItemView = new FontSizeSettingItemView(this);
        fontSizeSettingItemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.setting_common_item_view_height)));
        return fontSizeSettingItemView;
    }

    /**
     * The two arguments go to setHourRange; onItemClick passes 6, 11 for the morning row and 12,
     * 18 for the afternoon row. The listener is registered only when the popup is first created,
     * and later calls reuse it.
     */
    private void showDatePicker(int defaultHour, int defaultMinute) {
        DatePickerViewGroup datePickerViewGroup;
        if(this.popupFrame == null) {
            datePickerViewGroup =DatePickerViewGroup.create(this);
            this.popupFrame = new PopupFrame(this, (ViewGroup)this.getWindow().getDecorView().findViewById(android.R.id.content), datePickerViewGroup);
            datePickerViewGroup.setDatePickerListener(this);
        } else {
            datePickerViewGroup = (DatePickerViewGroup)this.popupFrame.getContentView();
        }

        // A tap while the popup is visible changes nothing, so the wheels are not reset
        // mid-choice.
        if(!this.popupFrame.isShowing()) {
            // Starts at the current time, then takes the stored action time for slot 2 or 3 from
            // selectedItem; the wheels open at that time's hour and minute.
            Calendar month = Calendar.getInstance();

            if(selectedItem.id == 0x20) {
                month.setTimeInMillis(RemindManager.getInstance().getRemindConfigActionTimeInMillis(2));
            } else if (selectedItem.id == 0x30){
                month.setTimeInMillis(RemindManager.getInstance().getRemindConfigActionTimeInMillis(3));
            }

            datePickerViewGroup.setStartPageMonth(month);
            datePickerViewGroup.setHourRange(defaultHour, defaultMinute);
            Time date = new Time();
            date.set(month.getTimeInMillis());

            datePickerViewGroup.setTime(month.get(Calendar.HOUR_OF_DAY), month.get(Calendar.MINUTE));

            datePickerViewGroup.setDatePickerType(0);

            this.popupFrame.show();
        }
    }

    public void onDateSet(Calendar date) {
    }

    /**
     * Converts the picked time to seconds of the day, e.g. 08:30 gives 8·3600 + 30·60 = 30600,
     * which bindRemindItem splits back into 8 and 30. Any id other than 0x20 or 0x30 stores
     * nothing, but the rows are still redrawn.
     */
    public void onTimeSet(Calendar date) {
        if (selectedItem.id == 0x20) {
            RemindManager.getInstance().setRemindConfigTime(date.get(Calendar.HOUR_OF_DAY) * 3600 + date.get(Calendar.MINUTE) * 60, 2);
        } else if (selectedItem.id == 0x30) {
            RemindManager.getInstance().setRemindConfigTime(date.get(Calendar.HOUR_OF_DAY) * 3600 + date.get(Calendar.MINUTE) * 60, 3);
        }
        adapter.notifyDataSetChanged();

    }

    public void onDatePicked(int year, int month, int day, Calendar calendar) {

    }

    /**
     * popupFrame is set here, because this listener is registered only after the popup exists.
     * Acts only when the picker's selected year equals the reported year.
     */
    public void onMonthChanged(int year, int month, Calendar calendar) {
        DatePickerViewGroup datePickerViewGroup = (DatePickerViewGroup)popupFrame.getContentView();
        if(null == datePickerViewGroup) {
            return;
        }
        if(datePickerViewGroup.getSelectedYear(true) == year) {
            datePickerViewGroup.setTime(year,0);
        }
    }

    /**
     * The mode must be read before loadItems, since loadItems branches on it. The adapter is built
     * here and attached to the list later in initView.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        settingType = getIntent().getIntExtra("extra_setting_type", 0x10);
        adapter = new PickerAdapter(this);
        adapter.setPickerItemListener(this);
        loadItems();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_start_remind_activity);
        return null;

    }

    @Override
    public void bindView() {
        super.bindView();
        listView = (SuperListView) findViewById(2131301013);
        topBar = (TopBarView) findViewById(R.id.activity_reminder_list_topbar);
    }

    @Override
    public void initView() {
        super.initView();
        // Button 1 is the back button that onTopBarViewButtonClicked handles with event type 1.
        topBar.setButton(1, R.drawable.navigation_bar_back, -1);
        topBar.setOnButtonClickedListener(this);
        topBar.setButton(2, -1, R.string.str_cancel);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Adapter callback: viewType 0x10 gives the footer and 0x20 gives a CommonItemView. Anything
     * else, including a null item, gives a FontSizeSettingItemView.
     */
    public View createItemView(PickerItem item) {
        if (item != null && item.viewType == 0x10) {
            return createFooterView();
        }

        if (item != null && item.viewType == 0x20) {
            return createCommonItemView();
        }

        return createFontSizeItemView();
    }

    /**
     * The casts rely on createItemView having built the matching view class for the same viewType;
     * footer rows (0x10) get no binding.
     */
    public void bindItemView(PickerItem item, View view) {
        if (item == null) {
            return;
        }

        switch (item.viewType) {
            case 0x20: {
                bindRemindItem(item, (CommonItemView) view);
            }
            break;
            case 0x30: {
                bindFontSizeItem(item, (FontSizeSettingItemView) view);
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position minus header rows gives the adapter index.
        PickerItem item = (PickerItem) adapter.getItem(position - listView.getHeaderViewsCount());
        if (item == null) {
            return;
        }
        switch (item.id) {
            // The "remind later" row opens a second copy of this screen in hour-choice mode.
            case 0x10: {
                start(this, 0x20);
            }
            break;
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16: {
                // The id encodes the hour count, e.g. 0x14 becomes 4 · 3600 = 14400 seconds.
                saveRemindSeconds((item.id - 0x10) * 3600);
            }
            break;
            case 0x20: {
                selectedItem = item;
                showDatePicker(6,11);
            }
            break;
            case 0x30: {
                selectedItem = item;
                showDatePicker(12, 18);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows so values changed on the hour-choice screen show up on return.
        loadItems();
    }

    public void onTopBarViewButtonClicked(View button, int eventType) {
        /**
         * 回退键
         */
        switch (eventType) {
            // Event type 1 is the back button set up in initView.
            case 1:
            finish();
            break;
        }
    }
}
