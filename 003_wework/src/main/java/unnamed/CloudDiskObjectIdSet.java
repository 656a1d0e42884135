package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A set of cloud-disk objects of one space, as the cloud-disk service passes it to and from the
 * native core. Field numbers are this file's own: 1 scopeId, 2 entries.
 */
public final class CloudDiskObjectIdSet extends MessageNano {

    /** The space the objects belong to. */
    public long scopeId;
    public CloudDiskObjectEntry[] entries;

    public CloudDiskObjectIdSet() {
        clear();
    }

    public CloudDiskObjectIdSet clear() {
        scopeId = 0L;
        entries = CloudDiskObjectEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (scopeId != 0L) {
            output.writeUInt64(1, scopeId);
        }
        if (entries != null) {
            for (CloudDiskObjectEntry entry : entries) {
                if (entry != null) {
                    output.writeMessage(2, entry);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (scopeId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, scopeId);
        }
        if (entries != null) {
            for (CloudDiskObjectEntry entry : entries) {
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
                }
            }
        }
        return size;
    }

    @Override
    public CloudDiskObjectIdSet mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    scopeId = input.readUInt64();
                    break;
                case 18: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = entries == null ? 0 : entries.length;
                    CloudDiskObjectEntry[] grown = new CloudDiskObjectEntry[i + count];
                    if (i != 0) {
                        System.arraycopy(entries, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new CloudDiskObjectEntry();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new CloudDiskObjectEntry();
                    input.readMessage(grown[i]);
                    entries = grown;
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

    public static CloudDiskObjectIdSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskObjectIdSet(), data);
    }
}
