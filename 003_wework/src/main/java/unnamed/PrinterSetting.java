package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** The print settings a printer offers (kept as received; see PrinterJob). */
public final class PrinterSetting extends ExtendableMessageNano<PrinterSetting> {

    private static volatile PrinterSetting[] _emptyArray;


    public static PrinterSetting[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PrinterSetting[0];
                }
            }
        }
        return _emptyArray;
    }

    public PrinterSetting() {
        clear();
    }

    public PrinterSetting clear() {
        this.unknownFieldData = null;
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
    public PrinterSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PrinterSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PrinterSetting(), data);
    }

    public static PrinterSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PrinterSetting().mergeFrom(input);
    }
}
