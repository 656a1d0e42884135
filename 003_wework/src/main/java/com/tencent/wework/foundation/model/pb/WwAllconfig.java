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
 * Constants and message classes share this interface as their namespace. The constants are plain
 * ints and are not checked by any field shown here.
 */
public interface WwAllconfig
{
  public static final int DS_LOGIN = 1;
  
  public static final int DS_MSG_LIST = 2;
  
  public static final int NETWORK_TYPE_MOBILE = 1;
  
  public static final int NETWORK_TYPE_WIFI = 2;
  
  public static final int OPTION_TYPE_H5 = 2;
  
  public static final int OPTION_TYPE_WECHAT_MINI_PROGRAM = 1;
  
  public static final int OPTION_TYPE_WEWORK_MINI_PROGRAM = 0;
  
  /**
   * Holds two optional nested messages (fields 1 and 2) and a flag (field 3). A null message or a
   * false flag is left off the wire.
   */
  public static final class AgentConfig
    extends ExtendableMessageNano<AgentConfig>
  {
    private static volatile AgentConfig[] _emptyArray;
    public boolean isopen;
    public AgentConfig_proxy proxy;
    public AgentConfig_webproxy webproxy;
    
    public AgentConfig()
    {
      clear();
    }
    
    public static AgentConfig[] emptyArray()
    {
      // Double-checked locking on the volatile field. The zero-length array is created at most
      // once and then shared by every caller.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new AgentConfig[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static AgentConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Parsing reads tags until the end of the input or an end-group tag. A fresh instance means
      // no earlier values leak into the result.
      return new AgentConfig().mergeFrom(input);
    }
    
    public static AgentConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Malformed input surfaces as InvalidProtocolBufferNanoException rather than a plain
      // IOException.
      return (AgentConfig)MessageNano.mergeFrom(new AgentConfig(), data);
    }
    
