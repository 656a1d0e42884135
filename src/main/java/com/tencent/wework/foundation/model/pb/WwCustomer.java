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
  public static final class BehaviorDataTimeItem extends ExtendableMessageNano<BehaviorDataTimeItem>
  {
    private static volatile BehaviorDataTimeItem[] _emptyArray;
    public BehaviorDataItem data;
    public int timeStamp;

    public BehaviorDataTimeItem()
    {
      clear();
    }

    public static BehaviorDataTimeItem[] emptyArray()
    {
      // Double-checked lazy init. The field is volatile, so a thread that sees it non-null also
      // sees the finished array. The shared array has length zero, so no caller can change its
      // contents.
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataTimeItem[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataTimeItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataTimeItem().mergeFrom(input);
    }

    public static BehaviorDataTimeItem parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      // The byte-array form reports parse failures as InvalidProtocolBufferNanoException, not as a
      // plain IOException.
      return ((BehaviorDataTimeItem)MessageNano.mergeFrom(new BehaviorDataTimeItem(), bytes));
    }

    public BehaviorDataTimeItem clear()
    {
      this.timeStamp = 0;
      this.data = null;
      this.unknownFieldData = null;
      // A cached size of -1 means "not computed", so the next size request recomputes it after a
      // reset.
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.timeStamp != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(1, this.timeStamp);
      if (this.data != null)
        i += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      return i;
    }

    public BehaviorDataTimeItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // A tag is (field number << 3) | wire type. Here 8 is field 1 as a varint and 18 is field
        // 2 as a length-delimited message. Tag 0 means the input has ended.
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          // readUInt32 returns a Java int, so unsigned values above 2147483647 show up as negative
          // numbers.
          this.timeStamp = input.readUInt32();
          break;
        case 18:
          // If field 2 appears again, it merges into the existing data object rather than
          // replacing it, which follows protobuf merge rules for embedded messages.
          if (this.data == null)
            this.data = new BehaviorDataItem();
          input.readMessage(this.data);
          break;
        default:
          // Unknown fields are kept so that super.writeTo can write them back out. A false return
          // means an end-group tag, which ends this message.
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.timeStamp != 0)
        output.writeUInt32(1, this.timeStamp);
      if (this.data != null)
        output.writeMessage(2, this.data);
      // Unknown fields are written last, after all known fields.
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataTimeItemList extends ExtendableMessageNano<BehaviorDataTimeItemList>
  {
    private static volatile BehaviorDataTimeItemList[] _emptyArray;
    public BehaviorDataTimeItem[] items;

    public BehaviorDataTimeItemList()
    {
      clear();
    }

    public static BehaviorDataTimeItemList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataTimeItemList[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataTimeItemList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataTimeItemList().mergeFrom(input);
    }

    public static BehaviorDataTimeItemList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataTimeItemList)MessageNano.mergeFrom(new BehaviorDataTimeItemList(), bytes));
    }

    public BehaviorDataTimeItemList clear()
    {
      // Cleared to the shared empty array rather than null. Size and write still check for null
      // because a caller may assign null directly.
      this.items = BehaviorDataTimeItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.items != null) && (this.items.length > 0))
      {
        int k = 0;
        while (k < this.items.length)
        {
          BehaviorDataTimeItem item = this.items[k];
          j = i;
          // Null entries are skipped here and in writeTo, so the computed size always matches the
          // bytes written.
          if (item != null)
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, item);
          k += 1;
          i = j;
        }
        j = i;
      }
      return j;
    }

    public BehaviorDataTimeItemList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
        {
          // The count includes the tag just read plus any directly following copies of tag 10. The
          // stream position is left where it was, before this item's length.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New items are appended after any existing ones, so merging two inputs joins their
          // lists.
          int k = this.items == null ? 0 : this.items.length;
          BehaviorDataTimeItem[] newItems = new BehaviorDataTimeItem[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, newItems, 0, k);
            j = k;
          }
          // Every item except the last is followed by a readTag. That consumes the next tag 10,
          // which is known to be there because it was counted. The last item is read outside the
          // loop so that the tag after it returns to the outer switch.
          while (j < newItems.length - 1)
          {
            newItems[j] = new BehaviorDataTimeItem();
            input.readMessage(newItems[j]);
            input.readTag();
            j += 1;
          }
          newItems[j] = new BehaviorDataTimeItem();
          input.readMessage(newItems[j]);
          this.items = newItems;
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          BehaviorDataTimeItem item = this.items[i];
          if (item != null)
            output.writeMessage(1, item);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataVidItemList extends ExtendableMessageNano<BehaviorDataVidItemList>
  {
    private static volatile BehaviorDataVidItemList[] _emptyArray;
    public BehaviorDataVidItem[] items;

    public BehaviorDataVidItemList()
    {
      clear();
    }

    public static BehaviorDataVidItemList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataVidItemList[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataVidItemList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataVidItemList().mergeFrom(input);
    }

    public static BehaviorDataVidItemList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataVidItemList)MessageNano.mergeFrom(new BehaviorDataVidItemList(), bytes));
    }

    public BehaviorDataVidItemList clear()
    {
      this.items = BehaviorDataVidItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.items != null) && (this.items.length > 0))
      {
        int k = 0;
        while (k < this.items.length)
        {
          BehaviorDataVidItem item = this.items[k];
          j = i;
          if (item != null)
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, item);
          k += 1;
          i = j;
        }
        j = i;
      }
      return j;
    }

    public BehaviorDataVidItemList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
        {
          // Same append logic as the time-item list. The final item is read outside the loop so
          // the outer switch gets the tag that follows it.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int k = this.items == null ? 0 : this.items.length;
          BehaviorDataVidItem[] newItems = new BehaviorDataVidItem[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, newItems, 0, k);
            j = k;
          }
          while (j < newItems.length - 1)
          {
            newItems[j] = new BehaviorDataVidItem();
            input.readMessage(newItems[j]);
            input.readTag();
            j += 1;
          }
          newItems[j] = new BehaviorDataVidItem();
          input.readMessage(newItems[j]);
          this.items = newItems;
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          BehaviorDataVidItem item = this.items[i];
          if (item != null)
            output.writeMessage(1, item);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataVidItem extends ExtendableMessageNano<BehaviorDataVidItem>
  {
    private static volatile BehaviorDataVidItem[] _emptyArray;
    public BehaviorDataItem data;
    public long vid;

    public BehaviorDataVidItem()
    {
      clear();
    }

    public static BehaviorDataVidItem[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataVidItem[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataVidItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataVidItem().mergeFrom(input);
    }

    public static BehaviorDataVidItem parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataVidItem)MessageNano.mergeFrom(new BehaviorDataVidItem(), bytes));
    }

    public BehaviorDataVidItem clear()
    {
      this.vid = 0L;
      this.data = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // A vid with the top bit set, meaning an unsigned value above Long.MAX_VALUE, takes the full
      // 10 varint bytes.
      if (this.vid != 0L)
        i += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      if (this.data != null)
        i += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      return i;
    }

    public BehaviorDataVidItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          // readUInt64 returns a signed long, so values above Long.MAX_VALUE appear negative.
          this.vid = input.readUInt64();
          break;
        case 18:
          if (this.data == null)
            this.data = new BehaviorDataItem();
          input.readMessage(this.data);
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L)
        output.writeUInt64(1, this.vid);
      if (this.data != null)
        output.writeMessage(2, this.data);
      super.writeTo(output);
    }
  }

  public static final class CancelGroupMsgReq extends ExtendableMessageNano<CancelGroupMsgReq>
  {
    private static volatile CancelGroupMsgReq[] _emptyArray;
    public long msgid;
    public int sendtype;

    public CancelGroupMsgReq()
    {
      clear();
    }

    public static CancelGroupMsgReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CancelGroupMsgReq[0];
        }
      return _emptyArray;
    }

    public static CancelGroupMsgReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CancelGroupMsgReq().mergeFrom(input);
    }

    public static CancelGroupMsgReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((CancelGroupMsgReq)MessageNano.mergeFrom(new CancelGroupMsgReq(), bytes));
    }

    public CancelGroupMsgReq clear()
    {
      this.msgid = 0L;
      this.sendtype = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.msgid != 0L)
        i += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
      if (this.sendtype != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(2, this.sendtype);
      return i;
    }

    public CancelGroupMsgReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // 8 is field 1 (msgid) as a varint and 16 is field 2 (sendtype) as a varint.
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          this.msgid = input.readUInt64();
          break;
        case 16:
          this.sendtype = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.msgid != 0L)
        output.writeUInt64(1, this.msgid);
      if (this.sendtype != 0)
        output.writeUInt32(2, this.sendtype);
      super.writeTo(output);
    }
  }

  public static final class CancelGroupMsgRsp extends ExtendableMessageNano<CancelGroupMsgRsp>
  {
    private static volatile CancelGroupMsgRsp[] _emptyArray;
    public boolean canCancel;

    public CancelGroupMsgRsp()
    {
      clear();
    }

    public static CancelGroupMsgRsp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CancelGroupMsgRsp[0];
        }
      return _emptyArray;
    }

    public static CancelGroupMsgRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CancelGroupMsgRsp().mergeFrom(input);
    }

    public static CancelGroupMsgRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((CancelGroupMsgRsp)MessageNano.mergeFrom(new CancelGroupMsgRsp(), bytes));
    }

    public CancelGroupMsgRsp clear()
    {
      this.canCancel = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // The bool is counted only when true, because false is the default and is never sent.
      if (this.canCancel)
        i += CodedOutputByteBufferNano.computeBoolSize(1, this.canCancel);
      return i;
    }

    public CancelGroupMsgRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          this.canCancel = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.canCancel)
        output.writeBool(1, this.canCancel);
      super.writeTo(output);
    }
  }

  public static final class ChildGroupList extends ExtendableMessageNano<ChildGroupList>
  {
    private static volatile ChildGroupList[] _emptyArray;
    public long[] childrenGroupIds;

    public ChildGroupList()
    {
      clear();
    }

    public static ChildGroupList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ChildGroupList[0];
        }
      return _emptyArray;
    }

    public static ChildGroupList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ChildGroupList().mergeFrom(input);
    }

    public static ChildGroupList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((ChildGroupList)MessageNano.mergeFrom(new ChildGroupList(), bytes));
    }

    public ChildGroupList clear()
    {
      this.childrenGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.childrenGroupIds != null) && (this.childrenGroupIds.length > 0))
      {
        j = 0;
        int k = 0;
        while (k < this.childrenGroupIds.length)
        {
          j += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.childrenGroupIds[k]);
          k += 1;
        }
        // Values are sized as unpacked, each with its own tag. The tag for field 1 as a varint
        // takes one byte, hence one extra byte per value. Example: ids {1, 300} give 1 + 2 value
        // bytes plus 2 tag bytes, for 5 in total.
        j = i + j + this.childrenGroupIds.length * 1;
      }
      return j;
    }

    public ChildGroupList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
        {
          // unpacked repeated values, one tag per value
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          // Values are appended to existing ids, so both unpacked and packed occurrences add to
          // the same array.
          int k = this.childrenGroupIds == null ? 0 : this.childrenGroupIds.length;
          long[] newIds = new long[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.childrenGroupIds, 0, newIds, 0, k);
            j = k;
          }
          while (j < newIds.length - 1)
          {
            newIds[j] = input.readUInt64();
            input.readTag();
            j += 1;
          }
          newIds[j] = input.readUInt64();
          this.childrenGroupIds = newIds;
          break;
        }
        case 10:
        {
          // packed repeated values: count them first, then read them
          int limit = input.pushLimit(input.readRawVarint32());
          // The start position is saved so the values can be read a second time. The first pass
          // only counts them to size the array exactly.
          int position = input.getPosition();
          int count = 0;
          // The limit stops reading at the end of the packed block, so the count never includes
          // bytes from the following field.
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          // Rewinding to the saved position lets the second pass read the same values into the
          // array.
          input.rewindToPosition(position);
          int k = this.childrenGroupIds == null ? 0 : this.childrenGroupIds.length;
          long[] newIds = new long[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.childrenGroupIds, 0, newIds, 0, k);
            j = k;
          }
          while (j < newIds.length)
          {
            newIds[j] = input.readUInt64();
            j += 1;
          }
          this.childrenGroupIds = newIds;
          // The limit must be popped only after every packed value is read, restoring the
          // enclosing message's limit. Popping early would let reads run past the block.
          input.popLimit(limit);
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.childrenGroupIds != null) && (this.childrenGroupIds.length > 0))
      {
        int i = 0;
        while (i < this.childrenGroupIds.length)
        {
          // Always written unpacked, one tag per value, even though mergeFrom also accepts the
          // packed form. The size computation assumes this layout.
          output.writeUInt64(1, this.childrenGroupIds[i]);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }

    public final static class ClientServiceGroupMetaListStore extends
            ExtendableMessageNano<ClientServiceGroupMetaListStore>
    {

        /**
         * Volatile so that the double-checked lazy init in emptyArray() publishes the array safely
         * to other threads.
         */
        private static volatile ClientServiceGroupMetaListStore[] _emptyArray;

        public ClientServiceGroupMetaListStore()
        {
            super();
            clear();
        }

        public static ClientServiceGroupMetaListStore[] emptyArray()
        {
            // Checking once outside the shared lock and again inside means the lock is only taken
            // until the first call has created the array.
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new ClientServiceGroupMetaListStore[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A null entry in either array is skipped on write and in the size count, so it never
         * reaches the wire.
         */
        public ServiceGroupData[] adminList;
        public ServiceGroupData[] chargeList;
        /**
         * Sent as uint64. A negative long is still written, as a large unsigned varint.
         */
        public long adminListVersion;
        public long chargeListVersion;

        public ClientServiceGroupMetaListStore clear()
        {
            adminList = ServiceGroupData.emptyArray();
            chargeList = ServiceGroupData.emptyArray();
            adminListVersion = 0L;
            chargeListVersion = 0L;
            unknownFieldData = null;
            // A value of -1 marks the cached size as stale, so the next getSerializedSize()
            // recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            // The rule for which fields to skip here must match computeSerializedSize() exactly.
            // Otherwise the length prefix written for this message no longer matches its bytes.
            if (this.adminList != null && this.adminList.length > 0)
            {
                for (int i = 0; i < this.adminList.length; i++)
                {
                    ServiceGroupData element = this.adminList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.chargeList != null && this.chargeList.length > 0)
            {
                for (int i = 0; i < this.chargeList.length; i++)
                {
                    ServiceGroupData element = this.chargeList[i];
                    if (element != null)
                    {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.adminListVersion != 0L)
            {
                output.writeUInt64(3, this.adminListVersion);
            }
            if (this.chargeListVersion != 0L)
            {
                output.writeUInt64(4, this.chargeListVersion);
            }
            // Unknown fields kept from parsing are written after the known ones, so they survive a
            // parse and write round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            // The base size covers the unknown fields that super.writeTo() emits.
            int size = super.computeSerializedSize();
            if (this.adminList != null && this.adminList.length > 0)
            {
                for (int i = 0; i < this.adminList.length; i++)
                {
                    ServiceGroupData element = this.adminList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            if (this.chargeList != null && this.chargeList.length > 0)
            {
                for (int i = 0; i < this.chargeList.length; i++)
                {
                    ServiceGroupData element = this.chargeList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                2, element);
                    }
                }
            }
            if (this.adminListVersion != 0L)
            {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        this.adminListVersion);
            }
            if (this.chargeListVersion != 0L)
            {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        this.chargeListVersion);
            }
            return size;
        }

        @Override
        public ClientServiceGroupMetaListStore mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException
        {
            // The loop reads tags until the end of the input (tag 0) or an end-group tag. Fields
            // may come in any order, and a later value of a scalar field replaces an earlier one.
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    // The default branch sits before the numbered cases, but a switch matches by
                    // value, so the order has no effect.
                    default:
                    {
                        // storeUnknownField() returns false on an end-group tag, which ends this
                        // message. Any other unknown field is kept in unknownFieldData.
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Each tag is (field number << 3) | wire type. For example 10 = (1 << 3) | 2,
                    // a length-delimited field 1, and 24 = (3 << 3) | 0, a varint field 3.
                    case 10:
                    {
                        // The result counts this element plus every immediately following element
                        // with the same tag. The input is left positioned at this element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // Elements are appended to any entries already present, so merging into a
                        // filled message concatenates the lists rather than replacing them.
                        int i = this.adminList == null ? 0 : this.adminList.length;
                        ServiceGroupData[] newArray = new ServiceGroupData[i
                                + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.adminList, 0, newArray, 0, i);
                        }
                        // A tag is read between elements but not after the last one. That leaves
                        // the next field's tag for the outer loop to read. For example, with
                        // arrayLength 3 and an empty list, slots 0 and 1 are filled in the loop
                        // and slot 2 after it.
                        for (; i < newArray.length - 1; i++)
                        {
                            newArray[i] = new ServiceGroupData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        this.adminList = newArray;
                        break;
                    }
                    case 18:
                    {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 18);
                        // This follows the same append-and-read pattern as adminList above, keyed
                        // on tag 18 (field 2, length-delimited).
                        int i = this.chargeList == null ? 0 : this.chargeList.length;
                        ServiceGroupData[] newArray = new ServiceGroupData[i
                                + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.chargeList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++)
                        {
                            newArray[i] = new ServiceGroupData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        this.chargeList = newArray;
                        break;
                    }
                    case 24:
                    {
                        this.adminListVersion = input.readUInt64();
                        break;
                    }
                    case 32:
                    {
                        this.chargeListVersion = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static ClientServiceGroupMetaListStore parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(
                    new ClientServiceGroupMetaListStore(), data);
        }

        /**
         * Reading continues until the input ends or an end-group tag appears, not only up to one
         * message boundary.
         */
        public static ClientServiceGroupMetaListStore parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new ClientServiceGroupMetaListStore().mergeFrom(input);
        }
    }

    public final static class CorpServiceActionMsg extends
            ExtendableMessageNano<CorpServiceActionMsg>
    {
        /**
         * ActionTypeCmd equals the field default 0, so a message carrying it omits field 1 and
         * reads back as 0 either way.
         */
        public final static int ActionTypeCmd = 0;
        public final static int ActionTypeOpenNative = 1;

        /**
         * OpenNativeTypeCustomViP is 0 as well, so it is likewise never written out.
         */
        public final static int OpenNativeTypeCustomViP = 0;
        public final static int OpenNativeTypeDoorService = 1;

        private static volatile CorpServiceActionMsg[] _emptyArray;

        public CorpServiceActionMsg()
        {
            super();
            clear();
        }

        public static CorpServiceActionMsg[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceActionMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int actionType;
        public int openNativeType;
        /**
         * Starts as the shared EMPTY_BYTES array, and that array must never be modified in place.
         */
        public byte[] cmdContent;

        public CorpServiceActionMsg clear()
        {
            actionType = 0;
            openNativeType = 0;
            cmdContent = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            if (this.actionType != 0)
            {
                output.writeUInt32(1, this.actionType);
            }
            if (this.openNativeType != 0)
            {
                output.writeUInt32(2, this.openNativeType);
            }
            // The comparison is by content, so any zero-length array is treated as unset and
            // skipped, not only the shared EMPTY_BYTES.
            if (!Arrays.equals(this.cmdContent, WireFormatNano.EMPTY_BYTES))
            {
                output.writeBytes(3, this.cmdContent);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.actionType != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.actionType);
            }
            if (this.openNativeType != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.openNativeType);
            }
            if (!Arrays.equals(this.cmdContent, WireFormatNano.EMPTY_BYTES))
            {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.cmdContent);
            }
            return size;
        }

        @Override
        public CorpServiceActionMsg mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        // An unrecognised tag, including a known field number sent with an
                        // unexpected wire type, is kept as unknown data and not decoded.
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        // This reads the value as a uint32 varint into an int. Values above
                        // Integer.MAX_VALUE come back negative.
                        this.actionType = input.readUInt32();
                        break;
                    }
                    case 16:
                    {
                        this.openNativeType = input.readUInt32();
                        break;
                    }
                    case 26:
                    {
                        this.cmdContent = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static CorpServiceActionMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceActionMsg(), data);
        }

        public static CorpServiceActionMsg parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceActionMsg().mergeFrom(input);
        }
    }

    public final static class CorpServiceEntryButtonStyle extends
            ExtendableMessageNano<CorpServiceEntryButtonStyle>
    {

        private static volatile CorpServiceEntryButtonStyle[] _emptyArray;

        public CorpServiceEntryButtonStyle()
        {
            super();
            clear();
        }

        public static CorpServiceEntryButtonStyle[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceEntryButtonStyle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String iconUrl;
        public String nameZh;
        public String nameEn;
        public String nameHk;

        public CorpServiceEntryButtonStyle clear()
        {
            type = 0;
            // Strings default to "" rather than null, and the empty-string checks in writeTo()
            // rely on that.
            iconUrl = "";
            nameZh = "";
            nameEn = "";
            nameHk = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            if (this.type != 0)
            {
                output.writeUInt32(1, this.type);
            }
            // An empty string is never sent. A receiver cannot tell "" apart from an unset field.
            if (!this.iconUrl.equals(""))
            {
                output.writeString(2, this.iconUrl);
            }
            if (!this.nameZh.equals(""))
            {
                output.writeString(3, this.nameZh);
            }
            if (!this.nameEn.equals(""))
            {
                output.writeString(4, this.nameEn);
            }
            if (!this.nameHk.equals(""))
            {
                output.writeString(5, this.nameHk);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.type != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.type);
            }
            if (!this.iconUrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.iconUrl);
            }
            if (!this.nameZh.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.nameZh);
            }
            if (!this.nameEn.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.nameEn);
            }
            if (!this.nameHk.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.nameHk);
            }
            return size;
        }

        @Override
        public CorpServiceEntryButtonStyle mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 18:
                    {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 26:
                    {
                        this.nameZh = input.readString();
                        break;
                    }
                    case 34:
                    {
                        this.nameEn = input.readString();
                        break;
                    }
                    case 42:
                    {
                        this.nameHk = input.readString();
                        break;
                    }
                }
            }
        }

        public static CorpServiceEntryButtonStyle parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceEntryButtonStyle(),
                    data);
        }

        public static CorpServiceEntryButtonStyle parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceEntryButtonStyle().mergeFrom(input);
        }
    }

    public final static class CorpServiceEntryInfo extends
            ExtendableMessageNano<CorpServiceEntryInfo>
    {

        private static volatile CorpServiceEntryInfo[] _emptyArray;

        public CorpServiceEntryInfo()
        {
            super();
            clear();
        }

        public static CorpServiceEntryInfo[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceEntryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean show;
        /**
         * Null means the field is absent. Unlike the scalar fields, a present but empty button is
         * still written, as a zero-length message.
         */
        public CorpServiceEntryButtonStyle button;

        public CorpServiceEntryInfo clear()
        {
            show = false;
            button = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            // When show is false, field 1 is omitted, so a reader gets false whether it was sent
            // or not.
            if (this.show != false)
            {
                output.writeBool(1, this.show);
            }
            if (this.button != null)
            {
                output.writeMessage(2, this.button);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.show != false)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.show);
            }
            if (this.button != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.button);
            }
            return size;
        }

        @Override
        public CorpServiceEntryInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        this.show = input.readBool();
                        break;
                    }
                    case 18:
                    {
                        // A repeated field 2 merges into the existing button instead of replacing
                        // it. Later scalar values overwrite earlier ones, while unset ones keep
                        // what was there.
                        if (this.button == null)
                        {
                            this.button = new CorpServiceEntryButtonStyle();
                        }
                        input.readMessage(this.button);
                        break;
                    }
                }
            }
        }

        /**
         * Creates a fresh instance, so no state from earlier parses leaks into the result.
         */
        public static CorpServiceEntryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceEntryInfo(), data);
        }

        public static CorpServiceEntryInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceEntryInfo().mergeFrom(input);
        }
    }
    final class CreateGroupMsgReq extends ExtendableMessageNano<CreateGroupMsgReq> {
        private static volatile CreateGroupMsgReq[] _emptyArray;
        public GroupSendMode mode;
        public GroupSendData[] contentlist;
        public int groupsendtype;
        public int businessType;
        public int laterTimestamp;
        public long id;

        /**
         * The array is created lazily under the shared nano lock. The volatile field lets the
         * unlocked first check see a fully published array, and every caller receives the same
         * zero-length instance.
         */
        public static CreateGroupMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGroupMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateGroupMsgReq() {
            clear();
        }

        public CreateGroupMsgReq clear() {
            mode = null;
            // Starts as the shared empty array rather than null, so loops over contentlist need no
            // null check after clear().
            contentlist = GroupSendData.emptyArray();
            groupsendtype = 0;
            businessType = 0;
            laterTimestamp = 0;
            id = 0l;
            unknownFieldData = null;
            // A cachedSize of -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields holding 0 or null are not written, so a receiver cannot tell zero from
            // absent. Both read back as the defaults set by clear().
            if (this.mode != null) {
                output.writeMessage(1, this.mode);
            }
            if (this.contentlist != null && this.contentlist.length > 0) {
                for (int i = 0; i < this.contentlist.length; i++) {
                    GroupSendData element = this.contentlist[i];
                    // Null entries are skipped here and in computeSerializedSize. Both methods
                    // must skip the same entries or the sizes they report will disagree.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.groupsendtype != 0) {
                output.writeUInt32(3, this.groupsendtype);
            }
            if (this.businessType != 0) {
                output.writeUInt32(4, this.businessType);
            }
            if (this.laterTimestamp != 0) {
                // Values are held in a signed int. A uint32 above 2^31 - 1 appears here as a
                // negative int and is still written as an unsigned varint.
                output.writeUInt32(5, this.laterTimestamp);
            }
            if (this.id != 0L) {
                output.writeUInt64(6, this.id);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the stored unknown fields, so that the result matches what
            // writeTo emits.
            int size = super.computeSerializedSize();
            if (this.mode != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.mode);
            }
            if (this.contentlist != null && this.contentlist.length > 0) {
                for (int i = 0; i < this.contentlist.length; i++) {
                    GroupSendData element = this.contentlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.groupsendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.groupsendtype);
            }
            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.businessType);
            }
            if (this.laterTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.laterTimestamp);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.id);
            }
            return size;
        }

        @Override
        public CreateGroupMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        // If mode is already set, readMessage merges into it. A second field-1
                        // occurrence therefore updates the existing message rather than replacing
                        // it.
                        if (this.mode == null) {
                            this.mode = new GroupSendMode();
                        }
                        input.readMessage(this.mode);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with the length-delimited wire type. Consecutive
                        // entries are gathered into one larger array in a single pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.contentlist == null ? 0 : this.contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.contentlist, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next element's tag. The last element's trailing tag is left for the
                        // while loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        this.contentlist = newArray;
                        break;
                    }
                    case 24: {
                        this.groupsendtype = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.businessType = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.laterTimestamp = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.id = input.readUInt64();
                        break;
                    }
                    default: {
                        // storeUnknownField keeps fields this class does not know so they are
                        // written back out by super.writeTo. It returns false on an end-group tag,
                        // which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
         * returning a partly filled message.
         */
        public static CreateGroupMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGroupMsgReq(), data);
        }

        /**
         * Reads until the input ends or an end-group tag is met, so the caller must bound the
         * input to this message.
         */
        public static CreateGroupMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateGroupMsgReq().mergeFrom(input);
        }
    }


    final class CreateGroupMsgRsp extends ExtendableMessageNano<CreateGroupMsgRsp> {
        private static volatile CreateGroupMsgRsp[] _emptyArray;
        public long msgid;

        public static CreateGroupMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGroupMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateGroupMsgRsp() {
            clear();
        }

        public CreateGroupMsgRsp clear() {
            msgid = 0l;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only field 1 exists. A msgid of 0 is not sent and reads back as 0.
            if (this.msgid != 0L) {
                output.writeUInt64(1, this.msgid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }
            return size;
        }

        @Override
        public CreateGroupMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.msgid = input.readUInt64();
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

        public static CreateGroupMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGroupMsgRsp(), data);
        }

        public static CreateGroupMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateGroupMsgRsp().mergeFrom(input);
        }
    }


    final class CurrentStatisticQuery extends ExtendableMessageNano<CurrentStatisticQuery> {
        private static volatile CurrentStatisticQuery[] _emptyArray;
        public long[] vidList;
        public long[] partyidList;
        public int batchlimit;
        public int startIndex;
        public int sortType;
        public int subType;
        public int adminstat;
        public long groupId;
        public labelItem[] itemlist;

        public static CurrentStatisticQuery[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CurrentStatisticQuery[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CurrentStatisticQuery() {
            clear();
        }

        public CurrentStatisticQuery clear() {
            // The shared empty long array keeps writeTo and computeSerializedSize from looping
            // when nothing is set.
            vidList = WireFormatNano.EMPTY_LONG_ARRAY;
            partyidList = WireFormatNano.EMPTY_LONG_ARRAY;
            batchlimit = 0;
            startIndex = 0;
            sortType = 0;
            subType = 0;
            adminstat = 0;
            groupId = 0L;
            itemlist = labelItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vidList != null && this.vidList.length > 0) {
                for (int i = 0; i < this.vidList.length; i++) {
                    // Written one tag per element, not packed. mergeFrom accepts both the unpacked
                    // and the packed forms.
                    output.writeUInt64(1, this.vidList[i]);
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    output.writeUInt64(2, this.partyidList[i]);
                }
            }
            if (this.batchlimit != 0) {
                output.writeUInt32(3, this.batchlimit);
            }
            if (this.startIndex != 0) {
                output.writeUInt32(4, this.startIndex);
            }
            if (this.sortType != 0) {
                // Written as int32, so a negative sortType or subType encodes as a 10-byte varint
                // rather than 5 bytes.
                output.writeInt32(5, this.sortType);
            }
            if (this.subType != 0) {
                output.writeInt32(6, this.subType);
            }
            if (this.adminstat != 0) {
                output.writeUInt32(7, this.adminstat);
            }
            if (this.groupId != 0L) {
                output.writeUInt64(8, this.groupId);
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    labelItem element = this.itemlist[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vidList != null && this.vidList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vidList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vidList[i]);
                }
                size += dataSize;
                // Each element is written unpacked with its own tag, and the tags for fields 1 and
                // 2 (8 and 16) each fit in one byte. For example, vidList {1, 300} takes 1 + 2
                // varint bytes plus 2 tag bytes, 5 in total. This must match the per-element
                // writes in writeTo.
                size += 1 * this.vidList.length;
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyidList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyidList[i]);
                }
                size += dataSize;
                size += 1 * this.partyidList.length;
            }
            if (this.batchlimit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.batchlimit);
            }
            if (this.startIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.startIndex);
            }
            if (this.sortType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sortType);
            }
            if (this.subType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.subType);
            }
            if (this.adminstat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.adminstat);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.groupId);
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    labelItem element = this.itemlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CurrentStatisticQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength counts how many consecutive tag-8 entries
                        // follow, then rewinds. The loop below reads the tag between elements but
                        // not after the last one, so the next readTag in the while loop sees the
                        // following field. For example, three values for field 1 in a row give
                        // arrayLength 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vidList == null ? 0 : this.vidList.length;
                        // Repeated fields append to whatever is already present instead of
                        // replacing it, so calling mergeFrom twice on the same object accumulates
                        // elements. Call clear() first to parse into a fresh list.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.vidList = newArray;
                        break;
                    }
                    case 10: {
                        // Packed form of vidList: the tag 10 is field 1 with the length-delimited
                        // wire type. The elements are counted by reading varints up to the pushed
                        // limit, then the position is rewound and they are read again into an
                        // array of exactly that size. The same field may also arrive unpacked as
                        // tag 8, and both forms append to the same array.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.vidList == null ? 0 : this.vidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vidList = newArray;
                        // Restores the enclosing limit. Without it, later fields would be cut off
                        // at the end of this packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.partyidList = newArray;
                        break;
                    }
                    case 18: {
                        // Packed form of partyidList (field 2, wire type 2). This same tag, 18,
                        // means contentlist messages in CreateGroupMsgReq, because tags are only
                        // meaningful within their own message.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partyidList = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        this.batchlimit = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.startIndex = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.sortType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.subType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.adminstat = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 74: {
                        // Tag 74 is field 9 with the length-delimited wire type. Each labelItem is
                        // a nested message read in full by readMessage.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.itemlist == null ? 0 : this.itemlist.length;
                        labelItem[] newArray = new labelItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.itemlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new labelItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new labelItem();
                        input.readMessage(newArray[i]);
                        this.itemlist = newArray;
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

        public static CurrentStatisticQuery parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CurrentStatisticQuery(), data);
        }

        public static CurrentStatisticQuery parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CurrentStatisticQuery().mergeFrom(input);
        }
    }
  public final static class CustmerListGroupData extends ExtendableMessageNano<CustmerListGroupData> {

    private static volatile CustmerListGroupData[] _emptyArray;
    /**
     * The zero-length array holds nothing, so one instance can be shared by every caller and by
     * clear. The volatile field with a second null check under the lock creates it at most once.
     */
    public static CustmerListGroupData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustmerListGroupData[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated CustomerListGroup data = 1;
    public CustomerListGroup[] data;

    public CustmerListGroupData() {
      clear();
    }

    public CustmerListGroupData clear() {
      // Fields start as an empty array, not null, but writeTo and computeSerializedSize still
      // accept null.
      data = CustomerListGroup.emptyArray();
      unknownFieldData = null;
      // -1 marks the cached size as stale. It must be reset whenever fields change through clear.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (data != null && data.length > 0) {
        // Null slots are skipped here and in computeSerializedSize. Both loops must keep the same
        // rule or the cached size will not match the bytes written.
        for (int i = 0; i < data.length; i++) {
          CustomerListGroup element = data[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields kept from parsing are written after the known ones, so they are not lost on
      // re-serialisation.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The base size covers stored unknown fields. Each known field is added on top.
      int size = super.computeSerializedSize();
      if (data != null && data.length > 0) {
        for (int i = 0; i < data.length; i++) {
          CustomerListGroup element = data[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CustmerListGroupData mergeFrom(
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
            // This counts the run of consecutive tag-10 entries starting at the current one and
            // leaves input at the first element. It is at least 1, so the final unguarded read
            // below always has a slot.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Existing elements are kept and new ones are appended. Merging twice concatenates
            // repeated fields instead of replacing them.
            int i = data == null ? 0 : data.length;
            CustomerListGroup[] newArray = new CustomerListGroup[i + arrayLength];
            if (i != 0) {
              System.arraycopy(data, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a tag already known to repeat the same
            // field. readTag only consumes it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CustomerListGroup();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CustomerListGroup();
            input.readMessage(newArray[i]);
            data = newArray;
            break;
          }
        }
      }
    }

    /**
     * Malformed or truncated bytes raise InvalidProtocolBufferNanoException rather than returning
     * a partial message.
     */
    public static CustmerListGroupData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustmerListGroupData(), data);
    }

    /**
     * This reads until tag 0 or an end-group tag, so the caller must bound the input to one
     * message.
     */
    public static CustmerListGroupData parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustmerListGroupData().mergeFrom(input);
    }
  }

  public final static class CustomerGetFilterLabelResult extends ExtendableMessageNano<CustomerGetFilterLabelResult> {

    private static volatile CustomerGetFilterLabelResult[] _emptyArray;
    public static CustomerGetFilterLabelResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerGetFilterLabelResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // bool need_filter = 1;
    public boolean needFilter;
    // repeated uint64 valid_label_ids = 2;
    public long[] validLabelIds;

    public CustomerGetFilterLabelResult() {
      clear();
    }

    public CustomerGetFilterLabelResult clear() {
      needFilter = false;
      validLabelIds = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      // Default values (false, 0, empty) are not written. A round trip therefore cannot tell an
      // absent field from one set to its default.
      if (needFilter != false) {
        output.writeBool(1, needFilter);
      }
      if (validLabelIds != null && validLabelIds.length > 0) {
        for (int i = 0; i < validLabelIds.length; i++) {
          output.writeUInt64(2, validLabelIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (needFilter != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, needFilter);
      }
      if (validLabelIds != null && validLabelIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < validLabelIds.length; i++) {
          long element = validLabelIds[i];
          dataSize += CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(element);
        }
        size += dataSize;
        // Unpacked encoding puts a one-byte tag (16) before every element. For ids {1, 300} that
        // is 1 + 2 data bytes plus 2 tag bytes, 5 in all.
        size += 1 * validLabelIds.length;
      }
      return size;
    }

    @Override
    public CustomerGetFilterLabelResult mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input or the current length limit is exhausted.
          case 0:
            return this;
          default: {
            // storeUnknownField returns false on an end-group tag, which ends this message without
            // consuming more input.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            needFilter = input.readBool();
            break;
          }
          case 16: {
            // This is the unpacked form: one tag-16 varint per id. Consecutive ones are grouped
            // into a single array growth.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = validLabelIds == null ? 0 : validLabelIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(validLabelIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            validLabelIds = newArray;
            break;
          }
          // Field 2 may also arrive packed as one length-delimited run (tag 18 = 2 << 3 | 2). Both
          // forms are accepted and appended, but writeTo only ever emits the unpacked form.
          case 18: {
            int length = input.readRawVarint32();
            // The limit stops the counting and reading at the end of the packed payload. popLimit
            // must restore it before the next tag is read.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Pass one only counts the varints inside the limit so the array can be sized exactly.
            // Pass two rewinds and reads them again.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = validLabelIds == null ? 0 : validLabelIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(validLabelIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            validLabelIds = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static CustomerGetFilterLabelResult parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerGetFilterLabelResult(), data);
    }

    public static CustomerGetFilterLabelResult parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerGetFilterLabelResult().mergeFrom(input);
    }
  }

  public final static class CustomerListGroup extends ExtendableMessageNano<CustomerListGroup> {

    private static volatile CustomerListGroup[] _emptyArray;
    public static CustomerListGroup[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerListGroup[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated CustomerRelationInfo customer_relationindex_list = 1;
    public CustomerRelationInfo[] customerRelationindexList;
    // int32 next_start = 2;
    public int nextStart;
    // uint64 group_id = 3;
    public long groupId;
    // uint32 custmer_relation_type = 4;
    public int custmerRelationType;

    public CustomerListGroup() {
      clear();
    }

    public CustomerListGroup clear() {
      customerRelationindexList = CustomerRelationInfo.emptyArray();
      nextStart = 0;
      groupId = 0L;
      custmerRelationType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (customerRelationindexList != null && customerRelationindexList.length > 0) {
        for (int i = 0; i < customerRelationindexList.length; i++) {
          CustomerRelationInfo element = customerRelationindexList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (nextStart != 0) {
        // A negative nextStart is sign-extended and costs 10 bytes on the wire. computeInt32Size
        // counts the same.
        output.writeInt32(2, nextStart);
      }
      if (groupId != 0L) {
        output.writeUInt64(3, groupId);
      }
      if (custmerRelationType != 0) {
        // The int is written as unsigned. Negative Java values come back as the same bit pattern,
        // not as a small number.
        output.writeUInt32(4, custmerRelationType);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (customerRelationindexList != null && customerRelationindexList.length > 0) {
        for (int i = 0; i < customerRelationindexList.length; i++) {
          CustomerRelationInfo element = customerRelationindexList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (nextStart != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, nextStart);
      }
      if (groupId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, groupId);
      }
      if (custmerRelationType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, custmerRelationType);
      }
      return size;
    }

    @Override
    public CustomerListGroup mergeFrom(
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
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = customerRelationindexList == null ? 0 : customerRelationindexList.length;
            CustomerRelationInfo[] newArray = new CustomerRelationInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(customerRelationindexList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CustomerRelationInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CustomerRelationInfo();
            input.readMessage(newArray[i]);
            customerRelationindexList = newArray;
            break;
          }
          case 16: {
            nextStart = input.readInt32();
            break;
          }
          case 24: {
            groupId = input.readUInt64();
            break;
          }
          case 32: {
            custmerRelationType = input.readUInt32();
            break;
          }
        }
      }
    }

    public static CustomerListGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerListGroup(), data);
    }

    public static CustomerListGroup parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerListGroup().mergeFrom(input);
    }
  }

  public final static class CustomerPair extends ExtendableMessageNano<CustomerPair> {

    private static volatile CustomerPair[] _emptyArray;
    public static CustomerPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerPair[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 customer_id = 1;
    public long customerId;
    // uint64 vid = 2;
    public long vid;
    // bytes customer_remark = 3;
    public byte[] customerRemark;
    // bytes customer_desc = 4;
    public byte[] customerDesc;

    public CustomerPair() {
      clear();
    }

    public CustomerPair clear() {
      customerId = 0L;
      vid = 0L;
      customerRemark = WireFormatNano.EMPTY_BYTES;
      customerDesc = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (customerId != 0L) {
        output.writeUInt64(1, customerId);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      // An empty remark is treated as absent and not written, so it reads back as EMPTY_BYTES.
      if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, customerRemark);
      }
      if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, customerDesc);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (customerId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, customerId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
      }
      if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, customerRemark);
      }
      if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, customerDesc);
      }
      return size;
    }

    @Override
    public CustomerPair mergeFrom(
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
            customerId = input.readUInt64();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
          case 26: {
            // A repeated occurrence of a scalar or bytes field replaces the earlier value, so the
            // last one wins.
            customerRemark = input.readBytes();
            break;
          }
          case 34: {
            customerDesc = input.readBytes();
            break;
          }
        }
      }
    }

    public static CustomerPair parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerPair(), data);
    }

    public static CustomerPair parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerPair().mergeFrom(input);
    }
  }

	public final static class CustomerRelationInfo extends
			ExtendableMessageNano<CustomerRelationInfo> {

		private static volatile CustomerRelationInfo[] _emptyArray;

		public static CustomerRelationInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				// Double-checked locking: the field is volatile, so a thread that sees it non-null
				// also sees the finished array. All callers share one zero-length instance, and
				// that instance cannot be changed.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerRelationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// uint64 customer_id = 1;
		public long customerId;
		// uint64 seq = 2;
		public long seq;
		// uint64 follow_vid = 3;
		public long followVid;
		// uint32 create_time = 4;
		public int createTime;
		// uint32 update_time = 5;
		public int updateTime;
		// uint32 shift_time = 6;
		public int shiftTime;
		// uint64 predecessor_vid = 7;
		public long predecessorVid;
		// uint32 relation_flag = 8;
		public int relationFlag;
		// CustomerTagInfo cur_tag_info = 9;
		public CustomerTagInfo curTagInfo;
		// uint64 data_version = 10;
		public long dataVersion;
		// CustomerTagList archive_tag_list = 11;
		public CustomerTagList archiveTagList;
		// uint64 oper_vid = 13;
		public long operVid;
		// uint32 dimission_time = 14;
		public int dimissionTime;
		// uint32 info_id = 15;
		public int infoId;

		/**
		 * A new instance starts from the same defaults that clear() sets.
		 */
		public CustomerRelationInfo() {
			clear();
		}

		public CustomerRelationInfo clear() {
			customerId = 0L;
			seq = 0L;
			followVid = 0L;
			createTime = 0;
			updateTime = 0;
			shiftTime = 0;
			predecessorVid = 0L;
			relationFlag = 0;
			curTagInfo = null;
			dataVersion = 0L;
			archiveTagList = null;
			operVid = 0L;
			dimissionTime = 0;
			infoId = 0;
			unknownFieldData = null;
			// -1 marks the cached serialized size as not yet computed.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Zero values are never written, so a field set to 0 reads back the same as an absent
			// one. Every condition here must match computeSerializedSize, or the length prefix
			// will disagree with the bytes.
			if (customerId != 0L) {
				output.writeUInt64(1, customerId);
			}
			if (seq != 0L) {
				output.writeUInt64(2, seq);
			}
			if (followVid != 0L) {
				output.writeUInt64(3, followVid);
			}
			if (createTime != 0) {
				output.writeUInt32(4, createTime);
			}
			if (updateTime != 0) {
				output.writeUInt32(5, updateTime);
			}
			if (shiftTime != 0) {
				output.writeUInt32(6, shiftTime);
			}
			if (predecessorVid != 0L) {
				output.writeUInt64(7, predecessorVid);
			}
			if (relationFlag != 0) {
				output.writeUInt32(8, relationFlag);
			}
			if (curTagInfo != null) {
				output.writeMessage(9, curTagInfo);
			}
			if (dataVersion != 0L) {
				output.writeUInt64(10, dataVersion);
			}
			if (archiveTagList != null) {
				output.writeMessage(11, archiveTagList);
			}
			if (operVid != 0L) {
				output.writeUInt64(13, operVid);
			}
			if (dimissionTime != 0) {
				output.writeUInt32(14, dimissionTime);
			}
			if (infoId != 0) {
				output.writeUInt32(15, infoId);
			}
			// Unknown fields are written after the known ones, so they are not lost when a message
			// is re-encoded.
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (customerId != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						customerId);
			}
			if (seq != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, seq);
			}
			if (followVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3,
						followVid);
			}
			if (createTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4,
						createTime);
			}
			if (updateTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5,
						updateTime);
			}
			if (shiftTime != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(6, shiftTime);
			}
			if (predecessorVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(7,
						predecessorVid);
			}
			if (relationFlag != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(8,
						relationFlag);
			}
			if (curTagInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(9,
						curTagInfo);
			}
			if (dataVersion != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(10,
						dataVersion);
			}
			if (archiveTagList != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(11,
						archiveTagList);
			}
			if (operVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(13, operVid);
			}
			if (dimissionTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(14,
						dimissionTime);
			}
			if (infoId != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(15, infoId);
			}
			return size;
		}

		@Override
		public CustomerRelationInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the input ended, so parsing stops and returns this object.
				case 0:
					return this;
				default: {
					// storeUnknownField returns false on an end-group tag, which ends this
					// message. Any other unrecognised tag is kept and is written back by
					// super.writeTo. Field 12 has no case here, so it is kept this way too.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Each case value is (field number << 3) | wire type. For example, 8 = 1<<3|0
				// (varint), 74 = 9<<3|2 (length-delimited), 120 = 15<<3|0.
				case 8: {
					customerId = input.readUInt64();
					break;
				}
				case 16: {
					seq = input.readUInt64();
					break;
				}
				case 24: {
					followVid = input.readUInt64();
					break;
				}
				case 32: {
					// uint32 values are stored in a Java int. Values above 2147483647 read as
					// negative: 4294967295 becomes -1.
					createTime = input.readUInt32();
					break;
				}
				case 40: {
					updateTime = input.readUInt32();
					break;
				}
				case 48: {
					shiftTime = input.readUInt32();
					break;
				}
				case 56: {
					predecessorVid = input.readUInt64();
					break;
				}
				case 64: {
					relationFlag = input.readUInt32();
					break;
				}
				case 74: {
					// An existing submessage is merged into, not replaced. Repeated occurrences of
					// field 9 therefore combine their contents.
					if (curTagInfo == null) {
						curTagInfo = new CustomerTagInfo();
					}
					input.readMessage(curTagInfo);
					break;
				}
				case 80: {
					dataVersion = input.readUInt64();
					break;
				}
				case 90: {
					if (archiveTagList == null) {
						archiveTagList = new CustomerTagList();
					}
					input.readMessage(archiveTagList);
					break;
				}
				case 104: {
					operVid = input.readUInt64();
					break;
				}
				case 112: {
					dimissionTime = input.readUInt32();
					break;
				}
				case 120: {
					infoId = input.readUInt32();
					break;
				}
				}
			}
		}

		public static CustomerRelationInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerRelationInfo().mergeFrom(input);
		}

		public static CustomerRelationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// This throws InvalidProtocolBufferNanoException on malformed bytes rather than
			// returning a partial object.
			return MessageNano.mergeFrom(new CustomerRelationInfo(), data);
		}
	}

	public final static class CustomerRelationInfoList extends
			ExtendableMessageNano<CustomerRelationInfoList> {

		private static volatile CustomerRelationInfoList[] _emptyArray;

		public static CustomerRelationInfoList[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerRelationInfoList[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated CustomerRelationInfo infos = 1;
		public CustomerRelationInfo[] infos;

		public CustomerRelationInfoList() {
			clear();
		}

		public CustomerRelationInfoList clear() {
			// clear() leaves infos as the shared empty array, never null. writeTo still tolerates
			// null.
			infos = CustomerRelationInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (infos != null && infos.length > 0) {
				for (int i = 0; i < infos.length; i++) {
					CustomerRelationInfo element = infos[i];
					// Null slots are skipped on write. The same rule is applied when computing the
					// size.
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
			if (infos != null && infos.length > 0) {
				for (int i = 0; i < infos.length; i++) {
					CustomerRelationInfo element = infos[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public CustomerRelationInfoList mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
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
					// This counts the consecutive field-1 tags that start here and leaves the
					// input position unchanged. For 3 back-to-back entries it returns 3.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 10);
					// New elements are appended after any existing ones, so merging twice
					// accumulates entries.
					int i = infos == null ? 0 : infos.length;
					CustomerRelationInfo[] newArray = new CustomerRelationInfo[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(infos, 0, newArray, 0, i);
					}
					// Between elements, readTag consumes the next field-1 tag that was already
					// counted.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CustomerRelationInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new CustomerRelationInfo();
					input.readMessage(newArray[i]);
					infos = newArray;
					break;
				}
				}
			}
		}

		public static CustomerRelationInfoList parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerRelationInfoList().mergeFrom(input);
		}

		public static CustomerRelationInfoList parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CustomerRelationInfoList(), data);
		}
	}

	public final static class CustomerSyncData extends
			ExtendableMessageNano<CustomerSyncData> {

		private static volatile CustomerSyncData[] _emptyArray;

		public static CustomerSyncData[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerSyncData[0];
					}
				}
			}
			return _emptyArray;
		}

		// uint64 seq = 1;
		public long seq;
		// uint32 type = 2;
		public int type;

		public CustomerSyncData() {
			clear();
		}

		public CustomerSyncData clear() {
			seq = 0L;
			type = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (seq != 0L) {
				output.writeUInt64(1, seq);
			}
			if (type != 0) {
				output.writeUInt32(2, type);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (seq != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
			}
			return size;
		}

		@Override
		public CustomerSyncData mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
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
					seq = input.readUInt64();
					break;
				}
				case 16: {
					type = input.readUInt32();
					break;
				}
				}
			}
		}

		public static CustomerSyncData parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerSyncData().mergeFrom(input);
		}

		public static CustomerSyncData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CustomerSyncData(), data);
		}
	}
    final class CustomerTagInfo extends ExtendableMessageNano<CustomerTagInfo> {
        private static volatile CustomerTagInfo[] _emptyArray;
        public WwUserLabelid.ContactCustomerLabelId[] labelId;
        public boolean bSendedMsg;
        public byte[] companyRemark;
        public byte[] cusChannel;
        public long followVid;
        public byte[] remarkUrl;
        public int sendOfficialMsgTs;
        public byte[] customerDesc;
        public int relationFlag;
        public byte[] customerRemark;
        public int tagTime;
        public byte[][] mobiles;

        /**
         * Lazily builds one shared zero-length array. The volatile field and the second check
         * under the lock ensure only one instance is created and every thread sees it. Sharing is
         * harmless because a zero-length array has no elements to change.
         */
        public static CustomerTagInfo[] emptyArray() {
            if (CustomerTagInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CustomerTagInfo._emptyArray == null) {
                        CustomerTagInfo._emptyArray = new CustomerTagInfo[0];
                    }
                }
            }
            return CustomerTagInfo._emptyArray;
        }

        public CustomerTagInfo() {
            this.clear();
        }

        /**
         * Resets every field to its default and cachedSize to -1, which marks the serialized size
         * as not yet computed. The constructor calls this so a new message never starts with null
         * arrays.
         */
        public CustomerTagInfo clear() {
            this.tagTime = 0;
            this.customerRemark = WireFormatNano.EMPTY_BYTES;
            this.customerDesc = WireFormatNano.EMPTY_BYTES;
            this.mobiles = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.remarkUrl = WireFormatNano.EMPTY_BYTES;
            this.followVid = 0;
            this.relationFlag = 0;
            this.companyRemark = WireFormatNano.EMPTY_BYTES;
            this.cusChannel = WireFormatNano.EMPTY_BYTES;
            this.labelId = WwUserLabelid.ContactCustomerLabelId.emptyArray();
            this.sendOfficialMsgTs = 0;
            this.bSendedMsg = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order, and only when they differ from their
         * defaults (0, false, empty bytes). A cleared message therefore writes nothing but its
         * unknown fields. Null entries in repeated arrays are skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.tagTime != 0) {
                output.writeUInt32(1, this.tagTime);
            }
            if (!Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.customerRemark);
            }
            if (!Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.customerDesc);
            }
            if (this.mobiles != null && this.mobiles.length > 0) {
                for (int i = 0; i < this.mobiles.length; i++) {
                    byte[] element = this.mobiles[i];
                    if (element != null) {
                        output.writeBytes(4, element);
                    }
                }
            }
            if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.remarkUrl);
            }
            // A negative long written as uint64 takes the full 10-byte varint.
            if (this.followVid != 0) {
                output.writeUInt64(6, this.followVid);
            }
            if (this.relationFlag != 0) {
                output.writeUInt32(7, this.relationFlag);
            }
            if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.companyRemark);
            }
            if (!Arrays.equals(this.cusChannel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.cusChannel);
            }
            if (this.labelId != null && this.labelId.length > 0) {
                for (int i = 0; i < this.labelId.length; i++) {
                    WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.sendOfficialMsgTs != 0) {
                output.writeUInt32(11, this.sendOfficialMsgTs);
            }
            if (this.bSendedMsg != false) {
                output.writeBool(12, this.bSendedMsg);
            }
            // Unknown fields kept from parsing are written after the known ones, so fields this
            // class does not declare survive a parse-and-write round trip.
            super.writeTo(output);
        }

        /**
         * This must test the same conditions and sizes as writeTo. Otherwise the length prefix
         * written when this message is nested disagrees with the bytes actually emitted.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tagTime);
            }
            if (!Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.customerRemark);
            }
            if (!Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.customerDesc);
            }
            if (this.mobiles != null && this.mobiles.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.mobiles.length; i++) {
                    byte[] element = this.mobiles[i];
                    if (element != null) {
                        dataCount++;
                        dataSize +=
                                CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field numbers 1 to 15 fit their tag in one byte, so each non-null entry adds one
                // tag byte on top of its length prefix and data. Two 3-byte numbers give 2 × (1 +
                // 3) + 2 = 10 bytes.
                size += 1 * dataCount;
            }
            if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.remarkUrl);
            }
            if (this.followVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.followVid);
            }
            if (this.relationFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.relationFlag);
            }
            if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.companyRemark);
            }
            if (!Arrays.equals(this.cusChannel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.cusChannel);
            }
            if (this.labelId != null && this.labelId.length > 0) {
                for (int i = 0; i < this.labelId.length; i++) {
                    WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.sendOfficialMsgTs != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.sendOfficialMsgTs);
            }
            if (this.bSendedMsg != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.bSendedMsg);
            }
            return size;
        }

        public CustomerTagInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted; the merged message is returned.
                    case 0:
                        return this;
                    // A tag is field number << 3 | wire type: 8 is field 1 as a varint, 18 is
                    // field 2 length-delimited, and so on up to 96 for field 12 as a varint.
                    case 8:
                        this.tagTime = input.readUInt32();
                        break;
                    case 18:
                        this.customerRemark = input.readBytes();
                        break;
                    case 26:
                        this.customerDesc = input.readBytes();
                        break;
                    case 34: {
                        // getRepeatedFieldArrayLength counts how many consecutive entries carry
                        // tag 34 (field 4, wire type 2), starting with the current one, so the
                        // array grows once per run instead of once per element.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // New entries are appended after any already present, so merging several
                        // inputs accumulates mobiles. Scalar fields instead keep the last value
                        // read.
                        int i = this.mobiles == null ? 0 : this.mobiles.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.mobiles, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its repeated tag, which is
                        // consumed here. The tag after the last element is left for the outer
                        // readTag so the switch sees the next field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readBytes();
                        this.mobiles = newArray;
                        break;
                    }
                    case 42:
                        this.remarkUrl = input.readBytes();
                        break;
                    case 48:
                        this.followVid = input.readUInt64();
                        break;
                    case 56:
                        this.relationFlag = input.readUInt32();
                        break;
                    case 66:
                        this.companyRemark = input.readBytes();
                        break;
                    case 74:
                        this.cusChannel = input.readBytes();
                        break;
                    // Read in runs like mobiles, but each entry is a fresh nested message that
                    // readMessage parses within its own length limit.
                    case 82: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 82);
                        int i = this.labelId == null ? 0 : this.labelId.length;
                        WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labelId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                        input.readMessage(newArray[i]);
                        this.labelId = newArray;
                        break;
                    }
                    case 88:
                        this.sendOfficialMsgTs = input.readUInt32();
                        break;
                    case 96:
                        this.bSendedMsg = input.readBool();
                        break;
                    // Any other tag is kept as unknown field data. storeUnknownField returns false
                    // on an end-group tag, which ends this message.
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
         * Parses a complete byte array; malformed or truncated input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CustomerTagInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerTagInfo(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the stream's current limit decides where this
         * message stops.
         */
        public static CustomerTagInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomerTagInfo().mergeFrom(input);
        }
    }

    final class CustomerTagList extends ExtendableMessageNano<CustomerTagList> {
        private static volatile CustomerTagList[] _emptyArray;
        public CustomerTagInfo[] items;

        public static CustomerTagList[] emptyArray() {
            if (CustomerTagList._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CustomerTagList._emptyArray == null) {
                        CustomerTagList._emptyArray = new CustomerTagList[0];
                    }
                }
            }
            return CustomerTagList._emptyArray;
        }

        public CustomerTagList() {
            this.clear();
        }

        public CustomerTagList clear() {
            this.items = CustomerTagInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CustomerTagInfo element = this.items[i];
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
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CustomerTagInfo element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public CustomerTagList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // items is field 1 (tag 10), read as runs of nested CustomerTagInfo messages
                    // appended to any already present.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        CustomerTagInfo[] newArray = new CustomerTagInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CustomerTagInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CustomerTagInfo();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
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

        public static CustomerTagList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerTagList(), data);
        }

        public static CustomerTagList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomerTagList().mergeFrom(input);
        }
    }

    final class DimissUserItem extends ExtendableMessageNano<DimissUserItem> {
        private static volatile DimissUserItem[] _emptyArray;
        public long[] partylist;
        public long vid;

        public static DimissUserItem[] emptyArray() {
            if (DimissUserItem._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (DimissUserItem._emptyArray == null) {
                        DimissUserItem._emptyArray = new DimissUserItem[0];
                    }
                }
            }
            return DimissUserItem._emptyArray;
        }

        public DimissUserItem() {
            this.clear();
        }

        /**
         * vid 0 and an empty partylist are the defaults, and neither is written.
         */
        public DimissUserItem clear() {
            this.vid = 0;
            this.partylist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            // Each value gets its own tag and zero entries are still written. Only the scalar vid
            // is skipped when it is 0.
            if (this.partylist != null && this.partylist.length > 0) {
                for (int i = 0; i < this.partylist.length; i++) {
                    output.writeUInt64(2, this.partylist[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.partylist != null && this.partylist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partylist.length; i++) {
                    dataSize +=
                            CodedOutputByteBufferNano
                                    .computeUInt64SizeNoTag(this.partylist[i]);
                }
                size += dataSize;
                // partylist is written unpacked, so every element, null-free as a long array,
                // costs one tag byte plus its varint.
                size += 1 * this.partylist.length;
            }
            return size;
        }

        public DimissUserItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.partylist == null ? 0 : this.partylist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        this.partylist = newArray;
                        break;
                    }
                    // Field 2 in packed form (2 << 3 | 2 = 18) is one length prefix followed by
                    // bare varints. Handling it next to the unpacked tag 16 lets either encoding
                    // of partylist be read into the same array.
                    case 18: {
                        // The prefix counts bytes, not values, so the region is scanned once to
                        // count values and then rewound to read them. Values 1 and 300 take 1 + 2
                        // = 3 bytes, so length is 3 and arrayLength becomes 2.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.partylist == null ? 0 : this.partylist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partylist = newArray;
                        // Restores the enclosing limit; it has to come after the last read from
                        // the packed region.
                        input.popLimit(limit);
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

        public static DimissUserItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DimissUserItem(), data);
        }

        public static DimissUserItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DimissUserItem().mergeFrom(input);
        }
    }

    /**
     * Wraps one repeated message field, number 1, holding the items.
     */
    public final static class DimissUserItemList extends
            ExtendableMessageNano<DimissUserItemList> {

        private static volatile DimissUserItemList[] _emptyArray;

        /**
         * The array has zero length, so one instance can be handed to every caller. Double-checked
         * locking on the volatile field creates it once.
         */
        public static DimissUserItemList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DimissUserItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 离职中用户列表
        public DimissUserItem[] infoList;

        public DimissUserItemList() {
            clear();
        }

        public DimissUserItemList clear() {
            // The field starts as the shared zero-length array, never null. Parsing always builds
            // a new array, so the shared instance is never written into.
            infoList = DimissUserItem.emptyArray();
            unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size query recomputes it
            // after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    DimissUserItem element = infoList[i];
                    // Null elements are skipped. writeTo skips the same ones, which keeps the
                    // computed size equal to the bytes actually written.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DimissUserItemList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                    case 10: {
                        // The count is taken by scanning the run of consecutive tag-10 entries and
                        // then rewinding, so each tag read inside the loop below is already known
                        // to be 10.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = infoList == null ? 0 : infoList.length;
                        // Repeated entries append to any elements already present, so merging
                        // twice or meeting the field in several runs concatenates them rather than
                        // replacing them.
                        DimissUserItem[] newArray = new DimissUserItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(infoList, 0, newArray, 0, i);
                        }
                        // The loop stops one short: each element but the last reads the next tag,
                        // which is known to be 10. The last one is read without a tag, so the
                        // outer loop reads whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DimissUserItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new DimissUserItem();
                        input.readMessage(newArray[i]);
                        infoList = newArray;
                        break;
                    }
                    default: {
                        // Fields with no case above are kept in unknownFieldData. A false return
                        // means an end-group tag, which stops parsing of this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    DimissUserItem element = infoList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields are written after the known ones. The size computation counts them
            // through the super call, so both stay in step.
            super.writeTo(output);
        }

        public static DimissUserItemList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partly filled message.
            return MessageNano.mergeFrom(new DimissUserItemList(), data);
        }

        public static DimissUserItemList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until end of input or an end-group tag, so the stream must hold only this
            // message.
            return new DimissUserItemList().mergeFrom(input);
        }
    }

    /**
     * Single uint64 field, number 1.
     */
    public final static class GetGroupSendNotifyMsgReq extends
            ExtendableMessageNano<GetGroupSendNotifyMsgReq> {

        private static volatile GetGroupSendNotifyMsgReq[] _emptyArray;

        public static GetGroupSendNotifyMsgReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGroupSendNotifyMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息id
        public long msgid;

        public GetGroupSendNotifyMsgReq() {
            clear();
        }

        public GetGroupSendNotifyMsgReq clear() {
            msgid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero is omitted on write and is also what clear sets, so an absent field reads back
            // as 0.
            if (msgid != 0L) {
                // The long is encoded as an unsigned varint. A negative value takes the full 10
                // bytes, so msgid = -1 costs 11 bytes including the tag.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, msgid);
            }
            return size;
        }

        @Override
        public GetGroupSendNotifyMsgReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                    case 8: {
                        msgid = input.readUInt64();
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (msgid != 0L) {
                output.writeUInt64(1, msgid);
            }
            super.writeTo(output);
        }

        public static GetGroupSendNotifyMsgReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGroupSendNotifyMsgReq(), data);
        }

        public static GetGroupSendNotifyMsgReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGroupSendNotifyMsgReq().mergeFrom(input);
        }
    }

    /**
     * Single optional message field, number 1. A null value means absent and is not written.
     */
    public final static class GetGroupSendNotifyMsgRsp extends
            ExtendableMessageNano<GetGroupSendNotifyMsgRsp> {

        private static volatile GetGroupSendNotifyMsgRsp[] _emptyArray;

        public static GetGroupSendNotifyMsgRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGroupSendNotifyMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupSendNotifyMsg msginfo;

        public GetGroupSendNotifyMsgRsp() {
            clear();
        }

        public GetGroupSendNotifyMsgRsp clear() {
            msginfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msginfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, msginfo);
            }
            return size;
        }

        @Override
        public GetGroupSendNotifyMsgRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated occurrence of field 1 merges into the existing message
                        // instead of replacing it.
                        if (msginfo == null) {
                            msginfo = new GroupSendNotifyMsg();
                        }
                        input.readMessage(msginfo);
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (msginfo != null) {
                output.writeMessage(1, msginfo);
            }
            super.writeTo(output);
        }

        public static GetGroupSendNotifyMsgRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGroupSendNotifyMsgRsp(), data);
        }

        public static GetGroupSendNotifyMsgRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGroupSendNotifyMsgRsp().mergeFrom(input);
        }
    }

    // 获取欢迎语设置
    public final static class GetWelComeSettingReq extends
            ExtendableMessageNano<GetWelComeSettingReq> {

        private static volatile GetWelComeSettingReq[] _emptyArray;

        public static GetWelComeSettingReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWelComeSettingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;

        public GetWelComeSettingReq() {
            clear();
        }

        public GetWelComeSettingReq clear() {
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                // A negative int32 is sign-extended to a 10-byte varint, so type = -1 costs 11
                // bytes including the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            return size;
        }

        @Override
        public GetWelComeSettingReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readInt32();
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            super.writeTo(output);
        }

        public static GetWelComeSettingReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetWelComeSettingReq(), data);
        }

        public static GetWelComeSettingReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetWelComeSettingReq().mergeFrom(input);
        }
    }

    /**
     * Single int32 field, number 1, restricted to 1 or 2 when parsed.
     */
    public final static class GetWelComeSettingResp extends
            ExtendableMessageNano<GetWelComeSettingResp> {

        private static volatile GetWelComeSettingResp[] _emptyArray;

        public static GetWelComeSettingResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWelComeSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Only 1 (the default) and 2 are accepted when parsing
        public int settingType;

        public GetWelComeSettingResp() {
            clear();
        }

        public GetWelComeSettingResp clear() {
            // The default here is 1, not 0, and the size and write checks below compare against 1
            // to match.
            settingType = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A value of 1 is never put on the wire, so a reader sees the field as absent and
            // falls back to its own default of 1.
            if (settingType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, settingType);
            }
            return size;
        }

        @Override
        public GetWelComeSettingResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int value = input.readInt32();
                        // Only 1 and 2 are accepted. Any other value is dropped and the field
                        // keeps its previous value: the default 1, or an earlier parsed value.
                        switch (value) {
                            case 1:
                            case 2:
                                settingType = value;
                                break;
                            // A rejected value is not kept as unknown field data, so it is lost
                            // when the message is written again.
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (settingType != 1) {
                output.writeInt32(1, settingType);
            }
            super.writeTo(output);
        }

        public static GetWelComeSettingResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetWelComeSettingResp(), data);
        }

        public static GetWelComeSettingResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetWelComeSettingResp().mergeFrom(input);
        }
    }

    /**
     * Two bytes fields, numbers 1 and 2. Both default to the shared empty array.
     */
    public final static class GroupMsgDetailExtendInfo extends
            ExtendableMessageNano<GroupMsgDetailExtendInfo> {

        private static volatile GroupMsgDetailExtendInfo[] _emptyArray;

        public static GroupMsgDetailExtendInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgDetailExtendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] customerRemark;
        public byte[] customerDesc;

        public GroupMsgDetailExtendInfo() {
            clear();
        }

        public GroupMsgDetailExtendInfo clear() {
            customerRemark = WireFormatNano.EMPTY_BYTES;
            customerDesc = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty array is not written, so it reads back as the shared empty default.
            if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(
                        1, customerRemark);
            }
            if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(
                        2, customerDesc);
            }
            return size;
        }

        @Override
        public GroupMsgDetailExtendInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        customerRemark = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2.
                    case 18: {
                        customerDesc = input.readBytes();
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, customerRemark);
            }
            if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, customerDesc);
            }
            super.writeTo(output);
        }

        public static GroupMsgDetailExtendInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgDetailExtendInfo(), data);
        }

        public static GroupMsgDetailExtendInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GroupMsgDetailExtendInfo().mergeFrom(input);
        }
    }

    /**
     * Message with sixteen numbered fields. Scalars left at their default of zero or false are
     * never written, so on the wire they cannot be told apart from absent fields. Fields read with
     * readUInt32 are held in Java int, so values of 2^31 and above read back as negative numbers.
     */
    public final static class GroupMsgListData extends
            ExtendableMessageNano<GroupMsgListData> {

        private static volatile GroupMsgListData[] _emptyArray;
        
        /**
         * Hands out one shared zero-length array. The field is volatile and checked again under
         * the lock, so concurrent first calls all return the same instance.
         */
        public static GroupMsgListData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgListData[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public long id;
        public int seq;
        public int timeStamp;
        public int totalCnt;
        public int nowCnt;

        public GroupSendData[] contentlist;
        public long groupId;
        public int status;
        public GroupMsgExtraInfo extralInfo;
        public long creator;
        public int laterTimestamp;
        public int confirmCnt;
        public boolean canCancel;
        public int sendtype;
        public GroupSendMode sendmodel;
        public int execTime;
        
        public GroupMsgListData() {
            clear();
        }
        
        /**
         * Resets every field to its default and returns this for chaining. A cachedSize of -1
         * marks the size as not computed, so the next size query recomputes it after the fields
         * have changed.
         */
        public GroupMsgListData clear() {
            id = 0L;
            seq = 0;
            timeStamp = 0;
            totalCnt = 0;
            nowCnt = 0;
            contentlist = GroupSendData.emptyArray();
            groupId = 0L;
            status = 0;
            extralInfo = null;
            creator = 0L;
            laterTimestamp = 0;
            confirmCnt = 0;
            canCancel = false;
            sendtype = 0;
            sendmodel = null;
            execTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, then unknown fields and extensions last
         * through super.writeTo. Each condition here must match the one in computeSerializedSize,
         * or the length prefix written for this message would not match the bytes that follow it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (id != 0L) {
                output.writeUInt64(1, id);
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (timeStamp != 0) {
                output.writeUInt32(3, timeStamp);
            }
            if (totalCnt != 0) {
                output.writeUInt32(4, totalCnt);
            }
            if (nowCnt != 0) {
                output.writeUInt32(5, nowCnt);
            }
            // Each non-null element is written as its own tagged entry. Null elements are skipped
            // both here and in the size count, so they are dropped without error.
            if (contentlist != null && contentlist.length > 0) {
                for (int i = 0; i < contentlist.length; i++) {
                    GroupSendData element = contentlist[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (groupId != 0L) {
                output.writeUInt64(7, groupId);
            }
            if (status != 0) {
                output.writeUInt32(8, status);
            }
            // A null sub-message is omitted, but an empty non-null one is still written, as a tag
            // followed by a zero length.
            if (extralInfo != null) {
                output.writeMessage(9, extralInfo);
            }
            if (creator != 0L) {
                output.writeUInt64(10, creator);
            }
            if (laterTimestamp != 0) {
                output.writeUInt32(11, laterTimestamp);
            }
            if (confirmCnt != 0) {
                output.writeUInt32(12, confirmCnt);
            }
            if (canCancel != false) {
                output.writeBool(13, canCancel);
            }
            if (sendtype != 0) {
                output.writeUInt32(14, sendtype);
            }
            if (sendmodel != null) {
                output.writeMessage(15, sendmodel);
            }
            if (execTime != 0) {
                output.writeUInt32(16, execTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the unknown fields and extensions, so that those bytes are
            // counted along with the known fields.
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, id);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, seq);
            }
            if (timeStamp != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, timeStamp);
            }
            if (totalCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, totalCnt);
            }
            if (nowCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, nowCnt);
            }
            if (contentlist != null && contentlist.length > 0) {
                for (int i = 0; i < contentlist.length; i++) {
                    GroupSendData element = contentlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            if (groupId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, groupId);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(8, status);
            }
            if (extralInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(9, extralInfo);
            }
            if (creator != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(10, creator);
            }
            if (laterTimestamp != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(11, laterTimestamp);
            }
            if (confirmCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(12, confirmCnt);
            }
            if (canCancel != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(13, canCancel);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(14, sendtype);
            }
            if (sendmodel != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(15, sendmodel);
            }
            if (execTime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(16, execTime);
            }
            return size;
        }

        /**
         * Tags are (field number << 3) | wire type. For example, 8 is field 1 as a varint, 50 is
         * field 6 length-delimited, and 128 is field 16 as a varint. Reading merges into the
         * current state: a scalar takes the last value seen, and repeated fields are appended.
         */
        @Override
        public GroupMsgListData mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are kept so that writeTo can reproduce them. A false
                        // result ends this message, which is how a nested group read stops at its
                        // end tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        seq= input.readUInt32();
                        break;
                    }
                    case 24: {
                        timeStamp= input.readUInt32();
                        break;
                    }
                    case 32: {
                        totalCnt= input.readUInt32();
                        break;
                    }
                    case 40: {
                        nowCnt= input.readUInt32();
                        break;
                    }
                    case 50: {
                        // Counts how many field-6 entries follow back to back, so the array can
                        // grow only once. New elements are appended after any existing ones rather
                        // than replacing them.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        int i = contentlist == null ? 0 : contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(contentlist, 0, newArray, 0, i);
                        }
                        // Between elements, readTag consumes the repeated tag that
                        // getRepeatedFieldArrayLength already counted. The last element skips this
                        // step so that the loop's own readTag sees the next, different field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        contentlist = newArray;
                        break;
                    }
                    case 56: {
                        groupId= input.readUInt64();
                        break;
                    }
                    case 64: {
                        status= input.readUInt32();
                        break;
                    }
                    case 74: {
                        // A repeated field-9 entry merges into the existing object instead of
                        // replacing it.
                        if (extralInfo == null) {
                            extralInfo = new GroupMsgExtraInfo();
                        }
                        input.readMessage(extralInfo);
                        break;
                    }
                    case 80: {
                        creator= input.readUInt64();
                        break;
                    }
                    case 88: {
                        laterTimestamp= input.readUInt32();
                        break;
                    }
                    case 96: {
                        confirmCnt= input.readUInt32();
                        break;
                    }
                    case 104: {
                        canCancel= input.readBool();
                        break;
                    }
                    case 112: {
                        sendtype= input.readUInt32();
                        break;
                    }
                    case 122: {
                        if (sendmodel == null) {
                            sendmodel = new GroupSendMode();
                        }
                        input.readMessage(sendmodel);
                        break;
                    }
                    case 128: {
                        execTime= input.readUInt32();
                        break;
                    }
                }
            }
        }
        
        public static GroupMsgListData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses into a fresh instance. Malformed bytes surface as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GroupMsgListData(), data);
        }

        public static GroupMsgListData parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads until the input ends or an end-group tag is reached, so the caller must bound
            // the input to this message.
            return new GroupMsgListData().mergeFrom(input);
        }
    }    
    
    /**
     * Message with six numbered fields. notifyVids is a repeated unsigned 64-bit field. It is
     * always written unpacked, but both packed and unpacked forms are accepted when reading.
     */
    public final static class GroupMsgExtraInfo extends
            ExtendableMessageNano<GroupMsgExtraInfo> {
    
        private static volatile GroupMsgExtraInfo[] _emptyArray;
            
        public static GroupMsgExtraInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgExtraInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] notifyVids;
        public int toSendTs;
        public int confirmCnt;
        public long cancelVid;
        public int senderNums;
        public int senderTotalNums;
            
        public GroupMsgExtraInfo() {
           clear();
        }
            
        public GroupMsgExtraInfo clear() {
            notifyVids = WireFormatNano.EMPTY_LONG_ARRAY;
            toSendTs = 0;
            confirmCnt = 0;
            cancelVid = 0L;
            senderNums = 0;
            senderTotalNums = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each value gets its own tag. An empty array writes nothing and reads back as an
            // empty array.
            if (notifyVids != null && notifyVids.length > 0) {
                for (int i = 0; i < notifyVids.length; i++) {
                    output.writeUInt64(1, notifyVids[i]);
                }
            }
            if (toSendTs != 0) {
                output.writeUInt32(2, toSendTs);
            }
            if (confirmCnt != 0) {
                output.writeUInt32(3, confirmCnt);
            }
            if (cancelVid != 0L) {
                output.writeUInt64(4, cancelVid);
            }
            if (senderNums != 0) {
                output.writeUInt32(5, senderNums);
            }
            if (senderTotalNums != 0) {
                output.writeUInt32(6, senderTotalNums);
            }
            super.writeTo(output);
        }
        
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (notifyVids != null && notifyVids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < notifyVids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                        .computeUInt64SizeNoTag(notifyVids[i]);
                }
                size += dataSize;
                // Each unpacked entry carries a one-byte tag, since field 1 as a varint encodes as
                // 8. For example, {1, 300} takes 1 + 2 data bytes plus 2 tag bytes, which is 5
                // bytes in total.
                size += 1 * notifyVids.length;
            }
            if (toSendTs != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, toSendTs);
            }
            if (confirmCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, confirmCnt);
            }
            if (cancelVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, cancelVid);
            }
            if (senderNums != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, senderNums);
            }
            if (senderTotalNums != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, senderTotalNums);
            }
            return size;
        }
        
        @Override
        public GroupMsgExtraInfo mergeFrom(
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
                    case 8: {
                        // This is the unpacked form, tag 8. It follows the same count, append and
                        // readTag pattern as contentlist above.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = notifyVids == null ? 0 : notifyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(notifyVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        notifyVids = newArray;
                        break;
                    }
                    // This is the packed form, tag 10: a length followed by back-to-back varints.
                    // The limit stops the reads at the end of the packed run, and popLimit
                    // restores the outer limit.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        // The first pass decodes every varint only to count them, then rewinds and
                        // decodes again into an array of exact size. For example, a 3-byte run
                        // holding 1 and 300 yields a count of 2.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = notifyVids == null ? 0 : notifyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(notifyVids, 0, newArray, 0,
                                i);
                        }
                        // Unlike the unpacked path, no tags sit between packed values, so every
                        // element is read without readTag.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        notifyVids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        toSendTs= input.readUInt32();
                        break;
                    }
                    case 24: {
                        confirmCnt= input.readUInt32();
                        break;
                    }
                    case 32: {
                        cancelVid= input.readUInt64();
                        break;
                    }
                    case 40: {
                        senderNums= input.readUInt32();
                        break;
                    }
                    case 48: {
                        senderTotalNums= input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static GroupMsgExtraInfo parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgExtraInfo(), data);
        }

        public static GroupMsgExtraInfo parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GroupMsgExtraInfo().mergeFrom(input);
        }
    }
    
    /**
     * Message with six numbered fields, one of them a raw byte field.
     */
    public final static class GroupMsgMessageSendData extends
            ExtendableMessageNano<GroupMsgMessageSendData> {
    
        private static volatile GroupMsgMessageSendData[] _emptyArray;
            
        public static GroupMsgMessageSendData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgMessageSendData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long customerId;
        public long vid;
        public int status;
        public int seq;
        /**
         * Defaults to the shared empty byte array. Any zero-length array is treated as unset and
         * is not written.
         */
        public byte[] extendInfo;
        public long detailid;
            
        public GroupMsgMessageSendData() {
           clear();
        }
            
        public GroupMsgMessageSendData clear() {
            customerId = 0L;
            vid = 0L;
            status = 0;
            seq = 0;
            extendInfo = WireFormatNano.EMPTY_BYTES;
            detailid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (customerId != 0L) {
                output.writeUInt64(1, customerId);
            }
            if (vid != 0L) {
                output.writeUInt64(2, vid);
            }
            if (status != 0) {
                output.writeUInt32(3, status);
            }
            if (seq != 0) {
                output.writeUInt32(4, seq);
            }
            // Arrays.equals compares content, so any zero-length array is skipped, not only the
            // shared instance. This condition must stay identical to the one in
            // computeSerializedSize.
            if (!Arrays.equals(extendInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, extendInfo);
            }
            if (detailid != 0L) {
                output.writeUInt64(6, detailid);
            }
            super.writeTo(output);
        }
            
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (customerId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, customerId);
            }
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, status);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, seq);
            }
            if (!Arrays.equals(extendInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, extendInfo);
            }
            if (detailid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, detailid);
            }
            return size;            
        }
        
        @Override
        public GroupMsgMessageSendData mergeFrom(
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
                    case 8: {
                        customerId= input.readUInt64();
                        break;
                    }
                    case 16: {
                        vid= input.readUInt64();
                        break;
                    }
                    case 24: {
                        status= input.readUInt32();
                        break;
                    }
                    case 32: {
                        seq= input.readUInt32();
                        break;
                    }
                    case 42: {
                        // The bytes are taken as read, and a later field-5 entry replaces an
                        // earlier one instead of being appended.
                        extendInfo= input.readBytes();
                        break;
                    }
                    case 48: {
                        detailid= input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static GroupMsgMessageSendData parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgMessageSendData(), data);
        }

        public static GroupMsgMessageSendData parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GroupMsgMessageSendData().mergeFrom(input);
        }
    
    }
  //群发信息
 final class GroupSendMode extends ExtendableMessageNano<GroupSendMode> {
    private static volatile GroupSendMode[] _emptyArray;
    public int type;
    public CustomerPair[] sendlist; //员工之间的客户对
    public KFMemInfo range; //指定范围
    public long groupid; //客户群ID

    public GroupSendMode() {
      clear();
    }

    /**
     * A single shared zero-length array is created lazily. The volatile field and the second null
     * check inside the lock keep it to one instance across threads.
     */
    public static GroupSendMode[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendMode[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupSendMode parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reading stops at tag 0, which marks the end of input.
      return new GroupSendMode().mergeFrom(input);
    }

    public static GroupSendMode parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
      // filled message.
      return MessageNano.mergeFrom(new GroupSendMode(), data);
    }

    public GroupSendMode clear() {
      type = 0;
      sendlist = CustomerPair.emptyArray();
      range = null;
      groupid = 0L;
      unknownFieldData = null;
      // -1 marks the cached size as not yet computed. Any reset must clear it, because the old
      // size no longer matches the fields.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Zero is not written, and a reader leaves an absent field at 0, so the value still
      // round-trips.
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
      }
      if (sendlist != null && sendlist.length > 0) {
        for (int i = 0; i < sendlist.length; i++) {
          CustomerPair element = sendlist[i];
          // Null entries are skipped both here and in writeTo, so the computed size matches the
          // bytes written.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (range != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, range);
      }
      if (groupid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, groupid);
      }
      return size;
    }

    @Override
    public GroupSendMode mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number shifted left by 3, or-ed with the wire type. Example: 26 = 3
        // << 3 | 2, field 3, length-delimited.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Fields not listed here are kept and written back by super.writeTo. A false result
            // ends the message, as at an end-group tag.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            type = input.readUInt32();
            break;
          }
          case 18: {
            // The count covers this entry and every directly following entry with tag 18, so it is
            // at least 1. The loop reads the tag between elements but not after the last one,
            // which leaves the next field's tag to the outer readTag.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = sendlist == null ? 0 : sendlist.length;
            CustomerPair[] newArray = new CustomerPair[i + arrayLength];
            if (i != 0) {
              // Earlier entries are kept, so repeated occurrences of the field accumulate rather
              // than replace.
              System.arraycopy(sendlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CustomerPair();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CustomerPair();
            input.readMessage(newArray[i]);
            sendlist = newArray;
            break;
          }
          case 26: {
            // A second occurrence of field 3 is merged into the existing range instead of
            // replacing it.
            if (range == null) {
              range = new KFMemInfo();
            }
            input.readMessage(range);
            break;
          }
          case 32: {
            groupid = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (type != 0) {
        output.writeUInt32(1, type);
      }
      if (sendlist != null && sendlist.length > 0) {
        for (int i = 0; i < sendlist.length; i++) {
          CustomerPair element = sendlist[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (range != null) {
        output.writeMessage(3, range);
      }
      if (groupid != 0L) {
        output.writeUInt64(4, groupid);
      }
      // Unknown fields are appended after the known ones.
      super.writeTo(output);
    }
  }

 final class GroupSendData extends ExtendableMessageNano<GroupSendData> {
    private static volatile GroupSendData[] _emptyArray;
    public int contentType; //内容类型
    public byte[] content; //内容
    public byte[] appinfo; //其他信息

    public GroupSendData() {
      clear();
    }

    public static GroupSendData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendData[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupSendData parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GroupSendData().mergeFrom(input);
    }

    public static GroupSendData parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupSendData(), data);
    }

    public GroupSendData clear() {
      contentType = 0;
      content = WireFormatNano.EMPTY_BYTES;
      appinfo = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (contentType != 0) {
        // A negative contentType is sign-extended and takes 10 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(1, contentType);
      }
      // Empty content is not written, and parsing then leaves EMPTY_BYTES in place.
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, content);
      }
      if (!Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, appinfo);
      }
      return size;
    }

    @Override
    public GroupSendData mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            contentType = input.readInt32();
            break;
          }
          case 18: {
            content = input.readBytes();
            break;
          }
          case 26: {
            appinfo = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (contentType != 0) {
        output.writeInt32(1, contentType);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, content);
      }
      if (!Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, appinfo);
      }
      super.writeTo(output);
    }
  }

  /**
   * 推送群发消息给服务器
   */
 final class GroupSendMsgForCustomerReq extends ExtendableMessageNano<GroupSendMsgForCustomerReq> {
    private static volatile GroupSendMsgForCustomerReq[] _emptyArray;
    public GroupSendData[] contentlist; //内容列表
    public long[] customerList; //客户列表
    public long id;
    public boolean isConfirmSend; //是否确认推送

    public GroupSendMsgForCustomerReq() {
      clear();
    }

    public static GroupSendMsgForCustomerReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendMsgForCustomerReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupSendMsgForCustomerReq parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GroupSendMsgForCustomerReq().mergeFrom(input);
    }

    public static GroupSendMsgForCustomerReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupSendMsgForCustomerReq(), data);
    }

    public GroupSendMsgForCustomerReq clear() {
      contentlist = GroupSendData.emptyArray();
      customerList = WireFormatNano.EMPTY_LONG_ARRAY;
      id = 0L;
      isConfirmSend = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (contentlist != null && contentlist.length > 0) {
        for (int i = 0; i < contentlist.length; i++) {
          GroupSendData element = contentlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (customerList != null && customerList.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < customerList.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(customerList[i]);
        }
        size += dataSize;
        // Values are written unpacked, so each one carries its own tag. Field 2 with varint type
        // is tag 16, which takes one byte. Example: ids 5 and 300 take 1 + 2 data bytes plus 2 tag
        // bytes, 5 bytes in all.
        size += 1 * customerList.length;
      }
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, id);
      }
      // Only true is written, and false is what an absent field parses to.
      if (isConfirmSend != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isConfirmSend);
      }
      return size;
    }

    @Override
    public GroupSendMsgForCustomerReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = contentlist == null ? 0 : contentlist.length;
            GroupSendData[] newArray = new GroupSendData[i + arrayLength];
            if (i != 0) {
              System.arraycopy(contentlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GroupSendData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GroupSendData();
            input.readMessage(newArray[i]);
            contentlist = newArray;
            break;
          }
          case 16: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = customerList == null ? 0 : customerList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(customerList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            customerList = newArray;
            break;
          }
          case 18: {
            // Tag 18 is field 2 in packed form: a single length prefix followed by back-to-back
            // varints. Both the packed and unpacked forms append to the same customerList.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts the varints inside the length limit, so the array can be
            // sized once. The rewind then lets the second pass read the same bytes into it.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = customerList == null ? 0 : customerList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(customerList, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            customerList = newArray;
            // The limit must be popped after the values are read, or later fields would be cut off
            // at the packed field's end.
            input.popLimit(limit);
            break;
          }
          case 24: {
            id = input.readUInt64();
            break;
          }
          case 32: {
            isConfirmSend = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (contentlist != null && contentlist.length > 0) {
        for (int i = 0; i < contentlist.length; i++) {
          GroupSendData element = contentlist[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (customerList != null && customerList.length > 0) {
        for (int i = 0; i < customerList.length; i++) {
          output.writeUInt64(2, customerList[i]);
        }
      }
      if (id != 0L) {
        output.writeUInt64(3, id);
      }
      if (isConfirmSend != false) {
        output.writeBool(4, isConfirmSend);
      }
      super.writeTo(output);
    }
  }

 /**
  * This message has no fields of its own. Anything received is only kept as unknown data.
  */
 final class GroupSendMsgForCustomerRsp extends ExtendableMessageNano<GroupSendMsgForCustomerRsp> {
    private static volatile GroupSendMsgForCustomerRsp[] _emptyArray;

    public GroupSendMsgForCustomerRsp() {
      clear();
    }

    public static GroupSendMsgForCustomerRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendMsgForCustomerRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupSendMsgForCustomerRsp parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GroupSendMsgForCustomerRsp().mergeFrom(input);
    }

    public static GroupSendMsgForCustomerRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupSendMsgForCustomerRsp(), data);
    }

    /**
     * With no fields to reset, clearing drops only the unknown data and the cached size.
     */
    public GroupSendMsgForCustomerRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public GroupSendMsgForCustomerRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
   * 客户群发通知
   */
  public static final class GroupSendNotifyMsg extends
      ExtendableMessageNano<GroupSendNotifyMsg> {

    public static final int ADMIN_ASSIGN = 0;
    public static final int REVIEW_SUCCESS = 1;
    public static final int REVIEW_FAILED = 2;
    public static final int SEND_SUCCESS = 3;
    public static final int CANCEL = 4;
    public static final int PRE_SEND = 5;
    public static final int GROUP_COMBINE_SUCCESS = 6;

    private static volatile GroupSendNotifyMsg[] _emptyArray;
    /**
     * Double-checked lazy creation. The volatile field ensures other threads see the fully built
     * shared array, and the second check stops two threads from both creating it.
     */
    public static GroupSendNotifyMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendNotifyMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    // 管理员id
    public long adminVid;

    // 消息id
    public long msgid;

    public byte[][] datas;

    public byte[] title;

    // 内容
    public byte[] content;

    // 消息类型
    public int type;

    public int timeStamp;

    // 内容
    public byte[] detailContent;

    // 计划群发时间
    public int laterTimestamp;

    // 操作员ID
    public long operVid;

    public int totalCount;

    public int sendtype;

    public int sendCustomerCnt;

    public GroupSendNotifyMsg() {
      clear();
    }

    public static GroupSendNotifyMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      // mergeFrom reads until the end of input or an end-group tag, so the input should hold
      // exactly one message.
      return new GroupSendNotifyMsg().mergeFrom(input);
    }

    /**
     * Malformed or truncated input surfaces as InvalidProtocolBufferNanoException rather than a
     * partly filled message.
     */
    public static GroupSendNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (GroupSendNotifyMsg) MessageNano.mergeFrom(new GroupSendNotifyMsg(), data);
    }

    public GroupSendNotifyMsg clear() {
      adminVid = 0L;
      msgid = 0L;
      datas = WireFormatNano.EMPTY_BYTES_ARRAY;
      title = WireFormatNano.EMPTY_BYTES;
      content = WireFormatNano.EMPTY_BYTES;
      type = 0;
      timeStamp = 0;
      detailContent = WireFormatNano.EMPTY_BYTES;
      laterTimestamp = 0;
      operVid = 0L;
      totalCount = 0;
      sendtype = 0;
      sendCustomerCnt = 0;
      // Clearing drops any unknown fields kept from an earlier parse.
      unknownFieldData = null;
      // -1 marks the cached size as not yet computed, so the next request recomputes it after the
      // fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Zero, false and empty values are never written, so after a round trip they cannot be told
      // apart from fields that were never set.
      if (this.adminVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.adminVid);
      }
      if (this.msgid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      if (this.datas != null && this.datas.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        // Null entries are skipped here and in writeTo alike. Both loops must skip the same
        // entries, or the computed size will not match the bytes written.
        for (int i = 0; i < this.datas.length; i++) {
          byte[] element = this.datas[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        // Field 3 with the length-delimited wire type gives tag 26, which fits in a one-byte
        // varint. Each non-null entry therefore adds one tag byte on top of its length prefix and
        // data.
        size += 1 * dataCount;
      }
      // Contents are compared, not references, so any zero-length array counts as unset and reads
      // back as EMPTY_BYTES.
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.title);
      }
      if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
      }
      if (this.timeStamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.timeStamp);
      }
      if (!java.util.Arrays.equals(this.detailContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.detailContent);
      }
      if (this.laterTimestamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.laterTimestamp);
      }
      if (this.operVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(11, this.operVid);
      }
      if (this.totalCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, this.totalCount);
      }
      if (this.sendtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(13, this.sendtype);
      }
      if (this.sendCustomerCnt != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(14, this.sendCustomerCnt);
      }
      return size;
    }

    @Override
    public GroupSendNotifyMsg mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // The tag is the field number shifted left by 3, ORed with the wire type. For example, 88
        // is field 11 as a varint (11 << 3 | 0) and 26 is field 3 length-delimited (3 << 3 | 2).
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, so parsing stops with whatever has been merged so
          // far.
          case 0:
            return this;
          default: {
            // Tags not listed below are kept in unknownFieldData so writeTo can emit them again. A
            // false result ends parsing at an end-group tag.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.adminVid = input.readUInt64();
            break;
          }
          case 16: {
            this.msgid = input.readUInt64();
            break;
          }
          case 26: {
            // Counts the run of back-to-back field 3 entries so the array grows once, and leaves
            // the input where it was. New entries are appended after any already held, so merging
            // twice concatenates rather than replaces.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.datas == null ? 0 : this.datas.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              java.lang.System.arraycopy(this.datas, 0, newArray, 0, i);
            }
            // Each pass reads one entry and then consumes the tag of the next entry in the run.
            // The run length guarantees that tag is another 26.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            this.datas = newArray;
            break;
          }
          case 34: {
            this.title = input.readBytes();
            break;
          }
          case 42: {
            this.content = input.readBytes();
            break;
          }
          case 48: {
            this.type = input.readUInt32();
            break;
          }
          case 56: {
            // Unsigned 32-bit values are stored in a signed int, so anything above 2147483647
            // shows up negative; 3000000000, for example, reads as -1294967296.
            this.timeStamp = input.readUInt32();
            break;
          }
          case 66: {
            this.detailContent = input.readBytes();
            break;
          }
          case 72: {
            this.laterTimestamp = input.readUInt32();
            break;
          }
          case 88: {
            this.operVid = input.readUInt64();
            break;
          }
          case 96: {
            this.totalCount = input.readUInt32();
            break;
          }
          case 104: {
            this.sendtype = input.readUInt32();
            break;
          }
          case 112: {
            this.sendCustomerCnt = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Every condition here must match computeSerializedSize exactly, because the size is
      // computed first and length prefixes depend on it.
      if (this.adminVid != 0L) {
        output.writeUInt64(1, this.adminVid);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.datas != null && this.datas.length > 0) {
        for (int i = 0; i < this.datas.length; i++) {
          byte[] element = this.datas[i];
          if (element != null) {
            output.writeBytes(3, element);
          }
        }
      }
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.title);
      }
      if (!java.util.Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.content);
      }
      if (this.type != 0) {
        output.writeUInt32(6, this.type);
      }
      if (this.timeStamp != 0) {
        output.writeUInt32(7, this.timeStamp);
      }
      if (!java.util.Arrays.equals(this.detailContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.detailContent);
      }
      if (this.laterTimestamp != 0) {
        output.writeUInt32(9, this.laterTimestamp);
      }
      if (this.operVid != 0L) {
        output.writeUInt64(11, this.operVid);
      }
      if (this.totalCount != 0) {
        output.writeUInt32(12, this.totalCount);
      }
      if (this.sendtype != 0) {
        output.writeUInt32(13, this.sendtype);
      }
      if (this.sendCustomerCnt != 0) {
        output.writeUInt32(14, this.sendCustomerCnt);
      }
      // Unknown fields kept by mergeFrom are written after all known fields.
      super.writeTo(output);
    }
  }

  /**
   * 入群欢迎语
   */
  public static final class GroupWelcomeMsgDataList extends
      ExtendableMessageNano<GroupWelcomeMsgDataList> {

    private static volatile GroupWelcomeMsgDataList[] _emptyArray;
    public static GroupWelcomeMsgDataList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupWelcomeMsgDataList[0];
          }
        }
      }
      return _emptyArray;
    }

    // 欢迎语数据集
    public WwCustomer.GroupWelcomeMsgData[] dataList;

    public GroupWelcomeMsgDataList() {
      clear();
    }

    public static GroupWelcomeMsgDataList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GroupWelcomeMsgDataList().mergeFrom(input);
    }

    public static GroupWelcomeMsgDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (GroupWelcomeMsgDataList) MessageNano.mergeFrom(new GroupWelcomeMsgDataList(), data);
    }

    public GroupWelcomeMsgDataList clear() {
      // Shares one empty array across instances, so code must assign a new array rather than write
      // into this one.
      dataList = WwCustomer.GroupWelcomeMsgData.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.dataList != null && this.dataList.length > 0) {
        for (int i = 0; i < this.dataList.length; i++) {
          WwCustomer.GroupWelcomeMsgData element = this.dataList[i];
          if (element != null) {
            // Adds the tag, the length prefix and the nested message's own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GroupWelcomeMsgDataList mergeFrom(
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
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.dataList == null ? 0 : this.dataList.length;
            WwCustomer.GroupWelcomeMsgData[] newArray = new WwCustomer.GroupWelcomeMsgData[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.dataList, 0, newArray, 0, i);
            }
            // Same run-and-append scheme as the repeated bytes field above, but each entry is a
            // fresh message filled by readMessage.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WwCustomer.GroupWelcomeMsgData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new WwCustomer.GroupWelcomeMsgData();
            input.readMessage(newArray[i]);
            this.dataList = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.dataList != null && this.dataList.length > 0) {
        for (int i = 0; i < this.dataList.length; i++) {
          WwCustomer.GroupWelcomeMsgData element = this.dataList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  public static final class GroupWelcomeMsgData extends
      ExtendableMessageNano<GroupWelcomeMsgData> {

    private static volatile GroupWelcomeMsgData[] _emptyArray;
    public static GroupWelcomeMsgData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupWelcomeMsgData[0];
          }
        }
      }
      return _emptyArray;
    }

    // 欢迎语内容数据
    public WwCustomer.WelcomMsgDataInfo data;

    // 群ID
    public long groupId;

    // 标题
    public byte[] title;

    // 是否为默认模板
    public boolean isDefault;

    public GroupWelcomeMsgData() {
      clear();
    }

    public static GroupWelcomeMsgData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GroupWelcomeMsgData().mergeFrom(input);
    }

    public static GroupWelcomeMsgData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (GroupWelcomeMsgData) MessageNano.mergeFrom(new GroupWelcomeMsgData(), data);
    }

    public GroupWelcomeMsgData clear() {
      data = null;
      groupId = 0L;
      title = WireFormatNano.EMPTY_BYTES;
      isDefault = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.data != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.data);
      }
      if (this.groupId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.groupId);
      }
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      // Only true is written; false is the default and is omitted.
      if (this.isDefault != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isDefault);
      }
      return size;
    }

    @Override
    public GroupWelcomeMsgData mergeFrom(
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
            // A repeated occurrence of field 1 merges into the existing object instead of
            // replacing it, so later fields override earlier ones one field at a time.
            if (this.data == null) {
              this.data = new WwCustomer.WelcomMsgDataInfo();
            }
            input.readMessage(this.data);
            break;
          }
          case 16: {
            this.groupId = input.readUInt64();
            break;
          }
          case 26: {
            this.title = input.readBytes();
            break;
          }
          case 32: {
            this.isDefault = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.data != null) {
        output.writeMessage(1, this.data);
      }
      if (this.groupId != 0L) {
        output.writeUInt64(2, this.groupId);
      }
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      if (this.isDefault != false) {
        output.writeBool(4, this.isDefault);
      }
      super.writeTo(output);
    }
  }

    /**
     * Message with repeated uint64 fields 1, 2, 3 and 6 and a repeated labelItem message as field
     * 4.
     */
    final class KFMemInfo extends ExtendableMessageNano<WwCustomer.KFMemInfo> {
        /**
         * volatile is needed for the double-checked locking in emptyArray. Without it, another
         * thread could see the reference before the array is safely published.
         */
        private static volatile WwCustomer.KFMemInfo[] _emptyArray;
        public long[] vids;
        public long[] partyids;
        public long[] tagid;
        public WwCustomer.labelItem[] itemlist;
        public long[] roomids;

        /**
         * Returns one shared zero-length array, created on first use, for callers that need an
         * empty KFMemInfo[].
         */
        public static WwCustomer.KFMemInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WwCustomer.KFMemInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KFMemInfo() {
            clear();
        }

        /**
         * Every repeated field is reset to a shared empty array rather than null. The method
         * returns this so calls can be chained.
         */
        public WwCustomer.KFMemInfo clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            partyids = WireFormatNano.EMPTY_LONG_ARRAY;
            tagid = WireFormatNano.EMPTY_LONG_ARRAY;
            itemlist = WwCustomer.labelItem.emptyArray();
            roomids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next size request recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Callers may set a field to null. Both null and empty arrays write nothing for that
            // field.
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeUInt64(1, this.vids[i]);
                }
            }
            if (this.partyids != null && this.partyids.length > 0) {
                for (int i = 0; i < this.partyids.length; i++) {
                    output.writeUInt64(2, this.partyids[i]);
                }
            }
            if (this.tagid != null && this.tagid.length > 0) {
                for (int i = 0; i < this.tagid.length; i++) {
                    output.writeUInt64(3, this.tagid[i]);
                }
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    final WwCustomer.labelItem element = this.itemlist[i];
                    // Null slots in itemlist are skipped both here and in computeSerializedSize,
                    // so the computed size matches the bytes written.
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.roomids != null && this.roomids.length > 0) {
                for (int i = 0; i < this.roomids.length; i++) {
                    output.writeUInt64(6, this.roomids[i]);
                }
            }
            // Unknown fields are written last, after the known fields in field-number order.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vids.length; i++) {
                    // An unsigned value above Long.MAX_VALUE is held as a negative long and costs
                    // 10 bytes as a varint.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
                }
                size += dataSize;
                // Every element carries its own one-byte tag, since field numbers 1 to 15 fit in a
                // single tag byte. For vids {1, 300}, the values take 1 + 2 bytes and the tags 2,
                // so the total is 5.
                size += 1 * this.vids.length;
            }
            if (this.partyids != null && this.partyids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[i]);
                }
                size += dataSize;
                size += 1 * this.partyids.length;
            }
            if (this.tagid != null && this.tagid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tagid.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tagid[i]);
                }
                size += dataSize;
                size += 1 * this.tagid.length;
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    final WwCustomer.labelItem element = this.itemlist[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the nested
                        // message's own size.
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.roomids != null && this.roomids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.roomids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.roomids[i]);
                }
                size += dataSize;
                size += 1 * this.roomids.length;
            }
            return size;
        }

        @Override
        public WwCustomer.KFMemInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength counts this tag and every directly following
                        // identical tag, then rewinds, so a single allocation covers the whole run
                        // of elements.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Merging appends the decoded values to what the field already holds
                        // instead of replacing them, so parsing two concatenated encodings of this
                        // message yields the combined list.
                        long[] newArray = new long[arrayLength + (this.vids == null ? 0 : this.vids.length)];
                        if (this.vids != null) {
                            System.arraycopy(this.vids, 0, newArray, 0, this.vids.length);
                        }
                        for (int i = this.vids == null ? 0 : this.vids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            // The outer loop already read the tag before the first element.
                            // Reading a tag between elements consumes the next repeated tag, and
                            // skipping it after the last one leaves the following tag for the
                            // outer loop.
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.vids = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, the packed encoding. It is accepted
                    // alongside the unpacked tag 8 even though writeTo only emits the unpacked
                    // form.
                    case 10: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        // The first pass only counts the varints inside the length limit. The
                        // rewind then lets the second pass fill an array of exact size.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.vids == null ? 0 : this.vids.length)];
                        if (this.vids != null) {
                            System.arraycopy(this.vids, 0, newArray, 0, this.vids.length);
                        }
                        for (int i = this.vids == null ? 0 : this.vids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vids = newArray;
                        // Restores the enclosing limit. Without it, later fields of this message
                        // would fall outside the readable range.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] newArray = new long[arrayLength + (this.partyids == null ? 0 : this.partyids.length)];
                        if (this.partyids != null) {
                            System.arraycopy(this.partyids, 0, newArray, 0, this.partyids.length);
                        }
                        for (int i = this.partyids == null ? 0 : this.partyids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.partyids = newArray;
                        break;
                    }
                    case 18: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.partyids == null ? 0 : this.partyids.length)];
                        if (this.partyids != null) {
                            System.arraycopy(this.partyids, 0, newArray, 0, this.partyids.length);
                        }
                        for (int i = this.partyids == null ? 0 : this.partyids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partyids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        long[] newArray = new long[arrayLength + (this.tagid == null ? 0 : this.tagid.length)];
                        if (this.tagid != null) {
                            System.arraycopy(this.tagid, 0, newArray, 0, this.tagid.length);
                        }
                        for (int i = this.tagid == null ? 0 : this.tagid.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.tagid = newArray;
                        break;
                    }
                    case 26: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.tagid == null ? 0 : this.tagid.length)];
                        if (this.tagid != null) {
                            System.arraycopy(this.tagid, 0, newArray, 0, this.tagid.length);
                        }
                        for (int i = this.tagid == null ? 0 : this.tagid.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tagid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 34: {
                        // Each element of field 4 arrives length-delimited under tag 34 and is
                        // read into a fresh labelItem rather than reusing an existing one.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        WwCustomer.labelItem[] newArray = new WwCustomer.labelItem[arrayLength + (this.itemlist == null ? 0 : this.itemlist.length)];
                        if (this.itemlist != null) {
                            System.arraycopy(this.itemlist, 0, newArray, 0, this.itemlist.length);
                        }
                        for (int i = this.itemlist == null ? 0 : this.itemlist.length; i < newArray.length; i ++) {
                            newArray[i] = new WwCustomer.labelItem();
                            input.readMessage(newArray[i]);
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.itemlist = newArray;
                        break;
                    }
                    // 48 is field 6 with the varint wire type (6 << 3 | 0); field 5 has no case
                    // here.
                    case 48: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        long[] newArray = new long[arrayLength + (this.roomids == null ? 0 : this.roomids.length)];
                        if (this.roomids != null) {
                            System.arraycopy(this.roomids, 0, newArray, 0, this.roomids.length);
                        }
                        for (int i = this.roomids == null ? 0 : this.roomids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.roomids = newArray;
                        break;
                    }
                    case 50: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.roomids == null ? 0 : this.roomids.length)];
                        if (this.roomids != null) {
                            System.arraycopy(this.roomids, 0, newArray, 0, this.roomids.length);
                        }
                        for (int i = this.roomids == null ? 0 : this.roomids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.roomids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        // Any field number without a case is kept as unknown data and written back
                        // by super.writeTo. A false result means an end-group tag, which ends this
                        // message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException for malformed or truncated bytes.
         */
        public static WwCustomer.KFMemInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WwCustomer.KFMemInfo) MessageNano.mergeFrom(new WwCustomer.KFMemInfo(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the stream's limit must already bound this
         * message.
         */
        public static WwCustomer.KFMemInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new WwCustomer.KFMemInfo().mergeFrom(input);
        }
    }
    /**
     * Generated message for a mini-program plug-in entry. Each field is written only when it
     * differs from the value clear() gives it, and unknown fields are kept for round-tripping.
     */
    public final static class MiniAppPlugInfo extends ExtendableMessageNano<MiniAppPlugInfo> {
        private static volatile MiniAppPlugInfo[] _emptyArray;
        public long  corpid;  // 企业ID
        public int  type;  // 类型
        public long  fwid;  // 服务商id，缺省为0
        public String  name;  // 小程序/应用名称
        public String  headurl;  // 小程序/应用头像
        public String  token;  // 客户token
        public String  plugid;  // 插件id
        public int  btime;  // 添加时间
        public long  creatorvid;  // 创建者vid
        public byte[]  remarks;  // 额外信息
        public int  style;
        public int  source;  // 来源
        public int  skipverify;  // 是否跳过验证
        public String  ctcode;
        public int  isdemo;  // 是否是demo
        public byte[]  state;  // 用户自定义数据
        public int  expirets;  // 过期时间戳
        /**
         * Unlike every other scalar here, this defaults to 1, not 0. Both the size check and
         * writeTo skip 1, so 1 never reaches the wire, and an absent field 18 reads back as 1.
         */
        public int  autocreateroom;  // 是否自动建群，缺省为1

        public MiniAppPlugInfo() {
            clear();
        }

        /**
         * Shared zero-length array, built lazily under the library lock. The volatile field makes
         * the double check see a fully built array.
         */
        public static MiniAppPlugInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MiniAppPlugInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets to defaults and marks the cached size unknown with -1. The constructor calls
         * this, which is what makes an absent field 18 read as 1.
         */
        public MiniAppPlugInfo clear() {
            corpid = 0L;
            type = 0;
            fwid = 0L;
            name = "";
            headurl = "";
            token = "";
            plugid = "";
            btime = 0;
            creatorvid = 0L;
            remarks = WireFormatNano.EMPTY_BYTES;
            style = 0;
            source = 0;
            skipverify = 0;
            ctcode = "";
            isdemo = 0;
            state = WireFormatNano.EMPTY_BYTES;
            expirets = 0;
            autocreateroom = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Must test exactly the same conditions as writeTo, or the declared length will not match
         * the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
            }
            if (fwid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, fwid);
            }
            // Strings are compared with equals, so the string fields must not be null when sizing
            // or writing.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.headurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.headurl);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.token);
            }
            if (!this.plugid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.plugid);
            }
            if (btime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, btime);
            }
            if (creatorvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, creatorvid);
            }
            // A zero-length array counts as unset and is left out.
            if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.remarks);
            }
            if (style != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, style);
            }
            if (source != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, source);
            }
            if (skipverify != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, skipverify);
            }
            if (!this.ctcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ctcode);
            }
            if (isdemo != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, isdemo);
            }
            if (!Arrays.equals(this.state, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.state);
            }
            if (expirets != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(17, expirets);
            }
            // Same rule as writeTo: the default 1 is skipped, while 0 is written explicitly.
            if (autocreateroom != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, autocreateroom);
            }
            return size;
        }

        /**
         * Each tag is (field number << 3) | wire type. For example, 8 = 1<<3|0 is a varint, 34 =
         * 4<<3|2 is length-delimited, and 130 = 16<<3|2 needs a two-byte tag. A repeated scalar
         * field overwrites the earlier value, and a field not present keeps its current value, so
         * merging into a used object mixes old and new data.
         */
        @Override
        public MiniAppPlugInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge.
                    case 0:
                        return this;
                    // The position of default among the cases has no effect on a Java switch.
                    // Unrecognised tags are stored in unknownFieldData, and a false return, such
                    // as for an end-group tag, stops the read.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // uint32 goes into a Java int, so wire values of 2^31 or more appear
                        // negative here.
                        type = input.readUInt32();
                        break;
                    }
                    case 24: {
                        fwid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        name = input.readString();
                        break;
                    }
                    case 42: {
                        headurl = input.readString();
                        break;
                    }
                    case 50: {
                        token = input.readString();
                        break;
                    }
                    case 58: {
                        plugid = input.readString();
                        break;
                    }
                    case 64: {
                        btime = input.readUInt32();
                        break;
                    }
                    case 72: {
                        creatorvid = input.readUInt64();
                        break;
                    }
                    case 82: {
                        remarks = input.readBytes();
                        break;
                    }
                    case 88: {
                        style = input.readUInt32();
                        break;
                    }
                    case 96: {
                        source = input.readUInt32();
                        break;
                    }
                    case 104: {
                        skipverify = input.readUInt32();
                        break;
                    }
                    case 114: {
                        ctcode = input.readString();
                        break;
                    }
                    case 120: {
                        isdemo = input.readUInt32();
                        break;
                    }
                    case 130: {
                        state = input.readBytes();
                        break;
                    }
                    case 136: {
                        expirets = input.readUInt32();
                        break;
                    }
                    case 144: {
                        autocreateroom = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
         * returning a partial message.
         */
        public static MiniAppPlugInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MiniAppPlugInfo(), data);
        }

        public static MiniAppPlugInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MiniAppPlugInfo().mergeFrom(input);
        }

        /**
         * Writes fields in ascending field number and appends preserved unknown fields last,
         * through super.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            if (type != 0) {
                output.writeUInt32(2, type);
            }
            if (fwid != 0L) {
                output.writeUInt64(3, fwid);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.headurl.equals("")) {
                output.writeString(5, this.headurl);
            }
            if (!this.token.equals("")) {
                output.writeString(6, this.token);
            }
            if (!this.plugid.equals("")) {
                output.writeString(7, this.plugid);
            }
            if (btime != 0) {
                output.writeUInt32(8, btime);
            }
            if (creatorvid != 0L) {
                output.writeUInt64(9, creatorvid);
            }
            if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.remarks);
            }
            if (style != 0) {
                output.writeUInt32(11, style);
            }
            if (source != 0) {
                output.writeUInt32(12, source);
            }
            if (skipverify != 0) {
                output.writeUInt32(13, skipverify);
            }
            if (!this.ctcode.equals("")) {
                output.writeString(14, this.ctcode);
            }
            if (isdemo != 0) {
                output.writeUInt32(15, isdemo);
            }
            if (!Arrays.equals(this.state, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.state);
            }
            if (expirets != 0) {
                output.writeUInt32(17, expirets);
            }
            // 0 is written here because it differs from the default 1. Leaving it out would make a
            // reader restore 1.
            if (autocreateroom != 1) {
                output.writeUInt32(18, autocreateroom);
            }
            super.writeTo(output);
        }
    }

    // message list filter condition
    public final static class MsgListFilterCondition extends ExtendableMessageNano<MsgListFilterCondition> {
        private static volatile MsgListFilterCondition[] _emptyArray;
        public UsersAndPartiesData  creator;
        public TimeRange  timeRange;
        /**
         * The default of 2 is set in clear() and is never written to the wire, so a reader must
         * also assume 2 when field 3 is missing.
         */
        public int  type;  // defaults to 2

        public MsgListFilterCondition() {
            clear();
        }

        public static MsgListFilterCondition[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgListFilterCondition[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgListFilterCondition clear() {
            creator = null;
            timeRange = null;
            // Must match the value skipped in computeSerializedSize and writeTo.
            type = 2;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null means absent, and the whole sub-message is omitted.
            if (creator != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, creator);
            }
            if (timeRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, timeRange);
            }
            if (type != 2) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
            }
            return size;
        }

        @Override
        public MsgListFilterCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1<<3|2, an embedded message. An existing sub-message is reused, so a
                    // repeated occurrence merges into it rather than replacing it.
                    case 10: {
                        if (creator == null) {
                            creator = new UsersAndPartiesData();
                        }
                        input.readMessage(creator);
                        break;
                    }
                    // 18 = 2<<3|2. This merges into timeRange in the same way as creator.
                    case 18: {
                        if (timeRange == null) {
                            timeRange = new TimeRange();
                        }
                        input.readMessage(timeRange);
                        break;
                    }
                    // 24 = 3<<3|0, a varint. Any value read here, 2 included, replaces the
                    // default.
                    case 24: {
                        type = input.readUInt32();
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

        public static MsgListFilterCondition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgListFilterCondition(), data);
        }

        public static MsgListFilterCondition parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgListFilterCondition().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (creator != null) {
                output.writeMessage(1, creator);
            }
            if (timeRange != null) {
                output.writeMessage(2, timeRange);
            }
            // Setting type to 2 is the same as leaving it unset, because it produces no bytes.
            if (type != 2) {
                output.writeUInt32(3, type);
            }
            super.writeTo(output);
        }
    }

    /**
     * Pairs one customer relation record with a count. Both fields are optional on the wire.
     */
    public final static class Newestcustomerinfo extends ExtendableMessageNano<Newestcustomerinfo> {
        private static volatile Newestcustomerinfo[] _emptyArray;
        public CustomerRelationInfo  customerinfo;
        public int  count;

        public Newestcustomerinfo() {
            clear();
        }

        public static Newestcustomerinfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Newestcustomerinfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Newestcustomerinfo clear() {
            customerinfo = null;
            count = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (customerinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, customerinfo);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
            }
            return size;
        }

        @Override
        public Newestcustomerinfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1<<3|2. A repeated field 1 merges into the same CustomerRelationInfo
                    // object.
                    case 10: {
                        if (customerinfo == null) {
                            customerinfo = new CustomerRelationInfo();
                        }
                        input.readMessage(customerinfo);
                        break;
                    }
                    // 16 = 2<<3|0. A count of 0 is never written, so it cannot be told apart from
                    // an absent count.
                    case 16: {
                        count = input.readUInt32();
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
         * Starts from a fresh, cleared instance, so customerinfo is null unless field 1 is
         * present.
         */
        public static Newestcustomerinfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Newestcustomerinfo(), data);
        }

        public static Newestcustomerinfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Newestcustomerinfo().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (customerinfo != null) {
                output.writeMessage(1, customerinfo);
            }
            if (count != 0) {
                output.writeUInt32(2, count);
            }
            super.writeTo(output);
        }
    }
    /**
     * Request message with ten fields. Zero, false and null values are never written, so after a
     * round trip they cannot be told apart from fields that were never set.
     */
    final class QueryCustomerCanGroupSendReq extends ExtendableMessageNano<QueryCustomerCanGroupSendReq> {
        public KFMemInfo range;
        public boolean isOfficialGs;
        public int laterTimestamp;
        /**
         * Volatile so the double-checked lazy init in emptyArray() publishes the array safely to
         * other threads.
         */
        private static volatile QueryCustomerCanGroupSendReq[] _emptyArray;
        public long[] isCanSendId;
        public int businessType;
        public boolean bSendQyhMsg;
        public int queryType;
        public long groupid;
        public long oldmsgid;
        public ParentItemInfoListV2 parentsV2;

        public QueryCustomerCanGroupSendReq() {
            this.clear();
        }

        /**
         * Returns one shared zero-length array, created once under the runtime's global lazy-init
         * lock.
         */
        public static QueryCustomerCanGroupSendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryCustomerCanGroupSendReq[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static QueryCustomerCanGroupSendReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses until the input ends. Repeated fields start from the empty arrays that
            // clear() sets, so nothing is carried over.
            return (new QueryCustomerCanGroupSendReq()).mergeFrom(input);
        }

        public static QueryCustomerCanGroupSendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (QueryCustomerCanGroupSendReq)MessageNano.mergeFrom(new QueryCustomerCanGroupSendReq(), data);
        }

        /**
         * Restores every field to its default. The constructor calls this, so a new instance and a
         * cleared one look the same.
         */
        public QueryCustomerCanGroupSendReq clear() {
            this.isCanSendId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.range = null;
            this.isOfficialGs = false;
            this.groupid = 0L;
            this.businessType = 0;
            this.bSendQyhMsg = false;
            this.queryType = 0;
            this.laterTimestamp = 0;
            this.oldmsgid = 0L;
            this.parentsV2 = null;
            this.unknownFieldData = null;
            // -1 means no size has been computed yet; the runtime recomputes and caches it on the
            // next size request.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            // Each element is written unpacked, with its own tag. mergeFrom accepts both this form
            // and the packed form, but writing never produces the packed one.
            if (this.isCanSendId != null && this.isCanSendId.length > 0) {
                for(i = 0; i < this.isCanSendId.length; ++i) {
                    output.writeUInt64(1, this.isCanSendId[i]);
                }
            }

            if (this.range != null) {
                output.writeMessage(2, this.range);
            }

            if (this.isOfficialGs) {
                output.writeBool(3, this.isOfficialGs);
            }

            if (this.groupid != 0L) {
                output.writeUInt64(4, this.groupid);
            }

            if (this.businessType != 0) {
                output.writeUInt32(5, this.businessType);
            }

            if (this.bSendQyhMsg) {
                output.writeBool(6, this.bSendQyhMsg);
            }

            if (this.queryType != 0) {
                output.writeUInt32(7, this.queryType);
            }

            // Written as an unsigned 32-bit varint. An int below zero still encodes as an unsigned
            // value, in five bytes.
            if (this.laterTimestamp != 0) {
                output.writeUInt32(8, this.laterTimestamp);
            }

            if (this.oldmsgid != 0L) {
                output.writeUInt64(9, this.oldmsgid);
            }

            if (this.parentsV2 != null) {
                output.writeMessage(10, this.parentsV2);
            }

            super.writeTo(output);
        }

        /**
         * Each condition here must match the one in writeTo exactly, or the cached size and the
         * bytes actually written will disagree.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            int dataSize;
            if (this.isCanSendId != null && this.isCanSendId.length > 0) {
                dataSize = 0;

                for(i = 0; i < this.isCanSendId.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.isCanSendId[i]);
                }

                size += dataSize;
                // The field 1 varint tag (value 8) fits in one byte, so each element costs one tag
                // byte. Example: the values 1 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5 in
                // all.
                size += 1 * this.isCanSendId.length;
            }

            if (this.range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
            }

            if (this.isOfficialGs) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isOfficialGs);
            }

            if (this.groupid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.groupid);
            }

            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.businessType);
            }

            if (this.bSendQyhMsg) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.bSendQyhMsg);
            }

            if (this.queryType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.queryType);
            }

            if (this.laterTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.laterTimestamp);
            }

            if (this.oldmsgid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.oldmsgid);
            }

            if (this.parentsV2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.parentsV2);
            }

            return size;
        }

        /**
         * Merges into the current state. Repeated values are appended to what is already there,
         * nested messages merge into existing instances, and for scalars the last value read wins.
         */
        public QueryCustomerCanGroupSendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int limit;
                int position;
                int i;
                int count;
                switch(tag) {
                    // A tag of 0 means the end of input or of the pushed limit.
                    case 0:
                        return this;
                    case 8: {
                        // Counts how many field 1 varint tags appear in a row, starting with the
                        // one just read, and leaves the read position unchanged. This count sizes
                        // the new array.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        i = this.isCanSendId == null ? 0 : this.isCanSendId.length;
                        long[] newArray = new long[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.isCanSendId, 0, newArray, 0, i);
                        }

                        // Stops one element short. Each pass reads a value and then consumes the
                        // following tag, which the count says is another field 1 tag.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        // The last value is read without consuming a tag, so the next readTag() at
                        // the top of the loop sees whatever follows the run.
                        newArray[i] = input.readUInt64();
                        this.isCanSendId = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        limit = input.pushLimit(input.readRawVarint32());
                        // Saved so the counting pass below can be undone with rewindToPosition.
                        position = input.getPosition();

                        // First pass only counts varints inside the length limit. A malformed
                        // varint throws here, before any array is allocated.
                        for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(position);
                        i = this.isCanSendId == null ? 0 : this.isCanSendId.length;
                        long[] newArray = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(this.isCanSendId, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }

                        this.isCanSendId = newArray;
                        // Restores the enclosing limit so parsing goes on past the packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 18:
                        // Reuses an existing instance, so a second occurrence of field 2 merges
                        // into it rather than replacing it.
                        if (this.range == null) {
                            this.range = new KFMemInfo();
                        }

                        input.readMessage(this.range);
                        break;
                    case 24:
                        this.isOfficialGs = input.readBool();
                        break;
                    case 32:
                        this.groupid = input.readUInt64();
                        break;
                    case 40:
                        this.businessType = input.readUInt32();
                        break;
                    case 48:
                        this.bSendQyhMsg = input.readBool();
                        break;
                    case 56:
                        this.queryType = input.readUInt32();
                        break;
                    case 64:
                        // Read into a signed int; values above 2147483647 come out negative.
                        this.laterTimestamp = input.readUInt32();
                        break;
                    case 72:
                        this.oldmsgid = input.readUInt64();
                        break;
                    // Tag 82 is field 10 with wire type 2 (10 << 3 | 2).
                    case 82:
                        if (this.parentsV2 == null) {
                            this.parentsV2 = new ParentItemInfoListV2();
                        }

                        input.readMessage(this.parentsV2);
                        break;
                    default:
                        // Unknown fields are kept and written again by super.writeTo. A false
                        // return, as for an end-group tag, ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Wrapper holding one repeated uint64 field. It follows the same unpacked-write,
         * both-forms-read rules as the outer request.
         */
        public static final class ParentItemInfoListV2 extends ExtendableMessageNano<ParentItemInfoListV2> {
            private static volatile ParentItemInfoListV2[] _emptyArray;
            public long[] partyid;

            public ParentItemInfoListV2() {
                this.clear();
            }

            public static ParentItemInfoListV2[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized(InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ParentItemInfoListV2[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public static ParentItemInfoListV2 parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new ParentItemInfoListV2()).mergeFrom(input);
            }

            public static ParentItemInfoListV2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (ParentItemInfoListV2)MessageNano.mergeFrom(new ParentItemInfoListV2(), data);
            }

            public ParentItemInfoListV2 clear() {
                this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.partyid != null && this.partyid.length > 0) {
                    for(int i = 0; i < this.partyid.length; ++i) {
                        output.writeUInt64(1, this.partyid[i]);
                    }
                }

                super.writeTo(output);
            }

            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.partyid != null && this.partyid.length > 0) {
                    int dataSize = 0;

                    for(int i = 0; i < this.partyid.length; ++i) {
                        dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyid[i]);
                    }

                    size += dataSize;
                    // One tag byte per element, for the same reason as in the outer request.
                    size += 1 * this.partyid.length;
                }

                return size;
            }

            public ParentItemInfoListV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while(true) {
                    int tag = input.readTag();
                    int arrayLength;
                    int i;
                    int limit;
                    int count;
                    switch(tag) {
                        case 0:
                            return this;
                        case 8: {
                            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                            i = this.partyid == null ? 0 : this.partyid.length;
                            long[] newArray = new long[arrayLength + i];
                            if (i != 0) {
                                System.arraycopy(this.partyid, 0, newArray, 0, i);
                            }

                            for(; i < newArray.length - 1; ++i) {
                                newArray[i] = input.readUInt64();
                                input.readTag();
                            }

                            newArray[i] = input.readUInt64();
                            this.partyid = newArray;
                            break;
                        }
                        // Packed form of field 1: one length prefix and then the values with no
                        // tags between them.
                        case 10: {
                            // packed encoding: count the values first, then read them
                            limit = input.pushLimit(input.readRawVarint32());
                            int position = input.getPosition();

                            for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                                input.readUInt64();
                            }

                            input.rewindToPosition(position);
                            i = this.partyid == null ? 0 : this.partyid.length;
                            long[] newArray = new long[count + i];
                            if (i != 0) {
                                System.arraycopy(this.partyid, 0, newArray, 0, i);
                            }

                            for(; i < newArray.length; ++i) {
                                newArray[i] = input.readUInt64();
                            }

                            this.partyid = newArray;
                            input.popLimit(limit);
                            break;
                        }
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }
    }

    /**
     * Response message with one repeated uint64 list and two uint32 counters. A counter of 0 is
     * not written and reads back as 0.
     */
    final class QueryCustomerCanGroupSendRsp extends ExtendableMessageNano<QueryCustomerCanGroupSendRsp> {
        private static volatile QueryCustomerCanGroupSendRsp[] _emptyArray;
        public long[] customeridlist;
        public int count;
        public int studentCount;

        public QueryCustomerCanGroupSendRsp() {
            this.clear();
        }

        public static QueryCustomerCanGroupSendRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryCustomerCanGroupSendRsp[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static QueryCustomerCanGroupSendRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new QueryCustomerCanGroupSendRsp()).mergeFrom(input);
        }

        public static QueryCustomerCanGroupSendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (QueryCustomerCanGroupSendRsp)MessageNano.mergeFrom(new QueryCustomerCanGroupSendRsp(), data);
        }

        public QueryCustomerCanGroupSendRsp clear() {
            this.customeridlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.count = 0;
            this.studentCount = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.customeridlist != null && this.customeridlist.length > 0) {
                for(i = 0; i < this.customeridlist.length; ++i) {
                    output.writeUInt64(1, this.customeridlist[i]);
                }
            }

            if (this.count != 0) {
                output.writeUInt32(2, this.count);
            }

            if (this.studentCount != 0) {
                output.writeUInt32(3, this.studentCount);
            }

            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            int dataSize;
            if (this.customeridlist != null && this.customeridlist.length > 0) {
                dataSize = 0;

                for(i = 0; i < this.customeridlist.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.customeridlist[i]);
                }

                size += dataSize;
                // The field 1 tag again takes one byte per element; for example, three ids below
                // 128 need 3 + 3 = 6 bytes.
                size += 1 * this.customeridlist.length;
            }

            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
            }

            if (this.studentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.studentCount);
            }

            return size;
        }

        public QueryCustomerCanGroupSendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int i;
                int limit;
                int position;
                int valueCount;
                switch(tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Same run-counting scheme as the request; the array grows by the run
                        // length on top of any ids already merged.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        i = this.customeridlist == null ? 0 : this.customeridlist.length;
                        long[] newArray = new long[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.customeridlist, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        this.customeridlist = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        limit = input.pushLimit(input.readRawVarint32());
                        position = input.getPosition();

                        // Named valueCount so it does not hide the count field of this message.
                        for(valueCount = 0; input.getBytesUntilLimit() > 0; ++valueCount) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(position);
                        i = this.customeridlist == null ? 0 : this.customeridlist.length;
                        long[] newArray = new long[valueCount + i];
                        if (i != 0) {
                            System.arraycopy(this.customeridlist, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }

                        this.customeridlist = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16:
                        // Later occurrences overwrite earlier ones; the last value on the wire
                        // wins.
                        this.count = input.readUInt32();
                        break;
                    case 24:
                        this.studentCount = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Message with one nested list and a uint64 version number.
     */
    final class RapidReplyBlock extends ExtendableMessageNano<RapidReplyBlock> {
        private static volatile RapidReplyBlock[] _emptyArray;
        public RapidReplyList infoData;
        public long version;

        public RapidReplyBlock() {
            this.clear();
        }

        public static RapidReplyBlock[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RapidReplyBlock[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static RapidReplyBlock parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RapidReplyBlock()).mergeFrom(input);
        }

        public static RapidReplyBlock parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RapidReplyBlock)MessageNano.mergeFrom(new RapidReplyBlock(), data);
        }

        public RapidReplyBlock clear() {
            this.infoData = null;
            this.version = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.infoData != null) {
                output.writeMessage(1, this.infoData);
            }

            // A version of 0 is not written, so it reads back the same as an absent version.
            if (this.version != 0L) {
                output.writeUInt64(2, this.version);
            }

            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infoData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.infoData);
            }

            if (this.version != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.version);
            }

            return size;
        }

        public RapidReplyBlock mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Here tag 10 is field 1 as a nested message, not a packed list; the same tag
                    // value means different things in different classes.
                    case 10:
                        if (this.infoData == null) {
                            this.infoData = new RapidReplyList();
                        }

                        // A repeated field 1 merges into the instance already held rather than
                        // replacing it.
                        input.readMessage(this.infoData);
                        break;
                    case 16:
                        this.version = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
  /**
   * Serialization follows proto3-style defaults: a field equal to 0 or "" is never written, so a
   * zero value and an absent field parse the same.
   */
  final class RapidReplyInfo extends ExtendableMessageNano <RapidReplyInfo> {

      public long replyId;
      public String info;
      public long operateVid;
      /**
       * updateTime, createTime and type are read as uint32 into a signed int, so wire values above
       * 2^31-1 show up here as negative numbers.
       */
      public int updateTime;
      public int createTime;
      public int type;

      /**
       * Volatile is required for the double-checked locking in emptyArray(): without it, another
       * thread could see a partly published reference.
       */
      private static volatile RapidReplyInfo[] _emptyArray;
      /**
       * Returns one shared zero-length array. Nothing can be stored in it, so clear() hands it out
       * as the default for repeated fields instead of allocating a new one each time.
       */
      public static RapidReplyInfo[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyInfo[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyInfo() {
          // Every instance starts from clear(), so info is "" rather than null and cachedSize is
          // -1.
          clear();
      }

      public static RapidReplyInfo parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          // Reads until readTag() returns 0 (end of input) or an end-group tag reaches
          // storeUnknownField.
          return new RapidReplyInfo().mergeFrom(input);
      }

      public static RapidReplyInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException, never as a
          // half-filled message.
          return MessageNano.mergeFrom(new RapidReplyInfo(), data);
      }


      public RapidReplyInfo clear() {
          replyId = 0L;
          // info must stay non-null: computeSerializedSize() and writeTo() call info.equals(""),
          // which throws NullPointerException on null.
          info = "";
          operateVid = 0L;
          updateTime = 0;
          createTime = 0;
          type = 0;
          unknownFieldData = null;
          // -1 marks the cached size as unknown, so the next getSerializedSize() recomputes it
          // after any field change.
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          // The base class contributes the size of preserved unknown fields. Every condition below
          // must match writeTo() exactly, or an enclosing length prefix will disagree with the
          // bytes written.
          int size = super.computeSerializedSize();
          if (replyId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, replyId);
          }
          if (!info.equals("")) {
            // For example, info "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += CodedOutputByteBufferNano.computeStringSize(2, info);
          }
          if (operateVid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, operateVid);
          }
          if (updateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, updateTime);
          }
          if (createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
          }
          if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, type);
          }
          return size;
      }

      @Override
      public RapidReplyInfo mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
          while (true) {
              // A tag is (fieldNumber << 3) | wireType. For example, field 1 as a varint is 8,
              // field 2 length-delimited is 18, and field 6 varint is 48.
              int tag = input.readTag();
              switch (tag) {
                  // readTag() yields 0 at the end of the input or of the current length limit,
                  // which finishes this message.
                  case 0:
                      return this;
                  default: {
                      // Unrecognised tags are kept as unknown field data and written back out by
                      // super.writeTo(). A false return means an end-group tag, which ends this
                      // message.
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  case 8: {
                      // A repeated scalar tag overwrites the earlier value; the last occurrence
                      // wins.
                      replyId = input.readUInt64();
                      break;
                  }
                  case 18: {
                      info = input.readString();
                      break;
                  }
                  case 24: {
                      operateVid = input.readUInt64();
                      break;
                  }
                  case 32: {
                      updateTime = input.readUInt32();
                      break;
                  }
                  case 40: {
                      createTime = input.readUInt32();
                      break;
                  }
                  case 48: {
                      type = input.readUInt32();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          // Fields are written in ascending field-number order, with unknown fields appended last
          // by super.writeTo().
          if (replyId != 0L) {
              output.writeUInt64(1, replyId);
          }
          if (!info.equals("")) {
              output.writeString(2, info);
          }
          if (operateVid != 0L) {
              output.writeUInt64(3, operateVid);
          }
          if (updateTime != 0) {
              output.writeUInt32(4, updateTime);
          }
          if (createTime != 0) {
              output.writeUInt32(5, createTime);
          }
          if (type != 0) {
              output.writeUInt32(6, type);
          }
          super.writeTo(output);
      }
  }

  final class RapidReplyList extends ExtendableMessageNano <RapidReplyList> {

      /**
       * Never null after clear(). A null array or null elements are tolerated and skipped when
       * sizing and writing.
       */
      public RapidReplyInfo[] infoList;

      private static volatile RapidReplyList[] _emptyArray;
      public static RapidReplyList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyList() {
          clear();
      }

      public static RapidReplyList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyList().mergeFrom(input);
      }

      public static RapidReplyList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyList(), data);
      }


      public RapidReplyList clear() {
          // This shares the static empty array; mergeFrom() replaces it with a new array rather
          // than writing into it.
          infoList = RapidReplyInfo.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  RapidReplyInfo element = infoList[i];
                  // Null elements are skipped in both sizing and writing, so the two stay
                  // consistent.
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RapidReplyList mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      // Counts how many consecutive field-1 entries (tag 10) follow in the stream,
                      // then rewinds. This lets the whole run be read with a single array
                      // allocation.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      // Parsed entries are appended to any existing elements rather than replacing
                      // them. For example, 2 existing plus 3 on the wire gives a new array of
                      // length 5, with indices 2..4 filled.
                      int i = infoList == null ? 0 : infoList.length;
                      RapidReplyInfo[] newArray = new RapidReplyInfo[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(infoList, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new RapidReplyInfo();
                          input.readMessage(newArray[i]);
                          // This consumes the tag of the next entry in the run. It is known to be
                          // 10 because getRepeatedFieldArrayLength() counted it.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new RapidReplyInfo();
                      // The tag after the last entry is left for the outer loop's readTag(), which
                      // may be any field or 0.
                      input.readMessage(newArray[i]);
                      infoList = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  RapidReplyInfo element = infoList[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }


  final class RapidReplyRankingBlock extends ExtendableMessageNano <RapidReplyRankingBlock> {

      /**
       * Null means absent. Only a non-null rankingList is written, even when it holds no items.
       */
      public RapidReplyRankingList rankingList;
      /**
       * Unlike RightBannerListData.version, this version is a 64-bit uint64 field.
       */
      public long version;

      private static volatile RapidReplyRankingBlock[] _emptyArray;
      public static RapidReplyRankingBlock[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyRankingBlock[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyRankingBlock() {
          clear();
      }

      public static RapidReplyRankingBlock parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyRankingBlock().mergeFrom(input);
      }

      public static RapidReplyRankingBlock parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyRankingBlock(), data);
      }


      public RapidReplyRankingBlock clear() {
          rankingList = null;
          version = 0L;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (rankingList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, rankingList);
          }
          if (version != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, version);
          }
          return size;
      }

      @Override
      public RapidReplyRankingBlock mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      // A second tag-10 entry merges into the existing rankingList instead of
                      // replacing it, so its list entries are appended.
                      if (rankingList == null) {
                          rankingList = new RapidReplyRankingList();
                      }
                      input.readMessage(rankingList);
                      break;
                  }
                  case 16: {
                      // Tag 16 is field 2 encoded as a varint.
                      version = input.readUInt64();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (rankingList != null) {
              output.writeMessage(1, rankingList);
          }
          if (version != 0L) {
              output.writeUInt64(2, version);
          }
          super.writeTo(output);
      }
  }

  final class RapidReplyRankingList extends ExtendableMessageNano <RapidReplyRankingList> {

      /**
       * Never null after clear(). Null elements are skipped when sizing and writing.
       */
      public ReplyRankingItem[] list;

      private static volatile RapidReplyRankingList[] _emptyArray;
      public static RapidReplyRankingList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyRankingList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyRankingList() {
          clear();
      }

      public static RapidReplyRankingList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyRankingList().mergeFrom(input);
      }

      public static RapidReplyRankingList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyRankingList(), data);
      }


      public RapidReplyRankingList clear() {
          list = ReplyRankingItem.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (list != null && list.length > 0) {
              for (int i = 0; i < list.length; i++) {
                  ReplyRankingItem element = list[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RapidReplyRankingList mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      // Same batched read as RapidReplyList: count the run of tag 10, allocate
                      // once, and append after the existing items.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      int i = list == null ? 0 : list.length;
                      ReplyRankingItem[] newArray = new ReplyRankingItem[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(list, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ReplyRankingItem();
                          input.readMessage(newArray[i]);
                          // This consumes the next tag-10 entry in the counted run.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new ReplyRankingItem();
                      // The tag after the run is left for the outer loop.
                      input.readMessage(newArray[i]);
                      list = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (list != null && list.length > 0) {
              for (int i = 0; i < list.length; i++) {
                  ReplyRankingItem element = list[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }

  final class ReplyRankingItem extends ExtendableMessageNano <ReplyRankingItem> {

      /**
       * A replyId of 0 is not written, so an item with replyId 0 serializes to no bytes of its
       * own.
       */
      public long replyId;

      private static volatile ReplyRankingItem[] _emptyArray;
      public static ReplyRankingItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new ReplyRankingItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      public ReplyRankingItem() {
          clear();
      }

      public static ReplyRankingItem parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new ReplyRankingItem().mergeFrom(input);
      }

      public static ReplyRankingItem parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ReplyRankingItem(), data);
      }


      public ReplyRankingItem clear() {
          replyId = 0L;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (replyId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, replyId);
          }
          return size;
      }

      @Override
      public ReplyRankingItem mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      replyId = input.readUInt64();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (replyId != 0L) {
              output.writeUInt64(1, replyId);
          }
          super.writeTo(output);
      }
  }


  final class RightBannerList extends ExtendableMessageNano <RightBannerList> {

      /**
       * Never null after clear(). Null elements are skipped when sizing and writing.
       */
      public BannerItem[] infoList;

      private static volatile RightBannerList[] _emptyArray;
      public static RightBannerList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RightBannerList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RightBannerList() {
          clear();
      }

      public static RightBannerList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RightBannerList().mergeFrom(input);
      }

      public static RightBannerList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RightBannerList(), data);
      }


      public RightBannerList clear() {
          infoList = BannerItem.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  BannerItem element = infoList[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RightBannerList mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      // Same batched append as the other repeated fields: one allocation for the
                      // counted run of tag 10.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      int i = infoList == null ? 0 : infoList.length;
                      BannerItem[] newArray = new BannerItem[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(infoList, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new BannerItem();
                          input.readMessage(newArray[i]);
                          // This consumes the next tag-10 entry in the counted run.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new BannerItem();
                      // The tag after the run is left for the outer loop.
                      input.readMessage(newArray[i]);
                      infoList = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  BannerItem element = infoList[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }

  final class RightBannerListData extends ExtendableMessageNano <RightBannerListData> {

      /**
       * Null means absent. A repeated tag-10 entry merges into the existing list, appending its
       * infoList entries.
       */
      public RightBannerList list;
      /**
       * version is a uint32. Values above 2^31-1 appear negative here, and 0 is not written.
       */
      public int version;

      private static volatile RightBannerListData[] _emptyArray;
      public static RightBannerListData[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RightBannerListData[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RightBannerListData() {
          clear();
      }

      public static RightBannerListData parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RightBannerListData().mergeFrom(input);
      }

      public static RightBannerListData parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RightBannerListData(), data);
      }


      public RightBannerListData clear() {
          list = null;
          version = 0;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (list != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, list);
          }
          if (version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
          }
          return size;
      }

      @Override
      public RightBannerListData mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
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
                      // The existing list instance is reused, so its fields are merged rather than
                      // replaced.
                      if (list == null) {
                          list = new RightBannerList();
                      }
                      input.readMessage(list);
                      break;
                  }
                  case 16: {
                      // Tag 16 is field 2 encoded as a varint.
                      version = input.readUInt32();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (list != null) {
              output.writeMessage(1, list);
          }
          if (version != 0) {
              output.writeUInt32(2, version);
          }
          super.writeTo(output);
      }
  }

    /**
     * Carries a repeated uint64 list as field 1. It reads both the unpacked and the packed
     * encodings, but always writes the unpacked one.
     */
    public final static class SendInviteCustomerList extends
            ExtendableMessageNano<SendInviteCustomerList> {

        private static volatile SendInviteCustomerList[] _emptyArray;
        public long[] customerId;

        public SendInviteCustomerList() {
            clear();
        }

        /**
         * Double-checked lazy init on the volatile field, so every caller shares one zero-length
         * array.
         */
        public static SendInviteCustomerList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendInviteCustomerList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SendInviteCustomerList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SendInviteCustomerList().mergeFrom(input);
        }

        /**
         * Wraps the bytes and merges into a fresh instance. A malformed buffer raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static SendInviteCustomerList parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendInviteCustomerList(),
                    data);
        }


        /**
         * Resets every field to its default for reuse. The constructor relies on this, and
         * cachedSize -1 marks the size as not yet computed.
         */
        public SendInviteCustomerList clear() {
            customerId = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        /**
         * Must stay in step with writeTo: this counts the unpacked form, one tag plus one varint
         * per element.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.customerId != null && this.customerId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.customerId.length; i++) {
                    long element = this.customerId[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // Field 1 with varint type gives tag 8, which fits in a single byte. For example,
                // ids 5 and 300 need 1 and 2 value bytes plus 2 tag bytes, so 5 bytes in all.
                size += 1 * this.customerId.length;
            }
            return size;
        }

        /**
         * Appends to any ids already present rather than replacing them, so parsing into a reused
         * instance keeps earlier entries unless clear() is called first.
         */
        @Override
        public SendInviteCustomerList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Counts this element plus the run of identical tags that follows, so the
                    // array is grown once per run rather than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 8);
                    int i = this.customerId == null ? 0 : this.customerId.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.customerId, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by reading the next tag, which the
                    // count above guarantees is another 8.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, leaving the next tag for
                    // the outer loop to read.
                    newArray[i] = input.readUInt64();
                    this.customerId = newArray;
                } else if (tag == 10) {
                    // Packed form: a byte length followed by bare varints. The limit stops the
                    // reads at the end of that length.
                    int limit = input
                            .pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // First pass only counts varints so the array can be sized exactly. A length
                    // of zero adds no elements.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Rewinds to the first varint so the second pass reads the same values again,
                    // this time into the array.
                    input.rewindToPosition(startPos);
                    int i = this.customerId == null ? 0 : this.customerId.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.customerId, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.customerId = newArray;
                    // Restores the outer limit. This must come after the values are read, or later
                    // fields would be cut off.
                    input.popLimit(limit);
                } else {
                    // Unknown tags are kept for re-serialization. A false return ends the message,
                    // for example on an end-group tag.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.customerId != null && this.customerId.length > 0) {
                for (int i = 0; i < this.customerId.length; i++) {
                    long element = this.customerId[i];
                    // Writes one tag per id. A packed input therefore comes back out in a
                    // different but equivalent encoding.
                    output.writeUInt64(1, element);
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Every scalar equal to its default (0, false, empty name) and every null sub-message is left
     * off the wire. A reader cannot tell such a field from an absent one.
     */
    public final static class ServiceGroupData extends
            ExtendableMessageNano<ServiceGroupData> {

        private static volatile ServiceGroupData[] _emptyArray;
        public long creatorId;
        public ChildGroupList childrenList;
        public int createTime;
        public boolean isDelete;
        public long groupId;
        public String groupName;
        public int levelId;
        public long myStatus;
        public UsersAndPartiesData ownerData;
        public long ownerRight;
        public long parentGroupId;
        public int storeStatus;
        public UsersAndPartiesData servicePeople;
        public long updateTime;
        public long roleId;
        public int version;

        public ServiceGroupData() {
            clear();
        }

        public static ServiceGroupData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupData parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupData().mergeFrom(input);
        }

        public static ServiceGroupData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupData(),
                    data);
        }


        /**
         * Sub-messages go back to null rather than to empty instances, so callers must null-check
         * them after parsing.
         */
        public ServiceGroupData clear() {
            groupId = 0L;
            groupName = "";
            servicePeople = null;
            ownerData = null;
            ownerRight = 0L;
            version = 0;
            updateTime = 0L;
            isDelete = false;
            myStatus = 0L;
            parentGroupId = 0L;
            childrenList = null;
            levelId = 0;
            creatorId = 0L;
            roleId = 0L;
            createTime = 0;
            storeStatus = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        /**
         * The conditions and field order here must match writeTo exactly. Otherwise the
         * precomputed size will not match the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        1, this.groupId);
            }
            // groupName must be non-null. equals is called on it directly here and in writeTo.
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        2, this.groupName);
            }
            if (this.servicePeople != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        3, this.servicePeople);
            }
            if (this.ownerData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        4, this.ownerData);
            }
            if (this.ownerRight != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        5, this.ownerRight);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        6, this.version);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        7, this.updateTime);
            }
            if (this.isDelete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(8,
                        this.isDelete);
            }
            if (this.myStatus != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        9, this.myStatus);
            }
            if (this.parentGroupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        10, this.parentGroupId);
            }
            if (this.childrenList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        11, this.childrenList);
            }
            if (this.levelId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        12, this.levelId);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        13, this.creatorId);
            }
            if (this.roleId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        14, this.roleId);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        15, this.createTime);
            }
            // Field 100 needs a two-byte tag (800). As a signed int32, a negative storeStatus is
            // written sign-extended to ten value bytes.
            if (this.storeStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(
                        100, this.storeStatus);
            }
            return size;
        }

        /**
         * A repeated scalar tag overwrites the earlier value, and a repeated message tag merges
         * into the existing sub-message.
         */
        @Override
        public ServiceGroupData mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.groupId = input.readUInt64();
                    break;
                case 18:
                    this.groupName = input.readString();
                    break;
                case 26:
                    // Reuses an existing sub-message, so its fields accumulate across merges
                    // instead of being replaced.
                    if (this.servicePeople == null) {
                        this.servicePeople = new UsersAndPartiesData();
                    }
                    input.readMessage(this.servicePeople);
                    break;
                case 34:
                    if (this.ownerData == null) {
                        this.ownerData = new UsersAndPartiesData();
                    }
                    input.readMessage(this.ownerData);
                    break;
                case 40:
                    this.ownerRight = input.readUInt64();
                    break;
                case 48:
                    this.version = input.readUInt32();
                    break;
                case 56:
                    this.updateTime = input.readUInt64();
                    break;
                case 64:
                    this.isDelete = input.readBool();
                    break;
                case 72:
                    this.myStatus = input.readUInt64();
                    break;
                case 80:
                    this.parentGroupId = input.readUInt64();
                    break;
                case 90:
                    if (this.childrenList == null) {
                        this.childrenList = new ChildGroupList();
                    }
                    input.readMessage(this.childrenList);
                    break;
                case 96:
                    this.levelId = input.readUInt32();
                    break;
                case 104:
                    this.creatorId = input.readUInt64();
                    break;
                case 112:
                    this.roleId = input.readUInt64();
                    break;
                case 120:
                    this.createTime = input.readUInt32();
                    break;
                // Field 100 as a varint: 100 << 3 = 800.
                case 800:
                    this.storeStatus = input.readInt32();
                    break;
                // Unknown fields are kept so that re-serializing preserves data this class does
                // not model.
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Fields are written in ascending field number, followed by any unknown or extension data
         * kept by the superclass.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (this.servicePeople != null) {
                output.writeMessage(3, this.servicePeople);
            }
            if (this.ownerData != null) {
                output.writeMessage(4, this.ownerData);
            }
            if (this.ownerRight != 0L) {
                output.writeUInt64(5, this.ownerRight);
            }
            if (this.version != 0) {
                output.writeUInt32(6, this.version);
            }
            if (this.updateTime != 0L) {
                output.writeUInt64(7, this.updateTime);
            }
            if (this.isDelete != false) {
                output.writeBool(8, this.isDelete);
            }
            if (this.myStatus != 0L) {
                output.writeUInt64(9, this.myStatus);
            }
            if (this.parentGroupId != 0L) {
                output.writeUInt64(10, this.parentGroupId);
            }
            if (this.childrenList != null) {
                output.writeMessage(11, this.childrenList);
            }
            if (this.levelId != 0) {
                output.writeUInt32(12, this.levelId);
            }
            if (this.creatorId != 0L) {
                output.writeUInt64(13, this.creatorId);
            }
            if (this.roleId != 0L) {
                output.writeUInt64(14, this.roleId);
            }
            if (this.createTime != 0) {
                output.writeUInt32(15, this.createTime);
            }
            if (this.storeStatus != 0) {
                output.writeInt32(100, this.storeStatus);
            }
            super.writeTo(output);
        }
    }

    /**
     * A lighter view of a group holding only its id, version and myStatus, using field numbers 1
     * to 3.
     */
    public final static class ServiceGroupMeta extends
            ExtendableMessageNano<ServiceGroupMeta> {

        private static volatile ServiceGroupMeta[] _emptyArray;
        public long groupId;
        public long myStatus;
        public int version;

        public ServiceGroupMeta() {
            clear();
        }

        public static ServiceGroupMeta[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupMeta parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupMeta().mergeFrom(input);
        }

        public static ServiceGroupMeta parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupMeta(),
                    data);
        }


        public ServiceGroupMeta clear() {
            groupId = 0L;
            version = 0;
            myStatus = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        1, this.groupId);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        2, this.version);
            }
            if (this.myStatus != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        3, this.myStatus);
            }
            return size;
        }

        @Override
        public ServiceGroupMeta mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16 and 24 are fields 1, 2 and 3, all varints.
                if (tag == 8) {
                    this.groupId = input.readUInt64();
                } else if (tag == 16) {
                    this.version = input.readUInt32();
                } else if (tag == 24) {
                    this.myStatus = input.readUInt64();
                } else {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (this.version != 0) {
                output.writeUInt32(2, this.version);
            }
            if (this.myStatus != 0L) {
                output.writeUInt64(3, this.myStatus);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds a repeated ServiceGroupData message as field 1. Each element is length-delimited, with
     * tag 10.
     */
    public final static class ServiceGroupDataList extends
            ExtendableMessageNano<ServiceGroupDataList> {

        private static volatile ServiceGroupDataList[] _emptyArray;
        public ServiceGroupData[] groupDataList;

        public ServiceGroupDataList() {
            clear();
        }

        public static ServiceGroupDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupDataList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupDataList().mergeFrom(input);
        }

        public static ServiceGroupDataList parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupDataList(),
                    data);
        }


        /**
         * Shares the common empty array instead of allocating one per instance.
         */
        public ServiceGroupDataList clear() {
            groupDataList = ServiceGroupData.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupDataList != null && this.groupDataList.length > 0) {
                for (int i = 0; i < this.groupDataList.length; i++) {
                    ServiceGroupData element = this.groupDataList[i];
                    // Null slots are skipped here and in writeTo, so they take no bytes and vanish
                    // on a round trip.
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ServiceGroupDataList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Appends parsed groups after any already in the array rather than replacing the
                // list.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.groupDataList == null
                            ? 0 : this.groupDataList.length;
                    ServiceGroupData[] newArray = new ServiceGroupData[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groupDataList,
                                0, newArray, 0, i);
                    }
                    // Each new element gets its own instance, and every element but the last is
                    // followed by consuming the next tag 10.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without taking a tag, so the outer loop sees
                    // whatever follows the run.
                    newArray[i] = new ServiceGroupData();
                    input.readMessage(newArray[i]);
                    this.groupDataList = newArray;
                } else {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupDataList != null && this.groupDataList.length > 0) {
                for (int i = 0; i < this.groupDataList.length; i++) {
                    ServiceGroupData element = this.groupDataList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }
    /**
     * Three varint fields: timestamp (field 1, uint64), total (field 2, uint64) and amplitude
     * (field 3, int32).
     */
    public static final class SingleCusDateData extends ExtendableMessageNano<SingleCusDateData> {
        private static volatile SingleCusDateData[] _emptyArray;
        public int amplitude;
        public long timestamp;
        public long total;

        public SingleCusDateData() {
            // clear sets every field to its default, so a fresh instance serializes to zero bytes.
            clear();
        }

        /**
         * Double-checked lazy initialisation on the library's shared lock. The volatile field
         * makes the published array visible to other threads, and a zero-length array can be
         * shared because it has no contents to change.
         */
        public static SingleCusDateData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleCusDateData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleCusDateData parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            // Reads until the input is exhausted or an end-group tag is seen. Fields absent from
            // the input keep the defaults set by clear.
            return new SingleCusDateData().mergeFrom(codedInput);
        }

        public static SingleCusDateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
            // returning a partial message.
            return (SingleCusDateData) MessageNano.mergeFrom(new SingleCusDateData(), data);
        }

        public SingleCusDateData clear() {
            this.timestamp = 0;
            this.total = 0;
            this.amplitude = 0;
            this.unknownFieldData = null;
            // -1 marks the cached size as stale so it is recomputed. clear must reset it because
            // it changes every field.
            this.cachedSize = -1;
            return this;
        }

        /**
         * This must count exactly the fields writeTo emits, under the same conditions. An
         * enclosing list uses this size as the length prefix for this message's bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long timestamp = this.timestamp;
            // Zero is the default and is never written, so a zero timestamp and an absent one read
            // back the same way.
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            long total = this.total;
            if (total != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, total);
            }
            int amplitude = this.amplitude;
            // A negative amplitude is sign-extended on the wire and takes ten bytes, and
            // computeInt32Size accounts for that.
            if (amplitude != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, amplitude);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long timestamp = this.timestamp;
            if (timestamp != 0) {
                codedOutputByteBufferNano.writeUInt64(1, timestamp);
            }
            long total = this.total;
            if (total != 0) {
                codedOutputByteBufferNano.writeUInt64(2, total);
            }
            int amplitude = this.amplitude;
            if (amplitude != 0) {
                codedOutputByteBufferNano.writeInt32(3, amplitude);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleCusDateData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3
                // sent as varints. A tag of 0 means the input is exhausted.
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // uint64 is held in a signed long, so values above Long.MAX_VALUE read as
                    // negative. Their bits are written back unchanged.
                    this.timestamp = codedInput.readUInt64();
                } else if (tag == 16) {
                    this.total = codedInput.readUInt64();
                } else if (tag != 24) {
                    // storeUnknownField keeps fields this class does not know, so super.writeTo
                    // can emit them again. It returns false on an end-group tag, which ends this
                    // message.
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    this.amplitude = codedInput.readInt32();
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are SingleCusDateData messages, each written with its
     * own length prefix.
     */
    public static final class SingleCusDateDataList extends ExtendableMessageNano<SingleCusDateDataList> {
        private static volatile SingleCusDateDataList[] _emptyArray;
        public SingleCusDateData[] cusDateDatas;

        public SingleCusDateDataList() {
            clear();
        }

        public static SingleCusDateDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleCusDateDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleCusDateDataList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleCusDateDataList().mergeFrom(codedInput);
        }

        public static SingleCusDateDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleCusDateDataList) MessageNano.mergeFrom(new SingleCusDateDataList(), data);
        }

        public SingleCusDateDataList clear() {
            // The default is a shared empty array, not null. Size and write code still tolerate a
            // null array.
            this.cusDateDatas = SingleCusDateData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
            if (singleCusDateDataArr != null && singleCusDateDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleCusDateData[] singleCusDateDataArr2 = this.cusDateDatas;
                    if (i >= singleCusDateDataArr2.length) {
                        break;
                    }
                    SingleCusDateData singleCusDateData = singleCusDateDataArr2[i];
                    // Null slots are skipped, so the number of messages written can be lower than
                    // the array length.
                    if (singleCusDateData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, singleCusDateData);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
            if (singleCusDateDataArr != null && singleCusDateDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleCusDateData[] singleCusDateDataArr2 = this.cusDateDatas;
                    if (i >= singleCusDateDataArr2.length) {
                        break;
                    }
                    SingleCusDateData singleCusDateData = singleCusDateDataArr2[i];
                    if (singleCusDateData != null) {
                        codedOutputByteBufferNano.writeMessage(1, singleCusDateData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleCusDateDataList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type, as used for each embedded
                // message.
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // getRepeatedFieldArrayLength counts how many consecutive field-1 entries
                    // follow, counting the tag 10 just read as the first. It then rewinds the
                    // input so this pass can read them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
                    int i = 0;
                    int length;
                    if (singleCusDateDataArr == null) {
                        length = 0;
                    } else {
                        length = singleCusDateDataArr.length;
                    }
                    // Entries are appended to whatever the array already holds, so merging into a
                    // non-empty list adds to it rather than replacing it. Example: 2 existing
                    // entries plus a run of 3 gives an array of 5, with the new ones at indices 2
                    // to 4.
                    SingleCusDateData[] newArray = new SingleCusDateData[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.cusDateDatas, 0, newArray, 0, length);
                    }
                    // Each element except the last is followed by readTag, which consumes the tag
                    // 10 in front of the next element. The tag after the last element is left for
                    // the outer loop, so whatever field comes next is dispatched normally.
                    while (i < newArray.length - 1) {
                        newArray[i] = new SingleCusDateData();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    // The run holds at least one element because tag 10 was just read, so index i
                    // here is always the last slot of the new array.
                    newArray[i] = new SingleCusDateData();
                    codedInput.readMessage(newArray[i]);
                    this.cusDateDatas = newArray;
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are ServiceGroupMeta messages, each written with its
     * own length prefix.
     */
    public static final class ServiceGroupMetaList extends ExtendableMessageNano<ServiceGroupMetaList> {
        private static volatile ServiceGroupMetaList[] _emptyArray;
        public ServiceGroupMeta[] groupMetaList;

        public ServiceGroupMetaList() {
            clear();
        }

        public static ServiceGroupMetaList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupMetaList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupMetaList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new ServiceGroupMetaList().mergeFrom(codedInput);
        }

        public static ServiceGroupMetaList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ServiceGroupMetaList) MessageNano.mergeFrom(new ServiceGroupMetaList(), data);
        }

        public ServiceGroupMetaList clear() {
            this.groupMetaList = ServiceGroupMeta.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
            if (serviceGroupMetaArr != null && serviceGroupMetaArr.length > 0) {
                int i = 0;
                while (true) {
                    ServiceGroupMeta[] serviceGroupMetaArr2 = this.groupMetaList;
                    if (i >= serviceGroupMetaArr2.length) {
                        break;
                    }
                    ServiceGroupMeta serviceGroupMeta = serviceGroupMetaArr2[i];
                    // Null entries are skipped here and in writeTo, and the two must stay in step.
                    if (serviceGroupMeta != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, serviceGroupMeta);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
            if (serviceGroupMetaArr != null && serviceGroupMetaArr.length > 0) {
                int i = 0;
                while (true) {
                    ServiceGroupMeta[] serviceGroupMetaArr2 = this.groupMetaList;
                    if (i >= serviceGroupMetaArr2.length) {
                        break;
                    }
                    ServiceGroupMeta serviceGroupMeta = serviceGroupMetaArr2[i];
                    if (serviceGroupMeta != null) {
                        codedOutputByteBufferNano.writeMessage(1, serviceGroupMeta);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public ServiceGroupMetaList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // Same repeated-field handling as in SingleCusDateDataList: count the run of
                    // tag 10, append to the existing entries, and leave the tag after the last
                    // element to the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
                    int i = 0;
                    int length;
                    if (serviceGroupMetaArr == null) {
                        length = 0;
                    } else {
                        length = serviceGroupMetaArr.length;
                    }
                    ServiceGroupMeta[] newArray = new ServiceGroupMeta[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.groupMetaList, 0, newArray, 0, length);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new ServiceGroupMeta();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    newArray[i] = new ServiceGroupMeta();
                    codedInput.readMessage(newArray[i]);
                    this.groupMetaList = newArray;
                }
            }
        }
    }

    /**
     * Same layout as SingleCusDateData, except that field 1 is vid: vid (field 1, uint64), total
     * (field 2, uint64) and amplitude (field 3, int32).
     */
    public static final class SingleStaticData extends ExtendableMessageNano<SingleStaticData> {
        private static volatile SingleStaticData[] _emptyArray;
        public int amplitude;
        public long total;
        public long vid;

        public SingleStaticData() {
            clear();
        }

        public static SingleStaticData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleStaticData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleStaticData parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleStaticData().mergeFrom(codedInput);
        }

        public static SingleStaticData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleStaticData) MessageNano.mergeFrom(new SingleStaticData(), data);
        }

        public SingleStaticData clear() {
            this.vid = 0;
            this.total = 0;
            this.amplitude = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            long total = this.total;
            if (total != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, total);
            }
            int amplitude = this.amplitude;
            // A negative amplitude takes ten bytes on the wire, and computeInt32Size accounts for
            // that.
            if (amplitude != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, amplitude);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long vid = this.vid;
            if (vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, vid);
            }
            long total = this.total;
            if (total != 0) {
                codedOutputByteBufferNano.writeUInt64(2, total);
            }
            int amplitude = this.amplitude;
            if (amplitude != 0) {
                codedOutputByteBufferNano.writeInt32(3, amplitude);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleStaticData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // uint64 is held in a signed long, so values above Long.MAX_VALUE read as
                    // negative but round-trip unchanged.
                    this.vid = codedInput.readUInt64();
                } else if (tag == 16) {
                    this.total = codedInput.readUInt64();
                } else if (tag != 24) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    this.amplitude = codedInput.readInt32();
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are SingleStaticData messages.
     */
    public static final class SingleStaticDataList extends ExtendableMessageNano<SingleStaticDataList> {
        private static volatile SingleStaticDataList[] _emptyArray;
        public SingleStaticData[] data;

        public SingleStaticDataList() {
            clear();
        }

        public static SingleStaticDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleStaticDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleStaticDataList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleStaticDataList().mergeFrom(codedInput);
        }

        public static SingleStaticDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleStaticDataList) MessageNano.mergeFrom(new SingleStaticDataList(), data);
        }

        public SingleStaticDataList clear() {
            this.data = SingleStaticData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            SingleStaticData[] singleStaticDataArr = this.data;
            if (singleStaticDataArr != null && singleStaticDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleStaticData[] singleStaticDataArr2 = this.data;
                    if (i >= singleStaticDataArr2.length) {
                        break;
                    }
                    SingleStaticData singleStaticData = singleStaticDataArr2[i];
                    // Null entries are skipped here and in writeTo, and the two must stay in step.
                    if (singleStaticData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, singleStaticData);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SingleStaticData[] singleStaticDataArr = this.data;
            if (singleStaticDataArr != null && singleStaticDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleStaticData[] singleStaticDataArr2 = this.data;
                    if (i >= singleStaticDataArr2.length) {
                        break;
                    }
                    SingleStaticData singleStaticData = singleStaticDataArr2[i];
                    if (singleStaticData != null) {
                        codedOutputByteBufferNano.writeMessage(1, singleStaticData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleStaticDataList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // Same repeated-field handling as in SingleCusDateDataList: count the run of
                    // tag 10, append to the existing entries, and leave the tag after the last
                    // element to the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    SingleStaticData[] singleStaticDataArr = this.data;
                    int i = 0;
                    int length;
                    if (singleStaticDataArr == null) {
                        length = 0;
                    } else {
                        length = singleStaticDataArr.length;
                    }
                    SingleStaticData[] newArray = new SingleStaticData[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.data, 0, newArray, 0, length);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new SingleStaticData();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    newArray[i] = new SingleStaticData();
                    codedInput.readMessage(newArray[i]);
                    this.data = newArray;
                }
            }
        }
    }

    /**
     * Five fields: rangeData (1, embedded message), isAdmin (2, bool), chargerGroupid (3, uint64),
     * chargerGroupVersion (4, uint32) and stafflistVersion (5, uint32).
     */
    public static final class StatisticRangeFilter extends ExtendableMessageNano<StatisticRangeFilter> {
        private static volatile StatisticRangeFilter[] _emptyArray;
        public int chargerGroupVersion;
        public long chargerGroupid;
        public boolean isAdmin;
        public KFMemInfo rangeData;
        public int stafflistVersion;

        public StatisticRangeFilter() {
            clear();
        }

        public static StatisticRangeFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatisticRangeFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static StatisticRangeFilter parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new StatisticRangeFilter().mergeFrom(codedInput);
        }

        public static StatisticRangeFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StatisticRangeFilter) MessageNano.mergeFrom(new StatisticRangeFilter(), data);
        }

        public StatisticRangeFilter clear() {
            // A null rangeData means field 1 is absent and is not written. Parsing creates the
            // instance on first use.
            this.rangeData = null;
            this.isAdmin = false;
            this.chargerGroupid = 0;
            this.chargerGroupVersion = 0;
            this.stafflistVersion = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            KFMemInfo rangeData = this.rangeData;
            if (rangeData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, rangeData);
            }
            boolean isAdmin = this.isAdmin;
            // false is the default and is not written, so false and absent read back the same way.
            if (isAdmin) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isAdmin);
            }
            long chargerGroupid = this.chargerGroupid;
            if (chargerGroupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, chargerGroupid);
            }
            int chargerGroupVersion = this.chargerGroupVersion;
            if (chargerGroupVersion != 0) {
                // uint32 is held in a signed int, so values above Integer.MAX_VALUE appear
                // negative, but their bits round-trip unchanged.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, chargerGroupVersion);
            }
            int stafflistVersion = this.stafflistVersion;
            if (stafflistVersion != 0) {
                // This must mirror writeTo field for field, or a length prefix computed from it
                // will not match the written bytes.
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, stafflistVersion);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            KFMemInfo rangeData = this.rangeData;
            if (rangeData != null) {
                codedOutputByteBufferNano.writeMessage(1, rangeData);
            }
            boolean isAdmin = this.isAdmin;
            if (isAdmin) {
                codedOutputByteBufferNano.writeBool(2, isAdmin);
            }
            long chargerGroupid = this.chargerGroupid;
            if (chargerGroupid != 0) {
                codedOutputByteBufferNano.writeUInt64(3, chargerGroupid);
            }
            int chargerGroupVersion = this.chargerGroupVersion;
            if (chargerGroupVersion != 0) {
                codedOutputByteBufferNano.writeUInt32(4, chargerGroupVersion);
            }
            int stafflistVersion = this.stafflistVersion;
            if (stafflistVersion != 0) {
                codedOutputByteBufferNano.writeUInt32(5, stafflistVersion);
            }
            // Unknown fields kept from parsing are written last, after field 5.
            super.writeTo(codedOutputByteBufferNano);
        }

        public StatisticRangeFilter mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing rangeData is merged into rather than replaced, so its fields
                    // survive a later occurrence unless that occurrence sets them again.
                    if (this.rangeData == null) {
                        this.rangeData = new KFMemInfo();
                    }
                    codedInput.readMessage(this.rangeData);
                } else if (tag == 16) {
                    this.isAdmin = codedInput.readBool();
                } else if (tag != 24) {
                    if (tag == 32) {
                        this.chargerGroupVersion = codedInput.readUInt32();
                    } else if (tag != 40) {
                        if (!super.storeUnknownField(codedInput, tag)) {
                            return this;
                        }
                    } else {
                        this.stafflistVersion = codedInput.readUInt32();
                    }
                } else {
                    this.chargerGroupid = codedInput.readUInt64();
                }
            }
        }
    }
    /**
     * Message with two optional embedded messages: pluginfo is field 1 and kfmember is field 2. A
     * null field is absent and is neither written nor counted.
     */
    final class StoreMiniAppPlugInfo extends ExtendableMessageNano<StoreMiniAppPlugInfo> {
        public KFMemInfo kfmember;
        public MiniAppPlugInfo pluginfo;

        /**
         * This is volatile so the double-checked lazy init in emptyArray() publishes a fully built
         * array to other threads.
         */
        private static volatile StoreMiniAppPlugInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, so repeated fields in other messages can default
         * to empty without allocating each time. Callers must not rely on identity beyond that.
         */
        public static StoreMiniAppPlugInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StoreMiniAppPlugInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StoreMiniAppPlugInfo() {
            super();
            // A new instance starts in the same state that clear() produces.
            clear();
        }

        public StoreMiniAppPlugInfo clear() {
            pluginfo = null;
            kfmember = null;
            unknownFieldData = null;
            // A cachedSize of -1 means the serialized size has not been computed yet. Every reset
            // must restore it, or a stale size could be reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending field number and only when set.
            if (pluginfo != null) {
                output.writeMessage(1, pluginfo);
            }
            if (kfmember != null) {
                output.writeMessage(2, kfmember);
            }
            // Unknown fields kept during parsing are written after the known ones, so data this
            // class does not model survives a round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // This must add exactly what writeTo writes, field for field. A mismatch makes the
            // precomputed length disagree with the bytes produced.
            int size = super.computeSerializedSize();
            if (pluginfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, pluginfo);
            }
            if (kfmember != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, kfmember);
            }
            return size;
        }

        @Override
        public StoreMiniAppPlugInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are stored for re-emission. A false result means an
                        // end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        // If the field is already set, a repeated occurrence merges into the
                        // existing message instead of replacing it, as protobuf merge rules
                        // require.
                        if (pluginfo == null) {
                            pluginfo = new MiniAppPlugInfo();
                        }
                        input.readMessage(pluginfo);
                        break;
                    }
                    case 18: {
                        if (kfmember == null) {
                            kfmember = new KFMemInfo();
                        }
                        input.readMessage(kfmember);
                        break;
                    }
                }
            }
        }

        /**
         * This overload reports malformed bytes as InvalidProtocolBufferNanoException. The stream
         * overload below throws IOException.
         */
        public static StoreMiniAppPlugInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StoreMiniAppPlugInfo(), data);
        }

        public static StoreMiniAppPlugInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StoreMiniAppPlugInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated StoreMiniAppPlugInfo as field 1. Each element is written under its own tag
     * 10.
     */
    final class StoreMinAppPlugInfoList extends ExtendableMessageNano<StoreMinAppPlugInfoList> {
        public StoreMiniAppPlugInfo[] plugins;

        private static volatile StoreMinAppPlugInfoList[] _emptyArray;

        public static StoreMinAppPlugInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StoreMinAppPlugInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StoreMinAppPlugInfoList() {
            super();
            clear();
        }

        public StoreMinAppPlugInfoList clear() {
            // After clear() the array is the shared empty one, not null. writeTo still checks for
            // null because the field is public.
            plugins = StoreMiniAppPlugInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null slots in the array are skipped on write and in the size, so they vanish after a
            // round trip.
            if (plugins != null && plugins.length > 0) {
                for (int i = 0; i < plugins.length; i++) {
                    StoreMiniAppPlugInfo element = plugins[i];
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
            if (plugins != null && plugins.length > 0) {
                for (int i = 0; i < plugins.length; i++) {
                    StoreMiniAppPlugInfo element = plugins[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public StoreMinAppPlugInfoList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        // This counts how many tag-10 entries follow back to back, starting with
                        // the one just read, and leaves the input position where it was. That lets
                        // the array be sized once per run.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = plugins == null ? 0 : plugins.length;
                        // New elements are appended to any already parsed. For example, 2 existing
                        // plugins plus a run of 3 gives an array of 5, with slots 0 and 1 copied
                        // and slots 2 to 4 read here.
                        StoreMiniAppPlugInfo[] newArray = new StoreMiniAppPlugInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(plugins, 0, newArray, 0, i);
                        }
                        // Between elements of the run, the next identical tag is consumed so the
                        // next readMessage starts at the element body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StoreMiniAppPlugInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new StoreMiniAppPlugInfo();
                        // The tag after the last element is left for the outer loop, which may be
                        // a different field. Reading it here would lose that field.
                        input.readMessage(newArray[i]);
                        plugins = newArray;
                        break;
                    }
                }
            }
        }

        public static StoreMinAppPlugInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StoreMinAppPlugInfoList(), data);
        }

        public static StoreMinAppPlugInfoList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StoreMinAppPlugInfoList().mergeFrom(input);
        }
    }

    /**
     * Field 1 is seq, field 2 is a repeated GroupMsgListData, and field 3 is isEnd.
     */
    final class SyncGroupMsgListRsp extends ExtendableMessageNano<SyncGroupMsgListRsp> {
        public boolean isEnd;
        public GroupMsgListData[] list;
        public int seq;

        private static volatile SyncGroupMsgListRsp[] _emptyArray;

        public static SyncGroupMsgListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgListRsp() {
            super();
            clear();
        }

        public SyncGroupMsgListRsp clear() {
            seq = 0;
            list = GroupMsgListData.emptyArray();
            isEnd = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero seq is not written. A reader then gets 0 from clear(), so zero still
            // round-trips.
            if (seq != 0) {
                // The wire type is unsigned 32-bit but the value lives in a Java int, so values
                // above 2147483647 read back as negative numbers.
                output.writeUInt32(1, seq);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgListData element = list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // False is the default and is omitted. Only true reaches the wire.
            if (isEnd != false) {
                output.writeBool(3, isEnd);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, seq);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgListData element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (isEnd != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isEnd);
            }
            return size;
        }

        @Override
        public SyncGroupMsgListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        seq = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: 2<<3|2.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = list == null ? 0 : list.length;
                        // A list split into several runs by other fields is still appended, not
                        // replaced.
                        GroupMsgListData[] newArray = new GroupMsgListData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMsgListData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupMsgListData();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint: 3<<3|0.
                    case 24: {
                        isEnd = input.readBool();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgListRsp(), data);
        }

        public static SyncGroupMsgListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgListRsp().mergeFrom(input);
        }
    }

    /**
     * Request with id as field 1 (uint64), seq as field 2, and sendtype as field 3. Zero values
     * are omitted on write.
     */
    final class SyncGroupMsgSendStatusReq extends ExtendableMessageNano<SyncGroupMsgSendStatusReq> {
        public long id;
        public int seq;
        public int sendtype;

        private static volatile SyncGroupMsgSendStatusReq[] _emptyArray;

        public static SyncGroupMsgSendStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgSendStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgSendStatusReq() {
            super();
            clear();
        }

        public SyncGroupMsgSendStatusReq clear() {
            id = 0;
            seq = 0;
            sendtype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0) {
                // Unsigned 64-bit on the wire held in a Java long, so values of 2^63 and above
                // read back as negative.
                output.writeUInt64(1, id);
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (sendtype != 0) {
                output.writeUInt32(3, sendtype);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, seq);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, sendtype);
            }
            return size;
        }

        @Override
        public SyncGroupMsgSendStatusReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        // Repeated occurrences of a scalar tag overwrite earlier ones, so the last
                        // value wins.
                        id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 24: {
                        sendtype = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgSendStatusReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgSendStatusReq(), data);
        }

        public static SyncGroupMsgSendStatusReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgSendStatusReq().mergeFrom(input);
        }
    }

    /**
     * Unlike SyncGroupMsgListRsp, the list here is field 1 (tag 10) and seq is field 2 (tag 16).
     * The two layouts are not interchangeable on the wire.
     */
    final class SyncGroupMsgSendStatusRsp extends ExtendableMessageNano<SyncGroupMsgSendStatusRsp> {
        public boolean isEnd;
        public GroupMsgMessageSendData[] list;
        public int seq;

        private static volatile SyncGroupMsgSendStatusRsp[] _emptyArray;

        public static SyncGroupMsgSendStatusRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgSendStatusRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgSendStatusRsp() {
            super();
            clear();
        }

        public SyncGroupMsgSendStatusRsp clear() {
            list = GroupMsgMessageSendData.emptyArray();
            seq = 0;
            isEnd = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgMessageSendData element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (isEnd != false) {
                output.writeBool(3, isEnd);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgMessageSendData element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, seq);
            }
            if (isEnd != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isEnd);
            }
            return size;
        }

        @Override
        public SyncGroupMsgSendStatusRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Same append-by-run parsing as the other repeated fields, keyed on tag 10.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        GroupMsgMessageSendData[] newArray = new GroupMsgMessageSendData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMsgMessageSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupMsgMessageSendData();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 24: {
                        isEnd = input.readBool();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgSendStatusRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgSendStatusRsp(), data);
        }

        public static SyncGroupMsgSendStatusRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgSendStatusRsp().mergeFrom(input);
        }
    }

    /**
     * Request with seq as field 1 and sendtype as field 2, both unsigned 32-bit. An all-default
     * instance serializes to zero bytes plus any unknown fields.
     */
    final class SyncGroupSendMsgListReq extends ExtendableMessageNano<SyncGroupSendMsgListReq> {
        public int seq;
        public int sendtype;

        private static volatile SyncGroupSendMsgListReq[] _emptyArray;

        public static SyncGroupSendMsgListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupSendMsgListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupSendMsgListReq() {
            super();
            clear();
        }

        public SyncGroupSendMsgListReq clear() {
            seq = 0;
            sendtype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (seq != 0) {
                output.writeUInt32(1, seq);
            }
            if (sendtype != 0) {
                output.writeUInt32(2, sendtype);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, seq);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, sendtype);
            }
            return size;
        }

        @Override
        public SyncGroupSendMsgListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tag 8 here is seq, but in SyncGroupMsgSendStatusReq tag 8 is id. Tags are
                    // only meaningful per message.
                    case 8: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 16: {
                        sendtype = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static SyncGroupSendMsgListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupSendMsgListReq(), data);
        }

        public static SyncGroupSendMsgListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupSendMsgListReq().mergeFrom(input);
        }
    }

    /**
     * Field 1 is startTime and field 2 is endTime, both uint32. A zero is never written, so an
     * explicit 0 and an absent field parse the same way.
     */
    public static final class TimeRange extends ExtendableMessageNano<TimeRange> {
        private static volatile TimeRange[] _emptyArray;
        public int endTime;
        public int startTime;

        /**
         * One shared zero-length array created lazily. The volatile field plus the second null
         * check under the lock make every thread see the same fully built instance.
         */
        public static TimeRange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeRange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimeRange() {
            clear();
        }

        /**
         * Resets to defaults so the instance can be reused. cachedSize -1 marks the serialized
         * size as not computed, so the next size query recomputes it.
         */
        public TimeRange clear() {
            this.startTime = 0;
            this.endTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int startTime = this.startTime;
            if (startTime != 0) {
                // Written as uint32: a negative int keeps its bit pattern, costs five varint bytes
                // and reads back unchanged.
                output.writeUInt32(1, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                output.writeUInt32(2, endTime);
            }
            // Unknown fields stored while parsing are appended after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must match writeTo byte for byte, with the same fields and the same skip rules,
            // because this size is used to allocate the output buffer.
            int size = super.computeSerializedSize();
            int startTime = this.startTime;
            if (startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, endTime);
            }
            return size;
        }

        @Override
        public TimeRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 16 is
                // field 2 as a varint. 0 means the input or the current limit has ended.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.startTime = input.readUInt32();
                } else if (tag == 16) {
                    this.endTime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on malformed bytes.
            return (TimeRange) MessageNano.mergeFrom(new TimeRange(), data);
        }

        public static TimeRange parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the input ends or the current limit is reached, so a message embedded in
            // a larger stream needs a limit pushed first.
            return new TimeRange().mergeFrom(input);
        }
    }

    /**
     * Three optional sub-messages; null means the field is absent and nothing is written for it.
     */
    public static final class WWRapidReplyStoreList extends ExtendableMessageNano<WWRapidReplyStoreList> {
        private static volatile WWRapidReplyStoreList[] _emptyArray;
        public RapidReplyBlock corpInfo;
        public RapidReplyRankingBlock rankList;
        public RapidReplyBlock singleInfo;

        public static WWRapidReplyStoreList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWRapidReplyStoreList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWRapidReplyStoreList() {
            clear();
        }

        public WWRapidReplyStoreList clear() {
            this.corpInfo = null;
            this.singleInfo = null;
            this.rankList = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            RapidReplyBlock corpInfo = this.corpInfo;
            if (corpInfo != null) {
                output.writeMessage(1, corpInfo);
            }
            RapidReplyBlock singleInfo = this.singleInfo;
            if (singleInfo != null) {
                output.writeMessage(2, singleInfo);
            }
            RapidReplyRankingBlock rankList = this.rankList;
            if (rankList != null) {
                output.writeMessage(3, rankList);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            RapidReplyBlock corpInfo = this.corpInfo;
            if (corpInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, corpInfo);
            }
            RapidReplyBlock singleInfo = this.singleInfo;
            if (singleInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, singleInfo);
            }
            RapidReplyRankingBlock rankList = this.rankList;
            return rankList != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, rankList) : size;
        }

        @Override
        public WWRapidReplyStoreList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing sub-message is reused, so a repeated occurrence of field 1
                    // merges into it instead of replacing it. Tag 10 is field 1 length-delimited,
                    // 18 is field 2 and 26 is field 3.
                    if (this.corpInfo == null) {
                        this.corpInfo = new RapidReplyBlock();
                    }
                    input.readMessage(this.corpInfo);
                } else if (tag == 18) {
                    if (this.singleInfo == null) {
                        this.singleInfo = new RapidReplyBlock();
                    }
                    input.readMessage(this.singleInfo);
                } else if (tag == 26) {
                    if (this.rankList == null) {
                        this.rankList = new RapidReplyRankingBlock();
                    }
                    input.readMessage(this.rankList);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WWRapidReplyStoreList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWRapidReplyStoreList) MessageNano.mergeFrom(new WWRapidReplyStoreList(), data);
        }

        public static WWRapidReplyStoreList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWRapidReplyStoreList().mergeFrom(input);
        }
    }

    /**
     * Three uint64 version numbers in fields 1 to 3. A zero is not written, so 0 also means unset.
     */
    public static final class WWRapidReplyStoreVersion extends ExtendableMessageNano<WWRapidReplyStoreVersion> {
        private static volatile WWRapidReplyStoreVersion[] _emptyArray;
        public long corpVersion;
        public long rankVersion;
        public long singleVersion;

        public static WWRapidReplyStoreVersion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWRapidReplyStoreVersion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWRapidReplyStoreVersion() {
            clear();
        }

        public WWRapidReplyStoreVersion clear() {
            this.corpVersion = 0L;
            this.singleVersion = 0L;
            this.rankVersion = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long corpVersion = this.corpVersion;
            if (corpVersion != 0) {
                // A negative long is written as a ten-byte varint and reads back with the same
                // bits.
                output.writeUInt64(1, corpVersion);
            }
            long singleVersion = this.singleVersion;
            if (singleVersion != 0) {
                output.writeUInt64(2, singleVersion);
            }
            long rankVersion = this.rankVersion;
            if (rankVersion != 0) {
                output.writeUInt64(3, rankVersion);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long corpVersion = this.corpVersion;
            if (corpVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpVersion);
            }
            long singleVersion = this.singleVersion;
            if (singleVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, singleVersion);
            }
            long rankVersion = this.rankVersion;
            return rankVersion != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, rankVersion) : size;
        }

        @Override
        public WWRapidReplyStoreVersion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.corpVersion = input.readUInt64();
                } else if (tag == 16) {
                    this.singleVersion = input.readUInt64();
                } else if (tag == 24) {
                    this.rankVersion = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WWRapidReplyStoreVersion parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWRapidReplyStoreVersion) MessageNano.mergeFrom(new WWRapidReplyStoreVersion(), data);
        }

        public static WWRapidReplyStoreVersion parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWRapidReplyStoreVersion().mergeFrom(input);
        }
    }

    /**
     * Two repeated uint64 lists: vids is field 1 and partyIds is field 2. They are written
     * unpacked, one tag per value, but parsing accepts both the unpacked and the packed form of
     * each field.
     */
    public static final class UsersAndPartiesData extends ExtendableMessageNano<UsersAndPartiesData> {
        private static volatile UsersAndPartiesData[] _emptyArray;
        public long[] partyIds;
        public long[] vids;

        public static UsersAndPartiesData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UsersAndPartiesData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UsersAndPartiesData() {
            clear();
        }

        public UsersAndPartiesData clear() {
            // Empty arrays, not null, after clear. The null checks in writeTo and
            // computeSerializedSize still cover a caller assigning null.
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.partyIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] vids = this.vids;
            int partyIndex = 0;
            if (vids != null && vids.length > 0) {
                int vidIndex = 0;
                while (true) {
                    long[] currentVids = this.vids;
                    if (vidIndex >= currentVids.length) {
                        break;
                    }
                    output.writeUInt64(1, currentVids[vidIndex]);
                    vidIndex++;
                }
            }
            long[] partyIds = this.partyIds;
            if (partyIds != null && partyIds.length > 0) {
                while (true) {
                    long[] currentPartyIds = this.partyIds;
                    if (partyIndex >= currentPartyIds.length) {
                        break;
                    }
                    output.writeUInt64(2, currentPartyIds[partyIndex]);
                    partyIndex++;
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] vids = this.vids;
            if (vids != null && vids.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < this.vids.length; index++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[index]);
                }
                // Each value carries a one-byte tag, since fields 1 and 2 with wire type 0 give
                // tags 8 and 16. Example: vids {1, 300} costs 1 + 2 data bytes plus 2 tag bytes,
                // giving 5.
                size = size + dataSize + (vids.length * 1);
            }
            long[] partyIds = this.partyIds;
            if (partyIds == null || partyIds.length <= 0) {
                return size;
            }
            int index = 0;
            int dataSize = 0;
            while (true) {
                long[] currentPartyIds = this.partyIds;
                if (index >= currentPartyIds.length) {
                    return size + dataSize + (currentPartyIds.length * 1);
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentPartyIds[index]);
                index++;
            }
        }

        @Override
        public UsersAndPartiesData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Unpacked run: getRepeatedFieldArrayLength counts this tag plus the identical
                    // tags right after it, without consuming them. The array therefore grows once
                    // per run rather than once per value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] vids = this.vids;
                    int length = vids == null ? 0 : vids.length;
                    // Parsed values are appended after any already held, so merging extends the
                    // list and never replaces it.
                    long[] newVids = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(vids, 0, newVids, 0, length);
                    }
                    // Reads all but the last value, each followed by the next tag, which the count
                    // guarantees is another 8. The last value is read without taking a tag, so the
                    // outer loop's readTag sees whatever comes after the run.
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.vids = newVids;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    // First pass only counts the varints up to the pushed limit. Rewinding lets
                    // the second pass fill an array of exactly the right size. A length prefix of
                    // 0 adds no values.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(pos);
                    long[] vids = this.vids;
                    int length = vids == null ? 0 : vids.length;
                    long[] newVids = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(vids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length) {
                        newVids[length] = input.readUInt64();
                        length++;
                    }
                    this.vids = newVids;
                    // Restores the enclosing limit, and must come only after every packed byte has
                    // been read.
                    input.popLimit(limit);
                } else if (tag == 16) {
                    // Same run handling as field 1, for tag 16, which is field 2 as a varint.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] partyIds = this.partyIds;
                    int length = partyIds == null ? 0 : partyIds.length;
                    long[] newPartyIds = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(partyIds, 0, newPartyIds, 0, length);
                    }
                    while (length < newPartyIds.length - 1) {
                        newPartyIds[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newPartyIds[length] = input.readUInt64();
                    this.partyIds = newPartyIds;
                } else if (tag == 18) {
                    // packed encoding: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed form of field 2, tag 18, handled the same way as tag 10.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(pos);
                    long[] partyIds = this.partyIds;
                    int length = partyIds == null ? 0 : partyIds.length;
                    long[] newPartyIds = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(partyIds, 0, newPartyIds, 0, length);
                    }
                    while (length < newPartyIds.length) {
                        newPartyIds[length] = input.readUInt64();
                        length++;
                    }
                    this.partyIds = newPartyIds;
                    input.popLimit(limit);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UsersAndPartiesData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UsersAndPartiesData) MessageNano.mergeFrom(new UsersAndPartiesData(), data);
        }

        public static UsersAndPartiesData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UsersAndPartiesData().mergeFrom(input);
        }
    }

    /**
     * id is field 1 as uint64; sendlist is field 2, a repeated CustomerPair message.
     */
    public static final class UrgeOfficialGroupMsgReq extends ExtendableMessageNano<UrgeOfficialGroupMsgReq> {
        private static volatile UrgeOfficialGroupMsgReq[] _emptyArray;
        public long id;
        public CustomerPair[] sendlist;

        public static UrgeOfficialGroupMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrgeOfficialGroupMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrgeOfficialGroupMsgReq() {
            clear();
        }

        public UrgeOfficialGroupMsgReq clear() {
            this.id = 0L;
            this.sendlist = CustomerPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long id = this.id;
            if (id != 0) {
                output.writeUInt64(1, id);
            }
            CustomerPair[] sendlist = this.sendlist;
            if (sendlist != null && sendlist.length > 0) {
                int i = 0;
                while (true) {
                    CustomerPair[] currentSendlist = this.sendlist;
                    if (i >= currentSendlist.length) {
                        break;
                    }
                    CustomerPair pair = currentSendlist[i];
                    // Null elements are skipped here and in computeSerializedSize alike, so the
                    // two stay in step. A null slot is simply absent on the wire.
                    if (pair != null) {
                        output.writeMessage(2, pair);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            CustomerPair[] sendlist = this.sendlist;
            if (sendlist != null && sendlist.length > 0) {
                int i = 0;
                while (true) {
                    CustomerPair[] currentSendlist = this.sendlist;
                    if (i >= currentSendlist.length) {
                        break;
                    }
                    CustomerPair pair = currentSendlist[i];
                    if (pair != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, pair);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override
        public UrgeOfficialGroupMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readUInt64();
                } else if (tag == 18) {
                    // Tag 18 is field 2 length-delimited. Each element is a nested message with
                    // its own length prefix, never packed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CustomerPair[] sendlist = this.sendlist;
                    int length = sendlist == null ? 0 : sendlist.length;
                    CustomerPair[] pairs = new CustomerPair[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(sendlist, 0, pairs, 0, length);
                    }
                    while (length < pairs.length - 1) {
                        // Every parsed element is a new CustomerPair. Elements already in sendlist
                        // stay in front.
                        pairs[length] = new CustomerPair();
                        input.readMessage(pairs[length]);
                        input.readTag();
                        length++;
                    }
                    pairs[length] = new CustomerPair();
                    input.readMessage(pairs[length]);
                    this.sendlist = pairs;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UrgeOfficialGroupMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrgeOfficialGroupMsgReq) MessageNano.mergeFrom(new UrgeOfficialGroupMsgReq(), data);
        }

        public static UrgeOfficialGroupMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UrgeOfficialGroupMsgReq().mergeFrom(input);
        }
    }

    /**
     * No known fields. Every field read is kept as unknown data and written back by the inherited
     * writeTo.
     */
    public static final class UrgeOfficialGroupMsgRsp extends ExtendableMessageNano<UrgeOfficialGroupMsgRsp> {
        private static volatile UrgeOfficialGroupMsgRsp[] _emptyArray;

        public static UrgeOfficialGroupMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrgeOfficialGroupMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrgeOfficialGroupMsgRsp() {
            clear();
        }

        public UrgeOfficialGroupMsgRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UrgeOfficialGroupMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static UrgeOfficialGroupMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrgeOfficialGroupMsgRsp) MessageNano.mergeFrom(new UrgeOfficialGroupMsgRsp(), data);
        }

        public static UrgeOfficialGroupMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UrgeOfficialGroupMsgRsp().mergeFrom(input);
        }
    }
    public static final class WelcomMsgDataInfo extends
            ExtendableMessageNano<WelcomMsgDataInfo> {

        private static volatile WelcomMsgDataInfo[] _emptyArray;

        /**
         * This is double-checked lazy initialisation. The field is volatile, so a thread that sees
         * it non-null also sees the finished array. One zero-length instance is handed to every
         * caller, and it has no elements for any caller to change.
         */
        public static WelcomMsgDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomMsgDataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomeMsgDataV2List data;
        public long operator;
        public int createts;
        public int updatets;
        public long updateVid;
        public long id;
        public int isDelete;

        public WelcomMsgDataInfo() {
            clear();
        }

        public WelcomMsgDataInfo clear() {
            data = null;
            operator = 0L;
            createts = 0;
            updatets = 0;
            updateVid = 0L;
            id = 0L;
            isDelete = 0;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the size is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // This must test the same fields with the same zero and null checks as writeTo. The
            // result becomes the cached size, and a mismatch would give a wrong length prefix when
            // this message is nested. Fields equal to 0 or null are left out, so an explicit 0
            // cannot be told apart from an absent field.
            int __result__ = super.computeSerializedSize();
            if (data != null) {
                __result__ += CodedOutputByteBufferNano.computeMessageSize(
                        1, data);
            }
            if (operator != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        2, operator);
            }
            if (createts != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        3, createts);
            }
            if (updatets != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        4, updatets);
            }
            if (updateVid != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        5, updateVid);
            }
            if (id != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        6, id);
            }
            if (isDelete != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        7, isDelete);
            }
            return __result__;
        }

        /**
         * Tags are (field number << 3) | wire type. 10 is field 1 length-delimited, and 16, 24,
         * 32, 40, 48 and 56 are fields 2 to 7 as varints. Tag 0 means the input is exhausted.
         */
        @Override
        public WelcomMsgDataInfo mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    // Unrecognised fields are kept in unknownFieldData and written back by
                    // super.writeTo, so a parse-and-write round trip keeps them. A false result,
                    // given for an end-group tag, ends this message.
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 10:
                    // Reusing an existing data object makes a repeated field 1 merge into it
                    // instead of replacing it. Scalar fields just keep the last value read.
                    if (data == null) {
                        data = new WelcomeMsgDataV2List();
                    }
                    inputbuffer.readMessage(data);
                    break;

                case 16:
                    operator = inputbuffer.readUInt64();
                    break;

                case 24:
                    // readUInt32 yields a Java int, so values above 2147483647 appear negative
                    // here. They are written back by writeUInt32 as the same 32 bits.
                    createts = inputbuffer.readUInt32();
                    break;

                case 32:
                    updatets = inputbuffer.readUInt32();
                    break;

                case 40:
                    updateVid = inputbuffer.readUInt64();
                    break;

                case 48:
                    id = inputbuffer.readUInt64();
                    break;

                case 56:
                    isDelete = inputbuffer.readUInt32();
                    break;
                }
            }
            return this;
        }

        /**
         * Parses into a new instance, so no earlier state is merged in. Bytes that are not a
         * well-formed message raise InvalidProtocolBufferNanoException.
         */
        public static WelcomMsgDataInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomMsgDataInfo(), data);
        }

        public static WelcomMsgDataInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new WelcomMsgDataInfo().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (data != null) {
                output.writeMessage(1, data);
            }
            if (operator != 0L) {
                output.writeUInt64(2, operator);
            }
            if (createts != 0) {
                output.writeUInt32(3, createts);
            }
            if (updatets != 0) {
                output.writeUInt32(4, updatets);
            }
            if (updateVid != 0L) {
                output.writeUInt64(5, updateVid);
            }
            if (id != 0L) {
                output.writeUInt64(6, id);
            }
            if (isDelete != 0) {
                output.writeUInt32(7, isDelete);
            }
            // Unknown fields and extensions are written after the known fields.
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataInfoList extends
            ExtendableMessageNano<WelcomeMsgDataInfoList> {

        private static volatile WelcomeMsgDataInfoList[] _emptyArray;

        public static WelcomeMsgDataInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomMsgDataInfo[] items;

        public WelcomeMsgDataInfoList() {
            clear();
        }

        public WelcomeMsgDataInfoList clear() {
            // Starting from the shared empty array instead of null makes the first run in
            // mergeFrom allocate exactly the number of elements it reads.
            items = WelcomMsgDataInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                int __h__ = __result__;
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomMsgDataInfo _target = items[__i__];
                    // Null slots are skipped here and in writeTo alike. Both must skip the same
                    // slots, or the computed size disagrees with the bytes written.
                    if (_target != null) {
                        __h__ += CodedOutputByteBufferNano
                                .computeMessageSize(1, _target);
                    }
                }
                __result__ = __h__;
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataInfoList mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 10:
                    // getRepeatedFieldArrayLength counts how many tag-10 records follow back to
                    // back, including the one just read, and leaves the input where it was, so the
                    // array is sized once per run. Records of this field that are split by other
                    // fields form separate runs, and each run appends to items.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 10);
                    WelcomMsgDataInfo[] _target = null;
                    int index = 0;
                    if (items == null) {
                        index = 0;
                    } else {
                        _target = items;
                        index = items.length;
                    }
                    WelcomMsgDataInfo[] items1 = new WelcomMsgDataInfo[index
                            + arrayLength];
                    if (index != 0) {
                        System.arraycopy(
                                _target, 0, items1, 0, index);
                    }
                    // Every element except the last is followed by another tag 10, which this
                    // readTag consumes so that the next readMessage starts on the payload. The
                    // last element is read after the loop without consuming a tag, which leaves
                    // the following tag for the outer readTag. For example, 2 items already held
                    // and 3 in a row on the wire give an array of 5: slots 0 and 1 are copied,
                    // slots 2 and 3 are read in the loop, and slot 4 is read after it.
                    for (; index < items1.length - 1; index++) {
                        items1[index] = new WelcomMsgDataInfo();
                        inputbuffer.readMessage(items1[index]);
                        inputbuffer.readTag();
                    }
                    items1[index] = new WelcomMsgDataInfo();
                    inputbuffer.readMessage(items1[index]);
                    items = items1;
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataInfoList(), data);
        }

        public static WelcomeMsgDataInfoList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WelcomeMsgDataInfoList().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (items != null && items.length > 0) {
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomMsgDataInfo _target = items[__i__];
                    if (_target != null) {
                        output.writeMessage(1, _target);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataV2 extends
            ExtendableMessageNano<WelcomeMsgDataV2> {

        private static volatile WelcomeMsgDataV2[] _emptyArray;

        public static WelcomeMsgDataV2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int contentType;
        public byte[] content;

        public WelcomeMsgDataV2() {
            clear();
        }

        public WelcomeMsgDataV2 clear() {
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (contentType != 0) {
                // contentType is a signed int32. A negative value is sign-extended and takes 10
                // bytes on the wire.
                __result__ += CodedOutputByteBufferNano.computeInt32Size(
                        1, contentType);
            }
            // An empty content array counts as the default and is left out, matching writeTo.
            if (!Arrays.equals(
                    content, WireFormatNano.EMPTY_BYTES)) {
                __result__ += CodedOutputByteBufferNano.computeBytesSize(
                        2, content);
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataV2 mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 8:
                    contentType = inputbuffer.readInt32();
                    break;

                case 18:
                    content = inputbuffer.readBytes();
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataV2 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataV2(), data);
        }

        public static WelcomeMsgDataV2 parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new WelcomeMsgDataV2().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (contentType != 0) {
                output.writeInt32(1, contentType);
            }
            if (!Arrays.equals(
                    content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, content);
            }
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataV2List extends
            ExtendableMessageNano<WelcomeMsgDataV2List> {

        private static volatile WelcomeMsgDataV2List[] _emptyArray;

        public static WelcomeMsgDataV2List[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2List[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomeMsgDataV2[] items;

        public WelcomeMsgDataV2List() {
            clear();
        }

        public WelcomeMsgDataV2List clear() {
            items = WelcomeMsgDataV2.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                int __h__ = __result__;
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomeMsgDataV2 _target = items[__i__];
                    if (_target != null) {
                        __h__ += CodedOutputByteBufferNano
                                .computeMessageSize(1, _target);
                    }
                }
                __result__ = __h__;
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataV2List mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                // Same appending logic as in WelcomeMsgDataInfoList: the array is sized for the
                // run, earlier items are copied, and the last element leaves the next tag for the
                // outer loop.
                case 10:
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 10);
                    WelcomeMsgDataV2[] _target = null;
                    int index = 0;
                    if (items == null) {
                        index = 0;
                    } else {
                        _target = items;
                        index = items.length;
                    }
                    WelcomeMsgDataV2[] items1 = new WelcomeMsgDataV2[index
                            + arrayLength];
                    if (index != 0) {
                        System.arraycopy(
                                _target, 0, items1, 0, index);
                    }
                    for (; index < items1.length - 1; index++) {
                        items1[index] = new WelcomeMsgDataV2();
                        inputbuffer.readMessage(items1[index]);
                        inputbuffer.readTag();
                    }
                    items1[index] = new WelcomeMsgDataV2();
                    inputbuffer.readMessage(items1[index]);
                    items = items1;
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataV2List parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataV2List(), data);
        }

        public static WelcomeMsgDataV2List parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WelcomeMsgDataV2List().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (items != null && items.length > 0) {
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomeMsgDataV2 _target = items[__i__];
                    if (_target != null) {
                        output.writeMessage(1, _target);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    public static final class corpAppItem extends
            ExtendableMessageNano<corpAppItem> {

        private static volatile corpAppItem[] _emptyArray;

        public static corpAppItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new corpAppItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long appId;

        public corpAppItem() {
            clear();
        }

        public corpAppItem clear() {
            appId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (appId != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        1, appId);
            }
            return __result__;
        }

        @Override
        public corpAppItem mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 8:
                    appId = inputbuffer.readUInt64();
                    break;
                }
            }
            return this;
        }

        public static corpAppItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new corpAppItem(), data);
        }

        public static corpAppItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new corpAppItem().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (appId != 0L) {
                output.writeUInt64(1, appId);
            }
            super.writeTo(output);
        }
    }

    public static final class labelItem extends
            ExtendableMessageNano<labelItem> {

        private static volatile labelItem[] _emptyArray;

        public static labelItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new labelItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] labelid;

        public labelItem() {
            clear();
        }

        public labelItem clear() {
            labelid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (labelid != null && labelid.length > 0) {
                int __a__ = 0;
                for (int __i__ = 0; __i__ < labelid.length; __i__++) {
                    long _target = labelid[__i__];
                    __a__ += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(_target);
                }
                // Each value carries its own tag, and the tag for field 1 as a varint is (1 << 3)
                // | 0 = 8, which takes one byte, so the tags add one byte per element. For
                // example, labelid {1, 300} costs 1 + 2 value bytes plus 2 tag bytes, which is 5.
                // This must match writeTo, which writes the unpacked form.
                __result__ = __result__ + __a__ + labelid.length
                        * 1;
            }
            return __result__;
        }

        @Override
        public labelItem mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            // merged is reused by both the unpacked and the packed case, and each run replaces
            // labelid with a longer array that contains the earlier values.
            long merged[] = null;
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                // Tag 8 is (1 << 3) | 0, field 1 as a single varint. It uses the same run logic as
                // the message lists: every value except the last is followed by a repeated tag
                // that is consumed inside the loop.
                case 8:
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 8);
                    int index = 0;
                    long previous[] = null;
                    if (labelid == null) {
                        index = 0;
                    } else {
                        previous = labelid;
                        index = labelid.length;
                    }
                    merged = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(previous, 0, merged, 0, index);
                    }
                    for (; index < merged.length - 1; index++) {
                        merged[index] = inputbuffer.readUInt64();
                        inputbuffer.readTag();
                    }
                    merged[index] = inputbuffer.readUInt64();
                    labelid = merged;
                    break;

                // Tag 10 is (1 << 3) | 2, the packed, length-delimited form of the same field that
                // tag 8 reads one value at a time. Both forms append to labelid, so a stream that
                // mixes them is accepted.
                case 10:
                    // packed encoding: count the values first, then rewind and read them
                    int limit = inputbuffer.pushLimit(inputbuffer.readRawVarint32());
                    int position = inputbuffer.getPosition();
                    int count = 0;
                    while (inputbuffer.getBytesUntilLimit() > 0) {
                        inputbuffer.readUInt64();
                        count++;
                    }
                    inputbuffer.rewindToPosition(position);
                    int packedIndex = 0;
                    merged = null;
                    if (labelid == null) {
                        packedIndex = 0;
                    } else {
                        merged = labelid;
                        packedIndex = labelid.length;
                    }
                    long values[] = new long[packedIndex + count];
                    if (packedIndex != 0) {
                        System.arraycopy(merged, 0, values, 0, packedIndex);
                    }
                    // This reads exactly count values, the same number that fitted inside the
                    // limit while counting, so the loop ends at the limit.
                    for (; packedIndex < values.length; packedIndex++) {
                        values[packedIndex] = inputbuffer.readUInt64();
                    }
                    labelid = values;
                    inputbuffer.popLimit(limit);
                    break;
                }
            }
            return this;
        }

        public static labelItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new labelItem(),
                    data);
        }

        public static labelItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new labelItem().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            // This always writes the unpacked form, one tag per value. mergeFrom reads both this
            // form and the packed one.
            if (labelid != null && labelid.length > 0) {
                for (int __i__ = 0; __i__ < labelid.length; __i__++) {
                    long _target = labelid[__i__];
                    output.writeUInt64(1, _target);
                }
            }
            super.writeTo(output);
        }
    }
}
