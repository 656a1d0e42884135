/*
 * Serializes and parses one print job in protobuf wire format. PrintManager.startPrint passes a
 * job to a PrintCallback, and showPrintSettings reads its settings and docName. Unlike the
 * PrintProto messages, it writes a scalar only when it differs from its default and a message only
 * when it is non-null. A job fresh from clear therefore serializes to nothing beyond its unknown
 * fields.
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

/**
 * A print job: the settings it prints with, its page count, the document's name, the printer it
 * goes to, its flags (2: only pageRange is printed) and that page range.
 * Fields: 1 settings, 2 pageSize, 3 docName, 4 deviceid, 5 flags, 6 pageRange.
 */
public final class PrinterJob extends ExtendableMessageNano<PrinterJob> {

    /**
     * A lazily built shared empty array, guarded the same way as in the list messages.
     */
    private static volatile PrinterJob[] _emptyArray;

    public PrinterSetting settings;
    public int pageSize;
    public byte[] docName;
    /**
     * Carried as an unsigned 64-bit varint, but Java holds it in a signed long, so ids at or above
     * 2^63 read back as negative.
     */
    public long deviceid;
    public long flags;
    public PrintProto.PageRange pageRange;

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

    /**
     * Both nested messages become null, so readers must check settings and pageRange before using
     * them, as showPrintSettings does for settings.
     */
    public PrinterJob clear() {
        this.settings = null;
        this.pageSize = 0;
        this.docName = WireFormatNano.EMPTY_BYTES;
        this.deviceid = 0L;
        this.flags = 0L;
        this.pageRange = null;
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
        // Default values are left out: pageSize 0, an empty docName, deviceid 0 and flags 0 cost
        // nothing, so a receiver cannot tell 0 from absent.
        if (this.pageSize != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
        }
        if (this.docName.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.docName);
        }
        if (this.deviceid != 0L) {
            // computeUInt64Size treats the long as unsigned: 300 takes 2 varint bytes plus the
            // tag, while any negative value takes 10.
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.deviceid);
        }
        if (this.flags != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.flags);
        }
        if (this.pageRange != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.pageRange);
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
        if (this.docName.length > 0) {
            output.writeBytes(3, this.docName);
        }
        if (this.deviceid != 0L) {
            output.writeUInt64(4, this.deviceid);
        }
        if (this.flags != 0L) {
            output.writeUInt64(5, this.flags);
        }
        if (this.pageRange != null) {
            output.writeMessage(6, this.pageRange);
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
                // A repeated field 1 merges into the same PrinterSetting, whose options then
                // gather the entries of both occurrences.
                if (this.settings == null) {
                    this.settings = new PrinterSetting();
                }
                input.readMessage(this.settings);
            } else if (tag == 16) {
                this.pageSize = input.readInt32();
            } else if (tag == 26) {
                this.docName = input.readBytes();
            } else if (tag == 32) {
                // Tag 32 is field 4 and tag 40 is field 5, both varints read as unsigned into a
                // long.
                this.deviceid = input.readUInt64();
            } else if (tag == 40) {
                this.flags = input.readUInt64();
            } else if (tag == 50) {
                if (this.pageRange == null) {
                    this.pageRange = new PrintProto.PageRange();
                }
                input.readMessage(this.pageRange);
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
