/*
 * Defines a nano-protobuf message that carries an error code (field 1, int32) and a text message
 * (field 2, string). Decoding goes through parseFrom, which builds a Result whose constructor
 * calls clear() to reset it to defaults and then runs mergeFrom on it. On encoding,
 * computeSerializedSize and writeTo skip the same default-valued fields, so the size the library
 * computes matches the bytes written. Unknown fields met while parsing are kept and written back
 * out after the known ones.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

public interface Cgi {
  public final static class Result extends
      ExtendableMessageNano<Result> {
    public int errcode;
    public java.lang.String message;
    
    public Result() {
      clear();
    }

    public static Result[] emptyArray() {
      // Double-checked lazy init: the volatile field lets the unlocked first check see a finished
      // array, and the second check under the shared nano lock stops two threads from each
      // creating one.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Result[0];
          }
        }
      }
      return _emptyArray;
    }

    private volatile static Result[] _emptyArray;
    
    public Result clear() {
      errcode = 0;
      message = "";
      unknownFieldData = null;
      // A cachedSize of -1 marks the size as not computed, so the next size request recomputes it
      // from the cleared values.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.errcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.errcode);
      }
      if (!this.message.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.message);
      }
      return size;
    }

    @Override
    public Result mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left by 3, ORed with the wire type, so 8 is field 1 as
        // a varint and 18 is field 2 as length-delimited; 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField saves an unrecognized field in unknownFieldData so that
            // super.writeTo can re-emit it; it returns false on an end-group tag, which ends this
            // message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.errcode = input.readInt32();
            break;
          }
          case 18: {
            this.message = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.errcode != 0) {
        output.writeInt32(1, this.errcode);
      }
      if (!this.message.equals("")) {
        output.writeString(2, this.message);
      }
      super.writeTo(output);
    }

    public static Result parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // The whole array must form one valid message, otherwise an
      // InvalidProtocolBufferNanoException is thrown.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new Result(), data);
    }

    public static Result parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Result().mergeFrom(input);
    }
  }
}
