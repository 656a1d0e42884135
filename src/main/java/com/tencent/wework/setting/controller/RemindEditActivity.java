/*
 * Creates a new reminder, or edits one passed in the intent. initData reads the optional Remind,
 * builds a main-looper Handler with this activity as its callback, and sets the working time.
 * initView then fills the text field, the top bar and the date row. Text edits turn the save
 * button on or off. Tapping the date row hides the keyboard if it is shown and posts a delayed
 * message that opens a date picker popup; confirming the picker replaces the working time and
 * redraws the row. Saving asks RemindManager to add or update, shows progress while the request is
 * pending, and closes the screen on success.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.Remind;

import java.util.Calendar;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.RemindManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class RemindEditActivity extends SuperActivity
        implements Handler.Callback,
        View.OnClickListener,
        View.OnTouchListener,
        DatePickerViewGroup.DatePickerListener,
        KeyboardListenerRelativeLayout.KeyboardStateListener,
        TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "ReminderEditFragment";

    /**
     * Message codes for mHandler, dispatched in handleMessage. Any pending copy is removed before
     * each send, so at most one of each stays queued.
     */
    private static final int MSG_HIDE_KEYBOARD = 256;
    private static final int MSG_SHOW_DATE_PICKER = 257;

    private Remind remind = null;

    /**
     * Working reminder time in local fields. initTime and onConfirm replace it; formatTime,
     * showDatePicker and both save paths read it.
     */
    private Time time = new Time();

    private KeyboardListenerRelativeLayout keyboardLayout = null;
    private TopBarView topBar = null;
    private EditText contentEdit = null;
    private CommonItemView dateItem = null;
    private Handler mHandler = null;
    /**
     * Created on the first showDatePicker call and reused after that.
     */
    private PopupFrame popupFrame = null;

    /**
     * Save is enabled only while the text is non-empty by StringUtil.isEmpty. This runs once from
     * initTopBar and again after every edit.
     */
    private void updateSaveButtonState() {
        String content = contentEdit.getText().toString();
        if (StringUtil.isEmpty(content)) {
            topBar.setButtonEnabled(8, false);
        } else {
            topBar.setButtonEnabled(8, true);
        }
    }

    public static void start(Context context, Remind remind) {
        Intent intent = new Intent(context, RemindEditActivity.class);
        // The extra is added only for an existing reminder, and its absence puts the editor into
        // new-reminder mode. The key differs from the one the detail screen uses.
        if (remind != null) {
            intent.putExtra("extra_remind_item", remind);
        }
        context.startActivity(intent);
    }

    /**
     * The first call creates the picker, wraps it in a popup over the content view, and registers
     * this activity as its listener. Later calls take the same picker back from the popup. While
     * the popup is animating the call does nothing. Otherwise it seeds the picker with the month,
     * hour and minute of the working time before showing it.
     */
    private void showDatePicker() {
        DatePickerViewGroup datePickerViewGroup = null;
        if (popupFrame == null) {
            datePickerViewGroup = DatePickerViewGroup.newInstance(this);
            popupFrame = new PopupFrame(this, (ViewGroup)getWindow()
                    .getDecorView().findViewById(android.R.id.content), datePickerViewGroup);
            datePickerViewGroup.setDatePickerListener(this);
        } else {
            datePickerViewGroup = (DatePickerViewGroup) popupFrame.getContentView();
        }
        if (!popupFrame.isAnimating()) {
            final Calendar calendar = Calendar.getInstance();
            // ignoreDst is false, so Time's own isDst field is used in the conversion.
            calendar.setTimeInMillis(time.toMillis(false));
            datePickerViewGroup.setStartPageMonth(calendar);
            datePickerViewGroup.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            datePickerViewGroup.setDatePickerType(2);
            popupFrame.show();
        }
    }

    /**
     * An existing reminder's text is prefilled, while a new reminder opens the keyboard instead.
     * Touches schedule MSG_HIDE_KEYBOARD, and losing focus hides the keyboard.
     */
    private void initEditText() {
        if (remind != null) {
            String content = StringUtil.asString(remind.getInfo().content);
            contentEdit.setText(content);
        } else {
            ResourceUtil.showKeyboard(contentEdit);
        }
        contentEdit.setOnTouchListener(this);
        // The watcher is added after setText, so the prefilled text does not trigger it. That is
        // why initTopBar sets the save state explicitly.
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ResourceUtil.hideKeyboardFromView(v);
                }
            }
        });
    }

    private void initTime() {
        time = new Time();
        if (remind != null) {
            long remindTimestampInSecond = remind.getInfo().remindStamp;
            // Converts seconds to the milliseconds that Time.set expects.
            time.set(remindTimestampInSecond * 1000);
        } else {
            time.setToNow();
            // Round up to the next quarter hour.
            time.minute = (time.minute / 15 + 1) * 15;
            // Worked examples: 14:07 gives (0+1)*15 = 15, so 14:15; 14:30 gives 45; 14:45 gives
            // 60, which rolls over to 15:00. An exact quarter still moves one step ahead.
            if (time.minute == 60) {
                time.hour = time.hour + 1;
                time.minute = 0;
            }
        }
    }

    private void initTopBar() {
        topBar.setOnButtonClickedListener(this);
        topBar.setButton(1,
                2131236417,
                -1);
        // The title depends on the mode: one text for a new reminder, another for editing.
        topBar.setButton(2,
                -1,
                isNewRemind() ? 2131824624 : 2131831659);
        // Slot 8 is the save button, which save() handles through onTopBarViewButtonClicked.
        topBar.setButton(8,
                -1,
                2131823994);
        updateSaveButtonState();
    }

    private boolean isNewRemind() {
        return remind == null;
    }

    private void initDateItem() {
        dateItem.setContentInfo(ResourceUtil.getString(2131831640));
        dateItem.setButtonTwo(formatTime());
        dateItem.setArrowVisible(true);
        dateItem.setOnClickListener(this);
    }

    /**
     * Compares against a fresh "now" on every call. When the working time falls in the current
     * year, the year is left out and the four-argument format is used; otherwise the five-argument
     * format includes the year. Month is shifted from 0-based to 1-based.
     */
    private String formatTime() {
        Time currentTime = new Time();
        currentTime.setToNow();
        if (time.year == currentTime.year) {
            return String.format(
                    ResourceUtil.getString(2131831641),
                    time.month + 1,
                    time.monthDay,
                    time.hour,
                    time.minute);
        } else {
            return String.format(
                    ResourceUtil.getString(2131831642),
                    time.year,
                    time.month + 1,
                    time.monthDay,
                    time.hour,
                    time.minute);
        }
    }

    /**
     * addRemind's return value says whether the request was accepted. If it is true, progress
     * stays up until the callback dismisses it; if it is false, the failure toast shows at once.
     * In the callback, success shows a toast and closes the screen, while failure shows a toast
     * and keeps the screen open so the user can try again.
     */
    private void saveNewRemind() {
        boolean result = RemindManager.getInstance().addRemind(contentEdit.getText().toString(), time.toMillis(false),
                new RemindManager.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        dismissProgress();
                        if (success) {
                            ToastUtil.show(ResourceUtil.getString(2131831650),
                                    2131234364);
                            finish();
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131831649),
                                    2131234278);
                        }
                    }
                });
        if (result) {
            showProgress(ResourceUtil.getString(2131831651));
        } else {
            ToastUtil.show(ResourceUtil.getString(2131831649), 2131234278);
        }
    }

    /**
     * Same flow as saveNewRemind, but it passes the existing remind to updateRemind and uses the
     * update messages.
     */
    private void saveExistingRemind() {
        boolean result = RemindManager.getInstance().updateRemind(remind, contentEdit.getText().toString(), time.toMillis(false),
                new RemindManager.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        dismissProgress();
                        if (success) {
                            ToastUtil.show(ResourceUtil.getString(2131831668),
                                    2131234364);
                            finish();
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131831667),
                                    2131234278);
                        }
                    }
                });
        if (result) {
            showProgress(ResourceUtil.getString(2131831669));
        } else {
            ToastUtil.show(ResourceUtil.getString(2131831667), 2131234278);
        }
    }

    private void save() {
        if (isNewRemind()) {
            saveNewRemind();
        } else {
            saveExistingRemind();
        }
    }

    /**
     * Waits 50 ms, or 100 ms when the keyboard is up and a hide has just been requested, so the
     * popup opens after the keyboard has had time to go. Removing a pending message first keeps
     * rapid taps from queuing several openings.
     */
    private void delayShowDatePicker() {
        int delay = 50;
        if (keyboardLayout.isKeyboardShown()) {
            ResourceUtil.hideKeyboard(RemindEditActivity.this);
            delay = 100;
        }
        mHandler.removeMessages(MSG_SHOW_DATE_PICKER);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_DATE_PICKER, delay);
    }

    private void delayHideKeyboard() {
        mHandler.removeMessages(MSG_HIDE_KEYBOARD);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_KEYBOARD, 50);
    }

    @Override
    public void onDaySelected(int year, int month, int dayOfMonth, Calendar calendar) {

    }

    @Override
    public void onPageMonthChanged(int year, int month, Calendar calendar) {

    }

    @Override
    public void bindView() {
        keyboardLayout = (KeyboardListenerRelativeLayout) findViewById(2131303211);
        topBar = (TopBarView) findViewById(2131304652);
        contentEdit = (EditText) findViewById(2131304085);
        dateItem = (CommonItemView) findViewById(2131303050);
    }

    @Override
    public void onConfirm(Calendar calendar) {
        // Builds a new Time from the picked calendar's millis rather than changing the old one,
        // then redraws the date row from it.
        Time newTime = new Time();
        newTime.set(calendar.getTimeInMillis());
        time = newTime;
        dateItem.setButtonTwo(formatTime());
    }

    @Override
    public void onCancel(Calendar calendar) {
    }

    /**
     * Hides the keyboard on every close path, including the top-bar close, a successful save and
     * super.onBackClick.
     */
    @Override
    public void finish() {
        ResourceUtil.hideKeyboard(RemindEditActivity.this);
        super.finish();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns true for both known codes; any other what value returns false.
        switch (message.what) {
            case MSG_HIDE_KEYBOARD:
                return true;
            case MSG_SHOW_DATE_PICKER:
                showDatePicker();
                return true;
        }
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Parcelable parcelable = getIntent().getParcelableExtra("extra_remind_item");
        if (parcelable instanceof Remind) {
            remind = (Remind) parcelable;
        }
        // Bound to the main looper, so showDatePicker runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        // Runs here because it depends on the remind read just above, and initDateItem in initView
        // needs the time already set.
        initTime();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495527);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        keyboardLayout.setOnKeyboardStateChangedListener(this);
        initEditText();
        initTopBar();
        initDateItem();
    }

    @Override
    public void onBackClick() {
        ResourceUtil.hideKeyboard(RemindEditActivity.this);
        // While the picker popup is showing, back closes the popup instead of the screen.
        if (popupFrame != null && popupFrame.isShown()) {
            popupFrame.onBackPressed();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == dateItem) {
            delayShowDatePicker();
        }
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        Logger.d("ReminderEditFragment", "onKeyboardStateChanged", state);
        switch (state) {
            default:
                return;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            finish();
        } else if (button == 8) {
            save();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with ACTION_MASK drops the pointer index bits.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            delayHideKeyboard();
        }
        // Returning false lets the EditText go on handling the touch for focus and cursor
        // placement.
        return false;
    }
}
