/*
 * Defines protobuf nano message classes for posts, comments, pictures, users and notices, plus one
 * extension that carries a PostLinkInfo inside a PostCompleteExtraInfo. Each class stores its
 * fields as public members and resets them to defaults in clear(). It encodes them in writeTo,
 * predicts their byte count in computeSerializedSize and decodes tags in mergeFrom. The nano base
 * classes ask for the size before writing, to size buffers and the length prefixes of nested
 * messages, so the two methods must include exactly the same fields. Messages nest by holding one
 * another as single fields or arrays, and tags mergeFrom does not recognise are kept and written
 * back by the superclass.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Protobuf nano messages of ColleagueBbsProtocol. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface ColleagueBbsProtocol {

  /**
   * Registers PostLinkInfo as an extension of PostCompleteExtraInfo. The tag 8002 equals (1000 <<
   * 3) | 2, which is field number 1000 with the length-delimited wire type. getExtension on a
   * PostCompleteExtraInfo whose stored unknown data holds that tag decodes it into a PostLinkInfo,
   * and setExtension writes one back under the same tag.
   */
  Extension<PostCompleteExtraInfo, PostLinkInfo> pOSTLINKINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, PostLinkInfo.class, 8002L);

  /**
   * Declares no fields of its own, so every tag read in mergeFrom goes to storeUnknownField and is
   * written again by super.writeTo. A parse followed by a serialize therefore keeps the bytes of
   * those fields, although the code here reads none of their values.
   */
  public static final class BBSNoticeRecord extends ExtendableMessageNano<BBSNoticeRecord> {
    /**
     * Zero-length array created on first use and handed to every caller of emptyArray(). It is
     * volatile so that the double-checked lock below publishes the finished array to other
     * threads.
     */
    private static volatile BBSNoticeRecord[] _emptyArray;

    public static BBSNoticeRecord[] emptyArray() {
      // The outer null check skips the lock once the array exists. The inner check runs under the
      // library-wide LAZY_INIT_LOCK and stops two threads that both saw null from each creating an
      // array. The array has no elements to change, so one instance can serve as the default for
      // every message that holds a list of this type.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSNoticeRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSNoticeRecord() {
      // Runs clear() so that a new instance starts in the same state as one that has been reset.
      clear();
    }

    public BBSNoticeRecord clear() {
      // Drops any stored unknown fields and sets cachedSize to -1. That value marks the cached
      // serialized size as not yet computed, so the next size query recomputes it rather than
      // returning a figure from before the reset.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only unknown fields and extensions exist here, and ExtendableMessageNano writes them in
      // the order they were stored.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The size comes wholly from the superclass, because there are no declared fields to add.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public BBSNoticeRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Loops until readTag returns 0. That happens at the end of the buffer, or at the limit
      // pushed by an enclosing readMessage when this message is nested.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // storeUnknownField returns false for an end-group tag, which ends this message. Any
          // other tag is skipped past and saved together with its payload, so that writeTo can
          // emit it again.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static BBSNoticeRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // MessageNano.mergeFrom wraps the array, parses it and throws
      // InvalidProtocolBufferNanoException for malformed bytes, including a parse that stops on an
      // end-group tag instead of at the end of the data.
      return MessageNano.mergeFrom(new BBSNoticeRecord(), data);
    }

    public static BBSNoticeRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      // Reads until end of input or an end-group tag. A length-prefixed nested message should go
      // through readMessage, which sets the limit that ends this loop.
      return new BBSNoticeRecord().mergeFrom(input);
    }
  }

  /**
   * Holds four scalar fields: fileid as field 1, fileidThum as field 2, picUrl as field 3 and type
   * as field 4. The three int fields are int32 and picUrl is a string.
   */
  public static final class BBSPictureInfo extends ExtendableMessageNano<BBSPictureInfo> {
    private static volatile BBSPictureInfo[] _emptyArray;
    public int fileid;
    public int fileidThum;
    public String picUrl;
    public int type;

    public static BBSPictureInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPictureInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSPictureInfo() {
      clear();
    }

    public BBSPictureInfo clear() {
      this.fileid = 0;
      this.fileidThum = 0;
      // picUrl defaults to "" rather than null. writeTo and computeSerializedSize call equals on
      // it, so a null picUrl would throw there.
      this.picUrl = "";
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A field equal to its default is not written, so after a round trip 0 and an absent field
      // look the same. A negative int32 is written as a ten-byte sign-extended varint rather than
      // as five bytes.
      if (this.fileid != 0) {
        output.writeInt32(1, this.fileid);
      }
      if (this.fileidThum != 0) {
        output.writeInt32(2, this.fileidThum);
      }
      if (!this.picUrl.equals("")) {
        output.writeString(3, this.picUrl);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      // super.writeTo runs last, so unknown fields and extensions follow the declared ones in the
      // output.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the unknown data and extensions, then adds each field under the
      // same condition writeTo uses. If the two disagreed, the length prefix an enclosing message
      // writes for this one would not match the bytes that follow it.
      int size = super.computeSerializedSize();
      if (this.fileid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.fileid);
      }
      if (this.fileidThum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.fileidThum);
      }
      if (!this.picUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.picUrl);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      return size;
    }

    @Override
    public BBSPictureInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Each tag is (field << 3) | wireType. Here 8 is field 1 varint, 16 is field 2, 26 is
        // field 3 length-delimited (3 << 3 | 2) and 32 is field 4. If a scalar field occurs twice,
        // the later value overwrites the earlier one.
        case 8: {
          this.fileid = input.readInt32();
          break;
        }
        case 16: {
          this.fileidThum = input.readInt32();
          break;
        }
        case 26: {
          // readString reads a varint length and then that many bytes decoded as UTF-8.
          this.picUrl = input.readString();
          break;
        }
        case 32: {
          this.type = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static BBSPictureInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPictureInfo(), data);
    }

    public static BBSPictureInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPictureInfo().mergeFrom(input);
    }
  }

  /**
   * Pairs postId (field 1) with corpId (field 2), both int32. The same type is nested in
   * PostCommentId, CreateCommentInfo, OperatePostInfo, PostMetaInfo, PostCompleteInfo and
   * GetPostInfoReq, so a change to its numbering affects all of them.
   */
  public static final class BBSPostId extends ExtendableMessageNano<BBSPostId> {
    private static volatile BBSPostId[] _emptyArray;
    public int postId;
    public int corpId;

    public static BBSPostId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostId[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSPostId() {
      clear();
    }

    public BBSPostId clear() {
      this.postId = 0;
      this.corpId = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.postId != 0) {
        output.writeInt32(1, this.postId);
      }
      // corpId is int32 here, whereas CreatePostInfo carries a corpId as int64 field 3. Values
      // above the int range would not fit in this field.
      if (this.corpId != 0) {
        output.writeInt32(2, this.corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo field by field. computeInt32Size gives one tag byte plus the varint
      // length, which is 1 to 5 bytes for non-negative values and 10 for negative ones.
      if (this.postId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.postId);
      }
      if (this.corpId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.corpId);
      }
      return size;
    }

    @Override
    public BBSPostId mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is postId and tag 16 is corpId, both with the varint wire type 0.
        case 8: {
          this.postId = input.readInt32();
          break;
        }
        case 16: {
          this.corpId = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static BBSPostId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostId(), data);
    }

    public static BBSPostId parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostId().mergeFrom(input);
    }
  }

  /**
   * Holds four string fields numbered 1 to 4: url, title, description and imageUrl. Each is
   * omitted from the output when empty.
   */
  public static final class BBSPostShareInfo extends ExtendableMessageNano<BBSPostShareInfo> {
    private static volatile BBSPostShareInfo[] _emptyArray;
    public String url;
    public String title;
    public String description;
    public String imageUrl;

    public static BBSPostShareInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostShareInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSPostShareInfo() {
      clear();
    }

    public BBSPostShareInfo clear() {
      // All four strings default to "" so that the equals("") checks in writeTo and
      // computeSerializedSize never see null.
      this.url = "";
      this.title = "";
      this.description = "";
      this.imageUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Strings are written with a tag, a varint byte length and UTF-8 bytes. An empty string and
      // a missing field both read back as "".
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.description.equals("")) {
        output.writeString(3, this.description);
      }
      if (!this.imageUrl.equals("")) {
        output.writeString(4, this.imageUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
      }
      if (!this.imageUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.imageUrl);
      }
      return size;
    }

    @Override
    public BBSPostShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10, 18, 26 and 34 are fields 1 to 4 with wire type 2; for example 18 = 2 << 3 | 2.
        case 10: {
          this.url = input.readString();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.description = input.readString();
          break;
        }
        case 34: {
          this.imageUrl = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static BBSPostShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostShareInfo(), data);
    }

    public static BBSPostShareInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostShareInfo().mergeFrom(input);
    }
  }

  /**
   * Field numbers here come from writeTo, not from the order of the declarations: imageUrl is
   * string field 1, name is int32 field 2 and userId is int64 field 3.
   */
  public static final class BBSUserInfo extends ExtendableMessageNano<BBSUserInfo> {
    private static volatile BBSUserInfo[] _emptyArray;
    public long userId;
    public String imageUrl;
    public int name;

    public static BBSUserInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSUserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSUserInfo() {
      clear();
    }

    public BBSUserInfo clear() {
      this.userId = 0L;
      this.imageUrl = "";
      this.name = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in field-number order, 1 to 3, which is why userId comes last even
      // though it is declared first.
      if (!this.imageUrl.equals("")) {
        output.writeString(1, this.imageUrl);
      }
      if (this.name != 0) {
        output.writeInt32(2, this.name);
      }
      // userId is int64, so it goes through writeInt64 and computeInt64Size. A negative value
      // takes ten varint bytes.
      if (this.userId != 0L) {
        output.writeInt64(3, this.userId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.imageUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.imageUrl);
      }
      if (this.name != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.name);
      }
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.userId);
      }
      return size;
    }

    @Override
    public BBSUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.imageUrl = input.readString();
          break;
        }
        case 16: {
          this.name = input.readInt32();
          break;
        }
        // 24 = 3 << 3 | 0, the varint tag of userId. It is read with readInt64 so values beyond
        // the int range are kept.
        case 24: {
          this.userId = input.readInt64();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static BBSUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSUserInfo(), data);
    }

    public static BBSUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSUserInfo().mergeFrom(input);
    }
  }

  /**
   * Bundles a PostCommentId (field 1), content text (field 2), an int32 flag (field 3) and a
   * BBSPostId (field 4). The two nested messages stay null until they are set or parsed.
   */
  public static final class CreateCommentInfo extends ExtendableMessageNano<CreateCommentInfo> {
    private static volatile CreateCommentInfo[] _emptyArray;
    public PostCommentId commentId;
    public String content;
    public int flag;
    public BBSPostId postId;

    public static CreateCommentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateCommentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CreateCommentInfo() {
      clear();
    }

    public CreateCommentInfo clear() {
      // A null message field means absent: writeTo and computeSerializedSize skip it, and
      // mergeFrom only creates it when its tag appears.
      this.commentId = null;
      this.content = "";
      this.flag = 0;
      this.postId = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.commentId != null) {
        // writeMessage writes the tag, then the nested message's size as a length prefix, then its
        // bytes. That prefix comes from the nested message's computeSerializedSize, so nested size
        // and output must agree as well.
        output.writeMessage(1, this.commentId);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (this.flag != 0) {
        output.writeInt32(3, this.flag);
      }
      if (this.postId != null) {
        output.writeMessage(4, this.postId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.commentId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.commentId);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.flag);
      }
      if (this.postId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.postId);
      }
      return size;
    }

    @Override
    public CreateCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // A second occurrence of field 1 merges into the existing PostCommentId rather than
          // replacing it. readMessage pushes a limit equal to the length prefix, so the nested
          // mergeFrom stops at the end of its own bytes.
          if (this.commentId == null) {
            this.commentId = new PostCommentId();
          }
          input.readMessage(this.commentId);
          break;
        }
        case 18: {
          this.content = input.readString();
          break;
        }
        case 24: {
          this.flag = input.readInt32();
          break;
        }
        case 34: {
          // Tag 34 is field 4, length-delimited. As with commentId, repeated occurrences merge
          // into one BBSPostId.
          if (this.postId == null) {
            this.postId = new BBSPostId();
          }
          input.readMessage(this.postId);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CreateCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateCommentInfo(), data);
    }

    public static CreateCommentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CreateCommentInfo().mergeFrom(input);
    }
  }

  /**
   * Carries an anonyInfo user (field 1), content bytes (field 2), an int64 corpId (field 3),
   * extraInfo bytes (field 4), an int32 flag (field 5) and pictureList as repeated bytes (field
   * 6). content and extraInfo are opaque byte arrays here; the code neither decodes nor checks
   * them.
   */
  public static final class CreatePostInfo extends ExtendableMessageNano<CreatePostInfo> {
    private static volatile CreatePostInfo[] _emptyArray;
    public BBSUserInfo anonyInfo;
    public byte[] content;
    public long corpId;
    public byte[] extraInfo;
    public int flag;
    public byte[][] pictureList;

    public static CreatePostInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreatePostInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CreatePostInfo() {
      clear();
    }

    public CreatePostInfo clear() {
      this.anonyInfo = null;
      // Byte fields default to the shared EMPTY_BYTES. writeTo compares their contents with
      // Arrays.equals, so any zero-length array counts as absent and is not written.
      this.content = WireFormatNano.EMPTY_BYTES;
      this.corpId = 0L;
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      this.flag = 0;
      // The repeated field defaults to the shared empty byte[][]. mergeFrom replaces it with a new
      // array rather than writing into it.
      this.pictureList = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.anonyInfo != null) {
        output.writeMessage(1, this.anonyInfo);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (this.corpId != 0L) {
        output.writeInt64(3, this.corpId);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.extraInfo);
      }
      if (this.flag != 0) {
        output.writeInt32(5, this.flag);
      }
      // Each non-null element becomes its own field-6 record; the list is not packed. Null
      // elements are skipped, so the count read back can be smaller than the array's length, e.g.
      // {a, null, b} returns as two entries.
      if (this.pictureList != null && this.pictureList.length > 0) {
        for (byte[] element : this.pictureList) {
          if (element != null) {
            output.writeBytes(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.anonyInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.anonyInfo);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.corpId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.corpId);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraInfo);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.flag);
      }
      if (this.pictureList != null && this.pictureList.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.pictureList) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        // Adds each element's varint length prefix and bytes, then one tag byte per counted
        // element, because tag 50 (6 << 3 | 2) fits in one varint byte. Example: elements of 3 and
        // 200 bytes cost 1+3 and 2+200, plus 2 tag bytes, 208 in all. The counting must match the
        // null skipping in writeTo.
        size += dataSize + dataCount * 1;
      }
      return size;
    }

    @Override
    public CreatePostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.anonyInfo == null) {
            this.anonyInfo = new BBSUserInfo();
          }
          input.readMessage(this.anonyInfo);
          break;
        }
        case 18: {
          // readBytes returns the field's bytes as a new value. A repeated field-2 tag replaces
          // the earlier content rather than appending to it.
          this.content = input.readBytes();
          break;
        }
        case 24: {
          this.corpId = input.readInt64();
          break;
        }
        case 34: {
          this.extraInfo = input.readBytes();
          break;
        }
        case 40: {
          this.flag = input.readInt32();
          break;
        }
        case 50: {
          // getRepeatedFieldArrayLength counts how many field-6 records follow in a row, starting
          // with the current one, then rewinds the input so the records can be read for real. This
          // lets the array grow once per run instead of once per element.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          // mergeFrom appends: existing entries keep their places at the front and new ones
          // follow. Example: two existing pictures and a run of three tags give a newArray of
          // length 5, with indices 0 and 1 copied.
          int i = this.pictureList == null ? 0 : this.pictureList.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.pictureList, 0, newArray, 0, i);
          }
          // Every element except the last is followed by readTag, which consumes the next field-6
          // tag already counted above. The last element is read without it, so the outer loop's
          // readTag sees the next different tag. In the example, indices 2 and 3 each read a tag
          // after their bytes and index 4 does not.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.pictureList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CreatePostInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreatePostInfo(), data);
    }

    public static CreatePostInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CreatePostInfo().mergeFrom(input);
    }
  }

  /**
   * Holds two lists of PostCommentInfo, backwardCommentList as repeated field 1 and
   * forwardCommentList as repeated field 2. Each element is a separate length-delimited record.
   */
  public static final class GetPostCommentInfoRsp extends ExtendableMessageNano<GetPostCommentInfoRsp> {
    private static volatile GetPostCommentInfoRsp[] _emptyArray;
    public PostCommentInfo[] backwardCommentList;
    public PostCommentInfo[] forwardCommentList;

    public static GetPostCommentInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostCommentInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostCommentInfoRsp() {
      clear();
    }

    public GetPostCommentInfoRsp clear() {
      // Both lists default to PostCommentInfo's shared empty array. mergeFrom always builds a new
      // array instead of writing into the old one, so the shared instance stays empty.
      this.backwardCommentList = PostCommentInfo.emptyArray();
      this.forwardCommentList = PostCommentInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The length check skips empty lists outright. Null entries inside a list are skipped one by
      // one, so they vanish on a round trip.
      if (this.backwardCommentList != null && this.backwardCommentList.length > 0) {
        for (PostCommentInfo element : this.backwardCommentList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.forwardCommentList != null && this.forwardCommentList.length > 0) {
        for (PostCommentInfo element : this.forwardCommentList) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.backwardCommentList != null && this.backwardCommentList.length > 0) {
        for (PostCommentInfo element : this.backwardCommentList) {
          if (element != null) {
            // Unlike the bytes list in CreatePostInfo, each message element's size here includes
            // its own tag through computeMessageSize, so no separate tag count is added.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.forwardCommentList != null && this.forwardCommentList.length > 0) {
        for (PostCommentInfo element : this.forwardCommentList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetPostCommentInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // 10 is field 1, length-delimited. If the tags interleave, e.g. 1, 2, 1, each run of
          // field-1 records appends to what earlier runs left, so the backward list ends up with
          // both field-1 entries in order.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.backwardCommentList == null ? 0 : this.backwardCommentList.length;
          PostCommentInfo[] newArray = new PostCommentInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.backwardCommentList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            // A fresh PostCommentInfo is created for each element, and readMessage parses only as
            // many bytes as its length prefix gives.
            newArray[i] = new PostCommentInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PostCommentInfo();
          input.readMessage(newArray[i]);
          this.backwardCommentList = newArray;
          break;
        }
        case 18: {
          // Tag 18 is field 2. Its runs are handled exactly like field 1 but fill
          // forwardCommentList.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.forwardCommentList == null ? 0 : this.forwardCommentList.length;
          PostCommentInfo[] newArray = new PostCommentInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.forwardCommentList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PostCommentInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PostCommentInfo();
          input.readMessage(newArray[i]);
          this.forwardCommentList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPostCommentInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostCommentInfoRsp(), data);
    }

    public static GetPostCommentInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostCommentInfoRsp().mergeFrom(input);
    }
  }

  /**
   * Requests a batch of posts: postIdList is repeated field 1 of BBSPostId, and each id is written
   * as its own record.
   */
  public static final class GetPostInfoReq extends ExtendableMessageNano<GetPostInfoReq> {
    private static volatile GetPostInfoReq[] _emptyArray;
    public BBSPostId[] postIdList;

    public static GetPostInfoReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostInfoReq() {
      clear();
    }

    public GetPostInfoReq clear() {
      // Defaults to BBSPostId's shared zero-length array, so writeTo sees length 0 and writes
      // nothing.
      this.postIdList = BBSPostId.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.postIdList != null && this.postIdList.length > 0) {
        for (BBSPostId element : this.postIdList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.postIdList != null && this.postIdList.length > 0) {
        for (BBSPostId element : this.postIdList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetPostInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts the run of consecutive field-1 records, grows the list once and appends the new
          // ids after any already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.postIdList == null ? 0 : this.postIdList.length;
          BBSPostId[] newArray = new BBSPostId[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.postIdList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new BBSPostId();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BBSPostId();
          input.readMessage(newArray[i]);
          this.postIdList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPostInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostInfoReq(), data);
    }

    public static GetPostInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostInfoReq().mergeFrom(input);
    }
  }

  /**
   * Returns a list of PostCompleteInfo as repeated field 1. Each entry is parsed into a fresh
   * instance that keeps its own unknown data.
   */
  public static final class GetPostInfoRsp extends ExtendableMessageNano<GetPostInfoRsp> {
    private static volatile GetPostInfoRsp[] _emptyArray;
    public PostCompleteInfo[] postInfoList;

    public static GetPostInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostInfoRsp() {
      clear();
    }

    public GetPostInfoRsp clear() {
      this.postInfoList = PostCompleteInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each post is length-prefixed by its own computeSerializedSize, which includes its pictures
      // and user info, so every nested size method must agree with its writeTo.
      if (this.postInfoList != null && this.postInfoList.length > 0) {
        for (PostCompleteInfo element : this.postInfoList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.postInfoList != null && this.postInfoList.length > 0) {
        for (PostCompleteInfo element : this.postInfoList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetPostInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Same run-counting append as the other repeated message fields: grow once per run of
          // tag 10, read each element under its length limit, then read the next tag except after
          // the last one.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.postInfoList == null ? 0 : this.postInfoList.length;
          PostCompleteInfo[] newArray = new PostCompleteInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.postInfoList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PostCompleteInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PostCompleteInfo();
          input.readMessage(newArray[i]);
          this.postInfoList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPostInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostInfoRsp(), data);
    }

    public static GetPostInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostInfoRsp().mergeFrom(input);
    }
  }

  /**
   * Holds postMetaList, repeated field 1 of PostMetaInfo. Each PostMetaInfo wraps a single
   * BBSPostId.
   */
  public static final class GetPostListRsp extends ExtendableMessageNano<GetPostListRsp> {
    private static volatile GetPostListRsp[] _emptyArray;
    public PostMetaInfo[] postMetaList;

    public static GetPostListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostListRsp() {
      clear();
    }

    public GetPostListRsp clear() {
      this.postMetaList = PostMetaInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.postMetaList != null && this.postMetaList.length > 0) {
        for (PostMetaInfo element : this.postMetaList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.postMetaList != null && this.postMetaList.length > 0) {
        for (PostMetaInfo element : this.postMetaList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetPostListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // getRepeatedFieldArrayLength throws if it cannot skip past a record, so a truncated run
          // fails before the array is allocated.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.postMetaList == null ? 0 : this.postMetaList.length;
          PostMetaInfo[] newArray = new PostMetaInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.postMetaList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PostMetaInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PostMetaInfo();
          input.readMessage(newArray[i]);
          this.postMetaList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPostListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostListRsp(), data);
    }

    public static GetPostListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostListRsp().mergeFrom(input);
    }
  }

  /**
   * Holds the same two int32 values as BBSPostId but with the numbers swapped: corpId is field 1
   * and postId is field 2. Bytes of one type parsed as the other therefore exchange the two
   * values.
   */
  public static final class GetPostUrlInfo extends ExtendableMessageNano<GetPostUrlInfo> {
    private static volatile GetPostUrlInfo[] _emptyArray;
    public int corpId;
    public int postId;

    public static GetPostUrlInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostUrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostUrlInfo() {
      clear();
    }

    public GetPostUrlInfo clear() {
      this.corpId = 0;
      this.postId = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // corpId is written before postId because field 1 comes before field 2.
      if (this.corpId != 0) {
        output.writeInt32(1, this.corpId);
      }
      if (this.postId != 0) {
        output.writeInt32(2, this.postId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corpId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.corpId);
      }
      if (this.postId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.postId);
      }
      return size;
    }

    @Override
    public GetPostUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 fills corpId and tag 16 fills postId, the reverse of BBSPostId's mapping.
        case 8: {
          this.corpId = input.readInt32();
          break;
        }
        case 16: {
          this.postId = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPostUrlInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostUrlInfo(), data);
    }

    public static GetPostUrlInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostUrlInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields. Everything it carries arrives as unknown data and goes back out through
   * super.writeTo unchanged.
   */
  public static final class NoticeUnReadDigest extends ExtendableMessageNano<NoticeUnReadDigest> {
    private static volatile NoticeUnReadDigest[] _emptyArray;

    public static NoticeUnReadDigest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NoticeUnReadDigest[0];
          }
        }
      }
      return _emptyArray;
    }

    public NoticeUnReadDigest() {
      clear();
    }

    public NoticeUnReadDigest clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public NoticeUnReadDigest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          // With no known tags, every non-zero tag lands here, so the whole payload is stored as
          // unknown data until an end-group tag or the end of input.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static NoticeUnReadDigest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NoticeUnReadDigest(), data);
    }

    public static NoticeUnReadDigest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new NoticeUnReadDigest().mergeFrom(input);
    }
  }

  /**
   * Wraps a single PostCommentId as field 1. The comment id in turn carries its post's BBSPostId.
   */
  public static final class OperateCommentInfo extends ExtendableMessageNano<OperateCommentInfo> {
    private static volatile OperateCommentInfo[] _emptyArray;
    public PostCommentId id;

    public static OperateCommentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OperateCommentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OperateCommentInfo() {
      clear();
    }

    public OperateCommentInfo clear() {
      this.id = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      return size;
    }

    @Override
    public OperateCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // The PostCommentId is created only when tag 10 appears, so id stays null for input
          // without field 1.
          if (this.id == null) {
            this.id = new PostCommentId();
          }
          input.readMessage(this.id);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OperateCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OperateCommentInfo(), data);
    }

    public static OperateCommentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OperateCommentInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps a single BBSPostId as field 1. When postId is null nothing but unknown data is written.
   */
  public static final class OperatePostInfo extends ExtendableMessageNano<OperatePostInfo> {
    private static volatile OperatePostInfo[] _emptyArray;
    public BBSPostId postId;

    public static OperatePostInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OperatePostInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OperatePostInfo() {
      clear();
    }

    public OperatePostInfo clear() {
      this.postId = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.postId != null) {
        output.writeMessage(1, this.postId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.postId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.postId);
      }
      return size;
    }

    @Override
    public OperatePostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.postId == null) {
            this.postId = new BBSPostId();
          }
          // readMessage reads the length prefix, limits input to that many bytes and merges them
          // into postId, creating it first if needed.
          input.readMessage(this.postId);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OperatePostInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OperatePostInfo(), data);
    }

    public static OperatePostInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OperatePostInfo().mergeFrom(input);
    }
  }

  /**
   * Identifies a comment by its post's BBSPostId (message field 1) and an int64 commentId (field
   * 2). A commentId of 0 is not written and reads back as absent.
   */
  public static final class PostCommentId extends ExtendableMessageNano<PostCommentId> {
    private static volatile PostCommentId[] _emptyArray;
    public BBSPostId postId;
    public long commentId;

    public static PostCommentId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCommentId[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostCommentId() {
      clear();
    }

    public PostCommentId clear() {
      this.postId = null;
      this.commentId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.postId != null) {
        output.writeMessage(1, this.postId);
      }
      // commentId is int64, so computeInt64Size and writeInt64 handle the full long range, taking
      // ten bytes for negative values.
      if (this.commentId != 0L) {
        output.writeInt64(2, this.commentId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.postId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.postId);
      }
      if (this.commentId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.commentId);
      }
      return size;
    }

    @Override
    public PostCommentId mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.postId == null) {
            this.postId = new BBSPostId();
          }
          input.readMessage(this.postId);
          break;
        }
        // Tag 16 is field 2 varint and is read as int64 to match the writer.
        case 16: {
          this.commentId = input.readInt64();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostCommentId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCommentId(), data);
    }

    public static PostCommentId parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostCommentId().mergeFrom(input);
    }
  }

  /**
   * Ten fields, numbered by writeTo rather than by declaration: id is field 1 although declared
   * last, then content 2, userInfo 3, replyUserInfo 4 and isCommentCreater 5. createTime 6 and
   * floor 7 are uint32, and isAnonymous, isReplyAnonymous and canDelete are the bools 8 to 10.
   */
  public static final class PostCommentInfo extends ExtendableMessageNano<PostCommentInfo> {
    private static volatile PostCommentInfo[] _emptyArray;
    public String content;
    public BBSUserInfo userInfo;
    public BBSUserInfo replyUserInfo;
    public boolean isCommentCreater;
    public int createTime;
    public int floor;
    public boolean isAnonymous;
    public boolean isReplyAnonymous;
    public boolean canDelete;
    public PostCommentId id;

    public static PostCommentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCommentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostCommentInfo() {
      clear();
    }

    public PostCommentInfo clear() {
      this.content = "";
      // Both user messages default to null and are created by mergeFrom only when their tags
      // appear.
      this.userInfo = null;
      this.replyUserInfo = null;
      this.isCommentCreater = false;
      this.createTime = 0;
      this.floor = 0;
      this.isAnonymous = false;
      this.isReplyAnonymous = false;
      this.canDelete = false;
      this.id = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (this.userInfo != null) {
        output.writeMessage(3, this.userInfo);
      }
      if (this.replyUserInfo != null) {
        output.writeMessage(4, this.replyUserInfo);
      }
      // A boolean is written only when true, as its tag plus one varint byte 1, so false and
      // absent read back the same.
      if (this.isCommentCreater) {
        output.writeBool(5, this.isCommentCreater);
      }
      if (this.createTime != 0) {
        // createTime and floor are uint32 held in a Java int. A wire value above 2147483647, e.g.
        // 3000000000, reads back as a negative int, and writeUInt32 re-encodes the same bits in
        // five bytes. A round trip keeps the value, but Java arithmetic on the field sees it as
        // signed.
        output.writeUInt32(6, this.createTime);
      }
      if (this.floor != 0) {
        output.writeUInt32(7, this.floor);
      }
      if (this.isAnonymous) {
        output.writeBool(8, this.isAnonymous);
      }
      if (this.isReplyAnonymous) {
        output.writeBool(9, this.isReplyAnonymous);
      }
      if (this.canDelete) {
        output.writeBool(10, this.canDelete);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.userInfo);
      }
      if (this.replyUserInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.replyUserInfo);
      }
      if (this.isCommentCreater) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isCommentCreater);
      }
      if (this.createTime != 0) {
        // computeUInt32Size treats the int's bits as unsigned, matching writeUInt32. A negative
        // int therefore counts as five bytes here rather than the ten that int32 would use.
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.createTime);
      }
      if (this.floor != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.floor);
      }
      if (this.isAnonymous) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.isAnonymous);
      }
      if (this.isReplyAnonymous) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.isReplyAnonymous);
      }
      if (this.canDelete) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.canDelete);
      }
      return size;
    }

    @Override
    public PostCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.id == null) {
            this.id = new PostCommentId();
          }
          input.readMessage(this.id);
          break;
        }
        case 18: {
          this.content = input.readString();
          break;
        }
        case 26: {
          // Tag 26 is field 3 and tag 34 is field 4. Both parse into BBSUserInfo and merge into an
          // existing instance if the tag repeats.
          if (this.userInfo == null) {
            this.userInfo = new BBSUserInfo();
          }
          input.readMessage(this.userInfo);
          break;
        }
        case 34: {
          if (this.replyUserInfo == null) {
            this.replyUserInfo = new BBSUserInfo();
          }
          input.readMessage(this.replyUserInfo);
          break;
        }
        // Tags 40 to 80 in steps of 8 are fields 5 to 10 with the varint wire type; readBool
        // treats any non-zero varint as true.
        case 40: {
          this.isCommentCreater = input.readBool();
          break;
        }
        case 48: {
          this.createTime = input.readUInt32();
          break;
        }
        case 56: {
          this.floor = input.readUInt32();
          break;
        }
        case 64: {
          this.isAnonymous = input.readBool();
          break;
        }
        case 72: {
          this.isReplyAnonymous = input.readBool();
          break;
        }
        case 80: {
          this.canDelete = input.readBool();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCommentInfo(), data);
    }

    public static PostCommentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostCommentInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; it carries unknown data and extensions only. The pOSTLINKINFO extension at
   * field 1000 is the one registered for it in this file, and a PostLinkInfo stored there is
   * length-delimited data under tag 8002.
   */
  public static final class PostCompleteExtraInfo extends ExtendableMessageNano<PostCompleteExtraInfo> {
    private static volatile PostCompleteExtraInfo[] _emptyArray;

    public static PostCompleteExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCompleteExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostCompleteExtraInfo() {
      clear();
    }

    public PostCompleteExtraInfo clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Extension values set through setExtension are written here by the superclass together with
      // any unknown data.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PostCompleteExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostCompleteExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCompleteExtraInfo(), data);
    }

    public static PostCompleteExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostCompleteExtraInfo().mergeFrom(input);
    }
  }

  /**
   * Field numbers come from writeTo: id is 1, while extraInfo, declared first, is 13. content and
   * extraInfo are raw bytes rather than strings. createTime, updateTime, readCount and followTime
   * are uint32, and pictureList is repeated message field 9.
   */
  public static final class PostCompleteInfo extends ExtendableMessageNano<PostCompleteInfo> {
    private static volatile PostCompleteInfo[] _emptyArray;
    public byte[] extraInfo;
    public boolean isAnonymous;
    public byte[] content;
    public BBSPostId id;
    public boolean hasFollowed;
    public boolean isDeleted;
    public int createTime;
    public int updateTime;
    public boolean isPostCreater;
    public BBSUserInfo userInfo;
    public int readCount;
    public BBSPictureInfo[] pictureList;
    public int followTime;

    public static PostCompleteInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCompleteInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostCompleteInfo() {
      clear();
    }

    public PostCompleteInfo clear() {
      // Both byte fields default to EMPTY_BYTES and are treated as absent while they stay
      // zero-length.
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      this.isAnonymous = false;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.id = null;
      this.hasFollowed = false;
      this.isDeleted = false;
      this.createTime = 0;
      this.updateTime = 0;
      this.isPostCreater = false;
      this.userInfo = null;
      this.readCount = 0;
      // pictureList shares BBSPictureInfo's zero-length array until mergeFrom builds a new one.
      this.pictureList = BBSPictureInfo.emptyArray();
      this.followTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      if (this.hasFollowed) {
        output.writeBool(2, this.hasFollowed);
      }
      if (this.isDeleted) {
        output.writeBool(3, this.isDeleted);
      }
      if (this.createTime != 0) {
        output.writeUInt32(4, this.createTime);
      }
      if (this.updateTime != 0) {
        output.writeUInt32(5, this.updateTime);
      }
      if (this.isPostCreater) {
        output.writeBool(6, this.isPostCreater);
      }
      if (this.userInfo != null) {
        output.writeMessage(7, this.userInfo);
      }
      if (this.readCount != 0) {
        output.writeUInt32(8, this.readCount);
      }
      // Only null is checked, not the length. An empty array simply loops zero times. Each picture
      // becomes its own field-9 record and null entries are skipped.
      if (this.pictureList != null) {
        for (BBSPictureInfo picture : this.pictureList) {
          if (picture != null) {
            output.writeMessage(9, picture);
          }
        }
      }
      if (this.followTime != 0) {
        output.writeUInt32(10, this.followTime);
      }
      // content and extraInfo use fields 11 and 13 with wire type 2. Their bytes go out unchanged,
      // with no text encoding applied.
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.content);
      }
      if (this.isAnonymous) {
        output.writeBool(12, this.isAnonymous);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.extraInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      if (this.hasFollowed) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasFollowed);
      }
      if (this.isDeleted) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.isDeleted);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createTime);
      }
      if (this.updateTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.updateTime);
      }
      if (this.isPostCreater) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.isPostCreater);
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.userInfo);
      }
      if (this.readCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.readCount);
      }
      // Sizes the pictures under the same null rules as writeTo. Each computeMessageSize includes
      // the one-byte tag 74, the length prefix and the picture's own computeSerializedSize.
      if (this.pictureList != null) {
        for (BBSPictureInfo picture : this.pictureList) {
          if (picture != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, picture);
          }
        }
      }
      if (this.followTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.followTime);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.content);
      }
      if (this.isAnonymous) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.isAnonymous);
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.extraInfo);
      }
      return size;
    }

    @Override
    public PostCompleteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.id == null) {
            this.id = new BBSPostId();
          }
          input.readMessage(this.id);
          break;
        }
        case 16: {
          this.hasFollowed = input.readBool();
          break;
        }
        case 24: {
          this.isDeleted = input.readBool();
          break;
        }
        case 32: {
          this.createTime = input.readUInt32();
          break;
        }
        case 40: {
          this.updateTime = input.readUInt32();
          break;
        }
        case 48: {
          this.isPostCreater = input.readBool();
          break;
        }
        case 58: {
          if (this.userInfo == null) {
            this.userInfo = new BBSUserInfo();
          }
          input.readMessage(this.userInfo);
          break;
        }
        case 64: {
          this.readCount = input.readUInt32();
          break;
        }
        case 74: {
          // 74 is field 9, length-delimited (9 << 3 | 2). A run of picture records is appended to
          // the existing list in one allocation.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.pictureList == null ? 0 : this.pictureList.length;
          BBSPictureInfo[] newArray = new BBSPictureInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.pictureList, 0, newArray, 0, i);
          }
          // The readTag after each non-final picture consumes the next tag 74 already counted. The
          // final picture leaves the next tag for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new BBSPictureInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BBSPictureInfo();
          input.readMessage(newArray[i]);
          this.pictureList = newArray;
          break;
        }
        case 80: {
          this.followTime = input.readUInt32();
          break;
        }
        // 90 and 106 are fields 11 and 13 with wire type 2, and 96 is field 12 varint. All of
        // these tags are below 128 and take a single varint byte.
        case 90: {
          this.content = input.readBytes();
          break;
        }
        case 96: {
          this.isAnonymous = input.readBool();
          break;
        }
        case 106: {
          this.extraInfo = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostCompleteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCompleteInfo(), data);
    }

    public static PostCompleteInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostCompleteInfo().mergeFrom(input);
    }
  }

  /**
   * Holds the value of the pOSTLINKINFO extension: linkUrl, linkAvatar and linkTitle as bytes
   * fields 1 to 3. Because all three are raw bytes, any text encoding is left to the code that
   * fills or reads them.
   */
  public static final class PostLinkInfo extends ExtendableMessageNano<PostLinkInfo> {
    private static volatile PostLinkInfo[] _emptyArray;
    public byte[] linkUrl;
    public byte[] linkAvatar;
    public byte[] linkTitle;

    public static PostLinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostLinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostLinkInfo() {
      clear();
    }

    public PostLinkInfo clear() {
      this.linkUrl = WireFormatNano.EMPTY_BYTES;
      this.linkAvatar = WireFormatNano.EMPTY_BYTES;
      this.linkTitle = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each array is written only when it has at least one byte. A zero-length array and a
      // missing field both parse back as EMPTY_BYTES.
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.linkUrl);
      }
      if (!Arrays.equals(this.linkAvatar, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.linkAvatar);
      }
      if (!Arrays.equals(this.linkTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.linkTitle);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.linkUrl);
      }
      if (!Arrays.equals(this.linkAvatar, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.linkAvatar);
      }
      if (!Arrays.equals(this.linkTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.linkTitle);
      }
      return size;
    }

    @Override
    public PostLinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. A repeated tag replaces the
        // earlier bytes.
        case 10: {
          this.linkUrl = input.readBytes();
          break;
        }
        case 18: {
          this.linkAvatar = input.readBytes();
          break;
        }
        case 26: {
          this.linkTitle = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostLinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostLinkInfo(), data);
    }

    public static PostLinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostLinkInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps one BBSPostId as field 1. GetPostListRsp returns a list of these.
   */
  public static final class PostMetaInfo extends ExtendableMessageNano<PostMetaInfo> {
    private static volatile PostMetaInfo[] _emptyArray;
    public BBSPostId id;

    public static PostMetaInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostMetaInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PostMetaInfo() {
      clear();
    }

    public PostMetaInfo clear() {
      this.id = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      return size;
    }

    @Override
    public PostMetaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // The id is created lazily and merged into if field 1 appears more than once.
          if (this.id == null) {
            this.id = new BBSPostId();
          }
          input.readMessage(this.id);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PostMetaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostMetaInfo(), data);
    }

    public static PostMetaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PostMetaInfo().mergeFrom(input);
    }
  }

  /**
   * Holds noticeList, repeated field 1 of BBSNoticeRecord. Since BBSNoticeRecord declares no
   * fields, each element's content lives wholly in its unknown data, and that data is written back
   * element by element.
   */
  public static final class SyncBBSNoticeRsp extends ExtendableMessageNano<SyncBBSNoticeRsp> {
    private static volatile SyncBBSNoticeRsp[] _emptyArray;
    public BBSNoticeRecord[] noticeList;

    public static SyncBBSNoticeRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBBSNoticeRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public SyncBBSNoticeRsp() {
      clear();
    }

    public SyncBBSNoticeRsp clear() {
      // Defaults to BBSNoticeRecord's shared empty array, so a fresh response writes no notice
      // records.
      this.noticeList = BBSNoticeRecord.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.noticeList != null && this.noticeList.length > 0) {
        for (BBSNoticeRecord element : this.noticeList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.noticeList != null && this.noticeList.length > 0) {
        for (BBSNoticeRecord element : this.noticeList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SyncBBSNoticeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts the run of tag 10, grows noticeList once and parses each record under its own
          // length limit. Each record's bytes are stored as that element's unknown data.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.noticeList == null ? 0 : this.noticeList.length;
          BBSNoticeRecord[] newArray = new BBSNoticeRecord[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.noticeList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new BBSNoticeRecord();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BBSNoticeRecord();
          input.readMessage(newArray[i]);
          this.noticeList = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SyncBBSNoticeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncBBSNoticeRsp(), data);
    }

    public static SyncBBSNoticeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SyncBBSNoticeRsp().mergeFrom(input);
    }
  }
}
