package com.tencent.wework.foundation.model.pb;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

import unnamed.TrdPhonenumInfo;

/**
 * Acts as a namespace for the nested message types; the message classes are reached as
 * Corpinfo.CorpConfig and so on.
 */
public interface Corpinfo {

    /**
     * A nano protobuf message with plain public fields and no has-flags. Whether a field is
     * present on the wire therefore depends only on comparing it with its default in writeTo.
     * Through ExtendableMessageNano, any extension or unknown field data it holds is written after
     * the known fields.
     */
    final class CorpConfig extends ExtendableMessageNano<CorpConfig> {
        public AdminCorpConfigPart adminConfig;
        public boolean allPurposeAdd;
        public boolean anonymousmsgOpen;
        public boolean attendanceAntiFake;
        public boolean bAllowedSearch;
        public boolean bAuthedLicence;
        public boolean bCloseCorpRoom;
        public boolean bCorpCustomerService;
        public boolean bCreateFromApp;
        public boolean bEducationIndustry;
        public boolean bHasSetServiceEntry;
        public boolean bHideCorpCustomer;
        public boolean bIsCreator;
        public boolean bMedicalIndustry;
        public boolean bNeedShowMoreBar;
        public boolean bOpenChatArchive;
        public boolean bOpenCorpSuite;
        public boolean bOpenCustomerService;
        public boolean bOpenGroupRobot;
        public boolean bOpenMultLanguage;
        public boolean bOpenSession;
        public boolean bOpenVote;
        public boolean bOpenWxAddRoomMember;
        public boolean bOpenWxConn;
        public boolean bShenpiUseMp;
        public boolean bShowAppstoreToEveryone;
        public boolean bShowDeviceStore;
        public boolean bShowLanFind;
        public boolean bShowOpenHardwareDevice;
        public boolean bShowReserveserviceLogo;
        public boolean bUseCardsHolder;
        public boolean bUseProxy;
        public boolean bUseProxyMobile;
        public boolean bVip;
        /**
         * Defaults to -1, not 0; writeTo omits it only at -1. bWxUseModuleDefault follows the same
         * rule.
         */
        public int bWxUseCgiDefault;
        public int bWxUseModuleDefault;
        public long bbsId;
        public byte[] bbsName;
        public int bindType;
        /**
         * Each non-null entry becomes its own bytes field in writeTo, and null entries are
         * dropped.
         */
        public byte[][] bizmailDomains;
        public int[] bussinessIds;
        public boolean bwelcomehbEnd;
        public CareSplashScreen careSplash;
        public String chatTitleInfo;
        public boolean checkinClientCalculationLocation;
        public WXCheckInContrlInfo checkinContrlInfo;
        /**
         * Defaults to 1000, and checkinLocationMiniThreshold defaults to 200. writeTo skips each
         * one only at that exact value.
         */
        public int checkinLocationMaxThreshold;
        public int checkinLocationMiniThreshold;
        public boolean clientCalculateQk;
        public boolean closeIncreSyncDepartment;
        public boolean clouddiskThumbOpen;
        public boolean continousReceipt;
        public byte[] corpAddress;
        public CorpAttrInfoList corpExternAttrList;
        public CorpAttrInfoList corpExternAttrListUnvisible;
        public String corpFullName;
        public CorpLicenseInfo corpLicenseInfo;
        public int createType;
        /**
         * These are uint64 ids held in signed longs. Any id above Long.MAX_VALUE appears negative
         * in Java, but its bits go out intact.
         */
        public long[] cusservRoomids;
        public boolean cusservroomOpen;
        public byte[] customHomeJumpUrl;
        public byte[] customHomeUrl;
        public int customHomeUrlBegintime;
        public int customHomeUrlEndtime;
        /**
         * Defaults to 50000; writeTo skips it only at that value.
         */
        public int customerMaxCount;
        public int customerMaxTips;
        public DefaultApplication[] defaultApp;
        public DefaultApplication[] defaultSdkApp;
        public String description;
        public long deviceOpenFlag;
        public int enableLanguages;
        public int entranceCloseFlag;
        public boolean externAutoBinaryCheckin;
        public boolean externJobEnable;
        public int[] externalDisplayFields;
        public CorpSelfAttrInfoList externalSelfAttrList;
        public boolean forceReceipt;
        public boolean ftnFileEncrypt;
        public int gapUpReadTimeout;
        public int gapUpTaskTimeout;
        /**
         * Defaults to 5000; writeTo skips it only at that value.
         */
        public int getArchLimit;
        public long halfAttr;
        public Common.HalfSelfAttr[] halfSelfAttr;
        public boolean hasBbs;
        public boolean hasBind;
        public boolean hasBizmail;
        public boolean hasHongbao;
        public boolean hasHongbaoAnnounce;
        public byte[] hbChangeWording;
        public boolean hideMobile;
        public int hongbaoIsenable;
        /**
         * Defaults to 1, not 0, so writeTo sends 0 and omits 1.
         */
        public int id;
        public int industryCaseType;
        public CorpIndustryInfo industryInfo;
        public boolean invitehongbaoClose;
        public boolean isAccepted;
        public boolean isCloseChat;
        public boolean isClosePstn;
        public boolean isContactWatermaking;
        public boolean isCorpFiltermode;
        public boolean isCorpVerify;
        public boolean isFinancailCorp;
        public boolean isOpenConverge;
        public boolean isOpenExternalContact;
        public boolean isOpenGapUp;
        public boolean isOpenRoomWatermaking;
        public boolean isOpenWxRoomInvite;
        public boolean isWorkbencgTab;
        public boolean isWorkbenchSquared;
        public boolean isXhbClose;
        public int itilHbSwitch;
        public JobSummaryMngInfo[] jobsummaryCliMngInfo;
        public boolean joinNeedVerify;
        public boolean kqClientLocalpush;
        public boolean kqCloseAuto;
        public boolean kqUsenewConvergencelocation;
        public int language;
        public LeaderItem[] leaderlist;
        public boolean limitShowVip;
        public String logo;
        public MsgControlList msgcontrollist;
        public String name;
        public byte[][] nonEditableExternalAttrFieldId;
        public byte[][] nonEditableExternalField;
        public String[] nonEditableField;
        public int[] nonEditableId;
        public byte[][] nonEditableSelfAttrFieldId;
        public boolean offlinemsgOpen;
        public int status;

