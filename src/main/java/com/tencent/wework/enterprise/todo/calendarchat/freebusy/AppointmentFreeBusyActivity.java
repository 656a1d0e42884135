/*
 * Shows the free/busy planner for one conversation and hands a chosen time back to whoever opened
 * it. Companion.start packs a time in seconds, the conversation id and an encoded callback into
 * the intent. initData reads them back and starts selectAll, whose user lookup preselects every
 * conversation member in both contactItems and selectUserHelper. initView turns chosenTime into a
 * day index, wires the header icons for close, member picking and day stepping, and configures
 * FreeBusyLayout. dayOffset is the state shared by the day buttons, getDayTitle and the event
 * reports, while contactItems passes between selectAll, the picker's preselection and its result.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.CalendarDateUtil;
import unnamed.CallbackCodec;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ContactConverters;
import unnamed.DateFormatter;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper;
import unnamed.StringUtil;

/**
 * Floating screen showing the free/busy layout of a conversation's members for one day. Confirming
 * hands chosenTime to the caller's callback.
 */
@Keep
public final class AppointmentFreeBusyActivity extends CommonFloatWithoutScrollActivity {
    /**
     * Intent extra keys: start writes the callback, time and conversation-id keys, and initData
     * reads all four.
     */
    private static final String vidsExtraKey = "extra_key_vids";
    private static final String callbackExtraKey = "EXTRA_KEY_CALLBACK";
    private static final String timeExtraKey = "EXTRA_KEY_TIME";
    private static final String conversationIdExtraKey = "EXTRA_KEY_CONVERSTAIONID";
    /**
     * The null argument selects the public constructor taking DefaultConstructorMarker, which only
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Handed to the member picker as preselected items. selectAll and every confirmed picker result
     * replace it.
     */
    private IContactItem[] contactItems;
    /**
     * Seconds since the epoch. initView multiplies it by 1000 for the day lookup.
     */
    private long chosenTime;
    /**
     * -1 when the intent has no conversation id; it goes to both the picker params and
     * FreeBusyLayout.
     */
    private long conversationId;
    /**
     * Day index of the day shown. initialDayOffset keeps the day of chosenTime.
     */
    private int dayOffset;
    /**
     * Set once in initView and given to FreeBusyLayout as its starting day; the day buttons change
     * only dayOffset.
     */
    private int initialDayOffset;
    /**
     * Optional. start never puts it, so it is null when launched through start.
     */
    private long[] vids;

    /**
     * Restored from the intent in initData and may be null, so the confirm handler checks it
     * before use.
     */
    private ActivityCallback callback;
    /**
     * Created when the field is initialised, so it exists before initData; selectAll and the
     * picker result overwrite its users, and reportDayEvent reads its count.
     */
    private final ToDoSelectUserHelper selectUserHelper = IEnterprise.get().initToDoSelectUserHelper();
    /**
     * selectAll appends to this and nothing in this class clears it.
     */
    private final ArrayList<Long> selectedUserIds = new ArrayList<>();

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * chosenTime is in seconds. The callback goes through CallbackCodec so it can travel as a
         * Parcelable extra.
         */
        public final void start(Context context, long chosenTime, long conversationId, ResultCallback callback) {
            Intent intent = new Intent(context, AppointmentFreeBusyActivity.class);
            // callback must also be an ActivityCallback, or this cast throws ClassCastException; a
            // null callback passes the cast.
            intent.putExtra(this.getCallbackKey(), (Parcelable) CallbackCodec.encode((ActivityCallback) callback));
            intent.putExtra(this.getTimeKey(), chosenTime);
            intent.putExtra(this.getConversationIdKey(), conversationId);
            // context only names the target component; the launch itself goes through
            // ResourceUtil.
            ResourceUtil.startActivity(intent);
        }

        /**
         * These three getters return the outer class's keys, so callers building or reading the
         * intent use the same strings initData reads.
         */
        public final String getTimeKey() {
            return AppointmentFreeBusyActivity.getTimeExtraKey();
        }

        public final String getConversationIdKey() {
            return AppointmentFreeBusyActivity.getConversationIdExtraKey();
        }

