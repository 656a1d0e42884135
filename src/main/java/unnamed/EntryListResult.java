/*
 * Holds a list of cloud-disk entries, a scope id and four strings, and converts them to and from
 * the protocol-buffer nano wire format. The constructor starts from clear, which resets every
 * field to its default. writeTo and computeSerializedSize walk the fields in the same order and
 * skip the same defaults, so the computed size matches the bytes written. mergeFrom reads tags
 * until the input ends, overwriting scalar fields and appending entries, and parseFrom runs it on
 * a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A set of cloud-disk entries of one folder or space, as the cloud-disk service passes it to and
 * from the native core. Field numbers are this file's own.
 */
public final class EntryListResult extends MessageNano {

    /**
     * Shared zero-length array, built lazily; volatile lets the double-checked locking in
     * emptyArray publish it correctly to other threads.
     */
    private static volatile EntryListResult[] _emptyArray;

    /** The space the objects belong to. */
    public long scopeId;
    public CloudDiskEntryInfo[] entries;
    public String parentObjectId;
    public String parentId;
    public String token;
    public String cursor;

    public static EntryListResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (EntryListResult.class) {
                if (_emptyArray == null) {
                    _emptyArray = new EntryListResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public EntryListResult() {
        clear();
    }

    public EntryListResult clear() {
        scopeId = 0L;
        entries = CloudDiskEntryInfo.emptyArray();
        parentObjectId = "";
        parentId = "";
        token = "";
        cursor = "";
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it
        // after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero and empty strings are the defaults and are not written, so a reader gets them back
        // from clear; null elements of entries are skipped the same way.
        if (scopeId != 0L) {
            output.writeUInt64(1, scopeId);
        }
        if (entries != null) {
            for (CloudDiskEntryInfo item : entries) {
                if (item != null) {
                    output.writeMessage(2, item);
                }
            }
        }
        if (parentObjectId != null && !parentObjectId.isEmpty()) {
            output.writeString(3, parentObjectId);
        }
        if (parentId != null && !parentId.isEmpty()) {
            output.writeString(4, parentId);
        }
        if (token != null && !token.isEmpty()) {
            output.writeString(5, token);
        }
        if (cursor != null && !cursor.isEmpty()) {
            output.writeString(6, cursor);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo field by field; a field added to one method and not the other makes
        // the size disagree with the bytes.
        int size = super.computeSerializedSize();
        if (scopeId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, scopeId);
        }
        if (entries != null) {
            for (CloudDiskEntryInfo item : entries) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, item);
                }
            }
        }
        if (parentObjectId != null && !parentObjectId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, parentObjectId);
        }
        if (parentId != null && !parentId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, parentId);
        }
        if (token != null && !token.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, token);
        }
        if (cursor != null && !cursor.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, cursor);
        }
        return size;
    }

    @Override
    public EntryListResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 at the end of the input, which ends the merge.
                case 0:
                    return this;
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 as a varint, and 18, 26, 34, 42 and 50 are fields 2 to 6 as length-delimited
                // values.
                case 8:
                    scopeId = input.readUInt64();
                    break;
                case 18: {
                    // count is how many consecutive field-2 records start here, the current one
                    // included. New elements go after any existing ones: with 2 entries and count
                    // 3, grown has 5 slots and indices 2 to 4 are read.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = entries == null ? 0 : entries.length;
                    CloudDiskEntryInfo[] grown = new CloudDiskEntryInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(entries, 0, grown, 0, i);
                    }
                    // Between elements readTag consumes the next field-2 tag; the last element is
                    // read without it because the outer loop reads the tag that follows.
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new CloudDiskEntryInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new CloudDiskEntryInfo();
                    input.readMessage(grown[i]);
                    entries = grown;
                    break;
                }
                case 26:
                    parentObjectId = input.readString();
                    break;
                case 34:
                    parentId = input.readString();
                    break;
                case 42:
                    token = input.readString();
                    break;
                case 50:
                    cursor = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result, as for an end-group tag, ends
                    // the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the whole array into a new instance; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static EntryListResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EntryListResult(), data);
    }
}
