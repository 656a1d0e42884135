/*
 * Edits the reminder of an existing calendar event, reusing the parent's option list in pageMode
 * 0. The event arrives as protobuf bytes in a Params parcelable and is parsed into scheduleDetail.
 * The current reminder string is derived from the event's flags and first reminder time. On back
 * or top-bar button 1 the activity compares that string with selectedItem. If they differ it sends
 * a modified occurrence to CalendarService, first asking about scope when the event repeats, and
 * otherwise just finishes. A row tap uses the inherited onItemClick, which finishes without
 * saving.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.CalendarFormatUtil;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class EventDetailSettingActivity extends CalendarCreateSettingActivity {
    private static final String TAG = "EventDetailSettingActivity";
    /**
     * Scope sent with modifyEvent: 1 by default, or 2 when the second dialog option is confirmed.
     */
    private int modifyType;
    protected CalendarCgi.ScheduleDetail scheduleDetail;

    private boolean isRepeatEnabled() {
        if (scheduleDetail == null) {
            return false;
        } else {
            // Bit value 8 in the event flags marks a repeating event; without a parsed event this
            // is false.
            return ResourceUtil.hasFlag(scheduleDetail.flag, 8L);
        }
    }

    private boolean isRemindAfterChecked() {
        return (CalendarFormatUtil.parseRemindAfter(selectedItem) != 0);
    }

    private void showModifyDialog() {
        List<SingleSelectItem> time = new ArrayList<SingleSelectItem>();
        SingleSelectItem item1 = new SingleSelectItem();
        item1.setmTitle(ResourceUtil.getString(2131823047));
        time.add(item1);

        SingleSelectItem item2 = new SingleSelectItem();
        item2.setmTitle(ResourceUtil.getString(2131823046));
        time.add(item2);

        // Initial checked index is 0, matching the default modifyType of 1.
        DialogUtil.showSingleChoiceDialog(this, ResourceUtil.getString(2131823081),
                time, 0, ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The index comes from DialogUtil's stored value, which the item
                            // listener below updates on each row tap.
                            int checked = DialogUtil.getCheckedIndex();

                            // A checked index other than 0 or 1 leaves modifyType as it was.
                            if (checked == 0) modifyType = 1;
                            else if (checked == 1) modifyType = 2;

                            saveEvent();
                        }
                    }
                }, new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RadioButton discussion = (RadioButton) view.findViewById(2131296275);
                        if (discussion != null) {
                            discussion.setChecked(!discussion.isChecked());
                            DialogUtil.setCheckedIndex(position);
                        }
                    }
                }, null, true);
    }

    @Override
    protected void readIntentExtras() {
        // Does not call super, so notSupportAfterRemind stays false and wholeDayMode and
        // selectedItem change only when the event has reminder times.
        Params params = getIntent().getParcelableExtra("extra_key_calendar_schedule_data");
        if (params != null) {
            try {
                // On a parse failure scheduleDetail stays null, so isEventChanged returns false
                // and back just finishes.
                scheduleDetail = CalendarCgi.ScheduleDetail.parseFrom(params.data);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }

        mTitle = ResourceUtil.getString(2131823081);
        pageMode = 0;
        if (scheduleDetail != null && scheduleDetail.remindertime != null && scheduleDetail.remindertime.length > 0) {
            // Flag bit 1 means whole-day and bit 4 means remind-after. These flags and the first
            // reminder time rebuild the option string shown as selected.
            wholeDayMode = ResourceUtil.hasFlag(scheduleDetail.flag, 1L);
            boolean remindAfter = ResourceUtil.hasFlag(scheduleDetail.flag, 4L);
            selectedItem = CalendarFormatUtil.getRemindStringByTime(wholeDayMode, remindAfter, scheduleDetail.remindertime[0]);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Set after super.initData so the dialog's default first option maps to scope 1.
        modifyType = 1;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // With swipe-back off, leaving goes through onBackClick or the top bar, where changes are
        // checked and saved.
        return false;
    }

    @Override
    public void onBackClick() {
        if (isEventChanged()) {
            if (isRepeatEnabled()) showModifyDialog();
            else saveEvent();
        } else finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            if (isEventChanged()) {
                if (isRepeatEnabled()) showModifyDialog();
                else saveEvent();
            } else finish();
        }
    }

    private void saveEvent() {
        // Offline, only a toast is shown and the activity stays open so the user can retry.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showById(2131830583, Toast.LENGTH_SHORT);
            return;
        }

        showProgress(ResourceUtil.getString(2131824120));

        CalendarService.getService().modifyEvent(buildOccurrenceBytes(), modifyType, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                dismissProgress();
                if (errCode == 0) {
                    ResourceUtil.getEventCenter().dispatch("event_topic_calendar_event", 100, 0, 0, data);
                    ToastUtil.showText(ResourceUtil.getString(2131823049), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showText(ResourceUtil.getString(2131823048), Toast.LENGTH_SHORT);
                }

                // Runs on success and on failure, so finish returns selectedItem as RESULT_OK
                // either way.
                finish();
            }
        });
    }

    private byte[] buildOccurrenceBytes() {
        WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
        // The occurrence holds scheduleDetail itself, so the reminder and flag writes below also
        // change scheduleDetail. Callers reach this only after isEventChanged has confirmed the
        // event is non-null.
        occurrence.event = scheduleDetail;

        int selectItem = CalendarFormatUtil.getRemindTime(selectedItem);
        // All earlier reminder times are replaced by one value converted from the selected string.
        occurrence.event.remindertime = new int[]{selectItem};

        if (scheduleDetail.idxinfo != null) {
            occurrence.starttime = scheduleDetail.idxinfo.starttime;
            occurrence.endtime = scheduleDetail.idxinfo.endtime;
        }

        // Syncs bit 4 with the chosen option. For example, flag 13 with a choice that is not
        // remind-after becomes 13 & ~4 = 9.
        if (isRemindAfterChecked()) occurrence.event.flag |= 4L;
        else occurrence.event.flag &= ~4L;

        return MessageNano.toByteArray(occurrence);
    }

    private boolean isEventChanged() {
        // Events without a reminder time count as unchanged and cannot be saved from here.
        if (scheduleDetail == null || scheduleDetail.remindertime == null || scheduleDetail.remindertime.length == 0) {
            return false;
        }

        String remindTime = CalendarFormatUtil.getRemindStringByTime(ResourceUtil.hasFlag(scheduleDetail.flag, 1L),
                ResourceUtil.hasFlag(scheduleDetail.flag, 4L), scheduleDetail.remindertime[0]);
        return !StringUtil.equals(remindTime, selectedItem);
    }

    /**
     * Carries the serialized ScheduleDetail bytes through an Intent extra. createFromParcel and
     * writeToParcel read and write the same single byte array.
     */
    public static class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return newParams(in);
            }

            public Params[] newParamsArray(int size) {
                return new Params[size];
            }

            public Params newParams(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return newParamsArray(size);
            }
        };
        public byte[] data;

        protected Params(Parcel in) {
            data = in.createByteArray();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int index) {
            parcel.writeByteArray(data);
        }
    }
}
