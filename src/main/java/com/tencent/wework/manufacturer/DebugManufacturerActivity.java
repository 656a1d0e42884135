/*
 * Debug screen that shows build fields and the manufacturer ManufacturerHelper detects. It lets
 * the user set a launcher badge count, tick three report options and send the shown text as a chat
 * message. Each action stores its result in a field and calls updateInfoText, which rebuilds the
 * whole text into data; the send path reads data when its last callback fires.
 */
package com.tencent.wework.manufacturer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import unnamed.BadgeHelper;
import unnamed.ConversationCallback;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class DebugManufacturerActivity extends SuperActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DebugManufacturerActivity.ViewHolder views = new DebugManufacturerActivity.ViewHolder();

    /**
     * Last text built by updateInfoText; also the body of the sent message.
     */
    private String data;
    private String badgeResult;
    private String reportType;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(2131494046);

        // info
        views.infoText = (TextView) findViewById(R.id.info_text);
        // set badge
        views.setBadgeButton = (Button) findViewById(R.id.set_badge_button);
        views.setBadgeButton.setOnClickListener(this);

        views.sendButton = (Button) findViewById(R.id.send_button);

        views.sendButton.setOnClickListener(this);

        views.cbFirst = (CheckBox) this.findViewById(R.id.debug_checkbox_1);
        views.cbFirst.setOnCheckedChangeListener(this);
        views.cbSecond = (CheckBox) this.findViewById(R.id.debug_checkbox_2);
        views.cbSecond.setOnCheckedChangeListener(this);
        views.cbThird = (CheckBox) this.findViewById(R.id.debug_checkbox_3);
        views.cbThird.setOnCheckedChangeListener(this);

        // badge number
        views.badgeInput = (EditText) findViewById(R.id.set_badge_number);

        updateInfoText();
    }

    /**
     * The badge and report sections appear only once their fields are non-null. The manufacturer
     * is detected again on each call.
     */
    private void updateInfoText() {
        StringBuilder sbMsg = new StringBuilder();
        sbMsg.append("Build.BRAND: ").append(Build.BRAND).append("\n");
        sbMsg.append("Build.MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        sbMsg.append("Build.MODEL: ").append(Build.MODEL).append("\n");
        sbMsg.append("Build.VERSION.CODENAME: ").append(Build.VERSION.CODENAME).append("\n");
        sbMsg.append("Build.VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        sbMsg.append("Build.VERSION.INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n");
        sbMsg.append("Build.VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");
        sbMsg.append("------------------\n");
        sbMsg.append("curr manufacturer: ").append(ManufacturerHelper.INSTANCE.getManufacturer().getName()).append("\n");
        if (badgeResult != null) {
            sbMsg.append("------------------\n");
            sbMsg.append("set badge result: ").append(badgeResult).append("\n");
        }

        if (reportType != null) {
            sbMsg.append("------------------\n");
            sbMsg.append("report type: " + reportType).append("\n");
        }
        data = sbMsg.toString();

        views.infoText.setText(data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StringBuilder builder = new StringBuilder();

        if (views.cbFirst.isChecked()) builder.append(ResourceUtil.getString(2131825285));

        if (views.cbSecond.isChecked()) {
            builder.append(ResourceUtil.getString(2131825274));
        }

        if (views.cbThird.isChecked()) {
            builder.append(ResourceUtil.getString(2131825189));
        }

        reportType = builder.toString();
        updateInfoText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_badge_button:
                // Empty input means 0. Anything Integer.valueOf rejects, such as letters or a
                // value beyond int range, shows a toast and breaks out without setting a badge. A
                // signed value like "-2" parses.
                String badgeNumber = views.badgeInput.getText().toString().trim();
                int num = 0;

                if (null == badgeNumber || badgeNumber.equalsIgnoreCase("")) {
                    num = 0;
                } else {
                    try {
                        num = Integer.valueOf(badgeNumber);
                    } catch (NumberFormatException e) {
                        ToastUtil.show("invalid badge number", Toast.LENGTH_SHORT);
                        break;
                    }
                }
                ToastUtil.show("set badge " + num, Toast.LENGTH_SHORT);

                BadgeHelper.setBadge(this, num, 1000, null);

                // Reads the outcome from the detected manufacturer right after setBadge returns.
                if (ManufacturerHelper.INSTANCE.getManufacturer().isSetBadgeSuccess()) {
                    badgeResult = ResourceUtil.getString(2131825190);
                } else {
                    badgeResult = ResourceUtil.getString(2131825191);
                }
                updateInfoText();
                break;
            case R.id.send_button:
                // Three async steps: fetch one user, create a conversation with the result, then
                // send data as text. data is read when the last callback runs, so it holds the
                // text shown at that moment.
                IUserManager.get().getUserByIdWithScene(new long[]{1688851418280912L}, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int i, User[] users) {
                        IConversation.get().createConversation(users, new ConversationCallback() {
                            @Override
                            public void onConversationCreated(int code, long conversationId) {
                                IMsg.get().sendTextualMessage(null, conversationId, data, false);
                                ToastUtil.show(ResourceUtil.getString(2131832096), Toast.LENGTH_SHORT);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Holds the views found in onCreate; its private constructor is reachable only from the
     * enclosing activity.
     */
    final static class ViewHolder {
        TextView infoText;
        Button setBadgeButton;
        Button sendButton;
        CheckBox cbFirst;
        CheckBox cbSecond;
        CheckBox cbThird;
        EditText badgeInput;

        private ViewHolder() {}
    }
}
