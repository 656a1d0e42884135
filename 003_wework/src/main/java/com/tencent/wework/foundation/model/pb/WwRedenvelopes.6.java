package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The interface only serves as a namespace for the nested message classes.
 */
public interface WwRedenvelopes {
  public final static class RecvHongBaoRankItem extends
        ExtendableMessageNano<RecvHongBaoRankItem> {

      private static volatile RecvHongBaoRankItem[] _emptyArray;
      /**
       * Returns a shared zero-length array. It has no slots, so sharing one instance across
       * callers is harmless. volatile together with the second null check under the lock lets
       * other threads see only a fully built array.
       */
      public static RecvHongBaoRankItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              // The lock is the library-wide one, shared with every other message type's lazy
              // init.
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new RecvHongBaoRankItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      // uint64 vid = 1;
      public long vid;

      // uint32 yearcnt = 2;
      public int yearcnt;

      public RecvHongBaoRankItem() {
          // A new instance and a cleared one start from the same defaults.
          clear();
      }

      public RecvHongBaoRankItem clear() {
          vid = 0L;
          yearcnt = 0;
          // Unknown fields captured earlier are dropped, so a cleared instance serializes only its
          // own known fields.
          unknownFieldData = null;
          // -1 marks the cached size as stale, so the next size request recomputes it instead of
          // reusing an old value.
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Zero-valued fields are left off the wire, so a decoded zero cannot be told apart from
          // an absent field.
          if (vid != 0L) {
              output.writeUInt64(1, vid);
          }
          if (yearcnt != 0) {
              output.writeUInt32(2, yearcnt);
          }
          // Unknown fields captured by mergeFrom are written after all known fields.
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          // Every condition here must match the one in writeTo. A message nested inside another
          // gets its length prefix from this size, so any mismatch breaks the framing of the
          // enclosing message.
          int size = super.computeSerializedSize();
          if (vid != 0L) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt64Size(1, vid);
          }
          if (yearcnt != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(2, yearcnt);
          }
          return size;
      }

