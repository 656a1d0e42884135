/*
 * Defines three protobuf-nano message types, Remind, ReachAlert and Alert, nested in an interface
 * that serves only as a namespace. Each message keeps its fields as public mutable members, and
 * the constructor calls clear to set them to zero, false or an empty byte array. mergeFrom reads
 * tagged wire values into those fields, while computeSerializedSize and writeTo emit only
 * non-default fields in field-number order and then hand unknown fields to the base class.
 * computeSerializedSize must count each field under the same condition and field number that
 * writeTo uses, or the written length will not match the computed size.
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

public interface WwRemind {

  /**
   * Message with eight optional scalar fields numbered 1 to 8, of which content is the only
   * length-delimited one.
   */
  public static final class Remind extends ExtendableMessageNano<Remind> {

    /**
     * Shared zero-length array, created on first request and then handed out to every caller, so
     * callers get one instance instead of allocating their own.
     */
    private static volatile Remind[] _emptyArray;
    public long remindId;
    public int remindStamp;
    public byte[] content;
    public long seq;
    public long conversationid;
    public int convtype;
    public long messageid;
    public boolean hasConfirm;

    public static Remind[] emptyArray() {
      // Double-checked locking: the volatile field lets the unlocked null check see a fully built
      // array, and the second check under the lock keeps two racing threads from both creating
      // one.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Remind[0];
          }
        }
      }
      return _emptyArray;
    }

    public Remind() {
      super();
      // clear sets the defaults here, so a new instance already equals an empty decoded message.
      clear();
    }

    public Remind clear() {
      remindId = 0L;
      remindStamp = 0;
      // The default is the library's shared empty array, which is why the serializers compare
      // content against it to decide whether to write field 3.
      content = WireFormatNano.EMPTY_BYTES;
      seq = 0L;
      conversationid = 0L;
      messageid = 0L;
      convtype = 0;
      hasConfirm = false;
      unknownFieldData = null;
      // -1 marks the cached size as not yet computed, so a later size query recomputes it after
      // the fields were reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Starts from the base class size, which covers preserved unknown fields, so those bytes are
      // counted along with the known ones.
      int size = super.computeSerializedSize();
      if (remindId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, remindId);
      }
      if (remindStamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, remindStamp);
      }
      // Arrays.equals compares contents, so any zero-length content is left out, not just the
      // shared empty instance.
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, content);
      }
      if (seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, seq);
      }
      if (conversationid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, conversationid);
      }
      if (messageid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, messageid);
      }
      if (convtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, convtype);
      }
      if (hasConfirm) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, hasConfirm);
      }
      return size;
    }

    @Override
    public Remind mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is field number shifted left by three ORed with the wire type; for example 26 is
        // field 3 (3 << 3 = 24) plus type 2 for length-delimited bytes, and 8 is field 1 as a
        // varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags not listed below are kept as unknown field data so they survive a later
            // writeTo; when the library declines to store the tag, parsing stops and the message
            // is returned as read so far.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Scalar fields overwrite, so if a field appears twice in the input the last value
            // wins.
            remindId = input.readUInt64();
            break;
          }
          case 16: {
            // uint32 values are held in a signed int, so values above 2147483647 read back as
            // negative numbers.
            remindStamp = input.readUInt32();
            break;
          }
          case 26: {
            content = input.readBytes();
            break;
          }
          case 32: {
            seq = input.readUInt64();
            break;
          }
          case 40: {
            conversationid = input.readUInt64();
            break;
          }
          case 48: {
            messageid = input.readUInt64();
            break;
          }
          case 56: {
            convtype = input.readUInt32();
            break;
          }
          case 64: {
            hasConfirm = input.readBool();
            break;
          }
        }
      }
    }

    public static Remind parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses a whole byte array into a fresh instance and reports malformed input as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new Remind(), data);
    }

    public static Remind parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reads until tag 0 or an unhandled end-of-message condition, so the stream position decides
      // where this message stops.
      return new Remind().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A field equal to its default is not written, so a receiver cannot tell zero, false or
      // empty apart from a field that was never set.
      if (remindId != 0L) {
        output.writeUInt64(1, remindId);
      }
      if (remindStamp != 0) {
        output.writeUInt32(2, remindStamp);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, content);
      }
      if (seq != 0L) {
        output.writeUInt64(4, seq);
      }
      if (conversationid != 0L) {
        output.writeUInt64(5, conversationid);
      }
      if (messageid != 0L) {
        output.writeUInt64(6, messageid);
      }
      if (convtype != 0) {
        output.writeUInt32(7, convtype);
      }
      if (hasConfirm) {
        output.writeBool(8, hasConfirm);
      }
      // Unknown fields kept by mergeFrom are written after all known fields.
      super.writeTo(output);
    }
  }

  /**
   * Message with only a 64-bit id as field 1 and a 32-bit stamp as field 2.
   */
  public static final class ReachAlert extends ExtendableMessageNano<ReachAlert> {

    private static volatile ReachAlert[] _emptyArray;
    public long msgId;
    public int alertStamp;

    public static ReachAlert[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReachAlert[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReachAlert() {
      super();
      clear();
    }

    public ReachAlert clear() {
      msgId = 0L;
      alertStamp = 0;
      unknownFieldData = null;
      // Forces the next size query to recompute rather than reuse a value from before the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, msgId);
      }
      if (alertStamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, alertStamp);
      }
      return size;
    }

    @Override
    public ReachAlert mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint; anything else goes to
        // the unknown-field handling.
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
            msgId = input.readUInt64();
            break;
          }
          case 16: {
            alertStamp = input.readUInt32();
            break;
          }
        }
      }
    }

    public static ReachAlert parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReachAlert(), data);
    }

    public static ReachAlert parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ReachAlert().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // With both fields zero and no unknown fields, nothing at all is written, giving a
      // zero-length encoding.
      if (msgId != 0L) {
        output.writeUInt64(1, msgId);
      }
      if (alertStamp != 0) {
        output.writeUInt32(2, alertStamp);
      }
      super.writeTo(output);
    }
  }

  /**
   * Message whose numbering differs from Remind: here conversationid is field 4 and convtype field
   * 5, while Remind uses 5 and 7, so the two types cannot decode each other's bytes.
   */
  public static final class Alert extends ExtendableMessageNano<Alert> {

    private static volatile Alert[] _emptyArray;
    public long msgId;
    public int alertStamp;
    public byte[] content;
    public long conversationid;
    public int convtype;
    public boolean hasReached;
    public boolean isEditable;

    public static Alert[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Alert[0];
          }
        }
      }
      return _emptyArray;
    }

    public Alert() {
      super();
      clear();
    }

    public Alert clear() {
      msgId = 0L;
      alertStamp = 0;
      content = WireFormatNano.EMPTY_BYTES;
      conversationid = 0L;
      convtype = 0;
      hasReached = false;
      isEditable = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, msgId);
      }
      if (alertStamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, alertStamp);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, content);
      }
      if (conversationid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, conversationid);
      }
      if (convtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, convtype);
      }
      // Booleans are written only when true; false takes no space on the wire.
      if (hasReached) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, hasReached);
      }
      if (isEditable) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, isEditable);
      }
      return size;
    }

    @Override
    public Alert mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            msgId = input.readUInt64();
            break;
          }
          case 16: {
            alertStamp = input.readUInt32();
            break;
          }
          // Tag 26 is field 3 with wire type 2, a length-prefixed byte string.
          case 26: {
            content = input.readBytes();
            break;
          }
          case 32: {
            conversationid = input.readUInt64();
            break;
          }
          case 40: {
            convtype = input.readUInt32();
            break;
          }
          case 48: {
            hasReached = input.readBool();
            break;
          }
          // Tag 56 is field 7 (7 << 3 = 56) as a varint, decoded as a boolean.
          case 56: {
            isEditable = input.readBool();
            break;
          }
        }
      }
    }

    public static Alert parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Alert(), data);
    }

    public static Alert parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new Alert().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (msgId != 0L) {
        output.writeUInt64(1, msgId);
      }
      if (alertStamp != 0) {
        output.writeUInt32(2, alertStamp);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, content);
      }
      if (conversationid != 0L) {
        output.writeUInt64(4, conversationid);
      }
      if (convtype != 0) {
        output.writeUInt32(5, convtype);
      }
      if (hasReached) {
        output.writeBool(6, hasReached);
      }
      if (isEditable) {
        output.writeBool(7, isEditable);
      }
      // The unknown fields go last here as in the other two types, matching their inclusion in
      // computeSerializedSize.
      super.writeTo(output);
    }
  }
}
