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
 * Holds the message classes of this proto file; each reads and writes the protobuf wire format
 * through the nano runtime.
 */
public interface Corpinfo
{
  
  final class EncryptInstitutionInfo extends ExtendableMessageNano<EncryptInstitutionInfo>
  {
    private static volatile EncryptInstitutionInfo[] _emptyArray;
    
    public byte[] host;
    /**
     * Carried as uint32 in a Java int, so values above Integer.MAX_VALUE read as negative.
     */
    public int port;
    public byte[] cert;
    public static EncryptInstitutionInfo[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the field is volatile, so other threads see the array only once
        // it is fully built.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EncryptInstitutionInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public EncryptInstitutionInfo()
    {
      clear();
    }
    
    public EncryptInstitutionInfo clear()
    {
      host = WireFormatNano.EMPTY_BYTES;
      port = 0;
      cert = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      // Fields holding their default (empty bytes, 0, false) are not written, so a reader cannot
      // tell them from absent fields. Arrays.equals compares content, so any zero-length array is
      // skipped, not only the shared constant.
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.host);
      }
      if (this.port != 0) {
        output.writeUInt32(2, this.port);
      }
      if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.cert);
      }
      // Unknown fields go last, after the known fields in field-number order.
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      // Every skip here must mirror writeTo, since this size is used to lay out the output.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.host);
      }
      if (this.port != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.port);
      }
      if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.cert);
      }
      return size;
    }
    
    @Override
    public EncryptInstitutionInfo mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number times 8 plus the wire type: 10 and 26 are length-delimited
        // fields 1 and 3, and 16 is varint field 2. Tag 0 means the input has ended.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept in unknownFieldData, so writeTo emits them again. A false
            // return marks an end-group tag and ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A later occurrence of a scalar field overwrites the earlier value. Only LeaderItem's
            // repeated fields append.
            this.host = input.readBytes();
            break;
          }
          case 16: {
            this.port = input.readUInt32();
            break;
          }
          case 26: {
            this.cert = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static EncryptInstitutionInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      // Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
      return MessageNano.mergeFrom(new EncryptInstitutionInfo(), data);
    }
    
    public static EncryptInstitutionInfo parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new EncryptInstitutionInfo().mergeFrom(input);
    }
  }
  
  final class EventVidItem extends ExtendableMessageNano<EventVidItem>
  {
    private static volatile EventVidItem[] _emptyArray;
    
    /**
     * Carried as uint64 in a Java long, so values above Long.MAX_VALUE read as negative.
     */
    public long vid;
    public byte[] url;
    public byte[] wording;
    public static EventVidItem[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventVidItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public EventVidItem()
    {
      clear();
    }
    
    public EventVidItem clear()
    {
      vid = 0L;
      url = WireFormatNano.EMPTY_BYTES;
      wording = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.url);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.wording);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.wording);
      }
      return size;
    }
    
    @Override
    public EventVidItem mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
          // Tag 8 is varint field 1; 18 and 26 are length-delimited fields 2 and 3.
          case 8: {
            this.vid = input.readUInt64();
            break;
          }
          case 18: {
            this.url = input.readBytes();
            break;
          }
          case 26: {
            this.wording = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static EventVidItem parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new EventVidItem(), data);
    }
    
    public static EventVidItem parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new EventVidItem().mergeFrom(input);
    }
  }
  
  final class JobSummaryMngInfo extends ExtendableMessageNano<JobSummaryMngInfo>
  {
    private static volatile JobSummaryMngInfo[] _emptyArray;
    
    public int type;
    public boolean isenable;
    public static JobSummaryMngInfo[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JobSummaryMngInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public JobSummaryMngInfo()
    {
      clear();
    }
    
    public JobSummaryMngInfo clear()
    {
      type = 0;
      isenable = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      // Only true is written; false is the default and is left off the wire.
      if (this.isenable) {
        output.writeBool(2, this.isenable);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      if (this.isenable) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.isenable);
      }
      return size;
    }
    
    @Override
    public JobSummaryMngInfo mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
          // Tags 8 and 16 are varint fields 1 and 2.
          case 8: {
            this.type = input.readUInt32();
            break;
          }
          case 16: {
            this.isenable = input.readBool();
            break;
          }
        }
      }
    }
    
    public static JobSummaryMngInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new JobSummaryMngInfo(), data);
    }
    
    public static JobSummaryMngInfo parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new JobSummaryMngInfo().mergeFrom(input);
    }
  }
  
  final class LeaderItem extends ExtendableMessageNano<LeaderItem>
  {
    private static volatile LeaderItem[] _emptyArray;
    
    public long id;
    public long[] whitevid;
    public int idtype;
    public long[] whitedepartid;
    public static LeaderItem[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LeaderItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public LeaderItem()
    {
      clear();
    }
    
    public LeaderItem clear()
    {
      id = 0L;
      whitevid = WireFormatNano.EMPTY_LONG_ARRAY;
      idtype = 0;
      whitedepartid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      // Repeated fields are always written unpacked, one tag per element. mergeFrom reads both
      // this form and the packed one.
      if (this.whitevid != null && this.whitevid.length > 0) {
        for (int i = 0; i < this.whitevid.length; i++) {
          output.writeUInt64(2, this.whitevid[i]);
        }
      }
      if (this.idtype != 0) {
        output.writeUInt32(3, this.idtype);
      }
      if (this.whitedepartid != null && this.whitedepartid.length > 0) {
        for (int i = 0; i < this.whitedepartid.length; i++) {
          output.writeUInt64(4, this.whitedepartid[i]);
        }
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.whitevid != null && this.whitevid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.whitevid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.whitevid[i]);
        }
        size += dataSize;
        // Each element gets its own tag, and tag 16 fits in one byte, so one byte is added per
        // element. Example: whitevid {1, 300} takes 1 + 2 data bytes plus 2 tag bytes, 5 in all.
        size += 1 * this.whitevid.length;
      }
      if (this.idtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.idtype);
      }
      if (this.whitedepartid != null && this.whitedepartid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.whitedepartid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.whitedepartid[i]);
        }
        size += dataSize;
        size += 1 * this.whitedepartid.length;
      }
      return size;
    }
    
    @Override
    public LeaderItem mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
            this.id = input.readUInt64();
            break;
          }
          case 16: {
            // Tag 16 is field 2 in varint form, one element per tag. The helper counts this run of
            // consecutive tag-16 entries and then rewinds, so the array is sized once. New
            // elements are appended after any already held.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = this.whitevid == null ? 0 : this.whitevid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitevid, 0, newArray, 0, i);
            }
            // Every element but the last is followed by its repeated tag, which is consumed here.
            // The tag after the last element is left for readTag in the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.whitevid = newArray;
            break;
          }
          case 18: {
            // Tag 18 is the packed form of field 2: one length prefix, then bare varints. Both
            // forms are accepted and append to the same array.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length
            int arrayLength = 0;
            // The pushed limit stops the counting pass at the end of the packed block. Rewinding
            // lets the second pass fill an array sized from that count.
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.whitevid == null ? 0 : this.whitevid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitevid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.whitevid = newArray;
            // The outer limit is restored only after the whole block is read, or later fields
            // would be parsed against the packed length.
            input.popLimit(limit);
            break;
          }
          case 24: {
            this.idtype = input.readUInt32();
            break;
          }
          case 32: {
            // As with field 2, tag 32 is field 4 unpacked and tag 34 below is field 4 packed.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            int i = this.whitedepartid == null ? 0 : this.whitedepartid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitedepartid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.whitedepartid = newArray;
            break;
          }
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.whitedepartid == null ? 0 : this.whitedepartid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitedepartid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.whitedepartid = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }
    
    public static LeaderItem parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new LeaderItem(), data);
    }
    
    public static LeaderItem parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new LeaderItem().mergeFrom(input);
    }
  }
}
