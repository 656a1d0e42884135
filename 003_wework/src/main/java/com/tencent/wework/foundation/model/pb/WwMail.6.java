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
 * Nano protobuf messages for mail data, grouped in one interface so each message is a nested
 * static class.
 */
public interface WwMail {
  /**
   * Mail address message with four optional bytes fields; unknown fields are kept through the
   * extendable base class.
   */
  public static final class MailAddress extends
      ExtendableMessageNano<MailAddress> {

    /**
     * Volatile so the double-checked lazy init in emptyArray() publishes a fully built array to
     * other threads.
     */
    private static volatile MailAddress[] _emptyArray;
    /**
     * <code>optional bytes uin = 1;</code>
     */
    public byte[] uin;
    /**
     * <code>optional bytes name = 2;</code>
     */
    public byte[] name;
    /**
     * <code>optional bytes address = 3;</code>
     */
    public byte[] address;
    /**
     * <code>optional bytes cid = 4;</code>
     */
    public byte[] cid;

    /**
     * Returns one shared zero-length array, created on first call under the library-wide lazy-init
     * lock.
     */
    public static MailAddress[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailAddress[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Construction goes through clear() so a new instance and a cleared one start from the same
     * defaults.
     */
    public MailAddress() {
      clear();
    }
    public static MailAddress parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new MailAddress().mergeFrom(input);
    }
    public static MailAddress parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MailAddress(), data);
    }
    /**
     * Resets every field to its proto default and returns this for chaining. Bytes fields get the
     * shared EMPTY_BYTES array, and the "is it set" tests elsewhere depend on that value.
     */
    public MailAddress clear() {
      uin = WireFormatNano.EMPTY_BYTES;
      name = WireFormatNano.EMPTY_BYTES;
      address = WireFormatNano.EMPTY_BYTES;
      cid = WireFormatNano.EMPTY_BYTES;
      // Drops any unknown fields kept from an earlier parse, so they are not written again.
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }
    /**
     * Must check exactly the same conditions as writeTo, field by field, or the computed size will
     * not match the bytes written. An empty bytes field counts as unset and adds nothing.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(uin, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, uin);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, name);
      }
      if (!Arrays.equals(address, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, address);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, cid);
      }
      return size;
    }
    /**
     * Overwrites only the fields present in the input; fields absent from the input keep their
     * current values. A field seen twice keeps the last value.
     */
    @Override
    public MailAddress mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is (field number << 3) | wire type. For example 10 = 1 << 3 | 2 is field 1,
        // length-delimited, and 34 = 4 << 3 | 2 is field 4.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0:
            return this;
          case 10: {
            uin = input.readBytes();
            break;
          }
          case 18: {
            name = input.readBytes();
            break;
          }
          case 26: {
            address = input.readBytes();
            break;
          }
          case 34: {
            cid = input.readBytes();
            break;
          }
          default: {
            // Unknown tags are stored and written back after the known fields. A false return
            // means an end-group tag was read, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(uin, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, uin);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, name);
      }
      if (!Arrays.equals(address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, address);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, cid);
      }
      // Unknown fields go last, after all known fields in field-number order.
      super.writeTo(output);
    }
  }

  /**
   * Attachment message. Its int32 enum fields are stored as plain ints, and the allowed values are
   * the constants declared after each field.
   */
  public static final class MailAttachment extends
      ExtendableMessageNano<MailAttachment> {

    private static volatile MailAttachment[] _emptyArray;
    /**
     * <code>optional int64 local_id = 1;</code>
     */
    public long localId;
    /**
     * <code>optional bytes mail_id = 2;</code>
     */
    public byte[] mailId;
    /**
     * <code>optional int32 type = 3;</code>
     */
    public int type;
    public static final int kMailAttachmentType_Normal = 0;
    public static final int kMailAttachmentType_Inline = 1;
    public static final int kMailAttachmentType_Ftn = 2;
    /**
     * Accepted on parse like the other type values, even though it is not contiguous with them.
     */
    public static final int kMailAttachmentType_End = 1000;
    /**
     * <code>optional bytes name = 4;</code>
     */
    public byte[] name;
    /**
     * <code>optional bytes icon_url = 5;</code>
     */
    public byte[] iconUrl;
    /**
     * <code>optional bytes url = 6;</code>
     */
    public byte[] url;
    /**
     * <code>optional bytes size = 7;</code>
     */
    public byte[] size;
    /**
     * <code>optional bool local = 8 [default = true];</code>
     */
    public boolean local;
    /**
     * <code>optional bool downloaded = 9 [default = false];</code>
     */
    public boolean downloaded;
    /**
     * <code>optional int32 download_state = 10;</code>
     */
    public int downloadState;
    /**
     * Allowed values for downloadState; mergeFrom drops any other value.
     */
    public static final int kInit = 0;
    public static final int kSuspend = 1;
    public static final int kDownloading = 2;
    public static final int kError = 3;
    public static final int kSuccess = 4;
    /**
     * <code>optional uint64 now = 11;</code>
     */
    public long now;
    /**
     * <code>optional uint64 total = 12;</code>
     */
    public long total;
    /**
     * <code>optional bytes compose_path = 13;</code>
     */
    public byte[] composePath;
    /**
     * <code>optional bytes download_key = 14;</code>
     */
    public byte[] downloadKey;
    /**
     * <code>optional int64 expire = 15;</code>
     */
    public long expire;
    /**
     * <code>optional bytes key = 16;</code>
     */
    public byte[] key;
    /**
     * <code>optional bytes code = 17;</code>
     */
    public byte[] code;
    /**
     * <code>optional bytes fid = 18;</code>
     */
    public byte[] fid;
    /**
     * <code>optional bytes sha = 19;</code>
     */
    public byte[] sha;
    /**
     * <code>optional bytes attach_id = 20;</code>
     */
    public byte[] attachId;
    /**
     * <code>optional uint64 attach_size = 21;</code>
     */
    public long attachSize;
    /**
     * <code>optional bytes attach_md5 = 22;</code>
     */
    public byte[] attachMd5;
    /**
     * <code>optional bytes cid = 23; //content id</code>
     */
    public byte[] cid;
    /**
     * <code>optional bytes body_id = 24;</code>
     */
    public byte[] bodyId;
    /**
     * <code>optional bytes body_type = 25;</code>
     */
    public byte[] bodyType;
    /**
     * <code>optional bytes body_charset = 26;</code>
     */
    public byte[] bodyCharset;
    /**
     * <code>optional bytes body_encoder = 27;</code>
     */
    public byte[] bodyEncoder;
    /**
     * <code>optional int32 error_code = 28;</code>
     */
    public int errorCode;
    /**
     * <code>optional bytes urlencodedName = 29;</code>
     */
    public byte[] urlencodedName;
    /**
     * <code>optional int32 attachNormalStoreType = 30;</code>
     */
    public int attachNormalStoreType;
    /**
     * Allowed values for attachNormalStoreType; mergeFrom drops any other value.
     */
    public static final int kMailAttachmentNormalStoreType_Local = 0;
    public static final int kMailAttachmentNormalStoreType_Ftn = 1;
    public static final int kMailAttachmentNormalStoreType_WWFtn = 2;

    public static MailAttachment[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailAttachment[0];
          }
        }
      }
      return _emptyArray;
    }

    public MailAttachment() {
      clear();
    }
    public static MailAttachment parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new MailAttachment().mergeFrom(input);
    }
    public static MailAttachment parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MailAttachment(), data);
    }
    public MailAttachment clear() {
      localId = 0L;
      mailId = WireFormatNano.EMPTY_BYTES;
      type = kMailAttachmentType_Normal;
      name = WireFormatNano.EMPTY_BYTES;
      iconUrl = WireFormatNano.EMPTY_BYTES;
      url = WireFormatNano.EMPTY_BYTES;
      size = WireFormatNano.EMPTY_BYTES;
      // Defaults to true, unlike the other booleans. That is why serialization writes it only when
      // it is false.
      local = true;
      downloaded = false;
      downloadState = kInit;
      now = 0L;
      total = 0L;
      composePath = WireFormatNano.EMPTY_BYTES;
      downloadKey = WireFormatNano.EMPTY_BYTES;
      expire = 0L;
      key = WireFormatNano.EMPTY_BYTES;
      code = WireFormatNano.EMPTY_BYTES;
      fid = WireFormatNano.EMPTY_BYTES;
      sha = WireFormatNano.EMPTY_BYTES;
      attachId = WireFormatNano.EMPTY_BYTES;
      attachSize = 0L;
      attachMd5 = WireFormatNano.EMPTY_BYTES;
      cid = WireFormatNano.EMPTY_BYTES;
      bodyId = WireFormatNano.EMPTY_BYTES;
      bodyType = WireFormatNano.EMPTY_BYTES;
      bodyCharset = WireFormatNano.EMPTY_BYTES;
      bodyEncoder = WireFormatNano.EMPTY_BYTES;
      errorCode = 0;
      urlencodedName = WireFormatNano.EMPTY_BYTES;
      attachNormalStoreType = kMailAttachmentNormalStoreType_Local;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    /**
     * Each field is counted only when it differs from its default, matching writeTo.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (localId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, localId);
      }
      if (!Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, mailId);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, name);
      }
      if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, iconUrl);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, url);
      }
      // The local variable size shadows the size field, so the field must be reached through this.
      if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.size);
      }
      // Written only when false, because true is the declared default. A reader that applies the
      // same default gets the value back.
      if (!local) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, local);
      }
      if (downloaded) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, downloaded);
      }
      if (downloadState != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, downloadState);
      }
      // uint64 values sit in a signed long, so values above Long.MAX_VALUE read as negative. They
      // are still non-zero, so they are written.
      if (now != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(11, now);
      }
      if (total != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(12, total);
      }
      if (!Arrays.equals(composePath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, composePath);
      }
      if (!Arrays.equals(downloadKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, downloadKey);
      }
      if (expire != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(15, expire);
      }
      if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, key);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(17, code);
      }
      if (!Arrays.equals(fid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(18, fid);
      }
      if (!Arrays.equals(sha, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, sha);
      }
      if (!Arrays.equals(attachId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(20, attachId);
      }
      if (attachSize != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(21, attachSize);
      }
      if (!Arrays.equals(attachMd5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, attachMd5);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(23, cid);
      }
      if (!Arrays.equals(bodyId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(24, bodyId);
      }
      if (!Arrays.equals(bodyType, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(25, bodyType);
      }
      if (!Arrays.equals(bodyCharset, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(26, bodyCharset);
      }
      if (!Arrays.equals(bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(27, bodyEncoder);
      }
      if (errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(28, errorCode);
      }
      if (!Arrays.equals(urlencodedName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(29, urlencodedName);
      }
      if (attachNormalStoreType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(30, attachNormalStoreType);
      }
      return size;
    }
    @Override
    public MailAttachment mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 = 1 << 3 | 0: field 1 encoded as a varint.
          case 8: {
            localId = input.readInt64();
            break;
          }
          case 18: {
            mailId = input.readBytes();
            break;
          }
          // Tag 24 is field 3 as a varint. A value outside the four type constants is discarded
          // silently and not stored as an unknown field, so type keeps its previous value; after
          // clear() that is Normal.
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case kMailAttachmentType_Normal:
              case kMailAttachmentType_Inline:
              case kMailAttachmentType_Ftn:
              case kMailAttachmentType_End:
                this.type = value;
                break;
              default:
                break;
            }
            break;
          }
          case 34: {
            name = input.readBytes();
            break;
          }
          case 42: {
            iconUrl = input.readBytes();
            break;
          }
          case 50: {
            url = input.readBytes();
            break;
          }
          case 58: {
            size = input.readBytes();
            break;
          }
          case 64: {
            local = input.readBool();
            break;
          }
          case 72: {
            downloaded = input.readBool();
            break;
          }
          case 80: {
            // Same filtering as type: only 0 through 4 are kept, and any other value leaves
            // downloadState unchanged.
            int value = input.readInt32();
            switch (value) {
              case kInit:
              case kSuspend:
              case kDownloading:
              case kError:
              case kSuccess:
                this.downloadState = value;
                break;
              default:
                break;
            }
            break;
          }
          case 88: {
            now = input.readUInt64();
            break;
          }
          case 96: {
            total = input.readUInt64();
            break;
          }
          case 106: {
            composePath = input.readBytes();
            break;
          }
          case 114: {
            downloadKey = input.readBytes();
            break;
          }
          case 120: {
            expire = input.readInt64();
            break;
          }
          // From field 16 on, tags need two varint bytes: 130 = 16 << 3 | 2.
          case 130: {
            key = input.readBytes();
            break;
          }
          case 138: {
            code = input.readBytes();
            break;
          }
          case 146: {
            fid = input.readBytes();
            break;
          }
          case 154: {
            sha = input.readBytes();
            break;
          }
          case 162: {
            attachId = input.readBytes();
            break;
          }
          case 168: {
            attachSize = input.readUInt64();
            break;
          }
          case 178: {
            attachMd5 = input.readBytes();
            break;
          }
          case 186: {
            cid = input.readBytes();
            break;
          }
          case 194: {
            bodyId = input.readBytes();
            break;
          }
          case 202: {
            bodyType = input.readBytes();
            break;
          }
          case 210: {
            bodyCharset = input.readBytes();
            break;
          }
          case 218: {
            bodyEncoder = input.readBytes();
            break;
          }
          // Tag 224 = 28 << 3 | 0. errorCode has no allowed-value list, so any int32 is kept.
          case 224: {
            errorCode = input.readInt32();
            break;
          }
          case 234: {
            urlencodedName = input.readBytes();
            break;
          }
          case 240: {
            // Only the three store-type constants are kept; any other value leaves the field as it
            // was.
            int value = input.readInt32();
            switch (value) {
              case kMailAttachmentNormalStoreType_Local:
              case kMailAttachmentNormalStoreType_Ftn:
              case kMailAttachmentNormalStoreType_WWFtn:
                this.attachNormalStoreType = value;
                break;
              default:
                break;
            }
            break;
          }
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
     * Same field order and same default tests as computeSerializedSize. Here size refers to the
     * bytes field, because there is no local variable named size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (localId != 0L) {
        output.writeInt64(1, localId);
      }
      if (!Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, mailId);
      }
      // A type of 0 (Normal) is omitted, so a reader sees the default and gets Normal back.
      if (type != 0) {
        output.writeInt32(3, type);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, name);
      }
      if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, iconUrl);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, url);
      }
      if (!Arrays.equals(size, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, size);
      }
      if (!local) {
        output.writeBool(8, local);
      }
      if (downloaded) {
        output.writeBool(9, downloaded);
      }
      if (downloadState != 0) {
        output.writeInt32(10, downloadState);
      }
      if (now != 0L) {
        output.writeUInt64(11, now);
      }
      if (total != 0L) {
        output.writeUInt64(12, total);
      }
      if (!Arrays.equals(composePath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, composePath);
      }
      if (!Arrays.equals(downloadKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, downloadKey);
      }
      if (expire != 0L) {
        output.writeInt64(15, expire);
      }
      if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, key);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(17, code);
      }
      if (!Arrays.equals(fid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(18, fid);
      }
      if (!Arrays.equals(sha, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, sha);
      }
      if (!Arrays.equals(attachId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(20, attachId);
      }
      if (attachSize != 0L) {
        output.writeUInt64(21, attachSize);
      }
      if (!Arrays.equals(attachMd5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, attachMd5);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(23, cid);
      }
      if (!Arrays.equals(bodyId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(24, bodyId);
      }
      if (!Arrays.equals(bodyType, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(25, bodyType);
      }
      if (!Arrays.equals(bodyCharset, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(26, bodyCharset);
      }
      if (!Arrays.equals(bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(27, bodyEncoder);
      }
      if (errorCode != 0) {
        output.writeInt32(28, errorCode);
      }
      if (!Arrays.equals(urlencodedName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(29, urlencodedName);
      }
      if (attachNormalStoreType != 0) {
        output.writeInt32(30, attachNormalStoreType);
      }
      super.writeTo(output);
    }
  }
}
