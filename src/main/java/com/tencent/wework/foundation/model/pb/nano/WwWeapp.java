/*
 * Holds integer code constants and a set of protobuf-nano message classes that turn Java fields
 * into protobuf wire bytes and back, and that can also cross Android Parcels through their CREATOR
 * fields. Each message's constructor calls clear() to set defaults. mergeFrom reads tags in a loop
 * and assigns the matching field, computeSerializedSize predicts the byte count, and writeTo,
 * where a class defines it, emits fields in ascending field number before the superclass appends
 * unknown fields. Repeated fields are appended to on each merge, and default values (zero, false,
 * empty string, empty byte array, null message) are never written, so a round trip cannot tell an
 * explicit default from an absent field. Some messages nest others: BatchGetWxaAttrRsp holds
 * WxaAttr, which holds WxaShareStatus and WxaThirdInfo; JSOperateWwDataResponse holds ScopeInfo;
 * XCXGetDebugPackResp holds XCXInfoKeyValue and is itself embedded in XCXGetTrialPackResp and
 * XCXUploadTrialPackReq.
 */
package com.tencent.wework.foundation.model.pb.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableExtendableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups the constants and the nested message classes. As members of an interface, the constants
 * are implicitly public static final and the nested classes implicitly static, so each message
 * class can be built with no outer instance.
 */
public interface WwWeapp
{
  /**
   * None of the top-level int constants is read by any method in this file. Changing one only
   * affects code that compares against it elsewhere, never the wire format produced here.
   */
  public static final int INDEPENDENT_LOGIN = 4;
  /**
   * The MMFunc-prefixed constants are plain numbers between 1001 and 1345. Nothing in these
   * classes maps them to a message type, so the pairing of a number with a request or response is
   * not enforced here.
   */
  public static final int MMFUNC_MMBizWxaApp_CheckDemoInfo = 1124;
  public static final int MMFunc_BizCommApiCheckCanSubscribeBiz = 1065;
  public static final int MMFunc_BizCommApiDelTempSession = 1067;
  public static final int MMFunc_BizCommApiEnterTempSession = 1066;
  public static final int MMFunc_BizCommApiGetVideoInfo = 1069;
  public static final int MMFunc_BizScanBarCode = 1061;
  public static final int MMFunc_BizScanGetActionInfo = 1068;
  public static final int MMFunc_BizScanGetProductInfo = 1063;
  public static final int MMFunc_BizScanImg = 1062;
  public static final int MMFunc_BizScanLicense = 1160;
  public static final int MMFunc_BizScanProductReport = 1064;
  public static final int MMFunc_BizSearchDetailPage = 1071;
  public static final int MMFunc_BizSearchHomePage = 1070;
  public static final int MMFunc_Biz_BatchBizAttrSync = 1166;
  public static final int MMFunc_Biz_BatchSwitchServiceNotifyOption = 1176;
  public static final int MMFunc_Biz_BizAttrSync = 1075;
  public static final int MMFunc_Biz_CancelShakeCard = 1252;
  public static final int MMFunc_Biz_DelShareCard = 1078;
  public static final int MMFunc_Biz_GetAppConfig = 1138;
  public static final int MMFunc_Biz_GetLbsCard = 1251;
  public static final int MMFunc_Biz_GetServiceNotifyOptions = 1145;
  public static final int MMFunc_Biz_GetShareCardConsumedInfo = 1050;
  public static final int MMFunc_Biz_GetWxaUsageRecord = 1148;
  public static final int MMFunc_Biz_ReportLocation = 1253;
  public static final int MMFunc_Biz_ShakeCard = 1250;
  public static final int MMFunc_Biz_UpdateWxaUsageRecord = 1149;
  public static final int MMFunc_Biz_UploadSoterAuthkey = 1185;
  public static final int MMFunc_Biz_WxaAppIDKeyBatchReport = 1009;
  public static final int MMFunc_Biz_WxaTmplComplaint = 1198;
  public static final int MMFunc_CheckAppCanAddCard = 1039;
  public static final int MMFunc_CheckSmsCanAddCard = 1038;
  public static final int MMFunc_CommApiGetServiceAppList = 1060;
  public static final int MMFunc_FollowBiz = 1036;
  public static final int MMFunc_GetAllRecvTmpMsgOption = 1031;
  public static final int MMFunc_JsApiDownloadCdnInfo = 1035;
  public static final int MMFunc_JsApiDownloadMedia = 1033;
  public static final int MMFunc_JsApiUploadCdnInfo = 1034;
  public static final int MMFunc_JsApiUploadMedia = 1032;
  public static final int MMFunc_LBSLifeAddComment = 1006;
  public static final int MMFunc_LBSLifeFeedOp = 1007;
  public static final int MMFunc_LBSLifeGetCheckInList = 1004;
  public static final int MMFunc_LBSLifeGetCheckInStatus = 1005;
  public static final int MMFunc_LBSLifeGetCheckInTimeline = 1080;
  public static final int MMFunc_LBSLifeGetFeedDetail = 1008;
  public static final int MMFunc_LBSLifeGetNearbyEntranceList = 1086;
  public static final int MMFunc_LBSLifeGetNearbyRecommendPoi = 1087;
  public static final int MMFunc_LBSLifeGetPOIDetail = 1002;
  public static final int MMFunc_LBSLifeGetPoiList = 1003;
  public static final int MMFunc_LBSLifeGetUserCheckInTimeline = 1010;
  public static final int MMFunc_LBSLifePostPoiFeed = 1001;
  public static final int MMFunc_LBSLifeYo = 1081;
  public static final int MMFunc_MMBizWxaApp_AuthUserAutoFillInfo = 1183;
  public static final int MMFunc_MMBizWxaApp_CheckVerifyCode = 1010;
  public static final int MMFunc_MMBizWxaApp_CloseWXAInRoom = 1152;
  public static final int MMFunc_MMBizWxaApp_DeleteAutoFillInfo = 1194;
  public static final int MMFunc_MMBizWxaApp_EnterWXAInRoom = 1028;
  public static final int MMFunc_MMBizWxaApp_GetAuthInfo = 1115;
  public static final int MMFunc_MMBizWxaApp_GetAutoFillInfo = 1191;
  public static final int MMFunc_MMBizWxaApp_GetDynamicData = 1193;
  public static final int MMFunc_MMBizWxaApp_GetPublicLibInfo = 1168;
  public static final int MMFunc_MMBizWxaApp_GetShareInfo = 1118;
  public static final int MMFunc_MMBizWxaApp_GetWxaAppCDNDownloadUrl = 1139;
  public static final int MMFunc_MMBizWxaApp_GetWxaAppNearby = 1056;
  public static final int MMFunc_MMBizWxaApp_GetWxaAppSessionData = 1167;
  public static final int MMFunc_MMBizWxaApp_ModAuthInfo = 1188;
  public static final int MMFunc_MMBizWxaApp_ReportTemplateMsg = 1129;
  public static final int MMFunc_MMBizWxaApp_SaveAutoFillInfo = 1180;
  public static final int MMFunc_MMBizWxaApp_SendVerifyCode = 1024;
  public static final int MMFunc_MMBizWxaApp_UploadUserLocationInfo = 1154;
  public static final int MMFunc_MMBizWxaApp_WeAppGetSuggestion = 1173;
  public static final int MMFunc_MMBizWxaApp_WeAppSearch = 1162;
  public static final int MMFunc_MMBizWxaApp_WeAppSearchTitle = 1170;
  public static final int MMFunc_MMBizWxaAttr_BatchWxaAttrSync = 1192;
  public static final int MMFunc_MMBizWxaAttr_LaunchWxaApp = 1122;
  public static final int MMFunc_MMBizWxaAttr_LaunchWxaWidget = 1181;
  public static final int MMFunc_MMBizWxaAttr_WxaAttrSync = 1151;
  public static final int MMFunc_MMBizWxaBusiness_ReportWxaAppExpose = 1345;
  public static final int MMFunc_MMBiz_CheckJSApiInfo = 1187;
  public static final int MMFunc_MMBiz_DelUserAuth = 1127;
  public static final int MMFunc_MMBiz_GetAppTicket = 1097;
  public static final int MMFunc_MMBiz_GetUserAuthList = 1146;
  public static final int MMFunc_MMBiz_JSAPICheckLaunchApp = 1125;
  public static final int MMFunc_MMBiz_JSAPIOAuth = 1095;
  public static final int MMFunc_MMBiz_JSAPIPreVerify = 1093;
  public static final int MMFunc_MMBiz_JSAPIRealtimeVerify = 1094;
  public static final int MMFunc_MMBiz_JSAPISetOAuth = 1096;
  public static final int MMFunc_MMBiz_JsAuthorize = 1157;
  public static final int MMFunc_MMBiz_JsAuthorize_Confirm = 1158;
  public static final int MMFunc_MMBiz_JsGetUserWxPhone = 1141;
  public static final int MMFunc_MMBiz_JsLogin = 1029;
  public static final int MMFunc_MMBiz_JsLogin_Confirm = 1117;
  public static final int MMFunc_MMBiz_JsOperateWxData = 1133;
  public static final int MMFunc_MMBiz_JsRefreshSession = 1196;
  public static final int MMFunc_MMBiz_JsUserAuth = 1116;
  public static final int MMFunc_MMBiz_JsUserSetAuth = 1027;
  public static final int MMFunc_MMBiz_ModUserAuth = 1144;
  public static final int MMFunc_MMBiz_PrivateAuth = 1092;
  public static final int MMFunc_MMBiz_SearchUserAuth = 1169;
  public static final int MMFunc_MMBiz_TransId = 1142;
  public static final int MMFunc_MMBiz_TranslateLink = 1200;
  public static final int MMFunc_MMBiz_WxPageData = 1143;
  public static final int MMFunc_SetRecvTmpMsgOption = 1030;
  public static final int MMFunc_StoreProduct_Add = 1012;
  public static final int MMFunc_StoreProduct_AddComment = 1018;
  public static final int MMFunc_StoreProduct_BatchDel = 1014;
  public static final int MMFunc_StoreProduct_BatchDelComment = 1019;
  public static final int MMFunc_StoreProduct_BatchGet = 1011;
  public static final int MMFunc_StoreProduct_BatchGetTimeLine = 1015;
  public static final int MMFunc_StoreProduct_Get = 1021;
  public static final int MMFunc_StoreProduct_GetGroupMember = 1016;
  public static final int MMFunc_StoreProduct_GetTimeLine = 1022;
  public static final int MMFunc_StoreProduct_GetTotalCount = 1020;
  public static final int MMFunc_StoreProduct_ModGroupMember = 1017;
  public static final int MMFunc_StoreProduct_Update = 1013;
  public static final int MMFunc_UnfollowBiz = 1037;
  /**
   * The error constants are all negative. If one is carried in an int32-encoded field such as
   * errcode or errorCode, protobuf sign-extends it to a ten-byte varint. For example, -10000 costs
   * 1 tag byte plus 10 value bytes, against 1 + 2 for +10000.
   */
  public static final int MM_ERR_BIZ_Exist_Item = -10007;
  public static final int MM_ERR_BIZ_InvalidData = -12002;
  public static final int MM_ERR_BIZ_InvalidScope = -12001;
  public static final int MM_ERR_BIZ_Invalid_ApiName = -12003;
  public static final int MM_ERR_BIZ_Invalid_Appid = -10002;
  public static final int MM_ERR_BIZ_Invalid_Json = -10006;
  public static final int MM_ERR_BIZ_Invalid_Mediaid = -10004;
  public static final int MM_ERR_BIZ_Invalid_Openid = -10003;
  public static final int MM_ERR_BIZ_Invalid_Request = -10001;
  public static final int MM_ERR_BIZ_Invalid_UserName = -10005;
  public static final int MM_ERR_BIZ_MAX_AND_DO_NOT_OVER_WRITE = -19999;
  public static final int MM_ERR_BIZ_NeedConfirm = -12000;
  public static final int MM_ERR_BIZ_NeedLogin = -12004;
  public static final int MM_ERR_BIZ_Need_Friend = -10009;
  public static final int MM_ERR_BIZ_NoPermission = -12005;
  public static final int MM_ERR_BIZ_No_Exist_Item = -10008;
  public static final int MM_ERR_BIZ_SYS_ERR = -10000;
  public static final int MM_ERR_Frequency_Limit = -13000;
  public static final int MM_ERR_SESSION_EXPIRED = -13001;
  public static final int SHARE_STATUS = 1;
  public static final int WXA_SHARE_STATUS_ALLOW = 0;
  public static final int WXA_SHARE_STATUS_FORBID_OUT = 1;
  public static final int WXA_THIRD_INFO = 2;
  
