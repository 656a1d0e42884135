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

public interface WwCustomer {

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

}
