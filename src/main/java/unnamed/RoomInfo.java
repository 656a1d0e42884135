/*
 * Nano protobuf message holding one nested message and two int64 fields. computeSerializedSize and
 * writeTo skip any field at its default, in the same field order. mergeFrom reads tags until the
 * input ends and keeps fields it does not know, so writing the message again carries them on.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A class room of the home-school service, as a registration the app store can share.
 * Fields: 1 info, 2 typeFlag, 3 registerFrom.
 */
public final class RoomInfo extends ExtendableMessageNano<RoomInfo> {

    /**
     * Zero-length array built lazily; volatile so that a thread seeing it non-null also sees the
     * built array.
     */
    private static volatile RoomInfo[] _emptyArray;

    public RoomInfoDetail info;
    public long typeFlag;
    public long registerFrom;

    public static RoomInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public RoomInfo() {
        clear();
    }

    public RoomInfo clear() {
        this.info = null;
        this.typeFlag = 0L;
        this.registerFrom = 0L;
        this.unknownFieldData = null;
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }
        // A value of 0 is not written, so a zero and an absent field read back the same.
        if (this.typeFlag != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.typeFlag);
        }
        if (this.registerFrom != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.registerFrom);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.info != null) {
            output.writeMessage(1, this.info);
        }
        if (this.typeFlag != 0L) {
            output.writeInt64(2, this.typeFlag);
        }
        if (this.registerFrom != 0L) {
            output.writeInt64(3, this.registerFrom);
        }
        // Unknown fields are written last, after the known ones.
        super.writeTo(output);
    }

    @Override
    public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // A repeated field 1 merges into the existing info instead of replacing it.
                if (this.info == null) {
                    this.info = new RoomInfoDetail();
                }
                input.readMessage(this.info);
            } else if (tag == 16) {
                this.typeFlag = input.readInt64();
            } else if (tag == 24) {
                this.registerFrom = input.readInt64();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static RoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomInfo(), data);
    }
}
