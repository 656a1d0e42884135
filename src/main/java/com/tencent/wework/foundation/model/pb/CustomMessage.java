/*
 * Defines a nano-protobuf request message that carries network-environment data as seven
 * byte-array fields (fields 1 to 7) plus an unsigned scene number (field 8). It extends plain
 * MessageNano instead of the extendable base, so unknown fields met while parsing are skipped and
 * dropped, not kept. Empty byte arrays and a zero scene are left out by both computeSerializedSize
 * and writeTo, so the size they report matches the bytes written.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public interface CustomMessage {

  public final static class ReportNetworkEnvReq extends
      MessageNano {
    public static final int ReportTimeTypeActiveAccountSuc = 1;
    public static final int ReportTimeTypeActiveAccountNoCropList = 2;
    public static final int ReportTimeTypeAppEnterForground = 3;
    /**
     * The seven fields are raw byte arrays, not Strings, so no character decoding happens when
     * they are parsed or written.
     */
    public byte[] ssid;
    public byte[] bssid;
    public byte[] proxy;
    public byte[] hostname;
    public byte[] domain;
    public byte[] tracemac;
    public byte[] tracert;
    public int scene;
    
    public ReportNetworkEnvReq() {
      clear();
    }

    public static ReportNetworkEnvReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportNetworkEnvReq[0];
          }
        }
      }
      return _emptyArray;
    }

    private volatile static ReportNetworkEnvReq[] _emptyArray;
    
    public ReportNetworkEnvReq clear() {
      // Every byte field starts as the library's shared zero-length array; unlike the extendable
      // messages, there is no unknownFieldData to reset.
      ssid = WireFormatNano.EMPTY_BYTES;
      bssid = WireFormatNano.EMPTY_BYTES;
      proxy = WireFormatNano.EMPTY_BYTES;
      hostname = WireFormatNano.EMPTY_BYTES;
      domain = WireFormatNano.EMPTY_BYTES;
      tracemac = WireFormatNano.EMPTY_BYTES;
      tracert = WireFormatNano.EMPTY_BYTES;
      scene = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Arrays.equals compares contents, so any zero-length array counts as the default and is
      // omitted, not only the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.ssid, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(1, this.ssid);
      }
      if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(2, this.bssid);
      }
      if (!Arrays.equals(this.proxy, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, this.proxy);
      }
      if (!Arrays.equals(this.hostname, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(4, this.hostname);
      }
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(5, this.domain);
      }
      if (!Arrays.equals(this.tracemac, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(6, this.tracemac);
      }
      if (!Arrays.equals(this.tracert, WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(7, this.tracert);
      }
      // scene is an int handled as uint32, and 0 is treated as unset.
      if (this.scene != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(8, this.scene);
      }
      return size;
    }

    @Override
    public ReportNetworkEnvReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Fields 1 to 7 are length-delimited, so their tags are n*8+2 (10, 18, up to 58); field 8
        // is a varint with tag 64.
        switch (tag) {
          case 0:
            return this;
          default: {
            // parseUnknownField skips the unknown field's bytes without storing them; it returns
            // false on an end-group tag, which ends the message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // If the same tag occurs more than once, each read overwrites the field, so the last
            // occurrence wins.
            this.ssid = input.readBytes();
            break;
          }
          case 18: {
            this.bssid = input.readBytes();
            break;
          }
          case 26: {
            this.proxy = input.readBytes();
            break;
          }
          case 34: {
            this.hostname = input.readBytes();
            break;
          }
          case 42: {
            this.domain = input.readBytes();
            break;
          }
          case 50: {
            this.tracemac = input.readBytes();
            break;
          }
          case 58: {
            this.tracert = input.readBytes();
            break;
          }
          case 64: {
            this.scene = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Fields are written in ascending field-number order, each under the same condition used in
      // computeSerializedSize.
      if (!Arrays.equals(this.ssid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ssid);
      }
      if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.bssid);
      }
      if (!Arrays.equals(this.proxy, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.proxy);
      }
      if (!Arrays.equals(this.hostname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.hostname);
      }
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.domain);
      }
      if (!Arrays.equals(this.tracemac, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.tracemac);
      }
      if (!Arrays.equals(this.tracert, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.tracert);
      }
      if (this.scene != 0) {
        output.writeUInt32(8, this.scene);
      }
      // The plain base class keeps no unknown fields, so only the known fields above end up in the
      // output.
      super.writeTo(output);
    }

    public static ReportNetworkEnvReq parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed or truncated data raises InvalidProtocolBufferNanoException instead of returning
      // a partly filled message.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReportNetworkEnvReq(), data);
    }

    public static ReportNetworkEnvReq parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until the input ends or an end-group tag appears, so a caller can use this for a
      // message embedded in a larger stream.
      return new ReportNetworkEnvReq().mergeFrom(input);
    }
  }
}
