package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The message files the native core made of cloud-disk objects, one item per object.
 * Field numbers are this file's own: 1 fileIdItems.
 */
public final class CloudDiskFileIdResult extends MessageNano {

    public Item[] fileIdItems;

    public CloudDiskFileIdResult() {
        clear();
    }

    public CloudDiskFileIdResult clear() {
        fileIdItems = Item.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (fileIdItems != null) {
            for (Item item : fileIdItems) {
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (fileIdItems != null) {
            for (Item item : fileIdItems) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public CloudDiskFileIdResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int old = fileIdItems == null ? 0 : fileIdItems.length;
                    Item[] next = new Item[old + count];
                    if (old != 0) {
                        System.arraycopy(fileIdItems, 0, next, 0, old);
                    }
                    for (int k = old; k < next.length - 1; k++) {
                        next[k] = new Item();
                        input.readMessage(next[k]);
                        input.readTag();
                    }
                    next[next.length - 1] = new Item();
                    input.readMessage(next[next.length - 1]);
                    fileIdItems = next;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CloudDiskFileIdResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudDiskFileIdResult(), data);
    }

    public static CloudDiskFileIdResult parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CloudDiskFileIdResult().mergeFrom(input);
    }

    private static volatile CloudDiskFileIdResult[] emptyArrayCache;

    public static CloudDiskFileIdResult[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (CloudDiskFileIdResult.class) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CloudDiskFileIdResult[0];
                }
            }
        }
        return emptyArrayCache;
    }

    /**
     * One cloud-disk object turned into a message file: the object, its corp, the file id, the message id and the result code.
     * Field numbers are this file's own: 1 objectid, 2 corpId, 3 fileid, 4 msgId, 5 retCode.
     */
    public static final class Item extends MessageNano {

        public String objectid;
        public long corpId;
        public byte[] fileid;
        public long msgId;
        public int retCode;

        public Item() {
            clear();
        }

        public Item clear() {
            objectid = "";
            corpId = 0L;
            fileid = WireFormatNano.EMPTY_BYTES;
            msgId = 0L;
            retCode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (objectid != null && !objectid.isEmpty()) {
                output.writeString(1, objectid);
            }
            if (corpId != 0) {
                output.writeInt64(2, corpId);
            }
            if (fileid != null && fileid.length > 0) {
                output.writeBytes(3, fileid);
            }
            if (msgId != 0) {
                output.writeInt64(4, msgId);
            }
            if (retCode != 0) {
                output.writeInt32(5, retCode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (objectid != null && !objectid.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, objectid);
            }
            if (corpId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, corpId);
            }
            if (fileid != null && fileid.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, fileid);
            }
            if (msgId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, msgId);
            }
            if (retCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, retCode);
            }
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        objectid = input.readString();
                        break;
                    case 16:
                        corpId = input.readInt64();
                        break;
                    case 26:
                        fileid = input.readBytes();
                        break;
                    case 32:
                        msgId = input.readInt64();
                        break;
                    case 40:
                        retCode = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Item(), data);
        }

        public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Item().mergeFrom(input);
        }

        private static volatile Item[] emptyArrayCache;

        public static Item[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (Item.class) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Item[0];
                    }
                }
            }
            return emptyArrayCache;
        }
    }
}
