/*
 * Shows the detail screen for a meeting appointment in the over state, reusing the detail base
 * activity and overriding its hooks. The companion builds the launch intent and stores the
 * appointment as protobuf bytes under "meeting_data". Two hooks work as a pair: getFilteredMembers
 * picks members by flag bits, and buildMemberSummary turns a member list into styled count text
 * that ends in a link to the member list screen. Joining is always refused, and the action button
 * is hidden once an appointment loads. For status 2 the begin and end times come from the real
 * times instead of the base values.
 */
package com.tencent.wework.multitalk.controller.meeting.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.multitalk.controller.meeting.detail.Members.VoipMeetingOverMembers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ClickableLinkSpan;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.LinkTouchMovementMethod;
import unnamed.MemberFlags;
import kotlin.text.StringsKt;
import unnamed.VoipMeetingSettings;

@Keep
public final class VoipMeetingOverActivity extends VoipMeetingDetailBaseActivity {
  private static final String LOG_TAG = "VoipMeetingCreateActivity";

  /**
   * Single shared companion; the null marker only selects the public constructor, which delegates
   * to the private one.
   */
  public static final Companion companion = new Companion(null);

  @Keep
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Fails fast on a null activity but does not check data. The receiver must parse the
     * "meeting_data" bytes back as a MeetingAppoint.
     */
    public final Intent createIntent(Context activity, VoipConference.MeetingAppoint data) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");

      Intent intent = new Intent();
      intent.setClass(activity, VoipMeetingOverActivity.class);

