/*
 * A protobuf-nano message with six optional fields, numbered 1 to 6. writeTo and
 * computeSerializedSize skip every field that holds its default value. Because they must apply the
 * same checks, the size they compute matches the bytes they write. mergeFrom reads tags until the
 * input ends and fills the fields it knows. It skips the tags it does not know.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The app of the app market an admin card points at (the card's app info): how the card shows it
 * (showType 0: the app with its name and icon, 1: its vendor's brand), and the app or vendor.
 */
public final class AppMarketAppInfo extends MessageNano {
    /**
     * Field 1 on the wire; 0 is the default and is never written.
     */
    public int showType;
    public String brandName;
    public String appName;
    public String appiconUrl;
    public String appId;
    /**
     * Field 6, an embedded message; null means absent.
     */
    public AppStoreProtos.VendorInfo vendorInfo;

    /**
     * Starts from the proto defaults so that no string field is ever null before a read or write.
     */
    public AppMarketAppInfo() {
        clear();
    }

    /**
     * cachedSize -1 marks the serialized size as unknown, so the next size query recomputes it
     * instead of using a stale value.
     */
    public AppMarketAppInfo clear() {
        showType = 0;
        brandName = "";
        appName = "";
        appiconUrl = "";
        appId = "";
        vendorInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values are left off the wire, so a field set to 0 or "" reads back the same as
        // one never set.
        if (showType != 0) {
            output.writeInt32(1, showType);
        }
        // The string fields must not be null here, since equals is called on them and would throw.
        if (!brandName.equals("")) {
            output.writeString(2, brandName);
        }
        if (!appName.equals("")) {
            output.writeString(3, appName);
        }
        if (!appiconUrl.equals("")) {
            output.writeString(4, appiconUrl);
        }
        if (!appId.equals("")) {
            output.writeString(5, appId);
        }
        if (vendorInfo != null) {
            output.writeMessage(6, vendorInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each check here must mirror writeTo exactly; if a field were counted but not written, or
        // the reverse, the length prefix of an enclosing message would not match its bytes.
        int size = super.computeSerializedSize();
        if (showType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, showType);
        }
        if (!brandName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, brandName);
        }
        if (!appName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, appName);
        }
        if (!appiconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, appiconUrl);
        }
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, appId);
        }
        if (vendorInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, vendorInfo);
        }
        return size;
    }

    /**
     * Merges into the current values: a repeated scalar field keeps its last value, and a repeated
     * field 6 is merged into the existing vendorInfo.
     */
    @Override
    public AppMarketAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint (1<<3|0), 18
            // is field 2 length-delimited (2<<3|2), and so on up to 50 for field 6.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the end of the input.
                case 0:
                    return this;
                case 8:
                    showType = input.readInt32();
                    break;
                case 18:
                    brandName = input.readString();
                    break;
                case 26:
                    appName = input.readString();
                    break;
                case 34:
                    appiconUrl = input.readString();
                    break;
                case 42:
                    appId = input.readString();
                    break;
                case 50:
                    if (vendorInfo == null) {
                        vendorInfo = new AppStoreProtos.VendorInfo();
                    }
                    input.readMessage(vendorInfo);
                    break;
                default:
                    // Unknown fields are skipped; false is returned on an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
     */
    public static AppMarketAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppMarketAppInfo(), data);
    }
}
