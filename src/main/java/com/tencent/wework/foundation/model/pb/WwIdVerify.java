/*
 * Defines the protobuf nano wire messages for an identity-verification exchange, along with int
 * constants for status and error codes. Each nested message class keeps its fields as public
 * mutable members. clear(), which the constructor calls, resets them to defaults. Three methods
 * move them to and from the wire: computeSerializedSize() sizes the encoding, writeTo() emits it,
 * and mergeFrom() reads it back tag by tag. A field at its default (empty string, zero, empty
 * bytes, null sub-message, or true for one boolean) is skipped by both size and write, so those
 * two must stay in step. DetectData, LiveSelectData and the OCR and result responses nest other
 * messages from this file.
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
import java.util.Arrays;

/**
 * Interface fields are implicitly public static final. Several share a value: LiveDetect_Corptel
 * and LiveDetect_NoRecord are both 1, LiveDetect_OpenApi and LiveDetect_Verifying are both 2, and
 * LiveDetect_Wework and LiveDetect_OK are both 3. A number read off the wire therefore cannot be
 * mapped back to one name, and two constants of a pair cannot both be case labels in one switch.
 */
public interface WwIdVerify {
    public static final int LiveDetect_Corptel = 1;
    public static final int LiveDetect_Fail = 4;
    public static final int LiveDetect_NoRecord = 1;
    public static final int LiveDetect_OK = 3;
    public static final int LiveDetect_OpenApi = 2;
    public static final int LiveDetect_Verifying = 2;
    public static final int LiveDetect_Wework = 3;
    /**
     * SILENT and SOURCE_MEDIA_ID also share the value 1, so the same caution about switches and
     * reverse lookup applies to them.
     */
    public static final int SILENT = 1;
    public static final int SOURCE_ACCOUNT_IMAGE = 0;
    public static final int SOURCE_MEDIA_ID = 1;
    /**
     * The eIdVerifyErrorParam codes form a small negative block: -100, then -97 through -94 with
     * no constant for -99 or -98.
     */
    public static final int eIdVerifyErrorParamError = -100;
    public static final int eIdVerifyErrorParamIdNumberLengthIsNot18 = -97;
    public static final int eIdVerifyErrorParamUploadIDCardError = -96;
    public static final int eIdVerifyErrorParamUploadLiveVideoError = -95;
    public static final int eIdVerifyErrorParamVideoTimeTooShort = -94;
    /**
     * The eIdVerifyLogicErrorCode values are nine-digit positives in several bands (1913100xx,
     * 1913200xx, 1913280xx) and are listed by name, not by number. Any of them fits in an int32
     * field, taking 1 tag byte plus 4 varint bytes.
     */
    public static final int eIdVerifyLogicErrorCodeAskSeq = 191320011;
    public static final int eIdVerifyLogicErrorCodeAuthFaild = 191320002;
    public static final int eIdVerifyLogicErrorCodeCorpNotExist = 191320001;
    public static final int eIdVerifyLogicErrorCodeCorpTryManyTimes = 191310003;
    public static final int eIdVerifyLogicErrorCodeCorpTryManyTimesPerDay = 191310002;
    public static final int eIdVerifyLogicErrorCodeCorpTryManyTimesPerMonth = 191310001;
    public static final int eIdVerifyLogicErrorCodeDatabaseQueryFaild = 191320013;
    public static final int eIdVerifyLogicErrorCodeFaceDetectFaild = 191328016;
    public static final int eIdVerifyLogicErrorCodeIdCardError = 191328004;
    public static final int eIdVerifyLogicErrorCodeNameNotMatchIdCard = 191328003;
    public static final int eIdVerifyLogicErrorCodeNoCorpId = 191320010;
    public static final int eIdVerifyLogicErrorCodeNoIdNum = 191320007;
    public static final int eIdVerifyLogicErrorCodeNoName = 191320008;
    public static final int eIdVerifyLogicErrorCodeNoSeq = 191320006;
    public static final int eIdVerifyLogicErrorCodeNoUserId = 191320009;
    public static final int eIdVerifyLogicErrorCodeNotIdPic = 191328020;
    /**
     * The success code is 0. That is also the value int fields hold after clear(), and it is the
     * value every message here leaves off the wire. A status of OK is therefore indistinguishable
     * from a status that was never sent.
     */
    public static final int eIdVerifyLogicErrorCodeOK = 0;
    public static final int eIdVerifyLogicErrorCodeParaseFaild = 191320012;
    public static final int eIdVerifyLogicErrorCodePicLightError = 191328023;
    public static final int eIdVerifyLogicErrorCodePicLiveDetectError = 191328027;
    public static final int eIdVerifyLogicErrorCodePicNotClear = 191328024;
    public static final int eIdVerifyLogicErrorCodePicNotEdgeClear = 191328021;
    public static final int eIdVerifyLogicErrorCodePicNotExist = 191328019;
    public static final int eIdVerifyLogicErrorCodePicNotVaild = 191328022;
    public static final int eIdVerifyLogicErrorCodePicPoxielHeigh = 191328026;
    public static final int eIdVerifyLogicErrorCodePicPoxielLow = 191328025;
    public static final int eIdVerifyLogicErrorCodePoliceOffieceFileNotExist = 191328006;
    public static final int eIdVerifyLogicErrorCodeSeqHasUsed = 191320003;
    public static final int eIdVerifyLogicErrorCodeSeqNotExist = 191320004;
    public static final int eIdVerifyLogicErrorCodeSeqNotMatch = 191320014;
    public static final int eIdVerifyLogicErrorCodeSeqNotVaild = 191320005;
    public static final int eIdVerifyLogicErrorCodeSvrFileNotExist = 191328005;
    public static final int eIdVerifyLogicErrorCodeSvrParamNotVaild = 191328002;
    public static final int eIdVerifyLogicErrorCodeSysError = 191328017;
    public static final int eIdVerifyLogicErrorCodeSystemBusy = 191328001;
    public static final int eIdVerifyLogicErrorCodeUserTryManyTimes = 191310005;
    public static final int eIdVerifyLogicErrorCodeUserTryManyTimesPerDay = 191310004;
    public static final int eIdVerifyLogicErrorCodeVideoAudioError = 191328030;
    public static final int eIdVerifyLogicErrorCodeVideoError = 191328014;
    public static final int eIdVerifyLogicErrorCodeVideoExtractImageError = 191328029;
    public static final int eIdVerifyLogicErrorCodeVideoLipLanguageError = 191328011;
    public static final int eIdVerifyLogicErrorCodeVideoLiveDetectError = 191328015;
    public static final int eIdVerifyLogicErrorCodeVideoLiveDetectNotConsistent = 191328013;
    public static final int eIdVerifyLogicErrorCodeVideoNoLip = 191328031;
    public static final int eIdVerifyLogicErrorCodeVideoNoVoice = 191328010;
    public static final int eIdVerifyLogicErrorCodeVideoNoiseMuch = 191328012;
    public static final int eIdVerifyLogicErrorCodeVideoNotContainFace = 191328007;
    public static final int eIdVerifyLogicErrorCodeVideoPiexLow = 191328009;
    public static final int eIdVerifyLogicErrorCodeVideoVoiceLow = 191328008;
    /**
     * These three are negative, and any negative stored in an int32 field costs 11 bytes on the
     * wire (1 tag byte plus a 10-byte sign-extended varint).
     */
    public static final int eIdVerifyLogicErrorLiveDetect = -92;
    public static final int eIdVerifyLogicErrorLiveDetectTooMany = -9018;
    public static final int eIdVerifyLogicErrorVerifyIdCard = -93;

    /**
     * Wraps a single string, actionVideoFileid, as field 1. DetectData carries an instance of it
     * as its own field 2.
     */
    public static final class ActionData extends ExtendableMessageNano<ActionData> {
        /**
         * Holds the one shared zero-length array. It is volatile so that a thread seeing it
         * non-null also sees a fully built array.
         */
        private static volatile ActionData[] _emptyArray;
        public String actionVideoFileid;

        /**
         * Uses double-checked locking. The unlocked read skips the lock once the array exists, and
         * the second check inside the lock stops two racing threads from each building one. The
         * lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared with every other message
         * class, and the array has no slots that a caller could fill.
         */
        public static ActionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that every string starts as "" rather than Java's null. The equals("")
         * tests in computeSerializedSize and writeTo depend on this, because calling them on a
         * null field would throw.
         */
        public ActionData() {
            this.clear();
        }