      intent.putExtra("meeting_data", MessageNano.toByteArray(data));
      return intent;
    }
  }

  @NotNull
  @Override
  protected CharSequence buildMemberSummary(@NotNull VoipConference.MeetingAppoint data, @NotNull List<VoipConference.MeetingMember> meetingMemberList) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    Intrinsics.checkParameterIsNotNull(meetingMemberList, "meetingMemberList");
    int hiddenCount = 0;
    int realyAttendedMemebers = 0;

    final SpannableStringBuilder ret = SpannableStringBuilder.valueOf("");
    for (VoipConference.MeetingMember memberItem : meetingMemberList) {
      if (ResourceUtil.hasFlag(memberItem.memberFlag, 16)) {
        hiddenCount++;
      } else {
        realyAttendedMemebers++;
      }
    }

    if (hiddenCount > 0) {
      ret.append(String.valueOf(hiddenCount)).append(ResourceUtil.getString(2131833510, ""));
      // The hidden part is always first, so a span from 0 covers just its digits.
      ret.setSpan(new AbsoluteSizeSpan(ResourceUtil.dip2px(18.0f)), 0, String.valueOf(hiddenCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // The separator goes in only when text already precedes it and a second count follows. isBlank
    // also treats whitespace-only text as empty.
    if (!StringsKt.isBlank(ret) && realyAttendedMemebers > 0) {
      ret.append(ResourceUtil.getString(2131823800));
    }

    if (realyAttendedMemebers > 0) {
      // offset marks where the number starts so the size span covers only its digits. For example,
      // with 10 chars already present and a count of 12, the span covers 10 to 12.
      int offset = ret.length();
      ret.append(String.valueOf(realyAttendedMemebers)).append(ResourceUtil.getString(2131833513, ""));
      ret.setSpan(new AbsoluteSizeSpan(ResourceUtil.dip2px(18.0f)), offset, offset + String.valueOf(realyAttendedMemebers).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // The text is non-empty here only when at least one counter is above zero. On click, the link
    // reads the current appointment through getMeetingAppoint and opens the member list screen.
    if (ret.length() > 0) {
      int offset = ret.length();
      ret.append(ResourceUtil.getString(2131833511));
      ret.setSpan(new ClickableLinkSpan(ResourceUtil.getColor(2131099973), ResourceUtil.getColor(2131099972), 0, 0) {
                    @Override
                    public void onSpanClick(View widget) {
                      startActivity(VoipMeetingOverMembers.Companion.createIntent(ResourceUtil.appContext, getMeetingAppoint()));
                    }
                  },
                  offset,
                  ret.length(),
                  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    if (ret.length() == 0) {
      ret.append(ResourceUtil.getString(2131833512));
    }
    return ret;
  }

  @NotNull
  @Override
  protected List<VoipConference.MeetingMember> getFilteredMembers(@NotNull VoipConference.MeetingAppoint data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    if (data.status == 2) {
      List<VoipConference.MeetingMember> realMembers = new ArrayList<>();
      for (VoipConference.MeetingMember memberItem : data.members) {
        if (ResourceUtil.hasFlag(memberItem.memberFlag, 2) && !MemberFlags.isExcludedMember(memberItem) && memberItem.memberVid != data.creator) {
          realMembers.add(memberItem);
        }
      }
      return realMembers;
    }

    List<VoipConference.MeetingMember> assignedMembers = new ArrayList<>();
    for (VoipConference.MeetingMember memberItem : data.members) {
      if (ResourceUtil.hasFlag(memberItem.memberFlag, 1L) && !MemberFlags.isExcludedMember(memberItem) && memberItem.memberVid != data.creator) {
        assignedMembers.add(memberItem);
      }
    }
    return assignedMembers;
  }

  @Override
  protected int getContentLayoutId() {
    return 2131495930;
  }

  @Override
  protected void onAppointLoaded(@Nullable VoipConference.MeetingAppoint data) {
    super.onAppointLoaded(data);

    if (data != null) {
      View btn = getActionButton();
      if (btn != null) {
        btn.setVisibility(View.GONE);
      }

      if (data.status == 2) {
        updateFinishedMeetingInfo(data);
      }
    }
  }

  @Override
  public void initData(Context context, @Nullable AttributeSet attributeSet) {
    super.initData(context, attributeSet);
    VoipConference.MeetingAppoint data = getMeetingData();
    if (data == null) return;

    if (data.status == 2) {
      VoipMeetingSettings.INSTANCE.applyValue(VoipMeetingSettings.INSTANCE.getCurrentValue());
    }
  }

  @Override
  public void initView() {
    // The member TextView needs a link movement method, or the ClickableLinkSpan in the summary
    // would not receive taps.
    super.initView();
    AppCompatTextView members = (AppCompatTextView) findViewById(2131301423);
    members.setMovementMethod(LinkTouchMovementMethod.getInstance());
    members.setHighlightColor(ResourceUtil.getColor(2131101677));
  }

  @Override
  protected boolean isJoinable(VoipConference.MeetingAppoint voipConference$MeetingAppoint) {
    Intrinsics.checkParameterIsNotNull(voipConference$MeetingAppoint, "data");
    return false;
  }

  public String logTag() {
    return LOG_TAG;
  }

  @Override
  protected boolean isFinished(VoipConference.MeetingAppoint voipConference$MeetingAppoint) {
    Intrinsics.checkParameterIsNotNull(voipConference$MeetingAppoint, "meetingData");
    return ((voipConference$MeetingAppoint.meetingType == 2)
        || voipConference$MeetingAppoint.status == 2);
  }


  @Override
  protected long getBeginTimeMillis(VoipConference.MeetingAppoint voipConference$MeetingAppoint) {
    Intrinsics.checkParameterIsNotNull(voipConference$MeetingAppoint, "meetingData");
    return ((voipConference$MeetingAppoint.status != 2)) ? (super.getBeginTimeMillis(voipConference$MeetingAppoint)) :
        ((voipConference$MeetingAppoint.realBeginTime > Integer.MAX_VALUE) ?
            voipConference$MeetingAppoint.realBeginTime : (voipConference$MeetingAppoint.realBeginTime * 1000L));
  }

  @Override
  protected long getEndTimeMillis(VoipConference.MeetingAppoint voipConference$MeetingAppoint) {
    Intrinsics.checkParameterIsNotNull(voipConference$MeetingAppoint, "meetingData");
    return ((voipConference$MeetingAppoint.status != 2)) ? (super.getEndTimeMillis(voipConference$MeetingAppoint)) :
        ((voipConference$MeetingAppoint.realEndTime > Integer.MAX_VALUE) ? voipConference$MeetingAppoint.realEndTime : (voipConference$MeetingAppoint.realEndTime * 1000L));
  }

  @Override
  public void onClick(@Nullable View v) {
    Integer num = null;
    if ((v != null)) {
      num = Integer.valueOf(v.getId());
    }

    if (num != null) {
      num.intValue();
    }
  }
}
