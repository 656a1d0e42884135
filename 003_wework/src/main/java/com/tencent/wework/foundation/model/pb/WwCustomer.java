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
 * Many constants here share numeric values across unrelated groups, such as GROUP, PERSONAL and
 * CheckOK all being 1. Compare a value only against constants from its own group.
 */
public interface WwCustomer {
    public static final int BusinessType_Customer = 0;
    public static final int BusinessType_School = 1;
    public static final int CANCEL = 7;
    public static final int CONFIRMED = 5;
    public static final int CSUPERSTAT_GROUP_ADMIN = 2;
    public static final int CSUPERSTAT_LITTLE_BROTHER = 0;
    public static final int CSUPERSTAT_VISE_ADMIN = 1;
    public static final int CUSERSTAT_GROUP_ADMIN = 2;
    public static final int CUSERSTAT_GROUP_SON_ADMIN = 3;
    public static final int CUSERSTAT_LITTLE_BROTHER = 0;
    public static final int CUSERSTAT_SUPER_ADMIN = 1;
    public static final int CUSTOMER_FROM_TEXT_TYPE = 32;
    public static final int CanPersionalGroupSend = 0;
    public static final int CanXcxGroupSend = 1;
    public static final int Cancelled = 4;
    public static final int CheckFailed = 2;
    public static final int CheckOK = 1;
    public static final int Checking = 0;
    public static final int ECustomerGetFilterLabelScene_AllCorp = 1;
    public static final int ECustomerGetFilterLabelScene_MyCustomer = 4;
    public static final int ECustomerGetFilterLabelScene_MyOuterContact = 3;
    public static final int ECustomerGetFilterLabelScene_MyWeChatCustomer = 5;
    public static final int ECustomerGetFilterLabelScene_None = 0;
    public static final int ECustomerGetFilterLabelScene_SelfRule = 2;
    public static final int ECustomerWelComeType_SET_RANGE = 1;
    public static final int ECustomerWelComeType_UNKNOW = 0;
    public static final int ECustomerWelcomeMsgOpType_AddOrUpdate = 1;
    public static final int ECustomerWelcomeMsgOpType_Del = 2;
    public static final int EM_ModifyCmd_Confirm_Relation = 2;
    public static final int EM_ModifyCmd_Remark = 1;
    public static final int EM_ModifyCmd_UserLabel = 3;
    /**
     * The EM_VipWelcomeEntry_ values are single bits, 1 through 32, and can be OR-ed into one
     * mask.
     */
    public static final int EM_VipWelcomeEntry_Approval = 2;
    public static final int EM_VipWelcomeEntry_Attendance = 1;
    public static final int EM_VipWelcomeEntry_CorpManage = 16;
    public static final int EM_VipWelcomeEntry_CorpPay = 32;
    public static final int EM_VipWelcomeEntry_Customer = 8;
    public static final int EM_VipWelcomeEntry_WorkLog = 4;
    public static final int EOperRapidReplyOpType_ADD = 2;
    public static final int EOperRapidReplyOpType_DEL = 1;
    public static final int EOperRapidReplyOpType_UPDATE = 3;
    public static final int EXCLUDE = 1;
    public static final int E_CORP_APP = 4;
    public static final int E_CUSTOM_INTRO = 5;
    public static final int E_ECustomerSettingType_Root = 2;
    public static final int E_ECustomerSettingType_single = 1;
    /**
     * The E_GROUP_RIGHT_ values are distinct powers of two, from 1 to 32768, so rights combine
     * with bitwise OR. For example, VIEW_LIST | VIEW_DATA = 5.
     */
    public static final int E_GROUP_RIGHT_BEHAVIOR_DATA = 256;
    public static final int E_GROUP_RIGHT_CONTACT_ME = 16;
    public static final int E_GROUP_RIGHT_JOIN_ROOM = 4096;
    public static final int E_GROUP_RIGHT_NO_OPERATION_PERMISSION = 8192;
    public static final int E_GROUP_RIGHT_OPER_RESIGN_CUSTOMER = 32;
    public static final int E_GROUP_RIGHT_OPER_RESIGN_ROOM = 512;
    public static final int E_GROUP_RIGHT_SEND_GROUP_MSG = 64;
    public static final int E_GROUP_RIGHT_SHARE_CUSTOMER = 8;
    public static final int E_GROUP_RIGHT_SNS_POST_TO_MEMBERS = 32768;
    public static final int E_GROUP_RIGHT_SNS_VIEW_MEMBERS_POST = 16384;
    public static final int E_GROUP_RIGHT_VIEW_DATA = 4;
    public static final int E_GROUP_RIGHT_VIEW_LIST = 1;
    public static final int E_GROUP_RIGHT_VIEW_ROOM_LIST = 1024;
    public static final int E_GROUP_RIGHT_VIEW_ROOM_STATISTIC = 2048;
    public static final int E_GROUP_RIGHT_VIEW_STATISTIC = 2;
    public static final int E_GROUP_RIGHT_WELCOME_MSG_EDIT = 128;
    public static final int E_OWNERTYPE_Certain_Ones = 2;
    public static final int E_OWNERTYPE_Leader = 1;
    public static final int E_Oper_Type_Del = 3;
    public static final int E_Oper_Type_New = 1;
    public static final int E_Oper_Type_Update = 2;
    public static final int E_RAPID_REPLY = 2;
    public static final int E_REPLY_TYPE_CORP = 1;
    public static final int E_REPLY_TYPE_SINGLE = 2;
    public static final int E_SET_CUS_SCENE_EXPERIENCE = 2;
    public static final int E_SET_CUS_SCENE_FROM_GROUP = 3;
    public static final int E_SET_CUS_SCENE_FROM_GROUP_EXPERIENCE = 4;
    public static final int E_SET_CUS_SCENE_OPER_ADMIN = 1;
    public static final int E_SORT_TYPE_BY_AMPLITUDE_ASC = 4;
    public static final int E_SORT_TYPE_BY_AMPLITUDE_DESC = 3;
    public static final int E_SORT_TYPE_BY_TOTAL_ASC = 2;
    public static final int E_SORT_TYPE_BY_TOTAL_DESC = 1;
    public static final int E_USER_INFO = 3;
    public static final int E_WEB_TYPE = 1;
    public static final int E_WE_APP = 6;
    public static final int GROUP = 1;
    public static final int HOMESCHOOL = 2;
    public static final int INCLUDE = 0;
    /**
     * The IS_ values are single bits, so several states can be set in one int. For example,
     * IS_CONFIRMED | IS_FOLLOW_DELETE = 3.
     */
    public static final int IS_CONFIRMED = 1;
    public static final int IS_CUSTOMER_DELETE = 8;
    public static final int IS_CUSTOMER_FROM_DELMEM = 16;
    public static final int IS_CUSTOMER_HIDE_IN_MAIN_LIST = 64;
    public static final int IS_FOLLOW_DELETE = 2;
    public static final int IS_PRE_DEL_AND_HAS_FOLLOW = 4;
    public static final int NEW_UNSEND = 8;
    public static final int NOTFRIEND = 2;
    public static final int OCCUPATION = 3;
    public static final int OFFICIAL = 0;
    public static final int OUTOFDATE = 6;
    public static final int PERSONAL = 1;
    public static final int QRYSTAT_NORMAL_ADMIN = 3;
    public static final int QRYSTAT_SUB_ADMIN = 2;
    public static final int QRYSTAT_SUPER_ADMIN = 1;
    public static final int ROOM = 3;
    public static final int SENDED = 1;
    public static final int SINGLE = 0;
    public static final int TYPE_COMBINE = 2;
    public static final int TYPE_OFFICIAL = 0;
    public static final int TYPE_PERSONAL = 1;
    public static final int TimingSent = 3;
    public static final int UNCONFIRM = 4;
    public static final int UNSEND = 0;
    public static final int VCODE = 2;

