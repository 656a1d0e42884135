/*
 * Reads and writes the forward reply in protobuf nano wire format, with items as repeated field 1.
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
 * Reply of QyDiskService.FileCardForward: the forwarded items.
 * Fields: 1 items.
 */
public final class FileCardForwardResponse extends ExtendableMessageNano<FileCardForwardResponse> {
    public ForwardItem[] items;

    public FileCardForwardResponse() {
        clear();
    }

    public FileCardForwardResponse clear() {
        // A cachedSize of -1 marks the size as not yet computed.
        this.items = new ForwardItem[0];
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (ForwardItem item : this.items) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (ForwardItem item : this.items) {
            if (item != null) {
                output.writeMessage(1, item);
            }
        }
        super.writeTo(output);
    }

    @Override
    public FileCardForwardResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Counts the run of consecutive field-1 tags so the array grows only once. For
                // example, 2 items held and 3 in the run give length 5, read into indexes 2 to 4.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.items.length;
                ForwardItem[] a = Arrays.copyOf(this.items, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new ForwardItem();
                    input.readMessage(a[i]);
                    // Consumes the tag of the next item in the run. The last item is read after
                    // the loop without this, so the outer readTag sees the field that follows.
                    input.readTag();
                }
                a[i] = new ForwardItem();
                input.readMessage(a[i]);
                this.items = a;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static FileCardForwardResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileCardForwardResponse(), data);
    }
}
