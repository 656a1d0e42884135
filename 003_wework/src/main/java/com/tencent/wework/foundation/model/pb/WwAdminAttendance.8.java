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
 * Nested nano message classes. Each wire tag is (field number << 3) | wire type, so tag 8 is field
 * 1 as a varint and tag 26 is field 3 length-delimited.
 */
public interface WwAdminAttendance {
    /**
     * Check-in group message. Tags it does not handle are kept by ExtendableMessageNano and
     * written back by super.writeTo, so they survive a parse and write round trip.
     */
    final class FixCheckinGroup  extends ExtendableMessageNano<FixCheckinGroup> {
        public LocationInfo[] locInfos;

        public int groupid;

        public byte[] groupname;

        public int createTime;

        public boolean useFaceDetect;

        public boolean allowCheckinOffworkday;

        public boolean isEffectNow;

        public int checkinType;

        public int updateTime;

        public boolean noteCanUseLocalPic;

        public WhiteUser[] whiteUsers;

        public long createVid;

        public int allowApplyBkCnt;

        public BlueToothKqjInfo[] kqjInfos;

        public SpecialDay[] speOffdays;

        public boolean needPhoto;

        public OTInfo otInfo;

        public int magicflag;

        public long aclopbits;

        public boolean isappset;

        public boolean syncHolidays;

        public SpecialDay[] speWorkdays;

        public WwAttendanceModel.CheckinReporterInfo reporters;

        public GroupManageInfo groupManageinfo;

        public WifiInfo[] wifimacInfos;

        public CheckinDate[] checkindate;

        public boolean isEffectNowV2;

        public WwAttendanceCommon.CheckinRange range;

        public int optionOutRange;

        public boolean allowApplyOffworkday;

        public int maxtimeid;

        public int closeFaceDetectTime;

