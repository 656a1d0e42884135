/*
 * Defines protocol-buffer-nano messages for customer labels, plus plain int constants.
 * WWContactCustomerLabel is the leaf record of ten scalar fields. WWContactCustomerLabelFullInfo
 * pairs one label with its group label, and WWContactCustomerLabelGroup holds a group label with
 * its labels. The list types wrap repeated messages, and WWContactCustomerLabelSingleIdList holds
 * bare uint64 ids. Parsing goes through parseFrom, then a fresh instance reset by clear(), then a
 * mergeFrom tag loop. Serialising needs computeSerializedSize and writeTo to agree field by field,
 * because both skip default values. Repeated fields default to a lazily created zero-length array
 * shared by every instance of that class.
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
 * Holds the message classes as nested static types, and int constants that each class refers to
 * through the interface name.
 */
public interface WwUserLabel
{
  /**
   * CorpLabelType and LabelType are both 1, and LabelGroupType and VidLabelType are both 2, so a
   * bare int cannot tell which member of each pair was meant.
   */
  public static final int CorpLabelType = 1;
  /**
   * The three E_UserLabelGetFullInfoScene values run from 1 to 3 but are declared out of numeric
   * order; none of the message classes here reads them.
   */
  public static final int E_UserLabelGetFullInfoScene_CorpCustomer = 2;
  public static final int E_UserLabelGetFullInfoScene_CorpCustomerList = 3;
  public static final int E_UserLabelGetFullInfoScene_MyCustomer = 1;
  /**
   * If LABEL_BUSINESS_NEWCRM is stored in an int field of these messages, it looks like an unset
   * field on the wire, because every zero scalar field is left out when writing.
   */
  public static final int LABEL_BUSINESS_NEWCRM = 0;
  public static final int LABEL_BUSINESS_SCHOOL = 1;
  public static final int LabelGroupType = 2;
  public static final int LabelType = 1;
  public static final int VidLabelType = 2;
  
  /**
   * Leaf message with fields numbered 1 to 10: uint64 values held in Java longs, uint32 values in
   * ints, and one bytes field.
   */
  public static final class WWContactCustomerLabel
    extends ExtendableMessageNano<WWContactCustomerLabel>
  {
    /**
     * Zero-length array handed out by emptyArray(); it is volatile so that once the lazy
     * initialisation finishes, other threads see the finished array.
     */
    private static volatile WWContactCustomerLabel[] _emptyArray;
    public int bDeleted;
    public int businessType;
    /**
     * Field 1 is read and written as uint64 in a signed long, so values above Long.MAX_VALUE show
     * as negative in Java but still round-trip unchanged.
     */
    public long createCorpOrVid;
    /**
     * Field 7 is a uint32 held in an int, so wire values of 2^31 or more come back negative.
     */
    public int createTime;
    public int dataType;
    public long id;
    public long labelGroupid;
    public int labelType;
    /**
     * Field 3 holds raw bytes with no charset applied here. Because the check uses Arrays.equals
     * rather than identity, any zero-length array counts as unset and is not written.
     */
    public byte[] name;
    public long order;
    
    public WWContactCustomerLabel()
    {
      // Every field starts at its proto default, so a parse that sees no fields yields an
      // all-default message.
      clear();
    }
    
    public static WWContactCustomerLabel[] emptyArray()
    {
      // This is double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK. The outer
      // check skips the lock once the array exists, and the inner one stops two racing threads
      // from each creating one. Every caller may share the same array, because a zero-length array
      // cannot be changed.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabel[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabel parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Reads from the stream's current position until tag 0 or until the base class refuses an
      // unknown tag.
      return new WWContactCustomerLabel().mergeFrom(input);
    }
    
    public static WWContactCustomerLabel parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // MessageNano.mergeFrom wraps the whole array and parses it into a fresh instance; malformed
      // data is reported as InvalidProtocolBufferNanoException rather than a plain IOException.
      return (WWContactCustomerLabel)MessageNano.mergeFrom(new WWContactCustomerLabel(), data);
    }
    