  /**
   * Request with one unsigned scalar (field 1) and two repeated string lists (fields 2 and 3).
   * Each list element is written as its own tagged entry, not as a single packed block.
   */
  public static final class BatchGetWxaAttrReq
    extends ParcelableExtendableMessageNano<BatchGetWxaAttrReq>
  {
    /**
     * Lets Android's Parcel machinery rebuild instances of this class from its serialized bytes,
     * so the message can be put into an Intent or Bundle like any other Parcelable.
     */
    public static final Parcelable.Creator<BatchGetWxaAttrReq> CREATOR = new ParcelableMessageNanoCreator(BatchGetWxaAttrReq.class);
    /**
     * Zero-length array shared by every caller of emptyArray(). It is created lazily and marked
     * volatile so that the double-checked lock below hands other threads the fully built array.
     */
    private static volatile BatchGetWxaAttrReq[] _emptyArray;
    public String[] appid;
    public int requiredAttr;
    public String[] username;
    
    /**
     * clear() here guarantees the fields start at their defaults rather than null. This matters
     * because computeSerializedSize and writeTo dereference the arrays and strings without null
     * checks on the outer field in some classes.
     */
    public BatchGetWxaAttrReq()
    {
      clear();
    }
    
    /**
     * Double-checked locking. The unsynchronized first test avoids taking
     * InternalNano.LAZY_INIT_LOCK once the array exists, and the second test inside the lock stops
     * two racing threads from each allocating one.
     */
    public static BatchGetWxaAttrReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetWxaAttrReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * Builds a fresh instance and merges the stream into it, so nothing carries over from earlier
     * parses. Reading stops at tag 0 (end of input or the current limit) or at an end-group tag.
     */
    public static BatchGetWxaAttrReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new BatchGetWxaAttrReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    /**
     * Byte-array variant of parseFrom. Malformed bytes surface as
     * InvalidProtocolBufferNanoException rather than a general IOException.
     */
    public static BatchGetWxaAttrReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetWxaAttrReq)MessageNano.mergeFrom(new BatchGetWxaAttrReq(), paramArrayOfByte);
    }
    
    /**
     * Resets every field to its default and returns this so calls can chain. Setting
     * unknownFieldData to null drops unknown fields kept from earlier parses, and cachedSize -1
     * marks the stored size as stale so the next getSerializedSize() recomputes it.
     */
    public BatchGetWxaAttrReq clear()
    {
      this.requiredAttr = 0;
      this.appid = WireFormatNano.EMPTY_STRING_ARRAY;
      this.username = WireFormatNano.EMPTY_STRING_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Must stay in step with writeTo, counting the same fields under the same conditions, because
     * toByteArray sizes its buffer from this value. Worked example: requiredAttr 5 and appid
     * {"ab"} give 2 bytes for field 1 (tag 8, value 5) plus 1 tag + 1 length + 2 bytes = 4 for
     * field 2, so 6 in total plus any unknown-field bytes from super.
     */
    public int computeSerializedSize()
    {
      // Starts from the superclass count, which covers the unknown fields that mergeFrom stored.
      int k = super.computeSerializedSize();
      int i = k;
      int j;
      // Zero is the default and is skipped, matching writeTo, so a requiredAttr of 0 adds nothing
      // and reads back as 0.
      if (this.requiredAttr != 0) {
        i = k + CodedOutputByteBufferNano.computeUInt32Size(1, this.requiredAttr);
      }
      j = i;
      // A null array is treated like an empty one. Only non-null elements are counted, so null
      // slots inside the array cost no bytes and are not written either.
      if (this.appid != null)
      {
        j = i;
        if (this.appid.length > 0)
        {
          int m = 0;
          int dataSize = 0;
          int count = 0;
          while (m < this.appid.length)
          {
            String str = this.appid[m];
            if (str != null)
            {
              count += 1;
              // computeStringSizeNoTag counts the UTF-8 bytes plus their length varint, not Java
              // chars. For example, "é" is 2 UTF-8 bytes plus a 1-byte length, which is 3.
              dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
            }
            m += 1;
          }
          // one tag byte per non-null element
          j = i + dataSize + count * 1;
        }
      }
      i = j;
      // Same sizing as appid. Field 3's tag 26 also fits in one byte, which is why the element
      // count is again multiplied by 1 for tags.
      if (this.username != null)
      {
        i = j;
        if (this.username.length > 0)
        {
          int m = 0;
          int dataSize = 0;
          int count = 0;
          while (m < this.username.length)
          {
            String str = this.username[m];
            if (str != null)
            {
              count += 1;
              dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
            }
            m += 1;
          }
          i = j + dataSize + count * 1;
        }
      }
      return i;
    }
    
    /**
     * Merges wire data into this instance rather than replacing it. Scalars take the last value
     * seen, while each repeated string field grows by the run of entries just read.
     */
    public BatchGetWxaAttrReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        // readTag returns (field << 3) | wire type, or 0 at end of input. Here tag 8 is field 1 as
        // a varint, and 18 and 26 are fields 2 and 3 as length-delimited strings.
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        String[] arrayOfString;
        switch (i)
        {
        default: 
          // Unknown tags are kept in unknownFieldData so writeTo can emit them again.
          // storeUnknownField returns false on an end-group tag, which ends the parse.
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 8: 
          // readUInt32 returns a Java int, so wire values above Integer.MAX_VALUE show up as
          // negative numbers in requiredAttr.
          this.requiredAttr = paramCodedInputByteBufferNano.readUInt32();
          break;
        case 18: 
          // getRepeatedFieldArrayLength counts how many consecutive entries carry tag 18, starting
          // with the current one, and then rewinds so the array can be sized once. For example,
          // three appids on the wire merged into two already held gives a length-5 array.
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 18);
          if (this.appid == null) {
            k = 0;
          } else {
            k = this.appid.length;
          }
          // A new array is always allocated and the old elements are copied to its front. An array
          // assigned earlier, including the shared empty one, is therefore never written into.
          arrayOfString = new String[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.appid, 0, arrayOfString, 0, k);
            i = k;
          }
          // Every element but the last is followed by a readTag that consumes the next entry's
          // tag. The last element is read without one, so the outer loop's readTag sees the tag of
          // whatever follows the run.
          while (i < arrayOfString.length - 1)
          {
            arrayOfString[i] = paramCodedInputByteBufferNano.readString();
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          // The run length is at least 1 because the current tag itself counts, so there is always
          // a final slot to fill here.
          arrayOfString[i] = paramCodedInputByteBufferNano.readString();
          this.appid = arrayOfString;
          break;
        case 26: 
          // Same append logic as the appid case, but for tag 26. An interleaved order on the wire
          // (appid, username, appid) gives two separate runs that are appended one after the
          // other.
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 26);
          if (this.username == null) {
            k = 0;
          } else {
            k = this.username.length;
          }
          arrayOfString = new String[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.username, 0, arrayOfString, 0, k);
            i = k;
          }
          while (i < arrayOfString.length - 1)
          {
            arrayOfString[i] = paramCodedInputByteBufferNano.readString();
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfString[i] = paramCodedInputByteBufferNano.readString();
          this.username = arrayOfString;
        }
      }
    }
    
    /**
     * Writes fields in field-number order and only when non-default, then lets the superclass
     * append unknown fields. computeSerializedSize relies on exactly these conditions.
     */
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.requiredAttr != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(1, this.requiredAttr);
      }
      // Each non-null appid becomes its own tag-2 entry in array order. A later mergeFrom collects
      // consecutive entries back into one array through the run-counting logic.
      if ((this.appid != null) && (this.appid.length > 0))
      {
        int i = 0;
        while (i < this.appid.length)
        {
          String str = this.appid[i];
          if (str != null) {
            paramCodedOutputByteBufferNano.writeString(2, str);
          }
          i += 1;
        }
      }
      if ((this.username != null) && (this.username.length > 0))
      {
        int i = 0;
        while (i < this.username.length)
        {
          String str = this.username[i];
          if (str != null) {
            paramCodedOutputByteBufferNano.writeString(3, str);
          }
          i += 1;
        }
      }
      // Unknown fields kept from parsing are written last, after every known field.
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Response carrying a list of WxaAttr messages under field 1. Each element is a length-prefixed
   * nested message.
   */
  public static final class BatchGetWxaAttrRsp
    extends ParcelableExtendableMessageNano<BatchGetWxaAttrRsp>
  {
    /**
     * Parcel creator for this response, so a parsed result can be passed between Android
     * components without re-encoding by hand.
     */
    public static final Parcelable.Creator<BatchGetWxaAttrRsp> CREATOR = new ParcelableMessageNanoCreator(BatchGetWxaAttrRsp.class);
    private static volatile BatchGetWxaAttrRsp[] _emptyArray;
    /**
     * Defaults to WxaAttr.emptyArray() from clear(). Null slots are skipped both when sizing and
     * when writing.
     */
    public WwWeapp.WxaAttr[] wxaAttr;
    
    public BatchGetWxaAttrRsp()
    {
      clear();
    }
    
    public static BatchGetWxaAttrRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new BatchGetWxaAttrRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static BatchGetWxaAttrRsp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new BatchGetWxaAttrRsp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static BatchGetWxaAttrRsp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (BatchGetWxaAttrRsp)MessageNano.mergeFrom(new BatchGetWxaAttrRsp(), paramArrayOfByte);
    }
    
    public BatchGetWxaAttrRsp clear()
    {
      // Shares WxaAttr's zero-length array instead of allocating one. Because mergeFrom always
      // builds a new array, the shared one is never modified.
      this.wxaAttr = WwWeapp.WxaAttr.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Each non-null element costs computeMessageSize(1, m): one tag byte, a varint of the nested
     * size, and the nested bytes. For example, a WxaAttr whose own size is 7 adds 1 + 1 + 7 = 9.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.wxaAttr != null)
      {
        i = j;
        if (this.wxaAttr.length > 0)
        {
          int m = 0;
          for (;;)
          {
            // i is refreshed to the running total before each bound check, so when the loop exits
            // i holds the base size plus every element's size.
            i = j;
            if (m >= this.wxaAttr.length) {
              break;
            }
            WwWeapp.WxaAttr localWxaAttr = this.wxaAttr[m];
            int k = j;
            if (localWxaAttr != null) {
              k = j + CodedOutputByteBufferNano.computeMessageSize(1, localWxaAttr);
            }
            m += 1;
            j = k;
          }
        }
      }
      return i;
    }
    
    public BatchGetWxaAttrRsp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        WwWeapp.WxaAttr[] arrayOfWxaAttr;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 10 is field 1 with wire type 2 (length-delimited), which is how a nested WxaAttr
        // arrives.
        case 10: 
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 10);
          if (this.wxaAttr == null) {
            k = 0;
          } else {
            k = this.wxaAttr.length;
          }
          arrayOfWxaAttr = new WwWeapp.WxaAttr[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.wxaAttr, 0, arrayOfWxaAttr, 0, k);
            i = k;
          }
          while (i < arrayOfWxaAttr.length - 1)
          {
            // Each element is a new WxaAttr filled by readMessage. readMessage reads the length
            // and limits the input to it, so the nested mergeFrom stops at the element's end.
            arrayOfWxaAttr[i] = new WwWeapp.WxaAttr();
            paramCodedInputByteBufferNano.readMessage(arrayOfWxaAttr[i]);
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfWxaAttr[i] = new WwWeapp.WxaAttr();
          paramCodedInputByteBufferNano.readMessage(arrayOfWxaAttr[i]);
          this.wxaAttr = arrayOfWxaAttr;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      // writeMessage writes the tag, the nested message's serialized size and then its bytes, so
      // each element's size is computed again at write time if not cached.
      if ((this.wxaAttr != null) && (this.wxaAttr.length > 0))
      {
        int i = 0;
        while (i < this.wxaAttr.length)
        {
          WwWeapp.WxaAttr localWxaAttr = this.wxaAttr[i];
          if (localWxaAttr != null) {
            paramCodedOutputByteBufferNano.writeMessage(1, localWxaAttr);
          }
          i += 1;
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Request with a string (field 1), an opaque byte payload (2), a repeated string list (3) and
   * two unsigned ints (4 and 5).
   */
  public static final class JSOperateWwDataRequest
    extends ParcelableExtendableMessageNano<JSOperateWwDataRequest>
  {
    public static final Parcelable.Creator<JSOperateWwDataRequest> CREATOR = new ParcelableMessageNanoCreator(JSOperateWwDataRequest.class);
    private static volatile JSOperateWwDataRequest[] _emptyArray;
    /**
     * appid must stay non-null: computeSerializedSize and writeTo call appid.equals(""), which
     * throws NullPointerException on null.
     */
    public String appid;
    /**
     * data is compared by content with the empty array, so any zero-length array counts as unset
     * and is not written.
     */
    public byte[] data;
    public String[] grantScope;
    public int opt;
    public int versionType;
    
    public JSOperateWwDataRequest()
    {
      clear();
    }
    
    public static JSOperateWwDataRequest[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new JSOperateWwDataRequest[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static JSOperateWwDataRequest parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new JSOperateWwDataRequest().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static JSOperateWwDataRequest parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (JSOperateWwDataRequest)MessageNano.mergeFrom(new JSOperateWwDataRequest(), paramArrayOfByte);
    }
    
    /**
     * Resets the five fields. grantScope gets the library's shared empty string array and data the
     * shared empty byte array, and neither is modified later because mergeFrom replaces them.
     */
    public JSOperateWwDataRequest clear()
    {
      this.appid = "";
      this.data = WireFormatNano.EMPTY_BYTES;
      this.grantScope = WireFormatNano.EMPTY_STRING_ARRAY;
      this.opt = 0;
      this.versionType = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Worked example: appid "wx1" adds 1 + 1 + 3 = 5. Data of 200 bytes adds 1 + 2 + 200 = 203,
     * because a length of 200 needs a two-byte varint. opt 1 adds 2.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.appid.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.appid);
      }
      i = j;
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      j = i;
      if (this.grantScope != null)
      {
        j = i;
        if (this.grantScope.length > 0)
        {
          int k = 0;
          int m = 0;
          int n = 0;
          while (k < this.grantScope.length)
          {
            String str = this.grantScope[k];
            if (str != null)
            {
              n += 1;
              m += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
            }
            k += 1;
          }
          // one tag byte per non-null element
          j = i + m + n * 1;
        }
      }
      i = j;
      // UInt32 sizing: values 0 to 127 take one byte after the tag, 128 to 16383 take two, and a
      // negative Java int takes five.
      if (this.opt != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(4, this.opt);
      }
      j = i;
      if (this.versionType != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(5, this.versionType);
      }
      return j;
    }
    
    public JSOperateWwDataRequest mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        // The cases are listed in descending tag order, but the switch matches by value, so fields
        // may arrive in any order and a repeated scalar keeps the last value seen.
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        String[] arrayOfString;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 40 is field 5 as a varint; tag 32 below is field 4 as a varint.
        case 40: 
          this.versionType = paramCodedInputByteBufferNano.readUInt32();
          break;
        case 32: 
          this.opt = paramCodedInputByteBufferNano.readUInt32();
          break;
        // grantScope entries are appended to any already present, using the same run counting as
        // the other repeated string lists.
        case 26: 
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 26);
          if (this.grantScope == null) {
            k = 0;
          } else {
            k = this.grantScope.length;
          }
          arrayOfString = new String[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.grantScope, 0, arrayOfString, 0, k);
            i = k;
          }
          while (i < arrayOfString.length - 1)
          {
            arrayOfString[i] = paramCodedInputByteBufferNano.readString();
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfString[i] = paramCodedInputByteBufferNano.readString();
          this.grantScope = arrayOfString;
          break;
        case 18: 
          // Each read replaces data wholesale. A second field-2 entry overwrites the first rather
          // than being concatenated with it.
          this.data = paramCodedInputByteBufferNano.readBytes();
          break;
        case 10: 
          this.appid = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      // The order and conditions here mirror computeSerializedSize field by field. Adding a field
      // to one method without the other breaks toByteArray.
      if (!this.appid.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.appid);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(2, this.data);
      }
      if ((this.grantScope != null) && (this.grantScope.length > 0))
      {
        int i = 0;
        while (i < this.grantScope.length)
        {
          String str = this.grantScope[i];
          if (str != null) {
            paramCodedOutputByteBufferNano.writeString(3, str);
          }
          i += 1;
        }
      }
      if (this.opt != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(4, this.opt);
      }
      if (this.versionType != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(5, this.versionType);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Response with a signed status code (field 1), a message string (2), opaque bytes (3), a
   * repeated ScopeInfo list (4) and two strings (5 and 6).
   */
  public static final class JSOperateWwDataResponse
    extends ParcelableExtendableMessageNano<JSOperateWwDataResponse>
  {
    /**
     * Parcel creator; the nested ScopeInfo elements travel inside this message's serialized bytes
     * rather than as separate parcelables.
     */
    public static final Parcelable.Creator<JSOperateWwDataResponse> CREATOR = new ParcelableMessageNanoCreator(JSOperateWwDataResponse.class);
    private static volatile JSOperateWwDataResponse[] _emptyArray;
    public String appiconUrl;
    public String appname;
    public byte[] data;
    public int errcode;
    public String errmsg;
    public WwWeapp.ScopeInfo[] scope;
    
    public JSOperateWwDataResponse()
    {
      clear();
    }
    
    public static JSOperateWwDataResponse[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new JSOperateWwDataResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static JSOperateWwDataResponse parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new JSOperateWwDataResponse().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static JSOperateWwDataResponse parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (JSOperateWwDataResponse)MessageNano.mergeFrom(new JSOperateWwDataResponse(), paramArrayOfByte);
    }
    
    public JSOperateWwDataResponse clear()
    {
      this.errcode = 0;
      this.errmsg = "";
      this.data = WireFormatNano.EMPTY_BYTES;
      // Uses ScopeInfo's shared zero-length array as the default list.
      this.scope = WwWeapp.ScopeInfo.emptyArray();
      this.appname = "";
      this.appiconUrl = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.errcode != 0) {
        // errcode is encoded as signed int32, so a negative code is sign-extended to ten bytes.
        // For example, -1 costs 11 bytes with its tag, while 1 costs 2.
        j = k + CodedOutputByteBufferNano.computeInt32Size(1, this.errcode);
      }
      int i = j;
      if (!this.errmsg.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
      }
      k = i;
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        k = i + CodedOutputByteBufferNano.computeBytesSize(3, this.data);
      }
      j = k;
      // Nested ScopeInfo elements are sized one by one. j and k swap roles as running totals, and
      // both equal the sum when the loop exits.
      if (this.scope != null)
      {
        j = k;
        if (this.scope.length > 0)
        {
          i = 0;
          for (;;)
          {
            j = k;
            if (i >= this.scope.length) {
              break;
            }
            WwWeapp.ScopeInfo localScopeInfo = this.scope[i];
            j = k;
            if (localScopeInfo != null) {
              j = k + CodedOutputByteBufferNano.computeMessageSize(4, localScopeInfo);
            }
            i += 1;
            k = j;
          }
        }
      }
      i = j;
      if (!this.appname.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.appname);
      }
      j = i;
      if (!this.appiconUrl.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(6, this.appiconUrl);
      }
      return j;
    }
    
    public JSOperateWwDataResponse mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        WwWeapp.ScopeInfo[] arrayOfScopeInfo;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 50 is field 6 and tag 42 is field 5, both strings; tag 34 is field 4, the nested
        // ScopeInfo run.
        case 50: 
          this.appiconUrl = paramCodedInputByteBufferNano.readString();
          break;
        case 42: 
          this.appname = paramCodedInputByteBufferNano.readString();
          break;
        case 34: 
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 34);
          if (this.scope == null) {
            k = 0;
          } else {
            k = this.scope.length;
          }
          arrayOfScopeInfo = new WwWeapp.ScopeInfo[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.scope, 0, arrayOfScopeInfo, 0, k);
            i = k;
          }
          while (i < arrayOfScopeInfo.length - 1)
          {
            // Every list element is a fresh ScopeInfo, so merging never mutates ScopeInfo objects
            // held from an earlier parse.
            arrayOfScopeInfo[i] = new WwWeapp.ScopeInfo();
            paramCodedInputByteBufferNano.readMessage(arrayOfScopeInfo[i]);
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfScopeInfo[i] = new WwWeapp.ScopeInfo();
          paramCodedInputByteBufferNano.readMessage(arrayOfScopeInfo[i]);
          this.scope = arrayOfScopeInfo;
          break;
        case 26: 
          this.data = paramCodedInputByteBufferNano.readBytes();
          break;
        case 18: 
          this.errmsg = paramCodedInputByteBufferNano.readString();
          break;
        case 8: 
          // readInt32 truncates the varint to 32 bits, so a ten-byte negative value reads back as
          // the original negative int.
          this.errcode = paramCodedInputByteBufferNano.readInt32();
        }
      }
    }
    
    /**
     * Writes fields 1 to 6 in order. The repeated scope entries sit between data and appname,
     * exactly where computeSerializedSize counts them.
     */
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.errcode != 0) {
        paramCodedOutputByteBufferNano.writeInt32(1, this.errcode);
      }
      if (!this.errmsg.equals("")) {
        paramCodedOutputByteBufferNano.writeString(2, this.errmsg);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(3, this.data);
      }
      if ((this.scope != null) && (this.scope.length > 0))
      {
        int i = 0;
        while (i < this.scope.length)
        {
          WwWeapp.ScopeInfo localScopeInfo = this.scope[i];
          if (localScopeInfo != null) {
            paramCodedOutputByteBufferNano.writeMessage(4, localScopeInfo);
          }
          i += 1;
        }
      }
      if (!this.appname.equals("")) {
        paramCodedOutputByteBufferNano.writeString(5, this.appname);
      }
      if (!this.appiconUrl.equals("")) {
        paramCodedOutputByteBufferNano.writeString(6, this.appiconUrl);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Element type of JSOperateWwDataResponse.scope: three strings (fields 1, 2 and 4) around one
   * unsigned int (field 3).
   */
  public static final class ScopeInfo
    extends ParcelableExtendableMessageNano<ScopeInfo>
  {
    public static final Parcelable.Creator<ScopeInfo> CREATOR = new ParcelableMessageNanoCreator(ScopeInfo.class);
    private static volatile ScopeInfo[] _emptyArray;
    public int authState;
    public String desc;
    public String extDesc;
    public String scope;
    
    public ScopeInfo()
    {
      clear();
    }
    
    /**
     * Used as the default list by JSOperateWwDataResponse.clear().
     */
    public static ScopeInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new ScopeInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static ScopeInfo parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new ScopeInfo().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static ScopeInfo parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (ScopeInfo)MessageNano.mergeFrom(new ScopeInfo(), paramArrayOfByte);
    }
    
    public ScopeInfo clear()
    {
      this.scope = "";
      this.desc = "";
      this.authState = 0;
      this.extDesc = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Worked example: scope "a", empty desc, authState 1 and empty extDesc give 3 + 0 + 2 + 0 = 5
     * bytes.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.scope.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.scope);
      }
      i = j;
      if (!this.desc.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.desc);
      }
      j = i;
      if (this.authState != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(3, this.authState);
      }
      i = j;
      if (!this.extDesc.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(4, this.extDesc);
      }
      return i;
    }
    
    public ScopeInfo mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 34 is field 4 (extDesc) and tag 24 is field 3 as a varint. Because a nested
        // ScopeInfo is read under a length limit, tag 0 here also marks the end of that element.
        case 34: 
          this.extDesc = paramCodedInputByteBufferNano.readString();
          break;
        case 24: 
          this.authState = paramCodedInputByteBufferNano.readUInt32();
          break;
        case 18: 
          this.desc = paramCodedInputByteBufferNano.readString();
          break;
        case 10: 
          this.scope = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!this.scope.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.scope);
      }
      if (!this.desc.equals("")) {
        paramCodedOutputByteBufferNano.writeString(2, this.desc);
      }
      if (this.authState != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(3, this.authState);
      }
      if (!this.extDesc.equals("")) {
        paramCodedOutputByteBufferNano.writeString(4, this.extDesc);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Wrapper whose only field, items, uses field number 10 rather than 1. Its tag is (10 << 3) | 2
   * = 82, which still fits in one byte.
   */
  public static final class WxaAppReportReq
    extends ParcelableExtendableMessageNano<WxaAppReportReq>
  {
    public static final Parcelable.Creator<WxaAppReportReq> CREATOR = new ParcelableMessageNanoCreator(WxaAppReportReq.class);
    private static volatile WxaAppReportReq[] _emptyArray;
    public WwWeapp.WxaAppReportReqItem[] items;
    
    public WxaAppReportReq()
    {
      clear();
    }
    
    public static WxaAppReportReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaAppReportReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaAppReportReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaAppReportReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaAppReportReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaAppReportReq)MessageNano.mergeFrom(new WxaAppReportReq(), paramArrayOfByte);
    }
    
    public WxaAppReportReq clear()
    {
      // Shares WxaAppReportReqItem's zero-length array, the same one WxaAppReportReqItemList uses
      // as its default.
      this.items = WwWeapp.WxaAppReportReqItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.items != null)
      {
        i = j;
        if (this.items.length > 0)
        {
          int m = 0;
          for (;;)
          {
            i = j;
            if (m >= this.items.length) {
              break;
            }
            WwWeapp.WxaAppReportReqItem localWxaAppReportReqItem = this.items[m];
            int k = j;
            if (localWxaAppReportReqItem != null) {
              // computeMessageSize(10, ...) adds the one-byte tag 82, a length varint and the item
              // bytes.
              k = j + CodedOutputByteBufferNano.computeMessageSize(10, localWxaAppReportReqItem);
            }
            m += 1;
            j = k;
          }
        }
      }
      return i;
    }
    
    public WxaAppReportReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        WwWeapp.WxaAppReportReqItem[] arrayOfWxaAppReportReqItem;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 82 is field 10, length-delimited. WxaAppReportReqItemList holds the same item type
        // under field 1, so bytes from one class do not fill the other's items: they are stored as
        // unknown fields instead.
        case 82: 
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 82);
          if (this.items == null) {
            k = 0;
          } else {
            k = this.items.length;
          }
          arrayOfWxaAppReportReqItem = new WwWeapp.WxaAppReportReqItem[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, arrayOfWxaAppReportReqItem, 0, k);
            i = k;
          }
          while (i < arrayOfWxaAppReportReqItem.length - 1)
          {
            arrayOfWxaAppReportReqItem[i] = new WwWeapp.WxaAppReportReqItem();
            paramCodedInputByteBufferNano.readMessage(arrayOfWxaAppReportReqItem[i]);
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfWxaAppReportReqItem[i] = new WwWeapp.WxaAppReportReqItem();
          paramCodedInputByteBufferNano.readMessage(arrayOfWxaAppReportReqItem[i]);
          this.items = arrayOfWxaAppReportReqItem;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          WwWeapp.WxaAppReportReqItem localWxaAppReportReqItem = this.items[i];
          if (localWxaAppReportReqItem != null) {
            // Field number 10 here must match the 10 in computeSerializedSize and the 82 case in
            // mergeFrom.
            paramCodedOutputByteBufferNano.writeMessage(10, localWxaAppReportReqItem);
          }
          i += 1;
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Report item with three byte fields (1, 4 and 5) and two unsigned ints (2 and 3). appid here is
   * raw bytes, unlike the String appid elsewhere, so no charset conversion happens in this class.
   */
  public static final class WxaAppReportReqItem
    extends ParcelableExtendableMessageNano<WxaAppReportReqItem>
  {
    public static final Parcelable.Creator<WxaAppReportReqItem> CREATOR = new ParcelableMessageNanoCreator(WxaAppReportReqItem.class);
    private static volatile WxaAppReportReqItem[] _emptyArray;
    /**
     * appid, libVer and reportData must stay non-null. They are passed to Arrays.equals and then
     * written, and a null array is not equal to the empty one.
     */
    public byte[] appid;
    public int appstate;
    public int appversion;
    public byte[] libVer;
    public byte[] reportData;
    
    public WxaAppReportReqItem()
    {
      clear();
    }
    
    public static WxaAppReportReqItem[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaAppReportReqItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaAppReportReqItem parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaAppReportReqItem().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaAppReportReqItem parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaAppReportReqItem)MessageNano.mergeFrom(new WxaAppReportReqItem(), paramArrayOfByte);
    }
    
    public WxaAppReportReqItem clear()
    {
      this.appid = WireFormatNano.EMPTY_BYTES;
      this.appversion = 0;
      this.appstate = 0;
      this.libVer = WireFormatNano.EMPTY_BYTES;
      this.reportData = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Worked example: a 4-byte appid adds 1 + 1 + 4 = 6, appversion 300 adds 1 + 2 = 3 because 300
     * needs a two-byte varint, and appstate 0 adds nothing.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
      }
      i = j;
      if (this.appversion != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(2, this.appversion);
      }
      j = i;
      if (this.appstate != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(3, this.appstate);
      }
      i = j;
      if (!Arrays.equals(this.libVer, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(4, this.libVer);
      }
      j = i;
      if (!Arrays.equals(this.reportData, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(5, this.reportData);
      }
      return j;
    }
    
    public WxaAppReportReqItem mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tags 42 and 34 are fields 5 and 4 (bytes), 24 and 16 are fields 3 and 2 (varints), and
        // 10 is field 1 (bytes).
        case 42: 
          this.reportData = paramCodedInputByteBufferNano.readBytes();
          break;
        case 34: 
          this.libVer = paramCodedInputByteBufferNano.readBytes();
          break;
        case 24: 
          this.appstate = paramCodedInputByteBufferNano.readUInt32();
          break;
        case 16: 
          this.appversion = paramCodedInputByteBufferNano.readUInt32();
          break;
        case 10: 
          this.appid = paramCodedInputByteBufferNano.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(1, this.appid);
      }
      if (this.appversion != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(2, this.appversion);
      }
      if (this.appstate != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(3, this.appstate);
      }
      if (!Arrays.equals(this.libVer, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(4, this.libVer);
      }
      if (!Arrays.equals(this.reportData, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(5, this.reportData);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Same item list as WxaAppReportReq but under field 1 (tag 10) instead of field 10. This makes
   * its encoding one byte-for-byte match for a list of nested items with the lowest field number.
   */
  public static final class WxaAppReportReqItemList
    extends ParcelableExtendableMessageNano<WxaAppReportReqItemList>
  {
    public static final Parcelable.Creator<WxaAppReportReqItemList> CREATOR = new ParcelableMessageNanoCreator(WxaAppReportReqItemList.class);
    private static volatile WxaAppReportReqItemList[] _emptyArray;
    public WwWeapp.WxaAppReportReqItem[] items;
    
    public WxaAppReportReqItemList()
    {
      clear();
    }
    
    public static WxaAppReportReqItemList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaAppReportReqItemList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaAppReportReqItemList parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaAppReportReqItemList().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaAppReportReqItemList parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaAppReportReqItemList)MessageNano.mergeFrom(new WxaAppReportReqItemList(), paramArrayOfByte);
    }
    
    public WxaAppReportReqItemList clear()
    {
      this.items = WwWeapp.WxaAppReportReqItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.items != null)
      {
        i = j;
        if (this.items.length > 0)
        {
          int m = 0;
          for (;;)
          {
            i = j;
            if (m >= this.items.length) {
              break;
            }
            WwWeapp.WxaAppReportReqItem localWxaAppReportReqItem = this.items[m];
            int k = j;
            if (localWxaAppReportReqItem != null) {
              // Field 1 here gives tag 10; the per-item cost is otherwise identical to
              // WxaAppReportReq's.
              k = j + CodedOutputByteBufferNano.computeMessageSize(1, localWxaAppReportReqItem);
            }
            m += 1;
            j = k;
          }
        }
      }
      return i;
    }
    
    public WxaAppReportReqItemList mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        WwWeapp.WxaAppReportReqItem[] arrayOfWxaAppReportReqItem;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Appends the run of items after any already present, just as the other repeated message
        // lists do.
        case 10: 
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 10);
          if (this.items == null) {
            k = 0;
          } else {
            k = this.items.length;
          }
          arrayOfWxaAppReportReqItem = new WwWeapp.WxaAppReportReqItem[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.items, 0, arrayOfWxaAppReportReqItem, 0, k);
            i = k;
          }
          while (i < arrayOfWxaAppReportReqItem.length - 1)
          {
            arrayOfWxaAppReportReqItem[i] = new WwWeapp.WxaAppReportReqItem();
            paramCodedInputByteBufferNano.readMessage(arrayOfWxaAppReportReqItem[i]);
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfWxaAppReportReqItem[i] = new WwWeapp.WxaAppReportReqItem();
          paramCodedInputByteBufferNano.readMessage(arrayOfWxaAppReportReqItem[i]);
          this.items = arrayOfWxaAppReportReqItem;
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if ((this.items != null) && (this.items.length > 0))
      {
        int i = 0;
        while (i < this.items.length)
        {
          WwWeapp.WxaAppReportReqItem localWxaAppReportReqItem = this.items[i];
          if (localWxaAppReportReqItem != null) {
            paramCodedOutputByteBufferNano.writeMessage(1, localWxaAppReportReqItem);
          }
          i += 1;
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Message with no declared fields. mergeFrom keeps every tag as unknown data, and size and
   * output come from the inherited superclass methods, which count and emit only those unknown
   * fields.
   */
  public static final class WxaAppReportRsp
    extends ParcelableExtendableMessageNano<WxaAppReportRsp>
  {
    public static final Parcelable.Creator<WxaAppReportRsp> CREATOR = new ParcelableMessageNanoCreator(WxaAppReportRsp.class);
    private static volatile WxaAppReportRsp[] _emptyArray;
    
    public WxaAppReportRsp()
    {
      clear();
    }
    
    public static WxaAppReportRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaAppReportRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaAppReportRsp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaAppReportRsp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaAppReportRsp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaAppReportRsp)MessageNano.mergeFrom(new WxaAppReportRsp(), paramArrayOfByte);
    }
    
    /**
     * Only the unknown-field store and the cached size need resetting, since there are no declared
     * fields.
     */
    public WxaAppReportRsp clear()
    {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Loops until tag 0 or an end-group tag. Since no field is known, any content received is kept
     * and written out again on re-serialization.
     */
    public WxaAppReportRsp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        if (i == 0) {
          break;
        }
        if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
          break;
        }
      }
      return this;
    }
  }
  
  /**
   * Entry in BatchGetWxaAttrRsp: two strings (fields 1 and 4), two optional nested messages (2 and
   * 3) and a boolean (5).
   */
  public static final class WxaAttr
    extends ParcelableExtendableMessageNano<WxaAttr>
  {
    public static final Parcelable.Creator<WxaAttr> CREATOR = new ParcelableMessageNanoCreator(WxaAttr.class);
    private static volatile WxaAttr[] _emptyArray;
    public String appid;
    public boolean independentLogin;
    /**
     * null means absent. clear() sets it to null and writeTo skips it, but an empty non-null
     * WxaShareStatus still produces a 2-byte entry: a tag plus a zero length.
     */
    public WwWeapp.WxaShareStatus shareStatus;
    public WwWeapp.WxaThirdInfo thirdInfo;
    public String username;
    
    public WxaAttr()
    {
      clear();
    }
    
    /**
     * Used as the default list by BatchGetWxaAttrRsp.clear().
     */
    public static WxaAttr[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaAttr[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaAttr parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaAttr().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaAttr parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaAttr)MessageNano.mergeFrom(new WxaAttr(), paramArrayOfByte);
    }
    
    public WxaAttr clear()
    {
      this.appid = "";
      this.shareStatus = null;
      this.thirdInfo = null;
      this.username = "";
      this.independentLogin = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.appid.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.appid);
      }
      i = j;
      // A nested message is counted whenever the reference is non-null, even if all its own fields
      // are defaults, in contrast to the scalar fields beside it.
      if (this.shareStatus != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(2, this.shareStatus);
      }
      j = i;
      if (this.thirdInfo != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(3, this.thirdInfo);
      }
      i = j;
      if (!this.username.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(4, this.username);
      }
      j = i;
      // computeBoolSize is 2 here (tag 40 plus one value byte); false is never written, so it
      // reads back as false.
      if (this.independentLogin) {
        j = i + CodedOutputByteBufferNano.computeBoolSize(5, this.independentLogin);
      }
      return j;
    }
    
    public WxaAttr mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 40: 
          this.independentLogin = paramCodedInputByteBufferNano.readBool();
          break;
        case 34: 
          this.username = paramCodedInputByteBufferNano.readString();
          break;
        case 26: 
          // An existing thirdInfo is reused, so a second field-3 entry merges into the first
          // instead of replacing it. This follows protobuf's rule for embedded messages.
          if (this.thirdInfo == null) {
            this.thirdInfo = new WwWeapp.WxaThirdInfo();
          }
          paramCodedInputByteBufferNano.readMessage(this.thirdInfo);
          break;
        case 18: 
          // The same reuse applies to shareStatus, so only the status values seen last win.
          if (this.shareStatus == null) {
            this.shareStatus = new WwWeapp.WxaShareStatus();
          }
          paramCodedInputByteBufferNano.readMessage(this.shareStatus);
          break;
        case 10: 
          this.appid = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!this.appid.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.appid);
      }
      if (this.shareStatus != null) {
        paramCodedOutputByteBufferNano.writeMessage(2, this.shareStatus);
      }
      if (this.thirdInfo != null) {
        paramCodedOutputByteBufferNano.writeMessage(3, this.thirdInfo);
      }
      if (!this.username.equals("")) {
        paramCodedOutputByteBufferNano.writeString(4, this.username);
      }
      if (this.independentLogin) {
        paramCodedOutputByteBufferNano.writeBool(5, this.independentLogin);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Single unsigned int under field 1. A status of 0 is not written, so such an instance
   * serializes to no bytes beyond unknown fields.
   */
  public static final class WxaShareStatus
    extends ParcelableExtendableMessageNano<WxaShareStatus>
  {
    public static final Parcelable.Creator<WxaShareStatus> CREATOR = new ParcelableMessageNanoCreator(WxaShareStatus.class);
    private static volatile WxaShareStatus[] _emptyArray;
    public int status;
    
    public WxaShareStatus()
    {
      clear();
    }
    
    public static WxaShareStatus[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaShareStatus[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaShareStatus parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaShareStatus().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaShareStatus parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaShareStatus)MessageNano.mergeFrom(new WxaShareStatus(), paramArrayOfByte);
    }
    
    public WxaShareStatus clear()
    {
      this.status = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      // A status of 1 gives 1 tag byte + 1 value byte = 2.
      if (this.status != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(1, this.status);
      }
      return j;
    }
    
    public WxaShareStatus mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 8: 
          this.status = paramCodedInputByteBufferNano.readUInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.status != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(1, this.status);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Two booleans (fields 1 and 2) followed by two strings (3 and 4).
   */
  public static final class WxaThirdInfo
    extends ParcelableExtendableMessageNano<WxaThirdInfo>
  {
    public static final Parcelable.Creator<WxaThirdInfo> CREATOR = new ParcelableMessageNanoCreator(WxaThirdInfo.class);
    private static volatile WxaThirdInfo[] _emptyArray;
    public boolean canInstalled;
    public boolean isThird;
    public String serviceTelephone;
    public String thirdappId;
    
    public WxaThirdInfo()
    {
      clear();
    }
    
    public static WxaThirdInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new WxaThirdInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static WxaThirdInfo parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new WxaThirdInfo().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static WxaThirdInfo parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (WxaThirdInfo)MessageNano.mergeFrom(new WxaThirdInfo(), paramArrayOfByte);
    }
    
    public WxaThirdInfo clear()
    {
      this.isThird = false;
      this.canInstalled = false;
      this.thirdappId = "";
      this.serviceTelephone = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Worked example: isThird true, canInstalled false, thirdappId "x1" and an empty
     * serviceTelephone give 2 + 0 + 4 + 0 = 6.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.isThird) {
        j = i + CodedOutputByteBufferNano.computeBoolSize(1, this.isThird);
      }
      i = j;
      if (this.canInstalled) {
        i = j + CodedOutputByteBufferNano.computeBoolSize(2, this.canInstalled);
      }
      j = i;
      if (!this.thirdappId.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(3, this.thirdappId);
      }
      i = j;
      if (!this.serviceTelephone.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(4, this.serviceTelephone);
      }
      return i;
    }
    
    public WxaThirdInfo mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 34: 
          this.serviceTelephone = paramCodedInputByteBufferNano.readString();
          break;
        case 26: 
          this.thirdappId = paramCodedInputByteBufferNano.readString();
          break;
        // Tags 16 and 8 are fields 2 and 1 as varints. readBool treats any non-zero varint as
        // true.
        case 16: 
          this.canInstalled = paramCodedInputByteBufferNano.readBool();
          break;
        case 8: 
          this.isThird = paramCodedInputByteBufferNano.readBool();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.isThird) {
        paramCodedOutputByteBufferNano.writeBool(1, this.isThird);
      }
      if (this.canInstalled) {
        paramCodedOutputByteBufferNano.writeBool(2, this.canInstalled);
      }
      if (!this.thirdappId.equals("")) {
        paramCodedOutputByteBufferNano.writeString(3, this.thirdappId);
      }
      if (!this.serviceTelephone.equals("")) {
        paramCodedOutputByteBufferNano.writeString(4, this.serviceTelephone);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * A single byte field, code, under field 1.
   */
  public static final class XCXGetDebugPackReq
    extends ParcelableExtendableMessageNano<XCXGetDebugPackReq>
  {
    public static final Parcelable.Creator<XCXGetDebugPackReq> CREATOR = new ParcelableMessageNanoCreator(XCXGetDebugPackReq.class);
    private static volatile XCXGetDebugPackReq[] _emptyArray;
    public byte[] code;
    
    public XCXGetDebugPackReq()
    {
      clear();
    }
    
    public static XCXGetDebugPackReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetDebugPackReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetDebugPackReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetDebugPackReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetDebugPackReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetDebugPackReq)MessageNano.mergeFrom(new XCXGetDebugPackReq(), paramArrayOfByte);
    }
    
    public XCXGetDebugPackReq clear()
    {
      this.code = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * A zero-length code adds nothing. Otherwise the cost is 1 tag byte + a length varint + the
     * bytes; for example, 130 bytes cost 1 + 2 + 130 = 133.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.code);
      }
      return i;
    }
    
    public XCXGetDebugPackReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.code = paramCodedInputByteBufferNano.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(1, this.code);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Signed status code (field 1), a string (2), a repeated XCXInfoKeyValue list (3) and four
   * strings (4 to 7). It is also embedded as debugPack in XCXGetTrialPackResp and
   * XCXUploadTrialPackReq.
   */
  public static final class XCXGetDebugPackResp
    extends ParcelableExtendableMessageNano<XCXGetDebugPackResp>
  {
    public static final Parcelable.Creator<XCXGetDebugPackResp> CREATOR = new ParcelableMessageNanoCreator(XCXGetDebugPackResp.class);
    private static volatile XCXGetDebugPackResp[] _emptyArray;
    public String cdnDownloadUrl;
    public String cdnMd5;
    public int errorCode;
    public String errorMsg;
    public String extinfo;
    public WwWeapp.XCXInfoKeyValue[] infoList;
    public String path;
    
    public XCXGetDebugPackResp()
    {
      clear();
    }
    
    public static XCXGetDebugPackResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetDebugPackResp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetDebugPackResp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetDebugPackResp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetDebugPackResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetDebugPackResp)MessageNano.mergeFrom(new XCXGetDebugPackResp(), paramArrayOfByte);
    }
    
    public XCXGetDebugPackResp clear()
    {
      this.errorCode = 0;
      this.errorMsg = "";
      // Shares XCXInfoKeyValue's zero-length array as the default list.
      this.infoList = WwWeapp.XCXInfoKeyValue.emptyArray();
      this.cdnDownloadUrl = "";
      this.cdnMd5 = "";
      this.path = "";
      this.extinfo = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int k = super.computeSerializedSize();
      int j = k;
      if (this.errorCode != 0) {
        j = k + CodedOutputByteBufferNano.computeInt32Size(1, this.errorCode);
      }
      int i = j;
      if (!this.errorMsg.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.errorMsg);
      }
      j = i;
      if (this.infoList != null)
      {
        j = i;
        if (this.infoList.length > 0)
        {
          // Here i carries the running total and j takes its value before each bound check, so j
          // holds the full sum when the loop exits.
          k = 0;
          for (;;)
          {
            j = i;
            if (k >= this.infoList.length) {
              break;
            }
            WwWeapp.XCXInfoKeyValue localXCXInfoKeyValue = this.infoList[k];
            int m = i;
            if (localXCXInfoKeyValue != null) {
              m = i + CodedOutputByteBufferNano.computeMessageSize(3, localXCXInfoKeyValue);
            }
            k += 1;
            i = m;
          }
        }
      }
      i = j;
      if (!this.cdnDownloadUrl.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(4, this.cdnDownloadUrl);
      }
      j = i;
      if (!this.cdnMd5.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(5, this.cdnMd5);
      }
      i = j;
      if (!this.path.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(6, this.path);
      }
      j = i;
      if (!this.extinfo.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(7, this.extinfo);
      }
      return j;
    }
    
    public XCXGetDebugPackResp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        int j;
        int k;
        WwWeapp.XCXInfoKeyValue[] arrayOfXCXInfoKeyValue;
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Tag 58 is field 7, a string. The string fields 4 to 7 arrive as tags 34, 42, 50 and 58.
        case 58: 
          this.extinfo = paramCodedInputByteBufferNano.readString();
          break;
        case 50: 
          this.path = paramCodedInputByteBufferNano.readString();
          break;
        case 42: 
          this.cdnMd5 = paramCodedInputByteBufferNano.readString();
          break;
        case 34: 
          this.cdnDownloadUrl = paramCodedInputByteBufferNano.readString();
          break;
        case 26: 
          // Appends the run of key/value entries after any held from an earlier merge, so merging
          // twice concatenates the lists.
          j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 26);
          if (this.infoList == null) {
            k = 0;
          } else {
            k = this.infoList.length;
          }
          arrayOfXCXInfoKeyValue = new WwWeapp.XCXInfoKeyValue[j + k];
          i = k;
          if (k != 0)
          {
            System.arraycopy(this.infoList, 0, arrayOfXCXInfoKeyValue, 0, k);
            i = k;
          }
          while (i < arrayOfXCXInfoKeyValue.length - 1)
          {
            arrayOfXCXInfoKeyValue[i] = new WwWeapp.XCXInfoKeyValue();
            paramCodedInputByteBufferNano.readMessage(arrayOfXCXInfoKeyValue[i]);
            paramCodedInputByteBufferNano.readTag();
            i += 1;
          }
          arrayOfXCXInfoKeyValue[i] = new WwWeapp.XCXInfoKeyValue();
          paramCodedInputByteBufferNano.readMessage(arrayOfXCXInfoKeyValue[i]);
          this.infoList = arrayOfXCXInfoKeyValue;
          break;
        case 18: 
          this.errorMsg = paramCodedInputByteBufferNano.readString();
          break;
        case 8: 
          this.errorCode = paramCodedInputByteBufferNano.readInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      // errorCode is signed int32 and costs eleven bytes when negative, as with errcode above.
      if (this.errorCode != 0) {
        paramCodedOutputByteBufferNano.writeInt32(1, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        paramCodedOutputByteBufferNano.writeString(2, this.errorMsg);
      }
      if ((this.infoList != null) && (this.infoList.length > 0))
      {
        int i = 0;
        while (i < this.infoList.length)
        {
          WwWeapp.XCXInfoKeyValue localXCXInfoKeyValue = this.infoList[i];
          if (localXCXInfoKeyValue != null) {
            paramCodedOutputByteBufferNano.writeMessage(3, localXCXInfoKeyValue);
          }
          i += 1;
        }
      }
      if (!this.cdnDownloadUrl.equals("")) {
        paramCodedOutputByteBufferNano.writeString(4, this.cdnDownloadUrl);
      }
      if (!this.cdnMd5.equals("")) {
        paramCodedOutputByteBufferNano.writeString(5, this.cdnMd5);
      }
      if (!this.path.equals("")) {
        paramCodedOutputByteBufferNano.writeString(6, this.path);
      }
      if (!this.extinfo.equals("")) {
        paramCodedOutputByteBufferNano.writeString(7, this.extinfo);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * One unsigned int, scene, under field 1, plus five named int constants (0 to 4) declared inside
   * the class.
   */
  public static final class XCXGetRuntimeCodeReq
    extends ParcelableExtendableMessageNano<XCXGetRuntimeCodeReq>
  {
    public static final Parcelable.Creator<XCXGetRuntimeCodeReq> CREATOR = new ParcelableMessageNanoCreator(XCXGetRuntimeCodeReq.class);
    public static final int GET_A8KEY = 4;
    public static final int LOGIN_FAIL = 3;
    public static final int SILENCE = 1;
    /**
     * UNKNOWN is 0, the value clear() gives scene. A zero scene is never written, so a reader sees
     * no field 1 at all and falls back to 0.
     */
    public static final int UNKNOWN = 0;
    public static final int USER_CLICK = 2;
    private static volatile XCXGetRuntimeCodeReq[] _emptyArray;
    public int scene;
    
    public XCXGetRuntimeCodeReq()
    {
      clear();
    }
    
    public static XCXGetRuntimeCodeReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetRuntimeCodeReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetRuntimeCodeReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetRuntimeCodeReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetRuntimeCodeReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetRuntimeCodeReq)MessageNano.mergeFrom(new XCXGetRuntimeCodeReq(), paramArrayOfByte);
    }
    
    public XCXGetRuntimeCodeReq clear()
    {
      this.scene = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      // Any non-zero scene from 1 to 127 costs 2 bytes.
      if (this.scene != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(1, this.scene);
      }
      return j;
    }
    
    public XCXGetRuntimeCodeReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 8: 
          this.scene = paramCodedInputByteBufferNano.readUInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.scene != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(1, this.scene);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * One string, code, under field 1. Unlike XCXUploadTrialPackResp, whose code is raw bytes, this
   * one is decoded as UTF-8 text.
   */
  public static final class XCXGetRuntimeCodeRsp
    extends ParcelableExtendableMessageNano<XCXGetRuntimeCodeRsp>
  {
    public static final Parcelable.Creator<XCXGetRuntimeCodeRsp> CREATOR = new ParcelableMessageNanoCreator(XCXGetRuntimeCodeRsp.class);
    private static volatile XCXGetRuntimeCodeRsp[] _emptyArray;
    public String code;
    
    public XCXGetRuntimeCodeRsp()
    {
      clear();
    }
    
    public static XCXGetRuntimeCodeRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetRuntimeCodeRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetRuntimeCodeRsp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetRuntimeCodeRsp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetRuntimeCodeRsp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetRuntimeCodeRsp)MessageNano.mergeFrom(new XCXGetRuntimeCodeRsp(), paramArrayOfByte);
    }
    
    public XCXGetRuntimeCodeRsp clear()
    {
      this.code = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      // The string length counts UTF-8 bytes. A 10-character ASCII code adds 1 + 1 + 10 = 12.
      if (!this.code.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.code);
      }
      return j;
    }
    
    public XCXGetRuntimeCodeRsp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.code = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!this.code.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.code);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * url is held as bytes, not a String, so no UTF-8 conversion is made on read or write.
   */
  public static final class XCXGetTrialPackReq
    extends ParcelableExtendableMessageNano<XCXGetTrialPackReq>
  {
    public static final Parcelable.Creator<XCXGetTrialPackReq> CREATOR = new ParcelableMessageNanoCreator(XCXGetTrialPackReq.class);
    private static volatile XCXGetTrialPackReq[] _emptyArray;
    public byte[] url;
    
    public XCXGetTrialPackReq()
    {
      clear();
    }
    
    public static XCXGetTrialPackReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetTrialPackReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetTrialPackReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetTrialPackReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetTrialPackReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetTrialPackReq)MessageNano.mergeFrom(new XCXGetTrialPackReq(), paramArrayOfByte);
    }
    
    public XCXGetTrialPackReq clear()
    {
      this.url = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      // Example: a 40-byte url adds 1 + 1 + 40 = 42.
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.url);
      }
      return i;
    }
    
    public XCXGetTrialPackReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.url = paramCodedInputByteBufferNano.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(1, this.url);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * A byte field (1) plus an optional embedded XCXGetDebugPackResp (2).
   */
  public static final class XCXGetTrialPackResp
    extends ParcelableExtendableMessageNano<XCXGetTrialPackResp>
  {
    public static final Parcelable.Creator<XCXGetTrialPackResp> CREATOR = new ParcelableMessageNanoCreator(XCXGetTrialPackResp.class);
    private static volatile XCXGetTrialPackResp[] _emptyArray;
    public WwWeapp.XCXGetDebugPackResp debugPack;
    public byte[] h5ErrorUrl;
    
    public XCXGetTrialPackResp()
    {
      clear();
    }
    
    public static XCXGetTrialPackResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXGetTrialPackResp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXGetTrialPackResp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXGetTrialPackResp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXGetTrialPackResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXGetTrialPackResp)MessageNano.mergeFrom(new XCXGetTrialPackResp(), paramArrayOfByte);
    }
    
    public XCXGetTrialPackResp clear()
    {
      this.h5ErrorUrl = WireFormatNano.EMPTY_BYTES;
      this.debugPack = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.h5ErrorUrl, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.h5ErrorUrl);
      }
      j = i;
      // A non-null debugPack adds its full nested size, including its own infoList, plus the tag
      // and length prefix.
      if (this.debugPack != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(2, this.debugPack);
      }
      return j;
    }
    
    public XCXGetTrialPackResp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 18: 
          // Reuses an existing debugPack so repeated field-2 entries merge. For its infoList, that
          // means the lists concatenate.
          if (this.debugPack == null) {
            this.debugPack = new WwWeapp.XCXGetDebugPackResp();
          }
          paramCodedInputByteBufferNano.readMessage(this.debugPack);
          break;
        case 10: 
          this.h5ErrorUrl = paramCodedInputByteBufferNano.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!Arrays.equals(this.h5ErrorUrl, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(1, this.h5ErrorUrl);
      }
      if (this.debugPack != null) {
        paramCodedOutputByteBufferNano.writeMessage(2, this.debugPack);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Key/value string pair used as the infoList element. An empty key or value is omitted and reads
   * back as empty.
   */
  public static final class XCXInfoKeyValue
    extends ParcelableExtendableMessageNano<XCXInfoKeyValue>
  {
    public static final Parcelable.Creator<XCXInfoKeyValue> CREATOR = new ParcelableMessageNanoCreator(XCXInfoKeyValue.class);
    private static volatile XCXInfoKeyValue[] _emptyArray;
    public String key;
    public String value;
    
    public XCXInfoKeyValue()
    {
      clear();
    }
    
    /**
     * Used as the default infoList by XCXGetDebugPackResp.clear().
     */
    public static XCXInfoKeyValue[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXInfoKeyValue[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXInfoKeyValue parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXInfoKeyValue().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXInfoKeyValue parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXInfoKeyValue)MessageNano.mergeFrom(new XCXInfoKeyValue(), paramArrayOfByte);
    }
    
    public XCXInfoKeyValue clear()
    {
      this.key = "";
      this.value = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Worked example: key "k" and value "v" cost 3 + 3 = 6 bytes.
     */
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.key.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      i = j;
      if (!this.value.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return i;
    }
    
    public XCXInfoKeyValue mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 18: 
          this.value = paramCodedInputByteBufferNano.readString();
          break;
        case 10: 
          this.key = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!this.key.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        paramCodedOutputByteBufferNano.writeString(2, this.value);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * A signed int32 cgi (field 1) and a byte payload (field 2).
   */
  public static final class XCXTransReq
    extends ParcelableExtendableMessageNano<XCXTransReq>
  {
    public static final Parcelable.Creator<XCXTransReq> CREATOR = new ParcelableMessageNanoCreator(XCXTransReq.class);
    private static volatile XCXTransReq[] _emptyArray;
    public int cgi;
    public byte[] data;
    
    public XCXTransReq()
    {
      clear();
    }
    
    public static XCXTransReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXTransReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXTransReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXTransReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXTransReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXTransReq)MessageNano.mergeFrom(new XCXTransReq(), paramArrayOfByte);
    }
    
    public XCXTransReq clear()
    {
      this.cgi = 0;
      this.data = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.cgi != 0) {
        // Signed int32 sizing: a negative cgi takes 1 + 10 bytes, while 1000 takes 1 + 2.
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.cgi);
      }
      i = j;
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      return i;
    }
    
    public XCXTransReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 18: 
          this.data = paramCodedInputByteBufferNano.readBytes();
          break;
        // readInt32 restores the sign of a negative cgi after its ten-byte encoding.
        case 8: 
          this.cgi = paramCodedInputByteBufferNano.readInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.cgi != 0) {
        paramCodedOutputByteBufferNano.writeInt32(1, this.cgi);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(2, this.data);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * Signed status code (field 1), message (2) and byte payload (3). Its layout matches the first
   * three fields of JSOperateWwDataResponse, so bytes from either class parse into the other's
   * matching fields.
   */
  public static final class XCXTransResp
    extends ParcelableExtendableMessageNano<XCXTransResp>
  {
    public static final Parcelable.Creator<XCXTransResp> CREATOR = new ParcelableMessageNanoCreator(XCXTransResp.class);
    private static volatile XCXTransResp[] _emptyArray;
    public byte[] data;
    public int errorcode;
    public String errormsg;
    
    public XCXTransResp()
    {
      clear();
    }
    
    public static XCXTransResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXTransResp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXTransResp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXTransResp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXTransResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXTransResp)MessageNano.mergeFrom(new XCXTransResp(), paramArrayOfByte);
    }
    
    public XCXTransResp clear()
    {
      this.errorcode = 0;
      this.errormsg = "";
      this.data = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      // A zero errorcode is skipped, so a reader sees 0 by default as well.
      if (this.errorcode != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.errorcode);
      }
      j = i;
      if (!this.errormsg.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(2, this.errormsg);
      }
      i = j;
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.data);
      }
      return i;
    }
    
    public XCXTransResp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 26: 
          this.data = paramCodedInputByteBufferNano.readBytes();
          break;
        case 18: 
          this.errormsg = paramCodedInputByteBufferNano.readString();
          break;
        case 8: 
          this.errorcode = paramCodedInputByteBufferNano.readInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (this.errorcode != 0) {
        paramCodedOutputByteBufferNano.writeInt32(1, this.errorcode);
      }
      if (!this.errormsg.equals("")) {
        paramCodedOutputByteBufferNano.writeString(2, this.errormsg);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(3, this.data);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * String appid under field 1 and debugPack under field 3. Field number 2 is not used, so an
   * incoming tag-18 entry is kept as an unknown field.
   */
  public static final class XCXUploadTrialPackReq
    extends ParcelableExtendableMessageNano<XCXUploadTrialPackReq>
  {
    public static final Parcelable.Creator<XCXUploadTrialPackReq> CREATOR = new ParcelableMessageNanoCreator(XCXUploadTrialPackReq.class);
    private static volatile XCXUploadTrialPackReq[] _emptyArray;
    public String appid;
    public WwWeapp.XCXGetDebugPackResp debugPack;
    
    public XCXUploadTrialPackReq()
    {
      clear();
    }
    
    public static XCXUploadTrialPackReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXUploadTrialPackReq[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXUploadTrialPackReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXUploadTrialPackReq().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXUploadTrialPackReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXUploadTrialPackReq)MessageNano.mergeFrom(new XCXUploadTrialPackReq(), paramArrayOfByte);
    }
    
    public XCXUploadTrialPackReq clear()
    {
      this.appid = "";
      this.debugPack = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.appid.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.appid);
      }
      i = j;
      if (this.debugPack != null) {
        // computeMessageSize(3, ...) uses tag 26. It must match the 3 in writeTo and the case 26
        // in mergeFrom.
        i = j + CodedOutputByteBufferNano.computeMessageSize(3, this.debugPack);
      }
      return i;
    }
    
    public XCXUploadTrialPackReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 26: 
          // Reuses an existing debugPack, so a second field-3 entry merges into it and its
          // infoList grows rather than being replaced.
          if (this.debugPack == null) {
            this.debugPack = new WwWeapp.XCXGetDebugPackResp();
          }
          paramCodedInputByteBufferNano.readMessage(this.debugPack);
          break;
        case 10: 
          this.appid = paramCodedInputByteBufferNano.readString();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!this.appid.equals("")) {
        paramCodedOutputByteBufferNano.writeString(1, this.appid);
      }
      if (this.debugPack != null) {
        paramCodedOutputByteBufferNano.writeMessage(3, this.debugPack);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
  
  /**
   * One bytes field, code, under field 1.
   */
  public static final class XCXUploadTrialPackResp
    extends ParcelableExtendableMessageNano<XCXUploadTrialPackResp>
  {
    public static final Parcelable.Creator<XCXUploadTrialPackResp> CREATOR = new ParcelableMessageNanoCreator(XCXUploadTrialPackResp.class);
    private static volatile XCXUploadTrialPackResp[] _emptyArray;
    public byte[] code;
    
    public XCXUploadTrialPackResp()
    {
      clear();
    }
    
    public static XCXUploadTrialPackResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new XCXUploadTrialPackResp[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static XCXUploadTrialPackResp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      return new XCXUploadTrialPackResp().mergeFrom(paramCodedInputByteBufferNano);
    }
    
    public static XCXUploadTrialPackResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferNanoException
    {
      return (XCXUploadTrialPackResp)MessageNano.mergeFrom(new XCXUploadTrialPackResp(), paramArrayOfByte);
    }
    
    public XCXUploadTrialPackResp clear()
    {
      this.code = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      // A zero-length code is left out. A 16-byte code would add 1 + 1 + 16 = 18.
      if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.code);
      }
      return i;
    }
    
    public XCXUploadTrialPackResp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
      throws IOException
    {
      for (;;)
      {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i)
        {
        default: 
          if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.code = paramCodedInputByteBufferNano.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
      throws IOException
    {
      if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(1, this.code);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }
  }
}
