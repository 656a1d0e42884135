/*
 * Holds one cloud-disk entry and converts it to and from the protobuf nano wire format with 31
 * numbered fields, plus two screen-side fields (zoneInfo, feedInfo) that never reach the wire. The
 * constructor runs clear(). writeTo emits every non-default field in field-number order,
 * computeSerializedSize must count exactly those fields under the same tests, and mergeFrom sets
 * fields as their tags arrive. emptyArray supplies one shared zero-length array for callers that
 * need an empty list of entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One file or folder of the cloud disk, as the cloud-disk service passes it to and from the native core
 * and as the cloud disk screens list it. Field numbers are this file's own.
 */
public final class CloudDiskEntryInfo extends MessageNano {

    /**
     * Created on first use by emptyArray and shared afterwards; volatile, so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile CloudDiskEntryInfo[] _emptyArray;

    /** The space the object belongs to. */
    public long scopeId;
    public String objectid;
    /** The file's id on the file server; empty for a folder. */
    public byte[] fileid;
    public long size;
    /** The id of the owning object (the folder or zone above this entry). */
    public String ownerId;
    public int spaceType;
    public String spaceId;
    public String zoneId;
    public String name;
    public String parentObjectId;
    public String parentId;
    public long uploadedSize;
    public long createvid;
    /** CloudDiskNode.TYPE_FILE or TYPE_FOLDER. */
    public int type;
    /** CloudDiskNode.FLAG_* bits. */
    public long flags;
    /** CloudDiskNode.STATUS_*: the transfer state. */
    public int status;
    public String localPath;
    public long mtime;
    public long ctime;
    public long version;
    public String corpId;
    public String topObjectId;
    public int errorCode;
    public long managerId;
    public int permission;
    public int inheritedState;
    public long commentId;
    public String description;
    public String shareUrl;
    /** The size of the encrypted file, 0 when not encrypted. */
    public long encryptSize;
    public String corpname;
    /** The zone's members and admin; filled by the screens from the member list, not serialized. */
    public CloudDiskPermInfo zoneInfo;
    /** The feed this entry was posted in; filled by the screens, not serialized. */
    public FeedInfo feedInfo;

    /** Who liked the feed an entry was posted in. */
    public static class FeedInfo {
        /**
         * Starts as an empty array rather than null, so callers can read its length without a
         * check.
         */
        public long[] likeUsers = new long[0];
    }

