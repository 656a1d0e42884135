/*
 * Groups the callback interfaces for OpenApi requests, each reporting an error code with its
 * result. It also defines a plain app info holder and VisualRange, a Parcelable range of selected
 * members and circles. VisualRange.copy makes a deep copy by writing the range to a Parcel and
 * reading it back, so both the range and its InternalData entries come out as new objects. The
 * Parcel constructors read fields in the order the matching writeToParcel writes them.
 */
package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.Arrays;
import java.util.List;

import unnamed.StringUtil;

/**
 * 记录OpenApi的名称空间
 */
public class OpenApiEngineKey {

    /**
     * Delivers the corp user logs along with the request's error code.
     */
    public interface CorpUserLogCallback {
        void onResult(int errorCode, List<WwOpenapi.CorpUserLog> logs);
    }

    public interface CircleVisibleCallback {
        void onResult(int errorCode, List<WwOpenapi.CircleVisibleMetaData> datas);
    }

    public interface CorpAppDetailListCallback {
        void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> details);
    }

    public interface CorpAppDetailCallback {
        void onResult(int errorCode, WwOpenapi.WSNewCorpAppDetail detail);
    }

    public interface AppVisibleRangeCallback {
        void onResult(int errorCode, WwOpenapi.AppVisibleRangeData data);
    }

    /**
     * A plain holder for an app's id, name and flag bits, with no parcelling.
     */
    public static class AppInfo {
        public long id;
        public String appName;
        public int appFlag;
    }

    // 可见范围
    public static class VisualRange implements Parcelable, IJsonData {
        /**
         * Returns r itself, not a copy, when it is non-null; only null gets a new empty range.
         */
        public static VisualRange orDefault(VisualRange r) {
            return r == null ? new VisualRange() : r;
        }

        /** A copy of r that can be changed without changing r; a fresh empty range for null. */
        public static VisualRange copy(VisualRange r) {
            if (r == null) {
                return new VisualRange();
            }
            Parcel parcel = Parcel.obtain();
            try {
                r.writeToParcel(parcel, 0);
                // Rewinds to the start so that createFromParcel reads what was just written.
                parcel.setDataPosition(0);
                return CREATOR.createFromParcel(parcel);
            } finally {
                // In finally, so the pooled Parcel is returned even if writing or reading throws.
                parcel.recycle();
            }
        }

        /**
         * One selected entry of a range: an id, a display name, an avatar, a type string and a
         * circle id, parcelled in field order.
         */
        public static class InternalData implements Parcelable, IJsonData {

            public long id;
            public String name = "";
            public String avatar = "";
            public String type = "";

            public long circleId;

            public InternalData() {
            }

            /**
             * Reads in the order writeToParcel writes (long, three strings, long); a null string
             * written there comes back null, not "".
             */
            protected InternalData(Parcel in) {
                id = in.readLong();
                name = in.readString();
                avatar = in.readString();
                type = in.readString();
                circleId = in.readLong();
            }

            public static final Creator<InternalData> CREATOR = new Creator<InternalData>() {
                @Override
                public InternalData createFromParcel(Parcel in) {
                    return new InternalData(in);
                }

                @Override
                public InternalData[] newArray(int size) {
                    return new InternalData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(name);
                dest.writeString(avatar);
                dest.writeString(type);
                dest.writeLong(circleId);
            }

            /**
             * circleId is left out of this text.
             */
            @Override public String toString() {
                return StringUtil.formatPairs(
                    "id", id,
                    "name", name,
                    "type", type,
                    "avatar", avatar);
            }
        }

        public String title = "";

        public boolean selectAll;
        /**
         * Empty arrays by default, so a new range can be iterated without null checks.
         */
        public InternalData[] selectList = new InternalData[0];

        public boolean selectCircleAll;
        public InternalData[] selectCircleList = new InternalData[0];

        public VisualRange() {
        }

        protected VisualRange(Parcel in) {
            title = in.readString();
            selectAll = in.readByte() != 0;
            // If null was written with writeTypedArray, createTypedArray returns null here, so a
            // null list survives the round trip as null.
            selectList = in.createTypedArray(InternalData.CREATOR);
            selectCircleAll = in.readByte() != 0;
            selectCircleList = in.createTypedArray(InternalData.CREATOR);
        }

        public static final Creator<VisualRange> CREATOR = new Creator<VisualRange>() {
            @Override
            public VisualRange createFromParcel(Parcel in) {
                return new VisualRange(in);
            }

            @Override
            public VisualRange[] newArray(int size) {
                return new VisualRange[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // Booleans travel as one byte, 1 or 0, read back with != 0.
            dest.writeByte((byte) (selectAll ? 1 : 0));
            dest.writeTypedArray(selectList, flags);
            dest.writeByte((byte) (selectCircleAll ? 1 : 0));
            dest.writeTypedArray(selectCircleList, flags);
        }

        @Override public String toString() {
            // Prints only the select-all flag and member list; the title and circle fields are
            // left out.
            return StringUtil.formatPairs(
                "selectAll", selectAll,
                "selectList", Arrays.asList(selectList));
        }
    }

    public interface SendAppMsgCallback {
        void onResult(int errorCode, WwOpenapi.SendAppMsg response);
    }

    /**
     * Reports the action code, its expiry value and the full response alongside the error code.
     */
    public interface UrlActionCodeCallback {
        void onGetUrlActionCodeCallback(int errorCode, String actionCode, String expiredData,
                WwOpenapi.GetUrlActionCodeResp data);
    }

    /**
     * Result of the contact and department picker opened for an H5 page: the range picked.
     */
    public interface SelectContactAndDepartmentCallback {
        void onResult(int errorCode, VisualRange visualRange);
    }
}
