package com.tencent.wework.multitalk.controller.meeting.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.multitalk.controller.meeting.detail.Members.VoipMeetingMembers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.UserAbstract;

/**
 * Base of the meeting appointment detail screens (creator, invitee, ended meeting). It reads the
 * appointment from the "meeting_data" extra, asks the service for its latest state, and binds the
 * title, time, creator and member list; the subclasses add their status rows through the hooks.
 */
public abstract class VoipMeetingDetailBaseActivity extends CommonActivity implements View.OnClickListener {
    private static final String TAG = "VoipMeetingDetailBaseActivity";
    private static final String[] EVENT_TOPICS = {"CLOUD_MEETING_TOPIC"};

    /** Look of the meeting state, as in the meeting list. */
    public enum StateStyle {
        MMS_NONE,
        MS_IS_PROGRESS,
        MS_IS_READY_TO_PROGRESS
    }

    private VoipConference.MeetingAppoint meetingAppoint;
    private StateStyle stateStyle = StateStyle.MMS_NONE;

    protected abstract int getContentLayoutId();

    @Override
    public int baseContentLayout() {
        return getContentLayoutId();
    }

    /** The appointment shown, the latest the service returned; null if the intent had none. */
    protected VoipConference.MeetingAppoint getMeetingAppoint() {
        return meetingAppoint;
    }

    protected VoipConference.MeetingAppoint getMeetingData() { return getMeetingAppoint(); }

    protected VoipConference.MeetingAppoint getDetailAppoint() { return getMeetingAppoint(); }

    protected String[] getEventTopics() {
        return EVENT_TOPICS;
    }

    protected String[] getTopics() { return getEventTopics(); }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        byte[] data = getIntent().getByteArrayExtra("meeting_data");
        if (data != null) {
            try {
                onMeetingInfoUpdated(VoipConference.MeetingAppoint.parseFrom(data));
            } catch (InvalidProtocolBufferNanoException e) {
                Logger.e(TAG, "initData parse meeting_data", e);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, 2131236417, 0);
        refreshMeetingInfo(getMeetingAppoint());
    }

