package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Nano-protobuf messages of the app store: apps, vendors, comments, solutions (promotion cases),
 * editions and prices, orders, install requests and the print/gallery requests of the app pages.
 * Field numbers are this project's own (declaration order, from 1); they follow no published schema.
 * Several fields that callers read under two names (status and payStatus, for instance) are kept as
 * two fields, each with its own number.
 */
public final class AppStoreProtos {

  private AppStoreProtos() {
  }

  /** An app of the store, as listed, shown and installed. */
  public static final class AppInfo extends MessageNano {
    private static volatile AppInfo[] _emptyArray;
    public String thirdappId;
    public String appName;
    public String logo;
    public String brief;
    public String description;
    public String appDesc;
    public String brandName;
    public String corpName;
    public String pkgName;
    public String score;
    public String quoteUrl;
    public String serviceCorpId;
    public long corpappId;
    public int appFlag;
    public int appKind;
    public int appType;
    public int sellType;
    public int numericId;
    public int categoryId;
    public int[] categoryIds;
    public int installStatus;
    public int trialType;
    public int trialPeriod;
    public boolean isInstalled;
    public boolean isPaid;
    public String[] screenshots;
    public VendorInfo vendor;
    public PaidAppInfo paidAppInfo;
    public RankEntry selfComment;
    public int payType;
    public ServiceTag[] serviceTags;
    public AppUpdateInfo[] updateInfos;

    public static AppInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppInfo() {
      clear();
    }

