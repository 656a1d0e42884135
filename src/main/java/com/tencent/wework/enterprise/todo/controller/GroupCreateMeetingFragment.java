/*
 * Builds a group-chat meeting form on top of the calendar creation screen, where a switch on the
 * extra row chooses between a plain meeting invite (meetingType 0) and an online meeting of type 1
 * or 2 picked from an options dialog. The chosen type sets the attendee cap in loadMemberUsers and
 * getSelectParams, whether the location field shows, and the slide animation of extraImage.
 * Attendee state lives in contactItems, memberIds and allMembers, which updateAttendeeNames and
 * updateMemberSummary recompute after each selection or type change. onSubmit sends either an
 * RtxRplcService invite or an IVoip appointment. The result handlers then report stats, close the
 * screen and, for invites, may add a device calendar event.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.DialogUtil;
import unnamed.OptionItem;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CalendarBookType;

public class GroupCreateMeetingFragment extends CalendarCreateFragment {
  /**
   * Read from the arguments in initData; readArguments, getSelectParams, both submit paths and the
   * stat reports dereference it with no null check, so it must be set before any of them run.
   */
  private CreateMeetingActivity_Param meetingParam;

  /**
   * Horizontal distance, in pixels, that extraImage slides when shown or hidden: 24 dp plus 30 dp,
   * that is 54 dp converted for the screen density.
   */
  private float slideOffset = ResourceUtil.dip2px(24.0F) + ResourceUtil.dip2px(30.0F);

  /**
   * Each set is built on first use and then reused, one for each direction.
   */
  private AnimatorSet showAnimator;
  private AnimatorSet hideAnimator;

  /**
   * 0 means a plain invite sent by createMeetingInvite; any other value is the type of the option
   * picked in showMeetingTypeDialog (1 or 2) and sends an IVoip appointment instead.
   */
  private int meetingType = 0;

  /**
   * True when the attendee selection is empty or covers every group member except the current
   * user; createMeetingInvite then sends allmember = 1 instead of an id list.
   */
  private boolean allMembers = true;

  /**
   * Remote ids of the selected attendees, rebuilt from contactItems each time the selection is
   * recomputed.
   */
  private List<Long> memberIds = new ArrayList<>();

  public static GroupCreateMeetingFragment newInstance(CreateMeetingActivity_Param param) {
    // Starts the meeting at the next quarter-hour boundary after now and keeps the current
    // seconds. At 10:07:30 the minute is 7, so the offset is 15 - 7 = 8 minutes, giving 10:15:30.
    // At minute 0 or 45 the offset is a full 15 minutes, so the start never equals now.
    long now = System.currentTimeMillis();
    String fmtMinute = DateFormatter.format("m", now);
    int minuteCount = Integer.parseInt(fmtMinute);
    long millisPerMinute = 60 * 1000;
    long meetingOffset = (15 - (minuteCount % 15)) * millisPerMinute;
    long startTime = now + meetingOffset;

    Bundle bundle = new Bundle();
    GroupCreateMeetingFragment fragment = new GroupCreateMeetingFragment();
    // The calendar params carry the computed start and the createAllMembers and remark values. The
    // meeting param is stored under its own key so getMeetingParam can read it back.
    CalendarCreateFragment_Params schedule =
        new CalendarCreateFragment_Params(
            null, false, startTime, param.createAllMembers, param.remark, 3);
    bundle.putParcelable("extra_key_intent_data", schedule);
    bundle.putParcelable("extra_key_meeting_param", param);

    fragment.setArguments(bundle);
    return fragment;
  }

  private CreateMeetingActivity_Param getMeetingParam() {
    Bundle bundle = getArguments();
    // newInstance always sets arguments, so null here means the fragment was created some other
    // way.
    if (bundle == null) return null;
    return (CreateMeetingActivity_Param) bundle.getParcelable("extra_key_meeting_param");
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    // Starts with an empty attendee array, so loops over contactItems run zero times until members
    // are loaded.
    contactItems = new IContactItem[0];
    meetingParam = getMeetingParam();
    super.initData(context, attrs);
  }

  @Override
  public void initView() {
    super.initView();
    toggleFormVisibility();

    calendarItem.setVisibility(View.GONE);
    bottomContainer.setVisibility(View.GONE);
    extraImage.setVisibility(View.VISIBLE);
    // The switch row appears only when meetings are enabled in settings; it starts unchecked,
    // matching meetingType 0.
    if (ISetting.get().meetingEnabled()) {
      extraItem.setVisibility(View.VISIBLE);
    } else {
      extraItem.setVisibility(View.GONE);
    }
    extraItem.setAccessoryEnabled(true);
    extraItem.setBottomDividerType(1);
    extraItem.setContentInfo(ResourceUtil.getString(2131829792));
    extraItem.setAccessoryChecked(false, v -> onMeetingSwitchClicked(v));
    extraImage.setOnClickListener(v -> onMeetingRowClicked(v));
  }

  /**
   * Cancel handler of the type dialog. If no online type has been chosen yet, the switch that
   * onMeetingSwitchClicked turned on is flipped back, and the form returns to invite mode with the
   * location field shown. When type 1 or 2 is already set, cancelling keeps it.
   */
  void resetMeetingType(DialogInterface dialog) {
    if (meetingType != 1 && meetingType != 2) {
      extraItem.setChecked(!extraItem.isChecked());
      meetingType = 0;
      locationEdit.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Collects the remote ids of the conversation members other than the logged-in user, fetches
   * their User records, and replaces contactItems and memberIds with the result before calling
   * back. For online types the list stops at the VoIP maximum minus one, leaving room for the
   * current user. With a maximum of 9, at most 8 others are kept and the loop breaks at the ninth.
   */
  private void loadMemberUsers(IGetUserByIdCallback callback) {
    List<IContactItem> itemList = new ArrayList<>();
    List<Long> memberIdList = new ArrayList<>();
    List<WwConversation.ConvMember> members =
        IMsg.get().getConversationMembers();
    for (int i = 0; i < members.size(); i++) {
      if (members.get(i).userRemoteId
          != MK.service(IAccount.class).getLoginUser().getRemoteId()) {
        if (meetingType == 0
            || memberIdList.size() < IVoip.get().getVoipMeetingMaxMembers() - 1) {
          memberIdList.add(members.get(i).userRemoteId);
        } else {
          break;
        }
      }
    }
    long[] remoteIds = new long[memberIdList.size()];
    for (int i = 0; i < memberIdList.size(); i++) {
      remoteIds[i] = (long) memberIdList.get(i);
    }

    // contactItems and memberIds are replaced inside this callback, so callers must read them only
    // from the callback they pass, not right after this call returns.
    IUserManager
        .get()
        .getUserByIdWithScene(
            remoteIds,
            4,
            0L,
            new IGetUserByIdCallback() {
              @Override
              public void onResult(int result, User[] users) {
                for (int i = 0; i < users.length; i++) {
                  IContactItem item = IContact.get().initContactItem(1, users[i], false);
                  itemList.add(item);
                }
                contactItems =
                    itemList.toArray(
                        IContact.get().initContactItems(itemList.size()));
                memberIds = new ArrayList<Long>();
                for (int i = 0; i != contactItems.length; ++i) {
                  memberIds.add(
                      IContact
                          .get()
                          .getContactItemUser(contactItems[i])
                          .getRemoteId());
                }
                // The caller's callback runs last, so it sees the refreshed attendee state.
                callback.onResult(result, users);
              }
            });
  }

  /**
   * Hides the location field, then refreshes the icon and attendees for the new type. The panel
   * slides in only when the choice came from turning the switch on, because a row click means the
   * panel is already showing.
   */
  void onMeetingTypeSelected(boolean initial, OptionItem item) {
    locationEdit.setVisibility(View.GONE);
    meetingType = item.type;
    updateMeetingIcon((meetingType == 1));
    if (initial) {
      animateMeetingPanelIn();
    }
  }

  @Override
  public CommonSelectFragment_CommonSelectParams getSelectParams() {
    CommonSelectFragment_CommonSelectParams params =
        new CommonSelectFragment_CommonSelectParams();
    // Invite mode allows up to 9999 selections; online types lower the cap to the VoIP maximum
    // minus one, matching loadMemberUsers.
    params.maxSelectCount = 9999;
    params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
    params.supportSearch = false;
    params.multiSelect = true;
    params.showAllSelectBtn = true;
    params.allowEmptySelection = true;
    params.title = ResourceUtil.getString(2131827762);
    params.showHeaderBar = true;
    // Preselects the current contactItems, which openSelectUser reloads first when every member is
    // selected.
    params.initData = this.contactItems;
    params.multiSelectViewState =
        SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
    params.showBottomBar = false;
    params.conversationId = this.meetingParam.conversationId;
    params.selectType = 2;
    params.selectSense = 144;
    params.requestCode = 100;
    if (meetingType != 0) {
      params.maxSelectCount = IVoip.get().getVoipMeetingMaxMembers() - 1;
      params.maxSelectExceedLimitText = ResourceUtil.getString(2131829790, Integer.valueOf(params.maxSelectCount - 1));
    }
    return params;
  }

  void onCreateMeetingAppointResult(int errorCode, String msg, byte[] response) {
    Logger.info("GroupCreateMeetingFragment", "createMeetingAppoint", errorCode, msg);
    dismissProgress();
    try {
      // Error codes are handed to IVoip. Only code 0 with a response counts as success, which
      // reports the stat and closes the screen. Any exception is printed and swallowed, so a
      // failure leaves the form open.
      IVoip.get().handleVoipMeetingErrorCode(errorCode, msg);
      if (errorCode == 0 && response != null) {
        reportOnlineMeetingStat();
        finish();
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  void onCreateMeetingResult(int localErrorCode, int svrErrorCode, byte[] response) {
    Logger.info(
        "GroupCreateMeetingFragment", "CREATE meeting", "localErrorCode", localErrorCode, "svrErrorCode", svrErrorCode);
    dismissProgress();
    // Success needs a response and both error codes at zero. The screen is finished before
    // scheduleCalendarInsert runs, which then works from the fields already set. Any other outcome
    // shows a failure toast and keeps the form.
    if (response != null && localErrorCode == 0 && svrErrorCode == 0) {
      SS.report(79505324, "new_invite", 1);
      reportRoomMeetingStat();
      finish();
      scheduleCalendarInsert();
    } else {
      ToastUtil.show(
          ICollect.get().get_collection_post_failed(getContext()), 0);
    }
  }

  @Override
  public void openSelectUser() {
    // When everyone is selected, contactItems may not hold the full member list yet, so it is
    // loaded first and the selector opens from the load callback.
    if (this.allMembers) {
      loadMemberUsers((i, users) -> onUsersLoadedForSelect(i, users));
    } else {
      super.openSelectUser();
    }
  }

  /**
   * Ignores the error code and opens the selector with whatever contactItems the load produced.
   */
  private void onUsersLoadedForSelect(int error, User[] users) {
    super.openSelectUser();
  }

  private void onMembersLoadedForSummary(int error, User[] users) {
    updateMemberSummary();
  }

  @Override
  protected void updateAttendeeNames(List<User> users) {
    this.memberIds = new ArrayList<Long>();
    if (this.contactItems != null) {
      for (int i = 0; i != this.contactItems.length; ++i) {
        this.memberIds.add(
            IContact
                .get()
                .getContactItemUser(this.contactItems[i])
                .getRemoteId());
      }
    }
    int convMemCount =
        IConversation.get()
            .getGroupMemberCountFilterAppAndRobot(this.meetingParam.conversationId);
    if (this.memberIds.size() == 0 || this.memberIds.size() + 1 == convMemCount) {
      this.allMembers = true;
    } else {
      this.allMembers = false;
    }
    if (this.allMembers) {
      loadMemberUsers((errorCode, loadedUsers) -> onMembersLoadedForSummary(errorCode, loadedUsers));
    } else {
      updateMemberSummary();
    }
  }

  private void animateMeetingPanelIn() {
    // Alpha is zeroed before starting, so the image does not flash at full opacity before the
    // first animation frame.
    extraImage.setAlpha(0.0F);
    if (showAnimator == null) {
      showAnimator = new AnimatorSet();
      showAnimator.playTogether(
          new Animator[] {
            ObjectAnimator.ofFloat(
                extraImage, "translationX", new float[] {slideOffset, 0.0F}),
            ObjectAnimator.ofFloat(extraImage, "alpha", new float[] {0.0F, 1.0F})
          });
    }
    // Cancelling first restarts a running animation from its start values instead of overlapping
    // it.
    showAnimator.cancel();
    showAnimator.start();
  }

  private void animateMeetingPanelOut() {
    if (hideAnimator == null) {
      hideAnimator = new AnimatorSet();
      hideAnimator.playTogether(
          new Animator[] {
            ObjectAnimator.ofFloat(
                extraImage, "translationX", new float[] {0.0F, slideOffset}),
            ObjectAnimator.ofFloat(extraImage, "alpha", new float[] {1.0F, 0.0F})
          });
    }
    // As with the show animation, cancel then start replays the slide from its start values.
    hideAnimator.cancel();
    hideAnimator.start();
  }

  private void sendMeetingAppoint() {
    // Times are sent in whole seconds, so 90,500 ms becomes 90. The online type goes into
    // bOpenVideo, and the conversation's remote id is used as the room id.
    showProgress(ResourceUtil.getString(2131824120));
    VoipConference.MeetingAppoint appoint = new VoipConference.MeetingAppoint();
    appoint.bOpenVideo = meetingType;
    appoint.theme = subject.getBytes();
    appoint.beginTime = (int) (mStartTime / 1000L);
    appoint.endTime = (int) (mEndTime / 1000L);
    appoint.remark = content2.getBytes();
    // Each selected remote id becomes one MeetingMember; when memberIds is null, the members array
    // is left unset.
    if (memberIds != null) {
      appoint.members = new VoipConference.MeetingMember[memberIds.size()];
      for (int i = 0; i < memberIds.size(); i++) {
        VoipConference.MeetingMember member = new VoipConference.MeetingMember();
        member.memberVid = memberIds.get(i).longValue();
        appoint.members[i] = member;
      }
    }
    appoint.isOnlineMeeting = true;
    appoint.roomid = meetingParam.conversationRemoteId;
    appoint.reminderType = 1;
    appoint.bSlient = 2;
    appoint.meetingType = 2;
    appoint.reminderTime = 900;

    // The result arrives in onCreateMeetingAppointResult, which dismisses the progress shown
    // above.
    IVoip
        .get()
        .startMeetAppoint(
            appoint, (int errorCode, String msg, byte[] response) -> onCreateMeetingAppointResult(errorCode, msg, response));
  }

  /**
   * Flips the switch itself, then either asks for an online type or drops back to invite mode.
   * Dropping back slides the panel out and recomputes the attendees under the invite cap.
   */
  private void onMeetingSwitchClicked(View v) {
    extraItem.setChecked(!extraItem.isChecked());
    if (extraItem.isChecked()) {
      showMeetingTypeDialog(true);
    } else {
      meetingType = 0;
      locationEdit.setVisibility(View.VISIBLE);
      animateMeetingPanelOut();
      updateAttendeeNames(null);
    }
  }

  private void onMeetingRowClicked(View v) {
    showMeetingTypeDialog(false);
  }

  private void showMeetingTypeDialog(final boolean initial) {
    // Offers type 2 first and type 1 second. The picked item's type becomes meetingType, and
    // dismissing without a pick goes to resetMeetingType.
    List<OptionItem> commonOS = new ArrayList<>();
    commonOS.add(
        new OptionItem(
            ResourceUtil.getString(2131833407),
            2,
            2131236515));
    commonOS.add(
        new OptionItem(
            ResourceUtil.getString(2131833614),
            1,
            2131236503));
    DialogUtil.showOptionsDialog(
        getActivity(),
        null,
        commonOS,
        (item) -> {
          onMeetingTypeSelected(initial, (OptionItem) item);
        },
        (dialog) -> {
          resetMeetingType(dialog);
        });
  }

  private void updateMeetingIcon(boolean videoMeeting) {
    // Attendees are recomputed first because the type, and with it the member cap, just changed.
    // Type 1 selects one drawable and every other type the other.
    updateAttendeeNames(null);
    if (videoMeeting) {
      extraImage.setImageDrawable(ResourceUtil.getDrawable(2131236597));
    } else {
      extraImage.setImageDrawable(ResourceUtil.getDrawable(2131236600));
    }
  }

  private void reportOnlineMeetingStat() {
    // The stat event depends on where the form was opened from; fromType values other than 0, 1
    // and 2 send nothing.
    switch (meetingParam.fromType) {
      case 0:
        SS.StatEventSender.send("cal_chatplus_newmeeting_online");
        break;
      case 1:
        SS.StatEventSender.send("cal_pressmsg_newmeeting_online");
        break;
      case 2:
        SS.StatEventSender.send("cal_doubleclickmsg_newmeeting_online");
        break;
      default:
        break;
    }
  }

  private void reportRoomMeetingStat() {
    // Same fromType mapping as reportOnlineMeetingStat, with the event names used on the invite
    // path.
    switch (meetingParam.fromType) {
      case 0:
        SS.StatEventSender.send("cal_chatplus_newmeeting_room");
        break;
      case 1:
        SS.StatEventSender.send("cal_pressmsg_newmeeting_room");
        break;
      case 2:
        SS.StatEventSender.send("cal_doubleclickmsg_newmeeting_room");
        break;
      default:
        break;
    }
  }

  private void createMeetingInvite() {
    showProgress(ResourceUtil.getString(2131824120));
    // Builds the invite from the topic, address, times in seconds and remarks; the result goes to
    // onCreateMeetingResult.
    RTXReplaceProtocol.CreateMeetingReq req = new RTXReplaceProtocol.CreateMeetingReq();
    RTXReplaceProtocol.MeetingInfo info = new RTXReplaceProtocol.MeetingInfo();
    info.topic = subject.getBytes();
    info.address = location.getBytes();
    info.starttime = (int) (mStartTime / 1000L);
    info.endtime = (int) (mEndTime / 1000L);
    info.remarks = content2.getBytes();
    // All-member invites send the allmember flag and no id list; otherwise memberIds is converted
    // to a long array.
    if (allMembers) {
      info.allmember = 1;
    } else {
      info.vids = Longs.toArray(memberIds);
      info.allmember = 0;
    }
    req.info = info;
    showProgress(ResourceUtil.getString(2131824120));
    RtxRplcService.getService()
        .CreateMeetInvite(meetingParam.conversationRemoteId, req,
            (localError, svrError, bytes) -> onCreateMeetingResult(localError, svrError, bytes));
  }

  /**
   * Rebuilds memberIds and allMembers the same way as updateAttendeeNames, then sets the attendee
   * row text. When all are selected, a fixed string is shown at once. Otherwise user records are
   * fetched, and the text names the first two users, adding the member count when there are more
   * than two. With A, B and C selected, the text is built from "A,B" and 3; zero returned users
   * leave it empty.
   */
  private void updateMemberSummary() {
    this.memberIds = new ArrayList<Long>();
    if (this.contactItems != null) {
      for (int i = 0; i != this.contactItems.length; ++i) {
        this.memberIds.add(
            IContact
                .get()
                .getContactItemUser(this.contactItems[i])
                .getRemoteId());
      }
    }
    int convMemCount =
        IConversation.get()
            .getGroupMemberCountFilterAppAndRobot(this.meetingParam.conversationId);
    if (this.memberIds.size() == 0 || this.memberIds.size() + 1 == convMemCount) {
      String summary = ResourceUtil.getString(2131827756);
      attendeeItem.setRightText(summary);
      this.allMembers = true;
    } else {
      IUserManager
          .get()
          .getUserByIdWithScene(
              Longs.toArray(this.memberIds),
              4,
              0L,
              new IGetUserByIdCallback() {
                @Override
                public void onResult(int result, User[] users) {
                  String summary = "";
                  int memberCount = GroupCreateMeetingFragment.this.memberIds.size();
                  if (users.length > 2) {
                    summary =
                        ResourceUtil.getString(
                            2131827761,
                            users[0].getDisplayName()
                                + ","
                                + users[1].getDisplayName(),
                            memberCount);
                  } else if (users.length == 1) {
                    summary = users[0].getDisplayName();
                  } else if (users.length == 2) {
                    summary =
                        users[0].getDisplayName() + "," + users[1].getDisplayName();
                  }
                  attendeeItem.setRightText(summary);
                }
              });
      // allMembers is set before the fetch returns, so it is already false while the text is still
      // pending.
      this.allMembers = false;
    }
  }

  private void scheduleCalendarInsert() {
    // Nothing is inserted when calendarEnabled returns true. Otherwise the permission check runs
    // and its callback inserts the event. When the check reports permission at once,
    // insertCalendarEvent is also posted to run 1000 ms later.
    if (IMsg.get().calendarEnabled()) return;
    boolean permitted =
        PermissionHelper.checkCalendarPermission(
            ResourceUtil.appContext,
            false,
            new PermissionHelper.PermissionCallback2() {
              @Override
              public void onResult(boolean isGranted) {
                String loginName = MK.service(IAccount.class).getLoginUserName();
                Object eventId =
                    IMail.get()
                        .insertEvent(
                            loginName,
                            subject,
                            "",
                            content2,
                            mStartTime,
                            mEndTime,
                            15L);
                Logger.info("GroupCreateMeetingFragment", eventId);
              }
            });
    if (!permitted) return;
    ThreadUtil.postDelayed(
        () -> {
          insertCalendarEvent();
        },
        1000L);
  }

  /**
   * Adds an event for the logged-in user with the form's subject, content, start and end, an empty
   * third argument and 15 as the last argument, then logs the returned id.
   */
  void insertCalendarEvent() {
    String loginName = MK.service(IAccount.class).getLoginUserName();
    Object eventId =
        IMail.get()
            .insertEvent(loginName, subject, "", content2, mStartTime, mEndTime, 15L);
    Logger.info("GroupCreateMeetingFragment", eventId);
  }

  @Override
  protected void onSubmit() {
    // Invite mode goes through RtxRplcService, and any online type through IVoip.
    if (meetingType == 0) {
      createMeetingInvite();
    } else {
      sendMeetingAppoint();
    }
  }

  @Override
  protected String getDefaultSubjectHint() {
    return ResourceUtil.getString(2131823044);
  }

  @Override
  protected void loadCalendarSettings() {
    // Always binds the service's default calendar with the default book type instead of a saved
    // choice.
    super.bindCalendarBook(new CalendarBookType(CalendarService.getService().GetDefaultCalendar(), CalendarBookType.DEFAULTS.getDefaultType()));
  }

  @Override
  protected void readArguments() {
    super.readArguments();
    // Time fields are locked when the meeting is created for all members.
    isTimeLocked = meetingParam.createAllMembers;
  }

  @Override
  public void bindView() {
    super.bindView();
    // The inherited reminder and repeat rows are hidden because neither submit path reads them;
    // the appointment uses fixed reminder values.
    extraContainer.setVisibility(View.GONE);
    reminderItem.setVisibility(View.GONE);
    repeatItem.setVisibility(View.GONE);

    setMarginTop(ResourceUtil.dip2px(10.0F));
  }

  @Override
  protected String getSaveButtonText() {
    return ResourceUtil.getString(2131829050);
  }

  // ---- handlers of the _$$Lambda$GroupCreateMeetingFragment$... classes

  static void invokeOnUsersLoadedForSelect(GroupCreateMeetingFragment fragment, int error, User[] users) {
    // Each static helper forwards to the matching private handler on the given fragment.
    fragment.onUsersLoadedForSelect(error, users);
  }

  static void invokeOnMembersLoadedForSummary(GroupCreateMeetingFragment fragment, int error, User[] users) {
    fragment.onMembersLoadedForSummary(error, users);
  }

  static void invokeOnMeetingSwitchClicked(GroupCreateMeetingFragment fragment, View view) {
    fragment.onMeetingSwitchClicked(view);
  }

  static void invokeOnMeetingRowClicked(GroupCreateMeetingFragment fragment, View view) {
    fragment.onMeetingRowClicked(view);
  }
}