        /**
         * Restores defaults and returns this for chaining. Nulling unknownFieldData drops any
         * unrecognized fields kept from an earlier parse. Setting cachedSize to -1 marks the size
         * as stale, so the library recomputes it before the next write.
         */
        public ActionData clear() {
            this.actionVideoFileid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Starts from the base-class count, which covers stored unknown fields and extensions,
         * then adds field 1 only when it is non-empty. For "abc" that is 1 tag byte, 1 length byte
         * and 3 UTF-8 bytes, 5 in all; for "" it adds nothing.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.actionVideoFileid.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.actionVideoFileid);
            }
            return n;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input. Tag 10 is field 1 with wire type
         * 2, since (1 << 3) | 2 = 10. Any other tag goes to storeUnknownField, which keeps the raw
         * field for re-serialization; a false return means an end-group tag and ends this parse
         * early. If field 1 appears twice, the last value wins.
         */
        public ActionData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (!this.storeUnknownField(codedInputByteBufferNano, n)) return this;
                    continue;
                }
                this.actionVideoFileid = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a complete byte array into a fresh instance. Truncated or malformed input
         * surfaces as InvalidProtocolBufferNanoException rather than a partly filled result.
         */
        public static ActionData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (ActionData)MessageNano.mergeFrom(new ActionData(), arrby);
        }

        /**
         * Reads into a new instance from a stream already positioned at this message, consuming
         * until readTag returns 0 or an end-group tag is seen.
         */
        public static ActionData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ActionData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Emits field 1 under the same non-empty test as computeSerializedSize, then lets the base
         * class append unknown fields and extensions. The two methods must agree, because the
         * library sizes the output array from the computed size and a mismatch leaves the array
         * short or with bytes left over.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.actionVideoFileid.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.actionVideoFileid);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Carries six device-build strings and a float lux reading as fields 1 to 7. LiveSelectData
     * nests an instance of it as field 1.
     */
    public static final class AndroidSelectData extends ExtendableMessageNano<AndroidSelectData> {
        private static volatile AndroidSelectData[] _emptyArray;
        public String buildBrand;
        public String buildDevice;
        public String buildDisplay;
        public String buildHardware;
        public String buildModel;
        public String buildProduct;
        /**
         * Float field 5. It goes on the wire as a fixed 4-byte value, not as a varint, so its cost
         * does not depend on its magnitude.
         */
        public float lux;

        /**
         * Same lazily built shared zero-length array as the other message classes, guarded by the
         * library-wide lock.
         */
        public static AndroidSelectData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AndroidSelectData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that no string field is null when sizing or writing begins.
         */
        public AndroidSelectData() {
            this.clear();
        }

        /**
         * Assignment order is irrelevant here. What matters is that each value equals the one that
         * computeSerializedSize and writeTo treat as absent: "" for strings and 0.0f for lux.
         */
        public AndroidSelectData clear() {
            this.buildDevice = "";
            this.buildHardware = "";
            this.buildBrand = "";
            this.buildModel = "";
            this.lux = 0.0f;
            this.buildDisplay = "";
            this.buildProduct = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds each non-default field in field-number order. Strings cost tag plus length varint
         * plus UTF-8 bytes; the float costs 1 tag byte plus 4, so a lux of 120.5f adds 5 whatever
         * its value.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.buildDevice.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.buildDevice);
            }
            if (!this.buildHardware.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.buildHardware);
            }
            if (!this.buildBrand.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.buildBrand);
            }
            if (!this.buildModel.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.buildModel);
            }
            // Compares bit patterns, not numeric values. -0.0f has a different bit pattern from
            // 0.0f and is therefore sized and written, and so is NaN, whereas a plain lux != 0.0f
            // test would drop -0.0f.
            if (Float.floatToIntBits(this.lux) != Float.floatToIntBits(0.0f)) {
                n += CodedOutputByteBufferNano.computeFloatSize(5, this.lux);
            }
            if (!this.buildDisplay.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(6, this.buildDisplay);
            }
            if (!this.buildProduct.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(7, this.buildProduct);
            }
            return n;
        }

        /**
         * The nested ifs act as a switch on the full tag. 10, 18, 26 and 34 are string fields 1 to
         * 4; 45 is field 5 with wire type 5 (5 << 3 | 5) for the float; 50 and 58 are string
         * fields 6 and 7. If lux arrives with another wire type, for example as varint tag 40, it
         * falls through to storeUnknownField and lux keeps its previous value.
         */
        public AndroidSelectData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 34) {
                                if (n != 45) {
                                    if (n != 50) {
                                        if (n != 58) {
                                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                            return this;
                                        }
                                        this.buildProduct = codedInputByteBufferNano.readString();
                                        continue;
                                    }
                                    this.buildDisplay = codedInputByteBufferNano.readString();
                                    continue;
                                }
                                // readFloat consumes exactly 4 little-endian bytes, matching the
                                // wire type 5 carried by tag 45.
                                this.lux = codedInputByteBufferNano.readFloat();
                                continue;
                            }
                            this.buildModel = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.buildBrand = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.buildHardware = codedInputByteBufferNano.readString();
                    continue;
                }
                this.buildDevice = codedInputByteBufferNano.readString();
            }
            return this;
        }

        public static AndroidSelectData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (AndroidSelectData)MessageNano.mergeFrom(new AndroidSelectData(), arrby);
        }

        public static AndroidSelectData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new AndroidSelectData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields in the same order and under the same conditions as computeSerializedSize
         * adds them, then appends anything the base class holds.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.buildDevice.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.buildDevice);
            }
            if (!this.buildHardware.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.buildHardware);
            }
            if (!this.buildBrand.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.buildBrand);
            }
            if (!this.buildModel.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.buildModel);
            }
            // Same bit-pattern test as in the size method. Both methods must use it, or -0.0f
            // would be written without having been counted.
            if (Float.floatToIntBits(this.lux) != Float.floatToIntBits(0.0f)) {
                codedOutputByteBufferNano.writeFloat(5, this.lux);
            }
            if (!this.buildDisplay.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.buildDisplay);
            }
            if (!this.buildProduct.equals("")) {
                codedOutputByteBufferNano.writeString(7, this.buildProduct);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request carrying three strings: seqNo as field 1, name as field 2 and creidNo as field 3.
     */
    public static final class CheckCredNameReq extends ExtendableMessageNano<CheckCredNameReq> {
        private static volatile CheckCredNameReq[] _emptyArray;
        public String creidNo;
        public String name;
        public String seqNo;

        /**
         * Returns the shared empty array for this type, building it once on first call.
         */
        public static CheckCredNameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckCredNameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that all three strings start non-null.
         */
        public CheckCredNameReq() {
            this.clear();
        }

        /**
         * Resets all three strings to "", which serializes to nothing, and forgets any unknown
         * fields from a previous parse.
         */
        public CheckCredNameReq clear() {
            this.seqNo = "";
            this.name = "";
            this.creidNo = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-empty string costs a tag byte, a varint length and its UTF-8 bytes. A name of
         * two characters that take three UTF-8 bytes each costs 1 + 1 + 6 = 8, not 1 + 1 + 2.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
            }
            return n;
        }

        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited. readString decodes the
         * length-prefixed bytes as UTF-8, and a repeated tag overwrites the earlier value.
         */
        public CheckCredNameReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        this.creidNo = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.name = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request; malformed input throws rather than
         * returning a partial object.
         */
        public static CheckCredNameReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (CheckCredNameReq)MessageNano.mergeFrom(new CheckCredNameReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request until the stream ends or an end-group
         * tag is read.
         */
        public static CheckCredNameReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CheckCredNameReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the three strings in field-number order, skipping empty ones, then appends
         * unknown fields and extensions from the base class.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.creidNo);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response holding seqNo as field 1 and an int status as field 2.
     */
    public static final class CheckCredNameResp extends ExtendableMessageNano<CheckCredNameResp> {
        private static volatile CheckCredNameResp[] _emptyArray;
        public String seqNo;
        public int status;

        /**
         * Returns the single shared zero-length array of this type.
         */
        public static CheckCredNameResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckCredNameResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that seqNo starts as "" rather than null.
         */
        public CheckCredNameResp() {
            this.clear();
        }

        /**
         * status returns to 0, which is also the value left off the wire, so a cleared response
         * and one with status 0 encode the same.
         */
        public CheckCredNameResp clear() {
            this.seqNo = "";
            this.status = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * status is an int32 varint. 0 is skipped, 5 costs 2 bytes with its tag, 300 costs 3, and
         * any negative value costs 11, because int32 negatives are sign-extended to ten varint
         * bytes.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.status != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            return n;
        }

        /**
         * Tag 16 is field 2 with varint wire type (2 << 3 | 0), read with readInt32. Tag 10 is
         * seqNo; anything else is stored as unknown.
         */
        public CheckCredNameResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.status = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static CheckCredNameResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (CheckCredNameResp)MessageNano.mergeFrom(new CheckCredNameResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static CheckCredNameResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CheckCredNameResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo then status, each only when non-default, then appends the base class's
         * stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.status != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.status);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Groups two optional sub-messages: ReflectData as field 1 and ActionData as field 2. A null
     * reference means the field is absent.
     */
    public static final class DetectData extends ExtendableMessageNano<DetectData> {
        private static volatile DetectData[] _emptyArray;
        public ActionData actionData;
        public ReflectData reflectData;

        /**
         * Returns the lazily created shared empty array of DetectData.
         */
        public static DetectData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DetectData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves both child references null.
         */
        public DetectData() {
            this.clear();
        }

        /**
         * Sets both children to null rather than to empty instances, so a cleared DetectData
         * writes nothing for them. Any child instance that callers still hold is simply detached
         * from this message.
         */
        public DetectData clear() {
            this.reflectData = null;
            this.actionData = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * computeMessageSize adds the tag, a length varint and the child's own serialized size. An
         * ActionData holding "abc" (5 bytes) adds 1 + 1 + 5 = 7. A non-null but empty child still
         * adds 2 bytes, because presence is decided by the reference, not by the child's contents.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.reflectData != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(1, this.reflectData);
            }
            if (this.actionData != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(2, this.actionData);
            }
            return n;
        }

        /**
         * Both fields are length-delimited, with tags 10 and 18. readMessage limits reading to the
         * encoded length, so the child's mergeFrom stops at the end of its own bytes rather than
         * at the end of the outer input.
         */
        public DetectData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    // Creates the child only on first sight. A second tag 18 merges into the
                    // existing ActionData instead of replacing it, so its fields combine, with the
                    // last value winning per field.
                    if (this.actionData == null) {
                        this.actionData = new ActionData();
                    }
                    codedInputByteBufferNano.readMessage(this.actionData);
                    continue;
                }
                // Same lazy creation for ReflectData, so an absent field 1 leaves reflectData null
                // after parsing.
                if (this.reflectData == null) {
                    this.reflectData = new ReflectData();
                }
                codedInputByteBufferNano.readMessage(this.reflectData);
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new DetectData with both children parsed as they
         * appear.
         */
        public static DetectData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (DetectData)MessageNano.mergeFrom(new DetectData(), arrby);
        }

        /**
         * Parses from a positioned stream into a new DetectData.
         */
        public static DetectData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DetectData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * writeMessage prefixes each child with its cached size, which computeSerializedSize
         * filled in. Changing a child between sizing and writing would leave that length prefix
         * stale.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.reflectData != null) {
                codedOutputByteBufferNano.writeMessage(1, this.reflectData);
            }
            if (this.actionData != null) {
                codedOutputByteBufferNano.writeMessage(2, this.actionData);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with three strings, seqNo, name and creidNo (fields 1 to 3), and two int32 values,
     * mode (field 4) and businessId (field 5).
     */
    public static final class GetLiveDetectPinReq extends ExtendableMessageNano<GetLiveDetectPinReq> {
        private static volatile GetLiveDetectPinReq[] _emptyArray;
        public int businessId;
        public String creidNo;
        public int mode;
        public String name;
        public String seqNo;

        /**
         * Returns the shared empty array of this request type, created once under the lazy-init
         * lock.
         */
        public static GetLiveDetectPinReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectPinReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that the strings start as "" and the ints as 0.
         */
        public GetLiveDetectPinReq() {
            this.clear();
        }

        /**
         * Both ints return to 0, their absent value, so a mode or businessId of 0 is never put on
         * the wire.
         */
        public GetLiveDetectPinReq clear() {
            this.seqNo = "";
            this.name = "";
            this.creidNo = "";
            this.mode = 0;
            this.businessId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums the strings as tag + length + bytes and the ints as tag + varint. A mode of 1 and a
         * businessId of 200 add 2 and 3 bytes.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
            }
            if (this.mode != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
            }
            if (this.businessId != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(5, this.businessId);
            }
            return n;
        }

        /**
         * Tags 32 and 40 are fields 4 and 5 with varint wire type. A differently typed arrival,
         * such as tag 34 for field 4 as length-delimited, matches nothing and is kept as an
         * unknown field.
         */
        public GetLiveDetectPinReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 32) {
                                if (n != 40) {
                                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                    return this;
                                }
                                this.businessId = codedInputByteBufferNano.readInt32();
                                continue;
                            }
                            this.mode = codedInputByteBufferNano.readInt32();
                            continue;
                        }
                        this.creidNo = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.name = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static GetLiveDetectPinReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectPinReq)MessageNano.mergeFrom(new GetLiveDetectPinReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static GetLiveDetectPinReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectPinReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 5 in order, each only when non-default, then the base class's stored
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.creidNo);
            }
            if (this.mode != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.mode);
            }
            if (this.businessId != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.businessId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response holding seqNo as field 1 and a pin string as field 2.
     */
    public static final class GetLiveDetectPinResp extends ExtendableMessageNano<GetLiveDetectPinResp> {
        private static volatile GetLiveDetectPinResp[] _emptyArray;
        public String pin;
        public String seqNo;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static GetLiveDetectPinResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectPinResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that both strings start non-null.
         */
        public GetLiveDetectPinResp() {
            this.clear();
        }

        /**
         * Resets both strings and discards unknown fields, returning this for chaining.
         */
        public GetLiveDetectPinResp clear() {
            this.seqNo = "";
            this.pin = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Both fields are strings skipped when empty, so an all-default response serializes to
         * zero bytes apart from any stored unknown fields.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.pin.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.pin);
            }
            return n;
        }

        /**
         * Tag 10 sets seqNo and tag 18 sets pin; any other tag is preserved through
         * storeUnknownField.
         */
        public GetLiveDetectPinResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.pin = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static GetLiveDetectPinResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectPinResp)MessageNano.mergeFrom(new GetLiveDetectPinResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static GetLiveDetectPinResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectPinResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo then pin, skipping empties, then appends the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.pin.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.pin);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with two int32 fields only: cliTimeStamp as field 1 and businessId as field 2.
     */
    public static final class GetLiveDetectSeqReq extends ExtendableMessageNano<GetLiveDetectSeqReq> {
        private static volatile GetLiveDetectSeqReq[] _emptyArray;
        public int businessId;
        /**
         * A signed 32-bit value; nothing in this class checks its range or unit, and a negative
         * value would cost 11 bytes on the wire.
         */
        public int cliTimeStamp;

        /**
         * Returns the shared empty array of this type, built once.
         */
        public static GetLiveDetectSeqReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectSeqReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which zeroes both ints.
         */
        public GetLiveDetectSeqReq() {
            this.clear();
        }

        /**
         * Both ints go to 0, which the size and write methods treat as absent.
         */
        public GetLiveDetectSeqReq clear() {
            this.cliTimeStamp = 0;
            this.businessId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-zero int costs a tag byte plus a varint. A value of 300 needs two 7-bit groups,
         * so it takes 1 + 2 = 3 bytes; a value of 100 takes 2.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.cliTimeStamp != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(1, this.cliTimeStamp);
            }
            if (this.businessId != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.businessId);
            }
            return n;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 with varint wire type. Field 1 is tag 8 here rather
         * than 10 because it is not length-delimited.
         */
        public GetLiveDetectSeqReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 16) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.businessId = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.cliTimeStamp = codedInputByteBufferNano.readInt32();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static GetLiveDetectSeqReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectSeqReq)MessageNano.mergeFrom(new GetLiveDetectSeqReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static GetLiveDetectSeqReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectSeqReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes cliTimeStamp then businessId when non-zero, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.cliTimeStamp != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.cliTimeStamp);
            }
            if (this.businessId != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.businessId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with seqNo as field 1 and cliTimeStamp as field 2. cliTimeStamp is field 1 in
     * GetLiveDetectSeqReq, so the two messages cannot stand in for each other on the wire.
     */
    public static final class GetLiveDetectSeqResp extends ExtendableMessageNano<GetLiveDetectSeqResp> {
        private static volatile GetLiveDetectSeqResp[] _emptyArray;
        public int cliTimeStamp;
        public String seqNo;

        /**
         * Returns the shared empty array of this response type.
         */
        public static GetLiveDetectSeqResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectSeqResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that seqNo starts as "".
         */
        public GetLiveDetectSeqResp() {
            this.clear();
        }

        /**
         * Resets seqNo and cliTimeStamp to their absent values and drops unknown fields.
         */
        public GetLiveDetectSeqResp clear() {
            this.seqNo = "";
            this.cliTimeStamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * seqNo adds tag + length + bytes when non-empty; cliTimeStamp adds tag + varint when
         * non-zero.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.cliTimeStamp != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.cliTimeStamp);
            }
            return n;
        }

        /**
         * Tag 10 is seqNo and tag 16 is cliTimeStamp. A tag 8, which the request uses for
         * cliTimeStamp, is not recognized here and is stored as unknown.
         */
        public GetLiveDetectSeqResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.cliTimeStamp = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static GetLiveDetectSeqResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectSeqResp)MessageNano.mergeFrom(new GetLiveDetectSeqResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static GetLiveDetectSeqResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectSeqResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo then cliTimeStamp under the same tests as the size method, then the base
         * class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.cliTimeStamp != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.cliTimeStamp);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with seqNo (field 1), an int32 businessid (field 2) and a nested LiveSelectData
     * (field 3).
     */
    public static final class GetLiveDetectTypeReq extends ExtendableMessageNano<GetLiveDetectTypeReq> {
        private static volatile GetLiveDetectTypeReq[] _emptyArray;
        public int businessid;
        public LiveSelectData data;
        public String seqNo;

        /**
         * Returns the shared zero-length array of this request type.
         */
        public static GetLiveDetectTypeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectTypeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves data null.
         */
        public GetLiveDetectTypeReq() {
            this.clear();
        }

        /**
         * data becomes null, not an empty LiveSelectData, so a cleared request sends no field 3 at
         * all.
         */
        public GetLiveDetectTypeReq clear() {
            this.seqNo = "";
            this.businessid = 0;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The nested data contributes its full encoded size plus a tag and a length prefix. It is
         * counted whenever the reference is non-null, even if the LiveSelectData has no fields
         * set: an empty child still adds 2 bytes, the tag 26 and a length of 0.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.businessid != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.businessid);
            }
            if (this.data != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(3, this.data);
            }
            return n;
        }

        /**
         * Tag 10 is seqNo, 16 is businessid as a varint, and 26 is the length-delimited
         * LiveSelectData.
         */
        public GetLiveDetectTypeReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (n != 26) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        // Creates data only on the first tag 26. Later occurrences merge into the
                        // same instance, so an Android part and an iOS part sent in separate
                        // field-3 chunks both end up in one LiveSelectData.
                        if (this.data == null) {
                            this.data = new LiveSelectData();
                        }
                        codedInputByteBufferNano.readMessage(this.data);
                        continue;
                    }
                    this.businessid = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static GetLiveDetectTypeReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectTypeReq)MessageNano.mergeFrom(new GetLiveDetectTypeReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static GetLiveDetectTypeReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectTypeReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo, businessid and then data, each under the same presence test as the size
         * method, followed by the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.businessid != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.businessid);
            }
            if (this.data != null) {
                codedOutputByteBufferNano.writeMessage(3, this.data);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with an int32 type (field 1) and three strings, data, colorData and actionData
     * (fields 2 to 4).
     */
    public static final class GetLiveDetectTypeRsp extends ExtendableMessageNano<GetLiveDetectTypeRsp> {
        private static volatile GetLiveDetectTypeRsp[] _emptyArray;
        public String actionData;
        public String colorData;
        public String data;
        public int type;

        /**
         * Returns the shared empty array of this response type.
         */
        public static GetLiveDetectTypeRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveDetectTypeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that the three strings are non-null.
         */
        public GetLiveDetectTypeRsp() {
            this.clear();
        }

        /**
         * type returns to 0 and the strings to "", all values that are left off the wire.
         */
        public GetLiveDetectTypeRsp clear() {
            this.type = 0;
            this.data = "";
            this.colorData = "";
            this.actionData = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds type as tag + varint when non-zero and each string as tag + length + bytes when
         * non-empty, in field order.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.type != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.data.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.data);
            }
            if (!this.colorData.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.colorData);
            }
            if (!this.actionData.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.actionData);
            }
            return n;
        }

        /**
         * Tag 8 is type as a varint; 18, 26 and 34 are the three strings. Field 1 is not a string
         * here, so a tag 10 is treated as unknown.
         */
        public GetLiveDetectTypeRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 34) {
                                if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                return this;
                            }
                            this.actionData = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.colorData = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.data = codedInputByteBufferNano.readString();
                    continue;
                }
                this.type = codedInputByteBufferNano.readInt32();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static GetLiveDetectTypeRsp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (GetLiveDetectTypeRsp)MessageNano.mergeFrom(new GetLiveDetectTypeRsp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static GetLiveDetectTypeRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetLiveDetectTypeRsp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes type and then the three strings in field order, skipping defaults, then the base
         * class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.type);
            }
            if (!this.data.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.data);
            }
            if (!this.colorData.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.colorData);
            }
            if (!this.actionData.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.actionData);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Holds eight byte-array fields, numbered 1 to 8. Unlike the string fields elsewhere in this
     * file, they are kept as raw bytes, so no character decoding happens on parse or write.
     */
    public static final class IDcardInfo extends ExtendableMessageNano<IDcardInfo> {
        private static volatile IDcardInfo[] _emptyArray;
        public byte[] birthday;
        public byte[] creidNo;
        public byte[] gender;
        public byte[] issuedBy;
        public byte[] name;
        public byte[] nation;
        public byte[] userAddr;
        public byte[] validDate;

        /**
         * Returns the shared zero-length array of IDcardInfo, built once under the lazy-init lock.
         */
        public static IDcardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDcardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that every field starts as the shared EMPTY_BYTES instead of null.
         */
        public IDcardInfo() {
            this.clear();
        }

        /**
         * Points all eight fields at WireFormatNano.EMPTY_BYTES, the zero-length array that the
         * size and write methods compare against.
         */
        public IDcardInfo clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.creidNo = WireFormatNano.EMPTY_BYTES;
            this.userAddr = WireFormatNano.EMPTY_BYTES;
            this.birthday = WireFormatNano.EMPTY_BYTES;
            this.gender = WireFormatNano.EMPTY_BYTES;
            this.nation = WireFormatNano.EMPTY_BYTES;
            this.validDate = WireFormatNano.EMPTY_BYTES;
            this.issuedBy = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields must not be null. Arrays.equals compares contents, so any zero-length array
         * counts as absent, but Arrays.equals(null, EMPTY_BYTES) is false and a null would go on
         * to computeBytesSize. A 4-byte name adds 1 + 1 + 4 = 6.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.creidNo, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(2, this.creidNo);
            }
            if (!Arrays.equals(this.userAddr, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(3, this.userAddr);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(4, this.birthday);
            }
            if (!Arrays.equals(this.gender, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(5, this.gender);
            }
            if (!Arrays.equals(this.nation, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(6, this.nation);
            }
            if (!Arrays.equals(this.validDate, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(7, this.validDate);
            }
            if (!Arrays.equals(this.issuedBy, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(8, this.issuedBy);
            }
            return n;
        }

        /**
         * Tags 10 through 66 in steps of 8 are fields 1 to 8, all length-delimited. readBytes
         * takes exactly the prefixed number of bytes, and a later occurrence of the same tag
         * replaces the earlier array rather than appending to it.
         */
        public IDcardInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 34) {
                                if (n != 42) {
                                    if (n != 50) {
                                        if (n != 58) {
                                            if (n != 66) {
                                                if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                                return this;
                                            }
                                            this.issuedBy = codedInputByteBufferNano.readBytes();
                                            continue;
                                        }
                                        this.validDate = codedInputByteBufferNano.readBytes();
                                        continue;
                                    }
                                    this.nation = codedInputByteBufferNano.readBytes();
                                    continue;
                                }
                                this.gender = codedInputByteBufferNano.readBytes();
                                continue;
                            }
                            this.birthday = codedInputByteBufferNano.readBytes();
                            continue;
                        }
                        this.userAddr = codedInputByteBufferNano.readBytes();
                        continue;
                    }
                    this.creidNo = codedInputByteBufferNano.readBytes();
                    continue;
                }
                this.name = codedInputByteBufferNano.readBytes();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new IDcardInfo, throwing on malformed input.
         */
        public static IDcardInfo parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IDcardInfo)MessageNano.mergeFrom(new IDcardInfo(), arrby);
        }

        /**
         * Parses from a positioned stream. When used as a nested message, readMessage calls
         * mergeFrom on an existing instance instead.
         */
        public static IDcardInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IDcardInfo().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes each non-empty array under its field number, 1 to 8, then the base class's stored
         * fields; empty arrays are never written.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.creidNo, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.creidNo);
            }
            if (!Arrays.equals(this.userAddr, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.userAddr);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.birthday);
            }
            if (!Arrays.equals(this.gender, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.gender);
            }
            if (!Arrays.equals(this.nation, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(6, this.nation);
            }
            if (!Arrays.equals(this.validDate, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(7, this.validDate);
            }
            if (!Arrays.equals(this.issuedBy, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(8, this.issuedBy);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with seqNo and fileId strings (fields 1 and 2) and two int32 values, type and
     * businessId (fields 3 and 4).
     */
    public static final class IDcardOcrReq extends ExtendableMessageNano<IDcardOcrReq> {
        private static volatile IDcardOcrReq[] _emptyArray;
        public int businessId;
        public String fileId;
        public String seqNo;
        public int type;

        /**
         * Returns the shared empty array of this request type.
         */
        public static IDcardOcrReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDcardOcrReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that both strings start as "".
         */
        public IDcardOcrReq() {
            this.clear();
        }

        /**
         * Both strings become "" and both ints 0, the values left off the wire.
         */
        public IDcardOcrReq clear() {
            this.seqNo = "";
            this.fileId = "";
            this.type = 0;
            this.businessId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Strings cost tag + length + bytes and ints tag + varint; a type of 1 adds 2 bytes.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.fileId.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.fileId);
            }
            if (this.type != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.businessId != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(4, this.businessId);
            }
            return n;
        }

        /**
         * Tags 10 and 18 are the strings, and 24 and 32 are the varint fields 3 and 4. Other tags
         * are stored as unknown.
         */
        public IDcardOcrReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 24) {
                            if (n != 32) {
                                if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                return this;
                            }
                            this.businessId = codedInputByteBufferNano.readInt32();
                            continue;
                        }
                        this.type = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    this.fileId = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static IDcardOcrReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IDcardOcrReq)MessageNano.mergeFrom(new IDcardOcrReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static IDcardOcrReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IDcardOcrReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the four fields in order under the same presence tests as the size method, then
         * the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.fileId.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.fileId);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.type);
            }
            if (this.businessId != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.businessId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with seqNo (field 1), an int32 type (field 2) and an optional IDcardInfo (field 3).
     */
    public static final class IDcardOcrResp extends ExtendableMessageNano<IDcardOcrResp> {
        private static volatile IDcardOcrResp[] _emptyArray;
        public IDcardInfo info;
        public String seqNo;
        public int type;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static IDcardOcrResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDcardOcrResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves info null.
         */
        public IDcardOcrResp() {
            this.clear();
        }

        /**
         * info becomes null, so a cleared response carries no card data at all rather than an
         * empty card.
         */
        public IDcardOcrResp clear() {
            this.seqNo = "";
            this.type = 0;
            this.info = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * info adds tag + length + its own size whenever non-null. A card with only a 4-byte name
         * set (6 bytes) adds 1 + 1 + 6 = 8.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.type != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.info != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
            }
            return n;
        }

        /**
         * Tag 10 is seqNo, 16 is type, and 26 is the nested card.
         */
        public IDcardOcrResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (n != 26) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        // Creates info on the first tag 26 and merges later ones into it, so the
                        // eight byte fields can arrive split across several field-3 chunks.
                        if (this.info == null) {
                            this.info = new IDcardInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.info);
                        continue;
                    }
                    this.type = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static IDcardOcrResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IDcardOcrResp)MessageNano.mergeFrom(new IDcardOcrResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static IDcardOcrResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IDcardOcrResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo, type and then the nested card using its cached size, followed by the base
         * class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.type);
            }
            if (this.info != null) {
                codedOutputByteBufferNano.writeMessage(3, this.info);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with four strings, seqNo, creidNo, name and orcCreidNo (fields 1 to 4), and an int32
     * businessId (field 5). name and creidNo are fields 3 and 2 here, the reverse of their
     * numbering in CheckCredNameReq.
     */
    public static final class IDcardVerifyReq extends ExtendableMessageNano<IDcardVerifyReq> {
        private static volatile IDcardVerifyReq[] _emptyArray;
        public int businessId;
        public String creidNo;
        public String name;
        /**
         * Written as field 4 independently of creidNo; nothing in this class compares the two.
         */
        public String orcCreidNo;
        public String seqNo;

        /**
         * Returns the shared empty array of this request type.
         */
        public static IDcardVerifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDcardVerifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that all four strings start as "".
         */
        public IDcardVerifyReq() {
            this.clear();
        }

        /**
         * Resets every field to its absent value and drops unknown fields.
         */
        public IDcardVerifyReq clear() {
            this.seqNo = "";
            this.creidNo = "";
            this.name = "";
            this.orcCreidNo = "";
            this.businessId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds each non-empty string as tag + length + bytes and businessId as tag + varint when
         * non-zero.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.creidNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.creidNo);
            }
            if (!this.name.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.orcCreidNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.orcCreidNo);
            }
            if (this.businessId != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(5, this.businessId);
            }
            return n;
        }

        /**
         * Tags 10, 18, 26 and 34 are the four strings in field order; tag 40 is businessId as a
         * varint.
         */
        public IDcardVerifyReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 34) {
                                if (n != 40) {
                                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                    return this;
                                }
                                this.businessId = codedInputByteBufferNano.readInt32();
                                continue;
                            }
                            this.orcCreidNo = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.name = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.creidNo = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static IDcardVerifyReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IDcardVerifyReq)MessageNano.mergeFrom(new IDcardVerifyReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static IDcardVerifyReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IDcardVerifyReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 5 in order, each only when non-default, then the base class's stored
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.creidNo.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.creidNo);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.name);
            }
            if (!this.orcCreidNo.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.orcCreidNo);
            }
            if (this.businessId != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.businessId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response holding seqNo as field 1 and an int32 status as field 2.
     */
    public static final class IDcardVerifyResp extends ExtendableMessageNano<IDcardVerifyResp> {
        private static volatile IDcardVerifyResp[] _emptyArray;
        public String seqNo;
        public int status;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static IDcardVerifyResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDcardVerifyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that seqNo starts as "".
         */
        public IDcardVerifyResp() {
            this.clear();
        }

        /**
         * status returns to 0, so a zero status and a missing status look the same after parsing.
         */
        public IDcardVerifyResp clear() {
            this.seqNo = "";
            this.status = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A non-zero status costs a tag byte plus its varint, and 11 bytes if negative.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.status != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            return n;
        }

        /**
         * Tag 10 sets seqNo and tag 16 sets status; other tags are preserved as unknown.
         */
        public IDcardVerifyResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.status = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static IDcardVerifyResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IDcardVerifyResp)MessageNano.mergeFrom(new IDcardVerifyResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static IDcardVerifyResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IDcardVerifyResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes seqNo then status under the same tests as the size method, then the base class's
         * stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.status != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.status);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Carries four device strings (fields 1 to 4) and a float lux as field 5. LiveSelectData nests
     * an instance of it as field 2.
     */
    public static final class IosSelectData extends ExtendableMessageNano<IosSelectData> {
        private static volatile IosSelectData[] _emptyArray;
        public String deviceInfo;
        public float lux;
        public String model;
        public String systemName;
        public String systemVersion;

        /**
         * Returns the shared empty array of this type, built once.
         */
        public static IosSelectData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IosSelectData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that the strings start non-null.
         */
        public IosSelectData() {
            this.clear();
        }

        /**
         * Strings go to "" and lux to 0.0f, matching the absent tests used when sizing and
         * writing.
         */
        public IosSelectData clear() {
            this.systemName = "";
            this.model = "";
            this.systemVersion = "";
            this.deviceInfo = "";
            this.lux = 0.0f;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Strings cost tag + length + bytes; a non-zero lux always costs 5 bytes, a 1-byte tag
         * plus a fixed 4-byte float.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.systemName.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.systemName);
            }
            if (!this.model.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.model);
            }
            if (!this.systemVersion.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.systemVersion);
            }
            if (!this.deviceInfo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.deviceInfo);
            }
            // The bit-pattern comparison makes -0.0f and NaN count as present, since their bits
            // differ from those of 0.0f.
            if (Float.floatToIntBits(this.lux) != Float.floatToIntBits(0.0f)) {
                n += CodedOutputByteBufferNano.computeFloatSize(5, this.lux);
            }
            return n;
        }

        /**
         * Tags 10 to 34 are the four strings and 45 is lux with fixed-32 wire type. If lux arrives
         * as a varint (tag 40), it is stored as unknown and lux stays unchanged.
         */
        public IosSelectData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 34) {
                                if (n != 45) {
                                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                    return this;
                                }
                                this.lux = codedInputByteBufferNano.readFloat();
                                continue;
                            }
                            this.deviceInfo = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.systemVersion = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.model = codedInputByteBufferNano.readString();
                    continue;
                }
                this.systemName = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new instance, throwing on malformed input.
         */
        public static IosSelectData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IosSelectData)MessageNano.mergeFrom(new IosSelectData(), arrby);
        }

        /**
         * Parses from a positioned stream into a new instance.
         */
        public static IosSelectData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IosSelectData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the four strings and then lux under the same tests as the size method, then the
         * base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.systemName.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.systemName);
            }
            if (!this.model.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.model);
            }
            if (!this.systemVersion.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.systemVersion);
            }
            if (!this.deviceInfo.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.deviceInfo);
            }
            if (Float.floatToIntBits(this.lux) != Float.floatToIntBits(0.0f)) {
                codedOutputByteBufferNano.writeFloat(5, this.lux);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with a single bytes field, qrcodeKey, as field 1.
     */
    public static final class IsVoicePrintSetReq extends ExtendableMessageNano<IsVoicePrintSetReq> {
        private static volatile IsVoicePrintSetReq[] _emptyArray;
        public byte[] qrcodeKey;

        /**
         * Returns the shared zero-length array of this request type.
         */
        public static IsVoicePrintSetReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsVoicePrintSetReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that qrcodeKey starts as EMPTY_BYTES rather than null.
         */
        public IsVoicePrintSetReq() {
            this.clear();
        }

        /**
         * EMPTY_BYTES is the absent value; the field must stay non-null for the size and write
         * checks.
         */
        public IsVoicePrintSetReq clear() {
            this.qrcodeKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A non-empty key costs tag + length varint + its bytes; a 16-byte key adds 18.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!Arrays.equals(this.qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(1, this.qrcodeKey);
            }
            return n;
        }

        /**
         * Tag 10 reads the key as raw bytes; any other tag is stored as unknown.
         */
        public IsVoicePrintSetReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                    return this;
                }
                this.qrcodeKey = codedInputByteBufferNano.readBytes();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static IsVoicePrintSetReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IsVoicePrintSetReq)MessageNano.mergeFrom(new IsVoicePrintSetReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static IsVoicePrintSetReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IsVoicePrintSetReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the key only when it has content, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.qrcodeKey);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with isEnroll (field 1, bool), text (field 2, bytes) and switchOn (field 3, bool).
     * switchOn is the only field in this file whose default is true.
     */
    public static final class IsVoicePrintSetRsp extends ExtendableMessageNano<IsVoicePrintSetRsp> {
        private static volatile IsVoicePrintSetRsp[] _emptyArray;
        public boolean isEnroll;
        public boolean switchOn;
        public byte[] text;

        /**
         * Returns the shared empty array of this response type.
         */
        public static IsVoicePrintSetRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsVoicePrintSetRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which sets switchOn to true.
         */
        public IsVoicePrintSetRsp() {
            this.clear();
        }

        public IsVoicePrintSetRsp clear() {
            this.isEnroll = false;
            this.text = WireFormatNano.EMPTY_BYTES;
            // Default true. A parsed message that lacks field 3 therefore reports switchOn as
            // true.
            this.switchOn = true;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * isEnroll is counted only when true and switchOn only when false, each as 2 bytes (tag
         * plus one varint byte), so a response with both at their defaults adds nothing for them.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.isEnroll) {
                n += CodedOutputByteBufferNano.computeBoolSize(1, this.isEnroll);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(2, this.text);
            }
            // Inverted test: only the non-default false is put on the wire. Changing the default
            // in clear() without changing this test and the one in writeTo would silently flip
            // what a missing field means.
            if (!this.switchOn) {
                n += CodedOutputByteBufferNano.computeBoolSize(3, this.switchOn);
            }
            return n;
        }

        /**
         * Tags 8 and 24 are varint bools, and readBool takes any non-zero varint as true. An
         * explicit true for field 3 also parses fine, though writeTo never emits one.
         */
        public IsVoicePrintSetRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 18) {
                        if (n != 24) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        this.switchOn = codedInputByteBufferNano.readBool();
                        continue;
                    }
                    this.text = codedInputByteBufferNano.readBytes();
                    continue;
                }
                this.isEnroll = codedInputByteBufferNano.readBool();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static IsVoicePrintSetRsp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (IsVoicePrintSetRsp)MessageNano.mergeFrom(new IsVoicePrintSetRsp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response; a missing field 3 leaves the true
         * set by clear().
         */
        public static IsVoicePrintSetRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new IsVoicePrintSetRsp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes isEnroll if true, text if non-empty and switchOn if false, then the base class's
         * stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.isEnroll) {
                codedOutputByteBufferNano.writeBool(1, this.isEnroll);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.text);
            }
            if (!this.switchOn) {
                codedOutputByteBufferNano.writeBool(3, this.switchOn);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with seqNo, name and creidNo (fields 1 to 3), an int32 businessid (4), url and
     * miniprogramAppid strings (5 and 6), and an optional DetectData (7).
     */
    public static final class LiveDetectVerifyReq extends ExtendableMessageNano<LiveDetectVerifyReq> {
        private static volatile LiveDetectVerifyReq[] _emptyArray;
        public int businessid;
        public String creidNo;
        public DetectData detectData;
        public String miniprogramAppid;
        public String name;
        public String seqNo;
        public String url;

        /**
         * Returns the shared zero-length array of this request type.
         */
        public static LiveDetectVerifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveDetectVerifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves detectData null.
         */
        public LiveDetectVerifyReq() {
            this.clear();
        }

        /**
         * Strings become "", businessid 0 and detectData null, so a cleared request encodes to
         * nothing.
         */
        public LiveDetectVerifyReq clear() {
            this.seqNo = "";
            this.name = "";
            this.creidNo = "";
            this.businessid = 0;
            this.url = "";
            this.miniprogramAppid = "";
            this.detectData = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Nested sizes stack up. ReflectData holding "xy" is 4 bytes; a DetectData holding it is 1
         * + 1 + 4 = 6; and field 7 here then adds 1 + 1 + 6 = 8.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
            }
            if (this.businessid != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(4, this.businessid);
            }
            if (!this.url.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(5, this.url);
            }
            if (!this.miniprogramAppid.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(6, this.miniprogramAppid);
            }
            if (this.detectData != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(7, this.detectData);
            }
            return n;
        }

        /**
         * Tags 10, 18 and 26 are the first three strings, 32 is businessid as a varint, 42 and 50
         * are url and miniprogramAppid, and 58 is the nested DetectData.
         */
        public LiveDetectVerifyReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 32) {
                                if (n != 42) {
                                    if (n != 50) {
                                        if (n != 58) {
                                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                            return this;
                                        }
                                        // Creates detectData on the first tag 58 only. Later
                                        // occurrences merge into it, and through it into its
                                        // ReflectData and ActionData children.
                                        if (this.detectData == null) {
                                            this.detectData = new DetectData();
                                        }
                                        codedInputByteBufferNano.readMessage(this.detectData);
                                        continue;
                                    }
                                    this.miniprogramAppid = codedInputByteBufferNano.readString();
                                    continue;
                                }
                                this.url = codedInputByteBufferNano.readString();
                                continue;
                            }
                            this.businessid = codedInputByteBufferNano.readInt32();
                            continue;
                        }
                        this.creidNo = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.name = codedInputByteBufferNano.readString();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static LiveDetectVerifyReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LiveDetectVerifyReq)MessageNano.mergeFrom(new LiveDetectVerifyReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static LiveDetectVerifyReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LiveDetectVerifyReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 7 in order, each under the same presence test as the size method; the
         * nested message is prefixed with its cached size.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.creidNo);
            }
            if (this.businessid != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.businessid);
            }
            if (!this.url.equals("")) {
                codedOutputByteBufferNano.writeString(5, this.url);
            }
            if (!this.miniprogramAppid.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.miniprogramAppid);
            }
            if (this.detectData != null) {
                codedOutputByteBufferNano.writeMessage(7, this.detectData);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with seqNo (1), an int32 status (2), and fileid, authCode and youtudata strings (3
     * to 5).
     */
    public static final class LiveDetectVerifyRsp extends ExtendableMessageNano<LiveDetectVerifyRsp> {
        private static volatile LiveDetectVerifyRsp[] _emptyArray;
        public String authCode;
        public String fileid;
        public String seqNo;
        public int status;
        public String youtudata;

        /**
         * Returns the shared empty array of this response type.
         */
        public static LiveDetectVerifyRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveDetectVerifyRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that all four strings start as "".
         */
        public LiveDetectVerifyRsp() {
            this.clear();
        }

        /**
         * Resets every field to its absent value and drops unknown fields.
         */
        public LiveDetectVerifyRsp clear() {
            this.seqNo = "";
            this.status = 0;
            this.fileid = "";
            this.authCode = "";
            this.youtudata = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * status costs tag + varint when non-zero; each non-empty string costs tag + length +
         * UTF-8 bytes.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.status != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (!this.fileid.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.fileid);
            }
            if (!this.authCode.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.authCode);
            }
            if (!this.youtudata.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(5, this.youtudata);
            }
            return n;
        }

        /**
         * Tag 10 is seqNo, 16 is status, and 26, 34 and 42 are fileid, authCode and youtudata.
         */
        public LiveDetectVerifyRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (n != 26) {
                            if (n != 34) {
                                if (n != 42) {
                                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                    return this;
                                }
                                this.youtudata = codedInputByteBufferNano.readString();
                                continue;
                            }
                            this.authCode = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.fileid = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.status = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static LiveDetectVerifyRsp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LiveDetectVerifyRsp)MessageNano.mergeFrom(new LiveDetectVerifyRsp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static LiveDetectVerifyRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LiveDetectVerifyRsp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 5 in order under the same tests as the size method, then the base
         * class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.status != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.status);
            }
            if (!this.fileid.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.fileid);
            }
            if (!this.authCode.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.authCode);
            }
            if (!this.youtudata.equals("")) {
                codedOutputByteBufferNano.writeString(5, this.youtudata);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Holds an optional AndroidSelectData (field 1) and an optional IosSelectData (field 2).
     * Nothing here stops both from being set, and each is written whenever its reference is
     * non-null.
     */
    public static final class LiveSelectData extends ExtendableMessageNano<LiveSelectData> {
        private static volatile LiveSelectData[] _emptyArray;
        public AndroidSelectData androidData;
        public IosSelectData iosData;

        /**
         * Returns the shared zero-length array of LiveSelectData.
         */
        public static LiveSelectData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveSelectData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves both children null.
         */
        public LiveSelectData() {
            this.clear();
        }

        /**
         * Nulls both children, so a cleared instance encodes to nothing of its own.
         */
        public LiveSelectData clear() {
            this.androidData = null;
            this.iosData = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null child adds tag + length + its own size. An IosSelectData with only lux set
         * (5 bytes) adds 1 + 1 + 5 = 7.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.androidData != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(1, this.androidData);
            }
            if (this.iosData != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(2, this.iosData);
            }
            return n;
        }

        /**
         * Tag 10 fills androidData and tag 18 fills iosData, each through readMessage bounded by
         * the encoded length.
         */
        public LiveSelectData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    // Creates iosData on first sight and merges later chunks into the same
                    // instance.
                    if (this.iosData == null) {
                        this.iosData = new IosSelectData();
                    }
                    codedInputByteBufferNano.readMessage(this.iosData);
                    continue;
                }
                // Same lazy creation for androidData, so an absent field 1 stays null.
                if (this.androidData == null) {
                    this.androidData = new AndroidSelectData();
                }
                codedInputByteBufferNano.readMessage(this.androidData);
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new instance, throwing on malformed input.
         */
        public static LiveSelectData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LiveSelectData)MessageNano.mergeFrom(new LiveSelectData(), arrby);
        }

        /**
         * Parses from a positioned stream into a new instance.
         */
        public static LiveSelectData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LiveSelectData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes androidData and then iosData when non-null, using their cached sizes, then the
         * base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.androidData != null) {
                codedOutputByteBufferNano.writeMessage(1, this.androidData);
            }
            if (this.iosData != null) {
                codedOutputByteBufferNano.writeMessage(2, this.iosData);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with seqNo, name, creidNo, pin and fileId strings (fields 1 to 5), a repeated string
     * screenshotsFileIds (field 6), an int32 businessId (7), and url and miniprogramAppid strings
     * (8 and 9).
     */
    public static final class LiveVideoVerifyReq extends ExtendableMessageNano<LiveVideoVerifyReq> {
        private static volatile LiveVideoVerifyReq[] _emptyArray;
        public int businessId;
        public String creidNo;
        public String fileId;
        public String miniprogramAppid;
        public String name;
        public String pin;
        /**
         * Repeated field 6. It defaults to the shared EMPTY_STRING_ARRAY, and null entries inside
         * it are skipped when sizing and writing.
         */
        public String[] screenshotsFileIds;
        public String seqNo;
        public String url;

        /**
         * Returns the shared empty array of this request type.
         */
        public static LiveVideoVerifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveVideoVerifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that the strings are non-null and the array is the shared empty one.
         */
        public LiveVideoVerifyReq() {
            this.clear();
        }

        public LiveVideoVerifyReq clear() {
            this.seqNo = "";
            this.name = "";
            this.creidNo = "";
            this.pin = "";
            this.fileId = "";
            // The empty array means field 6 is absent; a parse then appends into a new array
            // rather than writing into this shared one.
            this.screenshotsFileIds = WireFormatNano.EMPTY_STRING_ARRAY;
            this.businessId = 0;
            this.url = "";
            this.miniprogramAppid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums fields in field order as running totals. Fields 1 to 5 are added under non-empty
         * tests, then the repeated field 6, then fields 7 to 9.
         */
        public int computeSerializedSize() {
            int n;
            int n2;
            // The labeled block lets the field-6 tally be skipped with break when the array is
            // null or empty. Control then falls through to fields 7 to 9 with the total reached so
            // far.
            block8 : {
                n2 = super.computeSerializedSize();
                // n2 and n3 alternate as the running total. Each step copies the previous total
                // and adds a field's size only when that field is non-empty.
                int n3 = n2;
                if (!this.seqNo.equals("")) {
                    n3 = n2 + CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
                }
                n2 = n3;
                if (!this.name.equals("")) {
                    n2 = n3 + CodedOutputByteBufferNano.computeStringSize(2, this.name);
                }
                n3 = n2;
                if (!this.creidNo.equals("")) {
                    n3 = n2 + CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
                }
                n2 = n3;
                if (!this.pin.equals("")) {
                    n2 = n3 + CodedOutputByteBufferNano.computeStringSize(4, this.pin);
                }
                n3 = n2;
                if (!this.fileId.equals("")) {
                    n3 = n2 + CodedOutputByteBufferNano.computeStringSize(5, this.fileId);
                }
                n2 = n3;
                // A null array is treated the same as an empty one here, so the size method
                // tolerates it even though clear() never sets it.
                String[] arrstring = this.screenshotsFileIds;
                if (arrstring == null) break block8;
                n2 = n3;
                if (arrstring.length <= 0) break block8;
                // n4 accumulates the payload sizes of the non-null elements, and n2 is reused to
                // count those elements.
                n = 0;
                int n4 = 0;
                n2 = 0;
                for (int i = n; i < this.screenshotsFileIds.length; ++i) {
                    String string = this.screenshotsFileIds[i];
                    n = n4;
                    int n5 = n2;
                    // Null elements add neither payload nor a tag, matching writeTo, which skips
                    // them too.
                    if (string != null) {
                        n5 = n2 + 1;
                        n = n4 + CodedOutputByteBufferNano.computeStringSizeNoTag(string);
                    }
                    n4 = n;
                    n2 = n5;
                }
                // Each counted element needs one tag byte, because tag 50 fits in a single varint
                // byte, so the total is the payload sum plus the count. For {"ab", null, "c"} that
                // is (1+2) + (1+1) = 5, plus 2 tags, giving 7.
                n2 = n3 + n4 + n2 * 1;
            }
            n = n2;
            // From here fields 7 to 9 are added to whichever total the block produced.
            if (this.businessId != 0) {
                n = n2 + CodedOutputByteBufferNano.computeInt32Size(7, this.businessId);
            }
            n2 = n;
            if (!this.url.equals("")) {
                n2 = n + CodedOutputByteBufferNano.computeStringSize(8, this.url);
            }
            n = n2;
            if (!this.miniprogramAppid.equals("")) {
                n = n2 + CodedOutputByteBufferNano.computeStringSize(9, this.miniprogramAppid);
            }
            return n;
        }

        /**
         * The outer do-while labeled block10 wraps the usual tag loop. Both continue and continue
         * block10 lead back to readTag, and the break after the inner loop ends parsing once
         * readTag returns 0. A false from storeUnknownField returns at once.
         */
        public LiveVideoVerifyReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            block10 : do {
                int n;
                while ((n = codedInputByteBufferNano.readTag()) != 0) {
                    if (n != 10) {
                        if (n != 18) {
                            if (n != 26) {
                                if (n != 34) {
                                    if (n != 42) {
                                        if (n != 50) {
                                            // Tag 56 is businessId as a varint, 66 is url and 74
                                            // is miniprogramAppid; all three sit above the
                                            // repeated field in numbering.
                                            if (n != 56) {
                                                if (n != 66) {
                                                    if (n != 74) {
                                                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                                        return this;
                                                    }
                                                    this.miniprogramAppid = codedInputByteBufferNano.readString();
                                                    continue;
                                                }
                                                this.url = codedInputByteBufferNano.readString();
                                                continue;
                                            }
                                            this.businessId = codedInputByteBufferNano.readInt32();
                                            continue;
                                        }
                                        // getRepeatedFieldArrayLength counts how many consecutive
                                        // tag-50 entries follow, including the one whose tag was
                                        // just read. It then rewinds to where it started, so the
                                        // values can be read into an array sized in one step.
                                        int n2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 50);
                                        String[] arrstring = this.screenshotsFileIds;
                                        // Entries already present, from the caller or from an
                                        // earlier run of tag 50 in this input, are kept and the
                                        // new ones appended after them.
                                        int n3 = arrstring == null ? 0 : arrstring.length;
                                        arrstring = new String[n2 + n3];
                                        n2 = n3;
                                        if (n3 != 0) {
                                            // Copies the old entries to the front so that the
                                            // existing order is preserved ahead of the new values.
                                            System.arraycopy(this.screenshotsFileIds, 0, arrstring, 0, n3);
                                            n2 = n3;
                                        }
                                        // Reads each value except the last followed by its next
                                        // tag, which the count guarantees is 50. The last value is
                                        // read alone, leaving the tag after it for the outer
                                        // readTag. With one existing entry and three new ones, the
                                        // array has length 4; the loop fills slots 1 and 2, and
                                        // slot 3 is filled after it.
                                        while (n2 < arrstring.length - 1) {
                                            arrstring[n2] = codedInputByteBufferNano.readString();
                                            codedInputByteBufferNano.readTag();
                                            ++n2;
                                        }
                                        arrstring[n2] = codedInputByteBufferNano.readString();
                                        // The field is replaced only after every new value has
                                        // been read.
                                        this.screenshotsFileIds = arrstring;
                                        continue;
                                    }
                                    this.fileId = codedInputByteBufferNano.readString();
                                    continue;
                                }
                                this.pin = codedInputByteBufferNano.readString();
                                continue;
                            }
                            this.creidNo = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.name = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.seqNo = codedInputByteBufferNano.readString();
                    continue block10;
                }
                break;
            } while (true);
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static LiveVideoVerifyReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LiveVideoVerifyReq)MessageNano.mergeFrom(new LiveVideoVerifyReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static LiveVideoVerifyReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LiveVideoVerifyReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 5, then the repeated field, then fields 7 to 9, so the stream order
         * matches the order in which computeSerializedSize summed them.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.name);
            }
            if (!this.creidNo.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.creidNo);
            }
            if (!this.pin.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.pin);
            }
            if (!this.fileId.equals("")) {
                codedOutputByteBufferNano.writeString(5, this.fileId);
            }
            // Field 6 is written once per non-null element, each with its own tag 50, in array
            // order, matching the one-tag-byte-per-element count in the size method. A reader then
            // rebuilds the array without the nulls, so indexes can shift.
            String[] arrstring = this.screenshotsFileIds;
            if (arrstring != null && arrstring.length > 0) {
                for (int i = 0; i < this.screenshotsFileIds.length; ++i) {
                    String string = this.screenshotsFileIds[i];
                    if (string == null) continue;
                    codedOutputByteBufferNano.writeString(6, string);
                }
            }
            if (this.businessId != 0) {
                codedOutputByteBufferNano.writeInt32(7, this.businessId);
            }
            if (!this.url.equals("")) {
                codedOutputByteBufferNano.writeString(8, this.url);
            }
            if (!this.miniprogramAppid.equals("")) {
                codedOutputByteBufferNano.writeString(9, this.miniprogramAppid);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with seqNo (1), an int32 status (2), and fileId and authCode strings (3 and 4).
     */
    public static final class LiveVideoVerifyResp extends ExtendableMessageNano<LiveVideoVerifyResp> {
        private static volatile LiveVideoVerifyResp[] _emptyArray;
        public String authCode;
        public String fileId;
        public String seqNo;
        public int status;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static LiveVideoVerifyResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveVideoVerifyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that the strings start as "".
         */
        public LiveVideoVerifyResp() {
            this.clear();
        }

        /**
         * Resets all four fields to their absent values and drops unknown fields.
         */
        public LiveVideoVerifyResp clear() {
            this.seqNo = "";
            this.status = 0;
            this.fileId = "";
            this.authCode = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * status costs tag + varint when non-zero; each non-empty string costs tag + length +
         * bytes.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
            }
            if (this.status != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (!this.fileId.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.fileId);
            }
            if (!this.authCode.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(4, this.authCode);
            }
            return n;
        }

        /**
         * Tag 10 is seqNo, 16 is status, and 26 and 34 are fileId and authCode.
         */
        public LiveVideoVerifyResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (n != 26) {
                            if (n != 34) {
                                if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                return this;
                            }
                            this.authCode = codedInputByteBufferNano.readString();
                            continue;
                        }
                        this.fileId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.status = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.seqNo = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static LiveVideoVerifyResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LiveVideoVerifyResp)MessageNano.mergeFrom(new LiveVideoVerifyResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static LiveVideoVerifyResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LiveVideoVerifyResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes fields 1 to 4 under the same tests as the size method, then the base class's
         * stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.seqNo);
            }
            if (this.status != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.status);
            }
            if (!this.fileId.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.fileId);
            }
            if (!this.authCode.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.authCode);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with type (field 1) and photosource (field 4) as uint32, and fileid and mediaid
     * strings (fields 2 and 3).
     */
    public static final class LivenessCompareReq extends ExtendableMessageNano<LivenessCompareReq> {
        private static volatile LivenessCompareReq[] _emptyArray;
        public String fileid;
        public String mediaid;
        public int photosource;
        public int type;

        /**
         * Returns the shared empty array of this request type.
         */
        public static LivenessCompareReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivenessCompareReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that both strings start as "".
         */
        public LivenessCompareReq() {
            this.clear();
        }

        /**
         * type and photosource return to 0, which is never written, so 0 cannot be sent as a real
         * choice.
         */
        public LivenessCompareReq clear() {
            this.type = 0;
            this.fileid = "";
            this.mediaid = "";
            this.photosource = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * uint32 sizing treats the int as unsigned. A value of 1 costs 2 bytes with its tag, while
         * -1 counts as 4294967295 and costs 1 + 5 = 6 bytes, not the 11 an int32 negative would
         * take.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.type != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (!this.fileid.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.fileid);
            }
            if (!this.mediaid.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.mediaid);
            }
            if (this.photosource != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(4, this.photosource);
            }
            return n;
        }

        /**
         * Tags 8 and 32 are the uint32 fields, read with readUInt32, and 18 and 26 are the
         * strings. readUInt32 hands back the raw 32 bits, so wire values above Integer.MAX_VALUE
         * arrive as negative ints.
         */
        public LivenessCompareReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 18) {
                        if (n != 26) {
                            if (n != 32) {
                                if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                                return this;
                            }
                            this.photosource = codedInputByteBufferNano.readUInt32();
                            continue;
                        }
                        this.mediaid = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.fileid = codedInputByteBufferNano.readString();
                    continue;
                }
                this.type = codedInputByteBufferNano.readUInt32();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static LivenessCompareReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LivenessCompareReq)MessageNano.mergeFrom(new LivenessCompareReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static LivenessCompareReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LivenessCompareReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the unsigned ints with writeUInt32 and the strings with writeString, each when
         * non-default, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.type != 0) {
                codedOutputByteBufferNano.writeUInt32(1, this.type);
            }
            if (!this.fileid.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.fileid);
            }
            if (!this.mediaid.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.mediaid);
            }
            if (this.photosource != 0) {
                codedOutputByteBufferNano.writeUInt32(4, this.photosource);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with an authCode string (field 1), an int32 errcode (field 2) and an errmsg string
     * (field 3).
     */
    public static final class LivenessCompareResp extends ExtendableMessageNano<LivenessCompareResp> {
        private static volatile LivenessCompareResp[] _emptyArray;
        public String authCode;
        public int errcode;
        public String errmsg;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static LivenessCompareResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivenessCompareResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that authCode and errmsg start as "".
         */
        public LivenessCompareResp() {
            this.clear();
        }

        /**
         * errcode returns to 0, which is left off the wire, so a zero errcode and a missing one
         * parse the same.
         */
        public LivenessCompareResp clear() {
            this.authCode = "";
            this.errcode = 0;
            this.errmsg = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * authCode and errmsg cost tag + length + bytes when non-empty; errcode costs tag +
         * varint, 11 bytes when negative.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.authCode.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.authCode);
            }
            if (this.errcode != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(2, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.errmsg);
            }
            return n;
        }

        /**
         * Tag 10 is authCode, 16 is errcode and 26 is errmsg; other tags are stored as unknown.
         */
        public LivenessCompareResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 16) {
                        if (n != 26) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        this.errmsg = codedInputByteBufferNano.readString();
                        continue;
                    }
                    this.errcode = codedInputByteBufferNano.readInt32();
                    continue;
                }
                this.authCode = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static LivenessCompareResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (LivenessCompareResp)MessageNano.mergeFrom(new LivenessCompareResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static LivenessCompareResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new LivenessCompareResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the three fields in order under the same tests as the size method, then the base
         * class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.authCode.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.authCode);
            }
            if (this.errcode != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.errmsg);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with two 64-bit ids, vid (field 1) and corpId (field 2), carried as uint64.
     */
    public static final class QueryLiveDetectResultReq extends ExtendableMessageNano<QueryLiveDetectResultReq> {
        private static volatile QueryLiveDetectResultReq[] _emptyArray;
        public long corpId;
        public long vid;

        /**
         * Returns the shared empty array of this request type.
         */
        public static QueryLiveDetectResultReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryLiveDetectResultReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which zeroes both ids.
         */
        public QueryLiveDetectResultReq() {
            this.clear();
        }

        /**
         * Zero is the absent value, so an id of 0 is never sent and cannot be told apart from a
         * missing one.
         */
        public QueryLiveDetectResultReq clear() {
            this.vid = 0;
            this.corpId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * uint64 varints take 1 to 10 bytes: 1 takes 1 byte, 2^32 takes 5, and a negative long,
         * read as a value of 2^63 or more, takes 10. Each present id adds one more byte for its
         * tag.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.vid != 0) {
                n += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.corpId != 0) {
                n += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
            }
            return n;
        }

        /**
         * Tags 8 and 16 are the two varint fields, read with readUInt64 into signed longs, so wire
         * values of 2^63 or more come back negative.
         */
        public QueryLiveDetectResultReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 16) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.corpId = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                this.vid = codedInputByteBufferNano.readUInt64();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static QueryLiveDetectResultReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (QueryLiveDetectResultReq)MessageNano.mergeFrom(new QueryLiveDetectResultReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static QueryLiveDetectResultReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new QueryLiveDetectResultReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes vid and then corpId when non-zero, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.vid);
            }
            if (this.corpId != 0) {
                codedOutputByteBufferNano.writeUInt64(2, this.corpId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with an int32 result (field 1), seqNo (field 2) and an optional IDcardInfo (field
     * 3). seqNo is field 2 here, while every other message in this file that has a seqNo uses
     * field 1 for it.
     */
    public static final class QueryLiveDetectResultResp extends ExtendableMessageNano<QueryLiveDetectResultResp> {
        private static volatile QueryLiveDetectResultResp[] _emptyArray;
        public IDcardInfo info;
        public int result;
        public String seqNo;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static QueryLiveDetectResultResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryLiveDetectResultResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which leaves info null.
         */
        public QueryLiveDetectResultResp() {
            this.clear();
        }

        /**
         * result returns to 0, seqNo to "" and info to null, all of which produce no bytes.
         */
        public QueryLiveDetectResultResp clear() {
            this.result = 0;
            this.seqNo = "";
            this.info = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * result costs tag + varint when non-zero; info costs tag + length + its own size when
         * non-null, even if the card itself is empty (2 bytes).
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.result != 0) {
                n += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.seqNo.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(2, this.seqNo);
            }
            if (this.info != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
            }
            return n;
        }

        /**
         * Tag 8 is result, 18 is seqNo and 26 is the nested card. A tag 10, which would be seqNo
         * in the other messages, is not recognized here and is stored as unknown.
         */
        public QueryLiveDetectResultResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 18) {
                        if (n != 26) {
                            if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                            return this;
                        }
                        // Creates info on the first tag 26 and merges later chunks into the same
                        // card.
                        if (this.info == null) {
                            this.info = new IDcardInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.info);
                        continue;
                    }
                    this.seqNo = codedInputByteBufferNano.readString();
                    continue;
                }
                this.result = codedInputByteBufferNano.readInt32();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static QueryLiveDetectResultResp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (QueryLiveDetectResultResp)MessageNano.mergeFrom(new QueryLiveDetectResultResp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static QueryLiveDetectResultResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new QueryLiveDetectResultResp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes result, seqNo and then info in field order, followed by the base class's stored
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.result != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.result);
            }
            if (!this.seqNo.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.seqNo);
            }
            if (this.info != null) {
                codedOutputByteBufferNano.writeMessage(3, this.info);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Wraps a single string, data, as field 1. DetectData carries an instance of it as its own
     * field 1.
     */
    public static final class ReflectData extends ExtendableMessageNano<ReflectData> {
        private static volatile ReflectData[] _emptyArray;
        public String data;

        /**
         * Returns the shared zero-length array of ReflectData.
         */
        public static ReflectData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReflectData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that data starts as "" rather than null.
         */
        public ReflectData() {
            this.clear();
        }

        /**
         * data becomes "", which is left off the wire, so a cleared instance nested in DetectData
         * still costs 2 bytes there, but none of its own.
         */
        public ReflectData clear() {
            this.data = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A non-empty data costs tag + length varint + UTF-8 bytes; a 200-byte string needs a
         * 2-byte length, so it adds 1 + 2 + 200 = 203.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!this.data.equals("")) {
                n += CodedOutputByteBufferNano.computeStringSize(1, this.data);
            }
            return n;
        }

        /**
         * Tag 10 reads data; any other tag is preserved as unknown.
         */
        public ReflectData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                    return this;
                }
                this.data = codedInputByteBufferNano.readString();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new instance, throwing on malformed input.
         */
        public static ReflectData parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (ReflectData)MessageNano.mergeFrom(new ReflectData(), arrby);
        }

        /**
         * Parses from a positioned stream into a new instance.
         */
        public static ReflectData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ReflectData().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes data when non-empty, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.data.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.data);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Request with two bytes fields: vocalPrintBase64 as field 1 and qrcodeKey as field 2.
     * qrcodeKey is field 1 in IsVoicePrintSetReq, so the two requests cannot be parsed as each
     * other.
     */
    public static final class VoicePrintVerifyReq extends ExtendableMessageNano<VoicePrintVerifyReq> {
        private static volatile VoicePrintVerifyReq[] _emptyArray;
        public byte[] qrcodeKey;
        public byte[] vocalPrintBase64;

        /**
         * Returns the shared empty array of this request type.
         */
        public static VoicePrintVerifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoicePrintVerifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that both arrays start as EMPTY_BYTES rather than null.
         */
        public VoicePrintVerifyReq() {
            this.clear();
        }

        /**
         * Both fields point at the shared zero-length array, the value the size and write checks
         * treat as absent.
         */
        public VoicePrintVerifyReq clear() {
            this.vocalPrintBase64 = WireFormatNano.EMPTY_BYTES;
            this.qrcodeKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-empty array costs tag + length varint + its bytes. A 1000-byte print needs a
         * 2-byte length, so it adds 1 + 2 + 1000 = 1003.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (!Arrays.equals(this.vocalPrintBase64, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(1, this.vocalPrintBase64);
            }
            if (!Arrays.equals(this.qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(2, this.qrcodeKey);
            }
            return n;
        }

        /**
         * Tag 10 fills vocalPrintBase64 and tag 18 fills qrcodeKey, each as raw bytes; a repeat
         * replaces the earlier array.
         */
        public VoicePrintVerifyReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 10) {
                    if (n != 18) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.qrcodeKey = codedInputByteBufferNano.readBytes();
                    continue;
                }
                this.vocalPrintBase64 = codedInputByteBufferNano.readBytes();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new request, throwing on malformed input.
         */
        public static VoicePrintVerifyReq parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (VoicePrintVerifyReq)MessageNano.mergeFrom(new VoicePrintVerifyReq(), arrby);
        }

        /**
         * Parses from a positioned stream into a new request.
         */
        public static VoicePrintVerifyReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new VoicePrintVerifyReq().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes the two arrays in field order when non-empty, then the base class's stored
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.vocalPrintBase64, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.vocalPrintBase64);
            }
            if (!Arrays.equals(this.qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.qrcodeKey);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Response with a bool isSimilar (field 1) and authCode as bytes (field 2). The other
     * responses here that have an authCode hold it as a string.
     */
    public static final class VoicePrintVerifyRsp extends ExtendableMessageNano<VoicePrintVerifyRsp> {
        private static volatile VoicePrintVerifyRsp[] _emptyArray;
        public byte[] authCode;
        public boolean isSimilar;

        /**
         * Returns the shared zero-length array of this response type.
         */
        public static VoicePrintVerifyRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoicePrintVerifyRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear(), which sets isSimilar to false and authCode to EMPTY_BYTES.
         */
        public VoicePrintVerifyRsp() {
            this.clear();
        }

        /**
         * isSimilar defaults to false and is written only when true, so a missing field 1 parses
         * as false.
         */
        public VoicePrintVerifyRsp clear() {
            this.isSimilar = false;
            this.authCode = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * isSimilar adds 2 bytes when true; authCode adds tag + length + bytes when non-empty.
         */
        public int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.isSimilar) {
                n += CodedOutputByteBufferNano.computeBoolSize(1, this.isSimilar);
            }
            if (!Arrays.equals(this.authCode, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(2, this.authCode);
            }
            return n;
        }

        /**
         * Tag 8 is isSimilar, where any non-zero varint reads as true, and tag 18 is authCode as
         * raw bytes.
         */
        public VoicePrintVerifyRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int n;
            while ((n = codedInputByteBufferNano.readTag()) != 0) {
                if (n != 8) {
                    if (n != 18) {
                        if (this.storeUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                    this.authCode = codedInputByteBufferNano.readBytes();
                    continue;
                }
                this.isSimilar = codedInputByteBufferNano.readBool();
            }
            return this;
        }

        /**
         * Parses a whole byte array into a new response, throwing on malformed input.
         */
        public static VoicePrintVerifyRsp parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return (VoicePrintVerifyRsp)MessageNano.mergeFrom(new VoicePrintVerifyRsp(), arrby);
        }

        /**
         * Parses from a positioned stream into a new response.
         */
        public static VoicePrintVerifyRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new VoicePrintVerifyRsp().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Writes isSimilar if true and authCode if non-empty, then the base class's stored fields.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.isSimilar) {
                codedOutputByteBufferNano.writeBool(1, this.isSimilar);
            }
            if (!Arrays.equals(this.authCode, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.authCode);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

}
