package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Names one cloud-disk object: the id of the folder that holds it (refId) and its own id.
 */
public final class CloudDiskFolderRef extends MessageNano {

    public String refId;
    public String objectid;

    public CloudDiskFolderRef() {
        clear();
    }

    public CloudDiskFolderRef clear() {
        refId = "";
        objectid = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!refId.equals("")) {
            output.writeString(1, refId);
        }
        if (!objectid.equals("")) {
            output.writeString(2, objectid);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!refId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, refId);
        }
        if (!objectid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, objectid);
        }
        return size;
    }

    @Override
    public CloudDiskFolderRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    refId = input.readString();
                    break;
                case 18:
                    objectid = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskFolderRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFolderRef(), data);
    }
}
