package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each nested class maps one protobuf message. Fields left at their default (0, false, null or an
 * empty array) are never written, so a reader cannot tell a zero value from an absent one.
 */
public interface WwCustomer
{
  public static final class BehaviorDataTimeItem extends ExtendableMessageNano<BehaviorDataTimeItem>
  {
    private static volatile BehaviorDataTimeItem[] _emptyArray;
    public BehaviorDataItem data;
    public int timeStamp;

    public BehaviorDataTimeItem()
    {
      clear();
    }

    public static BehaviorDataTimeItem[] emptyArray()
    {
      // Double-checked lazy init. The field is volatile, so a thread that sees it non-null also
      // sees the finished array. The shared array has length zero, so no caller can change its
      // contents.
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataTimeItem[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataTimeItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataTimeItem().mergeFrom(input);
    }

    public static BehaviorDataTimeItem parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      // The byte-array form reports parse failures as InvalidProtocolBufferNanoException, not as a
      // plain IOException.
      return ((BehaviorDataTimeItem)MessageNano.mergeFrom(new BehaviorDataTimeItem(), bytes));
    }

    public BehaviorDataTimeItem clear()
    {
      this.timeStamp = 0;
      this.data = null;
      this.unknownFieldData = null;
      // A cached size of -1 means "not computed", so the next size request recomputes it after a
      // reset.
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.timeStamp != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(1, this.timeStamp);
      if (this.data != null)
        i += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      return i;
    }

