/*
 * Defines nano-protobuf message classes for an invoice record and a list of such records, each
 * able to parse itself from bytes, report its encoded size, write itself out, and cross Android
 * process boundaries as a Parcelable through its CREATOR. Decoding runs through mergeFrom, which
 * reads tags until the input ends or the superclass declines an unrecognised tag. Encoding runs
 * through computeSerializedSize and writeTo, both of which skip any field still at its clear()
 * default. InvoiceList holds invoice messages as repeated field 1, so parsing a list calls
 * invoice.mergeFrom once per element through readMessage.
 */
package com.tencent.wework.foundation.model.pb;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableExtendableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Arrays;

public interface Invoice {
    /**
     * The CreateFrom values 1 and 2 are the only values invoice.mergeFrom accepts for field 12,
     * and 2 is also the default that clear() assigns.
     */
    public static final int CreateFrom_Enterprise = 1;
    public static final int CreateFrom_Personal = 2;
    public static final int InvoiceType_Enterprise = 1;
    public static final int InvoiceType_Personal = 2;

    /**
     * Single invoice record: byte-array fields hold raw length-delimited payloads, and numeric
     * fields use varint encoding, with field numbers 1–7 and 9–13.
     */
    public static final class invoice extends ParcelableExtendableMessageNano<invoice> {
        /**
         * Rebuilds an invoice from a Parcel through the nano library's generic creator, which
         * needs the class literal to instantiate the message.
         */
        public static final Parcelable.Creator<invoice> CREATOR = new ParcelableMessageNanoCreator<>(invoice.class);
        /**
         * Volatile so the double-checked initialisation in emptyArray publishes a fully built
         * array to other threads.
         */
        private static volatile invoice[] _emptyArray;
        public byte[] address;
        public byte[] bank;
        public byte[] bankId;
        public int createFrom;
        public int createtime;
        public byte[] email;
        public long id;
        public byte[] invoiceNo;
        public byte[] phone;
        public byte[] qrcodeUrl;
        public byte[] title;
        public int type;

        public invoice() {
            clear();
        }

        /**
         * Lazily creates one shared zero-length array under the library-wide lock; the second null
         * check stops two racing threads from each creating one.
         */
        public static invoice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new invoice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a fresh instance so the fields start at their clear() defaults before any input
         * is merged in.
         */
        public static invoice parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new invoice().mergeFrom(input);
        }

