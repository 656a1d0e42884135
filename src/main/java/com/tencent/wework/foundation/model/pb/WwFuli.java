/*
 * Declares protobuf-nano message classes, plus groups of int constants, that turn structured
 * records into protocol-buffer bytes and back. Every message class runs the same cycle. The
 * constructor calls clear() to set defaults. writeTo() emits each non-default field in
 * field-number order and then any stored unknown fields. computeSerializedSize() predicts the byte
 * count of that same output. mergeFrom() reads tags until end of input, fills known fields and
 * keeps the rest as unknown data. Several messages nest others: a list of unions that each hold a
 * card item or a card detail, a card item with three optional sub-records, a flow card with
 * per-day entries, and a section list of time sections.
 */
package com.tencent.wework.foundation.model.pb;

public interface WwFuli {
  /**
   * These constants are plain ints that nothing in this interface refers to. Values repeat across
   * groups (Type_HongBao, OPS_ALREADY_LATEST, TXSP_CARD_STATUS_TO_GRAB and TYPE_PRAISE are all 1),
   * so a value only has meaning next to the field it was read from or will be written to.
   */
  public static final int Type_HongBao = 1;
  public static final int Type_Flow = 2;
  
  public static final int Type_Invite_Corp_Reg_HongBao = 3;
  public static final int Type_Mail_Business_Card = 4;
  public static final int Type_Mail_HongBao_Card = 5;
  public static final int Type_TXSP_HongBao_Card = 6;
  
  /**
   * The two ReportTime values are 0 and 1. Any int field that holds 0 is left out by the writeTo
   * methods below, so ReportTime_FLOW_RECHARGE stored in such a field is never on the wire and
   * comes back as the default.
   */
  public static final int ReportTime_FLOW_RECHARGE = 0;
  public static final int ReportTime_JOB_SUMMARY = 1;
  
  public static final int OPS_NOT_EXIST = 0;
  public static final int OPS_ALREADY_LATEST = 1;
  public static final int OPS_NEED_UPDATE = 2;
  
  /**
   * The status codes run from 0 to 4 with no gaps. No code here maps an int onto this set, so an
   * unlisted value read from the wire stays a raw int and callers have to handle it themselves.
   */
  public static final int TXSP_CARD_STATUS_NOT_GRAB = 0; //未抢过
  public static final int TXSP_CARD_STATUS_TO_GRAB = 1; //可抢
  public static final int TXSP_CARD_STATUS_HAS_GRAB = 2; //抢完
  public static final int TXSP_CARD_STATUS_END = 3; //领取结束活动结束
  public static final int TXSP_CARD_STATUS_IN_OTHER_CORP = 4; //其他企业领取中
  
  public static final int TYPE_PRAISE = 1;
  public static final int TYPE_CANCEL = 2;
  
