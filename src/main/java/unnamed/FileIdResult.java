/*
 * A protobuf-nano message wrapping one repeated field of FileIdItem messages. Encoding writes each
 * non-null item as field 1. Decoding appends every run of field-1 entries to the array built so
 * far, and skips any other field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The reply of the cloud-disk service's objectIdToFileId: one item per object. Field numbers are
 * this file's own.
 */
public final class FileIdResult extends MessageNano {

    private static volatile FileIdResult[] _emptyArray;

    public FileIdItem[] fileIdItems;

    public static FileIdResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (FileIdResult.class) {
                if (_emptyArray == null) {
                    _emptyArray = new FileIdResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public FileIdResult() {
        clear();
    }

    public FileIdResult clear() {
        // clear() points at the shared empty array, so the field is never null after construction.
        fileIdItems = FileIdItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null entries are skipped here and in computeSerializedSize alike, so the two stay
        // consistent.
        if (fileIdItems != null) {
            for (FileIdItem item : fileIdItems) {
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (fileIdItems != null) {
            for (FileIdItem item : fileIdItems) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public FileIdResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // The count covers this entry plus the tag-10 entries directly after it; the
                    // first tag has already been read. Example: three items in a row give count 3.
                    // The loop reads items 0 and 1, reading the next tag after each. Item 2 is
                    // read after the loop, so the outer loop reads whatever tag follows.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New items go after the ones already held, so field-1 entries split by other
                    // fields all end up in one array.
                    int i = fileIdItems == null ? 0 : fileIdItems.length;
                    FileIdItem[] grown = new FileIdItem[i + count];
                    if (i != 0) {
                        System.arraycopy(fileIdItems, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new FileIdItem();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new FileIdItem();
                    input.readMessage(grown[i]);
                    fileIdItems = grown;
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

    public static FileIdResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileIdResult(), data);
    }
}
