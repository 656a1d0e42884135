package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A change to a cloud-disk folder: which folder, and its new name and space kind.
 * Field numbers are this file's own: 1 objectid, 2 name, 3 spaceType, 4 description; for the
 * operations CloudRequest sends: 5 opType, 6 objectIds, 7 targetObjectId, 8 members.
 */
public final class CloudDiskFolderUpdate extends MessageNano {

    public String objectid;
    public String name;
    public int spaceType;
    public String description;
    /** Which operation (CloudRequest.OP_*); 0 is a plain rename or description change. */
    public int opType;
    /** The objects an operation applies to. */
    public String[] objectIds;
    /** Where a move puts the objects. */
    public String targetObjectId;
    /** The new member list of a zone. */
    public Member[] members;

    public CloudDiskFolderUpdate() {
        clear();
    }

    public CloudDiskFolderUpdate clear() {
        objectid = "";
        name = "";
        spaceType = 0;
        description = "";
        opType = 0;
        objectIds = WireFormatNano.EMPTY_STRING_ARRAY;
        targetObjectId = "";
        members = new Member[0];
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
        if (opType != 0) {
            output.writeInt32(5, opType);
        }
        for (String id : objectIds) {
            if (id != null) {
                output.writeString(6, id);
            }
        }
        if (targetObjectId != null && !targetObjectId.isEmpty()) {
            output.writeString(7, targetObjectId);
        }
        for (Member member : members) {
            if (member != null) {
                output.writeMessage(8, member);
            }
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
        if (opType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, opType);
        }
        for (String id : objectIds) {
            if (id != null) {
                size += CodedOutputByteBufferNano.computeStringSize(6, id);
            }
        }
        if (targetObjectId != null && !targetObjectId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, targetObjectId);
        }
        for (Member member : members) {
            if (member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, member);
            }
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
                case 40:
                    opType = input.readInt32();
                    break;
                case 50: {
                    String[] ids = java.util.Arrays.copyOf(objectIds, objectIds.length + 1);
                    ids[objectIds.length] = input.readString();
                    objectIds = ids;
                    break;
                }
                case 58:
                    targetObjectId = input.readString();
                    break;
                case 66: {
                    Member member = new Member();
                    input.readMessage(member);
                    Member[] list = java.util.Arrays.copyOf(members, members.length + 1);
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
    /** A zone member: 1 id (vid or department id), 2 type, 3 role, 4 authType. */
    public static final class Member extends MessageNano {
        public long id;
        public int type;
        public int role;
        public int authType;

        public Member() {
            clear();
        }

        public static Member from(MemberInfo info) {
            Member member = new Member();
            member.id = info.id;
            member.type = info.type;
            member.role = info.role;
            member.authType = info.authType;
            return member;
        }

        public Member clear() {
            id = 0L;
            type = 0;
            role = 0;
            authType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) {
                output.writeInt64(1, id);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (role != 0) {
                output.writeInt32(3, role);
            }
            if (authType != 0) {
                output.writeInt32(4, authType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, role);
            }
            if (authType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, authType);
            }
            return size;
        }

        @Override
        public Member mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt64();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    case 24:
                        role = input.readInt32();
                        break;
                    case 32:
                        authType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
