/*
 * Defines two nano messages: MobileChatMsg carries a repeated list of MobileChatMsgPayload
 * key/value byte pairs under field 1. Writing a MobileChatMsg writes each non-null payload as a
 * nested length-delimited record, and mergeFrom creates a payload for each record and fills it
 * through MobileChatMsgPayload.mergeFrom. Empty byte arrays and empty lists count as absent and
 * are never written.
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
 * Protobuf nano messages of Gap. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface Gap {

  public static final class MobileChatMsg extends ExtendableMessageNano<MobileChatMsg> {
    private static volatile MobileChatMsg[] _emptyArray;
    /**
     * Repeated field 1; clear() resets it to the shared empty array, never to null.
     */
    public MobileChatMsgPayload[] payload;

    public static MobileChatMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MobileChatMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public MobileChatMsg() {
      clear();
    }

    public MobileChatMsg clear() {
      this.payload = MobileChatMsgPayload.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.payload != null && this.payload.length > 0) {
        for (MobileChatMsgPayload element : this.payload) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.payload != null && this.payload.length > 0) {
        for (MobileChatMsgPayload element : this.payload) {
          if (element != null) {
            // computeMessageSize counts the tag, the length prefix and the payload's own size,
            // matching writeMessage in writeTo.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public MobileChatMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts the run of consecutive tag-10 records so the array grows once; existing
          // payloads are kept and the new ones are appended.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.payload == null ? 0 : this.payload.length;
          MobileChatMsgPayload[] newArray = new MobileChatMsgPayload[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.payload, 0, newArray, 0, i);
          }
          // Each record except the last is followed by a readTag that consumes the next counted
          // tag 10, and the last leaves the following tag for the outer readTag. Example: with 1
          // payload present and 2 records in a row, the array has 3 slots and is filled at indexes
          // 1 and 2.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new MobileChatMsgPayload();
            // readMessage reads the length prefix and limits the nested parse to that many bytes.
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new MobileChatMsgPayload();
          input.readMessage(newArray[i]);
          this.payload = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MobileChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MobileChatMsg(), data);
    }

    public static MobileChatMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MobileChatMsg().mergeFrom(input);
    }
  }

  public static final class MobileChatMsgPayload extends ExtendableMessageNano<MobileChatMsgPayload> {
    private static volatile MobileChatMsgPayload[] _emptyArray;
    public byte[] key;
    public byte[] value;

    public static MobileChatMsgPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MobileChatMsgPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public MobileChatMsgPayload() {
      clear();
    }

    public MobileChatMsgPayload clear() {
      // An empty key or value cannot be told apart on the wire from a missing one: writeTo skips
      // both, and a parse leaves the empty default.
      this.key = WireFormatNano.EMPTY_BYTES;
      this.value = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.key);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
      }
      return size;
    }

    @Override
    public MobileChatMsgPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10 and 18 are fields 1 and 2, length-delimited; a repeated key or value replaces the
        // earlier one.
        case 10: {
          this.key = input.readBytes();
          break;
        }
        case 18: {
          this.value = input.readBytes();
          break;
        }
        default: {
          // Unknown fields are kept so they can be serialized again; false on an end-group tag
          // ends parsing.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MobileChatMsgPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MobileChatMsgPayload(), data);
    }

    public static MobileChatMsgPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MobileChatMsgPayload().mergeFrom(input);
    }
  }
}
