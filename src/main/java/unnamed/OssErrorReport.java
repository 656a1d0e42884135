/*
 * Nano protobuf message for a page error report, with field 1 errorCode (int32), field 2 url and
 * field 3 itemname (bytes). writeTo and computeSerializedSize must cover the same fields in the
 * same way. mergeFrom reads tags until the input ends and keeps the last value seen for each
 * field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Statistics record of a document page error: the code, the url and the scene it came from. */
public final class OssErrorReport extends MessageNano {
    public int errorCode;
    public byte[] url = WireFormatNano.EMPTY_BYTES;
    public byte[] itemname = WireFormatNano.EMPTY_BYTES;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Every field is written even at its default, so an error code of 0 and empty byte arrays
        // still appear on the wire.
        output.writeInt32(1, errorCode);
        output.writeBytes(2, url);
        output.writeBytes(3, itemname);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must count exactly what writeTo writes, or the size used to allocate the output buffer
        // would not match the bytes produced.
        return super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeInt32Size(1, errorCode)
                + CodedOutputByteBufferNano.computeBytesSize(2, url)
                + CodedOutputByteBufferNano.computeBytesSize(3, itemname);
    }

    @Override
    public OssErrorReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is used up.
                case 0:
                    return this;
                // A tag is field number << 3 | wire type: 8 is field 1 as a varint, 18 is field 2
                // and 26 is field 3, both length-delimited (wire type 2).
                case 8:
                    errorCode = input.readInt32();
                    break;
                case 18:
                    url = input.readBytes();
                    break;
                case 26:
                    itemname = input.readBytes();
                    break;
                default:
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
