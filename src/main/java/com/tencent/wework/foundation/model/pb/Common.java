/*
 * Holds the in-memory form of a set of protobuf messages and converts each one to and from the
 * protobuf wire format using the nano runtime. Callers fill the public fields and serialize
 * through MessageNano, which first asks computeSerializedSize for the length and then calls
 * writeTo. Parsing goes through parseFrom into mergeFrom, which loops over tags until the input
 * ends. Messages nest: AttrInfo embeds UrlInfo and AppletInfo, CustomAttrInfo and SelfAttrInfo
 * hold arrays of AttrInfo, GlobalHolidayInfo wraps HolidayInfo, and GlobalOtherCorpMsgList holds
 * GlobalOtherCorpMsg. GlobalItem is extended by the six Extension constants at the top. The only
 * shared mutable state is one lazily created zero-length array per class, guarded by
 * InternalNano.LAZY_INIT_LOCK.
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
 * Protobuf nano messages of Common. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface Common {

  /**
   * Extension of GlobalItem whose value is a GlobalBool. The last argument is the wire tag: 8002 =
   * (1000 << 3) | 2, which is field 1000 with the length-delimited wire type that embedded
   * messages use. ExtendableMessageNano keeps extension data with a GlobalItem's unknown fields,
   * so the value is read and set through getExtension and setExtension on that item, and
   * GlobalItem.clear() drops it.
   */
  Extension<GlobalItem, GlobalBool> cMDBOOLAPPTOUCHIDORFACEIDENABLE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalBool.class, 8002L);

  /**
   * 8010 = (1001 << 3) | 2, so this is field 1001. It shares the GlobalBool value type with the
   * constant above, so the two differ only by tag, and a value set under one is not seen under the
   * other.
   */
  Extension<GlobalItem, GlobalBool> cMDBOOLGETMYWXFRIEND =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalBool.class, 8010L);

  /**
   * 8018 = (1002 << 3) | 2, so this is field 1002. The value is a GlobalHolidayInfo, which wraps
   * one HolidayInfo, so a reader goes two levels of nesting below the GlobalItem.
   */
  Extension<GlobalItem, GlobalHolidayInfo> cMDBOOLHOLIDAYPUSH =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalHolidayInfo.class, 8018L);

  /**
   * 8026 = (1003 << 3) | 2, so this is field 1003. It carries a GlobalBool, whose only field is
   * left out of the bytes when false.
   */
  Extension<GlobalItem, GlobalBool> cMDBOOLUSETEXTRECEIPTICON =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalBool.class, 8026L);

  /**
   * 8034 = (1004 << 3) | 2, so this is field 1004. It carries the eight-field GlobalCalendar
   * message.
   */
  Extension<GlobalItem, GlobalCalendar> cMDCALENDARSETTING =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalCalendar.class, 8034L);

  /**
   * 8042 = (1005 << 3) | 2, so this is field 1005. The tags step by 8 because each field number
   * grows by one while the low three bits stay at wire type 2. None of the fields 1000 to 1005
   * collides with GlobalItem's own field 1.
   */
  Extension<GlobalItem, GlobalImageAndVedioSetting> cMDIMAGEANDVIDEO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, GlobalImageAndVedioSetting.class, 8042L);

  /**
   * Four byte-string fields, numbered 1 to 4 in declaration order, all length-delimited. AttrInfo
   * embeds one of these as its field 3. The bytes are carried as raw arrays with no character
   * decoding, so any text encoding is the caller's concern.
   */
  public static final class AppletInfo extends ExtendableMessageNano<AppletInfo> {
    /**
     * Shared zero-length array returned by emptyArray(). It is volatile so that the double-checked
     * creation below publishes a fully built array to other threads.
     */
    private static volatile AppletInfo[] _emptyArray;
    public byte[] appId;
    public byte[] name;
    public byte[] pagePath;
    public byte[] username;

    /**
     * Lazily creates one zero-length array for the class. The first null check skips locking once
     * the array exists. The second check, inside the lock on InternalNano.LAZY_INIT_LOCK, stops
     * two threads that both saw null from each creating an array.
     */
    public static AppletInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppletInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Runs clear(), so a new instance holds only defaults and serializes to zero bytes until a
     * field is set.
     */
    public AppletInfo() {
      clear();
    }

    /**
     * Resets every field to its default and returns this for chaining. The byte fields get the
     * shared WireFormatNano.EMPTY_BYTES, which writeTo treats as unset. Nulling unknownFieldData
     * discards any fields kept by an earlier parse. Setting cachedSize to -1 marks the stored size
     * as stale, so the next size query recomputes it rather than reusing the size from before the
     * reset.
     */
    public AppletInfo clear() {
      this.appId = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.pagePath = WireFormatNano.EMPTY_BYTES;
      this.username = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the set fields in ascending field number, then lets super.writeTo append any kept
     * unknown fields. A field is skipped when its content equals the empty array. Arrays.equals
     * compares contents, so any zero-length array counts as unset, not only the shared constant.
     * Example: an appId of 5 bytes and nothing else gives 7 bytes: tag 0x0A, length 5, then the 5
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.pagePath);
      }
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.username);
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes that writeTo emits, using the same skip tests, because the
     * writer sizes its buffer and the length prefixes of enclosing messages from this value. It
     * starts from super's count so that unknown fields are included. Example: a name of 200 bytes
     * costs 1 tag byte, 2 length-varint bytes and 200 data bytes, 203 in all.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appId);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.pagePath);
      }
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.username);
      }
      return size;
    }

    /**
     * Reads tags until readTag returns 0 at the end of the input, and assigns each known field. A
     * tag is the field number shifted left by three bits, ORed with the wire type, so 10, 18, 26
     * and 34 are fields 1 to 4 as length-delimited bytes. Fields missing from the input keep their
     * current values. If a field appears twice, the last occurrence wins, because each read
     * replaces the field.
     */
    @Override
    public AppletInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appId = input.readBytes();
          break;
        }
        case 18: {
          this.name = input.readBytes();
          break;
        }
        case 26: {
          this.pagePath = input.readBytes();
          break;
        }
        case 34: {
          this.username = input.readBytes();
          break;
        }
        // Tags with an unknown field number or an unexpected wire type land here.
        // storeUnknownField keeps the field so that super.writeTo can emit it again. If that call
        // returns false, the loop stops and the partly filled message is returned.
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
     * Parses a complete byte array into a new instance. MessageNano.mergeFrom wraps the array and
     * throws InvalidProtocolBufferNanoException on malformed input, such as a length prefix that
     * runs past the end.
     */
    public static AppletInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppletInfo(), data);
    }

    /**
     * Parses from a stream already positioned at a message body. The new instance reads until that
     * stream's end or its current limit, whichever comes first.
     */
    public static AppletInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppletInfo().mergeFrom(input);
    }
  }

  /**
   * Six fields that mix bytes, two embedded messages and an int32. CustomAttrInfo and SelfAttrInfo
   * both repeat this message under their field 1. urlInfo and appInfo use null for absent, while
   * the byte fields use the empty array.
   */
  public static final class AttrInfo extends ExtendableMessageNano<AttrInfo> {
    private static volatile AttrInfo[] _emptyArray;
    public byte[] fieldId;
    public UrlInfo urlInfo;
    public AppletInfo appInfo;
    public int fieldType;
    public byte[] fieldValue;
    public byte[] fieldName;

    public static AttrInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AttrInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AttrInfo() {
      clear();
    }

    /**
     * urlInfo and appInfo become null rather than empty instances, so a cleared AttrInfo writes
     * nothing for fields 2 and 3. fieldType goes back to 0, which is also the value writeTo leaves
     * out.
     */
    public AttrInfo clear() {
      this.fieldId = WireFormatNano.EMPTY_BYTES;
      this.urlInfo = null;
      this.appInfo = null;
      this.fieldType = 0;
      this.fieldValue = WireFormatNano.EMPTY_BYTES;
      this.fieldName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Wire order is fields 1 to 6. writeMessage prefixes each embedded message with its own
     * length, so a present but empty UrlInfo still costs 2 bytes (tag 0x12 and length 0).
     * fieldType is an int32, and a negative value is sign-extended to 10 varint bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fieldId);
      }
      if (this.urlInfo != null) {
        output.writeMessage(2, this.urlInfo);
      }
      if (this.appInfo != null) {
        output.writeMessage(3, this.appInfo);
      }
      if (this.fieldType != 0) {
        output.writeInt32(4, this.fieldType);
      }
      if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.fieldValue);
      }
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.fieldName);
      }
      super.writeTo(output);
    }

    /**
     * computeMessageSize asks each nested message for its own size, so this total is right only if
     * UrlInfo and AppletInfo size themselves consistently too. Example: fieldType = 4 alone costs
     * 2 bytes, tag 0x20 and one varint byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fieldId);
      }
      if (this.urlInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.urlInfo);
      }
      if (this.appInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.appInfo);
      }
      if (this.fieldType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.fieldType);
      }
      if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.fieldValue);
      }
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.fieldName);
      }
      return size;
    }

    /**
     * Tags 10, 18, 26, 32, 42 and 50 are fields 1 to 6. Tag 32 is the only varint (field 4, wire
     * type 0); the others are length-delimited.
     */
    @Override
    public AttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fieldId = input.readBytes();
          break;
        }
        case 18: {
          // The embedded message is created only the first time it is seen. If field 2 appears
          // again, readMessage merges the new bytes into the existing instance instead of
          // replacing it, so fields missing from the later copy keep their earlier values.
          if (this.urlInfo == null) {
            this.urlInfo = new UrlInfo();
          }
          input.readMessage(this.urlInfo);
          break;
        }
        case 26: {
          // Same merge rule as urlInfo: a second field-3 entry updates the AppletInfo already held
          // rather than starting over.
          if (this.appInfo == null) {
            this.appInfo = new AppletInfo();
          }
          input.readMessage(this.appInfo);
          break;
        }
        case 32: {
          // readInt32 reads a varint and keeps its low 32 bits.
          this.fieldType = input.readInt32();
          break;
        }
        case 42: {
          this.fieldValue = input.readBytes();
          break;
        }
        case 50: {
          this.fieldName = input.readBytes();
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
     * Parses a whole array into a new AttrInfo, including any nested UrlInfo and AppletInfo.
     */
    public static AttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AttrInfo(), data);
    }

    public static AttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AttrInfo().mergeFrom(input);
    }
  }

  /**
   * A list of AttrInfo kept as an array under field 1. Each element is written as its own
   * length-delimited entry, not a packed block. Parsing appends rather than replaces, so merging
   * two encoded inputs into one instance joins their lists.
   */
  public static final class CustomAttrInfo extends ExtendableMessageNano<CustomAttrInfo> {
    private static volatile CustomAttrInfo[] _emptyArray;
    public AttrInfo[] attrs;

    public static CustomAttrInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomAttrInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CustomAttrInfo() {
      clear();
    }

    /**
     * attrs starts as the shared empty AttrInfo array, so the length checks in writeTo and the
     * copy in mergeFrom see length 0 without allocating.
     */
    public CustomAttrInfo clear() {
      this.attrs = AttrInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits elements in array order, each with tag 0x0A and its own length prefix. Null slots are
     * skipped without error: an array of 3 with one null writes two entries, which read back as an
     * array of length 2.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attrs != null && this.attrs.length > 0) {
        for (AttrInfo element : this.attrs) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Adds one computeMessageSize per non-null element, matching the null skip in writeTo. An
     * element counted here but skipped there would make the declared length disagree with the
     * bytes written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attrs != null && this.attrs.length > 0) {
        for (AttrInfo element : this.attrs) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CustomAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Grows the array once per run of consecutive field-1 entries. getRepeatedFieldArrayLength
        // counts how many tag-10 entries follow back to back, starting with the one just read, and
        // then returns the input to where it was. Example: 2 existing attrs and a run of 3 give
        // newArray length 5. Slots 0 and 1 are copied, slots 2 and 3 are each read and followed by
        // readTag, and slot 4 is read last.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.attrs == null ? 0 : this.attrs.length;
          AttrInfo[] newArray = new AttrInfo[i + arrayLength];
          // Copies existing elements only when there are some, so the first run on an empty list
          // skips the copy.
          if (i != 0) {
            System.arraycopy(this.attrs, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AttrInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag 10 that the count above guaranteed comes before the next element,
            // so the next readMessage starts at that element's length prefix.
            input.readTag();
          }
          // The last element of the run is read outside the loop and no tag is consumed after it,
          // so the switch reads whatever tag follows the run.
          newArray[i] = new AttrInfo();
          input.readMessage(newArray[i]);
          this.attrs = newArray;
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
     * Parses a whole array into a new CustomAttrInfo whose attrs hold every field-1 entry in input
     * order.
     */
    public static CustomAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomAttrInfo(), data);
    }

    public static CustomAttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CustomAttrInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields. Every field in its input goes to unknownFieldData through
   * storeUnknownField and is written back unchanged by super.writeTo, so the message round-trips
   * its content without interpreting it.
   */
  public static final class DeviceInfo extends ExtendableMessageNano<DeviceInfo> {
    private static volatile DeviceInfo[] _emptyArray;

    public static DeviceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DeviceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public DeviceInfo() {
      clear();
    }

    /**
     * With no declared fields, a reset only drops the kept unknown data and the cached size.
     */
    public DeviceInfo clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Output consists entirely of the unknown fields kept from parsing; a new instance writes zero
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    /**
     * The size is entirely that of the kept unknown fields, so an instance that parsed nothing
     * sizes to 0.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    /**
     * Every nonzero tag goes to the default branch, so the loop stops only at the end of the input
     * or when storeUnknownField returns false.
     */
    @Override
    public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Parses an array into a new DeviceInfo, keeping all of its fields as unknown data.
     */
    public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeviceInfo(), data);
    }

    public static DeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DeviceInfo().mergeFrom(input);
    }
  }

  /**
   * One bool at field 1. It is the value type of three of the GlobalItem extensions above.
   */
  public static final class GlobalBool extends ExtendableMessageNano<GlobalBool> {
    private static volatile GlobalBool[] _emptyArray;
    public boolean value;

    public static GlobalBool[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalBool[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalBool() {
      clear();
    }

    /**
     * value goes back to false, the one state writeTo leaves out.
     */
    public GlobalBool clear() {
      this.value = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * false is the default and is not written, so a GlobalBool holding false serializes to zero
     * bytes and a reader cannot tell it from one that never set the field. true costs 2 bytes: tag
     * 0x08 and value 0x01.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.value) {
        output.writeBool(1, this.value);
      }
      super.writeTo(output);
    }

    /**
     * Returns either the unknown-field size alone or that size plus 2 when value is true.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.value) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.value);
      }
      return size;
    }

    /**
     * Tag 8 is field 1 as a varint. readBool takes any nonzero varint as true.
     */
    @Override
    public GlobalBool mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.value = input.readBool();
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
     * Parses an array into a new GlobalBool; empty input yields value false.
     */
    public static GlobalBool parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalBool(), data);
    }

    public static GlobalBool parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalBool().mergeFrom(input);
    }
  }

  /**
   * Eight scalar fields, seven int32 and one bool, numbered 1 to 8 in declaration order. All are
   * varints, with tags 8 to 64 in steps of 8. It is carried as the value of the cMDCALENDARSETTING
   * extension on GlobalItem.
   */
  public static final class GlobalCalendar extends ExtendableMessageNano<GlobalCalendar> {
    private static volatile GlobalCalendar[] _emptyArray;
    public int alldayReminderTime;
    public int amStartSec;
    public int duration;
    public boolean isRemind;
    public int nightStartSec;
    public int noonStartSec;
    public int pmStartSec;
    public int reminderTime;

    public static GlobalCalendar[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalCalendar[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalCalendar() {
      clear();
    }

    /**
     * All eight fields go back to 0 or false, which are the values writeTo leaves out, so a
     * cleared instance writes nothing beyond kept unknown fields.
     */
    public GlobalCalendar clear() {
      this.alldayReminderTime = 0;
      this.amStartSec = 0;
      this.duration = 0;
      this.isRemind = false;
      this.nightStartSec = 0;
      this.noonStartSec = 0;
      this.pmStartSec = 0;
      this.reminderTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each field is written only when it is nonzero or true, in field order 1 to 8. Example:
     * amStartSec = 300 alone writes tag 0x10 and a 2-byte varint, because 300 needs 9 bits and a
     * varint carries 7 bits per byte.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.alldayReminderTime != 0) {
        output.writeInt32(1, this.alldayReminderTime);
      }
      if (this.amStartSec != 0) {
        output.writeInt32(2, this.amStartSec);
      }
      if (this.duration != 0) {
        output.writeInt32(3, this.duration);
      }
      if (this.isRemind) {
        output.writeBool(4, this.isRemind);
      }
      if (this.nightStartSec != 0) {
        output.writeInt32(5, this.nightStartSec);
      }
      if (this.noonStartSec != 0) {
        output.writeInt32(6, this.noonStartSec);
      }
      if (this.pmStartSec != 0) {
        output.writeInt32(7, this.pmStartSec);
      }
      if (this.reminderTime != 0) {
        output.writeInt32(8, this.reminderTime);
      }
      super.writeTo(output);
    }

    /**
     * computeInt32Size gives the tag size plus the varint size. A negative int32 costs 10 value
     * bytes because it is sign-extended to 64 bits, so duration = -1 adds 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.alldayReminderTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.alldayReminderTime);
      }
      if (this.amStartSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.amStartSec);
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
      }
      if (this.isRemind) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isRemind);
      }
      if (this.nightStartSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.nightStartSec);
      }
      if (this.noonStartSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.noonStartSec);
      }
      if (this.pmStartSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.pmStartSec);
      }
      if (this.reminderTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.reminderTime);
      }
      return size;
    }

    /**
     * Tag 32 is the bool (field 4); the other seven tags are int32 varints. readInt32 truncates a
     * value too large for int32 in the input to its low 32 bits.
     */
    @Override
    public GlobalCalendar mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.alldayReminderTime = input.readInt32();
          break;
        }
        case 16: {
          this.amStartSec = input.readInt32();
          break;
        }
        case 24: {
          this.duration = input.readInt32();
          break;
        }
        case 32: {
          this.isRemind = input.readBool();
          break;
        }
        case 40: {
          this.nightStartSec = input.readInt32();
          break;
        }
        case 48: {
          this.noonStartSec = input.readInt32();
          break;
        }
        case 56: {
          this.pmStartSec = input.readInt32();
          break;
        }
        case 64: {
          this.reminderTime = input.readInt32();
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
     * Parses an array into a new GlobalCalendar; settings missing from the input stay 0 or false.
     */
    public static GlobalCalendar parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalCalendar(), data);
    }

    public static GlobalCalendar parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalCalendar().mergeFrom(input);
    }
  }

  /**
   * Like DeviceInfo, declares no fields, so its whole content is whatever unknown fields parsing
   * kept.
   */
  public static final class GlobalEmotionList extends ExtendableMessageNano<GlobalEmotionList> {
    private static volatile GlobalEmotionList[] _emptyArray;

    public static GlobalEmotionList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalEmotionList[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalEmotionList() {
      clear();
    }

    /**
     * Only unknown data and the cached size exist to reset.
     */
    public GlobalEmotionList clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes back just the kept unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    /**
     * Zero unless unknown fields were kept during parsing.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    /**
     * Has no known tags, so everything but the end of input goes to storeUnknownField.
     */
    @Override
    public GlobalEmotionList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Parses an array into a new GlobalEmotionList, keeping its fields as unknown data.
     */
    public static GlobalEmotionList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalEmotionList(), data);
    }

    public static GlobalEmotionList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalEmotionList().mergeFrom(input);
    }
  }

  /**
   * Wraps one HolidayInfo at field 1. It is the value type of the cMDBOOLHOLIDAYPUSH extension.
   */
  public static final class GlobalHolidayInfo extends ExtendableMessageNano<GlobalHolidayInfo> {
    private static volatile GlobalHolidayInfo[] _emptyArray;
    public HolidayInfo holidayinfo;

    public static GlobalHolidayInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalHolidayInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalHolidayInfo() {
      clear();
    }

    /**
     * holidayinfo becomes null, which is the absent state that writeTo and computeSerializedSize
     * test for.
     */
    public GlobalHolidayInfo clear() {
      this.holidayinfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the nested HolidayInfo with a length prefix only when it is non-null. An empty but
     * non-null HolidayInfo still emits 2 bytes, tag 0x0A and length 0.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.holidayinfo != null) {
        output.writeMessage(1, this.holidayinfo);
      }
      super.writeTo(output);
    }

    /**
     * Nested size plus its tag and length prefix, counted only for a non-null holidayinfo,
     * matching writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.holidayinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.holidayinfo);
      }
      return size;
    }

    /**
     * Tag 10 is field 1, length-delimited.
     */
    @Override
    public GlobalHolidayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // A repeated field 1 merges into the HolidayInfo already held rather than replacing it.
          if (this.holidayinfo == null) {
            this.holidayinfo = new HolidayInfo();
          }
          input.readMessage(this.holidayinfo);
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
     * Parses an array into a new GlobalHolidayInfo; holidayinfo stays null if field 1 is missing.
     */
    public static GlobalHolidayInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalHolidayInfo(), data);
    }

    public static GlobalHolidayInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalHolidayInfo().mergeFrom(input);
    }
  }

  /**
   * Two bools at fields 1 and 2. It is the value type of the cMDIMAGEANDVIDEO extension.
   */
  public static final class GlobalImageAndVedioSetting extends ExtendableMessageNano<GlobalImageAndVedioSetting> {
    private static volatile GlobalImageAndVedioSetting[] _emptyArray;
    public boolean autoSaveImage;
    public boolean autoSaveVedio;

    public static GlobalImageAndVedioSetting[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalImageAndVedioSetting[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalImageAndVedioSetting() {
      clear();
    }

    /**
     * Both flags go back to false, so a cleared instance writes nothing for its own fields.
     */
    public GlobalImageAndVedioSetting clear() {
      this.autoSaveImage = false;
      this.autoSaveVedio = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each true flag costs 2 bytes, so both true gives 4 bytes: 0x08 0x01 0x10 0x01.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.autoSaveImage) {
        output.writeBool(1, this.autoSaveImage);
      }
      if (this.autoSaveVedio) {
        output.writeBool(2, this.autoSaveVedio);
      }
      super.writeTo(output);
    }

    /**
     * Adds 2 bytes for each flag that is true, mirroring the tests in writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.autoSaveImage) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.autoSaveImage);
      }
      if (this.autoSaveVedio) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoSaveVedio);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints, each read with readBool.
     */
    @Override
    public GlobalImageAndVedioSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.autoSaveImage = input.readBool();
          break;
        }
        case 16: {
          this.autoSaveVedio = input.readBool();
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
     * Parses an array into a new GlobalImageAndVedioSetting; missing flags stay false.
     */
    public static GlobalImageAndVedioSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalImageAndVedioSetting(), data);
    }

    public static GlobalImageAndVedioSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalImageAndVedioSetting().mergeFrom(input);
    }
  }

  /**
   * One int32 at field 1, written as a varint.
   */
  public static final class GlobalInt extends ExtendableMessageNano<GlobalInt> {
    private static volatile GlobalInt[] _emptyArray;
    public int ivalue;

    public static GlobalInt[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalInt[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalInt() {
      clear();
    }

    /**
     * ivalue goes back to 0, which writeTo leaves out.
     */
    public GlobalInt clear() {
      this.ivalue = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Zero is left out. Example: ivalue = 1 writes 0x08 0x01, while ivalue = 128 writes 0x08 0x80
     * 0x01 because 128 needs a second varint byte.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.ivalue != 0) {
        output.writeInt32(1, this.ivalue);
      }
      super.writeTo(output);
    }

    /**
     * Tag byte plus the varint length of ivalue, or nothing extra when ivalue is 0.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.ivalue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ivalue);
      }
      return size;
    }

    /**
     * Tag 8 is field 1 as a varint; the last occurrence in the input wins.
     */
    @Override
    public GlobalInt mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.ivalue = input.readInt32();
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
     * Parses an array into a new GlobalInt.
     */
    public static GlobalInt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalInt(), data);
    }

    public static GlobalInt parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalInt().mergeFrom(input);
    }
  }

  /**
   * The message that the six Extension constants at the top extend. Its own data is cmd at field
   * 1. Extension values, at fields 1000 to 1005, travel in unknownFieldData, which super.writeTo
   * and super.computeSerializedSize include.
   */
  public static final class GlobalItem extends ExtendableMessageNano<GlobalItem> {
    private static volatile GlobalItem[] _emptyArray;
    public int cmd;

    public static GlobalItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalItem() {
      clear();
    }

    /**
     * Also drops every extension value, because those are held in unknownFieldData.
     */
    public GlobalItem clear() {
      this.cmd = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * cmd is written first, then super.writeTo writes extension and unknown fields after it.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cmd != 0) {
        output.writeInt32(1, this.cmd);
      }
      super.writeTo(output);
    }

    /**
     * Includes the extension fields through super, each costing a two-byte tag because field
     * numbers from 1000 up do not fit in one tag byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cmd != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.cmd);
      }
      return size;
    }

    /**
     * Extension tags such as 8002 are not listed, so they go to the default branch, where
     * storeUnknownField keeps their raw bytes. getExtension later decodes those bytes into the
     * typed message.
     */
    @Override
    public GlobalItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.cmd = input.readInt32();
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
     * Parses an array into a new GlobalItem, keeping any extension fields for later lookup.
     */
    public static GlobalItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalItem(), data);
    }

    public static GlobalItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalItem().mergeFrom(input);
    }
  }

  /**
   * One int32 at field 1.
   */
  public static final class GlobalLangType extends ExtendableMessageNano<GlobalLangType> {
    private static volatile GlobalLangType[] _emptyArray;
    public int type;

    public static GlobalLangType[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalLangType[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalLangType() {
      clear();
    }

    /**
     * type goes back to 0, which writeTo leaves out.
     */
    public GlobalLangType clear() {
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 only when nonzero. Example: type = 2 writes 0x08 0x02.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same single field as writeTo, plus kept unknown fields.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      return size;
    }

    /**
     * Tag 8 is field 1 as a varint.
     */
    @Override
    public GlobalLangType mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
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

    /**
     * Parses an array into a new GlobalLangType.
     */
    public static GlobalLangType parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalLangType(), data);
    }

    public static GlobalLangType parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalLangType().mergeFrom(input);
    }
  }

  /**
   * An int32 at field 1 and an int64 at field 2, both varints. GlobalOtherCorpMsgList repeats this
   * message.
   */
  public static final class GlobalOtherCorpMsg extends ExtendableMessageNano<GlobalOtherCorpMsg> {
    private static volatile GlobalOtherCorpMsg[] _emptyArray;
    public int type;
    public long vid;

    public static GlobalOtherCorpMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalOtherCorpMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalOtherCorpMsg() {
      clear();
    }

    /**
     * Both fields go back to zero, so a cleared instance writes nothing for them.
     */
    public GlobalOtherCorpMsg clear() {
      this.type = 0;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * vid is written with writeInt64, so a value up to 2^63-1 takes at most 9 varint bytes and a
     * negative one takes 10. Example: vid = 1 alone writes 0x10 0x01.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      super.writeTo(output);
    }

    /**
     * computeInt64Size applies the same varint rule as writeInt64, so both methods agree on values
     * of any sign.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      return size;
    }

    /**
     * Tag 16 is field 2 as a varint, read as a full 64-bit value.
     */
    @Override
    public GlobalOtherCorpMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Parses an array into a new GlobalOtherCorpMsg.
     */
    public static GlobalOtherCorpMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalOtherCorpMsg(), data);
    }

    public static GlobalOtherCorpMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalOtherCorpMsg().mergeFrom(input);
    }
  }

  /**
   * Repeated GlobalOtherCorpMsg under field 1, with the same layout and growth rule as
   * CustomAttrInfo.attrs.
   */
  public static final class GlobalOtherCorpMsgList extends ExtendableMessageNano<GlobalOtherCorpMsgList> {
    private static volatile GlobalOtherCorpMsgList[] _emptyArray;
    public GlobalOtherCorpMsg[] list;

    public static GlobalOtherCorpMsgList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalOtherCorpMsgList[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalOtherCorpMsgList() {
      clear();
    }

    /**
     * list starts as the shared empty array, never null after clear.
     */
    public GlobalOtherCorpMsgList clear() {
      this.list = GlobalOtherCorpMsg.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null element becomes its own entry with tag 0x0A. An element whose fields are all
     * zero still writes 2 bytes (tag and length 0), and it reads back as a present, all-zero
     * element.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (GlobalOtherCorpMsg element : this.list) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Sums per-element message sizes, skipping nulls exactly as writeTo does.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.list != null && this.list.length > 0) {
        for (GlobalOtherCorpMsg element : this.list) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GlobalOtherCorpMsgList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Example: an empty list and a run of 1 entry. i starts at 0 and newArray has length 1,
          // so the loop body does not run and the one element is read by the two lines after the
          // loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.list == null ? 0 : this.list.length;
          GlobalOtherCorpMsg[] newArray = new GlobalOtherCorpMsg[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.list, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new GlobalOtherCorpMsg();
            input.readMessage(newArray[i]);
            // Consumes the tag 10 that the run count guaranteed comes next.
            input.readTag();
          }
          // The last element of the run is read without consuming the tag after it, so the outer
          // loop can dispatch that tag.
          newArray[i] = new GlobalOtherCorpMsg();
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

    /**
     * Parses an array into a new GlobalOtherCorpMsgList; entries keep their input order.
     */
    public static GlobalOtherCorpMsgList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalOtherCorpMsgList(), data);
    }

    public static GlobalOtherCorpMsgList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalOtherCorpMsgList().mergeFrom(input);
    }
  }

  /**
   * One byte string at field 1.
   */
  public static final class GlobalStr extends ExtendableMessageNano<GlobalStr> {
    private static volatile GlobalStr[] _emptyArray;
    public byte[] svalue;

    public static GlobalStr[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalStr[0];
          }
        }
      }
      return _emptyArray;
    }

    public GlobalStr() {
      clear();
    }

    /**
     * svalue goes back to the shared empty array, which counts as unset.
     */
    public GlobalStr clear() {
      this.svalue = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: an svalue of 3 bytes gives 0x0A 0x03 and then the 3 bytes. A zero-length array
     * writes nothing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.svalue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.svalue);
      }
      super.writeTo(output);
    }

    /**
     * One tag byte, the varint length, and the data bytes, or nothing for a zero-length array.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.svalue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.svalue);
      }
      return size;
    }

    /**
     * Each occurrence of field 1 replaces svalue, so the last one wins.
     */
    @Override
    public GlobalStr mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.svalue = input.readBytes();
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
     * Parses an array into a new GlobalStr.
     */
    public static GlobalStr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalStr(), data);
    }

    public static GlobalStr parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GlobalStr().mergeFrom(input);
    }
  }

  /**
   * Two byte strings and two bools. fieldName is field 1 and fieldId is field 4, the reverse of
   * AttrInfo, where fieldId is field 1, so the two messages cannot be parsed as each other.
   */
  public static final class HalfSelfAttr extends ExtendableMessageNano<HalfSelfAttr> {
    private static volatile HalfSelfAttr[] _emptyArray;
    public byte[] fieldName;
    public boolean isFiltermodeOn;
    public boolean isHaveValue;
    public byte[] fieldId;

    public static HalfSelfAttr[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HalfSelfAttr[0];
          }
        }
      }
      return _emptyArray;
    }

    public HalfSelfAttr() {
      clear();
    }

    /**
     * Resets both byte strings to the empty array and both flags to false.
     */
    public HalfSelfAttr clear() {
      this.fieldName = WireFormatNano.EMPTY_BYTES;
      this.isFiltermodeOn = false;
      this.isHaveValue = false;
      this.fieldId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Wire order is fieldName, the two flags, then fieldId. Each true flag costs 2 bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fieldName);
      }
      if (this.isFiltermodeOn) {
        output.writeBool(2, this.isFiltermodeOn);
      }
      if (this.isHaveValue) {
        output.writeBool(3, this.isHaveValue);
      }
      if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.fieldId);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same four tests as writeTo, so an instance with only isHaveValue true sizes to 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fieldName);
      }
      if (this.isFiltermodeOn) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.isFiltermodeOn);
      }
      if (this.isHaveValue) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.isHaveValue);
      }
      if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.fieldId);
      }
      return size;
    }

    /**
     * Tags 10 and 34 are the byte strings (fields 1 and 4). Tags 16 and 24 are the bools (fields 2
     * and 3).
     */
    @Override
    public HalfSelfAttr mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fieldName = input.readBytes();
          break;
        }
        case 16: {
          this.isFiltermodeOn = input.readBool();
          break;
        }
        case 24: {
          this.isHaveValue = input.readBool();
          break;
        }
        case 34: {
          this.fieldId = input.readBytes();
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
     * Parses an array into a new HalfSelfAttr.
     */
    public static HalfSelfAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HalfSelfAttr(), data);
    }

    public static HalfSelfAttr parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new HalfSelfAttr().mergeFrom(input);
    }
  }

  /**
   * Two int64 values at fields 1 and 2.
   */
  public static final class HolidayClickInfo extends ExtendableMessageNano<HolidayClickInfo> {
    private static volatile HolidayClickInfo[] _emptyArray;
    public long clickTime;
    public long vid;

    public static HolidayClickInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HolidayClickInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public HolidayClickInfo() {
      clear();
    }

    /**
     * Both fields go back to 0L, so an all-zero instance writes nothing.
     */
    public HolidayClickInfo clear() {
      this.clickTime = 0L;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Both fields use writeInt64 and are left out when zero. Example: clickTime = 1 and vid = 2
     * write 0x08 0x01 0x10 0x02.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.clickTime != 0L) {
        output.writeInt64(1, this.clickTime);
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      super.writeTo(output);
    }

    /**
     * Each nonzero field costs 1 tag byte plus 1 to 10 varint bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.clickTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.clickTime);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2, each read as a 64-bit varint.
     */
    @Override
    public HolidayClickInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.clickTime = input.readInt64();
          break;
        }
        case 16: {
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

    /**
     * Parses an array into a new HolidayClickInfo.
     */
    public static HolidayClickInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HolidayClickInfo(), data);
    }

    public static HolidayClickInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new HolidayClickInfo().mergeFrom(input);
    }
  }

  /**
   * Six fields that mix bytes, int32 and int64. GlobalHolidayInfo embeds this message.
   * holidayStatus (int32, field 4) and holidayStatusNew (bytes, field 5) are separate fields,
   * written independently of each other.
   */
  public static final class HolidayInfo extends ExtendableMessageNano<HolidayInfo> {
    private static volatile HolidayInfo[] _emptyArray;
    public byte[] holidayDesc;
    public int holidayIconIndex;
    public long holidayInfoId;
    public int holidayStatus;
    public byte[] holidayStatusNew;
    public int createTime;

    public static HolidayInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HolidayInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public HolidayInfo() {
      clear();
    }

    /**
     * Byte fields go back to the empty array and numeric fields to zero, all of which writeTo
     * leaves out.
     */
    public HolidayInfo clear() {
      this.holidayDesc = WireFormatNano.EMPTY_BYTES;
      this.holidayIconIndex = 0;
      this.holidayInfoId = 0L;
      this.holidayStatus = 0;
      this.holidayStatusNew = WireFormatNano.EMPTY_BYTES;
      this.createTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: holidayIconIndex = 2 and createTime = 100 alone give 0x10 0x02 0x30 0x64, four
     * bytes in all.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.holidayDesc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.holidayDesc);
      }
      if (this.holidayIconIndex != 0) {
        output.writeInt32(2, this.holidayIconIndex);
      }
      if (this.holidayInfoId != 0L) {
        output.writeInt64(3, this.holidayInfoId);
      }
      if (this.holidayStatus != 0) {
        output.writeInt32(4, this.holidayStatus);
      }
      if (!Arrays.equals(this.holidayStatusNew, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.holidayStatusNew);
      }
      if (this.createTime != 0) {
        output.writeInt32(6, this.createTime);
      }
      super.writeTo(output);
    }

    /**
     * Must follow writeTo test for test, including the int64 sizing for field 3, or
     * GlobalHolidayInfo's length prefix for this message would be wrong.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.holidayDesc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.holidayDesc);
      }
      if (this.holidayIconIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.holidayIconIndex);
      }
      if (this.holidayInfoId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.holidayInfoId);
      }
      if (this.holidayStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.holidayStatus);
      }
      if (!Arrays.equals(this.holidayStatusNew, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.holidayStatusNew);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.createTime);
      }
      return size;
    }

    /**
     * Tag 24 is field 3 as an int64. Tag 42 is field 5 as bytes. Tag 48 is field 6 as an int32.
     */
    @Override
    public HolidayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.holidayDesc = input.readBytes();
          break;
        }
        case 16: {
          this.holidayIconIndex = input.readInt32();
          break;
        }
        case 24: {
          this.holidayInfoId = input.readInt64();
          break;
        }
        case 32: {
          this.holidayStatus = input.readInt32();
          break;
        }
        case 42: {
          this.holidayStatusNew = input.readBytes();
          break;
        }
        case 48: {
          this.createTime = input.readInt32();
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
     * Parses an array into a new HolidayInfo.
     */
    public static HolidayInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HolidayInfo(), data);
    }

    public static HolidayInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new HolidayInfo().mergeFrom(input);
    }
  }

  /**
   * Two int32 and two int64 scalars at fields 1 to 4.
   */
  public static final class IDCardInfo extends ExtendableMessageNano<IDCardInfo> {
    private static volatile IDCardInfo[] _emptyArray;
    public int commitTime;
    public long idCardBackId;
    public long idCardFaceId;
    public int realName;

    public static IDCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IDCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public IDCardInfo() {
      clear();
    }

    /**
     * All four fields go back to zero, which writeTo leaves out.
     */
    public IDCardInfo clear() {
      this.commitTime = 0;
      this.idCardBackId = 0L;
      this.idCardFaceId = 0L;
      this.realName = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Fields 2 and 3 use writeInt64. A reader must decode them as 64-bit values, because keeping
     * only the low 32 bits would lose anything above 2^31-1.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.commitTime != 0) {
        output.writeInt32(1, this.commitTime);
      }
      if (this.idCardBackId != 0L) {
        output.writeInt64(2, this.idCardBackId);
      }
      if (this.idCardFaceId != 0L) {
        output.writeInt64(3, this.idCardFaceId);
      }
      if (this.realName != 0) {
        output.writeInt32(4, this.realName);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo: int32 sizing for fields 1 and 4, int64 sizing for fields 2 and 3.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.commitTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.commitTime);
      }
      if (this.idCardBackId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.idCardBackId);
      }
      if (this.idCardFaceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.idCardFaceId);
      }
      if (this.realName != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.realName);
      }
      return size;
    }

    /**
     * Tags 8 and 32 are the int32 fields. Tags 16 and 24 are the int64 fields.
     */
    @Override
    public IDCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.commitTime = input.readInt32();
          break;
        }
        case 16: {
          this.idCardBackId = input.readInt64();
          break;
        }
        case 24: {
          this.idCardFaceId = input.readInt64();
          break;
        }
        case 32: {
          this.realName = input.readInt32();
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
     * Parses an array into a new IDCardInfo.
     */
    public static IDCardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IDCardInfo(), data);
    }

    public static IDCardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new IDCardInfo().mergeFrom(input);
    }
  }

  /**
   * Four byte strings and one int32 at fields 1 to 5.
   */
  public static final class ImportMemberItem extends ExtendableMessageNano<ImportMemberItem> {
    private static volatile ImportMemberItem[] _emptyArray;
    public byte[] unionid;
    public byte[] headImage;
    public byte[] name;
    public int sex;
    public byte[] mobile;

    public static ImportMemberItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImportMemberItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public ImportMemberItem() {
      clear();
    }

    /**
     * Resets the four byte fields to the empty array and sex to 0.
     */
    public ImportMemberItem clear() {
      this.unionid = WireFormatNano.EMPTY_BYTES;
      this.headImage = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.sex = 0;
      this.mobile = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 5 in order, each only when set.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.unionid);
      }
      if (!Arrays.equals(this.headImage, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.headImage);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.name);
      }
      if (this.sex != 0) {
        output.writeInt32(4, this.sex);
      }
      if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.mobile);
      }
      super.writeTo(output);
    }

    /**
     * Example: a mobile of 11 bytes costs 13: tag 0x2A, length 11, then the 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.unionid);
      }
      if (!Arrays.equals(this.headImage, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.headImage);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
      }
      if (this.sex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.sex);
      }
      if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.mobile);
      }
      return size;
    }

    /**
     * Tag 32 is field 4 as a varint. Tags 10, 18, 26 and 42 are the length-delimited byte fields.
     */
    @Override
    public ImportMemberItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.unionid = input.readBytes();
          break;
        }
        case 18: {
          this.headImage = input.readBytes();
          break;
        }
        case 26: {
          this.name = input.readBytes();
          break;
        }
        case 32: {
          this.sex = input.readInt32();
          break;
        }
        case 42: {
          this.mobile = input.readBytes();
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
     * Parses an array into a new ImportMemberItem.
     */
    public static ImportMemberItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImportMemberItem(), data);
    }

    public static ImportMemberItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ImportMemberItem().mergeFrom(input);
    }
  }

  /**
   * One byte string, three int32 and two bools at fields 1 to 6. url is declared as an int and is
   * written with writeInt32 at field 6.
   */
  public static final class MailBusiCardOpResp extends ExtendableMessageNano<MailBusiCardOpResp> {
    private static volatile MailBusiCardOpResp[] _emptyArray;
    public byte[] bindMailAddr;
    public int bindType;
    public int bindUin;
    public boolean getBefore;
    public boolean getBusicard;
    public int url;

    public static MailBusiCardOpResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailBusiCardOpResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public MailBusiCardOpResp() {
      clear();
    }

    /**
     * Resets all six fields to the defaults that writeTo leaves out.
     */
    public MailBusiCardOpResp clear() {
      this.bindMailAddr = WireFormatNano.EMPTY_BYTES;
      this.bindType = 0;
      this.bindUin = 0;
      this.getBefore = false;
      this.getBusicard = false;
      this.url = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each bool costs 2 bytes when true. The int32 fields cost 2 to 11 bytes when nonzero, the
     * largest being a negative value.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.bindMailAddr, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.bindMailAddr);
      }
      if (this.bindType != 0) {
        output.writeInt32(2, this.bindType);
      }
      if (this.bindUin != 0) {
        output.writeInt32(3, this.bindUin);
      }
      if (this.getBefore) {
        output.writeBool(4, this.getBefore);
      }
      if (this.getBusicard) {
        output.writeBool(5, this.getBusicard);
      }
      if (this.url != 0) {
        output.writeInt32(6, this.url);
      }
      super.writeTo(output);
    }

    /**
     * Follows the same six tests as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.bindMailAddr, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.bindMailAddr);
      }
      if (this.bindType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.bindType);
      }
      if (this.bindUin != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.bindUin);
      }
      if (this.getBefore) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.getBefore);
      }
      if (this.getBusicard) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.getBusicard);
      }
      if (this.url != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.url);
      }
      return size;
    }

    /**
     * Tag 10 is field 1 as bytes. Tags 16 to 48 in steps of 8 are fields 2 to 6 as varints, with
     * 32 and 40 read as bools.
     */
    @Override
    public MailBusiCardOpResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.bindMailAddr = input.readBytes();
          break;
        }
        case 16: {
          this.bindType = input.readInt32();
          break;
        }
        case 24: {
          this.bindUin = input.readInt32();
          break;
        }
        case 32: {
          this.getBefore = input.readBool();
          break;
        }
        case 40: {
          this.getBusicard = input.readBool();
          break;
        }
        case 48: {
          this.url = input.readInt32();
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
     * Parses an array into a new MailBusiCardOpResp.
     */
    public static MailBusiCardOpResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MailBusiCardOpResp(), data);
    }

    public static MailBusiCardOpResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MailBusiCardOpResp().mergeFrom(input);
    }
  }

  /**
   * An int32 at field 1, followed by two byte strings at fields 2 and 3.
   */
  public static final class OnlineInfo extends ExtendableMessageNano<OnlineInfo> {
    private static volatile OnlineInfo[] _emptyArray;
    public int devType;
    public byte[] devName;
    public byte[] devId;

    public static OnlineInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OnlineInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OnlineInfo() {
      clear();
    }

    /**
     * devType goes back to 0 and both byte fields to the empty array.
     */
    public OnlineInfo clear() {
      this.devType = 0;
      this.devName = WireFormatNano.EMPTY_BYTES;
      this.devId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Field 1 is a varint with tag 0x08. Fields 2 and 3 are length-delimited, with tags 0x12 and
     * 0x1A.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.devType != 0) {
        output.writeInt32(1, this.devType);
      }
      if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.devName);
      }
      if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.devId);
      }
      super.writeTo(output);
    }

    /**
     * Adds the same three fields as writeTo, plus kept unknown fields.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.devType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.devType);
      }
      if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.devName);
      }
      if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.devId);
      }
      return size;
    }

    /**
     * Tag 8 is devType. Tags 18 and 26 are devName and devId.
     */
    @Override
    public OnlineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.devType = input.readInt32();
          break;
        }
        case 18: {
          this.devName = input.readBytes();
          break;
        }
        case 26: {
          this.devId = input.readBytes();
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
     * Parses an array into a new OnlineInfo.
     */
    public static OnlineInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OnlineInfo(), data);
    }

    public static OnlineInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OnlineInfo().mergeFrom(input);
    }
  }

  /**
   * Two byte strings at fields 1 and 2.
   */
  public static final class PhoneItem extends ExtendableMessageNano<PhoneItem> {
    private static volatile PhoneItem[] _emptyArray;
    public byte[] phoneNumber;
    public byte[] internationalCode;

    public static PhoneItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PhoneItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public PhoneItem() {
      clear();
    }

    /**
     * Both fields go back to the empty array, so a cleared instance writes nothing.
     */
    public PhoneItem clear() {
      this.phoneNumber = WireFormatNano.EMPTY_BYTES;
      this.internationalCode = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: phoneNumber of 4 bytes and internationalCode of 2 bytes give 6 + 4 = 10 bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.phoneNumber);
      }
      if (!Arrays.equals(this.internationalCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.internationalCode);
      }
      super.writeTo(output);
    }

    /**
     * Each set field costs its tag byte, its length byte or bytes, and its data.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.phoneNumber);
      }
      if (!Arrays.equals(this.internationalCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.internationalCode);
      }
      return size;
    }

    /**
     * Tags 10 and 18 are fields 1 and 2 as length-delimited bytes.
     */
    @Override
    public PhoneItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.phoneNumber = input.readBytes();
          break;
        }
        case 18: {
          this.internationalCode = input.readBytes();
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
     * Parses an array into a new PhoneItem.
     */
    public static PhoneItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhoneItem(), data);
    }

    public static PhoneItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PhoneItem().mergeFrom(input);
    }
  }

  /**
   * Two int32 values at fields 1 and 2.
   */
  public static final class QrCodeInfo extends ExtendableMessageNano<QrCodeInfo> {
    private static volatile QrCodeInfo[] _emptyArray;
    public int qrcode;
    public int devType;

    public static QrCodeInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QrCodeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public QrCodeInfo() {
      clear();
    }

    /**
     * Both fields go back to 0, the value writeTo leaves out.
     */
    public QrCodeInfo clear() {
      this.qrcode = 0;
      this.devType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: qrcode = 1 and devType = 2 write 0x08 0x01 0x10 0x02.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.qrcode != 0) {
        output.writeInt32(1, this.qrcode);
      }
      if (this.devType != 0) {
        output.writeInt32(2, this.devType);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same nonzero tests as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.qrcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.qrcode);
      }
      if (this.devType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.devType);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints.
     */
    @Override
    public QrCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.qrcode = input.readInt32();
          break;
        }
        case 16: {
          this.devType = input.readInt32();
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
     * Parses an array into a new QrCodeInfo.
     */
    public static QrCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QrCodeInfo(), data);
    }

    public static QrCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new QrCodeInfo().mergeFrom(input);
    }
  }

  /**
   * A byte string at field 1 and a bool at field 2.
   */
  public static final class RemarkPhoneInfo extends ExtendableMessageNano<RemarkPhoneInfo> {
    private static volatile RemarkPhoneInfo[] _emptyArray;
    public byte[] phone;
    public boolean isNotEdit;

    public static RemarkPhoneInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RemarkPhoneInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public RemarkPhoneInfo() {
      clear();
    }

    /**
     * phone goes back to the empty array and isNotEdit to false.
     */
    public RemarkPhoneInfo clear() {
      this.phone = WireFormatNano.EMPTY_BYTES;
      this.isNotEdit = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * isNotEdit is written only when true, so false and never-set look the same on the wire.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.phone);
      }
      if (this.isNotEdit) {
        output.writeBool(2, this.isNotEdit);
      }
      super.writeTo(output);
    }

    /**
     * Adds 2 bytes when isNotEdit is true, plus the byte-string size of phone when it is set.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.phone);
      }
      if (this.isNotEdit) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.isNotEdit);
      }
      return size;
    }

    /**
     * Tag 10 is phone. Tag 16 is isNotEdit as a varint.
     */
    @Override
    public RemarkPhoneInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.phone = input.readBytes();
          break;
        }
        case 16: {
          this.isNotEdit = input.readBool();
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
     * Parses an array into a new RemarkPhoneInfo.
     */
    public static RemarkPhoneInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RemarkPhoneInfo(), data);
    }

    public static RemarkPhoneInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RemarkPhoneInfo().mergeFrom(input);
    }
  }

  /**
   * Eleven fields, among them description, the only String field in this interface. The rest are
   * bools, int64 values and byte arrays.
   */
  public static final class RobotProfile extends ExtendableMessageNano<RobotProfile> {
    private static volatile RobotProfile[] _emptyArray;
    public boolean bCanShared;
    public long corpid;
    public long robotId;
    public byte[] robotName;
    public byte[] robotHeadUrl;
    public String description;
    public long creatorVid;
    public boolean bClose;
    public byte[] robotMsgUrl;
    public boolean bFavor;
    public long createtime;

    public static RobotProfile[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RobotProfile[0];
          }
        }
      }
      return _emptyArray;
    }

    public RobotProfile() {
      clear();
    }

    /**
     * description is set to the empty String. writeTo and computeSerializedSize call equals on it,
     * so it must stay non-null.
     */
    public RobotProfile clear() {
      this.bCanShared = false;
      this.corpid = 0L;
      this.robotId = 0L;
      this.robotName = WireFormatNano.EMPTY_BYTES;
      this.robotHeadUrl = WireFormatNano.EMPTY_BYTES;
      this.description = "";
      this.creatorVid = 0L;
      this.bClose = false;
      this.robotMsgUrl = WireFormatNano.EMPTY_BYTES;
      this.bFavor = false;
      this.createtime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Field 6 goes through writeString, which encodes the text as UTF-8 with a length prefix. The
     * other text-like fields are raw bytes, written as given. Example: description "ok" gives 0x32
     * 0x02 and then the two bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.bCanShared) {
        output.writeBool(1, this.bCanShared);
      }
      if (this.corpid != 0L) {
        output.writeInt64(2, this.corpid);
      }
      if (this.robotId != 0L) {
        output.writeInt64(3, this.robotId);
      }
      if (!Arrays.equals(this.robotName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.robotName);
      }
      if (!Arrays.equals(this.robotHeadUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.robotHeadUrl);
      }
      if (!this.description.equals("")) {
        output.writeString(6, this.description);
      }
      if (this.creatorVid != 0L) {
        output.writeInt64(7, this.creatorVid);
      }
      if (this.bClose) {
        output.writeBool(8, this.bClose);
      }
      if (!Arrays.equals(this.robotMsgUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.robotMsgUrl);
      }
      if (this.bFavor) {
        output.writeBool(10, this.bFavor);
      }
      if (this.createtime != 0L) {
        output.writeInt64(11, this.createtime);
      }
      super.writeTo(output);
    }

    /**
     * computeStringSize counts UTF-8 bytes, not chars. A description of 3 characters that each
     * need 3 UTF-8 bytes therefore costs 1 + 1 + 9 = 11.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.bCanShared) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.bCanShared);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.corpid);
      }
      if (this.robotId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.robotId);
      }
      if (!Arrays.equals(this.robotName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.robotName);
      }
      if (!Arrays.equals(this.robotHeadUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.robotHeadUrl);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
      }
      if (this.creatorVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.creatorVid);
      }
      if (this.bClose) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.bClose);
      }
      if (!Arrays.equals(this.robotMsgUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.robotMsgUrl);
      }
      if (this.bFavor) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.bFavor);
      }
      if (this.createtime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(11, this.createtime);
      }
      return size;
    }

    /**
     * Tags 74, 80 and 88 are fields 9, 10 and 11. Field numbers up to 15 give one-byte tags, so
     * all eleven fields here use a single tag byte.
     */
    @Override
    public RobotProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.bCanShared = input.readBool();
          break;
        }
        case 16: {
          this.corpid = input.readInt64();
          break;
        }
        case 24: {
          this.robotId = input.readInt64();
          break;
        }
        case 34: {
          this.robotName = input.readBytes();
          break;
        }
        case 42: {
          this.robotHeadUrl = input.readBytes();
          break;
        }
        // readString decodes the length-delimited bytes as UTF-8.
        case 50: {
          this.description = input.readString();
          break;
        }
        case 56: {
          this.creatorVid = input.readInt64();
          break;
        }
        case 64: {
          this.bClose = input.readBool();
          break;
        }
        case 74: {
          this.robotMsgUrl = input.readBytes();
          break;
        }
        case 80: {
          this.bFavor = input.readBool();
          break;
        }
        case 88: {
          this.createtime = input.readInt64();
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
     * Parses an array into a new RobotProfile.
     */
    public static RobotProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RobotProfile(), data);
    }

    public static RobotProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RobotProfile().mergeFrom(input);
    }
  }

  /**
   * Same shape as CustomAttrInfo: a repeated AttrInfo at field 1. Bytes produced by either type
   * therefore parse as the other.
   */
  public static final class SelfAttrInfo extends ExtendableMessageNano<SelfAttrInfo> {
    private static volatile SelfAttrInfo[] _emptyArray;
    public AttrInfo[] attrs;

    public static SelfAttrInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SelfAttrInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SelfAttrInfo() {
      clear();
    }

    /**
     * attrs starts as the shared empty AttrInfo array, so no null check is needed after a reset.
     */
    public SelfAttrInfo clear() {
      this.attrs = AttrInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null AttrInfo is written as its own tag 0x0A entry, in array order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attrs != null && this.attrs.length > 0) {
        for (AttrInfo element : this.attrs) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Skips nulls in the same way as writeTo, so the computed length matches the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attrs != null && this.attrs.length > 0) {
        for (AttrInfo element : this.attrs) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SelfAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Grows attrs once per run of consecutive tag-10 entries, appending after existing
          // elements. Example: 0 existing and a run of 2 give length 2: slot 0 is read and
          // followed by readTag, then slot 1 is read without consuming the next tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.attrs == null ? 0 : this.attrs.length;
          AttrInfo[] newArray = new AttrInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attrs, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AttrInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag 10 that the run count guaranteed comes before the next element.
            input.readTag();
          }
          newArray[i] = new AttrInfo();
          input.readMessage(newArray[i]);
          this.attrs = newArray;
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
     * Parses an array into a new SelfAttrInfo.
     */
    public static SelfAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SelfAttrInfo(), data);
    }

    public static SelfAttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SelfAttrInfo().mergeFrom(input);
    }
  }

  /**
   * Two byte strings at fields 1 and 2. AttrInfo embeds this message as its field 2.
   */
  public static final class UrlInfo extends ExtendableMessageNano<UrlInfo> {
    private static volatile UrlInfo[] _emptyArray;
    public byte[] name;
    public byte[] url;

    public static UrlInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UrlInfo() {
      clear();
    }

    /**
     * Both fields go back to the empty array, so a cleared UrlInfo embedded in AttrInfo costs only
     * its 2-byte tag and length.
     */
    public UrlInfo clear() {
      this.name = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes name, then url, each only when non-empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.name);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.url);
      }
      super.writeTo(output);
    }

    /**
     * Must agree with writeTo, because AttrInfo writes this size as the length prefix of its field
     * 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
      }
      return size;
    }

    /**
     * Tags 10 and 18 are fields 1 and 2 as length-delimited bytes.
     */
    @Override
    public UrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.name = input.readBytes();
          break;
        }
        case 18: {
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

    /**
     * Parses an array into a new UrlInfo.
     */
    public static UrlInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UrlInfo(), data);
    }

    public static UrlInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UrlInfo().mergeFrom(input);
    }
  }

  /**
   * A bool at field 1 and two int32 values at fields 2 and 3.
   */
  public static final class UserHolidayExtraInfo extends ExtendableMessageNano<UserHolidayExtraInfo> {
    private static volatile UserHolidayExtraInfo[] _emptyArray;
    public boolean bClickedByme;
    public int clickGoodNum;
    public int holidayListReadTime;

    public static UserHolidayExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserHolidayExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserHolidayExtraInfo() {
      clear();
    }

    /**
     * Resets the flag to false and both counters to 0.
     */
    public UserHolidayExtraInfo clear() {
      this.bClickedByme = false;
      this.clickGoodNum = 0;
      this.holidayListReadTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: bClickedByme true and clickGoodNum = 3 write 0x08 0x01 0x10 0x03.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.bClickedByme) {
        output.writeBool(1, this.bClickedByme);
      }
      if (this.clickGoodNum != 0) {
        output.writeInt32(2, this.clickGoodNum);
      }
      if (this.holidayListReadTime != 0) {
        output.writeInt32(3, this.holidayListReadTime);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same three tests as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.bClickedByme) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.bClickedByme);
      }
      if (this.clickGoodNum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.clickGoodNum);
      }
      if (this.holidayListReadTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.holidayListReadTime);
      }
      return size;
    }

    /**
     * Tag 8 is the bool. Tags 16 and 24 are the int32 fields.
     */
    @Override
    public UserHolidayExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.bClickedByme = input.readBool();
          break;
        }
        case 16: {
          this.clickGoodNum = input.readInt32();
          break;
        }
        case 24: {
          this.holidayListReadTime = input.readInt32();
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
     * Parses an array into a new UserHolidayExtraInfo.
     */
    public static UserHolidayExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserHolidayExtraInfo(), data);
    }

    public static UserHolidayExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserHolidayExtraInfo().mergeFrom(input);
    }
  }

  /**
   * A byte string at field 1, an int64 at field 2 and an int32 at field 3.
   */
  public static final class UserInfo extends ExtendableMessageNano<UserInfo> {
    private static volatile UserInfo[] _emptyArray;
    public byte[] schoolStaffRelation;
    public long schoolParentXid;
    public int bizuin;

    public static UserInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserInfo() {
      clear();
    }

    /**
     * Resets all three fields to the defaults that writeTo leaves out.
     */
    public UserInfo clear() {
      this.schoolStaffRelation = WireFormatNano.EMPTY_BYTES;
      this.schoolParentXid = 0L;
      this.bizuin = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * schoolParentXid uses writeInt64 and bizuin uses writeInt32, so a reader must use those
     * widths to recover the values.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.schoolStaffRelation);
      }
      if (this.schoolParentXid != 0L) {
        output.writeInt64(2, this.schoolParentXid);
      }
      if (this.bizuin != 0) {
        output.writeInt32(3, this.bizuin);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same three fields as writeTo, with the matching int64 and int32 sizing.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.schoolStaffRelation, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.schoolStaffRelation);
      }
      if (this.schoolParentXid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.schoolParentXid);
      }
      if (this.bizuin != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.bizuin);
      }
      return size;
    }

    /**
     * Tag 10 is field 1 as bytes. Tag 16 is field 2 as an int64. Tag 24 is field 3 as an int32.
     */
    @Override
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.schoolStaffRelation = input.readBytes();
          break;
        }
        case 16: {
          this.schoolParentXid = input.readInt64();
          break;
        }
        case 24: {
          this.bizuin = input.readInt32();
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
     * Parses an array into a new UserInfo.
     */
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserInfo(), data);
    }

    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UserInfo().mergeFrom(input);
    }
  }
}
