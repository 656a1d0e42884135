package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import unnamed.TrdPhonenumInfo;

/**
 * Holds the nano protobuf message types for this config schema. systemconfig reads itself from the
 * wire by tag in mergeFrom.
 */
public interface WwAllconfig {
  /* ---- Messages ---- */

  public static final class systemconfig
      extends ExtendableMessageNano<systemconfig> {

    /**
     * <code>optional uint32 version = 1;</code>
     */
    public int version;

    /**
     * <code>optional string platform = 2;</code>
     */
    public java.lang.String platform;

    /**
     * <pre>
     * C2C
     * </pre>
     *
     * <code>optional bool isopenC2C = 3;</code>
     */
    public boolean isopenC2C;

    /**
     * <code>optional uint32 c2CMaxsize = 4;</code>
     */
    public int c2CMaxsize;

    /**
     * <code>optional string appversion = 5;</code>
     */
    public java.lang.String appversion;

    /**
     * <code>optional upgradetype upgradetype = 6;</code>
     */
    public int upgradetype;

    /**
     * <code>optional string upgradeUrl = 7;</code>
     */
    public java.lang.String upgradeUrl;

    /**
     * <code>optional bytes upgradeTips = 8;</code>
     */
    public byte[] upgradeTips;

    /**
     * <code>optional uint32 upgradeTimes = 9;</code>
     */
    public int upgradeTimes;

    /**
     * <code>optional uint32 upgradeInterval = 10;</code>
     */
    public int upgradeInterval;

    /**
     * <code>optional uint32 pcLoginOuttime = 11;</code>
     */
    public int pcLoginOuttime;

    /**
     * <code>optional bytes updateTitle = 12;</code>
     */
    public byte[] updateTitle;

    /**
     * <pre>
     *  系统配置拉取时间间隔
     * </pre>
     *
     * <code>optional uint32 getsystemconfigInterval = 13;</code>
     */
    public int getsystemconfigInterval;

    /**
     * <pre>
     *  图片C2C
     * </pre>
     *
     * <code>optional bool isopenImageC2C = 14;</code>
     */
    public boolean isopenImageC2C;

    /**
     * <code>optional uint32 isopenTourMode = 15;</code>
     */
    public int isopenTourMode;

    /**
     * Repeated message, field 16 (tag 130 = 16 << 3 | 2). Each parse appends to the entries the
     * array already holds and does not replace them.
     */
    public UnknowMsg[] unknowmsgs;

    /**
     * Repeated message, field 17 (tag 138). It is appended to on every merge.
     */
    public JsPatchItem[] jsPatchItems;

    /**
     * <pre>
     *  壁纸配置
     * </pre>
     */
    public WallPaperPic[] convWallpaperPics;

    /**
     * <code>optional uint64 openp2Psize = 19;</code>
     */
    public long openp2Psize;

    /**
     * <code>optional uint64 openp2Psizelower = 20;</code>
     */
    public long openp2Psizelower;

    /**
     * <code>optional uint32 openp2P = 21;</code>
     */
    public int openp2P;

    /**
     * <pre>
     *  检查升级提示
     * </pre>
     *
     * <code>optional bytes checkUpgradeTips = 22;</code>
     */
    public byte[] checkUpgradeTips;

    /**
     * <code>optional bytes checkUpgradeTitle = 23;</code>
     */
    public byte[] checkUpgradeTitle;

    /**
     * <code>optional bool isRedPoint = 24;</code>
     */
    public boolean isRedPoint;

    /**
     * <code>optional uint32 appversionControl = 25;</code>
     */
    public int appversionControl;

    /**
     * <code>optional bool canAddreceipt = 26;</code>
     */
    public boolean canAddreceipt;

    /**
     * <pre>
     *  是否正在审核
     * </pre>
     *
     * <code>optional bool isDuringReview = 27;</code>
     */
    public boolean isDuringReview;

    /**
     * Message field 28 (tag 226 = 28 << 3 | 2). If an instance is already set, parsing merges into
     * it.
     */
    public AgentConfig agentConfig;

    /**
     * <pre>
     *  是否分片传输
     * </pre>
     *
     * <code>optional bool isPieceDownload = 29;</code>
     */
    public boolean isPieceDownload;

    /**
     * Message field 30 (tag 242). Parsing merges into an existing instance and creates one only
     * when the field is null.
     */
    public promote_item promote;

    /**
     * <code>optional uint32 localWorkTimeExpire = 108;</code>
     */
    public int localWorkTimeExpire;

    /**
     * Field 107, read as a uint32 from tag 856 = 107 << 3 | 0.
     */
    public int queryUserDevActiveTime;

    /**
     * <code>optional uint32 isOpenWxContact = 97;</code>
     */
    public int isOpenWxContact;

    /**
     * <pre>
     *  文档中心（职员侧）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffTitle = 86;</code>
     */
    public byte[] helpCenterStaffTitle;

    /**
     * <pre>
     *  文档中心（管理侧）
     * </pre>
     *
     * <code>optional bytes helpCenterManageTitle = 87;</code>
     */
    public byte[] helpCenterManageTitle;

    /**
     * <pre>
     *  文档中心（职员侧）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffUrl = 88;</code>
     */
    public byte[] helpCenterStaffUrl;

    /**
     * <pre>
     *  文档中心（管理侧）
     * </pre>
     *
     * <code>optional bytes helpCenterManageUrl = 89;</code>
     */
    public byte[] helpCenterManageUrl;

    /**
     * <code>optional uint32 batchImportMemberMax = 109;</code>
     */
    public int batchImportMemberMax;

    /**
     * <code>optional bool isCloseWxRoomInvite = 37;</code>
     */
    public boolean isCloseWxRoomInvite;

    /**
     * <code>optional bool isCloseQrcodeRoomInvite = 38;</code>
     */
    public boolean isCloseQrcodeRoomInvite;

    /**
     * <code>optional uint32 logEncryptFlag = 96;</code>
     */
    public int logEncryptFlag;

    /**
     * Repeated message, field 41 (tag 330). It is appended to on every merge.
     */
    public CorpInnerDomainItem[] corpinnerdomainlist;

    /**
     * <pre>
     *  电子回单功能
     * </pre>
     *
     * <code>optional bool enableReceiptMode = 33;</code>
     */
    public boolean enableReceiptMode;

    /**
     * <code>optional bytes gapSvrlist = 31;</code>
     */
    public byte[] gapSvrlist;

    /**
     * <code>optional bytes wwproxySvrlist = 32;</code>
     */
    public byte[] wwproxySvrlist;

    /**
     * <pre>
     *  hanging状态monitor开启
     * </pre>
     *
     * <code>optional bool hangingMonitor = 34;</code>
     */
    public boolean hangingMonitor;

    /**
     * <pre>
     *  scheme
     * </pre>
     *
     * <code>optional bytes scheme = 35;</code>
     */
    public byte[] scheme;

    /**
     * <code>optional uint32 receiptModeDuration = 36;</code>
     */
    public int receiptModeDuration;

    /**
     * <code>optional uint32 openp2Pfw = 39;</code>
     */
    public int openp2Pfw;

    /**
     * <code>optional bool sqliteTempInMemory = 40;</code>
     */
    public boolean sqliteTempInMemory;

    /**
     * <code>optional uint32 wxcFeature = 45;</code>
     */
    public int wxcFeature;

    /**
     * Message field 42 (tag 338). Parsing merges into an existing instance.
     */
    public PstnDialBackNums singlePstnNums;

    /**
     * Message field 43 (tag 346). It has the same type as singlePstnNums and cloudccCallNums, but
     * its own field number, so each of the three is parsed into its own instance.
     */
    public PstnDialBackNums multPstnNums;

    /**
     * <code>optional uint32 typingTime1 = 49;</code>
     */
    public int typingTime1;

    /**
     * <code>optional uint32 typingTime2 = 50;</code>
     */
    public int typingTime2;

    /**
     * <code>optional uint32 warnMsgTime = 56;</code>
     */
    public int warnMsgTime;

    /**
     * <code>optional uint32 warnMsgCount = 51;</code>
     */
    public int warnMsgCount;

    /**
     * <code>optional bytes silentUpgradeUrl = 44;</code>
     */
    public byte[] silentUpgradeUrl;

    /**
     * <code>optional bytes silentUpgradeTitle = 46;</code>
     */
    public byte[] silentUpgradeTitle;

    /**
     * <code>optional bytes silentUpgradeDescription = 47;</code>
     */
    public byte[] silentUpgradeDescription;

    /**
     * <pre>
     *  会议模式
     * </pre>
     *
     * <code>optional bool enableMeetingMode = 48;</code>
     */
    public boolean enableMeetingMode;

    /**
     * <pre>
     *  关闭群已通知已读功能
     * </pre>
     *
     * <code>optional bool isCloseRoomReadReceipt = 57;</code>
     */
    public boolean isCloseRoomReadReceipt;

    /**
     * <pre>
     *  假期小助手icon
     * </pre>
     *
     * <code>optional bytes holidayIconUrlPre = 68;</code>
     */
    public byte[] holidayIconUrlPre;

    /**
     * <pre>
     *  假期小助手icon背景
     * </pre>
     *
     * <code>optional bytes holidayIconUrlPreBg = 78;</code>
     */
    public byte[] holidayIconUrlPreBg;

    /**
     * <pre>
     *  假期小助手tiny_icon
     * </pre>
     *
     * <code>optional bytes holidayTinyIconUrlPre = 72;</code>
     */
    public byte[] holidayTinyIconUrlPre;

    /**
     * <code>optional CloudProxyConfig s5Config = 70;</code>
     */
    public CloudProxyConfig s5Config;

    /**
     * <pre>
     *  icon排序
     * </pre>
     *
     * <code>optional IconOrderList iconOrder = 71;</code>
     */
    public IconOrderList iconOrder;

    /**
     * <pre>
     *  假期拉取间隔
     * </pre>
     *
     * <code>optional uint32 getHolidayInterval = 58;</code>
     */
    public int getHolidayInterval;

    /**
     * <code>optional uint32 getCorpChangeInterval = 59;</code>
     */
    public int getCorpChangeInterval;

    /**
     * <code>optional bytes openSpSubmit = 62;</code>
     */
    public byte[] openSpSubmit;

    /**
     * <code>optional bytes openSpDetail = 63;</code>
     */
    public byte[] openSpDetail;

    /**
     * Repeated message, field 64 (tag 514). It is appended to on every merge.
     */
    public JsTrustedUrlConfig[] trusturl;

    /**
     * <code>optional bool openFtnP2PAcc = 65;</code>
     */
    public boolean openFtnP2PAcc;

    /**
     * <code>optional bool openFtnP2PAccMobile = 66;</code>
     */
    public boolean openFtnP2PAccMobile;

    /**
     * <code>optional uint64 ftnP2PAccSizeLimit = 67;</code>
     */
    public long ftnP2PAccSizeLimit;

    /**
     * <code>optional bool disablePreviewFile = 99;</code>
     */
    public boolean disablePreviewFile;

    /**
     * <code>optional bool isAllUrlCheckOauth2 = 100;</code>
     */
    public boolean isAllUrlCheckOauth2;

    /**
     * <code>optional uint32 queryOnlineStatusInterval = 101;</code>
     */
    public int queryOnlineStatusInterval;

    /**
     * Repeated message, field 102 (tag 818). It is appended to on every merge.
     */
    public Corpinfo.config_option[] options;

    /**
     * <pre>
     *  文档中心（职员侧2）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffTitle2 = 103;</code>
     */
    public byte[] helpCenterStaffTitle2;

    /**
     * <pre>
     *  文档中心（职员侧2）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffUrl2 = 104;</code>
     */
    public byte[] helpCenterStaffUrl2;

    /**
     * <code>optional uint32 itilinvitehongbaoamount = 105;</code>
     */
    public int itilinvitehongbaoamount;

    /**
     * <code>optional uint32 itilinvitehongbaoNum = 110;</code>
     */
    public int itilinvitehongbaoNum;

    /**
     * <pre>
     *  Agent 安装选项
     * </pre>
     */
    public InstallAppOption[] appInstallOption;

    /**
     * <pre>
     *  安卓安全
     * </pre>
     *
     * <code>optional string androidWebviewSecurityStrategy = 84;</code>
     */
    public java.lang.String androidWebviewSecurityStrategy;

    /**
     * <pre>
     *  安卓安全
     * </pre>
     *
     * <code>optional string androidWxjsapiInterruptStrategy = 85;</code>
     */
    public java.lang.String androidWxjsapiInterruptStrategy;

    /**
     * <code>optional bool isWxAssociateCrm = 106;</code>
     */
    public boolean isWxAssociateCrm;

    /**
     * Repeated message, field 112 (tag 898). It is appended to on every merge.
     */
    public TrdPhonenumInfo[] trdPhonenumInfo;

    /**
     * <code>optional uint32 wkwebviewEnabled = 76;</code>
     */
    public int wkwebviewEnabled;

    /**
     * <pre>
     *  Android App Brand预加载开关
     * </pre>
     *
     * <code>optional bool appBrandPreloadAndroid = 77;</code>
     */
    public boolean appBrandPreloadAndroid;

    /**
     * <pre>
     *  iOS App Brand预加载开关
     * </pre>
     *
     * <code>optional bool appBrandPreloadIos = 81;</code>
     */
    public boolean appBrandPreloadIos;

    /**
     * <pre>
     *  客户端响应 拉起第三方app 黑名单配置
     * </pre>
     *
     * <code>optional string launch3RdappBlacklistSchemes = 79;</code>
     */
    public java.lang.String launch3RdappBlacklistSchemes;

    /**
     * <code>optional string launch3RdappBlacklistPackages = 80;</code>
     */
    public java.lang.String launch3RdappBlacklistPackages;

    /**
     * <code>optional uint32 attendanceLocationTimeStampFilter = 82;</code>
     */
    public int attendanceLocationTimeStampFilter;

    /**
     * <code>optional bool isShareCardByMiniProgram = 83;</code>
     */
    public boolean isShareCardByMiniProgram;

    /**
     * <code>optional bytes gapPorts = 74;</code>
     */
    public byte[] gapPorts;

    /**
     * <code>optional GapHttpProxy gapProxy = 75;</code>
     */
    public GapHttpProxy gapProxy;

    /**
     * <code>optional bool verifyInstallerPackage = 73;</code>
     */
    public boolean verifyInstallerPackage;

    /**
     * <code>optional bool isShowMenuOfForwardWx = 116;</code>
     */
    public boolean isShowMenuOfForwardWx;

    /**
     * Repeated message, field 114 (tag 914). It is appended to on every merge.
     */
    public DynamicConvInfo[] dynConvInfo;

    /**
     * Message field 117 (tag 938). Parsing merges into an existing instance.
     */
    public PstnDialBackNums cloudccCallNums;

    /**
     * Message field 118 (tag 946). Parsing merges into an existing instance.
     */
    public ThirdPartyMarketInfo thirdpartyMarketInfo;

    /**
     * Message field 120 (tag 962). Parsing merges into an existing instance.
     */
    public CheckInAppInfo checkinAppInfo;

    /**
     * <pre>
     * Beacon sdk 数据上报关闭
     * </pre>
     *
     * <code>optional bool beaconReportDisable = 91;</code>
     */
    public boolean beaconReportDisable;

    /**
     * <pre>
     *  是否上报网页加载信息
     * </pre>
     *
     * <code>optional bool isReportWebPerformance = 90;</code>
     */
    public boolean isReportWebPerformance;

    /**
     * <code>optional bool shortLinkOptimize = 92;</code>
     */
    public boolean shortLinkOptimize;

    /**
     * <code>optional uint64 autoUploadExpiredFileMaxsizeWhenCollect = 94;</code>
     */
    public long autoUploadExpiredFileMaxsizeWhenCollect;

    /**
     * <pre>
     *  日历开关
     * </pre>
     *
     * <code>optional bool calendarEnabled = 122;</code>
     */
    public boolean calendarEnabled;

    /**
     * Reads fields until the input ends and merges them into the current values. A scalar, string
     * or bytes field that appears more than once keeps its last value. Message fields merge into
     * the object they already hold, and repeated fields grow. uint32 and uint64 values are stored
     * in int and long, so values at or above 2^31 (or 2^63) show up as negative in Java. Calling
     * this on an object that already holds data adds to that data and does not reset it.
     */
    @Override
    public systemconfig mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        // Each tag is (field number << 3) | wire type. Wire type 0 is a varint and 2 is
        // length-delimited data. Example: 48 = 6 << 3 | 0 is upgradetype, and 130 = 16 << 3 | 2 is
        // unknowmsgs. If a field's number or wire type changes in the schema, its case label has
        // to change with it.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the merge.
          case 0:
            return this;
          case 8: {
            version = input.readUInt32();
            break;
          }
          case 18: {
            platform = input.readString();
            break;
          }
          case 24: {
            isopenC2C = input.readBool();
            break;
          }
          case 32: {
            c2CMaxsize = input.readUInt32();
            break;
          }
          case 42: {
            appversion = input.readString();
            break;
          }
          case 48: {
            // upgradetype accepts only 0, 1 and 2. Any other value is read and then dropped. The
            // field keeps what it held before, and the value is not kept as an unknown field.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                upgradetype = value;
                break;
            }
            break;
          }
          case 58: {
            upgradeUrl = input.readString();
            break;
          }
          case 66: {
            // bytes fields are stored as raw byte arrays with no character decoding. The
            // readString fields, such as platform, are decoded to String.
            upgradeTips = input.readBytes();
            break;
          }
          case 72: {
            upgradeTimes = input.readUInt32();
            break;
          }
          case 80: {
            upgradeInterval = input.readUInt32();
            break;
          }
          case 88: {
            pcLoginOuttime = input.readUInt32();
            break;
          }
          case 98: {
            updateTitle = input.readBytes();
            break;
          }
          case 104: {
            getsystemconfigInterval = input.readUInt32();
            break;
          }
          case 112: {
            isopenImageC2C = input.readBool();
            break;
          }
          case 120: {
            isopenTourMode = input.readUInt32();
            break;
          }
          case 130: {
            // Counts how many entries with this same tag follow back to back, starting with the
            // current one. It does not consume them, so arrayLength is always at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    130);
            // Entries already held stay at the front. With 2 held and a run of 3, the new array
            // has 5 slots, and the new elements fill indices 2 to 4.
            int i = unknowmsgs == null ? 0 : unknowmsgs.length;
            UnknowMsg[] newArray =
                    new UnknowMsg[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(unknowmsgs, 0, newArray, 0, i);
            }
            // Inside the loop, the repeated tag between elements is consumed. The last element is
            // read after the loop without reading the tag that follows it, so the outer while loop
            // reads that next tag itself.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UnknowMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new UnknowMsg();
            input.readMessage(newArray[i]);
            unknowmsgs = newArray;
            break;
          }
          case 138: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    138);
            int i = jsPatchItems == null ? 0 : jsPatchItems.length;
            JsPatchItem[] newArray =
                    new JsPatchItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(jsPatchItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new JsPatchItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new JsPatchItem();
            input.readMessage(newArray[i]);
            jsPatchItems = newArray;
            break;
          }
          case 146: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    146);
            int i = convWallpaperPics == null ? 0 : convWallpaperPics.length;
            WallPaperPic[] newArray =
                    new WallPaperPic[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(convWallpaperPics, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new WallPaperPic();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new WallPaperPic();
            input.readMessage(newArray[i]);
            convWallpaperPics = newArray;
            break;
          }
          case 152: {
            openp2Psize = input.readUInt64();
            break;
          }
          case 160: {
            openp2Psizelower = input.readUInt64();
            break;
          }
          case 168: {
            openp2P = input.readUInt32();
            break;
          }
          case 178: {
            checkUpgradeTips = input.readBytes();
            break;
          }
          case 186: {
            checkUpgradeTitle = input.readBytes();
            break;
          }
          case 192: {
            isRedPoint = input.readBool();
            break;
          }
          case 200: {
            appversionControl = input.readUInt32();
            break;
          }
          case 208: {
            canAddreceipt = input.readBool();
            break;
          }
          case 216: {
            isDuringReview = input.readBool();
            break;
          }
          case 226: {
            // The object is created only when absent, so a second occurrence of field 28 merges
            // into it and does not replace it.
            if (agentConfig == null) {
              agentConfig = new AgentConfig();
            }
            input.readMessage(agentConfig);
            break;
          }
          case 232: {
            isPieceDownload = input.readBool();
            break;
          }
          case 242: {
            if (promote == null) {
              promote = new promote_item();
            }
            input.readMessage(promote);
            break;
          }
          case 250: {
            gapSvrlist = input.readBytes();
            break;
          }
          case 258: {
            wwproxySvrlist = input.readBytes();
            break;
          }
          case 264: {
            enableReceiptMode = input.readBool();
            break;
          }
          case 272: {
            hangingMonitor = input.readBool();
            break;
          }
          case 282: {
            scheme = input.readBytes();
            break;
          }
          case 288: {
            receiptModeDuration = input.readUInt32();
            break;
          }
          case 296: {
            isCloseWxRoomInvite = input.readBool();
            break;
          }
          case 304: {
            isCloseQrcodeRoomInvite = input.readBool();
            break;
          }
          case 312: {
            openp2Pfw = input.readUInt32();
            break;
          }
          case 320: {
            sqliteTempInMemory = input.readBool();
            break;
          }
          case 330: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    330);
            int i = corpinnerdomainlist == null ? 0 : corpinnerdomainlist.length;
            CorpInnerDomainItem[] newArray =
                    new CorpInnerDomainItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(corpinnerdomainlist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CorpInnerDomainItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CorpInnerDomainItem();
            input.readMessage(newArray[i]);
            corpinnerdomainlist = newArray;
            break;
          }
          case 338: {
            if (singlePstnNums == null) {
              singlePstnNums = new PstnDialBackNums();
            }
            input.readMessage(singlePstnNums);
            break;
          }
          case 346: {
            if (multPstnNums == null) {
              multPstnNums = new PstnDialBackNums();
            }
            input.readMessage(multPstnNums);
            break;
          }
          case 354: {
            silentUpgradeUrl = input.readBytes();
            break;
          }
          case 360: {
            wxcFeature = input.readUInt32();
            break;
          }
          case 370: {
            silentUpgradeTitle = input.readBytes();
            break;
          }
          case 378: {
            silentUpgradeDescription = input.readBytes();
            break;
          }
          case 384: {
            enableMeetingMode = input.readBool();
            break;
          }
          case 392: {
            typingTime1 = input.readUInt32();
            break;
          }
          case 400: {
            typingTime2 = input.readUInt32();
            break;
          }
          // warnMsgCount is field 51 (tag 408) and warnMsgTime is field 56 (tag 448). They are
          // declared in the opposite order, so match by tag, not by position.
          case 408: {
            warnMsgCount = input.readUInt32();
            break;
          }
          case 448: {
            warnMsgTime = input.readUInt32();
            break;
          }
          case 456: {
            isCloseRoomReadReceipt = input.readBool();
            break;
          }
          case 464: {
            getHolidayInterval = input.readUInt32();
            break;
          }
          case 472: {
            getCorpChangeInterval = input.readUInt32();
            break;
          }
          case 498: {
            openSpSubmit = input.readBytes();
            break;
          }
          case 506: {
            openSpDetail = input.readBytes();
            break;
          }
          case 514: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    514);
            int i = trusturl == null ? 0 : trusturl.length;
            JsTrustedUrlConfig[] newArray =
                    new JsTrustedUrlConfig[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(trusturl, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new JsTrustedUrlConfig();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new JsTrustedUrlConfig();
            input.readMessage(newArray[i]);
            trusturl = newArray;
            break;
          }
          case 520: {
            openFtnP2PAcc = input.readBool();
            break;
          }
          case 528: {
            openFtnP2PAccMobile = input.readBool();
            break;
          }
          case 536: {
            ftnP2PAccSizeLimit = input.readUInt64();
            break;
          }
          case 546: {
            holidayIconUrlPre = input.readBytes();
            break;
          }
          case 570: {
            if (iconOrder == null) {
              iconOrder = new IconOrderList();
            }
            input.readMessage(iconOrder);
            break;
          }
          case 578: {
            holidayTinyIconUrlPre = input.readBytes();
            break;
          }
          // Tag 562 (field 70) appears after 570 and 578. The order of cases has no effect on
          // which one matches.
          case 562: {
            if (s5Config == null) {
              s5Config = new CloudProxyConfig();
            }
            input.readMessage(s5Config);
            break;
          }
          case 584: {
            verifyInstallerPackage = input.readBool();
            break;
          }
          case 594: {
            gapPorts = input.readBytes();
            break;
          }
          case 602: {
            if (gapProxy == null) {
              gapProxy = new GapHttpProxy();
            }
            input.readMessage(gapProxy);
            break;
          }
          case 608: {
            wkwebviewEnabled = input.readUInt32();
            break;
          }
          case 616: {
            appBrandPreloadAndroid = input.readBool();
            break;
          }
          case 626: {
            holidayIconUrlPreBg = input.readBytes();
            break;
          }
          case 634: {
            launch3RdappBlacklistSchemes = input.readString();
            break;
          }
          case 642: {
            launch3RdappBlacklistPackages = input.readString();
            break;
          }
          case 648: {
            appBrandPreloadIos = input.readBool();
            break;
          }
          case 656: {
            attendanceLocationTimeStampFilter = input.readUInt32();
            break;
          }
          case 664: {
            isShareCardByMiniProgram = input.readBool();
            break;
          }
          case 674: {
            androidWebviewSecurityStrategy = input.readString();
            break;
          }
          case 682: {
            androidWxjsapiInterruptStrategy = input.readString();
            break;
          }
          case 690: {
            helpCenterStaffTitle = input.readBytes();
            break;
          }
          case 698: {
            helpCenterManageTitle = input.readBytes();
            break;
          }
          case 706: {
            helpCenterStaffUrl = input.readBytes();
            break;
          }
          case 714: {
            helpCenterManageUrl = input.readBytes();
            break;
          }
          case 720: {
            isReportWebPerformance = input.readBool();
            break;
          }
          case 728: {
            beaconReportDisable = input.readBool();
            break;
          }
          case 736: {
            shortLinkOptimize = input.readBool();
            break;
          }
          case 752: {
            autoUploadExpiredFileMaxsizeWhenCollect = input.readUInt64();
            break;
          }
          case 768: {
            logEncryptFlag = input.readUInt32();
            break;
          }
          case 776: {
            isOpenWxContact = input.readUInt32();
            break;
          }
          case 792: {
            disablePreviewFile = input.readBool();
            break;
          }
          case 800: {
            isAllUrlCheckOauth2 = input.readBool();
            break;
          }
          case 808: {
            queryOnlineStatusInterval = input.readUInt32();
            break;
          }
          case 818: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    818);
            int i = options == null ? 0 : options.length;
            Corpinfo.config_option[] newArray =
                    new Corpinfo.config_option[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(options, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Corpinfo.config_option();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Corpinfo.config_option();
            input.readMessage(newArray[i]);
            options = newArray;
            break;
          }
          case 826: {
            helpCenterStaffTitle2 = input.readBytes();
            break;
          }
          case 834: {
            helpCenterStaffUrl2 = input.readBytes();
            break;
          }
          case 840: {
            itilinvitehongbaoamount = input.readUInt32();
            break;
          }
          case 848: {
            isWxAssociateCrm = input.readBool();
            break;
          }
          case 856: {
            queryUserDevActiveTime = input.readUInt32();
            break;
          }
          case 864: {
            localWorkTimeExpire = input.readUInt32();
            break;
          }
          case 872: {
            batchImportMemberMax = input.readUInt32();
            break;
          }
          case 880: {
            itilinvitehongbaoNum = input.readUInt32();
            break;
          }
          case 890: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    890);
            int i = appInstallOption == null ? 0 : appInstallOption.length;
            InstallAppOption[] newArray =
                    new InstallAppOption[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(appInstallOption, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new InstallAppOption();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new InstallAppOption();
            input.readMessage(newArray[i]);
            appInstallOption = newArray;
            break;
          }
          case 898: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    898);
            int i = trdPhonenumInfo == null ? 0 : trdPhonenumInfo.length;
            TrdPhonenumInfo[] newArray =
                    new TrdPhonenumInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(trdPhonenumInfo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TrdPhonenumInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new TrdPhonenumInfo();
            input.readMessage(newArray[i]);
            trdPhonenumInfo = newArray;
            break;
          }
          case 914: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    914);
            int i = dynConvInfo == null ? 0 : dynConvInfo.length;
            DynamicConvInfo[] newArray =
                    new DynamicConvInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(dynConvInfo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new DynamicConvInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new DynamicConvInfo();
            input.readMessage(newArray[i]);
            dynConvInfo = newArray;
            break;
          }
          case 928: {
            isShowMenuOfForwardWx = input.readBool();
            break;
          }
          case 938: {
            if (cloudccCallNums == null) {
              cloudccCallNums = new PstnDialBackNums();
            }
            input.readMessage(cloudccCallNums);
            break;
          }
          case 946: {
            if (thirdpartyMarketInfo == null) {
              thirdpartyMarketInfo = new ThirdPartyMarketInfo();
            }
            input.readMessage(thirdpartyMarketInfo);
            break;
          }
          case 962: {
            if (checkinAppInfo == null) {
              checkinAppInfo = new CheckInAppInfo();
            }
            input.readMessage(checkinAppInfo);
            break;
          }
          case 976: {
            calendarEnabled = input.readBool();
            break;
          }
          default: {
            // storeUnknownField keeps tags this class does not know, so they are not lost. It
            // returns false on a tag that ends an enclosing group, and parsing stops there and
            // returns this.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  }
}
