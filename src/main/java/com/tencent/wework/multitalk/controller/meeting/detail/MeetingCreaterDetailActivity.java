/*
 * Shows a meeting appointment's details with create, enter, edit and cancel actions.
 * bindMeetingInfo picks the visible controls from the appointment's status and meeting type.
 * onMeetingInfoUpdated caches the meeting id that every action and event check uses. Create and
 * enter go through MemberFlags with that id and the appointment's providerType, showing progress
 * around the call. initView registers for event-center topics and onRelease removes that
 * registration. Pages are opened through IntentFactory, which packs the appointment into the
 * intent as protobuf bytes.
 */
package com.tencent.wework.multitalk.controller.meeting.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.multitalk.controller.meeting.create.VoipMeetingCreateActivity;

import java.util.List;

import unnamed.ClickableLinkSpan;
import unnamed.LinkMovementHelper;
import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MemberFlags;
import unnamed.ProgressCallback;
import android.support.annotation.Keep;
import unnamed.CollectionUtil;
import unnamed.StringUtil;

/**
 * 类说明：云会议创建者详细页面
 */
@Keep
public final class MeetingCreaterDetailActivity extends VoipMeetingDetailBaseActivity implements TpfEventListener {

    /**
     * The nested class's constructor is private, so code outside this activity reaches
     * createIntent only through this shared instance.
     */
    public static final IntentFactory factory = new IntentFactory();

    /**
     * Set in onMeetingInfoUpdated, and 0 before any update or when the appointment is null. It is
     * the id passed to create, enter and cancel, and the id compared against event payloads.
     */
    private long meetingId;

