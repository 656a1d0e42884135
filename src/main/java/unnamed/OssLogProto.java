/*
 * Groups the document-page log entry message under one outer class that cannot be instantiated.
 * OssLogEntry is a nano protobuf message with field 1 errCode (int32), field 2 cost (int64), field
 * 3 scene and field 4 url (bytes). Serialization writes all four fields, and computeSerializedSize
 * must count the same ones. Parsing decodes the four tags and skips any others.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Statistics records of the document pages, sent as bytes through StatsReporter. */
public final class OssLogProto {

    /**
     * Only a namespace for the nested message.
     */
    private OssLogProto() {
    }

    /** One document login or request: its error code, how long it took, the scene and the url. */
    public static final class OssLogEntry extends MessageNano {
        public int errCode;
        public long cost;
        /**
         * Starts as the shared empty array. mergeFrom replaces the reference rather than filling
         * the array in.
         */
        public byte[] scene = WireFormatNano.EMPTY_BYTES;
        public byte[] url = WireFormatNano.EMPTY_BYTES;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, errCode);
            output.writeInt64(2, cost);
            output.writeBytes(3, scene);
            output.writeBytes(4, url);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must stay in step with writeTo field for field, so the precomputed size matches the
            // encoded bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, errCode)
                    + CodedOutputByteBufferNano.computeInt64Size(2, cost)
                    + CodedOutputByteBufferNano.computeBytesSize(3, scene)
                    + CodedOutputByteBufferNano.computeBytesSize(4, url);
        }

        @Override
        public OssLogEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        errCode = input.readInt32();
                        break;
                    // 16 is field 2 as a varint. 26 and 34 are fields 3 and 4, length-delimited (3
                    // << 3 | 2 and 4 << 3 | 2).
                    case 16:
                        cost = input.readInt64();
                        break;
                    case 26:
                        scene = input.readBytes();
                        break;
                    case 34:
                        url = input.readBytes();
                        break;
                    default:
                        // Stops at an end-group tag; other unknown fields are skipped and reading
                        // goes on.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
