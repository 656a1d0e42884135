package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the message classes as nested types and declares no members of its own.
 */
public interface WwNewHomeSchool {

    /**
     * Message with one repeated field 1 of SchoolPartyUserInfoPair entries.
     */
    public static final class SchoolPartyUserInfoPairList extends ExtendableMessageNano<SchoolPartyUserInfoPairList> {
        /**
         * Volatile so that the unsynchronized first check in emptyArray sees a fully built array.
         */
        private static volatile SchoolPartyUserInfoPairList[] _emptyArray;
        public SchoolPartyUserInfoPair[] list;

        public SchoolPartyUserInfoPairList() {
            clear();
        }

        public static SchoolPartyUserInfoPairList[] emptyArray() {
            // Double-checked lazy init. A zero-length array has no contents that can change, so
            // one instance is handed to every caller.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoPairList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Reads until the end of the input or an end-group tag, so the buffer's limit decides
            // where the message stops.
            return new SchoolPartyUserInfoPairList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoPairList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes do not form a well-formed
            // message.
            return (SchoolPartyUserInfoPairList) MessageNano.mergeFrom(new SchoolPartyUserInfoPairList(), bytes);
        }

        public SchoolPartyUserInfoPairList clear() {
            // Starts from the shared empty array rather than null. Readers still check for null
            // because the field is public and can be set to null.
            this.list = SchoolPartyUserInfoPair.emptyArray();
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so it is recomputed on next use.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
            // Null entries are skipped here and in writeTo alike. The two must agree entry for
            // entry, because a length prefix written for this message is built from this size.
            if (schoolPartyUserInfoPairArr != null && schoolPartyUserInfoPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoPair schoolPartyUserInfoPair = schoolPartyUserInfoPairArr2[i];
                    if (schoolPartyUserInfoPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserInfoPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoPairList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag returns 0 at the end of the input, so parsing stops with whatever has
                // been merged so far. An empty buffer leaves the list empty.
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message. Any
                // other tag goes to the unknown-field store, including field 1 sent with a
                // different wire type.
                if (readTag != 10) {
                    // storeUnknownField returns false on an end-group tag, and that ends this
                    // message when it is nested as a group.
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts how many field 1 entries follow back to back, starting with the one
                    // whose tag was just read. This lets the array grow once per run rather than
                    // once per element. The count is at least 1, and the buffer position is left
                    // where it was, so every element is still read below.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
                    int length = schoolPartyUserInfoPairArr == null ? 0 : schoolPartyUserInfoPairArr.length;
                    // Existing entries are kept and the new run is appended after them, so merging
                    // twice concatenates the lists. For example, 2 entries already held plus a run
                    // of 3 gives an array of 5, with the new entries at indices 2 to 4.
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = new SchoolPartyUserInfoPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserInfoPairArr2, 0, length);
                    }
                    // Each element except the last is followed by a readTag that consumes the tag
                    // of the next element in the same run. The tag after the last element is left
                    // for the outer loop, since it may belong to a different field.
                    while (length < schoolPartyUserInfoPairArr2.length - 1) {
                        schoolPartyUserInfoPairArr2[length] = new SchoolPartyUserInfoPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserInfoPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The final element of the run is read without consuming the tag that follows
                    // it.
                    schoolPartyUserInfoPairArr2[length] = new SchoolPartyUserInfoPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserInfoPairArr2[length]);
                    this.list = schoolPartyUserInfoPairArr2;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
            if (schoolPartyUserInfoPairArr != null && schoolPartyUserInfoPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoPair schoolPartyUserInfoPair = schoolPartyUserInfoPairArr2[i];
                    // A null entry is dropped from the output, so a list holding nulls comes back
                    // shorter after a round trip.
                    if (schoolPartyUserInfoPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserInfoPair);
                    }
                    i++;
                }
            }
            // Known fields are written first, then any unknown fields kept from parsing, so
            // unrecognised data passes through instead of being lost.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Message with one repeated field 1 of SchoolPartyUserInfoVecPair entries. Its wire handling
     * matches SchoolPartyUserInfoPairList.
     */
    public static final class SchoolPartyUserInfoPairVecList extends ExtendableMessageNano<SchoolPartyUserInfoPairVecList> {
        private static volatile SchoolPartyUserInfoPairVecList[] _emptyArray;
        public SchoolPartyUserInfoVecPair[] list;

