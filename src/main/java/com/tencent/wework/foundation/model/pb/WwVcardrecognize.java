/*
 * Defines protocol buffer nano message classes for a name-card exchange: a request carrying a
 * photo and a type number, a response wrapping one NameCard, a NameCardWall holding several cards,
 * and the NameCard, NameCardField and CommInfo parts a card is built from. Each class follows one
 * cycle: the constructor calls clear to set defaults, mergeFrom reads tagged fields until tag 0 or
 * an end-group tag, computeSerializedSize predicts the encoded length, and writeTo emits the same
 * fields in ascending field-number order. Size and write calls recurse from NameCardParseRsp and
 * NameCardWall into NameCard, then into its CommInfo and NameCardField arrays. Fields equal to
 * their defaults are neither counted nor written.
 */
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

/**
 * Holds plain int constants next to the message classes; none of the classes below reads them, so
 * nothing here ties them to the errcode or type fields.
 */
public interface WwVcardrecognize {
   int ErrCodeApi = 1;
   int ErrCodeNone = 0;
   int ErrCodeTimeOut = 2;
   int PhotoParseTypeHW = 3;
   int PhotoParseTypeNone = 0;
   int PhotoParseTypeQNW = 4;
   int PhotoParseTypeTeg = 1;
   int PhotoParseTypeYoutu = 2;

   /**
    * A pair of raw byte arrays, key as field 1 and value as field 2, carried repeatedly inside
    * NameCard as its field 10.
    */
   public static final class CommInfo extends ExtendableMessageNano<CommInfo> {
      /**
       * Volatile so a thread that sees it non-null also sees the fully built array published under
       * the lock in emptyArray.
       */
      private static volatile WwVcardrecognize.CommInfo[] _emptyArray;
      public byte[] key;
      public byte[] value;

      public CommInfo() {
         this.clear();
      }

      /**
       * Double-checked lazy init on the library-wide LAZY_INIT_LOCK: the first null check skips
       * locking once the array exists, the second stops two racing threads from each creating one.
       * A zero-length array has no elements to change, so one instance serves as the default for
       * every NameCard.comminfo.
       */
      public static WwVcardrecognize.CommInfo[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.CommInfo[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.CommInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.CommInfo()).mergeFrom(input);
      }

