/*
 * Defines the nano-protobuf messages for calendar accounts, folders, events and sync results, plus
 * int constants that name the values some fields take. Every message class follows one cycle: the
 * constructor calls clear() to set defaults, writeTo() and computeSerializedSize() skip any field
 * still at its default, and mergeFrom() loops over tags until the input ends, sending tags it does
 * not model to the unknown-field store inherited from ExtendableMessageNano. Messages nest: the
 * account record embeds per-protocol account details, the folder record embeds per-protocol folder
 * details, and the sync-result messages carry lists of folders, events and removed ids. The size
 * and write methods of each class must agree field for field, because nested messages are
 * length-prefixed with the computed size.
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
 * An interface used only as a namespace: its int constants are implicitly public static final and
 * its nested classes are static, so callers write WwCalendarProtocol.CalendarFolder or
 * WwCalendarProtocol.FilterType_ALL without any instance.
 */
public interface WwCalendarProtocol {
    /**
     * Named auth-type codes. The numbers are not contiguous (0 to 2, then 6 and 7, then 100 and
     * 101), so code should compare against these names and never against a range or an ordinal.
     */
    public static final int AuthType_BASIC = 0;
    public static final int AuthType_A2 = 1;
    public static final int AuthType_A2MD5 = 2;
    public static final int AuthType_BizMailPWD = 6;
    public static final int AuthType_BizMailST = 7;
    public static final int AuthType_QQMailA2Calendar = 100;
    public static final int AuthType_QQMailSTCalendar = 101;

    /**
     * Email-type codes from 0 to 4. No mergeFrom in this interface validates a field against this
     * set, unlike the CAL_EMAIL_TYPE and CalendarMailType sets, which two response parsers
     * enforce.
     */
    public static final int BizEMAIL_TYPE_UNKNOW = 0;
    public static final int BizEMAIL_TYPE_BIZ_MAIL = 1;
    public static final int BizEMAIL_TYPE_QQ_MAIL = 2;
    public static final int BizEMAIL_TYPE_REMOTE_MAIL = 3;
    public static final int BizEMAIL_TYPE_GMAIL_MAIL = 4;

    /**
     * Tip-type codes 0 to 2; none of the message classes below reads or writes them, so they only
     * give names to numbers passed around elsewhere.
     */
    public static final int ImportMailAccountTipsType_None = 0;
    public static final int ImportMailAccountTipsType_Tencent = 1;
    public static final int ImportMailAccountTipsType_Import = 2;

    /**
     * Account details for the ActiveSync protocol, carried as field 102 of CalendarAccountInfo.
     * Apart from three integers and one long, every value is a raw byte array whose charset is
     * left to the caller; fields 1 to 10 use one-byte tags, while fields 20 and 21 need two-byte
     * tags.
     */
    public static final class ActiveSyncAccountInfo extends
            ExtendableMessageNano<ActiveSyncAccountInfo> {
        public byte[] serverDomain;
        public byte[] deviceId;
        public byte[] deviceType;
        public byte[] version;
        public byte[] policyKey;
        public byte[] folderListSyncKey;
        public byte[] userAgent;
        /**
         * Sent as uint32 under field 8 (tag 64); a negative Java int would be encoded as its
         * unsigned 32-bit value.
         */
        public int authtype;
        public byte[] a2;
        /**
         * Sent as int32 under field 10 (tag 80), unlike authtype, so a negative value is
         * sign-extended on the wire.
         */
        public int filterType;
        /**
         * Field 20, encoded as uint64 in a signed long; a value above Long.MAX_VALUE reads back
         * negative in Java but keeps its bits.
         */
        public long vid;
        /**
         * Field 21, a length-delimited byte string; its tag 170 is above 127 and so takes two
         * bytes.
         */
        public byte[] st;

        /**
         * Lazily created shared zero-length array; volatile, so the double-checked locking in
         * emptyArray() publishes the finished array to other threads.
         */
        private static volatile ActiveSyncAccountInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array for this type. The outer null check skips the lock
         * once the array exists; the inner check, made while holding InternalNano.LAZY_INIT_LOCK,
         * stops two racing threads from each installing a different array.
         */
        public static ActiveSyncAccountInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActiveSyncAccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() has to run here because field initialisers leave every byte array null; without
         * it writeTo would find null unequal to EMPTY_BYTES and pass null to writeBytes.
         */
        public ActiveSyncAccountInfo() {
            super();
            clear();
        }

        /**
         * Parses one complete serialized message into a fresh instance; MessageNano.mergeFrom
         * wraps the array in a reader, runs mergeFrom, and reports malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static ActiveSyncAccountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActiveSyncAccountInfo(),
                    data);
        }

        /**
         * Reads from a stream the caller has already positioned, stopping at end of input or at an
         * end-group tag; any other IOException from the reader passes straight through.
         */
        public static ActiveSyncAccountInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ActiveSyncAccountInfo().mergeFrom(input);
        }

