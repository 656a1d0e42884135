package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.util.Arrays;
import unnamed.TrdPhonenumInfo;

/**
 * Container for the corporation info messages; only CorpConfig and its size calculation appear
 * here.
 */
public interface Corpinfo {
    /**
     * Corporation configuration message in protobuf nano form. A scalar field is left off the wire
     * while it holds its default, so the size counts only fields that differ from it. For most
     * fields the default is zero, false, an empty string or an empty byte array; the fields noted
     * below have other defaults.
     */
    final class CorpConfig extends ExtendableMessageNano<CorpConfig> {
        public AdminCorpConfigPart adminConfig;
        public boolean allPurposeAdd;
        public boolean anonymousmsgOpen;
        public boolean attendanceAntiFake;
        public boolean bAllowedSearch;
        public boolean bAuthedLicence;
        public boolean bCloseCorpRoom;
        /**
         * Defaults to true, like bOpenCustomerService: field 145 is counted only when this is
         * false.
         */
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
        /**
         * Defaults to true: field 144 is counted only when this is false.
         */
        public boolean bOpenCustomerService;
        public boolean bOpenGroupRobot;
        public boolean bOpenMultLanguage;
        public boolean bOpenSession;
        public boolean bOpenVote;
        public boolean bOpenWxAddRoomMember;
        /**
         * Defaults to true: field 130 is counted only when this is false.
         */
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
         * Defaults to -1, not 0. Field 165 is counted whenever the value is not -1, so 0 is sent
         * as an explicit setting. As an int32, any other negative value costs 10 bytes of varint.
         */
        public int bWxUseCgiDefault;
        /**
         * Same -1 default as bWxUseCgiDefault, applied to field 164.
         */
        public int bWxUseModuleDefault;
        public long bbsId;
        /**
         * Must be non-null. Only a zero-length array counts as unset; any other array is sent as
         * field 46.
         */
        public byte[] bbsName;
        public int bindType;
        /**
         * Repeated bytes field. Null entries are skipped, and they add neither a tag nor data to
         * the size.
         */
        public byte[][] bizmailDomains;
        /**
         * Repeated uint32 written unpacked, so every element carries its own tag rather than
         * sharing one length-prefixed block.
         */
        public int[] bussinessIds;
        public boolean bwelcomehbEnd;
        public CareSplashScreen careSplash;
        public String chatTitleInfo;
        public boolean checkinClientCalculationLocation;
        public WXCheckInContrlInfo checkinContrlInfo;
        /**
         * Defaults to 1000: field 135 is counted for every other value, including 0.
         */
        public int checkinLocationMaxThreshold;
        /**
         * Defaults to 200: field 128 is counted for every other value, including 0.
         */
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
        public long[] cusservRoomids;
        public boolean cusservroomOpen;
        public byte[] customHomeJumpUrl;
        public byte[] customHomeUrl;
        public int customHomeUrlBegintime;
        public int customHomeUrlEndtime;
        /**
         * Defaults to 50000: field 153 is counted for every other value, including 0.
         */
        public int customerMaxCount;
        public int customerMaxTips;
        /**
         * Null entries are skipped. Each non-null entry adds its own field 9 record, holding a
         * tag, a length prefix and the nested message.
         */
        public DefaultApplication[] defaultApp;
        public DefaultApplication[] defaultSdkApp;
        public String description;
        public long deviceOpenFlag;
        public int enableLanguages;
        public int entranceCloseFlag;
        /**
         * Defaults to true: field 97 is counted only when this is false.
         */
        public boolean externAutoBinaryCheckin;
        public boolean externJobEnable;
        /**
         * Repeated int32. A negative element costs 10 bytes rather than 5, because int32 varints
         * are sign-extended to 64 bits.
         */
        public int[] externalDisplayFields;
        public CorpSelfAttrInfoList externalSelfAttrList;
        public boolean forceReceipt;
        public boolean ftnFileEncrypt;
        public int gapUpReadTimeout;
        public int gapUpTaskTimeout;
        /**
         * Defaults to 5000: field 180 is counted for every other value, including 0.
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
         * Defaults to 1, not 0: field 4 is counted only when id is not 1.
         */
        public int id;
        public int industryCaseType;
        public CorpIndustryInfo industryInfo;
        public boolean invitehongbaoClose;
        /**
         * Defaults to true, like isOpenGapUp, isOpenExternalContact, isOpenWxRoomInvite,
         * openBbsAnonymous, openBbsAnonymousReply, openP2PImage, openP2PGrp and openJobSummary.
         */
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
        /**
         * Defaults to 1: field 6 is counted only when language is not 1.
         */
        public int language;
        public LeaderItem[] leaderlist;
        public boolean limitShowVip;
        public String logo;
        public MsgControlList msgcontrollist;
        public String name;
        public byte[][] nonEditableExternalAttrFieldId;
        public byte[][] nonEditableExternalField;
        /**
         * Null entries are skipped. A skipped entry adds neither a tag nor data.
         */
        public String[] nonEditableField;
        /**
         * Repeated uint32 with a two-byte tag per element.
         */
        public int[] nonEditableId;
        public byte[][] nonEditableSelfAttrFieldId;
        public boolean offlinemsgOpen;
        public int status;

