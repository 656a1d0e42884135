package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Holds the nano message classes for this proto file; each nested class mirrors one message and
 * its numbered fields.
 */
public interface WwRedenvelopes {
  /**
   * All four fields are submessages, and null means the field is absent and is not written.
   */
  final class WWHBSkinInfo extends
          ExtendableMessageNano<WWHBSkinInfo> {

    private static volatile WwRedenvelopes.WWHBSkinInfo[] _emptyArray;

    /**
     * Double-checked lazy init: the volatile field lets the unlocked first read see a fully built
     * array. The lock makes sure only one instance is ever stored.
     */
    public static WwRedenvelopes.WWHBSkinInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WwRedenvelopes.WWHBSkinInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // .WWMaterialInfo materialInfo = 1;
    public WwRedenvelopes.WWMaterialInfo materialInfo;

    // .WxAppUrlMessage jumpwxNativeParm = 2;
    public WwRichmessage.WxAppUrlMessage jumpwxNativeParm;

    // .WWHBSkinPreviewCardInfo cardinfo = 3;
    public WwRedenvelopes.WWHBSkinPreviewCardInfo cardinfo;

    // .WxUserMaterialInfo userMaterialinfo = 4;
    public WwRedenvelopes.WxUserMaterialInfo userMaterialinfo;

    public WWHBSkinInfo() {
      clear();
    }

    /**
     * Resets every field to its proto default. cachedSize -1 marks the serialized size as not yet
     * computed, so a stale size is never reused after the fields change.
     */
    public WwRedenvelopes.WWHBSkinInfo clear() {
      materialInfo = null;
      jumpwxNativeParm = null;
      cardinfo = null;
      userMaterialinfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are written in ascending field number. super.writeTo appends any unknown fields kept
     * by mergeFrom last, so they survive a parse and re-serialize round trip.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.materialInfo != null) {
        output.writeMessage(1, this.materialInfo);
      }
      if (this.jumpwxNativeParm != null) {
        output.writeMessage(2, this.jumpwxNativeParm);
      }
      if (this.cardinfo != null) {
        output.writeMessage(3, this.cardinfo);
      }
      if (this.userMaterialinfo != null) {
        output.writeMessage(4, this.userMaterialinfo);
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly what writeTo writes, field for field. A mismatch makes the buffer sized
     * from this value too small or leaves it only partly filled.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.materialInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.materialInfo);
      }
      if (this.jumpwxNativeParm != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.jumpwxNativeParm);
      }
      if (this.cardinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.cardinfo);
      }
      if (this.userMaterialinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.userMaterialinfo);
      }
      return size;
    }

    /**
     * Reads tags until end of input. A wire tag is fieldNumber << 3 | wireType, so field 1 as a
     * length-delimited message is 1 << 3 | 2 = 10.
     */
    @Override
    public WwRedenvelopes.WWHBSkinInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input or the enclosing length limit is exhausted.
          case 0:
            return this;
          // Unrecognised tags are kept as unknown field data. A false result means an end-group
          // tag, which ends this message.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // An existing submessage is merged into rather than replaced, so a field seen twice
            // combines both occurrences.
            if (this.materialInfo == null) {
              this.materialInfo = new WwRedenvelopes.WWMaterialInfo();
            }
            input.readMessage(this.materialInfo);
            break;
          }
          case 18: {
            if (this.jumpwxNativeParm == null) {
              this.jumpwxNativeParm = new WwRichmessage.WxAppUrlMessage();
            }
            input.readMessage(this.jumpwxNativeParm);
            break;
          }
          case 26: {
            if (this.cardinfo == null) {
              this.cardinfo = new WwRedenvelopes.WWHBSkinPreviewCardInfo();
            }
            input.readMessage(this.cardinfo);
            break;
          }
          case 34: {
            if (this.userMaterialinfo == null) {
              this.userMaterialinfo = new WwRedenvelopes.WxUserMaterialInfo();
            }
            input.readMessage(this.userMaterialinfo);
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes rather than returning a partial
     * message.
     */
    public static WwRedenvelopes.WWHBSkinInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WwRedenvelopes.WWHBSkinInfo(), data);
    }

    public static WwRedenvelopes.WWHBSkinInfo parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WwRedenvelopes.WWHBSkinInfo().mergeFrom(input);
    }
  }

  /**
   * Scalars use 0, empty bytes and "" as "unset". None of these defaults is ever written, so a
   * zero or empty value cannot be told apart from an absent one after a round trip.
   */
  final class WWGrabHongBaoResult extends
      ExtendableMessageNano<WWGrabHongBaoResult> {

    private static volatile WwRedenvelopes.WWGrabHongBaoResult[] _emptyArray;

    public static WwRedenvelopes.WWGrabHongBaoResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WwRedenvelopes.WWGrabHongBaoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 totalnum = 1;
    public int totalnum;

    // uint64 totalamount = 2;
    public long totalamount;

    // repeated .HongBaoRecvInfo recvinfo = 3;
    public HongBaoRecvInfo[] recvinfo;

    // uint32 status = 4;
    public int status;

    // bytes wishing = 5;
    public byte[] wishing;

    // uint64 sendervid = 6;
    public long sendervid;

    // uint32 hongbaotype = 7;
    public int hongbaotype;

    // string hongbaoid = 8;
    public String hongbaoid;

    // uint32 gentime = 9;
    public int gentime;

    // bytes creditedwording = 10;
    public byte[] creditedwording;

    // uint32 subhongbaotype = 11;
    public int subhongbaotype;

    // repeated uint64 tovidlist = 12;
    public long[] tovidlist;

    // bytes errmsg = 13;
    public byte[] errmsg;

    // uint64 itilinviteevid = 14;
    public long itilinviteevid;

    // bytes itilactwording = 15;
    public byte[] itilactwording;

    // int32 agentid = 16;
    public int agentid;

    // uint64 corpappid = 17;
    public long corpappid;

    // uint32 qyhbsubtype = 18;
    public int qyhbsubtype;

    // bytes itilbuttonwording = 19;
    public byte[] itilbuttonwording;

    // .ItilHBExtra itilhbextrainfo = 20;
    public ItilHBExtra itilhbextrainfo;

    // .WWMaterialInfo mInfo = 21;
    public WwRedenvelopes.WWMaterialInfo mInfo;

    public WWGrabHongBaoResult() {
      clear();
    }

    /**
     * The byte, string and array fields are reset to shared empty values, not null, because
     * writeTo and computeSerializedSize compare against those values directly.
     */
    public WwRedenvelopes.WWGrabHongBaoResult clear() {
      totalnum = 0;
      totalamount = 0L;
      recvinfo = HongBaoRecvInfo.emptyArray();
      status = 0;
      wishing = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      sendervid = 0L;
      hongbaotype = 0;
      hongbaoid = "";
      gentime = 0;
      creditedwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      subhongbaotype = 0;
      tovidlist = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      errmsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      itilinviteevid = 0L;
      itilactwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      agentid = 0;
      corpappid = 0L;
      qyhbsubtype = 0;
      itilbuttonwording = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      itilhbextrainfo = null;
      mInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * hongbaoid must not be null: the equals call here and in computeSerializedSize would throw
     * NullPointerException.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.totalnum != 0) {
        output.writeUInt32(1, this.totalnum);
      }
      if (this.totalamount != 0L) {
        output.writeUInt64(2, this.totalamount);
      }
      // Null elements are skipped, so the number of entries on the wire can be smaller than
      // recvinfo.length.
      if (this.recvinfo != null && this.recvinfo.length > 0) {
        for (int i = 0; i < this.recvinfo.length; i++) {
          HongBaoRecvInfo element = this.recvinfo[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.status != 0) {
        output.writeUInt32(4, this.status);
      }
      if (!java.util.Arrays.equals(this.wishing, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.wishing);
      }
      if (this.sendervid != 0L) {
        output.writeUInt64(6, this.sendervid);
      }
      if (this.hongbaotype != 0) {
        output.writeUInt32(7, this.hongbaotype);
      }
      if (!this.hongbaoid.equals("")) {
        output.writeString(8, this.hongbaoid);
      }
      if (this.gentime != 0) {
        output.writeUInt32(9, this.gentime);
      }
      if (!java.util.Arrays.equals(this.creditedwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.creditedwording);
      }
      if (this.subhongbaotype != 0) {
        output.writeUInt32(11, this.subhongbaotype);
      }
      // Written unpacked, with one tag 96 (field 12, varint) before every element. mergeFrom also
      // accepts the packed form with tag 98.
      if (this.tovidlist != null && this.tovidlist.length > 0) {
        for (int i = 0; i < this.tovidlist.length; i++) {
          output.writeUInt64(12, this.tovidlist[i]);
        }
      }
      if (!java.util.Arrays.equals(this.errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.errmsg);
      }
      if (this.itilinviteevid != 0L) {
        output.writeUInt64(14, this.itilinviteevid);
      }
      if (!java.util.Arrays.equals(this.itilactwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, this.itilactwording);
      }
      // int32 is written sign-extended, so a negative agentid takes 10 bytes on the wire.
      if (this.agentid != 0) {
        output.writeInt32(16, this.agentid);
      }
      if (this.corpappid != 0L) {
        output.writeUInt64(17, this.corpappid);
      }
      if (this.qyhbsubtype != 0) {
        output.writeUInt32(18, this.qyhbsubtype);
      }
      if (!java.util.Arrays.equals(this.itilbuttonwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, this.itilbuttonwording);
      }
      if (this.itilhbextrainfo != null) {
        output.writeMessage(20, this.itilhbextrainfo);
      }
      if (this.mInfo != null) {
        output.writeMessage(21, this.mInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.totalnum != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
      }
      if (this.totalamount != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
      }
      if (this.recvinfo != null && this.recvinfo.length > 0) {
        for (int i = 0; i < this.recvinfo.length; i++) {
          HongBaoRecvInfo element = this.recvinfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
      }
      if (!java.util.Arrays.equals(this.wishing, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
      }
      if (this.sendervid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
      }
      if (this.hongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
      }
      if (!this.hongbaoid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
      }
      if (this.gentime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
      }
      if (!java.util.Arrays.equals(this.creditedwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
      }
      if (this.subhongbaotype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
      }
      if (this.tovidlist != null && this.tovidlist.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.tovidlist.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.tovidlist[i]);
        }
        size += dataSize;
        // Adds one tag byte per element, because the tag 96 fits in a single varint byte. For {1,
        // 300} the data is 1 + 2 = 3 bytes, plus 2 tag bytes, for 5 in total. This holds only
        // while the field number stays below 16.
        size += 1 * this.tovidlist.length;
      }
      if (!java.util.Arrays.equals(this.errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
      }
      if (this.itilinviteevid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, this.itilinviteevid);
      }
      if (!java.util.Arrays.equals(this.itilactwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, this.itilactwording);
      }
      if (this.agentid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.agentid);
      }
      if (this.corpappid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(17, this.corpappid);
      }
      if (this.qyhbsubtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(18, this.qyhbsubtype);
      }
      if (!java.util.Arrays.equals(this.itilbuttonwording, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, this.itilbuttonwording);
      }
      if (this.itilhbextrainfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.itilhbextrainfo);
      }
      if (this.mInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, this.mInfo);
      }
      return size;
    }

    @Override
    public WwRedenvelopes.WWGrabHongBaoResult mergeFrom(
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
          case 8: {
            this.totalnum = input.readUInt32();
            break;
          }
          case 16: {
            this.totalamount = input.readUInt64();
            break;
          }
          // Counts how many tag-26 entries follow in a row, including the one whose tag was
          // already read. The result is at least 1.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Repeated fields append to what is already there; they never replace it.
            int i = this.recvinfo == null ? 0 : this.recvinfo.length;
            HongBaoRecvInfo[] newArray =
                new HongBaoRecvInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.recvinfo, 0, newArray, 0, i);
            }
            // Each element but the last is followed by reading the next identical tag. The final
            // tag is left for the outer loop, so a different field that follows is not consumed.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new HongBaoRecvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new HongBaoRecvInfo();
            input.readMessage(newArray[i]);
            this.recvinfo = newArray;
            break;
          }
          case 32: {
            this.status = input.readUInt32();
            break;
          }
          case 42: {
            this.wishing = input.readBytes();
            break;
          }
          case 48: {
            this.sendervid = input.readUInt64();
            break;
          }
          case 56: {
            this.hongbaotype = input.readUInt32();
            break;
          }
          case 66: {
            this.hongbaoid = input.readString();
            break;
          }
          case 72: {
            this.gentime = input.readUInt32();
            break;
          }
          case 82: {
            this.creditedwording = input.readBytes();
            break;
          }
          case 88: {
            this.subhongbaotype = input.readUInt32();
            break;
          }
          case 96: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 96);
            int i = this.tovidlist == null ? 0 : this.tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.tovidlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.tovidlist = newArray;
            break;
          }
          // Packed form of field 12: one length prefix, then raw varints with no tags. A first
          // pass counts the values, so the array can be allocated once.
          case 98: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Goes back to the start of the packed data, so the second pass can read the values it
            // just counted.
            input.rewindToPosition(startPos);
            int i = this.tovidlist == null ? 0 : this.tovidlist.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.tovidlist, 0, newArray, 0, i);
            }
            // The counting pass has already checked that exactly arrayLength varints fit inside
            // the limit.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.tovidlist = newArray;
            // Restores the enclosing message's limit. Without this, reading would stop at the end
            // of the packed block.
            input.popLimit(limit);
            break;
          }
          case 106: {
            this.errmsg = input.readBytes();
            break;
          }
          case 112: {
            this.itilinviteevid = input.readUInt64();
            break;
          }
          case 122: {
            this.itilactwording = input.readBytes();
            break;
          }
          // Field 16 with varint type gives 16 << 3 | 0 = 128, which needs a two-byte tag varint.
          case 128: {
            this.agentid = input.readInt32();
            break;
          }
          case 136: {
            this.corpappid = input.readUInt64();
            break;
          }
          case 144: {
            this.qyhbsubtype = input.readUInt32();
            break;
          }
          case 154: {
            this.itilbuttonwording = input.readBytes();
            break;
          }
          case 162: {
            if (this.itilhbextrainfo == null) {
              this.itilhbextrainfo = new ItilHBExtra();
            }
            input.readMessage(this.itilhbextrainfo);
            break;
          }
          case 170: {
            if (this.mInfo == null) {
              this.mInfo = new WwRedenvelopes.WWMaterialInfo();
            }
            input.readMessage(this.mInfo);
            break;
          }
        }
      }
    }

    /**
     * Same failure rule as the other byte-array parseFrom: malformed input throws instead of
     * yielding a partly filled result.
     */
    public static WwRedenvelopes.WWGrabHongBaoResult parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WwRedenvelopes.WWGrabHongBaoResult(), data);
    }

    public static WwRedenvelopes.WWGrabHongBaoResult parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WwRedenvelopes.WWGrabHongBaoResult().mergeFrom(input);
    }
  }
}
