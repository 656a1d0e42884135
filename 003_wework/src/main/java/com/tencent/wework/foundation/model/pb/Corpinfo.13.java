package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public interface Corpinfo {
  final class VoipAbTestConfig extends
      ExtendableMessageNano<VoipAbTestConfig> {
    /**
     * volatile is needed for the double-checked locking below, so a thread skipping the lock sees
     * a fully published array.
     */
    private static volatile VoipAbTestConfig[] _emptyArray;
    public static VoipAbTestConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock, so two racing threads still create only one instance.
          if (_emptyArray == null) {
            _emptyArray = new VoipAbTestConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool reset_long_link_when_in_call = 1 [default = true];
    public boolean resetLongLinkWhenInCall;

    // optional bool clear_all_sync_cache_when_in_call = 2 [default = false];
    public boolean clearAllSyncCacheWhenInCall;

    public VoipAbTestConfig() {
      clear();
    }

    public VoipAbTestConfig clear() {
      // Field 1 defaults to true, unlike the other booleans in this file, which default to false.
      resetLongLinkWhenInCall = true;
      clearAllSyncCacheWhenInCall = false;
      // Also discards any unknown fields kept from an earlier parse.
      unknownFieldData = null;
      // -1 marks the cached serialized size as not yet computed, so it is recomputed after a
      // reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Only a value different from the default is written. Here the default is true, so just
      // false goes on the wire, and a parse of absent data leaves the true set by clear().
      // clear(), this check and writeTo must change together, or a stored false and the default
      // can no longer be told apart.
      if (resetLongLinkWhenInCall != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, resetLongLinkWhenInCall);
      }
      if (clearAllSyncCacheWhenInCall != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, clearAllSyncCacheWhenInCall);
      }
      return size;
    }

    @Override
    public VoipAbTestConfig mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Reads tags until the end of input. A field seen more than once overwrites the earlier
      // value, except repeated fields, which append.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept so super.writeTo can emit them again. A false return, at
            // an end-group tag, ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is (field number << 3) | wire type: 8 is field 1 varint, 16 is field 2 varint.
          case 8: {
            resetLongLinkWhenInCall = input.readBool();
            break;
          }
          case 16: {
            clearAllSyncCacheWhenInCall = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (resetLongLinkWhenInCall != true) {
        output.writeBool(1, resetLongLinkWhenInCall);
      }
      if (clearAllSyncCacheWhenInCall != false) {
        output.writeBool(2, clearAllSyncCacheWhenInCall);
      }
      // Unknown fields are written after the known ones, mirroring the size added by
      // super.computeSerializedSize.
      super.writeTo(output);
    }

    /**
     * Parses a complete message from the bytes and throws InvalidProtocolBufferNanoException on
     * malformed input.
     */
    public static VoipAbTestConfig parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoipAbTestConfig(), data);
    }

    public static VoipAbTestConfig parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until end of input or an end-group tag, so the stream should hold exactly one
      // message.
      return new VoipAbTestConfig().mergeFrom(input);
    }
  }
  final class WXCheckInContrlInfo extends
      ExtendableMessageNano<WXCheckInContrlInfo> {
    private static volatile WXCheckInContrlInfo[] _emptyArray;
    public static WXCheckInContrlInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WXCheckInContrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool bShow = 1;
    public boolean bShow;

    // optional uint32 showLocation = 2;
    public int showLocation;

    public WXCheckInContrlInfo() {
      clear();
    }

    public WXCheckInContrlInfo clear() {
      bShow = false;
      showLocation = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (bShow != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, bShow);
      }
      if (showLocation != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, showLocation);
      }
      return size;
    }

    @Override
    public WXCheckInContrlInfo mergeFrom(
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
          case 8: {
            bShow = input.readBool();
            break;
          }
          case 16: {
            // uint32 is held in a Java int, so wire values above Integer.MAX_VALUE appear
            // negative. The != 0 checks still treat them as set.
            showLocation = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (bShow != false) {
        output.writeBool(1, bShow);
      }
      if (showLocation != 0) {
        output.writeUInt32(2, showLocation);
      }
      super.writeTo(output);
    }

    public static WXCheckInContrlInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WXCheckInContrlInfo(), data);
    }

    public static WXCheckInContrlInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WXCheckInContrlInfo().mergeFrom(input);
    }
  }
  final class WebTrafficReportConfig extends
      ExtendableMessageNano<WebTrafficReportConfig> {
    private static volatile WebTrafficReportConfig[] _emptyArray;
    public static WebTrafficReportConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebTrafficReportConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated uint64 corpappids = 1;
    public long[] corpappids;

    public WebTrafficReportConfig() {
      clear();
    }

    public WebTrafficReportConfig clear() {
      // Starts from the shared empty array, never null. mergeFrom still tolerates null.
      corpappids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (corpappids != null && corpappids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < corpappids.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(corpappids[i]);
        }
        size += dataSize;
        // Adds one tag byte per element, because tag 8 fits in a single varint byte. For example,
        // [1, 300] needs 1 + 2 data bytes plus 2 tag bytes, 5 in all. This must match the
        // per-element tags that writeTo emits.
        size += 1 * corpappids.length;
      }
      return size;
    }

    @Override
    public WebTrafficReportConfig mergeFrom(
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
          // Unpacked repeated field: each value carries its own tag 8, i.e. (1 << 3) | 0. The
          // helper counts how many tag-8 entries follow back to back, so one array can be
          // allocated for the whole run, with the current value counted.
          case 8: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            // New values are appended after any already held, so merging twice or mixing packed
            // and unpacked runs concatenates rather than replaces.
            int i = corpappids == null ? 0 : corpappids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(corpappids, 0, newArray, 0, i);
            }
            // readTag after each value consumes the next element's tag, which the length count
            // already confirmed is 8. The last value is read without it, so the outer loop's
            // readTag sees whatever tag follows the run.
            for(; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            corpappids = newArray;
            break;
          }
          // Packed form of field 1: tag 10 is (1 << 3) | 2, followed by a byte length and the bare
          // varints. Both encodings are accepted, but writeTo only ever emits the unpacked form.
          case 10: {
            int length = input.readRawVarint32();
            // The limit keeps both passes inside this field's bytes. popLimit must come after the
            // second pass, or later fields would be read under the wrong bound.
            int limit = input.pushLimit(length);
            // First pass to compute array length.
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // The first pass only counts varints, since their byte widths vary. Rewinding lets the
            // second pass store them into an array of exact size.
            input.rewindToPosition(startPos);
            int i = corpappids == null ? 0 : corpappids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(corpappids, 0, newArray, 0, i);
            }
            for(; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            corpappids = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each element is written with its own tag, matching the tag-8 branch of mergeFrom.
      if (corpappids != null && corpappids.length > 0) {
        for (int i = 0; i < corpappids.length; i++) {
          output.writeUInt64(1, corpappids[i]);
        }
      }
      super.writeTo(output);
    }

    public static WebTrafficReportConfig parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebTrafficReportConfig(), data);
    }

    public static WebTrafficReportConfig parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebTrafficReportConfig().mergeFrom(input);
    }
  }
  final class WelfareClientMngHBExtraInfo extends
      ExtendableMessageNano<WelfareClientMngHBExtraInfo> {
    private static volatile WelfareClientMngHBExtraInfo[] _emptyArray;
    public static WelfareClientMngHBExtraInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WelfareClientMngHBExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 quota = 1;
    public long quota;

    public WelfareClientMngHBExtraInfo() {
      clear();
    }

    public WelfareClientMngHBExtraInfo clear() {
      quota = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (quota != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, quota);
      }
      return size;
    }

    @Override
    public WelfareClientMngHBExtraInfo mergeFrom(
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
          case 8: {
            // uint64 is held in a long, so values at or above 2^63 appear negative.
            quota = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (quota != 0L) {
        output.writeUInt64(1, quota);
      }
      super.writeTo(output);
    }

    public static WelfareClientMngHBExtraInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WelfareClientMngHBExtraInfo(), data);
    }

    public static WelfareClientMngHBExtraInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WelfareClientMngHBExtraInfo().mergeFrom(input);
    }
  }
  final class WelfareClientMngInfo extends
      ExtendableMessageNano<WelfareClientMngInfo> {
    private static volatile WelfareClientMngInfo[] _emptyArray;
    public static WelfareClientMngInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WelfareClientMngInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool isEnable = 1;
    public boolean isenable;

    // optional bool isRankEnable = 2;
    public boolean isrankenable;

    // optional uint32 Type = 3;
    public int type;

    // optional bytes extrainfo = 4;
    public byte[] extrainfo;

    public WelfareClientMngInfo() {
      clear();
    }

    public WelfareClientMngInfo clear() {
      isenable = false;
      isrankenable = false;
      type = 0;
      // Uses the shared empty constant as the unset value that writeTo checks against.
      extrainfo = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (isenable != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, isenable);
      }
      if (isrankenable != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, isrankenable);
      }
      if (type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, type);
      }
      // An empty array counts as unset and is omitted. Arrays.equals compares contents, so any
      // zero-length array is skipped, not only the shared constant.
      if (!java.util.Arrays.equals(extrainfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(4, extrainfo);
      }
      return size;
    }

    @Override
    public WelfareClientMngInfo mergeFrom(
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
          case 8: {
            isenable = input.readBool();
            break;
          }
          case 16: {
            isrankenable = input.readBool();
            break;
          }
          case 24: {
            type = input.readUInt32();
            break;
          }
          // 34 is (4 << 3) | 2, field 4 as length-delimited bytes.
          case 34: {
            extrainfo = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (isenable != false) {
        output.writeBool(1, isenable);
      }
      if (isrankenable != false) {
        output.writeBool(2, isrankenable);
      }
      if (type != 0) {
        output.writeUInt32(3, type);
      }
      if (!java.util.Arrays.equals(extrainfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, extrainfo);
      }
      super.writeTo(output);
    }

    public static WelfareClientMngInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WelfareClientMngInfo(), data);
    }

    public static WelfareClientMngInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WelfareClientMngInfo().mergeFrom(input);
    }
  }
  final class config_option extends
      ExtendableMessageNano<config_option> {
    private static volatile config_option[] _emptyArray;
    public static config_option[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new config_option[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string key = 1;
    public String key;

    // optional string value = 2;
    public String value;

    public config_option() {
      clear();
    }

    public config_option clear() {
      key = "";
      value = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // key and value must be non-null here and in writeTo. clear() sets them to "", and an empty
      // string is treated as unset and not written.
      if (!key.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, key);
      }
      if (!value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, value);
      }
      return size;
    }

    @Override
    public config_option mergeFrom(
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
          // 10 and 18 are fields 1 and 2 as length-delimited strings.
          case 10: {
            key = input.readString();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      super.writeTo(output);
    }

    public static config_option parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new config_option(), data);
    }

    public static config_option parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new config_option().mergeFrom(input);
    }
  }
}
