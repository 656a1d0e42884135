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

public interface WwAttendance {

    /**
     * Nano protobuf message for one check-in record. Each field is written only when it differs
     * from its zero value (0, false, null or an empty byte array), so a receiver cannot tell an
     * unset field from one set to its default.
     */
    public static final class CheckinData extends ExtendableMessageNano<CheckinData> {
        public byte[] bkDetailurl;
        public byte[] bukaBuffer;
        public ImageCell[] celllist;
        public int cheatingType;
        public long checkinId;
        public int checkinTime;
        public int checkinType;
        public int checknormaldetail;
        public byte[] cityname;
        public long corpid;
        public int createtime;
        public int daymonthyear;
        public long[] departid;
        public byte[] departname;
        public AddCheckinDevideInfo device;
        public Common$DeviceInfo deviceinfo;
        public int exceptionType;
        public FaceImageCell facecell;
        public ManagerFixCheckindataInfo fixdatainfo;
        public int groupid;
        public boolean imageUnableDelete;
        public byte[][] imagelist;
        public boolean isAutoBinary;
        public boolean isNewBk;
        public boolean isOutRangeAsOuter;
        public LocationInfo location;
        public kjqInfo[] matchKjqInfo;
        public boolean notVisible;
        public byte[] notes;
        public int scheduleid;
        public int[] smartType;
        public int timelineId;
        public int updatetime;
        public byte[] username;
        public byte[] usernameEx;
        public long vid;
        public WifiInfo wifiInfo;