    public BehaviorDataTimeItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // A tag is (field number << 3) | wire type. Here 8 is field 1 as a varint and 18 is field
        // 2 as a length-delimited message. Tag 0 means the input has ended.
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          // readUInt32 returns a Java int, so unsigned values above 2147483647 show up as negative
          // numbers.
          this.timeStamp = input.readUInt32();
          break;
        case 18:
          // If field 2 appears again, it merges into the existing data object rather than
          // replacing it, which follows protobuf merge rules for embedded messages.
          if (this.data == null)
            this.data = new BehaviorDataItem();
          input.readMessage(this.data);
          break;
        default:
          // Unknown fields are kept so that super.writeTo can write them back out. A false return
          // means an end-group tag, which ends this message.
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.timeStamp != 0)
        output.writeUInt32(1, this.timeStamp);
      if (this.data != null)
        output.writeMessage(2, this.data);
      // Unknown fields are written last, after all known fields.
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataTimeItemList extends ExtendableMessageNano<BehaviorDataTimeItemList>
  {
    private static volatile BehaviorDataTimeItemList[] _emptyArray;
    public BehaviorDataTimeItem[] items;

    public BehaviorDataTimeItemList()
    {
      clear();
    }

    public static BehaviorDataTimeItemList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataTimeItemList[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataTimeItemList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataTimeItemList().mergeFrom(input);
    }

    public static BehaviorDataTimeItemList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataTimeItemList)MessageNano.mergeFrom(new BehaviorDataTimeItemList(), bytes));
    }

    public BehaviorDataTimeItemList clear()
    {
      // Cleared to the shared empty array rather than null. Size and write still check for null
      // because a caller may assign null directly.
      this.items = BehaviorDataTimeItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.items != null) && (this.items.length > 0))
      {
        int k = 0;
        while (k < this.items.length)
        {
          BehaviorDataTimeItem item = this.items[k];
          j = i;
          // Null entries are skipped here and in writeTo, so the computed size always matches the
          // bytes written.
          if (item != null)
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, item);
          k += 1;
          i = j;
        }
        j = i;
      }
      return j;
    }

    public BehaviorDataTimeItemList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
        {
          // The count includes the tag just read plus any directly following copies of tag 10. The
          // stream position is left where it was, before this item's length.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New items are appended after any existing ones, so merging two inputs joins their
          // lists.
          int k = this.items == null ? 0 : this.items.length;
          BehaviorDataTimeItem[] newItems = new BehaviorDataTimeItem[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, newItems, 0, k);
            j = k;
          }
          // Every item except the last is followed by a readTag. That consumes the next tag 10,
          // which is known to be there because it was counted. The last item is read outside the
          // loop so that the tag after it returns to the outer switch.
          while (j < newItems.length - 1)
          {
            newItems[j] = new BehaviorDataTimeItem();
            input.readMessage(newItems[j]);
            input.readTag();
            j += 1;
          }
          newItems[j] = new BehaviorDataTimeItem();
          input.readMessage(newItems[j]);
          this.items = newItems;
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          BehaviorDataTimeItem item = this.items[i];
          if (item != null)
            output.writeMessage(1, item);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataVidItemList extends ExtendableMessageNano<BehaviorDataVidItemList>
  {
    private static volatile BehaviorDataVidItemList[] _emptyArray;
    public BehaviorDataVidItem[] items;

    public BehaviorDataVidItemList()
    {
      clear();
    }

    public static BehaviorDataVidItemList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataVidItemList[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataVidItemList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataVidItemList().mergeFrom(input);
    }

    public static BehaviorDataVidItemList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataVidItemList)MessageNano.mergeFrom(new BehaviorDataVidItemList(), bytes));
    }

    public BehaviorDataVidItemList clear()
    {
      this.items = BehaviorDataVidItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.items != null) && (this.items.length > 0))
      {
        int k = 0;
        while (k < this.items.length)
        {
          BehaviorDataVidItem item = this.items[k];
          j = i;
          if (item != null)
            j = i + CodedOutputByteBufferNano.computeMessageSize(1, item);
          k += 1;
          i = j;
        }
        j = i;
      }
      return j;
    }

    public BehaviorDataVidItemList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
        {
          // Same append logic as the time-item list. The final item is read outside the loop so
          // the outer switch gets the tag that follows it.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int k = this.items == null ? 0 : this.items.length;
          BehaviorDataVidItem[] newItems = new BehaviorDataVidItem[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, newItems, 0, k);
            j = k;
          }
          while (j < newItems.length - 1)
          {
            newItems[j] = new BehaviorDataVidItem();
            input.readMessage(newItems[j]);
            input.readTag();
            j += 1;
          }
          newItems[j] = new BehaviorDataVidItem();
          input.readMessage(newItems[j]);
          this.items = newItems;
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          BehaviorDataVidItem item = this.items[i];
          if (item != null)
            output.writeMessage(1, item);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }

  public static final class BehaviorDataVidItem extends ExtendableMessageNano<BehaviorDataVidItem>
  {
    private static volatile BehaviorDataVidItem[] _emptyArray;
    public BehaviorDataItem data;
    public long vid;

    public BehaviorDataVidItem()
    {
      clear();
    }

    public static BehaviorDataVidItem[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BehaviorDataVidItem[0];
        }
      return _emptyArray;
    }

    public static BehaviorDataVidItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BehaviorDataVidItem().mergeFrom(input);
    }

    public static BehaviorDataVidItem parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((BehaviorDataVidItem)MessageNano.mergeFrom(new BehaviorDataVidItem(), bytes));
    }

    public BehaviorDataVidItem clear()
    {
      this.vid = 0L;
      this.data = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // A vid with the top bit set, meaning an unsigned value above Long.MAX_VALUE, takes the full
      // 10 varint bytes.
      if (this.vid != 0L)
        i += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      if (this.data != null)
        i += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
      return i;
    }

    public BehaviorDataVidItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          // readUInt64 returns a signed long, so values above Long.MAX_VALUE appear negative.
          this.vid = input.readUInt64();
          break;
        case 18:
          if (this.data == null)
            this.data = new BehaviorDataItem();
          input.readMessage(this.data);
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L)
        output.writeUInt64(1, this.vid);
      if (this.data != null)
        output.writeMessage(2, this.data);
      super.writeTo(output);
    }
  }

  public static final class CancelGroupMsgReq extends ExtendableMessageNano<CancelGroupMsgReq>
  {
    private static volatile CancelGroupMsgReq[] _emptyArray;
    public long msgid;
    public int sendtype;

    public CancelGroupMsgReq()
    {
      clear();
    }

    public static CancelGroupMsgReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CancelGroupMsgReq[0];
        }
      return _emptyArray;
    }

    public static CancelGroupMsgReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CancelGroupMsgReq().mergeFrom(input);
    }

    public static CancelGroupMsgReq parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((CancelGroupMsgReq)MessageNano.mergeFrom(new CancelGroupMsgReq(), bytes));
    }

    public CancelGroupMsgReq clear()
    {
      this.msgid = 0L;
      this.sendtype = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.msgid != 0L)
        i += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
      if (this.sendtype != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(2, this.sendtype);
      return i;
    }

    public CancelGroupMsgReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // 8 is field 1 (msgid) as a varint and 16 is field 2 (sendtype) as a varint.
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          this.msgid = input.readUInt64();
          break;
        case 16:
          this.sendtype = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.msgid != 0L)
        output.writeUInt64(1, this.msgid);
      if (this.sendtype != 0)
        output.writeUInt32(2, this.sendtype);
      super.writeTo(output);
    }
  }

  public static final class CancelGroupMsgRsp extends ExtendableMessageNano<CancelGroupMsgRsp>
  {
    private static volatile CancelGroupMsgRsp[] _emptyArray;
    public boolean canCancel;

    public CancelGroupMsgRsp()
    {
      clear();
    }

    public static CancelGroupMsgRsp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CancelGroupMsgRsp[0];
        }
      return _emptyArray;
    }

    public static CancelGroupMsgRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CancelGroupMsgRsp().mergeFrom(input);
    }

    public static CancelGroupMsgRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((CancelGroupMsgRsp)MessageNano.mergeFrom(new CancelGroupMsgRsp(), bytes));
    }

    public CancelGroupMsgRsp clear()
    {
      this.canCancel = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      // The bool is counted only when true, because false is the default and is never sent.
      if (this.canCancel)
        i += CodedOutputByteBufferNano.computeBoolSize(1, this.canCancel);
      return i;
    }

    public CancelGroupMsgRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          this.canCancel = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.canCancel)
        output.writeBool(1, this.canCancel);
      super.writeTo(output);
    }
  }

  public static final class ChildGroupList extends ExtendableMessageNano<ChildGroupList>
  {
    private static volatile ChildGroupList[] _emptyArray;
    public long[] childrenGroupIds;

    public ChildGroupList()
    {
      clear();
    }

    public static ChildGroupList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ChildGroupList[0];
        }
      return _emptyArray;
    }

    public static ChildGroupList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ChildGroupList().mergeFrom(input);
    }

    public static ChildGroupList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return ((ChildGroupList)MessageNano.mergeFrom(new ChildGroupList(), bytes));
    }

    public ChildGroupList clear()
    {
      this.childrenGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if ((this.childrenGroupIds != null) && (this.childrenGroupIds.length > 0))
      {
        j = 0;
        int k = 0;
        while (k < this.childrenGroupIds.length)
        {
          j += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.childrenGroupIds[k]);
          k += 1;
        }
        // Values are sized as unpacked, each with its own tag. The tag for field 1 as a varint
        // takes one byte, hence one extra byte per value. Example: ids {1, 300} give 1 + 2 value
        // bytes plus 2 tag bytes, for 5 in total.
        j = i + j + this.childrenGroupIds.length * 1;
      }
      return j;
    }

    public ChildGroupList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
        {
          // unpacked repeated values, one tag per value
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          // Values are appended to existing ids, so both unpacked and packed occurrences add to
          // the same array.
          int k = this.childrenGroupIds == null ? 0 : this.childrenGroupIds.length;
          long[] newIds = new long[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.childrenGroupIds, 0, newIds, 0, k);
            j = k;
          }
          while (j < newIds.length - 1)
          {
            newIds[j] = input.readUInt64();
            input.readTag();
            j += 1;
          }
          newIds[j] = input.readUInt64();
          this.childrenGroupIds = newIds;
          break;
        }
        case 10:
        {
          // packed repeated values: count them first, then read them
          int limit = input.pushLimit(input.readRawVarint32());
          // The start position is saved so the values can be read a second time. The first pass
          // only counts them to size the array exactly.
          int position = input.getPosition();
          int count = 0;
          // The limit stops reading at the end of the packed block, so the count never includes
          // bytes from the following field.
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count += 1;
          }
          // Rewinding to the saved position lets the second pass read the same values into the
          // array.
          input.rewindToPosition(position);
          int k = this.childrenGroupIds == null ? 0 : this.childrenGroupIds.length;
          long[] newIds = new long[count + k];
          int j = k;
          if (k != 0)
          {
            System.arraycopy(this.childrenGroupIds, 0, newIds, 0, k);
            j = k;
          }
          while (j < newIds.length)
          {
            newIds[j] = input.readUInt64();
            j += 1;
          }
          this.childrenGroupIds = newIds;
          // The limit must be popped only after every packed value is read, restoring the
          // enclosing message's limit. Popping early would let reads run past the block.
          input.popLimit(limit);
          break;
        }
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.childrenGroupIds != null) && (this.childrenGroupIds.length > 0))
      {
        int i = 0;
        while (i < this.childrenGroupIds.length)
        {
          // Always written unpacked, one tag per value, even though mergeFrom also accepts the
          // packed form. The size computation assumes this layout.
          output.writeUInt64(1, this.childrenGroupIds[i]);
          i += 1;
        }
      }
      super.writeTo(output);
    }
  }
}