         /**
          * Reads tags until tag 0 (end of input) or until storeUnknownField declines a tag.
          * Repeated fields append to the arrays already held, sub-messages merge into the instance
          * already held, and scalars overwrite.
          */
         public WwAdminAttendance.FixCheckinGroup mergeFrom(CodedInputByteBufferNano in) throws IOException {
             while(true) {
                 int tag = in.readTag();
                 switch(tag) {
                     case 0:
                         return this;
                     case 8:
                         this.groupid = in.readUInt32();
                         break;
                     case 16:
                         this.maxtimeid = in.readUInt32();
                         break;
                     case 26:
                         // getRepeatedFieldArrayLength counts how many entries with this same tag
                         // follow in a row, without consuming them. The new array holds the old
                         // entries plus the new ones: with 2 held and 3 on the wire, its length is
                         // 5 and indices 2 to 4 are filled.
                         int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 26 );
                         int i = this.checkindate == null ? 0 : this.checkindate.length;
                         CheckinDate[] newArray = new CheckinDate[(arrayLength + i)];
                         if(i != 0) {
                             System.arraycopy(this.checkindate, 0, newArray, 0, i);
                         }

                         // Each element except the last is followed by a readTag that consumes the
                         // repeated tag of the next element. The last element is read after the
                         // loop, so the tag after the run is left for the outer readTag.
                         while(i < newArray.length - 1) {
                             newArray[i] = new CheckinDate();
                             in.readMessage(newArray[i]);
                             in.readTag();
                             ++i;
                         }

                         newArray[i] = new CheckinDate();
                         in.readMessage(newArray[i]);
                         this.checkindate = newArray;
                         break;
                     case 34:
                         // A second occurrence of field 4 merges into the same range object
                         // instead of replacing it.
                         if(this.range == null) {
                             this.range = new WwAttendanceCommon.CheckinRange();
                         }

                         in.readMessage(this.range);
                         break;
                     case 40:
                         this.createTime = in.readUInt32();
                         break;
                     case 50:
                         int i1 = WireFormatNano.getRepeatedFieldArrayLength(in, 50);
                         int length = this.locInfos == null ? 0 : this.locInfos.length;
                         LocationInfo[] lInfo = new LocationInfo[(i1 + length)];
                         if(length != 0) {
                             System.arraycopy(this.locInfos, 0, lInfo, 0, length);
                         }

                         while(length < lInfo.length - 1) {
                             lInfo[length] = new LocationInfo();
                             in.readMessage(lInfo[length]);
                             in.readTag();
                             ++length;
                         }

                         lInfo[length] = new LocationInfo();
                         in.readMessage(lInfo[length]);
                         this.locInfos = lInfo;
                         break;
                     case 58:
                         int i2 = WireFormatNano.getRepeatedFieldArrayLength(in, 58);
                         int i3 = this.whiteUsers == null ? 0 : this.whiteUsers.length;
                         WhiteUser[] userArray = new WhiteUser[(i2 + i3)];
                         if(i3 != 0) {
                             System.arraycopy(this.whiteUsers, 0, userArray, 0, i3);
                         }

                         while(i3 < userArray.length - 1) {
                             userArray[i3] = new WhiteUser();
                             in.readMessage(userArray[i3]);
                             in.readTag();
                             ++i3;
                         }

                         userArray[i3] = new WhiteUser();
                         in.readMessage(userArray[i3]);
                         this.whiteUsers = userArray;
                         break;
                     case 66:
                         int i4 = WireFormatNano.getRepeatedFieldArrayLength(in, 66);
                         int i5 = this.speWorkdays == null ? 0 : this.speWorkdays.length;
                         SpecialDay[] dayArray = new SpecialDay[(i4 + i5)];
                         if(i5 != 0) {
                             System.arraycopy(this.speWorkdays, 0, dayArray, 0, i5);
                         }

                         while(i5 < dayArray.length - 1) {
                             dayArray[i5] = new SpecialDay();
                             in.readMessage(dayArray[i5]);
                             in.readTag();
                             ++i5;
                         }

                         dayArray[i5] = new SpecialDay();
                         in.readMessage(dayArray[i5]);
                         this.speWorkdays = dayArray;
                         break;
                     case 74:
                         int i6 = WireFormatNano.getRepeatedFieldArrayLength(in, 74);
                         int i7 = this.speOffdays == null ? 0 : this.speOffdays.length;
                         SpecialDay[] dayArray2 = new SpecialDay[(i6 + i7)];
                         if(i7 != 0) {
                             System.arraycopy(this.speOffdays, 0, dayArray2, 0, i7);
                         }

                         while(i7 < dayArray2.length - 1) {
                             dayArray2[i7] = new SpecialDay();
                             in.readMessage(dayArray2[i7]);
                             in.readTag();
                             ++i7;
                         }

                         dayArray2[i7] = new SpecialDay();
                         in.readMessage(dayArray2[i7]);
                         this.speOffdays = dayArray2;
                         break;
                     case 80:
                         this.syncHolidays = in.readBool();
                         break;
                     case 88:
                         this.updateTime = in.readUInt32();
                         break;
                     case 98:
                         this.groupname = in.readBytes();
                         break;
                     // Tags from here on belong to field numbers above 100, e.g. 808 = 101 << 3
                     // with wire type 0.
                     case 808:
                         this.needPhoto = in.readBool();
                         break;
                     case 818:
                         int i8 = WireFormatNano.getRepeatedFieldArrayLength(in, 818);
                         int i9 = this.wifimacInfos == null ? 0 : this.wifimacInfos.length;
                         WifiInfo[] infoArray = new WifiInfo[(i8 + i9)];
                         if(i9 != 0) {
                             System.arraycopy(this.wifimacInfos, 0, infoArray, 0, i9);
                         }

                         while(i9 < infoArray.length - 1) {
                             infoArray[i9] = new WifiInfo();
                             in.readMessage(infoArray[i9]);
                             in.readTag();
                             ++i9;
                         }

                         infoArray[i9] = new WifiInfo();
                         in.readMessage(infoArray[i9]);
                         this.wifimacInfos = infoArray;
                         break;
                     case 824:
                         this.aclopbits = in.readUInt64();
                         break;
                     case 832:
                         this.noteCanUseLocalPic = in.readBool();
                         break;
                     case 840:
                         this.allowCheckinOffworkday = in.readBool();
                         break;
                     case 848:
                         this.allowApplyOffworkday = in.readBool();
                         break;
                     case 856:
                         this.isappset = in.readBool();
                         break;
                     case 864:
                         this.magicflag = in.readUInt32();
                         break;
                     case 872:
                         this.isEffectNow = in.readBool();
                         break;
                     case 880:
                         // The position is saved so that an out-of-range enum value can be re-read
                         // as an unknown field.
                         int pos = in.getPosition();
                         int value = in.readInt32();
                         // Only 0 to 3 are stored in checkinType. Any other value leaves
                         // checkinType unchanged and is stored as an unknown field, so writeTo
                         // still emits it through super.writeTo.
                         switch(value) {
                             case 0:
                             case 1:
                             case 2:
                             case 3:
                                 this.checkinType = value;
                                 break;
                             default:
                                 // unknown enum value: keep it as an unknown field
                                 in.rewindToPosition(pos);
                                 this.storeUnknownField(in, tag);
                         }
                         break;
                     case 890:
                         if(this.reporters == null) {
                             this.reporters = new WwAttendanceModel.CheckinReporterInfo();
                         }

                         in.readMessage(this.reporters);
                         break;
                     case 898:
                         int i10 = WireFormatNano.getRepeatedFieldArrayLength(in, 898);
                         int i11 = this.kqjInfos == null ? 0 : this.kqjInfos.length;
                         BlueToothKqjInfo[] kInfo = new BlueToothKqjInfo[(i10 + i11)];
                         if(i11 != 0) {
                             System.arraycopy(this.kqjInfos, 0, kInfo, 0, i11);
                         }

                         while(i11 < kInfo.length - 1) {
                             kInfo[i11] = new BlueToothKqjInfo();
                             in.readMessage(kInfo[i11]);
                             in.readTag();
                             ++i11;
                         }

                         kInfo[i11] = new BlueToothKqjInfo();
                         in.readMessage(kInfo[i11]);
                         this.kqjInfos = kInfo;
                         break;
                     case 904:
                         this.isEffectNowV2 = in.readBool();
                         break;
                     case 914:
                         if(this.otInfo == null) {
                             this.otInfo = new OTInfo();
                         }

                         in.readMessage(this.otInfo);
                         break;
                     case 920:
                         this.allowApplyBkCnt = in.readInt32();
                         break;
                     case 928:
                         this.optionOutRange = in.readUInt32();
                         break;
                     case 938:
                         if(this.groupManageinfo == null) {
                             this.groupManageinfo = new GroupManageInfo();
                         }

                         in.readMessage(this.groupManageinfo);
                         break;
                     case 944:
                         this.createVid = in.readUInt64();
                         break;
                     case 952:
                         this.useFaceDetect = in.readBool();
                         break;
                     case 960:
                         this.closeFaceDetectTime = in.readUInt32();
                         break;
                     // storeUnknownField returns false for an end-group tag, and returning then
                     // ends this message's parse.
                     default:
                         if(this.storeUnknownField(in, tag)) {
                             break;
                         }
                         return this;
                 }
             }
         }

