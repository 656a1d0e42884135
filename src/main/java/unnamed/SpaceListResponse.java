/*
 * A protobuf-nano message with a single repeated message field, number 1. clear resets it to an
 * empty array, and the size and write methods skip null elements and add the unknown fields kept
 * by the superclass. mergeFrom appends the parsed elements to any already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A list of enterprise-disk spaces, as QyDiskService's space calls return it.
 * Fields: 1 spaces.
 */
public final class SpaceListResponse extends ExtendableMessageNano<SpaceListResponse> {
    public QyDiskProto.QyDiskSpaceInfo[] spaces;

    public SpaceListResponse() {
        clear();
    }

    public SpaceListResponse clear() {
        // An empty array rather than null, so the loops below never need a null check.
        this.spaces = new QyDiskProto.QyDiskSpaceInfo[0];
        this.unknownFieldData = null;
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (QyDiskProto.QyDiskSpaceInfo item : this.spaces) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (QyDiskProto.QyDiskSpaceInfo item : this.spaces) {
            if (item != null) {
                output.writeMessage(1, item);
            }
        }
        super.writeTo(output);
    }

    @Override
    public SpaceListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Counts the run of consecutive field-1 entries starting here.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.spaces.length;
                // Existing elements are kept and new ones appended. For example, 2 existing plus a
                // run of 3 gives length 5, filled at indices 2 to 4.
                QyDiskProto.QyDiskSpaceInfo[] a = Arrays.copyOf(this.spaces, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new QyDiskProto.QyDiskSpaceInfo();
                    input.readMessage(a[i]);
                    // Consumes the tag of the next element in the run. The last element has no
                    // following tag in the run, so it is read after the loop.
                    input.readTag();
                }
                a[i] = new QyDiskProto.QyDiskSpaceInfo();
                input.readMessage(a[i]);
                this.spaces = a;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static SpaceListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Merges into a fresh message, so the result holds only what data contains.
        return MessageNano.mergeFrom(new SpaceListResponse(), data);
    }
}
