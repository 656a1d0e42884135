/*
 * Declares the numeric logic error codes as int constants, plus a LogicError protobuf-nano message
 * that carries one code in field 1 and raw message bytes in field 2. writeTo writes the message,
 * and computeSerializedSize takes the same decisions about which fields to leave out, so fields
 * still holding defaults never reach the wire. parseFrom builds a cleared instance and hands it to
 * mergeFrom, which loops over tags. mergeFrom keeps an incoming code only if it equals a declared
 * constant and passes other fields to the base class as unknown data. The only shared state is the
 * lazily built empty array, guarded by the library-wide init lock.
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
 * Because these are interface fields, each one is implicitly public, static and final. Each is a
 * compile-time constant, so it is inlined wherever it is used, including the case labels of
 * LogicError.mergeFrom. All 178 values are distinct, and together they are exactly the set that
 * mergeFrom accepts into errorCode. A constant added here without a matching case there would
 * leave errorCode untouched when a message carries that value.
 */
public interface WwLogicErrorCode {
    /**
     * Constants are ordered by name, not by value, so numeric neighbours sit far apart here. 202
     * belongs to the 200 to 219 run, which mergeFrom accepts in a single switch. As a varint, 202
     * needs two bytes, so field 1 with its one-byte tag costs three bytes on the wire.
     */
    public static final int LEC_ADD_CONTACT_NEED_APPLY_REASON = 202;
    /**
     * 45 lies in the 35 to 60 run, the longest contiguous block accepted by mergeFrom. 34, just
     * below it, is neither declared nor accepted.
     */
    public static final int LEC_ADD_MEMBER_NEED_CONFIRM = 45;
    /**
     * 59 is declared, but 61 to 69 are not, so the run ends at 60 before 70 starts a new one.
     */
    public static final int LEC_ADD_WX_MEMBER_NEED_ADMIN_GROUP_CONFIRM = 59;
    /**
     * 174 closes the 170 to 174 run. 175 to 199 are undeclared, and a parsed value in that range
     * is dropped.
     */
    public static final int LEC_ADMIN_HAS_EXIST = 174;
    /**
     * 6300 and 6301 form a two-value run of their own. 6302 and above, up to 7499, are not
     * declared, so mergeFrom skips them.
     */
    public static final int LEC_AGREE_WX_CONTACT_NO_PERMITION_CORP = 6301;
    public static final int LEC_AGREE_WX_CONTACT_NO_PERMITION_USER = 6300;
    /**
     * 700 is one of the isolated values that mergeFrom accepts only in its final switch. The
     * others there are 130, 800, 1100, 1110, 2058, 5000, 6001, 6101, 7500, 7600, 7800, 7900 and
     * 10001.
     */
    public static final int LEC_ALERT_MSG_EXPIRED = 700;
    /**
     * 2010 to 2012 make one accepted run, kept apart from 2000 to 2001 and from 2020 to 2024. 2002
     * to 2009 and 2013 to 2019 are not declared.
     */
    public static final int LEC_APPMSG_CONTENT_LIMIT = 2010;
    public static final int LEC_APPMSG_EMERGENCY_INSUFFICIENT = 2012;
    public static final int LEC_APPMSG_FILE_TOO_LARGE = 2011;
    /**
     * 5000 encodes as a two-byte varint, as does every value from 128 to 16383, so field 1 holding
     * it takes three bytes with its tag.
     */
    public static final int LEC_APP_VERSION_LOW = 5000;
    /**
     * 900 to 905 are each declared once, with names sharing the LEC_ATTENDANCE_ prefix. mergeFrom
     * covers the whole run in one switch.
     */
    public static final int LEC_ATTENDANCE_CONFIG_RULE_CONFLICT = 902;
    public static final int LEC_ATTENDANCE_CONFIG_RULE_MEMEBR_CONFLICT = 903;
    public static final int LEC_ATTENDANCE_NOT_SUPPORT_ERROR = 900;
    /**
     * 904 sits inside the 900 to 905 run. 906 to 999 are undeclared, so the next accepted value
     * after 905 is 1000.
     */
    public static final int LEC_ATTENDANCE_NO_RECORD = 904;
    public static final int LEC_ATTENDANCE_OTHER_ERROR = 905;
    public static final int LEC_ATTENDANCE_UPLOAD_IMG_FAIL = 901;
    /**
     * 158 sits in the 150 to 159 run, accepted together with its neighbours 150 to 157 and 159.
     */
    public static final int LEC_AUTH_ERROR = 158;
    public static final int LEC_AUTO_VERIFY_REFUSE = 601;
    /**
     * 1000 to 1002 make a three-value run. 1003 to 1099 are skipped until the isolated 1100.
     */
    public static final int LEC_BBS_COMMENT_NOT_EXISTS = 1002;
    public static final int LEC_BBS_POST_NOT_EXISTS = 1001;
    /**
     * 70 to 72 form a short run of three values. A code such as 65 received in field 1 matches
     * none of the blocks and is dropped.
     */
    public static final int LEC_CALENDAR_PROFILE_EXIST = 70;
    public static final int LEC_CALENDAR_PROFILE_NEED_SECOND_PASSWORD = 72;
    public static final int LEC_CALENDAR_PROFILE_NOT_EXIST = 71;
    /**
     * 6001 and 6101 are singletons reached only in the last switch of mergeFrom. 6000 and 6100 are
     * not declared.
     */
    public static final int LEC_CDN_BIG_FILE_NOT_SUPPORT = 6001;
    /**
     * Like every code up to 127, 40 is a single-byte varint, so field 1 holding it takes two
     * bytes: tag 8 and the value.
     */
    public static final int LEC_CDN_TIMEOUT = 40;
    /**
     * 400 to 403 and 410 to 411 are two separate runs. 404 to 409 are not declared and are skipped
     * when parsed.
     */
    public static final int LEC_CLOUD_DISK_DOWN_ACCESS_DENY = 400;
    public static final int LEC_CLOUD_DISK_OVER_CAPACITY = 402;
    /**
     * The name keeps its mixed case as it stands. mergeFrom matches its value through the literal
     * 403 in the 400 to 403 block.
     */
    public static final int LEC_CLOUD_DISK_OVER_PERSIONCAPACItY = 403;
    public static final int LEC_CLOUD_DISK_UPLOAD_ACCESS_DENY = 401;
    /**
     * 10001 is an isolated value found only in the final switch of mergeFrom. Being below 16384,
     * it needs a two-byte varint.
     */
    public static final int LEC_COMMON_NO_PERMISSION = 10001;
    /**
     * 215 and 216 lie inside the 200 to 219 run. They are distinct constants with neighbouring
     * values.
     */
    public static final int LEC_CONTACT_CRM_KEFU_NUMBER_OUT_OF_LIMIT = 215;
    public static final int LEC_CONTACT_CRM_KEFU_NUMBER_OUT_OF_LIMIT_OF_PERSON = 216;
    public static final int LEC_CONTACT_DISMISS = 6202;
    public static final int LEC_CONTACT_NEED_VERIFY_CORP_INFO = 206;
    /**
     * 200 opens the 200 to 219 run. Every value in that range is declared, so mergeFrom handles it
     * with one contiguous switch.
     */
    public static final int LEC_CONTACT_NOT_EXIST = 200;
    public static final int LEC_CONTACT_NOT_OPEN_EXTERNAL_PERMISSION = 203;
    public static final int LEC_CONTACT_NOT_VERIFY_REAL_NAME = 207;
    /**
     * 159 closes the 150 to 159 run. 160 to 169 are undeclared, so the next accepted value is 170.
     */
    public static final int LEC_CONTACT_QRCODE_EXPIRED = 159;
    public static final int LEC_CONTACT_REMOVED = 204;
    public static final int LEC_CONTACT_SELF_NOT_BIND_WX = 214;
    public static final int LEC_CONTACT_SWITCH_NO_TARGET = 6203;
    public static final int LEC_CONTACT_WXUSER_QRORVCARD_FORBIDDEN = 208;
    /**
     * 2023 belongs to the 2020 to 2024 run. 2025 to 2057 are undeclared, which is why 2058 appears
     * among the isolated values instead.
     */
    public static final int LEC_CONVERSATION_TAG_TOO_OLD = 2023;
    /**
     * 27 lies in the 12 to 33 run. 11 and 34 are the only integers below 61 that are neither
     * declared nor accepted.
     */
    public static final int LEC_CONV_ALL_BAN = 27;
    public static final int LEC_CONV_CREAT_MEMBERS_LIMIT = 24;
    /**
     * 6 is in the 0 to 10 run, the first block mergeFrom checks.
     */
    public static final int LEC_CONV_EXIST = 6;
    public static final int LEC_CONV_MSG_NO_PERMIT = 29;
    public static final int LEC_CONV_NO_MORE_MESSAGE = 5;
    public static final int LEC_CONV_OWNER_BAN = 28;
    public static final int LEC_CORP_CONV_NOT_PERMIT = 17;
    public static final int LEC_CORP_CONV_OVERLOADED = 18;
    public static final int LEC_CORP_NAME_DIRT = 152;
    public static final int LEC_CORP_NAME_ISREGISTER = 153;
    public static final int LEC_CORP_USER_NOTMATCH_BANKCARD = 151;
    public static final int LEC_CORP_USER_NO_BANKCARD = 150;
    public static final int LEC_CORP_WX_EXPIRED = 154;
    public static final int LEC_CRYPT_FTNFILE_NOT_SUPPORT = 2020;
    /**
     * 7700 to 7704 form one run, while 7500, 7600, 7800 and 7900 are singletons handled in the
     * final switch.
     */
    public static final int LEC_CUSTOMER_CONTENT_IN_REVIEW = 7700;
    public static final int LEC_CUSTOMER_CONTENT_NO_PERMIT = 7701;
    public static final int LEC_CUSTOMER_MSG_ALREADY_SENT = 7704;
    public static final int LEC_CUSTOMER_NO_CUSTOMER = 7702;
    public static final int LEC_CUSTOMER_REMIND_COUNT_OVER_LIMIT = 7703;
    /**
     * 6204 and 6205 end the 6201 to 6205 run. 6206 to 6299 are not declared.
     */
    public static final int LEC_CUSTOMER_RESIGN_TRANSFER_OVER_LIMIT = 6204;
    public static final int LEC_CUSTOMER_RESIGN_TRANSFER_TOO_MANY_PEOPLE = 6205;
    /**
     * The name differs in case from the others and is used as it stands. Its value 6201 opens the
     * 6201 to 6205 run, and 6200 is undeclared.
     */
    public static final int LEC_ContactDismissAllowSwith = 6201;
    /**
     * 30 to 33 are four consecutive values at the top of the 12 to 33 run.
     */
    public static final int LEC_DECRYPT_FILE_FAILED = 33;
    public static final int LEC_DECRYPT_MESSAGE_FAILED = 31;
    public static final int LEC_DEPARTMENT_DISMISS_ERROR = 2024;
    public static final int LEC_DOCMSG_COPY_ERROR = 52;
    public static final int LEC_DOCMSG_PUBLISH_ERROR = 51;
    public static final int LEC_DPT_HAS_NO_PARENT = 4;
    public static final int LEC_DPT_HAS_NO_SON = 3;
    /**
     * 1100 and 1110 are both isolated values, reached only in the last switch of mergeFrom.
     */
    public static final int LEC_DUPLICATE_INVOICE = 1110;
    public static final int LEC_EMAIL_OCCUPY = 157;
    public static final int LEC_ENCRYPT_FILE_FAILED = 32;
    public static final int LEC_ENCRYPT_MESSAGE_FAILED = 30;
    /**
     * 1 is the lowest nonzero code. Unlike LEC_OK, it is written by writeTo, taking two bytes in
     * field 1.
     */
    public static final int LEC_ERROR = 1;
    /**
     * 7500 is checked only after every run has failed to match, in the final switch.
     */
    public static final int LEC_ERROR_FIND_NO_HARDWARE = 7500;
    public static final int LEC_ERROR_USERLABEL_OPERATE_HAS_SAME_NAME = 7600;
    public static final int LEC_FETCH_HIS_DENIED_ALL_CLOUD = 12;
    public static final int LEC_FILE_NOT_EXIST_TO_ENCRYPT_CONV = 35;
    public static final int LEC_FILE_NOT_EXIST_TO_NONENCRYPT_CONV = 36;
    public static final int LEC_FWID_NO_VID = 56;
    public static final int LEC_GET_ADMIN_NO_AUTH = 2021;
    public static final int LEC_GET_ID_FAILED = 9;
    public static final int LEC_GET_USER_ATTR_FAILED = 2022;
    public static final int LEC_GROUP_CAN_NOT_ADD_MEMBER = 49;
    public static final int LEC_GROUP_CONFIRM_ADD_MEMBER_EXPIRED = 54;
    public static final int LEC_GROUP_FORBIDDEN = 48;
    public static final int LEC_HAS_CANCEL = 60;
    public static final int LEC_HAS_CHANGED_NEW_BBS = 1000;
    public static final int LEC_HISTORY_MSG_FINISH = 16;
    public static final int LEC_IDVERIFY_TXY_COMPARE_UPLOAD_FAIL = 7800;
    /**
     * 172 is in the 170 to 174 run, accepted by mergeFrom in one switch.
     */
    public static final int LEC_INFO_ACCTID_EXIST = 172;
    public static final int LEC_INFO_ADMIN_OPEN_IP_LIMIT = 107;
    /**
     * 130 is the only declared value between 108 and 149, so mergeFrom accepts it only in its last
     * switch.
     */
    public static final int LEC_INFO_ALERT_NOT_EXIST = 130;
    public static final int LEC_INFO_AUTH_CODE_ERROR = 105;
    public static final int LEC_INFO_ENGLISH_NAME_EXIST = 170;
    public static final int LEC_INFO_HIDDEN_CHILD_EXIST = 171;
    public static final int LEC_INFO_MAIL_EXIST = 102;
    public static final int LEC_INFO_MOBILE_EXIST = 101;
    public static final int LEC_INFO_MOBILE_INVALID = 173;
    public static final int LEC_INFO_NEED_AUTH_CODE = 104;
    public static final int LEC_INFO_NEED_CHOOSE_CORP = 103;
    public static final int LEC_INFO_NEED_PASSWORD_AGAIN = 106;
    /**
     * 98 and 99 start the 98 to 107 run, which mergeFrom covers in one switch. 73 to 97 are
     * undeclared.
     */
    public static final int LEC_INFO_NEED_VERIFY_CODE = 98;
    public static final int LEC_INFO_VERIFY_CODE_ERROR = 100;
    public static final int LEC_INFO_VERIFY_CODE_EXPIRED = 155;
    public static final int LEC_INFO_VERIFY_CODE_FREQ = 156;
    public static final int LEC_INFO_VERIFY_EMAIL_PWD_ERROR = 99;
    public static final int LEC_LOCAL_ENCRYPT_NOT_INITED = 7900;
    /**
     * 500 to 502 form one run. 503 to 599 are undeclared, and 600 to 602 form the next run.
     */
    public static final int LEC_MAIL_DELETED = 501;
    public static final int LEC_MAIL_NOT_BINDED = 500;
    public static final int LEC_MAIL_UIN_NOT_MATCHED = 502;
    public static final int LEC_MODIFY_ROOM_TIPS = 47;
    public static final int LEC_MSG_FORWARD_EXPIRED = 15;
    public static final int LEC_MSG_NOT_SUPPORT = 43;
    public static final int LEC_MSG_OVERLOAD_LIMIT = 44;
    public static final int LEC_MSG_PICK_EXPIRED = 8;
    public static final int LEC_MSG_REVOKE_TOO_LATE = 7;
    public static final int LEC_NEED_MANUAL = 602;
    public static final int LEC_NOT_CONV_OWNER = 46;
    /**
     * 20 and 21 are two separate constants with distinct values in the 12 to 33 run. Neither is an
     * alias of the other.
     */
    public static final int LEC_NOT_FRIENDS1 = 20;
    public static final int LEC_NOT_FRIENDS2 = 21;
    /**
     * 100003 is among the largest values. It lies between 16384 and 2097151, so it needs a
     * three-byte varint, and field 1 takes four bytes with its tag.
     */
    public static final int LEC_NOT_PERMIT_UPDATE_USERLABEL = 100003;
    public static final int LEC_NOT_REALNAME = 600;
    public static final int LEC_NO_GET_WX_CONTACT_RIGHT = 217;
    public static final int LEC_NO_OUT_PERMISSION1 = 22;
    public static final int LEC_NO_OUT_PERMISSION2 = 23;
    /**
     * 2058 is isolated, with no declared neighbour on either side, so mergeFrom lists it in the
     * final switch.
     */
    public static final int LEC_NO_WXROOM_PERMISSION = 2058;
    public static final int LEC_OAUTH_UNSUPPORTED = 1100;
    /**
     * 0 is the default that clear assigns. writeTo skips field 1 when errorCode equals it, so a
     * LogicError holding LEC_OK and a zero-length message contributes no bytes from these two
     * fields. mergeFrom still accepts an explicit 0 if the input carries one.
     */
    public static final int LEC_OK = 0;
    public static final int LEC_OPERATOR_NOT_IN_ROOM = 55;
    /**
     * 212, 213 and 219 are spread across the 200 to 219 run. The values between them are declared
     * by other constants, so the run has no gaps.
     */
    public static final int LEC_OVERLOAD_EXTERNAL_LIMIT = 212;
    public static final int LEC_OVERLOAD_EXTERNAL_LIMIT2 = 213;
    public static final int LEC_OVERLOAD_EXTERNAL_LIMIT3 = 219;
    /**
     * 2 is in the first accepted block, 0 to 10.
     */
    public static final int LEC_PARAM_ERROR = 2;
    public static final int LEC_PROTECT_NO_CONV = 26;
    public static final int LEC_PROTECT_NO_SINGLE = 25;
    /**
     * 410 and 411 form a two-value run, separate from 400 to 403.
     */
    public static final int LEC_QY_DISK_ACCESS_DENY = 410;
    public static final int LEC_QY_DISK_FILE_DELETED = 411;
    /**
     * 218 is in the 200 to 219 run. 220 to 299 are undeclared, and 300 starts the next run.
     */
    public static final int LEC_REACH_CORP_MAX_ROOM_CUSTOMER_COUNT = 218;
    public static final int LEC_REPLY_XCX_MESSAGE_COUNT_OUT = 38;
    public static final int LEC_REPLY_XCX_MESSAGE_SESSION_CHANGE = 39;
    public static final int LEC_REPLY_XCX_MESSAGE_TIMEOUT = 37;
    public static final int LEC_ROOM_INFO_NEED_UPDATE = 19;
    public static final int LEC_SEARCH_COLLEAGUE_MORE_FREQ = 50;
    public static final int LEC_SEARCH_CONTACT_NO_OPEN_RECOMMEND = 205;
    public static final int LEC_SEARCH_OUTER_CONTACT_ONLY_SAMECORP = 210;
    public static final int LEC_SEARCH_OUTER_CONTACT_ONLY_SELF = 209;
    public static final int LEC_SELF_NOT_OPEN_EXTERNAL_PERMISSION = 211;
    /**
     * 800 is an isolated value handled only in the last switch of mergeFrom.
     */
    public static final int LEC_SERVER_ERROR = 800;
    /**
     * 5100 to 5104 form one run whose names share the LEC_SPAM_ prefix as they stand. 5105 to 6000
     * are not declared.
     */
    public static final int LEC_SPAM_IllEGAL_ANNOUNCE = 5103;
    public static final int LEC_SPAM_IllEGAL_CORP_NAME = 5102;
    public static final int LEC_SPAM_IllEGAL_ROOM_NAME = 5101;
    public static final int LEC_SPAM_IllEGAL_ROOM_NICKNAME = 5104;
    public static final int LEC_SPAM_IllEGAL_USER_NAME = 5100;
    /**
     * 13 and 14 are consecutive values in the 12 to 33 run.
     */
    public static final int LEC_TEAM_ALREADY_PASS = 13;
    public static final int LEC_TEAM_NO_PERMISSION_DISMISS_COPR = 14;
    /**
     * 300 to 303 form a four-value run, accepted in one switch.
     */
    public static final int LEC_UPDATE_VIRTUAL_INFO_AUTOVERIFY_FAILED = 300;
    public static final int LEC_UPLOAD_ATTACH_FAILED = 10;
    /**
     * 2000 and 2001 form a two-value run, separate from 2010 to 2012.
     */
    public static final int LEC_VCARD_HAS_EXIST = 2001;
    public static final int LEC_VCARD_NOT_EXIST_IN_LOCAL = 2000;
    public static final int LEC_VIP_CHAT_NO_PERMISSION = 42;
    /**
     * 41 and 42 are neighbours in the 35 to 60 run.
     */
    public static final int LEC_VIP_CONV_OVERLOAD = 41;
    public static final int LEC_VIRTUAL_CARD_HAS_CLICKED = 303;
    public static final int LEC_VIRTUAL_CHANGE_NEW_CORP_ID = 301;
    public static final int LEC_VIRTUAL_ENTER_NEW_CORP = 302;
    /**
     * 57 and 58 are consecutive values near the top of the 35 to 60 run.
     */
    public static final int LEC_VOIP_CHECK_MOBILE_EXIST = 57;
    public static final int LEC_VOIP_CHECK_MOBILE_NONE = 58;
    public static final int LEC_WECHAT_GROUP_OVERLIMIT = 53;
    /**
     * 100001 to 100005 form the highest run. mergeFrom names them in its case labels through these
     * constants instead of literals, which compiles to the same values.
     */
    public static final int LEC_WXTIMELINE_OBJECT_HANDLING = 100002;
    public static final int LEC_WXTIMELINE_OBJECT_NOT_EXIST = 100001;
    /**
     * 6101 is a singleton, checked only after every run has failed to match.
     */
    public static final int LEC_WX_AUTH_EXPIRE = 6101;
    public static final int LEC_WX_NO_PERMISSION_GET_FRIENDS = 201;
    /**
     * 100005 is the largest declared value and closes the highest run.
     */
    public static final int LEC_XM_DISKDOC_DELETED = 100005;
    public static final int LEC_XM_DISKDOC_PERMISSION_DENY = 100004;