        @Override
        public int computeSerializedSize() {
            // Starts from the base size, which covers the extension and unknown-field data kept by
            // ExtendableMessageNano.
            int size = super.computeSerializedSize();
            // String fields must be non-null, because equals is called on them directly. An empty
            // string counts as unset. Example: name "abc" costs 1 tag byte + 1 length byte + 3
            // UTF-8 bytes = 5.
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!logo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, logo);
            }
            // Null and empty arrays both contribute nothing. Field 3 is unpacked: each element is
            // a varint with its own tag, and a tag for field numbers 1 to 15 fits in one byte,
            // hence 1 × length. Example: {5, 300} gives 1 + 2 data bytes and 2 tag bytes, 5 in
            // all.
            if (bussinessIds != null && bussinessIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < bussinessIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(bussinessIds[i]);
                }
                size += dataSize;
                size += 1 * bussinessIds.length;
            }
            // Compared with 1 rather than 0, so an id of 0 is sent.
            if (id != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, id);
            }
            // uint32 sizing reads the int as unsigned, so a negative value costs 5 bytes here
            // instead of the 10 it would cost as int32.
            if (reserved != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, reserved);
            }
            // Compared with 1, the field's default, so a language of 0 is sent.
            if (language != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, language);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, description);
            }
            // Fields that default to true are only written when false.
            if (!isAccepted) {
                // A bool always costs its tag plus one byte. That is 2 bytes for field 8, and 3
                // bytes for fields 16 and above.
                size += CodedOutputByteBufferNano.computeBoolSize(8, isAccepted);
            }
            // Message arrays may hold null entries. Those are skipped, and the remaining entries
            // are each counted as a separate record.
            if (defaultApp != null && defaultApp.length > 0) {
                for (int i = 0; i < defaultApp.length; i++) {
                    DefaultApplication element = defaultApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (thirdApp != null && thirdApp.length > 0) {
                for (int i = 0; i < thirdApp.length; i++) {
                    ThirdApplication element = thirdApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, version);
            }
            if (!superAdminName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, superAdminName);
            }
            if (hideMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, hideMobile);
            }
            if (superadminVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, superadminVid);
            }
            // Field 15 is the last number whose tag fits in one byte (15 << 3 = 120, below 128),
            // so the tag cost is still 1 × length. Each uint64 element takes 1 to 10 bytes.
            if (cusservRoomids != null && cusservRoomids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < cusservRoomids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(cusservRoomids[i]);
                }
                size += dataSize;
                size += 1 * cusservRoomids.length;
            }
            if (offlinemsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, offlinemsgOpen);
            }
            if (anonymousmsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, anonymousmsgOpen);
            }
            if (cusservroomOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, cusservroomOpen);
            }
            if (hasBizmail) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, hasBizmail);
            }
            if (hasBbs) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, hasBbs);
            }
            if (hasHongbao) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, hasHongbao);
            }
            if (hasHongbaoAnnounce) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, hasHongbaoAnnounce);
            }
            if (!chatTitleInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, chatTitleInfo);
            }
            // Counted only when false, because the field defaults to true.
            if (!isOpenGapUp) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, isOpenGapUp);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(25, status);
            }
            if (p2PCorpOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(26, p2PCorpOpen);
            }
            if (gapUpTaskTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(27, gapUpTaskTimeout);
            }
            if (gapUpReadTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(28, gapUpReadTimeout);
            }
            if (isOpenConverge) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, isOpenConverge);
            }
            if (bindType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(30, bindType);
            }
            if (hasBind) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, hasBind);
            }
            if (voipmaxsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(32, voipmaxsize);
            }
            if (sessionDbSafeMode) {
                size += CodedOutputByteBufferNano.computeBoolSize(33, sessionDbSafeMode);
            }
            if (!isOpenExternalContact) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, isOpenExternalContact);
            }
            if (isClosePstn) {
                size += CodedOutputByteBufferNano.computeBoolSize(36, isClosePstn);
            }
            if (!isOpenWxRoomInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(37, isOpenWxRoomInvite);
            }
            if (!corpFullName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, corpFullName);
            }
            if (isOpenRoomWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(39, isOpenRoomWatermaking);
            }
            if (leaderlist != null && leaderlist.length > 0) {
                for (int i = 0; i < leaderlist.length; i++) {
                    LeaderItem element = leaderlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(40, element);
                    }
                }
            }
            // A null message field is absent. Otherwise it costs its tag, a length prefix and the
            // nested message's own size.
            if (msgcontrollist != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(41, msgcontrollist);
            }
            if (isWorkbencgTab) {
                size += CodedOutputByteBufferNano.computeBoolSize(42, isWorkbencgTab);
            }
            if (bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(43, bbsId);
            }
            if (kqCloseAuto) {
                size += CodedOutputByteBufferNano.computeBoolSize(44, kqCloseAuto);
            }
            if (closeIncreSyncDepartment) {
                size += CodedOutputByteBufferNano.computeBoolSize(45, closeIncreSyncDepartment);
            }
            // Bytes fields must be non-null. A zero-length array is the unset state and is
            // skipped.
            if (!Arrays.equals(bbsName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(46, bbsName);
            }
            if (isCloseChat) {
                size += CodedOutputByteBufferNano.computeBoolSize(47, isCloseChat);
            }
            if (kqClientLocalpush) {
                size += CodedOutputByteBufferNano.computeBoolSize(48, kqClientLocalpush);
            }
            if (kqUsenewConvergencelocation) {
                size += CodedOutputByteBufferNano.computeBoolSize(49, kqUsenewConvergencelocation);
            }
            if (isContactWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(50, isContactWatermaking);
            }
            if (defaultSdkApp != null && defaultSdkApp.length > 0) {
                for (int i = 0; i < defaultSdkApp.length; i++) {
                    DefaultApplication element = defaultSdkApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(51, element);
                    }
                }
            }
            if (!openBbsAnonymous) {
                size += CodedOutputByteBufferNano.computeBoolSize(54, openBbsAnonymous);
            }
            if (bIsCreator) {
                size += CodedOutputByteBufferNano.computeBoolSize(55, bIsCreator);
            }
            if (vSuperadminVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(56, vSuperadminVid);
            }
            if (joinNeedVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(57, joinNeedVerify);
            }
            if (bAuthedLicence) {
                size += CodedOutputByteBufferNano.computeBoolSize(58, bAuthedLicence);
            }
            if (continousReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(59, continousReceipt);
            }
            if (bNeedShowMoreBar) {
                size += CodedOutputByteBufferNano.computeBoolSize(60, bNeedShowMoreBar);
            }
            if (bCreateFromApp) {
                size += CodedOutputByteBufferNano.computeBoolSize(61, bCreateFromApp);
            }
            if (forceReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(62, forceReceipt);
            }
            // From field 16 upward a tag takes two bytes, so unpacked repeated fields add 2 ×
            // length for tags. Two-byte tags cover field numbers up to 2047 (2047 << 3 | 7 =
            // 16383), which includes every field here. Example: {7, 8, 9} gives 3 data bytes + 6
            // tag bytes = 9.
            if (nonEditableId != null && nonEditableId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < nonEditableId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(nonEditableId[i]);
                }
                size += dataSize;
                size += 2 * nonEditableId.length;
            }
            // The tag count follows the same null filter as the data, so a null entry costs
            // nothing at all. Example: {"ab", null} gives (1 length byte + 2) + 2 tag bytes = 5.
            if (nonEditableField != null && nonEditableField.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableField.length; i++) {
                    String element = nonEditableField[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (isWorkbenchSquared) {
                size += CodedOutputByteBufferNano.computeBoolSize(65, isWorkbenchSquared);
            }
            if (invitehongbaoClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(66, invitehongbaoClose);
            }
            if (attendanceAntiFake) {
                size += CodedOutputByteBufferNano.computeBoolSize(67, attendanceAntiFake);
            }
            if (pushstateJs) {
                size += CodedOutputByteBufferNano.computeBoolSize(68, pushstateJs);
            }
            if (roomReadReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(69, roomReadReceipt);
            }
            if (!openP2PImage) {
                size += CodedOutputByteBufferNano.computeBoolSize(70, openP2PImage);
            }
            if (pstnFeatures != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(71, pstnFeatures);
            }
            if (!openP2PGrp) {
                size += CodedOutputByteBufferNano.computeBoolSize(72, openP2PGrp);
            }
            if (!Arrays.equals(customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(73, customHomeUrl);
            }
            if (!Arrays.equals(customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(74, customHomeJumpUrl);
            }
            if (bOpenSession) {
                size += CodedOutputByteBufferNano.computeBoolSize(75, bOpenSession);
            }
            if (bUseCardsHolder) {
                size += CodedOutputByteBufferNano.computeBoolSize(76, bUseCardsHolder);
            }
            if (openFtnP2PAcc) {
                size += CodedOutputByteBufferNano.computeBoolSize(77, openFtnP2PAcc);
            }
            if (openFtnP2PAccMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(78, openFtnP2PAccMobile);
            }
            if (bUseProxy) {
                size += CodedOutputByteBufferNano.computeBoolSize(80, bUseProxy);
            }
            if (!openBbsAnonymousReply) {
                size += CodedOutputByteBufferNano.computeBoolSize(81, openBbsAnonymousReply);
            }
            if (corpLicenseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, corpLicenseInfo);
            }
            if (bUseProxyMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(84, bUseProxyMobile);
            }
            if (bShenpiUseMp) {
                size += CodedOutputByteBufferNano.computeBoolSize(85, bShenpiUseMp);
            }
            if (hongbaoIsenable != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(86, hongbaoIsenable);
            }
            if (bOpenMultLanguage) {
                size += CodedOutputByteBufferNano.computeBoolSize(87, bOpenMultLanguage);
            }
            if (showRootDepartmentId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(88, showRootDepartmentId);
            }
            if (checkinClientCalculationLocation) {
                size += CodedOutputByteBufferNano.computeBoolSize(89, checkinClientCalculationLocation);
            }
            if (clouddiskThumbOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(90, clouddiskThumbOpen);
            }
            if (adminConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, adminConfig);
            }
            if (externJobEnable) {
                size += CodedOutputByteBufferNano.computeBoolSize(92, externJobEnable);
            }
            if (customHomeUrlEndtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(93, customHomeUrlEndtime);
            }
            if (urlTransRule != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(94, urlTransRule);
            }
            if (customHomeUrlBegintime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(95, customHomeUrlBegintime);
            }
            if (!externAutoBinaryCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(97, externAutoBinaryCheckin);
            }
            if (ftnFileEncrypt) {
                size += CodedOutputByteBufferNano.computeBoolSize(98, ftnFileEncrypt);
            }
            if (limitShowVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(99, limitShowVip);
            }
            if (!Arrays.equals(corpAddress, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(100, corpAddress);
            }
            if (bOpenVote) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, bOpenVote);
            }
            if (bShowAppstoreToEveryone) {
                size += CodedOutputByteBufferNano.computeBoolSize(102, bShowAppstoreToEveryone);
            }
            if (showTcntpartnerDepartmentId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, showTcntpartnerDepartmentId);
            }
            if (industryInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(106, industryInfo);
            }
            if (checkinContrlInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(107, checkinContrlInfo);
            }
            if (workstatusSyncEntranceFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, workstatusSyncEntranceFlag);
            }
            if (splash != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(112, splash);
            }
            if (bwelcomehbEnd) {
                size += CodedOutputByteBufferNano.computeBoolSize(113, bwelcomehbEnd);
            }
            if (supportOnlineStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(114, supportOnlineStatus);
            }
            if (options != null && options.length > 0) {
                for (int i = 0; i < options.length; i++) {
                    config_option element = options[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(116, element);
                    }
                }
            }
            if (supportItilhongbaoInvitewx) {
                size += CodedOutputByteBufferNano.computeBoolSize(117, supportItilhongbaoInvitewx);
            }
            if (supportWorkTimeStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(118, supportWorkTimeStatus);
            }
            if (shortTimePushCorpMsgInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(119, shortTimePushCorpMsgInterval);
            }
            // int32 sizing, unlike the uint32 arrays above. Example: {1, -1} gives 1 + 10 data
            // bytes + 4 tag bytes = 15.
            if (externalDisplayFields != null && externalDisplayFields.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < externalDisplayFields.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(externalDisplayFields[i]);
                }
                size += dataSize;
                size += 2 * externalDisplayFields.length;
            }
            if (workbenchShowMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(121, workbenchShowMode);
            }
            if (weixinContactApplyStat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(122, weixinContactApplyStat);
            }
            if (welfareInfos != null && welfareInfos.length > 0) {
                for (int i = 0; i < welfareInfos.length; i++) {
                    WelfareClientMngInfo element = welfareInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(124, element);
                    }
                }
            }
            if (clientCalculateQk) {
                size += CodedOutputByteBufferNano.computeBoolSize(125, clientCalculateQk);
            }
            if (!openJobSummary) {
                size += CodedOutputByteBufferNano.computeBoolSize(126, openJobSummary);
            }
            if (bShowOpenHardwareDevice) {
                size += CodedOutputByteBufferNano.computeBoolSize(127, bShowOpenHardwareDevice);
            }
            // Compared with the 200 default, so a threshold of 0 is sent.
            if (checkinLocationMiniThreshold != 200) {
                size += CodedOutputByteBufferNano.computeInt32Size(128, checkinLocationMiniThreshold);
            }
            if (bShowLanFind) {
                size += CodedOutputByteBufferNano.computeBoolSize(129, bShowLanFind);
            }
            if (!bOpenWxConn) {
                size += CodedOutputByteBufferNano.computeBoolSize(130, bOpenWxConn);
            }
            if (isCorpVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(131, isCorpVerify);
            }
            if (bShowDeviceStore) {
                size += CodedOutputByteBufferNano.computeBoolSize(132, bShowDeviceStore);
            }
            if (isCorpFiltermode) {
                size += CodedOutputByteBufferNano.computeBoolSize(133, isCorpFiltermode);
            }
            if (jobsummaryCliMngInfo != null && jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = jobsummaryCliMngInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(134, element);
                    }
                }
            }
            // Compared with the 1000 default, so a threshold of 0 is sent.
            if (checkinLocationMaxThreshold != 1000) {
                size += CodedOutputByteBufferNano.computeInt32Size(135, checkinLocationMaxThreshold);
            }
            if (bShowReserveserviceLogo) {
                size += CodedOutputByteBufferNano.computeBoolSize(136, bShowReserveserviceLogo);
            }
            // Same null-skipping rule as nonEditableField, applied to byte arrays.
            if (nonEditableExternalField != null && nonEditableExternalField.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableExternalField.length; i++) {
                    byte[] element = nonEditableExternalField[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (corpExternAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(138, corpExternAttrList);
            }
            if (allPurposeAdd) {
                size += CodedOutputByteBufferNano.computeBoolSize(139, allPurposeAdd);
            }
            if (corpExternAttrListUnvisible != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(140, corpExternAttrListUnvisible);
            }
            if (sortRule != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(141, sortRule);
            }
            if (isFinancailCorp) {
                size += CodedOutputByteBufferNano.computeBoolSize(142, isFinancailCorp);
            }
            if (entranceCloseFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(143, entranceCloseFlag);
            }
            if (!bOpenCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(144, bOpenCustomerService);
            }
            if (!bCorpCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(145, bCorpCustomerService);
            }
            if (createType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(150, createType);
            }
            // Each non-null entry costs a two-byte tag, a length prefix and its bytes. Null
            // entries are skipped entirely.
            if (bizmailDomains != null && bizmailDomains.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < bizmailDomains.length; i++) {
                    byte[] element = bizmailDomains[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            // Compared with the 50000 default, so a count of 0 is sent.
            if (customerMaxCount != 50000) {
                size += CodedOutputByteBufferNano.computeUInt32Size(153, customerMaxCount);
            }
            if (bVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(154, bVip);
            }
            if (bHasSetServiceEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(155, bHasSetServiceEntry);
            }
            if (serviceBuble != null && serviceBuble.length > 0) {
                for (int i = 0; i < serviceBuble.length; i++) {
                    ServiceBubble element = serviceBuble[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(156, element);
                    }
                }
            }
            if (bOpenGroupRobot) {
                size += CodedOutputByteBufferNano.computeBoolSize(157, bOpenGroupRobot);
            }
            if (isXhbClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(158, isXhbClose);
            }
            if (deviceOpenFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(159, deviceOpenFlag);
            }
            if (!Arrays.equals(wxUseWxCgiWhiteList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(160, wxUseWxCgiWhiteList);
            }
            if (!Arrays.equals(wxUseWxCgiBlackList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(161, wxUseWxCgiBlackList);
            }
            // -1 marks the unset state for this field and the next, so 0 is counted and sent.
            if (bWxUseModuleDefault != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(164, bWxUseModuleDefault);
            }
            if (bWxUseCgiDefault != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(165, bWxUseCgiDefault);
            }
            if (careSplash != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(166, careSplash);
            }
            if (voipAbtestConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(167, voipAbtestConfig);
            }
            if (bHideCorpCustomer) {
                size += CodedOutputByteBufferNano.computeBoolSize(168, bHideCorpCustomer);
            }
            if (bCloseCorpRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(169, bCloseCorpRoom);
            }
            if (schoolid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(170, schoolid);
            }
            if (bEducationIndustry) {
                size += CodedOutputByteBufferNano.computeBoolSize(171, bEducationIndustry);
            }
            if (xcxCgiFromWework != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(172, xcxCgiFromWework);
            }
            if (xcxPreloading != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(173, xcxPreloading);
            }
            if (trdPhonenumInfo != null && trdPhonenumInfo.length > 0) {
                for (int i = 0; i < trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = trdPhonenumInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(174, element);
                    }
                }
            }
            if (replaceMyCustomerService != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(175, replaceMyCustomerService);
            }
            if (replaceRedDot) {
                size += CodedOutputByteBufferNano.computeBoolSize(176, replaceRedDot);
            }
            if (bMedicalIndustry) {
                size += CodedOutputByteBufferNano.computeBoolSize(177, bMedicalIndustry);
            }
            if (halfAttr != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(178, halfAttr);
            }
            if (halfSelfAttr != null && halfSelfAttr.length > 0) {
                for (int i = 0; i < halfSelfAttr.length; i++) {
                    Common.HalfSelfAttr element = halfSelfAttr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(179, element);
                    }
                }
            }
            // Compared with the 5000 default, so a limit of 0 is sent.
            if (getArchLimit != 5000) {
                size += CodedOutputByteBufferNano.computeUInt32Size(180, getArchLimit);
            }
            if (webTrafficReportConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(181, webTrafficReportConfig);
            }
            if (bOpenWxAddRoomMember) {
                size += CodedOutputByteBufferNano.computeBoolSize(182, bOpenWxAddRoomMember);
            }
            if (tabSelectUiFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(183, tabSelectUiFlag);
            }
            if (selfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(184, selfAttrList);
            }
            if (externalSelfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(185, externalSelfAttrList);
            }
            // Same rule as the other repeated bytes fields: only non-null entries add a two-byte
            // tag and their length-prefixed data.
            if (nonEditableSelfAttrFieldId != null && nonEditableSelfAttrFieldId.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableSelfAttrFieldId.length; i++) {
                    byte[] element = nonEditableSelfAttrFieldId[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (nonEditableExternalAttrFieldId != null && nonEditableExternalAttrFieldId.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableExternalAttrFieldId.length; i++) {
                    byte[] element = nonEditableExternalAttrFieldId[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (bOpenChatArchive) {
                size += CodedOutputByteBufferNano.computeBoolSize(188, bOpenChatArchive);
            }
            if (enableLanguages != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(189, enableLanguages);
            }
            if (bOpenCorpSuite) {
                size += CodedOutputByteBufferNano.computeBoolSize(190, bOpenCorpSuite);
            }
            if (!Arrays.equals(hbChangeWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(191, hbChangeWording);
            }
            if (itilHbSwitch != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(192, itilHbSwitch);
            }
            if (voipMeetingMaxMembers != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(193, voipMeetingMaxMembers);
            }
            if (industryCaseType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(194, industryCaseType);
            }
            if (reserved0 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(195, reserved0);
            }
            if (platformIcon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(196, platformIcon);
            }
            if (timelineUseStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(197, timelineUseStatus);
            }
            if (roomCustomerMaxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(198, roomCustomerMaxCount);
            }
            if (roomCustomerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(199, roomCustomerMaxTips);
            }
            if (customerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(200, customerMaxTips);
            }
            if (bAllowedSearch) {
                size += CodedOutputByteBufferNano.computeBoolSize(201, bAllowedSearch);
            }
            if (timelineUsingStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(202, timelineUsingStatus);
            }
            // Fields appear in field-number order to match the write order. The total itself does
            // not depend on that order.
            return size;
        }
    }
}
