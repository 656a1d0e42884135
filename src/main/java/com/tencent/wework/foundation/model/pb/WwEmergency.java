/*
 * Defines seven nano protocol buffer message types, each able to reset itself to defaults, measure
 * and write its encoded form, and merge fields back from an input stream. EmergencyMsg nests a
 * repeated Attachment, EmergencyMsgPbList nests a repeated EmergencyMsg, and UserStatusPbList
 * nests a repeated UserStatus, so sizing and writing a list walks every nested element in turn.
 * Each type keeps one lazily built, shared zero-length array as the default for lists of that
 * type. writeTo and computeSerializedSize skip the same default-valued fields, so the size they
 * report matches the bytes written. mergeFrom overwrites single fields and appends to repeated
 * ones.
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

public interface WwEmergency {

  /**
   * Nine fields numbered 1 to 9: two byte arrays, a repeated Attachment, four unsigned 64-bit
   * counters and two strings. mergeFrom appends to files and replaces every other field with the
   * last value read.
   */
  public static final class EmergencyMsg extends ExtendableMessageNano<EmergencyMsg> {
    /**
     * Zero-length array returned by emptyArray and used by EmergencyMsgPbList.clear as the default
     * for messages. It is volatile so that the unlocked read in emptyArray sees a fully built
     * array.
     */
    private static volatile EmergencyMsg[] _emptyArray;
    public byte[] title;
    public byte[] content;
    public Attachment[] files;
    public long sendvid;
    public long sendtime;
    public long totalcnt;
    public long unreadnums;
    public String msgid;
    public String appinfo;
    
    /**
     * Checks once without the lock and again while holding the library lock, so concurrent first
     * callers create only one array, and later calls take no lock at all.
     */
    public static EmergencyMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmergencyMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    public EmergencyMsg() {
      // clear sets the same defaults that writeTo compares against, so a new message encodes to
      // zero bytes until a field is set.
      clear();
    }
    public EmergencyMsg clear() {
      title = WireFormatNano.EMPTY_BYTES;
      content = WireFormatNano.EMPTY_BYTES;
      files = Attachment.emptyArray();
      sendvid = 0L;
      sendtime = 0L;
      totalcnt = 0L;
      unreadnums = 0L;
      msgid = "";
      appinfo = "";
      // Dropping unknownFieldData discards fields kept by earlier merges. Setting cachedSize to -1
      // marks the size as not yet computed, so a size from before the reset is not reused.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A field equal to its default is skipped: an empty byte array, a zero number or an empty
      // string produces no bytes, and a reader gets the default back. Arrays.equals compares
      // content, so any zero-length array counts as empty.
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, title);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, content);
      }
      // Each non-null element is written as its own field-3 record. Null entries are skipped here
      // and in computeSerializedSize, which keeps the two in step.
      if (files != null && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          Attachment element = files[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (sendvid != 0L) {
        output.writeUInt64(4, sendvid);
      }
      if (sendtime != 0L) {
        output.writeUInt64(5, sendtime);
      }
      if (totalcnt != 0L) {
        output.writeUInt64(6, totalcnt);
      }
      if (unreadnums != 0L) {
        output.writeUInt64(7, unreadnums);
      }
      // msgid and appinfo must be non-null here because equals is called on them. clear sets both
      // to "".
      if (!msgid.equals("")) {
        output.writeString(8, msgid);
      }
      if (!appinfo.equals("")) {
        output.writeString(9, appinfo);
      }
      // Unknown fields kept by mergeFrom are written after the known ones.
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      // Must apply the same skip rules as writeTo, field by field, or the computed size will not
      // match the bytes written.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, title);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, content);
      }
      if (files != null && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          Attachment element = files[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (sendvid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, sendvid);
      }
      if (sendtime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, sendtime);
      }
      if (totalcnt != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, totalcnt);
      }
      if (unreadnums != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(7, unreadnums);
      }
      if (!msgid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, msgid);
      }
      if (!appinfo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, appinfo);
      }
      return size;
    }
    @Override
    public EmergencyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is the field number times eight plus the wire type. readTag returns 0 when no
        // input is left, which ends the merge.
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          // Unrecognised tags are kept in unknownFieldData. storeUnknownField returns false on an
          // end-group tag, which ends this message.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 = field 1 with wire type 2 (length-delimited), so title; 18 is field 2, content.
        case 10: {
          title = input.readBytes();
          break;
        }
        case 18: {
          content = input.readBytes();
          break;
        }
        // 26 = field 3, length-delimited. getRepeatedFieldArrayLength counts how many consecutive
        // records carry this same tag, counting the one whose tag was just read, so all of them go
        // into one allocation.
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          // Existing elements are kept and the new ones appended, so merging twice concatenates
          // the lists. Example: 2 existing files and 3 consecutive records give an array of 5.
          // Indices 2 and 3 are each read and then followed by readTag, and index 4 is read
          // without it.
          int i = files == null ? 0 : files.length;
          Attachment[] newArray = new Attachment[i + arrayLength];
          if (i != 0) {
            System.arraycopy(files, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Attachment();
            input.readMessage(newArray[i]);
            // Consumes the tag 26 that comes before the next element. Its value is already known
            // from the count, so it is not checked.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Attachment();
          input.readMessage(newArray[i]);
          files = newArray;
          break;
        }
        // 32, 40, 48 and 56 are fields 4 to 7 with wire type 0 (varint). readUInt64 returns the
        // raw 64 bits, so values above Long.MAX_VALUE appear negative in Java.
        case 32: {
          sendvid = input.readUInt64();
          break;
        }
        case 40: {
          sendtime = input.readUInt64();
          break;
        }
        case 48: {
          totalcnt = input.readUInt64();
          break;
        }
        case 56: {
          unreadnums = input.readUInt64();
          break;
        }
        // 66 and 74 are fields 8 and 9, both length-delimited, and are decoded as strings.
        case 66: {
          msgid = input.readString();
          break;
        }
        case 74: {
          appinfo = input.readString();
          break;
        }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh message. Malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static EmergencyMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EmergencyMsg(), data);
    }

    /**
     * Reads from the stream's current position until readTag returns 0 or an end-group tag is met.
     */
    public static EmergencyMsg parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new EmergencyMsg().mergeFrom(input);
    }
  }

  /**
   * Two byte fields, 1 and 2, each replaced on merge. With both empty, the card encodes only its
   * kept unknown fields.
   */
  public static final class UrgentMsgCard extends ExtendableMessageNano<UrgentMsgCard> {
    private static volatile UrgentMsgCard[] _emptyArray;
    public byte[] content;
    public byte[] btnText;
    
    public static UrgentMsgCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UrgentMsgCard[0];
          }
        }
      }
      return _emptyArray;
    }
    public UrgentMsgCard() {
      clear();
    }
    public UrgentMsgCard clear() {
      content = WireFormatNano.EMPTY_BYTES;
      btnText = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // content and btnText follow the same rule as in EmergencyMsg: a zero-length array is not
      // written.
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, content);
      }
      if (!Arrays.equals(btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, btnText);
      }
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, content);
      }
      if (!Arrays.equals(btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, btnText);
      }
      return size;
    }
    @Override
    public UrgentMsgCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 and 18 are fields 1 and 2, length-delimited. A later occurrence of the same field
        // replaces the earlier one.
        case 10: {
          content = input.readBytes();
          break;
        }
        case 18: {
          btnText = input.readBytes();
          break;
        }
        }
      }
    }

    public static UrgentMsgCard parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UrgentMsgCard(), data);
    }

    public static UrgentMsgCard parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UrgentMsgCard().mergeFrom(input);
    }
  }

  /**
   * A single repeated field 1 of EmergencyMsg. Each element is encoded as a nested record with a
   * tag and a length prefix.
   */
  public static final class EmergencyMsgPbList extends ExtendableMessageNano<EmergencyMsgPbList> {
    private static volatile EmergencyMsgPbList[] _emptyArray;
    public EmergencyMsg[] messages;
    
    public static EmergencyMsgPbList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmergencyMsgPbList[0];
          }
        }
      }
      return _emptyArray;
    }
    public EmergencyMsgPbList() {
      clear();
    }
    public EmergencyMsgPbList clear() {
      messages = EmergencyMsg.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null entries are skipped, matching computeSerializedSize below.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          EmergencyMsg element = messages[i];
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
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          EmergencyMsg element = messages[i];
          if (element != null) {
            // computeMessageSize asks each element for its encoded size, which in turn walks that
            // element's Attachment list, and then adds the tag and length prefix.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    @Override
    public EmergencyMsgPbList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Uses the same append logic as EmergencyMsg.files, with tag 10. Example: with no existing
        // messages and one record, the array has length 1, so the loop body is skipped and only
        // the final read runs.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = messages == null ? 0 : messages.length;
          EmergencyMsg[] newArray = new EmergencyMsg[i + arrayLength];
          if (i != 0) {
            System.arraycopy(messages, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new EmergencyMsg();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new EmergencyMsg();
          input.readMessage(newArray[i]);
          messages = newArray;
          break;
        }
        }
      }
    }

    public static EmergencyMsgPbList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EmergencyMsgPbList(), data);
    }

    public static EmergencyMsgPbList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new EmergencyMsgPbList().mergeFrom(input);
    }
  }

  /**
   * Two repeated unsigned 64-bit lists, fields 1 and 2. They are written unpacked, with one tag
   * per value, but mergeFrom accepts both the unpacked and the packed form.
   */
  public static final class UserAndDeptList extends ExtendableMessageNano<UserAndDeptList> {
    private static volatile UserAndDeptList[] _emptyArray;
    public long[] vids;
    public long[] partyids;
    
    public static UserAndDeptList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserAndDeptList[0];
          }
        }
      }
      return _emptyArray;
    }
    public UserAndDeptList() {
      clear();
    }
    public UserAndDeptList clear() {
      // A new list starts with the shared zero-length arrays, so it writes nothing.
      vids = WireFormatNano.EMPTY_LONG_ARRAY;
      partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (vids != null && vids.length > 0) {
        for (int i = 0; i < vids.length; i++) {
          // Each value gets its own tag byte, 8 for vids and 16 for partyids. Output never uses
          // the packed form.
          output.writeUInt64(1, vids[i]);
        }
      }
      if (partyids != null && partyids.length > 0) {
        for (int i = 0; i < partyids.length; i++) {
          output.writeUInt64(2, partyids[i]);
        }
      }
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      {
        int dataSize = 0;
        if (vids != null && vids.length > 0) {
          for (int i = 0; i < vids.length; i++) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[i]);
          }
          size += dataSize;
          size += 1 * vids.length;
        }
      }
      {
        int dataSize = 0;
        if (partyids != null && partyids.length > 0) {
          for (int i = 0; i < partyids.length; i++) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(partyids[i]);
          }
          size += dataSize;
          size += 1 * partyids.length;
        }
      }
      return size;
    }
    @Override
    public UserAndDeptList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 8 = field 1 with wire type 0: unpacked, one value per tag. Consecutive values are
        // gathered in one allocation, as with the message lists.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = vids == null ? 0 : vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(vids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readUInt64();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readUInt64();
          vids = newArray;
          break;
        }
        // 10 = field 1 with wire type 2: the packed form, a byte length followed by back-to-back
        // varints. pushLimit bounds reads to that length, so the counting loop stops at the end of
        // the block.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          // First pass to compute array length.
          int arrayLength = 0;
          int startPos = input.getPosition();
          // The first pass reads every varint only to count them. It then rewinds to startPos so
          // the second pass can fill an array of exactly the right size. Example: a 3-byte block
          // encoding 1 and 300 gives arrayLength 2.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = vids == null ? 0 : vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(vids, 0, newArray, 0, i);
          }
          // Unlike the unpacked case, there is no trailing tag to skip, so all elements are read
          // in one loop.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readUInt64();
          }
          vids = newArray;
          // Restores the outer limit returned by pushLimit, so the rest of the enclosing message
          // becomes readable again.
          input.popLimit(limit);
          break;
        }
        // 16 and 18 are the same two forms, unpacked and packed, for partyids (field 2).
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = partyids == null ? 0 : partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readUInt64();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readUInt64();
          partyids = newArray;
          break;
        }
        case 18: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          // First pass to compute array length.
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = partyids == null ? 0 : partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readUInt64();
          }
          partyids = newArray;
          input.popLimit(limit);
          break;
        }
        }
      }
    }

    public static UserAndDeptList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserAndDeptList(), data);
    }

    public static UserAndDeptList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UserAndDeptList().mergeFrom(input);
    }
  }

  /**
   * An unsigned 64-bit id and two unsigned 32-bit values. Any of them that is zero is left out
   * when writing.
   */
  public static final class UserStatus extends ExtendableMessageNano<UserStatus> {
    private static volatile UserStatus[] _emptyArray;
    public long vid;
    public int readstatus;
    public int callstatus;
    
    public static UserStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserStatus[0];
          }
        }
      }
      return _emptyArray;
    }
    public UserStatus() {
      clear();
    }
    public UserStatus clear() {
      vid = 0L;
      readstatus = 0;
      callstatus = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (readstatus != 0) {
        output.writeUInt32(2, readstatus);
      }
      if (callstatus != 0) {
        output.writeUInt32(3, callstatus);
      }
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
      }
      if (readstatus != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, readstatus);
      }
      if (callstatus != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, callstatus);
      }
      return size;
    }
    @Override
    public UserStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          vid = input.readUInt64();
          break;
        }
        case 16: {
          // readUInt32 returns the raw 32 bits as an int, so values above Integer.MAX_VALUE appear
          // negative.
          readstatus = input.readUInt32();
          break;
        }
        case 24: {
          callstatus = input.readUInt32();
          break;
        }
        }
      }
    }

    public static UserStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserStatus(), data);
    }

    public static UserStatus parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UserStatus().mergeFrom(input);
    }
  }

  /**
   * A repeated UserStatus under field 1, two unsigned counters, and a flag under field 4.
   */
  public static final class UserStatusPbList extends ExtendableMessageNano<UserStatusPbList> {
    private static volatile UserStatusPbList[] _emptyArray;
    public UserStatus[] userStatus;
    public long readCount;
    public long unreadCount;
    public boolean isFinish;
    
    public static UserStatusPbList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserStatusPbList[0];
          }
        }
      }
      return _emptyArray;
    }
    public UserStatusPbList() {
      clear();
    }
    public UserStatusPbList clear() {
      userStatus = UserStatus.emptyArray();
      readCount = 0L;
      unreadCount = 0L;
      isFinish = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (userStatus != null && userStatus.length > 0) {
        for (int i = 0; i < userStatus.length; i++) {
          UserStatus element = userStatus[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (readCount != 0L) {
        output.writeUInt64(2, readCount);
      }
      if (unreadCount != 0L) {
        output.writeUInt64(3, unreadCount);
      }
      // The flag is written only when true. false is the default and takes no bytes, so a reader
      // that finds no field 4 sees false.
      if (isFinish != false) {
        output.writeBool(4, isFinish);
      }
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (userStatus != null && userStatus.length > 0) {
        for (int i = 0; i < userStatus.length; i++) {
          UserStatus element = userStatus[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (readCount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, readCount);
      }
      if (unreadCount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, unreadCount);
      }
      if (isFinish != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isFinish);
      }
      return size;
    }
    @Override
    public UserStatusPbList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Uses the same append logic as the other message lists: existing entries are kept and
        // consecutive tag-10 records are added after them.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = userStatus == null ? 0 : userStatus.length;
          UserStatus[] newArray = new UserStatus[i + arrayLength];
          if (i != 0) {
            System.arraycopy(userStatus, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserStatus();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UserStatus();
          input.readMessage(newArray[i]);
          userStatus = newArray;
          break;
        }
        case 16: {
          readCount = input.readUInt64();
          break;
        }
        case 24: {
          unreadCount = input.readUInt64();
          break;
        }
        // 32 = field 4 with wire type 0, decoded as a boolean, so any non-zero varint reads as
        // true.
        case 32: {
          isFinish = input.readBool();
          break;
        }
        }
      }
    }

    public static UserStatusPbList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserStatusPbList(), data);
    }

    public static UserStatusPbList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UserStatusPbList().mergeFrom(input);
    }
  }

  /**
   * A single byte field 1. This is the nested record type used by EmergencyMsg.files.
   */
  public static final class Attachment extends ExtendableMessageNano<Attachment> {
    private static volatile Attachment[] _emptyArray;
    public byte[] data;
    
    public static Attachment[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Attachment[0];
          }
        }
      }
      return _emptyArray;
    }
    public Attachment() {
      clear();
    }
    public Attachment clear() {
      data = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An Attachment with empty data encodes to zero bytes of its own. When nested in
      // EmergencyMsg it still costs its tag and a zero length prefix, because the parent writes
      // every non-null element.
      if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, data);
      }
      super.writeTo(output);
    }
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, data);
      }
      return size;
    }
    @Override
    public Attachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          data = input.readBytes();
          break;
        }
        }
      }
    }

    public static Attachment parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Attachment(), data);
    }

    public static Attachment parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new Attachment().mergeFrom(input);
    }
  }
}
