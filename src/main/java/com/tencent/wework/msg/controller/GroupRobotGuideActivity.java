/*
 * Explains group robots for one conversation and offers a button that opens the add-robot screen
 * for that conversation, then closes this screen. Whether the button shows depends on an
 * asynchronous robot-enabled query combined with the restricted-group and admin state from
 * ConversationManager. updateView first runs straight away while starEnabled is still false, which
 * hides the button, and runs again when the query returns.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationManager;

// 群聊天上的机器人卡片 - 提示信息界面
public class GroupRobotGuideActivity extends CommonActivity {

    /**
     * Carries only the conversation id, parceled as a single long.
     */
    public static class Param implements Parcelable {
        public long conversationId = 0;

        public Param() {
        }

        protected Param(Parcel in) {
            this.conversationId = in.readLong();
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.conversationId);
        }
    }

    /**
     * A null param becomes a Param with conversation id 0; start passes request code 0.
     */
    public static void startWithRequestCode(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }

        ResourceUtil.startActivity(context, requestCode,
                obtainIntent(context, GroupRobotGuideActivity.class, param));
    }

    public static void start(Context context, Param param) {
        startWithRequestCode(context, 0, param);
    }

    private ConfigurableTextView guideButton;
    private Param guideParam;
    /**
     * Stays false until queryRobotEnabled answers, so the button starts out hidden.
     */
    private boolean starEnabled = false;

    public GroupRobotGuideActivity() {
        // do nothing...
    }

    public String logTag() {
        return "GroupRobotGuideActivity";
    }

    @Override
    public int baseContentLayout() {
        return R.layout.msg_group_robot_guide;
    }

    @Override
    public void bindView() {
        super.bindView();

        this.guideButton = (ConfigurableTextView) findViewById(R.id.guide_button);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        this.guideParam = (Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        this.guideButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Passes this screen's conversation id to the add screen, then finishes so that
                // going back does not return here.
                GroupRobotAddActivity.Param param = new GroupRobotAddActivity.Param();
                param.conversationId = guideParam.conversationId;
                GroupRobotAddActivity.launch(GroupRobotGuideActivity.this, param);
                finish();
            }
        });

        loadStarState();
        updateView();
    }

    private void loadStarState() {
        // 请求按钮状态
        BusinessUtils.queryRobotEnabled(new ICommonBooleanCallback() {

            public void onResult(boolean result) {
                // Stores the answer and runs updateView again; this can happen at any time after
                // the first updateView call in initView.
                starEnabled = result;
                updateView();
            }
        });
    }

    private void initTopBar() {
        getTopBar().setButton(1, R.drawable.bg_top_back,
                0);
        getTopBar().setButton(2, 0,
                R.string.group_robot_guide_about);
    }

    private void updateView() {
        // In Java && binds tighter than ||, so the button is hidden when the group is restricted
        // and the user is not an admin, or whenever robots are not enabled. For example, an
        // unrestricted group with starEnabled false is hidden, and with true it is visible.
        // INVISIBLE keeps the button's space in the layout.
        if (ConversationManager.getInstance().isRestrictedGroup() && !ConversationManager.getInstance().isCurrentUserAdmin() || !starEnabled) {
            this.guideButton.setVisibility(View.INVISIBLE);
        } else {
            this.guideButton.setVisibility(View.VISIBLE);
        }
    }
}
