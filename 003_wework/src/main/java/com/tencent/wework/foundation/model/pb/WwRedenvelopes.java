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

// Protobuf constants and nested message types for red envelopes (hongbao): ranking list,
// user items and acked message content, each with its own parse, size, merge and write logic.
public interface WwRedenvelopes
{
  /**
   * The constants share one flat namespace but come from several value sets, so numbers repeat:
   * HongBaoFullySent and HongBaoPartlyRecv are both 3, and ItilHongBao and ItilActiveHongBao are
   * both 5. Compare a field only against constants from its own set, and never switch on values
   * from different sets together.
   */
  int CommonHongBao = 1;
  int E_MATERIAL_DEFAULT = 0;
  int E_MATERIAL_FLAG_AUTO_GEN = 4;
  int E_MATERIAL_FLAG_TEST = 1;
  int E_MATERIAL_FLAG_TRY = 2;
  int E_MATERIAL_NEW = 1;
  /**
   * The server error codes are all negative and sit near -1900000, with 0 meaning OK. A negative
   * value written as int32 always encodes as a 10-byte varint.
   */
  int EmHongBaoSvrErrorCode_HongBaoShareNotPermit = -1900017;
  int EmHongBaoSvrErrorCode_ItilHBPoolIssue = -1900034;
  int EmHongBaoSvrErrorCode_LishiCancel = -1900022;
  int EmHongBaoSvrErrorCode_LishiNetErrDefault = -1900023;
  int EmHongBaoSvrErrorCode_LishiOver = -1900021;
  int EmHongBaoSvrErrorCode_LishiPayInvalidCompany = -1900019;
  int EmHongBaoSvrErrorCode_LishiPayed = -1900020;
  int EmHongBaoSvrErrorCode_NoHongBaoTicket = -1900014;
  int EmHongBaoSvrErrorCode_NoReceivePermission = -1900002;
  int EmHongBaoSvrErrorCode_NoWxAuth = -1900001;
  int EmHongBaoSvrErrorCode_OK = 0;
  int EmHongBaoSvrErrorCode_ParamInvalid = -1900006;
  int EmHongBaoSvrErrorCode_PayFail = -1900004;
  int EmHongBaoSvrErrorCode_RankingListYearInvalid = -1900013;
  int EmHongBaoSvrErrorCode_SvrInternalErr = -1900003;
  int EmHongBaoSvrErrorCode_UnSupportWXVersion = -1900016;
  int EmHongBaoSvrErrorCode_WXRiskControlErr = -1900015;
  int EmHongBaoSvrErrorCode_WxAccountBanned = -1900018;
  int EmHongBaoSvrErrorCode_WxAuthInvalid = -1900005;
  int FlowerSubHongBao = 2;
  int GroupCommonHongBao = 4;
  int HBSKIN_EXHAUST = 3;
  int HBSKIN_HAS_GOT = 1;
  int HBSKIN_NOT_GET = 2;
  int HBS_GET = 0;
  int HBS_SET_DEFAULT = 1;
  int HongBaoAlreadyRecv = 8;
  int HongBaoAvailable = 2;
  int HongBaoExpire = 10;
  int HongBaoFullRecv = 4;
  int HongBaoFullySent = 3;
  int HongBaoPartlyRecv = 3;
  int HongBaoPartlySent = 2;
  int HongBaoPayFail = 7;
  int HongBaoPermissionDenied = 6;
  int HongBaoRecvSuccess = 9;
  int HongBaoRecved = 1;
  int HongBaoReturn = 5;
  int HongBaoSysMsgPayFail = 1;
  int HongBaoWaitingForPay = 1;
  int ITIL_HB_AMOUNT_TYPE_BIG = 1;
  int ITIL_HB_AMOUNT_TYPE_SMALL = 2;
  int ITIL_HB_DEFAULT = 0;
  int ITIL_HB_DEPART_COL = 2;
  int ITIL_HB_RANDOM_DEFAULT = 0;
  int ITIL_HB_RANDOM_FULLRECV = 1;
  int ITIL_HB_RANDOM_PERSON_FULL = 2;
  int ITIL_HB_WX_FRI_CHAIN = 1;
  int IncentiveHongBao = 3;
  int ItilActiveHongBao = 5;
  int ItilGoodMorningHongBao = 11;
  int ItilHongBao = 5;
  int ItilInviteCorpRegHongbao = 9;
  int ItilInviteHongBao = 6;
  int LikeSubHongBao = 1;
  int MchHongBao = 6;
  int MchHongBao_Magic = 8;
  int QYAPICommonHongBao = 7;
  int RandomHongBao = 2;
  int RandomItilHongbao = 10;
  int RecvHongBao = 2;
  int SendHongBao = 1;
  int SingleCommonHongBao = 3;
  int StartupHongBao = 4;
  int WWErrHongBaoLishiPaying = -1900027;
  int WWErrHongBaoLishiRecvNoVid = -1900025;
  int WWErrHongBaoLishiTooEarlyToPay = -1900024;
  int WWErrHongBaoLishiUpdateInvalid = -1900026;
  int WWErrHongBaoWxAccountVerified = -1900036;
  int YearHongBao = 7;

