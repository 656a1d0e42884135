/*
 * Opens through start, which puts the message into the intent as protobuf bytes. initView parses
 * them back, closes the page if that fails, binds the message, then asks EmergencyService to mark
 * it read and to fetch its detail. The detail callback hops to the UI thread, replaces msg,
 * rebinds, posts the new unread count and resolves the names of unread users through IUserManager.
 * bind rebuilds every field from msg, so it can run more than once.
 */
package com.tencent.wework.enterprise.notification.emergency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

/**
 * One notification: title, sender and time, content, how many have read it and who has not.
 * Opening it marks it read; the detail fetched from the server updates the counts, which the
 * lists hear of through EVENT_TOPIC_READ_COUNT. The sender can remind those who haven't read it.
 */
public class EmergencyNotificationDetailFragment extends SuperFragment {
    private static final String TAG = "EmergencyNotificationDetailFragment";
    /**
     * Key under which the message travels as protobuf bytes.
     */
    private static final String EXTRA_MSG = "extra_emergency_msg";
    /**
     * Topic posted after the detail loads, carrying the new unread count.
     */
    static final String TOPIC_READ_COUNT = "EVENT_TOPIC_READ_COUNT";

    /**
     * Static holder whose start only forwards to the static start below.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, WwEmergency.EmergencyMsg msg) {
            EmergencyNotificationDetailFragment.start(activity, msg);
        }
    }

    public static void start(Activity activity, WwEmergency.EmergencyMsg msg) {
        // Without an activity or a message, nothing opens.
        if (activity == null || msg == null) {
            return;
        }
        Intent intent = new Intent(activity, BaseContentActivity.class);
        // BaseContentActivity learns which fragment to host from its class name.
        intent.putExtra("fragment_class", EmergencyNotificationDetailFragment.class.getName());
        // initView decodes these bytes with parseFrom.
        intent.putExtra(EXTRA_MSG, WwEmergency.EmergencyMsg.toByteArray(msg));
        activity.startActivity(intent);
    }

    private WwEmergency.EmergencyMsg msg;
    private TextView titleView;
    private TextView senderView;
    private TextView contentView;
    private TextView countView;
    private TextView unreadView;
    private TextView remindButton;

    @Override
    public View initLayout(LayoutInflater inflater) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtil.dip2px(16);
        root.setPadding(padding, padding, padding, padding);
        scrollView.addView(root);
        titleView = text(root, 20, Color.BLACK);
        senderView = text(root, 13, Color.GRAY);
        contentView = text(root, 16, Color.DKGRAY);
        countView = text(root, 14, Color.GRAY);
        unreadView = text(root, 14, Color.GRAY);
        remindButton = text(root, 16, Color.rgb(0x1C, 0x7E, 0xEE));
        // Stays hidden until bind finds that the user is the sender and that someone hasn't read
        // the message.
        remindButton.setVisibility(View.GONE);
        remindButton.setOnClickListener(view -> remind());
        return scrollView;
    }

    private TextView text(LinearLayout parent, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(0, ResourceUtil.dip2px(6), 0, ResourceUtil.dip2px(6));
        parent.addView(view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle args = getArguments();
        // No arguments or no bytes leaves msg null, and the page closes below.
        byte[] data = args == null ? null : args.getByteArray(EXTRA_MSG);
        try {
            msg = data == null ? null : WwEmergency.EmergencyMsg.parseFrom(data);
        } catch (Exception e) {
            Logger.e(TAG, "initView parse", e);
        }
        if (msg == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        bind();
        // Marking read doesn't change the page; the result code is only logged.
        EmergencyService.getService().MarkMessageRead(msg.msgid, code -> Logger.d(TAG, "MarkMessageRead", code));
        // onDetail touches views, so the result is posted to the UI thread.
        EmergencyService.getService().FetchMessageDetail(msg.msgid, 0L, (errcode, success, detail, userlist) ->
                ThreadUtil.runOnUiThread(() -> onDetail(errcode, success, detail, userlist)));
    }

    private boolean isSender() {
        // The user is the sender when the message's sendvid equals the signed-in account's vid.
        return msg != null && msg.sendvid == IAccount.get().getVid();
    }

    private void bind() {
        titleView.setText(StringUtil.bytesToString(msg.title));
        contentView.setText(StringUtil.bytesToString(msg.content));
        // Until the sender's name arrives, the line shows only the time. Times are seconds, hence
        // the * 1000L.
        senderView.setText(TimeFormatter.formatTime(msg.sendtime * 1000L));
        IUserManager.get().getUserByIdWithScene(msg.sendvid, 4, 0L, (code, user) -> {
            if (user != null) {
                // The lambda reads the msg field when it runs, so if onDetail has already replaced
                // msg, the newer send time is used.
                ThreadUtil.runOnUiThread(() -> senderView.setText(user.getDisplayName() + "  "
                        + TimeFormatter.formatTime(msg.sendtime * 1000L)));
            }
        });
        // Read count over the total, e.g. "7/10".
        countView.setText((msg.totalcnt - msg.unreadnums) + "/" + msg.totalcnt);
        // The button shows the unread count, e.g. "3", and appears only for the sender while
        // unreadnums is above 0.
        remindButton.setText(String.valueOf(msg.unreadnums));
        remindButton.setVisibility(isSender() && msg.unreadnums > 0 ? View.VISIBLE : View.GONE);
    }

    private void onDetail(int errcode, boolean success, WwEmergency.EmergencyMsg detail, WwEmergency.UserStatus[] userlist) {
        // On any failure the message bound from the intent stays. A null getActivity() means the
        // fragment is detached, so its views are left alone.
        if (!success || errcode != 0 || detail == null || getActivity() == null) {
            Logger.w(TAG, "FetchMessageDetail", errcode, success);
            return;
        }
        // A detail without an id keeps the one from the intent, so remind and the posted event
        // still carry it.
        if (StringUtil.isEmpty(detail.msgid)) {
            detail.msgid = msg.msgid;
        }
        msg = detail;
        bind();
        // Listeners get the unread count in the third int and the message id, which lets a list
        // update that row.
        ResourceUtil.getEventCenter().post(TOPIC_READ_COUNT, 0, 0, (int) msg.unreadnums, msg.msgid);
        showUnread(userlist);
    }

    /** Names of those who haven't read it (readstatus 0). */
    private void showUnread(WwEmergency.UserStatus[] userlist) {
        if (userlist == null || userlist.length == 0) {
            unreadView.setVisibility(View.GONE);
            return;
        }
        // Keyed by vid, so a user listed twice is looked up once. For example, vids 5, 5 and 9
        // unread give the array {5, 9} in HashMap order.
        final Map<Long, Boolean> unread = new HashMap<>();
        for (WwEmergency.UserStatus status : userlist) {
            // Only readstatus 0 counts as unread; any other value is treated as read.
            if (status.readstatus == 0) {
                unread.put(status.vid, true);
            }
        }
        long[] vids = new long[unread.size()];
        int i = 0;
        for (Long vid : unread.keySet()) {
            vids[i++] = vid;
        }
        // Everyone has read it, so there are no names to resolve.
        if (vids.length == 0) {
            unreadView.setVisibility(View.GONE);
            return;
        }
        IUserManager.get().getUserByIdWithScene(vids, 4, 0L, (code, users) -> {
            StringBuilder names = new StringBuilder();
            if (users != null) {
                for (User user : users) {
                    if (names.length() > 0) {
                        // Names are joined with "、", e.g. "A、B、C".
                        names.append("、");
                    }
                    names.append(user.getDisplayName());
                }
            }
            ThreadUtil.runOnUiThread(() -> {
                unreadView.setText(names);
                // An empty lookup result hides the row.
                unreadView.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);
            });
        });
    }

    private void remind() {
        EmergencyService.getService().RemindReceiver(msg.msgid, (errorCode, errMsg) -> ThreadUtil.runOnUiThread(() -> {
            if (errorCode == 0) {
                // On success only the button goes away. The counts shown stay as they are until
                // the detail is fetched again.
                remindButton.setVisibility(View.GONE);
            } else {
                // The server's text is preferred, and an empty one falls back to a string
                // resource.
                ToastUtil.show(StringUtil.isEmpty(errMsg) ? ResourceUtil.getString(2131822057) : errMsg, 0);
            }
        }));
    }
}
