/*
 * Shows a meeting appointment to the current account and lets it reply or join. setMeetingStatus
 * uses the appointment status to choose the controls: the reply row with accept, tbd and refuse
 * when the account is a non-removed member other than the creator, the enter button for status 1,
 * or the base class's display otherwise. A reply click reports a stat and sends the choice through
 * PvMergeService. On success it publishes the returned appointment and marks the choice with
 * applyStatus. meetingId is cached in initData and then used for requests, joining and matching
 * event payloads. The event listener is registered in initView and removed in onRelease.
 */
package com.tencent.wework.multitalk.controller.meeting.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountInfo;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MemberFlags;
import unnamed.MeetingEnterCallback;
import unnamed.MeetingStats;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

@Keep
public final class MeetingUsrDetailActivity extends VoipMeetingDetailBaseActivity implements View.OnClickListener, TpfEventListener {
    /**
     * Returned by logTag; the Logger calls in this class pass their own tag literal instead.
     */
    private static final String LOG_TAG = "VoipMeetingCreateActivity";
    /**
     * Shared builder, reached as MeetingUsrDetailActivity.intentBuilder, for intents that open
     * this screen.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder(null);
    /**
     * Set in initData from the loaded appointment, or 0 when there is none. It is compared with
     * event payload ids and sent with reply and join requests.
     */
    private long meetingId;

