/*
 * Protobuf nano message classes for CRM room requests, service-room paging and service-room
 * statistics, nested in one interface that also holds int code constants. Each message follows the
 * same cycle. The constructor calls clear() to set defaults. writeTo() emits every non-default
 * field in field-number order and then the unknown or extension data kept by
 * ExtendableMessageNano. computeSerializedSize() sums those same bytes. mergeFrom() reads tags
 * until the input ends, appending to repeated fields and merging into nested messages. Responses
 * nest one another: the paging response holds a ServiceRoomDataList of ServiceRoomData, and the
 * statistic responses hold ServiceRoomDataStatisticData directly or wrapped with a time stamp or a
 * vid.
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
 * Holds int code constants and nests every message class. No message field is typed by these
 * constants; the messages carry plain int fields and never check them against this set.
 */
public interface WwCrmRoom
{
  /**
   * Ordering codes numbered 1 to 4. Every int field below that holds 0 is left out of the
   * encoding, so starting at 1 keeps each code distinct from an unset field.
   */
  public static final int CRMRoomListOrderType_CreateTime = 1;
  public static final int CRMRoomListOrderType_MemberCount = 2;
  public static final int CRMRoomListOrderType_RoomName = 3;
  public static final int CRMRoomListOrderType_RoomOwner = 4;
  /**
   * List-type codes are declared alphabetically, not by value. Their values are 1, 2, 3, 4 and 6;
   * no constant here has the value 5.
   */
  public static final int CRMRoomListType_Inherited = 4;
  public static final int CRMRoomListType_Manager = 2;
  public static final int CRMRoomListType_Manager_RoomOwner_Valid = 6;
  public static final int CRMRoomListType_Self = 1;
  public static final int CRMRoomListType_Wait_Inherit = 3;
  /**
   * CSTAT_NORMAL is 0, the value clear() gives int fields. A message carrying it writes nothing
   * for that field, and the receiver cannot tell it from an absent one.
   */
  public static final int CSTAT_CUSTOMER = 1;
  public static final int CSTAT_NORMAL = 0;
  /**
   * Scene codes run from 0 to 4. Other (0) encodes to no bytes, the same as leaving the field
   * unset.
   */
  public static final int FetchCRMRoomScene_All = 2;
  public static final int FetchCRMRoomScene_ContactMe = 4;
  public static final int FetchCRMRoomScene_Inherit = 1;
  public static final int FetchCRMRoomScene_MainPage = 3;
  public static final int FetchCRMRoomScene_Other = 0;
  /**
   * Count-type codes 1 to 3; none uses 0, so each one is actually written when set.
   */
  public static final int GetCRMRoomCountType_Filter = 3;
  public static final int GetCRMRoomCountType_Manager = 2;
  public static final int GetCRMRoomCountType_Self = 1;
  /**
   * Operation codes are declared by name, not by value: Add 1, Modify 2, Delete 3.
   */
  public static final int OperateWelcomeMessageType_Add = 1;
  public static final int OperateWelcomeMessageType_Delete = 3;
  public static final int OperateWelcomeMessageType_Modify = 2;
  /**
   * The values 1, 2 and 4 are distinct single bits, so they can be combined with | in one int and
   * tested with &.
   */
  public static final int SERVICE_ROOM_FOLLOW_DELETE = 1;
  public static final int SERVICE_ROOM_SUCCEED = 2;
  public static final int SERVICE_ROOM_SUCCEED_OK = 4;
  
  /**
   * Request with a single repeated uint64 field, vids, as field 1. writeTo emits it unpacked, one
   * tag per value, while mergeFrom accepts both unpacked and packed input.
   */
  public static final class BatchGetCustomerStatReq
    extends ExtendableMessageNano<BatchGetCustomerStatReq>
  {
    /**
     * One zero-length array shared by every caller of emptyArray(). It is volatile so that a
     * thread reading it outside the lock sees a fully built array.
     */
    private static volatile BatchGetCustomerStatReq[] _emptyArray;
    /**
     * Holds the shared empty long array after clear(), never null at that point. Parsing replaces
     * it with a longer copy and does not modify it in place.
     */
    public long[] vids;
    
    /**
     * Starting from clear() means a fresh instance serializes to zero bytes until a field is set.
     */
    public BatchGetCustomerStatReq()
    {
      clear();
    }
    
    /**
     * Creates the shared array lazily. The second null check inside the lock stops a thread that
     * waited on the lock from overwriting the array another thread just stored.
     */
    public static BatchGetCustomerStatReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetCustomerStatReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * Parses into a fresh instance until the end of input or a zero tag. Bytes consumed before an
     * IOException stay consumed in the stream.
     */
    public static BatchGetCustomerStatReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BatchGetCustomerStatReq().mergeFrom(input);
    }
    
