package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The info of one phone call, as handed to the native core in a PstnMessage. */
public final class PstnCallInfo extends MessageNano {

    public PstnCallInfo() {
        cachedSize = -1;
    }

    @Override
    public PstnCallInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
