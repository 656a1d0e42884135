/*
 * Holds one mail avatar record and converts it to and from the protocol buffer nano wire format.
 * Three byte-array fields and two uint64 fields map to field numbers 1 to 5. writeTo and
 * computeSerializedSize skip any field still at its default. mergeFrom reads tags until the input
 * ends, overwrites each field it meets and keeps unrecognised fields through the superclass. The
 * constructor calls clear, so a new instance starts at defaults with no cached size.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwMailAvatar {
    public static final class MailAvatar extends ExtendableMessageNano<MailAvatar> {
        /**
         * Lazily created zero-length array shared by all callers; volatile plus the second check
         * inside the lock means only one array is created even when threads race.
         */
        private static volatile MailAvatar[] _emptyArray;
        public byte[] avatarUrl;
        public byte[] email;
        public byte[] sha;
        /**
         * Read with readUInt64, so an unsigned value above Long.MAX_VALUE lands here as a negative
         * long.
         */
        public long updateTime;
        public long vid;

        public static MailAvatar[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAvatar[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a whole byte array into a fresh instance; the cast is needed because the static
         * helper returns the generic message type.
         */
        public static MailAvatar parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MailAvatar) MessageNano.mergeFrom(new MailAvatar(), data);
        }

        public static MailAvatar parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailAvatar().mergeFrom(input);
        }

        public MailAvatar() {
            clear();
        }

        public MailAvatar clear() {
            this.email = WireFormatNano.EMPTY_BYTES;
            this.avatarUrl = WireFormatNano.EMPTY_BYTES;
            this.sha = WireFormatNano.EMPTY_BYTES;
            this.updateTime = 0;
            this.vid = 0;
            // Dropping unknown data and setting the cached size to -1 marks the size as not yet
            // computed, so a reused instance does not report a stale length.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared empty constant.
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.email);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.avatarUrl);
            }
            if (!Arrays.equals(this.sha, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.sha);
            }
            if (this.updateTime != 0) {
                output.writeUInt64(4, this.updateTime);
            }
            if (this.vid != 0) {
                output.writeUInt64(5, this.vid);
            }
            // Unknown fields kept by mergeFrom are written after the known ones, matching the size
            // computed below.
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.avatarUrl);
            }
            if (!Arrays.equals(this.sha, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.sha);
            }
            if (this.updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.updateTime);
            }
            if (this.vid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, this.vid);
            }
            return size;
        }

        public MailAvatar mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Each tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 with type 2 (length-delimited), and 32 is field 4 with type 0 (varint).
                if (tag == 10) {
                    this.email = input.readBytes();
                } else if (tag == 18) {
                    this.avatarUrl = input.readBytes();
                } else if (tag == 26) {
                    this.sha = input.readBytes();
                } else if (tag == 32) {
                    this.updateTime = input.readUInt64();
                } else if (tag == 40) {
                    this.vid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
