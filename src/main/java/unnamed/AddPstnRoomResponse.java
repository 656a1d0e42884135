package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The server's answer to adding members to a multi-party phone call, as the native core hands it over. */
public final class AddPstnRoomResponse extends MessageNano {

    public AddPstnRoomResponse() {
        cachedSize = -1;
    }

    @Override
    public AddPstnRoomResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AddPstnRoomResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddPstnRoomResponse(), data);
    }
}
