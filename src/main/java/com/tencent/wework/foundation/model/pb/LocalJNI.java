/*
 * Four protobuf nano message types are nested in one interface, and each can be passed through an
 * Android Parcel. Each message runs the same cycle. The constructor calls clear() to reset every
 * field to its default. computeSerializedSize() adds up the bytes of the fields that are not at
 * their default, and writeTo() emits those same fields in field-number order before handing off to
 * the base class. mergeFrom() reads tags until the input ends or the base class declines a tag.
 * ConversationKeyList nests ConversationKey messages, and CustomerSearchHint accepts its repeated
 * vids in both packed and unpacked form.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableExtendableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public interface LocalJNI
{

  public static final class ConversationKey extends
      ParcelableExtendableMessageNano<ConversationKey> {

    /**
     * Creator used by Android's Parcel machinery; it is built from the class object so the library
     * can create this type when unparcelling.
     */
    public static final android.os.Parcelable.Creator<ConversationKey> CREATOR = new ParcelableMessageNanoCreator<ConversationKey>(
        ConversationKey.class);

    /**
     * Volatile so that the double-checked lazy initialisation below publishes a fully built array
     * to other threads.
     */
    private static volatile ConversationKey[] _emptyArray;

    /**
     * Returns one shared zero-length array, created once under the library-wide lock, so callers
     * and clear() of an enclosing list can avoid allocating empty arrays.
     */
    public static ConversationKey[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConversationKey[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 type = 1;
    public int type;

    // uint64 remote_id = 2;
    public long remoteId;

    // uint64 fw_id = 3;
    public long fwId;

    /**
     * Calling clear() here puts every field at its default, so a fresh instance serializes to zero
     * bytes of its own fields.
     */
    public ConversationKey() {
      clear();
    }

    /**
     * cachedSize -1 marks the serialized size as not yet computed, and nulling unknownFieldData
     * drops any unrecognised fields kept from an earlier parse; returns this for chaining.
     */
    public ConversationKey clear() {
      type = 0;
      remoteId = 0L;
      fwId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // The base size covers unknown fields and extensions, which writeTo also emits through
      // super.
      int size = super.computeSerializedSize();
      // int32 type = 1;
      if (type != 0) {
        // Includes the one-byte tag; for example type 5 costs 2 bytes, while a negative int32 is
        // sign-extended to a 10-byte varint plus the tag.
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      // uint64 remote_id = 2;
      if (remoteId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, remoteId);
      }
      // uint64 fw_id = 3;
      if (fwId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, fwId);
      }
      return size;
    }

    @Override
    public ConversationKey mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Each pass consumes one tag; fields may arrive in any order, and a repeated scalar tag
      // overwrites the earlier value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends a top-level parse.
          case 0:
            return this;
          // Unrecognised tags are kept by the base class; when it returns false (such as at an
          // end-group tag) parsing stops here without error.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint).
          case 8: {
            type = input.readInt32();
            break;
          }
          // Tag 16 is field 2 as a varint.
          case 16: {
            remoteId = input.readUInt64();
            break;
          }
          // Tag 24 is field 3 as a varint.
          case 24: {
            fwId = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // int32 type = 1;
      if (type != 0) {
        output.writeInt32(1, type);
      }
      // uint64 remote_id = 2;
      if (remoteId != 0L) {
        output.writeUInt64(2, remoteId);
      }
      // uint64 fw_id = 3;
      if (fwId != 0L) {
        output.writeUInt64(3, fwId);
      }
      // Preserved unknown fields and extensions are written after the known fields.
      super.writeTo(output);
    }

    /**
     * Parses a complete buffer into a new instance; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static ConversationKey parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConversationKey(), data);
    }

    /**
     * Reads from the current stream position until the end of input or an unhandled end-group tag.
     */
    public static ConversationKey parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ConversationKey().mergeFrom(input);
    }
  }

  public static final class ConversationKeyList extends
      ParcelableExtendableMessageNano<ConversationKeyList> {

    public static final android.os.Parcelable.Creator<ConversationKeyList> CREATOR = new ParcelableMessageNanoCreator<ConversationKeyList>(
        ConversationKeyList.class);

    private static volatile ConversationKeyList[] _emptyArray;

    public static ConversationKeyList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConversationKeyList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ConversationKey converation_key_list = 1;
    public ConversationKey[] converationKeyList;

    public ConversationKeyList() {
      clear();
    }

    public ConversationKeyList clear() {
      // Uses the shared empty array instead of null, so a cleared list serializes to nothing and
      // merging starts from length 0.
      converationKeyList = ConversationKey.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // repeated ConversationKey converation_key_list = 1;
      if (this.converationKeyList != null
          && this.converationKeyList.length > 0) {
        for (int i = 0; i < this.converationKeyList.length; i++) {
          ConversationKey element = this.converationKeyList[i];
          if (element != null) {
            // Counts the tag, the length prefix and the nested message body.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ConversationKeyList mergeFrom(CodedInputByteBufferNano input)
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
          // Tag 10 is field 1 with wire type 2 (length-delimited), one nested message per
          // occurrence.
          case 10: {
            // Counts the consecutive occurrences of tag 10 starting here, then rewinds, so the
            // result is at least 1 and the array can be sized once for the whole run.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // New messages are appended after any existing ones rather than replacing them. For
            // example, 2 existing entries and a run of 3 give an array of 5 with the old 2 copied
            // to the front.
            int i = this.converationKeyList == null ? 0
                : this.converationKeyList.length;
            ConversationKey[] newArray = new ConversationKey[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.converationKeyList, 0, newArray, 0, i);
            }
            // Every entry but the last is followed by a readTag that consumes the next tag, which
            // the count already showed to be another 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ConversationKey();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ConversationKey();
            input.readMessage(newArray[i]);
            this.converationKeyList = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // repeated ConversationKey converation_key_list = 1;
      if (this.converationKeyList != null
          && this.converationKeyList.length > 0) {
        for (int i = 0; i < this.converationKeyList.length; i++) {
          ConversationKey element = this.converationKeyList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static ConversationKeyList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConversationKeyList(), data);
    }

    public static ConversationKeyList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ConversationKeyList().mergeFrom(input);
    }
  }

  public static final class CustomerSearchHint extends
      ParcelableExtendableMessageNano<CustomerSearchHint> {

    public static final android.os.Parcelable.Creator<CustomerSearchHint> CREATOR = new ParcelableMessageNanoCreator<CustomerSearchHint>(
        CustomerSearchHint.class);

    private static volatile CustomerSearchHint[] _emptyArray;

    public static CustomerSearchHint[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerSearchHint[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 follower_id = 1;
    public long followerId;

    // repeated uint64 vids = 2;
    public long[] vids;

    public CustomerSearchHint() {
      clear();
    }

    public CustomerSearchHint clear() {
      followerId = 0L;
      // Starts from the library's empty long array so length checks work without a null test.
      vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // uint64 follower_id = 1;
      if (followerId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, followerId);
      }
      // repeated uint64 vids = 2;
      if (this.vids != null && this.vids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.vids.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.vids[i]);
        }
        size += dataSize;
        // The factor 1 is the width of tag 16, which fits in a single byte.
        size += 1 * this.vids.length;
      }
      return size;
    }

    @Override
    public CustomerSearchHint mergeFrom(CodedInputByteBufferNano input)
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
          // Tag 8 is field 1 as a varint.
          case 8: {
            followerId = input.readUInt64();
            break;
          }
          // Tag 16 is the unpacked form of field 2: a run of separately tagged varints, counted
          // and appended just like the message list above.
          case 16: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 16);
            int i = this.vids == null ? 0 : this.vids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.vids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.vids = newArray;
            break;
          }
          // Tag 18 is the packed form of field 2: a length prefix followed by back-to-back
          // varints. The limit confines reads to those bytes, a first pass counts the values, and
          // after rewinding a second pass stores them. For example, a length of 3 holding 1 and
          // 300 yields 2 values.
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            // Packed values are appended after the existing vids, so packed and unpacked runs in
            // the same input accumulate into one array.
            long[] newArray = new long[this.vids == null ? arrayLength
                : arrayLength + this.vids.length];
            int i = this.vids == null ? 0 : this.vids.length;
            if (i != 0) {
              System.arraycopy(this.vids, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.vids = newArray;
            // Restores the outer limit so fields after the packed block are read normally.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // uint64 follower_id = 1;
      if (followerId != 0L) {
        output.writeUInt64(1, followerId);
      }
      // repeated uint64 vids = 2;
      if (this.vids != null && this.vids.length > 0) {
        // Always writes the unpacked form, one tag per value, matching the sizing above, so packed
        // input is re-emitted unpacked.
        for (int i = 0; i < this.vids.length; i++) {
          output.writeUInt64(2, this.vids[i]);
        }
      }
      super.writeTo(output);
    }

    public static CustomerSearchHint parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerSearchHint(), data);
    }

    public static CustomerSearchHint parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CustomerSearchHint().mergeFrom(input);
    }
  }

  public static final class SearchUserOptions extends
      ParcelableExtendableMessageNano<SearchUserOptions> {

    public static final android.os.Parcelable.Creator<SearchUserOptions> CREATOR = new ParcelableMessageNanoCreator<SearchUserOptions>(
        SearchUserOptions.class);

    private static volatile SearchUserOptions[] _emptyArray;

    public static SearchUserOptions[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchUserOptions[0];
          }
        }
      }
      return _emptyArray;
    }

    // bool exclude_deleted = 1;
    public boolean excludeDeleted;

    // bool exclude_real_remark = 2;
    public boolean excludeRealRemark;

    // bool exclude_remarks = 3;
    public boolean excludeRemarks;

    // bool include_only_colleague_service = 4;
    public boolean includeOnlyColleagueService;

    public SearchUserOptions() {
      clear();
    }

    public SearchUserOptions clear() {
      // All four flags default to false and are therefore omitted from the output until set.
      excludeDeleted = false;
      excludeRealRemark = false;
      excludeRemarks = false;
      includeOnlyColleagueService = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // bool exclude_deleted = 1;
      if (excludeDeleted != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, excludeDeleted);
      }
      // bool exclude_real_remark = 2;
      if (excludeRealRemark != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2,
            excludeRealRemark);
      }
      // bool exclude_remarks = 3;
      if (excludeRemarks != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, excludeRemarks);
      }
      // bool include_only_colleague_service = 4;
      if (includeOnlyColleagueService != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4,
            includeOnlyColleagueService);
      }
      return size;
    }

    @Override
    public SearchUserOptions mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Tags 8, 16, 24 and 32 map to fields 1 through 4, all as varints.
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
          // readBool treats any non-zero varint as true.
          case 8: {
            excludeDeleted = input.readBool();
            break;
          }
          case 16: {
            excludeRealRemark = input.readBool();
            break;
          }
          case 24: {
            excludeRemarks = input.readBool();
            break;
          }
          case 32: {
            includeOnlyColleagueService = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // bool exclude_deleted = 1;
      if (excludeDeleted != false) {
        output.writeBool(1, excludeDeleted);
      }
      // bool exclude_real_remark = 2;
      if (excludeRealRemark != false) {
        output.writeBool(2, excludeRealRemark);
      }
      // bool exclude_remarks = 3;
      if (excludeRemarks != false) {
        output.writeBool(3, excludeRemarks);
      }
      // bool include_only_colleague_service = 4;
      if (includeOnlyColleagueService != false) {
        output.writeBool(4, includeOnlyColleagueService);
      }
      // Unknown fields and extensions follow the four flags.
      super.writeTo(output);
    }

    /**
     * Parses a complete buffer; any flag missing from the bytes stays false.
     */
    public static SearchUserOptions parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchUserOptions(), data);
    }

    public static SearchUserOptions parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new SearchUserOptions().mergeFrom(input);
    }
  }
}