      /**
       * Goes through MessageNano.mergeFrom, which reports read failures as
       * InvalidProtocolBufferNanoException and rejects input that stops on an end-group tag
       * instead of running to the end of the bytes.
       */
      public static WwVcardrecognize.CommInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.CommInfo)MessageNano.mergeFrom(new WwVcardrecognize.CommInfo(), data);
      }

      /**
       * Resets every field to its default; dropping unknownFieldData discards fields kept from
       * earlier parses, and cachedSize -1 marks the cached length stale so getSerializedSize
       * recomputes it. Returns this so the constructor and callers can chain.
       */
      public WwVcardrecognize.CommInfo clear() {
         this.key = WireFormatNano.EMPTY_BYTES;
         this.value = WireFormatNano.EMPTY_BYTES;
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * Starts from the superclass total, which covers preserved unknown fields, and adds each
       * non-empty field. A 3-byte key adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
       */
      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int result = size;
         // Arrays.equals compares contents, so any zero-length array counts as empty here, not
         // only the shared EMPTY_BYTES instance; writeTo uses the same test, keeping the predicted
         // and written lengths equal.
         if(!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
            result = size + CodedOutputByteBufferNano.computeBytesSize(1, this.key);
         }

         size = result;
         if(!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            size = result + CodedOutputByteBufferNano.computeBytesSize(2, this.value);
         }

         return size;
      }

      /**
       * A tag is the field number shifted left three bits plus the wire type, so 10 is field 1 and
       * 18 is field 2, both length-delimited. A field seen twice keeps its last value.
       */
      public WwVcardrecognize.CommInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            // A tag of 0 means the input is exhausted, so the message is complete.
            if(tag != 0) {
               if(tag == 10) {
                  this.key = input.readBytes();
               } else if(tag == 18) {
                  this.value = input.readBytes();
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            } else {
               return this;
            }
         }
      }

      /**
       * Must write exactly the fields computeSerializedSize counted; super.writeTo comes last and
       * appends the unknown fields mergeFrom preserved.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.key);
         }

         if(!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.value);
         }

         super.writeTo(output);
      }
   }

   /**
    * A recognised card: eight byte-array text fields as fields 1 to 8, an int32 angle as 9,
    * repeated CommInfo as 10, id bytes as 11, an int32 errcode as 12 and repeated NameCardField as
    * 13.
    */
   public static final class NameCard extends ExtendableMessageNano<WwVcardrecognize.NameCard> {
      private static volatile WwVcardrecognize.NameCard[] _emptyArray;
      public byte[] addr;
      public int angle;
      public WwVcardrecognize.CommInfo[] comminfo;
      public byte[] company;
      public int errcode;
      public WwVcardrecognize.NameCardField[] fieldlist;
      public byte[] id;
      public byte[] mail;
      public byte[] name;
      public byte[] phone;
      public byte[] site;
      public byte[] tel;
      public byte[] title;

      public NameCard() {
         this.clear();
      }

      public static WwVcardrecognize.NameCard[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.NameCard[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.NameCard parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.NameCard()).mergeFrom(input);
      }

      public static WwVcardrecognize.NameCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.NameCard)MessageNano.mergeFrom(new WwVcardrecognize.NameCard(), data);
      }

      /**
       * Repeated fields get the shared empty arrays rather than null, so the size and write loops
       * see length 0 and add nothing.
       */
      public WwVcardrecognize.NameCard clear() {
         this.name = WireFormatNano.EMPTY_BYTES;
         this.phone = WireFormatNano.EMPTY_BYTES;
         this.mail = WireFormatNano.EMPTY_BYTES;
         this.title = WireFormatNano.EMPTY_BYTES;
         this.addr = WireFormatNano.EMPTY_BYTES;
         this.company = WireFormatNano.EMPTY_BYTES;
         this.tel = WireFormatNano.EMPTY_BYTES;
         this.site = WireFormatNano.EMPTY_BYTES;
         this.angle = 0;
         this.comminfo = WwVcardrecognize.CommInfo.emptyArray();
         this.id = WireFormatNano.EMPTY_BYTES;
         this.errcode = 0;
         this.fieldlist = WwVcardrecognize.NameCardField.emptyArray();
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * size and next take turns as the running total: each block starts from the other's latest
       * value, so whichever was assigned last holds the sum, and after the final loop that is
       * size.
       */
      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int next = size;
         if(!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            next = size + CodedOutputByteBufferNano.computeBytesSize(1, this.name);
         }

         size = next;
         if(!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
            size = next + CodedOutputByteBufferNano.computeBytesSize(2, this.phone);
         }

         next = size;
         if(!Arrays.equals(this.mail, WireFormatNano.EMPTY_BYTES)) {
            next = size + CodedOutputByteBufferNano.computeBytesSize(3, this.mail);
         }

         size = next;
         if(!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
            size = next + CodedOutputByteBufferNano.computeBytesSize(4, this.title);
         }

         next = size;
         if(!Arrays.equals(this.addr, WireFormatNano.EMPTY_BYTES)) {
            next = size + CodedOutputByteBufferNano.computeBytesSize(5, this.addr);
         }

         size = next;
         if(!Arrays.equals(this.company, WireFormatNano.EMPTY_BYTES)) {
            size = next + CodedOutputByteBufferNano.computeBytesSize(6, this.company);
         }

         next = size;
         if(!Arrays.equals(this.tel, WireFormatNano.EMPTY_BYTES)) {
            next = size + CodedOutputByteBufferNano.computeBytesSize(7, this.tel);
         }

         size = next;
         if(!Arrays.equals(this.site, WireFormatNano.EMPTY_BYTES)) {
            size = next + CodedOutputByteBufferNano.computeBytesSize(8, this.site);
         }

         // Int32 values are sign-extended, so a negative angle costs a 10-byte varint: -90 adds 1
         // tag byte plus 10, while 90 adds 1 plus 1.
         int current = this.angle;
         next = size;
         if(current != 0) {
            next = size + CodedOutputByteBufferNano.computeInt32Size(9, current);
         }

         current = next;
         // A null array and null elements add nothing. Each element adds a tag, a length prefix
         // and its own size; computeMessageSize gets that size from the element's
         // getSerializedSize, which also caches it for the later write.
         if(this.comminfo != null) {
            current = next;
            if(this.comminfo.length > 0) {
               size = 0;

               while(true) {
                  current = next;
                  if(size >= this.comminfo.length) {
                     break;
                  }

                  WwVcardrecognize.CommInfo info = this.comminfo[size];
                  current = next;
                  if(info != null) {
                     current = next + CodedOutputByteBufferNano.computeMessageSize(10, info);
                  }

                  ++size;
                  next = current;
               }
            }
         }

         // current now holds the total through field 10, whether or not the loop ran.
         size = current;
         if(!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
            size = current + CodedOutputByteBufferNano.computeBytesSize(11, this.id);
         }

         next = this.errcode;
         current = size;
         if(next != 0) {
            current = size + CodedOutputByteBufferNano.computeInt32Size(12, next);
         }

         size = current;
         // Same pattern as the comminfo loop for field 13; size ends holding the final total
         // whether or not any field was counted.
         if(this.fieldlist != null) {
            size = current;
            if(this.fieldlist.length > 0) {
               next = 0;

               while(true) {
                  size = current;
                  if(next >= this.fieldlist.length) {
                     break;
                  }

                  WwVcardrecognize.NameCardField field = this.fieldlist[next];
                  size = current;
                  if(field != null) {
                     size = current + CodedOutputByteBufferNano.computeMessageSize(13, field);
                  }

                  ++next;
                  current = size;
               }
            }
         }

         return size;
      }

      /**
       * Tags 10 to 66 step by 8 through fields 1 to 8, all length-delimited; 72 and 96 are varints
       * for fields 9 and 12; 82 and 106 are embedded messages for fields 10 and 13; 90 is field
       * 11.
       */
      public WwVcardrecognize.NameCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               this.name = input.readBytes();
               break;
            case 18:
               this.phone = input.readBytes();
               break;
            case 26:
               this.mail = input.readBytes();
               break;
            case 34:
               this.title = input.readBytes();
               break;
            case 42:
               this.addr = input.readBytes();
               break;
            case 50:
               this.company = input.readBytes();
               break;
            case 58:
               this.tel = input.readBytes();
               break;
            case 66:
               this.site = input.readBytes();
               break;
            case 72:
               this.angle = input.readInt32();
               break;
            case 82:
               // Counts how many consecutive field-10 entries begin at this point and rewinds the
               // input, so the array is resized once per run instead of once per entry.
               int index = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
               WwVcardrecognize.CommInfo[] oldInfos = this.comminfo;
               int existing;
               if(oldInfos == null) {
                  existing = 0;
               } else {
                  existing = oldInfos.length;
               }

               // Entries from earlier runs or an earlier merge are kept and the new ones appended,
               // so repeated fields grow across separated runs.
               WwVcardrecognize.CommInfo[] infos = new WwVcardrecognize.CommInfo[existing + index];
               index = existing;
               if(existing != 0) {
                  System.arraycopy(this.comminfo, 0, infos, 0, existing);
                  index = existing;
               }

               // Reads all entries but the last, calling readTag after each to consume the tag of
               // the next entry in the run. For 2 existing entries and a run of 3 the array holds
               // 5; this loop fills indices 2 and 3.
               while(index < infos.length - 1) {
                  infos[index] = new WwVcardrecognize.CommInfo();
                  input.readMessage(infos[index]);
                  input.readTag();
                  ++index;
               }

               // The last entry of the run is read without a following readTag, because the outer
               // loop's readTag fetches whatever comes next.
               infos[index] = new WwVcardrecognize.CommInfo();
               input.readMessage(infos[index]);
               this.comminfo = infos;
               break;
            case 90:
               this.id = input.readBytes();
               break;
            case 96:
               this.errcode = input.readInt32();
               break;
            case 106:
               // Same run-counting merge as field 10, reusing index and existing, for the
               // NameCardField entries of field 13.
               index = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
               WwVcardrecognize.NameCardField[] oldFields = this.fieldlist;
               if(oldFields == null) {
                  existing = 0;
               } else {
                  existing = oldFields.length;
               }

               WwVcardrecognize.NameCardField[] fields = new WwVcardrecognize.NameCardField[existing + index];
               index = existing;
               if(existing != 0) {
                  System.arraycopy(this.fieldlist, 0, fields, 0, existing);
                  index = existing;
               }

               while(index < fields.length - 1) {
                  fields[index] = new WwVcardrecognize.NameCardField();
                  input.readMessage(fields[index]);
                  input.readTag();
                  ++index;
               }

               fields[index] = new WwVcardrecognize.NameCardField();
               input.readMessage(fields[index]);
               this.fieldlist = fields;
               break;
            default:
               // Unknown tags are stored for re-emission; an end-group tag makes storeUnknownField
               // return false and ends this message.
               if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Writes fields 1 to 13 in ascending order with the same empty, zero and null tests
       * computeSerializedSize applies, so the byte count it predicted matches what is emitted.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.name);
         }

         if(!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.phone);
         }

         if(!Arrays.equals(this.mail, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.mail);
         }

         if(!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.title);
         }

         if(!Arrays.equals(this.addr, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.addr);
         }

         if(!Arrays.equals(this.company, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(6, this.company);
         }

         if(!Arrays.equals(this.tel, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.tel);
         }

         if(!Arrays.equals(this.site, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.site);
         }

         // value is reused as the loop index for both repeated fields below.
         int value = this.angle;
         if(value != 0) {
            output.writeInt32(9, value);
         }

         // Null entries are skipped, matching the size loop; each CommInfo is written as a
         // length-prefixed message under field 10.
         if(this.comminfo != null && this.comminfo.length > 0) {
            for(value = 0; value < this.comminfo.length; ++value) {
               WwVcardrecognize.CommInfo info = this.comminfo[value];
               if(info != null) {
                  output.writeMessage(10, info);
               }
            }
         }

         if(!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(11, this.id);
         }

         value = this.errcode;
         if(value != 0) {
            output.writeInt32(12, value);
         }

         // Each non-null NameCardField goes out under field 13 in array order, which a later
         // mergeFrom restores in the same order.
         if(this.fieldlist != null && this.fieldlist.length > 0) {
            for(value = 0; value < this.fieldlist.length; ++value) {
               WwVcardrecognize.NameCardField field = this.fieldlist[value];
               if(field != null) {
                  output.writeMessage(13, field);
               }
            }
         }

         super.writeTo(output);
      }
   }

   /**
    * Four byte-array fields, name, value, type and pos as fields 1 to 4, carried repeatedly inside
    * NameCard as its field 13.
    */
   public static final class NameCardField extends ExtendableMessageNano<WwVcardrecognize.NameCardField> {
      private static volatile WwVcardrecognize.NameCardField[] _emptyArray;
      public byte[] name;
      public byte[] pos;
      public byte[] type;
      public byte[] value;

      public NameCardField() {
         this.clear();
      }

      /**
       * Shared zero-length array used as the default for NameCard.fieldlist, created once under
       * the same double-checked lock as the other classes.
       */
      public static WwVcardrecognize.NameCardField[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.NameCardField[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.NameCardField parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.NameCardField()).mergeFrom(input);
      }

      public static WwVcardrecognize.NameCardField parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.NameCardField)MessageNano.mergeFrom(new WwVcardrecognize.NameCardField(), data);
      }

      /**
       * Sets all four fields to the empty default, discards preserved unknown fields and marks the
       * cached size stale.
       */
      public WwVcardrecognize.NameCardField clear() {
         this.name = WireFormatNano.EMPTY_BYTES;
         this.value = WireFormatNano.EMPTY_BYTES;
         this.type = WireFormatNano.EMPTY_BYTES;
         this.pos = WireFormatNano.EMPTY_BYTES;
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * Adds tag, length prefix and data for each non-empty field onto the superclass total of
       * unknown-field bytes.
       */
      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int result = size;
         if(!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            result = size + CodedOutputByteBufferNano.computeBytesSize(1, this.name);
         }

         size = result;
         if(!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            size = result + CodedOutputByteBufferNano.computeBytesSize(2, this.value);
         }

         result = size;
         if(!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
            result = size + CodedOutputByteBufferNano.computeBytesSize(3, this.type);
         }

         size = result;
         if(!Arrays.equals(this.pos, WireFormatNano.EMPTY_BYTES)) {
            size = result + CodedOutputByteBufferNano.computeBytesSize(4, this.pos);
         }

         return size;
      }

      /**
       * Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited; a repeated tag overwrites
       * the earlier value.
       */
      public WwVcardrecognize.NameCardField mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag != 0) {
               if(tag == 10) {
                  this.name = input.readBytes();
               } else if(tag == 18) {
                  this.value = input.readBytes();
               } else if(tag == 26) {
                  this.type = input.readBytes();
               } else if(tag == 34) {
                  this.pos = input.readBytes();
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            } else {
               return this;
            }
         }
      }

      /**
       * Emits fields in ascending order under the same emptiness tests as computeSerializedSize,
       * then the preserved unknown fields.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.name);
         }

         if(!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.value);
         }

         if(!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.type);
         }

         if(!Arrays.equals(this.pos, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.pos);
         }

         super.writeTo(output);
      }
   }

   /**
    * Request message: type as a uint32 varint in field 1 and the photo bytes in field 2.
    */
   public static final class NameCardParseReq extends ExtendableMessageNano<WwVcardrecognize.NameCardParseReq> {
      private static volatile WwVcardrecognize.NameCardParseReq[] _emptyArray;
      public byte[] photo;
      public int type;

      public NameCardParseReq() {
         this.clear();
      }

      public static WwVcardrecognize.NameCardParseReq[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.NameCardParseReq[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.NameCardParseReq parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.NameCardParseReq()).mergeFrom(input);
      }

      public static WwVcardrecognize.NameCardParseReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.NameCardParseReq)MessageNano.mergeFrom(new WwVcardrecognize.NameCardParseReq(), data);
      }

      /**
       * Clears to type 0 and an empty photo, the two values that writeTo omits.
       */
      public WwVcardrecognize.NameCardParseReq clear() {
         this.type = 0;
         this.photo = WireFormatNano.EMPTY_BYTES;
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int typeValue = this.type;
         int result = size;
         if(typeValue != 0) {
            // Uint32 sizing treats the int as unsigned, so a negative type takes a 5-byte varint:
            // -1 adds 1 tag byte plus 5, 6 in all, not the 11 an int32 field would use.
            result = size + CodedOutputByteBufferNano.computeUInt32Size(1, typeValue);
         }

         size = result;
         if(!Arrays.equals(this.photo, WireFormatNano.EMPTY_BYTES)) {
            size = result + CodedOutputByteBufferNano.computeBytesSize(2, this.photo);
         }

         return size;
      }

      public WwVcardrecognize.NameCardParseReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag != 0) {
               // Tag 8 is field 1 with varint wire type; tag 18 is field 2, length-delimited.
               if(tag == 8) {
                  // The varint comes back as a Java int, so wire values above Integer.MAX_VALUE
                  // appear as negative numbers.
                  this.type = input.readUInt32();
               } else if(tag == 18) {
                  this.photo = input.readBytes();
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            } else {
               return this;
            }
         }
      }

      /**
       * A type of 0 is skipped, so a reader cannot tell an unset type from an explicit 0.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         int typeValue = this.type;
         if(typeValue != 0) {
            output.writeUInt32(1, typeValue);
         }

         if(!Arrays.equals(this.photo, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.photo);
         }

         super.writeTo(output);
      }
   }

   /**
    * Response message wrapping at most one NameCard as field 1; a null cardinfo means the field is
    * absent.
    */
   public static final class NameCardParseRsp extends ExtendableMessageNano<WwVcardrecognize.NameCardParseRsp> {
      private static volatile WwVcardrecognize.NameCardParseRsp[] _emptyArray;
      public WwVcardrecognize.NameCard cardinfo;

      public NameCardParseRsp() {
         this.clear();
      }

      public static WwVcardrecognize.NameCardParseRsp[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.NameCardParseRsp[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.NameCardParseRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.NameCardParseRsp()).mergeFrom(input);
      }

      public static WwVcardrecognize.NameCardParseRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.NameCardParseRsp)MessageNano.mergeFrom(new WwVcardrecognize.NameCardParseRsp(), data);
      }

      /**
       * Uses null rather than an empty NameCard, so an unset card is not written and costs no
       * bytes.
       */
      public WwVcardrecognize.NameCardParseRsp clear() {
         this.cardinfo = null;
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * An embedded card adds 1 tag byte, a length prefix and the card's own serialized size.
       */
      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         WwVcardrecognize.NameCard card = this.cardinfo;
         int result = size;
         if(card != null) {
            result = size + CodedOutputByteBufferNano.computeMessageSize(1, card);
         }

         return result;
      }

      public WwVcardrecognize.NameCardParseRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag != 0) {
               if(tag == 10) {
                  // An existing card is reused rather than replaced, so repeated field-1 entries
                  // merge into one NameCard: its byte and int fields take the later values while
                  // its comminfo and fieldlist arrays append.
                  if(this.cardinfo == null) {
                     this.cardinfo = new WwVcardrecognize.NameCard();
                  }

                  input.readMessage(this.cardinfo);
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            } else {
               return this;
            }
         }
      }

      /**
       * Writes the card as a length-prefixed field 1 only when present, then the preserved unknown
       * fields.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         WwVcardrecognize.NameCard card = this.cardinfo;
         if(card != null) {
            output.writeMessage(1, card);
         }

         super.writeTo(output);
      }
   }

   /**
    * Holds a repeated list of NameCard messages, all under field 1.
    */
   public static final class NameCardWall extends ExtendableMessageNano<WwVcardrecognize.NameCardWall> {
      private static volatile WwVcardrecognize.NameCardWall[] _emptyArray;
      public WwVcardrecognize.NameCard[] cards;

      public NameCardWall() {
         this.clear();
      }

      public static WwVcardrecognize.NameCardWall[] emptyArray() {
         if(_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized(object) {
               if(_emptyArray == null) {
                  _emptyArray = new WwVcardrecognize.NameCardWall[0];
               }
            }
         }

         return _emptyArray;
      }

      public static WwVcardrecognize.NameCardWall parseFrom(CodedInputByteBufferNano input) throws IOException {
         return (new WwVcardrecognize.NameCardWall()).mergeFrom(input);
      }

      public static WwVcardrecognize.NameCardWall parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
         return (WwVcardrecognize.NameCardWall)MessageNano.mergeFrom(new WwVcardrecognize.NameCardWall(), data);
      }

      /**
       * Starts from the shared empty NameCard array, so the loops below see length 0 rather than
       * null.
       */
      public WwVcardrecognize.NameCardWall clear() {
         this.cards = WwVcardrecognize.NameCard.emptyArray();
         this.unknownFieldData = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * result and size take turns as the running total; a null array or null entries add nothing,
       * and each card adds a tag, a length prefix and its serialized size.
       */
      public int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int result = size;
         if(this.cards != null) {
            result = size;
            if(this.cards.length > 0) {
               int index = 0;

               while(true) {
                  result = size;
                  if(index >= this.cards.length) {
                     break;
                  }

                  WwVcardrecognize.NameCard card = this.cards[index];
                  result = size;
                  if(card != null) {
                     result = size + CodedOutputByteBufferNano.computeMessageSize(1, card);
                  }

                  ++index;
                  size = result;
               }
            }
         }

         return result;
      }

      public WwVcardrecognize.NameCardWall mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag != 0) {
               if(tag == 10) {
                  // tag is reused here first as the run length of consecutive field-1 entries,
                  // then as the write index into the grown array.
                  tag = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  WwVcardrecognize.NameCard[] oldCards = this.cards;
                  int existing;
                  if(oldCards == null) {
                     existing = 0;
                  } else {
                     existing = oldCards.length;
                  }

                  // Earlier cards are copied in first, so cards from separate runs accumulate
                  // rather than replace one another.
                  WwVcardrecognize.NameCard[] newCards = new WwVcardrecognize.NameCard[existing + tag];
                  tag = existing;
                  if(existing != 0) {
                     System.arraycopy(this.cards, 0, newCards, 0, existing);
                     tag = existing;
                  }

                  // Reads every card of the run but the last, consuming the next entry's tag after
                  // each; the final card is read below without it so the outer readTag sees the
                  // following field.
                  while(tag < newCards.length - 1) {
                     newCards[tag] = new WwVcardrecognize.NameCard();
                     input.readMessage(newCards[tag]);
                     input.readTag();
                     ++tag;
                  }

                  newCards[tag] = new WwVcardrecognize.NameCard();
                  input.readMessage(newCards[tag]);
                  this.cards = newCards;
               } else if(!super.storeUnknownField(input, tag)) {
                  return this;
               }
            } else {
               return this;
            }
         }
      }

      /**
       * Null entries are skipped, as in computeSerializedSize, so the written length matches the
       * predicted one.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(this.cards != null && this.cards.length > 0) {
            for(int index = 0; index < this.cards.length; ++index) {
               WwVcardrecognize.NameCard card = this.cards[index];
               if(card != null) {
                  output.writeMessage(1, card);
               }
            }
         }

         super.writeTo(output);
      }
   }
}