        /**
         * Fields are written in ascending field-number order, and unknown fields kept from parsing
         * come last. The skip conditions here must match the size computation, or the buffer sized
         * from cachedSize will not fit the bytes written.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long checkinId = this.checkinId;
            if (checkinId != 0) {
                output.writeUInt64(1, checkinId);
            }
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(2, vid);
            }
            int checkinTime = this.checkinTime;
            if (checkinTime != 0) {
                output.writeUInt32(3, checkinTime);
            }
            LocationInfo locationInfo = this.location;
            if (locationInfo != null) {
                output.writeMessage(4, locationInfo);
            }
            // Only an empty array is skipped. Any non-empty array is written even if every byte is
            // zero.
            if (!Arrays.equals(this.cityname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.cityname);
            }
            int checkinType = this.checkinType;
            if (checkinType != 0) {
                output.writeInt32(6, checkinType);
            }
            int exceptionType = this.exceptionType;
            if (exceptionType != 0) {
                output.writeUInt32(7, exceptionType);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.username);
            }
            if (!Arrays.equals(this.usernameEx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.usernameEx);
            }
            if (!Arrays.equals(this.departname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.departname);
            }
            int createtime = this.createtime;
            if (createtime != 0) {
                output.writeUInt32(11, createtime);
            }
            int updatetime = this.updatetime;
            if (updatetime != 0) {
                output.writeUInt32(12, updatetime);
            }
            if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.notes);
            }
            // Repeated bytes are written unpacked, one tag-14 entry per element. Null elements are
            // skipped, so a list with nulls comes back shorter after a round trip.
            byte[][] images = this.imagelist;
            if (images != null && images.length > 0) {
                int imageIndex = 0;
                while (true) {
                    byte[][] currentImages = this.imagelist;
                    if (imageIndex >= currentImages.length) {
                        break;
                    }
                    byte[] image = currentImages[imageIndex];
                    if (image != null) {
                        output.writeBytes(14, image);
                    }
                    imageIndex++;
                }
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(15, corpid);
            }
            // The department ids are always written unpacked with tag 128. The parser also accepts
            // the packed form (tag 130), so data from either encoder can be read.
            long[] departIds = this.departid;
            if (departIds != null && departIds.length > 0) {
                int departIndex = 0;
                while (true) {
                    long[] currentDepartIds = this.departid;
                    if (departIndex >= currentDepartIds.length) {
                        break;
                    }
                    // Unsigned 64-bit on the wire. A negative long is emitted as its
                    // two's-complement value and reads back as the same long.
                    output.writeUInt64(16, currentDepartIds[departIndex]);
                    departIndex++;
                }
            }
            int timelineId = this.timelineId;
            if (timelineId != 0) {
                output.writeUInt32(17, timelineId);
            }
            boolean notVisible = this.notVisible;
            if (notVisible) {
                output.writeBool(18, notVisible);
            }
            WifiInfo wifiInfo = this.wifiInfo;
            if (wifiInfo != null) {
                output.writeMessage(19, wifiInfo);
            }
            int scheduleid = this.scheduleid;
            if (scheduleid != 0) {
                output.writeInt32(20, scheduleid);
            }
            boolean imageUnableDelete = this.imageUnableDelete;
            if (imageUnableDelete) {
                output.writeBool(21, imageUnableDelete);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                output.writeUInt32(22, groupid);
            }
            int daymonthyear = this.daymonthyear;
            if (daymonthyear != 0) {
                output.writeUInt32(23, daymonthyear);
            }
            int checknormaldetail = this.checknormaldetail;
            if (checknormaldetail != 0) {
                output.writeUInt32(24, checknormaldetail);
            }
            ImageCell[] cells = this.celllist;
            if (cells != null && cells.length > 0) {
                int cellIndex = 0;
                while (true) {
                    ImageCell[] currentCells = this.celllist;
                    if (cellIndex >= currentCells.length) {
                        break;
                    }
                    ImageCell imageCell = currentCells[cellIndex];
                    if (imageCell != null) {
                        output.writeMessage(25, imageCell);
                    }
                    cellIndex++;
                }
            }
            Common$DeviceInfo deviceInfo = this.deviceinfo;
            if (deviceInfo != null) {
                output.writeMessage(26, deviceInfo);
            }
            if (!Arrays.equals(this.bkDetailurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bkDetailurl);
            }
            boolean isAutoBinary = this.isAutoBinary;
            if (isAutoBinary) {
                output.writeBool(28, isAutoBinary);
            }
            kjqInfo[] kjqInfos = this.matchKjqInfo;
            if (kjqInfos != null && kjqInfos.length > 0) {
                int kjqIndex = 0;
                while (true) {
                    kjqInfo[] currentKjqInfos = this.matchKjqInfo;
                    if (kjqIndex >= currentKjqInfos.length) {
                        break;
                    }
                    kjqInfo info = currentKjqInfos[kjqIndex];
                    if (info != null) {
                        output.writeMessage(29, info);
                    }
                    kjqIndex++;
                }
            }
            // Field 31 is written unpacked, one varint per element, even though the parser also
            // handles the packed form.
            int[] smartTypes = this.smartType;
            if (smartTypes != null && smartTypes.length > 0) {
                int smartIndex = 0;
                while (true) {
                    int[] currentSmartTypes = this.smartType;
                    if (smartIndex >= currentSmartTypes.length) {
                        break;
                    }
                    output.writeUInt32(31, currentSmartTypes[smartIndex]);
                    smartIndex++;
                }
            }
            boolean isOutRangeAsOuter = this.isOutRangeAsOuter;
            if (isOutRangeAsOuter) {
                output.writeBool(32, isOutRangeAsOuter);
            }
            if (!Arrays.equals(this.bukaBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(33, this.bukaBuffer);
            }
            AddCheckinDevideInfo addCheckinDevideInfo = this.device;
            if (addCheckinDevideInfo != null) {
                output.writeMessage(34, addCheckinDevideInfo);
            }
            int cheatingType = this.cheatingType;
            if (cheatingType != 0) {
                output.writeUInt32(35, cheatingType);
            }
            boolean isNewBk = this.isNewBk;
            if (isNewBk) {
                output.writeBool(36, isNewBk);
            }
            ManagerFixCheckindataInfo managerFixCheckindataInfo = this.fixdatainfo;
            if (managerFixCheckindataInfo != null) {
                output.writeMessage(37, managerFixCheckindataInfo);
            }
            FaceImageCell faceImageCell = this.facecell;
            if (faceImageCell != null) {
                output.writeMessage(38, faceImageCell);
            }
            // Unknown fields parsed earlier are appended after all known ones.
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CheckinData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.checkinId = input.readUInt64();
                        continue;
                    case 16:
                        this.vid = input.readUInt64();
                        continue;
                    case 24:
                        this.checkinTime = input.readUInt32();
                        continue;
                    // A repeated occurrence of a message field merges into the existing instance
                    // rather than replacing it, following protobuf merge rules.
                    case 34:
                        if (this.location == null) {
                            this.location = new LocationInfo();
                        }
                        input.readMessage(this.location);
                        continue;
                    case 42:
                        this.cityname = input.readBytes();
                        continue;
                    // Only enum values 0 to 14 are accepted. Any other value is read and dropped,
                    // the previous checkinType is kept, and the value is not kept as an unknown
                    // field, so it is lost on re-serialization.
                    case 48:
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                this.checkinType = readInt32;
                                continue;
                            default:
                                continue;
                        }
                    case 56:
                        this.exceptionType = input.readUInt32();
                        continue;
                    case 66:
                        this.username = input.readBytes();
                        continue;
                    case 74:
                        this.usernameEx = input.readBytes();
                        continue;
                    case 82:
                        this.departname = input.readBytes();
                        continue;
                    case 88:
                        this.createtime = input.readUInt32();
                        continue;
                    case 96:
                        this.updatetime = input.readUInt32();
                        continue;
                    case 106:
                        this.notes = input.readBytes();
                        continue;
                    // Unpacked repeated field. getRepeatedFieldArrayLength counts how many tag-114
                    // entries follow in a row and leaves the position at the first value. New
                    // values are appended to any existing array, so parsing twice concatenates the
                    // lists.
                    case 114:
                        int imageCount = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        byte[][] oldImages = this.imagelist;
                        int imageIndex = oldImages == null ? 0 : oldImages.length;
                        byte[][] newImages = new byte[imageIndex + imageCount][];
                        if (imageIndex != 0) {
                            System.arraycopy(this.imagelist, 0, newImages, 0, imageIndex);
                        }
                        // Every value except the last is followed by a readTag() that consumes the
                        // next identical tag. The last one is read without it, because the outer
                        // loop reads the next tag itself. For example, with 2 existing and 3 new
                        // images the array has length 5: slots 2 and 3 read a value and a tag, and
                        // slot 4 reads only a value.
                        while (imageIndex < newImages.length - 1) {
                            newImages[imageIndex] = input.readBytes();
                            input.readTag();
                            imageIndex++;
                        }
                        newImages[imageIndex] = input.readBytes();
                        this.imagelist = newImages;
                        break;
                    case 120:
                        this.corpid = input.readUInt64();
                        break;
                    case 128:
                        int departCount = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                        long[] oldDepartIds = this.departid;
                        int departIndex = oldDepartIds == null ? 0 : oldDepartIds.length;
                        long[] newDepartIds = new long[departCount + departIndex];
                        if (departIndex != 0) {
                            System.arraycopy(this.departid, 0, newDepartIds, 0, departIndex);
                        }
                        while (departIndex < newDepartIds.length - 1) {
                            newDepartIds[departIndex] = input.readUInt64();
                            input.readTag();
                            departIndex++;
                        }
                        newDepartIds[departIndex] = input.readUInt64();
                        this.departid = newDepartIds;
                        break;
                    // Packed form of field 16, a single length-prefixed run of varints. The limit
                    // keeps the reads inside that run. The first pass only counts values, because
                    // varints have variable width and the count is needed to size the array. The
                    // position is then rewound and the same bytes are read again into the new
                    // slots.
                    case 130:
                        // packed encoding: count the values first, then read them
                        int departLimit = input.pushLimit(input.readRawVarint32());
                        int departStart = input.getPosition();
                        int packedDepartCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            packedDepartCount++;
                        }
                        input.rewindToPosition(departStart);
                        long[] oldPackedDepartIds = this.departid;
                        int packedDepartIndex = oldPackedDepartIds == null ? 0 : oldPackedDepartIds.length;
                        long[] newPackedDepartIds = new long[packedDepartCount + packedDepartIndex];
                        if (packedDepartIndex != 0) {
                            System.arraycopy(this.departid, 0, newPackedDepartIds, 0, packedDepartIndex);
                        }
                        while (packedDepartIndex < newPackedDepartIds.length) {
                            newPackedDepartIds[packedDepartIndex] = input.readUInt64();
                            packedDepartIndex++;
                        }
                        this.departid = newPackedDepartIds;
                        // The limit must be popped so that reading continues past the packed run
                        // with the enclosing message's limit.
                        input.popLimit(departLimit);
                        break;
                    case 136:
                        this.timelineId = input.readUInt32();
                        break;
                    case 144:
                        this.notVisible = input.readBool();
                        break;
                    case 154:
                        if (this.wifiInfo == null) {
                            this.wifiInfo = new WifiInfo();
                        }
                        input.readMessage(this.wifiInfo);
                        break;
                    case 160:
                        this.scheduleid = input.readInt32();
                        break;
                    case 168:
                        this.imageUnableDelete = input.readBool();
                        break;
                    case 176:
                        this.groupid = input.readUInt32();
                        break;
                    case 184:
                        this.daymonthyear = input.readUInt32();
                        break;
                    case 192:
                        this.checknormaldetail = input.readUInt32();
                        break;
                    // Each element is a fresh ImageCell, so earlier elements are never merged
                    // into. The loop pattern matches the one for imagelist: a trailing readTag()
                    // on every element except the last.
                    case 202:
                        int cellCount = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
                        ImageCell[] oldCells = this.celllist;
                        int cellIndex = oldCells == null ? 0 : oldCells.length;
                        ImageCell[] newCells = new ImageCell[cellCount + cellIndex];
                        if (cellIndex != 0) {
                            System.arraycopy(this.celllist, 0, newCells, 0, cellIndex);
                        }
                        while (cellIndex < newCells.length - 1) {
                            newCells[cellIndex] = new ImageCell();
                            input.readMessage(newCells[cellIndex]);
                            input.readTag();
                            cellIndex++;
                        }
                        newCells[cellIndex] = new ImageCell();
                        input.readMessage(newCells[cellIndex]);
                        this.celllist = newCells;
                        break;
                    case 210:
                        if (this.deviceinfo == null) {
                            this.deviceinfo = new Common$DeviceInfo();
                        }
                        input.readMessage(this.deviceinfo);
                        break;
                    case 218:
                        this.bkDetailurl = input.readBytes();
                        break;
                    case 224:
                        this.isAutoBinary = input.readBool();
                        break;
                    case 234:
                        int kjqCount = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        kjqInfo[] oldKjqInfos = this.matchKjqInfo;
                        int kjqIndex = oldKjqInfos == null ? 0 : oldKjqInfos.length;
                        kjqInfo[] newKjqInfos = new kjqInfo[kjqCount + kjqIndex];
                        if (kjqIndex != 0) {
                            System.arraycopy(this.matchKjqInfo, 0, newKjqInfos, 0, kjqIndex);
                        }
                        while (kjqIndex < newKjqInfos.length - 1) {
                            newKjqInfos[kjqIndex] = new kjqInfo();
                            input.readMessage(newKjqInfos[kjqIndex]);
                            input.readTag();
                            kjqIndex++;
                        }
                        newKjqInfos[kjqIndex] = new kjqInfo();
                        input.readMessage(newKjqInfos[kjqIndex]);
                        this.matchKjqInfo = newKjqInfos;
                        continue;
                    case 248:
                        int smartCount = WireFormatNano.getRepeatedFieldArrayLength(input, 248);
                        int[] oldSmartTypes = this.smartType;
                        int smartIndex = oldSmartTypes == null ? 0 : oldSmartTypes.length;
                        int[] newSmartTypes = new int[smartCount + smartIndex];
                        if (smartIndex != 0) {
                            System.arraycopy(this.smartType, 0, newSmartTypes, 0, smartIndex);
                        }
                        while (smartIndex < newSmartTypes.length - 1) {
                            newSmartTypes[smartIndex] = input.readUInt32();
                            input.readTag();
                            smartIndex++;
                        }
                        newSmartTypes[smartIndex] = input.readUInt32();
                        this.smartType = newSmartTypes;
                        continue;
                    // Packed form of field 31, handled like the packed department ids: count,
                    // rewind, then read, appending to any values already present.
                    case 250:
                        // packed encoding: count the values first, then read them
                        int smartLimit = input.pushLimit(input.readRawVarint32());
                        int smartStart = input.getPosition();
                        int packedSmartCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            packedSmartCount++;
                        }
                        input.rewindToPosition(smartStart);
                        int[] oldPackedSmartTypes = this.smartType;
                        int packedSmartIndex = oldPackedSmartTypes == null ? 0 : oldPackedSmartTypes.length;
                        int[] newPackedSmartTypes = new int[packedSmartCount + packedSmartIndex];
                        if (packedSmartIndex != 0) {
                            System.arraycopy(this.smartType, 0, newPackedSmartTypes, 0, packedSmartIndex);
                        }
                        while (packedSmartIndex < newPackedSmartTypes.length) {
                            newPackedSmartTypes[packedSmartIndex] = input.readUInt32();
                            packedSmartIndex++;
                        }
                        this.smartType = newPackedSmartTypes;
                        input.popLimit(smartLimit);
                        continue;
                    case 256:
                        this.isOutRangeAsOuter = input.readBool();
                        break;
                    case 266:
                        this.bukaBuffer = input.readBytes();
                        break;
                    case 274:
                        if (this.device == null) {
                            this.device = new AddCheckinDevideInfo();
                        }
                        input.readMessage(this.device);
                        break;
                    case 280:
                        this.cheatingType = input.readUInt32();
                        break;
                    case 288:
                        this.isNewBk = input.readBool();
                        break;
                    case 298:
                        if (this.fixdatainfo == null) {
                            this.fixdatainfo = new ManagerFixCheckindataInfo();
                        }
                        input.readMessage(this.fixdatainfo);
                        break;
                    case 306:
                        if (this.facecell == null) {
                            this.facecell = new FaceImageCell();
                        }
                        input.readMessage(this.facecell);
                        break;
                    // storeUnknownField returns false only on an end-group tag, which ends this
                    // message. Any other unrecognised field is kept in unknownFieldData and
                    // written back by super.writeTo.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Nano protobuf message for a change to a check-in group manager. Here "type" defaults to 1,
     * not 0, so clear(), writeTo and computeSerializedSize all treat 1 as the unset value.
     */
    public static final class CheckinGroupmanageChange extends ExtendableMessageNano<CheckinGroupmanageChange> {
        private static volatile CheckinGroupmanageChange[] _emptyArray;
        public int managerAcl;
        public WwAttendanceCommon.CheckinRange range;
        public int status;
        public int type;

