/*
 * Nano protobuf message for a room's details: a nested SchoolRoomInfo and two byte fields. Sizing
 * and writing both skip a null message and empty byte arrays, going through the fields in number
 * order. mergeFrom reads tags until the input ends and stores unknown ones so they are written out
 * again.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.io.IOException;
import java.util.Arrays;

/** The details of a class room. Fields: 1 schoolRoomInfo, 2 roomname, 3 roomLiveUrl. */
public final class RoomInfoDetail extends ExtendableMessageNano<RoomInfoDetail> {

    public WwConversation.SchoolRoomInfo schoolRoomInfo;
    /** The room's name, UTF-8. */
    public byte[] roomname;
    /** The url of the room's picture, UTF-8. */
    public byte[] roomLiveUrl;

    public RoomInfoDetail() {
        clear();
    }

    public RoomInfoDetail clear() {
        this.schoolRoomInfo = null;
        // Byte fields start as the shared empty array, which counts as absent when writing.
        this.roomname = WireFormatNano.EMPTY_BYTES;
        this.roomLiveUrl = WireFormatNano.EMPTY_BYTES;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.schoolRoomInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.schoolRoomInfo);
        }
        // The arrays are compared by content, so any zero-length array is left out, not only the
        // shared one. writeTo uses the same test, which keeps the computed size and the written
        // bytes in step.
        if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.roomname);
        }
        if (!Arrays.equals(this.roomLiveUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.roomLiveUrl);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.schoolRoomInfo != null) {
            output.writeMessage(1, this.schoolRoomInfo);
        }
        if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.roomname);
        }
        if (!Arrays.equals(this.roomLiveUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.roomLiveUrl);
        }
        super.writeTo(output);
    }

    @Override
    public RoomInfoDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Later occurrences of field 1 merge into the same SchoolRoomInfo.
                if (this.schoolRoomInfo == null) {
                    this.schoolRoomInfo = new WwConversation.SchoolRoomInfo();
                }
                input.readMessage(this.schoolRoomInfo);
            } else if (tag == 18) {
                // A repeated field 2 replaces the earlier bytes rather than appending to them.
                this.roomname = input.readBytes();
            } else if (tag == 26) {
                this.roomLiveUrl = input.readBytes();
            } else if (!super.storeUnknownField(input, tag)) {
                // An end-group tag makes storeUnknownField return false, which stops reading here.
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
     */
    public static RoomInfoDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomInfoDetail(), data);
    }
}
