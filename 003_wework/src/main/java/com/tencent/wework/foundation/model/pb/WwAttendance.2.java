package com.tencent.wework.foundation.model.pb;

/**
 * Groups the attendance message classes as nested types. Each one extends ExtendableMessageNano,
 * so it can carry extension and unknown fields.
 */
public interface WwAttendance {
  /**
   * Check-in record with 38 numbered fields. Scalars equal to zero or false, empty byte arrays,
   * null sub-messages and empty repeated arrays are all treated as unset and add nothing to the
   * size.
   */
  public static final class CheckinData extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckinData> {

    private static volatile CheckinData[] _emptyArray;
    /**
     * Returns one shared zero-length array. Being empty, it has no contents to be changed, so
     * sharing it is harmless.
     */
    public static CheckinData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The volatile field plus this second check under the shared nano lock ensure every caller
        // receives the same zero-length array, created once.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 checkinId = 1;
    public long checkinId;

    // optional uint64 vid = 2;
    public long vid;

    // optional uint32 checkinTime = 3;
    public int checkinTime;

    // optional LocationInfo location = 4;
    public LocationInfo location;

    // optional bytes cityname = 5;
    public byte[] cityname;

    // optional int32 checkinType = 6;
    public int checkinType;

    // optional uint32 exceptionType = 7;
    public int exceptionType;

    // optional bytes username = 8;
    public byte[] username;

    // optional bytes usernameEx = 9;
    public byte[] usernameEx;

    // optional bytes departname = 10;
    public byte[] departname;

    // optional uint32 createtime = 11;
    public int createtime;

    // optional uint32 updatetime = 12;
    public int updatetime;

    // optional bytes notes = 13;
    public byte[] notes;

    // repeated bytes imagelist = 14;
    public byte[][] imagelist;

    // optional uint64 corpid = 15;
    public long corpid;

    // repeated uint64 departid = 16;
    public long[] departid;

    // optional uint32 timelineId = 17;
    public int timelineId;

    // optional bool notVisible = 18;
    public boolean notVisible;

    // optional WifiInfo wifiInfo = 19;
    public WifiInfo wifiInfo;

    // optional int32 scheduleid = 20;
    public int scheduleid;

    // optional bool imageUnableDelete = 21;
    public boolean imageUnableDelete;

    // optional uint32 groupid = 22;
    public int groupid;

    // optional uint32 daymonthyear = 23;
    public int daymonthyear;

    // optional uint32 checknormaldetail = 24;
    public int checknormaldetail;

    // repeated ImageCell celllist = 25;
    public ImageCell[] celllist;

    // optional Common.DeviceInfo deviceinfo = 26;
    public Common$DeviceInfo deviceinfo;

    // optional bytes bkDetailurl = 27;
    public byte[] bkDetailurl;

    // optional bool isAutoBinary = 28;
    public boolean isAutoBinary;

    // repeated kjqInfo matchKjqInfo = 29;
    public kjqInfo[] matchKjqInfo;

    public int[] smartType;

    // optional bool isOutRangeAsOuter = 32;
    public boolean isOutRangeAsOuter;

    // optional bytes bukaBuffer = 33;
    public byte[] bukaBuffer;

    // optional AddCheckinDevideInfo device = 34;
    public AddCheckinDevideInfo device;

    // optional uint32 cheatingType = 35;
    public int cheatingType;

    // optional bool isNewBk = 36;
    public boolean isNewBk;

    // optional ManagerFixCheckindataInfo fixdatainfo = 37;
    public ManagerFixCheckindataInfo fixdatainfo;

    // optional FaceImageCell facecell = 38;
    public FaceImageCell facecell;

    /**
     * Calling clear gives every field its default: zero, false, null for sub-messages, and shared
     * empty arrays for bytes and repeated fields rather than null.
     */
    public CheckinData() {
      clear();
    }

