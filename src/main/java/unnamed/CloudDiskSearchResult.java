/*
 * Defines the nano-protobuf form of a search answer: an object id string, a keyword as raw bytes
 * and a repeated list of entry messages, as fields 1, 2 and 3. Writing and sizing skip empty
 * values and null entries. Reading merges, so parsed entries are appended after those already
 * held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The answer to a cloud-disk search: the object searched in (objectid), the key (keyword, UTF-8)
 * and the entries found.
 */
public final class CloudDiskSearchResult extends MessageNano {

    public String objectid;
    public byte[] keyword;
    public CloudDiskEntryInfo[] entries;

    public CloudDiskSearchResult() {
        clear();
    }

    /**
     * Resets every field to its default and drops the cached size, so the object can be reused for
     * a fresh merge.
     */
    public CloudDiskSearchResult clear() {
        objectid = "";
        keyword = WireFormatNano.EMPTY_BYTES;
        entries = new CloudDiskEntryInfo[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!objectid.equals("")) {
            output.writeString(1, objectid);
        }
        // The keyword is compared by content, so any zero-length array is skipped, not only the
        // shared empty constant.
        if (!Arrays.equals(keyword, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, keyword);
        }
        for (CloudDiskEntryInfo entry : entries) {
            if (entry != null) {
                output.writeMessage(3, entry);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!objectid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
        }
        if (!Arrays.equals(keyword, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, keyword);
        }
        // Null slots are skipped here as in writeTo, so the computed size matches the bytes
        // written.
        for (CloudDiskEntryInfo entry : entries) {
            if (entry != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, entry);
            }
        }
        return size;
    }

    @Override
    public CloudDiskSearchResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    objectid = input.readString();
                    break;
                case 18:
                    keyword = input.readBytes();
                    break;
                case 26: {
                    // n counts this record and the tag-26 records that directly follow it. The
                    // loop reads all but the last, each followed by consuming the next tag 26; the
                    // last is read without that step so the outer loop reads the next tag itself.
                    // With 2 entries held and 3 records, the array grows to 5 and slots 2 to 4 are
                    // filled.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = entries.length;
                    CloudDiskEntryInfo[] a = Arrays.copyOf(entries, i + n);
                    for (; i < a.length - 1; i++) {
                        a[i] = new CloudDiskEntryInfo();
                        input.readMessage(a[i]);
                        input.readTag();
                    }
                    a[i] = new CloudDiskEntryInfo();
                    input.readMessage(a[i]);
                    entries = a;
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

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
     */
    public static CloudDiskSearchResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskSearchResult(), data);
    }
}
