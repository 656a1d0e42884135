/*
 * Defines two nano-protobuf messages: a card with four integer and six string fields, and a list
 * holding many cards plus one default card. Both can be encoded to the protobuf wire format,
 * decoded from it, and carried through Android Parcels via their CREATOR fields. For each class,
 * writeTo and computeSerializedSize walk the same fields in the same order and skip values equal
 * to the default, and readFrom dispatches on each tag it reads. The list embeds cards as nested
 * messages: field 1 is repeated and field 2 is single. The list hands each nested card to the
 * card's own read and write code, and parseFrom starts a fresh list from raw bytes.
 */
package com.tencent.wework.friends.model;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableExtendableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Holds only the two nested message classes and declares no methods of its own, so it works as a
 * namespace for them.
 */
public interface ElectronicCardCache {
    public static final class CustomElectronicCard extends ParcelableExtendableMessageNano<CustomElectronicCard> {
        /**
         * Gives the class to ParcelableMessageNanoCreator so that Android's Parcelable machinery
         * can rebuild a card from a Parcel.
         */
        public static final Parcelable.Creator<CustomElectronicCard> CREATOR = new ParcelableMessageNanoCreator(CustomElectronicCard.class);
        /**
         * Volatile, so the double-checked lock in emptyArray publishes one fully built array to
         * every thread.
         */
        private static volatile CustomElectronicCard[] _emptyArray;
        /**
         * Integer wire fields 1 to 4 are id, type, styleId and this field, in that order; each is
         * encoded as uint32 and left out when 0, so 0 and absent decode the same.
         */
        public int backgroundId;
        public int id;
        /**
         * String wire fields 5 to 10 are thumbPath, nameText, subtitle, extraText,
         * backgroundImagePath and signature; an empty string is never written, so it decodes back
         * as the default "".
         */
        public String nameText;
        public String subtitle;
        public String thumbPath;
        public String extraText;
        public int type;
        public int styleId;
        /** The local image the card's custom background was made from. */
        public String backgroundImagePath;
        /** The personal signature shown on style 8 cards. */
        public String signature;