  /**
   * A three-field message using tags 8, 18 and 26. Each tag is the field number shifted left three
   * bits, OR'd with the wire type (0 for varint, 2 for length-delimited); for example version is
   * field 3, so 3<<3|2 = 26.
   */
  public static final class OfflinePackageCheckRsp extends
      com.google.protobuf.nano.ExtendableMessageNano<OfflinePackageCheckRsp> {
    public int status;
    /**
     * url and version are raw bytes, not Strings, so reading and writing do no character decoding.
     * A zero-length array counts as unset and is not written.
     */
    public byte[] url;
    public byte[] version;
    
    /**
     * Returns one shared zero-length array, built lazily with double-checked locking on the
     * library-wide lock. Because the backing field is volatile, a thread that sees it non-null on
     * the first, unlocked check can return it without entering the lock. Callers get the same
     * instance every time, not a fresh array.
     */
    public static OfflinePackageCheckRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OfflinePackageCheckRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * Null until the first emptyArray() call, then holds the shared array for the life of the
     * class.
     */
    private static volatile OfflinePackageCheckRsp[] _emptyArray;

    public OfflinePackageCheckRsp() {
      // Construction always goes through clear(), so a new instance and a cleared one start from
      // the same defaults.
      clear();
    }
    
    /**
     * Resets every field to the value writeTo treats as absent and drops stored unknown fields. It
     * sets cachedSize to -1 so the next size query recomputes instead of reusing a size from
     * earlier contents. Returns this, so callers can chain clear().mergeFrom(...) to reuse an
     * instance.
     */
    public OfflinePackageCheckRsp clear() {
      status = 0;
      url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      version = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * Writes fields in ascending field-number order, skipping a zero status and empty byte arrays,
     * then appends unknown fields through super. The skip conditions must match
     * computeSerializedSize exactly: the library sizes the output buffer and the length prefix of
     * nested messages from that method before this one runs.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (status != 0) {
        output.writeUInt32(1, status);
      }
      if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, url);
      }
      if (!java.util.Arrays.equals(version, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, version);
      }
      super.writeTo(output);
    }
    
    /**
     * Adds, for each field writeTo would emit, one tag byte plus the encoded payload. Worked:
     * status 300 costs 1 tag byte + 2 varint bytes = 3, and a 5-byte url costs 1 + 1 length byte +
     * 5 = 7, for 10 in total. super adds the bytes of any unknown fields.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, status);
      }
      if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(2, url);
      }
      if (!java.util.Arrays.equals(version, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, version);
      }
      return size;
    }
    
    /**
     * Loops until readTag returns 0, which happens at end of input or at the current limit, then
     * returns this. A field seen twice keeps its last value. Tags that match no case go to
     * storeUnknownField, which keeps their raw bytes so writeTo can emit them again. If it returns
     * false, reading stops and the partly filled message is returned.
     */
    @Override
    public OfflinePackageCheckRsp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Java picks the default label only when no case label matches, so writing default first
          // does not hide the field cases after it.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            status = input.readUInt32();
            break;
          }
          case 18: {
            url = input.readBytes();
            break;
          }
          case 26: {
            version = input.readBytes();
            break;
          }
        }
      }
    }
    
    /**
     * Parses a whole byte array into a new instance. Malformed input is reported as
     * InvalidProtocolBufferNanoException, the only checked exception this overload declares.
     */
    public static OfflinePackageCheckRsp parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new OfflinePackageCheckRsp(), data);
    }
    
    /**
     * Reads from the stream's current position until tag 0. If more data follows this message in
     * the same stream, the caller must set a limit first, or the following bytes are parsed as
     * fields of this message.
     */
    public static OfflinePackageCheckRsp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new OfflinePackageCheckRsp().mergeFrom(input);
    }
  }
  
  /**
   * Pairs an action code (tag 8, uint32) with an opaque payload (tag 18, bytes). The payload is
   * copied in and out unchanged; nothing in this class inspects it.
   */
  public static final class GeneralCardInfo extends
  com.google.protobuf.nano.ExtendableMessageNano<GeneralCardInfo> {
    
    public int actionType;
    public byte[] data;
    
    /**
     * ACTION_TYPE_NONE equals the 0 that clear() sets. A message whose actionType is NONE
     * therefore writes no field 1 at all and still reads back as NONE.
     */
    public static final int ACTION_TYPE_NONE  = 0;
    public static final int ACTION_TYPE_HB_LIBAO  = 1;
    public static final int ACTION_TYPE_HBLIBAO_ALLPUSH  = 2;
    
    /**
     * Each class keeps its own lazily built empty array, typed to that class, so the shared
     * instance can be used as a default for repeated fields of this type.
     */
    public static GeneralCardInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GeneralCardInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    private static volatile GeneralCardInfo[] _emptyArray;
    
    public GeneralCardInfo() {
        clear();
    }

    
    /**
     * mergeFrom only overwrites fields that appear in the input. Call this before reusing an
     * instance, or values from the previous message survive.
     */
    public GeneralCardInfo clear() {
        actionType = 0;
        data = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    
    /**
     * Emits field 1 only for a non-zero actionType and field 2 only for a non-empty data array,
     * then any unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (actionType != 0) {
            output.writeUInt32(1, actionType);
        }
        if (!java.util.Arrays.equals(data, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, data);
        }
        super.writeTo(output);
    }

    
    /**
     * Worked size: actionType 2 and a 10-byte payload cost 1 + 1 for field 1 plus 1 tag + 1 length
     * + 10 for field 2, 14 bytes before unknown fields.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (actionType != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, actionType);
        }
        if (!java.util.Arrays.equals(data, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBytesSize(2, data);
        }
        return size;
    }

    
    /**
     * A second occurrence of field 2 replaces the earlier data bytes; they are not concatenated.
     */
    @Override
    public GeneralCardInfo mergeFrom(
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
                case 8: {
                    actionType = input.readUInt32();
                    break;
                }
                case 18: {
                    data = input.readBytes();
                    break;
                }
            }
        }
    }

    /**
     * Always builds a new instance, so no existing GeneralCardInfo is modified.
     */
    public static GeneralCardInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GeneralCardInfo(), data);
    }

    public static GeneralCardInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GeneralCardInfo().mergeFrom(input);
    }
  }
    
  /**
   * Wraps a repeated field 1 (tag 10) of WelfareCardDetailUnion messages. It sits at the top of
   * the card nesting in this interface: list, then union, then item or detail.
   */
  public static final class WelfareCardDetailUnionList extends
      com.google.protobuf.nano.ExtendableMessageNano<WelfareCardDetailUnionList> {
    
    /**
     * Not null after clear(). It starts as the shared zero-length array, and mergeFrom replaces it
     * with a newly allocated array instead of growing it in place.
     */
    public WelfareCardDetailUnion[] unionlist;
    
    public static WelfareCardDetailUnionList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WelfareCardDetailUnionList[0];
                }
            }
        }
        return _emptyArray;
    }
    
    private static volatile WelfareCardDetailUnionList[] _emptyArray;
    
    public WelfareCardDetailUnionList() {
        clear();
    }
    
    public WelfareCardDetailUnionList clear() {
      unionlist = WelfareCardDetailUnion.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each non-null element becomes its own length-delimited field-1 record, in array order.
      // Null slots are skipped rather than written as empty messages, so they disappear on a round
      // trip and later indexes shift down.
      if (unionlist != null && unionlist.length > 0) {
        for (int i = 0; i < unionlist.length; i++) {
          WelfareCardDetailUnion element = unionlist[i];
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
      // Must skip the same null elements writeTo skips. Otherwise the predicted size exceeds the
      // bytes actually written, and a parent's length prefix would be wrong.
      if (unionlist != null && unionlist.length > 0) {
        for (int i = 0; i < unionlist.length; i++) {
          WelfareCardDetailUnion element = unionlist[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    
    @Override
    public WelfareCardDetailUnionList mergeFrom(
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
          // Appends a run of consecutive tag-10 entries with a single allocation.
          // getRepeatedFieldArrayLength looks ahead and rewinds, so nothing is consumed, and
          // counts how many tag-10 fields follow in a row, the current one included.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // i starts at the count already held, so entries from an earlier run, or from an
            // earlier mergeFrom on the same object, stay in front of the new ones.
            int i = unionlist == null ? 0 : unionlist.length;
            WelfareCardDetailUnion[] newArray =
                new WelfareCardDetailUnion[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(unionlist, 0, newArray, 0, i);
            }
            // Each pass reads one element and then consumes the next tag, which the look-ahead
            // already showed is 10. Worked: with 2 elements held and 3 on the wire, the new array
            // has length 5; indexes 2 and 3 are read here and index 4 below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WelfareCardDetailUnion();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element of the run is read without a readTag after it. The tag that follows
            // belongs to the outer loop and may be any field or the end of input.
            newArray[i] = new WelfareCardDetailUnion();
            input.readMessage(newArray[i]);
            // The field is assigned only after every element of the run has been read. If an
            // exception is thrown partway through, the previous array stays in place.
            unionlist = newArray;
            break;
          }
        }
      }
    }
    
    public static WelfareCardDetailUnionList parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WelfareCardDetailUnionList(), data);
    }
    
    /**
     * The stream overload creates a fresh list; to append to an existing list, call mergeFrom on
     * that instance instead.
     */
    public static WelfareCardDetailUnionList parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WelfareCardDetailUnionList().mergeFrom(input);
    }
  }
  
  /**
   * Holds two optional sub-messages: carditem (field 1, tag 10) and carddetail (field 2, tag 18).
   * Nothing stops both from being set; writeTo writes whichever are non-null.
   */
  public static final class WelfareCardDetailUnion extends
      com.google.protobuf.nano.ExtendableMessageNano<WelfareCardDetailUnion> {
    
    public WelfareCardItem carditem;
    public WelfareCardDetail carddetail;
    
    public static WelfareCardDetailUnion[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WelfareCardDetailUnion[0];
                }
            }
        }
        return _emptyArray;
    }

    private static volatile WelfareCardDetailUnion[] _emptyArray;

    public WelfareCardDetailUnion() {
      clear();
    }
    
    /**
     * Sub-messages reset to null, not to empty instances. Null is how absence is expressed, and
     * writeTo leaves null fields out.
     */
    public WelfareCardDetailUnion clear() {
      carditem = null;
      carddetail = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // A non-null but empty sub-message is still written, as a tag plus a zero length. To drop it
      // from the output, set the field back to null.
      if (carditem != null) {
        output.writeMessage(1, carditem);
      }
      if (carddetail != null) {
        output.writeMessage(2, carddetail);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // computeMessageSize counts the tag, the length prefix and the nested message's own size, so
      // an empty carditem still costs 2 bytes.
      if (carditem != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, carditem);
      }
      if (carddetail != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeMessageSize(2, carddetail);
      }
      return size;
    }
    
    @Override
    public WelfareCardDetailUnion mergeFrom(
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
          // An existing carditem is reused and merged into. If field 1 occurs twice, the second
          // occurrence overwrites only the fields it carries and keeps the rest from the first.
          case 10: {
            if (carditem == null) {
              carditem = new WelfareCardItem();
            }
            input.readMessage(carditem);
            break;
          }
          // carddetail follows the same merge rule. Call clear() on the union first if the
          // incoming data must replace rather than merge.
          case 18: {
            if (carddetail == null) {
              carddetail = new WelfareCardDetail();
            }
            input.readMessage(carddetail);
            break;
          }
        }
      }
    }
    
    public static WelfareCardDetailUnion parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WelfareCardDetailUnion(), data);
    }
    
    public static WelfareCardDetailUnion parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WelfareCardDetailUnion().mergeFrom(input);
    }
  }
  
  /**
   * A type code (tag 8) plus an opaque detail payload (tag 18). cardtype is encoded as signed
   * int32 here, while WelfareCardItem.cardtype uses uint32, so the same int can produce different
   * bytes in the two messages.
   */
  public static final class WelfareCardDetail extends
      com.google.protobuf.nano.ExtendableMessageNano<WelfareCardDetail> {
    
    public int cardtype;
    public byte[] detail;
    
    public static WelfareCardDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WelfareCardDetail[0];
                }
            }
        }
        return _emptyArray;
    }
    private static volatile WelfareCardDetail[] _emptyArray;
    
    public WelfareCardDetail() { clear(); }
    
    public WelfareCardDetail clear() {
      cardtype = 0;
      detail = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero is the default and is never written, so a reader cannot tell cardtype 0 from a
      // missing field. A negative cardtype is sign-extended by writeInt32 to a 10-byte varint.
      if (cardtype != 0) {
        output.writeInt32(1, cardtype);
      }
      if (!java.util.Arrays.equals(detail, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, detail);
      }
      super.writeTo(output);
    }
    
    /**
     * Worked: cardtype 3 and a 4-byte detail cost 2 + (1 + 1 + 4) = 8 bytes; cardtype -1 alone
     * costs 1 + 10 = 11.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (cardtype != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, cardtype);
      }
      if (!java.util.Arrays.equals(detail, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(2, detail);
      }
      return size;
    }
    
    /**
     * readInt32 keeps the low 32 bits of the varint it reads, so a 10-byte negative written by
     * writeInt32 comes back as the original int.
     */
    @Override
    public WelfareCardDetail mergeFrom(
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
          case 8: {
            cardtype = input.readInt32();
            break;
          }
          case 18: {
            detail = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static WelfareCardDetail parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WelfareCardDetail(), data);
    }
    
    public static WelfareCardDetail parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WelfareCardDetail().mergeFrom(input);
    }
  }
      
  /**
   * The richest card record: nine scalar fields (1 to 9) and three optional sub-messages (10 to
   * 12). Sub-messages are written as nested length-delimited records and merged into on repeat.
   */
  public static final class WelfareCardItem extends
      com.google.protobuf.nano.ExtendableMessageNano<WelfareCardItem> {
    
    public byte[] title;         // 1
    public byte[] desc;          // 2
    public byte[] url;           // 3
    public byte[] buttontext;    // 4
    public byte[] buttoncolor;   // 5
    /**
     * cardtype and showseq are sent as uint32. A value of zero is never written, so it always
     * reads back from the default.
     */
    public int cardtype;         // 6
    public int showseq;          // 7
    public byte[] rule;          // 8
    /**
     * h5Url is a String, unlike the byte[] text fields around it. readString decodes it from UTF-8
     * and writeString encodes it back, while the other text fields pass raw bytes through
     * unchanged.
     */
    public String h5Url;         // 9
    public MailBusiCardRecord mailinfo; //10
    public MailInviteAuthInfo authinfo; //11
    public TxSpInviteCardInfo txspinfo; //12
    
    public static WelfareCardItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WelfareCardItem[0];
                }
            }
        }
        return _emptyArray;
    }

    private static volatile WelfareCardItem[] _emptyArray;

    public WelfareCardItem() {
      clear();
    }
    
    public WelfareCardItem clear() {
      title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      desc = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      buttontext = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      buttoncolor = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      cardtype = 0;
      showseq = 0;
      rule = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      // Strings default to "" rather than null, and writeTo compares against "" to decide whether
      // to emit, so the field has to stay non-null.
      h5Url = "";
      mailinfo = null;
      authinfo = null;
      txspinfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields 1 to 12 in order: byte arrays and strings are skipped when empty, ints when
     * zero, and sub-messages when null. Unknown fields are appended last.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, title);
      }
      if (!java.util.Arrays.equals(desc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, desc);
      }
      if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, url);
      }
      if (!java.util.Arrays.equals(buttontext, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, buttontext);
      }
      if (!java.util.Arrays.equals(buttoncolor, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, buttoncolor);
      }
      if (cardtype != 0) {
        output.writeUInt32(6, cardtype);
      }
      if (showseq != 0) {
        output.writeUInt32(7, showseq);
      }
      if (!java.util.Arrays.equals(rule, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, rule);
      }
      if (!h5Url.equals("")) {
        output.writeString(9, h5Url);
      }
      if (mailinfo != null) {
        output.writeMessage(10, mailinfo);
      }
      if (authinfo != null) {
        output.writeMessage(11, authinfo);
      }
      if (txspinfo != null) {
        output.writeMessage(12, txspinfo);
      }
      super.writeTo(output);
    }

    /**
     * Worked size: a 4-byte title, showseq 1 and an empty but non-null mailinfo cost (1+1+4) +
     * (1+1) + (1+1+0) = 10 bytes. Every tag here, even field 12 at 98, is below 128, so each tag
     * takes one byte.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(1, title);
      }
      if (!java.util.Arrays.equals(desc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(2, desc);
      }
      if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(3, url);
      }
      if (!java.util.Arrays.equals(buttontext, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(4, buttontext);
      }
      if (!java.util.Arrays.equals(buttoncolor, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(5, buttoncolor);
      }
      if (cardtype != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(6, cardtype);
      }
      if (showseq != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(7, showseq);
      }
      if (!java.util.Arrays.equals(rule, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(8, rule);
      }
      if (!h5Url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, h5Url);
      }
      if (mailinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(10, mailinfo);
      }
      if (authinfo != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(11, authinfo);
      }
      if (txspinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(12, txspinfo);
      }
      
      return size;
    }

    @Override
    public WelfareCardItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Here default comes after the case list, where other classes put it first; behaviour is the
      // same. Case tags follow field<<3|type: 48 and 56 are varint fields 6 and 7, and 82, 90 and
      // 98 are length-delimited fields 10, 11 and 12.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            title = input.readBytes();
            break;
          }
          case 18: {
            desc = input.readBytes();
            break;
          }
          case 26: {
            url = input.readBytes();
            break;
          }
          case 34: {
            buttontext = input.readBytes();
            break;
          }
          case 42: {
            buttoncolor = input.readBytes();
            break;
          }
          case 48: {
            cardtype = input.readUInt32();
            break;
          }
          case 56: {
            showseq = input.readUInt32();
            break;
          }
          case 66: {
            rule = input.readBytes();
            break;
          }
          case 74: {
            h5Url = input.readString();
            break;
          }
          // Each sub-message is created the first time its tag appears and merged into afterwards,
          // so a second field-10 record updates the same MailBusiCardRecord object.
          case 82: {
            if (mailinfo == null) {
              mailinfo = new MailBusiCardRecord();
            }
            input.readMessage(mailinfo);
            break;
          }
          case 90: {
            if (authinfo == null) {
              authinfo = new MailInviteAuthInfo();
            }
            input.readMessage(authinfo);
            break;
          }
          case 98: {
            if (txspinfo == null) {
              txspinfo = new TxSpInviteCardInfo();
            }
            input.readMessage(txspinfo);
            break;
          }
          // Unknown tags, such as fields added by a newer sender, are kept and written back by
          // writeTo through super.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static WelfareCardItem parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WelfareCardItem(), data);
    }

    public static WelfareCardItem parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WelfareCardItem().mergeFrom(input);
    }
  }
  
  /**
   * Bundles a repeated WxFriendInfo list (field 1, tag 10), one optional
   * Contact.TopRecommWxFriendExtra (field 2, tag 18) and an icon URL string (field 3, tag 26).
   */
  public static final class WxFriendInfoObj extends
      com.google.protobuf.nano.ExtendableMessageNano<WxFriendInfoObj> {
    
    public WxFriendInfo[] friends;
    public Contact.TopRecommWxFriendExtra extra;
    public String iconUrl;
    
    public static WxFriendInfoObj[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WxFriendInfoObj[0];
                }
            }
        }
        return _emptyArray;
    }

    private static volatile WxFriendInfoObj[] _emptyArray;

    public WxFriendInfoObj() {
      clear();
    }
    
    public WxFriendInfoObj clear() {
      // friends starts as WxFriendInfo's shared empty array and extra starts as null; both count
      // as absent for writeTo.
      friends = WxFriendInfo.emptyArray();
      extra = null;
      iconUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Friends are written in array order with null entries dropped, each as a separate tag-10
      // record, before extra and iconUrl.
      if (friends != null && friends.length > 0) {
        for (int i = 0; i < friends.length; i++) {
          WxFriendInfo element = friends[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (extra != null) {
        output.writeMessage(2, extra);
      }
      if (!iconUrl.equals("")) {
        output.writeString(3, iconUrl);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The loop must skip the same null entries as writeTo, because a parent that nests this
      // object writes the length from this total.
      if (friends != null && friends.length > 0) {
        for (int i = 0; i < friends.length; i++) {
          WxFriendInfo element = friends[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      if (extra != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, extra);
      }
      if (!iconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, iconUrl);
      }
      return size;
    }
    
    @Override
    public WxFriendInfoObj mergeFrom(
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
          // Same look-ahead batch append as the other repeated message fields. It counts the
          // consecutive tag-10 records, allocates once, copies the existing friends first, then
          // reads the new ones, with a readTag after each except the last.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = friends == null ? 0 : friends.length;
            WxFriendInfo[] newArray =
                new WxFriendInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(friends, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WxFriendInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new WxFriendInfo();
            input.readMessage(newArray[i]);
            friends = newArray;
            break;
          }
          // extra is merged into an existing instance if there is one, matching how sub-message
          // fields behave elsewhere in this interface.
          case 18: {
            if (extra == null) {
              extra = new Contact.TopRecommWxFriendExtra();
            }
            input.readMessage(extra);
            break;
          }
          // A later field 3 replaces the earlier iconUrl outright.
          case 26: {
            iconUrl = input.readString();
            break;
          }
        }
      }
    }
    
    public static WxFriendInfoObj parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WxFriendInfoObj(), data);
    }
    
    public static WxFriendInfoObj parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WxFriendInfoObj().mergeFrom(input);
    }
  }
  
  /**
   * One friend entry: three byte-array text fields, a 64-bit vid and two uint32 codes, fields 1 to
   * 6.
   */
  public static final class WxFriendInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<WxFriendInfo> {
    
    public byte[] name;
    public byte[] unionId;
    public byte[] headerImgUrl;
    /**
     * vid is a Java long sent as uint64. Values with the top bit set are negative in Java and take
     * the maximum 10 varint bytes on the wire.
     */
    public long vid;
    public int recommendReason;
    public int flag;
    
    public static WxFriendInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new WxFriendInfo[0];
                }
            }
        }
        return _emptyArray;
    }
    private static volatile WxFriendInfo[] _emptyArray;
    
    public WxFriendInfo() {
      clear();
    }
    
    public WxFriendInfo clear() {
      name = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unionId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      headerImgUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      vid = 0L;
      recommendReason = 0;
      flag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, name);
      }
      if (!java.util.Arrays.equals(unionId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, unionId);
      }
      if (!java.util.Arrays.equals(headerImgUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, headerImgUrl);
      }
      // A zero vid is not written. The reader's default is also 0, so the round trip still yields
      // 0.
      if (vid != 0L) {
        output.writeUInt64(4, vid);
      }
      if (recommendReason != 0) {
        output.writeUInt32(5, recommendReason);
      }
      if (flag != 0) {
          output.writeUInt32(6, flag);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(1, name);
      }
      if (!java.util.Arrays.equals(unionId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(2, unionId);
      }
      if (!java.util.Arrays.equals(headerImgUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(3, headerImgUrl);
      }
      // Worked: vid 1 costs 2 bytes and vid 128 costs 3 (tag plus a two-byte varint);
      // recommendReason 0 adds nothing.
      if (vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(4, vid);
      }
      if (recommendReason != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(5, recommendReason);
      }
      if (flag != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeUInt32Size(6, flag);
      }
      return size;
    }
    
    @Override
    public WxFriendInfo mergeFrom(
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
            name = input.readBytes();
            break;
          }
          case 18: {
            unionId = input.readBytes();
            break;
          }
          case 26: {
            headerImgUrl = input.readBytes();
            break;
          }
          // Tags 32, 40 and 48 are varint fields 4, 5 and 6 (4<<3, 5<<3, 6<<3).
          case 32: {
            vid = input.readUInt64();
            break;
          }
          case 40: {
            recommendReason = input.readUInt32();
            break;
          }
          case 48: {
            flag = input.readUInt32();
            break;
          }
        }
      }
    }
    
    
    public static WxFriendInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WxFriendInfo(), data);
    }
    
    public static WxFriendInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WxFriendInfo().mergeFrom(input);
    }
  }
  
  /**
   * Thirteen scalar fields: uint32 counts and flags, raw byte texts and UTF-8 strings. There are
   * no sub-messages, so mergeFrom only assigns.
   */
  public static final class TxSpInviteCardInfo extends com.google.protobuf.nano.ExtendableMessageNano<TxSpInviteCardInfo> {
    public int cntLimit; //参与上限
    public int status; //领取状态
    public byte[] shareTitile; //分享链接名称
    public byte[] shareDesc; //分享描述
    public String shareUrl; //分享链接
    public String xcxWebpageurl; //小程序webpageurl
    public byte[] xcxUsername; //小程序id
    public String xcxPath; //小程序入口
    public byte[] xcxTitle; //小程序标题
    public byte[] xcxDesc; //小程序描述
    public String xcxImageUrl; //小程序独立封面图地址
    public int xcxFlag; //小程序标记
    public String shareImageUrl; //分享图片

    public static TxSpInviteCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TxSpInviteCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile TxSpInviteCardInfo[] _emptyArray;

    public TxSpInviteCardInfo() {
      clear();
    }

    /**
     * String fields reset to "" and byte fields to the shared empty array; writeTo treats both as
     * not set.
     */
    public TxSpInviteCardInfo clear() {
      cntLimit = 0;
      status = 0;
      shareTitile = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      shareDesc = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      shareUrl = "";
      xcxWebpageurl = "";
      xcxUsername = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      xcxPath = "";
      xcxTitle = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      xcxDesc = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      xcxImageUrl = "";
      xcxFlag = 0;
      shareImageUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 13 in order. Fields 5, 6, 8, 11 and 13 are Strings and go through UTF-8
     * encoding; the byte fields are copied as they are.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (cntLimit != 0) {
        output.writeUInt32(1, cntLimit);
      }
      if (status != 0) {
        output.writeUInt32(2, status);
      }
      if (!java.util.Arrays.equals(shareTitile, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, shareTitile);
      }
      if (!java.util.Arrays.equals(shareDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, shareDesc);
      }
      if (!shareUrl.equals("")) {
        output.writeString(5, shareUrl);
      }
      if (!xcxWebpageurl.equals("")) {
        output.writeString(6, xcxWebpageurl);
      }
      if (!java.util.Arrays.equals(xcxUsername, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, xcxUsername);
      }
      if (!xcxPath.equals("")) {
        output.writeString(8, xcxPath);
      }
      if (!java.util.Arrays.equals(xcxTitle, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, xcxTitle);
      }
      if (!java.util.Arrays.equals(xcxDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, xcxDesc);
      }
      if (!xcxImageUrl.equals("")) {
        output.writeString(11, xcxImageUrl);
      }
      if (xcxFlag != 0) {
        output.writeUInt32(12, xcxFlag);
      }
      if (!shareImageUrl.equals("")) {
        output.writeString(13, shareImageUrl);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo term by term. computeStringSize measures the UTF-8 length, not the char
     * count, so a two-character string of three-byte characters costs 1 tag + 1 length + 6 = 8
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (cntLimit != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, cntLimit);
      }
      if (status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, status);
      }
      if (!java.util.Arrays.equals(shareTitile, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, shareTitile);
      }
      if (!java.util.Arrays.equals(shareDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(4, shareDesc);
      }
      if (!shareUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, shareUrl);
      }
      if (!xcxWebpageurl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, xcxWebpageurl);
      }
      if (!java.util.Arrays.equals(xcxUsername, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(7, xcxUsername);
      }
      if (!xcxPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, xcxPath);
      }
      if (!java.util.Arrays.equals(xcxTitle, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(9, xcxTitle);
      }
      if (!java.util.Arrays.equals(xcxDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(10, xcxDesc);
      }
      if (!xcxImageUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, xcxImageUrl);
      }
      if (xcxFlag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(12, xcxFlag);
      }
      if (!shareImageUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, shareImageUrl);
      }

      return size;
    }

    /**
     * Tag 96 is field 12 as a varint (12<<3 = 96) and tag 106 is field 13 length-delimited (13<<3
     * | 2). Every other case follows the same rule.
     */
    @Override
    public TxSpInviteCardInfo mergeFrom(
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
          case 8: {
            cntLimit = input.readUInt32();
            break;
          }
          case 16: {
            // The status value is stored as read, with no range check, so any uint32 the sender
            // used is kept.
            status = input.readUInt32();
            break;
          }
          case 26: {
            shareTitile = input.readBytes();
            break;
          }
          case 34: {
            shareDesc = input.readBytes();
            break;
          }
          case 42: {
            shareUrl = input.readString();
            break;
          }
          case 50: {
            xcxWebpageurl = input.readString();
            break;
          }
          case 58: {
            xcxUsername = input.readBytes();
            break;
          }
          case 66: {
            xcxPath = input.readString();
            break;
          }
          case 74: {
            xcxTitle = input.readBytes();
            break;
          }
          case 82: {
            xcxDesc = input.readBytes();
            break;
          }
          case 90: {
            xcxImageUrl = input.readString();
            break;
          }
          case 96: {
            xcxFlag = input.readUInt32();
            break;
          }
          case 106: {
            shareImageUrl = input.readString();
            break;
          }

        }
      }
    }

    public static TxSpInviteCardInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new TxSpInviteCardInfo(), data);
    }

    public static TxSpInviteCardInfo parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TxSpInviteCardInfo().mergeFrom(input);
    }
  }

  /**
   * A status code plus two byte texts, tags 8, 18 and 26.
   */
  public static final class MailInviteAuthInfo extends com.google.protobuf.nano.ExtendableMessageNano<MailInviteAuthInfo> {
    public int status; //审核状态
    public byte[] title; //审核标题
    public byte[] desc; //审核描述

    public static MailInviteAuthInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailInviteAuthInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile MailInviteAuthInfo[] _emptyArray;

    public MailInviteAuthInfo() {
      clear();
    }

    public MailInviteAuthInfo clear() {
      status = 0;
      title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      desc = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // status 0 is not written, so a reader cannot tell the default after clear() from an
      // explicit zero.
      if (status != 0) {
        output.writeUInt32(1, status);
      }
      if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
       output.writeBytes(2, title);
      }
      if (!java.util.Arrays.equals(desc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, desc);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Worked: status 1 and a 3-byte title cost 2 + (1 + 1 + 3) = 7 bytes; an empty desc adds
      // nothing.
      int size = super.computeSerializedSize();
      if (status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, status);
      }
      if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(2, title);
      }
      if (!java.util.Arrays.equals(desc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, desc);
      }

      return size;
    }

    @Override
    public MailInviteAuthInfo mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A repeated field replaces the earlier value. Only sub-message fields merge, and this class
      // has none.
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
            status = input.readUInt32();
            break;
          }
          case 18: {
            title = input.readBytes();
            break;
          }
          case 26: {
            desc = input.readBytes();
            break;
          }
        }
      }
    }

    public static MailInviteAuthInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new MailInviteAuthInfo(), data);
    }

    public static MailInviteAuthInfo parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MailInviteAuthInfo().mergeFrom(input);
    }
  }

  /**
   * Two booleans, a byte-array address and two uint32 codes, fields 1 to 5.
   */
  public static final class MailBusiCardRecord extends com.google.protobuf.nano.ExtendableMessageNano<MailBusiCardRecord> {
    public boolean getBusicard; //是否领取名片
    public boolean getBefore; //是否领取过名片
    public byte[] bindMailAddr; //绑定邮箱
    /**
     * bindUin and bindType are ints sent as uint32; zero is left out.
     */
    public int bindUin;
    public int bindType;


    public static MailBusiCardRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailBusiCardRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile MailBusiCardRecord[] _emptyArray;

    public MailBusiCardRecord() {
      clear();
    }

    public MailBusiCardRecord clear() {
      getBusicard = false;
      getBefore = false;
      bindMailAddr = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      bindUin = 0;
      bindType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Booleans are written only when true, as a tag plus one byte. false is the default and is
      // dropped.
      if (getBusicard) {
        output.writeBool(1, getBusicard);
      }
      if (getBefore) {
       output.writeBool(2, getBefore);
      }
      if (!java.util.Arrays.equals(bindMailAddr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
       output.writeBytes(3, bindMailAddr);
      }
      if (bindUin != 0) {
       output.writeUInt32(4, bindUin);
      }
      if (bindType != 0) {
       output.writeUInt32(5, bindType);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each true flag costs 2 bytes: the tag and a single 0/1 varint byte.
      if (getBusicard) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, getBusicard);
      }
      if (getBefore) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, getBefore);
      }
      if (!java.util.Arrays.equals(bindMailAddr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(3, bindMailAddr);
      }
      if (bindUin != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, bindUin);
      }
      if (bindType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(5, bindType);
      }
      return size;
    }

    @Override
    public MailBusiCardRecord mergeFrom(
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
          // readBool treats any non-zero varint as true, so a value other than 1 from the wire
          // still sets the flag.
          case 8: {
            getBusicard = input.readBool();
            break;
          }
          case 16: {
            getBefore = input.readBool();
            break;
          }
          case 26: {
            bindMailAddr = input.readBytes();
            break;
          }
          case 32: {
            bindUin = input.readUInt32();
            break;
          }
          case 40: {
            bindType = input.readUInt32();
            break;
          }

        }
      }
    }

    public static MailBusiCardRecord parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new MailBusiCardRecord(), data);
    }

    public static MailBusiCardRecord parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MailBusiCardRecord().mergeFrom(input);
    }
  }

  /**
   * Two signed int32 values per entry. It is the element type of FlowCardDetail.dayinfo, where
   * each entry is nested as its own record.
   */
  public static final class DayflowInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<DayflowInfo> {
    public int dayflag; //本日流量标记
    public int dayUsedTime; //本日流量使用时长
        
    public static DayflowInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DayflowInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile DayflowInfo[] _emptyArray;
    
    public DayflowInfo() {
      clear();
    }
    
    public DayflowInfo clear() {
      dayflag = 0;
      dayUsedTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // writeInt32 sign-extends negative values into 10-byte varints, and computeInt32Size counts
      // them the same way. Worked: dayflag -1 costs 1 + 10 = 11 bytes, dayflag 1 costs 2.
      if (dayflag != 0) {
        output.writeInt32(1, dayflag);
      }
      if (dayUsedTime != 0) {
        output.writeInt32(2, dayUsedTime);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (dayflag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, dayflag);
      }
      if (dayUsedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(2, dayUsedTime);
      }
      return size;
    }
    
    @Override
    public DayflowInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 8 and 16 are fields 1 and 2 as varints; everything else is kept as unknown data.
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
            dayflag = input.readInt32();
            break;
          }
          case 16: {
            dayUsedTime = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static DayflowInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new DayflowInfo(), data);
    }
    
    public static DayflowInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new DayflowInfo().mergeFrom(input);
    }
  }
    
  /**
   * A result code, an error text, a boolean and two more byte texts, fields 1 to 5.
   */
  public static final class WWFlowExchangeResult extends
      com.google.protobuf.nano.ExtendableMessageNano<WWFlowExchangeResult> {
      
    public int result; //兑换结果
    public byte[] errmsg; //错误描述
    public boolean specialday;
    public byte[] specialdayMsg; //特殊日提示语
    public byte[] sharedfriMsg; // 好友流量提示语
      
    public static WWFlowExchangeResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWFlowExchangeResult[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile WWFlowExchangeResult[] _emptyArray;
      
    public WWFlowExchangeResult() {
      clear();
    }
      
    public WWFlowExchangeResult clear() {
      result = 0;
      errmsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      specialday = false;
      specialdayMsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      sharedfriMsg = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (result != 0) {
        output.writeUInt32(1, result);
      }
      if (!java.util.Arrays.equals(errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, errmsg);
      }
      // specialday is written only when true; false reads back from the default.
      if (specialday) {
        output.writeBool(3, specialday);
      }
      if (!java.util.Arrays.equals(specialdayMsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, specialdayMsg);
      }
      if (!java.util.Arrays.equals(sharedfriMsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
	    output.writeBytes(5, sharedfriMsg);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: result 0, an 8-byte errmsg and specialday true cost 0 + (1 + 1 + 8) + 2 = 12
      // bytes.
      int size = super.computeSerializedSize();
      if (result != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, result);
      }
      if (!java.util.Arrays.equals(errmsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(2, errmsg);
      }
      if (specialday) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeBoolSize(3, specialday);
      }
      if (!java.util.Arrays.equals(specialdayMsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeBytesSize(4, specialdayMsg);
      }
      if (!java.util.Arrays.equals(sharedfriMsg, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
        	    .computeBytesSize(5, sharedfriMsg);
      }
      return size;
    }
    
    @Override
    public WWFlowExchangeResult mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 24 is field 3 as a varint boolean; tags 34 and 42 are fields 4 and 5,
      // length-delimited.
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
            result = input.readUInt32();
            break;
          }
          case 18: {
            errmsg = input.readBytes();
            break;
          }
          case 24: {
            specialday = input.readBool();
            break;
          }
          case 34: {
              specialdayMsg = input.readBytes();
              break;
          }
          case 42: {
             sharedfriMsg = input.readBytes();
              break;
          }
        }
      }
    }
    
    public static WWFlowExchangeResult parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WWFlowExchangeResult(), data);
    }
    
    public static WWFlowExchangeResult parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WWFlowExchangeResult().mergeFrom(input);
    }
  }
    
  /**
   * Eleven fields: byte texts, signed int32 counters, two booleans and a repeated DayflowInfo list
   * under field 8 (tag 66).
   */
  public static final class FlowCardDetail extends
      com.google.protobuf.nano.ExtendableMessageNano<FlowCardDetail> {
    
    public byte[] weektimestr; //有效使用工作时间文字
    public int exchangeFlow; //可兑换流量
    public byte[] buttonstr; //按钮上的文字
    public boolean enableExchange; //是否可兑换
    public byte[] sharedstr;     //分享的文字
    public boolean ishitMaxexchange; //是否达到单周兑换上限
    public int maxexchangeCnt; //单周兑换上限
    public DayflowInfo[] dayinfo; //流量使用情况
    public int weekLastestWorktime; //本周最新工作时长
    public byte[] exchangeFlowDesc; //可兑换流量 相关描述信息
    public int weekTotalFlow; //本周合计流量
    
    public static FlowCardDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FlowCardDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile FlowCardDetail[] _emptyArray;

    public FlowCardDetail() {
      clear();
    }
    
    public FlowCardDetail clear() {
      weektimestr = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      exchangeFlow = 0;
      buttonstr = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      enableExchange = false;
      sharedstr = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      ishitMaxexchange = false;
      maxexchangeCnt = 0;
      // dayinfo starts as DayflowInfo's shared empty array. mergeFrom replaces it with a new array
      // instead of filling it.
      dayinfo = DayflowInfo.emptyArray();
      weekLastestWorktime = 0;
      exchangeFlowDesc = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      weekTotalFlow = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (!java.util.Arrays.equals(weektimestr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, weektimestr);
      }
      if (exchangeFlow != 0) {
        output.writeInt32(2, exchangeFlow);
      }
      if (!java.util.Arrays.equals(buttonstr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, buttonstr);
      }
      if (enableExchange) {
        output.writeBool(4, enableExchange);
      }
      if (!java.util.Arrays.equals(sharedstr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, sharedstr);
      }
      if (ishitMaxexchange) {
          output.writeBool(6, ishitMaxexchange);
      }
      if (maxexchangeCnt != 0) {
          output.writeInt32(7, maxexchangeCnt);
      }
      // dayinfo is written between fields 7 and 9, which keeps the output in field-number order.
      // Each non-null entry becomes its own tag-66 record.
      if (dayinfo != null && dayinfo.length > 0) {
        for (int i = 0; i < dayinfo.length; i++) {
          DayflowInfo element = dayinfo[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (weekLastestWorktime != 0) {
          output.writeInt32(9, weekLastestWorktime);
      }
      if (!java.util.Arrays.equals(exchangeFlowDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, exchangeFlowDesc);
      }
      if (weekTotalFlow != 0) {
          output.writeInt32(11, weekTotalFlow);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(weektimestr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(1, weektimestr);
      }
      if (exchangeFlow != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(2, exchangeFlow);
      }
      if (!java.util.Arrays.equals(buttonstr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(3, buttonstr);
      }
      if (enableExchange) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBoolSize(4, enableExchange);
      }
      if (!java.util.Arrays.equals(sharedstr, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBytesSize(5, sharedstr);
      }
      if (ishitMaxexchange) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeBoolSize(6, ishitMaxexchange);
      }
      if (maxexchangeCnt != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt32Size(7, maxexchangeCnt);
      }
      // Each entry costs a tag byte, a length prefix and its own size. An entry with dayflag 1 and
      // dayUsedTime 0 is 2 bytes inside and 4 in total.
      if (dayinfo != null && dayinfo.length > 0) {
        for (int i = 0; i < dayinfo.length; i++) {
          DayflowInfo element = dayinfo[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(8, element);
          }
        }
      }
      if (weekLastestWorktime != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt32Size(9, weekLastestWorktime);
      }
      if (!java.util.Arrays.equals(exchangeFlowDesc, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeBytesSize(10, exchangeFlowDesc);
      }
      if (weekTotalFlow != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeInt32Size(11, weekTotalFlow);
      }
      return size;
    }

    @Override
    public FlowCardDetail mergeFrom(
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
            weektimestr = input.readBytes();
            break;
          }
          case 16: {
            exchangeFlow = input.readInt32();
            break;
          }
          case 26: {
            buttonstr = input.readBytes();
            break;
          }
          case 32: {
            enableExchange = input.readBool();
            break;
          }
          case 42: {
            sharedstr = input.readBytes();
            break;
          }
          case 48: {
              ishitMaxexchange = input.readBool();      
              break;
          }
          case 56: {
              maxexchangeCnt = input.readInt32();
              break;
          }    
          // Batch append of consecutive tag-66 records. getRepeatedFieldArrayLength is given 66 so
          // it counts only dayinfo records and stops at the first other tag.
          case 66: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 66);
            int i = dayinfo == null ? 0 : dayinfo.length;
            DayflowInfo[] newArray =
                new DayflowInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(dayinfo, 0, newArray, 0, i);
            }
            // Worked: with nothing held and 7 consecutive entries, indexes 0 to 5 are read here,
            // each followed by a readTag, and index 6 is read after the loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new DayflowInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new DayflowInfo();
            input.readMessage(newArray[i]);
            dayinfo = newArray;
            break;
          }
          case 72: {
              weekLastestWorktime = input.readInt32();
              break;
          }
          case 82: {
              exchangeFlowDesc = input.readBytes();
              break;
          }
          // Tag 88 is field 11 as a varint (11<<3 = 88).
          case 88: {
              weekTotalFlow = input.readInt32();
              break;
          }
        }
      }
    }

    public static FlowCardDetail parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FlowCardDetail(), data);
    }

    public static FlowCardDetail parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FlowCardDetail().mergeFrom(input);
    }
  }

  /**
   * A 64-bit vid plus three uint32 counters, fields 1 to 4, all varints.
   */
  public static final class JSRankinfo extends
      com.google.protobuf.nano.ExtendableMessageNano<JSRankinfo> {
      
    public long vid;
    public int weekUsedTime;    //本周使用工作时长
    public int praisedcnt; //本周一共被点赞数量
    public int convEntryCnt; // 本周参与会话入口相关聊天会话总数
      
    public static JSRankinfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JSRankinfo[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile JSRankinfo[] _emptyArray;
      
    public JSRankinfo() {
      clear();
    }
      
    public JSRankinfo clear() {
      vid = 0L;
      weekUsedTime = 0;
      praisedcnt = 0;
      convEntryCnt = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero values are left out for all four fields, so an all-zero record serialises to no
      // bytes.
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (weekUsedTime != 0) {
        output.writeUInt32(2, weekUsedTime);
      }
      if(praisedcnt != 0) {
        output.writeUInt32(3, praisedcnt);
      }
      if(convEntryCnt != 0) {
        output.writeUInt32(4, convEntryCnt);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: vid 5 and weekUsedTime 3600 cost 2 + (1 + 2) = 5 bytes, since 3600 needs a
      // two-byte varint.
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, vid);
      }
      if (weekUsedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, weekUsedTime);
      }
      if(praisedcnt != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, praisedcnt);
      }
      if(convEntryCnt != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, convEntryCnt);
      }
      return size;
    }
    
    @Override
    public JSRankinfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 8, 16, 24 and 32 are fields 1 to 4; a repeat keeps the last value.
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
            vid = input.readUInt64();
            break;
          }
          case 16: {
            weekUsedTime = input.readUInt32();
            break;
          }
          case 24: {
            praisedcnt = input.readUInt32();
            break;
          }
          case 32: {
            convEntryCnt = input.readUInt32();
            break;
          }
        }
      }
    }
    
    public static JSRankinfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new JSRankinfo(), data);
    }
    
    public static JSRankinfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new JSRankinfo().mergeFrom(input);
    }
  }
    
  /**
   * Like JSRankinfo, with two repeated uint64 id lists (fields 3 and 4) and more counters. writeTo
   * emits the lists unpacked, one tag per element, but mergeFrom accepts both unpacked and packed
   * input, so either encoding decodes to the same arrays.
   */
  public static final class MyJSRankinfo extends
      com.google.protobuf.nano.ExtendableMessageNano<MyJSRankinfo> {
      
    public long vid;
    public int weekUsedTime;    //本周使用工作时长
    /**
     * Both lists default to the library's shared empty long array; mergeFrom always builds a new
     * array rather than writing into it.
     */
    public long[] praiseByMe; //我点赞人的ID
    public long[] praiseToMe; // 给我点赞的人的ID
    public int weekLastestWorktime; //本周最新工作时长
    public int processMsgCnt; //处理的消息数
    public int myRankingCnt; //我的排行榜上榜次数
    public int convEntryCnt; // 本周参与会话入口相关聊天会话总数
      
    public static MyJSRankinfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MyJSRankinfo[0];
          }
        }
      }
      return _emptyArray;
    }

    private static volatile MyJSRankinfo[] _emptyArray;
      
    public MyJSRankinfo() {
      clear();
    }
      
    public MyJSRankinfo clear() {
      vid = 0L;
      weekUsedTime = 0;
      praiseByMe = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      praiseToMe = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      weekLastestWorktime = 0;
      processMsgCnt = 0;
      myRankingCnt = 0;
      convEntryCnt = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (weekUsedTime != 0) {
        output.writeUInt32(2, weekUsedTime);
      }
      // Unpacked encoding: every id gets its own tag 24 and varint. Zero ids are written too,
      // since there is no per-element default check.
      if (praiseByMe != null && praiseByMe.length > 0) {
        for (int i = 0; i < praiseByMe.length; i++) {
          output.writeUInt64(3, praiseByMe[i]);
        }
      }
      if (praiseToMe != null && praiseToMe.length > 0) {
        for (int i = 0; i < praiseToMe.length; i++) {
          output.writeUInt64(4, praiseToMe[i]);
        }
      }
      if (weekLastestWorktime != 0) {
          output.writeUInt32(5, weekLastestWorktime);
      }
      if(processMsgCnt != 0) {
          output.writeUInt32(6, processMsgCnt);
      }
      if(myRankingCnt != 0) {
          output.writeUInt32(7, myRankingCnt);
      }
      if (convEntryCnt != 0) {
        output.writeUInt32(8, convEntryCnt);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, vid);
      }
      if (weekUsedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, weekUsedTime);
      }
      // The size is the sum of the varint sizes plus one tag byte per element. Worked: ids {1,
      // 300} give 1 + 2 = 3 data bytes plus 2 tag bytes, 5 in total.
      if (praiseByMe != null && praiseByMe.length > 0) {
          int dataSize = 0;
          for (int i = 0; i < praiseByMe.length; i++) {
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64SizeNoTag(praiseByMe[i]);
          }
          size += dataSize;
          // The factor 1 is the tag size of field 3; it holds while the field number is 15 or
          // below, where the tag fits in one byte.
          size += 1 * praiseByMe.length;
      }
      if (praiseToMe != null && praiseToMe.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < praiseToMe.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(praiseToMe[i]);
        }
        size += dataSize;
        size += 1 * praiseToMe.length;
      }
      if (weekLastestWorktime != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeUInt32Size(5, weekLastestWorktime);
      }
      if (processMsgCnt != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeUInt32Size(6, processMsgCnt);
      }
      if (myRankingCnt != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeUInt32Size(7, myRankingCnt);
      }
      if (convEntryCnt != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(8, convEntryCnt);
      }
      return size;
    }
    
    @Override
    public MyJSRankinfo mergeFrom(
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
          case 8: {
            vid = input.readUInt64();
            break;
          }
          case 16: {
            weekUsedTime = input.readUInt32();
            break;
          }
          // Unpacked run of field 3. It counts the consecutive tag-24 values ahead, grows the
          // array once, and reads them with a readTag between each, as the message lists do.
          case 24: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            int i = praiseByMe == null ? 0 : praiseByMe.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(praiseByMe, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            praiseByMe = newArray;
            break;
          }
          // Packed form of field 3 (3<<3 | 2): a length prefix followed by varints placed back to
          // back with no tags between them.
          case 26: {
            int length = input.readRawVarint32();
            // pushLimit confines reads to the packed block and returns the previous limit, which
            // popLimit restores at the end. Without it the counting loop would run into the next
            // field.
            int limit = input.pushLimit(length);
            // Packed varints vary in size, so count them before reading
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counting first is needed because varints vary in width. Worked: a 4-byte block
            // holding 1, 2 and 150 (1 + 1 + 2 bytes) counts 3 values.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Returns to the start of the block so the values can be read a second time, now into
            // the array.
            input.rewindToPosition(startPos);

            int i = praiseByMe == null ? 0 : praiseByMe.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(praiseByMe, 0, newArray, 0, i);
            }
            // No tags sit between packed values, so all of them are read in one loop without a
            // separate last step.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            praiseByMe = newArray;
            // Restoring the outer limit lets the main loop go on with the fields after the block.
            input.popLimit(limit);
            break;
          }
          // Field 4 has the same two paths as field 3, tag 32 unpacked and tag 34 packed, both
          // appending to praiseToMe.
          case 32: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            int i = praiseToMe == null ? 0 : praiseToMe.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(praiseToMe, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            praiseToMe = newArray;
            break;
          }
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // Packed varints vary in size, so count them before reading
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);

            int i = praiseToMe == null ? 0 : praiseToMe.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(praiseToMe, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            praiseToMe = newArray;
            input.popLimit(limit);
            break;
          }
          case 40: {
              weekLastestWorktime = input.readUInt32();
              break;
          }
          case 48: {
              processMsgCnt = input.readUInt32();
              break;
          }
          case 56: {
              myRankingCnt = input.readUInt32();
              break;
          }
          // Tag 64 is field 8 as a varint (8<<3 = 64).
          case 64: {
              convEntryCnt = input.readUInt32();
              break;
          }
        }
      }
    }
    
    public static MyJSRankinfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new MyJSRankinfo(), data);
    }
    
    public static MyJSRankinfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new MyJSRankinfo().mergeFrom(input);
    }
  }
    
  /**
   * Five fields: two uint64 ids, a signed int32 checkboxStatus, a raw byte payload and a uint64
   * msgid.
   */
  public static final class ItilHBLiBaoAllPushInitCgiReq extends
      com.google.protobuf.nano.ExtendableMessageNano<ItilHBLiBaoAllPushInitCgiReq> {
      
    public long vid;
    public long corpid;
    public int checkboxStatus; // 勾选框状态
    public byte[] msgAppinfo; // 卡片信息
    public long msgid;
      
    public static ItilHBLiBaoAllPushInitCgiReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBLiBaoAllPushInitCgiReq[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile ItilHBLiBaoAllPushInitCgiReq[] _emptyArray;
      
    public ItilHBLiBaoAllPushInitCgiReq() {
      clear();
    }
      
    public ItilHBLiBaoAllPushInitCgiReq clear() {
      vid = 0L;
      corpid = 0L;
      checkboxStatus = 0;
      msgAppinfo = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      msgid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (corpid != 0L) {
        output.writeUInt64(2, corpid);
      }
      if(checkboxStatus != 0) {
        output.writeInt32(3, checkboxStatus);
      }
      if (!java.util.Arrays.equals(msgAppinfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, msgAppinfo);
      }
      // msgid is a long compared with the int literal 0, which Java widens, so this is the same
      // test as against 0L.
      if(msgid != 0) {
        output.writeUInt64(5, msgid);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: vid 1, corpid 0, checkboxStatus 1, an empty msgAppinfo and msgid 1 cost 2 + 0 + 2
      // + 0 + 2 = 6 bytes.
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, vid);
      }
      if (corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, corpid);
      }
      if (checkboxStatus != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(3, checkboxStatus);
      }
      if(!java.util.Arrays.equals(msgAppinfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeBytesSize(4, msgAppinfo);
      }
      if(msgid != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeUInt64Size(5, msgid);
      }
      return size;
    }
    
    @Override
    public ItilHBLiBaoAllPushInitCgiReq mergeFrom(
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
          case 8: {
            vid = input.readUInt64();
            break;
          }
          case 16: {
            corpid = input.readUInt64();
            break;
          }
          case 24: {
              checkboxStatus = input.readInt32();
              break;
          }
          // Tag 34 is field 4 length-delimited and tag 40 is field 5 as a varint.
          case 34: {
              msgAppinfo = input.readBytes();
              break;
          }
          case 40: {
              msgid = input.readUInt64();
              break;
          }
        }
      }
    }
    
    public static ItilHBLiBaoAllPushInitCgiReq parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ItilHBLiBaoAllPushInitCgiReq(), data);
    }
    
    public static ItilHBLiBaoAllPushInitCgiReq parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ItilHBLiBaoAllPushInitCgiReq().mergeFrom(input);
    }
  }
    
  /**
   * A pair of uint32 values, fields 1 and 2. It is the element type of
   * TimeReportSectionList.secions.
   */
  public static final class TimeReportSection extends
      com.google.protobuf.nano.ExtendableMessageNano<TimeReportSection> {
      
    public int bTime;
    public int eTime;
      
    public static TimeReportSection[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeReportSection[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile TimeReportSection[] _emptyArray;
      
    public TimeReportSection() {
      clear();
    }
      
    public TimeReportSection clear() {
      bTime = 0;
      eTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Both values are skipped at zero, so a section with both set to 0 serialises to no bytes.
      // Inside a list it still appears as a zero-length entry.
      if (bTime != 0) {
        output.writeUInt32(1, bTime);
      }
      if (eTime != 0) {
        output.writeUInt32(2, eTime);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: bTime 1 and eTime 200 cost 2 + 3 = 5 bytes, since 200 needs a two-byte varint.
      int size = super.computeSerializedSize();
      if (bTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, bTime);
      }
      if (eTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, eTime);
      }
      return size;
    }
    
    @Override
    public TimeReportSection mergeFrom(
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
          case 8: {
            bTime = input.readUInt32();
            break;
          }
          case 16: {
            eTime = input.readUInt32();
            break;
          }
        }
      }
    }
    
    public static TimeReportSection parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new TimeReportSection(), data);
    }
    
    public static TimeReportSection parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new TimeReportSection().mergeFrom(input);
    }
  }
    
  /**
   * Repeated TimeReportSection records under field 1 (tag 10).
   */
  public static final class TimeReportSectionList extends
      com.google.protobuf.nano.ExtendableMessageNano<TimeReportSectionList> {
      
    public TimeReportSection[] secions;
      
    public static TimeReportSectionList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeReportSectionList[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile TimeReportSectionList[] _emptyArray;
      
    public TimeReportSectionList() {
      clear();
    }
      
    public TimeReportSectionList clear() {
      // After clear() it holds TimeReportSection's shared empty array; incoming entries replace it
      // with a new array.
      secions = TimeReportSection.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null slots are skipped. Non-null sections are written in order, each with a length prefix.
      if (secions != null && secions.length > 0) {
        for (int i = 0; i < secions.length; i++) {
          TimeReportSection element = secions[i];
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
      if (secions != null && secions.length > 0) {
        for (int i = 0; i < secions.length; i++) {
          TimeReportSection element = secions[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    
    @Override
    public TimeReportSectionList mergeFrom(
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
          // Worked: two entries, then another field, then one more entry. The first run builds a
          // length-2 array; the second run copies those two and appends a third, so order across
          // runs is kept.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = secions == null ? 0 : secions.length;
            TimeReportSection[] newArray =
                new TimeReportSection[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(secions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TimeReportSection();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new TimeReportSection();
            input.readMessage(newArray[i]);
            // Assigned only after the whole run is read, so a failure partway leaves the earlier
            // sections in place.
            secions = newArray;
            break;
          }
        }
      }
    }
    
    public static TimeReportSectionList parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new TimeReportSectionList(), data);
    }
    
    public static TimeReportSectionList parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new TimeReportSectionList().mergeFrom(input);
    }
  }
    
  /**
   * A single length-delimited field 1 (tag 10) holding jsBuffer as opaque bytes; an empty buffer
   * encodes to nothing.
   */
  public static final class TimeReportBuffer extends
      com.google.protobuf.nano.ExtendableMessageNano<TimeReportBuffer> {
      
    public byte[] jsBuffer;
      
    public static TimeReportBuffer[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeReportBuffer[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile TimeReportBuffer[] _emptyArray;
      
    public TimeReportBuffer() {
      clear();
    }
      
    public TimeReportBuffer clear() {
      jsBuffer = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(jsBuffer, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, jsBuffer);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Worked: a 200-byte buffer costs 1 tag + 2 length bytes + 200 = 203.
      if (!java.util.Arrays.equals(jsBuffer, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(1, jsBuffer);
      }
      return size;
    }
    
    @Override
    public TimeReportBuffer mergeFrom(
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
          // A second field-1 record replaces the earlier buffer instead of being appended to it.
          case 10: {
            jsBuffer = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static TimeReportBuffer parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new TimeReportBuffer(), data);
    }
    
    public static TimeReportBuffer parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new TimeReportBuffer().mergeFrom(input);
    }
  }
    
  /**
   * Two uint32 values, fields 1 and 2, tags 8 and 16.
   */
  public static final class ReportTimeJobSummary extends
      com.google.protobuf.nano.ExtendableMessageNano<ReportTimeJobSummary> {
      
    public int convEntryCnt;
    public int convEntryLasttime;
      
    public static ReportTimeJobSummary[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReportTimeJobSummary[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile ReportTimeJobSummary[] _emptyArray;
      
    public ReportTimeJobSummary() {
      clear();
    }
      
    public ReportTimeJobSummary clear() {
      convEntryCnt = 0;
      convEntryLasttime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero is left out for both fields, so the default after clear() writes nothing.
      if (convEntryCnt != 0) {
        output.writeUInt32(1, convEntryCnt);
      }
      if (convEntryLasttime != 0) {
        output.writeUInt32(2, convEntryLasttime);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: convEntryCnt 3 alone costs 2 bytes; adding convEntryLasttime 1000 adds 1 + 2 = 3
      // more.
      int size = super.computeSerializedSize();
      if (convEntryCnt != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, convEntryCnt);
      }
      if (convEntryLasttime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, convEntryLasttime);
      }
      return size;
    }
    
    @Override
    public ReportTimeJobSummary mergeFrom(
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
          case 8: {
            convEntryCnt = input.readUInt32();
            break;
          }
          case 16: {
            convEntryLasttime = input.readUInt32();
            break;
          }
        }
      }
    }
    
    public static ReportTimeJobSummary parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReportTimeJobSummary(), data);
    }
    
    public static ReportTimeJobSummary parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ReportTimeJobSummary().mergeFrom(input);
    }
  }

  /**
   * Five Java long fields sent as uint64 under fields 1 to 5, with tags 8, 16, 24, 32 and 40.
   */
  public static final class WWFuliFGUseInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<WWFuliFGUseInfo> {
      
    public long ts;
    public long te;
    public long tr;
    public long tsw;
    public long tew;
      
    public static WWFuliFGUseInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWFuliFGUseInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile WWFuliFGUseInfo[] _emptyArray;
      
    public WWFuliFGUseInfo() {
      clear();
    }
      
    public WWFuliFGUseInfo clear() {
      ts = 0L;
      te = 0L;
      tr = 0L;
      tsw = 0L;
      tew = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
      
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each value is written only when non-zero. A long with the top bit set is encoded as the
      // full 10-byte varint.
      if (ts != 0L) {
        output.writeUInt64(1, ts);
      }
      if (te != 0L) {
        output.writeUInt64(2, te);
      }
      if (tr != 0L) {
        output.writeUInt64(3, tr);
      }
      if (tsw != 0L) {
        output.writeUInt64(4, tsw);
      }
      if (tew != 0L) {
        output.writeUInt64(5, tew);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize() {
      // Worked: ts 1000 costs 1 + 2 = 3 bytes, and a negative te costs 1 + 10 = 11.
      int size = super.computeSerializedSize();
      if (ts != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, ts);
      }
      if (te != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, te);
      }
      if (tr != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3, tr);
      }
      if (tsw != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(4, tsw);
      }
      if (tew != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(5, tew);
      }
      return size;
    }
    
    /**
     * readUInt64 returns the raw 64-bit pattern, so a value written from a negative long comes
     * back unchanged.
     */
    @Override
    public WWFuliFGUseInfo mergeFrom(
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
          case 8: {
            ts = input.readUInt64();
            break;
          }
          case 16: {
            te = input.readUInt64();
            break;
          }
          case 24: {
            tr = input.readUInt64();
            break;
          }
          case 32: {
            tsw = input.readUInt64();
            break;
          }
          case 40: {
            tew = input.readUInt64();
            break;
          }
        }
      }
    }
    
    public static WWFuliFGUseInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WWFuliFGUseInfo(), data);
    }
    
    /**
     * Like every stream overload here, it reads until tag 0 or the current limit, so the caller
     * must bound the input when more data follows.
     */
    public static WWFuliFGUseInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WWFuliFGUseInfo().mergeFrom(input);
    }
  }
}
