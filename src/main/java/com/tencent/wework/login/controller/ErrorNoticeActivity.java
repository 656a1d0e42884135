/*
 * Shows a notice page with a title and a close button, launched through start with a Param holding
 * the title text and a position. Closing by the button or by a two-hour timer posted in initView
 * both go through finish. finish asks SettingManager to close the disaster notice at that position
 * and applies the exit animation. onNewIntent replaces the parameter from the new launch.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.logic.SettingManager;

import unnamed.ColorUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;

public class ErrorNoticeActivity extends CommonActivity {
    private TextView closeButton;
    private Param pageParam;
    private TextView mTitle;
    /**
     * The handler is bound to the main looper, so the auto-close task runs on the UI thread, where
     * finish belongs.
     */
    private final Handler mAutoCloseHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoCloseTask = new Runnable() {
        public void run() {
            ErrorNoticeActivity.this.finish();
        }
    };

    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel in) {
                return createParamFromParcel(in);
            }

            public Param createParamFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
        public int position = 1;
        public String title = "";

        public int describeContents() {
            return 0;
        }

        protected Param(Parcel in) {
            this.title = in.readString();
            this.position = in.readInt();
        }

        public Param() {
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.position);
        }
    }

    /**
     * A null param is replaced by a default one, so the page is launched with an empty title and
     * position 1.
     */
    public static void start(Context activity, Param param) {
        if (param == null) {
            param = new Param();
        }
        ResourceUtil.startActivity(activity, obtainIntent(activity, ErrorNoticeActivity.class, param));
    }

    public int baseContentLayout() {
        return R.layout.error_notice_activity;
    }

    public void bindView() {
        super.bindView();
        this.mTitle = (TextView) findViewById(R.id.uploadProgress);
        this.closeButton = (TextView) findViewById(R.id.data_list_loading);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ErrorNoticeActivity.this.finish();
            }
        });
    }

    public void finish() {
        super.finish();
        // pageParam stays null until initData sets it, and it can remain null if no parameter
        // arrived; in either case no notice is closed.
        if (this.pageParam != null) {
            SettingManager.getInstance().CloseDisasterNoticeByPostion(this.pageParam.position);
        }
        overridePendingTransition(R.anim.notin, R.anim.stay);
    }

    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
        this.pageParam = (Param) getParam();
    }

    public void initView() {
        super.initView();
        initTopBar();
        // An empty title leaves mTitle with whatever text the layout gives it.
        if (!StringUtil.isEmpty(this.pageParam.title)) {
            this.mTitle.setText(this.pageParam.title);
        }
        overridePendingTransition(R.anim.notin, R.anim.stay);
        scheduleAutoClose();
    }

    // Closes the page automatically after two hours.
    private void scheduleAutoClose() {
        Logger.v(TAG, "performAutoClose");
        // 7200000 ms is 2 × 60 × 60 × 1000. Each call posts another copy of the task;
        // removeCallbacks in onDestroy clears every pending copy.
        mAutoCloseHandler.postDelayed(mAutoCloseTask, 7200000L);
    }

    public void onDestroy() {
        // Removed before super.onDestroy, so the timer cannot call finish on a destroyed page.
        mAutoCloseHandler.removeCallbacks(mAutoCloseTask);
        super.onDestroy();
    }

    private void initTopBar() {
        // Button slot 1 shows the close label in a fixed blue, and the status bar is tinted to the
        // same color as the top bar background.
        getTopBar().setButton(1, 0, R.string.close);
        getTopBar().setButtonColor(1, ColorUtil.parseColor("#347CBD"));
        getTopBar().setBackgroundColor(ResourceUtil.getColor(R.color.status_bar_bg_color));
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(R.color.status_bar_bg_color)));
    }

    public boolean isLoginActivity() {
        return true;
    }

    public String logTag() {
        return "ErrorNoticeActivity";
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra leaves pageParam null, which the check below replaces with a default
            // Param.
            this.pageParam = (Param) getIntent().getParcelableExtra("extra_key_param");
        }
        if (this.pageParam == null) {
            this.pageParam = new Param();
        }
    }
}
