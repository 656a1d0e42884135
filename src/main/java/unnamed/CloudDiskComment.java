/*
 * A nano protocol-buffer message for one cloud-disk comment. clear sets every field to its
 * default, and writeTo and computeSerializedSize both emit only the fields that differ from those
 * defaults, in field order 1 to 9. mergeFrom reads fields back by tag until the input ends.
 * computeSerializedSize must test exactly the same conditions as writeTo, because the serialized
 * size it reports is used to size the output buffer. parseFrom builds a fresh message and merges
 * the bytes into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One comment on a cloud-disk object, as sent to the native core and as it comes back: whose and
 * when, what it answers (a member, and a comment), and its text as a rich message. Field numbers
 * are this file's own: 1 objectid, 2 commentid, 3 vid, 4 corpId, 5 replyToVid, 6 replyToCorpId,
 * 7 tocommentid, 8 commenttime, 9 richcontent.
 */
public final class CloudDiskComment extends MessageNano {

    /**
     * A shared zero-length array created lazily by emptyArray with double-checked locking;
     * volatile so that a thread never sees a half-published reference.
     */
    private static volatile CloudDiskComment[] _emptyArray;

    public String objectid;
    public long commentid;
    public long vid;
    public long corpId;
    public long replyToVid;
    public long replyToCorpId;
    public long tocommentid;
    /** Seconds since the epoch. */
    public int commenttime;
    /**
     * clear sets this to the shared empty byte array, and writeTo and computeSerializedSize read
     * its length without a null check.
     */
    public byte[] richcontent;

    public static CloudDiskComment[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (CloudDiskComment.class) {
                if (_emptyArray == null) {
                    _emptyArray = new CloudDiskComment[0];
                }
            }
        }
        return _emptyArray;
    }

    public CloudDiskComment() {
        clear();
    }

    /**
     * Resets every field to its default and returns this for chaining; the constructor calls it so
     * that a new message starts empty.
     */
    public CloudDiskComment clear() {
        objectid = "";
        commentid = 0L;
        vid = 0L;
        corpId = 0L;
        replyToVid = 0L;
        replyToCorpId = 0L;
        tocommentid = 0L;
        commenttime = 0;
        richcontent = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as unknown, so the next size request recomputes it after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // objectid is compared with equals, so it must be non-null when the message is written.
        if (!objectid.equals("")) {
            output.writeString(1, objectid);
        }
        if (commentid != 0L) {
            output.writeUInt64(2, commentid);
        }
        if (vid != 0L) {
            output.writeUInt64(3, vid);
        }
        if (corpId != 0L) {
            output.writeUInt64(4, corpId);
        }
        if (replyToVid != 0L) {
            output.writeUInt64(5, replyToVid);
        }
        if (replyToCorpId != 0L) {
            output.writeUInt64(6, replyToCorpId);
        }
        if (tocommentid != 0L) {
            output.writeUInt64(7, tocommentid);
        }
        if (commenttime != 0) {
            output.writeUInt32(8, commenttime);
        }
        if (richcontent.length > 0) {
            output.writeBytes(9, richcontent);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!objectid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
        }
        if (commentid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, commentid);
        }
        if (vid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, vid);
        }
        if (corpId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, corpId);
        }
        if (replyToVid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, replyToVid);
        }
        if (replyToCorpId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, replyToCorpId);
        }
        if (tocommentid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, tocommentid);
        }
        if (commenttime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, commenttime);
        }
        if (richcontent.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, richcontent);
        }
        return size;
    }

    @Override
    public CloudDiskComment mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type. For example, 10 is field 1
            // length-delimited (1*8+2), 16 is field 2 varint (2*8+0), and 74 is field 9 bytes
            // (9*8+2).
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, which ends the merge.
                case 0:
                    return this;
                case 10:
                    objectid = input.readString();
                    break;
                case 16:
                    commentid = input.readUInt64();
                    break;
                case 24:
                    vid = input.readUInt64();
                    break;
                case 32:
                    corpId = input.readUInt64();
                    break;
                case 40:
                    replyToVid = input.readUInt64();
                    break;
                case 48:
                    replyToCorpId = input.readUInt64();
                    break;
                case 56:
                    tocommentid = input.readUInt64();
                    break;
                case 64:
                    commenttime = input.readUInt32();
                    break;
                case 74:
                    richcontent = input.readBytes();
                    break;
                default:
                    // Unknown tags are skipped by parseUnknownField, which returns false on an
                    // end-group tag; that also ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskComment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are not a valid message; fields
        // absent from the data keep their clear defaults.
        return MessageNano.mergeFrom(new CloudDiskComment(), data);
    }
}
