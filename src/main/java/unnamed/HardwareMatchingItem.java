/*
 * Carries one nearby device's rotating id and uid as two int64 protobuf fields in the nano
 * runtime's form. A zero id counts as unset: computeSerializedSize and writeTo skip it, and
 * mergeFrom leaves it 0 when its tag is absent. parseFrom merges bytes into a new instance.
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
 * A device found nearby, to be matched with the company's hardware (AppStoreService.QueryHardwareMatchingInfo).
 * Fields: 1 rotateDeviceId, 2 uid.
 */
public final class HardwareMatchingItem extends ExtendableMessageNano<HardwareMatchingItem> {
    public long rotateDeviceId;
    /** The device's own id, as a LAN scan reports it. */
    public long uid;

    public HardwareMatchingItem() {
        clear();
    }

    public HardwareMatchingItem clear() {
        this.rotateDeviceId = 0L;
        this.uid = 0L;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // int64 values are varint encoded. An id of 300 takes one tag byte and two value bytes,
        // and a negative id takes ten value bytes.
        if (this.rotateDeviceId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.rotateDeviceId);
        }
        if (this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.rotateDeviceId != 0L) {
            output.writeInt64(1, this.rotateDeviceId);
        }
        if (this.uid != 0L) {
            output.writeInt64(2, this.uid);
        }
        super.writeTo(output);
    }

    @Override
    public HardwareMatchingItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 and tag 16 is field 2, both with wire type 0 (varint). A repeated
            // tag overwrites the earlier value.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.rotateDeviceId = input.readInt64();
            } else if (tag == 16) {
                this.uid = input.readInt64();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HardwareMatchingItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HardwareMatchingItem(), data);
    }
}
