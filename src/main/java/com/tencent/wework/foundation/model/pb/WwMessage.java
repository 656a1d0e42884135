/*
 * Defines protobuf nano message classes and six extensions of ExtraContent, each class holding its
 * fields as public mutable members. Each class follows the same cycle: the constructor calls
 * clear() to set defaults and invalidate cachedSize, and writeTo emits only fields that differ
 * from their defaults. computeSerializedSize adds up the same fields so that nested writes get the
 * right length prefix. mergeFrom dispatches on raw tags until end of input, and unrecognized tags
 * go to storeUnknownField, so the field-less classes keep all their content, extensions included,
 * as unknown data that super.writeTo emits again.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Protobuf nano messages of WwMessage. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwMessage {

  /**
   * The last argument is the full wire tag, not the field number: 8002 is (1000 << 3) | 2, so this
   * is field 1000 with the length-delimited wire type, stored in and read from an ExtraContent's
   * unknown data.
   */
  Extension<ExtraContent, ExtraInviteRoomMessage> eXTRAINVITEROOM =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ExtraInviteRoomMessage.class, 8002L);

  /**
   * 8010 is (1001 << 3) | 2, field 1001, holding a length-delimited ExtraUserIdMapping message.
   */
  Extension<ExtraContent, ExtraUserIdMapping> eXTRAUSERIDMAPPING =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ExtraUserIdMapping.class, 8010L);

  /**
   * 8016 is (1002 << 3) | 0, field 1002 as a varint decoded to a Boolean.
   */
  Extension<ExtraContent, Boolean> isBeenSpamBlock =
      Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 8016L);

  /**
   * 8024 is (1003 << 3) | 0; the tags step by eight, so each extension takes the next field
   * number.
   */
  Extension<ExtraContent, Boolean> isInviteParentByCreate =
      Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 8024L);

  /**
   * 8032 encodes field 1004 with the varint wire type.
   */
  Extension<ExtraContent, Boolean> isNotReceiveFlag =
      Extension.createPrimitiveTyped(Extension.TYPE_BOOL, Boolean.class, 8032L);

  /**
   * 8040 encodes field 1005; as TYPE_INT32, a negative value is sign-extended and takes ten varint
   * bytes after the tag.
   */
  Extension<ExtraContent, Integer> shareType =
      Extension.createPrimitiveTyped(Extension.TYPE_INT32, Integer.class, 8040L);

  /**
   * Has no declared fields; every tag it reads is kept through storeUnknownField and written back
   * by super.writeTo, so a parse and write round trip keeps the fields it received.
   */
  public static final class AppBadageInfo extends ExtendableMessageNano<AppBadageInfo> {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so the double-checked lazy init
     * publishes the array fully to other threads.
     */
    private static volatile AppBadageInfo[] _emptyArray;

    public static AppBadageInfo[] emptyArray() {
      // The unlocked check makes later calls cheap; the second check inside the lock stops two
      // racing threads from each allocating an array, so every caller gets the same instance.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppBadageInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppBadageInfo() {
      clear();
    }

    /**
     * Resets to an empty message and sets cachedSize to -1 so the next size request recomputes
     * instead of reusing a stale value; returns this for chaining.
     */
    public AppBadageInfo clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // With no known fields, the output is only what the base class holds: unknown fields and any
      // set extensions.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public AppBadageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Reads one tag per pass; readTag yields 0 at end of input, which ends the parse.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // storeUnknownField keeps the field's bytes for a later writeTo and returns false on an
          // end-group tag, which ends this message when it was read as a group.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AppBadageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppBadageInfo(), data);
    }

    /**
     * Reads from the stream's current position until end of input or an end-group tag, leaving the
     * stream after what it consumed.
     */
    public static AppBadageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppBadageInfo().mergeFrom(input);
    }
  }

  /**
   * Two numeric fields: creatorvid as int64 field 1 and cwkey as int32 field 2.
   */
  public static final class DocumentUpdateMessage extends ExtendableMessageNano<DocumentUpdateMessage> {
    private static volatile DocumentUpdateMessage[] _emptyArray;
    public long creatorvid;
    public int cwkey;

    public static DocumentUpdateMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocumentUpdateMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public DocumentUpdateMessage() {
      clear();
    }

    /**
     * Zero is both the cleared value and the value writeTo omits, so a cleared message serializes
     * to nothing beyond unknown data.
     */
    public DocumentUpdateMessage clear() {
      this.creatorvid = 0L;
      this.cwkey = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A zero creatorvid is not written, so after a round trip an explicit 0 and an absent field
      // look the same.
      if (this.creatorvid != 0L) {
        output.writeInt64(1, this.creatorvid);
      }
      if (this.cwkey != 0) {
        output.writeInt32(2, this.cwkey);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each check mirrors writeTo; if the two disagree, a parent's length prefix will not match
      // the bytes written. Example: creatorvid = 300 costs 1 tag byte plus 2 varint bytes, 3 in
      // total.
      if (this.creatorvid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.creatorvid);
      }
      if (this.cwkey != 0) {
        // A negative cwkey is sign-extended to 64 bits, so it costs 1 + 10 = 11 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.cwkey);
      }
      return size;
    }

    @Override
    public DocumentUpdateMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is (1 << 3) | 0, field 1 as a varint; if field 1 appears twice in the input, the
        // later value overwrites the earlier one.
        case 8: {
          this.creatorvid = input.readInt64();
          break;
        }
        // Tag 16 is field 2 as a varint; a field 2 sent with another wire type has a different
        // tag, falls to default and is kept as unknown data.
        case 16: {
          this.cwkey = input.readInt32();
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

    public static DocumentUpdateMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocumentUpdateMessage(), data);
    }

    public static DocumentUpdateMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DocumentUpdateMessage().mergeFrom(input);
    }
  }

  /**
   * Has no fields of its own; the six extensions declared at the top of WwMessage live in its
   * unknown data and are read or set through the ExtendableMessageNano extension accessors.
   */
  public static final class ExtraContent extends ExtendableMessageNano<ExtraContent> {
    private static volatile ExtraContent[] _emptyArray;

    public static ExtraContent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraContent() {
      clear();
    }

    public ExtraContent clear() {
      // Dropping unknownFieldData also discards every extension value set on this instance.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Extension values are serialized here by the base class, from unknownFieldData.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ExtraContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // Extension tags such as 8016 arrive here and are stored, which is how isBeenSpamBlock
          // and the other extensions survive parsing.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ExtraContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraContent(), data);
    }

    public static ExtraContent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraContent().mergeFrom(input);
    }
  }

  /**
   * Payload of the eXTRAINVITEROOM extension: inviteType as int32 field 1 and scheduleId as int64
   * field 2.
   */
  public static final class ExtraInviteRoomMessage extends ExtendableMessageNano<ExtraInviteRoomMessage> {
    private static volatile ExtraInviteRoomMessage[] _emptyArray;
    public int inviteType;
    public long scheduleId;

    public static ExtraInviteRoomMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraInviteRoomMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraInviteRoomMessage() {
      clear();
    }

    public ExtraInviteRoomMessage clear() {
      this.inviteType = 0;
      this.scheduleId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Known fields go out in field-number order before super.writeTo appends unknown data, so
      // they always come before the kept fields.
      if (this.inviteType != 0) {
        output.writeInt32(1, this.inviteType);
      }
      if (this.scheduleId != 0L) {
        output.writeInt64(2, this.scheduleId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: inviteType = 1 with scheduleId = 0 gives 2 bytes, tag 8 then value 1, and field 2
      // adds nothing.
      if (this.inviteType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.inviteType);
      }
      if (this.scheduleId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.scheduleId);
      }
      return size;
    }

    @Override
    public ExtraInviteRoomMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.inviteType = input.readInt32();
          break;
        }
        // Tag 16 is field 2 as a varint, read as a full 64-bit value.
        case 16: {
          this.scheduleId = input.readInt64();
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

    public static ExtraInviteRoomMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraInviteRoomMessage(), data);
    }

    public static ExtraInviteRoomMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraInviteRoomMessage().mergeFrom(input);
    }
  }

  /**
   * Five fields in order: appinfo bytes (1), then appointId, sendTime and sendUin as int64 (2 to
   * 4), and time as int32 (5).
   */
  public static final class ExtraMakeAppointmentMsg extends ExtendableMessageNano<ExtraMakeAppointmentMsg> {
    private static volatile ExtraMakeAppointmentMsg[] _emptyArray;
    public byte[] appinfo;
    public long appointId;
    public long sendTime;
    public long sendUin;
    public int time;

    public static ExtraMakeAppointmentMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraMakeAppointmentMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraMakeAppointmentMsg() {
      clear();
    }

    public ExtraMakeAppointmentMsg clear() {
      // The default is the shared EMPTY_BYTES array, and writeTo compares against it by content,
      // so any zero-length array is also treated as unset.
      this.appinfo = WireFormatNano.EMPTY_BYTES;
      this.appointId = 0L;
      this.sendTime = 0L;
      this.sendUin = 0L;
      this.time = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Bytes are written as a varint length followed by the raw payload; the content is not
      // inspected.
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appinfo);
      }
      if (this.appointId != 0L) {
        output.writeInt64(2, this.appointId);
      }
      if (this.sendTime != 0L) {
        output.writeInt64(3, this.sendTime);
      }
      if (this.sendUin != 0L) {
        output.writeInt64(4, this.sendUin);
      }
      if (this.time != 0) {
        output.writeInt32(5, this.time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize counts tag, length prefix and payload: a 200-byte appinfo costs 1 + 2 +
        // 200 = 203 bytes, since 200 needs a two-byte varint.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appinfo);
      }
      if (this.appointId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.appointId);
      }
      if (this.sendTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendTime);
      }
      if (this.sendUin != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.sendUin);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.time);
      }
      return size;
    }

    @Override
    public ExtraMakeAppointmentMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is (1 << 3) | 2, the length-delimited form; readBytes returns exactly the
        // declared number of bytes.
        case 10: {
          this.appinfo = input.readBytes();
          break;
        }
        case 16: {
          this.appointId = input.readInt64();
          break;
        }
        case 24: {
          this.sendTime = input.readInt64();
          break;
        }
        case 32: {
          this.sendUin = input.readInt64();
          break;
        }
        // Tag 40 is (5 << 3) | 0, time as a varint.
        case 40: {
          this.time = input.readInt32();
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

    public static ExtraMakeAppointmentMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraMakeAppointmentMsg(), data);
    }

    public static ExtraMakeAppointmentMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraMakeAppointmentMsg().mergeFrom(input);
    }
  }

  /**
   * Has no declared fields; any fields it receives are held only as unknown data and written back
   * unchanged by super.writeTo.
   */
  public static final class ExtraQuoteMessage extends ExtendableMessageNano<ExtraQuoteMessage> {
    private static volatile ExtraQuoteMessage[] _emptyArray;

    public static ExtraQuoteMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraQuoteMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraQuoteMessage() {
      clear();
    }

    public ExtraQuoteMessage clear() {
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
    public ExtraQuoteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are kept; only an end-group tag stops the loop early.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ExtraQuoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraQuoteMessage(), data);
    }

    public static ExtraQuoteMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraQuoteMessage().mergeFrom(input);
    }
  }

  /**
   * Three string fields, appid, iconurl and name, numbered 1 to 3.
   */
  public static final class ExtraSourceApp extends ExtendableMessageNano<ExtraSourceApp> {
    private static volatile ExtraSourceApp[] _emptyArray;
    public String appid;
    public String iconurl;
    public String name;

    public static ExtraSourceApp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraSourceApp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraSourceApp() {
      clear();
    }

    public ExtraSourceApp clear() {
      // Strings default to empty rather than null; writeTo and computeSerializedSize call equals
      // on them, so these fields have to stay non-null.
      this.appid = "";
      this.iconurl = "";
      this.name = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An empty string counts as unset and is skipped, so an empty appid cannot be told apart
      // from a missing one after parsing.
      if (!this.appid.equals("")) {
        output.writeString(1, this.appid);
      }
      if (!this.iconurl.equals("")) {
        output.writeString(2, this.iconurl);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.appid.equals("")) {
        // computeStringSize measures the UTF-8 encoding: a name of three two-byte characters costs
        // 1 tag byte, 1 length byte and 6 payload bytes, 8 in total.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
      }
      if (!this.iconurl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.iconurl);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      return size;
    }

    @Override
    public ExtraSourceApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, each computed as (n << 3) |
        // 2.
        case 10: {
          this.appid = input.readString();
          break;
        }
        case 18: {
          this.iconurl = input.readString();
          break;
        }
        case 26: {
          this.name = input.readString();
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

    public static ExtraSourceApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraSourceApp(), data);
    }

    public static ExtraSourceApp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraSourceApp().mergeFrom(input);
    }
  }

  /**
   * Payload of the eXTRAUSERIDMAPPING extension: a repeated list of Item messages at field 1, each
   * pairing a userid string with a vid.
   */
  public static final class ExtraUserIdMapping extends ExtendableMessageNano<ExtraUserIdMapping> {
    private static volatile ExtraUserIdMapping[] _emptyArray;
    /**
     * Non-null after clear(); parsing appends to it rather than replacing it.
     */
    public ExtraUserIdMapping.Item[] items;

    public static ExtraUserIdMapping[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraUserIdMapping[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraUserIdMapping() {
      clear();
    }

    public ExtraUserIdMapping clear() {
      // Starts as the shared zero-length Item array, so nothing is written until items are
      // assigned.
      this.items = ExtraUserIdMapping.Item.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null element becomes its own field 1 entry with a length prefix; null elements
      // are skipped, so they vanish on a round trip.
      if (this.items != null && this.items.length > 0) {
        for (ExtraUserIdMapping.Item element : this.items) {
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
        for (ExtraUserIdMapping.Item element : this.items) {
          if (element != null) {
            // writeMessage takes each Item's length prefix from that Item's cached size, which
            // this call refreshes; changing an Item between sizing and writing would make the
            // prefix wrong.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ExtraUserIdMapping mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts how many consecutive field 1 entries follow, the current one included, and
          // rewinds the input so they can be read as one batch.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New entries go after any items already present, so merging twice concatenates the two
          // lists.
          int i = this.items == null ? 0 : this.items.length;
          // Example: 2 existing items and 3 consecutive tags give an array of 5; indices 2 and 3
          // are read in the loop and index 4 after it.
          ExtraUserIdMapping.Item[] newArray = new ExtraUserIdMapping.Item[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          // Each entry but the last is followed by readTag, which consumes the next field 1 tag
          // that was counted above.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ExtraUserIdMapping.Item();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last entry is read without consuming a tag, because the outer loop's readTag reads
          // whatever comes next.
          newArray[i] = new ExtraUserIdMapping.Item();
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

    public static ExtraUserIdMapping parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraUserIdMapping(), data);
    }

    public static ExtraUserIdMapping parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraUserIdMapping().mergeFrom(input);
    }

    /**
     * One mapping entry: userid as string field 1 and vid as uint64 field 2.
     */
    public static final class Item extends ExtendableMessageNano<Item> {
      private static volatile Item[] _emptyArray;
      public String userid;
      public long vid;

      public static Item[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Item[0];
            }
          }
        }
        return _emptyArray;
      }

      public Item() {
        clear();
      }

      public Item clear() {
        this.userid = "";
        this.vid = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.userid.equals("")) {
          output.writeString(1, this.userid);
        }
        if (this.vid != 0L) {
          // vid is written as unsigned 64-bit; a negative long still round-trips, as a ten-byte
          // varint, because readUInt64 reads the same bits back.
          output.writeUInt64(2, this.vid);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.userid.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.userid);
        }
        if (this.vid != 0L) {
          // Example: vid = 1 with an empty userid costs 2 bytes, tag 16 and value 1.
          size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
        }
        return size;
      }

      @Override
      public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.userid = input.readString();
            break;
          }
          case 16: {
            // Tag 16 is field 2 as a varint, read as unsigned to match writeUInt64.
            this.vid = input.readUInt64();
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

      public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Item(), data);
      }

      public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Item().mergeFrom(input);
      }
    }
  }

  /**
   * Wraps a single byte payload at field 1; the content is not interpreted here.
   */
  public static final class InvoiceMessage extends ExtendableMessageNano<InvoiceMessage> {
    private static volatile InvoiceMessage[] _emptyArray;
    public byte[] data;

    public static InvoiceMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InvoiceMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public InvoiceMessage() {
      clear();
    }

    public InvoiceMessage clear() {
      this.data = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An empty payload writes nothing, so an InvoiceMessage without data serializes to zero
      // bytes plus any unknown fields.
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.data);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
      }
      return size;
    }

    @Override
    public InvoiceMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // A later field 1 replaces the earlier payload instead of joining it.
          this.data = input.readBytes();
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

    public static InvoiceMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InvoiceMessage(), data);
    }

    public static InvoiceMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InvoiceMessage().mergeFrom(input);
    }
  }

  /**
   * Seventeen fields numbered in declaration order from id (1) to showTranslation (17): ten
   * integer fields as varints, five byte arrays, a nested ExtraContent at 12 and a bool at 17.
   */
  public static final class Message extends ExtendableMessageNano<Message> {
    private static volatile Message[] _emptyArray;
    public long id;
    public long remoteId;
    public long conversationId;
    public int contentType;
    public int convType;
    public long sender;
    public long sendTime;
    public int flag;
    public long seq;
    public long asId;
    public byte[] content;
    /**
     * Null means absent; unlike the other fields, its default is null, so mergeFrom creates the
     * instance on demand.
     */
    public ExtraContent extraContent;
    public byte[] appinfo;
    public byte[] fakeCollectionMsgAppinfo;
    public byte[] translation;
    public byte[] translationProvider;
    public boolean showTranslation;

    public static Message[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Message[0];
          }
        }
      }
      return _emptyArray;
    }

    public Message() {
      clear();
    }

    public Message clear() {
      this.id = 0L;
      this.remoteId = 0L;
      this.conversationId = 0L;
      this.contentType = 0;
      this.convType = 0;
      this.sender = 0L;
      this.sendTime = 0L;
      this.flag = 0;
      this.seq = 0L;
      this.asId = 0L;
      this.content = WireFormatNano.EMPTY_BYTES;
      // Resets to null rather than to a fresh instance, which drops any extensions the old
      // ExtraContent held.
      this.extraContent = null;
      this.appinfo = WireFormatNano.EMPTY_BYTES;
      this.fakeCollectionMsgAppinfo = WireFormatNano.EMPTY_BYTES;
      this.translation = WireFormatNano.EMPTY_BYTES;
      this.translationProvider = WireFormatNano.EMPTY_BYTES;
      this.showTranslation = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != 0L) {
        output.writeInt64(1, this.id);
      }
      if (this.remoteId != 0L) {
        output.writeInt64(2, this.remoteId);
      }
      if (this.conversationId != 0L) {
        output.writeInt64(3, this.conversationId);
      }
      // contentType, convType and flag are int32; a negative value is sign-extended and costs ten
      // varint bytes plus the tag.
      if (this.contentType != 0) {
        output.writeInt32(4, this.contentType);
      }
      if (this.convType != 0) {
        output.writeInt32(5, this.convType);
      }
      if (this.sender != 0L) {
        output.writeInt64(6, this.sender);
      }
      if (this.sendTime != 0L) {
        output.writeInt64(7, this.sendTime);
      }
      if (this.flag != 0) {
        output.writeInt32(8, this.flag);
      }
      if (this.seq != 0L) {
        output.writeInt64(9, this.seq);
      }
      if (this.asId != 0L) {
        output.writeInt64(10, this.asId);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.content);
      }
      // Written whenever non-null, even with no content: an empty ExtraContent costs 2 bytes, tag
      // 98 and length 0.
      if (this.extraContent != null) {
        output.writeMessage(12, this.extraContent);
      }
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.appinfo);
      }
      if (!Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.fakeCollectionMsgAppinfo);
      }
      if (!Arrays.equals(this.translation, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, this.translation);
      }
      if (!Arrays.equals(this.translationProvider, WireFormatNano.EMPTY_BYTES)) {
        // Field 16 needs a two-byte tag, 130, since (16 << 3) | 2 is above 127.
        output.writeBytes(16, this.translationProvider);
      }
      // Only true is written; false is the default and produces no bytes.
      if (this.showTranslation) {
        output.writeBool(17, this.showTranslation);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
      }
      if (this.remoteId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.remoteId);
      }
      if (this.conversationId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.conversationId);
      }
      if (this.contentType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.contentType);
      }
      if (this.convType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.convType);
      }
      if (this.sender != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.sender);
      }
      if (this.sendTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.sendTime);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.flag);
      }
      if (this.seq != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, this.seq);
      }
      if (this.asId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.asId);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.content);
      }
      if (this.extraContent != null) {
        // computeMessageSize also refreshes extraContent's cached size, which writeMessage later
        // uses for the length prefix.
        size += CodedOutputByteBufferNano.computeMessageSize(12, this.extraContent);
      }
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.appinfo);
      }
      if (!Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.fakeCollectionMsgAppinfo);
      }
      if (!Arrays.equals(this.translation, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, this.translation);
      }
      if (!Arrays.equals(this.translationProvider, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, this.translationProvider);
      }
      if (this.showTranslation) {
        // computeBoolSize(17, true) is 3: a two-byte tag, 136, plus one value byte.
        size += CodedOutputByteBufferNano.computeBoolSize(17, this.showTranslation);
      }
      return size;
    }

    @Override
    public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8 to 80 step by 8 because field n with the varint wire type has tag n << 3, so 80
        // is field 10.
        case 8: {
          this.id = input.readInt64();
          break;
        }
        case 16: {
          this.remoteId = input.readInt64();
          break;
        }
        case 24: {
          this.conversationId = input.readInt64();
          break;
        }
        case 32: {
          this.contentType = input.readInt32();
          break;
        }
        case 40: {
          this.convType = input.readInt32();
          break;
        }
        case 48: {
          this.sender = input.readInt64();
          break;
        }
        case 56: {
          this.sendTime = input.readInt64();
          break;
        }
        case 64: {
          this.flag = input.readInt32();
          break;
        }
        case 72: {
          this.seq = input.readInt64();
          break;
        }
        case 80: {
          this.asId = input.readInt64();
          break;
        }
        // Tag 90 is (11 << 3) | 2, content as length-delimited bytes.
        case 90: {
          this.content = input.readBytes();
          break;
        }
        // Tag 98 is field 12. An existing extraContent is reused, so a second field 12 in the
        // input merges into the first instead of replacing it.
        case 98: {
          if (this.extraContent == null) {
            this.extraContent = new ExtraContent();
          }
          input.readMessage(this.extraContent);
          break;
        }
        case 106: {
          this.appinfo = input.readBytes();
          break;
        }
        case 114: {
          this.fakeCollectionMsgAppinfo = input.readBytes();
          break;
        }
        case 122: {
          this.translation = input.readBytes();
          break;
        }
        // Tags from 130 on are two-byte varints; readTag decodes them whole, so the switch sees
        // 130 and 136.
        case 130: {
          this.translationProvider = input.readBytes();
          break;
        }
        // Tag 136 is (17 << 3) | 0; readBool treats any nonzero varint as true.
        case 136: {
          this.showTranslation = input.readBool();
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
     * Builds a fresh Message, so fields not present in data keep the defaults set by clear().
     */
    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Message(), data);
    }

    public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Message().mergeFrom(input);
    }
  }

  /**
   * Has no declared fields; all content it receives is carried as unknown data.
   */
  public static final class MessageExtras extends ExtendableMessageNano<MessageExtras> {
    private static volatile MessageExtras[] _emptyArray;

    public static MessageExtras[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MessageExtras[0];
          }
        }
      }
      return _emptyArray;
    }

    public MessageExtras() {
      clear();
    }

    public MessageExtras clear() {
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
    public MessageExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static MessageExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MessageExtras(), data);
    }

    public static MessageExtras parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MessageExtras().mergeFrom(input);
    }
  }

  /**
   * Nine fields in order: appinfo bytes (1), desc and iconurl strings (2, 3), msgType int32 (4),
   * openCaseId int64 (5), repeated string promotionCaseIcons (6), registerFrom int64 (7), title
   * string (8) and typeFlag int64 (9).
   */
  public static final class MessageMarket extends ExtendableMessageNano<MessageMarket> {
    private static volatile MessageMarket[] _emptyArray;
    public byte[] appinfo;
    public String desc;
    public String iconurl;
    public int msgType;
    public long openCaseId;
    /**
     * Repeated field: each element is its own field 6 entry on the wire, and parsing appends to
     * the array.
     */
    public String[] promotionCaseIcons;
    public long registerFrom;
    public String title;
    public long typeFlag;

    public static MessageMarket[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MessageMarket[0];
          }
        }
      }
      return _emptyArray;
    }

    public MessageMarket() {
      clear();
    }

    public MessageMarket clear() {
      this.appinfo = WireFormatNano.EMPTY_BYTES;
      this.desc = "";
      this.iconurl = "";
      this.msgType = 0;
      this.openCaseId = 0L;
      // Defaults to the shared empty string array, so nothing for field 6 is written until icons
      // are assigned.
      this.promotionCaseIcons = WireFormatNano.EMPTY_STRING_ARRAY;
      this.registerFrom = 0L;
      this.title = "";
      this.typeFlag = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appinfo);
      }
      if (!this.desc.equals("")) {
        output.writeString(2, this.desc);
      }
      if (!this.iconurl.equals("")) {
        output.writeString(3, this.iconurl);
      }
      if (this.msgType != 0) {
        output.writeInt32(4, this.msgType);
      }
      if (this.openCaseId != 0L) {
        output.writeInt64(5, this.openCaseId);
      }
      // Each non-null icon is written as a separate tag-50 entry in array order; null entries are
      // skipped and lost on a round trip, while empty strings are still written, unlike the
      // singular string fields.
      if (this.promotionCaseIcons != null) {
        for (String icon : this.promotionCaseIcons) {
          if (icon != null) {
            output.writeString(6, icon);
          }
        }
      }
      if (this.registerFrom != 0L) {
        output.writeInt64(7, this.registerFrom);
      }
      if (!this.title.equals("")) {
        output.writeString(8, this.title);
      }
      if (this.typeFlag != 0L) {
        output.writeInt64(9, this.typeFlag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appinfo);
      }
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
      }
      if (!this.iconurl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.iconurl);
      }
      if (this.msgType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.msgType);
      }
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.openCaseId);
      }
      if (this.promotionCaseIcons != null) {
        for (String icon : this.promotionCaseIcons) {
          if (icon != null) {
            // Example: icons {"a", "bc"} cost (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes, one tag and one
            // length byte per element.
            size += CodedOutputByteBufferNano.computeStringSize(6, icon);
          }
        }
      }
      if (this.registerFrom != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.registerFrom);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.title);
      }
      if (this.typeFlag != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, this.typeFlag);
      }
      return size;
    }

    @Override
    public MessageMarket mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appinfo = input.readBytes();
          break;
        }
        case 18: {
          this.desc = input.readString();
          break;
        }
        case 26: {
          this.iconurl = input.readString();
          break;
        }
        case 32: {
          this.msgType = input.readInt32();
          break;
        }
        case 40: {
          this.openCaseId = input.readInt64();
          break;
        }
        // Tag 50 is (6 << 3) | 2. Each occurrence grows the array by one and copies the earlier
        // icons over, keeping input order; three icons take the array from 0 to 1, 2 and then 3
        // elements.
        case 50: {
          int i = this.promotionCaseIcons == null ? 0 : this.promotionCaseIcons.length;
          String[] icons = new String[i + 1];
          if (i != 0) {
            System.arraycopy(this.promotionCaseIcons, 0, icons, 0, i);
          }
          icons[i] = input.readString();
          this.promotionCaseIcons = icons;
          break;
        }
        case 56: {
          this.registerFrom = input.readInt64();
          break;
        }
        // Tag 66 is (8 << 3) | 2, the title string.
        case 66: {
          this.title = input.readString();
          break;
        }
        // Tag 72 is field 9 as a varint; in Message the same tag means seq, since tags are set per
        // message type.
        case 72: {
          this.typeFlag = input.readInt64();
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

    public static MessageMarket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MessageMarket(), data);
    }

    /**
     * Reads until end of input or an end-group tag, so a caller that reads this as an embedded
     * message has to limit the stream to the message's length first.
     */
    public static MessageMarket parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MessageMarket().mergeFrom(input);
    }
  }
}
