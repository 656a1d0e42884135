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
 * Each nested class is a protobuf nano message. The wire tag is (field number << 3) | wire type,
 * so field 1 as an embedded message is 1<<3|2 = 10, field 2 is 18, and varint fields 1, 2, 3 are
 * 8, 16, 24.
 */
public interface WwCustomer {
    /**
     * Message with two optional embedded messages: pluginfo is field 1 and kfmember is field 2. A
     * null field is absent and is neither written nor counted.
     */
    final class StoreMiniAppPlugInfo extends ExtendableMessageNano<StoreMiniAppPlugInfo> {
        public KFMemInfo kfmember;
        public MiniAppPlugInfo pluginfo;

        /**
         * This is volatile so the double-checked lazy init in emptyArray() publishes a fully built
         * array to other threads.
         */
        private static volatile StoreMiniAppPlugInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, so repeated fields in other messages can default
         * to empty without allocating each time. Callers must not rely on identity beyond that.
         */
        public static StoreMiniAppPlugInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StoreMiniAppPlugInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StoreMiniAppPlugInfo() {
            super();
            // A new instance starts in the same state that clear() produces.
            clear();
        }

        public StoreMiniAppPlugInfo clear() {
            pluginfo = null;
            kfmember = null;
            unknownFieldData = null;
            // A cachedSize of -1 means the serialized size has not been computed yet. Every reset
            // must restore it, or a stale size could be reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending field number and only when set.
            if (pluginfo != null) {
                output.writeMessage(1, pluginfo);
            }
            if (kfmember != null) {
                output.writeMessage(2, kfmember);
            }
            // Unknown fields kept during parsing are written after the known ones, so data this
            // class does not model survives a round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // This must add exactly what writeTo writes, field for field. A mismatch makes the
            // precomputed length disagree with the bytes produced.
            int size = super.computeSerializedSize();
            if (pluginfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, pluginfo);
            }
            if (kfmember != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, kfmember);
            }
            return size;
        }

        @Override
        public StoreMiniAppPlugInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are stored for re-emission. A false result means an
                        // end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        // If the field is already set, a repeated occurrence merges into the
                        // existing message instead of replacing it, as protobuf merge rules
                        // require.
                        if (pluginfo == null) {
                            pluginfo = new MiniAppPlugInfo();
                        }
                        input.readMessage(pluginfo);
                        break;
                    }
                    case 18: {
                        if (kfmember == null) {
                            kfmember = new KFMemInfo();
                        }
                        input.readMessage(kfmember);
                        break;
                    }
                }
            }
        }

        /**
         * This overload reports malformed bytes as InvalidProtocolBufferNanoException. The stream
         * overload below throws IOException.
         */
        public static StoreMiniAppPlugInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StoreMiniAppPlugInfo(), data);
        }

        public static StoreMiniAppPlugInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StoreMiniAppPlugInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated StoreMiniAppPlugInfo as field 1. Each element is written under its own tag
     * 10.
     */
    final class StoreMinAppPlugInfoList extends ExtendableMessageNano<StoreMinAppPlugInfoList> {
        public StoreMiniAppPlugInfo[] plugins;

        private static volatile StoreMinAppPlugInfoList[] _emptyArray;

        public static StoreMinAppPlugInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StoreMinAppPlugInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StoreMinAppPlugInfoList() {
            super();
            clear();
        }

        public StoreMinAppPlugInfoList clear() {
            // After clear() the array is the shared empty one, not null. writeTo still checks for
            // null because the field is public.
            plugins = StoreMiniAppPlugInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null slots in the array are skipped on write and in the size, so they vanish after a
            // round trip.
            if (plugins != null && plugins.length > 0) {
                for (int i = 0; i < plugins.length; i++) {
                    StoreMiniAppPlugInfo element = plugins[i];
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
            if (plugins != null && plugins.length > 0) {
                for (int i = 0; i < plugins.length; i++) {
                    StoreMiniAppPlugInfo element = plugins[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public StoreMinAppPlugInfoList mergeFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        // This counts how many tag-10 entries follow back to back, starting with
                        // the one just read, and leaves the input position where it was. That lets
                        // the array be sized once per run.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = plugins == null ? 0 : plugins.length;
                        // New elements are appended to any already parsed. For example, 2 existing
                        // plugins plus a run of 3 gives an array of 5, with slots 0 and 1 copied
                        // and slots 2 to 4 read here.
                        StoreMiniAppPlugInfo[] newArray = new StoreMiniAppPlugInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(plugins, 0, newArray, 0, i);
                        }
                        // Between elements of the run, the next identical tag is consumed so the
                        // next readMessage starts at the element body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StoreMiniAppPlugInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new StoreMiniAppPlugInfo();
                        // The tag after the last element is left for the outer loop, which may be
                        // a different field. Reading it here would lose that field.
                        input.readMessage(newArray[i]);
                        plugins = newArray;
                        break;
                    }
                }
            }
        }

        public static StoreMinAppPlugInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StoreMinAppPlugInfoList(), data);
        }

        public static StoreMinAppPlugInfoList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StoreMinAppPlugInfoList().mergeFrom(input);
        }
    }

    /**
     * Field 1 is seq, field 2 is a repeated GroupMsgListData, and field 3 is isEnd.
     */
    final class SyncGroupMsgListRsp extends ExtendableMessageNano<SyncGroupMsgListRsp> {
        public boolean isEnd;
        public GroupMsgListData[] list;
        public int seq;

        private static volatile SyncGroupMsgListRsp[] _emptyArray;

        public static SyncGroupMsgListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgListRsp() {
            super();
            clear();
        }

        public SyncGroupMsgListRsp clear() {
            seq = 0;
            list = GroupMsgListData.emptyArray();
            isEnd = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero seq is not written. A reader then gets 0 from clear(), so zero still
            // round-trips.
            if (seq != 0) {
                // The wire type is unsigned 32-bit but the value lives in a Java int, so values
                // above 2147483647 read back as negative numbers.
                output.writeUInt32(1, seq);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgListData element = list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // False is the default and is omitted. Only true reaches the wire.
            if (isEnd != false) {
                output.writeBool(3, isEnd);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, seq);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgListData element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (isEnd != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isEnd);
            }
            return size;
        }

        @Override
        public SyncGroupMsgListRsp mergeFrom(CodedInputByteBufferNano input)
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
                        seq = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: 2<<3|2.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = list == null ? 0 : list.length;
                        // A list split into several runs by other fields is still appended, not
                        // replaced.
                        GroupMsgListData[] newArray = new GroupMsgListData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMsgListData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupMsgListData();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint: 3<<3|0.
                    case 24: {
                        isEnd = input.readBool();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgListRsp(), data);
        }

        public static SyncGroupMsgListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgListRsp().mergeFrom(input);
        }
    }

    /**
     * Request with id as field 1 (uint64), seq as field 2, and sendtype as field 3. Zero values
     * are omitted on write.
     */
    final class SyncGroupMsgSendStatusReq extends ExtendableMessageNano<SyncGroupMsgSendStatusReq> {
        public long id;
        public int seq;
        public int sendtype;

        private static volatile SyncGroupMsgSendStatusReq[] _emptyArray;

        public static SyncGroupMsgSendStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgSendStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgSendStatusReq() {
            super();
            clear();
        }

        public SyncGroupMsgSendStatusReq clear() {
            id = 0;
            seq = 0;
            sendtype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0) {
                // Unsigned 64-bit on the wire held in a Java long, so values of 2^63 and above
                // read back as negative.
                output.writeUInt64(1, id);
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (sendtype != 0) {
                output.writeUInt32(3, sendtype);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, seq);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, sendtype);
            }
            return size;
        }

        @Override
        public SyncGroupMsgSendStatusReq mergeFrom(CodedInputByteBufferNano input)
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
                    case 8: {
                        // Repeated occurrences of a scalar tag overwrite earlier ones, so the last
                        // value wins.
                        id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 24: {
                        sendtype = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgSendStatusReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgSendStatusReq(), data);
        }

        public static SyncGroupMsgSendStatusReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgSendStatusReq().mergeFrom(input);
        }
    }

    /**
     * Unlike SyncGroupMsgListRsp, the list here is field 1 (tag 10) and seq is field 2 (tag 16).
     * The two layouts are not interchangeable on the wire.
     */
    final class SyncGroupMsgSendStatusRsp extends ExtendableMessageNano<SyncGroupMsgSendStatusRsp> {
        public boolean isEnd;
        public GroupMsgMessageSendData[] list;
        public int seq;

        private static volatile SyncGroupMsgSendStatusRsp[] _emptyArray;

        public static SyncGroupMsgSendStatusRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupMsgSendStatusRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupMsgSendStatusRsp() {
            super();
            clear();
        }

        public SyncGroupMsgSendStatusRsp clear() {
            list = GroupMsgMessageSendData.emptyArray();
            seq = 0;
            isEnd = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgMessageSendData element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (seq != 0) {
                output.writeUInt32(2, seq);
            }
            if (isEnd != false) {
                output.writeBool(3, isEnd);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    GroupMsgMessageSendData element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, seq);
            }
            if (isEnd != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isEnd);
            }
            return size;
        }

        @Override
        public SyncGroupMsgSendStatusRsp mergeFrom(CodedInputByteBufferNano input)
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
                    // Same append-by-run parsing as the other repeated fields, keyed on tag 10.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        GroupMsgMessageSendData[] newArray = new GroupMsgMessageSendData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMsgMessageSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GroupMsgMessageSendData();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 24: {
                        isEnd = input.readBool();
                        break;
                    }
                }
            }
        }

        public static SyncGroupMsgSendStatusRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupMsgSendStatusRsp(), data);
        }

        public static SyncGroupMsgSendStatusRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupMsgSendStatusRsp().mergeFrom(input);
        }
    }

    /**
     * Request with seq as field 1 and sendtype as field 2, both unsigned 32-bit. An all-default
     * instance serializes to zero bytes plus any unknown fields.
     */
    final class SyncGroupSendMsgListReq extends ExtendableMessageNano<SyncGroupSendMsgListReq> {
        public int seq;
        public int sendtype;

        private static volatile SyncGroupSendMsgListReq[] _emptyArray;

        public static SyncGroupSendMsgListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncGroupSendMsgListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncGroupSendMsgListReq() {
            super();
            clear();
        }

        public SyncGroupSendMsgListReq clear() {
            seq = 0;
            sendtype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (seq != 0) {
                output.writeUInt32(1, seq);
            }
            if (sendtype != 0) {
                output.writeUInt32(2, sendtype);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, seq);
            }
            if (sendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, sendtype);
            }
            return size;
        }

        @Override
        public SyncGroupSendMsgListReq mergeFrom(CodedInputByteBufferNano input)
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
                    // Tag 8 here is seq, but in SyncGroupMsgSendStatusReq tag 8 is id. Tags are
                    // only meaningful per message.
                    case 8: {
                        seq = input.readUInt32();
                        break;
                    }
                    case 16: {
                        sendtype = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static SyncGroupSendMsgListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncGroupSendMsgListReq(), data);
        }

        public static SyncGroupSendMsgListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncGroupSendMsgListReq().mergeFrom(input);
        }
    }
}
