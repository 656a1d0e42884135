package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A change to a cloud-disk folder: which folder, and its new name and space kind.
 * Field numbers are this file's own: 1 objectid, 2 name, 3 spaceType.
 */
public final class CloudDiskFolderUpdate extends MessageNano {

    public String objectid;
    public String name;
    public int spaceType;
    public String description;

    public CloudDiskFolderUpdate() {
        clear();
    }

    public CloudDiskFolderUpdate clear() {
        objectid = "";
        name = "";
        spaceType = 0;
        description = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (objectid != null && !objectid.isEmpty()) {
            output.writeString(1, objectid);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(2, name);
        }
        if (spaceType != 0) {
            output.writeInt32(3, spaceType);
        }
        if (description != null && !description.isEmpty()) {
            output.writeString(4, description);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (objectid != null && !objectid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
        }
        if (name != null && !name.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (spaceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, spaceType);
        }
        if (description != null && !description.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, description);
        }
        return size;
    }

    @Override
    public CloudDiskFolderUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    objectid = input.readString();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 24:
                    spaceType = input.readInt32();
                    break;
                case 34:
                    description = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskFolderUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFolderUpdate(), data);
    }

    public static CloudDiskFolderUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CloudDiskFolderUpdate().mergeFrom(input);
    }

    private static volatile CloudDiskFolderUpdate[] emptyArrayCache;

    public static CloudDiskFolderUpdate[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (CloudDiskFolderUpdate.class) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CloudDiskFolderUpdate[0];
                }
            }
        }
        return emptyArrayCache;
    }
}
