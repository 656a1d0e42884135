/*
 * Holds one detail-page link as a protobuf nano message with three string fields, and reads and
 * writes it in the protobuf wire format. clear sets the fields to defaults. computeSerializedSize
 * and writeTo skip any field equal to "", so an empty string and an absent field look the same on
 * the wire. mergeFrom reads tags until the input ends, and parseFrom merges bytes into a fresh
 * instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A link shown on a hardware device's detail page: its title, description and web page.
 * Fields: 1 name, 2 desc, 3 url.
 */
public final class HardwareLink extends ExtendableMessageNano<HardwareLink> {
    public String name;
    public String desc;
    public String url;

    public HardwareLink() {
        clear();
    }

    /**
     * Fields start as "" rather than null because the size and write methods call equals on each
     * one. cachedSize -1 marks the size as not yet computed.
     */
    public HardwareLink clear() {
        this.name = "";
        this.desc = "";
        this.url = "";
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // The base size counts unknown fields kept from parsing, which super.writeTo writes back
        // out.
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.desc.equals("")) {
            output.writeString(2, this.desc);
        }
        if (!this.url.equals("")) {
            output.writeString(3, this.url);
        }
        super.writeTo(output);
    }

    @Override
    public HardwareLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is used up. Any other tag is the field number shifted left by
            // three plus the wire type. For example, 10 is field 1 with type 2 (length-delimited),
            // 18 is field 2 and 26 is field 3. A repeated tag overwrites the earlier value.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 18) {
                this.desc = input.readString();
            } else if (tag == 26) {
                this.url = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HardwareLink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HardwareLink(), data);
    }
}