        public SchoolPartyUserInfoPairVecList() {
            clear();
        }

        public static SchoolPartyUserInfoPairVecList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairVecList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoPairVecList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserInfoPairVecList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoPairVecList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserInfoPairVecList) MessageNano.mergeFrom(new SchoolPartyUserInfoPairVecList(), bytes);
        }

        public SchoolPartyUserInfoPairVecList clear() {
            this.list = SchoolPartyUserInfoVecPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
            if (schoolPartyUserInfoVecPairArr != null && schoolPartyUserInfoVecPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoVecPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoVecPair schoolPartyUserInfoVecPair = schoolPartyUserInfoVecPairArr2[i];
                    if (schoolPartyUserInfoVecPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserInfoVecPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoPairVecList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Uses the same run batching as SchoolPartyUserInfoPairList.mergeFrom. New
                    // entries are appended after the ones already held.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
                    int length = schoolPartyUserInfoVecPairArr == null ? 0 : schoolPartyUserInfoVecPairArr.length;
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = new SchoolPartyUserInfoVecPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserInfoVecPairArr2, 0, length);
                    }
                    while (length < schoolPartyUserInfoVecPairArr2.length - 1) {
                        schoolPartyUserInfoVecPairArr2[length] = new SchoolPartyUserInfoVecPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserInfoVecPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    schoolPartyUserInfoVecPairArr2[length] = new SchoolPartyUserInfoVecPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserInfoVecPairArr2[length]);
                    this.list = schoolPartyUserInfoVecPairArr2;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
            if (schoolPartyUserInfoVecPairArr != null && schoolPartyUserInfoVecPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoVecPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoVecPair schoolPartyUserInfoVecPair = schoolPartyUserInfoVecPairArr2[i];
                    if (schoolPartyUserInfoVecPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserInfoVecPair);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field 1 is an optional party and field 2 is a repeated list of WwUser$User members.
     */
    public static final class SchoolPartyUserInfoVecPair extends ExtendableMessageNano<SchoolPartyUserInfoVecPair> {
        private static volatile SchoolPartyUserInfoVecPair[] _emptyArray;
        public WwUser$User[] member;
        public SchoolParty party;

        public SchoolPartyUserInfoVecPair() {
            clear();
        }

        public static SchoolPartyUserInfoVecPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoVecPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoVecPair parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserInfoVecPair().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoVecPair parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserInfoVecPair) MessageNano.mergeFrom(new SchoolPartyUserInfoVecPair(), bytes);
        }

        public SchoolPartyUserInfoVecPair clear() {
            this.party = null;
            // An empty member array and a null party both serialize to nothing, so a cleared
            // message writes no bytes for its own fields.
            this.member = WwUser$User.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                // Party is counted only when present, matching the check in writeTo.
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolParty);
            }
            WwUser$User[] userArr = this.member;
            if (userArr != null && userArr.length > 0) {
                int i = 0;
                while (true) {
                    WwUser$User[] userArr2 = this.member;
                    if (i >= userArr2.length) {
                        break;
                    }
                    WwUser$User user = userArr2[i];
                    if (user != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, user);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoVecPair mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (party) and tag 18 is field 2 (member, 2 << 3 | 2), both
                // length-delimited.
                if (readTag == 10) {
                    // A repeated party field merges into the same instance instead of replacing
                    // it, so a later occurrence overrides only the fields it carries.
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    codedInputByteBufferNano.readMessage(this.party);
                } else if (readTag != 18) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Uses the same run batching as SchoolPartyUserInfoPairList.mergeFrom, keyed
                    // on tag 18. Members are appended to any already held.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    WwUser$User[] userArr = this.member;
                    int length = userArr == null ? 0 : userArr.length;
                    WwUser$User[] userArr2 = new WwUser$User[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.member, 0, userArr2, 0, length);
                    }
                    // All members but the last consume the next tag of the run; the tag after the
                    // last member is left for the outer loop.
                    while (length < userArr2.length - 1) {
                        userArr2[length] = new WwUser$User();
                        codedInputByteBufferNano.readMessage(userArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    userArr2[length] = new WwUser$User();
                    codedInputByteBufferNano.readMessage(userArr2[length]);
                    this.member = userArr2;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                codedOutputByteBufferNano.writeMessage(1, schoolParty);
            }
            WwUser$User[] userArr = this.member;
            if (userArr != null && userArr.length > 0) {
                int i = 0;
                while (true) {
                    WwUser$User[] userArr2 = this.member;
                    if (i >= userArr2.length) {
                        break;
                    }
                    WwUser$User user = userArr2[i];
                    if (user != null) {
                        codedOutputByteBufferNano.writeMessage(2, user);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field 1 is party and field 2 is user, both optional single messages. A null field is neither
     * counted nor written.
     */
    public static final class SchoolPartyUserPair extends ExtendableMessageNano<SchoolPartyUserPair> {
        private static volatile SchoolPartyUserPair[] _emptyArray;
        public SchoolParty party;
        public WwUser$User user;

        public SchoolPartyUserPair() {
            clear();
        }

        public static SchoolPartyUserPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserPair parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserPair().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserPair parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserPair) MessageNano.mergeFrom(new SchoolPartyUserPair(), bytes);
        }

        public SchoolPartyUserPair clear() {
            this.party = null;
            this.user = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolParty);
            }
            WwUser$User user = this.user;
            // User is counted only when non-null, the same condition writeTo applies.
            return user != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, user) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserPair mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (party) and tag 18 is field 2 (user). A repeat of either
                // merges into the object already held.
                if (readTag == 10) {
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    codedInputByteBufferNano.readMessage(this.party);
                } else if (readTag != 18) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Like party, a second user field merges into the existing object rather than
                    // replacing it.
                    if (this.user == null) {
                        this.user = new WwUser$User();
                    }
                    codedInputByteBufferNano.readMessage(this.user);
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                codedOutputByteBufferNano.writeMessage(1, schoolParty);
            }
            WwUser$User user = this.user;
            if (user != null) {
                codedOutputByteBufferNano.writeMessage(2, user);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Message with one repeated field 1 of SchoolPartyUserPair entries. Its wire handling matches
     * SchoolPartyUserInfoPairList.
     */
    public static final class SchoolPartyUserPairList extends ExtendableMessageNano<SchoolPartyUserPairList> {
        private static volatile SchoolPartyUserPairList[] _emptyArray;
        public SchoolPartyUserPair[] list;

        public SchoolPartyUserPairList() {
            clear();
        }

        public static SchoolPartyUserPairList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserPairList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserPairList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserPairList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserPairList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserPairList) MessageNano.mergeFrom(new SchoolPartyUserPairList(), bytes);
        }

        public SchoolPartyUserPairList clear() {
            this.list = SchoolPartyUserPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
            if (schoolPartyUserPairArr != null && schoolPartyUserPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = this.list;
                    if (i >= schoolPartyUserPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserPair schoolPartyUserPair = schoolPartyUserPairArr2[i];
                    if (schoolPartyUserPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserPairList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Uses the same run batching as SchoolPartyUserInfoPairList.mergeFrom. New
                    // entries are appended after the ones already held.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
                    int length = schoolPartyUserPairArr == null ? 0 : schoolPartyUserPairArr.length;
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = new SchoolPartyUserPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserPairArr2, 0, length);
                    }
                    while (length < schoolPartyUserPairArr2.length - 1) {
                        schoolPartyUserPairArr2[length] = new SchoolPartyUserPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    schoolPartyUserPairArr2[length] = new SchoolPartyUserPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserPairArr2[length]);
                    this.list = schoolPartyUserPairArr2;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
            if (schoolPartyUserPairArr != null && schoolPartyUserPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = this.list;
                    if (i >= schoolPartyUserPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserPair schoolPartyUserPair = schoolPartyUserPairArr2[i];
                    if (schoolPartyUserPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserPair);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