         /**
          * Fields are written in ascending field number, with unknown fields last. For repeated
          * fields, a null or empty array writes nothing and null entries are skipped.
          */
         public void writeTo(CodedOutputByteBufferNano output) throws IOException {
             // A zero scalar is omitted, so a reader merging this output keeps whatever value it
             // already held for the field.
             if(this.groupid != 0) {
                 output.writeUInt32(1, this.groupid);
             }

             if(this.maxtimeid != 0) {
                 output.writeUInt32(2, this.maxtimeid);
             }

             if(this.checkindate != null && this.checkindate.length > 0) {
                 int i;
                 for(i = 0; i < this.checkindate.length; ++i) {
                     CheckinDate checkinDate = this.checkindate[i];
                     if(checkinDate != null) {
                         output.writeMessage(3, checkinDate);
                     }
                 }
             }

             if(this.range != null) {
                 output.writeMessage(4, this.range);
             }

             if(this.createTime != 0) {
                 output.writeUInt32(5, this.createTime);
             }

             if(this.locInfos != null && this.locInfos.length > 0) {
                 int i1;
                 for(i1 = 0; i1 < this.locInfos.length; ++i1) {
                     LocationInfo locationInfo = this.locInfos[i1];
                     if(locationInfo != null) {
                         output.writeMessage(6, locationInfo);
                     }
                 }
             }

             if(this.whiteUsers != null && this.whiteUsers.length > 0) {
                 int i2;
                 for(i2 = 0; i2 < this.whiteUsers.length; ++i2) {
                     WhiteUser whiteUser = this.whiteUsers[i2];
                     if(whiteUser != null) {
                         output.writeMessage(7, whiteUser);
                     }
                 }
             }

             if(this.speWorkdays != null && this.speWorkdays.length > 0) {
                 int i3;
                 for(i3 = 0; i3 < this.speWorkdays.length; ++i3) {
                     SpecialDay specialDay = this.speWorkdays[i3];
                     if(specialDay != null) {
                         output.writeMessage(8, specialDay);
                     }
                 }
             }

             if(this.speOffdays != null && this.speOffdays.length > 0) {
                 int i4;
                 for(i4 = 0; i4 < this.speOffdays.length; ++i4) {
                     SpecialDay specialDay2 = this.speOffdays[i4];
                     if(specialDay2 != null) {
                         output.writeMessage(9, specialDay2);
                     }
                 }
             }

             if(!this.syncHolidays) {
                 output.writeBool(10, this.syncHolidays);
             }

             if(this.updateTime != 0) {
                 output.writeUInt32(11, this.updateTime);
             }

             // Arrays.equals compares contents, so only a zero-length groupname is left out.
             if(!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
                 output.writeBytes(12, this.groupname);
             }

             if(this.needPhoto) {
                 output.writeBool(101, this.needPhoto);
             }

             if(this.wifimacInfos != null && this.wifimacInfos.length > 0) {
                 int i5;
                 for(i5 = 0; i5 < this.wifimacInfos.length; ++i5) {
                     WifiInfo wifiInfo = this.wifimacInfos[i5];
                     if(wifiInfo != null) {
                         // 0x66 is field 102, which matches tag 818 = 102 << 3 | 2 in mergeFrom.
                         output.writeMessage(0x66, wifiInfo);
                     }
                 }
             }

             if(this.aclopbits != 0) {
                 output.writeUInt64(103, this.aclopbits);
             }

             if(!this.noteCanUseLocalPic) {
                 output.writeBool(104, this.noteCanUseLocalPic);
             }

             if(this.allowCheckinOffworkday) {
                 output.writeBool(105, this.allowCheckinOffworkday);
             }

             if(this.allowApplyOffworkday) {
                 output.writeBool(106, this.allowApplyOffworkday);
             }

             if(this.isappset) {
                 output.writeBool(107, this.isappset);
             }

             if(this.magicflag != 0) {
                 output.writeUInt32(108, this.magicflag);
             }

             if(this.isEffectNow) {
                 output.writeBool(109, this.isEffectNow);
             }

             if(this.checkinType != 0) {
                 output.writeInt32(110, this.checkinType);
             }

             if(this.reporters != null) {
                 output.writeMessage(111, this.reporters);
             }

             if(this.kqjInfos != null && this.kqjInfos.length > 0) {
                 int i6;
                 for(i6 = 0; i6 < this.kqjInfos.length; ++i6) {
                     BlueToothKqjInfo bToothKqjInfo = this.kqjInfos[i6];
                     if(bToothKqjInfo != null) {
                         output.writeMessage(112, bToothKqjInfo);
                     }
                 }
             }

             if(this.isEffectNowV2) {
                 output.writeBool(113, this.isEffectNowV2);
             }

             if(this.otInfo != null) {
                 output.writeMessage(114, this.otInfo);
             }

             // 0xFFFFFFFF is the int -1, so allowApplyBkCnt is skipped only at -1 and zero is
             // written. Because it goes out as int32, a negative value takes ten bytes on the
             // wire.
             if(this.allowApplyBkCnt != 0xFFFFFFFF) {
                 output.writeInt32(115, this.allowApplyBkCnt);
             }

             if(this.optionOutRange != 0) {
                 output.writeUInt32(116, this.optionOutRange);
             }

             if(this.groupManageinfo != null) {
                 output.writeMessage(117, this.groupManageinfo);
             }

             if(this.createVid != 0) {
                 // 0x76 is field 118, matching tag 944 = 118 << 3 in mergeFrom. The next field,
                 // 0x77, is 119, matching tag 952.
                 output.writeUInt64(0x76, this.createVid);
             }

             if(this.useFaceDetect) {
                 output.writeBool(0x77, this.useFaceDetect);
             }

             if(this.closeFaceDetectTime != 0) {
                 output.writeUInt32(120, this.closeFaceDetectTime);
             }

             super.writeTo(output);
         }
    }

    /**
     * Holds the check-in dates as field 1 and allowCheckinOffworkday as field 2. These numbers
     * differ from FixCheckinGroup, where the dates are field 3 and the flag is field 105.
     */
    final class FixCheckinRuleExtra extends ExtendableMessageNano<FixCheckinRuleExtra> {

        /**
         * volatile lets the double-checked lock in emptyArray publish the array to other threads
         * fully constructed.
         */
        private static volatile FixCheckinRuleExtra[] _emptyArray;

        public CheckinDate[] checkindate;

        public boolean allowCheckinOffworkday;

        public FixCheckinRuleExtra() {
            clear();
        }

        /**
         * Returns one shared zero-length array. It is built at most once, under the library-wide
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static FixCheckinRuleExtra[] emptyArray(){
            if(_emptyArray == null){
                synchronized (InternalNano.LAZY_INIT_LOCK){
                    if(_emptyArray == null){
                        _emptyArray = new FixCheckinRuleExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets to defaults. checkindate becomes an empty array rather than null, and stored
         * unknown fields are dropped. cachedSize -1 marks the size as not yet computed, so the
         * next size query recomputes it.
         */
        public FixCheckinRuleExtra clear(){
            this.checkindate = CheckinDate.emptyArray();
            this.allowCheckinOffworkday = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the fields, and under the same conditions, that writeTo writes, or a
         * buffer sized from this value will not match the output. A true flag adds 2 bytes (tag 16
         * and value 1), and a false one adds nothing.
         */
        public int computeSerializedSize(){
            int saveSizeBeforeWriteTo = super.computeSerializedSize();
            if(null != this.checkindate && this.checkindate.length > 0){
                for(int i = 0; i < this.checkindate.length; ++i ){
                    CheckinDate item = this.checkindate[i];
                    if(null != item){
                        saveSizeBeforeWriteTo += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }
            if(this.allowCheckinOffworkday){
                saveSizeBeforeWriteTo += CodedOutputByteBufferNano.computeBoolSize(2, this.allowCheckinOffworkday);
            }
            return saveSizeBeforeWriteTo;
        }

        public static FixCheckinRuleExtra parseFrom(final CodedInputByteBufferNano in) throws IOException{
            return new FixCheckinRuleExtra().mergeFrom(in);
        }

        /**
         * MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static FixCheckinRuleExtra parseFrom(byte[] content) throws InvalidProtocolBufferNanoException{
            return (FixCheckinRuleExtra)MessageNano.mergeFrom(new FixCheckinRuleExtra(), content);
        }

        public FixCheckinRuleExtra mergeFrom(final CodedInputByteBufferNano in) throws IOException{
            while(true){
                int tag = in.readTag();
                switch (tag){
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited.
                    case 10:{
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.
                                getRepeatedFieldArrayLength(in, 10);
                        int dataLength = null == this.checkindate ? 0 : this.checkindate.length;
                        CheckinDate[] checkdates = new CheckinDate[arrayLength + dataLength];
                        if(dataLength != 0){
                            System.arraycopy(this.checkindate, 0, checkdates, 0 , dataLength);
                        }
                        // This uses the same scheme as FixCheckinGroup: the tag between elements
                        // is consumed inside the loop, and the last element is read outside it.
                        while(dataLength < checkdates.length - 1) {
                            checkdates[dataLength] = new CheckinDate();
                            in.readMessage(checkdates[dataLength]);
                            in.readTag();
                            ++dataLength;
                        }
                        checkdates[dataLength] = new CheckinDate();
                        in.readMessage(checkdates[dataLength]);
                        this.checkindate = checkdates;
                        break;
                    }

                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.allowCheckinOffworkday = in.readBool();
                        break;

                    default:
                        // A false return means an end-group tag, which ends this message.
                        if(!super.storeUnknownField(in, tag)){
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the same fields, under the same conditions, as computeSerializedSize counts.
         */
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException{
            if(null != this.checkindate && this.checkindate.length > 0){
                for(int i = 0; i < this.checkindate.length; ++i){
                    CheckinDate date = this.checkindate[i];
                    if(null != date){
                        output.writeMessage(1, date);
                    }
                }
            }
            if(this.allowCheckinOffworkday){
                output.writeBool(2, this.allowCheckinOffworkday);
            }
            super.writeTo(output);
        }
    }

}
