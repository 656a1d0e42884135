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

// This file is one section of the WwCustomer interface, holding its nested protobuf message
// types for group message lists, their extra info, and message send data. The other sections
// of the interface are defined in other files. The following members are used here but are
// declared elsewhere:
//   final class GroupSendData extends ExtendableMessageNano<GroupSendData>
//   final class GroupSendMode extends ExtendableMessageNano<GroupSendMode>
public interface WwCustomer {

    /**
     * Message with sixteen numbered fields. Scalars left at their default of zero or false are
     * never written, so on the wire they cannot be told apart from absent fields. Fields read with
     * readUInt32 are held in Java int, so values of 2^31 and above read back as negative numbers.
     */
    public final static class GroupMsgListData extends
            ExtendableMessageNano<GroupMsgListData> {

        private static volatile GroupMsgListData[] _emptyArray;
        
        /**
         * Hands out one shared zero-length array. The field is volatile and checked again under
         * the lock, so concurrent first calls all return the same instance.
         */
        public static GroupMsgListData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgListData[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public long id;
        public int seq;
        public int timeStamp;
        public int totalCnt;
        public int nowCnt;

        public GroupSendData[] contentlist;
        public long groupId;
        public int status;
        public GroupMsgExtraInfo extralInfo;
        public long creator;
        public int laterTimestamp;
        public int confirmCnt;
        public boolean canCancel;
        public int sendtype;
        public GroupSendMode sendmodel;
        public int execTime;
        
        public GroupMsgListData() {
            clear();
        }
        
        /**
         * Resets every field to its default and returns this for chaining. A cachedSize of -1
         * marks the size as not computed, so the next size query recomputes it after the fields
         * have changed.
         */
        public GroupMsgListData clear() {
            id = 0L;
            seq = 0;
            timeStamp = 0;
            totalCnt = 0;
            nowCnt = 0;
            contentlist = GroupSendData.emptyArray();
            groupId = 0L;
            status = 0;
            extralInfo = null;
            creator = 0L;
            laterTimestamp = 0;
            confirmCnt = 0;
            canCancel = false;
            sendtype = 0;
            sendmodel = null;
            execTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, then unknown fields and extensions last
         * through super.writeTo. Each condition here must match the one in computeSerializedSize,
         * or the length prefix written for this message would not match the bytes that follow it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (id != 0L) {
                output.writeUInt64(1, id);
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (timeStamp != 0) {
                output.writeUInt32(3, timeStamp);
            }
            if (totalCnt != 0) {
                output.writeUInt32(4, totalCnt);
            }
            if (nowCnt != 0) {
                output.writeUInt32(5, nowCnt);
            }
            // Each non-null element is written as its own tagged entry. Null elements are skipped
            // both here and in the size count, so they are dropped without error.
            if (contentlist != null && contentlist.length > 0) {
                for (int i = 0; i < contentlist.length; i++) {
                    GroupSendData element = contentlist[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (groupId != 0L) {
                output.writeUInt64(7, groupId);
            }
            if (status != 0) {
                output.writeUInt32(8, status);
            }
            // A null sub-message is omitted, but an empty non-null one is still written, as a tag
            // followed by a zero length.
            if (extralInfo != null) {
                output.writeMessage(9, extralInfo);
            }
            if (creator != 0L) {
                output.writeUInt64(10, creator);
            }
            if (laterTimestamp != 0) {
                output.writeUInt32(11, laterTimestamp);
            }
            if (confirmCnt != 0) {
                output.writeUInt32(12, confirmCnt);
            }
            if (canCancel != false) {
                output.writeBool(13, canCancel);
            }
            if (sendtype != 0) {
                output.writeUInt32(14, sendtype);
            }
            if (sendmodel != null) {
                output.writeMessage(15, sendmodel);
            }
            if (execTime != 0) {
                output.writeUInt32(16, execTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the unknown fields and extensions, so that those bytes are
            // counted along with the known fields.
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, id);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, seq);
            }
            if (timeStamp != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, timeStamp);
            }
            if (totalCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, totalCnt);
            }
            if (nowCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, nowCnt);
            }
            if (contentlist != null && contentlist.length > 0) {
                for (int i = 0; i < contentlist.length; i++) {
                    GroupSendData element = contentlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            if (groupId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, groupId);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(8, status);
            }
            if (extralInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(9, extralInfo);
            }
            if (creator != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(10, creator);
            }
            if (laterTimestamp != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(11, laterTimestamp);
            }
            if (confirmCnt != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(12, confirmCnt);
            }
            if (canCancel != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(13, canCancel);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(14, sendtype);
            }
            if (sendmodel != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(15, sendmodel);
            }
            if (execTime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(16, execTime);
            }
            return size;
        }

        /**
         * Tags are (field number << 3) | wire type. For example, 8 is field 1 as a varint, 50 is
         * field 6 length-delimited, and 128 is field 16 as a varint. Reading merges into the
         * current state: a scalar takes the last value seen, and repeated fields are appended.
         */
        @Override
        public GroupMsgListData mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are kept so that writeTo can reproduce them. A false
                        // result ends this message, which is how a nested group read stops at its
                        // end tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        seq= input.readUInt32();
                        break;
                    }
                    case 24: {
                        timeStamp= input.readUInt32();
                        break;
                    }
                    case 32: {
                        totalCnt= input.readUInt32();
                        break;
                    }
                    case 40: {
                        nowCnt= input.readUInt32();
                        break;
                    }
                    case 50: {
                        // Counts how many field-6 entries follow back to back, so the array can
                        // grow only once. New elements are appended after any existing ones rather
                        // than replacing them.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        int i = contentlist == null ? 0 : contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(contentlist, 0, newArray, 0, i);
                        }
                        // Between elements, readTag consumes the repeated tag that
                        // getRepeatedFieldArrayLength already counted. The last element skips this
                        // step so that the loop's own readTag sees the next, different field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        contentlist = newArray;
                        break;
                    }
                    case 56: {
                        groupId= input.readUInt64();
                        break;
                    }
                    case 64: {
                        status= input.readUInt32();
                        break;
                    }
                    case 74: {
                        // A repeated field-9 entry merges into the existing object instead of
                        // replacing it.
                        if (extralInfo == null) {
                            extralInfo = new GroupMsgExtraInfo();
                        }
                        input.readMessage(extralInfo);
                        break;
                    }
                    case 80: {
                        creator= input.readUInt64();
                        break;
                    }
                    case 88: {
                        laterTimestamp= input.readUInt32();
                        break;
                    }
                    case 96: {
                        confirmCnt= input.readUInt32();
                        break;
                    }
                    case 104: {
                        canCancel= input.readBool();
                        break;
                    }
                    case 112: {
                        sendtype= input.readUInt32();
                        break;
                    }
                    case 122: {
                        if (sendmodel == null) {
                            sendmodel = new GroupSendMode();
                        }
                        input.readMessage(sendmodel);
                        break;
                    }
                    case 128: {
                        execTime= input.readUInt32();
                        break;
                    }
                }
            }
        }
        
        public static GroupMsgListData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses into a fresh instance. Malformed bytes surface as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GroupMsgListData(), data);
        }

        public static GroupMsgListData parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads until the input ends or an end-group tag is reached, so the caller must bound
            // the input to this message.
            return new GroupMsgListData().mergeFrom(input);
        }
    }    
    
    /**
     * Message with six numbered fields. notifyVids is a repeated unsigned 64-bit field. It is
     * always written unpacked, but both packed and unpacked forms are accepted when reading.
     */
    public final static class GroupMsgExtraInfo extends
            ExtendableMessageNano<GroupMsgExtraInfo> {
    
        private static volatile GroupMsgExtraInfo[] _emptyArray;
            
        public static GroupMsgExtraInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgExtraInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] notifyVids;
        public int toSendTs;
        public int confirmCnt;
        public long cancelVid;
        public int senderNums;
        public int senderTotalNums;
            
        public GroupMsgExtraInfo() {
           clear();
        }
            
        public GroupMsgExtraInfo clear() {
            notifyVids = WireFormatNano.EMPTY_LONG_ARRAY;
            toSendTs = 0;
            confirmCnt = 0;
            cancelVid = 0L;
            senderNums = 0;
            senderTotalNums = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each value gets its own tag. An empty array writes nothing and reads back as an
            // empty array.
            if (notifyVids != null && notifyVids.length > 0) {
                for (int i = 0; i < notifyVids.length; i++) {
                    output.writeUInt64(1, notifyVids[i]);
                }
            }
            if (toSendTs != 0) {
                output.writeUInt32(2, toSendTs);
            }
            if (confirmCnt != 0) {
                output.writeUInt32(3, confirmCnt);
            }
            if (cancelVid != 0L) {
                output.writeUInt64(4, cancelVid);
            }
            if (senderNums != 0) {
                output.writeUInt32(5, senderNums);
            }
            if (senderTotalNums != 0) {
                output.writeUInt32(6, senderTotalNums);
            }
            super.writeTo(output);
        }
        
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (notifyVids != null && notifyVids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < notifyVids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                        .computeUInt64SizeNoTag(notifyVids[i]);
                }
                size += dataSize;
                // Each unpacked entry carries a one-byte tag, since field 1 as a varint encodes as
                // 8. For example, {1, 300} takes 1 + 2 data bytes plus 2 tag bytes, which is 5
                // bytes in total.
                size += 1 * notifyVids.length;
            }
            if (toSendTs != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, toSendTs);
            }
            if (confirmCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, confirmCnt);
            }
            if (cancelVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, cancelVid);
            }
            if (senderNums != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, senderNums);
            }
            if (senderTotalNums != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, senderTotalNums);
            }
            return size;
        }
        
        @Override
        public GroupMsgExtraInfo mergeFrom(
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
                        // This is the unpacked form, tag 8. It follows the same count, append and
                        // readTag pattern as contentlist above.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = notifyVids == null ? 0 : notifyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(notifyVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        notifyVids = newArray;
                        break;
                    }
                    // This is the packed form, tag 10: a length followed by back-to-back varints.
                    // The limit stops the reads at the end of the packed run, and popLimit
                    // restores the outer limit.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        // The first pass decodes every varint only to count them, then rewinds and
                        // decodes again into an array of exact size. For example, a 3-byte run
                        // holding 1 and 300 yields a count of 2.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = notifyVids == null ? 0 : notifyVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(notifyVids, 0, newArray, 0,
                                i);
                        }
                        // Unlike the unpacked path, no tags sit between packed values, so every
                        // element is read without readTag.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        notifyVids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        toSendTs= input.readUInt32();
                        break;
                    }
                    case 24: {
                        confirmCnt= input.readUInt32();
                        break;
                    }
                    case 32: {
                        cancelVid= input.readUInt64();
                        break;
                    }
                    case 40: {
                        senderNums= input.readUInt32();
                        break;
                    }
                    case 48: {
                        senderTotalNums= input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static GroupMsgExtraInfo parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgExtraInfo(), data);
        }

        public static GroupMsgExtraInfo parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GroupMsgExtraInfo().mergeFrom(input);
        }
    }
    
    /**
     * Message with six numbered fields, one of them a raw byte field.
     */
    public final static class GroupMsgMessageSendData extends
            ExtendableMessageNano<GroupMsgMessageSendData> {
    
        private static volatile GroupMsgMessageSendData[] _emptyArray;
            
        public static GroupMsgMessageSendData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgMessageSendData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long customerId;
        public long vid;
        public int status;
        public int seq;
        /**
         * Defaults to the shared empty byte array. Any zero-length array is treated as unset and
         * is not written.
         */
        public byte[] extendInfo;
        public long detailid;
            
        public GroupMsgMessageSendData() {
           clear();
        }
            
        public GroupMsgMessageSendData clear() {
            customerId = 0L;
            vid = 0L;
            status = 0;
            seq = 0;
            extendInfo = WireFormatNano.EMPTY_BYTES;
            detailid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (customerId != 0L) {
                output.writeUInt64(1, customerId);
            }
            if (vid != 0L) {
                output.writeUInt64(2, vid);
            }
            if (status != 0) {
                output.writeUInt32(3, status);
            }
            if (seq != 0) {
                output.writeUInt32(4, seq);
            }
            // Arrays.equals compares content, so any zero-length array is skipped, not only the
            // shared instance. This condition must stay identical to the one in
            // computeSerializedSize.
            if (!Arrays.equals(extendInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, extendInfo);
            }
            if (detailid != 0L) {
                output.writeUInt64(6, detailid);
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
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, status);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, seq);
            }
            if (!Arrays.equals(extendInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, extendInfo);
            }
            if (detailid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, detailid);
            }
            return size;            
        }
        
        @Override
        public GroupMsgMessageSendData mergeFrom(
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
                        customerId= input.readUInt64();
                        break;
                    }
                    case 16: {
                        vid= input.readUInt64();
                        break;
                    }
                    case 24: {
                        status= input.readUInt32();
                        break;
                    }
                    case 32: {
                        seq= input.readUInt32();
                        break;
                    }
                    case 42: {
                        // The bytes are taken as read, and a later field-5 entry replaces an
                        // earlier one instead of being appended.
                        extendInfo= input.readBytes();
                        break;
                    }
                    case 48: {
                        detailid= input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static GroupMsgMessageSendData parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgMessageSendData(), data);
        }

        public static GroupMsgMessageSendData parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GroupMsgMessageSendData().mergeFrom(input);
        }
    
    }
    
}
