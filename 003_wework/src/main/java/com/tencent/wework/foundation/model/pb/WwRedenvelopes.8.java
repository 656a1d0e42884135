package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * This interface only groups the message classes and declares no methods of its own.
 */
public interface WwRedenvelopes
{

  /**
   * This message has ten optional fields numbered 1 to 10. Fields 6 and 9 are uint32 and field 10
   * is raw bytes; all the others are strings.
   */
  public static final class WWItilGenHongBaoResult extends ExtendableMessageNano<WWItilGenHongBaoResult>
  {

    private static volatile WWItilGenHongBaoResult[] _emptyArray;

    /**
     * This lazily creates one shared zero-length array. The volatile field and the second null
     * check under the lock keep racing threads from each publishing a different instance.
     */
    public static WWItilGenHongBaoResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWItilGenHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string hongbaoid = 1;
    public java.lang.String hongbaoid;

    // optional string reqkey = 2;
    public java.lang.String reqkey;

    // optional string extend = 3;
    public java.lang.String extend;

    // optional string noncestr = 4;
    public java.lang.String noncestr;

    // optional string parterid = 5;
    public java.lang.String parterid;

    // optional uint32 timestamp = 6;
    public int timestamp;

    // optional string sign = 7;
    public java.lang.String sign;

    // optional string openid = 8;
    public java.lang.String openid;

    // optional uint32 loadingtime = 9;
    public int loadingtime;

    // optional bytes errmsg = 10;
    public byte[] errmsg;

    /**
     * The constructor runs clear, so every string field starts as "" and every bytes field starts
     * as EMPTY_BYTES, never null.
     */
    public WWItilGenHongBaoResult()
    {
      clear();
    }

