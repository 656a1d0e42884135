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
 * Each nested class mirrors one protobuf message. The fields are public and read and written
 * directly, and the nano runtime supplies the base serialization machinery.
 */
public interface WwCustomer {
  /**
   * Serialization follows proto3-style defaults: a field equal to 0 or "" is never written, so a
   * zero value and an absent field parse the same.
   */
  final class RapidReplyInfo extends ExtendableMessageNano <RapidReplyInfo> {

      public long replyId;
      public String info;
      public long operateVid;
      /**
       * updateTime, createTime and type are read as uint32 into a signed int, so wire values above
       * 2^31-1 show up here as negative numbers.
       */
      public int updateTime;
      public int createTime;
      public int type;

      /**
       * Volatile is required for the double-checked locking in emptyArray(): without it, another
       * thread could see a partly published reference.
       */
      private static volatile RapidReplyInfo[] _emptyArray;
      /**
       * Returns one shared zero-length array. Nothing can be stored in it, so clear() hands it out
       * as the default for repeated fields instead of allocating a new one each time.
       */
      public static RapidReplyInfo[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyInfo[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyInfo() {
          // Every instance starts from clear(), so info is "" rather than null and cachedSize is
          // -1.
          clear();
      }

      public static RapidReplyInfo parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          // Reads until readTag() returns 0 (end of input) or an end-group tag reaches
          // storeUnknownField.
          return new RapidReplyInfo().mergeFrom(input);
      }

      public static RapidReplyInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException, never as a
          // half-filled message.
          return MessageNano.mergeFrom(new RapidReplyInfo(), data);
      }


