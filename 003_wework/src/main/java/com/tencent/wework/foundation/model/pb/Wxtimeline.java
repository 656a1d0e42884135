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

/**
 * Protobuf nano messages of Wxtimeline. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface Wxtimeline {

  public static final class DispatchTaskRecord extends ExtendableMessageNano<DispatchTaskRecord> {
    private static volatile DispatchTaskRecord[] _emptyArray;
    public SnsInfo info;

    public static DispatchTaskRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DispatchTaskRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public DispatchTaskRecord() {
      clear();
    }

    public DispatchTaskRecord clear() {
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public DispatchTaskRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.info == null) {
            this.info = new SnsInfo();
          }
          input.readMessage(this.info);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static DispatchTaskRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DispatchTaskRecord(), data);
    }

    public static DispatchTaskRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DispatchTaskRecord().mergeFrom(input);
    }
  }

  public static final class GetMemberSnsTaskRecordReq extends ExtendableMessageNano<GetMemberSnsTaskRecordReq> {
    private static volatile GetMemberSnsTaskRecordReq[] _emptyArray;

    public static GetMemberSnsTaskRecordReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMemberSnsTaskRecordReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMemberSnsTaskRecordReq() {
      clear();
    }

    public GetMemberSnsTaskRecordReq clear() {
      unknownFieldData = null;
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
    public GetMemberSnsTaskRecordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetMemberSnsTaskRecordReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMemberSnsTaskRecordReq(), data);
    }

    public static GetMemberSnsTaskRecordReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMemberSnsTaskRecordReq().mergeFrom(input);
    }
  }

  public static final class GetMemberSnsTaskStatReq extends ExtendableMessageNano<GetMemberSnsTaskStatReq> {
    private static volatile GetMemberSnsTaskStatReq[] _emptyArray;
    public int limit;
    public byte[] nextSeq;
    public long sid;

    public static GetMemberSnsTaskStatReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMemberSnsTaskStatReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMemberSnsTaskStatReq() {
      clear();
    }

    public GetMemberSnsTaskStatReq clear() {
      this.limit = 0;
      this.nextSeq = WireFormatNano.EMPTY_BYTES;
      this.sid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.limit != 0) {
        output.writeInt32(1, this.limit);
      }
      if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.nextSeq);
      }
      if (this.sid != 0L) {
        output.writeInt64(3, this.sid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.limit);
      }
      if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.nextSeq);
      }
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.sid);
      }
      return size;
    }

    @Override
    public GetMemberSnsTaskStatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.limit = input.readInt32();
          break;
        }
        case 18: {
          this.nextSeq = input.readBytes();
          break;
        }
        case 24: {
          this.sid = input.readInt64();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetMemberSnsTaskStatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMemberSnsTaskStatReq(), data);
    }

    public static GetMemberSnsTaskStatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMemberSnsTaskStatReq().mergeFrom(input);
    }
  }

  public static final class GetSnsPermitRsp extends ExtendableMessageNano<GetSnsPermitRsp> {
    private static volatile GetSnsPermitRsp[] _emptyArray;
    public long[] partyid;
    public long[] vid;
    public int version;

    public static GetSnsPermitRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSnsPermitRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSnsPermitRsp() {
      clear();
    }

    public GetSnsPermitRsp clear() {
      this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.version = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.partyid != null && this.partyid.length > 0) {
        for (long element : this.partyid) {
          output.writeInt64(1, element);
        }
      }
      if (this.vid != null && this.vid.length > 0) {
        for (long element : this.vid) {
          output.writeInt64(2, element);
        }
      }
      if (this.version != 0) {
        output.writeInt32(3, this.version);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyid != null && this.partyid.length > 0) {
        int dataSize = 0;
        for (long element : this.partyid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.partyid.length;
      }
      if (this.vid != null && this.vid.length > 0) {
        int dataSize = 0;
        for (long element : this.vid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vid.length;
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.version);
      }
      return size;
    }

    @Override
    public GetSnsPermitRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyid = newArray;
          break;
        }
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyid = newArray;
          input.popLimit(limit);
          break;
        }
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vid = newArray;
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
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vid = newArray;
          input.popLimit(limit);
          break;
        }
        case 24: {
          this.version = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetSnsPermitRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSnsPermitRsp(), data);
    }

    public static GetSnsPermitRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSnsPermitRsp().mergeFrom(input);
    }
  }

  public static final class GetSnsSentCustomerRsp extends ExtendableMessageNano<GetSnsSentCustomerRsp> {
    private static volatile GetSnsSentCustomerRsp[] _emptyArray;
    public int canSendCnt;
    public boolean bCanSend;

    public static GetSnsSentCustomerRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSnsSentCustomerRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSnsSentCustomerRsp() {
      clear();
    }

    public GetSnsSentCustomerRsp clear() {
      this.canSendCnt = 0;
      this.bCanSend = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.canSendCnt != 0) {
        output.writeInt32(1, this.canSendCnt);
      }
      if (this.bCanSend) {
        output.writeBool(2, this.bCanSend);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.canSendCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.canSendCnt);
      }
      if (this.bCanSend) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.bCanSend);
      }
      return size;
    }

    @Override
    public GetSnsSentCustomerRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.canSendCnt = input.readInt32();
          break;
        }
        case 16: {
          this.bCanSend = input.readBool();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GetSnsSentCustomerRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSnsSentCustomerRsp(), data);
    }

    public static GetSnsSentCustomerRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSnsSentCustomerRsp().mergeFrom(input);
    }
  }

  public static final class GroupSendData extends ExtendableMessageNano<GroupSendData> {
    private static volatile GroupSendData[] _emptyArray;

    public static GroupSendData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendData[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupSendData() {
      clear();
    }

    public GroupSendData clear() {
      unknownFieldData = null;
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
    public GroupSendData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static GroupSendData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupSendData(), data);
    }

    public static GroupSendData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GroupSendData().mergeFrom(input);
    }
  }

  public static final class LimitLineData extends ExtendableMessageNano<LimitLineData> {
    private static volatile LimitLineData[] _emptyArray;
    public int type;
    public byte[] msg;

    public static LimitLineData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LimitLineData[0];
          }
        }
      }
      return _emptyArray;
    }

    public LimitLineData() {
      clear();
    }

    public LimitLineData clear() {
      this.type = 0;
      this.msg = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.msg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.msg);
      }
      return size;
    }

    @Override
    public LimitLineData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          this.msg = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static LimitLineData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LimitLineData(), data);
    }

    public static LimitLineData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LimitLineData().mergeFrom(input);
    }
  }

  public static final class LinkInfo extends ExtendableMessageNano<LinkInfo> {
    private static volatile LinkInfo[] _emptyArray;
    public String contentUrl;
    public String title;

    public static LinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public LinkInfo() {
      clear();
    }

    public LinkInfo clear() {
      this.contentUrl = "";
      this.title = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.contentUrl.equals("")) {
        output.writeString(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.contentUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      return size;
    }

    @Override
    public LinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.contentUrl = input.readString();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static LinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LinkInfo(), data);
    }

    public static LinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LinkInfo().mergeFrom(input);
    }
  }

  public static final class MemberData extends ExtendableMessageNano<MemberData> {
    private static volatile MemberData[] _emptyArray;

    public static MemberData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberData[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberData() {
      clear();
    }

    public MemberData clear() {
      unknownFieldData = null;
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
    public MemberData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MemberData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberData(), data);
    }

    public static MemberData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberData().mergeFrom(input);
    }
  }

  public static final class MemberInfo extends ExtendableMessageNano<MemberInfo> {
    private static volatile MemberInfo[] _emptyArray;
    public SnsInfo info;
    public long memVid;
    public int type;

    public static MemberInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberInfo() {
      clear();
    }

    public MemberInfo clear() {
      this.info = null;
      this.memVid = 0L;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      if (this.memVid != 0L) {
        output.writeInt64(2, this.memVid);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.memVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.memVid);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return size;
    }

    @Override
    public MemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.info == null) {
            this.info = new SnsInfo();
          }
          input.readMessage(this.info);
          break;
        }
        case 16: {
          this.memVid = input.readInt64();
          break;
        }
        case 24: {
          this.type = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberInfo(), data);
    }

    public static MemberInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberInfo().mergeFrom(input);
    }
  }

  public static final class MemberTaskRecord extends ExtendableMessageNano<MemberTaskRecord> {
    private static volatile MemberTaskRecord[] _emptyArray;

    public static MemberTaskRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberTaskRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberTaskRecord() {
      clear();
    }

    public MemberTaskRecord clear() {
      unknownFieldData = null;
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
    public MemberTaskRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MemberTaskRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberTaskRecord(), data);
    }

    public static MemberTaskRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberTaskRecord().mergeFrom(input);
    }
  }

  public static final class SetSnsPermitReq extends ExtendableMessageNano<SetSnsPermitReq> {
    private static volatile SetSnsPermitReq[] _emptyArray;
    public long[] vid;
    public long[] partyid;
    public int version;
    public boolean isFromGuide;

    public static SetSnsPermitReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SetSnsPermitReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public SetSnsPermitReq() {
      clear();
    }

    public SetSnsPermitReq clear() {
      this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.version = 0;
      this.isFromGuide = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.vid != null && this.vid.length > 0) {
        for (long element : this.vid) {
          output.writeInt64(1, element);
        }
      }
      if (this.partyid != null && this.partyid.length > 0) {
        for (long element : this.partyid) {
          output.writeInt64(2, element);
        }
      }
      if (this.version != 0) {
        output.writeInt32(3, this.version);
      }
      if (this.isFromGuide) {
        output.writeBool(4, this.isFromGuide);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != null && this.vid.length > 0) {
        int dataSize = 0;
        for (long element : this.vid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vid.length;
      }
      if (this.partyid != null && this.partyid.length > 0) {
        int dataSize = 0;
        for (long element : this.partyid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.partyid.length;
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.version);
      }
      if (this.isFromGuide) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isFromGuide);
      }
      return size;
    }

    @Override
    public SetSnsPermitReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vid = newArray;
          break;
        }
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vid = newArray;
          input.popLimit(limit);
          break;
        }
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyid = newArray;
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
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyid = newArray;
          input.popLimit(limit);
          break;
        }
        case 24: {
          this.version = input.readInt32();
          break;
        }
        case 32: {
          this.isFromGuide = input.readBool();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SetSnsPermitReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SetSnsPermitReq(), data);
    }

    public static SetSnsPermitReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SetSnsPermitReq().mergeFrom(input);
    }
  }

  public static final class SnsCommentInfo extends ExtendableMessageNano<SnsCommentInfo> {
    private static volatile SnsCommentInfo[] _emptyArray;

    public static SnsCommentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsCommentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsCommentInfo() {
      clear();
    }

    public SnsCommentInfo clear() {
      unknownFieldData = null;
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
    public SnsCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsCommentInfo(), data);
    }

    public static SnsCommentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsCommentInfo().mergeFrom(input);
    }
  }

  public static final class SnsInfo extends ExtendableMessageNano<SnsInfo> {
    private static volatile SnsInfo[] _emptyArray;
    public long authorVid;
    public byte[] content;
    public LinkInfo linkInfo;
    public SnsMediaInfo[] media;
    public byte[] poiInfo;
    public byte[] postid;
    public long sid;
    public int time;
    public byte[] commentList;
    public byte[] likeList;

    public static SnsInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsInfo() {
      clear();
    }

    public SnsInfo clear() {
      this.authorVid = 0L;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.linkInfo = null;
      this.media = SnsMediaInfo.emptyArray();
      this.poiInfo = WireFormatNano.EMPTY_BYTES;
      this.postid = WireFormatNano.EMPTY_BYTES;
      this.sid = 0L;
      this.time = 0;
      this.commentList = WireFormatNano.EMPTY_BYTES;
      this.likeList = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.authorVid != 0L) {
        output.writeInt64(1, this.authorVid);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (this.linkInfo != null) {
        output.writeMessage(3, this.linkInfo);
      }
      if (this.media != null && this.media.length > 0) {
        for (SnsMediaInfo element : this.media) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!Arrays.equals(this.poiInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.poiInfo);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.postid);
      }
      if (this.sid != 0L) {
        output.writeInt64(7, this.sid);
      }
      if (this.time != 0) {
        output.writeInt32(8, this.time);
      }
      if (!Arrays.equals(this.commentList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.commentList);
      }
      if (!Arrays.equals(this.likeList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.likeList);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.authorVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.authorVid);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.linkInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.linkInfo);
      }
      if (this.media != null && this.media.length > 0) {
        for (SnsMediaInfo element : this.media) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!Arrays.equals(this.poiInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.poiInfo);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.postid);
      }
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.sid);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.time);
      }
      if (!Arrays.equals(this.commentList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.commentList);
      }
      if (!Arrays.equals(this.likeList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.likeList);
      }
      return size;
    }

    @Override
    public SnsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.authorVid = input.readInt64();
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 26: {
          if (this.linkInfo == null) {
            this.linkInfo = new LinkInfo();
          }
          input.readMessage(this.linkInfo);
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.media == null ? 0 : this.media.length;
          SnsMediaInfo[] newArray = new SnsMediaInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.media, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SnsMediaInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SnsMediaInfo();
          input.readMessage(newArray[i]);
          this.media = newArray;
          break;
        }
        case 42: {
          this.poiInfo = input.readBytes();
          break;
        }
        case 50: {
          this.postid = input.readBytes();
          break;
        }
        case 56: {
          this.sid = input.readInt64();
          break;
        }
        case 64: {
          this.time = input.readInt32();
          break;
        }
        case 74: {
          this.commentList = input.readBytes();
          break;
        }
        case 82: {
          this.likeList = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsInfo(), data);
    }

    public static SnsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsInfo().mergeFrom(input);
    }
  }

  public static final class SnsLinkInfo extends ExtendableMessageNano<SnsLinkInfo> {
    private static volatile SnsLinkInfo[] _emptyArray;

    public static SnsLinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsLinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsLinkInfo() {
      clear();
    }

    public SnsLinkInfo clear() {
      unknownFieldData = null;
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
    public SnsLinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsLinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsLinkInfo(), data);
    }

    public static SnsLinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsLinkInfo().mergeFrom(input);
    }
  }

  public static final class SnsMediaInfo extends ExtendableMessageNano<SnsMediaInfo> {
    private static volatile SnsMediaInfo[] _emptyArray;
    public long fileid;
    public long size;
    public int storeType;
    public int type;

    public static SnsMediaInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsMediaInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsMediaInfo() {
      clear();
    }

    public SnsMediaInfo clear() {
      this.fileid = 0L;
      this.size = 0L;
      this.storeType = 0;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.fileid != 0L) {
        output.writeInt64(1, this.fileid);
      }
      if (this.size != 0L) {
        output.writeInt64(2, this.size);
      }
      if (this.storeType != 0) {
        output.writeInt32(3, this.storeType);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fileid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.fileid);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
      }
      if (this.storeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.storeType);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      return size;
    }

    @Override
    public SnsMediaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.fileid = input.readInt64();
          break;
        }
        case 16: {
          this.size = input.readInt64();
          break;
        }
        case 24: {
          this.storeType = input.readInt32();
          break;
        }
        case 32: {
          this.type = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsMediaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsMediaInfo(), data);
    }

    public static SnsMediaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsMediaInfo().mergeFrom(input);
    }
  }

  public static final class SnsPOIInfo extends ExtendableMessageNano<SnsPOIInfo> {
    private static volatile SnsPOIInfo[] _emptyArray;

    public static SnsPOIInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsPOIInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsPOIInfo() {
      clear();
    }

    public SnsPOIInfo clear() {
      unknownFieldData = null;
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
    public SnsPOIInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsPOIInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsPOIInfo(), data);
    }

    public static SnsPOIInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsPOIInfo().mergeFrom(input);
    }
  }

  public static final class SnsPushMsg extends ExtendableMessageNano<SnsPushMsg> {
    private static volatile SnsPushMsg[] _emptyArray;

    public static SnsPushMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsPushMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsPushMsg() {
      clear();
    }

    public SnsPushMsg clear() {
      unknownFieldData = null;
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
    public SnsPushMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static SnsPushMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsPushMsg(), data);
    }

    public static SnsPushMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsPushMsg().mergeFrom(input);
    }
  }

  public static final class TaskSendStatus extends ExtendableMessageNano<TaskSendStatus> {
    private static volatile TaskSendStatus[] _emptyArray;

    public static TaskSendStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskSendStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskSendStatus() {
      clear();
    }

    public TaskSendStatus clear() {
      unknownFieldData = null;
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
    public TaskSendStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static TaskSendStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskSendStatus(), data);
    }

    public static TaskSendStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TaskSendStatus().mergeFrom(input);
    }
  }
}