    /**
     * Resets every field to its default so the instance can be reused. Setting cachedSize to -1
     * marks the serialized size as not yet computed.
     */
    public WWItilGenHongBaoResult clear()
    {
      hongbaoid = "";
      reqkey = "";
      extend = "";
      noncestr = "";
      parterid = "";
      timestamp = 0;
      sign = "";
      openid = "";
      loadingtime = 0;
      errmsg = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      // A field equal to its default is not written, so an empty string and an unset field look
      // the same after a round trip. String fields must be non-null, since equals is called on
      // each one.
      if (!this.hongbaoid.equals("")) {
        output.writeString(1, this.hongbaoid);
      }
      if (!this.reqkey.equals("")) {
        output.writeString(2, this.reqkey);
      }
      if (!this.extend.equals("")) {
        output.writeString(3, this.extend);
      }
      if (!this.noncestr.equals("")) {
        output.writeString(4, this.noncestr);
      }
      if (!this.parterid.equals("")) {
        output.writeString(5, this.parterid);
      }
      // A uint32 value is held in an int. Values above 2^31 - 1 appear negative in Java, but they
      // are written and read as the same unsigned 32-bit varint.
      if (this.timestamp != 0) {
        output.writeUInt32(6, this.timestamp);
      }
      if (!this.sign.equals("")) {
        output.writeString(7, this.sign);
      }
      if (!this.openid.equals("")) {
        output.writeString(8, this.openid);
      }
      if (this.loadingtime != 0) {
        output.writeUInt32(9, this.loadingtime);
      }
      // The bytes are compared by content, so any zero-length array counts as unset, not only the
      // shared EMPTY_BYTES.
      if (!java.util.Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.errmsg);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // This must use exactly the same skip conditions as writeTo. If the two disagree, the length
      // prefix an enclosing message writes for this one will not match the bytes actually emitted.
      // The count starts from the unknown-field size held by the superclass.
      int size = super.computeSerializedSize();
      if (!this.hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
      }
      if (!this.reqkey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.reqkey);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
      }
      if (!this.noncestr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.noncestr);
      }
      if (!this.parterid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.parterid);
      }
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.timestamp);
      }
      if (!this.sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.sign);
      }
      if (!this.openid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.openid);
      }
      if (this.loadingtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.loadingtime);
      }
      if (!java.util.Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.errmsg);
      }
      return size;
    }

    @Override
    public WWItilGenHongBaoResult mergeFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognized fields are kept in unknownFieldData, and super.writeTo emits them again
            // after the known fields. A false result ends parsing of this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag packs field number and wire type. For example, 10 = (1 << 3) | 2 is a
          // length-delimited string and 48 = (6 << 3) | 0 is a varint. A scalar field that appears
          // more than once keeps the last value read.
          case 10: {
            this.hongbaoid = input.readString();
            break;
          }
          case 18: {
            this.reqkey = input.readString();
            break;
          }
          case 26: {
            this.extend = input.readString();
            break;
          }
          case 34: {
            this.noncestr = input.readString();
            break;
          }
          case 42: {
            this.parterid = input.readString();
            break;
          }
          case 48: {
            this.timestamp = input.readUInt32();
            break;
          }
          case 58: {
            this.sign = input.readString();
            break;
          }
          case 66: {
            this.openid = input.readString();
            break;
          }
          case 72: {
            this.loadingtime = input.readUInt32();
            break;
          }
          case 82: {
            this.errmsg = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses one whole message from the array. Malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static WWItilGenHongBaoResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new WWItilGenHongBaoResult(), data);
    }

    public static WWItilGenHongBaoResult parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      // Reads from the stream's current position until tag 0 or a stopping tag.
      return new WWItilGenHongBaoResult().mergeFrom(input);
    }
  }

  /**
   * This message has six scalar fields and two repeated sub-message lists, fields 5 and 6.
   * Repeated entries received in several runs are merged into one array.
   */
  public static final class WWHongBaoRecordResult extends ExtendableMessageNano<WWHongBaoRecordResult>
  {

    private static volatile WWHongBaoRecordResult[] _emptyArray;

    public static WWHongBaoRecordResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWHongBaoRecordResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 offset = 1;
    public int offset;

    // optional uint32 type = 2;
    public int type;

    // optional uint32 totalnum = 3;
    public int totalnum;

    // optional uint64 totalamount = 4;
    public long totalamount;

    // repeated HongBaoRecvInfo recvlist = 5;
    public HongBaoRecvInfo[] recvlist;

    // repeated HongBaoSendInfo sendlist = 6;
    public HongBaoSendInfo[] sendlist;

    // optional uint32 endflag = 7;
    public int endflag;

    // optional bytes recodralterwording = 8;
    public byte[] recodralterwording;

    public WWHongBaoRecordResult()
    {
      clear();
    }

    public WWHongBaoRecordResult clear()
    {
      offset = 0;
      type = 0;
      totalnum = 0;
      totalamount = 0L;
      // The lists start as shared empty arrays rather than null. Code that replaces them may pass
      // null, and both writeTo and mergeFrom accept that.
      recvlist = HongBaoRecvInfo.emptyArray();
      sendlist = HongBaoSendInfo.emptyArray();
      endflag = 0;
      recodralterwording = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      if (this.offset != 0) {
        output.writeUInt32(1, this.offset);
      }
      if (this.type != 0) {
        output.writeUInt32(2, this.type);
      }
      if (this.totalnum != 0) {
        output.writeUInt32(3, this.totalnum);
      }
      // A uint64 value is held in a long. Amounts above Long.MAX_VALUE appear negative in Java but
      // keep their wire value.
      if (this.totalamount != 0L) {
        output.writeUInt64(4, this.totalamount);
      }
      // A null array and null elements are skipped, so gaps in the list vanish after a round trip.
      if (this.recvlist != null && this.recvlist.length > 0) {
        for (int i = 0; i < this.recvlist.length; i++) {
          HongBaoRecvInfo element = this.recvlist[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (this.sendlist != null && this.sendlist.length > 0) {
        for (int i = 0; i < this.sendlist.length; i++) {
          HongBaoSendInfo element = this.sendlist[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.endflag != 0) {
        output.writeUInt32(7, this.endflag);
      }
      if (!java.util.Arrays.equals(this.recodralterwording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.recodralterwording);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.offset != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.offset);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
      }
      if (this.totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.totalnum);
      }
      if (this.totalamount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.totalamount);
      }
      // This must skip exactly the null elements that writeTo skips.
      if (this.recvlist != null && this.recvlist.length > 0) {
        for (int i = 0; i < this.recvlist.length; i++) {
          HongBaoRecvInfo element = this.recvlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (this.sendlist != null && this.sendlist.length > 0) {
        for (int i = 0; i < this.sendlist.length; i++) {
          HongBaoSendInfo element = this.sendlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.endflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.endflag);
      }
      if (!java.util.Arrays.equals(this.recodralterwording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.recodralterwording);
      }
      return size;
    }

    @Override
    public WWHongBaoRecordResult mergeFrom(
        CodedInputByteBufferNano input)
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
          // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0, a varint.
          case 8: {
            this.offset = input.readUInt32();
            break;
          }
          case 16: {
            this.type = input.readUInt32();
            break;
          }
          case 24: {
            this.totalnum = input.readUInt32();
            break;
          }
          case 32: {
            this.totalamount = input.readUInt64();
            break;
          }
          case 42: {
            // Counts the consecutive field-5 records that follow. Tag 42 is (5 << 3) | 2, a
            // length-delimited field. The new records are appended after any already held, so a
            // list split across the stream is joined, not replaced.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            // A null list counts as empty, so appending works whether or not clear has run.
            int i = this.recvlist == null ? 0 : this.recvlist.length;
            HongBaoRecvInfo[] newArray =
                new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.recvlist, 0, newArray, 0, i);
            }
            // Every element but the last reads its message and then the repeated tag that starts
            // the next element. This keeps the stream aligned with the count taken above.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            // The final element is read without a following readTag, because the loop at the top
            // reads the next tag itself. An extra read here would swallow the tag of whatever
            // field comes next.
            input.readMessage(newArray[i]);
            this.recvlist = newArray;
            break;
          }
          case 50: {
            // This works the same way as field 5, with tag 50 = (6 << 3) | 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = this.sendlist == null ? 0 : this.sendlist.length;
            HongBaoSendInfo[] newArray =
                new HongBaoSendInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.sendlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoSendInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoSendInfo();
            input.readMessage(newArray[i]);
            this.sendlist = newArray;
            break;
          }
          case 56: {
            this.endflag = input.readUInt32();
            break;
          }
          case 66: {
            this.recodralterwording = input.readBytes();
            break;
          }
        }
      }
    }

    public static WWHongBaoRecordResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new WWHongBaoRecordResult(), data);
    }

    public static WWHongBaoRecordResult parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      return new WWHongBaoRecordResult().mergeFrom(input);
    }
  }

  /**
   * This message has three uint32 fields and two raw-byte fields. The bytes are kept as received,
   * with no character decoding.
   */
  public static final class WWHBSkinPreviewCardInfo extends ExtendableMessageNano<WWHBSkinPreviewCardInfo>
  {

    private static volatile WWHBSkinPreviewCardInfo[] _emptyArray;

    public static WWHBSkinPreviewCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWHBSkinPreviewCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 skinStatus = 1;
    public int skinStatus;

    // optional bytes skinStatusWording = 2;
    public byte[] skinStatusWording;

    // optional bytes skinTitleWording = 3;
    public byte[] skinTitleWording;

    // optional uint32 skinExhaustLimit = 4;
    public int skinExhaustLimit;

    // optional uint32 skinRecvCount = 5;
    public int skinRecvCount;

    public WWHBSkinPreviewCardInfo()
    {
      clear();
    }

    public WWHBSkinPreviewCardInfo clear()
    {
      skinStatus = 0;
      skinStatusWording = WireFormatNano.EMPTY_BYTES;
      skinTitleWording = WireFormatNano.EMPTY_BYTES;
      skinExhaustLimit = 0;
      skinRecvCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
      if (this.skinStatus != 0) {
        output.writeUInt32(1, this.skinStatus);
      }
      if (!java.util.Arrays.equals(this.skinStatusWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.skinStatusWording);
      }
      if (!java.util.Arrays.equals(this.skinTitleWording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.skinTitleWording);
      }
      if (this.skinExhaustLimit != 0) {
        output.writeUInt32(4, this.skinExhaustLimit);
      }
      if (this.skinRecvCount != 0) {
        output.writeUInt32(5, this.skinRecvCount);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.skinStatus != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.skinStatus);
      }
      if (!java.util.Arrays.equals(this.skinStatusWording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.skinStatusWording);
      }
      if (!java.util.Arrays.equals(this.skinTitleWording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.skinTitleWording);
      }
      if (this.skinExhaustLimit != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.skinExhaustLimit);
      }
      if (this.skinRecvCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.skinRecvCount);
      }
      return size;
    }

    @Override
    public WWHBSkinPreviewCardInfo mergeFrom(
        CodedInputByteBufferNano input)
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
          // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited. The rest follow
          // the same (field << 3) | type rule.
          case 8: {
            this.skinStatus = input.readUInt32();
            break;
          }
          case 18: {
            this.skinStatusWording = input.readBytes();
            break;
          }
          case 26: {
            this.skinTitleWording = input.readBytes();
            break;
          }
          case 32: {
            this.skinExhaustLimit = input.readUInt32();
            break;
          }
          case 40: {
            this.skinRecvCount = input.readUInt32();
            break;
          }
        }
      }
    }

    public static WWHBSkinPreviewCardInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new WWHBSkinPreviewCardInfo(), data);
    }

    public static WWHBSkinPreviewCardInfo parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException
    {
      return new WWHBSkinPreviewCardInfo().mergeFrom(input);
    }
  }
}
