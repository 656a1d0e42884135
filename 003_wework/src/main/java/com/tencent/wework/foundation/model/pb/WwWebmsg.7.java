package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Groups the message types of one proto file; each nested class reads and writes the protobuf wire
 * format through the nano runtime.
 */
public interface WwWebmsg {

  /**
   * Five fields, numbered 1 to 5. A field holding its default (empty bytes or 0) is left off the
   * wire and reads back as that same default, so absent and empty cannot be told apart.
   */
  final class VoiceMsg extends ExtendableMessageNano<VoiceMsg> {

    private static volatile VoiceMsg[] _emptyArray;
    public static VoiceMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked with the volatile field, so the shared zero-length array is built once
        // and every caller gets the same instance.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoiceMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] mediaId;
    public byte[] format;
    public int playtime;
    public byte[] recognition;
    public byte[] fileName;

    public VoiceMsg() {
      clear();
    }

    /**
     * Resets every field to its wire default and returns this for chaining. It also drops unknown
     * fields kept from an earlier parse.
     */
    public VoiceMsg clear() {
      mediaId = WireFormatNano.EMPTY_BYTES;
      format = WireFormatNano.EMPTY_BYTES;
      playtime = 0;
      recognition = WireFormatNano.EMPTY_BYTES;
      fileName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the next size query recomputes it instead of reusing
      // a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field number, each only when non-default. The conditions must
     * stay identical to computeSerializedSize, because the size computed there becomes the length
     * prefix when this message is nested in another.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, mediaId);
      }
      if (!java.util.Arrays.equals(format, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, format);
      }
      if (playtime != 0) {
        // playtime is a Java int carrying uint32. A negative value such as -1 goes out as
        // 4294967295 and takes five varint bytes.
        output.writeUInt32(3, playtime);
      }
      if (!java.util.Arrays.equals(recognition, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, recognition);
      }
      if (!java.util.Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, fileName);
      }
      // Unknown fields kept from parsing are appended after the known ones, so they survive a
      // read-then-write round trip.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
      }
      if (!java.util.Arrays.equals(format, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, format);
      }
      if (playtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, playtime);
      }
      if (!java.util.Arrays.equals(recognition, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, recognition);
      }
      if (!java.util.Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, fileName);
      }
      return size;
    }

    /**
     * Reads tags until end of input. It does not clear first, so fields absent from the input keep
     * their current values, and a scalar field seen twice takes the last value.
     */
    @Override
    public VoiceMsg mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Each tag is the field number shifted left by 3 plus the wire type. 10 is field 1 with
        // type 2 (length-delimited); 24 is field 3 with type 0 (varint).
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognized fields are stored rather than dropped. A false return means the tag
            // closes a group, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            mediaId = input.readBytes();
            break;
          }
          case 18: {
            format = input.readBytes();
            break;
          }
          case 24: {
            playtime = input.readUInt32();
            break;
          }
          case 34: {
            recognition = input.readBytes();
            break;
          }
          case 42: {
            fileName = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static VoiceMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoiceMsg(), data);
    }

    /**
     * Reads until the input ends or a group end is met, so the stream must hold only this message
     * or be bounded to its length.
     */
    public static VoiceMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new VoiceMsg().mergeFrom(input);
    }
  }

  /**
   * Fields 4, 10 and 27 are nested messages that stay null until set or read. Numbers 5, 18 and 26
   * have no case below, so such fields pass through as unknown data.
   */
  final class WebMsg extends ExtendableMessageNano<WebMsg> {

    private static volatile WebMsg[] _emptyArray;
    public static WebMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    // msgid信息
    public long msgid;
    // 发送者信息
    public long from;
    public byte[] fromname;
    // 消息接收者信息
    public MsgReceiver receiver;
    // 消息类型
    public int msgtype;
    // 创建时间
    public int createtime;
    // 是否存档标识
    public int savedflag;
    // 是否发送全部用户标识
    public int toallflag;
    // 消息内容
    public SubOpenMsg msg;
    // 消息状态
    public int status;
    // 此消息是否一直生效
    public int bepermanent;
    // 是否加密
    public int encrypt;
    // 发送时间
    public int sendtime;
    public byte[] msgfid;
    // 应用id
    public long appid;
    // 更新时间
    public int updatetime;
    public byte[] mqjobid;
    // 真正的发送时间
    public int realsendtime;
    public int roleid;
    public byte[] sendMsgfid;
    public long appOpenId;
    // 消息是否需要投递确认
    public int bNeedConfirm;
    public int schoolMsgVer;
    // 扩展字段
    public WebMsgExtInfo extInfo;

    public WebMsg() {
      clear();
    }

    public WebMsg clear() {
      msgid = 0L;
      from = 0L;
      fromname = WireFormatNano.EMPTY_BYTES;
      receiver = null;
      msgtype = 0;
      createtime = 0;
      savedflag = 0;
      toallflag = 0;
      msg = null;
      status = 0;
      bepermanent = 0;
      encrypt = 0;
      sendtime = 0;
      msgfid = WireFormatNano.EMPTY_BYTES;
      appid = 0L;
      updatetime = 0;
      mqjobid = WireFormatNano.EMPTY_BYTES;
      realsendtime = 0;
      roleid = 0;
      sendMsgfid = WireFormatNano.EMPTY_BYTES;
      appOpenId = 0L;
      bNeedConfirm = 0;
      schoolMsgVer = 0;
      extInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (msgid != 0L) {
        // msgid, from, appid and appOpenId are longs carrying uint64. A negative long is written
        // as its unsigned value, taking ten varint bytes.
        output.writeUInt64(1, msgid);
      }
      if (from != 0L) {
        output.writeUInt64(2, from);
      }
      if (!java.util.Arrays.equals(fromname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, fromname);
      }
      // A nested message is written whenever it is non-null, even if all its own fields are
      // default, which gives a zero-length entry.
      if (receiver != null) {
        output.writeMessage(4, receiver);
      }
      if (msgtype != 0) {
        output.writeUInt32(6, msgtype);
      }
      if (createtime != 0) {
        output.writeUInt32(7, createtime);
      }
      if (savedflag != 0) {
        output.writeUInt32(8, savedflag);
      }
      if (toallflag != 0) {
        output.writeUInt32(9, toallflag);
      }
      if (msg != null) {
        output.writeMessage(10, msg);
      }
      if (status != 0) {
        output.writeUInt32(11, status);
      }
      if (bepermanent != 0) {
        output.writeUInt32(12, bepermanent);
      }
      if (encrypt != 0) {
        output.writeUInt32(13, encrypt);
      }
      if (sendtime != 0) {
        output.writeUInt32(14, sendtime);
      }
      if (!java.util.Arrays.equals(msgfid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, msgfid);
      }
      if (appid != 0L) {
        output.writeUInt64(16, appid);
      }
      if (updatetime != 0) {
        output.writeUInt32(17, updatetime);
      }
      if (!java.util.Arrays.equals(mqjobid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, mqjobid);
      }
      if (realsendtime != 0) {
        output.writeUInt32(20, realsendtime);
      }
      if (roleid != 0) {
        output.writeUInt32(21, roleid);
      }
      if (!java.util.Arrays.equals(sendMsgfid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, sendMsgfid);
      }
      if (appOpenId != 0L) {
        output.writeUInt64(23, appOpenId);
      }
      if (bNeedConfirm != 0) {
        output.writeUInt32(24, bNeedConfirm);
      }
      if (schoolMsgVer != 0) {
        output.writeUInt32(25, schoolMsgVer);
      }
      if (extInfo != null) {
        output.writeMessage(27, extInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, msgid);
      }
      if (from != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, from);
      }
      if (!java.util.Arrays.equals(fromname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, fromname);
      }
      if (receiver != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, receiver);
      }
      if (msgtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, msgtype);
      }
      if (createtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, createtime);
      }
      if (savedflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, savedflag);
      }
      if (toallflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, toallflag);
      }
      if (msg != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, msg);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, status);
      }
      if (bepermanent != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, bepermanent);
      }
      if (encrypt != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(13, encrypt);
      }
      if (sendtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(14, sendtime);
      }
      if (!java.util.Arrays.equals(msgfid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, msgfid);
      }
      if (appid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(16, appid);
      }
      if (updatetime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(17, updatetime);
      }
      if (!java.util.Arrays.equals(mqjobid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, mqjobid);
      }
      if (realsendtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(20, realsendtime);
      }
      if (roleid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(21, roleid);
      }
      if (!java.util.Arrays.equals(sendMsgfid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, sendMsgfid);
      }
      if (appOpenId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(23, appOpenId);
      }
      if (bNeedConfirm != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(24, bNeedConfirm);
      }
      if (schoolMsgVer != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(25, schoolMsgVer);
      }
      if (extInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(27, extInfo);
      }
      return size;
    }

    @Override
    public WebMsg mergeFrom(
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
            msgid = input.readUInt64();
            break;
          }
          case 16: {
            from = input.readUInt64();
            break;
          }
          case 26: {
            fromname = input.readBytes();
            break;
          }
          case 34: {
            // A repeated field 4 merges into the existing receiver instead of replacing it,
            // following protobuf's merge rule for embedded messages. The same holds for msg and
            // extInfo.
            if (receiver == null) {
              receiver = new MsgReceiver();
            }
            input.readMessage(receiver);
            break;
          }
          case 48: {
            msgtype = input.readUInt32();
            break;
          }
          case 56: {
            createtime = input.readUInt32();
            break;
          }
          case 64: {
            savedflag = input.readUInt32();
            break;
          }
          case 72: {
            toallflag = input.readUInt32();
            break;
          }
          case 82: {
            if (msg == null) {
              msg = new SubOpenMsg();
            }
            input.readMessage(msg);
            break;
          }
          case 88: {
            status = input.readUInt32();
            break;
          }
          case 96: {
            bepermanent = input.readUInt32();
            break;
          }
          case 104: {
            encrypt = input.readUInt32();
            break;
          }
          case 112: {
            sendtime = input.readUInt32();
            break;
          }
          case 122: {
            msgfid = input.readBytes();
            break;
          }
          // Field 16 with varint type: 16 << 3 = 128, the first tag in this message that needs two
          // varint bytes.
          case 128: {
            appid = input.readUInt64();
            break;
          }
          case 136: {
            updatetime = input.readUInt32();
            break;
          }
          case 154: {
            mqjobid = input.readBytes();
            break;
          }
          case 160: {
            realsendtime = input.readUInt32();
            break;
          }
          case 168: {
            roleid = input.readUInt32();
            break;
          }
          case 178: {
            sendMsgfid = input.readBytes();
            break;
          }
          case 184: {
            appOpenId = input.readUInt64();
            break;
          }
          case 192: {
            bNeedConfirm = input.readUInt32();
            break;
          }
          case 200: {
            schoolMsgVer = input.readUInt32();
            break;
          }
          // Field 27, length-delimited: 27 << 3 | 2 = 218.
          case 218: {
            if (extInfo == null) {
              extInfo = new WebMsgExtInfo();
            }
            input.readMessage(extInfo);
            break;
          }
        }
      }
    }

    public static WebMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebMsg(), data);
    }

    public static WebMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebMsg().mergeFrom(input);
    }
  }

  /**
   * Its fields start at number 2. Field 1 has no case in mergeFrom, so if present it is kept as
   * unknown data.
   */
  final class WebMsgExtInfo extends ExtendableMessageNano<WebMsgExtInfo> {

    private static volatile WebMsgExtInfo[] _emptyArray;
    public static WebMsgExtInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebMsgExtInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // 发送者所在部门列表 (简要)
    public byte[] sendParentListBrief;
    // 发送者所在部门列表
    public byte[] sendParentList;

    public WebMsgExtInfo() {
      clear();
    }

    public WebMsgExtInfo clear() {
      sendParentListBrief = WireFormatNano.EMPTY_BYTES;
      sendParentList = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written only when non-empty, in field order 2 then 3, matching computeSerializedSize.
      if (!java.util.Arrays.equals(sendParentListBrief, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, sendParentListBrief);
      }
      if (!java.util.Arrays.equals(sendParentList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, sendParentList);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(sendParentListBrief, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, sendParentListBrief);
      }
      if (!java.util.Arrays.equals(sendParentList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, sendParentList);
      }
      return size;
    }

    @Override
    public WebMsgExtInfo mergeFrom(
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
          case 18: {
            sendParentListBrief = input.readBytes();
            break;
          }
          case 26: {
            sendParentList = input.readBytes();
            break;
          }
        }
      }
    }

    public static WebMsgExtInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebMsgExtInfo(), data);
    }

    public static WebMsgExtInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebMsgExtInfo().mergeFrom(input);
    }
  }

}
