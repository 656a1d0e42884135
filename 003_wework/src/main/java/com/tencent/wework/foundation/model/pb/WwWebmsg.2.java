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

public interface WwWebmsg {
    /**
     * Nano message with one bool and two repeated message fields. Repeated fields are arrays that
     * merge by appending, never null after clear.
     */
    final class ExternalMsgReceiver extends ExtendableMessageNano<ExternalMsgReceiver> {
        private static volatile ExternalMsgReceiver[] _emptyArray;
        public boolean atall;
        public toExternalLabel[] tolabel;
        public toExternalUser[] touser;

        /**
         * Lazily creates one shared zero-length array. The volatile field plus the second null
         * check under the lock make creation happen at most once across threads.
         */
        public static ExternalMsgReceiver[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExternalMsgReceiver[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExternalMsgReceiver() {
            clear();
        }

        /**
         * Reads until the end of the stream or an end-group tag, so the caller must limit the
         * stream to this message's bytes.
         */
        public static ExternalMsgReceiver parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new ExternalMsgReceiver().mergeFrom(inputByteBufferNano);
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes rather than returning a
         * partial message.
         */
        public static ExternalMsgReceiver parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (ExternalMsgReceiver) MessageNano.mergeFrom(new ExternalMsgReceiver(), b);
        }

        /**
         * Resets every field to its default and drops unknown fields. cachedSize of -1 marks the
         * serialized size as not yet computed.
         */
        public ExternalMsgReceiver clear() {
            atall = false;
            tolabel = toExternalLabel.emptyArray();
            touser = toExternalUser.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of any stored unknown or extension fields.
            int size = super.computeSerializedSize();
            if (atall) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, atall);
            }
            // Null array slots are skipped here and in writeTo alike. Both loops must stay in step
            // or the cached size will not match the output.
            if (tolabel != null && tolabel.length > 0) {
                for (int i = 0; i < tolabel.length; i++) {
                    toExternalLabel element = tolabel[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (touser != null && touser.length > 0) {
                for (int i = 0; i < touser.length; i++) {
                    toExternalUser element = touser[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ExternalMsgReceiver mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    // Tag 0 is returned only when the input is exhausted, so it ends the parse.
                    case 0:
                        return ExternalMsgReceiver.this;

                    // A tag is (field number << 3) | wire type. 8 = 1 << 3 | 0 is field 1 as a
                    // varint.
                    case 8: {
                        atall = inputByteBufferNano.readBool();
                        break;
                    }
                    // 18 = 2 << 3 | 2: field 2, length-delimited (an embedded message).
                    case 18: {
                        // Counts this run of consecutive tag-18 entries, then rewinds the buffer
                        // so it sits at the start of the first entry's payload. Example: three
                        // labels in a row give fieldLength 3.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 18);

                        {
                            int length = (tolabel == null) ? 0 : tolabel.length;
                            // Merge appends rather than replaces. Example: 2 existing labels plus
                            // a run of 3 gives an array of 5, with slots 2 to 4 filled from the
                            // input.
                            toExternalLabel existedElements[] = new toExternalLabel[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(tolabel, 0, existedElements, 0, length);
                            }

                            // Every entry except the last is followed by a readTag that consumes
                            // the repeated tag before the next entry. The last entry skips it, so
                            // the outer loop's readTag sees the tag after the run.
                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new toExternalLabel();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                // This result is discarded because getRepeatedFieldArrayLength
                                // already proved it equals 18.
                                inputByteBufferNano.readTag();
                            }
                            existedElements[existedElements.length - 1] = new toExternalLabel();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            tolabel = existedElements;
                        }
                        break;
                    }
                    // 26 = 3 << 3 | 2: field 3, length-delimited.
                    case 26: {
                        // Same run-and-append scheme as tag 18, applied to touser. The loop stops
                        // one short so the tag after the run is left for the outer loop.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 26);

                        {
                            int length = (touser == null) ? 0 : touser.length;
                            toExternalUser existedElements[] = new toExternalUser[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(touser, 0, existedElements, 0, length);
                            }

                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new toExternalUser();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                inputByteBufferNano.readTag();
                            }
                            existedElements[existedElements.length - 1] = new toExternalUser();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            touser = existedElements;
                        }

                        break;
                    }
                    default: {
                        // Unrecognised fields are kept so they are written back out by
                        // super.writeTo. A false result ends the parse, as tag 0 does.
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return ExternalMsgReceiver.this;
                        }

                        break;
                    }
                }
            }
        }

