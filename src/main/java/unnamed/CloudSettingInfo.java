/*
 * Holds the user's cloud-disk settings as a protobuf nano message. clear sets the defaults,
 * writeTo and computeSerializedSize emit only the fields that differ from them, and mergeFrom
 * reads them back by wire tag. The four nested messages (quota, capacity, limit, tip) follow the
 * same pattern and are written as length-delimited submessages. writeTo and computeSerializedSize
 * must skip exactly the same fields, because MessageNano sizes the output buffer with one and
 * fills it with the other. A new field needs a default in clear, a matching branch in both writers
 * and a case in mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The user's cloud-disk settings as the native core returns them: what the user may do (permission flags), the switches, and the summary shown.
 * Field numbers are this file's own: 1 flags, 2 permissionFlags, 3 summary, 4 personalQuota,
 * 5 corpQuota, 6 capacityInfo, 7 spaceLimit, 8 folderLimit, 9 primaryTip, 10 secondaryTip,
 * 11 settingFlags, 12 ownerName, 13 maxCount, 14 showTags, 15 debugInfo.
 */
public final class CloudSettingInfo extends MessageNano {

    /**
     * Read from field 1 as a 64-bit varint. Zero is the default and is not written.
     */
    public long flags;
    public long permissionFlags;
    /**
     * Empty after clear rather than null. An empty summary is not written, so it reads back as
     * empty.
     */
    public String summary;
    /** The user's and the corp's quota: used and total bytes, and the tip shown when status is 1. */
    public QuotaInfo personalQuota;
    /**
     * Each submessage is null until it is set or read. A null submessage is left out of the
     * output, and a present one is written even if all its fields are default.
     */
    public QuotaInfo corpQuota;
    public CapacityInfo capacityInfo;
    /** Space and folder limits: the tip shown when status is 1. */
    public LimitInfo spaceLimit;
    public LimitInfo folderLimit;
    public TipInfo primaryTip;
    public TipInfo secondaryTip;
    /**
     * Field 11, handled like flags: zero is skipped on write.
     */
    public long settingFlags;
    /**
     * Field 12. An empty name is left out and reads back as empty.
     */
    public String ownerName;
    /** The most comments a file may hold. */
    public int maxCount;
    /** Whether member lists show contact tags. */
    public boolean showTags;
    /** What the native core says about these settings, for the log. */
    public String debugInfo;

    /**
     * Starts from clear, so every field has its default and cachedSize is -1 before first use.
     */
    public CloudSettingInfo() {
        clear();
    }

