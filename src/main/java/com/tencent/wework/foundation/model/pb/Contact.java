/*
 * Holds the nano-protobuf message classes for contact-related requests and replies, each a flat
 * value holder that encodes itself to and decodes itself from the protobuf wire format. Every
 * class follows the same cycle: the constructor calls clear() to set defaults, writeTo emits only
 * non-default fields in field-number order and then any kept unknown fields, and
 * computeSerializedSize adds up the exact same bytes so the length prefix written by an enclosing
 * message matches. mergeFrom reads tags until end of input, overwriting singular fields and
 * appending to repeated ones. Several classes nest others from this interface or from Common and
 * WwUserLabelid, so a change to one class's encoding affects every message that embeds it.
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
 * Protobuf nano messages of Contact. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface Contact {

  /**
   * Request carrying two repeated ImportMemberItem lists (fields 1 and 3), one int64 (field 2) and
   * three int32 counters or codes (fields 4 to 6); all field numbers are below 16, so each tag
   * fits in a single byte.
   */
  public static final class BatchImportMemberAppReq extends ExtendableMessageNano<BatchImportMemberAppReq> {
    /**
     * Zero-length array shared by every caller of emptyArray(); volatile so the double-checked
     * lazy init below publishes a fully built array to other threads.
     */
    private static volatile BatchImportMemberAppReq[] _emptyArray;
    public Common.ImportMemberItem[] importMems;
    public long partyId;
    public Common.ImportMemberItem[] recommNotImportMems;
    public int recommendTypeCnt;
    public int reportTotalRecommNum;
    public int type;

    /**
     * Lazily builds the shared empty array under the library-wide lock; the second null check
     * stops two threads that both saw null from each creating one, so every caller gets the same
     * instance.
     */
    public static BatchImportMemberAppReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchImportMemberAppReq[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Running clear() here means a new instance never holds null arrays, so writeTo and
     * computeSerializedSize see the empty default instead.
     */
    public BatchImportMemberAppReq() {
      clear();
    }

    /**
     * Restores every field to its wire default so the instance can be reused for a fresh parse;
     * returns this so calls can be chained, as in new X().clear().
     */
    public BatchImportMemberAppReq clear() {
      this.importMems = Common.ImportMemberItem.emptyArray();
      this.partyId = 0L;
      this.recommNotImportMems = Common.ImportMemberItem.emptyArray();
      this.recommendTypeCnt = 0;
      this.reportTotalRecommNum = 0;
      this.type = 0;
      // Drops any unknown fields kept from an earlier mergeFrom, so they are not written out again
      // by super.writeTo.
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the next getSerializedSize call runs
      // computeSerializedSize again instead of returning a size from before the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each element goes out as its own tag-10 entry with a length prefix. Null slots are skipped
      // here and in computeSerializedSize, so both stay in step; an array of three with one null
      // writes two entries.
      if (this.importMems != null && this.importMems.length > 0) {
        for (Common.ImportMemberItem element : this.importMems) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Zero is the default and is left off the wire, so a reader gets 0 for both an explicit zero
      // and an absent field.
      if (this.partyId != 0L) {
        output.writeInt64(2, this.partyId);
      }
      if (this.recommNotImportMems != null && this.recommNotImportMems.length > 0) {
        for (Common.ImportMemberItem element : this.recommNotImportMems) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.recommendTypeCnt != 0) {
        output.writeInt32(4, this.recommendTypeCnt);
      }
      if (this.reportTotalRecommNum != 0) {
        output.writeInt32(5, this.reportTotalRecommNum);
      }
      if (this.type != 0) {
        output.writeInt32(6, this.type);
      }
      // Unknown fields kept from parsing are appended after the known ones, so data from a newer
      // schema survives a read/write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the retained unknown fields, because super.writeTo emits those
      // bytes too.
      int size = super.computeSerializedSize();
      if (this.importMems != null && this.importMems.length > 0) {
        for (Common.ImportMemberItem element : this.importMems) {
          if (element != null) {
            // computeMessageSize counts the tag, the length varint and the nested message's own
            // size; a 3-byte item adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.partyId != 0L) {
        // Must match the writeInt64 condition above exactly; counting a field that writeTo skips
        // would make an enclosing length prefix wrong.
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.partyId);
      }
      if (this.recommNotImportMems != null && this.recommNotImportMems.length > 0) {
        for (Common.ImportMemberItem element : this.recommNotImportMems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.recommendTypeCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.recommendTypeCnt);
      }
      if (this.reportTotalRecommNum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.reportTotalRecommNum);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.type);
      }
      return size;
    }

    @Override
    public BatchImportMemberAppReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Reads one tag per pass. A tag is (fieldNumber << 3) | wireType, so field 1 as
      // length-delimited is 10 and field 2 as varint is 16.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 at the end of the buffer or pushed limit, which ends a normal parse.
        case 0:
          return this;
        // Field 1 holds length-delimited messages. Consecutive entries are read as one batch so
        // the array grows once, not once per item.
        case 10: {
          // Looks ahead to count how many consecutive tag-10 entries start here, including the
          // current one, and then rewinds; the result is at least 1.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Entries from an earlier occurrence of the field are kept and the new ones appended
          // after them: with 2 existing and 3 incoming, the new array has length 5 and slots 2 to
          // 4 are filled.
          int i = this.importMems == null ? 0 : this.importMems.length;
          Common.ImportMemberItem[] newArray = new Common.ImportMemberItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.importMems, 0, newArray, 0, i);
          }
          // Every element except the last is followed by a readTag that consumes the next tag-10
          // key; the count above guarantees that key is there.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Common.ImportMemberItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last element is read without consuming the tag after it, so the outer loop's
          // readTag picks up whatever field comes next.
          newArray[i] = new Common.ImportMemberItem();
          input.readMessage(newArray[i]);
          this.importMems = newArray;
          break;
        }
        case 16: {
          this.partyId = input.readInt64();
          break;
        }
        // Tag 26 is field 3, length-delimited; it uses the same batch-and-append read as field 1
        // into its own array.
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.recommNotImportMems == null ? 0 : this.recommNotImportMems.length;
          Common.ImportMemberItem[] newArray = new Common.ImportMemberItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.recommNotImportMems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Common.ImportMemberItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Common.ImportMemberItem();
          input.readMessage(newArray[i]);
          this.recommNotImportMems = newArray;
          break;
        }
        // Tags 32, 40 and 48 are fields 4, 5 and 6 as varints; a repeated occurrence overwrites
        // the earlier value.
        case 32: {
          this.recommendTypeCnt = input.readInt32();
          break;
        }
        case 40: {
          this.reportTotalRecommNum = input.readInt32();
          break;
        }
        case 48: {
          this.type = input.readInt32();
          break;
        }
        // Any other tag is kept as an unknown field. storeUnknownField returns false on an
        // end-group tag, which closes this message when it is parsed inside a group.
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
     * Parses a full byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static BatchImportMemberAppReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BatchImportMemberAppReq(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag, so a caller can
     * parse one message out of a larger or limited buffer.
     */
    public static BatchImportMemberAppReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BatchImportMemberAppReq().mergeFrom(input);
    }
  }

  /**
   * Reply holding a repeated int64 list (field 1) and an int32 (field 2). Field 1 is always
   * written one tag per value, but the parser accepts both that layout and the packed one.
   */
  public static final class BatchImportMemberAppRsp extends ExtendableMessageNano<BatchImportMemberAppRsp> {
    private static volatile BatchImportMemberAppRsp[] _emptyArray;
    public long[] succVid;
    public int type;

    public static BatchImportMemberAppRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchImportMemberAppRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public BatchImportMemberAppRsp() {
      clear();
    }

    public BatchImportMemberAppRsp clear() {
      // Shared zero-length long array from the library, so clearing allocates nothing.
      this.succVid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes each value with its own tag 8 rather than as one packed block, which is why the
      // size below adds one tag byte per element.
      if (this.succVid != null && this.succVid.length > 0) {
        for (long element : this.succVid) {
          output.writeInt64(1, element);
        }
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.succVid != null && this.succVid.length > 0) {
        // Sums the varint lengths of the values alone and then adds one tag byte each. For {1,
        // 300} that is 1 + 2 = 3 data bytes plus 2 tag bytes, giving 5; a negative value always
        // takes 10 data bytes.
        int dataSize = 0;
        for (long element : this.succVid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.succVid.length;
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      return size;
    }

    @Override
    public BatchImportMemberAppRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is the unpacked form: one varint per key, batched like the message arrays above,
        // with each element but the last followed by a readTag.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.succVid == null ? 0 : this.succVid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.succVid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.succVid = newArray;
          break;
        }
        // Tag 10 is the packed form: one length prefix followed by back-to-back varints with no
        // tags in between, so the element count is not known up front.
        case 10: {
          int length = input.readRawVarint32();
          // Limits reading to the packed block, so getBytesUntilLimit reaches 0 at the block's end
          // rather than at the end of the whole buffer.
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // First pass only counts the varints so the array can be sized exactly. A block of 3
          // bytes holding 1 and 300 gives a count of 2.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          // Returns to the block start so the second pass reads the same values again, this time
          // storing them.
          input.rewindToPosition(startPos);
          // Packed values are also appended after any already held, so a mix of packed and
          // unpacked entries for field 1 ends up in one array in wire order.
          int i = this.succVid == null ? 0 : this.succVid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.succVid, 0, newArray, 0, i);
          }
          // Runs up to the full length with no readTag, because packed values have no per-element
          // keys; an empty block leaves the array unchanged.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.succVid = newArray;
          // Restores the outer limit so parsing continues after the block with the enclosing
          // message's bounds.
          input.popLimit(limit);
          break;
        }
        case 16: {
          this.type = input.readInt32();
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

    public static BatchImportMemberAppRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BatchImportMemberAppRsp(), data);
    }

    public static BatchImportMemberAppRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BatchImportMemberAppRsp().mergeFrom(input);
    }
  }

  /**
   * Request with an int32 (field 1) and one nested EmailInviteAndOtherVids message (field 2).
   */
  public static final class BatchInviteMemberAppReq extends ExtendableMessageNano<BatchInviteMemberAppReq> {
    private static volatile BatchInviteMemberAppReq[] _emptyArray;
    public int inviteSource;
    public EmailInviteAndOtherVids inviteEmailInfo;

    public static BatchInviteMemberAppReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchInviteMemberAppReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public BatchInviteMemberAppReq() {
      clear();
    }

    public BatchInviteMemberAppReq clear() {
      this.inviteSource = 0;
      // Null, not an empty instance, marks the nested message as absent, and writeTo and
      // computeSerializedSize both test for null.
      this.inviteEmailInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.inviteSource != 0) {
        output.writeInt32(1, this.inviteSource);
      }
      // An instance that is present but empty is still written, as a tag plus a zero length, so
      // presence survives a round trip.
      if (this.inviteEmailInfo != null) {
        output.writeMessage(2, this.inviteEmailInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.inviteSource != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.inviteSource);
      }
      if (this.inviteEmailInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.inviteEmailInfo);
      }
      return size;
    }

    @Override
    public BatchInviteMemberAppReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.inviteSource = input.readInt32();
          break;
        }
        case 18: {
          // If field 2 appears twice, the second occurrence merges into the object built from the
          // first instead of replacing it: singular values are overwritten and repeated lists are
          // appended.
          if (this.inviteEmailInfo == null) {
            this.inviteEmailInfo = new EmailInviteAndOtherVids();
          }
          input.readMessage(this.inviteEmailInfo);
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

    public static BatchInviteMemberAppReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BatchInviteMemberAppReq(), data);
    }

    public static BatchInviteMemberAppReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BatchInviteMemberAppReq().mergeFrom(input);
    }
  }

  /**
   * Message with no declared fields; an instance only carries whatever unknown fields it read, and
   * writes them back unchanged.
   */
  public static final class CodeInfo extends ExtendableMessageNano<CodeInfo> {
    private static volatile CodeInfo[] _emptyArray;

    public static CodeInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CodeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CodeInfo() {
      clear();
    }

    public CodeInfo clear() {
      // With no fields of its own, clearing only drops retained unknown data and marks the size
      // stale.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Emits only the unknown fields kept by mergeFrom; a freshly built instance writes zero
      // bytes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public CodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // Every tag other than 0 ends up here, so all input is stored as unknown data rather
          // than dropped.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CodeInfo(), data);
    }

    public static CodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CodeInfo().mergeFrom(input);
    }
  }

  /**
   * Holds four byte-string fields (1, 2, 3, 5) and two repeated message lists: RemarkPhoneInfo at
   * field 4 and ContactCustomerLabelId at field 6.
   */
  public static final class ContactRemarkInfo extends ExtendableMessageNano<ContactRemarkInfo> {
    private static volatile ContactRemarkInfo[] _emptyArray;
    public byte[] remarkUrl;
    public byte[] remarks;
    public byte[] realRemark;
    public Common.RemarkPhoneInfo[] remarkPhone;
    public byte[] companyRemark;
    public WwUserLabelid.ContactCustomerLabelId[] labelIds;

    public static ContactRemarkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactRemarkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ContactRemarkInfo() {
      clear();
    }

    public ContactRemarkInfo clear() {
      // Byte fields start at the library's shared empty array, and writeTo compares contents
      // against it, so an empty field stays off the wire.
      this.remarkUrl = WireFormatNano.EMPTY_BYTES;
      this.remarks = WireFormatNano.EMPTY_BYTES;
      this.realRemark = WireFormatNano.EMPTY_BYTES;
      this.remarkPhone = Common.RemarkPhoneInfo.emptyArray();
      this.companyRemark = WireFormatNano.EMPTY_BYTES;
      this.labelIds = WwUserLabelid.ContactCustomerLabelId.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays.equals compares contents, not identity, so any zero-length array is treated as the
      // default and skipped, not just the shared instance.
      if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.remarkUrl);
      }
      if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.remarks);
      }
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.realRemark);
      }
      if (this.remarkPhone != null && this.remarkPhone.length > 0) {
        for (Common.RemarkPhoneInfo element : this.remarkPhone) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.companyRemark);
      }
      if (this.labelIds != null && this.labelIds.length > 0) {
        for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize counts the tag, the length varint and the raw bytes; a 4-byte array at
        // field 1 adds 1 + 1 + 4 = 6.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.remarkUrl);
      }
      if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.remarks);
      }
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.realRemark);
      }
      if (this.remarkPhone != null && this.remarkPhone.length > 0) {
        for (Common.RemarkPhoneInfo element : this.remarkPhone) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.companyRemark);
      }
      if (this.labelIds != null && this.labelIds.length > 0) {
        for (WwUserLabelid.ContactCustomerLabelId element : this.labelIds) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public ContactRemarkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Unlike repeated fields, a later occurrence of a bytes field replaces the earlier value
          // entirely.
          this.remarkUrl = input.readBytes();
          break;
        }
        case 18: {
          this.remarks = input.readBytes();
          break;
        }
        case 26: {
          this.realRemark = input.readBytes();
          break;
        }
        case 34: {
          // Tag 34 is field 4, length-delimited; runs of RemarkPhoneInfo entries are batched and
          // appended after any already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.remarkPhone == null ? 0 : this.remarkPhone.length;
          Common.RemarkPhoneInfo[] newArray = new Common.RemarkPhoneInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.remarkPhone, 0, newArray, 0, i);
          }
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
        case 42: {
          // Tag 42 is field 5; the field numbering skips over the repeated field 4, so this reads
          // companyRemark, not the next array.
          this.companyRemark = input.readBytes();
          break;
        }
        case 50: {
          // Tag 50 is field 6; label id messages are read with the same batch-and-append steps as
          // remarkPhone.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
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
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ContactRemarkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactRemarkInfo(), data);
    }

    public static ContactRemarkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ContactRemarkInfo().mergeFrom(input);
    }
  }

  /**
   * Two repeated string lists, fields 1 and 2; each non-null element is written as its own UTF-8
   * length-delimited entry.
   */
  public static final class EmailInviteAndOtherVids extends ExtendableMessageNano<EmailInviteAndOtherVids> {
    private static volatile EmailInviteAndOtherVids[] _emptyArray;
    public String[] inviteEmails;
    public String[] otherEmails;

    public static EmailInviteAndOtherVids[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmailInviteAndOtherVids[0];
          }
        }
      }
      return _emptyArray;
    }

    public EmailInviteAndOtherVids() {
      clear();
    }

    public EmailInviteAndOtherVids clear() {
      // Shared zero-length String array from the library; clearing never leaves these fields null.
      this.inviteEmails = WireFormatNano.EMPTY_STRING_ARRAY;
      this.otherEmails = WireFormatNano.EMPTY_STRING_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.inviteEmails != null && this.inviteEmails.length > 0) {
        // Null elements are skipped both here and in the size count, so the two never drift apart.
        for (String element : this.inviteEmails) {
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      if (this.otherEmails != null && this.otherEmails.length > 0) {
        for (String element : this.otherEmails) {
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.inviteEmails != null && this.inviteEmails.length > 0) {
        // Counts only non-null strings, since each gets one tag byte. For {"abcd", null} the data
        // size is 1 + 4 = 5, the count is 1 and the field adds 6 bytes.
        int dataCount = 0;
        int dataSize = 0;
        for (String element : this.inviteEmails) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (this.otherEmails != null && this.otherEmails.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (String element : this.otherEmails) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      return size;
    }

    @Override
    public EmailInviteAndOtherVids mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 entries are batched: each string but the last is followed by a readTag, and new
          // strings are appended after earlier ones.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.inviteEmails == null ? 0 : this.inviteEmails.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.inviteEmails, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.inviteEmails = newArray;
          break;
        }
        case 18: {
          // Tag 18 is field 2, with the same append behaviour as field 1.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.otherEmails == null ? 0 : this.otherEmails.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.otherEmails, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.otherEmails = newArray;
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

    public static EmailInviteAndOtherVids parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EmailInviteAndOtherVids(), data);
    }

    public static EmailInviteAndOtherVids parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EmailInviteAndOtherVids().mergeFrom(input);
    }
  }

  /**
   * Message with no declared fields; like CodeInfo, it only keeps and writes back unknown fields.
   */
  public static final class GetContactByQrcodeReq extends ExtendableMessageNano<GetContactByQrcodeReq> {
    private static volatile GetContactByQrcodeReq[] _emptyArray;

    public static GetContactByQrcodeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetContactByQrcodeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetContactByQrcodeReq() {
      clear();
    }

    public GetContactByQrcodeReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // With no declared fields, only the retained unknown bytes are written.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetContactByQrcodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetContactByQrcodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetContactByQrcodeReq(), data);
    }

    public static GetContactByQrcodeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetContactByQrcodeReq().mergeFrom(input);
    }
  }

  /**
   * Reply with no declared fields; anything it parses is kept as unknown data and written back
   * as-is.
   */
  public static final class GetContactByQrcodeRsp extends ExtendableMessageNano<GetContactByQrcodeRsp> {
    private static volatile GetContactByQrcodeRsp[] _emptyArray;

    public static GetContactByQrcodeRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetContactByQrcodeRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetContactByQrcodeRsp() {
      clear();
    }

    public GetContactByQrcodeRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes nothing beyond the unknown fields kept by mergeFrom.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetContactByQrcodeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetContactByQrcodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetContactByQrcodeRsp(), data);
    }

    public static GetContactByQrcodeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetContactByQrcodeRsp().mergeFrom(input);
    }
  }

  /**
   * Reply with a single int64 at field 1.
   */
  public static final class GetGidInfoRsp extends ExtendableMessageNano<GetGidInfoRsp> {
    private static volatile GetGidInfoRsp[] _emptyArray;
    public long wxUin;

    public static GetGidInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetGidInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetGidInfoRsp() {
      clear();
    }

    public GetGidInfoRsp clear() {
      this.wxUin = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Left off the wire at zero. Otherwise it is a varint: 300 takes 1 tag byte plus 2 bytes,
      // and any negative value takes 1 plus 10.
      if (this.wxUin != 0L) {
        output.writeInt64(1, this.wxUin);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.wxUin != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.wxUin);
      }
      return size;
    }

    @Override
    public GetGidInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier value.
          this.wxUin = input.readInt64();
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

    public static GetGidInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetGidInfoRsp(), data);
    }

    public static GetGidInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetGidInfoRsp().mergeFrom(input);
    }
  }

  /**
   * Reply with an int32 at field 1 and a raw byte payload at field 2.
   */
  public static final class GetNameCardInfoRsp extends ExtendableMessageNano<GetNameCardInfoRsp> {
    private static volatile GetNameCardInfoRsp[] _emptyArray;
    public int cardType;
    public byte[] cardContent;

    public static GetNameCardInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetNameCardInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetNameCardInfoRsp() {
      clear();
    }

    public GetNameCardInfoRsp clear() {
      this.cardType = 0;
      this.cardContent = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cardType != 0) {
        // A negative int32 is sign-extended to 64 bits on the wire, so -1 costs 1 tag byte plus 10
        // value bytes.
        output.writeInt32(1, this.cardType);
      }
      if (!Arrays.equals(this.cardContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.cardContent);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.cardType);
      }
      if (!Arrays.equals(this.cardContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.cardContent);
      }
      return size;
    }

    @Override
    public GetNameCardInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.cardType = input.readInt32();
          break;
        }
        case 18: {
          // Tag 18 is field 2; the payload is replaced whole, not appended.
          this.cardContent = input.readBytes();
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

    public static GetNameCardInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetNameCardInfoRsp(), data);
    }

    public static GetNameCardInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetNameCardInfoRsp().mergeFrom(input);
    }
  }

  /**
   * Request carrying one opaque byte payload at field 1.
   */
  public static final class GetSegDataReq extends ExtendableMessageNano<GetSegDataReq> {
    private static volatile GetSegDataReq[] _emptyArray;
    public byte[] content;

    public static GetSegDataReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSegDataReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSegDataReq() {
      clear();
    }

    public GetSegDataReq clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        // An empty payload is not written, so it reads back as the default empty array.
        output.writeBytes(1, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      return size;
    }

    @Override
    public GetSegDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 is field 1, length-delimited; a later occurrence replaces the bytes already
          // held.
          this.content = input.readBytes();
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

    public static GetSegDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSegDataReq(), data);
    }

    public static GetSegDataReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSegDataReq().mergeFrom(input);
    }
  }

  /**
   * Reply carrying one opaque byte payload at field 1, with the same default and skip rules as
   * GetSegDataReq.
   */
  public static final class GetSegDataRsp extends ExtendableMessageNano<GetSegDataRsp> {
    private static volatile GetSegDataRsp[] _emptyArray;
    public byte[] wordList;

    public static GetSegDataRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSegDataRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSegDataRsp() {
      clear();
    }

    public GetSegDataRsp clear() {
      this.wordList = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.wordList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.wordList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.wordList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.wordList);
      }
      return size;
    }

    @Override
    public GetSegDataRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 is field 1; a later occurrence replaces the bytes already held.
          this.wordList = input.readBytes();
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

    public static GetSegDataRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSegDataRsp(), data);
    }

    public static GetSegDataRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSegDataRsp().mergeFrom(input);
    }
  }

  /**
   * Message with one byte payload at field 1; it encodes the same way as GetSegDataReq.
   */
  public static final class MultiData extends ExtendableMessageNano<MultiData> {
    private static volatile MultiData[] _emptyArray;
    public byte[] content;

    public static MultiData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MultiData[0];
          }
        }
      }
      return _emptyArray;
    }

    public MultiData() {
      clear();
    }

    public MultiData clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      return size;
    }

    @Override
    public MultiData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 is field 1; a later occurrence replaces the bytes already held.
          this.content = input.readBytes();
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

    public static MultiData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MultiData(), data);
    }

    public static MultiData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MultiData().mergeFrom(input);
    }
  }

  /**
   * Message holding a single int32 at field 1.
   */
  public static final class MultiDataContact extends ExtendableMessageNano<MultiDataContact> {
    private static volatile MultiDataContact[] _emptyArray;
    public int flag;

    public static MultiDataContact[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MultiDataContact[0];
          }
        }
      }
      return _emptyArray;
    }

    public MultiDataContact() {
      clear();
    }

    public MultiDataContact clear() {
      this.flag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is left off the wire, so a reader cannot tell an explicit 0 from an absent field.
      if (this.flag != 0) {
        output.writeInt32(1, this.flag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.flag);
      }
      return size;
    }

    @Override
    public MultiDataContact mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.flag = input.readInt32();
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

    public static MultiDataContact parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MultiDataContact(), data);
    }

    public static MultiDataContact parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MultiDataContact().mergeFrom(input);
    }
  }

  /**
   * Holds four int32 fields, one byte string, a repeated WxFriendInfo list at field 6 and an int64
   * at field 7; the nested WxFriendInfo encoding is defined at the end of this interface.
   */
  public static final class TopRecommWxFriendExtra extends ExtendableMessageNano<TopRecommWxFriendExtra> {
    private static volatile TopRecommWxFriendExtra[] _emptyArray;
    public int title;
    public int subtitle;
    public int actbtntitle;
    public byte[] cardtitle;
    public int corpMemberNumberstr;
    public WxFriendInfo[] inCorpAndActiveFriends;
    public long itilHbinfo;

    public static TopRecommWxFriendExtra[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TopRecommWxFriendExtra[0];
          }
        }
      }
      return _emptyArray;
    }

    public TopRecommWxFriendExtra() {
      clear();
    }

    public TopRecommWxFriendExtra clear() {
      this.title = 0;
      this.subtitle = 0;
      this.actbtntitle = 0;
      this.cardtitle = WireFormatNano.EMPTY_BYTES;
      this.corpMemberNumberstr = 0;
      // Starts at WxFriendInfo's shared empty array, so a fresh instance writes no field-6
      // entries.
      this.inCorpAndActiveFriends = WxFriendInfo.emptyArray();
      this.itilHbinfo = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.title != 0) {
        output.writeInt32(1, this.title);
      }
      if (this.subtitle != 0) {
        output.writeInt32(2, this.subtitle);
      }
      if (this.actbtntitle != 0) {
        output.writeInt32(3, this.actbtntitle);
      }
      if (!Arrays.equals(this.cardtitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.cardtitle);
      }
      if (this.corpMemberNumberstr != 0) {
        output.writeInt32(5, this.corpMemberNumberstr);
      }
      // Each non-null WxFriendInfo is written as its own tag-50 entry, and its size is computed
      // through the same computeMessageSize path below.
      if (this.inCorpAndActiveFriends != null && this.inCorpAndActiveFriends.length > 0) {
        for (WxFriendInfo element : this.inCorpAndActiveFriends) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.itilHbinfo != 0L) {
        output.writeInt64(7, this.itilHbinfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.title != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.title);
      }
      if (this.subtitle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.subtitle);
      }
      if (this.actbtntitle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.actbtntitle);
      }
      if (!Arrays.equals(this.cardtitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.cardtitle);
      }
      if (this.corpMemberNumberstr != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.corpMemberNumberstr);
      }
      if (this.inCorpAndActiveFriends != null && this.inCorpAndActiveFriends.length > 0) {
        for (WxFriendInfo element : this.inCorpAndActiveFriends) {
          if (element != null) {
            // Each element's size includes its own nested fields and unknown data, so changing
            // WxFriendInfo's encoding changes this total too.
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.itilHbinfo != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.itilHbinfo);
      }
      return size;
    }

    @Override
    public TopRecommWxFriendExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.title = input.readInt32();
          break;
        }
        case 16: {
          this.subtitle = input.readInt32();
          break;
        }
        case 24: {
          this.actbtntitle = input.readInt32();
          break;
        }
        case 34: {
          // Tag 34 is field 4, length-delimited; the bytes replace any earlier value.
          this.cardtitle = input.readBytes();
          break;
        }
        case 40: {
          this.corpMemberNumberstr = input.readInt32();
          break;
        }
        case 50: {
          // Tag 50 is field 6; runs of WxFriendInfo entries are batched and appended, and each
          // element is parsed by WxFriendInfo.mergeFrom inside the length limit set by
          // readMessage.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.inCorpAndActiveFriends == null ? 0 : this.inCorpAndActiveFriends.length;
          WxFriendInfo[] newArray = new WxFriendInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.inCorpAndActiveFriends, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WxFriendInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WxFriendInfo();
          input.readMessage(newArray[i]);
          this.inCorpAndActiveFriends = newArray;
          break;
        }
        case 56: {
          // Tag 56 is field 7 as a varint, read as a full 64-bit value.
          this.itilHbinfo = input.readInt64();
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

    public static TopRecommWxFriendExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TopRecommWxFriendExtra(), data);
    }

    public static TopRecommWxFriendExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TopRecommWxFriendExtra().mergeFrom(input);
    }
  }

  /**
   * Message with a single int64 at field 1.
   */
  public static final class VidWxInfoItem extends ExtendableMessageNano<VidWxInfoItem> {
    private static volatile VidWxInfoItem[] _emptyArray;
    public long vid;

    public static VidWxInfoItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VidWxInfoItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public VidWxInfoItem() {
      clear();
    }

    public VidWxInfoItem clear() {
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.vid != 0L) {
        output.writeInt64(1, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
      }
      return size;
    }

    @Override
    public VidWxInfoItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier value.
          this.vid = input.readInt64();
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

    public static VidWxInfoItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VidWxInfoItem(), data);
    }

    public static VidWxInfoItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new VidWxInfoItem().mergeFrom(input);
    }
  }

  /**
   * Holds an int64 (field 1), three int32 fields (2, 3, 6) and two byte strings (4, 5).
   */
  public static final class WeixinInfoByQrcode extends ExtendableMessageNano<WeixinInfoByQrcode> {
    private static volatile WeixinInfoByQrcode[] _emptyArray;
    public long xid;
    public int nickName;
    public int imageUrl;
    public byte[] unionid;
    public byte[] addcontactcookie;
    public int gender;

    public static WeixinInfoByQrcode[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WeixinInfoByQrcode[0];
          }
        }
      }
      return _emptyArray;
    }

    public WeixinInfoByQrcode() {
      clear();
    }

    public WeixinInfoByQrcode clear() {
      this.xid = 0L;
      this.nickName = 0;
      this.imageUrl = 0;
      this.unionid = WireFormatNano.EMPTY_BYTES;
      this.addcontactcookie = WireFormatNano.EMPTY_BYTES;
      this.gender = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each scalar is written only when it is non-zero, and the byte strings only when non-empty;
      // computeSerializedSize applies the same tests in the same order.
      if (this.xid != 0L) {
        output.writeInt64(1, this.xid);
      }
      if (this.nickName != 0) {
        output.writeInt32(2, this.nickName);
      }
      if (this.imageUrl != 0) {
        output.writeInt32(3, this.imageUrl);
      }
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.unionid);
      }
      if (!Arrays.equals(this.addcontactcookie, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.addcontactcookie);
      }
      if (this.gender != 0) {
        output.writeInt32(6, this.gender);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.xid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.xid);
      }
      if (this.nickName != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.nickName);
      }
      if (this.imageUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.imageUrl);
      }
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.unionid);
      }
      if (!Arrays.equals(this.addcontactcookie, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.addcontactcookie);
      }
      if (this.gender != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.gender);
      }
      return size;
    }

    @Override
    public WeixinInfoByQrcode mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.xid = input.readInt64();
          break;
        }
        case 16: {
          this.nickName = input.readInt32();
          break;
        }
        case 24: {
          this.imageUrl = input.readInt32();
          break;
        }
        case 34: {
          // Tags 34 and 42 are fields 4 and 5, length-delimited; each read replaces the earlier
          // bytes.
          this.unionid = input.readBytes();
          break;
        }
        case 42: {
          this.addcontactcookie = input.readBytes();
          break;
        }
        case 48: {
          // Tag 48 is field 6 as a varint.
          this.gender = input.readInt32();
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

    public static WeixinInfoByQrcode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WeixinInfoByQrcode(), data);
    }

    public static WeixinInfoByQrcode parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WeixinInfoByQrcode().mergeFrom(input);
    }
  }

  /**
   * Message with a single int32 at field 1; TopRecommWxFriendExtra embeds it as its repeated field
   * 6.
   */
  public static final class WxFriendInfo extends ExtendableMessageNano<WxFriendInfo> {
    private static volatile WxFriendInfo[] _emptyArray;
    public int headerImgUrl;

    public static WxFriendInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxFriendInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WxFriendInfo() {
      clear();
    }

    public WxFriendInfo clear() {
      this.headerImgUrl = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is left off the wire, so an element holding only defaults encodes as an empty nested
      // message: tag plus length 0.
      if (this.headerImgUrl != 0) {
        output.writeInt32(1, this.headerImgUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.headerImgUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.headerImgUrl);
      }
      return size;
    }

    @Override
    public WxFriendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 is field 1; with no other declared fields, any other tag goes to the
          // unknown-field store.
          this.headerImgUrl = input.readInt32();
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
     * Parses a single element on its own; when it is nested inside TopRecommWxFriendExtra,
     * mergeFrom is called through readMessage instead.
     */
    public static WxFriendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WxFriendInfo(), data);
    }

    public static WxFriendInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WxFriendInfo().mergeFrom(input);
    }
  }
}