    public WWContactCustomerLabel clear()
    {
      // Resets every field to its proto default and drops stored unknown fields. Setting
      // cachedSize to -1 forces the next size query to recompute instead of reusing a stale value.
      // It returns this, so the constructor and callers can chain it.
      this.createCorpOrVid = 0L;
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
    public int computeSerializedSize()
    {
      // Starts from the base-class size, which covers stored unknown fields, then adds each
      // non-default field; i and j swap roles as the running total. The skip tests must match
      // writeTo exactly, or the length prefix written when this message is nested would not match
      // its body. Example: with only id = 5 set, this adds 1 tag byte (field 2, varint) and 1
      // value byte, so 2 bytes on top of the base.
      int j = super.computeSerializedSize();
      int i = j;
      if (this.createCorpOrVid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.createCorpOrVid);
      }
      j = i;
      if (this.id != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.id);
      }
      i = j;
      // Example: a 3-byte name adds 1 tag byte (26), 1 length byte and 3 data bytes, 5 bytes in
      // total.
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.name);
      }
      j = i;
      if (this.dataType != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.dataType);
      }
      i = j;
      if (this.bDeleted != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(5, this.bDeleted);
      }
      j = i;
      if (this.labelGroupid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(6, this.labelGroupid);
      }
      i = j;
      if (this.createTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(7, this.createTime);
      }
      j = i;
      if (this.labelType != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(8, this.labelType);
      }
      i = j;
      if (this.businessType != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(9, this.businessType);
      }
      j = i;
      if (this.order != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(10, this.order);
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabel mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        // Each tag is the field number shifted left three bits, ORed with the wire type: 8 is
        // field 1 as a varint, 26 is field 3 length-delimited, and so on up to 80 for field 10.
        // Fields may come in any order, and a repeated scalar field keeps its last value.
        int i = input.readTag();
        switch (i)
        {
        default: 
          // An unrecognised tag is kept by the base class and the loop goes on. If
          // storeUnknownField returns false, control falls through to case 0 and parsing ends,
          // just as tag 0 ends it at the end of input.
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.createCorpOrVid = input.readUInt64();
          break;
        case 16: 
          this.id = input.readUInt64();
          break;
        case 26: 
          // readBytes gives this message a new array, so the shared EMPTY_BYTES default is
          // replaced rather than written into.
          this.name = input.readBytes();
          break;
        case 32: 
          this.dataType = input.readUInt32();
          break;
        case 40: 
          this.bDeleted = input.readUInt32();
          break;
        case 48: 
          this.labelGroupid = input.readUInt64();
          break;
        case 56: 
          this.createTime = input.readUInt32();
          break;
        case 64: 
          this.labelType = input.readUInt32();
          break;
        case 72: 
          this.businessType = input.readUInt32();
          break;
        case 80: 
          this.order = input.readUInt64();
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Fields are written in ascending field-number order with the same default skips as
      // computeSerializedSize. super.writeTo then appends the stored unknown fields last.
      if (this.createCorpOrVid != 0L) {
        output.writeUInt64(1, this.createCorpOrVid);
      }
      if (this.id != 0L) {
        output.writeUInt64(2, this.id);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.name);
      }
      if (this.dataType != 0) {
        output.writeUInt32(4, this.dataType);
      }
      if (this.bDeleted != 0) {
        output.writeUInt32(5, this.bDeleted);
      }
      if (this.labelGroupid != 0L) {
        output.writeUInt64(6, this.labelGroupid);
      }
      if (this.createTime != 0) {
        output.writeUInt32(7, this.createTime);
      }
      if (this.labelType != 0) {
        output.writeUInt32(8, this.labelType);
      }
      if (this.businessType != 0) {
        output.writeUInt32(9, this.businessType);
      }
      if (this.order != 0L) {
        output.writeUInt64(10, this.order);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Pairs label (field 1) with groupLabel (field 2). Both are nested WWContactCustomerLabel
   * messages, and null means absent.
   */
  public static final class WWContactCustomerLabelFullInfo
    extends ExtendableMessageNano<WWContactCustomerLabelFullInfo>
  {
    private static volatile WWContactCustomerLabelFullInfo[] _emptyArray;
    public WwUserLabel.WWContactCustomerLabel groupLabel;
    public WwUserLabel.WWContactCustomerLabel label;
    
    public WWContactCustomerLabelFullInfo()
    {
      clear();
    }
    
    public static WWContactCustomerLabelFullInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelFullInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelFullInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelFullInfo().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelFullInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelFullInfo)MessageNano.mergeFrom(new WWContactCustomerLabelFullInfo(), data);
    }
    
    public WWContactCustomerLabelFullInfo clear()
    {
      // Both sub-messages go to null rather than to empty instances, so an absent one costs no
      // bytes and is not written.
      this.label = null;
      this.groupLabel = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.label != null) {
        // computeMessageSize counts the tag, the length varint and the nested message's own
        // computed size.
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.label);
      }
      j = i;
      if (this.groupLabel != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(2, this.groupLabel);
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabelFullInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // An existing label object is reused, so a second field-1 occurrence merges into it
          // field by field instead of replacing it, following protobuf merge rules.
          if (this.label == null) {
            this.label = new WwUserLabel.WWContactCustomerLabel();
          }
          input.readMessage(this.label);
          break;
        case 18: 
          // The same merge-into-existing rule applies to groupLabel under tag 18 (field 2,
          // length-delimited).
          if (this.groupLabel == null) {
            this.groupLabel = new WwUserLabel.WWContactCustomerLabel();
          }
          input.readMessage(this.groupLabel);
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // label and groupLabel are each written only when non-null, mirroring the size computation.
      if (this.label != null) {
        output.writeMessage(1, this.label);
      }
      if (this.groupLabel != null) {
        output.writeMessage(2, this.groupLabel);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a repeated WWContactCustomerLabelFullInfo under field 1.
   */
  public static final class WWContactCustomerLabelFullInfoList
    extends ExtendableMessageNano<WWContactCustomerLabelFullInfoList>
  {
    private static volatile WWContactCustomerLabelFullInfoList[] _emptyArray;
    /**
     * clear() sets this to the shared empty array; size and write code also accept null and treat
     * it as empty.
     */
    public WwUserLabel.WWContactCustomerLabelFullInfo[] fullinfoList;
    
    public WWContactCustomerLabelFullInfoList()
    {
      clear();
    }
    
    public static WWContactCustomerLabelFullInfoList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelFullInfoList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelFullInfoList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelFullInfoList().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelFullInfoList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelFullInfoList)MessageNano.mergeFrom(new WWContactCustomerLabelFullInfoList(), data);
    }
    
    public WWContactCustomerLabelFullInfoList clear()
    {
      this.fullinfoList = WwUserLabel.WWContactCustomerLabelFullInfo.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      // Adds one tagged, length-prefixed size per non-null entry; null entries are skipped here
      // and in writeTo alike, so they disappear on a round trip. Example: two entries with 4-byte
      // bodies give 2 × (1 tag + 1 length + 4) = 12 bytes.
      if (this.fullinfoList != null)
      {
        j = i;
        if (this.fullinfoList.length > 0)
        {
          int k = 0;
          for (;;)
          {
            j = i;
            if (k >= this.fullinfoList.length) {
              break;
            }
            WwUserLabel.WWContactCustomerLabelFullInfo info = this.fullinfoList[k];
            j = i;
            if (info != null) {
              j = i + CodedOutputByteBufferNano.computeMessageSize(1, info);
            }
            k += 1;
            i = j;
          }
        }
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabelFullInfoList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int k = input.readTag();
        switch (k)
        {
        default: 
          if (super.storeUnknownField(input, k)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // getRepeatedFieldArrayLength counts the consecutive field-1 entries that start here,
          // including the one whose tag was just read, then rewinds; count is therefore at least
          // 1, so the final slot below always exists.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New entries are appended after those already held, so merging a second buffer extends
          // the list. Example: 2 held and 3 incoming gives a 5-slot array, with slots 2 to 4
          // filled here.
          int i = this.fullinfoList == null ? 0 : this.fullinfoList.length;
          WwUserLabel.WWContactCustomerLabelFullInfo[] infos = new WwUserLabel.WWContactCustomerLabelFullInfo[i + count];
          int m = i;
          if (i != 0) {
            System.arraycopy(this.fullinfoList, 0, infos, 0, i);
          }
          // After every entry except the last, the next tag is read and discarded; it is the same
          // repeated tag already counted. The last entry is read without that step, so the outer
          // loop's readTag sees whatever follows the run.
          while (m < infos.length - 1)
          {
            infos[m] = new WwUserLabel.WWContactCustomerLabelFullInfo();
            input.readMessage(infos[m]);
            input.readTag();
            m += 1;
          }
          infos[m] = new WwUserLabel.WWContactCustomerLabelFullInfo();
          input.readMessage(infos[m]);
          this.fullinfoList = infos;
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // One field-1 message is written per non-null entry, in array order.
      if ((this.fullinfoList != null) && (this.fullinfoList.length > 0))
      {
        int i = 0;
        while (i < this.fullinfoList.length)
        {
          WwUserLabel.WWContactCustomerLabelFullInfo info = this.fullinfoList[i];
          if (info != null) {
            output.writeMessage(1, info);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Carries a group label (field 1) and a repeated list of labels (field 2).
   */
  public static final class WWContactCustomerLabelGroup
    extends ExtendableMessageNano<WWContactCustomerLabelGroup>
  {
    private static volatile WWContactCustomerLabelGroup[] _emptyArray;
    public WwUserLabel.WWContactCustomerLabel groupLabel;
    public WwUserLabel.WWContactCustomerLabel[] labelList;
    
    public WWContactCustomerLabelGroup()
    {
      clear();
    }
    
    public static WWContactCustomerLabelGroup[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelGroup[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelGroup parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelGroup().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelGroup parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelGroup)MessageNano.mergeFrom(new WWContactCustomerLabelGroup(), data);
    }
    
    public WWContactCustomerLabelGroup clear()
    {
      this.groupLabel = null;
      // labelList starts as the shared empty label array, while groupLabel starts null.
      this.labelList = WwUserLabel.WWContactCustomerLabel.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // The optional groupLabel is added first; each non-null entry of labelList then adds its own
      // tag, length and body under field 2.
      int j = i;
      if (this.groupLabel != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(1, this.groupLabel);
      }
      i = j;
      if (this.labelList != null)
      {
        i = j;
        if (this.labelList.length > 0)
        {
          int k = 0;
          for (;;)
          {
            i = j;
            if (k >= this.labelList.length) {
              break;
            }
            WwUserLabel.WWContactCustomerLabel label = this.labelList[k];
            i = j;
            if (label != null) {
              i = j + CodedOutputByteBufferNano.computeMessageSize(2, label);
            }
            k += 1;
            j = i;
          }
        }
      }
      return i;
    }
    
    @Override
    public WWContactCustomerLabelGroup mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int k = input.readTag();
        switch (k)
        {
        default: 
          if (super.storeUnknownField(input, k)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // As with the other optional sub-messages, repeated occurrences merge into the same
          // groupLabel object.
          if (this.groupLabel == null) {
            this.groupLabel = new WwUserLabel.WWContactCustomerLabel();
          }
          input.readMessage(this.groupLabel);
          break;
        case 18: 
          // Uses the same append scheme as the list types, but under tag 18. If a groupLabel field
          // interrupts a run of labels, the later run is appended after the earlier one.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.labelList == null ? 0 : this.labelList.length;
          WwUserLabel.WWContactCustomerLabel[] labels = new WwUserLabel.WWContactCustomerLabel[i + count];
          int m = i;
          if (i != 0) {
            System.arraycopy(this.labelList, 0, labels, 0, i);
          }
          while (m < labels.length - 1)
          {
            labels[m] = new WwUserLabel.WWContactCustomerLabel();
            input.readMessage(labels[m]);
            input.readTag();
            m += 1;
          }
          labels[m] = new WwUserLabel.WWContactCustomerLabel();
          input.readMessage(labels[m]);
          this.labelList = labels;
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // groupLabel is written before labels; mergeFrom dispatches on each tag, so the order does
      // not affect parsing.
      if (this.groupLabel != null) {
        output.writeMessage(1, this.groupLabel);
      }
      if ((this.labelList != null) && (this.labelList.length > 0))
      {
        int i = 0;
        while (i < this.labelList.length)
        {
          WwUserLabel.WWContactCustomerLabel label = this.labelList[i];
          if (label != null) {
            output.writeMessage(2, label);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps repeated WWContactCustomerLabelGroup messages under field 1, giving a three-level
   * nesting: list, then groups, then labels.
   */
  public static final class WWContactCustomerLabelGroupList
    extends ExtendableMessageNano<WWContactCustomerLabelGroupList>
  {
    private static volatile WWContactCustomerLabelGroupList[] _emptyArray;
    public WwUserLabel.WWContactCustomerLabelGroup[] grpList;
    
    public WWContactCustomerLabelGroupList()
    {
      clear();
    }
    
    public static WWContactCustomerLabelGroupList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelGroupList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelGroupList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelGroupList().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelGroupList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelGroupList)MessageNano.mergeFrom(new WWContactCustomerLabelGroupList(), data);
    }
    
    public WWContactCustomerLabelGroupList clear()
    {
      this.grpList = WwUserLabel.WWContactCustomerLabelGroup.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // Each non-null group adds its full nested size, which includes every label inside it.
      int j = i;
      if (this.grpList != null)
      {
        j = i;
        if (this.grpList.length > 0)
        {
          int k = 0;
          for (;;)
          {
            j = i;
            if (k >= this.grpList.length) {
              break;
            }
            WwUserLabel.WWContactCustomerLabelGroup group = this.grpList[k];
            j = i;
            if (group != null) {
              j = i + CodedOutputByteBufferNano.computeMessageSize(1, group);
            }
            k += 1;
            i = j;
          }
        }
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabelGroupList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int k = input.readTag();
        switch (k)
        {
        default: 
          if (super.storeUnknownField(input, k)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // Each group in the run is parsed in full, including its nested labels, before the next
          // tag is consumed.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.grpList == null ? 0 : this.grpList.length;
          WwUserLabel.WWContactCustomerLabelGroup[] groups = new WwUserLabel.WWContactCustomerLabelGroup[i + count];
          int m = i;
          if (i != 0) {
            System.arraycopy(this.grpList, 0, groups, 0, i);
          }
          while (m < groups.length - 1)
          {
            groups[m] = new WwUserLabel.WWContactCustomerLabelGroup();
            input.readMessage(groups[m]);
            input.readTag();
            m += 1;
          }
          groups[m] = new WwUserLabel.WWContactCustomerLabelGroup();
          input.readMessage(groups[m]);
          this.grpList = groups;
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Null groups are skipped, matching computeSerializedSize.
      if ((this.grpList != null) && (this.grpList.length > 0))
      {
        int i = 0;
        while (i < this.grpList.length)
        {
          WwUserLabel.WWContactCustomerLabelGroup group = this.grpList[i];
          if (group != null) {
            output.writeMessage(1, group);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps repeated WWContactCustomerLabel messages under field 1, in the same layout as the
   * full-info list.
   */
  public static final class WWContactCustomerLabelList
    extends ExtendableMessageNano<WWContactCustomerLabelList>
  {
    private static volatile WWContactCustomerLabelList[] _emptyArray;
    public WwUserLabel.WWContactCustomerLabel[] labelList;
    
    public WWContactCustomerLabelList()
    {
      clear();
    }
    
    public static WWContactCustomerLabelList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelList().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelList)MessageNano.mergeFrom(new WWContactCustomerLabelList(), data);
    }
    
    public WWContactCustomerLabelList clear()
    {
      this.labelList = WwUserLabel.WWContactCustomerLabel.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // Null entries are skipped so that the size matches what writeTo emits.
      int j = i;
      if (this.labelList != null)
      {
        j = i;
        if (this.labelList.length > 0)
        {
          int k = 0;
          for (;;)
          {
            j = i;
            if (k >= this.labelList.length) {
              break;
            }
            WwUserLabel.WWContactCustomerLabel label = this.labelList[k];
            j = i;
            if (label != null) {
              j = i + CodedOutputByteBufferNano.computeMessageSize(1, label);
            }
            k += 1;
            i = j;
          }
        }
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabelList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int k = input.readTag();
        switch (k)
        {
        default: 
          if (super.storeUnknownField(input, k)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // Entries are appended to any labels already held, so repeated merges grow the array.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.labelList == null ? 0 : this.labelList.length;
          WwUserLabel.WWContactCustomerLabel[] labels = new WwUserLabel.WWContactCustomerLabel[i + count];
          int m = i;
          if (i != 0) {
            System.arraycopy(this.labelList, 0, labels, 0, i);
          }
          while (m < labels.length - 1)
          {
            labels[m] = new WwUserLabel.WWContactCustomerLabel();
            input.readMessage(labels[m]);
            input.readTag();
            m += 1;
          }
          labels[m] = new WwUserLabel.WWContactCustomerLabel();
          input.readMessage(labels[m]);
          this.labelList = labels;
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Labels are written in array order, each as a length-delimited field 1.
      if ((this.labelList != null) && (this.labelList.length > 0))
      {
        int i = 0;
        while (i < this.labelList.length)
        {
          WwUserLabel.WWContactCustomerLabel label = this.labelList[i];
          if (label != null) {
            output.writeMessage(1, label);
          }
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds bare uint64 ids under field 1 with no message wrapper per id.
   */
  public static final class WWContactCustomerLabelSingleIdList
    extends ExtendableMessageNano<WWContactCustomerLabelSingleIdList>
  {
    private static volatile WWContactCustomerLabelSingleIdList[] _emptyArray;
    public long[] labelIds;
    
    public WWContactCustomerLabelSingleIdList()
    {
      clear();
    }
    
    public static WWContactCustomerLabelSingleIdList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WWContactCustomerLabelSingleIdList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WWContactCustomerLabelSingleIdList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WWContactCustomerLabelSingleIdList().mergeFrom(input);
    }
    
    public static WWContactCustomerLabelSingleIdList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (WWContactCustomerLabelSingleIdList)MessageNano.mergeFrom(new WWContactCustomerLabelSingleIdList(), data);
    }
    
    public WWContactCustomerLabelSingleIdList clear()
    {
      // Starts as the library's shared empty long array.
      this.labelIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    @Override
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.labelIds != null)
      {
        j = k;
        if (this.labelIds.length > 0)
        {
          int m = 0;
          int i = 0;
          for (;;)
          {
            j = k;
            if (i >= this.labelIds.length) {
              break;
            }
            m += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.labelIds[i]);
            i += 1;
          }
          // writeTo emits each id with its own one-byte tag (8), so the size is the sum of the
          // varint lengths plus one byte per element. Example: ids {1, 300} take 1 and 2 varint
          // bytes, giving 3 + 2 × 1 = 5 bytes.
          j = k + m + this.labelIds.length * 1;
        }
      }
      return j;
    }
    
    @Override
    public WWContactCustomerLabelSingleIdList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          // Tag 8 is the unpacked form, one tag per id; the run is counted, appended after
          // existing ids and read with the same tag-skipping loop as the message lists.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int oldLength = this.labelIds == null ? 0 : this.labelIds.length;
          long[] ids = new long[oldLength + count];
          int k = oldLength;
          if (oldLength != 0) {
            System.arraycopy(this.labelIds, 0, ids, 0, oldLength);
          }
          while (k < ids.length - 1)
          {
            ids[k] = input.readUInt64();
            input.readTag();
            k += 1;
          }
          ids[k] = input.readUInt64();
          this.labelIds = ids;
          break;
        case 10: 
          // packed encoding: count the values first, then read them
          int m = input.pushLimit(input.readRawVarint32());
          int j = input.getPosition();
          int packedCount = 0;
          // The counting pass decodes each varint only to learn how many there are, so the array
          // can be sized once. Example: a 3-byte block holding 1 and 300 counts 2.
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            packedCount += 1;
          }
          input.rewindToPosition(j);
          j = this.labelIds == null ? 0 : this.labelIds.length;
          long[] packedIds = new long[packedCount + j];
          int n = j;
          if (j != 0) {
            System.arraycopy(this.labelIds, 0, packedIds, 0, j);
          }
          // Reads exactly packedCount values, which the limit guarantees lie inside the block;
          // they are appended after any ids already held.
          while (n < packedIds.length)
          {
            packedIds[n] = input.readUInt64();
            n += 1;
          }
          this.labelIds = packedIds;
          // Restores the outer limit so the loop can go on to fields after the block.
          input.popLimit(m);
        }
      }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // Always writes the unpacked form, one tag per id, even though mergeFrom accepts both forms.
      // A zero id is still written here, unlike zero scalar fields in the other messages.
      if ((this.labelIds != null) && (this.labelIds.length > 0))
      {
        int i = 0;
        while (i < this.labelIds.length)
        {
          output.writeUInt64(1, this.labelIds[i]);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
}
