/*
 * Defines the protobuf nano message ServiceCorpInfo with three string fields. Empty strings stand
 * for absent fields: clear sets all three to "", and writeTo and computeSerializedSize skip any
 * field equal to "". mergeFrom overwrites a field only when its tag appears. Unknown fields are
 * skipped, not kept.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Service-company messages of the app store.
 */
public final class ServiceProtos {

    private ServiceProtos() {
    }

    /**
     * The service company of the current company.
     * Fields: 1 corpName, 2 logoUrl, 3 detailUrl.
     */
    public static final class ServiceCorpInfo extends MessageNano {

        public String corpName;
        public String logoUrl;
        public String detailUrl;

        public ServiceCorpInfo() {
            clear();
        }

        /**
         * A cachedSize of -1 marks the serialized size as not yet computed.
         */
        public ServiceCorpInfo clear() {
            corpName = "";
            logoUrl = "";
            detailUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The fields must not be null, because writeTo and computeSerializedSize call equals
            // on each of them.
            if (!corpName.equals("")) {
                output.writeString(1, corpName);
            }
            if (!logoUrl.equals("")) {
                output.writeString(2, logoUrl);
            }
            if (!detailUrl.equals("")) {
                output.writeString(3, detailUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!corpName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, corpName);
            }
            if (!logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, logoUrl);
            }
            if (!detailUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, detailUrl);
            }
            return size;
        }

        @Override
        public ServiceCorpInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type. A
                // tag that appears again replaces the earlier value.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    corpName = input.readString();
                } else if (tag == 18) {
                    logoUrl = input.readString();
                } else if (tag == 26) {
                    detailUrl = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // parseUnknownField returns false at an end-group tag, which ends this
                    // message.
                    return this;
                }
            }
        }

        /**
         * Decodes a whole byte array into a fresh message; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static ServiceCorpInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceCorpInfo(), data);
        }
    }
}