        /**
         * Shared zero-length array, created lazily. The field is volatile and re-checked under the
         * shared nano lock, so concurrent callers all get the same instance.
         */
        public static CheckinGroupmanageChange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinGroupmanageChange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinGroupmanageChange() {
            clear();
        }

        /**
         * Resets to defaults and returns this for chaining. A cachedSize of -1 marks the size as
         * not yet computed, so a reused instance is re-measured before writing.
         */
        public CheckinGroupmanageChange clear() {
            this.status = 0;
            // Must stay equal to the default tested in writeTo, computeSerializedSize and
            // mergeFrom. Otherwise a value of 1 would be dropped on write but not restored on
            // read.
            this.type = 1;
            this.managerAcl = 0;
            this.range = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int status = this.status;
            if (status != 0) {
                output.writeInt32(1, status);
            }
            // A type of 1 is never written, and a parser that starts from clear() restores it as
            // the default.
            int type = this.type;
            if (type != 1) {
                output.writeInt32(2, type);
            }
            int managerAcl = this.managerAcl;
            if (managerAcl != 0) {
                output.writeUInt32(3, managerAcl);
            }
            WwAttendanceCommon.CheckinRange checkinRange = this.range;
            if (checkinRange != null) {
                output.writeMessage(4, checkinRange);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int status = this.status;
            if (status != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            int type = this.type;
            if (type != 1) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            int managerAcl = this.managerAcl;
            if (managerAcl != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, managerAcl);
            }
            WwAttendanceCommon.CheckinRange checkinRange = this.range;
            return checkinRange != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, checkinRange) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CheckinGroupmanageChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag == 16) {
                        int typeValue = input.readInt32();
                        if (typeValue == 1 || typeValue == 2) {
                            this.type = typeValue;
                        }
                    } else if (tag == 24) {
                        // Unsigned 32-bit in a Java int, so values above 2147483647 read as
                        // negative numbers.
                        this.managerAcl = input.readUInt32();
                    } else if (tag != 34) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // A second range entry on the wire merges into the existing instance
                        // instead of replacing it.
                        if (this.range == null) {
                            this.range = new WwAttendanceCommon.CheckinRange();
                        }
                        input.readMessage(this.range);
                    }
                } else {
                    int statusValue = input.readInt32();
                    if (statusValue == 0 || statusValue == 1) {
                        this.status = statusValue;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static CheckinGroupmanageChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinGroupmanageChange) MessageNano.mergeFrom(new CheckinGroupmanageChange(), data);
        }

        /**
         * Reads from the stream's current position up to its limit or an end-group tag.
         */
        public static CheckinGroupmanageChange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinGroupmanageChange().mergeFrom(input);
        }
    }
}
