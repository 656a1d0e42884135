/*
 * Nano protobuf message of three string fields: vid, serialNo and tagid. Each field defaults to ""
 * after clear(), and an empty string is never written. Parsing reads the three fields by tag and
 * keeps any other tag as an unknown field, so it is written back out unchanged.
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
 * The identity of a hardware device (vid, serial number, tag id); also the request of AppStoreService.GetVisibleRangeTextWithPermit.
 * Fields: 1 vid, 2 serialNo, 3 tagid.
 */
public final class GetVisibleRangeTextWithPermitRequest extends ExtendableMessageNano<GetVisibleRangeTextWithPermitRequest> {
    public String vid;
    public String serialNo;
    public String tagid;

    public GetVisibleRangeTextWithPermitRequest() {
        clear();
    }

    /**
     * Strings reset to "", not null. The size and write steps call equals on each field, so
     * setting one to null makes them throw.
     */
    public GetVisibleRangeTextWithPermitRequest clear() {
        this.vid = "";
        this.serialNo = "";
        this.tagid = "";
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty string adds nothing, so "" and an absent field look the same on the wire.
        if (!this.vid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.vid);
        }
        if (!this.serialNo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.serialNo);
        }
        if (!this.tagid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.tagid);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The field order here must match computeSerializedSize, since that size is cached for the
        // write.
        if (!this.vid.equals("")) {
            output.writeString(1, this.vid);
        }
        if (!this.serialNo.equals("")) {
            output.writeString(2, this.serialNo);
        }
        if (!this.tagid.equals("")) {
            output.writeString(3, this.tagid);
        }
        super.writeTo(output);
    }

    @Override
    public GetVisibleRangeTextWithPermitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.vid = input.readString();
            } else if (tag == 18) {
                this.serialNo = input.readString();
            } else if (tag == 26) {
                // A repeated tag overwrites the earlier value; the last occurrence wins.
                this.tagid = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                // storeUnknownField returns false at an end-group tag, which ends the message.
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes.
     */
    public static GetVisibleRangeTextWithPermitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetVisibleRangeTextWithPermitRequest(), data);
    }
}
