package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwRedenvelopes {

  final class ranklistnewinfo extends ExtendableMessageNano<ranklistnewinfo> {
    public HBUserItem[] recvuser;

    public int leftamount;

    public String lefttips;

    public String btntext;

    public String recvwording;

    public String title;

    private static volatile ranklistnewinfo[] _emptyArray;
    public static ranklistnewinfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // The second check under the lock makes sure only one shared empty array is created.
          // Volatile makes it visible to other threads.
          if (_emptyArray == null) {
            _emptyArray = new ranklistnewinfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ranklistnewinfo() {
      clear();
    }

    public ranklistnewinfo clear() {
      recvuser = HBUserItem.emptyArray();

      leftamount = 0;

      lefttips = "";

      btntext = "";

      recvwording = "";

      title = "";

      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields at their default value are not written. computeSerializedSize must use the same
      // tests, or its size will not match the bytes written.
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
      if (leftamount != 0) {
        output.writeInt32(5, leftamount);
      }
      if (recvuser != null && recvuser.length > 0) {
        for (int i = 0; i < recvuser.length; i++) {
          HBUserItem element = recvuser[i];
          // Null entries are skipped here and in computeSerializedSize.
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!title.equals("")) {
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
        size += CodedOutputByteBufferNano.computeInt32Size(5, leftamount);
      }
      if (recvuser != null && recvuser.length > 0) {
        for (int i = 0; i < recvuser.length; i++) {
          HBUserItem element = recvuser[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    public ranklistnewinfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number shifted left by three plus the wire type, for example 40 = 5
        // << 3 | 0 for the varint leftamount.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are kept so they are written out again. A false result ends parsing,
            // as at an end-group tag.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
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
          case 40: {
            leftamount = input.readInt32();
            break;
          }
          case 50: {
            // Counts this entry plus the tag-50 entries that follow it directly, so all of them go
            // into one array. 50 is field 6 with wire type 2 (6 << 3 | 2).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            // New items are appended after any already held, so merging keeps earlier receivers.
            int i = recvuser == null ? 0 : recvuser.length;
            HBUserItem[] newArray = new HBUserItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(recvuser, 0, newArray, 0, i);
            }
            // Every item but the last reads the next tag, which is known to be 50. The last one
            // leaves the following tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HBUserItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HBUserItem();
            input.readMessage(newArray[i]);
            recvuser = newArray;
            break;
          }
        }
      }
    }

    public static ranklistnewinfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ranklistnewinfo(), data);
    }

    public static ranklistnewinfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ranklistnewinfo().mergeFrom(input);
    }
  }
}
