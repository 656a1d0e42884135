/*
 * Defines five protobuf-nano messages that serialize to and parse from the standard protobuf wire
 * format, all following one cycle. computeSerializedSize adds up the bytes each field will take.
 * writeTo emits the fields in field-number order and then any unknown fields the base class kept.
 * mergeFrom reads tags until the input ends, routes each known tag to its field and hands the rest
 * to storeUnknownField. PrintOption nests Choice and NumberSpec, and
 * PrintManager.showPrintSettings reads each option's key and its first selectedValue.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Messages of the company print flow that AppStoreService's printer calls do not define: the
 * printers offered for one print (PrinterInfo), a print setting (PrintOption) with its choices
 * and number range, and the page range of a job.
 */
public final class PrintProto {

    private PrintProto() {
    }

    /** The printers a print can go to. Fields: 1 devices. */
    public static final class PrinterInfo extends ExtendableMessageNano<PrinterInfo> {
        /**
         * Starts as an empty array rather than null, and mergeFrom grows it one slot per parsed
         * device, so its order matches the wire.
         */
        public Hardware[] devices;

        public PrinterInfo() {
            this.devices = new Hardware[0];
            // -1 marks the size as not yet computed, so the base class's getSerializedSize
            // recomputes it before caching it.
            this.cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null entries are skipped here and in writeTo alike, so the computed size matches
            // what writeTo emits.
            for (Hardware element : this.devices) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (Hardware element : this.devices) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
            // Unknown fields kept while parsing are appended after the known ones, so a parsed and
            // re-written message keeps data this class does not model.
            super.writeTo(output);
        }

