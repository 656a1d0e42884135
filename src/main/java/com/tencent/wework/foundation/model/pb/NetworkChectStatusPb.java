/*
 * Defines a protobuf-nano message that carries the outcome of a network reachability check, plus
 * three integer result codes. The check covers the gap, wework and third endpoints under default
 * DNS and httpdns: status flags, resolved IPs, hosts, ports, connection costs and the test's start
 * and end times. writeTo and computeSerializedSize skip every field that holds its default, and
 * must stay in step so the computed size matches the written bytes. mergeFrom reads fields by tag
 * into an instance that the constructor has already reset through clear, so absent fields keep
 * their defaults, and the parseFrom methods wrap this path.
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
 * Interface fields are implicitly public static final, so these three codes are compile-time
 * constants with the values 0, 1 and 2; no field of the message below holds them.
 */
public interface NetworkChectStatusPb {
  public int NetworkStatusRet_NORMAL = 0;
  public int NetworkStatusRet_NO_REACHABLE = 1;
  public int NetworkStatusRet_WWSERVER_NO_REACHABLE = 2;

  /**
   * Extending ExtendableMessageNano gives the message storage for unknown fields, which mergeFrom
   * fills and writeTo and computeSerializedSize include.
   */
  public static final class NetworkStatusRetInfo extends
      ExtendableMessageNano<NetworkStatusRetInfo> {

    /**
     * Shared zero-length array that emptyArray creates lazily; volatile makes the double-checked
     * locking there publish it to other threads correctly.
     */
    private static volatile NetworkStatusRetInfo[] _emptyArray;
    public boolean gapHttpdns;// 网络网关接口httpdns状态
    public boolean weworkHttpdns;// 企业网关接口httpdns状态
    public boolean gapConnectedHttpdns;// 网络网关接口httpdns连接状态
    public boolean weworkConnectedHttpdns;// 企业网关接口httpdns连接状态
    public boolean gapConnectedDefaultDns;// 网络网关接口非httpdns连接状态
    public boolean weworkConnectedDefaultDns;// 企业网关接口非httpdns连接状态
    public boolean thirdConnectedDefaultDns;// 第三方接口非httpdns连接状态
    /**
     * The IP and host fields are raw byte arrays with no charset fixed here; an empty array counts
     * as unset and is never serialized.
     */
    public byte[] gapIpDefaultDns;// 网络网关接口非httpdns ip
    public byte[] weworkIpDefaultDns;// 企业网关接口非httpdns ip
    public byte[] thirdIpDefaultDns;// 第三方接口用的非httpdns ip
    public byte[] gapIpHttpdns;// 网络网关接口httpdns ip
    public byte[] weworkIpHttpdns;// 企业网关接口httpdns ip
    /**
     * The five cost fields default to 15 rather than 0, so 15 is the value that is never put on
     * the wire and that a reader sees when the field is absent.
     */
    public long gapCostDefaultDns;// 网络网关接口非httpdns连接耗时
    public long weworkCostDefaultDns;// 企业网关接口非httpdns连接耗时
    public long thirdCostDefaultDns;// 第三方接口非httpdns连接耗时
    public long gapCostHttpdns;// 网络网关接口httpdns连接耗时
    public long weworkCostHttpdns;// 企业网关接口httpdns连接耗时
    /**
     * Times and ports are uint64 on the wire but stored in a Java long, so wire values of 2^63 or
     * above read back as negative numbers.
     */
    public long testStartTime;// 本次检测开始时间
    public long testEndTime;// 本次检测结束时间
    public boolean cmdTest;// 是否是后台main下发该命令检测
    public byte[] thirdHost;// 第三方接口检测用的host
    public byte[] gapHost;// 网络网关接口检测用的host
    public byte[] weworkHost;// 企业网关接口检测用的host
    public long thirdPort;// 第三方接口检测用的port
    public long gapPort;// 网络网关接口检测用的port
    public long weworkPort;// 企业网关接口检测用的port

    /**
     * The check outside the lock avoids synchronizing once the array exists; the second check
     * inside stops two racing threads from both allocating it.
     */
    public static NetworkStatusRetInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NetworkStatusRetInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Running clear here is what sets the non-zero cost defaults, which plain field initialization
     * would leave at 0.
     */
    public NetworkStatusRetInfo() {
      clear();
    }

    /**
     * Returns this so a reset can be chained; it also drops any stored unknown fields.
     */
    public NetworkStatusRetInfo clear() {
      gapHttpdns = false;
      weworkHttpdns = false;
      gapConnectedHttpdns = false;
      weworkConnectedHttpdns = false;
      gapConnectedDefaultDns = false;
      weworkConnectedDefaultDns = false;
      thirdConnectedDefaultDns = false;
      gapIpDefaultDns = WireFormatNano.EMPTY_BYTES;
      weworkIpDefaultDns = WireFormatNano.EMPTY_BYTES;
      thirdIpDefaultDns = WireFormatNano.EMPTY_BYTES;
      gapIpHttpdns = WireFormatNano.EMPTY_BYTES;
      weworkIpHttpdns = WireFormatNano.EMPTY_BYTES;
      gapCostDefaultDns = 15;
      weworkCostDefaultDns = 15;
      thirdCostDefaultDns = 15;
      gapCostHttpdns = 15;
      weworkCostHttpdns = 15;
      testStartTime = 0;
      testEndTime = 0;
      cmdTest = false;
      thirdHost = WireFormatNano.EMPTY_BYTES;
      gapHost = WireFormatNano.EMPTY_BYTES;
      weworkHost = WireFormatNano.EMPTY_BYTES;
      thirdPort = 0;
      gapPort = 0;
      weworkPort = 0;
      // Setting cachedSize to -1 marks the serialized size as not yet computed, so a size cached
      // before the reset is not reused.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A false boolean is skipped, so false and an absent field decode the same way.
      if (this.gapHttpdns != false) {
        output.writeBool(1, this.gapHttpdns);
      }
      if (this.weworkHttpdns != false) {
        output.writeBool(2, this.weworkHttpdns);
      }
      if (this.gapConnectedHttpdns != false) {
        output.writeBool(3, this.gapConnectedHttpdns);
      }
      if (this.weworkConnectedHttpdns != false) {
        output.writeBool(4, this.weworkConnectedHttpdns);
      }
      if (this.gapConnectedDefaultDns != false) {
        output.writeBool(5, this.gapConnectedDefaultDns);
      }
      if (this.weworkConnectedDefaultDns != false) {
        output.writeBool(6, this.weworkConnectedDefaultDns);
      }
      if (this.thirdConnectedDefaultDns != false) {
        output.writeBool(7, this.thirdConnectedDefaultDns);
      }
      // Arrays.equals compares contents, so any zero-length array is skipped, not only the shared
      // EMPTY_BYTES instance.
      if (!Arrays.equals(this.gapIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.gapIpDefaultDns);
      }
      if (!Arrays.equals(this.weworkIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.weworkIpDefaultDns);
      }
      if (!Arrays.equals(this.thirdIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.thirdIpDefaultDns);
      }
      if (!Arrays.equals(this.gapIpHttpdns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.gapIpHttpdns);
      }
      if (!Arrays.equals(this.weworkIpHttpdns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.weworkIpHttpdns);
      }
      // Skipped only when equal to 15; a cost of 0 is written, e.g. gapCostDefaultDns = 0 costs
      // two bytes (tag 104 and value 0).
      if (this.gapCostDefaultDns != 15) {
        output.writeUInt64(13, this.gapCostDefaultDns);
      }
      if (this.weworkCostDefaultDns != 15) {
        output.writeUInt64(14, this.weworkCostDefaultDns);
      }
      if (this.thirdCostDefaultDns != 15) {
        output.writeUInt64(15, this.thirdCostDefaultDns);
      }
      if (this.gapCostHttpdns != 15) {
        output.writeUInt64(16, this.gapCostHttpdns);
      }
      if (this.weworkCostHttpdns != 15) {
        output.writeUInt64(17, this.weworkCostHttpdns);
      }
      // Fields 16 and above have tags of 128 or more, which take two varint bytes instead of one.
      if (this.testStartTime != 0) {
        output.writeUInt64(18, this.testStartTime);
      }
      if (this.testEndTime != 0) {
        output.writeUInt64(19, this.testEndTime);
      }
      if (this.cmdTest != false) {
        output.writeBool(20, this.cmdTest);
      }
      if (!Arrays.equals(this.thirdHost, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(21, this.thirdHost);
      }
      if (!Arrays.equals(this.gapHost, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, this.gapHost);
      }
      if (!Arrays.equals(this.weworkHost, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(23, this.weworkHost);
      }
      if (this.thirdPort != 0) {
        output.writeUInt64(24, this.thirdPort);
      }
      if (this.gapPort != 0) {
        output.writeUInt64(25, this.gapPort);
      }
      if (this.weworkPort != 0) {
        output.writeUInt64(26, this.weworkPort);
      }
      // Unknown fields kept from parsing are written after all known fields, so they survive a
      // parse-and-write round trip.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The base size covers the unknown fields that super.writeTo emits, matching the last step
      // of writeTo.
      int size = super.computeSerializedSize();
      // Each condition here must match the one in writeTo for the same field; if they differ, the
      // size no longer equals the bytes actually written.
      if (this.gapHttpdns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.gapHttpdns);
      }
      if (this.weworkHttpdns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.weworkHttpdns);
      }
      if (this.gapConnectedHttpdns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.gapConnectedHttpdns);
      }
      if (this.weworkConnectedHttpdns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.weworkConnectedHttpdns);
      }
      if (this.gapConnectedDefaultDns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.gapConnectedDefaultDns);
      }
      if (this.weworkConnectedDefaultDns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.weworkConnectedDefaultDns);
      }
      if (this.thirdConnectedDefaultDns != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.thirdConnectedDefaultDns);
      }
      if (!Arrays.equals(this.gapIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.gapIpDefaultDns);
      }
      if (!Arrays.equals(this.weworkIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.weworkIpDefaultDns);
      }
      if (!Arrays.equals(this.thirdIpDefaultDns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.thirdIpDefaultDns);
      }
      if (!Arrays.equals(this.gapIpHttpdns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.gapIpHttpdns);
      }
      if (!Arrays.equals(this.weworkIpHttpdns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.weworkIpHttpdns);
      }
      if (this.gapCostDefaultDns != 15) {
        size += CodedOutputByteBufferNano.computeUInt64Size(13, this.gapCostDefaultDns);
      }
      if (this.weworkCostDefaultDns != 15) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, this.weworkCostDefaultDns);
      }
      if (this.thirdCostDefaultDns != 15) {
        size += CodedOutputByteBufferNano.computeUInt64Size(15, this.thirdCostDefaultDns);
      }
      if (this.gapCostHttpdns != 15) {
        size += CodedOutputByteBufferNano.computeUInt64Size(16, this.gapCostHttpdns);
      }
      if (this.weworkCostHttpdns != 15) {
        size += CodedOutputByteBufferNano.computeUInt64Size(17, this.weworkCostHttpdns);
      }
      if (this.testStartTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(18, this.testStartTime);
      }
      if (this.testEndTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(19, this.testEndTime);
      }
      if (this.cmdTest != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(20, this.cmdTest);
      }
      if (!Arrays.equals(this.thirdHost, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(21, this.thirdHost);
      }
      if (!Arrays.equals(this.gapHost, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, this.gapHost);
      }
      if (!Arrays.equals(this.weworkHost, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(23, this.weworkHost);
      }
      // Example: thirdPort = 8080 adds 4 bytes, two for tag 192 and two for the value, since 8080
      // lies between 128 and 16383.
      if (this.thirdPort != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(24, this.thirdPort);
      }
      if (this.gapPort != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(25, this.gapPort);
      }
      if (this.weworkPort != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(26, this.weworkPort);
      }
      return size;
    }

    /**
     * Fields are merged into the current values, so a field repeated in the input keeps its last
     * value and byte arrays are replaced, not concatenated.
     */
    @Override
    public NetworkStatusRetInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Each tag is the field number shifted left three bits OR the wire type, e.g. field 8 with
        // length-delimited type 2 gives 66 and field 16 with varint type 0 gives 128.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 signals the end of the input, and parsing stops with the fields read so
          // far.
          case 0:
            return this;
          default: {
            // Unrecognised tags, including a known field number sent with a different wire type,
            // are kept as unknown fields; a false result ends parsing at that point.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A varint read as a boolean is true when nonzero.
          case 8: {
            this.gapHttpdns = input.readBool();
            break;
          }
          case 16: {
            this.weworkHttpdns = input.readBool();
            break;
          }
          case 24: {
            this.gapConnectedHttpdns = input.readBool();
            break;
          }
          case 32: {
            this.weworkConnectedHttpdns = input.readBool();
            break;
          }
          case 40: {
            this.gapConnectedDefaultDns = input.readBool();
            break;
          }
          case 48: {
            this.weworkConnectedDefaultDns = input.readBool();
            break;
          }
          case 56: {
            this.thirdConnectedDefaultDns = input.readBool();
            break;
          }
          // Length-delimited reads give a fresh array holding the field's bytes.
          case 66: {
            this.gapIpDefaultDns = input.readBytes();
            break;
          }
          case 74: {
            this.weworkIpDefaultDns = input.readBytes();
            break;
          }
          case 82: {
            this.thirdIpDefaultDns = input.readBytes();
            break;
          }
          case 90: {
            this.gapIpHttpdns = input.readBytes();
            break;
          }
          case 98: {
            this.weworkIpHttpdns = input.readBytes();
            break;
          }
          case 104: {
            this.gapCostDefaultDns = input.readUInt64();
            break;
          }
          case 112: {
            this.weworkCostDefaultDns = input.readUInt64();
            break;
          }
          case 120: {
            this.thirdCostDefaultDns = input.readUInt64();
            break;
          }
          case 128: {
            this.gapCostHttpdns = input.readUInt64();
            break;
          }
          case 136: {
            this.weworkCostHttpdns = input.readUInt64();
            break;
          }
          case 144: {
            this.testStartTime = input.readUInt64();
            break;
          }
          case 152: {
            this.testEndTime = input.readUInt64();
            break;
          }
          case 160: {
            this.cmdTest = input.readBool();
            break;
          }
          // Host fields 21 to 23 use two-byte tags 170, 178 and 186, i.e. field number times 8
          // plus 2.
          case 170: {
            this.thirdHost = input.readBytes();
            break;
          }
          case 178: {
            this.gapHost = input.readBytes();
            break;
          }
          case 186: {
            this.weworkHost = input.readBytes();
            break;
          }
          case 192: {
            this.thirdPort = input.readUInt64();
            break;
          }
          case 200: {
            this.gapPort = input.readUInt64();
            break;
          }
          case 208: {
            this.weworkPort = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Starts from a new instance so defaults apply; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static NetworkStatusRetInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NetworkStatusRetInfo(), data);
    }

    /**
     * Reads until tag 0 or an end-group tag, so the caller must bound the input to this message's
     * bytes.
     */
    public static NetworkStatusRetInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new NetworkStatusRetInfo().mergeFrom(input);
    }
  }
}
