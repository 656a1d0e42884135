/*
 * Defines two protobuf nano message types for lists of per-conversation message summaries, each
 * with hand-written serialization and parsing. CorpMsgList holds a repeated field 1 of CoprMsgInfo
 * entries. Each CoprMsgInfo holds a vid, an unread count and flag, a repeated list of Message
 * objects and one optional last Message. Callers build or parse a list through parseFrom or
 * mergeFrom, then serialize it with computeSerializedSize and writeTo. Both of those skip null
 * array slots and default-valued scalars.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.model.pb.WwMessage.Message;

import java.io.IOException;

public interface OtherCorpMsg {

    /**
     * Wire layout is one field: field 1, length-delimited, repeated CoprMsgInfo.
     */
    final class CorpMsgList extends ExtendableMessageNano<CorpMsgList> {
        /**
         * Volatile with a double-checked lock so every caller shares one zero-length array after
         * the first call.
         */
        private static volatile CorpMsgList[] _emptyArray;
        public CoprMsgInfo[] corpMsgInfo;

        public static CorpMsgList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpMsgList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpMsgList() {
            clear();
        }

        /**
         * Resets to the empty state and returns this so calls can be chained; the constructor
         * relies on it.
         */
        public CorpMsgList clear() {
            this.corpMsgInfo = CoprMsgInfo.emptyArray();
            this.unknownFieldData = null;
            // A cachedSize of -1 means the size is stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null slots are skipped, so an array such as {a, null, b} is written as two entries.
            if (this.corpMsgInfo != null && this.corpMsgInfo.length > 0) {
                for (int i = 0; i < this.corpMsgInfo.length; i++) {
                    CoprMsgInfo coprMsgInfo = this.corpMsgInfo[i];
                    if (coprMsgInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, coprMsgInfo);
                    }
                }
            }
            // Writes any unknown fields kept from parsing after the known ones, so they survive a
            // round trip.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Must count exactly the same entries that writeTo emits, including skipping null slots.
         */
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.corpMsgInfo != null && this.corpMsgInfo.length > 0) {
                for (int i = 0; i < this.corpMsgInfo.length; i++) {
                    CoprMsgInfo coprMsgInfo = this.corpMsgInfo[i];
                    if (coprMsgInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, coprMsgInfo);
                    }
                }
            }
            return computeSerializedSize;
        }

        /**
         * Merges rather than replaces: entries parsed here are appended after any corpMsgInfo
         * already present.
         */
        public CorpMsgList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // Tag 0 marks the end of the input.
                if (readTag == 0) {
                    break;
                } else if (readTag == 10) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). This counts how many
                    // consecutive field-1 tags follow without consuming them, so the array can be
                    // grown once.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int length = this.corpMsgInfo == null ? 0 : this.corpMsgInfo.length;
                    // Example: with 2 existing entries and 3 incoming, the new array has 5 slots
                    // and parsing fills indices 2 to 4.
                    CoprMsgInfo[] coprMsgInfoArr = new CoprMsgInfo[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.corpMsgInfo, 0, coprMsgInfoArr, 0, length);
                    }
                    while (true) {
                        int i = length;
                        // The last slot is read without reading another tag, so the outer loop's
                        // readTag picks up whatever field comes next.
                        if (i >= coprMsgInfoArr.length - 1) {
                            coprMsgInfoArr[i] = new CoprMsgInfo();
                            codedInputByteBufferNano.readMessage(coprMsgInfoArr[i]);
                            this.corpMsgInfo = coprMsgInfoArr;
                            break;
                        } else {
                            coprMsgInfoArr[i] = new CoprMsgInfo();
                            codedInputByteBufferNano.readMessage(coprMsgInfoArr[i]);
                            // Consumes the repeated tag that sits between two consecutive entries;
                            // its value is already known to be 10.
                            codedInputByteBufferNano.readTag();
                            length = i + 1;
                        }
                    }
                } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                    // storeUnknownField returns false on an end-group tag, which stops parsing;
                    // other unknown fields are stored and the loop continues.
                    break;
                }
            }
            return this;
        }

        /**
         * Parses a whole byte array into a fresh instance; read failures surface as
         * InvalidProtocolBufferNanoException.
         */
        public static CorpMsgList parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            return (CorpMsgList) MessageNano.mergeFrom(new CorpMsgList(), bArr);
        }

        /**
         * Reads from the buffer's current position until tag 0 or an end-group tag.
         */
        public static CorpMsgList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CorpMsgList().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Fields 1 to 5 are vid (uint64), unreadCount (uint32), unread (bool), message (repeated), and
     * lastMessage (single, optional).
     */
    final class CoprMsgInfo extends ExtendableMessageNano<CoprMsgInfo> {
        private static volatile CoprMsgInfo[] _emptyArray;
        public Message lastMessage;
        public Message[] message;
        public boolean unread;
        public int unreadCount;
        public long vid;

        public static CoprMsgInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CoprMsgInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CoprMsgInfo() {
            clear();
        }

        /**
         * Sets every field to its proto default. lastMessage becomes null rather than an empty
         * Message, so it is omitted when written.
         */
        public CoprMsgInfo clear() {
            this.vid = 0;
            this.unreadCount = 0;
            this.unread = false;
            this.message = Message.emptyArray();
            this.lastMessage = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Default values (0, false, empty or null) are never written, matching proto3-style
            // encoding. A zero vid parsed back therefore looks the same as an absent one.
            if (this.vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.vid);
            }
            if (this.unreadCount != 0) {
                codedOutputByteBufferNano.writeUInt32(2, this.unreadCount);
            }
            if (this.unread) {
                codedOutputByteBufferNano.writeBool(3, this.unread);
            }
            // Each non-null Message is written as its own field-4 entry, in array order.
            if (this.message != null && this.message.length > 0) {
                for (int i = 0; i < this.message.length; i++) {
                    Message message = this.message[i];
                    if (message != null) {
                        codedOutputByteBufferNano.writeMessage(4, message);
                    }
                }
            }
            // lastMessage is written only when present, as a single field-5 entry after the
            // repeated ones.
            if (this.lastMessage != null) {
                codedOutputByteBufferNano.writeMessage(5, this.lastMessage);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.vid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.unreadCount != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.unreadCount);
            }
            if (this.unread) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(3, this.unread);
            }
            if (this.message != null && this.message.length > 0) {
                int i = computeSerializedSize;
                for (int i2 = 0; i2 < this.message.length; i2++) {
                    Message message = this.message[i2];
                    if (message != null) {
                        i += CodedOutputByteBufferNano.computeMessageSize(4, message);
                    }
                }
                computeSerializedSize = i;
            }
            // Adds the field-5 size last, mirroring the order used in writeTo.
            return this.lastMessage != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(5, this.lastMessage) : computeSerializedSize;
        }

        /**
         * Scalar fields overwrite earlier values, while message entries append. lastMessage is
         * merged into an existing instance rather than replaced.
         */
        public CoprMsgInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1 to 3 with varint wire type 0.
                    case 8:
                        this.vid = codedInputByteBufferNano.readUInt64();
                        break;
                    case 16:
                        this.unreadCount = codedInputByteBufferNano.readUInt32();
                        break;
                    case 24:
                        this.unread = codedInputByteBufferNano.readBool();
                        break;
                    case 34:
                        // Tag 34 is field 4, length-delimited. It uses the same count, grow and
                        // append scheme as the list parser, so a run of n consecutive entries
                        // costs one array allocation.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 34);
                        int length = this.message == null ? 0 : this.message.length;
                        Message[] messageArr = new Message[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.message, 0, messageArr, 0, length);
                        }
                        while (true) {
                            int i = length;
                            // Only the final entry of the run skips the readTag call, leaving the
                            // next unrelated tag for the switch.
                            if (i >= messageArr.length - 1) {
                                messageArr[i] = new Message();
                                codedInputByteBufferNano.readMessage(messageArr[i]);
                                this.message = messageArr;
                                break;
                            } else {
                                messageArr[i] = new Message();
                                codedInputByteBufferNano.readMessage(messageArr[i]);
                                codedInputByteBufferNano.readTag();
                                length = i + 1;
                            }
                        }
                        break;
                    case 42:
                        // Tag 42 is field 5. A second occurrence merges its fields into the same
                        // Message instead of discarding the first.
                        if (this.lastMessage == null) {
                            this.lastMessage = new Message();
                        }
                        codedInputByteBufferNano.readMessage(this.lastMessage);
                        break;
                    default:
                        // Unknown tags are kept in unknownFieldData, so later writeTo calls
                        // re-emit them.
                        if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Same byte-array entry point as CorpMsgList.parseFrom, for a single entry.
         */
        public static CoprMsgInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            return (CoprMsgInfo) MessageNano.mergeFrom(new CoprMsgInfo(), bArr);
        }

        /**
         * Builds a new entry and fills it from the buffer until tag 0 or an end-group tag.
         */
        public static CoprMsgInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CoprMsgInfo().mergeFrom(codedInputByteBufferNano);
        }
    }
}
