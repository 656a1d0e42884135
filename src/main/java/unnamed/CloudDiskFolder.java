/*
 * Holds the request to create a cloud-disk folder, and for a new zone its members, and converts it
 * to and from the protobuf nano wire format. The constructor runs clear(), which sets defaults and
 * a fresh empty members array. writeTo and computeSerializedSize skip default fields under
 * identical tests, and mergeFrom appends each member it reads after those already present. Two
 * parseFrom overloads start from a new instance, one from bytes and one from an open input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A cloud-disk folder to create: its name, the kind of space it opens, and its owner's corp.
 * Field numbers are this file's own: 1 name, 2 spaceType, 3 corpId, 4 zoneId, 5 members.
 */
public final class CloudDiskFolder extends MessageNano {

    public String name;
    public int spaceType;
    public long corpId;
    /** The zone the new folder goes into. */
    public String zoneId;
    /** The members of a new zone. */
    public CloudDiskFolderUpdate.Member[] members;

    public CloudDiskFolder() {
        clear();
    }

    public CloudDiskFolder clear() {
        name = "";
        spaceType = 0;
        corpId = 0L;
        zoneId = "";
        // A new empty array rather than null: writeTo, computeSerializedSize and mergeFrom iterate
        // members or read its length without a null check.
        members = new CloudDiskFolderUpdate.Member[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (name != null && !name.isEmpty()) {
            output.writeString(1, name);
        }
        if (spaceType != 0) {
            output.writeInt32(2, spaceType);
        }
        // corpId goes out as a signed int64, so 0 is omitted and a negative id takes 10 bytes.
        if (corpId != 0) {
            output.writeInt64(3, corpId);
        }
        if (zoneId != null && !zoneId.isEmpty()) {
            output.writeString(4, zoneId);
        }
        // Members are written in array order, one field-5 message each. Null slots are skipped,
        // and computeSerializedSize skips them the same way.
        for (CloudDiskFolderUpdate.Member member : members) {
            if (member != null) {
                output.writeMessage(5, member);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (name != null && !name.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (spaceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, spaceType);
        }
        if (corpId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, corpId);
        }
        if (zoneId != null && !zoneId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, zoneId);
        }
        for (CloudDiskFolderUpdate.Member member : members) {
            if (member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, member);
            }
        }
        return size;
    }

    @Override
    public CloudDiskFolder mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    name = input.readString();
                    break;
                case 16:
                    spaceType = input.readInt32();
                    break;
                case 24:
                    corpId = input.readInt64();
                    break;
                case 34:
                    zoneId = input.readString();
                    break;
                // 42 = field 5 × 8 + 2. Each member read grows the array by one and keeps earlier
                // members first: 2 held plus one read gives 3, with the new one last.
                case 42: {
                    CloudDiskFolderUpdate.Member member = new CloudDiskFolderUpdate.Member();
                    input.readMessage(member);
                    CloudDiskFolderUpdate.Member[] list = java.util.Arrays.copyOf(members, members.length + 1);
                    list[members.length] = member;
                    members = list;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskFolder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFolder(), data);
    }

    public static CloudDiskFolder parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the current position of the input until tag 0 or an end-group tag.
        return new CloudDiskFolder().mergeFrom(input);
    }

    private static volatile CloudDiskFolder[] emptyArrayCache;

    /**
     * Double-checked locking on a volatile field, so every call returns the same zero-length array
     * and only calls made before it exists take the lock.
     */
    public static CloudDiskFolder[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (CloudDiskFolder.class) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CloudDiskFolder[0];
                }
            }
        }
        return emptyArrayCache;
    }
}
