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

public interface WwMail {

    /**
     * Contact message with fifteen length-delimited fields. Scalar bytes fields hold one value,
     * and repeated fields hold arrays that parsing grows by appending.
     */
    public static final class Contact extends
        ExtendableMessageNano<Contact> {

      private static volatile Contact[] _emptyArray;
      /**
       * Returns one shared zero-length array, created once under the library's lazy-init lock. The
       * volatile field lets the unlocked first check see the array another thread published.
       */
      public static Contact[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Contact[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional bytes history = 1;
      public byte[] history;

      // optional bytes cid = 2;
      public byte[] cid;

      // optional bytes pinyin = 3;
      public byte[] pinyin;

      // optional bytes nick = 4;
      public byte[] nick;

      // optional bytes defaultMail = 5;
      public byte[] defaultMail;

      // repeated bytes emails = 6;
      public byte[][] emails;

      // repeated bytes usedFreq = 7;
      public byte[][] usedFreq;

      // repeated bytes usedFreqUpdateTime = 8;
      public byte[][] usedFreqUpdateTime;

      // optional bytes notes = 9;
      public byte[] notes;

      // optional bytes birthday = 10;
      public byte[] birthday;

      // repeated .WwMail.LabelValuePair orgs = 11;
      public LabelValuePair[] orgs;

      // repeated .WwMail.LabelValuePair ims = 12;
      public LabelValuePair[] ims;

      // repeated .WwMail.LabelValuePair customs = 13;
      public LabelValuePair[] customs;

      // repeated .WwMail.LabelValuePair adrs = 14;
      public LabelValuePair[] adrs;

      // repeated .WwMail.LabelValuePair mobiles = 15;
      public LabelValuePair[] mobiles;

      /**
       * Every field starts at its empty default, never null.
       */
      public Contact() {
        clear();
      }

      /**
       * Resets every field to its empty default so writeTo emits nothing for it. A cachedSize of
       * -1 marks the serialized size as not yet computed. Returns this for chaining.
       */
      public Contact clear() {
        history = WireFormatNano.EMPTY_BYTES;
        cid = WireFormatNano.EMPTY_BYTES;
        pinyin = WireFormatNano.EMPTY_BYTES;
        nick = WireFormatNano.EMPTY_BYTES;
        defaultMail = WireFormatNano.EMPTY_BYTES;
        emails = WireFormatNano.EMPTY_BYTES_ARRAY;
        usedFreq = WireFormatNano.EMPTY_BYTES_ARRAY;
        usedFreqUpdateTime = WireFormatNano.EMPTY_BYTES_ARRAY;
        notes = WireFormatNano.EMPTY_BYTES;
        birthday = WireFormatNano.EMPTY_BYTES;
        orgs = LabelValuePair.emptyArray();
        ims = LabelValuePair.emptyArray();
        customs = LabelValuePair.emptyArray();
        adrs = LabelValuePair.emptyArray();
        mobiles = LabelValuePair.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes fields in ascending field number, then any unknown fields kept from parsing. Any
       * change here needs the same change in computeSerializedSize, or the length prefix written
       * for an enclosing message will not match the bytes that follow.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Compared by content, so any zero-length array is omitted, not just the shared constant.
        // An empty value and an absent one look the same on the wire.
        if (!Arrays.equals(history, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, history);
        }
        if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, cid);
        }
        if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, pinyin);
        }
        if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(4, nick);
        }
        if (!Arrays.equals(defaultMail, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(5, defaultMail);
        }
        // Null elements are skipped here and in computeSerializedSize alike. Empty elements are
        // still written, each as its tag plus a zero length.
        if (emails != null && emails.length > 0) {
          for (int i = 0; i < emails.length; i++) {
            byte[] element = emails[i];
            if (element != null) {
              output.writeBytes(6, element);
            }
          }
        }
        if (usedFreq != null && usedFreq.length > 0) {
          for (int i = 0; i < usedFreq.length; i++) {
            byte[] element = usedFreq[i];
            if (element != null) {
              output.writeBytes(7, element);
            }
          }
        }
        if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
          for (int i = 0; i < usedFreqUpdateTime.length; i++) {
            byte[] element = usedFreqUpdateTime[i];
            if (element != null) {
              output.writeBytes(8, element);
            }
          }
        }
        if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(9, notes);
        }
        if (!Arrays.equals(birthday, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(10, birthday);
        }
        if (orgs != null && orgs.length > 0) {
          for (int i = 0; i < orgs.length; i++) {
            LabelValuePair element = orgs[i];
            if (element != null) {
              output.writeMessage(11, element);
            }
          }
        }
        if (ims != null && ims.length > 0) {
          for (int i = 0; i < ims.length; i++) {
            LabelValuePair element = ims[i];
            if (element != null) {
              output.writeMessage(12, element);
            }
          }
        }
        if (customs != null && customs.length > 0) {
          for (int i = 0; i < customs.length; i++) {
            LabelValuePair element = customs[i];
            if (element != null) {
              output.writeMessage(13, element);
            }
          }
        }
        if (adrs != null && adrs.length > 0) {
          for (int i = 0; i < adrs.length; i++) {
            LabelValuePair element = adrs[i];
            if (element != null) {
              output.writeMessage(14, element);
            }
          }
        }
        if (mobiles != null && mobiles.length > 0) {
          for (int i = 0; i < mobiles.length; i++) {
            LabelValuePair element = mobiles[i];
            if (element != null) {
              output.writeMessage(15, element);
            }
          }
        }
        // Unknown fields go out after all known ones.
        super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
        // Starts from the size of the unknown fields, matching the super.writeTo call that ends
        // writeTo.
        int size = super.computeSerializedSize();
        if (!Arrays.equals(history, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, history);
        }
        if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, cid);
        }
        if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, pinyin);
        }
        if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(4, nick);
        }
        if (!Arrays.equals(defaultMail, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(5, defaultMail);
        }
        if (emails != null && emails.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < emails.length; i++) {
            byte[] element = emails[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          // One tag byte per element, since fields 1 to 15 with wire type 2 encode their tag in a
          // single byte; field 6 gives 6*8+2 = 50. A field number of 16 or more would need two tag
          // bytes and make this count wrong.
          size += 1 * dataCount;
        }
        if (usedFreq != null && usedFreq.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < usedFreq.length; i++) {
            byte[] element = usedFreq[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < usedFreqUpdateTime.length; i++) {
            byte[] element = usedFreqUpdateTime[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(9, notes);
        }
        if (!Arrays.equals(birthday, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(10, birthday);
        }
        if (orgs != null && orgs.length > 0) {
          for (int i = 0; i < orgs.length; i++) {
            LabelValuePair element = orgs[i];
            if (element != null) {
              // computeMessageSize counts the tag, the length prefix and the nested message's own
              // size.
              size += CodedOutputByteBufferNano
                  .computeMessageSize(11, element);
            }
          }
        }
        if (ims != null && ims.length > 0) {
          for (int i = 0; i < ims.length; i++) {
            LabelValuePair element = ims[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(12, element);
            }
          }
        }
        if (customs != null && customs.length > 0) {
          for (int i = 0; i < customs.length; i++) {
            LabelValuePair element = customs[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(13, element);
            }
          }
        }
        if (adrs != null && adrs.length > 0) {
          for (int i = 0; i < adrs.length; i++) {
            LabelValuePair element = adrs[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(14, element);
            }
          }
        }
        if (mobiles != null && mobiles.length > 0) {
          for (int i = 0; i < mobiles.length; i++) {
            LabelValuePair element = mobiles[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(15, element);
            }
          }
        }
        return size;
      }

      /**
       * Reads tags until the input ends. Fields are not cleared first, so scalar fields take the
       * last value seen and repeated fields get new entries appended after existing ones. Throws
       * IOException on truncated or malformed input.
       */
      @Override
      public Contact mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is exhausted.
            case 0:
              return this;
            default: {
              // Unrecognized tags are kept as unknown fields so writeTo emits them again. A false
              // return ends this message.
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Each case value is field*8+2 for a length-delimited field, so 10 is field 1 and 122
            // is field 15.
            case 10: {
              history = input.readBytes();
              break;
            }
            case 18: {
              cid = input.readBytes();
              break;
            }
            case 26: {
              pinyin = input.readBytes();
              break;
            }
            case 34: {
              nick = input.readBytes();
              break;
            }
            case 42: {
              defaultMail = input.readBytes();
              break;
            }
            case 50: {
              // Counts the run of consecutive tag-50 entries ahead and rewinds, so the array grows
              // once per run, not once per element. With 2 existing emails and a run of 3, the new
              // array has 5 slots and the old 2 keep their places.
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 50);
              int i = emails == null ? 0 : emails.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(emails, 0, newArray, 0, i);
              }
              // The loop stops one element short because the tag after the last element belongs to
              // whatever follows, and the outer loop reads it.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                // Consumes the next tag of the run, which the count above guarantees is 50 again.
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              emails = newArray;
              break;
            }
            case 58: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 58);
              int i = usedFreq == null ? 0 : usedFreq.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(usedFreq, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              usedFreq = newArray;
              break;
            }
            case 66: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 66);
              int i = usedFreqUpdateTime == null ? 0 : usedFreqUpdateTime.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(usedFreqUpdateTime, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              usedFreqUpdateTime = newArray;
              break;
            }
            case 74: {
              notes = input.readBytes();
              break;
            }
            case 82: {
              birthday = input.readBytes();
              break;
            }
            case 90: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 90);
              int i = orgs == null ? 0 : orgs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(orgs, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                // Every element is a fresh LabelValuePair, so a nested message read here never
                // merges into one read earlier.
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              orgs = newArray;
              break;
            }
            case 98: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 98);
              int i = ims == null ? 0 : ims.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(ims, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              ims = newArray;
              break;
            }
            case 106: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 106);
              int i = customs == null ? 0 : customs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(customs, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              customs = newArray;
              break;
            }
            case 114: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 114);
              int i = adrs == null ? 0 : adrs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(adrs, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              adrs = newArray;
              break;
            }
            case 122: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 122);
              int i = mobiles == null ? 0 : mobiles.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(mobiles, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              mobiles = newArray;
              break;
            }
          }
        }
      }

      /**
       * Parses a whole buffer into a new Contact, so nothing is appended to earlier data.
       * Malformed input raises InvalidProtocolBufferNanoException.
       */
      public static Contact parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Contact(), data);
      }

      /**
       * Reads into a new Contact until the stream ends or storeUnknownField stops the read.
       */
      public static Contact parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new Contact().mergeFrom(input);
      }
    }
}
