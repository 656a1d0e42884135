/*
 * Formats attendance check-in rules as display text and defines a parcelable on/off/timeId triple.
 * formatTimes turns each check-in time's start and end seconds into a start-end pair and joins the
 * pairs with commas. formatDate applies it to a date's times; both return an undefined-rule string
 * for null input.
 */
package com.tencent.wework.enterprise.attendance.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import unnamed.DateFormatter;
import unnamed.ResourceUtil;

public class RuleTime {

    public static class Group implements Parcelable {

        /**
         * Fields must be read in the order writeToParcel writes them: on, off, timeId.
         */
        protected Group(Parcel in) {
            on = in.readInt();
            off = in.readInt();
            timeId = in.readInt();
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(on);
            dest.writeInt(off);
            dest.writeInt(timeId);
        }

        public int on;
        public int off;
        public int timeId;
    }

    /**
     * Builds a comma-joined list with one start-end pair per check-in time. Example: workSec 32400
     * and offWorkSec 93600 give the formatted 32400, a dash, the next-day label, then the
     * formatted 7200. An empty array yields an empty string.
     */
    public static String formatTimes(WwAdminAttendance.CheckinTime[] times) {
        if (times != null) {
            StringBuilder desc = new StringBuilder();
            for (WwAdminAttendance.CheckinTime time : times) {
                int workSec = time.workSec;
                // Values of 86400 or more belong to the following day: one day is subtracted and
                // the next-day label goes before the time.
                if (time.workSec >= 86400) {
                    workSec = time.workSec - 86400;
                    desc.append(ResourceUtil.getString(R.string.rule_time_next_day));
                }
                desc.append(DateFormatter.formatSeconds(workSec)).append("-");
                int workOffSec = time.offWorkSec;
                if (time.offWorkSec >= 86400) {
                    workOffSec = time.offWorkSec - 86400;
                    desc.append(ResourceUtil.getString(R.string.rule_time_next_day));
                }
                desc.append(DateFormatter.formatSeconds(workOffSec)).append(",");
            }
            // Drops the trailing comma left by the last pair.
            if (desc.length() > 0) {
                return desc.deleteCharAt(desc.length() - 1).toString();
            }
            return desc.toString();
        } else {
            return ResourceUtil.getString(R.string.rule_time_undefine);
        }
    }

    public static String formatDate(WwAdminAttendance.CheckinDate date) {
        if (date == null) {
            return ResourceUtil.getString(R.string.rule_time_undefine);
        }
        return formatTimes(date.checkintime);
    }

}
