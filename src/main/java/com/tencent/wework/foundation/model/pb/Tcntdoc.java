/*
 * Encodes and decodes a set of protobuf-nano messages, each a nested final class inside one
 * interface that also holds four int constants. Every class follows one cycle: the constructor
 * calls clear() to set fields to zero, empty arrays or null; callers assign the public fields;
 * computeSerializedSize and writeTo emit only the fields that differ from those defaults, in
 * field-number order, then any unknown fields kept by the base class. Parsing runs parseFrom,
 * which hands a new instance to mergeFrom, a loop that dispatches on each wire tag until the input
 * ends. Some classes embed others, so their size, write and read paths call into the nested class.
 * Each class also keeps a lazily created, shared zero-length array of its own type, which serves
 * as the default for repeated fields of that type.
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
 * Has no behavior of its own: it groups the message classes and the four int constants, so callers
 * write names such as Tcntdoc.QQDocItem. The constants take the values 0 to 3. The docPlatform
 * fields below are plain ints that accept any value, and nothing in this interface checks that a
 * caller uses one of these four.
 */
public interface Tcntdoc {
  int DOC_PLATFORM_GY = 1;
  /**
   * Declared out of numeric order; only the numbers matter, because the docPlatform fields carry
   * the plain int value on the wire and never refer to the constant's name.
   */
  int DOC_PLATFORM_MIXED = 3;
  int DOC_PLATFORM_SDK = 2;
  /**
   * Value 0 equals the default that clear() gives every docPlatform field, and writeTo skips
   * zero-valued fields. A message set to this constant therefore carries no docPlatform field on
   * the wire, and a reader sees the same 0 as for a message that never set it.
   */
  int DOC_PLATFORM_TENCENT = 0;