    public AppInfo clear() {
      this.thirdappId = "";
      this.appName = "";
      this.logo = "";
      this.brief = "";
      this.description = "";
      this.appDesc = "";
      this.brandName = "";
      this.corpName = "";
      this.pkgName = "";
      this.score = "";
      this.quoteUrl = "";
      this.serviceCorpId = "";
      this.corpappId = 0L;
      this.appFlag = 0;
      this.appKind = 0;
      this.appType = 0;
      this.sellType = 0;
      this.numericId = 0;
      this.categoryId = 0;
      this.categoryIds = WireFormatNano.EMPTY_INT_ARRAY;
      this.installStatus = 0;
      this.trialType = 0;
      this.trialPeriod = 0;
      this.isInstalled = false;
      this.isPaid = false;
      this.screenshots = WireFormatNano.EMPTY_STRING_ARRAY;
      this.vendor = null;
      this.paidAppInfo = null;
      this.selfComment = null;
      this.payType = 0;
      this.serviceTags = ServiceTag.emptyArray();
      this.updateInfos = AppUpdateInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.thirdappId.equals("")) {
        output.writeString(1, this.thirdappId);
      }
      if (!this.appName.equals("")) {
        output.writeString(2, this.appName);
      }
      if (!this.logo.equals("")) {
        output.writeString(3, this.logo);
      }
      if (!this.brief.equals("")) {
        output.writeString(4, this.brief);
      }
      if (!this.description.equals("")) {
        output.writeString(5, this.description);
      }
      if (!this.appDesc.equals("")) {
        output.writeString(6, this.appDesc);
      }
      if (!this.brandName.equals("")) {
        output.writeString(7, this.brandName);
      }
      if (!this.corpName.equals("")) {
        output.writeString(8, this.corpName);
      }
      if (!this.pkgName.equals("")) {
        output.writeString(9, this.pkgName);
      }
      if (!this.score.equals("")) {
        output.writeString(10, this.score);
      }
      if (!this.quoteUrl.equals("")) {
        output.writeString(11, this.quoteUrl);
      }
      if (!this.serviceCorpId.equals("")) {
        output.writeString(12, this.serviceCorpId);
      }
      if (this.corpappId != 0L) {
        output.writeInt64(13, this.corpappId);
      }
      if (this.appFlag != 0) {
        output.writeInt32(14, this.appFlag);
      }
      if (this.appKind != 0) {
        output.writeInt32(15, this.appKind);
      }
      if (this.appType != 0) {
        output.writeInt32(16, this.appType);
      }
      if (this.sellType != 0) {
        output.writeInt32(17, this.sellType);
      }
      if (this.numericId != 0) {
        output.writeInt32(18, this.numericId);
      }
      if (this.categoryId != 0) {
        output.writeInt32(19, this.categoryId);
      }
      if (this.categoryIds != null && this.categoryIds.length > 0) {
        for (int element : this.categoryIds) {
          output.writeInt32(20, element);
        }
      }
      if (this.installStatus != 0) {
        output.writeInt32(21, this.installStatus);
      }
      if (this.trialType != 0) {
        output.writeInt32(22, this.trialType);
      }
      if (this.trialPeriod != 0) {
        output.writeInt32(23, this.trialPeriod);
      }
      if (this.isInstalled) {
        output.writeBool(24, this.isInstalled);
      }
      if (this.isPaid) {
        output.writeBool(25, this.isPaid);
      }
      if (this.screenshots != null && this.screenshots.length > 0) {
        for (String element : this.screenshots) {
          if (element != null) {
            output.writeString(26, element);
          }
        }
      }
      if (this.vendor != null) {
        output.writeMessage(27, this.vendor);
      }
      if (this.paidAppInfo != null) {
        output.writeMessage(28, this.paidAppInfo);
      }
      if (this.selfComment != null) {
        output.writeMessage(29, this.selfComment);
      }
      if (this.payType != 0) {
        output.writeInt32(30, this.payType);
      }
      if (this.serviceTags != null && this.serviceTags.length > 0) {
        for (ServiceTag element : this.serviceTags) {
          if (element != null) {
            output.writeMessage(31, element);
          }
        }
      }
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (AppUpdateInfo element : this.updateInfos) {
          if (element != null) {
            output.writeMessage(32, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
      }
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appName);
      }
      if (!this.logo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.logo);
      }
      if (!this.brief.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.brief);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
      }
      if (!this.appDesc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.appDesc);
      }
      if (!this.brandName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.brandName);
      }
      if (!this.corpName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.corpName);
      }
      if (!this.pkgName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.pkgName);
      }
      if (!this.score.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.score);
      }
      if (!this.quoteUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.quoteUrl);
      }
      if (!this.serviceCorpId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.serviceCorpId);
      }
      if (this.corpappId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(13, this.corpappId);
      }
      if (this.appFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(14, this.appFlag);
      }
      if (this.appKind != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(15, this.appKind);
      }
      if (this.appType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.appType);
      }
      if (this.sellType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.sellType);
      }
      if (this.numericId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.numericId);
      }
      if (this.categoryId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, this.categoryId);
      }
      if (this.categoryIds != null && this.categoryIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (int element : this.categoryIds) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize + 2 * dataCount;
      }
      if (this.installStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(21, this.installStatus);
      }
      if (this.trialType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(22, this.trialType);
      }
      if (this.trialPeriod != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(23, this.trialPeriod);
      }
      if (this.isInstalled) {
        size += CodedOutputByteBufferNano.computeBoolSize(24, this.isInstalled);
      }
      if (this.isPaid) {
        size += CodedOutputByteBufferNano.computeBoolSize(25, this.isPaid);
      }
      if (this.screenshots != null && this.screenshots.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.screenshots) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 2 * dataCount;
      }
      if (this.vendor != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(27, this.vendor);
      }
      if (this.paidAppInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(28, this.paidAppInfo);
      }
      if (this.selfComment != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(29, this.selfComment);
      }
      if (this.payType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(30, this.payType);
      }
      if (this.serviceTags != null && this.serviceTags.length > 0) {
        for (ServiceTag element : this.serviceTags) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(31, element);
          }
        }
      }
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (AppUpdateInfo element : this.updateInfos) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(32, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.thirdappId = input.readString();
          break;
        }
        case 18: {
          this.appName = input.readString();
          break;
        }
        case 26: {
          this.logo = input.readString();
          break;
        }
        case 34: {
          this.brief = input.readString();
          break;
        }
        case 42: {
          this.description = input.readString();
          break;
        }
        case 50: {
          this.appDesc = input.readString();
          break;
        }
        case 58: {
          this.brandName = input.readString();
          break;
        }
        case 66: {
          this.corpName = input.readString();
          break;
        }
        case 74: {
          this.pkgName = input.readString();
          break;
        }
        case 82: {
          this.score = input.readString();
          break;
        }
        case 90: {
          this.quoteUrl = input.readString();
          break;
        }
        case 98: {
          this.serviceCorpId = input.readString();
          break;
        }
        case 104: {
          this.corpappId = input.readInt64();
          break;
        }
        case 112: {
          this.appFlag = input.readInt32();
          break;
        }
        case 120: {
          this.appKind = input.readInt32();
          break;
        }
        case 128: {
          this.appType = input.readInt32();
          break;
        }
        case 136: {
          this.sellType = input.readInt32();
          break;
        }
        case 144: {
          this.numericId = input.readInt32();
          break;
        }
        case 152: {
          this.categoryId = input.readInt32();
          break;
        }
        case 160: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 160);
          int i = this.categoryIds == null ? 0 : this.categoryIds.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.categoryIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.categoryIds = newArray;
          break;
        }
        case 162: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.categoryIds == null ? 0 : this.categoryIds.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.categoryIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          this.categoryIds = newArray;
          input.popLimit(limit);
          break;
        }
        case 168: {
          this.installStatus = input.readInt32();
          break;
        }
        case 176: {
          this.trialType = input.readInt32();
          break;
        }
        case 184: {
          this.trialPeriod = input.readInt32();
          break;
        }
        case 192: {
          this.isInstalled = input.readBool();
          break;
        }
        case 200: {
          this.isPaid = input.readBool();
          break;
        }
        case 210: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
          int i = this.screenshots == null ? 0 : this.screenshots.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.screenshots, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.screenshots = newArray;
          break;
        }
        case 218: {
          if (this.vendor == null) {
            this.vendor = new VendorInfo();
          }
          input.readMessage(this.vendor);
          break;
        }
        case 226: {
          if (this.paidAppInfo == null) {
            this.paidAppInfo = new PaidAppInfo();
          }
          input.readMessage(this.paidAppInfo);
          break;
        }
        case 234: {
          if (this.selfComment == null) {
            this.selfComment = new RankEntry();
          }
          input.readMessage(this.selfComment);
          break;
        }
        case 240: {
          this.payType = input.readInt32();
          break;
        }
        case 250: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 250);
          int i = this.serviceTags == null ? 0 : this.serviceTags.length;
          ServiceTag[] newArray = new ServiceTag[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.serviceTags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ServiceTag();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ServiceTag();
          input.readMessage(newArray[i]);
          this.serviceTags = newArray;
          break;
        }
        case 258: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
          int i = this.updateInfos == null ? 0 : this.updateInfos.length;
          AppUpdateInfo[] newArray = new AppUpdateInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.updateInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppUpdateInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppUpdateInfo();
          input.readMessage(newArray[i]);
          this.updateInfos = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppInfo(), data);
    }

    public static AppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppInfo().mergeFrom(input);
    }
  }

  /** The service corp (vendor) behind an app or a solution. */
  public static final class VendorInfo extends MessageNano {
    private static volatile VendorInfo[] _emptyArray;
    public String vendorId;
    public long vid;
    public String name;
    public String brandName;
    public String avatarUrl;
    public String phone;
    public String servicePhone;
    public String appDesc;
    public String corpId;

    public static VendorInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VendorInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public VendorInfo() {
      clear();
    }

    public VendorInfo clear() {
      this.vendorId = "";
      this.vid = 0L;
      this.name = "";
      this.brandName = "";
      this.avatarUrl = "";
      this.phone = "";
      this.servicePhone = "";
      this.appDesc = "";
      this.corpId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.vendorId.equals("")) {
        output.writeString(1, this.vendorId);
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (!this.brandName.equals("")) {
        output.writeString(4, this.brandName);
      }
      if (!this.avatarUrl.equals("")) {
        output.writeString(5, this.avatarUrl);
      }
      if (!this.phone.equals("")) {
        output.writeString(6, this.phone);
      }
      if (!this.servicePhone.equals("")) {
        output.writeString(7, this.servicePhone);
      }
      if (!this.appDesc.equals("")) {
        output.writeString(8, this.appDesc);
      }
      if (!this.corpId.equals("")) {
        output.writeString(9, this.corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.vendorId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.vendorId);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (!this.brandName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.brandName);
      }
      if (!this.avatarUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
      }
      if (!this.phone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.phone);
      }
      if (!this.servicePhone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.servicePhone);
      }
      if (!this.appDesc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.appDesc);
      }
      if (!this.corpId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.corpId);
      }
      return size;
    }

    @Override
    public VendorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.vendorId = input.readString();
          break;
        }
        case 16: {
          this.vid = input.readInt64();
          break;
        }
        case 26: {
          this.name = input.readString();
          break;
        }
        case 34: {
          this.brandName = input.readString();
          break;
        }
        case 42: {
          this.avatarUrl = input.readString();
          break;
        }
        case 50: {
          this.phone = input.readString();
          break;
        }
        case 58: {
          this.servicePhone = input.readString();
          break;
        }
        case 66: {
          this.appDesc = input.readString();
          break;
        }
        case 74: {
          this.corpId = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static VendorInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VendorInfo(), data);
    }

    public static VendorInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new VendorInfo().mergeFrom(input);
    }
  }

  /** A user's rating and comment of an app; also the SetUserComment request. */
  public static final class RankEntry extends MessageNano {
    private static volatile RankEntry[] _emptyArray;
    public int id;
    public String thirdappId;
    public String title;
    public String content;
    public String score;
    public String reply;
    public String corpName;
    public String userName;
    public int extInfo;
    public long createtime;
    public String remark;

    public static RankEntry[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RankEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    public RankEntry() {
      clear();
    }

    public RankEntry clear() {
      this.id = 0;
      this.thirdappId = "";
      this.title = "";
      this.content = "";
      this.score = "";
      this.reply = "";
      this.corpName = "";
      this.userName = "";
      this.extInfo = 0;
      this.createtime = 0L;
      this.remark = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != 0) {
        output.writeInt32(1, this.id);
      }
      if (!this.thirdappId.equals("")) {
        output.writeString(2, this.thirdappId);
      }
      if (!this.title.equals("")) {
        output.writeString(3, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(4, this.content);
      }
      if (!this.score.equals("")) {
        output.writeString(5, this.score);
      }
      if (!this.reply.equals("")) {
        output.writeString(6, this.reply);
      }
      if (!this.corpName.equals("")) {
        output.writeString(7, this.corpName);
      }
      if (!this.userName.equals("")) {
        output.writeString(8, this.userName);
      }
      if (this.extInfo != 0) {
        output.writeInt32(9, this.extInfo);
      }
      if (this.createtime != 0L) {
        output.writeInt64(10, this.createtime);
      }
      if (!this.remark.equals("")) {
        output.writeString(11, this.remark);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
      }
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.thirdappId);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
      }
      if (!this.score.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.score);
      }
      if (!this.reply.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.reply);
      }
      if (!this.corpName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.corpName);
      }
      if (!this.userName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.userName);
      }
      if (this.extInfo != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.extInfo);
      }
      if (this.createtime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.createtime);
      }
      if (!this.remark.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.remark);
      }
      return size;
    }

    @Override
    public RankEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.id = input.readInt32();
          break;
        }
        case 18: {
          this.thirdappId = input.readString();
          break;
        }
        case 26: {
          this.title = input.readString();
          break;
        }
        case 34: {
          this.content = input.readString();
          break;
        }
        case 42: {
          this.score = input.readString();
          break;
        }
        case 50: {
          this.reply = input.readString();
          break;
        }
        case 58: {
          this.corpName = input.readString();
          break;
        }
        case 66: {
          this.userName = input.readString();
          break;
        }
        case 72: {
          this.extInfo = input.readInt32();
          break;
        }
        case 80: {
          this.createtime = input.readInt64();
          break;
        }
        case 90: {
          this.remark = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static RankEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RankEntry(), data);
    }

    public static RankEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RankEntry().mergeFrom(input);
    }
  }

  /** A page of comments (rank entries) and their total. */
  public static final class AppListInfo extends MessageNano {
    private static volatile AppListInfo[] _emptyArray;
    public int total;
    public RankEntry[] entries;
    public RankEntry[] rankEntries;

    public static AppListInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppListInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppListInfo() {
      clear();
    }

    public AppListInfo clear() {
      this.total = 0;
      this.entries = RankEntry.emptyArray();
      this.rankEntries = RankEntry.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.total != 0) {
        output.writeInt32(1, this.total);
      }
      if (this.entries != null && this.entries.length > 0) {
        for (RankEntry element : this.entries) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.rankEntries != null && this.rankEntries.length > 0) {
        for (RankEntry element : this.rankEntries) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.total != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.total);
      }
      if (this.entries != null && this.entries.length > 0) {
        for (RankEntry element : this.entries) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.rankEntries != null && this.rankEntries.length > 0) {
        for (RankEntry element : this.rankEntries) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppListInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.total = input.readInt32();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          RankEntry[] newArray = new RankEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RankEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new RankEntry();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.rankEntries == null ? 0 : this.rankEntries.length;
          RankEntry[] newArray = new RankEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.rankEntries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RankEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new RankEntry();
          input.readMessage(newArray[i]);
          this.rankEntries = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppListInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppListInfo(), data);
    }

    public static AppListInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppListInfo().mergeFrom(input);
    }
  }

  /** An app installed from a template, as the install pages list it. */
  public static final class AppEntity extends MessageNano {
    private static volatile AppEntity[] _emptyArray;
    public String templateId;
    public String name;
    public String iconUrl;
    public int type;

    public static AppEntity[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppEntity[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppEntity() {
      clear();
    }

    public AppEntity clear() {
      this.templateId = "";
      this.name = "";
      this.iconUrl = "";
      this.type = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.templateId.equals("")) {
        output.writeString(1, this.templateId);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(3, this.iconUrl);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.templateId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.templateId);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      return size;
    }

    @Override
    public AppEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.templateId = input.readString();
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 26: {
          this.iconUrl = input.readString();
          break;
        }
        case 32: {
          this.type = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppEntity(), data);
    }

    public static AppEntity parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppEntity().mergeFrom(input);
    }
  }

  /** What the company bought of an app or a solution: status, edition, users, expiry. */
  public static final class PaidAppInfo extends MessageNano {
    private static volatile PaidAppInfo[] _emptyArray;
    public long appId;
    public String thirdappId;
    public String paidAppId;
    public int status;
    public int payStatus;
    public int payState;
    public int paidFlag;
    public long editionId;
    public long paidEditionId;
    public int editionType;
    public long openCaseId;
    public String solutionName;
    public String solutionEditionName;
    public String editionName;
    public String productName;
    public String specName;
    public int specId;
    public String priceText;
    public int price;
    public int priceType;
    public int userCount;
    public int availableToAll;
    public int trialExpireTime;
    public int expireTime;
    public boolean isFree;
    public String detail;
    public String purchaseRef;
    public TrialInfo trialInfo;
    public int buyType;
    public int payType;
    public int unlimitedUsers;
    public int maxUserCount;
    public int limitMode;
    public int userLimit;
    public com.tencent.wework.foundation.model.pb.WwOpenapi.TrialUserLimit trialUserLimit;
    public byte[][] flags;

    public static PaidAppInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PaidAppInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PaidAppInfo() {
      clear();
    }

    public PaidAppInfo clear() {
      this.appId = 0L;
      this.thirdappId = "";
      this.paidAppId = "";
      this.status = 0;
      this.payStatus = 0;
      this.payState = 0;
      this.paidFlag = 0;
      this.editionId = 0L;
      this.paidEditionId = 0L;
      this.editionType = 0;
      this.openCaseId = 0L;
      this.solutionName = "";
      this.solutionEditionName = "";
      this.editionName = "";
      this.productName = "";
      this.specName = "";
      this.specId = 0;
      this.priceText = "";
      this.price = 0;
      this.priceType = 0;
      this.userCount = 0;
      this.availableToAll = 0;
      this.trialExpireTime = 0;
      this.expireTime = 0;
      this.isFree = false;
      this.detail = "";
      this.purchaseRef = "";
      this.trialInfo = null;
      this.buyType = 0;
      this.payType = 0;
      this.unlimitedUsers = 0;
      this.maxUserCount = 0;
      this.limitMode = 0;
      this.userLimit = 0;
      this.trialUserLimit = null;
      this.flags = WireFormatNano.EMPTY_BYTES_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appId != 0L) {
        output.writeInt64(1, this.appId);
      }
      if (!this.thirdappId.equals("")) {
        output.writeString(2, this.thirdappId);
      }
      if (!this.paidAppId.equals("")) {
        output.writeString(3, this.paidAppId);
      }
      if (this.status != 0) {
        output.writeInt32(4, this.status);
      }
      if (this.payStatus != 0) {
        output.writeInt32(5, this.payStatus);
      }
      if (this.payState != 0) {
        output.writeInt32(6, this.payState);
      }
      if (this.paidFlag != 0) {
        output.writeInt32(7, this.paidFlag);
      }
      if (this.editionId != 0L) {
        output.writeInt64(8, this.editionId);
      }
      if (this.paidEditionId != 0L) {
        output.writeInt64(9, this.paidEditionId);
      }
      if (this.editionType != 0) {
        output.writeInt32(10, this.editionType);
      }
      if (this.openCaseId != 0L) {
        output.writeInt64(11, this.openCaseId);
      }
      if (!this.solutionName.equals("")) {
        output.writeString(12, this.solutionName);
      }
      if (!this.solutionEditionName.equals("")) {
        output.writeString(13, this.solutionEditionName);
      }
      if (!this.editionName.equals("")) {
        output.writeString(14, this.editionName);
      }
      if (!this.productName.equals("")) {
        output.writeString(15, this.productName);
      }
      if (!this.specName.equals("")) {
        output.writeString(16, this.specName);
      }
      if (this.specId != 0) {
        output.writeInt32(17, this.specId);
      }
      if (!this.priceText.equals("")) {
        output.writeString(18, this.priceText);
      }
      if (this.price != 0) {
        output.writeInt32(19, this.price);
      }
      if (this.priceType != 0) {
        output.writeInt32(20, this.priceType);
      }
      if (this.userCount != 0) {
        output.writeInt32(21, this.userCount);
      }
      if (this.availableToAll != 0) {
        output.writeInt32(22, this.availableToAll);
      }
      if (this.trialExpireTime != 0) {
        output.writeInt32(23, this.trialExpireTime);
      }
      if (this.expireTime != 0) {
        output.writeInt32(24, this.expireTime);
      }
      if (this.isFree) {
        output.writeBool(25, this.isFree);
      }
      if (!this.detail.equals("")) {
        output.writeString(26, this.detail);
      }
      if (!this.purchaseRef.equals("")) {
        output.writeString(27, this.purchaseRef);
      }
      if (this.trialInfo != null) {
        output.writeMessage(28, this.trialInfo);
      }
      if (this.buyType != 0) {
        output.writeInt32(29, this.buyType);
      }
      if (this.payType != 0) {
        output.writeInt32(30, this.payType);
      }
      if (this.unlimitedUsers != 0) {
        output.writeInt32(31, this.unlimitedUsers);
      }
      if (this.maxUserCount != 0) {
        output.writeInt32(32, this.maxUserCount);
      }
      if (this.limitMode != 0) {
        output.writeInt32(33, this.limitMode);
      }
      if (this.userLimit != 0) {
        output.writeInt32(34, this.userLimit);
      }
      if (this.trialUserLimit != null) {
        output.writeMessage(35, this.trialUserLimit);
      }
      if (this.flags != null && this.flags.length > 0) {
        for (byte[] element : this.flags) {
          if (element != null) {
            output.writeBytes(36, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.appId);
      }
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.thirdappId);
      }
      if (!this.paidAppId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.paidAppId);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
      }
      if (this.payStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.payStatus);
      }
      if (this.payState != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.payState);
      }
      if (this.paidFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.paidFlag);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.editionId);
      }
      if (this.paidEditionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, this.paidEditionId);
      }
      if (this.editionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.editionType);
      }
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(11, this.openCaseId);
      }
      if (!this.solutionName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.solutionName);
      }
      if (!this.solutionEditionName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.solutionEditionName);
      }
      if (!this.editionName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.editionName);
      }
      if (!this.productName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.productName);
      }
      if (!this.specName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(16, this.specName);
      }
      if (this.specId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.specId);
      }
      if (!this.priceText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(18, this.priceText);
      }
      if (this.price != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, this.price);
      }
      if (this.priceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, this.priceType);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(21, this.userCount);
      }
      if (this.availableToAll != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(22, this.availableToAll);
      }
      if (this.trialExpireTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(23, this.trialExpireTime);
      }
      if (this.expireTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(24, this.expireTime);
      }
      if (this.isFree) {
        size += CodedOutputByteBufferNano.computeBoolSize(25, this.isFree);
      }
      if (!this.detail.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(26, this.detail);
      }
      if (!this.purchaseRef.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(27, this.purchaseRef);
      }
      if (this.trialInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(28, this.trialInfo);
      }
      if (this.buyType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(29, this.buyType);
      }
      if (this.payType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(30, this.payType);
      }
      if (this.unlimitedUsers != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(31, this.unlimitedUsers);
      }
      if (this.maxUserCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(32, this.maxUserCount);
      }
      if (this.limitMode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(33, this.limitMode);
      }
      if (this.userLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(34, this.userLimit);
      }
      if (this.trialUserLimit != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(35, this.trialUserLimit);
      }
      if (this.flags != null && this.flags.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (byte[] element : this.flags) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + 2 * dataCount;
      }
      return size;
    }

    @Override
    public PaidAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appId = input.readInt64();
          break;
        }
        case 18: {
          this.thirdappId = input.readString();
          break;
        }
        case 26: {
          this.paidAppId = input.readString();
          break;
        }
        case 32: {
          this.status = input.readInt32();
          break;
        }
        case 40: {
          this.payStatus = input.readInt32();
          break;
        }
        case 48: {
          this.payState = input.readInt32();
          break;
        }
        case 56: {
          this.paidFlag = input.readInt32();
          break;
        }
        case 64: {
          this.editionId = input.readInt64();
          break;
        }
        case 72: {
          this.paidEditionId = input.readInt64();
          break;
        }
        case 80: {
          this.editionType = input.readInt32();
          break;
        }
        case 88: {
          this.openCaseId = input.readInt64();
          break;
        }
        case 98: {
          this.solutionName = input.readString();
          break;
        }
        case 106: {
          this.solutionEditionName = input.readString();
          break;
        }
        case 114: {
          this.editionName = input.readString();
          break;
        }
        case 122: {
          this.productName = input.readString();
          break;
        }
        case 130: {
          this.specName = input.readString();
          break;
        }
        case 136: {
          this.specId = input.readInt32();
          break;
        }
        case 146: {
          this.priceText = input.readString();
          break;
        }
        case 152: {
          this.price = input.readInt32();
          break;
        }
        case 160: {
          this.priceType = input.readInt32();
          break;
        }
        case 168: {
          this.userCount = input.readInt32();
          break;
        }
        case 176: {
          this.availableToAll = input.readInt32();
          break;
        }
        case 184: {
          this.trialExpireTime = input.readInt32();
          break;
        }
        case 192: {
          this.expireTime = input.readInt32();
          break;
        }
        case 200: {
          this.isFree = input.readBool();
          break;
        }
        case 210: {
          this.detail = input.readString();
          break;
        }
        case 218: {
          this.purchaseRef = input.readString();
          break;
        }
        case 226: {
          if (this.trialInfo == null) {
            this.trialInfo = new TrialInfo();
          }
          input.readMessage(this.trialInfo);
          break;
        }
        case 232: {
          this.buyType = input.readInt32();
          break;
        }
        case 240: {
          this.payType = input.readInt32();
          break;
        }
        case 248: {
          this.unlimitedUsers = input.readInt32();
          break;
        }
        case 256: {
          this.maxUserCount = input.readInt32();
          break;
        }
        case 264: {
          this.limitMode = input.readInt32();
          break;
        }
        case 272: {
          this.userLimit = input.readInt32();
          break;
        }
        case 282: {
          if (this.trialUserLimit == null) {
            this.trialUserLimit = new com.tencent.wework.foundation.model.pb.WwOpenapi.TrialUserLimit();
          }
          input.readMessage(this.trialUserLimit);
          break;
        }
        case 290: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 290);
          int i = this.flags == null ? 0 : this.flags.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.flags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.flags = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PaidAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PaidAppInfo(), data);
    }

    public static PaidAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PaidAppInfo().mergeFrom(input);
    }
  }

  /** The editions (purchase actions) of an app. */
  public static final class EditionList extends MessageNano {
    private static volatile EditionList[] _emptyArray;
    public ActionParam[] editions;
    public ActionParam[] items;
    public ActionParam[] actionParams;
    public ActionParam[] priceList;

    public static EditionList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditionList[0];
          }
        }
      }
      return _emptyArray;
    }

    public EditionList() {
      clear();
    }

    public EditionList clear() {
      this.editions = ActionParam.emptyArray();
      this.items = ActionParam.emptyArray();
      this.actionParams = ActionParam.emptyArray();
      this.priceList = ActionParam.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.editions != null && this.editions.length > 0) {
        for (ActionParam element : this.editions) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.items != null && this.items.length > 0) {
        for (ActionParam element : this.items) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.actionParams != null && this.actionParams.length > 0) {
        for (ActionParam element : this.actionParams) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.priceList != null && this.priceList.length > 0) {
        for (ActionParam element : this.priceList) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.editions != null && this.editions.length > 0) {
        for (ActionParam element : this.editions) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.items != null && this.items.length > 0) {
        for (ActionParam element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.actionParams != null && this.actionParams.length > 0) {
        for (ActionParam element : this.actionParams) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.priceList != null && this.priceList.length > 0) {
        for (ActionParam element : this.priceList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public EditionList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.editions == null ? 0 : this.editions.length;
          ActionParam[] newArray = new ActionParam[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.editions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ActionParam();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ActionParam();
          input.readMessage(newArray[i]);
          this.editions = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          ActionParam[] newArray = new ActionParam[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ActionParam();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ActionParam();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.actionParams == null ? 0 : this.actionParams.length;
          ActionParam[] newArray = new ActionParam[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.actionParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ActionParam();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ActionParam();
          input.readMessage(newArray[i]);
          this.actionParams = newArray;
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.priceList == null ? 0 : this.priceList.length;
          ActionParam[] newArray = new ActionParam[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.priceList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ActionParam();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ActionParam();
          input.readMessage(newArray[i]);
          this.priceList = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static EditionList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditionList(), data);
    }

    public static EditionList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EditionList().mergeFrom(input);
    }
  }

  /** An edition of an app and how it is bought. */
  public static final class ActionParam extends MessageNano {
    private static volatile ActionParam[] _emptyArray;
    public int type;
    public int actionType;
    public int chargeType;
    public int editionType;
    public int paidStatus;
    public long editionId;
    public int specId;
    public int priceId;
    public String name;
    public String displayName;
    public String subtitle;
    public String description;
    public String detail;
    public String purchaseRef;
    public TrialInfo trialInfo;
    public long productId;
    public String priceInfoId;
    public int freeFlag;
    public EditionPriceInfo priceInfo;
    public PeriodRule periodRule;
    public PurchaseLimit purchaseLimit;
    public PriceDetail priceDetail;
    public PriceRule priceRule;
    public FreeInfo freeInfo;
    public Features features;
    public int priceType;

    public static ActionParam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ActionParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public ActionParam() {
      clear();
    }

    public ActionParam clear() {
      this.type = 0;
      this.actionType = 0;
      this.chargeType = 0;
      this.editionType = 0;
      this.paidStatus = 0;
      this.editionId = 0L;
      this.specId = 0;
      this.priceId = 0;
      this.name = "";
      this.displayName = "";
      this.subtitle = "";
      this.description = "";
      this.detail = "";
      this.purchaseRef = "";
      this.trialInfo = null;
      this.productId = 0L;
      this.priceInfoId = "";
      this.freeFlag = 0;
      this.priceInfo = null;
      this.periodRule = null;
      this.purchaseLimit = null;
      this.priceDetail = null;
      this.priceRule = null;
      this.freeInfo = null;
      this.features = null;
      this.priceType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.actionType != 0) {
        output.writeInt32(2, this.actionType);
      }
      if (this.chargeType != 0) {
        output.writeInt32(3, this.chargeType);
      }
      if (this.editionType != 0) {
        output.writeInt32(4, this.editionType);
      }
      if (this.paidStatus != 0) {
        output.writeInt32(5, this.paidStatus);
      }
      if (this.editionId != 0L) {
        output.writeInt64(6, this.editionId);
      }
      if (this.specId != 0) {
        output.writeInt32(7, this.specId);
      }
      if (this.priceId != 0) {
        output.writeInt32(8, this.priceId);
      }
      if (!this.name.equals("")) {
        output.writeString(9, this.name);
      }
      if (!this.displayName.equals("")) {
        output.writeString(10, this.displayName);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(11, this.subtitle);
      }
      if (!this.description.equals("")) {
        output.writeString(12, this.description);
      }
      if (!this.detail.equals("")) {
        output.writeString(13, this.detail);
      }
      if (!this.purchaseRef.equals("")) {
        output.writeString(14, this.purchaseRef);
      }
      if (this.trialInfo != null) {
        output.writeMessage(15, this.trialInfo);
      }
      if (this.productId != 0L) {
        output.writeInt64(16, this.productId);
      }
      if (!this.priceInfoId.equals("")) {
        output.writeString(17, this.priceInfoId);
      }
      if (this.freeFlag != 0) {
        output.writeInt32(18, this.freeFlag);
      }
      if (this.priceInfo != null) {
        output.writeMessage(19, this.priceInfo);
      }
      if (this.periodRule != null) {
        output.writeMessage(20, this.periodRule);
      }
      if (this.purchaseLimit != null) {
        output.writeMessage(21, this.purchaseLimit);
      }
      if (this.priceDetail != null) {
        output.writeMessage(22, this.priceDetail);
      }
      if (this.priceRule != null) {
        output.writeMessage(23, this.priceRule);
      }
      if (this.freeInfo != null) {
        output.writeMessage(24, this.freeInfo);
      }
      if (this.features != null) {
        output.writeMessage(25, this.features);
      }
      if (this.priceType != 0) {
        output.writeInt32(26, this.priceType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.actionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.actionType);
      }
      if (this.chargeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.chargeType);
      }
      if (this.editionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.editionType);
      }
      if (this.paidStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.paidStatus);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.editionId);
      }
      if (this.specId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.specId);
      }
      if (this.priceId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.priceId);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.name);
      }
      if (!this.displayName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.displayName);
      }
      if (!this.subtitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.subtitle);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.description);
      }
      if (!this.detail.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.detail);
      }
      if (!this.purchaseRef.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.purchaseRef);
      }
      if (this.trialInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, this.trialInfo);
      }
      if (this.productId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(16, this.productId);
      }
      if (!this.priceInfoId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(17, this.priceInfoId);
      }
      if (this.freeFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.freeFlag);
      }
      if (this.priceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(19, this.priceInfo);
      }
      if (this.periodRule != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.periodRule);
      }
      if (this.purchaseLimit != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, this.purchaseLimit);
      }
      if (this.priceDetail != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, this.priceDetail);
      }
      if (this.priceRule != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(23, this.priceRule);
      }
      if (this.freeInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(24, this.freeInfo);
      }
      if (this.features != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(25, this.features);
      }
      if (this.priceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(26, this.priceType);
      }
      return size;
    }

    @Override
    public ActionParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 16: {
          this.actionType = input.readInt32();
          break;
        }
        case 24: {
          this.chargeType = input.readInt32();
          break;
        }
        case 32: {
          this.editionType = input.readInt32();
          break;
        }
        case 40: {
          this.paidStatus = input.readInt32();
          break;
        }
        case 48: {
          this.editionId = input.readInt64();
          break;
        }
        case 56: {
          this.specId = input.readInt32();
          break;
        }
        case 64: {
          this.priceId = input.readInt32();
          break;
        }
        case 74: {
          this.name = input.readString();
          break;
        }
        case 82: {
          this.displayName = input.readString();
          break;
        }
        case 90: {
          this.subtitle = input.readString();
          break;
        }
        case 98: {
          this.description = input.readString();
          break;
        }
        case 106: {
          this.detail = input.readString();
          break;
        }
        case 114: {
          this.purchaseRef = input.readString();
          break;
        }
        case 122: {
          if (this.trialInfo == null) {
            this.trialInfo = new TrialInfo();
          }
          input.readMessage(this.trialInfo);
          break;
        }
        case 128: {
          this.productId = input.readInt64();
          break;
        }
        case 138: {
          this.priceInfoId = input.readString();
          break;
        }
        case 144: {
          this.freeFlag = input.readInt32();
          break;
        }
        case 154: {
          if (this.priceInfo == null) {
            this.priceInfo = new EditionPriceInfo();
          }
          input.readMessage(this.priceInfo);
          break;
        }
        case 162: {
          if (this.periodRule == null) {
            this.periodRule = new PeriodRule();
          }
          input.readMessage(this.periodRule);
          break;
        }
        case 170: {
          if (this.purchaseLimit == null) {
            this.purchaseLimit = new PurchaseLimit();
          }
          input.readMessage(this.purchaseLimit);
          break;
        }
        case 178: {
          if (this.priceDetail == null) {
            this.priceDetail = new PriceDetail();
          }
          input.readMessage(this.priceDetail);
          break;
        }
        case 186: {
          if (this.priceRule == null) {
            this.priceRule = new PriceRule();
          }
          input.readMessage(this.priceRule);
          break;
        }
        case 194: {
          if (this.freeInfo == null) {
            this.freeInfo = new FreeInfo();
          }
          input.readMessage(this.freeInfo);
          break;
        }
        case 202: {
          if (this.features == null) {
            this.features = new Features();
          }
          input.readMessage(this.features);
          break;
        }
        case 208: {
          this.priceType = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ActionParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ActionParam(), data);
    }

    public static ActionParam parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ActionParam().mergeFrom(input);
    }
  }

  /** The price summary of an edition. */
  public static final class EditionPriceInfo extends MessageNano {
    private static volatile EditionPriceInfo[] _emptyArray;
    public int kind;
    public int mode;
    public int amount;
    public int discount;
    public int extra;
    public PeriodPrice[] periods;

    public static EditionPriceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditionPriceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public EditionPriceInfo() {
      clear();
    }

    public EditionPriceInfo clear() {
      this.kind = 0;
      this.mode = 0;
      this.amount = 0;
      this.discount = 0;
      this.extra = 0;
      this.periods = PeriodPrice.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.kind != 0) {
        output.writeInt32(1, this.kind);
      }
      if (this.mode != 0) {
        output.writeInt32(2, this.mode);
      }
      if (this.amount != 0) {
        output.writeInt32(3, this.amount);
      }
      if (this.discount != 0) {
        output.writeInt32(4, this.discount);
      }
      if (this.extra != 0) {
        output.writeInt32(5, this.extra);
      }
      if (this.periods != null && this.periods.length > 0) {
        for (PeriodPrice element : this.periods) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.kind != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
      }
      if (this.mode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
      }
      if (this.amount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.amount);
      }
      if (this.discount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.discount);
      }
      if (this.extra != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.extra);
      }
      if (this.periods != null && this.periods.length > 0) {
        for (PeriodPrice element : this.periods) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public EditionPriceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.kind = input.readInt32();
          break;
        }
        case 16: {
          this.mode = input.readInt32();
          break;
        }
        case 24: {
          this.amount = input.readInt32();
          break;
        }
        case 32: {
          this.discount = input.readInt32();
          break;
        }
        case 40: {
          this.extra = input.readInt32();
          break;
        }
        case 50: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.periods == null ? 0 : this.periods.length;
          PeriodPrice[] newArray = new PeriodPrice[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.periods, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PeriodPrice();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PeriodPrice();
          input.readMessage(newArray[i]);
          this.periods = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static EditionPriceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditionPriceInfo(), data);
    }

    public static EditionPriceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EditionPriceInfo().mergeFrom(input);
    }
  }

  /** The discount quota of a purchase period. */
  public static final class PeriodPrice extends MessageNano {
    private static volatile PeriodPrice[] _emptyArray;
    public int period;
    public int total;
    public int sold;

    public static PeriodPrice[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PeriodPrice[0];
          }
        }
      }
      return _emptyArray;
    }

    public PeriodPrice() {
      clear();
    }

    public PeriodPrice clear() {
      this.period = 0;
      this.total = 0;
      this.sold = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.period != 0) {
        output.writeInt32(1, this.period);
      }
      if (this.total != 0) {
        output.writeInt32(2, this.total);
      }
      if (this.sold != 0) {
        output.writeInt32(3, this.sold);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.period != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.period);
      }
      if (this.total != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.total);
      }
      if (this.sold != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.sold);
      }
      return size;
    }

    @Override
    public PeriodPrice mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.period = input.readInt32();
          break;
        }
        case 16: {
          this.total = input.readInt32();
          break;
        }
        case 24: {
          this.sold = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PeriodPrice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PeriodPrice(), data);
    }

    public static PeriodPrice parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PeriodPrice().mergeFrom(input);
    }
  }

  /** The purchase periods an edition offers. */
  public static final class PeriodRule extends MessageNano {
    private static volatile PeriodRule[] _emptyArray;
    public Period[] periods;

    public static PeriodRule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PeriodRule[0];
          }
        }
      }
      return _emptyArray;
    }

    public PeriodRule() {
      clear();
    }

    public PeriodRule clear() {
      this.periods = Period.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.periods != null && this.periods.length > 0) {
        for (Period element : this.periods) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.periods != null && this.periods.length > 0) {
        for (Period element : this.periods) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PeriodRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.periods == null ? 0 : this.periods.length;
          Period[] newArray = new Period[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.periods, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Period();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Period();
          input.readMessage(newArray[i]);
          this.periods = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PeriodRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PeriodRule(), data);
    }

    public static PeriodRule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PeriodRule().mergeFrom(input);
    }
  }

  /** A purchase period, in days. */
  public static final class Period extends MessageNano {
    private static volatile Period[] _emptyArray;
    public int period;
    public String title;
    public String subtitle;
    public String label;
    public String hint;
    public String tag;
    public String extra;

    public static Period[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Period[0];
          }
        }
      }
      return _emptyArray;
    }

    public Period() {
      clear();
    }

    public Period clear() {
      this.period = 0;
      this.title = "";
      this.subtitle = "";
      this.label = "";
      this.hint = "";
      this.tag = "";
      this.extra = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.period != 0) {
        output.writeInt32(1, this.period);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(3, this.subtitle);
      }
      if (!this.label.equals("")) {
        output.writeString(4, this.label);
      }
      if (!this.hint.equals("")) {
        output.writeString(5, this.hint);
      }
      if (!this.tag.equals("")) {
        output.writeString(6, this.tag);
      }
      if (!this.extra.equals("")) {
        output.writeString(7, this.extra);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.period != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.period);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.subtitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
      }
      if (!this.label.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
      }
      if (!this.hint.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.hint);
      }
      if (!this.tag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.tag);
      }
      if (!this.extra.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.extra);
      }
      return size;
    }

    @Override
    public Period mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.period = input.readInt32();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.subtitle = input.readString();
          break;
        }
        case 34: {
          this.label = input.readString();
          break;
        }
        case 42: {
          this.hint = input.readString();
          break;
        }
        case 50: {
          this.tag = input.readString();
          break;
        }
        case 58: {
          this.extra = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Period parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Period(), data);
    }

    public static Period parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Period().mergeFrom(input);
    }
  }

  /** The user counts an order may have. */
  public static final class PurchaseLimit extends MessageNano {
    private static volatile PurchaseLimit[] _emptyArray;
    public int minCount;
    public int maxCount;

    public static PurchaseLimit[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PurchaseLimit[0];
          }
        }
      }
      return _emptyArray;
    }

    public PurchaseLimit() {
      clear();
    }

    public PurchaseLimit clear() {
      this.minCount = 0;
      this.maxCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.minCount != 0) {
        output.writeInt32(1, this.minCount);
      }
      if (this.maxCount != 0) {
        output.writeInt32(2, this.maxCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.minCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.minCount);
      }
      if (this.maxCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.maxCount);
      }
      return size;
    }

    @Override
    public PurchaseLimit mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.minCount = input.readInt32();
          break;
        }
        case 16: {
          this.maxCount = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PurchaseLimit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PurchaseLimit(), data);
    }

    public static PurchaseLimit parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PurchaseLimit().mergeFrom(input);
    }
  }

  /** How an edition is billed. */
  public static final class PriceDetail extends MessageNano {
    private static volatile PriceDetail[] _emptyArray;
    public int billingType;
    public int priceValue;
    public int discountValue;

    public static PriceDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceDetail() {
      clear();
    }

    public PriceDetail clear() {
      this.billingType = 0;
      this.priceValue = 0;
      this.discountValue = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.billingType != 0) {
        output.writeInt32(1, this.billingType);
      }
      if (this.priceValue != 0) {
        output.writeInt32(2, this.priceValue);
      }
      if (this.discountValue != 0) {
        output.writeInt32(3, this.discountValue);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.billingType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.billingType);
      }
      if (this.priceValue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.priceValue);
      }
      if (this.discountValue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.discountValue);
      }
      return size;
    }

    @Override
    public PriceDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.billingType = input.readInt32();
          break;
        }
        case 16: {
          this.priceValue = input.readInt32();
          break;
        }
        case 24: {
          this.discountValue = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceDetail(), data);
    }

    public static PriceDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceDetail().mergeFrom(input);
    }
  }

  /** The limits of a free edition. */
  public static final class FreeInfo extends MessageNano {
    private static volatile FreeInfo[] _emptyArray;
    public int freeType;
    public int primaryLimit;
    public int secondaryLimit;

    public static FreeInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FreeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public FreeInfo() {
      clear();
    }

    public FreeInfo clear() {
      this.freeType = 0;
      this.primaryLimit = 0;
      this.secondaryLimit = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.freeType != 0) {
        output.writeInt32(1, this.freeType);
      }
      if (this.primaryLimit != 0) {
        output.writeInt32(2, this.primaryLimit);
      }
      if (this.secondaryLimit != 0) {
        output.writeInt32(3, this.secondaryLimit);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.freeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.freeType);
      }
      if (this.primaryLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.primaryLimit);
      }
      if (this.secondaryLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondaryLimit);
      }
      return size;
    }

    @Override
    public FreeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.freeType = input.readInt32();
          break;
        }
        case 16: {
          this.primaryLimit = input.readInt32();
          break;
        }
        case 24: {
          this.secondaryLimit = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static FreeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FreeInfo(), data);
    }

    public static FreeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FreeInfo().mergeFrom(input);
    }
  }

  /** The feature names of an edition. */
  public static final class Features extends MessageNano {
    private static volatile Features[] _emptyArray;
    public String[] featureNames;

    public static Features[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Features[0];
          }
        }
      }
      return _emptyArray;
    }

    public Features() {
      clear();
    }

    public Features clear() {
      this.featureNames = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.featureNames != null && this.featureNames.length > 0) {
        for (String element : this.featureNames) {
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.featureNames != null && this.featureNames.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.featureNames) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      return size;
    }

    @Override
    public Features mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.featureNames == null ? 0 : this.featureNames.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.featureNames, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.featureNames = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Features parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Features(), data);
    }

    public static Features parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Features().mergeFrom(input);
    }
  }

  /** The pricing rule of a paid edition. */
  public static final class PriceRule extends MessageNano {
    private static volatile PriceRule[] _emptyArray;
    public int ruleType;
    public int price;
    public int seatPrice;
    public int discount;
    public int fixedPrice;
    public int discountRate;
    public int unitPrice;
    public int value;
    public int value2;
    public PriceLadder ruleDetail;
    public PriceLadder ladderPrice;
    public PriceLadder priceTable;

    public static PriceRule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceRule[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceRule() {
      clear();
    }

    public PriceRule clear() {
      this.ruleType = 0;
      this.price = 0;
      this.seatPrice = 0;
      this.discount = 0;
      this.fixedPrice = 0;
      this.discountRate = 0;
      this.unitPrice = 0;
      this.value = 0;
      this.value2 = 0;
      this.ruleDetail = null;
      this.ladderPrice = null;
      this.priceTable = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.ruleType != 0) {
        output.writeInt32(1, this.ruleType);
      }
      if (this.price != 0) {
        output.writeInt32(2, this.price);
      }
      if (this.seatPrice != 0) {
        output.writeInt32(3, this.seatPrice);
      }
      if (this.discount != 0) {
        output.writeInt32(4, this.discount);
      }
      if (this.fixedPrice != 0) {
        output.writeInt32(5, this.fixedPrice);
      }
      if (this.discountRate != 0) {
        output.writeInt32(6, this.discountRate);
      }
      if (this.unitPrice != 0) {
        output.writeInt32(7, this.unitPrice);
      }
      if (this.value != 0) {
        output.writeInt32(8, this.value);
      }
      if (this.value2 != 0) {
        output.writeInt32(9, this.value2);
      }
      if (this.ruleDetail != null) {
        output.writeMessage(10, this.ruleDetail);
      }
      if (this.ladderPrice != null) {
        output.writeMessage(11, this.ladderPrice);
      }
      if (this.priceTable != null) {
        output.writeMessage(12, this.priceTable);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.ruleType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ruleType);
      }
      if (this.price != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.price);
      }
      if (this.seatPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.seatPrice);
      }
      if (this.discount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.discount);
      }
      if (this.fixedPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.fixedPrice);
      }
      if (this.discountRate != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.discountRate);
      }
      if (this.unitPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.unitPrice);
      }
      if (this.value != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.value);
      }
      if (this.value2 != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.value2);
      }
      if (this.ruleDetail != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.ruleDetail);
      }
      if (this.ladderPrice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.ladderPrice);
      }
      if (this.priceTable != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, this.priceTable);
      }
      return size;
    }

    @Override
    public PriceRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.ruleType = input.readInt32();
          break;
        }
        case 16: {
          this.price = input.readInt32();
          break;
        }
        case 24: {
          this.seatPrice = input.readInt32();
          break;
        }
        case 32: {
          this.discount = input.readInt32();
          break;
        }
        case 40: {
          this.fixedPrice = input.readInt32();
          break;
        }
        case 48: {
          this.discountRate = input.readInt32();
          break;
        }
        case 56: {
          this.unitPrice = input.readInt32();
          break;
        }
        case 64: {
          this.value = input.readInt32();
          break;
        }
        case 72: {
          this.value2 = input.readInt32();
          break;
        }
        case 82: {
          if (this.ruleDetail == null) {
            this.ruleDetail = new PriceLadder();
          }
          input.readMessage(this.ruleDetail);
          break;
        }
        case 90: {
          if (this.ladderPrice == null) {
            this.ladderPrice = new PriceLadder();
          }
          input.readMessage(this.ladderPrice);
          break;
        }
        case 98: {
          if (this.priceTable == null) {
            this.priceTable = new PriceLadder();
          }
          input.readMessage(this.priceTable);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceRule(), data);
    }

    public static PriceRule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceRule().mergeFrom(input);
    }
  }

  /** The tiers of a tiered price. */
  public static final class PriceLadder extends MessageNano {
    private static volatile PriceLadder[] _emptyArray;
    public PriceTier[] entries;
    public PriceTier[] items;
    public PriceTier[] ladders;
    public PriceTier[] tiers;

    public static PriceLadder[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceLadder[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceLadder() {
      clear();
    }

    public PriceLadder clear() {
      this.entries = PriceTier.emptyArray();
      this.items = PriceTier.emptyArray();
      this.ladders = PriceTier.emptyArray();
      this.tiers = PriceTier.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.entries != null && this.entries.length > 0) {
        for (PriceTier element : this.entries) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.items != null && this.items.length > 0) {
        for (PriceTier element : this.items) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.ladders != null && this.ladders.length > 0) {
        for (PriceTier element : this.ladders) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.tiers != null && this.tiers.length > 0) {
        for (PriceTier element : this.tiers) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.entries != null && this.entries.length > 0) {
        for (PriceTier element : this.entries) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.items != null && this.items.length > 0) {
        for (PriceTier element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.ladders != null && this.ladders.length > 0) {
        for (PriceTier element : this.ladders) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.tiers != null && this.tiers.length > 0) {
        for (PriceTier element : this.tiers) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public PriceLadder mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.entries == null ? 0 : this.entries.length;
          PriceTier[] newArray = new PriceTier[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PriceTier();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PriceTier();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          PriceTier[] newArray = new PriceTier[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PriceTier();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PriceTier();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.ladders == null ? 0 : this.ladders.length;
          PriceTier[] newArray = new PriceTier[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.ladders, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PriceTier();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PriceTier();
          input.readMessage(newArray[i]);
          this.ladders = newArray;
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.tiers == null ? 0 : this.tiers.length;
          PriceTier[] newArray = new PriceTier[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tiers, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PriceTier();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PriceTier();
          input.readMessage(newArray[i]);
          this.tiers = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceLadder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceLadder(), data);
    }

    public static PriceLadder parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceLadder().mergeFrom(input);
    }
  }

  /** One tier of a tiered price. */
  public static final class PriceTier extends MessageNano {
    private static volatile PriceTier[] _emptyArray;
    public int price;
    public int value;

    public static PriceTier[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceTier[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceTier() {
      clear();
    }

    public PriceTier clear() {
      this.price = 0;
      this.value = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.price != 0) {
        output.writeInt32(1, this.price);
      }
      if (this.value != 0) {
        output.writeInt32(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.price != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.price);
      }
      if (this.value != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.value);
      }
      return size;
    }

    @Override
    public PriceTier mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.price = input.readInt32();
          break;
        }
        case 16: {
          this.value = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceTier parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceTier(), data);
    }

    public static PriceTier parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceTier().mergeFrom(input);
    }
  }

  /** The answer to GetStandardPriceInfo. */
  public static final class PriceInfoResponse extends MessageNano {
    private static volatile PriceInfoResponse[] _emptyArray;
    public EditionList editionList;
    public EditionList standardPrice;

    public static PriceInfoResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceInfoResponse() {
      clear();
    }

    public PriceInfoResponse clear() {
      this.editionList = null;
      this.standardPrice = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.editionList != null) {
        output.writeMessage(1, this.editionList);
      }
      if (this.standardPrice != null) {
        output.writeMessage(2, this.standardPrice);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.editionList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.editionList);
      }
      if (this.standardPrice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.standardPrice);
      }
      return size;
    }

    @Override
    public PriceInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.editionList == null) {
            this.editionList = new EditionList();
          }
          input.readMessage(this.editionList);
          break;
        }
        case 18: {
          if (this.standardPrice == null) {
            this.standardPrice = new EditionList();
          }
          input.readMessage(this.standardPrice);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceInfoResponse(), data);
    }

    public static PriceInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceInfoResponse().mergeFrom(input);
    }

    /** Same as parseFrom(byte[]). */
    public static PriceInfoResponse parse(byte[] data) throws InvalidProtocolBufferNanoException {
      return parseFrom(data);
    }
  }

  /** The answer to GetStandardPriceInfo. */
  public static final class StandardPriceResponse extends MessageNano {
    private static volatile StandardPriceResponse[] _emptyArray;
    public EditionList priceInfo;

    public static StandardPriceResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StandardPriceResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public StandardPriceResponse() {
      clear();
    }

    public StandardPriceResponse clear() {
      this.priceInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.priceInfo != null) {
        output.writeMessage(1, this.priceInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.priceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.priceInfo);
      }
      return size;
    }

    @Override
    public StandardPriceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.priceInfo == null) {
            this.priceInfo = new EditionList();
          }
          input.readMessage(this.priceInfo);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static StandardPriceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StandardPriceResponse(), data);
    }

    public static StandardPriceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new StandardPriceResponse().mergeFrom(input);
    }
  }

  /** The request of GetStandardPriceInfo. */
  public static final class StandardPriceRequest extends MessageNano {
    private static volatile StandardPriceRequest[] _emptyArray;
    public String thirdappId;
    public long editionId;

    public static StandardPriceRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StandardPriceRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public StandardPriceRequest() {
      clear();
    }

    public StandardPriceRequest clear() {
      this.thirdappId = "";
      this.editionId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.thirdappId.equals("")) {
        output.writeString(1, this.thirdappId);
      }
      if (this.editionId != 0L) {
        output.writeInt64(2, this.editionId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.editionId);
      }
      return size;
    }

    @Override
    public StandardPriceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.thirdappId = input.readString();
          break;
        }
        case 16: {
          this.editionId = input.readInt64();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static StandardPriceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StandardPriceRequest(), data);
    }

    public static StandardPriceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new StandardPriceRequest().mergeFrom(input);
    }
  }

  /** The answer to CalThirdAppOrderPrice for an app order. */
  public static final class AppOrderParams extends MessageNano {
    private static volatile AppOrderParams[] _emptyArray;
    public int remarkCount;
    public int priceCents;
    public String priceDesc;
    public int payAmount;
    public int totalAmount;
    public int couponAmount;
    public int discountAmount;
    public String discountText;
    public int expireTime;
    public PeriodPrice periodPrice;

    public static AppOrderParams[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppOrderParams[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppOrderParams() {
      clear();
    }

    public AppOrderParams clear() {
      this.remarkCount = 0;
      this.priceCents = 0;
      this.priceDesc = "";
      this.payAmount = 0;
      this.totalAmount = 0;
      this.couponAmount = 0;
      this.discountAmount = 0;
      this.discountText = "";
      this.expireTime = 0;
      this.periodPrice = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.remarkCount != 0) {
        output.writeInt32(1, this.remarkCount);
      }
      if (this.priceCents != 0) {
        output.writeInt32(2, this.priceCents);
      }
      if (!this.priceDesc.equals("")) {
        output.writeString(3, this.priceDesc);
      }
      if (this.payAmount != 0) {
        output.writeInt32(4, this.payAmount);
      }
      if (this.totalAmount != 0) {
        output.writeInt32(5, this.totalAmount);
      }
      if (this.couponAmount != 0) {
        output.writeInt32(6, this.couponAmount);
      }
      if (this.discountAmount != 0) {
        output.writeInt32(7, this.discountAmount);
      }
      if (!this.discountText.equals("")) {
        output.writeString(8, this.discountText);
      }
      if (this.expireTime != 0) {
        output.writeInt32(9, this.expireTime);
      }
      if (this.periodPrice != null) {
        output.writeMessage(10, this.periodPrice);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.remarkCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.remarkCount);
      }
      if (this.priceCents != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.priceCents);
      }
      if (!this.priceDesc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.priceDesc);
      }
      if (this.payAmount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.payAmount);
      }
      if (this.totalAmount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.totalAmount);
      }
      if (this.couponAmount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.couponAmount);
      }
      if (this.discountAmount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.discountAmount);
      }
      if (!this.discountText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.discountText);
      }
      if (this.expireTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.expireTime);
      }
      if (this.periodPrice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.periodPrice);
      }
      return size;
    }

    @Override
    public AppOrderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.remarkCount = input.readInt32();
          break;
        }
        case 16: {
          this.priceCents = input.readInt32();
          break;
        }
        case 26: {
          this.priceDesc = input.readString();
          break;
        }
        case 32: {
          this.payAmount = input.readInt32();
          break;
        }
        case 40: {
          this.totalAmount = input.readInt32();
          break;
        }
        case 48: {
          this.couponAmount = input.readInt32();
          break;
        }
        case 56: {
          this.discountAmount = input.readInt32();
          break;
        }
        case 66: {
          this.discountText = input.readString();
          break;
        }
        case 72: {
          this.expireTime = input.readInt32();
          break;
        }
        case 82: {
          if (this.periodPrice == null) {
            this.periodPrice = new PeriodPrice();
          }
          input.readMessage(this.periodPrice);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppOrderParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppOrderParams(), data);
    }

    public static AppOrderParams parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppOrderParams().mergeFrom(input);
    }

    /** Same as parseFrom(byte[]). */
    public static AppOrderParams parse(byte[] data) throws InvalidProtocolBufferNanoException {
      return parseFrom(data);
    }
  }

  /** The request of CalThirdAppOrderPrice and CalPromotionCaseOrderPrice. */
  public static final class CalcPriceRequest extends MessageNano {
    private static volatile CalcPriceRequest[] _emptyArray;
    public int type;
    public int orderType;
    public int userCount;
    public long editionId;
    public long productId;
    public int period;
    public boolean isRefresh;
    public AppList appList;

    public static CalcPriceRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalcPriceRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalcPriceRequest() {
      clear();
    }

    public CalcPriceRequest clear() {
      this.type = 0;
      this.orderType = 0;
      this.userCount = 0;
      this.editionId = 0L;
      this.productId = 0L;
      this.period = 0;
      this.isRefresh = false;
      this.appList = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.orderType != 0) {
        output.writeInt32(2, this.orderType);
      }
      if (this.userCount != 0) {
        output.writeInt32(3, this.userCount);
      }
      if (this.editionId != 0L) {
        output.writeInt64(4, this.editionId);
      }
      if (this.productId != 0L) {
        output.writeInt64(5, this.productId);
      }
      if (this.period != 0) {
        output.writeInt32(6, this.period);
      }
      if (this.isRefresh) {
        output.writeBool(7, this.isRefresh);
      }
      if (this.appList != null) {
        output.writeMessage(8, this.appList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.orderType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.orderType);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.userCount);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.editionId);
      }
      if (this.productId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.productId);
      }
      if (this.period != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.period);
      }
      if (this.isRefresh) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.isRefresh);
      }
      if (this.appList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.appList);
      }
      return size;
    }

    @Override
    public CalcPriceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 16: {
          this.orderType = input.readInt32();
          break;
        }
        case 24: {
          this.userCount = input.readInt32();
          break;
        }
        case 32: {
          this.editionId = input.readInt64();
          break;
        }
        case 40: {
          this.productId = input.readInt64();
          break;
        }
        case 48: {
          this.period = input.readInt32();
          break;
        }
        case 56: {
          this.isRefresh = input.readBool();
          break;
        }
        case 66: {
          if (this.appList == null) {
            this.appList = new AppList();
          }
          input.readMessage(this.appList);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CalcPriceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalcPriceRequest(), data);
    }

    public static CalcPriceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CalcPriceRequest().mergeFrom(input);
    }
  }

  /** The apps of a solution order and their user counts. */
  public static final class AppList extends MessageNano {
    private static volatile AppList[] _emptyArray;
    public AppCount[] apps;

    public static AppList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppList[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppList() {
      clear();
    }

    public AppList clear() {
      this.apps = AppCount.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.apps != null && this.apps.length > 0) {
        for (AppCount element : this.apps) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.apps != null && this.apps.length > 0) {
        for (AppCount element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.apps == null ? 0 : this.apps.length;
          AppCount[] newArray = new AppCount[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppCount();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppCount();
          input.readMessage(newArray[i]);
          this.apps = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppList(), data);
    }

    public static AppList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppList().mergeFrom(input);
    }
  }

  /** The user count ordered for one app of a solution. */
  public static final class AppCount extends MessageNano {
    private static volatile AppCount[] _emptyArray;
    public int appId;
    public int userCount;

    public static AppCount[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppCount[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppCount() {
      clear();
    }

    public AppCount clear() {
      this.appId = 0;
      this.userCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appId != 0) {
        output.writeInt32(1, this.appId);
      }
      if (this.userCount != 0) {
        output.writeInt32(2, this.userCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.userCount);
      }
      return size;
    }

    @Override
    public AppCount mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appId = input.readInt32();
          break;
        }
        case 16: {
          this.userCount = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppCount(), data);
    }

    public static AppCount parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppCount().mergeFrom(input);
    }
  }

  /** The user limit of one app of a solution. */
  public static final class AppLimit extends MessageNano {
    private static volatile AppLimit[] _emptyArray;
    public int appId;
    public int maxCount;
    public int count;
    public int limitType;
    public int limitCount;
    public String limitKey;
    public int expireTime;

    public static AppLimit[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppLimit[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppLimit() {
      clear();
    }

    public AppLimit clear() {
      this.appId = 0;
      this.maxCount = 0;
      this.count = 0;
      this.limitType = 0;
      this.limitCount = 0;
      this.limitKey = "";
      this.expireTime = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appId != 0) {
        output.writeInt32(1, this.appId);
      }
      if (this.maxCount != 0) {
        output.writeInt32(2, this.maxCount);
      }
      if (this.count != 0) {
        output.writeInt32(3, this.count);
      }
      if (this.limitType != 0) {
        output.writeInt32(4, this.limitType);
      }
      if (this.limitCount != 0) {
        output.writeInt32(5, this.limitCount);
      }
      if (!this.limitKey.equals("")) {
        output.writeString(6, this.limitKey);
      }
      if (this.expireTime != 0) {
        output.writeInt32(7, this.expireTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
      }
      if (this.maxCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.maxCount);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
      }
      if (this.limitType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.limitType);
      }
      if (this.limitCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.limitCount);
      }
      if (!this.limitKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.limitKey);
      }
      if (this.expireTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.expireTime);
      }
      return size;
    }

    @Override
    public AppLimit mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appId = input.readInt32();
          break;
        }
        case 16: {
          this.maxCount = input.readInt32();
          break;
        }
        case 24: {
          this.count = input.readInt32();
          break;
        }
        case 32: {
          this.limitType = input.readInt32();
          break;
        }
        case 40: {
          this.limitCount = input.readInt32();
          break;
        }
        case 50: {
          this.limitKey = input.readString();
          break;
        }
        case 56: {
          this.expireTime = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppLimit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppLimit(), data);
    }

    public static AppLimit parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppLimit().mergeFrom(input);
    }
  }

  /** The user limits of the apps of a solution. */
  public static final class AppLimitList extends MessageNano {
    private static volatile AppLimitList[] _emptyArray;
    public AppLimit[] limits;

    public static AppLimitList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppLimitList[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppLimitList() {
      clear();
    }

    public AppLimitList clear() {
      this.limits = AppLimit.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.limits != null && this.limits.length > 0) {
        for (AppLimit element : this.limits) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.limits != null && this.limits.length > 0) {
        for (AppLimit element : this.limits) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppLimitList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.limits == null ? 0 : this.limits.length;
          AppLimit[] newArray = new AppLimit[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.limits, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppLimit();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppLimit();
          input.readMessage(newArray[i]);
          this.limits = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppLimitList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppLimitList(), data);
    }

    public static AppLimitList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppLimitList().mergeFrom(input);
    }
  }

  /** The request of AddThirdAppOrder (an app order). */
  public static final class ThirdAppOrderRequest extends MessageNano {
    private static volatile ThirdAppOrderRequest[] _emptyArray;
    public int orderType;
    public int userCount;
    public long productId;
    public String thirdappId;
    public int period;

    public static ThirdAppOrderRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderRequest() {
      clear();
    }

    public ThirdAppOrderRequest clear() {
      this.orderType = 0;
      this.userCount = 0;
      this.productId = 0L;
      this.thirdappId = "";
      this.period = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.orderType != 0) {
        output.writeInt32(1, this.orderType);
      }
      if (this.userCount != 0) {
        output.writeInt32(2, this.userCount);
      }
      if (this.productId != 0L) {
        output.writeInt64(3, this.productId);
      }
      if (!this.thirdappId.equals("")) {
        output.writeString(4, this.thirdappId);
      }
      if (this.period != 0) {
        output.writeInt32(5, this.period);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.orderType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.orderType);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.userCount);
      }
      if (this.productId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.productId);
      }
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.thirdappId);
      }
      if (this.period != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.period);
      }
      return size;
    }

    @Override
    public ThirdAppOrderRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.orderType = input.readInt32();
          break;
        }
        case 16: {
          this.userCount = input.readInt32();
          break;
        }
        case 24: {
          this.productId = input.readInt64();
          break;
        }
        case 34: {
          this.thirdappId = input.readString();
          break;
        }
        case 40: {
          this.period = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderRequest(), data);
    }

    public static ThirdAppOrderRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderRequest().mergeFrom(input);
    }
  }

  /** The answer to AddThirdAppOrder. */
  public static final class ThirdAppOrderResponse extends MessageNano {
    private static volatile ThirdAppOrderResponse[] _emptyArray;
    public String url;
    public ThirdAppOrder order;

    public static ThirdAppOrderResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderResponse() {
      clear();
    }

    public ThirdAppOrderResponse clear() {
      this.url = "";
      this.order = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (this.order != null) {
        output.writeMessage(2, this.order);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (this.order != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.order);
      }
      return size;
    }

    @Override
    public ThirdAppOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.url = input.readString();
          break;
        }
        case 18: {
          if (this.order == null) {
            this.order = new ThirdAppOrder();
          }
          input.readMessage(this.order);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderResponse(), data);
    }

    public static ThirdAppOrderResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderResponse().mergeFrom(input);
    }
  }

  /** The request of AddPromotionCaseOrder (a solution order). */
  public static final class AddOrderRequest extends MessageNano {
    private static volatile AddOrderRequest[] _emptyArray;
    public int orderType;
    public long editionId;
    public int period;
    public AppList appList;

    public static AddOrderRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddOrderRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public AddOrderRequest() {
      clear();
    }

    public AddOrderRequest clear() {
      this.orderType = 0;
      this.editionId = 0L;
      this.period = 0;
      this.appList = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.orderType != 0) {
        output.writeInt32(1, this.orderType);
      }
      if (this.editionId != 0L) {
        output.writeInt64(2, this.editionId);
      }
      if (this.period != 0) {
        output.writeInt32(3, this.period);
      }
      if (this.appList != null) {
        output.writeMessage(4, this.appList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.orderType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.orderType);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.editionId);
      }
      if (this.period != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.period);
      }
      if (this.appList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.appList);
      }
      return size;
    }

    @Override
    public AddOrderRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.orderType = input.readInt32();
          break;
        }
        case 16: {
          this.editionId = input.readInt64();
          break;
        }
        case 24: {
          this.period = input.readInt32();
          break;
        }
        case 34: {
          if (this.appList == null) {
            this.appList = new AppList();
          }
          input.readMessage(this.appList);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AddOrderRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AddOrderRequest(), data);
    }

    public static AddOrderRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AddOrderRequest().mergeFrom(input);
    }
  }

  /** The answer to AddPromotionCaseOrder. */
  public static final class AddOrderResponse extends MessageNano {
    private static volatile AddOrderResponse[] _emptyArray;
    public String url;
    public ThirdAppOrder thirdAppOrder;

    public static AddOrderResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddOrderResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public AddOrderResponse() {
      clear();
    }

    public AddOrderResponse clear() {
      this.url = "";
      this.thirdAppOrder = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (this.thirdAppOrder != null) {
        output.writeMessage(2, this.thirdAppOrder);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (this.thirdAppOrder != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.thirdAppOrder);
      }
      return size;
    }

    @Override
    public AddOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.url = input.readString();
          break;
        }
        case 18: {
          if (this.thirdAppOrder == null) {
            this.thirdAppOrder = new ThirdAppOrder();
          }
          input.readMessage(this.thirdAppOrder);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AddOrderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AddOrderResponse(), data);
    }

    public static AddOrderResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AddOrderResponse().mergeFrom(input);
    }

    /** Same as parseFrom(byte[]). */
    public static AddOrderResponse parse(byte[] data) throws InvalidProtocolBufferNanoException {
      return parseFrom(data);
    }
  }

  /** The price of a solution order, as CalPromotionCaseOrderPrice gives it. */
  public static final class PayInfo extends MessageNano {
    private static volatile PayInfo[] _emptyArray;
    public int price;
    public int totalPrice;
    public int originalPrice;
    public int discount;
    public String note;
    public int expireTime;

    public static PayInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PayInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PayInfo() {
      clear();
    }

    public PayInfo clear() {
      this.price = 0;
      this.totalPrice = 0;
      this.originalPrice = 0;
      this.discount = 0;
      this.note = "";
      this.expireTime = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.price != 0) {
        output.writeInt32(1, this.price);
      }
      if (this.totalPrice != 0) {
        output.writeInt32(2, this.totalPrice);
      }
      if (this.originalPrice != 0) {
        output.writeInt32(3, this.originalPrice);
      }
      if (this.discount != 0) {
        output.writeInt32(4, this.discount);
      }
      if (!this.note.equals("")) {
        output.writeString(5, this.note);
      }
      if (this.expireTime != 0) {
        output.writeInt32(6, this.expireTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.price != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.price);
      }
      if (this.totalPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.totalPrice);
      }
      if (this.originalPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.originalPrice);
      }
      if (this.discount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.discount);
      }
      if (!this.note.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.note);
      }
      if (this.expireTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.expireTime);
      }
      return size;
    }

    @Override
    public PayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.price = input.readInt32();
          break;
        }
        case 16: {
          this.totalPrice = input.readInt32();
          break;
        }
        case 24: {
          this.originalPrice = input.readInt32();
          break;
        }
        case 32: {
          this.discount = input.readInt32();
          break;
        }
        case 42: {
          this.note = input.readString();
          break;
        }
        case 48: {
          this.expireTime = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PayInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PayInfo(), data);
    }

    public static PayInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PayInfo().mergeFrom(input);
    }
  }

  /** The discount of a solution order, as CalPromotionCaseOrderDiscount gives it. */
  public static final class PriceInfo extends MessageNano {
    private static volatile PriceInfo[] _emptyArray;
    public int discount;
    public String priceText;

    public static PriceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PriceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PriceInfo() {
      clear();
    }

    public PriceInfo clear() {
      this.discount = 0;
      this.priceText = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.discount != 0) {
        output.writeInt32(1, this.discount);
      }
      if (!this.priceText.equals("")) {
        output.writeString(2, this.priceText);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.discount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.discount);
      }
      if (!this.priceText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.priceText);
      }
      return size;
    }

    @Override
    public PriceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.discount = input.readInt32();
          break;
        }
        case 18: {
          this.priceText = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PriceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PriceInfo(), data);
    }

    public static PriceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PriceInfo().mergeFrom(input);
    }
  }

  /** A solution (promotion case): a set of apps sold together. */
  public static final class CaseInfo extends MessageNano {
    private static volatile CaseInfo[] _emptyArray;
    public long openCaseId;
    public String title;
    public String desc;
    public String logo;
    public int scene;
    public AppInfo[] apps;
    public String score;
    public String[] tags;
    public int type;
    public boolean isInstalled;
    public VendorInfo publisher;
    public PromotionCaseModule[] modules;

    public static CaseInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CaseInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CaseInfo() {
      clear();
    }

    public CaseInfo clear() {
      this.openCaseId = 0L;
      this.title = "";
      this.desc = "";
      this.logo = "";
      this.scene = 0;
      this.apps = AppInfo.emptyArray();
      this.score = "";
      this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
      this.type = 0;
      this.isInstalled = false;
      this.publisher = null;
      this.modules = PromotionCaseModule.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.openCaseId != 0L) {
        output.writeInt64(1, this.openCaseId);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.desc.equals("")) {
        output.writeString(3, this.desc);
      }
      if (!this.logo.equals("")) {
        output.writeString(4, this.logo);
      }
      if (this.scene != 0) {
        output.writeInt32(5, this.scene);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppInfo element : this.apps) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (!this.score.equals("")) {
        output.writeString(7, this.score);
      }
      if (this.tags != null && this.tags.length > 0) {
        for (String element : this.tags) {
          if (element != null) {
            output.writeString(8, element);
          }
        }
      }
      if (this.type != 0) {
        output.writeInt32(9, this.type);
      }
      if (this.isInstalled) {
        output.writeBool(10, this.isInstalled);
      }
      if (this.publisher != null) {
        output.writeMessage(11, this.publisher);
      }
      if (this.modules != null && this.modules.length > 0) {
        for (PromotionCaseModule element : this.modules) {
          if (element != null) {
            output.writeMessage(12, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.openCaseId);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
      }
      if (!this.logo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.logo);
      }
      if (this.scene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.scene);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppInfo element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (!this.score.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.score);
      }
      if (this.tags != null && this.tags.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.tags) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.type);
      }
      if (this.isInstalled) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.isInstalled);
      }
      if (this.publisher != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.publisher);
      }
      if (this.modules != null && this.modules.length > 0) {
        for (PromotionCaseModule element : this.modules) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, element);
          }
        }
      }
      return size;
    }

    @Override
    public CaseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.openCaseId = input.readInt64();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.desc = input.readString();
          break;
        }
        case 34: {
          this.logo = input.readString();
          break;
        }
        case 40: {
          this.scene = input.readInt32();
          break;
        }
        case 50: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.apps == null ? 0 : this.apps.length;
          AppInfo[] newArray = new AppInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppInfo();
          input.readMessage(newArray[i]);
          this.apps = newArray;
          break;
        }
        case 58: {
          this.score = input.readString();
          break;
        }
        case 66: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = this.tags == null ? 0 : this.tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.tags = newArray;
          break;
        }
        case 72: {
          this.type = input.readInt32();
          break;
        }
        case 80: {
          this.isInstalled = input.readBool();
          break;
        }
        case 90: {
          if (this.publisher == null) {
            this.publisher = new VendorInfo();
          }
          input.readMessage(this.publisher);
          break;
        }
        case 98: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
          int i = this.modules == null ? 0 : this.modules.length;
          PromotionCaseModule[] newArray = new PromotionCaseModule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.modules, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PromotionCaseModule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PromotionCaseModule();
          input.readMessage(newArray[i]);
          this.modules = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CaseInfo(), data);
    }

    public static CaseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CaseInfo().mergeFrom(input);
    }
  }

  /** The request of GetPromotionCasePaidInfo and GetPromotionCaseDetail. */
  public static final class PromotionCaseRequest extends MessageNano {
    private static volatile PromotionCaseRequest[] _emptyArray;
    public long openCaseId;

    public static PromotionCaseRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionCaseRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionCaseRequest() {
      clear();
    }

    public PromotionCaseRequest clear() {
      this.openCaseId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.openCaseId != 0L) {
        output.writeInt64(1, this.openCaseId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.openCaseId);
      }
      return size;
    }

    @Override
    public PromotionCaseRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.openCaseId = input.readInt64();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionCaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionCaseRequest(), data);
    }

    public static PromotionCaseRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionCaseRequest().mergeFrom(input);
    }
  }

  /** The editions of a solution and what the company bought of it. */
  public static final class PaidSolutionInfo extends MessageNano {
    private static volatile PaidSolutionInfo[] _emptyArray;
    public long type;
    public long editionId;
    public long selectedEditionId;
    public int selectedId;
    public SolutionEditionList editionList;
    public SolutionEditionList editionInfo;
    public SolutionEditionList editions;
    public SolutionEditionList eidSolution;
    public AppLimitList appLimits;
    public AppLimitList limitList;
    public AppLimitList limitInfo;
    public AppInfoExtra isCanAddOrderInfo;

    public static PaidSolutionInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PaidSolutionInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public PaidSolutionInfo() {
      clear();
    }

    public PaidSolutionInfo clear() {
      this.type = 0L;
      this.editionId = 0L;
      this.selectedEditionId = 0L;
      this.selectedId = 0;
      this.editionList = null;
      this.editionInfo = null;
      this.editions = null;
      this.eidSolution = null;
      this.appLimits = null;
      this.limitList = null;
      this.limitInfo = null;
      this.isCanAddOrderInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0L) {
        output.writeInt64(1, this.type);
      }
      if (this.editionId != 0L) {
        output.writeInt64(2, this.editionId);
      }
      if (this.selectedEditionId != 0L) {
        output.writeInt64(3, this.selectedEditionId);
      }
      if (this.selectedId != 0) {
        output.writeInt32(4, this.selectedId);
      }
      if (this.editionList != null) {
        output.writeMessage(5, this.editionList);
      }
      if (this.editionInfo != null) {
        output.writeMessage(6, this.editionInfo);
      }
      if (this.editions != null) {
        output.writeMessage(7, this.editions);
      }
      if (this.eidSolution != null) {
        output.writeMessage(8, this.eidSolution);
      }
      if (this.appLimits != null) {
        output.writeMessage(9, this.appLimits);
      }
      if (this.limitList != null) {
        output.writeMessage(10, this.limitList);
      }
      if (this.limitInfo != null) {
        output.writeMessage(11, this.limitInfo);
      }
      if (this.isCanAddOrderInfo != null) {
        output.writeMessage(12, this.isCanAddOrderInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.type);
      }
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.editionId);
      }
      if (this.selectedEditionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.selectedEditionId);
      }
      if (this.selectedId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.selectedId);
      }
      if (this.editionList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.editionList);
      }
      if (this.editionInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.editionInfo);
      }
      if (this.editions != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.editions);
      }
      if (this.eidSolution != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.eidSolution);
      }
      if (this.appLimits != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.appLimits);
      }
      if (this.limitList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.limitList);
      }
      if (this.limitInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.limitInfo);
      }
      if (this.isCanAddOrderInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, this.isCanAddOrderInfo);
      }
      return size;
    }

    @Override
    public PaidSolutionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt64();
          break;
        }
        case 16: {
          this.editionId = input.readInt64();
          break;
        }
        case 24: {
          this.selectedEditionId = input.readInt64();
          break;
        }
        case 32: {
          this.selectedId = input.readInt32();
          break;
        }
        case 42: {
          if (this.editionList == null) {
            this.editionList = new SolutionEditionList();
          }
          input.readMessage(this.editionList);
          break;
        }
        case 50: {
          if (this.editionInfo == null) {
            this.editionInfo = new SolutionEditionList();
          }
          input.readMessage(this.editionInfo);
          break;
        }
        case 58: {
          if (this.editions == null) {
            this.editions = new SolutionEditionList();
          }
          input.readMessage(this.editions);
          break;
        }
        case 66: {
          if (this.eidSolution == null) {
            this.eidSolution = new SolutionEditionList();
          }
          input.readMessage(this.eidSolution);
          break;
        }
        case 74: {
          if (this.appLimits == null) {
            this.appLimits = new AppLimitList();
          }
          input.readMessage(this.appLimits);
          break;
        }
        case 82: {
          if (this.limitList == null) {
            this.limitList = new AppLimitList();
          }
          input.readMessage(this.limitList);
          break;
        }
        case 90: {
          if (this.limitInfo == null) {
            this.limitInfo = new AppLimitList();
          }
          input.readMessage(this.limitInfo);
          break;
        }
        case 98: {
          if (this.isCanAddOrderInfo == null) {
            this.isCanAddOrderInfo = new AppInfoExtra();
          }
          input.readMessage(this.isCanAddOrderInfo);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PaidSolutionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PaidSolutionInfo(), data);
    }

    public static PaidSolutionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PaidSolutionInfo().mergeFrom(input);
    }
  }

  /** The editions of a solution. */
  public static final class SolutionEditionList extends MessageNano {
    private static volatile SolutionEditionList[] _emptyArray;
    public Edition[] editions;
    public Edition[] editionList;
    public Edition[] scEditions;

    public static SolutionEditionList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SolutionEditionList[0];
          }
        }
      }
      return _emptyArray;
    }

    public SolutionEditionList() {
      clear();
    }

    public SolutionEditionList clear() {
      this.editions = Edition.emptyArray();
      this.editionList = Edition.emptyArray();
      this.scEditions = Edition.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.editions != null && this.editions.length > 0) {
        for (Edition element : this.editions) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.editionList != null && this.editionList.length > 0) {
        for (Edition element : this.editionList) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.scEditions != null && this.scEditions.length > 0) {
        for (Edition element : this.scEditions) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.editions != null && this.editions.length > 0) {
        for (Edition element : this.editions) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.editionList != null && this.editionList.length > 0) {
        for (Edition element : this.editionList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.scEditions != null && this.scEditions.length > 0) {
        for (Edition element : this.scEditions) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public SolutionEditionList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.editions == null ? 0 : this.editions.length;
          Edition[] newArray = new Edition[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.editions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Edition();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Edition();
          input.readMessage(newArray[i]);
          this.editions = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.editionList == null ? 0 : this.editionList.length;
          Edition[] newArray = new Edition[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.editionList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Edition();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Edition();
          input.readMessage(newArray[i]);
          this.editionList = newArray;
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.scEditions == null ? 0 : this.scEditions.length;
          Edition[] newArray = new Edition[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.scEditions, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Edition();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Edition();
          input.readMessage(newArray[i]);
          this.scEditions = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SolutionEditionList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SolutionEditionList(), data);
    }

    public static SolutionEditionList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SolutionEditionList().mergeFrom(input);
    }
  }

  /** An edition (SKU) of a solution. */
  public static final class Edition extends MessageNano {
    private static volatile Edition[] _emptyArray;
    public long editionId;
    public int id;
    public long scId;
    public int scType;
    public String name;
    public String scItemDesc;
    public int priceType;
    public int state;
    public int free;
    public int price;
    public int scPrice;
    public SolutionApp[] apps;
    public Agreement agreement;
    public PeriodRule periods;
    public ScProduct scProduct;
    public ApplyStatus applyStatus;

    public static Edition[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Edition[0];
          }
        }
      }
      return _emptyArray;
    }

    public Edition() {
      clear();
    }

    public Edition clear() {
      this.editionId = 0L;
      this.id = 0;
      this.scId = 0L;
      this.scType = 0;
      this.name = "";
      this.scItemDesc = "";
      this.priceType = 0;
      this.state = 0;
      this.free = 0;
      this.price = 0;
      this.scPrice = 0;
      this.apps = SolutionApp.emptyArray();
      this.agreement = null;
      this.periods = null;
      this.scProduct = null;
      this.applyStatus = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.editionId != 0L) {
        output.writeInt64(1, this.editionId);
      }
      if (this.id != 0) {
        output.writeInt32(2, this.id);
      }
      if (this.scId != 0L) {
        output.writeInt64(3, this.scId);
      }
      if (this.scType != 0) {
        output.writeInt32(4, this.scType);
      }
      if (!this.name.equals("")) {
        output.writeString(5, this.name);
      }
      if (!this.scItemDesc.equals("")) {
        output.writeString(6, this.scItemDesc);
      }
      if (this.priceType != 0) {
        output.writeInt32(7, this.priceType);
      }
      if (this.state != 0) {
        output.writeInt32(8, this.state);
      }
      if (this.free != 0) {
        output.writeInt32(9, this.free);
      }
      if (this.price != 0) {
        output.writeInt32(10, this.price);
      }
      if (this.scPrice != 0) {
        output.writeInt32(11, this.scPrice);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (SolutionApp element : this.apps) {
          if (element != null) {
            output.writeMessage(12, element);
          }
        }
      }
      if (this.agreement != null) {
        output.writeMessage(13, this.agreement);
      }
      if (this.periods != null) {
        output.writeMessage(14, this.periods);
      }
      if (this.scProduct != null) {
        output.writeMessage(15, this.scProduct);
      }
      if (this.applyStatus != null) {
        output.writeMessage(16, this.applyStatus);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.editionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.editionId);
      }
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.id);
      }
      if (this.scId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.scId);
      }
      if (this.scType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.scType);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
      }
      if (!this.scItemDesc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.scItemDesc);
      }
      if (this.priceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.priceType);
      }
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.state);
      }
      if (this.free != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.free);
      }
      if (this.price != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.price);
      }
      if (this.scPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.scPrice);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (SolutionApp element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, element);
          }
        }
      }
      if (this.agreement != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, this.agreement);
      }
      if (this.periods != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(14, this.periods);
      }
      if (this.scProduct != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, this.scProduct);
      }
      if (this.applyStatus != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(16, this.applyStatus);
      }
      return size;
    }

    @Override
    public Edition mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.editionId = input.readInt64();
          break;
        }
        case 16: {
          this.id = input.readInt32();
          break;
        }
        case 24: {
          this.scId = input.readInt64();
          break;
        }
        case 32: {
          this.scType = input.readInt32();
          break;
        }
        case 42: {
          this.name = input.readString();
          break;
        }
        case 50: {
          this.scItemDesc = input.readString();
          break;
        }
        case 56: {
          this.priceType = input.readInt32();
          break;
        }
        case 64: {
          this.state = input.readInt32();
          break;
        }
        case 72: {
          this.free = input.readInt32();
          break;
        }
        case 80: {
          this.price = input.readInt32();
          break;
        }
        case 88: {
          this.scPrice = input.readInt32();
          break;
        }
        case 98: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
          int i = this.apps == null ? 0 : this.apps.length;
          SolutionApp[] newArray = new SolutionApp[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SolutionApp();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SolutionApp();
          input.readMessage(newArray[i]);
          this.apps = newArray;
          break;
        }
        case 106: {
          if (this.agreement == null) {
            this.agreement = new Agreement();
          }
          input.readMessage(this.agreement);
          break;
        }
        case 114: {
          if (this.periods == null) {
            this.periods = new PeriodRule();
          }
          input.readMessage(this.periods);
          break;
        }
        case 122: {
          if (this.scProduct == null) {
            this.scProduct = new ScProduct();
          }
          input.readMessage(this.scProduct);
          break;
        }
        case 130: {
          if (this.applyStatus == null) {
            this.applyStatus = new ApplyStatus();
          }
          input.readMessage(this.applyStatus);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Edition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Edition(), data);
    }

    public static Edition parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Edition().mergeFrom(input);
    }
  }

  /** The product behind a free edition of a solution. */
  public static final class ScProduct extends MessageNano {
    private static volatile ScProduct[] _emptyArray;
    public String[] tips;

    public static ScProduct[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScProduct[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScProduct() {
      clear();
    }

    public ScProduct clear() {
      this.tips = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.tips != null && this.tips.length > 0) {
        for (String element : this.tips) {
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.tips != null && this.tips.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.tips) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      return size;
    }

    @Override
    public ScProduct mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.tips == null ? 0 : this.tips.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tips, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.tips = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ScProduct parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScProduct(), data);
    }

    public static ScProduct parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScProduct().mergeFrom(input);
    }
  }

  /** Where the company's application for an edition stands. */
  public static final class ApplyStatus extends MessageNano {
    private static volatile ApplyStatus[] _emptyArray;
    public int status;
    public String startTime;
    public int lastDays;

    public static ApplyStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplyStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public ApplyStatus() {
      clear();
    }

    public ApplyStatus clear() {
      this.status = 0;
      this.startTime = "";
      this.lastDays = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.status != 0) {
        output.writeInt32(1, this.status);
      }
      if (!this.startTime.equals("")) {
        output.writeString(2, this.startTime);
      }
      if (this.lastDays != 0) {
        output.writeInt32(3, this.lastDays);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if (!this.startTime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.startTime);
      }
      if (this.lastDays != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.lastDays);
      }
      return size;
    }

    @Override
    public ApplyStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.status = input.readInt32();
          break;
        }
        case 18: {
          this.startTime = input.readString();
          break;
        }
        case 24: {
          this.lastDays = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ApplyStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplyStatus(), data);
    }

    public static ApplyStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ApplyStatus().mergeFrom(input);
    }
  }

  /** The user limit that an edition agreement sets. */
  public static final class Agreement extends MessageNano {
    private static volatile Agreement[] _emptyArray;
    public int limitType;
    public int limitValue;
    public int maxCount;

    public static Agreement[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Agreement[0];
          }
        }
      }
      return _emptyArray;
    }

    public Agreement() {
      clear();
    }

    public Agreement clear() {
      this.limitType = 0;
      this.limitValue = 0;
      this.maxCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.limitType != 0) {
        output.writeInt32(1, this.limitType);
      }
      if (this.limitValue != 0) {
        output.writeInt32(2, this.limitValue);
      }
      if (this.maxCount != 0) {
        output.writeInt32(3, this.maxCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.limitType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.limitType);
      }
      if (this.limitValue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.limitValue);
      }
      if (this.maxCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.maxCount);
      }
      return size;
    }

    @Override
    public Agreement mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.limitType = input.readInt32();
          break;
        }
        case 16: {
          this.limitValue = input.readInt32();
          break;
        }
        case 24: {
          this.maxCount = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Agreement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Agreement(), data);
    }

    public static Agreement parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Agreement().mergeFrom(input);
    }
  }

  /** An app of a solution edition. */
  public static final class SolutionApp extends MessageNano {
    private static volatile SolutionApp[] _emptyArray;
    public int id;
    public int appId;
    public String thirdappId;
    public String appName;
    public String iconUrl;
    public String limitKey;
    public Agreement agreement;
    public PurchaseLimit priceTier;

    public static SolutionApp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SolutionApp[0];
          }
        }
      }
      return _emptyArray;
    }

    public SolutionApp() {
      clear();
    }

    public SolutionApp clear() {
      this.id = 0;
      this.appId = 0;
      this.thirdappId = "";
      this.appName = "";
      this.iconUrl = "";
      this.limitKey = "";
      this.agreement = null;
      this.priceTier = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != 0) {
        output.writeInt32(1, this.id);
      }
      if (this.appId != 0) {
        output.writeInt32(2, this.appId);
      }
      if (!this.thirdappId.equals("")) {
        output.writeString(3, this.thirdappId);
      }
      if (!this.appName.equals("")) {
        output.writeString(4, this.appName);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(5, this.iconUrl);
      }
      if (!this.limitKey.equals("")) {
        output.writeString(6, this.limitKey);
      }
      if (this.agreement != null) {
        output.writeMessage(7, this.agreement);
      }
      if (this.priceTier != null) {
        output.writeMessage(8, this.priceTier);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
      }
      if (this.appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.appId);
      }
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.thirdappId);
      }
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.appName);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
      }
      if (!this.limitKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.limitKey);
      }
      if (this.agreement != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.agreement);
      }
      if (this.priceTier != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.priceTier);
      }
      return size;
    }

    @Override
    public SolutionApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.id = input.readInt32();
          break;
        }
        case 16: {
          this.appId = input.readInt32();
          break;
        }
        case 26: {
          this.thirdappId = input.readString();
          break;
        }
        case 34: {
          this.appName = input.readString();
          break;
        }
        case 42: {
          this.iconUrl = input.readString();
          break;
        }
        case 50: {
          this.limitKey = input.readString();
          break;
        }
        case 58: {
          if (this.agreement == null) {
            this.agreement = new Agreement();
          }
          input.readMessage(this.agreement);
          break;
        }
        case 66: {
          if (this.priceTier == null) {
            this.priceTier = new PurchaseLimit();
          }
          input.readMessage(this.priceTier);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SolutionApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SolutionApp(), data);
    }

    public static SolutionApp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SolutionApp().mergeFrom(input);
    }
  }

  /** What GetAppInfo adds to an app: an open order and the tip to show. */
  public static final class AppInfoExtra extends MessageNano {
    private static volatile AppInfoExtra[] _emptyArray;
    public String tipMessage;
    public ThirdAppOrder unpaidOrder;

    public static AppInfoExtra[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppInfoExtra[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppInfoExtra() {
      clear();
    }

    public AppInfoExtra clear() {
      this.tipMessage = "";
      this.unpaidOrder = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.tipMessage.equals("")) {
        output.writeString(1, this.tipMessage);
      }
      if (this.unpaidOrder != null) {
        output.writeMessage(2, this.unpaidOrder);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.tipMessage.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.tipMessage);
      }
      if (this.unpaidOrder != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.unpaidOrder);
      }
      return size;
    }

    @Override
    public AppInfoExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.tipMessage = input.readString();
          break;
        }
        case 18: {
          if (this.unpaidOrder == null) {
            this.unpaidOrder = new ThirdAppOrder();
          }
          input.readMessage(this.unpaidOrder);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppInfoExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppInfoExtra(), data);
    }

    public static AppInfoExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppInfoExtra().mergeFrom(input);
    }
  }

  /** An order of an app or a solution. */
  public static final class ThirdAppOrder extends MessageNano {
    private static volatile ThirdAppOrder[] _emptyArray;
    public String orderId;
    public String openOrderid;
    public int status;
    public int source;
    public int orderType;
    public int userCount;
    public String detail;
    public OrderProduct product;
    public long appId;
    public int state;
    public int orderStatus;
    public int invoiceStatus;
    public int orderFlag;
    public int orderTime;
    public int paidTime;
    public String takeEffectTips;
    public String serviceDiscountTips;
    public SimplePriceInfo simplePriceInfo;
    public OrderDiscountInfo discountInfo;
    public OrderApp app;
    public OrderApp appInfo;
    public int originPrice;
    public int payPrice;
    public int discountPrice;
    public String vendorName;

    public static ThirdAppOrder[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrder[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrder() {
      clear();
    }

    public ThirdAppOrder clear() {
      this.orderId = "";
      this.openOrderid = "";
      this.status = 0;
      this.source = 0;
      this.orderType = 0;
      this.userCount = 0;
      this.detail = "";
      this.product = null;
      this.appId = 0L;
      this.state = 0;
      this.orderStatus = 0;
      this.invoiceStatus = 0;
      this.orderFlag = 0;
      this.orderTime = 0;
      this.paidTime = 0;
      this.takeEffectTips = "";
      this.serviceDiscountTips = "";
      this.simplePriceInfo = null;
      this.discountInfo = null;
      this.app = null;
      this.appInfo = null;
      this.originPrice = 0;
      this.payPrice = 0;
      this.discountPrice = 0;
      this.vendorName = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.orderId.equals("")) {
        output.writeString(1, this.orderId);
      }
      if (!this.openOrderid.equals("")) {
        output.writeString(2, this.openOrderid);
      }
      if (this.status != 0) {
        output.writeInt32(3, this.status);
      }
      if (this.source != 0) {
        output.writeInt32(4, this.source);
      }
      if (this.orderType != 0) {
        output.writeInt32(5, this.orderType);
      }
      if (this.userCount != 0) {
        output.writeInt32(6, this.userCount);
      }
      if (!this.detail.equals("")) {
        output.writeString(7, this.detail);
      }
      if (this.product != null) {
        output.writeMessage(8, this.product);
      }
      if (this.appId != 0L) {
        output.writeInt64(9, this.appId);
      }
      if (this.state != 0) {
        output.writeInt32(10, this.state);
      }
      if (this.orderStatus != 0) {
        output.writeInt32(11, this.orderStatus);
      }
      if (this.invoiceStatus != 0) {
        output.writeInt32(12, this.invoiceStatus);
      }
      if (this.orderFlag != 0) {
        output.writeInt32(13, this.orderFlag);
      }
      if (this.orderTime != 0) {
        output.writeInt32(14, this.orderTime);
      }
      if (this.paidTime != 0) {
        output.writeInt32(15, this.paidTime);
      }
      if (!this.takeEffectTips.equals("")) {
        output.writeString(16, this.takeEffectTips);
      }
      if (!this.serviceDiscountTips.equals("")) {
        output.writeString(17, this.serviceDiscountTips);
      }
      if (this.simplePriceInfo != null) {
        output.writeMessage(18, this.simplePriceInfo);
      }
      if (this.discountInfo != null) {
        output.writeMessage(19, this.discountInfo);
      }
      if (this.app != null) {
        output.writeMessage(20, this.app);
      }
      if (this.appInfo != null) {
        output.writeMessage(21, this.appInfo);
      }
      if (this.originPrice != 0) {
        output.writeInt32(22, this.originPrice);
      }
      if (this.payPrice != 0) {
        output.writeInt32(23, this.payPrice);
      }
      if (this.discountPrice != 0) {
        output.writeInt32(24, this.discountPrice);
      }
      if (!this.vendorName.equals("")) {
        output.writeString(25, this.vendorName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.orderId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.orderId);
      }
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.openOrderid);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
      }
      if (this.source != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.source);
      }
      if (this.orderType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.orderType);
      }
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.userCount);
      }
      if (!this.detail.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.detail);
      }
      if (this.product != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.product);
      }
      if (this.appId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, this.appId);
      }
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.state);
      }
      if (this.orderStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.orderStatus);
      }
      if (this.invoiceStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.invoiceStatus);
      }
      if (this.orderFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(13, this.orderFlag);
      }
      if (this.orderTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(14, this.orderTime);
      }
      if (this.paidTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(15, this.paidTime);
      }
      if (!this.takeEffectTips.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(16, this.takeEffectTips);
      }
      if (!this.serviceDiscountTips.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(17, this.serviceDiscountTips);
      }
      if (this.simplePriceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(18, this.simplePriceInfo);
      }
      if (this.discountInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(19, this.discountInfo);
      }
      if (this.app != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.app);
      }
      if (this.appInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, this.appInfo);
      }
      if (this.originPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(22, this.originPrice);
      }
      if (this.payPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(23, this.payPrice);
      }
      if (this.discountPrice != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(24, this.discountPrice);
      }
      if (!this.vendorName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(25, this.vendorName);
      }
      return size;
    }

    @Override
    public ThirdAppOrder mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.orderId = input.readString();
          break;
        }
        case 18: {
          this.openOrderid = input.readString();
          break;
        }
        case 24: {
          this.status = input.readInt32();
          break;
        }
        case 32: {
          this.source = input.readInt32();
          break;
        }
        case 40: {
          this.orderType = input.readInt32();
          break;
        }
        case 48: {
          this.userCount = input.readInt32();
          break;
        }
        case 58: {
          this.detail = input.readString();
          break;
        }
        case 66: {
          if (this.product == null) {
            this.product = new OrderProduct();
          }
          input.readMessage(this.product);
          break;
        }
        case 72: {
          this.appId = input.readInt64();
          break;
        }
        case 80: {
          this.state = input.readInt32();
          break;
        }
        case 88: {
          this.orderStatus = input.readInt32();
          break;
        }
        case 96: {
          this.invoiceStatus = input.readInt32();
          break;
        }
        case 104: {
          this.orderFlag = input.readInt32();
          break;
        }
        case 112: {
          this.orderTime = input.readInt32();
          break;
        }
        case 120: {
          this.paidTime = input.readInt32();
          break;
        }
        case 130: {
          this.takeEffectTips = input.readString();
          break;
        }
        case 138: {
          this.serviceDiscountTips = input.readString();
          break;
        }
        case 146: {
          if (this.simplePriceInfo == null) {
            this.simplePriceInfo = new SimplePriceInfo();
          }
          input.readMessage(this.simplePriceInfo);
          break;
        }
        case 154: {
          if (this.discountInfo == null) {
            this.discountInfo = new OrderDiscountInfo();
          }
          input.readMessage(this.discountInfo);
          break;
        }
        case 162: {
          if (this.app == null) {
            this.app = new OrderApp();
          }
          input.readMessage(this.app);
          break;
        }
        case 170: {
          if (this.appInfo == null) {
            this.appInfo = new OrderApp();
          }
          input.readMessage(this.appInfo);
          break;
        }
        case 176: {
          this.originPrice = input.readInt32();
          break;
        }
        case 184: {
          this.payPrice = input.readInt32();
          break;
        }
        case 192: {
          this.discountPrice = input.readInt32();
          break;
        }
        case 202: {
          this.vendorName = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrder(), data);
    }

    public static ThirdAppOrder parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrder().mergeFrom(input);
    }
  }

  /** The product (edition) an order bought. */
  public static final class OrderProduct extends MessageNano {
    private static volatile OrderProduct[] _emptyArray;
    public String name;
    public int availableToAll;

    public static OrderProduct[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderProduct[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderProduct() {
      clear();
    }

    public OrderProduct clear() {
      this.name = "";
      this.availableToAll = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (this.availableToAll != 0) {
        output.writeInt32(2, this.availableToAll);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if (this.availableToAll != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.availableToAll);
      }
      return size;
    }

    @Override
    public OrderProduct mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.name = input.readString();
          break;
        }
        case 16: {
          this.availableToAll = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderProduct parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderProduct(), data);
    }

    public static OrderProduct parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderProduct().mergeFrom(input);
    }
  }

  /** The request of GetAppPaidVerifyRecord. */
  public static final class GetPaidVerifyRequest extends MessageNano {
    private static volatile GetPaidVerifyRequest[] _emptyArray;
    public long corpappId;
    public long appId;

    public static GetPaidVerifyRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPaidVerifyRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPaidVerifyRequest() {
      clear();
    }

    public GetPaidVerifyRequest clear() {
      this.corpappId = 0L;
      this.appId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.corpappId != 0L) {
        output.writeInt64(1, this.corpappId);
      }
      if (this.appId != 0L) {
        output.writeInt64(2, this.appId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corpappId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.corpappId);
      }
      if (this.appId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.appId);
      }
      return size;
    }

    @Override
    public GetPaidVerifyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.corpappId = input.readInt64();
          break;
        }
        case 16: {
          this.appId = input.readInt64();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPaidVerifyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPaidVerifyRequest(), data);
    }

    public static GetPaidVerifyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPaidVerifyRequest().mergeFrom(input);
    }
  }

  /** The answer to GetAppPaidVerifyRecord. */
  public static final class GetPaidVerifyResponse extends MessageNano {
    private static volatile GetPaidVerifyResponse[] _emptyArray;
    public PaidVerifyResult result;
    public OpenApiProto.PaidVerifyRecord record;

    public static GetPaidVerifyResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPaidVerifyResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPaidVerifyResponse() {
      clear();
    }

    public GetPaidVerifyResponse clear() {
      this.result = null;
      this.record = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.result != null) {
        output.writeMessage(1, this.result);
      }
      if (this.record != null) {
        output.writeMessage(2, this.record);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.result != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
      }
      if (this.record != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.record);
      }
      return size;
    }

    @Override
    public GetPaidVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.result == null) {
            this.result = new PaidVerifyResult();
          }
          input.readMessage(this.result);
          break;
        }
        case 18: {
          if (this.record == null) {
            this.record = new OpenApiProto.PaidVerifyRecord();
          }
          input.readMessage(this.record);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetPaidVerifyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPaidVerifyResponse(), data);
    }

    public static GetPaidVerifyResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPaidVerifyResponse().mergeFrom(input);
    }
  }

  /** Whether the app was bought before. */
  public static final class PaidVerifyResult extends MessageNano {
    private static volatile PaidVerifyResult[] _emptyArray;
    public int paidFlag;

    public static PaidVerifyResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PaidVerifyResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public PaidVerifyResult() {
      clear();
    }

    public PaidVerifyResult clear() {
      this.paidFlag = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.paidFlag != 0) {
        output.writeInt32(1, this.paidFlag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.paidFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.paidFlag);
      }
      return size;
    }

    @Override
    public PaidVerifyResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.paidFlag = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PaidVerifyResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PaidVerifyResult(), data);
    }

    public static PaidVerifyResult parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PaidVerifyResult().mergeFrom(input);
    }
  }

  /** The trial an edition offers. */
  public static final class TrialInfo extends MessageNano {
    private static volatile TrialInfo[] _emptyArray;
    public int trialType;
    public int trialUserLimit;
    public int trialDisplayLimit;

    public static TrialInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TrialInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public TrialInfo() {
      clear();
    }

    public TrialInfo clear() {
      this.trialType = 0;
      this.trialUserLimit = 0;
      this.trialDisplayLimit = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.trialType != 0) {
        output.writeInt32(1, this.trialType);
      }
      if (this.trialUserLimit != 0) {
        output.writeInt32(2, this.trialUserLimit);
      }
      if (this.trialDisplayLimit != 0) {
        output.writeInt32(3, this.trialDisplayLimit);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.trialType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.trialType);
      }
      if (this.trialUserLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.trialUserLimit);
      }
      if (this.trialDisplayLimit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.trialDisplayLimit);
      }
      return size;
    }

    @Override
    public TrialInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.trialType = input.readInt32();
          break;
        }
        case 16: {
          this.trialUserLimit = input.readInt32();
          break;
        }
        case 24: {
          this.trialDisplayLimit = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static TrialInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TrialInfo(), data);
    }

    public static TrialInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TrialInfo().mergeFrom(input);
    }
  }

  /** The request of GetAppInfo for the apps behind a scanned app-store code. */
  public static final class GetAppInfoRequest extends MessageNano {
    private static volatile GetAppInfoRequest[] _emptyArray;
    public int scene;
    public int codeType;
    public String code;

    public static GetAppInfoRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetAppInfoRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetAppInfoRequest() {
      clear();
    }

    public GetAppInfoRequest clear() {
      this.scene = 0;
      this.codeType = 0;
      this.code = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.scene != 0) {
        output.writeInt32(1, this.scene);
      }
      if (this.codeType != 0) {
        output.writeInt32(2, this.codeType);
      }
      if (!this.code.equals("")) {
        output.writeString(3, this.code);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.scene);
      }
      if (this.codeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.codeType);
      }
      if (!this.code.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
      }
      return size;
    }

    @Override
    public GetAppInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.scene = input.readInt32();
          break;
        }
        case 16: {
          this.codeType = input.readInt32();
          break;
        }
        case 26: {
          this.code = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetAppInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetAppInfoRequest(), data);
    }

    public static GetAppInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetAppInfoRequest().mergeFrom(input);
    }
  }

  /** The request of InstallApp. */
  public static final class InstallRequest extends MessageNano {
    private static volatile InstallRequest[] _emptyArray;
    public int scene;
    public int sceneType;
    public int source;
    public String code;
    public int codeType;
    public long sessionId;
    public byte[] scopeInfo;
    public String extraData;
    public String vendorId;
    public long openCaseId;
    public String[] appIds;
    public String[] thirdappIds;
    public String[] altAppIds;
    public int[] selectedIndexes;
    public InstallItem[] items;
    public InstallItem[] selections;
    public InstallItem[] selectionMap;

    public static InstallRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public InstallRequest() {
      clear();
    }

    public InstallRequest clear() {
      this.scene = 0;
      this.sceneType = 0;
      this.source = 0;
      this.code = "";
      this.codeType = 0;
      this.sessionId = 0L;
      this.scopeInfo = WireFormatNano.EMPTY_BYTES;
      this.extraData = "";
      this.vendorId = "";
      this.openCaseId = 0L;
      this.appIds = WireFormatNano.EMPTY_STRING_ARRAY;
      this.thirdappIds = WireFormatNano.EMPTY_STRING_ARRAY;
      this.altAppIds = WireFormatNano.EMPTY_STRING_ARRAY;
      this.selectedIndexes = WireFormatNano.EMPTY_INT_ARRAY;
      this.items = InstallItem.emptyArray();
      this.selections = InstallItem.emptyArray();
      this.selectionMap = InstallItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.scene != 0) {
        output.writeInt32(1, this.scene);
      }
      if (this.sceneType != 0) {
        output.writeInt32(2, this.sceneType);
      }
      if (this.source != 0) {
        output.writeInt32(3, this.source);
      }
      if (!this.code.equals("")) {
        output.writeString(4, this.code);
      }
      if (this.codeType != 0) {
        output.writeInt32(5, this.codeType);
      }
      if (this.sessionId != 0L) {
        output.writeInt64(6, this.sessionId);
      }
      if (!Arrays.equals(this.scopeInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.scopeInfo);
      }
      if (!this.extraData.equals("")) {
        output.writeString(8, this.extraData);
      }
      if (!this.vendorId.equals("")) {
        output.writeString(9, this.vendorId);
      }
      if (this.openCaseId != 0L) {
        output.writeInt64(10, this.openCaseId);
      }
      if (this.appIds != null && this.appIds.length > 0) {
        for (String element : this.appIds) {
          if (element != null) {
            output.writeString(11, element);
          }
        }
      }
      if (this.thirdappIds != null && this.thirdappIds.length > 0) {
        for (String element : this.thirdappIds) {
          if (element != null) {
            output.writeString(12, element);
          }
        }
      }
      if (this.altAppIds != null && this.altAppIds.length > 0) {
        for (String element : this.altAppIds) {
          if (element != null) {
            output.writeString(13, element);
          }
        }
      }
      if (this.selectedIndexes != null && this.selectedIndexes.length > 0) {
        for (int element : this.selectedIndexes) {
          output.writeInt32(14, element);
        }
      }
      if (this.items != null && this.items.length > 0) {
        for (InstallItem element : this.items) {
          if (element != null) {
            output.writeMessage(15, element);
          }
        }
      }
      if (this.selections != null && this.selections.length > 0) {
        for (InstallItem element : this.selections) {
          if (element != null) {
            output.writeMessage(16, element);
          }
        }
      }
      if (this.selectionMap != null && this.selectionMap.length > 0) {
        for (InstallItem element : this.selectionMap) {
          if (element != null) {
            output.writeMessage(17, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.scene);
      }
      if (this.sceneType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.sceneType);
      }
      if (this.source != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.source);
      }
      if (!this.code.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.code);
      }
      if (this.codeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.codeType);
      }
      if (this.sessionId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.sessionId);
      }
      if (!Arrays.equals(this.scopeInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.scopeInfo);
      }
      if (!this.extraData.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.extraData);
      }
      if (!this.vendorId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.vendorId);
      }
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.openCaseId);
      }
      if (this.appIds != null && this.appIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.appIds) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.thirdappIds != null && this.thirdappIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.thirdappIds) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.altAppIds != null && this.altAppIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (String element : this.altAppIds) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.selectedIndexes != null && this.selectedIndexes.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (int element : this.selectedIndexes) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.items != null && this.items.length > 0) {
        for (InstallItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, element);
          }
        }
      }
      if (this.selections != null && this.selections.length > 0) {
        for (InstallItem element : this.selections) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, element);
          }
        }
      }
      if (this.selectionMap != null && this.selectionMap.length > 0) {
        for (InstallItem element : this.selectionMap) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, element);
          }
        }
      }
      return size;
    }

    @Override
    public InstallRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.scene = input.readInt32();
          break;
        }
        case 16: {
          this.sceneType = input.readInt32();
          break;
        }
        case 24: {
          this.source = input.readInt32();
          break;
        }
        case 34: {
          this.code = input.readString();
          break;
        }
        case 40: {
          this.codeType = input.readInt32();
          break;
        }
        case 48: {
          this.sessionId = input.readInt64();
          break;
        }
        case 58: {
          this.scopeInfo = input.readBytes();
          break;
        }
        case 66: {
          this.extraData = input.readString();
          break;
        }
        case 74: {
          this.vendorId = input.readString();
          break;
        }
        case 80: {
          this.openCaseId = input.readInt64();
          break;
        }
        case 90: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
          int i = this.appIds == null ? 0 : this.appIds.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.appIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.appIds = newArray;
          break;
        }
        case 98: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
          int i = this.thirdappIds == null ? 0 : this.thirdappIds.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.thirdappIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.thirdappIds = newArray;
          break;
        }
        case 106: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
          int i = this.altAppIds == null ? 0 : this.altAppIds.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.altAppIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.altAppIds = newArray;
          break;
        }
        case 112: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
          int i = this.selectedIndexes == null ? 0 : this.selectedIndexes.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selectedIndexes, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.selectedIndexes = newArray;
          break;
        }
        case 114: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.selectedIndexes == null ? 0 : this.selectedIndexes.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selectedIndexes, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          this.selectedIndexes = newArray;
          input.popLimit(limit);
          break;
        }
        case 122: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
          int i = this.items == null ? 0 : this.items.length;
          InstallItem[] newArray = new InstallItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new InstallItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new InstallItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 130: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          int i = this.selections == null ? 0 : this.selections.length;
          InstallItem[] newArray = new InstallItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selections, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new InstallItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new InstallItem();
          input.readMessage(newArray[i]);
          this.selections = newArray;
          break;
        }
        case 138: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
          int i = this.selectionMap == null ? 0 : this.selectionMap.length;
          InstallItem[] newArray = new InstallItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selectionMap, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new InstallItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new InstallItem();
          input.readMessage(newArray[i]);
          this.selectionMap = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static InstallRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallRequest(), data);
    }

    public static InstallRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InstallRequest().mergeFrom(input);
    }
  }

  /** One app to install and the options chosen for it. */
  public static final class InstallItem extends MessageNano {
    private static volatile InstallItem[] _emptyArray;
    public String thirdappId;
    /** The members, departments and tags the app is installed for. */
    public long[] vids;
    public long[] partyIds;
    public long[] tagIds;

    public static InstallItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public InstallItem() {
      clear();
    }

    public InstallItem clear() {
      this.thirdappId = "";
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.tagIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.thirdappId.equals("")) {
        output.writeString(1, this.thirdappId);
      }
      for (long v : this.vids) {
        output.writeInt64(2, v);
      }
      for (long v : this.partyIds) {
        output.writeInt64(3, v);
      }
      for (long v : this.tagIds) {
        output.writeInt64(4, v);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
      }
      for (long v : this.vids) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, v);
      }
      for (long v : this.partyIds) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, v);
      }
      for (long v : this.tagIds) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, v);
      }
      return size;
    }

    @Override
    public InstallItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.thirdappId = input.readString();
          break;
        }
        case 16: {
          this.vids = append(this.vids, input.readInt64());
          break;
        }
        case 24: {
          this.partyIds = append(this.partyIds, input.readInt64());
          break;
        }
        case 32: {
          this.tagIds = append(this.tagIds, input.readInt64());
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    private static long[] append(long[] array, long value) {
      long[] out = java.util.Arrays.copyOf(array, array.length + 1);
      out[array.length] = value;
      return out;
    }

    public static InstallItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallItem(), data);
    }

    public static InstallItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InstallItem().mergeFrom(input);
    }
  }

  /** A category of apps and the apps in it. */
  public static final class CategoryInfo extends MessageNano {
    private static volatile CategoryInfo[] _emptyArray;
    public int categoryId;
    public int type;
    public String name;
    public String icon;
    public String iconUrl;
    public int total;
    public AppInfo[] apps;

    public static CategoryInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CategoryInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public CategoryInfo() {
      clear();
    }

    public CategoryInfo clear() {
      this.categoryId = 0;
      this.type = 0;
      this.name = "";
      this.icon = "";
      this.iconUrl = "";
      this.total = 0;
      this.apps = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.categoryId != 0) {
        output.writeInt32(1, this.categoryId);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (!this.icon.equals("")) {
        output.writeString(4, this.icon);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(5, this.iconUrl);
      }
      if (this.total != 0) {
        output.writeInt32(6, this.total);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppInfo element : this.apps) {
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.categoryId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (!this.icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
      }
      if (this.total != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.total);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppInfo element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      return size;
    }

    @Override
    public CategoryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.categoryId = input.readInt32();
          break;
        }
        case 16: {
          this.type = input.readInt32();
          break;
        }
        case 26: {
          this.name = input.readString();
          break;
        }
        case 34: {
          this.icon = input.readString();
          break;
        }
        case 42: {
          this.iconUrl = input.readString();
          break;
        }
        case 48: {
          this.total = input.readInt32();
          break;
        }
        case 58: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          int i = this.apps == null ? 0 : this.apps.length;
          AppInfo[] newArray = new AppInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppInfo();
          input.readMessage(newArray[i]);
          this.apps = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CategoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CategoryInfo(), data);
    }

    public static CategoryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CategoryInfo().mergeFrom(input);
    }
  }

  /** A version note of an app. */
  public static final class UpdateInfo extends MessageNano {
    private static volatile UpdateInfo[] _emptyArray;
    public String title;
    public String content;

    public static UpdateInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateInfo() {
      clear();
    }

    public UpdateInfo clear() {
      this.title = "";
      this.content = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      return size;
    }

    @Override
    public UpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readString();
          break;
        }
        case 18: {
          this.content = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static UpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdateInfo(), data);
    }

    public static UpdateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UpdateInfo().mergeFrom(input);
    }
  }

  /** The request of GetThirdAppOrderList. */
  public static final class ThirdAppOrderListRequest extends MessageNano {
    private static volatile ThirdAppOrderListRequest[] _emptyArray;
    public int offset;
    public int limit;
    public String openOrderid;
    public int orderScene;

    public static ThirdAppOrderListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderListRequest() {
      clear();
    }

    public ThirdAppOrderListRequest clear() {
      this.offset = 0;
      this.limit = 0;
      this.openOrderid = "";
      this.orderScene = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.offset != 0) {
        output.writeInt32(1, this.offset);
      }
      if (this.limit != 0) {
        output.writeInt32(2, this.limit);
      }
      if (!this.openOrderid.equals("")) {
        output.writeString(3, this.openOrderid);
      }
      if (this.orderScene != 0) {
        output.writeInt32(4, this.orderScene);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.offset != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.offset);
      }
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
      }
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.openOrderid);
      }
      if (this.orderScene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.orderScene);
      }
      return size;
    }

    @Override
    public ThirdAppOrderListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.offset = input.readInt32();
          break;
        }
        case 16: {
          this.limit = input.readInt32();
          break;
        }
        case 26: {
          this.openOrderid = input.readString();
          break;
        }
        case 32: {
          this.orderScene = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderListRequest(), data);
    }

    public static ThirdAppOrderListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderListRequest().mergeFrom(input);
    }
  }

  /** The answer to GetThirdAppOrderList. */
  public static final class ThirdAppOrderListResponse extends MessageNano {
    private static volatile ThirdAppOrderListResponse[] _emptyArray;
    public ThirdAppOrderList result;
    public ThirdAppOrderList orderList;

    public static ThirdAppOrderListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderListResponse() {
      clear();
    }

    public ThirdAppOrderListResponse clear() {
      this.result = null;
      this.orderList = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.result != null) {
        output.writeMessage(1, this.result);
      }
      if (this.orderList != null) {
        output.writeMessage(2, this.orderList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.result != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
      }
      if (this.orderList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.orderList);
      }
      return size;
    }

    @Override
    public ThirdAppOrderListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.result == null) {
            this.result = new ThirdAppOrderList();
          }
          input.readMessage(this.result);
          break;
        }
        case 18: {
          if (this.orderList == null) {
            this.orderList = new ThirdAppOrderList();
          }
          input.readMessage(this.orderList);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderListResponse(), data);
    }

    public static ThirdAppOrderListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderListResponse().mergeFrom(input);
    }
  }

  /** A page of orders. */
  public static final class ThirdAppOrderList extends MessageNano {
    private static volatile ThirdAppOrderList[] _emptyArray;
    public ThirdAppOrder[] orders;
    public ThirdAppOrder[] thirdapporder;

    public static ThirdAppOrderList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderList[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderList() {
      clear();
    }

    public ThirdAppOrderList clear() {
      this.orders = ThirdAppOrder.emptyArray();
      this.thirdapporder = ThirdAppOrder.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.orders != null && this.orders.length > 0) {
        for (ThirdAppOrder element : this.orders) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.thirdapporder != null && this.thirdapporder.length > 0) {
        for (ThirdAppOrder element : this.thirdapporder) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.orders != null && this.orders.length > 0) {
        for (ThirdAppOrder element : this.orders) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.thirdapporder != null && this.thirdapporder.length > 0) {
        for (ThirdAppOrder element : this.thirdapporder) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public ThirdAppOrderList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.orders == null ? 0 : this.orders.length;
          ThirdAppOrder[] newArray = new ThirdAppOrder[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.orders, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ThirdAppOrder();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ThirdAppOrder();
          input.readMessage(newArray[i]);
          this.orders = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.thirdapporder == null ? 0 : this.thirdapporder.length;
          ThirdAppOrder[] newArray = new ThirdAppOrder[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.thirdapporder, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ThirdAppOrder();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ThirdAppOrder();
          input.readMessage(newArray[i]);
          this.thirdapporder = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderList(), data);
    }

    public static ThirdAppOrderList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderList().mergeFrom(input);
    }
  }

  /** The request of GetThirdAppOrderExtraInfo. */
  public static final class ThirdAppOrderExtraInfoRequest extends MessageNano {
    private static volatile ThirdAppOrderExtraInfoRequest[] _emptyArray;
    public String openOrderid;

    public static ThirdAppOrderExtraInfoRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdAppOrderExtraInfoRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ThirdAppOrderExtraInfoRequest() {
      clear();
    }

    public ThirdAppOrderExtraInfoRequest clear() {
      this.openOrderid = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.openOrderid.equals("")) {
        output.writeString(1, this.openOrderid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.openOrderid);
      }
      return size;
    }

    @Override
    public ThirdAppOrderExtraInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.openOrderid = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ThirdAppOrderExtraInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdAppOrderExtraInfoRequest(), data);
    }

    public static ThirdAppOrderExtraInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ThirdAppOrderExtraInfoRequest().mergeFrom(input);
    }
  }

  /** The request of CloseThirdAppOrder. */
  public static final class CloseThirdAppOrderRequest extends MessageNano {
    private static volatile CloseThirdAppOrderRequest[] _emptyArray;
    public String openOrderid;

    public static CloseThirdAppOrderRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CloseThirdAppOrderRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public CloseThirdAppOrderRequest() {
      clear();
    }

    public CloseThirdAppOrderRequest clear() {
      this.openOrderid = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.openOrderid.equals("")) {
        output.writeString(1, this.openOrderid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.openOrderid);
      }
      return size;
    }

    @Override
    public CloseThirdAppOrderRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.openOrderid = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CloseThirdAppOrderRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CloseThirdAppOrderRequest(), data);
    }

    public static CloseThirdAppOrderRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CloseThirdAppOrderRequest().mergeFrom(input);
    }
  }

  /** The request of ApplyRefundThirdAppOrder. */
  public static final class RefundRequest extends MessageNano {
    private static volatile RefundRequest[] _emptyArray;
    public String openOrderid;
    public long appId;
    public int reasonType;
    public String reasonDesc;

    public static RefundRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RefundRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public RefundRequest() {
      clear();
    }

    public RefundRequest clear() {
      this.openOrderid = "";
      this.appId = 0L;
      this.reasonType = 0;
      this.reasonDesc = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.openOrderid.equals("")) {
        output.writeString(1, this.openOrderid);
      }
      if (this.appId != 0L) {
        output.writeInt64(2, this.appId);
      }
      if (this.reasonType != 0) {
        output.writeInt32(3, this.reasonType);
      }
      if (!this.reasonDesc.equals("")) {
        output.writeString(4, this.reasonDesc);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.openOrderid);
      }
      if (this.appId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.appId);
      }
      if (this.reasonType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.reasonType);
      }
      if (!this.reasonDesc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.reasonDesc);
      }
      return size;
    }

    @Override
    public RefundRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.openOrderid = input.readString();
          break;
        }
        case 16: {
          this.appId = input.readInt64();
          break;
        }
        case 24: {
          this.reasonType = input.readInt32();
          break;
        }
        case 34: {
          this.reasonDesc = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static RefundRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RefundRequest(), data);
    }

    public static RefundRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RefundRequest().mergeFrom(input);
    }
  }

  /** What GetThirdAppOrderExtraInfo adds to an order. */
  public static final class OrderExtraInfo extends MessageNano {
    private static volatile OrderExtraInfo[] _emptyArray;
    public int type;
    public String payUrl;
    public Invoice invoice;
    public OrderServiceInfo serviceInfo;
    public OrderRejectInfo rejectInfo;
    public OrderAppRef appRef;

    public static OrderExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderExtraInfo() {
      clear();
    }

    public OrderExtraInfo clear() {
      this.type = 0;
      this.payUrl = "";
      this.invoice = null;
      this.serviceInfo = null;
      this.rejectInfo = null;
      this.appRef = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!this.payUrl.equals("")) {
        output.writeString(2, this.payUrl);
      }
      if (this.invoice != null) {
        output.writeMessage(3, this.invoice);
      }
      if (this.serviceInfo != null) {
        output.writeMessage(4, this.serviceInfo);
      }
      if (this.rejectInfo != null) {
        output.writeMessage(5, this.rejectInfo);
      }
      if (this.appRef != null) {
        output.writeMessage(6, this.appRef);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!this.payUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.payUrl);
      }
      if (this.invoice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.invoice);
      }
      if (this.serviceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.serviceInfo);
      }
      if (this.rejectInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.rejectInfo);
      }
      if (this.appRef != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.appRef);
      }
      return size;
    }

    @Override
    public OrderExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 18: {
          this.payUrl = input.readString();
          break;
        }
        case 26: {
          if (this.invoice == null) {
            this.invoice = new Invoice();
          }
          input.readMessage(this.invoice);
          break;
        }
        case 34: {
          if (this.serviceInfo == null) {
            this.serviceInfo = new OrderServiceInfo();
          }
          input.readMessage(this.serviceInfo);
          break;
        }
        case 42: {
          if (this.rejectInfo == null) {
            this.rejectInfo = new OrderRejectInfo();
          }
          input.readMessage(this.rejectInfo);
          break;
        }
        case 50: {
          if (this.appRef == null) {
            this.appRef = new OrderAppRef();
          }
          input.readMessage(this.appRef);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderExtraInfo(), data);
    }

    public static OrderExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderExtraInfo().mergeFrom(input);
    }
  }

  /** The invoice of an order. */
  public static final class Invoice extends MessageNano {
    private static volatile Invoice[] _emptyArray;
    public String openOrderid;
    public int applyTime;
    public String title;
    public int invoiceType;
    public String buyerType;
    public String taxpayerid;
    public String legalRepresentative;
    public String personIdNumber;
    public byte[] taxNo;
    public String addr;
    public String companyPhone;
    public String bankType;
    public String bankNo;
    public String province;
    public String city;
    public String detailAddress;
    public String zipCode;
    public String receiver;
    public String receiverPhone;
    public int amount;

    public static Invoice[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Invoice[0];
          }
        }
      }
      return _emptyArray;
    }

    public Invoice() {
      clear();
    }

    public Invoice clear() {
      this.openOrderid = "";
      this.applyTime = 0;
      this.title = "";
      this.invoiceType = 0;
      this.buyerType = "";
      this.taxpayerid = "";
      this.legalRepresentative = "";
      this.personIdNumber = "";
      this.taxNo = WireFormatNano.EMPTY_BYTES;
      this.addr = "";
      this.companyPhone = "";
      this.bankType = "";
      this.bankNo = "";
      this.province = "";
      this.city = "";
      this.detailAddress = "";
      this.zipCode = "";
      this.receiver = "";
      this.receiverPhone = "";
      this.amount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.openOrderid.equals("")) {
        output.writeString(1, this.openOrderid);
      }
      if (this.applyTime != 0) {
        output.writeInt32(2, this.applyTime);
      }
      if (!this.title.equals("")) {
        output.writeString(3, this.title);
      }
      if (this.invoiceType != 0) {
        output.writeInt32(4, this.invoiceType);
      }
      if (!this.buyerType.equals("")) {
        output.writeString(5, this.buyerType);
      }
      if (!this.taxpayerid.equals("")) {
        output.writeString(6, this.taxpayerid);
      }
      if (!this.legalRepresentative.equals("")) {
        output.writeString(7, this.legalRepresentative);
      }
      if (!this.personIdNumber.equals("")) {
        output.writeString(8, this.personIdNumber);
      }
      if (!Arrays.equals(this.taxNo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.taxNo);
      }
      if (!this.addr.equals("")) {
        output.writeString(10, this.addr);
      }
      if (!this.companyPhone.equals("")) {
        output.writeString(11, this.companyPhone);
      }
      if (!this.bankType.equals("")) {
        output.writeString(12, this.bankType);
      }
      if (!this.bankNo.equals("")) {
        output.writeString(13, this.bankNo);
      }
      if (!this.province.equals("")) {
        output.writeString(14, this.province);
      }
      if (!this.city.equals("")) {
        output.writeString(15, this.city);
      }
      if (!this.detailAddress.equals("")) {
        output.writeString(16, this.detailAddress);
      }
      if (!this.zipCode.equals("")) {
        output.writeString(17, this.zipCode);
      }
      if (!this.receiver.equals("")) {
        output.writeString(18, this.receiver);
      }
      if (!this.receiverPhone.equals("")) {
        output.writeString(19, this.receiverPhone);
      }
      if (this.amount != 0) {
        output.writeInt32(20, this.amount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.openOrderid);
      }
      if (this.applyTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.applyTime);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
      }
      if (this.invoiceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.invoiceType);
      }
      if (!this.buyerType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.buyerType);
      }
      if (!this.taxpayerid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.taxpayerid);
      }
      if (!this.legalRepresentative.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.legalRepresentative);
      }
      if (!this.personIdNumber.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.personIdNumber);
      }
      if (!Arrays.equals(this.taxNo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.taxNo);
      }
      if (!this.addr.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.addr);
      }
      if (!this.companyPhone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.companyPhone);
      }
      if (!this.bankType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.bankType);
      }
      if (!this.bankNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.bankNo);
      }
      if (!this.province.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.province);
      }
      if (!this.city.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.city);
      }
      if (!this.detailAddress.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(16, this.detailAddress);
      }
      if (!this.zipCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(17, this.zipCode);
      }
      if (!this.receiver.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(18, this.receiver);
      }
      if (!this.receiverPhone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(19, this.receiverPhone);
      }
      if (this.amount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, this.amount);
      }
      return size;
    }

    @Override
    public Invoice mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.openOrderid = input.readString();
          break;
        }
        case 16: {
          this.applyTime = input.readInt32();
          break;
        }
        case 26: {
          this.title = input.readString();
          break;
        }
        case 32: {
          this.invoiceType = input.readInt32();
          break;
        }
        case 42: {
          this.buyerType = input.readString();
          break;
        }
        case 50: {
          this.taxpayerid = input.readString();
          break;
        }
        case 58: {
          this.legalRepresentative = input.readString();
          break;
        }
        case 66: {
          this.personIdNumber = input.readString();
          break;
        }
        case 74: {
          this.taxNo = input.readBytes();
          break;
        }
        case 82: {
          this.addr = input.readString();
          break;
        }
        case 90: {
          this.companyPhone = input.readString();
          break;
        }
        case 98: {
          this.bankType = input.readString();
          break;
        }
        case 106: {
          this.bankNo = input.readString();
          break;
        }
        case 114: {
          this.province = input.readString();
          break;
        }
        case 122: {
          this.city = input.readString();
          break;
        }
        case 130: {
          this.detailAddress = input.readString();
          break;
        }
        case 138: {
          this.zipCode = input.readString();
          break;
        }
        case 146: {
          this.receiver = input.readString();
          break;
        }
        case 154: {
          this.receiverPhone = input.readString();
          break;
        }
        case 160: {
          this.amount = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Invoice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Invoice(), data);
    }

    public static Invoice parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Invoice().mergeFrom(input);
    }
  }

  /** The request of GetPromotionCaseList. */
  public static final class PromotionCaseListRequest extends MessageNano {
    private static volatile PromotionCaseListRequest[] _emptyArray;
    public int categoryId;

    public static PromotionCaseListRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionCaseListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionCaseListRequest() {
      clear();
    }

    public PromotionCaseListRequest clear() {
      this.categoryId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.categoryId != 0) {
        output.writeInt32(1, this.categoryId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.categoryId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
      }
      return size;
    }

    @Override
    public PromotionCaseListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.categoryId = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionCaseListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionCaseListRequest(), data);
    }

    public static PromotionCaseListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionCaseListRequest().mergeFrom(input);
    }
  }

  /** The answer to GetPromotionCaseList. */
  public static final class PromotionCaseListResponse extends MessageNano {
    private static volatile PromotionCaseListResponse[] _emptyArray;
    public PromotionCase[] cases;
    public PromotionCase[] promotionCaseList;

    public static PromotionCaseListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionCaseListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionCaseListResponse() {
      clear();
    }

    public PromotionCaseListResponse clear() {
      this.cases = PromotionCase.emptyArray();
      this.promotionCaseList = PromotionCase.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cases != null && this.cases.length > 0) {
        for (PromotionCase element : this.cases) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.promotionCaseList != null && this.promotionCaseList.length > 0) {
        for (PromotionCase element : this.promotionCaseList) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cases != null && this.cases.length > 0) {
        for (PromotionCase element : this.cases) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.promotionCaseList != null && this.promotionCaseList.length > 0) {
        for (PromotionCase element : this.promotionCaseList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public PromotionCaseListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.cases == null ? 0 : this.cases.length;
          PromotionCase[] newArray = new PromotionCase[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.cases, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PromotionCase();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PromotionCase();
          input.readMessage(newArray[i]);
          this.cases = newArray;
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.promotionCaseList == null ? 0 : this.promotionCaseList.length;
          PromotionCase[] newArray = new PromotionCase[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.promotionCaseList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PromotionCase();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PromotionCase();
          input.readMessage(newArray[i]);
          this.promotionCaseList = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionCaseListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionCaseListResponse(), data);
    }

    public static PromotionCaseListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionCaseListResponse().mergeFrom(input);
    }
  }

  /** A solution as the solution lists show it. */
  public static final class PromotionCase extends MessageNano {
    private static volatile PromotionCase[] _emptyArray;
    public int categoryId;
    public String title;
    public String imageUrl;
    public boolean hasMore;
    public CaseInfo[] cases;

    public static PromotionCase[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionCase[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionCase() {
      clear();
    }

    public PromotionCase clear() {
      this.categoryId = 0;
      this.title = "";
      this.imageUrl = "";
      this.hasMore = false;
      this.cases = CaseInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.categoryId != 0) {
        output.writeInt32(1, this.categoryId);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.imageUrl.equals("")) {
        output.writeString(3, this.imageUrl);
      }
      if (this.hasMore) {
        output.writeBool(4, this.hasMore);
      }
      if (this.cases != null && this.cases.length > 0) {
        for (CaseInfo element : this.cases) {
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.categoryId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.imageUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
      }
      if (this.hasMore) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMore);
      }
      if (this.cases != null && this.cases.length > 0) {
        for (CaseInfo element : this.cases) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public PromotionCase mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.categoryId = input.readInt32();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.imageUrl = input.readString();
          break;
        }
        case 32: {
          this.hasMore = input.readBool();
          break;
        }
        case 42: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.cases == null ? 0 : this.cases.length;
          CaseInfo[] newArray = new CaseInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.cases, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CaseInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CaseInfo();
          input.readMessage(newArray[i]);
          this.cases = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionCase parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionCase(), data);
    }

    public static PromotionCase parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionCase().mergeFrom(input);
    }
  }

  /** A section of a solution page. */
  public static final class PromotionCaseModule extends MessageNano {
    private static volatile PromotionCaseModule[] _emptyArray;
    public CaseModuleBody body;

    public static PromotionCaseModule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionCaseModule[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionCaseModule() {
      clear();
    }

    public PromotionCaseModule clear() {
      this.body = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.body != null) {
        output.writeMessage(1, this.body);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.body != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.body);
      }
      return size;
    }

    @Override
    public PromotionCaseModule mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.body == null) {
            this.body = new CaseModuleBody();
          }
          input.readMessage(this.body);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionCaseModule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionCaseModule(), data);
    }

    public static PromotionCaseModule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionCaseModule().mergeFrom(input);
    }
  }

  /** The answer to GetPromotionCaseDetail. */
  public static final class CaseResponse extends MessageNano {
    private static volatile CaseResponse[] _emptyArray;
    public CaseInfo caseInfo;
    public AppListInfo appListInfo;
    public VendorInfo vendor;

    public static CaseResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CaseResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public CaseResponse() {
      clear();
    }

    public CaseResponse clear() {
      this.caseInfo = null;
      this.appListInfo = null;
      this.vendor = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.caseInfo != null) {
        output.writeMessage(1, this.caseInfo);
      }
      if (this.appListInfo != null) {
        output.writeMessage(2, this.appListInfo);
      }
      if (this.vendor != null) {
        output.writeMessage(3, this.vendor);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.caseInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.caseInfo);
      }
      if (this.appListInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.appListInfo);
      }
      if (this.vendor != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.vendor);
      }
      return size;
    }

    @Override
    public CaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.caseInfo == null) {
            this.caseInfo = new CaseInfo();
          }
          input.readMessage(this.caseInfo);
          break;
        }
        case 18: {
          if (this.appListInfo == null) {
            this.appListInfo = new AppListInfo();
          }
          input.readMessage(this.appListInfo);
          break;
        }
        case 26: {
          if (this.vendor == null) {
            this.vendor = new VendorInfo();
          }
          input.readMessage(this.vendor);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CaseResponse(), data);
    }

    public static CaseResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CaseResponse().mergeFrom(input);
    }
  }

  /** An image of a solution page. */
  public static final class ImageInfo extends MessageNano {
    private static volatile ImageInfo[] _emptyArray;
    public String url;
    public int width;
    public int height;

    public static ImageInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImageInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ImageInfo() {
      clear();
    }

    public ImageInfo clear() {
      this.url = "";
      this.width = 0;
      this.height = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (this.width != 0) {
        output.writeInt32(2, this.width);
      }
      if (this.height != 0) {
        output.writeInt32(3, this.height);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (this.width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
      }
      if (this.height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
      }
      return size;
    }

    @Override
    public ImageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.url = input.readString();
          break;
        }
        case 16: {
          this.width = input.readInt32();
          break;
        }
        case 24: {
          this.height = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ImageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImageInfo(), data);
    }

    public static ImageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ImageInfo().mergeFrom(input);
    }
  }

  /** A document to print: its name and its pages. */
  public static final class PrintRequest extends MessageNano {
    private static volatile PrintRequest[] _emptyArray;
    public byte[] docName;
    public PrintPages pages;

    public static PrintRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrintRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrintRequest() {
      clear();
    }

    public PrintRequest clear() {
      this.docName = WireFormatNano.EMPTY_BYTES;
      this.pages = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.docName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.docName);
      }
      if (this.pages != null) {
        output.writeMessage(2, this.pages);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.docName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.docName);
      }
      if (this.pages != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.pages);
      }
      return size;
    }

    @Override
    public PrintRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.docName = input.readBytes();
          break;
        }
        case 18: {
          if (this.pages == null) {
            this.pages = new PrintPages();
          }
          input.readMessage(this.pages);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PrintRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrintRequest(), data);
    }

    public static PrintRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PrintRequest().mergeFrom(input);
    }
  }

  /** The page images of a document to print. */
  public static final class PrintPages extends MessageNano {
    private static volatile PrintPages[] _emptyArray;
    public PrintImageItem[] images;

    public static PrintPages[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrintPages[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrintPages() {
      clear();
    }

    public PrintPages clear() {
      this.images = PrintImageItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.images != null && this.images.length > 0) {
        for (PrintImageItem element : this.images) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.images != null && this.images.length > 0) {
        for (PrintImageItem element : this.images) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PrintPages mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.images == null ? 0 : this.images.length;
          PrintImageItem[] newArray = new PrintImageItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.images, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PrintImageItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new PrintImageItem();
          input.readMessage(newArray[i]);
          this.images = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PrintPages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrintPages(), data);
    }

    public static PrintPages parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PrintPages().mergeFrom(input);
    }
  }

  /** A page image of a document to print. */
  public static final class PrintImageItem extends MessageNano {
    private static volatile PrintImageItem[] _emptyArray;
    public String url;
    public String aesKey;
    public long size;

    public static PrintImageItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrintImageItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrintImageItem() {
      clear();
    }

    public PrintImageItem clear() {
      this.url = "";
      this.aesKey = "";
      this.size = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.aesKey.equals("")) {
        output.writeString(2, this.aesKey);
      }
      if (this.size != 0L) {
        output.writeInt64(3, this.size);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (!this.aesKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.aesKey);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.size);
      }
      return size;
    }

    @Override
    public PrintImageItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.url = input.readString();
          break;
        }
        case 18: {
          this.aesKey = input.readString();
          break;
        }
        case 24: {
          this.size = input.readInt64();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PrintImageItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrintImageItem(), data);
    }

    public static PrintImageItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PrintImageItem().mergeFrom(input);
    }
  }

  /** The images of an app page. */
  public static final class Gallery extends MessageNano {
    /** An image or a video of an app page; idx tells which. */
    public static final class AppstoreImageItem extends MessageNano {
      private static volatile AppstoreImageItem[] _emptyArray;
      public int idx;
      public String url;
      public String aesKey;
      public String md5;
      public long size;

      public static AppstoreImageItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new AppstoreImageItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public AppstoreImageItem() {
        clear();
      }

      public AppstoreImageItem clear() {
        this.idx = 0;
        this.url = "";
        this.aesKey = "";
        this.md5 = "";
        this.size = 0L;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.idx != 0) {
          output.writeInt32(1, this.idx);
        }
        if (!this.url.equals("")) {
          output.writeString(2, this.url);
        }
        if (!this.aesKey.equals("")) {
          output.writeString(3, this.aesKey);
        }
        if (!this.md5.equals("")) {
          output.writeString(4, this.md5);
        }
        if (this.size != 0L) {
          output.writeInt64(5, this.size);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.idx != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.idx);
        }
        if (!this.url.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.aesKey.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.aesKey);
        }
        if (!this.md5.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(4, this.md5);
        }
        if (this.size != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(5, this.size);
        }
        return size;
      }

      @Override
      public AppstoreImageItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            this.idx = input.readInt32();
            break;
          }
          case 18: {
            this.url = input.readString();
            break;
          }
          case 26: {
            this.aesKey = input.readString();
            break;
          }
          case 34: {
            this.md5 = input.readString();
            break;
          }
          case 40: {
            this.size = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          }
        }
      }

      public static AppstoreImageItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppstoreImageItem(), data);
      }

      public static AppstoreImageItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AppstoreImageItem().mergeFrom(input);
      }
    }

    private static volatile Gallery[] _emptyArray;

    public static Gallery[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Gallery[0];
          }
        }
      }
      return _emptyArray;
    }

    public Gallery() {
      clear();
    }

    public Gallery clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public Gallery mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static Gallery parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Gallery(), data);
    }

    public static Gallery parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Gallery().mergeFrom(input);
    }
  }

  /** The text, images and video of a section of a solution page. */
  public static final class CaseModuleBody extends MessageNano {
    private static volatile CaseModuleBody[] _emptyArray;
    public String title;
    public String subtitle;
    public String desc;
    public ImageInfo[] images;
    public String videoUrl;
    public ImageInfo videoCover;
    public int duration;

    public static CaseModuleBody[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CaseModuleBody[0];
          }
        }
      }
      return _emptyArray;
    }

    public CaseModuleBody() {
      clear();
    }

    public CaseModuleBody clear() {
      this.title = "";
      this.subtitle = "";
      this.desc = "";
      this.images = ImageInfo.emptyArray();
      this.videoUrl = "";
      this.videoCover = null;
      this.duration = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(2, this.subtitle);
      }
      if (!this.desc.equals("")) {
        output.writeString(3, this.desc);
      }
      if (this.images != null && this.images.length > 0) {
        for (ImageInfo element : this.images) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!this.videoUrl.equals("")) {
        output.writeString(5, this.videoUrl);
      }
      if (this.videoCover != null) {
        output.writeMessage(6, this.videoCover);
      }
      if (this.duration != 0) {
        output.writeInt32(7, this.duration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
      }
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
      }
      if (this.images != null && this.images.length > 0) {
        for (ImageInfo element : this.images) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!this.videoUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.videoUrl);
      }
      if (this.videoCover != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.videoCover);
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.duration);
      }
      return size;
    }

    @Override
    public CaseModuleBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readString();
          break;
        }
        case 18: {
          this.subtitle = input.readString();
          break;
        }
        case 26: {
          this.desc = input.readString();
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.images == null ? 0 : this.images.length;
          ImageInfo[] newArray = new ImageInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.images, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ImageInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ImageInfo();
          input.readMessage(newArray[i]);
          this.images = newArray;
          break;
        }
        case 42: {
          this.videoUrl = input.readString();
          break;
        }
        case 50: {
          if (this.videoCover == null) {
            this.videoCover = new ImageInfo();
          }
          input.readMessage(this.videoCover);
          break;
        }
        case 56: {
          this.duration = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static CaseModuleBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CaseModuleBody(), data);
    }

    public static CaseModuleBody parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CaseModuleBody().mergeFrom(input);
    }
  }

  /** The product of an order as the order pages show it. */
  public static final class SimplePriceInfo extends MessageNano {
    private static volatile SimplePriceInfo[] _emptyArray;
    public String name;
    public String appName;
    public String iconUrl;

    public static SimplePriceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SimplePriceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SimplePriceInfo() {
      clear();
    }

    public SimplePriceInfo clear() {
      this.name = "";
      this.appName = "";
      this.iconUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.appName.equals("")) {
        output.writeString(2, this.appName);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(3, this.iconUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appName);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
      }
      return size;
    }

    @Override
    public SimplePriceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.name = input.readString();
          break;
        }
        case 18: {
          this.appName = input.readString();
          break;
        }
        case 26: {
          this.iconUrl = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SimplePriceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SimplePriceInfo(), data);
    }

    public static SimplePriceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SimplePriceInfo().mergeFrom(input);
    }
  }

  /** The discounts an order got. */
  public static final class OrderDiscountInfo extends MessageNano {
    private static volatile OrderDiscountInfo[] _emptyArray;
    public ServiceDiscount serviceDiscount;
    public OrderDiscount orderDiscount;

    public static OrderDiscountInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderDiscountInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderDiscountInfo() {
      clear();
    }

    public OrderDiscountInfo clear() {
      this.serviceDiscount = null;
      this.orderDiscount = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.serviceDiscount != null) {
        output.writeMessage(1, this.serviceDiscount);
      }
      if (this.orderDiscount != null) {
        output.writeMessage(2, this.orderDiscount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.serviceDiscount != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.serviceDiscount);
      }
      if (this.orderDiscount != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.orderDiscount);
      }
      return size;
    }

    @Override
    public OrderDiscountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.serviceDiscount == null) {
            this.serviceDiscount = new ServiceDiscount();
          }
          input.readMessage(this.serviceDiscount);
          break;
        }
        case 18: {
          if (this.orderDiscount == null) {
            this.orderDiscount = new OrderDiscount();
          }
          input.readMessage(this.orderDiscount);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderDiscountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderDiscountInfo(), data);
    }

    public static OrderDiscountInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderDiscountInfo().mergeFrom(input);
    }
  }

  /** Whether the service corp gave a discount. */
  public static final class ServiceDiscount extends MessageNano {
    private static volatile ServiceDiscount[] _emptyArray;
    public boolean hasServiceDiscount;

    public static ServiceDiscount[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ServiceDiscount[0];
          }
        }
      }
      return _emptyArray;
    }

    public ServiceDiscount() {
      clear();
    }

    public ServiceDiscount clear() {
      this.hasServiceDiscount = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.hasServiceDiscount) {
        output.writeBool(1, this.hasServiceDiscount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasServiceDiscount) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.hasServiceDiscount);
      }
      return size;
    }

    @Override
    public ServiceDiscount mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.hasServiceDiscount = input.readBool();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ServiceDiscount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ServiceDiscount(), data);
    }

    public static ServiceDiscount parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ServiceDiscount().mergeFrom(input);
    }
  }

  /** Whether the order got a discount. */
  public static final class OrderDiscount extends MessageNano {
    private static volatile OrderDiscount[] _emptyArray;
    public boolean hasOrderDiscount;

    public static OrderDiscount[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderDiscount[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderDiscount() {
      clear();
    }

    public OrderDiscount clear() {
      this.hasOrderDiscount = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.hasOrderDiscount) {
        output.writeBool(1, this.hasOrderDiscount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasOrderDiscount) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.hasOrderDiscount);
      }
      return size;
    }

    @Override
    public OrderDiscount mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.hasOrderDiscount = input.readBool();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderDiscount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderDiscount(), data);
    }

    public static OrderDiscount parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderDiscount().mergeFrom(input);
    }
  }

  /** The app an order is for, as the order pages show it. */
  public static final class OrderApp extends MessageNano {
    private static volatile OrderApp[] _emptyArray;
    public String appName;
    public String appLogo;
    public String logoUrl;

    public static OrderApp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderApp[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderApp() {
      clear();
    }

    public OrderApp clear() {
      this.appName = "";
      this.appLogo = "";
      this.logoUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.appName.equals("")) {
        output.writeString(1, this.appName);
      }
      if (!this.appLogo.equals("")) {
        output.writeString(2, this.appLogo);
      }
      if (!this.logoUrl.equals("")) {
        output.writeString(3, this.logoUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appName);
      }
      if (!this.appLogo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appLogo);
      }
      if (!this.logoUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.logoUrl);
      }
      return size;
    }

    @Override
    public OrderApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appName = input.readString();
          break;
        }
        case 18: {
          this.appLogo = input.readString();
          break;
        }
        case 26: {
          this.logoUrl = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderApp(), data);
    }

    public static OrderApp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderApp().mergeFrom(input);
    }
  }

  /** The service note of an order. */
  public static final class OrderServiceInfo extends MessageNano {
    private static volatile OrderServiceInfo[] _emptyArray;
    public String text;

    public static OrderServiceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderServiceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderServiceInfo() {
      clear();
    }

    public OrderServiceInfo clear() {
      this.text = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      return size;
    }

    @Override
    public OrderServiceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.text = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderServiceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderServiceInfo(), data);
    }

    public static OrderServiceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderServiceInfo().mergeFrom(input);
    }
  }

  /** Why an order was refused. */
  public static final class OrderRejectInfo extends MessageNano {
    private static volatile OrderRejectInfo[] _emptyArray;
    public String reason;

    public static OrderRejectInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderRejectInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderRejectInfo() {
      clear();
    }

    public OrderRejectInfo clear() {
      this.reason = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.reason.equals("")) {
        output.writeString(1, this.reason);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.reason);
      }
      return size;
    }

    @Override
    public OrderRejectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.reason = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderRejectInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderRejectInfo(), data);
    }

    public static OrderRejectInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderRejectInfo().mergeFrom(input);
    }
  }

  /** The app an order is for. */
  public static final class OrderAppRef extends MessageNano {
    private static volatile OrderAppRef[] _emptyArray;
    public String appId;

    public static OrderAppRef[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderAppRef[0];
          }
        }
      }
      return _emptyArray;
    }

    public OrderAppRef() {
      clear();
    }

    public OrderAppRef clear() {
      this.appId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.appId.equals("")) {
        output.writeString(1, this.appId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.appId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
      }
      return size;
    }

    @Override
    public OrderAppRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appId = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static OrderAppRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderAppRef(), data);
    }

    public static OrderAppRef parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OrderAppRef().mergeFrom(input);
    }
  }

  /** A service tag shown on an app page. */
  public static final class ServiceTag extends MessageNano {
    private static volatile ServiceTag[] _emptyArray;

    public static ServiceTag[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ServiceTag[0];
          }
        }
      }
      return _emptyArray;
    }

    public ServiceTag() {
      clear();
    }

    public ServiceTag clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ServiceTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ServiceTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ServiceTag(), data);
    }

    public static ServiceTag parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ServiceTag().mergeFrom(input);
    }
  }

  /** A version of an app, as the update list shows it. */
  public static final class AppUpdateInfo extends MessageNano {
    private static volatile AppUpdateInfo[] _emptyArray;
    /** One version of the app: its title and what changed. */
    public String title;
    public String content;

    public static AppUpdateInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppUpdateInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppUpdateInfo() {
      clear();
    }

    public AppUpdateInfo clear() {
      this.title = "";
      this.content = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      return size;
    }

    @Override
    public AppUpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readString();
          break;
        }
        case 18: {
          this.content = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppUpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppUpdateInfo(), data);
    }

    public static AppUpdateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppUpdateInfo().mergeFrom(input);
    }
  }

  /** The apps of the store home page, of a category or behind a scanned code. */
  public static final class AppListResult extends MessageNano {
    private static volatile AppListResult[] _emptyArray;
    public long localId;
    public AppEntity[] apps;
    public VendorInfo extraInfo;
    public AppSummary[] homeApps;
    public CategoryInfo[] categories;

    public static AppListResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppListResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppListResult() {
      clear();
    }

    public AppListResult clear() {
      this.localId = 0L;
      this.apps = AppEntity.emptyArray();
      this.extraInfo = null;
      this.homeApps = AppSummary.emptyArray();
      this.categories = CategoryInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.localId != 0L) {
        output.writeInt64(1, this.localId);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppEntity element : this.apps) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.extraInfo != null) {
        output.writeMessage(3, this.extraInfo);
      }
      if (this.homeApps != null && this.homeApps.length > 0) {
        for (AppSummary element : this.homeApps) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.categories != null && this.categories.length > 0) {
        for (CategoryInfo element : this.categories) {
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.localId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.localId);
      }
      if (this.apps != null && this.apps.length > 0) {
        for (AppEntity element : this.apps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.extraInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.extraInfo);
      }
      if (this.homeApps != null && this.homeApps.length > 0) {
        for (AppSummary element : this.homeApps) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.categories != null && this.categories.length > 0) {
        for (CategoryInfo element : this.categories) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppListResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.localId = input.readInt64();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.apps == null ? 0 : this.apps.length;
          AppEntity[] newArray = new AppEntity[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.apps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppEntity();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppEntity();
          input.readMessage(newArray[i]);
          this.apps = newArray;
          break;
        }
        case 26: {
          if (this.extraInfo == null) {
            this.extraInfo = new VendorInfo();
          }
          input.readMessage(this.extraInfo);
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.homeApps == null ? 0 : this.homeApps.length;
          AppSummary[] newArray = new AppSummary[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.homeApps, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppSummary();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppSummary();
          input.readMessage(newArray[i]);
          this.homeApps = newArray;
          break;
        }
        case 42: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.categories == null ? 0 : this.categories.length;
          CategoryInfo[] newArray = new CategoryInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.categories, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CategoryInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CategoryInfo();
          input.readMessage(newArray[i]);
          this.categories = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppListResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppListResult(), data);
    }

    public static AppListResult parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppListResult().mergeFrom(input);
    }
  }

  /** An app of the store home page. */
  public static final class AppSummary extends MessageNano {
    private static volatile AppSummary[] _emptyArray;

    public static AppSummary[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppSummary[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppSummary() {
      clear();
    }

    public AppSummary clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public AppSummary mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppSummary parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppSummary(), data);
    }

    public static AppSummary parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppSummary().mergeFrom(input);
    }
  }

  /** The answer to InstallApp and the app part of the GetAppInfo answer. */
  public static final class AppInfoResult extends MessageNano {
    private static volatile AppInfoResult[] _emptyArray;
    public String errmsg;
    public AppInfo[] items;

    public static AppInfoResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppInfoResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppInfoResult() {
      clear();
    }

    public AppInfoResult clear() {
      this.errmsg = "";
      this.items = AppInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.errmsg.equals("")) {
        output.writeString(1, this.errmsg);
      }
      if (this.items != null && this.items.length > 0) {
        for (AppInfo element : this.items) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.errmsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.errmsg);
      }
      if (this.items != null && this.items.length > 0) {
        for (AppInfo element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public AppInfoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.errmsg = input.readString();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          AppInfo[] newArray = new AppInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppInfo();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppInfoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppInfoResult(), data);
    }

    public static AppInfoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppInfoResult().mergeFrom(input);
    }
  }

  /** The answer to GetAppInfo for one app. */
  public static final class AppDetailResult extends MessageNano {
    private static volatile AppDetailResult[] _emptyArray;
    public AppInfo appInfo;
    public VendorInfo extraInfo;
    public AppInfo[] scenes;
    public AppListInfo orderInfo;
    public AppInfoExtra isCanAddOrderInfo;

    public static AppDetailResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppDetailResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppDetailResult() {
      clear();
    }

    public AppDetailResult clear() {
      this.appInfo = null;
      this.extraInfo = null;
      this.scenes = AppInfo.emptyArray();
      this.orderInfo = null;
      this.isCanAddOrderInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appInfo != null) {
        output.writeMessage(1, this.appInfo);
      }
      if (this.extraInfo != null) {
        output.writeMessage(2, this.extraInfo);
      }
      if (this.scenes != null && this.scenes.length > 0) {
        for (AppInfo element : this.scenes) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.orderInfo != null) {
        output.writeMessage(4, this.orderInfo);
      }
      if (this.isCanAddOrderInfo != null) {
        output.writeMessage(5, this.isCanAddOrderInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.appInfo);
      }
      if (this.extraInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.extraInfo);
      }
      if (this.scenes != null && this.scenes.length > 0) {
        for (AppInfo element : this.scenes) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.orderInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.orderInfo);
      }
      if (this.isCanAddOrderInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.isCanAddOrderInfo);
      }
      return size;
    }

    @Override
    public AppDetailResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.appInfo == null) {
            this.appInfo = new AppInfo();
          }
          input.readMessage(this.appInfo);
          break;
        }
        case 18: {
          if (this.extraInfo == null) {
            this.extraInfo = new VendorInfo();
          }
          input.readMessage(this.extraInfo);
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.scenes == null ? 0 : this.scenes.length;
          AppInfo[] newArray = new AppInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.scenes, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AppInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new AppInfo();
          input.readMessage(newArray[i]);
          this.scenes = newArray;
          break;
        }
        case 34: {
          if (this.orderInfo == null) {
            this.orderInfo = new AppListInfo();
          }
          input.readMessage(this.orderInfo);
          break;
        }
        case 42: {
          if (this.isCanAddOrderInfo == null) {
            this.isCanAddOrderInfo = new AppInfoExtra();
          }
          input.readMessage(this.isCanAddOrderInfo);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AppDetailResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppDetailResult(), data);
    }

    public static AppDetailResult parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppDetailResult().mergeFrom(input);
    }
  }

  /** The request of CalInstallAppPermit: who an app would be installed for. */
  public static final class InstallPermitRequest extends MessageNano {
    private static volatile InstallPermitRequest[] _emptyArray;
    public String thirdappId;
    public long[] deptIds;
    public long[] userIds;
    public long[] tagIds;

    public static InstallPermitRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallPermitRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public InstallPermitRequest() {
      clear();
    }

    public InstallPermitRequest clear() {
      this.thirdappId = "";
      this.deptIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.userIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.tagIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.thirdappId.equals("")) {
        output.writeString(1, this.thirdappId);
      }
      if (this.deptIds != null && this.deptIds.length > 0) {
        for (long element : this.deptIds) {
          output.writeInt64(2, element);
        }
      }
      if (this.userIds != null && this.userIds.length > 0) {
        for (long element : this.userIds) {
          output.writeInt64(3, element);
        }
      }
      if (this.tagIds != null && this.tagIds.length > 0) {
        for (long element : this.tagIds) {
          output.writeInt64(4, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.thirdappId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
      }
      if (this.deptIds != null && this.deptIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (long element : this.deptIds) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.userIds != null && this.userIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (long element : this.userIds) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * dataCount;
      }
      if (this.tagIds != null && this.tagIds.length > 0) {
        int dataSize = 0;
        int dataCount = 0;
        for (long element : this.tagIds) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * dataCount;
      }
      return size;
    }

    @Override
    public InstallPermitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.thirdappId = input.readString();
          break;
        }
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.deptIds == null ? 0 : this.deptIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.deptIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.deptIds = newArray;
          break;
        }
        case 18: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.deptIds == null ? 0 : this.deptIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.deptIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.deptIds = newArray;
          input.popLimit(limit);
          break;
        }
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          int i = this.userIds == null ? 0 : this.userIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.userIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.userIds = newArray;
          break;
        }
        case 26: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.userIds == null ? 0 : this.userIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.userIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.userIds = newArray;
          input.popLimit(limit);
          break;
        }
        case 32: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int i = this.tagIds == null ? 0 : this.tagIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tagIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.tagIds = newArray;
          break;
        }
        case 34: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.tagIds == null ? 0 : this.tagIds.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tagIds, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.tagIds = newArray;
          input.popLimit(limit);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static InstallPermitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallPermitRequest(), data);
    }

    public static InstallPermitRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InstallPermitRequest().mergeFrom(input);
    }
  }

  /** The answer to CalInstallAppPermit: how many members that makes. */
  public static final class InstallPermitResponse extends MessageNano {
    private static volatile InstallPermitResponse[] _emptyArray;
    public int count;

    public static InstallPermitResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallPermitResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public InstallPermitResponse() {
      clear();
    }

    public InstallPermitResponse clear() {
      this.count = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.count != 0) {
        output.writeInt32(1, this.count);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
      }
      return size;
    }

    @Override
    public InstallPermitResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.count = input.readInt32();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static InstallPermitResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallPermitResponse(), data);
    }

    public static InstallPermitResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InstallPermitResponse().mergeFrom(input);
    }
  }

  /** The request of CalPromotionCaseOrderDiscount. */
  public static final class PromotionDiscountRequest extends MessageNano {
    private static volatile PromotionDiscountRequest[] _emptyArray;
    public int type;
    public long openCaseId;

    public static PromotionDiscountRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PromotionDiscountRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public PromotionDiscountRequest() {
      clear();
    }

    public PromotionDiscountRequest clear() {
      this.type = 0;
      this.openCaseId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.openCaseId != 0L) {
        output.writeInt64(2, this.openCaseId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.openCaseId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.openCaseId);
      }
      return size;
    }

    @Override
    public PromotionDiscountRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 16: {
          this.openCaseId = input.readInt64();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static PromotionDiscountRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PromotionDiscountRequest(), data);
    }

    public static PromotionDiscountRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PromotionDiscountRequest().mergeFrom(input);
    }
  }

  /** The request of ApplyInvoice. */
  public static final class ApplyInvoiceRequest extends MessageNano {
    private static volatile ApplyInvoiceRequest[] _emptyArray;
    public String openOrderid;
    public Invoice invoice;

    public static ApplyInvoiceRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplyInvoiceRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ApplyInvoiceRequest() {
      clear();
    }

    public ApplyInvoiceRequest clear() {
      this.openOrderid = "";
      this.invoice = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.openOrderid.equals("")) {
        output.writeString(1, this.openOrderid);
      }
      if (this.invoice != null) {
        output.writeMessage(2, this.invoice);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.openOrderid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.openOrderid);
      }
      if (this.invoice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.invoice);
      }
      return size;
    }

    @Override
    public ApplyInvoiceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.openOrderid = input.readString();
          break;
        }
        case 18: {
          if (this.invoice == null) {
            this.invoice = new Invoice();
          }
          input.readMessage(this.invoice);
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static ApplyInvoiceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplyInvoiceRequest(), data);
    }

    public static ApplyInvoiceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ApplyInvoiceRequest().mergeFrom(input);
    }
  }

  /** The request of AddServiceCorp. */
  public static final class AddServiceCorpRequest extends MessageNano {
    private static volatile AddServiceCorpRequest[] _emptyArray;

    public static AddServiceCorpRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddServiceCorpRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public AddServiceCorpRequest() {
      clear();
    }

    public AddServiceCorpRequest clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public AddServiceCorpRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static AddServiceCorpRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AddServiceCorpRequest(), data);
    }

    public static AddServiceCorpRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AddServiceCorpRequest().mergeFrom(input);
    }
  }
}
