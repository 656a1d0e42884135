/*
 * Defines the protobuf-nano messages for the enterprise disk's spaces, members, files,
 * permissions, share settings and chat cards, and how each is turned to and from bytes. Every
 * message class follows one pattern: the constructor calls clear() to set defaults, writeTo emits
 * only non-default fields in field-number order, computeSerializedSize adds up the same fields
 * under the same conditions, and mergeFrom reads tags until the input ends and dispatches on each
 * wire tag. A static parseFrom builds a fresh message and merges the bytes into it. Messages nest,
 * so parsing and writing recurse: a space holds a MemberList of MemberInfo, share requests and
 * responses carry a ShareAuthInfo holding ShareAuthMembers of ShareAuthItem, and FileForwardInfo
 * wraps a QyDiskFileInfo and a LinkInfo.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Messages of the enterprise disk (spaces, files, members, permissions, sharing and corp settings)
 * that QyDiskService exchanges with the native core as bytes. The field numbers are this file's own.
 */
public interface QyDiskProto {

  /** One member of a space: id, member type and role. */
  public static final class MemberInfo extends ExtendableMessageNano<MemberInfo> {
    /**
     * Written as an unsigned 64-bit varint; a negative long still round-trips, but it costs the
     * full ten value bytes on the wire.
     */
    public long id;
    /**
     * Both type and role are int32 varints with 0 meaning unset; a negative value is sign-extended
     * on the wire and also takes ten bytes.
     */
    public int type;
    public int role;

    public MemberInfo() {
      // Starting from clear() makes a freshly built message identical to one parsed from zero
      // bytes.
      clear();
    }

    public MemberInfo clear() {
      this.id = 0L;
      this.type = 0;
      this.role = 0;
      // Dropping unknownFieldData discards fields kept from an earlier parse, so a cleared message
      // writes only what is set on it afterwards.
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the next size query recomputes it instead of
      // returning a size from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Fields go out in ascending field-number order; parsers accept any order, but a fixed order
     * keeps the bytes the same for equal messages.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the proto default, so a zero id is left off the wire and a reader gets 0 back
      // either way.
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      if (this.role != 0) {
        output.writeInt32(3, this.role);
      }
      // Appends the unknown fields kept by mergeFrom, so fields this class does not name survive a
      // parse-and-write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the unknown-field bytes the superclass counts; each branch below must mirror a
      // branch of writeTo, because this total becomes the length prefix a parent writes before the
      // member. For id 5, type 1 and role 0: one tag byte and one value byte for field 1, the same
      // for field 2, nothing for role, four bytes in all.
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      if (this.role != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.role);
      }
      return size;
    }

