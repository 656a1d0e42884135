package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface WwAttendance {

  public static final class WifiInfo extends
      ExtendableMessageNano<WifiInfo> {

    private static volatile WifiInfo[] _emptyArray;
    /**
     * The volatile field plus a second null check under the shared lock creates the array once
     * across threads; one zero-length instance can be shared because nothing can be stored in it.
     */
    public static WifiInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WifiInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes wifiname = 1;
    public byte[] wifiname;

    // optional bytes wifimac = 2;
    public byte[] wifimac;

    // optional bytes bssid = 3;
    public byte[] bssid;

    // optional uint32 time = 4;
    public int time;

    public WifiInfo() {
      clear();
    }

    public WifiInfo clear() {
      wifiname = WireFormatNano.EMPTY_BYTES;
      wifimac = WireFormatNano.EMPTY_BYTES;
      bssid = WireFormatNano.EMPTY_BYTES;
      time = 0;
      unknownFieldData = null;
      // -1 marks the cached size as stale so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields equal to their default are not written, so an empty array or 0 reads back as the
      // default. computeSerializedSize must test the same conditions, or the length prefix an
      // enclosing message writes will not match these bytes.
      if (!java.util.Arrays.equals(wifiname, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, wifiname);
      if (!java.util.Arrays.equals(wifimac, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, wifimac);
      if (!java.util.Arrays.equals(bssid, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, bssid);
      // time is unsigned on the wire but held in an int, so values above 2147483647 show as
      // negative in Java.
      if (time != 0)
        output.writeUInt32(4, time);
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(wifiname, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, wifiname);
      if (!java.util.Arrays.equals(wifimac, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, wifimac);
      if (!java.util.Arrays.equals(bssid, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, bssid);
      if (time != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, time);
      return size;
    }

    @Override
    public WifiInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left by 3 plus the wire type: 10, 18 and 26 are fields
        // 1 to 3 as length-delimited bytes, and 32 is field 4 as a varint.
        int tag = input.readTag();
        switch (tag) {
          // Zero means the end of the input has been reached.
          case 0:
            return this;
          // Putting default first does not change which case matches. Unknown fields are stored so
          // writeTo emits them again; a false result, as for an end-group tag, ends this message.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            wifiname = input.readBytes();
            break;
          }
          case 18: {
            wifimac = input.readBytes();
            break;
          }
          case 26: {
            bssid = input.readBytes();
            break;
          }
          case 32: {
            time = input.readUInt32();
            break;
          }
        }
      }
    }

    public static WifiInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Reads the whole array into a fresh instance; malformed data surfaces as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new WifiInfo(), data);
    }

    public static WifiInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WifiInfo().mergeFrom(input);
    }
  }

  public static final class WifiInfoList extends
      ExtendableMessageNano<WifiInfoList> {

    private static volatile WifiInfoList[] _emptyArray;
    public static WifiInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WifiInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .WifiInfo wifiList = 1;
    public WifiInfo[] wifiList;

    public WifiInfoList() {
      clear();
    }

    public WifiInfoList clear() {
      // Starts from the shared empty array rather than null; merging then appends after zero
      // elements.
      wifiList = WifiInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null entries are skipped here and in computeSerializedSize, so they disappear after a
      // round trip.
      if (wifiList != null && wifiList.length > 0) {
        for (int i = 0; i < wifiList.length; i++) {
          WifiInfo element = wifiList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (wifiList != null && wifiList.length > 0) {
        for (int i = 0; i < wifiList.length; i++) {
          WifiInfo element = wifiList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public WifiInfoList mergeFrom(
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
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). This counts how many tag-10 entries
            // follow back to back, starting with the one just read, then rewinds the input, so the
            // array grows once per run rather than once per element.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Merging appends: elements already in wifiList are kept and the parsed ones go after
            // them.
            int i = wifiList == null ? 0 : wifiList.length;
            WifiInfo[] newArray =
                new WifiInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(wifiList, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag to consume the tag of the next
            // entry in the run; the last one leaves tag reading to the outer loop, which would
            // otherwise skip a field.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WifiInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new WifiInfo();
            input.readMessage(newArray[i]);
            wifiList = newArray;
            break;
          }
        }
      }
    }

    public static WifiInfoList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WifiInfoList(), data);
    }

    public static WifiInfoList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WifiInfoList().mergeFrom(input);
    }
  }

  public static final class kjqInfo extends
      ExtendableMessageNano<kjqInfo> {

    private static volatile kjqInfo[] _emptyArray;
    public static kjqInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new kjqInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes kjqName = 1;
    public byte[] kjqName;

    // optional bytes deviceId = 2;
    public byte[] deviceId;

    // optional bytes sign = 3;
    public byte[] sign;

    // optional int32 rssi = 4;
    public int rssi;

    public kjqInfo() {
      clear();
    }

    public kjqInfo clear() {
      kjqName = WireFormatNano.EMPTY_BYTES;
      deviceId = WireFormatNano.EMPTY_BYTES;
      sign = WireFormatNano.EMPTY_BYTES;
      rssi = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(kjqName, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, kjqName);
      if (!java.util.Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, deviceId);
      if (!java.util.Arrays.equals(sign, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, sign);
      // A negative rssi is written as a 10-byte varint, because int32 is sign-extended to 64 bits.
      if (rssi != 0)
        output.writeInt32(4, rssi);
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(kjqName, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, kjqName);
      if (!java.util.Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, deviceId);
      if (!java.util.Arrays.equals(sign, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, sign);
      if (rssi != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, rssi);
      return size;
    }

    @Override
    public kjqInfo mergeFrom(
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
            kjqName = input.readBytes();
            break;
          }
          case 18: {
            deviceId = input.readBytes();
            break;
          }
          case 26: {
            sign = input.readBytes();
            break;
          }
          case 32: {
            rssi = input.readInt32();
            break;
          }
        }
      }
    }

    public static kjqInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new kjqInfo(), data);
    }

    public static kjqInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new kjqInfo().mergeFrom(input);
    }
  }

}
