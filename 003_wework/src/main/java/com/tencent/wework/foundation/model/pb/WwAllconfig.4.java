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
 * Nano protobuf messages. Each writer emits a field only when it differs from its default (0, ""
 * or an empty byte array), so a field set to its default reads back the same as an unset one.
 */
public interface WwAllconfig {
  /**
   * A message holding two repeated message lists. Merging appends to the lists instead of
   * replacing them.
   */
  public static final class IndustryInfoList extends
      ExtendableMessageNano<IndustryInfoList> {

    /**
     * Volatile is what makes the double-checked lazy init below publish the array fully built to
     * other threads.
     */
    private static volatile IndustryInfoList[] _emptyArray;

    /**
     * A zero-length array has no slots to change, so this one instance is shared by every caller
     * as the default for empty repeated fields.
     */
    public static IndustryInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock so that two racing threads still create only one
          // instance.
          if (_emptyArray == null) {
            _emptyArray = new IndustryInfoList[0];
          }
        }
      }
      return _emptyArray;
    }
    // repeated CorpScaleInfo scale_list = 1;
    public CorpScaleInfo[] scaleList;
    // repeated IndustryInfo info_list = 2;
    public IndustryInfo[] infoList;

    public IndustryInfoList() {
      super();
      // clear() sets every field to a non-null default, so the writers below can dereference them
      // without null checks.
      clear();
    }

    public IndustryInfoList clear() {
      scaleList = CorpScaleInfo.emptyArray();
      infoList = IndustryInfo.emptyArray();
      unknownFieldData = null;
      // -1 means the size has not been computed yet. Any change to a field after a size is cached
      // needs this reset again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null elements are skipped. computeSerializedSize must skip exactly the same ones, or a
      // parent's length prefix will not match the bytes written.
      if (this.scaleList != null && this.scaleList.length > 0) {
        for (int i = 0; i < this.scaleList.length; i++) {
          CorpScaleInfo element = this.scaleList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.infoList != null && this.infoList.length > 0) {
        for (int i = 0; i < this.infoList.length; i++) {
          IndustryInfo element = this.infoList[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Unknown fields kept from parsing are written after the known ones, so they survive a round
      // trip.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scaleList != null && this.scaleList.length > 0) {
        for (int i = 0; i < this.scaleList.length; i++) {
          CorpScaleInfo element = this.scaleList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      if (this.infoList != null && this.infoList.length > 0) {
        for (int i = 0; i < this.infoList.length; i++) {
          IndustryInfo element = this.infoList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    /**
     * Reads tags until end of input (tag 0) or an end-group tag. A repeated field seen again is
     * appended; nothing here clears earlier content.
     */
    @Override
    public IndustryInfoList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Switch order has no effect. Only tags not listed below reach default.
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField returns false on an end-group tag, which ends this message when it
            // is nested as a group.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = (field 1 << 3) | wire type 2, a length-delimited message.
          case 10: {
            // Counts how many tag-10 records follow back to back, including this one, without
            // consuming them. For example, three consecutive entries give 3.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            // Starts after any elements already present. Merging two entries onto two existing
            // ones gives a four-element array.
            int i = this.scaleList == null ? 0 : this.scaleList.length;
            CorpScaleInfo[] newArray =
                new CorpScaleInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.scaleList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CorpScaleInfo();
              input.readMessage(newArray[i]);
              // Consumes the tag of the next element, which the count above already included.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CorpScaleInfo();
            input.readMessage(newArray[i]);
            this.scaleList = newArray;
            break;
          }
          // Tag 18 = (field 2 << 3) | wire type 2.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                18);
            int i = this.infoList == null ? 0 : this.infoList.length;
            IndustryInfo[] newArray =
                new IndustryInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.infoList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new IndustryInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new IndustryInfo();
            input.readMessage(newArray[i]);
            this.infoList = newArray;
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes.
     */
    public static IndustryInfoList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IndustryInfoList(), data);
    }

    /**
     * Reads from the stream's current position until end of input or an end-group tag.
     */
    public static IndustryInfoList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new IndustryInfoList().mergeFrom(input);
    }
  }

  /**
   * A message of scalar settings. Parsing the same tag twice keeps the last value.
   */
  public static final class InstallAppOption extends
      ExtendableMessageNano<InstallAppOption> {

    private static volatile InstallAppOption[] _emptyArray;

    public static InstallAppOption[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallAppOption[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 val = 1;
    public int val;
    // optional string text = 2;
    public String text;
    // optional uint32 type = 3;
    public int type;
    // optional uint32 priority = 4;
    public int priority;
    // optional int32 is_allow_disable = 5;
    public int isAllowDisable;
    // optional int32 is_default_checked = 6;
    public int isDefaultChecked;

    public InstallAppOption() {
      super();
      clear();
    }

    public InstallAppOption clear() {
      val = 0;
      text = "";
      type = 0;
      priority = 0;
      isAllowDisable = 0;
      isDefaultChecked = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // uint32 fields are written as unsigned varints. A Java int of -1 becomes 0xFFFFFFFF and
      // takes 5 bytes.
      if (this.val != 0) {
        output.writeUInt32(1, this.val);
      }
      // text must be non-null here and in computeSerializedSize, or equals throws a
      // NullPointerException.
      if (!this.text.equals("")) {
        output.writeString(2, this.text);
      }
      if (this.type != 0) {
        output.writeUInt32(3, this.type);
      }
      if (this.priority != 0) {
        output.writeUInt32(4, this.priority);
      }
      if (this.isAllowDisable != 0) {
        // int32 negatives are sign-extended to 64 bits. For example, -1 takes 10 bytes plus 1 tag
        // byte.
        output.writeInt32(5, this.isAllowDisable);
      }
      if (this.isDefaultChecked != 0) {
        output.writeInt32(6, this.isDefaultChecked);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each condition and size call must mirror writeTo, field by field, or the cached size will
      // be wrong.
      if (this.val != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.val);
      }
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
      }
      if (this.priority != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.priority);
      }
      if (this.isAllowDisable != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.isAllowDisable);
      }
      if (this.isDefaultChecked != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.isDefaultChecked);
      }
      return size;
    }

    @Override
    public InstallAppOption mergeFrom(
            CodedInputByteBufferNano input)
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
          // Tags 8, 24, 32, 40 and 48 are fields 1, 3, 4, 5 and 6 with wire type 0 (varint).
          case 8: {
            // Values of 2^31 or more arrive as negative Java ints, since Java has no unsigned int.
            this.val = input.readUInt32();
            break;
          }
          // Tag 18 = (field 2 << 3) | wire type 2, a length-delimited string.
          case 18: {
            this.text = input.readString();
            break;
          }
          case 24: {
            this.type = input.readUInt32();
            break;
          }
          case 32: {
            this.priority = input.readUInt32();
            break;
          }
          case 40: {
            this.isAllowDisable = input.readInt32();
            break;
          }
          case 48: {
            this.isDefaultChecked = input.readInt32();
            break;
          }
        }
      }
    }

    public static InstallAppOption parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallAppOption(), data);
    }

    public static InstallAppOption parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new InstallAppOption().mergeFrom(input);
    }
  }

  /**
   * A message with four byte fields. Each is written only when non-empty.
   */
  public static final class JsPatchItem extends
      ExtendableMessageNano<JsPatchItem> {

    private static volatile JsPatchItem[] _emptyArray;

    public static JsPatchItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsPatchItem[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional bytes beg_version = 1;
    public byte[] begVersion;
    // optional bytes end_version = 2;
    public byte[] endVersion;
    // optional bytes js_content = 3;
    public byte[] jsContent;
    // optional bytes sign = 4;
    public byte[] sign;

    public JsPatchItem() {
      super();
      clear();
    }

    public JsPatchItem clear() {
      // The shared EMPTY_BYTES array is the default, so all four fields start non-null.
      begVersion = WireFormatNano.EMPTY_BYTES;
      endVersion = WireFormatNano.EMPTY_BYTES;
      jsContent = WireFormatNano.EMPTY_BYTES;
      sign = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Arrays.equals compares contents, so any zero-length array is treated as unset, not just
      // the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.begVersion);
      }
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.endVersion);
      }
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.jsContent);
      }
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.sign);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.begVersion);
      }
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.endVersion);
      }
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.jsContent);
      }
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.sign);
      }
      return size;
    }

    @Override
    public JsPatchItem mergeFrom(
            CodedInputByteBufferNano input)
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
          // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited.
          case 10: {
            this.begVersion = input.readBytes();
            break;
          }
          case 18: {
            this.endVersion = input.readBytes();
            break;
          }
          case 26: {
            this.jsContent = input.readBytes();
            break;
          }
          case 34: {
            this.sign = input.readBytes();
            break;
          }
        }
      }
    }

    public static JsPatchItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsPatchItem(), data);
    }

    public static JsPatchItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new JsPatchItem().mergeFrom(input);
    }
  }

  /**
   * A message with a single string field. An empty url is not written.
   */
  public static final class JsTrustedUrlConfig extends
      ExtendableMessageNano<JsTrustedUrlConfig> {

    private static volatile JsTrustedUrlConfig[] _emptyArray;

    public static JsTrustedUrlConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsTrustedUrlConfig[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string url = 1;
    public String url;

    public JsTrustedUrlConfig() {
      super();
      clear();
    }

    public JsTrustedUrlConfig clear() {
      url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // url must be non-null here and in computeSerializedSize.
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      return size;
    }

    @Override
    public JsTrustedUrlConfig mergeFrom(
            CodedInputByteBufferNano input)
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
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static JsTrustedUrlConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsTrustedUrlConfig(), data);
    }

    public static JsTrustedUrlConfig parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new JsTrustedUrlConfig().mergeFrom(input);
    }
  }

  /**
   * Three string fields, each written only when non-empty. All three must be non-null before
   * writing.
   */
  public static final class LocalizedString extends
      ExtendableMessageNano<LocalizedString> {

    private static volatile LocalizedString[] _emptyArray;

    public static LocalizedString[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocalizedString[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string zh_c_n = 1;
    public String zhCN;
    // optional string en_u_s = 2;
    public String enUS;
    // optional string zh_h_k = 3;
    public String zhHK;

    public LocalizedString() {
      super();
      clear();
    }

    public LocalizedString clear() {
      zhCN = "";
      enUS = "";
      zhHK = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.zhCN.equals("")) {
        output.writeString(1, this.zhCN);
      }
      if (!this.enUS.equals("")) {
        output.writeString(2, this.enUS);
      }
      if (!this.zhHK.equals("")) {
        output.writeString(3, this.zhHK);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.zhCN.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.zhCN);
      }
      if (!this.enUS.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.enUS);
      }
      if (!this.zhHK.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.zhHK);
      }
      return size;
    }

    @Override
    public LocalizedString mergeFrom(
            CodedInputByteBufferNano input)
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
          // Tags 10, 18 and 26 are fields 1 to 3, all length-delimited.
          case 10: {
            this.zhCN = input.readString();
            break;
          }
          case 18: {
            this.enUS = input.readString();
            break;
          }
          case 26: {
            this.zhHK = input.readString();
            break;
          }
        }
      }
    }

    public static LocalizedString parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LocalizedString(), data);
    }

    public static LocalizedString parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LocalizedString().mergeFrom(input);
    }
  }

  /**
   * A message pairing a byte field with an int32 field.
   */
  public static final class NetAddrPair extends
      ExtendableMessageNano<NetAddrPair> {

    private static volatile NetAddrPair[] _emptyArray;

    public static NetAddrPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NetAddrPair[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional bytes ip = 1;
    public byte[] ip;
    // optional int32 port = 2;
    public int port;

    public NetAddrPair() {
      super();
      clear();
    }

    public NetAddrPair clear() {
      ip = WireFormatNano.EMPTY_BYTES;
      port = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ip);
      }
      if (this.port != 0) {
        // int32 encoding: a negative port takes 10 bytes plus the tag byte, and 0 is not written
        // at all.
        output.writeInt32(2, this.port);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ip);
      }
      if (this.port != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.port);
      }
      return size;
    }

    @Override
    public NetAddrPair mergeFrom(
            CodedInputByteBufferNano input)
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
            this.ip = input.readBytes();
            break;
          }
          // Tag 16 = (field 2 << 3) | wire type 0.
          case 16: {
            this.port = input.readInt32();
            break;
          }
        }
      }
    }

    public static NetAddrPair parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NetAddrPair(), data);
    }

    public static NetAddrPair parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new NetAddrPair().mergeFrom(input);
    }
  }

}
