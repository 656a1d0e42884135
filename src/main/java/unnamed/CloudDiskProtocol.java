/*
 * Defines the nano-protobuf wire form of a cloud disk notice: a kind number and an id string, as
 * fields 1 and 2. Fields still at their default value are left out when writing, and reading
 * merges into the current object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages of the cloud disk's notices. */
public final class CloudDiskProtocol {

    private CloudDiskProtocol() {
    }

    /** A notice of the cloud disk: its kind and the id of the feed or file it is about. */
    public static final class CloudDiskNotifyInfo extends MessageNano {

        // optional uint32 msgtype = 1;
        public int msgtype;
        // optional string extra_id = 2;
        public String extraId;

        /**
         * A cachedSize of -1 marks the serialized size as not yet computed.
         */
        public CloudDiskNotifyInfo() {
            msgtype = 0;
            extraId = "";
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are skipped, so an empty notice serializes to no bytes;
            // computeSerializedSize applies the same tests so the two sizes agree.
            if (msgtype != 0) {
                output.writeUInt32(1, msgtype);
            }
            if (!extraId.equals("")) {
                output.writeString(2, extraId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msgtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, msgtype);
            }
            if (!extraId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, extraId);
            }
            return size;
        }

        @Override
        public CloudDiskNotifyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 as a varint (1<<3|0), tag 18 is field 2 length-delimited
                // (2<<3|2), and tag 0 means the input has ended.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        msgtype = input.readUInt32();
                        break;
                    case 18:
                        extraId = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped; parsing stops early when the skipper reports
                        // an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
