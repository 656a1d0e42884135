/*
 * Declares protobuf nano message classes that turn their public fields into the protobuf wire
 * format and back. Each class follows one pattern: clear() sets every field to its default,
 * writeTo emits only fields that differ from that default, and computeSerializedSize adds up the
 * exact byte count of those same fields. mergeFrom reads tags until the input ends, dispatches on
 * each tag and keeps unrecognised fields. User and UserExtras nest each other through the extras
 * and contactInfoWx fields, and User holds a repeated list of UserDepartmentInfo. Callers build
 * objects with parseFrom, or fill fields and hand them to the library's serializer, which asks for
 * the size before writing.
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
 * Protobuf nano messages of WwUser. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwUser {

  /**
   * Holds two 64-bit integers as fields 1 and 2, both varint-encoded. A zero value is left off the
   * wire and reads back as zero, so zero cannot be told apart from an absent field.
   */
  public static final class MemberPair extends ExtendableMessageNano<MemberPair> {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that the
     * double-checked initialisation below publishes the array fully to other threads.
     */
    private static volatile MemberPair[] _emptyArray;
    public long fromPid;
    public long fromVid;

    /**
     * Creates the zero-length array once, under the library-wide lock. The second null check stops
     * two threads that both saw null from each creating an array.
     */
    public static MemberPair[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberPair[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Runs clear() so a fresh instance starts with default values and no cached size.
     */
    public MemberPair() {
      clear();
    }

    /**
     * Resets both ids to zero and drops any unknown fields kept from parsing. It sets the size
     * cache to -1 to mark it stale, so the next size request recomputes it, and returns this for
     * chaining.
     */
    public MemberPair clear() {
      this.fromPid = 0L;
      this.fromVid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 and then field 2, each as a tag plus a varint, skipping zeros. The superclass
     * then appends any unknown fields kept by mergeFrom. For fromPid = 300, the bytes are tag 8
     * followed by the two-byte varint of 300.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.fromPid != 0L) {
        output.writeInt64(1, this.fromPid);
      }
      if (this.fromVid != 0L) {
        output.writeInt64(2, this.fromVid);
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly what writeTo emits, with the same zero checks, because the library sizes
     * the output buffer from this number. With fromPid = 300 and fromVid = 0, the total is 1 tag
     * byte plus 2 varint bytes, 3 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fromPid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.fromPid);
      }
      if (this.fromVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.fromVid);
      }
      return size;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each tag is the field number shifted
     * left by three, ORed with the wire type, so field 1 as a varint is 8 and field 2 is 16.
     * Fields are not cleared first, so merging into a filled object overwrites only the ids
     * present in the input.
     */
    @Override
    public MemberPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.fromPid = input.readInt64();
          break;
        }
        case 16: {
          this.fromVid = input.readInt64();
          break;
        }
        // Any other tag is kept as an unknown field so writeTo can reproduce it. storeUnknownField
        // returns false only for a tag that ends a group; that stops the read and returns what was
        // parsed so far.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh instance. Malformed or truncated data raises
     * InvalidProtocolBufferNanoException instead of returning a partial object.
     */
    public static MemberPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberPair(), data);
    }

    /**
     * Reads from an input positioned at the message and consumes tags until the input ends, so the
     * input should be limited to this message.
     */
    public static MemberPair parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberPair().mergeFrom(input);
    }
  }

  /**
   * Same two-field varint layout as MemberPair, with dstParentid as field 1 and partyid as field
   * 2. The order in writeTo decides only the byte order, since mergeFrom matches fields by tag.
   */
  public static final class PartyPair extends ExtendableMessageNano<PartyPair> {
    private static volatile PartyPair[] _emptyArray;
    public long dstParentid;
    public long partyid;

    /**
     * Returning one shared zero-length instance spares callers a new empty array each time one is
     * needed.
     */
    public static PartyPair[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PartyPair[0];
          }
        }
      }
      return _emptyArray;
    }

    public PartyPair() {
      clear();
    }

    public PartyPair clear() {
      this.dstParentid = 0L;
      this.partyid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.dstParentid != 0L) {
        output.writeInt64(1, this.dstParentid);
      }
      if (this.partyid != 0L) {
        output.writeInt64(2, this.partyid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of any unknown fields kept from parsing, so a message that is parsed
      // and then rewritten keeps its byte count in step with what writeTo emits.
      int size = super.computeSerializedSize();
      if (this.dstParentid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.dstParentid);
      }
      if (this.partyid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.partyid);
      }
      return size;
    }

    @Override
    public PartyPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // A repeated tag 8 overwrites the earlier value, so the last occurrence in the input
          // wins.
          this.dstParentid = input.readInt64();
          break;
        }
        case 16: {
          this.partyid = input.readInt64();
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

    public static PartyPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PartyPair(), data);
    }

    public static PartyPair parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PartyPair().mergeFrom(input);
    }
  }

  /**
   * Holds two 32-bit integers as fields 1 and 2. They are int32 on the wire, so a negative value
   * is sign-extended and costs ten varint bytes rather than at most five.
   */
  public static final class ShareCustomerInfo extends ExtendableMessageNano<ShareCustomerInfo> {
    private static volatile ShareCustomerInfo[] _emptyArray;
    public int customerShareType;
    public int shareApplyContent;

    public static ShareCustomerInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareCustomerInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareCustomerInfo() {
      clear();
    }

    public ShareCustomerInfo clear() {
      this.customerShareType = 0;
      this.shareApplyContent = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.customerShareType != 0) {
        output.writeInt32(1, this.customerShareType);
      }
      if (this.shareApplyContent != 0) {
        output.writeInt32(2, this.shareApplyContent);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A value of 1 costs 2 bytes: tag 8 plus one varint byte. A value of -1 costs 11 bytes,
      // because negative int32 values are written as ten-byte varints.
      if (this.customerShareType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.customerShareType);
      }
      if (this.shareApplyContent != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.shareApplyContent);
      }
      return size;
    }

    @Override
    public ShareCustomerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // readInt32 reads a varint and keeps its low 32 bits, which is how the ten-byte negative
          // form comes back as the same negative int.
          this.customerShareType = input.readInt32();
          break;
        }
        case 16: {
          this.shareApplyContent = input.readInt32();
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

    public static ShareCustomerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareCustomerInfo(), data);
    }

    public static ShareCustomerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareCustomerInfo().mergeFrom(input);
    }
  }

  /**
   * Carries 27 fields numbered 1 to 27 in declaration order: scalars, strings, byte arrays, one
   * nested UserExtras and a repeated list of UserDepartmentInfo. Each field is skipped by writeTo
   * while it holds the default that clear assigns.
   */
  public static final class User extends ExtendableMessageNano<User> {
    private static volatile User[] _emptyArray;
    public long corpid;
    public long remoteId;
    public String name;
    public int gender;
    public String avatorUrl;
    /**
     * Set to null by clear and created on demand by mergeFrom when a field-6 record arrives.
     */
    public UserExtras extras;
    public long addContactRoomId;
    public String englishName;
    public String acctid;
    public String internationCode;
    public String mobile;
    public String phone;
    public String alias;
    public String job;
    /**
     * clear and mergeFrom always leave this non-null. As a public field, though, a caller can set
     * it to null, which writeTo and computeSerializedSize treat like an empty list.
     */
    public UserDepartmentInfo[] userDeptInfoList;
    public byte[] ticket;
    public long cardSourceVid;
    public byte[] contactKey;
    public int attr;
    public boolean applyHasRead;
    public String emailAddr;
    public boolean isRecommendWorkmateAdded;
    public boolean isValid;
    public int recommendContactSource;
    public String recommendNickName;
    public String unionid;
    public long searchBidItem;

    public static User[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new User[0];
          }
        }
      }
      return _emptyArray;
    }

    public User() {
      clear();
    }

    /**
     * Restores every field to the default that writeTo treats as absent. Strings are set to empty
     * text rather than null because writeTo calls equals on them. Byte arrays get the shared empty
     * constant, and extras alone goes back to null.
     */
    public User clear() {
      this.corpid = 0L;
      this.remoteId = 0L;
      this.name = "";
      this.gender = 0;
      this.avatorUrl = "";
      this.extras = null;
      this.addContactRoomId = 0L;
      this.englishName = "";
      this.acctid = "";
      this.internationCode = "";
      this.mobile = "";
      this.phone = "";
      this.alias = "";
      this.job = "";
      // The list is reset to the shared zero-length array rather than a new one. mergeFrom
      // replaces it with a fresh array instead of writing into it, so the shared array is never
      // filled.
      this.userDeptInfoList = UserDepartmentInfo.emptyArray();
      this.ticket = WireFormatNano.EMPTY_BYTES;
      this.cardSourceVid = 0L;
      this.contactKey = WireFormatNano.EMPTY_BYTES;
      this.attr = 0;
      this.applyHasRead = false;
      this.emailAddr = "";
      this.isRecommendWorkmateAdded = false;
      this.isValid = false;
      this.recommendContactSource = 0;
      this.recommendNickName = "";
      this.unionid = "";
      this.searchBidItem = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields in ascending number order. Strings are compared with equals, so every string
     * field must be non-null before writing. Byte arrays are compared by content with
     * Arrays.equals, so any zero-length array counts as absent, not only the shared constant.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.corpid != 0L) {
        output.writeInt64(1, this.corpid);
      }
      if (this.remoteId != 0L) {
        output.writeInt64(2, this.remoteId);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (this.gender != 0) {
        output.writeInt32(4, this.gender);
      }
      if (!this.avatorUrl.equals("")) {
        output.writeString(5, this.avatorUrl);
      }
      // A non-null extras is written as a length-delimited submessage even when all its fields are
      // default. An empty UserExtras still costs two bytes: tag 50 and a zero length.
      if (this.extras != null) {
        output.writeMessage(6, this.extras);
      }
      if (this.addContactRoomId != 0L) {
        output.writeInt64(7, this.addContactRoomId);
      }
      if (!this.englishName.equals("")) {
        output.writeString(8, this.englishName);
      }
      if (!this.acctid.equals("")) {
        output.writeString(9, this.acctid);
      }
      if (!this.internationCode.equals("")) {
        output.writeString(10, this.internationCode);
      }
      if (!this.mobile.equals("")) {
        output.writeString(11, this.mobile);
      }
      if (!this.phone.equals("")) {
        output.writeString(12, this.phone);
      }
      if (!this.alias.equals("")) {
        output.writeString(13, this.alias);
      }
      if (!this.job.equals("")) {
        output.writeString(14, this.job);
      }
      // Each non-null list element becomes its own field-15 record with tag 122. Null entries are
      // skipped here and in computeSerializedSize alike, so the two stay equal; a list of three
      // elements produces three consecutive tag-122 records.
      if (this.userDeptInfoList != null && this.userDeptInfoList.length > 0) {
        for (UserDepartmentInfo element : this.userDeptInfoList) {
          if (element != null) {
            output.writeMessage(15, element);
          }
        }
      }
      // ticket and contactKey are fields 16 and 18, so their tags need two varint bytes. Field 16
      // shifted left by three, plus wire type 2, is 130.
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, this.ticket);
      }
      if (this.cardSourceVid != 0L) {
        output.writeInt64(17, this.cardSourceVid);
      }
      if (!Arrays.equals(this.contactKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(18, this.contactKey);
      }
      if (this.attr != 0) {
        output.writeInt32(19, this.attr);
      }
      // Booleans are written only when true, so a false value never reaches the wire and reads
      // back as false from the default.
      if (this.applyHasRead) {
        output.writeBool(20, this.applyHasRead);
      }
      if (!this.emailAddr.equals("")) {
        output.writeString(21, this.emailAddr);
      }
      if (this.isRecommendWorkmateAdded) {
        output.writeBool(22, this.isRecommendWorkmateAdded);
      }
      if (this.isValid) {
        output.writeBool(23, this.isValid);
      }
      if (this.recommendContactSource != 0) {
        output.writeInt32(24, this.recommendContactSource);
      }
      if (!this.recommendNickName.equals("")) {
        output.writeString(25, this.recommendNickName);
      }
      if (!this.unionid.equals("")) {
        output.writeString(26, this.unionid);
      }
      // searchBidItem is the last field, number 27. super.writeTo then appends unknown fields, so
      // in this output they always follow the known ones.
      if (this.searchBidItem != 0L) {
        output.writeInt64(27, this.searchBidItem);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo check for check. A field added to one method needs the same condition in the
     * other, or the buffer the library allocates from this count will not match the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.corpid);
      }
      if (this.remoteId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.remoteId);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (this.gender != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.gender);
      }
      if (!this.avatorUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.avatorUrl);
      }
      // computeMessageSize counts the tag, the length varint and the nested message's own size.
      // That size recurses into UserExtras and, through its contactInfoWx, possibly into another
      // User.
      if (this.extras != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.extras);
      }
      if (this.addContactRoomId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.addContactRoomId);
      }
      if (!this.englishName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.englishName);
      }
      if (!this.acctid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.acctid);
      }
      if (!this.internationCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.internationCode);
      }
      if (!this.mobile.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.mobile);
      }
      if (!this.phone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.phone);
      }
      if (!this.alias.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.alias);
      }
      if (!this.job.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.job);
      }
      if (this.userDeptInfoList != null && this.userDeptInfoList.length > 0) {
        for (UserDepartmentInfo element : this.userDeptInfoList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, element);
          }
        }
      }
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, this.ticket);
      }
      if (this.cardSourceVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(17, this.cardSourceVid);
      }
      if (!Arrays.equals(this.contactKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(18, this.contactKey);
      }
      if (this.attr != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, this.attr);
      }
      if (this.applyHasRead) {
        size += CodedOutputByteBufferNano.computeBoolSize(20, this.applyHasRead);
      }
      if (!this.emailAddr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(21, this.emailAddr);
      }
      if (this.isRecommendWorkmateAdded) {
        size += CodedOutputByteBufferNano.computeBoolSize(22, this.isRecommendWorkmateAdded);
      }
      if (this.isValid) {
        size += CodedOutputByteBufferNano.computeBoolSize(23, this.isValid);
      }
      if (this.recommendContactSource != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(24, this.recommendContactSource);
      }
      if (!this.recommendNickName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(25, this.recommendNickName);
      }
      if (!this.unionid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(26, this.unionid);
      }
      if (this.searchBidItem != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(27, this.searchBidItem);
      }
      return size;
    }

    @Override
    public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.corpid = input.readInt64();
          break;
        }
        case 16: {
          this.remoteId = input.readInt64();
          break;
        }
        case 26: {
          this.name = input.readString();
          break;
        }
        case 32: {
          this.gender = input.readInt32();
          break;
        }
        case 42: {
          this.avatorUrl = input.readString();
          break;
        }
        // When extras already exists, the incoming submessage merges into it instead of replacing
        // it. Two field-6 records in one input therefore combine their fields, with later scalar
        // values winning.
        case 50: {
          if (this.extras == null) {
            this.extras = new UserExtras();
          }
          input.readMessage(this.extras);
          break;
        }
        case 56: {
          this.addContactRoomId = input.readInt64();
          break;
        }
        case 66: {
          this.englishName = input.readString();
          break;
        }
        case 74: {
          this.acctid = input.readString();
          break;
        }
        case 82: {
          this.internationCode = input.readString();
          break;
        }
        case 90: {
          this.mobile = input.readString();
          break;
        }
        case 98: {
          this.phone = input.readString();
          break;
        }
        case 106: {
          this.alias = input.readString();
          break;
        }
        case 114: {
          this.job = input.readString();
          break;
        }
        case 122: {
          // Counts how many tag-122 records follow back to back, starting with the one whose tag
          // was just read. The library rewinds the input afterwards, so the count consumes
          // nothing.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
          // Appends to any elements already held, so records split across separate runs in the
          // input accumulate. With two elements held and a run of three, the new array has five
          // slots and indexes 2 to 4 are filled from input.
          int i = this.userDeptInfoList == null ? 0 : this.userDeptInfoList.length;
          UserDepartmentInfo[] newArray = new UserDepartmentInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.userDeptInfoList, 0, newArray, 0, i);
          }
          // Every element but the last is followed by a readTag that consumes the next tag 122,
          // which the count guarantees is there. The last element skips that call, so the outer
          // loop's readTag reads whatever tag comes next.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserDepartmentInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserDepartmentInfo();
          input.readMessage(newArray[i]);
          this.userDeptInfoList = newArray;
          break;
        }
        // ticket is replaced whole by the bytes read. Unlike the department list, repeated
        // field-16 records do not accumulate.
        case 130: {
          this.ticket = input.readBytes();
          break;
        }
        case 136: {
          this.cardSourceVid = input.readInt64();
          break;
        }
        case 146: {
          this.contactKey = input.readBytes();
          break;
        }
        case 152: {
          this.attr = input.readInt32();
          break;
        }
        case 160: {
          this.applyHasRead = input.readBool();
          break;
        }
        case 170: {
          this.emailAddr = input.readString();
          break;
        }
        case 176: {
          this.isRecommendWorkmateAdded = input.readBool();
          break;
        }
        case 184: {
          this.isValid = input.readBool();
          break;
        }
        case 192: {
          this.recommendContactSource = input.readInt32();
          break;
        }
        case 202: {
          this.recommendNickName = input.readString();
          break;
        }
        case 210: {
          this.unionid = input.readString();
          break;
        }
        case 216: {
          this.searchBidItem = input.readInt64();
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

    /**
     * Entry point for a complete serialized User; the nested extras and department records are
     * parsed in the same call.
     */
    public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new User(), data);
    }

    public static User parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new User().mergeFrom(input);
    }
  }

  /**
   * Holds one department entry of a User: an int64 as field 1, two int32 values as fields 2 and 3,
   * and a string as field 4, each omitted while at its default. User.mergeFrom creates one
   * instance per tag-122 record, and User.writeTo writes each back as field 15.
   */
  public static final class UserDepartmentInfo extends ExtendableMessageNano<UserDepartmentInfo> {
    private static volatile UserDepartmentInfo[] _emptyArray;
    public long partyid;
    public int attr2;
    public int attr;
    public String job;

    public static UserDepartmentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserDepartmentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserDepartmentInfo() {
      clear();
    }

    public UserDepartmentInfo clear() {
      this.partyid = 0L;
      this.attr2 = 0;
      this.attr = 0;
      // job starts as empty text, not null, since writeTo and computeSerializedSize call equals on
      // it.
      this.job = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.partyid != 0L) {
        output.writeInt64(1, this.partyid);
      }
      if (this.attr2 != 0) {
        output.writeInt32(2, this.attr2);
      }
      // attr is field 3 even though it is declared after attr2. Field numbers, not names or
      // declaration order, tie these writes to tags 16 and 24 in mergeFrom.
      if (this.attr != 0) {
        output.writeInt32(3, this.attr);
      }
      if (!this.job.equals("")) {
        output.writeString(4, this.job);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.partyid);
      }
      if (this.attr2 != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.attr2);
      }
      if (this.attr != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.attr);
      }
      if (!this.job.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.job);
      }
      return size;
    }

    @Override
    public UserDepartmentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.partyid = input.readInt64();
          break;
        }
        case 16: {
          this.attr2 = input.readInt32();
          break;
        }
        case 24: {
          this.attr = input.readInt32();
          break;
        }
        // Tag 34 is field 4 with wire type 2, a length-prefixed UTF-8 string.
        case 34: {
          this.job = input.readString();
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

    public static UserDepartmentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserDepartmentInfo(), data);
    }

    public static UserDepartmentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserDepartmentInfo().mergeFrom(input);
    }
  }

  /**
   * Holds 27 optional fields for a User, numbered 1 to 27: nested messages from Common and
   * WwUserLabelid, three repeated message lists, strings, byte arrays and scalars. It is reached
   * as User field 6, and its own field 15 holds another User, so serialising or parsing one can
   * recurse through the other.
   */
  public static final class UserExtras extends ExtendableMessageNano<UserExtras> {
    private static volatile UserExtras[] _emptyArray;
    public Common.RobotProfile robotProfile;
    public int attribute;
    public String newContactApplyContent;
    public String contactKey;
    public long headID;
    public byte[] realRemark;
    public byte[] companyRemark;
    public Common.RemarkPhoneInfo[] remarkPhone;
    public byte[] remarkUrl;
    public int bindEmailStatus;
    public WwUserLabelid.ContactCustomerLabelId[] labelIds;
    public byte[] openid;
    public String remarks;
    public UserExtras.SchoolAttr[] schoolAttr;
    public User contactInfoWx;
    public byte[] corpExternalName;
    public Common.CustomAttrInfo customInfo;
    public String customerDescription;
    public byte[] externPosition;
    public Common.SelfAttrInfo externalCustomInfo;
    public boolean isSyncInnerPosition;
    public byte[] profileCode;
    public String realName;
    public byte[] vcode;
    public byte[] xcxCorpAddress;
    public int customerAddTime;
    public Common.HolidayInfo holidayInfo;

    public static UserExtras[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserExtras[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserExtras() {
      clear();
    }

    /**
     * Returns each field to the value writeTo treats as absent. Singular message fields go back to
     * null, the three lists to their types' shared empty arrays, strings to empty text and byte
     * arrays to the shared empty constant.
     */
    public UserExtras clear() {
      this.robotProfile = null;
      this.attribute = 0;
      this.newContactApplyContent = "";
      this.contactKey = "";
      this.headID = 0L;
      this.realRemark = WireFormatNano.EMPTY_BYTES;
      this.companyRemark = WireFormatNano.EMPTY_BYTES;
      this.remarkPhone = Common.RemarkPhoneInfo.emptyArray();
      this.remarkUrl = WireFormatNano.EMPTY_BYTES;
      this.bindEmailStatus = 0;
      this.labelIds = WwUserLabelid.ContactCustomerLabelId.emptyArray();
      this.openid = WireFormatNano.EMPTY_BYTES;
      this.remarks = "";
      this.schoolAttr = UserExtras.SchoolAttr.emptyArray();
      this.contactInfoWx = null;
      this.corpExternalName = WireFormatNano.EMPTY_BYTES;
      this.customInfo = null;
      this.customerDescription = "";
      this.externPosition = WireFormatNano.EMPTY_BYTES;
      this.externalCustomInfo = null;
      this.isSyncInnerPosition = false;
      this.profileCode = WireFormatNano.EMPTY_BYTES;
      this.realName = "";
      this.vcode = WireFormatNano.EMPTY_BYTES;
      this.xcxCorpAddress = WireFormatNano.EMPTY_BYTES;
      this.customerAddTime = 0;
      this.holidayInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // robotProfile is field 1 and arrives as tag 10 in mergeFrom. It is written whenever it is
      // non-null, even if every field inside it is default.
      if (this.robotProfile != null) {
        output.writeMessage(1, this.robotProfile);
      }
      if (this.attribute != 0) {
        output.writeInt32(2, this.attribute);
      }
      if (!this.newContactApplyContent.equals("")) {
        output.writeString(3, this.newContactApplyContent);
      }
      // contactKey here is a string field, whereas User.contactKey is a byte array. They are
      // separate fields in separate messages and are encoded differently.
      if (!this.contactKey.equals("")) {
        output.writeString(4, this.contactKey);
      }
      if (this.headID != 0L) {
        output.writeInt64(5, this.headID);
      }
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.realRemark);
      }
      if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.companyRemark);
      }
      // Each non-null element of the three lists (fields 8, 11 and 14) becomes its own
      // length-delimited record. Null entries are dropped in both writeTo and
      // computeSerializedSize, so the sizes agree.
      if (this.remarkPhone != null && this.remarkPhone.length > 0) {
        for (Common.RemarkPhoneInfo element : this.remarkPhone) {
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.remarkUrl);
      }
      if (this.bindEmailStatus != 0) {
        output.writeInt32(10, this.bindEmailStatus);
      }
      if (this.labelIds != null && this.labelIds.length > 0) {
        for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.openid);
      }
      if (!this.remarks.equals("")) {
        output.writeString(13, this.remarks);
      }
      if (this.schoolAttr != null && this.schoolAttr.length > 0) {
        for (UserExtras.SchoolAttr element : this.schoolAttr) {
          if (element != null) {
            output.writeMessage(14, element);
          }
        }
      }
      // Writing contactInfoWx serialises a whole nested User, including that User's own extras if
      // set, so this call can recurse.
      if (this.contactInfoWx != null) {
        output.writeMessage(15, this.contactInfoWx);
      }
      if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, this.corpExternalName);
      }
      if (this.customInfo != null) {
        output.writeMessage(17, this.customInfo);
      }
      if (!this.customerDescription.equals("")) {
        output.writeString(18, this.customerDescription);
      }
      if (!Arrays.equals(this.externPosition, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, this.externPosition);
      }
      if (this.externalCustomInfo != null) {
        output.writeMessage(20, this.externalCustomInfo);
      }
      if (this.isSyncInnerPosition) {
        output.writeBool(21, this.isSyncInnerPosition);
      }
      if (!Arrays.equals(this.profileCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, this.profileCode);
      }
      if (!this.realName.equals("")) {
        output.writeString(23, this.realName);
      }
      if (!Arrays.equals(this.vcode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(24, this.vcode);
      }
      if (!Arrays.equals(this.xcxCorpAddress, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(25, this.xcxCorpAddress);
      }
      // customerAddTime is int32, so a negative value takes ten varint bytes; computeInt32Size
      // below counts it the same way.
      if (this.customerAddTime != 0) {
        output.writeInt32(26, this.customerAddTime);
      }
      if (this.holidayInfo != null) {
        output.writeMessage(27, this.holidayInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Begins with the unknown-field bytes kept by mergeFrom and then adds each present field. A
      // message field's size covers its tag, length prefix and body. For a non-null but empty
      // holidayInfo (field 27, tag 218), that is two tag bytes plus one length byte, 3 bytes.
      int size = super.computeSerializedSize();
      if (this.robotProfile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.robotProfile);
      }
      if (this.attribute != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.attribute);
      }
      if (!this.newContactApplyContent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.newContactApplyContent);
      }
      if (!this.contactKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.contactKey);
      }
      if (this.headID != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.headID);
      }
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.realRemark);
      }
      if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.companyRemark);
      }
      if (this.remarkPhone != null && this.remarkPhone.length > 0) {
        for (Common.RemarkPhoneInfo element : this.remarkPhone) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.remarkUrl);
      }
      if (this.bindEmailStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.bindEmailStatus);
      }
      if (this.labelIds != null && this.labelIds.length > 0) {
        for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, element);
          }
        }
      }
      if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.openid);
      }
      if (!this.remarks.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.remarks);
      }
      if (this.schoolAttr != null && this.schoolAttr.length > 0) {
        for (UserExtras.SchoolAttr element : this.schoolAttr) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, element);
          }
        }
      }
      if (this.contactInfoWx != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, this.contactInfoWx);
      }
      if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, this.corpExternalName);
      }
      if (this.customInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(17, this.customInfo);
      }
      if (!this.customerDescription.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(18, this.customerDescription);
      }
      if (!Arrays.equals(this.externPosition, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, this.externPosition);
      }
      if (this.externalCustomInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.externalCustomInfo);
      }
      if (this.isSyncInnerPosition) {
        size += CodedOutputByteBufferNano.computeBoolSize(21, this.isSyncInnerPosition);
      }
      if (!Arrays.equals(this.profileCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, this.profileCode);
      }
      if (!this.realName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(23, this.realName);
      }
      if (!Arrays.equals(this.vcode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(24, this.vcode);
      }
      if (!Arrays.equals(this.xcxCorpAddress, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(25, this.xcxCorpAddress);
      }
      if (this.customerAddTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(26, this.customerAddTime);
      }
      if (this.holidayInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(27, this.holidayInfo);
      }
      return size;
    }

    @Override
    public UserExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.robotProfile == null) {
            this.robotProfile = new Common.RobotProfile();
          }
          input.readMessage(this.robotProfile);
          break;
        }
        case 16: {
          this.attribute = input.readInt32();
          break;
        }
        case 26: {
          this.newContactApplyContent = input.readString();
          break;
        }
        case 34: {
          this.contactKey = input.readString();
          break;
        }
        case 40: {
          this.headID = input.readInt64();
          break;
        }
        case 50: {
          this.realRemark = input.readBytes();
          break;
        }
        case 58: {
          this.companyRemark = input.readBytes();
          break;
        }
        case 66: {
          // Counts the run of tag-66 records starting at the current one. Each of the three lists
          // uses its own tag (66, 90 or 114), so a run of one list stops at the first record of
          // another.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          // Existing remarkPhone elements are kept at the front. With one element held and a run
          // of two, the new array has three slots and indexes 1 and 2 are read from input.
          int i = this.remarkPhone == null ? 0 : this.remarkPhone.length;
          Common.RemarkPhoneInfo[] newArray = new Common.RemarkPhoneInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.remarkPhone, 0, newArray, 0, i);
          }
          // The readTag between elements consumes the next tag 66 that the count guaranteed.
          // Without it, readMessage would read that tag byte as the next element's length.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Common.RemarkPhoneInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Common.RemarkPhoneInfo();
          input.readMessage(newArray[i]);
          this.remarkPhone = newArray;
          break;
        }
        case 74: {
          this.remarkUrl = input.readBytes();
          break;
        }
        case 80: {
          this.bindEmailStatus = input.readInt32();
          break;
        }
        case 90: {
          // Same append pattern as remarkPhone, for label ids on tag 90. The last element again
          // leaves the following tag for the outer loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
          int i = this.labelIds == null ? 0 : this.labelIds.length;
          WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labelIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
          input.readMessage(newArray[i]);
          this.labelIds = newArray;
          break;
        }
        case 98: {
          this.openid = input.readBytes();
          break;
        }
        case 106: {
          this.remarks = input.readString();
          break;
        }
        case 114: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
          int i = this.schoolAttr == null ? 0 : this.schoolAttr.length;
          UserExtras.SchoolAttr[] newArray = new UserExtras.SchoolAttr[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.schoolAttr, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserExtras.SchoolAttr();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new UserExtras.SchoolAttr();
          input.readMessage(newArray[i]);
          this.schoolAttr = newArray;
          break;
        }
        case 122: {
          // A second field-15 record merges into the User created for the first. Its scalars
          // overwrite the earlier values, and its department records are appended to the list.
          if (this.contactInfoWx == null) {
            this.contactInfoWx = new User();
          }
          input.readMessage(this.contactInfoWx);
          break;
        }
        case 130: {
          this.corpExternalName = input.readBytes();
          break;
        }
        case 138: {
          if (this.customInfo == null) {
            this.customInfo = new Common.CustomAttrInfo();
          }
          input.readMessage(this.customInfo);
          break;
        }
        case 146: {
          this.customerDescription = input.readString();
          break;
        }
        case 154: {
          this.externPosition = input.readBytes();
          break;
        }
        case 162: {
          // externalCustomInfo is field 20 on tag 162. Like the other singular messages, it is
          // created the first time its tag appears and reused for later records.
          if (this.externalCustomInfo == null) {
            this.externalCustomInfo = new Common.SelfAttrInfo();
          }
          input.readMessage(this.externalCustomInfo);
          break;
        }
        case 168: {
          this.isSyncInnerPosition = input.readBool();
          break;
        }
        case 178: {
          this.profileCode = input.readBytes();
          break;
        }
        case 186: {
          this.realName = input.readString();
          break;
        }
        case 194: {
          this.vcode = input.readBytes();
          break;
        }
        case 202: {
          this.xcxCorpAddress = input.readBytes();
          break;
        }
        case 208: {
          this.customerAddTime = input.readInt32();
          break;
        }
        case 218: {
          if (this.holidayInfo == null) {
            this.holidayInfo = new Common.HolidayInfo();
          }
          input.readMessage(this.holidayInfo);
          break;
        }
        default: {
          // Unrecognised tags, including any added by a newer schema, are stored so the message
          // can be rewritten without losing them.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a standalone UserExtras from bytes, for data that holds this message on its own
     * rather than inside a User.
     */
    public static UserExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserExtras(), data);
    }

    public static UserExtras parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserExtras().mergeFrom(input);
    }

    /**
     * Element type of the UserExtras field-14 list. It holds two byte arrays as fields 1 and 3 and
     * three varints as fields 2, 4 and 5.
     */
    public static final class SchoolAttr extends ExtendableMessageNano<SchoolAttr> {
      /**
       * Kept apart from the outer UserExtras._emptyArray; each nested class has its own shared
       * empty array.
       */
      private static volatile SchoolAttr[] _emptyArray;
      public byte[] openid;
      public long partyid;
      public byte[] schoolStaffRelation;
      public int staffAttr;
      public long staffid;

      public static SchoolAttr[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SchoolAttr[0];
            }
          }
        }
        return _emptyArray;
      }

      public SchoolAttr() {
        clear();
      }

      public SchoolAttr clear() {
        // Byte arrays start as the shared empty constant. writeTo recognises it by content through
        // Arrays.equals, so any zero-length openid is left off the wire.
        this.openid = WireFormatNano.EMPTY_BYTES;
        this.partyid = 0L;
        this.schoolStaffRelation = WireFormatNano.EMPTY_BYTES;
        this.staffAttr = 0;
        this.staffid = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // openid is written first as field 1 (tag 10, wire type 2). The bytes are length-prefixed,
        // so an 8-byte value costs 1 tag byte, 1 length byte and 8 data bytes, 10 in total.
        if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.openid);
        }
        if (this.partyid != 0L) {
          output.writeInt64(2, this.partyid);
        }
        if (!Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.schoolStaffRelation);
        }
        if (this.staffAttr != 0) {
          output.writeInt32(4, this.staffAttr);
        }
        if (this.staffid != 0L) {
          output.writeInt64(5, this.staffid);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.openid);
        }
        if (this.partyid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(2, this.partyid);
        }
        if (!Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.schoolStaffRelation);
        }
        if (this.staffAttr != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, this.staffAttr);
        }
        if (this.staffid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(5, this.staffid);
        }
        return size;
      }

      @Override
      public SchoolAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          // Tags 10 and 26 carry length-delimited bytes, while 16, 32 and 40 carry varints for
          // fields 2, 4 and 5.
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.openid = input.readBytes();
            break;
          }
          case 16: {
            this.partyid = input.readInt64();
            break;
          }
          case 26: {
            this.schoolStaffRelation = input.readBytes();
            break;
          }
          case 32: {
            this.staffAttr = input.readInt32();
            break;
          }
          case 40: {
            this.staffid = input.readInt64();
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

      public static SchoolAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SchoolAttr(), data);
      }

      public static SchoolAttr parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SchoolAttr().mergeFrom(input);
      }
    }
  }
}