        @Override
        public PrinterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input has no more bytes, which ends the message normally.
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited Hardware
                    // message read into a fresh instance.
                    Hardware device = new Hardware();
                    input.readMessage(device);
                    // Each device copies the array into one a slot longer: three devices on the
                    // wire take it from length 0 to 1, 2 and then 3, each new device placed last.
                    this.devices = Arrays.copyOf(this.devices, this.devices.length + 1);
                    this.devices[this.devices.length - 1] = device;
                } else if (!super.storeUnknownField(input, tag)) {
                    // storeUnknownField returns false on an end-group tag, which ends this
                    // message; any other unknown tag is kept and parsing goes on.
                    return this;
                }
            }
        }
    }

    /** One value a choice setting offers. Fields: 1 value, 2 description. */
    public static final class Choice extends ExtendableMessageNano<Choice> {
        public byte[] value = WireFormatNano.EMPTY_BYTES;
        public byte[] description = WireFormatNano.EMPTY_BYTES;

        public Choice() {
            this.cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            // Both bytes fields count even when empty: an empty value costs 2 bytes (a 1-byte tag
            // and a length of 0), so an empty Choice still takes 4 bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeBytesSize(1, this.value)
                    + CodedOutputByteBufferNano.computeBytesSize(2, this.description);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, unlike PrinterJob, which leaves out fields at their
            // default.
            output.writeBytes(1, this.value);
            output.writeBytes(2, this.description);
            super.writeTo(output);
        }

        @Override
        public Choice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A repeated occurrence of field 1 replaces the earlier value, so the last one
                    // wins; tag 18 (2 << 3 | 2) does the same for field 2.
                    this.value = input.readBytes();
                } else if (tag == 18) {
                    this.description = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The range of a number setting. Fields: 1 min, 2 max, 3 defaultValue. */
    public static final class NumberSpec extends ExtendableMessageNano<NumberSpec> {
        public int min;
        public int max;
        public int defaultValue;

        public NumberSpec() {
            this.cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            // An int32 from 0 to 127 takes 1 byte after its 1-byte tag, but a negative value is
            // sign-extended to a 10-byte varint, so min = -1 costs 11 bytes.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, this.min)
                    + CodedOutputByteBufferNano.computeInt32Size(2, this.max)
                    + CodedOutputByteBufferNano.computeInt32Size(3, this.defaultValue);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.min);
            output.writeInt32(2, this.max);
            output.writeInt32(3, this.defaultValue);
            super.writeTo(output);
        }

        @Override
        public NumberSpec mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint): for
                    // example, 1 << 3 | 0 = 8.
                    this.min = input.readInt32();
                } else if (tag == 16) {
                    this.max = input.readInt32();
                } else if (tag == 24) {
                    this.defaultValue = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One print setting: its name (key), its kind (type 4 is a number), the value chosen, the
     * default, the choices offered and, for a number, its range.
     * Fields: 1 key, 2 type, 3 selectedValue, 4 defaultBytes, 5 choices, 6 numberSpec.
     */
    public static final class PrintOption extends ExtendableMessageNano<PrintOption> {
        /**
         * showPrintSettings turns key into text with StringUtil.bytesToString as the setting's
         * name.
         */
        public byte[] key = WireFormatNano.EMPTY_BYTES;
        public int type;
        /**
         * showPrintSettings checks the length of selectedValue before showing entry 0, so an
         * option with no selected value is shown as its key alone.
         */
        public byte[][] selectedValue = WireFormatNano.EMPTY_BYTES_ARRAY;
        public byte[][] defaultBytes = WireFormatNano.EMPTY_BYTES_ARRAY;
        public Choice[] choices = new Choice[0];
        /**
         * Stays null unless field 6 appears on the wire, and computeSerializedSize and writeTo
         * then leave it out.
         */
        public NumberSpec numberSpec;

        public PrintOption() {
            this.cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            // key and type count even at their defaults, 2 bytes each when empty or 0, and each
            // repeated entry adds its own tag and length.
            int size = super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeBytesSize(1, this.key)
                    + CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            for (byte[] value : this.selectedValue) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, value);
            }
            for (byte[] value : this.defaultBytes) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, value);
            }
            for (Choice choice : this.choices) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, choice);
            }
            if (this.numberSpec != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.numberSpec);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBytes(1, this.key);
            output.writeInt32(2, this.type);
            for (byte[] value : this.selectedValue) {
                output.writeBytes(3, value);
            }
            for (byte[] value : this.defaultBytes) {
                output.writeBytes(4, value);
            }
            for (Choice choice : this.choices) {
                output.writeMessage(5, choice);
            }
            if (this.numberSpec != null) {
                output.writeMessage(6, this.numberSpec);
            }
            super.writeTo(output);
        }

        @Override
        public PrintOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.key = input.readBytes();
                } else if (tag == 16) {
                    this.type = input.readInt32();
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited; each occurrence appends one value, so
                    // two selected values on the wire give selectedValue.length == 2 in wire
                    // order.
                    this.selectedValue = Arrays.copyOf(this.selectedValue, this.selectedValue.length + 1);
                    this.selectedValue[this.selectedValue.length - 1] = input.readBytes();
                } else if (tag == 34) {
                    this.defaultBytes = Arrays.copyOf(this.defaultBytes, this.defaultBytes.length + 1);
                    this.defaultBytes[this.defaultBytes.length - 1] = input.readBytes();
                } else if (tag == 42) {
                    Choice choice = new Choice();
                    input.readMessage(choice);
                    this.choices = Arrays.copyOf(this.choices, this.choices.length + 1);
                    this.choices[this.choices.length - 1] = choice;
                } else if (tag == 50) {
                    // Tag 50 is field 6: a second occurrence merges into the existing NumberSpec
                    // instead of replacing it, so fields missing from the later copy keep their
                    // earlier values.
                    if (this.numberSpec == null) {
                        this.numberSpec = new NumberSpec();
                    }
                    input.readMessage(this.numberSpec);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The pages a job prints. Fields: 1 size. */
    public static final class PageRange extends ExtendableMessageNano<PageRange> {
        public int size;

        public PageRange() {
            this.cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            // Always counted: a size of 0 still takes 2 bytes.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.size);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.size);
            super.writeTo(output);
        }

        @Override
        public PageRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.size = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
