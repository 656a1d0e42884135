/*
 * Carries the options of a print job's settings, parsed from PrinterJob's nested field 1.
 * mergeFrom appends each field-1 record as a PrintOption in wire order. computeSerializedSize and
 * writeTo both skip null entries, so they agree, and showPrintSettings then walks the options
 * entry by entry.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** The print settings a printer offers (see PrinterJob). Fields: 1 options. */
public final class PrinterSetting extends ExtendableMessageNano<PrinterSetting> {

    private static volatile PrinterSetting[] _emptyArray;

    /**
     * Not null after construction or clear, and mergeFrom stores no null entry, which
     * showPrintSettings relies on when it reads each option's key.
     */
    public PrintProto.PrintOption[] options;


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
        this.options = new PrintProto.PrintOption[0];
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (PrintProto.PrintOption option : this.options) {
            if (option != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, option);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (PrintProto.PrintOption option : this.options) {
            if (option != null) {
                output.writeMessage(1, option);
            }
        }
        super.writeTo(output);
    }

    @Override
    public PrinterSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                PrintProto.PrintOption option = new PrintProto.PrintOption();
                input.readMessage(option);
                // Unlike PrinterHardwareList, grows the array one slot per option instead of
                // sizing a run up front; the resulting order is the same.
                this.options = java.util.Arrays.copyOf(this.options, this.options.length + 1);
                this.options[this.options.length - 1] = option;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    public static PrinterSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PrinterSetting(), data);
    }

    public static PrinterSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PrinterSetting().mergeFrom(input);
    }
}
