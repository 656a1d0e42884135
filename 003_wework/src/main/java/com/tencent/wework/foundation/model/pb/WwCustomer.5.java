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

public interface WwCustomer {
  public final static class CustmerListGroupData extends ExtendableMessageNano<CustmerListGroupData> {

    private static volatile CustmerListGroupData[] _emptyArray;
    /**
     * The zero-length array holds nothing, so one instance can be shared by every caller and by
     * clear. The volatile field with a second null check under the lock creates it at most once.
     */
    public static CustmerListGroupData[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustmerListGroupData[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated CustomerListGroup data = 1;
    public CustomerListGroup[] data;

    public CustmerListGroupData() {
      clear();
    }

    public CustmerListGroupData clear() {
      // Fields start as an empty array, not null, but writeTo and computeSerializedSize still
      // accept null.
      data = CustomerListGroup.emptyArray();
      unknownFieldData = null;
      // -1 marks the cached size as stale. It must be reset whenever fields change through clear.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (data != null && data.length > 0) {
        // Null slots are skipped here and in computeSerializedSize. Both loops must keep the same
        // rule or the cached size will not match the bytes written.
        for (int i = 0; i < data.length; i++) {
          CustomerListGroup element = data[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields kept from parsing are written after the known ones, so they are not lost on
      // re-serialisation.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The base size covers stored unknown fields. Each known field is added on top.
      int size = super.computeSerializedSize();
      if (data != null && data.length > 0) {
        for (int i = 0; i < data.length; i++) {
          CustomerListGroup element = data[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CustmerListGroupData mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            // This counts the run of consecutive tag-10 entries starting at the current one and
            // leaves input at the first element. It is at least 1, so the final unguarded read
            // below always has a slot.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Existing elements are kept and new ones are appended. Merging twice concatenates
            // repeated fields instead of replacing them.
            int i = data == null ? 0 : data.length;
            CustomerListGroup[] newArray = new CustomerListGroup[i + arrayLength];
            if (i != 0) {
              System.arraycopy(data, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a tag already known to repeat the same
            // field. readTag only consumes it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CustomerListGroup();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CustomerListGroup();
            input.readMessage(newArray[i]);
            data = newArray;
            break;
          }
        }
      }
    }

    /**
     * Malformed or truncated bytes raise InvalidProtocolBufferNanoException rather than returning
     * a partial message.
     */
    public static CustmerListGroupData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustmerListGroupData(), data);
    }

    /**
     * This reads until tag 0 or an end-group tag, so the caller must bound the input to one
     * message.
     */
    public static CustmerListGroupData parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustmerListGroupData().mergeFrom(input);
    }
  }

  public final static class CustomerGetFilterLabelResult extends ExtendableMessageNano<CustomerGetFilterLabelResult> {

    private static volatile CustomerGetFilterLabelResult[] _emptyArray;
    public static CustomerGetFilterLabelResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerGetFilterLabelResult[0];
          }
        }
      }
      return _emptyArray;
    }

    // bool need_filter = 1;
    public boolean needFilter;
    // repeated uint64 valid_label_ids = 2;
    public long[] validLabelIds;

    public CustomerGetFilterLabelResult() {
      clear();
    }

