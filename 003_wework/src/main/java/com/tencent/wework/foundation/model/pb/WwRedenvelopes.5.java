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
 * Groups the generated nano-protobuf message classes. Each one maps public fields to numbered wire
 * fields and writes a field only when it differs from its default.
 */
public interface WwRedenvelopes
{
  /**
   * Message with byte-string, varint and repeated fields numbered 1 to 12. A byte field left at
   * EMPTY_BYTES and a number left at 0 are treated as unset and are never written, so an unset
   * field and a default field look the same after a round trip.
   */
  public static final class ItilHBExtra extends ExtendableMessageNano<ItilHBExtra>
  {
    private static volatile ItilHBExtra[] _emptyArray;
    public byte[] itilbuttonwording;
    public byte[] inviteWording;
    public int itilhbamounttype;
    public byte[] corpinviteInvitecorpWording;
    public ItilHBCorpInviteStepItem[] corpinviteStepItem;
    public int srctype;
    public byte[][] wxheadurl;
    public long departMainpartyid;
    public byte[] departInvitewording;
    public byte[] fullrecvwording;
    public int statusCode;
    public byte[] itilheaderwording;
    
    /**
     * Hands out one shared zero-length array. The volatile field plus the second null check inside
     * the lock make sure only one instance is ever published, even when threads race on the first
     * call.
     */
    public static ItilHBExtra[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBExtra[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBExtra()
    {
      clear();
    }
    
    /**
     * Resets every field to the default that writeTo skips, so a cleared message serializes to
     * nothing but its unknown fields.
     */
    public ItilHBExtra clear()
    {
      this.itilbuttonwording = WireFormatNano.EMPTY_BYTES;
      this.inviteWording = WireFormatNano.EMPTY_BYTES;
      this.itilhbamounttype = 0;
      this.corpinviteInvitecorpWording = WireFormatNano.EMPTY_BYTES;
      this.corpinviteStepItem = ItilHBCorpInviteStepItem.emptyArray();
      this.srctype = 0;
      this.wxheadurl = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.departMainpartyid = 0L;
      this.departInvitewording = WireFormatNano.EMPTY_BYTES;
      this.fullrecvwording = WireFormatNano.EMPTY_BYTES;
      this.statusCode = 0;
      this.itilheaderwording = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      // -1 marks the cached size as stale. Any code that changes fields after getSerializedSize
      // must not rely on the old cached value.
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Writes fields in ascending field-number order, then hands off to the superclass for unknown
     * fields and extensions. The conditions here must stay identical to those in
     * computeSerializedSize.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.itilbuttonwording);
      }
      if (!Arrays.equals(this.inviteWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.inviteWording);
      }
      if (this.itilhbamounttype != 0) {
        output.writeInt32(3, this.itilhbamounttype);
      }
      if (!Arrays.equals(this.corpinviteInvitecorpWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.corpinviteInvitecorpWording);
      }
      // Null elements are skipped here and in computeSerializedSize alike, so they drop out
      // silently instead of breaking the size calculation.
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
        // Written as uint32. A negative int is treated as an unsigned value above 2^31 and still
        // costs at most 5 bytes, whereas the int32 field 3 takes 10 bytes when negative.
        output.writeUInt32(6, this.srctype);
      }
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
      super.writeTo(output);
    }
    
