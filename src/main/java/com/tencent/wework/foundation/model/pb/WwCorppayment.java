/*
 * Defines protobuf nano message classes, plus six extension descriptors that attach six of them to
 * two container messages, WWCorpPaymentAckMsg and WWCorpPaymentMsg. Each class follows the same
 * cycle. clear sets defaults that mean "absent". writeTo emits only non-default fields in
 * ascending field number. computeSerializedSize adds up exactly the bytes writeTo would emit.
 * mergeFrom reads tags until the input or the current length limit ends. Nested and repeated
 * messages are parsed by recursing into the child class's mergeFrom through readMessage. Tags a
 * class does not know, including every extension field, are kept by storeUnknownField and written
 * back by super.writeTo, so they survive a parse and re-serialize round trip.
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
 * Protobuf nano messages of WwCorppayment. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwCorppayment {

  /**
   * Registers C2BPayAckMsg as a message-typed extension of WWCorpPaymentAckMsg at field 8002. On
   * the wire it is the length-delimited tag 8002 << 3 | 2 = 64018. WWCorpPaymentAckMsg.mergeFrom
   * has no case for it, so the bytes land in unknownFieldData until getExtension decodes them with
   * this descriptor.
   */
  Extension<WWCorpPaymentAckMsg, C2BPayAckMsg> c2BPAYACK =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, C2BPayAckMsg.class, 8002L);

  /**
   * Reuses field number 8002, but on WWCorpPaymentMsg instead of WWCorpPaymentAckMsg. Extension
   * numbers are scoped to their containing type, so this does not collide with c2BPAYACK. Reading
   * it from a WWCorpPaymentMsg decodes the stored field-8002 bytes as a ReceiptItemDao.
   */
  Extension<WWCorpPaymentMsg, ReceiptItemDao> c2BQRRECEIPTOBINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ReceiptItemDao.class, 8002L);

  /**
   * Attaches C2BMsgInfo to WWCorpPaymentMsg at field 8010, tag 8010 * 8 + 2 = 64082. The
   * extensions on this container use 8002, 8010, 8018, 8026 and 8034, so any new one needs a
   * number none of these already hold on the same container.
   */
  Extension<WWCorpPaymentMsg, C2BMsgInfo> c2BRECEIPTINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, C2BMsgInfo.class, 8010L);

  /**
   * PayAccountedInfo rides on WWCorpPaymentMsg at field 8018, tag 64146. getExtension returns null
   * when no field 8018 was stored, so callers must handle an absent payload.
   */
  Extension<WWCorpPaymentMsg, PayAccountedInfo> pAYACCOUNTEDINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, PayAccountedInfo.class, 8018L);

  /**
   * PayBillReceiptStaffInfo is carried at field 8026 of WWCorpPaymentMsg, which is tag 8026 * 8 +
   * 2 = 64210 on the wire.
   */
  Extension<WWCorpPaymentMsg, PayBillReceiptStaffInfo> pAYBILLRCPTSTAFFINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, PayBillReceiptStaffInfo.class, 8026L);

  /**
   * Field 8034 (tag 64274) of WWCorpPaymentMsg is decoded as ChatReceiptNotiInfo. The
   * PublicPaymentInfo class declared below is not the payload type of this descriptor.
   */
  Extension<WWCorpPaymentMsg, ChatReceiptNotiInfo> pUBLICPAYMENTINFO =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ChatReceiptNotiInfo.class, 8034L);

  /**
   * Payload of c2BRECEIPTINFO. It holds a bytes field, one nested PayPerson, a 64-bit projectid
   * and two int32 fields, numbered 1 to 5. corpname stays raw bytes, not decoded to a String, so
   * callers choose the charset.
   */
  public static final class C2BMsgInfo extends ExtendableMessageNano<C2BMsgInfo> {
    /**
     * Zero-length array created on first call to emptyArray. It is volatile so the double-checked
     * lock publishes the finished array to other threads.
     */
    private static volatile C2BMsgInfo[] _emptyArray;
    public byte[] corpname;
    /**
     * Null means the field is absent. writeTo and computeSerializedSize both skip it, and
     * mergeFrom creates the instance only when tag 18 arrives.
     */
    public PayPerson payPerson;
    public long projectid;
    public int type;
    public int year;

    /**
     * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK. The outer check
     * avoids taking the lock after the first call. The inner check stops two racing threads from
     * each creating an array. Every caller gets the same instance; it has no elements, so sharing
     * it exposes no mutable state.
     */
    public static C2BMsgInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new C2BMsgInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Delegating to clear means a new instance and a cleared one hold identical defaults.
     */
    public C2BMsgInfo() {
      clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent, so the instance can be reused for
     * another parse. It returns this, which allows chaining as in new C2BMsgInfo().clear().
     */
    public C2BMsgInfo clear() {
      this.corpname = WireFormatNano.EMPTY_BYTES;
      this.payPerson = null;
      this.projectid = 0L;
      this.type = 0;
      this.year = 0;
      // Dropping unknownFieldData also discards any extension values and unrecognised fields kept
      // from an earlier mergeFrom.
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size query recomputes instead of
      // reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending number and only when they differ from the clear defaults. A
     * zero-length corpname or a zero projectid, type or year emits nothing and reads back as the
     * same default, so zero and unset cannot be told apart after a round trip.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.corpname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.corpname);
      }
      if (this.payPerson != null) {
        // writeMessage emits tag 18, the child's length and then its body. A PayPerson with status
        // 0 still produces the tag and a zero length, so a present but empty payPerson reads back
        // as non-null.
        output.writeMessage(2, this.payPerson);
      }
      if (this.projectid != 0L) {
        output.writeInt64(3, this.projectid);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      if (this.year != 0) {
        output.writeInt32(5, this.year);
      }
      // Appends the stored unknown fields and extension data after the known fields. Without this
      // call they would be lost whenever a parsed message is serialized again.
      super.writeTo(output);
    }

    /**
     * Starts from the size of the unknown and extension data, then adds each field under the same
     * condition writeTo uses. The two methods must change together, or the length prefix written
     * for this message as a nested field would disagree with its body.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.corpname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.corpname);
      }
      if (this.payPerson != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.payPerson);
      }
      // Worked size: projectid 300 costs one tag byte (24) plus a two-byte varint (0xAC 0x02), 3
      // bytes in all. computeInt64Size counts 10 varint bytes for any negative value.
      if (this.projectid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.projectid);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      if (this.year != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.year);
      }
      return size;
    }

    /**
     * Each pass reads one tag and dispatches on its full value, which packs field number and wire
     * type as number << 3 | type. A known field sent with an unexpected wire type has a different
     * tag and falls to the default branch. A scalar field seen twice keeps its last value.
     */
    @Override
    public C2BMsgInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 at the end of the input, or at the limit readMessage pushes for a
        // nested message, which ends this merge normally.
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). readBytes takes the length prefix, then
        // that many bytes.
        case 10: {
          this.corpname = input.readBytes();
          break;
        }
        case 18: {
          // Merges into an existing payPerson instead of replacing it. If field 2 appears twice, a
          // non-default status in the later record overrides the earlier one, following protobuf
          // merge rules.
          if (this.payPerson == null) {
            this.payPerson = new PayPerson();
          }
          input.readMessage(this.payPerson);
          break;
        }
        // Tag 24 is field 3 as a varint. readInt64 keeps all 64 bits, while the readInt32 calls
        // for type and year keep only the low 32 bits of the varint.
        case 24: {
          this.projectid = input.readInt64();
          break;
        }
        case 32: {
          this.type = input.readInt32();
          break;
        }
        case 40: {
          this.year = input.readInt32();
          break;
        }
        default: {
          // storeUnknownField skips the field's bytes and keeps a copy in unknownFieldData. It
          // returns false only for an end-group tag, which closes an enclosing group and so ends
          // this merge.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a complete byte array through MessageNano.mergeFrom. It throws
     * InvalidProtocolBufferNanoException when the data is malformed or stops in the middle of a
     * field.
     */
    public static C2BMsgInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new C2BMsgInfo(), data);
    }

    /**
     * Reads from the stream's current position until tag 0. If more data follows this message, the
     * caller must bound the input, or the trailing fields are merged in too.
     */
    public static C2BMsgInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new C2BMsgInfo().mergeFrom(input);
    }
  }

  /**
   * Payload of c2BPAYACK on WWCorpPaymentAckMsg: two strings, a 64-bit projectid and an int32
   * year, numbered 1 to 4.
   */
  public static final class C2BPayAckMsg extends ExtendableMessageNano<C2BPayAckMsg> {
    private static volatile C2BPayAckMsg[] _emptyArray;
    public String fullmsg;
    public String highlightmsg;
    public long projectid;
    public int year;

    public static C2BPayAckMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new C2BPayAckMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Runs clear so both strings start as "" and never as null.
     */
    public C2BPayAckMsg() {
      clear();
    }

    public C2BPayAckMsg clear() {
      // String fields default to "" rather than null. writeTo and computeSerializedSize call
      // equals on them, so storing null in fullmsg or highlightmsg makes both methods throw
      // NullPointerException.
      this.fullmsg = "";
      this.highlightmsg = "";
      this.projectid = 0L;
      this.year = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * An empty fullmsg or highlightmsg is skipped exactly like an unset one and reads back as "".
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.fullmsg.equals("")) {
        output.writeString(1, this.fullmsg);
      }
      if (!this.highlightmsg.equals("")) {
        output.writeString(2, this.highlightmsg);
      }
      if (this.projectid != 0L) {
        output.writeInt64(3, this.projectid);
      }
      if (this.year != 0) {
        output.writeInt32(4, this.year);
      }
      super.writeTo(output);
    }

    /**
     * computeStringSize counts UTF-8 bytes, not chars. A two-character CJK string costs 1 tag byte
     * + 1 length byte + 6 body bytes = 8.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.fullmsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.fullmsg);
      }
      if (!this.highlightmsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.highlightmsg);
      }
      if (this.projectid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.projectid);
      }
      if (this.year != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.year);
      }
      return size;
    }

    /**
     * For this message, fullmsg sent as a varint arrives as tag 8, matches no case and is kept as
     * unknown data instead of being assigned.
     */
    @Override
    public C2BPayAckMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // readString decodes the length-delimited bytes as UTF-8.
          this.fullmsg = input.readString();
          break;
        }
        case 18: {
          this.highlightmsg = input.readString();
          break;
        }
        case 24: {
          this.projectid = input.readInt64();
          break;
        }
        case 32: {
          this.year = input.readInt32();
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

    public static C2BPayAckMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new C2BPayAckMsg(), data);
    }

    public static C2BPayAckMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new C2BPayAckMsg().mergeFrom(input);
    }
  }

  /**
   * Payload of pUBLICPAYMENTINFO: a repeated list of CorpPayKVItem under field 1, two int32 fields
   * and the string detailurl at field 4.
   */
  public static final class ChatReceiptNotiInfo extends ExtendableMessageNano<ChatReceiptNotiInfo> {
    private static volatile ChatReceiptNotiInfo[] _emptyArray;
    /**
     * Holds a non-null array after clear. writeTo and computeSerializedSize also accept null here
     * and treat it as an empty list.
     */
    public CorpPayKVItem[] cardKvitems;
    public int cardSubtitle;
    public int cardTitle;
    public String detailurl;

    public static ChatReceiptNotiInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatReceiptNotiInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ChatReceiptNotiInfo() {
      clear();
    }

    public ChatReceiptNotiInfo clear() {
      // Starts as the shared zero-length array. mergeFrom always builds a new array instead of
      // writing into the current one, so the shared instance stays empty.
      this.cardKvitems = CorpPayKVItem.emptyArray();
      this.cardSubtitle = 0;
      this.cardTitle = 0;
      this.detailurl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null element is written as its own field-1 record. Null slots are skipped, so an
     * array {a, null, b} reads back as {a, b}.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cardKvitems != null && this.cardKvitems.length > 0) {
        for (CorpPayKVItem element : this.cardKvitems) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.cardSubtitle != 0) {
        output.writeInt32(2, this.cardSubtitle);
      }
      if (this.cardTitle != 0) {
        output.writeInt32(3, this.cardTitle);
      }
      if (!this.detailurl.equals("")) {
        output.writeString(4, this.detailurl);
      }
      super.writeTo(output);
    }

    /**
     * Per element, adds one tag byte, a length varint and the element's body size. Null elements
     * are skipped here too, which keeps the total equal to the bytes writeTo emits.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardKvitems != null && this.cardKvitems.length > 0) {
        for (CorpPayKVItem element : this.cardKvitems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.cardSubtitle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.cardSubtitle);
      }
      if (this.cardTitle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.cardTitle);
      }
      if (!this.detailurl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.detailurl);
      }
      return size;
    }

    /**
     * Tags 16 and 24 are the varint fields 2 and 3; tag 34 is detailurl as field 4 with wire type
     * 2. Only tag 10 takes the array-growing path.
     */
    @Override
    public ChatReceiptNotiInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // getRepeatedFieldArrayLength counts this record plus every directly following record
          // with the same tag 10, then rewinds the input to this record, so arrayLength is at
          // least 1. Example: 2 items already held and 3 adjacent field-1 records give arrayLength
          // 3 and a new array of 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // Existing items are kept and the new records appended, which is how a repeated field
          // merges. A null array counts as empty.
          int i = this.cardKvitems == null ? 0 : this.cardKvitems.length;
          CorpPayKVItem[] newArray = new CorpPayKVItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.cardKvitems, 0, newArray, 0, i);
          }
          // Reads all but the last new record, consuming the tag that follows each one. The count
          // above guarantees that tag is another 10. In the example this fills indexes 2 and 3.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CorpPayKVItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last record is read outside the loop without consuming the next tag, so the outer
          // readTag sees whatever field follows. In the example this fills index 4. Records of
          // this field split by other fields arrive in separate passes, and each pass appends.
          newArray[i] = new CorpPayKVItem();
          input.readMessage(newArray[i]);
          this.cardKvitems = newArray;
          break;
        }
        case 16: {
          this.cardSubtitle = input.readInt32();
          break;
        }
        case 24: {
          this.cardTitle = input.readInt32();
          break;
        }
        case 34: {
          this.detailurl = input.readString();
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

    public static ChatReceiptNotiInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatReceiptNotiInfo(), data);
    }

    public static ChatReceiptNotiInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ChatReceiptNotiInfo().mergeFrom(input);
    }
  }

  /**
   * Element type of ChatReceiptNotiInfo.cardKvitems, with three int32 fields. Unlike the nested
   * PayBillReceiptStaffInfo.KVItem, its key and value are numbers rather than bytes.
   */
  public static final class CorpPayKVItem extends ExtendableMessageNano<CorpPayKVItem> {
    private static volatile CorpPayKVItem[] _emptyArray;
    public int key;
    public int uitype;
    public int value;

    public static CorpPayKVItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpPayKVItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorpPayKVItem() {
      clear();
    }

    public CorpPayKVItem clear() {
      this.key = 0;
      this.uitype = 0;
      this.value = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A negative int32 is sign-extended to a 10-byte varint. So key = -1 takes 11 bytes with its
     * tag, while key = 1 takes 2.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.key != 0) {
        output.writeInt32(1, this.key);
      }
      if (this.uitype != 0) {
        output.writeInt32(2, this.uitype);
      }
      if (this.value != 0) {
        output.writeInt32(3, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.key != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.key);
      }
      if (this.uitype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.uitype);
      }
      if (this.value != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.value);
      }
      return size;
    }

    /**
     * Called through readMessage while parsing cardKvitems. There the input's limit is the
     * element's length, so readTag returns 0 at the element's end rather than at the parent's.
     */
    @Override
    public CorpPayKVItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint).
        case 8: {
          this.key = input.readInt32();
          break;
        }
        case 16: {
          this.uitype = input.readInt32();
          break;
        }
        case 24: {
          this.value = input.readInt32();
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

    public static CorpPayKVItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorpPayKVItem(), data);
    }

    public static CorpPayKVItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CorpPayKVItem().mergeFrom(input);
    }
  }

  /**
   * Declares no fields. Every tag read goes to storeUnknownField and is written back unchanged by
   * writeTo, so the class carries only what it receives.
   */
  public static final class CreateQRReceiptJSAPIReq extends ExtendableMessageNano<CreateQRReceiptJSAPIReq> {
    private static volatile CreateQRReceiptJSAPIReq[] _emptyArray;

    public static CreateQRReceiptJSAPIReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateQRReceiptJSAPIReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CreateQRReceiptJSAPIReq() {
      clear();
    }

    public CreateQRReceiptJSAPIReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes only the stored unknown and extension data, so a freshly built instance serializes to
     * zero bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    /**
     * With no known fields, the only exits are tag 0 at the end of input and an end-group tag
     * rejected by storeUnknownField.
     */
    @Override
    public CreateQRReceiptJSAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static CreateQRReceiptJSAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateQRReceiptJSAPIReq(), data);
    }

    public static CreateQRReceiptJSAPIReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CreateQRReceiptJSAPIReq().mergeFrom(input);
    }
  }

  /**
   * Payload of pAYACCOUNTEDINFO. Its thirteen fields are numbered 1 to 13 in the same alphabetical
   * order they are declared. amount, infoType and timestamp are int32; the other ten are raw
   * bytes.
   */
  public static final class PayAccountedInfo extends ExtendableMessageNano<PayAccountedInfo> {
    private static volatile PayAccountedInfo[] _emptyArray;
    public int amount;
    public byte[] approvalId;
    public byte[] approvalUrl;
    public byte[] detail;
    public int infoType;
    public byte[] notes;
    public byte[] projectCorpname;
    /**
     * projectId is bytes here, whereas C2BMsgInfo and C2BPayAckMsg keep projectid as an int64, so
     * values cannot move between them without conversion.
     */
    public byte[] projectId;
    public byte[] projectName;
    public byte[] summary;
    public int timestamp;
    public byte[] transactionId;
    public byte[] typestr;

    public static PayAccountedInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PayAccountedInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PayAccountedInfo() {
      clear();
    }

    /**
     * All ten bytes fields point at the one WireFormatNano.EMPTY_BYTES instance until a parse
     * assigns them fresh arrays.
     */
    public PayAccountedInfo clear() {
      this.amount = 0;
      this.approvalId = WireFormatNano.EMPTY_BYTES;
      this.approvalUrl = WireFormatNano.EMPTY_BYTES;
      this.detail = WireFormatNano.EMPTY_BYTES;
      this.infoType = 0;
      this.notes = WireFormatNano.EMPTY_BYTES;
      this.projectCorpname = WireFormatNano.EMPTY_BYTES;
      this.projectId = WireFormatNano.EMPTY_BYTES;
      this.projectName = WireFormatNano.EMPTY_BYTES;
      this.summary = WireFormatNano.EMPTY_BYTES;
      this.timestamp = 0;
      this.transactionId = WireFormatNano.EMPTY_BYTES;
      this.typestr = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Arrays.equals compares contents, so any zero-length array counts as unset, not just
     * EMPTY_BYTES itself. A field omitted here keeps the clear default after parsing, so it reads
     * back as EMPTY_BYTES rather than as the caller's own empty array.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.amount != 0) {
        output.writeInt32(1, this.amount);
      }
      if (!Arrays.equals(this.approvalId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.approvalId);
      }
      if (!Arrays.equals(this.approvalUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.approvalUrl);
      }
      if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.detail);
      }
      if (this.infoType != 0) {
        output.writeInt32(5, this.infoType);
      }
      if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.notes);
      }
      if (!Arrays.equals(this.projectCorpname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.projectCorpname);
      }
      if (!Arrays.equals(this.projectId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.projectId);
      }
      if (!Arrays.equals(this.projectName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.projectName);
      }
      if (!Arrays.equals(this.summary, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.summary);
      }
      if (this.timestamp != 0) {
        output.writeInt32(11, this.timestamp);
      }
      if (!Arrays.equals(this.transactionId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.transactionId);
      }
      if (!Arrays.equals(this.typestr, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.typestr);
      }
      super.writeTo(output);
    }

    /**
     * Worked bytes size: a 3-byte approvalId costs 1 tag + 1 length + 3 = 5 bytes. Every tag here
     * fits in one byte, since the largest, for field 13, is 13 << 3 | 2 = 106.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.amount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.amount);
      }
      if (!Arrays.equals(this.approvalId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.approvalId);
      }
      if (!Arrays.equals(this.approvalUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.approvalUrl);
      }
      if (!Arrays.equals(this.detail, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.detail);
      }
      if (this.infoType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.infoType);
      }
      if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.notes);
      }
      if (!Arrays.equals(this.projectCorpname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.projectCorpname);
      }
      if (!Arrays.equals(this.projectId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.projectId);
      }
      if (!Arrays.equals(this.projectName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.projectName);
      }
      if (!Arrays.equals(this.summary, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.summary);
      }
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.timestamp);
      }
      if (!Arrays.equals(this.transactionId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.transactionId);
      }
      if (!Arrays.equals(this.typestr, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.typestr);
      }
      return size;
    }

    /**
     * The varint fields use tags 8, 40 and 88 (fields 1, 5 and 11, wire type 0). Every other case
     * is wire type 2; for example typestr is 106 = 13 << 3 | 2.
     */
    @Override
    public PayAccountedInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.amount = input.readInt32();
          break;
        }
        case 18: {
          this.approvalId = input.readBytes();
          break;
        }
        case 26: {
          this.approvalUrl = input.readBytes();
          break;
        }
        case 34: {
          this.detail = input.readBytes();
          break;
        }
        case 40: {
          this.infoType = input.readInt32();
          break;
        }
        case 50: {
          this.notes = input.readBytes();
          break;
        }
        case 58: {
          this.projectCorpname = input.readBytes();
          break;
        }
        case 66: {
          this.projectId = input.readBytes();
          break;
        }
        case 74: {
          this.projectName = input.readBytes();
          break;
        }
        case 82: {
          this.summary = input.readBytes();
          break;
        }
        case 88: {
          this.timestamp = input.readInt32();
          break;
        }
        case 98: {
          this.transactionId = input.readBytes();
          break;
        }
        case 106: {
          this.typestr = input.readBytes();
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

    public static PayAccountedInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PayAccountedInfo(), data);
    }

    public static PayAccountedInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PayAccountedInfo().mergeFrom(input);
    }
  }

  /**
   * Payload of pAYBILLRCPTSTAFFINFO: a repeated list of the nested KVItem, three bytes fields, an
   * int32 and two strings. osslogName and weappPath are decoded as UTF-8, while content, date and
   * title stay raw bytes.
   */
  public static final class PayBillReceiptStaffInfo extends ExtendableMessageNano<PayBillReceiptStaffInfo> {
    private static volatile PayBillReceiptStaffInfo[] _emptyArray;
    public PayBillReceiptStaffInfo.KVItem[] billkvItems;
    public byte[] content;
    public byte[] date;
    public int osslogId;
    public String osslogName;
    public byte[] title;
    public String weappPath;

    public static PayBillReceiptStaffInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PayBillReceiptStaffInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PayBillReceiptStaffInfo() {
      clear();
    }

    public PayBillReceiptStaffInfo clear() {
      // Repeated field starts at the shared empty KVItem array, which mergeFrom replaces instead
      // of filling.
      this.billkvItems = PayBillReceiptStaffInfo.KVItem.emptyArray();
      this.content = WireFormatNano.EMPTY_BYTES;
      this.date = WireFormatNano.EMPTY_BYTES;
      this.osslogId = 0;
      this.osslogName = "";
      this.title = WireFormatNano.EMPTY_BYTES;
      this.weappPath = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every non-null list entry is written under tag 10 before field 2, in ascending field order.
     * Null entries are dropped here and in computeSerializedSize alike.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.billkvItems != null && this.billkvItems.length > 0) {
        for (PayBillReceiptStaffInfo.KVItem element : this.billkvItems) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (!Arrays.equals(this.date, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.date);
      }
      if (this.osslogId != 0) {
        output.writeInt32(4, this.osslogId);
      }
      if (!this.osslogName.equals("")) {
        output.writeString(5, this.osslogName);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.title);
      }
      if (!this.weappPath.equals("")) {
        output.writeString(7, this.weappPath);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.billkvItems != null && this.billkvItems.length > 0) {
        for (PayBillReceiptStaffInfo.KVItem element : this.billkvItems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (!Arrays.equals(this.date, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.date);
      }
      if (this.osslogId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.osslogId);
      }
      if (!this.osslogName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.osslogName);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.title);
      }
      if (!this.weappPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.weappPath);
      }
      return size;
    }

    @Override
    public PayBillReceiptStaffInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Same counting and appending scheme as ChatReceiptNotiInfo, for tag 10. With no items
          // held and a single record, arrayLength is 1, the loop body does not run, and only the
          // final read below fills index 0.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.billkvItems == null ? 0 : this.billkvItems.length;
          PayBillReceiptStaffInfo.KVItem[] newArray = new PayBillReceiptStaffInfo.KVItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.billkvItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PayBillReceiptStaffInfo.KVItem();
            input.readMessage(newArray[i]);
            // The returned tag is discarded because getRepeatedFieldArrayLength already
            // established that it equals 10.
            input.readTag();
          }
          newArray[i] = new PayBillReceiptStaffInfo.KVItem();
          input.readMessage(newArray[i]);
          this.billkvItems = newArray;
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 26: {
          this.date = input.readBytes();
          break;
        }
        case 32: {
          this.osslogId = input.readInt32();
          break;
        }
        case 42: {
          this.osslogName = input.readString();
          break;
        }
        case 50: {
          this.title = input.readBytes();
          break;
        }
        case 58: {
          this.weappPath = input.readString();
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

    public static PayBillReceiptStaffInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PayBillReceiptStaffInfo(), data);
    }

    public static PayBillReceiptStaffInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PayBillReceiptStaffInfo().mergeFrom(input);
    }

    /**
     * Element type of billkvItems. Unlike CorpPayKVItem, key and value are raw bytes, and only
     * uitype is numeric, at field 2 between them.
     */
    public static final class KVItem extends ExtendableMessageNano<KVItem> {
      private static volatile KVItem[] _emptyArray;
      public byte[] key;
      public int uitype;
      public byte[] value;

      public static KVItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new KVItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public KVItem() {
        clear();
      }

      /**
       * Like its parent, clear leaves key and value on the shared EMPTY_BYTES instance, which
       * writeTo treats as absent.
       */
      public KVItem clear() {
        this.key = WireFormatNano.EMPTY_BYTES;
        this.uitype = 0;
        this.value = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.key);
        }
        if (this.uitype != 0) {
          output.writeInt32(2, this.uitype);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.value);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
        }
        if (this.uitype != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, this.uitype);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.value);
        }
        return size;
      }

      /**
       * Tags 10 and 26 are fields 1 and 3 with wire type 2; the varint uitype sits between them at
       * tag 16.
       */
      @Override
      public KVItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.key = input.readBytes();
            break;
          }
          case 16: {
            this.uitype = input.readInt32();
            break;
          }
          case 26: {
            this.value = input.readBytes();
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

      public static KVItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KVItem(), data);
      }

      public static KVItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KVItem().mergeFrom(input);
      }
    }
  }

  /**
   * Single int32 status at field 1; the nested type of C2BMsgInfo.payPerson.
   */
  public static final class PayPerson extends ExtendableMessageNano<PayPerson> {
    private static volatile PayPerson[] _emptyArray;
    public int status;

    public static PayPerson[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PayPerson[0];
          }
        }
      }
      return _emptyArray;
    }

    public PayPerson() {
      clear();
    }

    public PayPerson clear() {
      this.status = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * With status 0 the body is empty, though the enclosing writeMessage in C2BMsgInfo still emits
     * tag 18 and a zero length.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.status != 0) {
        output.writeInt32(1, this.status);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      return size;
    }

    @Override
    public PayPerson mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.status = input.readInt32();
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

    public static PayPerson parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PayPerson(), data);
    }

    public static PayPerson parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PayPerson().mergeFrom(input);
    }
  }

  /**
   * Declares no fields, like CreateQRReceiptJSAPIReq, so anything parsed is kept only as unknown
   * data. The pUBLICPAYMENTINFO descriptor names ChatReceiptNotiInfo, not this class, as its
   * payload.
   */
  public static final class PublicPaymentInfo extends ExtendableMessageNano<PublicPaymentInfo> {
    private static volatile PublicPaymentInfo[] _emptyArray;

    public static PublicPaymentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PublicPaymentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PublicPaymentInfo() {
      clear();
    }

    public PublicPaymentInfo clear() {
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
    public PublicPaymentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static PublicPaymentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PublicPaymentInfo(), data);
    }

    public static PublicPaymentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PublicPaymentInfo().mergeFrom(input);
    }
  }

  /**
   * Seven fields: five Strings, prepayid as raw bytes and a 64-bit timestamp, numbered 1 to 7 in
   * declaration order.
   */
  public static final class QueryWXPrepayResult extends ExtendableMessageNano<QueryWXPrepayResult> {
    private static volatile QueryWXPrepayResult[] _emptyArray;
    public String appid;
    public String noncestr;
    public String openid;
    public String partnerid;
    public byte[] prepayid;
    public String sign;
    public long timestamp;

    public static QueryWXPrepayResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QueryWXPrepayResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public QueryWXPrepayResult() {
      clear();
    }

    public QueryWXPrepayResult clear() {
      this.appid = "";
      this.noncestr = "";
      this.openid = "";
      this.partnerid = "";
      // prepayid is the only bytes field in this message. The rest except timestamp default to "",
      // so none may be null when writeTo runs.
      this.prepayid = WireFormatNano.EMPTY_BYTES;
      this.sign = "";
      this.timestamp = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * timestamp is an int64, unlike the int32 timestamps in PayAccountedInfo, so it is written
     * with writeInt64 under field 7 and read back untruncated from tag 56.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.appid.equals("")) {
        output.writeString(1, this.appid);
      }
      if (!this.noncestr.equals("")) {
        output.writeString(2, this.noncestr);
      }
      if (!this.openid.equals("")) {
        output.writeString(3, this.openid);
      }
      if (!this.partnerid.equals("")) {
        output.writeString(4, this.partnerid);
      }
      if (!Arrays.equals(this.prepayid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.prepayid);
      }
      if (!this.sign.equals("")) {
        output.writeString(6, this.sign);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(7, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.appid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
      }
      if (!this.noncestr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.noncestr);
      }
      if (!this.openid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.openid);
      }
      if (!this.partnerid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.partnerid);
      }
      if (!Arrays.equals(this.prepayid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.prepayid);
      }
      if (!this.sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.sign);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.timestamp);
      }
      return size;
    }

    /**
     * Tag 42 (5 << 3 | 2) is length-delimited like the string tags around it, but its case uses
     * readBytes, which keeps the raw bytes without UTF-8 decoding.
     */
    @Override
    public QueryWXPrepayResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appid = input.readString();
          break;
        }
        case 18: {
          this.noncestr = input.readString();
          break;
        }
        case 26: {
          this.openid = input.readString();
          break;
        }
        case 34: {
          this.partnerid = input.readString();
          break;
        }
        case 42: {
          this.prepayid = input.readBytes();
          break;
        }
        case 50: {
          this.sign = input.readString();
          break;
        }
        case 56: {
          this.timestamp = input.readInt64();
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

    public static QueryWXPrepayResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QueryWXPrepayResult(), data);
    }

    public static QueryWXPrepayResult parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new QueryWXPrepayResult().mergeFrom(input);
    }
  }

  /**
   * Payload of c2BQRRECEIPTOBINFO: project-level strings, bytes and int32 values, plus a repeated
   * list of ReceiptPerson at field 9, between projectstatus and createvid.
   */
  public static final class ReceiptItemDao extends ExtendableMessageNano<ReceiptItemDao> {
    private static volatile ReceiptItemDao[] _emptyArray;
    public String projectname;
    public byte[] descrip;
    public byte[] projectcorpname;
    public int totalcnt;
    public byte[] memrecinfo;
    public int memlimitflag;
    public int projectcreatetime;
    public int projectstatus;
    /**
     * Defaults to the shared ReceiptPerson empty array, which is replaced rather than modified
     * when records arrive.
     */
    public ReceiptPerson[] persons;
    public int createvid;

    public static ReceiptItemDao[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReceiptItemDao[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReceiptItemDao() {
      clear();
    }

    /**
     * Unlike PayAccountedInfo, the declaration order here is not alphabetical, but the field
     * numbers still follow it: projectname is 1 and createvid is 10.
     */
    public ReceiptItemDao clear() {
      this.projectname = "";
      this.descrip = WireFormatNano.EMPTY_BYTES;
      this.projectcorpname = WireFormatNano.EMPTY_BYTES;
      this.totalcnt = 0;
      this.memrecinfo = WireFormatNano.EMPTY_BYTES;
      this.memlimitflag = 0;
      this.projectcreatetime = 0;
      this.projectstatus = 0;
      this.persons = ReceiptPerson.emptyArray();
      this.createvid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The list is written in its field-number slot, after field 8 and before field 10, so on the
     * wire persons appear between projectstatus and createvid.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.projectname.equals("")) {
        output.writeString(1, this.projectname);
      }
      if (!Arrays.equals(this.descrip, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.descrip);
      }
      if (!Arrays.equals(this.projectcorpname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.projectcorpname);
      }
      if (this.totalcnt != 0) {
        output.writeInt32(4, this.totalcnt);
      }
      if (!Arrays.equals(this.memrecinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.memrecinfo);
      }
      if (this.memlimitflag != 0) {
        output.writeInt32(6, this.memlimitflag);
      }
      if (this.projectcreatetime != 0) {
        output.writeInt32(7, this.projectcreatetime);
      }
      if (this.projectstatus != 0) {
        output.writeInt32(8, this.projectstatus);
      }
      if (this.persons != null && this.persons.length > 0) {
        for (ReceiptPerson element : this.persons) {
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.createvid != 0) {
        output.writeInt32(10, this.createvid);
      }
      super.writeTo(output);
    }

    /**
     * Each non-null ReceiptPerson adds its tag, a length varint and its own computed size. A list
     * of three persons of 6 body bytes each adds 3 * (1 + 1 + 6) = 24 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.projectname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.projectname);
      }
      if (!Arrays.equals(this.descrip, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.descrip);
      }
      if (!Arrays.equals(this.projectcorpname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.projectcorpname);
      }
      if (this.totalcnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.totalcnt);
      }
      if (!Arrays.equals(this.memrecinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.memrecinfo);
      }
      if (this.memlimitflag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.memlimitflag);
      }
      if (this.projectcreatetime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.projectcreatetime);
      }
      if (this.projectstatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.projectstatus);
      }
      if (this.persons != null && this.persons.length > 0) {
        for (ReceiptPerson element : this.persons) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      if (this.createvid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.createvid);
      }
      return size;
    }

    @Override
    public ReceiptItemDao mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.projectname = input.readString();
          break;
        }
        case 18: {
          this.descrip = input.readBytes();
          break;
        }
        case 26: {
          this.projectcorpname = input.readBytes();
          break;
        }
        case 32: {
          this.totalcnt = input.readInt32();
          break;
        }
        case 42: {
          this.memrecinfo = input.readBytes();
          break;
        }
        case 48: {
          this.memlimitflag = input.readInt32();
          break;
        }
        case 56: {
          this.projectcreatetime = input.readInt32();
          break;
        }
        case 64: {
          this.projectstatus = input.readInt32();
          break;
        }
        case 74: {
          // Tag 74 is field 9 with wire type 2 (9 << 3 | 2). Records split by, say, a createvid
          // record are handled in two passes. A run of 2 then a run of 1 leaves an array of 3 in
          // wire order.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.persons == null ? 0 : this.persons.length;
          ReceiptPerson[] newArray = new ReceiptPerson[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.persons, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ReceiptPerson();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ReceiptPerson();
          input.readMessage(newArray[i]);
          // The field is assigned only after every record in the run has been read. If readMessage
          // throws midway, persons still holds the previous array.
          this.persons = newArray;
          break;
        }
        case 80: {
          this.createvid = input.readInt32();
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

    public static ReceiptItemDao parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReceiptItemDao(), data);
    }

    public static ReceiptItemDao parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReceiptItemDao().mergeFrom(input);
    }
  }

  /**
   * Element type of ReceiptItemDao.persons: four int32 values, reason and payMentNo as bytes,
   * payTradeNo as a String and vid as an int64.
   */
  public static final class ReceiptPerson extends ExtendableMessageNano<ReceiptPerson> {
    private static volatile ReceiptPerson[] _emptyArray;
    public int resultreason;
    public int status;
    public int cnt;
    public byte[] reason;
    public String payTradeNo;
    public byte[] payMentNo;
    public int createtime;
    /**
     * vid is the only 64-bit field here. Its tag 64 (8 << 3 | 0) is read with readInt64, so it is
     * never truncated.
     */
    public long vid;

    public static ReceiptPerson[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReceiptPerson[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReceiptPerson() {
      clear();
    }

    public ReceiptPerson clear() {
      this.resultreason = 0;
      this.status = 0;
      this.cnt = 0;
      this.reason = WireFormatNano.EMPTY_BYTES;
      this.payTradeNo = "";
      this.payMentNo = WireFormatNano.EMPTY_BYTES;
      this.createtime = 0;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * payTradeNo must not be null, since its equals check runs on every call. reason and payMentNo
     * are compared by content against EMPTY_BYTES.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.resultreason != 0) {
        output.writeInt32(1, this.resultreason);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      if (this.cnt != 0) {
        output.writeInt32(3, this.cnt);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.reason);
      }
      if (!this.payTradeNo.equals("")) {
        output.writeString(5, this.payTradeNo);
      }
      if (!Arrays.equals(this.payMentNo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.payMentNo);
      }
      if (this.createtime != 0) {
        output.writeInt32(7, this.createtime);
      }
      if (this.vid != 0L) {
        output.writeInt64(8, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.resultreason != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultreason);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      if (this.cnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.cnt);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.reason);
      }
      if (!this.payTradeNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.payTradeNo);
      }
      if (!Arrays.equals(this.payMentNo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.payMentNo);
      }
      if (this.createtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.createtime);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.vid);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24, 56 and 64 are varints; 34, 42 and 50 are length-delimited, and of those only
     * 42 is decoded as a String.
     */
    @Override
    public ReceiptPerson mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.resultreason = input.readInt32();
          break;
        }
        case 16: {
          this.status = input.readInt32();
          break;
        }
        case 24: {
          this.cnt = input.readInt32();
          break;
        }
        case 34: {
          this.reason = input.readBytes();
          break;
        }
        case 42: {
          this.payTradeNo = input.readString();
          break;
        }
        case 50: {
          this.payMentNo = input.readBytes();
          break;
        }
        case 56: {
          this.createtime = input.readInt32();
          break;
        }
        case 64: {
          this.vid = input.readInt64();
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

    public static ReceiptPerson parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReceiptPerson(), data);
    }

    public static ReceiptPerson parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ReceiptPerson().mergeFrom(input);
    }
  }

  /**
   * Container for the c2BPAYACK extension, with two int32 fields of its own. Extension data sits
   * in unknownFieldData alongside any unrecognised fields, so clear also drops an attached
   * C2BPayAckMsg.
   */
  public static final class WWCorpPaymentAckMsg extends ExtendableMessageNano<WWCorpPaymentAckMsg> {
    private static volatile WWCorpPaymentAckMsg[] _emptyArray;
    public int extType;
    public int textContent;

    public static WWCorpPaymentAckMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWCorpPaymentAckMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WWCorpPaymentAckMsg() {
      clear();
    }

    public WWCorpPaymentAckMsg clear() {
      this.extType = 0;
      this.textContent = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The extension payload is written by super.writeTo after fields 1 and 2, since its number
     * 8002 is higher than both.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.extType != 0) {
        output.writeInt32(1, this.extType);
      }
      if (this.textContent != 0) {
        output.writeInt32(2, this.textContent);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.extType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.extType);
      }
      if (this.textContent != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.textContent);
      }
      return size;
    }

    @Override
    public WWCorpPaymentAckMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.extType = input.readInt32();
          break;
        }
        case 16: {
          this.textContent = input.readInt32();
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

    public static WWCorpPaymentAckMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WWCorpPaymentAckMsg(), data);
    }

    public static WWCorpPaymentAckMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WWCorpPaymentAckMsg().mergeFrom(input);
    }
  }

  /**
   * Container for five extensions (c2BQRRECEIPTOBINFO, c2BRECEIPTINFO, pAYACCOUNTEDINFO,
   * pAYBILLRCPTSTAFFINFO and pUBLICPAYMENTINFO) and four fields of its own: three byte arrays and
   * extType.
   */
  public static final class WWCorpPaymentMsg extends ExtendableMessageNano<WWCorpPaymentMsg> {
    private static volatile WWCorpPaymentMsg[] _emptyArray;
    public byte[] contentDetail;
    public byte[] contentTitle;
    public int extType;
    public byte[] subTitle;

    public static WWCorpPaymentMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWCorpPaymentMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WWCorpPaymentMsg() {
      clear();
    }

    public WWCorpPaymentMsg clear() {
      this.contentDetail = WireFormatNano.EMPTY_BYTES;
      this.contentTitle = WireFormatNano.EMPTY_BYTES;
      this.extType = 0;
      this.subTitle = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Extension payloads follow field 4 through super.writeTo. computeSerializedSize counts them
     * through its own super call, so the two stay in step.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.contentDetail, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.contentDetail);
      }
      if (!Arrays.equals(this.contentTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.contentTitle);
      }
      if (this.extType != 0) {
        output.writeInt32(3, this.extType);
      }
      if (!Arrays.equals(this.subTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.subTitle);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.contentDetail, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.contentDetail);
      }
      if (!Arrays.equals(this.contentTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.contentTitle);
      }
      if (this.extType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.extType);
      }
      if (!Arrays.equals(this.subTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.subTitle);
      }
      return size;
    }

    @Override
    public WWCorpPaymentMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.contentDetail = input.readBytes();
          break;
        }
        case 18: {
          this.contentTitle = input.readBytes();
          break;
        }
        case 24: {
          this.extType = input.readInt32();
          break;
        }
        case 34: {
          this.subTitle = input.readBytes();
          break;
        }
        default: {
          // Every extension field of this message arrives here. A field-8010 record carries tag
          // 64082, which matches no case, so storeUnknownField keeps its bytes and c2BRECEIPTINFO
          // later decodes them as C2BMsgInfo.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static WWCorpPaymentMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WWCorpPaymentMsg(), data);
    }

    public static WWCorpPaymentMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WWCorpPaymentMsg().mergeFrom(input);
    }
  }
}
