package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public interface WwRedenvelopes {

  public static final class HongBaoSendInfo extends
      ExtendableMessageNano<HongBaoSendInfo> {

    private static volatile HongBaoSendInfo[] _emptyArray;

    /**
     * The array is shared and has length 0, so returning the same instance to every caller cannot
     * leak state.
     */
    public static HongBaoSendInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock, so two threads racing past the first check still create
          // only one array. The field is volatile so other threads see the finished write.
          if (_emptyArray == null) {
            _emptyArray = new HongBaoSendInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Read as uint64 into a signed long, so values above Long.MAX_VALUE appear negative.
     */
    public long amount;

    /**
     * The uint32 fields are held in a Java int. Values above Integer.MAX_VALUE read back as
     * negative numbers.
     */
    public int sendtime;

    public int hongbaotype;

    public int totalnum;

    public int recvNum;

    public int status;

    public String hongbaoid;

    public byte[] hbticket;

    public int subhongbaotype;

    public int globalgroup;

    public int qyhbsubtype;

    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoSendInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new HongBaoSendInfo().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoSendInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed or truncated data throws InvalidProtocolBufferNanoException instead of returning
      // a partly filled message.
      return (HongBaoSendInfo) MessageNano.mergeFrom(new HongBaoSendInfo(), data);
    }

    public HongBaoSendInfo() {
      super();
      // clear() leaves the strings as "" and hbticket as an empty array, never null. The equals
      // calls in the size and write methods depend on that.
      clear();
    }

    public HongBaoSendInfo clear() {
      amount = 0L;
      sendtime = 0;
      hongbaotype = 0;
      totalnum = 0;
      recvNum = 0;
      status = 0;
      hongbaoid = "";
      hbticket = WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      globalgroup = 0;
      qyhbsubtype = 0;
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size query recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Every condition here must match writeTo exactly. The serialized size has to equal the
      // bytes actually written.
      if (amount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, amount);
      }
      if (sendtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, sendtime);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, hongbaotype);
      }
      if (totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, totalnum);
      }
      if (recvNum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, recvNum);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, status);
      }
      if (!hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, hongbaoid);
      }
      // Compares contents, so any zero-length array is left out, not just the shared EMPTY_BYTES
      // instance.
      if (!Arrays.equals(hbticket, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, hbticket);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, subhongbaotype);
      }
      if (globalgroup != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(10, globalgroup);
      }
      if (qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, qyhbsubtype);
      }
      return size;
    }

    @Override
    public HongBaoSendInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type. Varint fields use type 0, so field 1 gives
        // 8 and field 11 gives 88. Strings and bytes use type 2, so field 7 gives 58 and field 8
        // gives 66. A new field needs a matching case here, a size term and a write, all with the
        // same number.
        switch (tag) {
          // A tag of 0 means the input is exhausted, which ends the message.
          case 0:
            return this;
          default: {
            // Any tag not matched below is kept in unknownFieldData and written back out by
            // super.writeTo. Parsing stops early, without error, when storeUnknownField returns
            // false.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            amount = input.readUInt64();
            break;
          }
          case 16: {
            sendtime = input.readUInt32();
            break;
          }
          case 24: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 32: {
            totalnum = input.readUInt32();
            break;
          }
          case 40: {
            recvNum = input.readUInt32();
            break;
          }
          case 48: {
            status = input.readUInt32();
            break;
          }
          case 58: {
            hongbaoid = input.readString();
            break;
          }
          case 66: {
            hbticket = input.readBytes();
            break;
          }
          case 72: {
            subhongbaotype = input.readUInt32();
            break;
          }
          case 80: {
            globalgroup = input.readUInt32();
            break;
          }
          case 88: {
            qyhbsubtype = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero and empty values are never written, so on the wire they look the same as absent. A
      // reader gets the defaults back.
      if (amount != 0L) {
        output.writeUInt64(1, amount);
      }
      if (sendtime != 0) {
        output.writeUInt32(2, sendtime);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(3, hongbaotype);
      }
      if (totalnum != 0) {
        output.writeUInt32(4, totalnum);
      }
      if (recvNum != 0) {
        output.writeUInt32(5, recvNum);
      }
      if (status != 0) {
        output.writeUInt32(6, status);
      }
      if (!hongbaoid.equals("")) {
        output.writeString(7, hongbaoid);
      }
      if (!Arrays.equals(hbticket, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, hbticket);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(9, subhongbaotype);
      }
      if (globalgroup != 0) {
        output.writeUInt32(10, globalgroup);
      }
      if (qyhbsubtype != 0) {
        output.writeUInt32(11, qyhbsubtype);
      }
      // Unknown fields go after all known ones. Moving this call changes the field order in the
      // output.
      super.writeTo(output);
    }
  }

  public static final class HongBaoSysMsgContent extends
      ExtendableMessageNano<HongBaoSysMsgContent> {

    private static volatile HongBaoSysMsgContent[] _emptyArray;

    public static HongBaoSysMsgContent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HongBaoSysMsgContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public String hongbaoid;

    public int hongbaotype;

    public int subtype;

    public String displaytext;

    public int subhongbaotype;

    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoSysMsgContent parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new HongBaoSysMsgContent().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoSysMsgContent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (HongBaoSysMsgContent) MessageNano.mergeFrom(new HongBaoSysMsgContent(), data);
    }

    public HongBaoSysMsgContent() {
      super();
      clear();
    }

    public HongBaoSysMsgContent clear() {
      hongbaoid = "";
      hongbaotype = 0;
      subtype = 0;
      displaytext = "";
      subhongbaotype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, hongbaoid);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, hongbaotype);
      }
      if (subtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, subtype);
      }
      if (!displaytext.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, displaytext);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, subhongbaotype);
      }
      return size;
    }

    @Override
    public HongBaoSysMsgContent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags: 10 = (1 << 3) | 2 for hongbaoid, 34 = (4 << 3) | 2 for displaytext, and 16, 24 and
        // 40 are varints 2, 3 and 5.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            hongbaoid = input.readString();
            break;
          }
          case 16: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 24: {
            subtype = input.readUInt32();
            break;
          }
          case 34: {
            displaytext = input.readString();
            break;
          }
          case 40: {
            subhongbaotype = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!hongbaoid.equals("")) {
        output.writeString(1, hongbaoid);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(2, hongbaotype);
      }
      if (subtype != 0) {
        output.writeUInt32(3, subtype);
      }
      if (!displaytext.equals("")) {
        output.writeString(4, displaytext);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(5, subhongbaotype);
      }
      super.writeTo(output);
    }
  }

  public static final class HongBaoWishingConfig extends
      ExtendableMessageNano<HongBaoWishingConfig> {

    private static volatile HongBaoWishingConfig[] _emptyArray;

    public static HongBaoWishingConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HongBaoWishingConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Here amount is a uint32 in an int, unlike the uint64 long used in HongBaoSendInfo.
     */
    public int amount;

    public String wishing;

    @SuppressWarnings({"cast", "hiding", "incomplete-switch"})
    public static HongBaoWishingConfig parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new HongBaoWishingConfig().mergeFrom(input);
    }

    @SuppressWarnings("cast")
    public static HongBaoWishingConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (HongBaoWishingConfig) MessageNano.mergeFrom(new HongBaoWishingConfig(), data);
    }

    public HongBaoWishingConfig() {
      super();
      clear();
    }

    public HongBaoWishingConfig clear() {
      amount = 0;
      wishing = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (amount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, amount);
      }
      if (!wishing.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, wishing);
      }
      return size;
    }

    @Override
    public HongBaoWishingConfig mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 8 is field 1 as a varint; 18 = (2 << 3) | 2 is the wishing string.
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
            amount = input.readUInt32();
            break;
          }
          case 18: {
            wishing = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (amount != 0) {
        output.writeUInt32(1, amount);
      }
      if (!wishing.equals("")) {
        output.writeString(2, wishing);
      }
      super.writeTo(output);
    }
  }
}
