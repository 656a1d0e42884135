// Stand-in for com.google.protobuf.nano.CodedOutputByteBufferNano of protobuf-javanano: every served
// version has it final with private constructors, but the program subclasses it (foundation.common.
// CodedOutputByteBufferNano2) through a protected (byte[], int, int) constructor. This class comes
// before the jar on the class path and writes the protobuf wire format into a byte array; it carries
// the members the jar's other classes and the program call.
package com.google.protobuf.nano;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CodedOutputByteBufferNano {
    private static final int VARINT = 0, FIXED64 = 1, LENGTH_DELIMITED = 2, START_GROUP = 3,
            END_GROUP = 4, FIXED32 = 5;

    private final byte[] buffer;
    private final int limit;
    private int position;

    protected CodedOutputByteBufferNano(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutputByteBufferNano newInstance(byte[] buffer) {
        return new CodedOutputByteBufferNano(buffer, 0, buffer.length);
    }

    public static CodedOutputByteBufferNano newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutputByteBufferNano(buffer, offset, length);
    }

    /** Thrown when a write does not fit in the space that is left. */
    public static class OutOfSpaceException extends IOException {
        private static final long serialVersionUID = 1L;

        OutOfSpaceException(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos "
                    + position + " limit " + limit + ").");
        }
    }

    // ---- fields with their tag ----

    public void writeDouble(int fieldNumber, double value) throws IOException {
        writeTag(fieldNumber, FIXED64);
        writeDoubleNoTag(value);
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        writeTag(fieldNumber, FIXED32);
        writeFloatNoTag(value);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, VARINT);
        writeRawVarint64(value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, VARINT);
        writeRawVarint64(value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, VARINT);
        writeInt32NoTag(value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, VARINT);
        writeRawVarint32(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, VARINT);
        writeBoolNoTag(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, LENGTH_DELIMITED);
        writeStringNoTag(value);
    }

    public void writeMessage(int fieldNumber, MessageNano value) throws IOException {
        writeTag(fieldNumber, LENGTH_DELIMITED);
        writeMessageNoTag(value);
    }

    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, LENGTH_DELIMITED);
        writeBytesNoTag(value);
    }

    /** Writes a field of an InternalNano.TYPE_* type, tag included (maps and extensions). */
    void writeField(int fieldNumber, int type, Object value) throws IOException {
        if (type == InternalNano.TYPE_GROUP) {
            writeTag(fieldNumber, START_GROUP);
            writeGroupNoTag((MessageNano) value);
            writeTag(fieldNumber, END_GROUP);
            return;
        }
        writeTag(fieldNumber, wireType(type));
        switch (type) {
            case InternalNano.TYPE_DOUBLE: writeDoubleNoTag((Double) value); break;
            case InternalNano.TYPE_FLOAT: writeFloatNoTag((Float) value); break;
            case InternalNano.TYPE_INT64: case InternalNano.TYPE_UINT64: writeRawVarint64((Long) value); break;
            case InternalNano.TYPE_INT32: writeInt32NoTag((Integer) value); break;
            case InternalNano.TYPE_UINT32: case InternalNano.TYPE_ENUM: writeRawVarint32((Integer) value); break;
            case InternalNano.TYPE_FIXED64: case InternalNano.TYPE_SFIXED64: writeFixed64NoTag((Long) value); break;
            case InternalNano.TYPE_FIXED32: case InternalNano.TYPE_SFIXED32: writeFixed32NoTag((Integer) value); break;
            case InternalNano.TYPE_BOOL: writeBoolNoTag((Boolean) value); break;
            case InternalNano.TYPE_STRING: writeStringNoTag((String) value); break;
            case InternalNano.TYPE_MESSAGE: writeMessageNoTag((MessageNano) value); break;
            case InternalNano.TYPE_BYTES: writeBytesNoTag((byte[]) value); break;
            case InternalNano.TYPE_SINT32: writeSInt32NoTag((Integer) value); break;
            case InternalNano.TYPE_SINT64: writeSInt64NoTag((Long) value); break;
            default: throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    private static int wireType(int type) {
        switch (type) {
            case InternalNano.TYPE_DOUBLE: case InternalNano.TYPE_FIXED64: case InternalNano.TYPE_SFIXED64:
                return FIXED64;
            case InternalNano.TYPE_FLOAT: case InternalNano.TYPE_FIXED32: case InternalNano.TYPE_SFIXED32:
                return FIXED32;
            case InternalNano.TYPE_STRING: case InternalNano.TYPE_MESSAGE: case InternalNano.TYPE_BYTES:
                return LENGTH_DELIMITED;
            case InternalNano.TYPE_GROUP:
                return START_GROUP;
            default:
                return VARINT;
        }
    }

    // ---- values without their tag ----

    public void writeDoubleNoTag(double value) throws IOException {
        writeFixed64NoTag(Double.doubleToLongBits(value));
    }

    public void writeFloatNoTag(float value) throws IOException {
        writeFixed32NoTag(Float.floatToIntBits(value));
    }

    public void writeUInt64NoTag(long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeInt64NoTag(long value) throws IOException {
        writeRawVarint64(value);
    }

    /** A negative int32 goes out sign-extended to ten bytes, as the wire format asks. */
    public void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeUInt32NoTag(int value) throws IOException {
        writeRawVarint32(value);
    }

    /** Like the nano library, an enum goes out as an unsigned varint32 (five bytes when negative). */
    public void writeEnumNoTag(int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeSInt32NoTag(int value) throws IOException {
        writeRawVarint32((value << 1) ^ (value >> 31));
    }

    public void writeSInt64NoTag(long value) throws IOException {
        writeRawVarint64((value << 1) ^ (value >> 63));
    }

    public void writeFixed32NoTag(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            writeRawByte(value >>> (8 * i));
        }
    }

    public void writeFixed64NoTag(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >>> (8 * i)));
        }
    }

    public void writeSFixed32NoTag(int value) throws IOException {
        writeFixed32NoTag(value);
    }

    public void writeSFixed64NoTag(long value) throws IOException {
        writeFixed64NoTag(value);
    }

    public void writeBoolNoTag(boolean value) throws IOException {
        writeRawByte(value ? 1 : 0);
    }

    /**
     * String.getBytes turns an unpaired surrogate into '?', whereas the nano library's own UTF-8
     * encoder throws IllegalArgumentException for it; computeStringSizeNoTag counts the same '?',
     * so size and write still agree in this stub.
     */
    public void writeStringNoTag(String value) throws IOException {
        writeBytesNoTag(value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytesNoTag(byte[] value) throws IOException {
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    /** The message's size was cached by the size pass that came before. */
    public void writeMessageNoTag(MessageNano value) throws IOException {
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    public void writeGroupNoTag(MessageNano value) throws IOException {
        value.writeTo(this);
    }

    // ---- raw output ----

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    /**
     * Private in this stub, while the nano library offers writeRawVarint64 as public, so outside
     * callers cannot write a raw varint64 here.
     */
    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    /**
     * Private in this stub, while the nano library's writeRawByte is public.
     */
    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw new OutOfSpaceException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) throws IOException {
        if (limit - position < value.length) {
            throw new OutOfSpaceException(position, limit);
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    public int spaceLeft() {
        return limit - position;
    }

    /** Called after writing a message into an array of exactly its size. */
    public void checkNoSpaceLeft() {
        if (spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    // ---- sizes ----

    public static int computeDoubleSize(int fieldNumber, double value) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeFloatSize(int fieldNumber, float value) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeInt64SizeNoTag(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeEnumSizeNoTag(value);
    }

    public static int computeSInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeSInt32SizeNoTag(value);
    }

    public static int computeSInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeSInt64SizeNoTag(value);
    }

    public static int computeFixed32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeFixed64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeSFixed32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeSFixed64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
    }

    /** Also caches the message's size, which writeMessageNoTag then uses. */
    public static int computeMessageSize(int fieldNumber, MessageNano value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    public static int computeGroupSize(int fieldNumber, MessageNano value) {
        return 2 * computeTagSize(fieldNumber) + value.getSerializedSize();
    }

    /** Size of a field of an InternalNano.TYPE_* type, tag included (maps and extensions). */
    static int computeFieldSize(int fieldNumber, int type, Object value) {
        switch (type) {
            case InternalNano.TYPE_DOUBLE: case InternalNano.TYPE_FIXED64: case InternalNano.TYPE_SFIXED64:
                return computeFixed64Size(fieldNumber, 0);
            case InternalNano.TYPE_FLOAT: case InternalNano.TYPE_FIXED32: case InternalNano.TYPE_SFIXED32:
                return computeFixed32Size(fieldNumber, 0);
            case InternalNano.TYPE_INT64: case InternalNano.TYPE_UINT64: return computeInt64Size(fieldNumber, (Long) value);
            case InternalNano.TYPE_INT32: return computeInt32Size(fieldNumber, (Integer) value);
            case InternalNano.TYPE_UINT32: case InternalNano.TYPE_ENUM: return computeUInt32Size(fieldNumber, (Integer) value);
            case InternalNano.TYPE_BOOL: return computeBoolSize(fieldNumber, (Boolean) value);
            case InternalNano.TYPE_STRING: return computeStringSize(fieldNumber, (String) value);
            case InternalNano.TYPE_GROUP: return computeGroupSize(fieldNumber, (MessageNano) value);
            case InternalNano.TYPE_MESSAGE: return computeMessageSize(fieldNumber, (MessageNano) value);
            case InternalNano.TYPE_BYTES: return computeBytesSize(fieldNumber, (byte[]) value);
            case InternalNano.TYPE_SINT32: return computeSInt32Size(fieldNumber, (Integer) value);
            case InternalNano.TYPE_SINT64: return computeSInt64Size(fieldNumber, (Long) value);
            default: throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeInt64SizeNoTag(long value) {
        return computeUInt64SizeNoTag(value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeUInt32SizeNoTag(int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeEnumSizeNoTag(int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeSInt32SizeNoTag(int value) {
        return computeRawVarint32Size((value << 1) ^ (value >> 31));
    }

    public static int computeSInt64SizeNoTag(long value) {
        return computeUInt64SizeNoTag((value << 1) ^ (value >> 63));
    }

    public static int computeStringSizeNoTag(String value) {
        return computeBytesSizeNoTag(value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeBytesSizeNoTag(byte[] value) {
        return computeRawVarint32Size(value.length) + value.length;
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeRawVarint32Size(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }
}
