/*
 * Defines a protobuf-nano label-id message and a list message that holds a repeated field of them.
 * ContactCustomerLabelId stores four unsigned scalar fields and writes only those that are
 * non-zero. ContactCustomerLabelIdList starts with a shared empty array, grows it while parsing,
 * and writes each non-null element as an embedded message under field 1.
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

public interface WwUserLabelid {

  /**
   * Four scalar fields: three 64-bit ids numbered 1 to 3 and a 32-bit type as field 4.
   */
  public static final class ContactCustomerLabelId extends ExtendableMessageNano<ContactCustomerLabelId> {

    private static volatile ContactCustomerLabelId[] _emptyArray;
    public long labelId;
    public long corpOrVid;
    public long groupId;
    public int businessType;

    public static ContactCustomerLabelId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactCustomerLabelId[0];
          }
        }
      }
      return _emptyArray;
    }

    public ContactCustomerLabelId() {
      super();
      clear();
    }

    public ContactCustomerLabelId clear() {
      labelId = 0L;
      corpOrVid = 0L;
      groupId = 0L;
      businessType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (labelId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, labelId);
      }
      if (corpOrVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, corpOrVid);
      }
      if (groupId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, groupId);
      }
      if (businessType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, businessType);
      }
      return size;
    }

    @Override
    public ContactCustomerLabelId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            labelId = input.readUInt64();
            break;
          }
          case 16: {
            corpOrVid = input.readUInt64();
            break;
          }
          // Tag 24 is field 3 (3 << 3) with varint wire type 0.
          case 24: {
            groupId = input.readUInt64();
            break;
          }
          case 32: {
            // Stored as a signed int, so values above 2147483647 read back as negative.
            businessType = input.readUInt32();
            break;
          }
        }
      }
    }

    public static ContactCustomerLabelId parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactCustomerLabelId(), data);
    }

    public static ContactCustomerLabelId parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ContactCustomerLabelId().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (labelId != 0L) {
        output.writeUInt64(1, labelId);
      }
      if (corpOrVid != 0L) {
        output.writeUInt64(2, corpOrVid);
      }
      if (groupId != 0L) {
        output.writeUInt64(3, groupId);
      }
      if (businessType != 0) {
        output.writeUInt32(4, businessType);
      }
      super.writeTo(output);
    }
  }

  /**
   * Wraps a repeated field 1 of ContactCustomerLabelId messages.
   */
  public static final class ContactCustomerLabelIdList extends ExtendableMessageNano<ContactCustomerLabelIdList> {

    private static volatile ContactCustomerLabelIdList[] _emptyArray;
    public ContactCustomerLabelId[] labelIds;

    public static ContactCustomerLabelIdList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactCustomerLabelIdList[0];
          }
        }
      }
      return _emptyArray;
    }

    public ContactCustomerLabelIdList() {
      super();
      clear();
    }

    public ContactCustomerLabelIdList clear() {
      // Starts from the shared zero-length array, so an empty list allocates nothing and is never
      // null after construction.
      labelIds = ContactCustomerLabelId.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A null or empty array contributes nothing, and null elements are skipped, matching
      // writeTo.
      if (labelIds != null && labelIds.length > 0) {
        for (int i = 0; i < labelIds.length; i++) {
          ContactCustomerLabelId element = labelIds[i];
          if (element != null) {
            // Each element costs its tag, a length prefix and its own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ContactCustomerLabelIdList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Counts how many consecutive field-1 entries start here, including the one whose tag
            // was just read, so the array grows once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Merging appends to any existing elements rather than replacing them; for example, 2
            // existing elements and a run of 3 entries give an array of 5 with the new ones at
            // indexes 2 to 4.
            int i = labelIds == null ? 0 : labelIds.length;
            ContactCustomerLabelId[] newArray = new ContactCustomerLabelId[i + arrayLength];
            if (i != 0) {
              System.arraycopy(labelIds, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which the count
            // above guarantees is another tag 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactCustomerLabelId();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element is read without consuming the following tag, so the loop's next
            // readTag sees whatever comes after the run.
            newArray[i] = new ContactCustomerLabelId();
            input.readMessage(newArray[i]);
            labelIds = newArray;
            break;
          }
        }
      }
    }

    public static ContactCustomerLabelIdList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactCustomerLabelIdList(), data);
    }

    public static ContactCustomerLabelIdList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ContactCustomerLabelIdList().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (labelIds != null && labelIds.length > 0) {
        for (int i = 0; i < labelIds.length; i++) {
          ContactCustomerLabelId element = labelIds[i];
          // Null entries are skipped, so they vanish on a round trip rather than failing the
          // write.
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields follow the repeated elements in the output.
      super.writeTo(output);
    }
  }
}
