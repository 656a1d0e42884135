/*
 * Packs the options for opening the enterprise list into a Parcelable nested Params class so they
 * can be passed between Android components. writeToParcel writes twelve values, as ints, longs and
 * single-byte booleans. The Parcel constructor reads them back in exactly that order. Adding,
 * removing or reordering a field means editing both methods in step, because a mismatch shifts
 * every later read.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于企业列表
 */
public class EnterpriseListKey
{
    public static class Params implements Parcelable {

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params[] newArray(int size) {
                return createArray(size);
            }

            @Override
            public Params createFromParcel(Parcel source) {
                return fromParcel(source);
            }

            public Params fromParcel(Parcel source) {
                return new Params(source);
            }

            public Params[] createArray(int size) {
                return new Params[size];
            }
        };

        /**
         * Sets mode to 1 as its default. The other listed fields get the values Java would give
         * anyway, and jumpToEnterpriseInfo, corpId, source and scene keep Java's zero defaults.
         */
        public Params() {
            mode = 1;
            flagA = false;
            timeMillis = 0L;
            flagB = false;
            flagC = false;
            flagD = false;
            flagE = false;
            count = 0;
        }

        protected Params(Parcel in) {
            mode = 1;
            flagA = false;
            timeMillis = 0L;
            flagB = false;
            flagC = false;
            flagD = false;
            flagE = false;
            count = 0;
            // Values read here overwrite the defaults above. For example, a sender with mode 2 and
            // flagA true writes 2 and then byte 1, and these come back as mode 2 and flagA true.
            mode = in.readInt();
            flagA = in.readByte() != 0;
            timeMillis = in.readLong();
            flagB = in.readByte() != 0;
            flagC = in.readByte() != 0;
            flagD = in.readByte() != 0;
            flagE = in.readByte() != 0;
            count = in.readInt();
            jumpToEnterpriseInfo = in.readByte() != 0;
            corpId = in.readLong();
            source = in.readInt();
            scene = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mode);
            dest.writeByte((byte) (flagA ? 1 : 0));
            dest.writeLong(timeMillis);
            dest.writeByte((byte) (flagB ? 1 : 0));
            dest.writeByte((byte) (flagC ? 1 : 0));
            dest.writeByte((byte) (flagD ? 1 : 0));
            dest.writeByte((byte) (flagE ? 1 : 0));
            dest.writeInt(count);
            // The last four values follow count, matching the reads at the end of the Parcel
            // constructor.
            dest.writeByte((byte) (jumpToEnterpriseInfo ? 1 : 0));
            dest.writeLong(corpId);
            dest.writeInt(source);
            dest.writeInt(scene);
        }

        public int mode;
        public boolean flagA;
        public long timeMillis;
        public boolean flagB;
        public boolean flagC;
        public boolean flagD;
        public boolean flagE;
        public int count;
        /** Open the info page of the corp (corpId) instead of the list; source and scene: where from. */
        public boolean jumpToEnterpriseInfo;
        public long corpId;
        public int source;
        public int scene;
    }
}
