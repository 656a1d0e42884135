/*
 * Opens the meeting-creation screen from a chat message, on top of the general meeting-creation
 * activity. IntentFactory.createIntent packs a message id, conversation id, remark and source type
 * into extras, and initData reads them back into fields after base setup. Three overrides read
 * those fields: initView puts the remark into the edit box and swaps which views are shown,
 * buildSelectParams limits member picking to the conversation, and onMeetingAppointCreated reports
 * a statistic chosen by the source type. All three depend on initData having filled the fields,
 * since without it they see 0 ids, a null remark and fromType 0.
 */
package com.tencent.wework.multitalk.controller.meeting.create;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MemberFlags;
import android.support.annotation.Keep;

/**
 * 类说明：新建消息会议界面
 */
@Keep
public final class MsgMeetingCreateActivity extends VoipMeetingCreateActivity {

    /**
     * Key constants are private, but callers outside reach them through the IntentFactory getters,
     * so extras can be read under the same names.
     */
    private static final String EXTRA_KEY_MSG_ID = "extra_key_msg_id";
    private static final String EXTRA_KEY_CONVERSATION_ID = "extra_key_conversation_id";

    private static final String EXTRA_KEY_REMARK = "extra_key_remark";
    private static final String EXTRA_KEY_FROM_TYPE = "extra_key_from_type";
    private long msgId;
    private long convId;

    private String remark;
    /**
     * Only 1 and 2 trigger a statistic report; it defaults to 1 when the extra is missing and
     * stays 0 when there is no intent.
     */
    private int fromType;


    /**
     * The constructor is private, so this shared instance is the only way to build the intent or
     * read the key names.
     */
    public static final IntentFactory factory = new IntentFactory();

    @Keep
    public static final class IntentFactory {

        private IntentFactory() {
        }

        /**
         * Falls back to the application context when context is null. The four extras go under the
         * same keys initData reads, so a key constant changes both sides.
         */
        public final Intent createIntent(Context context, long msgId, long conId, String remark, int from) {
            Intent intent = new Intent();
            if (context != null) {
                intent.setClass(context, MsgMeetingCreateActivity.class);
                if (context == null) {
                    intent.setClass(ResourceUtil.appContext, MsgMeetingCreateActivity.class);
                }
            } else {
                intent.setClass(ResourceUtil.appContext, MsgMeetingCreateActivity.class);
            }
            // Each getter returns the same constant initData reads, so writer and reader stay
            // matched.
            intent.putExtra(getMsgIdKey(), msgId);
            intent.putExtra(getConversationIdKey(), conId);
            intent.putExtra(getRemarkKey(), remark);
            intent.putExtra(getFromTypeKey(), from);
            return intent;
        }

        public final String getConversationIdKey() {
            return EXTRA_KEY_CONVERSATION_ID;
        }

        public final String getMsgIdKey() {
            return EXTRA_KEY_MSG_ID;
        }

        public final String getRemarkKey() {
            return EXTRA_KEY_REMARK;
        }

        public final String getFromTypeKey() {
            return EXTRA_KEY_FROM_TYPE;
        }
    }


    @Override
    public void onMeetingAppointCreated(VoipConference.MeetingAppoint meetingData) {
        // fromType 1 and 2 each report their own statistic; any other value reports nothing.
        switch (fromType) {
            case 1:
                // Both cases report a count of 1 under the same id; only the event name differs.
                SS.report(79505634, "meeting_presstips_new_meeting", 1);
                break;
            case 2:
                SS.report(79505634, "meeting_dbclicktips_new_meeting", 1);
                break;
        }
        // The toast is shown before the base class handles the new appointment.
        ToastUtil.show(ResourceUtil.getString(2131833408), 1);
        super.onMeetingAppointCreated(meetingData);
    }


    @Override
    protected CommonSelectFragment_CommonSelectParams buildSelectParams(List<? extends User> members) {
        // The last flag is true only when members is non-empty. Selection is capped at
        // MemberFlags.getVoipMeetingMaxMembers().
        CommonSelectFragment_CommonSelectParams params = IEnterprise.get().getParam_ToDoSelectUserHelper(convId,
                (List<User>) members, true, MemberFlags.getVoipMeetingMaxMembers(), true, !members.isEmpty());
        // The view state is stored as the enum's ordinal int, not the enum itself.
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.multiSelect = true;
        params.showSelectedList = true;
        params.limitSelectCount = true;
        // External contacts and the group-conversation folder are left out of the picker.
        params.includeExternal = false;
        params.showGroupConvFolder = false;
        return params;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Base setup runs first; the fields below are then overwritten from the intent.
        super.initData(context, attrs);
        // Without an intent, all four fields keep their field defaults, so fromType stays 0 rather
        // than 1.
        if (getIntent() == null) {
            return;
        }
        // Missing extras read as 0 ids, a null remark and fromType 1.
        msgId = getIntent().getLongExtra(EXTRA_KEY_MSG_ID, 0);
        // A missing conversation id becomes 0, and that 0 is what buildSelectParams passes to the
        // selection helper.
        convId = getIntent().getLongExtra(EXTRA_KEY_CONVERSATION_ID, 0);
        remark = getIntent().getStringExtra(EXTRA_KEY_REMARK);
        // With the default of 1, a missing extra still reports the case-1 statistic on creation.
        fromType = getIntent().getIntExtra(EXTRA_KEY_FROM_TYPE, 1);
    }

    @Override
    public void initView() {
        // Runs after super.initView(), so the visibility set below overrides the base layout's.
        super.initView();
        ((ConfigurableEditText) findViewById(2131305187)).setText(remark);
        // View 2131305186 is hidden, while 2131305204 and 2131305188 are made visible below.
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131305186);
        configurableTextView.setVisibility(View.GONE);
        CommonItemView commonItemView = (CommonItemView) findViewById(2131305204);
        commonItemView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) findViewById(2131305188);
        linearLayout.setVisibility(View.VISIBLE);
    }
}
