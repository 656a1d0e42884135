/*
 * Holds three protobuf nano messages: a request carrying a scene code and a byte buffer, an empty
 * response, and spambuff with two byte fields. Each follows the same cycle: the constructor clears
 * to defaults, parseFrom builds a fresh instance and merges input into it, and mergeFrom reads
 * tags until the stream ends. writeTo and computeSerializedSize emit or count only fields that
 * differ from their defaults. Tags the code does not recognise are kept as unknown data, so they
 * are written out again by the inherited writeTo.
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

public interface Wcsecurity {
  /**
   * Field 1 is the scene, limited on parse to the two REPORT_SCENE values, and field 2 is the raw
   * buffer.
   */
  public static final class ReportBuffWithSceneReq extends ExtendableMessageNano<ReportBuffWithSceneReq> {
    private static volatile ReportBuffWithSceneReq[] _emptyArray;
    public static final int REPORT_SCENE_UNKNOW = 0;
    public static final int REPORT_SCENE_WXSPAM_SDK = 1;
    public byte[] buff;
    public int scene;

    public ReportBuffWithSceneReq()
    {
      clear();
    }

    /**
     * Double-checked locking on the volatile field gives every caller the same zero-length array,
     * created once.
     */
    public static ReportBuffWithSceneReq[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ReportBuffWithSceneReq[0];
        }
      }

      return _emptyArray;
    }

    public static ReportBuffWithSceneReq parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      return new ReportBuffWithSceneReq().mergeFrom(input);
    }

    public static ReportBuffWithSceneReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      // Parses a complete byte array through the library helper, which is declared to throw
      // InvalidProtocolBufferNanoException rather than a plain IOException.
      return (ReportBuffWithSceneReq)MessageNano.mergeFrom(new ReportBuffWithSceneReq(), data);
    }

    public ReportBuffWithSceneReq clear()
    {
      this.scene = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.scene != 0)
        i += CodedOutputByteBufferNano.computeInt32Size(1, this.scene);
      // Example: scene 1 with a 3-byte buff counts 2 bytes for field 1 and 5 for field 2 (tag,
      // length byte, 3 data bytes), 7 in total; an empty buff adds nothing.
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        i += CodedOutputByteBufferNano.computeBytesSize(2, this.buff);
      return i;
    }

    @Override
    public ReportBuffWithSceneReq mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
        {
          // Tag 8 is field 1 as a varint; an unlisted scene such as 5 is dropped and the earlier
          // scene kept.
          int value = input.readInt32();
          // values outside the known enum range are ignored
          switch (value)
          {
          case 0:
          case 1:
            this.scene = value;
            break;
          default:
            break;
          }
          break;
        }
        case 18:
          this.buff = input.readBytes();
          break;
        default:
          // Unrecognised tags go to unknown field data; a false return ends the parse early and
          // returns what was read.
          if (!storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
      // Writes fields in number order and skips defaults exactly as computeSerializedSize does, so
      // the counted and written sizes agree.
      if (this.scene != 0)
        output.writeInt32(1, this.scene);
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.buff);
      super.writeTo(output);
    }
  }

  /**
   * Declares no fields, so its size and output come from the inherited methods and cover only
   * stored unknown fields and extensions.
   */
  public static final class ReportBuffWithSceneRsp extends ExtendableMessageNano<ReportBuffWithSceneRsp> {
    private static volatile ReportBuffWithSceneRsp[] _emptyArray;

    public ReportBuffWithSceneRsp()
    {
      clear();
    }

    public static ReportBuffWithSceneRsp[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ReportBuffWithSceneRsp[0];
        }
      }

      return _emptyArray;
    }

    public static ReportBuffWithSceneRsp parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      return new ReportBuffWithSceneRsp().mergeFrom(input);
    }

    public static ReportBuffWithSceneRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return (ReportBuffWithSceneRsp)MessageNano.mergeFrom(new ReportBuffWithSceneRsp(), data);
    }

    public ReportBuffWithSceneRsp clear()
    {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public ReportBuffWithSceneRsp mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      // Every nonzero tag is handed to storeUnknownField; the loop ends at end of input (tag 0) or
      // when that call returns false.
      int tag;
      do
      {
        tag = input.readTag();
        if (tag == 0)
          return this;
      }
      while (storeUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Field 1 is sdkbuff and field 2 is channel, both raw bytes defaulting to an empty array.
   */
  public static final class spambuff extends ExtendableMessageNano<spambuff> {
    private static volatile spambuff[] _emptyArray;
    public byte[] channel;
    public byte[] sdkbuff;

    public spambuff()
    {
      clear();
    }

    public static spambuff[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new spambuff[0];
        }
      }

      return _emptyArray;
    }

    public static spambuff parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      return new spambuff().mergeFrom(input);
    }

    public static spambuff parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return (spambuff)MessageNano.mergeFrom(new spambuff(), data);
    }

    public spambuff clear()
    {
      this.sdkbuff = WireFormatNano.EMPTY_BYTES;
      this.channel = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (!Arrays.equals(this.sdkbuff, WireFormatNano.EMPTY_BYTES))
        i += CodedOutputByteBufferNano.computeBytesSize(1, this.sdkbuff);
      if (!Arrays.equals(this.channel, WireFormatNano.EMPTY_BYTES))
        i += CodedOutputByteBufferNano.computeBytesSize(2, this.channel);
      return i;
    }

    @Override
    public spambuff mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Tag 10 is field 1 length-delimited and tag 18 is field 2; wire order does not matter,
        // and a repeated field keeps its last value.
        case 10:
          this.sdkbuff = input.readBytes();
          break;
        case 18:
          this.channel = input.readBytes();
          break;
        default:
          if (!storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
      // An empty array is left off the wire, so parsing the output gives back the empty default;
      // computeSerializedSize follows the same rule.
      if (!Arrays.equals(this.sdkbuff, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.sdkbuff);
      if (!Arrays.equals(this.channel, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.channel);
      super.writeTo(output);
    }
  }
}