    /**
     * A nano protobuf message with two fields: errorCode as int32 in field 1 and errorMessage as
     * raw bytes in field 2. Its fields are public and mutable, and clear resets them to defaults.
     * The ExtendableMessageNano base keeps unknown fields met while parsing, and writeTo writes
     * them back after the known fields.
     */
    public static final class LogicError extends ExtendableMessageNano<LogicError> {
        /**
         * A shared zero-length array created on the first call to emptyArray. It is volatile so
         * that a thread reading it outside the lock sees the fully published array.
         */
        private static volatile LogicError[] _emptyArray;
        /**
         * When filled by mergeFrom, this field only ever receives declared code values; direct
         * assignment can set any int. writeTo writes whatever it holds except 0.
         */
        public int errorCode;
        /**
         * Raw bytes with no charset applied. clear sets the field to WireFormatNano.EMPTY_BYTES,
         * and both writeTo and computeSerializedSize compare against that array by content, so any
         * zero-length array counts as empty.
         */
        public byte[] errorMessage;

        /**
         * Returns one shared zero-length array, built lazily with double-checked locking on the
         * library-wide InternalNano.LAZY_INIT_LOCK. The second null check inside the lock stops
         * two racing threads from each creating an array. Every caller gets the same instance, and
         * because its length is zero it holds nothing to change.
         */
        public static LogicError[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LogicError[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the state clear produces: code 0, the empty byte array, no unknown fields
         * and no cached size.
         */
        public LogicError() {
            clear();
        }

        /**
         * Resets the message for reuse and returns it so calls can be chained. mergeFrom never
         * clears first, so an instance reused without clear would keep old values for any field
         * the next input lacks.
         */
        public LogicError clear() {
            this.errorCode = 0;
            this.errorMessage = WireFormatNano.EMPTY_BYTES;
            // Drops unknown fields kept from a previous parse, so that super.writeTo does not
            // write them out again.
            this.unknownFieldData = null;
            // -1 marks the cached size as stale. The base class recomputes it from
            // computeSerializedSize the next time the serialized size is requested.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the known fields in field-number order, then the unknown fields held by the base
         * class. For errorCode 7 and a three-byte message the output is tag 8, value 7, tag 18,
         * length 3, then the three bytes: seven bytes in all. The byte count must match
         * computeSerializedSize exactly.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int errorCode = this.errorCode;
            // 0 is skipped because a reader gets 0 anyway when field 1 is absent.
            if (errorCode != 0) {
                // writeInt32 emits tag 8 followed by the varint. A negative int would be
                // sign-extended to ten bytes, but every declared code is zero or positive.
                codedOutputByteBufferNano.writeInt32(1, errorCode);
            }
            // The comparison is by content, so a zero-length array other than EMPTY_BYTES is also
            // omitted.
            if (!Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.errorMessage);
            }
            // Unknown fields and extensions come last, after both known fields.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Must make the same include-or-skip decision as writeTo for each field. If one wrote a
         * field the other skipped, a buffer sized from this value would not match the bytes
         * written.
         */
        public int computeSerializedSize() {
            // Starts from the size of the unknown fields and extensions counted by the base class.
            int computeSerializedSize = super.computeSerializedSize();
            int errorCode = this.errorCode;
            if (errorCode != 0) {
                // For 202: one tag byte plus a two-byte varint, three bytes in all.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, errorCode);
            }
            // Adds the tag, length prefix and payload for field 2. A 5-byte message costs 1 + 1 +
            // 5 = 7 bytes, and a 200-byte message needs a two-byte length, giving 203.
            return !Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(2, this.errorMessage) : computeSerializedSize;
        }

        /**
         * Reads tags until the input ends or a tag cannot be stored, overwriting a field each time
         * it appears, so when a field repeats the last occurrence wins. Fields absent from the
         * input keep whatever the instance held before, which is why parseFrom always passes a
         * freshly built object.
         */
        public LogicError mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, and the else branch below then ends
                // the loop.
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 8 is field 1 with wire type 0, the varint form: (1 << 3) | 0.
                    if (readTag == 8) {
                        // The varint is consumed before the check, so a rejected value still
                        // advances the stream past its field and parsing continues with the next
                        // tag.
                        int readInt32 = codedInputByteBufferNano.readInt32();
                        // Only known error codes are accepted; any other value is skipped.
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
                                // break leaves only this inner switch. Control then runs off the
                                // end of each enclosing default branch and reaches the assignment
                                // after the nest. The same holds for every later break, so an
                                // accepted value is stored whichever block matched it.
                                break;
                            default:
                                // The second block, 12 to 33. A value of 11 fails the first block
                                // and fails here too.
                                switch (readInt32) {
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                        break;
                                    default:
                                        // 35 to 60. 34 is the gap just before this run.
                                        switch (readInt32) {
                                            case 35:
                                            case 36:
                                            case 37:
                                            case 38:
                                            case 39:
                                            case 40:
                                            case 41:
                                            case 42:
                                            case 43:
                                            case 44:
                                            case 45:
                                            case 46:
                                            case 47:
                                            case 48:
                                            case 49:
                                            case 50:
                                            case 51:
                                            case 52:
                                            case 53:
                                            case 54:
                                            case 55:
                                            case 56:
                                            case 57:
                                            case 58:
                                            case 59:
                                            case 60:
                                                break;
                                            default:
                                                // 70 to 72. Values 61 to 69 fall past this block
                                                // unmatched.
                                                switch (readInt32) {
                                                    case 70:
                                                    case 71:
                                                    case 72:
                                                        break;
                                                    default:
                                                        // 98 to 107, a run that crosses from two-digit to
                                                        // three-digit values.
                                                        switch (readInt32) {
                                                            case 98:
                                                            case 99:
                                                            case 100:
                                                            case 101:
                                                            case 102:
                                                            case 103:
                                                            case 104:
                                                            case 105:
                                                            case 106:
                                                            case 107:
                                                                break;
                                                            default:
                                                                // 150 to 159. Values 108 to 149 match nothing here,
                                                                // and 130 is caught only by the last switch.
                                                                switch (readInt32) {
                                                                    case 150:
                                                                    case 151:
                                                                    case 152:
                                                                    case 153:
                                                                    case 154:
                                                                    case 155:
                                                                    case 156:
                                                                    case 157:
                                                                    case 158:
                                                                    case 159:
                                                                        break;
                                                                    default:
                                                                        // 170 to 174.
                                                                        switch (readInt32) {
                                                                            case 170:
                                                                            case 171:
                                                                            case 172:
                                                                            case 173:
                                                                            case 174:
                                                                                break;
                                                                            default:
                                                                                // 200 to 219, a run of twenty consecutive values.
                                                                                switch (readInt32) {
                                                                                    case 200:
                                                                                    case 201:
                                                                                    case 202:
                                                                                    case 203:
                                                                                    case 204:
                                                                                    case 205:
                                                                                    case 206:
                                                                                    case 207:
                                                                                    case 208:
                                                                                    case 209:
                                                                                    case 210:
                                                                                    case 211:
                                                                                    case 212:
                                                                                    case 213:
                                                                                    case 214:
                                                                                    case 215:
                                                                                    case 216:
                                                                                    case 217:
                                                                                    case 218:
                                                                                    case 219:
                                                                                        break;
                                                                                    default:
                                                                                        // 300 to 303.
                                                                                        switch (readInt32) {
                                                                                            case 300:
                                                                                            case 301:
                                                                                            case 302:
                                                                                            case 303:
                                                                                                break;
                                                                                            default:
                                                                                                // 400 to 403. 410 to 411 follow in the next switch,
                                                                                                // and 404 to 409 match nothing.
                                                                                                switch (readInt32) {
                                                                                                    case 400:
                                                                                                    case 401:
                                                                                                    case 402:
                                                                                                    case 403:
                                                                                                        break;
                                                                                                    default:
                                                                                                        switch (readInt32) {
                                                                                                            case 410:
                                                                                                            case 411:
                                                                                                                break;
                                                                                                            default:
                                                                                                                // 500 to 502.
                                                                                                                switch (readInt32) {
                                                                                                                    case 500:
                                                                                                                    case 501:
                                                                                                                    case 502:
                                                                                                                        break;
                                                                                                                    default:
                                                                                                                        // 600 to 602.
                                                                                                                        switch (readInt32) {
                                                                                                                            case 600:
                                                                                                                            case 601:
                                                                                                                            case 602:
                                                                                                                                break;
                                                                                                                            default:
                                                                                                                                // 900 to 905.
                                                                                                                                switch (readInt32) {
                                                                                                                                    case 900:
                                                                                                                                    case 901:
                                                                                                                                    case 902:
                                                                                                                                    case 903:
                                                                                                                                    case 904:
                                                                                                                                    case 905:
                                                                                                                                        break;
                                                                                                                                    default:
                                                                                                                                        // 1000 to 1002.
                                                                                                                                        switch (readInt32) {
                                                                                                                                            case 1000:
                                                                                                                                            case 1001:
                                                                                                                                            case 1002:
                                                                                                                                                break;
                                                                                                                                            default:
                                                                                                                                                // 2000 to 2001, then 2010 to 2012 and 2020 to 2024
                                                                                                                                                // in the next two switches.
                                                                                                                                                switch (readInt32) {
                                                                                                                                                    case 2000:
                                                                                                                                                    case 2001:
                                                                                                                                                        break;
                                                                                                                                                    default:
                                                                                                                                                        switch (readInt32) {
                                                                                                                                                            case 2010:
                                                                                                                                                            case 2011:
                                                                                                                                                            case 2012:
                                                                                                                                                                break;
                                                                                                                                                            default:
                                                                                                                                                                switch (readInt32) {
                                                                                                                                                                    case 2020:
                                                                                                                                                                    case 2021:
                                                                                                                                                                    case 2022:
                                                                                                                                                                    case 2023:
                                                                                                                                                                    case 2024:
                                                                                                                                                                        break;
                                                                                                                                                                    default:
                                                                                                                                                                        // 5100 to 5104.
                                                                                                                                                                        switch (readInt32) {
                                                                                                                                                                            case 5100:
                                                                                                                                                                            case 5101:
                                                                                                                                                                            case 5102:
                                                                                                                                                                            case 5103:
                                                                                                                                                                            case 5104:
                                                                                                                                                                                break;
                                                                                                                                                                            default:
                                                                                                                                                                                // 6201 to 6205.
                                                                                                                                                                                switch (readInt32) {
                                                                                                                                                                                    case 6201:
                                                                                                                                                                                    case 6202:
                                                                                                                                                                                    case 6203:
                                                                                                                                                                                    case 6204:
                                                                                                                                                                                    case 6205:
                                                                                                                                                                                        break;
                                                                                                                                                                                    default:
                                                                                                                                                                                        // 6300 to 6301, then 7700 to 7704 in the next
                                                                                                                                                                                        // switch.
                                                                                                                                                                                        switch (readInt32) {
                                                                                                                                                                                            case 6300:
                                                                                                                                                                                            case 6301:
                                                                                                                                                                                                break;
                                                                                                                                                                                            default:
                                                                                                                                                                                                switch (readInt32) {
                                                                                                                                                                                                    case 7700:
                                                                                                                                                                                                    case 7701:
                                                                                                                                                                                                    case 7702:
                                                                                                                                                                                                    case 7703:
                                                                                                                                                                                                    case 7704:
                                                                                                                                                                                                        break;
                                                                                                                                                                                                    default:
                                                                                                                                                                                                        // The five largest values, written through the
                                                                                                                                                                                                        // interface constants, which compile to the same
                                                                                                                                                                                                        // numbers as literals.
                                                                                                                                                                                                        switch (readInt32) {
                                                                                                                                                                                                            case WwLogicErrorCode.LEC_WXTIMELINE_OBJECT_NOT_EXIST:
                                                                                                                                                                                                            case WwLogicErrorCode.LEC_WXTIMELINE_OBJECT_HANDLING:
                                                                                                                                                                                                            case WwLogicErrorCode.LEC_NOT_PERMIT_UPDATE_USERLABEL:
                                                                                                                                                                                                            case WwLogicErrorCode.LEC_XM_DISKDOC_PERMISSION_DENY:
                                                                                                                                                                                                            case WwLogicErrorCode.LEC_XM_DISKDOC_DELETED:
                                                                                                                                                                                                                break;
                                                                                                                                                                                                            default:
                                                                                                                                                                                                                // The last check, holding the fourteen declared
                                                                                                                                                                                                                // values that belong to no run. For example, 800
                                                                                                                                                                                                                // matches here and is stored, while 801 matches
                                                                                                                                                                                                                // nothing anywhere in the nest.
                                                                                                                                                                                                                switch (readInt32) {
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_INFO_ALERT_NOT_EXIST:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_ALERT_MSG_EXPIRED:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_SERVER_ERROR:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_OAUTH_UNSUPPORTED:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_DUPLICATE_INVOICE:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_NO_WXROOM_PERMISSION:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_APP_VERSION_LOW:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_CDN_BIG_FILE_NOT_SUPPORT:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_WX_AUTH_EXPIRE:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_ERROR_FIND_NO_HARDWARE:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_ERROR_USERLABEL_OPERATE_HAS_SAME_NAME:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_IDVERIFY_TXY_COMPARE_UPLOAD_FAIL:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_LOCAL_ENCRYPT_NOT_INITED:
                                                                                                                                                                                                                    case WwLogicErrorCode.LEC_COMMON_NO_PERMISSION:
                                                                                                                                                                                                                        break;
                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                        // continue restarts the outer while loop and skips
                                                                                                                                                                                                                        // the assignment, so a value such as 11 or 801 is
                                                                                                                                                                                                                        // dropped. errorCode keeps what it held, which is 0
                                                                                                                                                                                                                        // after fresh construction. The value is not stored
                                                                                                                                                                                                                        // among the unknown fields either, so writeTo will
                                                                                                                                                                                                                        // not send it back out.
                                                                                                                                                                                                                        continue;
                                                                                                                                                                                                                }
                                                                                                                                                                                                        }
                                                                                                                                                                                                }
                                                                                                                                                                                        }
                                                                                                                                                                                }
                                                                                                                                                                        }
                                                                                                                                                                }
                                                                                                                                                        }
                                                                                                                                                }
                                                                                                                                        }
                                                                                                                                }
                                                                                                                        }
                                                                                                                }
                                                                                                        }
                                                                                                }
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                        // Reached only by a value that matched a case in one of the nested
                        // switches.
                        this.errorCode = readInt32;
                    } else if (readTag == 18) {
                        // Tag 18 is field 2 with wire type 2, the length-delimited form: (2 << 3)
                        // | 2. The bytes replace any earlier errorMessage rather than being
                        // appended to it.
                        this.errorMessage = codedInputByteBufferNano.readBytes();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        // storeUnknownField returns false for a tag the input cannot skip, such as
                        // an end-group tag. Parsing stops there and returns the message filled so
                        // far.
                        return this;
                    }
                } else {
                    // End of input: readTag returned 0.
                    return this;
                }
            }
        }

        /**
         * Builds a cleared message and merges the whole array into it through the library helper.
         * The helper also checks that parsing stopped at the real end of the input, and malformed
         * bytes raise InvalidProtocolBufferNanoException. Zero-length input yields a message with
         * code 0 and the empty byte array.
         */
        public static LogicError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (LogicError) MessageNano.mergeFrom(new LogicError(), data);
        }

        /**
         * Reads from an existing stream until it ends or an unskippable tag appears. Unlike the
         * byte-array form, it makes no final tag check, so position and limits stay the caller's
         * concern.
         */
        public static LogicError parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LogicError().mergeFrom(codedInputByteBufferNano);
        }
    }
}
