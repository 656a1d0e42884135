package com.tencent.wework.foundation.model.pb;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

import unnamed.TrdPhonenumInfo;

public interface WwAllconfig {
    /**
     * Protobuf nano message holding client system configuration. Fields mirror wire tags 1 to 122,
     * with gaps where no field is defined.
     */
    final class systemconfig extends ExtendableMessageNano<systemconfig> {

        public int version;
        public String platform;
        public boolean isopenC2C;
        public int c2CMaxsize;
        public String appversion;
        public int upgradetype;
        public String upgradeUrl;
        public byte[] upgradeTips;
        public byte[] updateTitle;
        public int upgradeTimes;
        public int upgradeInterval;
        public int getsystemconfigInterval;
        public promote_item promote;

        public boolean isopenImageC2C;
        public int isopenTourMode;

        // 未知类型的msg
        public UnknowMsg[] unknowmsgs;

        public JsPatchItem[] jsPatchItems;

        // 对话壁纸
        public WallPaperPic[] convWallpaperPics;

        // 内网上传下载的小文件的阈值
        public long openp2Psize;
        // 内网上传下载的小文件的阈值，内网上传文件时，小于最小值不走内网文件流
        public long openp2Psizelower;
        // 是否开启内网上传下载的小文件的开关 1开启 0关闭
        public int openp2P;

        public byte[] checkUpgradeTips;

        public byte[] checkUpgradeTitle;

        public boolean isRedPoint;

        // 业务真正升级用的版本
        public int appversionControl;

        public boolean canAddreceipt;

        // 是否处于审核期
        public boolean isDuringReview;

        public AgentConfig agentConfig;
        public boolean isPieceDownload;

        public byte[] gapSvrlist;
        public byte[] wwproxySvrlist;

        public TrdPhonenumInfo[] trdPhonenumInfo;

        public boolean enableReceiptMode;

        public boolean hangingMonitor;

        public byte[] scheme;

        public int receiptModeDuration;
        // 是否开启通讯录加载时关闭微信邀请功能
        public boolean isCloseWxRoomInvite;
        //是否开启通讯录加载时关闭二维码邀请功能
        public boolean isCloseQrcodeRoomInvite;
        // p2p-forward模式
        public int openp2Pfw;

        public boolean sqliteTempInMemory;

        // 企业内部互信域名
        public CorpInnerDomainItem[] corpinnerdomainlist;

        // 电话回拨号码
        public PstnDialBackNums singlePstnNums;
        public PstnDialBackNums multPstnNums;

        // 静默更新
        public byte[] silentUpgradeUrl;
        public int wxcFeature;
        public byte[] silentUpgradeTitle;
        public byte[] silentUpgradeDescription;
        public boolean enableMeetingMode;

        // 对方正在输入的时间间隔(文字消息/音频消息)
        public int typingTime1;
        public int typingTime2;

        public int warnMsgCount;	// 同一对话超过该值,就弹警告弹窗
        public int warnMsgTime;	// 最近多长时间的计数(单位s)

        // 对话中打开关闭阅读回执
        public boolean isCloseRoomReadReceipt;

        public int getHolidayInterval;
        public int getCorpChangeInterval;

        // 开通审批入口
        public byte[] openSpSubmit;
        // 审批详情
        public byte[] openSpDetail;

        public JsTrustedUrlConfig[] trusturl;


        public boolean openFtnP2PAcc;      // 开启FTN P2P加速 pc端开关
        public boolean openFtnP2PAccMobile;// 开启FTN P2P加速 移动端开关

        //文件对p2p传输的size限制，若文件size超过此大小走ftn普通直传，若小于则走p2p+补偿(ftnp2pacc打开)
        public long ftnP2PAccSizeLimit;

        //统一放假礼物图标前缀 使用
        public byte[] holidayIconUrlPre;

        public CloudProxyConfig s5Config;

        public IconOrderList iconOrder;

        //统一放假礼物小图标前缀 使用
        public byte[] holidayTinyIconUrlPre;

        public boolean verifyInstallerPackage;

        public byte[] gapPorts;
        public GapHttpProxy gapProxy;

        public int wkwebviewEnabled;

        // 加速appBrand启动
        public boolean appBrandPreloadAndroid;

        //统一放假礼物图标背景前缀 使用
        public byte[] holidayIconUrlPreBg;

        public ThirdPartyMarketInfo thirdpartyMarketInfo;

        public String launch3RdappBlacklistSchemes;
        public String launch3RdappBlacklistPackages;

