/*
 * Holds a set of protocol buffer nano message classes for corporations, staff members, applicants
 * and recommended contacts, along with groups of int codes that some fields take. Every class
 * follows the same cycle. clear() puts each field back to its default and sets cachedSize to -1.
 * writeTo() emits only non-default fields in ascending field order and then any preserved unknown
 * fields, and computeSerializedSize() must predict that exact byte count. mergeFrom() reads tags
 * until the input ends, fills the matching fields and keeps the rest as unknown data. Messages
 * nest: CorpBriefInfo embeds StaffInfo, AppliInfo, UserBriefInfo, ModNameInfo and ApplyOption.
 * RecommCorpVidInfo embeds WxInfo and a VirtualRecommCorpVidInfo, which in turn holds a
 * CorpBriefInfo and an array of RecommFriendInfo. The static parseFrom helpers always merge into a
 * freshly cleared instance, so any field missing from the input comes back at its default.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

public interface GrandLogin {
  public final static class AppliInfo extends
      ExtendableMessageNano<AppliInfo> {

    /**
     * Shared zero-length AppliInfo array handed out by emptyArray(). It is volatile so that a
     * thread which sees a non-null reference also sees a fully built array, which the
     * double-checked locking below depends on.
     */
    private static volatile AppliInfo[] _emptyArray;

    /**
     * Returns one shared empty array, created on the first call. The outer null test lets every
     * later call skip the lock. The inner test, run while holding the lock, stops two racing
     * threads from each creating an array. A zero-length array cannot be modified, so sharing one
     * instance between callers does no harm.
     */
    public static AppliInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The lock is the single LAZY_INIT_LOCK object from InternalNano, shared by every message
        // class in this interface rather than one lock per class.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppliInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string name = 1;
    public java.lang.String name;

    // optional string phone = 2;
    public java.lang.String phone;

    // optional string mail = 3;
    public java.lang.String mail;

    // optional string internationCode = 4;
    public java.lang.String internationCode;

    // optional bytes remark = 5;
    public byte[] remark;

    /**
     * Runs clear() so that a new instance starts with every field at its unset value and
     * contributes no bytes of its own to the output until a field is assigned.
     */
    public AppliInfo() {
      clear();
    }

    /**
     * Resets the fields to the exact values writeTo treats as unset: empty strings and the shared
     * EMPTY_BYTES array. String fields must stay non-null after this, because writeTo and
     * computeSerializedSize call equals on them directly. Setting unknownFieldData to null
     * discards fields kept from an earlier parse. cachedSize -1 marks the serialized size as not
     * yet computed.
     */
    public AppliInfo clear() {
      name = "";
      phone = "";
      mail = "";
      internationCode = "";
      remark = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field equal to its default is skipped, so an empty name and an absent name look the same
      // to a reader. Writes go out in field order 1 to 5. computeSerializedSize applies the same
      // tests to the same fields, and the two must change together.
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.phone.equals("")) {
        output.writeString(2, this.phone);
      }
      if (!this.mail.equals("")) {
        output.writeString(3, this.mail);
      }
      if (!this.internationCode.equals("")) {
        output.writeString(4, this.internationCode);
      }
      // The comparison uses Arrays.equals, so any zero-length remark counts as unset, not only the
      // shared EMPTY_BYTES instance.
      if (!java.util.Arrays.equals(this.remark, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.remark);
      }
      // Unknown fields kept by mergeFrom are written after the known ones. A message that is
      // parsed and written out again therefore still carries data this class has no field for.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Starts from the size of the preserved unknown fields. Each computeStringSize counts the
      // one-byte tag, the varint length prefix and the UTF-8 payload. For example, a 5-character
      // ASCII name in field 1 costs 1 + 1 + 5 = 7 bytes.
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.name);
      }
      if (!this.phone.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.phone);
      }
      if (!this.mail.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.mail);
      }
      if (!this.internationCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.internationCode);
      }
      // A 3-byte remark in field 5 adds computeBytesSize(5, ...) = 1 tag byte + 1 length byte + 3
      // payload bytes = 5.
      if (!java.util.Arrays.equals(this.remark, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(5, this.remark);
      }
      return size;
    }

    @Override
    public AppliInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Loops until readTag returns 0 at the end of the input. Each case value is the field number
      // shifted left by three bits plus the wire type. For example, 10 is field 1 with wire type
      // 2, meaning length-delimited. A field that appears twice keeps its last value. Merging into
      // an instance that already holds data leaves alone any field the input does not mention.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField copies the raw bytes of an unrecognised record into
            // unknownFieldData and returns false only for a tag that ends a group, which stops
            // parsing this message at that point. A known field number arriving with an unexpected
            // wire type also ends up here, for instance name sent as a varint (tag 8).
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.phone = input.readString();
            break;
          }
          case 26: {
            this.mail = input.readString();
            break;
          }
          case 34: {
            this.internationCode = input.readString();
            break;
          }
          case 42: {
            // readBytes returns the length-prefixed payload as a byte array. An empty payload
            // yields a zero-length array, which writeTo then treats as unset.
            this.remark = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance. MessageNano.mergeFrom reports truncated
     * or malformed input as InvalidProtocolBufferNanoException rather than as a plain IOException.
     */
    public static AppliInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new AppliInfo(), data);
    }

    /**
     * Parses from an already positioned input into a fresh instance. It keeps reading until
     * readTag yields 0, so any limit on where this message ends has to be set on the input by the
     * caller.
     */
    public static AppliInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new AppliInfo().mergeFrom(input);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // 应用填写信息
  // ///////////////////////////////////////////////////////////////////////////
  public final static class ApplyOption extends
      ExtendableMessageNano<ApplyOption> {

    /**
     * Shared empty ApplyOption array. It is built lazily under the same volatile, double-checked
     * pattern as the other message classes, so repeated calls return the same instance.
     */
    private static volatile ApplyOption[] _emptyArray;

    public static ApplyOption[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplyOption[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool remarkOpen = 1;
    public boolean remarkOpen;

    // optional string remarkTips = 2;
    public java.lang.String remarkTips;

    /**
     * Starts from cleared defaults: remarkOpen is false and remarkTips is empty, so a new instance
     * writes no bytes of its own.
     */
    public ApplyOption() {
      clear();
    }

    /**
     * Returns the message to a state in which neither field is emitted. Clearing unknownFieldData
     * also drops any fields that this class does not recognise but had preserved from an earlier
     * parse.
     */
    public ApplyOption clear() {
      remarkOpen = false;
      remarkTips = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A bool is written only when true, as tag 8 followed by a one-byte value. False and absent
      // are therefore indistinguishable on the wire.
      if (this.remarkOpen != false) {
        output.writeBool(1, this.remarkOpen);
      }
      if (!this.remarkTips.equals("")) {
        output.writeString(2, this.remarkTips);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo. A true remarkOpen adds computeBoolSize(1, ...) = 2 bytes, one for tag 8
      // and one for the value.
      if (this.remarkOpen != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, this.remarkOpen);
      }
      if (!this.remarkTips.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.remarkTips);
      }
      return size;
    }

    @Override
    public ApplyOption mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited. readBool treats any
      // nonzero varint as true, so an input value of 2 still sets remarkOpen.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.remarkOpen = input.readBool();
            break;
          }
          case 18: {
            this.remarkTips = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Builds a new ApplyOption from a whole byte array. Fields absent from the data keep the
     * defaults that clear() set.
     */
    public static ApplyOption parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ApplyOption(), data);
    }

    /**
     * Stream form used when the caller already holds a positioned input. The result is a new
     * instance, never a shared one.
     */
    public static ApplyOption parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ApplyOption().mergeFrom(input);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // create corp type
  // ///////////////////////////////////////////////////////////////////////////
  static final int CreateFromNew = 1;
  /**
   * Creation-source codes numbered 1 to 25 with no gaps. Because they are interface fields they
   * are implicitly public, static and final, even though only static final is written.
   */
  static final int CreateFromBizmail = 2;
  static final int CreateFromWXQY = 3;
  static final int CreateFromNewVerify = 4;
  static final int CreateFromBizmailVerify = 5;
  static final int CreateFromMobile = 6;
  static final int CreateFromOldRTX = 7;
  static final int CreateFromWXQYHAPI = 8;
  static final int CreateFromDomain = 9;
  static final int CreateFromWXQYVirtual = 10;
  static final int CreateFromBizmailVirtual = 11;
  static final int CreateFromDomainVirtaul = 12;
  static final int CreateFromPersonalVirtual = 13;
  static final int CreateFromBizmailVerifyVirtual = 14;
  static final int CreateFromApp = 15;
  static final int CreateFromPc = 16;
  static final int CreateFromLocalSvr = 17;
  static final int CreateFromWXQYHMigrate = 18;
  static final int CreateFromBizmailAPI = 19;
  static final int CreateFromLocalSaasZW = 20;
  static final int CreateFromGZH = 21;
  static final int CreateFromXCX = 22;
  static final int CreateFromWXPay = 23;
  static final int CreateFromWXGROUP = 24;
  static final int CreateFromNewBizmail = 25;

  // ///////////////////////////////////////////////////////////////////////////
  // CorpBriefInfo 中status的状态列表
  // ///////////////////////////////////////////////////////////////////////////
  static final int MBRSTAT_NOT_RELATED = 0;
  /**
   * Member status codes 0 to 13. CorpBriefInfo.mergeFrom keeps its status field (tag 56) only for
   * values 0 to 13, the same range, and drops any other value. A code added here would be lost on
   * parse unless its value were also added to that switch.
   */
  static final int MBRSTAT_APPLYING = 1;
  static final int MBRSTAT_ACTIVE = 2;
  static final int MBRSTAT_REJECTED = 3;
  static final int MBRSTAT_CANCELED = 4;
  static final int MBRSTAT_QUIT = 5;
  static final int MBRSTAT_DISBANDED = 6;
  static final int MBRSTAT_CONFIRMING = 7;
  static final int MBRSTAT_CONFIRM_REJECTED = 8;
  static final int MBRSTAT_WAIT_FOR_CONFIRM = 9;
  static final int MBRSTAT_WAIT_FOR_CONFIRM_QYH = 10;
  static final int MBRSTAT_OUTSIDE_ADMIN = 11;
  static final int MBRSTAT_VIRTUAL_INVITE = 12;
  static final int MBRSTAT_ROOM_RECOMM = 13;

  // ///////////////////////////////////////////////////////////////////////////
  // verify state
  // ///////////////////////////////////////////////////////////////////////////
  static final int QVERIFY_FALSE = 0;
  /**
   * Verification state codes 0 to 5. CorpBriefInfo.mergeFrom keeps corpStat (tag 144) only for
   * values 0 to 5, the same numeric range, and silently drops anything else.
   */
  static final int QVERIFY_TRUE = 1;
  static final int QVERIFYING = 2;
  static final int QVERIFY_OVERDUE = 3;
  static final int QVERIFY_FAIL = 4;
  static final int REMITTANCE_CONFIRMATION = 5;

  /**
   * Uses field numbers 1 to 62 plus 999 and 1000; no field uses 29, 54 or 55. Nested messages stay
   * null until they are assigned or parsed. Strings start empty, byte fields start as EMPTY_BYTES,
   * and the two repeated string fields start as EMPTY_STRING_ARRAY.
   */
  public final static class CorpBriefInfo extends
      ExtendableMessageNano<CorpBriefInfo> {

    /**
     * Shared empty CorpBriefInfo array. CorpInfoList.clear() assigns it to its corps field, so
     * every cleared list points at this single instance.
     */
    private static volatile CorpBriefInfo[] _emptyArray;

    /**
     * Lazily creates the shared empty array on first use. After that it returns the same reference
     * without locking.
     */
    public static CorpBriefInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpBriefInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 corpid = 1;
    public long corpid;

    // optional uint64 vid = 2;
    public long vid;

    // optional string corp_name = 3;
    public java.lang.String corpName;

    // optional uint32 create_time = 4;
    public int createTime;

    // optional string ownername = 5;
    public java.lang.String ownername;

    // optional uint32 staffnum = 6;
    public int staffnum;

    // optional int32 status = 7;
    public int status;

    // optional bool trust = 8;
    public boolean trust;

    // optional string corp_logo = 9;
    public java.lang.String corpLogo;

    // optional string corp_desc = 10;
    public java.lang.String corpDesc;

    // optional .wework.StaffInfo staff_info = 11;
    public StaffInfo staffInfo;

    // optional .wework.AppliInfo appli_info = 12;
    public AppliInfo appliInfo;

    // optional uint32 unread_num = 13;
    public int unreadNum;

    // optional uint64 admin_vid = 14;
    public long adminVid;

    // optional uint32 mem_appli_time = 15;
    public int memAppliTime;

    // optional uint32 mem_create_time = 16;
    public int memCreateTime;

    // optional bool is_accepted = 17;
    public boolean isAccepted;

    // optional int32 corp_stat = 18;
    public int corpStat;

    // optional string mobileNeedAuth = 19;
    public java.lang.String mobileNeedAuth;

    // optional string emailNeedAuth = 20;
    public java.lang.String emailNeedAuth;

    // optional string internationCode = 21;
    public java.lang.String internationCode;

    // optional string qyh_info = 22;
    public java.lang.String qyhInfo;

    // optional string mail = 23;
    public java.lang.String mail;

    // optional string corpFullName = 24;
    public java.lang.String corpFullName;

    // optional .wework.UserBriefInfo moduserInfo = 25;
    public UserBriefInfo moduserInfo;

    // optional bool isInitModuser = 26;
    public boolean isInitModuser;

    // optional string workCardFaceUrl = 27;
    public java.lang.String workCardFaceUrl;

    // optional string workCardBackUrl = 28;
    public java.lang.String workCardBackUrl;

    // optional string virtualCorpClaimingName = 30; //虚拟公司claim时填的虚拟公司名
    public java.lang.String virtualCorpClaimingName;

    // optional bool virtualCanChangeFullName = 31; //虚拟公司是否能改名
    public boolean virtualCanChangeFullName;

    // repeated string virtualCorpShortNameList = 32; //可能公司名字集合
    public java.lang.String[] virtualCorpShortNameList;

    // optional uint32 authTime = 33; //认证时间
    public int authTime;

    // optional uint32 cmSubmitTime = 34; //改名提交时间
    public int cmSubmitTime;

    // optional string coreateSourceInfo = 35; //公司创建来源信息
    public java.lang.String coreateSourceInfo;

    // optional string verifyMsg = 36; //申请信息
    public java.lang.String verifyMsg;

    // repeated string virtualCorpFullNameList = 37; //虚拟公司未认证前的可能
    // 公司名字集合
    public java.lang.String[] virtualCorpFullNameList;

    // optional bool hasInfoCorp = 38; //是否是注册后的虚拟企业
    public boolean hasInfoCorp;

    // optional string virtualCreateDomainName = 39; //虚拟公司创建时候填的域名
    public java.lang.String virtualCreateDomainName;

    // optional int32 modNameType = 40; //改名类型：工牌；认证；虚拟生产改名
    public int modNameType;

    // optional .wework.ModNameInfo modNameInfo = 41; //企业主头像认证信息
    public ModNameInfo modNameInfo;

    // optional uint32 language = 42; //公司语言设置
    public int language;

    // optional string corpCardUrl = 43; //公司工牌认证链接
    public java.lang.String corpCardUrl;

    // optional string authedDomain = 44; //已认证的域名
    public java.lang.String authedDomain;

    // optional uint64 vSuperadminVid = 45; //已认证的域名管理员
    public long vSuperadminVid;

    // optional string vSuperadminName = 46; //已认证的域名管理员
    public java.lang.String vSuperadminName;

    // optional bool bAuthedLicence = 47; //是否已经营业执照认证
    public boolean bAuthedLicence;

    // optional bool joinNeedVerify = 48; //公司成员加入是否需要认证登陆
    public boolean joinNeedVerify;

    // optional bytes customCheckUrl = 49; //公司核验链接
    public byte[] customCheckUrl;

    // optional bytes pstnMainNumber = 50;
    public byte[] pstnMainNumber;

    // optional uint32 pstnOfficephoneState = 51;
    public int pstnOfficephoneState;

    // optional bool bNeedUpdateName = 52; // 是否需要强制改名
    public boolean bNeedUpdateName;

    // optional uint32 corpType = 53; //公司类型
    public int corpType;

    // default: 默认值
    public static final int GENERAL_CORP = 0;
    // unauth corp: 未认证企业
    public static final int UNAUTH_CORP = 1;
    // auth corp: 认证企业
    public static final int AUTH_CORP = 2;

    // optional .wework.ApplyOption apply_option = 56; //应用填写信息
    public ApplyOption applyOption;

    // optional uint32 auth_expire_time = 57; //认证过期时间
    public int authExpireTime;

    // optional uint32 auth_licence_status = 58; //执照认证状态
    public int authLicenceStatus;
    // modify name
    public static final int NO_MOD = 0; // 未修改
    /**
     * corpType, authLicenceStatus and authCorpStatus are read in mergeFrom as plain uint32 with no
     * range check, so values outside these constants pass through unchanged. status, corpStat and
     * modNameType, by contrast, are filtered.
     */
    public static final int MODING = 1; // 修改中
    public static final int ALREADY_MOD = 2; // 已修改
    // on auth: 认证中
    public static final int ON_AUTH = 3;
    // auth expired: 认证过期
    public static final int AUTH_EXPIRED = 4;
    // auth annual: 认证年报中
    public static final int AUTH_ANNUAL = 5;

    // optional uint32 auth_corp_status = 59; //企业认证状态
    public int authCorpStatus;

    // optional bytes scorp_id = 60; //企业sha256哈希
    public byte[] scorpId;

    // optional bool is_corp_verify = 61; //企业verify状态
    public boolean isCorpVerify;

    // optional .wework.CorpAppWxaInfo corp_app_wxainfo = 62; 应用小程序
    public WwOpenapi.CorpAppWxaInfo corpAppWxainfo;

    // optional bool new_helpself_corp = 999; //是否新易速通公司, 默认false
    public boolean newHelpselfCorp;
    // optional bool new_virtual_invite = 1000; // 是否新虚拟邀请，默认false
    public boolean newVirtualInvite;

    /**
     * Starts every field at its unset value through clear(). Nested messages begin as null and are
     * created only when a value is parsed or assigned.
     */
    public CorpBriefInfo() {
      clear();
    }

    /**
     * Sets every field back to its unset value. Nested messages go to null so that writeTo skips
     * them, and the next mergeFrom then allocates fresh ones instead of merging into old data.
     * Calling this before reusing an instance is what keeps a previous parse from leaking into the
     * next one.
     */
    public CorpBriefInfo clear() {
      corpid = 0L;
      vid = 0L;
      corpName = "";
      createTime = 0;
      ownername = "";
      staffnum = 0;
      status = 0;
      trust = false;
      corpLogo = "";
      corpDesc = "";
      staffInfo = null;
      appliInfo = null;
      unreadNum = 0;
      adminVid = 0L;
      memAppliTime = 0;
      memCreateTime = 0;
      isAccepted = false;
      corpStat = 0;
      mobileNeedAuth = "";
      emailNeedAuth = "";
      internationCode = "";
      qyhInfo = "";
      mail = "";
      corpFullName = "";
      moduserInfo = null;
      isInitModuser = false;
      workCardFaceUrl = "";
      workCardBackUrl = "";
      virtualCorpClaimingName = "";
      virtualCanChangeFullName = false;
      // The repeated fields start as a zero-length array rather than null. mergeFrom appends to
      // whatever array it finds, so an instance reused without this reset would collect names from
      // every parse.
      virtualCorpShortNameList = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      authTime = 0;
      cmSubmitTime = 0;
      coreateSourceInfo = "";
      verifyMsg = "";
      virtualCorpFullNameList = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      hasInfoCorp = false;
      virtualCreateDomainName = "";
      modNameType = 0;
      modNameInfo = null;
      language = 0;
      corpCardUrl = "";
      authedDomain = "";
      vSuperadminVid = 0L;
      vSuperadminName = "";
      bAuthedLicence = false;
      joinNeedVerify = false;
      customCheckUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      pstnMainNumber = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      pstnOfficephoneState = 0;
      bNeedUpdateName = false;
      corpType = 0;
      applyOption = null;
      authExpireTime = 0;
      authLicenceStatus = 0;
      authCorpStatus = 0;
      scorpId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      isCorpVerify = false;
      corpAppWxainfo = null;
      newHelpselfCorp = false;
      newVirtualInvite = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending number order, each only when it differs from its default. A
     * non-null nested message is always written, even when all its own fields are unset; it then
     * costs its tag plus a single zero length byte.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // corpid is an unsigned 64-bit value held in a signed long. A negative long is written as a
      // 10-byte varint and reads back as the same bits, so comparisons on it should treat the
      // value as unsigned.
      if (this.corpid != 0L) {
        output.writeUInt64(1, this.corpid);
      }
      if (this.vid != 0L) {
        output.writeUInt64(2, this.vid);
      }
      if (!this.corpName.equals("")) {
        output.writeString(3, this.corpName);
      }
      if (this.createTime != 0) {
        output.writeUInt32(4, this.createTime);
      }
      if (!this.ownername.equals("")) {
        output.writeString(5, this.ownername);
      }
      if (this.staffnum != 0) {
        output.writeUInt32(6, this.staffnum);
      }
      // The values mergeFrom accepts for status are 0 to 13. A negative value set in code would
      // still be written, as a 10-byte int32 varint, but it would be dropped on read.
      if (this.status != 0) {
        output.writeInt32(7, this.status);
      }
      if (this.trust != false) {
        output.writeBool(8, this.trust);
      }
      if (!this.corpLogo.equals("")) {
        output.writeString(9, this.corpLogo);
      }
      if (!this.corpDesc.equals("")) {
        output.writeString(10, this.corpDesc);
      }
      // The length prefix of a nested message comes from that message's cached size, which
      // computeSerializedSize fills in. Changing staffInfo between sizing and writing would leave
      // a stale prefix.
      if (this.staffInfo != null) {
        output.writeMessage(11, this.staffInfo);
      }
      if (this.appliInfo != null) {
        output.writeMessage(12, this.appliInfo);
      }
      if (this.unreadNum != 0) {
        output.writeUInt32(13, this.unreadNum);
      }
      if (this.adminVid != 0L) {
        output.writeUInt64(14, this.adminVid);
      }
      if (this.memAppliTime != 0) {
        output.writeUInt32(15, this.memAppliTime);
      }
      if (this.memCreateTime != 0) {
        output.writeUInt32(16, this.memCreateTime);
      }
      if (this.isAccepted != false) {
        output.writeBool(17, this.isAccepted);
      }
      if (this.corpStat != 0) {
        output.writeInt32(18, this.corpStat);
      }
      if (!this.mobileNeedAuth.equals("")) {
        output.writeString(19, this.mobileNeedAuth);
      }
      if (!this.emailNeedAuth.equals("")) {
        output.writeString(20, this.emailNeedAuth);
      }
      if (!this.internationCode.equals("")) {
        output.writeString(21, this.internationCode);
      }
      if (!this.qyhInfo.equals("")) {
        output.writeString(22, this.qyhInfo);
      }
      if (!this.mail.equals("")) {
        output.writeString(23, this.mail);
      }
      if (!this.corpFullName.equals("")) {
        output.writeString(24, this.corpFullName);
      }
      if (this.moduserInfo != null) {
        output.writeMessage(25, this.moduserInfo);
      }
      if (this.isInitModuser != false) {
        output.writeBool(26, this.isInitModuser);
      }
      if (!this.workCardFaceUrl.equals("")) {
        output.writeString(27, this.workCardFaceUrl);
      }
      if (!this.workCardBackUrl.equals("")) {
        output.writeString(28, this.workCardBackUrl);
      }
      if (!this.virtualCorpClaimingName.equals("")) {
        output.writeString(30, this.virtualCorpClaimingName);
      }
      if (this.virtualCanChangeFullName != false) {
        output.writeBool(31, this.virtualCanChangeFullName);
      }
      // Each non-null element is written as its own record under tag 258 (field 32,
      // length-delimited). Null entries are skipped. An empty-string element is still written,
      // because the default-value test applies only to singular fields.
      if (this.virtualCorpShortNameList != null && this.virtualCorpShortNameList.length > 0) {
        for (int i = 0; i < this.virtualCorpShortNameList.length; i++) {
          java.lang.String element = this.virtualCorpShortNameList[i];
          if (element != null) {
            output.writeString(32, element);
          }
        }
      }
      if (this.authTime != 0) {
        output.writeUInt32(33, this.authTime);
      }
      if (this.cmSubmitTime != 0) {
        output.writeUInt32(34, this.cmSubmitTime);
      }
      if (!this.coreateSourceInfo.equals("")) {
        output.writeString(35, this.coreateSourceInfo);
      }
      if (!this.verifyMsg.equals("")) {
        output.writeString(36, this.verifyMsg);
      }
      // Same layout as virtualCorpShortNameList but under tag 298 (field 37). The two lists are
      // independent, and nothing here relates their lengths or contents.
      if (this.virtualCorpFullNameList != null && this.virtualCorpFullNameList.length > 0) {
        for (int i = 0; i < this.virtualCorpFullNameList.length; i++) {
          java.lang.String element = this.virtualCorpFullNameList[i];
          if (element != null) {
            output.writeString(37, element);
          }
        }
      }
      if (this.hasInfoCorp != false) {
        output.writeBool(38, this.hasInfoCorp);
      }
      if (!this.virtualCreateDomainName.equals("")) {
        output.writeString(39, this.virtualCreateDomainName);
      }
      if (this.modNameType != 0) {
        output.writeInt32(40, this.modNameType);
      }
      if (this.modNameInfo != null) {
        output.writeMessage(41, this.modNameInfo);
      }
      if (this.language != 0) {
        output.writeUInt32(42, this.language);
      }
      if (!this.corpCardUrl.equals("")) {
        output.writeString(43, this.corpCardUrl);
      }
      if (!this.authedDomain.equals("")) {
        output.writeString(44, this.authedDomain);
      }
      if (this.vSuperadminVid != 0L) {
        output.writeUInt64(45, this.vSuperadminVid);
      }
      if (!this.vSuperadminName.equals("")) {
        output.writeString(46, this.vSuperadminName);
      }
      if (this.bAuthedLicence != false) {
        output.writeBool(47, this.bAuthedLicence);
      }
      if (this.joinNeedVerify != false) {
        output.writeBool(48, this.joinNeedVerify);
      }
      // A customCheckUrl of any length above zero is written, and a zero-length array, like
      // EMPTY_BYTES, is treated as unset.
      if (!java.util.Arrays.equals(this.customCheckUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(49, this.customCheckUrl);
      }
      if (!java.util.Arrays.equals(this.pstnMainNumber, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(50, this.pstnMainNumber);
      }
      if (this.pstnOfficephoneState != 0) {
        output.writeUInt32(51, this.pstnOfficephoneState);
      }
      if (this.bNeedUpdateName != false) {
        output.writeBool(52, this.bNeedUpdateName);
      }
      if (this.corpType != 0) {
        output.writeUInt32(53, this.corpType);
      }
      if (this.applyOption != null) {
        output.writeMessage(56, this.applyOption);
      }
      if (this.authExpireTime != 0) {
        output.writeUInt32(57, this.authExpireTime);
      }
      if (this.authLicenceStatus != 0) {
        output.writeUInt32(58, this.authLicenceStatus);
      }
      if (this.authCorpStatus != 0) {
        output.writeUInt32(59, this.authCorpStatus);
      }
      if (!java.util.Arrays.equals(this.scorpId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(60, this.scorpId);
      }
      if (this.isCorpVerify != false) {
        output.writeBool(61, this.isCorpVerify);
      }
      // corpAppWxainfo is a message type from WwOpenapi nested under field 62. Its bytes come from
      // that class's own writeTo.
      if (this.corpAppWxainfo != null) {
        output.writeMessage(62, this.corpAppWxainfo);
      }
      // Fields 999 and 1000 sit far above the rest. Their tags, 7992 and 8000, each take two
      // varint bytes, as do all tags from field 16 upward.
      if (this.newHelpselfCorp != false) {
        output.writeBool(999, this.newHelpselfCorp);
      }
      if (this.newVirtualInvite != false) {
        output.writeBool(1000, this.newVirtualInvite);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Must count exactly the fields writeTo emits, under the same tests. MessageNano.toByteArray
      // sizes its buffer from this result, so a mismatch makes serialization fail. Computing
      // nested message sizes here also stores their cachedSize values, which writeTo reads back.
      int size = super.computeSerializedSize();
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.corpid);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, this.vid);
      }
      if (!this.corpName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.corpName);
      }
      if (this.createTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, this.createTime);
      }
      if (!this.ownername.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.ownername);
      }
      if (this.staffnum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(6, this.staffnum);
      }
      if (this.status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(7, this.status);
      }
      // Single-digit field numbers have one-byte tags, so a true trust costs 2 bytes. A true
      // isAccepted (field 17, tag 136) costs 3 bytes because its tag needs two varint bytes.
      if (this.trust != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, this.trust);
      }
      if (!this.corpLogo.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.corpLogo);
      }
      if (!this.corpDesc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(10, this.corpDesc);
      }
      if (this.staffInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11, this.staffInfo);
      }
      if (this.appliInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(12, this.appliInfo);
      }
      if (this.unreadNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(13, this.unreadNum);
      }
      if (this.adminVid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(14, this.adminVid);
      }
      if (this.memAppliTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(15, this.memAppliTime);
      }
      if (this.memCreateTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(16, this.memCreateTime);
      }
      if (this.isAccepted != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(17, this.isAccepted);
      }
      if (this.corpStat != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(18, this.corpStat);
      }
      if (!this.mobileNeedAuth.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(19, this.mobileNeedAuth);
      }
      if (!this.emailNeedAuth.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(20, this.emailNeedAuth);
      }
      if (!this.internationCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(21, this.internationCode);
      }
      if (!this.qyhInfo.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(22, this.qyhInfo);
      }
      if (!this.mail.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(23, this.mail);
      }
      if (!this.corpFullName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(24, this.corpFullName);
      }
      if (this.moduserInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(25, this.moduserInfo);
      }
      if (this.isInitModuser != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(26, this.isInitModuser);
      }
      if (!this.workCardFaceUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(27, this.workCardFaceUrl);
      }
      if (!this.workCardBackUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(28, this.workCardBackUrl);
      }
      if (!this.virtualCorpClaimingName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(30, this.virtualCorpClaimingName);
      }
      if (this.virtualCanChangeFullName != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(31, this.virtualCanChangeFullName);
      }
      // Adds the payload size of each non-null element, then 2 tag bytes per element, since tag
      // 258 is above 127 and takes two varint bytes. For example, elements "ab" and "xyz" give
      // dataSize 3 + 4 = 7, and size grows by 7 + 2 * 2 = 11. Null elements add nothing, matching
      // writeTo.
      if (this.virtualCorpShortNameList != null && this.virtualCorpShortNameList.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.virtualCorpShortNameList.length; i++) {
          java.lang.String element = this.virtualCorpShortNameList[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 2 * dataCount;
      }
      if (this.authTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(33, this.authTime);
      }
      if (this.cmSubmitTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(34, this.cmSubmitTime);
      }
      if (!this.coreateSourceInfo.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(35, this.coreateSourceInfo);
      }
      if (!this.verifyMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(36, this.verifyMsg);
      }
      // Same count for field 37. Tag 298 also needs two varint bytes, which is why the multiplier
      // is again 2; a field number of 15 or below would need only 1.
      if (this.virtualCorpFullNameList != null && this.virtualCorpFullNameList.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.virtualCorpFullNameList.length; i++) {
          java.lang.String element = this.virtualCorpFullNameList[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 2 * dataCount;
      }
      if (this.hasInfoCorp != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(38, this.hasInfoCorp);
      }
      if (!this.virtualCreateDomainName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(39, this.virtualCreateDomainName);
      }
      if (this.modNameType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(40, this.modNameType);
      }
      if (this.modNameInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(41, this.modNameInfo);
      }
      if (this.language != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(42, this.language);
      }
      if (!this.corpCardUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(43, this.corpCardUrl);
      }
      if (!this.authedDomain.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(44, this.authedDomain);
      }
      if (this.vSuperadminVid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(45, this.vSuperadminVid);
      }
      if (!this.vSuperadminName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(46, this.vSuperadminName);
      }
      if (this.bAuthedLicence != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(47, this.bAuthedLicence);
      }
      if (this.joinNeedVerify != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(48, this.joinNeedVerify);
      }
      if (!java.util.Arrays.equals(this.customCheckUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(49, this.customCheckUrl);
      }
      if (!java.util.Arrays.equals(this.pstnMainNumber, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(50, this.pstnMainNumber);
      }
      if (this.pstnOfficephoneState != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(51, this.pstnOfficephoneState);
      }
      if (this.bNeedUpdateName != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(52, this.bNeedUpdateName);
      }
      if (this.corpType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(53, this.corpType);
      }
      if (this.applyOption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(56, this.applyOption);
      }
      if (this.authExpireTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(57, this.authExpireTime);
      }
      if (this.authLicenceStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(58, this.authLicenceStatus);
      }
      if (this.authCorpStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(59, this.authCorpStatus);
      }
      if (!java.util.Arrays.equals(this.scorpId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(60, this.scorpId);
      }
      if (this.isCorpVerify != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(61, this.isCorpVerify);
      }
      if (this.corpAppWxainfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(62, this.corpAppWxainfo);
      }
      // Field 999 costs 3 bytes when true: two for tag 7992 and one for the value. Field 1000
      // below costs the same.
      if (this.newHelpselfCorp != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(999, this.newHelpselfCorp);
      }
      if (this.newVirtualInvite != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1000, this.newVirtualInvite);
      }
      return size;
    }

    @Override
    public CorpBriefInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Dispatches on raw tag values, each equal to the field number times 8 plus the wire type:
      // corpid is 1*8+0 = 8, corpName is 3*8+2 = 26, and newHelpselfCorp is 999*8+0 = 7992.
      // Parsing into an instance that already holds data merges into it. Scalars are overwritten,
      // nested messages are merged into, and repeated strings are appended.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.corpid = input.readUInt64();
            break;
          }
          case 16: {
            this.vid = input.readUInt64();
            break;
          }
          case 26: {
            this.corpName = input.readString();
            break;
          }
          case 32: {
            this.createTime = input.readUInt32();
            break;
          }
          case 42: {
            this.ownername = input.readString();
            break;
          }
          case 48: {
            this.staffnum = input.readUInt32();
            break;
          }
          // Only 0 to 13 are kept. A value such as 14 or -1 is consumed from the input and then
          // dropped, so status keeps whatever it held before, which is 0 on a fresh instance. The
          // dropped value is not saved as unknown data either, so writing the message out again
          // loses it.
          case 56: {
            // unknown enum values are ignored
            int value = input.readInt32();
            switch (value) {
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
                this.status = value;
                break;
            }
            break;
          }
          case 64: {
            this.trust = input.readBool();
            break;
          }
          case 74: {
            this.corpLogo = input.readString();
            break;
          }
          case 82: {
            this.corpDesc = input.readString();
            break;
          }
          // An existing staffInfo is reused, so two occurrences of field 11 merge into one object.
          // A field set by the first occurrence survives unless the second one sets it too.
          case 90: {
            if (this.staffInfo == null) {
              this.staffInfo = new StaffInfo();
            }
            input.readMessage(this.staffInfo);
            break;
          }
          case 98: {
            if (this.appliInfo == null) {
              this.appliInfo = new AppliInfo();
            }
            input.readMessage(this.appliInfo);
            break;
          }
          case 104: {
            this.unreadNum = input.readUInt32();
            break;
          }
          case 112: {
            this.adminVid = input.readUInt64();
            break;
          }
          case 120: {
            this.memAppliTime = input.readUInt32();
            break;
          }
          case 128: {
            this.memCreateTime = input.readUInt32();
            break;
          }
          case 136: {
            this.isAccepted = input.readBool();
            break;
          }
          // corpStat keeps only 0 to 5. Any other value is read and discarded, and the field stays
          // as it was.
          case 144: {
            // unknown enum values are ignored
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                this.corpStat = value;
                break;
            }
            break;
          }
          case 154: {
            this.mobileNeedAuth = input.readString();
            break;
          }
          case 162: {
            this.emailNeedAuth = input.readString();
            break;
          }
          case 170: {
            this.internationCode = input.readString();
            break;
          }
          case 178: {
            this.qyhInfo = input.readString();
            break;
          }
          case 186: {
            this.mail = input.readString();
            break;
          }
          case 194: {
            this.corpFullName = input.readString();
            break;
          }
          // moduserInfo (field 25, tag 202 = 25*8+2) is created on first sight and merged into on
          // later occurrences, like the other nested messages.
          case 202: {
            if (this.moduserInfo == null) {
              this.moduserInfo = new UserBriefInfo();
            }
            input.readMessage(this.moduserInfo);
            break;
          }
          case 208: {
            this.isInitModuser = input.readBool();
            break;
          }
          case 218: {
            this.workCardFaceUrl = input.readString();
            break;
          }
          case 226: {
            this.workCardBackUrl = input.readString();
            break;
          }
          case 242: {
            this.virtualCorpClaimingName = input.readString();
            break;
          }
          case 248: {
            this.virtualCanChangeFullName = input.readBool();
            break;
          }
          // getRepeatedFieldArrayLength counts how many tag-258 records follow in a row, including
          // this one, so the array grows once per run rather than once per element. Existing names
          // are copied to the front. The loop reads each string and then consumes the next tag,
          // which must be 258. The last string is read without consuming a tag, so the outer
          // readTag sees the following field. For example, an existing list of 2 and a run of 3
          // give a 5-slot array filled at indexes 2, 3 and 4.
          case 258: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 258);
            int i = this.virtualCorpShortNameList == null ? 0 : this.virtualCorpShortNameList.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.virtualCorpShortNameList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            this.virtualCorpShortNameList = newArray;
            break;
          }
          case 264: {
            this.authTime = input.readUInt32();
            break;
          }
          case 272: {
            this.cmSubmitTime = input.readUInt32();
            break;
          }
          case 282: {
            this.coreateSourceInfo = input.readString();
            break;
          }
          case 290: {
            this.verifyMsg = input.readString();
            break;
          }
          // Same append logic for field 37 under tag 298. A run broken by another field is handled
          // as two separate runs, each extending the array in turn.
          case 298: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 298);
            int i = this.virtualCorpFullNameList == null ? 0 : this.virtualCorpFullNameList.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.virtualCorpFullNameList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            this.virtualCorpFullNameList = newArray;
            break;
          }
          case 304: {
            this.hasInfoCorp = input.readBool();
            break;
          }
          case 314: {
            this.virtualCreateDomainName = input.readString();
            break;
          }
          // modNameType keeps only 0 to 2. Other values are read and dropped without changing the
          // field.
          case 320: {
            // unknown enum values are ignored
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.modNameType = value;
                break;
            }
            break;
          }
          // modNameInfo arrives under tag 330 (41*8+2). Like the other nested fields, it is
          // allocated lazily so that repeated occurrences merge.
          case 330: {
            if (this.modNameInfo == null) {
              this.modNameInfo = new ModNameInfo();
            }
            input.readMessage(this.modNameInfo);
            break;
          }
          case 336: {
            this.language = input.readUInt32();
            break;
          }
          case 346: {
            this.corpCardUrl = input.readString();
            break;
          }
          case 354: {
            this.authedDomain = input.readString();
            break;
          }
          case 360: {
            this.vSuperadminVid = input.readUInt64();
            break;
          }
          case 370: {
            this.vSuperadminName = input.readString();
            break;
          }
          case 376: {
            this.bAuthedLicence = input.readBool();
            break;
          }
          case 384: {
            this.joinNeedVerify = input.readBool();
            break;
          }
          case 394: {
            this.customCheckUrl = input.readBytes();
            break;
          }
          case 402: {
            this.pstnMainNumber = input.readBytes();
            break;
          }
          case 408: {
            this.pstnOfficephoneState = input.readUInt32();
            break;
          }
          case 416: {
            this.bNeedUpdateName = input.readBool();
            break;
          }
          case 424: {
            this.corpType = input.readUInt32();
            break;
          }
          // applyOption is field 56, tag 450 = 56*8+2. Fields 54 and 55 have no case, so their
          // records are kept as unknown data through the default branch.
          case 450: {
            if (this.applyOption == null) {
              this.applyOption = new ApplyOption();
            }
            input.readMessage(this.applyOption);
            break;
          }
          case 456: {
            this.authExpireTime = input.readUInt32();
            break;
          }
          case 464: {
            this.authLicenceStatus = input.readUInt32();
            break;
          }
          case 472: {
            this.authCorpStatus = input.readUInt32();
            break;
          }
          case 482: {
            this.scorpId = input.readBytes();
            break;
          }
          case 488: {
            this.isCorpVerify = input.readBool();
            break;
          }
          case 498: {
            if (this.corpAppWxainfo == null) {
              this.corpAppWxainfo = new WwOpenapi.CorpAppWxaInfo();
            }
            input.readMessage(this.corpAppWxainfo);
            break;
          }
          // 7992 and 8000 are 999 and 1000 shifted left by three bits with wire type 0. Both are
          // two-byte tags on the wire.
          case 7992: {
            this.newHelpselfCorp = input.readBool();
            break;
          }
          case 8000: {
            this.newVirtualInvite = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Builds a CorpBriefInfo from a complete byte array. Because the instance is fresh, nested
     * messages in the result are non-null only when the data contained them.
     */
    public static CorpBriefInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CorpBriefInfo(), data);
    }

    /**
     * Reads from a positioned input into a new CorpBriefInfo and stops at the first 0 tag or
     * end-group tag.
     */
    public static CorpBriefInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CorpBriefInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps a repeated CorpBriefInfo field numbered 1. On the wire it is nothing but a run of tag-10
   * records, one per element, each carrying a length prefix.
   */
  public final static class CorpInfoList extends
      ExtendableMessageNano<CorpInfoList> {

    /**
     * Shared empty array of list messages, created lazily. It is returned as the same reference on
     * every call after the first.
     */
    private static volatile CorpInfoList[] _emptyArray;

    public static CorpInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorpInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .wework.CorpBriefInfo corps = 1;
    public CorpBriefInfo[] corps;

    /**
     * Starts with corps set to the shared empty CorpBriefInfo array, so a new list holds no
     * elements and writes nothing.
     */
    public CorpInfoList() {
      clear();
    }

    /**
     * Points corps back at CorpBriefInfo.emptyArray() instead of allocating. Many cleared lists
     * therefore share one zero-length array, and mergeFrom later replaces the reference rather
     * than writing into it.
     */
    public CorpInfoList clear() {
      corps = CorpBriefInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null slots in corps are skipped, so an array with holes serializes as if it had been
      // compacted. Reading it back gives a shorter array with no nulls.
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          CorpBriefInfo element = this.corps[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each element adds its own serialized size plus one tag byte and a length prefix.
      // computeMessageSize also stores each element's cachedSize, which writeTo later uses for
      // that prefix.
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          CorpBriefInfo element = this.corps[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CorpInfoList mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each element gets a fresh CorpBriefInfo rather than reusing an old one, and
          // readMessage confines reading to that element's length prefix. Existing elements stay
          // at the front, so merging a list of 1 corp with an input of 2 yields 3 in input order.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.corps == null ? 0 : this.corps.length;
            CorpBriefInfo[] newArray = new CorpBriefInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.corps, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CorpBriefInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CorpBriefInfo();
            input.readMessage(newArray[i]);
            this.corps = newArray;
            break;
          }
        }
      }
    }

    public static CorpInfoList parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CorpInfoList(), data);
    }

    public static CorpInfoList parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CorpInfoList().mergeFrom(input);
    }
  }

  /**
   * Its nested industryInfo is a Corpinfo.CorpIndustryInfo message under field 6. That type is
   * defined in another class, and its own code decides how its bytes are laid out.
   */
  public final static class CreateRealCorp extends
      ExtendableMessageNano<CreateRealCorp> {

    private static volatile CreateRealCorp[] _emptyArray;

    public static CreateRealCorp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateRealCorp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 gid = 1;
    public long gid;

    // optional string corpName = 2;
    public java.lang.String corpName;

    // optional string ownerName = 3;
    public java.lang.String ownerName;

    // optional uint32 recommType = 4;
    public int recommType;

    // optional string mail = 5;
    public java.lang.String mail;

    // optional .wework.CorpIndustryInfo industryInfo = 6;
    public Corpinfo.CorpIndustryInfo industryInfo;

    /**
     * Starts cleared: gid is 0, strings are empty and industryInfo is null, so nothing is written
     * until a field is set.
     */
    public CreateRealCorp() {
      clear();
    }

    /**
     * Resets all six fields and drops preserved unknown data. Because industryInfo becomes null, a
     * later parse creates a new CorpIndustryInfo instead of merging into the old one.
     */
    public CreateRealCorp clear() {
      gid = 0L;
      corpName = "";
      ownerName = "";
      recommType = 0;
      mail = "";
      industryInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // gid is a uint64 held in a long, and recommType is a uint32 held in an int. Zero is the
      // unset value for both, so a recommType of 0 cannot be told apart from an absent one.
      if (this.gid != 0L) {
        output.writeUInt64(1, this.gid);
      }
      if (!this.corpName.equals("")) {
        output.writeString(2, this.corpName);
      }
      if (!this.ownerName.equals("")) {
        output.writeString(3, this.ownerName);
      }
      if (this.recommType != 0) {
        output.writeUInt32(4, this.recommType);
      }
      if (!this.mail.equals("")) {
        output.writeString(5, this.mail);
      }
      if (this.industryInfo != null) {
        output.writeMessage(6, this.industryInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // For example, a gid of 300 needs a two-byte varint, so it adds computeUInt64Size(1, 300) =
      // 1 tag byte + 2 = 3 bytes.
      int size = super.computeSerializedSize();
      if (this.gid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.gid);
      }
      if (!this.corpName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.corpName);
      }
      if (!this.ownerName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.ownerName);
      }
      if (this.recommType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, this.recommType);
      }
      if (!this.mail.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.mail);
      }
      if (this.industryInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(6, this.industryInfo);
      }
      return size;
    }

    @Override
    public CreateRealCorp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags follow field*8+wiretype: 8 is gid, 18, 26 and 42 are the three strings, 32 is
      // recommType, and 50 is the nested industryInfo.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.gid = input.readUInt64();
            break;
          }
          case 18: {
            this.corpName = input.readString();
            break;
          }
          case 26: {
            this.ownerName = input.readString();
            break;
          }
          case 32: {
            this.recommType = input.readUInt32();
            break;
          }
          case 42: {
            this.mail = input.readString();
            break;
          }
          // An existing industryInfo is reused, so several field-6 records merge into one object.
          case 50: {
            if (this.industryInfo == null) {
              this.industryInfo = new Corpinfo.CorpIndustryInfo();
            }
            input.readMessage(this.industryInfo);
            break;
          }
        }
      }
    }

    /**
     * Builds a new CreateRealCorp from a whole byte array and reports malformed data as
     * InvalidProtocolBufferNanoException.
     */
    public static CreateRealCorp parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CreateRealCorp(), data);
    }

    public static CreateRealCorp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CreateRealCorp().mergeFrom(input);
    }
  }

  /**
   * gid is declared int64 here, whereas CreateRealCorp declares it uint64. Both are plain varints,
   * so the same long value produces identical bytes under either type.
   */
  public final static class InitInviteCorp extends
      ExtendableMessageNano<InitInviteCorp> {

    private static volatile InitInviteCorp[] _emptyArray;

    public static InitInviteCorp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InitInviteCorp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 gid = 1;
    public long gid;

    // optional uint64 corpid = 2;
    public long corpid;

    // optional string name = 3;
    public java.lang.String name;

    /**
     * Starts with gid and corpid at 0 and name empty; none of them is written until it is set.
     */
    public InitInviteCorp() {
      clear();
    }

    public InitInviteCorp clear() {
      gid = 0L;
      corpid = 0L;
      name = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A negative gid is written as a 10-byte varint. int64 uses no zigzag encoding, so small
      // negative numbers are not compact.
      if (this.gid != 0L) {
        output.writeInt64(1, this.gid);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(2, this.corpid);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo. computeInt64Size and computeUInt64Size give the same result for the same
      // long, since both encode the raw 64 bits.
      if (this.gid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.gid);
      }
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, this.corpid);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.name);
      }
      return size;
    }

    @Override
    public InitInviteCorp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 8 is gid, 16 is corpid and 26 is name. Anything else goes through the default branch
      // and is kept as unknown data.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.gid = input.readInt64();
            break;
          }
          case 16: {
            this.corpid = input.readUInt64();
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new InitInviteCorp.
     */
    public static InitInviteCorp parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new InitInviteCorp(), data);
    }

    public static InitInviteCorp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new InitInviteCorp().mergeFrom(input);
    }
  }

  /**
   * Made of six string and uint32 fields numbered 1 to 7 with no gaps. Every field is scalar, so
   * parsing never allocates nested objects.
   */
  public final static class ModNameInfo extends
      ExtendableMessageNano<ModNameInfo> {

    /**
     * Shared empty ModNameInfo array. It is created once under InternalNano.LAZY_INIT_LOCK and
     * then read without locking.
     */
    private static volatile ModNameInfo[] _emptyArray;

    public static ModNameInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModNameInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string userName = 1;
    public java.lang.String userName;

    // optional string modCorpFullName = 2;
    public java.lang.String modCorpFullName;

    // optional string modCorpShortName = 3;
    public java.lang.String modCorpShortName;

    // optional string workCardMediaId = 4;
    public java.lang.String workCardMediaId;

    // optional uint32 submitTime = 5;
    public int submitTime;

    // optional uint32 modifyTime = 6;
    public int modifyTime;

    // optional string modUserHeadImg = 7;
    public java.lang.String modUserHeadImg;

    /**
     * Starts with every string empty and both times at 0. An instance in this state contributes no
     * bytes of its own.
     */
    public ModNameInfo() {
      clear();
    }

    /**
     * Restores the unset values and discards unknown data. CorpBriefInfo.clear() sets its
     * modNameInfo to null rather than calling this, so an instance held elsewhere is not reset by
     * that call.
     */
    public ModNameInfo clear() {
      userName = "";
      modCorpFullName = "";
      modCorpShortName = "";
      workCardMediaId = "";
      submitTime = 0;
      modifyTime = 0;
      modUserHeadImg = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.userName.equals("")) {
        output.writeString(1, this.userName);
      }
      if (!this.modCorpFullName.equals("")) {
        output.writeString(2, this.modCorpFullName);
      }
      if (!this.modCorpShortName.equals("")) {
        output.writeString(3, this.modCorpShortName);
      }
      if (!this.workCardMediaId.equals("")) {
        output.writeString(4, this.workCardMediaId);
      }
      // submitTime and modifyTime are uint32 values held in an int. A value above 2147483647 is
      // stored as a negative int but still encodes as a 5-byte varint of the same 32 bits and
      // reads back unchanged.
      if (this.submitTime != 0) {
        output.writeUInt32(5, this.submitTime);
      }
      if (this.modifyTime != 0) {
        output.writeUInt32(6, this.modifyTime);
      }
      if (!this.modUserHeadImg.equals("")) {
        output.writeString(7, this.modUserHeadImg);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // For example, a workCardMediaId of 10 ASCII characters adds 1 + 1 + 10 = 12 bytes, and a
      // submitTime of 100 adds 1 + 1 = 2.
      int size = super.computeSerializedSize();
      if (!this.userName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.userName);
      }
      if (!this.modCorpFullName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.modCorpFullName);
      }
      if (!this.modCorpShortName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.modCorpShortName);
      }
      if (!this.workCardMediaId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.workCardMediaId);
      }
      if (this.submitTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(5, this.submitTime);
      }
      if (this.modifyTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(6, this.modifyTime);
      }
      if (!this.modUserHeadImg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.modUserHeadImg);
      }
      return size;
    }

    @Override
    public ModNameInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 10, 18, 26, 34 and 58 are the length-delimited strings for fields 1 to 4 and 7. Tags
      // 40 and 48 are the varint times for fields 5 and 6.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.userName = input.readString();
            break;
          }
          case 18: {
            this.modCorpFullName = input.readString();
            break;
          }
          case 26: {
            this.modCorpShortName = input.readString();
            break;
          }
          case 34: {
            this.workCardMediaId = input.readString();
            break;
          }
          case 40: {
            this.submitTime = input.readUInt32();
            break;
          }
          case 48: {
            this.modifyTime = input.readUInt32();
            break;
          }
          case 58: {
            this.modUserHeadImg = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh ModNameInfo.
     */
    public static ModNameInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ModNameInfo(), data);
    }

    public static ModNameInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ModNameInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps a repeated RecommCorpVidInfo field numbered 1. As with CorpInfoList, the wire form is
   * simply a run of tag-10 length-delimited records.
   */
  public final static class RecommCorpInfoList extends
      ExtendableMessageNano<RecommCorpInfoList> {

    private static volatile RecommCorpInfoList[] _emptyArray;

    public static RecommCorpInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecommCorpInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .RecommCorpVidInfo corps = 1;
    public RecommCorpVidInfo[] corps;

    /**
     * Starts with corps pointing at the shared empty RecommCorpVidInfo array.
     */
    public RecommCorpInfoList() {
      clear();
    }

    /**
     * Reassigns the shared empty array rather than clearing elements in place. Element objects
     * from the previous contents are not touched.
     */
    public RecommCorpInfoList clear() {
      corps = RecommCorpVidInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes each non-null element as a length-delimited record. Null slots are skipped in the
      // same way computeSerializedSize skips them.
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          RecommCorpVidInfo element = this.corps[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          RecommCorpVidInfo element = this.corps[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public RecommCorpInfoList mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Appends a run of tag-10 records to the current corps array, giving each element a
          // fresh RecommCorpVidInfo. The final element is read without consuming a tag, so the
          // loop's next readTag sees what follows.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.corps == null ? 0 : this.corps.length;
            RecommCorpVidInfo[] newArray = new RecommCorpVidInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.corps, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RecommCorpVidInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RecommCorpVidInfo();
            input.readMessage(newArray[i]);
            this.corps = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new RecommCorpInfoList.
     */
    public static RecommCorpInfoList parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RecommCorpInfoList(), data);
    }

    public static RecommCorpInfoList parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new RecommCorpInfoList().mergeFrom(input);
    }
  }

  /**
   * Combines scalar ids and strings with two nested messages: WxInfo under field 9 and
   * VirtualRecommCorpVidInfo under field 12. Field numbers run 1 to 12 with no gaps.
   */
  public final static class RecommCorpVidInfo extends
      ExtendableMessageNano<RecommCorpVidInfo> {

    /**
     * Shared empty RecommCorpVidInfo array, used by RecommCorpInfoList.clear() as the starting
     * value of its corps field.
     */
    private static volatile RecommCorpVidInfo[] _emptyArray;

    public static RecommCorpVidInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecommCorpVidInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 corpid = 1;
    public long corpid;

    // optional uint64 vid = 2;
    public long vid;

    // optional uint64 recommGid = 3;
    public long recommGid;

    // optional uint32 account_active_status = 4;
    public int accountActiveStatus;

    // optional string corpName = 5;
    public java.lang.String corpName;

    // optional string userName = 6;
    public java.lang.String userName;

    // optional string phone = 7;
    public java.lang.String phone;

    // optional string email = 8;
    public java.lang.String email;

    // optional .wework.WxInfo wxInfo = 9;
    public WxInfo wxInfo;

    // optional string internationCode = 10;
    public java.lang.String internationCode;

    // optional string rtx = 11;
    public java.lang.String rtx;

    // optional .wework.VirtualRecommCorpVidInfo realRecommInfo = 12;
    public VirtualRecommCorpVidInfo realRecommInfo;

    /**
     * Starts cleared, with wxInfo and realRecommInfo null, so no nested record is written until
     * one is assigned or parsed.
     */
    public RecommCorpVidInfo() {
      clear();
    }

    /**
     * Resets every field, and nulls both nested messages so that a later parse allocates fresh
     * ones.
     */
    public RecommCorpVidInfo clear() {
      corpid = 0L;
      vid = 0L;
      recommGid = 0L;
      accountActiveStatus = 0;
      corpName = "";
      userName = "";
      phone = "";
      email = "";
      wxInfo = null;
      internationCode = "";
      rtx = "";
      realRecommInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // corpid, vid and recommGid are uint64 values in longs. Each is written only when nonzero,
      // so an id of 0 cannot be sent.
      if (this.corpid != 0L) {
        output.writeUInt64(1, this.corpid);
      }
      if (this.vid != 0L) {
        output.writeUInt64(2, this.vid);
      }
      if (this.recommGid != 0L) {
        output.writeUInt64(3, this.recommGid);
      }
      if (this.accountActiveStatus != 0) {
        output.writeUInt32(4, this.accountActiveStatus);
      }
      if (!this.corpName.equals("")) {
        output.writeString(5, this.corpName);
      }
      if (!this.userName.equals("")) {
        output.writeString(6, this.userName);
      }
      if (!this.phone.equals("")) {
        output.writeString(7, this.phone);
      }
      if (!this.email.equals("")) {
        output.writeString(8, this.email);
      }
      // A non-null wxInfo is always written, even when empty. It then costs 2 bytes: tag 74 and a
      // zero length.
      if (this.wxInfo != null) {
        output.writeMessage(9, this.wxInfo);
      }
      if (!this.internationCode.equals("")) {
        output.writeString(10, this.internationCode);
      }
      if (!this.rtx.equals("")) {
        output.writeString(11, this.rtx);
      }
      if (this.realRecommInfo != null) {
        output.writeMessage(12, this.realRecommInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each string adds its tag byte, length prefix and payload. Each nested message adds its
      // full serialized size plus tag and prefix, which also caches that size for writeTo.
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.corpid);
      }
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2, this.vid);
      }
      if (this.recommGid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3, this.recommGid);
      }
      if (this.accountActiveStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, this.accountActiveStatus);
      }
      if (!this.corpName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.corpName);
      }
      if (!this.userName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.userName);
      }
      if (!this.phone.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.phone);
      }
      if (!this.email.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.email);
      }
      if (this.wxInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(9, this.wxInfo);
      }
      if (!this.internationCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(10, this.internationCode);
      }
      if (!this.rtx.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.rtx);
      }
      if (this.realRecommInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(12, this.realRecommInfo);
      }
      return size;
    }

    @Override
    public RecommCorpVidInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 8, 16 and 24 are the three uint64 ids, 32 is accountActiveStatus, 74 is wxInfo
      // (9*8+2) and 98 is realRecommInfo (12*8+2). The string fields fill the even-numbered
      // length-delimited tags between them.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.corpid = input.readUInt64();
            break;
          }
          case 16: {
            this.vid = input.readUInt64();
            break;
          }
          case 24: {
            this.recommGid = input.readUInt64();
            break;
          }
          case 32: {
            this.accountActiveStatus = input.readUInt32();
            break;
          }
          case 42: {
            this.corpName = input.readString();
            break;
          }
          case 50: {
            this.userName = input.readString();
            break;
          }
          case 58: {
            this.phone = input.readString();
            break;
          }
          case 66: {
            this.email = input.readString();
            break;
          }
          case 74: {
            if (this.wxInfo == null) {
              this.wxInfo = new WxInfo();
            }
            input.readMessage(this.wxInfo);
            break;
          }
          case 82: {
            this.internationCode = input.readString();
            break;
          }
          case 90: {
            this.rtx = input.readString();
            break;
          }
          // realRecommInfo can itself contain a complete CorpBriefInfo, so one tag-98 record may
          // hold a deep tree. readMessage parses it recursively, and each level counts toward the
          // input's recursion limit.
          case 98: {
            if (this.realRecommInfo == null) {
              this.realRecommInfo = new VirtualRecommCorpVidInfo();
            }
            input.readMessage(this.realRecommInfo);
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new RecommCorpVidInfo.
     */
    public static RecommCorpVidInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RecommCorpVidInfo(), data);
    }

    public static RecommCorpVidInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new RecommCorpVidInfo().mergeFrom(input);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // reommend friend info
  // ///////////////////////////////////////////////////////////////////////////
  public final static class RecommFriendInfo extends
      ExtendableMessageNano<RecommFriendInfo> {

    /**
     * Shared empty RecommFriendInfo array. VirtualRecommCorpVidInfo.clear() assigns it to
     * friendInfo, so every cleared instance shares it.
     */
    private static volatile RecommFriendInfo[] _emptyArray;

    public static RecommFriendInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecommFriendInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 vid = 1;
    public long vid;

    // optional string name = 2;
    public java.lang.String name;

    // optional string headUrl = 3;
    public java.lang.String headUrl;

    /**
     * Starts with vid 0 and both strings empty.
     */
    public RecommFriendInfo() {
      clear();
    }

    /**
     * Resets all three fields and drops any preserved unknown data.
     */
    public RecommFriendInfo clear() {
      vid = 0L;
      name = "";
      headUrl = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A vid of 0 is the unset value and is never written. A reader sees 0 for both a missing and
      // a zero vid.
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.headUrl.equals("")) {
        output.writeString(3, this.headUrl);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // For example, a name of 4 ASCII characters and a headUrl of 20 add 6 and 22 bytes, each
      // counting one tag byte and one length byte.
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.vid);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.name);
      }
      if (!this.headUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.headUrl);
      }
      return size;
    }

    @Override
    public RecommFriendInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 8 is vid, 18 is name and 26 is headUrl. A repeated occurrence of any of them
      // overwrites the earlier value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.vid = input.readUInt64();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 26: {
            this.headUrl = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh RecommFriendInfo.
     */
    public static RecommFriendInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RecommFriendInfo(), data);
    }

    public static RecommFriendInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new RecommFriendInfo().mergeFrom(input);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // 用户在企业内的员工信息
  // ///////////////////////////////////////////////////////////////////////////
  public final static class StaffInfo extends
      ExtendableMessageNano<StaffInfo> {

    /**
     * Shared empty StaffInfo array, created once on first request and then returned without
     * locking.
     */
    private static volatile StaffInfo[] _emptyArray;

    /**
     * Follows the same double-checked, lazily created pattern as the other emptyArray methods; it
     * never returns null.
     */
    public static StaffInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StaffInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string name = 1;
    public java.lang.String name;

    // optional string corpRank = 2;
    public java.lang.String corpRank;

    // optional string corpPosition = 3;
    public java.lang.String corpPosition;

    // optional string phone = 4;
    public java.lang.String phone;

    // optional string mail = 5;
    public java.lang.String mail;

    // optional string headImage = 6;
    public java.lang.String headImage;

    // optional string corpMail = 7;
    public java.lang.String corpMail;

    // optional bool corpMailActive = 8;
    public boolean corpMailActive;

    // optional string internationCode = 9;
    public java.lang.String internationCode;

    // optional int64 attr = 10;
    public long attr;

    // optional string realName = 11;
    public java.lang.String realName;

    // optional string englishName = 12;
    public java.lang.String englishName;

    // optional string vCorpNameShort = 13;
    // 公司简称
    public java.lang.String vCorpNameShort;

    // optional string vCorpNameFull = 14;
    // 公司全称
    public java.lang.String vCorpNameFull;

    // optional bool vIsInitModer = 16;
    public boolean vIsInitModer;

    // optional uint64 vInvitorVid = 17;
    public long vInvitorVid;

    // optional string vVerifyMsg = 18;
    public java.lang.String vVerifyMsg;

    // optional string vInvitorName = 19;
    public java.lang.String vInvitorName;

    // optional uint32 customCheckStatus = 20;
    public int customCheckStatus;

    // optional bytes pstnExtensionNumber = 21;
    public byte[] pstnExtensionNumber;

    // optional uint32 bindEmailStatus = 22;
    public int bindEmailStatus;

    /**
     * Starts with every string empty, both bools false, both numbers 0 and pstnExtensionNumber at
     * EMPTY_BYTES.
     */
    public StaffInfo() {
      clear();
    }

    /**
     * Resets all 21 fields to unset values and discards unknown data, so a reused instance carries
     * nothing over.
     */
    public StaffInfo clear() {
      name = "";
      corpRank = "";
      corpPosition = "";
      phone = "";
      mail = "";
      headImage = "";
      corpMail = "";
      corpMailActive = false;
      internationCode = "";
      attr = 0L;
      realName = "";
      englishName = "";
      vCorpNameShort = "";
      vCorpNameFull = "";
      vIsInitModer = false;
      vInvitorVid = 0L;
      vVerifyMsg = "";
      vInvitorName = "";
      customCheckStatus = 0;
      pstnExtensionNumber = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      bindEmailStatus = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.corpRank.equals("")) {
        output.writeString(2, this.corpRank);
      }
      if (!this.corpPosition.equals("")) {
        output.writeString(3, this.corpPosition);
      }
      if (!this.phone.equals("")) {
        output.writeString(4, this.phone);
      }
      if (!this.mail.equals("")) {
        output.writeString(5, this.mail);
      }
      if (!this.headImage.equals("")) {
        output.writeString(6, this.headImage);
      }
      if (!this.corpMail.equals("")) {
        output.writeString(7, this.corpMail);
      }
      if (this.corpMailActive != false) {
        output.writeBool(8, this.corpMailActive);
      }
      if (!this.internationCode.equals("")) {
        output.writeString(9, this.internationCode);
      }
      // attr is an int64. Negative values are legal but take 10 bytes on the wire, while any
      // nonzero value is written.
      if (this.attr != 0L) {
        output.writeInt64(10, this.attr);
      }
      if (!this.realName.equals("")) {
        output.writeString(11, this.realName);
      }
      if (!this.englishName.equals("")) {
        output.writeString(12, this.englishName);
      }
      if (!this.vCorpNameShort.equals("")) {
        output.writeString(13, this.vCorpNameShort);
      }
      if (!this.vCorpNameFull.equals("")) {
        output.writeString(14, this.vCorpNameFull);
      }
      // From field 16 onward tags need two bytes, so a true vIsInitModer (tag 128) costs 3 bytes.
      // No field uses number 15.
      if (this.vIsInitModer != false) {
        output.writeBool(16, this.vIsInitModer);
      }
      if (this.vInvitorVid != 0L) {
        output.writeUInt64(17, this.vInvitorVid);
      }
      if (!this.vVerifyMsg.equals("")) {
        output.writeString(18, this.vVerifyMsg);
      }
      if (!this.vInvitorName.equals("")) {
        output.writeString(19, this.vInvitorName);
      }
      if (this.customCheckStatus != 0) {
        output.writeUInt32(20, this.customCheckStatus);
      }
      // pstnExtensionNumber is written whenever it holds at least one byte. Even a single zero
      // byte counts as set, because only a zero-length array matches EMPTY_BYTES.
      if (!java.util.Arrays.equals(this.pstnExtensionNumber, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(21, this.pstnExtensionNumber);
      }
      if (this.bindEmailStatus != 0) {
        output.writeUInt32(22, this.bindEmailStatus);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Mirrors writeTo field for field. A two-byte-tag field such as vInvitorVid (17) adds 2 tag
      // bytes plus its varint length.
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.name);
      }
      if (!this.corpRank.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.corpRank);
      }
      if (!this.corpPosition.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.corpPosition);
      }
      if (!this.phone.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.phone);
      }
      if (!this.mail.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.mail);
      }
      if (!this.headImage.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.headImage);
      }
      if (!this.corpMail.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.corpMail);
      }
      if (this.corpMailActive != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, this.corpMailActive);
      }
      if (!this.internationCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.internationCode);
      }
      if (this.attr != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(10, this.attr);
      }
      if (!this.realName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.realName);
      }
      if (!this.englishName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(12, this.englishName);
      }
      if (!this.vCorpNameShort.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, this.vCorpNameShort);
      }
      if (!this.vCorpNameFull.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(14, this.vCorpNameFull);
      }
      if (this.vIsInitModer != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(16, this.vIsInitModer);
      }
      if (this.vInvitorVid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(17, this.vInvitorVid);
      }
      if (!this.vVerifyMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(18, this.vVerifyMsg);
      }
      if (!this.vInvitorName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(19, this.vInvitorName);
      }
      if (this.customCheckStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(20, this.customCheckStatus);
      }
      if (!java.util.Arrays.equals(this.pstnExtensionNumber, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(21, this.pstnExtensionNumber);
      }
      if (this.bindEmailStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(22, this.bindEmailStatus);
      }
      return size;
    }

    @Override
    public StaffInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 128 is field 16 as a varint. Field 15 has no case, so a record with that number
      // reaches the default branch and is kept as unknown data.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.corpRank = input.readString();
            break;
          }
          case 26: {
            this.corpPosition = input.readString();
            break;
          }
          case 34: {
            this.phone = input.readString();
            break;
          }
          case 42: {
            this.mail = input.readString();
            break;
          }
          case 50: {
            this.headImage = input.readString();
            break;
          }
          case 58: {
            this.corpMail = input.readString();
            break;
          }
          case 64: {
            this.corpMailActive = input.readBool();
            break;
          }
          case 74: {
            this.internationCode = input.readString();
            break;
          }
          case 80: {
            this.attr = input.readInt64();
            break;
          }
          case 90: {
            this.realName = input.readString();
            break;
          }
          case 98: {
            this.englishName = input.readString();
            break;
          }
          case 106: {
            this.vCorpNameShort = input.readString();
            break;
          }
          case 114: {
            this.vCorpNameFull = input.readString();
            break;
          }
          case 128: {
            this.vIsInitModer = input.readBool();
            break;
          }
          case 136: {
            this.vInvitorVid = input.readUInt64();
            break;
          }
          case 146: {
            this.vVerifyMsg = input.readString();
            break;
          }
          case 154: {
            this.vInvitorName = input.readString();
            break;
          }
          case 160: {
            this.customCheckStatus = input.readUInt32();
            break;
          }
          // Tag 170 is field 21 (21*8+2) carrying raw bytes, and tag 176 is field 22 as a varint.
          case 170: {
            this.pstnExtensionNumber = input.readBytes();
            break;
          }
          case 176: {
            this.bindEmailStatus = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh StaffInfo.
     */
    public static StaffInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new StaffInfo(), data);
    }

    public static StaffInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new StaffInfo().mergeFrom(input);
    }
  }

  /**
   * Two fields only: vid as uint64 under field 1 and name as a string under field 2.
   */
  public final static class UserBriefInfo extends
      ExtendableMessageNano<UserBriefInfo> {

    private static volatile UserBriefInfo[] _emptyArray;

    public static UserBriefInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserBriefInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 vid = 1;
    public long vid;

    // optional string name = 2;
    public java.lang.String name;

    /**
     * Starts with vid 0 and name empty, so a fresh instance writes nothing.
     */
    public UserBriefInfo() {
      clear();
    }

    /**
     * Resets both fields and drops preserved unknown data.
     */
    public UserBriefInfo clear() {
      vid = 0L;
      name = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // For example, a vid of 1 and a name of 3 ASCII characters give (1 + 1) + (1 + 1 + 3) = 7
      // bytes.
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.vid);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.name);
      }
      return size;
    }

    @Override
    public UserBriefInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 8 is vid and tag 18 is name. Any other tag is kept as unknown data unless it ends a
      // group.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.vid = input.readUInt64();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh UserBriefInfo.
     */
    public static UserBriefInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new UserBriefInfo(), data);
    }

    public static UserBriefInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new UserBriefInfo().mergeFrom(input);
    }
  }

  /**
   * Combines a corpid, a nested CorpBriefInfo under field 2, a repeated RecommFriendInfo under
   * field 3, and two scalars.
   */
  public final static class VirtualRecommCorpVidInfo extends
      ExtendableMessageNano<VirtualRecommCorpVidInfo> {

    private static volatile VirtualRecommCorpVidInfo[] _emptyArray;

    public static VirtualRecommCorpVidInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VirtualRecommCorpVidInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 corpid = 1;
    public long corpid;

    // optional .wework.CorpBriefInfo corpBrifeInfo = 2;
    public CorpBriefInfo corpBrifeInfo;

    // repeated .wework.RecommFriendInfo friendInfo = 3;
    public RecommFriendInfo[] friendInfo;

    // optional bool clicked = 4;
    public boolean clicked;

    // optional uint32 friendNum = 5;
    public int friendNum;

    /**
     * Starts with corpBrifeInfo null and friendInfo set to the shared empty RecommFriendInfo
     * array.
     */
    public VirtualRecommCorpVidInfo() {
      clear();
    }

    /**
     * Points friendInfo back at the shared empty array and nulls corpBrifeInfo. The next parse
     * then builds fresh nested objects instead of merging into old ones.
     */
    public VirtualRecommCorpVidInfo clear() {
      corpid = 0L;
      corpBrifeInfo = null;
      friendInfo = RecommFriendInfo.emptyArray();
      clicked = false;
      friendNum = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.corpid != 0L) {
        output.writeUInt64(1, this.corpid);
      }
      // A non-null corpBrifeInfo is written in full, with a length prefix taken from its cached
      // size. Changing it after the outer size has been computed would leave that prefix stale.
      if (this.corpBrifeInfo != null) {
        output.writeMessage(2, this.corpBrifeInfo);
      }
      // Each non-null friend is written as its own tag-26 record. Nulls are skipped, so reading
      // the result back yields only the non-null entries, in their original order.
      if (this.friendInfo != null && this.friendInfo.length > 0) {
        for (int i = 0; i < this.friendInfo.length; i++) {
          RecommFriendInfo element = this.friendInfo[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.clicked != false) {
        output.writeBool(4, this.clicked);
      }
      // friendNum is written on its own. Nothing here sets it from friendInfo.length, so the two
      // values can differ.
      if (this.friendNum != 0) {
        output.writeUInt32(5, this.friendNum);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Adds the nested CorpBriefInfo's full size and each friend's size, each with a one-byte tag
      // and a length prefix. A true clicked adds 2 bytes.
      int size = super.computeSerializedSize();
      if (this.corpid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.corpid);
      }
      if (this.corpBrifeInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, this.corpBrifeInfo);
      }
      if (this.friendInfo != null && this.friendInfo.length > 0) {
        for (int i = 0; i < this.friendInfo.length; i++) {
          RecommFriendInfo element = this.friendInfo[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(3, element);
          }
        }
      }
      if (this.clicked != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(4, this.clicked);
      }
      if (this.friendNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(5, this.friendNum);
      }
      return size;
    }

    @Override
    public VirtualRecommCorpVidInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tag 8 is corpid, 18 is corpBrifeInfo, 26 is a friendInfo element, 32 is clicked and 40 is
      // friendNum.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.corpid = input.readUInt64();
            break;
          }
          // An existing corpBrifeInfo is merged into rather than replaced, so two field-2 records
          // combine into one object.
          case 18: {
            if (this.corpBrifeInfo == null) {
              this.corpBrifeInfo = new CorpBriefInfo();
            }
            input.readMessage(this.corpBrifeInfo);
            break;
          }
          // Appends a run of tag-26 records to friendInfo, a fresh RecommFriendInfo per element.
          // For example, 1 existing friend and a run of 2 give a 3-slot array filled at indexes 1
          // and 2.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            int i = this.friendInfo == null ? 0 : this.friendInfo.length;
            RecommFriendInfo[] newArray = new RecommFriendInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.friendInfo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RecommFriendInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RecommFriendInfo();
            input.readMessage(newArray[i]);
            this.friendInfo = newArray;
            break;
          }
          case 32: {
            this.clicked = input.readBool();
            break;
          }
          case 40: {
            this.friendNum = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new VirtualRecommCorpVidInfo.
     */
    public static VirtualRecommCorpVidInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VirtualRecommCorpVidInfo(), data);
    }

    public static VirtualRecommCorpVidInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VirtualRecommCorpVidInfo().mergeFrom(input);
    }
  }

  /**
   * Wraps a repeated VirtualRecommCorpVidInfo field numbered 1, written as a run of tag-10
   * records.
   */
  public final static class VirtualRecommCorpVidInfoList extends
      ExtendableMessageNano<VirtualRecommCorpVidInfoList> {

    private static volatile VirtualRecommCorpVidInfoList[] _emptyArray;

    public static VirtualRecommCorpVidInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VirtualRecommCorpVidInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .wework.VirtualRecommCorpVidInfo corps = 1;
    public VirtualRecommCorpVidInfo[] corps;

    /**
     * Starts with corps pointing at the shared empty VirtualRecommCorpVidInfo array.
     */
    public VirtualRecommCorpVidInfoList() {
      clear();
    }

    /**
     * Reassigns the shared empty array and clears unknown data. Previously held elements are left
     * as they are.
     */
    public VirtualRecommCorpVidInfoList clear() {
      corps = VirtualRecommCorpVidInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null slots are skipped, and each remaining element is written with a length prefix taken
      // from its cached size.
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          VirtualRecommCorpVidInfo element = this.corps[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corps != null && this.corps.length > 0) {
        for (int i = 0; i < this.corps.length; i++) {
          VirtualRecommCorpVidInfo element = this.corps[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public VirtualRecommCorpVidInfoList mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Appends a run of tag-10 records, allocating a fresh element for each. Existing
          // elements stay in front of the new ones.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.corps == null ? 0 : this.corps.length;
            VirtualRecommCorpVidInfo[] newArray = new VirtualRecommCorpVidInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.corps, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new VirtualRecommCorpVidInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new VirtualRecommCorpVidInfo();
            input.readMessage(newArray[i]);
            this.corps = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new VirtualRecommCorpVidInfoList.
     */
    public static VirtualRecommCorpVidInfoList parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VirtualRecommCorpVidInfoList(), data);
    }

    public static VirtualRecommCorpVidInfoList parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VirtualRecommCorpVidInfoList().mergeFrom(input);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // 微信号的信息
  // ///////////////////////////////////////////////////////////////////////////
  public final static class WxInfo extends
      ExtendableMessageNano<WxInfo> {

    /**
     * Shared empty WxInfo array, created lazily and then returned as the same reference on every
     * call.
     */
    private static volatile WxInfo[] _emptyArray;

    public static WxInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string unionid = 1;
    public java.lang.String unionid;

    // optional string nickname = 2;
    public java.lang.String nickname;

    // optional string avatar = 3;
    public java.lang.String avatar;

    // optional uint32 sex = 4;
    public int sex;

    // optional bytes wx_id_hash = 5;
    public byte[] wxIdHash;

    /**
     * Starts with three empty strings, sex 0 and wxIdHash set to EMPTY_BYTES.
     */
    public WxInfo() {
      clear();
    }

    /**
     * Resets all five fields and drops unknown data, so a reused instance starts out
     * indistinguishable from a new one.
     */
    public WxInfo clear() {
      unionid = "";
      nickname = "";
      avatar = "";
      sex = 0;
      wxIdHash = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.unionid.equals("")) {
        output.writeString(1, this.unionid);
      }
      if (!this.nickname.equals("")) {
        output.writeString(2, this.nickname);
      }
      if (!this.avatar.equals("")) {
        output.writeString(3, this.avatar);
      }
      // sex is a uint32 whose unset value is 0, so a 0 is never sent and a reader sees 0 for both
      // zero and absent.
      if (this.sex != 0) {
        output.writeUInt32(4, this.sex);
      }
      // Like the other byte fields, wxIdHash counts as set whenever it has at least one byte,
      // whatever that byte's value.
      if (!java.util.Arrays.equals(this.wxIdHash, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.wxIdHash);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // For example, a 16-byte wxIdHash adds computeBytesSize(5, ...) = 1 + 1 + 16 = 18 bytes, and
      // a sex of 1 adds 2.
      int size = super.computeSerializedSize();
      if (!this.unionid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.unionid);
      }
      if (!this.nickname.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.nickname);
      }
      if (!this.avatar.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.avatar);
      }
      if (this.sex != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, this.sex);
      }
      if (!java.util.Arrays.equals(this.wxIdHash, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(5, this.wxIdHash);
      }
      return size;
    }

    @Override
    public WxInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 10, 18 and 26 are the three strings, 32 is sex as a varint and 42 is wxIdHash as
      // length-delimited bytes.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.unionid = input.readString();
            break;
          }
          case 18: {
            this.nickname = input.readString();
            break;
          }
          case 26: {
            this.avatar = input.readString();
            break;
          }
          case 32: {
            this.sex = input.readUInt32();
            break;
          }
          case 42: {
            this.wxIdHash = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh WxInfo; fields missing from the data stay at their
     * defaults.
     */
    public static WxInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WxInfo(), data);
    }

    public static WxInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WxInfo().mergeFrom(input);
    }
  }
}
