package com.tencent.wework.foundation.model.pb;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.util.Arrays;

import unnamed.TrdPhonenumInfo;

public interface WwAllconfig {
    public static final class systemconfig extends ExtendableMessageNano<systemconfig> {

        public byte[] checkUpgradeTips;
        public byte[] checkUpgradeTitle;
        public byte[] gapPorts;
        public byte[] gapSvrlist;
        public byte[] helpCenterManageTitle;
        public byte[] helpCenterManageUrl;
        public byte[] helpCenterStaffTitle;
        public byte[] helpCenterStaffTitle2;
        public byte[] helpCenterStaffUrl;
        public byte[] helpCenterStaffUrl2;
        public byte[] holidayIconUrlPre;
        public byte[] holidayIconUrlPreBg;
        public byte[] holidayTinyIconUrlPre;
        public boolean isRedPoint;
        public byte[] openSpDetail;
        public byte[] openSpSubmit;
        public byte[] scheme;
        public byte[] silentUpgradeDescription;
        public byte[] silentUpgradeTitle;
        public byte[] silentUpgradeUrl;
        public byte[] updateTitle;
        public byte[] upgradeTips;
        public byte[] wwproxySvrlist;

        public promote_item promote;
        public UnknowMsg[] unknowmsgs;
        public WallPaperPic[] convWallpaperPics;
        public PstnDialBackNums singlePstnNums;
        public PstnDialBackNums multPstnNums;
        public PstnDialBackNums cloudccCallNums;
        public ThirdPartyMarketInfo  thirdpartyMarketInfo;
        public CheckInAppInfo  checkinAppInfo;
        public IconOrderList iconOrder;
        public CloudProxyConfig s5Config;
        public GapHttpProxy gapProxy;
        public InstallAppOption[] appInstallOption;
        public CorpInnerDomainItem[] corpinnerdomainlist;
        public DynamicConvInfo[] dynConvInfo;
        public JsTrustedUrlConfig[] trusturl;
        public Corpinfo.config_option[] options;
        public TrdPhonenumInfo[] trdPhonenumInfo;


        public String appversion;
        public String upgradeUrl;
        public String platform;
        public String androidWebviewSecurityStrategy;
        public String androidWxjsapiInterruptStrategy;
        public String launch3RdappBlacklistPackages;
        public String launch3RdappBlacklistSchemes;

        public int version;
        public int c2CMaxsize;
        public int upgradetype;
        public int upgradeTimes;
        public int upgradeInterval;
        public int pcLoginOuttime;
        public int getsystemconfigInterval;
        public int isopenTourMode;
        public int openp2P;
        public int appversionControl;
        public int receiptModeDuration;
        public int openp2Pfw;
        public int wxcFeature;
        public int typingTime1;
        public int typingTime2;
        public int warnMsgCount;
        public int warnMsgTime;
        public int getHolidayInterval;
        public int getCorpChangeInterval;
        public int wkwebviewEnabled;
        public int attendanceLocationTimeStampFilter;
        public int logEncryptFlag;
        public int queryOnlineStatusInterval;
        public int itilinvitehongbaoamount;
        public int queryUserDevActiveTime;
        public int localWorkTimeExpire;
        public int batchImportMemberMax;
        public int itilinvitehongbaoNum;

        public long openp2Psize;
        public long openp2Psizelower;
        public long ftnP2PAccSizeLimit;
        public long autoUploadExpiredFileMaxsizeWhenCollect;

        public boolean isopenC2C;
        public boolean isopenImageC2C;
        public boolean isReportWebPerformance;
        public boolean calendarEnabled;
        public int isOpenWxContact;
       public boolean shortLinkOptimize;
       public boolean beaconReportDisable;
        public boolean canAddreceipt;
        public boolean isDuringReview;
        public boolean isPieceDownload;
        public boolean enableReceiptMode;
        public boolean hangingMonitor;
        public boolean isCloseWxRoomInvite;
        public boolean isCloseQrcodeRoomInvite;
        public boolean sqliteTempInMemory;
        public boolean enableMeetingMode;
        public boolean isCloseRoomReadReceipt;
        public boolean openFtnP2PAcc;
        public boolean openFtnP2PAccMobile;
        public boolean verifyInstallerPackage;
        public boolean appBrandPreloadAndroid;
        public boolean appBrandPreloadIos;
        public boolean isShareCardByMiniProgram;
        public boolean disablePreviewFile;
        public boolean isAllUrlCheckOauth2;
        public boolean isWxAssociateCrm;
        public boolean isShowMenuOfForwardWx;

        public AgentConfig agentConfig;
        public JsPatchItem[] jsPatchItems;


