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

public interface WwNewHomeSchool {

  /**
   * This holds ConfirmItem entries under field 1. The array keeps the order in which they appeared
   * on the wire.
   */
  final class SchoolNoticeItemList2 extends ExtendableMessageNano<SchoolNoticeItemList2> {

    private static volatile SchoolNoticeItemList2[] _emptyArray;

    /**
     * This uses double-checked locking, and the volatile field makes the published array visible
     * to other threads. One zero-length instance is shared as the default for list fields, which
     * is harmless because it has no elements to change.
     */
    public static SchoolNoticeItemList2[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolNoticeItemList2[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>repeated .ConfirmItem item_list = 1;</code> */
    public ConfirmItem[] itemList;

    public SchoolNoticeItemList2() {
      clear();
    }

    public SchoolNoticeItemList2 clear() {
      // The list starts as the shared empty array, not null. Callers that add items must assign a
      // new array.
      itemList = ConfirmItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (itemList != null && itemList.length > 0) {
        for (int i = 0; i < itemList.length; i++) {
          ConfirmItem element = itemList[i];
          // Null entries are skipped here and in writeTo, so they are dropped on serialization and
          // never come back from a parse.
          if (element != null) {
            size +=
                CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SchoolNoticeItemList2 mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default:
            {
              // Unrecognized fields are stored so writeTo can emit them again. A false return ends
              // parsing early and leaves the fields read so far in place.
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Field 1 arriving with any other wire
          // type falls to default and is kept as unknown data.
          case 10:
            {
              // This counts how many field-1 entries follow back to back, including the one whose
              // tag was just read, and leaves the input position where it was, so the array is
              // sized once. For example, three adjacent items give arrayLength 3.
              int arrayLength =
                  WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // New items are appended after any already held, so merging a second buffer into the
              // same object extends the list instead of replacing it.
              int i = itemList == null ? 0 : itemList.length;
              ConfirmItem[] newArray = new ConfirmItem[i + arrayLength];
              if (i != 0) {
                System.arraycopy(itemList, 0, newArray, 0, i);
              }
              // A tag is read only between elements, never after the last one.
              // getRepeatedFieldArrayLength counted consecutive field-1 entries, so each tag
              // consumed here is known to be 10. The outer loop reads the tag that follows the
              // final element.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ConfirmItem();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new ConfirmItem();
              input.readMessage(newArray[i]);
              itemList = newArray;
              break;
            }
        }
      }
    }

    public static SchoolNoticeItemList2 parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      // Reading stops at tag 0 or when storeUnknownField returns false. Any earlier data stays
      // merged into the new object.
      return new SchoolNoticeItemList2().mergeFrom(input);
    }

    public static SchoolNoticeItemList2 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // The whole array is read as one message, and parsing stops at its end.
      return MessageNano.mergeFrom(new SchoolNoticeItemList2(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (itemList != null && itemList.length > 0) {
        for (int i = 0; i < itemList.length; i++) {
          ConfirmItem element = itemList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields retained by mergeFrom are written after the list entries.
      super.writeTo(output);
    }
  }

  /**
   * This holds SchoolParty entries under field 1, in wire order.
   */
  final class SchoolPartyList extends ExtendableMessageNano<SchoolPartyList> {

    private static volatile SchoolPartyList[] _emptyArray;

    public static SchoolPartyList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolPartyList[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>repeated .NewHomeSchool.SchoolParty list = 1;</code> */
    public SchoolParty[] list;

    public SchoolPartyList() {
      clear();
    }

    public SchoolPartyList clear() {
      list = SchoolParty.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Both a null list and an empty list contribute nothing.
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          SchoolParty element = list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SchoolPartyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 10:
            {
              // This is the same counting as in SchoolNoticeItemList2. Items are appended to any
              // existing list, and a tag is read only between elements.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = list == null ? 0 : list.length;
              SchoolParty[] newArray = new SchoolParty[i + arrayLength];
              if (i != 0) {
                System.arraycopy(list, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new SchoolParty();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new SchoolParty();
              input.readMessage(newArray[i]);
              list = newArray;
              break;
            }
        }
      }
    }

    public static SchoolPartyList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchoolPartyList().mergeFrom(input);
    }

    public static SchoolPartyList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolPartyList(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          SchoolParty element = list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Field numbers run 1 to 9, 11 to 15 and 100 to 104. Fields from 16 up need a two-byte tag, so
   * 800 and above in mergeFrom.
   */
  final class SchoolParty extends ExtendableMessageNano<SchoolParty> {

    private static volatile SchoolParty[] _emptyArray;

    public static SchoolParty[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolParty[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>optional uint64 schoolid = 1;</code> */
    public long schoolid;

    /** <code>optional uint64 partyid = 2;</code> */
    public long partyid;

    /** <code>optional uint64 parentid = 3;</code> */
    public long parentid;

    /** <code>optional uint32 type = 4;</code> */
    public int type;

    /** <code>optional uint32 disp_order = 5;</code> */
    public int dispOrder;

    /** <code>optional bytes party_name = 6;</code> */
    public byte[] partyName;

    /** <code>optional uint32 create_time = 7;</code> */
    public int createTime;

    /** <code>optional .NewHomeSchool.PartyPath path = 8;</code> */
    public PartyPath path;

    /** <code>optional uint64 staffid = 9;</code> */
    public long staffid;

    /** <code>optional bool is_standard_party = 11;</code> */
    public boolean isStandardParty;

    /** <code>optional uint32 party_attr = 12;</code> */
    public int partyAttr;

    /** <code>optional bytes edit_name = 13;</code> */
    public byte[] editName;

    /** <code>optional uint64 roomid = 14;</code> */
    public long roomid;

    /** <code>optional bool auto_create_room = 15;</code> */
    public boolean autoCreateRoom;

    /** <code>optional uint64 seq = 100;</code> */
    public long seq;

    /** <code>optional bytes path_name = 101;</code> */
    public byte[] pathName;

    /** <code>optional uint32 student_count = 102;</code> */
    public int studentCount;

    /** <code>optional uint32 parent_count = 103;</code> */
    public int parentCount;

    /** <code>optional uint32 unjoined_parent_count = 104;</code> */
    public int unjoinedParentCount;

    /**
     * Each constant is a distinct single bit (2, 4, 8 up to 64), so they can be ORed together and
     * tested with &. For example, EM_STANDARD | EM_SECTION_HIGH_SCHOOL = 66.
     */
    public static final int EM_CUSTOMIZE=4;
    public static final int EM_STANDARD=2;
    public static final int EM_SECTION_KINGDERGARTEN=8;
    public static final int EM_SECTION_ELEMENTAL_SCHOOL=16;
    public static final int EM_SECTION_JUNIOR_HIGH_SCHOOL=32;
    public static final int EM_SECTION_HIGH_SCHOOL=64;

    public SchoolParty() {
      clear();
    }

    /**
     * Every field is reset to its wire default. path becomes null, so it stays out of the output
     * until it is set. A cachedSize of -1 marks the size as not yet computed.
     */
    public SchoolParty clear() {
      schoolid = 0L;
      partyid = 0L;
      parentid = 0L;
      type = 0;
      dispOrder = 0;
      partyName = WireFormatNano.EMPTY_BYTES;
      createTime = 0;
      path = null;
      staffid = 0L;
      isStandardParty = false;
      partyAttr = 0;
      editName = WireFormatNano.EMPTY_BYTES;
      roomid = 0L;
      autoCreateRoom = false;
      seq = 0L;
      pathName = WireFormatNano.EMPTY_BYTES;
      studentCount = 0;
      parentCount = 0;
      unjoinedParentCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Every scalar is omitted while it holds its default (0 or false). On the wire a zero and an
      // absent field therefore look the same, and both read back as 0.
      if (schoolid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, schoolid);
      }
      if (partyid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, partyid);
      }
      if (parentid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, parentid);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, type);
      }
      if (dispOrder != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, dispOrder);
      }
      // Bytes fields are compared by content, so any zero-length array counts as absent and is not
      // written.
      if (!Arrays.equals(partyName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, partyName);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, createTime);
      }
      if (path != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, path);
      }
      if (staffid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, staffid);
      }
      if (isStandardParty != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, isStandardParty);
      }
      if (partyAttr != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, partyAttr);
      }
      if (!Arrays.equals(editName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, editName);
      }
      if (roomid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, roomid);
      }
      if (autoCreateRoom != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, autoCreateRoom);
      }
      if (seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(100, seq);
      }
      if (!Arrays.equals(pathName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(101, pathName);
      }
      if (studentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(102, studentCount);
      }
      if (parentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(103, parentCount);
      }
      if (unjoinedParentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(104, unjoinedParentCount);
      }
      return size;
    }

