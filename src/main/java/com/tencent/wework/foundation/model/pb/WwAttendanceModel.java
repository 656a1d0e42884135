/*
 * Defines the attendance check-in message types, which read and write the protocol buffer wire
 * format through the nano runtime, along with plain int codes for check-in states and rule kinds.
 * Each nested class follows one cycle. clear() sets defaults, and mergeFrom reads tags until the
 * end of input and routes each tag to a field. computeSerializedSize and writeTo then walk the
 * same fields in the same order and skip any field still at its default. Container types such as
 * NextCheckStateWrapper, NextCheckStateList and CheckNextBinaryData hold other messages from here
 * and from WwAttendance, so parsing recurses through readMessage and writing recurses through
 * writeMessage. Tags a class does not know are kept by the ExtendableMessageNano base and written
 * back after the known fields.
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
 * Groups every message class as a static nested type next to the shared int constants, so callers
 * reach them as WwAttendanceModel.X without importing each class separately.
 */
public interface WwAttendanceModel {
    /**
     * Three background check-in states numbered 0 to 2. The numbers overlap with the CheckinRule
     * group below, so a raw int only has meaning when read alongside the group it came from.
     */
    public static final int BGCheckinForbidden = 0;
    public static final int BGCheckinNotChecked = 1;
    public static final int BGCheckinChecked = 2;
    /**
     * Set to 100, well outside the 0 to 4 rule kinds that follow, so an error value can never be
     * mistaken for a real rule kind.
     */
    public static final int CheckinRuleError = 100;
    /**
     * Rule kinds 0 through 4. No message in this interface parses or checks these numbers, so
     * holding a value inside this range is up to the callers.
     */
    public static final int CheckinRuleOnlyRamdon = 0;
    public static final int CheckinRuleFix = 1;
    public static final int CheckinRuleFreeByWeb = 2;
    public static final int CheckinRuleUnrestrain = 3;
    public static final int CheckinRuleHardWare = 4;

    /**
     * Member entry with vid as uint64 field 1, and name and headurl as string fields 2 and 3.
     * Unlike the other classes here it holds text as String rather than byte[], so its defaults
     * are empty strings and reads decode UTF-8.
     */
    public final static class BgCheckInMember extends ExtendableMessageNano<BgCheckInMember> {

        /**
         * Shared zero-length array created on first use. It is volatile so that the double-checked
         * lock in emptyArray publishes a fully built array to other threads.
         */
        private static volatile BgCheckInMember[] _emptyArray;
        public long vid;
        public String name;
        public String headurl;

        /**
         * Runs clear() so every field starts at its default and the cached size is marked as not
         * yet computed.
         */
        public BgCheckInMember() {
            this.clear();
        }

        /**
         * Double-checked locking on the runtime-wide LAZY_INIT_LOCK. The unlocked read is the fast
         * path, and the second check inside the lock stops two racing threads from each
         * allocating. Every caller gets the same instance, and since it has length zero no caller
         * can alter it.
         */
        public static BgCheckInMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BgCheckInMember[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Reads from the current position until a 0 tag (end of input) or an end-group tag.
         * Starting from a fresh instance means no earlier values get merged in.
         */
        public static BgCheckInMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new BgCheckInMember()).mergeFrom(input);
        }

