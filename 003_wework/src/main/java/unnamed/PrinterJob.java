package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** A print job: the settings it prints with and its page count. Fields: 1 settings, 2 pageSize. */
public final class PrinterJob extends ExtendableMessageNano<PrinterJob> {

    private static volatile PrinterJob[] _emptyArray;

    public PrinterSetting settings;
    public int pageSize;

    public static PrinterJob[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PrinterJob[0];
                }
            }
        }
        return _emptyArray;
    }

    public PrinterJob() {
        clear();
    }

    public PrinterJob clear() {
        this.settings = null;
        this.pageSize = 0;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.settings != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.settings);
        }
        if (this.pageSize != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.settings != null) {
            output.writeMessage(1, this.settings);
        }
        if (this.pageSize != 0) {
            output.writeInt32(2, this.pageSize);
        }
        super.writeTo(output);
    }

    @Override
    public PrinterJob mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                if (this.settings == null) {
                    this.settings = new PrinterSetting();
                }
                input.readMessage(this.settings);
            } else if (tag == 16) {
                this.pageSize = input.readInt32();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PrinterJob parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PrinterJob(), data);
    }

    public static PrinterJob parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PrinterJob().mergeFrom(input);
    }
}