    @Override
    public SchoolParty mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 8:
            {
              // A uint64 arrives as 64 raw bits in a signed long, so values of 2^63 and above
              // appear negative and must be treated as unsigned.
              schoolid = input.readUInt64();
              break;
            }
          case 16:
            {
              partyid = input.readUInt64();
              break;
            }
          case 24:
            {
              parentid = input.readUInt64();
              break;
            }
          case 32:
            {
              // A uint32 is held in an int, so values of 2^31 and above appear negative.
              type = input.readUInt32();
              break;
            }
          case 40:
            {
              dispOrder = input.readUInt32();
              break;
            }
          case 50:
            {
              partyName = input.readBytes();
              break;
            }
          case 56:
            {
              createTime = input.readUInt32();
              break;
            }
          case 66:
            {
              // An existing PartyPath is reused, so a repeated field 8 merges into the same
              // object. Scalar fields simply keep the last value read.
              if (path == null) {
                path = new PartyPath();
              }
              input.readMessage(path);
              break;
            }
          case 72:
            {
              staffid = input.readUInt64();
              break;
            }
          // Field 10 has no case. Its data goes to the unknown fields and is written back
          // unchanged by super.writeTo.
          case 88:
            {
              isStandardParty = input.readBool();
              break;
            }
          case 96:
            {
              partyAttr = input.readUInt32();
              break;
            }
          case 106:
            {
              editName = input.readBytes();
              break;
            }
          case 112:
            {
              roomid = input.readUInt64();
              break;
            }
          case 120:
            {
              autoCreateRoom = input.readBool();
              break;
            }
          // A tag is the field number shifted left by 3, ORed with the wire type. Here 100 << 3 |
          // 0 = 800, a varint. Likewise 101 << 3 | 2 = 810 for the bytes field and 104 << 3 = 832.
          case 800:
            {
              seq = input.readUInt64();
              break;
            }
          case 810:
            {
              pathName = input.readBytes();
              break;
            }
          case 816:
            {
              studentCount = input.readUInt32();
              break;
            }
          case 824:
            {
              parentCount = input.readUInt32();
              break;
            }
          case 832:
            {
              unjoinedParentCount = input.readUInt32();
              break;
            }
        }
      }
    }

    public static SchoolParty parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchoolParty().mergeFrom(input);
    }

    public static SchoolParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolParty(), data);
    }

    /**
     * The fields, their order and their skip conditions must match computeSerializedSize. An
     * enclosing message writes its length prefix from that size before calling this method.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (schoolid != 0L) {
        output.writeUInt64(1, schoolid);
      }
      if (partyid != 0L) {
        output.writeUInt64(2, partyid);
      }
      if (parentid != 0L) {
        output.writeUInt64(3, parentid);
      }
      if (type != 0) {
        output.writeUInt32(4, type);
      }
      if (dispOrder != 0) {
        output.writeUInt32(5, dispOrder);
      }
      if (!Arrays.equals(partyName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, partyName);
      }
      if (createTime != 0) {
        output.writeUInt32(7, createTime);
      }
      if (path != null) {
        output.writeMessage(8, path);
      }
      if (staffid != 0L) {
        output.writeUInt64(9, staffid);
      }
      if (isStandardParty != false) {
        output.writeBool(11, isStandardParty);
      }
      if (partyAttr != 0) {
        output.writeUInt32(12, partyAttr);
      }
      if (!Arrays.equals(editName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, editName);
      }
      if (roomid != 0L) {
        output.writeUInt64(14, roomid);
      }
      if (autoCreateRoom != false) {
        output.writeBool(15, autoCreateRoom);
      }
      if (seq != 0L) {
        output.writeUInt64(100, seq);
      }
      if (!Arrays.equals(pathName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(101, pathName);
      }
      if (studentCount != 0) {
        output.writeUInt32(102, studentCount);
      }
      if (parentCount != 0) {
        output.writeUInt32(103, parentCount);
      }
      if (unjoinedParentCount != 0) {
        output.writeUInt32(104, unjoinedParentCount);
      }
      // Unknown fields are always written after all known ones.
      super.writeTo(output);
    }
  }

  /**
   * This pairs a SchoolParty with a Common.UserInfo. Either may be null and is then left out of
   * the output.
   */
  final class SchoolPartyUserInfoPair extends ExtendableMessageNano<SchoolPartyUserInfoPair> {

    private static volatile SchoolPartyUserInfoPair[] _emptyArray;

    public static SchoolPartyUserInfoPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolPartyUserInfoPair[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>optional .NewHomeSchool.SchoolParty party = 1;</code> */
    public SchoolParty party;

    /** <code>optional .Common.UserInfo member = 2;</code> */
    public Common.UserInfo member;

    public SchoolPartyUserInfoPair() {
      clear();
    }

    public SchoolPartyUserInfoPair clear() {
      party = null;
      member = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (party != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, party);
      }
      if (member != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, member);
      }
      return size;
    }

    @Override
    public SchoolPartyUserInfoPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 10:
            {
              // An existing party object is reused, so repeated occurrences of field 1 merge into
              // it instead of replacing it.
              if (party == null) {
                party = new SchoolParty();
              }
              input.readMessage(party);
              break;
            }
          case 18:
            {
              // This works the same way for member: a second field 2 merges into the existing
              // UserInfo.
              if (member == null) {
                member = new Common.UserInfo();
              }
              input.readMessage(member);
              break;
            }
        }
      }
    }

    public static SchoolPartyUserInfoPair parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new SchoolPartyUserInfoPair().mergeFrom(input);
    }

    public static SchoolPartyUserInfoPair parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolPartyUserInfoPair(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (party != null) {
        output.writeMessage(1, party);
      }
      if (member != null) {
        output.writeMessage(2, member);
      }
      super.writeTo(output);
    }
  }
}