    /**
     * Builds the create-link text. A tap anywhere on it opens a confirm dialog whose positive
     * button runs createMeeting and whose negative button only dismisses.
     */
    private final CharSequence buildCreateLinkText() {
        SpannableStringBuilder spStr = SpannableStringBuilder.valueOf(ResourceUtil.getString(2131833567));
        ClickableLinkSpan span = new ClickableLinkSpan(ResourceUtil.getColor(2131099973), ResourceUtil.getColor(2131099972), 0, 0) {

            public void onSpanClick(View widget) {
                DialogUtil.show(MeetingCreaterDetailActivity.this, ResourceUtil.getString(2131833496), null,
                        ResourceUtil.getString(2131833557), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        createMeeting();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        break;
                                }
                            }
                        });

            }
        };
        // Spanning 0 to length covers every character. With INCLUSIVE_EXCLUSIVE, text inserted at
        // the start would join the span and text appended at the end would not.
        spStr.setSpan(span, 0, spStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * Precondition: getMeetingAppoint() is non-null, since providerType is read from it. Here
     * progress is dismissed directly rather than posted to the main thread.
     */
    private final void createMeeting() {
        long currentMeetingId = this.meetingId;
        VoipConference.MeetingAppoint detailAppoint = getDetailAppoint();
        // The id comes from the cached field while providerType comes from the current detail
        // appointment, so both must describe the same meeting.
        MemberFlags.createVoipMeeting(currentMeetingId, detailAppoint.providerType, new ProgressCallback() {

            public void onProgressStart() {
                MeetingCreaterDetailActivity.this.showProgress(ResourceUtil.getString(2131824120), 500);
            }

            public void onProgressEnd() {
                MeetingCreaterDetailActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Opens a two-item menu from the top-bar button. Index 0 opens the edit screen for the current
     * appointment, index 1 asks for confirmation before cancelling it, and any other index does
     * nothing.
     */
    private final void showDialog() {
        String editItem = ResourceUtil.getString(2131833439);
        String cancelItem = ResourceUtil.getString(2131833435);
        List items = CollectionUtil.asList(editItem, cancelItem);
        DialogUtil.show(this, null, items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Prints the cached meeting id to standard output before the edit screen
                        // is started.
                        String message = "====修改会议信息localMeetingId:" + meetingId;
                        System.out.println(message);
                        MeetingCreaterDetailActivity.this.startActivity(
                               VoipMeetingCreateActivity.Companion.createIntent(MeetingCreaterDetailActivity.this, getDetailAppoint()));
                        return;
                    case 1:
                        DialogUtil.show(MeetingCreaterDetailActivity.this, null, ResourceUtil.getString(2131833436), ResourceUtil.getString(2131833438), ResourceUtil.getString(2131833437), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        PvMergeService instance = PvMergeService.getInstance();
                                        long localMeetingId = meetingId;
                                        VoipConference.MeetingAppoint detailAppoint = getDetailAppoint();
                                        // Only a result of 0 posts the change events and closes
                                        // the page. Any other result leaves the page open with
                                        // nothing further done.
                                        instance.cancelMeetingAppoint(localMeetingId, detailAppoint.providerType, new CommonResultCallBack() {


                                            public void onResult(int resp) {
                                                if (resp == 0) {
                                                    // Posts type 110 on the voice-appoint topic and type
                                                    // 103 with the boxed meetingId on the cloud-meeting
                                                    // topic. This class's own onTPFEvent reacts only to
                                                    // type 102 with a long[] payload, so it ignores
                                                    // both.
                                                    ResourceUtil.getEventCenter().postEvent("event_topic_message_item_voice_appoint_mode_change", 110, 0, 0, "");
                                                    ResourceUtil.getEventCenter().postEvent("CLOUD_MEETING_TOPIC", 103, 0, 0, meetingId);
                                                    onFinish();
                                                }
                                            }
                                        });
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        break;
                                }
                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Button id 8 is the one onTopBarViewButtonClicked routes to showDialog. When visible is true
     * the icon resource is passed, otherwise 0 is passed.
     */
    private final void updateTopBarButton(boolean visible) {
        getTopBar().setButton(8, visible ? 2131236441 : 0, 0);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131495915;
    }


    @Override
    protected void bindMeetingInfo(VoipConference.MeetingAppoint meetingInfo) {
        // A null appointment leaves every view untouched. Otherwise the base binds the shared
        // fields, the operation layout is shown, and the status switch below chooses between the
        // enter button, the create link, or hiding the operations.
        if (meetingInfo != null) {
            super.bindMeetingInfo(meetingInfo);
            if (meetingInfo != null) {
                View operationLayout = getOperationLayout();
                if (operationLayout != null) {
                    operationLayout.setVisibility(View.VISIBLE);
                }
                // The state view is hidden first, so only the default branch, for statuses 2, 3
                // and 4, can show it again.
                ConfigurableTextView stateView = (ConfigurableTextView) findViewById(2131305195);
                if (stateView != null) {
                    stateView.setVisibility(View.GONE);
                }
                switch (meetingInfo.status) {
                    case 0:
                        // Status 0 splits on meetingType. Type 1 shows the enter button with the
                        // same label that status 5 uses. Any other type hides the button and shows
                        // the clickable create link.
                        if (meetingInfo.meetingType == 1) {
                            ConfigurableTextView createLinkView = (ConfigurableTextView) findViewById(2131305192);
                            createLinkView.setVisibility(View.GONE);
                            Button enterButton = (Button) findViewById(2131299200);
                            enterButton.setVisibility(View.VISIBLE);
                            Button labelledEnterButton = (Button) findViewById(2131299200);
                            labelledEnterButton.setText(ResourceUtil.getString(2131833460));
                            break;
                        } else {
                            ViewUtils.setEnabled((ConfigurableTextView) findViewById(2131305192), true);
                            Button enterButton = (Button) findViewById(2131299200);
                            enterButton.setVisibility(View.GONE);
                            ConfigurableTextView createLinkView = (ConfigurableTextView) findViewById(2131305192);
                            createLinkView.setText(buildCreateLinkText());
                            ConfigurableTextView linkMovementView = (ConfigurableTextView) findViewById(2131305192);
                            linkMovementView.setMovementMethod(LinkMovementHelper.getInstance());
                            ConfigurableTextView linkHighlightView = (ConfigurableTextView) findViewById(2131305192);
                            // setHighlightColor sets the color TextView draws behind a link while
                            // it is being tapped.
                            linkHighlightView.setHighlightColor(ResourceUtil.getColor(2131101677));
                            break;
                        }
                    // Status 1 shows the enter button with a label of its own and hides the create
                    // link.
                    case 1:
                        ConfigurableTextView createLinkView = (ConfigurableTextView) findViewById(2131305192);
                        createLinkView.setVisibility(View.GONE);
                        Button enterButton = (Button) findViewById(2131299200);
                        enterButton.setVisibility(View.VISIBLE);
                        Button labelledEnterButton = (Button) findViewById(2131299200);
                        labelledEnterButton.setText(ResourceUtil.getString(2131833479));
                        break;
                    case 5:
                        ConfigurableTextView hiddenCreateLinkView = (ConfigurableTextView) findViewById(2131305192);
                        hiddenCreateLinkView.setVisibility(View.GONE);
                        Button shownEnterButton = (Button) findViewById(2131299200);
                        shownEnterButton.setVisibility(View.VISIBLE);
                        Button relabelledEnterButton = (Button) findViewById(2131299200);
                        relabelledEnterButton.setText(ResourceUtil.getString(2131833460));
                        break;
                    // Any status not matched above hides the whole operation layout, and statuses
                    // 4, 2 and 3 also reveal the state view. Example: status 6 hides the
                    // operations and leaves the state view hidden.
                    default:
                        if (meetingInfo.status == 4 || meetingInfo.status == 2 || meetingInfo.status == 3) {
                            ConfigurableTextView shownStateView = (ConfigurableTextView) findViewById(2131305195);
                            if (shownStateView != null) {
                                shownStateView.setVisibility(View.VISIBLE);
                            }
                        }
                        View hiddenOperationLayout = getOperationLayout();
                        if (hiddenOperationLayout != null) {
                            hiddenOperationLayout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                }
                // Trace of the test: for status 0 with meetingType 1, the ternary takes its false
                // branch because status equals 0, meetingType == 1 is true, and the menu is
                // hidden. For status 1, the check 1 != 5 is true, so the menu is hidden too.
                int status = meetingInfo.status;
                boolean showMenu = true;
                // Top bar menu is shown for a pending non-instant meeting or status 5
                if (status != 0 ? status != 5 : meetingInfo.meetingType == 1) {
                    showMenu = false;
                }
                updateTopBarButton(showMenu);
            }
        }
    }

    @Override
    protected void updateStateStyle(VoipConference.MeetingAppoint meetingInfo) {
        // Status 5 is forced to the ready-to-progress style in place of the base mapping. Every
        // other status uses the base.
        if (meetingInfo.status != 5) {
            super.updateStateStyle(meetingInfo);
        } else {
            setStateStyle(VoipMeetingDetailBaseActivity.StateStyle.MS_IS_READY_TO_PROGRESS);
        }
    }

    @Override
    protected void onMeetingInfoUpdated(VoipConference.MeetingAppoint meetingInfo) {
        super.onMeetingInfoUpdated(meetingInfo);
        // Runs after the base update. A null appointment resets the id to 0, which then matches an
        // event payload only if that payload contains 0.
        this.meetingId = meetingInfo != null ? meetingInfo.meetingId : 0;
    }

    @Override
    public void initView() {
        super.initView();
        // The menu button starts out shown. Each later bindMeetingInfo call resets it from the
        // status.
        updateTopBarButton(true);
        ((Button) findViewById(2131299200)).setOnClickListener(this);
        // Registered here and removed in onRelease with the same getEventTopics list, which keeps
        // the listener registration balanced.
        ResourceUtil.getEventCenter().addListener(this, getEventTopics());
    }

    public String logTag() {
        return "MeetingCreaterDetailActivity";
    }

    @Override
    public void onClick(View view) {
        // Only the enter button is handled here. A null view or any other view id falls back to
        // the base handler.
        Integer viewId = null;
        if (view != null) {
            viewId = view.getId();
        }
        if (viewId == null || viewId.intValue() != 2131299200) {
            super.onClick(view);
            return;
        }
        VoipConference.MeetingAppoint detailAppoint = getDetailAppoint();
        // Status 0 creates the meeting. Any other status enters it. Both paths post
        // dismissProgress to the main thread when progress ends.
        if (detailAppoint != null && detailAppoint.status == 0) {
            long currentMeetingId = this.meetingId;
            VoipConference.MeetingAppoint appoint = getDetailAppoint();
            MemberFlags.createVoipMeeting(currentMeetingId, appoint.providerType, new ProgressCallback() {


                public void onProgressStart() {
                    MeetingCreaterDetailActivity.this.showProgress(ResourceUtil.getString(2131824120), 500);
                }

                public void onProgressEnd() {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            MeetingCreaterDetailActivity.this.dismissProgress();
                        }
                    });
                }
            });
            return;
        }
        long currentMeetingId = this.meetingId;
        VoipConference.MeetingAppoint appoint = getDetailAppoint();
        MemberFlags.enterVoipMeeting(currentMeetingId, appoint.providerType, new ProgressCallback() {

            public void onProgressStart() {
                MeetingCreaterDetailActivity.this.showProgress(ResourceUtil.getString(2131824120), 500);
            }

            public void onProgressEnd() {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        MeetingCreaterDetailActivity.this.dismissProgress();
                    }
                });
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventCenter().removeListener(this, getEventTopics());
    }

    @Override
    public void onTPFEvent(String eventObject, int evType, int evSubType1, int evSubType2, Object evObj) {
        long[] payloadIds;
        // Reacts only to type 102 on the cloud-meeting topic. A payload that is not a long[] is
        // treated as null and ignored.
        if (StringUtil.matches(eventObject, "CLOUD_MEETING_TOPIC", false, 2, null) && evType == 102) {
            Object payload = evObj;

            if (!(payload instanceof long[])) {
                payloadIds = null;
            } else {
                payloadIds = (long[]) payload;
            }
            long[] meetingIds = payloadIds;
            if (meetingIds != null) {
                int length = meetingIds.length;
                // Example: payload {7, 42} with meetingId 42 refreshes once and returns at the
                // first match. Payload {7} leaves the page as it is.
                for (int index = 0; index < length; index++) {
                    if (meetingIds[index] == this.meetingId) {
                        refreshMeetingInfo(getDetailAppoint());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Id 8 is the menu button set by updateTopBarButton. Other ids fall back to the base
        // handler.
        if (buttonId != 8) {
            super.onTopBarViewButtonClicked(view, buttonId);
        } else {
            showDialog();
        }
    }

    @Keep
    public static final class IntentFactory {

        private IntentFactory() {
        }

        /**
         * Serializes the appointment with MessageNano.toByteArray and stores the bytes under the
         * meeting_data extra. Only the target class and this extra are set, with no action or
         * flags.
         */
        public final Intent createIntent(Context context, VoipConference.MeetingAppoint meetingInfo) {
            Intent intent = new Intent();
            intent.setClass(context, MeetingCreaterDetailActivity.class);
            intent.putExtra("meeting_data", MessageNano.toByteArray(meetingInfo));
            return intent;
        }
    }
}
