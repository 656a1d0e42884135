/*
 * Parses a feed message while keeping none of its contents: no fields are declared, so every tag
 * read is skipped and only the read position advances.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** One feed of the cloud disk's feed list, as the native core hands it over. */
public final class CloudDiskFeed extends MessageNano {

    public CloudDiskFeed() {
        cachedSize = -1;
    }

    @Override
    public CloudDiskFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Ends at the end of input (tag 0) or at an end-group tag, for which parseUnknownField
            // returns false.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static CloudDiskFeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFeed(), data);
    }
}
