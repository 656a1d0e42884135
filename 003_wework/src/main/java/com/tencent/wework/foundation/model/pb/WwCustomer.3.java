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
 * Nano protobuf message classes. Each one skips fields holding their default value (0, false, "",
 * empty array, null) on write, so a default and an absent field read back the same.
 */
public interface WwCustomer
{

    public final static class ClientServiceGroupMetaListStore extends
            ExtendableMessageNano<ClientServiceGroupMetaListStore>
    {

        /**
         * Volatile so that the double-checked lazy init in emptyArray() publishes the array safely
         * to other threads.
         */
        private static volatile ClientServiceGroupMetaListStore[] _emptyArray;

        public ClientServiceGroupMetaListStore()
        {
            super();
            clear();
        }

        public static ClientServiceGroupMetaListStore[] emptyArray()
        {
            // Checking once outside the shared lock and again inside means the lock is only taken
            // until the first call has created the array.
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new ClientServiceGroupMetaListStore[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A null entry in either array is skipped on write and in the size count, so it never
         * reaches the wire.
         */
        public ServiceGroupData[] adminList;
        public ServiceGroupData[] chargeList;
        /**
         * Sent as uint64. A negative long is still written, as a large unsigned varint.
         */
        public long adminListVersion;
        public long chargeListVersion;

        public ClientServiceGroupMetaListStore clear()
        {
            adminList = ServiceGroupData.emptyArray();
            chargeList = ServiceGroupData.emptyArray();
            adminListVersion = 0L;
            chargeListVersion = 0L;
            unknownFieldData = null;
            // A value of -1 marks the cached size as stale, so the next getSerializedSize()
            // recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            // The rule for which fields to skip here must match computeSerializedSize() exactly.
            // Otherwise the length prefix written for this message no longer matches its bytes.
            if (this.adminList != null && this.adminList.length > 0)
            {
                for (int i = 0; i < this.adminList.length; i++)
                {
                    ServiceGroupData element = this.adminList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.chargeList != null && this.chargeList.length > 0)
            {
                for (int i = 0; i < this.chargeList.length; i++)
                {
                    ServiceGroupData element = this.chargeList[i];
                    if (element != null)
                    {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.adminListVersion != 0L)
            {
                output.writeUInt64(3, this.adminListVersion);
            }
            if (this.chargeListVersion != 0L)
            {
                output.writeUInt64(4, this.chargeListVersion);
            }
            // Unknown fields kept from parsing are written after the known ones, so they survive a
            // parse and write round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            // The base size covers the unknown fields that super.writeTo() emits.
            int size = super.computeSerializedSize();
            if (this.adminList != null && this.adminList.length > 0)
            {
                for (int i = 0; i < this.adminList.length; i++)
                {
                    ServiceGroupData element = this.adminList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            if (this.chargeList != null && this.chargeList.length > 0)
            {
                for (int i = 0; i < this.chargeList.length; i++)
                {
                    ServiceGroupData element = this.chargeList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                2, element);
                    }
                }
            }
            if (this.adminListVersion != 0L)
            {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        this.adminListVersion);
            }
            if (this.chargeListVersion != 0L)
            {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        this.chargeListVersion);
            }
            return size;
        }

        @Override
        public ClientServiceGroupMetaListStore mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException
        {
            // The loop reads tags until the end of the input (tag 0) or an end-group tag. Fields
            // may come in any order, and a later value of a scalar field replaces an earlier one.
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    // The default branch sits before the numbered cases, but a switch matches by
                    // value, so the order has no effect.
                    default:
                    {
                        // storeUnknownField() returns false on an end-group tag, which ends this
                        // message. Any other unknown field is kept in unknownFieldData.
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Each tag is (field number << 3) | wire type. For example 10 = (1 << 3) | 2,
                    // a length-delimited field 1, and 24 = (3 << 3) | 0, a varint field 3.
                    case 10:
                    {
                        // The result counts this element plus every immediately following element
                        // with the same tag. The input is left positioned at this element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // Elements are appended to any entries already present, so merging into a
                        // filled message concatenates the lists rather than replacing them.
                        int i = this.adminList == null ? 0 : this.adminList.length;
                        ServiceGroupData[] newArray = new ServiceGroupData[i
                                + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.adminList, 0, newArray, 0, i);
                        }
                        // A tag is read between elements but not after the last one. That leaves
                        // the next field's tag for the outer loop to read. For example, with
                        // arrayLength 3 and an empty list, slots 0 and 1 are filled in the loop
                        // and slot 2 after it.
                        for (; i < newArray.length - 1; i++)
                        {
                            newArray[i] = new ServiceGroupData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        this.adminList = newArray;
                        break;
                    }
                    case 18:
                    {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 18);
                        // This follows the same append-and-read pattern as adminList above, keyed
                        // on tag 18 (field 2, length-delimited).
                        int i = this.chargeList == null ? 0 : this.chargeList.length;
                        ServiceGroupData[] newArray = new ServiceGroupData[i
                                + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.chargeList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++)
                        {
                            newArray[i] = new ServiceGroupData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        this.chargeList = newArray;
                        break;
                    }
                    case 24:
                    {
                        this.adminListVersion = input.readUInt64();
                        break;
                    }
                    case 32:
                    {
                        this.chargeListVersion = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static ClientServiceGroupMetaListStore parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(
                    new ClientServiceGroupMetaListStore(), data);
        }

        /**
         * Reading continues until the input ends or an end-group tag appears, not only up to one
         * message boundary.
         */
        public static ClientServiceGroupMetaListStore parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new ClientServiceGroupMetaListStore().mergeFrom(input);
        }
    }

    public final static class CorpServiceActionMsg extends
            ExtendableMessageNano<CorpServiceActionMsg>
    {
        /**
         * ActionTypeCmd equals the field default 0, so a message carrying it omits field 1 and
         * reads back as 0 either way.
         */
        public final static int ActionTypeCmd = 0;
        public final static int ActionTypeOpenNative = 1;

        /**
         * OpenNativeTypeCustomViP is 0 as well, so it is likewise never written out.
         */
        public final static int OpenNativeTypeCustomViP = 0;
        public final static int OpenNativeTypeDoorService = 1;

        private static volatile CorpServiceActionMsg[] _emptyArray;

        public CorpServiceActionMsg()
        {
            super();
            clear();
        }

        public static CorpServiceActionMsg[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceActionMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int actionType;
        public int openNativeType;
        /**
         * Starts as the shared EMPTY_BYTES array, and that array must never be modified in place.
         */
        public byte[] cmdContent;

        public CorpServiceActionMsg clear()
        {
            actionType = 0;
            openNativeType = 0;
            cmdContent = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            if (this.actionType != 0)
            {
                output.writeUInt32(1, this.actionType);
            }
            if (this.openNativeType != 0)
            {
                output.writeUInt32(2, this.openNativeType);
            }
            // The comparison is by content, so any zero-length array is treated as unset and
            // skipped, not only the shared EMPTY_BYTES.
            if (!Arrays.equals(this.cmdContent, WireFormatNano.EMPTY_BYTES))
            {
                output.writeBytes(3, this.cmdContent);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.actionType != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.actionType);
            }
            if (this.openNativeType != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.openNativeType);
            }
            if (!Arrays.equals(this.cmdContent, WireFormatNano.EMPTY_BYTES))
            {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.cmdContent);
            }
            return size;
        }

        @Override
        public CorpServiceActionMsg mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        // An unrecognised tag, including a known field number sent with an
                        // unexpected wire type, is kept as unknown data and not decoded.
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        // This reads the value as a uint32 varint into an int. Values above
                        // Integer.MAX_VALUE come back negative.
                        this.actionType = input.readUInt32();
                        break;
                    }
                    case 16:
                    {
                        this.openNativeType = input.readUInt32();
                        break;
                    }
                    case 26:
                    {
                        this.cmdContent = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static CorpServiceActionMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceActionMsg(), data);
        }

        public static CorpServiceActionMsg parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceActionMsg().mergeFrom(input);
        }
    }

    public final static class CorpServiceEntryButtonStyle extends
            ExtendableMessageNano<CorpServiceEntryButtonStyle>
    {

        private static volatile CorpServiceEntryButtonStyle[] _emptyArray;

        public CorpServiceEntryButtonStyle()
        {
            super();
            clear();
        }

        public static CorpServiceEntryButtonStyle[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceEntryButtonStyle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String iconUrl;
        public String nameZh;
        public String nameEn;
        public String nameHk;

        public CorpServiceEntryButtonStyle clear()
        {
            type = 0;
            // Strings default to "" rather than null, and the empty-string checks in writeTo()
            // rely on that.
            iconUrl = "";
            nameZh = "";
            nameEn = "";
            nameHk = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            if (this.type != 0)
            {
                output.writeUInt32(1, this.type);
            }
            // An empty string is never sent. A receiver cannot tell "" apart from an unset field.
            if (!this.iconUrl.equals(""))
            {
                output.writeString(2, this.iconUrl);
            }
            if (!this.nameZh.equals(""))
            {
                output.writeString(3, this.nameZh);
            }
            if (!this.nameEn.equals(""))
            {
                output.writeString(4, this.nameEn);
            }
            if (!this.nameHk.equals(""))
            {
                output.writeString(5, this.nameHk);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.type != 0)
            {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.type);
            }
            if (!this.iconUrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.iconUrl);
            }
            if (!this.nameZh.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.nameZh);
            }
            if (!this.nameEn.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.nameEn);
            }
            if (!this.nameHk.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.nameHk);
            }
            return size;
        }

        @Override
        public CorpServiceEntryButtonStyle mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 18:
                    {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 26:
                    {
                        this.nameZh = input.readString();
                        break;
                    }
                    case 34:
                    {
                        this.nameEn = input.readString();
                        break;
                    }
                    case 42:
                    {
                        this.nameHk = input.readString();
                        break;
                    }
                }
            }
        }

        public static CorpServiceEntryButtonStyle parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceEntryButtonStyle(),
                    data);
        }

        public static CorpServiceEntryButtonStyle parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceEntryButtonStyle().mergeFrom(input);
        }
    }

    public final static class CorpServiceEntryInfo extends
            ExtendableMessageNano<CorpServiceEntryInfo>
    {

        private static volatile CorpServiceEntryInfo[] _emptyArray;

        public CorpServiceEntryInfo()
        {
            super();
            clear();
        }

        public static CorpServiceEntryInfo[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CorpServiceEntryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean show;
        /**
         * Null means the field is absent. Unlike the scalar fields, a present but empty button is
         * still written, as a zero-length message.
         */
        public CorpServiceEntryButtonStyle button;

        public CorpServiceEntryInfo clear()
        {
            show = false;
            button = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
        {
            // When show is false, field 1 is omitted, so a reader gets false whether it was sent
            // or not.
            if (this.show != false)
            {
                output.writeBool(1, this.show);
            }
            if (this.button != null)
            {
                output.writeMessage(2, this.button);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.show != false)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.show);
            }
            if (this.button != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.button);
            }
            return size;
        }

        @Override
        public CorpServiceEntryInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        this.show = input.readBool();
                        break;
                    }
                    case 18:
                    {
                        // A repeated field 2 merges into the existing button instead of replacing
                        // it. Later scalar values overwrite earlier ones, while unset ones keep
                        // what was there.
                        if (this.button == null)
                        {
                            this.button = new CorpServiceEntryButtonStyle();
                        }
                        input.readMessage(this.button);
                        break;
                    }
                }
            }
        }

        /**
         * Creates a fresh instance, so no state from earlier parses leaks into the result.
         */
        public static CorpServiceEntryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new CorpServiceEntryInfo(), data);
        }

        public static CorpServiceEntryInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new CorpServiceEntryInfo().mergeFrom(input);
        }
    }

}
