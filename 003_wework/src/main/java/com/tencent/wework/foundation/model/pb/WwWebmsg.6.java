package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

public interface WwWebmsg {
    
/**
 * Unset fields hold 0 or the shared empty byte array, never null after clear. Button entries are
 * repeated under field 4.
 */
final class TaskCardMsg extends ExtendableMessageNano<TaskCardMsg> {

  
  private static volatile TaskCardMsg[] _emptyArray;
  /**
   * Returns one shared zero-length array. Double-checked locking on the volatile field creates it
   * once, even when several threads call at the same time. Because it has zero length, callers
   * cannot change its contents.
   */
  public static TaskCardMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TaskCardMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public int cardId;

  
  public byte[] title;

  
  public byte[] description;

  
  public com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[] buttons;

  
  public int clickButtonid;

  
  public byte[] linkUrl;

  /**
   * Calls clear so every field starts at its default instead of null.
   */
  public TaskCardMsg() {
    clear();
  }

  
  public TaskCardMsg clear() {
    cardId = 0;
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    // Starts from the shared empty array, so code reading buttons after clear needs no null check.
    buttons = com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button.emptyArray();
    clickButtonid = 0;
    linkUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    // A cachedSize of -1 marks the serialized size as not yet computed, so it is worked out again
    // after clear.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // computeSerializedSize and writeTo must test each field with the same conditions in the same
    // order. If they differ, the size reported here no longer matches the bytes writeTo produces.
    if (cardId != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, cardId);
    }
    // A zero-length array counts as unset and is not written, so an empty title reads back the
    // same as an absent one.
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, description);
    }
    if (buttons != null && buttons.length > 0) {
      for (int i = 0; i < buttons.length; i++) {
        com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button element = buttons[i];
        // Null entries are skipped here and in writeTo, so they take no space and are lost on a
        // round trip.
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(4, element);
        }
      }
    }
    if (clickButtonid != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, clickButtonid);
    }
    if (!java.util.Arrays.equals(linkUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(6, linkUrl);
    }
    return size;
  }

  @Override
  public TaskCardMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // A tag packs the field number and wire type as (field << 3) | type. For example, 8 is field
      // 1 as a varint (1 << 3 | 0), and 18 is field 2 length-delimited (2 << 3 | 2).
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the input, which ends the merge.
        case 0:
          return this;
        // Unrecognized tags are kept in unknownFieldData and written back by super.writeTo.
        // storeUnknownField returns false for an end-group tag, which ends this message. Placing
        // default first has no effect, because the switch matches by value.
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // If the same scalar field appears again later in the input, the later value overwrites
          // the earlier one.
          cardId = input.readUInt32();
          break;
        }
        case 18: {
          title = input.readBytes();
          break;
        }
        case 26: {
          description = input.readBytes();
          break;
        }
        case 34: {
          // Counts how many tag-34 entries follow one after another, starting with the one just
          // read, and rewinds so none are consumed; the result is always at least 1.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 34);
          // Decoded buttons are added after any that are already present, so merging a second
          // stream lengthens the list instead of replacing it. For example, with 2 existing
          // buttons and 3 back-to-back tag-34 entries, newArray has 5 slots and indices 2 to 4 are
          // filled.
          int i = buttons == null ? 0 : buttons.length;
          com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[] newArray =
              new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(buttons, 0, newArray, 0, i);
          }
          // Every element except the last reads the tag after it, which the count above shows is
          // 34. Stopping one short leaves the tag after the final element for the readTag at the
          // top of the loop, so that tag is not skipped.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button();
          input.readMessage(newArray[i]);
          // The field is replaced only after every element has been read; if readMessage throws,
          // buttons keeps its earlier contents.
          buttons = newArray;
          break;
        }
        case 40: {
          // readUInt32 stores into an int, so wire values of 2^31 and above appear negative. The
          // != 0 checks still write them.
          clickButtonid = input.readUInt32();
          break;
        }
        case 50: {
          linkUrl = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (cardId != 0) {
      output.writeUInt32(1, cardId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, description);
    }
    if (buttons != null && buttons.length > 0) {
      for (int i = 0; i < buttons.length; i++) {
        com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button element = buttons[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (clickButtonid != 0) {
      output.writeUInt32(5, clickButtonid);
    }
    if (!java.util.Arrays.equals(linkUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, linkUrl);
    }
    // Unknown fields kept from parsing are written after the known ones.
    super.writeTo(output);
  }

  
  /**
   * Reads the rest of the input as one message, stopping only at its end or at an end-group tag.
   */
  public static TaskCardMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TaskCardMsg().mergeFrom(input);
  }

  
  /**
   * Parses the whole array into a new message. A decoding failure is reported as
   * InvalidProtocolBufferNanoException.
   */
  public static TaskCardMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TaskCardMsg(), data);
  }
}

/**
 * All four fields are byte arrays. An empty array is treated as unset and is never written.
 */
