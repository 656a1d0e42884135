/*
 * Defines protobuf nano message classes that serialize their fields with writeTo, predict the byte
 * count with computeSerializedSize, and rebuild themselves tag by tag in mergeFrom.
 * AutomaticTextMatchingResp holds a repeated SentenceItem under field 1: it writes each item as a
 * nested message and reads each one through SentenceItem.mergeFrom, while the other classes stand
 * alone. Three classes declare no fields, so their bytes are only the fields kept as unknown data.
 * Fields equal to their default (empty bytes, empty string, zero, empty array) are never written,
 * so clear() defines what a parse of missing fields yields. Each mergeFrom appends to repeated
 * fields instead of replacing them, so merging into an uncleared instance accumulates elements.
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
 * Protobuf nano messages of CustomerCgi. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface CustomerCgi {

  public static final class AutomaticTextMatchingResp extends ExtendableMessageNano<AutomaticTextMatchingResp> {
    /**
     * Shared zero-length array built on the first emptyArray call; volatile plus the second null
     * check under LAZY_INIT_LOCK keep two threads from publishing different or half-built
     * instances.
     */
    private static volatile AutomaticTextMatchingResp[] _emptyArray;
    public SentenceItem[] items;

    public static AutomaticTextMatchingResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AutomaticTextMatchingResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public AutomaticTextMatchingResp() {
      clear();
    }

    public AutomaticTextMatchingResp clear() {
      // Starts from the shared empty array rather than null, so writeTo and computeSerializedSize
      // find nothing to emit and mergeFrom appends from index 0.
      this.items = SentenceItem.emptyArray();
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next getSerializedSize call recomputes it
      // after fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null element becomes its own field-1 length-delimited record and null slots are
      // skipped; computeSerializedSize skips them the same way, so the two stay in agreement.
      if (this.items != null && this.items.length > 0) {
        for (SentenceItem element : this.items) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields kept by an earlier mergeFrom are written again after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields, matching what super.writeTo adds.
      int size = super.computeSerializedSize();
      if (this.items != null && this.items.length > 0) {
        for (SentenceItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public AutomaticTextMatchingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag returns (fieldNumber << 3) | wireType, or 0 at end of input, which ends the
        // merge.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
        case 10: {
          // Counts how many tag-10 records sit back to back from here without consuming them, so
          // the array is grown once per run instead of once per element.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Existing elements are kept, so the repeated field grows across merges; a null array is
          // treated as empty.
          int i = this.items == null ? 0 : this.items.length;
          SentenceItem[] newArray = new SentenceItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          // Every element except the last is followed by a readTag that consumes the next tag 10
          // already counted. Example: with 2 items present and 3 records in a row, the new array
          // has 5 slots; i = 2 and 3 each read a record and skip a tag, and i = 4 reads the last
          // record without reading on, which leaves the following tag to the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SentenceItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SentenceItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        // storeUnknownField keeps any other field as raw data for later serialization; it returns
        // false on an end-group tag, which stops parsing here.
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
     * Builds a fresh instance and merges the whole array into it; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static AutomaticTextMatchingResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AutomaticTextMatchingResp(), data);
    }

    public static AutomaticTextMatchingResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AutomaticTextMatchingResp().mergeFrom(input);
    }
  }

  /** One matched sentence: its text, the keywords it matched on, and the ids it is known by. */
  public static final class SentenceItem extends ExtendableMessageNano<SentenceItem> {
    private static volatile SentenceItem[] _emptyArray;
    public byte[] itemData;
    public byte[][] spliter;
    public byte[][] associatedId;
    /** 1: itemUrl opens; 2: itemData is sent as a message. */
    public int itemFlag;
    public byte[] itemUrl;
    /** Event key reported with a click on the item's bubble menu. */
    public byte[] itemEventKey;

    public static SentenceItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SentenceItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public SentenceItem() {
      clear();
    }

    public SentenceItem clear() {
      // These defaults also mean "absent": writeTo compares each field against them and skips
      // fields that match, so an item with empty itemData carries no field 1 on the wire.
      this.itemData = WireFormatNano.EMPTY_BYTES;
      this.spliter = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.associatedId = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.itemFlag = 0;
      this.itemUrl = WireFormatNano.EMPTY_BYTES;
      this.itemEventKey = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays.equals compares content, so any zero-length array counts as the default, not only
      // the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.itemData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.itemData);
      }
      // Fields 2 and 3 write one length-delimited record per non-null element, in array order.
      writeRepeatedBytes(output, 2, this.spliter);
      writeRepeatedBytes(output, 3, this.associatedId);
      // Field 4 is a varint and zero is its default, so it is left out; an item read back with no
      // field 4 has itemFlag 0.
      if (this.itemFlag != 0) {
        output.writeInt32(4, this.itemFlag);
      }
      if (!Arrays.equals(this.itemUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.itemUrl);
      }
      if (!Arrays.equals(this.itemEventKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.itemEventKey);
      }
      super.writeTo(output);
    }

    /**
     * A null array is handled as empty, and an empty array writes nothing.
     */
    private static void writeRepeatedBytes(CodedOutputByteBufferNano output, int field, byte[][] values) throws IOException {
      if (values != null) {
        for (byte[] element : values) {
          if (element != null) {
            output.writeBytes(field, element);
          }
        }
      }
    }

    /**
     * Adds one tag byte per element because tags 18 and 26 are below 128 and fit in a single
     * varint byte, which holds only for field numbers up to 15. Example: two 3-byte elements each
     * cost 1 length byte + 3 data bytes + 1 tag byte, 10 bytes in total.
     */
    private static int repeatedBytesSize(byte[][] values) {
      int size = 0;
      if (values != null) {
        for (byte[] element : values) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeBytesSizeNoTag(element) + 1;
          }
        }
      }
      return size;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.itemData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.itemData);
      }
      // This method must mirror writeTo field by field, or the precomputed size will disagree with
      // the bytes actually written.
      size += repeatedBytesSize(this.spliter);
      size += repeatedBytesSize(this.associatedId);
      if (this.itemFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.itemFlag);
      }
      if (!Arrays.equals(this.itemUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.itemUrl);
      }
      if (!Arrays.equals(this.itemEventKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.itemEventKey);
      }
      return size;
    }

    /**
     * Shared reader for fields 2 and 3, using the same count-and-append scheme as the repeated
     * message read, but each element is a raw byte array. The caller must store the returned
     * array, because old is left unchanged.
     */
    private static byte[][] readRepeatedBytes(CodedInputByteBufferNano input, int tag, byte[][] old) throws IOException {
      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
      int i = old == null ? 0 : old.length;
      byte[][] newArray = new byte[i + arrayLength][];
      if (i != 0) {
        System.arraycopy(old, 0, newArray, 0, i);
      }
      // The readTag after each element except the last consumes the next identical tag counted by
      // getRepeatedFieldArrayLength.
      for (; i < newArray.length - 1; i++) {
        newArray[i] = input.readBytes();
        input.readTag();
      }
      newArray[i] = input.readBytes();
      return newArray;
    }

    @Override
    public SentenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.itemData = input.readBytes();
          break;
        }
        // 18 is (2 << 3) | 2 and 26 is (3 << 3) | 2, both length-delimited.
        case 18: {
          this.spliter = readRepeatedBytes(input, 18, this.spliter);
          break;
        }
        case 26: {
          this.associatedId = readRepeatedBytes(input, 26, this.associatedId);
          break;
        }
        // 32 is (4 << 3) | 0, a varint; field 4 arriving with any other wire type falls to default
        // and is stored as unknown.
        case 32: {
          this.itemFlag = input.readInt32();
          break;
        }
        // 42 and 50 are fields 5 and 6, length-delimited; if a singular field appears twice, the
        // later value overwrites the earlier one.
        case 42: {
          this.itemUrl = input.readBytes();
          break;
        }
        case 50: {
          this.itemEventKey = input.readBytes();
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

    public static SentenceItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SentenceItem(), data);
    }

    public static SentenceItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SentenceItem().mergeFrom(input);
    }
  }

  public static final class OssLogKeFuAutomaticTextReq extends ExtendableMessageNano<OssLogKeFuAutomaticTextReq> {
    private static volatile OssLogKeFuAutomaticTextReq[] _emptyArray;
    public byte[][] clicktips;
    public byte[] showtips;

    public static OssLogKeFuAutomaticTextReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OssLogKeFuAutomaticTextReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public OssLogKeFuAutomaticTextReq() {
      clear();
    }

    public OssLogKeFuAutomaticTextReq clear() {
      this.clicktips = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.showtips = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // clicktips is repeated field 1, and each non-null element is written as its own record;
      // field 2 follows only when showtips is non-empty.
      if (this.clicktips != null && this.clicktips.length > 0) {
        for (byte[] element : this.clicktips) {
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      if (!Arrays.equals(this.showtips, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.showtips);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.clicktips != null && this.clicktips.length > 0) {
        // dataCount counts only non-null elements, matching what writeTo emits; the
        // one-byte-per-tag term holds because tag 10 fits in one byte. Example: two 3-byte
        // elements give dataSize 8 plus 2 tag bytes, 10 in total.
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.clicktips) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (!Arrays.equals(this.showtips, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.showtips);
      }
      return size;
    }

    @Override
    public OssLogKeFuAutomaticTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Existing clicktips are kept, and the counted run of tag-10 records is appended after
        // them.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.clicktips == null ? 0 : this.clicktips.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.clicktips, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.clicktips = newArray;
          break;
        }
        // 18 is field 2, length-delimited; a later field 2 replaces an earlier one.
        case 18: {
          this.showtips = input.readBytes();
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

    public static OssLogKeFuAutomaticTextReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OssLogKeFuAutomaticTextReq(), data);
    }

    public static OssLogKeFuAutomaticTextReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OssLogKeFuAutomaticTextReq().mergeFrom(input);
    }
  }

  public static final class ReportKFVoipRecordReq extends ExtendableMessageNano<ReportKFVoipRecordReq> {
    private static volatile ReportKFVoipRecordReq[] _emptyArray;

    public static ReportKFVoipRecordReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportKFVoipRecordReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReportKFVoipRecordReq() {
      clear();
    }

    /**
     * The class declares no fields, so clearing only drops unknown data and the cached size.
     */
    public ReportKFVoipRecordReq clear() {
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
    public ReportKFVoipRecordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Every non-zero tag goes to storeUnknownField, so a parse keeps all input fields as unknown
      // data and writeTo emits them back unchanged in content.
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

    public static ReportKFVoipRecordReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReportKFVoipRecordReq(), data);
    }

    public static ReportKFVoipRecordReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReportKFVoipRecordReq().mergeFrom(input);
    }
  }

  public static final class ReportKFVoipRecordRsp extends ExtendableMessageNano<ReportKFVoipRecordRsp> {
    private static volatile ReportKFVoipRecordRsp[] _emptyArray;

    public static ReportKFVoipRecordRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportKFVoipRecordRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReportKFVoipRecordRsp() {
      clear();
    }

    public ReportKFVoipRecordRsp clear() {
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
    public ReportKFVoipRecordRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Like the request above, every field read here is kept as unknown data.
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

    public static ReportKFVoipRecordRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReportKFVoipRecordRsp(), data);
    }

    public static ReportKFVoipRecordRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReportKFVoipRecordRsp().mergeFrom(input);
    }
  }

  public static final class SaveMiniAppPlugInfoRsp extends ExtendableMessageNano<SaveMiniAppPlugInfoRsp> {
    private static volatile SaveMiniAppPlugInfoRsp[] _emptyArray;
    public String ctcode;
    public String plugid;

    public static SaveMiniAppPlugInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SaveMiniAppPlugInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public SaveMiniAppPlugInfoRsp() {
      clear();
    }

    public SaveMiniAppPlugInfoRsp clear() {
      // The empty string is the default and writeTo leaves it out, so an absent field reads back
      // as "" rather than null.
      this.ctcode = "";
      this.plugid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // equals is called on the field itself, so ctcode and plugid must be non-null whenever
      // writeTo or computeSerializedSize runs.
      if (!this.ctcode.equals("")) {
        output.writeString(1, this.ctcode);
      }
      if (!this.plugid.equals("")) {
        output.writeString(2, this.plugid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.ctcode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.ctcode);
      }
      if (!this.plugid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.plugid);
      }
      return size;
    }

    @Override
    public SaveMiniAppPlugInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10 and 18 are fields 1 and 2, length-delimited, decoded as UTF-8 strings; a repeated
        // field keeps its last value.
        case 10: {
          this.ctcode = input.readString();
          break;
        }
        case 18: {
          this.plugid = input.readString();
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

    public static SaveMiniAppPlugInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SaveMiniAppPlugInfoRsp(), data);
    }

    public static SaveMiniAppPlugInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SaveMiniAppPlugInfoRsp().mergeFrom(input);
    }
  }

  public static final class SingleCustomerData extends ExtendableMessageNano<SingleCustomerData> {
    private static volatile SingleCustomerData[] _emptyArray;

    public static SingleCustomerData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SingleCustomerData[0];
          }
        }
      }
      return _emptyArray;
    }

    public SingleCustomerData() {
      clear();
    }

    public SingleCustomerData clear() {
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
    public SingleCustomerData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // With no declared fields, the serialized bytes are exactly the stored unknown fields.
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

    public static SingleCustomerData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SingleCustomerData(), data);
    }

    public static SingleCustomerData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SingleCustomerData().mergeFrom(input);
    }
  }
}