    @Keep
    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        /**
         * The marker argument is ignored; this public constructor only forwards to the private one
         * so the static field above can be created.
         */
        public IntentBuilder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Serialises meetingInfo to protobuf-nano bytes under the "meeting_data" extra. A null
         * context or meetingInfo makes the parameter check throw before any intent is built.
         */
        public final Intent createIntent(Context context, VoipConference.MeetingAppoint meetingInfo) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(meetingInfo, "meetingInfo");
            Intent intent = new Intent();
            intent.setClass(context, MeetingUsrDetailActivity.class);
            intent.putExtra("meeting_data", MessageNano.toByteArray(meetingInfo));
            return intent;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return 2131495917;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        long meetingId;
        // The base class's initData runs first; only after it is the appointment read for the id
        // and the stat check.
        super.initData(context, attributeSet);
        VoipConference.MeetingAppoint appoint = getMeetingAppoint();
        if (appoint != null) {
            meetingId = appoint.meetingId;
        } else {
            meetingId = 0;
        }
        this.meetingId = meetingId;
        VoipConference.MeetingAppoint currentAppoint = getMeetingAppoint();
        // The enter stat is reported only when the status is 0 and hasPendingInvitee finds the
        // current account among the non-creator, non-removed members.
        if (currentAppoint != null && currentAppoint.status == 0 && hasPendingInvitee(getMeetingAppoint())) {
            MeetingStats.reporter.report(MeetingStats.reporter.enterEvent());
        }
    }

    @Override
    protected void setMeetingStatus(VoipConference.MeetingAppoint meetingAppoint) {
        // A null appointment is only logged, as -1, and leaves every view unchanged.
        Logger.d("VoipMeetingDetailBaseActivity", "doSetMeetingStatus:" + (meetingAppoint != null ? Integer.valueOf(meetingAppoint.status) : -1));
        if (meetingAppoint != null) {
            // The reply row is shown and the state text hidden first; each branch below then hides
            // or fills them as its case needs.
            View operateView = getOperateView();
            if (operateView != null) {
                operateView.setVisibility(View.VISIBLE);
            }
            ConfigurableTextView meetingStateView = (ConfigurableTextView) findViewById(2131305195);
            if (meetingStateView != null) {
                meetingStateView.setVisibility(View.GONE);
            }
            if (meetingAppoint != null) {
                switch (meetingAppoint.status) {
                    case 0: {
                        // Status 0 with a meetingType other than 1: an invitee sees their own
                        // reply status selected, without a toast, while anyone else gets no reply
                        // row and the base class's display.
                        if (meetingAppoint.meetingType != 1) {
                            // Invitees are all members except the creator.
                            List<VoipConference.MeetingMember> invitees = new ArrayList<>();
                            for (VoipConference.MeetingMember meetingMember : meetingAppoint.members) {
                                if (meetingMember.memberVid != meetingAppoint.creator) {
                                    invitees.add(meetingMember);
                                }
                            }
                            // First match wins. A member that isMemberRemoved reports as removed
                            // is skipped even when its vid is the current one.
                            VoipConference.MeetingMember selfMember = null;
                            Iterator<VoipConference.MeetingMember> it = invitees.iterator();
                            while (it.hasNext()) {
                                VoipConference.MeetingMember invitee = it.next();
                                if (invitee.memberVid == AccountInfo.getCurrentVid() && !isMemberRemoved(invitee)) {
                                    selfMember = invitee;
                                    break;
                                }
                            }
                            if (selfMember != null) {
                                // Example: members with vids 10 (creator), 20 and 30, and current
                                // vid 20 whose member status is 1. The invitees are 20 and 30,
                                // selfMember is 20, and applyStatus(1, false) selects and disables
                                // accept. The return skips the base class's display.
                                applyStatus(selfMember.status, false);
                                return;
                            } else {
                                View replyRow = getOperateView();
                                if (replyRow != null) {
                                    replyRow.setVisibility(View.GONE);
                                }
                                super.setMeetingStatus(meetingAppoint);
                                return;
                            }
                        } else {
                            // meetingType 1 with status 0: there is no reply row, and the state
                            // text shows a fixed string with a left drawable. The base class is
                            // not called on this path.
                            View replyRow = getOperateView();
                            if (replyRow != null) {
                                replyRow.setVisibility(View.GONE);
                            }
                            ConfigurableTextView stateView = (ConfigurableTextView) findViewById(2131305195);
                            if (stateView != null) {
                                stateView.setVisibility(View.VISIBLE);
                            }
                            ConfigurableTextView stateText = (ConfigurableTextView) findViewById(2131305195);
                            Intrinsics.checkExpressionValueIsNotNull(stateText, "voip_meeting_state");
                            stateText.setText(ResourceUtil.getString(2131833615));
                            ((ConfigurableTextView) findViewById(2131305195)).setCompoundDrawablesWithIntrinsicBounds(2131236636, 0, 0, 0);
                            return;
                        }
                    }
                    // Status 1 checks no meetingType; the same invitee search decides between the
                    // enter button and the base display.
                    case 1: {
                        List<VoipConference.MeetingMember> invitees = new ArrayList<>();
                        for (VoipConference.MeetingMember meetingMember : meetingAppoint.members) {
                            if (meetingMember.memberVid != meetingAppoint.creator) {
                                invitees.add(meetingMember);
                            }
                        }
                        VoipConference.MeetingMember selfMember = null;
                        Iterator<VoipConference.MeetingMember> it = invitees.iterator();
                        while (it.hasNext()) {
                            VoipConference.MeetingMember invitee = it.next();
                            if (invitee.memberVid == AccountInfo.getCurrentVid() && !isMemberRemoved(invitee)) {
                                selfMember = invitee;
                                break;
                            }
                        }
                        if (selfMember != null) {
                            // For an invitee, the enter button appears and the layout that
                            // applyStatus makes visible is hidden, while the reply row stays
                            // visible from the step above.
                            Button enterButton = (Button) findViewById(2131299200);
                            Intrinsics.checkExpressionValueIsNotNull(enterButton, "enter_voip_meeting");
                            enterButton.setVisibility(View.VISIBLE);
                            RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131302244);
                            if (relativeLayout != null) {
                                relativeLayout.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        View replyRow = getOperateView();
                        if (replyRow != null) {
                            replyRow.setVisibility(View.GONE);
                        }
                        super.setMeetingStatus(meetingAppoint);
                        return;
                    }
                    // Any status other than 0 and 1 hides the reply row and leaves the display to
                    // the base class.
                    default: {
                        View replyRow = getOperateView();
                        if (replyRow != null) {
                            replyRow.setVisibility(View.GONE);
                        }
                        super.setMeetingStatus(meetingAppoint);
                        return;
                    }
                }
            }
        }
    }

    private final boolean hasPendingInvitee(VoipConference.MeetingAppoint meetingAppoint) {
        // Returns true only when the appointment is non-null and the current account matches a
        // non-removed member other than the creator; the member's own reply status is not read.
        VoipConference.MeetingMember selfMember = null;
        if (meetingAppoint != null) {
            List<VoipConference.MeetingMember> invitees = new ArrayList<>();
            for (VoipConference.MeetingMember member : meetingAppoint.members) {
                if (member.memberVid != meetingAppoint.creator) {
                    invitees.add(member);
                }
            }
            Iterator<VoipConference.MeetingMember> it = invitees.iterator();
            while (it.hasNext()) {
                VoipConference.MeetingMember invitee = it.next();
                if (invitee.memberVid == AccountInfo.getCurrentVid() && !isMemberRemoved(invitee)) {
                    selfMember = invitee;
                    break;
                }
            }
            if (selfMember != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * status is the reply value: 1 selects accept, 2 tbd and 3 refuse. Any other value leaves none
     * selected. showToast shows the matching confirmation toast. Also shows the reply row and hides the
     * state text and the enter button.
     */
    private final void applyStatus(int status, boolean showToast) {
        View operateView = getOperateView();
        if (operateView != null) {
            operateView.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131302244);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        ConfigurableTextView meetingStateView = (ConfigurableTextView) findViewById(2131305195);
        Intrinsics.checkExpressionValueIsNotNull(meetingStateView, "voip_meeting_state");
        meetingStateView.setVisibility(View.GONE);
        Button enterButton = (Button) findViewById(2131299200);
        Intrinsics.checkExpressionValueIsNotNull(enterButton, "enter_voip_meeting");
        enterButton.setVisibility(View.GONE);
        // The three reply views are listed in the order of status values 1 to 3. All are
        // deselected first, so only the chosen one ends up selected.
        ConfigurableTextView[] replyViews = {(ConfigurableTextView) findViewById(2131296303), (ConfigurableTextView) findViewById(2131304309), (ConfigurableTextView) findViewById(2131302987)};
        int length = replyViews.length;
        for (int index = 0; index < length; index++) {
            ConfigurableTextView replyView = replyViews[index];
            Intrinsics.checkExpressionValueIsNotNull(replyView, "it");
            replyView.setSelected(false);
        }
        // The toast appears only after a successful request, because operateMeeting passes true
        // and setMeetingStatus passes false.
        switch (status) {
            case 1:
                ConfigurableTextView acceptView = (ConfigurableTextView) findViewById(2131296303);
                Intrinsics.checkExpressionValueIsNotNull(acceptView, "accept");
                acceptView.setSelected(true);
                if (showToast) {
                    ToastUtil.show(ResourceUtil.getString(2131833403), 1);
                }
                break;
            case 2:
                ConfigurableTextView tbdView = (ConfigurableTextView) findViewById(2131304309);
                Intrinsics.checkExpressionValueIsNotNull(tbdView, "tbd");
                tbdView.setSelected(true);
                if (showToast) {
                    ToastUtil.show(ResourceUtil.getString(2131833606), 1);
                }
                break;
            case 3:
                ConfigurableTextView refuseView = (ConfigurableTextView) findViewById(2131302987);
                Intrinsics.checkExpressionValueIsNotNull(refuseView, "refuse");
                refuseView.setSelected(true);
                if (showToast) {
                    ToastUtil.show(ResourceUtil.getString(2131833549), 1);
                }
                break;
            default:
                break;
        }
        int replyCount = replyViews.length;
        // The selected reply is disabled and the others are enabled, so the current choice cannot
        // be sent again. For example, status 2 leaves accept and refuse enabled and tbd disabled.
        // A status outside 1 to 3 leaves all three enabled.
        for (int index = 0; index < replyCount; index++) {
            ConfigurableTextView replyView = replyViews[index];
            Intrinsics.checkExpressionValueIsNotNull(replyView, "it");
            replyView.setEnabled(true ^ replyView.isSelected());
        }
    }

    @Override
    public void initView() {
        super.initView();
        ((ConfigurableTextView) findViewById(2131296303)).setOnClickListener(this);
        ((ConfigurableTextView) findViewById(2131304309)).setOnClickListener(this);
        ((ConfigurableTextView) findViewById(2131302987)).setOnClickListener(this);
        ((Button) findViewById(2131299200)).setOnClickListener(this);
        // Paired with the unregister in onRelease, which uses the same getTopics() list.
        ResourceUtil.getEventCenter().register(this, getTopics());
    }

    public String logTag() {
        return LOG_TAG;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and falls through to the base class's onClick.
        Integer viewId;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        // Reply clicks report their stat and send 1, 2 or 3, the same codes that applyStatus
        // selects.
        if (viewId != null && viewId.intValue() == 2131296303) {
            MeetingStats.reporter.report(MeetingStats.reporter.acceptEvent());
            operateMeeting(1);
        } else if (viewId != null && viewId.intValue() == 2131304309) {
            MeetingStats.reporter.report(MeetingStats.reporter.tbdEvent());
            operateMeeting(2);
        } else if (viewId != null && viewId.intValue() == 2131302987) {
            MeetingStats.reporter.report(MeetingStats.reporter.refuseEvent());
            operateMeeting(3);
        } else if (viewId != null && viewId.intValue() == 2131299200) {
            // The enter button does nothing unless the appointment status is 1; unlike unknown
            // ids, it is never passed to the base class.
            VoipConference.MeetingAppoint appoint = getMeetingAppoint();
            Integer status = appoint != null ? Integer.valueOf(appoint.status) : null;
            if (status != null && status.intValue() == 1) {
                // Uses the cached meetingId and the appointment's providerType. Progress is shown
                // on onEnterStart and dismissed through a posted Runnable on onEnterEnd.
                MemberFlags.enterVoipMeeting(this.meetingId, getMeetingAppoint().providerType, new MeetingEnterCallback() {

                    @Override
                    public void onEnterStart() {
                        MeetingUsrDetailActivity.this.showProgress(ResourceUtil.getString(2131824120), 500);
                    }

                    @Override
                    public void onEnterEnd() {
                        ThreadUtil.post(new Runnable() {

                            @Override
                            public final void run() {
                                MeetingUsrDetailActivity.this.dismissProgress();
                            }
                        });
                    }
                });
            }
        } else {
            super.onClick(view);
        }
    }

    private final void operateMeeting(final int optType) {
        Logger.d("VoipMeetingDetailBaseActivity", "operateMeeting optType", Integer.valueOf(optType));
        PvMergeService instance = PvMergeService.getInstance();
        long meetingId = this.meetingId;
        VoipConference.MeetingAppoint appoint = getMeetingAppoint();
        // A missing appointment throws NullPointerException here, before any request is sent.
        if (appoint == null) {
            Intrinsics.throwNpe();
        }
        // optType is the reply code 1, 2 or 3 from onClick.
        instance.operateMeetingAppoint(meetingId, optType, appoint.providerType, new ICommonPbDataCallback() {

            public final void onResult(int errorCode, String errorMessage, byte[] data) {
                Logger.d("VoipMeetingDetailBaseActivity", "operateMeeting errorCode", Integer.valueOf(errorCode), "msg", errorMessage);
                // A non-zero errorCode is only logged: no event, no status change and no toast.
                if (errorCode == 0) {
                    VoipConference.StartMeetingAppointRsp rsp;
                    try {
                        // A malformed response is rethrown unchecked from inside the callback.
                        rsp = VoipConference.StartMeetingAppointRsp.parseFrom(data);
                    } catch (InvalidProtocolBufferNanoException e) {
                        throw new RuntimeException(e);
                    }
                    // Event 101 carries the server's updated appointment to other listeners on the
                    // topic; onTPFEvent here handles only event 102.
                    ResourceUtil.getEventCenter().publish("CLOUD_MEETING_TOPIC", 101, 0, 0, rsp.appoint);
                    // The selection and toast follow the requested optType, not a status read back
                    // from rsp.
                    MeetingUsrDetailActivity.this.applyStatus(optType, true);
                }
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Uses the same topics that initView registered, so events stop reaching this screen after
        // release.
        ResourceUtil.getEventCenter().unregister(this, getTopics());
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        long[] payloadIds;
        // Only event 102 on the cloud meeting topic is handled, and only when data is a long[];
        // any other payload is ignored.
        if (StringUtil.isEqual(topic, "CLOUD_MEETING_TOPIC", false, 2, null) && event == 102) {
            if (!(data instanceof long[])) {
                payloadIds = null;
            } else {
                payloadIds = (long[]) data;
            }
            long[] meetingIds = payloadIds;
            if (meetingIds != null) {
                // Each matching id triggers a refresh with the current appointment, and the loop
                // does not stop at the first match. For example, payload {9, 9} with meetingId 9
                // refreshes twice.
                for (long id : meetingIds) {
                    if (id == this.meetingId) {
                        refreshMeeting(getMeetingAppoint());
                    }
                }
            }
        }
    }
}