final class TextCardMsg extends ExtendableMessageNano<TextCardMsg> {

  
  private static volatile TextCardMsg[] _emptyArray;
  public static TextCardMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TextCardMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] title;

  
  public byte[] description;

  
  public byte[] url;

  
  public byte[] btntxt;

  public TextCardMsg() {
    clear();
  }

  
  public TextCardMsg clear() {
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    btntxt = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, description);
    }
    if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, url);
    }
    if (!java.util.Arrays.equals(btntxt, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(4, btntxt);
    }
    return size;
  }

  @Override
  public TextCardMsg mergeFrom(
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
        // Every field of this message is length-delimited, so each tag is field << 3 | 2: 10, 18,
        // 26 and 34 for fields 1 to 4.
        case 10: {
          title = input.readBytes();
          break;
        }
        case 18: {
          description = input.readBytes();
          break;
        }
        case 26: {
          url = input.readBytes();
          break;
        }
        case 34: {
          btntxt = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, description);
    }
    if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, url);
    }
    if (!java.util.Arrays.equals(btntxt, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(4, btntxt);
    }
    super.writeTo(output);
  }

  
  public static TextCardMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TextCardMsg().mergeFrom(input);
  }

  
  public static TextCardMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TextCardMsg(), data);
  }
}

/**
 * Holds one length-delimited field. An empty content writes nothing beyond unknown fields.
 */
final class TextMsg extends ExtendableMessageNano<TextMsg> {

  
  private static volatile TextMsg[] _emptyArray;
  public static TextMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TextMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] content;

  public TextMsg() {
    clear();
  }

  
  public TextMsg clear() {
    content = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // An empty content is not written, so parsing it back leaves the shared empty array.
    if (!java.util.Arrays.equals(content, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, content);
    }
    return size;
  }

  @Override
  public TextMsg mergeFrom(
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
          content = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(content, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, content);
    }
    super.writeTo(output);
  }

  
  public static TextMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TextMsg().mergeFrom(input);
  }

  
  public static TextMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TextMsg(), data);
  }
}

/**
 * Unset fields are either 0 or the shared empty byte array. A zero size, height or width is never
 * written.
 */
final class UrlImageMsg extends ExtendableMessageNano<UrlImageMsg> {

  
  private static volatile UrlImageMsg[] _emptyArray;
  public static UrlImageMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UrlImageMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] picUrl;

  
  public int size;

  
  public int height;

  
  public int width;

  public UrlImageMsg() {
    clear();
  }

  
  public UrlImageMsg clear() {
    picUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    size = 0;
    height = 0;
    width = 0;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(picUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, picUrl);
    }
    // The local size hides the field here, so the field must be read as this.size. A bare size
    // would test the running total instead.
    if (this.size != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.size);
    }
    if (height != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, height);
    }
    if (width != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, width);
    }
    return size;
  }

  @Override
  public UrlImageMsg mergeFrom(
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
          picUrl = input.readBytes();
          break;
        }
        // Fields 2 to 4 are varints, so their tags are 16, 24 and 32 (field << 3 | 0).
        case 16: {
          this.size = input.readUInt32();
          break;
        }
        case 24: {
          height = input.readUInt32();
          break;
        }
        case 32: {
          width = input.readUInt32();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(picUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, picUrl);
    }
    // writeTo declares no local size, so size here is the field, matching this.size in
    // computeSerializedSize.
    if (size != 0) {
      output.writeUInt32(2, size);
    }
    if (height != 0) {
      output.writeUInt32(3, height);
    }
    if (width != 0) {
      output.writeUInt32(4, width);
    }
    super.writeTo(output);
  }

  
  public static UrlImageMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new UrlImageMsg().mergeFrom(input);
  }

  
  public static UrlImageMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UrlImageMsg(), data);
  }
}

/**
 * Unset fields are either 0 or the shared empty byte array, so an all-default message serializes
 * to zero bytes apart from unknown fields.
 */
final class VideoMsg extends ExtendableMessageNano<VideoMsg> {

  
  private static volatile VideoMsg[] _emptyArray;
  public static VideoMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new VideoMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] mediaId;

  
  public byte[] thumbMediaId;

  
  public byte[] title;

  
  public byte[] description;

  
  public int playtime;

  
  public byte[] cdnVideoId;

  public VideoMsg() {
    clear();
  }

  
  public VideoMsg clear() {
    mediaId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    thumbMediaId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    playtime = 0;
    cdnVideoId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(mediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, mediaId);
    }
    if (!java.util.Arrays.equals(thumbMediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, thumbMediaId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(4, description);
    }
    if (playtime != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, playtime);
    }
    if (!java.util.Arrays.equals(cdnVideoId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(6, cdnVideoId);
    }
    return size;
  }

  @Override
  public VideoMsg mergeFrom(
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
        // Fields 1 to 4 and 6 are length-delimited (tags 10, 18, 26, 34, 50). Field 5 is a varint
        // (tag 40).
        case 10: {
          mediaId = input.readBytes();
          break;
        }
        case 18: {
          thumbMediaId = input.readBytes();
          break;
        }
        case 26: {
          title = input.readBytes();
          break;
        }
        case 34: {
          description = input.readBytes();
          break;
        }
        case 40: {
          playtime = input.readUInt32();
          break;
        }
        case 50: {
          cdnVideoId = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(mediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, mediaId);
    }
    if (!java.util.Arrays.equals(thumbMediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, thumbMediaId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(4, description);
    }
    if (playtime != 0) {
      output.writeUInt32(5, playtime);
    }
    if (!java.util.Arrays.equals(cdnVideoId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, cdnVideoId);
    }
    super.writeTo(output);
  }

  
  public static VideoMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new VideoMsg().mergeFrom(input);
  }

  
  public static VideoMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new VideoMsg(), data);
  }
}

    
}
