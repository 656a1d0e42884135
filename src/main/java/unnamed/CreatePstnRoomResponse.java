/*
 * Turns response bytes into a message that has no fields of its own. parseFrom merges the bytes
 * into a fresh instance, and mergeFrom skips every field it reads.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The server's answer to making a multi-party phone call, as the native core hands it over. */
public final class CreatePstnRoomResponse extends MessageNano {

    public CreatePstnRoomResponse() {
        // -1 marks the encoded size as not yet worked out.
        cachedSize = -1;
    }

    @Override
    public CreatePstnRoomResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 ends the input. parseUnknownField returning false, as for an end-group tag,
            // also stops the read.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static CreatePstnRoomResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CreatePstnRoomResponse(), data);
    }
}
