package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One cloud-disk object as the cloud-disk service passes it to and from the native core.
 * Field numbers are this file's own: 1 scopeId.
 */
public final class CloudDiskObjectEntry extends MessageNano {

    private static volatile CloudDiskObjectEntry[] _emptyArray;

    /** The space the object belongs to. */
    public long scopeId;

    public static CloudDiskObjectEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (CloudDiskObjectEntry.class) {
                if (_emptyArray == null) {
                    _emptyArray = new CloudDiskObjectEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public CloudDiskObjectEntry() {
        clear();
    }

    public CloudDiskObjectEntry clear() {
        scopeId = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (scopeId != 0L) {
            output.writeUInt64(1, scopeId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (scopeId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, scopeId);
        }
        return size;
    }

    @Override
    public CloudDiskObjectEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    scopeId = input.readUInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskObjectEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskObjectEntry(), data);
    }
}