    /**
     * Resets this instance in place and returns it, so one object can be reused for another parse.
     */
    public CheckinData clear() {
      checkinId = 0L;
      vid = 0L;
      checkinTime = 0;
      // A null sub-message means absent and is not counted in the size.
      location = null;
      cityname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      checkinType = 0;
      exceptionType = 0;
      username = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      usernameEx = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      departname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      createtime = 0;
      updatetime = 0;
      notes = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      // Repeated fields start as shared empty arrays, so size code sees length 0 rather than null.
      imagelist = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES_ARRAY;
      corpid = 0L;
      departid = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      timelineId = 0;
      notVisible = false;
      wifiInfo = null;
      scheduleid = 0;
      imageUnableDelete = false;
      groupid = 0;
      daymonthyear = 0;
      checknormaldetail = 0;
      celllist = ImageCell.emptyArray();
      deviceinfo = null;
      bkDetailurl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      isAutoBinary = false;
      matchKjqInfo = kjqInfo.emptyArray();
      smartType = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
      isOutRangeAsOuter = false;
      bukaBuffer = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      device = null;
      cheatingType = 0;
      isNewBk = false;
      fixdatainfo = null;
      facecell = null;
      // Dropping unknownFieldData means fields kept from an earlier parse are not written again.
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size query recomputes it instead of
      // reusing a stale value.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base class adds the size of any unknown or extension fields kept from parsing.
      int size = super.computeSerializedSize();
      // Zero is the default and is not encoded, so a reader sees 0 whether it was sent or not.
      if (this.checkinId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.checkinId);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.vid);
      }
      if (this.checkinTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.checkinTime);
      }
      if (this.location != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.location);
      }
      // Arrays.equals compares contents, so any zero-length array counts as unset, not only the
      // shared EMPTY_BYTES instance.
      if (!java.util.Arrays.equals(this.cityname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(5, this.cityname);
      }
      if (this.checkinType != 0) {
        // As an int32, a negative checkinType is sign-extended to a ten-byte varint. A uint32
        // field holding a negative Java int costs five bytes instead.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, this.checkinType);
      }
      if (this.exceptionType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(7, this.exceptionType);
      }
      if (!java.util.Arrays.equals(this.username, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(8, this.username);
      }
      if (!java.util.Arrays.equals(this.usernameEx, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(9, this.usernameEx);
      }
      if (!java.util.Arrays.equals(this.departname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(10, this.departname);
      }
      if (this.createtime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(11, this.createtime);
      }
      if (this.updatetime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(12, this.updatetime);
      }
      if (!java.util.Arrays.equals(this.notes, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(13, this.notes);
      }
      // Each element is a separate tagged entry rather than a packed block.
      if (this.imagelist != null && this.imagelist.length > 0) {
        int dataSize = 0;
        int arrayLength = 0;
        for (int i = 0; i < this.imagelist.length; i++) {
          byte[] element = this.imagelist[i];
          if (element != null) {
            arrayLength++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        // Field 14 with wire type 2 gives tag 114, which fits in one varint byte, so each non-null
        // entry adds exactly one tag byte. Null entries are skipped in both the count and the data
        // size.
        size += 1 * arrayLength;
      }
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(15, this.corpid);
      }
      if (this.departid != null && this.departid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.departid.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(this.departid[i]);
        }
        size += dataSize;
        // Field 16 with wire type 0 gives tag 128, which needs two varint bytes. The field is
        // unpacked, so each element pays its own two-byte tag. For example, departid {5, 300}
        // costs 1+2 data bytes plus 4 tag bytes, 7 in all.
        size += 2 * this.departid.length;
      }
      if (this.timelineId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(17, this.timelineId);
      }
      if (this.notVisible != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(18, this.notVisible);
      }
      if (this.wifiInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(19, this.wifiInfo);
      }
      if (this.scheduleid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(20, this.scheduleid);
      }
      if (this.imageUnableDelete != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(21, this.imageUnableDelete);
      }
      if (this.groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(22, this.groupid);
      }
      if (this.daymonthyear != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(23, this.daymonthyear);
      }
      if (this.checknormaldetail != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(24, this.checknormaldetail);
      }
      // computeMessageSize includes the tag and length prefix for each element, so nothing is
      // added after the loop. Null elements contribute nothing.
      if (this.celllist != null && this.celllist.length > 0) {
        for (int i = 0; i < this.celllist.length; i++) {
          ImageCell element = this.celllist[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(25, element);
          }
        }
      }
      if (this.deviceinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(26, this.deviceinfo);
      }
      if (!java.util.Arrays.equals(this.bkDetailurl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(27, this.bkDetailurl);
      }
      if (this.isAutoBinary != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(28, this.isAutoBinary);
      }
      // Same rule as celllist: one tagged, length-prefixed entry per non-null element.
      if (this.matchKjqInfo != null && this.matchKjqInfo.length > 0) {
        for (int i = 0; i < this.matchKjqInfo.length; i++) {
          kjqInfo element = this.matchKjqInfo[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(29, element);
          }
        }
      }
      if (this.smartType != null && this.smartType.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.smartType.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(this.smartType[i]);
        }
        size += dataSize;
        // Each element is unpacked and is charged a two-byte tag, so this field's number is 16 or
        // higher. Unlike imagelist, there is no null check per element because the array holds
        // primitives.
        size += 2 * this.smartType.length;
      }
      if (this.isOutRangeAsOuter != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(32, this.isOutRangeAsOuter);
      }
      if (!java.util.Arrays.equals(this.bukaBuffer, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(33, this.bukaBuffer);
      }
      if (this.device != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(34, this.device);
      }
      if (this.cheatingType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(35, this.cheatingType);
      }
      if (this.isNewBk != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(36, this.isNewBk);
      }
      if (this.fixdatainfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(37, this.fixdatainfo);
      }
      if (this.facecell != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(38, this.facecell);
      }
      return size;
    }

    public static CheckinData parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // A fresh instance ensures the result holds only fields read from this input.
      return new CheckinData().mergeFrom(input);
    }

    public static CheckinData parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
      // message.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckinData(), data);
    }
  }
  /**
   * Five-field message. Zero numbers and an empty headUrl are treated as unset and are neither
   * counted nor written.
   */
  public static final class CheckInH5ShareSessionKey extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckInH5ShareSessionKey> {

    private static volatile CheckInH5ShareSessionKey[] _emptyArray;
    public static CheckInH5ShareSessionKey[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked under the shared lock, so only one zero-length array is ever published.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckInH5ShareSessionKey[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 checkinid = 1;
    public long checkinid;

    // optional uint32 checkintime = 2;
    public int checkintime;

    // optional uint64 corpid = 3;
    public long corpid;

    // optional uint64 vid = 4;
    public long vid;

    // optional string headUrl = 5;
    public String headUrl;

    /**
     * Starts from the defaults set by clear.
     */
    public CheckInH5ShareSessionKey() {
      clear();
    }

    public CheckInH5ShareSessionKey clear() {
      checkinid = 0L;
      checkintime = 0;
      corpid = 0L;
      vid = 0L;
      // The default is the empty string, not null, so the equals checks in size and write code can
      // call it directly.
      headUrl = "";
      unknownFieldData = null;
      // -1 forces the serialized size to be recomputed after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base class adds the size of any unknown or extension fields kept from parsing.
      int size = super.computeSerializedSize();
      if (this.checkinid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.checkinid);
      }
      if (this.checkintime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.checkintime);
      }
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(3, this.corpid);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, this.vid);
      }
      // The empty string is the default and is not encoded.
      if (!this.headUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.headUrl);
      }
      return size;
    }

    @Override
    public CheckInH5ShareSessionKey mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left by 3, OR'd with the wire type. So 8, 16, 24 and
        // 32 are fields 1 to 4 as varints, and 42 is field 5 length-delimited (5<<3|2). readTag
        // returns 0 at the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept in unknownFieldData so that super.writeTo can emit them
            // again. A false return, such as on an end-group tag, stops parsing and returns what
            // has been read so far.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.checkinid = input.readUInt64();
            break;
          }
          case 16: {
            this.checkintime = input.readUInt32();
            break;
          }
          case 24: {
            this.corpid = input.readUInt64();
            break;
          }
          case 32: {
            this.vid = input.readUInt64();
            break;
          }
          case 42: {
            this.headUrl = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Every condition here must match the one in computeSerializedSize. A field written without
      // being counted, or counted without being written, breaks the cached size that callers use
      // to size the output buffer.
      if (this.checkinid != 0L) {
        output.writeUInt64(1, this.checkinid);
      }
      if (this.checkintime != 0) {
        output.writeUInt32(2, this.checkintime);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(3, this.corpid);
      }
      if (this.vid != 0L) {
        output.writeUInt64(4, this.vid);
      }
      // The empty string is the default and is not written.
      if (!this.headUrl.equals("")) {
        output.writeString(5, this.headUrl);
      }
      // Unknown fields kept from parsing are written after all known fields.
      super.writeTo(output);
    }

    public static CheckInH5ShareSessionKey parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // A fresh instance keeps fields from any earlier message out of the result.
      return new CheckInH5ShareSessionKey().mergeFrom(input);
    }

    public static CheckInH5ShareSessionKey parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckInH5ShareSessionKey(), data);
    }
  }
  /**
   * Six-field message. checkinType accepts only 0 to 14 when parsed, and the other fields take any
   * uint32 value.
   */
  public static final class CheckNextFreeCheckinRespData extends
      com.google.protobuf.nano.ExtendableMessageNano<CheckNextFreeCheckinRespData> {

    private static volatile CheckNextFreeCheckinRespData[] _emptyArray;
    public static CheckNextFreeCheckinRespData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked under the shared lock, so only one zero-length array is ever published.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckNextFreeCheckinRespData[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 checkinType = 1;
    public int checkinType;

    // optional uint32 correctNextCheckinTime = 2;
    public int correctNextCheckinTime;

    // optional uint32 scheduleId = 3;
    public int scheduleId;

    // optional uint32 timelineId = 4;
    public int timelineId;

    // optional uint32 groupid = 5;
    public int groupid;

    // optional uint32 daymonthyear = 6;
    public int daymonthyear;

    /**
     * Starts from the defaults set by clear.
     */
    public CheckNextFreeCheckinRespData() {
      clear();
    }

    public CheckNextFreeCheckinRespData clear() {
      checkinType = 0;
      correctNextCheckinTime = 0;
      scheduleId = 0;
      timelineId = 0;
      groupid = 0;
      daymonthyear = 0;
      unknownFieldData = null;
      // -1 forces the serialized size to be recomputed after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base class adds the size of any unknown or extension fields kept from parsing.
      int size = super.computeSerializedSize();
      if (this.checkinType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.checkinType);
      }
      if (this.correctNextCheckinTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.correctNextCheckinTime);
      }
      if (this.scheduleId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.scheduleId);
      }
      if (this.timelineId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, this.timelineId);
      }
      if (this.groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.groupid);
      }
      if (this.daymonthyear != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, this.daymonthyear);
      }
      return size;
    }

    @Override
    public CheckNextFreeCheckinRespData mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // Tags 8 to 48 are fields 1 to 6 as varints. The default case sits first, but switch order
        // does not affect which case matches.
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
            // Only values 0 to 14 are stored. Any other value is consumed and dropped, so
            // checkinType keeps its previous value and the value is not kept as an unknown field.
            // For example, reading 15 leaves checkinType at 0 on a fresh instance.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                this.checkinType = value;
                break;
              default:
                break;
            }
            break;
          }
          case 16: {
            this.correctNextCheckinTime = input.readUInt32();
            break;
          }
          case 24: {
            this.scheduleId = input.readUInt32();
            break;
          }
          case 32: {
            this.timelineId = input.readUInt32();
            break;
          }
          case 40: {
            this.groupid = input.readUInt32();
            break;
          }
          case 48: {
            this.daymonthyear = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Conditions must mirror computeSerializedSize so the written length equals the computed
      // size.
      if (this.checkinType != 0) {
        output.writeInt32(1, this.checkinType);
      }
      if (this.correctNextCheckinTime != 0) {
        output.writeUInt32(2, this.correctNextCheckinTime);
      }
      if (this.scheduleId != 0) {
        output.writeUInt32(3, this.scheduleId);
      }
      if (this.timelineId != 0) {
        output.writeUInt32(4, this.timelineId);
      }
      if (this.groupid != 0) {
        output.writeUInt32(5, this.groupid);
      }
      if (this.daymonthyear != 0) {
        output.writeUInt32(6, this.daymonthyear);
      }
      // Unknown fields kept from parsing are written after the known ones.
      super.writeTo(output);
    }

    public static CheckNextFreeCheckinRespData parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // A fresh instance keeps fields from any earlier message out of the result.
      return new CheckNextFreeCheckinRespData().mergeFrom(input);
    }

    public static CheckNextFreeCheckinRespData parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckNextFreeCheckinRespData(), data);
    }
  }
}
