package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwNewHomeSchool {
  final class AddTeacherToClassAndCreateClassRoomRspItem extends
      ExtendableMessageNano<AddTeacherToClassAndCreateClassRoomRspItem> {
    private static volatile AddTeacherToClassAndCreateClassRoomRspItem[] _emptyArray;
    /**
     * Returns one shared zero-length array. The volatile field and the second check inside the
     * lock mean only one is created across threads.
     */
    public static AddTeacherToClassAndCreateClassRoomRspItem[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddTeacherToClassAndCreateClassRoomRspItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 partyId = 1;
    public long partyId;

    // int32 ret = 2;
    public int ret;

    // uint64 roomId = 3;
    public long roomId;

    // int32 type = 4;
    public int type;

    public AddTeacherToClassAndCreateClassRoomRspItem() {
      clear();
    }

    /**
     * Resets every field to its default, matching a freshly constructed instance, and returns this
     * for chaining.
     */
    public AddTeacherToClassAndCreateClassRoomRspItem clear() {
      partyId = 0L;
      ret = 0;
      roomId = 0L;
      type = 0;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is left off the wire. computeSerializedSize tests the same
      // conditions, and the two must stay in step or the computed size will not match the bytes
      // written.
      if (this.partyId != 0L) {
        output.writeUInt64(1, this.partyId);
      }
      // A negative ret is sign-extended to 64 bits and costs a 10-byte varint.
      if (this.ret != 0) {
        output.writeInt32(2, this.ret);
      }
      // uint64 is held in a signed long, so values above Long.MAX_VALUE read back as negative. The
      // != 0L test still covers them.
      if (this.roomId != 0L) {
        output.writeUInt64(3, this.roomId);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      // Unknown fields are written after the known ones.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyId);
      }
      if (this.ret != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.ret);
      }
      if (this.roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomId);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      return size;
    }

    @Override
    public AddTeacherToClassAndCreateClassRoomRspItem mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the merge.
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept in unknownFieldData so super.writeTo writes them back
            // out. A false return stops parsing this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is the field number shifted left 3 bits, ORed with the wire type. So 8 is field
          // 1 varint, 16 is field 2, 24 is field 3 and 32 is field 4.
          case 8: {
            this.partyId = input.readUInt64();
            break;
          }
          case 16: {
            this.ret = input.readInt32();
            break;
          }
          case 24: {
            this.roomId = input.readUInt64();
            break;
          }
          case 32: {
            this.type = input.readInt32();
            break;
          }
        }
      }
    }

    public static AddTeacherToClassAndCreateClassRoomRspItem parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      // Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
      return MessageNano.mergeFrom(new AddTeacherToClassAndCreateClassRoomRspItem(), data);
    }

    public static AddTeacherToClassAndCreateClassRoomRspItem parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      // Reads from the current position of input until end of input or a stop from
      // storeUnknownField.
      return new AddTeacherToClassAndCreateClassRoomRspItem().mergeFrom(input);
    }
  }

  final class AssociationRoomToPartyReq extends
      ExtendableMessageNano<AssociationRoomToPartyReq> {
    private static volatile AssociationRoomToPartyReq[] _emptyArray;
    public static AssociationRoomToPartyReq[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AssociationRoomToPartyReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 schoolId = 1;
    public long schoolId;

    // uint64 partyId = 2;
    public long partyId;

    // uint64 roomId = 3;
    public long roomId;

    public AssociationRoomToPartyReq() {
      clear();
    }

    public AssociationRoomToPartyReq clear() {
      schoolId = 0L;
      partyId = 0L;
      roomId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.schoolId != 0L) {
        output.writeUInt64(1, this.schoolId);
      }
      if (this.partyId != 0L) {
        output.writeUInt64(2, this.partyId);
      }
      if (this.roomId != 0L) {
        output.writeUInt64(3, this.roomId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.schoolId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolId);
      }
      if (this.partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.partyId);
      }
      if (this.roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomId);
      }
      return size;
    }

    @Override
    public AssociationRoomToPartyReq mergeFrom(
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
            this.schoolId = input.readUInt64();
            break;
          }
          case 16: {
            this.partyId = input.readUInt64();
            break;
          }
          case 24: {
            this.roomId = input.readUInt64();
            break;
          }
        }
      }
    }

    public static AssociationRoomToPartyReq parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AssociationRoomToPartyReq(), data);
    }

    public static AssociationRoomToPartyReq parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new AssociationRoomToPartyReq().mergeFrom(input);
    }
  }

  final class AssociationRoomToPartyRsp extends
      ExtendableMessageNano<AssociationRoomToPartyRsp> {
    private static volatile AssociationRoomToPartyRsp[] _emptyArray;
    public static AssociationRoomToPartyRsp[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AssociationRoomToPartyRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public AssociationRoomToPartyRsp() {
      clear();
    }

    /**
     * No fields are declared, so every tag read goes to unknown fields. writeTo and
     * computeSerializedSize come from the base class.
     */
    public AssociationRoomToPartyRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public AssociationRoomToPartyRsp mergeFrom(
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
        }
      }
    }

    public static AssociationRoomToPartyRsp parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AssociationRoomToPartyRsp(), data);
    }

    public static AssociationRoomToPartyRsp parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new AssociationRoomToPartyRsp().mergeFrom(input);
    }
  }

  final class ChildParentsPair extends
      ExtendableMessageNano<ChildParentsPair> {
    private static volatile ChildParentsPair[] _emptyArray;
    public static ChildParentsPair[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChildParentsPair[0];
          }
        }
      }
      return _emptyArray;
    }

    // SchoolParty party = 1;
    public SchoolParty party;

    // repeated UserInfo members = 2;
    public Common.UserInfo[] members;

    public ChildParentsPair() {
      clear();
    }

    public ChildParentsPair clear() {
      party = null;
      // Uses the shared empty array rather than null, so an unset list writes nothing.
      members = Common.UserInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.party != null) {
        output.writeMessage(1, this.party);
      }
      // Null entries are skipped, so the count on the wire can be smaller than members.length.
      if (this.members != null && this.members.length > 0) {
        for (int i = 0; i < this.members.length; i++) {
          Common.UserInfo element = this.members[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.party != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
      }
      if (this.members != null && this.members.length > 0) {
        for (int i = 0; i < this.members.length; i++) {
          Common.UserInfo element = this.members[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public ChildParentsPair mergeFrom(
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
          // 10 = (1 << 3) | 2, which is field 1, length-delimited. 18 below is field 2 with the
          // same wire type.
          case 10: {
            // A repeated occurrence of field 1 merges into the existing party instead of replacing
            // it.
            if (this.party == null) {
              this.party = new SchoolParty();
            }
            input.readMessage(this.party);
            break;
          }
          case 18: {
            // Counts how many consecutive field-2 entries follow, so the array is resized once per
            // run. For example, 2 existing members plus 3 on the wire gives a 5-slot array, with
            // the old 2 copied to the front and the new 3 appended.
            int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 18);
            int i = this.members == null ? 0 : this.members.length;
            Common.UserInfo[] newArray = new Common.UserInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.members, 0, newArray, 0, i);
            }
            // Every element except the last is followed by reading the next tag.
            // getRepeatedFieldArrayLength has already shown that tag to be 18 again. The tag after
            // the last element is left for the outer loop's readTag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Common.UserInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.UserInfo();
            input.readMessage(newArray[i]);
            this.members = newArray;
            break;
          }
        }
      }
    }

    public static ChildParentsPair parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChildParentsPair(), data);
    }

    public static ChildParentsPair parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new ChildParentsPair().mergeFrom(input);
    }
  }

  final class ChildParentsPairList extends
      ExtendableMessageNano<ChildParentsPairList> {
    private static volatile ChildParentsPairList[] _emptyArray;
    public static ChildParentsPairList[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChildParentsPairList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ChildParentsPair list = 1;
    public ChildParentsPair[] list;

    public ChildParentsPairList() {
      clear();
    }

    public ChildParentsPairList clear() {
      // Resets to the shared empty array rather than null.
      list = ChildParentsPair.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          ChildParentsPair element = this.list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          ChildParentsPair element = this.list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ChildParentsPairList mergeFrom(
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
          case 10: {
            // Uses the same append-and-resize scheme as ChildParentsPair.members. Existing entries
            // are kept and new ones are added after them, so merging twice accumulates rather than
            // replaces.
            int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 10);
            int i = this.list == null ? 0 : this.list.length;
            ChildParentsPair[] newArray = new ChildParentsPair[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.list, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChildParentsPair();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ChildParentsPair();
            input.readMessage(newArray[i]);
            this.list = newArray;
            break;
          }
        }
      }
    }

    public static ChildParentsPairList parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChildParentsPairList(), data);
    }

    public static ChildParentsPairList parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new ChildParentsPairList().mergeFrom(input);
    }
  }

}