    /**
     * Must count exactly the bytes writeTo produces. writeMessage on an enclosing message uses
     * this figure as the length prefix, so any mismatch corrupts the output. The superclass total
     * comes first here, while writeTo writes it last; only the sum matters.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(1, this.itilbuttonwording);
      }
      if (!Arrays.equals(this.inviteWording, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(2, this.inviteWording);
      }
      if (this.itilhbamounttype != 0) {
        i += CodedOutputByteBufferNano.computeInt32Size(3, this.itilhbamounttype);
      }
      if (!Arrays.equals(this.corpinviteInvitecorpWording, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(4, this.corpinviteInvitecorpWording);
      }
      // i and j swap roles as the running total, so after every step the value that counts is
      // whichever one was assigned last.
      int j = i;
      if (this.corpinviteStepItem != null) {
        for (int index = 0;; index++)
        {
          j = i;
          if (index >= this.corpinviteStepItem.length) {
            break;
          }
          ItilHBCorpInviteStepItem item = this.corpinviteStepItem[index];
          j = i;
          if (item != null) {
            j = i + CodedOutputByteBufferNano.computeMessageSize(5, item);
          }
          i = j;
        }
      }
      if (this.srctype != 0) {
        j += CodedOutputByteBufferNano.computeUInt32Size(6, this.srctype);
      }
      i = j;
      if (this.wxheadurl != null)
      {
        i = j;
        if (this.wxheadurl.length > 0)
        {
          // Sums each element's payload without its tag, then adds the tags in one step. Tag 58 is
          // below 128, so it fits in one varint byte. For example, two 3-byte URLs give 2*(1+3) +
          // 2 = 10 bytes.
          int dataSize = 0;
          int dataCount = 0;
          for (int index = 0;; index++)
          {
            i = j;
            if (index >= this.wxheadurl.length) {
              break;
            }
            byte[] bytes = this.wxheadurl[index];
            i = dataSize;
            int n = dataCount;
            if (bytes != null)
            {
              n = dataCount + 1;
              i = dataSize + CodedOutputByteBufferNano.computeBytesSizeNoTag(bytes);
            }
            dataSize = i;
            dataCount = n;
          }
          // one tag byte per non-null element
          i = j + dataSize + dataCount * 1;
        }
      }
      j = i;
      if (this.departMainpartyid != 0L) {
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
        i = j + CodedOutputByteBufferNano.computeUInt32Size(11, this.statusCode);
      }
      j = i;
      if (!Arrays.equals(this.itilheaderwording, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(12, this.itilheaderwording);
      }
      return j;
    }
    
    /**
     * Reads tags until the end of input. Scalar fields are overwritten by the last value seen,
     * while repeated fields are appended to what the message already holds. Call clear() first
     * when reusing an instance.
     */
    public ItilHBExtra mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        // When storeUnknownField returns false, control deliberately falls through to case 0 and
        // returns. That covers an end-group tag, which ends this message.
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Each case label is a tag computed as (field number << 3) | wire type. For example, field
        // 1 length-delimited gives 8|2 = 10, and field 3 varint gives 24|0 = 24.
        case 10: 
          this.itilbuttonwording = input.readBytes();
          break;
        case 18: 
          this.inviteWording = input.readBytes();
          break;
        case 24: 
          this.itilhbamounttype = input.readInt32();
          break;
        case 34: 
          this.corpinviteInvitecorpWording = input.readBytes();
          break;
        case 42: 
        {
          // Counts how many consecutive tag-42 entries follow, without consuming them, then grows
          // the array once. For example, 2 existing items plus 3 incoming ones give a new array of
          // 5, with the first 2 copied over.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int length = this.corpinviteStepItem == null ? 0 : this.corpinviteStepItem.length;
          ItilHBCorpInviteStepItem[] items = new ItilHBCorpInviteStepItem[length + j];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.corpinviteStepItem, 0, items, 0, length);
            j = length;
          }
          // A tag is read between elements but not after the last one. That way the outer readTag
          // sees the next field's tag rather than losing it.
          while (j < items.length - 1)
          {
            items[j] = new ItilHBCorpInviteStepItem();
            input.readMessage(items[j]);
            input.readTag();
            j++;
          }
          items[j] = new ItilHBCorpInviteStepItem();
          input.readMessage(items[j]);
          this.corpinviteStepItem = items;
          break;
        }
        case 48: 
          this.srctype = input.readUInt32();
          break;
        case 58: 
        {
          // Same append-and-grow pattern as field 5, but each element is a raw byte array rather
          // than a message.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int length = this.wxheadurl == null ? 0 : this.wxheadurl.length;
          byte[][] bytes = new byte[length + j][];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.wxheadurl, 0, bytes, 0, length);
            j = length;
          }
          while (j < bytes.length - 1)
          {
            bytes[j] = input.readBytes();
            input.readTag();
            j++;
          }
          bytes[j] = input.readBytes();
          this.wxheadurl = bytes;
          break;
        }
        case 64: 
          this.departMainpartyid = input.readUInt64();
          break;
        case 74: 
          this.departInvitewording = input.readBytes();
          break;
        case 82: 
          this.fullrecvwording = input.readBytes();
          break;
        case 88: 
          this.statusCode = input.readUInt32();
          break;
        case 98: 
          this.itilheaderwording = input.readBytes();
        }
      }
    }
    
    /**
     * Throws InvalidProtocolBufferNanoException when the data is malformed or truncated.
     */
    public static ItilHBExtra parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (ItilHBExtra)MessageNano.mergeFrom(new ItilHBExtra(), data);
    }
    
    public static ItilHBExtra parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ItilHBExtra().mergeFrom(input);
    }
    
    /**
     * Nested step entry carried in repeated field 5 of ItilHBExtra. A checked value of 0 is not
     * written.
     */
    public static final class ItilHBCorpInviteStepItem
      extends ExtendableMessageNano<ItilHBCorpInviteStepItem>
    {
      private static volatile ItilHBCorpInviteStepItem[] _emptyArray;
      public byte[] title;
      public byte[] subtitle;
      public int checked;
      
      public static ItilHBCorpInviteStepItem[] emptyArray()
      {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK)
          {
            if (_emptyArray == null) {
              _emptyArray = new ItilHBCorpInviteStepItem[0];
            }
          }
        }
        return _emptyArray;
      }
      
      public ItilHBCorpInviteStepItem()
      {
        clear();
      }
      
      public ItilHBCorpInviteStepItem clear()
      {
        this.title = WireFormatNano.EMPTY_BYTES;
        this.subtitle = WireFormatNano.EMPTY_BYTES;
        this.checked = 0;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
      }
      
      public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
      {
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.title);
        }
        if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.subtitle);
        }
        if (this.checked != 0) {
          output.writeUInt32(3, this.checked);
        }
        super.writeTo(output);
      }
      
      /**
       * Mirrors writeTo field by field. Keep both methods in step when you add fields.
       */
      public int computeSerializedSize()
      {
        int i = super.computeSerializedSize();
        int j = i;
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          j = i + CodedOutputByteBufferNano.computeBytesSize(1, this.title);
        }
        i = j;
        if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
          i = j + CodedOutputByteBufferNano.computeBytesSize(2, this.subtitle);
        }
        j = i;
        if (this.checked != 0) {
          j = i + CodedOutputByteBufferNano.computeUInt32Size(3, this.checked);
        }
        return j;
      }
      
      /**
       * Falls through to return on tag 0 or on an unknown tag that cannot be stored. Any other tag
       * value is kept as unknown field data.
       */
      public ItilHBCorpInviteStepItem mergeFrom(CodedInputByteBufferNano input)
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
            this.title = input.readBytes();
            break;
          case 18: 
            this.subtitle = input.readBytes();
            break;
          case 24: 
            this.checked = input.readUInt32();
          }
        }
      }
      
      public static ItilHBCorpInviteStepItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
      {
        return (ItilHBCorpInviteStepItem)MessageNano.mergeFrom(new ItilHBCorpInviteStepItem(), data);
      }
      
      public static ItilHBCorpInviteStepItem parseFrom(CodedInputByteBufferNano input)
        throws IOException
      {
        return new ItilHBCorpInviteStepItem().mergeFrom(input);
      }
    }
  }
  
  /**
   * memberType goes out as int32 field 1, vid as uint64 field 2, phone as UTF-8 string field 3,
   * and unionid as bytes field 4.
   */
  public static final class ItilHBInviteMember
    extends ExtendableMessageNano<ItilHBInviteMember>
  {
    public static final int WeChatContact = 1;
    public static final int AddressBookContact = 2;
    private static volatile ItilHBInviteMember[] _emptyArray;
    public int memberType;
    public long vid;
    public String phone;
    public byte[] unionid;
    
    public static ItilHBInviteMember[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBInviteMember[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBInviteMember()
    {
      clear();
    }
    
    public ItilHBInviteMember clear()
    {
      this.memberType = 0;
      this.vid = 0L;
      this.phone = "";
      this.unionid = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.memberType != 0) {
        output.writeInt32(1, this.memberType);
      }
      if (this.vid != 0L) {
        output.writeUInt64(2, this.vid);
      }
      // An empty phone string is the default and is not written, so a parsed message always has a
      // non-null phone.
      if (!this.phone.equals("")) {
        output.writeString(3, this.phone);
      }
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.unionid);
      }
      super.writeTo(output);
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.memberType != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.memberType);
      }
      i = j;
      // vid is compared against 0L and sent as uint64, so negative longs are written as large
      // unsigned values in 10 bytes.
      if (this.vid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
      }
      j = i;
      if (!this.phone.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(3, this.phone);
      }
      i = j;
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(4, this.unionid);
      }
      return i;
    }
    
    public ItilHBInviteMember mergeFrom(CodedInputByteBufferNano input)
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
          this.memberType = input.readInt32();
          break;
        case 16: 
          this.vid = input.readUInt64();
          break;
        case 26: 
          this.phone = input.readString();
          break;
        case 34: 
          this.unionid = input.readBytes();
        }
      }
    }
    
    public static ItilHBInviteMember parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (ItilHBInviteMember)MessageNano.mergeFrom(new ItilHBInviteMember(), data);
    }
    
    public static ItilHBInviteMember parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ItilHBInviteMember().mergeFrom(input);
    }
  }
  
  public static final class ItilHBInviteMemberList
    extends ExtendableMessageNano<ItilHBInviteMemberList>
  {
    private static volatile ItilHBInviteMemberList[] _emptyArray;
    /**
     * Each non-null element is written as its own field-1 entry. Null elements are skipped on
     * write and when computing the size.
     */
    public ItilHBInviteMember[] memberList;
    
    public static ItilHBInviteMemberList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBInviteMemberList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public ItilHBInviteMemberList()
    {
      clear();
    }
    
    public ItilHBInviteMemberList clear()
    {
      this.memberList = ItilHBInviteMember.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.memberList != null) && (this.memberList.length > 0)) {
        for (int i = 0; i < this.memberList.length; i++)
        {
          ItilHBInviteMember member = this.memberList[i];
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      super.writeTo(output);
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.memberList != null) {
        for (int index = 0;; index++)
        {
          j = i;
          if (index >= this.memberList.length) {
            break;
          }
          ItilHBInviteMember member = this.memberList[index];
          j = i;
          if (member != null) {
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
          i = j;
        }
      }
      return j;
    }
    
    public ItilHBInviteMemberList mergeFrom(CodedInputByteBufferNano input)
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
        {
          // Appends incoming members to any existing list, the same way ItilHBExtra field 5 does.
          // Parsing two separate chunks into one instance therefore concatenates their lists.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int length = this.memberList == null ? 0 : this.memberList.length;
          ItilHBInviteMember[] members = new ItilHBInviteMember[length + j];
          j = length;
          if (length != 0)
          {
            System.arraycopy(this.memberList, 0, members, 0, length);
            j = length;
          }
          while (j < members.length - 1)
          {
            members[j] = new ItilHBInviteMember();
            input.readMessage(members[j]);
            input.readTag();
            j++;
          }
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
      return (ItilHBInviteMemberList)MessageNano.mergeFrom(new ItilHBInviteMemberList(), data);
    }
    
    public static ItilHBInviteMemberList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ItilHBInviteMemberList().mergeFrom(input);
    }
  }
}