    public AgentConfig clear()
    {
      this.proxy = null;
      this.webproxy = null;
      this.isopen = false;
      this.unknownFieldData = null;
      // A size of -1 marks the cached size as stale, so the next getSerializedSize recomputes it.
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      // This must skip exactly the fields that writeTo skips, or the cached size will not match
      // the bytes actually written.
      int j = super.computeSerializedSize();
      int i = j;
      if (this.proxy != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.proxy);
      }
      j = i;
      if (this.webproxy != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(2, this.webproxy);
      }
      i = j;
      if (this.isopen) {
        i = j + CodedOutputByteBufferNano.computeBoolSize(3, this.isopen);
      }
      return i;
    }
    
    public AgentConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        // Each case is a wire tag, computed as field number shifted left by 3, OR the wire type.
        // For example, 10 is field 1 length-delimited (1<<3|2), 18 is field 2 length-delimited,
        // and 24 is field 3 varint (3<<3|0).
        switch (i)
        {
        // Unrecognised tags are kept in unknownFieldData and written back out by writeTo. A false
        // return, such as on an end-group tag, stops parsing with the fields read so far.
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        // readTag yields 0 once the input is exhausted, which ends the message normally.
        case 0: 
          return this;
        case 10: 
          // A second occurrence of field 1 merges into the existing proxy instead of replacing it,
          // so its sub-fields accumulate across occurrences.
          if (this.proxy == null) {
            this.proxy = new AgentConfig_proxy();
          }
          input.readMessage(this.proxy);
          break;
        case 18: 
          if (this.webproxy == null) {
            this.webproxy = new AgentConfig_webproxy();
          }
          input.readMessage(this.webproxy);
          break;
        case 24: 
          this.isopen = input.readBool();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxy != null) {
        output.writeMessage(1, this.proxy);
      }
      if (this.webproxy != null) {
        output.writeMessage(2, this.webproxy);
      }
      // False is the default, so it is never written. A reader cannot tell false apart from
      // absent.
      if (this.isopen) {
        output.writeBool(3, this.isopen);
      }
      // Unknown fields kept from parsing are appended after the known fields.
      super.writeTo(output);
    }
  }
  
  /**
   * Four scalar fields, numbered 1 to 4. Fields that hold their cleared default are omitted when
   * writing.
   */
  public static final class AgentConfig_proxy
    extends ExtendableMessageNano<AgentConfig_proxy>
  {
    private static volatile AgentConfig_proxy[] _emptyArray;
    public byte[] address;
    public byte[] domain;
    public byte[] password;
    public int port;
    
    public AgentConfig_proxy()
    {
      clear();
    }
    
    public static AgentConfig_proxy[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new AgentConfig_proxy[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static AgentConfig_proxy parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig_proxy().mergeFrom(input);
    }
    
    public static AgentConfig_proxy parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (AgentConfig_proxy)MessageNano.mergeFrom(new AgentConfig_proxy(), data);
    }
    
    public AgentConfig_proxy clear()
    {
      // Bytes fields start as the shared empty array rather than null, which keeps the equality
      // checks in computeSerializedSize and writeTo valid.
      this.domain = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      // A 5-byte domain costs 7 bytes: 1 tag byte, 1 length byte and 5 data bytes. An empty array
      // is treated as unset and costs nothing.
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.domain);
      }
      j = i;
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(2, this.address);
      }
      i = j;
      // Port 8080 costs 3 bytes: 1 tag byte plus a 2-byte varint, because 8080 is below 16384.
      if (this.port != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.port);
      }
      j = i;
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(4, this.password);
      }
      return j;
    }
    
    public AgentConfig_proxy mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          // Bytes fields are replaced, not merged, so when a tag repeats the last occurrence wins.
          this.domain = input.readBytes();
          break;
        case 18: 
          this.address = input.readBytes();
          break;
        case 24: 
          // The value is unsigned on the wire but stored in a signed int. Values above 2147483647
          // therefore read back as negative numbers.
          this.port = input.readUInt32();
          break;
        case 34: 
          this.password = input.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.domain);
      }
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.address);
      }
      // A port of 0 is not written and parses back as 0, which makes 0 indistinguishable from
      // unset.
      if (this.port != 0) {
        output.writeUInt32(3, this.port);
      }
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.password);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Same layout as AgentConfig_proxy, except that username is field 4 and password moves to field
   * 5 (tag 42).
   */
  public static final class AgentConfig_webproxy
    extends ExtendableMessageNano<AgentConfig_webproxy>
  {
    private static volatile AgentConfig_webproxy[] _emptyArray;
    public byte[] address;
    public byte[] domain;
    public byte[] password;
    public int port;
    public byte[] username;
    
    public AgentConfig_webproxy()
    {
      clear();
    }
    
    public static AgentConfig_webproxy[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new AgentConfig_webproxy[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static AgentConfig_webproxy parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig_webproxy().mergeFrom(input);
    }
    
    public static AgentConfig_webproxy parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (AgentConfig_webproxy)MessageNano.mergeFrom(new AgentConfig_webproxy(), data);
    }
    
    public AgentConfig_webproxy clear()
    {
      this.domain = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.username = WireFormatNano.EMPTY_BYTES;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.domain);
      }
      j = i;
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(2, this.address);
      }
      i = j;
      if (this.port != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.port);
      }
      j = i;
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(4, this.username);
      }
      i = j;
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(5, this.password);
      }
      return i;
    }
    
    public AgentConfig_webproxy mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.domain = input.readBytes();
          break;
        case 18: 
          this.address = input.readBytes();
          break;
        case 24: 
          this.port = input.readUInt32();
          break;
        case 34: 
          this.username = input.readBytes();
          break;
        case 42: 
          this.password = input.readBytes();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.domain);
      }
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.address);
      }
      if (this.port != 0) {
        output.writeUInt32(3, this.port);
      }
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.username);
      }
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.password);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * The tab flag is field 1 (varint tag 8), the strings are fields 2 to 5, and para is the nested
   * field 6 (tag 50).
   */
  public static final class CheckInAppInfo
    extends ExtendableMessageNano<CheckInAppInfo>
  {
    private static volatile CheckInAppInfo[] _emptyArray;
    public boolean isShowTab;
    public CheckInAppTabOptionPara para;
    public String tabLogo1X;
    public String tabLogo2X;
    public String tabLogo3X;
    public String tabWording;
    
    public CheckInAppInfo()
    {
      clear();
    }
    
    public static CheckInAppInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new CheckInAppInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static CheckInAppInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CheckInAppInfo().mergeFrom(input);
    }
    
    public static CheckInAppInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (CheckInAppInfo)MessageNano.mergeFrom(new CheckInAppInfo(), data);
    }
    
    public CheckInAppInfo clear()
    {
      this.isShowTab = false;
      this.tabLogo1X = "";
      this.tabLogo2X = "";
      this.tabLogo3X = "";
      this.tabWording = "";
      this.para = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.isShowTab) {
        i = j + CodedOutputByteBufferNano.computeBoolSize(1, this.isShowTab);
      }
      j = i;
      // The string fields must stay non-null, because equals is called on them here and in
      // writeTo.
      if (!this.tabLogo1X.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(2, this.tabLogo1X);
      }
      i = j;
      if (!this.tabLogo2X.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(3, this.tabLogo2X);
      }
      j = i;
      if (!this.tabLogo3X.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(4, this.tabLogo3X);
      }
      i = j;
      if (!this.tabWording.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.tabWording);
      }
      j = i;
      if (this.para != null) {
        j = i + CodedOutputByteBufferNano.computeMessageSize(6, this.para);
      }
      return j;
    }
    
    public CheckInAppInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 8: 
          this.isShowTab = input.readBool();
          break;
        case 18: 
          this.tabLogo1X = input.readString();
          break;
        case 26: 
          this.tabLogo2X = input.readString();
          break;
        case 34: 
          this.tabLogo3X = input.readString();
          break;
        case 42: 
          this.tabWording = input.readString();
          break;
        case 50: 
          if (this.para == null) {
            this.para = new CheckInAppTabOptionPara();
          }
          input.readMessage(this.para);
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.isShowTab) {
        output.writeBool(1, this.isShowTab);
      }
      if (!this.tabLogo1X.equals("")) {
        output.writeString(2, this.tabLogo1X);
      }
      if (!this.tabLogo2X.equals("")) {
        output.writeString(3, this.tabLogo2X);
      }
      if (!this.tabLogo3X.equals("")) {
        output.writeString(4, this.tabLogo3X);
      }
      if (!this.tabWording.equals("")) {
        output.writeString(5, this.tabWording);
      }
      if (this.para != null) {
        output.writeMessage(6, this.para);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Two strings (fields 1 and 2) and an int32 (field 3). Empty strings and a type of 0 are omitted
   * when writing.
   */
  public static final class CheckInAppTabOptionPara
    extends ExtendableMessageNano<CheckInAppTabOptionPara>
  {
    private static volatile CheckInAppTabOptionPara[] _emptyArray;
    public int type;
    public String urlPath;
    public String username;
    
    public CheckInAppTabOptionPara()
    {
      clear();
    }
    
    public static CheckInAppTabOptionPara[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new CheckInAppTabOptionPara[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static CheckInAppTabOptionPara parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CheckInAppTabOptionPara().mergeFrom(input);
    }
    
    public static CheckInAppTabOptionPara parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (CheckInAppTabOptionPara)MessageNano.mergeFrom(new CheckInAppTabOptionPara(), data);
    }
    
    public CheckInAppTabOptionPara clear()
    {
      this.username = "";
      this.urlPath = "";
      this.type = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!this.username.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(1, this.username);
      }
      j = i;
      if (!this.urlPath.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(2, this.urlPath);
      }
      i = j;
      if (this.type != 0) {
        // A negative type is sign-extended to 64 bits and costs 11 bytes (1 tag byte plus a
        // 10-byte varint). A non-negative type below 128 costs only 2.
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return i;
    }
    
    public CheckInAppTabOptionPara mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        case 10: 
          this.username = input.readString();
          break;
        case 18: 
          this.urlPath = input.readString();
          break;
        case 24: 
          this.type = input.readInt32();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.username.equals("")) {
        output.writeString(1, this.username);
      }
      if (!this.urlPath.equals("")) {
        output.writeString(2, this.urlPath);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      super.writeTo(output);
    }
  }
}