    /**
     * Merges into the current values rather than resetting them, so a reused instance must be
     * cleared first or it keeps fields the new bytes do not mention.
     */
    @Override
    public MemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag returns 0 at the end of the buffer, or at the end of the enclosing record when
        // this message is nested, which ends the loop at case 0.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // A wire tag is the field number shifted left three bits plus the wire type: 8 is field 1
        // as a varint, 16 is field 2 and 24 is field 3.
        case 8:
          this.id = input.readUInt64();
          break;
        case 16:
          this.type = input.readInt32();
          break;
        case 24:
          this.role = input.readInt32();
          break;
        default:
          // Unrecognised tags are kept as unknown fields; when storeUnknownField reports false,
          // parsing stops and returns what was read so far.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; an empty array yields a
     * message with every field at its default.
     */
    public static MemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberInfo(), data);
    }
  }

  /** The members of a space. */
  public static final class MemberList extends ExtendableMessageNano<MemberList> {
    /**
     * Never null after clear(), so readers can loop over it directly; writeTo and
     * computeSerializedSize still tolerate null and skip null entries.
     */
    public MemberInfo[] members;

    public MemberList() {
      clear();
    }

    public MemberList clear() {
      this.members = new MemberInfo[0];
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each entry becomes its own length-delimited field-1 record; null entries are skipped, so
      // they are gone after a round trip.
      if (this.members != null) {
        for (MemberInfo item : this.members) {
          if (item != null) {
            output.writeMessage(1, item);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.members != null) {
        for (MemberInfo item : this.members) {
          if (item != null) {
            // computeMessageSize counts the tag byte, the length varint and the nested member's
            // own size; a four-byte member therefore adds six bytes here.
            size += CodedOutputByteBufferNano.computeMessageSize(1, item);
          }
        }
      }
      return size;
    }

    /**
     * When MemberList is field 4 of QyDiskSpaceInfo, this runs inside that record's length limit,
     * so the tag-0 exit fires at the end of the record rather than the whole buffer.
     */
    @Override
    public MemberList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many field-1
        // records follow back to back without consuming them, so the array is grown once per run
        // instead of once per member.
        case 10: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Merging appends: members already present are kept and the new ones go after them. With
          // two existing members and a run of three records, a has length five and reading starts
          // at index 2.
          int i = this.members == null ? 0 : this.members.length;
          MemberInfo[] a = new MemberInfo[i + count];
          if (i != 0) {
            System.arraycopy(this.members, 0, a, 0, i);
          }
          // Each element but the last is followed by reading the next tag, which the count already
          // showed to be another field-1 tag, so it can be discarded.
          for (; i < a.length - 1; i++) {
            a[i] = new MemberInfo();
            input.readMessage(a[i]);
            input.readTag();
          }
          // The last element is read without consuming a tag, so the outer loop's readTag sees
          // whatever comes after the run.
          a[i] = new MemberInfo();
          input.readMessage(a[i]);
          this.members = a;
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

    public static MemberList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberList(), data);
    }
  }

  /** One space of the enterprise disk. */
  public static final class QyDiskSpaceInfo extends ExtendableMessageNano<QyDiskSpaceInfo> {
    /**
     * Raw bytes, not text; QyDiskObject.str and bytes are the document's UTF-8 converters for such
     * fields, mapping null to an empty string or empty array.
     */
    public byte[] spaceId;
    public byte[] name;
    /**
     * QyDiskObject.isCompanySpace and isDepartmentSpace compare this with TYPE_COMPANY (2) and
     * TYPE_DEPARTMENT (1); 0 means unset and is never written.
     */
    public int type;
    /**
     * Null until a field-4 record is read; QyDiskObject.getMembers passes it on even when null, so
     * a space may arrive with no member list at all.
     */
    public MemberList memberList;
    /**
     * Carried as its own field; nothing in this class keeps it equal to the length of
     * memberList.members.
     */
    public int count;
    /** Whether the user pinned the space to the top of the list. */
    public boolean isTop;
    /** The members with their new rights, for a change of the members' rights. */
    public WwCloudDisk.ZoneMemberArray updateRequest;

    public QyDiskSpaceInfo() {
      clear();
    }

    public QyDiskSpaceInfo clear() {
      // Empty arrays rather than null, so the Arrays.equals checks in writeTo treat an unset id or
      // name as absent.
      this.spaceId = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.type = 0;
      this.memberList = null;
      this.count = 0;
      this.isTop = false;
      this.updateRequest = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays.equals compares contents, so any zero-length array counts as unset and is omitted,
      // not only the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.spaceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.spaceId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      if (this.memberList != null) {
        output.writeMessage(4, this.memberList);
      }
      if (this.count != 0) {
        output.writeInt32(5, this.count);
      }
      // Only true is written, at one tag byte plus one value byte; false is the default a reader
      // falls back to when the field is missing.
      if (this.isTop) {
        output.writeBool(6, this.isTop);
      }
      // A null request leaves field 7 off the wire entirely; a non-null one is written even if all
      // its own fields are default.
      if (this.updateRequest != null) {
        output.writeMessage(7, this.updateRequest);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must list the same fields under the same conditions as writeTo; the order may differ since
      // only the total matters.
      if (!Arrays.equals(this.spaceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.spaceId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      if (this.memberList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.memberList);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
      }
      if (this.isTop) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.isTop);
      }
      if (this.updateRequest != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.updateRequest);
      }
      return size;
    }

    @Override
    public QyDiskSpaceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          // readBytes yields a new array that replaces any earlier value, so if a field appears
          // twice the later record wins.
          this.spaceId = input.readBytes();
          break;
        case 18:
          this.name = input.readBytes();
          break;
        case 24:
          this.type = input.readInt32();
          break;
        // Tag 34 is field 4, length-delimited. When memberList already exists, the record is
        // merged into it, so two field-4 records concatenate their members instead of the second
        // replacing the first.
        case 34:
          if (this.memberList == null) {
            this.memberList = new MemberList();
          }
          input.readMessage(this.memberList);
          break;
        case 40:
          this.count = input.readInt32();
          break;
        // Tag 48 is field 6 as a varint; readBool treats any nonzero value as true.
        case 48:
          this.isTop = input.readBool();
          break;
        // Tag 58 is field 7, length-delimited, read into a WwCloudDisk.ZoneMemberArray created on
        // first sight and merged into afterwards.
        case 58:
          if (this.updateRequest == null) {
            this.updateRequest = new WwCloudDisk.ZoneMemberArray();
          }
          input.readMessage(this.updateRequest);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static QyDiskSpaceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QyDiskSpaceInfo(), data);
    }
  }

  /** A file or folder of a space. */
  public static final class QyDiskFileInfo extends ExtendableMessageNano<QyDiskFileInfo> {
    public byte[] fileId;
    public byte[] spaceId;
    public byte[] fatherId;
    public byte[] name;
    /**
     * itemType and fileType are int32 codes with 0 meaning unset; their other values are not
     * defined in this file.
     */
    public int itemType;
    public int fileType;
    /**
     * Field 7 as an unsigned varint: a 1 MiB file (1048576 bytes) needs 21 bits, so three value
     * bytes plus one tag byte.
     */
    public long size;
    public byte[] md5;
    public byte[] mediaId;
    /** Bits: 1 locked, 2 unavailable (deleted at the source), 4 restricted (no access). */
    public int state;
    /** The space whose permissions apply (a file in the trash keeps its old space). */
    public byte[] authSpaceId;
    /**
     * Zero means no creator is recorded and is omitted on write.
     */
    public long creatorVid;
    public byte[] url;

    public QyDiskFileInfo() {
      clear();
    }

    public QyDiskFileInfo clear() {
      // Every byte field starts as EMPTY_BYTES so writeTo can skip it with a content check instead
      // of a null check.
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.spaceId = WireFormatNano.EMPTY_BYTES;
      this.fatherId = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.itemType = 0;
      this.fileType = 0;
      this.size = 0L;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      this.mediaId = WireFormatNano.EMPTY_BYTES;
      this.state = 0;
      this.authSpaceId = WireFormatNano.EMPTY_BYTES;
      this.creatorVid = 0L;
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileId);
      }
      if (!Arrays.equals(this.spaceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.spaceId);
      }
      if (!Arrays.equals(this.fatherId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.fatherId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.name);
      }
      if (this.itemType != 0) {
        output.writeInt32(5, this.itemType);
      }
      if (this.fileType != 0) {
        output.writeInt32(6, this.fileType);
      }
      if (this.size != 0L) {
        output.writeUInt64(7, this.size);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.md5);
      }
      if (!Arrays.equals(this.mediaId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.mediaId);
      }
      // state travels as one whole int, so callers test bits on it; locked together with
      // restricted (1 | 4 = 5) goes out as the single varint 5.
      if (this.state != 0) {
        output.writeInt32(10, this.state);
      }
      if (!Arrays.equals(this.authSpaceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.authSpaceId);
      }
      if (this.creatorVid != 0L) {
        output.writeUInt64(12, this.creatorVid);
      }
      // Field 13 is the highest here; its tag 106 still fits in one byte, since field numbers up
      // to 15 need only one tag byte.
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Thirteen fields, each counted only under the condition writeTo uses to write it; a file
      // with only a name set costs its name length plus two bytes for a short name.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
      }
      if (!Arrays.equals(this.spaceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.spaceId);
      }
      if (!Arrays.equals(this.fatherId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.fatherId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
      }
      if (this.itemType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.itemType);
      }
      if (this.fileType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.fileType);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(7, this.size);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.md5);
      }
      if (!Arrays.equals(this.mediaId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.mediaId);
      }
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.state);
      }
      if (!Arrays.equals(this.authSpaceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.authSpaceId);
      }
      if (this.creatorVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(12, this.creatorVid);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.url);
      }
      return size;
    }

    @Override
    public QyDiskFileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Each case is field number times eight plus the wire type: varint fields end in 0 (40,
        // 48, 56, 80, 96) and byte fields in 2 (10, 18, 26, 34, 66, 74, 90, 106).
        switch (tag) {
        case 0:
          return this;
        case 10:
          this.fileId = input.readBytes();
          break;
        case 18:
          this.spaceId = input.readBytes();
          break;
        case 26:
          this.fatherId = input.readBytes();
          break;
        case 34:
          this.name = input.readBytes();
          break;
        case 40:
          this.itemType = input.readInt32();
          break;
        case 48:
          this.fileType = input.readInt32();
          break;
        case 56:
          this.size = input.readUInt64();
          break;
        case 66:
          this.md5 = input.readBytes();
          break;
        case 74:
          this.mediaId = input.readBytes();
          break;
        // Tag 80 is field 10; readInt32 reads the varint and keeps its low 32 bits, so every state
        // bit written by writeTo comes back.
        case 80:
          this.state = input.readInt32();
          break;
        case 90:
          this.authSpaceId = input.readBytes();
          break;
        case 96:
          this.creatorVid = input.readUInt64();
          break;
        case 106:
          this.url = input.readBytes();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; unknown fields in the input
     * are kept and written back by writeTo.
     */
    public static QyDiskFileInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QyDiskFileInfo(), data);
    }
  }

  /** Who granted access to a file, as shown on the permission page. */
  public static final class AuthedInfo extends ExtendableMessageNano<AuthedInfo> {
    /**
     * An icon address and two lines of text, all held as bytes for the caller to decode.
     */
    public byte[] iconUrl;
    public byte[] primaryText;
    public byte[] secondaryText;

    public AuthedInfo() {
      clear();
    }

    public AuthedInfo clear() {
      this.iconUrl = WireFormatNano.EMPTY_BYTES;
      this.primaryText = WireFormatNano.EMPTY_BYTES;
      this.secondaryText = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each text is written only when non-empty, so an AuthedInfo with nothing set serialises to
      // zero bytes plus any unknown fields.
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.iconUrl);
      }
      if (!Arrays.equals(this.primaryText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.primaryText);
      }
      if (!Arrays.equals(this.secondaryText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.secondaryText);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.iconUrl);
      }
      if (!Arrays.equals(this.primaryText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.primaryText);
      }
      if (!Arrays.equals(this.secondaryText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.secondaryText);
      }
      return size;
    }

    @Override
    public AuthedInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          this.iconUrl = input.readBytes();
          break;
        case 18:
          this.primaryText = input.readBytes();
          break;
        case 26:
          this.secondaryText = input.readBytes();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * An empty byte array parses to an AuthedInfo whose three texts are all empty arrays, never
     * null.
     */
    public static AuthedInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AuthedInfo(), data);
    }
  }

  /** The access request card: texts, icon and the reason given. */
  public static final class ApplyInfo extends ExtendableMessageNano<ApplyInfo> {
    public byte[] iconUrl;
    public byte[] title;
    public byte[] description;
    public byte[] applyReason;
    public byte[] btnText;

    public ApplyInfo() {
      clear();
    }

    public ApplyInfo clear() {
      this.iconUrl = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.applyReason = WireFormatNano.EMPTY_BYTES;
      this.btnText = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Five optional byte fields numbered 1 to 5 in declaration order, each omitted when empty.
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.iconUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.description);
      }
      if (!Arrays.equals(this.applyReason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.applyReason);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.btnText);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.iconUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.description);
      }
      if (!Arrays.equals(this.applyReason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.applyReason);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnText);
      }
      return size;
    }

    @Override
    public ApplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          this.iconUrl = input.readBytes();
          break;
        case 18:
          this.title = input.readBytes();
          break;
        case 26:
          this.description = input.readBytes();
          break;
        case 34:
          // Tag 34 is field 4, applyReason; like the other texts it replaces any earlier value.
          this.applyReason = input.readBytes();
          break;
        case 42:
          this.btnText = input.readBytes();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ApplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplyInfo(), data);
    }
  }

  /** The user's access to a file and the state of an access request. */
  public static final class PermissionInfo extends ExtendableMessageNano<PermissionInfo> {
    /**
     * An int32 code with 0 as unset; the two sub-messages below are null unless their fields
     * appear in the parsed bytes.
     */
    public int state;
    /**
     * Null until a field-2 record arrives, so callers must check before reading its texts.
     */
    public AuthedInfo authedInfo;
    public ApplyInfo applyInfo;

    public PermissionInfo() {
      clear();
    }

    public PermissionInfo clear() {
      this.state = 0;
      this.authedInfo = null;
      this.applyInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.state != 0) {
        output.writeInt32(1, this.state);
      }
      // Nested messages are written whenever non-null, even with all fields default, so an empty
      // AuthedInfo still costs two bytes: the tag and a zero length.
      if (this.authedInfo != null) {
        output.writeMessage(2, this.authedInfo);
      }
      if (this.applyInfo != null) {
        output.writeMessage(3, this.applyInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
      }
      if (this.authedInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.authedInfo);
      }
      if (this.applyInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.applyInfo);
      }
      return size;
    }

    @Override
    public PermissionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.state = input.readInt32();
          break;
        case 18:
          // A second field-2 record merges into the existing AuthedInfo, so its non-empty texts
          // overwrite earlier ones field by field while absent ones keep their old values.
          if (this.authedInfo == null) {
            this.authedInfo = new AuthedInfo();
          }
          input.readMessage(this.authedInfo);
          break;
        case 26:
          // The same create-then-merge step for field 3, the request card.
          if (this.applyInfo == null) {
            this.applyInfo = new ApplyInfo();
          }
          input.readMessage(this.applyInfo);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static PermissionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PermissionInfo(), data);
    }
  }

  /** The corp's enterprise-disk settings. */
  public static final class QyDiskSettingResp extends ExtendableMessageNano<QyDiskSettingResp> {
    /**
     * int32 flags rather than bools; any nonzero value is kept as read and written back unchanged,
     * and 0 is never written.
     */
    public int allowCreateSpace;
    public int placeholderFlag;

    public QyDiskSettingResp() {
      clear();
    }

    public QyDiskSettingResp clear() {
      this.allowCreateSpace = 0;
      this.placeholderFlag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.allowCreateSpace != 0) {
        output.writeInt32(1, this.allowCreateSpace);
      }
      if (this.placeholderFlag != 0) {
        output.writeInt32(2, this.placeholderFlag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.allowCreateSpace != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.allowCreateSpace);
      }
      if (this.placeholderFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.placeholderFlag);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints; anything else goes to the unknown-field store.
     */
    @Override
    public QyDiskSettingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.allowCreateSpace = input.readInt32();
          break;
        case 16:
          this.placeholderFlag = input.readInt32();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static QyDiskSettingResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QyDiskSettingResp(), data);
    }
  }

  /** Whether files and docs may be shared outside the corp. */
  public static final class CorpSetting extends ExtendableMessageNano<CorpSetting> {
    /**
     * Both default to false and false is never written, so a reader cannot tell a false value from
     * one that was not sent.
     */
    public boolean fileCanShareToOut;
    public boolean docCanShareToOut;

    public CorpSetting() {
      clear();
    }

    public CorpSetting clear() {
      this.fileCanShareToOut = false;
      this.docCanShareToOut = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.fileCanShareToOut) {
        output.writeBool(1, this.fileCanShareToOut);
      }
      if (this.docCanShareToOut) {
        output.writeBool(2, this.docCanShareToOut);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fileCanShareToOut) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.fileCanShareToOut);
      }
      if (this.docCanShareToOut) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.docCanShareToOut);
      }
      return size;
    }

    @Override
    public CorpSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          // Tag 8 is field 1; readBool turns any nonzero varint into true.
          this.fileCanShareToOut = input.readBool();
          break;
        case 16:
          this.docCanShareToOut = input.readBool();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static CorpSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpSetting(), data);
    }
  }

  /** A member, department or group with its permission on a doc. */
  public static final class ShareAuthItem extends ExtendableMessageNano<ShareAuthItem> {
    /**
     * The id of the recipient; whether it names a user, department or group is decided by which
     * ShareAuthMembers array holds the item, not by the item itself.
     */
    public long id;
    /**
     * An int32 permission code, omitted at 0; its values are not defined in this file.
     */
    public int permission;
    /** Who gave the member this permission. */
    public long fromVid;

    public ShareAuthItem() {
      clear();
    }

    public ShareAuthItem clear() {
      this.id = 0L;
      this.permission = 0;
      this.fromVid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Same layout as MemberInfo: two uint64 ids around an int32, each omitted when zero.
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.permission != 0) {
        output.writeInt32(2, this.permission);
      }
      if (this.fromVid != 0L) {
        output.writeUInt64(3, this.fromVid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.permission != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.permission);
      }
      if (this.fromVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.fromVid);
      }
      return size;
    }

    @Override
    public ShareAuthItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.id = input.readUInt64();
          break;
        case 16:
          this.permission = input.readInt32();
          break;
        case 24:
          this.fromVid = input.readUInt64();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ShareAuthItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareAuthItem(), data);
    }
  }

  /** Who a doc is shared with. */
  public static final class ShareAuthMembers extends ExtendableMessageNano<ShareAuthMembers> {
    /**
     * Five repeated fields, one per kind of recipient, numbered 1 to 5 in declaration order.
     */
    public ShareAuthItem[] selectedUsers;
    public ShareAuthItem[] selectedDeps;
    public ShareAuthItem[] selectedGroupConv;
    public ShareAuthItem[] wxUsers;
    public ShareAuthItem[] externalUsers;

    public ShareAuthMembers() {
      clear();
    }

    public ShareAuthMembers clear() {
      // All five start as empty arrays, never null, so the first merge of each field appends to a
      // zero-length array.
      this.selectedUsers = new ShareAuthItem[0];
      this.selectedDeps = new ShareAuthItem[0];
      this.selectedGroupConv = new ShareAuthItem[0];
      this.wxUsers = new ShareAuthItem[0];
      this.externalUsers = new ShareAuthItem[0];
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays are written in field order and each keeps its own order; null entries are dropped,
      // as in MemberList.
      if (this.selectedUsers != null) {
        for (ShareAuthItem item : this.selectedUsers) {
          if (item != null) {
            output.writeMessage(1, item);
          }
        }
      }
      if (this.selectedDeps != null) {
        for (ShareAuthItem item : this.selectedDeps) {
          if (item != null) {
            output.writeMessage(2, item);
          }
        }
      }
      if (this.selectedGroupConv != null) {
        for (ShareAuthItem item : this.selectedGroupConv) {
          if (item != null) {
            output.writeMessage(3, item);
          }
        }
      }
      if (this.wxUsers != null) {
        for (ShareAuthItem item : this.wxUsers) {
          if (item != null) {
            output.writeMessage(4, item);
          }
        }
      }
      if (this.externalUsers != null) {
        for (ShareAuthItem item : this.externalUsers) {
          if (item != null) {
            output.writeMessage(5, item);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Every non-null item adds its tag byte, its length varint and its own size; a ShareAuthItem
      // with only id 5 set adds four bytes.
      if (this.selectedUsers != null) {
        for (ShareAuthItem item : this.selectedUsers) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, item);
          }
        }
      }
      if (this.selectedDeps != null) {
        for (ShareAuthItem item : this.selectedDeps) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, item);
          }
        }
      }
      if (this.selectedGroupConv != null) {
        for (ShareAuthItem item : this.selectedGroupConv) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, item);
          }
        }
      }
      if (this.wxUsers != null) {
        for (ShareAuthItem item : this.wxUsers) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, item);
          }
        }
      }
      if (this.externalUsers != null) {
        for (ShareAuthItem item : this.externalUsers) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, item);
          }
        }
      }
      return size;
    }

    @Override
    public ShareAuthMembers mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1, length-delimited, read with the same batched append as MemberList:
        // count the run, grow the array once, read each record.
        case 10: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.selectedUsers == null ? 0 : this.selectedUsers.length;
          ShareAuthItem[] a = new ShareAuthItem[i + count];
          if (i != 0) {
            System.arraycopy(this.selectedUsers, 0, a, 0, i);
          }
          // Reading the tag after every element but the last consumes the next tag of this same
          // field, which the count guaranteed is there.
          for (; i < a.length - 1; i++) {
            a[i] = new ShareAuthItem();
            input.readMessage(a[i]);
            input.readTag();
          }
          a[i] = new ShareAuthItem();
          input.readMessage(a[i]);
          this.selectedUsers = a;
          break;
        }
        // Tag 18, field 2: same batched append, into selectedDeps; records of one field
        // interleaved with another still all land in their own array, in arrival order.
        case 18: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.selectedDeps == null ? 0 : this.selectedDeps.length;
          ShareAuthItem[] a = new ShareAuthItem[i + count];
          if (i != 0) {
            System.arraycopy(this.selectedDeps, 0, a, 0, i);
          }
          for (; i < a.length - 1; i++) {
            a[i] = new ShareAuthItem();
            input.readMessage(a[i]);
            input.readTag();
          }
          a[i] = new ShareAuthItem();
          input.readMessage(a[i]);
          this.selectedDeps = a;
          break;
        }
        // Tag 26, field 3: same batched append, into selectedGroupConv.
        case 26: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.selectedGroupConv == null ? 0 : this.selectedGroupConv.length;
          ShareAuthItem[] a = new ShareAuthItem[i + count];
          if (i != 0) {
            System.arraycopy(this.selectedGroupConv, 0, a, 0, i);
          }
          for (; i < a.length - 1; i++) {
            a[i] = new ShareAuthItem();
            input.readMessage(a[i]);
            input.readTag();
          }
          a[i] = new ShareAuthItem();
          input.readMessage(a[i]);
          this.selectedGroupConv = a;
          break;
        }
        // Tag 34, field 4: same batched append, into wxUsers.
        case 34: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.wxUsers == null ? 0 : this.wxUsers.length;
          ShareAuthItem[] a = new ShareAuthItem[i + count];
          if (i != 0) {
            System.arraycopy(this.wxUsers, 0, a, 0, i);
          }
          for (; i < a.length - 1; i++) {
            a[i] = new ShareAuthItem();
            input.readMessage(a[i]);
            input.readTag();
          }
          a[i] = new ShareAuthItem();
          input.readMessage(a[i]);
          this.wxUsers = a;
          break;
        }
        // Tag 42, field 5: same batched append, into externalUsers.
        case 42: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.externalUsers == null ? 0 : this.externalUsers.length;
          ShareAuthItem[] a = new ShareAuthItem[i + count];
          if (i != 0) {
            System.arraycopy(this.externalUsers, 0, a, 0, i);
          }
          for (; i < a.length - 1; i++) {
            a[i] = new ShareAuthItem();
            input.readMessage(a[i]);
            input.readTag();
          }
          a[i] = new ShareAuthItem();
          input.readMessage(a[i]);
          this.externalUsers = a;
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

    public static ShareAuthMembers parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareAuthMembers(), data);
    }
  }

  /** The share settings of a doc. */
  public static final class ShareAuthInfo extends ExtendableMessageNano<ShareAuthInfo> {
    /**
     * The creator's vid as uint64; 0 is treated as unset and omitted.
     */
    public long createrVid;
    /**
     * int32 permission codes for inside and outside the corp, each omitted at 0; their values are
     * not defined here.
     */
    public int inEnterprisePermission;
    public int outEnterprisePermission;
    public boolean allowInEnterprise;
    public boolean allowOutEnterprise;
    public boolean allowOutEnterpriseAdmin;
    /**
     * A day count as int32; 0 is omitted, so a reader sees 0 both for a field not sent and for
     * zero days.
     */
    public int allowOutEnterpriseExpireDay;
    public boolean showWaterMark;
    /**
     * Kept separate from showWaterMark at field 9; nothing in this class ties the two together.
     */
    public boolean waterMaskEnable;
    public boolean readOnly;
    public boolean outEnterpriseInBlankList;
    public byte[] spaceName;
    /**
     * Null unless field 13 is present; when set, it carries the five recipient arrays.
     */
    public ShareAuthMembers members;

    public ShareAuthInfo() {
      clear();
    }

    public ShareAuthInfo clear() {
      this.createrVid = 0L;
      this.inEnterprisePermission = 0;
      this.outEnterprisePermission = 0;
      this.allowInEnterprise = false;
      this.allowOutEnterprise = false;
      this.allowOutEnterpriseAdmin = false;
      this.allowOutEnterpriseExpireDay = 0;
      this.showWaterMark = false;
      this.waterMaskEnable = false;
      this.readOnly = false;
      this.outEnterpriseInBlankList = false;
      this.spaceName = WireFormatNano.EMPTY_BYTES;
      this.members = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Thirteen fields written in number order; the seven booleans are written only when true, at
      // two bytes each.
      if (this.createrVid != 0L) {
        output.writeUInt64(1, this.createrVid);
      }
      if (this.inEnterprisePermission != 0) {
        output.writeInt32(2, this.inEnterprisePermission);
      }
      if (this.outEnterprisePermission != 0) {
        output.writeInt32(3, this.outEnterprisePermission);
      }
      if (this.allowInEnterprise) {
        output.writeBool(4, this.allowInEnterprise);
      }
      if (this.allowOutEnterprise) {
        output.writeBool(5, this.allowOutEnterprise);
      }
      if (this.allowOutEnterpriseAdmin) {
        output.writeBool(6, this.allowOutEnterpriseAdmin);
      }
      if (this.allowOutEnterpriseExpireDay != 0) {
        output.writeInt32(7, this.allowOutEnterpriseExpireDay);
      }
      if (this.showWaterMark) {
        output.writeBool(8, this.showWaterMark);
      }
      if (this.waterMaskEnable) {
        output.writeBool(9, this.waterMaskEnable);
      }
      if (this.readOnly) {
        output.writeBool(10, this.readOnly);
      }
      if (this.outEnterpriseInBlankList) {
        output.writeBool(11, this.outEnterpriseInBlankList);
      }
      if (!Arrays.equals(this.spaceName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.spaceName);
      }
      if (this.members != null) {
        output.writeMessage(13, this.members);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For readOnly true and allowOutEnterpriseExpireDay 7 with everything else default, fields 7
      // and 10 each cost a tag byte and a value byte, four bytes in all.
      int size = super.computeSerializedSize();
      if (this.createrVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.createrVid);
      }
      if (this.inEnterprisePermission != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.inEnterprisePermission);
      }
      if (this.outEnterprisePermission != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.outEnterprisePermission);
      }
      if (this.allowInEnterprise) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.allowInEnterprise);
      }
      if (this.allowOutEnterprise) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.allowOutEnterprise);
      }
      if (this.allowOutEnterpriseAdmin) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.allowOutEnterpriseAdmin);
      }
      if (this.allowOutEnterpriseExpireDay != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.allowOutEnterpriseExpireDay);
      }
      if (this.showWaterMark) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.showWaterMark);
      }
      if (this.waterMaskEnable) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.waterMaskEnable);
      }
      if (this.readOnly) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.readOnly);
      }
      if (this.outEnterpriseInBlankList) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, this.outEnterpriseInBlankList);
      }
      if (!Arrays.equals(this.spaceName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.spaceName);
      }
      if (this.members != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, this.members);
      }
      return size;
    }

    @Override
    public ShareAuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // The varint fields use tags 8 through 88, field n times eight; 98 and 106 are the two
        // length-delimited fields, spaceName and members.
        case 8:
          this.createrVid = input.readUInt64();
          break;
        case 16:
          this.inEnterprisePermission = input.readInt32();
          break;
        case 24:
          this.outEnterprisePermission = input.readInt32();
          break;
        case 32:
          this.allowInEnterprise = input.readBool();
          break;
        case 40:
          this.allowOutEnterprise = input.readBool();
          break;
        case 48:
          this.allowOutEnterpriseAdmin = input.readBool();
          break;
        case 56:
          this.allowOutEnterpriseExpireDay = input.readInt32();
          break;
        case 64:
          this.showWaterMark = input.readBool();
          break;
        case 72:
          this.waterMaskEnable = input.readBool();
          break;
        case 80:
          this.readOnly = input.readBool();
          break;
        case 88:
          this.outEnterpriseInBlankList = input.readBool();
          break;
        case 98:
          this.spaceName = input.readBytes();
          break;
        // Tag 106 is field 13; an existing members object is merged into, so repeated records
        // append to its arrays.
        case 106:
          if (this.members == null) {
            this.members = new ShareAuthMembers();
          }
          input.readMessage(this.members);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ShareAuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareAuthInfo(), data);
    }
  }

  /** Reads (type 2) or writes (type 3) the share settings of a doc. */
  public static final class ShareAuthMgrReq extends ExtendableMessageNano<ShareAuthMgrReq> {
    public int type;
    /**
     * corpId and vid are uint64 and omitted at 0, so a request built without them carries no corp
     * or user at all.
     */
    public long corpId;
    public long vid;
    /**
     * Raw bytes; an empty array leaves field 4 out of the request.
     */
    public byte[] docId;
    /**
     * Null leaves field 5 off the wire entirely; when set, the nested settings are written whole.
     */
    public ShareAuthInfo shareAuthInfo;

    public ShareAuthMgrReq() {
      clear();
    }

    public ShareAuthMgrReq clear() {
      this.type = 0;
      this.corpId = 0L;
      this.vid = 0L;
      this.docId = WireFormatNano.EMPTY_BYTES;
      this.shareAuthInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.corpId != 0L) {
        output.writeUInt64(2, this.corpId);
      }
      if (this.vid != 0L) {
        output.writeUInt64(3, this.vid);
      }
      if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.docId);
      }
      if (this.shareAuthInfo != null) {
        output.writeMessage(5, this.shareAuthInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.vid);
      }
      if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.docId);
      }
      if (this.shareAuthInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.shareAuthInfo);
      }
      return size;
    }

    @Override
    public ShareAuthMgrReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.type = input.readInt32();
          break;
        case 16:
          this.corpId = input.readUInt64();
          break;
        case 24:
          this.vid = input.readUInt64();
          break;
        case 34:
          this.docId = input.readBytes();
          break;
        // Tag 42 is field 5; the nested settings merge into shareAuthInfo if one is already set,
        // otherwise a new one is created first.
        case 42:
          if (this.shareAuthInfo == null) {
            this.shareAuthInfo = new ShareAuthInfo();
          }
          input.readMessage(this.shareAuthInfo);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ShareAuthMgrReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareAuthMgrReq(), data);
    }
  }

  /** The share settings of a doc after a read or write. */
  public static final class ShareAuthMgrRsp extends ExtendableMessageNano<ShareAuthMgrRsp> {
    /**
     * Either part may be null: each is only created when its field appears in the parsed bytes.
     */
    public ShareAuthInfo shareAuthInfo;
    /**
     * The same PermissionInfo type used elsewhere in this file, carried here as field 2.
     */
    public PermissionInfo getDocPermissionRsp;

    public ShareAuthMgrRsp() {
      clear();
    }

    public ShareAuthMgrRsp clear() {
      this.shareAuthInfo = null;
      this.getDocPermissionRsp = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.shareAuthInfo != null) {
        output.writeMessage(1, this.shareAuthInfo);
      }
      if (this.getDocPermissionRsp != null) {
        output.writeMessage(2, this.getDocPermissionRsp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.shareAuthInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.shareAuthInfo);
      }
      if (this.getDocPermissionRsp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.getDocPermissionRsp);
      }
      return size;
    }

    @Override
    public ShareAuthMgrRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          if (this.shareAuthInfo == null) {
            this.shareAuthInfo = new ShareAuthInfo();
          }
          input.readMessage(this.shareAuthInfo);
          break;
        case 18:
          if (this.getDocPermissionRsp == null) {
            this.getDocPermissionRsp = new PermissionInfo();
          }
          input.readMessage(this.getDocPermissionRsp);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static ShareAuthMgrRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareAuthMgrRsp(), data);
    }
  }

  /** A disk file sent in a message. */
  public static final class QyDiskInfo extends ExtendableMessageNano<QyDiskInfo> {
    /**
     * Three lines of text and an icon address as raw bytes, fields 1 to 4, each omitted when
     * empty.
     */
    public byte[] row1Text;
    public byte[] row2Text;
    public byte[] row3Text;
    public byte[] iconUrl;
    /**
     * Unlike the byte fields, these two are Strings that writeString encodes as UTF-8; they must
     * never be null, because writeTo and computeSerializedSize call equals on them.
     */
    public String spaceId;
    public String destId;

    public QyDiskInfo() {
      clear();
    }

    public QyDiskInfo clear() {
      this.row1Text = WireFormatNano.EMPTY_BYTES;
      this.row2Text = WireFormatNano.EMPTY_BYTES;
      this.row3Text = WireFormatNano.EMPTY_BYTES;
      this.iconUrl = WireFormatNano.EMPTY_BYTES;
      // Empty strings rather than null keep the equals checks below from throwing.
      this.spaceId = "";
      this.destId = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.row3Text);
      }
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.iconUrl);
      }
      // An empty string counts as unset and is omitted, so a reader gets an empty string back.
      if (!this.spaceId.equals("")) {
        output.writeString(5, this.spaceId);
      }
      if (!this.destId.equals("")) {
        output.writeString(6, this.destId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.row3Text);
      }
      if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.iconUrl);
      }
      // computeStringSize counts the UTF-8 length, not the char count, so a non-ASCII id costs
      // more bytes than it has characters.
      if (!this.spaceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.spaceId);
      }
      if (!this.destId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.destId);
      }
      return size;
    }

    @Override
    public QyDiskInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          this.row1Text = input.readBytes();
          break;
        case 18:
          this.row2Text = input.readBytes();
          break;
        case 26:
          this.row3Text = input.readBytes();
          break;
        case 34:
          this.iconUrl = input.readBytes();
          break;
        // Tag 42 is field 5; readString decodes the length-delimited bytes as UTF-8 into a new
        // String.
        case 42:
          this.spaceId = input.readString();
          break;
        case 50:
          this.destId = input.readString();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static QyDiskInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QyDiskInfo(), data);
    }
  }

  /** The link card of a forwarded file. */
  public static final class LinkInfo extends ExtendableMessageNano<LinkInfo> {
    /**
     * The only field; an empty cover leaves LinkInfo serialised as zero bytes plus any unknown
     * fields.
     */
    public byte[] coverUrl;

    public LinkInfo() {
      clear();
    }

    public LinkInfo clear() {
      this.coverUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.coverUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.coverUrl);
      }
      return size;
    }

    @Override
    public LinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          this.coverUrl = input.readBytes();
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static LinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LinkInfo(), data);
    }
  }

  /** A disk file forwarded in a message. */
  public static final class FileForwardInfo extends ExtendableMessageNano<FileForwardInfo> {
    /**
     * Null unless a field-1 record was read; the whole QyDiskFileInfo travels nested inside the
     * forward, with all thirteen of its fields.
     */
    public QyDiskFileInfo fileInfo;
    public LinkInfo linkInfo;

    public FileForwardInfo() {
      clear();
    }

    public FileForwardInfo clear() {
      this.fileInfo = null;
      this.linkInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.fileInfo != null) {
        output.writeMessage(1, this.fileInfo);
      }
      if (this.linkInfo != null) {
        output.writeMessage(2, this.linkInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fileInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.fileInfo);
      }
      if (this.linkInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.linkInfo);
      }
      return size;
    }

    @Override
    public FileForwardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1; a repeated record merges into the same QyDiskFileInfo, each of its
        // fields taking the later value when present.
        case 10:
          if (this.fileInfo == null) {
            this.fileInfo = new QyDiskFileInfo();
          }
          input.readMessage(this.fileInfo);
          break;
        // Tag 18 is field 2, the link card, created on first sight and merged into afterwards.
        case 18:
          if (this.linkInfo == null) {
            this.linkInfo = new LinkInfo();
          }
          input.readMessage(this.linkInfo);
          break;
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }

    public static FileForwardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileForwardInfo(), data);
    }

    /**
     * Returns exactly what parseFrom returns, under a shorter name.
     */
    public static FileForwardInfo parse(byte[] data) throws InvalidProtocolBufferNanoException { return parseFrom(data); }
  }
}
