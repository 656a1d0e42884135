/*
 * Converts attendance response messages between public Java fields and protobuf wire bytes, using
 * the protobuf nano runtime. Each class resets its fields in clear(), and writeTo and
 * computeSerializedSize skip any field still at that default, so an unset field costs no bytes.
 * GetStaffDayDataSummaryResp holds a list of StaffDayDataItem and parses each embedded record by
 * handing it to that class's mergeFrom through readMessage. Bytes come in through parseFrom, which
 * loops mergeFrom until tag 0. Tags with no matching case are kept by storeUnknownField and
 * written back by super.writeTo after the known fields.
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
 * Protobuf nano messages of WwAttendanceCgi. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwAttendanceCgi {

  /**
   * Response holding a repeated StaffDayDataItem list under field 1. An empty list writes nothing,
   * and parsing into an instance that already has items appends to itemlist instead of replacing
   * it.
   */
  public static final class GetStaffDayDataSummaryResp extends ExtendableMessageNano<GetStaffDayDataSummaryResp> {
    /**
     * Shared zero-length array, created at most once on the first emptyArray() call. It is
     * volatile so a thread reading it outside the lock sees a fully built array.
     */
    private static volatile GetStaffDayDataSummaryResp[] _emptyArray;
    public StaffDayDataItem[] itemlist;

    /**
     * Double-checked lazy init under the library-wide lock. The outer null check avoids locking on
     * every call, and the inner one stops two threads that both saw null from each creating an
     * array. The result has no slots, so every caller can share it.
     */
    public static GetStaffDayDataSummaryResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetStaffDayDataSummaryResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetStaffDayDataSummaryResp() {
      clear();
    }

    /**
     * Puts every field back to the default that the writers skip, so a cleared message serialises
     * to nothing. Setting unknownFieldData to null drops fields kept from an earlier parse, and
     * cachedSize = -1 forces the size to be recomputed before the next write.
     */
    public GetStaffDayDataSummaryResp clear() {
      this.itemlist = StaffDayDataItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each item goes out as its own length-delimited field-1 record. Null slots are skipped here
      // and in computeSerializedSize alike, which keeps the two methods in step.
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (StaffDayDataItem element : this.itemlist) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields and adds exactly what writeTo emits. The
      // result sizes the output buffer and, when this message is nested, its length prefix, so it
      // must match writeTo byte for byte.
      int size = super.computeSerializedSize();
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (StaffDayDataItem element : this.itemlist) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetStaffDayDataSummaryResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag returns 0 at the end of the input or of the enclosing length limit, which ends
        // the loop.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2, that is 1 << 3 | 2.
        case 10: {
          // Counts how many field-1 records follow one another from here and rewinds, so the array
          // is grown once for the whole run. For example, 2 items already held and 3 in a row on
          // the wire give a 5-slot array: the old 2 are copied and the next 3 are read.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.itemlist == null ? 0 : this.itemlist.length;
          StaffDayDataItem[] newArray = new StaffDayDataItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.itemlist, 0, newArray, 0, i);
          }
          // Every item but the last is followed by readTag, which consumes the repeated tag of the
          // next item in the run. The last item is read without it, so the outer loop reads
          // whatever tag comes next.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new StaffDayDataItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new StaffDayDataItem();
          input.readMessage(newArray[i]);
          this.itemlist = newArray;
          break;
        }
        default: {
          // storeUnknownField keeps the raw record for write-back and returns false only on an
          // end-group tag, which ends this message.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh message. Input that does not end cleanly is rejected
     * with InvalidProtocolBufferNanoException.
     */
    public static GetStaffDayDataSummaryResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetStaffDayDataSummaryResp(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or the current limit is reached.
     */
    public static GetStaffDayDataSummaryResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetStaffDayDataSummaryResp().mergeFrom(input);
    }
  }

  /**
   * One entry of the summary list: three int32 varint fields (1, 3, 4) and one byte-string field
   * (2).
   */
  public static final class StaffDayDataItem extends ExtendableMessageNano<StaffDayDataItem> {
    private static volatile StaffDayDataItem[] _emptyArray;
    public int daytime;
    public byte[] groupname;
    public int status;
    public int workduration;

    public static StaffDayDataItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StaffDayDataItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public StaffDayDataItem() {
      clear();
    }

    public StaffDayDataItem clear() {
      this.daytime = 0;
      this.groupname = WireFormatNano.EMPTY_BYTES;
      this.status = 0;
      this.workduration = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is left off the wire, so a zero read back looks the same as an
      // absent field. A negative int32 is sign-extended and takes ten bytes.
      if (this.daytime != 0) {
        output.writeInt32(1, this.daytime);
      }
      // Compares contents against the empty array, so any zero-length array is skipped whatever
      // its identity.
      if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.groupname);
      }
      if (this.status != 0) {
        output.writeInt32(3, this.status);
      }
      if (this.workduration != 0) {
        output.writeInt32(4, this.workduration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.daytime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.daytime);
      }
      if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.groupname);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
      }
      if (this.workduration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.workduration);
      }
      return size;
    }

    @Override
    public StaffDayDataItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags are field number << 3 | wire type: 8, 24 and 32 are varint fields 1, 3 and 4, and
        // 18 is length-delimited field 2. If a field appears twice, the later value wins.
        case 8: {
          this.daytime = input.readInt32();
          break;
        }
        case 18: {
          this.groupname = input.readBytes();
          break;
        }
        case 24: {
          this.status = input.readInt32();
          break;
        }
        case 32: {
          this.workduration = input.readInt32();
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

    public static StaffDayDataItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StaffDayDataItem(), data);
    }

    public static StaffDayDataItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new StaffDayDataItem().mergeFrom(input);
    }
  }

  /**
   * Response with byte-string fields 1 and 5 and uint32 fields 2 to 4. Unlike the other messages
   * here it has no emptyArray, and its only parseFrom takes a byte array.
   */
  public static final class GetFixCheckindataInfoResp extends ExtendableMessageNano<GetFixCheckindataInfoResp> {
    public byte[] exceptionDesc;
    /**
     * Held in a Java int although carried as uint32. A wire value above 2147483647 therefore shows
     * as negative here, and writeUInt32 writes the same 32 bits back.
     */
    public int bukaTime;
    public int rangeStart;
    public int rangeEnd;
    public byte[] bukaBuffer;

    public GetFixCheckindataInfoResp() {
      clear();
    }

    public GetFixCheckindataInfoResp clear() {
      this.exceptionDesc = WireFormatNano.EMPTY_BYTES;
      this.bukaTime = 0;
      this.rangeStart = 0;
      this.rangeEnd = 0;
      this.bukaBuffer = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.exceptionDesc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.exceptionDesc);
      }
      // UInt32 writes use a plain 32-bit varint, so a value never needs more than 5 bytes, unlike
      // the sign-extended int32 used in StaffDayDataItem.
      if (this.bukaTime != 0) {
        output.writeUInt32(2, this.bukaTime);
      }
      if (this.rangeStart != 0) {
        output.writeUInt32(3, this.rangeStart);
      }
      if (this.rangeEnd != 0) {
        output.writeUInt32(4, this.rangeEnd);
      }
      if (!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.bukaBuffer);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.exceptionDesc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.exceptionDesc);
      }
      if (this.bukaTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.bukaTime);
      }
      if (this.rangeStart != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.rangeStart);
      }
      if (this.rangeEnd != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.rangeEnd);
      }
      if (!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.bukaBuffer);
      }
      return size;
    }

    @Override
    public GetFixCheckindataInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10 and 42 are the length-delimited fields 1 and 5; 16, 24 and 32 are varint fields 2 to
        // 4.
        case 10:
          this.exceptionDesc = input.readBytes();
          break;
        case 16:
          this.bukaTime = input.readUInt32();
          break;
        case 24:
          this.rangeStart = input.readUInt32();
          break;
        case 32:
          this.rangeEnd = input.readUInt32();
          break;
        case 42:
          this.bukaBuffer = input.readBytes();
          break;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetFixCheckindataInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetFixCheckindataInfoResp(), data);
    }
  }

  /**
   * The month overview of the check-in statistics. No field is read on this side yet; every field
   * is kept as unknown data, so a parsed message writes back the same bytes.
   */
  public static final class GetMonthSummaryOverviewResp extends ExtendableMessageNano<GetMonthSummaryOverviewResp> {

    public GetMonthSummaryOverviewResp() {
      clear();
    }

    public GetMonthSummaryOverviewResp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * With no switch, tag 0 ends the message and every other tag goes to storeUnknownField.
     * Reading stops early only when that call reports an end-group tag.
     */
    @Override
    public GetMonthSummaryOverviewResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }

    public static GetMonthSummaryOverviewResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMonthSummaryOverviewResp(), data);
    }
  }
}
