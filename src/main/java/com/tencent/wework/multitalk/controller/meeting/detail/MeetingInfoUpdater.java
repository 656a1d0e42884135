/*
 * Fills the meeting detail screen's creator name and member list from two appointment snapshots
 * when run. latestAppoint supplies the creator id and the status that decides whether the member
 * text gets link handling. appoint and members feed the activity's buildMemberText and
 * shouldFoldMembers. Every view is looked up on the activity at run time, so run needs the
 * activity's layout in place and must run on a thread allowed to touch Android views.
 */
package com.tencent.wework.multitalk.controller.meeting.detail;

import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.widget.RelativeLayout;

import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.msg.api.IConversation;

import java.util.List;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.LayoutListeners;
import unnamed.LinkMovementHelper;
import unnamed.SpanHelper;
import unnamed.UserAbstract;

@Keep
final class MeetingInfoUpdater implements Runnable {
    final VoipMeetingDetailBaseActivity activity;
    final VoipConference.MeetingAppoint appoint;
    final VoipConference.MeetingAppoint latestAppoint;
    final List members;

    MeetingInfoUpdater(VoipConference.MeetingAppoint appoint, List members, VoipMeetingDetailBaseActivity activity, VoipConference.MeetingAppoint latestAppoint) {
        this.appoint = appoint;
        this.members = members;
        this.activity = activity;
        this.latestAppoint = latestAppoint;
    }

    @Override
    public final void run() {
        // Only a cached user is used; when the creator is not in the cache, the creator name view
        // keeps whatever text it already had.
        UserAbstract userAbstractFromCache = IConversation.get().getUserAbstractFromCache(this.latestAppoint.creator);
        if (userAbstractFromCache != null) {
            AppCompatTextView creatorNameView = (AppCompatTextView) this.activity.findViewById(2131301358);
            Intrinsics.checkExpressionValueIsNotNull(creatorNameView, "meeting_create_name");
            creatorNameView.setText(userAbstractFromCache.getDisplayName());
        }
        // Built before the branch because the fold step below reuses this same CharSequence as its
        // span source.
        CharSequence memberText = this.activity.buildMemberText(this.appoint, this.members);
        // With no members, the row stops forwarding clicks to the activity and the view shows a
        // fixed placeholder string instead of memberText.
        if (ResourceUtil.isEmpty(this.members)) {
            ((RelativeLayout) this.activity.findViewById(2131301424)).setOnClickListener(null);
            AppCompatTextView membersView = (AppCompatTextView) this.activity.findViewById(2131301423);
            Intrinsics.checkExpressionValueIsNotNull(membersView, "members");
            membersView.setText(ResourceUtil.getString(2131833512));
        } else {
            // For latestAppoint status 2 or 3, the members view drops the shared layout listener
            // and takes a link movement method and highlight colour, so clickable spans in
            // memberText respond to taps.
            if (this.latestAppoint.status == 2 || this.latestAppoint.status == 3) {
                AppCompatTextView membersView = (AppCompatTextView) this.activity.findViewById(2131301423);
                membersView.removeOnLayoutChangeListener(LayoutListeners.INSTANCE);
                AppCompatTextView linkedMembersView = (AppCompatTextView) this.activity.findViewById(2131301423);
                Intrinsics.checkExpressionValueIsNotNull(linkedMembersView, "members");
                linkedMembersView.setMovementMethod(LinkMovementHelper.create());
                AppCompatTextView highlightedMembersView = (AppCompatTextView) this.activity.findViewById(2131301423);
                Intrinsics.checkExpressionValueIsNotNull(highlightedMembersView, "members");
                highlightedMembersView.setHighlightColor(ResourceUtil.getColor(2131101677));
            }
            ((RelativeLayout) this.activity.findViewById(2131301424)).setOnClickListener(this.activity);
            AppCompatTextView membersView = (AppCompatTextView) this.activity.findViewById(2131301423);
            Intrinsics.checkExpressionValueIsNotNull(membersView, "members");
            membersView.setText(memberText);
        }
        // The cast needs buildMemberText to return a Spannable whenever folding applies. The
        // suffix string is formatted with the member count, so 12 members gives the format
        // argument 12.
        if (this.activity.shouldFoldMembers(this.appoint) && !ResourceUtil.isEmpty(this.members)) {
            AppCompatTextView membersView = (AppCompatTextView) this.activity.findViewById(2131301423);
            SpanHelper.setSpan((Spannable) memberText, membersView, ResourceUtil.getString(2131833508, Integer.valueOf(this.members.size())), new SpanHelper.TextCallback() {

                // Rechecks the activity's current appointment at callback time rather than
                // latestAppoint. The folded text is dropped if the status has since become 2 or 3,
                // or if text is null.
                public void onText(CharSequence text) {
                    VoipConference.MeetingAppoint meetingAppoint = MeetingInfoUpdater.this.activity.getMeetingAppoint();
                    if (meetingAppoint == null || meetingAppoint.status != 2) {
                        VoipConference.MeetingAppoint currentAppoint = MeetingInfoUpdater.this.activity.getMeetingAppoint();
                        if ((currentAppoint == null || currentAppoint.status != 3) && text != null) {
                            AppCompatTextView membersView = (AppCompatTextView) MeetingInfoUpdater.this.activity.findViewById(2131301423);
                            Intrinsics.checkExpressionValueIsNotNull(membersView, "members");
                            membersView.setText(text);
                        }
                    }
                }
            });
        }
    }
}
