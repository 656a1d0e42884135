/*
 * Holds a reference to one cloud-disk object as a protobuf nano message of eight strings and one
 * int, and converts it to and from the wire format. The constructor runs clear(), which sets every
 * field to its default. writeTo emits only non-default fields in field-number order, and
 * computeSerializedSize adds up the same fields under the same tests. mergeFrom overwrites fields
 * as their tags arrive and leaves absent ones as they were.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Names one cloud-disk object: the id of the folder that holds it (refId) and its own id;
 * the corp, space type and owner folder (ownerId, which getObjectsFromDbByObjectIds takes as the
 * folder id), the space id, the paging cursor, the context token and the sync parent id.
 * The 002 screens name the same message CloudObjectId.
 */
public class CloudDiskFolderRef extends MessageNano {

    public String refId;
    public String objectid;
    public String corpId;
    public int spaceType;
    public String ownerId;
    public String spaceid;
    public String cursor;
    public String token;
    public String parentId;

    public CloudDiskFolderRef() {
        clear();
    }

    public CloudDiskFolderRef clear() {
        refId = "";
        objectid = "";
        corpId = "";
        spaceType = 0;
        ownerId = "";
        spaceid = "";
        cursor = "";
        token = "";
        parentId = "";
        // -1 marks the cached serialized size as unknown, so it is recounted after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // refId and objectid must be non-null when writing or sizing, because equals is called on
        // them directly. The other strings are checked for null first, and a null one is simply
        // left out.
        if (!refId.equals("")) {
            output.writeString(1, refId);
        }
        if (!objectid.equals("")) {
            output.writeString(2, objectid);
        }
        if (corpId != null && !corpId.equals("")) {
            output.writeString(3, corpId);
        }
        // spaceType is int32: 0 is omitted, and a negative value is sign-extended to 10 bytes.
        if (spaceType != 0) {
            output.writeInt32(4, spaceType);
        }
        if (ownerId != null && !ownerId.equals("")) {
            output.writeString(5, ownerId);
        }
        if (spaceid != null && !spaceid.equals("")) {
            output.writeString(6, spaceid);
        }
        if (cursor != null && !cursor.equals("")) {
            output.writeString(7, cursor);
        }
        if (token != null && !token.equals("")) {
            output.writeString(8, token);
        }
        if (parentId != null && !parentId.equals("")) {
            output.writeString(9, parentId);
        }
        // Runs after the known fields and adds whatever the base class writes.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Applies the same tests in the same order as writeTo, so the reported size matches the
        // bytes written; the encoder sizes its buffer from it.
        int size = super.computeSerializedSize();
        if (!refId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, refId);
        }
        if (!objectid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, objectid);
        }
        if (corpId != null && !corpId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, corpId);
        }
        if (spaceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, spaceType);
        }
        if (ownerId != null && !ownerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, ownerId);
        }
        if (spaceid != null && !spaceid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, spaceid);
        }
        if (cursor != null && !cursor.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, cursor);
        }
        if (token != null && !token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, token);
        }
        if (parentId != null && !parentId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, parentId);
        }
        return size;
    }

    @Override
    public CloudDiskFolderRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag = field number × 8 + wire type. The strings use type 2, giving 10, 18, 26 and so
            // on, while spaceType, field 4, is a varint, giving 32; 0 means no input is left.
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
                case 26:
                    corpId = input.readString();
                    break;
                case 32:
                    spaceType = input.readInt32();
                    break;
                case 42:
                    ownerId = input.readString();
                    break;
                case 50:
                    spaceid = input.readString();
                    break;
                case 58:
                    cursor = input.readString();
                    break;
                case 66:
                    token = input.readString();
                    break;
                case 74:
                    parentId = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; false, returned for an end-group tag, ends the
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses into a new instance; malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static CloudDiskFolderRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFolderRef(), data);
    }
}