      @Override
      public RecvHongBaoRankItem mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
          while (true) {
              // readTag returns 0 at the end of input. No field has tag 0, so case 0 ends parsing
              // normally.
              int tag = input.readTag();
              switch (tag) {
                  case 0:
                      return this;
                  // Unrecognised tags are kept in unknownFieldData so super.writeTo can emit them
                  // again. storeUnknownField returns false on an end-group tag, which ends this
                  // message.
                  default: {
                      if (!super.storeUnknownField(input, tag)) {
                          return this;
                      }
                      break;
                  }
                  // A tag is (field number << 3) | wire type. 8 is field 1 as a varint (1<<3|0),
                  // and 16 is field 2 as a varint (2<<3|0).
                  case 8: {
                      // uint64 is held in a signed long, so values above Long.MAX_VALUE read as
                      // negative in Java. They still round-trip bit for bit.
                      this.vid = input.readUInt64();
                      break;
                  }
                  case 16: {
                      // uint32 is held in a signed int, so values above 2147483647 read as
                      // negative. The nonzero check and re-encoding keep the bits unchanged.
                      this.yearcnt = input.readUInt32();
                      break;
                  }
              }
          }
      }

      public static RecvHongBaoRankItem parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          // Parses into a fresh instance, so no earlier state is merged. Malformed input raises
          // InvalidProtocolBufferNanoException.
          return MessageNano.mergeFrom(new RecvHongBaoRankItem(), data);
      }

      public static RecvHongBaoRankItem parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          // Reads until readTag returns 0 or an end-group tag stops storeUnknownField.
          return new RecvHongBaoRankItem().mergeFrom(input);
      }
  }

  public final static class ItilHongBaoRankList extends
        ExtendableMessageNano<ItilHongBaoRankList> {

      private static volatile ItilHongBaoRankList[] _emptyArray;
      public static ItilHongBaoRankList[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new ItilHongBaoRankList[0];
                  }
              }
          }
          return _emptyArray;
      }

      // repeated .ItilHongBaoRankItem ranklist = 1;
      public ItilHongBaoRankItem[] ranklist;

      public ItilHongBaoRankList() {
          clear();
      }

      public ItilHongBaoRankList clear() {
          // clear leaves the shared empty array, never null. writeTo and computeSerializedSize
          // still tolerate a null array and null entries.
          ranklist = ItilHongBaoRankItem.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // Null entries are skipped, so fewer messages than ranklist.length may be written.
          if (ranklist != null && ranklist.length > 0) {
              for (int i = 0; i < ranklist.length; i++) {
                  ItilHongBaoRankItem element = ranklist[i];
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
          if (ranklist != null && ranklist.length > 0) {
              for (int i = 0; i < ranklist.length; i++) {
                  ItilHongBaoRankItem element = ranklist[i];
                  if (element != null) {
                      size += com.google.protobuf.nano.CodedOutputByteBufferNano
                              .computeMessageSize(1, element);
                  }
              }
          }
          return size;
      }

      @Override
      public ItilHongBaoRankList mergeFrom(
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
                  // 10 is field 1 with wire type 2, length-delimited: (1<<3)|2.
                  case 10: {
                      // Counts this tag plus every directly following repeat of tag 10, so a run
                      // of adjacent entries is read into one grown array. Entries already held
                      // from an earlier run or an earlier merge stay in front. With 2 stored and 3
                      // adjacent on the wire, newArray has 5 slots and slots 2 to 4 are filled
                      // here.
                      int arrayLength = com.google.protobuf.nano.WireFormatNano
                              .getRepeatedFieldArrayLength(input, 10);
                      int i = ranklist == null ? 0 : ranklist.length;
                      ItilHongBaoRankItem[] newArray = new ItilHongBaoRankItem[i
                              + arrayLength];
                      if (i != 0) {
                          java.lang.System.arraycopy(ranklist, 0, newArray, 0, i);
                      }
                      // Between entries the next tag is consumed without checking, because the
                      // count above guarantees it is 10 again. The last entry is read after the
                      // loop without consuming a tag, so the outer readTag sees whatever follows
                      // the run.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ItilHongBaoRankItem();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // The count includes the tag already read, so arrayLength is at least 1 and
                      // this final slot always exists.
                      newArray[i] = new ItilHongBaoRankItem();
                      input.readMessage(newArray[i]);
                      ranklist = newArray;
                      break;
                  }
              }
          }
      }

      public static ItilHongBaoRankList parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ItilHongBaoRankList(), data);
      }

      public static ItilHongBaoRankList parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          return new ItilHongBaoRankList().mergeFrom(input);
      }
  }

  public final static class ItilHongBaoRankItem extends
        ExtendableMessageNano<ItilHongBaoRankItem> {

      private static volatile ItilHongBaoRankItem[] _emptyArray;
      public static ItilHongBaoRankItem[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new ItilHongBaoRankItem[0];
                  }
              }
          }
          return _emptyArray;
      }

      // .HBUserItem user = 1;
      public HBUserItem user;

      // repeated .HBUserItem inviteusers = 2;
      public HBUserItem[] inviteusers;

      // uint64 amount = 3;
      public long amount;

      // uint32 showtype = 4;
      public int showtype;

      // bytes showwording = 5;
      public byte[] showwording;

      public ItilHongBaoRankItem() {
          clear();
      }

      public ItilHongBaoRankItem clear() {
          user = null;
          inviteusers = HBUserItem.emptyArray();
          amount = 0L;
          showtype = 0;
          showwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // A non-null user is written even if all its fields are default. It then costs a tag and
          // a zero length byte, so presence survives a round trip.
          if (user != null) {
              output.writeMessage(1, user);
          }
          if (inviteusers != null && inviteusers.length > 0) {
              for (int i = 0; i < inviteusers.length; i++) {
                  HBUserItem element = inviteusers[i];
                  if (element != null) {
                      output.writeMessage(2, element);
                  }
              }
          }
          if (amount != 0L) {
              output.writeUInt64(3, amount);
          }
          if (showtype != 0) {
              output.writeUInt32(4, showtype);
          }
          // Bytes are compared by content, so any zero-length array is omitted, not only the
          // EMPTY_BYTES instance.
          if (!java.util.Arrays.equals(showwording,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(5, showwording);
          }
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (user != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeMessageSize(1, user);
          }
          if (inviteusers != null && inviteusers.length > 0) {
              for (int i = 0; i < inviteusers.length; i++) {
                  HBUserItem element = inviteusers[i];
                  if (element != null) {
                      size += com.google.protobuf.nano.CodedOutputByteBufferNano
                              .computeMessageSize(2, element);
                  }
              }
          }
          if (amount != 0L) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt64Size(3, amount);
          }
          if (showtype != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(4, showtype);
          }
          if (!java.util.Arrays.equals(showwording,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(5, showwording);
          }
          return size;
      }

      @Override
      public ItilHongBaoRankItem mergeFrom(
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
                  // Fields 1 and 2 are length-delimited (10, 18), fields 3 and 4 are varints (24,
                  // 32), and field 5 is length-delimited again (42 = 5<<3|2).
                  case 10: {
                      // An existing user is merged into rather than replaced, so several
                      // occurrences of field 1 combine into one message.
                      if (user == null) {
                          user = new HBUserItem();
                      }
                      input.readMessage(user);
                      break;
                  }
                  case 18: {
                      // Same run-and-append scheme as ranklist, for tag 18. Existing inviteusers
                      // are kept and the new ones are added after them.
                      int arrayLength = com.google.protobuf.nano.WireFormatNano
                              .getRepeatedFieldArrayLength(input, 18);
                      int i = inviteusers == null ? 0 : inviteusers.length;
                      HBUserItem[] newArray = new HBUserItem[i + arrayLength];
                      if (i != 0) {
                          java.lang.System
                                  .arraycopy(inviteusers, 0, newArray, 0, i);
                      }
                      // Consumes the repeated tag 18 between entries. The last entry is left to
                      // the outer readTag so the following tag is not lost.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new HBUserItem();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      newArray[i] = new HBUserItem();
                      input.readMessage(newArray[i]);
                      inviteusers = newArray;
                      break;
                  }
                  case 24: {
                      this.amount = input.readUInt64();
                      break;
                  }
                  case 32: {
                      this.showtype = input.readUInt32();
                      break;
                  }
                  case 42: {
                      // readBytes replaces the whole array, so the last occurrence of field 5
                      // wins.
                      this.showwording = input.readBytes();
                      break;
                  }
              }
          }
      }

      public static ItilHongBaoRankItem parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ItilHongBaoRankItem(), data);
      }

      public static ItilHongBaoRankItem parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          return new ItilHongBaoRankItem().mergeFrom(input);
      }
  }

  public final static class LiShiMsgContent extends
        ExtendableMessageNano<LiShiMsgContent> {

      private static volatile LiShiMsgContent[] _emptyArray;
      public static LiShiMsgContent[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new LiShiMsgContent[0];
                  }
              }
          }
          return _emptyArray;
      }

      // string hongbaoid = 1;
      public String hongbaoid;

      // bytes hbticket = 2;
      public byte[] hbticket;

      // string url = 3;
      public String url;

      // bytes wishing = 4;
      public byte[] wishing;

      // string lishiconfigid = 5;
      public String lishiconfigid;

      // int32 tickettype = 6;
      public int tickettype;

      public LiShiMsgContent() {
          clear();
      }

      public LiShiMsgContent clear() {
          hongbaoid = "";
          hbticket = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          url = "";
          wishing = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          lishiconfigid = "";
          tickettype = 0;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          // String fields must be non-null before writeTo or computeSerializedSize, since both
          // call equals on them. clear sets them empty rather than null.
          if (!hongbaoid.equals("")) {
              output.writeString(1, hongbaoid);
          }
          if (!java.util.Arrays.equals(hbticket,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(2, hbticket);
          }
          if (!url.equals("")) {
              output.writeString(3, url);
          }
          if (!java.util.Arrays.equals(wishing,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(4, wishing);
          }
          if (!lishiconfigid.equals("")) {
              output.writeString(5, lishiconfigid);
          }
          if (tickettype != 0) {
              // tickettype is a signed int32. A negative value is encoded as a 10-byte varint, as
              // for any protobuf int32.
              output.writeInt32(6, tickettype);
          }
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (!hongbaoid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(1, hongbaoid);
          }
          if (!java.util.Arrays.equals(hbticket,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(2, hbticket);
          }
          if (!url.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(3, url);
          }
          if (!java.util.Arrays.equals(wishing,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(4, wishing);
          }
          if (!lishiconfigid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(5, lishiconfigid);
          }
          // For negative tickettype this counts the same 10-byte varint that writeTo emits.
          if (tickettype != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeInt32Size(6, tickettype);
          }
          return size;
      }

      @Override
      public LiShiMsgContent mergeFrom(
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
                      // Scalar, string and bytes fields are overwritten, so when a field repeats,
                      // the last occurrence wins.
                      this.hongbaoid = input.readString();
                      break;
                  }
                  case 18: {
                      this.hbticket = input.readBytes();
                      break;
                  }
                  case 26: {
                      this.url = input.readString();
                      break;
                  }
                  case 34: {
                      this.wishing = input.readBytes();
                      break;
                  }
                  case 42: {
                      this.lishiconfigid = input.readString();
                      break;
                  }
                  case 48: {
                      this.tickettype = input.readInt32();
                      break;
                  }
              }
          }
      }

      public static LiShiMsgContent parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new LiShiMsgContent(), data);
      }

      public static LiShiMsgContent parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          return new LiShiMsgContent().mergeFrom(input);
      }
  }

  public final static class WWGenHongBaoResult extends
        ExtendableMessageNano<WWGenHongBaoResult> {

      private static volatile WWGenHongBaoResult[] _emptyArray;
      public static WWGenHongBaoResult[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new WWGenHongBaoResult[0];
                  }
              }
          }
          return _emptyArray;
      }

      // string hongbaoid = 1;
      public String hongbaoid;

      // string reqkey = 2;
      public String reqkey;

      // string extend = 3;
      public String extend;

      // string noncestr = 4;
      public String noncestr;

      // string parterid = 5;
      public String parterid;

      // uint32 timestamp = 6;
      public int timestamp;

      // string sign = 7;
      public String sign;

      // string openid = 8;
      public String openid;

      // uint32 loadingtime = 9;
      public int loadingtime;

      // bytes errmsg = 10;
      public byte[] errmsg;

      public WWGenHongBaoResult() {
          clear();
      }

      /**
       * Strings start empty rather than null because writeTo calls equals on each of them.
       */
      public WWGenHongBaoResult clear() {
          hongbaoid = "";
          reqkey = "";
          extend = "";
          noncestr = "";
          parterid = "";
          timestamp = 0;
          sign = "";
          openid = "";
          loadingtime = 0;
          errmsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
          if (!hongbaoid.equals("")) {
              output.writeString(1, hongbaoid);
          }
          if (!reqkey.equals("")) {
              output.writeString(2, reqkey);
          }
          if (!extend.equals("")) {
              output.writeString(3, extend);
          }
          if (!noncestr.equals("")) {
              output.writeString(4, noncestr);
          }
          if (!parterid.equals("")) {
              output.writeString(5, parterid);
          }
          // timestamp is uint32 in an int. Values of 2^31 and above look negative in Java but are
          // written back unchanged.
          if (timestamp != 0) {
              output.writeUInt32(6, timestamp);
          }
          if (!sign.equals("")) {
              output.writeString(7, sign);
          }
          if (!openid.equals("")) {
              output.writeString(8, openid);
          }
          if (loadingtime != 0) {
              output.writeUInt32(9, loadingtime);
          }
          if (!java.util.Arrays.equals(errmsg,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(10, errmsg);
          }
          super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (!hongbaoid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(1, hongbaoid);
          }
          if (!reqkey.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(2, reqkey);
          }
          if (!extend.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(3, extend);
          }
          if (!noncestr.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(4, noncestr);
          }
          if (!parterid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(5, parterid);
          }
          if (timestamp != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(6, timestamp);
          }
          if (!sign.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(7, sign);
          }
          if (!openid.equals("")) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeStringSize(8, openid);
          }
          if (loadingtime != 0) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeUInt32Size(9, loadingtime);
          }
          if (!java.util.Arrays.equals(errmsg,
                  com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                      .computeBytesSize(10, errmsg);
          }
          return size;
      }

      @Override
      public WWGenHongBaoResult mergeFrom(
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
                      this.hongbaoid = input.readString();
                      break;
                  }
                  case 18: {
                      this.reqkey = input.readString();
                      break;
                  }
                  case 26: {
                      this.extend = input.readString();
                      break;
                  }
                  case 34: {
                      this.noncestr = input.readString();
                      break;
                  }
                  case 42: {
                      this.parterid = input.readString();
                      break;
                  }
                  case 48: {
                      this.timestamp = input.readUInt32();
                      break;
                  }
                  case 58: {
                      this.sign = input.readString();
                      break;
                  }
                  case 66: {
                      this.openid = input.readString();
                      break;
                  }
                  // 72 is field 9 as a varint (9<<3). 82 below is field 10, length-delimited
                  // (80|2).
                  case 72: {
                      this.loadingtime = input.readUInt32();
                      break;
                  }
                  case 82: {
                      this.errmsg = input.readBytes();
                      break;
                  }
              }
          }
      }

      public static WWGenHongBaoResult parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new WWGenHongBaoResult(), data);
      }

      public static WWGenHongBaoResult parseFrom(
              CodedInputByteBufferNano input) throws IOException {
          return new WWGenHongBaoResult().mergeFrom(input);
      }
  }
}
