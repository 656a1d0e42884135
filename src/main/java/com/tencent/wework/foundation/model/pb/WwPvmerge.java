/*
 * Defines the wire messages and integer code tables for a call, meeting and remote-assist
 * signalling protocol. Each message is a protobuf nano class that reads and writes its own fields
 * by field number. Every class follows one cycle: the constructor calls clear to set defaults,
 * parseFrom makes a fresh instance and feeds it to mergeFrom, and computeSerializedSize and
 * writeTo walk the same fields under the same skip-if-default tests, so the length computed first
 * matches the bytes written later. Wrapper messages carry an inner message as a nested field, and
 * several messages carry repeated PVMergeMember lists that mergeFrom appends to. Tags a class does
 * not know are kept as unknown field data and written back after its known fields.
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

public interface WwPvmerge
{

  /*
   * —— 接口定义
   */

  final static public int EWWPVMerge_ErrCode_OK = 0;
  /**
   * These result codes are negative, unlike the positive code tables below. If one is carried in
   * an int32 field, the varint encoding sign-extends it to 64 bits, so it takes ten value bytes on
   * the wire instead of two.
   */
  final static public int EWWPVMerge_ErrCode_NotToFriend = -4014;
  final static public int EWWPVMerge_ErrCode_NotFromFriend = -4015;
  final static public int EWWPVMerge_ErrCode_FromCloseOutContact = -4016;
  final static public int EWWPVMerge_ErrCode_ToCloseOutContact = -4017;

  /**
   * Message type codes run from 0x01 to 0x0F with no gaps. Any value in this range encodes as a
   * one-byte varint. No class in this file checks that a value falls inside the table.
   */
  final static public int E_MSG_CREATE = 0x01;
  final static public int E_MSG_ADD = 0x02;
  final static public int E_MSG_REJECT = 0x03;
  final static public int E_MSG_ACCEPT = 0x04;
  final static public int E_MSG_MISSCALL = 0x05;
  final static public int E_MSG_ROOMCLOSE = 0x06;
  final static public int E_MSG_EXIT = 0x07;
  final static public int E_MSG_Remote_Assist = 0x08;
  final static public int E_MSG_Remote_Assist_MB = 0x09;
  final static public int E_MSG_VOIP_MEETING_CREATE = 0x0A;
  final static public int E_MSG_VOIP_MEETING_ACCEPT = 0x0B;
  final static public int E_MSG_VOIP_MEETING_REJECT = 0x0C;
  final static public int E_MSG_VOIP_MEETING_TM_CREATE = 0x0D;
  final static public int E_MSG_VOIP_MEETING_CREATE_VIDEO = 0x0E;
  final static public int E_MSG_VOIP_MEETING_TM_CREATE_VIDEO = 0x0F;

  /**
   * Network type codes take the values 0 to 5, with 0 as the null entry. No message class in this
   * file reads or writes them.
   */
  final static public int PV_NETTYPE_NULL = 0;
  final static public int PV_NETTYPE_2G = 1;
  final static public int PV_NETTYPE_NOTWIFI = 2;
  final static public int PV_NETTYPE_3G = 3;
  final static public int PV_NETTYPE_WIFI = 4;
  final static public int PV_NETTYPE_4G = 5;

  // DSFileIdType
  final static public int FileIdType_FTN = 1;
  /**
   * File id type codes start at 1, so the table never uses 0. That keeps every listed type apart
   * from the cleared default of PVMergeDSDownloadInfo.fileIdType, which is 0 and is left off the
   * wire.
   */
  final static public int FileIdType_CDN = 2;
  final static public int FileIdType_NEWFTN = 3;
  final static public int FileIdType_IMAGE = 4;
  final static public int FileIdType_URL = 5;

  // busy msg
  final static public int E_BUSY = 1; // 已经忙于另外的通话
  // old version msg
  final static public int E_OLDVER = 2; // 版本太低，不支持视频电话
  /**
   * The values 1, 2, 3 and 5 are declared in this block, and 4 follows separately below. A new
   * code added here must avoid all five values, not just the ones written nearby.
   */
  final static public int E_LOGOUT = 3; // 已经退出
  // none support remote assist
  final static public int E_NOT_SUPPORT_REMOTE_ASSIST = 5; // 被邀请者或者连接不支持远程协助

  /**
   * Value 4 fills the gap left between E_LOGOUT at 3 and E_NOT_SUPPORT_REMOTE_ASSIST at 5. The set
   * 1 to 5 is complete, but it is not in source order.
   */
  final static public int E_CHATCHECKFAIL = 4;

  // 多人视频通话终止,撤销，拒绝，未接,接听
  final static public int E_PVMulti_Record_Cancel = 0x01;
  /**
   * The multi-party record codes reuse exactly the values 1 to 5 of the single-call table below. A
   * bare number therefore cannot show which table it belongs to; only the context that carries it
   * can.
   */
  final static public int E_PVMulti_Record_Reject = 0x02;
  final static public int E_PVMulti_Record_Missed = 0x03;
  final static public int E_PVMulti_Record_Accept = 0x04;
  final static public int E_PVMulti_Record_Finish = 0x05;

  // 视频电话
  final static public int E_PVSingle_Record_Cancel = 0x01;
  final static public int E_PVSingle_Record_Reject = 0x02;
  final static public int E_PVSingle_Record_Missed = 0x03;
  final static public int E_PVSingle_Record_Accept = 0x04;
  final static public int E_PVSingle_Record_Finish = 0x05;

  /* Voip标记信息，方便对方显示 */
  final static public int EmMemberVoipFlagNone = 0;
  /**
   * The none flag is 0, which equals PVMergeMember.voipFlag after clear. A member with no flag
   * therefore writes nothing for field 12 and still reads back as 0.
   */
  final static public int EmMemberVoipFlagVipCustomerService = 1; /* VIP服务 */

  /*video_invite_type*/
  final static public int E_InviteType_Single_Video = 1;
  /**
   * Invite types start at 1, so 0 is free to mean unset. Every message in this file that has an
   * invitetype field skips it on write when it is 0, so a cleared invitetype never reaches the
   * wire.
   */
  final static public int E_InviteType_Single_Voice = 2;
  final static public int E_InviteType_Multi_Video = 3;
  final static public int E_InviteType_Multi_Voice = 4;
  final static public int E_InviteType_Remote_Assist_Ask = 5;
  final static public int E_InviteType_Remote_Assist_Invite = 6;
  final static public int E_InviteType_Conference = 7;
  final static public int E_InviteType_Conference_Video = 8;

  /**
   * The idle status is 0. If it is stored in an int field that skips zero, such as the status
   * field of GetWWCustomerServiceRsp, an idle value is omitted on write and reads back as 0
   * anyway, so idle and never-set cannot be told apart.
   */
  final static public int KF_IDLE = 0;
  final static public int KF_BUSY = 1;
  final static public int KF_REST = 2;
  final static public int KF_LEAVE = 3;

  /* 服务创建时机类型 */
  final static public int EmPvMergeMeetingCreateInvite = 0; /* 邀请创建 */
  /**
   * The invite-created value is 0, the same as the cleared default of
   * PVMergeCreateMsg.concreatetype. That case is therefore never written, and it is the value a
   * receiver sees when the field is absent.
   */
  final static public int EmPvMergeMeetingCreateTimer = 1;  /* 定时器创建 */

  /* 远程协助权限类型，用来传递 */
  final static public int RemoteControlStateIdle = 0;         /* 空闲 */
  /**
   * The remote control states are numbered 0 to 4 with no gaps, and idle is 0. No message class in
   * this file has a field that is tied to these states.
   */
  final static public int RemoteControlStateRequestControlling = 1;    /* 远控请求中（使用者发送此状态获取权限） */
  final static public int RemoteControlStateControlling = 2;        /* 远控中 */
  final static public int RemoteControlStateRequestAnswering = 3;   /* 远控前端界面处理应答中 */
  final static public int RemoteControlStateControlled = 4;         /* 被远控中 */

  // roleType
  final static public int PVMergeWW_ROLE_TYPE_DEFAULT = 0;
  /**
   * Role types take the values 0 to 2, with the default at 0. No message in this file carries a
   * role field.
   */
  final static public int PVMergeWW_ROLE_TYPE_VOIP = 1;
  final static public int PVMergeWW_ROLE_TYPE_PSTN = 2;

  /*
   * —— 消息定义
   */

  // GetWWCustomerServiceReq
  public final class GetWWCustomerServiceReq extends ExtendableMessageNano<GetWWCustomerServiceReq>
  {

    /*
     * 字段定义
     */

    public int reserved; // reserved

    /*
     * Constructor
     */
    public GetWWCustomerServiceReq()
    {
      // The constructor relies on clear to set every field to its default. A fresh instance
      // therefore equals a cleared one field for field, and it serializes to no known-field bytes.
      clear();
    }

    /**
     * Builds a new instance and merges the stream into it until readTag returns 0 at the end of
     * the input or current limit. Reading stops only there or at an end-group tag, so a caller
     * that embeds this message must bound it first, as readMessage does with a pushed limit.
     */
    public static GetWWCustomerServiceReq parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new GetWWCustomerServiceReq().mergeFrom(input);
    }

    /**
     * MessageNano.mergeFrom wraps the array in a reader, merges, and then checks that the last tag
     * read was 0. Truncated or malformed bytes, or bytes that end on an end-group tag, surface as
     * InvalidProtocolBufferNanoException rather than as a plain IOException.
     */
    public static GetWWCustomerServiceReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetWWCustomerServiceReq(), data);
    }

    /**
     * Returns one shared zero-length array that is created on first call. The volatile field and
     * the second null check inside the library-wide InternalNano lock stop two threads from each
     * publishing a different array. A zero-length array has no slots to change, so every caller
     * can share it.
     */
    public static GetWWCustomerServiceReq[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new GetWWCustomerServiceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile GetWWCustomerServiceReq[] _emptyArray;

    /**
     * Resets field 1 to 0 and drops any unknown fields kept from earlier parses. Setting
     * cachedSize to -1 marks the cached length as stale, so the next size request recomputes it
     * instead of reusing an old count. The method returns this so calls can be chained.
     */
    public GetWWCustomerServiceReq clear()
    {
      this.reserved = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Starts from the base size, which covers stored unknown fields, and adds field 1 only when it
     * is nonzero. writeTo applies the same test, and the two must stay in step because the buffer
     * is sized from this value. Example: reserved = 1 adds a tag byte and a value byte, 2 in all;
     * reserved = -1 adds 1 + 10 = 11, because int32 negatives become ten-byte varints.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.reserved != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.reserved);

      return size;
    }

    /**
     * Loops over tags until the end of input. Tag 8 is field 1 with wire type 0 (1 << 3 | 0). Any
     * other tag is handed to storeUnknownField, which keeps the raw field for re-emission and
     * returns false only for an end-group tag, which ends this message. mergeFrom never calls
     * clear, so fields already set survive unless the stream overwrites them.
     */
    @Override
    public GetWWCustomerServiceReq mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.reserved = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes known fields in ascending field number and then the unknown fields through
     * super.writeTo. With reserved at 0 and nothing unknown, no bytes are written at all, and
     * parsing those empty bytes gives back an equal message.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.reserved != 0)
        output.writeInt32(1, this.reserved);
      super.writeTo(output);
    }
  }

  // GetWWCustomerServiceRsp
  public final class GetWWCustomerServiceRsp extends ExtendableMessageNano<GetWWCustomerServiceRsp>
  {

    /*
     * 字段定义
     */

    public long vid; // 客服虚拟vid
    public byte[] name; // 客服名称
    public byte[] faceUrl; // 客服头像url
    public long corpid; // 客服公司id
    public int status; // 客服状态
    public long fwid; // 分流id

    /*
     * Constructor
     */
    public GetWWCustomerServiceRsp()
    {
      clear();
    }

    public static GetWWCustomerServiceRsp parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new GetWWCustomerServiceRsp().mergeFrom(input);
    }

    public static GetWWCustomerServiceRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetWWCustomerServiceRsp(), data);
    }

    public static GetWWCustomerServiceRsp[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new GetWWCustomerServiceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile GetWWCustomerServiceRsp[] _emptyArray;

    /**
     * The byte array fields are reset to the shared WireFormatNano.EMPTY_BYTES rather than to
     * null. The size and write tests compare contents with Arrays.equals, so any zero-length array
     * counts as absent, not only this shared one.
     */
    public GetWWCustomerServiceRsp clear()
    {
      this.vid = 0;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.faceUrl = WireFormatNano.EMPTY_BYTES;
      this.corpid = 0;
      this.status = 0;
      this.fwid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Adds three uint64 fields (1, 4 and 6), two bytes fields (2 and 3) and one int32 field (5),
     * each only when it differs from its default. Example: a 4-byte name adds tag 1 + length 1 + 4
     * = 6 bytes, and vid = 300 adds a 1-byte tag plus a 2-byte varint, 3 bytes. A uint64 held in a
     * negative long is treated as unsigned and costs 10 value bytes.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.vid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.faceUrl);
      if (this.corpid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.corpid);
      if (this.status != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.status);
      if (this.fwid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.fwid);
      return size;
    }

    /**
     * The tags map as field number times 8 plus wire type: 8, 32 and 48 are varint fields 1, 4 and
     * 6; 18 and 26 are length-delimited fields 2 and 3; 40 is varint field 5. Each case overwrites
     * its field, so if a field appears twice in the stream the last value wins.
     */
    @Override
    public GetWWCustomerServiceRsp mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.vid = input.readUInt64();
          break;
        case 18:
          this.name = input.readBytes();
          break;
        case 26:
          this.faceUrl = input.readBytes();
          break;
        case 32:
          this.corpid = input.readUInt64();
          break;
        case 40:
          this.status = input.readInt32();
          break;
        case 48:
          this.fwid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Emits fields in the same order and under the same conditions as computeSerializedSize. If a
     * field is added to one method and not the other, the precomputed length and the written bytes
     * stop matching.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.vid != 0)
        output.writeUInt64(1, this.vid);
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.name);
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.faceUrl);
      if (this.corpid != 0)
        output.writeUInt64(4, this.corpid);
      if (this.status != 0)
        output.writeInt32(5, this.status);
      if (this.fwid != 0)
        output.writeUInt64(6, this.fwid);
      super.writeTo(output);
    }
  }

  // PVMergeClientShortInfo
  public final class PVMergeClientShortInfo extends ExtendableMessageNano<PVMergeClientShortInfo>
  {

    /*
     * 字段定义
     */

    public int lastCreateNotifyTime; // 最后一次多人通信创建推送时间
    public int lastAddNotifyTime; // 最后一次多人通信添加信令推送时间
    public int lastRejectNotifyTime; // 最后一次多人通信拒绝推送时间
    public int lastAcceptNotifyTime; // 最后一次多人通信接听推送时间
    public int lastMisscallNotifyTime; // 最后一次多人通信未接单人时间
    public int lastRoomCloseNotifyTime; // 最后一次多人通信房主关闭房间时间
    public int lastRoomExitNotifyTime; // 最后一次多人通信退出房间时间
    public int lastMeetingCreateNotifyTime; // 最后一次VOIP中转服务回话请求创建推送时间
    public int lastMeetingRejectNotifyTime; // 最后一次VOIP中转服务会话拒绝时间
    public int lastMeetingAcceptNotifyTime; // 最后一次VOIP中转服务会话接听时间

    /*
     * Constructor
     */
    public PVMergeClientShortInfo()
    {
      clear();
    }

    public static PVMergeClientShortInfo parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeClientShortInfo().mergeFrom(input);
    }

    public static PVMergeClientShortInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeClientShortInfo(), data);
    }

    public static PVMergeClientShortInfo[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeClientShortInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeClientShortInfo[] _emptyArray;

    /**
     * All ten counters go back to 0, which is also the value each one reads as when its field is
     * missing from the input.
     */
    public PVMergeClientShortInfo clear()
    {
      this.lastCreateNotifyTime = 0;
      this.lastAddNotifyTime = 0;
      this.lastRejectNotifyTime = 0;
      this.lastAcceptNotifyTime = 0;
      this.lastMisscallNotifyTime = 0;
      this.lastRoomCloseNotifyTime = 0;
      this.lastRoomExitNotifyTime = 0;
      this.lastMeetingCreateNotifyTime = 0;
      this.lastMeetingRejectNotifyTime = 0;
      this.lastMeetingAcceptNotifyTime = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The ten fields are uint32 varints numbered 1 to 10. Each nonzero value costs one tag byte
     * plus 1 to 5 value bytes. Example: 300000000 is above 2^28, so it needs 5 value bytes, 6 in
     * all. An int holding a uint32 above 2^31-1 looks negative in Java, but it still encodes in 5
     * bytes because uint32 treats the bits as unsigned.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.lastCreateNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.lastCreateNotifyTime);
      if (this.lastAddNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.lastAddNotifyTime);
      if (this.lastRejectNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.lastRejectNotifyTime);
      if (this.lastAcceptNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.lastAcceptNotifyTime);
      if (this.lastMisscallNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.lastMisscallNotifyTime);
      if (this.lastRoomCloseNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.lastRoomCloseNotifyTime);
      if (this.lastRoomExitNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.lastRoomExitNotifyTime);
      if (this.lastMeetingCreateNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.lastMeetingCreateNotifyTime);
      if (this.lastMeetingRejectNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.lastMeetingRejectNotifyTime);
      if (this.lastMeetingAcceptNotifyTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.lastMeetingAcceptNotifyTime);

      return size;
    }

    /**
     * Every field here has wire type 0, so field n arrives under tag 8n, which gives the multiples
     * of 8 from 8 to 80. readUInt32 returns the raw 32 bits in an int, so values above 2^31-1 come
     * back negative.
     */
    @Override
    public PVMergeClientShortInfo mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.lastCreateNotifyTime = input.readUInt32();
          break;
        case 16:
          this.lastAddNotifyTime = input.readUInt32();
          break;
        case 24:
          this.lastRejectNotifyTime = input.readUInt32();
          break;
        case 32:
          this.lastAcceptNotifyTime = input.readUInt32();
          break;
        case 40:
          this.lastMisscallNotifyTime = input.readUInt32();
          break;
        case 48:
          this.lastRoomCloseNotifyTime = input.readUInt32();
          break;
        case 56:
          this.lastRoomExitNotifyTime = input.readUInt32();
          break;
        case 64:
          this.lastMeetingCreateNotifyTime = input.readUInt32();
          break;
        case 72:
          this.lastMeetingRejectNotifyTime = input.readUInt32();
          break;
        case 80:
          this.lastMeetingAcceptNotifyTime = input.readUInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * The write order, fields 1 to 10, matches the size computation. The cost of an unset counter
     * is zero bytes.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.lastCreateNotifyTime != 0)
        output.writeUInt32(1, this.lastCreateNotifyTime);
      if (this.lastAddNotifyTime != 0)
        output.writeUInt32(2, this.lastAddNotifyTime);
      if (this.lastRejectNotifyTime != 0)
        output.writeUInt32(3, this.lastRejectNotifyTime);
      if (this.lastAcceptNotifyTime != 0)
        output.writeUInt32(4, this.lastAcceptNotifyTime);
      if (this.lastMisscallNotifyTime != 0)
        output.writeUInt32(5, this.lastMisscallNotifyTime);
      if (this.lastRoomCloseNotifyTime != 0)
        output.writeUInt32(6, this.lastRoomCloseNotifyTime);
      if (this.lastRoomExitNotifyTime != 0)
        output.writeUInt32(7, this.lastRoomExitNotifyTime);
      if (this.lastMeetingCreateNotifyTime != 0)
        output.writeUInt32(8, this.lastMeetingCreateNotifyTime);
      if (this.lastMeetingRejectNotifyTime != 0)
        output.writeUInt32(9, this.lastMeetingRejectNotifyTime);
      if (this.lastMeetingAcceptNotifyTime != 0)
        output.writeUInt32(10, this.lastMeetingAcceptNotifyTime);
      super.writeTo(output);
    }
  }

  // PVMergeActiveRoomInfo
  public final class PVMergeActiveRoomInfo extends ExtendableMessageNano<PVMergeActiveRoomInfo>
  {

    /*
     * 字段定义
     */

    public long invitevid; // 主动加入者的vid
    public int invitetype; // InviteType
    public byte[] buff; // 透明信令

    /*
     * Constructor
     */
    public PVMergeActiveRoomInfo()
    {
      clear();
    }

    public static PVMergeActiveRoomInfo parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeActiveRoomInfo().mergeFrom(input);
    }

    public static PVMergeActiveRoomInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeActiveRoomInfo(), data);
    }

    public static PVMergeActiveRoomInfo[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeActiveRoomInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeActiveRoomInfo[] _emptyArray;

    /**
     * The field buff is reset to the shared empty array, and the two numeric fields are set to 0.
     */
    public PVMergeActiveRoomInfo clear()
    {
      this.invitevid = 0;
      this.invitetype = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts invitevid as uint64 field 1, invitetype as int32 field 2 and buff as bytes field 3.
     * Example: a 200-byte buff costs tag 1 + a 2-byte length varint (200 is at least 128) + 200 =
     * 203 bytes.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.invitevid);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.invitetype);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      return size;
    }

    /**
     * Tags 8 and 16 are varint fields 1 and 2, and 26 is length-delimited field 3. readBytes
     * returns a fresh array, so buff does not share storage with the input buffer.
     */
    @Override
    public PVMergeActiveRoomInfo mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.invitevid = input.readUInt64();
          break;
        case 16:
          this.invitetype = input.readInt32();
          break;
        case 26:
          this.buff = input.readBytes();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 3 in order, then any unknown fields kept from parsing.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.invitevid != 0)
        output.writeUInt64(1, this.invitevid);
      if (this.invitetype != 0)
        output.writeInt32(2, this.invitetype);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.buff);
      super.writeTo(output);
    }
  }

  // PVPushkitMissCallData
  public final class PVPushkitMissCallData extends ExtendableMessageNano<PVPushkitMissCallData>
  {

    /*
     * 字段定义
     */

    public byte[] wording;
    /**
     * convid is read and written as a uint64, so a long that looks negative in Java still
     * round-trips its 64 bits unchanged.
     */
    public long convid; // 会话id
    public byte[] buff;
    public long senderid;
    public int timestamp; // 时间戳
    public int invitetype;
    public long invitevid;

    /*
     * Constructor
     */
    public PVPushkitMissCallData()
    {
      clear();
    }

    public static PVPushkitMissCallData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitMissCallData().mergeFrom(input);
    }

    public static PVPushkitMissCallData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMissCallData(), data);
    }

    public static PVPushkitMissCallData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitMissCallData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitMissCallData[] _emptyArray;

    /**
     * The two byte fields are reset to the shared empty array, and the five numeric fields are set
     * to 0.
     */
    public PVPushkitMissCallData clear()
    {
      this.wording = WireFormatNano.EMPTY_BYTES;
      this.convid = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.senderid = 0;
      this.timestamp = 0;
      this.invitetype = 0;
      this.invitevid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Field layout: wording bytes 1, convid uint64 2, buff bytes 3, senderid uint64 4, timestamp
     * int32 5, invitetype int32 6, invitevid uint64 7. For a non-negative value an int32 timestamp
     * produces the same bytes as the uint32 timestamp used in PVMergeMsg; the two differ only for
     * negatives, 10 value bytes against 5.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.wording);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      if (this.senderid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.senderid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.timestamp);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.invitetype);
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(7, this.invitevid);
      return size;
    }

    /**
     * Tag 10 is field 1 with wire type 2 (1*8+2), and tag 26 is field 3 the same way. The varint
     * fields arrive under 16, 32, 40, 48 and 56.
     */
    @Override
    public PVPushkitMissCallData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.wording = input.readBytes();
          break;
        case 16:
          this.convid = input.readUInt64();
          break;
        case 26:
          this.buff = input.readBytes();
          break;
        case 32:
          this.senderid = input.readUInt64();
          break;
        case 40:
          this.timestamp = input.readInt32();
          break;
        case 48:
          this.invitetype = input.readInt32();
          break;
        case 56:
          this.invitevid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 7 in ascending order and then the unknown fields. This gives the same
     * byte layout every time for the same field values.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.wording);
      if (this.convid != 0)
        output.writeUInt64(2, this.convid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.buff);
      if (this.senderid != 0)
        output.writeUInt64(4, this.senderid);
      if (this.timestamp != 0)
        output.writeInt32(5, this.timestamp);
      if (this.invitetype != 0)
        output.writeInt32(6, this.invitetype);
      if (this.invitevid != 0)
        output.writeUInt64(7, this.invitevid);
      super.writeTo(output);
    }
  }

  // PVMergeDSDownloadInfo
  public final class PVMergeDSDownloadInfo extends ExtendableMessageNano<PVMergeDSDownloadInfo>
  {

    /*
     * 字段定义
     */

    public byte[] fileId; // 文件id或者url等
    public int fileIdType; // ds下载参数，参见FileIdType
    public byte[] aesKey; // ds下载参数

    /*
     * Constructor
     */
    public PVMergeDSDownloadInfo()
    {
      clear();
    }

    public static PVMergeDSDownloadInfo parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeDSDownloadInfo().mergeFrom(input);
    }

    public static PVMergeDSDownloadInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeDSDownloadInfo(), data);
    }

    public static PVMergeDSDownloadInfo[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeDSDownloadInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeDSDownloadInfo[] _emptyArray;

    /**
     * fileId and aesKey are reset to the shared empty array, and fileIdType is reset to 0.
     */
    public PVMergeDSDownloadInfo clear()
    {
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.fileIdType = 0;
      this.aesKey = WireFormatNano.EMPTY_BYTES;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts fileId as bytes field 1, fileIdType as int32 field 2 and aesKey as bytes field 3. The
     * key is treated as opaque bytes like any other bytes field, and an empty key adds nothing to
     * the size.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
      if (this.fileIdType != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.fileIdType);
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.aesKey);
      return size;
    }

    /**
     * Tags 10 and 26 read the two byte arrays, and tag 16 reads the type code. A type code outside
     * the FileIdType table is stored as it arrives; nothing here checks it.
     */
    @Override
    public PVMergeDSDownloadInfo mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.fileId = input.readBytes();
          break;
        case 16:
          this.fileIdType = input.readInt32();
          break;
        case 26:
          this.aesKey = input.readBytes();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the three fields in number order. A zero-length fileId or aesKey is left out entirely
     * rather than written with length 0.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.fileId);
      if (this.fileIdType != 0)
        output.writeInt32(2, this.fileIdType);
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.aesKey);
      super.writeTo(output);
    }
  }

  // PVMergeMember
  public final class PVMergeMember extends ExtendableMessageNano<PVMergeMember>
  {

    /*
     * 字段定义
     */

    public long vid; // 该成员账号vid
    /**
     * The three string fields phonenum, areacode and username use wire type 2 like bytes fields,
     * but they are decoded as UTF-8 text when read.
     */
    public String phonenum; // telnum or accountnum
    public String areacode; // area code
    public int pvtype;
    public String username; // 用户昵称
    public String corpname; // 用户公司名
    public String headurl; // 用户头像
    public long convid; // merge会话id
    public int convtype; // 会话类型
    public int failreason; // 邀请成员失败的原因
    public long corpid; // 公司id
    public int voipFlag; // Voip标记，参见EmMemberVoipFlag

    /*
     * Constructor
     */
    public PVMergeMember()
    {
      clear();
    }

    public static PVMergeMember parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeMember().mergeFrom(input);
    }

    public static PVMergeMember parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMember(), data);
    }

    public static PVMergeMember[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeMember[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeMember[] _emptyArray;

    /**
     * Every string field is reset to the empty string rather than null. The size and write tests
     * call equals("") on them, so a fresh or cleared member can be serialized straight away.
     */
    public PVMergeMember clear()
    {
      this.vid = 0;
      this.phonenum = "";
      this.areacode = "";
      this.pvtype = 0;
      this.username = "";
      this.corpname = "";
      this.headurl = "";
      this.convid = 0;
      this.convtype = 0;
      this.failreason = 0;
      this.corpid = 0;
      this.voipFlag = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Adds twelve fields under skip-if-default tests. String sizes count UTF-8 bytes, not
     * characters. Example: a username of two CJK characters is 6 UTF-8 bytes, so it adds tag 1 +
     * length 1 + 6 = 8. pvtype and convtype are uint32, while failreason and voipFlag are int32,
     * so a negative value in the latter pair costs 10 value bytes.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.vid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      if (!this.phonenum.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.phonenum);
      if (!this.areacode.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.areacode);
      if (this.pvtype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.pvtype);
      if (!this.username.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.username);
      if (!this.corpname.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(6, this.corpname);
      if (!this.headurl.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(7, this.headurl);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(8, this.convid);
      if (this.convtype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.convtype);
      if (this.failreason != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.failreason);
      if (this.corpid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(11, this.corpid);
      if (this.voipFlag != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.voipFlag);
      return size;
    }

    /**
     * The string fields 2, 3, 5, 6 and 7 arrive under tags 18, 26, 42, 50 and 58 (n*8+2). The
     * varint fields use n*8, from 8 for vid to 96 for voipFlag at field 12.
     */
    @Override
    public PVMergeMember mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.vid = input.readUInt64();
          break;
        case 18:
          this.phonenum = input.readString();
          break;
        case 26:
          this.areacode = input.readString();
          break;
        case 32:
          this.pvtype = input.readUInt32();
          break;
        case 42:
          this.username = input.readString();
          break;
        case 50:
          this.corpname = input.readString();
          break;
        case 58:
          this.headurl = input.readString();
          break;
        case 64:
          this.convid = input.readUInt64();
          break;
        case 72:
          this.convtype = input.readUInt32();
          break;
        case 80:
          this.failreason = input.readInt32();
          break;
        case 88:
          this.corpid = input.readUInt64();
          break;
        case 96:
          this.voipFlag = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes all twelve fields in number order. Every repeated-member list in this file emits each
     * member through this method, nested inside its parent field.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.vid != 0)
        output.writeUInt64(1, this.vid);
      if (!this.phonenum.equals(""))
        output.writeString(2, this.phonenum);
      if (!this.areacode.equals(""))
        output.writeString(3, this.areacode);
      if (this.pvtype != 0)
        output.writeUInt32(4, this.pvtype);
      if (!this.username.equals(""))
        output.writeString(5, this.username);
      if (!this.corpname.equals(""))
        output.writeString(6, this.corpname);
      if (!this.headurl.equals(""))
        output.writeString(7, this.headurl);
      if (this.convid != 0)
        output.writeUInt64(8, this.convid);
      if (this.convtype != 0)
        output.writeUInt32(9, this.convtype);
      if (this.failreason != 0)
        output.writeInt32(10, this.failreason);
      if (this.corpid != 0)
        output.writeUInt64(11, this.corpid);
      if (this.voipFlag != 0)
        output.writeInt32(12, this.voipFlag);
      super.writeTo(output);
    }
  }

  // PVPushkitAddData
  public final class PVPushkitAddData extends ExtendableMessageNano<PVPushkitAddData>
  {

    /*
     * 字段定义
     */

    public PVMergeAddMsg addmsg;
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitAddData()
    {
      clear();
    }

    public static PVPushkitAddData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitAddData().mergeFrom(input);
    }

    public static PVPushkitAddData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitAddData(), data);
    }

    public static PVPushkitAddData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitAddData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitAddData[] _emptyArray;

    /**
     * addmsg is set to null rather than to a default instance. For a nested message, null is what
     * marks the field as absent.
     */
    public PVPushkitAddData clear()
    {
      this.addmsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * computeMessageSize adds the tag, a length varint and the inner message's serialized size,
     * and it caches that inner size so writeMessage can reuse it. A non-null but empty addmsg
     * still costs 2 bytes (tag and a zero length), so it is sent and reads back as present.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.addmsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.addmsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tag 10 is the nested message, and tags 16 and 24 are the varint fields msgid and timestamp.
     */
    @Override
    public PVPushkitAddData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // An existing addmsg is reused rather than replaced. If field 1 arrives twice, the
          // second occurrence merges into the first: scalars from the later copy overwrite, and
          // its member lists are appended.
          if (null == this.addmsg)
            this.addmsg = new PVMergeAddMsg();
          // readMessage reads the length prefix, limits the reader to that many bytes, merges the
          // inner message and then restores the outer limit. The inner parse therefore cannot run
          // into the outer fields.
          input.readMessage(this.addmsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the nested message first, using the size cached during computeSerializedSize, and
     * then the two varints. Calling writeTo without a prior size computation would write a stale
     * cached length.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.addmsg != null)
        output.writeMessage(1, this.addmsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeCreateMsg
  public final class PVMergeCreateMsg extends ExtendableMessageNano<PVMergeCreateMsg>
  {

    /*
     * 字段定义
     */

    public PVMergeMember[] memlist;
    /**
     * createvid is written as uint64 field 2, and it is omitted when it is 0.
     */
    public long createvid; // 创建者vid
    public byte[] buff; // 透明信令
    public int invitetype; // invite type,参见invite type定义
    public int concreatetype; // 创建类型，参见EmPvMergeMeetingCreate

    /*
     * Constructor
     */
    public PVMergeCreateMsg()
    {
      clear();
    }

    public static PVMergeCreateMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeCreateMsg().mergeFrom(input);
    }

    public static PVMergeCreateMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeCreateMsg(), data);
    }

    public static PVMergeCreateMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeCreateMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeCreateMsg[] _emptyArray;

    /**
     * memlist starts as PVMergeMember's shared empty array, so the length checks in the size and
     * write methods see 0 entries without needing a null case.
     */
    public PVMergeCreateMsg clear()
    {
      this.memlist = PVMergeMember.emptyArray();
      this.createvid = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.invitetype = 0;
      this.concreatetype = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null member counts as its own field 1 entry: tag, length varint and body. Null
     * slots are skipped here and in writeTo alike. Example: two members with bodies of 10 and 20
     * bytes add (1+1+10)+(1+1+20) = 34.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      if (this.createvid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.createvid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.invitetype);
      if (this.concreatetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.concreatetype);
      return size;
    }

    /**
     * Field 1 is the only field in this class that accumulates across occurrences; the scalar
     * fields 2 to 5 simply take the last value read.
     */
    @Override
    public PVMergeCreateMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // getRepeatedFieldArrayLength counts how many tag-10 entries follow back to back,
          // starting with the one whose tag was just read, and then rewinds the reader to where it
          // started. The result is at least 1.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Old entries are kept: the new array is the old length plus the run length. A second
          // run later in the stream, or a merge into an already filled message, therefore appends
          // rather than replaces.
          final int l = this.memlist == null ? 0 : this.memlist.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.memlist, 0, arr, 0, l);
          }
          int i = l;
          // Each pass reads one member and then consumes the next tag, which the earlier count
          // guarantees is another 10. Example: with l = 2 and a run of 3, arr has 5 slots; passes
          // fill 2 and 3, then arr[4] is read below.
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          // The last member is read outside the loop so that the tag after the run is left in the
          // stream for the outer switch to read.
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          // The field is replaced only after every member has been read. If a read throws partway
          // through, memlist still holds the old array.
          this.memlist = arr;
          break;
        }
        case 16:
          this.createvid = input.readUInt64();
          break;
        case 26:
          this.buff = input.readBytes();
          break;
        case 32:
          this.invitetype = input.readInt32();
          break;
        case 40:
          this.concreatetype = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Members are written first as repeated field 1, one tagged entry each; message fields cannot
     * be packed. The scalars follow in number order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            output.writeMessage(1, element);
        }
      if (this.createvid != 0)
        output.writeUInt64(2, this.createvid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.buff);
      if (this.invitetype != 0)
        output.writeInt32(4, this.invitetype);
      if (this.concreatetype != 0)
        output.writeInt32(5, this.concreatetype);
      super.writeTo(output);
    }
  }

  // PVPushkitCreateData
  public final class PVPushkitCreateData extends ExtendableMessageNano<PVPushkitCreateData>
  {

    /*
     * 字段定义
     */

    public PVMergeCreateMsg createmsg;
    /**
     * msgid is uint64 field 2 and timestamp is int32 field 3 of the wrapper, separate from any
     * fields inside createmsg.
     */
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitCreateData()
    {
      clear();
    }

    public static PVPushkitCreateData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitCreateData().mergeFrom(input);
    }

    public static PVPushkitCreateData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitCreateData(), data);
    }

    public static PVPushkitCreateData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitCreateData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitCreateData[] _emptyArray;

    /**
     * createmsg is set to null, meaning absent, and the two numbers are set to 0.
     */
    public PVPushkitCreateData clear()
    {
      this.createmsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The nested create message is sized through computeMessageSize, which also sizes its member
     * list and caches the result for writeTo.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.createmsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.createmsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * The layout matches PVPushkitAddData, with a nested message at field 1, a uint64 at 2 and an
     * int32 at 3. Bytes of one wrapper therefore parse as the other, with the inner bytes decoded
     * as the other inner type.
     */
    @Override
    public PVPushkitCreateData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // A repeated field 1 merges into the same createmsg, so its member list grows by the
          // members in the later copy.
          if (null == this.createmsg)
            this.createmsg = new PVMergeCreateMsg();
          input.readMessage(this.createmsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Field order is 1, 2, 3, and the unknown fields go last.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.createmsg != null)
        output.writeMessage(1, this.createmsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeRoomCloseMsg
  public final class PVMergeRoomCloseMsg extends ExtendableMessageNano<PVMergeRoomCloseMsg>
  {

    /*
     * 字段定义
     */

    public byte[] buff; // 透明信令
    /**
     * Here buff is field 1 and convid is field 2. Field numbers are local to each message, so buff
     * is field 3 elsewhere in this file.
     */
    public long convid; // 会话id

    /*
     * Constructor
     */
    public PVMergeRoomCloseMsg()
    {
      clear();
    }

    public static PVMergeRoomCloseMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeRoomCloseMsg().mergeFrom(input);
    }

    public static PVMergeRoomCloseMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeRoomCloseMsg(), data);
    }

    public static PVMergeRoomCloseMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeRoomCloseMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeRoomCloseMsg[] _emptyArray;

    /**
     * Both fields return to their defaults, and the cached size is marked stale.
     */
    public PVMergeRoomCloseMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts buff as bytes field 1 and convid as uint64 field 2. Example: a 3-byte buff and convid
     * = 1 give (1+1+3) + (1+1) = 7.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      return size;
    }

    /**
     * Tag 10 is length-delimited field 1 and tag 16 is varint field 2.
     */
    @Override
    public PVMergeRoomCloseMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.buff = input.readBytes();
          break;
        case 16:
          this.convid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes buff, then convid, then any unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.buff);
      if (this.convid != 0)
        output.writeUInt64(2, this.convid);
      super.writeTo(output);
    }
  }

  // PVPushkitRoomCloseData
  public final class PVPushkitRoomCloseData extends ExtendableMessageNano<PVPushkitRoomCloseData>
  {

    /*
     * 字段定义
     */

    public PVMergeRoomCloseMsg closemsg;
    /**
     * msgid and timestamp belong to the wrapper and are separate from convid inside closemsg.
     */
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitRoomCloseData()
    {
      clear();
    }

    public static PVPushkitRoomCloseData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitRoomCloseData().mergeFrom(input);
    }

    public static PVPushkitRoomCloseData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitRoomCloseData(), data);
    }

    public static PVPushkitRoomCloseData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitRoomCloseData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitRoomCloseData[] _emptyArray;

    /**
     * closemsg is set to null, so a cleared wrapper serializes without field 1.
     */
    public PVPushkitRoomCloseData clear()
    {
      this.closemsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Same scheme as the other wrappers: the nested size is computed and cached first, then the
     * two varints are added.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.closemsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.closemsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tags 10, 16 and 24 map to the nested message, msgid and timestamp.
     */
    @Override
    public PVPushkitRoomCloseData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // A second field 1 merges into the same closemsg, where the later buff and convid
          // overwrite the earlier ones.
          if (null == this.closemsg)
            this.closemsg = new PVMergeRoomCloseMsg();
          input.readMessage(this.closemsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the nested message with its cached length, then msgid and timestamp.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.closemsg != null)
        output.writeMessage(1, this.closemsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeExitMsg
  public final class PVMergeExitMsg extends ExtendableMessageNano<PVMergeExitMsg>
  {

    /*
     * 字段定义
     */

    public byte[] buff; // 透明信令
    /**
     * The layout is bytes field 1, uint64 field 2, int32 field 3 and uint64 field 4, the same as
     * PVMergeAcceptMsg and PVMergeRejectMsg. Bytes of any one of the three parse cleanly as
     * another.
     */
    public long convid; // 会话id
    public int invitetype; // 退出前的invitetype
    public long invitevid; // 退出成员的vid

    /*
     * Constructor
     */
    public PVMergeExitMsg()
    {
      clear();
    }

    public static PVMergeExitMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeExitMsg().mergeFrom(input);
    }

    public static PVMergeExitMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeExitMsg(), data);
    }

    public static PVMergeExitMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeExitMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeExitMsg[] _emptyArray;

    /**
     * All four fields return to their defaults.
     */
    public PVMergeExitMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0;
      this.invitetype = 0;
      this.invitevid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts the four fields in number order, each skipped at its default. A negative invitetype
     * would cost 10 value bytes because it is int32.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      return size;
    }

    /**
     * Tags 10, 16, 24 and 32 are fields 1 to 4, with field 1 length-delimited and the rest
     * varints.
     */
    @Override
    public PVMergeExitMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.buff = input.readBytes();
          break;
        case 16:
          this.convid = input.readUInt64();
          break;
        case 24:
          this.invitetype = input.readInt32();
          break;
        case 32:
          this.invitevid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 4, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.buff);
      if (this.convid != 0)
        output.writeUInt64(2, this.convid);
      if (this.invitetype != 0)
        output.writeInt32(3, this.invitetype);
      if (this.invitevid != 0)
        output.writeUInt64(4, this.invitevid);
      super.writeTo(output);
    }
  }

  // PVPushkitExitData
  public final class PVPushkitExitData extends ExtendableMessageNano<PVPushkitExitData>
  {

    /*
     * 字段定义
     */

    public PVMergeExitMsg exitmsg;
    /**
     * The wrapper carries the same msgid and timestamp pair as the other push wrappers in this
     * file.
     */
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitExitData()
    {
      clear();
    }

    public static PVPushkitExitData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitExitData().mergeFrom(input);
    }

    public static PVPushkitExitData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitExitData(), data);
    }

    public static PVPushkitExitData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitExitData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitExitData[] _emptyArray;

    /**
     * exitmsg is set to null, which marks it absent, and the two numbers are reset.
     */
    public PVPushkitExitData clear()
    {
      this.exitmsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * An empty but non-null exitmsg still adds 2 bytes, so a receiver sees field 1 as present.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.exitmsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.exitmsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tags 10, 16 and 24 map to exitmsg, msgid and timestamp.
     */
    @Override
    public PVPushkitExitData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // The inner message is created lazily on the first field 1 and then reused for any later
          // occurrence.
          if (null == this.exitmsg)
            this.exitmsg = new PVMergeExitMsg();
          input.readMessage(this.exitmsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 3, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.exitmsg != null)
        output.writeMessage(1, this.exitmsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeAddMsg
  public final class PVMergeAddMsg extends ExtendableMessageNano<PVMergeAddMsg>
  {

    /*
     * 字段定义
     */

    public PVMergeMember[] memlist;
    /**
     * The first four fields use the same numbers and wire types as PVMergeCreateMsg. Bytes of a
     * create message parse as an add message, with its field 5 kept as unknown data and written
     * back out.
     */
    public long invitevid; // 邀请者vid
    public byte[] buff; // 透明信令
    public int invitetype; // 注意更新为最新的invitetype

    /*
     * Constructor
     */
    public PVMergeAddMsg()
    {
      clear();
    }

    public static PVMergeAddMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeAddMsg().mergeFrom(input);
    }

    public static PVMergeAddMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeAddMsg(), data);
    }

    public static PVMergeAddMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeAddMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeAddMsg[] _emptyArray;

    /**
     * memlist starts as the shared empty member array, and the scalars are set to defaults.
     */
    public PVMergeAddMsg clear()
    {
      this.memlist = PVMergeMember.emptyArray();
      this.invitevid = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.invitetype = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null member adds tag, length and body, and null slots are skipped as in writeTo.
     * Then invitevid uint64 2, buff bytes 3 and invitetype int32 4 are added when set.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.invitevid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.invitetype);
      return size;
    }

    /**
     * Field 1 appends to memlist, while the other fields take the last value seen.
     */
    @Override
    public PVMergeAddMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // Counts the run of consecutive tag-10 entries, including the current one, and rewinds
          // the reader, so the array can be sized once for the whole run.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // A null memlist is treated as length 0, so merging into a message whose list was set to
          // null still works.
          final int l = this.memlist == null ? 0 : this.memlist.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.memlist, 0, arr, 0, l);
          }
          int i = l;
          // Example: with an empty memlist and a run of 1, arr has 1 slot, the loop does not run,
          // and arr[0] is read below, which leaves the following tag unread for the outer switch.
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          // The final member of the run is read without consuming the next tag.
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          // memlist is replaced only after the whole run has been read.
          this.memlist = arr;
          break;
        }
        case 16:
          this.invitevid = input.readUInt64();
          break;
        case 26:
          this.buff = input.readBytes();
          break;
        case 32:
          this.invitetype = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the members as repeated field 1, then fields 2 to 4 and the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            output.writeMessage(1, element);
        }
      if (this.invitevid != 0)
        output.writeUInt64(2, this.invitevid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.buff);
      if (this.invitetype != 0)
        output.writeInt32(4, this.invitetype);
      super.writeTo(output);
    }
  }

  // PVPushkitMutiAccecptData
  public final class PVPushkitMutiAccecptData extends ExtendableMessageNano<PVPushkitMutiAccecptData>
  {

    /*
     * 字段定义
     */

    public PVMergeAcceptMsg accmsg;
    /**
     * The wrapper's msgid and timestamp sit beside the nested accept message, at fields 2 and 3.
     */
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitMutiAccecptData()
    {
      clear();
    }

    public static PVPushkitMutiAccecptData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitMutiAccecptData().mergeFrom(input);
    }

    public static PVPushkitMutiAccecptData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMutiAccecptData(), data);
    }

    public static PVPushkitMutiAccecptData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitMutiAccecptData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitMutiAccecptData[] _emptyArray;

    /**
     * accmsg is set to null, meaning absent, and the two numbers are set to 0.
     */
    public PVPushkitMutiAccecptData clear()
    {
      this.accmsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The nested size is computed and cached before the varints are counted.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.accmsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.accmsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tags 10, 16 and 24 map to accmsg, msgid and timestamp.
     */
    @Override
    public PVPushkitMutiAccecptData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // A repeated field 1 merges into the existing accmsg rather than replacing it.
          if (null == this.accmsg)
            this.accmsg = new PVMergeAcceptMsg();
          input.readMessage(this.accmsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes accmsg with its cached length, then msgid and timestamp.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.accmsg != null)
        output.writeMessage(1, this.accmsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeMemberList
  public final class PVMergeMemberList extends ExtendableMessageNano<PVMergeMemberList>
  {

    /*
     * 字段定义
     */

    public PVMergeMember[] memberList;

    /*
     * Constructor
     */
    public PVMergeMemberList()
    {
      // The constructor runs clear, so memberList starts as the shared empty array.
      clear();
    }

    public static PVMergeMemberList parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeMemberList().mergeFrom(input);
    }

    public static PVMergeMemberList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMemberList(), data);
    }

    public static PVMergeMemberList[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeMemberList[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeMemberList[] _emptyArray;

    /**
     * Only the member list and the base state are reset, since the list is this message's only
     * field.
     */
    public PVMergeMemberList clear()
    {
      this.memberList = PVMergeMember.emptyArray();

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums one tagged entry per non-null member. Example: three members with bodies of 5 bytes
     * each give 3 × (1+1+5) = 21; an empty list gives 0 plus any unknown fields.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.memberList != null && this.memberList.length > 0)
        for (int i = 0; i < this.memberList.length; i++)
        {
          final PVMergeMember element = this.memberList[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      return size;
    }

    /**
     * Tag 10 is the repeated list; every other tag is kept as unknown data.
     */
    @Override
    public PVMergeMemberList mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // The run length covers consecutive tag-10 entries only. A list split by another field
          // is read as two runs, and the second run is appended to the first.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          final int l = this.memberList == null ? 0 : this.memberList.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.memberList, 0, arr, 0, l);
          }
          int i = l;
          // Each pass consumes the tag of the next entry in the run, so the loop stops one short
          // and the last entry is read after it.
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          // The list is swapped in only after the whole run has been read, so a failed read leaves
          // the earlier list in place.
          this.memberList = arr;
          break;
        }
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes each non-null member as its own field 1 entry, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.memberList != null && this.memberList.length > 0)
        for (int i = 0; i < this.memberList.length; i++)
        {
          final PVMergeMember element = this.memberList[i];
          if (element != null)
            output.writeMessage(1, element);
        }
      super.writeTo(output);
    }
  }

  // PVMergeAcceptMsg
  public final class PVMergeAcceptMsg extends ExtendableMessageNano<PVMergeAcceptMsg>
  {

    /*
     * 字段定义
     */

    public byte[] buff; // 透明信令
    /**
     * convid is uint64 field 2, and it is omitted when it is 0.
     */
    public long convid; // 会话id
    public int invitetype; // 注意更新为最新的invitetype
    public long invitevid; // 接受多人通信的用户id

    /*
     * Constructor
     */
    public PVMergeAcceptMsg()
    {
      clear();
    }

    public static PVMergeAcceptMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeAcceptMsg().mergeFrom(input);
    }

    public static PVMergeAcceptMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeAcceptMsg(), data);
    }

    public static PVMergeAcceptMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeAcceptMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeAcceptMsg[] _emptyArray;

    /**
     * All four fields return to their defaults.
     */
    public PVMergeAcceptMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0;
      this.invitetype = 0;
      this.invitevid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Same layout and costs as PVMergeExitMsg: bytes 1, uint64 2, int32 3 and uint64 4, each
     * skipped at its default.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      return size;
    }

    /**
     * Tags 10, 16, 24 and 32 are fields 1 to 4.
     */
    @Override
    public PVMergeAcceptMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.buff = input.readBytes();
          break;
        case 16:
          this.convid = input.readUInt64();
          break;
        case 24:
          this.invitetype = input.readInt32();
          break;
        case 32:
          this.invitevid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the four fields in number order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.buff);
      if (this.convid != 0)
        output.writeUInt64(2, this.convid);
      if (this.invitetype != 0)
        output.writeInt32(3, this.invitetype);
      if (this.invitevid != 0)
        output.writeUInt64(4, this.invitevid);
      super.writeTo(output);
    }
  }

  // PVMergeMsg
  public final class PVMergeMsg extends ExtendableMessageNano<PVMergeMsg>
  {

    /*
     * 字段定义
     */

    public int msgtype; // 消息类型，参见E_MSG_*
    /**
     * data is opaque bytes at field 2. Parsing it into another message is left to the caller,
     * since nothing here looks at msgtype.
     */
    public byte[] data; // msg data
    public int timestamp; // 信令时间戳

    /*
     * Constructor
     */
    public PVMergeMsg()
    {
      clear();
    }

    public static PVMergeMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeMsg().mergeFrom(input);
    }

    public static PVMergeMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMsg(), data);
    }

    public static PVMergeMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeMsg[] _emptyArray;

    /**
     * msgtype and timestamp are set to 0, and data is set to the shared empty array.
     */
    public PVMergeMsg clear()
    {
      this.msgtype = 0;
      this.data = WireFormatNano.EMPTY_BYTES;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * msgtype and timestamp are uint32 here, so a value held as a negative int costs 5 value bytes
     * rather than the 10 an int32 would need. Example: msgtype = 5 with a 10-byte data and no
     * timestamp gives 2 + (1+1+10) = 14.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.msgtype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgtype);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tags 8 and 24 are varint fields 1 and 3, and 18 is length-delimited field 2. A data field
     * that appears twice keeps only the later array.
     */
    @Override
    public PVMergeMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.msgtype = input.readUInt32();
          break;
        case 18:
          this.data = input.readBytes();
          break;
        case 24:
          this.timestamp = input.readUInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes msgtype, data and timestamp in that order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.msgtype != 0)
        output.writeUInt32(1, this.msgtype);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.data);
      if (this.timestamp != 0)
        output.writeUInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeMultiConvMsg
  public final class PVMergeMultiConvMsg extends ExtendableMessageNano<PVMergeMultiConvMsg>
  {

    /*
     * 字段定义
     */

    public int invitetype; // InviteType 邀请的类型
    /**
     * recordtype is uint32 field 2, like invitetype at field 1. Both would be int32 in some other
     * messages here, which gives the same bytes for non-negative values.
     */
    public int recordtype; // ConversationRecordType 消息类型
    public String recordwording; // 会话记录文字描述
    public int acceptOrRejectPlatform; // 拒绝或者接受信令消息时手机平台（EmPlatformType）
    public String acceptOrRejectImei; // 拒绝或者接受信令消息时手机唯一标识
    public byte[] buff; // 透明信令

    /*
     * Constructor
     */
    public PVMergeMultiConvMsg()
    {
      clear();
    }

    public static PVMergeMultiConvMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeMultiConvMsg().mergeFrom(input);
    }

    public static PVMergeMultiConvMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMultiConvMsg(), data);
    }

    public static PVMergeMultiConvMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeMultiConvMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeMultiConvMsg[] _emptyArray;

    /**
     * The two strings are set to "", buff is set to the shared empty array, and the numbers are
     * set to 0.
     */
    public PVMergeMultiConvMsg clear()
    {
      this.invitetype = 0;
      this.recordtype = 0;
      this.recordwording = "";
      this.acceptOrRejectPlatform = 0;
      this.acceptOrRejectImei = "";
      this.buff = WireFormatNano.EMPTY_BYTES;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts uint32 fields 1, 2 and 4, string fields 3 and 5 by their UTF-8 length, and bytes
     * field 6. Example: recordwording of 4 ASCII characters adds 1 + 1 + 4 = 6.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.invitetype);
      if (this.recordtype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recordtype);
      if (!this.recordwording.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.recordwording);
      if (this.acceptOrRejectPlatform != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.acceptOrRejectPlatform);
      if (!this.acceptOrRejectImei.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.acceptOrRejectImei);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.buff);
      return size;
    }

    /**
     * Tags 8, 16 and 32 are varints; 26 and 42 are strings decoded as UTF-8; 50 is the raw buff.
     */
    @Override
    public PVMergeMultiConvMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.invitetype = input.readUInt32();
          break;
        case 16:
          this.recordtype = input.readUInt32();
          break;
        case 26:
          this.recordwording = input.readString();
          break;
        case 32:
          this.acceptOrRejectPlatform = input.readUInt32();
          break;
        case 42:
          this.acceptOrRejectImei = input.readString();
          break;
        case 50:
          this.buff = input.readBytes();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 6 in order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.invitetype != 0)
        output.writeUInt32(1, this.invitetype);
      if (this.recordtype != 0)
        output.writeUInt32(2, this.recordtype);
      if (!this.recordwording.equals(""))
        output.writeString(3, this.recordwording);
      if (this.acceptOrRejectPlatform != 0)
        output.writeUInt32(4, this.acceptOrRejectPlatform);
      if (!this.acceptOrRejectImei.equals(""))
        output.writeString(5, this.acceptOrRejectImei);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(6, this.buff);
      super.writeTo(output);
    }
  }

  // PVMergeRejectMsg
  public final class PVMergeRejectMsg extends ExtendableMessageNano<PVMergeRejectMsg>
  {

    /*
     * 字段定义
     */

    public byte[] buff; // 透明信令
    /**
     * invitevid is uint64 field 4, which comes last in this message's layout.
     */
    public long convid; // 会话id
    public int invitetype; // 拒绝前的invitetype
    public long invitevid; // 拒绝成员的vid

    /*
     * Constructor
     */
    public PVMergeRejectMsg()
    {
      clear();
    }

    public static PVMergeRejectMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeRejectMsg().mergeFrom(input);
    }

    public static PVMergeRejectMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeRejectMsg(), data);
    }

    public static PVMergeRejectMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeRejectMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeRejectMsg[] _emptyArray;

    /**
     * All four fields return to their defaults.
     */
    public PVMergeRejectMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0;
      this.invitetype = 0;
      this.invitevid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The fields and costs are the same as in the accept and exit messages, so the three are
     * interchangeable on the wire.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      if (this.convid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      return size;
    }

    /**
     * Tags 10, 16, 24 and 32 are fields 1 to 4.
     */
    @Override
    public PVMergeRejectMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.buff = input.readBytes();
          break;
        case 16:
          this.convid = input.readUInt64();
          break;
        case 24:
          this.invitetype = input.readInt32();
          break;
        case 32:
          this.invitevid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the four fields in number order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.buff);
      if (this.convid != 0)
        output.writeUInt64(2, this.convid);
      if (this.invitetype != 0)
        output.writeInt32(3, this.invitetype);
      if (this.invitevid != 0)
        output.writeUInt64(4, this.invitevid);
      super.writeTo(output);
    }
  }

  // PVPushkitMutiRejectData
  public final class PVPushkitMutiRejectData extends ExtendableMessageNano<PVPushkitMutiRejectData>
  {

    /*
     * 字段定义
     */

    public PVMergeRejectMsg rejmsg;
    /**
     * msgid is uint64 field 2 and timestamp is int32 field 3 of the wrapper.
     */
    public long msgid;
    public int timestamp; // 时间戳

    /*
     * Constructor
     */
    public PVPushkitMutiRejectData()
    {
      clear();
    }

    public static PVPushkitMutiRejectData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVPushkitMutiRejectData().mergeFrom(input);
    }

    public static PVPushkitMutiRejectData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMutiRejectData(), data);
    }

    public static PVPushkitMutiRejectData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVPushkitMutiRejectData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVPushkitMutiRejectData[] _emptyArray;

    /**
     * rejmsg is set to null, meaning absent, and the two numbers are set to 0.
     */
    public PVPushkitMutiRejectData clear()
    {
      this.rejmsg = null;
      this.msgid = 0;
      this.timestamp = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The nested size is computed and cached before the two varints are added.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.rejmsg != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.rejmsg);
      if (this.msgid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      if (this.timestamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      return size;
    }

    /**
     * Tags 10, 16 and 24 map to rejmsg, msgid and timestamp.
     */
    @Override
    public PVPushkitMutiRejectData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          if (null == this.rejmsg)
            this.rejmsg = new PVMergeRejectMsg();
          input.readMessage(this.rejmsg);
          break;
        }
        case 16:
          this.msgid = input.readUInt64();
          break;
        case 24:
          this.timestamp = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes rejmsg with its cached length, then msgid and timestamp.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.rejmsg != null)
        output.writeMessage(1, this.rejmsg);
      if (this.msgid != 0)
        output.writeUInt64(2, this.msgid);
      if (this.timestamp != 0)
        output.writeInt32(3, this.timestamp);
      super.writeTo(output);
    }
  }

  // PVMergeRemoteAssistMsg
  public final class PVMergeRemoteAssistMsg extends ExtendableMessageNano<PVMergeRemoteAssistMsg>
  {

    /*
     * 字段定义
     */

    public PVMergeMember[] memlist;
    /**
     * Fields 1 to 4 match PVMergeAddMsg, and field 5 is int32 like concreatetype in
     * PVMergeCreateMsg. Create bytes therefore parse here with field 5 read into allPlatform.
     */
    public long invitevid; // 邀请者vid
    public byte[] buff; // 透明信令
    public int invitetype;
    /**
     * allPlatform is int32 field 5 and is omitted when it is 0.
     */
    public int allPlatform;

    /*
     * Constructor
     */
    public PVMergeRemoteAssistMsg()
    {
      clear();
    }

    public static PVMergeRemoteAssistMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeRemoteAssistMsg().mergeFrom(input);
    }

    public static PVMergeRemoteAssistMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeRemoteAssistMsg(), data);
    }

    public static PVMergeRemoteAssistMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeRemoteAssistMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeRemoteAssistMsg[] _emptyArray;

    /**
     * The member list goes back to the shared empty array, and the scalars are set to 0.
     */
    public PVMergeRemoteAssistMsg clear()
    {
      this.memlist = PVMergeMember.emptyArray();
      this.invitevid = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.invitetype = 0;
      this.allPlatform = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts each non-null member as a tagged entry, then the four scalar fields 2 to 5 under
     * skip-if-default tests.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      if (this.invitevid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.invitevid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.invitetype);
      if (this.allPlatform != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.allPlatform);
      return size;
    }

    /**
     * Field 1 appends to memlist, while fields 2 to 5 keep the last value read.
     */
    @Override
    public PVMergeRemoteAssistMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // The same counting and rewind step as the other member lists: it sizes the new array
          // for the whole consecutive run at once.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          final int l = this.memlist == null ? 0 : this.memlist.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.memlist, 0, arr, 0, l);
          }
          int i = l;
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          this.memlist = arr;
          break;
        }
        case 16:
          this.invitevid = input.readUInt64();
          break;
        case 26:
          this.buff = input.readBytes();
          break;
        case 32:
          this.invitetype = input.readInt32();
          break;
        case 40:
          this.allPlatform = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the members, then fields 2 to 5, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.memlist != null && this.memlist.length > 0)
        for (int i = 0; i < this.memlist.length; i++)
        {
          final PVMergeMember element = this.memlist[i];
          if (element != null)
            output.writeMessage(1, element);
        }
      if (this.invitevid != 0)
        output.writeUInt64(2, this.invitevid);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.buff);
      if (this.invitetype != 0)
        output.writeInt32(4, this.invitetype);
      if (this.allPlatform != 0)
        output.writeInt32(5, this.allPlatform);
      super.writeTo(output);
    }
  }

  // PVMergeSingleConvMsg
  public final class PVMergeSingleConvMsg extends ExtendableMessageNano<PVMergeSingleConvMsg>
  {

    /*
     * 字段定义
     */

    public int invitetype; // InviteType 邀请的类型
    /**
     * Fields 1 to 6 match PVMergeMultiConvMsg in number and wire type, so that message's bytes
     * parse here with validPlatform left at 0.
     */
    public int recordtype; // ConversationRecordType 消息类型
    public String recordwording; // 会话记录文字描述
    public int acceptOrRejectPlatform; // 拒绝或者接受信令消息时手机平台（EmPlatformType）
    public String acceptOrRejectImei; // 拒绝或者接受信令消息时手机唯一标识
    public byte[] buff; // 透明信令
    /**
     * validPlatform is int32 field 7, the only field this message has beyond the multi-party
     * record layout.
     */
    public int validPlatform;

    /*
     * Constructor
     */
    public PVMergeSingleConvMsg()
    {
      clear();
    }

    public static PVMergeSingleConvMsg parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVMergeSingleConvMsg().mergeFrom(input);
    }

    public static PVMergeSingleConvMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeSingleConvMsg(), data);
    }

    public static PVMergeSingleConvMsg[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVMergeSingleConvMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVMergeSingleConvMsg[] _emptyArray;

    /**
     * Both strings are set to "", buff is set to the shared empty array, and the four numbers are
     * set to 0.
     */
    public PVMergeSingleConvMsg clear()
    {
      this.invitetype = 0;
      this.recordtype = 0;
      this.recordwording = "";
      this.acceptOrRejectPlatform = 0;
      this.acceptOrRejectImei = "";
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.validPlatform = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts the six shared fields as in the multi-party record, then validPlatform at field 7. A
     * negative validPlatform would cost 10 value bytes because it is int32.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.invitetype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.invitetype);
      if (this.recordtype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recordtype);
      if (!this.recordwording.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.recordwording);
      if (this.acceptOrRejectPlatform != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.acceptOrRejectPlatform);
      if (!this.acceptOrRejectImei.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.acceptOrRejectImei);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.buff);
      if (this.validPlatform != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.validPlatform);
      return size;
    }

    /**
     * The tags are the same as in the multi-party record, plus 56 for field 7 (7*8+0).
     */
    @Override
    public PVMergeSingleConvMsg mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.invitetype = input.readUInt32();
          break;
        case 16:
          this.recordtype = input.readUInt32();
          break;
        case 26:
          this.recordwording = input.readString();
          break;
        case 32:
          this.acceptOrRejectPlatform = input.readUInt32();
          break;
        case 42:
          this.acceptOrRejectImei = input.readString();
          break;
        case 50:
          this.buff = input.readBytes();
          break;
        // Tag 56 is varint field 7, read as a signed int32.
        case 56:
          this.validPlatform = input.readInt32();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes fields 1 to 7 in order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.invitetype != 0)
        output.writeUInt32(1, this.invitetype);
      if (this.recordtype != 0)
        output.writeUInt32(2, this.recordtype);
      if (!this.recordwording.equals(""))
        output.writeString(3, this.recordwording);
      if (this.acceptOrRejectPlatform != 0)
        output.writeUInt32(4, this.acceptOrRejectPlatform);
      if (!this.acceptOrRejectImei.equals(""))
        output.writeString(5, this.acceptOrRejectImei);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(6, this.buff);
      if (this.validPlatform != 0)
        output.writeInt32(7, this.validPlatform);
      super.writeTo(output);
    }
  }

  // PVRemoteControlActionData
  public final class PVRemoteControlActionData extends ExtendableMessageNano<PVRemoteControlActionData>
  {

    /*
     * 字段定义
     */

    public byte[] sessionId; // 会话session id
    /**
     * toVid and fromVid are uint64 fields 2 and 3. A zero vid is treated as unset and left off the
     * wire.
     */
    public long toVid; // 信令接收者vid
    public long fromVid; // 信令发送者vid
    /**
     * The action type constants 0 to 4 belong to the class. No field of this message stores them,
     * so they are not part of its bytes.
     */
    public static final int ActionTypenNone = 0;    /* 无动作 */
    public static final int ActionTypeRequestControlling = 1; /* 请求远程控制自己 */
    public static final int ActionTypeAcceptRequestControlling = 2; /* 接受请求远程控制自己 */
    public static final int ActionTypeRejectRequestControlling = 3; /* 拒绝请求远程控制自己 */
    public static final int ActionTypeEndControllingSession = 4;    /* 结束一个远程控制会话 */

    /*
     * Constructor
     */
    public PVRemoteControlActionData()
    {
      clear();
    }

    public static PVRemoteControlActionData parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new PVRemoteControlActionData().mergeFrom(input);
    }

    public static PVRemoteControlActionData parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVRemoteControlActionData(), data);
    }

    public static PVRemoteControlActionData[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new PVRemoteControlActionData[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile PVRemoteControlActionData[] _emptyArray;

    /**
     * sessionId is set to the shared empty array, and both vids are set to 0.
     */
    public PVRemoteControlActionData clear()
    {
      this.sessionId = WireFormatNano.EMPTY_BYTES;
      this.toVid = 0;
      this.fromVid = 0;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts sessionId as bytes field 1 and the two vids as uint64 varints. Example: a 16-byte
     * sessionId with toVid = 1 gives (1+1+16) + (1+1) = 20.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.sessionId);
      if (this.toVid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.toVid);
      if (this.fromVid != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.fromVid);
      return size;
    }

    /**
     * Tag 10 is the session id bytes, and 16 and 24 are the two vids.
     */
    @Override
    public PVRemoteControlActionData mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.sessionId = input.readBytes();
          break;
        case 16:
          this.toVid = input.readUInt64();
          break;
        case 24:
          this.fromVid = input.readUInt64();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes sessionId, toVid and fromVid, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.sessionId);
      if (this.toVid != 0)
        output.writeUInt64(2, this.toVid);
      if (this.fromVid != 0)
        output.writeUInt64(3, this.fromVid);
      super.writeTo(output);
    }
  }

  // VoipMeetingAddMemberReq
  public final class VoipMeetingAddMemberReq extends ExtendableMessageNano<VoipMeetingAddMemberReq>
  {

    /*
     * 字段定义
     */

    public PVMergeMember[] members;
    /**
     * addType is int32 field 2 and meetingId is uint64 field 3, both omitted at 0.
     */
    public int addType; // 服务类型
    public long meetingId;
    public String sdkdeviceid;

    /*
     * Constructor
     */
    public VoipMeetingAddMemberReq()
    {
      clear();
    }

    public static VoipMeetingAddMemberReq parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new VoipMeetingAddMemberReq().mergeFrom(input);
    }

    public static VoipMeetingAddMemberReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new VoipMeetingAddMemberReq(), data);
    }

    public static VoipMeetingAddMemberReq[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new VoipMeetingAddMemberReq[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile VoipMeetingAddMemberReq[] _emptyArray;

    /**
     * members is set to the shared empty array, sdkdeviceid to "", and the numbers to 0.
     */
    public VoipMeetingAddMemberReq clear()
    {
      this.members = PVMergeMember.emptyArray();
      this.addType = 0;
      this.meetingId = 0;
      this.sdkdeviceid = "";

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums the member entries at field 1, then addType, meetingId and the UTF-8 length of
     * sdkdeviceid at field 4.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.members != null && this.members.length > 0)
        for (int i = 0; i < this.members.length; i++)
        {
          final PVMergeMember element = this.members[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      if (this.addType != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.addType);
      if (this.meetingId != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.meetingId);
      if (!this.sdkdeviceid.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(4, this.sdkdeviceid);
      return size;
    }

    /**
     * Tag 10 is the repeated members, 16 and 24 are varints, and 34 is string field 4 (4*8+2).
     */
    @Override
    public VoipMeetingAddMemberReq mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          // Counts consecutive tag-10 entries and rewinds, so the members can be appended after
          // any already present.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          final int l = this.members == null ? 0 : this.members.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.members, 0, arr, 0, l);
          }
          int i = l;
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          this.members = arr;
          break;
        }
        case 16:
          this.addType = input.readInt32();
          break;
        case 24:
          this.meetingId = input.readUInt64();
          break;
        // readString decodes the device id as UTF-8.
        case 34:
          this.sdkdeviceid = input.readString();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes the members, then fields 2 to 4, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.members != null && this.members.length > 0)
        for (int i = 0; i < this.members.length; i++)
        {
          final PVMergeMember element = this.members[i];
          if (element != null)
            output.writeMessage(1, element);
        }
      if (this.addType != 0)
        output.writeInt32(2, this.addType);
      if (this.meetingId != 0)
        output.writeUInt64(3, this.meetingId);
      if (!this.sdkdeviceid.equals(""))
        output.writeString(4, this.sdkdeviceid);
      super.writeTo(output);
    }
  }

  // VoipMeetingAddMemberRsp
  public final class VoipMeetingAddMemberRsp extends ExtendableMessageNano<VoipMeetingAddMemberRsp>
  {

    /*
     * 字段定义
     */

    public byte[] voipBuffer;
    /**
     * failMembers is repeated at field 2, not field 1, so its entries use tag 18 on the wire.
     */
    public PVMergeMember[] failMembers;

    /*
     * Constructor
     */
    public VoipMeetingAddMemberRsp()
    {
      clear();
    }

    public static VoipMeetingAddMemberRsp parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new VoipMeetingAddMemberRsp().mergeFrom(input);
    }

    public static VoipMeetingAddMemberRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new VoipMeetingAddMemberRsp(), data);
    }

    public static VoipMeetingAddMemberRsp[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new VoipMeetingAddMemberRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile VoipMeetingAddMemberRsp[] _emptyArray;

    /**
     * voipBuffer is set to the shared empty array and failMembers to the shared empty member
     * array.
     */
    public VoipMeetingAddMemberRsp clear()
    {
      this.voipBuffer = WireFormatNano.EMPTY_BYTES;
      this.failMembers = PVMergeMember.emptyArray();

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts voipBuffer as bytes field 1, then one field 2 entry per non-null failed member.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (!Arrays.equals(this.voipBuffer, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.voipBuffer);
      // Null slots are skipped here, as in writeTo, so the counted and written entries match.
      if (this.failMembers != null && this.failMembers.length > 0)
        for (int i = 0; i < this.failMembers.length; i++)
        {
          final PVMergeMember element = this.failMembers[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      return size;
    }

    /**
     * Tag 10 is voipBuffer. Tag 18 (2*8+2) starts a run of failed members.
     */
    @Override
    public VoipMeetingAddMemberRsp mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.voipBuffer = input.readBytes();
          break;
        // The run is counted with tag 18, the tag of this field. Counting with another tag would
        // miscount the entries and desynchronise the reader.
        case 18:
        {
          // Example: a stream with two back-to-back tag-18 entries and an empty list gives
          // arrayLength 2; arr[0] is read and the next tag consumed, then arr[1] is read below.
          final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          final int l = this.failMembers == null ? 0 : this.failMembers.length;
          final PVMergeMember[] arr = new PVMergeMember[arrayLength + l];
          if (l != 0)
          {
            System.arraycopy(this.failMembers, 0, arr, 0, l);
          }
          int i = l;
          for (; i < arr.length - 1; ++i)
          {
            arr[i] = new PVMergeMember();
            input.readMessage(arr[i]);
            input.readTag();
          }
          arr[i] = new PVMergeMember();
          input.readMessage(arr[i]);
          this.failMembers = arr;
          break;
        }
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes voipBuffer, then each failed member as field 2, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (!Arrays.equals(this.voipBuffer, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.voipBuffer);
      if (this.failMembers != null && this.failMembers.length > 0)
        for (int i = 0; i < this.failMembers.length; i++)
        {
          final PVMergeMember element = this.failMembers[i];
          if (element != null)
            output.writeMessage(2, element);
        }
      super.writeTo(output);
    }
  }

  // TmVoipMeetingCliReportReq
  public final class TmVoipMeetingCliReportReq extends ExtendableMessageNano<TmVoipMeetingCliReportReq>
  {

    /*
     * 字段定义
     */

    public long meetingId;
    /**
     * data is opaque bytes at field 2. meetingId, at field 1, is omitted when it is 0.
     */
    public byte[] data;

    /*
     * Constructor
     */
    public TmVoipMeetingCliReportReq()
    {
      clear();
    }

    public static TmVoipMeetingCliReportReq parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new TmVoipMeetingCliReportReq().mergeFrom(input);
    }

    public static TmVoipMeetingCliReportReq parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new TmVoipMeetingCliReportReq(), data);
    }

    public static TmVoipMeetingCliReportReq[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new TmVoipMeetingCliReportReq[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile TmVoipMeetingCliReportReq[] _emptyArray;

    /**
     * meetingId is set to 0 and data to the shared empty array.
     */
    public TmVoipMeetingCliReportReq clear()
    {
      this.meetingId = 0;
      this.data = WireFormatNano.EMPTY_BYTES;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: meetingId = 1 with a 3-byte data gives (1+1) + (1+1+3) = 7.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();

      if (this.meetingId != 0)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.meetingId);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      return size;
    }

    /**
     * Tag 8 is varint field 1 and tag 18 is length-delimited field 2.
     */
    @Override
    public TmVoipMeetingCliReportReq mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.meetingId = input.readUInt64();
          break;
        case 18:
          this.data = input.readBytes();
          break;
        default:
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }

    /**
     * Writes meetingId, then data, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if (this.meetingId != 0)
        output.writeUInt64(1, this.meetingId);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.data);
      super.writeTo(output);
    }
  }

  // TmVoipMeetingCliReportRsp
  public final class TmVoipMeetingCliReportRsp extends ExtendableMessageNano<TmVoipMeetingCliReportRsp>
  {

    /*
     * Constructor
     */
    public TmVoipMeetingCliReportRsp()
    {
      // This message has no fields of its own, so construction only resets the base state.
      clear();
    }

    public static TmVoipMeetingCliReportRsp parseFrom(final CodedInputByteBufferNano input) throws IOException
    {
      return new TmVoipMeetingCliReportRsp().mergeFrom(input);
    }

    public static TmVoipMeetingCliReportRsp parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new TmVoipMeetingCliReportRsp(), data);
    }

    public static TmVoipMeetingCliReportRsp[] emptyArray()
    {
      /* 安卓经典的双重校验锁单例 */
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
          {
            _emptyArray = new TmVoipMeetingCliReportRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile TmVoipMeetingCliReportRsp[] _emptyArray;

    /**
     * With no fields to reset, clear only drops kept unknown fields and marks the cached size
     * stale.
     */
    public TmVoipMeetingCliReportRsp clear()
    {

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every tag other than 0 goes to unknown storage. Because computeSerializedSize and writeTo
     * are not overridden, the base class sizes and writes only those kept unknown fields.
     */
    @Override
    public TmVoipMeetingCliReportRsp mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        final int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        default:
          // Parsing stops early only on an end-group tag, for which storeUnknownField returns
          // false; any other field is kept and written back unchanged.
          if (super.storeUnknownField(input, tag))
          {
            break;
          }
          else
          {
            return this;
          }
        }

      }
    }
  }
}
