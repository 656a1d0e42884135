/*
 * A protobuf-nano message holding a repeated list of file-info messages as field 1. Unlike the
 * plain messages, it keeps unknown fields in unknownFieldData. The superclass writes them back out
 * and counts them in the size, so they survive a round trip.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A list of enterprise-disk files, as QyDiskService's list calls return it.
 * Fields: 1 files.
 */
public final class FileListResponse extends ExtendableMessageNano<FileListResponse> {
    /**
     * The loops below iterate this array with no null check; clear() sets it to an empty array.
     */
    public QyDiskProto.QyDiskFileInfo[] files;

    public FileListResponse() {
        clear();
    }

    public FileListResponse clear() {
        this.files = new QyDiskProto.QyDiskFileInfo[0];
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (QyDiskProto.QyDiskFileInfo item : this.files) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (QyDiskProto.QyDiskFileInfo item : this.files) {
            if (item != null) {
                output.writeMessage(1, item);
            }
        }
        super.writeTo(output);
    }

    @Override
    public FileListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // The count covers this entry and the consecutive tag-10 entries after it.
                // Arrays.copyOf keeps the files already read and adds n empty slots. Example: two
                // files read earlier and a run of three now give an array of five, filled at
                // indices 2 to 4.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.files.length;
                QyDiskProto.QyDiskFileInfo[] a = Arrays.copyOf(this.files, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new QyDiskProto.QyDiskFileInfo();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                // The last entry of the run is read without reading the following tag, which the
                // outer loop reads next.
                a[i] = new QyDiskProto.QyDiskFileInfo();
                input.readMessage(a[i]);
                this.files = a;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static FileListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileListResponse(), data);
    }
}
