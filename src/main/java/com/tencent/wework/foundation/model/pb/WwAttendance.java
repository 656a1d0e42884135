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
 * Interface fields are implicitly public static final and the nested classes are implicitly
 * static, so callers reach every constant and message as WwAttendance.NAME without creating
 * anything; the classes written without modifiers are still public because interface members
 * always are.
 */
public interface WwAttendance {
    /**
     * Check-in type codes span 0 to 14; CheckinData.mergeFrom and
     * CheckNextFreeCheckinRespData.mergeFrom store checkinType only when it falls in this 0..14
     * range, so a value outside it is read and dropped.
     */
    int CHECKIN_NONE = 0;
    int CHECKIN_ON = 1;
    int CHECKIN_OFF = 2;
    /**
     * CHECKIN_ONDUTY and CHECKIN_OFFDUTY repeat the values 1 and 2 of CHECKIN_ON and CHECKIN_OFF,
     * so a stored 1 matches both names and comparing against either gives the same result.
     */
    int CHECKIN_ONDUTY = 1;
    int CHECKIN_OFFDUTY = 2;
    /**
     * Rule kinds 1 to 3 reuse numbers that are also check-in type codes, so the meaning of a 1, 2
     * or 3 depends on which field holds it, not on the number.
     */
    int CHECKIN_FIX_RULE = 1;
    int CHECKIN_FREE_RULE = 2;
    int CHECKIN_UNRESTRAIN_RULE = 3;
    /**
     * CHECKIN_GENERAL shares 3 with CHECKIN_UNRESTRAIN_RULE; the two cannot appear as separate
     * case labels in one switch because Java rejects duplicate case values.
     */
    int CHECKIN_GENERAL = 3;
    int CHECKIN_UNRESTRAIN_ONDUTY = 4;
    int CHECKIN_UNRESTRAIN_OFFDUTY = 5;

    /**
     * Codes 6 and 7 continue the on/off pairing from 4 and 5: even-then-odd pairs from here to 9,
     * after which the pairs run 10/11 and 13/14.
     */
    int CHECKIN_FREE_ONDUTY = 6;
    int CHECKIN_FREE_OFFDUTY = 7;
    /**
     * CHECKIN_BUSINESSID_MANAGER and CHECKIN_OVERTIME_ONDUTY both equal 8; a switch over check-in
     * types can list only one of them as a case label, since Java rejects a duplicate constant.
     */
    int CHECKIN_BUSINESSID_MANAGER = 8;
    int CHECKIN_OVERTIME_ONDUTY = 8;
    int CHECKIN_OVERTIME_OFFDUTY = 9;

    /**
     * Values 10 and 11 sit inside the accepted 0..14 window, so both survive a parse of
     * checkinType.
     */
    int CHECKIN_KQJ_ONDUTY = 10;
    int CHECKIN_KQJ_OFFDUTY = 11;
    /**
     * BLE_SWITCH_OFF equals 11, the same value as CHECKIN_KQJ_OFFDUTY, so the duplicate-label
     * restriction applies here too and a bare 11 cannot tell the two apart.
     */
    int BLE_SWITCH_OFF = 11;

    /**
     * Value 12 is accepted for checkinType; it is also the value of EXIST_BLE_EXCEPTION further
     * down, which belongs to a different code set.
     */
    int CHECKIN_BLUETOOTH_KQJ = 12;

    /**
     * 13 and 14 are the top of the range the parsers accept; a new type numbered 15 or above would
     * be consumed and discarded by both checkinType switches until their case lists are widened.
     */
    int CHECKIN_NORULE_ONDUTY = 13;
    int CHECKIN_NORULE_OFFDUTY = 14;

    /**
     * Apart from EXCEPTION_NORMAL (0), the EXCEPTION_ values are distinct powers of two: 1, 2, 4,
     * 8, 16, 32, 64, 128, 256, 512, 1024, 2048 and 16384. They can therefore be OR-ed into one int
     * such as CheckinData.exceptionType and picked out with a bit AND without colliding.
     */
    int EXCEPTION_NORMAL = 0;
    int EXCEPTION_PLACE = 2;

    /**
     * EXCEPTION_NEVER_CHECK_IN is bit 2 (value 4); a combined value such as 4 | 8 = 12 carries it
     * together with EXCEPTION_WIFI.
     */
    int EXCEPTION_NEVER_CHECK_IN = 4;
    /**
     * 4 << 12 moves binary 100 twelve places left: 4 * 4096 = 16384, bit 14, clear of bits 0 to 11
     * used by the other exception codes, so OR-ing it never changes their bits.
     */
    int EXCEPTION_FACE_DETECT_FAIL = 4 << 12;

    int EXCEPTION_WIFI = 8;
    /**
     * EXCEPTION_CALCULATING is bit 9 (512); with EXCEPTION_FAKE at 256 and EXCEPTION_DEVICE at 128
     * the low byte and the next bits are all taken.
     */
    int EXCEPTION_CALCULATING = 512;
    /**
     * EXCEPITON_TIME is bit 0 (value 1); (exceptionType & EXCEPITON_TIME) != 0 tests it, and an
     * exceptionType of 17 carries both it and EXCEPTION_AHEADTIME (16).
     */
    int EXCEPITON_TIME = 1;
    int EXCEPTION_AHEADTIME = 16;

    int EXCEPTION_DEVICE = 128;

    /**
     * EXCEPTION_BLE is bit 10 (1024) and EXCEPTION_INVALID bit 11 (2048); together with the lower
     * bits all twelve positions 0 to 11 are assigned.
     */
    int EXCEPTION_BLE = 1024;

    /**
     * EXCEPTION_FUTURE (64) and EXCEPTION_CHECKINOVER (32) are declared out of numeric order; the
     * values, not the declaration order, decide bit positions.
     */
    int EXCEPTION_FUTURE = 64;
    int EXCEPTION_CHECKINOVER = 32;
    int EXCEPTION_FAKE = 256;

    int EXCEPTION_INVALID = 2048;

    /**
     * From here the codes are plain numbers, not bit flags: 2, 7, 4, 3, 5, 6, 12 and 8 overlap
     * bit-wise (6 = 4 | 2, 7 = 4 | 2 | 1), so they have to be compared with == rather than masked.
     */
    int NO_EXCEPTION_BINARY = 2;
    int NO_EXCEPTION_RANDOM = 7;

    int CHECK_EXCEPTION_FAIL = 4;

    /**
     * The EXIST_ and RECHECKING codes 3, 5, 6, 8 and 12 all fall within the set
     * CacheLocationInfo.mergeFrom accepts for exceptState (1 to 8 and 10 to 12).
     */
    int EXIST_LOCATION_EXCEPTION = 3;
    int RECHECKING_EXCEPTION = 5;
    int EXIST_WIFI_EXCEPTION = 6;
    int EXIST_BLE_EXCEPTION = 12;
    int EXIST_SERVER_EXCEPTION = 8;

    int INIT_LOADING = 1;


    /**
     * GROUP_ values run 0 to 3 with GROUP_MANAGER at 4, while SUPER_ADMIN and SUB_ADMIN reuse 1
     * and 2; the field holding a value decides which set it belongs to.
     */
    int GROUP_NO = 0;
    int GROUP_FIX = 1;
    int GROUP_UNRES = 2;
    int GROUP_FREE = 3;
    int SUPER_ADMIN = 1;
    int SUB_ADMIN = 2;
    int RETRY_SERVER_DATA = 10;
    int GROUP_MANAGER = 4;

    /**
     * Network codes 0 to 5 interleave NOTWIFI (2) and WIFI (4) with 2G, 3G and 4G (1, 3, 5), so a
     * numeric range test such as >= WW_NETTYPE_3G also matches WW_NETTYPE_WIFI; compare with ==
     * instead.
     */
    int WW_NETTYPE_NULL = 0;
    int WW_NETTYPE_2G = 1;
    int WW_NETTYPE_NOTWIFI = 2;
    int WW_NETTYPE_3G = 3;
    int WW_NETTYPE_WIFI = 4;
    int WW_NETTYPE_4G = 5;

    /**
     * Sources 1 to 3 with no zero entry, so a zero-initialized int matches none of these
     * constants.
     */
    int GET_FROM_MAP = 1;
    int GET_FROM_ADMIN = 2;
    int GET_FROM_KQJ = 3;

    /**
     * Types 1 and 2 are the only values CheckinGroupmanageChange.mergeFrom stores into its type
     * field, and clear() defaults that field to 1, the first of them.
     */
    int E_CheckinGroupmanageChangeType_CHECKIN_BUSINESS = 1;
    int E_CheckinGroupmanageChangeType_CHECKIN_RULE = 2;

    /**
     * Actions 0 and 1 are the only values CheckinGroupmanageChange.mergeFrom stores into status,
     * whose default is 0, so disable is what an absent status field means.
     */
    int E_CheckinGroupmanageChangeAction_disable = 0;
    int E_CheckinGroupmanageChangeAction_enable = 1;

    /**
     * Pairs an on-side CheckinData and uint32 (fields 1 and 2) with an off-side CheckinData and
     * uint32 (fields 11 and 12); the gap in numbering does not change the encoding, since each
     * field carries its own tag.
     */
    final class CalendarCheckinDataPair extends ExtendableMessageNano<CalendarCheckinDataPair> {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so a thread that skips the
         * lock still sees the array fully built by the thread that created it.
         */
        private static volatile CalendarCheckinDataPair[] _emptyArray;
        public CheckinData onData;
        /**
         * Written as uint32: a negative int goes out as its unsigned 32-bit value and readUInt32
         * returns the same bits, so any int round-trips unchanged.
         */
        public int onWorktime;
        public CheckinData offData;
        public int offWorktime;

        /**
         * Construction goes through clear() so a new instance and a reused, cleared one start from
         * identical defaults.
         */
        public CalendarCheckinDataPair() {
            clear();
        }

