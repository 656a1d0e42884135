/*
 * Encodes and decodes a family of department messages in protobuf wire format using the nano
 * runtime, from small id keys up to a full department record and lists that pair departments with
 * their users. The classes nest: RecursionDepartmentsData holds RecursionDepartmentData entries,
 * each holding one Department and a WwUser.User array, while Department holds DepartmentExtras,
 * which holds PartyLanguages and its LanguageInfo entries. A write walks this tree depth first,
 * and the runtime puts each nested message's size in front of its bytes as a length prefix, so
 * every computeSerializedSize has to count exactly what the matching writeTo emits. A read runs
 * the mirror path: each mergeFrom loops over tags, fills scalars, recurses into nested messages
 * through readMessage, grows repeated arrays by appending, and hands any other tag to
 * storeUnknownField. The only state shared between instances is the cached zero-length array of
 * each class, built once under InternalNano.LAZY_INIT_LOCK.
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

/**
 * Department messages for the protobuf nano runtime. Every nested class keeps the same contract.
 * clear() sets the defaults. writeTo and computeSerializedSize skip default-valued fields under
 * identical conditions. mergeFrom overlays decoded fields onto the current instance without
 * resetting it first.
 */
public interface WwDepartment {

    /**
     * Key of three unsigned 64-bit ids.
     */
    public static final class DepartmentKey extends ExtendableMessageNano<DepartmentKey> {

        /**
         * Shared zero-length array returned by emptyArray(). It is volatile so the double-checked
         * init below publishes a fully built array to other threads.
         */
        private static volatile DepartmentKey[] _emptyArray;

        /**
         * Field 3, tag 24, written only when non-zero. Declared first but written last, since
         * writeTo and mergeFrom go by field number, not by declaration order.
         */
        public long corpId;

        /**
         * Field 2, tag 16, written only when non-zero, so after decoding a 0 here may mean either
         * a sent 0 or no field at all.
         */
        public long groupId;

        /**
         * Field 1, tag 8, read by mergeFrom as an unsigned 64-bit varint into a signed long, so
         * values of 2^63 and above come back negative while keeping their bits.
         */
        public long partyId;