  /**
   * Two scalar fields, both skipped on write while at their defaults, so a newly constructed
   * request encodes to zero bytes. Field 1 goes out as tag 10 followed by a length-prefixed run of
   * bytes, and field 2 as tag 16 followed by a varint.
   */
  public static final class CheckDelDocReq extends
      ExtendableMessageNano<CheckDelDocReq> {

    /**
     * Shared by every caller of emptyArray(). It is volatile so that a thread reading a non-null
     * reference also sees the finished array, which the double-checked locking below depends on.
     */
    private static volatile CheckDelDocReq[] _emptyArray;
    /**
     * Double-checked locking. The unlocked null test skips the lock once the array exists, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * array. A zero-length array has no slots to change, so every caller can be given the same
     * instance.
     */
    public static CheckDelDocReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckDelDocReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional uint32 doc_platform = 2;
    public int docPlatform;

    /**
     * Runs clear() so that no public field starts out null. The size and write paths pass the byte
     * arrays straight to Arrays.equals and to the size helpers.
     */
    public CheckDelDocReq() {
      clear();
    }

    /**
     * Returns this so a caller can reuse an instance, as in msg.clear().docPlatform = 2. Setting
     * cachedSize to -1 marks the size as unknown, so the library recomputes it instead of reusing
     * a figure from before the reset. Nulling unknownFieldData drops any unrecognised fields kept
     * from an earlier parse.
     */
    public CheckDelDocReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * For each non-default field, adds the tag, any length prefix and the payload to what the base
     * class reports for stored unknown fields. Example: a 5-byte docid and docPlatform 2 give 1
     * tag + 1 length + 5 bytes = 7, plus 1 tag + 1 varint byte = 2, so 9 in total.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Arrays.equals compares contents, so any zero-length docid counts as unset and is left out,
      // not only the shared EMPTY_BYTES instance.
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, docPlatform);
      }
      return size;
    }

    /**
     * Loops over tags until readTag returns 0 at the end of input. A tag packs the field number
     * and wire type as number << 3 | type, so 10 is field 1 with type 2 (length-delimited) and 16
     * is field 2 with type 0 (varint). When a field appears twice, the later value is kept. Fields
     * missing from the input keep whatever this instance already held.
     */
    @Override
    public CheckDelDocReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Java matches cases by value, so placing default first changes nothing. Unmatched tags
          // go to the base class, which keeps the field as unknown data that writeTo will send on.
          // When it returns false, parsing of this message stops and the fields read so far are
          // returned.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          case 16: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Must skip exactly the fields that computeSerializedSize skips, or the size the library
     * computes in advance would not match the bytes written. Fields go out in ascending
     * field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (docPlatform != 0) {
        output.writeUInt32(2, docPlatform);
      }
      // Appends the unknown fields kept from parsing after the known ones, so bytes this class
      // does not understand survive a parse-and-write round trip.
      super.writeTo(output);
    }

    /**
     * MessageNano.mergeFrom wraps the array in an input buffer and runs mergeFrom on the fresh
     * instance. It rejects input that does not end cleanly, such as input cut off in the middle of
     * a field, and reports it as InvalidProtocolBufferNanoException.
     */
    public static CheckDelDocReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckDelDocReq(), data);
    }

    /**
     * Reads from a buffer the caller has already positioned. Unlike the byte[] overload, it
     * returns as soon as mergeFrom does, with no further check on the rest of the input.
     */
    public static CheckDelDocReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CheckDelDocReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields of its own. It does not override computeSerializedSize or writeTo, so the
   * inherited versions encode only the unknown fields stored during parsing, and a new instance
   * encodes to zero bytes.
   */
  public static final class CheckDelDocRsp extends
      ExtendableMessageNano<CheckDelDocRsp> {

    private static volatile CheckDelDocRsp[] _emptyArray;
    public static CheckDelDocRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckDelDocRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckDelDocRsp() {
      clear();
    }

    /**
     * With no declared fields, resetting only discards stored unknown data and the cached size.
     */
    public CheckDelDocRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every tag except 0 falls to default, so all content of an incoming message is kept as
     * unknown fields rather than dropped, and it is written back out if this instance is
     * serialized.
     */
    @Override
    public CheckDelDocRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Any well-formed input parses successfully; whatever it contains ends up only in the
     * unknown-field store.
     */
    public static CheckDelDocRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckDelDocRsp(), data);
    }

    public static CheckDelDocRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CheckDelDocRsp().mergeFrom(input);
    }
  }

  /**
   * Three fields: a byte string under tag 10 and two unsigned varints under tags 16 and 24. Fields
   * holding 0 or an empty array are not written, so on the wire a doctype of 0 cannot be told
   * apart from a missing one.
   */
  public static final class CreateQQDocReq extends
      ExtendableMessageNano<CreateQQDocReq> {

    private static volatile CreateQQDocReq[] _emptyArray;
    public static CreateQQDocReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateQQDocReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes title = 1;
    public byte[] title;

    // optional uint32 doctype = 2;
    public int doctype;

    // optional uint32 doc_platform = 3;
    public int docPlatform;

    public CreateQQDocReq() {
      clear();
    }

    /**
     * Restores the three defaults that the size and write paths treat as not present.
     */
    public CreateQQDocReq clear() {
      title = WireFormatNano.EMPTY_BYTES;
      doctype = 0;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a 3-byte title, doctype 1 and docPlatform 0 give (1 + 1 + 3) + (1 + 1) + 0 = 7
     * bytes. A uint32 above 2^31 - 1 is held as a negative Java int; it still round-trips, taking
     * the full 5 varint bytes plus its tag.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, title);
      }
      if (doctype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, doctype);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, docPlatform);
      }
      return size;
    }

    @Override
    public CreateQQDocReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title = input.readBytes();
            break;
          }
          case 16: {
            doctype = input.readUInt32();
            break;
          }
          // Tag 24 is 3 << 3 | 0, that is, field 3 sent as a varint.
          case 24: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Uses the same order and the same default checks as computeSerializedSize above, so the
     * predicted size and the bytes written agree.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, title);
      }
      if (doctype != 0) {
        output.writeUInt32(2, doctype);
      }
      if (docPlatform != 0) {
        output.writeUInt32(3, docPlatform);
      }
      super.writeTo(output);
    }

    public static CreateQQDocReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateQQDocReq(), data);
    }

    public static CreateQQDocReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CreateQQDocReq().mergeFrom(input);
    }
  }

  /**
   * Two byte strings, fields 1 and 2, both length-delimited. Neither is interpreted or validated
   * here; the bytes are stored exactly as read.
   */
  public static final class CreateQQDocRsp extends
      ExtendableMessageNano<CreateQQDocRsp> {

    private static volatile CreateQQDocRsp[] _emptyArray;
    public static CreateQQDocRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateQQDocRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional bytes url = 2;
    public byte[] url;

    public CreateQQDocRsp() {
      clear();
    }

    public CreateQQDocRsp clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each present field costs 1 tag byte, a varint length and the payload. A 130-byte url needs a
     * 2-byte length prefix because 130 exceeds 127, giving 1 + 2 + 130 = 133 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, url);
      }
      return size;
    }

    @Override
    public CreateQQDocRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          // Tag 18 is 2 << 3 | 2: field 2, length-delimited.
          case 18: {
            url = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, url);
      }
      super.writeTo(output);
    }

    public static CreateQQDocRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateQQDocRsp(), data);
    }

    public static CreateQQDocRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CreateQQDocRsp().mergeFrom(input);
    }
  }

  /**
   * Combines a single byte string (field 1), a repeated byte string (field 2) and a varint (field
   * 3). The repeated field is written as one tag-18 record per element, not as a packed block.
   */
  public static final class DelQQDocReq extends
      ExtendableMessageNano<DelQQDocReq> {

    private static volatile DelQQDocReq[] _emptyArray;
    public static DelQQDocReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DelQQDocReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // repeated bytes batch_docids = 2;
    public byte[][] batchDocids;

    // optional uint32 doc_platform = 3;
    public int docPlatform;

    public DelQQDocReq() {
      clear();
    }

    /**
     * batchDocids is reset to the shared zero-length EMPTY_BYTES_ARRAY, so the repeated field
     * starts out non-null. The write paths still accept null and treat it like an empty array.
     */
    public DelQQDocReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      batchDocids = WireFormatNano.EMPTY_BYTES_ARRAY;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      // Sums the length-prefixed size of each non-null element, then adds one tag byte per
      // element, because tag 18 fits in a single varint byte. Example: elements of 4 and 6 bytes
      // give (1 + 4) + (1 + 6) = 12, plus 2 tag bytes = 14. Null elements are left out of both the
      // count and the sum, matching writeTo.
      if (batchDocids != null && batchDocids.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (int i = 0; i < batchDocids.length; i++) {
          byte[] element = batchDocids[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, docPlatform);
      }
      return size;
    }

    @Override
    public DelQQDocReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          // getRepeatedFieldArrayLength counts how many tag-18 fields follow one another from
          // here, the current one included, then rewinds, so the array grows once per run instead
          // of once per element. New elements go after existing ones: merging a run of 3 into an
          // array of 2 gives length 5, with indices 2 to 4 filled.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = batchDocids == null ? 0 : batchDocids.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(batchDocids, 0, newArray, 0, i);
            }
            // Each element except the last is followed by readTag, which consumes the next tag 18
            // that the count has already shown to be there.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            // The field is replaced only after every element has been read. If a read throws part
            // way through, batchDocids still refers to the old array.
            batchDocids = newArray;
            break;
          }
          case 24: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      // Writes elements in array order, each as tag 18 plus a length-prefixed copy of its bytes.
      // Null slots are skipped, so a reader receives a shorter array than the one held here.
      if (batchDocids != null && batchDocids.length > 0) {
        for (int i = 0; i < batchDocids.length; i++) {
          byte[] element = batchDocids[i];
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      if (docPlatform != 0) {
        output.writeUInt32(3, docPlatform);
      }
      super.writeTo(output);
    }

    public static DelQQDocReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DelQQDocReq(), data);
    }

    public static DelQQDocReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DelQQDocReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; it only carries unknown data from parse to write, through the inherited
   * size and write methods.
   */
  public static final class DelQQDocRsp extends
      ExtendableMessageNano<DelQQDocRsp> {

    private static volatile DelQQDocRsp[] _emptyArray;
    public static DelQQDocRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DelQQDocRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public DelQQDocRsp() {
      clear();
    }

    public DelQQDocRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every non-zero tag is stored as unknown, so nothing in the input is lost.
     */
    @Override
    public DelQQDocRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static DelQQDocRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DelQQDocRsp(), data);
    }

    public static DelQQDocRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DelQQDocRsp().mergeFrom(input);
    }
  }

  /**
   * A byte-string key (field 1) plus a repeated list of byte strings (field 2, tag 18). Nothing in
   * this class or in the reply class ties list positions in the request to those in a reply.
   */
  public static final class GetVidByQQDocOpenIdReq extends
      ExtendableMessageNano<GetVidByQQDocOpenIdReq> {

    private static volatile GetVidByQQDocOpenIdReq[] _emptyArray;
    public static GetVidByQQDocOpenIdReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetVidByQQDocOpenIdReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // repeated bytes openidlist = 2;
    public byte[][] openidlist;

    public GetVidByQQDocOpenIdReq() {
      clear();
    }

    public GetVidByQQDocOpenIdReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      openidlist = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      // Uses the same counting as other repeated byte fields: one tag byte per non-null element,
      // since tag 18 is below 128, plus each element's length prefix and payload. Three 10-byte
      // entries cost 3 × (1 + 1 + 10) = 36 bytes.
      if (openidlist != null && openidlist.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (int i = 0; i < openidlist.length; i++) {
          byte[] element = openidlist[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public GetVidByQQDocOpenIdReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          // A run of adjacent tag-18 records is counted up front. A later, non-adjacent run
          // appends again, so openidlist ends up in wire order even when other fields sit between
          // the runs.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = openidlist == null ? 0 : openidlist.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(openidlist, 0, newArray, 0, i);
            }
            // Reads every element but the last, each time consuming the tag that follows so the
            // stream sits at the next payload.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            openidlist = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      // Null entries are skipped, so the receiver sees fewer items than the array length.
      if (openidlist != null && openidlist.length > 0) {
        for (int i = 0; i < openidlist.length; i++) {
          byte[] element = openidlist[i];
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static GetVidByQQDocOpenIdReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetVidByQQDocOpenIdReq(), data);
    }

    public static GetVidByQQDocOpenIdReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetVidByQQDocOpenIdReq().mergeFrom(input);
    }
  }

  /**
   * Holds one repeated embedded message under field 1 (tag 10). Each element is a QQDocOpenIdItem
   * encoded as a length-prefixed nested message.
   */
  public static final class GetVidByQQDocOpenIdRsp extends
      ExtendableMessageNano<GetVidByQQDocOpenIdRsp> {

    private static volatile GetVidByQQDocOpenIdRsp[] _emptyArray;
    public static GetVidByQQDocOpenIdRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetVidByQQDocOpenIdRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated QQDocOpenIdItem list = 1;
    public QQDocOpenIdItem[] list;

    public GetVidByQQDocOpenIdRsp() {
      clear();
    }

    /**
     * list starts as QQDocOpenIdItem's shared empty array, so this class treats an unset list and
     * an empty list the same way.
     */
    public GetVidByQQDocOpenIdRsp clear() {
      list = QQDocOpenIdItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // computeMessageSize adds, per element, the 1-byte tag, a varint of the nested size and the
      // nested size itself. An item whose own fields take 12 bytes costs 1 + 1 + 12 = 14.
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          QQDocOpenIdItem element = list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetVidByQQDocOpenIdRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each element is a fresh QQDocOpenIdItem. readMessage reads the length prefix, limits
          // the nested parse to that many bytes and restores the outer limit afterwards, so a
          // nested item cannot read into the next record.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = list == null ? 0 : list.length;
            QQDocOpenIdItem[] newArray = new QQDocOpenIdItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(list, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocOpenIdItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocOpenIdItem();
            input.readMessage(newArray[i]);
            list = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each non-null element is written as its own tag-10 record, with the length prefix taken
      // from that element's size.
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          QQDocOpenIdItem element = list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static GetVidByQQDocOpenIdRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetVidByQQDocOpenIdRsp(), data);
    }

    public static GetVidByQQDocOpenIdRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetVidByQQDocOpenIdRsp().mergeFrom(input);
    }
  }

  /**
   * Pairs a uint64 (field 1, tag 8) with a uint32 (field 2, tag 16), both varints. The unsigned
   * values sit in signed Java types: an id above Long.MAX_VALUE shows up negative here but is
   * written back with the same bits, taking 10 varint bytes.
   */
  public static final class QQDocDocViewItem extends
      ExtendableMessageNano<QQDocDocViewItem> {

    private static volatile QQDocDocViewItem[] _emptyArray;
    public static QQDocDocViewItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocDocViewItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 id = 1;
    public long id;

    // optional uint32 view_time = 2;
    public int viewTime;

    public QQDocDocViewItem() {
      clear();
    }

    public QQDocDocViewItem clear() {
      id = 0L;
      viewTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: id 300 needs 2 varint bytes because it exceeds 127, and viewTime 1 needs 1, so the
     * total is (1 + 2) + (1 + 1) = 5 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
      }
      if (viewTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, viewTime);
      }
      return size;
    }

    @Override
    public QQDocDocViewItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is 1 << 3 | 0: field 1 as a varint.
          case 8: {
            id = input.readUInt64();
            break;
          }
          case 16: {
            viewTime = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (id != 0L) {
        output.writeUInt64(1, id);
      }
      if (viewTime != 0) {
        output.writeUInt32(2, viewTime);
      }
      super.writeTo(output);
    }

    public static QQDocDocViewItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocDocViewItem(), data);
    }

    public static QQDocDocViewItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocDocViewItem().mergeFrom(input);
    }
  }

  /**
   * A byte string under tag 10 and a varint under tag 16. Only field numbers reach the wire, so
   * the Java field name docId has no effect on the encoding.
   */
  public static final class QQDocGetDocViewListReq extends
      ExtendableMessageNano<QQDocGetDocViewListReq> {

    private static volatile QQDocGetDocViewListReq[] _emptyArray;
    public static QQDocGetDocViewListReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocGetDocViewListReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes doc_id = 1;
    public byte[] docId;

    // optional uint32 doc_platform = 2;
    public int docPlatform;

    public QQDocGetDocViewListReq() {
      clear();
    }

    public QQDocGetDocViewListReq clear() {
      docId = WireFormatNano.EMPTY_BYTES;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docId);
      }
      // A docPlatform of 0 is left out, so the smallest non-empty request is just the doc_id
      // record.
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, docPlatform);
      }
      return size;
    }

    @Override
    public QQDocGetDocViewListReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docId = input.readBytes();
            break;
          }
          case 16: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docId);
      }
      if (docPlatform != 0) {
        output.writeUInt32(2, docPlatform);
      }
      super.writeTo(output);
    }

    public static QQDocGetDocViewListReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocGetDocViewListReq(), data);
    }

    public static QQDocGetDocViewListReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocGetDocViewListReq().mergeFrom(input);
    }
  }

  /**
   * A single repeated QQDocDocViewItem field under tag 10 (field 1, length-delimited).
   */
  public static final class QQDocGetDocViewListRsp extends
      ExtendableMessageNano<QQDocGetDocViewListRsp> {

    private static volatile QQDocGetDocViewListRsp[] _emptyArray;
    public static QQDocGetDocViewListRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocGetDocViewListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated QQDocDocViewItem items = 1;
    public QQDocDocViewItem[] items;

    public QQDocGetDocViewListRsp() {
      clear();
    }

    public QQDocGetDocViewListRsp clear() {
      items = QQDocDocViewItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          QQDocDocViewItem element = items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public QQDocGetDocViewListRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Appends to items. Parsing into an instance that already holds entries keeps them and
          // adds the new ones after, so a caller that wants only the new content should call
          // clear() first or use parseFrom.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = items == null ? 0 : items.length;
            QQDocDocViewItem[] newArray = new QQDocDocViewItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(items, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocDocViewItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocDocViewItem();
            input.readMessage(newArray[i]);
            items = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Writes each non-null item as its own tag-10 nested record, in array order.
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          QQDocDocViewItem element = items[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static QQDocGetDocViewListRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocGetDocViewListRsp(), data);
    }

    public static QQDocGetDocViewListRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocGetDocViewListRsp().mergeFrom(input);
    }
  }

  /**
   * The widest message here: thirteen fields mixing byte strings, uint32 and uint64 varints and
   * booleans. Each is skipped on write while at its default, so false booleans, zero numbers and
   * empty byte arrays are never sent. It is the element type of SyncQQDocListRsp.list.
   */
  public static final class QQDocItem extends
      ExtendableMessageNano<QQDocItem> {

    private static volatile QQDocItem[] _emptyArray;
    public static QQDocItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional bytes title = 2;
    public byte[] title;

    // optional uint32 doctype = 3;
    public int doctype;

    // optional bool iscreator = 4;
    public boolean iscreator;

    // optional bool isdelete = 5;
    public boolean isdelete;

    // optional bytes lastmodifier = 6;
    public byte[] lastmodifier;

    // optional uint32 updatetimestamp = 7;
    public int updatetimestamp;

    // optional uint32 opents = 8;
    public int opents;

    // optional uint64 lastModifyId = 9;
    public long lastModifyId;

    // optional bytes docShareCode = 10;
    public byte[] docShareCode;

    // optional uint64 creatorId = 11;
    public long creatorId;

    // optional bool ishide = 12;
    public boolean ishide;

    // optional bytes url = 13;
    public byte[] url;

    public QQDocItem() {
      clear();
    }

    /**
     * Resets all thirteen fields. A field added to this class must also be reset here, sized in
     * computeSerializedSize, written in writeTo and given a case in mergeFrom; a field left out of
     * any of these would be lost in a round trip or would carry over between uses of the same
     * instance.
     */
    public QQDocItem clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      title = WireFormatNano.EMPTY_BYTES;
      doctype = 0;
      iscreator = false;
      isdelete = false;
      lastmodifier = WireFormatNano.EMPTY_BYTES;
      updatetimestamp = 0;
      opents = 0;
      lastModifyId = 0L;
      docShareCode = WireFormatNano.EMPTY_BYTES;
      creatorId = 0L;
      ishide = false;
      url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A boolean costs 2 bytes when true (tag plus one byte) and nothing when false. Example: an
     * 8-byte docid, iscreator true and updatetimestamp 1 give (1 + 1 + 8) + 2 + (1 + 1) = 14
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, title);
      }
      if (doctype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, doctype);
      }
      if (iscreator != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, iscreator);
      }
      if (isdelete != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, isdelete);
      }
      if (!Arrays.equals(lastmodifier, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, lastmodifier);
      }
      if (updatetimestamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, updatetimestamp);
      }
      if (opents != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, opents);
      }
      if (lastModifyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, lastModifyId);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, docShareCode);
      }
      if (creatorId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(11, creatorId);
      }
      if (ishide != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, ishide);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, url);
      }
      return size;
    }

    /**
     * Tags run from 10 to 106 and follow field << 3 | type. Byte strings use type 2 (10, 18, 50,
     * 82, 106); varints and booleans use type 0 (24, 32, 40, 56, 64, 72, 88, 96). Tag 106, for
     * example, is 13 << 3 | 2. A known field sent with another wire type produces a different tag
     * and is stored as unknown.
     */
    @Override
    public QQDocItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          case 18: {
            title = input.readBytes();
            break;
          }
          case 24: {
            doctype = input.readUInt32();
            break;
          }
          // readBool treats any nonzero varint as true, and the same holds for isdelete and ishide
          // below.
          case 32: {
            iscreator = input.readBool();
            break;
          }
          case 40: {
            isdelete = input.readBool();
            break;
          }
          case 50: {
            lastmodifier = input.readBytes();
            break;
          }
          case 56: {
            updatetimestamp = input.readUInt32();
            break;
          }
          case 64: {
            opents = input.readUInt32();
            break;
          }
          case 72: {
            lastModifyId = input.readUInt64();
            break;
          }
          case 82: {
            docShareCode = input.readBytes();
            break;
          }
          case 88: {
            creatorId = input.readUInt64();
            break;
          }
          case 96: {
            ishide = input.readBool();
            break;
          }
          case 106: {
            url = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Writes in field order 1 to 13 under the same default tests as the size method, so the two
     * stay in agreement.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, title);
      }
      if (doctype != 0) {
        output.writeUInt32(3, doctype);
      }
      if (iscreator != false) {
        output.writeBool(4, iscreator);
      }
      if (isdelete != false) {
        output.writeBool(5, isdelete);
      }
      if (!Arrays.equals(lastmodifier, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, lastmodifier);
      }
      if (updatetimestamp != 0) {
        output.writeUInt32(7, updatetimestamp);
      }
      if (opents != 0) {
        output.writeUInt32(8, opents);
      }
      if (lastModifyId != 0L) {
        output.writeUInt64(9, lastModifyId);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, docShareCode);
      }
      if (creatorId != 0L) {
        output.writeUInt64(11, creatorId);
      }
      if (ishide != false) {
        output.writeBool(12, ishide);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, url);
      }
      super.writeTo(output);
    }

    public static QQDocItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocItem(), data);
    }

    public static QQDocItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocItem().mergeFrom(input);
    }
  }

  /**
   * Pairs a byte string (field 1, tag 10) with a uint64 (field 2, tag 16). It is the element type
   * of GetVidByQQDocOpenIdRsp.list, which sizes and writes it through computeMessageSize and
   * writeMessage.
   */
  public static final class QQDocOpenIdItem extends
      ExtendableMessageNano<QQDocOpenIdItem> {

    private static volatile QQDocOpenIdItem[] _emptyArray;
    public static QQDocOpenIdItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocOpenIdItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes openid = 1;
    public byte[] openid;

    // optional uint64 vid = 2;
    public long vid;

    public QQDocOpenIdItem() {
      clear();
    }

    public QQDocOpenIdItem clear() {
      openid = WireFormatNano.EMPTY_BYTES;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a 6-byte openid and vid 1 give (1 + 1 + 6) + (1 + 1) = 10 bytes, which the
     * enclosing list then prefixes with its own tag byte and a 1-byte length.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(openid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, openid);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
      }
      return size;
    }

    @Override
    public QQDocOpenIdItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            openid = input.readBytes();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(openid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, openid);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      super.writeTo(output);
    }

    public static QQDocOpenIdItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocOpenIdItem(), data);
    }

    public static QQDocOpenIdItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocOpenIdItem().mergeFrom(input);
    }
  }

  /**
   * Nine fields, mostly byte strings. The only numbers are a uint64 (field 3) and a uint32 (field
   * 7), and the only boolean is field 6. Nothing here interprets cmd or checks which other fields
   * it needs; every field is written whenever it differs from its default.
   */
  public static final class QQDocOperateReq extends
      ExtendableMessageNano<QQDocOperateReq> {

    private static volatile QQDocOperateReq[] _emptyArray;
    public static QQDocOperateReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocOperateReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes cmd = 1;
    public byte[] cmd;

    // optional bytes docId = 2;
    public byte[] docId;

    // optional uint64 msgid = 3;
    public long msgid;

    // optional bytes docShareCode = 4;
    public byte[] docShareCode;

    // optional bytes docName = 5;
    public byte[] docName;

    // optional bool get_title = 6;
    public boolean getTitle;

    // optional uint32 doc_platform = 7;
    public int docPlatform;

    // optional bytes space_id = 8;
    public byte[] spaceId;

    // optional bytes father_id = 9;
    public byte[] fatherId;

    public QQDocOperateReq() {
      clear();
    }

    public QQDocOperateReq clear() {
      cmd = WireFormatNano.EMPTY_BYTES;
      docId = WireFormatNano.EMPTY_BYTES;
      msgid = 0L;
      docShareCode = WireFormatNano.EMPTY_BYTES;
      docName = WireFormatNano.EMPTY_BYTES;
      getTitle = false;
      docPlatform = 0;
      spaceId = WireFormatNano.EMPTY_BYTES;
      fatherId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(cmd, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, cmd);
      }
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, docId);
      }
      // msgid is a uint64 held in a Java long. A value with the top bit set is negative here and
      // takes 10 varint bytes.
      if (msgid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, msgid);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, docShareCode);
      }
      if (!Arrays.equals(docName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, docName);
      }
      if (getTitle != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, getTitle);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, docPlatform);
      }
      if (!Arrays.equals(spaceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, spaceId);
      }
      if (!Arrays.equals(fatherId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, fatherId);
      }
      return size;
    }

    /**
     * Tag map: 10, 18, 34, 42, 66 and 74 are the byte strings of fields 1, 2, 4, 5, 8 and 9 (type
     * 2); 24, 48 and 56 are the varints of fields 3, 6 and 7 (type 0). Tag 48, for instance, is 6
     * << 3 | 0.
     */
    @Override
    public QQDocOperateReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            cmd = input.readBytes();
            break;
          }
          case 18: {
            docId = input.readBytes();
            break;
          }
          case 24: {
            msgid = input.readUInt64();
            break;
          }
          case 34: {
            docShareCode = input.readBytes();
            break;
          }
          case 42: {
            docName = input.readBytes();
            break;
          }
          case 48: {
            getTitle = input.readBool();
            break;
          }
          case 56: {
            docPlatform = input.readUInt32();
            break;
          }
          case 66: {
            spaceId = input.readBytes();
            break;
          }
          case 74: {
            fatherId = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields go out in ascending field number; the two id-like byte strings, spaceId and
      // fatherId, come last as fields 8 and 9.
      if (!Arrays.equals(cmd, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, cmd);
      }
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, docId);
      }
      if (msgid != 0L) {
        output.writeUInt64(3, msgid);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, docShareCode);
      }
      if (!Arrays.equals(docName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, docName);
      }
      if (getTitle != false) {
        output.writeBool(6, getTitle);
      }
      if (docPlatform != 0) {
        output.writeUInt32(7, docPlatform);
      }
      if (!Arrays.equals(spaceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, spaceId);
      }
      if (!Arrays.equals(fatherId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, fatherId);
      }
      super.writeTo(output);
    }

    public static QQDocOperateReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocOperateReq(), data);
    }

    public static QQDocOperateReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocOperateReq().mergeFrom(input);
    }
  }

  /**
   * Twelve fields, including three int32 values (fields 6, 7 and 9) and two embedded messages,
   * ShareCodeInfo (field 10) and DocUserSession (field 12). The embedded messages default to null
   * and are written only when set.
   */
  public static final class QQDocOperateRsp extends
      ExtendableMessageNano<QQDocOperateRsp> {

    private static volatile QQDocOperateRsp[] _emptyArray;
    public static QQDocOperateRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocOperateRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docShareCode = 1;
    public byte[] docShareCode;

    // optional bytes downloadUrl = 2;
    public byte[] downloadUrl;

    // optional bytes cookieName = 3;
    public byte[] cookieName;

    // optional bytes cookieValue = 4;
    public byte[] cookieValue;

    // optional bytes docShareUrl = 5;
    public byte[] docShareUrl;

    // optional int32 docType = 6;
    public int docType;

    // optional int32 fileSize = 7;
    public int fileSize;

    // optional bytes uploadDocId = 8;
    public byte[] uploadDocId;

    // optional int32 uploadDocType = 9;
    public int uploadDocType;

    // optional ShareCodeInfo shareinfo = 10;
    public ShareCodeInfo shareinfo;

    // optional bytes genShareCodeSummaryBuf = 11;
    public byte[] genShareCodeSummaryBuf;

    // optional DocUserSession docUserSession = 12;
    public DocUserSession docUserSession;

    public QQDocOperateRsp() {
      clear();
    }

    /**
     * shareinfo and docUserSession reset to null rather than to empty instances, so the write path
     * can use null to mean absent.
     */
    public QQDocOperateRsp clear() {
      docShareCode = WireFormatNano.EMPTY_BYTES;
      downloadUrl = WireFormatNano.EMPTY_BYTES;
      cookieName = WireFormatNano.EMPTY_BYTES;
      cookieValue = WireFormatNano.EMPTY_BYTES;
      docShareUrl = WireFormatNano.EMPTY_BYTES;
      docType = 0;
      fileSize = 0;
      uploadDocId = WireFormatNano.EMPTY_BYTES;
      uploadDocType = 0;
      shareinfo = null;
      genShareCodeSummaryBuf = WireFormatNano.EMPTY_BYTES;
      docUserSession = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docShareCode);
      }
      if (!Arrays.equals(downloadUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, downloadUrl);
      }
      if (!Arrays.equals(cookieName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, cookieName);
      }
      if (!Arrays.equals(cookieValue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, cookieValue);
      }
      if (!Arrays.equals(docShareUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, docShareUrl);
      }
      // Unlike uint32, int32 is sign-extended to 64 bits on the wire. A fileSize of -1 costs 1 tag
      // byte plus 10 varint bytes, while a fileSize of 1 costs 1 + 1.
      if (docType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, docType);
      }
      if (fileSize != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, fileSize);
      }
      if (!Arrays.equals(uploadDocId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, uploadDocId);
      }
      if (uploadDocType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, uploadDocType);
      }
      // For a nested message the cost is tag + length varint + the nested message's own size,
      // which computeMessageSize gets from the nested object. A ShareCodeInfo with only vid 1 set
      // is 2 bytes inside, so 1 + 1 + 2 = 4 here.
      if (shareinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, shareinfo);
      }
      if (!Arrays.equals(genShareCodeSummaryBuf, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, genShareCodeSummaryBuf);
      }
      if (docUserSession != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, docUserSession);
      }
      return size;
    }

    @Override
    public QQDocOperateRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docShareCode = input.readBytes();
            break;
          }
          case 18: {
            downloadUrl = input.readBytes();
            break;
          }
          case 26: {
            cookieName = input.readBytes();
            break;
          }
          case 34: {
            cookieValue = input.readBytes();
            break;
          }
          case 42: {
            docShareUrl = input.readBytes();
            break;
          }
          case 48: {
            docType = input.readInt32();
            break;
          }
          case 56: {
            fileSize = input.readInt32();
            break;
          }
          case 66: {
            uploadDocId = input.readBytes();
            break;
          }
          case 72: {
            uploadDocType = input.readInt32();
            break;
          }
          // Reuses an existing ShareCodeInfo instead of replacing it. If tag 82 (10 << 3 | 2)
          // arrives twice, the second copy is merged into the first: fields present in the later
          // copy overwrite, and the others keep their earlier values.
          case 82: {
            if (shareinfo == null) {
              shareinfo = new ShareCodeInfo();
            }
            input.readMessage(shareinfo);
            break;
          }
          case 90: {
            genShareCodeSummaryBuf = input.readBytes();
            break;
          }
          // Applies the same merge-into-existing rule to the DocUserSession under tag 98 (12 << 3
          // | 2).
          case 98: {
            if (docUserSession == null) {
              docUserSession = new DocUserSession();
            }
            input.readMessage(docUserSession);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docShareCode);
      }
      if (!Arrays.equals(downloadUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, downloadUrl);
      }
      if (!Arrays.equals(cookieName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, cookieName);
      }
      if (!Arrays.equals(cookieValue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, cookieValue);
      }
      if (!Arrays.equals(docShareUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, docShareUrl);
      }
      if (docType != 0) {
        output.writeInt32(6, docType);
      }
      if (fileSize != 0) {
        output.writeInt32(7, fileSize);
      }
      if (!Arrays.equals(uploadDocId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, uploadDocId);
      }
      if (uploadDocType != 0) {
        output.writeInt32(9, uploadDocType);
      }
      // Writes the nested messages as tag plus length-prefixed body, in their field positions 10
      // and 12, between the plain fields.
      if (shareinfo != null) {
        output.writeMessage(10, shareinfo);
      }
      if (!Arrays.equals(genShareCodeSummaryBuf, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, genShareCodeSummaryBuf);
      }
      if (docUserSession != null) {
        output.writeMessage(12, docUserSession);
      }
      super.writeTo(output);
    }

    public static QQDocOperateRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocOperateRsp(), data);
    }

    public static QQDocOperateRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocOperateRsp().mergeFrom(input);
    }
  }

  /**
   * Two byte strings under tags 10 and 18. Instances appear as embedded messages in
   * QQDocFastJumpRspItem.reqitem and in both fast-jump fields of QQDocGenJumpUrlReq.
   */
  public static final class QQDocFastJumpReqItem extends
      ExtendableMessageNano<QQDocFastJumpReqItem> {

    private static volatile QQDocFastJumpReqItem[] _emptyArray;
    public static QQDocFastJumpReqItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocFastJumpReqItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes req_docid = 1;
    public byte[] reqDocid;

    // optional bytes sharecode = 2;
    public byte[] sharecode;

    public QQDocFastJumpReqItem() {
      clear();
    }

    public QQDocFastJumpReqItem clear() {
      reqDocid = WireFormatNano.EMPTY_BYTES;
      sharecode = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a 4-byte reqDocid and a 6-byte sharecode give (1 + 1 + 4) + (1 + 1 + 6) = 14 bytes,
     * the figure an enclosing message wraps with its own tag and length.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(reqDocid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, reqDocid);
      }
      if (!Arrays.equals(sharecode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, sharecode);
      }
      return size;
    }

    @Override
    public QQDocFastJumpReqItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            reqDocid = input.readBytes();
            break;
          }
          case 18: {
            sharecode = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(reqDocid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, reqDocid);
      }
      if (!Arrays.equals(sharecode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, sharecode);
      }
      super.writeTo(output);
    }

    public static QQDocFastJumpReqItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocFastJumpReqItem(), data);
    }

    public static QQDocFastJumpReqItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocFastJumpReqItem().mergeFrom(input);
    }
  }

  /**
   * Eight fields: an embedded QQDocFastJumpReqItem, four byte strings, two booleans and a uint64.
   * It is the element type of QQDocGenJumpUrlRsp.prepareFastJumpItems and the type of that class's
   * directFastJumpItem.
   */
  public static final class QQDocFastJumpRspItem extends
      ExtendableMessageNano<QQDocFastJumpRspItem> {

    private static volatile QQDocFastJumpRspItem[] _emptyArray;
    public static QQDocFastJumpRspItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocFastJumpRspItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional QQDocFastJumpReqItem reqitem = 1;
    public QQDocFastJumpReqItem reqitem;

    // optional bytes url = 2;
    public byte[] url;

    // optional bytes cookie = 3;
    public byte[] cookie;

    // optional bool isDelete = 4;
    public boolean isDelete;

    // optional uint64 expireTime = 5;
    public long expireTime;

    // optional bool onlyUseCache = 6;
    public boolean onlyUseCache;

    // optional bytes docInfo = 7;
    public byte[] docInfo;

    // optional bytes docData = 8;
    public byte[] docData;

    public QQDocFastJumpRspItem() {
      clear();
    }

    /**
     * reqitem resets to null, so writeTo leaves out field 1 until a caller or a parse supplies
     * one.
     */
    public QQDocFastJumpRspItem clear() {
      reqitem = null;
      url = WireFormatNano.EMPTY_BYTES;
      cookie = WireFormatNano.EMPTY_BYTES;
      isDelete = false;
      expireTime = 0L;
      onlyUseCache = false;
      docInfo = WireFormatNano.EMPTY_BYTES;
      docData = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (reqitem != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, reqitem);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, url);
      }
      if (!Arrays.equals(cookie, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, cookie);
      }
      if (isDelete != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isDelete);
      }
      // expireTime is a uint64 in a long. A value of 1,000,000 needs 20 bits, or 3 varint bytes at
      // 7 bits each, so the field costs 1 + 3 = 4 bytes.
      if (expireTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, expireTime);
      }
      if (onlyUseCache != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, onlyUseCache);
      }
      if (!Arrays.equals(docInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, docInfo);
      }
      if (!Arrays.equals(docData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, docData);
      }
      return size;
    }

    @Override
    public QQDocFastJumpRspItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Merges into an existing reqitem when tag 10 repeats, rather than replacing it.
          case 10: {
            if (reqitem == null) {
              reqitem = new QQDocFastJumpReqItem();
            }
            input.readMessage(reqitem);
            break;
          }
          case 18: {
            url = input.readBytes();
            break;
          }
          case 26: {
            cookie = input.readBytes();
            break;
          }
          case 32: {
            isDelete = input.readBool();
            break;
          }
          case 40: {
            expireTime = input.readUInt64();
            break;
          }
          case 48: {
            onlyUseCache = input.readBool();
            break;
          }
          // Tags 58 and 66 are fields 7 and 8 as length-delimited byte strings. Their bytes are
          // stored as read, with no decoding.
          case 58: {
            docInfo = input.readBytes();
            break;
          }
          case 66: {
            docData = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (reqitem != null) {
        output.writeMessage(1, reqitem);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, url);
      }
      if (!Arrays.equals(cookie, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, cookie);
      }
      if (isDelete != false) {
        output.writeBool(4, isDelete);
      }
      if (expireTime != 0L) {
        output.writeUInt64(5, expireTime);
      }
      if (onlyUseCache != false) {
        output.writeBool(6, onlyUseCache);
      }
      if (!Arrays.equals(docInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, docInfo);
      }
      if (!Arrays.equals(docData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, docData);
      }
      super.writeTo(output);
    }

    public static QQDocFastJumpRspItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocFastJumpRspItem(), data);
    }

    public static QQDocFastJumpRspItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocFastJumpRspItem().mergeFrom(input);
    }
  }

  /**
   * Combines plain fields (byte strings, two int32 values, a boolean and a uint32) with two uses
   * of QQDocFastJumpReqItem: a repeated list under field 6 and a single item under field 7. The
   * two are independent; setting one does not affect what is written for the other.
   */
  public static final class QQDocGenJumpUrlReq extends
      ExtendableMessageNano<QQDocGenJumpUrlReq> {

    private static volatile QQDocGenJumpUrlReq[] _emptyArray;
    public static QQDocGenJumpUrlReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocGenJumpUrlReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional int32 doc_type = 2;
    public int docType;

    // optional int32 url_type = 3;
    public int urlType;

    // optional bytes docShareCode = 4;
    public byte[] docShareCode;

    // optional bool ispreview = 5;
    public boolean ispreview;

    // repeated QQDocFastJumpReqItem prepareFastJumpItems = 6;
    public QQDocFastJumpReqItem[] prepareFastJumpItems;

    // optional QQDocFastJumpReqItem directFastJumpItem = 7;
    public QQDocFastJumpReqItem directFastJumpItem;

    // optional uint32 doc_platform = 8;
    public int docPlatform;

    public QQDocGenJumpUrlReq() {
      clear();
    }

    /**
     * prepareFastJumpItems shares QQDocFastJumpReqItem's zero-length array and directFastJumpItem
     * starts as null; both count as absent on write.
     */
    public QQDocGenJumpUrlReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      docType = 0;
      urlType = 0;
      docShareCode = WireFormatNano.EMPTY_BYTES;
      ispreview = false;
      prepareFastJumpItems = QQDocFastJumpReqItem.emptyArray();
      directFastJumpItem = null;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (docType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, docType);
      }
      if (urlType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, urlType);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, docShareCode);
      }
      if (ispreview != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, ispreview);
      }
      // Each non-null list element costs its own tag byte (50 fits in one byte), a length varint
      // and its nested size. Two items of 14 bytes each add 2 × (1 + 1 + 14) = 32.
      if (prepareFastJumpItems != null && prepareFastJumpItems.length > 0) {
        for (int i = 0; i < prepareFastJumpItems.length; i++) {
          QQDocFastJumpReqItem element = prepareFastJumpItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (directFastJumpItem != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, directFastJumpItem);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, docPlatform);
      }
      return size;
    }

    @Override
    public QQDocGenJumpUrlReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          case 16: {
            docType = input.readInt32();
            break;
          }
          case 24: {
            urlType = input.readInt32();
            break;
          }
          case 34: {
            docShareCode = input.readBytes();
            break;
          }
          case 40: {
            ispreview = input.readBool();
            break;
          }
          // Tag 50 is 6 << 3 | 2. A run of such records is counted first; then each record gets a
          // fresh QQDocFastJumpReqItem filled by readMessage, with existing entries kept in front.
          case 50: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = prepareFastJumpItems == null ? 0 : prepareFastJumpItems.length;
            QQDocFastJumpReqItem[] newArray = new QQDocFastJumpReqItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(prepareFastJumpItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocFastJumpReqItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocFastJumpReqItem();
            input.readMessage(newArray[i]);
            prepareFastJumpItems = newArray;
            break;
          }
          // Tag 58 (7 << 3 | 2) fills the single item. A repeated tag merges into the same
          // instance instead of adding a second one.
          case 58: {
            if (directFastJumpItem == null) {
              directFastJumpItem = new QQDocFastJumpReqItem();
            }
            input.readMessage(directFastJumpItem);
            break;
          }
          case 64: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (docType != 0) {
        output.writeInt32(2, docType);
      }
      if (urlType != 0) {
        output.writeInt32(3, urlType);
      }
      if (!Arrays.equals(docShareCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, docShareCode);
      }
      if (ispreview != false) {
        output.writeBool(5, ispreview);
      }
      // The list records under field 6 come before the single item under field 7, keeping fields
      // in ascending order.
      if (prepareFastJumpItems != null && prepareFastJumpItems.length > 0) {
        for (int i = 0; i < prepareFastJumpItems.length; i++) {
          QQDocFastJumpReqItem element = prepareFastJumpItems[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (directFastJumpItem != null) {
        output.writeMessage(7, directFastJumpItem);
      }
      if (docPlatform != 0) {
        output.writeUInt32(8, docPlatform);
      }
      super.writeTo(output);
    }

    public static QQDocGenJumpUrlReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocGenJumpUrlReq(), data);
    }

    public static QQDocGenJumpUrlReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocGenJumpUrlReq().mergeFrom(input);
    }
  }

  /**
   * Uses the same fast-jump layout as the request, with QQDocFastJumpRspItem in place of the
   * request item: a repeated list under field 3 (tag 26) and a single item under field 4 (tag 34),
   * after a byte string and a boolean.
   */
  public static final class QQDocGenJumpUrlRsp extends
      ExtendableMessageNano<QQDocGenJumpUrlRsp> {

    private static volatile QQDocGenJumpUrlRsp[] _emptyArray;
    public static QQDocGenJumpUrlRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocGenJumpUrlRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes url = 1;
    public byte[] url;

    // optional bool isDelete = 2;
    public boolean isDelete;

    // repeated QQDocFastJumpRspItem prepareFastJumpItems = 3;
    public QQDocFastJumpRspItem[] prepareFastJumpItems;

    // optional QQDocFastJumpRspItem directFastJumpItem = 4;
    public QQDocFastJumpRspItem directFastJumpItem;

    public QQDocGenJumpUrlRsp() {
      clear();
    }

    public QQDocGenJumpUrlRsp clear() {
      url = WireFormatNano.EMPTY_BYTES;
      isDelete = false;
      prepareFastJumpItems = QQDocFastJumpRspItem.emptyArray();
      directFastJumpItem = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, url);
      }
      if (isDelete != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, isDelete);
      }
      // The size loop covers only non-null elements, matching the null skip in writeTo. An element
      // whose nested size is 200 needs a 2-byte length, so it costs 1 + 2 + 200 = 203.
      if (prepareFastJumpItems != null && prepareFastJumpItems.length > 0) {
        for (int i = 0; i < prepareFastJumpItems.length; i++) {
          QQDocFastJumpRspItem element = prepareFastJumpItems[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (directFastJumpItem != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, directFastJumpItem);
      }
      return size;
    }

    @Override
    public QQDocGenJumpUrlRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            url = input.readBytes();
            break;
          }
          case 16: {
            isDelete = input.readBool();
            break;
          }
          // Counts and then fills, as in the other repeated message fields. The count covers only
          // adjacent tag-26 records, so scattered records are appended in several passes, keeping
          // wire order.
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = prepareFastJumpItems == null ? 0 : prepareFastJumpItems.length;
            QQDocFastJumpRspItem[] newArray = new QQDocFastJumpRspItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(prepareFastJumpItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocFastJumpRspItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocFastJumpRspItem();
            input.readMessage(newArray[i]);
            prepareFastJumpItems = newArray;
            break;
          }
          // Tag 34 fills directFastJumpItem, merging into an existing instance on repeats; the
          // nested reqitem inside it follows the same rule.
          case 34: {
            if (directFastJumpItem == null) {
              directFastJumpItem = new QQDocFastJumpRspItem();
            }
            input.readMessage(directFastJumpItem);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, url);
      }
      if (isDelete != false) {
        output.writeBool(2, isDelete);
      }
      if (prepareFastJumpItems != null && prepareFastJumpItems.length > 0) {
        for (int i = 0; i < prepareFastJumpItems.length; i++) {
          QQDocFastJumpRspItem element = prepareFastJumpItems[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (directFastJumpItem != null) {
        output.writeMessage(4, directFastJumpItem);
      }
      super.writeTo(output);
    }

    public static QQDocGenJumpUrlRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocGenJumpUrlRsp(), data);
    }

    public static QQDocGenJumpUrlRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocGenJumpUrlRsp().mergeFrom(input);
    }
  }

  /**
   * Two byte strings and a uint32. The class stores the number as read and does no time arithmetic
   * with it. It is embedded as field 12 of QQDocOperateRsp.
   */
  public static final class DocUserSession extends
      ExtendableMessageNano<DocUserSession> {

    private static volatile DocUserSession[] _emptyArray;
    public static DocUserSession[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocUserSession[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes doc_sid = 1;
    public byte[] docSid;

    // optional bytes doc_skey = 2;
    public byte[] docSkey;

    // optional uint32 expire_after_seconds = 3;
    public int expireAfterSeconds;

    public DocUserSession() {
      clear();
    }

    public DocUserSession clear() {
      docSid = WireFormatNano.EMPTY_BYTES;
      docSkey = WireFormatNano.EMPTY_BYTES;
      expireAfterSeconds = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docSid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docSid);
      }
      if (!Arrays.equals(docSkey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, docSkey);
      }
      // A value of 3600 needs 2 varint bytes, so the field costs 3 bytes with its tag; a value of
      // 0 is omitted.
      if (expireAfterSeconds != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, expireAfterSeconds);
      }
      return size;
    }

    @Override
    public DocUserSession mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docSid = input.readBytes();
            break;
          }
          case 18: {
            docSkey = input.readBytes();
            break;
          }
          // Tag 24 is 3 << 3 | 0, field 3 as a varint.
          case 24: {
            expireAfterSeconds = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docSid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docSid);
      }
      if (!Arrays.equals(docSkey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, docSkey);
      }
      if (expireAfterSeconds != 0) {
        output.writeUInt32(3, expireAfterSeconds);
      }
      super.writeTo(output);
    }

    public static DocUserSession parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocUserSession(), data);
    }

    public static DocUserSession parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DocUserSession().mergeFrom(input);
    }
  }

  /**
   * A uint64 (tag 8), a uint32 (tag 16) and a byte string (tag 26). It is the element type of the
   * four permission lists in EditQQDocPermissionReq and GetDocPermissionRsp, and the type of their
   * single externalCorp field.
   */
  public static final class QQDocPermissionItem extends
      ExtendableMessageNano<QQDocPermissionItem> {

    private static volatile QQDocPermissionItem[] _emptyArray;
    public static QQDocPermissionItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocPermissionItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 id = 1;
    public long id;

    // optional uint32 flag = 2;
    public int flag;

    // optional bytes name = 3;
    public byte[] name;

    public QQDocPermissionItem() {
      clear();
    }

    public QQDocPermissionItem clear() {
      id = 0L;
      flag = 0;
      name = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: id 5, flag 0 and a 4-byte name give 2 + 0 + 6 = 8 bytes; a flag of 0 is left out
     * entirely.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
      }
      if (flag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, flag);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, name);
      }
      return size;
    }

    @Override
    public QQDocPermissionItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            id = input.readUInt64();
            break;
          }
          case 16: {
            flag = input.readUInt32();
            break;
          }
          case 26: {
            name = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (id != 0L) {
        output.writeUInt64(1, id);
      }
      if (flag != 0) {
        output.writeUInt32(2, flag);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, name);
      }
      super.writeTo(output);
    }

    public static QQDocPermissionItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocPermissionItem(), data);
    }

    public static QQDocPermissionItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocPermissionItem().mergeFrom(input);
    }
  }

  /**
   * Ten fields, four of them repeated QQDocPermissionItem lists that differ only by field number
   * (3, 4, 5 and 8). A reader tells the lists apart solely by tag, so moving an item from one list
   * to another changes only the tag written in front of it.
   */
  public static final class EditQQDocPermissionReq extends
      ExtendableMessageNano<EditQQDocPermissionReq> {

    private static volatile EditQQDocPermissionReq[] _emptyArray;
    public static EditQQDocPermissionReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditQQDocPermissionReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional uint32 type = 2;
    public int type;

    // repeated QQDocPermissionItem vidlist = 3;
    public QQDocPermissionItem[] vidlist;

    // repeated QQDocPermissionItem partylist = 4;
    public QQDocPermissionItem[] partylist;

    // repeated QQDocPermissionItem taglist = 5;
    public QQDocPermissionItem[] taglist;

    // optional bool allow_diff_corp_access = 6;
    public boolean allowDiffCorpAccess;

    // optional bool show_water_mark = 7;
    public boolean showWaterMark;

    // repeated QQDocPermissionItem roomlist = 8;
    public QQDocPermissionItem[] roomlist;

    // optional uint32 doc_platform = 9;
    public int docPlatform;

    // optional QQDocPermissionItem external_corp = 10;
    public QQDocPermissionItem externalCorp;

    public EditQQDocPermissionReq() {
      clear();
    }

    /**
     * All four lists share QQDocPermissionItem's single zero-length array. That array cannot hold
     * elements, so giving every list the same instance is harmless.
     */
    public EditQQDocPermissionReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      type = 0;
      vidlist = QQDocPermissionItem.emptyArray();
      partylist = QQDocPermissionItem.emptyArray();
      taglist = QQDocPermissionItem.emptyArray();
      allowDiffCorpAccess = false;
      showWaterMark = false;
      roomlist = QQDocPermissionItem.emptyArray();
      docPlatform = 0;
      externalCorp = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
      }
      // Each list is summed on its own, with its own field number passed to computeMessageSize. A
      // null or empty list adds nothing, and null elements inside a list are skipped.
      if (vidlist != null && vidlist.length > 0) {
        for (int i = 0; i < vidlist.length; i++) {
          QQDocPermissionItem element = vidlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (partylist != null && partylist.length > 0) {
        for (int i = 0; i < partylist.length; i++) {
          QQDocPermissionItem element = partylist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (taglist != null && taglist.length > 0) {
        for (int i = 0; i < taglist.length; i++) {
          QQDocPermissionItem element = taglist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (allowDiffCorpAccess != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, allowDiffCorpAccess);
      }
      if (showWaterMark != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, showWaterMark);
      }
      if (roomlist != null && roomlist.length > 0) {
        for (int i = 0; i < roomlist.length; i++) {
          QQDocPermissionItem element = roomlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, docPlatform);
      }
      if (externalCorp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, externalCorp);
      }
      return size;
    }

    @Override
    public EditQQDocPermissionReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          case 16: {
            type = input.readUInt32();
            break;
          }
          // Tags 26, 34, 42 and 66 (fields 3, 4, 5 and 8, all type 2) each run the same
          // count-and-fill code on their own array, so a record under tag 34 never lands in
          // vidlist.
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = vidlist == null ? 0 : vidlist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(vidlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            vidlist = newArray;
            break;
          }
          case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = partylist == null ? 0 : partylist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(partylist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            partylist = newArray;
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = taglist == null ? 0 : taglist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taglist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            taglist = newArray;
            break;
          }
          case 48: {
            allowDiffCorpAccess = input.readBool();
            break;
          }
          case 56: {
            showWaterMark = input.readBool();
            break;
          }
          case 66: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = roomlist == null ? 0 : roomlist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            roomlist = newArray;
            break;
          }
          case 72: {
            docPlatform = input.readUInt32();
            break;
          }
          // externalCorp under tag 82 (10 << 3 | 2) is a single item; a repeated tag merges into
          // it rather than adding another.
          case 82: {
            if (externalCorp == null) {
              externalCorp = new QQDocPermissionItem();
            }
            input.readMessage(externalCorp);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (type != 0) {
        output.writeUInt32(2, type);
      }
      // Writes lists 3, 4 and 5, then the booleans of fields 6 and 7, then list 8, keeping field
      // numbers ascending.
      if (vidlist != null && vidlist.length > 0) {
        for (int i = 0; i < vidlist.length; i++) {
          QQDocPermissionItem element = vidlist[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (partylist != null && partylist.length > 0) {
        for (int i = 0; i < partylist.length; i++) {
          QQDocPermissionItem element = partylist[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (taglist != null && taglist.length > 0) {
        for (int i = 0; i < taglist.length; i++) {
          QQDocPermissionItem element = taglist[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (allowDiffCorpAccess != false) {
        output.writeBool(6, allowDiffCorpAccess);
      }
      if (showWaterMark != false) {
        output.writeBool(7, showWaterMark);
      }
      if (roomlist != null && roomlist.length > 0) {
        for (int i = 0; i < roomlist.length; i++) {
          QQDocPermissionItem element = roomlist[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (docPlatform != 0) {
        output.writeUInt32(9, docPlatform);
      }
      if (externalCorp != null) {
        output.writeMessage(10, externalCorp);
      }
      super.writeTo(output);
    }

    public static EditQQDocPermissionReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditQQDocPermissionReq(), data);
    }

    public static EditQQDocPermissionReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new EditQQDocPermissionReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; the inherited size and write methods carry only unknown data.
   */
  public static final class EditQQDocPermissionRsp extends
      ExtendableMessageNano<EditQQDocPermissionRsp> {

    private static volatile EditQQDocPermissionRsp[] _emptyArray;
    public static EditQQDocPermissionRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditQQDocPermissionRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public EditQQDocPermissionRsp() {
      clear();
    }

    public EditQQDocPermissionRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public EditQQDocPermissionRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static EditQQDocPermissionRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditQQDocPermissionRsp(), data);
    }

    public static EditQQDocPermissionRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new EditQQDocPermissionRsp().mergeFrom(input);
    }
  }

  /**
   * A byte string, a boolean and a uint32 under tags 10, 16 and 24. A getall of false and a
   * docPlatform of 0 are not sent, so a request with only docid set encodes as one tag, one length
   * and the id bytes.
   */
  public static final class GetDocPermissionReq extends
      ExtendableMessageNano<GetDocPermissionReq> {

    private static volatile GetDocPermissionReq[] _emptyArray;
    public static GetDocPermissionReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetDocPermissionReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docid = 1;
    public byte[] docid;

    // optional bool getall = 2;
    public boolean getall;

    // optional uint32 doc_platform = 3;
    public int docPlatform;

    public GetDocPermissionReq() {
      clear();
    }

    public GetDocPermissionReq clear() {
      docid = WireFormatNano.EMPTY_BYTES;
      getall = false;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docid);
      }
      if (getall != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, getall);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, docPlatform);
      }
      return size;
    }

    @Override
    public GetDocPermissionReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            docid = input.readBytes();
            break;
          }
          case 16: {
            getall = input.readBool();
            break;
          }
          case 24: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docid);
      }
      if (getall != false) {
        output.writeBool(2, getall);
      }
      if (docPlatform != 0) {
        output.writeUInt32(3, docPlatform);
      }
      super.writeTo(output);
    }

    public static GetDocPermissionReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetDocPermissionReq(), data);
    }

    public static GetDocPermissionReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetDocPermissionReq().mergeFrom(input);
    }
  }

  /**
   * Uses the same list types as EditQQDocPermissionReq but not its numbering: here creator is
   * field 6, the booleans are fields 7 and 8, roomlist is field 9, and there is no docPlatform.
   * Field 200 sits far above the rest.
   */
  public static final class GetDocPermissionRsp extends
      ExtendableMessageNano<GetDocPermissionRsp> {

    private static volatile GetDocPermissionRsp[] _emptyArray;
    public static GetDocPermissionRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetDocPermissionRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 permission = 1;
    public int permission;

    // optional uint32 type = 2;
    public int type;

    // repeated QQDocPermissionItem vidlist = 3;
    public QQDocPermissionItem[] vidlist;

    // repeated QQDocPermissionItem partylist = 4;
    public QQDocPermissionItem[] partylist;

    // repeated QQDocPermissionItem taglist = 5;
    public QQDocPermissionItem[] taglist;

    // optional uint64 creator = 6;
    public long creator;

    // optional bool allow_diff_corp_access = 7;
    public boolean allowDiffCorpAccess;

    // optional bool show_water_mark = 8;
    public boolean showWaterMark;

    // repeated QQDocPermissionItem roomlist = 9;
    public QQDocPermissionItem[] roomlist;

    // optional QQDocPermissionItem external_corp = 10;
    public QQDocPermissionItem externalCorp;

    // optional uint32 local_flag = 200;
    public int localFlag;

    public GetDocPermissionRsp() {
      clear();
    }

    /**
     * The four lists reset to the shared empty array and externalCorp to null, so none of them is
     * written after a reset.
     */
    public GetDocPermissionRsp clear() {
      permission = 0;
      type = 0;
      vidlist = QQDocPermissionItem.emptyArray();
      partylist = QQDocPermissionItem.emptyArray();
      taglist = QQDocPermissionItem.emptyArray();
      creator = 0L;
      allowDiffCorpAccess = false;
      showWaterMark = false;
      roomlist = QQDocPermissionItem.emptyArray();
      externalCorp = null;
      localFlag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (permission != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, permission);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
      }
      if (vidlist != null && vidlist.length > 0) {
        for (int i = 0; i < vidlist.length; i++) {
          QQDocPermissionItem element = vidlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (partylist != null && partylist.length > 0) {
        for (int i = 0; i < partylist.length; i++) {
          QQDocPermissionItem element = partylist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (taglist != null && taglist.length > 0) {
        for (int i = 0; i < taglist.length; i++) {
          QQDocPermissionItem element = taglist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (creator != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, creator);
      }
      if (allowDiffCorpAccess != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, allowDiffCorpAccess);
      }
      if (showWaterMark != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, showWaterMark);
      }
      if (roomlist != null && roomlist.length > 0) {
        for (int i = 0; i < roomlist.length; i++) {
          QQDocPermissionItem element = roomlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      if (externalCorp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, externalCorp);
      }
      // Field 200 gives tag 200 << 3 | 0 = 1600, which needs two varint bytes, so a localFlag of 1
      // costs 2 + 1 = 3 bytes rather than 2.
      if (localFlag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(200, localFlag);
      }
      return size;
    }

    @Override
    public GetDocPermissionRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            permission = input.readUInt32();
            break;
          }
          case 16: {
            type = input.readUInt32();
            break;
          }
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = vidlist == null ? 0 : vidlist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(vidlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            vidlist = newArray;
            break;
          }
          case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = partylist == null ? 0 : partylist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(partylist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            partylist = newArray;
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = taglist == null ? 0 : taglist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(taglist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            taglist = newArray;
            break;
          }
          case 48: {
            creator = input.readUInt64();
            break;
          }
          case 56: {
            allowDiffCorpAccess = input.readBool();
            break;
          }
          case 64: {
            showWaterMark = input.readBool();
            break;
          }
          // Tag 74 (9 << 3 | 2) holds roomlist here, while in EditQQDocPermissionReq roomlist uses
          // tag 66. Bytes of one class parsed as the other would put fields in the wrong places.
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = roomlist == null ? 0 : roomlist.length;
            QQDocPermissionItem[] newArray = new QQDocPermissionItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocPermissionItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocPermissionItem();
            input.readMessage(newArray[i]);
            roomlist = newArray;
            break;
          }
          case 82: {
            if (externalCorp == null) {
              externalCorp = new QQDocPermissionItem();
            }
            input.readMessage(externalCorp);
            break;
          }
          // Tag 1600 is field 200 as a varint. The case matches the whole decoded tag value, not
          // its first byte.
          case 1600: {
            localFlag = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (permission != 0) {
        output.writeUInt32(1, permission);
      }
      if (type != 0) {
        output.writeUInt32(2, type);
      }
      if (vidlist != null && vidlist.length > 0) {
        for (int i = 0; i < vidlist.length; i++) {
          QQDocPermissionItem element = vidlist[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (partylist != null && partylist.length > 0) {
        for (int i = 0; i < partylist.length; i++) {
          QQDocPermissionItem element = partylist[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (taglist != null && taglist.length > 0) {
        for (int i = 0; i < taglist.length; i++) {
          QQDocPermissionItem element = taglist[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (creator != 0L) {
        output.writeUInt64(6, creator);
      }
      if (allowDiffCorpAccess != false) {
        output.writeBool(7, allowDiffCorpAccess);
      }
      if (showWaterMark != false) {
        output.writeBool(8, showWaterMark);
      }
      if (roomlist != null && roomlist.length > 0) {
        for (int i = 0; i < roomlist.length; i++) {
          QQDocPermissionItem element = roomlist[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (externalCorp != null) {
        output.writeMessage(10, externalCorp);
      }
      // localFlag goes out last, after field 10, keeping ascending order.
      if (localFlag != 0) {
        output.writeUInt32(200, localFlag);
      }
      super.writeTo(output);
    }

    public static GetDocPermissionRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetDocPermissionRsp(), data);
    }

    public static GetDocPermissionRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetDocPermissionRsp().mergeFrom(input);
    }
  }

  /**
   * Four varint fields: a uint64 under tag 8 and uint32 values under tags 16, 24 and 32. The class
   * gives them no meaning; for example, it does not cap limit or check that lastseq increases.
   */
  public static final class SyncQQDocListReq extends
      ExtendableMessageNano<SyncQQDocListReq> {

    private static volatile SyncQQDocListReq[] _emptyArray;
    public static SyncQQDocListReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncQQDocListReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 lastseq = 1;
    public long lastseq;

    // optional uint32 limit = 2;
    public int limit;

    // optional uint32 type = 3;
    public int type;

    // optional uint32 doc_platform = 4;
    public int docPlatform;

    public SyncQQDocListReq() {
      clear();
    }

    public SyncQQDocListReq clear() {
      lastseq = 0L;
      limit = 0;
      type = 0;
      docPlatform = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A lastseq of 0 is not written, so on the wire a request with lastseq 0 looks the same as
      // one where the field was never set.
      if (lastseq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, lastseq);
      }
      if (limit != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, docPlatform);
      }
      return size;
    }

    @Override
    public SyncQQDocListReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            lastseq = input.readUInt64();
            break;
          }
          case 16: {
            limit = input.readUInt32();
            break;
          }
          case 24: {
            type = input.readUInt32();
            break;
          }
          case 32: {
            docPlatform = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (lastseq != 0L) {
        output.writeUInt64(1, lastseq);
      }
      if (limit != 0) {
        output.writeUInt32(2, limit);
      }
      if (type != 0) {
        output.writeUInt32(3, type);
      }
      if (docPlatform != 0) {
        output.writeUInt32(4, docPlatform);
      }
      super.writeTo(output);
    }

    public static SyncQQDocListReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncQQDocListReq(), data);
    }

    public static SyncQQDocListReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SyncQQDocListReq().mergeFrom(input);
    }
  }

  /**
   * A boolean (tag 8), a repeated QQDocItem list (tag 18) and a uint64 (tag 24). Reading a reply
   * into a reused instance appends to list, so a caller that collects pages in one object gets
   * them in arrival order; parseFrom always starts from an empty list.
   */
  public static final class SyncQQDocListRsp extends
      ExtendableMessageNano<SyncQQDocListRsp> {

    private static volatile SyncQQDocListRsp[] _emptyArray;
    public static SyncQQDocListRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncQQDocListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool isend = 1;
    public boolean isend;

    // repeated QQDocItem list = 2;
    public QQDocItem[] list;

    // optional uint64 seq = 3;
    public long seq;

    public SyncQQDocListRsp() {
      clear();
    }

    public SyncQQDocListRsp clear() {
      isend = false;
      list = QQDocItem.emptyArray();
      seq = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (isend != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, isend);
      }
      // Each QQDocItem costs 1 tag byte, a length varint and its own size. An item of 200 bytes
      // needs a 2-byte length, so it costs 1 + 2 + 200 = 203.
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          QQDocItem element = list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, seq);
      }
      return size;
    }

    @Override
    public SyncQQDocListRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            isend = input.readBool();
            break;
          }
          // Tag 18 (2 << 3 | 2) records are counted per adjacent run. Each element is a new
          // QQDocItem read within readMessage's length limit.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = list == null ? 0 : list.length;
            QQDocItem[] newArray = new QQDocItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(list, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new QQDocItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new QQDocItem();
            input.readMessage(newArray[i]);
            list = newArray;
            break;
          }
          // seq is a uint64 read into a long; values with the top bit set appear negative in Java.
          case 24: {
            seq = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (isend != false) {
        output.writeBool(1, isend);
      }
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          QQDocItem element = list[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (seq != 0L) {
        output.writeUInt64(3, seq);
      }
      super.writeTo(output);
    }

    public static SyncQQDocListRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncQQDocListRsp(), data);
    }

    public static SyncQQDocListRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SyncQQDocListRsp().mergeFrom(input);
    }
  }

  /**
   * Four byte strings under tags 10, 18, 26 and 34. The second is held in a Java field with a
   * trailing underscore because interface is a reserved word; the wire only sees field number 2.
   */
  public static final class TegOcrParseReq extends
      ExtendableMessageNano<TegOcrParseReq> {

    private static volatile TegOcrParseReq[] _emptyArray;
    public static TegOcrParseReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TegOcrParseReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes business = 1;
    public byte[] business;

    // optional bytes interface = 2;
    public byte[] interface_;

    // optional bytes imgUrl = 3;
    public byte[] imgUrl;

    // optional bytes imgData = 4;
    public byte[] imgData;

    public TegOcrParseReq() {
      clear();
    }

    public TegOcrParseReq clear() {
      business = WireFormatNano.EMPTY_BYTES;
      interface_ = WireFormatNano.EMPTY_BYTES;
      imgUrl = WireFormatNano.EMPTY_BYTES;
      imgData = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The length prefix of imgData grows by one byte for every 7 bits of length. A 20,000-byte
     * payload needs 3 length bytes and costs 1 + 3 + 20,000 = 20,004.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(business, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, business);
      }
      if (!Arrays.equals(interface_, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, interface_);
      }
      if (!Arrays.equals(imgUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, imgUrl);
      }
      if (!Arrays.equals(imgData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, imgData);
      }
      return size;
    }

    @Override
    public TegOcrParseReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            business = input.readBytes();
            break;
          }
          case 18: {
            interface_ = input.readBytes();
            break;
          }
          case 26: {
            imgUrl = input.readBytes();
            break;
          }
          // Tag 34 is 4 << 3 | 2. The image bytes are copied out of the input as one array.
          case 34: {
            imgData = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(business, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, business);
      }
      if (!Arrays.equals(interface_, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, interface_);
      }
      if (!Arrays.equals(imgUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, imgUrl);
      }
      if (!Arrays.equals(imgData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, imgData);
      }
      super.writeTo(output);
    }

    public static TegOcrParseReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TegOcrParseReq(), data);
    }

    public static TegOcrParseReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new TegOcrParseReq().mergeFrom(input);
    }
  }

  /**
   * One byte string, field 1 (tag 10), stored exactly as read.
   */
  public static final class TegOcrParseRsp extends
      ExtendableMessageNano<TegOcrParseRsp> {

    private static volatile TegOcrParseRsp[] _emptyArray;
    public static TegOcrParseRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TegOcrParseRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes result = 1;
    public byte[] result;

    public TegOcrParseRsp() {
      clear();
    }

    public TegOcrParseRsp clear() {
      result = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A result of n bytes costs 1 tag byte, a varint of n and n bytes; an empty result is not
      // written at all.
      if (!Arrays.equals(result, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, result);
      }
      return size;
    }

    @Override
    public TegOcrParseRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            result = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(result, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, result);
      }
      super.writeTo(output);
    }

    public static TegOcrParseRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TegOcrParseRsp(), data);
    }

    public static TegOcrParseRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new TegOcrParseRsp().mergeFrom(input);
    }
  }

  /**
   * A single repeated byte-string field under tag 10. It is the embedded type of
   * DocAssistantAtCard.titleMsg.
   */
  public static final class AtTitleMsg extends
      ExtendableMessageNano<AtTitleMsg> {

    private static volatile AtTitleMsg[] _emptyArray;
    public static AtTitleMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AtTitleMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated bytes content = 1;
    public byte[][] content;

    public AtTitleMsg() {
      clear();
    }

    public AtTitleMsg clear() {
      content = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // One tag byte per non-null element, because tag 10 fits in one byte. Three elements of 2, 0
      // and 5 bytes cost (1 + 2) + (1 + 0) + (1 + 5) = 10, plus 3 tag bytes = 13. A zero-length
      // element is still counted and written; only null ones are dropped.
      if (content != null && content.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (int i = 0; i < content.length; i++) {
          byte[] element = content[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public AtTitleMsg mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 records are counted per adjacent run and appended after the existing content.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = content == null ? 0 : content.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(content, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            content = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (content != null && content.length > 0) {
        for (int i = 0; i < content.length; i++) {
          byte[] element = content[i];
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static AtTitleMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AtTitleMsg(), data);
    }

    public static AtTitleMsg parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AtTitleMsg().mergeFrom(input);
    }
  }

  /**
   * Six fields: a uint64, three byte strings, a uint32 and an embedded AtTitleMsg under tag 50.
   * titleMsg stays null until it is set or parsed, and is then written as a nested message.
   */
  public static final class DocAssistantAtCard extends
      ExtendableMessageNano<DocAssistantAtCard> {

    private static volatile DocAssistantAtCard[] _emptyArray;
    public static DocAssistantAtCard[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocAssistantAtCard[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 vid = 1;
    public long vid;

    // optional bytes doc_url = 2;
    public byte[] docUrl;

    // optional bytes content = 3;
    public byte[] content;

    // optional bytes title = 4;
    public byte[] title;

    // optional uint32 doc_platform = 5;
    public int docPlatform;

    // optional AtTitleMsg title_msg = 6;
    public AtTitleMsg titleMsg;

    public DocAssistantAtCard() {
      clear();
    }

    public DocAssistantAtCard clear() {
      vid = 0L;
      docUrl = WireFormatNano.EMPTY_BYTES;
      content = WireFormatNano.EMPTY_BYTES;
      title = WireFormatNano.EMPTY_BYTES;
      docPlatform = 0;
      titleMsg = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
      }
      if (!Arrays.equals(docUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, docUrl);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, content);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, title);
      }
      if (docPlatform != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, docPlatform);
      }
      // The nested size covers every content element of the AtTitleMsg, each with its own tag and
      // length.
      if (titleMsg != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, titleMsg);
      }
      return size;
    }

    @Override
    public DocAssistantAtCard mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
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
          case 18: {
            docUrl = input.readBytes();
            break;
          }
          case 26: {
            content = input.readBytes();
            break;
          }
          case 34: {
            title = input.readBytes();
            break;
          }
          case 40: {
            docPlatform = input.readUInt32();
            break;
          }
          // Merges a repeated tag 50 into the existing AtTitleMsg. Because content is a repeated
          // field, the entries of the second copy are appended after those of the first.
          case 50: {
            if (titleMsg == null) {
              titleMsg = new AtTitleMsg();
            }
            input.readMessage(titleMsg);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (!Arrays.equals(docUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, docUrl);
      }
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, content);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, title);
      }
      if (docPlatform != 0) {
        output.writeUInt32(5, docPlatform);
      }
      if (titleMsg != null) {
        output.writeMessage(6, titleMsg);
      }
      super.writeTo(output);
    }

    public static DocAssistantAtCard parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocAssistantAtCard(), data);
    }

    public static DocAssistantAtCard parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DocAssistantAtCard().mergeFrom(input);
    }
  }

  /**
   * Seven fields: two uint64 values, a uint32, a byte string, an int32, another byte string and a
   * boolean, under tags 8, 16, 24, 34, 40, 50 and 56. It is embedded as QQDocOperateRsp.shareinfo.
   */
  public static final class ShareCodeInfo extends
      ExtendableMessageNano<ShareCodeInfo> {

    private static volatile ShareCodeInfo[] _emptyArray;
    public static ShareCodeInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareCodeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 vid = 1;
    public long vid;

    // optional uint64 corpid = 2;
    public long corpid;

    // optional uint32 create_time = 3;
    public int createTime;

    // optional bytes docId = 4;
    public byte[] docId;

    // optional int32 doc_type = 5;
    public int docType;

    // optional bytes title = 6;
    public byte[] title;

    // optional bool enableModifyShareAuth = 7;
    public boolean enableModifyShareAuth;

    public ShareCodeInfo() {
      clear();
    }

    public ShareCodeInfo clear() {
      vid = 0L;
      corpid = 0L;
      createTime = 0;
      docId = WireFormatNano.EMPTY_BYTES;
      docType = 0;
      title = WireFormatNano.EMPTY_BYTES;
      enableModifyShareAuth = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * docType is int32, so a negative value takes 10 varint bytes because it is sign-extended,
     * while a positive value below 128 takes one.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
      }
      if (corpid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, createTime);
      }
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, docId);
      }
      if (docType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, docType);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, title);
      }
      if (enableModifyShareAuth != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, enableModifyShareAuth);
      }
      return size;
    }

    @Override
    public ShareCodeInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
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
            corpid = input.readUInt64();
            break;
          }
          case 24: {
            createTime = input.readUInt32();
            break;
          }
          case 34: {
            docId = input.readBytes();
            break;
          }
          case 40: {
            docType = input.readInt32();
            break;
          }
          case 50: {
            title = input.readBytes();
            break;
          }
          // Tag 56 is 7 << 3 | 0; any nonzero varint reads as true.
          case 56: {
            enableModifyShareAuth = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (corpid != 0L) {
        output.writeUInt64(2, corpid);
      }
      if (createTime != 0) {
        output.writeUInt32(3, createTime);
      }
      if (!Arrays.equals(docId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, docId);
      }
      if (docType != 0) {
        output.writeInt32(5, docType);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, title);
      }
      if (enableModifyShareAuth != false) {
        output.writeBool(7, enableModifyShareAuth);
      }
      super.writeTo(output);
    }

    public static ShareCodeInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareCodeInfo(), data);
    }

    public static ShareCodeInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ShareCodeInfo().mergeFrom(input);
    }
  }

  /**
   * Request of a document search by mention: mention (bytes, field 1).
   */
  public static final class DocMention extends
      ExtendableMessageNano<DocMention> {

    private static volatile DocMention[] _emptyArray;
    public static DocMention[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocMention[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes mention = 1;
    public byte[] mention;

    public DocMention() {
      clear();
    }

    public DocMention clear() {
      mention = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A mention of n bytes, with n below 128, costs 1 + 1 + n bytes. An empty mention is not
     * written, so an instance with nothing set encodes to zero bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(mention, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, mention);
      }
      return size;
    }

    @Override
    public DocMention mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited; any other tag is kept as unknown data.
          case 10: {
            mention = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(mention, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, mention);
      }
      super.writeTo(output);
    }

    public static DocMention parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocMention(), data);
    }

    public static DocMention parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DocMention().mergeFrom(input);
    }
  }

  /**
   * One document found by a basic search: docURL (bytes, field 1).
   */
  public static final class BasicDocInfo extends
      ExtendableMessageNano<BasicDocInfo> {

    private static volatile BasicDocInfo[] _emptyArray;
    public static BasicDocInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BasicDocInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes docURL = 1;
    public byte[] docURL;

    public BasicDocInfo() {
      clear();
    }

    public BasicDocInfo clear() {
      docURL = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Same cost rule as other single byte fields: a 40-byte docURL adds 1 + 1 + 40 = 42 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(docURL, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, docURL);
      }
      return size;
    }

    @Override
    public BasicDocInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Only field 1 is recognised; a later tag 10 replaces an earlier docURL.
          case 10: {
            docURL = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!Arrays.equals(docURL, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, docURL);
      }
      super.writeTo(output);
    }

    public static BasicDocInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BasicDocInfo(), data);
    }

    public static BasicDocInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new BasicDocInfo().mergeFrom(input);
    }
  }

  /**
   * Response of a document search by mention: a repeated list of BasicDocInfo (field 1, tag 10).
   */
  public static final class SearchBasicDocInfoRsp extends
      ExtendableMessageNano<SearchBasicDocInfoRsp> {

    private static volatile SearchBasicDocInfoRsp[] _emptyArray;
    public static SearchBasicDocInfoRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchBasicDocInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated BasicDocInfo docList = 1;
    public BasicDocInfo[] docList;

    public SearchBasicDocInfoRsp() {
      clear();
    }

    public SearchBasicDocInfoRsp clear() {
      docList = BasicDocInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each BasicDocInfo costs its tag byte, a length varint and its nested size; one holding a
     * 40-byte docURL is 42 bytes inside, so 1 + 1 + 42 = 44 here.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (docList != null && docList.length > 0) {
        for (int i = 0; i < docList.length; i++) {
          BasicDocInfo element = docList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SearchBasicDocInfoRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Counts adjacent tag-10 records, appends a fresh BasicDocInfo for each one, and keeps
          // any entries already in docList in front.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = docList == null ? 0 : docList.length;
            BasicDocInfo[] newArray = new BasicDocInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(docList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BasicDocInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new BasicDocInfo();
            input.readMessage(newArray[i]);
            docList = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Null entries in docList are skipped, so the receiver sees only the non-null ones, in array
      // order.
      if (docList != null && docList.length > 0) {
        for (int i = 0; i < docList.length; i++) {
          BasicDocInfo element = docList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static SearchBasicDocInfoRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchBasicDocInfoRsp(), data);
    }

    public static SearchBasicDocInfoRsp parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SearchBasicDocInfoRsp().mergeFrom(input);
    }
  }

  /**
   * Fast-jump result read back from the local cache: url (string, field 1).
   */
  public static final class QQDocFastJumpResItem extends
      ExtendableMessageNano<QQDocFastJumpResItem> {

    private static volatile QQDocFastJumpResItem[] _emptyArray;
    public static QQDocFastJumpResItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QQDocFastJumpResItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string url = 1;
    public String url;

    public QQDocFastJumpResItem() {
      clear();
    }

    /**
     * The only field in this file held as a Java String rather than as bytes; its default is a
     * String, so the equals test below is made without a null check.
     */
    public QQDocFastJumpResItem clear() {
      url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * computeStringSize counts UTF-8 bytes, not characters. A url of 10 ASCII characters plus one
     * two-byte character is 12 bytes and costs 1 + 1 + 12 = 14.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, url);
      }
      return size;
    }

    @Override
    public QQDocFastJumpResItem mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // readString decodes the length-prefixed bytes as UTF-8, so the value is a String and
          // not the raw bytes.
          case 10: {
            url = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // writeString encodes the String back to UTF-8 with the same length the size method counted.
      if (!url.equals("")) {
        output.writeString(1, url);
      }
      super.writeTo(output);
    }

    public static QQDocFastJumpResItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QQDocFastJumpResItem(), data);
    }

    public static QQDocFastJumpResItem parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QQDocFastJumpResItem().mergeFrom(input);
    }
  }
}