        //是否自动处理iOS预加载包
        public boolean appBrandPreloadIos;
        //外勤考勤地点时间戳过滤间隔时间，默认600秒
        public int attendanceLocationTimeStampFilter;
        // 是否显示小程序名片
        public boolean isShareCardByMiniProgram;

        public String androidWebviewSecurityStrategy;

        //wxjsapi interrupt
        public String androidWxjsapiInterruptStrategy;

        public byte[] helpCenterStaffTitle;
        public byte[] helpCenterManageTitle;
        public byte[] helpCenterStaffUrl;
        public byte[] helpCenterManageUrl;

        public boolean isReportWebPerformance;

        public boolean beaconReportDisable;

        public boolean shortLinkOptimize;

        public long autoUploadExpiredFileMaxsizeWhenCollect;
        // 是否将日志加密开关
        public int logEncryptFlag;

        public int isOpenWxContact;

        public boolean disablePreviewFile;

        public boolean isAllUrlCheckOauth2;

        // 底座查询自己在线状态的时间间隔
        public int queryOnlineStatusInterval;

        public Corpinfo.config_option[] options;

        public byte[] helpCenterStaffTitle2;
        public byte[] helpCenterStaffUrl2;

        public int itilinvitehongbaoamount;

        public boolean isWxAssociateCrm;

        public int queryUserDevActiveTime;

        public int localWorkTimeExpire;

        public int batchImportMemberMax;

        public int itilinvitehongbaoNum;

        public InstallAppOption[] appInstallOption;

        // PC端登录超时时间,uint32
        public int pcLoginOuttime;

        public DynamicConvInfo[] dynConvInfo;

        public boolean isShowMenuOfForwardWx;

        public PstnDialBackNums cloudccCallNums;

        public CheckInAppInfo checkinAppInfo;

        public boolean calendarEnabled;

