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
 * Protobuf nano messages for configuration. Each field is written only when it differs from its
 * default, and every message keeps tags it does not know.
 */
public interface WwAllconfig {
  public static final class getsystemconfig extends ExtendableMessageNano<getsystemconfig> {

    private static volatile getsystemconfig[] _emptyArray;
    public int version;

    public static getsystemconfig[] emptyArray() {
      // Double-checked lazy creation: the field is volatile, so a thread that sees it non-null
      // also sees the finished array. The single zero-length instance is shared by all callers,
      // since it holds nothing to change.
      if (getsystemconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getsystemconfig._emptyArray == null) {
            getsystemconfig._emptyArray = new getsystemconfig[0];
          }
        }
      }
      return getsystemconfig._emptyArray;
    }

    public getsystemconfig() {
      // Starting from clear means a new instance and a cleared one hold the same defaults.
      this.clear();
    }

    public getsystemconfig clear() {
      this.version = 0;
      this.unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size query recomputes it instead of
      // reusing a stale value.
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Zero is the default and is not encoded. This test must match the one in writeTo, or the
      // size cached for this message when embedded would disagree with the bytes written. Example:
      // version 300 takes 1 tag byte plus 2 varint bytes, 3 in all.
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      }
      return size;
    }

    @Override
    public getsystemconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        // readTag returns 0 at the end of the input or of the enclosing message's limit, which is
        // the normal way out of the loop.
        if (tag == 0) break;
        switch (tag) {
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
          case 8: {
            this.version = input.readUInt32();
            break;
          }
          default: {
            // storeUnknownField returns false on an end-group tag, which ends this message. Other
            // unrecognised tags are kept in unknownFieldData and written back by super.writeTo, so
            // fields this class does not declare survive a decode and re-encode.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeUInt32(1, this.version);
      }
      // Unknown fields are written after the declared ones, so a re-encoded message may order its
      // fields differently from the bytes it was read from.
      super.writeTo(output);
    }

    public static getsystemconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      // This reads until the input's end or limit, so a stream holding more than this message must
      // have its limit set first.
      return new getsystemconfig().mergeFrom(input);
    }

    public static getsystemconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Any IOException during decoding is reported as InvalidProtocolBufferNanoException, so a
      // bad or truncated array gives no partial message to the caller.
      return MessageNano.mergeFrom(new getsystemconfig(), data);
    }
  }

  public static final class getgidconfig extends ExtendableMessageNano<getgidconfig> {

    private static volatile getgidconfig[] _emptyArray;

    public static getgidconfig[] emptyArray() {
      if (getgidconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getgidconfig._emptyArray == null) {
            getgidconfig._emptyArray = new getgidconfig[0];
          }
        }
      }
      return getgidconfig._emptyArray;
    }

    public getgidconfig() {
      this.clear();
    }

    public getgidconfig clear() {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public getgidconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        // With no declared fields, every tag goes to the unknown-field store, and size and
        // encoding come entirely from the base class.
        if (tag == 0) break;
        switch (tag) {
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    public static getgidconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getgidconfig().mergeFrom(input);
    }

    public static getgidconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getgidconfig(), data);
    }
  }
  public static final class gidconfig extends ExtendableMessageNano<gidconfig> {

    private static volatile gidconfig[] _emptyArray;
    public boolean industryInfoEnable;

    public static gidconfig[] emptyArray() {
      if (gidconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (gidconfig._emptyArray == null) {
            gidconfig._emptyArray = new gidconfig[0];
          }
        }
      }
      return gidconfig._emptyArray;
    }

    public gidconfig() {
      this.clear();
    }

    public gidconfig clear() {
      this.industryInfoEnable = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.industryInfoEnable) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.industryInfoEnable);
      }
      return size;
    }

    @Override
    public gidconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.industryInfoEnable = input.readBool();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.industryInfoEnable) {
        output.writeBool(1, this.industryInfoEnable);
      }
      super.writeTo(output);
    }

    public static gidconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new gidconfig().mergeFrom(input);
    }

    public static gidconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new gidconfig(), data);
    }
  }

  public static final class personconfig extends ExtendableMessageNano<personconfig> {

    private static volatile personconfig[] _emptyArray;
    public int version;
    public Common.GlobalItem[] items;

    public static personconfig[] emptyArray() {
      if (personconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (personconfig._emptyArray == null) {
            personconfig._emptyArray = new personconfig[0];
          }
        }
      }
      return personconfig._emptyArray;
    }

    public personconfig() {
      this.clear();
    }

    public personconfig clear() {
      this.version = 0;
      this.items = Common.GlobalItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        // Unlike version in the other messages here, this one is a signed int32. A negative value
        // takes 10 varint bytes, so -1 costs 11 bytes with its tag, where uint32 would need 6.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          Common.GlobalItem value = this.items[i];
          // Null slots are skipped here and in writeTo, so they vanish from the encoding rather
          // than being written as empty entries.
          if (value != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, value);
          }
        }
      }
      return size;
    }

    @Override
    public personconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.version = input.readInt32();
            break;
          }
          case 18: {
            // getRepeatedFieldArrayLength counts how many field-2 entries follow back to back and
            // then rewinds the input, so the array grows once per run rather than once per
            // element. Tag 18 is field 2 with wire type 2 (2 << 3 | 2). A run of 3 entries on top
            // of 2 existing items gives a new array of length 5.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // Existing items are kept and the new ones appended, so merging two encodings joins
            // their item lists instead of replacing them.
            int i = this.items == null ? 0 : this.items.length;
            Common.GlobalItem[] newArray = new Common.GlobalItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Every element but the last also reads the tag after it. That tag is known to be 18
            // because the count stopped at the first different tag. The last element leaves its
            // following tag for the outer loop to read.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new Common.GlobalItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.GlobalItem();
            input.readMessage(newArray[i]);
            // The field is assigned only after every element has been read, so if a read throws,
            // items keeps its earlier contents.
            this.items = newArray;
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeInt32(1, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          Common.GlobalItem value = this.items[i];
          if (value != null) {
            output.writeMessage(2, value);
          }
        }
      }
      super.writeTo(output);
    }

    public static personconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new personconfig().mergeFrom(input);
    }

    public static personconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new personconfig(), data);
    }
  }
  public static final class getindustrylist extends ExtendableMessageNano<getindustrylist> {

    private static volatile getindustrylist[] _emptyArray;

    public static getindustrylist[] emptyArray() {
      if (getindustrylist._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getindustrylist._emptyArray == null) {
            getindustrylist._emptyArray = new getindustrylist[0];
          }
        }
      }
      return getindustrylist._emptyArray;
    }

    public getindustrylist() {
      this.clear();
    }

    public getindustrylist clear() {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public getindustrylist mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    public static getindustrylist parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getindustrylist().mergeFrom(input);
    }

    public static getindustrylist parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getindustrylist(), data);
    }
  }
  public static final class getpersonconfig extends ExtendableMessageNano<getpersonconfig> {

    private static volatile getpersonconfig[] _emptyArray;
    public int version;

    public static getpersonconfig[] emptyArray() {
      if (getpersonconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getpersonconfig._emptyArray == null) {
            getpersonconfig._emptyArray = new getpersonconfig[0];
          }
        }
      }
      return getpersonconfig._emptyArray;
    }

    public getpersonconfig() {
      this.clear();
    }

    public getpersonconfig clear() {
      this.version = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      }
      return size;
    }

    @Override
    public getpersonconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.version = input.readUInt32();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeUInt32(1, this.version);
      }
      super.writeTo(output);
    }

    public static getpersonconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getpersonconfig().mergeFrom(input);
    }

    public static getpersonconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getpersonconfig(), data);
    }
  }
  public static final class promote_appear_again extends ExtendableMessageNano<promote_appear_again> {

    private static volatile promote_appear_again[] _emptyArray;
    /**
     * Null means absent. It is only allocated when field 1 appears in the input.
     */
    public promote_appear_time promoteappearagaintime;
    public boolean nextstart;

    public static promote_appear_again[] emptyArray() {
      if (promote_appear_again._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear_again._emptyArray == null) {
            promote_appear_again._emptyArray = new promote_appear_again[0];
          }
        }
      }
      return promote_appear_again._emptyArray;
    }

    public promote_appear_again() {
      this.clear();
    }

    public promote_appear_again clear() {
      this.promoteappearagaintime = null;
      this.nextstart = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteappearagaintime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappearagaintime);
      }
      // False is the default and is omitted. A true value always takes 2 bytes, tag and value.
      if (this.nextstart) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.nextstart);
      }
      return size;
    }

    @Override
    public promote_appear_again mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 10: {
            // A second field-1 entry merges into the existing nested message instead of replacing
            // it, as protobuf merging does for embedded messages. Tag 10 is field 1 with wire type
            // 2.
            if (this.promoteappearagaintime == null) {
              this.promoteappearagaintime = new promote_appear_time();
            }
            input.readMessage(this.promoteappearagaintime);
            break;
          }
          case 16: {
            this.nextstart = input.readBool();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.promoteappearagaintime != null) {
        output.writeMessage(1, this.promoteappearagaintime);
      }
      if (this.nextstart) {
        output.writeBool(2, this.nextstart);
      }
      super.writeTo(output);
    }

    public static promote_appear_again parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear_again().mergeFrom(input);
    }

    public static promote_appear_again parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear_again(), data);
    }
  }
  public static final class promote_appear extends ExtendableMessageNano<promote_appear> {

    private static volatile promote_appear[] _emptyArray;
    public promote_appear_time promoteappeartime;
    public int networkType;

    public static promote_appear[] emptyArray() {
      if (promote_appear._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear._emptyArray == null) {
            promote_appear._emptyArray = new promote_appear[0];
          }
        }
      }
      return promote_appear._emptyArray;
    }

    public promote_appear() {
      this.clear();
    }

    public promote_appear clear() {
      this.promoteappeartime = null;
      // The default is 1, not 0. Since writeTo never emits 1, any reader of this encoding must use
      // the same default, or an absent field would read as a different value.
      this.networkType = 1;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteappeartime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappeartime);
      }
      // The test is against 1, the default, to match writeTo.
      if (this.networkType != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.networkType);
      }
      return size;
    }

    @Override
    public promote_appear mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 10: {
            if (this.promoteappeartime == null) {
              this.promoteappeartime = new promote_appear_time();
            }
            input.readMessage(this.promoteappeartime);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Only 1 and 2 are accepted. Any other number is read and dropped, not kept as an
            // unknown field, and networkType stays at its previous value (1 after clear).
            switch (value) {
              case 1:
              case 2:
                this.networkType = value;
                break;
              default:
                // Ignore
                break;
            }
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.promoteappeartime != null) {
        output.writeMessage(1, this.promoteappeartime);
      }
      if (this.networkType != 1) {
        output.writeInt32(2, this.networkType);
      }
      super.writeTo(output);
    }

    public static promote_appear parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear().mergeFrom(input);
    }

    public static promote_appear parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear(), data);
    }
  }
  public static final class promote_appear_time extends ExtendableMessageNano<promote_appear_time> {

    private static volatile promote_appear_time[] _emptyArray;
    /**
     * All three are read and written as uint32 and are omitted from the encoding when 0.
     */
    public int begintime;
    public int endtime;
    public int weekday;

    public static promote_appear_time[] emptyArray() {
      if (promote_appear_time._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear_time._emptyArray == null) {
            promote_appear_time._emptyArray = new promote_appear_time[0];
          }
        }
      }
      return promote_appear_time._emptyArray;
    }

    public promote_appear_time() {
      this.clear();
    }

    public promote_appear_time clear() {
      this.begintime = 0;
      this.endtime = 0;
      this.weekday = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.begintime != 0) {
        // uint32 sizing treats the Java int as unsigned, so even a negative value takes at most 5
        // varint bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.begintime);
      }
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
      }
      if (this.weekday != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.weekday);
      }
      return size;
    }

    @Override
    public promote_appear_time mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.begintime = input.readUInt32();
            break;
          }
          case 16: {
            this.endtime = input.readUInt32();
            break;
          }
          // Tag 24 is field 3 as a varint. readUInt32 keeps the raw 32 bits in a Java int, so
          // values above 2147483647 appear negative.
          case 24: {
            this.weekday = input.readUInt32();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.begintime != 0) {
        output.writeUInt32(1, this.begintime);
      }
      if (this.endtime != 0) {
        output.writeUInt32(2, this.endtime);
      }
      if (this.weekday != 0) {
        output.writeUInt32(3, this.weekday);
      }
      super.writeTo(output);
    }

    public static promote_appear_time parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear_time().mergeFrom(input);
    }

    public static promote_appear_time parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear_time(), data);
    }
  }
}
