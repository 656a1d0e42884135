/*
 * Holds the reply to a comment operation and converts it to and from the protobuf nano wire
 * format. The constructor runs clear(), which puts every field at its default. writeTo and
 * computeSerializedSize emit and count exactly the same non-default fields, because the encoder
 * sizes its buffer from that count. mergeFrom reads tags until the input ends and appends incoming
 * comments after any already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * What the native core answers to a comment operation on a cloud-disk object (list, add,
 * delete): the object, the operation, the comments concerned, and (hasMore == 1) whether more
 * follow. Field numbers are this file's own: 1 objectid, 2 opType, 3 hasMore, 4 comments.
 */
public final class CloudDiskCommentResponse extends MessageNano {

    public String objectid;
    public int opType;
    public int hasMore;
    public CloudDiskComment[] comments;

    public CloudDiskCommentResponse() {
        clear();
    }

    public CloudDiskCommentResponse clear() {
        objectid = "";
        opType = 0;
        hasMore = 0;
        comments = CloudDiskComment.emptyArray();
        // -1 marks the cached serialized size as unknown, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Defaults are not written, so a reader cannot tell an empty objectid, or a zero opType or
        // hasMore, from an absent one. objectid must be non-null, since equals is called on it
        // directly.
        if (!objectid.equals("")) {
            output.writeString(1, objectid);
        }
        if (opType != 0) {
            output.writeInt32(2, opType);
        }
        if (hasMore != 0) {
            output.writeInt32(3, hasMore);
        }
        if (comments != null) {
            for (CloudDiskComment comment : comments) {
                if (comment != null) {
                    output.writeMessage(4, comment);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!objectid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
        }
        if (opType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, opType);
        }
        if (hasMore != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, hasMore);
        }
        if (comments != null) {
            for (CloudDiskComment comment : comments) {
                if (comment != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, comment);
                }
            }
        }
        return size;
    }

    @Override
    public CloudDiskCommentResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag = field number × 8 + wire type: 10 is field 1, length-delimited; 16 and 24 are
            // fields 2 and 3 as varints; 34 is field 4, an embedded message; 0 means no input is
            // left.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    objectid = input.readString();
                    break;
                case 16:
                    opType = input.readInt32();
                    break;
                case 24:
                    hasMore = input.readInt32();
                    break;
                case 34: {
                    // Counts the field-4 entries that follow back to back, then rewinds, so the
                    // array grows once per run: 2 comments held and a run of 3 gives a 5-slot
                    // array with the old ones first.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = comments == null ? 0 : comments.length;
                    CloudDiskComment[] next = new CloudDiskComment[i + count];
                    if (i != 0) {
                        System.arraycopy(comments, 0, next, 0, i);
                    }
                    // Each entry but the last is followed by readTag, which consumes the tag of
                    // the next entry in the run. The last is read alone, so the outer loop reads
                    // whatever tag comes after it.
                    for (; i < next.length - 1; i++) {
                        next[i] = new CloudDiskComment();
                        input.readMessage(next[i]);
                        input.readTag();
                    }
                    next[i] = new CloudDiskComment();
                    input.readMessage(next[i]);
                    comments = next;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Starts from a fresh instance; malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static CloudDiskCommentResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskCommentResponse(), data);
    }
}
