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
 * Groups the message classes; the interface itself declares no methods.
 */
public interface WwNewHomeSchool {
  /**
   * One student, with a repeated nested ParentData entry per parent in field 3.
   */
  public static final class ConfirmItem extends
      ExtendableMessageNano<ConfirmItem> {

    /**
     * One parent's entry within a ConfirmItem. parentStaffid holds an unsigned 64-bit value in a
     * signed long, so values of 2^63 and above read as negative; bConfirm likewise holds a uint32
     * in an int.
     */
    public static final class ParentData extends
        ExtendableMessageNano<ParentData> {

      // optional uint64 parent_staffid = 1;
      public long parentStaffid;

      // optional bytes parent_relation = 2;
      public byte[] parentRelation;

      // optional uint32 b_confirm = 3;
      public int bConfirm;

      public ParentData() {
        clear();
      }

      public static ParentData[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ParentData[0];
            }
          }
        }
        return _emptyArray;
      }
      private static volatile ParentData[] _emptyArray;

      public ParentData clear() {
        parentStaffid = 0L;
        parentRelation = WireFormatNano.EMPTY_BYTES;
        bConfirm = 0;
        unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so it is recalculated after the fields
        // change.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
        // Zero values are not written. A reader gets zero as the default, so zero and absent look
        // the same after a round trip.
        if (parentStaffid != 0L) {
          output.writeUInt64(1, parentStaffid);
        }
        // A zero-length array counts as unset and is not written.
        if (!Arrays.equals(parentRelation, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, parentRelation);
        }
        if (bConfirm != 0) {
          output.writeUInt32(3, bConfirm);
        }
        super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These conditions must match writeTo exactly, or the size will not agree with the bytes
        // written.
        if (parentStaffid != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(
            1, parentStaffid);
        }
        if (!Arrays.equals(parentRelation, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(
            2, parentRelation);
        }
        if (bConfirm != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(3, bConfirm);
        }
        return size;
      }

      @Override
      public ParentData mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is exhausted.
            case 0:
              return this;
            // Any other tag, including a known field number with an unexpected wire type, is
            // stored as unknown data and written back out by super.writeTo. storeUnknownField
            // returns false on an end-group tag, which ends this message.
            default: {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // A tag is the field number shifted left three bits plus the wire type. 8, 16 and 24
            // are fields 1 to 3 as varints; 18 and 26 are fields 2 and 3 length-delimited. If a
            // scalar field appears more than once, its last value wins.
            case 8: {
              parentStaffid = input.readUInt64();
              break;
            }
            case 18: {
              parentRelation = input.readBytes();
              break;
            }
            case 24: {
              bConfirm = input.readUInt32();
              break;
            }
          }
        }
      }

      public static ParentData parseFrom(
              byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ParentData(), data);
      }

      public static ParentData parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        return new ParentData().mergeFrom(input);
      }
    }
    private static volatile ConfirmItem[] _emptyArray;

    public static ConfirmItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConfirmItem(), data);
    }

    public static ConfirmItem parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new ConfirmItem().mergeFrom(input);
    }
    // optional uint64 student_staffid = 1;
    public long studentStaffid;

    // optional bytes student_name = 2;
    public byte[] studentName;

    // repeated .ParentData parentData = 3;
    public ParentData[] parentData;

    public ConfirmItem() {
      clear();
    }

    public static ConfirmItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConfirmItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConfirmItem clear() {
      studentStaffid = 0L;
      studentName = WireFormatNano.EMPTY_BYTES;
      // parentData defaults to the shared empty array rather than null. writeTo and
      // computeSerializedSize still tolerate null.
      parentData = ParentData.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (studentStaffid != 0L) {
        output.writeUInt64(1, studentStaffid);
      }
      if (!Arrays.equals(studentName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, studentName);
      }
      // Null entries are skipped here and in computeSerializedSize, so they never reach the wire
      // and cannot come back from parsing.
      if (parentData != null && parentData.length > 0) {
        for (int i = 0; i < parentData.length; i++) {
          ParentData element = parentData[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (studentStaffid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, studentStaffid);
      }
      if (!Arrays.equals(studentName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(
          2, studentName);
      }
      if (parentData != null && parentData.length > 0) {
        for (int i = 0; i < parentData.length; i++) {
          ParentData element = parentData[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(
              3, element);
          }
        }
      }
      return size;
    }

    @Override
    public ConfirmItem mergeFrom(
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
          case 8: {
            studentStaffid = input.readUInt64();
            break;
          }
          case 18: {
            studentName = input.readBytes();
            break;
          }
          case 26: {
            // Counts the back-to-back tag-26 entries, starting with the one just read, without
            // moving the read position. The whole run is then read in one pass and appended after
            // any ParentData already held, so repeated merges add to the array instead of
            // replacing it.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = parentData == null ? 0 : parentData.length;
            ParentData[] newArray = new ParentData[i + arrayLength];
            if (i != 0) {
              System.arraycopy(parentData, 0, newArray, 0, i);
            }
            // Every element but the last also reads the following tag, which the count guarantees
            // is 26 again. The last one leaves the next tag to the outer readTag, so a different
            // field after the run is still handled.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ParentData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ParentData();
            input.readMessage(newArray[i]);
            parentData = newArray;
            break;
          }
        }
      }
    }
  }

  public static final class CreateClassRoomReq extends
      ExtendableMessageNano<CreateClassRoomReq> {

    public static CreateClassRoomReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateClassRoomReq[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile CreateClassRoomReq[] _emptyArray;

    public static CreateClassRoomReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateClassRoomReq(), data);
    }

    public static CreateClassRoomReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CreateClassRoomReq().mergeFrom(input);
    }
    // optional uint64 schoolid = 1;
    public long schoolId;

    // optional uint64 partyid = 2;
    public long partyId;

    // optional uint64 vid = 3;
    public long vid;

    public CreateClassRoomReq() {
      clear();
    }

    public CreateClassRoomReq clear() {
      schoolId = 0L;
      partyId = 0L;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (schoolId != 0L) {
        output.writeUInt64(1, schoolId);
      }
      if (partyId != 0L) {
        output.writeUInt64(2, partyId);
      }
      if (vid != 0L) {
        output.writeUInt64(3, vid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (schoolId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, schoolId);
      }
      if (partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          2, partyId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          3, vid);
      }
      return size;
    }

    @Override
    public CreateClassRoomReq mergeFrom(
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
          case 8: {
            schoolId = input.readUInt64();
            break;
          }
          case 16: {
            partyId = input.readUInt64();
            break;
          }
          case 24: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }
  }

  public static final class CreateClassRoomRsp extends
      ExtendableMessageNano<CreateClassRoomRsp> {

    public static CreateClassRoomRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateClassRoomRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile CreateClassRoomRsp[] _emptyArray;

    public static CreateClassRoomRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateClassRoomRsp(), data);
    }

    public static CreateClassRoomRsp parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CreateClassRoomRsp().mergeFrom(input);
    }
    // optional uint64 roomid = 1;
    public long roomId;

    // optional uint64 vid = 2;
    public long vid;

    public CreateClassRoomRsp() {
      clear();
    }

    public CreateClassRoomRsp clear() {
      roomId = 0L;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (roomId != 0L) {
        output.writeUInt64(1, roomId);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, roomId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          2, vid);
      }
      return size;
    }

    @Override
    public CreateClassRoomRsp mergeFrom(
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
          case 8: {
            roomId = input.readUInt64();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * The request carries any number of room ids, zero included; an empty array writes nothing.
   */
  public static final class GetClassRoomInfoReq extends
      ExtendableMessageNano<GetClassRoomInfoReq> {

    public static GetClassRoomInfoReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetClassRoomInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile GetClassRoomInfoReq[] _emptyArray;

    public static GetClassRoomInfoReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetClassRoomInfoReq(), data);
    }

    public static GetClassRoomInfoReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new GetClassRoomInfoReq().mergeFrom(input);
    }
    // repeated uint64 roomid = 1;
    public long[] roomid;

    public GetClassRoomInfoReq() {
      clear();
    }

    public GetClassRoomInfoReq clear() {
      roomid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      // Values are written unpacked, one tag each, although mergeFrom also accepts the packed
      // form.
      if (roomid != null && roomid.length > 0) {
        for (int i = 0; i < roomid.length; i++) {
          output.writeUInt64(1, roomid[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (roomid != null && roomid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < roomid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(roomid[i]);
        }
        size += dataSize;
        // Each unpacked roomid entry carries a one-byte tag (field 1, varint, tag 8). For example,
        // roomid {1, 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in all. This matches writeTo,
        // which writes each value with its own tag, not packed.
        size += 1 * roomid.length;
      }
      return size;
    }

    @Override
    public GetClassRoomInfoReq mergeFrom(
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
          case 8: {
            // Same run counting and appending as ConfirmItem's parentData, here for unpacked
            // uint64 values.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = roomid == null ? 0 : roomid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            roomid = newArray;
            break;
          }
          // Tag 10 is field 1 sent packed: one length prefix followed by bare varints. Both packed
          // and unpacked input are accepted, and values from either are appended to roomid in
          // arrival order.
          case 10: {
            int length = input.readRawVarint32();
            // The limit keeps reads inside the packed payload. popLimit restores the enclosing
            // limit once the values are stored.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts varints so the array can be sized exactly. Rewinding then
            // reads them again into place. For example, a 3-byte payload holding 1 and 300 counts
            // 2.
            while(input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = roomid == null ? 0 : roomid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            roomid = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }
}
