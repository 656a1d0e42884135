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

}