  /**
   * Ranking-list response: the caller's own entry (field 1), the repeated ranking (field 2), the
   * caller's position, a title, the number of receivers and a nested info message.
   */
  static final public class GetItilHongBaoRankingListItem extends
      ExtendableMessageNano<GetItilHongBaoRankingListItem>
  {

    /**
     * Volatile is required for the double-checked locking in emptyArray(), so other threads never
     * see a partly published array.
     */
    private static volatile GetItilHongBaoRankingListItem[] _emptyArray;

    // Lazily creates the shared empty array.
    public static GetItilHongBaoRankingListItem[] emptyArray()
    {
      if(_emptyArray == null)
      {
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          if(_emptyArray == null)
          {
            _emptyArray = new GetItilHongBaoRankingListItem[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Convenience method for parsing a GetItilHongBaoRankingListItem from the
     * supplied byte array.
     */
    public static GetItilHongBaoRankingListItem parseFrom(final byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetItilHongBaoRankingListItem(), data);
    }

    public static GetItilHongBaoRankingListItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
      return new GetItilHongBaoRankingListItem().mergeFrom(input);
    }

    public ItilHongBaoRankItem myinfo;
    public ItilHongBaoRankItem[] ranklistinfo;
    public int mysortnum;
    public String toptitle;
    public int totalrecvperson;
    public ranklistnewinfo ranknewinfo;

    public GetItilHongBaoRankingListItem()
    {
      this.clear();
    }

    public GetItilHongBaoRankingListItem clear()
    {
      this.myinfo = null;
      this.ranklistinfo = ItilHongBaoRankItem.emptyArray();
      this.mysortnum = 0;
      this.toptitle = "";
      this.totalrecvperson = 0;
      this.ranknewinfo = null;
      this.unknownFieldData = null;
      // A cachedSize of -1 marks the cached size as stale. Any reset must keep this, or a later
      // write could use an old length.
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      // The base size covers stored unknown fields. writeTo emits them last through super.writeTo,
      // so the two stay in step.
      int size = super.computeSerializedSize();
      // Each field here must use the same skip test as writeTo. Null messages, zero numbers and
      // empty strings add nothing, and the byte count must match exactly what gets written.
      if(this.myinfo != null)
      {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.myinfo);
      }
      if(this.ranklistinfo != null && this.ranklistinfo.length > 0)
      {
        for(int i = 0;i < this.ranklistinfo.length;i++)
        {
          final ItilHongBaoRankItem element = this.ranklistinfo[i];
          // Null array elements are skipped in both sizing and writing, so they take no space and
          // vanish on a round trip.
          if(element != null)
          {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if(this.mysortnum != 0)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.mysortnum);
      }
      if(!this.toptitle.equals(""))
      {
        // A string costs tag + length varint + UTF-8 bytes. For example, "abc" in field 4 takes 1
        // + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(4, this.toptitle);
      }
      if(this.totalrecvperson != 0)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.totalrecvperson);
      }
      if(this.ranknewinfo != null)
      {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.ranknewinfo);
      }

      return size;
    }