    /**
     * Parses a whole byte array. Truncated or malformed bytes surface as
     * InvalidProtocolBufferNanoException rather than a general IOException.
     */
    public static BatchGetCustomerStatReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetCustomerStatReq)MessageNano.mergeFrom(new BatchGetCustomerStatReq(), bytes);
    }
    
    /**
     * Drops kept unknown fields along with the values. cachedSize -1 marks the size as not yet
     * computed, so the next size query runs computeSerializedSize again. Returns this for
     * chaining.
     */
    public BatchGetCustomerStatReq clear()
    {
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Starts from the superclass's bytes for unknown and extension data, then adds the vids. The
     * sum must match what writeTo emits exactly, or a length prefix written from it would misframe
     * the message.
     */
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.vids != null)
      {
        j = k;
        if (this.vids.length > 0)
        {
          int m = 0;
          int i = 0;
          while (i < this.vids.length)
          {
            m += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
            i += 1;
          }
          // Each vid gets its own tag, and field 1's tag fits in one byte, hence length * 1.
          // Example: vids {1, 300} take 1 + 2 varint bytes plus 2 tag bytes, 5 in all.
          j = k + m + this.vids.length * 1;
        }
      }
      return j;
    }
    
    /**
     * Loops over tags. Each case reads one field and breaks back to the loop; tag 0, returned at
     * end of input, ends the parse. Repeated values are appended to the current array, so merging
     * twice concatenates the lists.
     */
    public BatchGetCustomerStatReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      int limit;
      int position;
      long[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          // Unknown tags are stored so writeTo can emit them again. When storeUnknownField returns
          // false, control falls through to case 0 and parsing stops.
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // Tag 8 is field 1 with the varint wire type (1 << 3 | 0), meaning one unpacked value.
        case 8: 
          // Counts the run of consecutive tag-8 entries, starting with the current one, without
          // consuming them, so the array is grown once per run instead of once per value.
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          i = this.vids == null ? 0 : this.vids.length;
          // Existing elements are copied to the front. Example: 2 vids already held plus a run of
          // 3 gives a new array of 5, filled from index 2.
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          // Every value except the last is followed by a readTag that consumes the next tag of the
          // run, already known to be 8. The last value is read after the loop, so the tag
          // following the run is left for the outer readTag.
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.vids = newArray;
          break;
        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). mergeFrom accepts
        // this form even though writeTo never produces it.
        case 10: 
          // packed encoding: count the values first, then read them
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          // Returning to the saved position lets the second pass read the same payload bytes into
          // the sized array.
          input.rewindToPosition(position);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.vids = newArray;
          // The outer limit is restored only after the whole payload is read. Popping earlier
          // would let value reads run on into the next field.
          input.popLimit(limit);
          break;
        }
      }
    }
    
    /**
     * Writes each vid as a separate field-1 entry, then lets the superclass append kept unknown
     * fields. This is the same order computeSerializedSize sums.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.vids != null) && (this.vids.length > 0)) {
        int i = 0;
        while (i < this.vids.length)
        {
          output.writeUInt64(1, this.vids[i]);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Response with one repeated nested field, datalist, as field 1. Each VidCustomerStat entry is
   * written length-delimited.
   */
  public static final class BatchGetCustomerStatRsp
    extends ExtendableMessageNano<BatchGetCustomerStatRsp>
  {
    private static volatile BatchGetCustomerStatRsp[] _emptyArray;
    /**
     * Null elements are skipped when sizing and when writing, so they vanish on a round trip.
     */
    public VidCustomerStat[] datalist;
    
    public BatchGetCustomerStatRsp()
    {
      clear();
    }
    
    /**
     * The cached empty array for this message type.
     */
    public static BatchGetCustomerStatRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetCustomerStatRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static BatchGetCustomerStatRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BatchGetCustomerStatRsp().mergeFrom(input);
    }
    
    public static BatchGetCustomerStatRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetCustomerStatRsp)MessageNano.mergeFrom(new BatchGetCustomerStatRsp(), bytes);
    }
    
    /**
     * Resets datalist to VidCustomerStat's shared empty array rather than null, so code iterating
     * it needs no null check after clear().
     */
    public BatchGetCustomerStatRsp clear()
    {
      this.datalist = VidCustomerStat.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Adds computeMessageSize for each non-null entry, which counts the tag, the length prefix and
     * the nested bytes. The loop keeps the running total in i2 and copies it into i on every pass,
     * so i holds the full sum when the loop breaks.
     */
    public int computeSerializedSize()
    {
      int i2 = super.computeSerializedSize();
      int i = i2;
      if (this.datalist != null)
      {
        i = i2;
        if (this.datalist.length > 0)
        {
          int j = 0;
          for (;;)
          {
            i = i2;
            if (j >= this.datalist.length) {
              break;
            }
            VidCustomerStat stat = this.datalist[j];
            int k = i2;
            if (stat != null) {
              k = i2 + CodedOutputByteBufferNano.computeMessageSize(1, stat);
            }
            j += 1;
            i2 = k;
          }
        }
      }
      return i;
    }
    
    /**
     * Parses entries as they arrive; kept unknown fields accumulate in the superclass.
     */
    public BatchGetCustomerStatRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      VidCustomerStat[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // Tag 10 is field 1, length-delimited. A run of consecutive entries grows the array once,
        // and each entry is parsed into a fresh VidCustomerStat.
        case 10: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          i = this.datalist == null ? 0 : this.datalist.length;
          newArray = new VidCustomerStat[count + i];
          if (i != 0) {
            System.arraycopy(this.datalist, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = new VidCustomerStat();
            // readMessage reads the length prefix and parses exactly that many bytes into the
            // element, so a nested message cannot read past its own end.
            input.readMessage(newArray[i]);
            input.readTag();
            i += 1;
          }
          newArray[i] = new VidCustomerStat();
          input.readMessage(newArray[i]);
          this.datalist = newArray;
          break;
        }
      }
    }
    
    /**
     * Writes the non-null entries in array order, so their order survives a round trip.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.datalist != null) && (this.datalist.length > 0)) {
        int i = 0;
        while (i < this.datalist.length)
        {
          VidCustomerStat stat = this.datalist[i];
          if (stat != null) {
            output.writeMessage(1, stat);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Filter and sort settings with six fields: type (1) and orderby (5) as uint32, groupid (2) as
   * uint64, repeated uint64 vids (3) and partyids (4), and the bool asc (6). Scalars are written
   * only when non-zero or true.
   */
  public static final class CRMRoomFilterCondition
    extends ExtendableMessageNano<CRMRoomFilterCondition>
  {
    private static volatile CRMRoomFilterCondition[] _emptyArray;
    /**
     * Written only when true, so false and absent decode the same way.
     */
    public boolean asc;
    public long groupid;
    public int orderby;
    /**
     * Encoded like vids, as one field-4 tag per value; an empty array writes nothing.
     */
    public long[] partyids;
    public int type;
    public long[] vids;
    
    public CRMRoomFilterCondition()
    {
      clear();
    }
    
    public static CRMRoomFilterCondition[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new CRMRoomFilterCondition[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static CRMRoomFilterCondition parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CRMRoomFilterCondition().mergeFrom(input);
    }
    
    public static CRMRoomFilterCondition parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (CRMRoomFilterCondition)MessageNano.mergeFrom(new CRMRoomFilterCondition(), bytes);
    }
    
    /**
     * The arrays reset to the shared empty long array, never null, which keeps the null guards in
     * sizing and writing on their non-null path.
     */
    public CRMRoomFilterCondition clear()
    {
      this.type = 0;
      this.groupid = 0L;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.orderby = 0;
      this.asc = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Checks fields in field-number order, matching writeTo. Each list adds the varint bytes of
     * its values plus one tag byte per value, since fields 3 and 4 both have one-byte tags.
     * Example: type 2 with partyids {5, 7} gives 2 bytes for field 1 and 2 + 2 for the list, 6 in
     * all.
     */
    public int computeSerializedSize()
    {
      int m = super.computeSerializedSize();
      int k = m;
      if (this.type != 0) {
        k = m + CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      long value = this.groupid;
      int j = k;
      int i;
      if (value != 0L) {
        j = k + CodedOutputByteBufferNano.computeUInt64Size(2, value);
      }
      k = j;
      if (this.vids != null)
      {
        k = j;
        if (this.vids.length > 0)
        {
          // k is reused here as a scratch sum of value bytes; the total before the vids stays in j
          // until the next line adds them.
          k = 0;
          i = 0;
          while (i < this.vids.length)
          {
            k += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
            i += 1;
          }
          k = j + k + this.vids.length * 1;
        }
      }
      int n = k;
      if (this.partyids != null)
      {
        n = k;
        if (this.partyids.length > 0)
        {
          // Likewise j becomes the scratch sum for partyid bytes, while k keeps the running total.
          j = 0;
          i = 0;
          while (i < this.partyids.length)
          {
            j += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[i]);
            i += 1;
          }
          n = k + j + this.partyids.length * 1;
        }
      }
      k = n;
      if (this.orderby != 0) {
        k = n + CodedOutputByteBufferNano.computeUInt32Size(5, this.orderby);
      }
      boolean asc = this.asc;
      n = k;
      if (asc) {
        n = k + CodedOutputByteBufferNano.computeBoolSize(6, asc);
      }
      return n;
    }
    
    /**
     * Each repeated field has a pair of cases: the varint tag for one unpacked value (24, 32) and
     * the length-delimited tag for a packed block (26, 34). Both append to the same array.
     */
    public CRMRoomFilterCondition mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      int limit;
      int position;
      long[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // Scalars overwrite, so when a field appears twice the later value wins.
        case 8: 
          this.type = input.readUInt32();
          break;
        case 16: 
          this.groupid = input.readUInt64();
          break;
        case 24: 
          // Field 3's unpacked run, handled like vids in BatchGetCustomerStatReq but with tag 24
          // (3 << 3).
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.vids = newArray;
          break;
        case 26: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.vids = newArray;
          input.popLimit(limit);
          break;
        case 32: 
          // Field 4 (tag 32 = 4 << 3) appends to partyids, so vids and partyids never mix even
          // when their runs are interleaved.
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.partyids = newArray;
          break;
        case 34: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        case 40: 
          this.orderby = input.readUInt32();
          break;
        // Tag 48 is field 6. readBool treats any non-zero varint as true.
        case 48: 
          this.asc = input.readBool();
          break;
        }
      }
    }
    
    /**
     * Emits fields 1 to 6 in order, with the lists unpacked, and then the kept unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.groupid != 0L) {
        output.writeUInt64(2, this.groupid);
      }
      int i;
      if ((this.vids != null) && (this.vids.length > 0))
      {
        i = 0;
        while (i < this.vids.length)
        {
          output.writeUInt64(3, this.vids[i]);
          i += 1;
        }
      }
      if ((this.partyids != null) && (this.partyids.length > 0))
      {
        i = 0;
        while (i < this.partyids.length)
        {
          output.writeUInt64(4, this.partyids[i]);
          i += 1;
        }
      }
      if (this.orderby != 0) {
        output.writeUInt32(5, this.orderby);
      }
      if (this.asc) {
        output.writeBool(6, this.asc);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Request with ten fields numbered 1 to 10: uint32 ints, uint64 longs, a bool, two byte arrays
   * and one nested WwCustomer.KFMemInfo as field 3.
   */
  public static final class GetServiceRoomByPageReq
    extends ExtendableMessageNano<GetServiceRoomByPageReq>
  {
    private static volatile GetServiceRoomByPageReq[] _emptyArray;
    public boolean asc;
    public int batchlimit;
    public long groupId;
    /**
     * Raw bytes, not a String. No charset is applied here, so the caller picks the encoding.
     */
    public byte[] keywords;
    public long lastPageMaxId;
    /**
     * Opaque bytes passed through unchanged. A zero-length array counts as unset and is not
     * written.
     */
    public byte[] nextPageBuff;
    public int orderby;
    /**
     * Null by default and left out when null. mergeFrom creates it on the first field-3 entry.
     */
    public WwCustomer.KFMemInfo range;
    public int startIndex;
    public int type;
    
    public GetServiceRoomByPageReq()
    {
      clear();
    }
    
    public static GetServiceRoomByPageReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomByPageReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomByPageReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomByPageReq().mergeFrom(input);
    }
    
    public static GetServiceRoomByPageReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomByPageReq)MessageNano.mergeFrom(new GetServiceRoomByPageReq(), bytes);
    }
    
    /**
     * Resets both byte arrays to the shared empty array, the value the size and write checks
     * compare against.
     */
    public GetServiceRoomByPageReq clear()
    {
      this.type = 0;
      this.groupId = 0L;
      this.range = null;
      this.batchlimit = 0;
      this.startIndex = 0;
      this.orderby = 0;
      this.asc = false;
      this.keywords = WireFormatNano.EMPTY_BYTES;
      this.lastPageMaxId = 0L;
      this.nextPageBuff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * A byte array counts only when its contents differ from the empty array. Arrays.equals
     * compares contents, so any zero-length array is treated as unset. Example: 4 bytes of
     * keywords add 1 tag + 1 length + 4 = 6 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.type != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      long value = this.groupId;
      j = i;
      if (value != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, value);
      }
      i = j;
      // computeMessageSize includes range's own serialized size plus its tag and length prefix.
      if (this.range != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(3, this.range);
      }
      j = i;
      if (this.batchlimit != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.batchlimit);
      }
      i = j;
      if (this.startIndex != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(5, this.startIndex);
      }
      j = i;
      if (this.orderby != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(6, this.orderby);
      }
      boolean asc = this.asc;
      i = j;
      if (asc) {
        i = j + CodedOutputByteBufferNano.computeBoolSize(7, asc);
      }
      j = i;
      if (!Arrays.equals(this.keywords, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(8, this.keywords);
      }
      value = this.lastPageMaxId;
      i = j;
      if (value != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(9, value);
      }
      j = i;
      if (!Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(10, this.nextPageBuff);
      }
      return j;
    }
    
    /**
     * Reads fields 1 to 10 in any order; only the tag value decides which field is set.
     */
    public GetServiceRoomByPageReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.type = input.readUInt32();
          break;
        case 16: 
          this.groupId = input.readUInt64();
          break;
        // Tag 26 is field 3, length-delimited. An existing range is merged into rather than
        // replaced, so two field-3 entries combine.
        case 26: 
          if (this.range == null) {
            this.range = new WwCustomer.KFMemInfo();
          }
          input.readMessage(this.range);
          break;
        case 32: 
          this.batchlimit = input.readUInt32();
          break;
        case 40: 
          this.startIndex = input.readUInt32();
          break;
        case 48: 
          this.orderby = input.readUInt32();
          break;
        case 56: 
          this.asc = input.readBool();
          break;
        // Tag 66 is field 8, length-delimited (8 << 3 | 2). readBytes returns a new array of the
        // stated length.
        case 66: 
          this.keywords = input.readBytes();
          break;
        case 72: 
          this.lastPageMaxId = input.readUInt64();
          break;
        // Tag 82 is field 10 (10 << 3 | 2); a repeated entry replaces the earlier bytes rather
        // than appending.
        case 82: 
          this.nextPageBuff = input.readBytes();
          break;
        }
      }
    }
    
    /**
     * Writes in field-number order. range is written as a length-prefixed nested message.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.groupId != 0L) {
        output.writeUInt64(2, this.groupId);
      }
      if (this.range != null) {
        output.writeMessage(3, this.range);
      }
      if (this.batchlimit != 0) {
        output.writeUInt32(4, this.batchlimit);
      }
      if (this.startIndex != 0) {
        output.writeUInt32(5, this.startIndex);
      }
      if (this.orderby != 0) {
        output.writeUInt32(6, this.orderby);
      }
      if (this.asc) {
        output.writeBool(7, this.asc);
      }
      if (!Arrays.equals(this.keywords, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.keywords);
      }
      if (this.lastPageMaxId != 0L) {
        output.writeUInt64(9, this.lastPageMaxId);
      }
      if (!Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.nextPageBuff);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Response with roomdata (1), nextStart (2) and totalCount (3) as int32, lastPageMaxId (4) as
   * uint64, and nextPageBuff (5) as bytes.
   */
  public static final class GetServiceRoomByPageRsp
    extends ExtendableMessageNano<GetServiceRoomByPageRsp>
  {
    private static volatile GetServiceRoomByPageRsp[] _emptyArray;
    public long lastPageMaxId;
    public byte[] nextPageBuff;
    /**
     * Encoded as signed int32. A negative value costs 10 varint bytes, because it is sign-extended
     * to 64 bits.
     */
    public int nextStart;
    /**
     * Null until set or parsed; a null value leaves field 1 out entirely.
     */
    public WwCrmRoom.ServiceRoomDataList roomdata;
    public int totalCount;
    
    public GetServiceRoomByPageRsp()
    {
      clear();
    }
    
    public static GetServiceRoomByPageRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomByPageRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomByPageRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomByPageRsp().mergeFrom(input);
    }
    
    public static GetServiceRoomByPageRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomByPageRsp)MessageNano.mergeFrom(new GetServiceRoomByPageRsp(), bytes);
    }
    
    public GetServiceRoomByPageRsp clear()
    {
      this.roomdata = null;
      this.nextStart = 0;
      this.totalCount = 0;
      this.lastPageMaxId = 0L;
      this.nextPageBuff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Sums the non-default fields in order. Example: nextStart 20 and totalCount 150 give (1 + 1)
     * + (1 + 2) = 5 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.roomdata != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.roomdata);
      }
      j = i;
      if (this.nextStart != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.nextStart);
      }
      i = j;
      if (this.totalCount != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.totalCount);
      }
      long value = this.lastPageMaxId;
      j = i;
      if (value != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, value);
      }
      i = j;
      if (!Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(5, this.nextPageBuff);
      }
      return i;
    }
    
    public GetServiceRoomByPageRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // roomdata is created on first use, and later entries merge into it. Because
        // ServiceRoomDataList appends its rooms, two field-1 entries end up with their room lists
        // concatenated.
        case 10: 
          if (this.roomdata == null) {
            this.roomdata = new WwCrmRoom.ServiceRoomDataList();
          }
          input.readMessage(this.roomdata);
          break;
        // Tags 16 and 24 use readInt32, the signed counterpart of the encoding writeTo uses.
        case 16: 
          this.nextStart = input.readInt32();
          break;
        case 24: 
          this.totalCount = input.readInt32();
          break;
        case 32: 
          this.lastPageMaxId = input.readUInt64();
          break;
        case 42: 
          this.nextPageBuff = input.readBytes();
          break;
        }
      }
    }
    
    /**
     * Field order matches computeSerializedSize, then the kept unknown fields follow.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.roomdata != null) {
        output.writeMessage(1, this.roomdata);
      }
      if (this.nextStart != 0) {
        output.writeInt32(2, this.nextStart);
      }
      if (this.totalCount != 0) {
        output.writeInt32(3, this.totalCount);
      }
      if (this.lastPageMaxId != 0L) {
        output.writeUInt64(4, this.lastPageMaxId);
      }
      if (!Arrays.equals(this.nextPageBuff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.nextPageBuff);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Request with type (1), groupid (2), and repeated vids (3) and partyids (4). These use the same
   * numbers and types as the first four fields of CRMRoomFilterCondition.
   */
  public static final class GetServiceRoomDataCountStatisticReq
    extends ExtendableMessageNano<GetServiceRoomDataCountStatisticReq>
  {
    private static volatile GetServiceRoomDataCountStatisticReq[] _emptyArray;
    public long groupid;
    public long[] partyids;
    /**
     * uint32 on the wire; 0 is not written.
     */
    public int type;
    public long[] vids;
    
    public GetServiceRoomDataCountStatisticReq()
    {
      clear();
    }
    
    public static GetServiceRoomDataCountStatisticReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataCountStatisticReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataCountStatisticReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataCountStatisticReq().mergeFrom(input);
    }
    
    public static GetServiceRoomDataCountStatisticReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataCountStatisticReq)MessageNano.mergeFrom(new GetServiceRoomDataCountStatisticReq(), bytes);
    }
    
    public GetServiceRoomDataCountStatisticReq clear()
    {
      this.type = 0;
      this.groupid = 0L;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: groupid 1 with vids {2, 3} gives (1 + 1) for field 2 plus (1 + 1) value bytes and 2
     * tag bytes, 6 in all.
     */
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.type != 0) {
        j = k + CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      long value = this.groupid;
      k = j;
      if (value != 0L) {
        k = j + CodedOutputByteBufferNano.computeUInt64Size(2, value);
      }
      j = k;
      if (this.vids != null)
      {
        j = k;
        if (this.vids.length > 0)
        {
          int m = 0;
          int i = 0;
          while (i < this.vids.length)
          {
            m += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
            i += 1;
          }
          // One tag byte per value because writeTo emits vids unpacked.
          j = k + m + this.vids.length * 1;
        }
      }
      k = j;
      if (this.partyids != null)
      {
        k = j;
        if (this.partyids.length > 0)
        {
          int n = 0;
          int i = 0;
          while (i < this.partyids.length)
          {
            n += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[i]);
            i += 1;
          }
          k = j + n + this.partyids.length * 1;
        }
      }
      return k;
    }
    
    /**
     * Appends to vids and partyids on every run or packed block, so the order of values in the
     * input is kept.
     */
    public GetServiceRoomDataCountStatisticReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      int limit;
      int position;
      long[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.type = input.readUInt32();
          break;
        case 16: 
          this.groupid = input.readUInt64();
          break;
        case 24: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.vids = newArray;
          break;
        // Packed block for field 3. The count pass and the read pass both stay inside the pushed
        // limit.
        case 26: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.vids = newArray;
          input.popLimit(limit);
          break;
        case 32: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.partyids = newArray;
          break;
        // Packed block for field 4, read the same way as the vids block.
        case 34: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        }
      }
    }
    
    /**
     * Writes type and groupid, then one tagged entry per vid and per partyid.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.groupid != 0L) {
        output.writeUInt64(2, this.groupid);
      }
      int i;
      if ((this.vids != null) && (this.vids.length > 0))
      {
        i = 0;
        while (i < this.vids.length)
        {
          output.writeUInt64(3, this.vids[i]);
          i += 1;
        }
      }
      if ((this.partyids != null) && (this.partyids.length > 0))
      {
        i = 0;
        while (i < this.partyids.length)
        {
          output.writeUInt64(4, this.partyids[i]);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Response with two int32 counters, count (1) and currentCrmCountUniq (2).
   */
  public static final class GetServiceRoomDataCountStatisticRsp
    extends ExtendableMessageNano<GetServiceRoomDataCountStatisticRsp>
  {
    private static volatile GetServiceRoomDataCountStatisticRsp[] _emptyArray;
    public int count;
    public int currentCrmCountUniq;
    
    public GetServiceRoomDataCountStatisticRsp()
    {
      clear();
    }
    
    public static GetServiceRoomDataCountStatisticRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataCountStatisticRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataCountStatisticRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataCountStatisticRsp().mergeFrom(input);
    }
    
    public static GetServiceRoomDataCountStatisticRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataCountStatisticRsp)MessageNano.mergeFrom(new GetServiceRoomDataCountStatisticRsp(), bytes);
    }
    
    /**
     * Both counters return to 0, so a cleared instance writes nothing but kept unknown fields,
     * which clear also drops.
     */
    public GetServiceRoomDataCountStatisticRsp clear()
    {
      this.count = 0;
      this.currentCrmCountUniq = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: count 3 with currentCrmCountUniq 0 gives 2 bytes; the zero field adds nothing.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.count != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.count);
      }
      j = i;
      if (this.currentCrmCountUniq != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.currentCrmCountUniq);
      }
      return j;
    }
    
    /**
     * Both fields are read with readInt32, so a value encoded as a 10-byte negative varint reads
     * back negative.
     */
    public GetServiceRoomDataCountStatisticRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.count = input.readInt32();
          break;
        case 16: 
          this.currentCrmCountUniq = input.readInt32();
          break;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.count != 0) {
        output.writeInt32(1, this.count);
      }
      if (this.currentCrmCountUniq != 0) {
        output.writeInt32(2, this.currentCrmCountUniq);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Request with nine fields: groupid (1), repeated vids (2) and partyids (3), selectAll (4), and
   * uint32 beginTs (5), endTs (6), start (7), orderBy (8), plus orderAsc (9). Its field numbers
   * differ from GetServiceRoomDataCountStatisticReq, so bytes encoded for one would land in the
   * wrong fields of the other.
   */
  public static final class GetServiceRoomDataStatisticDataDetailReq
    extends ExtendableMessageNano<GetServiceRoomDataStatisticDataDetailReq>
  {
    private static volatile GetServiceRoomDataStatisticDataDetailReq[] _emptyArray;
    /**
     * Held in an int but written as uint32, so it is treated as unsigned on the wire.
     */
    public int beginTs;
    public int endTs;
    public long groupid;
    public boolean orderAsc;
    public int orderBy;
    public long[] partyids;
    /**
     * Written only when true.
     */
    public boolean selectAll;
    public int start;
    public long[] vids;
    
    public GetServiceRoomDataStatisticDataDetailReq()
    {
      clear();
    }
    
    public static GetServiceRoomDataStatisticDataDetailReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataStatisticDataDetailReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataStatisticDataDetailReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataStatisticDataDetailReq().mergeFrom(input);
    }
    
    public static GetServiceRoomDataStatisticDataDetailReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataStatisticDataDetailReq)MessageNano.mergeFrom(new GetServiceRoomDataStatisticDataDetailReq(), bytes);
    }
    
    public GetServiceRoomDataStatisticDataDetailReq clear()
    {
      this.groupid = 0L;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.selectAll = false;
      this.beginTs = 0;
      this.endTs = 0;
      this.start = 0;
      this.orderBy = 0;
      this.orderAsc = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Fields 1 to 9 all have one-byte tags, so each list adds exactly one tag byte per value.
     * Example: selectAll true and beginTs 100 give 2 + 2 = 4 bytes.
     */
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.groupid != 0L) {
        j = k + CodedOutputByteBufferNano.computeUInt64Size(1, this.groupid);
      }
      k = j;
      if (this.vids != null)
      {
        k = j;
        if (this.vids.length > 0)
        {
          int m = 0;
          int i = 0;
          while (i < this.vids.length)
          {
            m += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
            i += 1;
          }
          k = j + m + this.vids.length * 1;
        }
      }
      int n = k;
      if (this.partyids != null)
      {
        n = k;
        if (this.partyids.length > 0)
        {
          // Here i sums the partyid value bytes while j is reused as the loop index; the running
          // total before this list stays in k.
          int i = 0;
          j = 0;
          while (j < this.partyids.length)
          {
            i += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[j]);
            j += 1;
          }
          n = k + i + this.partyids.length * 1;
        }
      }
      boolean selectAll = this.selectAll;
      k = n;
      if (selectAll) {
        k = n + CodedOutputByteBufferNano.computeBoolSize(4, selectAll);
      }
      j = k;
      if (this.beginTs != 0) {
        j = k + CodedOutputByteBufferNano.computeUInt32Size(5, this.beginTs);
      }
      // i is declared anew here for the running total after endTs.
      int i = j;
      if (this.endTs != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(6, this.endTs);
      }
      k = i;
      if (this.start != 0) {
        k = i + CodedOutputByteBufferNano.computeUInt32Size(7, this.start);
      }
      j = k;
      if (this.orderBy != 0) {
        j = k + CodedOutputByteBufferNano.computeUInt32Size(8, this.orderBy);
      }
      boolean orderAsc = this.orderAsc;
      k = j;
      if (orderAsc) {
        k = j + CodedOutputByteBufferNano.computeBoolSize(9, orderAsc);
      }
      return k;
    }
    
    /**
     * vids arrive as tag 16 or packed 18, and partyids as tag 24 or packed 26. The remaining
     * scalars overwrite.
     */
    public GetServiceRoomDataStatisticDataDetailReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      int limit;
      int position;
      long[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.groupid = input.readUInt64();
          break;
        // Tag 16 is field 2 with the varint wire type (2 << 3), an unpacked vid run.
        case 16: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.vids = newArray;
          break;
        // Tag 18 is field 2 length-delimited: a packed vid block.
        case 18: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.vids = newArray;
          input.popLimit(limit);
          break;
        case 24: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.partyids = newArray;
          break;
        case 26: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        case 32: 
          this.selectAll = input.readBool();
          break;
        case 40: 
          this.beginTs = input.readUInt32();
          break;
        case 48: 
          this.endTs = input.readUInt32();
          break;
        case 56: 
          this.start = input.readUInt32();
          break;
        case 64: 
          this.orderBy = input.readUInt32();
          break;
        case 72: 
          this.orderAsc = input.readBool();
          break;
        }
      }
    }
    
    /**
     * Emits the lists unpacked between groupid and selectAll, keeping field-number order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.groupid != 0L) {
        output.writeUInt64(1, this.groupid);
      }
      int i;
      if ((this.vids != null) && (this.vids.length > 0))
      {
        i = 0;
        while (i < this.vids.length)
        {
          output.writeUInt64(2, this.vids[i]);
          i += 1;
        }
      }
      if ((this.partyids != null) && (this.partyids.length > 0))
      {
        i = 0;
        while (i < this.partyids.length)
        {
          output.writeUInt64(3, this.partyids[i]);
          i += 1;
        }
      }
      if (this.selectAll) {
        output.writeBool(4, this.selectAll);
      }
      if (this.beginTs != 0) {
        output.writeUInt32(5, this.beginTs);
      }
      if (this.endTs != 0) {
        output.writeUInt32(6, this.endTs);
      }
      if (this.start != 0) {
        output.writeUInt32(7, this.start);
      }
      if (this.orderBy != 0) {
        output.writeUInt32(8, this.orderBy);
      }
      if (this.orderAsc) {
        output.writeBool(9, this.orderAsc);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Response with repeated ServiceRoomDataStatisticVidData items (1), and uint32 nextStart (2) and
   * total (3).
   */
  public static final class GetServiceRoomDataStatisticDataDetailRsp
    extends ExtendableMessageNano<GetServiceRoomDataStatisticDataDetailRsp>
  {
    private static volatile GetServiceRoomDataStatisticDataDetailRsp[] _emptyArray;
    public WwCrmRoom.ServiceRoomDataStatisticVidData[] items;
    /**
     * uint32 here, unlike the int32 nextStart in GetServiceRoomByPageRsp. For non-negative values
     * both produce the same varint bytes.
     */
    public int nextStart;
    public int total;
    
    public GetServiceRoomDataStatisticDataDetailRsp()
    {
      clear();
    }
    
    /**
     * The cached empty array for this message type.
     */
    public static GetServiceRoomDataStatisticDataDetailRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataStatisticDataDetailRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataStatisticDataDetailRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataStatisticDataDetailRsp().mergeFrom(input);
    }
    
    public static GetServiceRoomDataStatisticDataDetailRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataStatisticDataDetailRsp)MessageNano.mergeFrom(new GetServiceRoomDataStatisticDataDetailRsp(), bytes);
    }
    
    /**
     * items resets to ServiceRoomDataStatisticVidData's shared empty array.
     */
    public GetServiceRoomDataStatisticDataDetailRsp clear()
    {
      this.items = WwCrmRoom.ServiceRoomDataStatisticVidData.emptyArray();
      this.nextStart = 0;
      this.total = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * In the items loop, i is the index and j the running total. After the loop i takes the total
     * so the scalar fields add onto it.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.items != null)
      {
        i = j;
        if (this.items.length > 0)
        {
          i = 0;
          while (i < this.items.length)
          {
            WwCrmRoom.ServiceRoomDataStatisticVidData item = this.items[i];
            int k = j;
            if (item != null) {
              k = j + CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
            i += 1;
            j = k;
          }
          i = j;
        }
      }
      j = i;
      if (this.nextStart != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.nextStart);
      }
      i = j;
      if (this.total != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.total);
      }
      return i;
    }
    
    public GetServiceRoomDataStatisticDataDetailRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      WwCrmRoom.ServiceRoomDataStatisticVidData[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // A run of field-1 entries is appended after any items already held.
        case 10: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          i = this.items == null ? 0 : this.items.length;
          newArray = new WwCrmRoom.ServiceRoomDataStatisticVidData[count + i];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = new WwCrmRoom.ServiceRoomDataStatisticVidData();
            input.readMessage(newArray[i]);
            input.readTag();
            i += 1;
          }
          newArray[i] = new WwCrmRoom.ServiceRoomDataStatisticVidData();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        case 16: 
          this.nextStart = input.readUInt32();
          break;
        case 24: 
          this.total = input.readUInt32();
          break;
        }
      }
    }
    
    /**
     * Skips null items, then writes the two counters.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0)) {
        int i = 0;
        while (i < this.items.length)
        {
          WwCrmRoom.ServiceRoomDataStatisticVidData item = this.items[i];
          if (item != null) {
            output.writeMessage(1, item);
          }
          i += 1;
        }
      }
      if (this.nextStart != 0) {
        output.writeUInt32(2, this.nextStart);
      }
      if (this.total != 0) {
        output.writeUInt32(3, this.total);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Request with six fields whose numbers and types match the first six of
   * GetServiceRoomDataStatisticDataDetailReq. Its bytes therefore parse as a detail request with
   * start, orderBy and orderAsc left at their defaults.
   */
  public static final class GetServiceRoomDataStatisticDataMainPageReq
    extends ExtendableMessageNano<GetServiceRoomDataStatisticDataMainPageReq>
  {
    private static volatile GetServiceRoomDataStatisticDataMainPageReq[] _emptyArray;
    public int beginTs;
    public int endTs;
    public long groupid;
    public long[] partyids;
    /**
     * Written only when true.
     */
    public boolean selectAll;
    public long[] vids;
    
    public GetServiceRoomDataStatisticDataMainPageReq()
    {
      clear();
    }
    
    public static GetServiceRoomDataStatisticDataMainPageReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataStatisticDataMainPageReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataStatisticDataMainPageReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataStatisticDataMainPageReq().mergeFrom(input);
    }
    
    public static GetServiceRoomDataStatisticDataMainPageReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataStatisticDataMainPageReq)MessageNano.mergeFrom(new GetServiceRoomDataStatisticDataMainPageReq(), bytes);
    }
    
    /**
     * Clears to the same defaults as the first six fields of the detail request.
     */
    public GetServiceRoomDataStatisticDataMainPageReq clear()
    {
      this.groupid = 0L;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.selectAll = false;
      this.beginTs = 0;
      this.endTs = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Same summing as the detail request, stopping after endTs. Example: groupid 7 with endTs 300
     * gives (1 + 1) + (1 + 2) = 5 bytes.
     */
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.groupid != 0L) {
        j = k + CodedOutputByteBufferNano.computeUInt64Size(1, this.groupid);
      }
      k = j;
      if (this.vids != null)
      {
        k = j;
        if (this.vids.length > 0)
        {
          int m = 0;
          int i = 0;
          while (i < this.vids.length)
          {
            m += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
            i += 1;
          }
          k = j + m + this.vids.length * 1;
        }
      }
      int n = k;
      if (this.partyids != null)
      {
        n = k;
        if (this.partyids.length > 0)
        {
          // i is the scratch sum of partyid bytes and j the index; k holds the total so far.
          int i = 0;
          j = 0;
          while (j < this.partyids.length)
          {
            i += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[j]);
            j += 1;
          }
          n = k + i + this.partyids.length * 1;
        }
      }
      boolean selectAll = this.selectAll;
      k = n;
      if (selectAll) {
        k = n + CodedOutputByteBufferNano.computeBoolSize(4, selectAll);
      }
      j = k;
      if (this.beginTs != 0) {
        j = k + CodedOutputByteBufferNano.computeUInt32Size(5, this.beginTs);
      }
      k = j;
      if (this.endTs != 0) {
        k = j + CodedOutputByteBufferNano.computeUInt32Size(6, this.endTs);
      }
      return k;
    }
    
    /**
     * Accepts unpacked and packed forms for both lists, appending to existing arrays.
     */
    public GetServiceRoomDataStatisticDataMainPageReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      int limit;
      int position;
      long[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.groupid = input.readUInt64();
          break;
        case 16: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.vids = newArray;
          break;
        case 18: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.vids == null ? 0 : this.vids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.vids = newArray;
          input.popLimit(limit);
          break;
        case 24: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          newArray[i] = input.readUInt64();
          this.partyids = newArray;
          break;
        case 26: 
          limit = input.pushLimit(input.readRawVarint32());
          position = input.getPosition();
          count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          input.rewindToPosition(position);
          i = this.partyids == null ? 0 : this.partyids.length;
          newArray = new long[count + i];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          while (i < newArray.length)
          {
            newArray[i] = input.readUInt64();
            i += 1;
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        case 32: 
          this.selectAll = input.readBool();
          break;
        case 40: 
          this.beginTs = input.readUInt32();
          break;
        case 48: 
          this.endTs = input.readUInt32();
          break;
        }
      }
    }
    
    /**
     * Writes groupid, the two lists unpacked, then selectAll and the timestamps, in number order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.groupid != 0L) {
        output.writeUInt64(1, this.groupid);
      }
      int i;
      if ((this.vids != null) && (this.vids.length > 0))
      {
        i = 0;
        while (i < this.vids.length)
        {
          output.writeUInt64(2, this.vids[i]);
          i += 1;
        }
      }
      if ((this.partyids != null) && (this.partyids.length > 0))
      {
        i = 0;
        while (i < this.partyids.length)
        {
          output.writeUInt64(3, this.partyids[i]);
          i += 1;
        }
      }
      if (this.selectAll) {
        output.writeBool(4, this.selectAll);
      }
      if (this.beginTs != 0) {
        output.writeUInt32(5, this.beginTs);
      }
      if (this.endTs != 0) {
        output.writeUInt32(6, this.endTs);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Response with one ServiceRoomDataStatisticData mainData (1) and repeated
   * ServiceRoomDataStatisticTimeData items (2).
   */
  public static final class GetServiceRoomDataStatisticDataMainPageRsp
    extends ExtendableMessageNano<GetServiceRoomDataStatisticDataMainPageRsp>
  {
    private static volatile GetServiceRoomDataStatisticDataMainPageRsp[] _emptyArray;
    public WwCrmRoom.ServiceRoomDataStatisticTimeData[] items;
    /**
     * Null until set or parsed; it is left out when null.
     */
    public WwCrmRoom.ServiceRoomDataStatisticData mainData;
    
    public GetServiceRoomDataStatisticDataMainPageRsp()
    {
      clear();
    }
    
    public static GetServiceRoomDataStatisticDataMainPageRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetServiceRoomDataStatisticDataMainPageRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static GetServiceRoomDataStatisticDataMainPageRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetServiceRoomDataStatisticDataMainPageRsp().mergeFrom(input);
    }
    
    public static GetServiceRoomDataStatisticDataMainPageRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (GetServiceRoomDataStatisticDataMainPageRsp)MessageNano.mergeFrom(new GetServiceRoomDataStatisticDataMainPageRsp(), bytes);
    }
    
    /**
     * mainData becomes null while items becomes a shared empty array, so callers must null-check
     * mainData but not items.
     */
    public GetServiceRoomDataStatisticDataMainPageRsp clear()
    {
      this.mainData = null;
      this.items = WwCrmRoom.ServiceRoomDataStatisticTimeData.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * mainData is sized first, then each non-null item under field 2's one-byte tag. In the loop j
     * is the index and i the running total, copied back to j at the end.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.mainData != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.mainData);
      }
      j = i;
      if (this.items != null)
      {
        j = i;
        if (this.items.length > 0)
        {
          j = 0;
          while (j < this.items.length)
          {
            WwCrmRoom.ServiceRoomDataStatisticTimeData item = this.items[j];
            int k = i;
            if (item != null) {
              k = i + CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
            j += 1;
            i = k;
          }
          j = i;
        }
      }
      return j;
    }
    
    public GetServiceRoomDataStatisticDataMainPageRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      WwCrmRoom.ServiceRoomDataStatisticTimeData[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // Tag 10 is field 1 length-delimited; repeated entries merge into one mainData.
        case 10: 
          if (this.mainData == null) {
            this.mainData = new WwCrmRoom.ServiceRoomDataStatisticData();
          }
          input.readMessage(this.mainData);
          break;
        // Tag 18 is field 2 length-delimited. Each entry becomes a new element appended to items.
        case 18: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          i = this.items == null ? 0 : this.items.length;
          newArray = new WwCrmRoom.ServiceRoomDataStatisticTimeData[count + i];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = new WwCrmRoom.ServiceRoomDataStatisticTimeData();
            input.readMessage(newArray[i]);
            input.readTag();
            i += 1;
          }
          newArray[i] = new WwCrmRoom.ServiceRoomDataStatisticTimeData();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
      }
    }
    
    /**
     * mainData goes first, then the items in array order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.mainData != null) {
        output.writeMessage(1, this.mainData);
      }
      if ((this.items != null) && (this.items.length > 0)) {
        int i = 0;
        while (i < this.items.length)
        {
          WwCrmRoom.ServiceRoomDataStatisticTimeData item = this.items[i];
          if (item != null) {
            output.writeMessage(2, item);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Row with servicerVid (1) as uint64 and two uint32 counters, serviceRoomCount (2) and
   * roomMemTotality (3).
   */
  public static final class ServiceRoomColleagueTrendItem
    extends ExtendableMessageNano<ServiceRoomColleagueTrendItem>
  {
    private static volatile ServiceRoomColleagueTrendItem[] _emptyArray;
    public int roomMemTotality;
    public int serviceRoomCount;
    public long servicerVid;
    
    public ServiceRoomColleagueTrendItem()
    {
      clear();
    }
    
    /**
     * Shared empty array, which ServiceRoomColleagueTrendList.clear() uses as its default items.
     */
    public static ServiceRoomColleagueTrendItem[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomColleagueTrendItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomColleagueTrendItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomColleagueTrendItem().mergeFrom(input);
    }
    
    public static ServiceRoomColleagueTrendItem parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomColleagueTrendItem)MessageNano.mergeFrom(new ServiceRoomColleagueTrendItem(), bytes);
    }
    
    public ServiceRoomColleagueTrendItem clear()
    {
      this.servicerVid = 0L;
      this.serviceRoomCount = 0;
      this.roomMemTotality = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: servicerVid 1 with serviceRoomCount 2 and roomMemTotality 0 gives 2 + 2 = 4 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.servicerVid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.servicerVid);
      }
      j = i;
      if (this.serviceRoomCount != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.serviceRoomCount);
      }
      i = j;
      if (this.roomMemTotality != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.roomMemTotality);
      }
      return i;
    }
    
    /**
     * Tags 8, 16 and 24 are fields 1 to 3 with the varint wire type; later duplicates overwrite.
     */
    public ServiceRoomColleagueTrendItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.servicerVid = input.readUInt64();
          break;
        case 16: 
          this.serviceRoomCount = input.readUInt32();
          break;
        case 24: 
          this.roomMemTotality = input.readUInt32();
          break;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.servicerVid != 0L) {
        output.writeUInt64(1, this.servicerVid);
      }
      if (this.serviceRoomCount != 0) {
        output.writeUInt32(2, this.serviceRoomCount);
      }
      if (this.roomMemTotality != 0) {
        output.writeUInt32(3, this.roomMemTotality);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wrapper whose single repeated field 1 holds ServiceRoomColleagueTrendItem rows. No other
   * message in this interface has a field of this type, so it is read directly through parseFrom.
   */
  public static final class ServiceRoomColleagueTrendList
    extends ExtendableMessageNano<ServiceRoomColleagueTrendList>
  {
    private static volatile ServiceRoomColleagueTrendList[] _emptyArray;
    public WwCrmRoom.ServiceRoomColleagueTrendItem[] items;
    
    public ServiceRoomColleagueTrendList()
    {
      clear();
    }
    
    public static ServiceRoomColleagueTrendList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomColleagueTrendList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomColleagueTrendList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomColleagueTrendList().mergeFrom(input);
    }
    
    public static ServiceRoomColleagueTrendList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomColleagueTrendList)MessageNano.mergeFrom(new ServiceRoomColleagueTrendList(), bytes);
    }
    
    public ServiceRoomColleagueTrendList clear()
    {
      this.items = WwCrmRoom.ServiceRoomColleagueTrendItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Same pattern as the other list wrappers: i is the index, j the running total, and i takes
     * the total after the loop.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.items != null)
      {
        i = j;
        if (this.items.length > 0)
        {
          i = 0;
          while (i < this.items.length)
          {
            WwCrmRoom.ServiceRoomColleagueTrendItem item = this.items[i];
            int k = j;
            if (item != null) {
              k = j + CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
            i += 1;
            j = k;
          }
          i = j;
        }
      }
      return i;
    }
    
    public ServiceRoomColleagueTrendList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      WwCrmRoom.ServiceRoomColleagueTrendItem[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // Each entry in a run is parsed into a fresh item and appended.
        case 10: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          i = this.items == null ? 0 : this.items.length;
          newArray = new WwCrmRoom.ServiceRoomColleagueTrendItem[count + i];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = new WwCrmRoom.ServiceRoomColleagueTrendItem();
            input.readMessage(newArray[i]);
            input.readTag();
            i += 1;
          }
          newArray[i] = new WwCrmRoom.ServiceRoomColleagueTrendItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0)) {
        int i = 0;
        while (i < this.items.length)
        {
          WwCrmRoom.ServiceRoomColleagueTrendItem item = this.items[i];
          if (item != null) {
            output.writeMessage(1, item);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Room record with twelve fields: uint64 id, roomid, ownerVid and oldOwnerVid; uint32 createts,
   * updatets, memberCount, flag and shiftTime; and byte arrays roomname, roomurl and infoticket.
   */
  public static final class ServiceRoomData
    extends ExtendableMessageNano<ServiceRoomData>
  {
    private static volatile ServiceRoomData[] _emptyArray;
    /**
     * Held in an int, written as uint32.
     */
    public int createts;
    public int flag;
    public long id;
    /**
     * Opaque bytes; a zero-length array is treated as unset and not written.
     */
    public byte[] infoticket;
    public int memberCount;
    public long oldOwnerVid;
    public long ownerVid;
    public long roomid;
    /**
     * Raw bytes with no charset applied here.
     */
    public byte[] roomname;
    public byte[] roomurl;
    public int shiftTime;
    public int updatets;
    
    public ServiceRoomData()
    {
      clear();
    }
    
    /**
     * Shared empty array, used by ServiceRoomDataList.clear() as the default datas.
     */
    public static ServiceRoomData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomData().mergeFrom(input);
    }
    
    public static ServiceRoomData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomData)MessageNano.mergeFrom(new ServiceRoomData(), bytes);
    }
    
    /**
     * Every field returns to zero or empty, so a cleared record writes nothing.
     */
    public ServiceRoomData clear()
    {
      this.id = 0L;
      this.roomid = 0L;
      this.ownerVid = 0L;
      this.createts = 0;
      this.updatets = 0;
      this.memberCount = 0;
      this.flag = 0;
      this.roomname = WireFormatNano.EMPTY_BYTES;
      this.roomurl = WireFormatNano.EMPTY_BYTES;
      this.infoticket = WireFormatNano.EMPTY_BYTES;
      this.shiftTime = 0;
      this.oldOwnerVid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Walks the fields in number order with two alternating accumulators. Example: a record with
     * only roomid 300 and memberCount 5 sizes to (1 + 2) + (1 + 1) = 5 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.id != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      long value = this.roomid;
      j = i;
      if (value != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, value);
      }
      value = this.ownerVid;
      i = j;
      if (value != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(3, value);
      }
      j = i;
      if (this.createts != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.createts);
      }
      i = j;
      if (this.updatets != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(5, this.updatets);
      }
      j = i;
      if (this.memberCount != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(6, this.memberCount);
      }
      i = j;
      if (this.flag != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(7, this.flag);
      }
      j = i;
      if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(8, this.roomname);
      }
      i = j;
      if (!Arrays.equals(this.roomurl, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(9, this.roomurl);
      }
      j = i;
      if (!Arrays.equals(this.infoticket, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(10, this.infoticket);
      }
      i = j;
      if (this.shiftTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(11, this.shiftTime);
      }
      value = this.oldOwnerVid;
      j = i;
      if (value != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(12, value);
      }
      return j;
    }
    
    /**
     * Tags are field numbers shifted left by 3, plus 2 for byte arrays. For example 88 is field 11
     * (11 << 3) and 96 is field 12.
     */
    public ServiceRoomData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.id = input.readUInt64();
          break;
        case 16: 
          this.roomid = input.readUInt64();
          break;
        case 24: 
          this.ownerVid = input.readUInt64();
          break;
        case 32: 
          this.createts = input.readUInt32();
          break;
        case 40: 
          this.updatets = input.readUInt32();
          break;
        case 48: 
          this.memberCount = input.readUInt32();
          break;
        case 56: 
          this.flag = input.readUInt32();
          break;
        // Tag 66 is field 8 length-delimited; the array is replaced, not merged.
        case 66: 
          this.roomname = input.readBytes();
          break;
        case 74: 
          this.roomurl = input.readBytes();
          break;
        case 82: 
          this.infoticket = input.readBytes();
          break;
        case 88: 
          this.shiftTime = input.readUInt32();
          break;
        case 96: 
          this.oldOwnerVid = input.readUInt64();
          break;
        }
      }
    }
    
    /**
     * Each field is written only when non-zero or non-empty, in field-number order, followed by
     * kept unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.roomid != 0L) {
        output.writeUInt64(2, this.roomid);
      }
      if (this.ownerVid != 0L) {
        output.writeUInt64(3, this.ownerVid);
      }
      if (this.createts != 0) {
        output.writeUInt32(4, this.createts);
      }
      if (this.updatets != 0) {
        output.writeUInt32(5, this.updatets);
      }
      if (this.memberCount != 0) {
        output.writeUInt32(6, this.memberCount);
      }
      if (this.flag != 0) {
        output.writeUInt32(7, this.flag);
      }
      if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.roomname);
      }
      if (!Arrays.equals(this.roomurl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.roomurl);
      }
      if (!Arrays.equals(this.infoticket, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.infoticket);
      }
      if (this.shiftTime != 0) {
        output.writeUInt32(11, this.shiftTime);
      }
      if (this.oldOwnerVid != 0L) {
        output.writeUInt64(12, this.oldOwnerVid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wrapper holding repeated ServiceRoomData as field 1. GetServiceRoomByPageRsp carries it as
   * roomdata.
   */
  public static final class ServiceRoomDataList
    extends ExtendableMessageNano<ServiceRoomDataList>
  {
    private static volatile ServiceRoomDataList[] _emptyArray;
    /**
     * Null entries are skipped on write, so they are lost on a round trip.
     */
    public WwCrmRoom.ServiceRoomData[] datas;
    
    public ServiceRoomDataList()
    {
      clear();
    }
    
    public static ServiceRoomDataList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomDataList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomDataList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomDataList().mergeFrom(input);
    }
    
    public static ServiceRoomDataList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomDataList)MessageNano.mergeFrom(new ServiceRoomDataList(), bytes);
    }
    
    public ServiceRoomDataList clear()
    {
      this.datas = WwCrmRoom.ServiceRoomData.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * The index is i and the running total is j; i takes the total after the loop so the method
     * returns it.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.datas != null)
      {
        i = j;
        if (this.datas.length > 0)
        {
          i = 0;
          while (i < this.datas.length)
          {
            WwCrmRoom.ServiceRoomData roomData = this.datas[i];
            int k = j;
            if (roomData != null) {
              k = j + CodedOutputByteBufferNano.computeMessageSize(1, roomData);
            }
            i += 1;
            j = k;
          }
          i = j;
        }
      }
      return i;
    }
    
    public ServiceRoomDataList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int tag;
      int count;
      int i;
      WwCrmRoom.ServiceRoomData[] newArray;
      for (;;)
      {
        tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        // A run of field-1 entries grows datas once, with each room parsed into a new
        // ServiceRoomData.
        case 10: 
          count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          i = this.datas == null ? 0 : this.datas.length;
          newArray = new WwCrmRoom.ServiceRoomData[count + i];
          if (i != 0) {
            System.arraycopy(this.datas, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1)
          {
            newArray[i] = new WwCrmRoom.ServiceRoomData();
            input.readMessage(newArray[i]);
            input.readTag();
            i += 1;
          }
          newArray[i] = new WwCrmRoom.ServiceRoomData();
          input.readMessage(newArray[i]);
          this.datas = newArray;
          break;
        }
      }
    }
    
    /**
     * Writes the non-null rooms in array order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.datas != null) && (this.datas.length > 0)) {
        int i = 0;
        while (i < this.datas.length)
        {
          WwCrmRoom.ServiceRoomData roomData = this.datas[i];
          if (roomData != null) {
            output.writeMessage(1, roomData);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Seven int32 counters numbered 1 to 7, all written only when non-zero.
   */
  public static final class ServiceRoomDataStatisticData
    extends ExtendableMessageNano<ServiceRoomDataStatisticData>
  {
    private static volatile ServiceRoomDataStatisticData[] _emptyArray;
    public int roomAdd;
    public int roomHasMsg;
    public int roomMemberAdd;
    public int roomMemberHasMsg;
    public int roomMemberTotal;
    public int roomMsgTotal;
    public int roomTotal;
    
    public ServiceRoomDataStatisticData()
    {
      clear();
    }
    
    /**
     * Not used by any clear() in this file; the messages holding this type keep a single nullable
     * reference instead of an array.
     */
    public static ServiceRoomDataStatisticData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomDataStatisticData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomDataStatisticData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomDataStatisticData().mergeFrom(input);
    }
    
    public static ServiceRoomDataStatisticData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomDataStatisticData)MessageNano.mergeFrom(new ServiceRoomDataStatisticData(), bytes);
    }
    
    public ServiceRoomDataStatisticData clear()
    {
      this.roomAdd = 0;
      this.roomTotal = 0;
      this.roomHasMsg = 0;
      this.roomMemberAdd = 0;
      this.roomMemberTotal = 0;
      this.roomMemberHasMsg = 0;
      this.roomMsgTotal = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Every counter is signed int32, so a negative one costs 11 bytes (1 tag + 10 varint).
     * Example: roomTotal 200 alone gives 1 + 2 = 3 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.roomAdd != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.roomAdd);
      }
      j = i;
      if (this.roomTotal != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.roomTotal);
      }
      i = j;
      if (this.roomHasMsg != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.roomHasMsg);
      }
      j = i;
      if (this.roomMemberAdd != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(4, this.roomMemberAdd);
      }
      i = j;
      if (this.roomMemberTotal != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(5, this.roomMemberTotal);
      }
      j = i;
      if (this.roomMemberHasMsg != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(6, this.roomMemberHasMsg);
      }
      i = j;
      if (this.roomMsgTotal != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(7, this.roomMsgTotal);
      }
      return i;
    }
    
    /**
     * Tags 8 to 56 step by 8, one varint field each; later duplicates overwrite.
     */
    public ServiceRoomDataStatisticData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.roomAdd = input.readInt32();
          break;
        case 16: 
          this.roomTotal = input.readInt32();
          break;
        case 24: 
          this.roomHasMsg = input.readInt32();
          break;
        case 32: 
          this.roomMemberAdd = input.readInt32();
          break;
        case 40: 
          this.roomMemberTotal = input.readInt32();
          break;
        case 48: 
          this.roomMemberHasMsg = input.readInt32();
          break;
        case 56: 
          this.roomMsgTotal = input.readInt32();
          break;
        }
      }
    }
    
    /**
     * Fields are written in the same order the size pass adds them.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.roomAdd != 0) {
        output.writeInt32(1, this.roomAdd);
      }
      if (this.roomTotal != 0) {
        output.writeInt32(2, this.roomTotal);
      }
      if (this.roomHasMsg != 0) {
        output.writeInt32(3, this.roomHasMsg);
      }
      if (this.roomMemberAdd != 0) {
        output.writeInt32(4, this.roomMemberAdd);
      }
      if (this.roomMemberTotal != 0) {
        output.writeInt32(5, this.roomMemberTotal);
      }
      if (this.roomMemberHasMsg != 0) {
        output.writeInt32(6, this.roomMemberHasMsg);
      }
      if (this.roomMsgTotal != 0) {
        output.writeInt32(7, this.roomMsgTotal);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Pairs a uint32 timeStamp (1) with one nested ServiceRoomDataStatisticData (2).
   */
  public static final class ServiceRoomDataStatisticTimeData
    extends ExtendableMessageNano<ServiceRoomDataStatisticTimeData>
  {
    private static volatile ServiceRoomDataStatisticTimeData[] _emptyArray;
    public WwCrmRoom.ServiceRoomDataStatisticData data;
    public int timeStamp;
    
    public ServiceRoomDataStatisticTimeData()
    {
      clear();
    }
    
    /**
     * Shared empty array, used by GetServiceRoomDataStatisticDataMainPageRsp.clear() for its
     * items.
     */
    public static ServiceRoomDataStatisticTimeData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomDataStatisticTimeData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomDataStatisticTimeData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomDataStatisticTimeData().mergeFrom(input);
    }
    
    public static ServiceRoomDataStatisticTimeData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomDataStatisticTimeData)MessageNano.mergeFrom(new ServiceRoomDataStatisticTimeData(), bytes);
    }
    
    public ServiceRoomDataStatisticTimeData clear()
    {
      this.timeStamp = 0;
      this.data = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: timeStamp 1 with an empty data message gives 2 bytes for field 1 plus 2 for field 2
     * (a tag and a zero length).
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.timeStamp != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.timeStamp);
      }
      j = i;
      if (this.data != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      }
      return j;
    }
    
    public ServiceRoomDataStatisticTimeData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.timeStamp = input.readUInt32();
          break;
        // Tag 18 is field 2 length-delimited. data is created on first use, and repeated entries
        // merge into it.
        case 18: 
          if (this.data == null) {
            this.data = new WwCrmRoom.ServiceRoomDataStatisticData();
          }
          input.readMessage(this.data);
          break;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.timeStamp != 0) {
        output.writeUInt32(1, this.timeStamp);
      }
      if (this.data != null) {
        output.writeMessage(2, this.data);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Pairs a uint64 vid (1) with nested ServiceRoomDataStatisticData (2) and a departsname byte
   * array (3).
   */
  public static final class ServiceRoomDataStatisticVidData
    extends ExtendableMessageNano<ServiceRoomDataStatisticVidData>
  {
    private static volatile ServiceRoomDataStatisticVidData[] _emptyArray;
    public WwCrmRoom.ServiceRoomDataStatisticData data;
    public byte[] departsname;
    public long vid;
    
    public ServiceRoomDataStatisticVidData()
    {
      clear();
    }
    
    /**
     * Shared empty array, used by GetServiceRoomDataStatisticDataDetailRsp.clear() for its items.
     */
    public static ServiceRoomDataStatisticVidData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ServiceRoomDataStatisticVidData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ServiceRoomDataStatisticVidData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ServiceRoomDataStatisticVidData().mergeFrom(input);
    }
    
    public static ServiceRoomDataStatisticVidData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (ServiceRoomDataStatisticVidData)MessageNano.mergeFrom(new ServiceRoomDataStatisticVidData(), bytes);
    }
    
    /**
     * data returns to null and departsname to the shared empty bytes.
     */
    public ServiceRoomDataStatisticVidData clear()
    {
      this.vid = 0L;
      this.data = null;
      this.departsname = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Adds vid, the nested data when present, and departsname when non-empty. Example: vid 5 with
     * 3 name bytes gives 2 + (1 + 1 + 3) = 7 bytes.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.vid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      j = i;
      if (this.data != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      }
      i = j;
      if (!Arrays.equals(this.departsname, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.departsname);
      }
      return i;
    }
    
    public ServiceRoomDataStatisticVidData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.vid = input.readUInt64();
          break;
        case 18: 
          if (this.data == null) {
            this.data = new WwCrmRoom.ServiceRoomDataStatisticData();
          }
          input.readMessage(this.data);
          break;
        // Tag 26 is field 3 length-delimited; a later entry replaces the bytes.
        case 26: 
          this.departsname = input.readBytes();
          break;
        }
      }
    }
    
    /**
     * Writes vid, then data as a length-prefixed message, then the name bytes.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (this.data != null) {
        output.writeMessage(2, this.data);
      }
      if (!Arrays.equals(this.departsname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.departsname);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Pairs a uint64 vid (1) with a uint32 stat (2); BatchGetCustomerStatRsp carries a list of
   * these.
   */
  public static final class VidCustomerStat
    extends ExtendableMessageNano<VidCustomerStat>
  {
    private static volatile VidCustomerStat[] _emptyArray;
    /**
     * A stat of 0 is not written, so it decodes the same as a missing one.
     */
    public int stat;
    public long vid;
    
    public VidCustomerStat()
    {
      clear();
    }
    
    /**
     * Shared empty array, used by BatchGetCustomerStatRsp.clear() as the default datalist.
     */
    public static VidCustomerStat[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new VidCustomerStat[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static VidCustomerStat parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new VidCustomerStat().mergeFrom(input);
    }
    
    public static VidCustomerStat parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return (VidCustomerStat)MessageNano.mergeFrom(new VidCustomerStat(), bytes);
    }
    
    public VidCustomerStat clear()
    {
      this.vid = 0L;
      this.stat = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: vid 1 with stat 1 gives 2 + 2 = 4 bytes; with stat 0 only the 2 bytes for vid
     * remain.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.vid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      j = i;
      if (this.stat != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.stat);
      }
      return j;
    }
    
    /**
     * Tag 8 is field 1 and tag 16 is field 2, both varint; anything else is kept as unknown data.
     */
    public VidCustomerStat mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          if (super.storeUnknownField(input, tag)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.vid = input.readUInt64();
          break;
        case 16: 
          this.stat = input.readUInt32();
          break;
        }
      }
    }
    
    /**
     * Writes vid, then stat, then any kept unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (this.stat != 0) {
        output.writeUInt32(2, this.stat);
      }
      super.writeTo(output);
    }
  }
}