    public static final class AppletInfo extends ExtendableMessageNano<AppletInfo> {
        private static volatile AppletInfo[] _emptyArray;
        public byte[] appId;
        public byte[] name;
        public byte[] pagePath;
        public byte[] username;

        /**
         * clear() sets every field to its default, so byte arrays and strings start non-null.
         */
        public AppletInfo() {
            clear();
        }

        public static AppletInfo[] emptyArray() {
            // Double-checked lazy init. The field is volatile, so a thread that skips the lock
            // still sees a fully built array. The one zero-length array is shared by every caller.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppletInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the end of the input, or until an end-group tag ends this message.
         */
        public static AppletInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppletInfo().mergeFrom(input);
        }

        /**
         * Any parse failure is reported as InvalidProtocolBufferNanoException.
         */
        public static AppletInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AppletInfo) MessageNano.mergeFrom(new AppletInfo(), data);
        }

        public AppletInfo clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.appId = WireFormatNano.EMPTY_BYTES;
            this.pagePath = WireFormatNano.EMPTY_BYTES;
            this.username = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as stale, so it is recomputed after the fields
            // change.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is left out, not only the shared EMPTY_BYTES. This test must stay identical to the
            // one in writeTo.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.appId);
            }
            if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pagePath);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(4, this.username);
            }
            return size;
        }

        @Override
        public AppletInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which ends the message.
                if (tag == 0) {
                    return this;
                }
                // Each tag is (field number << 3) | wire type. Tag 10 is field 1 as
                // length-delimited (wire type 2). Tags 18, 26 and 34 are fields 2, 3 and 4 the
                // same way.
                if (tag == 10) {
                    // Byte fields are replaced, not appended. If a field repeats in the input, the
                    // last occurrence wins.
                    this.name = input.readBytes();
                } else if (tag == 18) {
                    this.appId = input.readBytes();
                } else if (tag == 26) {
                    this.pagePath = input.readBytes();
                } else if (tag != 34) {
                    // Unrecognised tags are kept in unknownFieldData so that super.writeTo can
                    // emit them again. A false result means an end-group tag was read, which stops
                    // parsing this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.username = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order. Default values are skipped, and
            // a reader's clear() restores them.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.appId);
            }
            if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.pagePath);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.username);
            }
            // Unknown fields are written after all known fields, in the order they were read.
            super.writeTo(output);
        }
    }

    public static final class BannerItem extends ExtendableMessageNano<BannerItem> {
        /**
         * Shared zero-length array returned by emptyArray().
         */
        private static volatile BannerItem[] _emptyArray;
        public AppletInfo app;
        public corpAppItem corpApp;
        public long itemId;
        public byte[] itemInfo;
        public String itemName;
        public int itemType;
        public int order;

        public BannerItem() {
            clear();
        }

        public static BannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static BannerItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BannerItem().mergeFrom(input);
        }

        public static BannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BannerItem) MessageNano.mergeFrom(new BannerItem(), data);
        }

        public BannerItem clear() {
            this.itemId = 0;
            this.itemName = "";
            this.itemType = 0;
            this.itemInfo = WireFormatNano.EMPTY_BYTES;
            this.order = 0;
            this.corpApp = null;
            this.app = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // itemId is uint64 held in a signed long. Values above Long.MAX_VALUE read back as
            // negative, but they round-trip unchanged.
            if (this.itemId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.itemId);
            }
            if (!this.itemName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.itemName);
            }
            int itemType = this.itemType;
            if (itemType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, itemType);
            }
            if (!Arrays.equals(this.itemInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.itemInfo);
            }
            int order = this.order;
            if (order != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, order);
            }
            // Nested messages are included only when non-null. A present but empty message still
            // costs its tag plus a zero length byte.
            corpAppItem corpApp = this.corpApp;
            if (corpApp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, corpApp);
            }
            AppletInfo app = this.app;
            if (app != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(9, app);
            }
            return size;
        }

        @Override
        public BannerItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint (1 << 3 | 0). Tags 24 and 40 are fields 3 and 5.
                if (tag == 8) {
                    this.itemId = input.readUInt64();
                } else if (tag == 18) {
                    this.itemName = input.readString();
                } else if (tag == 24) {
                    this.itemType = input.readUInt32();
                } else if (tag == 34) {
                    this.itemInfo = input.readBytes();
                } else if (tag == 40) {
                    this.order = input.readUInt32();
                } else if (tag == 50) {
                    // A repeated field 6 is merged into the existing corpApp instead of replacing
                    // it. This follows protobuf rules for embedded messages.
                    if (this.corpApp == null) {
                        this.corpApp = new corpAppItem();
                    }
                    input.readMessage(this.corpApp);
                } else if (tag != 74) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.app == null) {
                        this.app = new AppletInfo();
                    }
                    input.readMessage(this.app);
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.itemId != 0) {
                output.writeUInt64(1, this.itemId);
            }
            if (!this.itemName.equals("")) {
                output.writeString(2, this.itemName);
            }
            int itemType = this.itemType;
            if (itemType != 0) {
                output.writeUInt32(3, itemType);
            }
            if (!Arrays.equals(this.itemInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.itemInfo);
            }
            int order = this.order;
            if (order != 0) {
                output.writeUInt32(5, order);
            }
            corpAppItem corpApp = this.corpApp;
            if (corpApp != null) {
                output.writeMessage(6, corpApp);
            }
            AppletInfo app = this.app;
            if (app != null) {
                output.writeMessage(9, app);
            }
            super.writeTo(output);
        }
    }

    /**
     * Per-item counters. Every field defaults to zero and is left off the wire while zero.
     */
    public static final class BehaviorDataItem extends ExtendableMessageNano<BehaviorDataItem> {
        private static volatile BehaviorDataItem[] _emptyArray;
        public int applyContactCnt;
        public int applyMinute;
        public double applyProportion;
        public int chatCnt;
        public int customerIncr;
        public int messageCnt;
        public int negativeFeedback;

        public BehaviorDataItem() {
            clear();
        }

        public static BehaviorDataItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BehaviorDataItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static BehaviorDataItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BehaviorDataItem().mergeFrom(input);
        }

        public static BehaviorDataItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BehaviorDataItem) MessageNano.mergeFrom(new BehaviorDataItem(), data);
        }

        public BehaviorDataItem clear() {
            this.chatCnt = 0;
            this.messageCnt = 0;
            this.applyProportion = 0.0d;
            this.applyMinute = 0;
            this.negativeFeedback = 0;
            this.applyContactCnt = 0;
            this.customerIncr = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int chatCnt = this.chatCnt;
            if (chatCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, chatCnt);
            }
            int messageCnt = this.messageCnt;
            if (messageCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, messageCnt);
            }
            // Compares bit patterns, not values, so -0.0 counts as non-default and is written,
            // while only +0.0 is skipped. NaN is also written. writeTo must use the same test, or
            // the size computed here will not match the bytes written.
            if (Double.doubleToLongBits(this.applyProportion) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, this.applyProportion);
            }
            int applyMinute = this.applyMinute;
            if (applyMinute != 0) {
                // Int32 encoding sign-extends, so a negative applyMinute costs 10 bytes on the
                // wire rather than 5.
                size += CodedOutputByteBufferNano.computeInt32Size(4, applyMinute);
            }
            int negativeFeedback = this.negativeFeedback;
            if (negativeFeedback != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, negativeFeedback);
            }
            int applyContactCnt = this.applyContactCnt;
            if (applyContactCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, applyContactCnt);
            }
            int customerIncr = this.customerIncr;
            if (customerIncr != 0) {
                // Like applyMinute, customerIncr is a signed int32, so a negative count is
                // sign-extended to a 10-byte varint.
                return size + CodedOutputByteBufferNano.computeInt32Size(7, customerIncr);
            }
            return size;
        }

        @Override
        public BehaviorDataItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16, 32, 40, 48 and 56 are fields 1, 2, 4, 5, 6 and 7 as varints.
                if (tag == 8) {
                    this.chatCnt = input.readUInt32();
                } else if (tag == 16) {
                    this.messageCnt = input.readUInt32();
                } else if (tag == 25) {
                    this.applyProportion = input.readDouble();
                } else if (tag == 32) {
                    this.applyMinute = input.readInt32();
                } else if (tag == 40) {
                    this.negativeFeedback = input.readUInt32();
                } else if (tag == 48) {
                    this.applyContactCnt = input.readUInt32();
                } else if (tag != 56) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.customerIncr = input.readInt32();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int chatCnt = this.chatCnt;
            if (chatCnt != 0) {
                output.writeUInt32(1, chatCnt);
            }
            int messageCnt = this.messageCnt;
            if (messageCnt != 0) {
                output.writeUInt32(2, messageCnt);
            }
            if (Double.doubleToLongBits(this.applyProportion) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(3, this.applyProportion);
            }
            int applyMinute = this.applyMinute;
            if (applyMinute != 0) {
                output.writeInt32(4, applyMinute);
            }
            int negativeFeedback = this.negativeFeedback;
            if (negativeFeedback != 0) {
                output.writeUInt32(5, negativeFeedback);
            }
            int applyContactCnt = this.applyContactCnt;
            if (applyContactCnt != 0) {
                output.writeUInt32(6, applyContactCnt);
            }
            int customerIncr = this.customerIncr;
            if (customerIncr != 0) {
                output.writeInt32(7, customerIncr);
            }
            super.writeTo(output);
        }
    }
}
