/*
 * Holds four protobuf nano message types that carry download settings and a file record, each
 * turning its public fields into protobuf wire bytes and back. Every class follows the same cycle:
 * clear() sets the defaults, writeTo() emits the fields, and computeSerializedSize() predicts that
 * same byte count. mergeFrom() reads tags until the input ends, and the static parseFrom() methods
 * wrap it around a fresh instance. The first three types leave out fields that hold their default
 * value. File always writes every field except path. Each class keeps its own lazily built shared
 * empty array, guarded by one library-wide lock.
 */
package com.tencent.wework.foundation.model.pb;

/**
 * The interface only groups the message classes as nested types; it declares no members of its
 * own.
 */
public interface WwFile {

      /**
       * A message with thirteen fields, numbered 1 to 13 in declaration order. Strings default to
       * "", numbers to 0 and the flag to false. A field at its default is never written, so after
       * a round trip it reads back as that default.
       */
      public final static class CdnDownloadParam extends
      com.google.protobuf.nano.ExtendableMessageNano<CdnDownloadParam> {

    public String fileId;
    public String aesKey;
    public String fileMd5;
    /**
     * Written as int64, so a value stays as many bytes as its magnitude needs, for example 300
     * takes two varint bytes after the tag.
     */
    public long fileSize;
    /**
     * Written with writeInt32, so a negative value is sign-extended and costs ten varint bytes,
     * while small positive values cost one.
     */
    public int cdnFileType;
    public String filePath;
    public String tempPath;
    public String encryptKey;
    public String randomKey;
    public String sessionId;
    public String checkCode;
    public String checkBid;
    public boolean localEncrypt;

    /**
     * Volatile so a thread that sees a non-null reference also sees the finished array, which the
     * double-checked locking in emptyArray() depends on.
     */
    private static volatile CdnDownloadParam[] _emptyArray;
    /**
     * Returns one zero-length array shared by all callers, which works because an empty array has
     * no slots that anyone could change.
     */
    public static CdnDownloadParam[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each building an array.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CdnDownloadParam[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Calls clear() so every string field starts as "" rather than null, because writeTo() calls
     * equals on those fields and would fail on null.
     */
    public CdnDownloadParam() {
      clear();
    }

    /**
     * Resets the object for reuse and returns this so calls can be chained, for example new
     * CdnDownloadParam().clear().mergeFrom(in).
     */
    public CdnDownloadParam clear() {
      fileId = "";
      aesKey = "";
      fileMd5 = "";
      fileSize = 0L;
      cdnFileType = 0;
      filePath = "";
      tempPath = "";
      encryptKey = "";
      randomKey = "";
      sessionId = "";
      checkCode = "";
      checkBid = "";
      localEncrypt = false;
      // Drops any unknown fields kept by an earlier mergeFrom, so they are not written out again.
      unknownFieldData = null;
      // Minus one marks the cached size as stale, so the library's getSerializedSize() recomputes
      // it instead of reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field number order. Each field is written only if it differs from
     * its default, and the same tests appear in computeSerializedSize().
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Uses equals rather than isEmpty; both skip only the empty string. A null field throws
      // here.
      if (!this.fileId.equals("")) {
        output.writeString(1, this.fileId);
      }
      if (!this.aesKey.equals("")) {
        output.writeString(2, this.aesKey);
      }
      if (!this.fileMd5.equals("")) {
        output.writeString(3, this.fileMd5);
      }
      if (this.fileSize != 0L) {
        output.writeInt64(4, this.fileSize);
      }
      if (this.cdnFileType != 0) {
        output.writeInt32(5, this.cdnFileType);
      }
      if (!this.filePath.equals("")) {
        output.writeString(6, this.filePath);
      }
      if (!this.tempPath.equals("")) {
        output.writeString(7, this.tempPath);
      }
      if (!this.encryptKey.equals("")) {
        output.writeString(8, this.encryptKey);
      }
      if (!this.randomKey.equals("")) {
        output.writeString(9, this.randomKey);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(10, this.sessionId);
      }
      if (!this.checkCode.equals("")) {
        output.writeString(11, this.checkCode);
      }
      if (!this.checkBid.equals("")) {
        output.writeString(12, this.checkBid);
      }
      if (this.localEncrypt != false) {
        output.writeBool(13, this.localEncrypt);
      }
      // Appends any unknown fields kept during parsing, so fields this class does not know about
      // still reach the output.
      super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo(). The library sizes output buffers from
     * this result, so a mismatch makes serialization fail or leave bytes out.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a fileId of "abc" adds 5 bytes, one for the tag, one for the length and three for
      // the characters.
      if (!this.fileId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.fileId);
      }
      if (!this.aesKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.aesKey);
      }
      if (!this.fileMd5.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.fileMd5);
      }
      if (this.fileSize != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(4, this.fileSize);
      }
      if (this.cdnFileType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(5, this.cdnFileType);
      }
      if (!this.filePath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.filePath);
      }
      if (!this.tempPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.tempPath);
      }
      if (!this.encryptKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.encryptKey);
      }
      if (!this.randomKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.randomKey);
      }
      if (!this.sessionId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(10, this.sessionId);
      }
      if (!this.checkCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.checkCode);
      }
      if (!this.checkBid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(12, this.checkBid);
      }
      if (this.localEncrypt != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(13, this.localEncrypt);
      }
      return size;
    }

    @Override
    public CdnDownloadParam mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 is what readTag() returns when the input has no bytes left, so it ends a
          // normal parse.
          case 0:
            return this;
          // Any tag not listed below is handed to the base class to store as unknown data. A false
          // result stops parsing and returns the message as filled so far.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each case value is the field number shifted left three bits plus the wire type. Here
          // 10 = (1 << 3) | 2, a length-delimited field 1.
          case 10: {
            this.fileId = input.readString();
            break;
          }
          case 18: {
            this.aesKey = input.readString();
            break;
          }
          case 26: {
            this.fileMd5 = input.readString();
            break;
          }
          // 32 = (4 << 3) | 0, a varint field 4. A fileSize sent with a different wire type falls
          // to the default branch instead.
          case 32: {
            this.fileSize = input.readInt64();
            break;
          }
          case 40: {
            this.cdnFileType = input.readInt32();
            break;
          }
          case 50: {
            this.filePath = input.readString();
            break;
          }
          case 58: {
            this.tempPath = input.readString();
            break;
          }
          case 66: {
            this.encryptKey = input.readString();
            break;
          }
          case 74: {
            this.randomKey = input.readString();
            break;
          }
          case 82: {
            this.sessionId = input.readString();
            break;
          }
          case 90: {
            this.checkCode = input.readString();
            break;
          }
          case 98: {
            this.checkBid = input.readString();
            break;
          }
          // 104 = (13 << 3) | 0, the varint form of the boolean in field 13.
          case 104: {
            this.localEncrypt = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Fills a new instance from the whole array and reports malformed bytes as
     * InvalidProtocolBufferNanoException.
     */
    public static CdnDownloadParam parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CdnDownloadParam(), data);
    }

    /**
     * Reads from a stream that is already open, up to its end or a terminating tag, into a new
     * instance. I/O errors pass straight to the caller.
     */
    public static CdnDownloadParam parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CdnDownloadParam().mergeFrom(input);
    }
  }

      /**
       * A two-field message in which both strings, at numbers 1 and 2, are left out when empty.
       * imageSize is kept as text, so any number inside it is never parsed here.
       */
      public final static class FtnDownloadParamFileIdForImage extends
      com.google.protobuf.nano.ExtendableMessageNano<FtnDownloadParamFileIdForImage> {

    public String fileId;
    public String imageSize;

    private static volatile FtnDownloadParamFileIdForImage[] _emptyArray;
    public static FtnDownloadParamFileIdForImage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FtnDownloadParamFileIdForImage[0];
          }
        }
      }
      return _emptyArray;
    }

    public FtnDownloadParamFileIdForImage() {
      clear();
    }

    /**
     * Resets both strings to "" so writeTo() can call equals on them without a null check.
     */
    public FtnDownloadParamFileIdForImage clear() {
      fileId = "";
      imageSize = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 and then field 2, skipping each one that is empty, and then the kept unknown
     * fields.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.fileId.equals("")) {
        output.writeString(1, this.fileId);
      }
      if (!this.imageSize.equals("")) {
        output.writeString(2, this.imageSize);
      }
      super.writeTo(output);
    }

    /**
     * Example: fileId "ab" and an empty imageSize give 4 bytes, for tag, length and two
     * characters. The unknown fields add their own length.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.fileId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.fileId);
      }
      if (!this.imageSize.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.imageSize);
      }
      return size;
    }

    /**
     * Assigns tag 10 to fileId and tag 18 to imageSize. Other tags are stored as unknown data, and
     * a repeated tag overwrites the earlier value.
     */
    @Override
    public FtnDownloadParamFileIdForImage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.fileId = input.readString();
            break;
          }
          case 18: {
            this.imageSize = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Same contract as the other byte-array parsers: it builds a fresh object, so no old values
     * leak in.
     */
    public static FtnDownloadParamFileIdForImage parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FtnDownloadParamFileIdForImage(), data);
    }

    public static FtnDownloadParamFileIdForImage parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FtnDownloadParamFileIdForImage().mergeFrom(input);
    }
  }

      /**
       * A sixteen-field message, numbered in declaration order. Its three booleans go out only
       * when true, and its strings and size only when they are non-empty or non-zero.
       */
      public final static class FtnDownloadParam extends
      com.google.protobuf.nano.ExtendableMessageNano<FtnDownloadParam> {

    public String fileId;
    public long fileSize;
    public String fileMd5;
    public String fileUrl;
    public boolean useWeworkFtn;
    public String cookie;
    public String referer;
    public String filePath;
    public String tempPath;
    public String encryptKey;
    public String randomKey;
    public String sessionId;
    public String checkCode;
    public String checkBid;
    public boolean scaleImage;
    public boolean localEncrypt;

    private static volatile FtnDownloadParam[] _emptyArray;
    public static FtnDownloadParam[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FtnDownloadParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public FtnDownloadParam() {
      clear();
    }

    public FtnDownloadParam clear() {
      fileId = "";
      fileSize = 0L;
      fileMd5 = "";
      fileUrl = "";
      useWeworkFtn = false;
      cookie = "";
      referer = "";
      filePath = "";
      tempPath = "";
      encryptKey = "";
      randomKey = "";
      sessionId = "";
      checkCode = "";
      checkBid = "";
      scaleImage = false;
      localEncrypt = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.fileId.equals("")) {
        output.writeString(1, this.fileId);
      }
      // Field 2 here, whereas CdnDownloadParam writes its fileSize at field 4, so the two layouts
      // cannot be read with each other's class.
      if (this.fileSize != 0L) {
        output.writeInt64(2, this.fileSize);
      }
      if (!this.fileMd5.equals("")) {
        output.writeString(3, this.fileMd5);
      }
      if (!this.fileUrl.equals("")) {
        output.writeString(4, this.fileUrl);
      }
      // False is the default and is never written, so a reader cannot tell an explicit false from
      // a missing field.
      if (this.useWeworkFtn != false) {
        output.writeBool(5, this.useWeworkFtn);
      }
      if (!this.cookie.equals("")) {
        output.writeString(6, this.cookie);
      }
      if (!this.referer.equals("")) {
        output.writeString(7, this.referer);
      }
      if (!this.filePath.equals("")) {
        output.writeString(8, this.filePath);
      }
      if (!this.tempPath.equals("")) {
        output.writeString(9, this.tempPath);
      }
      if (!this.encryptKey.equals("")) {
        output.writeString(10, this.encryptKey);
      }
      if (!this.randomKey.equals("")) {
        output.writeString(11, this.randomKey);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(12, this.sessionId);
      }
      if (!this.checkCode.equals("")) {
        output.writeString(13, this.checkCode);
      }
      if (!this.checkBid.equals("")) {
        output.writeString(14, this.checkBid);
      }
      if (this.scaleImage != false) {
        output.writeBool(15, this.scaleImage);
      }
      if (this.localEncrypt != false) {
        output.writeBool(16, this.localEncrypt);
      }
      super.writeTo(output);
    }

    /**
     * Every condition mirrors writeTo(). Field 16 costs one byte more than the others because its
     * tag needs two varint bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.fileId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.fileId);
      }
      if (this.fileSize != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(2, this.fileSize);
      }
      if (!this.fileMd5.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.fileMd5);
      }
      if (!this.fileUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.fileUrl);
      }
      if (this.useWeworkFtn != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(5, this.useWeworkFtn);
      }
      if (!this.cookie.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.cookie);
      }
      if (!this.referer.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.referer);
      }
      if (!this.filePath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.filePath);
      }
      if (!this.tempPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.tempPath);
      }
      if (!this.encryptKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(10, this.encryptKey);
      }
      if (!this.randomKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.randomKey);
      }
      if (!this.sessionId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(12, this.sessionId);
      }
      if (!this.checkCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, this.checkCode);
      }
      if (!this.checkBid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(14, this.checkBid);
      }
      if (this.scaleImage != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(15, this.scaleImage);
      }
      if (this.localEncrypt != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(16, this.localEncrypt);
      }
      return size;
    }

    /**
     * Uses the same loop as the other parsers. The case values run from 10 to 128 in steps of 8
     * multiplied by the field number, with the wire type added.
     */
    @Override
    public FtnDownloadParam mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.fileId = input.readString();
            break;
          }
          // 16 = (2 << 3) | 0, the varint for fileSize.
          case 16: {
            this.fileSize = input.readInt64();
            break;
          }
          case 26: {
            this.fileMd5 = input.readString();
            break;
          }
          case 34: {
            this.fileUrl = input.readString();
            break;
          }
          case 40: {
            this.useWeworkFtn = input.readBool();
            break;
          }
          case 50: {
            this.cookie = input.readString();
            break;
          }
          case 58: {
            this.referer = input.readString();
            break;
          }
          case 66: {
            this.filePath = input.readString();
            break;
          }
          case 74: {
            this.tempPath = input.readString();
            break;
          }
          case 82: {
            this.encryptKey = input.readString();
            break;
          }
          case 90: {
            this.randomKey = input.readString();
            break;
          }
          case 98: {
            this.sessionId = input.readString();
            break;
          }
          case 106: {
            this.checkCode = input.readString();
            break;
          }
          case 114: {
            this.checkBid = input.readString();
            break;
          }
          // 120 = (15 << 3) | 0, the scaleImage flag.
          case 120: {
            this.scaleImage = input.readBool();
            break;
          }
          // 128 = (16 << 3) | 0. On the wire this tag takes two varint bytes, but readTag()
          // returns the decoded value 128.
          case 128: {
            this.localEncrypt = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a full byte array into a new FtnDownloadParam.
     */
    public static FtnDownloadParam parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FtnDownloadParam(), data);
    }

    public static FtnDownloadParam parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FtnDownloadParam().mergeFrom(input);
    }
  }

      /**
       * A file record with raw byte fields and unsigned 64-bit numbers. Unlike the other classes,
       * it writes six of its seven fields even when they hold defaults.
       */
      public final static class File extends
      com.google.protobuf.nano.ExtendableMessageNano<File> {

    /**
     * Byte arrays rather than Strings, so no character decoding happens here. The bytes pass
     * through exactly as received.
     */
    public byte[] fileId;
    public byte[] fileName;
    public byte[] path;
    /**
     * Carried as uint64 in a signed long, so wire values at or above 2^63 read back as negative
     * numbers.
     */
    public long size;
    public long receivedTime;
    public byte[] messageClientId;
    public long senderId;

    private static volatile File[] _emptyArray;
    public static File[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new File[0];
          }
        }
      }
      return _emptyArray;
    }

    public File() {
      clear();
    }

    /**
     * Uses the library's shared empty byte array, so the byte fields are never null after a reset
     * and writeTo() can run at once.
     */
    public File clear() {
      fileId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      fileName = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      path = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      size = 0L;
      receivedTime = 0L;
      messageClientId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      senderId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Fields 1, 2, 4, 5, 6 and 7 are written unconditionally. Field 3 is the only one skipped at
     * its default.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An empty fileId still costs 2 bytes, one for the tag and one for a zero length.
      output.writeBytes(1, this.fileId);
      output.writeBytes(2, this.fileName);
      // Compares contents, not references, so any zero-length array counts as empty here, not only
      // the shared constant.
      if (!java.util.Arrays.equals(this.path,
          com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.path);
      }
      // A size of 0 is still written here, as tag 32 followed by one zero byte.
      output.writeUInt64(4, this.size);
      output.writeUInt64(5, this.receivedTime);
      output.writeBytes(6, this.messageClientId);
      output.writeUInt64(7, this.senderId);
      super.writeTo(output);
    }

    /**
     * Adds the same unconditional fields as writeTo() and checks path's contents in the same way.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: an empty fileId adds 2. A 16-byte fileId adds 18, for tag, length and data.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, this.fileId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, this.fileName);
      if (!java.util.Arrays.equals(this.path,
          com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, this.path);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, this.size);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.receivedTime);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(6, this.messageClientId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, this.senderId);
      return size;
    }

    /**
     * Reads byte fields with readBytes() and numbers with readUInt64(). Unknown tags go to the
     * base class, just as in the other messages.
     */
    @Override
    public File mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.fileId = input.readBytes();
            break;
          }
          case 18: {
            this.fileName = input.readBytes();
            break;
          }
          // 26 = (3 << 3) | 2. If this tag is absent, path stays at the empty array that clear()
          // set.
          case 26: {
            this.path = input.readBytes();
            break;
          }
          case 32: {
            this.size = input.readUInt64();
            break;
          }
          case 40: {
            this.receivedTime = input.readUInt64();
            break;
          }
          case 50: {
            this.messageClientId = input.readBytes();
            break;
          }
          case 56: {
            this.senderId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Builds a new File from the full byte array. Malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static File parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new File(), data);
    }

    public static File parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new File().mergeFrom(input);
    }
  }


}