    /**
     * Resets in place and returns this for chaining. Submessages are dropped, not cleared, so a
     * later merge builds new ones.
     */
    public CloudSettingInfo clear() {
        flags = 0L;
        permissionFlags = 0L;
        summary = "";
        personalQuota = null;
        corpQuota = null;
        capacityInfo = null;
        spaceLimit = null;
        folderLimit = null;
        primaryTip = null;
        secondaryTip = null;
        settingFlags = 0L;
        ownerName = "";
        maxCount = 0;
        showTags = false;
        debugInfo = "";
        // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values (0, empty, false) cost no bytes. A reader that sees nothing for a field
        // keeps its default, which is the same value.
        if (flags != 0) {
            output.writeInt64(1, flags);
        }
        if (permissionFlags != 0) {
            output.writeInt64(2, permissionFlags);
        }
        // The null check lets a caller-assigned null string count as empty instead of failing
        // inside writeString.
        if (summary != null && !summary.isEmpty()) {
            output.writeString(3, summary);
        }
        // A present but all-default submessage still goes out as its tag and a zero length. The
        // reader then creates the object, so presence survives the round trip.
        if (personalQuota != null) {
            output.writeMessage(4, personalQuota);
        }
        if (corpQuota != null) {
            output.writeMessage(5, corpQuota);
        }
        if (capacityInfo != null) {
            output.writeMessage(6, capacityInfo);
        }
        if (spaceLimit != null) {
            output.writeMessage(7, spaceLimit);
        }
        if (folderLimit != null) {
            output.writeMessage(8, folderLimit);
        }
        if (primaryTip != null) {
            output.writeMessage(9, primaryTip);
        }
        if (secondaryTip != null) {
            output.writeMessage(10, secondaryTip);
        }
        if (settingFlags != 0) {
            output.writeInt64(11, settingFlags);
        }
        if (ownerName != null && !ownerName.isEmpty()) {
            output.writeString(12, ownerName);
        }
        if (maxCount != 0) {
            output.writeInt32(13, maxCount);
        }
        // Only true is written, because false is the default.
        if (showTags) {
            output.writeBool(14, showTags);
        }
        if (debugInfo != null && !debugInfo.isEmpty()) {
            output.writeString(15, debugInfo);
        }
        // The base MessageNano writes nothing of its own. The call keeps writeTo in step with
        // computeSerializedSize, which also starts from super.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo branch for branch. getSerializedSize stores this value in
        // cachedSize, and toByteArray allocates exactly that many bytes, so any mismatch breaks
        // serialization.
        int size = super.computeSerializedSize();
        // computeInt64Size counts the tag plus a varint. For example, flags = 1 takes 1 + 1 = 2
        // bytes, while any negative value takes 10 value bytes.
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, flags);
        }
        if (permissionFlags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, permissionFlags);
        }
        if (summary != null && !summary.isEmpty()) {
            // Counts the tag, the length varint and the UTF-8 bytes of the string.
            size += CodedOutputByteBufferNano.computeStringSize(3, summary);
        }
        if (personalQuota != null) {
            // Includes the nested message's own serialized size, plus its tag and length prefix.
            size += CodedOutputByteBufferNano.computeMessageSize(4, personalQuota);
        }
        if (corpQuota != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, corpQuota);
        }
        if (capacityInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, capacityInfo);
        }
        if (spaceLimit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, spaceLimit);
        }
        if (folderLimit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, folderLimit);
        }
        if (primaryTip != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, primaryTip);
        }
        if (secondaryTip != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, secondaryTip);
        }
        if (settingFlags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, settingFlags);
        }
        if (ownerName != null && !ownerName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(12, ownerName);
        }
        if (maxCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, maxCount);
        }
        if (showTags) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, showTags);
        }
        if (debugInfo != null && !debugInfo.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, debugInfo);
        }
        return size;
    }

    @Override
    public CloudSettingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until the end of input, where readTag returns 0. A tag is the field number
        // times 8 plus the wire type. For example, 8 = 1·8+0 is the varint flags, and 26 = 3·8+2
        // is the length-delimited summary.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    flags = input.readInt64();
                    break;
                case 16:
                    permissionFlags = input.readInt64();
                    break;
                case 26:
                    summary = input.readString();
                    break;
                case 34:
                    // Merges into an existing submessage instead of replacing it. If field 4
                    // appears twice, the later values overwrite only the fields they carry.
                    if (personalQuota == null) {
                        personalQuota = new QuotaInfo();
                    }
                    input.readMessage(personalQuota);
                    break;
                case 42:
                    if (corpQuota == null) {
                        corpQuota = new QuotaInfo();
                    }
                    input.readMessage(corpQuota);
                    break;
                case 50:
                    if (capacityInfo == null) {
                        capacityInfo = new CapacityInfo();
                    }
                    input.readMessage(capacityInfo);
                    break;
                case 58:
                    if (spaceLimit == null) {
                        spaceLimit = new LimitInfo();
                    }
                    input.readMessage(spaceLimit);
                    break;
                case 66:
                    if (folderLimit == null) {
                        folderLimit = new LimitInfo();
                    }
                    input.readMessage(folderLimit);
                    break;
                case 74:
                    if (primaryTip == null) {
                        primaryTip = new TipInfo();
                    }
                    input.readMessage(primaryTip);
                    break;
                case 82:
                    if (secondaryTip == null) {
                        secondaryTip = new TipInfo();
                    }
                    input.readMessage(secondaryTip);
                    break;
                case 88:
                    settingFlags = input.readInt64();
                    break;
                case 98:
                    ownerName = input.readString();
                    break;
                // 104 = 13·8+0, so maxCount is read as an int32 varint.
                case 104:
                    maxCount = input.readInt32();
                    break;
                // 112 = 14·8+0. Any nonzero varint reads as true.
                case 112:
                    showTags = input.readBool();
                    break;
                // 122 = 15·8+2, the length-delimited debug string.
                case 122:
                    debugInfo = input.readString();
                    break;
                // Fields this class does not know are skipped, so they do not stop the parse.
                // parseUnknownField returns false on an end-group tag, which ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array. Malformed input surfaces as InvalidProtocolBufferNanoException
     * from MessageNano.mergeFrom.
     */
    public static CloudSettingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudSettingInfo(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag, into a fresh
     * instance.
     */
    public static CloudSettingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CloudSettingInfo().mergeFrom(input);
    }

    /**
     * volatile together with the double check below means the lock is taken only while the array
     * is unset, and every thread sees the array once it is created.
     */
    private static volatile CloudSettingInfo[] emptyArrayCache;

    public static CloudSettingInfo[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (CloudSettingInfo.class) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CloudSettingInfo[0];
                }
            }
        }
        return emptyArrayCache;
    }
    /** A quota: 1 status (1 shows tipText), 2 tipText, 3 usedSize, 4 totalSize. */
    public static final class QuotaInfo extends MessageNano {
        /**
         * Field 1, a varint. It is written only when nonzero.
         */
        public int status;
        public String tipText;
        /**
         * Fields 3 and 4 as 64-bit varints. They are left out when zero, so an unknown total reads
         * back as 0.
         */
        public long usedSize;
        public long totalSize;

        public QuotaInfo() {
            clear();
        }

        public QuotaInfo clear() {
            status = 0;
            tipText = "";
            usedSize = 0L;
            totalSize = 0L;
            // Marks the size stale after the reset, in the same way as the outer clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The same skip-defaults rule as the outer message. An all-default quota serializes to
            // zero bytes.
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (tipText != null && !tipText.isEmpty()) {
                output.writeString(2, tipText);
            }
            if (usedSize != 0) {
                output.writeInt64(3, usedSize);
            }
            if (totalSize != 0) {
                output.writeInt64(4, totalSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must skip exactly the fields that writeTo skips.
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (tipText != null && !tipText.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, tipText);
            }
            if (usedSize != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, usedSize);
            }
            if (totalSize != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, totalSize);
            }
            return size;
        }

        @Override
        public QuotaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 18, 24 and 32 are fields 1 to 4. The numbers use varint type 0, and tipText
            // uses length-delimited type 2 (2·8+2 = 18).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        status = input.readInt32();
                        break;
                    case 18:
                        tipText = input.readString();
                        break;
                    case 24:
                        usedSize = input.readInt64();
                        break;
                    case 32:
                        totalSize = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** The disk capacity: 1 usedCapacity, 2 totalCapacity. */
    public static final class CapacityInfo extends MessageNano {
        /**
         * Both are 64-bit varints. Zero is the default and is not written.
         */
        public long usedCapacity;
        public long totalCapacity;

        public CapacityInfo() {
            clear();
        }

        public CapacityInfo clear() {
            usedCapacity = 0L;
            totalCapacity = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when nonzero. A capacity of 0/0 becomes an empty submessage.
            if (usedCapacity != 0) {
                output.writeInt64(1, usedCapacity);
            }
            if (totalCapacity != 0) {
                output.writeInt64(2, totalCapacity);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo above.
            int size = super.computeSerializedSize();
            if (usedCapacity != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, usedCapacity);
            }
            if (totalCapacity != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, totalCapacity);
            }
            return size;
        }

        @Override
        public CapacityInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8 and 16 are fields 1 and 2, both varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        usedCapacity = input.readInt64();
                        break;
                    case 16:
                        totalCapacity = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** A space or folder limit: 1 status (1 shows tips), 2 tips. */
    public static final class LimitInfo extends MessageNano {
        /**
         * status is field 1 and tips is field 2. Their defaults are 0 and empty.
         */
        public int status;
        public String tips;

        public LimitInfo() {
            clear();
        }

        public LimitInfo clear() {
            status = 0;
            tips = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same rule as the other messages: defaults are skipped.
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (tips != null && !tips.isEmpty()) {
                output.writeString(2, tips);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must stay in step with writeTo.
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (tips != null && !tips.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, tips);
            }
            return size;
        }

        @Override
        public LimitInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // 8 is the varint status. 18 = 2·8+2 is the length-delimited tips.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        status = input.readInt32();
                        break;
                    case 18:
                        tips = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** A tip: 1 status (1 shows text), 2 text. */
    public static final class TipInfo extends MessageNano {
        /**
         * status is field 1 and text is field 2, with the same layout as LimitInfo.
         */
        public int status;
        public String text;

        public TipInfo() {
            clear();
        }

        public TipInfo clear() {
            status = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero status and empty text are left out.
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (text != null && !text.isEmpty()) {
                output.writeString(2, text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, so the buffer size matches the bytes written.
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (text != null && !text.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, text);
            }
            return size;
        }

        @Override
        public TipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The tags match LimitInfo: 8 for status and 18 for text. Unknown tags are skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        status = input.readInt32();
                        break;
                    case 18:
                        text = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
