/*
 * Shows a text passed in the launch intent under "data" and offers a button that asks
 * AttendanceService for the next check state. start puts the text into the intent, and onCreate
 * reads it back, inflates the layout, fills the text view and wires the confirm button to send the
 * query and show a toast. The same R.anim.b3 animation is applied when the screen opens in
 * onCreate and when it closes in finish.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AttendanceService;

import unnamed.ToastUtil;

public class AttendanceDebugInfoActivity extends SuperActivity {
    Button confirmButton;

    TextView debugText;

    public static void start(Activity activity, CharSequence data) {
        Intent intent = new Intent(activity, AttendanceDebugInfoActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        // The transition is set both before and after super.finish() so the exit uses R.anim.b3.
        overridePendingTransition(R.anim.b3, R.anim.b3);

        super.finish();

        overridePendingTransition(R.anim.b3, R.anim.b3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the same R.anim.b3 transition on opening, to match what finish applies on
        // closing.
        overridePendingTransition(R.anim.b3, R.anim.b3);

        Intent intent = getIntent();

        // If the extra is missing this is null, and the text view then shows nothing.
        CharSequence data = intent.getCharSequenceExtra("data");

        setContentView(R.layout.a2h);

        this.debugText = (TextView) findViewById(R.id.cfx);
        this.debugText.setText(data);
        this.confirmButton = (Button) findViewById(R.id.bx7);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the query; the toast is shown at once and does not wait for any
                // result.
                AttendanceService.getService().QueryNextCheckStateV27();
                ToastUtil.show("requested", 0);
            }
        });
    }
}
