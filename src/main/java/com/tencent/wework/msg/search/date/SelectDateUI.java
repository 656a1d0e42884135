/*
 * Shows a calendar of the days on which one conversation has messages and opens the message list
 * at the message for a tapped day. start puts the conversation id and a pending result method into
 * the intent. onCreate binds the views, reads those extras and asks the conversation service for
 * calendar messages. The callback fills two maps, then hands the days to the day picker, which
 * calls onDaySelected to jump into the chat.
 */
package com.tencent.wework.msg.search.date;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMHandler;
import com.tencent.mm.ui.base.MMProgressDialog;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;

import unnamed.ResourceUtil;
import unnamed.CalendarDay;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.DatePickerController;

public class SelectDateUI extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, DatePickerController {
    private String mTalker;
    private long convId;
    private PendingMethod onSelectResult;

    private MMProgressDialog mProgressDialog = null;
    private TopBarView mTopBarView;

    private DayPickerView dayPicker;

    /**
     * Keyed by the CalendarDay's string form; each key keeps only the first message seen for it,
     * so every day carries one message id.
     */
    private HashMap<String, CalendarDay> calendarDays;
    /**
     * Holds every returned message by id, so the chat can be opened with the message object behind
     * a day's id.
     */
    private HashMap<Long, Message> messagesById;
    private MMHandler mHandler;
    /**
     * Holds the scaled send time of the last message in the callback's array, or -1 when none
     * arrived.
     */
    private long lastMessageTime = -1;
    private TextView mNothingTv;


    public static void start (Context context, long convId, PendingMethod pm) {
        Log.v("MicroMsg.SelectDateUI", "start: ", convId);

        Context ctx = context;
        // A null context falls back to the application context.
        if (ctx == null) {
            ctx = ResourceUtil.appContext;
        }

        Intent intent = new Intent();

        intent.setClass(ctx, SelectDateUI.class);
        intent.putExtra("select_extra_key_on_select_result", pm);
        intent.putExtra("extra_key_select_conver_id", convId);

        ResourceUtil.startActivity(ctx, intent);
    }

    private void loadCalendarMessages() {
        final ConversationItem i = ConversationManager.getInstance().getConversationItem(convId);
        ConversationService.getService().GetMsgCalendarInConversation(i.getConversation(), new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int retcode, Message[] messages) {
                if (messages != null) {
                    for (Message msg : messages) {
                        // Scaled by 1000; for example, a sendTime of 1700000000 gives
                        // 1700000000000, which is passed to CalendarDay.
                        lastMessageTime = msg.getInfo().sendTime * 1000L;
                            CalendarDay d = new CalendarDay(lastMessageTime);
                            d.setMsgId(msg.getInfo().id);
                            String key = d.toString();
                            // A day already present keeps its earlier message id, so a tap opens
                            // the message that came first in the array for that day.
                            if (!calendarDays.containsKey(key)) {
                                calendarDays.put(key, d);
                            }

                            // Every message is indexed, including those whose day key was already
                            // taken.
                            messagesById.put(msg.getInfo().id, msg);
                    }
                }

                // The begin date is set before setController because the picker builds its adapter
                // from it only on that call.
                dayPicker.setBeginDate(lastMessageTime == -1 ? (System.currentTimeMillis() * 1000L) : lastMessageTime);
                dayPicker.setController(SelectDateUI.this, calendarDays.values());

                // With no days, a text view replaces the picker.
                if (0 == calendarDays.size()) {
                    mNothingTv.setVisibility(View.VISIBLE);
                    dayPicker.setVisibility(View.GONE);
                    mNothingTv.setText(getString(2131823311));
                } else {
                    mNothingTv.setVisibility(View.GONE);
                    dayPicker.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void readIntentExtras() {
        mTalker = getIntent().getStringExtra("detail_username");
        // Defaults to 0 when the extra is missing; loadCalendarMessages uses this id to look up
        // the conversation.
        convId = getIntent().getLongExtra("extra_key_select_conver_id", 0);
        onSelectResult = getIntent().getParcelableExtra("select_extra_key_on_select_result");
    }


    @Override
    public void onDaysSelected(SimpleMonthAdapter.SelectedDays<CalendarDay> days) {
    }

    private void goToChattingUI(long msgId) {
        Log.i("MicroMsg.SelectDateUI", "[goToChattingUI] msgLocalId:%s", msgId);
        SS.report(79503255, "click_search_chat_log_calendar", 1);
        // Passes the cached message for msgId; HashMap.get gives null if that id was never stored.
        MessageListActivity.startActivityByMessage(this, convId, msgId, messagesById.get(msgId), false, false, false, false,
                Integer.valueOf(3), null);
    }

    @Override
    public void onDaySelected(CalendarDay day) {
        // A null day is logged and ignored.
        if (null == day) {
            Log.e("MicroMsg.SelectDateUI", "null == calendarDay");
            return;
        }
        Log.i("MicroMsg.SelectDateUI", "Day Selected timestamp:%s day:%s month:%s year:%s", day.timeInMillis, day.day, day.month, day.year);
        goToChattingUI(day.msgId);
    }


    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public void finish() {
        super.finish();
        // Plays a closing animation after finishing.
        overridePendingTransition(2130772104, 2130772017);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131495663);
        mTopBarView = (TopBarView) findViewById(2131304652);
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131830406);
        mTopBarView.setOnButtonClickedListener(this);

        // Window transitions exist only from API 21. The enter slide excludes the status bar
        // background and one other view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Transition slide = TransitionInflater.from(SelectDateUI.this).inflateTransition(17760258);
            slide.excludeTarget(getWindow().getDecorView().findViewById(2131296326), true);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(slide);
        }

        dayPicker = (DayPickerView) findViewById(2131302453);
        mNothingTv = (TextView) findViewById(2131303388);

        // Both maps must exist before loadCalendarMessages, because its callback writes into them.
        calendarDays = new HashMap<String, CalendarDay>();
        messagesById = new HashMap<Long, Message>();

        mHandler = new MMHandler(getMainLooper());
        // Extras are read first because the load depends on convId.
        readIntentExtras();
        loadCalendarMessages();

        overridePendingTransition(2130772109, 2130772017);
    }




    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1 is handled, by going back; any other id is ignored.
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            default:
                break;
        }
    }
}
