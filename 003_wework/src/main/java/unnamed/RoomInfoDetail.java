package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.io.IOException;

/** The details of a class room. Fields: 1 schoolRoomInfo. */
public final class RoomInfoDetail extends ExtendableMessageNano<RoomInfoDetail> {

    public WwConversation.SchoolRoomInfo schoolRoomInfo;

    public RoomInfoDetail() {
        clear();
    }

    public RoomInfoDetail clear() {
        this.schoolRoomInfo = null;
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
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.schoolRoomInfo != null) {
            output.writeMessage(1, this.schoolRoomInfo);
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
                if (this.schoolRoomInfo == null) {
                    this.schoolRoomInfo = new WwConversation.SchoolRoomInfo();
                }
                input.readMessage(this.schoolRoomInfo);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static RoomInfoDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (RoomInfoDetail) MessageNano.mergeFrom(new RoomInfoDetail(), data);
    }
}