        /**
         * Wraps the whole byte array and fails with InvalidProtocolBufferNanoException on
         * malformed data.
         */
        public static invoice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (invoice) MessageNano.mergeFrom(new invoice(), data);
        }

        /**
         * Resets each field to the value the encoder treats as absent, so a cleared message
         * encodes only its superclass data.
         */
        public invoice clear() {
            this.id = 0L;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.invoiceNo = WireFormatNano.EMPTY_BYTES;
            this.address = WireFormatNano.EMPTY_BYTES;
            this.phone = WireFormatNano.EMPTY_BYTES;
            this.bank = WireFormatNano.EMPTY_BYTES;
            this.bankId = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.createtime = 0;
            this.email = WireFormatNano.EMPTY_BYTES;
            // createFrom defaults to 2 rather than 0, and both computeSerializedSize and writeTo
            // compare against 2, so these three places must change together.
            this.createFrom = 2;
            this.qrcodeUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            // Setting -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds each field's tag-plus-payload size using the same presence tests as writeTo; if the
         * two methods disagree, length prefixes written for nested messages would not match the
         * bytes actually written.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long id = this.id;
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.invoiceNo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.invoiceNo);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.address);
            }
            if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.phone);
            }
            if (!Arrays.equals(this.bank, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.bank);
            }
            if (!Arrays.equals(this.bankId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.bankId);
            }
            int type = this.type;
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, type);
            }
            int createtime = this.createtime;
            if (createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, createtime);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.email);
            }
            int createFrom = this.createFrom;
            // An explicit 1 is counted, but 2 costs nothing because the reader falls back to 2
            // when the field is absent.
            if (createFrom != 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, createFrom);
            }
            // The last field is folded into the return expression; an empty qrcodeUrl adds
            // nothing.
            return !Arrays.equals(this.qrcodeUrl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(13, this.qrcodeUrl) : size;
        }

        /**
         * Each tag is the field number shifted left three bits ORed with the wire type, so 8 is
         * field 1 as a varint, 18 is field 2 as length-delimited, and 106 is field 13 as
         * length-delimited.
         */
        public invoice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A zero tag means the end of input, or the end of the enclosing length limit when
                // this message is nested.
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (tag != 50) {
                                        if (tag != 58) {
                                            if (tag != 72) {
                                                if (tag != 80) {
                                                    if (tag != 90) {
                                                        if (tag != 96) {
                                                            if (tag != 106) {
                                                                // Any other tag, including one for field 8, is
                                                                // handed to the superclass to keep as unknown data;
                                                                // a false return ends parsing with the fields read
                                                                // so far.
                                                                if (!super.storeUnknownField(input, tag)) {
                                                                    return this;
                                                                }
                                                            } else {
                                                                this.qrcodeUrl = input.readBytes();
                                                            }
                                                        } else {
                                                            // Tag 96 is field 12; the value is consumed either
                                                            // way, but an unknown value such as 5 is dropped and
                                                            // createFrom keeps its previous value rather than
                                                            // being stored as unknown data.
                                                            int value = input.readInt32();
                                                            if (value == 1 || value == 2) {
                                                                this.createFrom = value;
                                                            }
                                                        }
                                                    } else {
                                                        this.email = input.readBytes();
                                                    }
                                                } else {
                                                    this.createtime = input.readUInt32();
                                                }
                                            } else {
                                                this.type = input.readUInt32();
                                            }
                                        } else {
                                            this.bankId = input.readBytes();
                                        }
                                    } else {
                                        this.bank = input.readBytes();
                                    }
                                } else {
                                    this.phone = input.readBytes();
                                }
                            } else {
                                this.address = input.readBytes();
                            }
                        } else {
                            this.invoiceNo = input.readBytes();
                        }
                    } else {
                        this.title = input.readBytes();
                    }
                } else {
                    this.id = input.readUInt64();
                }
            }
        }

        /**
         * Writes fields in ascending field-number order, omitting defaults, so an all-default
         * message produces only the superclass bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long id = this.id;
            if (id != 0L) {
                output.writeUInt64(1, id);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.invoiceNo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.invoiceNo);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.address);
            }
            if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.phone);
            }
            if (!Arrays.equals(this.bank, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.bank);
            }
            if (!Arrays.equals(this.bankId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.bankId);
            }
            int type = this.type;
            if (type != 0) {
                output.writeUInt32(9, type);
            }
            int createtime = this.createtime;
            if (createtime != 0) {
                output.writeUInt32(10, createtime);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.email);
            }
            int createFrom = this.createFrom;
            // createFrom uses a signed int32 encoding, unlike type and createtime, which use
            // uint32; a negative value would therefore take ten bytes.
            if (createFrom != 2) {
                output.writeInt32(12, createFrom);
            }
            if (!Arrays.equals(this.qrcodeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.qrcodeUrl);
            }
            // Unknown fields kept by mergeFrom are written last, after every known field.
            super.writeTo(output);
        }
    }

    /**
     * Wraps a repeated invoice field, field number 1, encoded as length-delimited tag 10.
     */
    public static final class InvoiceList extends ParcelableExtendableMessageNano<InvoiceList> {
        public static final Parcelable.Creator<InvoiceList> CREATOR = new ParcelableMessageNanoCreator<>(InvoiceList.class);
        private static volatile InvoiceList[] _emptyArray;
        public invoice[] item;

        public InvoiceList() {
            clear();
        }

        public static InvoiceList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvoiceList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static InvoiceList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InvoiceList().mergeFrom(input);
        }

        public static InvoiceList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (InvoiceList) MessageNano.mergeFrom(new InvoiceList(), data);
        }

        public InvoiceList clear() {
            // Starts from the shared zero-length array, so an empty list costs no allocation and
            // encodes to nothing.
            this.item = invoice.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element adds its tag, its length prefix and its own serialized size; null
         * slots are skipped, matching writeTo.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            invoice[] items = this.item;
            if (items != null && items.length > 0) {
                int i = 0;
                while (true) {
                    invoice[] currentItems = this.item;
                    if (i >= currentItems.length) {
                        break;
                    }
                    invoice entry = currentItems[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                    i++;
                }
            }
            return size;
        }

        /**
         * Repeated entries are appended to any items already present rather than replacing them,
         * so merging twice concatenates the lists.
         */
        public InvoiceList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts how many consecutive tag-10 entries follow, starting with the current
                    // one, and rewinds the input so they can be read in a single batch.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    invoice[] items = this.item;
                    int i = 0;
                    if (items == null) {
                        i = 0;
                    } else {
                        i = items.length;
                    }
                    // With 2 existing items and 3 consecutive entries, merged has length 5, the
                    // first 2 are copied over, and the loop below reads the other 3.
                    invoice[] merged = new invoice[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.item, 0, merged, 0, i);
                    }
                    // Between elements the next tag is read and discarded, since it is known to be
                    // 10; the final element is read after the loop without consuming a tag, so the
                    // outer loop's readTag picks up whatever comes next.
                    while (i < merged.length - 1) {
                        merged[i] = new invoice();
                        input.readMessage(merged[i]);
                        input.readTag();
                        i++;
                    }
                    merged[i] = new invoice();
                    input.readMessage(merged[i]);
                    this.item = merged;
                }
            }
        }

        /**
         * Emits one length-delimited field-1 entry per non-null element in array order, then any
         * retained unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            invoice[] items = this.item;
            if (items != null && items.length > 0) {
                int i = 0;
                while (true) {
                    invoice[] currentItems = this.item;
                    if (i >= currentItems.length) {
                        break;
                    }
                    invoice entry = currentItems[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }
    }
}
