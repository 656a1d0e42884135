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
 * Holds only nested message classes and declares no methods.
 */
public interface Corpinfo {
    /**
     * Protobuf nano message with fields 1 to 10. displayUnit is repeated field 7 and holds nested
     * DisplayUnit messages.
     */
    public static final class SplashScreen extends ExtendableMessageNano<SplashScreen> {
        private static volatile SplashScreen[] _emptyArray;
        public int beginTime;
        public int displayCnt;
        public int displayInterval;
        public int displayMode;
        public int displayTime;
        public SplashScreen.DisplayUnit[] displayUnit;
        public int endTime;
        public byte[] jumpTo;
        public int jumpType;
        public long splashId;


        /**
         * Lazily builds one shared zero-length array under the library lock. The volatile field
         * lets the double check see the array only once it is fully built.
         */
        public static SplashScreen[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SplashScreen[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SplashScreen() {
            clear();
        }

        public SplashScreen clear() {
            splashId = 0L;
            beginTime = 0;
            endTime = 0;
            displayMode = 0;
            displayCnt = 0;
            displayInterval = 0;
            displayUnit = SplashScreen.DisplayUnit.emptyArray();
            displayTime = 0;
            jumpType = 0;
            jumpTo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            // A cachedSize of -1 marks the size as not yet computed. clear() puts every field back
            // to its default and drops any stored unknown fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A field equal to its default (0, an empty array or empty bytes) is not written, so a
            // reader cannot tell zero from unset.
            if (splashId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, splashId);
            }
            if (beginTime != 0) {
                // uint32 fields are held in a Java int, so wire values above Integer.MAX_VALUE
                // read back as negative numbers.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, beginTime);
            }
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, endTime);
            }
            if (displayMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, displayMode);
            }
            if (displayCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, displayCnt);
            }
            if (displayInterval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, displayInterval);
            }
            if (displayUnit != null && displayUnit.length > 0) {
                for (int i = 0; i < displayUnit.length; i++) {
                    SplashScreen.DisplayUnit element = displayUnit[i];
                    // Null entries are skipped both when sizing and when writing, and a null array
                    // counts as empty.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (displayTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, displayTime);
            }
            if (jumpType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, jumpType);
            }
            // This compares contents, so any zero-length array is left out, not only EMPTY_BYTES
            // itself.
            if (!Arrays.equals(jumpTo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, jumpTo);
            }
            return size;
        }

        @Override
        public SplashScreen mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    case 8:
                        // uint64 is held in a long, so values above Long.MAX_VALUE read back as
                        // negative numbers.
                        splashId = input.readUInt64();
                        break;
                    case 16:
                        beginTime = input.readUInt32();
                        break;
                    case 24:
                        endTime = input.readUInt32();
                        break;
                    case 32:
                        displayMode = input.readUInt32();
                        break;
                    case 40:
                        displayCnt = input.readUInt32();
                        break;
                    case 48:
                        displayInterval = input.readUInt32();
                        break;
                    // Each case label is the tag value (field << 3 | wire type). Here 58 is 7 << 3
                    // | 2, a length-delimited field 7. Likewise 8 is field 1 as a varint and 82 is
                    // field 10 as length-delimited bytes.
                    case 58:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        // New elements are added after the ones already held, so merging twice
                        // joins the two lists instead of replacing the first. For example, 2
                        // existing units plus a run of 3 gives an array of 5.
                        int i = displayUnit == null ? 0 : displayUnit.length;
                        SplashScreen.DisplayUnit[] newArray =
                                new SplashScreen.DisplayUnit[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(displayUnit, 0, newArray, 0, i);
                        }
                        // Reads every element but the last of a run of consecutive field-7 entries
                        // and consumes the repeated tag between them. getRepeatedFieldArrayLength
                        // counted the run without moving past the first element, so the loop
                        // starts reading right at that element.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SplashScreen.DisplayUnit();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SplashScreen.DisplayUnit();
                        // The tag after the last element is left unread so the outer loop can
                        // dispatch it.
                        input.readMessage(newArray[i]);
                        displayUnit = newArray;
                        break;
                    case 64:
                        displayTime = input.readUInt32();
                        break;
                    case 72:
                        jumpType = input.readUInt32();
                        break;
                    case 82:
                        jumpTo = input.readBytes();
                        break;
                    // Unrecognised fields are kept and written back later by super.writeTo.
                    // storeUnknownField returns false on an end-group tag, and that also ends this
                    // message.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (splashId != 0L) {
                output.writeUInt64(1, splashId);
            }
            if (beginTime != 0) {
                output.writeUInt32(2, beginTime);
            }
            if (endTime != 0) {
                output.writeUInt32(3, endTime);
            }
            if (displayMode != 0) {
                output.writeUInt32(4, displayMode);
            }
            if (displayCnt != 0) {
                output.writeUInt32(5, displayCnt);
            }
            if (displayInterval != 0) {
                output.writeUInt32(6, displayInterval);
            }
            if (displayUnit != null && displayUnit.length > 0) {
                for (int i = 0; i < displayUnit.length; i++) {
                    SplashScreen.DisplayUnit element = displayUnit[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (displayTime != 0) {
                output.writeUInt32(8, displayTime);
            }
            if (jumpType != 0) {
                output.writeUInt32(9, jumpType);
            }
            if (!Arrays.equals(jumpTo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, jumpTo);
            }
            // Unknown fields are written after all known fields, so they follow field 10 in the
            // output.
            super.writeTo(output);
        }

        /**
         * Parses the whole array as one message; read failures surface as
         * InvalidProtocolBufferNanoException.
         */
        public static SplashScreen parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SplashScreen(), data);
        }

        /**
         * Reads until the end of input or an end-group tag, so the stream must be positioned at
         * the start of this message.
         */
        public static SplashScreen parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SplashScreen().mergeFrom(input);
        }

        /**
         * Nested message: url is field 1 (bytes), height 2, width 3, items repeated field 4, and
         * unitStyle 5.
         */
        public static final class DisplayUnit extends ExtendableMessageNano<DisplayUnit> {
            private static volatile DisplayUnit[] _emptyArray;
            public int height;
            public DisplayItem[] items;
            public int unitStyle;
            public byte[] url;
            public int width;


            public static DisplayUnit[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new DisplayUnit[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public DisplayUnit() {
                clear();
            }

            public DisplayUnit clear() {
                url = WireFormatNano.EMPTY_BYTES;
                height = 0;
                width = 0;
                items = DisplayItem.emptyArray();
                unitStyle = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, url);
                }
                if (height != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, height);
                }
                if (width != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, width);
                }
                if (items != null && items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        DisplayItem element = items[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                if (unitStyle != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, unitStyle);
                }
                return size;
            }

            @Override
            public DisplayUnit mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            url = input.readBytes();
                            break;
                        case 16:
                            height = input.readUInt32();
                            break;
                        case 24:
                            width = input.readUInt32();
                            break;
                        // Uses the same appending run reader as field 7 of SplashScreen; 34 is
                        // field 4 with wire type 2.
                        case 34:
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i = items == null ? 0 : items.length;
                            DisplayItem[] newArray = new DisplayItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(items, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new DisplayItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new DisplayItem();
                            input.readMessage(newArray[i]);
                            items = newArray;
                            break;
                        case 40:
                            unitStyle = input.readUInt32();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, url);
                }
                if (height != 0) {
                    output.writeUInt32(2, height);
                }
                if (width != 0) {
                    output.writeUInt32(3, width);
                }
                if (items != null && items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        DisplayItem element = items[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (unitStyle != 0) {
                    output.writeUInt32(5, unitStyle);
                }
                super.writeTo(output);
            }

            public static DisplayUnit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new DisplayUnit(), data);
            }

            public static DisplayUnit parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new DisplayUnit().mergeFrom(input);
            }

            /**
             * Nested message with five uint32 fields numbered 1 to 5 in this order: type, layoutX,
             * layoutY, textColor, size.
             */
            public static final class DisplayItem extends ExtendableMessageNano<DisplayItem> {
                private static volatile DisplayItem[] _emptyArray;
                public int layoutX;
                public int layoutY;
                public int size;
                public int textColor;
                public int type;


                public static DisplayItem[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new DisplayItem[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public DisplayItem() {
                    clear();
                }

                public DisplayItem clear() {
                    type = 0;
                    layoutX = 0;
                    layoutY = 0;
                    textColor = 0;
                    size = 0;
                    unknownFieldData = null;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if (type != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
                    }
                    if (layoutX != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(2, layoutX);
                    }
                    if (layoutY != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(3, layoutY);
                    }
                    if (textColor != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(4, textColor);
                    }
                    // The local size shadows the field here, so the field has to be written as
                    // this.size. writeTo has no such local, and there size means the field.
                    if (this.size != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.size);
                    }
                    return size;
                }

                @Override
                public DisplayItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                type = input.readUInt32();
                                break;
                            case 16:
                                layoutX = input.readUInt32();
                                break;
                            case 24:
                                layoutY = input.readUInt32();
                                break;
                            case 32:
                                textColor = input.readUInt32();
                                break;
                            case 40:
                                size = input.readUInt32();
                                break;
                            default:
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    if (type != 0) {
                        output.writeUInt32(1, type);
                    }
                    if (layoutX != 0) {
                        output.writeUInt32(2, layoutX);
                    }
                    if (layoutY != 0) {
                        output.writeUInt32(3, layoutY);
                    }
                    if (textColor != 0) {
                        output.writeUInt32(4, textColor);
                    }
                    if (size != 0) {
                        output.writeUInt32(5, size);
                    }
                    super.writeTo(output);
                }

                public static DisplayItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new DisplayItem(), data);
                }

                public static DisplayItem parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new DisplayItem().mergeFrom(input);
                }
            }
        }
    }
}
