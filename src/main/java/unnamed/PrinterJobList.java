/*
 * Carries the jobs waiting at a printer, which PrintManager.handleCode receives from
 * GetPrinterJobListByCode and hands to PrintActivity.createJobIntent. Parsing reads each run of
 * consecutive field-1 records into one newly sized array. Writing emits one field-1 record per
 * non-null job.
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

/** Print jobs run or listed together. Fields: 1 jobs. */
public final class PrinterJobList extends ExtendableMessageNano<PrinterJobList> {

    private static volatile PrinterJobList[] _emptyArray;

    public PrinterJob[] jobs;

    public static PrinterJobList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PrinterJobList[0];
                }
            }
        }
        return _emptyArray;
    }

    public PrinterJobList() {
        clear();
    }

    /**
     * Resets jobs to a new empty array rather than null, although the size and write paths still
     * check for null.
     */
    public PrinterJobList clear() {
        this.jobs = new PrinterJob[0];
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.jobs != null && this.jobs.length > 0) {
            for (MessageNano element : this.jobs) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.jobs != null && this.jobs.length > 0) {
            for (MessageNano element : this.jobs) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public PrinterJobList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Counts the run of tag-10 records ahead and rewinds, so the array is sized once:
                // with no jobs held and 4 in the run, jobs gets length 4.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.jobs == null ? 0 : this.jobs.length;
                PrinterJob[] grown = new PrinterJob[i + count];
                if (i != 0) {
                    System.arraycopy(this.jobs, 0, grown, 0, i);
                }
                // Each job but the last is followed by readTag, which consumes the tag that starts
                // the next job of the run; after the last, the next tag is left for the loop.
                for (; i < grown.length - 1; i++) {
                    grown[i] = new PrinterJob();
                    input.readMessage(grown[i]);
                    input.readTag();
                }
                // A later run is added after the jobs already held, so two separate runs of 2 give
                // 4 jobs in wire order.
                grown[i] = new PrinterJob();
                input.readMessage(grown[i]);
                this.jobs = grown;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PrinterJobList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PrinterJobList(), data);
    }

    public static PrinterJobList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PrinterJobList().mergeFrom(input);
    }
}
