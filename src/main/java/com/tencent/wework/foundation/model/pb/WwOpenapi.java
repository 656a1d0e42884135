/*
 * Defines protocol-buffer message classes for the nano runtime. They carry app details and app
 * groups, JS-API checks, robot lists, survey and attachment clicks, reservation data and rich app
 * messages, and each one encodes and decodes itself. Every constructor calls clear first, so
 * before any write the fields hold their defaults: zero, "", shared empty arrays, or null for
 * sub-messages. writeTo emits only fields that differ from those defaults, and
 * computeSerializedSize adds up the bytes of exactly the fields writeTo emits. mergeFrom reads tag
 * after tag until readTag returns 0 or storeUnknownField meets an end-group tag; it routes each
 * known tag to its field and keeps all others so that super.writeTo can emit them again. Messages
 * nest: WSNewCorpAppGroupInfo holds WSNewCorpAppDetail entries, SendAppMsg holds RichTextMsgAttach
 * entries that hold LinkMsg, FtnFileMsg and FtnVideoMsg, and ReportAppEventReq holds an
 * AttachmentClick and a SurveyInfo.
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
 * Protobuf nano messages of WwOpenapi. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwOpenapi {

  /**
   * A bytes list under field 1 and a single bytes value under field 2. WSNewCorpAppDetail carries
   * one of these as its field 14 and creates it lazily while parsing.
   */
  public static final class AppExtraInfo extends ExtendableMessageNano<AppExtraInfo> {
    /**
     * Shared zero-length array returned by emptyArray. It is volatile, so a thread that reads it
     * as non-null also sees the finished array.
     */
    private static volatile AppExtraInfo[] _emptyArray;
    public byte[][] apiAccessFlags;
    public byte[] welcomeUrl;

    /**
     * Creates the shared empty array on first use: a check, then a lock on the library's
     * LAZY_INIT_LOCK, then a second check. Two threads racing on the first call still get one and
     * the same instance, and later calls skip the lock.
     */
    public static AppExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppExtraInfo() {
      clear();
    }

    /**
     * Resets both fields to the shared empty byte constants and drops stored unknown fields.
     * cachedSize -1 marks the size as not computed, so the next size query recomputes it instead
     * of returning a count taken before the reset.
     */
    public AppExtraInfo clear() {
      this.apiAccessFlags = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.welcomeUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null element becomes its own tag-10 record in array order, so three flags give
      // three records. A null element is skipped without a placeholder, so after a round trip the
      // later elements sit one slot lower.
      if (this.apiAccessFlags != null && this.apiAccessFlags.length > 0) {
        for (byte[] element : this.apiAccessFlags) {
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      // An empty welcomeUrl is left out, so an empty value and an absent one both read back as the
      // shared empty constant. The field must stay non-null; clear gives it the empty array rather
      // than null.
      if (!java.util.Arrays.equals(this.welcomeUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.welcomeUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields, which super.writeTo appends after the
      // known ones. This keeps the total equal to what writeTo emits.
      int size = super.computeSerializedSize();
      if (this.apiAccessFlags != null && this.apiAccessFlags.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.apiAccessFlags) {
          if (element != null) {
            dataCount++;
            // computeBytesSizeNoTag counts the length varint plus the bytes. The tag is added once
            // per element below.
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        // Tag 10 fits in one byte, so each counted element adds one byte. Example: elements of 3
        // and 200 bytes give (1+3) + (2+200) = 206 of data plus 2 tag bytes, 208 in all.
        size += dataSize + dataCount * 1;
      }
      if (!java.util.Arrays.equals(this.welcomeUrl, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize includes the one-byte tag 18, the length varint and the bytes
        // themselves.
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.welcomeUrl);
      }
      return size;
    }

    @Override
    public AppExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Fields absent from the stream keep the values the object already held. Merging into a
      // filled object therefore layers new data over old, while parseFrom starts from cleared
      // defaults.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // getRepeatedFieldArrayLength counts how many tag-10 records follow back to back and
          // leaves the input at the first value. Example: with 2 flags stored and a run of 3, the
          // new array has 5 slots, the old 2 are copied to the front, and slots 2 to 4 get the new
          // values, so runs append.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.apiAccessFlags == null ? 0 : this.apiAccessFlags.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.apiAccessFlags, 0, newArray, 0, i);
          }
          // Between values the loop consumes the next tag-10, which the count has already shown is
          // there.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          // The last value in the run is read without taking a tag, because the outer readTag must
          // see whatever field comes after the run.
          newArray[i] = input.readBytes();
          this.apiAccessFlags = newArray;
          break;
        }
        case 18: {
          // A later tag-18 record replaces an earlier welcomeUrl; the values are not joined.
          this.welcomeUrl = input.readBytes();
          break;
        }
        default: {
          // storeUnknownField keeps the record so super.writeTo can emit it again. A false return
          // means an end-group tag, which ends this message's parse.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh message. Truncated or malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static AppExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppExtraInfo(), data);
    }

    /**
     * Reads from the current position until end of input, so the stream should hold only this
     * message's bytes.
     */
    public static AppExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppExtraInfo().mergeFrom(input);
    }
  }

  /**
   * Three text fields, numbered 1 to 3. GetCorpAppServiceInfoRsp holds a list of these as its
   * field 6.
   */
  public static final class AppServiceOption extends ExtendableMessageNano<AppServiceOption> {
    private static volatile AppServiceOption[] _emptyArray;
    public String desc;
    public String name;
    public String url;

    /**
     * Shared empty array. GetCorpAppServiceInfoRsp.clear uses it as the default for its options
     * list, so clearing allocates nothing.
     */
    public static AppServiceOption[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppServiceOption[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppServiceOption() {
      clear();
    }

    /**
     * Text fields reset to "" rather than null, which the equals tests in writeTo and
     * computeSerializedSize depend on.
     */
    public AppServiceOption clear() {
      this.desc = "";
      this.name = "";
      this.url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // equals is called on each field, so none of the three may be null. An empty string counts
      // as absent and is not written.
      if (!this.desc.equals("")) {
        output.writeString(1, this.desc);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each text field costs tag, length varint and UTF-8 bytes. Example: desc "ab" costs 1 + 1 +
      // 2 = 4 bytes.
      int size = super.computeSerializedSize();
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.desc);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
      }
      return size;
    }

    @Override
    public AppServiceOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Each of tags 10, 18 and 26 replaces its field, so with duplicates the last occurrence
      // wins.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // readString decodes the length-prefixed UTF-8 bytes into a new String.
          this.desc = input.readString();
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 26: {
          this.url = input.readString();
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
     * Wraps the whole array; bad input raises InvalidProtocolBufferNanoException.
     */
    public static AppServiceOption parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppServiceOption(), data);
    }

    public static AppServiceOption parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppServiceOption().mergeFrom(input);
    }
  }

  /**
   * A select-all flag plus two lists of unsigned 64-bit ids, fields 1 to 3. The write and size
   * methods loop over the arrays with no null test, so vids and partyIds must stay non-null; clear
   * sets both to the shared empty long array.
   */
  public static final class AppVisibleRangeData extends ExtendableMessageNano<AppVisibleRangeData> {
    private static volatile AppVisibleRangeData[] _emptyArray;

    public static AppVisibleRangeData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppVisibleRangeData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool select_all = 1;
    public boolean selectAll;
    // repeated uint64 vids = 2;
    public long[] vids;
    // repeated uint64 party_ids = 3;
    public long[] partyIds;

    public AppVisibleRangeData() {
      clear();
    }

    /**
     * Resets the flag to false and both id lists to the shared empty long array.
     */
    public AppVisibleRangeData clear() {
      this.selectAll = false;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyIds = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The flag is written only when true. computeBoolSize(1, true) is 2 bytes: tag 8 and one
      // value byte.
      if (this.selectAll) {
        output.writeBool(1, this.selectAll);
      }
      // Each id is written as its own tag-16 record, not as one packed length-delimited run.
      for (long vid : this.vids) {
        output.writeUInt64(2, vid);
      }
      for (long partyId : this.partyIds) {
        output.writeUInt64(3, partyId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counts the flag exactly when writeTo writes it, so the two totals agree.
      if (this.selectAll) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.selectAll);
      }
      for (long vid : this.vids) {
        // Per id: one tag byte plus the varint. An id of 300 costs 1 + 2 = 3 bytes; a value with
        // the top bit set is read as unsigned and costs 1 + 10 = 11.
        size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
      }
      for (long partyId : this.partyIds) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, partyId);
      }
      return size;
    }

    @Override
    public AppVisibleRangeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags 16 and 24 append one id per record in the order they arrive; tag 8 overwrites the
      // flag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.selectAll = input.readBool();
          break;
        // Only the per-record tag 16 is matched here. A packed run, which would come as tag 18,
        // falls to the default branch and is kept as unknown data.
        case 16:
          // Each record copies the array into one slot more and puts the new id last. Ten ids
          // build the list through ten copies, keeping wire order.
          this.vids = Arrays.copyOf(this.vids, this.vids.length + 1);
          this.vids[this.vids.length - 1] = input.readUInt64();
          break;
        case 24:
          // Same one-slot growth for partyIds under tag 24 (field 3, varint).
          this.partyIds = Arrays.copyOf(this.partyIds, this.partyIds.length + 1);
          this.partyIds[this.partyIds.length - 1] = input.readUInt64();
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

    public static AppVisibleRangeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppVisibleRangeData(), data);
    }

    public static AppVisibleRangeData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppVisibleRangeData().mergeFrom(input);
    }
  }

  /**
   * Has no fields of its own. Whatever it parses is kept as unknown data and written back
   * unchanged, so it works as a pass-through container.
   */
  public static final class ApplyCodeForCreateChatReq extends ExtendableMessageNano<ApplyCodeForCreateChatReq> {
    private static volatile ApplyCodeForCreateChatReq[] _emptyArray;

    public static ApplyCodeForCreateChatReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplyCodeForCreateChatReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ApplyCodeForCreateChatReq() {
      clear();
    }

    /**
     * Only the stored unknown data and the cached size need resetting, since there are no declared
     * fields.
     */
    public ApplyCodeForCreateChatReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Emits only the stored unknown fields, in the order they were parsed.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The size is that of the stored unknown fields alone; a freshly cleared instance is 0
      // bytes.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ApplyCodeForCreateChatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Every non-zero tag goes to storeUnknownField; parsing ends at end of input or an
        // end-group tag.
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

    public static ApplyCodeForCreateChatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplyCodeForCreateChatReq(), data);
    }

    public static ApplyCodeForCreateChatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ApplyCodeForCreateChatReq().mergeFrom(input);
    }
  }

  /**
   * Records a click: a list of Action name/value pairs as field 1 and four 64-bit ids as fields 2
   * to 5. ReportAppEventReq embeds it as field 2.
   */
  public static final class AttachmentClick extends ExtendableMessageNano<AttachmentClick> {
    private static volatile AttachmentClick[] _emptyArray;
    /**
     * Repeated sub-message field 1. clear sets it to Action's shared empty array.
     */
    public AttachmentClick.Action[] actions;
    public long callbackId;
    public long msgid;
    public long msgsender;
    public long roomid;

    public static AttachmentClick[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AttachmentClick[0];
          }
        }
      }
      return _emptyArray;
    }

    public AttachmentClick() {
      clear();
    }

    public AttachmentClick clear() {
      // Action.emptyArray returns one shared instance, so clearing a click allocates no array.
      this.actions = AttachmentClick.Action.emptyArray();
      this.callbackId = 0L;
      this.msgid = 0L;
      this.msgsender = 0L;
      this.roomid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null Action is written as a length-delimited sub-message whose length is the
      // element's own computed size. Null entries are skipped in both writeTo and
      // computeSerializedSize.
      if (this.actions != null && this.actions.length > 0) {
        for (AttachmentClick.Action element : this.actions) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // callbackId, msgid and roomid go out as int64 and msgsender as uint64. Both are plain
      // varints on the wire, so a negative value costs 10 value bytes either way.
      if (this.callbackId != 0L) {
        output.writeInt64(2, this.callbackId);
      }
      if (this.msgid != 0L) {
        output.writeInt64(3, this.msgid);
      }
      if (this.msgsender != 0L) {
        output.writeUInt64(4, this.msgsender);
      }
      if (this.roomid != 0L) {
        output.writeInt64(5, this.roomid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.actions != null && this.actions.length > 0) {
        for (AttachmentClick.Action element : this.actions) {
          if (element != null) {
            // computeMessageSize counts tag, length varint and body. Example: an Action with a
            // 4-byte name and an empty value has a 1 + 1 + 4 = 6-byte body, so 1 + 1 + 6 = 8 bytes
            // here.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.callbackId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.callbackId);
      }
      if (this.msgid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.msgid);
      }
      if (this.msgsender != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.msgsender);
      }
      if (this.roomid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.roomid);
      }
      return size;
    }

    @Override
    public AttachmentClick mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Same append-by-run as for byte lists, but each new slot gets a fresh Action filled by
          // readMessage. Earlier entries stay in front.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.actions == null ? 0 : this.actions.length;
          AttachmentClick.Action[] newArray = new AttachmentClick.Action[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.actions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AttachmentClick.Action();
            // readMessage bounds the nested parse by the record's length prefix, so the Action
            // cannot read into the next field.
            input.readMessage(newArray[i]);
            // Takes the tag of the next Action in the run; the count shows it is another tag 10.
            input.readTag();
          }
          newArray[i] = new AttachmentClick.Action();
          // The last Action is read without a following readTag, leaving the next field's tag for
          // the outer loop.
          input.readMessage(newArray[i]);
          this.actions = newArray;
          break;
        }
        case 16: {
          this.callbackId = input.readInt64();
          break;
        }
        case 24: {
          this.msgid = input.readInt64();
          break;
        }
        case 32: {
          // msgsender is decoded as uint64 to match how writeTo encodes it. Decoding it as int64
          // would give the same bits, since both are varints.
          this.msgsender = input.readUInt64();
          break;
        }
        case 40: {
          this.roomid = input.readInt64();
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

    public static AttachmentClick parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AttachmentClick(), data);
    }

    public static AttachmentClick parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AttachmentClick().mergeFrom(input);
    }

    /**
     * A name/value pair of raw bytes, fields 1 and 2. Held in AttachmentClick's actions list.
     */
    public static final class Action extends ExtendableMessageNano<Action> {
      private static volatile Action[] _emptyArray;
      public byte[] name;
      public byte[] value;

      /**
       * Shared empty array used by AttachmentClick.clear as the default for actions.
       */
      public static Action[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Action[0];
            }
          }
        }
        return _emptyArray;
      }

      public Action() {
        clear();
      }

      public Action clear() {
        this.name = WireFormatNano.EMPTY_BYTES;
        this.value = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty arrays count as absent. Both fields must stay non-null for Arrays.equals to pass
        // the value on to writeBytes.
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.name);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.value);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo: a 3-byte name adds 1 + 1 + 3 = 5 bytes, an empty value adds nothing.
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
        }
        return size;
      }

      @Override
      public Action mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            // A later name record replaces the earlier one; the same holds for value under tag 18.
            this.name = input.readBytes();
            break;
          }
          case 18: {
            this.value = input.readBytes();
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

      public static Action parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Action(), data);
      }

      public static Action parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Action().mergeFrom(input);
      }
    }
  }

  /**
   * Declares no fields; unknown data passes through unchanged from mergeFrom to writeTo.
   */
  public static final class ChatIdToRoomIdReq extends ExtendableMessageNano<ChatIdToRoomIdReq> {
    private static volatile ChatIdToRoomIdReq[] _emptyArray;

    public static ChatIdToRoomIdReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatIdToRoomIdReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ChatIdToRoomIdReq() {
      clear();
    }

    /**
     * Clears stored unknown data, so a cleared instance writes zero bytes.
     */
    public ChatIdToRoomIdReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes only what storeUnknownField kept during parsing.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ChatIdToRoomIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Keeps every record it meets until end of input or an end-group tag.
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

    public static ChatIdToRoomIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatIdToRoomIdReq(), data);
    }

    public static ChatIdToRoomIdReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ChatIdToRoomIdReq().mergeFrom(input);
    }
  }

  /**
   * Fieldless container that stores and re-emits any records it reads.
   */
  public static final class CheckAgentJsAPIReq extends ExtendableMessageNano<CheckAgentJsAPIReq> {
    private static volatile CheckAgentJsAPIReq[] _emptyArray;

    public static CheckAgentJsAPIReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckAgentJsAPIReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckAgentJsAPIReq() {
      clear();
    }

    /**
     * Dropping unknownFieldData is all clear has to do here.
     */
    public CheckAgentJsAPIReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public CheckAgentJsAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Every non-zero tag is stored as unknown; 0 marks end of input.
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

    public static CheckAgentJsAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckAgentJsAPIReq(), data);
    }

    public static CheckAgentJsAPIReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckAgentJsAPIReq().mergeFrom(input);
    }
  }

  /**
   * Fieldless message; all content lives in the stored unknown data.
   */
  public static final class CheckJsAPIFreqReq extends ExtendableMessageNano<CheckJsAPIFreqReq> {
    private static volatile CheckJsAPIFreqReq[] _emptyArray;

    public static CheckJsAPIFreqReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckJsAPIFreqReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckJsAPIFreqReq() {
      clear();
    }

    /**
     * Resets stored unknown data and the cached size, the only state this class holds.
     */
    public CheckJsAPIFreqReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Equals the size of the stored unknown fields, so 0 after clear.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public CheckJsAPIFreqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static CheckJsAPIFreqReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckJsAPIFreqReq(), data);
    }

    public static CheckJsAPIFreqReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckJsAPIFreqReq().mergeFrom(input);
    }
  }

  /**
   * Fieldless response; records it parses are kept and written back as they came.
   */
  public static final class CheckJsAPIFreqRsp extends ExtendableMessageNano<CheckJsAPIFreqRsp> {
    private static volatile CheckJsAPIFreqRsp[] _emptyArray;

    public static CheckJsAPIFreqRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckJsAPIFreqRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckJsAPIFreqRsp() {
      clear();
    }

    /**
     * Drops the kept records, so writeTo then emits nothing.
     */
    public CheckJsAPIFreqRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public CheckJsAPIFreqRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record it reads; returns at end of input or an end-group tag.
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

    public static CheckJsAPIFreqRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckJsAPIFreqRsp(), data);
    }

    public static CheckJsAPIFreqRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckJsAPIFreqRsp().mergeFrom(input);
    }
  }

  /**
   * JS-API check request: five single bytes fields and one repeated bytes list, jsapilist, as
   * field 2. All default to shared empty constants.
   */
  public static final class CheckJsAPIReq extends ExtendableMessageNano<CheckJsAPIReq> {
    private static volatile CheckJsAPIReq[] _emptyArray;
    public byte[] appid;
    public byte[][] jsapilist;
    public byte[] noncestr;
    public byte[] signature;
    public byte[] timestamp;
    public byte[] url;

    public static CheckJsAPIReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckJsAPIReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckJsAPIReq() {
      clear();
    }

    /**
     * Single bytes fields reset to EMPTY_BYTES and jsapilist to EMPTY_BYTES_ARRAY; none is left
     * null.
     */
    public CheckJsAPIReq clear() {
      this.appid = WireFormatNano.EMPTY_BYTES;
      this.jsapilist = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.noncestr = WireFormatNano.EMPTY_BYTES;
      this.signature = WireFormatNano.EMPTY_BYTES;
      this.timestamp = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty single values are omitted, and each must be non-null. Fields are written in number
      // order 1 to 6, with the list between appid and noncestr.
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appid);
      }
      // Every non-null list entry becomes a tag-18 record, including a zero-length one; only null
      // entries are skipped.
      if (this.jsapilist != null && this.jsapilist.length > 0) {
        for (byte[] element : this.jsapilist) {
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.noncestr);
      }
      if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.signature);
      }
      if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.timestamp);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
      }
      // Tag 18 fits one byte, hence one byte per counted entry. Example: entries of 5 and 7 bytes
      // give (1+5) + (1+7) + 2 = 16 bytes.
      if (this.jsapilist != null && this.jsapilist.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.jsapilist) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.noncestr);
      }
      if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.signature);
      }
      if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.timestamp);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
      }
      return size;
    }

    @Override
    public CheckJsAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appid = input.readBytes();
          break;
        }
        case 18: {
          // Counts consecutive tag-18 records and appends them after any list entries already
          // held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.jsapilist == null ? 0 : this.jsapilist.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.jsapilist, 0, newArray, 0, i);
          }
          // Reads an entry, then the tag of the next entry in the run, until one slot remains.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          // The final entry is read without a tag so that the outer loop sees the next field.
          newArray[i] = input.readBytes();
          this.jsapilist = newArray;
          break;
        }
        case 26: {
          // Tags 26, 34, 42 and 50 each replace their single field; the last occurrence wins.
          this.noncestr = input.readBytes();
          break;
        }
        case 34: {
          this.signature = input.readBytes();
          break;
        }
        case 42: {
          this.timestamp = input.readBytes();
          break;
        }
        case 50: {
          this.url = input.readBytes();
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

    public static CheckJsAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckJsAPIReq(), data);
    }

    public static CheckJsAPIReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckJsAPIReq().mergeFrom(input);
    }
  }

  /**
   * OAuth check response mixing a text message, an int32 filter type and raw redirect bytes,
   * fields 1 to 3.
   */
  public static final class CheckOAuthRsp extends ExtendableMessageNano<CheckOAuthRsp> {
    private static volatile CheckOAuthRsp[] _emptyArray;
    public String bannerMsg;
    public int filterType;
    public byte[] redirecturl;

    public static CheckOAuthRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckOAuthRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckOAuthRsp() {
      clear();
    }

    /**
     * bannerMsg must reset to "" rather than null, since writeTo calls equals on it.
     */
    public CheckOAuthRsp clear() {
      this.bannerMsg = "";
      this.filterType = 0;
      this.redirecturl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.bannerMsg.equals("")) {
        output.writeString(1, this.bannerMsg);
      }
      // A negative filterType is sign-extended to 10 value bytes, so -1 costs 1 + 10 = 11 bytes.
      if (this.filterType != 0) {
        output.writeInt32(2, this.filterType);
      }
      if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.redirecturl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.bannerMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.bannerMsg);
      }
      if (this.filterType != 0) {
        // computeInt32Size mirrors that rule: 1 tag byte, then 1 value byte for 0 to 127, 2 for
        // 128 to 16383, 10 for negatives.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.filterType);
      }
      if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.redirecturl);
      }
      return size;
    }

    @Override
    public CheckOAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.bannerMsg = input.readString();
          break;
        }
        case 16: {
          // readInt32 keeps the low 32 bits of the varint, which restores negative values written
          // as 10 bytes.
          this.filterType = input.readInt32();
          break;
        }
        case 26: {
          this.redirecturl = input.readBytes();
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

    public static CheckOAuthRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckOAuthRsp(), data);
    }

    public static CheckOAuthRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckOAuthRsp().mergeFrom(input);
    }
  }

  /**
   * A circle id as uint64 and a name as text, fields 1 and 2. CircleVisibleMetaDataList holds a
   * list of these.
   */
  public static final class CircleVisibleMetaData extends ExtendableMessageNano<CircleVisibleMetaData> {
    private static volatile CircleVisibleMetaData[] _emptyArray;

    /**
     * Shared empty array, used by CircleVisibleMetaDataList.clear as its default list.
     */
    public static CircleVisibleMetaData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CircleVisibleMetaData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 circle_id = 1;
    public long circleId;
    // optional string name = 2;
    public String name;

    public CircleVisibleMetaData() {
      clear();
    }

    public CircleVisibleMetaData clear() {
      this.circleId = 0L;
      this.name = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A circle id of 0 is not written and reads back as 0, the same as an absent one.
      if (this.circleId != 0L) {
        output.writeUInt64(1, this.circleId);
      }
      // name must be non-null; "" is treated as absent.
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: circleId 1 costs 2 bytes and name "xy" costs 1 + 1 + 2 = 4, so 6 bytes plus any
      // unknown fields.
      if (this.circleId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.circleId);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      return size;
    }

    @Override
    public CircleVisibleMetaData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          // readUInt64 returns the raw 64 bits, so ids above the signed range come back as
          // negative longs.
          this.circleId = input.readUInt64();
          break;
        case 18:
          this.name = input.readString();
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

    public static CircleVisibleMetaData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CircleVisibleMetaData(), data);
    }

    public static CircleVisibleMetaData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CircleVisibleMetaData().mergeFrom(input);
    }
  }

  /**
   * A list of CircleVisibleMetaData entries as repeated field 1.
   */
  public static final class CircleVisibleMetaDataList extends ExtendableMessageNano<CircleVisibleMetaDataList> {
    private static volatile CircleVisibleMetaDataList[] _emptyArray;

    public static CircleVisibleMetaDataList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CircleVisibleMetaDataList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated CircleVisibleMetaData list = 1;
    public CircleVisibleMetaData[] list;

    public CircleVisibleMetaDataList() {
      clear();
    }

    /**
     * Resets the list to the element type's shared empty array.
     */
    public CircleVisibleMetaDataList clear() {
      this.list = CircleVisibleMetaData.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The array itself is not null-checked, so list must never be set to null; null entries
      // inside it are skipped.
      for (CircleVisibleMetaData data : this.list) {
        if (data != null) {
          output.writeMessage(1, data);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each entry costs tag, length varint and body, matching writeMessage in writeTo.
      for (CircleVisibleMetaData data : this.list) {
        if (data != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, data);
        }
      }
      return size;
    }

    @Override
    public CircleVisibleMetaDataList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Parses the entry before growing the array. If readMessage throws, the list keeps its
          // previous contents.
          CircleVisibleMetaData data = new CircleVisibleMetaData();
          input.readMessage(data);
          // Grows the list by one per record, so entries keep wire order and append to any held
          // before.
          this.list = Arrays.copyOf(this.list, this.list.length + 1);
          this.list[this.list.length - 1] = data;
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

    public static CircleVisibleMetaDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CircleVisibleMetaDataList(), data);
    }

    public static CircleVisibleMetaDataList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CircleVisibleMetaDataList().mergeFrom(input);
    }
  }

  /**
   * A button key and a task id as raw bytes, fields 1 and 2.
   */
  public static final class ClickTaskcardBtn extends ExtendableMessageNano<ClickTaskcardBtn> {
    private static volatile ClickTaskcardBtn[] _emptyArray;
    public byte[] buttonKey;
    public byte[] taskId;

    public static ClickTaskcardBtn[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClickTaskcardBtn[0];
          }
        }
      }
      return _emptyArray;
    }

    public ClickTaskcardBtn() {
      clear();
    }

    /**
     * Both fields reset to the shared empty byte constant, which the Arrays.equals skip test
     * compares against.
     */
    public ClickTaskcardBtn clear() {
      this.buttonKey = WireFormatNano.EMPTY_BYTES;
      this.taskId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A key that is empty is omitted; both fields must be non-null.
      if (!Arrays.equals(this.buttonKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.buttonKey);
      }
      if (!Arrays.equals(this.taskId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.taskId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 4-byte buttonKey and a 10-byte taskId cost (1+1+4) + (1+1+10) = 18 bytes.
      if (!Arrays.equals(this.buttonKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.buttonKey);
      }
      if (!Arrays.equals(this.taskId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.taskId);
      }
      return size;
    }

    @Override
    public ClickTaskcardBtn mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field; the last of duplicates wins.
          this.buttonKey = input.readBytes();
          break;
        }
        case 18: {
          this.taskId = input.readBytes();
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

    public static ClickTaskcardBtn parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClickTaskcardBtn(), data);
    }

    public static ClickTaskcardBtn parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ClickTaskcardBtn().mergeFrom(input);
    }
  }

  /**
   * An int32 type plus two optional sub-messages, urlInfo (field 2) and appletInfo (field 3).
   * Their types live in Common.
   */
  public static final class CorpAppAttrInfo extends ExtendableMessageNano<CorpAppAttrInfo> {
    private static volatile CorpAppAttrInfo[] _emptyArray;
    public int type;
    public Common.UrlInfo urlInfo;
    public Common.AppletInfo appletInfo;

    public static CorpAppAttrInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpAppAttrInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorpAppAttrInfo() {
      clear();
    }

    /**
     * Sub-messages reset to null, which means absent: writeTo skips them and mergeFrom creates
     * them on demand.
     */
    public CorpAppAttrInfo clear() {
      this.type = 0;
      this.urlInfo = null;
      this.appletInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A type of 0 is not written and cannot be told apart from an absent type after parsing.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      // A non-null sub-message is written even when it has nothing to emit. It still costs its tag
      // and a zero length byte, so an empty-but-set urlInfo survives a round trip as non-null.
      if (this.urlInfo != null) {
        output.writeMessage(2, this.urlInfo);
      }
      if (this.appletInfo != null) {
        output.writeMessage(3, this.appletInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      // Each sub-message's size comes from its own computeSerializedSize plus tag and length
      // prefix.
      if (this.urlInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.urlInfo);
      }
      if (this.appletInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.appletInfo);
      }
      return size;
    }

    @Override
    public CorpAppAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 18: {
          // Creates urlInfo only when missing. A second tag-18 record merges into the existing
          // object instead of replacing it.
          if (this.urlInfo == null) {
            this.urlInfo = new Common.UrlInfo();
          }
          input.readMessage(this.urlInfo);
          break;
        }
        case 26: {
          // Same create-then-merge rule for appletInfo under tag 26.
          if (this.appletInfo == null) {
            this.appletInfo = new Common.AppletInfo();
          }
          input.readMessage(this.appletInfo);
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

    public static CorpAppAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpAppAttrInfo(), data);
    }

    public static CorpAppAttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CorpAppAttrInfo().mergeFrom(input);
    }
  }

  /**
   * A brand name as raw bytes and a phone number as text, fields 1 and 2.
   */
  public static final class CorpAppServiceInfo extends ExtendableMessageNano<CorpAppServiceInfo> {
    private static volatile CorpAppServiceInfo[] _emptyArray;
    public byte[] brandName;
    public String phone;

    public static CorpAppServiceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpAppServiceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorpAppServiceInfo() {
      clear();
    }

    /**
     * brandName resets to EMPTY_BYTES and phone to "", the values that mean absent.
     */
    public CorpAppServiceInfo clear() {
      this.brandName = WireFormatNano.EMPTY_BYTES;
      this.phone = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // brandName must be non-null for the Arrays.equals test; phone must be non-null for equals.
      if (!Arrays.equals(this.brandName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.brandName);
      }
      if (!this.phone.equals("")) {
        output.writeString(2, this.phone);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 6-byte brandName and phone "123" cost (1+1+6) + (1+1+3) = 13 bytes.
      if (!Arrays.equals(this.brandName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.brandName);
      }
      if (!this.phone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
      }
      return size;
    }

    @Override
    public CorpAppServiceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // A later record of either field replaces the earlier one.
          this.brandName = input.readBytes();
          break;
        }
        case 18: {
          this.phone = input.readString();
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

    public static CorpAppServiceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpAppServiceInfo(), data);
    }

    public static CorpAppServiceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CorpAppServiceInfo().mergeFrom(input);
    }
  }

  /**
   * Seven fields numbered 1 to 7, including a bool, a list of ChatShortcutItem (field 4) and two
   * int32 version values. WSNewCorpAppDetail carries one as field 13.
   */
  public static final class CorpAppWxaInfo extends ExtendableMessageNano<CorpAppWxaInfo> {
    private static volatile CorpAppWxaInfo[] _emptyArray;
    public byte[] appid;
    public boolean bChatShortcut;
    public byte[] enterPath;
    public CorpAppWxaInfo.ChatShortcutItem[] shortcutItems;
    public byte[] userName;
    public int version;
    public int versionType;

    public static CorpAppWxaInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpAppWxaInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorpAppWxaInfo() {
      clear();
    }

    /**
     * shortcutItems resets to ChatShortcutItem's shared empty array; the byte fields reset to
     * EMPTY_BYTES.
     */
    public CorpAppWxaInfo clear() {
      this.appid = WireFormatNano.EMPTY_BYTES;
      this.bChatShortcut = false;
      this.enterPath = WireFormatNano.EMPTY_BYTES;
      this.shortcutItems = CorpAppWxaInfo.ChatShortcutItem.emptyArray();
      this.userName = WireFormatNano.EMPTY_BYTES;
      this.version = 0;
      this.versionType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appid);
      }
      // bChatShortcut is written only when true, as tag 16 and one value byte.
      if (this.bChatShortcut) {
        output.writeBool(2, this.bChatShortcut);
      }
      if (!Arrays.equals(this.enterPath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.enterPath);
      }
      // Each non-null shortcut is written as its own tag-34 sub-message, in array order.
      if (this.shortcutItems != null && this.shortcutItems.length > 0) {
        for (CorpAppWxaInfo.ChatShortcutItem element : this.shortcutItems) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.userName);
      }
      // version and versionType are written only when non-zero; negatives take 10 value bytes.
      if (this.version != 0) {
        output.writeInt32(6, this.version);
      }
      if (this.versionType != 0) {
        output.writeInt32(7, this.versionType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
      }
      if (this.bChatShortcut) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.bChatShortcut);
      }
      if (!Arrays.equals(this.enterPath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.enterPath);
      }
      // Mirrors writeTo's null and empty tests, so an all-null array adds nothing.
      if (this.shortcutItems != null && this.shortcutItems.length > 0) {
        for (CorpAppWxaInfo.ChatShortcutItem element : this.shortcutItems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.userName);
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.version);
      }
      if (this.versionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.versionType);
      }
      return size;
    }

    @Override
    public CorpAppWxaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appid = input.readBytes();
          break;
        }
        case 16: {
          this.bChatShortcut = input.readBool();
          break;
        }
        case 26: {
          this.enterPath = input.readBytes();
          break;
        }
        case 34: {
          // Appends a run of consecutive tag-34 records to any shortcuts already held, each parsed
          // into a fresh ChatShortcutItem.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.shortcutItems == null ? 0 : this.shortcutItems.length;
          CorpAppWxaInfo.ChatShortcutItem[] newArray = new CorpAppWxaInfo.ChatShortcutItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.shortcutItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CorpAppWxaInfo.ChatShortcutItem();
            // readMessage limits the nested parse to the record's length prefix.
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CorpAppWxaInfo.ChatShortcutItem();
          // The last shortcut is read without the readTag that follows the others, so the outer
          // loop sees the next field.
          input.readMessage(newArray[i]);
          this.shortcutItems = newArray;
          break;
        }
        case 42: {
          this.userName = input.readBytes();
          break;
        }
        case 48: {
          // Tags 48 and 56 are fields 6 and 7 with varint wire type; each replaces its value.
          this.version = input.readInt32();
          break;
        }
        case 56: {
          this.versionType = input.readInt32();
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

    public static CorpAppWxaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpAppWxaInfo(), data);
    }

    public static CorpAppWxaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CorpAppWxaInfo().mergeFrom(input);
    }

    /**
     * A shortcut with an int32 createTime and text path and title, fields 1 to 3.
     */
    public static final class ChatShortcutItem extends ExtendableMessageNano<ChatShortcutItem> {
      private static volatile ChatShortcutItem[] _emptyArray;
      public int createTime;
      public String path;
      public String title;

      /**
       * Shared empty array, the default for CorpAppWxaInfo.shortcutItems.
       */
      public static ChatShortcutItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ChatShortcutItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public ChatShortcutItem() {
        clear();
      }

      public ChatShortcutItem clear() {
        this.createTime = 0;
        this.path = "";
        this.title = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // createTime 0 is not written; path and title must be non-null and are skipped when "".
        if (this.createTime != 0) {
          output.writeInt32(1, this.createTime);
        }
        if (!this.path.equals("")) {
          output.writeString(2, this.path);
        }
        if (!this.title.equals("")) {
          output.writeString(3, this.title);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: createTime 100, path "" and title "t" give 2 + 0 + 3 = 5 bytes.
        if (this.createTime != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.createTime);
        }
        if (!this.path.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.path);
        }
        if (!this.title.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        return size;
      }

      @Override
      public ChatShortcutItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            // The last record of each field wins; absent fields keep their cleared defaults.
            this.createTime = input.readInt32();
            break;
          }
          case 18: {
            this.path = input.readString();
            break;
          }
          case 26: {
            this.title = input.readString();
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

      public static ChatShortcutItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChatShortcutItem(), data);
      }

      public static ChatShortcutItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChatShortcutItem().mergeFrom(input);
      }
    }
  }

  /**
   * Two int32 fields (isUse, time) and an int64 vid, numbered 1 to 3.
   */
  public static final class CorpUserLog extends ExtendableMessageNano<CorpUserLog> {
    private static volatile CorpUserLog[] _emptyArray;
    public int isUse;
    public int time;
    public long vid;

    public static CorpUserLog[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpUserLog[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorpUserLog() {
      clear();
    }

    public CorpUserLog clear() {
      this.isUse = 0;
      this.time = 0;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each field is written only when non-zero, so a cleared log writes no bytes.
      if (this.isUse != 0) {
        output.writeInt32(1, this.isUse);
      }
      if (this.time != 0) {
        output.writeInt32(2, this.time);
      }
      if (this.vid != 0L) {
        output.writeInt64(3, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: isUse 1, time 0 and vid 1000 give 2 + 0 + (1 + 2) = 5 bytes.
      if (this.isUse != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.isUse);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.time);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.vid);
      }
      return size;
    }

    @Override
    public CorpUserLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tags 8, 16 and 24 are fields 1 to 3 as varints; each replaces its value.
          this.isUse = input.readInt32();
          break;
        }
        case 16: {
          this.time = input.readInt32();
          break;
        }
        case 24: {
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

    public static CorpUserLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpUserLog(), data);
    }

    public static CorpUserLog parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CorpUserLog().mergeFrom(input);
    }
  }

  /**
   * Three int64 ids, fields 1 to 3, all skipped when zero.
   */
  public static final class EventClickTask extends ExtendableMessageNano<EventClickTask> {
    private static volatile EventClickTask[] _emptyArray;
    public long cardid;
    public long clickBtnId;
    public long msgid;

    public static EventClickTask[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventClickTask[0];
          }
        }
      }
      return _emptyArray;
    }

    public EventClickTask() {
      clear();
    }

    public EventClickTask clear() {
      this.cardid = 0L;
      this.clickBtnId = 0L;
      this.msgid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Written in field-number order; negative ids take 10 value bytes each.
      if (this.cardid != 0L) {
        output.writeInt64(1, this.cardid);
      }
      if (this.clickBtnId != 0L) {
        output.writeInt64(2, this.clickBtnId);
      }
      if (this.msgid != 0L) {
        output.writeInt64(3, this.msgid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: cardid 5 and msgid 200 give 2 + 3 = 5 bytes, clickBtnId 0 adds nothing.
      if (this.cardid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.cardid);
      }
      if (this.clickBtnId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.clickBtnId);
      }
      if (this.msgid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.msgid);
      }
      return size;
    }

    @Override
    public EventClickTask mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Each of tags 8, 16 and 24 replaces its id.
          this.cardid = input.readInt64();
          break;
        }
        case 16: {
          this.clickBtnId = input.readInt64();
          break;
        }
        case 24: {
          this.msgid = input.readInt64();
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

    public static EventClickTask parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EventClickTask(), data);
    }

    public static EventClickTask parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EventClickTask().mergeFrom(input);
    }
  }

  /**
   * File descriptor: id, name and md5 as raw bytes plus an int32 size, fields 1 to 4.
   * RichTextMsgAttach holds one as field 4.
   */
  public static final class FtnFileMsg extends ExtendableMessageNano<FtnFileMsg> {
    private static volatile FtnFileMsg[] _emptyArray;
    public byte[] fileId;
    public byte[] fileName;
    public int size;
    public byte[] md5;

    public static FtnFileMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FtnFileMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public FtnFileMsg() {
      clear();
    }

    /**
     * All byte fields reset to EMPTY_BYTES and size to 0, so a cleared instance writes nothing.
     */
    public FtnFileMsg clear() {
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.fileName = WireFormatNano.EMPTY_BYTES;
      this.size = 0;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Byte fields must be non-null; empty ones are omitted.
      if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileId);
      }
      if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.fileName);
      }
      // size is written as int32 when non-zero, so values are capped at the int range.
      if (this.size != 0) {
        output.writeInt32(3, this.size);
      }
      if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.md5);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Inside this method the local size is the running total and this.size is the field. The
      // this. prefix on the field tests keeps the two apart.
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
      }
      if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
      }
      // Adds the cost of the field named size to the local total: 1 tag byte plus its varint.
      if (this.size != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
      }
      if (!java.util.Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.md5);
      }
      return size;
    }

    @Override
    public FtnFileMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fileId = input.readBytes();
          break;
        }
        case 18: {
          this.fileName = input.readBytes();
          break;
        }
        case 24: {
          // Tag 24 is field 3 as a varint, read into the field named size.
          this.size = input.readInt32();
          break;
        }
        case 34: {
          this.md5 = input.readBytes();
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

    public static FtnFileMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FtnFileMsg(), data);
    }

    public static FtnFileMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FtnFileMsg().mergeFrom(input);
    }
  }

  /**
   * Video descriptor: id, thumbnail url and file name as bytes, int32 size and playtime, fields 1
   * to 5. RichTextMsgAttach holds one as field 5.
   */
  public static final class FtnVideoMsg extends ExtendableMessageNano<FtnVideoMsg> {
    private static volatile FtnVideoMsg[] _emptyArray;
    public byte[] fileId;
    public byte[] thumbPicUrl;
    public int size;
    public int playtime;
    public byte[] fileName;

    public static FtnVideoMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FtnVideoMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public FtnVideoMsg() {
      clear();
    }

    /**
     * Resets every field, so reusing an instance leaves no earlier video data.
     */
    public FtnVideoMsg clear() {
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.thumbPicUrl = WireFormatNano.EMPTY_BYTES;
      this.size = 0;
      this.playtime = 0;
      this.fileName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileId);
      }
      if (!java.util.Arrays.equals(this.thumbPicUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.thumbPicUrl);
      }
      // size and playtime are each written only when non-zero.
      if (this.size != 0) {
        output.writeInt32(3, this.size);
      }
      if (this.playtime != 0) {
        output.writeInt32(4, this.playtime);
      }
      if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.fileName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // As in FtnFileMsg, the local size is the total and this.size is the field; the prefix
      // distinguishes them.
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
      }
      if (!java.util.Arrays.equals(this.thumbPicUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.thumbPicUrl);
      }
      // Example: size 1000 and playtime 30 add (1+2) + (1+1) = 5 bytes.
      if (this.size != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
      }
      if (this.playtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.playtime);
      }
      if (!java.util.Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.fileName);
      }
      return size;
    }

    @Override
    public FtnVideoMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fileId = input.readBytes();
          break;
        }
        case 18: {
          this.thumbPicUrl = input.readBytes();
          break;
        }
        case 24: {
          // Field 3 varint goes into the field named size; field 4 (tag 32) goes into playtime.
          this.size = input.readInt32();
          break;
        }
        case 32: {
          this.playtime = input.readInt32();
          break;
        }
        case 42: {
          this.fileName = input.readBytes();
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

    public static FtnVideoMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FtnVideoMsg(), data);
    }

    public static FtnVideoMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FtnVideoMsg().mergeFrom(input);
    }
  }

  /**
   * Service-info response with eight fields: two PaidAppInfo messages, two bools, an
   * IsCanAddOrderInfo, an AppServiceOption list, an OrderEntryControl and a SimpleVerifyRecord.
   */
  public static final class GetCorpAppServiceInfoRsp extends ExtendableMessageNano<GetCorpAppServiceInfoRsp> {
    private static volatile GetCorpAppServiceInfoRsp[] _emptyArray;
    public unnamed.AppStoreProtos.PaidAppInfo paidAppInfo;
    public unnamed.AppStoreProtos.PaidAppInfo virtualPaidAppInfo;
    public boolean isShowPaidBanner;
    public IsCanAddOrderInfo isCanAddOrderInfo;
    public boolean isVirtualVersion;
    public AppServiceOption[] options;
    public GetCorpAppServiceInfoRsp.OrderEntryControl orderEntryControl;
    public SimpleVerifyRecord simpleVerifyRecord;

    public static GetCorpAppServiceInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetCorpAppServiceInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetCorpAppServiceInfoRsp() {
      clear();
    }

    /**
     * Sub-messages reset to null and options to AppServiceOption's shared empty array.
     */
    public GetCorpAppServiceInfoRsp clear() {
      this.paidAppInfo = null;
      this.virtualPaidAppInfo = null;
      this.isShowPaidBanner = false;
      this.isCanAddOrderInfo = null;
      this.isVirtualVersion = false;
      this.options = AppServiceOption.emptyArray();
      this.orderEntryControl = null;
      this.simpleVerifyRecord = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null sub-message is written even if it has no content, costing at least a tag and
      // a zero length.
      if (this.paidAppInfo != null) {
        output.writeMessage(1, this.paidAppInfo);
      }
      if (this.virtualPaidAppInfo != null) {
        output.writeMessage(2, this.virtualPaidAppInfo);
      }
      // The two bools are written only when true; false and absent read back alike.
      if (this.isShowPaidBanner) {
        output.writeBool(3, this.isShowPaidBanner);
      }
      if (this.isCanAddOrderInfo != null) {
        output.writeMessage(4, this.isCanAddOrderInfo);
      }
      if (this.isVirtualVersion) {
        output.writeBool(5, this.isVirtualVersion);
      }
      // Each non-null option is a tag-50 record, in array order.
      if (this.options != null && this.options.length > 0) {
        for (AppServiceOption element : this.options) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.orderEntryControl != null) {
        output.writeMessage(7, this.orderEntryControl);
      }
      if (this.simpleVerifyRecord != null) {
        output.writeMessage(8, this.simpleVerifyRecord);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.paidAppInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.paidAppInfo);
      }
      if (this.virtualPaidAppInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.virtualPaidAppInfo);
      }
      if (this.isShowPaidBanner) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.isShowPaidBanner);
      }
      if (this.isCanAddOrderInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.isCanAddOrderInfo);
      }
      if (this.isVirtualVersion) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isVirtualVersion);
      }
      // Mirrors the option loop of writeTo, counting tag, length and body for each non-null
      // element.
      if (this.options != null && this.options.length > 0) {
        for (AppServiceOption element : this.options) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.orderEntryControl != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.orderEntryControl);
      }
      if (this.simpleVerifyRecord != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.simpleVerifyRecord);
      }
      return size;
    }

    @Override
    public GetCorpAppServiceInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Creates paidAppInfo on the first tag-10 record; later ones merge into it.
          if (this.paidAppInfo == null) {
            this.paidAppInfo = new unnamed.AppStoreProtos.PaidAppInfo();
          }
          input.readMessage(this.paidAppInfo);
          break;
        }
        case 18: {
          // virtualPaidAppInfo follows the same create-then-merge rule under tag 18.
          if (this.virtualPaidAppInfo == null) {
            this.virtualPaidAppInfo = new unnamed.AppStoreProtos.PaidAppInfo();
          }
          input.readMessage(this.virtualPaidAppInfo);
          break;
        }
        case 24: {
          this.isShowPaidBanner = input.readBool();
          break;
        }
        case 34: {
          // Tag 34 is field 4; repeated records merge into one IsCanAddOrderInfo.
          if (this.isCanAddOrderInfo == null) {
            this.isCanAddOrderInfo = new IsCanAddOrderInfo();
          }
          input.readMessage(this.isCanAddOrderInfo);
          break;
        }
        case 40: {
          this.isVirtualVersion = input.readBool();
          break;
        }
        case 50: {
          // Counts consecutive tag-50 records and appends that many new AppServiceOption entries
          // after those already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.options == null ? 0 : this.options.length;
          AppServiceOption[] newArray = new AppServiceOption[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.options, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppServiceOption();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next option in the run.
            input.readTag();
          }
          newArray[i] = new AppServiceOption();
          // Last option of the run, read without taking the next tag.
          input.readMessage(newArray[i]);
          this.options = newArray;
          break;
        }
        case 58: {
          // Tag 58 is field 7; a second record merges into the existing OrderEntryControl.
          if (this.orderEntryControl == null) {
            this.orderEntryControl = new GetCorpAppServiceInfoRsp.OrderEntryControl();
          }
          input.readMessage(this.orderEntryControl);
          break;
        }
        case 66: {
          // Tag 66 is field 8; it creates or merges into simpleVerifyRecord.
          if (this.simpleVerifyRecord == null) {
            this.simpleVerifyRecord = new SimpleVerifyRecord();
          }
          input.readMessage(this.simpleVerifyRecord);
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

    public static GetCorpAppServiceInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetCorpAppServiceInfoRsp(), data);
    }

    public static GetCorpAppServiceInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetCorpAppServiceInfoRsp().mergeFrom(input);
    }

    /**
     * Five bools, fields 1 to 5, each written only when true.
     */
    public static final class OrderEntryControl extends ExtendableMessageNano<OrderEntryControl> {
      private static volatile OrderEntryControl[] _emptyArray;
      public boolean isShowChange;
      public boolean isShowExpand;
      public boolean isShowRebuy;
      public boolean isShowRenewal;
      public boolean isShowUpdateToPaid;

      public static OrderEntryControl[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new OrderEntryControl[0];
            }
          }
        }
        return _emptyArray;
      }

      public OrderEntryControl() {
        clear();
      }

      /**
       * All five flags reset to false, which writeTo treats as absent.
       */
      public OrderEntryControl clear() {
        this.isShowChange = false;
        this.isShowExpand = false;
        this.isShowRebuy = false;
        this.isShowRenewal = false;
        this.isShowUpdateToPaid = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A true flag costs 2 bytes, so all five true come to 10 bytes.
        if (this.isShowChange) {
          output.writeBool(1, this.isShowChange);
        }
        if (this.isShowExpand) {
          output.writeBool(2, this.isShowExpand);
        }
        if (this.isShowRebuy) {
          output.writeBool(3, this.isShowRebuy);
        }
        if (this.isShowRenewal) {
          output.writeBool(4, this.isShowRenewal);
        }
        if (this.isShowUpdateToPaid) {
          output.writeBool(5, this.isShowUpdateToPaid);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo flag by flag.
        if (this.isShowChange) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, this.isShowChange);
        }
        if (this.isShowExpand) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, this.isShowExpand);
        }
        if (this.isShowRebuy) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, this.isShowRebuy);
        }
        if (this.isShowRenewal) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, this.isShowRenewal);
        }
        if (this.isShowUpdateToPaid) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, this.isShowUpdateToPaid);
        }
        return size;
      }

      @Override
      public OrderEntryControl mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            // Tags 8 to 40 in steps of 8 are fields 1 to 5 as varints; each replaces its flag.
            this.isShowChange = input.readBool();
            break;
          }
          case 16: {
            this.isShowExpand = input.readBool();
            break;
          }
          case 24: {
            this.isShowRebuy = input.readBool();
            break;
          }
          case 32: {
            this.isShowRenewal = input.readBool();
            break;
          }
          case 40: {
            this.isShowUpdateToPaid = input.readBool();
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

      public static OrderEntryControl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderEntryControl(), data);
      }

      public static OrderEntryControl parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OrderEntryControl().mergeFrom(input);
      }
    }
  }

  /**
   * Declares no fields; any parsed records are kept and written back as unknown data.
   */
  public static final class GetMiniAppAttrRsp extends ExtendableMessageNano<GetMiniAppAttrRsp> {
    private static volatile GetMiniAppAttrRsp[] _emptyArray;

    public static GetMiniAppAttrRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMiniAppAttrRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMiniAppAttrRsp() {
      clear();
    }

    /**
     * Resets the stored records and the cached size.
     */
    public GetMiniAppAttrRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetMiniAppAttrRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Routes every non-zero tag to storeUnknownField.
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

    public static GetMiniAppAttrRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMiniAppAttrRsp(), data);
    }

    public static GetMiniAppAttrRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMiniAppAttrRsp().mergeFrom(input);
    }
  }

  /**
   * Wraps one Common.RobotProfile as field 1. GetRobotListRsp holds a list of these.
   */
  public static final class GetRobotItem extends ExtendableMessageNano<GetRobotItem> {
    private static volatile GetRobotItem[] _emptyArray;
    public Common.RobotProfile profile;

    /**
     * Shared empty array, the default list in GetRobotListRsp.clear.
     */
    public static GetRobotItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetRobotItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetRobotItem() {
      clear();
    }

    public GetRobotItem clear() {
      this.profile = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A set profile is written as a tag-10 sub-message; null means absent.
      if (this.profile != null) {
        output.writeMessage(1, this.profile);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.profile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.profile);
      }
      return size;
    }

    @Override
    public GetRobotItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Creates the profile on first sight; repeated tag-10 records merge into the same
          // object.
          if (this.profile == null) {
            this.profile = new Common.RobotProfile();
          }
          input.readMessage(this.profile);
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

    public static GetRobotItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetRobotItem(), data);
    }

    public static GetRobotItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetRobotItem().mergeFrom(input);
    }
  }

  /**
   * A list of GetRobotItem entries as repeated field 1.
   */
  public static final class GetRobotListRsp extends ExtendableMessageNano<GetRobotListRsp> {
    private static volatile GetRobotListRsp[] _emptyArray;
    public GetRobotItem[] list;

    public static GetRobotListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetRobotListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetRobotListRsp() {
      clear();
    }

    public GetRobotListRsp clear() {
      this.list = GetRobotItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null entries are skipped in both writeTo and computeSerializedSize, so they vanish after a
      // round trip.
      if (this.list != null && this.list.length > 0) {
        for (GetRobotItem element : this.list) {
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
      if (this.list != null && this.list.length > 0) {
        for (GetRobotItem element : this.list) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetRobotListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records, each parsed into a fresh GetRobotItem.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.list == null ? 0 : this.list.length;
          GetRobotItem[] newArray = new GetRobotItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.list, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new GetRobotItem();
            // Parses one item inside its length prefix, then takes the next tag in the run.
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new GetRobotItem();
          // The final item of the run, read without taking a tag.
          input.readMessage(newArray[i]);
          this.list = newArray;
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

    public static GetRobotListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetRobotListRsp(), data);
    }

    public static GetRobotListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetRobotListRsp().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; stored records pass straight through to writeTo.
   */
  public static final class GetSdkAuthReq extends ExtendableMessageNano<GetSdkAuthReq> {
    private static volatile GetSdkAuthReq[] _emptyArray;

    public static GetSdkAuthReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSdkAuthReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSdkAuthReq() {
      clear();
    }

    /**
     * Clears the kept records; the encoded size drops to 0.
     */
    public GetSdkAuthReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetSdkAuthReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record until end of input or an end-group tag.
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

    public static GetSdkAuthReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSdkAuthReq(), data);
    }

    public static GetSdkAuthReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSdkAuthReq().mergeFrom(input);
    }
  }

  /**
   * Two text fields, actionCode and expiredData, numbered 1 and 2.
   */
  public static final class GetUrlActionCodeResp extends ExtendableMessageNano<GetUrlActionCodeResp> {
    private static volatile GetUrlActionCodeResp[] _emptyArray;

    public static GetUrlActionCodeResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrlActionCodeResp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string action_code = 1;
    public String actionCode;
    // optional string expired_data = 2;
    public String expiredData;

    public GetUrlActionCodeResp() {
      clear();
    }

    /**
     * Both reset to "" so the equals tests in writeTo do not fail on null.
     */
    public GetUrlActionCodeResp clear() {
      this.actionCode = "";
      this.expiredData = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty strings are not written and read back as "".
      if (!this.actionCode.equals("")) {
        output.writeString(1, this.actionCode);
      }
      if (!this.expiredData.equals("")) {
        output.writeString(2, this.expiredData);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: actionCode "abc" gives 1 + 1 + 3 = 5 bytes; an empty expiredData adds none.
      if (!this.actionCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.actionCode);
      }
      if (!this.expiredData.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.expiredData);
      }
      return size;
    }

    @Override
    public GetUrlActionCodeResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10:
          // Tag 10 is field 1 and tag 18 field 2, both length-delimited text; the last occurrence
          // wins.
          this.actionCode = input.readString();
          break;
        case 18:
          this.expiredData = input.readString();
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

    public static GetUrlActionCodeResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrlActionCodeResp(), data);
    }

    public static GetUrlActionCodeResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetUrlActionCodeResp().mergeFrom(input);
    }
  }

  /**
   * One int32 type as field 1.
   */
  public static final class GetUserCorpAppCustomInfoReq extends ExtendableMessageNano<GetUserCorpAppCustomInfoReq> {
    private static volatile GetUserCorpAppCustomInfoReq[] _emptyArray;

    public static GetUserCorpAppCustomInfoReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUserCorpAppCustomInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 type = 1;
    public int type;

    public GetUserCorpAppCustomInfoReq() {
      clear();
    }

    public GetUserCorpAppCustomInfoReq clear() {
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A type of 0 is not written, so a cleared request encodes to no bytes beyond unknown
      // fields.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      return size;
    }

    @Override
    public GetUserCorpAppCustomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          // Tag 8 is field 1 as a varint.
          this.type = input.readInt32();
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

    public static GetUserCorpAppCustomInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUserCorpAppCustomInfoReq(), data);
    }

    public static GetUserCorpAppCustomInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetUserCorpAppCustomInfoReq().mergeFrom(input);
    }
  }

  /**
   * Two text fields, jsapi and xcxAppid, fields 1 and 2.
   */
  public static final class GetXCXSessionInfoReq extends ExtendableMessageNano<GetXCXSessionInfoReq> {
    private static volatile GetXCXSessionInfoReq[] _emptyArray;
    public String jsapi;
    public String xcxAppid;

    public static GetXCXSessionInfoReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetXCXSessionInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetXCXSessionInfoReq() {
      clear();
    }

    /**
     * Resets both strings to "", the value that means absent.
     */
    public GetXCXSessionInfoReq clear() {
      this.jsapi = "";
      this.xcxAppid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Neither field may be null, as equals is called on both.
      if (!this.jsapi.equals("")) {
        output.writeString(1, this.jsapi);
      }
      if (!this.xcxAppid.equals("")) {
        output.writeString(2, this.xcxAppid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: jsapi "x" and xcxAppid "abcd" give 3 + 6 = 9 bytes.
      if (!this.jsapi.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.jsapi);
      }
      if (!this.xcxAppid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.xcxAppid);
      }
      return size;
    }

    @Override
    public GetXCXSessionInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its string.
          this.jsapi = input.readString();
          break;
        }
        case 18: {
          this.xcxAppid = input.readString();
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

    public static GetXCXSessionInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetXCXSessionInfoReq(), data);
    }

    public static GetXCXSessionInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetXCXSessionInfoReq().mergeFrom(input);
    }
  }

  /**
   * Response with two int64 ids, an int32 errcode, a text errmsg and an int32 contact-field value,
   * fields 1 to 5.
   */
  public static final class GetXCXSessionInfoRsp extends ExtendableMessageNano<GetXCXSessionInfoRsp> {
    private static volatile GetXCXSessionInfoRsp[] _emptyArray;
    public long bindCorpid;
    public long corpappid;
    public int errcode;
    public String errmsg;
    public int selectEnterpriseContactField;

    public static GetXCXSessionInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetXCXSessionInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetXCXSessionInfoRsp() {
      clear();
    }

    /**
     * Resets all five fields; errmsg becomes "" rather than null.
     */
    public GetXCXSessionInfoRsp clear() {
      this.bindCorpid = 0L;
      this.corpappid = 0L;
      this.errcode = 0;
      this.errmsg = "";
      this.selectEnterpriseContactField = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.bindCorpid != 0L) {
        output.writeInt64(1, this.bindCorpid);
      }
      if (this.corpappid != 0L) {
        output.writeInt64(2, this.corpappid);
      }
      // errcode 0 is not written, so a zero code and an absent one read back alike.
      if (this.errcode != 0) {
        output.writeInt32(3, this.errcode);
      }
      if (!this.errmsg.equals("")) {
        output.writeString(4, this.errmsg);
      }
      if (this.selectEnterpriseContactField != 0) {
        output.writeInt32(5, this.selectEnterpriseContactField);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.bindCorpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.bindCorpid);
      }
      if (this.corpappid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.corpappid);
      }
      // Example: errcode -1 costs 1 + 10 = 11 bytes because int32 negatives are sign-extended.
      if (this.errcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.errcode);
      }
      if (!this.errmsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.errmsg);
      }
      if (this.selectEnterpriseContactField != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.selectEnterpriseContactField);
      }
      return size;
    }

    @Override
    public GetXCXSessionInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.bindCorpid = input.readInt64();
          break;
        }
        case 16: {
          this.corpappid = input.readInt64();
          break;
        }
        case 24: {
          // readInt32 takes the low 32 bits, restoring a negative errcode.
          this.errcode = input.readInt32();
          break;
        }
        case 34: {
          // Tag 34 is field 4, length-delimited text.
          this.errmsg = input.readString();
          break;
        }
        case 40: {
          this.selectEnterpriseContactField = input.readInt32();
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

    public static GetXCXSessionInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetXCXSessionInfoRsp(), data);
    }

    public static GetXCXSessionInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetXCXSessionInfoRsp().mergeFrom(input);
    }
  }

  /**
   * One bool, canAdd, as field 1. GetCorpAppServiceInfoRsp holds one as field 4.
   */
  public static final class IsCanAddOrderInfo extends ExtendableMessageNano<IsCanAddOrderInfo> {
    private static volatile IsCanAddOrderInfo[] _emptyArray;
    public boolean canAdd;

    public static IsCanAddOrderInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IsCanAddOrderInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public IsCanAddOrderInfo() {
      clear();
    }

    public IsCanAddOrderInfo clear() {
      this.canAdd = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Written only when true, costing 2 bytes.
      if (this.canAdd) {
        output.writeBool(1, this.canAdd);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.canAdd) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.canAdd);
      }
      return size;
    }

    @Override
    public IsCanAddOrderInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 is field 1; any non-zero varint reads as true.
          this.canAdd = input.readBool();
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

    public static IsCanAddOrderInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IsCanAddOrderInfo(), data);
    }

    public static IsCanAddOrderInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new IsCanAddOrderInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; unknown records are kept and re-emitted.
   */
  public static final class JsApiDownloadMediaReq extends ExtendableMessageNano<JsApiDownloadMediaReq> {
    private static volatile JsApiDownloadMediaReq[] _emptyArray;

    public static JsApiDownloadMediaReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsApiDownloadMediaReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public JsApiDownloadMediaReq() {
      clear();
    }

    /**
     * Drops the kept records and marks the size as not computed.
     */
    public JsApiDownloadMediaReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public JsApiDownloadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Each non-zero tag is stored; 0 ends the parse.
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

    public static JsApiDownloadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsApiDownloadMediaReq(), data);
    }

    public static JsApiDownloadMediaReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JsApiDownloadMediaReq().mergeFrom(input);
    }
  }

  /**
   * Fieldless request that carries only the records it parsed as unknown data.
   */
  public static final class JsApiUploadMediaReq extends ExtendableMessageNano<JsApiUploadMediaReq> {
    private static volatile JsApiUploadMediaReq[] _emptyArray;

    public static JsApiUploadMediaReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsApiUploadMediaReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public JsApiUploadMediaReq() {
      clear();
    }

    /**
     * Resets the two pieces of state the class has.
     */
    public JsApiUploadMediaReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public JsApiUploadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores every record; stops at end of input or an end-group tag.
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

    public static JsApiUploadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsApiUploadMediaReq(), data);
    }

    public static JsApiUploadMediaReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JsApiUploadMediaReq().mergeFrom(input);
    }
  }

  /**
   * A link with title, description, url and picture url as raw bytes, fields 1 to 4.
   * RichTextMsgAttach holds one as field 3.
   */
  public static final class LinkMsg extends ExtendableMessageNano<LinkMsg> {
    private static volatile LinkMsg[] _emptyArray;
    public byte[] title;
    public byte[] description;
    public byte[] url;
    public byte[] picurl;

    public static LinkMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LinkMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public LinkMsg() {
      clear();
    }

    /**
     * All four reset to EMPTY_BYTES, which writeTo treats as absent.
     */
    public LinkMsg clear() {
      this.title = WireFormatNano.EMPTY_BYTES;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      this.picurl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty fields are omitted; each must be non-null.
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.title);
      }
      if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.description);
      }
      if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.url);
      }
      if (!java.util.Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.picurl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 5-byte title and a 20-byte url give (1+1+5) + (1+1+20) = 29 bytes.
      if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
      }
      if (!java.util.Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
      }
      if (!java.util.Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      }
      if (!java.util.Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.picurl);
      }
      return size;
    }

    @Override
    public LinkMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each of tags 10 to 34 replaces its field.
          this.title = input.readBytes();
          break;
        }
        case 18: {
          this.description = input.readBytes();
          break;
        }
        case 26: {
          this.url = input.readBytes();
          break;
        }
        case 34: {
          this.picurl = input.readBytes();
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

    public static LinkMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LinkMsg(), data);
    }

    public static LinkMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LinkMsg().mergeFrom(input);
    }
  }

  /**
   * Wraps one Common.RobotProfile as field 1.
   */
  public static final class OperateRoomRobotRsp extends ExtendableMessageNano<OperateRoomRobotRsp> {
    private static volatile OperateRoomRobotRsp[] _emptyArray;
    public Common.RobotProfile robotProfile;

    public static OperateRoomRobotRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OperateRoomRobotRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public OperateRoomRobotRsp() {
      clear();
    }

    public OperateRoomRobotRsp clear() {
      this.robotProfile = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Written only when set; a set but empty profile still costs a tag and a zero length.
      if (this.robotProfile != null) {
        output.writeMessage(1, this.robotProfile);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.robotProfile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.robotProfile);
      }
      return size;
    }

    @Override
    public OperateRoomRobotRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Created on the first tag-10 record; later ones merge into it.
          if (this.robotProfile == null) {
            this.robotProfile = new Common.RobotProfile();
          }
          input.readMessage(this.robotProfile);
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

    public static OperateRoomRobotRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OperateRoomRobotRsp(), data);
    }

    public static OperateRoomRobotRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OperateRoomRobotRsp().mergeFrom(input);
    }
  }

  /**
   * A list of SingleParentItem entries as repeated field 1.
   */
  public static final class ParentItemList extends ExtendableMessageNano<ParentItemList> {
    private static volatile ParentItemList[] _emptyArray;
    public SingleParentItem[] list;

    public static ParentItemList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ParentItemList[0];
          }
        }
      }
      return _emptyArray;
    }

    public ParentItemList() {
      clear();
    }

    /**
     * Resets the list to SingleParentItem's shared empty array.
     */
    public ParentItemList clear() {
      this.list = SingleParentItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.list != null && this.list.length > 0) {
        // Index loop over the list; null entries are skipped, so they disappear after a round
        // trip.
        for (int i = 0; i < this.list.length; i++) {
          SingleParentItem element = this.list[i];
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
      if (this.list != null && this.list.length > 0) {
        // Same walk as writeTo, counting each non-null entry's tag, length and body.
        for (int i = 0; i < this.list.length; i++) {
          SingleParentItem element = this.list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ParentItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records, each parsed into a fresh
          // SingleParentItem.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.list == null ? 0 : this.list.length;
          SingleParentItem[] newArray = new SingleParentItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.list, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SingleParentItem();
            input.readMessage(newArray[i]);
            // Takes the next tag of the run, which the count shows is tag 10.
            input.readTag();
          }
          newArray[i] = new SingleParentItem();
          // Last entry of the run, read without taking a tag.
          input.readMessage(newArray[i]);
          this.list = newArray;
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

    public static ParentItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParentItemList(), data);
    }

    public static ParentItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ParentItemList().mergeFrom(input);
    }
  }

  /**
   * Event report with seven fields: int64 appid and businessid, int32 from, robotScene and type,
   * and two sub-messages, an AttachmentClick (field 2) and a SurveyInfo (field 6).
   */
  public static final class ReportAppEventReq extends ExtendableMessageNano<ReportAppEventReq> {
    private static volatile ReportAppEventReq[] _emptyArray;
    public long appid;
    public AttachmentClick attachClick;
    public long businessid;
    public int from;
    public int robotScene;
    public SurveyInfo surveyinfo;
    public int type;

    public static ReportAppEventReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportAppEventReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReportAppEventReq() {
      clear();
    }

    /**
     * Sub-messages reset to null, meaning absent; numbers reset to 0.
     */
    public ReportAppEventReq clear() {
      this.appid = 0L;
      this.attachClick = null;
      this.businessid = 0L;
      this.from = 0;
      this.robotScene = 0;
      this.surveyinfo = null;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appid != 0L) {
        output.writeInt64(1, this.appid);
      }
      // attachClick is written whenever set, its length taken from AttachmentClick's own computed
      // size.
      if (this.attachClick != null) {
        output.writeMessage(2, this.attachClick);
      }
      if (this.businessid != 0L) {
        output.writeInt64(3, this.businessid);
      }
      if (this.from != 0) {
        output.writeInt32(4, this.from);
      }
      if (this.robotScene != 0) {
        output.writeInt32(5, this.robotScene);
      }
      // surveyinfo is written whenever set, as field 6.
      if (this.surveyinfo != null) {
        output.writeMessage(6, this.surveyinfo);
      }
      if (this.type != 0) {
        output.writeInt32(7, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: appid 1, type 2 and nothing else give 2 + 2 = 4 bytes.
      if (this.appid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.appid);
      }
      if (this.attachClick != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.attachClick);
      }
      if (this.businessid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.businessid);
      }
      if (this.from != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.from);
      }
      if (this.robotScene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.robotScene);
      }
      if (this.surveyinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.surveyinfo);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
      }
      return size;
    }

    @Override
    public ReportAppEventReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appid = input.readInt64();
          break;
        }
        case 18: {
          // Creates attachClick on first sight; repeated tag-18 records merge, so their action
          // lists append.
          if (this.attachClick == null) {
            this.attachClick = new AttachmentClick();
          }
          input.readMessage(this.attachClick);
          break;
        }
        case 24: {
          this.businessid = input.readInt64();
          break;
        }
        case 32: {
          this.from = input.readInt32();
          break;
        }
        case 40: {
          this.robotScene = input.readInt32();
          break;
        }
        case 50: {
          // Creates or merges surveyinfo under tag 50; select items from several records append.
          if (this.surveyinfo == null) {
            this.surveyinfo = new SurveyInfo();
          }
          input.readMessage(this.surveyinfo);
          break;
        }
        case 56: {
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

    public static ReportAppEventReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReportAppEventReq(), data);
    }

    public static ReportAppEventReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReportAppEventReq().mergeFrom(input);
    }
  }

  /**
   * Reservation info: raw name bytes, int32 status, a list of ServiceField entries (field 3) and a
   * status text (field 4).
   */
  public static final class ReserveServiceInfo extends ExtendableMessageNano<ReserveServiceInfo> {
    private static volatile ReserveServiceInfo[] _emptyArray;
    public byte[] servicecorpName;
    public int status;
    public ReserveServiceInfo.ServiceField[] fieldItem;
    public String statusStr;

    public static ReserveServiceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReserveServiceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReserveServiceInfo() {
      clear();
    }

    /**
     * fieldItem resets to ServiceField's shared empty array and statusStr to "".
     */
    public ReserveServiceInfo clear() {
      this.servicecorpName = WireFormatNano.EMPTY_BYTES;
      this.status = 0;
      this.fieldItem = ReserveServiceInfo.ServiceField.emptyArray();
      this.statusStr = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.servicecorpName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.servicecorpName);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      // Each non-null ServiceField becomes a tag-26 sub-message in array order.
      if (this.fieldItem != null && this.fieldItem.length > 0) {
        for (ReserveServiceInfo.ServiceField element : this.fieldItem) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      // statusStr must be non-null; "" is omitted.
      if (!this.statusStr.equals("")) {
        output.writeString(4, this.statusStr);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.servicecorpName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.servicecorpName);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      // Mirrors the list loop of writeTo for the size.
      if (this.fieldItem != null && this.fieldItem.length > 0) {
        for (ReserveServiceInfo.ServiceField element : this.fieldItem) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (!this.statusStr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.statusStr);
      }
      return size;
    }

    @Override
    public ReserveServiceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.servicecorpName = input.readBytes();
          break;
        }
        case 16: {
          this.status = input.readInt32();
          break;
        }
        case 26: {
          // Appends a run of consecutive tag-26 records, each parsed into a fresh ServiceField.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.fieldItem == null ? 0 : this.fieldItem.length;
          ReserveServiceInfo.ServiceField[] newArray = new ReserveServiceInfo.ServiceField[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.fieldItem, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ReserveServiceInfo.ServiceField();
            input.readMessage(newArray[i]);
            // Consumes the next tag of the run between entries.
            input.readTag();
          }
          newArray[i] = new ReserveServiceInfo.ServiceField();
          // Last entry of the run, with no tag read after it.
          input.readMessage(newArray[i]);
          this.fieldItem = newArray;
          break;
        }
        case 34: {
          // Tag 34 is field 4, the status text.
          this.statusStr = input.readString();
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

    public static ReserveServiceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReserveServiceInfo(), data);
    }

    public static ReserveServiceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReserveServiceInfo().mergeFrom(input);
    }

    /**
     * A title, an int32 type and a value, fields 1 to 3.
     */
    public static final class ServiceField extends ExtendableMessageNano<ServiceField> {
      private static volatile ServiceField[] _emptyArray;
      public String title;
      public int type;
      public String value;

      /**
       * Shared empty array, the default list in ReserveServiceInfo.clear.
       */
      public static ServiceField[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ServiceField[0];
            }
          }
        }
        return _emptyArray;
      }

      public ServiceField() {
        clear();
      }

      public ServiceField clear() {
        this.title = "";
        this.type = 0;
        this.value = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Text fields must be non-null; type 0 is skipped.
        if (!this.title.equals("")) {
          output.writeString(1, this.title);
        }
        if (this.type != 0) {
          output.writeInt32(2, this.type);
        }
        if (!this.value.equals("")) {
          output.writeString(3, this.value);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: title "a", type 3 and value "bc" give 3 + 2 + 4 = 9 bytes.
        if (!this.title.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (this.type != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (!this.value.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
        }
        return size;
      }

      @Override
      public ServiceField mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            // Each of tags 10, 16 and 26 replaces its field.
            this.title = input.readString();
            break;
          }
          case 16: {
            this.type = input.readInt32();
            break;
          }
          case 26: {
            this.value = input.readString();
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

      public static ServiceField parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ServiceField(), data);
      }

      public static ServiceField parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ServiceField().mergeFrom(input);
      }
    }
  }

  /**
   * Reservation request with city, district and province as text and an int32 reserveTime, fields
   * 1 to 4.
   */
  public static final class ReserveServiceReq extends ExtendableMessageNano<ReserveServiceReq> {
    private static volatile ReserveServiceReq[] _emptyArray;
    public String city;
    public String district;
    public String province;
    public int reserveTime;

    public static ReserveServiceReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReserveServiceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReserveServiceReq() {
      clear();
    }

    /**
     * Strings reset to "", reserveTime to 0.
     */
    public ReserveServiceReq clear() {
      this.city = "";
      this.district = "";
      this.province = "";
      this.reserveTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The three strings must be non-null; empty ones are left out.
      if (!this.city.equals("")) {
        output.writeString(1, this.city);
      }
      if (!this.district.equals("")) {
        output.writeString(2, this.district);
      }
      if (!this.province.equals("")) {
        output.writeString(3, this.province);
      }
      // A reserveTime of 0 is not written and reads back as 0.
      if (this.reserveTime != 0) {
        output.writeInt32(4, this.reserveTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.city.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.city);
      }
      if (!this.district.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.district);
      }
      if (!this.province.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.province);
      }
      // A reserveTime of 1700000000 fits in 5 varint bytes, so 6 bytes with its tag.
      if (this.reserveTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.reserveTime);
      }
      return size;
    }

    @Override
    public ReserveServiceReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field; absent ones stay at their cleared values.
          this.city = input.readString();
          break;
        }
        case 18: {
          this.district = input.readString();
          break;
        }
        case 26: {
          this.province = input.readString();
          break;
        }
        case 32: {
          this.reserveTime = input.readInt32();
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

    public static ReserveServiceReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReserveServiceReq(), data);
    }

    public static ReserveServiceReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReserveServiceReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; unknown records pass through unchanged.
   */
  public static final class ReserveServiceRsp extends ExtendableMessageNano<ReserveServiceRsp> {
    private static volatile ReserveServiceRsp[] _emptyArray;

    public static ReserveServiceRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReserveServiceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReserveServiceRsp() {
      clear();
    }

    /**
     * Clears the stored records, the class's only content.
     */
    public ReserveServiceRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ReserveServiceRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Keeps every record until end of input or an end-group tag.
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

    public static ReserveServiceRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReserveServiceRsp(), data);
    }

    public static ReserveServiceRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReserveServiceRsp().mergeFrom(input);
    }
  }

  /**
   * One attachment of a rich message: an int32 type, raw image bytes and three optional
   * sub-messages (LinkMsg, FtnFileMsg, FtnVideoMsg) as fields 3 to 5. SendAppMsg holds a list of
   * these.
   */
  public static final class RichTextMsgAttach extends ExtendableMessageNano<RichTextMsgAttach> {
    private static volatile RichTextMsgAttach[] _emptyArray;
    public int type;
    public byte[] image;
    public LinkMsg link;
    public FtnFileMsg ftnfile;
    public FtnVideoMsg ftnvideo;

    /**
     * Shared empty array, the default for SendAppMsg.msgDatas.
     */
    public static RichTextMsgAttach[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RichTextMsgAttach[0];
          }
        }
      }
      return _emptyArray;
    }

    public RichTextMsgAttach() {
      clear();
    }

    /**
     * Sub-messages reset to null, so none is written until a caller sets it.
     */
    public RichTextMsgAttach clear() {
      this.type = 0;
      this.image = WireFormatNano.EMPTY_BYTES;
      this.link = null;
      this.ftnfile = null;
      this.ftnvideo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each field is written when set, independent of type; setting link and ftnfile together
      // writes both.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!java.util.Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.image);
      }
      if (this.link != null) {
        output.writeMessage(3, this.link);
      }
      if (this.ftnfile != null) {
        output.writeMessage(4, this.ftnfile);
      }
      if (this.ftnvideo != null) {
        output.writeMessage(5, this.ftnvideo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!java.util.Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.image);
      }
      // Each set sub-message adds its tag, length varint and own computed size.
      if (this.link != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.link);
      }
      if (this.ftnfile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.ftnfile);
      }
      if (this.ftnvideo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.ftnvideo);
      }
      return size;
    }

    @Override
    public RichTextMsgAttach mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 18: {
          this.image = input.readBytes();
          break;
        }
        case 26: {
          // Creates link on the first tag-26 record; later records merge into it.
          if (this.link == null) {
            this.link = new LinkMsg();
          }
          input.readMessage(this.link);
          break;
        }
        case 34: {
          // Tag 34 creates or merges into ftnfile.
          if (this.ftnfile == null) {
            this.ftnfile = new FtnFileMsg();
          }
          input.readMessage(this.ftnfile);
          break;
        }
        case 42: {
          // Tag 42 creates or merges into ftnvideo.
          if (this.ftnvideo == null) {
            this.ftnvideo = new FtnVideoMsg();
          }
          input.readMessage(this.ftnvideo);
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

    public static RichTextMsgAttach parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RichTextMsgAttach(), data);
    }

    public static RichTextMsgAttach parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RichTextMsgAttach().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; whatever it parses is written back as unknown data.
   */
  public static final class RoomIdToChatIdReq extends ExtendableMessageNano<RoomIdToChatIdReq> {
    private static volatile RoomIdToChatIdReq[] _emptyArray;

    public static RoomIdToChatIdReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RoomIdToChatIdReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public RoomIdToChatIdReq() {
      clear();
    }

    /**
     * Clears the stored records and the cached size.
     */
    public RoomIdToChatIdReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public RoomIdToChatIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores every non-zero tag's record; 0 ends the parse.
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

    public static RoomIdToChatIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RoomIdToChatIdReq(), data);
    }

    public static RoomIdToChatIdReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RoomIdToChatIdReq().mergeFrom(input);
    }
  }

  /**
   * Fieldless message that stores and re-emits what it reads.
   */
  public static final class ScanCodeInfo extends ExtendableMessageNano<ScanCodeInfo> {
    private static volatile ScanCodeInfo[] _emptyArray;

    public static ScanCodeInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScanCodeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScanCodeInfo() {
      clear();
    }

    /**
     * Drops the stored records.
     */
    public ScanCodeInfo clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ScanCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record until end of input or an end-group tag.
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

    public static ScanCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScanCodeInfo(), data);
    }

    public static ScanCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScanCodeInfo().mergeFrom(input);
    }
  }

  /**
   * App message with ten fields: int32 encrypt, selectAll, allSelectParent, bNeedConfirm and
   * bNeedContactTeacher; content, title and author as raw bytes; a ParentItemInfoListV2 (field 8);
   * and a RichTextMsgAttach list (field 10).
   */
  public static final class SendAppMsg extends ExtendableMessageNano<SendAppMsg> {
    private static volatile SendAppMsg[] _emptyArray;
    public int encrypt;
    public byte[] content;
    public byte[] title;
    public byte[] author;
    public int selectAll;
    public int allSelectParent;
    public int bNeedConfirm;
    public ParentItemInfoListV2 parentsV2;
    public int bNeedContactTeacher;
    public RichTextMsgAttach[] msgDatas;

    public static SendAppMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SendAppMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public SendAppMsg() {
      clear();
    }

    /**
     * msgDatas resets to RichTextMsgAttach's shared empty array and parentsV2 to null.
     */
    public SendAppMsg clear() {
      this.encrypt = 0;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.author = WireFormatNano.EMPTY_BYTES;
      this.selectAll = 0;
      this.allSelectParent = 0;
      this.bNeedConfirm = 0;
      this.parentsV2 = null;
      this.bNeedContactTeacher = 0;
      this.msgDatas = RichTextMsgAttach.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.encrypt != 0) {
        output.writeInt32(1, this.encrypt);
      }
      // content, title and author must be non-null; empty ones are omitted.
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      if (!Arrays.equals(this.author, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.author);
      }
      // The int32 flags are each written only when non-zero, so a flag of 0 is the same as absent.
      if (this.selectAll != 0) {
        output.writeInt32(5, this.selectAll);
      }
      if (this.allSelectParent != 0) {
        output.writeInt32(6, this.allSelectParent);
      }
      if (this.bNeedConfirm != 0) {
        output.writeInt32(7, this.bNeedConfirm);
      }
      // parentsV2 is written whenever set, as field 8, even with an empty id list.
      if (this.parentsV2 != null) {
        output.writeMessage(8, this.parentsV2);
      }
      if (this.bNeedContactTeacher != 0) {
        output.writeInt32(9, this.bNeedContactTeacher);
      }
      // Only null is tested for the list; an empty array writes nothing because the loop runs zero
      // times.
      if (this.msgDatas != null) {
        for (RichTextMsgAttach element : this.msgDatas) {
          if (element != null) {
            // Tag 82 (field 10, length-delimited) fits in one byte, so each attachment costs 1 +
            // length varint + body.
            output.writeMessage(10, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.encrypt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.encrypt);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      if (!Arrays.equals(this.author, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.author);
      }
      if (this.selectAll != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.selectAll);
      }
      if (this.allSelectParent != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.allSelectParent);
      }
      if (this.bNeedConfirm != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.bNeedConfirm);
      }
      if (this.parentsV2 != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.parentsV2);
      }
      if (this.bNeedContactTeacher != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.bNeedContactTeacher);
      }
      // Mirrors writeTo's list walk, skipping null entries.
      if (this.msgDatas != null) {
        for (RichTextMsgAttach element : this.msgDatas) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      return size;
    }

    @Override
    public SendAppMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.encrypt = input.readInt32();
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 26: {
          this.title = input.readBytes();
          break;
        }
        case 34: {
          this.author = input.readBytes();
          break;
        }
        case 40: {
          this.selectAll = input.readInt32();
          break;
        }
        case 48: {
          this.allSelectParent = input.readInt32();
          break;
        }
        case 56: {
          this.bNeedConfirm = input.readInt32();
          break;
        }
        case 66: {
          // Creates parentsV2 on first sight; repeated tag-66 records merge, so their id lists
          // append.
          if (this.parentsV2 == null) {
            this.parentsV2 = new ParentItemInfoListV2();
          }
          input.readMessage(this.parentsV2);
          break;
        }
        case 72: {
          this.bNeedContactTeacher = input.readInt32();
          break;
        }
        case 82: {
          // Counts consecutive tag-82 records and appends that many RichTextMsgAttach entries
          // after those already held.
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int i = this.msgDatas == null ? 0 : this.msgDatas.length;
          RichTextMsgAttach[] newArray = new RichTextMsgAttach[i + length];
          if (i != 0) {
            System.arraycopy(this.msgDatas, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RichTextMsgAttach();
            input.readMessage(newArray[i]);
            // Takes the tag of the next attachment in the run.
            input.readTag();
          }
          newArray[i] = new RichTextMsgAttach();
          // Last attachment of the run, with no tag read after it.
          input.readMessage(newArray[i]);
          this.msgDatas = newArray;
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

    public static SendAppMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SendAppMsg(), data);
    }

    public static SendAppMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SendAppMsg().mergeFrom(input);
    }
  }

  /** The parties (classes) whose parents receive an app message. */
  public static final class ParentItemInfoListV2 extends ExtendableMessageNano<ParentItemInfoListV2> {
    /**
     * Unsigned 64-bit ids under field 1. No emptyArray or parseFrom is declared, so it is parsed
     * through SendAppMsg.mergeFrom.
     */
    public long[] partyid;

    public ParentItemInfoListV2() {
      clear();
    }

    /**
     * Resets the id list to the shared empty long array.
     */
    public ParentItemInfoListV2 clear() {
      this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each id is written as its own unpacked tag-8 record.
      if (this.partyid != null) {
        for (long element : this.partyid) {
          output.writeUInt64(1, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // One tag byte per id plus each id's varint. Example: ids 1 and 300 give (1+1) + (1+2) = 5
      // bytes.
      if (this.partyid != null && this.partyid.length > 0) {
        for (long element : this.partyid) {
          size += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
        }
        size += this.partyid.length;
      }
      return size;
    }

    @Override
    public ParentItemInfoListV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Unpacked form: counts consecutive tag-8 records and appends them after any ids already
          // held.
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + length];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            // Reads an id, then the tag of the next id in the run.
            newArray[i] = input.readUInt64();
            input.readTag();
          }
          // Final id of the run, read without taking a tag.
          newArray[i] = input.readUInt64();
          this.partyid = newArray;
          break;
        }
        case 10: {
          // Packed form under tag 10: reads the byte length and limits reading to it. pushLimit
          // returns the outer limit so it can be restored afterwards.
          int limit = input.pushLimit(input.readRawVarint32());
          int start = input.getPosition();
          int count = 0;
          // First pass only counts the ids. Example: a 3-byte run holding 1 (1 byte) and 300 (2
          // bytes) counts 2.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt64();
            count++;
          }
          // Goes back to the run's start, because the counting pass consumed the bytes the second
          // pass must read.
          input.rewindToPosition(start);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + count];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          // Second pass fills exactly count slots after the existing ids.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readUInt64();
          }
          this.partyid = newArray;
          // Restores the enclosing limit, so later fields of this message are read again.
          input.popLimit(limit);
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
  }

  /**
   * Declares no fields; records it reads are kept as unknown data.
   */
  public static final class SendPicsInfo extends ExtendableMessageNano<SendPicsInfo> {
    private static volatile SendPicsInfo[] _emptyArray;

    public static SendPicsInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SendPicsInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SendPicsInfo() {
      clear();
    }

    /**
     * Resets the stored records.
     */
    public SendPicsInfo clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public SendPicsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record; returns at end of input or an end-group tag.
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

    public static SendPicsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SendPicsInfo(), data);
    }

    public static SendPicsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SendPicsInfo().mergeFrom(input);
    }
  }

  /**
   * One int64 parentId as field 1. ParentItemList holds a list of these.
   */
  public static final class SingleParentItem extends ExtendableMessageNano<SingleParentItem> {
    private static volatile SingleParentItem[] _emptyArray;
    public long parentId;

    /**
     * Shared empty array, the default for ParentItemList.list.
     */
    public static SingleParentItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SingleParentItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public SingleParentItem() {
      clear();
    }

    public SingleParentItem clear() {
      this.parentId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A parentId of 0 is not written and reads back as 0.
      if (this.parentId != 0L) {
        output.writeInt64(1, this.parentId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.parentId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.parentId);
      }
      return size;
    }

    @Override
    public SingleParentItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 is field 1 as a varint.
          this.parentId = input.readInt64();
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

    public static SingleParentItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SingleParentItem(), data);
    }

    public static SingleParentItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SingleParentItem().mergeFrom(input);
    }
  }

  /**
   * Three int32 values (status, verifyStatus, verifyType) and a verifiedBy text, fields 1 to 4.
   * GetCorpAppServiceInfoRsp holds one as field 8.
   */
  public static final class SimpleVerifyRecord extends ExtendableMessageNano<SimpleVerifyRecord> {
    private static volatile SimpleVerifyRecord[] _emptyArray;
    public int status;
    public int verifyStatus;
    public int verifyType;
    public String verifiedBy;

    public static SimpleVerifyRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SimpleVerifyRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public SimpleVerifyRecord() {
      clear();
    }

    /**
     * All fields reset, verifiedBy to "" so the equals test in writeTo has a non-null value.
     */
    public SimpleVerifyRecord clear() {
      this.status = 0;
      this.verifyStatus = 0;
      this.verifyType = 0;
      unknownFieldData = null;
      this.verifiedBy = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The int32 fields are written only when non-zero; verifiedBy only when not "".
      if (this.status != 0) {
        output.writeInt32(1, this.status);
      }
      if (this.verifyStatus != 0) {
        output.writeInt32(2, this.verifyStatus);
      }
      if (this.verifyType != 0) {
        output.writeInt32(3, this.verifyType);
      }
      if (!this.verifiedBy.equals("")) {
        output.writeString(4, this.verifiedBy);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: status 1 and verifiedBy "ab" give 2 + 4 = 6 bytes.
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if (this.verifyStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.verifyStatus);
      }
      if (this.verifyType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.verifyType);
      }
      if (!this.verifiedBy.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.verifiedBy);
      }
      return size;
    }

    @Override
    public SimpleVerifyRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Each of tags 8, 16, 24 and 34 replaces its field.
          this.status = input.readInt32();
          break;
        }
        case 16: {
          this.verifyStatus = input.readInt32();
          break;
        }
        case 24: {
          this.verifyType = input.readInt32();
          break;
        }
        case 34: {
          this.verifiedBy = input.readString();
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

    public static SimpleVerifyRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SimpleVerifyRecord(), data);
    }

    public static SimpleVerifyRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SimpleVerifyRecord().mergeFrom(input);
    }
  }

  /**
   * Three int32 settings, fields 1 to 3. WSNewCorpAppDetail holds one as field 11.
   */
  public static final class SpecialAttr extends ExtendableMessageNano<SpecialAttr> {
    private static volatile SpecialAttr[] _emptyArray;
    public int diskDispType;
    public int qqdocShareLimit;
    public int qqdocShareExpire;

    public static SpecialAttr[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpecialAttr[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpecialAttr() {
      clear();
    }

    /**
     * All three reset to 0, which writeTo leaves out.
     */
    public SpecialAttr clear() {
      this.diskDispType = 0;
      this.qqdocShareLimit = 0;
      this.qqdocShareExpire = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each value is written only when non-zero.
      if (this.diskDispType != 0) {
        output.writeInt32(1, this.diskDispType);
      }
      if (this.qqdocShareLimit != 0) {
        output.writeInt32(2, this.qqdocShareLimit);
      }
      if (this.qqdocShareExpire != 0) {
        output.writeInt32(3, this.qqdocShareExpire);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: diskDispType 2 and qqdocShareExpire 3600 give 2 + 3 = 5 bytes.
      if (this.diskDispType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.diskDispType);
      }
      if (this.qqdocShareLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.qqdocShareLimit);
      }
      if (this.qqdocShareExpire != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.qqdocShareExpire);
      }
      return size;
    }

    @Override
    public SpecialAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tags 8, 16 and 24 are fields 1 to 3; each replaces its value.
          this.diskDispType = input.readInt32();
          break;
        }
        case 16: {
          this.qqdocShareLimit = input.readInt32();
          break;
        }
        case 24: {
          this.qqdocShareExpire = input.readInt32();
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

    public static SpecialAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SpecialAttr(), data);
    }

    public static SpecialAttr parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SpecialAttr().mergeFrom(input);
    }
  }

  /**
   * Survey answer: int64 cardid and msgid plus a list of SelectItem entries as field 3.
   * ReportAppEventReq holds one as field 6.
   */
  public static final class SurveyInfo extends ExtendableMessageNano<SurveyInfo> {
    private static volatile SurveyInfo[] _emptyArray;
    public long cardid;
    public long msgid;
    public SurveyInfo.SelectItem[] selectitems;

    public static SurveyInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SurveyInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SurveyInfo() {
      clear();
    }

    /**
     * selectitems resets to SelectItem's shared empty array.
     */
    public SurveyInfo clear() {
      this.cardid = 0L;
      this.msgid = 0L;
      this.selectitems = SurveyInfo.SelectItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Ids are written only when non-zero.
      if (this.cardid != 0L) {
        output.writeInt64(1, this.cardid);
      }
      if (this.msgid != 0L) {
        output.writeInt64(2, this.msgid);
      }
      // Each non-null SelectItem is a tag-26 sub-message in array order.
      if (this.selectitems != null && this.selectitems.length > 0) {
        for (SurveyInfo.SelectItem element : this.selectitems) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.cardid);
      }
      if (this.msgid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.msgid);
      }
      // Mirrors writeTo's list walk.
      if (this.selectitems != null && this.selectitems.length > 0) {
        for (SurveyInfo.SelectItem element : this.selectitems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public SurveyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.cardid = input.readInt64();
          break;
        }
        case 16: {
          this.msgid = input.readInt64();
          break;
        }
        case 26: {
          // Appends a run of consecutive tag-26 records, each parsed into a fresh SelectItem.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.selectitems == null ? 0 : this.selectitems.length;
          SurveyInfo.SelectItem[] newArray = new SurveyInfo.SelectItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selectitems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SurveyInfo.SelectItem();
            input.readMessage(newArray[i]);
            // Takes the tag of the next item in the run.
            input.readTag();
          }
          newArray[i] = new SurveyInfo.SelectItem();
          // Last item of the run, with no tag read after it.
          input.readMessage(newArray[i]);
          this.selectitems = newArray;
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

    public static SurveyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SurveyInfo(), data);
    }

    public static SurveyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SurveyInfo().mergeFrom(input);
    }

    /**
     * A list of int32 chosenids (field 1) and an int64 itemid (field 2).
     */
    public static final class SelectItem extends ExtendableMessageNano<SelectItem> {
      private static volatile SelectItem[] _emptyArray;
      public int[] chosenids;
      public long itemid;

      /**
       * Shared empty array, the default for SurveyInfo.selectitems.
       */
      public static SelectItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SelectItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public SelectItem() {
        clear();
      }

      /**
       * chosenids resets to the shared empty int array.
       */
      public SelectItem clear() {
        this.chosenids = WireFormatNano.EMPTY_INT_ARRAY;
        this.itemid = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each id is its own unpacked tag-8 record.
        if (this.chosenids != null && this.chosenids.length > 0) {
          for (int element : this.chosenids) {
            output.writeInt32(1, element);
          }
        }
        if (this.itemid != 0L) {
          output.writeInt64(2, this.itemid);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // One tag byte per id plus its varint. Example: ids 2 and -1 give (1+1) + (1+10) = 13,
        // since a negative int32 takes 10 bytes.
        if (this.chosenids != null && this.chosenids.length > 0) {
          int dataSize = 0;
          for (int element : this.chosenids) {
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
          }
          size += dataSize + 1 * this.chosenids.length;
        }
        if (this.itemid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(2, this.itemid);
        }
        return size;
      }

      @Override
      public SelectItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            // Unpacked form: counts consecutive tag-8 records and appends them after the ids
            // already held.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = this.chosenids == null ? 0 : this.chosenids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.chosenids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // Reads an id, then the next tag of the run.
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last id of the run, with no tag taken after it.
            newArray[i] = input.readInt32();
            this.chosenids = newArray;
            break;
          }
          case 10: {
            // Packed form under tag 10: the length prefix gives the run's byte count.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counting pass. Example: a 2-byte run holding 5 and 7 counts 2 ids.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // Rewinds because the counting pass consumed the run's bytes.
            input.rewindToPosition(startPos);
            int i = this.chosenids == null ? 0 : this.chosenids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.chosenids, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.chosenids = newArray;
            // Restores the enclosing limit so the rest of the message can be read.
            input.popLimit(limit);
            break;
          }
          case 16: {
            // Tag 16 is field 2, itemid, as a varint.
            this.itemid = input.readInt64();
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

      public static SelectItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SelectItem(), data);
      }

      public static SelectItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SelectItem().mergeFrom(input);
      }
    }
  }

  /**
   * Three int32 limits, fields 1 to 3.
   */
  public static final class TrialUserLimit extends ExtendableMessageNano<TrialUserLimit> {
    private static volatile TrialUserLimit[] _emptyArray;
    public int limitEnabled;
    public int maxUserCount;
    public int extraUserCount;

    public static TrialUserLimit[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TrialUserLimit[0];
          }
        }
      }
      return _emptyArray;
    }

    public TrialUserLimit() {
      clear();
    }

    /**
     * All reset to 0, which is omitted on write.
     */
    public TrialUserLimit clear() {
      this.limitEnabled = 0;
      this.maxUserCount = 0;
      this.extraUserCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each value is written only when non-zero.
      if (this.limitEnabled != 0) {
        output.writeInt32(1, this.limitEnabled);
      }
      if (this.maxUserCount != 0) {
        output.writeInt32(2, this.maxUserCount);
      }
      if (this.extraUserCount != 0) {
        output.writeInt32(3, this.extraUserCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: limitEnabled 1 and maxUserCount 200 give 2 + 3 = 5 bytes.
      if (this.limitEnabled != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.limitEnabled);
      }
      if (this.maxUserCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.maxUserCount);
      }
      if (this.extraUserCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.extraUserCount);
      }
      return size;
    }

    @Override
    public TrialUserLimit mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tags 8, 16 and 24 replace fields 1 to 3.
          this.limitEnabled = input.readInt32();
          break;
        }
        case 16: {
          this.maxUserCount = input.readInt32();
          break;
        }
        case 24: {
          this.extraUserCount = input.readInt32();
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

    public static TrialUserLimit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TrialUserLimit(), data);
    }

    public static TrialUserLimit parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TrialUserLimit().mergeFrom(input);
    }
  }

  /**
   * Image, jump url and path as raw bytes, fields 1 to 3. UserImage holds a list of these.
   */
  public static final class UserCorpAppCustomImageItem extends ExtendableMessageNano<UserCorpAppCustomImageItem> {
    private static volatile UserCorpAppCustomImageItem[] _emptyArray;
    public byte[] imageUrl;
    public byte[] jumpUrl;
    public byte[] path;

    /**
     * Shared empty array, the default for UserImage.items.
     */
    public static UserCorpAppCustomImageItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomImageItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomImageItem() {
      clear();
    }

    public UserCorpAppCustomImageItem clear() {
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      this.jumpUrl = WireFormatNano.EMPTY_BYTES;
      this.path = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty fields are omitted; each must stay non-null.
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.imageUrl);
      }
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.path);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 10-byte imageUrl alone gives 1 + 1 + 10 = 12 bytes.
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.imageUrl);
      }
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
      }
      return size;
    }

    @Override
    public UserCorpAppCustomImageItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field.
          this.imageUrl = input.readBytes();
          break;
        }
        case 18: {
          this.jumpUrl = input.readBytes();
          break;
        }
        case 26: {
          this.path = input.readBytes();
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

    public static UserCorpAppCustomImageItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomImageItem(), data);
    }

    public static UserCorpAppCustomImageItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomImageItem().mergeFrom(input);
    }
  }

  /**
   * Custom-info record: int32 appOpenId and type plus four optional sub-messages, fields 3 to 6.
   * The style classes below fill those sub-messages.
   */
  public static final class UserCorpAppCustomInfo extends ExtendableMessageNano<UserCorpAppCustomInfo> {
    private static volatile UserCorpAppCustomInfo[] _emptyArray;
    public int appOpenId;
    public int type;
    public UserImage userImage;
    public UserCorpAppCustomKeyWordStyle userKeyWord;
    public UserCorpAppCustomListStyle userList;
    public UserCorpAppCustomWebviewStyle userWebView;

    public static UserCorpAppCustomInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomInfo() {
      clear();
    }

    /**
     * Sub-messages reset to null, meaning absent.
     */
    public UserCorpAppCustomInfo clear() {
      this.appOpenId = 0;
      this.type = 0;
      this.userImage = null;
      this.userKeyWord = null;
      this.userList = null;
      this.userWebView = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // appOpenId and type are written only when non-zero.
      if (this.appOpenId != 0) {
        output.writeInt32(1, this.appOpenId);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      // Each set sub-message is written even if empty, costing at least a tag and a zero length.
      if (this.userImage != null) {
        output.writeMessage(3, this.userImage);
      }
      if (this.userKeyWord != null) {
        output.writeMessage(4, this.userKeyWord);
      }
      if (this.userList != null) {
        output.writeMessage(5, this.userList);
      }
      if (this.userWebView != null) {
        output.writeMessage(6, this.userWebView);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appOpenId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appOpenId);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      // Each set sub-message adds tag, length varint and its own computed size.
      if (this.userImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.userImage);
      }
      if (this.userKeyWord != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.userKeyWord);
      }
      if (this.userList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.userList);
      }
      if (this.userWebView != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.userWebView);
      }
      return size;
    }

    @Override
    public UserCorpAppCustomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appOpenId = input.readInt32();
          break;
        }
        case 16: {
          this.type = input.readInt32();
          break;
        }
        case 26: {
          // Tag 26 creates userImage on first sight; later records merge, so item lists append.
          if (this.userImage == null) {
            this.userImage = new UserImage();
          }
          input.readMessage(this.userImage);
          break;
        }
        case 34: {
          // Tag 34 creates or merges into userKeyWord.
          if (this.userKeyWord == null) {
            this.userKeyWord = new UserCorpAppCustomKeyWordStyle();
          }
          input.readMessage(this.userKeyWord);
          break;
        }
        case 42: {
          // Tag 42 creates or merges into userList.
          if (this.userList == null) {
            this.userList = new UserCorpAppCustomListStyle();
          }
          input.readMessage(this.userList);
          break;
        }
        case 50: {
          // Tag 50 creates or merges into userWebView.
          if (this.userWebView == null) {
            this.userWebView = new UserCorpAppCustomWebviewStyle();
          }
          input.readMessage(this.userWebView);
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

    public static UserCorpAppCustomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomInfo(), data);
    }

    public static UserCorpAppCustomInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomInfo().mergeFrom(input);
    }
  }

  /**
   * A list of UserCorpAppCustomKeyWordStyleItem entries as field 1.
   */
  public static final class UserCorpAppCustomKeyWordStyle extends ExtendableMessageNano<UserCorpAppCustomKeyWordStyle> {
    private static volatile UserCorpAppCustomKeyWordStyle[] _emptyArray;
    public UserCorpAppCustomKeyWordStyleItem[] items;

    public static UserCorpAppCustomKeyWordStyle[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomKeyWordStyle[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomKeyWordStyle() {
      clear();
    }

    /**
     * items resets to the item type's shared empty array.
     */
    public UserCorpAppCustomKeyWordStyle clear() {
      this.items = UserCorpAppCustomKeyWordStyleItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null entries are skipped in both writeTo and computeSerializedSize.
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomKeyWordStyleItem element : this.items) {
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
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomKeyWordStyleItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public UserCorpAppCustomKeyWordStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records, each parsed into a fresh item.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          UserCorpAppCustomKeyWordStyleItem[] newArray = new UserCorpAppCustomKeyWordStyleItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserCorpAppCustomKeyWordStyleItem();
            input.readMessage(newArray[i]);
            // Consumes the next tag in the run.
            input.readTag();
          }
          newArray[i] = new UserCorpAppCustomKeyWordStyleItem();
          // Last item of the run, read without taking a tag.
          input.readMessage(newArray[i]);
          this.items = newArray;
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

    public static UserCorpAppCustomKeyWordStyle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomKeyWordStyle(), data);
    }

    public static UserCorpAppCustomKeyWordStyle parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomKeyWordStyle().mergeFrom(input);
    }
  }

  /**
   * jumpUrl, key, path and value as raw bytes, fields 1 to 4.
   */
  public static final class UserCorpAppCustomKeyWordStyleItem extends ExtendableMessageNano<UserCorpAppCustomKeyWordStyleItem> {
    private static volatile UserCorpAppCustomKeyWordStyleItem[] _emptyArray;
    public byte[] jumpUrl;
    public byte[] key;
    public byte[] path;
    public byte[] value;

    /**
     * Shared empty array, the default list in UserCorpAppCustomKeyWordStyle.clear.
     */
    public static UserCorpAppCustomKeyWordStyleItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomKeyWordStyleItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomKeyWordStyleItem() {
      clear();
    }

    public UserCorpAppCustomKeyWordStyleItem clear() {
      this.jumpUrl = WireFormatNano.EMPTY_BYTES;
      this.key = WireFormatNano.EMPTY_BYTES;
      this.path = WireFormatNano.EMPTY_BYTES;
      this.value = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty fields are left out; none may be null.
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.jumpUrl);
      }
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.key);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.path);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: key "k" and value "vv" give 3 + 4 = 7 bytes.
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.jumpUrl);
      }
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.key);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.value);
      }
      return size;
    }

    @Override
    public UserCorpAppCustomKeyWordStyleItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field.
          this.jumpUrl = input.readBytes();
          break;
        }
        case 18: {
          this.key = input.readBytes();
          break;
        }
        case 26: {
          this.path = input.readBytes();
          break;
        }
        case 34: {
          this.value = input.readBytes();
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

    public static UserCorpAppCustomKeyWordStyleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomKeyWordStyleItem(), data);
    }

    public static UserCorpAppCustomKeyWordStyleItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomKeyWordStyleItem().mergeFrom(input);
    }
  }

  /**
   * A list of UserCorpAppCustomListStyleItem entries as field 1.
   */
  public static final class UserCorpAppCustomListStyle extends ExtendableMessageNano<UserCorpAppCustomListStyle> {
    private static volatile UserCorpAppCustomListStyle[] _emptyArray;
    public UserCorpAppCustomListStyleItem[] items;

    public static UserCorpAppCustomListStyle[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomListStyle[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomListStyle() {
      clear();
    }

    public UserCorpAppCustomListStyle clear() {
      // items resets to the item type's shared empty array.
      this.items = UserCorpAppCustomListStyleItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Non-null entries become tag-10 sub-messages in array order.
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomListStyleItem element : this.items) {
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
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomListStyleItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public UserCorpAppCustomListStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records after any items already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          UserCorpAppCustomListStyleItem[] newArray = new UserCorpAppCustomListStyleItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserCorpAppCustomListStyleItem();
            input.readMessage(newArray[i]);
            // Takes the next tag in the run.
            input.readTag();
          }
          newArray[i] = new UserCorpAppCustomListStyleItem();
          // Last item of the run.
          input.readMessage(newArray[i]);
          this.items = newArray;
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

    public static UserCorpAppCustomListStyle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomListStyle(), data);
    }

    public static UserCorpAppCustomListStyle parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomListStyle().mergeFrom(input);
    }
  }

  /**
   * itemContent, jumpUrl and path as raw bytes, fields 1 to 3.
   */
  public static final class UserCorpAppCustomListStyleItem extends ExtendableMessageNano<UserCorpAppCustomListStyleItem> {
    private static volatile UserCorpAppCustomListStyleItem[] _emptyArray;
    public byte[] itemContent;
    public byte[] jumpUrl;
    public byte[] path;

    /**
     * Shared empty array, the default list in UserCorpAppCustomListStyle.clear.
     */
    public static UserCorpAppCustomListStyleItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomListStyleItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomListStyleItem() {
      clear();
    }

    public UserCorpAppCustomListStyleItem clear() {
      this.itemContent = WireFormatNano.EMPTY_BYTES;
      this.jumpUrl = WireFormatNano.EMPTY_BYTES;
      this.path = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty fields are omitted; each must be non-null.
      if (!Arrays.equals(this.itemContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.itemContent);
      }
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.path);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: an 8-byte itemContent gives 1 + 1 + 8 = 10 bytes.
      if (!Arrays.equals(this.itemContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.itemContent);
      }
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
      }
      return size;
    }

    @Override
    public UserCorpAppCustomListStyleItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field.
          this.itemContent = input.readBytes();
          break;
        }
        case 18: {
          this.jumpUrl = input.readBytes();
          break;
        }
        case 26: {
          this.path = input.readBytes();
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

    public static UserCorpAppCustomListStyleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomListStyleItem(), data);
    }

    public static UserCorpAppCustomListStyleItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomListStyleItem().mergeFrom(input);
    }
  }

  /**
   * jumpUrl and path as raw bytes, fields 1 and 2.
   */
  public static final class UserCorpAppCustomWebviewStyle extends ExtendableMessageNano<UserCorpAppCustomWebviewStyle> {
    private static volatile UserCorpAppCustomWebviewStyle[] _emptyArray;
    public byte[] jumpUrl;
    public byte[] path;

    public static UserCorpAppCustomWebviewStyle[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserCorpAppCustomWebviewStyle[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserCorpAppCustomWebviewStyle() {
      clear();
    }

    /**
     * Both reset to EMPTY_BYTES.
     */
    public UserCorpAppCustomWebviewStyle clear() {
      this.jumpUrl = WireFormatNano.EMPTY_BYTES;
      this.path = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty fields are omitted; both must be non-null.
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.path);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 12-byte jumpUrl gives 1 + 1 + 12 = 14 bytes.
      if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.jumpUrl);
      }
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.path);
      }
      return size;
    }

    @Override
    public UserCorpAppCustomWebviewStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Each record replaces its field.
          this.jumpUrl = input.readBytes();
          break;
        }
        case 18: {
          this.path = input.readBytes();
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

    public static UserCorpAppCustomWebviewStyle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserCorpAppCustomWebviewStyle(), data);
    }

    public static UserCorpAppCustomWebviewStyle parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserCorpAppCustomWebviewStyle().mergeFrom(input);
    }
  }

  /**
   * A list of UserCorpAppCustomImageItem entries as field 1.
   */
  public static final class UserImage extends ExtendableMessageNano<UserImage> {
    private static volatile UserImage[] _emptyArray;
    public UserCorpAppCustomImageItem[] items;

    public static UserImage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserImage[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserImage() {
      clear();
    }

    /**
     * items resets to the item type's shared empty array.
     */
    public UserImage clear() {
      this.items = UserCorpAppCustomImageItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Non-null entries are written in order as tag-10 sub-messages.
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomImageItem element : this.items) {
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
      if (this.items != null && this.items.length > 0) {
        for (UserCorpAppCustomImageItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public UserImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records, each a fresh image item.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          UserCorpAppCustomImageItem[] newArray = new UserCorpAppCustomImageItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserCorpAppCustomImageItem();
            input.readMessage(newArray[i]);
            // Takes the next tag in the run.
            input.readTag();
          }
          newArray[i] = new UserCorpAppCustomImageItem();
          // Last item of the run, with no tag read after it.
          input.readMessage(newArray[i]);
          this.items = newArray;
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

    public static UserImage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserImage(), data);
    }

    public static UserImage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserImage().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; any records it parses are kept and written back.
   */
  public static final class WSCorpAppDetail extends ExtendableMessageNano<WSCorpAppDetail> {
    private static volatile WSCorpAppDetail[] _emptyArray;

    public static WSCorpAppDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WSCorpAppDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public WSCorpAppDetail() {
      clear();
    }

    /**
     * Drops the kept records.
     */
    public WSCorpAppDetail clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public WSCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record until end of input or an end-group tag.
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

    public static WSCorpAppDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WSCorpAppDetail(), data);
    }

    public static WSCorpAppDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WSCorpAppDetail().mergeFrom(input);
    }
  }

  /**
   * App detail with 18 fields. Fields 16 to 18 have tags above 127, so their tags take two bytes.
   * It also holds a SpecialAttr, a CorpAppWxaInfo and an AppExtraInfo as fields 11, 13 and 14.
   */
  public static final class WSNewCorpAppDetail extends ExtendableMessageNano<WSNewCorpAppDetail> {
    private static volatile WSNewCorpAppDetail[] _emptyArray;
    public int id;
    public byte[] name;
    public byte[] imgid;
    public long appId;
    public byte[] desc;
    public byte[] homeInfo;
    public int reportLocFlag;
    public boolean bAppCanSendmsg;
    public int corpId;
    public boolean appOpen;
    public SpecialAttr specialAttr;
    public byte[] crminfo;
    public CorpAppWxaInfo wxaInfo;
    public AppExtraInfo appExtraInfo;
    public long appFlag;
    public int appOpenId;
    public int subId;
    public String privilegeUrl;

    /**
     * Shared empty array, the default for WSNewCorpAppGroupInfo.apps.
     */
    public static WSNewCorpAppDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WSNewCorpAppDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public WSNewCorpAppDetail() {
      clear();
    }

    /**
     * Resets every field: numbers to 0, flags to false, byte fields to EMPTY_BYTES, sub-messages
     * to null and privilegeUrl to "".
     */
    public WSNewCorpAppDetail clear() {
      this.id = 0;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.imgid = WireFormatNano.EMPTY_BYTES;
      this.appId = 0L;
      this.desc = WireFormatNano.EMPTY_BYTES;
      this.homeInfo = WireFormatNano.EMPTY_BYTES;
      this.reportLocFlag = 0;
      this.bAppCanSendmsg = false;
      this.corpId = 0;
      this.appOpen = false;
      this.specialAttr = null;
      this.crminfo = WireFormatNano.EMPTY_BYTES;
      this.wxaInfo = null;
      this.appExtraInfo = null;
      this.appFlag = 0L;
      this.appOpenId = 0;
      this.subId = 0;
      this.privilegeUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in number order; zero, false, empty and null values are skipped.
      if (this.id != 0) {
        output.writeInt32(1, this.id);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.imgid);
      }
      if (this.appId != 0L) {
        output.writeInt64(4, this.appId);
      }
      if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.desc);
      }
      if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.homeInfo);
      }
      if (this.reportLocFlag != 0) {
        output.writeInt32(7, this.reportLocFlag);
      }
      // The two bools, fields 8 and 10, are written only when true.
      if (this.bAppCanSendmsg) {
        output.writeBool(8, this.bAppCanSendmsg);
      }
      if (this.corpId != 0) {
        output.writeInt32(9, this.corpId);
      }
      if (this.appOpen) {
        output.writeBool(10, this.appOpen);
      }
      // Set sub-messages are written even if empty.
      if (this.specialAttr != null) {
        output.writeMessage(11, this.specialAttr);
      }
      if (!Arrays.equals(this.crminfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.crminfo);
      }
      if (this.wxaInfo != null) {
        output.writeMessage(13, this.wxaInfo);
      }
      if (this.appExtraInfo != null) {
        output.writeMessage(14, this.appExtraInfo);
      }
      if (this.appFlag != 0L) {
        output.writeInt64(15, this.appFlag);
      }
      // Field 16 has tag 128, which is two varint bytes. So appOpenId 5 costs 2 + 1 = 3 bytes, and
      // subId under tag 136 follows the same rule.
      if (this.appOpenId != 0) {
        output.writeInt32(16, this.appOpenId);
      }
      if (this.subId != 0) {
        output.writeInt32(17, this.subId);
      }
      // privilegeUrl uses tag 146 (field 18, length-delimited), also a two-byte tag; it must be
      // non-null.
      if (!this.privilegeUrl.equals("")) {
        output.writeString(18, this.privilegeUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.imgid);
      }
      if (this.appId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.appId);
      }
      if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.desc);
      }
      if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.homeInfo);
      }
      if (this.reportLocFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.reportLocFlag);
      }
      if (this.bAppCanSendmsg) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.bAppCanSendmsg);
      }
      if (this.corpId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.corpId);
      }
      if (this.appOpen) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.appOpen);
      }
      if (this.specialAttr != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.specialAttr);
      }
      if (!Arrays.equals(this.crminfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.crminfo);
      }
      if (this.wxaInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, this.wxaInfo);
      }
      if (this.appExtraInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(14, this.appExtraInfo);
      }
      if (this.appFlag != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(15, this.appFlag);
      }
      // computeInt32Size counts the two-byte tag for field 16, keeping the total equal to what
      // writeTo emits.
      if (this.appOpenId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.appOpenId);
      }
      if (this.subId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.subId);
      }
      if (!this.privilegeUrl.equals("")) {
        // Example: privilegeUrl "ab" gives 2 + 1 + 2 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(18, this.privilegeUrl);
      }
      return size;
    }

    @Override
    public WSNewCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.id = input.readInt32();
          break;
        }
        case 18: {
          this.name = input.readBytes();
          break;
        }
        case 26: {
          this.imgid = input.readBytes();
          break;
        }
        case 32: {
          this.appId = input.readInt64();
          break;
        }
        case 42: {
          this.desc = input.readBytes();
          break;
        }
        case 50: {
          this.homeInfo = input.readBytes();
          break;
        }
        case 56: {
          this.reportLocFlag = input.readInt32();
          break;
        }
        case 64: {
          this.bAppCanSendmsg = input.readBool();
          break;
        }
        case 72: {
          this.corpId = input.readInt32();
          break;
        }
        case 80: {
          this.appOpen = input.readBool();
          break;
        }
        case 90: {
          // Tag 90 creates specialAttr or merges into it.
          if (this.specialAttr == null) {
            this.specialAttr = new SpecialAttr();
          }
          input.readMessage(this.specialAttr);
          break;
        }
        case 98: {
          this.crminfo = input.readBytes();
          break;
        }
        case 106: {
          // Tag 106 creates or merges into wxaInfo, so shortcut lists from several records append.
          if (this.wxaInfo == null) {
            this.wxaInfo = new CorpAppWxaInfo();
          }
          input.readMessage(this.wxaInfo);
          break;
        }
        case 114: {
          // Tag 114 creates or merges into appExtraInfo.
          if (this.appExtraInfo == null) {
            this.appExtraInfo = new AppExtraInfo();
          }
          input.readMessage(this.appExtraInfo);
          break;
        }
        case 120: {
          this.appFlag = input.readInt64();
          break;
        }
        case 128: {
          // readTag decodes the two-byte varint 128 for field 16 into the single int case label.
          this.appOpenId = input.readInt32();
          break;
        }
        case 136: {
          this.subId = input.readInt32();
          break;
        }
        case 146: {
          // Tag 146 is field 18, the privilege url text.
          this.privilegeUrl = input.readString();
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

    public static WSNewCorpAppDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WSNewCorpAppDetail(), data);
    }

    public static WSNewCorpAppDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WSNewCorpAppDetail().mergeFrom(input);
    }
  }

  /**
   * App group: int64 order and id, a names list (field 3), int32 groupType and flags, and a
   * WSNewCorpAppDetail list (field 6).
   */
  public static final class WSNewCorpAppGroupInfo extends ExtendableMessageNano<WSNewCorpAppGroupInfo> {
    private static volatile WSNewCorpAppGroupInfo[] _emptyArray;
    public long order;
    public long id;
    /** The group's name in each language, the first language first. */
    public String[] names;
    public int groupType;
    public int flags;
    public WSNewCorpAppDetail[] apps;

    public static WSNewCorpAppGroupInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WSNewCorpAppGroupInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WSNewCorpAppGroupInfo() {
      clear();
    }

    /**
     * names resets to the shared empty string array and apps to WSNewCorpAppDetail's shared empty
     * array.
     */
    public WSNewCorpAppGroupInfo clear() {
      this.order = 0L;
      this.id = 0L;
      this.names = WireFormatNano.EMPTY_STRING_ARRAY;
      this.groupType = 0;
      this.flags = 0;
      this.apps = WSNewCorpAppDetail.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // order and id are written only when non-zero.
      if (this.order != 0L) {
        output.writeInt64(1, this.order);
      }
      if (this.id != 0L) {
        output.writeInt64(2, this.id);
      }
      // Each non-null name is a tag-26 record, in order; an empty string is still written.
      if (this.names != null) {
        for (String element : this.names) {
          if (element != null) {
            output.writeString(3, element);
          }
        }
      }
      if (this.groupType != 0) {
        output.writeInt32(4, this.groupType);
      }
      if (this.flags != 0) {
        output.writeInt32(5, this.flags);
      }
      // Each non-null app detail is a tag-50 sub-message in array order.
      if (this.apps != null) {
        for (WSNewCorpAppDetail element : this.apps) {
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
      if (this.order != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.order);
      }
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
      }
      // Mirrors writeTo's walk over names, counting tag, length and UTF-8 bytes for each.
      if (this.names != null) {
        for (String element : this.names) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, element);
          }
        }
      }
      if (this.groupType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.groupType);
      }
      if (this.flags != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.flags);
      }
      if (this.apps != null) {
        for (WSNewCorpAppDetail element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public WSNewCorpAppGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.order = input.readInt64();
          break;
        }
        case 16: {
          this.id = input.readInt64();
          break;
        }
        case 26: {
          // Appends a run of consecutive tag-26 names after those already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.names == null ? 0 : this.names.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.names, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            // Reads a name, then the next tag of the run.
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last name of the run, with no tag read after it.
          newArray[i] = input.readString();
          this.names = newArray;
          break;
        }
        case 32: {
          this.groupType = input.readInt32();
          break;
        }
        case 40: {
          this.flags = input.readInt32();
          break;
        }
        case 50: {
          // Appends a run of consecutive tag-50 records, each parsed into a fresh
          // WSNewCorpAppDetail.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.apps == null ? 0 : this.apps.length;
          WSNewCorpAppDetail[] newArray = new WSNewCorpAppDetail[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WSNewCorpAppDetail();
            input.readMessage(newArray[i]);
            // Takes the next tag in the run.
            input.readTag();
          }
          newArray[i] = new WSNewCorpAppDetail();
          // Last app of the run, with no tag read after it.
          input.readMessage(newArray[i]);
          this.apps = newArray;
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

    public static WSNewCorpAppGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WSNewCorpAppGroupInfo(), data);
    }

    public static WSNewCorpAppGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WSNewCorpAppGroupInfo().mergeFrom(input);
    }
  }

  /**
   * A list of raw byte blobs as repeated field 1.
   */
  public static final class WSNewCorpAppGroupInfoList extends ExtendableMessageNano<WSNewCorpAppGroupInfoList> {
    private static volatile WSNewCorpAppGroupInfoList[] _emptyArray;
    public byte[][] groups;

    public static WSNewCorpAppGroupInfoList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WSNewCorpAppGroupInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    public WSNewCorpAppGroupInfoList() {
      clear();
    }

    /**
     * groups resets to the shared empty byte-array array.
     */
    public WSNewCorpAppGroupInfoList clear() {
      this.groups = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null blob is a tag-10 record; a zero-length one is still written.
      if (this.groups != null && this.groups.length > 0) {
        for (byte[] element : this.groups) {
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.groups != null && this.groups.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.groups) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        // Tag 10 fits one byte, so one byte per counted blob. Example: blobs of 100 and 2 bytes
        // give (1+100) + (1+2) + 2 = 106 bytes.
        size += dataSize + dataCount * 1;
      }
      return size;
    }

    @Override
    public WSNewCorpAppGroupInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends a run of consecutive tag-10 records after any blobs already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.groups == null ? 0 : this.groups.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.groups, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            // Takes the next tag in the run.
            input.readTag();
          }
          // Last blob of the run, read without taking a tag.
          newArray[i] = input.readBytes();
          this.groups = newArray;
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

    public static WSNewCorpAppGroupInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WSNewCorpAppGroupInfoList(), data);
    }

    public static WSNewCorpAppGroupInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WSNewCorpAppGroupInfoList().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; unknown records pass through from mergeFrom to writeTo.
   */
  public static final class XcxPluginGetOpenDataReq extends ExtendableMessageNano<XcxPluginGetOpenDataReq> {
    private static volatile XcxPluginGetOpenDataReq[] _emptyArray;

    public static XcxPluginGetOpenDataReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new XcxPluginGetOpenDataReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public XcxPluginGetOpenDataReq() {
      clear();
    }

    /**
     * Drops the kept records and marks the size as not computed.
     */
    public XcxPluginGetOpenDataReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public XcxPluginGetOpenDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Stores each record; stops at end of input or an end-group tag.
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

    public static XcxPluginGetOpenDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new XcxPluginGetOpenDataReq(), data);
    }

    public static XcxPluginGetOpenDataReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new XcxPluginGetOpenDataReq().mergeFrom(input);
    }
  }
}
