/*
 * A protobuf nano message with no declared fields: every field it reads is kept as unknown field
 * data, and only that data is sized and written back, through the base class. parseFrom merges the
 * given bytes into a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One item of a file card forward reply (QyDiskService.FileCardForward).
 * Fields: .
 */
public final class ForwardItem extends ExtendableMessageNano<ForwardItem> {


    public ForwardItem() {
        clear();
    }

    public ForwardItem clear() {

        this.unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so the next size query works it out
        // again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {

        super.writeTo(output);
    }

    @Override
    public ForwardItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input has ended.
            if (tag == 0) {
                return this;

            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ForwardItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ForwardItem(), data);
    }
}
