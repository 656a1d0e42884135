/*
 * Encodes and decodes a protobuf-nano request with four scalar fields. The constructor runs clear,
 * so every field starts at "" or 0. computeSerializedSize and writeTo both skip a field left at
 * that value, so the two must keep the same conditions or the computed size would not match the
 * bytes written. mergeFrom reads tags until the input ends and keeps any unrecognised field so
 * that writeTo can emit it again.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Asks for a page of the user comments of an app (AppStoreService.GetUserComments) or of an
 * industry case. Fields: 1 thirdappId, 2 offset, 3 limit, 4 openCaseId.
 */
public final class UserCommentsRequest extends ExtendableMessageNano<UserCommentsRequest> {
    public String thirdappId;
    public int offset;
    public int limit;
    public String openCaseId;

    public UserCommentsRequest() {
        clear();
    }

    public UserCommentsRequest clear() {
        this.thirdappId = "";
        this.offset = 0;
        this.limit = 0;
        this.openCaseId = "";
        this.unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so it is worked out afresh after a
        // reset instead of reusing a stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.thirdappId != null && !this.thirdappId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
        }
        if (this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
        }
        if (this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
        }
        if (this.openCaseId != null && !this.openCaseId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.openCaseId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.thirdappId != null && !this.thirdappId.isEmpty()) {
            output.writeString(1, this.thirdappId);
        }
        if (this.offset != 0) {
            output.writeInt32(2, this.offset);
        }
        if (this.limit != 0) {
            output.writeInt32(3, this.limit);
        }
        if (this.openCaseId != null && !this.openCaseId.isEmpty()) {
            output.writeString(4, this.openCaseId);
        }
        // Unknown fields kept by mergeFrom are written after the known ones.
        super.writeTo(output);
    }

    @Override
    public UserCommentsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by three plus the wire type. 10 is field 1
            // length-delimited (1<<3|2), 16 and 24 are fields 2 and 3 as varints, and 34 is field
            // 4 length-delimited. A tag of 0 means the input has ended.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.thirdappId = input.readString();
            } else if (tag == 16) {
                this.offset = input.readInt32();
            } else if (tag == 24) {
                this.limit = input.readInt32();
            } else if (tag == 34) {
                this.openCaseId = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static UserCommentsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserCommentsRequest(), data);
    }
}
