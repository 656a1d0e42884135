/*
 * Holds one protocol buffer message for the nano runtime, the info of a built-in app, with
 * hand-written encoding. clear gives every field its default. writeTo and computeSerializedSize
 * skip the same default-valued fields, so the size reported matches the bytes written. mergeFrom
 * reads fields back by tag until the input ends, and parseFrom runs it over a fresh, cleared
 * instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages of the corp's built-in apps as their info screen takes them. */
public final class EnterpriseAppProtos {

    /**
     * Private so the class only holds its nested message type.
     */
    private EnterpriseAppProtos() {
    }

    /**
     * What the info screen of a built-in app shows and how it is applied for.
     * Fields: 1 name, 2 title, 3 developer, 4 desc, 5 tipsHtml, 6 iconUrl, 7 iconResId,
     * 8 applyType, 9 businessId.
     */
    public static final class EnterpriseAppInfo extends MessageNano {
        public String name;
        public String title;
        public String developer;
        public String desc;
        public String tipsHtml;
        public String iconUrl;
        public int iconResId;
        public int applyType;
        public int businessId;

        public EnterpriseAppInfo() {
            // Starts every new instance from the defaults, which parseFrom relies on for fields
            // absent from the input.
            clear();
        }

        public EnterpriseAppInfo clear() {
            name = "";
            title = "";
            developer = "";
            desc = "";
            tipsHtml = "";
            iconUrl = "";
            iconResId = 0;
            applyType = 0;
            businessId = 0;
            // -1 marks the cached size as unknown, so the next size request computes it again
            // after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default (empty string or zero) are left out of the output. The
            // string fields must be non-null here since equals is called on them, which clear
            // ensures.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!developer.equals("")) {
                output.writeString(3, developer);
            }
            if (!desc.equals("")) {
                output.writeString(4, desc);
            }
            if (!tipsHtml.equals("")) {
                output.writeString(5, tipsHtml);
            }
            if (!iconUrl.equals("")) {
                output.writeString(6, iconUrl);
            }
            if (iconResId != 0) {
                output.writeInt32(7, iconResId);
            }
            if (applyType != 0) {
                output.writeInt32(8, applyType);
            }
            if (businessId != 0) {
                output.writeInt32(9, businessId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly the fields writeTo writes, under the same conditions; a mismatch
            // would make the reported size differ from the encoded bytes.
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (!developer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, developer);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, desc);
            }
            if (!tipsHtml.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, tipsHtml);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, iconUrl);
            }
            if (iconResId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, iconResId);
            }
            if (applyType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, applyType);
            }
            if (businessId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, businessId);
            }
            return size;
        }

        @Override
        public EnterpriseAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits, with the wire type in the low
                // bits. For example, 10 is field 1 with type 2 (length-delimited string), and 56
                // is field 7 with type 0 (varint).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    case 10:
                        // A field seen twice keeps its last value, and fields absent from the
                        // input keep whatever the instance held before.
                        name = input.readString();
                        break;
                    case 18:
                        title = input.readString();
                        break;
                    case 26:
                        developer = input.readString();
                        break;
                    case 34:
                        desc = input.readString();
                        break;
                    case 42:
                        tipsHtml = input.readString();
                        break;
                    case 50:
                        iconUrl = input.readString();
                        break;
                    case 56:
                        iconResId = input.readInt32();
                        break;
                    case 64:
                        applyType = input.readInt32();
                        break;
                    case 72:
                        businessId = input.readInt32();
                        break;
                    default:
                        // Unknown tags are skipped, so extra fields from a sender don't break
                        // parsing. parseUnknownField returns false on an end-group tag, which
                        // stops the message there.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EnterpriseAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on malformed bytes; an empty array yields
            // an instance with all defaults.
            return MessageNano.mergeFrom(new EnterpriseAppInfo(), data);
        }
    }
}