    public GetItilHongBaoRankingListItem mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Each tag is (field number << 3) | wire type. 10 is field 1 length-delimited, 24 is field 3
      // varint, and so on. A changed field number or type needs a new case value.
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default:
            {
              // Unknown tags are kept so they are written back out. A false return ends this
              // message, as when an end-group tag is reached.
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          case 10:
            {
              // A repeated occurrence of field 1 merges into the existing object instead of
              // replacing it.
              if(this.myinfo == null)
              {
                this.myinfo = new ItilHongBaoRankItem();
              }
              input.readMessage(this.myinfo);
            }
            break;
          case 18:
            {
              // This counts how many consecutive field-2 entries follow, then rewinds, so the
              // array grows once per run instead of once per element.
              final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              // New entries are appended after those already held, so merging twice concatenates
              // the lists.
              final int i = this.ranklistinfo == null ? 0 : this.ranklistinfo.length;
              final ItilHongBaoRankItem[] newArray = new ItilHongBaoRankItem[i + arrayLength];
              if(i != 0)
              {
                System.arraycopy(this.ranklistinfo, 0, newArray, 0, i);
              }
              // Every element but the last is followed by a readTag that consumes the next field-2
              // tag already counted above. The last element is read without it, so the outer loop
              // reads the tag that follows the run.
              for(int j = i;j < newArray.length - 1;j++)
              {
                newArray[j] = new ItilHongBaoRankItem();
                input.readMessage(newArray[j]);
                input.readTag();
              }
              newArray[newArray.length - 1] = new ItilHongBaoRankItem();
              input.readMessage(newArray[newArray.length - 1]);
              this.ranklistinfo = newArray;
            }
            break;
          case 24:
            {
              this.mysortnum = input.readInt32();
            }
            break;
          case 34:
            {
              this.toptitle = input.readString();
            }
            break;
          case 40:
            {
              this.totalrecvperson = input.readInt32();
            }
            break;
          case 50:
            {
              if(this.ranknewinfo == null)
              {
                this.ranknewinfo = new ranklistnewinfo();
              }
              input.readMessage(this.ranknewinfo);
            }
            break;
        }
      }
    }

    /**
     * Fields go out in ascending field-number order with the same skip rules as
     * computeSerializedSize. Unknown fields come last.
     */
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if(this.myinfo != null)
      {
        output.writeMessage(1, this.myinfo);
      }
      if(this.ranklistinfo != null && this.ranklistinfo.length > 0)
      {
        for(int i = 0;i < this.ranklistinfo.length;i++)
        {
          final ItilHongBaoRankItem element = this.ranklistinfo[i];
          if(element != null)
          {
            output.writeMessage(2, element);
          }
        }
      }
      if(this.mysortnum != 0)
      {
        output.writeInt32(3, this.mysortnum);
      }
      if(!this.toptitle.equals(""))
      {
        output.writeString(4, this.toptitle);
      }
      if(this.totalrecvperson != 0)
      {
        output.writeInt32(5, this.totalrecvperson);
      }
      if(this.ranknewinfo != null)
      {
        output.writeMessage(6, this.ranknewinfo);
      }

      super.writeTo(output);
    }
  }

  /**
   * User entry: a vid, a display name and an image string. Empty strings and a zero vid are not
   * written.
   */
  static final public class HBUserItem extends ExtendableMessageNano<HBUserItem>
  {

    private static volatile HBUserItem[] _emptyArray;

    // Lazily creates the shared empty array.
    public static HBUserItem[] emptyArray()
    {
      if(_emptyArray == null)
      {
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          if(_emptyArray == null)
          {
            _emptyArray = new HBUserItem[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Convenience method for parsing a HBUserItem from the supplied byte array.
     */
    public static HBUserItem parseFrom(final byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HBUserItem(), data);
    }

    public static HBUserItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
      return new HBUserItem().mergeFrom(input);
    }

    public long vid;
    public String name;
    public String image;

    public HBUserItem()
    {
      this.clear();
    }

    public HBUserItem clear()
    {
      this.vid = 0L;
      this.name = "";
      this.image = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if(this.vid != 0L)
      {
        // vid is written as uint64. For example, 300 takes 1 tag byte + 2 varint bytes = 3 bytes,
        // while a negative long takes 1 + 10 = 11.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if(!this.name.equals(""))
      {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if(!this.image.equals(""))
      {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.image);
      }

      return size;
    }

    public HBUserItem mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          case 0:
            return this;
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          case 8:
            {
              this.vid = input.readUInt64();
            }
            break;
          case 18:
            {
              this.name = input.readString();
            }
            break;
          case 26:
            {
              this.image = input.readString();
            }
            break;
        }
      }
    }

    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if(this.vid != 0L)
      {
        output.writeUInt64(1, this.vid);
      }
      if(!this.name.equals(""))
      {
        output.writeString(2, this.name);
      }
      if(!this.image.equals(""))
      {
        output.writeString(3, this.image);
      }

      super.writeTo(output);
    }
  }

  /**
   * Content of an acknowledged hongbao message: an id, type fields, an opaque ticket and a corp
   * app id.
   */
  static final public class HongBaoAckedMsgContent
      extends
        ExtendableMessageNano<HongBaoAckedMsgContent>
  {

    private static volatile HongBaoAckedMsgContent[] _emptyArray;

    // Lazily creates the shared empty array.
    public static HongBaoAckedMsgContent[] emptyArray()
    {
      if(_emptyArray == null)
      {
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          if(_emptyArray == null)
          {
            _emptyArray = new HongBaoAckedMsgContent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Convenience method for parsing a HongBaoAckedMsgContent from the supplied byte array.
     */
    public static HongBaoAckedMsgContent parseFrom(final byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new HongBaoAckedMsgContent(), data);
    }

    public static HongBaoAckedMsgContent parseFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      return new HongBaoAckedMsgContent().mergeFrom(input);
    }

    public String hongbaoid;
    public int hongbaotype;
    public int subtype;
    public byte[] hbticket;
    public int subhongbaotype;
    public long corpappid;
    public int qyhbsubtype;

    public HongBaoAckedMsgContent()
    {
      this.clear();
    }

    public HongBaoAckedMsgContent clear()
    {
      this.hongbaoid = "";
      this.hongbaotype = 0;
      this.subtype = 0;
      // The shared empty array is the default, so an unset ticket is skipped on output.
      this.hbticket = WireFormatNano.EMPTY_BYTES;
      this.subhongbaotype = 0;
      this.corpappid = 0L;
      this.qyhbsubtype = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if(!this.hongbaoid.equals(""))
      {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
      }
      if(this.hongbaotype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.hongbaotype);
      }
      if(this.subtype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subtype);
      }
      // Arrays.equals compares contents, so any zero-length ticket is treated as unset and
      // omitted, not only the shared EMPTY_BYTES instance.
      if(!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES))
      {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.hbticket);
      }
      if(this.subhongbaotype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.subhongbaotype);
      }
      if(this.corpappid != 0L)
      {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.corpappid);
      }
      if(this.qyhbsubtype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.qyhbsubtype);
      }

      return size;
    }

    public HongBaoAckedMsgContent mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          case 0:
            return this;
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          case 10:
            {
              this.hongbaoid = input.readString();
            }
            break;
          case 16:
            {
              // Fields read as uint32 are stored in a Java int, so wire values at or above 2^31
              // show up as negative numbers.
              this.hongbaotype = input.readUInt32();
            }
            break;
          case 24:
            {
              this.subtype = input.readUInt32();
            }
            break;
          case 34:
            {
              this.hbticket = input.readBytes();
            }
            break;
          case 40:
            {
              this.subhongbaotype = input.readUInt32();
            }
            break;
          case 48:
            {
              this.corpappid = input.readUInt64();
            }
            break;
          case 56:
            {
              this.qyhbsubtype = input.readUInt32();
            }
            break;
        }
      }
    }

    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if(!this.hongbaoid.equals(""))
      {
        output.writeString(1, this.hongbaoid);
      }
      if(this.hongbaotype != 0)
      {
        output.writeUInt32(2, this.hongbaotype);
      }
      if(this.subtype != 0)
      {
        output.writeUInt32(3, this.subtype);
      }
      if(!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES))
      {
        output.writeBytes(4, this.hbticket);
      }
      if(this.subhongbaotype != 0)
      {
        output.writeUInt32(5, this.subhongbaotype);
      }
      if(this.corpappid != 0L)
      {
        output.writeUInt64(6, this.corpappid);
      }
      if(this.qyhbsubtype != 0)
      {
        output.writeUInt32(7, this.qyhbsubtype);
      }

      super.writeTo(output);
    }
  }

  /**
   * Result of a dispatch call carrying only a return code. A zero code is omitted from the wire
   * and reads back as 0.
   */
  static final public class DispatchMagicHongBaoResult
      extends
        ExtendableMessageNano<DispatchMagicHongBaoResult>
  {

    private static volatile DispatchMagicHongBaoResult[] _emptyArray;

    // Lazily creates the shared empty array.
    public static DispatchMagicHongBaoResult[] emptyArray()
    {
      if(_emptyArray == null)
      {
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          if(_emptyArray == null)
          {
            _emptyArray = new DispatchMagicHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Convenience method for parsing a DispatchMagicHongBaoResult from the supplied byte array.
     */
    public static DispatchMagicHongBaoResult parseFrom(final byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new DispatchMagicHongBaoResult(), data);
    }

    public static DispatchMagicHongBaoResult parseFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      return new DispatchMagicHongBaoResult().mergeFrom(input);
    }

    public int retcode;

    public DispatchMagicHongBaoResult()
    {
      this.clear();
    }

    public DispatchMagicHongBaoResult clear()
    {
      this.retcode = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if(this.retcode != 0)
      {
        // Negative codes such as -1900003 cost 1 + 10 = 11 bytes as int32, because the value is
        // sign-extended to 64 bits before varint encoding.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.retcode);
      }

      return size;
    }

    public DispatchMagicHongBaoResult mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          case 0:
            return this;
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          case 8:
            {
              this.retcode = input.readInt32();
            }
            break;
        }
      }
    }

    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if(this.retcode != 0)
      {
        output.writeInt32(1, this.retcode);
      }

      super.writeTo(output);
    }
  }

}
