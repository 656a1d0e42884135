/*
 * Immutable identifier of a journal entry, built from a protobuf JournalEntry and passed between
 * components as a Parcelable. Equality compares all four fields. toString joins corpId, journalid
 * and type with "+" and caches the result, and hashCode caches the hash of that string.
 */
package com.tencent.wework.enterprise.worklog.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwJournal;

import unnamed.JoinUtil;
import unnamed.Logger;

public class JournalEntryId implements Parcelable {
    /**
     * Used when unparcelling; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<JournalEntryId> CREATOR = new Parcelable.Creator<JournalEntryId>() {
        @Override
        public JournalEntryId createFromParcel(Parcel source) {
            return new JournalEntryId(source);
        }

        @Override
        public JournalEntryId[] newArray(int size) {
            return new JournalEntryId[size];
        }
    };
    public final int type; // 类型
    public final long journalid;
    public final long createvid;
    public final long corpId; // 对应企业ID

    private int cachedHash;
    private String cachedString;

    public JournalEntryId(int type, long journalid, long createvid, long corpId) {
        this.type = type;
        this.journalid = journalid;
        this.createvid = createvid;
        this.corpId = corpId;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: an int type, then
     * journalid, createvid and corpId as longs.
     */
    protected JournalEntryId(Parcel in) {
        this.type = in.readInt();
        this.journalid = in.readLong();
        this.createvid = in.readLong();
        this.corpId = in.readLong();
    }

    public static JournalEntryId fromEntry(WwJournal.JournalEntry entry) {
        // The type comes from the entry's eventType.
        return new JournalEntryId(entry.eventType, entry.journalid, entry.createvid, entry.corpid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof JournalEntryId))
            return false;
        JournalEntryId that = (JournalEntryId) obj;
        return this.type == that.type &&
                this.journalid == that.journalid &&
                this.createvid == that.createvid &&
                this.corpId == that.corpId;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. The hash comes from toString, which leaves out
        // createvid, so ids that differ only in createvid hash alike but are not equal.
        if (cachedHash == 0) {
            cachedHash = toString().hashCode();
            Logger.log("JournalEntryId", cachedString, "hash=", cachedHash);
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            // For example, corpId 7, journalid 42 and type 3 give "7+42+3"; type is widened to
            // long so that all three values fit in one array.
            cachedString = new JoinUtil.Joiner().setSeparator("+").join(new Long[]{this.corpId, this.journalid, (long) this.type});
            Logger.log("JournalEntryId", cachedString);
        }
        return cachedString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; changing one without the other makes
        // the fields read back wrongly.
        dest.writeInt(this.type);
        dest.writeLong(this.journalid);
        dest.writeLong(this.createvid);
        dest.writeLong(this.corpId);
    }
}
