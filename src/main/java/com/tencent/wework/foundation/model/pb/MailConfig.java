/*
 * Holds a mail account's connection and sync settings as a protobuf-nano message, and converts it
 * to and from the protobuf wire format. clear() sets every field to its zero default. writeTo and
 * computeSerializedSize emit only fields that differ from that default, so a default field
 * round-trips by being absent. mergeFrom reads tags until the input ends. The interface constants
 * are the numbers that mergeFrom accepts for the account type and auth type fields. Tags it does
 * not recognise are kept by the base class and written back after the known fields.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface MailConfig {

    /**
     * Auth type values 0 to 2. mergeFrom stores field 18 (activesyncAuthtype) only when it reads
     * one of these.
     */
    public static final int A2 = 1;
    public static final int A2MD5 = 2;
    public static final int BASIC = 0;
    public static final int MailCouldNotSync = 2;
    public static final int MailPasswordError = 1;
    /**
     * Account protocol values for field 9 (type). mergeFrom keeps only 0, 1, 3, 4, 5, 6 and 100,
     * which are exactly the PT_ values here; there is no PT_ value 2.
     */
    public static final int PT_ACTIVESYNC = 4;
    public static final int PT_BIZMAIL = 5;
    public static final int PT_END = 100;
    public static final int PT_IMAP = 1;
    public static final int PT_POP3 = 3;
    public static final int PT_QQMAIL = 6;
    public static final int PT_UNKNOWN = 0;
    public static final int QQSMSOpened = 4;

    /**
     * One account's settings, with field numbers 1 to 24 following the declaration order in
     * clear() and writeTo rather than the alphabetical field list below.
     */
    public static final class MailConfigInfo extends ExtendableMessageNano<MailConfigInfo> {
        /**
         * Shared zero-length array, created lazily on the first emptyArray() call.
         */
        private static volatile MailConfigInfo[] _emptyArray;
        public String activesyncA2;
        public int activesyncAuthtype;
        public String activesyncFolderListSyncKey;
        public String activesyncPolicyKey;
        public String activesyncVersion;
        public boolean bindSuccess;
        public String deviceId;
        public String deviceType;
        public String emailAddress;
        public int flag;
        public String pwd;
        public String recvHost;
        public int recvPort;
        public boolean recvSsl;
        public String sendHost;
        public int sendPort;
        public String sendPwd;
        public boolean sendSsl;
        public String sendUser;
        public String serverDomain;
        public boolean syncFirstTime;
        public int type;
        public String user;
        public String userAgent;

        /**
         * Double-checked locking: the volatile field lets a thread skip the lock once the array
         * exists, while the second null check inside the lock stops two threads from each creating
         * one.
         */
        public static MailConfigInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailConfigInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() makes every String field start as "" rather than null. writeTo and
         * computeSerializedSize call equals on each string, so setting any of them to null makes
         * both throw NullPointerException.
         */
        public MailConfigInfo() {
            clear();
        }

        public MailConfigInfo clear() {
            this.recvSsl = false;
            this.sendSsl = false;
            this.user = "";
            this.pwd = "";
            this.recvHost = "";
            this.recvPort = 0;
            this.sendHost = "";
            this.sendPort = 0;
            this.type = 0;
            this.syncFirstTime = false;
            this.serverDomain = "";
            this.deviceId = "";
            this.deviceType = "";
            this.activesyncVersion = "";
            this.activesyncPolicyKey = "";
            this.activesyncFolderListSyncKey = "";
            this.userAgent = "";
            this.activesyncAuthtype = 0;
            this.activesyncA2 = "";
            this.emailAddress = "";
            this.bindSuccess = false;
            this.flag = 0;
            this.sendUser = "";
            this.sendPwd = "";
            // Dropping unknownFieldData discards any unrecognised fields kept from an earlier
            // parse. A cachedSize of -1 marks the serialized size as not yet computed.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order, each only when it differs from the value
         * clear() gives it. For example, recvPort 993 is written as tag 48 plus a varint, while
         * recvPort 0 writes nothing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.recvSsl) {
                output.writeBool(1, this.recvSsl);
            }
            if (this.sendSsl) {
                output.writeBool(2, this.sendSsl);
            }
            if (!this.user.equals("")) {
                output.writeString(3, this.user);
            }
            if (!this.pwd.equals("")) {
                output.writeString(4, this.pwd);
            }
            if (!this.recvHost.equals("")) {
                output.writeString(5, this.recvHost);
            }
            if (this.recvPort != 0) {
                output.writeInt32(6, this.recvPort);
            }
            if (!this.sendHost.equals("")) {
                output.writeString(7, this.sendHost);
            }
            if (this.sendPort != 0) {
                output.writeInt32(8, this.sendPort);
            }
            if (this.type != 0) {
                output.writeInt32(9, this.type);
            }
            if (this.syncFirstTime) {
                output.writeBool(10, this.syncFirstTime);
            }
            if (!this.serverDomain.equals("")) {
                output.writeString(11, this.serverDomain);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(12, this.deviceId);
            }
            if (!this.deviceType.equals("")) {
                output.writeString(13, this.deviceType);
            }
            if (!this.activesyncVersion.equals("")) {
                output.writeString(14, this.activesyncVersion);
            }
            if (!this.activesyncPolicyKey.equals("")) {
                output.writeString(15, this.activesyncPolicyKey);
            }
            if (!this.activesyncFolderListSyncKey.equals("")) {
                output.writeString(16, this.activesyncFolderListSyncKey);
            }
            if (!this.userAgent.equals("")) {
                output.writeString(17, this.userAgent);
            }
            if (this.activesyncAuthtype != 0) {
                output.writeInt32(18, this.activesyncAuthtype);
            }
            if (!this.activesyncA2.equals("")) {
                output.writeString(19, this.activesyncA2);
            }
            if (!this.emailAddress.equals("")) {
                output.writeString(20, this.emailAddress);
            }
            if (this.bindSuccess) {
                output.writeBool(21, this.bindSuccess);
            }
            // flag uses the unsigned 32-bit encoding, so a negative int takes 5 bytes instead of
            // 10. readUInt32 in mergeFrom returns the same bits.
            if (this.flag != 0) {
                output.writeUInt32(22, this.flag);
            }
            if (!this.sendUser.equals("")) {
                output.writeString(23, this.sendUser);
            }
            if (!this.sendPwd.equals("")) {
                output.writeString(24, this.sendPwd);
            }
            // Appends stored unknown fields after the known ones so they survive a parse and
            // rewrite.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. A field counted here but not written,
         * or the reverse, would give a size that does not match the bytes produced.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.recvSsl) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.recvSsl);
            }
            if (this.sendSsl) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.sendSsl);
            }
            if (!this.user.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.user);
            }
            if (!this.pwd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pwd);
            }
            if (!this.recvHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.recvHost);
            }
            if (this.recvPort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.recvPort);
            }
            if (!this.sendHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.sendHost);
            }
            if (this.sendPort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sendPort);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.type);
            }
            if (this.syncFirstTime) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.syncFirstTime);
            }
            if (!this.serverDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.serverDomain);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.deviceId);
            }
            if (!this.deviceType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.deviceType);
            }
            if (!this.activesyncVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.activesyncVersion);
            }
            if (!this.activesyncPolicyKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.activesyncPolicyKey);
            }
            if (!this.activesyncFolderListSyncKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.activesyncFolderListSyncKey);
            }
            if (!this.userAgent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.userAgent);
            }
            if (this.activesyncAuthtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.activesyncAuthtype);
            }
            if (!this.activesyncA2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.activesyncA2);
            }
            if (!this.emailAddress.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.emailAddress);
            }
            if (this.bindSuccess) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.bindSuccess);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(22, this.flag);
            }
            if (!this.sendUser.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.sendUser);
            }
            if (!this.sendPwd.equals("")) {
                // The last field returns directly; this is the same as adding to size and falling
                // through.
                return size + CodedOutputByteBufferNano.computeStringSize(24, this.sendPwd);
            }
            return size;
        }

        /**
         * Each case tag is field number × 8 + wire type: 26 = 3×8+2 is string field 3, and 48 =
         * 6×8+0 is varint field 6. Fields absent from the input keep their current values, so
         * merging into a used object overwrites only what the input contains.
         */
        public MailConfigInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input is exhausted, which ends a normal parse.
                    case 0:
                        return this;
                    case 8:
                        this.recvSsl = input.readBool();
                        break;
                    case 16:
                        this.sendSsl = input.readBool();
                        break;
                    case 26:
                        this.user = input.readString();
                        break;
                    case 34:
                        this.pwd = input.readString();
                        break;
                    case 42:
                        this.recvHost = input.readString();
                        break;
                    case 48:
                        this.recvPort = input.readInt32();
                        break;
                    case 58:
                        this.sendHost = input.readString();
                        break;
                    case 64:
                        this.sendPort = input.readInt32();
                        break;
                    case 72:
                        // A value outside the accepted list, such as 2 or 7, is read and
                        // discarded, and type keeps whatever it held before.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 100:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 80:
                        this.syncFirstTime = input.readBool();
                        break;
                    case 90:
                        this.serverDomain = input.readString();
                        break;
                    case 98:
                        this.deviceId = input.readString();
                        break;
                    case 106:
                        this.deviceType = input.readString();
                        break;
                    case 114:
                        this.activesyncVersion = input.readString();
                        break;
                    case 122:
                        this.activesyncPolicyKey = input.readString();
                        break;
                    // 130 = 16×8+2. This is the first tag above 127, so it occupies two varint
                    // bytes on the wire.
                    case 130:
                        this.activesyncFolderListSyncKey = input.readString();
                        break;
                    case 138:
                        this.userAgent = input.readString();
                        break;
                    case 144:
                        // Only 0, 1 and 2 are stored; a value such as 3 is consumed and ignored,
                        // leaving activesyncAuthtype unchanged.
                        int value18 = input.readInt32();
                        switch (value18) {
                            case 0:
                            case 1:
                            case 2:
                                this.activesyncAuthtype = value18;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 154:
                        this.activesyncA2 = input.readString();
                        break;
                    case 162:
                        this.emailAddress = input.readString();
                        break;
                    case 168:
                        this.bindSuccess = input.readBool();
                        break;
                    case 176:
                        this.flag = input.readUInt32();
                        break;
                    case 186:
                        this.sendUser = input.readString();
                        break;
                    case 194:
                        this.sendPwd = input.readString();
                        break;
                    default:
                        // storeUnknownField skips and keeps any other tag. It returns false for an
                        // end-group tag, which stops the parse and returns the object as filled so
                        // far.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed data raises
         * InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static MailConfigInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MailConfigInfo) MessageNano.mergeFrom(new MailConfigInfo(), data);
        }

        /**
         * Reads from the buffer's current position until a zero tag or an end-group tag, starting
         * from cleared defaults.
         */
        public static MailConfigInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailConfigInfo().mergeFrom(input);
        }
    }
}
