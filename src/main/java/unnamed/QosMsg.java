/*
 * Holds a room's video quality settings as a protobuf nano message with six numbered fields. The
 * server's bytes come in through parseFrom and mergeFrom, and writeTo with computeSerializedSize
 * turns the message back into bytes. Fields left at 0 are neither written nor counted, so a zero
 * setting and a missing one read back the same.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The room server's quality-of-service settings for a room's video: bitrate, frame rate, key
 * frame interval and enhancement, for the room named.
 */
public final class QosMsg extends MessageNano {

    /**
     * Fields 1 to 6 in the order declared; roomKey is the only 64-bit field.
     */
    public int roomId;
    public long roomKey;
    public int bitrate;
    public int fps;
    public int gop;
    public int enhanceRs;

    public QosMsg() {
        cachedSize = -1;
    }

    /**
     * Parses into a new message, so fields not in the bytes stay 0.
     */
    public static QosMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QosMsg(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A negative int32 is still written, and it takes ten bytes as a sign-extended varint.
        if (roomId != 0) {
            output.writeInt32(1, roomId);
        }
        if (roomKey != 0L) {
            output.writeInt64(2, roomKey);
        }
        if (bitrate != 0) {
            output.writeInt32(3, bitrate);
        }
        if (fps != 0) {
            output.writeInt32(4, fps);
        }
        if (gop != 0) {
            output.writeInt32(5, gop);
        }
        if (enhanceRs != 0) {
            output.writeInt32(6, enhanceRs);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each check must match the one in writeTo. Example: bitrate 300 adds 3 bytes, one for tag
        // 24 and two for the varint 300.
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, roomId);
        }
        if (roomKey != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, roomKey);
        }
        if (bitrate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, bitrate);
        }
        if (fps != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, fps);
        }
        if (gop != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, gop);
        }
        if (enhanceRs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, enhanceRs);
        }
        return size;
    }

    @Override
    public QosMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6, each as a varint (field << 3,
            // wire type 0).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readInt32();
                    break;
                case 16:
                    // roomKey is read as a 64-bit varint; the other fields are 32-bit.
                    roomKey = input.readInt64();
                    break;
                case 24:
                    bitrate = input.readInt32();
                    break;
                case 32:
                    fps = input.readInt32();
                    break;
                case 40:
                    gop = input.readInt32();
                    break;
                case 48:
                    enhanceRs = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so writing this message back drops
                    // them.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