        @Override
        public int computeSerializedSize() {
            // The base class's share covers any extension or unknown-field data kept on this
            // message, so the field sizes below add to it rather than replace it.
            int size = super.computeSerializedSize();
    
            int version = this.version;
            if (version != 0) {
                // UInt32 sizing treats the int as unsigned. For example, 300 needs 2 varint bytes,
                // so field 1 with 300 totals 3 bytes, and any negative value takes the 5-byte
                // maximum.
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
    
            // platform must not be null, since equals is called on it. The same holds for every
            // String field below. An empty string is skipped.
            if (!this.platform.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.platform);
            }
            if (this.isopenC2C) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isopenC2C);
            }
            int c2CMaxsize = this.c2CMaxsize;
            if (c2CMaxsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, c2CMaxsize);
            }
            if (!this.appversion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.appversion);
            }
            int upgradetype = this.upgradetype;
            if (upgradetype != 0) {
                // Sized as signed int32, unlike its uint32 neighbours. A negative value is
                // sign-extended to 64 bits and takes 10 bytes, 11 with the tag for field 6.
                size += CodedOutputByteBufferNano.computeInt32Size(6, upgradetype);
            }
            if (!this.upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.upgradeUrl);
            }
            // Byte fields are compared by contents with the shared empty array, so any zero-length
            // array is skipped, not only that one instance.
            if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.upgradeTips);
            }
            int upgradeTimes = this.upgradeTimes;
            if (upgradeTimes != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, upgradeTimes);
            }
            int upgradeInterval = this.upgradeInterval;
            if (upgradeInterval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, upgradeInterval);
            }
            int pcLoginOuttime = this.pcLoginOuttime;
            if (pcLoginOuttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, pcLoginOuttime);
            }
            if (!Arrays.equals(this.updateTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.updateTitle);
            }
            int getsystemconfigInterval = this.getsystemconfigInterval;
            if (getsystemconfigInterval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, getsystemconfigInterval);
            }
            if (this.isopenImageC2C) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isopenImageC2C);
            }
            int isopenTourMode = this.isopenTourMode;
            // Skipped only when the value is 1, not 0. A value of 0 is written and costs 2 bytes:
            // a one-byte tag, since field 15 is the last number whose tag fits in one byte, plus a
            // one-byte varint.
            if (isopenTourMode != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, isopenTourMode);
            }
            // Each non-null element adds its own tag, length prefix and body. Null entries are
            // skipped, and a null or empty array adds nothing. From field 16 on, tags take two
            // bytes, since (16 << 3) | 2 = 130 exceeds one varint byte.
            if (unknowmsgs != null && unknowmsgs.length > 0) {
                for (int i = 0; i < unknowmsgs.length; i++) {
                    UnknowMsg element = unknowmsgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (jsPatchItems != null && jsPatchItems.length > 0) {
                for (int i = 0; i < jsPatchItems.length; i++) {
                    JsPatchItem element = jsPatchItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                    }
                }
            }
    
            if (convWallpaperPics != null && convWallpaperPics.length > 0) {
                for (int i = 0; i < convWallpaperPics.length; i++) {
                    WallPaperPic element = convWallpaperPics[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                    }
                }
            }
    
            long openp2Psize = this.openp2Psize;
            if (openp2Psize != 0L) {
                // UInt64 sizing takes 1 to 10 bytes. A value below 128 costs 1 byte plus the
                // two-byte tag for field 19.
                size += CodedOutputByteBufferNano.computeUInt64Size(19, openp2Psize);
            }
            long openp2Psizelower = this.openp2Psizelower;
            if (openp2Psizelower != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(20, openp2Psizelower);
            }
            int openp2P = this.openp2P;
            if (openp2P != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(21, openp2P);
            }
            if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.checkUpgradeTips);
            }
            if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.checkUpgradeTitle);
            }
            // Written only when true, like the other plain boolean flags here: 1 tag byte below
            // field 16, 2 from field 16 up, plus 1 value byte.
            if (isRedPoint) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, isRedPoint);
            }
            int appversionControl = this.appversionControl;
            if (appversionControl != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(25, appversionControl);
            }
            if (this.canAddreceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(26, this.canAddreceipt);
            }
            if (this.isDuringReview) {
                size += CodedOutputByteBufferNano.computeBoolSize(27, this.isDuringReview);
            }
            if (this.agentConfig != null) {
                // A set sub-message is counted even when all its own fields are default. It then
                // costs 3 bytes for field 28: a two-byte tag plus a zero length byte. Only null
                // means absent.
                size += CodedOutputByteBufferNano.computeMessageSize(28, this.agentConfig);
            }
            // The test is negated, so true is the value that costs nothing and false is written.
            // False costs 3 bytes: field 29's tag (29 << 3 = 232) needs two varint bytes, plus one
            // value byte.
            if (!this.isPieceDownload) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, this.isPieceDownload);
            }
            if (this.promote != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(30, this.promote);
            }
            if (!Arrays.equals(this.gapSvrlist, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(31, this.gapSvrlist);
            }
            if (!Arrays.equals(this.wwproxySvrlist, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(32, this.wwproxySvrlist);
            }
            if (this.enableReceiptMode) {
                size += CodedOutputByteBufferNano.computeBoolSize(33, this.enableReceiptMode);
            }
            if (this.hangingMonitor) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, this.hangingMonitor);
            }
            if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(35, this.scheme);
            }
            int receiptModeDuration = this.receiptModeDuration;
            // Skipped only at 2400, so 0 is written and costs 3 bytes: a two-byte tag for field 36
            // plus one byte. 2400 itself would have taken 2 + 2 = 4 bytes.
            if (receiptModeDuration != 2400) {
                size += CodedOutputByteBufferNano.computeUInt32Size(36, receiptModeDuration);
            }
            if (this.isCloseWxRoomInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(37, this.isCloseWxRoomInvite);
            }
            if (this.isCloseQrcodeRoomInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(38, this.isCloseQrcodeRoomInvite);
            }
            int openp2Pfw = this.openp2Pfw;
            if (openp2Pfw != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(39, openp2Pfw);
            }
            if (this.sqliteTempInMemory) {
                size += CodedOutputByteBufferNano.computeBoolSize(40, this.sqliteTempInMemory);
            }
            // Counted under field 41 by the same element-by-element rule as unknowmsgs: null
            // entries add nothing.
            if (corpinnerdomainlist != null && corpinnerdomainlist.length > 0) {
                for (int i = 0; i < corpinnerdomainlist.length; i++) {
                    CorpInnerDomainItem element = corpinnerdomainlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(41, element);
                    }
                }
            }
            if (this.singlePstnNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(42, this.singlePstnNums);
            }
            if (this.multPstnNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(43, this.multPstnNums);
            }
            if (!Arrays.equals(this.silentUpgradeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(44, this.silentUpgradeUrl);
            }
            int wxcFeature = this.wxcFeature;
            if (wxcFeature != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(45, wxcFeature);
            }
            if (!Arrays.equals(this.silentUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(46, this.silentUpgradeTitle);
            }
            if (!Arrays.equals(this.silentUpgradeDescription, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(47, this.silentUpgradeDescription);
            }
            if (this.enableMeetingMode) {
                size += CodedOutputByteBufferNano.computeBoolSize(48, this.enableMeetingMode);
            }
            int typingTime1 = this.typingTime1;
            if (typingTime1 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(49, typingTime1);
            }
            int typingTime2 = this.typingTime2;
            if (typingTime2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(50, typingTime2);
            }
            int warnMsgCount = this.warnMsgCount;
            // Skipped at 20 rather than 0, the same rule as receiptModeDuration.
            if (warnMsgCount != 20) {
                size += CodedOutputByteBufferNano.computeUInt32Size(51, warnMsgCount);
            }
            int warnMsgTime = this.warnMsgTime;
            // The skip value is 28800. The field number jumps from 51 to 56. Numbers 52 to 55 are
            // not counted anywhere in this method, so reusing them would change what a reader sees
            // under those numbers.
            if (warnMsgTime != 28800) {
                // The tag for field 56 is two bytes even though the value sits next to field 51's.
                size += CodedOutputByteBufferNano.computeUInt32Size(56, warnMsgTime);
            }
            if (this.isCloseRoomReadReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(57, this.isCloseRoomReadReceipt);
            }
            int getHolidayInterval = this.getHolidayInterval;
            // The skip value is 1200. Field numbers 60 and 61 are not used in this method.
            if (getHolidayInterval != 1200) {
                size += CodedOutputByteBufferNano.computeUInt32Size(58, getHolidayInterval);
            }
            int getCorpChangeInterval = this.getCorpChangeInterval;
            // The skip value is 60.
            if (getCorpChangeInterval != 60) {
                size += CodedOutputByteBufferNano.computeUInt32Size(59, getCorpChangeInterval);
            }
            if (!Arrays.equals(this.openSpSubmit, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(62, this.openSpSubmit);
            }
            if (!Arrays.equals(this.openSpDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(63, this.openSpDetail);
            }
            if (this.trusturl != null && this.trusturl.length > 0) {
                for (int i = 0; i < this.trusturl.length; i++) {
                    JsTrustedUrlConfig element = this.trusturl[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(64, element);
                    }
                }
            }
            if (this.openFtnP2PAcc) {
                size += CodedOutputByteBufferNano.computeBoolSize(65, this.openFtnP2PAcc);
            }
            if (this.openFtnP2PAccMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(66, this.openFtnP2PAccMobile);
            }
            long ftnP2PAccSizeLimit = this.ftnP2PAccSizeLimit;
            // Skipped at 524288, which is 2^19. Written, it would take a two-byte tag plus a
            // three-byte varint, 5 bytes in all, because values from 2^14 up to 2^21 need three
            // varint bytes.
            if (ftnP2PAccSizeLimit != 524288L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(67, ftnP2PAccSizeLimit);
            }
            if (!Arrays.equals(this.holidayIconUrlPre, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(68, this.holidayIconUrlPre);
            }
    
            // Field 69 is not counted in this method. The numbers go from 68 straight to 70.
            if (this.s5Config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(70, this.s5Config);
            }
            if (this.iconOrder != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(71, this.iconOrder);
            }
            if (!Arrays.equals(this.holidayTinyIconUrlPre, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(72, this.holidayTinyIconUrlPre);
            }
            if (this.verifyInstallerPackage) {
                size += CodedOutputByteBufferNano.computeBoolSize(73, this.verifyInstallerPackage);
            }
            if (!Arrays.equals(this.gapPorts, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(74, this.gapPorts);
            }
    
            if (this.gapProxy != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(75, this.gapProxy);
            }
            int wkwebviewEnabled = this.wkwebviewEnabled;
            if (wkwebviewEnabled != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(76, wkwebviewEnabled);
            }
            // Negated like isPieceDownload: true is skipped and false is written, costing 3 bytes
            // for field 77.
            if (!this.appBrandPreloadAndroid) {
                size += CodedOutputByteBufferNano.computeBoolSize(77, this.appBrandPreloadAndroid);
            }
            if (!Arrays.equals(this.holidayIconUrlPreBg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(78, this.holidayIconUrlPreBg);
            }
            if (!this.launch3RdappBlacklistSchemes.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(79, this.launch3RdappBlacklistSchemes);
            }
    
            if (!this.launch3RdappBlacklistPackages.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(80, this.launch3RdappBlacklistPackages);
            }
            // Negated as well: only false is written, costing 3 bytes for field 81.
            if (!this.appBrandPreloadIos) {
                size += CodedOutputByteBufferNano.computeBoolSize(81, this.appBrandPreloadIos);
            }
            int attendanceLocationTimeStampFilter = this.attendanceLocationTimeStampFilter;
            // The skip value is 600.
            if (attendanceLocationTimeStampFilter != 600) {
                size += CodedOutputByteBufferNano.computeUInt32Size(82, attendanceLocationTimeStampFilter);
            }
            if (this.isShareCardByMiniProgram) {
                size += CodedOutputByteBufferNano.computeBoolSize(83, this.isShareCardByMiniProgram);
            }
            if (!this.androidWebviewSecurityStrategy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(84, this.androidWebviewSecurityStrategy);
            }
            if (!this.androidWxjsapiInterruptStrategy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(85, this.androidWxjsapiInterruptStrategy);
            }
            if (!Arrays.equals(this.helpCenterStaffTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(86, this.helpCenterStaffTitle);
            }
            if (!Arrays.equals(this.helpCenterManageTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(87, this.helpCenterManageTitle);
            }
            if (!Arrays.equals(this.helpCenterStaffUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(88, this.helpCenterStaffUrl);
            }
            if (!Arrays.equals(this.helpCenterManageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(89, this.helpCenterManageUrl);
            }
            if (isReportWebPerformance) {
                size += CodedOutputByteBufferNano.computeBoolSize(90, isReportWebPerformance);
            }
            if (beaconReportDisable) {
                size += CodedOutputByteBufferNano.computeBoolSize(91, beaconReportDisable);
            }
            // Field 93 is not used in this method.
            if (shortLinkOptimize) {
                size += CodedOutputByteBufferNano.computeBoolSize(92, shortLinkOptimize);
            }
            long autoUploadExpiredFileMaxsizeWhenCollect = this.autoUploadExpiredFileMaxsizeWhenCollect;
            if (autoUploadExpiredFileMaxsizeWhenCollect != 0L) {
                // Skipped only at 0L, unlike ftnP2PAccSizeLimit, which has a non-zero skip value.
                size += CodedOutputByteBufferNano.computeUInt64Size(94, autoUploadExpiredFileMaxsizeWhenCollect);
            }
            int logEncryptFlag = this.logEncryptFlag;
            if (logEncryptFlag != 0) {
                // Field 95 is not used in this method.
                size += CodedOutputByteBufferNano.computeUInt32Size(96, logEncryptFlag);
            }
            // This flag is held as an int, not a boolean, so any non-zero value is written as a
            // uint32 and negatives take 5 bytes.
            int isOpenWxContact = this.isOpenWxContact;
            if (isOpenWxContact != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(97, isOpenWxContact);
            }
            // Field 98 is not used in this method.
            if (this.disablePreviewFile) {
                size += CodedOutputByteBufferNano.computeBoolSize(99, this.disablePreviewFile);
            }
            if (this.isAllUrlCheckOauth2) {
                size += CodedOutputByteBufferNano.computeBoolSize(100, this.isAllUrlCheckOauth2);
            }
            int queryOnlineStatusInterval = this.queryOnlineStatusInterval;
            // The skip value is 180, the same as for queryUserDevActiveTime.
            if (queryOnlineStatusInterval != 180) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, queryOnlineStatusInterval);
            }
            // Each Corpinfo.config_option is counted separately under field 102. Null elements are
            // skipped.
            if (options != null && options.length > 0) {
                for (int i = 0; i < options.length; i++) {
                    Corpinfo.config_option element = options[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                    }
                }
            }
            if (!Arrays.equals(this.helpCenterStaffTitle2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(103, this.helpCenterStaffTitle2);
            }
            if (!Arrays.equals(this.helpCenterStaffUrl2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(104, this.helpCenterStaffUrl2);
            }
            int itilinvitehongbaoamount = this.itilinvitehongbaoamount;
            if (itilinvitehongbaoamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(105, itilinvitehongbaoamount);
            }
            if (this.isWxAssociateCrm) {
                size += CodedOutputByteBufferNano.computeBoolSize(106, this.isWxAssociateCrm);
            }
            int queryUserDevActiveTime = this.queryUserDevActiveTime;
            if (queryUserDevActiveTime != 180) {
                size += CodedOutputByteBufferNano.computeUInt32Size(107, queryUserDevActiveTime);
            }
            int localWorkTimeExpire = this.localWorkTimeExpire;
            // The skip value is 7200.
            if (localWorkTimeExpire != 7200) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, localWorkTimeExpire);
            }
            int batchImportMemberMax = this.batchImportMemberMax;
            // The skip value is 50.
            if (batchImportMemberMax != 50) {
                size += CodedOutputByteBufferNano.computeUInt32Size(109, batchImportMemberMax);
            }
            int itilinvitehongbaoNum = this.itilinvitehongbaoNum;
            // The skip value is 20, the same as for warnMsgCount.
            if (itilinvitehongbaoNum != 20) {
                size += CodedOutputByteBufferNano.computeUInt32Size(110, itilinvitehongbaoNum);
            }
            if (appInstallOption != null && appInstallOption.length > 0) {
                for (int i = 0; i < appInstallOption.length; i++) {
                    InstallAppOption element = appInstallOption[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(111, element);
                    }
                }
            }
    
            // TrdPhonenumInfo elements go under field 112. Field 113 is not used in this method.
            if (trdPhonenumInfo != null && trdPhonenumInfo.length > 0) {
                for (int i = 0; i < trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = trdPhonenumInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(112, element);
                    }
                }
            }
            // DynamicConvInfo elements go under field 114, and field 115 is not used.
            if (dynConvInfo != null && dynConvInfo.length > 0) {
                for (int i = 0; i < dynConvInfo.length; i++) {
                    DynamicConvInfo element = dynConvInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(114, element);
                    }
                }
            }
            if (this.isShowMenuOfForwardWx) {
                size += CodedOutputByteBufferNano.computeBoolSize(116, this.isShowMenuOfForwardWx);
            }
            if (cloudccCallNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(117, cloudccCallNums);
            }
            if (thirdpartyMarketInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(118, thirdpartyMarketInfo);
            }
            // Field 119 is not used, so checkinAppInfo takes 120.
            if (checkinAppInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(120, checkinAppInfo);
            }
            if (this.calendarEnabled) {
                // Field 122 is the highest number here. Its tag (122 << 3 = 976) still fits in two
                // varint bytes, and tags only need three bytes from field 2048. A true value
                // therefore costs 3 bytes.
                size += CodedOutputByteBufferNano.computeBoolSize(122, this.calendarEnabled);
            }
    
            // This is the body length only. When this message is nested in another, the enclosing
            // message adds its own tag and length prefix.
            return size;
        }

    }
}