        /**
         * Serialises only the fields that differ from their default, so an all-default message
         * writes nothing but what super.writeTo adds. A reader that finds a tag absent uses its
         * own default, so each constant compared below must equal the reader's default, or a value
         * equal to it is silently lost.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.version != 0) {
                output.writeUInt32(1, this.version);
            }
            // The string fields must be non-null before writeTo, because calling equals on a null
            // reference throws NullPointerException. The empty string counts as unset.
            if (!this.platform.equals("")) {
                output.writeString(2, this.platform);
            }
            if (this.isopenC2C) {
                output.writeBool(3, this.isopenC2C);
            }
            if (this.c2CMaxsize != 0) {
                output.writeUInt32(4, this.c2CMaxsize);
            }
            if (!this.appversion.equals("")) {
                output.writeString(5, this.appversion);
            }
            if (this.upgradetype != 0) {
                // upgradetype is the only int here written as signed int32. The other ints use
                // uint32, so a negative value in those fields is encoded as a large unsigned
                // number.
                output.writeInt32(6, this.upgradetype);
            }
            if (!this.upgradeUrl.equals("")) {
                output.writeString(7, this.upgradeUrl);
            }
            // An empty byte array counts as unset. Arrays.equals returns false for a null array,
            // so a null field is passed to writeBytes. Keep byte fields as non-null arrays, using
            // EMPTY_BYTES for "no value".
            if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.upgradeTips);
            }
            if (this.upgradeTimes != 0) {
                output.writeUInt32(9, this.upgradeTimes);
            }
            if (this.upgradeInterval != 0) {
                output.writeUInt32(10, this.upgradeInterval);
            }
            // pcLoginOuttime is declared near the end of the class but has tag 11, so it is
            // written here to keep tags in ascending order. Each write below follows tag number,
            // not field declaration order.
            if (this.pcLoginOuttime != 0) {
                output.writeUInt32(11, this.pcLoginOuttime);
            }
            if (!Arrays.equals(this.updateTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.updateTitle);
            }
            if (this.getsystemconfigInterval != 0) {
                output.writeUInt32(13, this.getsystemconfigInterval);
            }
            if (this.isopenImageC2C) {
                output.writeBool(14, this.isopenImageC2C);
            }
            // Tour mode defaults to 1, not 0, so 0 is a real value here and gets written.
            if(this.isopenTourMode != 1) {
                output.writeUInt32(15, this.isopenTourMode);
            }
            // Repeated field: each non-null element is written as its own occurrence of tag 16, in
            // array order. Null elements are skipped, and a null or empty array writes nothing.
            // The other repeated fields below follow the same rule.
            if (this.unknowmsgs != null && this.unknowmsgs.length > 0) {
                for (int i = 0; i < this.unknowmsgs.length; i++) {
                    final UnknowMsg unknowfm = this.unknowmsgs[i];
                    if (unknowfm != null) {
                        output.writeMessage(16, unknowfm);
                    }
                }
            }
            if (this.jsPatchItems != null && this.jsPatchItems.length > 0) {
                for (int i = 0; i < this.jsPatchItems.length; i++) {
                    final JsPatchItem item = this.jsPatchItems[i];
                    if (item != null) {
                        output.writeMessage(17, item);
                    }
                }
            }
            if (this.convWallpaperPics != null && this.convWallpaperPics.length > 0) {
                for (int i = 0; i < this.convWallpaperPics.length; i++) {
                    final WallPaperPic item = this.convWallpaperPics[i];
                    if (item != null) {
                        output.writeMessage(18, item);
                    }
                }
            }
            // The two p2p size thresholds are long fields written as uint64, so negative values
            // would be encoded as very large sizes.
            if (this.openp2Psize != 0) {
                output.writeUInt64(19, this.openp2Psize);
            }
            if (this.openp2Psizelower != 0) {
                output.writeUInt64(20, this.openp2Psizelower);
            }
            if (this.openp2P != 0) {
                output.writeUInt32(21, this.openp2P);
            }
            if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.checkUpgradeTips);
            }
            if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.checkUpgradeTitle);
            }
            if (this.isRedPoint) {
                output.writeBool(24, this.isRedPoint);
            }
            if (this.appversionControl != 0) {
                output.writeUInt32(25, this.appversionControl);
            }
            if (this.canAddreceipt) {
                output.writeBool(26, this.canAddreceipt);
            }
            if (this.isDuringReview) {
                output.writeBool(27, this.isDuringReview);
            }

            // Message fields are written only when non-null. An empty but non-null sub-message is
            // still written with its tag.
            if (this.agentConfig != null) {
                output.writeMessage(28, this.agentConfig);
            }

            // isPieceDownload defaults to true. It is written only when false, and writing true
            // would just repeat the default.
            if (!this.isPieceDownload) {
                output.writeBool(29, this.isPieceDownload);
            }

            if (this.promote != null) {
                output.writeMessage(30, this.promote);
            }

            if (!Arrays.equals(this.gapSvrlist, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(31, this.gapSvrlist);
            }
            if (!Arrays.equals(this.wwproxySvrlist, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(32, this.wwproxySvrlist);
            }
            if (this.enableReceiptMode) {
                output.writeBool(33, this.enableReceiptMode);
            }
            if (this.hangingMonitor) {
                output.writeBool(34, this.hangingMonitor);
            }
            if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(35, this.scheme);
            }
            // Receipt mode duration defaults to 2400, so only other values are sent, including 0.
            if (this.receiptModeDuration != 2400) {
                output.writeUInt32(36, this.receiptModeDuration);
            }
            if(this.isCloseWxRoomInvite){
                output.writeBool(37, this.isCloseWxRoomInvite);
            }
            if(this.isCloseQrcodeRoomInvite){
                output.writeBool(38, this.isCloseQrcodeRoomInvite);
            }
            if (this.openp2Pfw != 0){
                output.writeUInt32(39, this.openp2Pfw);
            }
            if (this.sqliteTempInMemory){
                output.writeBool(40, this.sqliteTempInMemory);
            }

            if (this.corpinnerdomainlist != null && this.corpinnerdomainlist.length > 0) {
                for (int i = 0; i < this.corpinnerdomainlist.length; i++) {
                    final CorpInnerDomainItem item = this.corpinnerdomainlist[i];
                    if (item != null) {
                        output.writeMessage(41, item);
                    }
                }
            }

            if (this.singlePstnNums != null) {
                output.writeMessage(42, this.singlePstnNums);
            }

            if(this.multPstnNums != null) {
                output.writeMessage(43, this.multPstnNums);
            }

            if(!Arrays.equals(this.silentUpgradeUrl,WireFormatNano.EMPTY_BYTES)){
                output.writeBytes(44, this.silentUpgradeUrl);
            }
            if(this.wxcFeature != 0){
                output.writeUInt32(45, this.wxcFeature);
            }

            if(!Arrays.equals(this.silentUpgradeTitle,WireFormatNano.EMPTY_BYTES)){
                output.writeBytes(46, this.silentUpgradeTitle);
            }

            if(!Arrays.equals(this.silentUpgradeDescription,WireFormatNano.EMPTY_BYTES)){
                output.writeBytes(47, this.silentUpgradeDescription);
            }

            if(this.enableMeetingMode){
                output.writeBool(48, this.enableMeetingMode);
            }

            if(this.typingTime1 != 0) {
                output.writeUInt32(49, this.typingTime1);
            }
            if(this.typingTime2 != 0) {
                output.writeUInt32(50, this.typingTime2);
            }
            // Defaults are 20 messages within 28800 seconds, which is 8 hours. Tag 51 is followed
            // by tag 56 for the time window, so the two are not consecutive.
            if(this.warnMsgCount != 20) {
                output.writeUInt32(51, this.warnMsgCount);
            }
            if(this.warnMsgTime != 28800) {
                output.writeUInt32(56, this.warnMsgTime);
            }
            if(this.isCloseRoomReadReceipt){
                output.writeBool(57, this.isCloseRoomReadReceipt);
            }
            // Defaults are 1200 for the holiday interval and 60 for the corp-change interval (tag
            // 59).
            if(this.getHolidayInterval != 1200) {
                output.writeUInt32(58, this.getHolidayInterval);
            }
            if(this.getCorpChangeInterval != 60) {
                output.writeUInt32(59, this.getCorpChangeInterval);
            }
            if(!Arrays.equals(this.openSpSubmit, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(62, this.openSpSubmit);
            }
            if(!Arrays.equals(this.openSpDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(63, this.openSpDetail);
            }
            if (this.trusturl != null && this.trusturl.length > 0) {
                for (int i = 0; i < this.trusturl.length; i++) {
                    final JsTrustedUrlConfig item = this.trusturl[i];
                    if (item != null) {
                        output.writeMessage(64, item);
                    }
                }
            }
            if (this.openFtnP2PAcc) {
                output.writeBool(65, this.openFtnP2PAcc);
            }
            if (this.openFtnP2PAccMobile) {
                output.writeBool(66, this.openFtnP2PAccMobile);
            }
            // The default limit is 512 * 1024 = 524288. A file of exactly that size limit is not
            // sent, and the reader is expected to supply 524288 itself.
            if(this.ftnP2PAccSizeLimit != 512 * 1024) {
                output.writeUInt64(67, this.ftnP2PAccSizeLimit);
            }

            if(!Arrays.equals(this.holidayIconUrlPre, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(68, this.holidayIconUrlPre);
            }

            if (this.s5Config != null) {
                output.writeMessage(70, this.s5Config);
            }

            if (this.iconOrder != null) {
                output.writeMessage(71, this.iconOrder);
            }

            if(!Arrays.equals(this.holidayTinyIconUrlPre, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(72, this.holidayTinyIconUrlPre);
            }

            if (this.verifyInstallerPackage) {
                output.writeBool(73, this.verifyInstallerPackage);
            }

            if (!Arrays.equals(this.gapPorts, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(74, this.gapPorts);
            }
            if (this.gapProxy != null){
                output.writeMessage(75, this.gapProxy);
            }

            if (this.wkwebviewEnabled != 0) {
                output.writeUInt32(76, this.wkwebviewEnabled);
            }

            // appBrandPreloadAndroid and appBrandPreloadIos (tag 81) default to true, so only
            // false is written.
            if (!this.appBrandPreloadAndroid) {
                output.writeBool(77, this.appBrandPreloadAndroid);
            }
            if(!Arrays.equals(this.holidayIconUrlPreBg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(78, this.holidayIconUrlPreBg);
            }

            if (!this.launch3RdappBlacklistSchemes.equals("")) {
                output.writeString(79, this.launch3RdappBlacklistSchemes);
            }
            if (!this.launch3RdappBlacklistPackages.equals("")) {
                output.writeString(80, this.launch3RdappBlacklistPackages);
            }

            if (!this.appBrandPreloadIos) {
                output.writeBool(81, this.appBrandPreloadIos);
            }

            // The default filter interval is 600 seconds, as the field comment says.
            if(this.attendanceLocationTimeStampFilter != 600) {
                output.writeUInt32(82, this.attendanceLocationTimeStampFilter);
            }

            if ( this.isShareCardByMiniProgram ) {
                output.writeBool(83, this.isShareCardByMiniProgram);
            }

            if (!this.androidWebviewSecurityStrategy.equals("")) {
                output.writeString(84, this.androidWebviewSecurityStrategy);
            }

            if (!this.androidWxjsapiInterruptStrategy.equals("")) {
                output.writeString(85, this.androidWxjsapiInterruptStrategy);
            }

            if(!Arrays.equals(this.helpCenterStaffTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(86, this.helpCenterStaffTitle);
            }

            if(!Arrays.equals(this.helpCenterManageTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(87, this.helpCenterManageTitle);
            }

            if(!Arrays.equals(this.helpCenterStaffUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(88, this.helpCenterStaffUrl);
            }

            if(!Arrays.equals(this.helpCenterManageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(89, this.helpCenterManageUrl);
            }

            if (this.isReportWebPerformance) {
                output.writeBool(90, this.isReportWebPerformance);
            }

            if (this.beaconReportDisable) {
                output.writeBool(91, this.beaconReportDisable);
            }

            if (this.shortLinkOptimize) {
                output.writeBool(92, this.shortLinkOptimize);
            }

            if (this.autoUploadExpiredFileMaxsizeWhenCollect != 0) {
                output.writeUInt64(94, this.autoUploadExpiredFileMaxsizeWhenCollect);
            }

            if (this.logEncryptFlag != 0) {
                output.writeUInt32(96, this.logEncryptFlag);
            }

            if (this.isOpenWxContact != 0) {
                output.writeUInt32(97, this.isOpenWxContact);
            }

            if (this.disablePreviewFile) {
                output.writeBool(99, this.disablePreviewFile);
            }

            if (this.isAllUrlCheckOauth2) {
                output.writeBool(100, this.isAllUrlCheckOauth2);
            }

            // queryOnlineStatusInterval and queryUserDevActiveTime (tag 107) both default to 180.
            if (this.queryOnlineStatusInterval != 180) {
                output.writeUInt32(101, this.queryOnlineStatusInterval);
            }

            // options reuses the message type declared in Corpinfo, so its layout is defined by
            // that class.
            if (this.options != null && this.options.length > 0) {
                for (int i = 0; i < this.options.length; i++) {
                    final Corpinfo.config_option option = this.options[i];
                    if (option != null) {
                        output.writeMessage(102, option);
                    }
                }
            }

            if (!Arrays.equals(this.helpCenterStaffTitle2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(103, this.helpCenterStaffTitle2);
            }
            if (!Arrays.equals(this.helpCenterStaffUrl2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(104, this.helpCenterStaffUrl2);
            }

            if (this.itilinvitehongbaoamount != 0) {
                output.writeUInt32(105, this.itilinvitehongbaoamount);
            }

            if (this.isWxAssociateCrm) {
                output.writeBool(106, this.isWxAssociateCrm);
            }

            if(this.queryUserDevActiveTime != 180) {
                output.writeUInt32(107, this.queryUserDevActiveTime);
            }

            // The default is 2 * 60 * 60 = 7200.
            if(this.localWorkTimeExpire != 2 * 60 * 60) {
                output.writeUInt32(108, this.localWorkTimeExpire);
            }

            // Defaults are 50 for batchImportMemberMax and 20 for itilinvitehongbaoNum (tag 110).
            if(this.batchImportMemberMax != 50) {
                output.writeUInt32(109, this.batchImportMemberMax);
            }

            if (this.itilinvitehongbaoNum != 20) {
                output.writeUInt32(110, this.itilinvitehongbaoNum);
            }

            if (this.appInstallOption != null && this.appInstallOption.length > 0) {
                for (int i = 0; i < this.appInstallOption.length; i++) {
                    final InstallAppOption option = this.appInstallOption[i];
                    if (option != null) {
                        output.writeMessage(111, option);
                    }
                }
            }

            // trdPhonenumInfo elements use the imported TrdPhonenumInfo type. They are written
            // under tag 112 like the other repeated messages.
            if (this.trdPhonenumInfo != null && this.trdPhonenumInfo.length > 0) {
                for (int i = 0; i < this.trdPhonenumInfo.length; i++) {
                    final TrdPhonenumInfo option = this.trdPhonenumInfo[i];
                    if (option != null) {
                        output.writeMessage(112, option);
                    }
                }
            }

            if (this.dynConvInfo != null && this.dynConvInfo.length > 0) {
                for (int i = 0; i < this.dynConvInfo.length; i++) {
                    final DynamicConvInfo option = this.dynConvInfo[i];
                    if (option != null) {
                        output.writeMessage(114, option);
                    }
                }
            }

            if (this.isShowMenuOfForwardWx) {
                output.writeBool(116, this.isShowMenuOfForwardWx);
            }

            if (this.cloudccCallNums != null) {
                output.writeMessage(117, this.cloudccCallNums);
            }

            if (this.thirdpartyMarketInfo != null) {
                output.writeMessage(118, thirdpartyMarketInfo);
            }
            if(this.checkinAppInfo != null){
                output.writeMessage(120, this.checkinAppInfo);
            }
            if (this.calendarEnabled) {
                output.writeBool(122, this.calendarEnabled);
            }

            // Written last so that preserved unknown or extension fields follow the known ones.
            super.writeTo(output);
        }
    }
}
