/*
 * Shows one reminder's content and time, plus an optional row that links to the message the
 * reminder was made from. initData reads the Remind parcelable from the intent and keeps its id.
 * initView wires up the top bar and draws that passed-in copy. Each onResume goes through
 * updateData, which re-fetches the reminder by id from the remind service and redraws it. It then
 * looks up the linked message and its sender asynchronously. The sender row stays hidden until
 * that lookup fills it. Tapping the row opens the conversation at the picked message. The edit
 * button passes the current reminder to RemindEditActivity.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.Calendar;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class RemindDetailActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView topBar;
    private TextView contentText;
    private TextView timeText;
    private CommonItemView senderItem;

    private Remind remind;
    private long remindId;
    /**
     * Written by the PickMessage callback and read by onClick, which checks it for null before
     * opening the conversation.
     */
    private Message pickedMessage = null;

    /**
     * Built with the application context, so it needs no activity. The extra key must match the
     * one read in initData.
     */
    public static Intent createIntent(Remind item) {
        final Intent intent = new Intent(ResourceUtil.appContext, RemindDetailActivity.class);
        intent.putExtra("extra_key_remind_item", item);
        return intent;
    }

    public static void start(Context context, Remind item) {
        context.startActivity(createIntent(item));
    }

    /**
     * Runs only when both the message id and the conversation id are positive, so reminders not
     * tied to a message never show the sender row. Otherwise it picks the message by id, resolves
     * its sender within the message's own conversation, and fills senderItem with a title, an icon
     * and the sender's display name.
     */
    private void loadPickedMessage() {
        if (remind.getInfo().messageid <= 0 || remind.getInfo().conversationid <= 0) {
            return;
        }

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetConversationService().PickMessage(remind.getInfo().messageid, new IPickMessageCallback() {
            @Override
            public void onResult(int errorCode, com.tencent.wework.foundation.model.Message message) {
                // Assigned before the error check, so a failed pick replaces any message kept from
                // an earlier resume with whatever the callback passed.
                pickedMessage = message;
                if (errorCode != 0 || message == null) {
                    return;
                }
                IUserManager userManager = IUserManager.get();
                userManager.getUserByIdWithConversation(
                        new long[] {message.getInfo().sender},
                        message.getInfo().convType,
                        message.getInfo().conversationId,
                        new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] objs) {
                                if (objs == null) return;
                                final UserInfo profileInfo = UserInfo.fromUser(objs[0]);
                                final String title = ResourceUtil.getString(2131831647);
                                // Stays empty when UserInfo.fromUser returns null, so the row
                                // still appears with its title and icon but no name.
                                String sub = "";
                                if (profileInfo != null) {
                                    sub = ResourceUtil.getString(
                                            2131831646,
                                            new Object[] {profileInfo.getDisplayName(false)});
                                }
                                senderItem.setVisibility(View.VISIBLE);
                                senderItem.setContentInfo(title);
                                senderItem.setButtonOne(ResourceUtil.getDrawable(2131236057));
                                senderItem.setButtonTwo(sub);
                            }
                        }
                );
            }
        });

    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = (TopBarView) findViewById(2131304652);
        contentText = (TextView) findViewById(2131304085);
        timeText = (TextView) findViewById(2131303050);
        senderItem = (CommonItemView) findViewById(2131303045);
        // Hidden until loadPickedMessage has found the sender.
        senderItem.setVisibility(View.GONE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The instanceof check skips a missing or wrongly typed extra, which leaves remind null
        // and remindId at 0.
        Parcelable parcelable = getIntent().getParcelableExtra("extra_key_remind_item");
        if (parcelable instanceof Remind) {
            remind = (Remind) parcelable;
            remindId = remind.getInfo().remindId;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495526);

        return null;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setOnButtonClickedListener(this);
        // Slots 1 and 8 are the ones onTopBarViewButtonClicked reacts to: 1 closes the screen and
        // 8 opens the editor. Slot 2 gets only a text resource.
        topBar.setButton(1, 2131236417, -1);
        topBar.setButton(2, -1, 2131831658);
        topBar.setButton(8, 2131236958, -1);
        senderItem.setOnClickListener(this);
        refreshView();
    }

    @Override
    public void onClick(View view) {
        if (view == senderItem) {
            // The conversation is looked up again on every tap, using the reminder's remote
            // conversation id.
            ConversationItem item = IConversation.get()
                    .getConversationItemByRemoteId(remind.getInfo().conversationid);
            if (item == null || pickedMessage == null) {
                ToastUtil.show(ResourceUtil.getString(2131824502), 2131234278);
                return;
            }
            IMsg.get().startActivityById_MessageListActivity(null, item.getId(),
                    pickedMessage.getInfo().id, null, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            finish();
        } else if (button == 8) {
            RemindEditActivity.start(this, remind);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        contentText.setText(StringUtil.asString(remind.getInfo().content));
        Time time = new Time();
        long remindStamp = remind.getInfo().remindStamp;
        // remindStamp is in seconds and Time.set takes milliseconds, so 90 s becomes 90000 ms.
        time.set(remindStamp * 1000);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(remindStamp);

        timeText.setText(ResourceUtil.getString(2131831660,
                new Object[] {time.year,
                time.month + 1,
                time.monthDay,
                time.hour,
                time.minute}));

    }

    @Override
    public void updateData() {
        super.updateData();
        // Fetches a fresh copy by remindId. On a nonzero error code the current remind and view
        // are kept unchanged.
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetRemindService()
                .GetRemindById(remindId, new IGetRemindByIdCallback() {
                    @Override
                    public void onResult(int errorCode, Remind remindItem) {
                        if (errorCode != 0) {
                            return;
                        }
                        remind = remindItem;
                        refreshView();
                    }
                });

        // Called right after the fetch is issued, without waiting for its callback, so it reads
        // whatever remind holds at that moment.
        loadPickedMessage();
    }
}
