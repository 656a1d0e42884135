/*
 * Serialises and parses the nano-protobuf messages used for contact and customer labels: a label
 * record, its extra data, an operation item that wraps a label with an op code, request and
 * response pairs for batch fetching, operating on and syncing labels, and a storage wrapper. Each
 * class runs the same cycle: clear() resets fields to proto defaults, writeTo() emits only
 * non-default fields in field-number order, computeSerializedSize() adds up exactly the bytes
 * writeTo() would emit, and mergeFrom() reads tags until the input ends and keeps unrecognised
 * fields as unknown data. ContactCustomerLabel nests inside OperateContactCustomerLabelItem,
 * BatchGetContactCustomerLabelRsp and WWStorageContactCustomerLabel, and
 * OperateContactCustomerLabelItem is the repeated element of the operate and sync messages.
 * writeTo and computeSerializedSize must stay in step, because a nested message's length prefix
 * comes from its computed size.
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
 * Holds the constants and nested message classes; it declares no methods of its own, so it acts
 * only as a namespace.
 */
public abstract interface UserLabelCgi
{
  /**
   * Interface fields are implicitly public, static and final, so these two int values are
   * compile-time constants.
   */
  int EM_OPERATE_MOIDFY_LABEL = 2;
  int EM_OPEREATE_CREATE_LABEL_GRP = 1;