        /**
         * Returns one cached zero-length array per class, so defaults need no fresh allocation.
         * With length 0 there is nothing in it to change.
         */
        public static DepartmentKey[] emptyArray() {
            // The unlocked null test lets callers skip the lock once the array exists. The second
            // test inside the lock stops two threads that both saw null from each installing its
            // own array, which would briefly leave callers holding different empty arrays.
            if (_emptyArray == null) {
                // The lock object comes from the runtime and is the same one that every emptyArray
                // in this file synchronizes on, so first calls in different classes contend for
                // one lock.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentKey[0];
                    }
                }
            }
            // Reads the volatile field again. It is only assigned while still null, so once set it
            // does not change and every later call returns the same array.
            return _emptyArray;
        }

        /**
         * Leaves the new key in the same state as clear(): ids at 0, no unknown fields, cached
         * size -1.
         */
        public DepartmentKey() {
            this.clear();
        }

        /**
         * Resets every field to its default and drops stored unknown fields. Setting cachedSize to
         * -1 marks the cached size as stale, so the next size request recomputes it. Keep that
         * reset when adding fields. Returns this for chaining.
         */
        public DepartmentKey clear() {
            this.partyId = 0L;
            this.groupId = 0L;
            this.corpId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits field 1, then fields 2 and 3 when non-zero, then stored unknown fields. Example:
         * partyId 5, groupId 0, corpId 7 gives tag 8, value 5, tag 24, value 7, four bytes in all,
         * with groupId left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written with no zero check, unlike every other scalar in this file, so a key with
            // partyId 0 still encodes to two bytes (tag 8, then a one-byte varint 0).
            // computeSerializedSize adds this size unconditionally too. The two must change
            // together, or the length written before an enclosing message will not match the bytes
            // that follow it.
            output.writeUInt64(1, this.partyId);
            if (this.groupId != 0L) {
                output.writeUInt64(2, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(3, this.corpId);
            }
            // Unknown fields stored while parsing are written after the known ones, so a message
            // decoded here and written back keeps fields this class does not name.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the byte count of stored unknown fields, which super.writeTo emits last,
            // then adds each known field under the same test writeTo applies. For the example key
            // above this gives 0 + 2 + 2 = 4.
            int size = super.computeSerializedSize();
            // computeUInt64Size counts one tag byte for field numbers up to 15 plus the varint
            // length, from 1 to 10 bytes. Example: partyId 300 needs two varint bytes, so this
            // adds 3.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyId);
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpId);
            }
            return size;
        }

        @Override
        public DepartmentKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number shifted left by three and ORed with the wire type, so
            // 8, 16 and 24 are fields 1, 2 and 3 as varints. readTag returns 0 at the end of the
            // input or of a limit set by an enclosing readMessage, which ends the loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Overwrites rather than combines, so if field 1 appears twice the last
                        // value wins. groupId and corpId behave the same way below.
                        this.partyId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    default: {
                        // storeUnknownField keeps or skips a field this class does not name. A
                        // false result means an end-group tag was read, which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance and throws
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static DepartmentKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentKey(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0. The caller sets the
         * position and any limit beforehand.
         */
        public static DepartmentKey parseFrom(CodedInputByteBufferNano input) throws IOException {
            // The new instance starts cleared by its constructor, so any field absent from the
            // stream stays at 0 in the result.
            return new DepartmentKey().mergeFrom(input);
        }
    }

    /**
     * List of keys. Each one is a separate occurrence of field 1 (tag 10, length-delimited).
     */
    public static final class DepartmentKeys extends ExtendableMessageNano<DepartmentKeys> {

        /**
         * Separate from DepartmentKey's cache. Each class holds its own typed zero-length array.
         */
        private static volatile DepartmentKeys[] _emptyArray;

        /**
         * Field 1 as a repeated message. Java arrays cannot grow, so mergeFrom installs a longer
         * copy for each run it decodes, and code adding keys by hand has to build a new array the
         * same way.
         */
        public DepartmentKey[] keys;

        /**
         * Same double-checked creation as DepartmentKey.emptyArray, under the same shared lock.
         */
        public static DepartmentKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentKeys[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentKeys() {
            this.clear();
        }

        /**
         * Drops this message's reference to the current key array without touching the keys in it,
         * so another holder of that array still sees them.
         */
        public DepartmentKeys clear() {
            // The default is the shared empty array rather than null, so readers can iterate
            // without a null check. writeTo still accepts null.
            this.keys = DepartmentKey.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped here and in computeSerializedSize, so they disappear on a
            // round trip.
            if (this.keys != null && this.keys.length > 0) {
                // The length test only avoids entering the loop, since an empty array would write
                // nothing either way. Keys go out in array order, so decoding gives back the same
                // order minus any null entries.
                for (int i = 0; i < this.keys.length; i++) {
                    DepartmentKey element = this.keys[i];
                    if (element != null) {
                        // writeMessage emits tag 10, the element's size as a varint, then the
                        // element's bytes. Example: a key with only partyId 5 has size 2, so it
                        // takes 1 + 1 + 2 = 4 bytes here.
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.keys != null && this.keys.length > 0) {
                for (int i = 0; i < this.keys.length; i++) {
                    DepartmentKey element = this.keys[i];
                    if (element != null) {
                        // computeMessageSize counts the tag byte, the length varint and the
                        // element's own size, the same three parts writeMessage emits. For the
                        // example key that is 4.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DepartmentKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. A field-1 value sent with another wire
                    // type, such as a varint under tag 8, does not match here and goes to
                    // storeUnknownField.
                    case 10: {
                        // Counts the consecutive tag-10 entries, including the one whose tag was
                        // just read, then rewinds the input to that first payload so the loop
                        // below can read them in order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Decoded keys are appended after any existing ones instead of replacing
                        // them. Example: 2 keys already present and a run of 3 on the wire give an
                        // array of 5, with the new keys at indices 2 to 4.
                        int i = this.keys == null ? 0 : this.keys.length;
                        DepartmentKey[] newArray = new DepartmentKey[i + arrayLength];
                        // Skipped when nothing came before, whether keys was null or the shared
                        // empty default.
                        if (i != 0) {
                            System.arraycopy(this.keys, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next element's tag 10, which the count above has already seen. The last
                        // element is read without that call, so the outer loop reads whatever tag
                        // ends the run.
                        for (; i < newArray.length - 1; i++) {
                            // Each slot gets a fresh key, so readMessage fills it from defaults.
                            // readMessage reads the length prefix and limits the input to it while
                            // the key's own mergeFrom runs, which is why that loop sees readTag
                            // return 0 at the element's end.
                            newArray[i] = new DepartmentKey();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new DepartmentKey();
                        input.readMessage(newArray[i]);
                        // A new array is installed on every run, so a reference to the old array
                        // taken before merging does not see the added keys.
                        this.keys = newArray;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes the whole array as one DepartmentKeys. Keys spread over several runs, with other
         * fields between them, all end up in the one keys array in wire order.
         */
        public static DepartmentKeys parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentKeys(), data);
        }

        public static DepartmentKeys parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentKeys().mergeFrom(input);
        }
    }

    /**
     * Pair of unsigned 64-bit ids. Both are omitted when 0, so an all-default value encodes to
     * nothing beyond any unknown fields.
     */
    public static final class GroupCorpId extends ExtendableMessageNano<GroupCorpId> {

        private static volatile GroupCorpId[] _emptyArray;

        /**
         * Field 1, tag 8. In DepartmentKey a field with the same name is field 2, so the two
         * classes decode groupId from different tags, because the wire carries numbers, not names.
         */
        public long groupId;

        /**
         * Field 2, tag 16, where DepartmentKey uses field 3 for its corpId.
         */
        public long corpId;

        public static GroupCorpId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCorpId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupCorpId() {
            this.clear();
        }

        /**
         * Both ids return to 0, which writeTo omits.
         */
        public GroupCorpId clear() {
            this.groupId = 0L;
            this.corpId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: groupId 3 and corpId 0 produce tag 8 then value 3, two bytes, and
            // computeSerializedSize returns 2 for the same instance.
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(2, this.corpId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
            }
            return size;
        }

        @Override
        public GroupCorpId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 8 sets groupId and tag 16 sets corpId, each overwriting any earlier value. Any
            // other tag is kept or skipped by storeUnknownField.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupCorpId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCorpId(), data);
        }

        public static GroupCorpId parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCorpId().mergeFrom(input);
        }
    }

    /**
     * Two byte fields kept as byte[] rather than String. No character decoding happens here, and
     * reading the bytes is left to the caller.
     */
    public static final class DepartmentPathInfo extends ExtendableMessageNano<DepartmentPathInfo> {

        private static volatile DepartmentPathInfo[] _emptyArray;

        /**
         * Field 1, tag 10. Omitted on write when its length is 0, so decoding such a value leaves
         * the shared EMPTY_BYTES default in place rather than a fresh empty array.
         */
        public byte[] briefName;

        /**
         * Field 2, tag 18, with the same zero-length rule as briefName.
         */
        public byte[] fullName;

        public static DepartmentPathInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentPathInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentPathInfo() {
            this.clear();
        }

        /**
         * Both fields point at the one shared EMPTY_BYTES array. It has no elements, so sharing it
         * lets no data pass between instances.
         */
        public DepartmentPathInfo clear() {
            this.briefName = WireFormatNano.EMPTY_BYTES;
            this.fullName = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array is left off the wire, not
            // only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.briefName, WireFormatNano.EMPTY_BYTES)) {
                // writeBytes emits tag 10, the array length as a varint, then the bytes. Example:
                // a 3-byte briefName takes 1 + 1 + 3 = 5 bytes.
                output.writeBytes(1, this.briefName);
            }
            if (!Arrays.equals(this.fullName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fullName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeBytesSize counts the same tag, length prefix and payload, so for the 3-byte
            // example it returns 5.
            if (!Arrays.equals(this.briefName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.briefName);
            }
            if (!Arrays.equals(this.fullName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fullName);
            }
            return size;
        }

        @Override
        public DepartmentPathInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 and 18 are fields 1 and 2 with wire type 2 (length-delimited).
                    case 10: {
                        // A later occurrence replaces the earlier bytes instead of appending to
                        // them. fullName below behaves the same way.
                        this.briefName = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.fullName = input.readBytes();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DepartmentPathInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentPathInfo(), data);
        }

        public static DepartmentPathInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentPathInfo().mergeFrom(input);
        }
    }

    /**
     * List of path infos. It appends on merge the same way DepartmentKeys does.
     */
    public static final class DepartmentPathInfos extends ExtendableMessageNano<DepartmentPathInfos> {

        private static volatile DepartmentPathInfos[] _emptyArray;

        /**
         * Field 1 as a repeated message, one DepartmentPathInfo per occurrence.
         */
        public DepartmentPathInfo[] infos;

        public static DepartmentPathInfos[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentPathInfos[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentPathInfos() {
            this.clear();
        }

        /**
         * Like DepartmentKeys.clear, it points infos at the element class's shared empty array.
         */
        public DepartmentPathInfos clear() {
            this.infos = DepartmentPathInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null info is written as tag 10 plus its length and bytes. Example: an info
            // whose briefName has 3 bytes has size 5, so it takes 1 + 1 + 5 = 7 bytes here.
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    DepartmentPathInfo element = this.infos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    DepartmentPathInfo element = this.infos[i];
                    if (element != null) {
                        // Adds the same 7 bytes for that example info, keeping the total equal to
                        // what writeTo emits.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DepartmentPathInfos mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A run ends at the first tag other than 10. If another field sits between
                        // two tag-10 runs, the second run comes through this case again and
                        // appends after the first.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing infos stay in front, and a run of n entries grows the array by
                        // n.
                        int i = this.infos == null ? 0 : this.infos.length;
                        DepartmentPathInfo[] newArray = new DepartmentPathInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        // With no earlier infos and a run of one, newArray.length - 1 is 0, so the
                        // loop body never runs and only the single read below happens.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DepartmentPathInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new DepartmentPathInfo();
                        input.readMessage(newArray[i]);
                        this.infos = newArray;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DepartmentPathInfos parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentPathInfos(), data);
        }

        public static DepartmentPathInfos parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentPathInfos().mergeFrom(input);
        }
    }

    /**
     * Extra attributes of a department. level travels as a uint32. The LEVEL_ constants name the
     * values 1, 2, 6, 7 and 8, but mergeFrom stores whatever number arrives without checking it
     * against them.
     */
    public static final class DepartmentExtras extends ExtendableMessageNano<DepartmentExtras> {

        /**
         * Values for level. 0 matches none of them and is the default, which writeTo leaves off
         * the wire.
         */
        public static final int LEVEL_DEPAT = 1;

        public static final int LEVEL_GROUP = 2;

        /**
         * The set jumps from 2 to 6. The numbers 3 to 5 have no constant here.
         */
        public static final int LEVEL_SYSTEM = 6;

        public static final int LEVEL_CENTER = 7;

        public static final int LEVEL_LINE = 8;

        private static volatile DepartmentExtras[] _emptyArray;

        /**
         * Field 1, tag 8, unsigned 64-bit, omitted when 0.
         */
        public long dualId;

        /**
         * Field 2, tag 16. Each LEVEL_ constant is below 128, so a level set to one of them costs
         * one tag byte and one value byte.
         */
        public int level;

        /**
         * Field 3, tag 24, a count held as unsigned 64-bit and omitted when 0.
         */
        public long redlistUserCount;

        /**
         * Field 4, tag 32, omitted when 0.
         */
        public long groupId;

        /**
         * Field 5, tag 40. The same name is field 2 in GroupCorpId and field 3 in DepartmentKey.
         */
        public long corpId;

        /**
         * Null means absent. Only a non-null value is written, as field 6.
         */
        public WwDepartment.PartyLanguages languageList;

        public static DepartmentExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentExtras() {
            this.clear();
        }

        /**
         * languageList returns to null, not to an empty PartyLanguages, so a cleared instance
         * writes no field 6.
         */
        public DepartmentExtras clear() {
            this.dualId = 0L;
            this.level = 0;
            this.redlistUserCount = 0L;
            this.groupId = 0L;
            this.corpId = 0L;
            this.languageList = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: dualId 1 and level LEVEL_GROUP give tag 8, value 1, tag 16, value 2, four
            // bytes, with fields 3 to 6 left out.
            if (this.dualId != 0L) {
                output.writeUInt64(1, this.dualId);
            }
            if (this.level != 0) {
                output.writeUInt32(2, this.level);
            }
            if (this.redlistUserCount != 0L) {
                output.writeUInt64(3, this.redlistUserCount);
            }
            if (this.groupId != 0L) {
                output.writeUInt64(4, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(5, this.corpId);
            }
            // An empty but non-null PartyLanguages is still written as tag 50 with length 0, which
            // is two bytes. It therefore decodes back as non-null.
            if (this.languageList != null) {
                // writeMessage writes the list's size first, as computed by
                // PartyLanguages.computeSerializedSize, then its entries.
                output.writeMessage(6, this.languageList);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dualId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.dualId);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
            }
            if (this.redlistUserCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.redlistUserCount);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.corpId);
            }
            if (this.languageList != null) {
                // Counts tag 50, the length varint and the list's size. An empty list adds 2 here,
                // matching the two bytes writeTo emits for it.
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.languageList);
            }
            return size;
        }

        @Override
        public DepartmentExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Scalars in this class overwrite on repeat, so the last occurrence of a
                        // field wins.
                        this.dualId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // A wire value above 2^31-1 reads back as a negative int.
                        this.level = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.redlistUserCount = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.corpId = input.readUInt64();
                        break;
                    }
                    // 50 is field 6 with wire type 2. If the field appears more than once, every
                    // occurrence merges into the same instance, so its language entries
                    // accumulate.
                    case 50: {
                        if (this.languageList == null) {
                            this.languageList = new WwDepartment.PartyLanguages();
                        }
                        // readMessage bounds the nested parse to the length prefix, so
                        // PartyLanguages.mergeFrom stops at that boundary and this loop continues
                        // with the next tag of DepartmentExtras.
                        input.readMessage(this.languageList);
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DepartmentExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentExtras(), data);
        }

        public static DepartmentExtras parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentExtras().mergeFrom(input);
        }
    }

    /**
     * Department record. Strings default to "" and are omitted when empty. Booleans are written
     * only when true, and extras only when non-null. After decoding, a 0, "" or false cannot be
     * told apart from a field that was never sent.
     */
    public static final class Department extends ExtendableMessageNano<Department> {

        private static volatile Department[] _emptyArray;

        /**
         * Unsigned 64-bit ids held in Java longs. Values of 2^63 and above appear negative, so
         * ordering comparisons need Long.compareUnsigned.
         */
        public long remoteId;

        /**
         * Field 2, tag 18, UTF-8 on the wire. writeTo and computeSerializedSize call equals on it,
         * so it has to be non-null when encoding. clear() and readString both supply non-null
         * values.
         */
        public String name;

        /**
         * Field 3, tag 24, omitted when 0, so a parent id of 0 decodes the same as no parent
         * field.
         */
        public long parentDepartmentRemoteId;

        /**
         * Field 4, tag 32, written only when true. A true value costs a tag byte and a value byte.
         */
        public boolean hasSon;

        /**
         * Encoded as int32, so a negative count is sign-extended and costs 10 bytes on the wire.
         */
        public int userCount;

        /**
         * Decoded as uint32 into a Java int, so wire values above 2^31-1 read back as negative.
         * modifyTime works the same way.
         */
        public int dispOrder;

        /**
         * Field 7, tag 56.
         */
        public int modifyTime;

        /**
         * This field does not override Object.hashCode(). Fields and methods have separate names
         * in Java.
         */
        public long hashCode;

        /**
         * Field 9, tag 72, unsigned 64-bit.
         */
        public long prevParty;

        /**
         * Field 10, tag 82, a string that has to be non-null when encoding, like name.
         */
        public String fullPath;

        /**
         * Field 12, tag 96. Declared before openapiPartyid, which is field 11, but writeTo follows
         * field numbers, so seq is written after it.
         */
        public long seq;

        /**
         * Field 11, tag 90, non-null when encoding, like name.
         */
        public String openapiPartyid;

        /**
         * Field 13, tag 104, encoded as uint64, unlike userCount, which is int32.
         */
        public long unjoinedUserCount;

        /**
         * Field 14, tag 112, an int32 like userCount, with the same ten-byte cost for negatives.
         */
        public int tcntpartnerUserCount;

        /**
         * Null means absent. When it arrives more than once it is merged into, not replaced.
         */
        public WwDepartment.DepartmentExtras extras;

        /**
         * Field 16, tag 128.
         */
        public boolean isVirtualDepartment;

        /**
         * Field 17, tag 136, encoded as int32.
         */
        public int virtualDepartmentUserCount;

        /**
         * Field 18, tag 144, unsigned 64-bit.
         */
        public long circleId;

        /**
         * Field 19, tag 152.
         */
        public boolean isVirtualGroupDepartment;

        /**
         * Field 100, tag 800. Tag 800 needs two varint bytes, so a true value costs 3 bytes.
         */
        public boolean isSpecialIdDepartment;

        /**
         * Field 101, tag 808, with the same three-byte cost as the flag above when true.
         */
        public boolean isGroupForbidAccess;

        public static Department[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Department[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Department() {
            this.clear();
        }

        /**
         * Strings return to "" and extras to null. Fields 20 to 99 are not declared here, so their
         * tags go through storeUnknownField, and whatever it stored is dropped here too.
         */
        public Department clear() {
            this.remoteId = 0L;
            this.name = "";
            this.parentDepartmentRemoteId = 0L;
            this.hasSon = false;
            this.userCount = 0;
            this.dispOrder = 0;
            this.modifyTime = 0;
            this.hashCode = 0L;
            this.prevParty = 0L;
            this.fullPath = "";
            this.openapiPartyid = "";
            this.seq = 0L;
            this.unjoinedUserCount = 0L;
            this.tcntpartnerUserCount = 0;
            this.extras = null;
            this.isVirtualDepartment = false;
            this.virtualDepartmentUserCount = 0;
            this.circleId = 0L;
            this.isVirtualGroupDepartment = false;
            this.isSpecialIdDepartment = false;
            this.isGroupForbidAccess = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: a remoteId of 2^63 is a negative long, so it passes the non-zero test and
            // takes a tag byte plus ten varint bytes.
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            // Uses equals rather than a reference check, so any empty string is omitted, however
            // it was created.
            if (!this.name.equals("")) {
                // writeString prefixes the UTF-8 byte count, not the char count. Example: two
                // characters in the range U+0800 to U+FFFF take six bytes, so the field costs 1 +
                // 1 + 6 = 8.
                output.writeString(2, this.name);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                output.writeUInt64(3, this.parentDepartmentRemoteId);
            }
            if (this.hasSon) {
                // writeBool emits the value 1 here, since the test lets only true through.
                output.writeBool(4, this.hasSon);
            }
            if (this.userCount != 0) {
                output.writeInt32(5, this.userCount);
            }
            if (this.dispOrder != 0) {
                // A negative dispOrder passes the non-zero test and goes out as its 32-bit
                // unsigned pattern in five varint bytes, and readUInt32 returns the same int.
                output.writeUInt32(6, this.dispOrder);
            }
            if (this.modifyTime != 0) {
                output.writeUInt32(7, this.modifyTime);
            }
            if (this.hashCode != 0L) {
                output.writeUInt64(8, this.hashCode);
            }
            if (this.prevParty != 0L) {
                output.writeUInt64(9, this.prevParty);
            }
            if (!this.fullPath.equals("")) {
                output.writeString(10, this.fullPath);
            }
            if (!this.openapiPartyid.equals("")) {
                output.writeString(11, this.openapiPartyid);
            }
            if (this.seq != 0L) {
                output.writeUInt64(12, this.seq);
            }
            if (this.unjoinedUserCount != 0L) {
                output.writeUInt64(13, this.unjoinedUserCount);
            }
            if (this.tcntpartnerUserCount != 0) {
                output.writeInt32(14, this.tcntpartnerUserCount);
            }
            if (this.extras != null) {
                // The length prefix for extras comes from its own computeSerializedSize, so any
                // change in how DepartmentExtras encodes also changes the size of this field.
                output.writeMessage(15, this.extras);
            }
            // Fields 16 and up have tags of 128 or more, which take two varint bytes. Each true
            // flag here therefore costs 3 bytes.
            if (this.isVirtualDepartment) {
                output.writeBool(16, this.isVirtualDepartment);
            }
            if (this.virtualDepartmentUserCount != 0) {
                output.writeInt32(17, this.virtualDepartmentUserCount);
            }
            if (this.circleId != 0L) {
                output.writeUInt64(18, this.circleId);
            }
            if (this.isVirtualGroupDepartment) {
                output.writeBool(19, this.isVirtualGroupDepartment);
            }
            // Field 100 gives tag 100 << 3 | 0 = 800, which mergeFrom matches.
            if (this.isSpecialIdDepartment) {
                output.writeBool(100, this.isSpecialIdDepartment);
            }
            // Field 101 gives tag 808.
            if (this.isGroupForbidAccess) {
                output.writeBool(101, this.isGroupForbidAccess);
            }
            // Stored unknown fields follow field 101, so after a round trip they may come after
            // known fields with higher numbers. Protobuf readers accept fields in any order.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Walks the fields in the same order and under the same tests as writeTo. The length
            // prefix that an enclosing RecursionDepartmentData writes for this record comes from
            // this sum.
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (!this.name.equals("")) {
                // computeStringSize uses the UTF-8 byte count, so it agrees with writeString for
                // any non-null string.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.parentDepartmentRemoteId);
            }
            if (this.hasSon) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasSon);
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.userCount);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.dispOrder);
            }
            if (this.modifyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.modifyTime);
            }
            if (this.hashCode != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.hashCode);
            }
            if (this.prevParty != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.prevParty);
            }
            if (!this.fullPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fullPath);
            }
            if (!this.openapiPartyid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.openapiPartyid);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.seq);
            }
            if (this.unjoinedUserCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.unjoinedUserCount);
            }
            if (this.tcntpartnerUserCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.tcntpartnerUserCount);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.extras);
            }
            if (this.isVirtualDepartment) {
                // For fields 16 to 19 the tag alone takes two bytes, so each of these checks adds
                // at least 3 when it passes.
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.isVirtualDepartment);
            }
            if (this.virtualDepartmentUserCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.virtualDepartmentUserCount);
            }
            if (this.circleId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(18, this.circleId);
            }
            if (this.isVirtualGroupDepartment) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.isVirtualGroupDepartment);
            }
            if (this.isSpecialIdDepartment) {
                // Tag 800 also needs two bytes, so a true flag adds 3.
                size += CodedOutputByteBufferNano.computeBoolSize(100, this.isSpecialIdDepartment);
            }
            if (this.isGroupForbidAccess) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.isGroupForbidAccess);
            }
            return size;
        }

        @Override
        public Department mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags not listed below go to storeUnknownField and do not set any field. That
            // includes a known field number sent with another wire type, such as 10 for field 1 as
            // length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // readString decodes UTF-8. A second name field replaces the first.
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.parentDepartmentRemoteId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.hasSon = input.readBool();
                        break;
                    }
                    case 40: {
                        // readInt32 keeps the low 32 bits of the varint, so the ten-byte form of a
                        // negative count reads back as that count.
                        this.userCount = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.dispOrder = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.modifyTime = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.hashCode = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.prevParty = input.readUInt64();
                        break;
                    }
                    case 82: {
                        this.fullPath = input.readString();
                        break;
                    }
                    case 90: {
                        this.openapiPartyid = input.readString();
                        break;
                    }
                    case 96: {
                        this.seq = input.readUInt64();
                        break;
                    }
                    case 104: {
                        this.unjoinedUserCount = input.readUInt64();
                        break;
                    }
                    case 112: {
                        this.tcntpartnerUserCount = input.readInt32();
                        break;
                    }
                    // 122 is field 15 with wire type 2. The existing extras are merged into, so
                    // fields missing from this occurrence keep their earlier values.
                    case 122: {
                        if (this.extras == null) {
                            this.extras = new WwDepartment.DepartmentExtras();
                        }
                        // The nested parse stops at the extras' length prefix, and this loop then
                        // goes on with the record's next tag.
                        input.readMessage(this.extras);
                        break;
                    }
                    // Tags 128 to 152 are fields 16 to 19 as varints.
                    case 128: {
                        // readBool treats any non-zero varint as true, so a sender's 2 reads back
                        // as true and is written as 1 afterwards.
                        this.isVirtualDepartment = input.readBool();
                        break;
                    }
                    case 136: {
                        this.virtualDepartmentUserCount = input.readInt32();
                        break;
                    }
                    case 144: {
                        this.circleId = input.readUInt64();
                        break;
                    }
                    case 152: {
                        this.isVirtualGroupDepartment = input.readBool();
                        break;
                    }
                    // 800 is 100 << 3 and 808 is 101 << 3. Both are varints.
                    case 800: {
                        // Same readBool rule. Tag 800 arrives as two bytes, which readTag combines
                        // into one int before this switch sees it.
                        this.isSpecialIdDepartment = input.readBool();
                        break;
                    }
                    case 808: {
                        this.isGroupForbidAccess = input.readBool();
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Department parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Department(), data);
        }

        public static Department parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Department().mergeFrom(input);
        }
    }

    /**
     * List of department-with-users entries, each written as field 1. A run of entries is appended
     * after existing ones.
     */
    public static final class RecursionDepartmentsData extends ExtendableMessageNano<RecursionDepartmentsData> {

        private static volatile RecursionDepartmentsData[] _emptyArray;

        /**
         * Field 1 as a repeated message. Each entry holds one department and its users.
         */
        public WwDepartment.RecursionDepartmentData[] datas;

        public static RecursionDepartmentsData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecursionDepartmentsData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecursionDepartmentsData() {
            this.clear();
        }

        /**
         * Points datas at RecursionDepartmentData's shared empty array.
         */
        public RecursionDepartmentsData clear() {
            this.datas = WwDepartment.RecursionDepartmentData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.datas != null && this.datas.length > 0) {
                for (int i = 0; i < this.datas.length; i++) {
                    WwDepartment.RecursionDepartmentData element = this.datas[i];
                    if (element != null) {
                        // writeMessage needs the entry's size before its bytes, and that size
                        // covers the department and every user inside the entry.
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.datas != null && this.datas.length > 0) {
                for (int i = 0; i < this.datas.length; i++) {
                    WwDepartment.RecursionDepartmentData element = this.datas[i];
                    if (element != null) {
                        // Sizes nest: this adds each entry's tag, length prefix and full size, and
                        // each entry's size already includes its department and users.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RecursionDepartmentsData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Example: three entries in a row followed by the end of input give
                        // arrayLength 3. The loop below reads two of them with a trailing readTag
                        // each, and the third is read after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing entries keep their positions, and new ones follow them.
                        int i = this.datas == null ? 0 : this.datas.length;
                        WwDepartment.RecursionDepartmentData[] newArray = new WwDepartment.RecursionDepartmentData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.datas, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwDepartment.RecursionDepartmentData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwDepartment.RecursionDepartmentData();
                        input.readMessage(newArray[i]);
                        this.datas = newArray;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RecursionDepartmentsData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecursionDepartmentsData(), data);
        }

        public static RecursionDepartmentsData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecursionDepartmentsData().mergeFrom(input);
        }
    }

    /**
     * One department together with its users. A null department is absent and is not written.
     */
    public static final class RecursionDepartmentData extends ExtendableMessageNano<RecursionDepartmentData> {

        private static volatile RecursionDepartmentData[] _emptyArray;

        /**
         * Field 1, tag 10. On decode, repeated occurrences merge into one Department rather than
         * forming a list.
         */
        public WwDepartment.Department department;

        /**
         * Field 2, tag 18, one WwUser.User per occurrence, defaulting to that class's shared empty
         * array.
         */
        public WwUser.User[] users;

        public static RecursionDepartmentData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecursionDepartmentData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecursionDepartmentData() {
            this.clear();
        }

        /**
         * department returns to null and users to the empty array, so a cleared entry encodes to
         * nothing beyond unknown fields.
         */
        public RecursionDepartmentData clear() {
            this.department = null;
            this.users = WwUser.User.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.department != null) {
                // Written before the users, but mergeFrom switches on each tag, so input with
                // users first decodes the same way.
                output.writeMessage(1, this.department);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    WwUser.User element = this.users[i];
                    if (element != null) {
                        // Users go out in array order as separate tag-18 occurrences, and null
                        // entries are skipped.
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.department != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.department);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    WwUser.User element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RecursionDepartmentData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field-1 occurrence merges into the existing department and
                        // updates only the fields it carries. Example: a later occurrence with
                        // only a name leaves the remoteId from the first in place.
                        if (this.department == null) {
                            this.department = new WwDepartment.Department();
                        }
                        input.readMessage(this.department);
                        break;
                    }
                    case 18: {
                        // The tag passed in must match the case label (18, field 2,
                        // length-delimited). Otherwise the run is miscounted.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Users are appended. Example: 4 existing users and a run of 2 give 6.
                        int i = this.users == null ? 0 : this.users.length;
                        // Existing users stay at indices 0 to i-1, and the new ones fill the rest.
                        WwUser.User[] newArray = new WwUser.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUser.User();
                            // Each user is parsed by WwUser.User's own mergeFrom inside the limit
                            // that readMessage sets.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwUser.User();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RecursionDepartmentData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecursionDepartmentData(), data);
        }

        public static RecursionDepartmentData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecursionDepartmentData().mergeFrom(input);
        }
    }

    /**
     * Names of a party per language. Entries are appended on merge like the other lists.
     */
    public static final class PartyLanguages extends ExtendableMessageNano<PartyLanguages> {

        private static volatile PartyLanguages[] _emptyArray;

        /**
         * Field 1 as a repeated message, one LanguageInfo per occurrence.
         */
        public WwDepartment.PartyLanguages.LanguageInfo[] info;

        public static PartyLanguages[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyLanguages[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PartyLanguages() {
            this.clear();
        }

        public PartyLanguages clear() {
            // The default is the shared empty array, and its length is 0.
            this.info = WwDepartment.PartyLanguages.LanguageInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Entries go out in array order as tag-10 occurrences, skipping nulls.
            if (this.info != null && this.info.length > 0) {
                for (int i = 0; i < this.info.length; i++) {
                    WwDepartment.PartyLanguages.LanguageInfo element = this.info[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.info != null && this.info.length > 0) {
                for (int i = 0; i < this.info.length; i++) {
                    WwDepartment.PartyLanguages.LanguageInfo element = this.info[i];
                    if (element != null) {
                        // Adds each entry's tag, length prefix and size. Example: an entry with
                        // languageType 1 and a 2-byte partyName has size 2 + 4 = 6, so it adds 1 +
                        // 1 + 6 = 8.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PartyLanguages mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // When this list sits in DepartmentExtras and field 6 arrives twice, this
                        // case runs once for each occurrence and appends each time, which is how
                        // the entries accumulate.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.info == null ? 0 : this.info.length;
                        WwDepartment.PartyLanguages.LanguageInfo[] newArray = new WwDepartment.PartyLanguages.LanguageInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.info, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwDepartment.PartyLanguages.LanguageInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwDepartment.PartyLanguages.LanguageInfo();
                        input.readMessage(newArray[i]);
                        this.info = newArray;
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PartyLanguages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PartyLanguages(), data);
        }

        public static PartyLanguages parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PartyLanguages().mergeFrom(input);
        }

        /**
         * A language code stored as an unsigned 32-bit value, with the party name as raw bytes. No
         * mapping from the code to a language is defined here.
         */
        public static final class LanguageInfo extends ExtendableMessageNano<LanguageInfo> {

            private static volatile LanguageInfo[] _emptyArray;

            /**
             * Field 1, tag 8, stored in an int, so wire values above 2^31-1 come back negative.
             */
            public int languageType;

            /**
             * Field 2, tag 18.
             */
            public byte[] partyName;

            public static LanguageInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LanguageInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public LanguageInfo() {
                this.clear();
            }

            /**
             * Resets to 0 and the shared EMPTY_BYTES, both of which writeTo omits, so a cleared
             * entry has size 0.
             */
            public LanguageInfo clear() {
                this.languageType = 0;
                this.partyName = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // A languageType of 0 is not written, so after decoding it reads the same as an
                // absent value.
                if (this.languageType != 0) {
                    output.writeUInt32(1, this.languageType);
                }
                // A zero-length name is omitted and decodes as empty.
                if (!Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.partyName);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Mirrors writeTo. Example: an entry with languageType 1 and no name has size 2.
                if (this.languageType != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, this.languageType);
                }
                if (!Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.partyName);
                }
                return size;
            }

            @Override
            public LanguageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 8 is field 1 as a varint, and 18 is field 2 length-delimited.
                        case 8: {
                            this.languageType = input.readUInt32();
                            break;
                        }
                        case 18: {
                            // A second occurrence replaces the earlier name rather than appending
                            // to it.
                            this.partyName = input.readBytes();
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static LanguageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LanguageInfo(), data);
            }

            public static LanguageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new LanguageInfo().mergeFrom(input);
            }
        }
    }
}