    /**
     * Double-checked locking: the unlocked test keeps later calls cheap, and the second test
     * inside the lock stops two first callers from each creating an array, so every call returns
     * the same instance.
     */
    public static CloudDiskEntryInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (CloudDiskEntryInfo.class) {
                if (_emptyArray == null) {
                    _emptyArray = new CloudDiskEntryInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public CloudDiskEntryInfo() {
        clear();
    }

    /**
     * Resets all 31 serialized fields to zero or empty. zoneInfo and feedInfo are not touched, so
     * a cleared entry keeps the screen data it had. Returns this for chaining.
     */
    public CloudDiskEntryInfo clear() {
        scopeId = 0L;
        objectid = "";
        // A shared empty array instead of null, so the length test in writeTo finds nothing to
        // write.
        fileid = WireFormatNano.EMPTY_BYTES;
        size = 0L;
        ownerId = "";
        spaceType = 0;
        spaceId = "";
        zoneId = "";
        name = "";
        parentObjectId = "";
        parentId = "";
        uploadedSize = 0L;
        createvid = 0L;
        type = 0;
        flags = 0L;
        status = 0;
        localPath = "";
        mtime = 0L;
        ctime = 0L;
        version = 0L;
        corpId = "";
        topObjectId = "";
        errorCode = 0;
        managerId = 0L;
        permission = 0;
        inheritedState = 0;
        commentId = 0L;
        description = "";
        shareUrl = "";
        encryptSize = 0L;
        corpname = "";
        // -1 marks the cached serialized size as unknown, forcing a recount after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each field is written only when it differs from its default, in field-number order. The
        // long fields go out as unsigned varints, so a negative long takes the full 10 bytes:
        // scopeId -1 costs 1 tag byte and 10 value bytes.
        if (scopeId != 0L) {
            output.writeUInt64(1, scopeId);
        }
        // Null and empty strings are both left out, so after parsing a reader sees an empty string
        // either way.
        if (objectid != null && !objectid.isEmpty()) {
            output.writeString(2, objectid);
        }
        // An empty fileid, as a folder has, writes no field 3 at all.
        if (fileid != null && fileid.length > 0) {
            output.writeBytes(3, fileid);
        }
        if (size != 0L) {
            output.writeUInt64(4, size);
        }
        if (ownerId != null && !ownerId.isEmpty()) {
            output.writeString(5, ownerId);
        }
        if (spaceType != 0) {
            output.writeInt32(6, spaceType);
        }
        if (spaceId != null && !spaceId.isEmpty()) {
            output.writeString(7, spaceId);
        }
        if (zoneId != null && !zoneId.isEmpty()) {
            output.writeString(8, zoneId);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(9, name);
        }
        if (parentObjectId != null && !parentObjectId.isEmpty()) {
            output.writeString(10, parentObjectId);
        }
        if (parentId != null && !parentId.isEmpty()) {
            output.writeString(11, parentId);
        }
        if (uploadedSize != 0L) {
            output.writeUInt64(12, uploadedSize);
        }
        if (createvid != 0L) {
            output.writeUInt64(13, createvid);
        }
        // type, status and the other int fields are int32: 0 is omitted, and a negative value is
        // sign-extended to 10 bytes.
        if (type != 0) {
            output.writeInt32(14, type);
        }
        // flags is a bit set written as uint64; a value with the top bit set still round-trips,
        // because readUInt64 returns the same 64 bits.
        if (flags != 0L) {
            output.writeUInt64(15, flags);
        }
        // From field 16 on, the tag needs two varint bytes, since 16 × 8 = 128 exceeds the 127
        // that fits in one.
        if (status != 0) {
            output.writeInt32(16, status);
        }
        if (localPath != null && !localPath.isEmpty()) {
            output.writeString(17, localPath);
        }
        if (mtime != 0L) {
            output.writeUInt64(18, mtime);
        }
        if (ctime != 0L) {
            output.writeUInt64(19, ctime);
        }
        if (version != 0L) {
            output.writeUInt64(20, version);
        }
        if (corpId != null && !corpId.isEmpty()) {
            output.writeString(21, corpId);
        }
        if (topObjectId != null && !topObjectId.isEmpty()) {
            output.writeString(22, topObjectId);
        }
        if (errorCode != 0) {
            output.writeInt32(23, errorCode);
        }
        if (managerId != 0L) {
            output.writeUInt64(24, managerId);
        }
        if (permission != 0) {
            output.writeInt32(25, permission);
        }
        if (inheritedState != 0) {
            output.writeInt32(26, inheritedState);
        }
        if (commentId != 0L) {
            output.writeUInt64(27, commentId);
        }
        if (description != null && !description.isEmpty()) {
            output.writeString(28, description);
        }
        if (shareUrl != null && !shareUrl.isEmpty()) {
            output.writeString(29, shareUrl);
        }
        // 0 for an unencrypted file, so such entries carry no field 30.
        if (encryptSize != 0L) {
            output.writeUInt64(30, encryptSize);
        }
        if (corpname != null && !corpname.isEmpty()) {
            output.writeString(31, corpname);
        }
        // Runs after the known fields and adds whatever the base class writes.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must apply the same tests as writeTo, field by field. If the two disagree, the bytes
        // writeTo produces no longer match the size reported here, which the encoder uses to size
        // its buffer.
        int size = super.computeSerializedSize();
        if (scopeId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, scopeId);
        }
        if (objectid != null && !objectid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, objectid);
        }
        if (fileid != null && fileid.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, fileid);
        }
        // The local size shadows the field of that name, so the field is read through this;
        // without this the running total would be tested instead.
        if (this.size != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.size);
        }
        if (ownerId != null && !ownerId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, ownerId);
        }
        if (spaceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, spaceType);
        }
        if (spaceId != null && !spaceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, spaceId);
        }
        if (zoneId != null && !zoneId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, zoneId);
        }
        if (name != null && !name.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, name);
        }
        if (parentObjectId != null && !parentObjectId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(10, parentObjectId);
        }
        if (parentId != null && !parentId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, parentId);
        }
        if (uploadedSize != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, uploadedSize);
        }
        if (createvid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(13, createvid);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, type);
        }
        if (flags != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(15, flags);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, status);
        }
        if (localPath != null && !localPath.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(17, localPath);
        }
        if (mtime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(18, mtime);
        }
        if (ctime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(19, ctime);
        }
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(20, version);
        }
        if (corpId != null && !corpId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(21, corpId);
        }
        if (topObjectId != null && !topObjectId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(22, topObjectId);
        }
        if (errorCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, errorCode);
        }
        if (managerId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(24, managerId);
        }
        if (permission != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, permission);
        }
        if (inheritedState != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, inheritedState);
        }
        if (commentId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(27, commentId);
        }
        if (description != null && !description.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(28, description);
        }
        if (shareUrl != null && !shareUrl.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(29, shareUrl);
        }
        if (encryptSize != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(30, encryptSize);
        }
        if (corpname != null && !corpname.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(31, corpname);
        }
        return size;
    }

    @Override
    public CloudDiskEntryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number × 8 + wire type: 8 is field 1 as a varint, 18 is field 2 as
            // a length-delimited string; 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A field seen twice keeps its later value. Fields absent from the input keep what
                // the entry already held, since mergeFrom does not clear first.
                case 8:
                    scopeId = input.readUInt64();
                    break;
                case 18:
                    objectid = input.readString();
                    break;
                case 26:
                    // readBytes returns the length-delimited payload, so an empty payload gives an
                    // empty array.
                    fileid = input.readBytes();
                    break;
                case 32:
                    size = input.readUInt64();
                    break;
                case 42:
                    ownerId = input.readString();
                    break;
                case 48:
                    spaceType = input.readInt32();
                    break;
                case 58:
                    spaceId = input.readString();
                    break;
                case 66:
                    zoneId = input.readString();
                    break;
                case 74:
                    name = input.readString();
                    break;
                case 82:
                    parentObjectId = input.readString();
                    break;
                case 90:
                    parentId = input.readString();
                    break;
                case 96:
                    uploadedSize = input.readUInt64();
                    break;
                case 104:
                    createvid = input.readUInt64();
                    break;
                case 112:
                    // int32 fields read back sign-extended, so a negative type or status survives
                    // the round trip.
                    type = input.readInt32();
                    break;
                case 120:
                    flags = input.readUInt64();
                    break;
                // 128 = 16 × 8 + 0, the first two-byte tag. The cases continue in field order up
                // to 250 = 31 × 8 + 2 for corpname.
                case 128:
                    status = input.readInt32();
                    break;
                case 138:
                    localPath = input.readString();
                    break;
                case 144:
                    mtime = input.readUInt64();
                    break;
                case 152:
                    ctime = input.readUInt64();
                    break;
                case 160:
                    version = input.readUInt64();
                    break;
                case 170:
                    corpId = input.readString();
                    break;
                case 178:
                    topObjectId = input.readString();
                    break;
                case 184:
                    errorCode = input.readInt32();
                    break;
                case 192:
                    managerId = input.readUInt64();
                    break;
                case 200:
                    permission = input.readInt32();
                    break;
                case 208:
                    inheritedState = input.readInt32();
                    break;
                case 216:
                    commentId = input.readUInt64();
                    break;
                case 226:
                    description = input.readString();
                    break;
                case 234:
                    shareUrl = input.readString();
                    break;
                case 240:
                    encryptSize = input.readUInt64();
                    break;
                case 250:
                    corpname = input.readString();
                    break;
                default:
                    // Fields with numbers this class does not know are skipped. false comes only
                    // for an end-group tag and ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses into a new instance, so zoneInfo and feedInfo start null; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static CloudDiskEntryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskEntryInfo(), data);
    }
}