        /**
         * Hands a fresh instance to MessageNano.mergeFrom, which wraps the array in a reader and
         * also checks that parsing ended on tag 0. A buffer that stops at a stray end-group tag
         * therefore throws instead of returning a half-read message.
         */
        public static BgCheckInMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BgCheckInMember)MessageNano.mergeFrom(new BgCheckInMember(), data);
        }

        /**
         * Restores defaults, drops any stored unknown fields, and sets cachedSize to -1 so the
         * next getCachedSize call recomputes the size. It returns this so calls can be chained,
         * and the constructor relies on it for initial values.
         */
        public BgCheckInMember clear() {
            this.vid = 0L;
            this.name = "";
            this.headurl = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Starts from the base size, which covers stored unknown fields, and adds each field only
         * when it differs from its default, matching writeTo test for test. Example: vid=5, name
         * "ab" and headurl empty give 2 (tag byte plus one-byte varint) + 4 (tag, length 2, two
         * bytes) = 6 bytes above the base.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }

            // equals is called on name and headurl, so both must be non-null before sizing or
            // writing. clear() and readString only ever store non-null strings.
            if(!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }

            if(!this.headurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.headurl);
            }

            return size;
        }

        /**
         * Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint, and 18 and 26
         * are fields 2 and 3 as length-delimited records. A field number that repeats overwrites
         * the earlier value, so the last one wins.
         */
        public BgCheckInMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 when the input, or the length limit set by an enclosing
                    // message, is used up. This is the normal way out of the loop.
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.headurl = input.readString();
                        break;
                    // Any other tag is copied into unknownFieldData so it survives a
                    // parse-and-write round trip. storeUnknownField returns false only for an
                    // end-group tag, and that ends this message.
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes fields in ascending field-number order under the same default checks as
         * computeSerializedSize, then super.writeTo appends the stored unknown fields. Changing a
         * condition in only one of these two methods would make the length prefix an enclosing
         * message writes disagree with the bytes that follow it.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }

            if(!this.name.equals("")) {
                output.writeString(2, this.name);
            }

            if(!this.headurl.equals("")) {
                output.writeString(3, this.headurl);
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds only a repeated AdminStatisticsDayDisplayData under field 1 (tag 10), so a list of
     * rows can travel as a single message.
     */
    public final static class AdminStatisticsDayDisplayDataList extends ExtendableMessageNano<AdminStatisticsDayDisplayDataList> {

        private static volatile AdminStatisticsDayDisplayDataList[] _emptyArray;
        /**
         * Never null after clear(); it starts as the shared empty array. Null elements are skipped
         * both in the size and on write, so they drop out silently.
         */
        public AdminStatisticsDayDisplayData[] list;

        public AdminStatisticsDayDisplayDataList() {
            this.clear();
        }

        public static AdminStatisticsDayDisplayDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminStatisticsDayDisplayDataList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static AdminStatisticsDayDisplayDataList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new AdminStatisticsDayDisplayDataList()).mergeFrom(input);
        }

        public static AdminStatisticsDayDisplayDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AdminStatisticsDayDisplayDataList)MessageNano.mergeFrom(new AdminStatisticsDayDisplayDataList(), data);
        }

        /**
         * Points list at the shared empty array instead of allocating a new one. Sharing works
         * because mergeFrom always builds a new array and never writes into the existing one.
         */
        public AdminStatisticsDayDisplayDataList clear() {
            this.list = AdminStatisticsDayDisplayData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each element costs a tag byte, a length varint and its body through computeMessageSize.
         * That call runs the element's getSerializedSize and so refreshes its cachedSize, which
         * writeMessage later reads back for the length prefix.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    AdminStatisticsDayDisplayData element = this.list[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        /**
         * Elements arrive as consecutive tag-10 records and are appended to whatever list already
         * holds, so merging two buffers concatenates their rows.
         */
        public AdminStatisticsDayDisplayDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many tag-10 records follow back to back, starting with the
                        // one whose tag was just read, then rewinds so the array can be sized in
                        // one step. Example: three records in a row with list already holding 2
                        // gives a newArray of length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // A null list is treated as empty, so the copy is skipped and filling
                        // starts at index 0.
                        int i = this.list == null?0:this.list.length;
                        AdminStatisticsDayDisplayData[] newArray = new AdminStatisticsDayDisplayData[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }

                        // Each pass reads one element and then consumes the next tag, which the
                        // count above guarantees is 10 again. The last element is read outside the
                        // loop so the tag after the run stays for the outer readTag. With length 5
                        // and i starting at 2, the loop fills indices 2 and 3 and the final read
                        // fills 4.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new AdminStatisticsDayDisplayData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new AdminStatisticsDayDisplayData();
                        input.readMessage(newArray[i]);
                        // The new array is swapped in only after every element has been read, so
                        // if a read throws, list keeps its old contents.
                        this.list = newArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes each non-null element as its own tag-10 record in array order, so element order
         * survives a round trip.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    AdminStatisticsDayDisplayData element = this.list[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds only a repeated StatisticsDayDisplayData under field 1, for the per-day rows that
     * carry no user identity.
     */
    public final static class StatisticsDayDisplayDataList extends ExtendableMessageNano<StatisticsDayDisplayDataList> {

        private static volatile StatisticsDayDisplayDataList[] _emptyArray;
        /**
         * Defaults to StatisticsDayDisplayData's shared empty array rather than null, so readers
         * can take list.length without a null check.
         */
        public StatisticsDayDisplayData[] list;

        public StatisticsDayDisplayDataList() {
            this.clear();
        }

        public static StatisticsDayDisplayDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatisticsDayDisplayDataList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static StatisticsDayDisplayDataList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new StatisticsDayDisplayDataList()).mergeFrom(input);
        }

        public static StatisticsDayDisplayDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StatisticsDayDisplayDataList)MessageNano.mergeFrom(new StatisticsDayDisplayDataList(), data);
        }

        /**
         * Resetting drops every row; callers that reuse an instance for a second parse must call
         * this first, since mergeFrom appends to list.
         */
        public StatisticsDayDisplayDataList clear() {
            this.list = StatisticsDayDisplayData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The loop is skipped for an empty list, so an empty message sizes to just its unknown
         * fields and writes no bytes of its own.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    StatisticsDayDisplayData element = this.list[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        public StatisticsDayDisplayDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // The count covers only records that sit right next to each other. A
                        // tag-10 run broken by another field is handled as two separate runs, each
                        // appended in turn, so the final order still matches the input.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null?0:this.list.length;
                        StatisticsDayDisplayData[] newArray = new StatisticsDayDisplayData[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }

                        // The readTag in this loop discards a tag that is already known to be 10;
                        // skipping it would make the next readMessage start on the tag byte
                        // instead of the length.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new StatisticsDayDisplayData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new StatisticsDayDisplayData();
                        input.readMessage(newArray[i]);
                        // If the input ends in the middle of an element, readMessage throws before
                        // this line runs, and the earlier list is kept.
                        this.list = newArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Emits only field 1; an instance holding nothing but null elements writes nothing except
         * unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    StatisticsDayDisplayData element = this.list[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Device record with nineteen fields, numbered 1 to 17 plus 100 (deviceType) and 101
     * (userCntForCommonHw). Byte-array fields are kept as read, with no character decoding.
     */
    public final static class OpenDeviceInfo extends ExtendableMessageNano<OpenDeviceInfo> {
        /**
         * The only two numbers mergeFrom keeps for deviceType; any other incoming value is
         * dropped.
         */
        public static final int Configable = 0;
        public static final int OnlyWritable = 1;
        private static volatile OpenDeviceInfo[] _emptyArray;
        /**
         * uint64 field 1; zero means unset and is never written.
         */
        public long deviceid;
        /**
         * Each byte[] field defaults to the shared EMPTY_BYTES, and any zero-length array counts
         * as unset on write.
         */
        public byte[] deviceName;
        public int connectStatus;
        public boolean openSelfInput;
        public byte[] sn;
        public byte[] deviceBrand;
        public byte[] fingerprintInfoUrl;
        /**
         * uint32 counters (fields 8, 10 and 11 for noFpUserCnt, userCnt and maxUserCnt); a count
         * of zero is left off the wire and parses back as zero.
         */
        public int noFpUserCnt;
        public byte[] deviceModel;
        public int userCnt;
        public int maxUserCnt;
        public byte[] providerCorpName;
        public byte[] curFirmwareVersion;
        public byte[] firmwareInfoUrl;
        public boolean needUpgradeFirmware;
        public byte[] lastestUpgradeFirmware;
        public byte[] managerSettingUrl;
        /**
         * int32 field 100 with tag 800 (100 << 3 | 0). This tag takes two varint bytes, while
         * fields 1 to 15 use one-byte tags.
         */
        public int deviceType;
        /**
         * uint32 field 101 with tag 808 (101 << 3 | 0).
         */
        public int userCntForCommonHw;

        public OpenDeviceInfo() {
            this.clear();
        }

        public static OpenDeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenDeviceInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static OpenDeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new OpenDeviceInfo()).mergeFrom(input);
        }

        public static OpenDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OpenDeviceInfo)MessageNano.mergeFrom(new OpenDeviceInfo(), data);
        }

        /**
         * Sets every byte[] field to EMPTY_BYTES, never null, because the Arrays.equals tests in
         * sizing and writing would pass a null array on to computeBytesSize and writeBytes.
         */
        public OpenDeviceInfo clear() {
            this.deviceid = 0L;
            this.deviceName = WireFormatNano.EMPTY_BYTES;
            this.connectStatus = 0;
            this.openSelfInput = false;
            this.sn = WireFormatNano.EMPTY_BYTES;
            this.deviceBrand = WireFormatNano.EMPTY_BYTES;
            this.fingerprintInfoUrl = WireFormatNano.EMPTY_BYTES;
            this.noFpUserCnt = 0;
            this.deviceModel = WireFormatNano.EMPTY_BYTES;
            this.userCnt = 0;
            this.maxUserCnt = 0;
            this.providerCorpName = WireFormatNano.EMPTY_BYTES;
            this.curFirmwareVersion = WireFormatNano.EMPTY_BYTES;
            this.firmwareInfoUrl = WireFormatNano.EMPTY_BYTES;
            this.needUpgradeFirmware = false;
            this.lastestUpgradeFirmware = WireFormatNano.EMPTY_BYTES;
            this.managerSettingUrl = WireFormatNano.EMPTY_BYTES;
            this.deviceType = 0;
            this.userCntForCommonHw = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.deviceid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.deviceid);
            }

            // Arrays.equals compares contents, so any zero-length array counts as unset and is
            // skipped, not only the shared EMPTY_BYTES instance. A null array is not equal to it,
            // so byte-array fields must be non-null here.
            if(!Arrays.equals(this.deviceName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.deviceName);
            }

            if(this.connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.connectStatus);
            }

            // Booleans are counted only when true, since false is their default; a true bool adds
            // 2 bytes (tag plus one-byte value).
            if(this.openSelfInput) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.openSelfInput);
            }

            if(!Arrays.equals(this.sn, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.sn);
            }

            if(!Arrays.equals(this.deviceBrand, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.deviceBrand);
            }

            if(!Arrays.equals(this.fingerprintInfoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.fingerprintInfoUrl);
            }

            if(this.noFpUserCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.noFpUserCnt);
            }

            if(!Arrays.equals(this.deviceModel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.deviceModel);
            }

            if(this.userCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.userCnt);
            }

            if(this.maxUserCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.maxUserCnt);
            }

            if(!Arrays.equals(this.providerCorpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.providerCorpName);
            }

            if(!Arrays.equals(this.curFirmwareVersion, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.curFirmwareVersion);
            }

            if(!Arrays.equals(this.firmwareInfoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.firmwareInfoUrl);
            }

            if(this.needUpgradeFirmware) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.needUpgradeFirmware);
            }

            // Field 16 is the first with a two-byte tag (130 = 16 << 3 | 2), so an entry here
            // costs one more byte than fields 1 to 15 of the same length.
            if(!Arrays.equals(this.lastestUpgradeFirmware, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.lastestUpgradeFirmware);
            }

            if(!Arrays.equals(this.managerSettingUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.managerSettingUrl);
            }

            // Example: deviceType 1 adds 3 bytes, which is 2 for tag 800 and 1 for the varint.
            if(this.deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, this.deviceType);
            }

            if(this.userCntForCommonHw != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, this.userCntForCommonHw);
            }

            return size;
        }

        /**
         * Tags 8 to 120 cover fields 1 to 15. 130 and 138 are fields 16 and 17, and 800 and 808
         * are the varint fields 100 and 101.
         */
        public OpenDeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.deviceid = input.readUInt64();
                        break;
                    case 18:
                        this.deviceName = input.readBytes();
                        break;
                    case 24:
                        this.connectStatus = input.readUInt32();
                        break;
                    case 32:
                        this.openSelfInput = input.readBool();
                        break;
                    case 42:
                        this.sn = input.readBytes();
                        break;
                    case 50:
                        this.deviceBrand = input.readBytes();
                        break;
                    case 58:
                        this.fingerprintInfoUrl = input.readBytes();
                        break;
                    case 64:
                        this.noFpUserCnt = input.readUInt32();
                        break;
                    case 74:
                        this.deviceModel = input.readBytes();
                        break;
                    case 80:
                        this.userCnt = input.readUInt32();
                        break;
                    case 88:
                        this.maxUserCnt = input.readUInt32();
                        break;
                    case 98:
                        this.providerCorpName = input.readBytes();
                        break;
                    case 106:
                        this.curFirmwareVersion = input.readBytes();
                        break;
                    case 114:
                        this.firmwareInfoUrl = input.readBytes();
                        break;
                    case 120:
                        this.needUpgradeFirmware = input.readBool();
                        break;
                    // Tag 130 is read as a two-byte varint by readTag, so this case compares
                    // against the full decoded tag and not a single byte.
                    case 130:
                        this.lastestUpgradeFirmware = input.readBytes();
                        break;
                    case 138:
                        this.managerSettingUrl = input.readBytes();
                        break;
                    // deviceType keeps only 0 or 1. Any other number is read, dropped, and not
                    // saved as an unknown field, so the previous deviceType stays. The assignment
                    // falls through into default, where continue restarts the tag loop just as
                    // break would.
                    case 800:
                        int value = input.readInt32();
                        switch(value) {
                            case 0:
                            case 1:
                                this.deviceType = value;
                            default:
                                continue;
                        }
                    // Tag 808 is field 101 as a varint, read with no range filter, unlike field
                    // 100 just above.
                    case 808:
                        this.userCntForCommonHw = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes fields 1 to 17 first and then 100 and 101, the same ascending order the size
         * computation follows.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.deviceid != 0L) {
                output.writeUInt64(1, this.deviceid);
            }

            if(!Arrays.equals(this.deviceName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.deviceName);
            }

            if(this.connectStatus != 0) {
                output.writeUInt32(3, this.connectStatus);
            }

            if(this.openSelfInput) {
                output.writeBool(4, this.openSelfInput);
            }

            if(!Arrays.equals(this.sn, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.sn);
            }

            if(!Arrays.equals(this.deviceBrand, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.deviceBrand);
            }

            if(!Arrays.equals(this.fingerprintInfoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.fingerprintInfoUrl);
            }

            if(this.noFpUserCnt != 0) {
                output.writeUInt32(8, this.noFpUserCnt);
            }

            if(!Arrays.equals(this.deviceModel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.deviceModel);
            }

            if(this.userCnt != 0) {
                output.writeUInt32(10, this.userCnt);
            }

            if(this.maxUserCnt != 0) {
                output.writeUInt32(11, this.maxUserCnt);
            }

            if(!Arrays.equals(this.providerCorpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.providerCorpName);
            }

            if(!Arrays.equals(this.curFirmwareVersion, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.curFirmwareVersion);
            }

            if(!Arrays.equals(this.firmwareInfoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.firmwareInfoUrl);
            }

            if(this.needUpgradeFirmware) {
                output.writeBool(15, this.needUpgradeFirmware);
            }

            if(!Arrays.equals(this.lastestUpgradeFirmware, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.lastestUpgradeFirmware);
            }

            if(!Arrays.equals(this.managerSettingUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.managerSettingUrl);
            }

            // No range check here: any nonzero deviceType is written, while the reader above keeps
            // only 0 or 1.
            if(this.deviceType != 0) {
                output.writeInt32(100, this.deviceType);
            }

            if(this.userCntForCommonHw != 0) {
                output.writeUInt32(101, this.userCntForCommonHw);
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds only a repeated OpenDeviceInfo as devList under field 1 (tag 10).
     */
    public final static class OpenDeviceInfoList extends ExtendableMessageNano<OpenDeviceInfoList> {

        private static volatile OpenDeviceInfoList[] _emptyArray;
        /**
         * Starts as OpenDeviceInfo's shared empty array; parsing grows it by building a new array
         * each time.
         */
        public OpenDeviceInfo[] devList;

        public OpenDeviceInfoList() {
            this.clear();
        }

        public static OpenDeviceInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenDeviceInfoList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static OpenDeviceInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new OpenDeviceInfoList()).mergeFrom(input);
        }

        public static OpenDeviceInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OpenDeviceInfoList)MessageNano.mergeFrom(new OpenDeviceInfoList(), data);
        }

        /**
         * Clears devList back to the shared empty array and forgets cached size and unknown
         * fields.
         */
        public OpenDeviceInfoList clear() {
            this.devList = OpenDeviceInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds one computeMessageSize per non-null device; each device's own size includes its
         * two-byte-tag fields 16, 17, 100 and 101.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.devList != null && this.devList.length > 0) {
                for(int i = 0; i < this.devList.length; ++i) {
                    OpenDeviceInfo element = this.devList[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        public OpenDeviceInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Sizes the new array from the run of adjacent tag-10 records so each
                        // device is allocated and parsed exactly once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.devList == null?0:this.devList.length;
                        OpenDeviceInfo[] newArray = new OpenDeviceInfo[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.devList, 0, newArray, 0, i);
                        }

                        // Each device's readMessage sets a length limit for that device, so its
                        // mergeFrom stops at its own end and cannot run into the next record.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new OpenDeviceInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new OpenDeviceInfo();
                        input.readMessage(newArray[i]);
                        // Replaces devList only after the final device parses.
                        this.devList = newArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes devices in array order, each as a length-prefixed tag-10 record.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.devList != null && this.devList.length > 0) {
                for(int i = 0; i < this.devList.length; ++i) {
                    OpenDeviceInfo element = this.devList[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Day entry with dayTitle and dayDetail as raw bytes (fields 1 and 2, tags 10 and 18) and
     * timestamp as uint64 field 3 (tag 24).
     */
    public final static class StatisticsDayDisplayData extends ExtendableMessageNano<StatisticsDayDisplayData> {

        private static volatile StatisticsDayDisplayData[] _emptyArray;
        public byte[] dayTitle;
        public byte[] dayDetail;
        /**
         * A timestamp of 0 is indistinguishable from unset: it is never written and parses back as
         * 0.
         */
        public long timestamp;

        public StatisticsDayDisplayData() {
            this.clear();
        }

        public static StatisticsDayDisplayData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatisticsDayDisplayData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static StatisticsDayDisplayData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new StatisticsDayDisplayData()).mergeFrom(input);
        }

        public static StatisticsDayDisplayData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StatisticsDayDisplayData)MessageNano.mergeFrom(new StatisticsDayDisplayData(), data);
        }

        /**
         * Both byte arrays return to EMPTY_BYTES and the timestamp to 0.
         */
        public StatisticsDayDisplayData clear() {
            this.dayTitle = WireFormatNano.EMPTY_BYTES;
            this.dayDetail = WireFormatNano.EMPTY_BYTES;
            this.timestamp = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: a 4-byte dayTitle and timestamp 300 give (1 + 1 + 4) + (1 + 2) = 9, because 300
         * needs two varint bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.dayTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.dayTitle);
            }

            if(!Arrays.equals(this.dayDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.dayDetail);
            }

            if(this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.timestamp);
            }

            return size;
        }

        /**
         * Fields 1 and 2 are length-delimited (wire type 2) and field 3 is a varint, which gives
         * tags 10, 18 and 24.
         */
        public StatisticsDayDisplayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.dayTitle = input.readBytes();
                        break;
                    case 18:
                        this.dayDetail = input.readBytes();
                        break;
                    case 24:
                        this.timestamp = input.readUInt64();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes title, detail, then timestamp; an all-default entry writes only its unknown
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.dayTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.dayTitle);
            }

            if(!Arrays.equals(this.dayDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.dayDetail);
            }

            if(this.timestamp != 0L) {
                output.writeUInt64(3, this.timestamp);
            }

            super.writeTo(output);
        }
    }

    /**
     * Per-user row with userName, userDepartment and statusDetail as bytes (fields 1, 2 and 4),
     * userVid as uint64 field 3, and isStatusNormal as bool field 5.
     */
    public final static class AdminStatisticsDayDisplayData extends ExtendableMessageNano<AdminStatisticsDayDisplayData> {

        private static volatile AdminStatisticsDayDisplayData[] _emptyArray;
        public byte[] userName;
        public byte[] userDepartment;
        /**
         * uint64 field 3, written only when nonzero.
         */
        public long userVid;
        public byte[] statusDetail;
        /**
         * Bool field 5 with tag 40; false is the default and is never written.
         */
        public boolean isStatusNormal;

        public AdminStatisticsDayDisplayData() {
            this.clear();
        }

        public static AdminStatisticsDayDisplayData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminStatisticsDayDisplayData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static AdminStatisticsDayDisplayData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new AdminStatisticsDayDisplayData()).mergeFrom(input);
        }

        public static AdminStatisticsDayDisplayData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AdminStatisticsDayDisplayData)MessageNano.mergeFrom(new AdminStatisticsDayDisplayData(), data);
        }

        /**
         * Resets all five fields so a reused row carries nothing over from an earlier parse.
         */
        public AdminStatisticsDayDisplayData clear() {
            this.userName = WireFormatNano.EMPTY_BYTES;
            this.userDepartment = WireFormatNano.EMPTY_BYTES;
            this.userVid = 0L;
            this.statusDetail = WireFormatNano.EMPTY_BYTES;
            this.isStatusNormal = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: a 6-byte userName, userVid 7 and isStatusNormal true add 8 + 2 + 2 = 12 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.userName);
            }

            if(!Arrays.equals(this.userDepartment, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.userDepartment);
            }

            if(this.userVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.userVid);
            }

            if(!Arrays.equals(this.statusDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.statusDetail);
            }

            if(this.isStatusNormal) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isStatusNormal);
            }

            return size;
        }

        /**
         * Tags 10, 18, 24, 34 and 40 map to fields 1 to 5. A bool read with readBool treats any
         * nonzero varint as true.
         */
        public AdminStatisticsDayDisplayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.userName = input.readBytes();
                        break;
                    case 18:
                        this.userDepartment = input.readBytes();
                        break;
                    case 24:
                        this.userVid = input.readUInt64();
                        break;
                    case 34:
                        this.statusDetail = input.readBytes();
                        break;
                    case 40:
                        this.isStatusNormal = input.readBool();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Field order matches computeSerializedSize, which keeps the cached size equal to the
         * number of bytes written.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.userName);
            }

            if(!Arrays.equals(this.userDepartment, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userDepartment);
            }

            if(this.userVid != 0L) {
                output.writeUInt64(3, this.userVid);
            }

            if(!Arrays.equals(this.statusDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.statusDetail);
            }

            if(this.isStatusNormal) {
                output.writeBool(5, this.isStatusNormal);
            }

            super.writeTo(output);
        }
    }

    /**
     * Result of a location or Wi-Fi check: resultCode as int32 field 1, exceptionId and
     * checknormaldetail as uint32 fields 2 and 3, and two byte-array texts as fields 10 and 11.
     */
    public final static class CheckLocationWifiResult extends ExtendableMessageNano<CheckLocationWifiResult> {
        
        /**
         * The four values mergeFrom keeps for resultCode; IN_CORP is 0 and so is also the default
         * that is never written.
         */
        public static final int IN_CORP = 0;
        public static final int NOT_IN_CORP_LOCATION = 1;
        public static final int NOT_IN_CORP_WIFI = 2;
        public static final int RULE_CONFIG_ERR = 3;
        private static volatile CheckLocationWifiResult[] _emptyArray;
        /**
         * Parsed through the 0 to 3 filter in mergeFrom; written as int32 for any nonzero value.
         */
        public int resultCode;
        public int exceptionId;
        public int checknormaldetail;
        /**
         * Fields 10 and 11 (tags 82 and 90); field numbers 4 to 9 have no members and would be
         * stored as unknown fields.
         */
        public byte[] uiLocationTextMain;
        public byte[] uiLocationTextSub;

        public CheckLocationWifiResult() {
            this.clear();
        }

        public static CheckLocationWifiResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckLocationWifiResult[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckLocationWifiResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckLocationWifiResult()).mergeFrom(input);
        }

        public static CheckLocationWifiResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckLocationWifiResult)MessageNano.mergeFrom(new CheckLocationWifiResult(), data);
        }

        /**
         * resultCode returns to 0, which equals IN_CORP, so a cleared result reads as that code.
         */
        public CheckLocationWifiResult clear() {
            this.resultCode = 0;
            this.exceptionId = 0;
            this.checknormaldetail = 0;
            this.uiLocationTextMain = WireFormatNano.EMPTY_BYTES;
            this.uiLocationTextSub = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The two text fields still use one-byte tags, since fields 10 and 11 are below 16.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.resultCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
            }

            if(this.exceptionId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.exceptionId);
            }

            if(this.checknormaldetail != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.checknormaldetail);
            }

            if(!Arrays.equals(this.uiLocationTextMain, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.uiLocationTextMain);
            }

            if(!Arrays.equals(this.uiLocationTextSub, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.uiLocationTextSub);
            }

            return size;
        }

        /**
         * Tags 8, 16, 24, 82 and 90 map to fields 1, 2, 3, 10 and 11.
         */
        public CheckLocationWifiResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // A resultCode outside 0 to 3 is consumed and thrown away without touching
                    // resultCode and without being kept as an unknown field; continue restarts the
                    // loop.
                    case 8:
                        int value = input.readInt32();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.resultCode = value;
                            default:
                                continue;
                        }
                    case 16:
                        this.exceptionId = input.readUInt32();
                        break;
                    case 24:
                        this.checknormaldetail = input.readUInt32();
                        break;
                    // 82 = 10 << 3 | 2, the length-delimited form of field 10.
                    case 82:
                        this.uiLocationTextMain = input.readBytes();
                        break;
                    case 90:
                        this.uiLocationTextSub = input.readBytes();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * writeTo does not apply the 0 to 3 filter; only the reader limits resultCode.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.resultCode != 0) {
                output.writeInt32(1, this.resultCode);
            }

            if(this.exceptionId != 0) {
                output.writeUInt32(2, this.exceptionId);
            }

            if(this.checknormaldetail != 0) {
                output.writeUInt32(3, this.checknormaldetail);
            }

            if(!Arrays.equals(this.uiLocationTextMain, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.uiLocationTextMain);
            }

            if(!Arrays.equals(this.uiLocationTextSub, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.uiLocationTextSub);
            }

            super.writeTo(output);
        }
    }

    /**
     * Location item with uiLocationMainTitle and uiLocationSubTitle as bytes (fields 1 and 2) and
     * lat and lgn as uint32 fields 3 and 4.
     */
    public final static class RamdonCheckLocationItem extends ExtendableMessageNano<RamdonCheckLocationItem> {
        private static volatile RamdonCheckLocationItem[] _emptyArray;
        public byte[] uiLocationMainTitle;
        public byte[] uiLocationSubTitle;
        /**
         * Java int fields carried on the wire as uint32; 0 counts as unset, so a coordinate of
         * exactly 0 is not written and parses back as 0 anyway.
         */
        public int lat;
        public int lgn;

        public RamdonCheckLocationItem() {
            this.clear();
        }

        public static RamdonCheckLocationItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RamdonCheckLocationItem[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static RamdonCheckLocationItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RamdonCheckLocationItem()).mergeFrom(input);
        }

        public static RamdonCheckLocationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RamdonCheckLocationItem)MessageNano.mergeFrom(new RamdonCheckLocationItem(), data);
        }

        /**
         * Titles reset to EMPTY_BYTES and both coordinates to 0.
         */
        public RamdonCheckLocationItem clear() {
            this.uiLocationMainTitle = WireFormatNano.EMPTY_BYTES;
            this.uiLocationSubTitle = WireFormatNano.EMPTY_BYTES;
            this.lat = 0;
            this.lgn = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: a 10-byte main title, lat 1000 and lgn 0 give 12 + 3 = 15 bytes (1000 needs two
         * varint bytes); lgn is skipped.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.uiLocationMainTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.uiLocationMainTitle);
            }

            if(!Arrays.equals(this.uiLocationSubTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.uiLocationSubTitle);
            }

            if(this.lat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.lat);
            }

            if(this.lgn != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.lgn);
            }

            return size;
        }

        /**
         * Tags 10 and 18 hold the titles, and tags 24 and 32 the coordinates.
         */
        public RamdonCheckLocationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.uiLocationMainTitle = input.readBytes();
                        break;
                    case 18:
                        this.uiLocationSubTitle = input.readBytes();
                        break;
                    case 24:
                        this.lat = input.readUInt32();
                        break;
                    case 32:
                        this.lgn = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Coordinates are written after the titles, matching their field numbers.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.uiLocationMainTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.uiLocationMainTitle);
            }

            if(!Arrays.equals(this.uiLocationSubTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.uiLocationSubTitle);
            }

            if(this.lat != 0) {
                output.writeUInt32(3, this.lat);
            }

            if(this.lgn != 0) {
                output.writeUInt32(4, this.lgn);
            }

            super.writeTo(output);
        }
    }

    /**
     * Setting with retcode as int32 field 1, pushtime as bytes field 2, and three bool flags as
     * fields 3 to 5.
     */
    public final static class RamdonCheckinSetting extends ExtendableMessageNano<RamdonCheckinSetting> {
        private static volatile RamdonCheckinSetting[] _emptyArray;
        public int retcode;
        public byte[] pushtime;
        /**
         * Defaults to true in clear(), so unlike the other flags it is written only when false,
         * and a message that leaves out field 3 parses back as true.
         */
        public boolean noteCanUseLocalPic;
        public boolean needPhoto;
        public boolean useFaceDetect;

        public RamdonCheckinSetting() {
            this.clear();
        }

        public static RamdonCheckinSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RamdonCheckinSetting[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static RamdonCheckinSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RamdonCheckinSetting()).mergeFrom(input);
        }

        public static RamdonCheckinSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RamdonCheckinSetting)MessageNano.mergeFrom(new RamdonCheckinSetting(), data);
        }

        /**
         * Sets noteCanUseLocalPic to true, the one bool here whose default is not false; the parse
         * and write logic depend on this default.
         */
        public RamdonCheckinSetting clear() {
            this.retcode = 0;
            this.pushtime = WireFormatNano.EMPTY_BYTES;
            this.noteCanUseLocalPic = true;
            this.needPhoto = false;
            this.useFaceDetect = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: retcode 0, empty pushtime, noteCanUseLocalPic false and needPhoto true add 2 +
         * 2 = 4 bytes (tag 24 with value 0, then tag 32 with value 1).
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.retcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.retcode);
            }

            if(!Arrays.equals(this.pushtime, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.pushtime);
            }

            // The test is inverted because false is the non-default value for this flag.
            if(!this.noteCanUseLocalPic) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.noteCanUseLocalPic);
            }

            if(this.needPhoto) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.needPhoto);
            }

            if(this.useFaceDetect) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.useFaceDetect);
            }

            return size;
        }

        /**
         * Tags 8, 18, 24, 32 and 40 map to fields 1 to 5; retcode is read as int32 with no range
         * filter.
         */
        public RamdonCheckinSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.retcode = input.readInt32();
                        break;
                    case 18:
                        this.pushtime = input.readBytes();
                        break;
                    case 24:
                        // An explicit false on the wire overrides the true default.
                        this.noteCanUseLocalPic = input.readBool();
                        break;
                    case 32:
                        this.needPhoto = input.readBool();
                        break;
                    case 40:
                        this.useFaceDetect = input.readBool();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.retcode != 0) {
                output.writeInt32(1, this.retcode);
            }

            if(!Arrays.equals(this.pushtime, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.pushtime);
            }

            // Writes false explicitly so a reader whose default is true can tell it apart from an
            // absent field.
            if(!this.noteCanUseLocalPic) {
                output.writeBool(3, this.noteCanUseLocalPic);
            }

            if(this.needPhoto) {
                output.writeBool(4, this.needPhoto);
            }

            if(this.useFaceDetect) {
                output.writeBool(5, this.useFaceDetect);
            }

            super.writeTo(output);
        }
    }

    /**
     * Schedule option with scheduleId as uint32 field 1, scheduleTitle and scheduleTimeinfo as
     * bytes fields 2 and 3, and isSelect as bool field 4.
     */
    public final static class OneSchInfo extends ExtendableMessageNano<OneSchInfo> {

        private static volatile OneSchInfo[] _emptyArray;
        /**
         * Zero means unset, so a schedule with id 0 is sent without field 1.
         */
        public int scheduleId;
        public byte[] scheduleTitle;
        public byte[] scheduleTimeinfo;
        /**
         * Written only when true, so an unselected option carries no field 4.
         */
        public boolean isSelect;

        public OneSchInfo() {
            this.clear();
        }

        public static OneSchInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneSchInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static OneSchInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new OneSchInfo()).mergeFrom(input);
        }

        public static OneSchInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneSchInfo)MessageNano.mergeFrom(new OneSchInfo(), data);
        }

        /**
         * Resets every field; FreeSchInfo.infos uses this class's empty array as its default.
         */
        public OneSchInfo clear() {
            this.scheduleId = 0;
            this.scheduleTitle = WireFormatNano.EMPTY_BYTES;
            this.scheduleTimeinfo = WireFormatNano.EMPTY_BYTES;
            this.isSelect = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: scheduleId 3, a 5-byte title and isSelect true add 2 + 7 + 2 = 11 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.scheduleId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.scheduleId);
            }

            if(!Arrays.equals(this.scheduleTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.scheduleTitle);
            }

            if(!Arrays.equals(this.scheduleTimeinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.scheduleTimeinfo);
            }

            if(this.isSelect) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isSelect);
            }

            return size;
        }

        /**
         * Tags 8, 18, 26 and 32 map to fields 1 to 4.
         */
        public OneSchInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.scheduleId = input.readUInt32();
                        break;
                    case 18:
                        this.scheduleTitle = input.readBytes();
                        break;
                    case 26:
                        this.scheduleTimeinfo = input.readBytes();
                        break;
                    case 32:
                        this.isSelect = input.readBool();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Field order is id, title, time info, then selection flag.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.scheduleId != 0) {
                output.writeUInt32(1, this.scheduleId);
            }

            if(!Arrays.equals(this.scheduleTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.scheduleTitle);
            }

            if(!Arrays.equals(this.scheduleTimeinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.scheduleTimeinfo);
            }

            if(this.isSelect) {
                output.writeBool(4, this.isSelect);
            }

            super.writeTo(output);
        }
    }

    /**
     * Check-in payload with Wi-Fi details as bytes fields 1 to 3, a nested
     * WwAttendance.LocationInfo as field 4, notes as field 5, repeated image paths as field 6 and
     * cheatingType as uint32 field 7.
     */
    public final static class SimpliedRamdonCheckinData extends ExtendableMessageNano<SimpliedRamdonCheckinData> {
        private static volatile SimpliedRamdonCheckinData[] _emptyArray;
        public byte[] wifiname;
        public byte[] wifimac;
        public byte[] bssid;
        /**
         * null means absent; only a non-null location is sized and written.
         */
        public WwAttendance.LocationInfo location;
        public byte[] notes;
        /**
         * Repeated bytes field 6 (tag 50). Defaults to EMPTY_BYTES_ARRAY, and null elements are
         * skipped on size and write.
         */
        public byte[][] imagepathes;
        /**
         * Field 7 here; in SimpliedBinaryCheckinData the same name is field 8.
         */
        public int cheatingType;
        

        public SimpliedRamdonCheckinData() {
            super();
            this.clear();
        }

        public static SimpliedRamdonCheckinData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpliedRamdonCheckinData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static SimpliedRamdonCheckinData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpliedRamdonCheckinData().mergeFrom(input);
        }

        public static SimpliedRamdonCheckinData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SimpliedRamdonCheckinData)MessageNano.mergeFrom(new SimpliedRamdonCheckinData(), data);
        }

        public SimpliedRamdonCheckinData clear() {
            this.wifiname = WireFormatNano.EMPTY_BYTES;
            this.wifimac = WireFormatNano.EMPTY_BYTES;
            this.bssid = WireFormatNano.EMPTY_BYTES;
            // location is reset to null rather than to an empty LocationInfo, so a cleared message
            // writes no field 4 at all.
            this.location = null;
            this.notes = WireFormatNano.EMPTY_BYTES;
            // The shared zero-length byte[][] from WireFormatNano, used so the length checks below
            // never meet null.
            this.imagepathes = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.cheatingType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.wifiname);
            }

            if(!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wifimac);
            }

            if(!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.bssid);
            }

            // A non-null but empty LocationInfo still costs 2 bytes (tag 34 plus length 0) and is
            // written.
            if(this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.location);
            }

            if(!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.notes);
            }

            // Sums each non-null element's length prefix and bytes, then adds one tag byte per
            // counted element because tag 50 fits in one byte. Example: paths of 3 and 5 bytes
            // give (1 + 3) + (1 + 5) = 10, plus 2 tag bytes = 12; a null element adds nothing, as
            // in writeTo.
            if(this.imagepathes != null && this.imagepathes.length > 0) {
                int dataSize = 0;
                int count = 0;

                for(int index = 0; index < this.imagepathes.length; ++index) {
                    byte[] element = this.imagepathes[index];
                    if(element != null) {
                        ++count;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }

                size = size + dataSize + count * 1;
            }

            if(this.cheatingType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.cheatingType);
            }

            return size;
        }

        /**
         * Tags 10, 18, 26, 34, 42, 50 and 56 map to fields 1 to 7.
         */
        public SimpliedRamdonCheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.wifiname = input.readBytes();
                        break;
                    case 18:
                        this.wifimac = input.readBytes();
                        break;
                    case 26:
                        this.bssid = input.readBytes();
                        break;
                    // A second field-4 record merges into the existing location instead of
                    // replacing it, the usual protobuf rule for embedded messages.
                    case 34:
                        if(this.location == null) {
                            this.location = new WwAttendance.LocationInfo();
                        }

                        input.readMessage(this.location);
                        break;
                    case 42:
                        this.notes = input.readBytes();
                        break;
                    case 50:
                        // Counts the adjacent tag-50 records so that all paths in the run land in
                        // one new array, appended after any paths already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.imagepathes == null?0:this.imagepathes.length;
                        byte[][] newArray = new byte[arrayLength + i][];
                        if(i != 0) {
                            System.arraycopy(this.imagepathes, 0, newArray, 0, i);
                        }

                        // Reads each path and consumes the following tag-50, leaving the tag after
                        // the last path for the outer loop.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }

                        newArray[i] = input.readBytes();
                        // Swapped in only once the whole run has been read.
                        this.imagepathes = newArray;
                        break;
                    case 56:
                        this.cheatingType = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.wifiname);
            }

            if(!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wifimac);
            }

            if(!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.bssid);
            }

            if(this.location != null) {
                output.writeMessage(4, this.location);
            }

            if(!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.notes);
            }

            // Each non-null path becomes its own tag-50 record in order; an empty array writes
            // none.
            if(this.imagepathes != null && this.imagepathes.length > 0) {
                for(int i = 0; i < this.imagepathes.length; ++i) {
                    byte[] element = this.imagepathes[i];
                    if(element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }

            if(this.cheatingType != 0) {
                output.writeUInt32(7, this.cheatingType);
            }

            super.writeTo(output);
        }
    }

    /**
     * Check-in payload with Wi-Fi details as bytes fields 1 to 3, latitude, longitude and accuracy
     * as doubles in fields 4 to 6, binaryOffBreak as bool field 7 and cheatingType as uint32 field
     * 8.
     */
    public final static class SimpliedBinaryCheckinData extends ExtendableMessageNano<SimpliedBinaryCheckinData> {
        private static volatile SimpliedBinaryCheckinData[] _emptyArray;
        public byte[] wifiname;
        public byte[] wifimac;
        public byte[] bssid;
        /**
         * Doubles use the fixed 64-bit wire type 1, so their tags are 33, 41 and 49 (4 << 3 | 1,
         * and so on), and each takes 8 bytes of data whatever its value.
         */
        public double latitude;
        public double longitude;
        public double accuracy;
        /**
         * Bool field 7 with tag 56, written only when true.
         */
        public boolean binaryOffBreak;
        public int cheatingType;

        public SimpliedBinaryCheckinData() {
            super();
            this.clear();
        }

        public static SimpliedBinaryCheckinData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpliedBinaryCheckinData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static SimpliedBinaryCheckinData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpliedBinaryCheckinData().mergeFrom(input);
        }

        public static SimpliedBinaryCheckinData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SimpliedBinaryCheckinData)MessageNano.mergeFrom(new SimpliedBinaryCheckinData(), data);
        }

        /**
         * Coordinates reset to 0.0; a point at exactly 0.0 cannot be told apart from an unset one.
         */
        public SimpliedBinaryCheckinData clear() {
            this.wifiname = WireFormatNano.EMPTY_BYTES;
            this.wifimac = WireFormatNano.EMPTY_BYTES;
            this.bssid = WireFormatNano.EMPTY_BYTES;
            this.latitude = 0.0D;
            this.longitude = 0.0D;
            this.accuracy = 0.0D;
            this.binaryOffBreak = false;
            this.cheatingType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.wifiname);
            }

            if(!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wifimac);
            }

            if(!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.bssid);
            }

            // Compares raw bit patterns rather than using ==. As a result, -0.0 has different bits
            // from 0.0 and is written, and NaN is also written. Each double present adds 9 bytes:
            // one tag byte and 8 fixed bytes.
            if(Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, this.latitude);
            }

            if(Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(5, this.longitude);
            }

            if(Double.doubleToLongBits(this.accuracy) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(6, this.accuracy);
            }

            if(this.binaryOffBreak) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.binaryOffBreak);
            }

            if(this.cheatingType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.cheatingType);
            }

            return size;
        }

        /**
         * Tags 10, 18 and 26 are the byte fields, 33, 41 and 49 the doubles, and 56 and 64 the
         * bool and cheatingType.
         */
        public SimpliedBinaryCheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.wifiname = input.readBytes();
                        break;
                    case 18:
                        this.wifimac = input.readBytes();
                        break;
                    case 26:
                        this.bssid = input.readBytes();
                        break;
                    // readDouble consumes exactly 8 little-endian bytes, as wire type 1 requires.
                    case 33:
                        this.latitude = input.readDouble();
                        break;
                    case 41:
                        this.longitude = input.readDouble();
                        break;
                    case 49:
                        this.accuracy = input.readDouble();
                        break;
                    case 56:
                        this.binaryOffBreak = input.readBool();
                        break;
                    case 64:
                        this.cheatingType = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.wifiname);
            }

            if(!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wifimac);
            }

            if(!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.bssid);
            }

            // Uses the same bit-pattern test as the size computation, so a -0.0 counted there is
            // also written here.
            if(Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(4, this.latitude);
            }

            if(Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(5, this.longitude);
            }

            if(Double.doubleToLongBits(this.accuracy) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(6, this.accuracy);
            }

            if(this.binaryOffBreak) {
                output.writeBool(7, this.binaryOffBreak);
            }

            if(this.cheatingType != 0) {
                output.writeUInt32(8, this.cheatingType);
            }

            super.writeTo(output);
        }
    }

    /**
     * Two repeated uint64 lists, defaultReportVids as field 1 and reportVids as field 2. Parsing
     * accepts both the unpacked and the packed encoding, while writing always emits the unpacked
     * one.
     */
    public final static class CheckInNotifyUserList extends ExtendableMessageNano<CheckInNotifyUserList> {

        private static volatile CheckInNotifyUserList[] _emptyArray;
        /**
         * Each list defaults to EMPTY_LONG_ARRAY; values are appended on parse, never replaced.
         */
        public long[] defaultReportVids;
        public long[] reportVids;

        public CheckInNotifyUserList() {
            this.clear();
        }

        public static CheckInNotifyUserList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckInNotifyUserList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckInNotifyUserList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckInNotifyUserList()).mergeFrom(input);
        }

        public static CheckInNotifyUserList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckInNotifyUserList)MessageNano.mergeFrom(new CheckInNotifyUserList(), data);
        }

        public CheckInNotifyUserList clear() {
            // Both lists point at the shared EMPTY_LONG_ARRAY; this works because parsing always
            // builds new arrays.
            this.defaultReportVids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reportVids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sizes the unpacked form that writeTo emits: one tag byte per value plus each value's
         * varint. Example: defaultReportVids {1, 300} costs (1 + 1) + (1 + 2) = 5 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int dataSize;
            int index;
            if(this.defaultReportVids != null && this.defaultReportVids.length > 0) {
                dataSize = 0;

                for(index = 0; index < this.defaultReportVids.length; ++index) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.defaultReportVids[index]);
                }

                size = size + dataSize + this.defaultReportVids.length * 1;
            }

            if(this.reportVids != null && this.reportVids.length > 0) {
                dataSize = 0;

                for(index = 0; index < this.reportVids.length; ++index) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.reportVids[index]);
                }

                size = size + dataSize + this.reportVids.length * 1;
            }

            return size;
        }

        /**
         * For each field, wire type 0 (tags 8 and 16) means one value per record, and wire type 2
         * (tags 10 and 18) means a packed block; both append to the same array.
         */
        public CheckInNotifyUserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Unpacked run: counts adjacent tag-8 records and appends that many values,
                    // consuming each following tag except after the last.
                    case 8:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.defaultReportVids == null?0:this.defaultReportVids.length;
                        long[] newArray = new long[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.defaultReportVids, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        this.defaultReportVids = newArray;
                        break;
                    // Packed block: the length prefix becomes a temporary limit. A first pass
                    // counts values by decoding them, the reader rewinds, and a second pass fills
                    // the new array.
                    case 10:
                        int defaultLimit = input.pushLimit(input.readRawVarint32());
                        int defaultStartPos = input.getPosition();

                        int defaultCount;
                        // Varints vary in width, so the byte length alone does not give the count.
                        // For example, a 3-byte block could be three values below 128 or one
                        // two-byte value such as 128 followed by one small value.
                        for(defaultCount = 0; input.getBytesUntilLimit() > 0; ++defaultCount) {
                            input.readUInt64();
                        }

                        // Returns to the first value so the second pass rereads the same bytes
                        // into the sized array.
                        input.rewindToPosition(defaultStartPos);
                        int defaultIndex = this.defaultReportVids == null?0:this.defaultReportVids.length;
                        long[] defaultPacked = new long[defaultCount + defaultIndex];
                        if(defaultIndex != 0) {
                            System.arraycopy(this.defaultReportVids, 0, defaultPacked, 0, defaultIndex);
                        }

                        while(defaultIndex < defaultPacked.length) {
                            defaultPacked[defaultIndex] = input.readUInt64();
                            ++defaultIndex;
                        }

                        this.defaultReportVids = defaultPacked;
                        // Must run after the reads. It restores the enclosing limit so later tags
                        // of this message, and of any outer message, stay readable.
                        input.popLimit(defaultLimit);
                        break;
                    // Same unpacked handling as tag 8 but for field 2, appending to reportVids.
                    case 16:
                        int reportLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int reportIndex = this.reportVids == null?0:this.reportVids.length;
                        long[] reportArray = new long[reportLength + reportIndex];
                        if(reportIndex != 0) {
                            System.arraycopy(this.reportVids, 0, reportArray, 0, reportIndex);
                        }

                        for(; reportIndex < reportArray.length - 1; ++reportIndex) {
                            reportArray[reportIndex] = input.readUInt64();
                            input.readTag();
                        }

                        reportArray[reportIndex] = input.readUInt64();
                        this.reportVids = reportArray;
                        break;
                    // Packed block for field 2, using the same count, rewind and fill passes as
                    // tag 10.
                    case 18:
                        int reportLimit = input.pushLimit(input.readRawVarint32());
                        int reportStartPos = input.getPosition();

                        int reportCount;
                        for(reportCount = 0; input.getBytesUntilLimit() > 0; ++reportCount) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(reportStartPos);
                        int reportPackedIndex = this.reportVids == null?0:this.reportVids.length;
                        long[] reportPacked = new long[reportCount + reportPackedIndex];
                        if(reportPackedIndex != 0) {
                            System.arraycopy(this.reportVids, 0, reportPacked, 0, reportPackedIndex);
                        }

                        while(reportPackedIndex < reportPacked.length) {
                            reportPacked[reportPackedIndex] = input.readUInt64();
                            ++reportPackedIndex;
                        }

                        this.reportVids = reportPacked;
                        input.popLimit(reportLimit);
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Always unpacked: each value gets its own tag, 8 for field 1 and 16 for field 2, which
         * the reader above accepts just as it accepts the packed form.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.defaultReportVids != null && this.defaultReportVids.length > 0) {
                for(int i = 0; i < this.defaultReportVids.length; ++i) {
                    output.writeUInt64(1, this.defaultReportVids[i]);
                }
            }

            if(this.reportVids != null && this.reportVids.length > 0) {
                for(int i = 0; i < this.reportVids.length; ++i) {
                    output.writeUInt64(2, this.reportVids[i]);
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds repeated CheckinReporter messages under field 1 and updatetime as uint32 field 2.
     */
    public final static class CheckinReporterInfo extends ExtendableMessageNano<CheckinReporterInfo> {

        private static volatile CheckinReporterInfo[] _emptyArray;
        public CheckinReporter[] reporters;
        /**
         * uint32 field 2 with tag 16, written only when nonzero.
         */
        public int updatetime;

        public CheckinReporterInfo() {
            this.clear();
        }

        public static CheckinReporterInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReporterInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckinReporterInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckinReporterInfo()).mergeFrom(input);
        }

        public static CheckinReporterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReporterInfo)MessageNano.mergeFrom(new CheckinReporterInfo(), data);
        }

        /**
         * reporters returns to CheckinReporter's shared empty array and updatetime to 0.
         */
        public CheckinReporterInfo clear() {
            this.reporters = CheckinReporter.emptyArray();
            this.updatetime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: one reporter whose body is 5 bytes, plus updatetime 100, gives (1 + 1 + 5) + 2
         * = 9 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.reporters != null && this.reporters.length > 0) {
                for(int i = 0; i < this.reporters.length; ++i) {
                    CheckinReporter element = this.reporters[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if(this.updatetime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.updatetime);
            }

            return size;
        }

        /**
         * Tag 10 appends reporters in runs and tag 16 overwrites updatetime, so the last
         * updatetime seen wins.
         */
        public CheckinReporterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.reporters == null?0:this.reporters.length;
                        CheckinReporter[] newArray = new CheckinReporter[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.reporters, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new CheckinReporter();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new CheckinReporter();
                        input.readMessage(newArray[i]);
                        this.reporters = newArray;
                        break;
                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.updatetime = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Reporters are written before updatetime, following field numbers.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.reporters != null && this.reporters.length > 0) {
                for(int i = 0; i < this.reporters.length; ++i) {
                    CheckinReporter element = this.reporters[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if(this.updatetime != 0) {
                output.writeUInt32(2, this.updatetime);
            }

            super.writeTo(output);
        }
    }

    /**
     * Reporter entry with vid and tagid as uint64 fields 1 and 2 and leaderName as bytes field 3.
     */
    public final static class CheckinReporter extends ExtendableMessageNano<CheckinReporter> {

        private static volatile CheckinReporter[] _emptyArray;
        public long vid;
        public long tagid;
        public byte[] leaderName;

        public CheckinReporter() {
            this.clear();
        }

        public static CheckinReporter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReporter[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckinReporter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckinReporter()).mergeFrom(input);
        }

        public static CheckinReporter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReporter)MessageNano.mergeFrom(new CheckinReporter(), data);
        }

        /**
         * Both ids reset to 0, which doubles as "absent" on the wire.
         */
        public CheckinReporter clear() {
            this.vid = 0L;
            this.tagid = 0L;
            this.leaderName = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: vid 1, tagid 0 and a 4-byte leaderName give 2 + 6 = 8 bytes; tagid is skipped.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }

            if(this.tagid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.tagid);
            }

            if(!Arrays.equals(this.leaderName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.leaderName);
            }

            return size;
        }

        /**
         * Tags 8, 16 and 26 map to fields 1 to 3.
         */
        public CheckinReporter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16:
                        this.tagid = input.readUInt64();
                        break;
                    case 26:
                        this.leaderName = input.readBytes();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes vid, tagid, then leaderName.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }

            if(this.tagid != 0L) {
                output.writeUInt64(2, this.tagid);
            }

            if(!Arrays.equals(this.leaderName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.leaderName);
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds only a repeated NextCheckState under field 1; NextCheckStateWrapper carries it as its
     * field 1.
     */
    public final static class NextCheckStateList extends ExtendableMessageNano<NextCheckStateList> {

        private static volatile NextCheckStateList[] _emptyArray;
        public NextCheckState[] list;

        public NextCheckStateList() {
            this.clear();
        }

        public static NextCheckStateList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NextCheckStateList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static NextCheckStateList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new NextCheckStateList()).mergeFrom(input);
        }

        public static NextCheckStateList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NextCheckStateList)MessageNano.mergeFrom(new NextCheckStateList(), data);
        }

        /**
         * list returns to NextCheckState's shared empty array.
         */
        public NextCheckStateList clear() {
            this.list = NextCheckState.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    NextCheckState element = this.list[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        public NextCheckStateList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Sizes the new array from the adjacent tag-10 records, adding them after
                        // the existing states.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null?0:this.list.length;
                        NextCheckState[] newArray = new NextCheckState[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }

                        // Each state's readMessage may itself recurse into CheckNextBinaryData,
                        // CheckNextBinaryUIInfo and deeper messages before the next tag is
                        // consumed.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new NextCheckState();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new NextCheckState();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Null states are skipped, so the written count can be lower than list.length.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.list != null && this.list.length > 0) {
                for(int i = 0; i < this.list.length; ++i) {
                    NextCheckState element = this.list[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Next-step state with resultCode as int32 field 1, nested nextBinaryData and nextBinaryUI as
     * fields 2 and 3, randomButtonWording as bytes field 100, and localId as uint64 field 200.
     */
    public final static class NextCheckState extends ExtendableMessageNano<NextCheckState> {
        /**
         * The ten resultCode values, 0 to 9, that mergeFrom keeps; Unknown_Error is 0 and so is
         * also the default that is never written.
         */
        public static final int Unknown_Error = 0;
        public static final int Binary = 1;
        public static final int BinarySecOnDutyFinish = 2;
        public static final int BinarySecOffDutyFinish = 3;
        public static final int OnlyRamdon = 4;
        public static final int All_Finish = 5;
        public static final int Checkin_Hardware = 6;
        public static final int NonWorkDay = 7;
        public static final int SuperAdminOnlyRamdon = 8;
        public static final int NotReachSec = 9;
        private static volatile NextCheckState[] _emptyArray;
        public int resultCode;
        /**
         * Both nested messages default to null, and a null one is neither sized nor written.
         */
        public CheckNextBinaryData nextBinaryData;
        public CheckNextBinaryUIInfo nextBinaryUI;
        /**
         * Field 100 with tag 802 (100 << 3 | 2), a two-byte tag.
         */
        public byte[] randomButtonWording;
        /**
         * Field 200 with tag 1600 (200 << 3 | 0), also a two-byte tag.
         */
        public long localId;

        public NextCheckState() {
            this.clear();
        }

        public static NextCheckState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NextCheckState[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static NextCheckState parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new NextCheckState()).mergeFrom(input);
        }

        public static NextCheckState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NextCheckState)MessageNano.mergeFrom(new NextCheckState(), data);
        }

        /**
         * Nested messages go back to null rather than being cleared in place, so any references
         * the caller still holds to them are left untouched.
         */
        public NextCheckState clear() {
            this.resultCode = 0;
            this.nextBinaryData = null;
            this.nextBinaryUI = null;
            this.randomButtonWording = WireFormatNano.EMPTY_BYTES;
            this.localId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: resultCode 1 and localId 1 give 2 + 3 = 5 bytes, since tag 1600 needs two
         * varint bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.resultCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
            }

            if(this.nextBinaryData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.nextBinaryData);
            }

            if(this.nextBinaryUI != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.nextBinaryUI);
            }

            if(!Arrays.equals(this.randomButtonWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(100, this.randomButtonWording);
            }

            if(this.localId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(200, this.localId);
            }

            return size;
        }

        /**
         * Tags 8, 18, 26, 802 and 1600 map to fields 1, 2, 3, 100 and 200.
         */
        public NextCheckState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Keeps resultCode only for values 0 to 9. Anything else is consumed and
                    // discarded, not stored as an unknown field, and continue restarts the loop.
                    case 8:
                        int value = input.readInt32();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                this.resultCode = value;
                            default:
                                continue;
                        }
                    // Creates nextBinaryData on first sight, then merges into it, so repeated
                    // field-2 records combine into one object.
                    case 18:
                        if(this.nextBinaryData == null) {
                            this.nextBinaryData = new CheckNextBinaryData();
                        }

                        input.readMessage(this.nextBinaryData);
                        break;
                    case 26:
                        if(this.nextBinaryUI == null) {
                            this.nextBinaryUI = new CheckNextBinaryUIInfo();
                        }

                        input.readMessage(this.nextBinaryUI);
                        break;
                    // 802 is the length-delimited form of field 100.
                    case 802:
                        this.randomButtonWording = input.readBytes();
                        break;
                    // 1600 is the varint form of field 200; localId is overwritten by each
                    // occurrence.
                    case 1600:
                        this.localId = input.readUInt64();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Fields 100 and 200 come last, matching the size computation.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.resultCode != 0) {
                output.writeInt32(1, this.resultCode);
            }

            if(this.nextBinaryData != null) {
                output.writeMessage(2, this.nextBinaryData);
            }

            if(this.nextBinaryUI != null) {
                output.writeMessage(3, this.nextBinaryUI);
            }

            if(!Arrays.equals(this.randomButtonWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(100, this.randomButtonWording);
            }

            if(this.localId != 0L) {
                output.writeUInt64(200, this.localId);
            }

            super.writeTo(output);
        }
    }

    /**
     * UI texts and flags for the next step: byte-array fields 1, 2, 4, 7, 8 and 9, and bools
     * binaryNonworkAllowOT (field 3) and showUpdateBotton (field 6). Field number 5 has no member.
     */
    public final static class CheckNextBinaryUIInfo extends ExtendableMessageNano<CheckNextBinaryUIInfo> {

        private static volatile CheckNextBinaryUIInfo[] _emptyArray;
        public byte[] binaryBottomWording;
        public byte[] binaryButtonWording;
        public boolean binaryNonworkAllowOT;
        public byte[] finishIconWording;
        /**
         * Defaults to true, so it is written only when false, and an omitted field 6 reads back as
         * true.
         */
        public boolean showUpdateBotton;
        public byte[] finishOffworkAlertWording;
        public byte[] freeSheduleMainTitle;
        public byte[] freeSheduleSubTitle;

        public CheckNextBinaryUIInfo() {
            this.clear();
        }

        public static CheckNextBinaryUIInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckNextBinaryUIInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckNextBinaryUIInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckNextBinaryUIInfo()).mergeFrom(input);
        }

        public static CheckNextBinaryUIInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckNextBinaryUIInfo)MessageNano.mergeFrom(new CheckNextBinaryUIInfo(), data);
        }

        public CheckNextBinaryUIInfo clear() {
            this.binaryBottomWording = WireFormatNano.EMPTY_BYTES;
            this.binaryButtonWording = WireFormatNano.EMPTY_BYTES;
            this.binaryNonworkAllowOT = false;
            this.finishIconWording = WireFormatNano.EMPTY_BYTES;
            // The only field here whose default is not zero or empty; the parse and write logic
            // depend on it.
            this.showUpdateBotton = true;
            this.finishOffworkAlertWording = WireFormatNano.EMPTY_BYTES;
            this.freeSheduleMainTitle = WireFormatNano.EMPTY_BYTES;
            this.freeSheduleSubTitle = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!Arrays.equals(this.binaryBottomWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.binaryBottomWording);
            }

            if(!Arrays.equals(this.binaryButtonWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.binaryButtonWording);
            }

            if(this.binaryNonworkAllowOT) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.binaryNonworkAllowOT);
            }

            if(!Arrays.equals(this.finishIconWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.finishIconWording);
            }

            // Inverted test: false is the non-default value for showUpdateBotton, and it adds 2
            // bytes (tag 48 plus value 0).
            if(!this.showUpdateBotton) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.showUpdateBotton);
            }

            if(!Arrays.equals(this.finishOffworkAlertWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.finishOffworkAlertWording);
            }

            if(!Arrays.equals(this.freeSheduleMainTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.freeSheduleMainTitle);
            }

            if(!Arrays.equals(this.freeSheduleSubTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.freeSheduleSubTitle);
            }

            return size;
        }

        /**
         * Tags 10, 18, 24, 34, 48, 58, 66 and 74 map to fields 1 to 4 and 6 to 9. A field-5 record
         * has no case, so it goes into unknownFieldData and is written back unchanged.
         */
        public CheckNextBinaryUIInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.binaryBottomWording = input.readBytes();
                        break;
                    case 18:
                        this.binaryButtonWording = input.readBytes();
                        break;
                    case 24:
                        this.binaryNonworkAllowOT = input.readBool();
                        break;
                    case 34:
                        this.finishIconWording = input.readBytes();
                        break;
                    // Tag 48 is field 6 as a varint; an explicit false here overrides the true
                    // default.
                    case 48:
                        this.showUpdateBotton = input.readBool();
                        break;
                    case 58:
                        this.finishOffworkAlertWording = input.readBytes();
                        break;
                    case 66:
                        this.freeSheduleMainTitle = input.readBytes();
                        break;
                    case 74:
                        this.freeSheduleSubTitle = input.readBytes();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!Arrays.equals(this.binaryBottomWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.binaryBottomWording);
            }

            if(!Arrays.equals(this.binaryButtonWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.binaryButtonWording);
            }

            if(this.binaryNonworkAllowOT) {
                output.writeBool(3, this.binaryNonworkAllowOT);
            }

            if(!Arrays.equals(this.finishIconWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.finishIconWording);
            }

            // Writes false explicitly, because leaving the field out would read back as true.
            if(!this.showUpdateBotton) {
                output.writeBool(6, this.showUpdateBotton);
            }

            if(!Arrays.equals(this.finishOffworkAlertWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.finishOffworkAlertWording);
            }

            if(!Arrays.equals(this.freeSheduleMainTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.freeSheduleMainTitle);
            }

            if(!Arrays.equals(this.freeSheduleSubTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.freeSheduleSubTitle);
            }

            super.writeTo(output);
        }
    }

    /**
     * Next-step data with checkinType as int32 field 1, correctCheckinTime and fixTimelineId as
     * uint32 fields 2 and 3, nested freeData and toUpdateData as fields 4 and 5, and
     * isFirstUnrestrainCheckinOn as bool field 6.
     */
    public final static class CheckNextBinaryData extends ExtendableMessageNano<CheckNextBinaryData> {

        private static volatile CheckNextBinaryData[] _emptyArray;
        /**
         * mergeFrom keeps only values 0 to 14; writeTo sends any nonzero value.
         */
        public int checkinType;
        public int correctCheckinTime;
        public int fixTimelineId;
        /**
         * Nested FreeNextCheckinData; null means absent.
         */
        public FreeNextCheckinData freeData;
        /**
         * Nested WwAttendance.CheckinData; null means absent. On parse it is merged into an
         * existing instance if one is present.
         */
        public WwAttendance.CheckinData toUpdateData;
        public boolean isFirstUnrestrainCheckinOn;

        public CheckNextBinaryData() {
            this.clear();
        }

        public static CheckNextBinaryData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckNextBinaryData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static CheckNextBinaryData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CheckNextBinaryData()).mergeFrom(input);
        }

        public static CheckNextBinaryData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckNextBinaryData)MessageNano.mergeFrom(new CheckNextBinaryData(), data);
        }

        /**
         * Both nested messages return to null, and the numeric fields and flag to 0 or false.
         */
        public CheckNextBinaryData clear() {
            this.checkinType = 0;
            this.correctCheckinTime = 0;
            this.fixTimelineId = 0;
            this.freeData = null;
            this.toUpdateData = null;
            this.isFirstUnrestrainCheckinOn = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Nested messages are counted through computeMessageSize, which also refreshes their
         * cached sizes for the length prefixes that writeTo emits.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.checkinType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.checkinType);
            }

            if(this.correctCheckinTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.correctCheckinTime);
            }

            if(this.fixTimelineId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.fixTimelineId);
            }

            if(this.freeData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.freeData);
            }

            if(this.toUpdateData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.toUpdateData);
            }

            if(this.isFirstUnrestrainCheckinOn) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isFirstUnrestrainCheckinOn);
            }

            return size;
        }

        /**
         * Tags 8, 16, 24, 34, 42 and 48 map to fields 1 to 6.
         */
        public CheckNextBinaryData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Fifteen accepted checkinType values, 0 to 14. Any other value is consumed
                    // and dropped without being stored as an unknown field, and continue restarts
                    // the loop.
                    case 8:
                        int value = input.readInt32();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                this.checkinType = value;
                            default:
                                continue;
                        }
                    case 16:
                        this.correctCheckinTime = input.readUInt32();
                        break;
                    case 24:
                        this.fixTimelineId = input.readUInt32();
                        break;
                    // Creates freeData on first use and merges later field-4 records into it.
                    case 34:
                        if(this.freeData == null) {
                            this.freeData = new FreeNextCheckinData();
                        }

                        input.readMessage(this.freeData);
                        break;
                    // Same create-then-merge rule for toUpdateData.
                    case 42:
                        if(this.toUpdateData == null) {
                            this.toUpdateData = new WwAttendance.CheckinData();
                        }

                        input.readMessage(this.toUpdateData);
                        break;
                    case 48:
                        this.isFirstUnrestrainCheckinOn = input.readBool();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes in field order 1 to 6, then unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.checkinType != 0) {
                output.writeInt32(1, this.checkinType);
            }

            if(this.correctCheckinTime != 0) {
                output.writeUInt32(2, this.correctCheckinTime);
            }

            if(this.fixTimelineId != 0) {
                output.writeUInt32(3, this.fixTimelineId);
            }

            if(this.freeData != null) {
                output.writeMessage(4, this.freeData);
            }

            if(this.toUpdateData != null) {
                output.writeMessage(5, this.toUpdateData);
            }

            if(this.isFirstUnrestrainCheckinOn) {
                output.writeBool(6, this.isFirstUnrestrainCheckinOn);
            }

            super.writeTo(output);
        }
    }

    /**
     * Free-schedule target with scheduleId, groupid and daymonthyear as uint32 fields 3, 5 and 6.
     * Field numbers 1, 2 and 4 are not used, so records for them go to unknownFieldData.
     */
    public final static class FreeNextCheckinData extends ExtendableMessageNano<FreeNextCheckinData> {

        private static volatile FreeNextCheckinData[] _emptyArray;
        public int scheduleId;
        public int groupid;
        /**
         * uint32 field 6 with tag 48; 0 counts as unset.
         */
        public int daymonthyear;

        public FreeNextCheckinData() {
            this.clear();
        }

        public static FreeNextCheckinData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeNextCheckinData[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static FreeNextCheckinData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FreeNextCheckinData()).mergeFrom(input);
        }

        public static FreeNextCheckinData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeNextCheckinData)MessageNano.mergeFrom(new FreeNextCheckinData(), data);
        }

        /**
         * All three fields return to 0, which is also their unset value on the wire.
         */
        public FreeNextCheckinData clear() {
            this.scheduleId = 0;
            this.groupid = 0;
            this.daymonthyear = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field numbers 3, 5 and 6 give tags 24, 40 and 48, each one byte; example: all three set
         * to small values under 128 cost 6 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.scheduleId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.scheduleId);
            }

            if(this.groupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.groupid);
            }

            if(this.daymonthyear != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.daymonthyear);
            }

            return size;
        }

        /**
         * Only tags 24, 40 and 48 are known; tags 8, 16 and 32 would be stored as unknown fields.
         */
        public FreeNextCheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 24:
                        this.scheduleId = input.readUInt32();
                        break;
                    case 40:
                        this.groupid = input.readUInt32();
                        break;
                    case 48:
                        this.daymonthyear = input.readUInt32();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes fields 3, 5 and 6 in that order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.scheduleId != 0) {
                output.writeUInt32(3, this.scheduleId);
            }

            if(this.groupid != 0) {
                output.writeUInt32(5, this.groupid);
            }

            if(this.daymonthyear != 0) {
                output.writeUInt32(6, this.daymonthyear);
            }

            super.writeTo(output);
        }
    }

    /**
     * Update request with dataType as int32 field 1, checkinId as uint64 field 2, notes as field
     * 3, repeated ImageCell as field 4, bkDetailUrl as field 5, nested fixInfo as field 6 and
     * bukaBuffer as field 7.
     */
    public final static class UpdateCheckinDataInfo extends ExtendableMessageNano<UpdateCheckinDataInfo> {
        /**
         * The five values mergeFrom keeps for dataType: 0 and the powers of two 1, 2, 4 and 8.
         */
        public static final int NON = 0;
        public static final int NOTE = 1;
        public static final int Image = 2;
        public static final int BKDetail = 4;
        public static final int ManagerFix = 8;
        private static volatile UpdateCheckinDataInfo[] _emptyArray;
        /**
         * Written as int32 for any nonzero value; read back only when it is exactly one of the
         * five listed constants.
         */
        public int dataType;
        public long checkinId;
        public byte[] notes;
        /**
         * Repeated WwAttendance.ImageCell under field 4 (tag 34); defaults to that class's shared
         * empty array.
         */
        public WwAttendance.ImageCell[] celllist;
        public byte[] bkDetailUrl;
        public WwAttendance.ManagerFixCheckindataInfo fixInfo;
        /**
         * Bytes field 7 with tag 58; an empty array is treated as unset.
         */
        public byte[] bukaBuffer;

        public UpdateCheckinDataInfo() {
            this.clear();
        }

        public static UpdateCheckinDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateCheckinDataInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static UpdateCheckinDataInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new UpdateCheckinDataInfo()).mergeFrom(input);
        }

        public static UpdateCheckinDataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UpdateCheckinDataInfo)MessageNano.mergeFrom(new UpdateCheckinDataInfo(), data);
        }

        /**
         * fixInfo goes to null, celllist to the shared empty array, and the byte fields to
         * EMPTY_BYTES.
         */
        public UpdateCheckinDataInfo clear() {
            this.dataType = 0;
            this.checkinId = 0L;
            this.notes = WireFormatNano.EMPTY_BYTES;
            this.celllist = WwAttendance.ImageCell.emptyArray();
            this.bkDetailUrl = WireFormatNano.EMPTY_BYTES;
            this.fixInfo = null;
            this.bukaBuffer = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: dataType 2, checkinId 9 and one ImageCell whose body is 4 bytes give 2 + 2 + 6
         * = 10 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.dataType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.dataType);
            }

            if(this.checkinId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.checkinId);
            }

            if(!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.notes);
            }

            if(this.celllist != null && this.celllist.length > 0) {
                for(int i = 0; i < this.celllist.length; ++i) {
                    WwAttendance.ImageCell element = this.celllist[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }

            if(!Arrays.equals(this.bkDetailUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.bkDetailUrl);
            }

            if(this.fixInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.fixInfo);
            }

            if(!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.bukaBuffer);
            }

            return size;
        }

        public UpdateCheckinDataInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Keeps only the exact values 0, 1, 2, 4 or 8. A combined value such as 3 is
                    // read and discarded, leaving dataType as it was, and is not stored as an
                    // unknown field.
                    case 8:
                        int value = input.readInt32();
                        if(value != 0 && value != 1 && value != 2 && value != 4 && value != 8) {
                            continue;
                        }

                        this.dataType = value;
                        break;
                    case 16:
                        this.checkinId = input.readUInt64();
                        break;
                    case 26:
                        this.notes = input.readBytes();
                        break;
                    case 34:
                        // Sizes a new array from the adjacent tag-34 records and appends them
                        // after any existing cells.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.celllist == null?0:this.celllist.length;
                        WwAttendance.ImageCell[] newArray = new WwAttendance.ImageCell[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.celllist, 0, newArray, 0, i);
                        }

                        // Consumes the following tag-34 after each cell except the last, leaving
                        // the next tag for the outer loop.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new WwAttendance.ImageCell();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new WwAttendance.ImageCell();
                        input.readMessage(newArray[i]);
                        this.celllist = newArray;
                        break;
                    case 42:
                        this.bkDetailUrl = input.readBytes();
                        break;
                    // Creates fixInfo on first use, then merges each field-6 record into it.
                    case 50:
                        if(this.fixInfo == null) {
                            this.fixInfo = new WwAttendance.ManagerFixCheckindataInfo();
                        }

                        input.readMessage(this.fixInfo);
                        break;
                    case 58:
                        this.bukaBuffer = input.readBytes();
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Image cells are written individually as tag-34 records between notes and bkDetailUrl, in
         * field order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.dataType != 0) {
                output.writeInt32(1, this.dataType);
            }

            if(this.checkinId != 0L) {
                output.writeUInt64(2, this.checkinId);
            }

            if(!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.notes);
            }

            if(this.celllist != null && this.celllist.length > 0) {
                for(int i = 0; i < this.celllist.length; ++i) {
                    WwAttendance.ImageCell element = this.celllist[i];
                    if(element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }

            if(!Arrays.equals(this.bkDetailUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.bkDetailUrl);
            }

            if(this.fixInfo != null) {
                output.writeMessage(6, this.fixInfo);
            }

            if(!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.bukaBuffer);
            }

            super.writeTo(output);
        }
    }

    /**
     * Storage message with two repeated lists: disableRecordlist of WwAttendance.CheckinData as
     * field 1 and commSpinfos of WwAttendance.ClientCommSpInfo as field 2.
     */
    public final static class InvalidCheckinDataAndProvalListStorage extends ExtendableMessageNano<InvalidCheckinDataAndProvalListStorage> {

        private static volatile InvalidCheckinDataAndProvalListStorage[] _emptyArray;
        /**
         * Each list defaults to the shared empty array of its element type and is only ever
         * replaced, never mutated.
         */
        public WwAttendance.CheckinData[] disableRecordlist;
        public WwAttendance.ClientCommSpInfo[] commSpinfos;

        public InvalidCheckinDataAndProvalListStorage() {
            this.clear();
        }

        public static InvalidCheckinDataAndProvalListStorage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvalidCheckinDataAndProvalListStorage[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static InvalidCheckinDataAndProvalListStorage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new InvalidCheckinDataAndProvalListStorage()).mergeFrom(input);
        }

        public static InvalidCheckinDataAndProvalListStorage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (InvalidCheckinDataAndProvalListStorage)MessageNano.mergeFrom(new InvalidCheckinDataAndProvalListStorage(), data);
        }

        /**
         * Resets both lists to their element types' shared empty arrays.
         */
        public InvalidCheckinDataAndProvalListStorage clear() {
            this.disableRecordlist = WwAttendance.CheckinData.emptyArray();
            this.commSpinfos = WwAttendance.ClientCommSpInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums each list separately; a null element in either list costs nothing.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.disableRecordlist != null && this.disableRecordlist.length > 0) {
                for(int i = 0; i < this.disableRecordlist.length; ++i) {
                    WwAttendance.CheckinData element = this.disableRecordlist[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if(this.commSpinfos != null && this.commSpinfos.length > 0) {
                for(int i = 0; i < this.commSpinfos.length; ++i) {
                    WwAttendance.ClientCommSpInfo element = this.commSpinfos[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            return size;
        }

        public InvalidCheckinDataAndProvalListStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Run of adjacent tag-10 records appended to disableRecordlist.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.disableRecordlist == null?0:this.disableRecordlist.length;
                        WwAttendance.CheckinData[] newArray = new WwAttendance.CheckinData[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.disableRecordlist, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new WwAttendance.CheckinData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new WwAttendance.CheckinData();
                        input.readMessage(newArray[i]);
                        this.disableRecordlist = newArray;
                        break;
                    case 18:
                        // Run of adjacent tag-18 records appended to commSpinfos; the two lists
                        // grow independently, even if their runs alternate in the input.
                        int infoLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int infoIndex = this.commSpinfos == null?0:this.commSpinfos.length;
                        WwAttendance.ClientCommSpInfo[] infoArray = new WwAttendance.ClientCommSpInfo[infoLength + infoIndex];
                        if(infoIndex != 0) {
                            System.arraycopy(this.commSpinfos, 0, infoArray, 0, infoIndex);
                        }

                        // Reads each info and consumes the following tag-18, leaving the tag after
                        // the run for the outer loop.
                        for(; infoIndex < infoArray.length - 1; ++infoIndex) {
                            infoArray[infoIndex] = new WwAttendance.ClientCommSpInfo();
                            input.readMessage(infoArray[infoIndex]);
                            input.readTag();
                        }

                        infoArray[infoIndex] = new WwAttendance.ClientCommSpInfo();
                        input.readMessage(infoArray[infoIndex]);
                        this.commSpinfos = infoArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes all of field 1, then all of field 2, so records that alternated on input come out
         * grouped by field.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.disableRecordlist != null && this.disableRecordlist.length > 0) {
                for(int i = 0; i < this.disableRecordlist.length; ++i) {
                    WwAttendance.CheckinData element = this.disableRecordlist[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if(this.commSpinfos != null && this.commSpinfos.length > 0) {
                for(int i = 0; i < this.commSpinfos.length; ++i) {
                    WwAttendance.ClientCommSpInfo element = this.commSpinfos[i];
                    if(element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Free-schedule group with groupid as uint64 field 1 and repeated OneSchInfo as field 2 (tag
     * 18).
     */
    public final static class FreeSchInfo extends ExtendableMessageNano<FreeSchInfo> {

        private static volatile FreeSchInfo[] _emptyArray;
        /**
         * long here, while FreeNextCheckinData keeps its groupid as a uint32-backed int.
         */
        public long groupid;
        public OneSchInfo[] infos;

        public FreeSchInfo() {
            this.clear();
        }

        public static FreeSchInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeSchInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static FreeSchInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FreeSchInfo()).mergeFrom(input);
        }

        public static FreeSchInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeSchInfo)MessageNano.mergeFrom(new FreeSchInfo(), data);
        }

        /**
         * infos returns to OneSchInfo's shared empty array.
         */
        public FreeSchInfo clear() {
            this.groupid = 0L;
            this.infos = OneSchInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: groupid 2 and one OneSchInfo of 3 body bytes give 2 + 5 = 7 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.groupid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.groupid);
            }

            if(this.infos != null && this.infos.length > 0) {
                for(int i = 0; i < this.infos.length; ++i) {
                    OneSchInfo element = this.infos[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            return size;
        }

        public FreeSchInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.groupid = input.readUInt64();
                        break;
                    // Adjacent tag-18 records are counted and appended to infos in one new array.
                    case 18:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.infos == null?0:this.infos.length;
                        OneSchInfo[] newArray = new OneSchInfo[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.infos, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = new OneSchInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new OneSchInfo();
                        input.readMessage(newArray[i]);
                        this.infos = newArray;
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes groupid, then each non-null info in order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.groupid != 0L) {
                output.writeUInt64(1, this.groupid);
            }

            if(this.infos != null && this.infos.length > 0) {
                for(int i = 0; i < this.infos.length; ++i) {
                    OneSchInfo element = this.infos[i];
                    if(element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Wrapper holding a NextCheckStateList as field 1 and a FreeSchInfo as field 2; either may be
     * null.
     */
    public final static class NextCheckStateWrapper extends ExtendableMessageNano<NextCheckStateWrapper> {

        private static volatile NextCheckStateWrapper[] _emptyArray;
        /**
         * Null means absent; an empty but non-null list still writes a zero-length field 1.
         */
        public NextCheckStateList nextCheckStateList;
        public FreeSchInfo freeSchInfo;

        public NextCheckStateWrapper() {
            this.clear();
        }

        public static NextCheckStateWrapper[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NextCheckStateWrapper[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static NextCheckStateWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new NextCheckStateWrapper()).mergeFrom(input);
        }

        public static NextCheckStateWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NextCheckStateWrapper)MessageNano.mergeFrom(new NextCheckStateWrapper(), data);
        }

        /**
         * Drops both nested messages by setting them to null.
         */
        public NextCheckStateWrapper clear() {
            this.nextCheckStateList = null;
            this.freeSchInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each present child adds its tag, its length varint and its full recursive size.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.nextCheckStateList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.nextCheckStateList);
            }

            if(this.freeSchInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.freeSchInfo);
            }

            return size;
        }

        /**
         * Field-1 and field-2 records are merged into existing children, so repeated records
         * combine their lists instead of replacing them.
         */
        public NextCheckStateWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        if(this.nextCheckStateList == null) {
                            this.nextCheckStateList = new NextCheckStateList();
                        }

                        input.readMessage(this.nextCheckStateList);
                        break;
                    case 18:
                        if(this.freeSchInfo == null) {
                            this.freeSchInfo = new FreeSchInfo();
                        }

                        input.readMessage(this.freeSchInfo);
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the state list, then the schedule info.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.nextCheckStateList != null) {
                output.writeMessage(1, this.nextCheckStateList);
            }

            if(this.freeSchInfo != null) {
                output.writeMessage(2, this.freeSchInfo);
            }

            super.writeTo(output);
        }
    }

    /**
     * Chosen location with a nested RamdonCheckLocationItem as field 1, mainTitleDistance as
     * double field 10 and locationSourceType as int32 field 11.
     */
    public final static class RamdonCheckLocationResult extends ExtendableMessageNano<RamdonCheckLocationResult> {
        /**
         * The four values mergeFrom keeps for locationSourceType; Nature_POI is 0 and so is also
         * the default that is never written.
         */
        public static final int Nature_POI = 0;
        public static final int History = 1;
        public static final int White_List = 2;
        public static final int Manual_Select = 3;
        private static volatile RamdonCheckLocationResult[] _emptyArray;
        /**
         * Null means absent; parsing creates it on first sight and then merges into it.
         */
        public RamdonCheckLocationItem item;
        /**
         * Double field 10 with tag 81 (10 << 3 | 1), carried as 8 fixed bytes.
         */
        public double mainTitleDistance;
        public int locationSourceType;

        public RamdonCheckLocationResult() {
            this.clear();
        }

        public static RamdonCheckLocationResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RamdonCheckLocationResult[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static RamdonCheckLocationResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RamdonCheckLocationResult()).mergeFrom(input);
        }

        public static RamdonCheckLocationResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RamdonCheckLocationResult)MessageNano.mergeFrom(new RamdonCheckLocationResult(), data);
        }

        /**
         * Resets item to null, the distance to 0.0 and the source type to 0.
         */
        public RamdonCheckLocationResult clear() {
            this.item = null;
            this.mainTitleDistance = 0.0D;
            this.locationSourceType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: a 2.5 distance and locationSourceType 3 add 9 + 2 = 11 bytes. A -0.0 distance
         * has different bits from 0.0 and is still counted.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
            }

            if(Double.doubleToLongBits(this.mainTitleDistance) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(10, this.mainTitleDistance);
            }

            if(this.locationSourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.locationSourceType);
            }

            return size;
        }

        public RamdonCheckLocationResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        if(this.item == null) {
                            this.item = new RamdonCheckLocationItem();
                        }

                        input.readMessage(this.item);
                        break;
                    // readDouble consumes 8 bytes.
                    case 81:
                        this.mainTitleDistance = input.readDouble();
                        break;
                    // Keeps only values 0 to 3. Others are consumed and dropped without being
                    // stored, and continue restarts the loop.
                    case 88:
                        int value = input.readInt32();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.locationSourceType = value;
                            default:
                                continue;
                        }
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes item, distance, then source type, with the same bit-pattern test on the double as
         * the size computation.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.item != null) {
                output.writeMessage(1, this.item);
            }

            if(Double.doubleToLongBits(this.mainTitleDistance) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(10, this.mainTitleDistance);
            }

            if(this.locationSourceType != 0) {
                output.writeInt32(11, this.locationSourceType);
            }

            super.writeTo(output);
        }
    }

    /**
     * Holds one repeated uint64 list, deviceid, under field 1. It reads both unpacked (tag 8) and
     * packed (tag 10) encodings, and writes only the unpacked one.
     */
    public final static class RedPointDeviceIdList extends ExtendableMessageNano<RedPointDeviceIdList> {

        private static volatile RedPointDeviceIdList[] _emptyArray;
        /**
         * Defaults to EMPTY_LONG_ARRAY; parsing appends rather than replaces.
         */
        public long[] deviceid;

        public RedPointDeviceIdList() {
            this.clear();
        }

        public static RedPointDeviceIdList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPointDeviceIdList[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static RedPointDeviceIdList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RedPointDeviceIdList()).mergeFrom(input);
        }

        public static RedPointDeviceIdList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RedPointDeviceIdList)MessageNano.mergeFrom(new RedPointDeviceIdList(), data);
        }

        /**
         * Points deviceid at the shared empty long array.
         */
        public RedPointDeviceIdList clear() {
            this.deviceid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sizes the unpacked output: each value's varint plus one tag byte. Example: ids {5, 200}
         * give (1 + 1) + (1 + 2) = 5 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.deviceid != null && this.deviceid.length > 0) {
                int dataSize = 0;

                for(int index = 0; index < this.deviceid.length; ++index) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.deviceid[index]);
                }

                size = size + dataSize + this.deviceid.length * 1;
            }

            return size;
        }

        public RedPointDeviceIdList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Unpacked run: counts adjacent tag-8 records, appends that many values, and
                    // consumes each following tag except after the last.
                    case 8:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.deviceid == null?0:this.deviceid.length;
                        long[] newArray = new long[arrayLength + i];
                        if(i != 0) {
                            System.arraycopy(this.deviceid, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        this.deviceid = newArray;
                        break;
                    // Packed block: limits reading to the length prefix, counts the varints,
                    // rewinds, fills a new array after the existing ids, then pops the limit so
                    // the rest of the message is readable again.
                    case 10:
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();

                        int count;
                        for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(startPos);
                        int index = this.deviceid == null?0:this.deviceid.length;
                        long[] packed = new long[count + index];
                        if(index != 0) {
                            System.arraycopy(this.deviceid, 0, packed, 0, index);
                        }

                        while(index < packed.length) {
                            packed[index] = input.readUInt64();
                            ++index;
                        }

                        this.deviceid = packed;
                        input.popLimit(limit);
                        break;
                    default:
                        if(!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes each id with its own tag 8, including ids of 0, since repeated values are not
         * filtered by default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.deviceid != null && this.deviceid.length > 0) {
                for(int i = 0; i < this.deviceid.length; ++i) {
                    output.writeUInt64(1, this.deviceid[i]);
                }
            }

            super.writeTo(output);
        }
    }
}