        // Writes each field whose value differs from its default, by tag number.
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every String field here is tested with equals, so it must be non-null when this
            // runs. A null name, logo, description, chatTitleInfo, superAdminName or corpFullName
            // throws NullPointerException, and any fields before it are already in the output.
            // Known fields go out in ascending tag order. Elements of each repeated field keep
            // their array order, which is the order a reader sees them in.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.logo.equals("")) {
                output.writeString(2, this.logo);
            }
            // Repeated scalars are written unpacked, one tag and one value per element. A null
            // array and an empty one both write nothing, so a reader sees no difference between
            // them.
            if (this.bussinessIds != null && this.bussinessIds.length > 0) {
                for (int i = 0; i < this.bussinessIds.length; i++) {
                    output.writeUInt32(3, this.bussinessIds[i]);
                }
            }
            // The default for id is 1, not 0, so an id of 0 is sent and an id of 1 is not. As an
            // int32, a negative id is sign-extended to ten varint bytes; for example, -1 costs one
            // tag byte plus ten.
            if (this.id != 1) {
                output.writeInt32(4, this.id);
            }
            if (this.reserved != 0) {
                // uint32 writes the int's 32-bit pattern, so a negative value here reaches a
                // uint32 reader as a large unsigned number. For example, -1 reads as 4294967295.
                output.writeUInt32(5, this.reserved);
            }
            // language also defaults to 1, so 0 is a value that goes on the wire.
            if (this.language != 1) {
                output.writeInt32(6, this.language);
            }
            if (!this.description.equals("")) {
                output.writeString(7, this.description);
            }
            // Written only when false, so this field's default is true. When it is absent, a
            // reader that starts it at true gets the same value the sender held. The same inverted
            // rule applies to isOpenGapUp, isOpenExternalContact, isOpenWxRoomInvite,
            // openBbsAnonymous, openP2PImage, openP2PGrp, openBbsAnonymousReply,
            // externAutoBinaryCheckin, openJobSummary, bOpenWxConn, bOpenCustomerService and
            // bCorpCustomerService.
            if (!this.isAccepted) {
                output.writeBool(8, this.isAccepted);
            }
            // Null entries in a message array are skipped, not written as empty messages. A
            // three-slot array with a null in the middle therefore arrives as two messages, with
            // the third moved up to index 1.
            if (this.defaultApp != null && this.defaultApp.length > 0) {
                for (int i = 0; i < this.defaultApp.length; i++) {
                    DefaultApplication element = this.defaultApp[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.thirdApp != null && this.thirdApp.length > 0) {
                for (int i = 0; i < this.thirdApp.length; i++) {
                    ThirdApplication element = this.thirdApp[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.version != 0) {
                output.writeUInt32(11, this.version);
            }
            if (!this.superAdminName.equals("")) {
                output.writeString(12, this.superAdminName);
            }
            if (this.hideMobile) {
                output.writeBool(13, this.hideMobile);
            }
            // uint64 values live in a signed long. Values above Long.MAX_VALUE are held as
            // negative longs, and their bits go out unchanged.
            if (this.superadminVid != 0L) {
                output.writeUInt64(14, this.superadminVid);
            }
            // Omitted when empty; each id is written as its own uint64 with its own tag.
            if (this.cusservRoomids != null && this.cusservRoomids.length > 0) {
                for (int i = 0; i < this.cusservRoomids.length; i++) {
                    output.writeUInt64(15, this.cusservRoomids[i]);
                }
            }
            if (this.offlinemsgOpen) {
                output.writeBool(16, this.offlinemsgOpen);
            }
            if (this.anonymousmsgOpen) {
                output.writeBool(17, this.anonymousmsgOpen);
            }
            if (this.cusservroomOpen) {
                output.writeBool(18, this.cusservroomOpen);
            }
            if (this.hasBizmail) {
                output.writeBool(19, this.hasBizmail);
            }
            if (this.hasBbs) {
                output.writeBool(20, this.hasBbs);
            }
            if (this.hasHongbao) {
                output.writeBool(21, this.hasHongbao);
            }
            if (this.hasHongbaoAnnounce) {
                output.writeBool(22, this.hasHongbaoAnnounce);
            }
            if (!this.chatTitleInfo.equals("")) {
                output.writeString(23, this.chatTitleInfo);
            }
            if (!this.isOpenGapUp) {
                output.writeBool(24, this.isOpenGapUp);
            }
            if (this.status != 0) {
                output.writeUInt32(25, this.status);
            }
            if (this.p2PCorpOpen) {
                output.writeBool(26, this.p2PCorpOpen);
            }
            if (this.gapUpTaskTimeout != 0) {
                output.writeUInt32(27, this.gapUpTaskTimeout);
            }
            if (this.gapUpReadTimeout != 0) {
                output.writeUInt32(28, this.gapUpReadTimeout);
            }
            if (this.isOpenConverge) {
                output.writeBool(29, this.isOpenConverge);
            }
            if (this.bindType != 0) {
                output.writeInt32(30, this.bindType);
            }
            if (this.hasBind) {
                output.writeBool(31, this.hasBind);
            }
            if (this.voipmaxsize != 0) {
                output.writeUInt32(32, this.voipmaxsize);
            }
            if (this.sessionDbSafeMode) {
                output.writeBool(33, this.sessionDbSafeMode);
            }
            if (!this.isOpenExternalContact) {
                output.writeBool(34, this.isOpenExternalContact);
            }
            if (this.isClosePstn) {
                output.writeBool(36, this.isClosePstn);
            }
            if (!this.isOpenWxRoomInvite) {
                output.writeBool(37, this.isOpenWxRoomInvite);
            }
            if (!this.corpFullName.equals("")) {
                output.writeString(38, this.corpFullName);
            }
            if (this.isOpenRoomWatermaking) {
                output.writeBool(39, this.isOpenRoomWatermaking);
            }
            if (this.leaderlist != null && this.leaderlist.length > 0) {
                for (int i = 0; i < this.leaderlist.length; i++) {
                    LeaderItem element = this.leaderlist[i];
                    if (element != null) {
                        output.writeMessage(40, element);
                    }
                }
            }
            // A nested message is sent whenever the reference is non-null, even if all of its own
            // fields are at their defaults. In that case it goes out as a tag with length 0, which
            // still marks the field as present.
            if (this.msgcontrollist != null) {
                output.writeMessage(41, this.msgcontrollist);
            }
            if (this.isWorkbencgTab) {
                output.writeBool(42, this.isWorkbencgTab);
            }
            if (this.bbsId != 0L) {
                output.writeUInt64(43, this.bbsId);
            }
            if (this.kqCloseAuto) {
                output.writeBool(44, this.kqCloseAuto);
            }
            if (this.closeIncreSyncDepartment) {
                output.writeBool(45, this.closeIncreSyncDepartment);
            }
            // Arrays.equals treats null as unequal to the empty array, so a null bytes field is
            // not skipped here and goes on to writeBytes. Bytes fields must therefore hold a
            // non-null array. An empty array sends nothing, while a one-byte array sends a tag, a
            // length of 1 and the byte.
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(46, this.bbsName);
            }
            if (this.isCloseChat) {
                output.writeBool(47, this.isCloseChat);
            }
            if (this.kqClientLocalpush) {
                output.writeBool(48, this.kqClientLocalpush);
            }
            if (this.kqUsenewConvergencelocation) {
                output.writeBool(49, this.kqUsenewConvergencelocation);
            }
            if (this.isContactWatermaking) {
                output.writeBool(50, this.isContactWatermaking);
            }
            if (this.defaultSdkApp != null && this.defaultSdkApp.length > 0) {
                for (int i = 0; i < this.defaultSdkApp.length; i++) {
                    DefaultApplication element = this.defaultSdkApp[i];
                    if (element != null) {
                        output.writeMessage(51, element);
                    }
                }
            }
            // Written only when false; the default is true, as with isAccepted.
            if (!this.openBbsAnonymous) {
                output.writeBool(54, this.openBbsAnonymous);
            }
            if (this.bIsCreator) {
                output.writeBool(55, this.bIsCreator);
            }
            if (this.vSuperadminVid != 0L) {
                output.writeUInt64(56, this.vSuperadminVid);
            }
            if (this.joinNeedVerify) {
                output.writeBool(57, this.joinNeedVerify);
            }
            if (this.bAuthedLicence) {
                output.writeBool(58, this.bAuthedLicence);
            }
            if (this.continousReceipt) {
                output.writeBool(59, this.continousReceipt);
            }
            if (this.bNeedShowMoreBar) {
                output.writeBool(60, this.bNeedShowMoreBar);
            }
            if (this.bCreateFromApp) {
                output.writeBool(61, this.bCreateFromApp);
            }
            if (this.forceReceipt) {
                output.writeBool(62, this.forceReceipt);
            }
            if (this.nonEditableId != null && this.nonEditableId.length > 0) {
                for (int i = 0; i < this.nonEditableId.length; i++) {
                    output.writeUInt32(63, this.nonEditableId[i]);
                }
            }
            // Null strings in the array are skipped, so they cannot reach writeString. An empty
            // string entry is still written as a zero-length field.
            if (this.nonEditableField != null && this.nonEditableField.length > 0) {
                for (int i = 0; i < this.nonEditableField.length; i++) {
                    String element = this.nonEditableField[i];
                    if (element != null) {
                        output.writeString(64, element);
                    }
                }
            }
            if (this.isWorkbenchSquared) {
                output.writeBool(65, this.isWorkbenchSquared);
            }
            if (this.invitehongbaoClose) {
                output.writeBool(66, this.invitehongbaoClose);
            }
            if (this.attendanceAntiFake) {
                output.writeBool(67, this.attendanceAntiFake);
            }
            if (this.pushstateJs) {
                output.writeBool(68, this.pushstateJs);
            }
            if (this.roomReadReceipt) {
                output.writeBool(69, this.roomReadReceipt);
            }
            // Written only when false; the default is true, as with isAccepted.
            if (!this.openP2PImage) {
                output.writeBool(70, this.openP2PImage);
            }
            if (this.pstnFeatures != 0) {
                output.writeUInt32(71, this.pstnFeatures);
            }
            if (!this.openP2PGrp) {
                output.writeBool(72, this.openP2PGrp);
            }
            if (!Arrays.equals(this.customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(73, this.customHomeUrl);
            }
            if (!Arrays.equals(this.customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(74, this.customHomeJumpUrl);
            }
            if (this.bOpenSession) {
                output.writeBool(75, this.bOpenSession);
            }
            if (this.bUseCardsHolder) {
                output.writeBool(76, this.bUseCardsHolder);
            }
            if (this.openFtnP2PAcc) {
                output.writeBool(77, this.openFtnP2PAcc);
            }
            if (this.openFtnP2PAccMobile) {
                output.writeBool(78, this.openFtnP2PAccMobile);
            }
            if (this.bUseProxy) {
                output.writeBool(80, this.bUseProxy);
            }
            if (!this.openBbsAnonymousReply) {
                output.writeBool(81, this.openBbsAnonymousReply);
            }
            if (this.corpLicenseInfo != null) {
                output.writeMessage(82, this.corpLicenseInfo);
            }
            if (this.bUseProxyMobile) {
                output.writeBool(84, this.bUseProxyMobile);
            }
            if (this.bShenpiUseMp) {
                output.writeBool(85, this.bShenpiUseMp);
            }
            if (this.hongbaoIsenable != 0) {
                output.writeUInt32(86, this.hongbaoIsenable);
            }
            if (this.bOpenMultLanguage) {
                output.writeBool(87, this.bOpenMultLanguage);
            }
            if (this.showRootDepartmentId != 0L) {
                output.writeUInt64(88, this.showRootDepartmentId);
            }
            if (this.checkinClientCalculationLocation) {
                output.writeBool(89, this.checkinClientCalculationLocation);
            }
            if (this.clouddiskThumbOpen) {
                output.writeBool(90, this.clouddiskThumbOpen);
            }
            if (this.adminConfig != null) {
                output.writeMessage(91, this.adminConfig);
            }
            if (this.externJobEnable) {
                output.writeBool(92, this.externJobEnable);
            }
            if (this.customHomeUrlEndtime != 0) {
                output.writeUInt32(93, this.customHomeUrlEndtime);
            }
            if (this.urlTransRule != null) {
                output.writeMessage(94, this.urlTransRule);
            }
            if (this.customHomeUrlBegintime != 0) {
                output.writeUInt32(95, this.customHomeUrlBegintime);
            }
            // Written only when false; the default is true, as with isAccepted.
            if (!this.externAutoBinaryCheckin) {
                output.writeBool(97, this.externAutoBinaryCheckin);
            }
            if (this.ftnFileEncrypt) {
                output.writeBool(98, this.ftnFileEncrypt);
            }
            if (this.limitShowVip) {
                output.writeBool(99, this.limitShowVip);
            }
            if (!Arrays.equals(this.corpAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(100, this.corpAddress);
            }
            if (this.bOpenVote) {
                output.writeBool(101, this.bOpenVote);
            }
            if (this.bShowAppstoreToEveryone) {
                output.writeBool(102, this.bShowAppstoreToEveryone);
            }
            if (this.showTcntpartnerDepartmentId != 0L) {
                output.writeUInt64(103, this.showTcntpartnerDepartmentId);
            }
            if (this.industryInfo != null) {
                output.writeMessage(106, this.industryInfo);
            }
            if (this.checkinContrlInfo != null) {
                output.writeMessage(107, this.checkinContrlInfo);
            }
            if (this.workstatusSyncEntranceFlag != 0) {
                output.writeUInt32(108, this.workstatusSyncEntranceFlag);
            }
            if (this.splash != null) {
                output.writeMessage(112, this.splash);
            }
            if (this.bwelcomehbEnd) {
                output.writeBool(113, this.bwelcomehbEnd);
            }
            if (this.supportOnlineStatus) {
                output.writeBool(114, this.supportOnlineStatus);
            }
            if (this.options != null && this.options.length > 0) {
                for (int i = 0; i < this.options.length; i++) {
                    config_option element = this.options[i];
                    if (element != null) {
                        output.writeMessage(116, element);
                    }
                }
            }
            if (this.supportItilhongbaoInvitewx) {
                output.writeBool(117, this.supportItilhongbaoInvitewx);
            }
            if (this.supportWorkTimeStatus) {
                output.writeBool(118, this.supportWorkTimeStatus);
            }
            if (this.shortTimePushCorpMsgInterval != 0) {
                output.writeInt32(119, this.shortTimePushCorpMsgInterval);
            }
            // Elements are int32, so each negative entry takes ten bytes instead of five or fewer.
            if (this.externalDisplayFields != null && this.externalDisplayFields.length > 0) {
                for (int i = 0; i < this.externalDisplayFields.length; i++) {
                    output.writeInt32(120, this.externalDisplayFields[i]);
                }
            }
            if (this.workbenchShowMode != 0) {
                output.writeUInt32(121, this.workbenchShowMode);
            }
            if (this.weixinContactApplyStat != 0) {
                output.writeUInt32(122, this.weixinContactApplyStat);
            }
            if (this.welfareInfos != null && this.welfareInfos.length > 0) {
                for (int i = 0; i < this.welfareInfos.length; i++) {
                    WelfareClientMngInfo element = this.welfareInfos[i];
                    if (element != null) {
                        output.writeMessage(124, element);
                    }
                }
            }
            if (this.clientCalculateQk) {
                output.writeBool(125, this.clientCalculateQk);
            }
            if (!this.openJobSummary) {
                output.writeBool(126, this.openJobSummary);
            }
            if (this.bShowOpenHardwareDevice) {
                output.writeBool(127, this.bShowOpenHardwareDevice);
            }
            // Omitted only at 200, the default. A sender holding exactly 200 writes nothing, and 0
            // is written.
            if (this.checkinLocationMiniThreshold != 200) {
                output.writeInt32(128, this.checkinLocationMiniThreshold);
            }
            if (this.bShowLanFind) {
                output.writeBool(129, this.bShowLanFind);
            }
            if (!this.bOpenWxConn) {
                output.writeBool(130, this.bOpenWxConn);
            }
            if (this.isCorpVerify) {
                output.writeBool(131, this.isCorpVerify);
            }
            if (this.bShowDeviceStore) {
                output.writeBool(132, this.bShowDeviceStore);
            }
            if (this.isCorpFiltermode) {
                output.writeBool(133, this.isCorpFiltermode);
            }
            if (this.jobsummaryCliMngInfo != null && this.jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < this.jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = this.jobsummaryCliMngInfo[i];
                    if (element != null) {
                        output.writeMessage(134, element);
                    }
                }
            }
            // Omitted only at 1000, the default. This pairs with checkinLocationMiniThreshold at
            // 200.
            if (this.checkinLocationMaxThreshold != 1000) {
                output.writeInt32(135, this.checkinLocationMaxThreshold);
            }
            if (this.bShowReserveserviceLogo) {
                output.writeBool(136, this.bShowReserveserviceLogo);
            }
            // Null entries are skipped. Each non-null entry is its own bytes field, even when the
            // entry is empty.
            if (this.nonEditableExternalField != null && this.nonEditableExternalField.length > 0) {
                for (int i = 0; i < this.nonEditableExternalField.length; i++) {
                    byte[] element = this.nonEditableExternalField[i];
                    if (element != null) {
                        output.writeBytes(137, element);
                    }
                }
            }
            if (this.corpExternAttrList != null) {
                output.writeMessage(138, this.corpExternAttrList);
            }
            if (this.allPurposeAdd) {
                output.writeBool(139, this.allPurposeAdd);
            }
            if (this.corpExternAttrListUnvisible != null) {
                output.writeMessage(140, this.corpExternAttrListUnvisible);
            }
            if (this.sortRule != 0) {
                output.writeUInt32(141, this.sortRule);
            }
            if (this.isFinancailCorp) {
                output.writeBool(142, this.isFinancailCorp);
            }
            if (this.entranceCloseFlag != 0) {
                output.writeUInt32(143, this.entranceCloseFlag);
            }
            // Written only when false; this field and bCorpCustomerService below both default to
            // true.
            if (!this.bOpenCustomerService) {
                output.writeBool(144, this.bOpenCustomerService);
            }
            if (!this.bCorpCustomerService) {
                output.writeBool(145, this.bCorpCustomerService);
            }
            if (this.createType != 0) {
                output.writeUInt32(150, this.createType);
            }
            if (this.bizmailDomains != null && this.bizmailDomains.length > 0) {
                for (int i = 0; i < this.bizmailDomains.length; i++) {
                    byte[] element = this.bizmailDomains[i];
                    if (element != null) {
                        output.writeBytes(151, element);
                    }
                }
            }
            // Omitted only at 50000, the default, so a count of 0 is sent.
            if (this.customerMaxCount != 50000) {
                output.writeUInt32(153, this.customerMaxCount);
            }
            if (this.bVip) {
                output.writeBool(154, this.bVip);
            }
            if (this.bHasSetServiceEntry) {
                output.writeBool(155, this.bHasSetServiceEntry);
            }
            if (this.serviceBuble != null && this.serviceBuble.length > 0) {
                for (int i = 0; i < this.serviceBuble.length; i++) {
                    ServiceBubble element = this.serviceBuble[i];
                    if (element != null) {
                        output.writeMessage(156, element);
                    }
                }
            }
            if (this.bOpenGroupRobot) {
                output.writeBool(157, this.bOpenGroupRobot);
            }
            if (this.isXhbClose) {
                output.writeBool(158, this.isXhbClose);
            }
            if (this.deviceOpenFlag != 0L) {
                output.writeUInt64(159, this.deviceOpenFlag);
            }
            if (!Arrays.equals(this.wxUseWxCgiWhiteList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(160, this.wxUseWxCgiWhiteList);
            }
            if (!Arrays.equals(this.wxUseWxCgiBlackList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(161, this.wxUseWxCgiBlackList);
            }
            // The default is -1, not 0, so 0 is sent. Any other negative value takes ten bytes as
            // an int32.
            if (this.bWxUseModuleDefault != -1) {
                output.writeInt32(164, this.bWxUseModuleDefault);
            }
            // Same rule as bWxUseModuleDefault: omitted only at -1.
            if (this.bWxUseCgiDefault != -1) {
                output.writeInt32(165, this.bWxUseCgiDefault);
            }
            if (this.careSplash != null) {
                output.writeMessage(166, this.careSplash);
            }
            if (this.voipAbtestConfig != null) {
                output.writeMessage(167, this.voipAbtestConfig);
            }
            if (this.bHideCorpCustomer) {
                output.writeBool(168, this.bHideCorpCustomer);
            }
            if (this.bCloseCorpRoom) {
                output.writeBool(169, this.bCloseCorpRoom);
            }
            if (this.schoolid != 0L) {
                output.writeUInt64(170, this.schoolid);
            }
            if (this.bEducationIndustry) {
                output.writeBool(171, this.bEducationIndustry);
            }
            if (this.xcxCgiFromWework != 0) {
                output.writeInt32(172, this.xcxCgiFromWework);
            }
            if (this.xcxPreloading != 0) {
                output.writeInt32(173, this.xcxPreloading);
            }
            // Null entries are skipped, like the other message arrays, so the receiver's list can
            // be shorter than this array.
            if (this.trdPhonenumInfo != null && this.trdPhonenumInfo.length > 0) {
                for (int i = 0; i < this.trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = this.trdPhonenumInfo[i];
                    if (element != null) {
                        output.writeMessage(174, element);
                    }
                }
            }
            if (this.replaceMyCustomerService != 0) {
                output.writeUInt32(175, this.replaceMyCustomerService);
            }
            if (this.replaceRedDot) {
                output.writeBool(176, this.replaceRedDot);
            }
            if (this.bMedicalIndustry) {
                output.writeBool(177, this.bMedicalIndustry);
            }
            if (this.halfAttr != 0L) {
                output.writeUInt64(178, this.halfAttr);
            }
            if (this.halfSelfAttr != null && this.halfSelfAttr.length > 0) {
                for (int i = 0; i < this.halfSelfAttr.length; i++) {
                    Common.HalfSelfAttr element = this.halfSelfAttr[i];
                    if (element != null) {
                        output.writeMessage(179, element);
                    }
                }
            }
            // Omitted only at 5000, the default.
            if (this.getArchLimit != 5000) {
                output.writeUInt32(180, this.getArchLimit);
            }
            if (this.webTrafficReportConfig != null) {
                output.writeMessage(181, this.webTrafficReportConfig);
            }
            if (this.bOpenWxAddRoomMember) {
                output.writeBool(182, this.bOpenWxAddRoomMember);
            }
            if (this.tabSelectUiFlag != 0) {
                output.writeUInt32(183, this.tabSelectUiFlag);
            }
            if (this.selfAttrList != null) {
                output.writeMessage(184, this.selfAttrList);
            }
            if (this.externalSelfAttrList != null) {
                output.writeMessage(185, this.externalSelfAttrList);
            }
            if (this.nonEditableSelfAttrFieldId != null && this.nonEditableSelfAttrFieldId.length > 0) {
                for (int i = 0; i < this.nonEditableSelfAttrFieldId.length; i++) {
                    byte[] element = this.nonEditableSelfAttrFieldId[i];
                    if (element != null) {
                        output.writeBytes(186, element);
                    }
                }
            }
            if (this.nonEditableExternalAttrFieldId != null && this.nonEditableExternalAttrFieldId.length > 0) {
                for (int i = 0; i < this.nonEditableExternalAttrFieldId.length; i++) {
                    byte[] element = this.nonEditableExternalAttrFieldId[i];
                    if (element != null) {
                        output.writeBytes(187, element);
                    }
                }
            }
            if (this.bOpenChatArchive) {
                output.writeBool(188, this.bOpenChatArchive);
            }
            if (this.enableLanguages != 0) {
                output.writeUInt32(189, this.enableLanguages);
            }
            if (this.bOpenCorpSuite) {
                output.writeBool(190, this.bOpenCorpSuite);
            }
            if (!Arrays.equals(this.hbChangeWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(191, this.hbChangeWording);
            }
            if (this.itilHbSwitch != 0) {
                output.writeUInt32(192, this.itilHbSwitch);
            }
            if (this.voipMeetingMaxMembers != 0) {
                output.writeUInt32(193, this.voipMeetingMaxMembers);
            }
            if (this.industryCaseType != 0) {
                output.writeUInt32(194, this.industryCaseType);
            }
            // Sent as uint64, so a negative long goes out as its unsigned 64-bit value.
            if (this.reserved0 != 0L) {
                output.writeUInt64(195, this.reserved0);
            }
            if (this.platformIcon != null) {
                output.writeMessage(196, this.platformIcon);
            }
            if (this.timelineUseStatus != 0) {
                output.writeInt32(197, this.timelineUseStatus);
            }
            if (this.roomCustomerMaxCount != 0) {
                output.writeInt32(198, this.roomCustomerMaxCount);
            }
            if (this.roomCustomerMaxTips != 0) {
                output.writeInt32(199, this.roomCustomerMaxTips);
            }
            if (this.customerMaxTips != 0) {
                output.writeInt32(200, this.customerMaxTips);
            }
            if (this.bAllowedSearch) {
                output.writeBool(201, this.bAllowedSearch);
            }
            if (this.timelineUsingStatus != 0) {
                output.writeInt32(202, this.timelineUsingStatus);
            }
            // Appended after every known field, so extension and unknown field data held by the
            // base class always follow tag 202 and the rest. The ascending order above holds only
            // for the known fields.
            super.writeTo(output);
        }
    }
}
