/*
 * Holds the free-minutes answer as a protobuf nano message and converts it to and from bytes.
 * writeTo and computeSerializedSize leave out any field still at its default (0 or ""), and they
 * must skip the same fields, or the size cached before writing won't match the bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The server's answer to a request for the free phone-call minutes: its result (0 granted, 2 the
 * corp has had its share), a message to show, and the minutes left afterwards.
 */
public final class PstnGiftResult extends MessageNano {

    // optional int32 result = 1;
    public int result;
    // optional string errmsg = 2;
    public String errmsg;
    // optional int32 remain_min = 3;
    public int remainMin;

    /**
     * cachedSize -1 marks the size as not yet computed, so getSerializedSize calls
     * computeSerializedSize.
     */
    public PstnGiftResult() {
        result = 0;
        errmsg = "";
        remainMin = 0;
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (result != 0) {
            output.writeInt32(1, result);
        }
        // An empty errmsg is not sent, so a reader can't tell "" from a missing field.
        if (!errmsg.equals("")) {
            output.writeString(2, errmsg);
        }
        if (remainMin != 0) {
            output.writeInt32(3, remainMin);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (result != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, result);
        }
        if (!errmsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errmsg);
        }
        if (remainMin != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, remainMin);
        }
        return size;
    }

    @Override
    public PstnGiftResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18 is field 2
            // length-delimited, and 24 is field 3 as a varint.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    result = input.readInt32();
                    break;
                case 18:
                    errmsg = input.readString();
                    break;
                case 24:
                    remainMin = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped and lost; a false return from the library, as on
                    // an end-group tag, ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes aren't a valid message.
     */
    public static PstnGiftResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PstnGiftResult(), data);
    }
}