        /**
         * Resets each field to the value writeTo treats as absent: empty arrays for bytes and 0
         * for numbers. It also drops stored unknown fields and sets cachedSize to -1 so that a
         * stale cached size is never reused. It returns this so calls can chain.
         */
        public ActiveSyncAccountInfo clear() {
            serverDomain = WireFormatNano.EMPTY_BYTES;
            deviceId = WireFormatNano.EMPTY_BYTES;
            deviceType = WireFormatNano.EMPTY_BYTES;
            version = WireFormatNano.EMPTY_BYTES;
            policyKey = WireFormatNano.EMPTY_BYTES;
            folderListSyncKey = WireFormatNano.EMPTY_BYTES;
            userAgent = WireFormatNano.EMPTY_BYTES;
            authtype = 0;
            a2 = WireFormatNano.EMPTY_BYTES;
            filterType = 0;
            vid = 0L;
            st = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields that differ from their defaults in ascending field-number order, then lets
         * the superclass append the unknown fields kept from parsing, so a parse-then-write round
         * trip keeps data this class does not model.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A byte field counts as absent when its contents are empty; Arrays.equals compares
            // contents, so any zero-length array is skipped, not only the shared EMPTY_BYTES
            // instance.
            if (!Arrays.equals(serverDomain, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, serverDomain);
            }
            if (!Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, deviceId);
            }
            if (!Arrays.equals(deviceType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, deviceType);
            }
            if (!Arrays.equals(version, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, version);
            }
            if (!Arrays.equals(policyKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, policyKey);
            }
            if (!Arrays.equals(folderListSyncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, folderListSyncKey);
            }
            if (!Arrays.equals(userAgent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, userAgent);
            }
            if (authtype != 0) {
                output.writeUInt32(8, authtype);
            }
            if (!Arrays.equals(a2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, a2);
            }
            if (filterType != 0) {
                output.writeInt32(10, filterType);
            }
            // Field numbers jump from 10 to 20; the numbers are part of the wire format, and
            // renumbering them would break exchange with any peer that uses the current numbers.
            if (vid != 0L) {
                output.writeUInt64(20, vid);
            }
            if (!Arrays.equals(st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(21, st);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition. If a field is added to one method but not the
         * other, the length prefix a parent writes for this message disagrees with the bytes
         * emitted. Example: a 10-byte serverDomain costs 1 tag byte + 1 length byte + 10 = 12
         * bytes.
         */
        @Override
        public int computeSerializedSize() {
            // The superclass size covers the unknown field data kept from parsing, which the
            // superclass writeTo emits last.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(serverDomain, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, serverDomain);
            }
            if (!Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, deviceId);
            }
            if (!Arrays.equals(deviceType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, deviceType);
            }
            if (!Arrays.equals(version, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, version);
            }
            if (!Arrays.equals(policyKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, policyKey);
            }
            if (!Arrays.equals(folderListSyncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, folderListSyncKey);
            }
            if (!Arrays.equals(userAgent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, userAgent);
            }
            if (authtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, authtype);
            }
            if (!Arrays.equals(a2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, a2);
            }
            if (filterType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, filterType);
            }
            // Field 20 has tag 160, which needs two varint bytes; computeUInt64Size already counts
            // them, so no adjustment is made here.
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(20, vid);
            }
            if (!Arrays.equals(st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(21, st);
            }
            return size;
        }

        /**
         * Merges into the current values instead of resetting them: a singular field that appears
         * twice keeps the last value read. Each case label is the full tag, that is field number
         * shifted left three bits, OR wire type. Example: serverDomain is field 1 with wire type
         * 2, so 1<<3|2 = 10.
         */
        @Override
        public ActiveSyncAccountInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends this message normally.
                    case 0:
                        return this;
                    // The default branch sits before the field cases, but Java switch matching
                    // does not depend on order, so the field cases still take priority.
                    default: {
                        // Tags not handled below are kept so writeTo can re-emit them;
                        // storeUnknownField returns false for an end-group tag, which closes this
                        // message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        serverDomain = input.readBytes();
                        break;
                    }
                    case 18: {
                        deviceId = input.readBytes();
                        break;
                    }
                    case 26: {
                        deviceType = input.readBytes();
                        break;
                    }
                    case 34: {
                        version = input.readBytes();
                        break;
                    }
                    case 42: {
                        policyKey = input.readBytes();
                        break;
                    }
                    case 50: {
                        folderListSyncKey = input.readBytes();
                        break;
                    }
                    case 58: {
                        userAgent = input.readBytes();
                        break;
                    }
                    // Tag 64 is field 8 with wire type 0 (varint): 8<<3 = 64.
                    case 64: {
                        authtype = input.readUInt32();
                        break;
                    }
                    case 74: {
                        a2 = input.readBytes();
                        break;
                    }
                    // Tag 80 is field 10 as a varint: 10<<3 = 80.
                    case 80: {
                        filterType = input.readInt32();
                        break;
                    }
                    // Tag 160 is field 20 as a varint: 20<<3 = 160.
                    case 160: {
                        vid = input.readUInt64();
                        break;
                    }
                    // Tag 170 is field 21, length-delimited: 21<<3|2 = 170.
                    case 170: {
                        st = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * CalDAV-specific account details: five byte-string fields numbered 1 to 5. In this interface
     * it appears only as field 101 of CalendarAccountInfo.
     */
    public static final class CaldavAccountInfo extends
            ExtendableMessageNano<CaldavAccountInfo> {
        public byte[] userPrincipalPath;
        public byte[] calendarHomeSetPath;
        public byte[] oauthToken;
        public byte[] icloudAuthToken;
        public byte[] description;

        /**
         * Shared zero-length array created on first use; no repeated field in this interface holds
         * this type.
         */
        private static volatile CaldavAccountInfo[] _emptyArray;

        /**
         * Same double-checked lazy creation as in the other message classes, guarded by the
         * library-wide InternalNano.LAZY_INIT_LOCK.
         */
        public static CaldavAccountInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CaldavAccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that all five byte fields start as EMPTY_BYTES rather than null.
         */
        public CaldavAccountInfo() {
            super();
            clear();
        }

        /**
         * Creates an instance and fills it from a whole serialized buffer; bad input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static CaldavAccountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CaldavAccountInfo(),
                    data);
        }

        /**
         * Reads fields from the current stream position; the new instance starts cleared, so only
         * values present in the input differ from defaults.
         */
        public static CaldavAccountInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CaldavAccountInfo().mergeFrom(input);
        }

        /**
         * Empties all byte fields, forgets unknown fields and invalidates the cached size; after
         * this, writeTo emits nothing.
         */
        public CaldavAccountInfo clear() {
            userPrincipalPath = WireFormatNano.EMPTY_BYTES;
            calendarHomeSetPath = WireFormatNano.EMPTY_BYTES;
            oauthToken = WireFormatNano.EMPTY_BYTES;
            icloudAuthToken = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when non-empty, in field order 1 to 5, followed by any
         * unknown fields kept from parsing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(userPrincipalPath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, userPrincipalPath);
            }
            if (!Arrays.equals(calendarHomeSetPath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, calendarHomeSetPath);
            }
            if (!Arrays.equals(oauthToken, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, oauthToken);
            }
            if (!Arrays.equals(icloudAuthToken, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, icloudAuthToken);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, description);
            }
            super.writeTo(output);
        }

        /**
         * Every one-byte tag plus length prefix plus payload is counted only under the same
         * emptiness tests writeTo uses. Example: a 20-byte path and a 3-byte description give
         * (1+1+20) + (1+1+3) = 27.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(userPrincipalPath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, userPrincipalPath);
            }
            if (!Arrays.equals(calendarHomeSetPath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, calendarHomeSetPath);
            }
            if (!Arrays.equals(oauthToken, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, oauthToken);
            }
            if (!Arrays.equals(icloudAuthToken, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, icloudAuthToken);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, description);
            }
            return size;
        }

        /**
         * All five fields are length-delimited, so their tags are 10, 18, 26, 34 and 42
         * (field<<3|2); a repeated occurrence replaces the earlier value.
         */
        @Override
        public CaldavAccountInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        userPrincipalPath = input.readBytes();
                        break;
                    }
                    case 18: {
                        calendarHomeSetPath = input.readBytes();
                        break;
                    }
                    case 26: {
                        oauthToken = input.readBytes();
                        break;
                    }
                    case 34: {
                        icloudAuthToken = input.readBytes();
                        break;
                    }
                    case 42: {
                        description = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Values CalMailTypeRsp accepts for emailType when parsing. The number 3 is not defined, so a
     * 3 on the wire goes to unknown data in that parser.
     */
    public static final int CAL_EMAIL_TYPE_UNKNOW = 0;
    public static final int CAL_EMAIL_TYPE_BIZ_MAIL = 1;
    public static final int CAL_EMAIL_TYPE_QQ_MAIL = 2;
    public static final int CAL_EMAIL_TYPE_GMAIL_MAIL = 4;
    public static final int CAL_EMAIL_TYPE_GMAIL_OUTLOOK = 5;
    public static final int CAL_EMAIL_TYPE_REMOTE = 6;

    /**
     * Request with one field: an email as raw bytes under field 1 (tag 10).
     */
    public static final class CalMailTypeReq extends ExtendableMessageNano<CalMailTypeReq> {
        public byte[] email;

        private static volatile CalMailTypeReq[] _emptyArray;

        public static CalMailTypeReq[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalMailTypeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets email to EMPTY_BYTES, so a new request serialises to zero bytes until email
         * is set.
         */
        public CalMailTypeReq() {
            super();
            clear();
        }

        public static CalMailTypeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalMailTypeReq(),
                    data);
        }

        public static CalMailTypeReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalMailTypeReq().mergeFrom(input);
        }

        /**
         * Resets email and drops unknown fields; cachedSize -1 makes the next size request
         * recompute.
         */
        public CalMailTypeReq clear() {
            email = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * An empty email adds no bytes; only unknown fields from an earlier parse could then be
         * written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, email);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 15-byte email costs 1 tag byte + 1 length byte + 15 = 17 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, email);
            }
            return size;
        }

        /**
         * Only tag 10 is modelled; any other tag is stored as unknown data and written back out by
         * writeTo.
         */
        @Override
        public CalMailTypeReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        email = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response with an email-type code (field 1), a server name (field 2), a port (field 3) and a
     * mail type (field 4). Both enum-like fields are checked on parse, and any number outside the
     * allowed set goes to unknown data.
     */
    public static final class CalMailTypeRsp extends ExtendableMessageNano<CalMailTypeRsp> {
        /**
         * int32 field; mergeFrom only assigns values from the CAL_EMAIL_TYPE set.
         */
        public int emailType;
        public byte[] server;
        /**
         * Sent as uint32 under tag 24; 0 means absent.
         */
        public int port;
        /**
         * Defaults to 1, not 0; mergeFrom accepts only CalendarMailType_QQMail (1) and
         * CalendarMailType_EXMail (2).
         */
        public int type;

        private static volatile CalMailTypeRsp[] _emptyArray;

        public static CalMailTypeRsp[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalMailTypeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets type to 1, so a fresh response already holds that value before parsing.
         */
        public CalMailTypeRsp() {
            super();
            clear();
        }

        public static CalMailTypeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalMailTypeRsp(),
                    data);
        }

        public static CalMailTypeRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalMailTypeRsp().mergeFrom(input);
        }

        /**
         * type resets to 1, and writeTo and computeSerializedSize both test against 1, so these
         * three places must change together; with this default, a type of 0 has to be sent
         * explicitly.
         */
        public CalMailTypeRsp clear() {
            emailType = 0;
            server = WireFormatNano.EMPTY_BYTES;
            port = 0;
            type = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (emailType != 0) {
                output.writeInt32(1, emailType);
            }
            if (!Arrays.equals(server, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, server);
            }
            if (port != 0) {
                output.writeUInt32(3, port);
            }
            // A type of 1 is omitted, because the reader's clear() restores it. Any other value is
            // written; for example 0 costs 2 bytes: tag 32 plus one varint byte.
            if (type != 1) {
                output.writeInt32(4, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emailType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, emailType);
            }
            if (!Arrays.equals(server, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, server);
            }
            if (port != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, port);
            }
            // Uses the same default of 1 as writeTo; a mismatch here would corrupt the length
            // prefix of an enclosing message.
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            }
            return size;
        }

        /**
         * Parses fields 1 to 4; the two enum-like fields go through value checks, and the others
         * are assigned directly.
         */
        @Override
        public CalMailTypeRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // The position is saved before reading so that an unlisted number can be
                    // pushed back. After rewinding, storeUnknownField reads the same varint again
                    // into unknown data and emailType keeps its previous value. Example: 3 is not
                    // in the list, so a fresh parse leaves emailType at 0 and the 3 reappears when
                    // the message is written again.
                    case 8: {
                        final int pos = input.getPosition();
                        final int value = input.readInt32();
                        switch (value) {
                            case CAL_EMAIL_TYPE_UNKNOW:
                            case CAL_EMAIL_TYPE_BIZ_MAIL:
                            case CAL_EMAIL_TYPE_QQ_MAIL:
                            case CAL_EMAIL_TYPE_GMAIL_MAIL:
                            case CAL_EMAIL_TYPE_GMAIL_OUTLOOK:
                            case CAL_EMAIL_TYPE_REMOTE:
                                emailType = value;
                                break;
                            default:
                                // Rewinding is required because storeUnknownField expects the
                                // reader at the start of the field's value, not after it.
                                input.rewindToPosition(pos);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 18: {
                        server = input.readBytes();
                        break;
                    }
                    case 24: {
                        port = input.readUInt32();
                        break;
                    }
                    // Tag 32 is field 4 as a varint. Only 1 and 2 pass; any other number,
                    // including 0 and the other CalendarMailType codes, is stored as unknown data,
                    // and type stays at its current value, 1 after clear().
                    case 32: {
                        final int pos = input.getPosition();
                        final int value = input.readInt32();
                        switch (value) {
                            case CalendarMailType_QQMail:
                            case CalendarMailType_EXMail:
                                type = value;
                                break;
                            default:
                                input.rewindToPosition(pos);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Account status codes 0 to 3, then a jump to 100; do not treat them as a dense range.
     */
    public static final int CalendarAccountStatus_Normal = 0;
    public static final int CalendarAccountStatus_AuthError = 1;
    public static final int CalendarAccountStatus_TencentAuth = 2;
    public static final int CalendarAccountStatus_ServerConnError = 3; // 无法连接服务器
    public static final int CalendarAccountStatus_OtherError = 100;

    /**
     * Only 1 and 2 are defined; 0 has no name in this set.
     */
    public static final int CalendarAccountType_Caldav = 1;
    public static final int CalendarAccountType_ActiveSync = 2;

    /**
     * Codes 1 to 5 in increasing span. CalendarAccountInfo.clear() uses the literal 4 as its
     * default filterType, the same number as FilterType_SIX_MONTHS.
     */
    public static final int FilterType_TWO_WEEKS = 1;
    public static final int FilterType_ONE_MONTH = 2;
    public static final int FilterType_THREEE_MONTHS = 3;
    public static final int FilterType_SIX_MONTHS = 4;
    public static final int FilterType_ALL = 5;

    /**
     * Main account record: scalar fields 1 to 14 and three optional sub-messages, numbered 101 to
     * 103, for CalDAV, ActiveSync and QQMailAccountInfo details. The sub-messages use two-byte
     * tags 810, 818 and 826; a null reference means absent.
     */
    public static final class CalendarAccountInfo extends
            ExtendableMessageNano<CalendarAccountInfo> {
        public byte[] accountId;
        public byte[] username;
        /**
         * Raw bytes, written to the wire unchanged whenever non-empty.
         */
        public byte[] password;
        public byte[] host;
        /**
         * uint32 on the wire (field 5); 0 means absent.
         */
        public int port;
        public int accountType;
        public boolean sslSupport;
        /**
         * Defaults to 4 rather than 0; writeTo omits 4, so a sent 4 and a missing field cannot be
         * told apart.
         */
        public int filterType;
        public boolean isFromMail;
        public byte[] email;
        /**
         * uint32 field 11; mergeFrom does not check it against any constant set.
         */
        public int mailType;
        public boolean syncMailCalendar;
        public int accountStatus;
        /**
         * uint32 field 14 stored in an int; a value of 2^31 or more reads back negative in Java,
         * though its bits are kept.
         */
        public int createTime;

        /**
         * Sub-messages are created lazily by mergeFrom; if the field appears twice, the second
         * occurrence is merged into the existing object instead of replacing it.
         */
        public CaldavAccountInfo caldavInfo;
        public ActiveSyncAccountInfo activesyncInfo;
        public QQMailAccountInfo qqmailInfo;

        private static volatile CalendarAccountInfo[] _emptyArray;

        public static CalendarAccountInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarAccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() gives filterType its non-zero default of 4 and leaves the three sub-messages
         * null.
         */
        public CalendarAccountInfo() {
            super();
            clear();
        }

        public static CalendarAccountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarAccountInfo(),
                    data);
        }

        public static CalendarAccountInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarAccountInfo().mergeFrom(input);
        }

        /**
         * Sub-messages go back to null (absent) and filterType to 4; any other default for
         * filterType has to be mirrored in writeTo and computeSerializedSize.
         */
        public CalendarAccountInfo clear() {
            accountId = WireFormatNano.EMPTY_BYTES;
            username = WireFormatNano.EMPTY_BYTES;
            password = WireFormatNano.EMPTY_BYTES;
            host = WireFormatNano.EMPTY_BYTES;
            port = 0;
            accountType = 0;
            sslSupport = false;
            filterType = 4;
            isFromMail = false;
            email = WireFormatNano.EMPTY_BYTES;
            mailType = 0;
            syncMailCalendar = false;
            accountStatus = 0;
            createTime = 0;
            caldavInfo = null;
            activesyncInfo = null;
            qqmailInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 14, then sub-messages 101 to 103, then unknown data; the order
         * follows field numbers, although protobuf readers accept any order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, accountId);
            }
            if (!Arrays.equals(username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, username);
            }
            if (!Arrays.equals(password, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, password);
            }
            if (!Arrays.equals(host, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, host);
            }
            if (port != 0) {
                output.writeUInt32(5, port);
            }
            if (accountType != 0) {
                output.writeUInt32(6, accountType);
            }
            // Booleans are written only when true, so false and absent read back the same.
            if (sslSupport) {
                output.writeBool(7, sslSupport);
            }
            // Compares against the default 4, not 0. Example: filterType 0 is written as tag 64
            // plus one byte, while 4 writes nothing.
            if (filterType != 4) {
                output.writeUInt32(8, filterType);
            }
            if (isFromMail) {
                output.writeBool(9, isFromMail);
            }
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, email);
            }
            if (mailType != 0) {
                output.writeUInt32(11, mailType);
            }
            if (syncMailCalendar) {
                output.writeBool(12, syncMailCalendar);
            }
            if (accountStatus != 0) {
                output.writeUInt32(13, accountStatus);
            }
            if (createTime != 0) {
                output.writeUInt32(14, createTime);
            }
            // A non-null sub-message is written even when all its fields are defaults: tag 810
            // takes two bytes and its zero length one more, so 3 bytes. Only null omits it.
            if (caldavInfo != null) {
                output.writeMessage(101, caldavInfo);
            }
            if (activesyncInfo != null) {
                output.writeMessage(102, activesyncInfo);
            }
            if (qqmailInfo != null) {
                output.writeMessage(103, qqmailInfo);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields under the same tests as writeTo; the result is what a
         * CalendarAccountInfoList writes as this record's length prefix.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, accountId);
            }
            if (!Arrays.equals(username, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, username);
            }
            if (!Arrays.equals(password, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, password);
            }
            if (!Arrays.equals(host, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, host);
            }
            if (port != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, port);
            }
            if (accountType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, accountType);
            }
            if (sslSupport) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, sslSupport);
            }
            // Must stay in step with the default of 4 used in clear() and writeTo.
            if (filterType != 4) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, filterType);
            }
            if (isFromMail) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, isFromMail);
            }
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, email);
            }
            if (mailType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, mailType);
            }
            if (syncMailCalendar) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, syncMailCalendar);
            }
            if (accountStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, accountStatus);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, createTime);
            }
            // computeMessageSize counts the two-byte tag, the length prefix and the nested size;
            // for an empty caldavInfo that is 2 + 1 + 0 = 3 bytes.
            if (caldavInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, caldavInfo);
            }
            if (activesyncInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, activesyncInfo);
            }
            if (qqmailInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, qqmailInfo);
            }
            return size;
        }

        /**
         * Tags 10 to 112 cover fields 1 to 14, with wire type 2 for byte fields and 0 for numbers
         * and booleans; tags 810, 818 and 826 carry the three sub-messages.
         */
        @Override
        public CalendarAccountInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        accountId = input.readBytes();
                        break;
                    }
                    case 18: {
                        username = input.readBytes();
                        break;
                    }
                    case 26: {
                        password = input.readBytes();
                        break;
                    }
                    case 34: {
                        host = input.readBytes();
                        break;
                    }
                    case 40: {
                        port = input.readUInt32();
                        break;
                    }
                    case 48: {
                        accountType = input.readUInt32();
                        break;
                    }
                    // Tag 56 is field 7 as a varint; readBool treats any non-zero varint as true.
                    case 56: {
                        sslSupport = input.readBool();
                        break;
                    }
                    case 64: {
                        filterType = input.readUInt32();
                        break;
                    }
                    case 72: {
                        isFromMail = input.readBool();
                        break;
                    }
                    case 82: {
                        email = input.readBytes();
                        break;
                    }
                    case 88: {
                        mailType = input.readUInt32();
                        break;
                    }
                    case 96: {
                        syncMailCalendar = input.readBool();
                        break;
                    }
                    case 104: {
                        accountStatus = input.readUInt32();
                        break;
                    }
                    case 112: {
                        createTime = input.readUInt32();
                        break;
                    }
                    // Field 101, length-delimited: 101<<3|2 = 810. Reusing an existing caldavInfo
                    // makes a second occurrence merge into the first, as protobuf does for
                    // embedded messages.
                    case 810: {
                        if (caldavInfo == null) {
                            caldavInfo = new CaldavAccountInfo();
                        }
                        input.readMessage(caldavInfo);
                        break;
                    }
                    // Field 102: 102<<3|2 = 818; the same lazy creation and merge rule applies.
                    case 818: {
                        if (activesyncInfo == null) {
                            activesyncInfo = new ActiveSyncAccountInfo();
                        }
                        input.readMessage(activesyncInfo);
                        break;
                    }
                    // Field 103: 103<<3|2 = 826.
                    case 826: {
                        if (qqmailInfo == null) {
                            qqmailInfo = new QQMailAccountInfo();
                        }
                        input.readMessage(qqmailInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wrapper carrying any number of CalendarAccountInfo records, each as its own field-1 record.
     */
    public static final class CalendarAccountInfoList extends
            ExtendableMessageNano<CalendarAccountInfoList> {
        /**
         * Never null after clear(); holds the shared empty array until parsing or the caller fills
         * it.
         */
        public CalendarAccountInfo[] info;

        private static volatile CalendarAccountInfoList[] _emptyArray;

        public static CalendarAccountInfoList[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarAccountInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarAccountInfoList() {
            super();
            clear();
        }

        public static CalendarAccountInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarAccountInfoList(),
                    data);
        }

        public static CalendarAccountInfoList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarAccountInfoList().mergeFrom(input);
        }

        public CalendarAccountInfoList clear() {
            // Uses the shared empty array from CalendarAccountInfo.emptyArray() so that clearing
            // allocates nothing.
            info = CalendarAccountInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element becomes its own tag-10 record. Null slots are skipped, so a
            // three-slot array with one null reads back with two elements.
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    final CalendarAccountInfo element = info[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize for each non-null element; null slots count zero, as in writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    final CalendarAccountInfo element = info[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CalendarAccountInfoList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // getRepeatedFieldArrayLength looks ahead to count the run of consecutive
                    // tag-10 records that starts here, then rewinds, so the array grows once per
                    // run instead of once per element. A record of another field in between starts
                    // a new run that appends again.
                    case 10: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New records are appended after the existing ones instead of replacing
                        // them, so parsing into a list that already holds records accumulates
                        // them.
                        CalendarAccountInfo[] newArray = new CalendarAccountInfo[length + (info == null ? 0 : info.length)];
                        int i = 0;
                        if (info != null) {
                            System.arraycopy(info, 0, newArray, 0, info.length);
                            i = info.length;
                        }
                        // Each pass reads one record and then consumes the next tag, which the
                        // look-ahead guarantees is 10. The last record is read outside the loop so
                        // that the tag after it is left for the outer readTag. Example: 2 existing
                        // and 3 incoming give 5 slots: copies at 0 and 1, loop reads at 2 and 3,
                        // final read at 4.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarAccountInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarAccountInfo();
                        input.readMessage(newArray[i]);
                        info = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A list of message ids as raw byte strings, each sent as its own field-1 record.
     */
    public static final class CalendarAccountLocalMessageIdList extends
            ExtendableMessageNano<CalendarAccountLocalMessageIdList> {
        /**
         * Starts as WireFormatNano.EMPTY_BYTES_ARRAY; elements are the exact bytes read from the
         * wire.
         */
        public byte[][] messageIdList;

        private static volatile CalendarAccountLocalMessageIdList[] _emptyArray;

        public static CalendarAccountLocalMessageIdList[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarAccountLocalMessageIdList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarAccountLocalMessageIdList() {
            super();
            clear();
        }

        public static CalendarAccountLocalMessageIdList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarAccountLocalMessageIdList(),
                    data);
        }

        public static CalendarAccountLocalMessageIdList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarAccountLocalMessageIdList().mergeFrom(input);
        }

        /**
         * Clears to the library's shared empty byte[][] instead of null, so loops over the list
         * need no null check.
         */
        public CalendarAccountLocalMessageIdList clear() {
            messageIdList = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unlike single byte fields, an empty id is still written as tag, zero length and no
            // data; only null elements are skipped.
            if (messageIdList != null && messageIdList.length > 0) {
                for (int i = 0; i < messageIdList.length; i++) {
                    final byte[] element = messageIdList[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds each non-null element's length-prefixed size, then one tag byte per element.
         * Example: ids of 5 and 0 bytes give (1+5) + (1+0) + 2 = 9.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (messageIdList != null && messageIdList.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < messageIdList.length; i++) {
                    final byte[] element = messageIdList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;// 1 号字段的 tag 占 1 字节
            }
            return size;
        }

        @Override
        public CalendarAccountLocalMessageIdList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Same run-counting and append scheme as the message lists, but each element
                    // is read with readBytes instead of into a new message.
                    case 10: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        byte[][] newArray = new byte[length + (messageIdList == null ? 0 : messageIdList.length)][];
                        int i = 0;
                        if (messageIdList != null) {
                            System.arraycopy(messageIdList, 0, newArray, 0, messageIdList.length);
                            i = messageIdList.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        messageIdList = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with a single email as raw bytes under field 1.
     */
    public static final class IsBizmailReq extends ExtendableMessageNano<IsBizmailReq> {
        public byte[] email;

        private static volatile IsBizmailReq[] _emptyArray;

        public static IsBizmailReq[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsBizmailReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor's clear() leaves email empty, which writes as nothing.
         */
        public IsBizmailReq() {
            super();
            clear();
        }

        public static IsBizmailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsBizmailReq(),
                    data);
        }

        public static IsBizmailReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IsBizmailReq().mergeFrom(input);
        }

        /**
         * Resets the email and unknown data; cachedSize -1 forces the size to be recomputed.
         */
        public IsBizmailReq clear() {
            email = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Skips the email when empty, then appends unknown fields from an earlier parse.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, email);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, email);
            }
            return size;
        }

        /**
         * Tag 10 (field 1, length-delimited) fills email; everything else is kept as unknown data.
         */
        @Override
        public IsBizmailReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        email = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Mail-type codes 0 to 6. IsBizmailRsp accepts 0 to 4 of them when parsing, while
     * CalMailTypeRsp accepts only 1 and 2 for its type field.
     */
    public static final int CalendarMailType_UNKNOW = 0;
    public static final int CalendarMailType_QQMail = 1;
    public static final int CalendarMailType_EXMail = 2;
    public static final int CalendarMailType_GMail = 3;
    public static final int CalendarMailType_Outlook = 4;
    public static final int CalendarMailType_CalDav = 5;
    public static final int CalendarMailType_Exchange = 6;

    /**
     * Response with a flag (field 1), an occupyName byte string (field 2) and an email type (field
     * 3, int32, checked against CalendarMailType on parse).
     */
    public static final class IsBizmailRsp extends ExtendableMessageNano<IsBizmailRsp> {
        public boolean isBizmail;
        public byte[] occupyName;
        public int emailType;

        private static volatile IsBizmailRsp[] _emptyArray;

        public static IsBizmailRsp[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsBizmailRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IsBizmailRsp() {
            super();
            clear();
        }

        public static IsBizmailRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsBizmailRsp(),
                    data);
        }

        public static IsBizmailRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IsBizmailRsp().mergeFrom(input);
        }

        /**
         * All three fields return to false, empty and 0; none of them has a non-zero default.
         */
        public IsBizmailRsp clear() {
            isBizmail = false;
            occupyName = WireFormatNano.EMPTY_BYTES;
            emailType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the flag only when true and the other two only when non-empty or non-zero, so a
         * default response is zero bytes long.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isBizmail) {
                output.writeBool(1, isBizmail);
            }
            if (!Arrays.equals(occupyName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, occupyName);
            }
            if (emailType != 0) {
                output.writeInt32(3, emailType);
            }
            super.writeTo(output);
        }

        /**
         * Example: isBizmail true and emailType 2 give (1+1) + (1+1) = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isBizmail) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isBizmail);
            }
            if (!Arrays.equals(occupyName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, occupyName);
            }
            if (emailType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, emailType);
            }
            return size;
        }

        @Override
        public IsBizmailRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        isBizmail = input.readBool();
                        break;
                    }
                    case 18: {
                        occupyName = input.readBytes();
                        break;
                    }
                    // Tag 24 is field 3 as a varint. Accepted values are CalendarMailType 0 to 4;
                    // 5, 6 and any other number are rewound and stored as unknown data, leaving
                    // emailType unchanged. Example: reading 6 in a fresh parse keeps emailType at
                    // 0, and the 6 reappears on write.
                    case 24: {
                        int pos = input.getPosition();
                        final int type = input.readInt32();
                        switch (type) {
                            case CalendarMailType_UNKNOW:
                            case CalendarMailType_QQMail:
                            case CalendarMailType_EXMail:
                            case CalendarMailType_GMail:
                            case CalendarMailType_Outlook:
                                emailType = type;
                                break;
                            default:
                                input.rewindToPosition(pos);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each privilege is a separate bit, so privileges can be OR-ed together; for example Read |
     * Write = 3 and all four = 15.
     */
    public static final int FolderPrivilege_Read = 1;
    public static final int FolderPrivilege_Write = 2;
    public static final int FolderPrivilege_Add_Event = 4;
    public static final int FolderPrivilege_Delete_Event = 8;

    /**
     * Folder record: fields 1 to 10 plus two optional sub-messages, 101 for CalDAV details
     * (CalendarCaldavFolderInfo) and 102 for ActiveSync details (CalendarActiveSyncFolderInfo). It
     * also appears inside folder lists and sync results.
     */
    public static final class CalendarFolder extends ExtendableMessageNano<CalendarFolder> {
        public byte[] accountId;
        public byte[] folderId;
        public byte[] name;
        public byte[] syncKey;
        public boolean isShielded; // 是否忽略该日历的通知
        /**
         * uint32 field 6; a value built from the FolderPrivilege bits fits in one varint byte.
         */
        public int privilege;
        /**
         * uint32 field 7; a colour with the top bit set is a negative int in Java and takes five
         * varint bytes.
         */
        public int color;
        public boolean isNotCalendarFolder;
        public boolean hidden;
        /**
         * uint32 field 10; values of 2^31 and above read back negative in Java.
         */
        public int createTime;

        /**
         * A folder-level CalDAV type, different from the account-level CaldavAccountInfo, even
         * though both use field 101.
         */
        public CalendarCaldavFolderInfo caldavInfo;
        public CalendarActiveSyncFolderInfo activesyncInfo;

        private static volatile CalendarFolder[] _emptyArray;

        public static CalendarFolder[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarFolder[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() leaves both sub-messages null, which writeTo treats as absent.
         */
        public CalendarFolder() {
            super();
            clear();
        }

        public static CalendarFolder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarFolder(),
                    data);
        }

        public static CalendarFolder parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarFolder().mergeFrom(input);
        }

        /**
         * Every field goes back to an absent default; no field here has a non-zero default, unlike
         * CalendarAccountInfo.filterType.
         */
        public CalendarFolder clear() {
            accountId = WireFormatNano.EMPTY_BYTES;
            folderId = WireFormatNano.EMPTY_BYTES;
            name = WireFormatNano.EMPTY_BYTES;
            syncKey = WireFormatNano.EMPTY_BYTES;
            isShielded = false;
            privilege = 0;
            color = 0;
            isNotCalendarFolder = false;
            hidden = false;
            createTime = 0;

            caldavInfo = null;
            activesyncInfo = null;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 10, then the two sub-messages, then unknown data; a sub-message set
         * to an empty instance is still written as tag plus a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, accountId);
            }
            if (!Arrays.equals(folderId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, folderId);
            }
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, name);
            }
            if (!Arrays.equals(syncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, syncKey);
            }
            if (isShielded) {
                output.writeBool(5, isShielded);
            }
            if (privilege != 0) {
                output.writeUInt32(6, privilege);
            }
            if (color != 0) {
                output.writeUInt32(7, color);
            }
            if (isNotCalendarFolder) {
                output.writeBool(8, isNotCalendarFolder);
            }
            if (hidden) {
                output.writeBool(9, hidden);
            }
            if (createTime != 0) {
                output.writeUInt32(10, createTime);
            }

            if (caldavInfo != null) {
                output.writeMessage(101, caldavInfo);
            }
            if (activesyncInfo != null) {
                output.writeMessage(102, activesyncInfo);
            }

            super.writeTo(output);
        }

        /**
         * Must follow writeTo exactly; a folder's size becomes its length prefix inside
         * CalendarFolderList and the sync-result messages.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, accountId);
            }
            if (!Arrays.equals(folderId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, folderId);
            }
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, name);
            }
            if (!Arrays.equals(syncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, syncKey);
            }
            if (isShielded) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isShielded);
            }
            if (privilege != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, privilege);
            }
            if (color != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, color);
            }
            if (isNotCalendarFolder) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, isNotCalendarFolder);
            }
            if (hidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, hidden);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, createTime);
            }
            if (caldavInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, caldavInfo);
            }
            if (activesyncInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, activesyncInfo);
            }
            return size;
        }

        /**
         * Tags 10 to 80 are fields 1 to 10; 810 and 818 are the sub-messages, created on first
         * sight and merged on repeats.
         */
        @Override
        public CalendarFolder mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        accountId = input.readBytes();
                        break;
                    }
                    case 18: {
                        folderId = input.readBytes();
                        break;
                    }
                    case 26: {
                        name = input.readBytes();
                        break;
                    }
                    case 34: {
                        syncKey = input.readBytes();
                        break;
                    }
                    case 40: {
                        isShielded = input.readBool();
                        break;
                    }
                    case 48: {
                        privilege = input.readUInt32();
                        break;
                    }
                    case 56: {
                        color = input.readUInt32();
                        break;
                    }
                    case 64: {
                        isNotCalendarFolder = input.readBool();
                        break;
                    }
                    case 72: {
                        hidden = input.readBool();
                        break;
                    }
                    case 80: {
                        createTime = input.readUInt32();
                        break;
                    }
                    // Field 101: 101<<3|2 = 810. The existing object is reused so repeated
                    // occurrences merge.
                    case 810: {
                        if (caldavInfo == null) {
                            caldavInfo = new CalendarCaldavFolderInfo();
                        }
                        input.readMessage(caldavInfo);
                        break;
                    }
                    case 818: {
                        if (activesyncInfo == null) {
                            activesyncInfo = new CalendarActiveSyncFolderInfo();
                        }
                        input.readMessage(activesyncInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wrapper carrying any number of CalendarFolder records under field 1.
     */
    public static final class CalendarFolderList extends ExtendableMessageNano<CalendarFolderList> {
        public CalendarFolder[] folder;

        private static volatile CalendarFolderList[] _emptyArray;

        public static CalendarFolderList[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarFolderList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarFolderList() {
            super();
            clear();
        }

        public static CalendarFolderList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarFolderList(),
                    data);
        }

        public static CalendarFolderList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarFolderList().mergeFrom(input);
        }

        /**
         * Resets to CalendarFolder's shared empty array.
         */
        public CalendarFolderList clear() {
            folder = CalendarFolder.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Null slots are skipped, so the count read back can be smaller than the array length
         * written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (folder != null && folder.length > 0) {
                for (int i = 0; i < folder.length; i++) {
                    final CalendarFolder element = folder[i];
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
            if (folder != null && folder.length > 0) {
                for (int i = 0; i < folder.length; i++) {
                    final CalendarFolder element = folder[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CalendarFolderList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Counts the run of consecutive tag-10 records, grows the array once and
                    // appends. All but the last record also consume the following tag, which is
                    // known to be 10.
                    case 10: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        CalendarFolder[] newArray = new CalendarFolder[length + (folder == null ? 0 : folder.length)];
                        int i = 0;
                        if (folder != null) {
                            System.arraycopy(folder, 0, newArray, 0, folder.length);
                            i = folder.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarFolder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarFolder();
                        input.readMessage(newArray[i]);
                        folder = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * ActiveSync folder details: a parentId byte string (field 1, tag 10) and an int32 folder type
     * (field 2, tag 16).
     */
    public static final class CalendarActiveSyncFolderInfo extends
            ExtendableMessageNano<CalendarActiveSyncFolderInfo> {
        public byte[] parentId;
        /**
         * int32 field 2; mergeFrom does not restrict it to any constant set.
         */
        public int asFolderType;

        private static volatile CalendarActiveSyncFolderInfo[] _emptyArray;

        public static CalendarActiveSyncFolderInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarActiveSyncFolderInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() leaves parentId empty and asFolderType 0, so a new instance writes nothing.
         */
        public CalendarActiveSyncFolderInfo() {
            super();
            clear();
        }

        public static CalendarActiveSyncFolderInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarActiveSyncFolderInfo(),
                    data);
        }

        public static CalendarActiveSyncFolderInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarActiveSyncFolderInfo().mergeFrom(input);
        }

        /**
         * Resets both fields and the unknown data, and invalidates the cached size.
         */
        public CalendarActiveSyncFolderInfo clear() {
            parentId = WireFormatNano.EMPTY_BYTES;
            asFolderType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A negative asFolderType would be sign-extended to ten varint bytes, as int32 fields are
         * in protobuf.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(parentId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, parentId);
            }
            if (asFolderType != 0) {
                output.writeInt32(2, asFolderType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(parentId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, parentId);
            }
            if (asFolderType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, asFolderType);
            }
            return size;
        }

        /**
         * Tag 16 is field 2 with wire type 0: 2<<3 = 16.
         */
        @Override
        public CalendarActiveSyncFolderInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        parentId = input.readBytes();
                        break;
                    }
                    case 16: {
                        asFolderType = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * CalDAV folder details: a path (field 1) and a ctag (field 2), both raw byte strings.
     */
    public static final class CalendarCaldavFolderInfo extends
            ExtendableMessageNano<CalendarCaldavFolderInfo> {
        public byte[] path;
        public byte[] ctag;

        private static volatile CalendarCaldavFolderInfo[] _emptyArray;

        public static CalendarCaldavFolderInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarCaldavFolderInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with both byte fields empty, which writeTo treats as absent.
         */
        public CalendarCaldavFolderInfo() {
            super();
            clear();
        }

        public static CalendarCaldavFolderInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarCaldavFolderInfo(),
                    data);
        }

        public static CalendarCaldavFolderInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarCaldavFolderInfo().mergeFrom(input);
        }

        /**
         * Resets both byte fields and unknown data; cachedSize -1 forces a recount.
         */
        public CalendarCaldavFolderInfo clear() {
            path = WireFormatNano.EMPTY_BYTES;
            ctag = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: a 30-byte path and an 8-byte ctag write 1+1+30 and 1+1+8 bytes, 42 in total.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, path);
            }
            if (!Arrays.equals(ctag, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, ctag);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, path);
            }
            if (!Arrays.equals(ctag, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, ctag);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2, both length-delimited; the last occurrence of either
         * wins.
         */
        @Override
        public CalendarCaldavFolderInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        path = input.readBytes();
                        break;
                    }
                    case 18: {
                        ctag = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Result of a folder-list sync: a new syncKey (field 1), folders added (101) and updated (102)
     * as full CalendarFolder records, and removed folders (103) as bare id byte strings.
     */
    public static final class CalendarSyncFolderListResult extends
            ExtendableMessageNano<CalendarSyncFolderListResult> {
        public byte[] syncKey;
        public CalendarFolder[] addFolders;
        public CalendarFolder[] updateFolders;
        /**
         * Ids only, not folder records; each non-null id is written as its own field-103 record.
         */
        public byte[][] removeFolders;

        private static volatile CalendarSyncFolderListResult[] _emptyArray;

        public static CalendarSyncFolderListResult[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarSyncFolderListResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarSyncFolderListResult() {
            super();
            clear();
        }

        public static CalendarSyncFolderListResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarSyncFolderListResult(),
                    data);
        }

        public static CalendarSyncFolderListResult parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarSyncFolderListResult().mergeFrom(input);
        }

        /**
         * The two folder arrays reset to CalendarFolder's shared empty array and the id list to
         * EMPTY_BYTES_ARRAY, so none of them is null after clearing.
         */
        public CalendarSyncFolderListResult clear() {
            syncKey = WireFormatNano.EMPTY_BYTES;
            addFolders = CalendarFolder.emptyArray();
            updateFolders = CalendarFolder.emptyArray();
            removeFolders = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes syncKey, then all added folders, then all updated folders, then removed ids; the
         * readers append each run, so the order within each list is kept.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(syncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, syncKey);
            }
            if (addFolders != null && addFolders.length > 0) {
                for (int i = 0; i < addFolders.length; i++) {
                    final CalendarFolder element = addFolders[i];
                    if (element != null) {
                        output.writeMessage(101, element);
                    }
                }
            }
            if (updateFolders != null && updateFolders.length > 0) {
                for (int i = 0; i < updateFolders.length; i++) {
                    final CalendarFolder element = updateFolders[i];
                    if (element != null) {
                        output.writeMessage(102, element);
                    }
                }
            }
            // Empty ids are written too; only null entries are dropped.
            if (removeFolders != null && removeFolders.length > 0) {
                for (int i = 0; i < removeFolders.length; i++) {
                    final byte[] element = removeFolders[i];
                    if (element != null) {
                        output.writeBytes(103, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(syncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, syncKey);
            }
            if (addFolders != null && addFolders.length > 0) {
                for (int i = 0; i < addFolders.length; i++) {
                    final CalendarFolder element = addFolders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(101, element);
                    }
                }
            }
            if (updateFolders != null && updateFolders.length > 0) {
                for (int i = 0; i < updateFolders.length; i++) {
                    final CalendarFolder element = updateFolders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                    }
                }
            }
            // Example: three 4-byte ids cost 3*(1+4) for length and data plus 3*2 for tags, 21
            // bytes.
            if (removeFolders != null && removeFolders.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < removeFolders.length; i++) {
                    final byte[] element = removeFolders[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;// 103 号字段的 tag 占 2 字节
            }
            return size;
        }

        @Override
        public CalendarSyncFolderListResult mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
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
                        syncKey = input.readBytes();
                        break;
                    }
                    // addFolders uses tag 810 (field 101). The same tag is passed to
                    // getRepeatedFieldArrayLength so that it counts only this field's run.
                    case 810: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                        CalendarFolder[] newArray = new CalendarFolder[length + (addFolders == null ? 0 : addFolders.length)];
                        int i = 0;
                        if (addFolders != null) {
                            System.arraycopy(addFolders, 0, newArray, 0, addFolders.length);
                            i = addFolders.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarFolder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarFolder();
                        input.readMessage(newArray[i]);
                        addFolders = newArray;
                        break;
                    }
                    // updateFolders, tag 818 (field 102); same grow-once-and-append scheme as
                    // addFolders.
                    case 818: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                        CalendarFolder[] newArray = new CalendarFolder[length + (updateFolders == null ? 0 : updateFolders.length)];
                        int i = 0;
                        if (updateFolders != null) {
                            System.arraycopy(updateFolders, 0, newArray, 0, updateFolders.length);
                            i = updateFolders.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarFolder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarFolder();
                        input.readMessage(newArray[i]);
                        updateFolders = newArray;
                        break;
                    }
                    // removeFolders, tag 826 (field 103); the elements are read as raw bytes, not
                    // as folder messages.
                    case 826: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 826);
                        byte[][] newArray = new byte[length + (removeFolders == null ? 0 : removeFolders.length)][];
                        int i = 0;
                        if (removeFolders != null) {
                            System.arraycopy(removeFolders, 0, newArray, 0, removeFolders.length);
                            i = removeFolders.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        removeFolders = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * One calendar event record: an accountId (field 1), a nested WwCalendarDefines.Calendar
     * (field 2), and optional CalDAV (field 3) and ActiveSync (field 4) details. Unlike the
     * account and folder records, the protocol sub-messages here use low field numbers with
     * one-byte tags.
     */
    public static final class CalendarData extends ExtendableMessageNano<CalendarData> {
        public byte[] accountId;
        /**
         * Nested message under field 2 (tag 18); null means absent and is the value clear() sets.
         */
        public WwCalendarDefines.Calendar calendar;

        public CalendarDataCaldavInfo caldavInfo;
        public CalendarDataActiveSyncInfo activesyncInfo;

        private static volatile CalendarData[] _emptyArray;

        public static CalendarData[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() starts every nested message as null, so only accountId can be written before the
         * caller sets others.
         */
        public CalendarData() {
            super();
            clear();
        }

        public static CalendarData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarData(),
                    data);
        }

        public static CalendarData parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarData().mergeFrom(input);
        }

        /**
         * Sets all three nested messages to null and accountId to empty; any non-null nested
         * message set later is written, even if empty.
         */
        public CalendarData clear() {
            accountId = WireFormatNano.EMPTY_BYTES;
            calendar = null;
            caldavInfo = null;
            activesyncInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A present nested message costs one tag byte, its length prefix and its contents, because
         * fields 2 to 4 have one-byte tags.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, accountId);
            }
            if (calendar != null) {
                output.writeMessage(2, calendar);
            }
            if (caldavInfo != null) {
                output.writeMessage(3, caldavInfo);
            }
            if (activesyncInfo != null) {
                output.writeMessage(4, activesyncInfo);
            }
            super.writeTo(output);
        }

        /**
         * Example: an empty calendar object costs 1 tag byte + 1 zero-length byte = 2 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, accountId);
            }
            if (calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, calendar);
            }
            if (caldavInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, caldavInfo);
            }
            if (activesyncInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, activesyncInfo);
            }
            return size;
        }

        /**
         * Tags 18, 26 and 34 are all wire type 2, like the byte field at 10; the field number
         * alone chooses which target is filled.
         */
        @Override
        public CalendarData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        accountId = input.readBytes();
                        break;
                    }
                    // Creates the Calendar on first sight and merges later occurrences into it.
                    case 18: {
                        if (calendar == null) {
                            calendar = new WwCalendarDefines.Calendar();
                        }
                        input.readMessage(calendar);
                        break;
                    }
                    case 26: {
                        if (caldavInfo == null) {
                            caldavInfo = new CalendarDataCaldavInfo();
                        }
                        input.readMessage(caldavInfo);
                        break;
                    }
                    case 34: {
                        if (activesyncInfo == null) {
                            activesyncInfo = new CalendarDataActiveSyncInfo();
                        }
                        input.readMessage(activesyncInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * CalDAV event details: the resource path and its etag, both raw bytes under fields 1 and 2.
     */
    public static final class CalendarDataCaldavInfo extends
            ExtendableMessageNano<CalendarDataCaldavInfo> {
        public byte[] path;
        public byte[] etag;

        private static volatile CalendarDataCaldavInfo[] _emptyArray;

        public static CalendarDataCaldavInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarDataCaldavInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Both byte fields start empty, which makes a new instance serialise to zero bytes.
         */
        public CalendarDataCaldavInfo() {
            super();
            clear();
        }

        public static CalendarDataCaldavInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarDataCaldavInfo(),
                    data);
        }

        public static CalendarDataCaldavInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarDataCaldavInfo().mergeFrom(input);
        }

        /**
         * Resets path, etag and unknown data; cachedSize -1 forces a recount.
         */
        public CalendarDataCaldavInfo clear() {
            path = WireFormatNano.EMPTY_BYTES;
            etag = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes path then etag when each is non-empty, followed by unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, path);
            }
            if (!Arrays.equals(etag, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, etag);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, path);
            }
            if (!Arrays.equals(etag, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, etag);
            }
            return size;
        }

        /**
         * Tags 10 and 18 fill path and etag; the last occurrence of each wins.
         */
        @Override
        public CalendarDataCaldavInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        path = input.readBytes();
                        break;
                    }
                    case 18: {
                        etag = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Since writeTo and computeSerializedSize are not overridden, the superclass versions emit and
     * count only stored unknown data. An instance that was never parsed therefore serialises to
     * zero bytes, yet a non-null reference inside CalendarData still costs a tag and a zero
     * length.
     */
    public static final class CalendarDataActiveSyncInfo extends
            ExtendableMessageNano<CalendarDataActiveSyncInfo> {
        // 没有字段, 只保留未知字段

        private static volatile CalendarDataActiveSyncInfo[] _emptyArray;

        public static CalendarDataActiveSyncInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarDataActiveSyncInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * With no declared fields, clear() only drops unknown data and the cached size.
         */
        public CalendarDataActiveSyncInfo() {
            super();
            clear();
        }

        public static CalendarDataActiveSyncInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarDataActiveSyncInfo(),
                    data);
        }

        public static CalendarDataActiveSyncInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarDataActiveSyncInfo().mergeFrom(input);
        }

        /**
         * Dropping the unknown data here erases everything this object holds.
         */
        public CalendarDataActiveSyncInfo clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag reaches the default branch and is stored as unknown data, so whatever
         * the sender put here is carried through unchanged.
         */
        @Override
        public CalendarDataActiveSyncInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Result of syncing one folder's events: the folder itself (field 1), events added (101) and
     * updated (102) as CalendarData records, and removed events (103) as bare id byte strings.
     */
    public static final class CalendarSyncFolderEventResult extends
            ExtendableMessageNano<CalendarSyncFolderEventResult> {
        /**
         * A single nested folder, not a list; tag 10 here is a message and not a repeated field as
         * in the list wrappers.
         */
        public CalendarFolder folder;
        public CalendarData[] addEvents;
        public CalendarData[] updateEvents;
        public byte[][] removeEvents;

        private static volatile CalendarSyncFolderEventResult[] _emptyArray;

        public static CalendarSyncFolderEventResult[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarSyncFolderEventResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarSyncFolderEventResult() {
            super();
            clear();
        }

        public static CalendarSyncFolderEventResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarSyncFolderEventResult(),
                    data);
        }

        public static CalendarSyncFolderEventResult parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarSyncFolderEventResult().mergeFrom(input);
        }

        /**
         * folder goes to null, the two event arrays to CalendarData's shared empty array, and the
         * id list to EMPTY_BYTES_ARRAY.
         */
        public CalendarSyncFolderEventResult clear() {
            folder = null;
            addEvents = CalendarData.emptyArray();
            updateEvents = CalendarData.emptyArray();
            removeEvents = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the folder, then added events, then updated events, then removed ids; null
         * entries in any list are skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (folder != null) {
                output.writeMessage(1, folder);
            }
            if (addEvents != null && addEvents.length > 0) {
                for (int i = 0; i < addEvents.length; i++) {
                    final CalendarData eventData = addEvents[i];
                    if (eventData != null) {
                        output.writeMessage(101, eventData);
                    }
                }
            }
            if (updateEvents != null && updateEvents.length > 0) {
                for (int i = 0; i < updateEvents.length; i++) {
                    final CalendarData eventData = updateEvents[i];
                    if (eventData != null) {
                        output.writeMessage(102, eventData);
                    }
                }
            }
            // Removed events are written as raw ids; an empty id is still written, and only null
            // is skipped.
            if (removeEvents != null && removeEvents.length > 0) {
                for (int i = 0; i < removeEvents.length; i++) {
                    final byte[] element = removeEvents[i];
                    if (element != null) {
                        output.writeBytes(103, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (folder != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, folder);
            }
            if (addEvents != null && addEvents.length > 0) {
                for (int i = 0; i < addEvents.length; i++) {
                    final CalendarData eventData = addEvents[i];
                    if (eventData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(101, eventData);
                    }
                }
            }
            if (updateEvents != null && updateEvents.length > 0) {
                for (int i = 0; i < updateEvents.length; i++) {
                    final CalendarData eventData = updateEvents[i];
                    if (eventData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, eventData);
                    }
                }
            }
            // Example: two 10-byte ids cost 2*(1+10) + 2*2 = 26 bytes.
            if (removeEvents != null && removeEvents.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < removeEvents.length; i++) {
                    final byte[] element = removeEvents[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;// 103 号字段的 tag 占 2 字节
            }
            return size;
        }

        @Override
        public CalendarSyncFolderEventResult mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, a single nested folder; repeated occurrences merge into
                    // one CalendarFolder.
                    case 10: {
                        if (folder == null) {
                            folder = new CalendarFolder();
                        }
                        input.readMessage(folder);
                        break;
                    }
                    // addEvents, tag 810 (field 101): counts the run of consecutive 810 records,
                    // grows the array once and appends after the existing events.
                    case 810: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                        CalendarData[] newArray = new CalendarData[length + (addEvents == null ? 0 : addEvents.length)];
                        int i = 0;
                        if (addEvents != null) {
                            System.arraycopy(addEvents, 0, newArray, 0, addEvents.length);
                            i = addEvents.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarData();
                        input.readMessage(newArray[i]);
                        addEvents = newArray;
                        break;
                    }
                    // updateEvents, tag 818 (field 102); same grow-once-and-append scheme, so
                    // parsing into a reused result accumulates updates.
                    case 818: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                        CalendarData[] newArray = new CalendarData[length + (updateEvents == null ? 0 : updateEvents.length)];
                        int i = 0;
                        if (updateEvents != null) {
                            System.arraycopy(updateEvents, 0, newArray, 0, updateEvents.length);
                            i = updateEvents.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarData();
                        input.readMessage(newArray[i]);
                        updateEvents = newArray;
                        break;
                    }
                    // removeEvents, tag 826 (field 103), read as raw byte strings.
                    case 826: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 826);
                        byte[][] newArray = new byte[length + (removeEvents == null ? 0 : removeEvents.length)][];
                        int i = 0;
                        if (removeEvents != null) {
                            System.arraycopy(removeEvents, 0, newArray, 0, removeEvents.length);
                            i = removeEvents.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        removeEvents = newArray;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Wrapper carrying per-folder event sync results, each under field 1.
     */
    public static final class CalendarSyncFolderEventResultList extends
            ExtendableMessageNano<CalendarSyncFolderEventResultList> {
        /**
         * The C-style brackets after the name make this the same type as
         * CalendarSyncFolderEventResult[] result.
         */
        public CalendarSyncFolderEventResult result[];

        private static volatile CalendarSyncFolderEventResultList[] _emptyArray;

        public static CalendarSyncFolderEventResultList[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarSyncFolderEventResultList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarSyncFolderEventResultList() {
            super();
            clear();
        }

        public static CalendarSyncFolderEventResultList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarSyncFolderEventResultList(),
                    data);
        }

        public static CalendarSyncFolderEventResultList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CalendarSyncFolderEventResultList().mergeFrom(input);
        }

        /**
         * Resets to the shared empty array of CalendarSyncFolderEventResult.
         */
        public CalendarSyncFolderEventResultList clear() {
            result = CalendarSyncFolderEventResult.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null result becomes one tag-10 record; its size includes all of its nested
         * folders and events.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    final CalendarSyncFolderEventResult element = result[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: one empty result costs 1 tag byte + 1 zero-length byte = 2 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    final CalendarSyncFolderEventResult element = result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CalendarSyncFolderEventResultList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Counts the run of consecutive tag-10 records, grows the array once and
                    // appends; the final record leaves the tag after it for the outer readTag.
                    case 10: {
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        CalendarSyncFolderEventResult[] newArray = new CalendarSyncFolderEventResult[length + (result == null ? 0 : result.length)];
                        int i = 0;
                        if (result != null) {
                            System.arraycopy(result, 0, newArray, 0, result.length);
                            i = result.length;
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarSyncFolderEventResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarSyncFolderEventResult();
                        input.readMessage(newArray[i]);
                        result = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Account details carried as field 103 of CalendarAccountInfo: a uint64 uin (field 1, tag 8)
     * and a secondPassword byte string (field 2, tag 18). Its members are in a different order
     * from the other classes, which changes nothing about how it behaves.
     */
    public static final class QQMailAccountInfo extends ExtendableMessageNano<QQMailAccountInfo> {
        /**
         * uint64 kept in a signed long; values above Long.MAX_VALUE read back negative but keep
         * their bits.
         */
        public long uin;
        /**
         * Raw bytes, written to the wire unchanged whenever non-empty.
         */
        public byte[] secondPassword;

        /**
         * clear() sets uin to 0 and secondPassword to EMPTY_BYTES, so a new instance writes
         * nothing.
         */
        public QQMailAccountInfo() {
            super();
            clear();
        }

        /**
         * The int literal 0 widens to long; unknown data is dropped and cachedSize -1 forces a
         * recount.
         */
        public QQMailAccountInfo clear() {
            uin = 0;
            secondPassword = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uin only when non-zero and secondPassword only when non-empty, then the unknown
         * data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uin != 0) {
                output.writeUInt64(1, uin);
            }
            if (!Arrays.equals(secondPassword, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, secondPassword);
            }
            super.writeTo(output);
        }

        /**
         * Example: uin 1 and a 6-byte secondPassword cost (1+1) + (1+1+6) = 10 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, uin);
            }
            if (!Arrays.equals(secondPassword, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, secondPassword);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited; other tags are
         * kept as unknown data.
         */
        @Override
        public QQMailAccountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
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
                        uin = input.readUInt64();
                        break;
                    }
                    case 18: {
                        secondPassword = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static QQMailAccountInfo parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QQMailAccountInfo(), input);
        }

        /**
         * Reads from the caller's stream position until end of input or an end-group tag.
         */
        public static QQMailAccountInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QQMailAccountInfo().mergeFrom(input);
        }

        /**
         * Declared after the methods that do not use it; field placement has no effect on the lazy
         * initialisation.
         */
        private static volatile QQMailAccountInfo[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared zero-length array, guarded by
         * InternalNano.LAZY_INIT_LOCK like every other class here.
         */
        public static QQMailAccountInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QQMailAccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
