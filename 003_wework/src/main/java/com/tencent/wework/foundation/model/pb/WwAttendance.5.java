package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Check-in related nano message classes of the WwAttendance message holder.
 */
public interface WwAttendance {

  final class ClientCommSpInfo extends ExtendableMessageNano<ClientCommSpInfo> {

    private static volatile ClientCommSpInfo[] _emptyArray;
    /**
     * Shared zero-length array used as a default for repeated fields of this type. The lock is
     * taken only on first use, and the volatile field makes the published array visible to other
     * threads.
     */
    public static ClientCommSpInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCommSpInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public int smartType;

    public int smartTimeType;

    public int beginTime;

    public int endTime;

    public int duration;

    public byte[] reason;

    public byte[] jsonData;

    public int bukaTime;

    public int bukaDate;

    public byte[] detailUrl;

    public byte[] spTitle;

    public byte[] spDescription;

    public ClientCommSpInfo() {
      clear();
    }

    public ClientCommSpInfo clear() {
      smartType = 0;
      smartTimeType = 0;
      beginTime = 0;
      endTime = 0;
      duration = 0;
      reason = WireFormatNano.EMPTY_BYTES;
      jsonData = WireFormatNano.EMPTY_BYTES;
      bukaTime = 0;
      bukaDate = 0;
      detailUrl = WireFormatNano.EMPTY_BYTES;
      spTitle = WireFormatNano.EMPTY_BYTES;
      spDescription = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // -1 marks the cached size as stale, so it is recomputed after clear.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Zero and empty values are not written, so after a round trip a field set to 0 looks the
      // same as an unset one.
      if (this.smartType != 0) {
        output.writeUInt32(1, this.smartType);
      }
      if (this.smartTimeType != 0) {
        output.writeUInt32(2, this.smartTimeType);
      }
      if (this.beginTime != 0) {
        output.writeUInt32(3, this.beginTime);
      }
      if (this.endTime != 0) {
        output.writeUInt32(4, this.endTime);
      }
      if (this.duration != 0) {
        output.writeUInt32(5, this.duration);
      }
      if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.reason);
      }
      if (!java.util.Arrays.equals(this.jsonData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.jsonData);
      }
      if (this.bukaTime != 0) {
        output.writeUInt32(8, this.bukaTime);
      }
      if (this.bukaDate != 0) {
        output.writeUInt32(9, this.bukaDate);
      }
      if (!java.util.Arrays.equals(this.detailUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.detailUrl);
      }
      if (!java.util.Arrays.equals(this.spTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.spTitle);
      }
      if (!java.util.Arrays.equals(this.spDescription, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.spDescription);
      }
      // Preserved unknown fields follow the known ones.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each condition must match the one in writeTo, or an enclosing message's length prefix will
      // disagree with the bytes actually written. For example, smartType 300 adds 1 tag byte plus
      // 2 varint bytes, which is 3.
      if (this.smartType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.smartType);
      }
      if (this.smartTimeType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.smartTimeType);
      }
      if (this.beginTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.beginTime);
      }
      if (this.endTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.endTime);
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.duration);
      }
      if (!java.util.Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.reason);
      }
      if (!java.util.Arrays.equals(this.jsonData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.jsonData);
      }
      if (this.bukaTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.bukaTime);
      }
      if (this.bukaDate != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.bukaDate);
      }
      if (!java.util.Arrays.equals(this.detailUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.detailUrl);
      }
      if (!java.util.Arrays.equals(this.spTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.spTitle);
      }
      if (!java.util.Arrays.equals(this.spDescription, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.spDescription);
      }
      return size;
    }

    @Override
    public ClientCommSpInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each case is a wire tag, (field number << 3) | wire type. So 8 is field 1 as a varint,
        // and 50 is field 6 as length-delimited (6 << 3 | 2 = 50). Renumbering a field in writeTo
        // needs the matching case changed here. The default branch comes first, but it still only
        // takes tags no case matches.
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognised fields are kept so super.writeTo can emit them again. A false result
            // (an end-group tag) ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // An unsigned value above 2^31-1 lands in the int as a negative number, so callers
            // must read these times as unsigned.
            this.smartType = input.readUInt32();
            break;
          }
          case 16: {
            this.smartTimeType = input.readUInt32();
            break;
          }
          case 24: {
            this.beginTime = input.readUInt32();
            break;
          }
          case 32: {
            this.endTime = input.readUInt32();
            break;
          }
          case 40: {
            this.duration = input.readUInt32();
            break;
          }
          case 50: {
            // A repeated scalar or bytes field is replaced, not appended, so the last occurrence
            // on the wire wins.
            this.reason = input.readBytes();
            break;
          }
          case 58: {
            this.jsonData = input.readBytes();
            break;
          }
          case 64: {
            this.bukaTime = input.readUInt32();
            break;
          }
          case 72: {
            this.bukaDate = input.readUInt32();
            break;
          }
          case 82: {
            this.detailUrl = input.readBytes();
            break;
          }
          case 90: {
            this.spTitle = input.readBytes();
            break;
          }
          case 98: {
            this.spDescription = input.readBytes();
            break;
          }
        }
      }
    }

    public static ClientCommSpInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Truncated or malformed bytes raise InvalidProtocolBufferNanoException instead of returning
      // a partial message.
      return MessageNano.mergeFrom(new ClientCommSpInfo(), data);
    }

    public static ClientCommSpInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until tag 0 or an end-group tag, so any following bytes in the stream are consumed
      // as fields of this message.
      return new ClientCommSpInfo().mergeFrom(input);
    }
  }

  final class ClientCheckinWithtimeReq extends ExtendableMessageNano<ClientCheckinWithtimeReq> {

    private static volatile ClientCheckinWithtimeReq[] _emptyArray;
    public static ClientCheckinWithtimeReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCheckinWithtimeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public int datetime;

    public CheckinData checkindata;

    public ClientCheckinWithtimeReq() {
      clear();
    }

    public ClientCheckinWithtimeReq clear() {
      datetime = 0;
      // null marks field 2 as absent, and writeTo then leaves it out.
      checkindata = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.datetime != 0) {
        output.writeUInt32(1, this.datetime);
      }
      // A CheckinData with every field at its default is still written as a zero-length message,
      // so its presence survives a round trip.
      if (this.checkindata != null) {
        output.writeMessage(2, this.checkindata);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.datetime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.datetime);
      }
      if (this.checkindata != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.checkindata);
      }
      return size;
    }

    @Override
    public ClientCheckinWithtimeReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
            this.datetime = input.readUInt32();
            break;
          }
          case 18: {
            // Repeated occurrences of field 2 merge into one CheckinData instead of replacing it,
            // as protobuf does for embedded messages.
            if (this.checkindata == null) {
              this.checkindata = new CheckinData();
            }
            input.readMessage(this.checkindata);
            break;
          }
        }
      }
    }

    public static ClientCheckinWithtimeReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClientCheckinWithtimeReq(), data);
    }

    public static ClientCheckinWithtimeReq parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientCheckinWithtimeReq().mergeFrom(input);
    }
  }

  final class ClientCheckinWithtimeResp extends ExtendableMessageNano<ClientCheckinWithtimeResp> {

    private static volatile ClientCheckinWithtimeResp[] _emptyArray;
    public static ClientCheckinWithtimeResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientCheckinWithtimeResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ClientCheckinWithtimeResp() {
      clear();
    }

    /**
     * No known fields, so everything received is held only as unknown fields and written back
     * unchanged.
     */
    public ClientCheckinWithtimeResp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public ClientCheckinWithtimeResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
        }
      }
    }

    public static ClientCheckinWithtimeResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClientCheckinWithtimeResp(), data);
    }

    public static ClientCheckinWithtimeResp parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientCheckinWithtimeResp().mergeFrom(input);
    }
  }

  final class CheckinTimeLine extends ExtendableMessageNano<CheckinTimeLine> {

    private static volatile CheckinTimeLine[] _emptyArray;
    public static CheckinTimeLine[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinTimeLine[0];
          }
        }
      }
      return _emptyArray;
    }

    public int id;

    public int workSec;

    public int offWorkSec;

    public CheckinTimeLine() {
      clear();
    }

    public CheckinTimeLine clear() {
      id = 0;
      workSec = 0;
      offWorkSec = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.id != 0) {
        output.writeUInt32(1, this.id);
      }
      if (this.workSec != 0) {
        output.writeUInt32(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        output.writeUInt32(3, this.offWorkSec);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
      }
      if (this.workSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.offWorkSec);
      }
      return size;
    }

    @Override
    public CheckinTimeLine mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
            this.id = input.readUInt32();
            break;
          }
          case 16: {
            this.workSec = input.readUInt32();
            break;
          }
          case 24: {
            this.offWorkSec = input.readUInt32();
            break;
          }
        }
      }
    }

    public static CheckinTimeLine parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckinTimeLine(), data);
    }

    public static CheckinTimeLine parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CheckinTimeLine().mergeFrom(input);
    }
  }

  final class Checkin_RichMsg extends ExtendableMessageNano<Checkin_RichMsg> {

    private static volatile Checkin_RichMsg[] _emptyArray;
    public static Checkin_RichMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Checkin_RichMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public String title;

    public String abstract_;

    public int cardVersion;

    public byte[] row1Text;

    public byte[] row2Text;

    public byte[] row3Text;

    public Checkin_RichMsg() {
      clear();
    }

    public Checkin_RichMsg clear() {
      title = "";
      abstract_ = "";
      cardVersion = 0;
      row1Text = WireFormatNano.EMPTY_BYTES;
      row2Text = WireFormatNano.EMPTY_BYTES;
      row3Text = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // An empty title or abstract is not written, so it reads back as "".
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.abstract_.equals("")) {
        output.writeString(2, this.abstract_);
      }
      if (this.cardVersion != 0) {
        // writeInt32 sign-extends a negative cardVersion into a 10-byte varint.
        output.writeInt32(11, this.cardVersion);
      }
      if (!java.util.Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.row1Text);
      }
      if (!java.util.Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.row2Text);
      }
      if (!java.util.Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.row3Text);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.abstract_.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.abstract_);
      }
      if (this.cardVersion != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.cardVersion);
      }
      if (!java.util.Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.row1Text);
      }
      if (!java.util.Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.row2Text);
      }
      if (!java.util.Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.row3Text);
      }
      return size;
    }

    @Override
    public Checkin_RichMsg mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.abstract_ = input.readString();
            break;
          }
          // 88 = 11 << 3 | 0. Field numbers 3 to 10 are not decoded here and go through
          // storeUnknownField.
          case 88: {
            this.cardVersion = input.readInt32();
            break;
          }
          // 98, 106 and 114 are fields 12, 13 and 14 as length-delimited (12 << 3 | 2 = 98).
          case 98: {
            this.row1Text = input.readBytes();
            break;
          }
          case 106: {
            this.row2Text = input.readBytes();
            break;
          }
          case 114: {
            this.row3Text = input.readBytes();
            break;
          }
        }
      }
    }

    public static Checkin_RichMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Checkin_RichMsg(), data);
    }

    public static Checkin_RichMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Checkin_RichMsg().mergeFrom(input);
    }
  }

}
