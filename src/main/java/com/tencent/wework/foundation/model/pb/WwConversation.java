/*
 * Serialises and parses a family of protobuf nano messages for conversations: a conversation
 * record with optional extras, its member list, per-file CDN data, document drafts and class-room
 * details. Every class follows the same cycle. The constructor calls clear to set defaults.
 * writeTo emits only fields that differ from those defaults, and computeSerializedSize adds up
 * bytes for exactly the same fields. mergeFrom reads tags until the input ends, dispatching on the
 * combined tag value. Messages nest through fields: Conversation holds Extras, Extras holds
 * SchoolRoomInfo, CDNDataInfoList holds one CDNDataInfo, and ConversationMemberList holds repeated
 * ConvMember, while unrecognised fields are kept by the base class and written back after the
 * known ones.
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
 * Protobuf nano messages of WwConversation. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwConversation {

  /** The CDN data of a file: its name, the url of its big image, its AES key and its image md5. */
  public static final class CDNDataInfo extends ExtendableMessageNano<CDNDataInfo> {
    /**
     * Raw bytes, not a decoded String; clear sets EMPTY_BYTES, and in that state writeTo omits
     * field 1 entirely.
     */
    public byte[] fileName;
    public byte[] bigurl;
    public byte[] aeskey;
    public byte[] imagemd5;

    /**
     * Starting from clear means every byte field holds EMPTY_BYTES rather than null right after
     * construction.
     */
    public CDNDataInfo() {
      clear();
    }

    public CDNDataInfo clear() {
      this.fileName = WireFormatNano.EMPTY_BYTES;
      this.bigurl = WireFormatNano.EMPTY_BYTES;
      this.aeskey = WireFormatNano.EMPTY_BYTES;
      this.imagemd5 = WireFormatNano.EMPTY_BYTES;
      // Drops unknown fields kept from an earlier mergeFrom, so a reused instance does not write
      // them out again.
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so a size cached before the reset is not
      // reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays.equals compares contents, so any zero-length array counts as the default and is
      // skipped; computeSerializedSize uses the same test, and the two must stay in step.
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileName);
      }
      if (!Arrays.equals(this.bigurl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.bigurl);
      }
      if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.aeskey);
      }
      if (!Arrays.equals(this.imagemd5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.imagemd5);
      }
      // Unknown fields stored by mergeFrom are written after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields; each condition below must match writeTo
      // exactly, or a length prefix computed from this size would disagree with the bytes actually
      // written.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        // Example: a 10-byte fileName costs 12 bytes: one tag byte, one length byte and the 10
        // data bytes.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileName);
      }
      if (!Arrays.equals(this.bigurl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.bigurl);
      }
      if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.aeskey);
      }
      if (!Arrays.equals(this.imagemd5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.imagemd5);
      }
      return size;
    }

    @Override
    public CDNDataInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag returns 0 once the input is exhausted, which case 0 turns into a normal return.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // A tag is (fieldNumber << 3) | wireType, so 10 is field 1 with wire type 2
        // (length-delimited); 18, 26 and 34 are fields 2, 3 and 4 of the same type.
        case 10: {
          // A second occurrence of the same field overwrites the first; the last one in the input
          // wins.
          this.fileName = input.readBytes();
          break;
        }
        case 18: {
          this.bigurl = input.readBytes();
          break;
        }
        case 26: {
          this.aeskey = input.readBytes();
          break;
        }
        case 34: {
          this.imagemd5 = input.readBytes();
          break;
        }
        default: {
          // Unrecognised tags are skipped and stored; false is returned only for an end-group tag,
          // which ends this message.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses one complete byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static CDNDataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CDNDataInfo(), data);
    }
  }

  /**
   * Wraps one optional CDNDataInfo as field 1; when info is null nothing but unknown fields is
   * written.
   */
  public static final class CDNDataInfoList extends ExtendableMessageNano<CDNDataInfoList> {
    /**
     * Shared zero-length array built on first use; volatile plus the double check under
     * InternalNano.LAZY_INIT_LOCK makes concurrent callers all see the same instance.
     */
    private static volatile CDNDataInfoList[] _emptyArray;
    /** The CDN data of one file; null when absent. */
    public CDNDataInfo info;

    public static CDNDataInfoList[] emptyArray() {
      // The unlocked first check avoids taking the lock once the array exists.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CDNDataInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    public CDNDataInfoList() {
      clear();
    }

    public CDNDataInfoList clear() {
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A non-null but empty info is still written, as a tag byte and a zero length byte: 2 bytes
      // in all.
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public CDNDataInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing info is reused, so a second field-1 record merges into the first rather
          // than replacing it; fields set only by the first survive.
          if (this.info == null) {
            this.info = new CDNDataInfo();
          }
          input.readMessage(this.info);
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

    public static CDNDataInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CDNDataInfoList(), data);
    }

    /**
     * Reads until the stream reaches its end or current limit, so it suits input that is already
     * positioned or length-limited.
     */
    public static CDNDataInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CDNDataInfoList().mergeFrom(input);
    }
  }

  /**
   * One member record: a 64-bit id at field 1, a 32-bit id at field 2 and a name as raw bytes at
   * field 3.
   */
  public static final class ConvMember extends ExtendableMessageNano<ConvMember> {
    private static volatile ConvMember[] _emptyArray;
    public long userRemoteId;
    public int userCorpId;
    public byte[] name;

    public static ConvMember[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConvMember[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConvMember() {
      clear();
    }

    public ConvMember clear() {
      this.userRemoteId = 0L;
      this.userCorpId = 0;
      this.name = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is never written, so an id of 0 takes no bytes and parses back as
      // 0.
      if (this.userRemoteId != 0L) {
        output.writeInt64(1, this.userRemoteId);
      }
      if (this.userCorpId != 0) {
        // Written as int32: a negative userCorpId takes ten bytes on the wire, since protobuf
        // sign-extends int32 values to 64 bits.
        output.writeInt32(2, this.userCorpId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: userRemoteId 300 with a 5-byte name gives 3 bytes (tag 8, varint AC 02) plus 7
      // bytes (tag, length, data), 10 in all.
      int size = super.computeSerializedSize();
      if (this.userRemoteId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.userRemoteId);
      }
      if (this.userCorpId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.userCorpId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
      }
      return size;
    }

    @Override
    public ConvMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint (wire type 0); 16 is field 2 as a varint and 26 is field 3
        // length-delimited.
        case 8: {
          this.userRemoteId = input.readInt64();
          break;
        }
        case 16: {
          this.userCorpId = input.readInt32();
          break;
        }
        case 26: {
          this.name = input.readBytes();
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

    public static ConvMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConvMember(), data);
    }

    /**
     * Builds a fresh member from a stream, reading until its end or limit.
     */
    public static ConvMember parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ConvMember().mergeFrom(input);
    }
  }

  /**
   * A conversation record of eight fields; extras is the only nested message and stays null until
   * set or parsed.
   */
  public static final class Conversation extends ExtendableMessageNano<Conversation> {
    private static volatile Conversation[] _emptyArray;
    public int type;
    public long id;
    public long remoteId;
    public Extras extras;
    public boolean isStickied;
    /**
     * Held as text and encoded as UTF-8, unlike the byte[] fields elsewhere in these messages.
     */
    public String name;
    public long creatorId;
    public long createTime;

    public static Conversation[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Conversation[0];
          }
        }
      }
      return _emptyArray;
    }

    public Conversation() {
      clear();
    }

    public Conversation clear() {
      this.type = 0;
      this.id = 0L;
      this.remoteId = 0L;
      this.extras = null;
      this.isStickied = false;
      // Empty string rather than null, since writeTo and computeSerializedSize call equals on this
      // field and would throw on null.
      this.name = "";
      this.creatorId = 0L;
      this.createTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.id != 0L) {
        output.writeInt64(2, this.id);
      }
      if (this.remoteId != 0L) {
        output.writeInt64(3, this.remoteId);
      }
      if (this.extras != null) {
        output.writeMessage(4, this.extras);
      }
      // Booleans are written only when true, so false and an absent field parse alike.
      if (this.isStickied) {
        output.writeBool(5, this.isStickied);
      }
      // Compared with equals, not identity, so any empty string is skipped.
      if (!this.name.equals("")) {
        output.writeString(6, this.name);
      }
      if (this.creatorId != 0L) {
        output.writeInt64(7, this.creatorId);
      }
      if (this.createTime != 0L) {
        output.writeInt64(8, this.createTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
      }
      if (this.remoteId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.remoteId);
      }
      if (this.extras != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.extras);
      }
      if (this.isStickied) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isStickied);
      }
      if (!this.name.equals("")) {
        // computeStringSize counts UTF-8 bytes, not chars: a 3-character name of 3-byte characters
        // costs 1 + 1 + 9 = 11 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(6, this.name);
      }
      if (this.creatorId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.creatorId);
      }
      if (this.createTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.createTime);
      }
      return size;
    }

    @Override
    public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 16: {
          this.id = input.readInt64();
          break;
        }
        case 24: {
          this.remoteId = input.readInt64();
          break;
        }
        // Field 4, length-delimited; like other nested fields, an existing extras is merged into
        // rather than replaced.
        case 34: {
          if (this.extras == null) {
            this.extras = new Extras();
          }
          input.readMessage(this.extras);
          break;
        }
        case 40: {
          // readBool treats any nonzero varint as true.
          this.isStickied = input.readBool();
          break;
        }
        case 50: {
          this.name = input.readString();
          break;
        }
        case 56: {
          this.creatorId = input.readInt64();
          break;
        }
        case 64: {
          this.createTime = input.readInt64();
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

    public static Conversation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Conversation(), data);
    }

    public static Conversation parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Conversation().mergeFrom(input);
    }
  }

  /**
   * A repeated list of ConvMember under field 1, held as an array that mergeFrom grows and writeTo
   * emits one record per element.
   */
  public static final class ConversationMemberList extends ExtendableMessageNano<ConversationMemberList> {
    private static volatile ConversationMemberList[] _emptyArray;
    public ConvMember[] memberList;

    public static ConversationMemberList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConversationMemberList[0];
          }
        }
      }
      return _emptyArray;
    }

    public ConversationMemberList() {
      clear();
    }

    public ConversationMemberList clear() {
      // Reuses the shared zero-length ConvMember array, so clearing allocates nothing.
      this.memberList = ConvMember.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null element becomes its own field-1 record; null slots are skipped and so
      // disappear on a round trip.
      if (this.memberList != null && this.memberList.length > 0) {
        for (ConvMember element : this.memberList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Sums one tag, one length prefix and the body for each non-null element, mirroring the loop
      // in writeTo.
      if (this.memberList != null && this.memberList.length > 0) {
        for (ConvMember element : this.memberList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ConversationMemberList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts how many consecutive field-1 records start here, then rewinds the input to the
          // first body, so the array below is sized once for all of them.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Any members already present are kept, so merging two inputs concatenates their lists.
          int i = this.memberList == null ? 0 : this.memberList.length;
          ConvMember[] newArray = new ConvMember[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.memberList, 0, newArray, 0, i);
          }
          // Example: with 2 existing members and 3 consecutive records, newArray has 5 slots; this
          // loop fills slots 2 and 3, reading the following tag after each, and slot 4 is read
          // below.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ConvMember();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next record, which the earlier count established is another
            // field-1 tag.
            input.readTag();
          }
          // The last record is read without consuming a following tag, leaving that tag for the
          // readTag at the top of the outer loop.
          newArray[i] = new ConvMember();
          input.readMessage(newArray[i]);
          this.memberList = newArray;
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

    public static ConversationMemberList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConversationMemberList(), data);
    }

    public static ConversationMemberList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ConversationMemberList().mergeFrom(input);
    }
  }

  /**
   * A document draft: three byte-array fields (1, 3 and 4), an int32 at field 2 and an int64 at
   * field 5, each omitted while at its default.
   */
  public static final class DocumentDraft extends ExtendableMessageNano<DocumentDraft> {
    private static volatile DocumentDraft[] _emptyArray;
    public byte[] docid;
    public int type;
    public byte[] title;
    public byte[] summary;
    public long updateTime;

    public static DocumentDraft[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocumentDraft[0];
          }
        }
      }
      return _emptyArray;
    }

    public DocumentDraft() {
      clear();
    }

    public DocumentDraft clear() {
      this.docid = WireFormatNano.EMPTY_BYTES;
      this.type = 0;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.summary = WireFormatNano.EMPTY_BYTES;
      this.updateTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.docid);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      if (!Arrays.equals(this.summary, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.summary);
      }
      // Signed int64 varint; a value from 1 to 127 costs 2 bytes including its tag, and a negative
      // value costs 11.
      if (this.updateTime != 0L) {
        output.writeInt64(5, this.updateTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.docid);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      if (!Arrays.equals(this.summary, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.summary);
      }
      if (this.updateTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.updateTime);
      }
      return size;
    }

    /**
     * Same tag scheme as the writer: 10, 26 and 34 are length-delimited fields 1, 3 and 4, while
     * 16 and 40 are varint fields 2 and 5.
     */
    @Override
    public DocumentDraft mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.docid = input.readBytes();
          break;
        }
        case 16: {
          this.type = input.readInt32();
          break;
        }
        case 26: {
          this.title = input.readBytes();
          break;
        }
        case 34: {
          this.summary = input.readBytes();
          break;
        }
        case 40: {
          this.updateTime = input.readInt64();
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

    public static DocumentDraft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocumentDraft(), data);
    }

    public static DocumentDraft parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DocumentDraft().mergeFrom(input);
    }
  }

  /**
   * Optional settings carried as field 4 of Conversation; nests SchoolRoomInfo as field 1 and
   * declares ConvNotice as an inner type.
   */
  public static final class Extras extends ExtendableMessageNano<Extras> {
    private static volatile Extras[] _emptyArray;
    public SchoolRoomInfo schoolRoomInfo;
    public long fwId;
    public boolean convergeRedPoint;
    public long shieldEndTime;
    public boolean isCollected;
    public byte[] welcomeMessage;
    /**
     * Encoded as uint32, so the int is written by its unsigned bit pattern and readUInt32 gives
     * back the same int, including values with the top bit set.
     */
    public int readReceiptFlags;
    public boolean onlyOwnerAtAll;

    public static Extras[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Extras[0];
          }
        }
      }
      return _emptyArray;
    }

    public Extras() {
      clear();
    }

    public Extras clear() {
      this.schoolRoomInfo = null;
      this.fwId = 0L;
      this.convergeRedPoint = false;
      this.shieldEndTime = 0L;
      this.isCollected = false;
      this.welcomeMessage = WireFormatNano.EMPTY_BYTES;
      this.readReceiptFlags = 0;
      this.onlyOwnerAtAll = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A non-null schoolRoomInfo is written even when all its own fields are default, costing 2
      // bytes.
      if (this.schoolRoomInfo != null) {
        output.writeMessage(1, this.schoolRoomInfo);
      }
      if (this.fwId != 0L) {
        output.writeInt64(2, this.fwId);
      }
      if (this.convergeRedPoint) {
        output.writeBool(3, this.convergeRedPoint);
      }
      if (this.shieldEndTime != 0L) {
        output.writeInt64(4, this.shieldEndTime);
      }
      if (this.isCollected) {
        output.writeBool(5, this.isCollected);
      }
      if (!Arrays.equals(this.welcomeMessage, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.welcomeMessage);
      }
      if (this.readReceiptFlags != 0) {
        // As uint32 a value with the top bit set takes 5 bytes on the wire, where int32 would take
        // 10.
        output.writeUInt32(7, this.readReceiptFlags);
      }
      if (this.onlyOwnerAtAll) {
        output.writeBool(8, this.onlyOwnerAtAll);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.schoolRoomInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.schoolRoomInfo);
      }
      if (this.fwId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.fwId);
      }
      if (this.convergeRedPoint) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.convergeRedPoint);
      }
      if (this.shieldEndTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.shieldEndTime);
      }
      if (this.isCollected) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isCollected);
      }
      if (!Arrays.equals(this.welcomeMessage, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.welcomeMessage);
      }
      if (this.readReceiptFlags != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.readReceiptFlags);
      }
      if (this.onlyOwnerAtAll) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.onlyOwnerAtAll);
      }
      return size;
    }

    @Override
    public Extras mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing schoolRoomInfo is merged into, so two field-1 records combine instead of
          // the later replacing the earlier.
          if (this.schoolRoomInfo == null) {
            this.schoolRoomInfo = new SchoolRoomInfo();
          }
          input.readMessage(this.schoolRoomInfo);
          break;
        }
        case 16: {
          this.fwId = input.readInt64();
          break;
        }
        case 24: {
          this.convergeRedPoint = input.readBool();
          break;
        }
        case 32: {
          this.shieldEndTime = input.readInt64();
          break;
        }
        case 40: {
          this.isCollected = input.readBool();
          break;
        }
        case 50: {
          this.welcomeMessage = input.readBytes();
          break;
        }
        case 56: {
          // Tag 56 is field 7 as a varint; read back with readUInt32 to match writeUInt32 in
          // writeTo.
          this.readReceiptFlags = input.readUInt32();
          break;
        }
        case 64: {
          this.onlyOwnerAtAll = input.readBool();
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

    public static Extras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Extras(), data);
    }

    public static Extras parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Extras().mergeFrom(input);
    }

    /**
     * Two int64 fields, 1 and 2, declared inside Extras but encoded and parsed as a message of its
     * own.
     */
    public static final class ConvNotice extends ExtendableMessageNano<ConvNotice> {
      private static volatile ConvNotice[] _emptyArray;
      public long sendervid;
      public long time;

      public static ConvNotice[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ConvNotice[0];
            }
          }
        }
        return _emptyArray;
      }

      public ConvNotice() {
        clear();
      }

      /**
       * Both fields reset to 0, the value writeTo treats as absent.
       */
      public ConvNotice clear() {
        this.sendervid = 0L;
        this.time = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.sendervid != 0L) {
          output.writeInt64(1, this.sendervid);
        }
        if (this.time != 0L) {
          output.writeInt64(2, this.time);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.sendervid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(1, this.sendervid);
        }
        if (this.time != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(2, this.time);
        }
        return size;
      }

      @Override
      public ConvNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 and tag 16 is field 2, both varints.
          case 8: {
            this.sendervid = input.readInt64();
            break;
          }
          case 16: {
            this.time = input.readInt64();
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

      public static ConvNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConvNotice(), data);
      }

      public static ConvNotice parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ConvNotice().mergeFrom(input);
      }
    }
  }

  /**
   * Class-room details nested as field 1 of Extras: a byte-array field, two uint32 counts, two
   * uint64 ids, a UTF-8 name and a flag.
   */
  public static final class SchoolRoomInfo extends ExtendableMessageNano<SchoolRoomInfo> {
    private static volatile SchoolRoomInfo[] _emptyArray;
    public byte[] ticket;
    public int teachercount;
    public int parentcount;
    /**
     * Carried as uint64; a wire value above Long.MAX_VALUE arrives as a negative long and the same
     * bits are written back unchanged.
     */
    public long partyid;
    public long schoolid;
    public String className;
    public boolean autoNotifyJoin;

    public static SchoolRoomInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolRoomInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SchoolRoomInfo() {
      clear();
    }

    public SchoolRoomInfo clear() {
      this.ticket = WireFormatNano.EMPTY_BYTES;
      this.teachercount = 0;
      this.parentcount = 0;
      this.partyid = 0L;
      this.schoolid = 0L;
      // Empty string rather than null, because writeTo and computeSerializedSize call equals on
      // this field.
      this.className = "";
      this.autoNotifyJoin = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ticket);
      }
      if (this.teachercount != 0) {
        // uint32 counts: a value of 1 to 127 costs 2 bytes with its tag, and 0 is not written at
        // all.
        output.writeUInt32(2, this.teachercount);
      }
      if (this.parentcount != 0) {
        output.writeUInt32(3, this.parentcount);
      }
      if (this.partyid != 0L) {
        output.writeUInt64(4, this.partyid);
      }
      if (this.schoolid != 0L) {
        output.writeUInt64(5, this.schoolid);
      }
      if (!this.className.equals("")) {
        output.writeString(6, this.className);
      }
      if (this.autoNotifyJoin) {
        output.writeBool(7, this.autoNotifyJoin);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ticket);
      }
      if (this.teachercount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.teachercount);
      }
      if (this.parentcount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.parentcount);
      }
      if (this.partyid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.partyid);
      }
      if (this.schoolid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.schoolid);
      }
      if (!this.className.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.className);
      }
      if (this.autoNotifyJoin) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.autoNotifyJoin);
      }
      return size;
    }

    @Override
    public SchoolRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.ticket = input.readBytes();
          break;
        }
        case 16: {
          this.teachercount = input.readUInt32();
          break;
        }
        case 24: {
          this.parentcount = input.readUInt32();
          break;
        }
        case 32: {
          // readUInt64 returns the raw 64 bits, matching writeUInt64 in writeTo, so the id
          // round-trips even when negative in Java.
          this.partyid = input.readUInt64();
          break;
        }
        case 40: {
          this.schoolid = input.readUInt64();
          break;
        }
        case 50: {
          // readString decodes the length-delimited bytes as UTF-8, the inverse of
          // computeStringSize and writeString.
          this.className = input.readString();
          break;
        }
        case 56: {
          this.autoNotifyJoin = input.readBool();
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

    public static SchoolRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolRoomInfo(), data);
    }

    public static SchoolRoomInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchoolRoomInfo().mergeFrom(input);
    }
  }
}
