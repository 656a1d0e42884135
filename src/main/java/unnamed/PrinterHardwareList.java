/*
 * Holds the printer list that PrintManager.start receives from GetPrinterHardwareList and copies
 * into the print screen's parameters. Its mergeFrom reads a run of consecutive field-1 records in
 * one pass, sizing the array up front. writeTo and computeSerializedSize both skip null entries,
 * so the two agree.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The printers of the company. Fields: 1 printers. */
public final class PrinterHardwareList extends ExtendableMessageNano<PrinterHardwareList> {

    /**
     * A shared zero-length array built once under the library's lazy-init lock; volatile lets the
     * double-checked read see the finished array.
     */
    private static volatile PrinterHardwareList[] _emptyArray;

    public Hardware[] printers;

    public static PrinterHardwareList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PrinterHardwareList[0];
                }
            }
        }
        return _emptyArray;
    }

    public PrinterHardwareList() {
        clear();
    }

    /**
     * Resets every field to its default and drops the kept unknown fields, so an instance can be
     * reused for another mergeFrom.
     */
    public PrinterHardwareList clear() {
        this.printers = new Hardware[0];
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.printers != null && this.printers.length > 0) {
            for (MessageNano element : this.printers) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.printers != null && this.printers.length > 0) {
            for (MessageNano element : this.printers) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public PrinterHardwareList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // getRepeatedFieldArrayLength counts the consecutive tag-10 records ahead, this
                // one included, then rewinds, so the array grows once per run instead of once per
                // element.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.printers == null ? 0 : this.printers.length;
                Hardware[] grown = new Hardware[i + count];
                if (i != 0) {
                    System.arraycopy(this.printers, 0, grown, 0, i);
                }
                // Every element but the last is followed by readTag, which consumes the next tag
                // 10; after the last, the tag is left for the loop's top. Example: with 2 printers
                // held and 3 in the run, the length is 5, indices 2 and 3 are read here and index
                // 4 below.
                for (; i < grown.length - 1; i++) {
                    grown[i] = new Hardware();
                    input.readMessage(grown[i]);
                    input.readTag();
                }
                grown[i] = new Hardware();
                input.readMessage(grown[i]);
                this.printers = grown;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * MessageNano.mergeFrom throws InvalidProtocolBufferNanoException when the bytes are
     * malformed.
     */
    public static PrinterHardwareList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PrinterHardwareList(), data);
    }

    public static PrinterHardwareList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PrinterHardwareList().mergeFrom(input);
    }
}
