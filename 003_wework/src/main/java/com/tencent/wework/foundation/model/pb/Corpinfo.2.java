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

public interface Corpinfo {

  /**
   * A message with five scalar fields and repeated display units under field 6. Its field numbers
   * apply only to this message.
   */
  public static final class CareSplashScreen extends
          ExtendableMessageNano<CareSplashScreen> {

      private static volatile CareSplashScreen[] _emptyArray;

      public CareSplashScreen() {
          clear();
      }

      public static CareSplashScreen[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new CareSplashScreen[0];
                  }
              }
          }
          return _emptyArray;
      }

      public static CareSplashScreen parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
          // Reads until tag 0 or an end-group tag, whichever comes first.
          return new CareSplashScreen().mergeFrom(input);
      }

      public static CareSplashScreen parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Malformed bytes raise InvalidProtocolBufferNanoException. The result is always a new
          // object.
          return MessageNano.mergeFrom(new CareSplashScreen(), data);
      }

      public long splashId;  //关心启动页的id

      public int beginTime;   //启动页开始展示的时间

      public int endTime;   //启动页结束展示的时间

      public int beginTimeSecond;  //具体到秒的开始时间

      public int endTimeSecond;   //具体到秒的结束时间

      // 关心启动页的展示单元，
      public CareDisplayUnit[] displayUnit;

      public CareSplashScreen clear() {
          splashId = 0L;
          beginTime = 0;
          endTime = 0;
          beginTimeSecond = 0;
          endTimeSecond = 0;
          // A shared zero-length array is used instead of null. It has no slots to change, so
          // sharing it between instances has no effect on them.
          displayUnit = CareDisplayUnit.emptyArray();
          unknownFieldData = null;
          // -1 marks the cached serialized size as stale so that it is recomputed.
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          // Zero fields are omitted, so a zero value and an absent field parse the same. Every
          // condition here must match writeTo exactly, or the cached size disagrees with the bytes
          // written.
          if (this.splashId != 0L) {
              // The size is the tag bytes plus the varint bytes. For example, field 1 holding 300
              // takes 1 + 2 = 3 bytes.
              size += CodedOutputByteBufferNano.computeUInt64Size(1, this.splashId);
          }
          if (this.beginTime != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(2, this.beginTime);
          }
          if (this.endTime != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(3, this.endTime);
          }
          if (this.beginTimeSecond != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(4, this.beginTimeSecond);
          }
          if (this.endTimeSecond != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(5, this.endTimeSecond);
          }
          if (this.displayUnit != null && this.displayUnit.length > 0) {
              for (int i = 0; i < this.displayUnit.length; i++) {
                  CareDisplayUnit element = this.displayUnit[i];
                  // Null entries are skipped here and in writeTo, so they disappear after a round
                  // trip.
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                  }
              }
          }
          return size;
      }

      @Override
      public CareSplashScreen mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
          while (true) {
              // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 50 is
              // field 6 as length-delimited data.
              int tag = input.readTag();
              switch (tag) {
                  // Tag 0 means the input is exhausted.
                  case 0:
                      return this;
                  default: {
                      // Unrecognized fields are kept and written back by super.writeTo. A false
                      // return means an end-group tag, which ends this message.
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  case 8: {
                      // An unsigned 64-bit value is read into a signed long, so values at or above
                      // 2^63 appear negative here but are written back with the same bits. If a
                      // scalar tag repeats, the later value overwrites the earlier one.
                      this.splashId = input.readUInt64();
                      break;
                  }
                  case 16: {
                      // An unsigned 32-bit value is read into an int, so 3000000000 on the wire
                      // reads as -1294967296 and is written back unchanged.
                      this.beginTime = input.readUInt32();
                      break;
                  }
                  case 24: {
                      this.endTime = input.readUInt32();
                      break;
                  }
                  case 32: {
                      this.beginTimeSecond = input.readUInt32();
                      break;
                  }
                  case 40: {
                      this.endTimeSecond = input.readUInt32();
                      break;
                  }
                  case 50: {
                      // Counts this element plus every element directly after it with tag 50, so
                      // arrayLength is at least 1 and the whole run needs only one resize.
                      // Example: two units already held plus a run of three gives a new array of
                      // length 5.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                      // Merging appends to the units already present instead of replacing them. A
                      // freshly parsed object starts from the shared empty array.
                      int i = this.displayUnit == null ? 0 : this.displayUnit.length;
                      CareDisplayUnit[] newArray = new CareDisplayUnit[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(this.displayUnit, 0, newArray, 0, i);
                      }
                      // Each readTag inside the loop consumes the tag of the next element in the
                      // run, which the count above already confirmed is 50.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new CareDisplayUnit();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new CareDisplayUnit();
                      // The tag after the run is left for the outer loop's readTag, which
                      // dispatches it like any other field.
                      input.readMessage(newArray[i]);
                      this.displayUnit = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(
              CodedOutputByteBufferNano output)
              throws IOException {
          if (this.splashId != 0L) {
              output.writeUInt64(1, this.splashId);
          }
          if (this.beginTime != 0) {
              output.writeUInt32(2, this.beginTime);
          }
          if (this.endTime != 0) {
              output.writeUInt32(3, this.endTime);
          }
          if (this.beginTimeSecond != 0) {
              output.writeUInt32(4, this.beginTimeSecond);
          }
          if (this.endTimeSecond != 0) {
              output.writeUInt32(5, this.endTimeSecond);
          }
          if (this.displayUnit != null && this.displayUnit.length > 0) {
              for (int i = 0; i < this.displayUnit.length; i++) {
                  CareDisplayUnit element = this.displayUnit[i];
                  if (element != null) {
                      output.writeMessage(6, element);
                  }
              }
          }
          // Unknown fields kept by mergeFrom are written after the known ones.
          super.writeTo(output);
      }

      /**
       * A nested message. Its field numbers 1 to 3 are independent of the enclosing message's
       * numbers.
       */
      public static final class CareDisplayUnit extends
              ExtendableMessageNano<CareDisplayUnit> {

          private static volatile CareDisplayUnit[] _emptyArray;

          public CareDisplayUnit() {
              clear();
          }

          public static CareDisplayUnit[] emptyArray() {
              // Lazily initializes the empty array
              if (_emptyArray == null) {
                  synchronized (InternalNano.LAZY_INIT_LOCK) {
                      if (_emptyArray == null) {
                          _emptyArray = new CareDisplayUnit[0];
                      }
                  }
              }
              return _emptyArray;
          }

          public static CareDisplayUnit parseFrom(
                  CodedInputByteBufferNano input)
                  throws IOException {
              return new CareDisplayUnit().mergeFrom(input);
          }

          public static CareDisplayUnit parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
              return MessageNano.mergeFrom(new CareDisplayUnit(), data);
          }

          public int height;

          public int width;

          public CareDisplayItem[] items;

          public CareDisplayUnit clear() {
              height = 0;
              width = 0;
              items = CareDisplayItem.emptyArray();
              unknownFieldData = null;
              cachedSize = -1;
              return this;
          }

          @Override
          public int computeSerializedSize() {
              int size = super.computeSerializedSize();
              if (this.height != 0) {
                  size += CodedOutputByteBufferNano.computeUInt32Size(1, this.height);
              }
              if (this.width != 0) {
                  size += CodedOutputByteBufferNano.computeUInt32Size(2, this.width);
              }
              if (this.items != null && this.items.length > 0) {
                  for (int i = 0; i < this.items.length; i++) {
                      CareDisplayItem element = this.items[i];
                      if (element != null) {
                          // Each item adds its tag, a length prefix and its own serialized size.
                          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                      }
                  }
              }
              return size;
          }

          @Override
          public CareDisplayUnit mergeFrom(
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
                          this.height = input.readUInt32();
                          break;
                      }
                      case 16: {
                          this.width = input.readUInt32();
                          break;
                      }
                      // 26 is field 3 as length-delimited data. The same run-reading rules as the
                      // outer display units apply.
                      case 26: {
                          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                          int i = this.items == null ? 0 : this.items.length;
                          CareDisplayItem[] newArray = new CareDisplayItem[i + arrayLength];
                          if (i != 0) {
                              System.arraycopy(this.items, 0, newArray, 0, i);
                          }
                          for (; i < newArray.length - 1; i++) {
                              newArray[i] = new CareDisplayItem();
                              input.readMessage(newArray[i]);
                              // This consumes the next tag 26 of the run, and the final item
                              // leaves its following tag for the outer loop.
                              input.readTag();
                          }
                          // Last one without readTag.
                          newArray[i] = new CareDisplayItem();
                          input.readMessage(newArray[i]);
                          this.items = newArray;
                          break;
                      }
                  }
              }
          }

          @Override
          public void writeTo(
                  CodedOutputByteBufferNano output)
                  throws IOException {
              if (this.height != 0) {
                  output.writeUInt32(1, this.height);
              }
              if (this.width != 0) {
                  output.writeUInt32(2, this.width);
              }
              if (this.items != null && this.items.length > 0) {
                  for (int i = 0; i < this.items.length; i++) {
                      CareDisplayItem element = this.items[i];
                      if (element != null) {
                          output.writeMessage(3, element);
                      }
                  }
              }
              super.writeTo(output);
          }

          public static final class CareDisplayItem extends
                  ExtendableMessageNano<CareDisplayItem> {

              private static volatile CareDisplayItem[] _emptyArray;

              public CareDisplayItem() {
                  clear();
              }

              public static CareDisplayItem[] emptyArray() {
                  // Lazily initializes the empty array
                  if (_emptyArray == null) {
                      synchronized (InternalNano.LAZY_INIT_LOCK) {
                          if (_emptyArray == null) {
                              _emptyArray = new CareDisplayItem[0];
                          }
                      }
                  }
                  return _emptyArray;
              }

              public static CareDisplayItem parseFrom(
                      CodedInputByteBufferNano input)
                      throws IOException {
                  return new CareDisplayItem().mergeFrom(input);
              }

              public static CareDisplayItem parseFrom(byte[] data)
                      throws InvalidProtocolBufferNanoException {
                  return MessageNano.mergeFrom(new CareDisplayItem(), data);
              }

              public int type;

              public int layoutX;

              public int layoutY;

              public int horizontalCenter;

              public int verticalCenter;

              public byte[] content;

              public CareDisplayItem clear() {
                  type = 0;
                  layoutX = 0;
                  layoutY = 0;
                  horizontalCenter = 0;
                  verticalCenter = 0;
                  // Content defaults to the empty byte array rather than null.
                  content = WireFormatNano.EMPTY_BYTES;
                  unknownFieldData = null;
                  cachedSize = -1;
                  return this;
              }

              @Override
              public int computeSerializedSize() {
                  int size = super.computeSerializedSize();
                  if (this.type != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
                  }
                  if (this.layoutX != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.layoutX);
                  }
                  if (this.layoutY != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.layoutY);
                  }
                  if (this.horizontalCenter != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.horizontalCenter);
                  }
                  if (this.verticalCenter != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(5, this.verticalCenter);
                  }
                  // Empty content is not sent, so empty and absent content parse the same. The
                  // content is compared by value, so any zero-length array counts as empty.
                  if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                      size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
                  }
                  return size;
              }

              @Override
              public CareDisplayItem mergeFrom(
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
                              this.type = input.readUInt32();
                              break;
                          }
                          case 16: {
                              this.layoutX = input.readUInt32();
                              break;
                          }
                          case 24: {
                              this.layoutY = input.readUInt32();
                              break;
                          }
                          case 32: {
                              this.horizontalCenter = input.readUInt32();
                              break;
                          }
                          case 40: {
                              this.verticalCenter = input.readUInt32();
                              break;
                          }
                          case 50: {
                              // readBytes replaces any earlier content instead of appending to it.
                              this.content = input.readBytes();
                              break;
                          }
                      }
                  }
              }

              @Override
              public void writeTo(
                      CodedOutputByteBufferNano output)
                      throws IOException {
                  if (this.type != 0) {
                      output.writeUInt32(1, this.type);
                  }
                  if (this.layoutX != 0) {
                      output.writeUInt32(2, this.layoutX);
                  }
                  if (this.layoutY != 0) {
                      output.writeUInt32(3, this.layoutY);
                  }
                  if (this.horizontalCenter != 0) {
                      output.writeUInt32(4, this.horizontalCenter);
                  }
                  if (this.verticalCenter != 0) {
                      output.writeUInt32(5, this.verticalCenter);
                  }
                  // This condition must stay the same as the one in computeSerializedSize.
                  if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                      output.writeBytes(6, this.content);
                  }
                  super.writeTo(output);
              }
          }
      }
  }
}
