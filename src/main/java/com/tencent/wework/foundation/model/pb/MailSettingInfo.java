/*
 * Holds mail preferences as a protobuf-nano message whose defaults are not all zero: a sync
 * interval of 1800, picture mode 0, and both booleans true. clear() sets those defaults, and
 * writeTo and computeSerializedSize compare each field against the same values. Changing a default
 * in clear() therefore has to be matched in both methods, or an unchanged field would be written
 * or a changed one skipped. mergeFrom reads the four fields back and keeps unknown tags through
 * the base class.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface MailSettingInfo {

    public static final class MailSetting extends ExtendableMessageNano<MailSetting> {
        private static volatile MailSetting[] _emptyArray;
        /**
         * Picture fetch modes; mergeFrom stores field 2 only when it holds one of these four
         * values.
         */
        public static final int kAll = 0;
        public static final int kEnd = 1000;
        public static final int kNo = 2;
        public static final int kWifi = 1;
        public int fetchPicMode;
        public boolean remind;
        public boolean saveCalendar;
        public int syncInterval;

        public static MailSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailSetting() {
            clear();
        }

        public MailSetting clear() {
            // These defaults decide what writeTo omits, so a freshly cleared message serializes to
            // zero bytes.
            this.syncInterval = 1800;
            this.fetchPicMode = 0;
            this.remind = true;
            this.saveCalendar = true;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only values other than the default are written. 1800 writes nothing, while 600
            // writes tag 8 followed by the varint for 600.
            if (this.syncInterval != 1800) {
                output.writeUInt32(1, this.syncInterval);
            }
            if (this.fetchPicMode != 0) {
                output.writeInt32(2, this.fetchPicMode);
            }
            // The booleans default to true, so each is written only when it is false.
            if (!this.remind) {
                output.writeBool(3, this.remind);
            }
            if (!this.saveCalendar) {
                output.writeBool(4, this.saveCalendar);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.syncInterval != 1800) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.syncInterval);
            }
            if (this.fetchPicMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.fetchPicMode);
            }
            if (!this.remind) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.remind);
            }
            if (!this.saveCalendar) {
                // Mirrors the last test in writeTo; the direct return is the same as adding to
                // size.
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.saveCalendar);
            }
            return size;
        }

        public MailSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readUInt32 returns a Java int, so a wire value above Integer.MAX_VALUE
                        // comes back negative.
                        this.syncInterval = input.readUInt32();
                        break;
                    case 16:
                        // Unlisted values such as 3 are consumed and dropped, leaving fetchPicMode
                        // as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 1000:
                                this.fetchPicMode = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        this.remind = input.readBool();
                        break;
                    case 32:
                        this.saveCalendar = input.readBool();
                        break;
                    default:
                        // An end-group tag makes storeUnknownField return false and ends parsing
                        // early.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance, so fields missing from the data keep
         * the defaults from clear().
         */
        public static MailSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MailSetting) MessageNano.mergeFrom(new MailSetting(), data);
        }

        public static MailSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailSetting().mergeFrom(input);
        }
    }
}
