/*
 * Nano protobuf message for a page load report, with field 1 webviewInitTime and field 2
 * loadingTime (int64 varints) and field 3 url (bytes). writeTo and computeSerializedSize must list
 * the same fields, or the size would not match the bytes written. mergeFrom walks the tags until
 * the end of input, and unknown tags are skipped.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Statistics record of a document page load: web view set-up time, load time (ms) and the url. */
public final class OssLoadingReport extends MessageNano {
    public long webviewInitTime;
    public long loadingTime;
    public byte[] url = WireFormatNano.EMPTY_BYTES;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // int64 is written as a varint, so a negative time would take ten bytes.
        output.writeInt64(1, webviewInitTime);
        output.writeInt64(2, loadingTime);
        output.writeBytes(3, url);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Counts the same three fields writeTo writes, including ones still at their defaults.
        return super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeInt64Size(1, webviewInitTime)
                + CodedOutputByteBufferNano.computeInt64Size(2, loadingTime)
                + CodedOutputByteBufferNano.computeBytesSize(3, url);
    }

    @Override
    public OssLoadingReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    webviewInitTime = input.readInt64();
                    break;
                // 16 is field 2 with wire type 0 (2 << 3 | 0). 26 is field 3, length-delimited (3
                // << 3 | 2).
                case 16:
                    loadingTime = input.readInt64();
                    break;
                case 26:
                    url = input.readBytes();
                    break;
                default:
                    // False means an end-group tag was read, which ends parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
