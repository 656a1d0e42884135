/*
 * Defines status and content-type codes plus VerifyInfo, a protobuf nano message holding an
 * enum-like type and a byte payload. Instances are filled by parseFrom or mergeFrom, which read
 * tags until input ends, and are written by writeTo. computeSerializedSize counts the same fields
 * under the same rule, so fields equal to their defaults (type 0, empty bytes) are left off the
 * wire. The constructor calls clear, which resets the fields and the cached size.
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

public interface Security {
  static final int SEC_ERROR = 1;
  static final int SEC_HOLD = 2;
  static final int SEC_NO_NEED_ACTIVATE = 3;
  static final int SEC_OK = 0;
  static final int TYPE_FILE = 1;
  static final int TYPE_TEXT = 2;

  public static final class VerifyInfo extends ExtendableMessageNano<VerifyInfo> {
    private static volatile VerifyInfo[] _emptyArray;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PHONE = 3;
    public static final int TYPE_USER_NOT_MATCH = 1;
    public byte[] info;
    public int type;

    public VerifyInfo()
    {
      clear();
    }

    /**
     * Double-checked locking on the volatile field gives every caller the same zero-length array,
     * created once.
     */
    public static VerifyInfo[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new VerifyInfo[0];
        }
      }

      return _emptyArray;
    }

    public static VerifyInfo parseFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      return new VerifyInfo().mergeFrom(input);
    }

    public static VerifyInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return (VerifyInfo)MessageNano.mergeFrom(new VerifyInfo(), data);
    }

    public VerifyInfo clear()
    {
      this.type = 0;
      this.info = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize()
    {
      // Example: type 2 with a 2-byte info counts 2 bytes for field 1 (tag, varint) plus 4 for
      // field 2 (tag, length, data), so 6 plus any stored unknown fields.
      int i = super.computeSerializedSize();
      if (this.type != 0)
        i += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      if (!Arrays.equals(this.info, WireFormatNano.EMPTY_BYTES))
        i += CodedOutputByteBufferNano.computeBytesSize(2, this.info);
      return i;
    }

    @Override
    public VerifyInfo mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint; an unlisted value leaves the earlier type in place rather
        // than zeroing it.
        case 8:
        {
          int value = input.readInt32();
          // values outside the known enum range are ignored
          switch (value)
          {
          case 0:
          case 1:
          case 2:
          case 3:
            this.type = value;
            break;
          default:
            break;
          }
          break;
        }
        case 18:
          this.info = input.readBytes();
          break;
        default:
          // Other tags are kept as unknown data so writeTo can emit them again; a false return
          // ends parsing with what was read so far.
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
      // Skips exactly the fields computeSerializedSize skips, so the counted size matches the
      // bytes written.
      if (this.type != 0)
        output.writeInt32(1, this.type);
      if (!Arrays.equals(this.info, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.info);
      super.writeTo(output);
    }
  }
}
