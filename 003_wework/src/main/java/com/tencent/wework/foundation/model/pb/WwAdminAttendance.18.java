package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Wire tags below are field number times 8 plus wire type 0 (varint). Field 1 reads as tag 8 and
 * field 9 as tag 72, so renumbering a field means changing its tag in mergeFrom and its number in
 * computeSerializedSize and writeTo together.
 */
public interface WwAdminAttendance {

    final class WorkDayStatData extends ExtendableMessageNano<WorkDayStatData> {
        private static volatile WorkDayStatData[] _emptyArray;
        public int deviceExceptCount;
        public int earlyCount;
        public boolean isHasoptionNorecord;
        public int lakeCount;
        public int lateCount;
        public int normalCount;
        public int personCount;
        public int personCountCheck;
        public int posExceptCount;

        public WorkDayStatData() {
            clear();
        }

        /**
         * The volatile field plus the second null check under the shared lock create one shared
         * zero-length array even when several threads call this at once.
         */
        public static WorkDayStatData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkDayStatData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static WorkDayStatData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WorkDayStatData().mergeFrom(input);
        }

        /**
         * Malformed or truncated bytes throw instead of returning a partly filled message.
         */
        public static WorkDayStatData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WorkDayStatData) MessageNano.mergeFrom(new WorkDayStatData(), data);
        }

        public WorkDayStatData clear() {
            personCount = 0;
            personCountCheck = 0;
            normalCount = 0;
            lateCount = 0;
            earlyCount = 0;
            lakeCount = 0;
            posExceptCount = 0;
            deviceExceptCount = 0;
            isHasoptionNorecord = false;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so it is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int personCount = this.personCount;
            int size = computeSerializedSize;
            // Zero is never written, so a parsed zero cannot be told apart from an absent field.
            if (personCount != 0) {
                size = computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(1, personCount);
            }
            int personCountCheck = this.personCountCheck;
            int sizeWithPersonCountCheck = size;
            if (personCountCheck != 0) {
                sizeWithPersonCountCheck = size + CodedOutputByteBufferNano.computeUInt32Size(2, personCountCheck);
            }
            int normalCount = this.normalCount;
            int sizeWithNormalCount = sizeWithPersonCountCheck;
            if (normalCount != 0) {
                sizeWithNormalCount = sizeWithPersonCountCheck + CodedOutputByteBufferNano.computeUInt32Size(3, normalCount);
            }
            int lateCount = this.lateCount;
            int sizeWithLateCount = sizeWithNormalCount;
            if (lateCount != 0) {
                sizeWithLateCount = sizeWithNormalCount + CodedOutputByteBufferNano.computeUInt32Size(4, lateCount);
            }
            int earlyCount = this.earlyCount;
            int sizeWithEarlyCount = sizeWithLateCount;
            if (earlyCount != 0) {
                sizeWithEarlyCount = sizeWithLateCount + CodedOutputByteBufferNano.computeUInt32Size(5, earlyCount);
            }
            int lakeCount = this.lakeCount;
            int sizeWithLakeCount = sizeWithEarlyCount;
            if (lakeCount != 0) {
                sizeWithLakeCount = sizeWithEarlyCount + CodedOutputByteBufferNano.computeUInt32Size(6, lakeCount);
            }
            int posExceptCount = this.posExceptCount;
            int sizeWithPosExceptCount = sizeWithLakeCount;
            if (posExceptCount != 0) {
                sizeWithPosExceptCount = sizeWithLakeCount + CodedOutputByteBufferNano.computeUInt32Size(7, posExceptCount);
            }
            int deviceExceptCount = this.deviceExceptCount;
            int sizeWithDeviceExceptCount = sizeWithPosExceptCount;
            if (deviceExceptCount != 0) {
                sizeWithDeviceExceptCount = sizeWithPosExceptCount + CodedOutputByteBufferNano.computeUInt32Size(8, deviceExceptCount);
            }
            boolean isHasoptionNorecord = this.isHasoptionNorecord;
            int sizeWithIsHasoptionNorecord = sizeWithDeviceExceptCount;
            if (isHasoptionNorecord) {
                sizeWithIsHasoptionNorecord = sizeWithDeviceExceptCount + CodedOutputByteBufferNano.computeBoolSize(9, isHasoptionNorecord);
            }
            return sizeWithIsHasoptionNorecord;
        }

        @Override
        public WorkDayStatData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 marks the end of the input.
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // When a tag repeats, the later value overwrites the earlier one. Fields missing
                // from the input keep whatever value this object already had, so call clear()
                // before reusing it.
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 24) {
                            if (readTag != 32) {
                                if (readTag != 40) {
                                    if (readTag != 48) {
                                        if (readTag != 56) {
                                            if (readTag != 64) {
                                                if (readTag != 72) {
                                                    // Unrecognised fields are kept and written back out
                                                    // by super.writeTo. A false return ends parsing at
                                                    // an end-group tag.
                                                    if (!super.storeUnknownField(input, readTag)) {
                                                        return this;
                                                    }
                                                    continue;
                                                }
                                                isHasoptionNorecord = input.readBool();
                                                continue;
                                            }
                                            // uint32 values above 2147483647 land here as negative
                                            // ints. They are still non-zero, so they are written
                                            // again and take 5 varint bytes.
                                            deviceExceptCount = input.readUInt32();
                                            continue;
                                        }
                                        posExceptCount = input.readUInt32();
                                        continue;
                                    }
                                    lakeCount = input.readUInt32();
                                    continue;
                                }
                                earlyCount = input.readUInt32();
                                continue;
                            }
                            lateCount = input.readUInt32();
                            continue;
                        }
                        normalCount = input.readUInt32();
                        continue;
                    }
                    personCountCheck = input.readUInt32();
                    continue;
                }
                personCount = input.readUInt32();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int personCount = this.personCount;
            if (personCount != 0) {
                output.writeUInt32(1, personCount);
            }
            int personCountCheck = this.personCountCheck;
            if (personCountCheck != 0) {
                output.writeUInt32(2, personCountCheck);
            }
            int normalCount = this.normalCount;
            if (normalCount != 0) {
                output.writeUInt32(3, normalCount);
            }
            int lateCount = this.lateCount;
            if (lateCount != 0) {
                output.writeUInt32(4, lateCount);
            }
            int earlyCount = this.earlyCount;
            if (earlyCount != 0) {
                output.writeUInt32(5, earlyCount);
            }
            int lakeCount = this.lakeCount;
            if (lakeCount != 0) {
                output.writeUInt32(6, lakeCount);
            }
            int posExceptCount = this.posExceptCount;
            if (posExceptCount != 0) {
                output.writeUInt32(7, posExceptCount);
            }
            int deviceExceptCount = this.deviceExceptCount;
            if (deviceExceptCount != 0) {
                output.writeUInt32(8, deviceExceptCount);
            }
            boolean isHasoptionNorecord = this.isHasoptionNorecord;
            if (isHasoptionNorecord) {
                output.writeBool(9, isHasoptionNorecord);
            }
            // Unknown fields go after the known ones, which keeps the field order stable on a
            // round trip.
            super.writeTo(output);
        }
    }
}