  /**
   * Request whose only field is a repeated list of label ids, each a nested
   * WwUserLabelid.ContactCustomerLabelId written as field 1.
   */
  public static final class BatchGetContactCustomerLabelReq
    extends ExtendableMessageNano<BatchGetContactCustomerLabelReq>
  {
    /**
     * Shared zero-length array built lazily by emptyArray(); volatile so the double-checked
     * initialisation publishes a fully built array to other threads.
     */
    private static volatile BatchGetContactCustomerLabelReq[] _emptyArray;
    /**
     * Set to a shared empty array by clear(); mergeFrom replaces it with a larger copy rather than
     * mutating it.
     */
    public WwUserLabelid.ContactCustomerLabelId[] labelIds;
    
    public BatchGetContactCustomerLabelReq()
    {
      // Delegating to clear() gives a new instance the same defaults as a reused one.
      clear();
    }
    
    public static BatchGetContactCustomerLabelReq[] emptyArray()
    {
      // Checked once without the lock for the fast path and again inside it, so two threads racing
      // here still create only one array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetContactCustomerLabelReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public BatchGetContactCustomerLabelReq clear()
    {
      // The element type's shared empty array is used instead of null, so callers can iterate
      // without a null check.
      this.labelIds = WwUserLabelid.ContactCustomerLabelId.emptyArray();
      this.unknownFieldData = null;
      // -1 marks the cached size as unknown, so the next size query recomputes after a reset.
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // An empty array writes nothing; each non-null element becomes its own length-delimited
      // record under field 1, and null slots are skipped.
      if ((this.labelIds != null) && (this.labelIds.length > 0)) {
        for (int i = 0; i < this.labelIds.length; i++)
        {
          WwUserLabelid.ContactCustomerLabelId element = this.labelIds[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields captured while parsing are written after the known ones, so a round trip
      // keeps data this class does not model.
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      // Starts from the size of the stored unknown fields so the total matches what writeTo emits,
      // trailing data included.
      int size = super.computeSerializedSize();
      if ((this.labelIds != null) && (this.labelIds.length > 0)) {
        for (int i = 0; i < this.labelIds.length; i++)
        {
          WwUserLabelid.ContactCustomerLabelId element = this.labelIds[i];
          // Same null check as writeTo; keeping it in one method but not the other would make the
          // computed size disagree with the bytes written.
          if (element != null) {
            // computeMessageSize covers the tag byte, the length varint and the nested body; for a
            // 5-byte element under field 1 that is 1 + 1 + 5 = 7 bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    
    @Override
    public BatchGetContactCustomerLabelReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        // readTag returns 0 at the end of the input, which ends the loop; any other value is
        // (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited encoding used for
        // nested messages.
        case 10: 
          // Counts how many tag-10 records follow back to back, counting the one whose tag was
          // just read, then rewinds, so the array is sized once for the whole run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          
          // Starting i at the current length appends new elements after any already present, so
          // field-1 records split across separate runs accumulate instead of replacing each other.
          int i = this.labelIds == null ? 0 : this.labelIds.length;
          WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labelIds, 0, newArray, 0, i);
          }
          // Every element but the last is read and then the following tag is consumed, which is
          // the next tag 10 of the run. Example: with 2 existing ids and a run of 3, newArray has
          // 5 slots, the loop fills slots 2 and 3, and slot 4 is read after the loop.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last element is read without consuming the tag after it, leaving that tag for the
          // outer readTag to dispatch.
          newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
          input.readMessage(newArray[i]);
          this.labelIds = newArray;
          break;
        default: 
          // storeUnknownField keeps unrecognised fields for later writing and returns false on an
          // end-group tag, which ends parsing of this message.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    /**
     * Parses one complete byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static BatchGetContactCustomerLabelReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetContactCustomerLabelReq)MessageNano.mergeFrom(new BatchGetContactCustomerLabelReq(), data);
    }
    
    /**
     * Reads from a stream already positioned at this message, consuming until the input ends or an
     * end-group tag appears.
     */
    public static BatchGetContactCustomerLabelReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BatchGetContactCustomerLabelReq().mergeFrom(input);
    }
  }
  
  /**
   * Response holding full label records as repeated field 1; same layout and append-on-merge
   * handling as the batch request, but with ContactCustomerLabel elements.
   */
  public static final class BatchGetContactCustomerLabelRsp
    extends ExtendableMessageNano<BatchGetContactCustomerLabelRsp>
  {
    private static volatile BatchGetContactCustomerLabelRsp[] _emptyArray;
    public UserLabelCgi.ContactCustomerLabel[] labels;
    
    public BatchGetContactCustomerLabelRsp()
    {
      clear();
    }
    
    public static BatchGetContactCustomerLabelRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetContactCustomerLabelRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public BatchGetContactCustomerLabelRsp clear()
    {
      // Defaults to the label type's shared empty array, so a response with no field-1 records
      // still yields a non-null, zero-length array.
      this.labels = UserLabelCgi.ContactCustomerLabel.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Each non-null label is written as a separate field-1 record in array order; the receiver
      // rebuilds the array in the same order.
      if ((this.labels != null) && (this.labels.length > 0)) {
        for (int i = 0; i < this.labels.length; i++)
        {
          UserLabelCgi.ContactCustomerLabel element = this.labels[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if ((this.labels != null) && (this.labels.length > 0)) {
        for (int i = 0; i < this.labels.length; i++)
        {
          UserLabelCgi.ContactCustomerLabel element = this.labels[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    
    @Override
    public BatchGetContactCustomerLabelRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 10: 
          // Sizes the run of consecutive tag-10 records so all labels in the run land in one new
          // array.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          
          int i = this.labels == null ? 0 : this.labels.length;
          UserLabelCgi.ContactCustomerLabel[] newArray = new UserLabelCgi.ContactCustomerLabel[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labels, 0, newArray, 0, i);
          }
          // Reads labels one by one, consuming the tag between them; the final label after the
          // loop leaves the next tag unread for the outer switch.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new UserLabelCgi.ContactCustomerLabel();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserLabelCgi.ContactCustomerLabel();
          input.readMessage(newArray[i]);
          this.labels = newArray;
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    /**
     * A byte array with no field-1 records parses to a response whose labels array is empty, not
     * null.
     */
    public static BatchGetContactCustomerLabelRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetContactCustomerLabelRsp)MessageNano.mergeFrom(new BatchGetContactCustomerLabelRsp(), data);
    }
    
    public static BatchGetContactCustomerLabelRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BatchGetContactCustomerLabelRsp().mergeFrom(input);
    }
  }
  
  /**
   * Pairs one label with a 64-bit value; the label is a singular nested message, so it stays null
   * until assigned or parsed.
   */
  public static final class WWStorageContactCustomerLabel
    extends ExtendableMessageNano<WWStorageContactCustomerLabel>
  {
    private static volatile WWStorageContactCustomerLabel[] _emptyArray;
    public UserLabelCgi.ContactCustomerLabel label;
    /**
     * Sent as an unsigned 64-bit varint; a wire value with the top bit set reads back as a
     * negative long.
     */
    public long createCorpOrVid;
    
    public WWStorageContactCustomerLabel()
    {
      clear();
    }
    
    public static WWStorageContactCustomerLabel[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWStorageContactCustomerLabel[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public WWStorageContactCustomerLabel clear()
    {
      this.createCorpOrVid = 0L;
      
      // Resetting the nested label to null, not to an empty instance, means writeTo omits field 2
      // until a label is set.
      this.label = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // 0 is the default and is omitted, so a receiver cannot tell an explicit 0 from an absent
      // field.
      if (this.createCorpOrVid != 0L) {
        output.writeUInt64(1, this.createCorpOrVid);
      }
      if (this.label != null) {
        output.writeMessage(2, this.label);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.createCorpOrVid != 0L) {
        // Example: a value of 300 needs one tag byte and a 2-byte varint, adding 3 bytes.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.createCorpOrVid);
      }
      if (this.label != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.label);
      }
      return size;
    }
    
    @Override
    public WWStorageContactCustomerLabel mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        // Tag 8 is field 1 as a varint (1 << 3 | 0).
        case 8: 
          this.createCorpOrVid = input.readUInt64();
          break;
        case 18: 
          // An existing label is reused, so a second field-2 record merges its fields into the
          // first rather than replacing the whole label.
          if (this.label == null) {
            this.label = new UserLabelCgi.ContactCustomerLabel();
          }
          input.readMessage(this.label);
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static WWStorageContactCustomerLabel parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWStorageContactCustomerLabel)MessageNano.mergeFrom(new WWStorageContactCustomerLabel(), data);
    }
    
    public static WWStorageContactCustomerLabel parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWStorageContactCustomerLabel().mergeFrom(input);
    }
  }
  
  /**
   * Sync result carrying a sequence number, a batch of label operation items as repeated field 2,
   * and a flag as field 3.
   */
  public static final class SyncContactCustomerLabelRsp
    extends ExtendableMessageNano<SyncContactCustomerLabelRsp>
  {
    private static volatile SyncContactCustomerLabelRsp[] _emptyArray;
    public long seq;
    public UserLabelCgi.OperateContactCustomerLabelItem[] labelItems;
    public boolean hasNext;
    
    public SyncContactCustomerLabelRsp()
    {
      clear();
    }
    
    public static SyncContactCustomerLabelRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new SyncContactCustomerLabelRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public SyncContactCustomerLabelRsp clear()
    {
      this.seq = 0L;
      // Starts as the shared empty item array, so a result with no items yields a non-null,
      // zero-length array.
      this.labelItems = UserLabelCgi.OperateContactCustomerLabelItem.emptyArray();
      this.hasNext = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.seq != 0L) {
        output.writeUInt64(1, this.seq);
      }
      if ((this.labelItems != null) && (this.labelItems.length > 0)) {
        for (int i = 0; i < this.labelItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.labelItems[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // false is the default and is never written, so only true produces a field-3 record.
      if (this.hasNext) {
        output.writeBool(3, this.hasNext);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.seq);
      }
      if ((this.labelItems != null) && (this.labelItems.length > 0)) {
        for (int i = 0; i < this.labelItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.labelItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.hasNext) {
        // A bool always encodes as one tag byte plus one value byte, 2 bytes here.
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasNext);
      }
      return size;
    }
    
    @Override
    public SyncContactCustomerLabelRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.seq = input.readUInt64();
          break;
        // Tag 18 is field 2 length-delimited (2 << 3 | 2); the items of each consecutive run are
        // appended after those already held.
        case 18: 
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          
          int i = this.labelItems == null ? 0 : this.labelItems.length;
          UserLabelCgi.OperateContactCustomerLabelItem[] newArray = new UserLabelCgi.OperateContactCustomerLabelItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labelItems, 0, newArray, 0, i);
          }
          // Example: with no items held and a run of 4, i starts at 0, the loop reads slots 0 to 2
          // and the last read fills slot 3.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
          input.readMessage(newArray[i]);
          this.labelItems = newArray;
          break;
        // Tag 24 is field 3 as a varint; readBool treats any non-zero varint as true.
        case 24: 
          this.hasNext = input.readBool();
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static SyncContactCustomerLabelRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (SyncContactCustomerLabelRsp)MessageNano.mergeFrom(new SyncContactCustomerLabelRsp(), data);
    }
    
    public static SyncContactCustomerLabelRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SyncContactCustomerLabelRsp().mergeFrom(input);
    }
  }
  
  /**
   * Sync request with two varint fields; with both at 0 the body serialises to nothing apart from
   * unknown fields.
   */
  public static final class SyncContactCustomerLabelReq
    extends ExtendableMessageNano<SyncContactCustomerLabelReq>
  {
    private static volatile SyncContactCustomerLabelReq[] _emptyArray;
    public long seq;
    /**
     * Written as an unsigned 32-bit varint; a negative int, if assigned, takes the full 5-byte
     * varint.
     */
    public int syncType;
    
    public SyncContactCustomerLabelReq()
    {
      clear();
    }
    
    public static SyncContactCustomerLabelReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new SyncContactCustomerLabelReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public SyncContactCustomerLabelReq clear()
    {
      this.seq = 0L;
      this.syncType = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Field order on the wire is seq then syncType, matching the order in computeSerializedSize.
      if (this.seq != 0L) {
        output.writeUInt64(1, this.seq);
      }
      if (this.syncType != 0) {
        output.writeUInt32(2, this.syncType);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.seq);
      }
      if (this.syncType != 0) {
        // For a syncType of 1 this adds 2 bytes: one tag byte and one value byte.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.syncType);
      }
      return size;
    }
    
    @Override
    public SyncContactCustomerLabelReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.seq = input.readUInt64();
          break;
        // Tag 16 is field 2 as a varint (2 << 3 | 0).
        case 16: 
          this.syncType = input.readUInt32();
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static SyncContactCustomerLabelReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (SyncContactCustomerLabelReq)MessageNano.mergeFrom(new SyncContactCustomerLabelReq(), data);
    }
    
    public static SyncContactCustomerLabelReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SyncContactCustomerLabelReq().mergeFrom(input);
    }
  }
  
  /**
   * Result of a label operation: a signed status, raw error bytes, a sequence number and the
   * affected items as repeated field 4.
   */
  public static final class OperateContactCustomerLabelRsp
    extends ExtendableMessageNano<OperateContactCustomerLabelRsp>
  {
    private static volatile OperateContactCustomerLabelRsp[] _emptyArray;
    /**
     * Signed int32: 0 is omitted, and a negative value encodes as a 10-byte varint because int32
     * is sign-extended to 64 bits on the wire.
     */
    public int ret;
    /**
     * Held as raw bytes with no charset applied; an empty array counts as absent.
     */
    public byte[] errmsg;
    public long seq;
    public UserLabelCgi.OperateContactCustomerLabelItem[] operItems;
    
    public OperateContactCustomerLabelRsp()
    {
      clear();
    }
    
    public static OperateContactCustomerLabelRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new OperateContactCustomerLabelRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public OperateContactCustomerLabelRsp clear()
    {
      this.ret = 0;
      // Resets to the shared empty byte array so writeTo's content check omits it.
      this.errmsg = WireFormatNano.EMPTY_BYTES;
      this.seq = 0L;
      this.operItems = UserLabelCgi.OperateContactCustomerLabelItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.ret != 0) {
        output.writeInt32(1, this.ret);
      }
      // Arrays.equals compares contents, so any zero-length array is treated as the default, not
      // just the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.errmsg);
      }
      if (this.seq != 0L) {
        output.writeUInt64(3, this.seq);
      }
      if ((this.operItems != null) && (this.operItems.length > 0)) {
        for (int i = 0; i < this.operItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.operItems[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.ret != 0) {
        // For a ret of -1 this adds 11 bytes: one tag byte and a 10-byte sign-extended varint.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }
      if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.errmsg);
      }
      if (this.seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.seq);
      }
      if ((this.operItems != null) && (this.operItems.length > 0)) {
        for (int i = 0; i < this.operItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.operItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }
    
    @Override
    public OperateContactCustomerLabelRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.ret = input.readInt32();
          break;
        case 18: 
          // readBytes gives a new array each time, so a repeated field-2 record replaces the
          // earlier message instead of merging.
          this.errmsg = input.readBytes();
          break;
        case 24: 
          this.seq = input.readUInt64();
          break;
        // Tag 34 is field 4 length-delimited (4 << 3 | 2).
        case 34: 
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          
          int i = this.operItems == null ? 0 : this.operItems.length;
          // The new array holds the items already parsed plus this run, so items from separate
          // runs keep their stream order.
          UserLabelCgi.OperateContactCustomerLabelItem[] newArray = new UserLabelCgi.OperateContactCustomerLabelItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.operItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
          input.readMessage(newArray[i]);
          this.operItems = newArray;
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static OperateContactCustomerLabelRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (OperateContactCustomerLabelRsp)MessageNano.mergeFrom(new OperateContactCustomerLabelRsp(), data);
    }
    
    public static OperateContactCustomerLabelRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new OperateContactCustomerLabelRsp().mergeFrom(input);
    }
  }
  
  /**
   * Operation request with label type as field 1, items as repeated field 3 and a varint as field
   * 4; no member uses field 2, so a field-2 record on input is kept with the unknown fields.
   */
  public static final class OperateContactCustomerLabelReq
    extends ExtendableMessageNano<OperateContactCustomerLabelReq>
  {
    private static volatile OperateContactCustomerLabelReq[] _emptyArray;
    public int labelType;
    public UserLabelCgi.OperateContactCustomerLabelItem[] operItems;
    /**
     * Sent as an unsigned varint under field 4 and omitted when 0.
     */
    public int opSence;
    
    public OperateContactCustomerLabelReq()
    {
      clear();
    }
    
    public static OperateContactCustomerLabelReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new OperateContactCustomerLabelReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public OperateContactCustomerLabelReq clear()
    {
      this.labelType = 0;
      this.operItems = UserLabelCgi.OperateContactCustomerLabelItem.emptyArray();
      this.opSence = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Fields are written in ascending field-number order, 1, 3, then 4.
      if (this.labelType != 0) {
        output.writeUInt32(1, this.labelType);
      }
      if ((this.operItems != null) && (this.operItems.length > 0)) {
        for (int i = 0; i < this.operItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.operItems[i];
          if (element != null) {
            // Items use field 3 here, while the operate response and sync response carry the same
            // item type under fields 4 and 2.
            output.writeMessage(3, element);
          }
        }
      }
      if (this.opSence != 0) {
        output.writeUInt32(4, this.opSence);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.labelType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.labelType);
      }
      if ((this.operItems != null) && (this.operItems.length > 0)) {
        for (int i = 0; i < this.operItems.length; i++)
        {
          UserLabelCgi.OperateContactCustomerLabelItem element = this.operItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.opSence != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.opSence);
      }
      return size;
    }
    
    @Override
    public OperateContactCustomerLabelReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.labelType = input.readUInt32();
          break;
        // Tag 26 is field 3 length-delimited (3 << 3 | 2).
        case 26: 
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          
          int i = this.operItems == null ? 0 : this.operItems.length;
          UserLabelCgi.OperateContactCustomerLabelItem[] newArray = new UserLabelCgi.OperateContactCustomerLabelItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.operItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserLabelCgi.OperateContactCustomerLabelItem();
          input.readMessage(newArray[i]);
          this.operItems = newArray;
          break;
        // Tag 32 is field 4 as a varint (4 << 3 | 0).
        case 32: 
          this.opSence = input.readUInt32();
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static OperateContactCustomerLabelReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (OperateContactCustomerLabelReq)MessageNano.mergeFrom(new OperateContactCustomerLabelReq(), data);
    }
    
    public static OperateContactCustomerLabelReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new OperateContactCustomerLabelReq().mergeFrom(input);
    }
  }
  
  /**
   * One label operation: an op code with an optional label and optional extra data; fields start
   * at number 2, so an incoming field-1 record goes to the unknown fields.
   */
  public static final class OperateContactCustomerLabelItem
    extends ExtendableMessageNano<OperateContactCustomerLabelItem>
  {
    /**
     * Codes 1 to 3 defined beside the op field; op itself defaults to 0, which matches none of
     * them and is not written.
     */
    public static final int OpAdd = 1;
    public static final int OpDel = 2;
    public static final int OpMod = 3;
    private static volatile OperateContactCustomerLabelItem[] _emptyArray;
    public int op;
    public UserLabelCgi.ContactCustomerLabel label;
    public UserLabelCgi.ContactCustomerLabelExtra labelextra;
    
    public OperateContactCustomerLabelItem()
    {
      clear();
    }
    
    public static OperateContactCustomerLabelItem[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new OperateContactCustomerLabelItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public OperateContactCustomerLabelItem clear()
    {
      this.op = 0;
      // Nested messages reset to null, so writeTo omits fields 3 and 4 until a caller or mergeFrom
      // creates them.
      this.label = null;
      
      this.labelextra = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // With op at 1 this writes 2 bytes: tag 16 and the value.
      if (this.op != 0) {
        output.writeUInt32(2, this.op);
      }
      if (this.label != null) {
        output.writeMessage(3, this.label);
      }
      if (this.labelextra != null) {
        output.writeMessage(4, this.labelextra);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.op != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.op);
      }
      if (this.label != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.label);
      }
      if (this.labelextra != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.labelextra);
      }
      return size;
    }
    
    @Override
    public OperateContactCustomerLabelItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        // Tag 16 is field 2 as a varint.
        case 16: 
          this.op = input.readUInt32();
          break;
        // Tag 26 is field 3; like labelextra below, an existing instance is merged into rather
        // than replaced, so its other fields survive.
        case 26: 
          if (this.label == null) {
            this.label = new UserLabelCgi.ContactCustomerLabel();
          }
          input.readMessage(this.label);
          break;
        // Tag 34 is field 4 length-delimited.
        case 34: 
          if (this.labelextra == null) {
            this.labelextra = new UserLabelCgi.ContactCustomerLabelExtra();
          }
          input.readMessage(this.labelextra);
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static OperateContactCustomerLabelItem parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (OperateContactCustomerLabelItem)MessageNano.mergeFrom(new OperateContactCustomerLabelItem(), data);
    }
    
    public static OperateContactCustomerLabelItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new OperateContactCustomerLabelItem().mergeFrom(input);
    }
  }
  
  /**
   * Two raw byte fields sent with a label operation as fields 1 and 2, both length-delimited and
   * both omitted when empty.
   */
  public static final class ContactCustomerLabelExtra
    extends ExtendableMessageNano<ContactCustomerLabelExtra>
  {
    private static volatile ContactCustomerLabelExtra[] _emptyArray;
    public byte[] preName;
    public byte[] labelGroupidName;
    
    public ContactCustomerLabelExtra()
    {
      clear();
    }
    
    public static ContactCustomerLabelExtra[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ContactCustomerLabelExtra[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ContactCustomerLabelExtra clear()
    {
      // Both byte fields reset to the shared empty array, which writeTo treats as absent.
      this.preName = WireFormatNano.EMPTY_BYTES;
      this.labelGroupidName = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.preName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.preName);
      }
      if (!Arrays.equals(this.labelGroupidName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.labelGroupidName);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.preName, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize adds the tag byte, a length varint and the data; a 3-byte value takes 1
        // + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.preName);
      }
      if (!Arrays.equals(this.labelGroupidName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.labelGroupidName);
      }
      return size;
    }
    
    @Override
    public ContactCustomerLabelExtra mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 10: 
          // readBytes replaces the previous array, so for a repeated occurrence the last value
          // wins, unlike nested messages, which merge.
          this.preName = input.readBytes();
          break;
        case 18: 
          this.labelGroupidName = input.readBytes();
          break;
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static ContactCustomerLabelExtra parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (ContactCustomerLabelExtra)MessageNano.mergeFrom(new ContactCustomerLabelExtra(), data);
    }
    
    public static ContactCustomerLabelExtra parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ContactCustomerLabelExtra().mergeFrom(input);
    }
  }
  
  /**
   * The core label record with nine scalar fields numbered 1 to 9, all varints except the
   * byte-array name; most other messages here nest it.
   */
  public static final class ContactCustomerLabel
    extends ExtendableMessageNano<ContactCustomerLabel>
  {
    private static volatile ContactCustomerLabel[] _emptyArray;
    public long id;
    /**
     * Raw bytes with no charset applied; an empty array is treated as unset and not written.
     */
    public byte[] name;
    public int dataType;
    /**
     * An unsigned int, not a boolean; any non-zero value is written under field 4.
     */
    public int bDeleted;
    public long labelGroupid;
    /**
     * Unsigned 32-bit on the wire but held in a signed int, so wire values of 2^31 or more read
     * back negative.
     */
    public int createTime;
    public int labelType;
    public int businessType;
    /**
     * Unsigned 64-bit varint under field 9; large values can take up to 10 bytes.
     */
    public long order;
    
    public ContactCustomerLabel()
    {
      clear();
    }
    
    public static ContactCustomerLabel[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ContactCustomerLabel[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ContactCustomerLabel clear()
    {
      this.id = 0L;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.dataType = 0;
      this.bDeleted = 0;
      this.labelGroupid = 0L;
      this.createTime = 0;
      this.labelType = 0;
      this.businessType = 0;
      this.order = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Each field is skipped at its default, so a freshly cleared label serialises to no bytes
      // beyond unknown fields.
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      if (this.dataType != 0) {
        output.writeUInt32(3, this.dataType);
      }
      if (this.bDeleted != 0) {
        output.writeUInt32(4, this.bDeleted);
      }
      if (this.labelGroupid != 0L) {
        output.writeUInt64(5, this.labelGroupid);
      }
      if (this.createTime != 0) {
        output.writeUInt32(6, this.createTime);
      }
      if (this.labelType != 0) {
        output.writeUInt32(7, this.labelType);
      }
      if (this.businessType != 0) {
        output.writeUInt32(8, this.businessType);
      }
      if (this.order != 0L) {
        output.writeUInt64(9, this.order);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        // For an id of 1 this adds 2 bytes: one tag byte and one value byte.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      if (this.dataType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.dataType);
      }
      if (this.bDeleted != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.bDeleted);
      }
      if (this.labelGroupid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.labelGroupid);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.createTime);
      }
      if (this.labelType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.labelType);
      }
      if (this.businessType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.businessType);
      }
      if (this.order != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, this.order);
      }
      return size;
    }
    
    @Override
    public ContactCustomerLabel mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        // Each tag is field << 3 plus the wire type, 0 for varints and 2 for the name: fields 1 to
        // 9 give 8, 18, 24, 32, 40, 48, 56, 64 and 72.
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.id = input.readUInt64();
          break;
        case 18: 
          // Replaces any earlier name; a second field-2 record overwrites the first.
          this.name = input.readBytes();
          break;
        case 24: 
          this.dataType = input.readUInt32();
          break;
        case 32: 
          this.bDeleted = input.readUInt32();
          break;
        case 40: 
          this.labelGroupid = input.readUInt64();
          break;
        case 48: 
          this.createTime = input.readUInt32();
          break;
        case 56: 
          this.labelType = input.readUInt32();
          break;
        case 64: 
          this.businessType = input.readUInt32();
          break;
        case 72: 
          this.order = input.readUInt64();
          break;
        // A known field number arriving with an unexpected wire type also lands here, because the
        // switch matches the full tag, and it is kept as unknown data.
        default: 
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    public static ContactCustomerLabel parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // A zero-length array parses to a label with every field at its default.
      return (ContactCustomerLabel)MessageNano.mergeFrom(new ContactCustomerLabel(), data);
    }
    
    public static ContactCustomerLabel parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Reads until the input ends or an end-group tag appears, so the caller must bound the
      // stream to this message's bytes.
      return new ContactCustomerLabel().mergeFrom(input);
    }
  }
}
