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

import unnamed.TrdPhonenumInfo;

public interface WwAllconfig {
  /**
   * <pre>
   *promote
   * </pre>
   */
  public final static class promote_content extends
      ExtendableMessageNano<promote_content> {

    /**
     * Fields 1 to 3 are length-delimited bytes and fields 4 and 5 are uint32. A field left at its
     * empty or zero default is never written.
     */
    public byte[] icon;

    public byte[] wording;

    public byte[] url;

    /**
     * <pre>
     *创建时间 
     * </pre>
     *
     * <code>uint32 createtime = 4;</code>
     */
    public int createtime;

    /**
     * <pre>
     *描述位ID  
     * </pre>
     *
     * <code>uint32 bitid = 5;</code>
     */
    public int bitid;

    /**
     * clear() makes every byte field start as EMPTY_BYTES rather than null. A null field is not
     * equal to EMPTY_BYTES in the size and write checks, so it would not be skipped there.
     */
    public promote_content() {
      clear();
    }

    public promote_content clear() {
      // All byte fields share the one EMPTY_BYTES instance as their default, so its contents must
      // never be written into.
      icon = WireFormatNano.EMPTY_BYTES;
      wording = WireFormatNano.EMPTY_BYTES;
      url = WireFormatNano.EMPTY_BYTES;
      createtime = 0;
      bitid = 0;
      // Dropping unknownFieldData means fields read earlier but not known here are not written
      // back after a reset.
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size query recomputes it instead of
      // reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * volatile lets the double-checked lock in emptyArray() hand the fully built array to other
     * threads.
     */
    private static volatile promote_content[] _emptyArray;

    public static promote_content[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            // A zero-length array holds no state, so one shared instance can serve as the default
            // for every repeated field of this type.
            _emptyArray = new promote_content[0];
          }
        }
      }
      return _emptyArray;
    }

    public static promote_content parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reading continues until tag 0 or an end-group tag. Fields absent from the input keep their
      // clear() defaults.
      return new promote_content().mergeFrom(input);
    }

    public static promote_content parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed or truncated data surfaces as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new promote_content(), data);
    }

    @Override
    public int computeSerializedSize() {
      // super adds the size of the stored unknown fields. Each condition below must match the one
      // in writeTo exactly, or a buffer sized from this count will not fit what is written.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize counts the tag, the length varint and the payload. For a 5-byte icon
        // that is 1 + 1 + 5 = 7 bytes.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.icon);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.wording);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      }
      if (this.createtime != 0) {
        // uint32 is held in a Java int. A value with the top bit set reads as negative here but is
        // still encoded unsigned, costing at most 1 tag byte plus 5 varint bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createtime);
      }
      if (this.bitid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.bitid);
      }
      return size;
    }

    @Override
    public promote_content mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        // A tag is the field number shifted left by 3, ORed with the wire type. A tag of 0 means
        // the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are kept so they can be written out again. storeUnknownField returns
          // false on an end-group tag, which ends this message. Java reaches this label only when
          // no case matches, so its place before the numbered cases does not matter.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = field 1 << 3 | wire type 2 (length-delimited). If field 1 repeats, the last bytes
          // read replace the earlier ones.
          case 10: {
            this.icon = input.readBytes();
            break;
          }
          case 18: {
            this.wording = input.readBytes();
            break;
          }
          case 26: {
            this.url = input.readBytes();
            break;
          }
          // 32 = field 4 << 3 | wire type 0 (varint).
          case 32: {
            this.createtime = input.readUInt32();
            break;
          }
          // 40 = field 5 << 3 | wire type 0 (varint).
          case 40: {
            this.bitid = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Empty arrays are skipped, so to a reader an empty field and an absent field look the same.
      if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.icon);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.wording);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.url);
      }
      if (this.createtime != 0) {
        output.writeUInt32(4, this.createtime);
      }
      if (this.bitid != 0) {
        output.writeUInt32(5, this.bitid);
      }
      // Unknown fields are written after all known ones, whatever their position in the original
      // input.
      super.writeTo(output);
    }
  }

  /**
   * <pre>
   *不再视野可见 
   * </pre>
   */
  public final static class promote_disappear extends
      ExtendableMessageNano<promote_disappear> {

    /**
     * <pre>
     *消失时间 
     * </pre>
     *
     * <code>uint32 endtime = 1;</code>
     */
    public int endtime;

    /**
     * <pre>
     *是否点击过
     * </pre>
     *
     * <code>bool click = 2;</code>
     */
    public boolean click;

    public promote_disappear() {
      clear();
    }

    public promote_disappear clear() {
      endtime = 0;
      click = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    private static volatile promote_disappear[] _emptyArray;

    public static promote_disappear[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new promote_disappear[0];
          }
        }
      }
      return _emptyArray;
    }

    public static promote_disappear parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new promote_disappear().mergeFrom(input);
    }

    public static promote_disappear parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_disappear(), data);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.endtime);
      }
      // Only true is written. false is the default and never appears on the wire, so a reader
      // cannot tell an explicit false from an absent field.
      if (this.click != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.click);
      }
      return size;
    }

    @Override
    public promote_disappear mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          // 8 = field 1 << 3 | wire type 0 (varint).
          case 8: {
            this.endtime = input.readUInt32();
            break;
          }
          // 16 = field 2 << 3 | wire type 0. readBool takes any non-zero varint as true.
          case 16: {
            this.click = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.endtime != 0) {
        output.writeUInt32(1, this.endtime);
      }
      if (this.click != false) {
        output.writeBool(2, this.click);
      }
      super.writeTo(output);
    }
  }

  /**
   * <pre>
   *一条推广内容
   * </pre>
   */
  public final static class promote_item extends
      ExtendableMessageNano<promote_item> {

    /**
     * The nested messages stay null until their tag is read. null means absent, and such a field
     * is not written.
     */
    public promote_content promoteContent;

    public promote_appear promoteAppear;

    public promote_disappear promoteDisappear;

    /**
     * <pre>
     *再次在视野可见
     * </pre>
     *
     * <code>.promote_appear_again promote_appear_again = 4;</code>
     */
    public promote_appear_again promoteAppearAgain;

    /**
     * <pre>
     *推广内容ID 
     * </pre>
     *
     * <code>uint32 promoteid = 5;</code>
     */
    public int promoteid;

    public promote_item() {
      clear();
    }

    public promote_item clear() {
      promoteContent = null;
      promoteAppear = null;
      promoteDisappear = null;
      promoteAppearAgain = null;
      promoteid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    private static volatile promote_item[] _emptyArray;

    public static promote_item[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new promote_item[0];
          }
        }
      }
      return _emptyArray;
    }

    public static promote_item parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new promote_item().mergeFrom(input);
    }

    public static promote_item parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_item(), data);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteContent != null) {
        // computeMessageSize also caches the nested message's size, and writeMessage later reads
        // that cache. After changing a nested message, compute the size again before writing.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteContent);
      }
      if (this.promoteAppear != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.promoteAppear);
      }
      if (this.promoteDisappear != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.promoteDisappear);
      }
      if (this.promoteAppearAgain != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.promoteAppearAgain);
      }
      if (this.promoteid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.promoteid);
      }
      return size;
    }

    @Override
    public promote_item mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
            // If field 1 appears more than once, the later occurrence merges into this same
            // instance instead of replacing it. Fields the later one leaves out keep their earlier
            // values.
            if (this.promoteContent == null) {
              this.promoteContent = new promote_content();
            }
            // readMessage reads the length prefix and stops the nested parse at that many bytes,
            // so a nested message cannot consume the fields that follow it.
            input.readMessage(this.promoteContent);
            break;
          }
          case 18: {
            if (this.promoteAppear == null) {
              this.promoteAppear = new promote_appear();
            }
            input.readMessage(this.promoteAppear);
            break;
          }
          case 26: {
            if (this.promoteDisappear == null) {
              this.promoteDisappear = new promote_disappear();
            }
            input.readMessage(this.promoteDisappear);
            break;
          }
          case 34: {
            if (this.promoteAppearAgain == null) {
              this.promoteAppearAgain = new promote_appear_again();
            }
            input.readMessage(this.promoteAppearAgain);
            break;
          }
          case 40: {
            this.promoteid = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.promoteContent != null) {
        output.writeMessage(1, this.promoteContent);
      }
      if (this.promoteAppear != null) {
        output.writeMessage(2, this.promoteAppear);
      }
      if (this.promoteDisappear != null) {
        output.writeMessage(3, this.promoteDisappear);
      }
      if (this.promoteAppearAgain != null) {
        output.writeMessage(4, this.promoteAppearAgain);
      }
      // promoteid 0 is the default and is not written, so 0 cannot be sent as a real identifier.
      if (this.promoteid != 0) {
        output.writeUInt32(5, this.promoteid);
      }
      super.writeTo(output);
    }
  }

  /**
   * <pre>
   *下发参数
   * </pre>
   */
  public final static class systemconfig extends
      ExtendableMessageNano<systemconfig> {

    /**
     * <pre>
     *全局配置版本号
     * </pre>
     */
    public int version;

    /**
     * <pre>
     *平台
     * </pre>
     */
    public String platform;

    /**
     * <pre>
     *是否开启C2C Free消息
     * </pre>
     */
    public boolean isopenC2C;

    /**
     * <pre>
     *C2C Free消息最大长度
     * </pre>
     */
    public int c2CMaxsize;

    /**
     * <pre>
     *客户端推荐升级版本
     * </pre>
     */
    public String appversion;

    /**
     * <pre>
     *升级::2-选择升级，1-强制升级，0-无需升级
     * </pre>
     */
    public int upgradetype;

    /**
     * <pre>
     *升级::升级url
     * </pre>
     */
    public String upgradeUrl;

    /**
     * <pre>
     *升级::升级提示
     * </pre>
     */
    public byte[] upgradeTips;

    /**
     * <pre>
     *升级::升级重试拉取最大次数
     * </pre>
     */
    public int upgradeTimes;

    /**
     * <pre>
     *升级::升级重试拉取间隔时间
     * </pre>
     */
    public int upgradeInterval;

    /**
     * <pre>
     *pc登录超时时间
     * </pre>
     */
    public int pcLoginOuttime;

    /**
     * <pre>
     *升级标题
     * </pre>
     */
    public byte[] updateTitle;

    /**
     * <pre>
     *拉取配置间隔
     * </pre>
     */
    public int getsystemconfigInterval;

    /**
     * <pre>
     *是否开启C2C Free消息_图片
     * </pre>
     */
    public boolean isopenImageC2C;

    public int isopenTourMode;

    public UnknowMsg[] unknowmsgs;

    /**
     * <pre>
     *JsPatch更新包列表
     * </pre>
     */
    public JsPatchItem[] jsPatchItems;

    public WallPaperPic[] convWallpaperPics;

    /**
     * <pre>
     *p2p下载最大文件大小
     * </pre>
     */
    public long openp2Psize;

    /**
     * <pre>
     *p2p下载最小文件大小
     * </pre>
     */
    public long openp2Psizelower;

    /**
     * <pre>
     *p2p下载开关
     * </pre>
     */
    public int openp2P;

    /**
     * <pre>
     *升级检测的提示信息
     * </pre>
     */
    public byte[] checkUpgradeTips;

    /**
     * <pre>
     *升级检测的标题
     * </pre>
     */
    public byte[] checkUpgradeTitle;

    /**
     *
     * 是否显示新消息提醒
     */
    public boolean isRedPoint;

    /**
     *
     * 移动端版本控制
     */
    public int appversionControl;

    /**
     *
     * 是否支持添加已读
     */
    public boolean canAddreceipt;

    /**
     * <pre>
     *是否处于过审期
     * </pre>
     */
    public boolean isDuringReview;

    public AgentConfig agentConfig;

    /**
     * <pre>
     *是否支持文件分片下载，true:是，false:否
     * </pre>
     */
    public boolean isPieceDownload;

    /**
     * <pre>
     *推广功能
     * </pre>
     */
    public promote_item promote;

    public byte[] gapSvrlist;

    public byte[] wwproxySvrlist;

    /**
     * <pre>
     *是否开启送达回执协作模式
     * </pre>
     */
    public boolean enableReceiptMode;

    /**
     * <pre>
     *是否开启挂壁监控
     * </pre>
     */
    public boolean hangingMonitor;

    public byte[] scheme;

    /**
     * <pre>
     *是否开启送达回执协作模式的生效时长
     * </pre>
     */
    public int receiptModeDuration;

    public boolean isCloseWxRoomInvite;

    public boolean isCloseQrcodeRoomInvite;

    public int openp2Pfw;

    /**
     * <pre>
     *是否启用SQLite内存临时文件
     * </pre>
     */
    public boolean sqliteTempInMemory;

    /**
     * <pre>
     *企业内部域名
     * </pre>
     */
    public CorpInnerDomainItem[] corpinnerdomainlist;

    /**
     * <pre>
     *拨打下行单呼号码
     * </pre>
     */
    public PstnDialBackNums singlePstnNums;

    /**
     * <pre>
     *拨打下行多方通话号码
     * </pre>
     */
    public PstnDialBackNums multPstnNums;

    /**
     * <pre>
     *静默升级 url
     * </pre>
     */
    public byte[] silentUpgradeUrl;

    public int wxcFeature;

    public byte[] silentUpgradeTitle;

    public byte[] silentUpgradeDescription;

    /**
     * <pre>
     *会议模式
     * </pre>
     */
    public boolean enableMeetingMode;

    /**
     * <pre>
     *消息键入时间1
     * </pre>
     */
    public int typingTime1;

    /**
     * <pre>
     *消息键入时间2
     * </pre>
     */
    public int typingTime2;

    /**
     * <pre>
     *异常检查
     * </pre>
     */
    public int warnMsgCount;

    /**
     * <pre>
     *异常检查
     * </pre>
     */
    public int warnMsgTime;

    /**
     * <pre>
     *关闭多人已读回执，默认false
     * </pre>
     */
    public boolean isCloseRoomReadReceipt;

    /**
     * <pre>
     *节假日拉取的间隔时间，默认20分钟
     * </pre>
     */
    public int getHolidayInterval;

    /**
     * <pre>
     *通讯录拉取间隔
     * </pre>
     */
    public int getCorpChangeInterval;

    /**
     * <pre>
     *提审URL
     * </pre>
     */
    public byte[] openSpSubmit;

    /**
     * <pre>
     *发布URL
     * </pre>
     */
    public byte[] openSpDetail;

    /**
     * <pre>
     *可信域名白名单
     * </pre>
     */
    public JsTrustedUrlConfig[] trusturl;

    public boolean openFtnP2PAcc;

    public boolean openFtnP2PAccMobile;

    /**
     * <pre>
     *p2p加速的文件大小限制
     * </pre>
     */
    public long ftnP2PAccSizeLimit;

    /**
     * <pre>
     * 节假日icon拼接的url前缀
     * </pre>
     */
    public byte[] holidayIconUrlPre;

    /**
     * <pre>
     * 企业云代理隧道内网域名
     * </pre>
     */
    public CloudProxyConfig s5Config;

    /**
     * <pre>
     * icon调整
     * </pre>
     */
    public IconOrderList iconOrder;

    /**
     * <pre>
     * 节假日小icon拼接的url前缀 
     * </pre>
     */
    public byte[] holidayTinyIconUrlPre;

    /**
     * <pre>
     *android是否检测安装包签名
     * </pre>
     */
    public boolean verifyInstallerPackage;

    /**
     * <pre>
     *gap的http端口列表
     * </pre>
     */
    public byte[] gapPorts;

    /**
     * <pre>
     *gap的http代理
     * </pre>
     */
    public GapHttpProxy gapProxy;

    /**
     * <pre>
     *是否开启wkwebview webview组件
     * </pre>
     */
    public int wkwebviewEnabled;

    /**
     * <pre>
     *android小程序预加载开关
     * </pre>
     */
    public boolean appBrandPreloadAndroid;

    /**
     * <pre>
     * 节假日icon拼接的url前缀，背景+色块
     * </pre>
     */
    public byte[] holidayIconUrlPreBg;

    /**
     * <pre>
     *android 启动第三方app的scheme黑名单
     * </pre>
     */
    public String launch3RdappBlacklistSchemes;

    /**
     * <pre>
     *android 启动第三方app的包名黑名单
     * </pre>
     */
    public String launch3RdappBlacklistPackages;

    /**
     * <pre>
     *ios小程序预加载开关
     * </pre>
     */
    public boolean appBrandPreloadIos;

    /**
     * <pre>
     *位置打卡经纬度更新时间戳过滤的时间值
     * </pre>
     */
    public int attendanceLocationTimeStampFilter;

    /**
     * <pre>
     * 【分享小程序时分享成小程序还是h5链接,true：小程序，false：h5链接】
     * </pre>
     */
    public boolean isShareCardByMiniProgram;

    /**
     * <pre>
     *android webview安全策略
     * </pre>
     */
    public String androidWebviewSecurityStrategy;

    /**
     * <pre>
     *android webview 屏蔽部分微信js的策略
     * </pre>
     */
    public String androidWxjsapiInterruptStrategy;

    /**
     * <pre>
     *frw地址：成员版帮助中心入口标题
     * </pre>
     */
    public byte[] helpCenterStaffTitle;

    /**
     * <pre>
     *frw地址：管理员版帮助中心入口标题 
     * </pre>
     */
    public byte[] helpCenterManageTitle;

    /**
     * <pre>
     *	frw地址：成员版帮助中心入口URL
     * </pre>
     */
    public byte[] helpCenterStaffUrl;

    /**
     * <pre>
     *frw地址：管理员版帮助中心入口URL
     * </pre>
     */
    public byte[] helpCenterManageUrl;

    /**
     * <pre>
     *是否上报网页性能
     * </pre>
     */
    public boolean isReportWebPerformance;

    /**
     * <pre>
     *是否关闭beacon上报
     * </pre>
     */
    public boolean beaconReportDisable;

    /**
     * <pre>
     *是否启用短链接优化
     * </pre>
     */
    public boolean shortLinkOptimize;

    /**
     * <pre>
     *消息转发过期文件自动上传时的最大文件大小
     * </pre>
     */
    public long autoUploadExpiredFileMaxsizeWhenCollect;

    /**
     * <pre>
     *日志文件加密标志
     * </pre>
     */
    public int logEncryptFlag;

    /**
     * <pre>
     *是否允许微信查看企业通讯录
     * </pre>
     */
    public int isOpenWxContact;

    public boolean disablePreviewFile;

    public boolean isAllUrlCheckOauth2;

    /**
     * <pre>
     *在线状态查询间隔
     * </pre>
     */
    public int queryOnlineStatusInterval;

    /**
     * <pre>
     *定时拉取的config配置
     * </pre>
     */
    public Corpinfo.config_option[] options;

    /**
     * <pre>
     *frw地址：成员版帮助中心入口标题, 第二个问号文案
     * </pre>
     */
    public byte[] helpCenterStaffTitle2;

    /**
     * <pre>
     *	frw地址：成员版帮助中心入口URL, 第二个wwhelp地址
     * </pre>
     */
    public byte[] helpCenterStaffUrl2;

    /**
     * <pre>
     *邀请是否返回外部群的红包奖励数量
     * </pre>
     */
    public int itilinvitehongbaoamount;

    /**
     * <pre>
     *是否开通crm入口
     * </pre>
     */
    public boolean isWxAssociateCrm;

    /**
     * <pre>
     *用户设备活跃弹窗弹框间隔
     * </pre>
     */
    public int queryUserDevActiveTime;

    /**
     * <pre>
     *本地上次打开工作台广告或视频的时间戳,超过该时长的，则重新拉取工作台内容,默认2小时
     * </pre>
     */
    public int localWorkTimeExpire;

    /**
     * <pre>
     *批量导入成员最大人数
     * </pre>
     */
    public int batchImportMemberMax;

    /**
     * <pre>
     *邀请是否返回外部群的红包奖励数量
     * </pre>
     */
    public int itilinvitehongbaoNum;

    /**
     * <pre>
     *轻应用自动安装
     * </pre>
     */
    public InstallAppOption[] appInstallOption;

    /**
     * <pre>
     * c2r需要第三方接的号码信息.
     * </pre>
     */
    public TrdPhonenumInfo[] trdPhonenumInfo;

    /**
     * <pre>
     *号码对应的icon logo名字
     * </pre>
     */
    public DynamicConvInfo[] dynConvInfo;

    /**
     * <pre>
     *转发到微信的动态配置
     * </pre>
     */
    public boolean isShowMenuOfForwardWx;

    /**
     * <pre>
     *加号菜单 云呼叫中心号码列表
     * </pre>
     */
    public PstnDialBackNums cloudccCallNums;

    /**
     * <pre>
     *参与广告应用市场分成的信息
     * </pre>
     */
    public ThirdPartyMarketInfo thirdpartyMarketInfo;

    /**
     * <pre>
     **已打卡提醒开关
     * </pre>
     */
    public CheckInAppInfo checkinAppInfo;

    /**
     * <pre>
     *是否显示日历
     * </pre>
     */
    public boolean calendarEnabled;

    /**
     * clear() gives several fields non-zero defaults, so a fresh systemconfig is not all zero and
     * not all false.
     */
    public systemconfig() {
      clear();
    }

    public systemconfig clear() {
      version = 0;
      // String fields start as "" rather than null, so callers can read them without a null check.
      platform = "";
      isopenC2C = false;
      c2CMaxsize = 0;
      appversion = "";
      upgradetype = 0;
      upgradeUrl = "";
      upgradeTips = WireFormatNano.EMPTY_BYTES;
      upgradeTimes = 0;
      upgradeInterval = 0;
      pcLoginOuttime = 0;
      updateTitle = WireFormatNano.EMPTY_BYTES;
      getsystemconfigInterval = 0;
      isopenImageC2C = false;
      // isopenTourMode defaults to 1, not 0.
      isopenTourMode = 1;
      // Repeated fields start as shared empty arrays rather than null, so they can be iterated
      // without a null check.
      unknowmsgs = UnknowMsg.emptyArray();
      jsPatchItems = JsPatchItem.emptyArray();
      convWallpaperPics = WallPaperPic.emptyArray();
      openp2Psize = 0L;
      openp2Psizelower = 0L;
      openp2P = 0;
      checkUpgradeTips = WireFormatNano.EMPTY_BYTES;
      checkUpgradeTitle = WireFormatNano.EMPTY_BYTES;
      isRedPoint = false;
      appversionControl = 0;
      canAddreceipt = false;
      isDuringReview = false;
      // Message-typed fields such as agentConfig start null and must be checked before use.
      agentConfig = null;
      // isPieceDownload defaults to true, the "yes" value given in its field comment.
      isPieceDownload = true;
      promote = null;
      gapSvrlist = WireFormatNano.EMPTY_BYTES;
      wwproxySvrlist = WireFormatNano.EMPTY_BYTES;
      enableReceiptMode = false;
      hangingMonitor = false;
      scheme = WireFormatNano.EMPTY_BYTES;
      // receiptModeDuration defaults to 2400 rather than 0.
      receiptModeDuration = 2400;
      isCloseWxRoomInvite = false;
      isCloseQrcodeRoomInvite = false;
      openp2Pfw = 0;
      sqliteTempInMemory = false;
      corpinnerdomainlist = CorpInnerDomainItem.emptyArray();
      singlePstnNums = null;
      multPstnNums = null;
      silentUpgradeUrl = WireFormatNano.EMPTY_BYTES;
      wxcFeature = 0;
      silentUpgradeTitle = WireFormatNano.EMPTY_BYTES;
      silentUpgradeDescription = WireFormatNano.EMPTY_BYTES;
      enableMeetingMode = false;
      typingTime1 = 0;
      typingTime2 = 0;
      // warnMsgCount defaults to 20 and warnMsgTime to 28800.
      warnMsgCount = 20;
      warnMsgTime = 28800;
      isCloseRoomReadReceipt = false;
      // 1200 matches the field comment's 20-minute default when counted in seconds: 20 × 60 =
      // 1200.
      getHolidayInterval = 1200;
      getCorpChangeInterval = 60;
      openSpSubmit = WireFormatNano.EMPTY_BYTES;
      openSpDetail = WireFormatNano.EMPTY_BYTES;
      trusturl = JsTrustedUrlConfig.emptyArray();
      openFtnP2PAcc = false;
      openFtnP2PAccMobile = false;
      // 512 × 1024 = 524,288 bytes.
      ftnP2PAccSizeLimit = 512L * 1024L; // 512KB
      holidayIconUrlPre = WireFormatNano.EMPTY_BYTES;
      s5Config = null;
      iconOrder = null;
      holidayTinyIconUrlPre = WireFormatNano.EMPTY_BYTES;
      verifyInstallerPackage = false;
      gapPorts = WireFormatNano.EMPTY_BYTES;
      gapProxy = null;
      wkwebviewEnabled = 0;
      // Mini program preloading defaults to on for Android, and for iOS below.
      appBrandPreloadAndroid = true;
      holidayIconUrlPreBg = WireFormatNano.EMPTY_BYTES;
      launch3RdappBlacklistSchemes = "";
      launch3RdappBlacklistPackages = "";
      appBrandPreloadIos = true;
      // attendanceLocationTimeStampFilter defaults to 600.
      attendanceLocationTimeStampFilter = 600;
      isShareCardByMiniProgram = false;
      androidWebviewSecurityStrategy = "";
      androidWxjsapiInterruptStrategy = "";
      helpCenterStaffTitle = WireFormatNano.EMPTY_BYTES;
      helpCenterManageTitle = WireFormatNano.EMPTY_BYTES;
      helpCenterStaffUrl = WireFormatNano.EMPTY_BYTES;
      helpCenterManageUrl = WireFormatNano.EMPTY_BYTES;
      isReportWebPerformance = false;
      beaconReportDisable = false;
      shortLinkOptimize = false;
      autoUploadExpiredFileMaxsizeWhenCollect = 0L;
      logEncryptFlag = 0;
      isOpenWxContact = 0;
      disablePreviewFile = false;
      isAllUrlCheckOauth2 = false;
      // The online status query interval and the device-active interval below both default to 180.
      queryOnlineStatusInterval = 180;
      options = Corpinfo.config_option.emptyArray();
      helpCenterStaffTitle2 = WireFormatNano.EMPTY_BYTES;
      helpCenterStaffUrl2 = WireFormatNano.EMPTY_BYTES;
      itilinvitehongbaoamount = 0;
      isWxAssociateCrm = false;
      queryUserDevActiveTime = 180;
      // 7200 = 2 × 3600, the field comment's two-hour default counted in seconds.
      localWorkTimeExpire = 7200;
      // batchImportMemberMax defaults to 50 and itilinvitehongbaoNum to 20.
      batchImportMemberMax = 50;
      itilinvitehongbaoNum = 20;
      appInstallOption = InstallAppOption.emptyArray();
      trdPhonenumInfo = TrdPhonenumInfo.emptyArray();
      dynConvInfo = DynamicConvInfo.emptyArray();
      isShowMenuOfForwardWx = false;
      cloudccCallNums = null;
      thirdpartyMarketInfo = null;
      checkinAppInfo = null;
      calendarEnabled = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * NO_UPGRADE, FORCE_UPGRADE and SUGGEST_UPGRADE are the values of upgradetype. They match its
     * field comment: 0 none, 1 forced, 2 optional.
     */
    public final static int NO_UPGRADE = 0;

    public final static int FORCE_UPGRADE = 1;

    public final static int SUGGEST_UPGRADE = 2;

    private static volatile systemconfig[] _emptyArray;

    public static systemconfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new systemconfig[0];
          }
        }
      }
      return _emptyArray;
    }

    public static systemconfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // parseFrom starts from clear(), so any field missing from the input keeps the defaults set
      // there, not zero. For example, receiptModeDuration stays 2400 and isPieceDownload stays
      // true.
      return new systemconfig().mergeFrom(input);
    }

    public static systemconfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new systemconfig(), data);
    }
  }
}
