package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import unnamed.TrdPhonenumInfo;

/**
 * Generated nano-protobuf message types for corp data; each nested class holds its fields as
 * public members and resets them in clear().
 */
public interface Corpinfo {
	/**
	 * Wraps one repeated message field (field 1, Common.AttrInfo) so a whole attribute list can be
	 * nested as a single field elsewhere.
	 */
	public final static class CorpAttrInfoList extends ExtendableMessageNano<CorpAttrInfoList> {

		private static volatile CorpAttrInfoList[] _emptyArray;
		/**
		 * Lazily creates one shared zero-length array under the library-wide init lock; the
		 * volatile field plus the second null check keep two threads from publishing different
		 * instances.
		 */
		public static CorpAttrInfoList[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CorpAttrInfoList[0];
					}
				}
			}
			return _emptyArray;
		}

		public Common.AttrInfo[] corpExternAttr;

		public CorpAttrInfoList() {
			clear();
		}

		/**
		 * Restores every field to its default so an instance can be reused; cachedSize -1 means
		 * the serialized size must be recomputed before the next write.
		 */
		public CorpAttrInfoList clear() {
			// The list starts as an empty array, not null, so readers can take its length without
			// a null check.
			this.corpExternAttr = Common.AttrInfo.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Null slots are skipped here and in writeTo alike, so the computed size matches the
			// bytes written; change both together.
			if (this.corpExternAttr != null && this.corpExternAttr.length > 0) {
				for (int i = 0; i < this.corpExternAttr.length; i ++) {
					Common.AttrInfo element = this.corpExternAttr[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public CorpAttrInfoList mergeFrom(final CodedInputByteBufferNano input) throws java.io.IOException {
			int arrayLength;
			int oldLength;
			int index = 0;
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// Tag 0 is what readTag returns at the end of the input, so the message is
					// complete.
					case 0: {
						return this;
					}
					default: {
						// Unrecognised fields are kept in unknownFieldData and written back out by
						// super.writeTo; a false return marks the end of an enclosing group, which
						// also ends this message.
						if (!this.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2).
					case 10: {
						// Counts how many tag-10 entries follow back to back, starting with the
						// one just read, and rewinds the input, so the array is grown once per run
						// instead of once per element.
						arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						oldLength = (null == this.corpExternAttr) ? 0 : this.corpExternAttr.length;
						// Example: two entries already held and a run of three gives a new array
						// of five, filled at indices 2, 3 and 4.
						Common.AttrInfo[] newArray = new Common.AttrInfo[oldLength + arrayLength];
						if (0 != oldLength) {
							System.arraycopy(this.corpExternAttr, 0, newArray, 0, oldLength);
						}
						index = oldLength;
						// The count is at least 1 because the current tag is one entry, so the
						// last slot is always filled below the loop.
						for (; index < newArray.length - 1; index++) {
							newArray[index] = new Common.AttrInfo();
							input.readMessage(newArray[index]);
							// consumes the tag of the next repeated element
							input.readTag();
						}
						// The last entry of the run is read without consuming the tag after it;
						// the outer loop reads that tag and dispatches it.
						newArray[index] = new Common.AttrInfo();
						input.readMessage(newArray[index]);
						// Replaces the array only after every entry has been read; a read that
						// throws leaves the old list in place.
						this.corpExternAttr = newArray;
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(final CodedOutputByteBufferNano output) throws java.io.IOException {
			if (this.corpExternAttr != null && this.corpExternAttr.length > 0) {
				for (int i = 0; i < this.corpExternAttr.length; i ++) {
					Common.AttrInfo element = this.corpExternAttr[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			// Unknown fields are written after the known ones.
			super.writeTo(output);
		}

		/**
		 * An empty byte array yields a message with an empty list; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static CorpAttrInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CorpAttrInfoList(), data);
		}

		/**
		 * Reads until the end of the input or an end-group tag, so the caller must limit the input
		 * to this message's bytes.
		 */
		public static CorpAttrInfoList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new CorpAttrInfoList().mergeFrom(input);
		}
	}

	/**
	 * Corp-wide settings and feature flags; several fields default to nonzero values in clear().
	 */
	public final static class CorpConfig extends ExtendableMessageNano<CorpConfig> {

		private static volatile CorpConfig[] _emptyArray;
		public static CorpConfig[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CorpConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		public String name;
		public String logo;
		public int id;
		public int reserved;
		public int language;
		public String description;
		public boolean isAccepted;
		public DefaultApplication[] defaultApp;
		public ThirdApplication[] thirdApp;
		public int version;
		public String superAdminName;
		public boolean hideMobile;
		public long superadminVid;
		public long[] cusservRoomids;
		public boolean offlinemsgOpen;
		public boolean anonymousmsgOpen;
		public boolean cusservroomOpen;
		public boolean hasBizmail;
		public boolean hasBbs;
		public boolean hasHongbao;
		public boolean hasHongbaoAnnounce;
		public String chatTitleInfo;
		public boolean isOpenGapUp;
		public int status;
		public boolean p2PCorpOpen;
		public int gapUpTaskTimeout;
		public int gapUpReadTimeout;
		public int bWxUseModuleDefault;
		public int bindType;
		public boolean hasBind;
		public int voipmaxsize;
		public boolean sessionDbSafeMode;
		public boolean isOpenExternalContact;
		public boolean isClosePstn;
		public boolean isOpenWxRoomInvite;
		public String corpFullName;
		public boolean isOpenRoomWatermaking;
		public LeaderItem[] leaderlist;
		public MsgControlList msgcontrollist;
		public boolean isWorkbencgTab;
		public long bbsId;
		public boolean closeIncreSyncDepartment;
		public byte[] bbsName;
		public boolean kqCloseAuto;
		public boolean isCloseChat;
		public boolean kqClientLocalpush;
		public boolean kqUsenewConvergencelocation;
		public boolean isContactWatermaking;
		public DefaultApplication[] defaultSdkApp;
		public boolean openBbsAnonymous;
		public boolean isOpenConverge;
		public boolean bCreateFromApp;
		public boolean bIsCreator;
		public long vSuperadminVid;
		public boolean joinNeedVerify;
		public boolean bAuthedLicence;
		public boolean continousReceipt;
		public boolean bNeedShowMoreBar;
		public boolean forceReceipt;
		public int[] nonEditableId;
		public String[] nonEditableField;
		public boolean isWorkbenchSquared;
		public boolean invitehongbaoClose;
		public boolean attendanceAntiFake;
		public boolean pushstateJs;
		public boolean roomReadReceipt;
		public boolean openP2PImage;
		public int pstnFeatures;
		public boolean openP2PGrp;
		public byte[] customHomeUrl;
		public byte[] customHomeJumpUrl;
		public boolean bOpenSession;
		public boolean bUseCardsHolder;
		public boolean openFtnP2PAcc;
		public boolean openFtnP2PAccMobile;
		public boolean bUseProxy;
		public boolean openBbsAnonymousReply;
		public boolean bUseProxyMobile;
		public boolean bShenpiUseMp;
		public boolean bOpenMultLanguage;
		public long showRootDepartmentId;
		public boolean checkinClientCalculationLocation;
		public boolean clouddiskThumbOpen;
		public int customHomeUrlEndtime;
		public int customHomeUrlBegintime;
		public boolean externAutoBinaryCheckin;
		public boolean ftnFileEncrypt;
		public boolean limitShowVip;
		public byte[] corpAddress;
		public boolean bOpenVote;
		public boolean bShowAppstoreToEveryone;
		public long showTcntpartnerDepartmentId;
		public boolean supportOnlineStatus;
		public boolean supportItilhongbaoInvitewx;
		public boolean supportWorkTimeStatus;
		public int[] externalDisplayFields;
		public int workbenchShowMode;
		public int weixinContactApplyStat;
		public boolean clientCalculateQk;
		public boolean openJobSummary;
		public boolean bShowOpenHardwareDevice;
		public int checkinLocationMiniThreshold;
		public boolean bShowLanFind;
		public boolean bOpenWxConn;
		public boolean isCorpVerify;
		public boolean bShowDeviceStore;
		public boolean isCorpFiltermode;
		public int checkinLocationMaxThreshold;
		public boolean bShowReserveserviceLogo;
		public byte[][] nonEditableExternalField;
		public boolean allPurposeAdd;
		public int sortRule;
		public boolean isFinancailCorp;
		public int entranceCloseFlag;
		public boolean bOpenCustomerService;
		public boolean bCorpCustomerService;
		public int createType;
		public byte[][] bizmailDomains;
		public int customerMaxCount;
		public boolean bVip;
		public boolean bHasSetServiceEntry;
		public boolean bOpenGroupRobot;
		public boolean isXhbClose;
		public long deviceOpenFlag;
		public byte[] wxUseWxCgiWhiteList;
		public byte[] wxUseWxCgiBlackList;
		public boolean bHideCorpCustomer;
		public boolean bCloseCorpRoom;
		public long schoolid;
		public boolean bEducationIndustry;
		public int xcxCgiFromWework;
		public int xcxPreloading;
		public int replaceMyCustomerService;
		public boolean replaceRedDot;
		public boolean bMedicalIndustry;
		public long halfAttr;
		public int getArchLimit;
		public boolean bOpenWxAddRoomMember;
		public int tabSelectUiFlag;
		public byte[][] nonEditableSelfAttrFieldId;
		public byte[][] nonEditableExternalAttrFieldId;
		public boolean bOpenChatArchive;
		public int enableLanguages;
		public boolean bOpenCorpSuite;
		public byte[] hbChangeWording;
		public int itilHbSwitch;
		public int voipMeetingMaxMembers;
		public int industryCaseType;
		public long reserved0;
		public int timelineUseStatus;
		public int roomCustomerMaxCount;
		public int roomCustomerMaxTips;
		public int customerMaxTips;
		public boolean bAllowedSearch;
		public int timelineUsingStatus;
		public int bWxUseCgiDefault;
		public AdminCorpConfigPart adminConfig;
		public CorpLicenseInfo corpLicenseInfo;
		public UrlTransRule urlTransRule;
		public int hongbaoIsenable;
		public boolean externJobEnable;
		public CorpIndustryInfo industryInfo;
		public WXCheckInContrlInfo checkinContrlInfo;
		public int workstatusSyncEntranceFlag;
		public boolean bwelcomehbEnd;
		public config_option[] options;
		public VoipAbTestConfig voipAbtestConfig;
		public PlatformIconConfig platformIcon;
		public CorpSelfAttrInfoList selfAttrList;
		public CorpSelfAttrInfoList externalSelfAttrList;
		public Common.HalfSelfAttr[] halfSelfAttr;
		public int[] bussinessIds;
		public CareSplashScreen careSplash;
		public CorpAttrInfoList corpExternAttrList;
		public CorpAttrInfoList corpExternAttrListUnvisible;
		public JobSummaryMngInfo[] jobsummaryCliMngInfo;
		public ServiceBubble[] serviceBuble;
		public int shortTimePushCorpMsgInterval;
		public SplashScreen splash;
		public TrdPhonenumInfo[] trdPhonenumInfo;
		public WebTrafficReportConfig webTrafficReportConfig;
		public WelfareClientMngInfo[] welfareInfos;

		public CorpConfig() {
			clear();
		}

		/**
		 * Defaults are not all zero: id and language are 1, several flags start true,
		 * bWxUseModuleDefault and bWxUseCgiDefault start at -1, and limits such as
		 * customerMaxCount (50000), getArchLimit (5000) and the check-in thresholds (200 and 1000)
		 * start at fixed values. A field absent from the input keeps these values, so changing one
		 * changes what readers see for messages that omit it.
		 */
		public CorpConfig clear() {
			this.name = "";
			this.logo = "";
			// Repeated scalar and bytes fields start as the shared empty arrays from
			// WireFormatNano, never null.
			this.bussinessIds = WireFormatNano.EMPTY_INT_ARRAY;
			this.id = 1;
			this.reserved = 0;
			this.language = 1;
			this.description = "";
			this.isAccepted = true;
			this.defaultApp = DefaultApplication.emptyArray();
			this.thirdApp = ThirdApplication.emptyArray();
			this.version = 0;
			this.superAdminName = "";
			this.hideMobile = false;
			this.superadminVid = 0L;
			this.cusservRoomids = WireFormatNano.EMPTY_LONG_ARRAY;
			this.offlinemsgOpen = false;
			this.anonymousmsgOpen = false;
			this.cusservroomOpen = false;
			this.hasBizmail = false;
			this.hasBbs = false;
			this.hasHongbao = false;
			this.hasHongbaoAnnounce = false;
			this.chatTitleInfo = "";
			this.isOpenGapUp = true;
			this.status = 0;
			this.p2PCorpOpen = false;
			this.gapUpTaskTimeout = 0;
			this.gapUpReadTimeout = 0;
			this.isOpenConverge = false;
			this.bindType = 0;
			this.hasBind = false;
			this.voipmaxsize = 0;
			this.sessionDbSafeMode = false;
			this.isOpenExternalContact = true;
			this.isClosePstn = false;
			this.isOpenWxRoomInvite = true;
			this.corpFullName = "";
			this.isOpenRoomWatermaking = false;
			this.leaderlist = LeaderItem.emptyArray();
			// Nested message fields start as null, unlike the repeated fields, so readers must
			// check them before use.
			this.msgcontrollist = null;
			this.isWorkbencgTab = false;
			this.bbsId = 0L;
			this.kqCloseAuto = false;
			this.closeIncreSyncDepartment = false;
			this.bbsName = WireFormatNano.EMPTY_BYTES;
			this.isCloseChat = false;
			this.kqClientLocalpush = false;
			this.kqUsenewConvergencelocation = false;
			this.isContactWatermaking = false;
			this.defaultSdkApp = DefaultApplication.emptyArray();
			this.openBbsAnonymous = true;
			this.bIsCreator = false;
			this.vSuperadminVid = 0L;
			this.joinNeedVerify = false;
			this.bAuthedLicence = false;
			this.continousReceipt = false;
			this.bNeedShowMoreBar = false;
			this.bCreateFromApp = false;
			this.forceReceipt = false;
			this.nonEditableId = WireFormatNano.EMPTY_INT_ARRAY;
			this.nonEditableField = WireFormatNano.EMPTY_STRING_ARRAY;
			this.isWorkbenchSquared = false;
			this.invitehongbaoClose = false;
			this.attendanceAntiFake = false;
			this.pushstateJs = false;
			this.roomReadReceipt = false;
			this.openP2PImage = true;
			this.pstnFeatures = 0;
			this.openP2PGrp = true;
			this.customHomeUrl = WireFormatNano.EMPTY_BYTES;
			this.customHomeJumpUrl = WireFormatNano.EMPTY_BYTES;
			this.bOpenSession = false;
			this.bUseCardsHolder = false;
			this.openFtnP2PAcc = false;
			this.openFtnP2PAccMobile = false;
			this.bUseProxy = false;
			this.openBbsAnonymousReply = true;
			this.corpLicenseInfo = null;
			this.bUseProxyMobile = false;
			this.bShenpiUseMp = false;
			this.hongbaoIsenable = 0;
			this.bOpenMultLanguage = false;
			this.showRootDepartmentId = 0L;
			this.checkinClientCalculationLocation = false;
			this.clouddiskThumbOpen = false;
			this.adminConfig = null;
			this.externJobEnable = false;
			this.customHomeUrlEndtime = 0;
			this.urlTransRule = null;
			this.customHomeUrlBegintime = 0;
			this.externAutoBinaryCheckin = true;
			this.ftnFileEncrypt = false;
			this.limitShowVip = false;
			this.corpAddress = WireFormatNano.EMPTY_BYTES;
			this.bOpenVote = false;
			this.bShowAppstoreToEveryone = false;
			this.showTcntpartnerDepartmentId = 0L;
			this.industryInfo = null;
			this.checkinContrlInfo = null;
			this.workstatusSyncEntranceFlag = 0;
			this.splash = null;
			this.bwelcomehbEnd = false;
			this.supportOnlineStatus = false;
			this.options = config_option.emptyArray();
			this.supportItilhongbaoInvitewx = false;
			this.supportWorkTimeStatus = false;
			this.shortTimePushCorpMsgInterval = 0;
			this.externalDisplayFields = WireFormatNano.EMPTY_INT_ARRAY;
			this.workbenchShowMode = 0;
			this.weixinContactApplyStat = 0;
			this.welfareInfos = WelfareClientMngInfo.emptyArray();
			this.clientCalculateQk = false;
			this.openJobSummary = true;
			this.bShowOpenHardwareDevice = false;
			this.checkinLocationMiniThreshold = 200;
			this.bShowLanFind = false;
			this.bOpenWxConn = true;
			this.isCorpVerify = false;
			this.bShowDeviceStore = false;
			this.isCorpFiltermode = false;
			this.jobsummaryCliMngInfo = JobSummaryMngInfo.emptyArray();
			this.checkinLocationMaxThreshold = 1000;
			this.bShowReserveserviceLogo = false;
			this.nonEditableExternalField = WireFormatNano.EMPTY_BYTES_ARRAY;
			this.corpExternAttrList = null;
			this.allPurposeAdd = false;
			this.corpExternAttrListUnvisible = null;
			this.sortRule = 0;
			this.isFinancailCorp = false;
			this.entranceCloseFlag = 0;
			this.bOpenCustomerService = true;
			this.bCorpCustomerService = true;
			this.createType = 0;
			this.bizmailDomains = WireFormatNano.EMPTY_BYTES_ARRAY;
			this.customerMaxCount = 50000;
			this.bVip = false;
			this.bHasSetServiceEntry = false;
			this.serviceBuble = ServiceBubble.emptyArray();
			this.bOpenGroupRobot = false;
			this.isXhbClose = false;
			this.deviceOpenFlag = 0L;
			this.wxUseWxCgiWhiteList = WireFormatNano.EMPTY_BYTES;
			this.wxUseWxCgiBlackList = WireFormatNano.EMPTY_BYTES;
			// -1 sits outside the values the other int flags default to, so readers can tell it
			// apart from an explicit 0.
			this.bWxUseModuleDefault = -1;
			this.bWxUseCgiDefault = -1;
			this.careSplash = null;
			this.voipAbtestConfig = null;
			this.bHideCorpCustomer = false;
			this.bCloseCorpRoom = false;
			this.schoolid = 0L;
			this.bEducationIndustry = false;
			this.xcxCgiFromWework = 0;
			this.xcxPreloading = 0;
			this.trdPhonenumInfo = TrdPhonenumInfo.emptyArray();
			this.replaceMyCustomerService = 0;
			this.replaceRedDot = false;
			this.bMedicalIndustry = false;
			this.halfAttr = 0L;
			this.halfSelfAttr = Common.HalfSelfAttr.emptyArray();
			this.getArchLimit = 5000;
			this.webTrafficReportConfig = null;
			this.bOpenWxAddRoomMember = false;
			this.tabSelectUiFlag = 0;
			this.selfAttrList = null;
			this.externalSelfAttrList = null;
			this.nonEditableSelfAttrFieldId = WireFormatNano.EMPTY_BYTES_ARRAY;
			this.nonEditableExternalAttrFieldId = WireFormatNano.EMPTY_BYTES_ARRAY;
			this.bOpenChatArchive = false;
			this.enableLanguages = 0;
			this.bOpenCorpSuite = false;
			this.hbChangeWording = WireFormatNano.EMPTY_BYTES;
			this.itilHbSwitch = 0;
			this.voipMeetingMaxMembers = 0;
			this.industryCaseType = 0;
			this.reserved0 = 0L;
			this.platformIcon = null;
			this.timelineUseStatus = 0;
			this.roomCustomerMaxCount = 0;
			this.roomCustomerMaxTips = 0;
			this.customerMaxTips = 0;
			this.bAllowedSearch = false;
			this.timelineUsingStatus = 0;
			// Drops any unknown fields kept by an earlier merge so they are not written out again.
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Starts from the clear() defaults, so fields missing from data keep the values set there.
		 */
		public static CorpConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CorpConfig(), data);
		}

		public static CorpConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new CorpConfig().mergeFrom(input);
		}
	}
}
