package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The info of a multi-party phone call's room, as handed to the native core in a PstnMessage. */
public final class PstnRoomInfo extends MessageNano {

    public PstnRoomInfo() {
        cachedSize = -1;
    }

    @Override
    public PstnRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