        /**
         * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK: the unlocked
         * test avoids taking the lock once the array exists, the locked retest stops two racing
         * threads from each creating one. A zero-length array holds nothing to change, so one
         * instance can be shared.
         */
        public static CalendarCheckinDataPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarCheckinDataPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * MessageNano.mergeFrom parses the whole array into a fresh instance and then checks that
         * parsing ended on tag 0; bad input surfaces as InvalidProtocolBufferNanoException instead
         * of a returned object.
         */
        public static CalendarCheckinDataPair parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarCheckinDataPair(), data);
        }

        /**
         * Parses from the stream's current position until tag 0 or an end-group tag; unlike the
         * byte[] overload, no final check that the last tag was 0 is made here.
         */
        public static CalendarCheckinDataPair parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CalendarCheckinDataPair().mergeFrom(input);
        }

        /**
         * Resets every field, drops stored unknown fields and sets cachedSize to -1, which marks
         * the cached byte count stale so the next size query recomputes it. Returns this, so
         * msg.clear().mergeFrom(in) reuses one instance.
         */
        public CalendarCheckinDataPair clear() {
            // Sub-messages default to null rather than an empty instance, so computeSerializedSize
            // and writeTo skip them entirely until mergeFrom or a caller creates one.
            onData = null;
            onWorktime = 0;
            offData = null;
            offWorktime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Starts from the base class's size, which counts stored unknown fields, and adds one term
         * per non-default field. The conditions must mirror writeTo, because the length prefix
         * written for a nested message comes from this computed size; a mismatch would corrupt the
         * enclosing message.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onData != null) {
                // computeMessageSize counts the one-byte tag, the varint length prefix and the
                // nested message's own computed size.
                size += CodedOutputByteBufferNano.computeMessageSize(1, onData);
            }
            if (onWorktime != 0) {
                // computeUInt32Size(2, v) is 1 tag byte plus the varint; e.g. 600 needs two varint
                // bytes (600 > 127), so the term is 3.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, onWorktime);
            }
            if (offData != null) {
                // Field 11 still needs only one tag byte: (11 << 3) | 2 = 90, which is below 128.
                size += CodedOutputByteBufferNano.computeMessageSize(11, offData);
            }
            if (offWorktime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, offWorktime);
            }
            return size;
        }

        /**
         * Tags are (fieldNumber << 3) | wireType, so 10 is field 1 length-delimited and 16 is
         * field 2 varint. readTag returns 0 at the end of the buffer or of a nested message's
         * length window; any unmatched tag goes to storeUnknownField, which keeps its bytes and
         * returns false only on an end-group tag, ending this message.
         */
        @Override
        public CalendarCheckinDataPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Merges into an existing onData instead of replacing it, so when field 1
                        // appears twice the second occurrence combines with the first, as protobuf
                        // merge rules require.
                        if (onData == null) {
                            onData = new CheckinData();
                        }
                        input.readMessage(onData);
                        break;
                    case 16:
                        onWorktime = input.readUInt32();
                        break;
                    // 11 * 8 + 2 = 90: field 11 with wire type 2 (length-delimited).
                    case 11 * 8 + 2:
                        if (offData == null) {
                            offData = new CheckinData();
                        }
                        input.readMessage(offData);
                        break;
                    // 12 * 8 = 96: field 12 with wire type 0 (varint).
                    case 12 * 8:
                        offWorktime = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes fields in ascending number order 1, 2, 11, 12 and then lets the base class append
         * the stored unknown fields, so fields this class does not declare survive a parse
         * followed by a re-write.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onData != null) {
                output.writeMessage(1, onData);
            }
            if (onWorktime != 0) {
                output.writeUInt32(2, onWorktime);
            }
            if (offData != null) {
                output.writeMessage(11, offData);
            }
            if (offWorktime != 0) {
                output.writeUInt32(12, offWorktime);
            }
            super.writeTo(output);
        }
    }

    /**
     * Cached location entry with double coordinates and two int codes, exceptState and source,
     * whose defaults are 1 rather than 0; that default decides what is left off the wire.
     */
    final class CacheLocationInfo extends ExtendableMessageNano<CacheLocationInfo> {
        private static volatile CacheLocationInfo[] _emptyArray;
        /**
         * Codes 1 to 4 for source; mergeFrom stores only these four values, and clear() starts
         * source at 1, which equals map_auto.
         */
        public static final int map_auto = 1;
        public static final int manual_select = 2;
        public static final int out_white_list = 3;
        public static final int history= 4;

        /**
         * Byte fields hold raw bytes, not Strings, so no character decoding happens in this class;
         * callers choose the charset.
         */
        public byte[] locationTitle;
        public byte[] locationDetail;
        /**
         * Held as a double and written as a fixed 8-byte value (wire type 1), whereas LocationInfo
         * holds longitude and latitude as int64 varints; this class does no conversion between the
         * two.
         */
        public double longitude;
        public double latitude;
        /**
         * Defaults to 1, not 0; writeTo leaves it out when it equals 1, so a reader also sees 1
         * when the field is absent and an explicit 0 is written.
         */
        public int exceptState;
        public byte[] remoteId;
        /**
         * int64 on the wire: small positive values take few bytes, while any negative value takes
         * ten.
         */
        public long accuracy;
        /**
         * Signed int32 on the wire; a negative value costs ten varint bytes because int32 varints
         * are sign-extended to 64 bits before encoding.
         */
        public int time;
        /**
         * uint32, so a negative int is encoded as its unsigned 32-bit value and takes five varint
         * bytes.
         */
        public int titleDistance;
        /**
         * Defaults to 1 like exceptState, and like it is written only when it differs from 1.
         */
        public int source;

        public CacheLocationInfo() {
            clear();
        }

        /**
         * Lazy, shared zero-length array; CacheLocationInfoList.clear() and FakeLocations.clear()
         * take their starting value from here.
         */
        public static CacheLocationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CacheLocationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CacheLocationInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CacheLocationInfo(), data);
        }

        public static CacheLocationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CacheLocationInfo().mergeFrom(input);
        }

        public CacheLocationInfo clear() {
            // Byte fields start as the shared WireFormatNano.EMPTY_BYTES, and the writers compare
            // against it with Arrays.equals, which compares contents, so any zero-length array
            // counts as unset.
            locationTitle = WireFormatNano.EMPTY_BYTES;
            locationDetail = WireFormatNano.EMPTY_BYTES;
            longitude = 0;
            latitude = 0;
            // exceptState and source start at 1, matching the != 1 skip tests in
            // computeSerializedSize and writeTo; changing one default means changing all three
            // places.
            exceptState = 1;
            remoteId = WireFormatNano.EMPTY_BYTES;
            accuracy = 0;
            time = 0;
            titleDistance = 0;
            source = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Arrays.equals compares contents, so a freshly allocated new byte[0] is skipped just
            // like EMPTY_BYTES.
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, locationDetail);
            }
            // Comparing raw bits instead of using != makes -0.0 (sign bit set) count as set and be
            // written, and NaN is written too; only +0.0 is skipped.
            if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, longitude);
            }
            if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, latitude);
            }
            // Only a code other than the default 1 is counted; e.g. exceptState 3 adds
            // computeInt32Size(5, 3) = 1 tag byte + 1 value byte = 2.
            if (exceptState != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, exceptState);
            }
            if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, remoteId);
            }
            if (accuracy != 0) {
                // Field numbers skip from 6 to 8 here; tag 64 for field 8 still fits in one byte.
                size += CodedOutputByteBufferNano.computeInt64Size(8, accuracy);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, time);
            }
            if (titleDistance != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, titleDistance);
            }
            // Field 13 uses tag (13 << 3) | 0 = 104, one byte; with source 2 the term is 2 bytes
            // in total.
            if (source != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, source);
            }
            return size;
        }

        /**
         * Doubles use wire type 1, so their tags are (3 << 3) | 1 = 25 and (4 << 3) | 1 = 33
         * rather than the 24 and 32 a varint would use.
         */
        @Override
        public CacheLocationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        locationTitle = input.readBytes();
                        break;
                    case 18:
                        locationDetail = input.readBytes();
                        break;
                    case 25:
                        longitude = input.readDouble();
                        break;
                    case 33:
                        latitude = input.readDouble();
                        break;
                    case 40:
                        // Read into a temporary so that an unlisted code leaves the previous
                        // exceptState untouched; e.g. a wire value of 9 matches no case and
                        // exceptState keeps 1 from clear(), and a wire value of 0 is dropped the
                        // same way.
                        int exceptTmp = input.readInt32();
                        // unknown enum values are ignored
                        switch (exceptTmp) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 10:
                            case 11:
                            case 12:
                                exceptState = exceptTmp;
                                break;
                        }
                        break;
                    // Tag 50 is (6 << 3) | 2: remoteId, a length-delimited byte field; the last
                    // occurrence in the stream wins because each read replaces the array.
                    case 50:
                        remoteId = input.readBytes();
                        break;
                    // Tag 64 is field 8 as a varint; readInt64 returns the full signed value
                    // written by writeInt64.
                    case 64:
                        accuracy = input.readInt64();
                        break;
                    case 72:
                        time = input.readInt32();
                        break;
                    case 80:
                        titleDistance = input.readUInt32();
                        break;
                    // Tag 104 is (13 << 3) | 0, field 13 as a varint.
                    case 104:
                        // Only 1 to 4, the map_auto to history constants, are stored; any other
                        // value is consumed from the stream and discarded, leaving source
                        // unchanged.
                        int sourceTmp = input.readInt32();
                        switch (sourceTmp) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                source = sourceTmp;
                                break;
                        }
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Same skip rules and field order as computeSerializedSize; unknown fields go last through
         * super.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, locationDetail);
            }
            if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0)) {
                output.writeDouble(3, longitude);
            }
            if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0)) {
                output.writeDouble(4, latitude);
            }
            if (exceptState != 1) {
                output.writeInt32(5, exceptState);
            }
            if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, remoteId);
            }
            if (accuracy != 0) {
                output.writeInt64(8, accuracy);
            }
            if (time != 0) {
                output.writeInt32(9, time);
            }
            if (titleDistance != 0) {
                output.writeUInt32(10, titleDistance);
            }
            if (source != 1) {
                output.writeInt32(13, source);
            }
            super.writeTo(output);
        }
    }

    /**
     * Wraps one repeated CacheLocationInfo at field 1; each element is written as its own
     * length-delimited entry with the same tag 10.
     */
    final class CacheLocationInfoList extends ExtendableMessageNano<CacheLocationInfoList> {
        private static volatile CacheLocationInfoList[] _emptyArray;
        public CacheLocationInfo[] locationInfos;

        public CacheLocationInfoList() {
            clear();
        }

        public static CacheLocationInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CacheLocationInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CacheLocationInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CacheLocationInfoList(), data);
        }

        public static CacheLocationInfoList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CacheLocationInfoList().mergeFrom(input);
        }

        public CacheLocationInfoList clear() {
            // Starts as the shared empty array from CacheLocationInfo.emptyArray(), so length
            // checks work without a null test; the writers still tolerate null if a caller assigns
            // it.
            locationInfos = CacheLocationInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null entries inside the array are skipped here and in writeTo, so they disappear on
            // serialization instead of being written as empty messages.
            if (locationInfos != null && locationInfos.length > 0) {
                for (int i = 0; i < locationInfos.length; i++) {
                    CacheLocationInfo element = locationInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CacheLocationInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // getRepeatedFieldArrayLength counts the current tag-10 entry and every
                        // immediately following one, then rewinds, so the array grows once by that
                        // count. E.g. with 2 locations already held and 3 consecutive entries,
                        // newArray has 5 slots and indices 2 to 4 are filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = locationInfos == null ? 0 : locationInfos.length;
                        CacheLocationInfo[] newArray = new CacheLocationInfo[i + arrayLength];
                        if (i != 0) {
                            // Existing elements are copied to the front, so parsing into a
                            // non-empty instance appends rather than replaces.
                            System.arraycopy(locationInfos, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by readTag() to consume the next
                        // tag-10 the count said is there; the last one skips that call so the
                        // outer loop's readTag() sees whatever field follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CacheLocationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without a trailing readTag(), leaving the next
                        // tag for the outer loop.
                        newArray[i] = new CacheLocationInfo();
                        input.readMessage(newArray[i]);
                        locationInfos = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (locationInfos != null && locationInfos.length > 0) {
                for (int i = 0; i < locationInfos.length; i++) {
                    CacheLocationInfo element = locationInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Two byte-string fields at 1 and 2; with both empty the message has no body of its own and
     * contributes only its tag and a zero length when nested.
     */
    final class AddCheckinDevideInfo extends ExtendableMessageNano<AddCheckinDevideInfo> {
        public byte[] deviceDetail;
        public byte[] deviceid; //bytes
        private static volatile AddCheckinDevideInfo[] _emptyArray;

        public AddCheckinDevideInfo() {
            clear();
        }

        public static AddCheckinDevideInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddCheckinDevideInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AddCheckinDevideInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddCheckinDevideInfo(), data);
        }

        public static AddCheckinDevideInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddCheckinDevideInfo().mergeFrom(input);
        }

        public AddCheckinDevideInfo clear() {
            deviceDetail = WireFormatNano.EMPTY_BYTES;
            deviceid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each present byte field adds tag + length varint + data; e.g. a 10-byte deviceid adds 1
         * + 1 + 10 = 12.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(deviceDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, deviceDetail);
            }
            if (!Arrays.equals(deviceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, deviceid);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 and 18 is (2 << 3) | 2; each read assigns the field, so when a field
         * appears twice the last occurrence wins.
         */
        @Override
        public AddCheckinDevideInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        deviceDetail = input.readBytes();
                        break;
                    case 18:
                        deviceid = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes deviceDetail before deviceid, in field-number order, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(deviceDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, deviceDetail);
            }
            if (!Arrays.equals(deviceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, deviceid);
            }
            super.writeTo(output);
        }
    }
  /**
   * Check-in record with 38 numbered fields. Scalars equal to zero or false, empty byte arrays,
   * null sub-messages and empty repeated arrays are all treated as unset and add nothing to the
   * size.
   *
   * Nano protobuf message for one check-in record. Each field is written only when it differs
   * from its zero value (0, false, null or an empty byte array), so a receiver cannot tell an
   * unset field from one set to its default.
   */
  public static final class CheckinData extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckinData> {

    private static volatile CheckinData[] _emptyArray;
    /**
     * Shared zero-length CheckinData array for callers that need an empty array of this type.
     */
    public static CheckinData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 checkinId = 1;
    public long checkinId;

    // optional uint64 vid = 2;
    public long vid;

    // optional uint32 checkinTime = 3;
    public int checkinTime;

    // optional LocationInfo location = 4;
    public LocationInfo location;

    // optional bytes cityname = 5;
    public byte[] cityname;

    // optional int32 checkinType = 6;
    public int checkinType;

    // optional uint32 exceptionType = 7;
    public int exceptionType;

    // optional bytes username = 8;
    public byte[] username;

    // optional bytes usernameEx = 9;
    public byte[] usernameEx;

    // optional bytes departname = 10;
    public byte[] departname;

    // optional uint32 createtime = 11;
    public int createtime;

    // optional uint32 updatetime = 12;
    public int updatetime;

    // optional bytes notes = 13;
    public byte[] notes;

    // repeated bytes imagelist = 14;
    public byte[][] imagelist;

    // optional uint64 corpid = 15;
    public long corpid;

    // repeated uint64 departid = 16;
    public long[] departid;

    // optional uint32 timelineId = 17;
    public int timelineId;

    // optional bool notVisible = 18;
    public boolean notVisible;

    // optional WifiInfo wifiInfo = 19;
    public WifiInfo wifiInfo;

    // optional int32 scheduleid = 20;
    public int scheduleid;

    // optional bool imageUnableDelete = 21;
    public boolean imageUnableDelete;

    // optional uint32 groupid = 22;
    public int groupid;

    // optional uint32 daymonthyear = 23;
    public int daymonthyear;

    // optional uint32 checknormaldetail = 24;
    public int checknormaldetail;

    // repeated ImageCell celllist = 25;
    public ImageCell[] celllist;

    // optional Common.DeviceInfo deviceinfo = 26;
    public Common.DeviceInfo deviceinfo;

    // optional bytes bkDetailurl = 27;
    public byte[] bkDetailurl;

    // optional bool isAutoBinary = 28;
    public boolean isAutoBinary;

    // repeated kjqInfo matchKjqInfo = 29;
    public kjqInfo[] matchKjqInfo;

    /**
     * Repeated uint32 at field 31; written unpacked with a two-byte tag per element, and mergeFrom
     * also accepts the packed form under tag 250.
     */
    public int[] smartType;

    // optional bool isOutRangeAsOuter = 32;
    public boolean isOutRangeAsOuter;

    // optional bytes bukaBuffer = 33;
    public byte[] bukaBuffer;

    // optional AddCheckinDevideInfo device = 34;
    public AddCheckinDevideInfo device;

    // optional uint32 cheatingType = 35;
    public int cheatingType;

    // optional bool isNewBk = 36;
    public boolean isNewBk;

    // optional ManagerFixCheckindataInfo fixdatainfo = 37;
    public ManagerFixCheckindataInfo fixdatainfo;

    // optional FaceImageCell facecell = 38;
    public FaceImageCell facecell;

    /**
     * Every field is put in its default state by clear(), including the shared empty arrays for
     * repeated fields.
     */
    public CheckinData() {
      clear();
    }

    /**
     * Repeated fields start as shared empty arrays (EMPTY_BYTES_ARRAY, EMPTY_LONG_ARRAY,
     * EMPTY_INT_ARRAY and the element classes' emptyArray()), so mergeFrom's append logic and the
     * size loops see length 0 rather than null.
     */
    public CheckinData clear() {
      checkinId = 0L;
      vid = 0L;
      checkinTime = 0;
      // All seven sub-message fields (location, wifiInfo, deviceinfo, device, fixdatainfo,
      // facecell) start null and are created on demand when their tag is read; wait, deviceinfo is
      // Common.DeviceInfo, the rest are classes from this interface.
      location = null;
      cityname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      checkinType = 0;
      exceptionType = 0;
      username = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      usernameEx = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      departname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      createtime = 0;
      updatetime = 0;
      notes = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      imagelist = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES_ARRAY;
      corpid = 0L;
      departid = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      timelineId = 0;
      notVisible = false;
      wifiInfo = null;
      scheduleid = 0;
      imageUnableDelete = false;
      groupid = 0;
      daymonthyear = 0;
      checknormaldetail = 0;
      celllist = ImageCell.emptyArray();
      deviceinfo = null;
      bkDetailurl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      isAutoBinary = false;
      matchKjqInfo = kjqInfo.emptyArray();
      smartType = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
      isOutRangeAsOuter = false;
      bukaBuffer = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      device = null;
      cheatingType = 0;
      isNewBk = false;
      fixdatainfo = null;
      facecell = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Walks fields 1 to 29 and 31 to 38 in the same order and with the same default tests as
     * writeTo; a nested CheckinData is sized from this number before being written, so the two
     * methods have to stay in step.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // checkinId is uint64: computeUInt64Size treats the long as unsigned, so any negative long
      // takes the full ten varint bytes.
      if (this.checkinId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.checkinId);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.vid);
      }
      if (this.checkinTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.checkinTime);
      }
      if (this.location != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.location);
      }
      if (!java.util.Arrays.equals(this.cityname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(5, this.cityname);
      }
      // checkinType is int32, so a negative value would take ten bytes; the values the parser
      // accepts, 0 to 14, take one.
      if (this.checkinType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, this.checkinType);
      }
      // exceptionType is uint32, so a combination of exception bits up to 127 costs one varint
      // byte and, e.g., 16384 (EXCEPTION_FACE_DETECT_FAIL) costs three.
      if (this.exceptionType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(7, this.exceptionType);
      }
      if (!java.util.Arrays.equals(this.username, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(8, this.username);
      }
      if (!java.util.Arrays.equals(this.usernameEx, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(9, this.usernameEx);
      }
      if (!java.util.Arrays.equals(this.departname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(10, this.departname);
      }
      if (this.createtime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(11, this.createtime);
      }
      if (this.updatetime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(12, this.updatetime);
      }
      if (!java.util.Arrays.equals(this.notes, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(13, this.notes);
      }
      // Unpacked repeated bytes: each non-null element costs its length-prefixed data plus one tag
      // byte, since tag 114 = (14 << 3) | 2 fits in a single byte. E.g. two 5-byte images give
      // dataSize 2 * (1 + 5) = 12, plus 2 tag bytes, 14 in total.
      if (this.imagelist != null && this.imagelist.length > 0) {
        int dataSize = 0;
        int arrayLength = 0;
        for (int i = 0; i < this.imagelist.length; i++) {
          byte[] element = this.imagelist[i];
          if (element != null) {
            arrayLength++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        // Multiplies by the count of non-null elements only, matching writeTo, which skips null
        // entries.
        size += 1 * arrayLength;
      }
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(15, this.corpid);
      }
      // Unpacked uint64 ids at field 16: tag 16 << 3 = 128 needs two varint bytes, hence 2 per
      // element. E.g. ids 1 and 300 take 1 and 2 data bytes plus 4 tag bytes, 7 in total.
      if (this.departid != null && this.departid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.departid.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(this.departid[i]);
        }
        size += dataSize;
        size += 2 * this.departid.length;
      }
      if (this.timelineId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(17, this.timelineId);
      }
      // A bool counts only when true; computeBoolSize(18, true) is 2 tag bytes (144 > 127) plus 1
      // value byte.
      if (this.notVisible != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(18, this.notVisible);
      }
      if (this.wifiInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(19, this.wifiInfo);
      }
      if (this.scheduleid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(20, this.scheduleid);
      }
      if (this.imageUnableDelete != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(21, this.imageUnableDelete);
      }
      if (this.groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(22, this.groupid);
      }
      if (this.daymonthyear != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(23, this.daymonthyear);
      }
      if (this.checknormaldetail != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(24, this.checknormaldetail);
      }
      // Each non-null ImageCell adds a two-byte tag (202), its length varint and its own size;
      // null entries are skipped as in writeTo.
      if (this.celllist != null && this.celllist.length > 0) {
        for (int i = 0; i < this.celllist.length; i++) {
          ImageCell element = this.celllist[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(25, element);
          }
        }
      }
      if (this.deviceinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(26, this.deviceinfo);
      }
      if (!java.util.Arrays.equals(this.bkDetailurl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(27, this.bkDetailurl);
      }
      if (this.isAutoBinary != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(28, this.isAutoBinary);
      }
      // matchKjqInfo elements go out under tag 234, field 29 length-delimited, one entry per
      // non-null element.
      if (this.matchKjqInfo != null && this.matchKjqInfo.length > 0) {
        for (int i = 0; i < this.matchKjqInfo.length; i++) {
          kjqInfo element = this.matchKjqInfo[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(29, element);
          }
        }
      }
      // Field 31 unpacked: tag 31 << 3 = 248 needs two varint bytes, so 2 per element; a single
      // value 5 costs 1 + 2 = 3 bytes.
      if (this.smartType != null && this.smartType.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.smartType.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(this.smartType[i]);
        }
        size += dataSize;
        size += 2 * this.smartType.length;
      }
      if (this.isOutRangeAsOuter != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(32, this.isOutRangeAsOuter);
      }
      if (!java.util.Arrays.equals(this.bukaBuffer, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(33, this.bukaBuffer);
      }
      if (this.device != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(34, this.device);
      }
      if (this.cheatingType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(35, this.cheatingType);
      }
      if (this.isNewBk != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(36, this.isNewBk);
      }
      if (this.fixdatainfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(37, this.fixdatainfo);
      }
      // facecell at field 38 uses tag 306, two varint bytes, before its length and body.
      if (this.facecell != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(38, this.facecell);
      }
      return size;
    }

    /**
     * Reads from the stream's current position into a new CheckinData until tag 0 or an end-group
     * tag.
     */
    public static CheckinData parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CheckinData().mergeFrom(input);
    }

    /**
     * Parses a full byte array and throws InvalidProtocolBufferNanoException if the data is
     * malformed or does not end cleanly on tag 0.
     */
    public static CheckinData parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckinData(), data);
    }

        /**
         * Field order is 1 to 29, then 31 to 38, the same sequence computeSerializedSize walks;
         * each scalar is copied to a local and written only when it differs from its zero value.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long checkinId = this.checkinId;
            // uint64 write: a negative checkinId is encoded as its unsigned 64-bit value in ten
            // bytes and readUInt64 returns the same bits.
            if (checkinId != 0) {
                output.writeUInt64(1, checkinId);
            }
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(2, vid);
            }
            int checkinTime = this.checkinTime;
            if (checkinTime != 0) {
                output.writeUInt32(3, checkinTime);
            }
            LocationInfo locationInfo = this.location;
            // The nested length prefix comes from location's computed size, so location must not
            // change between sizing and writing.
            if (locationInfo != null) {
                output.writeMessage(4, locationInfo);
            }
            if (!Arrays.equals(this.cityname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.cityname);
            }
            int checkinType = this.checkinType;
            if (checkinType != 0) {
                output.writeInt32(6, checkinType);
            }
            int exceptionType = this.exceptionType;
            if (exceptionType != 0) {
                output.writeUInt32(7, exceptionType);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.username);
            }
            if (!Arrays.equals(this.usernameEx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.usernameEx);
            }
            if (!Arrays.equals(this.departname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.departname);
            }
            int createtime = this.createtime;
            if (createtime != 0) {
                output.writeUInt32(11, createtime);
            }
            int updatetime = this.updatetime;
            if (updatetime != 0) {
                output.writeUInt32(12, updatetime);
            }
            if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.notes);
            }
            // The local copy only guards against null or empty; the loop re-reads this.imagelist
            // on each pass and writes each non-null element as its own field-14 entry, the
            // unpacked form mergeFrom's case 114 reads back.
            byte[][] images = this.imagelist;
            if (images != null && images.length > 0) {
                int imageIndex = 0;
                while (true) {
                    byte[][] currentImages = this.imagelist;
                    if (imageIndex >= currentImages.length) {
                        break;
                    }
                    byte[] image = currentImages[imageIndex];
                    if (image != null) {
                        output.writeBytes(14, image);
                    }
                    imageIndex++;
                }
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(15, corpid);
            }
            // Written unpacked, one tag per id; mergeFrom accepts both this form (tag 128) and the
            // packed form (tag 130) for the same field 16.
            long[] departIds = this.departid;
            if (departIds != null && departIds.length > 0) {
                int departIndex = 0;
                while (true) {
                    long[] currentDepartIds = this.departid;
                    if (departIndex >= currentDepartIds.length) {
                        break;
                    }
                    output.writeUInt64(16, currentDepartIds[departIndex]);
                    departIndex++;
                }
            }
            int timelineId = this.timelineId;
            if (timelineId != 0) {
                output.writeUInt32(17, timelineId);
            }
            boolean notVisible = this.notVisible;
            // Bools are written only when true, so false and absent read back the same.
            if (notVisible) {
                output.writeBool(18, notVisible);
            }
            WifiInfo wifiInfo = this.wifiInfo;
            if (wifiInfo != null) {
                output.writeMessage(19, wifiInfo);
            }
            int scheduleid = this.scheduleid;
            if (scheduleid != 0) {
                output.writeInt32(20, scheduleid);
            }
            boolean imageUnableDelete = this.imageUnableDelete;
            if (imageUnableDelete) {
                output.writeBool(21, imageUnableDelete);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                output.writeUInt32(22, groupid);
            }
            int daymonthyear = this.daymonthyear;
            if (daymonthyear != 0) {
                output.writeUInt32(23, daymonthyear);
            }
            int checknormaldetail = this.checknormaldetail;
            if (checknormaldetail != 0) {
                output.writeUInt32(24, checknormaldetail);
            }
            // Null entries in celllist are skipped, so the count read back can be smaller than the
            // array written.
            ImageCell[] cells = this.celllist;
            if (cells != null && cells.length > 0) {
                int cellIndex = 0;
                while (true) {
                    ImageCell[] currentCells = this.celllist;
                    if (cellIndex >= currentCells.length) {
                        break;
                    }
                    ImageCell imageCell = currentCells[cellIndex];
                    if (imageCell != null) {
                        output.writeMessage(25, imageCell);
                    }
                    cellIndex++;
                }
            }
            Common.DeviceInfo deviceInfo = this.deviceinfo;
            if (deviceInfo != null) {
                output.writeMessage(26, deviceInfo);
            }
            if (!Arrays.equals(this.bkDetailurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bkDetailurl);
            }
            boolean isAutoBinary = this.isAutoBinary;
            if (isAutoBinary) {
                output.writeBool(28, isAutoBinary);
            }
            // Each non-null kjqInfo becomes its own field-29 entry, matching the append loop under
            // case 234.
            kjqInfo[] kjqInfos = this.matchKjqInfo;
            if (kjqInfos != null && kjqInfos.length > 0) {
                int kjqIndex = 0;
                while (true) {
                    kjqInfo[] currentKjqInfos = this.matchKjqInfo;
                    if (kjqIndex >= currentKjqInfos.length) {
                        break;
                    }
                    kjqInfo info = currentKjqInfos[kjqIndex];
                    if (info != null) {
                        output.writeMessage(29, info);
                    }
                    kjqIndex++;
                }
            }
            // Written at field 31, unpacked, one tag per value; mergeFrom case 248 reads this form
            // and case 250 the packed one.
            int[] smartTypes = this.smartType;
            if (smartTypes != null && smartTypes.length > 0) {
                int smartIndex = 0;
                while (true) {
                    int[] currentSmartTypes = this.smartType;
                    if (smartIndex >= currentSmartTypes.length) {
                        break;
                    }
                    output.writeUInt32(31, currentSmartTypes[smartIndex]);
                    smartIndex++;
                }
            }
            boolean isOutRangeAsOuter = this.isOutRangeAsOuter;
            if (isOutRangeAsOuter) {
                output.writeBool(32, isOutRangeAsOuter);
            }
            if (!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(33, this.bukaBuffer);
            }
            AddCheckinDevideInfo addCheckinDevideInfo = this.device;
            if (addCheckinDevideInfo != null) {
                output.writeMessage(34, addCheckinDevideInfo);
            }
            int cheatingType = this.cheatingType;
            if (cheatingType != 0) {
                output.writeUInt32(35, cheatingType);
            }
            boolean isNewBk = this.isNewBk;
            if (isNewBk) {
                output.writeBool(36, isNewBk);
            }
            // fixdatainfo and facecell are the last two fields; any stored unknown fields follow
            // them through super.writeTo.
            ManagerFixCheckindataInfo managerFixCheckindataInfo = this.fixdatainfo;
            if (managerFixCheckindataInfo != null) {
                output.writeMessage(37, managerFixCheckindataInfo);
            }
            FaceImageCell faceImageCell = this.facecell;
            if (faceImageCell != null) {
                output.writeMessage(38, faceImageCell);
            }
            super.writeTo(output);
        }

        /**
         * Some cases end with continue and others with break; both return to the top of the while
         * loop, since break only leaves the switch.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public CheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.checkinId = input.readUInt64();
                        continue;
                    case 16:
                        this.vid = input.readUInt64();
                        continue;
                    case 24:
                        this.checkinTime = input.readUInt32();
                        continue;
                    // Tag 34 is (4 << 3) | 2: the location sub-message, merged into an existing
                    // LocationInfo if one is already held.
                    case 34:
                        if (this.location == null) {
                            this.location = new LocationInfo();
                        }
                        input.readMessage(this.location);
                        continue;
                    case 42:
                        this.cityname = input.readBytes();
                        continue;
                    case 48:
                        // checkinType keeps only 0 to 14; e.g. a wire value of 15 is read, matches
                        // no case, and the earlier checkinType stays in place.
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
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
                                this.checkinType = readInt32;
                                continue;
                            default:
                                continue;
                        }
                    case 56:
                        this.exceptionType = input.readUInt32();
                        continue;
                    case 66:
                        this.username = input.readBytes();
                        continue;
                    case 74:
                        this.usernameEx = input.readBytes();
                        continue;
                    case 82:
                        this.departname = input.readBytes();
                        continue;
                    case 88:
                        this.createtime = input.readUInt32();
                        continue;
                    case 96:
                        this.updatetime = input.readUInt32();
                        continue;
                    case 106:
                        this.notes = input.readBytes();
                        continue;
                    case 114:
                        // Unpacked repeated bytes: counts the run of consecutive tag-114 entries
                        // and grows imagelist once. E.g. 1 image held plus 2 incoming gives a
                        // 3-slot array filled at indices 1 and 2, with readTag() consumed only
                        // between the new elements.
                        int imageCount = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        byte[][] oldImages = this.imagelist;
                        int imageIndex = oldImages == null ? 0 : oldImages.length;
                        byte[][] newImages = new byte[imageIndex + imageCount][];
                        if (imageIndex != 0) {
                            System.arraycopy(this.imagelist, 0, newImages, 0, imageIndex);
                        }
                        while (imageIndex < newImages.length - 1) {
                            newImages[imageIndex] = input.readBytes();
                            input.readTag();
                            imageIndex++;
                        }
                        // Final element read without readTag(), so the outer loop sees the
                        // following tag.
                        newImages[imageIndex] = input.readBytes();
                        this.imagelist = newImages;
                        break;
                    // Tag 120 is field 15 as a varint; corpid is read as unsigned 64-bit into a
                    // long.
                    case 120:
                        this.corpid = input.readUInt64();
                        break;
                    case 128:
                        // Unpacked form of field 16 (tag 128); the new ids are appended after any
                        // already held, including ids that came from a packed run.
                        int departCount = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                        long[] oldDepartIds = this.departid;
                        int departIndex = oldDepartIds == null ? 0 : oldDepartIds.length;
                        long[] newDepartIds = new long[departCount + departIndex];
                        if (departIndex != 0) {
                            System.arraycopy(this.departid, 0, newDepartIds, 0, departIndex);
                        }
                        while (departIndex < newDepartIds.length - 1) {
                            newDepartIds[departIndex] = input.readUInt64();
                            input.readTag();
                            departIndex++;
                        }
                        newDepartIds[departIndex] = input.readUInt64();
                        this.departid = newDepartIds;
                        break;
                    // 130 is (16 << 3) | 2: field 16 again, but as one length-prefixed run of
                    // varints. pushLimit caps reads at that length so getBytesUntilLimit reaches 0
                    // at the run's end, and popLimit restores the enclosing limit. E.g. a 3-byte
                    // run holding 1, 2 and 3 gives packedDepartCount 3.
                    case 130:
                        // packed encoding: count the values first, then read them
                        int departLimit = input.pushLimit(input.readRawVarint32());
                        int departStart = input.getPosition();
                        int packedDepartCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            packedDepartCount++;
                        }
                        // Rewinding to departStart lets the second pass read into the array the
                        // same varints the first pass only counted.
                        input.rewindToPosition(departStart);
                        long[] oldPackedDepartIds = this.departid;
                        int packedDepartIndex = oldPackedDepartIds == null ? 0 : oldPackedDepartIds.length;
                        long[] newPackedDepartIds = new long[packedDepartCount + packedDepartIndex];
                        if (packedDepartIndex != 0) {
                            System.arraycopy(this.departid, 0, newPackedDepartIds, 0, packedDepartIndex);
                        }
                        // No readTag() between values here: inside a packed run the varints sit
                        // back to back with no tags.
                        while (packedDepartIndex < newPackedDepartIds.length) {
                            newPackedDepartIds[packedDepartIndex] = input.readUInt64();
                            packedDepartIndex++;
                        }
                        this.departid = newPackedDepartIds;
                        // The limit is popped only after all values are read; popping earlier
                        // would let later reads run past the packed run into the next field.
                        input.popLimit(departLimit);
                        break;
                    case 136:
                        this.timelineId = input.readUInt32();
                        break;
                    case 144:
                        this.notVisible = input.readBool();
                        break;
                    // Tag 154 is (19 << 3) | 2: wifiInfo, merged into an existing WifiInfo if
                    // present.
                    case 154:
                        if (this.wifiInfo == null) {
                            this.wifiInfo = new WifiInfo();
                        }
                        input.readMessage(this.wifiInfo);
                        break;
                    // Tag 160 is field 20 as a varint; scheduleid is signed int32, so negative
                    // values survive the round trip.
                    case 160:
                        this.scheduleid = input.readInt32();
                        break;
                    case 168:
                        this.imageUnableDelete = input.readBool();
                        break;
                    case 176:
                        this.groupid = input.readUInt32();
                        break;
                    case 184:
                        this.daymonthyear = input.readUInt32();
                        break;
                    case 192:
                        this.checknormaldetail = input.readUInt32();
                        break;
                    // Tag 202 is (25 << 3) | 2; cells are counted, appended and read one by one
                    // like the other unpacked repeated messages.
                    case 202:
                        int cellCount = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
                        ImageCell[] oldCells = this.celllist;
                        int cellIndex = oldCells == null ? 0 : oldCells.length;
                        ImageCell[] newCells = new ImageCell[cellCount + cellIndex];
                        if (cellIndex != 0) {
                            System.arraycopy(this.celllist, 0, newCells, 0, cellIndex);
                        }
                        while (cellIndex < newCells.length - 1) {
                            newCells[cellIndex] = new ImageCell();
                            input.readMessage(newCells[cellIndex]);
                            input.readTag();
                            cellIndex++;
                        }
                        newCells[cellIndex] = new ImageCell();
                        input.readMessage(newCells[cellIndex]);
                        this.celllist = newCells;
                        break;
                    // Tag 210 is (26 << 3) | 2, the Common.DeviceInfo sub-message.
                    case 210:
                        if (this.deviceinfo == null) {
                            this.deviceinfo = new Common.DeviceInfo();
                        }
                        input.readMessage(this.deviceinfo);
                        break;
                    case 218:
                        this.bkDetailurl = input.readBytes();
                        break;
                    case 224:
                        this.isAutoBinary = input.readBool();
                        break;
                    // Tag 234 is (29 << 3) | 2; matchKjqInfo grows by the run length, existing
                    // entries stay at the front.
                    case 234:
                        int kjqCount = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        kjqInfo[] oldKjqInfos = this.matchKjqInfo;
                        int kjqIndex = oldKjqInfos == null ? 0 : oldKjqInfos.length;
                        kjqInfo[] newKjqInfos = new kjqInfo[kjqCount + kjqIndex];
                        if (kjqIndex != 0) {
                            System.arraycopy(this.matchKjqInfo, 0, newKjqInfos, 0, kjqIndex);
                        }
                        while (kjqIndex < newKjqInfos.length - 1) {
                            newKjqInfos[kjqIndex] = new kjqInfo();
                            input.readMessage(newKjqInfos[kjqIndex]);
                            input.readTag();
                            kjqIndex++;
                        }
                        newKjqInfos[kjqIndex] = new kjqInfo();
                        input.readMessage(newKjqInfos[kjqIndex]);
                        this.matchKjqInfo = newKjqInfos;
                        continue;
                    // Tag 248 is (31 << 3) | 0, the unpacked form of smartType.
                    case 248:
                        int smartCount = WireFormatNano.getRepeatedFieldArrayLength(input, 248);
                        int[] oldSmartTypes = this.smartType;
                        int smartIndex = oldSmartTypes == null ? 0 : oldSmartTypes.length;
                        int[] newSmartTypes = new int[smartCount + smartIndex];
                        if (smartIndex != 0) {
                            System.arraycopy(this.smartType, 0, newSmartTypes, 0, smartIndex);
                        }
                        while (smartIndex < newSmartTypes.length - 1) {
                            newSmartTypes[smartIndex] = input.readUInt32();
                            input.readTag();
                            smartIndex++;
                        }
                        newSmartTypes[smartIndex] = input.readUInt32();
                        this.smartType = newSmartTypes;
                        continue;
                    // (31 << 3) | 2 = 250: the packed form of field 31, handled like case 130 but
                    // reading uint32 values into smartType.
                    case 250:
                        // packed encoding: count the values first, then read them
                        int smartLimit = input.pushLimit(input.readRawVarint32());
                        int smartStart = input.getPosition();
                        int packedSmartCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            packedSmartCount++;
                        }
                        input.rewindToPosition(smartStart);
                        int[] oldPackedSmartTypes = this.smartType;
                        int packedSmartIndex = oldPackedSmartTypes == null ? 0 : oldPackedSmartTypes.length;
                        int[] newPackedSmartTypes = new int[packedSmartCount + packedSmartIndex];
                        if (packedSmartIndex != 0) {
                            System.arraycopy(this.smartType, 0, newPackedSmartTypes, 0, packedSmartIndex);
                        }
                        while (packedSmartIndex < newPackedSmartTypes.length) {
                            newPackedSmartTypes[packedSmartIndex] = input.readUInt32();
                            packedSmartIndex++;
                        }
                        this.smartType = newPackedSmartTypes;
                        input.popLimit(smartLimit);
                        continue;
                    // Tag 256 is (32 << 3) | 0, the isOutRangeAsOuter bool.
                    case 256:
                        this.isOutRangeAsOuter = input.readBool();
                        break;
                    case 266:
                        this.bukaBuffer = input.readBytes();
                        break;
                    // Tag 274 is (34 << 3) | 2: the AddCheckinDevideInfo sub-message stored in
                    // device.
                    case 274:
                        if (this.device == null) {
                            this.device = new AddCheckinDevideInfo();
                        }
                        input.readMessage(this.device);
                        break;
                    case 280:
                        this.cheatingType = input.readUInt32();
                        break;
                    case 288:
                        this.isNewBk = input.readBool();
                        break;
                    // Tag 298 is (37 << 3) | 2 and tag 306 below is (38 << 3) | 2; both merge into
                    // existing sub-messages when present.
                    case 298:
                        if (this.fixdatainfo == null) {
                            this.fixdatainfo = new ManagerFixCheckindataInfo();
                        }
                        input.readMessage(this.fixdatainfo);
                        break;
                    case 306:
                        if (this.facecell == null) {
                            this.facecell = new FaceImageCell();
                        }
                        input.readMessage(this.facecell);
                        break;
                    default:
                        // Unmatched tags are stored as unknown fields; storeUnknownField returns
                        // false only on an end-group tag, which ends this message.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }
  }
  /**
   * Five fields numbered 1 to 5; headUrl is a Java String written as UTF-8 and treated as unset
   * when equal to the empty string.
   */
  public static final class CheckInH5ShareSessionKey extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckInH5ShareSessionKey> {

    private static volatile CheckInH5ShareSessionKey[] _emptyArray;
    public static CheckInH5ShareSessionKey[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckInH5ShareSessionKey[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 checkinid = 1;
    public long checkinid;

    // optional uint32 checkintime = 2;
    public int checkintime;

    // optional uint64 corpid = 3;
    public long corpid;

    // optional uint64 vid = 4;
    public long vid;

    // optional string headUrl = 5;
    public String headUrl;

    public CheckInH5ShareSessionKey() {
      clear();
    }

    public CheckInH5ShareSessionKey clear() {
      checkinid = 0L;
      checkintime = 0;
      corpid = 0L;
      vid = 0L;
      // Empty string, not null: the writers call headUrl.equals(""), so headUrl must stay non-null
      // for sizing and writing to work.
      headUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.checkinid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.checkinid);
      }
      if (this.checkintime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.checkintime);
      }
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(3, this.corpid);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, this.vid);
      }
      // computeStringSize counts UTF-8 bytes, not chars; a 20-character ASCII headUrl adds 1 tag +
      // 1 length + 20 = 22 bytes.
      if (!this.headUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.headUrl);
      }
      return size;
    }

    /**
     * The default label comes first in the switch, but Java matches case labels by value, not
     * position, so tags 8 to 42 still reach their own cases.
     */
    @Override
    public CheckInH5ShareSessionKey mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.checkinid = input.readUInt64();
            break;
          }
          case 16: {
            this.checkintime = input.readUInt32();
            break;
          }
          case 24: {
            this.corpid = input.readUInt64();
            break;
          }
          case 32: {
            this.vid = input.readUInt64();
            break;
          }
          // Tag 42 is (5 << 3) | 2: headUrl, decoded from UTF-8 by readString.
          case 42: {
            this.headUrl = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Writes fields 1 to 5 in order, each only when non-zero or non-empty, then unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.checkinid != 0L) {
        output.writeUInt64(1, this.checkinid);
      }
      if (this.checkintime != 0) {
        output.writeUInt32(2, this.checkintime);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(3, this.corpid);
      }
      if (this.vid != 0L) {
        output.writeUInt64(4, this.vid);
      }
      if (!this.headUrl.equals("")) {
        output.writeString(5, this.headUrl);
      }
      super.writeTo(output);
    }

    public static CheckInH5ShareSessionKey parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CheckInH5ShareSessionKey().mergeFrom(input);
    }

    public static CheckInH5ShareSessionKey parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckInH5ShareSessionKey(), data);
    }
  }
  /**
   * Six fields; checkinType is filtered to 0..14 on read, while the other five are uint32 values
   * taken as they come.
   */
  public static final class CheckNextFreeCheckinRespData extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckNextFreeCheckinRespData> {

    private static volatile CheckNextFreeCheckinRespData[] _emptyArray;
    public static CheckNextFreeCheckinRespData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckNextFreeCheckinRespData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 checkinType = 1;
    public int checkinType;

    // optional uint32 correctNextCheckinTime = 2;
    public int correctNextCheckinTime;

    // optional uint32 scheduleId = 3;
    public int scheduleId;

    // optional uint32 timelineId = 4;
    public int timelineId;

    // optional uint32 groupid = 5;
    public int groupid;

    // optional uint32 daymonthyear = 6;
    public int daymonthyear;

    public CheckNextFreeCheckinRespData() {
      clear();
    }

    public CheckNextFreeCheckinRespData clear() {
      checkinType = 0;
      correctNextCheckinTime = 0;
      scheduleId = 0;
      timelineId = 0;
      groupid = 0;
      daymonthyear = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // checkinType is written as int32 even though the others here are uint32, so the encoding
      // differs only for negative values.
      if (this.checkinType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.checkinType);
      }
      if (this.correctNextCheckinTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.correctNextCheckinTime);
      }
      if (this.scheduleId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.scheduleId);
      }
      if (this.timelineId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, this.timelineId);
      }
      if (this.groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.groupid);
      }
      if (this.daymonthyear != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, this.daymonthyear);
      }
      return size;
    }

    @Override
    public CheckNextFreeCheckinRespData mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Same 0..14 filter as CheckinData's checkinType; e.g. a wire value of -1 matches no
            // case and checkinType stays at its previous value.
            int value = input.readInt32();
            switch (value) {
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
                break;
              default:
                break;
            }
            break;
          }
          case 16: {
            this.correctNextCheckinTime = input.readUInt32();
            break;
          }
          case 24: {
            this.scheduleId = input.readUInt32();
            break;
          }
          case 32: {
            this.timelineId = input.readUInt32();
            break;
          }
          case 40: {
            this.groupid = input.readUInt32();
            break;
          }
          case 48: {
            this.daymonthyear = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Writes fields 1 to 6 in order, skipping zeros.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.checkinType != 0) {
        output.writeInt32(1, this.checkinType);
      }
      if (this.correctNextCheckinTime != 0) {
        output.writeUInt32(2, this.correctNextCheckinTime);
      }
      if (this.scheduleId != 0) {
        output.writeUInt32(3, this.scheduleId);
      }
      if (this.timelineId != 0) {
        output.writeUInt32(4, this.timelineId);
      }
      if (this.groupid != 0) {
        output.writeUInt32(5, this.groupid);
      }
      if (this.daymonthyear != 0) {
        output.writeUInt32(6, this.daymonthyear);
      }
      super.writeTo(output);
    }

    public static CheckNextFreeCheckinRespData parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CheckNextFreeCheckinRespData().mergeFrom(input);
    }

    public static CheckNextFreeCheckinRespData parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckNextFreeCheckinRespData(), data);
    }
  }

    /**
     * One change entry: status (0 or 1), type (1 or 2), a uint32 managerAcl and an optional
     * CheckinRange from WwAttendanceCommon; type's default of 1 decides when type is omitted.
     */
    public static final class CheckinGroupmanageChange extends ExtendableMessageNano<CheckinGroupmanageChange> {
        private static volatile CheckinGroupmanageChange[] _emptyArray;
        public int managerAcl;
        public WwAttendanceCommon.CheckinRange range;
        public int status;
        public int type;

        public static CheckinGroupmanageChange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinGroupmanageChange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinGroupmanageChange() {
            clear();
        }

        /**
         * type starts at 1, not 0, matching the != 1 tests in writeTo and computeSerializedSize.
         */
        public CheckinGroupmanageChange clear() {
            this.status = 0;
            this.type = 1;
            this.managerAcl = 0;
            this.range = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int status = this.status;
            if (status != 0) {
                output.writeInt32(1, status);
            }
            int type = this.type;
            // Only a type other than 1 is written, so type 1 and an absent field look the same to
            // a reader, which restores 1 from clear().
            if (type != 1) {
                output.writeInt32(2, type);
            }
            int managerAcl = this.managerAcl;
            if (managerAcl != 0) {
                output.writeUInt32(3, managerAcl);
            }
            WwAttendanceCommon.CheckinRange checkinRange = this.range;
            if (checkinRange != null) {
                output.writeMessage(4, checkinRange);
            }
            super.writeTo(output);
        }

        /**
         * The size terms follow writeTo's order and default tests: status != 0, type != 1,
         * managerAcl != 0, range non-null.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int status = this.status;
            if (status != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            int type = this.type;
            if (type != 1) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            int managerAcl = this.managerAcl;
            if (managerAcl != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, managerAcl);
            }
            WwAttendanceCommon.CheckinRange checkinRange = this.range;
            // The last optional term is folded into a ternary; the result equals adding range's
            // message size when range is non-null and returning the running total otherwise.
            return checkinRange != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, checkinRange) : computeSerializedSize;
        }

        /**
         * The if-chain is inverted: tag 8 (status) is handled in the final else, tags 16 (type),
         * 24 (managerAcl) and 34 (range) in the middle, and any other non-zero tag falls to
         * storeUnknownField.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public CheckinGroupmanageChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag == 16) {
                        int typeValue = input.readInt32();
                        // type accepts only 1 or 2; e.g. a wire 0 is consumed but ignored, leaving
                        // the default 1.
                        if (typeValue == 1 || typeValue == 2) {
                            this.type = typeValue;
                        }
                    } else if (tag == 24) {
                        this.managerAcl = input.readUInt32();
                    } else if (tag != 34) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.range == null) {
                            this.range = new WwAttendanceCommon.CheckinRange();
                        }
                        input.readMessage(this.range);
                    }
                } else {
                    int statusValue = input.readInt32();
                    // status accepts only 0 or 1; other values are consumed from the stream and
                    // discarded.
                    if (statusValue == 0 || statusValue == 1) {
                        this.status = statusValue;
                    }
                }
            }
        }

        public static CheckinGroupmanageChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinGroupmanageChange) MessageNano.mergeFrom(new CheckinGroupmanageChange(), data);
        }

        public static CheckinGroupmanageChange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinGroupmanageChange().mergeFrom(input);
        }
    }
    /**
     * A list of CheckinGroupmanageChange entries at field 1 plus a uint32 changeTimestamp at field
     * 2.
     */
    final class CheckinManagerRuleInfo extends ExtendableMessageNano<CheckinManagerRuleInfo> {
        private static volatile CheckinManagerRuleInfo[] _emptyArray;
        public int changeTimestamp;
        public CheckinGroupmanageChange[] infos;

        public static CheckinManagerRuleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinManagerRuleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinManagerRuleInfo() {
            clear();
        }

        public CheckinManagerRuleInfo clear() {
            this.infos = CheckinGroupmanageChange.emptyArray();
            this.changeTimestamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Null entries in infos are skipped; changeTimestamp follows the list and is written only
         * when non-zero.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            CheckinGroupmanageChange[] currentInfos = this.infos;
            if (currentInfos != null && currentInfos.length > 0) {
                int i = 0;
                while (true) {
                    CheckinGroupmanageChange[] loopInfos = this.infos;
                    if (i >= loopInfos.length) {
                        break;
                    }
                    CheckinGroupmanageChange element = loopInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            int i2 = this.changeTimestamp;
            if (i2 != 0) {
                output.writeUInt32(2, i2);
            }
            super.writeTo(output);
        }

        /**
         * Sums message sizes of the non-null entries, then adds the timestamp term only when
         * non-zero; e.g. changeTimestamp 1 adds 2 bytes.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            CheckinGroupmanageChange[] currentInfos = this.infos;
            if (currentInfos != null && currentInfos.length > 0) {
                int i = 0;
                while (true) {
                    CheckinGroupmanageChange[] loopInfos = this.infos;
                    if (i >= loopInfos.length) {
                        break;
                    }
                    CheckinGroupmanageChange element = loopInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            int i2 = this.changeTimestamp;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, i2);
            }
            return size;
        }

        /**
         * arrayLength starts as the old array length and then serves as the insertion index while
         * the new entries are read in.
         */
        @Override // com.google.protobuf.nano.MessageNano
    public CheckinManagerRuleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int arrayLength;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Counts the run of consecutive tag-10 entries, including the current one, so
                    // the array is grown once for the whole run.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    CheckinGroupmanageChange[] currentInfos = this.infos;
                    if (currentInfos == null) {
                        arrayLength = 0;
                    } else {
                        arrayLength = currentInfos.length;
                    }
                    CheckinGroupmanageChange[] newArray = new CheckinGroupmanageChange[(arrayLength2 + arrayLength)];
                    if (arrayLength != 0) {
                        System.arraycopy(currentInfos, 0, newArray, 0, arrayLength);
                    }
                    while (arrayLength < newArray.length - 1) {
                        newArray[arrayLength] = new CheckinGroupmanageChange();
                        input.readMessage(newArray[arrayLength]);
                        input.readTag();
                        arrayLength++;
                    }
                    newArray[arrayLength] = new CheckinGroupmanageChange();
                    input.readMessage(newArray[arrayLength]);
                    this.infos = newArray;
                } else if (tag != 16) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 16 is field 2 as a varint, the changeTimestamp.
                    this.changeTimestamp = input.readUInt32();
                }
            }
        }

        public static CheckinManagerRuleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinManagerRuleInfo) MessageNano.mergeFrom(new CheckinManagerRuleInfo(), data);
        }

        public static CheckinManagerRuleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinManagerRuleInfo().mergeFrom(input);
        }
    }

    /**
     * Reminder rule: uint32 remindertimestamp, String localtext, optional Checkin_RichMsg and
     * int32 remindtype at fields 1 to 4.
     */
    final class CheckinReminderRule extends ExtendableMessageNano<CheckinReminderRule> {
        private static volatile CheckinReminderRule[] _emptyArray;
        public String localtext;
        public int remindertimestamp;
        public int remindtype;
        public Checkin_RichMsg richmsg;

        public static CheckinReminderRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReminderRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReminderRule() {
            clear();
        }

        public CheckinReminderRule clear() {
            this.remindertimestamp = 0;
            // localtext starts as "" and has to stay non-null, since both writers call
            // localtext.equals("").
            this.localtext = "";
            this.richmsg = null;
            this.remindtype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.remindertimestamp;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            if (!this.localtext.equals("")) {
                output.writeString(2, this.localtext);
            }
            Checkin_RichMsg currentRichMsg = this.richmsg;
            if (currentRichMsg != null) {
                output.writeMessage(3, currentRichMsg);
            }
            int i2 = this.remindtype;
            if (i2 != 0) {
                output.writeInt32(4, i2);
            }
            super.writeTo(output);
        }

        /**
         * Each term follows writeTo's test; remindtype is int32, so a negative value would add ten
         * varint bytes plus the tag.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.remindertimestamp;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            if (!this.localtext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.localtext);
            }
            Checkin_RichMsg currentRichMsg = this.richmsg;
            if (currentRichMsg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, currentRichMsg);
            }
            int i2 = this.remindtype;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, i2);
            }
            return size;
        }

        /**
         * Plain if-chain: tags 8, 18, 26 and 32 map to fields 1 to 4, anything else goes to
         * storeUnknownField.
         */
        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReminderRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.remindertimestamp = input.readUInt32();
                } else if (tag == 18) {
                    this.localtext = input.readString();
                } else if (tag == 26) {
                    // richmsg is created on first sight and merged into afterwards, so two field-3
                    // entries combine rather than the second replacing the first.
                    if (this.richmsg == null) {
                        this.richmsg = new Checkin_RichMsg();
                    }
                    input.readMessage(this.richmsg);
                } else if (tag != 32) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // remindtype is kept as read, with no value filter, so any int32 survives.
                    this.remindtype = input.readInt32();
                }
            }
        }

        public static CheckinReminderRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReminderRule) MessageNano.mergeFrom(new CheckinReminderRule(), data);
        }

        public static CheckinReminderRule parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReminderRule().mergeFrom(input);
        }
    }

    /**
     * Request with a uint32 cmd at 1, repeated uint64 reportvids at 2 and a uint32 reporterType at
     * 3.
     */
    final class CheckinReportListReqData extends ExtendableMessageNano<CheckinReportListReqData> {
        /**
         * GET_ and MOD_ use 2 and 1 while OUT_ and WORK_ use 1 and 2, so the same number carries a
         * different name in each pair.
         */
        public static final int GET_CHECKIN_REPORT_LIST = 2;
        public static final int MOD_CHECKIN_REPORT_LIST = 1;
        public static final int OUT_CHECKIN = 1;
        public static final int WORK_CHECKIN = 2;
        private static volatile CheckinReportListReqData[] _emptyArray;
        public int cmd;
        public int reporterType;
        public long[] reportvids;

        public static CheckinReportListReqData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReportListReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReportListReqData() {
            clear();
        }

        public CheckinReportListReqData clear() {
            this.cmd = 0;
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reporterType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.cmd;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            // reportvids are written unpacked, each with its own field-2 tag (16); mergeFrom also
            // reads the packed form under tag 18.
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] loopVids = this.reportvids;
                    if (i2 >= loopVids.length) {
                        break;
                    }
                    output.writeUInt64(2, loopVids[i2]);
                    i2++;
                }
            }
            int i3 = this.reporterType;
            if (i3 != 0) {
                output.writeUInt32(3, i3);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.cmd;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int dataSize = 0;
                int i2 = 0;
                long[] loopVids;
                while (true) {
                    loopVids = this.reportvids;
                    if (i2 >= loopVids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopVids[i2]);
                    i2++;
                }
                // One tag byte per id because tag 16 fits in a single varint byte; e.g. ids 7 and
                // 1000 take 1 + 2 data bytes plus 2 tag bytes, 5 in total.
                size = size + dataSize + (loopVids.length * 1);
            }
            int i3 = this.reporterType;
            if (i3 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, i3);
            }
            return size;
        }

        /**
         * length is first the old array length and then the insertion index for the unpacked
         * branch.
         */
        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReportListReqData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int length;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.cmd = input.readUInt32();
                } else if (tag == 16) {
                    // Counts the run of consecutive tag-16 entries and appends them after the ids
                    // already held.
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] currentVids = this.reportvids;
                    if (currentVids == null) {
                        length = 0;
                    } else {
                        length = currentVids.length;
                    }
                    long[] newVids = new long[(length2 + length)];
                    if (length != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.reportvids = newVids;
                } else if (tag == 18) {
                    // Tag 18 is (2 << 3) | 2, the packed form of field 2: the run is walked twice,
                    // once to count and once to fill, inside a pushLimit window that popLimit
                    // closes.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Returns to the start of the packed run so the values just counted can be
                    // stored.
                    input.rewindToPosition(startPos);
                    long[] currentVids = this.reportvids;
                    int i = currentVids == null ? 0 : currentVids.length;
                    long[] newVids = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, i);
                    }
                    while (i < newVids.length) {
                        newVids[i] = input.readUInt64();
                        i++;
                    }
                    this.reportvids = newVids;
                    input.popLimit(limit);
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 24 is field 3 as a varint; reporterType has no value filter.
                    this.reporterType = input.readUInt32();
                }
            }
        }

        public static CheckinReportListReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReportListReqData) MessageNano.mergeFrom(new CheckinReportListReqData(), data);
        }

        public static CheckinReportListReqData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReportListReqData().mergeFrom(input);
        }
    }

    /**
     * Two id lists, reportvids (1) and defaultReportvids (2), plus a bool flag at 3; both lists
     * are written unpacked and parsed in either packed or unpacked form.
     */
    final class CheckinReportListRespData extends ExtendableMessageNano<CheckinReportListRespData> {
        private static volatile CheckinReportListRespData[] _emptyArray;
        public long[] defaultReportvids;
        public boolean mngReporterChange;
        public long[] reportvids;

        public static CheckinReportListRespData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReportListRespData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReportListRespData() {
            clear();
        }

        public CheckinReportListRespData clear() {
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.defaultReportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.mngReporterChange = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int i = 0;
                while (true) {
                    long[] loopVids = this.reportvids;
                    if (i >= loopVids.length) {
                        break;
                    }
                    output.writeUInt64(1, loopVids[i]);
                    i++;
                }
            }
            long[] currentDefaultVids = this.defaultReportvids;
            if (currentDefaultVids != null && currentDefaultVids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] loopDefaultVids = this.defaultReportvids;
                    if (i2 >= loopDefaultVids.length) {
                        break;
                    }
                    output.writeUInt64(2, loopDefaultVids[i2]);
                    i2++;
                }
            }
            // Written only when true, so a false flag costs nothing on the wire.
            boolean changed = this.mngReporterChange;
            if (changed) {
                output.writeBool(3, changed);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] loopVids;
                while (true) {
                    loopVids = this.reportvids;
                    if (i >= loopVids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopVids[i]);
                    i++;
                }
                // One tag byte per id since tags 8 and 16 each fit in one byte; the default list
                // below is sized the same way.
                size = size + dataSize + (loopVids.length * 1);
            }
            long[] currentDefaultVids = this.defaultReportvids;
            if (currentDefaultVids != null && currentDefaultVids.length > 0) {
                int dataSize2 = 0;
                int i2 = 0;
                long[] loopDefaultVids;
                while (true) {
                    loopDefaultVids = this.defaultReportvids;
                    if (i2 >= loopDefaultVids.length) {
                        break;
                    }
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopDefaultVids[i2]);
                    i2++;
                }
                size = size + dataSize2 + (loopDefaultVids.length * 1);
            }
            boolean changed = this.mngReporterChange;
            if (changed) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, changed);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReportListRespData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int length;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 unpacked; tag 10 further down is field 1 packed. Here tag 10
                // means a packed uint64 run, unlike classes where field 1 is a message and tag 10
                // carries one element.
                if (tag == 8) {
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] currentVids = this.reportvids;
                    if (currentVids == null) {
                        length = 0;
                    } else {
                        length = currentVids.length;
                    }
                    long[] newVids = new long[(length2 + length)];
                    if (length != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.reportvids = newVids;
                } else if (tag == 10) {
                    // Packed reportvids: the length prefix bounds the run, and the ids are
                    // counted, rewound and then stored after any already held.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    long[] currentVids = this.reportvids;
                    int i = currentVids == null ? 0 : currentVids.length;
                    long[] newVids = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, i);
                    }
                    while (i < newVids.length) {
                        newVids[i] = input.readUInt64();
                        i++;
                    }
                    this.reportvids = newVids;
                    input.popLimit(limit);
                } else if (tag == 16) {
                    // Tag 16 is field 2 unpacked, appending to defaultReportvids.
                    int length3 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] currentDefaultVids = this.defaultReportvids;
                    if (currentDefaultVids == null) {
                        length = 0;
                    } else {
                        length = currentDefaultVids.length;
                    }
                    long[] newDefaultVids = new long[(length3 + length)];
                    if (length != 0) {
                        System.arraycopy(currentDefaultVids, 0, newDefaultVids, 0, length);
                    }
                    while (length < newDefaultVids.length - 1) {
                        newDefaultVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newDefaultVids[length] = input.readUInt64();
                    this.defaultReportvids = newDefaultVids;
                } else if (tag == 18) {
                    // Tag 18 is the packed form of field 2, handled like tag 10 but filling
                    // defaultReportvids.
                    int limit2 = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int startPos2 = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos2);
                    long[] currentDefaultVids = this.defaultReportvids;
                    int i2 = currentDefaultVids == null ? 0 : currentDefaultVids.length;
                    long[] newDefaultVids = new long[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(currentDefaultVids, 0, newDefaultVids, 0, i2);
                    }
                    while (i2 < newDefaultVids.length) {
                        newDefaultVids[i2] = input.readUInt64();
                        i2++;
                    }
                    this.defaultReportvids = newDefaultVids;
                    input.popLimit(limit2);
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 24 is field 3, the bool; readBool treats any non-zero varint as true.
                    this.mngReporterChange = input.readBool();
                }
            }
        }

        public static CheckinReportListRespData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReportListRespData) MessageNano.mergeFrom(new CheckinReportListRespData(), data);
        }

        public static CheckinReportListRespData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReportListRespData().mergeFrom(input);
        }
    }

  /**
   * Twelve fields: seven uint32 values (fields 1 to 5, 8 and 9) and five byte strings (6, 7 and 10
   * to 12), each left off the wire when zero or empty.
   */
  final class ClientCommSpInfo extends ExtendableMessageNano<ClientCommSpInfo> {

    private static volatile ClientCommSpInfo[] _emptyArray;
    public static ClientCommSpInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCommSpInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * uint32 on the wire: readUInt32 returns the raw 32 bits, so values above Integer.MAX_VALUE
     * show up as negative ints.
     */
    public int smartType;

    public int smartTimeType;

    public int beginTime;

    public int endTime;

    public int duration;

    /**
     * Byte fields start as WireFormatNano.EMPTY_BYTES and are compared by content, so any
     * zero-length array is skipped on write.
     */
    public byte[] reason;

    public byte[] jsonData;

    public int bukaTime;

    public int bukaDate;

    public byte[] detailUrl;

    public byte[] spTitle;

    public byte[] spDescription;

    public ClientCommSpInfo() {
      clear();
    }

    public ClientCommSpInfo clear() {
      smartType = 0;
      smartTimeType = 0;
      beginTime = 0;
      endTime = 0;
      duration = 0;
      reason = WireFormatNano.EMPTY_BYTES;
      jsonData = WireFormatNano.EMPTY_BYTES;
      bukaTime = 0;
      bukaDate = 0;
      detailUrl = WireFormatNano.EMPTY_BYTES;
      spTitle = WireFormatNano.EMPTY_BYTES;
      spDescription = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 12 in order, skipping zeros and empty arrays, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.smartType != 0) {
        output.writeUInt32(1, this.smartType);
      }
      if (this.smartTimeType != 0) {
        output.writeUInt32(2, this.smartTimeType);
      }
      if (this.beginTime != 0) {
        output.writeUInt32(3, this.beginTime);
      }
      if (this.endTime != 0) {
        output.writeUInt32(4, this.endTime);
      }
      if (this.duration != 0) {
        output.writeUInt32(5, this.duration);
      }
      if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.reason);
      }
      if (!java.util.Arrays.equals(this.jsonData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.jsonData);
      }
      if (this.bukaTime != 0) {
        output.writeUInt32(8, this.bukaTime);
      }
      if (this.bukaDate != 0) {
        output.writeUInt32(9, this.bukaDate);
      }
      if (!java.util.Arrays.equals(this.detailUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.detailUrl);
      }
      if (!java.util.Arrays.equals(this.spTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.spTitle);
      }
      if (!java.util.Arrays.equals(this.spDescription, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.spDescription);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo term for term; e.g. a 4-byte reason adds 1 tag + 1 length + 4 = 6 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.smartType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.smartType);
      }
      if (this.smartTimeType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.smartTimeType);
      }
      if (this.beginTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.beginTime);
      }
      if (this.endTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.endTime);
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.duration);
      }
      if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.reason);
      }
      if (!java.util.Arrays.equals(this.jsonData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.jsonData);
      }
      if (this.bukaTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.bukaTime);
      }
      if (this.bukaDate != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.bukaDate);
      }
      if (!java.util.Arrays.equals(this.detailUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.detailUrl);
      }
      if (!java.util.Arrays.equals(this.spTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.spTitle);
      }
      if (!java.util.Arrays.equals(this.spDescription, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.spDescription);
      }
      return size;
    }

    /**
     * Tags step by 8 for varint fields 1 to 5 (8 to 40), then 50 and 58 for bytes 6 and 7, 64 and
     * 72 for uint32 fields 8 and 9, and 82, 90, 98 for bytes 10 to 12.
     */
    @Override
    public ClientCommSpInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.smartType = input.readUInt32();
            break;
          }
          case 16: {
            this.smartTimeType = input.readUInt32();
            break;
          }
          case 24: {
            this.beginTime = input.readUInt32();
            break;
          }
          case 32: {
            this.endTime = input.readUInt32();
            break;
          }
          case 40: {
            this.duration = input.readUInt32();
            break;
          }
          case 50: {
            this.reason = input.readBytes();
            break;
          }
          case 58: {
            this.jsonData = input.readBytes();
            break;
          }
          case 64: {
            this.bukaTime = input.readUInt32();
            break;
          }
          case 72: {
            this.bukaDate = input.readUInt32();
            break;
          }
          case 82: {
            this.detailUrl = input.readBytes();
            break;
          }
          case 90: {
            this.spTitle = input.readBytes();
            break;
          }
          case 98: {
            this.spDescription = input.readBytes();
            break;
          }
        }
      }
    }

    public static ClientCommSpInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClientCommSpInfo(), data);
    }

    public static ClientCommSpInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientCommSpInfo().mergeFrom(input);
    }
  }

  /**
   * A uint32 datetime at field 1 and a nested CheckinData at field 2; a null checkindata is simply
   * not written.
   */
  final class ClientCheckinWithtimeReq extends ExtendableMessageNano<ClientCheckinWithtimeReq> {

    private static volatile ClientCheckinWithtimeReq[] _emptyArray;
    public static ClientCheckinWithtimeReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCheckinWithtimeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public int datetime;

    public CheckinData checkindata;

    public ClientCheckinWithtimeReq() {
      clear();
    }

    public ClientCheckinWithtimeReq clear() {
      datetime = 0;
      checkindata = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.datetime != 0) {
        output.writeUInt32(1, this.datetime);
      }
      if (this.checkindata != null) {
        output.writeMessage(2, this.checkindata);
      }
      super.writeTo(output);
    }

    /**
     * A null checkindata adds nothing; otherwise the nested size includes everything
     * CheckinData.computeSerializedSize counts.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.datetime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.datetime);
      }
      if (this.checkindata != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.checkindata);
      }
      return size;
    }

    @Override
    public ClientCheckinWithtimeReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.datetime = input.readUInt32();
            break;
          }
          // Creates checkindata on first sight and merges later occurrences into it.
          case 18: {
            if (this.checkindata == null) {
              this.checkindata = new CheckinData();
            }
            input.readMessage(this.checkindata);
            break;
          }
        }
      }
    }

    public static ClientCheckinWithtimeReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClientCheckinWithtimeReq(), data);
    }

    public static ClientCheckinWithtimeReq parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientCheckinWithtimeReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields: mergeFrom sends every non-zero tag to storeUnknownField, and the inherited
   * size and write methods, not overridden here, emit only those stored unknown fields.
   */
  final class ClientCheckinWithtimeResp extends ExtendableMessageNano<ClientCheckinWithtimeResp> {

    private static volatile ClientCheckinWithtimeResp[] _emptyArray;
    public static ClientCheckinWithtimeResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCheckinWithtimeResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ClientCheckinWithtimeResp() {
      clear();
    }

    /**
     * Only the base state is reset: stored unknown fields are dropped and the cached size is
     * marked stale.
     */
    public ClientCheckinWithtimeResp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public ClientCheckinWithtimeResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static ClientCheckinWithtimeResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClientCheckinWithtimeResp(), data);
    }

    public static ClientCheckinWithtimeResp parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientCheckinWithtimeResp().mergeFrom(input);
    }
  }

  /**
   * uint32 id, workSec and offWorkSec at fields 1 to 3; all three zero serializes to an empty
   * body.
   */
  final class CheckinTimeLine extends ExtendableMessageNano<CheckinTimeLine> {

    private static volatile CheckinTimeLine[] _emptyArray;
    public static CheckinTimeLine[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinTimeLine[0];
          }
        }
      }
      return _emptyArray;
    }

    public int id;

    public int workSec;

    public int offWorkSec;

    public CheckinTimeLine() {
      clear();
    }

    public CheckinTimeLine clear() {
      id = 0;
      workSec = 0;
      offWorkSec = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each of the three fields is written only when non-zero, in field order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.id != 0) {
        output.writeUInt32(1, this.id);
      }
      if (this.workSec != 0) {
        output.writeUInt32(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        output.writeUInt32(3, this.offWorkSec);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
      }
      if (this.workSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.offWorkSec);
      }
      return size;
    }

    /**
     * Tags 8, 16 and 24 are fields 1 to 3 as varints; readUInt32 returns the raw 32 bits into each
     * int.
     */
    @Override
    public CheckinTimeLine mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.id = input.readUInt32();
            break;
          }
          case 16: {
            this.workSec = input.readUInt32();
            break;
          }
          case 24: {
            this.offWorkSec = input.readUInt32();
            break;
          }
        }
      }
    }

    public static CheckinTimeLine parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckinTimeLine(), data);
    }

    public static CheckinTimeLine parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CheckinTimeLine().mergeFrom(input);
    }
  }

  /**
   * Two String fields at 1 and 2, then int32 cardVersion and three byte rows at 11 to 14.
   */
  final class Checkin_RichMsg extends ExtendableMessageNano<Checkin_RichMsg> {

    private static volatile Checkin_RichMsg[] _emptyArray;
    public static Checkin_RichMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Checkin_RichMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public String title;

    /**
     * The trailing underscore is needed because abstract is a Java keyword and cannot be used as a
     * field name.
     */
    public String abstract_;

    /**
     * int32 at field 11, so a negative cardVersion takes ten varint bytes.
     */
    public int cardVersion;

    public byte[] row1Text;

    public byte[] row2Text;

    public byte[] row3Text;

    public Checkin_RichMsg() {
      clear();
    }

    public Checkin_RichMsg clear() {
      // title and abstract_ start as "" and have to stay non-null, since the writers call
      // equals("") on them.
      title = "";
      abstract_ = "";
      cardVersion = 0;
      row1Text = WireFormatNano.EMPTY_BYTES;
      row2Text = WireFormatNano.EMPTY_BYTES;
      row3Text = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Strings are written as UTF-8 only when non-empty; byte rows only when their contents are
     * non-empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.abstract_.equals("")) {
        output.writeString(2, this.abstract_);
      }
      if (this.cardVersion != 0) {
        output.writeInt32(11, this.cardVersion);
      }
      if (!java.util.Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.row1Text);
      }
      if (!java.util.Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.row2Text);
      }
      if (!java.util.Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.row3Text);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.abstract_.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.abstract_);
      }
      if (this.cardVersion != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.cardVersion);
      }
      if (!java.util.Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.row1Text);
      }
      if (!java.util.Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.row2Text);
      }
      if (!java.util.Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.row3Text);
      }
      return size;
    }

    /**
     * Tag 88 is 11 << 3 for cardVersion; 98, 106 and 114 are fields 12 to 14 length-delimited.
     */
    @Override
    public Checkin_RichMsg mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.abstract_ = input.readString();
            break;
          }
          case 88: {
            this.cardVersion = input.readInt32();
            break;
          }
          case 98: {
            this.row1Text = input.readBytes();
            break;
          }
          case 106: {
            this.row2Text = input.readBytes();
            break;
          }
          case 114: {
            this.row3Text = input.readBytes();
            break;
          }
        }
      }
    }

    public static Checkin_RichMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Checkin_RichMsg(), data);
    }

    public static Checkin_RichMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Checkin_RichMsg().mergeFrom(input);
    }
  }

    /**
     * Wraps one repeated ClientCommSpInfo at field 1.
     */
    public static final class ClientCommSpInfoList extends ExtendableMessageNano<ClientCommSpInfoList> {
        private static volatile ClientCommSpInfoList[] _emptyArray;
        public ClientCommSpInfo[] list;

        public static ClientCommSpInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientCommSpInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientCommSpInfoList() {
            clear();
        }

        public ClientCommSpInfoList clear() {
            this.list = ClientCommSpInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // size is refreshed from size2 at the top of each pass, so when i reaches list.length
            // the value copied just before the break already includes every element's term.
            int size;
            int size2 = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.list.length) {
                        break;
                    }
                    ClientCommSpInfo element = this.list[i];
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public ClientCommSpInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Counts the run of consecutive tag-10 entries and appends that many new
                    // ClientCommSpInfo elements after any already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.list == null ? 0 : this.list.length;
                    ClientCommSpInfo[] newArray = new ClientCommSpInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ClientCommSpInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ClientCommSpInfo();
                    input.readMessage(newArray[i]);
                    this.list = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Each non-null element becomes its own field-1 entry; null entries are dropped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ClientCommSpInfo element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static ClientCommSpInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ClientCommSpInfoList) MessageNano.mergeFrom(new ClientCommSpInfoList(), data);
        }

        public static ClientCommSpInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientCommSpInfoList().mergeFrom(input);
        }
    }

    /**
     * A single byte field, fileid, at field 1.
     */
    public static final class FaceImageCell extends ExtendableMessageNano<FaceImageCell> {
        private static volatile FaceImageCell[] _emptyArray;
        public byte[] fileid;

        public static FaceImageCell[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceImageCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceImageCell() {
            clear();
        }

        public FaceImageCell clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                // Returns early with the fileid term; with an empty fileid the size is only that
                // of stored unknown fields.
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            return size;
        }

        @Override
        public FaceImageCell mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 assigns fileid; a second occurrence replaces the first.
                if (tag == 10) {
                    this.fileid = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            super.writeTo(output);
        }

        public static FaceImageCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FaceImageCell) MessageNano.mergeFrom(new FaceImageCell(), data);
        }

        public static FaceImageCell parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FaceImageCell().mergeFrom(input);
        }
    }

    /**
     * A repeated CacheLocationInfo at field 1, the same wire layout as CacheLocationInfoList, so
     * bytes produced by one parse as the other.
     */
    public static final class FakeLocations extends ExtendableMessageNano<FakeLocations> {
        private static volatile FakeLocations[] _emptyArray;
        public CacheLocationInfo[] locations;

        public static FakeLocations[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FakeLocations[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FakeLocations() {
            clear();
        }

        public FakeLocations clear() {
            this.locations = CacheLocationInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            // Same size loop as ClientCommSpInfoList: size takes size2's value at the top of each
            // pass, so the final copy includes every non-null element.
            if (this.locations != null && this.locations.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.locations.length) {
                        break;
                    }
                    CacheLocationInfo element = this.locations[i];
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public FakeLocations mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Appends the run of consecutive tag-10 entries to locations.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.locations == null ? 0 : this.locations.length;
                    CacheLocationInfo[] newArray = new CacheLocationInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.locations, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CacheLocationInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CacheLocationInfo();
                    input.readMessage(newArray[i]);
                    this.locations = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.locations != null && this.locations.length > 0) {
                for (int i = 0; i < this.locations.length; i++) {
                    CacheLocationInfo element = this.locations[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static FakeLocations parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FakeLocations) MessageNano.mergeFrom(new FakeLocations(), data);
        }

        public static FakeLocations parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FakeLocations().mergeFrom(input);
        }
    }

    /**
     * Three bools; noteCanUseLocalPic defaults to true and is written only when false, while
     * needPhoto and useFaceDetect default to false and are written only when true.
     */
    public static final class GeneralSetting extends ExtendableMessageNano<GeneralSetting> {
        private static volatile GeneralSetting[] _emptyArray;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public boolean useFaceDetect;

        public static GeneralSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GeneralSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GeneralSetting() {
            clear();
        }

        public GeneralSetting clear() {
            // true by default, matching the inverted !noteCanUseLocalPic tests in the size and
            // write methods.
            this.noteCanUseLocalPic = true;
            this.needPhoto = false;
            this.useFaceDetect = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            // The inverted test counts field 1 only when false; a message with all three at their
            // defaults has size 0 apart from unknown fields.
            if (!this.noteCanUseLocalPic) {
                size2 += CodedOutputByteBufferNano.computeBoolSize(1, this.noteCanUseLocalPic);
            }
            if (this.needPhoto) {
                size = size2 + CodedOutputByteBufferNano.computeBoolSize(2, this.needPhoto);
            } else {
                size = size2;
            }
            if (this.useFaceDetect) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.useFaceDetect);
            }
            return size;
        }

        /**
         * readBool maps any non-zero varint to true, so an explicit false in field 1 is what
         * overrides the true default.
         */
        @Override
        public GeneralSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.noteCanUseLocalPic = input.readBool();
                } else if (tag == 16) {
                    this.needPhoto = input.readBool();
                } else if (tag == 24) {
                    this.useFaceDetect = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.noteCanUseLocalPic) {
                output.writeBool(1, this.noteCanUseLocalPic);
            }
            if (this.needPhoto) {
                output.writeBool(2, this.needPhoto);
            }
            if (this.useFaceDetect) {
                output.writeBool(3, this.useFaceDetect);
            }
            super.writeTo(output);
        }

        public static GeneralSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GeneralSetting) MessageNano.mergeFrom(new GeneralSetting(), data);
        }

        public static GeneralSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GeneralSetting().mergeFrom(input);
        }
    }

    /**
     * An optional AddCheckinDevideInfo at field 1 and a uint32 recentcheckintime at field 2.
     */
    public static final class GetCheckinCommonlyUsedDeviceResp extends ExtendableMessageNano<GetCheckinCommonlyUsedDeviceResp> {
        private static volatile GetCheckinCommonlyUsedDeviceResp[] _emptyArray;
        public AddCheckinDevideInfo deviceinfo;
        public int recentcheckintime;

        public static GetCheckinCommonlyUsedDeviceResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinCommonlyUsedDeviceResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinCommonlyUsedDeviceResp() {
            clear();
        }

        public GetCheckinCommonlyUsedDeviceResp clear() {
            this.deviceinfo = null;
            this.recentcheckintime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.deviceinfo != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.deviceinfo);
            }
            if (this.recentcheckintime != 0) {
                size = size2 + CodedOutputByteBufferNano.computeUInt32Size(2, this.recentcheckintime);
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public GetCheckinCommonlyUsedDeviceResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 merges into an existing deviceinfo, creating it on first sight.
                if (tag == 10) {
                    if (this.deviceinfo == null) {
                        this.deviceinfo = new AddCheckinDevideInfo();
                    }
                    input.readMessage(this.deviceinfo);
                } else if (tag == 16) {
                    this.recentcheckintime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deviceinfo != null) {
                output.writeMessage(1, this.deviceinfo);
            }
            if (this.recentcheckintime != 0) {
                output.writeUInt32(2, this.recentcheckintime);
            }
            super.writeTo(output);
        }

        public static GetCheckinCommonlyUsedDeviceResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinCommonlyUsedDeviceResp) MessageNano.mergeFrom(new GetCheckinCommonlyUsedDeviceResp(), data);
        }

        public static GetCheckinCommonlyUsedDeviceResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinCommonlyUsedDeviceResp().mergeFrom(input);
        }
    }

    /**
     * One optional Common.DeviceInfo at field 1; with it null the message has no body.
     */
    public static final class GetCheckinReminderRuleReqData extends ExtendableMessageNano<GetCheckinReminderRuleReqData> {
        private static volatile GetCheckinReminderRuleReqData[] _emptyArray;
        public Common.DeviceInfo deviceInfo;

        public static GetCheckinReminderRuleReqData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinReminderRuleReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinReminderRuleReqData() {
            clear();
        }

        public GetCheckinReminderRuleReqData clear() {
            this.deviceInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.deviceInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.deviceInfo);
            }
            return size;
        }

        @Override
        public GetCheckinReminderRuleReqData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new Common.DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deviceInfo != null) {
                output.writeMessage(1, this.deviceInfo);
            }
            super.writeTo(output);
        }

        public static GetCheckinReminderRuleReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinReminderRuleReqData) MessageNano.mergeFrom(new GetCheckinReminderRuleReqData(), data);
        }

        public static GetCheckinReminderRuleReqData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinReminderRuleReqData().mergeFrom(input);
        }
    }

    /**
     * A repeated CheckinReminderRule list at field 1 and an int32 timeinterval at field 2.
     */
    public static final class GetCheckinReminderRuleRespData extends ExtendableMessageNano<GetCheckinReminderRuleRespData> {
        private static volatile GetCheckinReminderRuleRespData[] _emptyArray;
        public CheckinReminderRule[] rulelist;
        public int timeinterval;

        public static GetCheckinReminderRuleRespData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinReminderRuleRespData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinReminderRuleRespData() {
            clear();
        }

        public GetCheckinReminderRuleRespData clear() {
            this.rulelist = CheckinReminderRule.emptyArray();
            this.timeinterval = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.rulelist != null && this.rulelist.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.rulelist.length) {
                        break;
                    }
                    CheckinReminderRule element = this.rulelist[i];
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            // timeinterval is int32, so a negative value costs ten varint bytes plus the tag.
            if (this.timeinterval != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.timeinterval);
            }
            return size;
        }

        @Override
        public GetCheckinReminderRuleRespData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Appends the run of consecutive tag-10 rules to rulelist.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.rulelist == null ? 0 : this.rulelist.length;
                    CheckinReminderRule[] newArray = new CheckinReminderRule[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.rulelist, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CheckinReminderRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CheckinReminderRule();
                    input.readMessage(newArray[i]);
                    this.rulelist = newArray;
                } else if (tag == 16) {
                    this.timeinterval = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    CheckinReminderRule element = this.rulelist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.timeinterval != 0) {
                output.writeInt32(2, this.timeinterval);
            }
            super.writeTo(output);
        }

        public static GetCheckinReminderRuleRespData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinReminderRuleRespData) MessageNano.mergeFrom(new GetCheckinReminderRuleRespData(), data);
        }

        public static GetCheckinReminderRuleRespData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinReminderRuleRespData().mergeFrom(input);
        }
    }

    /**
     * uint64 corpid, uint32 starttime and endtime, and a bool detail at fields 1 to 4.
     */
    public static final class GetScheduleListReqData extends
            ExtendableMessageNano<GetScheduleListReqData> {

        private static volatile GetScheduleListReqData[] _emptyArray;
        public long corpid;
        public int starttime;

        public int endtime;
        public boolean detail;

        public static GetScheduleListReqData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetScheduleListReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetScheduleListReqData() {
            clear();
        }

        public GetScheduleListReqData clear() {
            corpid = 0L;
            starttime = 0;
            endtime = 0;
            detail = false;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 4 in order, each skipped at its zero value.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            if (starttime != 0) {
                output.writeUInt32(2, starttime);
            }
            if (endtime != 0) {
                output.writeUInt32(3, endtime);
            }
            if (detail != false) {
                output.writeBool(4, detail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (starttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, starttime);
            }
            if (endtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, endtime);
            }
            if (detail != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, detail);
            }
            return size;
        }

        @Override
        public GetScheduleListReqData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // The switch runs only after tag 0 has returned, so every case and the default see
                // a real tag.
                switch (tag) {
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        starttime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        endtime = input.readUInt32();
                        break;
                    }
                    case 32: {
                        detail = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetScheduleListReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetScheduleListReqData(), data);
        }

        public static GetScheduleListReqData parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetScheduleListReqData().mergeFrom(input);
        }
    }

    /**
     * A uint32 date at field 1 and an optional ScheduleInfo at field 2.
     */
    public static final class GetScheduleListRspData extends
            ExtendableMessageNano<GetScheduleListRspData> {

        private static volatile GetScheduleListRspData[] _emptyArray;
        public int date;

        public ScheduleInfo info;

        public static GetScheduleListRspData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetScheduleListRspData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetScheduleListRspData() {
            clear();
        }

        public GetScheduleListRspData clear() {
            date = 0;
            info = null;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (date != 0) {
                output.writeUInt32(1, date);
            }
            if (info != null) {
                output.writeMessage(2, info);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (date != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, date);
            }
            if (info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, info);
            }
            return size;
        }

        @Override
        public GetScheduleListRspData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8: {
                        date = input.readUInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2; info is created on first sight and merged into after
                    // that.
                    case 18: {
                        if (info == null) {
                            info = new ScheduleInfo();
                        }
                        input.readMessage(info);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetScheduleListRspData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetScheduleListRspData(), data);
        }

        public static GetScheduleListRspData parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetScheduleListRspData().mergeFrom(input);
        }
    }

    /**
     * A byte imageurl at field 1 and a bool imageUnableDelete at field 2.
     */
    public static final class ImageCell extends
            ExtendableMessageNano<ImageCell> {

        private static volatile ImageCell[] _emptyArray;
        public byte[] imageurl;

        public boolean imageUnableDelete;

        public static ImageCell[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImageCell() {
            clear();
        }

        public ImageCell clear() {
            imageurl = WireFormatNano.EMPTY_BYTES;
            imageUnableDelete = false;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * imageurl is written when its contents are non-empty and the bool only when true.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(imageurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, imageurl);
            }
            if (imageUnableDelete != false) {
                output.writeBool(2, imageUnableDelete);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(imageurl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, imageurl);
            }
            if (imageUnableDelete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, imageUnableDelete);
            }
            return size;
        }

        @Override
        public ImageCell mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        imageurl = input.readBytes();
                        break;
                    }
                    case 16: {
                        imageUnableDelete = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ImageCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImageCell(), data);
        }

        public static ImageCell parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ImageCell().mergeFrom(input);
        }
    }

    /**
     * Coordinates, accuracy and distance are int64 varints (fields 3, 4, 5 and 7) and hold whole
     * numbers only; type is an unfiltered int32 at 6, and ramdonSourceType sits at field 101.
     */
    public static final class LocationInfo extends
            ExtendableMessageNano<LocationInfo> {

        /**
         * Values 0 to 3 are the only ones mergeFrom stores into ramdonSourceType.
         */
        public static final int Nature_POI = 0;

        public static final int History = 1;

        public static final int White_List = 2;

        public static final int Manual_Select = 3;

        private static volatile LocationInfo[] _emptyArray;
        public byte[] locationTitle;

        public byte[] locationDetail;

        /**
         * Signed int64: a negative longitude is written with writeInt64 in ten varint bytes.
         */
        public long longitude;

        public long latitude;
        public long accuracy;

        public int type;

        public long distance;

        public int ramdonSourceType;

        public static LocationInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationInfo() {
            clear();
        }

        public LocationInfo clear() {
            locationTitle = WireFormatNano.EMPTY_BYTES;
            locationDetail = WireFormatNano.EMPTY_BYTES;
            longitude = 0L;
            latitude = 0L;
            accuracy = 0L;
            type = 0;
            distance = 0L;
            ramdonSourceType = 0;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Field order is 1 to 7 then 101; each value is written only when it differs from 0 or
         * empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, locationDetail);
            }
            if (longitude != 0L) {
                output.writeInt64(3, longitude);
            }
            if (latitude != 0L) {
                output.writeInt64(4, latitude);
            }
            if (accuracy != 0L) {
                output.writeInt64(5, accuracy);
            }
            if (type != 0) {
                output.writeInt32(6, type);
            }
            if (distance != 0L) {
                output.writeInt64(7, distance);
            }
            if (ramdonSourceType != 0) {
                // Field 101 needs a two-byte tag: 101 << 3 = 808, which is above 127.
                output.writeInt32(101, ramdonSourceType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo; e.g. ramdonSourceType 3 adds 2 tag bytes + 1 value byte = 3.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, locationDetail);
            }
            if (longitude != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longitude);
            }
            if (latitude != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, latitude);
            }
            if (accuracy != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, accuracy);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, type);
            }
            if (distance != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, distance);
            }
            if (ramdonSourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, ramdonSourceType);
            }
            return size;
        }

        @Override
        public LocationInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        locationTitle = input.readBytes();
                        break;
                    }
                    case 18: {
                        locationDetail = input.readBytes();
                        break;
                    }
                    case 24: {
                        longitude = input.readInt64();
                        break;
                    }
                    case 32: {
                        latitude = input.readInt64();
                        break;
                    }
                    case 40: {
                        accuracy = input.readInt64();
                        break;
                    }
                    // type is stored without a filter, unlike ramdonSourceType below.
                    case 48: {
                        type = input.readInt32();
                        break;
                    }
                    case 56: {
                        distance = input.readInt64();
                        break;
                    }
                    // Tag 808 is (101 << 3) | 0; only the four source constants are stored and
                    // other values are read and discarded.
                    case 808: {
                        int value = input.readInt32();
                        switch (value) {
                            // The named constants work as case labels because they are
                            // compile-time constant ints.
                            case Nature_POI:
                            case History:
                            case White_List:
                            case Manual_Select:
                                ramdonSourceType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LocationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationInfo(), data);
        }

        public static LocationInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LocationInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps one repeated LocationInfo at field 1.
     */
    public static final class LocationInfoList extends
            ExtendableMessageNano<LocationInfoList> {

        private static volatile LocationInfoList[] _emptyArray;
        public LocationInfo[] locationList;

        public static LocationInfoList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationInfoList() {
            clear();
        }

        public LocationInfoList clear() {
            locationList = LocationInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (locationList != null && locationList.length > 0) {
                for (int i = 0; i < locationList.length; i++) {
                    LocationInfo element = locationList[i];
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
            if (locationList != null && locationList.length > 0) {
                for (int i = 0; i < locationList.length; i++) {
                    LocationInfo element = locationList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LocationInfoList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        // Appends the run of consecutive tag-10 entries to locationList, keeping
                        // any entries already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = locationList == null ? 0 : locationList.length;
                        LocationInfo[] newArray = new LocationInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(locationList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LocationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LocationInfo();
                        input.readMessage(newArray[i]);
                        locationList = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LocationInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationInfoList(), data);
        }

        public static LocationInfoList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LocationInfoList().mergeFrom(input);
        }
    }

    /**
     * Nano protobuf message for attendance check-in settings. Fields are declared in a different
     * order from their field numbers, and sizing and parsing go by field number. Each repeated
     * field is held as an array, which is null or empty when nothing is set.
     *
     * Check-in settings message. Unset fields stay off the wire: zero ints, false booleans, null
     * messages, empty arrays and an empty URL are skipped, so a reader sees its defaults.
     */
    public static final class ManageInfo extends
            ExtendableMessageNano<ManageInfo> {

        public static final int AllowApplyOffworkday = 1;

        private static volatile ManageInfo[] _emptyArray;
        public boolean openCheckin;

        public boolean workCheckin;

        public boolean isInWorkWhitelist;

        /**
         * uint32 at field 4; workSec and offWorkSec share names with CheckinTimeLine's fields but
         * are separate values.
         */
        public int workSec;

        public int offWorkSec;

        /**
         * remindWorkSec and remindOffWorkSec are int32 (fields 6 and 7), so negative values
         * round-trip but cost ten bytes.
         */
        public int remindWorkSec;

        public int remindOffWorkSec;

        /**
         * systemTime is int32 at field 8, not uint32.
         */
        public int systemTime;

        public boolean isWorkCheckinToday;

        public int version;

        /**
         * Repeated CheckinTimeLine at field 11, one tag-90 entry per non-null element.
         */
        public CheckinTimeLine[] timelines;

        public boolean freeCheckin;

        public boolean needWifi;

        /**
         * needPhoto here at field 14 and needPhoto inside generalSetting are separate fields;
         * nothing in this class copies one into the other.
         */
        public boolean needPhoto;

        public ScheduleInfo[] scheduleinfo;

        public boolean noneedOffWorkCheck;

        /**
         * int32 at field 100, tag 800, two bytes.
         */
        public int dataversion;

        public WifiInfo[] wifiInfos;

        public LocationInfo[] locInfos;

        public GeneralSetting generalSetting;

        /**
         * Defaults to true and is written at field 104 only when false; GeneralSetting carries its
         * own noteCanUseLocalPic with the same default rule.
         */
        public boolean noteCanUseLocalPic;

        public boolean allowCheckinOffworkday;

        public LocationInfo[] outWhiteLocationlist;

        public int checkinManageinfoSetting;

        /**
         * Starts as "" and has to stay non-null, since the writers call equals("") on it.
         */
        public String offworkApplyCreateurl;

        /**
         * Defaults to true and is written at field 109 only when false.
         */
        public boolean checkinPermFlag;

        public boolean isBeingReporter;

        public int errcode;

        /**
         * Repeated kjqInfo at field 114, tag 914.
         */
        public kjqInfo[] matchKjqIds;

        public byte[] checkinRuleName;

        public boolean onlyEnableKqj;

        public int manageGroupType;

        public int optionOutRange;

        /**
         * Optional CheckinManagerRuleInfo at field 126, tag 1010.
         */
        public CheckinManagerRuleInfo managerInfo;

        /**
         * bool at field 127, tag 1016; like the other bools it is written only when true.
         */
        public boolean useFaceDetect;

        public static ManageInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManageInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ManageInfo() {
            clear();
        }

        /**
         * Three fields default to non-zero values: noteCanUseLocalPic and checkinPermFlag to true
         * and offworkApplyCreateurl to an empty string; each writer tests against these same
         * defaults.
         */
        public ManageInfo clear() {
            openCheckin = false;
            workCheckin = false;
            isInWorkWhitelist = false;
            workSec = 0;
            offWorkSec = 0;
            remindWorkSec = 0;
            remindOffWorkSec = 0;
            systemTime = 0;
            isWorkCheckinToday = false;
            version = 0;
            timelines = CheckinTimeLine.emptyArray();
            freeCheckin = false;
            needWifi = false;
            needPhoto = false;
            scheduleinfo = ScheduleInfo.emptyArray();
            noneedOffWorkCheck = false;
            dataversion = 0;
            wifiInfos = WifiInfo.emptyArray();
            locInfos = LocationInfo.emptyArray();
            generalSetting = null;
            noteCanUseLocalPic = true;
            allowCheckinOffworkday = false;
            outWhiteLocationlist = LocationInfo.emptyArray();
            checkinManageinfoSetting = 0;
            offworkApplyCreateurl = "";
            checkinPermFlag = true;
            isBeingReporter = false;
            errcode = 0;
            matchKjqIds = kjqInfo.emptyArray();
            checkinRuleName = WireFormatNano.EMPTY_BYTES;
            onlyEnableKqj = false;
            manageGroupType = 0;
            optionOutRange = 0;
            managerInfo = null;
            useFaceDetect = false;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public static ManageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManageInfo(), data);
        }

        public static ManageInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ManageInfo().mergeFrom(input);
        }

        /**
         * Field numbers run 1 to 16, then 100 to 110, 113 to 116, 121, 124, 126 and 127; from
         * field 16 upward each tag needs two varint bytes, which the size helpers count.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (openCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, openCheckin);
            }
            if (workCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, workCheckin);
            }
            if (isInWorkWhitelist) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isInWorkWhitelist);
            }
            if (workSec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, workSec);
            }
            if (offWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, offWorkSec);
            }
            if (remindWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, remindWorkSec);
            }
            if (remindOffWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, remindOffWorkSec);
            }
            if (systemTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, systemTime);
            }
            if (isWorkCheckinToday) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, isWorkCheckinToday);
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, version);
            }
            // Only non-null timelines are counted, matching writeTo's skip of null entries.
            if (timelines != null && timelines.length > 0) {
                for (int i = 0; i < timelines.length; i++) {
                    CheckinTimeLine element = timelines[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (freeCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, freeCheckin);
            }
            if (needWifi) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, needWifi);
            }

            if (needPhoto) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, needPhoto);
            }

            if (scheduleinfo != null && scheduleinfo.length > 0) {
                for (int i = 0; i < scheduleinfo.length; i++) {
                    ScheduleInfo element = scheduleinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }

            if (noneedOffWorkCheck) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, noneedOffWorkCheck);
            }

            if (dataversion != 0) {
                // dataversion at field 100: tag 800 is two bytes, so a dataversion of 5 adds 3.
                size += CodedOutputByteBufferNano.computeInt32Size(100, dataversion);
            }

            if (wifiInfos != null && wifiInfos.length > 0) {
                for (int i = 0; i < wifiInfos.length; i++) {
                    WifiInfo element = wifiInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(101, element);
                    }
                }
            }
            if (locInfos != null && locInfos.length > 0) {
                for (int i = 0; i < locInfos.length; i++) {
                    LocationInfo element = locInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                    }
                }
            }

            if (generalSetting != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, generalSetting);
            }

            // this field is written when false
            if (!noteCanUseLocalPic) {
                size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic);
            }

            if (allowCheckinOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, allowCheckinOffworkday);
            }

            if (outWhiteLocationlist != null && outWhiteLocationlist.length > 0) {
                for (int i = 0; i < outWhiteLocationlist.length; i++) {
                    LocationInfo element = outWhiteLocationlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(106, element);
                    }
                }
            }

            if (checkinManageinfoSetting != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(107, checkinManageinfoSetting);
            }

            // computeStringSize counts UTF-8 bytes: a string of three two-byte characters adds 2
            // tag bytes + 1 length byte + 6 data bytes = 9.
            if (!offworkApplyCreateurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(108, offworkApplyCreateurl);
            }

            // this field is written when false
            if (!checkinPermFlag) {
                size += CodedOutputByteBufferNano.computeBoolSize(109, checkinPermFlag);
            }

            if (isBeingReporter) {
                size += CodedOutputByteBufferNano.computeBoolSize(110, isBeingReporter);
            }

            if (errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(113, errcode);
            }

            if (matchKjqIds != null && matchKjqIds.length > 0) {
                for (int i = 0; i < matchKjqIds.length; i++) {
                    kjqInfo element = matchKjqIds[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(114, element);
                    }
                }
            }

            // checkinRuleName is raw bytes, compared by content against EMPTY_BYTES.
            if (!Arrays.equals(checkinRuleName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(115, checkinRuleName);
            }

            if (onlyEnableKqj) {
                size += CodedOutputByteBufferNano.computeBoolSize(116, onlyEnableKqj);
            }

            if (manageGroupType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(121, manageGroupType);
            }

            if (optionOutRange != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(124, optionOutRange);
            }

            if (managerInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(126, managerInfo);
            }

            if (useFaceDetect) {
                size += CodedOutputByteBufferNano.computeBoolSize(127, useFaceDetect);
            }

            return size;
        }

        /**
         * Tags are (field << 3) | wireType: bools and ints at fields 1 to 16 give 8 to 128 in
         * steps of 8, messages add 2 (90 for timelines at 11, 122 for scheduleinfo at 15), and the
         * 100-plus fields start at 800.
         */
        @Override
        public ManageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        openCheckin = input.readBool();
                        break;
                    }
                    case 16: {
                        workCheckin = input.readBool();
                        break;
                    }
                    case 24: {
                        isInWorkWhitelist = input.readBool();
                        break;
                    }
                    case 32: {
                        workSec = input.readUInt32();
                        break;
                    }
                    case 40: {
                        offWorkSec = input.readUInt32();
                        break;
                    }
                    case 48: {
                        remindWorkSec = input.readInt32();
                        break;
                    }
                    case 56: {
                        remindOffWorkSec = input.readInt32();
                        break;
                    }
                    case 64: {
                        systemTime = input.readInt32();
                        break;
                    }
                    case 72: {
                        isWorkCheckinToday = input.readBool();
                        break;
                    }
                    case 80: {
                        version = input.readUInt32();
                        break;
                    }
                    case 90: {
                        // Tag 90 is (11 << 3) | 2; the run of consecutive timelines is appended to
                        // the array already held.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i2 = timelines == null ? 0 : timelines.length;
                        CheckinTimeLine[] newArray2 = new CheckinTimeLine[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(timelines, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = new CheckinTimeLine();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                        }
                        newArray2[i2] = new CheckinTimeLine();
                        input.readMessage(newArray2[i2]);
                        timelines = newArray2;
                        break;
                    }
                    case 96: {
                        freeCheckin = input.readBool();
                        break;
                    }
                    case 104: {
                        needWifi = input.readBool();
                        break;
                    }
                    case 112: {
                        needPhoto = input.readBool();
                        break;
                    }
                    // Tag 122 is (15 << 3) | 2, appending ScheduleInfo entries.
                    case 122: {
                        int arrayLength10 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i10 = scheduleinfo == null ? 0 : scheduleinfo.length;
                        ScheduleInfo[] newArray10 = new ScheduleInfo[i10 + arrayLength10];
                        if (i10 != 0) {
                            System.arraycopy(scheduleinfo, 0, newArray10, 0, i10);
                        }
                        for (; i10 < newArray10.length - 1; i10++) {
                            newArray10[i10] = new ScheduleInfo();
                            input.readMessage(newArray10[i10]);
                            input.readTag();
                        }
                        newArray10[i10] = new ScheduleInfo();
                        input.readMessage(newArray10[i10]);
                        scheduleinfo = newArray10;
                        break;
                    }
                    case 128: {
                        noneedOffWorkCheck = input.readBool();
                        break;
                    }
                    // Tag 800 is 100 << 3, dataversion as an int32 varint.
                    case 800: {
                        dataversion = input.readInt32();
                        break;
                    }
                    // Tag 810 is (101 << 3) | 2, appending WifiInfo entries to wifiInfos.
                    case 810: {
                        int arrayLength106 = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                        int i106 = wifiInfos == null ? 0 : wifiInfos.length;
                        WifiInfo[] newArray106 = new WifiInfo[i106 + arrayLength106];
                        if (i106 != 0) {
                            System.arraycopy(wifiInfos, 0, newArray106, 0, i106);
                        }
                        for (; i106 < newArray106.length - 1; i106++) {
                            newArray106[i106] = new WifiInfo();
                            input.readMessage(newArray106[i106]);
                            input.readTag();
                        }
                        newArray106[i106] = new WifiInfo();
                        input.readMessage(newArray106[i106]);
                        wifiInfos = newArray106;
                        break;
                    }
                    // Tag 818 is (102 << 3) | 2, appending to locInfos; tag 850 below is (106 <<
                    // 3) | 2 for outWhiteLocationlist, both holding LocationInfo.
                    case 818: {
                        int arrayLength107 = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                        int i107 = locInfos == null ? 0 : locInfos.length;
                        LocationInfo[] newArray107 = new LocationInfo[i107 + arrayLength107];
                        if (i107 != 0) {
                            System.arraycopy(locInfos, 0, newArray107, 0, i107);
                        }
                        for (; i107 < newArray107.length - 1; i107++) {
                            newArray107[i107] = new LocationInfo();
                            input.readMessage(newArray107[i107]);
                            input.readTag();
                        }
                        newArray107[i107] = new LocationInfo();
                        input.readMessage(newArray107[i107]);
                        locInfos = newArray107;
                        break;
                    }
                    // Tag 826 is (103 << 3) | 2; generalSetting is created on first sight and
                    // merged into afterwards.
                    case 826: {
                        if (generalSetting == null) {
                            generalSetting = new GeneralSetting();
                        }
                        input.readMessage(generalSetting);
                        break;
                    }
                    // Tag 832 is 104 << 3; an explicit false read here overrides the true set by
                    // clear().
                    case 832: {
                        noteCanUseLocalPic = input.readBool();
                        break;
                    }
                    case 840: {
                        allowCheckinOffworkday = input.readBool();
                        break;
                    }
                    case 850: {
                        int arrayLength105 = WireFormatNano.getRepeatedFieldArrayLength(input, 850);
                        int i105 = outWhiteLocationlist == null ? 0 : outWhiteLocationlist.length;
                        LocationInfo[] newArray105 = new LocationInfo[i105 + arrayLength105];
                        if (i105 != 0) {
                            System.arraycopy(outWhiteLocationlist, 0, newArray105, 0, i105);
                        }
                        for (; i105 < newArray105.length - 1; i105++) {
                            newArray105[i105] = new LocationInfo();
                            input.readMessage(newArray105[i105]);
                            input.readTag();
                        }
                        newArray105[i105] = new LocationInfo();
                        input.readMessage(newArray105[i105]);
                        outWhiteLocationlist = newArray105;
                        break;
                    }
                    // Tag 856 is 107 << 3 and tag 866 below is (108 << 3) | 2 for the UTF-8
                    // offworkApplyCreateurl.
                    case 856: {
                        checkinManageinfoSetting = input.readUInt32();
                        break;
                    }
                    case 866: {
                        offworkApplyCreateurl = input.readString();
                        break;
                    }

                    // Tag 872 is 109 << 3; as with noteCanUseLocalPic, only an explicit false
                    // changes the true default.
                    case 872: {
                        checkinPermFlag = input.readBool();
                        break;
                    }
                    case 880: {
                        isBeingReporter = input.readBool();
                        break;
                    }
                    // Tag 904 is 113 << 3, errcode as int32.
                    case 904: {
                        errcode = input.readInt32();
                        break;
                    }
                    // Tag 914 is (114 << 3) | 2, appending kjqInfo entries to matchKjqIds.
                    case 914: {
                        int arrayLength114 = WireFormatNano.getRepeatedFieldArrayLength(input, 914);
                        int i114 = matchKjqIds == null ? 0 : matchKjqIds.length;
                        kjqInfo[] newArray114 = new kjqInfo[i114 + arrayLength114];
                        if (i114 != 0) {
                            System.arraycopy(matchKjqIds, 0, newArray114, 0, i114);
                        }
                        for (; i114 < newArray114.length - 1; i114++) {
                            newArray114[i114] = new kjqInfo();
                            input.readMessage(newArray114[i114]);
                            input.readTag();
                        }
                        newArray114[i114] = new kjqInfo();
                        input.readMessage(newArray114[i114]);
                        matchKjqIds = newArray114;
                        break;
                    }
                    // Tag 922 is (115 << 3) | 2 and 928 is 116 << 3.
                    case 922: {
                        checkinRuleName = input.readBytes();
                        break;
                    }
                    case 928: {
                        onlyEnableKqj = input.readBool();
                        break;
                    }
                    // Tags 968 and 992 are fields 121 and 124 as uint32 varints.
                    case 968: {
                        manageGroupType = input.readUInt32();
                        break;
                    }
                    case 992: {
                        optionOutRange = input.readUInt32();
                        break;
                    }
                    // Tag 1010 is (126 << 3) | 2; managerInfo is merged into when already present.
                    case 1010: {
                        if (managerInfo == null) {
                            managerInfo = new CheckinManagerRuleInfo();
                        }
                        input.readMessage(managerInfo);
                        break;
                    }
                    // Tag 1016 is 127 << 3, the useFaceDetect bool.
                    case 1016: {
                        useFaceDetect = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Same field order and default tests as computeSerializedSize; a field added to one must
         * be added to the other, or the enclosing length prefix will not match the bytes written.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            boolean openCheckin = this.openCheckin;
            if (openCheckin) {
                codedOutputByteBufferNano.writeBool(1, openCheckin);
            }
            boolean workCheckin = this.workCheckin;
            if (workCheckin) {
                codedOutputByteBufferNano.writeBool(2, workCheckin);
            }
            boolean isInWorkWhitelist = this.isInWorkWhitelist;
            if (isInWorkWhitelist) {
                codedOutputByteBufferNano.writeBool(3, isInWorkWhitelist);
            }
            int workSec = this.workSec;
            if (workSec != 0) {
                codedOutputByteBufferNano.writeUInt32(4, workSec);
            }
            int offWorkSec = this.offWorkSec;
            if (offWorkSec != 0) {
                codedOutputByteBufferNano.writeUInt32(5, offWorkSec);
            }
            int remindWorkSec = this.remindWorkSec;
            if (remindWorkSec != 0) {
                codedOutputByteBufferNano.writeInt32(6, remindWorkSec);
            }
            int remindOffWorkSec = this.remindOffWorkSec;
            if (remindOffWorkSec != 0) {
                codedOutputByteBufferNano.writeInt32(7, remindOffWorkSec);
            }
            int systemTime = this.systemTime;
            if (systemTime != 0) {
                codedOutputByteBufferNano.writeInt32(8, systemTime);
            }
            boolean isWorkCheckinToday = this.isWorkCheckinToday;
            if (isWorkCheckinToday) {
                codedOutputByteBufferNano.writeBool(9, isWorkCheckinToday);
            }
            int version = this.version;
            if (version != 0) {
                codedOutputByteBufferNano.writeUInt32(10, version);
            }
            CheckinTimeLine[] timelineArray = this.timelines;
            // Declared here but first used for matchKjqIds near the end; nothing in between
            // changes it, so that loop still starts at index 0.
            int kjqIndex = 0;
            if (timelineArray != null && timelineArray.length > 0) {
                int timelineIndex = 0;
                while (true) {
                    CheckinTimeLine[] timelineItems = this.timelines;
                    if (timelineIndex >= timelineItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = timelineItems[timelineIndex];
                    if (checkinTimeLine != null) {
                        codedOutputByteBufferNano.writeMessage(11, checkinTimeLine);
                    }
                    timelineIndex++;
                }
            }
            boolean freeCheckin = this.freeCheckin;
            if (freeCheckin) {
                codedOutputByteBufferNano.writeBool(12, freeCheckin);
            }
            boolean needWifi = this.needWifi;
            if (needWifi) {
                codedOutputByteBufferNano.writeBool(13, needWifi);
            }
            boolean needPhoto = this.needPhoto;
            if (needPhoto) {
                codedOutputByteBufferNano.writeBool(14, needPhoto);
            }
            ScheduleInfo[] scheduleInfoArray = this.scheduleinfo;
            if (scheduleInfoArray != null && scheduleInfoArray.length > 0) {
                int scheduleIndex = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoItems = this.scheduleinfo;
                    if (scheduleIndex >= scheduleInfoItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoItems[scheduleIndex];
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(15, scheduleInfo);
                    }
                    scheduleIndex++;
                }
            }
            boolean noneedOffWorkCheck = this.noneedOffWorkCheck;
            if (noneedOffWorkCheck) {
                codedOutputByteBufferNano.writeBool(16, noneedOffWorkCheck);
            }
            int dataversion = this.dataversion;
            if (dataversion != 0) {
                codedOutputByteBufferNano.writeInt32(100, dataversion);
            }
            // Each non-null WifiInfo becomes its own field-101 entry with tag 810.
            WifiInfo[] wifiInfoArray = this.wifiInfos;
            if (wifiInfoArray != null && wifiInfoArray.length > 0) {
                int wifiIndex = 0;
                while (true) {
                    WifiInfo[] wifiInfoItems = this.wifiInfos;
                    if (wifiIndex >= wifiInfoItems.length) {
                        break;
                    }
                    WifiInfo wifiInfo = wifiInfoItems[wifiIndex];
                    if (wifiInfo != null) {
                        codedOutputByteBufferNano.writeMessage(101, wifiInfo);
                    }
                    wifiIndex++;
                }
            }
            LocationInfo[] locationInfoArray = this.locInfos;
            if (locationInfoArray != null && locationInfoArray.length > 0) {
                int locationIndex = 0;
                while (true) {
                    LocationInfo[] locationInfoItems = this.locInfos;
                    if (locationIndex >= locationInfoItems.length) {
                        break;
                    }
                    LocationInfo locationInfo = locationInfoItems[locationIndex];
                    if (locationInfo != null) {
                        codedOutputByteBufferNano.writeMessage(102, locationInfo);
                    }
                    locationIndex++;
                }
            }
            GeneralSetting generalSetting = this.generalSetting;
            if (generalSetting != null) {
                codedOutputByteBufferNano.writeMessage(103, generalSetting);
            }
            boolean noteCanUseLocalPic = this.noteCanUseLocalPic;
            // defaults to true, so only the non-default value is written
            if (!noteCanUseLocalPic) {
                codedOutputByteBufferNano.writeBool(104, noteCanUseLocalPic);
            }
            boolean allowCheckinOffworkday = this.allowCheckinOffworkday;
            if (allowCheckinOffworkday) {
                codedOutputByteBufferNano.writeBool(105, allowCheckinOffworkday);
            }
            LocationInfo[] whiteLocationArray = this.outWhiteLocationlist;
            if (whiteLocationArray != null && whiteLocationArray.length > 0) {
                int whiteLocationIndex = 0;
                while (true) {
                    LocationInfo[] whiteLocationItems = this.outWhiteLocationlist;
                    if (whiteLocationIndex >= whiteLocationItems.length) {
                        break;
                    }
                    LocationInfo whiteLocation = whiteLocationItems[whiteLocationIndex];
                    if (whiteLocation != null) {
                        codedOutputByteBufferNano.writeMessage(106, whiteLocation);
                    }
                    whiteLocationIndex++;
                }
            }
            int checkinManageinfoSetting = this.checkinManageinfoSetting;
            if (checkinManageinfoSetting != 0) {
                codedOutputByteBufferNano.writeUInt32(107, checkinManageinfoSetting);
            }
            if (!this.offworkApplyCreateurl.equals("")) {
                codedOutputByteBufferNano.writeString(108, this.offworkApplyCreateurl);
            }
            boolean checkinPermFlag = this.checkinPermFlag;
            // Only false is written for field 109, mirroring the size test.
            if (!checkinPermFlag) {
                codedOutputByteBufferNano.writeBool(109, checkinPermFlag);
            }
            boolean isBeingReporter = this.isBeingReporter;
            if (isBeingReporter) {
                codedOutputByteBufferNano.writeBool(110, isBeingReporter);
            }
            int errcode = this.errcode;
            if (errcode != 0) {
                codedOutputByteBufferNano.writeInt32(113, errcode);
            }
            // Walks matchKjqIds from index 0 using kjqIndex, writing each non-null entry under
            // field 114.
            kjqInfo[] kjqInfoArray = this.matchKjqIds;
            if (kjqInfoArray != null && kjqInfoArray.length > 0) {
                while (true) {
                    kjqInfo[] kjqInfoItems = this.matchKjqIds;
                    if (kjqIndex >= kjqInfoItems.length) {
                        break;
                    }
                    kjqInfo matchKjq = kjqInfoItems[kjqIndex];
                    if (matchKjq != null) {
                        codedOutputByteBufferNano.writeMessage(114, matchKjq);
                    }
                    kjqIndex++;
                }
            }
            if (!Arrays.equals(this.checkinRuleName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(115, this.checkinRuleName);
            }
            boolean onlyEnableKqj = this.onlyEnableKqj;
            if (onlyEnableKqj) {
                codedOutputByteBufferNano.writeBool(116, onlyEnableKqj);
            }
            int manageGroupType = this.manageGroupType;
            if (manageGroupType != 0) {
                codedOutputByteBufferNano.writeUInt32(121, manageGroupType);
            }
            int optionOutRange = this.optionOutRange;
            if (optionOutRange != 0) {
                codedOutputByteBufferNano.writeUInt32(124, optionOutRange);
            }
            CheckinManagerRuleInfo checkinManagerRuleInfo = this.managerInfo;
            if (checkinManagerRuleInfo != null) {
                codedOutputByteBufferNano.writeMessage(126, checkinManagerRuleInfo);
            }
            boolean useFaceDetect = this.useFaceDetect;
            if (useFaceDetect) {
                codedOutputByteBufferNano.writeBool(127, useFaceDetect);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Admin correction record: uint32 fixTime at 1, uint64 vid at 2, bytes fixNotes at 3 and bool
     * queka at 4.
     */
    public static final class ManagerFixCheckindataInfo extends ExtendableMessageNano<ManagerFixCheckindataInfo> {
        private static volatile ManagerFixCheckindataInfo[] _emptyArray;
        public byte[] fixNotes;
        public int fixTime;
        public boolean queka;
        public long vid;

        public ManagerFixCheckindataInfo() {
            clear();
        }

        public static ManagerFixCheckindataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerFixCheckindataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses from the stream's current position into a new instance.
         */
        public static ManagerFixCheckindataInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ManagerFixCheckindataInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static ManagerFixCheckindataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ManagerFixCheckindataInfo) MessageNano.mergeFrom(new ManagerFixCheckindataInfo(), data);
        }

        public ManagerFixCheckindataInfo clear() {
            this.fixTime = 0;
            this.vid = 0L;
            this.fixNotes = WireFormatNano.EMPTY_BYTES;
            this.queka = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int fixTime = this.fixTime;
            if (fixTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, fixTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
            }
            if (!Arrays.equals(this.fixNotes, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.fixNotes);
            }
            boolean queka = this.queka;
            // The bool term is added only when queka is true; computeBoolSize(4, true) is 2 bytes.
            return queka ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, queka) : computeSerializedSize;
        }

        /**
         * Tags 8, 16 and 26 are fields 1 to 3; tag 32 (field 4) is handled in the final else, and
         * any other tag goes to storeUnknownField.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public ManagerFixCheckindataInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.fixTime = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 16) {
                    this.vid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 26) {
                    this.fixNotes = codedInputByteBufferNano.readBytes();
                } else if (readTag != 32) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.queka = codedInputByteBufferNano.readBool();
                }
            }
        }

        /**
         * Writes fields 1 to 4 in order, each skipped at its zero value, then unknown fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int fixTime = this.fixTime;
            if (fixTime != 0) {
                codedOutputByteBufferNano.writeUInt32(1, fixTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, vid);
            }
            if (!Arrays.equals(this.fixNotes, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.fixNotes);
            }
            boolean queka = this.queka;
            if (queka) {
                codedOutputByteBufferNano.writeBool(4, queka);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * uint32 scheduleId at 1, uint32 scheduleColor at 2, byte scheduleName at 3 and repeated
     * CheckinTimeLine timeSection at 4; fields are declared in a different order from their
     * numbers, and only the numbers matter on the wire.
     */
    public static final class ScheduleInfo extends ExtendableMessageNano<ScheduleInfo> {
        private static volatile ScheduleInfo[] _emptyArray;
        public int scheduleColor;
        public int scheduleId;
        public byte[] scheduleName;
        public CheckinTimeLine[] timeSection;

        public ScheduleInfo() {
            clear();
        }

        public static ScheduleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ScheduleInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ScheduleInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static ScheduleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfo) MessageNano.mergeFrom(new ScheduleInfo(), data);
        }

        public ScheduleInfo clear() {
            this.scheduleId = 0;
            this.scheduleColor = 0;
            this.scheduleName = WireFormatNano.EMPTY_BYTES;
            this.timeSection = CheckinTimeLine.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums the scalar terms and one message term per non-null timeSection entry, in field
         * order.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, scheduleColor);
            }
            if (!Arrays.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.scheduleName);
            }
            CheckinTimeLine[] sectionArray = this.timeSection;
            if (sectionArray != null && sectionArray.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTimeLine[] sectionItems = this.timeSection;
                    if (index >= sectionItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = sectionItems[index];
                    if (checkinTimeLine != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, checkinTimeLine);
                    }
                    index++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ScheduleInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.scheduleId = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 16) {
                    this.scheduleColor = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 26) {
                    this.scheduleName = codedInputByteBufferNano.readBytes();
                } else if (readTag != 34) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Tag 34 is (4 << 3) | 2; the run of consecutive timeSection entries is
                    // appended after those already held.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 34);
                    CheckinTimeLine[] oldSections = this.timeSection;
                    int length = oldSections == null ? 0 : oldSections.length;
                    CheckinTimeLine[] newSections = new CheckinTimeLine[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.timeSection, 0, newSections, 0, length);
                    }
                    while (length < newSections.length - 1) {
                        newSections[length] = new CheckinTimeLine();
                        codedInputByteBufferNano.readMessage(newSections[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newSections[length] = new CheckinTimeLine();
                    codedInputByteBufferNano.readMessage(newSections[length]);
                    this.timeSection = newSections;
                }
            }
        }

        /**
         * Writes fields 1 to 4 in order; null timeSection entries are skipped.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                codedOutputByteBufferNano.writeUInt32(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                codedOutputByteBufferNano.writeUInt32(2, scheduleColor);
            }
            if (!Arrays.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.scheduleName);
            }
            CheckinTimeLine[] sectionArray = this.timeSection;
            if (sectionArray != null && sectionArray.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTimeLine[] sectionItems = this.timeSection;
                    if (index >= sectionItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = sectionItems[index];
                    if (checkinTimeLine != null) {
                        codedOutputByteBufferNano.writeMessage(4, checkinTimeLine);
                    }
                    index++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Wraps one repeated ScheduleInfo at field 1.
     */
    public static final class ScheduleInfoList extends ExtendableMessageNano<ScheduleInfoList> {
        private static volatile ScheduleInfoList[] _emptyArray;
        public ScheduleInfo[] list;

        public ScheduleInfoList() {
            clear();
        }

        public static ScheduleInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ScheduleInfoList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ScheduleInfoList().mergeFrom(codedInputByteBufferNano);
        }

        public static ScheduleInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfoList) MessageNano.mergeFrom(new ScheduleInfoList(), data);
        }

        public ScheduleInfoList clear() {
            this.list = ScheduleInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            ScheduleInfo[] listArray = this.list;
            if (listArray != null && listArray.length > 0) {
                int index = 0;
                while (true) {
                    ScheduleInfo[] listItems = this.list;
                    if (index >= listItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = listItems[index];
                    if (scheduleInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, scheduleInfo);
                    }
                    index++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ScheduleInfoList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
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
                    // Counts the run of consecutive tag-10 entries and appends that many new
                    // ScheduleInfo elements.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    ScheduleInfo[] oldInfos = this.list;
                    int length = oldInfos == null ? 0 : oldInfos.length;
                    ScheduleInfo[] newInfos = new ScheduleInfo[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, newInfos, 0, length);
                    }
                    while (length < newInfos.length - 1) {
                        newInfos[length] = new ScheduleInfo();
                        codedInputByteBufferNano.readMessage(newInfos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newInfos[length] = new ScheduleInfo();
                    codedInputByteBufferNano.readMessage(newInfos[length]);
                    this.list = newInfos;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            ScheduleInfo[] listArray = this.list;
            if (listArray != null && listArray.length > 0) {
                int index = 0;
                while (true) {
                    ScheduleInfo[] listItems = this.list;
                    if (index >= listItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = listItems[index];
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, scheduleInfo);
                    }
                    index++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

  /**
   * Three byte fields wifiname, wifimac and bssid at 1 to 3 and a uint32 time at 4.
   */
  public static final class WifiInfo extends
      ExtendableMessageNano<WifiInfo> {

    private static volatile WifiInfo[] _emptyArray;
    public static WifiInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WifiInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes wifiname = 1;
    public byte[] wifiname;

    // optional bytes wifimac = 2;
    public byte[] wifimac;

    // optional bytes bssid = 3;
    public byte[] bssid;

    // optional uint32 time = 4;
    public int time;

    public WifiInfo() {
      clear();
    }

    public WifiInfo clear() {
      wifiname = WireFormatNano.EMPTY_BYTES;
      wifimac = WireFormatNano.EMPTY_BYTES;
      bssid = WireFormatNano.EMPTY_BYTES;
      time = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each if without braces governs only the write on the next line; every field is written only
     * when non-empty or non-zero.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(wifiname, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, wifiname);
      if (!java.util.Arrays.equals(wifimac, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, wifimac);
      if (!java.util.Arrays.equals(bssid, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, bssid);
      if (time != 0)
        output.writeUInt32(4, time);
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(wifiname, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, wifiname);
      if (!java.util.Arrays.equals(wifimac, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, wifimac);
      if (!java.util.Arrays.equals(bssid, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, bssid);
      if (time != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, time);
      return size;
    }

    /**
     * Tags 10, 18 and 26 are byte fields 1 to 3 and tag 32 is field 4 as a varint; the default
     * label comes first but Java matches cases by value.
     */
    @Override
    public WifiInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            wifiname = input.readBytes();
            break;
          }
          case 18: {
            wifimac = input.readBytes();
            break;
          }
          case 26: {
            bssid = input.readBytes();
            break;
          }
          case 32: {
            time = input.readUInt32();
            break;
          }
        }
      }
    }

    public static WifiInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WifiInfo(), data);
    }

    public static WifiInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WifiInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps one repeated WifiInfo at field 1.
   */
  public static final class WifiInfoList extends
      ExtendableMessageNano<WifiInfoList> {

    private static volatile WifiInfoList[] _emptyArray;
    public static WifiInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WifiInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .WifiInfo wifiList = 1;
    public WifiInfo[] wifiList;

    public WifiInfoList() {
      clear();
    }

    public WifiInfoList clear() {
      wifiList = WifiInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (wifiList != null && wifiList.length > 0) {
        for (int i = 0; i < wifiList.length; i++) {
          WifiInfo element = wifiList[i];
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
      if (wifiList != null && wifiList.length > 0) {
        for (int i = 0; i < wifiList.length; i++) {
          WifiInfo element = wifiList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public WifiInfoList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts the run of consecutive tag-10 entries, including the current one, so wifiList
            // is grown once for the whole run.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = wifiList == null ? 0 : wifiList.length;
            WifiInfo[] newArray =
                new WifiInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(wifiList, 0, newArray, 0, i);
            }
            // readTag() between elements consumes the tag of the next entry in the run that
            // getRepeatedFieldArrayLength already counted.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WifiInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new WifiInfo();
            input.readMessage(newArray[i]);
            wifiList = newArray;
            break;
          }
        }
      }
    }

    public static WifiInfoList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WifiInfoList(), data);
    }

    public static WifiInfoList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WifiInfoList().mergeFrom(input);
    }
  }

  /**
   * Three byte fields kjqName, deviceId and sign at 1 to 3 and an int32 rssi at 4.
   */
  public static final class kjqInfo extends
      ExtendableMessageNano<kjqInfo> {

    private static volatile kjqInfo[] _emptyArray;
    public static kjqInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new kjqInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes kjqName = 1;
    public byte[] kjqName;

    // optional bytes deviceId = 2;
    public byte[] deviceId;

    // optional bytes sign = 3;
    public byte[] sign;

    // optional int32 rssi = 4;
    public int rssi;

    public kjqInfo() {
      clear();
    }

    public kjqInfo clear() {
      kjqName = WireFormatNano.EMPTY_BYTES;
      deviceId = WireFormatNano.EMPTY_BYTES;
      sign = WireFormatNano.EMPTY_BYTES;
      rssi = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(kjqName, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, kjqName);
      if (!java.util.Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, deviceId);
      if (!java.util.Arrays.equals(sign, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, sign);
      // rssi is int32, so a negative rssi is written in ten varint bytes plus the tag.
      if (rssi != 0)
        output.writeInt32(4, rssi);
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(kjqName, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, kjqName);
      if (!java.util.Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, deviceId);
      if (!java.util.Arrays.equals(sign, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, sign);
      if (rssi != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, rssi);
      return size;
    }

    /**
     * Tags 10, 18 and 26 carry the byte fields and tag 32 the int32; unmatched tags are stored as
     * unknown fields.
     */
    @Override
    public kjqInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            kjqName = input.readBytes();
            break;
          }
          case 18: {
            deviceId = input.readBytes();
            break;
          }
          case 26: {
            sign = input.readBytes();
            break;
          }
          case 32: {
            rssi = input.readInt32();
            break;
          }
        }
      }
    }

    public static kjqInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new kjqInfo(), data);
    }

    public static kjqInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new kjqInfo().mergeFrom(input);
    }
  }

}