    /**
     * Asks the service for the latest state of the appointment and binds it. If the request fails
     * or its answer cannot be read, the given appointment is bound.
     */
    protected void refreshMeetingInfo(final VoipConference.MeetingAppoint appoint) {
        if (appoint == null) {
            return;
        }
        PvMergeService.getInstance().getMeetingAppointInfo(appoint.meetingId, appoint.providerType, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, byte[] data) {
                VoipConference.MeetingAppoint latest = null;
                if (errorCode == 0 && data != null) {
                    try {
                        latest = VoipConference.StartMeetingAppointRsp.parseFrom(data).appoint;
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.e(TAG, "refreshMeetingInfo parse", e);
                    }
                }
                Logger.d(TAG, "refreshMeetingInfo", errorCode, latest != null);
                final VoipConference.MeetingAppoint shown = latest != null ? latest : appoint;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        onMeetingInfoUpdated(shown);
                        bindMeetingInfo(shown);
                    }
                });
            }
        });
    }

    protected void refreshMeeting(final VoipConference.MeetingAppoint appoint) { refreshMeetingInfo(appoint); }

    /** A newer appointment arrived; it becomes the one getMeetingAppoint returns. */
    protected void onMeetingInfoUpdated(VoipConference.MeetingAppoint appoint) {
        if (appoint != null) {
            this.meetingAppoint = appoint;
        }
    }

    /**
     * Binds title, time, creator and members, then the status (setMeetingStatus, updateStateStyle)
     * and last onAppointLoaded. Names not yet cached are loaded and bound again when they arrive.
     */
    protected void bindMeetingInfo(VoipConference.MeetingAppoint appoint) {
        if (appoint == null) {
            return;
        }
        updateFinishedMeetingInfo(appoint);
        List<VoipConference.MeetingMember> members = getFilteredMembers(appoint);
        final MeetingInfoUpdater updater = new MeetingInfoUpdater(appoint, members, this, appoint);
        updater.run();
        long[] vids = new long[members.size() + 1];
        vids[0] = appoint.creator;
        for (int i = 0; i < members.size(); i++) {
            vids[i + 1] = members.get(i).memberVid;
        }
        IUserManager.get().getUserByIdWithScene(vids, new UserSceneType(4, 0L), new UserLoadCallback(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(updater);
            }
        }));
        setMeetingStatus(appoint);
        updateStateStyle(appoint);
        onAppointLoaded(appoint);
    }

    /** Title (the theme) and the time from getBeginTimeMillis to getEndTimeMillis. */
    protected void updateFinishedMeetingInfo(VoipConference.MeetingAppoint appoint) {
        String time = DateUtils.formatDateRange(this, getBeginTimeMillis(appoint), getEndTimeMillis(appoint),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY);
        getTopBar().setButton(2, 0, StringUtil.bytesToString(appoint.theme), time);
    }

    /** Shows the action button while the meeting can be joined and the state text once it is over. */
    protected void setMeetingStatus(VoipConference.MeetingAppoint appoint) {
        if (appoint == null) {
            return;
        }
        View actionButton = getActionButton();
        if (actionButton != null) {
            actionButton.setVisibility(isJoinable(appoint) ? View.VISIBLE : View.GONE);
        }
        View stateView = findViewById(2131305195);
        if (stateView != null) {
            stateView.setVisibility(isFinished(appoint) ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateStateStyle(VoipConference.MeetingAppoint appoint) {
        setStateStyle(appoint.status == 1 ? StateStyle.MS_IS_PROGRESS : StateStyle.MMS_NONE);
    }

    /** The state text is marked activated for any style but MMS_NONE. */
    protected void setStateStyle(StateStyle style) {
        this.stateStyle = style;
        View stateView = findViewById(2131305195);
        if (stateView != null) {
            stateView.setActivated(style != StateStyle.MMS_NONE);
        }
    }

    /** Called last in bindMeetingInfo. */
    protected void onAppointLoaded(VoipConference.MeetingAppoint appoint) {
        Logger.d(TAG, "onAppointLoaded", appoint != null ? appoint.status : -1, stateStyle);
    }

    /** Joinable while in progress (status 1). */
    protected boolean isJoinable(VoipConference.MeetingAppoint appoint) {
        return appoint.status == 1;
    }

    /** Over, timed out or quit (status 2, 3, 4). */
    protected boolean isFinished(VoipConference.MeetingAppoint appoint) {
        return appoint.status == 2 || appoint.status == 3 || appoint.status == 4;
    }

    /** Begin time in milliseconds; values up to Integer.MAX_VALUE are taken as seconds. */
    protected long getBeginTimeMillis(VoipConference.MeetingAppoint appoint) {
        return appoint.beginTime > Integer.MAX_VALUE ? appoint.beginTime : appoint.beginTime * 1000L;
    }

    protected long getEndTimeMillis(VoipConference.MeetingAppoint appoint) {
        return appoint.endTime > Integer.MAX_VALUE ? appoint.endTime : appoint.endTime * 1000L;
    }

    /** A member without flag bit 1 is no longer in the meeting. */
    protected boolean isMemberRemoved(VoipConference.MeetingMember member) {
        return !ResourceUtil.hasFlag(member.memberFlag, 1L);
    }

    /** The members shown: those still in the meeting, without the creator. */
    protected List<VoipConference.MeetingMember> getFilteredMembers(VoipConference.MeetingAppoint appoint) {
        List<VoipConference.MeetingMember> members = new ArrayList<>();
        if (appoint.members != null) {
            for (VoipConference.MeetingMember member : appoint.members) {
                if (!isMemberRemoved(member) && member.memberVid != appoint.creator) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    /** The cached member names joined with the list separator; members not cached are left out. */
    protected CharSequence buildMemberSummary(VoipConference.MeetingAppoint appoint, List<VoipConference.MeetingMember> members) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (VoipConference.MeetingMember member : members) {
            UserAbstract user = IConversation.get().getUserAbstractFromCache(member.memberVid);
            if (user == null || StringUtil.isEmpty(user.getDisplayName())) {
                continue;
            }
            if (text.length() > 0) {
                text.append(ResourceUtil.getString(2131823800));
            }
            text.append(user.getDisplayName());
        }
        return text;
    }

    protected CharSequence buildMemberText(VoipConference.MeetingAppoint appoint, List<VoipConference.MeetingMember> members) { return buildMemberSummary(appoint, members); }

    /** The member list is folded unless the meeting is over or timed out. */
    protected boolean shouldFoldMembers(VoipConference.MeetingAppoint appoint) {
        return appoint.status != 2 && appoint.status != 3;
    }

    protected View getActionButton() {
        return findViewById(2131299200);
    }

    /** The area that holds the action button. */
    protected View getOperationLayout() {
        View actionButton = getActionButton();
        ViewParent parent = actionButton != null ? actionButton.getParent() : null;
        return parent instanceof View ? (View) parent : null;
    }

    protected View getOperateView() { return getOperationLayout(); }

    /** The member row opens the member list. */
    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == 2131301424) {
            startActivity(VoipMeetingMembers.Companion.buildIntent(this, getMeetingAppoint()));
        }
    }
}
