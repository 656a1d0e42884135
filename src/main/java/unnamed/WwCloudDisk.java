/*
 * Defines two protobuf nano messages: one space member, and the list of members as one message.
 * writeTo, computeSerializedSize and mergeFrom each walk the same fields in the same order and use
 * the same field numbers. Fields that hold 0 are left out when writing and come back as 0 when
 * parsing. Fields this code does not know are kept and written back.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Members of a disk space as a member-rights change sends them to the native core. The field
 * numbers are this file's own.
 */
public interface WwCloudDisk {

  /** A member of a space: the user, department or corp (type 2, 1, 3), its group and corp, and its rights (auth: 1 to 3, 3 the owner). */
  public static final class ZoneMember extends ExtendableMessageNano<ZoneMember> {
    public long id;
    public int type;
    public int auth;
    public long groupid;
    public long corpid;

    /**
     * clear() sets every field to its default, so a new message starts at zero.
     */
    public ZoneMember() {
      clear();
    }

    public ZoneMember clear() {
      this.id = 0L;
      this.type = 0;
      this.auth = 0;
      this.groupid = 0L;
      this.corpid = 0L;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A zero value is not written. A parse leaves it at the 0 that clear() set, so the value
      // survives the round trip.
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      if (this.auth != 0) {
        output.writeInt32(3, this.auth);
      }
      if (this.groupid != 0L) {
        output.writeUInt64(4, this.groupid);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(5, this.corpid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // This sum must match the bytes writeTo writes, one field for one field. The size is used
      // when the message is nested inside another.
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      if (this.auth != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.auth);
      }
      if (this.groupid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.groupid);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.corpid);
      }
      return size;
    }

    @Override
    public ZoneMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number times 8 plus the wire type. For example, 8 is field 1 as a
        // varint and 40 is field 5 as a varint.
        switch (tag) {
        // Tag 0 means the input has ended.
        case 0:
          return this;
        case 8:
          this.id = input.readUInt64();
          break;
        case 16:
          this.type = input.readInt32();
          break;
        case 24:
          this.auth = input.readInt32();
          break;
        case 32:
          this.groupid = input.readUInt64();
          break;
        case 40:
          this.corpid = input.readUInt64();
          break;
        default:
          // An unknown field is kept in unknownFieldData, and super.writeTo writes it back. When
          // storeUnknownField returns false, parsing stops here.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ZoneMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ZoneMember(), data);
    }
  }

  /** The members of a space, as one message. */
  public static final class ZoneMemberArray extends ExtendableMessageNano<ZoneMemberArray> {
    public ZoneMember[] members;

    public ZoneMemberArray() {
      clear();
    }

    public ZoneMemberArray clear() {
      // Starts as an empty array rather than null.
      this.members = new ZoneMember[0];
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null members are skipped when writing, and computeSerializedSize skips them in the same
      // way.
      if (this.members != null) {
        for (ZoneMember member : this.members) {
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.members != null) {
        for (ZoneMember member : this.members) {
          if (member != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
        }
      }
      return size;
    }

    @Override
    public ZoneMemberArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with the length-delimited wire type: one nested member.
        case 10: {
          // Counts how many tag-10 fields follow in a row, starting with the one just read, and
          // leaves the input where it was.
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New members are appended after any members already present, because merging adds to
          // the list.
          int i = this.members == null ? 0 : this.members.length;
          ZoneMember[] newArray = new ZoneMember[i + count];
          if (i != 0) {
            System.arraycopy(this.members, 0, newArray, 0, i);
          }
          // Every member but the last is read and followed by readTag, which consumes the next tag
          // 10 of the run. With three members in a row, two pass through this loop and the third
          // is read below. The tag after the run is then left for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ZoneMember();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ZoneMember();
          input.readMessage(newArray[i]);
          this.members = newArray;
          break;
        }
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ZoneMemberArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ZoneMemberArray(), data);
    }
  }
}
