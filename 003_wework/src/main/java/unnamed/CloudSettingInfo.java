package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The user's cloud-disk settings as the native core returns them: what the user may do (permission flags), the switches, and the summary shown.
 * Field numbers are this file's own: 1 flags, 2 permissionFlags, 3 summary.
 */
public final class CloudSettingInfo extends MessageNano {

    public long flags;
    public long permissionFlags;
    public String summary;

    public CloudSettingInfo() {
        clear();
    }

    public CloudSettingInfo clear() {
        flags = 0L;
        permissionFlags = 0L;
        summary = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (flags != 0) {
            output.writeInt64(1, flags);
        }
        if (permissionFlags != 0) {
            output.writeInt64(2, permissionFlags);
        }
        if (summary != null && !summary.isEmpty()) {
            output.writeString(3, summary);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, flags);
        }
        if (permissionFlags != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, permissionFlags);
        }
        if (summary != null && !summary.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, summary);
        }
        return size;
    }

    @Override
    public CloudSettingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    flags = input.readInt64();
                    break;
                case 16:
                    permissionFlags = input.readInt64();
                    break;
                case 26:
                    summary = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudSettingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudSettingInfo(), data);
    }

    public static CloudSettingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CloudSettingInfo().mergeFrom(input);
    }

    private static volatile CloudSettingInfo[] emptyArrayCache;

    public static CloudSettingInfo[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (CloudSettingInfo.class) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CloudSettingInfo[0];
                }
            }
        }
        return emptyArrayCache;
    }
}