        /**
         * Fields are written in ascending field-number order, then unknown or extension data last.
         * Any test deciding whether a field is written must match computeSerializedSize exactly.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            // Default values are never written, so false and absent read back the same.
            if (atall) {
                outputByteBufferNano.writeBool(1, atall);
            }
            if (tolabel != null && tolabel.length > 0) {
                for (int i = 0; i < tolabel.length; i++) {
                    toExternalLabel element = tolabel[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(2, element);
                    }
                }
            }
            if (touser != null && touser.length > 0) {
                for (int i = 0; i < touser.length; i++) {
                    toExternalUser element = touser[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(3, element);
                    }
                }
            }
            // Unknown and extension fields always come after the known fields in the output.
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Nano message with two byte fields and an unsigned 32-bit size held in a Java int.
     */
    final class FileMsg extends ExtendableMessageNano<FileMsg> {
        private static volatile FileMsg[] _emptyArray;
        public byte[] mediaId;
        public byte[] fileName;
        public int size;

        public static FileMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FileMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static FileMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new FileMsg().mergeFrom(inputByteBufferNano);
        }

        public static FileMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (FileMsg) MessageNano.mergeFrom(new FileMsg(), b);
        }

        /**
         * Byte fields default to the shared empty array. The emptiness tests compare contents, so
         * a fresh empty array also counts as unset.
         */
        public FileMsg clear() {
            mediaId = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            size = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The local named size shadows the field, so the field is reached through this.size
            // below.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, fileName);
            }
            // Stored as a Java int, so a uint32 of 2^31 or more reads back negative. It is still
            // non-zero and is written.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.size);
            }
            return size;
        }

        @Override
        public FileMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return FileMsg.this;
                    // 10 = 1 << 3 | 2: field 1, length-delimited bytes.
                    case 10: {
                        mediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 18: {
                        fileName = inputByteBufferNano.readBytes();
                        break;
                    }
                    // 24 = 3 << 3 | 0: field 3 as a varint.
                    case 24: {
                        size = inputByteBufferNano.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return FileMsg.this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            // A zero-length array is treated as unset and not written, so empty and absent values
            // cannot be told apart after a round trip.
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(1, mediaId);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(2, fileName);
            }
            if (size != 0) {
                outputByteBufferNano.writeUInt32(3, size);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Nano message of six byte fields, numbered 1 to 6 in declaration order. Each is written only
     * when non-empty.
     */
    final class ImageMsg extends ExtendableMessageNano<ImageMsg> {
        private static volatile ImageMsg[] _emptyArray;
        public byte[] mediaId;
        public byte[] picUrl;
        public byte[] thumbMediaId;
        public byte[] md5;
        public byte[] mediaData;
        public byte[] fileName;

        public static ImageMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImageMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static ImageMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new ImageMsg().mergeFrom(inputByteBufferNano);
        }

        public static ImageMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (ImageMsg) MessageNano.mergeFrom(new ImageMsg(), b);
        }

        public ImageMsg clear() {
            mediaId = WireFormatNano.EMPTY_BYTES;
            picUrl = WireFormatNano.EMPTY_BYTES;
            thumbMediaId = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            mediaData = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
            }
            if (!Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, picUrl);
            }
            if (!Arrays.equals(thumbMediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, thumbMediaId);
            }
            if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, md5);
            }
            if (!Arrays.equals(mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, mediaData);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, fileName);
            }
            return size;
        }

        /**
         * Tags 10 to 50 step by 8 because each field number adds 1 << 3. All six use wire type 2.
         */
        @Override
        public ImageMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return ImageMsg.this;
                    case 10: {
                        mediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 18: {
                        picUrl = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 26: {
                        thumbMediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 34: {
                        md5 = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 42: {
                        mediaData = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 50: {
                        fileName = inputByteBufferNano.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return ImageMsg.this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(1, mediaId);
            }
            if (!Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(2, picUrl);
            }
            if (!Arrays.equals(thumbMediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(3, thumbMediaId);
            }
            if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(4, md5);
            }
            if (!Arrays.equals(mediaData, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(5, mediaData);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(6, fileName);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Nano message with two floats, an unsigned scale and a byte label.
     */
    final class LocationMsg extends ExtendableMessageNano<LocationMsg> {
        private static volatile LocationMsg[] _emptyArray;
        public float locationX;
        public float locationY;
        public int scale;
        public byte[] label;

        public static LocationMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static LocationMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new LocationMsg().mergeFrom(inputByteBufferNano);
        }

        public static LocationMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (LocationMsg) MessageNano.mergeFrom(new LocationMsg(), b);
        }

        /**
         * Both floats reset to +0.0f, the one value that is not written.
         */
        public LocationMsg clear() {
            locationX = 0f;
            locationY = 0f;
            scale = 0;
            label = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Compares bit patterns, so only +0.0f is treated as unset. -0.0f and NaN have other
            // bits and are still written, each as 5 bytes (1 tag byte plus 4 fixed bytes).
            if (Float.floatToIntBits(locationX) != Float.floatToIntBits(0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, locationX);
            }
            if (Float.floatToIntBits(locationY) != Float.floatToIntBits(0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, locationY);
            }
            if (scale != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, scale);
            }
            if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, label);
            }
            return size;
        }

        @Override
        public LocationMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();

                switch (tag) {
                    case 0:
                        return LocationMsg.this;

                    // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), the 4-byte fixed encoding
                    // used for float.
                    case 13: {
                        locationX = inputByteBufferNano.readFloat();
                        break;
                    }
                    // Tag 21 = 2 << 3 | 5: field 2 as a fixed 4-byte float.
                    case 21: {
                        locationY = inputByteBufferNano.readFloat();
                        break;
                    }
                    // 24 = 3 << 3 | 0: scale as a varint.
                    case 24: {
                        scale = inputByteBufferNano.readUInt32();
                        break;
                    }
                    // 34 = 4 << 3 | 2: label, length-delimited.
                    case 34: {
                        label = inputByteBufferNano.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return LocationMsg.this;
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            // Must use the same bit-pattern test as computeSerializedSize, or the precomputed size
            // and the bytes written would disagree.
            if (Float.floatToIntBits(locationX) != Float.floatToIntBits(0f)) {
                outputByteBufferNano.writeFloat(1, locationX);
            }
            if (Float.floatToIntBits(locationY) != Float.floatToIntBits(0f)) {
                outputByteBufferNano.writeFloat(2, locationY);
            }
            if (scale != 0) {
                outputByteBufferNano.writeUInt32(3, scale);
            }
            if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(4, label);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Nano wrapper holding a single repeated message field, number 1.
     */
    final class MpNews extends ExtendableMessageNano<MpNews> {
        private static volatile MpNews[] _emptyArray;
        public MpNewsItem[] mpnewslist;

        public static MpNews[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MpNews[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MpNews() {
            clear();
        }

        @SuppressWarnings("unused")
        public static MpNews parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new MpNews().mergeFrom(inputByteBufferNano);
        }

        public static MpNews parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (MpNews) MessageNano.mergeFrom(new MpNews(), b);
        }

        public MpNews clear() {
            mpnewslist = MpNewsItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (mpnewslist != null && mpnewslist.length > 0) {
                for (int i = 0; i < mpnewslist.length; i++) {
                    MpNewsItem element = mpnewslist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MpNews mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();

                switch (tag) {
                    case 0:
                        return MpNews.this;

                    // 10 = 1 << 3 | 2: one mpnewslist entry. Consecutive entries are read together
                    // below.
                    case 10: {
                        // Same run-and-append scheme as ExternalMsgReceiver's repeated fields.
                        // Existing mpnewslist entries are kept and new ones are appended.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 10);

                        {
                            int length = (mpnewslist == null) ? 0 : mpnewslist.length;
                            MpNewsItem existedElements[] = new MpNewsItem[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(mpnewslist, 0, existedElements, 0, length);
                            }

                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new MpNewsItem();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                inputByteBufferNano.readTag();
                            }
                            // The last entry of the run is read without a trailing readTag, so the
                            // outer loop picks up the next tag.
                            existedElements[existedElements.length - 1] = new MpNewsItem();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            mpnewslist = existedElements;
                        }

                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return MpNews.this;
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (mpnewslist != null && mpnewslist.length > 0) {
                for (int i = 0; i < mpnewslist.length; i++) {
                    MpNewsItem element = mpnewslist[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(outputByteBufferNano);
        }
    }

}
