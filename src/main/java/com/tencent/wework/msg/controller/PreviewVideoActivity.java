/*
 * Builds its whole screen in code: a full-size player on a black frame, with a row of two
 * equal-width text buttons laid over the bottom edge. Callers get the launch Intent from
 * Companion.createIntent, which stores the param under the same key the OK button uses for the
 * result, so the caller reads back the object it passed. The param read in onCreate feeds both the
 * player's video path and the OK result. onPause pauses the player and onDestroy releases it.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;

import unnamed.ResourceUtil;

/**
 * Plays back a recorded video (param.videoPath) before it is used. Confirming returns RESULT_OK
 * with the param (key "param"); going back or cancelling returns RESULT_CANCELED.
 */
public class PreviewVideoActivity extends SuperActivity {
    /**
     * The one instance created here, through which callers reach createIntent.
     */
    public static final Companion Companion = new Companion();
    /**
     * Key for the param both in the launch Intent and in the result Intent.
     */
    private static final String EXTRA_PARAM = "param";

    private CustomCameraActivity_Param param;
    private JZVideoPlayerStandard2 player;

    public static final class Companion {
        private Companion() {
        }

        public Intent createIntent(Context context, CustomCameraActivity_Param param) {
            Intent intent = new Intent(context, PreviewVideoActivity.class);
            intent.putExtra(EXTRA_PARAM, param);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = getIntent().getParcelableExtra(EXTRA_PARAM);
        // With no param in the Intent, a default-constructed one is used, so the player setup and
        // the OK result never read a null param; OK then returns that default object.
        if (param == null) {
            param = new CustomCameraActivity_Param();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        player = new JZVideoPlayerStandard2(this);
        // The player is added first, so the button row added later is drawn above it.
        root.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(newButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(newButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(EXTRA_PARAM, param);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Gravity.BOTTOM pins the button row to the bottom of the frame, over the player.
        root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        player.setUp(param.videoPath, 0);
        player.setFullScreenShow(false);
    }

    /**
     * Text-only buttons: white 17sp text, centred, with 16dp padding converted to pixels on every
     * side.
     */
    private TextView newButton(int textResId, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(textResId);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        int padding = ResourceUtil.dip2px(16.0f);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses a player that has been created.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}