      public RapidReplyInfo clear() {
          replyId = 0L;
          // info must stay non-null: computeSerializedSize() and writeTo() call info.equals(""),
          // which throws NullPointerException on null.
          info = "";
          operateVid = 0L;
          updateTime = 0;
          createTime = 0;
          type = 0;
          unknownFieldData = null;
          // -1 marks the cached size as unknown, so the next getSerializedSize() recomputes it
          // after any field change.
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          // The base class contributes the size of preserved unknown fields. Every condition below
          // must match writeTo() exactly, or an enclosing length prefix will disagree with the
          // bytes written.
          int size = super.computeSerializedSize();
          if (replyId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, replyId);
          }
          if (!info.equals("")) {
            // For example, info "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += CodedOutputByteBufferNano.computeStringSize(2, info);
          }
          if (operateVid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, operateVid);
          }
          if (updateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, updateTime);
          }
          if (createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
          }
          if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, type);
          }
          return size;
      }

      @Override
      public RapidReplyInfo mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
          while (true) {
              // A tag is (fieldNumber << 3) | wireType. For example, field 1 as a varint is 8,
              // field 2 length-delimited is 18, and field 6 varint is 48.
              int tag = input.readTag();
              switch (tag) {
                  // readTag() yields 0 at the end of the input or of the current length limit,
                  // which finishes this message.
                  case 0:
                      return this;
                  default: {
                      // Unrecognised tags are kept as unknown field data and written back out by
                      // super.writeTo(). A false return means an end-group tag, which ends this
                      // message.
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  case 8: {
                      // A repeated scalar tag overwrites the earlier value; the last occurrence
                      // wins.
                      replyId = input.readUInt64();
                      break;
                  }
                  case 18: {
                      info = input.readString();
                      break;
                  }
                  case 24: {
                      operateVid = input.readUInt64();
                      break;
                  }
                  case 32: {
                      updateTime = input.readUInt32();
                      break;
                  }
                  case 40: {
                      createTime = input.readUInt32();
                      break;
                  }
                  case 48: {
                      type = input.readUInt32();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          // Fields are written in ascending field-number order, with unknown fields appended last
          // by super.writeTo().
          if (replyId != 0L) {
              output.writeUInt64(1, replyId);
          }
          if (!info.equals("")) {
              output.writeString(2, info);
          }
          if (operateVid != 0L) {
              output.writeUInt64(3, operateVid);
          }
          if (updateTime != 0) {
              output.writeUInt32(4, updateTime);
          }
          if (createTime != 0) {
              output.writeUInt32(5, createTime);
          }
          if (type != 0) {
              output.writeUInt32(6, type);
          }
          super.writeTo(output);
      }
  }

  final class RapidReplyList extends ExtendableMessageNano <RapidReplyList> {

      /**
       * Never null after clear(). A null array or null elements are tolerated and skipped when
       * sizing and writing.
       */
      public RapidReplyInfo[] infoList;

      private static volatile RapidReplyList[] _emptyArray;
      public static RapidReplyList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyList() {
          clear();
      }

      public static RapidReplyList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyList().mergeFrom(input);
      }

      public static RapidReplyList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyList(), data);
      }


      public RapidReplyList clear() {
          // This shares the static empty array; mergeFrom() replaces it with a new array rather
          // than writing into it.
          infoList = RapidReplyInfo.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  RapidReplyInfo element = infoList[i];
                  // Null elements are skipped in both sizing and writing, so the two stay
                  // consistent.
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RapidReplyList mergeFrom(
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
                  case 10: {
                      // Counts how many consecutive field-1 entries (tag 10) follow in the stream,
                      // then rewinds. This lets the whole run be read with a single array
                      // allocation.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      // Parsed entries are appended to any existing elements rather than replacing
                      // them. For example, 2 existing plus 3 on the wire gives a new array of
                      // length 5, with indices 2..4 filled.
                      int i = infoList == null ? 0 : infoList.length;
                      RapidReplyInfo[] newArray = new RapidReplyInfo[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(infoList, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new RapidReplyInfo();
                          input.readMessage(newArray[i]);
                          // This consumes the tag of the next entry in the run. It is known to be
                          // 10 because getRepeatedFieldArrayLength() counted it.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new RapidReplyInfo();
                      // The tag after the last entry is left for the outer loop's readTag(), which
                      // may be any field or 0.
                      input.readMessage(newArray[i]);
                      infoList = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  RapidReplyInfo element = infoList[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }


  final class RapidReplyRankingBlock extends ExtendableMessageNano <RapidReplyRankingBlock> {

      /**
       * Null means absent. Only a non-null rankingList is written, even when it holds no items.
       */
      public RapidReplyRankingList rankingList;
      /**
       * Unlike RightBannerListData.version, this version is a 64-bit uint64 field.
       */
      public long version;

      private static volatile RapidReplyRankingBlock[] _emptyArray;
      public static RapidReplyRankingBlock[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyRankingBlock[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyRankingBlock() {
          clear();
      }

      public static RapidReplyRankingBlock parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyRankingBlock().mergeFrom(input);
      }

      public static RapidReplyRankingBlock parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyRankingBlock(), data);
      }


      public RapidReplyRankingBlock clear() {
          rankingList = null;
          version = 0L;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (rankingList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, rankingList);
          }
          if (version != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, version);
          }
          return size;
      }

      @Override
      public RapidReplyRankingBlock mergeFrom(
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
                  case 10: {
                      // A second tag-10 entry merges into the existing rankingList instead of
                      // replacing it, so its list entries are appended.
                      if (rankingList == null) {
                          rankingList = new RapidReplyRankingList();
                      }
                      input.readMessage(rankingList);
                      break;
                  }
                  case 16: {
                      // Tag 16 is field 2 encoded as a varint.
                      version = input.readUInt64();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (rankingList != null) {
              output.writeMessage(1, rankingList);
          }
          if (version != 0L) {
              output.writeUInt64(2, version);
          }
          super.writeTo(output);
      }
  }

  final class RapidReplyRankingList extends ExtendableMessageNano <RapidReplyRankingList> {

      /**
       * Never null after clear(). Null elements are skipped when sizing and writing.
       */
      public ReplyRankingItem[] list;

      private static volatile RapidReplyRankingList[] _emptyArray;
      public static RapidReplyRankingList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RapidReplyRankingList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RapidReplyRankingList() {
          clear();
      }

      public static RapidReplyRankingList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RapidReplyRankingList().mergeFrom(input);
      }

      public static RapidReplyRankingList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RapidReplyRankingList(), data);
      }


      public RapidReplyRankingList clear() {
          list = ReplyRankingItem.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (list != null && list.length > 0) {
              for (int i = 0; i < list.length; i++) {
                  ReplyRankingItem element = list[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RapidReplyRankingList mergeFrom(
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
                  case 10: {
                      // Same batched read as RapidReplyList: count the run of tag 10, allocate
                      // once, and append after the existing items.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      int i = list == null ? 0 : list.length;
                      ReplyRankingItem[] newArray = new ReplyRankingItem[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(list, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ReplyRankingItem();
                          input.readMessage(newArray[i]);
                          // This consumes the next tag-10 entry in the counted run.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new ReplyRankingItem();
                      // The tag after the run is left for the outer loop.
                      input.readMessage(newArray[i]);
                      list = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (list != null && list.length > 0) {
              for (int i = 0; i < list.length; i++) {
                  ReplyRankingItem element = list[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }

  final class ReplyRankingItem extends ExtendableMessageNano <ReplyRankingItem> {

      /**
       * A replyId of 0 is not written, so an item with replyId 0 serializes to no bytes of its
       * own.
       */
      public long replyId;

      private static volatile ReplyRankingItem[] _emptyArray;
      public static ReplyRankingItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new ReplyRankingItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      public ReplyRankingItem() {
          clear();
      }

      public static ReplyRankingItem parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new ReplyRankingItem().mergeFrom(input);
      }

      public static ReplyRankingItem parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ReplyRankingItem(), data);
      }


      public ReplyRankingItem clear() {
          replyId = 0L;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (replyId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, replyId);
          }
          return size;
      }

      @Override
      public ReplyRankingItem mergeFrom(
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
                      replyId = input.readUInt64();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (replyId != 0L) {
              output.writeUInt64(1, replyId);
          }
          super.writeTo(output);
      }
  }


  final class RightBannerList extends ExtendableMessageNano <RightBannerList> {

      /**
       * Never null after clear(). Null elements are skipped when sizing and writing.
       */
      public BannerItem[] infoList;

      private static volatile RightBannerList[] _emptyArray;
      public static RightBannerList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RightBannerList[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RightBannerList() {
          clear();
      }

      public static RightBannerList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RightBannerList().mergeFrom(input);
      }

      public static RightBannerList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RightBannerList(), data);
      }


      public RightBannerList clear() {
          infoList = BannerItem.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  BannerItem element = infoList[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public RightBannerList mergeFrom(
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
                  case 10: {
                      // Same batched append as the other repeated fields: one allocation for the
                      // counted run of tag 10.
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                      int i = infoList == null ? 0 : infoList.length;
                      BannerItem[] newArray = new BannerItem[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(infoList, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new BannerItem();
                          input.readMessage(newArray[i]);
                          // This consumes the next tag-10 entry in the counted run.
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new BannerItem();
                      // The tag after the run is left for the outer loop.
                      input.readMessage(newArray[i]);
                      infoList = newArray;
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (infoList != null && infoList.length > 0) {
              for (int i = 0; i < infoList.length; i++) {
                  BannerItem element = infoList[i];
                  if (element != null) {
                      output.writeMessage(1, element);
                  }
              }
          }
          super.writeTo(output);
      }
  }

  final class RightBannerListData extends ExtendableMessageNano <RightBannerListData> {

      /**
       * Null means absent. A repeated tag-10 entry merges into the existing list, appending its
       * infoList entries.
       */
      public RightBannerList list;
      /**
       * version is a uint32. Values above 2^31-1 appear negative here, and 0 is not written.
       */
      public int version;

      private static volatile RightBannerListData[] _emptyArray;
      public static RightBannerListData[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                  InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RightBannerListData[0];
                  }
              }
          }
          return _emptyArray;
      }

      public RightBannerListData() {
          clear();
      }

      public static RightBannerListData parseFrom(CodedInputByteBufferNano input)
          throws IOException {
          return new RightBannerListData().mergeFrom(input);
      }

      public static RightBannerListData parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new RightBannerListData(), data);
      }


      public RightBannerListData clear() {
          list = null;
          version = 0;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (list != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, list);
          }
          if (version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
          }
          return size;
      }

      @Override
      public RightBannerListData mergeFrom(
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
                  case 10: {
                      // The existing list instance is reused, so its fields are merged rather than
                      // replaced.
                      if (list == null) {
                          list = new RightBannerList();
                      }
                      input.readMessage(list);
                      break;
                  }
                  case 16: {
                      // Tag 16 is field 2 encoded as a varint.
                      version = input.readUInt32();
                      break;
                  }
              }
          }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
          if (list != null) {
              output.writeMessage(1, list);
          }
          if (version != 0) {
              output.writeUInt32(2, version);
          }
          super.writeTo(output);
      }
  }
}
