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

public interface WwRedenvelopes {

  /**
   * Wire layout for a red-envelope detail query result. Field numbers 1 to 22 are written in
   * ascending order, and any change to a field must be mirrored in writeTo, computeSerializedSize
   * and mergeFrom.
   */
  public static final class WWQueryHongBaoDetailResult extends
      ExtendableMessageNano<WWQueryHongBaoDetailResult> {

    private static volatile WWQueryHongBaoDetailResult[] _emptyArray;

    /**
     * Double-checked lazy init. The volatile field ensures that other threads see the fully built
     * array once it is non-null.
     */
    public static WWQueryHongBaoDetailResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The lock is shared by all nano messages, so this block should only allocate.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWQueryHongBaoDetailResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 status = 1;
    public int status;

    // uint32 totalnum = 2;
    public int totalnum;

    // uint64 totalamount = 3;
    public long totalamount;

    // repeated HongBaoRecvInfo recvinfolist = 4;
    public HongBaoRecvInfo[] recvinfolist;

    // bytes wishing = 5;
    public byte[] wishing;

    // uint64 sendervid = 6;
    public long sendervid;

    // uint32 hongbaotype = 7;
    public int hongbaotype;

    // string hongbaoid = 8;
    public String hongbaoid;

    // uint32 gentime = 9;
    public int gentime;

    // repeated uint64 tovidlist = 10;
    public long[] tovidlist;

    // bytes creditedwording = 11;
    public byte[] creditedwording;

    // uint32 subhongbaotype = 12;
    public int subhongbaotype;

    // bytes errmsg = 13;
    public byte[] errmsg;

    // bytes clientmetadata = 14;
    public byte[] clientmetadata;

    // uint64 itilinviteevid = 15;
    public long itilinviteevid;

    // bytes itilactwording = 16;
    public byte[] itilactwording;

    // int32 agentid = 17;
    public int agentid;

    // uint64 corpappid = 18;
    public long corpappid;

    // uint32 qyhbsubtype = 19;
    public int qyhbsubtype;

    // bytes itilbuttonwording = 20;
    public byte[] itilbuttonwording;

    // ItilHBExtra itilhbextrainfo = 21;
    public ItilHBExtra itilhbextrainfo;

    // WWMaterialInfo mInfo = 22;
    public WWMaterialInfo mInfo;

    /**
     * Reads tags until the input ends, so a length limit must be pushed by the caller if the
     * message is embedded.
     */
    public static WWQueryHongBaoDetailResult parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new WWQueryHongBaoDetailResult().mergeFrom(input);
    }

    public static WWQueryHongBaoDetailResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses the whole array as one message. Malformed input surfaces as
      // InvalidProtocolBufferNanoException.
      return (WWQueryHongBaoDetailResult)
          MessageNano.mergeFrom(new WWQueryHongBaoDetailResult(), data);
    }

    public WWQueryHongBaoDetailResult() {
      clear();
    }

    public WWQueryHongBaoDetailResult clear() {
      status = 0;
      totalnum = 0;
      totalamount = 0L;
      // Shared empty instances are used instead of null, so callers can read the lengths without
      // null checks.
      recvinfolist = HongBaoRecvInfo.emptyArray();
      wishing = WireFormatNano.EMPTY_BYTES;
      sendervid = 0L;
      hongbaotype = 0;
      hongbaoid = "";
      gentime = 0;
      tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
      creditedwording = WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      errmsg = WireFormatNano.EMPTY_BYTES;
      clientmetadata = WireFormatNano.EMPTY_BYTES;
      itilinviteevid = 0L;
      itilactwording = WireFormatNano.EMPTY_BYTES;
      agentid = 0;
      corpappid = 0L;
      qyhbsubtype = 0;
      itilbuttonwording = WireFormatNano.EMPTY_BYTES;
      itilhbextrainfo = null;
      mInfo = null;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so it is recomputed after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The uint32 and uint64 fields are held in Java int and long, so values at or above 2^31 and
      // 2^63 read back as negative numbers. Only zero is treated as absent.
      if (status != 0) {
        output.writeUInt32(1, status);
      }
      if (totalnum != 0) {
        output.writeUInt32(2, totalnum);
      }
      if (totalamount != 0L) {
        output.writeUInt64(3, totalamount);
      }
      if (recvinfolist != null && recvinfolist.length > 0) {
        for (int i = 0; i < recvinfolist.length; i++) {
          HongBaoRecvInfo element = recvinfolist[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!Arrays.equals(wishing, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, wishing);
      }
      if (sendervid != 0L) {
        output.writeUInt64(6, sendervid);
      }
      if (hongbaotype != 0) {
        output.writeUInt32(7, hongbaotype);
      }
      // hongbaoid must not be null here or in computeSerializedSize. clear() sets it to "", and
      // fields are skipped when they equal their default, so "" and 0 never reach the wire.
      if (!hongbaoid.equals("")) {
        output.writeString(8, hongbaoid);
      }
      if (gentime != 0) {
        output.writeUInt32(9, gentime);
      }
      if (tovidlist != null && tovidlist.length > 0) {
        for (int i = 0; i < tovidlist.length; i++) {
          output.writeUInt64(10, tovidlist[i]);
        }
      }
      if (!Arrays.equals(creditedwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, creditedwording);
      }
      if (subhongbaotype != 0) {
        output.writeUInt32(12, subhongbaotype);
      }
      if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, errmsg);
      }
      if (!Arrays.equals(clientmetadata, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, clientmetadata);
      }
      if (itilinviteevid != 0L) {
        output.writeUInt64(15, itilinviteevid);
      }
      if (!Arrays.equals(itilactwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, itilactwording);
      }
      // agentid is signed int32, so a negative value is sign-extended and costs ten varint bytes.
      if (agentid != 0) {
        output.writeInt32(17, agentid);
      }
      if (corpappid != 0L) {
        output.writeUInt64(18, corpappid);
      }
      if (qyhbsubtype != 0) {
        output.writeUInt32(19, qyhbsubtype);
      }
      if (!Arrays.equals(itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(20, itilbuttonwording);
      }
      if (itilhbextrainfo != null) {
        output.writeMessage(21, itilhbextrainfo);
      }
      if (mInfo != null) {
        output.writeMessage(22, mInfo);
      }
      // Unknown fields kept by mergeFrom are written after all the known fields.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, status);
      }
      if (totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, totalnum);
      }
      if (totalamount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, totalamount);
      }
      if (recvinfolist != null && recvinfolist.length > 0) {
        for (int i = 0; i < recvinfolist.length; i++) {
          HongBaoRecvInfo element = recvinfolist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!Arrays.equals(wishing, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, wishing);
      }
      if (sendervid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, sendervid);
      }
      if (hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, hongbaotype);
      }
      if (!hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, hongbaoid);
      }
      if (gentime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, gentime);
      }
      // Must match writeTo exactly, including which fields are skipped and which null recvinfolist
      // elements are skipped, or the cached size will disagree with the bytes written.
      if (tovidlist != null && tovidlist.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < tovidlist.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(tovidlist[i]);
        }
        size += dataSize;
        // writeTo emits tag 80 before every element, and 80 is below 128, so each tag costs one
        // varint byte. This term must change if the field number or the encoding changes.
        size += 1 * tovidlist.length;
      }
      if (!Arrays.equals(creditedwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, creditedwording);
      }
      if (subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, subhongbaotype);
      }
      if (!Arrays.equals(errmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, errmsg);
      }
      if (!Arrays.equals(clientmetadata, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, clientmetadata);
      }
      if (itilinviteevid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(15, itilinviteevid);
      }
      if (!Arrays.equals(itilactwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, itilactwording);
      }
      if (agentid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, agentid);
      }
      if (corpappid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(18, corpappid);
      }
      if (qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(19, qyhbsubtype);
      }
      if (!Arrays.equals(itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(20, itilbuttonwording);
      }
      if (itilhbextrainfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, itilhbextrainfo);
      }
      if (mInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, mInfo);
      }
      return size;
    }

    @Override
    public WWQueryHongBaoDetailResult mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A zero tag marks the end of the input or of the enclosing length limit.
          case 0:
            return this;
          // Fields this class does not know are kept by the base class so they survive a
          // re-serialize. A false result ends the message here.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            status = input.readUInt32();
            break;
          }
          case 16: {
            totalnum = input.readUInt32();
            break;
          }
          case 24: {
            totalamount = input.readUInt64();
            break;
          }
          case 34: {
            // Same counting scheme as tovidlist. Every entry becomes a new HongBaoRecvInfo
            // appended after the existing ones, so merging twice accumulates entries rather than
            // replacing them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = recvinfolist == null ? 0 : recvinfolist.length;
            HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(recvinfolist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            input.readMessage(newArray[i]);
            recvinfolist = newArray;
            break;
          }
          case 42: {
            wishing = input.readBytes();
            break;
          }
          case 48: {
            sendervid = input.readUInt64();
            break;
          }
          case 56: {
            hongbaotype = input.readUInt32();
            break;
          }
          case 66: {
            hongbaoid = input.readString();
            break;
          }
          case 72: {
            gentime = input.readUInt32();
            break;
          }
          // Tag 80 is field 10 as a plain varint, (10 << 3) | 0. Both this form and the packed
          // form under 82 must be accepted, and both append to tovidlist.
          case 80: {
            // Counts how many tag-80 entries follow back to back, then rewinds, so the array is
            // sized once. The first tag has already been consumed, which is why each loop step
            // reads the next tag and the last element does not.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
            int i = tovidlist == null ? 0 : tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(tovidlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            tovidlist = newArray;
            break;
          }
          // Tag 82 is field 10 with wire type 2, (10 << 3) | 2, so this is the packed form of
          // tovidlist. The values are counted inside the length limit first, then the position is
          // rewound and they are read again into an array of exactly that size. They are appended
          // to any values already held.
          case 82: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = tovidlist == null ? 0 : tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(tovidlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            tovidlist = newArray;
            input.popLimit(limit);
            break;
          }
          case 90: {
            creditedwording = input.readBytes();
            break;
          }
          case 96: {
            subhongbaotype = input.readUInt32();
            break;
          }
          case 106: {
            errmsg = input.readBytes();
            break;
          }
          case 114: {
            clientmetadata = input.readBytes();
            break;
          }
          case 120: {
            itilinviteevid = input.readUInt64();
            break;
          }
          // Field numbers 16 and above need two-byte tags. For example, 130 is (16 << 3) | 2 and
          // 136 is (17 << 3) | 0.
          case 130: {
            itilactwording = input.readBytes();
            break;
          }
          case 136: {
            agentid = input.readInt32();
            break;
          }
          case 144: {
            corpappid = input.readUInt64();
            break;
          }
          case 152: {
            qyhbsubtype = input.readUInt32();
            break;
          }
          case 162: {
            itilbuttonwording = input.readBytes();
            break;
          }
          case 170: {
            // A repeated field-21 entry merges into the existing ItilHBExtra instead of replacing
            // it. Scalar and bytes fields, by contrast, keep only the last value read.
            if (itilhbextrainfo == null) {
              itilhbextrainfo = new ItilHBExtra();
            }
            input.readMessage(itilhbextrainfo);
            break;
          }
          case 178: {
            if (mInfo == null) {
              mInfo = new WWMaterialInfo();
            }
            input.readMessage(mInfo);
            break;
          }
        }
      }
    }

  }

  /**
   * Two-field result holding url as field 1 and groupName as field 2. It follows the same
   * default-skipping and unknown-field rules as the class above.
   */
  public static final class WWShareHongBaoResult extends
      ExtendableMessageNano<WWShareHongBaoResult> {

    private static volatile WWShareHongBaoResult[] _emptyArray;

    public static WWShareHongBaoResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWShareHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // string url = 1;
    public String url;

    // bytes groupName = 2;
    public byte[] groupName;

    public static WWShareHongBaoResult parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new WWShareHongBaoResult().mergeFrom(input);
    }

    public static WWShareHongBaoResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (WWShareHongBaoResult)
          MessageNano.mergeFrom(new WWShareHongBaoResult(), data);
    }

    public WWShareHongBaoResult() {
      clear();
    }

    public WWShareHongBaoResult clear() {
      url = "";
      groupName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // url must not be null. clear() sets it to "", and an empty url is not written.
      if (!url.equals("")) {
        output.writeString(1, url);
      }
      if (!Arrays.equals(groupName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, groupName);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, url);
      }
      if (!Arrays.equals(groupName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, groupName);
      }
      return size;
    }

    @Override
    public WWShareHongBaoResult mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is (1 << 3) | 2 and tag 18 is (2 << 3) | 2. Both are length-delimited, and a
          // repeated occurrence overwrites the earlier value.
          case 10: {
            url = input.readString();
            break;
          }
          case 18: {
            groupName = input.readBytes();
            break;
          }
        }
      }
    }

  }
}