        /**
         * Returns one shared zero-length array, used as the default for cards so an empty list
         * allocates nothing.
         */
        public static CustomElectronicCard[] emptyArray() {
            // The unsynchronized check lets every call after the first return without taking the
            // shared lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomElectronicCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear sets every string to "" rather than null. writeTo and computeSerializedSize call
         * equals on each string, so a string field set to null later makes them throw
         * NullPointerException.
         */
        public CustomElectronicCard() {
            clear();
        }

        /**
         * Resets every field to its protobuf default; cachedSize -1 marks the encoded size as not
         * yet computed.
         */
        public CustomElectronicCard clear() {
            this.id = 0;
            this.type = 0;
            this.styleId = 0;
            this.backgroundId = 0;
            this.thumbPath = "";
            this.nameText = "";
            this.subtitle = "";
            this.extraText = "";
            this.backgroundImagePath = "";
            this.signature = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field-number order. Any field added here must be added to
         * computeSerializedSize with the same skip condition, or the computed size will not match
         * the bytes written.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int id2 = this.id;
            if (id2 != 0) {
                output.writeUInt32(1, id2);
            }
            int type2 = this.type;
            if (type2 != 0) {
                output.writeUInt32(2, type2);
            }
            int styleId2 = this.styleId;
            if (styleId2 != 0) {
                output.writeUInt32(3, styleId2);
            }
            int backgroundId2 = this.backgroundId;
            if (backgroundId2 != 0) {
                output.writeUInt32(4, backgroundId2);
            }
            if (!this.thumbPath.equals("")) {
                output.writeString(5, this.thumbPath);
            }
            if (!this.nameText.equals("")) {
                output.writeString(6, this.nameText);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(7, this.subtitle);
            }
            if (!this.extraText.equals("")) {
                output.writeString(8, this.extraText);
            }
            if (!this.backgroundImagePath.equals("")) {
                output.writeString(9, this.backgroundImagePath);
            }
            if (!this.signature.equals("")) {
                output.writeString(10, this.signature);
            }
            // Stored unknown fields are appended after the known ones, so fields this class does
            // not recognise survive a read-then-write round trip.
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            // Starts from the size of the stored unknown fields, matching what super.writeTo
            // appends.
            int size = super.computeSerializedSize();
            int id2 = this.id;
            if (id2 != 0) {
                // For id = 5 this adds 2: one byte for tag 8 and one byte for the varint 5.
                size += CodedOutputByteBufferNano.computeUInt32Size(1, id2);
            }
            int type2 = this.type;
            if (type2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, type2);
            }
            int styleId2 = this.styleId;
            if (styleId2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, styleId2);
            }
            int backgroundId2 = this.backgroundId;
            if (backgroundId2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, backgroundId2);
            }
            if (!this.thumbPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.thumbPath);
            }
            if (!this.nameText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nameText);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.subtitle);
            }
            if (!this.extraText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.extraText);
            }
            if (!this.backgroundImagePath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.backgroundImagePath);
            }
            if (!this.signature.equals("")) {
                // Field 10 is the last one, so its size is added and returned directly; the result
                // is the same as adding it and falling through.
                return size + CodedOutputByteBufferNano.computeStringSize(10, this.signature);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The generic MessageNano entry point and the typed readFrom share one parser.
            return readFrom(input);
        }

        /**
         * Merges into the current values instead of resetting them; call clear first for a fresh
         * read. A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 42
         * is field 5 (5*8+2) length-delimited.
         */
        public CustomElectronicCard readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Read as unsigned 32-bit but kept in an int, so values above 2^31-1 come out
                    // negative.
                    this.id = input.readUInt32();
                } else if (tag == 16) {
                    this.type = input.readUInt32();
                } else if (tag == 24) {
                    this.styleId = input.readUInt32();
                } else if (tag == 32) {
                    this.backgroundId = input.readUInt32();
                } else if (tag == 42) {
                    this.thumbPath = input.readString();
                } else if (tag == 50) {
                    this.nameText = input.readString();
                } else if (tag == 58) {
                    this.subtitle = input.readString();
                } else if (tag == 66) {
                    this.extraText = input.readString();
                } else if (tag == 74) {
                    this.backgroundImagePath = input.readString();
                } else if (tag == 82) {
                    this.signature = input.readString();
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class CustomElectronicCardList extends ParcelableExtendableMessageNano<CustomElectronicCardList> {
        public static final Parcelable.Creator<CustomElectronicCardList> CREATOR = new ParcelableMessageNanoCreator(CustomElectronicCardList.class);
        /**
         * Wire field 1, repeated. After clear it is the shared empty array rather than null. A
         * null element is skipped both when writing and when sizing.
         */
        public CustomElectronicCard[] cards;
        /**
         * Wire field 2. Null means absent, and in that case nothing is written for it.
         */
        public CustomElectronicCard defaultCard;

        public CustomElectronicCardList() {
            clear();
        }

        public CustomElectronicCardList clear() {
            // Uses the shared zero-length array, so a fresh list allocates no array and readers
            // can take its length without a null check.
            this.cards = CustomElectronicCard.emptyArray();
            this.defaultCard = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, so a cards array with holes encodes only its non-null
            // entries, and decoding gives a shorter array.
            CustomElectronicCard[] customElectronicCardArr = this.cards;
            if (customElectronicCardArr != null && customElectronicCardArr.length > 0) {
                int i = 0;
                while (true) {
                    CustomElectronicCard[] customElectronicCardArr2 = this.cards;
                    if (i >= customElectronicCardArr2.length) {
                        break;
                    }
                    CustomElectronicCard element = customElectronicCardArr2[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            CustomElectronicCard customElectronicCard = this.defaultCard;
            if (customElectronicCard != null) {
                output.writeMessage(2, customElectronicCard);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            CustomElectronicCard[] customElectronicCardArr = this.cards;
            if (customElectronicCardArr != null && customElectronicCardArr.length > 0) {
                int i = 0;
                while (true) {
                    CustomElectronicCard[] customElectronicCardArr2 = this.cards;
                    if (i >= customElectronicCardArr2.length) {
                        break;
                    }
                    CustomElectronicCard element = customElectronicCardArr2[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            CustomElectronicCard customElectronicCard = this.defaultCard;
            // Each present card contributes its tag byte, a length prefix and its own computed
            // size.
            return customElectronicCard != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, customElectronicCard) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public CustomElectronicCardList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (cards) and 18 is field 2 (defaultCard), both
                // length-delimited.
                if (tag != 10) {
                    if (tag != 18) {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else if (this.defaultCard == null) {
                        this.defaultCard = new CustomElectronicCard();
                        input.readMessage(this.defaultCard);
                    } else {
                        input.readMessage(this.defaultCard);
                    }
                } else {
                    // Counts the run of consecutive tag-10 entries, including the one whose tag
                    // was just read, without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    CustomElectronicCard[] customElectronicCardArr = this.cards;
                    int i = customElectronicCardArr == null ? 0 : customElectronicCardArr.length;
                    // New cards are appended after existing ones: 2 held plus 3 in the stream
                    // gives length 5, filling indices 2 to 4.
                    CustomElectronicCard[] newArray = new CustomElectronicCard[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.cards, 0, newArray, 0, i);
                    }
                    // Between elements the next tag, known to be 10, is consumed; after the last
                    // one the tag is left for the outer readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new CustomElectronicCard();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CustomElectronicCard();
                    input.readMessage(newArray[i]);
                    // The new array replaces cards only after every element has been read. If a
                    // readMessage throws partway through, cards still holds the array from before
                    // this run.
                    this.cards = newArray;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static CustomElectronicCardList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Reads the whole byte array into a new, cleared list and returns it. Because the list
            // starts empty, the result holds only what data encodes.
            return MessageNano.mergeFrom(new CustomElectronicCardList(), data);
        }
    }
}
