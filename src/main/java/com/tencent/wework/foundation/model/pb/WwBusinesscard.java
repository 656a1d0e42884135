/*
 * Converts business-card messages, with their images, field layouts, tags, comments and sharing
 * data, between public Java fields and protobuf wire bytes using the protobuf nano runtime. The
 * messages nest: BusinessCard embeds a BusinessCardId, an ImageInfo and a FieldInfo list, each
 * FieldInfo may embed a FieldCoordinate, and the comment and tag messages reuse BusinessCardId,
 * SharedUserInfo and SharedCardCommentId. Each mergeFrom dispatches on the wire tag and passes
 * nested records to the nested class's own mergeFrom through readMessage. writeTo and
 * computeSerializedSize walk the same fields in the same order and must agree. Fields equal to
 * their clear() defaults are skipped on write, and tags with no matching case are stored and
 * written back by the base class.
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
 * Protobuf nano messages of WwBusinesscard. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwBusinesscard {

  /**
   * Message with fields 1 to 11: a nested BusinessCardId and ImageInfo, a repeated FieldInfo list,
   * a repeated int64 vidList, and scalar and byte-string fields.
   */
  public static final class BusinessCard extends ExtendableMessageNano<BusinessCard> {
    /**
     * Lazily created shared zero-length array that emptyArray() returns. It is volatile so the
     * double-checked init publishes it safely.
     */
    private static volatile BusinessCard[] _emptyArray;
    public BusinessCardId cardId;
    public long createSeq;
    public int createTime;
    public long createrVid;
    public byte[] extraInfo;
    public FieldInfo[] fieldList;
    public int flag;
    public ImageInfo image;
    public boolean isManual;
    public long updateSeq;
    /**
     * Written unpacked, one field-11 varint per value. mergeFrom also accepts the packed form
     * under tag 90, and both forms append to the values already held.
     */
    public long[] vidList;

    public static BusinessCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public BusinessCard() {
      clear();
    }

    /**
     * Message fields become null, meaning absent, while the two repeated fields get shared
     * zero-length arrays, so a fresh or cleared card holds no null list. writeTo still tests for
     * null in case a caller assigns one.
     */
    public BusinessCard clear() {
      this.cardId = null;
      this.createSeq = 0L;
      this.createTime = 0;
      this.createrVid = 0L;
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      this.fieldList = FieldInfo.emptyArray();
      this.flag = 0;
      this.image = null;
      this.isManual = false;
      this.updateSeq = 0L;
      this.vidList = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A null nested message is absent. A non-null one is written even if all its own fields are
      // default, as a field-1 record of length 0.
      if (this.cardId != null) {
        output.writeMessage(1, this.cardId);
      }
      if (this.createSeq != 0L) {
        output.writeInt64(2, this.createSeq);
      }
      if (this.createTime != 0) {
        output.writeInt32(3, this.createTime);
      }
      if (this.createrVid != 0L) {
        output.writeInt64(4, this.createrVid);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.extraInfo);
      }
      // FieldInfo entries are written in array order as separate field-6 records, skipping null
      // slots. Parsing restores that order by appending.
      if (this.fieldList != null && this.fieldList.length > 0) {
        for (FieldInfo element : this.fieldList) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.flag != 0) {
        output.writeInt32(7, this.flag);
      }
      if (this.image != null) {
        output.writeMessage(8, this.image);
      }
      // Only true is written: a one-byte tag plus a one-byte value, so the field costs two bytes
      // when set and nothing when false.
      if (this.isManual) {
        output.writeBool(9, this.isManual);
      }
      if (this.updateSeq != 0L) {
        output.writeInt64(10, this.updateSeq);
      }
      // No packed form on output. Each value carries its own tag byte, which is what the
      // one-byte-per-element term in computeSerializedSize counts.
      if (this.vidList != null && this.vidList.length > 0) {
        for (long element : this.vidList) {
          output.writeInt64(11, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The base size covers unknown fields kept from parsing. Every branch below must test
      // exactly the condition used in writeTo, or the length prefix written for this card inside
      // another message would be wrong.
      int size = super.computeSerializedSize();
      if (this.cardId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.cardId);
      }
      if (this.createSeq != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.createSeq);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.createTime);
      }
      if (this.createrVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.createrVid);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.extraInfo);
      }
      if (this.fieldList != null && this.fieldList.length > 0) {
        for (FieldInfo element : this.fieldList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.flag);
      }
      if (this.image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.image);
      }
      if (this.isManual) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.isManual);
      }
      if (this.updateSeq != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.updateSeq);
      }
      // Adds the varint size of every value, then one byte per element for tag 88, which fits in a
      // single varint byte. For example, values 1 and 300 take 1 and 2 bytes plus 2 tag bytes, 5
      // in all.
      if (this.vidList != null && this.vidList.length > 0) {
        int dataSize = 0;
        for (long element : this.vidList) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vidList.length;
      }
      return size;
    }

    @Override
    public BusinessCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // If a cardId is already held, the new record is merged into it instead of replacing it,
        // as protobuf does when a message field appears twice.
        case 10: {
          if (this.cardId == null) {
            this.cardId = new BusinessCardId();
          }
          input.readMessage(this.cardId);
          break;
        }
        case 16: {
          this.createSeq = input.readInt64();
          break;
        }
        case 24: {
          this.createTime = input.readInt32();
          break;
        }
        case 32: {
          this.createrVid = input.readInt64();
          break;
        }
        case 42: {
          this.extraInfo = input.readBytes();
          break;
        }
        case 50: {
          // Same run-counting scheme as the other repeated message fields. The array is sized once
          // for all consecutive field-6 records, and the old entries are copied to the front.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.fieldList == null ? 0 : this.fieldList.length;
          FieldInfo[] newArray = new FieldInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.fieldList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new FieldInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new FieldInfo();
          input.readMessage(newArray[i]);
          this.fieldList = newArray;
          break;
        }
        case 56: {
          this.flag = input.readInt32();
          break;
        }
        // Tag 66 is field 8, length-delimited. As with cardId, a second image record merges into
        // the existing ImageInfo.
        case 66: {
          if (this.image == null) {
            this.image = new ImageInfo();
          }
          input.readMessage(this.image);
          break;
        }
        // readBool treats any non-zero varint as true.
        case 72: {
          this.isManual = input.readBool();
          break;
        }
        case 80: {
          this.updateSeq = input.readInt64();
          break;
        }
        // Tag 88 is field 11 as plain varints. getRepeatedFieldArrayLength counts the consecutive
        // records and the loop reads them after the values already held.
        case 88: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
          int i = this.vidList == null ? 0 : this.vidList.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vidList = newArray;
          break;
        }
        // Tag 90 is field 11 in packed form: a byte length followed by back-to-back varints. The
        // values are read twice, first to count them inside the pushed limit and then, after
        // rewinding, to fill an array of exactly the right size. For example, a length of 3
        // holding varints 1 and 300 counts 2 values.
        case 90: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          // Rewinding to startPos makes the second pass read the same bytes the counting pass
          // skipped over.
          input.rewindToPosition(startPos);
          int i = this.vidList == null ? 0 : this.vidList.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidList, 0, newArray, 0, i);
          }
          // Unlike the unpacked case, no tag separates the values, so every slot up to the end is
          // filled with readInt64 alone.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vidList = newArray;
          // Restores the limit saved by pushLimit. Without this, the outer loop would see end of
          // input at the end of the packed block and stop early.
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

    /**
     * Parses a full byte array into a fresh card and throws InvalidProtocolBufferNanoException on
     * malformed input. Nested id, image and field entries are built through their own mergeFrom.
     */
    public static BusinessCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusinessCard(), data);
    }

    public static BusinessCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BusinessCard().mergeFrom(input);
    }
  }

  /**
   * Two int64 values, gid as field 1 and id as field 2. BusinessCard, GetOrSetExtraInfo,
   * ShareCardInfo and SharedCardComment each nest it.
   */
  public static final class BusinessCardId extends ExtendableMessageNano<BusinessCardId> {
    private static volatile BusinessCardId[] _emptyArray;
    public long gid;
    public long id;

    public static BusinessCardId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessCardId[0];
          }
        }
      }
      return _emptyArray;
    }

    public BusinessCardId() {
      clear();
    }

    public BusinessCardId clear() {
      this.gid = 0L;
      this.id = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Plain int64 varints: zero is left out and a negative value takes 10 bytes, so
      // computeInt64Size must be called under the same conditions.
      if (this.gid != 0L) {
        output.writeInt64(1, this.gid);
      }
      if (this.id != 0L) {
        output.writeInt64(2, this.id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.gid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.gid);
      }
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
      }
      return size;
    }

    @Override
    public BusinessCardId mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8 and 16 are varint fields 1 and 2. Any other tag is kept as unknown data and
        // written back after these two.
        case 8: {
          this.gid = input.readInt64();
          break;
        }
        case 16: {
          this.id = input.readInt64();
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

    public static BusinessCardId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusinessCardId(), data);
    }

    public static BusinessCardId parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BusinessCardId().mergeFrom(input);
    }
  }

  /**
   * Four byte-string fields (url, title, description, thumbUrl as fields 1 to 4) and an optional
   * nested Image as field 5.
   */
  public static final class BusinessCardSharedInfo extends ExtendableMessageNano<BusinessCardSharedInfo> {
    private static volatile BusinessCardSharedInfo[] _emptyArray;
    public byte[] url;
    public byte[] title;
    public byte[] description;
    public byte[] thumbUrl;
    public Image image;

    public static BusinessCardSharedInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessCardSharedInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public BusinessCardSharedInfo() {
      clear();
    }

    public BusinessCardSharedInfo clear() {
      this.url = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.thumbUrl = WireFormatNano.EMPTY_BYTES;
      this.image = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each byte field is compared by content with the empty array, so only non-empty values are
      // written, in field-number order.
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.url);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.description);
      }
      if (!Arrays.equals(this.thumbUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.thumbUrl);
      }
      // The nested Image is written with a length prefix taken from its own computed size, so
      // Image's writeTo and computeSerializedSize must agree as well.
      if (this.image != null) {
        output.writeMessage(5, this.image);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.description);
      }
      if (!Arrays.equals(this.thumbUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.thumbUrl);
      }
      if (this.image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.image);
      }
      return size;
    }

    @Override
    public BusinessCardSharedInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 10, 18, 26 and 34 are the length-delimited fields 1 to 4. Each readBytes returns a
        // fresh array that replaces the previous value.
        case 10: {
          this.url = input.readBytes();
          break;
        }
        case 18: {
          this.title = input.readBytes();
          break;
        }
        case 26: {
          this.description = input.readBytes();
          break;
        }
        case 34: {
          this.thumbUrl = input.readBytes();
          break;
        }
        // Tag 42 merges into an existing Image; a new one is created only when none is held.
        case 42: {
          if (this.image == null) {
            this.image = new Image();
          }
          input.readMessage(this.image);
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

    public static BusinessCardSharedInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusinessCardSharedInfo(), data);
    }

    public static BusinessCardSharedInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BusinessCardSharedInfo().mergeFrom(input);
    }
  }

  /**
   * Holds a single byte-string under field 1. It is not a repeated field, so a second tag-10
   * record replaces the first.
   */
  public static final class CardDefaultTags extends ExtendableMessageNano<CardDefaultTags> {
    private static volatile CardDefaultTags[] _emptyArray;
    public byte[] tagList;

    public static CardDefaultTags[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CardDefaultTags[0];
          }
        }
      }
      return _emptyArray;
    }

    public CardDefaultTags() {
      clear();
    }

    public CardDefaultTags clear() {
      this.tagList = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An empty tagList is skipped, so clearing it and leaving it unset serialise the same way.
      if (!Arrays.equals(this.tagList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.tagList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.tagList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.tagList);
      }
      return size;
    }

    @Override
    public CardDefaultTags mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.tagList = input.readBytes();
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

    public static CardDefaultTags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CardDefaultTags(), data);
    }

    public static CardDefaultTags parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CardDefaultTags().mergeFrom(input);
    }
  }

  /**
   * A byte-string comment (field 1) plus a repeated TimeTag list (field 2).
   */
  public static final class CardExtra extends ExtendableMessageNano<CardExtra> {
    private static volatile CardExtra[] _emptyArray;
    public byte[] comment;
    public TimeTag[] holderTagList;

    public static CardExtra[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CardExtra[0];
          }
        }
      }
      return _emptyArray;
    }

    public CardExtra() {
      clear();
    }

    public CardExtra clear() {
      this.comment = WireFormatNano.EMPTY_BYTES;
      this.holderTagList = TimeTag.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.comment);
      }
      // Each TimeTag becomes its own length-delimited field-2 record, and null slots are skipped.
      if (this.holderTagList != null && this.holderTagList.length > 0) {
        for (TimeTag element : this.holderTagList) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.comment);
      }
      if (this.holderTagList != null && this.holderTagList.length > 0) {
        for (TimeTag element : this.holderTagList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public CardExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.comment = input.readBytes();
          break;
        }
        case 18: {
          // Counts the run of consecutive tag-18 records. A TimeTag list interrupted by another
          // field arrives as several runs, and each run is appended to holderTagList in wire
          // order.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.holderTagList == null ? 0 : this.holderTagList.length;
          TimeTag[] newArray = new TimeTag[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.holderTagList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new TimeTag();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new TimeTag();
          input.readMessage(newArray[i]);
          this.holderTagList = newArray;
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

    public static CardExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CardExtra(), data);
    }

    public static CardExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CardExtra().mergeFrom(input);
    }
  }

  /**
   * Four int32 values, fields 1 to 4, that FieldInfo nests as its location.
   */
  public static final class FieldCoordinate extends ExtendableMessageNano<FieldCoordinate> {
    private static volatile FieldCoordinate[] _emptyArray;
    public int height;
    public int width;
    public int xAxis;
    public int yAxis;

    public static FieldCoordinate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FieldCoordinate[0];
          }
        }
      }
      return _emptyArray;
    }

    public FieldCoordinate() {
      clear();
    }

    public FieldCoordinate clear() {
      this.height = 0;
      this.width = 0;
      this.xAxis = 0;
      this.yAxis = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Written in field-number order height, width, xAxis, yAxis. computeSerializedSize tests the
      // same != 0 conditions in the same order.
      if (this.height != 0) {
        output.writeInt32(1, this.height);
      }
      if (this.width != 0) {
        output.writeInt32(2, this.width);
      }
      if (this.xAxis != 0) {
        output.writeInt32(3, this.xAxis);
      }
      if (this.yAxis != 0) {
        output.writeInt32(4, this.yAxis);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.height);
      }
      if (this.width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
      }
      if (this.xAxis != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.xAxis);
      }
      if (this.yAxis != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.yAxis);
      }
      return size;
    }

    @Override
    public FieldCoordinate mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 16, 24 and 32 are varint fields 1 to 4. A repeated field keeps its last value.
        case 8: {
          this.height = input.readInt32();
          break;
        }
        case 16: {
          this.width = input.readInt32();
          break;
        }
        case 24: {
          this.xAxis = input.readInt32();
          break;
        }
        case 32: {
          this.yAxis = input.readInt32();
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

    public static FieldCoordinate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FieldCoordinate(), data);
    }

    public static FieldCoordinate parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FieldCoordinate().mergeFrom(input);
    }
  }

  /**
   * One entry of BusinessCard.fieldList: value bytes (field 1), name bytes (field 2), an int32
   * type (field 3) and an optional FieldCoordinate (field 4).
   */
  public static final class FieldInfo extends ExtendableMessageNano<FieldInfo> {
    private static volatile FieldInfo[] _emptyArray;
    public byte[] fieldValue;
    public byte[] fieldName;
    public int type;
    public FieldCoordinate location;

    public static FieldInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FieldInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public FieldInfo() {
      clear();
    }

    public FieldInfo clear() {
      this.fieldValue = WireFormatNano.EMPTY_BYTES;
      this.fieldName = WireFormatNano.EMPTY_BYTES;
      this.type = 0;
      this.location = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fieldValue);
      }
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.fieldName);
      }
      // A type of 0 is not written, so after parsing it looks the same as an entry with no type.
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      if (this.location != null) {
        output.writeMessage(4, this.location);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fieldValue);
      }
      if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.fieldName);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      if (this.location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.location);
      }
      return size;
    }

    @Override
    public FieldInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fieldValue = input.readBytes();
          break;
        }
        case 18: {
          this.fieldName = input.readBytes();
          break;
        }
        case 24: {
          this.type = input.readInt32();
          break;
        }
        // Tag 34 is field 4, length-delimited. It merges into the existing location and creates
        // one only the first time the field is seen.
        case 34: {
          if (this.location == null) {
            this.location = new FieldCoordinate();
          }
          input.readMessage(this.location);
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

    public static FieldInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FieldInfo(), data);
    }

    public static FieldInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FieldInfo().mergeFrom(input);
    }
  }

  /**
   * Pairs an optional BusinessCardId (field 1) with raw extra bytes (field 2). An id absent from
   * the input stays null after parsing.
   */
  public static final class GetOrSetExtraInfo extends ExtendableMessageNano<GetOrSetExtraInfo> {
    private static volatile GetOrSetExtraInfo[] _emptyArray;
    public BusinessCardId cardId;
    public byte[] extraInfo;

    public static GetOrSetExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetOrSetExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetOrSetExtraInfo() {
      clear();
    }

    public GetOrSetExtraInfo clear() {
      this.cardId = null;
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The id is written only when present. Its own length prefix comes from BusinessCardId's
      // computed size.
      if (this.cardId != null) {
        output.writeMessage(1, this.cardId);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.extraInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.cardId);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.extraInfo);
      }
      return size;
    }

    @Override
    public GetOrSetExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // A second field-1 record merges into the id already held, so its gid and id are
        // overwritten only by values that record carries.
        case 10: {
          if (this.cardId == null) {
            this.cardId = new BusinessCardId();
          }
          input.readMessage(this.cardId);
          break;
        }
        case 18: {
          this.extraInfo = input.readBytes();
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

    public static GetOrSetExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetOrSetExtraInfo(), data);
    }

    public static GetOrSetExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetOrSetExtraInfo().mergeFrom(input);
    }
  }

  /**
   * An int32 angle (field 1) and a byte-string url (field 2). BusinessCardSharedInfo nests it
   * under field 5.
   */
  public static final class Image extends ExtendableMessageNano<Image> {
    private static volatile Image[] _emptyArray;
    public int imageAngle;
    public byte[] imageUrl;

    public static Image[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Image[0];
          }
        }
      }
      return _emptyArray;
    }

    public Image() {
      clear();
    }

    public Image clear() {
      this.imageAngle = 0;
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An angle of 0 is the default and is left off the wire. A negative angle is written as a
      // ten-byte varint.
      if (this.imageAngle != 0) {
        output.writeInt32(1, this.imageAngle);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.imageUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.imageAngle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.imageAngle);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.imageUrl);
      }
      return size;
    }

    @Override
    public Image mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.imageAngle = input.readInt32();
          break;
        }
        case 18: {
          this.imageUrl = input.readBytes();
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

    public static Image parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Image(), data);
    }

    public static Image parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Image().mergeFrom(input);
    }
  }

  /**
   * Like Image but with height and width added. The url sits at field 3 between the two sizes, so
   * tag 26 carries it here, not tag 18 as in Image.
   */
  public static final class ImageInfo extends ExtendableMessageNano<ImageInfo> {
    private static volatile ImageInfo[] _emptyArray;
    public int imageAngle;
    public int imageHeight;
    public byte[] imageUrl;
    public int imageWidth;

    public static ImageInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImageInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ImageInfo() {
      clear();
    }

    public ImageInfo clear() {
      this.imageAngle = 0;
      this.imageHeight = 0;
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      this.imageWidth = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are emitted in number order 1 to 4, each only when it is non-zero or a non-empty
      // array.
      if (this.imageAngle != 0) {
        output.writeInt32(1, this.imageAngle);
      }
      if (this.imageHeight != 0) {
        output.writeInt32(2, this.imageHeight);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.imageUrl);
      }
      if (this.imageWidth != 0) {
        output.writeInt32(4, this.imageWidth);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.imageAngle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.imageAngle);
      }
      if (this.imageHeight != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.imageHeight);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.imageUrl);
      }
      if (this.imageWidth != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.imageWidth);
      }
      return size;
    }

    @Override
    public ImageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.imageAngle = input.readInt32();
          break;
        }
        case 16: {
          this.imageHeight = input.readInt32();
          break;
        }
        // Tag 26 is field 3, length-delimited; 8, 16 and 32 are the varint fields 1, 2 and 4.
        case 26: {
          this.imageUrl = input.readBytes();
          break;
        }
        case 32: {
          this.imageWidth = input.readInt32();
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

    public static ImageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImageInfo(), data);
    }

    public static ImageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ImageInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps only a BusinessCardId under field 1. With no id set, it serialises to nothing beyond any
   * unknown fields.
   */
  public static final class ShareCardInfo extends ExtendableMessageNano<ShareCardInfo> {
    private static volatile ShareCardInfo[] _emptyArray;
    public BusinessCardId cardId;

    public static ShareCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareCardInfo() {
      clear();
    }

    public ShareCardInfo clear() {
      this.cardId = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cardId != null) {
        output.writeMessage(1, this.cardId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.cardId);
      }
      return size;
    }

    @Override
    public ShareCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Merges into the held id when present, as with the other nested messages.
        case 10: {
          if (this.cardId == null) {
            this.cardId = new BusinessCardId();
          }
          input.readMessage(this.cardId);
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

    public static ShareCardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareCardInfo(), data);
    }

    public static ShareCardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareCardInfo().mergeFrom(input);
    }
  }

  /**
   * Extra bytes (field 1), an int32 flag (field 2) and an optional Userinfo (field 3).
   */
  public static final class SharedBusinessCard extends ExtendableMessageNano<SharedBusinessCard> {
    private static volatile SharedBusinessCard[] _emptyArray;
    public byte[] extraInfo;
    public int flag;
    public Userinfo userinfo;

    public static SharedBusinessCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedBusinessCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedBusinessCard() {
      clear();
    }

    public SharedBusinessCard clear() {
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      this.flag = 0;
      this.userinfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.extraInfo);
      }
      // A flag of 0 is not written, so zero and an absent flag parse back the same.
      if (this.flag != 0) {
        output.writeInt32(2, this.flag);
      }
      if (this.userinfo != null) {
        output.writeMessage(3, this.userinfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.extraInfo);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.flag);
      }
      if (this.userinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.userinfo);
      }
      return size;
    }

    @Override
    public SharedBusinessCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.extraInfo = input.readBytes();
          break;
        }
        case 16: {
          this.flag = input.readInt32();
          break;
        }
        // Tag 26 is field 3, length-delimited, and merges into any Userinfo already held.
        case 26: {
          if (this.userinfo == null) {
            this.userinfo = new Userinfo();
          }
          input.readMessage(this.userinfo);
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

    public static SharedBusinessCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedBusinessCard(), data);
    }

    public static SharedBusinessCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedBusinessCard().mergeFrom(input);
    }
  }

  /**
   * A SharedUserInfo (field 1), content bytes (field 2), a BusinessCardId (field 3), a
   * SharedCardCommentId (field 4) and an int32 createTime (field 5).
   */
  public static final class SharedCardComment extends ExtendableMessageNano<SharedCardComment> {
    private static volatile SharedCardComment[] _emptyArray;
    public SharedUserInfo userinfo;
    public byte[] content;
    public BusinessCardId cardId;
    public SharedCardCommentId commentId;
    public int createTime;

    public static SharedCardComment[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedCardComment[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedCardComment() {
      clear();
    }

    public SharedCardComment clear() {
      this.userinfo = null;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.cardId = null;
      this.commentId = null;
      this.createTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Three of the five fields are nested messages. Each is written only when non-null, with a
      // length prefix from its own computed size.
      if (this.userinfo != null) {
        output.writeMessage(1, this.userinfo);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (this.cardId != null) {
        output.writeMessage(3, this.cardId);
      }
      if (this.commentId != null) {
        output.writeMessage(4, this.commentId);
      }
      if (this.createTime != 0) {
        output.writeInt32(5, this.createTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.userinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.userinfo);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.cardId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.cardId);
      }
      if (this.commentId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.commentId);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.createTime);
      }
      return size;
    }

    /**
     * The nested fields (tags 10, 26 and 34) merge into instances already held. Parsing into a
     * reused object therefore combines old and new nested data unless clear() runs first.
     */
    @Override
    public SharedCardComment mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.userinfo == null) {
            this.userinfo = new SharedUserInfo();
          }
          input.readMessage(this.userinfo);
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 26: {
          if (this.cardId == null) {
            this.cardId = new BusinessCardId();
          }
          input.readMessage(this.cardId);
          break;
        }
        case 34: {
          if (this.commentId == null) {
            this.commentId = new SharedCardCommentId();
          }
          input.readMessage(this.commentId);
          break;
        }
        // Tag 40 is field 5 as a varint, stored as a signed int32.
        case 40: {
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

    public static SharedCardComment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedCardComment(), data);
    }

    public static SharedCardComment parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedCardComment().mergeFrom(input);
    }
  }

  /**
   * Declares no fields. Its writeTo and computeSerializedSize only pass through the base class's
   * unknown fields, so whatever a parsed id carries is kept but not read.
   */
  public static final class SharedCardCommentId extends ExtendableMessageNano<SharedCardCommentId> {
    private static volatile SharedCardCommentId[] _emptyArray;

    public static SharedCardCommentId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedCardCommentId[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedCardCommentId() {
      clear();
    }

    public SharedCardCommentId clear() {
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
      // The base size is the whole size, because there are no known fields to add.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public SharedCardCommentId mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Every tag except 0 lands in unknownFieldData, so serialising a parsed id reproduces its
        // fields.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SharedCardCommentId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedCardCommentId(), data);
    }

    public static SharedCardCommentId parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedCardCommentId().mergeFrom(input);
    }
  }

  /**
   * A repeated list of SharedCardComment under field 1.
   */
  public static final class SharedCardCommentList extends ExtendableMessageNano<SharedCardCommentList> {
    private static volatile SharedCardCommentList[] _emptyArray;
    public SharedCardComment[] comment;

    public static SharedCardCommentList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedCardCommentList[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedCardCommentList() {
      clear();
    }

    public SharedCardCommentList clear() {
      this.comment = SharedCardComment.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Comments are written in array order, one length-delimited record each, skipping null
      // slots.
      if (this.comment != null && this.comment.length > 0) {
        for (SharedCardComment element : this.comment) {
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
      if (this.comment != null && this.comment.length > 0) {
        for (SharedCardComment element : this.comment) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SharedCardCommentList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts the consecutive tag-10 records and grows the list once. For example, 4 comments
          // held plus 2 on the wire give 6, with the new ones at indexes 4 and 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.comment == null ? 0 : this.comment.length;
          SharedCardComment[] newArray = new SharedCardComment[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.comment, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SharedCardComment();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SharedCardComment();
          input.readMessage(newArray[i]);
          this.comment = newArray;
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

    public static SharedCardCommentList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedCardCommentList(), data);
    }

    public static SharedCardCommentList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedCardCommentList().mergeFrom(input);
    }
  }

  /**
   * A repeated list of TagItem under field 1.
   */
  public static final class SharedCardExtra extends ExtendableMessageNano<SharedCardExtra> {
    private static volatile SharedCardExtra[] _emptyArray;
    public TagItem[] tagList;

    public static SharedCardExtra[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedCardExtra[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedCardExtra() {
      clear();
    }

    public SharedCardExtra clear() {
      this.tagList = TagItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each TagItem is written as its own field-1 record, and computeSerializedSize adds each
      // one's prefixed size under the same null check.
      if (this.tagList != null && this.tagList.length > 0) {
        for (TagItem element : this.tagList) {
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
      if (this.tagList != null && this.tagList.length > 0) {
        for (TagItem element : this.tagList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SharedCardExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Appends the run of tag-10 records after any tags already held; parsing does not
          // deduplicate.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.tagList == null ? 0 : this.tagList.length;
          TagItem[] newArray = new TagItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tagList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new TagItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new TagItem();
          input.readMessage(newArray[i]);
          this.tagList = newArray;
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

    public static SharedCardExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedCardExtra(), data);
    }

    public static SharedCardExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedCardExtra().mergeFrom(input);
    }
  }

  /**
   * A single int64 under field 1. Its wire layout is the same as Userinfo's, so bytes from one
   * parse as the other.
   */
  public static final class SharedUserInfo extends ExtendableMessageNano<SharedUserInfo> {
    private static volatile SharedUserInfo[] _emptyArray;
    public long vid;

    public static SharedUserInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SharedUserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SharedUserInfo() {
      clear();
    }

    public SharedUserInfo clear() {
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is not written.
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
    public SharedUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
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

    public static SharedUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SharedUserInfo(), data);
    }

    public static SharedUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SharedUserInfo().mergeFrom(input);
    }
  }

  /**
   * An optional SharedCardCommentId (field 1), an int32 count (field 2), name bytes (field 3) and
   * a repeated int64 vids list (field 4). count is stored as sent and is not checked against
   * vids.length.
   */
  public static final class TagItem extends ExtendableMessageNano<TagItem> {
    private static volatile TagItem[] _emptyArray;
    public SharedCardCommentId commentId;
    public int count;
    public byte[] name;
    public long[] vids;

    public static TagItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TagItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public TagItem() {
      clear();
    }

    public TagItem clear() {
      this.commentId = null;
      this.count = 0;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.commentId != null) {
        output.writeMessage(1, this.commentId);
      }
      if (this.count != 0) {
        output.writeInt32(2, this.count);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.name);
      }
      // vids are written unpacked, each value under its own tag 32. mergeFrom also reads the
      // packed tag-34 form.
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(4, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.commentId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.commentId);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
      }
      // Tag 32 fits in one byte, so each element costs its varint size plus one. For example,
      // three values of 5 cost 3 + 3 = 6 bytes.
      if (this.vids != null && this.vids.length > 0) {
        int dataSize = 0;
        for (long element : this.vids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vids.length;
      }
      return size;
    }

    @Override
    public TagItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.commentId == null) {
            this.commentId = new SharedCardCommentId();
          }
          input.readMessage(this.commentId);
          break;
        }
        case 16: {
          this.count = input.readInt32();
          break;
        }
        case 26: {
          this.name = input.readBytes();
          break;
        }
        // Tag 32 is field 4 as plain varints. Values are appended after those already held.
        case 32: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vids = newArray;
          break;
        }
        // Tag 34 is field 4 in packed form. As in BusinessCard, the block is read once to count
        // values and again after rewinding to fill an array of that size, then the outer limit is
        // restored.
        case 34: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vids = newArray;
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

    public static TagItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TagItem(), data);
    }

    public static TagItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TagItem().mergeFrom(input);
    }
  }

  /**
   * A byte-string tag (field 1) and an int32 time (field 2), used as CardExtra's holder list
   * entries.
   */
  public static final class TimeTag extends ExtendableMessageNano<TimeTag> {
    private static volatile TimeTag[] _emptyArray;
    public byte[] tag;
    public int time;

    public static TimeTag[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeTag[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimeTag() {
      clear();
    }

    public TimeTag clear() {
      this.tag = WireFormatNano.EMPTY_BYTES;
      this.time = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only a non-empty tag array is written, compared by content.
      if (!Arrays.equals(this.tag, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.tag);
      }
      if (this.time != 0) {
        output.writeInt32(2, this.time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.tag, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.tag);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.time);
      }
      return size;
    }

    @Override
    public TimeTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Needs this.tag because the local wire-tag variable named tag in this method hides the
        // field; dropping the prefix would assign to the local.
        case 10: {
          this.tag = input.readBytes();
          break;
        }
        case 16: {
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

    public static TimeTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimeTag(), data);
    }

    public static TimeTag parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TimeTag().mergeFrom(input);
    }
  }

  /**
   * A single int64 under field 1, nested in SharedBusinessCard.
   */
  public static final class Userinfo extends ExtendableMessageNano<Userinfo> {
    private static volatile Userinfo[] _emptyArray;
    public long vid;

    public static Userinfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Userinfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public Userinfo() {
      clear();
    }

    public Userinfo clear() {
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A vid of 0 is not written, and a negative value takes ten bytes.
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
    public Userinfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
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

    public static Userinfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Userinfo(), data);
    }

    public static Userinfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Userinfo().mergeFrom(input);
    }
  }
}
