package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import unnamed.TrdPhonenumInfo;

/**
 * Holds the message classes for this protobuf schema; the interface only groups them and has no
 * behaviour of its own.
 */
public interface Corpinfo {

    /**
     * Protobuf nano message. Every field starts at the Java default (false, 0, null) and only
     * changes when mergeFrom reads its tag. Fields absent from the input keep their current
     * values.
     */
    final class CorpConfig extends
            ExtendableMessageNano<CorpConfig> {

        public boolean isOpenConverge;

        public boolean bNeedShowMoreBar;

        public boolean isContactWatermaking;

        public boolean bUseCardsHolder;

        public CorpSelfAttrInfoList externalSelfAttrList;

        public Common.HalfSelfAttr[] halfSelfAttr;

        public byte[][] nonEditableExternalField;

        public boolean hideMobile;

        public boolean cusservroomOpen;

        public boolean clouddiskThumbOpen;

        public boolean closeIncreSyncDepartment;

        public CorpIndustryInfo industryInfo;

        public boolean clientCalculateQk;

        public boolean kqCloseAuto;

        public boolean allPurposeAdd;

        public boolean isOpenGapUp;

        public int gapUpTaskTimeout;

        public int gapUpReadTimeout;

        public byte[][] bizmailDomains;

        /**
         * After parsing, holds only values 1 to 6. Others read from either encoding go to the
         * unknown fields.
         */
        public int[] externalDisplayFields;

        public MsgControlList msgcontrollist;

        public int customerMaxCount;

        public boolean isClosePstn;

        public boolean hasBizmail;

        public boolean hasHongbao;

        public boolean hasHongbaoAnnounce;

        public boolean isWorkbenchSquared;

        public boolean bAuthedLicence;

        public boolean isOpenRoomWatermaking;

        public String chatTitleInfo;

        public boolean isCorpVerify;

        public WXCheckInContrlInfo checkinContrlInfo;

        public byte[] corpAddress;

        public boolean isOpenWxRoomInvite;

        /**
         * mergeFrom only ever assigns 0, 1 or 2 here.
         */
        public int bindType;

        public boolean hasBbs;

        public boolean forceReceipt;

        public long bbsId;

        public boolean kqClientLocalpush;

        public int customHomeUrlBegintime;

        public int customHomeUrlEndtime;

        public boolean limitShowVip;

        public boolean externJobEnable;

        public byte[] bbsName;

        public boolean bCloseCorpRoom;

        public boolean bHideCorpCustomer;

        public boolean bOpenChatArchive;

        public boolean bOpenCorpSuite;

        public boolean isFinancailCorp;

        public int createType;

        public long halfAttr;

        public boolean isWorkbencgTab;

        public byte[] customHomeJumpUrl;

        public boolean bHasSetServiceEntry;

        public int industryCaseType;

        /**
         * Filled from both the unpacked tag 24 and the packed tag 26, appended in input order.
         */
        public int[] bussinessIds;

        /**
         * mergeFrom only ever assigns 1, 2 or 3. 0 means the field was never accepted.
         */
        public int id;

        public boolean externAutoBinaryCheckin;

        public boolean kqUsenewConvergencelocation;

        public boolean bShowDeviceStore;

        public boolean bShowReserveserviceLogo;

        public boolean bOpenWxConn;

        public boolean continousReceipt;

        public int checkinLocationMiniThreshold;

        public byte[][] nonEditableSelfAttrFieldId;

        public byte[] customHomeUrl;

        public DefaultApplication[] defaultApp;

        public boolean isOpenExternalContact;

        /**
         * mergeFrom only ever assigns 1 or 2. 0 means the field was never accepted.
         */
        public int language;

        public boolean offlinemsgOpen;

        public boolean anonymousmsgOpen;

        public String logo;

        /**
         * Filled from both the unpacked tag 504 and the packed tag 506, appended in input order.
         */
        public int[] nonEditableId;

        public String[] nonEditableField;

        public boolean ftnFileEncrypt;

        public boolean bwelcomehbEnd;

        public int checkinLocationMaxThreshold;

        public boolean hasBind;

        public boolean bOpenVote;

        public byte[] hbChangeWording;

        public boolean isAccepted;

        public boolean bIsCreator;

        public DefaultApplication[] defaultSdkApp;

        public boolean isCloseChat;

        public AdminCorpConfigPart adminConfig;

        public JobSummaryMngInfo[] jobsummaryCliMngInfo;

        public boolean isCorpFiltermode;

        public int enableLanguages;

        public LeaderItem[] leaderlist;

        public byte[][] nonEditableExternalAttrFieldId;

        public boolean joinNeedVerify;

        public String name;

        public int entranceCloseFlag;

        public String description;

        public long deviceOpenFlag;

        public boolean checkinClientCalculationLocation;

        public int customerMaxTips;

        public int status;

        public boolean bCorpCustomerService;

        public boolean bOpenCustomerService;

        public boolean bMedicalIndustry;

        public int itilHbSwitch;

        public int bWxUseCgiDefault;

        public boolean bOpenMultLanguage;

        public CorpAttrInfoList corpExternAttrListUnvisible;

        public boolean bOpenWxAddRoomMember;

        public CareSplashScreen careSplash;

        /**
         * Filled from both the unpacked tag 120 and the packed tag 122. Values are uint64 held in
         * a long.
         */
        public long[] cusservRoomids;

        public int bWxUseModuleDefault;

        public int getArchLimit;

        public CorpLicenseInfo corpLicenseInfo;

        public boolean bCreateFromApp;

        public boolean bShowOpenHardwareDevice;

        public boolean isXhbClose;

        public boolean bShenpiUseMp;

        public boolean bAllowedSearch;

        public boolean invitehongbaoClose;

        public boolean bShowAppstoreToEveryone;

        public boolean bVip;

        public String corpFullName;

        public boolean bShowLanFind;

        public CorpAttrInfoList corpExternAttrList;

        public boolean attendanceAntiFake;

        public boolean bOpenGroupRobot;

        public int hongbaoIsenable;

        public boolean bUseProxy;

        public boolean bUseProxyMobile;

        public boolean bOpenSession;

        public boolean bEducationIndustry;

        /**
         * Merges the encoded message into this instance rather than replacing it. Scalars take the
         * last value seen, repeated fields are appended to, and nested messages are merged into
         * any existing instance. On malformed or truncated input an IOException is thrown, and
         * fields already assigned before the failure stay assigned.
         */
        @Override
        public CorpConfig mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Reads one tag per pass. A tag is (field number << 3) | wire type. So 10 is field 1
            // with wire type 2 (length-delimited), 24 is field 3 with wire type 0 (varint), and
            // 1616 is field 202 with wire type 0.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or at the end of a pushed limit.
                    // That lets the same loop end a nested message read through readMessage.
                    case 0:
                        return this;
                    default: {
                        // Keeps tags this class has no case for, so they are not lost if the
                        // message is written out again. A false result means an end-group tag,
                        // which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Last occurrence wins. readString decodes the bytes as UTF-8.
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.logo = input.readString();
                        break;
                    }
                    case 24: {
                        // Unpacked repeated field. getRepeatedFieldArrayLength counts the run of
                        // consecutive entries with this tag, including the current one, then
                        // rewinds. Three entries in a row give 3, so the count is never below 1.
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 24);
                        // New values are appended after any existing ones. Merging two inputs that
                        // both carry field 3 yields the concatenation.
                        int i = this.bussinessIds == null ? 0
                                : this.bussinessIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bussinessIds, 0,
                                    newArray, 0, i);
                        }
                        // Reads every element but the last and consumes the repeated tag between
                        // elements. Without the readTag call, that tag would be read as the next
                        // value.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag picks up whatever tag follows the run.
                        newArray[i] = input.readUInt32();
                        this.bussinessIds = newArray;
                        break;
                    }
                    // Field 3 again (26 = 3 << 3 | 2). Both the packed and unpacked forms append
                    // to bussinessIds, so the two may be mixed in one input.
                    case 26: {
                        // packed encoding: count the values first, then read them
                        int length = input.readRawVarint32();
                        // Confines reads to the packed payload. getBytesUntilLimit reaches 0 at
                        // its end, and popLimit below must run afterwards to restore the outer
                        // limit.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The byte length does not give the value count, because varints vary in
                        // size. Five bytes could hold five one-byte values or one five-byte value,
                        // so the values are counted first.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        // Goes back to the first value so the second loop reads the values that
                        // were just counted.
                        input.rewindToPosition(startPos);
                        int i = this.bussinessIds == null ? 0
                                : this.bussinessIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bussinessIds, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.bussinessIds = newArray;
                        // Popped only after all values are read, so the outer stream continues
                        // right after the payload.
                        input.popLimit(limit);
                        break;
                    }
                    // Enum field 4: only 1, 2 and 3 are accepted. Any other value leaves id
                    // unchanged and is kept as an unknown field.
                    case 32: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 1:
                            case 2:
                            case 3:
                                this.id = readInt32;
                                break;
                            default:
                                // storeUnknownField reads the value itself, so the stream has to
                                // go back to where the value starts. Without the rewind it would
                                // consume the next tag's bytes.
                                input.rewindToPosition(value);
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 40: {
                        this.reserved = input.readUInt32();
                        break;
                    }
                    // Enum field 6: only 1 and 2 are accepted into language. Other values go to
                    // the unknown fields.
                    case 48: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 1:
                            case 2:
                                this.language = readInt32;
                                break;
                            default:
                                input.rewindToPosition(value);
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 58: {
                        this.description = input.readString();
                        break;
                    }
                    case 64: {
                        // readBool treats any nonzero varint as true.
                        this.isAccepted = input.readBool();
                        break;
                    }
                    // Repeated message field. Each element gets a fresh instance, and readMessage
                    // reads the length prefix, limits the stream to it and merges into that
                    // instance.
                    case 74: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                        int i = this.defaultApp == null ? 0
                                : this.defaultApp.length;
                        DefaultApplication[] newArray = new DefaultApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.defaultApp, 0,
                                    newArray, 0, i);
                        }
                        // Same run handling as for scalars: the tag between elements is consumed
                        // here, and the last element's following tag is left for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new DefaultApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        this.defaultApp = newArray;
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 82);
                        int i = this.thirdApp == null ? 0
                                : this.thirdApp.length;
                        ThirdApplication[] newArray = new ThirdApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.thirdApp, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ThirdApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ThirdApplication();
                        input.readMessage(newArray[i]);
                        this.thirdApp = newArray;
                        break;
                    }
                    case 88: {
                        this.version = input.readUInt32();
                        break;
                    }
                    case 98: {
                        this.superAdminName = input.readString();
                        break;
                    }
                    case 104: {
                        this.hideMobile = input.readBool();
                        break;
                    }
                    case 112: {
                        // uint64 stored in a long: values above Long.MAX_VALUE come out negative.
                        this.superadminVid = input.readUInt64();
                        break;
                    }
                    case 120: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 120);
                        int i = this.cusservRoomids == null ? 0
                                : this.cusservRoomids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cusservRoomids, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.cusservRoomids = newArray;
                        break;
                    }
                    case 122: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.cusservRoomids == null ? 0
                                : this.cusservRoomids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cusservRoomids, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.cusservRoomids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 128: {
                        this.offlinemsgOpen = input.readBool();
                        break;
                    }
                    case 136: {
                        this.anonymousmsgOpen = input.readBool();
                        break;
                    }
                    case 144: {
                        this.cusservroomOpen = input.readBool();
                        break;
                    }
                    case 152: {
                        this.hasBizmail = input.readBool();
                        break;
                    }
                    case 160: {
                        this.hasBbs = input.readBool();
                        break;
                    }
                    case 168: {
                        this.hasHongbao = input.readBool();
                        break;
                    }
                    case 176: {
                        this.hasHongbaoAnnounce = input.readBool();
                        break;
                    }
                    case 186: {
                        this.chatTitleInfo = input.readString();
                        break;
                    }
                    case 192: {
                        this.isOpenGapUp = input.readBool();
                        break;
                    }
                    case 200: {
                        // uint32 stored in an int: values above 2147483647 come out negative, so
                        // 4294967295 reads as -1.
                        this.status = input.readUInt32();
                        break;
                    }
                    case 208: {
                        this.p2PCorpOpen = input.readBool();
                        break;
                    }
                    case 216: {
                        this.gapUpTaskTimeout = input.readUInt32();
                        break;
                    }
                    case 224: {
                        this.gapUpReadTimeout = input.readUInt32();
                        break;
                    }
                    case 232: {
                        this.isOpenConverge = input.readBool();
                        break;
                    }
                    // Enum field 30: 0, 1 and 2 are accepted, so an explicit 0 does overwrite a
                    // previous bindType.
                    case 240: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                                this.bindType = readInt32;
                                break;
                            default:
                                input.rewindToPosition(value);
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 248: {
                        this.hasBind = input.readBool();
                        break;
                    }
                    case 256: {
                        this.voipmaxsize = input.readUInt32();
                        break;
                    }
                    case 264: {
                        this.sessionDbSafeMode = input.readBool();
                        break;
                    }
                    case 272: {
                        this.isOpenExternalContact = input.readBool();
                        break;
                    }
                    case 288: {
                        this.isClosePstn = input.readBool();
                        break;
                    }
                    case 296: {
                        this.isOpenWxRoomInvite = input.readBool();
                        break;
                    }
                    case 306: {
                        this.corpFullName = input.readString();
                        break;
                    }
                    case 312: {
                        this.isOpenRoomWatermaking = input.readBool();
                        break;
                    }
                    case 322: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 322);
                        int i = this.leaderlist == null ? 0
                                : this.leaderlist.length;
                        LeaderItem[] newArray = new LeaderItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.leaderlist, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new LeaderItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new LeaderItem();
                        input.readMessage(newArray[i]);
                        this.leaderlist = newArray;
                        break;
                    }
                    case 330: {
                        // Singular message field. A second occurrence merges into the existing
                        // instance instead of replacing it, so repeated fields inside it
                        // accumulate.
                        if (this.msgcontrollist == null) {
                            this.msgcontrollist = new MsgControlList();
                        }
                        input.readMessage(this.msgcontrollist);
                        break;
                    }
                    case 336: {
                        this.isWorkbencgTab = input.readBool();
                        break;
                    }
                    case 344: {
                        this.bbsId = input.readUInt64();
                        break;
                    }
                    case 352: {
                        this.kqCloseAuto = input.readBool();
                        break;
                    }
                    case 360: {
                        this.closeIncreSyncDepartment = input.readBool();
                        break;
                    }
                    case 370: {
                        // Kept as raw bytes with no text decoding, unlike the String fields.
                        this.bbsName = input.readBytes();
                        break;
                    }
                    case 376: {
                        this.isCloseChat = input.readBool();
                        break;
                    }
                    case 384: {
                        this.kqClientLocalpush = input.readBool();
                        break;
                    }
                    case 392: {
                        this.kqUsenewConvergencelocation = input.readBool();
                        break;
                    }
                    case 400: {
                        this.isContactWatermaking = input.readBool();
                        break;
                    }
                    case 410: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 410);
                        int i = this.defaultSdkApp == null ? 0
                                : this.defaultSdkApp.length;
                        DefaultApplication[] newArray = new DefaultApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.defaultSdkApp, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new DefaultApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        this.defaultSdkApp = newArray;
                        break;
                    }
                    case 432: {
                        this.openBbsAnonymous = input.readBool();
                        break;
                    }
                    case 440: {
                        this.bIsCreator = input.readBool();
                        break;
                    }
                    case 448: {
                        this.vSuperadminVid = input.readUInt64();
                        break;
                    }
                    case 456: {
                        this.joinNeedVerify = input.readBool();
                        break;
                    }
                    case 464: {
                        this.bAuthedLicence = input.readBool();
                        break;
                    }
                    case 472: {
                        this.continousReceipt = input.readBool();
                        break;
                    }
                    case 480: {
                        this.bNeedShowMoreBar = input.readBool();
                        break;
                    }
                    case 488: {
                        this.bCreateFromApp = input.readBool();
                        break;
                    }
                    case 496: {
                        this.forceReceipt = input.readBool();
                        break;
                    }
                    case 504: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 504);
                        int i = this.nonEditableId == null ? 0
                                : this.nonEditableId.length;
                        // Grows by copying into a new array on each run, so a field split into
                        // many separate runs is copied once per run.
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt32();
                        this.nonEditableId = newArray;
                        break;
                    }
                    case 506: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.nonEditableId == null ? 0
                                : this.nonEditableId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.nonEditableId = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 514: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 514);
                        int i = this.nonEditableField == null ? 0
                                : this.nonEditableField.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableField, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.nonEditableField = newArray;
                        break;
                    }
                    case 520: {
                        this.isWorkbenchSquared = input.readBool();
                        break;
                    }
                    case 528: {
                        this.invitehongbaoClose = input.readBool();
                        break;
                    }
                    case 536: {
                        this.attendanceAntiFake = input.readBool();
                        break;
                    }
                    case 544: {
                        this.pushstateJs = input.readBool();
                        break;
                    }
                    case 552: {
                        this.roomReadReceipt = input.readBool();
                        break;
                    }
                    case 560: {
                        this.openP2PImage = input.readBool();
                        break;
                    }
                    case 568: {
                        this.pstnFeatures = input.readUInt32();
                        break;
                    }
                    case 576: {
                        this.openP2PGrp = input.readBool();
                        break;
                    }
                    case 586: {
                        this.customHomeUrl = input.readBytes();
                        break;
                    }
                    case 594: {
                        this.customHomeJumpUrl = input.readBytes();
                        break;
                    }
                    case 600: {
                        this.bOpenSession = input.readBool();
                        break;
                    }
                    case 608: {
                        this.bUseCardsHolder = input.readBool();
                        break;
                    }
                    case 616: {
                        this.openFtnP2PAcc = input.readBool();
                        break;
                    }
                    case 624: {
                        this.openFtnP2PAccMobile = input.readBool();
                        break;
                    }
                    case 640: {
                        this.bUseProxy = input.readBool();
                        break;
                    }
                    case 648: {
                        this.openBbsAnonymousReply = input.readBool();
                        break;
                    }
                    case 658: {
                        // Merged into any existing corpLicenseInfo, as with the other singular
                        // message fields.
                        if (this.corpLicenseInfo == null) {
                            this.corpLicenseInfo = new CorpLicenseInfo();
                        }
                        input.readMessage(this.corpLicenseInfo);
                        break;
                    }
                    case 672: {
                        this.bUseProxyMobile = input.readBool();
                        break;
                    }
                    case 680: {
                        this.bShenpiUseMp = input.readBool();
                        break;
                    }
                    case 688: {
                        this.hongbaoIsenable = input.readUInt32();
                        break;
                    }
                    case 696: {
                        this.bOpenMultLanguage = input.readBool();
                        break;
                    }
                    case 704: {
                        this.showRootDepartmentId = input.readUInt64();
                        break;
                    }
                    case 712: {
                        this.checkinClientCalculationLocation = input
                                .readBool();
                        break;
                    }
                    case 720: {
                        this.clouddiskThumbOpen = input.readBool();
                        break;
                    }
                    case 730: {
                        if (this.adminConfig == null) {
                            this.adminConfig = new AdminCorpConfigPart();
                        }
                        input.readMessage(this.adminConfig);
                        break;
                    }
                    case 736: {
                        this.externJobEnable = input.readBool();
                        break;
                    }
                    case 744: {
                        this.customHomeUrlEndtime = input.readUInt32();
                        break;
                    }
                    case 754: {
                        if (this.urlTransRule == null) {
                            this.urlTransRule = new UrlTransRule();
                        }
                        input.readMessage(this.urlTransRule);
                        break;
                    }
                    case 760: {
                        this.customHomeUrlBegintime = input.readUInt32();
                        break;
                    }
                    case 776: {
                        this.externAutoBinaryCheckin = input.readBool();
                        break;
                    }
                    case 784: {
                        this.ftnFileEncrypt = input.readBool();
                        break;
                    }
                    case 792: {
                        this.limitShowVip = input.readBool();
                        break;
                    }
                    case 802: {
                        this.corpAddress = input.readBytes();
                        break;
                    }
                    case 808: {
                        this.bOpenVote = input.readBool();
                        break;
                    }
                    case 816: {
                        this.bShowAppstoreToEveryone = input.readBool();
                        break;
                    }
                    case 824: {
                        this.showTcntpartnerDepartmentId = input
                                .readUInt64();
                        break;
                    }
                    case 850: {
                        if (this.industryInfo == null) {
                            this.industryInfo = new CorpIndustryInfo();
                        }
                        input.readMessage(this.industryInfo);
                        break;
                    }
                    case 858: {
                        if (this.checkinContrlInfo == null) {
                            this.checkinContrlInfo = new WXCheckInContrlInfo();
                        }
                        input.readMessage(this.checkinContrlInfo);
                        break;
                    }
                    case 864: {
                        this.workstatusSyncEntranceFlag = input
                                .readUInt32();
                        break;
                    }
                    case 898: {
                        if (this.splash == null) {
                            this.splash = new SplashScreen();
                        }
                        input.readMessage(this.splash);
                        break;
                    }
                    case 904: {
                        this.bwelcomehbEnd = input.readBool();
                        break;
                    }
                    case 912: {
                        this.supportOnlineStatus = input.readBool();
                        break;
                    }
                    case 930: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 930);
                        int i = this.options == null ? 0
                                : this.options.length;
                        config_option[] newArray = new config_option[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.options, 0, newArray,
                                    0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new config_option();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new config_option();
                        input.readMessage(newArray[i]);
                        this.options = newArray;
                        break;
                    }
                    case 936: {
                        this.supportItilhongbaoInvitewx = input.readBool();
                        break;
                    }
                    case 944: {
                        this.supportWorkTimeStatus = input.readBool();
                        break;
                    }
                    case 952: {
                        // Signed int32. A negative value arrives as a ten-byte varint and is cut
                        // back to 32 bits by readInt32.
                        this.shortTimePushCorpMsgInterval = input
                                .readInt32();
                        break;
                    }
                    case 960: {
                        // values outside 1..6 are kept as unknown fields
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 960);
                        // Sized for every entry in the run, but only the first validCount slots
                        // are filled. Unknown values leave gaps at the end that are never copied.
                        int[] values = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The outer loop already consumed the tag of the first entry. Each
                            // later entry's tag is consumed here so that readInt32 lands on the
                            // value.
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.getPosition();
                            int readInt32 = input.readInt32();
                            switch (readInt32) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    values[validCount++] = readInt32;
                                    break;
                                default:
                                    input.rewindToPosition(value);
                                    super.storeUnknownField(input, tag);
                                    break;
                            }
                        }
                        // If every entry was unknown, externalDisplayFields is left unchanged.
                        if (validCount != 0) {
                            int i = this.externalDisplayFields == null ? 0
                                    : this.externalDisplayFields.length;
                            // When the field is still empty and every entry was known, the scratch
                            // array is exactly the right size and is adopted without copying.
                            // Otherwise only the first validCount slots are appended. For example,
                            // entries 2, 9, 4 give validCount 2, so two values are appended and 9
                            // goes to the unknown fields.
                            if (i == 0 && validCount == values.length) {
                                this.externalDisplayFields = values;
                                break;
                            }
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.externalDisplayFields,
                                        0, newArray, 0, i);
                            }
                            System.arraycopy(values, 0, newArray, i,
                                    validCount);
                            this.externalDisplayFields = newArray;
                        }
                        break;
                    }
                    case 962: {
                        // packed form of field 960: count the known values, then read them
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // Start of the packed payload. The second pass returns here after the
                        // counting pass.
                        int startPos = input.getPosition();
                        int validCount = 0;
                        // Counting pass: only values 1 to 6 are counted, so the new array is sized
                        // exactly for the values the second pass will store.
                        while (input.getBytesUntilLimit() > 0) {
                            int readInt32 = input.readInt32();
                            switch (readInt32) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    validCount++;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // If no value in the payload is known, the stream is left at the limit and
                        // nothing is stored. The field stays as it was, and the unknown values in
                        // this payload are not kept as unknown fields.
                        if (validCount != 0) {
                            input.rewindToPosition(startPos);
                            int i = this.externalDisplayFields == null ? 0
                                    : this.externalDisplayFields.length;
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.externalDisplayFields,
                                        0, newArray, 0, i);
                            }
                            // Second pass over the same bytes. Known values fill newArray from the
                            // old length onward, and it ends exactly full because the same values
                            // were counted.
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.getPosition();
                                int readInt32 = input.readInt32();
                                switch (readInt32) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        newArray[i++] = readInt32;
                                        break;
                                    default:
                                        input.rewindToPosition(value);
                                        // The stream sits on a bare varint here, not on a length
                                        // prefix, so the value is stored under the varint tag 960.
                                        // Using 962, whose wire type is 2, would make
                                        // storeUnknownField expect a length prefix and misread the
                                        // value.
                                        super.storeUnknownField(input, 960);
                                        break;
                                }
                            }
                            this.externalDisplayFields = newArray;
                        }
                        // Restores the outer limit in both branches so parsing resumes right after
                        // the packed payload.
                        input.popLimit(limit);
                        break;
                    }
                    case 968: {
                        this.workbenchShowMode = input.readUInt32();
                        break;
                    }
                    case 976: {
                        this.weixinContactApplyStat = input.readUInt32();
                        break;
                    }
                    case 994: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 994);
                        int i = this.welfareInfos == null ? 0
                                : this.welfareInfos.length;
                        WelfareClientMngInfo[] newArray = new WelfareClientMngInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.welfareInfos, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new WelfareClientMngInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new WelfareClientMngInfo();
                        input.readMessage(newArray[i]);
                        this.welfareInfos = newArray;
                        break;
                    }
                    case 1000: {
                        this.clientCalculateQk = input.readBool();
                        break;
                    }
                    case 1008: {
                        this.openJobSummary = input.readBool();
                        break;
                    }
                    case 1016: {
                        this.bShowOpenHardwareDevice = input.readBool();
                        break;
                    }
                    case 1024: {
                        // Signed int32, so a negative threshold can be stored here.
                        this.checkinLocationMiniThreshold = input
                                .readInt32();
                        break;
                    }
                    case 1032: {
                        this.bShowLanFind = input.readBool();
                        break;
                    }
                    case 1040: {
                        this.bOpenWxConn = input.readBool();
                        break;
                    }
                    case 1048: {
                        this.isCorpVerify = input.readBool();
                        break;
                    }
                    case 1056: {
                        this.bShowDeviceStore = input.readBool();
                        break;
                    }
                    case 1064: {
                        this.isCorpFiltermode = input.readBool();
                        break;
                    }
                    case 1074: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1074);
                        int i = this.jobsummaryCliMngInfo == null ? 0
                                : this.jobsummaryCliMngInfo.length;
                        JobSummaryMngInfo[] newArray = new JobSummaryMngInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.jobsummaryCliMngInfo,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JobSummaryMngInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JobSummaryMngInfo();
                        input.readMessage(newArray[i]);
                        this.jobsummaryCliMngInfo = newArray;
                        break;
                    }
                    case 1080: {
                        this.checkinLocationMaxThreshold = input
                                .readInt32();
                        break;
                    }
                    case 1088: {
                        this.bShowReserveserviceLogo = input.readBool();
                        break;
                    }
                    case 1098: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1098);
                        int i = this.nonEditableExternalField == null ? 0
                                : this.nonEditableExternalField.length;
                        // Each element is its own byte array from readBytes. Existing elements are
                        // copied by reference, not cloned.
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableExternalField,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableExternalField = newArray;
                        break;
                    }
                    case 1106: {
                        if (this.corpExternAttrList == null) {
                            this.corpExternAttrList = new CorpAttrInfoList();
                        }
                        input.readMessage(this.corpExternAttrList);
                        break;
                    }
                    case 1112: {
                        this.allPurposeAdd = input.readBool();
                        break;
                    }
                    case 1122: {
                        if (this.corpExternAttrListUnvisible == null) {
                            this.corpExternAttrListUnvisible = new CorpAttrInfoList();
                        }
                        input.readMessage(this.corpExternAttrListUnvisible);
                        break;
                    }
                    case 1128: {
                        this.sortRule = input.readUInt32();
                        break;
                    }
                    case 1136: {
                        this.isFinancailCorp = input.readBool();
                        break;
                    }
                    case 1144: {
                        this.entranceCloseFlag = input.readUInt32();
                        break;
                    }
                    case 1152: {
                        this.bOpenCustomerService = input.readBool();
                        break;
                    }
                    case 1160: {
                        this.bCorpCustomerService = input.readBool();
                        break;
                    }
                    case 1200: {
                        this.createType = input.readUInt32();
                        break;
                    }
                    case 1210: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1210);
                        int i = this.bizmailDomains == null ? 0
                                : this.bizmailDomains.length;
                        // Same run handling as the other repeated bytes fields: the tag between
                        // elements is consumed and the last one is left for the outer loop.
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.bizmailDomains, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.bizmailDomains = newArray;
                        break;
                    }
                    case 1224: {
                        this.customerMaxCount = input.readUInt32();
                        break;
                    }
                    case 1232: {
                        this.bVip = input.readBool();
                        break;
                    }
                    case 1240: {
                        this.bHasSetServiceEntry = input.readBool();
                        break;
                    }
                    case 1250: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1250);
                        int i = this.serviceBuble == null ? 0
                                : this.serviceBuble.length;
                        ServiceBubble[] newArray = new ServiceBubble[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.serviceBuble, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ServiceBubble();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ServiceBubble();
                        input.readMessage(newArray[i]);
                        this.serviceBuble = newArray;
                        break;
                    }
                    case 1256: {
                        this.bOpenGroupRobot = input.readBool();
                        break;
                    }
                    case 1264: {
                        this.isXhbClose = input.readBool();
                        break;
                    }
                    case 1272: {
                        this.deviceOpenFlag = input.readUInt64();
                        break;
                    }
                    case 1282: {
                        this.wxUseWxCgiWhiteList = input.readBytes();
                        break;
                    }
                    case 1290: {
                        this.wxUseWxCgiBlackList = input.readBytes();
                        break;
                    }
                    case 1312: {
                        this.bWxUseModuleDefault = input.readInt32();
                        break;
                    }
                    case 1320: {
                        this.bWxUseCgiDefault = input.readInt32();
                        break;
                    }
                    case 1330: {
                        if (this.careSplash == null) {
                            this.careSplash = new CareSplashScreen();
                        }
                        input.readMessage(this.careSplash);
                        break;
                    }
                    case 1338: {
                        if (this.voipAbtestConfig == null) {
                            this.voipAbtestConfig = new VoipAbTestConfig();
                        }
                        input.readMessage(this.voipAbtestConfig);
                        break;
                    }
                    case 1344: {
                        this.bHideCorpCustomer = input.readBool();
                        break;
                    }
                    case 1352: {
                        this.bCloseCorpRoom = input.readBool();
                        break;
                    }
                    case 1360: {
                        this.schoolid = input.readUInt64();
                        break;
                    }
                    case 1368: {
                        this.bEducationIndustry = input.readBool();
                        break;
                    }
                    case 1376: {
                        this.xcxCgiFromWework = input.readInt32();
                        break;
                    }
                    case 1384: {
                        this.xcxPreloading = input.readInt32();
                        break;
                    }
                    case 1394: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1394);
                        int i = this.trdPhonenumInfo == null ? 0
                                : this.trdPhonenumInfo.length;
                        TrdPhonenumInfo[] newArray = new TrdPhonenumInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.trdPhonenumInfo, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new TrdPhonenumInfo();
                            input.readMessage(newArray[i]);
                            // Field 174 (1394 = 174 << 3 | 2), a repeated message field read with
                            // the same run handling as the other repeated messages.
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new TrdPhonenumInfo();
                        input.readMessage(newArray[i]);
                        this.trdPhonenumInfo = newArray;
                        break;
                    }
                    case 1400: {
                        this.replaceMyCustomerService = input
                                .readUInt32();
                        break;
                    }
                    case 1408: {
                        this.replaceRedDot = input.readBool();
                        break;
                    }
                    case 1416: {
                        this.bMedicalIndustry = input.readBool();
                        break;
                    }
                    case 1424: {
                        this.halfAttr = input.readUInt64();
                        break;
                    }
                    // Field 179 (1434 = 179 << 3 | 2). Each element is a new Common.HalfSelfAttr
                    // appended to any existing ones.
                    case 1434: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1434);
                        int i = this.halfSelfAttr == null ? 0
                                : this.halfSelfAttr.length;
                        Common.HalfSelfAttr[] newArray = new Common.HalfSelfAttr[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.halfSelfAttr, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Common.HalfSelfAttr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Common.HalfSelfAttr();
                        input.readMessage(newArray[i]);
                        this.halfSelfAttr = newArray;
                        break;
                    }
                    case 1440: {
                        this.getArchLimit = input.readUInt32();
                        break;
                    }
                    case 1450: {
                        if (this.webTrafficReportConfig == null) {
                            this.webTrafficReportConfig = new WebTrafficReportConfig();
                        }
                        input.readMessage(this.webTrafficReportConfig);
                        break;
                    }
                    case 1456: {
                        this.bOpenWxAddRoomMember = input.readBool();
                        break;
                    }
                    case 1464: {
                        this.tabSelectUiFlag = input.readUInt32();
                        break;
                    }
                    case 1474: {
                        if (this.selfAttrList == null) {
                            this.selfAttrList = new CorpSelfAttrInfoList();
                        }
                        input.readMessage(this.selfAttrList);
                        break;
                    }
                    case 1482: {
                        if (this.externalSelfAttrList == null) {
                            this.externalSelfAttrList = new CorpSelfAttrInfoList();
                        }
                        input.readMessage(this.externalSelfAttrList);
                        break;
                    }
                    // Repeated bytes field 186. Its elements are appended like those of the other
                    // byte-array lists.
                    case 1490: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1490);
                        int i = this.nonEditableSelfAttrFieldId == null ? 0
                                : this.nonEditableSelfAttrFieldId.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(
                                    this.nonEditableSelfAttrFieldId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableSelfAttrFieldId = newArray;
                        break;
                    }
                    case 1498: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1498);
                        int i = this.nonEditableExternalAttrFieldId == null ? 0
                                : this.nonEditableExternalAttrFieldId.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(
                                    this.nonEditableExternalAttrFieldId,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableExternalAttrFieldId = newArray;
                        break;
                    }
                    case 1504: {
                        this.bOpenChatArchive = input.readBool();
                        break;
                    }
                    case 1512: {
                        this.enableLanguages = input.readUInt32();
                        break;
                    }
                    case 1520: {
                        this.bOpenCorpSuite = input.readBool();
                        break;
                    }
                    case 1530: {
                        this.hbChangeWording = input.readBytes();
                        break;
                    }
                    case 1536: {
                        this.itilHbSwitch = input.readUInt32();
                        break;
                    }
                    case 1544: {
                        this.voipMeetingMaxMembers = input.readUInt32();
                        break;
                    }
                    case 1552: {
                        this.industryCaseType = input.readUInt32();
                        break;
                    }
                    case 1560: {
                        this.reserved0 = input.readUInt64();
                        break;
                    }
                    case 1570: {
                        if (this.platformIcon == null) {
                            this.platformIcon = new PlatformIconConfig();
                        }
                        input.readMessage(this.platformIcon);
                        break;
                    }
                    case 1576: {
                        this.timelineUseStatus = input.readInt32();
                        break;
                    }
                    case 1584: {
                        this.roomCustomerMaxCount = input.readInt32();
                        break;
                    }
                    case 1592: {
                        this.roomCustomerMaxTips = input.readInt32();
                        break;
                    }
                    case 1600: {
                        this.customerMaxTips = input.readInt32();
                        break;
                    }
                    case 1608: {
                        this.bAllowedSearch = input.readBool();
                        break;
                    }
                    case 1616: {
                        this.timelineUsingStatus = input.readInt32();
                        break;
                    }
                }
            }
        }
    }
}