        public final String getCallbackKey() {
            return AppointmentFreeBusyActivity.getCallbackExtraKey();
        }

    }

    public AppointmentFreeBusyActivity() {
        super();
        // Starts as an empty array, so buildSelectParams has non-null preselection even before
        // selectAll's callback fills it.
        this.contactItems = new IContactItem[0];
    }

    /**
     * The last argument is the helper's current count, so this reflects the selection only after
     * selectUsers.
     */
    private final void reportDayEvent() {
        // Event code 1 marks a member-selection change; the other codes in this class are 2 for
        // confirm and 3 for a day step.
        ResourceUtil.getEventCenter().report("event_topic_free_busy", 1, this.dayOffset, 0,
                this.selectUserHelper.getSelectedUsers().size());
    }

    /**
     * Today and tomorrow use fixed strings, recent dates a formatted pattern and all other dates
     * formatDay.
     */
    private final String getDayTitle() {
        // dayOffset is a day index; turn it back into milliseconds
        long selectedTime = this.dayOffset * 86400L * 1000L;
        // int times long promotes to long, so there is no int overflow; for example dayOffset
        // 19000 gives 19000 * 86400 * 1000 = 1,641,600,000,000 ms before it is mapped back to a
        // day index.
        long dayIndex = CalendarDateUtil.instance.dayIndexOf(selectedTime);
        long todayIndex = CalendarDateUtil.instance.todayIndex();
        if (dayIndex == todayIndex) {
            return ResourceUtil.getString(2131822958);
        }
        // Only a difference of exactly one day counts as tomorrow; every other day falls through
        // to the recent-date check.
        if (dayIndex - todayIndex == 1L) {
            return ResourceUtil.getString(2131822926);
        }
        // The formatted day string decides recency, and the pattern for recent dates comes from a
        // string resource.
        if (StringUtil.isRecentDate(CalendarDateUtil.instance.formatDay(selectedTime))) {
            return DateFormatter.formatTimestamp(ResourceUtil.getString(2131821482), selectedTime);
        }
        return CalendarDateUtil.instance.formatDay(selectedTime);
    }

    /**
     * Remote ids in the order getConversationMembers returns them.
     */
    private final long[] getConversationMemberIds() {
        // Members come from IMsg directly rather than from conversationId, and each entry is cast
        // to WwConversation.ConvMember.
        long[] memberIds = new long[IMsg.get().getConversationMembers().size()];
        List convMemberList = IMsg.get().getConversationMembers();
        int size = convMemberList.size();
        for (int i = 0; i < size; i++) {
            memberIds[i] = ((WwConversation.ConvMember) convMemberList.get(i)).userRemoteId;
        }
        return memberIds;
    }

    /**
     * Preselects every conversation member: it loads the users, rebuilds contactItems, appends
     * their ids to selectedUserIds and passes the users to the helper.
     */
    private final void selectAll() {
        final ArrayList<IContactItem> contactList = new ArrayList<>();
        long[] memberIds = this.getConversationMemberIds();
        // contactItems, selectedUserIds and the helper change only when onResult runs; until then
        // the picker would preselect the empty initial array.
        IUserManager.get().getUserByIdWithScene(memberIds, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public final void onResult(int errCode, User[] user) {
                // errCode is not read; every returned User becomes a contact item of kind 1.
                for (int i = 0; i < user.length; i++) {
                    IContactItem item = IContact.get().initContactItem(1, user[i], false);
                    contactList.add(item);
                }

                IContactItem[] items = new IContactItem[contactList.size()];
                // The array is sized to the list, so toArray fills it and that array becomes
                // contactItems.
                AppointmentFreeBusyActivity.setContactItems(AppointmentFreeBusyActivity.this, contactList.toArray(items));
                int count = AppointmentFreeBusyActivity.getContactItems(AppointmentFreeBusyActivity.this).length;

                // Ids are read back through each item's user, so one id is appended per item in
                // item order; three members append three ids.
                for (int i = 0; i < count; i++) {
                    AppointmentFreeBusyActivity.getSelectedUserIds(AppointmentFreeBusyActivity.this)
                            .add(Long.valueOf(IContact.get()
                            .getContactItemUser(AppointmentFreeBusyActivity.getContactItems(AppointmentFreeBusyActivity.this)[i])
                            .getRemoteId()));
                }

                // The helper receives the raw User objects in the same order as the items.
                ArrayList<User> userList = new ArrayList<>();
                for (int i = 0; i < user.length; i++) {
                    userList.add(user[i]);
                }

                // No day event is reported here; only a confirmed picker result calls
                // reportDayEvent.
                AppointmentFreeBusyActivity.getSelectUserHelper(AppointmentFreeBusyActivity.this).setSelectedUsers(userList);
            }
        });
    }

    /**
     * The picker is built from buildSelectParams, so it opens with the current contactItems
     * preselected.
     */
    private final void selectMembers() {
        this.startActivity(ISelectFactory.get().obtainIntent(this, this.buildSelectParams(), new SelectFactoryConstant.SelectCallback() {
            // Items are stored after the cancel check, so a cancelled picker keeps contactItems.
            public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] items) {
                if (canceled) {
                    return;
                }
                AppointmentFreeBusyActivity.setContactItems(AppointmentFreeBusyActivity.this, items);
                SS.StatEventSender.report("booktime_busymap_selectmember");
                // An empty choice clears the helper's selection rather than keeping the previous
                // one.
                if (items.length == 0) {
                    AppointmentFreeBusyActivity.getSelectUserHelper(AppointmentFreeBusyActivity.this).setSelectedUsers(new ArrayList<User>());
                } else {
                    // Converts each item to a User through ContactConverters.toUser; the result
                    // may be null, which is handled below.
                    ArrayList contactUsers = IContact.get().toArray_ContactItem(items, ContactConverters.toUser);
                    ArrayList<User> userList = new ArrayList<>();
                    if (contactUsers != null) {
                        for (User user : (ArrayList<User>) contactUsers) {
                            userList.add(user);
                        }
                    }

                    // A null conversion also clears the selection.
                    if (contactUsers == null) {
                        AppointmentFreeBusyActivity.getSelectUserHelper(AppointmentFreeBusyActivity.this).setSelectedUsers(new ArrayList<User>());
                    } else {
                        AppointmentFreeBusyActivity.getSelectUserHelper(AppointmentFreeBusyActivity.this).setSelectedUsers(userList);
                    }
                }

                // Reported after selectUsers so the count matches the new selection.
                AppointmentFreeBusyActivity.callReportDayEvent(AppointmentFreeBusyActivity.this);
            }
        }));
    }

    /**
     * Multi-select over this conversation's group members, preselected with contactItems.
     * Selecting none is allowed.
     */
    public final CommonSelectFragment_CommonSelectParams buildSelectParams() {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        // Caps a selection at 9999 members and, further down, the shown list at 100 entries.
        params.maxSelectCount = 9999;
        // Enum values are passed as ordinals, so the declaration order of IndexDataType and
        // MultiSelectViewState matters.
        params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
        params.supportSearch = false;
        params.multiSelect = true;
        params.allowEmptySelection = true;
        params.showAllSelectBtn = true;
        params.title = ResourceUtil.getString(2131827762);
        params.returnOnConfirm = true;
        params.initData = this.contactItems;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
        params.showFrameworkFolder = false;
        params.includeExternal = false;
        params.conversationId = this.conversationId;
        params.selectSense = 2;
        params.entryType = 16;
        params.maxShowCount = 100;
        return params;
    }

    /**
     * Returns seconds, the value the confirm handler passes to the callback.
     */
    public final long getChosedTime() {
        return this.chosenTime;
    }

    /**
     * After initView has run this changes only what confirm returns; the shown day and the event
     * blocks were already built from the old value.
     */
    public final void setChosenTime(long chosenTime) {
        this.chosenTime = chosenTime;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // initView reads the chosenTime, conversationId and vids set here, so it depends on this
        // running first.
        super.initData(context, attrs);
        this.callback = PendingMethod.fromIntent(this.getIntent(), callbackExtraKey);
        // The base class's hook runs before these fields are read from the intent.
        this.conversationId = this.getIntent().getLongExtra(conversationIdExtraKey, -1L);
        // The default is now in seconds, matching the unit start passes.
        this.chosenTime = this.getIntent().getLongExtra(timeExtraKey, System.currentTimeMillis()/1000);
        this.vids = this.getIntent().getLongArrayExtra(vidsExtraKey);
        // selectAll starts the member lookup here, before initView builds the screen.
        this.selectAll();
    }

    @Override
    public void initView() {
        super.initView();
        // Multiplied by 1000 because dayIndexOf takes milliseconds, the same unit getDayTitle
        // converts to.
        this.initialDayOffset = (int) CalendarDateUtil.instance.dayIndexOf(this.chosenTime * 1000);
        // dayOffset starts on the chosen day, and the back button later compares it with
        // todayIndex.
        this.dayOffset = this.initialDayOffset;
        ((BaseLinearLayout) this.findViewById(2131302163)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Confirm reports two events, the second with code 2 and the day currently shown.
                ResourceUtil.getEventCenter().report("topic_message_list_message_forward", 124, 0, 0, Boolean.valueOf(true));
                ResourceUtil.getEventCenter().report("event_topic_free_busy", 2,
                        AppointmentFreeBusyActivity.getDayOffset(AppointmentFreeBusyActivity.this), 0, null);
                // Returns chosenTime in seconds, not the day being browsed. Day navigation never
                // changes it.
                ActivityCallback activityCallback = AppointmentFreeBusyActivity.getCallback(AppointmentFreeBusyActivity.this);
                if (activityCallback != null) {
                    AppointmentFreeBusyActivity activity = AppointmentFreeBusyActivity.this;
                    // The callback gets a one-element Long array holding chosenTime in seconds.
                    activityCallback.onCallback((Activity) activity, new Long[]{activity.getChosedTime()});
                }

                // The screen closes whether or not a callback was present.
                AppointmentFreeBusyActivity.this.finish();
            }
        });
        // Slot 1 closes without calling the callback, so the caller gets no time.
        this.setHeaderIcon(1, 2131235904, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppointmentFreeBusyActivity.this.finish();
            }
        });
        // Slot 2 opens the member picker, whose result replaces contactItems and the helper's
        // users.
        this.setHeaderIcon(2, 2131231062, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppointmentFreeBusyActivity.callSelectMembers(AppointmentFreeBusyActivity.this);
            }
        });
        this.setHeaderIcon(3, 2131231075, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.StatEventSender.report("booktime_busymap_selectdate");
                // Slot 3 steps back a day but never past today. The left title icon is enabled
                // only while the shown day is after today.
                if (CalendarDateUtil.instance.todayIndex() < AppointmentFreeBusyActivity.getDayOffset(AppointmentFreeBusyActivity.this)) {
                    AppointmentFreeBusyActivity activity = AppointmentFreeBusyActivity.this;
                    // Steps back exactly one day, and the event is reported only when a step
                    // happened.
                    AppointmentFreeBusyActivity.setDayOffset(activity, AppointmentFreeBusyActivity.getDayOffset(activity) - 1);
                    ResourceUtil.getEventCenter().report("event_topic_free_busy", 3,
                            AppointmentFreeBusyActivity.getDayOffset(AppointmentFreeBusyActivity.this), 0, null);
                }

                // Title and icon state are refreshed on every click, even when no step happened;
                // at one day after today, a click moves to today and disables the icon.
                AppointmentFreeBusyActivity titleActivity = AppointmentFreeBusyActivity.this;
                titleActivity.setTitle(AppointmentFreeBusyActivity.getDayTitleOf(titleActivity));
                boolean enabled = CalendarDateUtil.instance.todayIndex() < AppointmentFreeBusyActivity.getDayOffset(AppointmentFreeBusyActivity.this);
                AppointmentFreeBusyActivity.this.setTitleLeftIconEnabled(enabled);
            }
        });
        this.setHeaderIcon(4, 2131231072, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.StatEventSender.report("booktime_busymap_selectdate");
                AppointmentFreeBusyActivity activity = AppointmentFreeBusyActivity.this;
                // Forward has no upper bound and always re-enables the left icon.
                AppointmentFreeBusyActivity.setDayOffset(activity, AppointmentFreeBusyActivity.getDayOffset(activity) + 1);
                // The title is rebuilt from the new dayOffset before the event is reported.
                activity.setTitle(AppointmentFreeBusyActivity.getDayTitleOf(activity));
                AppointmentFreeBusyActivity.this.setTitleLeftIconEnabled(true);
                ResourceUtil.getEventCenter().report("event_topic_free_busy", 3,
                        AppointmentFreeBusyActivity.getDayOffset(AppointmentFreeBusyActivity.this), 0, null);
            }
        });
        // The first title comes from dayOffset, which equals initialDayOffset at this point.
        this.setTitle(this.getDayTitle());
        // Starts disabled whatever day chosenTime falls on.
        this.setTitleLeftIconEnabled(false);
        ((FreeBusyLayout) this.findViewById(2131299890)).setConversationId(this.conversationId);
        // After conversationId, the layout gets vids only when that extra was present, then the
        // starting day, this activity as its container, chosenTime in seconds for the event blocks
        // and the move hand, in that order.
        long[] vids = this.vids;
        if (vids != null) {
            ((FreeBusyLayout) this.findViewById(2131299890)).setVids(vids);
        }

        ((FreeBusyLayout) this.findViewById(2131299890)).setCurrentDaypos(this.initialDayOffset);
        ((FreeBusyLayout) this.findViewById(2131299890)).setContainerActivity((SuperActivity) this);
        ((FreeBusyLayout) this.findViewById(2131299890)).setLayoutEventBlocks(this.chosenTime);
        ((FreeBusyLayout) this.findViewById(2131299890)).addMoveHand();
        ((FreeBusyLayout) this.findViewById(2131299890)).post(new Runnable() {
            // Queued on the view so the scroll runs after this setup returns rather than during
            // it.
            @Override
            public final void run() {
                ((FreeBusyLayout) AppointmentFreeBusyActivity.this.findViewById(2131299890)).scrollToCurrentTime();
            }
        });
    }

    /**
     * Static accessors used by the listeners and callbacks above.
     */
    public static final int getDayOffset(AppointmentFreeBusyActivity activity) {
        return activity.dayOffset;
    }

    /**
     * Only stores the value; the day listeners call setTitle themselves afterwards.
     */
    public static final void setDayOffset(AppointmentFreeBusyActivity activity, int dayOffset) {
        activity.dayOffset = dayOffset;
    }

    public static final String getDayTitleOf(AppointmentFreeBusyActivity activity) {
        return activity.getDayTitle();
    }

    /**
     * Stores the array reference exactly as given, without copying it.
     */
    public static final void setContactItems(AppointmentFreeBusyActivity activity, IContactItem[] contactItems) {
        activity.contactItems = contactItems;
    }

    public static final IContactItem[] getContactItems(AppointmentFreeBusyActivity activity) {
        return activity.contactItems;
    }

    public static final ActivityCallback getCallback(AppointmentFreeBusyActivity activity) {
        return activity.callback;
    }

    /**
     * Returned as a raw ArrayList; selectAll's callback adds Long ids to it.
     */
    public static final ArrayList getSelectedUserIds(AppointmentFreeBusyActivity activity) {
        return activity.selectedUserIds;
    }

    public static final ToDoSelectUserHelper getSelectUserHelper(AppointmentFreeBusyActivity activity) {
        return activity.selectUserHelper;
    }

    /**
     * reportDayEvent and selectMembers are private, so the anonymous listeners reach them through
     * these wrappers.
     */
    public static final void callReportDayEvent(AppointmentFreeBusyActivity activity) {
        activity.reportDayEvent();
    }

    public static final void callSelectMembers(AppointmentFreeBusyActivity activity) {
        activity.selectMembers();
    }

    /**
     * Read by the Companion getters, so start and initData share one set of key strings.
     */
    public static final String getTimeExtraKey() {
        return timeExtraKey;
    }

    public static final String getConversationIdExtraKey() {
        return conversationIdExtraKey;
    }

    public static final String getCallbackExtraKey() {
        return callbackExtraKey;
    }
}
