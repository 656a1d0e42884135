/*
 * Int constants for kinds, statuses and server error codes sit beside a set of protocol-buffer
 * nano message classes that share one life cycle: the constructor calls clear() to reset every
 * field, mergeFrom reads tags until end of input, computeSerializedSize predicts the byte count
 * and writeTo emits only fields that differ from their defaults. Messages nest, so parsing a
 * parent drives each child's mergeFrom through readMessage, and writing a parent sizes each child
 * for its length prefix. Repeated fields grow by copying, so merging twice appends. Unknown tags
 * are kept by the base class and written back last.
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

// Protobuf constants and nested message types for red envelopes (hongbao): ranking list,
// user items and acked message content, each with its own parse, size, merge and write logic.
public interface WwRedenvelopes
{
  /**
   * Fields declared in an interface are implicitly public, static and final, so each name here is
   * a compile-time int that callers inline into their own code. The groups are not kept apart: for
   * example CommonHongBao, HongBaoRecved and LikeSubHongBao are all 1. A stored number therefore
   * has meaning only together with the field it was read from.
   */
  int CommonHongBao = 1;
  /**
   * Constants equal to 0 (E_MATERIAL_DEFAULT, EmHongBaoSvrErrorCode_OK, HBS_GET, ITIL_HB_DEFAULT,
   * ITIL_HB_RANDOM_DEFAULT) match the default that every message class below skips when writing. A
   * field holding one of them is never put on the wire, and on the reading side it decodes back to
   * 0 only because an absent field stays at its cleared value.
   */
  int E_MATERIAL_DEFAULT = 0;
  /**
   * E_MATERIAL_FLAG_TEST, _TRY and _AUTO_GEN are 1, 2 and 4, distinct powers of two, so they can
   * be OR-ed into one int and tested with a bit mask. For example, 1 | 4 = 5, and 5 & 2 = 0 shows
   * that the TRY bit is clear.
   */
  int E_MATERIAL_FLAG_AUTO_GEN = 4;
  int E_MATERIAL_FLAG_TEST = 1;
  int E_MATERIAL_FLAG_TRY = 2;
  int E_MATERIAL_NEW = 1;
  /**
   * The server error codes are negative. When such a value travels in an int32 field, varint
   * encoding sign-extends it to 64 bits, so any of these codes costs ten value bytes plus the tag.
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
  /**
   * HongBaoPartlyRecv and HongBaoFullySent are both 3, and HongBaoPartlySent shares 2 with
   * HongBaoAvailable, so a switch over these names can hold only one label per value.
   */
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
  /**
   * ItilHongBao and ItilActiveHongBao are both 5. Code that branches on the number cannot tell
   * them apart.
   */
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
   * Ranking-list payload with one nested own entry (field 1), a repeated ItilHongBaoRankItem list
   * (field 2), two int32 counters (fields 3 and 5), a title string (field 4) and a ranklistnewinfo
   * block (field 6). Static member classes need no outer instance, so callers build it directly.
   */
  static final public class GetItilHongBaoRankingListItem extends
      ExtendableMessageNano<GetItilHongBaoRankingListItem>
  {

    /**
     * Shared zero-length array for emptyArray(). It is volatile so that the double-checked
     * initialisation below publishes the finished array to every thread that reads it.
     */
    private static volatile GetItilHongBaoRankingListItem[] _emptyArray;

    // Lazily creates the shared empty array.
    public static GetItilHongBaoRankingListItem[] emptyArray()
    {
      // This first check runs without the lock, so once the array exists no later call pays for
      // synchronisation.
      if(_emptyArray == null)
      {
        // InternalNano.LAZY_INIT_LOCK is the library's common lazy-init lock. The second null
        // check inside it covers two threads that both passed the first check before either
        // assigned the field.
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          if(_emptyArray == null)
          {
            _emptyArray = new GetItilHongBaoRankingListItem[0];
          }
        }
      }
      // The same instance comes back on every call. Because it has length zero, nothing can be
      // stored into it, so one array can stand for every empty list of this type.
      return _emptyArray;
    }

    /**
     * Convenience method for parsing a GetItilHongBaoRankingListItem from the
     * supplied byte array.
     */
    public static GetItilHongBaoRankingListItem parseFrom(final byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses the whole array into a fresh instance. Malformed bytes surface as
      // InvalidProtocolBufferNanoException, so callers never receive a half-filled object from
      // this path.
      return MessageNano.mergeFrom(new GetItilHongBaoRankingListItem(), data);
    }

    public static GetItilHongBaoRankingListItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
      // Reads from the stream's current position until readTag returns 0 or an end-group tag ends
      // the message. It suits callers that already hold a CodedInputByteBufferNano.
      return new GetItilHongBaoRankingListItem().mergeFrom(input);
    }

    /**
     * Field 1, a nested message. Null means absent, and both computeSerializedSize and writeTo
     * then leave it out.
     */
    public ItilHongBaoRankItem myinfo;
    /**
     * Field 2, repeated. Null slots are allowed; size and write loops both skip them, so they
     * never reach the wire.
     */
    public ItilHongBaoRankItem[] ranklistinfo;
    /**
     * Field 3, int32. A negative value is encoded as ten value bytes after sign extension.
     */
    public int mysortnum;
    /**
     * Field 4. It must never be null, because the size and write paths call toptitle.equals on it,
     * and a null would throw NullPointerException.
     */
    public String toptitle;
    public int totalrecvperson;
    /**
     * Field 6, a ranklistnewinfo. It is created on first parse and merged into on any later
     * occurrence.
     */
    public ranklistnewinfo ranknewinfo;

    public GetItilHongBaoRankingListItem()
    {
      // Delegates to clear(), so a new instance and a reset instance hold exactly the same
      // defaults.
      this.clear();
    }

    public GetItilHongBaoRankingListItem clear()
    {
      this.myinfo = null;
      // An empty shared array rather than null. mergeFrom and the writers also cope with null, but
      // the empty array spares callers a null check.
      this.ranklistinfo = ItilHongBaoRankItem.emptyArray();
      this.mysortnum = 0;
      // An empty string rather than null, for the same reason as the equals calls on it in the
      // size and write paths.
      this.toptitle = "";
      this.totalrecvperson = 0;
      this.ranknewinfo = null;
      // Drops unknown fields kept from an earlier parse. Without this, a reused instance would
      // write those bytes back out.
      this.unknownFieldData = null;
      // -1 marks the cached size as stale, so the next getSerializedSize call recomputes it
      // instead of returning a size from before the reset.
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      // Starts from the base class count, which covers stored unknown fields and extensions. Those
      // bytes are written last by super.writeTo.
      int size = super.computeSerializedSize();
      if(this.myinfo != null)
      {
        // computeMessageSize adds the tag, a length varint and the child's own size. A 20-byte
        // myinfo under field 1 costs 1 + 1 + 20 = 22 bytes.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.myinfo);
      }
      if(this.ranklistinfo != null && this.ranklistinfo.length > 0)
      {
        // Every element carries its own tag and length, so the total is a plain sum over the
        // elements.
        for(int i = 0;i < this.ranklistinfo.length;i++)
        {
          final ItilHongBaoRankItem element = this.ranklistinfo[i];
          // The null check mirrors writeTo. A null slot adds nothing here and emits nothing there,
          // so the two counts stay equal.
          if(element != null)
          {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      // Zero is the default and is not sent. A receiver therefore cannot tell an explicit 0 from a
      // missing field.
      if(this.mysortnum != 0)
      {
        // mysortnum = 5 costs 1 tag byte + 1 value byte = 2; mysortnum = -1 costs 1 + 10 = 11.
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.mysortnum);
      }
      // The empty string is the default and is left out, matching writeTo.
      if(!this.toptitle.equals(""))
      {
        // For "abc" the cost is 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5. Multi-byte
        // characters count by encoded length, not by char count.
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

      // The result must equal what writeTo emits. A parent that embeds this message writes it
      // behind a length prefix taken from this size, so any mismatch corrupts the parent's
      // framing.
      return size;
    }

    public GetItilHongBaoRankingListItem mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Loops tag by tag, so fields may arrive in any order. A later occurrence of a scalar
      // overwrites an earlier one, while repeated fields append.
      while(true)
      {
        // A tag is (field number << 3) | wire type; readTag returns 0 at end of input.
        final int tag = input.readTag();
        switch(tag)
        {
          // End of input: the message is complete, and any field not seen keeps its value from
          // clear() or from an earlier merge.
          case 0:
            return this;
          // Unrecognised tags go to storeUnknownField, which keeps their bytes in
          // unknownFieldData. It returns false for an end-group tag, which ends this message.
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          // 10 = (1 << 3) | 2: field 1, length-delimited.
          case 10:
            {
              // Reuses an existing myinfo, so a second occurrence merges into the first instead of
              // replacing it.
              if(this.myinfo == null)
              {
                this.myinfo = new ItilHongBaoRankItem();
              }
              // readMessage reads a length, limits the stream to it and runs the child's mergeFrom
              // inside that window.
              input.readMessage(this.myinfo);
            }
            break;
          // 18 = (2 << 3) | 2: field 2, length-delimited.
          case 18:
            {
              // getRepeatedFieldArrayLength counts how many consecutive tag-18 entries start here,
              // including the current one, then rewinds, so the array can be sized once per run.
              final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              // Elements from earlier runs are kept. With 2 existing and 3 incoming entries, the
              // new array has 5 slots.
              final int i = this.ranklistinfo == null ? 0 : this.ranklistinfo.length;
              final ItilHongBaoRankItem[] newArray = new ItilHongBaoRankItem[i + arrayLength];
              if(i != 0)
              {
                // Copies the old elements to the front, so the new entries land after them in wire
                // order.
                System.arraycopy(this.ranklistinfo, 0, newArray, 0, i);
              }
              // Every element but the last is read and then followed by a readTag call. That call
              // consumes the next tag, which the count above proved to be 18.
              for(int j = i;j < newArray.length - 1;j++)
              {
                newArray[j] = new ItilHongBaoRankItem();
                input.readMessage(newArray[j]);
                input.readTag();
              }
              // The last element is read without consuming a tag, so the following tag is left for
              // the outer loop's readTag, whatever field it belongs to.
              newArray[newArray.length - 1] = new ItilHongBaoRankItem();
              input.readMessage(newArray[newArray.length - 1]);
              // Only now is the field switched to the new array. If reading throws partway, the
              // old array is still in place.
              this.ranklistinfo = newArray;
            }
            break;
          // 24 = (3 << 3) | 0: field 3, varint.
          case 24:
            {
              this.mysortnum = input.readInt32();
            }
            break;
          // 34 = (4 << 3) | 2: field 4. readString decodes UTF-8 from a length-prefixed run.
          case 34:
            {
              this.toptitle = input.readString();
            }
            break;
          // 40 = (5 << 3) | 0: field 5, varint.
          case 40:
            {
              this.totalrecvperson = input.readInt32();
            }
            break;
          // 50 = (6 << 3) | 2: field 6. Like myinfo, it merges into an existing instance.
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
     * Emits fields in ascending number order. Any condition changed here must change
     * computeSerializedSize in the same way, or a parent's length prefix will not match the bytes
     * written.
     */
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException
    {
      if(this.myinfo != null)
      {
        output.writeMessage(1, this.myinfo);
      }
      // Each non-null element is written as its own field-2 entry, never packed, which is the form
      // mergeFrom's case 18 reads.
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
      // toptitle must be non-null here. After clear() or mergeFrom it always is, but direct
      // assignment of null would throw.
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

      // Unknown fields and extensions are written after the known ones, so round-tripped bytes may
      // come out in a different order than they came in.
      super.writeTo(output);
    }
  }

  /**
   * User entry with a uint64 id (field 1) and two strings (fields 2 and 3). It is embedded by
   * ItilHongBaoRankItem and ranklistnewinfo.
   */
  static final public class HBUserItem extends ExtendableMessageNano<HBUserItem>
  {

    /**
     * Backing store for emptyArray(); ItilHongBaoRankItem.clear and ranklistnewinfo.clear use that
     * array as their empty list.
     */
    private static volatile HBUserItem[] _emptyArray;

    // Lazily creates the shared empty array.
    public static HBUserItem[] emptyArray()
    {
      // Same double-checked pattern as the other messages: the check without the lock is fast once
      // set, and the check under the lock guards the first creation.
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
      // Fresh-instance parse of a complete byte array. Malformed input throws
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new HBUserItem(), data);
    }

    public static HBUserItem parseFrom(final CodedInputByteBufferNano input) throws IOException {
      // Parses from the stream's current position until end of input or an end-group tag.
      return new HBUserItem().mergeFrom(input);
    }

    /**
     * Field 1, uint64 held in a signed long. Values at or above 2^63 appear negative in Java but
     * encode as the same ten-byte varint.
     */
    public long vid;
    /**
     * Field 2. Kept non-null by clear(), because the size and write paths call equals on it.
     */
    public String name;
    public String image;

    public HBUserItem()
    {
      // The constructor resets through clear(), so the defaults live in one place.
      this.clear();
    }

    public HBUserItem clear()
    {
      this.vid = 0L;
      this.name = "";
      this.image = "";
      // Discards unknown fields from any earlier parse, so they are not echoed by writeTo.
      this.unknownFieldData = null;
      // Marks the cached size stale for getSerializedSize.
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // A zero id is treated as absent and costs nothing.
      if(this.vid != 0L)
      {
        // Unsigned varint: vid = 300 costs 1 tag + 2 value bytes = 3, and any negative long costs
        // 1 + 10 = 11.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      // Empty strings are skipped here and in writeTo, so both agree on what is present.
      if(!this.name.equals(""))
      {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if(!this.image.equals(""))
      {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.image);
      }

      // Must equal writeTo's output length, since parents wrap this message with
      // computeMessageSize.
      return size;
    }

    public HBUserItem mergeFrom(final CodedInputByteBufferNano input) throws IOException
    {
      // Reads until end of input. Fields may come in any order, and a repeated scalar keeps the
      // last value.
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          // Zero tag: input exhausted, so return with whatever was read.
          case 0:
            return this;
          // Unknown or mistyped tags are stored for round-tripping. A false return means an
          // end-group tag, which closes the message.
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          // 8 = (1 << 3) | 0: field 1, varint.
          case 8:
            {
              this.vid = input.readUInt64();
            }
            break;
          // 18 = (2 << 3) | 2: field 2, UTF-8 string.
          case 18:
            {
              this.name = input.readString();
            }
            break;
          // 26 = (3 << 3) | 2: field 3, UTF-8 string.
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
      // Writes in field order and skips defaults, exactly as computeSerializedSize counts them.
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

      // Stored unknown fields follow the known ones.
      super.writeTo(output);
    }
  }

  /**
   * Seven scalar or byte fields keyed by field numbers 1 to 7. hbticket is raw bytes, and the
   * other non-string values are unsigned varints except nothing here is int32.
   */
  static final public class HongBaoAckedMsgContent
      extends
        ExtendableMessageNano<HongBaoAckedMsgContent>
  {

    /**
     * Lazily built shared empty array; volatile so its publication through double-checked locking
     * is visible to all threads.
     */
    private static volatile HongBaoAckedMsgContent[] _emptyArray;

    // Lazily creates the shared empty array.
    public static HongBaoAckedMsgContent[] emptyArray()
    {
      // The check without the lock avoids synchronising after the first call.
      if(_emptyArray == null)
      {
        synchronized(InternalNano.LAZY_INIT_LOCK)
        {
          // The second check under the lock stops two racing threads from each creating an array.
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
      // Whole-array parse into a new instance. Errors surface as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new HongBaoAckedMsgContent(), data);
    }

    public static HongBaoAckedMsgContent parseFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Stream parse from the current position.
      return new HongBaoAckedMsgContent().mergeFrom(input);
    }

    /**
     * Field 1, a string that must stay non-null for the equals checks.
     */
    public String hongbaoid;
    /**
     * Field 2, uint32 held in an int. A negative int encodes as five bytes, because uint32 treats
     * it as its unsigned 32-bit pattern.
     */
    public int hongbaotype;
    public int subtype;
    /**
     * Field 4. Presence is decided by Arrays.equals against EMPTY_BYTES, which compares contents,
     * so any zero-length array counts as absent, not just the shared constant.
     */
    public byte[] hbticket;
    public int subhongbaotype;
    /**
     * Field 6, uint64 in a signed long.
     */
    public long corpappid;
    public int qyhbsubtype;

    public HongBaoAckedMsgContent()
    {
      // The constructor resets through clear().
      this.clear();
    }

    public HongBaoAckedMsgContent clear()
    {
      this.hongbaoid = "";
      this.hongbaotype = 0;
      this.subtype = 0;
      // The shared empty byte constant. As a zero-length array it has no content that callers
      // could change.
      this.hbticket = WireFormatNano.EMPTY_BYTES;
      this.subhongbaotype = 0;
      this.corpappid = 0L;
      this.qyhbsubtype = 0;
      // Unknown fields from a previous parse are dropped.
      this.unknownFieldData = null;
      // Forces the next getSerializedSize call to recompute.
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      // The base count covers unknown fields and extensions.
      int size = super.computeSerializedSize();
      if(!this.hongbaoid.equals(""))
      {
        // hongbaoid "ab" costs 1 + 1 + 2 = 4 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
      }
      if(this.hongbaotype != 0)
      {
        // hongbaotype 3 costs 2 bytes; -1 costs 1 + 5 = 6, since uint32 sizing reads it as
        // 0xFFFFFFFF.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.hongbaotype);
      }
      if(this.subtype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subtype);
      }
      // Checks contents rather than identity, mirroring writeTo, so both skip an empty ticket of
      // any origin.
      if(!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES))
      {
        // A 16-byte ticket costs 1 tag + 1 length + 16 = 18 bytes.
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.hbticket);
      }
      if(this.subhongbaotype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.subhongbaotype);
      }
      if(this.corpappid != 0L)
      {
        // A corpappid below 128 costs 2 bytes; a negative long costs 11.
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.corpappid);
      }
      if(this.qyhbsubtype != 0)
      {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.qyhbsubtype);
      }

      // Must equal the bytes writeTo emits, so that an enclosing message's length prefix is
      // correct.
      return size;
    }

    public HongBaoAckedMsgContent mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Reads tag by tag. Order does not matter, and a later value overwrites an earlier one.
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          // End of input.
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag makes storeUnknownField return false and
          // ends parsing here.
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          // 10 = field 1, length-delimited.
          case 10:
            {
              this.hongbaoid = input.readString();
            }
            break;
          // 16 = (2 << 3) | 0: field 2, varint.
          case 16:
            {
              this.hongbaotype = input.readUInt32();
            }
            break;
          // 24 = field 3, varint.
          case 24:
            {
              this.subtype = input.readUInt32();
            }
            break;
          // 34 = (4 << 3) | 2: field 4, raw bytes.
          case 34:
            {
              this.hbticket = input.readBytes();
            }
            break;
          // 40 = field 5, varint.
          case 40:
            {
              this.subhongbaotype = input.readUInt32();
            }
            break;
          // 48 = (6 << 3) | 0: field 6, a 64-bit varint.
          case 48:
            {
              this.corpappid = input.readUInt64();
            }
            break;
          // 56 = (7 << 3) | 0: field 7, varint.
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
      // Writes in field order 1 to 7. Each condition matches its counterpart in
      // computeSerializedSize.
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
      // Content comparison again, so a zero-length hbticket is never written.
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

      // Unknown fields go last.
      super.writeTo(output);
    }
  }

  /**
   * One-field result holding an int32 retcode (field 1).
   */
  static final public class DispatchMagicHongBaoResult
      extends
        ExtendableMessageNano<DispatchMagicHongBaoResult>
  {

    /**
     * Shared empty array, created on first use behind the library's lazy-init lock.
     */
    private static volatile DispatchMagicHongBaoResult[] _emptyArray;

    // Lazily creates the shared empty array.
    public static DispatchMagicHongBaoResult[] emptyArray()
    {
      // Lock-free fast path once the array exists.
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
      // Full-array parse. Bad input throws InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new DispatchMagicHongBaoResult(), data);
    }

    public static DispatchMagicHongBaoResult parseFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Stream parse from the current position.
      return new DispatchMagicHongBaoResult().mergeFrom(input);
    }

    /**
     * Field 1, int32. A negative code such as EmHongBaoSvrErrorCode_SvrInternalErr is
     * sign-extended to 64 bits on the wire.
     */
    public int retcode;

    public DispatchMagicHongBaoResult()
    {
      // The constructor resets through clear().
      this.clear();
    }

    public DispatchMagicHongBaoResult clear()
    {
      // 0 equals EmHongBaoSvrErrorCode_OK and is the default that gets skipped, so an OK result
      // serialises to no bytes for this field.
      this.retcode = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;

      return this;
    }

    public int computeSerializedSize()
    {
      // Starts with the unknown-field and extension bytes.
      int size = super.computeSerializedSize();
      if(this.retcode != 0)
      {
        // retcode -1900003 costs 1 tag byte + 10 value bytes = 11; retcode 1 costs 2.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.retcode);
      }

      // Must match writeTo, which applies the same zero test.
      return size;
    }

    public DispatchMagicHongBaoResult mergeFrom(final CodedInputByteBufferNano input)
        throws IOException
    {
      // Reads until end of input or an end-group tag.
      while(true)
      {
        final int tag = input.readTag();
        switch(tag)
        {
          // Zero tag: done.
          case 0:
            return this;
          // Unknown tags are preserved in unknownFieldData. A false return means an end-group tag.
          default:
            {
              if(!super.storeUnknownField(input, tag))
              {
                return this;
              }
            }
            break;
          // 8 = (1 << 3) | 0: field 1, varint. readInt32 keeps the low 32 bits of the
          // sign-extended value, so negative codes round-trip.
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
      // Zero is skipped, matching computeSerializedSize.
      if(this.retcode != 0)
      {
        output.writeInt32(1, this.retcode);
      }

      // Unknown fields are appended after retcode.
      super.writeTo(output);
    }
  }
    /**
     * Two-field message: convType as int32 (field 1) and convId as uint64 (field 2). The method
     * order differs from the other classes, but the behaviour is the same.
     */
    public static final class HongBaoClientMeta extends ExtendableMessageNano<HongBaoClientMeta> {
        /**
         * Lazily created, shared zero-length array; volatile for the double-checked initialisation
         * below.
         */
        private static volatile HongBaoClientMeta[] _emptyArray;
        /**
         * Field 2, uint64 in a signed long. Large unsigned ids show up negative in Java.
         */
        public long convId;
        /**
         * Field 1, int32.
         */
        public int convType;

        public static HongBaoClientMeta[] emptyArray() {
            // The check without the lock is the fast path after first creation.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Re-checks under the lock so that only one array is ever assigned.
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoClientMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoClientMeta() {
            // The constructor resets through clear().
            clear();
        }

        public HongBaoClientMeta clear() {
            // Both fields return to 0, which writeTo treats as absent.
            this.convType = 0;
            this.convId = 0;
            // Drops unknown fields kept from an earlier parse.
            this.unknownFieldData = null;
            // Marks the cached size stale.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // convType is written first (field 1), then convId (field 2), each only when non-zero.
            if (this.convType != 0) {
                output.writeInt32(1, this.convType);
            }
            if (this.convId != 0) {
                output.writeUInt64(2, this.convId);
            }
            // Unknown fields come after the two known ones.
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            // Base bytes for unknown fields and extensions.
            int size = super.computeSerializedSize();
            if (this.convType != 0) {
                // convType 2 costs 2 bytes; a negative convType costs 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.convType);
            }
            if (this.convId != 0) {
                // Returning early here gives the same sum as adding and falling through, since
                // convId is the last field counted.
                return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.convId);
            }
            return size;
        }

        public HongBaoClientMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // if-chain version of the usual tag switch. Unrecognised tags fall to the last branch.
            while (true) {
                int tag = input.readTag();
                // 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // 8 = (1 << 3) | 0: convType.
                if (tag == 8) {
                    this.convType = input.readInt32();
                } else if (tag == 16) {
                    // 16 = (2 << 3) | 0 is convId. It is read as an unsigned 64-bit varint into a
                    // long.
                    this.convId = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    // Unknown tags are stored. A false return, for an end-group tag, ends the
                    // message.
                    return this;
                }
            }
        }

        public static HongBaoClientMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Whole-array parse. The cast only narrows the generic return type, which is already
            // HongBaoClientMeta.
            return (HongBaoClientMeta) MessageNano.mergeFrom(new HongBaoClientMeta(), data);
        }

        public static HongBaoClientMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream parse from the current position.
            return new HongBaoClientMeta().mergeFrom(input);
        }
    }

    /**
     * Configuration message with fifteen fields, including three repeated ones: amountList
     * (uint32, field 1), wishingConfigList (messages, field 9) and wishingList (strings, field
     * 11). amountList is written unpacked but read in both unpacked and packed form.
     */
    public static final class HongBaoConfig extends ExtendableMessageNano<HongBaoConfig> {
        /**
         * Shared empty-array holder behind the double-checked lazy init.
         */
        private static volatile HongBaoConfig[] _emptyArray;
        public String announcement;
        public int flowerAmount;
        public int maxCnt;
        public int maxincentivecnt;
        public int minCnt;
        public int perMaxAmount;
        public int perMinAmount;
        public int totalMaxAmount;
        public int version;
        public int wishingConfigRandom;
        /**
         * Field 1, repeated uint32. writeTo emits one tag-8 entry per element, while mergeFrom
         * also accepts a single packed tag-10 run.
         */
        public int[] amountList;
        /**
         * Field 7, bytes. An empty array counts as absent by content comparison.
         */
        public byte[] defaultWishing;
        /**
         * Field 11, repeated string. Null entries are skipped on size and write, so the count on
         * the wire can be smaller than the array length.
         */
        public String[] wishingList;
        /**
         * Field 9, repeated HongBaoWishingConfig messages.
         */
        public WwRedenvelopes.HongBaoWishingConfig[] wishingConfigList;
        /**
         * Field 15, bytes. Its tag is (15 << 3) | 2 = 122, the largest field number whose tag
         * still fits in one byte.
         */
        public byte[] itilHongBaoRedTips;

        public static HongBaoConfig[] emptyArray() {
            // The fast path reads the volatile without locking.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Second check under the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoConfig() {
            // The constructor resets through clear().
            clear();
        }

        public HongBaoConfig clear() {
            // The shared empty int array stands for "no amounts" without allocating.
            this.amountList = WireFormatNano.EMPTY_INT_ARRAY;
            this.perMinAmount = 0;
            this.perMaxAmount = 0;
            this.maxCnt = 0;
            this.minCnt = 0;
            this.totalMaxAmount = 0;
            this.defaultWishing = WireFormatNano.EMPTY_BYTES;
            this.version = 0;
            // Empty list of wishing configs from that type's shared array.
            this.wishingConfigList = WwRedenvelopes.HongBaoWishingConfig.emptyArray();
            this.wishingConfigRandom = 0;
            // The shared empty string array. Size and write loops check length before iterating.
            this.wishingList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.flowerAmount = 0;
            // Non-null so the equals calls in size and write do not throw.
            this.announcement = "";
            this.maxincentivecnt = 0;
            this.itilHongBaoRedTips = WireFormatNano.EMPTY_BYTES;
            // Forgets unknown fields from an earlier parse.
            this.unknownFieldData = null;
            // Stale marker for the cached size.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Cursor for the wishingList loop further down. It starts at 0 and is advanced only
            // there.
            int index = 0;
            // Unpacked form: every element gets its own tag 8, even zeros. An element equal to 0
            // is still written, unlike the scalar fields.
            if (this.amountList != null && this.amountList.length > 0) {
                for (int i = 0; i < this.amountList.length; i++) {
                    output.writeUInt32(1, this.amountList[i]);
                }
            }
            if (this.perMinAmount != 0) {
                output.writeUInt32(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                output.writeUInt32(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                output.writeUInt32(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                output.writeUInt32(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                output.writeUInt32(6, this.totalMaxAmount);
            }
            // Content comparison: any zero-length defaultWishing is skipped.
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.defaultWishing);
            }
            if (this.version != 0) {
                output.writeUInt32(8, this.version);
            }
            // One length-delimited entry per non-null config, under field 9.
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i2 = 0; i2 < this.wishingConfigList.length; i2++) {
                    WwRedenvelopes.HongBaoWishingConfig element = this.wishingConfigList[i2];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                output.writeUInt32(10, this.wishingConfigRandom);
            }
            // Iterates wishingList through the index declared at the top. Each pass reads one
            // slot, writes it if non-null and then advances the index.
            if (this.wishingList != null && this.wishingList.length > 0) {
                while (true) {
                    int i3 = index;
                    // Stops once the cursor reaches the end of the array.
                    if (i3 >= this.wishingList.length) {
                        break;
                    }
                    String element2 = this.wishingList[i3];
                    // Null strings are skipped, matching the dataCount in computeSerializedSize.
                    if (element2 != null) {
                        output.writeString(11, element2);
                    }
                    index = i3 + 1;
                }
            }
            if (this.flowerAmount != 0) {
                output.writeUInt32(12, this.flowerAmount);
            }
            // The announcement must stay non-null for this equals call.
            if (!this.announcement.equals("")) {
                output.writeString(13, this.announcement);
            }
            if (this.maxincentivecnt != 0) {
                output.writeUInt32(14, this.maxincentivecnt);
            }
            // Content comparison against the empty constant.
            if (!Arrays.equals(this.itilHongBaoRedTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.itilHongBaoRedTips);
            }
            // Unknown fields are written after field 15.
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            // Begins with the unknown-field and extension bytes.
            int size = super.computeSerializedSize();
            // Amounts are sized like their unpacked writes: the varint bytes of every element plus
            // one tag byte each, since field 1's tag 8 fits in one byte.
            if (this.amountList != null && this.amountList.length > 0) {
                int dataSize = 0;
                for (int element : this.amountList) {
                    // The sizes sum to dataSize; for example, 100 takes 1 byte and 200 takes 2.
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                // With amountList {100, 200}: dataSize 3 + 2 tag bytes = 5. This line must change
                // if the field number grows past 15 or the write switches to packed.
                size = size + dataSize + (this.amountList.length * 1);
            }
            if (this.perMinAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.totalMaxAmount);
            }
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                // A 10-byte defaultWishing costs 1 + 1 + 10 = 12.
                size = size + CodedOutputByteBufferNano.computeBytesSize(7, this.defaultWishing);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.version);
            }
            // Each non-null config is sized as a full message entry under field 9.
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i = 0; i < this.wishingConfigList.length; i++) {
                    WwRedenvelopes.HongBaoWishingConfig element = this.wishingConfigList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.wishingConfigRandom);
            }
            // Strings are sized without tags first, then one tag byte is added per non-null entry.
            if (this.wishingList != null && this.wishingList.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                for (int i2 = 0; i2 < this.wishingList.length; i2++) {
                    String element2 = this.wishingList[i2];
                    // Null entries are excluded from both the count and the size, matching
                    // writeTo.
                    if (element2 != null) {
                        dataCount++;
                        // computeStringSizeNoTag is the length varint plus the UTF-8 bytes; "hi"
                        // gives 1 + 2 = 3.
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                }
                // For {"hi", null, "abc"}: dataSize 3 + 4 = 7, dataCount 2, total 9.
                size = size + dataSize2 + (dataCount * 1);
            }
            if (this.flowerAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.flowerAmount);
            }
            if (!this.announcement.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.announcement);
            }
            if (this.maxincentivecnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.maxincentivecnt);
            }
            if (!Arrays.equals(this.itilHongBaoRedTips, WireFormatNano.EMPTY_BYTES)) {
                // Early return for the last field; it gives the same sum as adding and falling
                // through.
                return size + CodedOutputByteBufferNano.computeBytesSize(15, this.itilHongBaoRedTips);
            }
            return size;
        }

        public HongBaoConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until end of input or an end-group tag. amountList, wishingConfigList and
            // wishingList append across runs and across calls.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Zero tag: input exhausted.
                    case 0:
                        return this;
                    // 8 = field 1 as a single varint. The run length counts this and all directly
                    // following tag-8 entries, then rewinds.
                    case 8:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Existing amounts are kept and the new ones are appended after them.
                        int i = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray = new int[(arrayLength + i)];
                        int j = i;
                        // Copies the old values in front of the incoming run.
                        if (i != 0) {
                            System.arraycopy(this.amountList, 0, newArray, 0, i);
                        }
                        // All but the last value are read, each followed by readTag to consume the
                        // next tag 8, which the count has confirmed.
                        while (j < newArray.length - 1) {
                            newArray[j] = input.readUInt32();
                            input.readTag();
                            j++;
                        }
                        // The last value is read without touching the following tag, leaving it
                        // for the outer readTag.
                        newArray[j] = input.readUInt32();
                        this.amountList = newArray;
                        break;
                    // 10 = (1 << 3) | 2: the same field 1, packed as one length-delimited run of
                    // varints.
                    case 10:
                        // packed form of amountList
                        int limit = input.pushLimit(input.readRawVarint32());
                        // First pass: count the varints inside the limit, so the array can be
                        // sized exactly.
                        int arrayLength2 = 0;
                        // Remembers the start so the second pass can reread the same bytes.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength2++;
                        }
                        // Rewinds to the first varint for the fill pass.
                        input.rewindToPosition(startPos);
                        // Appends after any amounts already present, whichever form they arrived
                        // in.
                        int i2 = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray2 = new int[(arrayLength2 + i2)];
                        int j2 = i2;
                        if (i2 != 0) {
                            System.arraycopy(this.amountList, 0, newArray2, 0, i2);
                        }
                        // Fills exactly as many slots as were counted, so no readTag is needed
                        // inside the packed run.
                        while (j2 < newArray2.length) {
                            newArray2[j2] = input.readUInt32();
                            j2++;
                        }
                        this.amountList = newArray2;
                        // Restores the outer limit that pushLimit returned, so reading resumes
                        // with the enclosing message.
                        input.popLimit(limit);
                        break;
                    // 16 = (2 << 3) | 0: field 2.
                    case 16:
                        this.perMinAmount = input.readUInt32();
                        break;
                    case 24:
                        this.perMaxAmount = input.readUInt32();
                        break;
                    case 32:
                        this.maxCnt = input.readUInt32();
                        break;
                    case 40:
                        this.minCnt = input.readUInt32();
                        break;
                    case 48:
                        this.totalMaxAmount = input.readUInt32();
                        break;
                    // 58 = (7 << 3) | 2: field 7, bytes.
                    case 58:
                        this.defaultWishing = input.readBytes();
                        break;
                    // 64 = (8 << 3) | 0: field 8.
                    case 64:
                        this.version = input.readUInt32();
                        break;
                    // 74 = (9 << 3) | 2: field 9. Consecutive entries are counted, then each is
                    // parsed into a new HongBaoWishingConfig.
                    case 74:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i3 = this.wishingConfigList == null ? 0 : this.wishingConfigList.length;
                        // The new array holds the old configs followed by this run.
                        WwRedenvelopes.HongBaoWishingConfig[] newArray3 = new WwRedenvelopes.HongBaoWishingConfig[(arrayLength3 + i3)];
                        int j3 = i3;
                        if (i3 != 0) {
                            System.arraycopy(this.wishingConfigList, 0, newArray3, 0, i3);
                        }
                        // Each non-final entry is read and then the next tag-74 is consumed.
                        while (j3 < newArray3.length - 1) {
                            newArray3[j3] = new WwRedenvelopes.HongBaoWishingConfig();
                            input.readMessage(newArray3[j3]);
                            input.readTag();
                            j3++;
                        }
                        // The final entry is read without consuming a tag, so the outer loop sees
                        // the next one.
                        newArray3[j3] = new WwRedenvelopes.HongBaoWishingConfig();
                        input.readMessage(newArray3[j3]);
                        this.wishingConfigList = newArray3;
                        break;
                    // 80 = (10 << 3) | 0: field 10.
                    case 80:
                        this.wishingConfigRandom = input.readUInt32();
                        break;
                    // 90 = (11 << 3) | 2: field 11, repeated string, appended like the other
                    // repeated fields.
                    case 90:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i4 = this.wishingList == null ? 0 : this.wishingList.length;
                        String[] newArray4 = new String[(arrayLength4 + i4)];
                        int j4 = i4;
                        if (i4 != 0) {
                            System.arraycopy(this.wishingList, 0, newArray4, 0, i4);
                        }
                        // Reads every string but the last, consuming the next tag-90 after each.
                        while (j4 < newArray4.length - 1) {
                            newArray4[j4] = input.readString();
                            input.readTag();
                            j4++;
                        }
                        // The last string leaves the following tag unread.
                        newArray4[j4] = input.readString();
                        this.wishingList = newArray4;
                        break;
                    // 96 = (12 << 3) | 0.
                    case 96:
                        this.flowerAmount = input.readUInt32();
                        break;
                    // 106 = (13 << 3) | 2: the announcement string.
                    case 106:
                        this.announcement = input.readString();
                        break;
                    // 112 = (14 << 3) | 0.
                    case 112:
                        this.maxincentivecnt = input.readUInt32();
                        break;
                    // 122 = (15 << 3) | 2: bytes for itilHongBaoRedTips.
                    case 122:
                        this.itilHongBaoRedTips = input.readBytes();
                        break;
                    // Unknown tags are preserved. A false return from storeUnknownField (an
                    // end-group tag) ends the message.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static HongBaoConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Whole-array parse. The cast is redundant with the generic return type.
            return (HongBaoConfig) MessageNano.mergeFrom(new HongBaoConfig(), data);
        }

        public static HongBaoConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream parse from the current position.
            return new HongBaoConfig().mergeFrom(input);
        }
    }
    /**
     * Nested in an interface, so this class is implicitly public and static even without
     * modifiers. It carries nineteen fields numbered 1 to 16 and 19 to 21; fields 17 and 18 are
     * not declared, so tags for them go to unknownFieldData. Tags for fields 16 and above take two
     * bytes.
     */
    final class HongBaoMsgContent extends ExtendableMessageNano<HongBaoMsgContent> {
        private static volatile HongBaoMsgContent[] _emptyArray;
        /**
         * Field 19, a WWMaterialInfo message. Null means absent.
         */
        public WWMaterialInfo mInfo;
        public String abstractInfo;
        public byte[] hbWordingLook;
        public byte[] hbWordingRecv;
        public String hbUrl1X;
        public String hbUrl2X;
        public int subhongbaotype;
        public byte[] hbticket;
        public long totalamount;
        public int totalnum;
        /**
         * Field 4, repeated uint64. It is written unpacked (tag 32 per value) and read in both
         * that form and packed (tag 34).
         */
        public long[] tovidlist;
        public byte[] wishing;
        public int hongbaotype;
        public String hongbaoid;
        public int qyhbsubtype;
        public byte[] typeWording;
        public String extrawishing;
        /**
         * Field 13, int32, so negative values cost ten value bytes.
         */
        public int vidticket;
        public byte[] hongbaoRedtips;

        public static HongBaoMsgContent[] emptyArray() {
            // Double-checked lazy init: fast path without the lock.
            if (HongBaoMsgContent._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Re-check under the shared lazy-init lock.
                    if (HongBaoMsgContent._emptyArray == null) {
                        HongBaoMsgContent._emptyArray = new HongBaoMsgContent[0];
                    }
                }
            }
            return HongBaoMsgContent._emptyArray;
        }

        public HongBaoMsgContent() {
            // The constructor resets through clear().
            this.clear();
        }

        public static HongBaoMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream parse from the current position.
            return new HongBaoMsgContent().mergeFrom(input);
        }

        public static HongBaoMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Whole-array parse with an explicit type argument. Malformed bytes throw
            // InvalidProtocolBufferNanoException.
            return MessageNano.<HongBaoMsgContent>mergeFrom(new HongBaoMsgContent(), data);
        }

        public HongBaoMsgContent clear() {
            // Strings reset to "" rather than null, because size and write call equals on them.
            this.hongbaoid = "";
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.hongbaotype = 0;
            // The shared empty long array stands for an empty recipient list.
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.totalnum = 0;
            this.totalamount = 0L;
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.hbUrl1X = "";
            this.hbUrl2X = "";
            this.hbWordingRecv = WireFormatNano.EMPTY_BYTES;
            this.hbWordingLook = WireFormatNano.EMPTY_BYTES;
            this.vidticket = 0;
            this.extrawishing = "";
            this.abstractInfo = "";
            this.qyhbsubtype = 0;
            // Null marks the material message as absent.
            this.mInfo = null;
            this.typeWording = WireFormatNano.EMPTY_BYTES;
            this.hongbaoRedtips = WireFormatNano.EMPTY_BYTES;
            // Unknown fields from any earlier parse are dropped.
            this.unknownFieldData = null;
            // The cached size is marked stale.
            this.cachedSize = -1;
            return this;
        }

        @Override

        public int computeSerializedSize() {
            int size;
            int dataSize;
            // The base count covers unknown fields and extensions.
            size = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            // Content comparison: any zero-length wishing is skipped.
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wishing);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.hongbaotype);
            }
            // Unpacked sizing: the value bytes of every element plus one tag byte each, because
            // field 4's tag 32 fits in one byte.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    // Ids below 128 cost 1 byte, ids below 16384 cost 2, and a negative long costs
                    // 10.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                // With tovidlist {5, 300}: dataSize 1 + 2 = 3, plus 2 tag bytes = 5.
                size += 1 * this.tovidlist.length;
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.hbWordingLook);
            }
            if (this.vidticket != 0) {
                // vidticket -1 costs 1 + 10 = 11; vidticket 7 costs 2.
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.vidticket);
            }
            if (!this.extrawishing.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extrawishing);
            }
            if (!this.abstractInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.abstractInfo);
            }
            if (this.qyhbsubtype != 0) {
                // Field 16's tag (16 << 3) = 128 needs a two-byte varint, and computeUInt32Size
                // counts it: qyhbsubtype 1 costs 2 + 1 = 3.
                size += CodedOutputByteBufferNano.computeUInt32Size(16, this.qyhbsubtype);
            }
            if (this.mInfo != null) {
                // Field 19 also has a two-byte tag, which computeMessageSize includes along with
                // the length and the child's size.
                size += CodedOutputByteBufferNano.computeMessageSize(19, this.mInfo);
            }
            if (!Arrays.equals(this.typeWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.typeWording);
            }
            if (!Arrays.equals(this.hongbaoRedtips, WireFormatNano.EMPTY_BYTES)) {
                // Field 21: a two-byte tag, then length and content.
                size += CodedOutputByteBufferNano.computeBytesSize(21, this.hongbaoRedtips);
            }
            // Must equal writeTo's output, because a parent embedding this message uses this size
            // as its length prefix.
            return size;
        }

        @Override

        public HongBaoMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag loop. Scalars overwrite, tovidlist appends, and mInfo merges into an existing
            // instance.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // End of input.
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 18:
                        this.wishing = input.readBytes();
                        break;
                    // 24 = (3 << 3) | 0: hongbaotype.
                    case 24:
                        this.hongbaotype = input.readUInt32();
                        break;
                    // 32 = (4 << 3) | 0: one unpacked tovidlist value. The run is counted before
                    // any value is read.
                    case 32:
                        int arrayLength;
                        int i;
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        // i starts at the old length, so the loop below fills only the new slots
                        // after the copied ones.
                        i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Reads each non-final value, then consumes the next tag-32 that the count
                        // guaranteed.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // The last value is read without a readTag; the outer loop reads the next
                        // tag.
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    // 34 = (4 << 3) | 2: the same field packed. i and newArray were declared under
                    // case 32, but the switch body is one scope, so this case assigns them before
                    // use.
                    case 34:
                        // readRawVarint32 gives the packed byte length. pushLimit confines the
                        // reads to it and returns the outer limit.
                        int length = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int anArrayLength = 0;
                        // Counting pass: each readUInt64 consumes one varint until the limit is
                        // reached.
                        for (; input.getBytesUntilLimit() > 0; anArrayLength++) {
                            input.readUInt64();
                        }
                        // Rewinds to the first packed varint for the fill pass.
                        input.rewindToPosition(position);
                        i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        newArray = new long[(i + anArrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // The fill stops exactly at the counted total, so no tags are read inside
                        // the packed run.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the outer limit so the enclosing message continues.
                        input.popLimit(length);
                        break;
                    case 40:
                        this.totalnum = input.readUInt32();
                        break;
                    case 48:
                        this.totalamount = input.readUInt64();
                        break;
                    case 58:
                        this.hbticket = input.readBytes();
                        break;
                    case 64:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 74:
                        this.hbUrl1X = input.readString();
                        break;
                    case 82:
                        this.hbUrl2X = input.readString();
                        break;
                    case 90:
                        this.hbWordingRecv = input.readBytes();
                        break;
                    case 98:
                        this.hbWordingLook = input.readBytes();
                        break;
                    case 104:
                        this.vidticket = input.readInt32();
                        break;
                    case 114:
                        this.extrawishing = input.readString();
                        break;
                    case 122:
                        this.abstractInfo = input.readString();
                        break;
                    // 128 = (16 << 3) | 0, a tag that occupies two bytes on the wire.
                    case 128:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    // 154 = (19 << 3) | 2: mInfo. It is created on first sight and merged into
                    // afterwards.
                    case 154:
                        if (this.mInfo == null) {
                            this.mInfo = new WWMaterialInfo();
                        }
                        input.readMessage(this.mInfo);
                        break;
                    // 162 = (20 << 3) | 2: typeWording bytes.
                    case 162:
                        this.typeWording = input.readBytes();
                        break;
                    // 170 = (21 << 3) | 2: hongbaoRedtips bytes.
                    case 170:
                        this.hongbaoRedtips = input.readBytes();
                        break;
                    // Unknown tags, including fields 17 and 18, are stored. A false return from
                    // storeUnknownField (an end-group tag) ends the message.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields in ascending number order, skipping defaults the same way
            // computeSerializedSize does.
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wishing);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(3, this.hongbaotype);
            }
            // Unpacked: one tag-32 entry per id. Zeros inside the list are still written.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(4, this.tovidlist[i]);
                }
            }
            if (this.totalnum != 0) {
                output.writeUInt32(5, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                output.writeString(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                output.writeString(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.hbWordingLook);
            }
            if (this.vidticket != 0) {
                output.writeInt32(13, this.vidticket);
            }
            if (!this.extrawishing.equals("")) {
                output.writeString(14, this.extrawishing);
            }
            if (!this.abstractInfo.equals("")) {
                output.writeString(15, this.abstractInfo);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(16, this.qyhbsubtype);
            }
            // Null mInfo is omitted; otherwise it is written as a length-delimited field 19.
            if (this.mInfo != null) {
                output.writeMessage(19, this.mInfo);
            }
            if (!Arrays.equals(this.typeWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.typeWording);
            }
            if (!Arrays.equals(this.hongbaoRedtips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(21, this.hongbaoRedtips);
            }
            // Unknown fields and extensions are written last.
            super.writeTo(output);
        }
    }

    /**
     * Implicitly public and static as an interface member. It holds twelve fields numbered 1 to
     * 12; the declaration order differs from the wire order, so go by the numbers in the switch.
     */
    final class HongBaoRecvInfo extends ExtendableMessageNano<HongBaoRecvInfo> {
        private static volatile HongBaoRecvInfo[] _emptyArray;
        /**
         * Field 1, uint64.
         */
        public long vid;
        /**
         * Field 2, uint64 in a signed long.
         */
        public long amount;
        /**
         * Field 3, uint32. Values with the top bit set appear negative in Java but round-trip
         * unchanged.
         */
        public int recvtime;
        public int hongbaotype;
        /**
         * Field 12, bytes.
         */
        public byte[] hbtypewording;
        /**
         * Field 9, uint32.
         */
        public int hbsendtime;
        public int qyhbsubtype;
        /**
         * Field 6, bytes. Zero-length counts as absent.
         */
        public byte[] hbticket;
        /**
         * Field 5, a string kept non-null for the equals checks.
         */
        public String hongbaoid;
        public int subhongbaotype;
        public int globalgroup;
        /**
         * Field 10, bytes.
         */
        public byte[] sendername;

        public static HongBaoRecvInfo[] emptyArray() {
            // Fast path of the double-checked lazy init.
            if (HongBaoRecvInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Re-check under the lock.
                    if (HongBaoRecvInfo._emptyArray == null) {
                        HongBaoRecvInfo._emptyArray = new HongBaoRecvInfo[0];
                    }
                }
            }
            return HongBaoRecvInfo._emptyArray;
        }

        public HongBaoRecvInfo() {
            // The constructor resets through clear().
            this.clear();
        }

        public static HongBaoRecvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream parse from the current position.
            return new HongBaoRecvInfo().mergeFrom(input);
        }

        public static HongBaoRecvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Whole-array parse. Malformed input throws.
            return MessageNano.<HongBaoRecvInfo>mergeFrom(new HongBaoRecvInfo(), data);
        }

        public HongBaoRecvInfo clear() {
            this.vid = 0L;
            this.amount = 0L;
            this.recvtime = 0;
            this.hongbaotype = 0;
            // Non-null empty string, as required by the equals calls.
            this.hongbaoid = "";
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.globalgroup = 0;
            this.hbsendtime = 0;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.qyhbsubtype = 0;
            this.hbtypewording = WireFormatNano.EMPTY_BYTES;
            // Drops stored unknown fields.
            this.unknownFieldData = null;
            // The cached size is marked stale.
            this.cachedSize = -1;
            return this;
        }

        @Override

        public int computeSerializedSize() {
            int size;
            // Starts with the unknown-field and extension bytes.
            size = super.computeSerializedSize();
            if (this.vid != 0L) {
                // vid 1 costs 2 bytes; a vid near 2^32 costs 1 + 5 = 6.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.amount != 0L) {
                // An amount of 1000 costs 1 tag byte + 2 value bytes = 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.amount);
            }
            if (this.recvtime != 0) {
                // recvtime is unsigned: a value with the top bit set costs 1 + 5 = 6 bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                // hongbaoid "abcd" costs 1 + 1 + 4 = 6.
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.hbsendtime);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sendername);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.hbtypewording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.hbtypewording);
            }
            // Equals the byte count writeTo produces, which parents use as this entry's length
            // prefix.
            return size;
        }

        @Override

        public HongBaoRecvInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag loop. Every field here is a scalar or bytes, so a repeated occurrence simply
            // overwrites.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0: vid.
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    // 16 = (2 << 3) | 0: amount.
                    case 16:
                        this.amount = input.readUInt64();
                        break;
                    case 24:
                        this.recvtime = input.readUInt32();
                        break;
                    case 32:
                        this.hongbaotype = input.readUInt32();
                        break;
                    // 42 = (5 << 3) | 2: hongbaoid as UTF-8.
                    case 42:
                        this.hongbaoid = input.readString();
                        break;
                    // 50 = (6 << 3) | 2: hbticket bytes.
                    case 50:
                        this.hbticket = input.readBytes();
                        break;
                    case 56:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 64:
                        this.globalgroup = input.readUInt32();
                        break;
                    case 72:
                        this.hbsendtime = input.readUInt32();
                        break;
                    // 82 = (10 << 3) | 2: sendername bytes.
                    case 82:
                        this.sendername = input.readBytes();
                        break;
                    case 88:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    // 98 = (12 << 3) | 2: hbtypewording bytes.
                    case 98:
                        this.hbtypewording = input.readBytes();
                        break;
                    // Unknown tags are stored. An end-group tag ends the message.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 1 to 12 in order, each written only if it differs from its cleared default.
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.amount != 0L) {
                output.writeUInt64(2, this.amount);
            }
            if (this.recvtime != 0) {
                output.writeUInt32(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                output.writeUInt32(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                output.writeUInt32(9, this.hbsendtime);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sendername);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(11, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.hbtypewording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.hbtypewording);
            }
            // Unknown fields trail the known ones.
            super.writeTo(output);
        }
    }

  /**
   * Eleven scalar, string or bytes fields numbered 1 to 11. It is used as a repeated element in
   * WWHongBaoRecordResult.sendlist.
   */
  public static final class HongBaoSendInfo extends
      ExtendableMessageNano<HongBaoSendInfo> {

    /**
     * Shared zero-length array, made on first request.
     */
    private static volatile HongBaoSendInfo[] _emptyArray;

    public static HongBaoSendInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check inside the lock.
          if (_emptyArray == null) {
            _emptyArray = new HongBaoSendInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1, uint64.
     */
    public long amount;

    public int sendtime;

    public int hongbaotype;

    public int totalnum;

    /**
     * Field 5, uint32.
     */
    public int recvNum;

    public int status;

    /**
     * Field 7, a string that must stay non-null.
     */
    public String hongbaoid;

    /**
     * Field 8, bytes. Absent when zero-length.
     */
    public byte[] hbticket;

    public int subhongbaotype;

    public int globalgroup;

    public int qyhbsubtype;

    /**
     * Stream parse. The annotation only silences compiler warnings and has no run-time effect.
     */
    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoSendInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new HongBaoSendInfo().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoSendInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse. The cast narrows the generic result.
      return (HongBaoSendInfo) MessageNano.mergeFrom(new HongBaoSendInfo(), data);
    }

    public HongBaoSendInfo() {
      // The explicit super() call is what the compiler would insert anyway; clear() then sets
      // every default.
      super();
      clear();
    }

    public HongBaoSendInfo clear() {
      amount = 0L;
      sendtime = 0;
      hongbaotype = 0;
      totalnum = 0;
      recvNum = 0;
      status = 0;
      // Non-null empty string for the equals checks.
      hongbaoid = "";
      // The shared empty bytes constant.
      hbticket = WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      globalgroup = 0;
      qyhbsubtype = 0;
      // Unknown fields from any earlier parse are removed.
      unknownFieldData = null;
      // The cached size is marked stale.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base count covers unknown fields and extensions.
      int size = super.computeSerializedSize();
      if (amount != 0L) {
        // amount 100 costs 2 bytes; 100000 costs 1 + 3 = 4.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, amount);
      }
      if (sendtime != 0) {
        // sendtime is unsigned; a value with the high bit set costs 6 bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, sendtime);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, hongbaotype);
      }
      if (totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, totalnum);
      }
      if (recvNum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, recvNum);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, status);
      }
      if (!hongbaoid.equals("")) {
        // hongbaoid "x" costs 1 + 1 + 1 = 3.
        size += CodedOutputByteBufferNano.computeStringSize(7, hongbaoid);
      }
      if (!Arrays.equals(hbticket, WireFormatNano.EMPTY_BYTES)) {
        // A 32-byte ticket costs 1 + 1 + 32 = 34.
        size += CodedOutputByteBufferNano.computeBytesSize(8, hbticket);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, subhongbaotype);
      }
      if (globalgroup != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(10, globalgroup);
      }
      if (qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, qyhbsubtype);
      }
      // Must equal writeTo's output length.
      return size;
    }

    @Override
    public HongBaoSendInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag loop over scalars and bytes. Later values overwrite earlier ones.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Zero tag: end of input.
          case 0:
            return this;
          // Unknown tags are kept. A false return for an end-group tag closes the message.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = field 1, varint.
          case 8: {
            amount = input.readUInt64();
            break;
          }
          case 16: {
            sendtime = input.readUInt32();
            break;
          }
          case 24: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 32: {
            totalnum = input.readUInt32();
            break;
          }
          case 40: {
            recvNum = input.readUInt32();
            break;
          }
          case 48: {
            status = input.readUInt32();
            break;
          }
          // 58 = (7 << 3) | 2: hongbaoid.
          case 58: {
            hongbaoid = input.readString();
            break;
          }
          // 66 = (8 << 3) | 2: hbticket.
          case 66: {
            hbticket = input.readBytes();
            break;
          }
          case 72: {
            subhongbaotype = input.readUInt32();
            break;
          }
          case 80: {
            globalgroup = input.readUInt32();
            break;
          }
          // 88 = (11 << 3) | 0: qyhbsubtype.
          case 88: {
            qyhbsubtype = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Emits fields 1 to 11 in order, skipping the same defaults that computeSerializedSize
      // skips.
      if (amount != 0L) {
        output.writeUInt64(1, amount);
      }
      if (sendtime != 0) {
        output.writeUInt32(2, sendtime);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(3, hongbaotype);
      }
      if (totalnum != 0) {
        output.writeUInt32(4, totalnum);
      }
      if (recvNum != 0) {
        output.writeUInt32(5, recvNum);
      }
      if (status != 0) {
        output.writeUInt32(6, status);
      }
      if (!hongbaoid.equals("")) {
        output.writeString(7, hongbaoid);
      }
      if (!Arrays.equals(hbticket, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, hbticket);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(9, subhongbaotype);
      }
      if (globalgroup != 0) {
        output.writeUInt32(10, globalgroup);
      }
      if (qyhbsubtype != 0) {
        output.writeUInt32(11, qyhbsubtype);
      }
      // Unknown fields are appended.
      super.writeTo(output);
    }
  }

  /**
   * Five fields: two strings (1 and 4) and three uint32 values (2, 3 and 5).
   */
  public static final class HongBaoSysMsgContent extends
      ExtendableMessageNano<HongBaoSysMsgContent> {

    /**
     * Backing field for the shared empty array.
     */
    private static volatile HongBaoSysMsgContent[] _emptyArray;

    public static HongBaoSysMsgContent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Locked second check.
          if (_emptyArray == null) {
            _emptyArray = new HongBaoSysMsgContent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1, non-null string.
     */
    public String hongbaoid;

    public int hongbaotype;

    public int subtype;

    /**
     * Field 4, non-null string.
     */
    public String displaytext;

    public int subhongbaotype;

    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoSysMsgContent parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream parse from the current position.
      return new HongBaoSysMsgContent().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoSysMsgContent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse. Malformed bytes throw InvalidProtocolBufferNanoException.
      return (HongBaoSysMsgContent) MessageNano.mergeFrom(new HongBaoSysMsgContent(), data);
    }

    public HongBaoSysMsgContent() {
      // The explicit super() adds nothing over the implicit call; clear() sets the defaults.
      super();
      clear();
    }

    public HongBaoSysMsgContent clear() {
      // "" rather than null keeps the equals checks from throwing.
      hongbaoid = "";
      hongbaotype = 0;
      subtype = 0;
      displaytext = "";
      subhongbaotype = 0;
      // Drops stored unknown fields.
      unknownFieldData = null;
      // The cached size is marked stale.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base count covers unknown fields and extensions.
      int size = super.computeSerializedSize();
      if (!hongbaoid.equals("")) {
        // hongbaoid "ab" costs 4 bytes: 1 tag, 1 length and 2 content.
        size += CodedOutputByteBufferNano.computeStringSize(1, hongbaoid);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, hongbaotype);
      }
      if (subtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, subtype);
      }
      if (!displaytext.equals("")) {
        // displaytext is sized by its UTF-8 length, so a 3-char text of 3-byte characters costs 1
        // + 1 + 9 = 11.
        size += CodedOutputByteBufferNano.computeStringSize(4, displaytext);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, subhongbaotype);
      }
      // Matches writeTo exactly.
      return size;
    }

    @Override
    public HongBaoSysMsgContent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag loop. A later value overwrites an earlier one.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // End of input.
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2: hongbaoid.
          case 10: {
            hongbaoid = input.readString();
            break;
          }
          case 16: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 24: {
            subtype = input.readUInt32();
            break;
          }
          // 34 = (4 << 3) | 2: displaytext.
          case 34: {
            displaytext = input.readString();
            break;
          }
          // 40 = (5 << 3) | 0: subhongbaotype.
          case 40: {
            subhongbaotype = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields 1 to 5 in order, each skipped when it holds its default.
      if (!hongbaoid.equals("")) {
        output.writeString(1, hongbaoid);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(2, hongbaotype);
      }
      if (subtype != 0) {
        output.writeUInt32(3, subtype);
      }
      if (!displaytext.equals("")) {
        output.writeString(4, displaytext);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(5, subhongbaotype);
      }
      // Unknown fields are written last.
      super.writeTo(output);
    }
  }

  /**
   * Pair of a uint32 amount (field 1) and a wishing string (field 2). It is used as the element
   * type of HongBaoConfig.wishingConfigList.
   */
  public static final class HongBaoWishingConfig extends
      ExtendableMessageNano<HongBaoWishingConfig> {

    /**
     * Shared empty-array holder; HongBaoConfig.clear relies on emptyArray() for its empty list.
     */
    private static volatile HongBaoWishingConfig[] _emptyArray;

    public static HongBaoWishingConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new HongBaoWishingConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1, uint32 in an int.
     */
    public int amount;

    /**
     * Field 2, kept non-null.
     */
    public String wishing;

    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoWishingConfig parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream parse.
      return new HongBaoWishingConfig().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoWishingConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse.
      return (HongBaoWishingConfig) MessageNano.mergeFrom(new HongBaoWishingConfig(), data);
    }

    public HongBaoWishingConfig() {
      // clear() after the implicit base construction sets both fields.
      super();
      clear();
    }

    public HongBaoWishingConfig clear() {
      amount = 0;
      wishing = "";
      // Drops unknown fields.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (amount != 0) {
        // amount 50 costs 2 bytes; 500 costs 3.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, amount);
      }
      if (!wishing.equals("")) {
        // For the wishing "ok": 1 + 1 + 2 = 4.
        size += CodedOutputByteBufferNano.computeStringSize(2, wishing);
      }
      // The value computeMessageSize in HongBaoConfig adds to, for each entry, along with the tag
      // and length.
      return size;
    }

    @Override
    public HongBaoWishingConfig mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag loop over two fields. Later values overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are preserved. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = (1 << 3) | 0: amount.
          case 8: {
            amount = input.readUInt32();
            break;
          }
          // 18 = (2 << 3) | 2: wishing.
          case 18: {
            wishing = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes only non-default fields, as counted by computeSerializedSize.
      if (amount != 0) {
        output.writeUInt32(1, amount);
      }
      if (!wishing.equals("")) {
        output.writeString(2, wishing);
      }
      // Unknown fields follow.
      super.writeTo(output);
    }
  }
  /**
   * Twelve fields numbered 1 to 12, including a repeated ItilHBCorpInviteStepItem list (field 5)
   * and repeated raw byte arrays (field 7). mergeFrom uses a fall-through default branch instead
   * of an explicit return.
   */
  public static final class ItilHBExtra extends ExtendableMessageNano<ItilHBExtra>
  {
    /**
     * Lazily created shared empty array.
     */
    private static volatile ItilHBExtra[] _emptyArray;
    public byte[] itilbuttonwording;
    public byte[] inviteWording;
    public int itilhbamounttype;
    /**
     * Byte arrays for an ordered set of entries; null entries are skipped in both size and write.
     */
    public byte[] corpinviteInvitecorpWording;
    /**
     * Field 5, repeated nested messages, appended across runs.
     */
    public ItilHBCorpInviteStepItem[] corpinviteStepItem;
    public int srctype;
    /**
     * Field 7, repeated bytes. Each entry is its own length-delimited field with its own tag.
     */
    public byte[][] wxheadurl;
    /**
     * Field 8, uint64.
     */
    public long departMainpartyid;
    public byte[] departInvitewording;
    public byte[] fullrecvwording;
    /**
     * Field 11, uint32.
     */
    public int statusCode;
    public byte[] itilheaderwording;
    
    public static ItilHBExtra[] emptyArray()
    {
      // Fast path without the lock.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          // Re-check with the lock held.
          if (_emptyArray == null) {
            _emptyArray = new ItilHBExtra[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBExtra()
    {
      // The constructor resets through clear().
      clear();
    }
    
    public ItilHBExtra clear()
    {
      this.itilbuttonwording = WireFormatNano.EMPTY_BYTES;
      this.inviteWording = WireFormatNano.EMPTY_BYTES;
      this.itilhbamounttype = 0;
      this.corpinviteInvitecorpWording = WireFormatNano.EMPTY_BYTES;
      // Empty list from the nested type's shared array.
      this.corpinviteStepItem = ItilHBCorpInviteStepItem.emptyArray();
      this.srctype = 0;
      // The shared empty array of byte arrays.
      this.wxheadurl = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.departMainpartyid = 0L;
      this.departInvitewording = WireFormatNano.EMPTY_BYTES;
      this.fullrecvwording = WireFormatNano.EMPTY_BYTES;
      this.statusCode = 0;
      this.itilheaderwording = WireFormatNano.EMPTY_BYTES;
      // Unknown fields are discarded.
      this.unknownFieldData = null;
      // The cached size is marked stale.
      this.cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Byte fields are skipped when zero-length, since Arrays.equals compares contents.
      if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.itilbuttonwording);
      }
      if (!Arrays.equals(this.inviteWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.inviteWording);
      }
      // Field 3 is int32, so a negative value is written as ten value bytes.
      if (this.itilhbamounttype != 0) {
        output.writeInt32(3, this.itilhbamounttype);
      }
      if (!Arrays.equals(this.corpinviteInvitecorpWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.corpinviteInvitecorpWording);
      }
      // Each non-null step item is written under field 5 as a length-delimited message.
      if ((this.corpinviteStepItem != null) && (this.corpinviteStepItem.length > 0)) {
        for (int i = 0; i < this.corpinviteStepItem.length; i++)
        {
          ItilHBCorpInviteStepItem item = this.corpinviteStepItem[i];
          if (item != null) {
            output.writeMessage(5, item);
          }
        }
      }
      if (this.srctype != 0) {
        output.writeUInt32(6, this.srctype);
      }
      // Each non-null byte array becomes its own field-7 entry.
      if ((this.wxheadurl != null) && (this.wxheadurl.length > 0)) {
        for (int i = 0; i < this.wxheadurl.length; i++)
        {
          byte[] bytes = this.wxheadurl[i];
          if (bytes != null) {
            output.writeBytes(7, bytes);
          }
        }
      }
      if (this.departMainpartyid != 0L) {
        output.writeUInt64(8, this.departMainpartyid);
      }
      if (!Arrays.equals(this.departInvitewording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.departInvitewording);
      }
      if (!Arrays.equals(this.fullrecvwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.fullrecvwording);
      }
      if (this.statusCode != 0) {
        output.writeUInt32(11, this.statusCode);
      }
      if (!Arrays.equals(this.itilheaderwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.itilheaderwording);
      }
      // Unknown fields are written after field 12.
      super.writeTo(output);
    }
    
    public int computeSerializedSize()
    {
      // i and j take turns as the running total: each step reads one and writes the other, so the
      // final return value is whichever was written last.
      int i = super.computeSerializedSize();
      if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        // A 6-byte itilbuttonwording costs 1 + 1 + 6 = 8.
        i += CodedOutputByteBufferNano.computeBytesSize(1, this.itilbuttonwording);
      }
      if (!Arrays.equals(this.inviteWording, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(2, this.inviteWording);
      }
      if (this.itilhbamounttype != 0) {
        // itilhbamounttype 1 costs 2 bytes; -1 costs 11.
        i += CodedOutputByteBufferNano.computeInt32Size(3, this.itilhbamounttype);
      }
      if (!Arrays.equals(this.corpinviteInvitecorpWording, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(4, this.corpinviteInvitecorpWording);
      }
      // j holds the total while the step-item loop runs, so a null or empty list passes the total
      // through unchanged.
      int j = i;
      if (this.corpinviteStepItem != null) {
        // Loop without a condition: the break below ends it once index reaches the length.
        for (int index = 0;; index++)
        {
          // Before the bounds check, j is set to the running total, so it holds the full sum when
          // the loop breaks.
          j = i;
          if (index >= this.corpinviteStepItem.length) {
            break;
          }
          ItilHBCorpInviteStepItem item = this.corpinviteStepItem[index];
          j = i;
          // Null items add nothing, matching writeTo.
          if (item != null) {
            j = i + CodedOutputByteBufferNano.computeMessageSize(5, item);
          }
          // The running total moves back to i for the next iteration.
          i = j;
        }
      }
      if (this.srctype != 0) {
        // srctype is added to j, the total after the item loop.
        j += CodedOutputByteBufferNano.computeUInt32Size(6, this.srctype);
      }
      // i takes the total, so a null or empty wxheadurl leaves it unchanged.
      i = j;
      if (this.wxheadurl != null)
      {
        i = j;
        if (this.wxheadurl.length > 0)
        {
          // Byte arrays are sized without tags first, and tags are added once at the end.
          int dataSize = 0;
          int dataCount = 0;
          for (int index = 0;; index++)
          {
            // Holds the pre-loop total until the line after the loop overwrites it.
            i = j;
            if (index >= this.wxheadurl.length) {
              break;
            }
            byte[] bytes = this.wxheadurl[index];
            // i is reused briefly as the running dataSize inside the loop.
            i = dataSize;
            int n = dataCount;
            if (bytes != null)
            {
              n = dataCount + 1;
              // computeBytesSizeNoTag is the length varint plus the content: 10 bytes give 11.
              i = dataSize + CodedOutputByteBufferNano.computeBytesSizeNoTag(bytes);
            }
            dataSize = i;
            dataCount = n;
          }
          // one tag byte per non-null element
          i = j + dataSize + dataCount * 1;
        }
      }
      // From here, each optional field adds to the other variable in turn.
      j = i;
      if (this.departMainpartyid != 0L) {
        // departMainpartyid 1 costs 2 bytes; a negative long costs 11.
        j = i + CodedOutputByteBufferNano.computeUInt64Size(8, this.departMainpartyid);
      }
      i = j;
      if (!Arrays.equals(this.departInvitewording, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(9, this.departInvitewording);
      }
      j = i;
      if (!Arrays.equals(this.fullrecvwording, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(10, this.fullrecvwording);
      }
      i = j;
      if (this.statusCode != 0) {
        // statusCode is unsigned, so a negative int costs 1 + 5 = 6.
        i = j + CodedOutputByteBufferNano.computeUInt32Size(11, this.statusCode);
      }
      j = i;
      if (!Arrays.equals(this.itilheaderwording, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(12, this.itilheaderwording);
      }
      // j holds the final sum after field 12. It must equal writeTo's output.
      return j;
    }
    
    public ItilHBExtra mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Endless loop left only through the return in case 0.
      for (;;)
      {
        // The tag is read into i: field number << 3 | wire type.
        int i = input.readTag();
        switch (i)
        {
        // Unknown tags are stored. A false return (an end-group tag) falls through into case 0 and
        // returns.
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        // End of input or a fall-through from an unstorable tag.
        case 0: 
          return this;
        // 10 = (1 << 3) | 2: itilbuttonwording.
        case 10: 
          this.itilbuttonwording = input.readBytes();
          break;
        case 18: 
          this.inviteWording = input.readBytes();
          break;
        // 24 = (3 << 3) | 0: itilhbamounttype.
        case 24: 
          this.itilhbamounttype = input.readInt32();
          break;
        case 34: 
          this.corpinviteInvitecorpWording = input.readBytes();
          break;
        // 42 = (5 << 3) | 2: a run of step items, appended after existing ones.
        case 42: 
        {
          // j first holds the run length counted by getRepeatedFieldArrayLength, then is reused as
          // the write index.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int length = this.corpinviteStepItem == null ? 0 : this.corpinviteStepItem.length;
          // Sized for the old items plus this run; for example, 1 old and 2 new give 3 slots.
          ItilHBCorpInviteStepItem[] items = new ItilHBCorpInviteStepItem[length + j];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.corpinviteStepItem, 0, items, 0, length);
            j = length;
          }
          // Each non-final item is read, then the next tag-42 of the run is consumed.
          while (j < items.length - 1)
          {
            items[j] = new ItilHBCorpInviteStepItem();
            input.readMessage(items[j]);
            input.readTag();
            j++;
          }
          // The last item is read without consuming a tag, leaving the next one for the outer
          // loop.
          items[j] = new ItilHBCorpInviteStepItem();
          input.readMessage(items[j]);
          this.corpinviteStepItem = items;
          break;
        }
        case 48: 
          this.srctype = input.readUInt32();
          break;
        // 58 = (7 << 3) | 2: a run of wxheadurl byte arrays.
        case 58: 
        {
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int length = this.wxheadurl == null ? 0 : this.wxheadurl.length;
          // The new array holds the old entries followed by the run.
          byte[][] bytes = new byte[length + j][];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.wxheadurl, 0, bytes, 0, length);
            j = length;
          }
          // Each non-final entry is read, then the following tag-58 is consumed.
          while (j < bytes.length - 1)
          {
            bytes[j] = input.readBytes();
            input.readTag();
            j++;
          }
          // The last entry is read without a readTag.
          bytes[j] = input.readBytes();
          this.wxheadurl = bytes;
          break;
        }
        // 64 = (8 << 3) | 0: departMainpartyid.
        case 64: 
          this.departMainpartyid = input.readUInt64();
          break;
        case 74: 
          this.departInvitewording = input.readBytes();
          break;
        case 82: 
          this.fullrecvwording = input.readBytes();
          break;
        // 88 = (11 << 3) | 0: statusCode.
        case 88: 
          this.statusCode = input.readUInt32();
          break;
        // 98 = (12 << 3) | 2: the last case. Without a break it leaves the switch anyway and the
        // loop continues.
        case 98: 
          this.itilheaderwording = input.readBytes();
        }
      }
    }
    
    public static ItilHBExtra parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse. The cast narrows the generic result.
      return (ItilHBExtra)MessageNano.mergeFrom(new ItilHBExtra(), data);
    }
    
    public static ItilHBExtra parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Stream parse.
      return new ItilHBExtra().mergeFrom(input);
    }
    
    /**
     * Nested message with two byte fields (1 and 2) and a uint32 checked (field 3). It is used as
     * the element type of ItilHBExtra.corpinviteStepItem.
     */
    public static final class ItilHBCorpInviteStepItem
      extends ExtendableMessageNano<ItilHBCorpInviteStepItem>
    {
      /**
       * Shared zero-length array, created on first request.
       */
      private static volatile ItilHBCorpInviteStepItem[] _emptyArray;
      public byte[] title;
      public byte[] subtitle;
      /**
       * Field 3, uint32.
       */
      public int checked;
      
      public static ItilHBCorpInviteStepItem[] emptyArray()
      {
        // Fast path.
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK)
          {
            // Re-check under the lock.
            if (_emptyArray == null) {
              _emptyArray = new ItilHBCorpInviteStepItem[0];
            }
          }
        }
        return _emptyArray;
      }
      
      public ItilHBCorpInviteStepItem()
      {
        // The constructor resets through clear().
        clear();
      }
      
      public ItilHBCorpInviteStepItem clear()
      {
        this.title = WireFormatNano.EMPTY_BYTES;
        this.subtitle = WireFormatNano.EMPTY_BYTES;
        this.checked = 0;
        // Drops unknown fields.
        this.unknownFieldData = null;
        // Stale size marker.
        this.cachedSize = -1;
        return this;
      }
      
      public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
      {
        // Zero-length title or subtitle arrays are skipped.
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.title);
        }
        if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.subtitle);
        }
        if (this.checked != 0) {
          output.writeUInt32(3, this.checked);
        }
        // Unknown fields trail the three known fields.
        super.writeTo(output);
      }
      
      public int computeSerializedSize()
      {
        // i and j alternate as the running total, ending in j.
        int i = super.computeSerializedSize();
        int j = i;
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          // A 4-byte title costs 1 + 1 + 4 = 6.
          j = i + CodedOutputByteBufferNano.computeBytesSize(1, this.title);
        }
        i = j;
        if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
          i = j + CodedOutputByteBufferNano.computeBytesSize(2, this.subtitle);
        }
        j = i;
        if (this.checked != 0) {
          // checked 1 costs 2 bytes.
          j = i + CodedOutputByteBufferNano.computeUInt32Size(3, this.checked);
        }
        // Must equal writeTo's byte count.
        return j;
      }
      
      public ItilHBCorpInviteStepItem mergeFrom(CodedInputByteBufferNano input)
        throws IOException
      {
        // Tag loop, left only through a return.
        for (;;)
        {
          int i = input.readTag();
          switch (i)
          {
          // Unknown tags are stored. A false return falls through to case 0.
          default: 
            if (super.storeUnknownField(input, i)) {
              break;
            }
          case 0: 
            return this;
          // 10 = (1 << 3) | 2: title.
          case 10: 
            this.title = input.readBytes();
            break;
          case 18: 
            this.subtitle = input.readBytes();
            break;
          // 24 = (3 << 3) | 0. This is the last case, so it leaves the switch without a break.
          case 24: 
            this.checked = input.readUInt32();
          }
        }
      }
      
      public static ItilHBCorpInviteStepItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
      {
        // Whole-array parse.
        return (ItilHBCorpInviteStepItem)MessageNano.mergeFrom(new ItilHBCorpInviteStepItem(), data);
      }
      
      public static ItilHBCorpInviteStepItem parseFrom(CodedInputByteBufferNano input)
        throws IOException
      {
        // Stream parse.
        return new ItilHBCorpInviteStepItem().mergeFrom(input);
      }
    }
  }
  
  /**
   * Four fields: an int32 memberType (1), a uint64 vid (2), a phone string (3) and unionid bytes
   * (4). Nothing in this class checks memberType against the two constants declared here.
   */
  public static final class ItilHBInviteMember
    extends ExtendableMessageNano<ItilHBInviteMember>
  {
    /**
     * Plain ints inside the class.
     */
    public static final int WeChatContact = 1;
    public static final int AddressBookContact = 2;
    /**
     * Shared empty array for ItilHBInviteMemberList.clear.
     */
    private static volatile ItilHBInviteMember[] _emptyArray;
    public int memberType;
    /**
     * Field 2, uint64.
     */
    public long vid;
    /**
     * Field 3, must stay non-null for the equals checks.
     */
    public String phone;
    /**
     * Field 4, bytes; zero-length means absent.
     */
    public byte[] unionid;
    
    public static ItilHBInviteMember[] emptyArray()
    {
      if (_emptyArray == null) {
        // Fast path.
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          // Locked re-check.
          if (_emptyArray == null) {
            _emptyArray = new ItilHBInviteMember[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBInviteMember()
    {
      // The constructor resets through clear().
      clear();
    }
    
    public ItilHBInviteMember clear()
    {
      this.memberType = 0;
      this.vid = 0L;
      this.phone = "";
      this.unionid = WireFormatNano.EMPTY_BYTES;
      // Unknown fields are dropped.
      this.unknownFieldData = null;
      // Stale size marker.
      this.cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // memberType is int32, so a negative value costs ten value bytes.
      if (this.memberType != 0) {
        output.writeInt32(1, this.memberType);
      }
      if (this.vid != 0L) {
        output.writeUInt64(2, this.vid);
      }
      if (!this.phone.equals("")) {
        output.writeString(3, this.phone);
      }
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.unionid);
      }
      // Unknown fields follow field 4.
      super.writeTo(output);
    }
    
    public int computeSerializedSize()
    {
      // i and j swap roles as each optional field is added.
      int i = super.computeSerializedSize();
      int j = i;
      if (this.memberType != 0) {
        // memberType 2 costs 2 bytes.
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.memberType);
      }
      i = j;
      if (this.vid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
      }
      j = i;
      if (!this.phone.equals("")) {
        // An 11-character ASCII phone costs 1 + 1 + 11 = 13.
        j = i + CodedOutputByteBufferNano.computeStringSize(3, this.phone);
      }
      i = j;
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(4, this.unionid);
      }
      // The final total ends in i after field 4.
      return i;
    }
    
    public ItilHBInviteMember mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Tag loop.
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        // Unknown tags are kept. A false return falls into case 0 and returns.
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // 8 = (1 << 3) | 0: memberType.
        case 8: 
          this.memberType = input.readInt32();
          break;
        // 16 = (2 << 3) | 0: vid.
        case 16: 
          this.vid = input.readUInt64();
          break;
        // 26 = (3 << 3) | 2: phone.
        case 26: 
          this.phone = input.readString();
          break;
        // 34 = (4 << 3) | 2: unionid. This is the last case, so no break is needed.
        case 34: 
          this.unionid = input.readBytes();
        }
      }
    }
    
    public static ItilHBInviteMember parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse.
      return (ItilHBInviteMember)MessageNano.mergeFrom(new ItilHBInviteMember(), data);
    }
    
    public static ItilHBInviteMember parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Stream parse.
      return new ItilHBInviteMember().mergeFrom(input);
    }
  }
  
  /**
   * Wraps a single repeated ItilHBInviteMember list under field 1.
   */
  public static final class ItilHBInviteMemberList
    extends ExtendableMessageNano<ItilHBInviteMemberList>
  {
    /**
     * Shared empty array holder.
     */
    private static volatile ItilHBInviteMemberList[] _emptyArray;
    /**
     * Field 1, repeated. Null entries are skipped on size and write.
     */
    public ItilHBInviteMember[] memberList;
    
    public static ItilHBInviteMemberList[] emptyArray()
    {
      if (_emptyArray == null) {
        // Fast path.
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new ItilHBInviteMemberList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBInviteMemberList()
    {
      // The constructor resets through clear().
      clear();
    }
    
    public ItilHBInviteMemberList clear()
    {
      // Empty list from the member type's shared array.
      this.memberList = ItilHBInviteMember.emptyArray();
      this.unknownFieldData = null;
      // Stale size marker.
      this.cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // One length-delimited field-1 entry per non-null member.
      if ((this.memberList != null) && (this.memberList.length > 0)) {
        for (int i = 0; i < this.memberList.length; i++)
        {
          ItilHBInviteMember member = this.memberList[i];
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      // Unknown fields are written after the list.
      super.writeTo(output);
    }
    
    public int computeSerializedSize()
    {
      // i and j alternate while the loop runs, and j carries the result out.
      int i = super.computeSerializedSize();
      int j = i;
      // A null list adds nothing; an empty list breaks on the first pass.
      if (this.memberList != null) {
        for (int index = 0;; index++)
        {
          // Before the bounds check, j is set to the running total, so it holds the full sum when
          // the loop breaks.
          j = i;
          if (index >= this.memberList.length) {
            break;
          }
          ItilHBInviteMember member = this.memberList[index];
          j = i;
          // Null members are skipped, matching writeTo.
          if (member != null) {
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
          i = j;
        }
      }
      // Must equal writeTo's output length.
      return j;
    }
    
    public ItilHBInviteMemberList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Tag loop.
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        // Unknown tags are stored. A false return falls through to case 0 and returns.
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // 10 = (1 << 3) | 2: a run of members, appended to any already present.
        case 10: 
        {
          // The run length comes first; j is then reused as the write index.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int length = this.memberList == null ? 0 : this.memberList.length;
          ItilHBInviteMember[] members = new ItilHBInviteMember[length + j];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.memberList, 0, members, 0, length);
            j = length;
          }
          // Each non-final member is read, then the next tag-10 is consumed.
          while (j < members.length - 1)
          {
            members[j] = new ItilHBInviteMember();
            input.readMessage(members[j]);
            input.readTag();
            j++;
          }
          // The last member is read without consuming a tag.
          members[j] = new ItilHBInviteMember();
          input.readMessage(members[j]);
          this.memberList = members;
        }
        }
      }
    }
    
    public static ItilHBInviteMemberList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse.
      return (ItilHBInviteMemberList)MessageNano.mergeFrom(new ItilHBInviteMemberList(), data);
    }
    
    public static ItilHBInviteMemberList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Stream parse.
      return new ItilHBInviteMemberList().mergeFrom(input);
    }
  }
  /**
   * Two-field message holding a uint64 vid and a uint32 yearcnt.
   */
  public final static class RecvHongBaoRankItem extends
        ExtendableMessageNano<RecvHongBaoRankItem> {

      /**
       * Shared empty array, created lazily.
       */
      private static volatile RecvHongBaoRankItem[] _emptyArray;
      public static RecvHongBaoRankItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  // Re-check under the lock.
                  if (_emptyArray == null) {
                      _emptyArray = new RecvHongBaoRankItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      // uint64 vid = 1;
      public long vid;

      // uint32 yearcnt = 2;
      public int yearcnt;

      public RecvHongBaoRankItem() {
          // The constructor resets through clear().
          clear();
      }

      public RecvHongBaoRankItem clear() {
          vid = 0L;
          yearcnt = 0;
          // Unknown fields from earlier parses are removed.
          unknownFieldData = null;
          // Stale size marker.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Each field is written only when non-zero, matching computeSerializedSize.
          if (vid != 0L) {
              output.writeUInt64(1, vid);
          }
          if (yearcnt != 0) {
              output.writeUInt32(2, yearcnt);
          }
          // Unknown fields come last.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Base bytes first.
          int size = super.computeSerializedSize();
          if (vid != 0L) {
              // vid 1 costs 2 bytes; a negative long costs 11.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt64Size(1, vid);
          }
          if (yearcnt != 0) {
              // yearcnt 3 costs 2 bytes.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(2, yearcnt);
          }
          // Must match writeTo.
          return size;
      }

      @Override
      public RecvHongBaoRankItem mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          // Tag loop. Later values overwrite.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unknown tags are preserved. An end-group tag returns.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // 8 = (1 << 3) | 0: vid.
                  case 8: {
                      this.vid = input.readUInt64();
                      break;
                  }
                  // 16 = (2 << 3) | 0: yearcnt.
                  case 16: {
                      this.yearcnt = input.readUInt32();
                      break;
                  }
              }
          }
      }

      public static RecvHongBaoRankItem parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Whole-array parse.
          return MessageNano.mergeFrom(new RecvHongBaoRankItem(), data);
      }

      public static RecvHongBaoRankItem parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Stream parse.
          return new RecvHongBaoRankItem().mergeFrom(input);
      }
  }

  /**
   * Wrapper for a single repeated ItilHongBaoRankItem list under field 1.
   */
  public final static class ItilHongBaoRankList extends
        ExtendableMessageNano<ItilHongBaoRankList> {

      /**
       * Shared empty array holder.
       */
      private static volatile ItilHongBaoRankList[] _emptyArray;
      public static ItilHongBaoRankList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  // Locked re-check.
                  if (_emptyArray == null) {
                      _emptyArray = new ItilHongBaoRankList[0];
                  }
              }
          }
          return _emptyArray;
      }

      // repeated .ItilHongBaoRankItem ranklist = 1;
      public ItilHongBaoRankItem[] ranklist;

      public ItilHongBaoRankList() {
          // The constructor resets through clear().
          clear();
      }

      public ItilHongBaoRankList clear() {
          // Empty list from the element type's shared array.
          ranklist = ItilHongBaoRankItem.emptyArray();
          unknownFieldData = null;
          // Stale size marker.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Each non-null item becomes its own field-1 entry.
          if (ranklist != null && ranklist.length > 0) {
              for (int i = 0; i < ranklist.length; i++) {
                  ItilHongBaoRankItem element = ranklist[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          // Unknown fields are written after the list.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Base bytes first.
          int size = super.computeSerializedSize();
          if (ranklist != null && ranklist.length > 0) {
              for (int i = 0; i < ranklist.length; i++) {
                  ItilHongBaoRankItem element = ranklist[i];
                  // The null check matches writeTo, so skipped items add nothing.
                  if (element != null) {
                      size += com.google.protobuf.nano.CodedOutputByteBufferNano
                              .computeMessageSize(1, element);
                  }
              }
          }
          // Must equal writeTo's output length.
          return size;
      }

      @Override
      public ItilHongBaoRankList mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          // Tag loop.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unknown tags are stored. An end-group tag returns.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // 10 = (1 << 3) | 2: a run of rank items, appended to existing ones.
                  case 10: {
                      int arrayLength = com.google.protobuf.nano.WireFormatNano
                              .getRepeatedFieldArrayLength(input, 10);
                      // i starts at the old length, so the loop below fills only the new slots.
                      int i = ranklist == null ? 0 : ranklist.length;
                      ItilHongBaoRankItem[] newArray = new ItilHongBaoRankItem[i
                              + arrayLength];
                      if (i != 0) {
                          java.lang.System.arraycopy(ranklist, 0, newArray, 0, i);
                      }
                      // Each non-final item is read, then the next tag-10 is consumed.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ItilHongBaoRankItem();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // The last item is read without a readTag.
                      newArray[i] = new ItilHongBaoRankItem();
                      input.readMessage(newArray[i]);
                      ranklist = newArray;
                      break;
                  }
              }
          }
      }

      public static ItilHongBaoRankList parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Whole-array parse.
          return MessageNano.mergeFrom(new ItilHongBaoRankList(), data);
      }

      public static ItilHongBaoRankList parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Stream parse.
          return new ItilHongBaoRankList().mergeFrom(input);
      }
  }

  /**
   * Rank entry: one HBUserItem (field 1), a repeated HBUserItem list (field 2), a uint64 amount, a
   * uint32 showtype and showwording bytes. It appears in GetItilHongBaoRankingListItem and
   * ItilHongBaoRankList.
   */
  public final static class ItilHongBaoRankItem extends
        ExtendableMessageNano<ItilHongBaoRankItem> {

      /**
       * Shared empty array, used by both containers' clear methods.
       */
      private static volatile ItilHongBaoRankItem[] _emptyArray;
      public static ItilHongBaoRankItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  // Re-check under the lock.
                  if (_emptyArray == null) {
                      _emptyArray = new ItilHongBaoRankItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      // .HBUserItem user = 1;
      public HBUserItem user;

      // repeated .HBUserItem inviteusers = 2;
      public HBUserItem[] inviteusers;

      // uint64 amount = 3;
      public long amount;

      // uint32 showtype = 4;
      public int showtype;

      // bytes showwording = 5;
      public byte[] showwording;

      public ItilHongBaoRankItem() {
          // The constructor resets through clear().
          clear();
      }

      public ItilHongBaoRankItem clear() {
          // Null user means absent.
          user = null;
          // Empty invite list from HBUserItem's shared array.
          inviteusers = HBUserItem.emptyArray();
          amount = 0L;
          showtype = 0;
          showwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          // Unknown fields are dropped.
          unknownFieldData = null;
          // Stale size marker.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // user is written only when set.
          if (user != null) {
              output.writeMessage(1, user);
          }
          // Each non-null invitee becomes its own field-2 entry.
          if (inviteusers != null && inviteusers.length > 0) {
              for (int i = 0; i < inviteusers.length; i++) {
                  HBUserItem element = inviteusers[i];
                  if (element != null) {
                      output.writeMessage(2, element);
                  }
              }
          }
          if (amount != 0L) {
              output.writeUInt64(3, amount);
          }
          if (showtype != 0) {
              output.writeUInt32(4, showtype);
          }
          // Zero-length showwording is treated as absent.
          if (!java.util.Arrays.equals(showwording,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(5, showwording);
          }
          // Unknown fields trail field 5.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Base bytes first.
          int size = super.computeSerializedSize();
          if (user != null) {
              // A 12-byte user costs 1 + 1 + 12 = 14.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeMessageSize(1, user);
          }
          if (inviteusers != null && inviteusers.length > 0) {
              for (int i = 0; i < inviteusers.length; i++) {
                  HBUserItem element = inviteusers[i];
                  // Null invitees are skipped, matching writeTo.
                  if (element != null) {
                      size += com.google.protobuf.nano.CodedOutputByteBufferNano
                              .computeMessageSize(2, element);
                  }
              }
          }
          if (amount != 0L) {
              // amount 1000 costs 1 + 2 = 3.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt64Size(3, amount);
          }
          if (showtype != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(4, showtype);
          }
          if (!java.util.Arrays.equals(showwording,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(5, showwording);
          }
          // Must equal writeTo's byte count, used by the parents' length prefixes.
          return size;
      }

      @Override
      public ItilHongBaoRankItem mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          // Tag loop. user merges, inviteusers appends, and scalars overwrite.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unknown tags are stored. An end-group tag returns.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // 10 = (1 << 3) | 2: user, created on first sight and merged into afterwards.
                  case 10: {
                      if (user == null) {
                          user = new HBUserItem();
                      }
                      input.readMessage(user);
                      break;
                  }
                  // 18 = (2 << 3) | 2: a run of invitees.
                  case 18: {
                      int arrayLength = com.google.protobuf.nano.WireFormatNano
                              .getRepeatedFieldArrayLength(input, 18);
                      // Appends after the existing invitees.
                      int i = inviteusers == null ? 0 : inviteusers.length;
                      HBUserItem[] newArray = new HBUserItem[i + arrayLength];
                      if (i != 0) {
                          java.lang.System
                                  .arraycopy(inviteusers, 0, newArray, 0, i);
                      }
                      // Each non-final invitee is read, then the next tag-18 is consumed.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new HBUserItem();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // The last invitee is read without consuming a tag.
                      newArray[i] = new HBUserItem();
                      input.readMessage(newArray[i]);
                      inviteusers = newArray;
                      break;
                  }
                  // 24 = (3 << 3) | 0: amount.
                  case 24: {
                      this.amount = input.readUInt64();
                      break;
                  }
                  case 32: {
                      this.showtype = input.readUInt32();
                      break;
                  }
                  // 42 = (5 << 3) | 2: showwording.
                  case 42: {
                      this.showwording = input.readBytes();
                      break;
                  }
              }
          }
      }

      public static ItilHongBaoRankItem parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Whole-array parse.
          return MessageNano.mergeFrom(new ItilHongBaoRankItem(), data);
      }

      public static ItilHongBaoRankItem parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Stream parse.
          return new ItilHongBaoRankItem().mergeFrom(input);
      }
  }

  /**
   * Six fields: three strings, two byte arrays and one int32 tickettype (field 6).
   */
  public final static class LiShiMsgContent extends
        ExtendableMessageNano<LiShiMsgContent> {

      /**
       * Shared empty array holder.
       */
      private static volatile LiShiMsgContent[] _emptyArray;
      public static LiShiMsgContent[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  // Locked re-check.
                  if (_emptyArray == null) {
                      _emptyArray = new LiShiMsgContent[0];
                  }
              }
          }
          return _emptyArray;
      }

      // string hongbaoid = 1;
      public String hongbaoid;

      // bytes hbticket = 2;
      public byte[] hbticket;

      // string url = 3;
      public String url;

      // bytes wishing = 4;
      public byte[] wishing;

      // string lishiconfigid = 5;
      public String lishiconfigid;

      // int32 tickettype = 6;
      public int tickettype;

      public LiShiMsgContent() {
          // The constructor resets through clear().
          clear();
      }

      public LiShiMsgContent clear() {
          // Strings start as "" so the equals checks cannot throw.
          hongbaoid = "";
          hbticket = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          url = "";
          wishing = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          lishiconfigid = "";
          tickettype = 0;
          // Unknown fields are removed.
          unknownFieldData = null;
          // Stale size marker.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Fields 1 to 6 in order, each skipped at its default.
          if (!hongbaoid.equals("")) {
              output.writeString(1, hongbaoid);
          }
          if (!java.util.Arrays.equals(hbticket,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(2, hbticket);
          }
          if (!url.equals("")) {
              output.writeString(3, url);
          }
          if (!java.util.Arrays.equals(wishing,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(4, wishing);
          }
          if (!lishiconfigid.equals("")) {
              output.writeString(5, lishiconfigid);
          }
          // tickettype is int32, so a negative value is written as ten value bytes.
          if (tickettype != 0) {
              output.writeInt32(6, tickettype);
          }
          // Unknown fields follow.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Base bytes first.
          int size = super.computeSerializedSize();
          if (!hongbaoid.equals("")) {
              // hongbaoid "abc" costs 5 bytes.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(1, hongbaoid);
          }
          if (!java.util.Arrays.equals(hbticket,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(2, hbticket);
          }
          if (!url.equals("")) {
              // A 40-character ASCII url costs 1 + 1 + 40 = 42.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(3, url);
          }
          if (!java.util.Arrays.equals(wishing,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(4, wishing);
          }
          if (!lishiconfigid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(5, lishiconfigid);
          }
          if (tickettype != 0) {
              // tickettype -1 costs 11 bytes; 2 costs 2.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeInt32Size(6, tickettype);
          }
          // Must match writeTo.
          return size;
      }

      @Override
      public LiShiMsgContent mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          // Tag loop. Later values overwrite.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unknown tags are preserved. An end-group tag returns.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // 10 = field 1, string.
                  case 10: {
                      this.hongbaoid = input.readString();
                      break;
                  }
                  case 18: {
                      this.hbticket = input.readBytes();
                      break;
                  }
                  // 26 = (3 << 3) | 2: url.
                  case 26: {
                      this.url = input.readString();
                      break;
                  }
                  case 34: {
                      this.wishing = input.readBytes();
                      break;
                  }
                  // 42 = (5 << 3) | 2: lishiconfigid.
                  case 42: {
                      this.lishiconfigid = input.readString();
                      break;
                  }
                  // 48 = (6 << 3) | 0: tickettype as int32.
                  case 48: {
                      this.tickettype = input.readInt32();
                      break;
                  }
              }
          }
      }

      public static LiShiMsgContent parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Whole-array parse.
          return MessageNano.mergeFrom(new LiShiMsgContent(), data);
      }

      public static LiShiMsgContent parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Stream parse.
          return new LiShiMsgContent().mergeFrom(input);
      }
  }

  /**
   * Ten fields: eight strings, two uint32 values and errmsg bytes, numbered 1 to 10.
   */
  public final static class WWGenHongBaoResult extends
        ExtendableMessageNano<WWGenHongBaoResult> {

      /**
       * Shared empty array holder.
       */
      private static volatile WWGenHongBaoResult[] _emptyArray;
      public static WWGenHongBaoResult[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  // Re-check under the lock.
                  if (_emptyArray == null) {
                      _emptyArray = new WWGenHongBaoResult[0];
                  }
              }
          }
          return _emptyArray;
      }

      // string hongbaoid = 1;
      public String hongbaoid;

      // string reqkey = 2;
      public String reqkey;

      // string extend = 3;
      public String extend;

      // string noncestr = 4;
      public String noncestr;

      // string parterid = 5;
      public String parterid;

      // uint32 timestamp = 6;
      public int timestamp;

      // string sign = 7;
      public String sign;

      // string openid = 8;
      public String openid;

      // uint32 loadingtime = 9;
      public int loadingtime;

      // bytes errmsg = 10;
      public byte[] errmsg;

      public WWGenHongBaoResult() {
          // The constructor resets through clear().
          clear();
      }

      public WWGenHongBaoResult clear() {
          // Every string starts as "" so the equals checks cannot throw.
          hongbaoid = "";
          reqkey = "";
          extend = "";
          noncestr = "";
          parterid = "";
          timestamp = 0;
          sign = "";
          openid = "";
          loadingtime = 0;
          errmsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          // Unknown fields are removed.
          unknownFieldData = null;
          // Stale size marker.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Writes fields 1 to 10 in order, skipping empty strings and zero values.
          if (!hongbaoid.equals("")) {
              output.writeString(1, hongbaoid);
          }
          if (!reqkey.equals("")) {
              output.writeString(2, reqkey);
          }
          if (!extend.equals("")) {
              output.writeString(3, extend);
          }
          if (!noncestr.equals("")) {
              output.writeString(4, noncestr);
          }
          if (!parterid.equals("")) {
              output.writeString(5, parterid);
          }
          // timestamp is uint32, so values with the top bit set stay intact on the wire.
          if (timestamp != 0) {
              output.writeUInt32(6, timestamp);
          }
          if (!sign.equals("")) {
              output.writeString(7, sign);
          }
          if (!openid.equals("")) {
              output.writeString(8, openid);
          }
          if (loadingtime != 0) {
              output.writeUInt32(9, loadingtime);
          }
          // errmsg is skipped when zero-length.
          if (!java.util.Arrays.equals(errmsg,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(10, errmsg);
          }
          // Unknown fields go last.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Base bytes first.
          int size = super.computeSerializedSize();
          if (!hongbaoid.equals("")) {
              // Each string costs 1 tag + length varint + UTF-8 bytes; "id1" costs 5.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(1, hongbaoid);
          }
          if (!reqkey.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(2, reqkey);
          }
          if (!extend.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(3, extend);
          }
          if (!noncestr.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(4, noncestr);
          }
          if (!parterid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(5, parterid);
          }
          if (timestamp != 0) {
              // timestamp near 2^31 costs 1 + 5 = 6.
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(6, timestamp);
          }
          if (!sign.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(7, sign);
          }
          if (!openid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(8, openid);
          }
          if (loadingtime != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(9, loadingtime);
          }
          if (!java.util.Arrays.equals(errmsg,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(10, errmsg);
          }
          // Must equal writeTo's output length.
          return size;
      }

      @Override
      public WWGenHongBaoResult mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          // Tag loop. A repeated field overwrites.
          while (true) {
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unknown tags are stored. An end-group tag ends the message.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // Strings use tags 10, 18, 26, 34, 42, 58 and 66, that is (n << 3) | 2 for
                  // fields 1 to 5, 7 and 8.
                  case 10: {
                      this.hongbaoid = input.readString();
                      break;
                  }
                  case 18: {
                      this.reqkey = input.readString();
                      break;
                  }
                  case 26: {
                      this.extend = input.readString();
                      break;
                  }
                  case 34: {
                      this.noncestr = input.readString();
                      break;
                  }
                  case 42: {
                      this.parterid = input.readString();
                      break;
                  }
                  // 48 = (6 << 3) | 0: timestamp.
                  case 48: {
                      this.timestamp = input.readUInt32();
                      break;
                  }
                  case 58: {
                      this.sign = input.readString();
                      break;
                  }
                  case 66: {
                      this.openid = input.readString();
                      break;
                  }
                  // 72 = (9 << 3) | 0: loadingtime.
                  case 72: {
                      this.loadingtime = input.readUInt32();
                      break;
                  }
                  // 82 = (10 << 3) | 2: errmsg bytes.
                  case 82: {
                      this.errmsg = input.readBytes();
                      break;
                  }
              }
          }
      }

      public static WWGenHongBaoResult parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Whole-array parse.
          return MessageNano.mergeFrom(new WWGenHongBaoResult(), data);
      }

      public static WWGenHongBaoResult parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Stream parse.
          return new WWGenHongBaoResult().mergeFrom(input);
      }
  }
  /**
   * Implicitly public and static inside the interface. Four optional nested messages at fields 1
   * to 4, one of them a WwRichmessage.WxAppUrlMessage, whose parsing is left to that type's
   * mergeFrom.
   */
  final class WWHBSkinInfo extends
          ExtendableMessageNano<WWHBSkinInfo> {

    /**
     * Shared empty array holder.
     */
    private static volatile WwRedenvelopes.WWHBSkinInfo[] _emptyArray;

    public static WwRedenvelopes.WWHBSkinInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          // Locked re-check.
          if (_emptyArray == null) {
            _emptyArray = new WwRedenvelopes.WWHBSkinInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // .WWMaterialInfo materialInfo = 1;
    public WwRedenvelopes.WWMaterialInfo materialInfo;

    // .WxAppUrlMessage jumpwxNativeParm = 2;
    public WwRichmessage.WxAppUrlMessage jumpwxNativeParm;

    // .WWHBSkinPreviewCardInfo cardinfo = 3;
    public WwRedenvelopes.WWHBSkinPreviewCardInfo cardinfo;

    // .WxUserMaterialInfo userMaterialinfo = 4;
    public WwRedenvelopes.WxUserMaterialInfo userMaterialinfo;

    public WWHBSkinInfo() {
      // The constructor resets through clear().
      clear();
    }

    public WwRedenvelopes.WWHBSkinInfo clear() {
      // All four nested messages start null, meaning absent.
      materialInfo = null;
      jumpwxNativeParm = null;
      cardinfo = null;
      userMaterialinfo = null;
      // Unknown fields are removed.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Each nested message is written only when non-null, as field 1, 2, 3 or 4 in order.
      if (this.materialInfo != null) {
        output.writeMessage(1, this.materialInfo);
      }
      if (this.jumpwxNativeParm != null) {
        output.writeMessage(2, this.jumpwxNativeParm);
      }
      if (this.cardinfo != null) {
        output.writeMessage(3, this.cardinfo);
      }
      if (this.userMaterialinfo != null) {
        output.writeMessage(4, this.userMaterialinfo);
      }
      // Unknown fields follow.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (this.materialInfo != null) {
        // Each present child adds tag + length varint + its own size; a 30-byte child costs 32.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.materialInfo);
      }
      if (this.jumpwxNativeParm != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.jumpwxNativeParm);
      }
      if (this.cardinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.cardinfo);
      }
      if (this.userMaterialinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.userMaterialinfo);
      }
      // Must equal writeTo's output, since this size becomes the length prefix in any parent.
      return size;
    }

    @Override
    public WwRedenvelopes.WWHBSkinInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag loop. Each nested message merges into an existing instance if one is already present.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are preserved. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2: materialInfo.
          case 10: {
            if (this.materialInfo == null) {
              this.materialInfo = new WwRedenvelopes.WWMaterialInfo();
            }
            input.readMessage(this.materialInfo);
            break;
          }
          // 18 = (2 << 3) | 2: jumpwxNativeParm.
          case 18: {
            if (this.jumpwxNativeParm == null) {
              this.jumpwxNativeParm = new WwRichmessage.WxAppUrlMessage();
            }
            input.readMessage(this.jumpwxNativeParm);
            break;
          }
          // 26 = (3 << 3) | 2: cardinfo.
          case 26: {
            if (this.cardinfo == null) {
              this.cardinfo = new WwRedenvelopes.WWHBSkinPreviewCardInfo();
            }
            input.readMessage(this.cardinfo);
            break;
          }
          // 34 = (4 << 3) | 2: userMaterialinfo.
          case 34: {
            if (this.userMaterialinfo == null) {
              this.userMaterialinfo = new WwRedenvelopes.WxUserMaterialInfo();
            }
            input.readMessage(this.userMaterialinfo);
            break;
          }
        }
      }
    }

    public static WwRedenvelopes.WWHBSkinInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      // Whole-array parse.
      return MessageNano.mergeFrom(new WwRedenvelopes.WWHBSkinInfo(), data);
    }

    public static WwRedenvelopes.WWHBSkinInfo parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Stream parse.
      return new WwRedenvelopes.WWHBSkinInfo().mergeFrom(input);
    }
  }

  /**
   * Implicitly public and static. Twenty-one fields numbered 1 to 21, with two repeated ones
   * (recvinfo and tovidlist) and two nested messages (itilhbextrainfo and mInfo). Fields 16 to 21
   * have two-byte tags.
   */
  final class WWGrabHongBaoResult extends
      ExtendableMessageNano<WWGrabHongBaoResult> {

    /**
     * Shared empty array holder.
     */
    private static volatile WwRedenvelopes.WWGrabHongBaoResult[] _emptyArray;

    public static WwRedenvelopes.WWGrabHongBaoResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WwRedenvelopes.WWGrabHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 totalnum = 1;
    public int totalnum;

    // uint64 totalamount = 2;
    public long totalamount;

    // repeated .HongBaoRecvInfo recvinfo = 3;
    public HongBaoRecvInfo[] recvinfo;

    // uint32 status = 4;
    public int status;

    // bytes wishing = 5;
    public byte[] wishing;

    // uint64 sendervid = 6;
    public long sendervid;

    // uint32 hongbaotype = 7;
    public int hongbaotype;

    // string hongbaoid = 8;
    public String hongbaoid;

    // uint32 gentime = 9;
    public int gentime;

    // bytes creditedwording = 10;
    public byte[] creditedwording;

    // uint32 subhongbaotype = 11;
    public int subhongbaotype;

    // repeated uint64 tovidlist = 12;
    public long[] tovidlist;

    // bytes errmsg = 13;
    public byte[] errmsg;

    // uint64 itilinviteevid = 14;
    public long itilinviteevid;

    // bytes itilactwording = 15;
    public byte[] itilactwording;

    // int32 agentid = 16;
    public int agentid;

    // uint64 corpappid = 17;
    public long corpappid;

    // uint32 qyhbsubtype = 18;
    public int qyhbsubtype;

    // bytes itilbuttonwording = 19;
    public byte[] itilbuttonwording;

    // .ItilHBExtra itilhbextrainfo = 20;
    public ItilHBExtra itilhbextrainfo;

    // .WWMaterialInfo mInfo = 21;
    public WwRedenvelopes.WWMaterialInfo mInfo;

    public WWGrabHongBaoResult() {
      // The constructor resets through clear().
      clear();
    }

    public WwRedenvelopes.WWGrabHongBaoResult clear() {
      totalnum = 0;
      totalamount = 0L;
      // Empty recvinfo from HongBaoRecvInfo's shared array.
      recvinfo = HongBaoRecvInfo.emptyArray();
      status = 0;
      wishing = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      sendervid = 0L;
      hongbaotype = 0;
      hongbaoid = "";
      gentime = 0;
      creditedwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      // The shared empty long array stands for no recipients.
      tovidlist = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      errmsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      itilinviteevid = 0L;
      itilactwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      agentid = 0;
      corpappid = 0L;
      qyhbsubtype = 0;
      itilbuttonwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      // Nested messages start null and are created on first parse.
      itilhbextrainfo = null;
      mInfo = null;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes fields 1 to 21 in order. Each condition has a twin in computeSerializedSize.
      if (this.totalnum != 0) {
        output.writeUInt32(1, this.totalnum);
      }
      if (this.totalamount != 0L) {
        output.writeUInt64(2, this.totalamount);
      }
      // Each non-null receive record becomes its own field-3 entry.
      if (this.recvinfo != null && this.recvinfo.length > 0) {
        for (int i = 0; i < this.recvinfo.length; i++) {
          HongBaoRecvInfo element = this.recvinfo[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.status != 0) {
        output.writeUInt32(4, this.status);
      }
      if (!java.util.Arrays.equals(this.wishing, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.wishing);
      }
      if (this.sendervid != 0L) {
        output.writeUInt64(6, this.sendervid);
      }
      if (this.hongbaotype != 0) {
        output.writeUInt32(7, this.hongbaotype);
      }
      if (!this.hongbaoid.equals("")) {
        output.writeString(8, this.hongbaoid);
      }
      if (this.gentime != 0) {
        output.writeUInt32(9, this.gentime);
      }
      if (!java.util.Arrays.equals(this.creditedwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.creditedwording);
      }
      if (this.subhongbaotype != 0) {
        output.writeUInt32(11, this.subhongbaotype);
      }
      // tovidlist is written unpacked: one tag-96 entry per id, zeros included.
      if (this.tovidlist != null && this.tovidlist.length > 0) {
        for (int i = 0; i < this.tovidlist.length; i++) {
          output.writeUInt64(12, this.tovidlist[i]);
        }
      }
      if (!java.util.Arrays.equals(this.errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.errmsg);
      }
      if (this.itilinviteevid != 0L) {
        output.writeUInt64(14, this.itilinviteevid);
      }
      if (!java.util.Arrays.equals(this.itilactwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, this.itilactwording);
      }
      // agentid is int32 under a two-byte tag 128, so -1 costs 2 + 10 = 12 bytes.
      if (this.agentid != 0) {
        output.writeInt32(16, this.agentid);
      }
      if (this.corpappid != 0L) {
        output.writeUInt64(17, this.corpappid);
      }
      if (this.qyhbsubtype != 0) {
        output.writeUInt32(18, this.qyhbsubtype);
      }
      if (!java.util.Arrays.equals(this.itilbuttonwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, this.itilbuttonwording);
      }
      // Nested messages are written only when non-null.
      if (this.itilhbextrainfo != null) {
        output.writeMessage(20, this.itilhbextrainfo);
      }
      if (this.mInfo != null) {
        output.writeMessage(21, this.mInfo);
      }
      // Unknown fields are written last.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (this.totalnum != 0) {
        // totalnum 3 costs 2 bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
      }
      if (this.totalamount != 0L) {
        // totalamount 10000 costs 1 + 2 = 3.
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
      }
      if (this.recvinfo != null && this.recvinfo.length > 0) {
        for (int i = 0; i < this.recvinfo.length; i++) {
          HongBaoRecvInfo element = this.recvinfo[i];
          // Null records are skipped, as in writeTo.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
      }
      if (!java.util.Arrays.equals(this.wishing, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
      }
      if (this.sendervid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
      }
      if (this.hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
      }
      if (!this.hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
      }
      if (this.gentime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
      }
      if (!java.util.Arrays.equals(this.creditedwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
      }
      if (this.subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
      }
      // Unpacked sizing: value bytes plus one tag byte per id, since field 12's tag 96 fits in one
      // byte.
      if (this.tovidlist != null && this.tovidlist.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.tovidlist.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.tovidlist[i]);
        }
        size += dataSize;
        // With ids {1, 200}: 1 + 2 = 3 value bytes + 2 tags = 5.
        size += 1 * this.tovidlist.length;
      }
      if (!java.util.Arrays.equals(this.errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
      }
      if (this.itilinviteevid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, this.itilinviteevid);
      }
      if (!java.util.Arrays.equals(this.itilactwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, this.itilactwording);
      }
      if (this.agentid != 0) {
        // Field 16 and above: computeInt32Size counts the two-byte tag itself.
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.agentid);
      }
      if (this.corpappid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(17, this.corpappid);
      }
      if (this.qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(18, this.qyhbsubtype);
      }
      if (!java.util.Arrays.equals(this.itilbuttonwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, this.itilbuttonwording);
      }
      if (this.itilhbextrainfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.itilhbextrainfo);
      }
      if (this.mInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, this.mInfo);
      }
      // Must equal writeTo's byte count.
      return size;
    }

    @Override
    public WwRedenvelopes.WWGrabHongBaoResult mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag loop. recvinfo and tovidlist append, nested messages merge, and scalars overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = (1 << 3) | 0: totalnum.
          case 8: {
            this.totalnum = input.readUInt32();
            break;
          }
          case 16: {
            this.totalamount = input.readUInt64();
            break;
          }
          // 26 = (3 << 3) | 2: a run of receive records.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Appends after the existing records.
            int i = this.recvinfo == null ? 0 : this.recvinfo.length;
            HongBaoRecvInfo[] newArray =
                new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.recvinfo, 0, newArray, 0, i);
            }
            // Each non-final record is read, then the next tag-26 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            input.readMessage(newArray[i]);
            this.recvinfo = newArray;
            break;
          }
          // 32 = (4 << 3) | 0: status.
          case 32: {
            this.status = input.readUInt32();
            break;
          }
          case 42: {
            this.wishing = input.readBytes();
            break;
          }
          case 48: {
            this.sendervid = input.readUInt64();
            break;
          }
          case 56: {
            this.hongbaotype = input.readUInt32();
            break;
          }
          case 66: {
            this.hongbaoid = input.readString();
            break;
          }
          case 72: {
            this.gentime = input.readUInt32();
            break;
          }
          case 82: {
            this.creditedwording = input.readBytes();
            break;
          }
          case 88: {
            this.subhongbaotype = input.readUInt32();
            break;
          }
          // 96 = (12 << 3) | 0: one unpacked id. The run is counted first.
          case 96: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 96);
            // The old ids are kept in front.
            int i = this.tovidlist == null ? 0 : this.tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.tovidlist, 0, newArray, 0, i);
            }
            // Each non-final id is read, then the next tag-96 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.tovidlist = newArray;
            break;
          }
          // 98 = (12 << 3) | 2: the same field 12 in packed form.
          case 98: {
            int length = input.readRawVarint32();
            // Confines reads to the packed bytes and keeps the outer limit for popLimit.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counting pass over the packed varints.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Rewinds for the fill pass.
            input.rewindToPosition(startPos);
            int i = this.tovidlist == null ? 0 : this.tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.tovidlist, 0, newArray, 0, i);
            }
            // Fills exactly the counted number of ids; no tags are read inside the packed run.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.tovidlist = newArray;
            // Restores the outer limit.
            input.popLimit(limit);
            break;
          }
          case 106: {
            this.errmsg = input.readBytes();
            break;
          }
          case 112: {
            this.itilinviteevid = input.readUInt64();
            break;
          }
          case 122: {
            this.itilactwording = input.readBytes();
            break;
          }
          // 128 = (16 << 3) | 0: agentid, read as int32.
          case 128: {
            this.agentid = input.readInt32();
            break;
          }
          case 136: {
            this.corpappid = input.readUInt64();
            break;
          }
          case 144: {
            this.qyhbsubtype = input.readUInt32();
            break;
          }
          case 154: {
            this.itilbuttonwording = input.readBytes();
            break;
          }
          // 162 = (20 << 3) | 2: itilhbextrainfo, created if needed and then merged into.
          case 162: {
            if (this.itilhbextrainfo == null) {
              this.itilhbextrainfo = new ItilHBExtra();
            }
            input.readMessage(this.itilhbextrainfo);
            break;
          }
          // 170 = (21 << 3) | 2: mInfo.
          case 170: {
            if (this.mInfo == null) {
              this.mInfo = new WwRedenvelopes.WWMaterialInfo();
            }
            input.readMessage(this.mInfo);
            break;
          }
        }
      }
    }

    public static WwRedenvelopes.WWGrabHongBaoResult parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      // Whole-array parse.
      return MessageNano.mergeFrom(new WwRedenvelopes.WWGrabHongBaoResult(), data);
    }

    public static WwRedenvelopes.WWGrabHongBaoResult parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream parse.
      return new WwRedenvelopes.WWGrabHongBaoResult().mergeFrom(input);
    }
  }

  /**
   * Same field numbers and types as WWGenHongBaoResult (fields 1 to 10), so bytes written by
   * either class parse into the other with the same values.
   */
  public static final class WWItilGenHongBaoResult extends ExtendableMessageNano<WWItilGenHongBaoResult>
  {

    /**
     * Shared empty array holder.
     */
    private static volatile WWItilGenHongBaoResult[] _emptyArray;

    public static WWItilGenHongBaoResult[] emptyArray() {
      // Fast path.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WWItilGenHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string hongbaoid = 1;
    public java.lang.String hongbaoid;

    // optional string reqkey = 2;
    public java.lang.String reqkey;

    // optional string extend = 3;
    public java.lang.String extend;

    // optional string noncestr = 4;
    public java.lang.String noncestr;

    // optional string parterid = 5;
    public java.lang.String parterid;

    // optional uint32 timestamp = 6;
    public int timestamp;

    // optional string sign = 7;
    public java.lang.String sign;

    // optional string openid = 8;
    public java.lang.String openid;

    // optional uint32 loadingtime = 9;
    public int loadingtime;

    // optional bytes errmsg = 10;
    public byte[] errmsg;

    public WWItilGenHongBaoResult()
    {
      // The constructor resets through clear().
      clear();
    }

    public WWItilGenHongBaoResult clear()
    {
      // Strings start as "" so equals never meets a null.
      hongbaoid = "";
      reqkey = "";
      extend = "";
      noncestr = "";
      parterid = "";
      timestamp = 0;
      sign = "";
      openid = "";
      loadingtime = 0;
      errmsg = WireFormatNano.EMPTY_BYTES;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      // Fields 1 to 10 in order, each skipped at its default.
      if (!this.hongbaoid.equals("")) {
        output.writeString(1, this.hongbaoid);
      }
      if (!this.reqkey.equals("")) {
        output.writeString(2, this.reqkey);
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      if (!this.noncestr.equals("")) {
        output.writeString(4, this.noncestr);
      }
      if (!this.parterid.equals("")) {
        output.writeString(5, this.parterid);
      }
      if (this.timestamp != 0) {
        output.writeUInt32(6, this.timestamp);
      }
      if (!this.sign.equals("")) {
        output.writeString(7, this.sign);
      }
      if (!this.openid.equals("")) {
        output.writeString(8, this.openid);
      }
      if (this.loadingtime != 0) {
        output.writeUInt32(9, this.loadingtime);
      }
      // Zero-length errmsg is skipped.
      if (!java.util.Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.errmsg);
      }
      // Unknown fields trail the known ones.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (!this.hongbaoid.equals("")) {
        // A 10-character ASCII hongbaoid costs 12 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
      }
      if (!this.reqkey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.reqkey);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
      }
      if (!this.noncestr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.noncestr);
      }
      if (!this.parterid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.parterid);
      }
      if (this.timestamp != 0) {
        // timestamp 1 costs 2 bytes; a value with the top bit set costs 6.
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.timestamp);
      }
      if (!this.sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.sign);
      }
      if (!this.openid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.openid);
      }
      if (this.loadingtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.loadingtime);
      }
      if (!java.util.Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.errmsg);
      }
      // Must equal writeTo's output length.
      return size;
    }

    @Override
    public WWItilGenHongBaoResult mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Tag loop. A later value overwrites an earlier one.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are preserved. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2: hongbaoid.
          case 10: {
            this.hongbaoid = input.readString();
            break;
          }
          case 18: {
            this.reqkey = input.readString();
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
          case 34: {
            this.noncestr = input.readString();
            break;
          }
          case 42: {
            this.parterid = input.readString();
            break;
          }
          // 48 = (6 << 3) | 0: timestamp.
          case 48: {
            this.timestamp = input.readUInt32();
            break;
          }
          case 58: {
            this.sign = input.readString();
            break;
          }
          case 66: {
            this.openid = input.readString();
            break;
          }
          case 72: {
            this.loadingtime = input.readUInt32();
            break;
          }
          // 82 = (10 << 3) | 2: errmsg.
          case 82: {
            this.errmsg = input.readBytes();
            break;
          }
        }
      }
    }

    public static WWItilGenHongBaoResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse.
      return MessageNano.mergeFrom(new WWItilGenHongBaoResult(), data);
    }

    public static WWItilGenHongBaoResult parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Stream parse.
      return new WWItilGenHongBaoResult().mergeFrom(input);
    }
  }

  /**
   * A page of records: four scalar counters (fields 1 to 4), a repeated HongBaoRecvInfo list
   * (field 5), a repeated HongBaoSendInfo list (field 6), an endflag (field 7) and bytes (field
   * 8).
   */
  public static final class WWHongBaoRecordResult extends ExtendableMessageNano<WWHongBaoRecordResult>
  {

    /**
     * Shared empty array holder.
     */
    private static volatile WWHongBaoRecordResult[] _emptyArray;

    public static WWHongBaoRecordResult[] emptyArray() {
      // Fast path.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WWHongBaoRecordResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 offset = 1;
    public int offset;

    // optional uint32 type = 2;
    public int type;

    // optional uint32 totalnum = 3;
    public int totalnum;

    // optional uint64 totalamount = 4;
    public long totalamount;

    // repeated HongBaoRecvInfo recvlist = 5;
    public HongBaoRecvInfo[] recvlist;

    // repeated HongBaoSendInfo sendlist = 6;
    public HongBaoSendInfo[] sendlist;

    // optional uint32 endflag = 7;
    public int endflag;

    // optional bytes recodralterwording = 8;
    public byte[] recodralterwording;

    public WWHongBaoRecordResult()
    {
      // The constructor resets through clear().
      clear();
    }

    public WWHongBaoRecordResult clear()
    {
      offset = 0;
      type = 0;
      totalnum = 0;
      totalamount = 0L;
      // Both lists start as their element types' shared empty arrays.
      recvlist = HongBaoRecvInfo.emptyArray();
      sendlist = HongBaoSendInfo.emptyArray();
      endflag = 0;
      recodralterwording = WireFormatNano.EMPTY_BYTES;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      // Writes fields 1 to 8 in order, skipping defaults.
      if (this.offset != 0) {
        output.writeUInt32(1, this.offset);
      }
      if (this.type != 0) {
        output.writeUInt32(2, this.type);
      }
      if (this.totalnum != 0) {
        output.writeUInt32(3, this.totalnum);
      }
      if (this.totalamount != 0L) {
        output.writeUInt64(4, this.totalamount);
      }
      // Receive records go out first as field-5 entries, then send records as field 6.
      if (this.recvlist != null && this.recvlist.length > 0) {
        for (int i = 0; i < this.recvlist.length; i++) {
          HongBaoRecvInfo element = this.recvlist[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (this.sendlist != null && this.sendlist.length > 0) {
        for (int i = 0; i < this.sendlist.length; i++) {
          HongBaoSendInfo element = this.sendlist[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.endflag != 0) {
        output.writeUInt32(7, this.endflag);
      }
      if (!java.util.Arrays.equals(this.recodralterwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.recodralterwording);
      }
      // Unknown fields are written last.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (this.offset != 0) {
        // offset 20 costs 2 bytes; offset 200 costs 3.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.offset);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
      }
      if (this.totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.totalnum);
      }
      if (this.totalamount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.totalamount);
      }
      // Each non-null record adds tag + length + its own size.
      if (this.recvlist != null && this.recvlist.length > 0) {
        for (int i = 0; i < this.recvlist.length; i++) {
          HongBaoRecvInfo element = this.recvlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      // Same for send records under field 6.
      if (this.sendlist != null && this.sendlist.length > 0) {
        for (int i = 0; i < this.sendlist.length; i++) {
          HongBaoSendInfo element = this.sendlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.endflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.endflag);
      }
      if (!java.util.Arrays.equals(this.recodralterwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.recodralterwording);
      }
      // Must match writeTo.
      return size;
    }

    @Override
    public WWHongBaoRecordResult mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Tag loop. Both lists append across runs and across calls, so reusing an instance without
      // clear() accumulates records.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag ends the message.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = field 1, varint.
          case 8: {
            this.offset = input.readUInt32();
            break;
          }
          case 16: {
            this.type = input.readUInt32();
            break;
          }
          case 24: {
            this.totalnum = input.readUInt32();
            break;
          }
          case 32: {
            this.totalamount = input.readUInt64();
            break;
          }
          // 42 = (5 << 3) | 2: a run of receive records.
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            // Old records are kept in front.
            int i = this.recvlist == null ? 0 : this.recvlist.length;
            HongBaoRecvInfo[] newArray =
                new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.recvlist, 0, newArray, 0, i);
            }
            // Each non-final record is read, then the next tag-42 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            input.readMessage(newArray[i]);
            this.recvlist = newArray;
            break;
          }
          // 50 = (6 << 3) | 2: a run of send records.
          case 50: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = this.sendlist == null ? 0 : this.sendlist.length;
            HongBaoSendInfo[] newArray =
                new HongBaoSendInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.sendlist, 0, newArray, 0, i);
            }
            // Each non-final record is read, then the next tag-50 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoSendInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoSendInfo();
            input.readMessage(newArray[i]);
            this.sendlist = newArray;
            break;
          }
          // 56 = (7 << 3) | 0: endflag.
          case 56: {
            this.endflag = input.readUInt32();
            break;
          }
          // 66 = (8 << 3) | 2: recodralterwording bytes.
          case 66: {
            this.recodralterwording = input.readBytes();
            break;
          }
        }
      }
    }

    public static WWHongBaoRecordResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse.
      return MessageNano.mergeFrom(new WWHongBaoRecordResult(), data);
    }

    public static WWHongBaoRecordResult parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Stream parse.
      return new WWHongBaoRecordResult().mergeFrom(input);
    }
  }

  /**
   * Five fields: three uint32 counters or statuses (1, 4, 5) and two byte fields (2, 3). It is
   * embedded as WWHBSkinInfo.cardinfo.
   */
  public static final class WWHBSkinPreviewCardInfo extends ExtendableMessageNano<WWHBSkinPreviewCardInfo>
  {

    /**
     * Shared empty array holder.
     */
    private static volatile WWHBSkinPreviewCardInfo[] _emptyArray;

    public static WWHBSkinPreviewCardInfo[] emptyArray() {
      // Fast path.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WWHBSkinPreviewCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 skinStatus = 1;
    public int skinStatus;

    // optional bytes skinStatusWording = 2;
    public byte[] skinStatusWording;

    // optional bytes skinTitleWording = 3;
    public byte[] skinTitleWording;

    // optional uint32 skinExhaustLimit = 4;
    public int skinExhaustLimit;

    // optional uint32 skinRecvCount = 5;
    public int skinRecvCount;

    public WWHBSkinPreviewCardInfo()
    {
      // The constructor resets through clear().
      clear();
    }

    public WWHBSkinPreviewCardInfo clear()
    {
      // 0 matches HBS_GET, the value that is never written.
      skinStatus = 0;
      skinStatusWording = WireFormatNano.EMPTY_BYTES;
      skinTitleWording = WireFormatNano.EMPTY_BYTES;
      skinExhaustLimit = 0;
      skinRecvCount = 0;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      // Writes fields 1 to 5 in order, skipping defaults.
      if (this.skinStatus != 0) {
        output.writeUInt32(1, this.skinStatus);
      }
      if (!java.util.Arrays.equals(this.skinStatusWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.skinStatusWording);
      }
      if (!java.util.Arrays.equals(this.skinTitleWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.skinTitleWording);
      }
      if (this.skinExhaustLimit != 0) {
        output.writeUInt32(4, this.skinExhaustLimit);
      }
      if (this.skinRecvCount != 0) {
        output.writeUInt32(5, this.skinRecvCount);
      }
      // Unknown fields follow.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (this.skinStatus != 0) {
        // skinStatus 3 costs 2 bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.skinStatus);
      }
      if (!java.util.Arrays.equals(this.skinStatusWording, WireFormatNano.EMPTY_BYTES)) {
        // An 8-byte skinStatusWording costs 10.
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.skinStatusWording);
      }
      if (!java.util.Arrays.equals(this.skinTitleWording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.skinTitleWording);
      }
      if (this.skinExhaustLimit != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.skinExhaustLimit);
      }
      if (this.skinRecvCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.skinRecvCount);
      }
      // Must equal writeTo's output length.
      return size;
    }

    @Override
    public WWHBSkinPreviewCardInfo mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Tag loop. Later values overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = (1 << 3) | 0: skinStatus.
          case 8: {
            this.skinStatus = input.readUInt32();
            break;
          }
          case 18: {
            this.skinStatusWording = input.readBytes();
            break;
          }
          case 26: {
            this.skinTitleWording = input.readBytes();
            break;
          }
          // 32 = (4 << 3) | 0: skinExhaustLimit.
          case 32: {
            this.skinExhaustLimit = input.readUInt32();
            break;
          }
          // 40 = (5 << 3) | 0: skinRecvCount.
          case 40: {
            this.skinRecvCount = input.readUInt32();
            break;
          }
        }
      }
    }

    public static WWHBSkinPreviewCardInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      // Whole-array parse.
      return MessageNano.mergeFrom(new WWHBSkinPreviewCardInfo(), data);
    }

    public static WWHBSkinPreviewCardInfo parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Stream parse.
      return new WWHBSkinPreviewCardInfo().mergeFrom(input);
    }
  }

    /**
     * Implicitly public and static. Ten fields: three uint64 values (1, 6, 7), five byte arrays (2
     * to 5 and 8) and two uint32 values (9, 10). Several result messages embed it as mInfo.
     */
    final class WWMaterialInfo extends ExtendableMessageNano<WWMaterialInfo> {

        /**
         * Shared empty array holder.
         */
        private static volatile WWMaterialInfo[] _emptyArray;

        /**
         * <code>optional uint64 mid = 1;</code>
         */
        public long mid;
        /**
         * <code>optional bytes bubble_image = 2;</code>
         */
        public byte[] bubbleImage;
        /**
         * <code>optional bytes receive_image = 3;</code>
         */
        public byte[] receiveImage;
        /**
         * <code>optional bytes logo_image = 4;</code>
         */
        public byte[] logoImage;
        /**
         * <code>optional bytes m_name = 5;</code>
         */
        public byte[] mName;
        /**
         * <pre>
         * 有效期
         * </pre>
         *
         * <code>optional uint64 validity_time = 6;</code>
         */
        public long validityTime;
        /**
         * <pre>
         * 获得时间
         * </pre>
         *
         * <code>optional uint64 obtain_time = 7;</code>
         */
        public long obtainTime;
        /**
         * <pre>
         * 寄语
         * </pre>
         *
         * <code>optional bytes wording = 8;</code>
         */
        public byte[] wording;
        /**
         * <pre>
         * 标记
         * </pre>
         *
         * <code>optional uint32 flag = 9;</code>
         */
        public int flag;
        /**
         * <pre>
         * 版本
         * </pre>
         *
         * <code>optional uint32 version = 10;</code>
         */
        public int version;

        public static WWMaterialInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Re-check under the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new WWMaterialInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWMaterialInfo() {
            // The constructor resets through clear().
            clear();
        }

        public WWMaterialInfo clear() {
            mid = 0L;
            // Image and name fields start as the shared empty bytes and count as absent.
            bubbleImage = WireFormatNano.EMPTY_BYTES;
            receiveImage = WireFormatNano.EMPTY_BYTES;
            logoImage = WireFormatNano.EMPTY_BYTES;
            mName = WireFormatNano.EMPTY_BYTES;
            validityTime = 0L;
            obtainTime = 0L;
            wording = WireFormatNano.EMPTY_BYTES;
            // 0 is E_MATERIAL_DEFAULT's value and is not written.
            flag = 0;
            version = 0;
            // Unknown fields are dropped.
            unknownFieldData = null;
            // Stale size marker.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields 1 to 10 in order. Each test matches computeSerializedSize.
            if (this.mid != 0L) {
                output.writeUInt64(1, this.mid);
            }
            if (!Arrays.equals(this.bubbleImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.bubbleImage);
            }
            if (!Arrays.equals(this.receiveImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.receiveImage);
            }
            if (!Arrays.equals(this.logoImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.logoImage);
            }
            if (!Arrays.equals(this.mName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.mName);
            }
            if (this.validityTime != 0L) {
                output.writeUInt64(6, this.validityTime);
            }
            if (this.obtainTime != 0L) {
                output.writeUInt64(7, this.obtainTime);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.wording);
            }
            // flag is written as one uint32, so a combination of bit constants travels as a single
            // number.
            if (this.flag != 0) {
                output.writeUInt32(9, this.flag);
            }
            if (this.version != 0) {
                output.writeUInt32(10, this.version);
            }
            // Unknown fields are written last.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Base bytes first.
            int size = super.computeSerializedSize();
            if (this.mid != 0L) {
                // mid 1 costs 2 bytes; a negative long costs 11.
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.mid);
            }
            if (!Arrays.equals(this.bubbleImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.bubbleImage);
            }
            if (!Arrays.equals(this.receiveImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.receiveImage);
            }
            if (!Arrays.equals(this.logoImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.logoImage);
            }
            if (!Arrays.equals(this.mName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.mName);
            }
            if (this.validityTime != 0L) {
                // validityTime is an unsigned 64-bit varint: 7 bytes for values just under 2^49.
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, this.validityTime);
            }
            if (this.obtainTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, this.obtainTime);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(8, this.wording);
            }
            if (this.flag != 0) {
                // flag 5 costs 2 bytes.
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(9, this.flag);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(10, this.version);
            }
            // Must equal writeTo's output, used by parents for this entry's length prefix.
            return size;
        }

        @Override
        public WWMaterialInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Tag loop. Later values overwrite.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are preserved. An end-group tag returns.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0: mid.
                    case 8: {
                        this.mid = input.readUInt64();
                        break;
                    }
                    // 18 = (2 << 3) | 2: bubbleImage.
                    case 18: {
                        this.bubbleImage = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.receiveImage = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.logoImage = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.mName = input.readBytes();
                        break;
                    }
                    // 48 = (6 << 3) | 0: validityTime.
                    case 48: {
                        this.validityTime = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.obtainTime = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.wording = input.readBytes();
                        break;
                    }
                    // 72 = (9 << 3) | 0: flag.
                    case 72: {
                        this.flag = input.readUInt32();
                        break;
                    }
                    // 80 = (10 << 3) | 0: version.
                    case 80: {
                        this.version = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static WWMaterialInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Whole-array parse.
            return MessageNano.mergeFrom(new WWMaterialInfo(), data);
        }

        public static WWMaterialInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Stream parse.
            return new WWMaterialInfo().mergeFrom(input);
        }
    }

    /**
     * Implicitly public and static. Fields 1 to 13 and 16 to 20; 14, 15 and 21 are not declared.
     * Field 13 here holds itilactwording, whereas in WWGrabHongBaoResult and WWUnWrapHongBaoResult
     * field 13 is errmsg, so the byte layouts are not interchangeable.
     */
    final class WWOpenHongBaoResult extends ExtendableMessageNano<
            WWOpenHongBaoResult> {

        /**
         * Shared empty array holder.
         */
        private static volatile WWOpenHongBaoResult[] _emptyArray;

        /**
         * <code>optional uint32 totalnum = 1;</code>
         */
        public int totalnum;
        /**
         * <pre>
         * 金额总数
         * </pre>
         *
         * <code>optional uint64 totalamount = 2;</code>
         */
        public long totalamount;
        /**
         * <pre>
         * 领取信息
         * </pre>
         *
         * <code>repeated HongBaoRecvInfo recvinfo = 3;</code>
         */
        public HongBaoRecvInfo[] recvinfo;
        /**
         * <code>optional uint32 status = 4;</code>
         */
        public int status;
        /**
         * <pre>
         * 红包祝福语
         * </pre>
         *
         * <code>optional bytes wishing = 5;</code>
         */
        public byte[] wishing;
        /**
         * <pre>
         * 发红包者
         * </pre>
         *
         * <code>optional uint64 sendervid = 6;</code>
         */
        public long sendervid;
        /**
         * <pre>
         * 红包类型
         * </pre>
         *
         * <code>optional uint32 hongbaotype = 7;</code>
         */
        public int hongbaotype;
        /**
         * <pre>
         * 红包id
         * </pre>
         *
         * <code>optional string hongbaoid = 8;</code>
         */
        public String hongbaoid;
        /**
         * <pre>
         * gentime
         * </pre>
         *
         * <code>optional uint32 gentime = 9;</code>
         */
        public int gentime;
        /**
         * <pre>
         * 入账文字提示
         * </pre>
         *
         * <code>optional bytes creditedwording = 10;</code>
         */
        public byte[] creditedwording;
        /**
         * <pre>
         * 红包子类型
         * </pre>
         *
         * <code>optional uint32 subhongbaotype = 11;</code>
         */
        public int subhongbaotype;
        /**
         * <pre>
         * 下发的人员范围
         * </pre>
         *
         * <code>repeated uint64 tovidlist = 12;</code>
         */
        public long[] tovidlist;
        /**
         * <pre>
         * 入账文案
         * </pre>
         *
         * <code>optional bytes itilactwording = 13;</code>
         */
        public byte[] itilactwording;
        /**
         * <code>optional int32 agentid = 16;</code>
         */
        public int agentid;
        /**
         * <code>optional uint64 corpappid = 17;</code>
         */
        public long corpappid;
        /**
         * <pre>
         * 红包子类型
         * </pre>
         *
         * <code>optional uint32 qyhbsubtype = 18;</code>
         */
        public int qyhbsubtype;
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>optional bytes itilbuttonwording = 19;</code>
         */
        public byte[] itilbuttonwording;
        /**
         * <pre>
         * 红包额外的信息
         * </pre>
         *
         * <code>optional ItilHBExtra itilhbextrainfo = 20;</code>
         */
        public ItilHBExtra itilhbextrainfo;

        public static WWOpenHongBaoResult[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Re-check under the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new WWOpenHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWOpenHongBaoResult() {
            // The constructor resets through clear().
            clear();
        }

        public WWOpenHongBaoResult clear() {
            totalnum = 0;
            totalamount = 0L;
            // Empty recvinfo from HongBaoRecvInfo's shared array.
            recvinfo = HongBaoRecvInfo.emptyArray();
            status = 0;
            wishing = WireFormatNano.EMPTY_BYTES;
            sendervid = 0L;
            hongbaotype = 0;
            hongbaoid = "";
            gentime = 0;
            creditedwording = WireFormatNano.EMPTY_BYTES;
            subhongbaotype = 0;
            // The shared empty long array for no recipients.
            tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            itilactwording = WireFormatNano.EMPTY_BYTES;
            agentid = 0;
            corpappid = 0L;
            qyhbsubtype = 0;
            itilbuttonwording = WireFormatNano.EMPTY_BYTES;
            // itilhbextrainfo starts null and is created on first parse.
            itilhbextrainfo = null;
            // Unknown fields are dropped.
            unknownFieldData = null;
            // Stale size marker.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields in ascending number order, skipping defaults.
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(2, this.totalamount);
            }
            // Each non-null record is its own field-3 entry.
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            // Unpacked ids under tag 96, one per element.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(12, this.tovidlist[i]);
                }
            }
            // Field 13 carries itilactwording in this class.
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.itilactwording);
            }
            // Jumps from 13 to 16. agentid uses a two-byte tag.
            if (this.agentid != 0) {
                output.writeInt32(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.itilbuttonwording);
            }
            if (this.itilhbextrainfo != null) {
                output.writeMessage(20, this.itilhbextrainfo);
            }
            // Unknown fields, including any field 14, 15 or 21 that was read, are written last.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Base bytes first.
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                // totalnum 1 costs 2 bytes.
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.totalamount);
            }
            // Null records add nothing, matching writeTo.
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(11, this.subhongbaotype);
            }
            // Unpacked: value bytes plus one tag byte per id.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                // For {1, 2, 3}: 3 value bytes + 3 tags = 6.
                size += 1 * this.tovidlist.length;
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(13, this.itilactwording);
            }
            if (this.agentid != 0) {
                // agentid 1 costs 2 tag bytes + 1 value byte = 3.
                size += CodedOutputByteBufferNano
                        .computeInt32Size(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(19, this.itilbuttonwording);
            }
            if (this.itilhbextrainfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(20, this.itilhbextrainfo);
            }
            // Must equal writeTo's output length.
            return size;
        }

        @Override
        public WWOpenHongBaoResult mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Tag loop. recvinfo and tovidlist append, and itilhbextrainfo merges.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags, including those for fields 14, 15 and 21, are stored. An
                    // end-group tag returns.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.totalnum = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.totalamount = input.readUInt64();
                        break;
                    }
                    // 26 = (3 << 3) | 2: a run of receive records.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Old records stay in front.
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray =
                                new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        // Each non-final record is read, then the next tag-26 is consumed.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last record is read without a readTag.
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    }
                    case 32: {
                        this.status = input.readUInt32();
                        break;
                    }
                    case 42: {
                        this.wishing = input.readBytes();
                        break;
                    }
                    case 48: {
                        this.sendervid = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.hongbaotype = input.readUInt32();
                        break;
                    }
                    case 66: {
                        this.hongbaoid = input.readString();
                        break;
                    }
                    case 72: {
                        this.gentime = input.readUInt32();
                        break;
                    }
                    case 82: {
                        this.creditedwording = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.subhongbaotype = input.readUInt32();
                        break;
                    }
                    // 96 = (12 << 3) | 0: unpacked ids.
                    case 96: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 96);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Each non-final id is read, then the next tag-96 is consumed.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        // The last id leaves the following tag for the outer loop.
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    }
                    // 98 = (12 << 3) | 2: packed ids.
                    case 98: {
                        int length = input.readRawVarint32();
                        // Limits reads to the packed bytes and saves the outer limit.
                        int limit = input.pushLimit(length);
                        // Here i is the count of packed ids and j, below, is the old length, the
                        // reverse of the other classes' naming.
                        int i = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            i++;
                        }
                        // Rewinds for the fill pass.
                        input.rewindToPosition(startPos);
                        int j = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + j];
                        if (j != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, j);
                        }
                        // Fills from the old length up to old + counted.
                        for (; j < newArray.length; j++) {
                            newArray[j] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the outer limit.
                        input.popLimit(limit);
                        break;
                    }
                    // 106 = (13 << 3) | 2: itilactwording.
                    case 106: {
                        this.itilactwording = input.readBytes();
                        break;
                    }
                    // 128 = (16 << 3) | 0: agentid.
                    case 128: {
                        this.agentid = input.readInt32();
                        break;
                    }
                    case 136: {
                        this.corpappid = input.readUInt64();
                        break;
                    }
                    case 144: {
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    }
                    case 154: {
                        this.itilbuttonwording = input.readBytes();
                        break;
                    }
                    // 162 = (20 << 3) | 2: itilhbextrainfo.
                    case 162: {
                        if (this.itilhbextrainfo == null) {
                            this.itilhbextrainfo = new ItilHBExtra();
                        }
                        input.readMessage(this.itilhbextrainfo);
                        break;
                    }
                }
            }
        }

        public static WWOpenHongBaoResult parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Whole-array parse.
            return MessageNano.mergeFrom(new WWOpenHongBaoResult(), data);
        }

        public static WWOpenHongBaoResult parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Stream parse.
            return new WWOpenHongBaoResult().mergeFrom(input);
        }
    }

  /**
   * Twenty-two fields numbered 1 to 22. The numbering is shifted against WWGrabHongBaoResult
   * (status is 1 here, tovidlist 10, mInfo 22), so the two layouts cannot be read as each other.
   * Fields 15 and up use two-byte tags.
   */
  public static final class WWQueryHongBaoDetailResult extends
      ExtendableMessageNano<WWQueryHongBaoDetailResult> {

    /**
     * Shared empty array holder.
     */
    private static volatile WWQueryHongBaoDetailResult[] _emptyArray;

    public static WWQueryHongBaoDetailResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WWQueryHongBaoDetailResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 status = 1;
    public int status;

    // uint32 totalnum = 2;
    public int totalnum;

    // uint64 totalamount = 3;
    public long totalamount;

    // repeated HongBaoRecvInfo recvinfolist = 4;
    public HongBaoRecvInfo[] recvinfolist;

    // bytes wishing = 5;
    public byte[] wishing;

    // uint64 sendervid = 6;
    public long sendervid;

    // uint32 hongbaotype = 7;
    public int hongbaotype;

    // string hongbaoid = 8;
    public String hongbaoid;

    // uint32 gentime = 9;
    public int gentime;

    // repeated uint64 tovidlist = 10;
    public long[] tovidlist;

    // bytes creditedwording = 11;
    public byte[] creditedwording;

    // uint32 subhongbaotype = 12;
    public int subhongbaotype;

    // bytes errmsg = 13;
    public byte[] errmsg;

    // bytes clientmetadata = 14;
    public byte[] clientmetadata;

    // uint64 itilinviteevid = 15;
    public long itilinviteevid;

    // bytes itilactwording = 16;
    public byte[] itilactwording;

    // int32 agentid = 17;
    public int agentid;

    // uint64 corpappid = 18;
    public long corpappid;

    // uint32 qyhbsubtype = 19;
    public int qyhbsubtype;

    // bytes itilbuttonwording = 20;
    public byte[] itilbuttonwording;

    // ItilHBExtra itilhbextrainfo = 21;
    public ItilHBExtra itilhbextrainfo;

    // WWMaterialInfo mInfo = 22;
    public WWMaterialInfo mInfo;

    public static WWQueryHongBaoDetailResult parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      // Stream parse from the current position.
      return new WWQueryHongBaoDetailResult().mergeFrom(input);
    }

    public static WWQueryHongBaoDetailResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse. The cast is redundant with the generic return type.
      return (WWQueryHongBaoDetailResult)
          MessageNano.mergeFrom(new WWQueryHongBaoDetailResult(), data);
    }

    public WWQueryHongBaoDetailResult() {
      // The constructor resets through clear().
      clear();
    }

    public WWQueryHongBaoDetailResult clear() {
      status = 0;
      totalnum = 0;
      totalamount = 0L;
      // Empty recvinfolist from the shared array.
      recvinfolist = HongBaoRecvInfo.emptyArray();
      wishing = WireFormatNano.EMPTY_BYTES;
      sendervid = 0L;
      hongbaotype = 0;
      hongbaoid = "";
      gentime = 0;
      // The shared empty long array.
      tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
      creditedwording = WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      errmsg = WireFormatNano.EMPTY_BYTES;
      clientmetadata = WireFormatNano.EMPTY_BYTES;
      itilinviteevid = 0L;
      itilactwording = WireFormatNano.EMPTY_BYTES;
      agentid = 0;
      corpappid = 0L;
      qyhbsubtype = 0;
      itilbuttonwording = WireFormatNano.EMPTY_BYTES;
      // Both nested messages start null.
      itilhbextrainfo = null;
      mInfo = null;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Writes fields 1 to 22 in order, skipping defaults.
      if (status != 0) {
        output.writeUInt32(1, status);
      }
      if (totalnum != 0) {
        output.writeUInt32(2, totalnum);
      }
      if (totalamount != 0L) {
        output.writeUInt64(3, totalamount);
      }
      // Each non-null record is a field-4 entry.
      if (recvinfolist != null && recvinfolist.length > 0) {
        for (int i = 0; i < recvinfolist.length; i++) {
          HongBaoRecvInfo element = recvinfolist[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!Arrays.equals(wishing, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, wishing);
      }
      if (sendervid != 0L) {
        output.writeUInt64(6, sendervid);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(7, hongbaotype);
      }
      if (!hongbaoid.equals("")) {
        output.writeString(8, hongbaoid);
      }
      if (gentime != 0) {
        output.writeUInt32(9, gentime);
      }
      // Unpacked ids, one tag-80 entry each.
      if (tovidlist != null && tovidlist.length > 0) {
        for (int i = 0; i < tovidlist.length; i++) {
          output.writeUInt64(10, tovidlist[i]);
        }
      }
      if (!Arrays.equals(creditedwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, creditedwording);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(12, subhongbaotype);
      }
      if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, errmsg);
      }
      if (!Arrays.equals(clientmetadata, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, clientmetadata);
      }
      // Field 15's tag 120 still fits in one byte; field 16 onward needs two.
      if (itilinviteevid != 0L) {
        output.writeUInt64(15, itilinviteevid);
      }
      if (!Arrays.equals(itilactwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, itilactwording);
      }
      if (agentid != 0) {
        output.writeInt32(17, agentid);
      }
      if (corpappid != 0L) {
        output.writeUInt64(18, corpappid);
      }
      if (qyhbsubtype != 0) {
        output.writeUInt32(19, qyhbsubtype);
      }
      if (!Arrays.equals(itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(20, itilbuttonwording);
      }
      // Nested messages only when non-null.
      if (itilhbextrainfo != null) {
        output.writeMessage(21, itilhbextrainfo);
      }
      if (mInfo != null) {
        output.writeMessage(22, mInfo);
      }
      // Unknown fields come last.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (status != 0) {
        // status 2 costs 2 bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, status);
      }
      if (totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, totalnum);
      }
      if (totalamount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, totalamount);
      }
      if (recvinfolist != null && recvinfolist.length > 0) {
        for (int i = 0; i < recvinfolist.length; i++) {
          HongBaoRecvInfo element = recvinfolist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!Arrays.equals(wishing, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, wishing);
      }
      if (sendervid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, sendervid);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, hongbaotype);
      }
      if (!hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, hongbaoid);
      }
      if (gentime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, gentime);
      }
      // Unpacked sizing: one tag byte per id, since field 10's tag 80 fits in one byte.
      if (tovidlist != null && tovidlist.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < tovidlist.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(tovidlist[i]);
        }
        size += dataSize;
        // For ids {127, 128}: 1 + 2 = 3 value bytes + 2 tags = 5.
        size += 1 * tovidlist.length;
      }
      if (!Arrays.equals(creditedwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, creditedwording);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, subhongbaotype);
      }
      if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, errmsg);
      }
      if (!Arrays.equals(clientmetadata, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, clientmetadata);
      }
      if (itilinviteevid != 0L) {
        // Field 15 keeps a one-byte tag: itilinviteevid 1 costs 2.
        size += CodedOutputByteBufferNano.computeUInt64Size(15, itilinviteevid);
      }
      if (!Arrays.equals(itilactwording, WireFormatNano.EMPTY_BYTES)) {
        // Field 16 and above: a 5-byte itilactwording costs 2 + 1 + 5 = 8.
        size += CodedOutputByteBufferNano.computeBytesSize(16, itilactwording);
      }
      if (agentid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, agentid);
      }
      if (corpappid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(18, corpappid);
      }
      if (qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(19, qyhbsubtype);
      }
      if (!Arrays.equals(itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(20, itilbuttonwording);
      }
      if (itilhbextrainfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, itilhbextrainfo);
      }
      if (mInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, mInfo);
      }
      // Must equal writeTo's output length.
      return size;
    }

    @Override
    public WWQueryHongBaoDetailResult mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Tag loop. Lists append, nested messages merge, and scalars overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            status = input.readUInt32();
            break;
          }
          case 16: {
            totalnum = input.readUInt32();
            break;
          }
          case 24: {
            totalamount = input.readUInt64();
            break;
          }
          // 34 = (4 << 3) | 2: a run of receive records.
          case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            // Existing records stay first.
            int i = recvinfolist == null ? 0 : recvinfolist.length;
            HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(recvinfolist, 0, newArray, 0, i);
            }
            // Each non-final record is read, then the next tag-34 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            input.readMessage(newArray[i]);
            recvinfolist = newArray;
            break;
          }
          case 42: {
            wishing = input.readBytes();
            break;
          }
          case 48: {
            sendervid = input.readUInt64();
            break;
          }
          case 56: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 66: {
            hongbaoid = input.readString();
            break;
          }
          case 72: {
            gentime = input.readUInt32();
            break;
          }
          // 80 = (10 << 3) | 0: unpacked ids.
          case 80: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
            int i = tovidlist == null ? 0 : tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(tovidlist, 0, newArray, 0, i);
            }
            // Each non-final id is read, then the next tag-80 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            tovidlist = newArray;
            break;
          }
          // 82 = (10 << 3) | 2: packed ids.
          case 82: {
            int length = input.readRawVarint32();
            // Confines reads to the packed bytes and keeps the outer limit.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counting pass.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Rewinds for the fill pass.
            input.rewindToPosition(startPos);
            int i = tovidlist == null ? 0 : tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(tovidlist, 0, newArray, 0, i);
            }
            // Fills exactly the counted ids.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            tovidlist = newArray;
            // Restores the outer limit.
            input.popLimit(limit);
            break;
          }
          case 90: {
            creditedwording = input.readBytes();
            break;
          }
          case 96: {
            subhongbaotype = input.readUInt32();
            break;
          }
          case 106: {
            errmsg = input.readBytes();
            break;
          }
          // 114 = (14 << 3) | 2: clientmetadata bytes.
          case 114: {
            clientmetadata = input.readBytes();
            break;
          }
          // 120 = (15 << 3) | 0: itilinviteevid.
          case 120: {
            itilinviteevid = input.readUInt64();
            break;
          }
          // 130 = (16 << 3) | 2: itilactwording, a two-byte tag.
          case 130: {
            itilactwording = input.readBytes();
            break;
          }
          case 136: {
            agentid = input.readInt32();
            break;
          }
          case 144: {
            corpappid = input.readUInt64();
            break;
          }
          // 152 = (19 << 3) | 0: qyhbsubtype.
          case 152: {
            qyhbsubtype = input.readUInt32();
            break;
          }
          case 162: {
            itilbuttonwording = input.readBytes();
            break;
          }
          // 170 = (21 << 3) | 2: itilhbextrainfo.
          case 170: {
            if (itilhbextrainfo == null) {
              itilhbextrainfo = new ItilHBExtra();
            }
            input.readMessage(itilhbextrainfo);
            break;
          }
          // 178 = (22 << 3) | 2: mInfo.
          case 178: {
            if (mInfo == null) {
              mInfo = new WWMaterialInfo();
            }
            input.readMessage(mInfo);
            break;
          }
        }
      }
    }

  }

  /**
   * Two fields: a url string (1) and groupName bytes (2).
   */
  public static final class WWShareHongBaoResult extends
      ExtendableMessageNano<WWShareHongBaoResult> {

    /**
     * Shared empty array holder.
     */
    private static volatile WWShareHongBaoResult[] _emptyArray;

    public static WWShareHongBaoResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new WWShareHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // string url = 1;
    public String url;

    // bytes groupName = 2;
    public byte[] groupName;

    public static WWShareHongBaoResult parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      // Stream parse.
      return new WWShareHongBaoResult().mergeFrom(input);
    }

    public static WWShareHongBaoResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse.
      return (WWShareHongBaoResult)
          MessageNano.mergeFrom(new WWShareHongBaoResult(), data);
    }

    public WWShareHongBaoResult() {
      // The constructor resets through clear().
      clear();
    }

    public WWShareHongBaoResult clear() {
      // url starts as "" so equals never sees null.
      url = "";
      groupName = WireFormatNano.EMPTY_BYTES;
      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each field is written only when non-empty.
      if (!url.equals("")) {
        output.writeString(1, url);
      }
      if (!Arrays.equals(groupName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, groupName);
      }
      // Unknown fields follow.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (!url.equals("")) {
        // A 20-character ASCII url costs 22.
        size += CodedOutputByteBufferNano.computeStringSize(1, url);
      }
      if (!Arrays.equals(groupName, WireFormatNano.EMPTY_BYTES)) {
        // A 6-byte groupName costs 8.
        size += CodedOutputByteBufferNano.computeBytesSize(2, groupName);
      }
      // Must match writeTo.
      return size;
    }

    @Override
    public WWShareHongBaoResult mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Tag loop. Later values overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2: url.
          case 10: {
            url = input.readString();
            break;
          }
          // 18 = (2 << 3) | 2: groupName.
          case 18: {
            groupName = input.readBytes();
            break;
          }
        }
      }
    }

  }

    /**
     * Implicitly public and static. Same field numbers and types as WWGrabHongBaoResult (1 to 21),
     * so bytes from either parse into the other.
     */
    final class WWUnWrapHongBaoResult extends ExtendableMessageNano<WWUnWrapHongBaoResult>
    {
        /**
         * Shared empty array holder.
         */
        private static volatile WWUnWrapHongBaoResult[] _emptyArray;
        /**
         * The field initialisers give the same values that clear() assigns again in the
         * constructor, so the defaults are set twice with no difference.
         */
        public int hongbaotype = 0;
        public int subhongbaotype = 0;
        public int qyhbsubtype = 0;
        public long totalamount = 0L;
        public int totalnum = 0;
        public int status = 0;
        public int agentid = 0;
        public byte[] wishing = WireFormatNano.EMPTY_BYTES;
        public byte[] creditedwording = WireFormatNano.EMPTY_BYTES;
        public byte[] itilactwording = WireFormatNano.EMPTY_BYTES;
        public byte[] itilbuttonwording = WireFormatNano.EMPTY_BYTES;
        public byte[] errmsg = WireFormatNano.EMPTY_BYTES;
        public long sendervid = 0L;
        public long itilinviteevid = 0L;
        public long corpappid = 0L;
        public String hongbaoid = "";
        public int gentime = 0;
        public long[] tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
        public HongBaoRecvInfo[] recvinfo = HongBaoRecvInfo.emptyArray();
        public ItilHBExtra itilhbextrainfo = null;
        public WWMaterialInfo mInfo = null;

        public static WWUnWrapHongBaoResult[] emptyArray()
        {
            // Fast path.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    // Re-check under the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new WWUnWrapHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWUnWrapHongBaoResult()
        {
            // The constructor resets through clear(), after the field initialisers have run.
            clear();
        }

        public WWUnWrapHongBaoResult clear()
        {
            this.hongbaotype = 0;
            this.subhongbaotype = 0;
            this.qyhbsubtype = 0;
            this.totalamount = 0L;
            this.totalnum = 0;
            this.status = 0;
            this.agentid = 0;
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.itilactwording = WireFormatNano.EMPTY_BYTES;
            this.itilbuttonwording = WireFormatNano.EMPTY_BYTES;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.itilinviteevid = 0L;
            this.corpappid = 0L;
            this.hongbaoid = "";
            this.gentime = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            // Empty recvinfo from the shared array.
            this.recvinfo = HongBaoRecvInfo.emptyArray();
            this.itilhbextrainfo = null;
            this.mInfo = null;
            // Unknown fields are dropped.
            this.unknownFieldData = null;
            // Stale size marker.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Writes fields 1 to 21 in order, skipping defaults.
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(2, this.totalamount);
            }
            // One field-3 entry per non-null record.
            if ((this.recvinfo != null) && (this.recvinfo.length > 0)) {
                for (int i = 0; i < this.recvinfo.length; i++)
                {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            // Unpacked ids under tag 96.
            if ((this.tovidlist != null) && (this.tovidlist.length > 0)) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(12, this.tovidlist[i]);
                }
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.errmsg);
            }
            if (this.itilinviteevid != 0L) {
                output.writeUInt64(14, this.itilinviteevid);
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.itilactwording);
            }
            // agentid uses a two-byte tag; negative values add ten value bytes.
            if (this.agentid != 0) {
                output.writeInt32(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.itilbuttonwording);
            }
            // Nested messages only when non-null.
            if (this.itilhbextrainfo != null) {
                output.writeMessage(20, this.itilhbextrainfo);
            }
            if (this.mInfo != null) {
                output.writeMessage(21, this.mInfo);
            }
            // Unknown fields come last.
            super.writeTo(output);
        }

        public int computeSerializedSize()
        {
            // Base bytes first.
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                // totalnum 1 costs 2 bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
            }
            if ((this.recvinfo != null) && (this.recvinfo.length > 0)) {
                for (int i = 0; i < this.recvinfo.length; i++)
                {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    // Null records add nothing, matching writeTo.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
            }
            // For ids {300}: 2 value bytes + 1 tag = 3.
            if ((this.tovidlist != null) && (this.tovidlist.length > 0))
            {
                // 所有元素不含标签的大小之和
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                // 每个元素另加一个字节的标签
                size += 1 * this.tovidlist.length;
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
            }
            if (this.itilinviteevid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, this.itilinviteevid);
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.itilactwording);
            }
            if (this.agentid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.itilbuttonwording);
            }
            if (this.itilhbextrainfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, this.itilhbextrainfo);
            }
            if (this.mInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.mInfo);
            }
            // Must equal writeTo's output length.
            return size;
        }

        public WWUnWrapHongBaoResult mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Tag loop. recvinfo and tovidlist append, nested messages merge, and scalars
            // overwrite.
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // End of input.
                    case 0:
                        return this;
                    case 8:
                        this.totalnum = input.readUInt32();
                        break;
                    case 16:
                        this.totalamount = input.readUInt64();
                        break;
                    // 26 = (3 << 3) | 2: a run of receive records.
                    case 26:
                    {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Old records stay in front.
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        // Each non-final record is read, then the next tag-26 is consumed.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last record is read without a readTag.
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    }
                    case 32:
                        this.status = input.readUInt32();
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 82:
                        this.creditedwording = input.readBytes();
                        break;
                    case 88:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    // 96 = (12 << 3) | 0: unpacked ids.
                    case 96:
                    {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Each non-final id is read, then the next tag-96 is consumed.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    }
                    // 98 = (12 << 3) | 2: packed ids.
                    case 98:
                    {
                        // Limits reads to the packed run and keeps the outer limit.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counting pass.
                        while (input.getBytesUntilLimit() > 0)
                        {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds for the fill pass.
                        input.rewindToPosition(startPos);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Fills exactly the counted ids.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the outer limit.
                        input.popLimit(limit);
                        break;
                    }
                    case 106:
                        this.errmsg = input.readBytes();
                        break;
                    case 112:
                        this.itilinviteevid = input.readUInt64();
                        break;
                    case 122:
                        this.itilactwording = input.readBytes();
                        break;
                    // 128 = (16 << 3) | 0: agentid.
                    case 128:
                        this.agentid = input.readInt32();
                        break;
                    case 136:
                        this.corpappid = input.readUInt64();
                        break;
                    case 144:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    case 154:
                        this.itilbuttonwording = input.readBytes();
                        break;
                    // 162 = (20 << 3) | 2: itilhbextrainfo.
                    case 162:
                        if (this.itilhbextrainfo == null) {
                            this.itilhbextrainfo = new ItilHBExtra();
                        }
                        input.readMessage(this.itilhbextrainfo);
                        break;
                    // 170 = (21 << 3) | 2: mInfo.
                    case 170:
                        if (this.mInfo == null) {
                            this.mInfo = new WWMaterialInfo();
                        }
                        input.readMessage(this.mInfo);
                        break;
                    // Unknown tags are stored. An end-group tag returns.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static WWUnWrapHongBaoResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            // Whole-array parse.
            return (WWUnWrapHongBaoResult)MessageNano.mergeFrom(new WWUnWrapHongBaoResult(), data);
        }

        public static WWUnWrapHongBaoResult parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Stream parse.
            return new WWUnWrapHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * Implicitly public and static. A single uint64 obtainExpireTime under field 1, embedded as
     * WWHBSkinInfo.userMaterialinfo.
     */
    final class WxUserMaterialInfo extends ExtendableMessageNano<WxUserMaterialInfo>
    {
        /**
         * Shared empty array holder.
         */
        private static volatile WxUserMaterialInfo[] _emptyArray;
        /**
         * Field 1, uint64 in a signed long.
         */
        public long obtainExpireTime;

        public static WxUserMaterialInfo[] emptyArray()
        {
            // Fast path.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    // Re-check under the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new WxUserMaterialInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxUserMaterialInfo()
        {
            // The constructor resets through clear().
            this.clear();
        }

        public WxUserMaterialInfo clear()
        {
            this.obtainExpireTime = 0L;
            // Unknown fields are dropped.
            this.unknownFieldData = null;
            // Stale size marker.
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            // Base bytes first.
            int size = super.computeSerializedSize();
            if (this.obtainExpireTime != 0L) {
                // A value just under 2^35 costs 1 + 5 = 6 bytes.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.obtainExpireTime);
            }
            // Must match writeTo.
            return size;
        }

        public WxUserMaterialInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Tag loop.
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0: obtainExpireTime.
                    case 8:
                        this.obtainExpireTime = input.readUInt64();
                        break;
                    // Unknown tags are stored. An end-group tag returns.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Written only when non-zero.
            if (this.obtainExpireTime != 0L) {
                output.writeUInt64(1, this.obtainExpireTime);
            }
            // Unknown fields follow.
            super.writeTo(output);
        }

        public static WxUserMaterialInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            // Whole-array parse.
            return (WxUserMaterialInfo)MessageNano.mergeFrom(new WxUserMaterialInfo(), data);
        }

        public static WxUserMaterialInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Stream parse.
            return new WxUserMaterialInfo().mergeFrom(input);
        }
    }

  /**
   * Implicitly public and static. Six fields whose declaration order runs opposite to the wire
   * order: title is field 1, recvwording 2, btntext 3, lefttips 4, leftamount 5 (int32) and
   * recvuser 6 (repeated HBUserItem).
   */
  final class ranklistnewinfo extends ExtendableMessageNano<ranklistnewinfo> {
    /**
     * Field 6, repeated. Null entries are skipped on size and write.
     */
    public HBUserItem[] recvuser;

    /**
     * Field 5, int32. Negative values cost ten value bytes.
     */
    public int leftamount;

    public String lefttips;

    public String btntext;

    public String recvwording;

    /**
     * Field 1, must stay non-null for the equals checks.
     */
    public String title;

    /**
     * Shared empty array holder.
     */
    private static volatile ranklistnewinfo[] _emptyArray;
    public static ranklistnewinfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Re-check under the lock.
          if (_emptyArray == null) {
            _emptyArray = new ranklistnewinfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ranklistnewinfo() {
      // The constructor resets through clear().
      clear();
    }

    public ranklistnewinfo clear() {
      // Empty list from HBUserItem's shared array.
      recvuser = HBUserItem.emptyArray();

      leftamount = 0;

      // Strings start as "" so the equals calls do not throw.
      lefttips = "";

      btntext = "";

      recvwording = "";

      title = "";

      // Unknown fields are dropped.
      unknownFieldData = null;
      // Stale size marker.
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes by field number, title first, which is the reverse of the declaration order.
      if (!title.equals("")) {
        output.writeString(1, title);
      }
      if (!recvwording.equals("")) {
        output.writeString(2, recvwording);
      }
      if (!btntext.equals("")) {
        output.writeString(3, btntext);
      }
      if (!lefttips.equals("")) {
        output.writeString(4, lefttips);
      }
      // leftamount -1 would be written as ten value bytes.
      if (leftamount != 0) {
        output.writeInt32(5, leftamount);
      }
      // One field-6 entry per non-null user.
      if (recvuser != null && recvuser.length > 0) {
        for (int i = 0; i < recvuser.length; i++) {
          HBUserItem element = recvuser[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      // Unknown fields follow.
      super.writeTo(output);
    }

    public int computeSerializedSize() {
      // Base bytes first.
      int size = super.computeSerializedSize();
      if (!title.equals("")) {
        // title "hi" costs 4 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(1, title);
      }
      if (!recvwording.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, recvwording);
      }
      if (!btntext.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, btntext);
      }
      if (!lefttips.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, lefttips);
      }
      if (leftamount != 0) {
        // leftamount 100 costs 2 bytes; -1 costs 11.
        size += CodedOutputByteBufferNano.computeInt32Size(5, leftamount);
      }
      if (recvuser != null && recvuser.length > 0) {
        for (int i = 0; i < recvuser.length; i++) {
          HBUserItem element = recvuser[i];
          // Null users add nothing, matching writeTo.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      // Must equal writeTo's output, used by GetItilHongBaoRankingListItem for the field-6 length
      // prefix.
      return size;
    }

    public ranklistnewinfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag loop. recvuser appends, and the other fields overwrite.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are stored. An end-group tag returns.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2: title.
          case 10: {
            title = input.readString();
            break;
          }
          case 18: {
            recvwording = input.readString();
            break;
          }
          case 26: {
            btntext = input.readString();
            break;
          }
          case 34: {
            lefttips = input.readString();
            break;
          }
          // 40 = (5 << 3) | 0: leftamount as int32.
          case 40: {
            leftamount = input.readInt32();
            break;
          }
          // 50 = (6 << 3) | 2: a run of users.
          case 50: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            // Existing users stay in front.
            int i = recvuser == null ? 0 : recvuser.length;
            HBUserItem[] newArray = new HBUserItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(recvuser, 0, newArray, 0, i);
            }
            // Each non-final user is read, then the next tag-50 is consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HBUserItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HBUserItem();
            // The last user is read without consuming a tag, leaving the next one for the outer
            // loop.
            input.readMessage(newArray[i]);
            recvuser = newArray;
            break;
          }
        }
      }
    }

    public static ranklistnewinfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Whole-array parse.
      return MessageNano.mergeFrom(new ranklistnewinfo(), data);
    }

    public static ranklistnewinfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream parse.
      return new ranklistnewinfo().mergeFrom(input);
    }
  }

}
