/*
 * Declares login-type constants and three protobuf-nano messages that carry login tokens, ids and
 * flags, and converts them to and from the protobuf wire format. Each message follows the same
 * cycle. The constructor calls clear() to set defaults. writeTo() emits only the fields that
 * differ from those defaults, and computeSerializedSize() adds up exactly those fields under the
 * same tests. mergeFrom() reads tags until the input ends, overwriting the matching field or
 * passing unknown tags to the base class, and the static parseFrom methods build a fresh message
 * and merge into it.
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

/**
 * Used only as a namespace: it holds int constants and nested message classes, and nothing
 * implements it.
 */
public interface WwLoginKeys {
  /**
   *  普通账号和微信账号
   */
  public final static int LOGIN_ORDINARY = 1;
  /**
   * The constants 1, 2 and 3 are also the only loginType values that the mergeFrom methods below
   * accept from the wire; any other number read for field 8 is dropped.
   */
  public final static int LOGIN_WX = 2;
  /**
   * 以访客身份登录
   */
  public final static int LOGIN_VISITOR = 3;
  
  /**
   * 登录相关key
   */
  public final static class LoginKeys extends
      ExtendableMessageNano<LoginKeys> {

    /**
     * These four fields are wire fields 18 to 21; the other LoginKeys fields are declared further
     * down, after parseFrom, but clear, writeTo and mergeFrom handle all of them together.
     */
    public long loginTimestamp;
    public boolean ipadLoginSelf;
    public boolean bNeedPopSoc;
    public int socVersion;

    /**
     * Calling clear() here is what gives every field its default, so a new instance serializes to
     * zero bytes until a field is changed.
     */
    public LoginKeys() {
      clear();
    }

    /**
     * Resets the instance in place and returns it for chaining, so one object can be reused for
     * another mergeFrom. Byte fields get the shared empty array rather than null, because writeTo
     * and computeSerializedSize compare against that array.
     */
    public LoginKeys clear() {
      vid = 0L;
      tgt = WireFormatNano.EMPTY_BYTES;
      sk1 = WireFormatNano.EMPTY_BYTES;
      alt = WireFormatNano.EMPTY_BYTES;
      alKey = WireFormatNano.EMPTY_BYTES;
      deviceId = WireFormatNano.EMPTY_BYTES;
      version = 0L;
      // The default here is 1, not 0, so a message whose loginType is 1 writes no field 8, and a
      // reader that gets no field 8 also ends with 1 after its own clear().
      loginType = 1;
      corpName = WireFormatNano.EMPTY_BYTES;
      corpLogo = WireFormatNano.EMPTY_BYTES;
      unionid = WireFormatNano.EMPTY_BYTES;
      sk2 = WireFormatNano.EMPTY_BYTES;
      st = WireFormatNano.EMPTY_BYTES;
      hkey = WireFormatNano.EMPTY_BYTES;
      checkToken = false;
      vidToken = WireFormatNano.EMPTY_BYTES;
      ttl = 0;
      loginTimestamp = 0L;
      ipadLoginSelf = false;
      bNeedPopSoc = false;
      socVersion = 0;
      // Dropping the stored unknown fields and setting cachedSize to -1 means that any size cached
      // from an earlier serialization is no longer used.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order and skips every field equal to its clear()
     * default, following proto3-style implicit presence. As a result, a field explicitly set to
     * its default cannot be told apart from one never set.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // vid is written as an unsigned varint, so a negative long still encodes, as the full
      // 10-byte form.
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!java.util.Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.tgt);
      }
      if (!java.util.Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.sk1);
      }
      if (!java.util.Arrays.equals(this.alt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.alt);
      }
      if (!java.util.Arrays.equals(this.alKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.alKey);
      }
      if (!java.util.Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.deviceId);
      }
      if (this.version != 0L) {
        output.writeInt64(7, this.version);
      }
      // Only non-default values are written, so LOGIN_ORDINARY (1) never appears on the wire for
      // this message, while 2 or 3 is written as an int32 varint.
      if (this.loginType != 1) {
        output.writeInt32(8, this.loginType);
      }
      if (!java.util.Arrays
          .equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.corpName);
      }
      if (!java.util.Arrays
          .equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.corpLogo);
      }
      if (!java.util.Arrays
          .equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.unionid);
      }
      if (!java.util.Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.sk2);
      }
      if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.st);
      }
      if (!java.util.Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.hkey);
      }
      if (this.checkToken) {
        output.writeBool(15, this.checkToken);
      }
      // Field numbers of 16 and above need a two-byte tag. For example, field 16 with wire type 2
      // gives tag 16*8+2 = 130, which takes two varint bytes, while fields 1 to 15 need one.
      if (!java.util.Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, this.vidToken);
      }
      if (this.ttl != 0) {
        output.writeInt32(17, this.ttl);
      }
      if (this.loginTimestamp != 0L) {
        output.writeInt64(18, this.loginTimestamp);
      }
      if (this.ipadLoginSelf) {
        output.writeBool(19, this.ipadLoginSelf);
      }
      if (this.bNeedPopSoc) {
        output.writeBool(20, this.bNeedPopSoc);
      }
      if (this.socVersion != 0) {
        output.writeUInt32(21, this.socVersion);
      }
      // The base class appends any unknown fields kept by mergeFrom after the known ones, so data
      // this class does not model survives a read-then-write round trip.
      super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo. If they differ, the reported size no
     * longer matches the bytes written, and a length prefix computed from it would be wrong.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        // Example: vid = 5 adds 1 tag byte plus 1 value byte = 2; a 3-byte tgt adds 1 tag byte, 1
        // length byte and 3 data bytes = 5.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if (!java.util.Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.tgt);
      }
      if (!java.util.Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.sk1);
      }
      if (!java.util.Arrays.equals(this.alt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.alt);
      }
      if (!java.util.Arrays.equals(this.alKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.alKey);
      }
      if (!java.util.Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.deviceId);
      }
      if (this.version != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.version);
      }
      if (this.loginType != 1) {
        // A negative loginType would cost 10 value bytes here, because int32 values are
        // sign-extended to 64 bits as varints.
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.loginType);
      }
      if (!java.util.Arrays
          .equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.corpName);
      }
      if (!java.util.Arrays
          .equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.corpLogo);
      }
      if (!java.util.Arrays
          .equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.unionid);
      }
      if (!java.util.Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.sk2);
      }
      if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.st);
      }
      if (!java.util.Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.hkey);
      }
      if (this.checkToken) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, this.checkToken);
      }
      if (!java.util.Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, this.vidToken);
      }
      if (this.ttl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.ttl);
      }
      if (this.loginTimestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(18,
            this.loginTimestamp);
      }
      if (this.ipadLoginSelf) {
        size += CodedOutputByteBufferNano.computeBoolSize(19,
            this.ipadLoginSelf);
      }
      if (this.bNeedPopSoc) {
        size += CodedOutputByteBufferNano.computeBoolSize(20, this.bNeedPopSoc);
      }
      if (this.socVersion != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(21, this.socVersion);
      }
      return size;
    }

    /**
     * Reads tag after tag until the input reports tag 0 at its end. Each known tag overwrites its
     * field, so a repeated field keeps its last value, and fields absent from the input keep
     * whatever the object held before the merge.
     */
    @Override
    public LoginKeys mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 when no bytes remain, which ends a normal top-level parse.
        case 0:
          return this;
        // Java takes this branch for any tag not listed below, whatever its position in the
        // switch. When storeUnknownField returns false, parsing stops and the fields read so far
        // are returned.
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each case is field number times 8 plus the wire type: 8 is field 1 as a varint (1*8+0),
        // and 18 is field 2 as length-delimited bytes (2*8+2).
        case 8: {
          this.vid = input.readUInt64();
          break;
        }
        case 18: {
          this.tgt = input.readBytes();
          break;
        }
        case 26: {
          this.sk1 = input.readBytes();
          break;
        }
        case 34: {
          this.alt = input.readBytes();
          break;
        }
        case 42: {
          this.alKey = input.readBytes();
          break;
        }
        case 50: {
          this.deviceId = input.readBytes();
          break;
        }
        case 56: {
          this.version = input.readInt64();
          break;
        }
        case 64: {
          // The value is always consumed from the input so the stream stays aligned, but it is
          // stored only when it is 1, 2 or 3; for example, a 7 leaves loginType at its previous
          // value.
          int value = input.readInt32();
          switch (value) {
          case 1:
          case 2:
          case 3:
            this.loginType = value;
            break;
          default:
            break;
          }
          break;
        }
        case 74: {
          this.corpName = input.readBytes();
          break;
        }
        case 82: {
          this.corpLogo = input.readBytes();
          break;
        }
        case 90: {
          this.unionid = input.readBytes();
          break;
        }
        case 98: {
          this.sk2 = input.readBytes();
          break;
        }
        case 106: {
          this.st = input.readBytes();
          break;
        }
        case 114: {
          this.hkey = input.readBytes();
          break;
        }
        case 120: {
          this.checkToken = input.readBool();
          break;
        }
        // Tag 130 is field 16 (vidToken) with wire type 2; 136 is field 17 as a varint, and so on
        // up to 168 for field 21.
        case 130: {
          this.vidToken = input.readBytes();
          break;
        }
        case 136: {
          this.ttl = input.readInt32();
          break;
        }
        case 144: {
          this.loginTimestamp = input.readInt64();
          break;
        }
        case 152: {
          this.ipadLoginSelf = input.readBool();
          break;
        }
        case 160: {
          this.bNeedPopSoc = input.readBool();
          break;
        }
        case 168: {
          this.socVersion = input.readUInt32();
          break;
        }
        }
      }
    }

    /**
     * Creates a fresh cleared message and parses the whole array into it; malformed input surfaces
     * as InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static LoginKeys parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LoginKeys(), data);
    }

    /**
     * Reads from an existing stream until that stream yields tag 0, which makes it suited to a
     * buffer that holds only this message.
     */
    public static LoginKeys parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new LoginKeys().mergeFrom(input);
    }

    /**
     * The remaining wire fields, numbers 1 to 17. Byte arrays are stored as read, and writeTo
     * treats a zero-length array as unset.
     */
    public byte[] unionid;
    public boolean checkToken;
    public int ttl;
    public byte[] tgt;
    public byte[] alKey;
    public long vid;
    public long version;
    public int loginType;
    public byte[] alt;
    public byte[] deviceId;
    public byte[] corpName;
    public byte[] corpLogo;
    public byte[] sk2;
    public byte[] sk1;
    public byte[] st;
    public byte[] hkey;
    public byte[] vidToken;

    /**
     * volatile lets a thread that finds this non-null outside the lock also see the finished
     * array; the lock itself is shared by all nano messages through InternalNano.
     */
    private static volatile LoginKeys[] _emptyArray;

    /**
     * Returns one shared zero-length array per class, useful as an empty default for a repeated
     * field of this type.
     */
    public static LoginKeys[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LoginKeys[0];
          }
        }
      }
      return _emptyArray;
    }
  }

  /**
   * A small three-field message: vid, creatTime and random, all written as unsigned varints and
   * omitted when zero.
   */
  public final static class CstInfo extends
      ExtendableMessageNano<CstInfo> {
    public long vid;
    public int creatTime;
    public int random;

    public CstInfo() {
      clear();
    }

    /**
     * All three fields default to zero, so a freshly cleared CstInfo serializes to no bytes unless
     * the base class holds unknown fields.
     */
    public CstInfo clear() {
      vid = 0L;
      creatTime = 0;
      random = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      // creatTime is an int but is written as uint32, so a negative value encodes as a 5-byte
      // varint of its unsigned bit pattern.
      if (this.creatTime != 0) {
        output.writeUInt32(2, this.creatTime);
      }
      if (this.random != 0) {
        output.writeUInt32(3, this.random);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if (this.creatTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.creatTime);
      }
      if (this.random != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.random);
      }
      return size;
    }

    /**
     * The three fields use tags 8, 16 and 24, which are fields 1 to 3 with wire type 0. Every
     * other tag goes to the base class, following the same stop rules as LoginKeys.mergeFrom.
     */
    @Override
    public CstInfo mergeFrom(CodedInputByteBufferNano input)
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
          this.vid = input.readUInt64();
          break;
        }
        case 16: {
          this.creatTime = input.readUInt32();
          break;
        }
        case 24: {
          this.random = input.readUInt32();
          break;
        }
        }
      }
    }

    public static CstInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CstInfo(), data);
    }

    public static CstInfo parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CstInfo().mergeFrom(input);
    }

    private static volatile CstInfo[] _emptyArray;

    public static CstInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CstInfo[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  
  /**
   * A message with its own field numbering, separate from LoginKeys: tgt is field 3 here, not 2,
   * and deviceid jumps to field 99. Tags from one class therefore cannot be read as the other.
   */
  public final static class GrandLoginKeys extends
      ExtendableMessageNano<GrandLoginKeys> {
    public int version;
    public long gid;
    public byte[] tgt;
    public byte[] sk1;
    public byte[] sk2;
    public byte[] st;
    public byte[] hkey;
    public int loginType;
    public boolean isBindWx;
    public byte[] vidToken;
    public boolean wxExpired;
    public boolean canCreateCorp;
    public long loginTime;
    public boolean wxTokenNeedRefresh;
    public boolean bNeedPopSoc;
    public boolean bNeedRelogin;
    public String reloginTips;
    public byte[] deviceid;

    public GrandLoginKeys() {
      clear();
    }

    /**
     * Three defaults are not zero: version is 1, loginType is 2 and isBindWx is true. writeTo
     * omits each of these when it holds that value, so readers must call clear() first to get the
     * same values back.
     */
    public GrandLoginKeys clear() {
      version = 1;
      gid = 0L;
      tgt = WireFormatNano.EMPTY_BYTES;
      sk1 = WireFormatNano.EMPTY_BYTES;
      sk2 = WireFormatNano.EMPTY_BYTES;
      st = WireFormatNano.EMPTY_BYTES;
      hkey = WireFormatNano.EMPTY_BYTES;
      loginType = 2;
      // Because the default is true, only false is ever written for field 9, and a missing field 9
      // reads back as true.
      isBindWx = true;
      vidToken = WireFormatNano.EMPTY_BYTES;
      wxExpired = false;
      canCreateCorp = false;
      loginTime = 0L;
      wxTokenNeedRefresh = false;
      bNeedPopSoc = false;
      bNeedRelogin = false;
      reloginTips = "";
      deviceid = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // version is left out when it equals 1, so a message at version 1 carries no field 1 at all.
      if (this.version != 1) {
        output.writeUInt32(1, this.version);
      }
      if (this.gid != 0L) {
        output.writeUInt64(2, this.gid);
      }
      if (!java.util.Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.tgt);
      }
      if (!java.util.Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.sk1);
      }
      if (!java.util.Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.sk2);
      }
      if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.st);
      }
      if (!java.util.Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.hkey);
      }
      // loginType is written only when it is not 2, so LOGIN_WX is implied by a missing field 8 in
      // this message but LOGIN_ORDINARY in LoginKeys.
      if (this.loginType != 2) {
        output.writeInt32(8, this.loginType);
      }
      if (!this.isBindWx) {
        output.writeBool(9, this.isBindWx);
      }
      if (!java.util.Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.vidToken);
      }
      if (this.wxExpired) {
        output.writeBool(11, this.wxExpired);
      }
      if (this.canCreateCorp) {
        output.writeBool(12, this.canCreateCorp);
      }
      if (this.loginTime != 0L) {
        output.writeUInt64(13, this.loginTime);
      }
      if (this.wxTokenNeedRefresh) {
        output.writeBool(14, this.wxTokenNeedRefresh);
      }
      if (this.bNeedPopSoc) {
        output.writeBool(15, this.bNeedPopSoc);
      }
      if (this.bNeedRelogin) {
        output.writeBool(16, this.bNeedRelogin);
      }
      // An empty string counts as unset. Any other text is written as UTF-8 with a length prefix
      // under field 17, whose tag needs two bytes.
      if (!this.reloginTips.equals("")) {
        output.writeString(17, this.reloginTips);
      }
      // Field 99 sits apart from the 1 to 17 run; its tag, 99*8+2 = 794, takes two varint bytes.
      if (!java.util.Arrays.equals(this.deviceid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(99, this.deviceid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 1) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      }
      if (this.gid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.gid);
      }
      if (!java.util.Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.tgt);
      }
      if (!java.util.Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.sk1);
      }
      if (!java.util.Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.sk2);
      }
      if (!java.util.Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.st);
      }
      if (!java.util.Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.hkey);
      }
      if (this.loginType != 2) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.loginType);
      }
      if (!this.isBindWx) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.isBindWx);
      }
      if (!java.util.Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.vidToken);
      }
      if (this.wxExpired) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, this.wxExpired);
      }
      if (this.canCreateCorp) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.canCreateCorp);
      }
      if (this.loginTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(13, this.loginTime);
      }
      if (this.wxTokenNeedRefresh) {
        size += CodedOutputByteBufferNano.computeBoolSize(14, this.wxTokenNeedRefresh);
      }
      if (this.bNeedPopSoc) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, this.bNeedPopSoc);
      }
      if (this.bNeedRelogin) {
        size += CodedOutputByteBufferNano.computeBoolSize(16, this.bNeedRelogin);
      }
      if (!this.reloginTips.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(17, this.reloginTips);
      }
      if (!java.util.Arrays.equals(this.deviceid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(99, this.deviceid);
      }
      return size;
    }

    /**
     * Uses the same loop and overwrite rules as LoginKeys.mergeFrom, with the tags shifted to this
     * message's own field numbers.
     */
    @Override
    public GrandLoginKeys mergeFrom(CodedInputByteBufferNano input)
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
          this.version = input.readUInt32();
          break;
        }
        case 16: {
          this.gid = input.readUInt64();
          break;
        }
        case 26: {
          this.tgt = input.readBytes();
          break;
        }
        case 34: {
          this.sk1 = input.readBytes();
          break;
        }
        case 42: {
          this.sk2 = input.readBytes();
          break;
        }
        case 50: {
          this.st = input.readBytes();
          break;
        }
        case 58: {
          this.hkey = input.readBytes();
          break;
        }
        case 64: {
          // As in LoginKeys, only values 1 to 3 are kept; any other value is read and dropped, and
          // loginType keeps what it held before.
          int value = input.readInt32();
          switch (value) {
          case 1:
          case 2:
          case 3:
            this.loginType = value;
            break;
          default:
            break;
          }
          break;
        }
        case 72: {
          this.isBindWx = input.readBool();
          break;
        }
        case 82: {
          this.vidToken = input.readBytes();
          break;
        }
        case 88: {
          this.wxExpired = input.readBool();
          break;
        }
        case 96: {
          this.canCreateCorp = input.readBool();
          break;
        }
        case 104: {
          this.loginTime = input.readUInt64();
          break;
        }
        case 112: {
          this.wxTokenNeedRefresh = input.readBool();
          break;
        }
        case 120: {
          this.bNeedPopSoc = input.readBool();
          break;
        }
        case 128: {
          this.bNeedRelogin = input.readBool();
          break;
        }
        // Tag 138 is field 17 (17*8+2) and is read as a UTF-8 string, unlike the byte fields,
        // which stay raw arrays.
        case 138: {
          this.reloginTips = input.readString();
          break;
        }
        // 794 is field 99 with wire type 2, the largest tag this class recognizes.
        case 794: {
          this.deviceid = input.readBytes();
          break;
        }
        }
      }
    }

    /**
     * Returns a new instance built from the full array, with the non-zero defaults from clear()
     * kept for every field the data leaves out.
     */
    public static GrandLoginKeys parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GrandLoginKeys(), data);
    }

    public static GrandLoginKeys parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new GrandLoginKeys().mergeFrom(input);
    }

    private static volatile GrandLoginKeys[] _emptyArray;

    public static GrandLoginKeys[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GrandLoginKeys[0];
          }
        }
      }
      return _emptyArray;
    }
  } 

}
