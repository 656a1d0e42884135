/*
 * A protobuf-nano message holding five scalar fields: an object id string, a corp id, a file id as
 * bytes, a message id and a result code. clear() sets every field to its default. writeTo and
 * computeSerializedSize skip fields that hold the default and must stay field-for-field in step.
 * mergeFrom reads tags until input ends and assigns the matching fields. parseFrom builds an
 * instance from bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One cloud-disk object turned into a message file: the object, its corp, the file id, the message id
 * and the result code. Field numbers are this file's own.
 */
public final class FileIdItem extends MessageNano {

    /**
     * A shared zero-length array is created lazily with double-checked locking; volatile makes the
     * array the lock publishes visible to other threads.
     */
    private static volatile FileIdItem[] _emptyArray;

    public String objectid;
    public long corpId;
    public byte[] fileid;
    public int msgId;
    public int retCode;

    public static FileIdItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (FileIdItem.class) {
                if (_emptyArray == null) {
                    _emptyArray = new FileIdItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public FileIdItem() {
        clear();
    }

    /**
     * cachedSize -1 marks the serialized size as unknown, so the next size query computes it again
     * after the reset.
     */
    public FileIdItem clear() {
        objectid = "";
        corpId = 0L;
        fileid = WireFormatNano.EMPTY_BYTES;
        msgId = 0;
        retCode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields equal to their default are not written, because a reader that finds no field
        // falls back to that same default.
        if (objectid != null && !objectid.isEmpty()) {
            output.writeString(1, objectid);
        }
        if (corpId != 0L) {
            output.writeUInt64(2, corpId);
        }
        if (fileid != null && fileid.length > 0) {
            output.writeBytes(3, fileid);
        }
        if (msgId != 0) {
            output.writeUInt32(4, msgId);
        }
        if (retCode != 0) {
            // retCode is encoded as int32, so a negative code takes a ten-byte varint on the wire.
            output.writeInt32(5, retCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each branch here mirrors one in writeTo; if they differ, the length written before a
        // nested copy of this message will not match its bytes.
        int size = super.computeSerializedSize();
        if (objectid != null && !objectid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
        }
        if (corpId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, corpId);
        }
        if (fileid != null && fileid.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, fileid);
        }
        if (msgId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, msgId);
        }
        if (retCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, retCode);
        }
        return size;
    }

    @Override
    public FileIdItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three, plus the wire type: 10 is field
            // 1 length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, 32 is
            // field 4 varint and 40 is field 5 varint. Tag 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    objectid = input.readString();
                    break;
                case 16:
                    corpId = input.readUInt64();
                    break;
                case 26:
                    fileid = input.readBytes();
                    break;
                case 32:
                    msgId = input.readUInt32();
                    break;
                case 40:
                    retCode = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so they are lost on a round trip; a
                    // false return (an end-group tag) ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static FileIdItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileIdItem(), data);
    }
}
