/*
 * Opens a statistics detail screen whose settings travel in the intent as a parcelable Param under
 * the "data" extra. onCreate reads the Param back and copies its type, subtypes, data flag, month
 * report mode and date into a new AttendanceStatisticsDetailFragment. It then adds that fragment
 * to a container in its layout.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;

public class AttendanceStatisticsDetailActivity extends SuperActivity {

    /**
     * param must be non-null, since putIntent is called on it. The extra test=1 is added after the
     * Param.
     */
    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceStatisticsDetailActivity.class);
        intent = param.putIntent(intent);
        intent.putExtra("test", 1);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493586);

        // A launch without the extra still works, because fromIntent falls back to a default Param
        // (type 0, subtype 0, hasData false, date 0, subTypes null).
        final Param param = Param.fromIntent(getIntent());
        final AttendanceStatisticsDetailFragment fragment = AttendanceStatisticsDetailFragment.newInstance(param.type);
        fragment.setHasData(param.hasData);
        fragment.setMonthReportMode(param.monthReportMode);
        fragment.setParams(param.type, param.subtype, param.subTypes);
        fragment.setDate(param.date);
        addFragment(fragment, 2131299883);
    }

    /**
     * Fields travel through a Parcel in a fixed order. writeToParcel and the Parcel constructor
     * must list them identically (type, subtype, hasData, date, monthReportMode, subTypes), or
     * values land in the wrong fields.
     */
    public static class Param implements Parcelable {

        public int type = 0;
        public ArrayList<SubTypeData> subTypes;
        public int subtype;
        public boolean hasData = false;
        public long date = 0;
        public boolean monthReportMode;

        protected Param(Parcel in) {
            type = in.readInt();
            subtype = in.readInt();
            // Booleans are stored as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            hasData = in.readByte() != 0;
            date = in.readLong();
            monthReportMode = in.readByte() != 0;
            subTypes = in.createTypedArrayList(SubTypeData.CREATOR);
        }

        public Param() {
        }

        /**
         * Returns the same intent with this Param attached, or returns null when given null.
         */
        public Intent putIntent(Intent bundle) {
            if (bundle != null) {
                bundle.putExtra("data", this);
            }
            return bundle;
        }

        public static Param fromIntent(Intent intent) {
            Param param = null;
            if (intent != null) {
                param = intent.getParcelableExtra("data");
            }
            if (param == null) {
                param = new Param();
            }
            return param;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeInt(subtype);
            dest.writeByte((byte) (hasData ? 1 : 0));
            dest.writeLong(date);
            dest.writeByte((byte) (monthReportMode ? 1 : 0));
            // writeTypedList writes a null marker for a null list, so createTypedArrayList reads
            // it back as null rather than an empty list.
            dest.writeTypedList(subTypes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

}