    public CustomerGetFilterLabelResult clear() {
      needFilter = false;
      validLabelIds = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      // Default values (false, 0, empty) are not written. A round trip therefore cannot tell an
      // absent field from one set to its default.
      if (needFilter != false) {
        output.writeBool(1, needFilter);
      }
      if (validLabelIds != null && validLabelIds.length > 0) {
        for (int i = 0; i < validLabelIds.length; i++) {
          output.writeUInt64(2, validLabelIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (needFilter != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, needFilter);
      }
      if (validLabelIds != null && validLabelIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < validLabelIds.length; i++) {
          long element = validLabelIds[i];
          dataSize += CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(element);
        }
        size += dataSize;
        // Unpacked encoding puts a one-byte tag (16) before every element. For ids {1, 300} that
        // is 1 + 2 data bytes plus 2 tag bytes, 5 in all.
        size += 1 * validLabelIds.length;
      }
      return size;
    }

    @Override
    public CustomerGetFilterLabelResult mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input or the current length limit is exhausted.
          case 0:
            return this;
          default: {
            // storeUnknownField returns false on an end-group tag, which ends this message without
            // consuming more input.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            needFilter = input.readBool();
            break;
          }
          case 16: {
            // This is the unpacked form: one tag-16 varint per id. Consecutive ones are grouped
            // into a single array growth.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = validLabelIds == null ? 0 : validLabelIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(validLabelIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            validLabelIds = newArray;
            break;
          }
          // Field 2 may also arrive packed as one length-delimited run (tag 18 = 2 << 3 | 2). Both
          // forms are accepted and appended, but writeTo only ever emits the unpacked form.
          case 18: {
            int length = input.readRawVarint32();
            // The limit stops the counting and reading at the end of the packed payload. popLimit
            // must restore it before the next tag is read.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Pass one only counts the varints inside the limit so the array can be sized exactly.
            // Pass two rewinds and reads them again.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = validLabelIds == null ? 0 : validLabelIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(validLabelIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            validLabelIds = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static CustomerGetFilterLabelResult parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerGetFilterLabelResult(), data);
    }

    public static CustomerGetFilterLabelResult parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerGetFilterLabelResult().mergeFrom(input);
    }
  }

  public final static class CustomerListGroup extends ExtendableMessageNano<CustomerListGroup> {

    private static volatile CustomerListGroup[] _emptyArray;
    public static CustomerListGroup[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerListGroup[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated CustomerRelationInfo customer_relationindex_list = 1;
    public CustomerRelationInfo[] customerRelationindexList;
    // int32 next_start = 2;
    public int nextStart;
    // uint64 group_id = 3;
    public long groupId;
    // uint32 custmer_relation_type = 4;
    public int custmerRelationType;

    public CustomerListGroup() {
      clear();
    }

    public CustomerListGroup clear() {
      customerRelationindexList = CustomerRelationInfo.emptyArray();
      nextStart = 0;
      groupId = 0L;
      custmerRelationType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (customerRelationindexList != null && customerRelationindexList.length > 0) {
        for (int i = 0; i < customerRelationindexList.length; i++) {
          CustomerRelationInfo element = customerRelationindexList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (nextStart != 0) {
        // A negative nextStart is sign-extended and costs 10 bytes on the wire. computeInt32Size
        // counts the same.
        output.writeInt32(2, nextStart);
      }
      if (groupId != 0L) {
        output.writeUInt64(3, groupId);
      }
      if (custmerRelationType != 0) {
        // The int is written as unsigned. Negative Java values come back as the same bit pattern,
        // not as a small number.
        output.writeUInt32(4, custmerRelationType);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (customerRelationindexList != null && customerRelationindexList.length > 0) {
        for (int i = 0; i < customerRelationindexList.length; i++) {
          CustomerRelationInfo element = customerRelationindexList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (nextStart != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, nextStart);
      }
      if (groupId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, groupId);
      }
      if (custmerRelationType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, custmerRelationType);
      }
      return size;
    }

    @Override
    public CustomerListGroup mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = customerRelationindexList == null ? 0 : customerRelationindexList.length;
            CustomerRelationInfo[] newArray = new CustomerRelationInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(customerRelationindexList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CustomerRelationInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CustomerRelationInfo();
            input.readMessage(newArray[i]);
            customerRelationindexList = newArray;
            break;
          }
          case 16: {
            nextStart = input.readInt32();
            break;
          }
          case 24: {
            groupId = input.readUInt64();
            break;
          }
          case 32: {
            custmerRelationType = input.readUInt32();
            break;
          }
        }
      }
    }

    public static CustomerListGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerListGroup(), data);
    }

    public static CustomerListGroup parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerListGroup().mergeFrom(input);
    }
  }

  public final static class CustomerPair extends ExtendableMessageNano<CustomerPair> {

    private static volatile CustomerPair[] _emptyArray;
    public static CustomerPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerPair[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 customer_id = 1;
    public long customerId;
    // uint64 vid = 2;
    public long vid;
    // bytes customer_remark = 3;
    public byte[] customerRemark;
    // bytes customer_desc = 4;
    public byte[] customerDesc;

    public CustomerPair() {
      clear();
    }

    public CustomerPair clear() {
      customerId = 0L;
      vid = 0L;
      customerRemark = WireFormatNano.EMPTY_BYTES;
      customerDesc = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (customerId != 0L) {
        output.writeUInt64(1, customerId);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      // An empty remark is treated as absent and not written, so it reads back as EMPTY_BYTES.
      if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, customerRemark);
      }
      if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, customerDesc);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (customerId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, customerId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
      }
      if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, customerRemark);
      }
      if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, customerDesc);
      }
      return size;
    }

    @Override
    public CustomerPair mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            customerId = input.readUInt64();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
          case 26: {
            // A repeated occurrence of a scalar or bytes field replaces the earlier value, so the
            // last one wins.
            customerRemark = input.readBytes();
            break;
          }
          case 34: {
            customerDesc = input.readBytes();
            break;
          }
        }
      }
    }

    public static CustomerPair parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerPair(), data);
    }

    public static CustomerPair parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CustomerPair().mergeFrom(input);
    }
  }

}
