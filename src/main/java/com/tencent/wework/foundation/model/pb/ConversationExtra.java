/*
 * Defines two nano-protobuf messages: a single recent-search record (a type, an item id and a
 * timestamp, all unsigned varints) and a list wrapper that holds such records plus two boolean
 * flags. The wrapper embeds each record as a length-delimited field 1 entry, so its size and write
 * loops call into each record's own size and write methods. Both classes skip default values when
 * sizing and writing, keep unknown fields, and start from defaults because each constructor calls
 * clear().
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

// Extra buffer schema for Conversation.

public interface ConversationExtra {

  public final static class RecentSearchData extends
      ExtendableMessageNano<RecentSearchData> {

    // recent search type
    public int type;

    public long itemId;

    // timestamp
    public long date;
    
    public RecentSearchData() {
      clear();
    }

    public static RecentSearchData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecentSearchData[0];
          }
        }
      }
      return _emptyArray;
    }

    private volatile static RecentSearchData[] _emptyArray;
    
    public RecentSearchData clear() {
      type = 0;
      itemId = 0L;
      date = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // type is declared int but handled as uint32 here and in mergeFrom and writeTo; a zero type
      // is omitted, so it decodes back to the 0 that clear() sets.
      if (this.type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, this.type);
      }
      if (this.itemId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, this.itemId);
      }
      if (this.date != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3, this.date);
      }
      return size;
    }

    @Override
    public RecentSearchData mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 8, 16 and 24 are fields 1 to 3 as varints; the default branch sits before them in
        // the source, but in a Java switch the order of cases does not affect which one matches.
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
            this.itemId = input.readUInt64();
            break;
          }
          case 24: {
            this.date = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.itemId != 0L) {
        output.writeUInt64(2, this.itemId);
      }
      if (this.date != 0L) {
        output.writeUInt64(3, this.date);
      }
      super.writeTo(output);
    }

    public static RecentSearchData parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RecentSearchData(), data);
    }

    public static RecentSearchData parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RecentSearchData().mergeFrom(input);
    }
  }

  public final static class RecentSearchDatas extends
      ExtendableMessageNano<RecentSearchDatas> {

    /**
     * After clear() this is never null and starts as the shared empty array; mergeFrom replaces it
     * with a larger array rather than filling it in place.
     */
    public RecentSearchData[] items;
    
    public boolean hasTransferData;

    public boolean hasCachedData;
    
    public RecentSearchDatas() {
      clear();
    }

    public static RecentSearchDatas[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecentSearchDatas[0];
          }
        }
      }
      return _emptyArray;
    }

    private volatile static RecentSearchDatas[] _emptyArray;
    
    public RecentSearchDatas clear() {
      // emptyArray() hands out one shared zero-length array; it has no slots to change, so a
      // single instance serves every empty list.
      items = RecentSearchData.emptyArray();
      hasTransferData = false;
      hasCachedData = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null entries are skipped both here and in writeTo, so the size stays consistent with the
      // output, and such entries are absent after a round trip.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          RecentSearchData element = this.items[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.hasTransferData != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, this.hasTransferData);
      }
      if (this.hasCachedData != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3, this.hasCachedData);
      }
      return size;
    }

    @Override
    public RecentSearchDatas mergeFrom(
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
            // Counts the tag-10 entries that follow one another, starting with the one whose tag
            // was just read, and then rewinds the input so the loop below reads them again.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // New records are appended after any existing ones: with 2 items already held and 3
            // consecutive entries, newArray has 5 slots and slots 2 to 4 get filled.
            int i = this.items == null ? 0 : this.items.length;
            RecentSearchData[] newArray =
                new RecentSearchData[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Each record except the last also consumes the next tag-10 header; the last is read
            // after the loop without reading a tag, so the outer readTag picks up whatever
            // follows. In the example above, slots 2 and 3 are read here and slot 4 below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RecentSearchData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RecentSearchData();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
          case 16: {
            this.hasTransferData = input.readBool();
            break;
          }
          case 24: {
            this.hasCachedData = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          RecentSearchData element = this.items[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // A flag is written only when true, so a false flag is omitted and decodes back as the false
      // that clear() sets.
      if (this.hasTransferData != false) {
        output.writeBool(2, this.hasTransferData);
      }
      if (this.hasCachedData != false) {
        output.writeBool(3, this.hasCachedData);
      }
      // Retained unknown fields are written after all known fields.
      super.writeTo(output);
    }

    public static RecentSearchDatas parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RecentSearchDatas(), data);
    }

    public static RecentSearchDatas parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RecentSearchDatas().mergeFrom(input);
    }
  }
}
